package app.director.database;

import com.wi.director.dao.generated.InternalJobUserDao;

import org.greenrobot.greendao.DaoException;

/**
 * User entity with two lazily loaded relations, settings and issue. Each is cached with the key it
 * was loaded under. A session from attach is needed for any lookup.
 */
public class JobUser implements InternalJobUser, TeamMember {

    private String name;

    private String email;

    private String issueCode;

    private String settingsKey;

    private long createdAt;

    private int level;

    private boolean active;

    private String note;

    private ConnectionSettings settings;

    /** Key the cached settings were resolved with. */
    private transient String settings__resolvedKey;

    private Profile issue;

    /** Key the cached issue was resolved with. */
    private transient String issue__resolvedKey;

    /**
     * Transient fields are skipped by Java serialization, so a deserialized instance starts
     * detached with empty caches.
     */
    private transient DaoSession daoSession;

    private transient InternalJobUserDao jobUserDao;

    public JobUser(String name, String email, String issueCode, String settingsKey, long createdAt, int level, boolean active,
            String note) {
        this.name = name;
        this.email = email;
        this.issueCode = issueCode;
        this.settingsKey = settingsKey;
        this.createdAt = createdAt;
        this.level = level;
        this.active = active;
        this.note = note;
    }

    public JobUser() {
    }

    /**
     * Null detaches the user. The getters below then throw DetachedEntityException on a cache
     * miss.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.jobUserDao = daoSession != null ? daoSession.jobUserDao() : null;
    }

    public String getNote() {
        return this.note;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getName2() {
        return this.name;
    }

    public boolean isActive() {
        return this.active;
    }

    public String getEmail() {
        return this.email;
    }

    /** To-one relationship, resolved on first access. */
    public ConnectionSettings getSettings() {
        String __key = this.settingsKey;
        if (settings__resolvedKey == null || settings__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The DAO call runs outside the lock. Only the paired assignment of value and key is
            // synchronized, so the two never disagree.
            ConnectionSettings jobRoleNew = (ConnectionSettings) daoSession.jobRoleDao().load(__key);
            synchronized (this) {
                settings = jobRoleNew;
                settings__resolvedKey = __key;
            }
        }
        return settings;
    }

    public String getSettingsKey() {
        return this.settingsKey;
    }

    public int getLevel() {
        return this.level;
    }

    /** To-one relationship, resolved on first access. */
    public Profile getIssue() {
        String __key = this.issueCode;
        if (issue__resolvedKey == null || issue__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same caching rule as getSettings, keyed by issueCode.
            Profile issueNew = daoSession.userDao().load(__key);
            synchronized (this) {
                issue = issueNew;
                issue__resolvedKey = __key;
            }
        }
        return issue;
    }

    public String getIssueCode() {
        return this.issueCode;
    }

 
    public void setNote(String note) {
        this.note = note;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Does not clear the cached settings. getSettings compares keys before deciding whether to
     * reload.
     */
    public void setSettingsKey(String settingsKey) {
        this.settingsKey = settingsKey;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIssueCode(String issueCode) {
        this.issueCode = issueCode;
    }

    /**
     * As a row of JOB_USER: the email is the user id, the issue code the role id, the created time
     * the time the user was removed (ARCHIVED_AT) and the active flag IS_DIRTY. The issue is the
     * user's profile and the settings the role.
     */
    @Override
    public String getUserId() {
        return this.issueCode;
    }

    @Override
    public String getRoleId() {
        return this.settingsKey;
    }

    @Override
    public long getRemovedAt() {
        return this.createdAt;
    }

    @Override
    public boolean isLocalOnly() {
        return this.active;
    }

    @Override
    public Profile getProfile() {
        return getIssue();
    }

    @Override
    public ConnectionSettings getRole() {
        return getSettings();
    }

    /** The row id, as the job user manager names it (getName2). */
    public String getName() {
        return this.name;
    }

    /*
     * The sync's names: the id is the id column, the added-by user ADDED_BY, and a pending add the
     * IS_DIRTY flag.
     */

    public String getId() {
        return name;
    }

    public String getAddedBy() {
        return note;
    }

    public boolean isPendingAdd() {
        return active;
    }
}
