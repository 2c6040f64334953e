package app.jobs2;

import android.text.TextUtils;

import app.director.database.ConnectionSettings;
import app.director.database.DaoSession;
import app.director.database.InternalJobUser;
import app.director.database.JobUser;
import app.director.database.Profile;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalJobUserDao;
import com.wi.director.persistence.JobSync;

import app.jobrole.JobRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.util2.StringUtils;

import query.User;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;

/**
 * Manages persistence and synchronization of job-user associations, including JobUser
 * records that link users to jobs with specific roles.
 * <p>
 * This manager handles:
 * <ul>
 *   <li>CRUD operations for JobUser records</li>
 *   <li>Dirty tracking for pending sync operations</li>
 *   <li>User resolution from Thrift records (Profile)</li>
 *   <li>Copying job users between jobs</li>
 * </ul>
 * </p>
 *
 */
public class JobUserManager {
    /** Cached query for listing job users by job ID. */
    private final Query jobQuery;
    /** Cached query for listing dirty job users of a job. */
    private final Query dirtyQuery;
    /** The underlying JobUser DAO. */
    private final InternalJobUserDao jobUserDao;
    /** Cached query for all dirty job users, ordered by job ID. */
    private final Query dirtyJobUsersQuery;
    /** Cached query for finding a job-user by job ID, user ID, and role ID. */
    private final Query jobUserRoleQuery;
    /** The database session for persistence operations. */
    private final DaoSession session;
    private final DeleteQuery dirtyByJobQuery;

    /**
     * Creates a new manager for the given session.
     *
     * @param session The database session for persistence operations.
     */
    public JobUserManager(DaoSession session) {
        this.session = session;
        this.jobUserDao = session.jobUserDao();

        // Parameter 0 is the job ID. ArchivedAt must be 0, so archived associations never appear
        // in listByJob, copyJobUsers or listTemplatesForUser.
        jobQuery = jobUserDao.queryBuilder()
                .where(
                        InternalJobUserDao.Properties.JobId.eq("?"),
                        InternalJobUserDao.Properties.ArchivedAt.eq(0))
                .build();

        // Parameters in order: 0 job ID, 1 user ID, 2 role ID. Unlike jobQuery there is no
        // ArchivedAt filter, so findJobUser can return an archived association.
        jobUserRoleQuery = jobUserDao.queryBuilder()
                .where(
                        InternalJobUserDao.Properties.JobId.eq("?"),
                        InternalJobUserDao.Properties.UserId.eq("?"),
                        InternalJobUserDao.Properties.RoleId.eq("?"))
                .build();

        dirtyQuery = jobUserDao.queryBuilder()
                .where(InternalJobUserDao.Properties.JobId.eq("?"), InternalJobUserDao.Properties.IsDirty.eq(true))
                .build();

        dirtyByJobQuery = jobUserDao.queryBuilder()
                .where(InternalJobUserDao.Properties.JobId.eq("?"), InternalJobUserDao.Properties.IsDirty.eq(true))
                .buildDelete();

        // Ordering by job ID keeps all rows of one job next to each other. The log in
        // getDirtyJobUserKeys relies on that to print each job header once.
        dirtyJobUsersQuery = jobUserDao.queryBuilder()
                .distinct()
                .where(InternalJobUserDao.Properties.IsDirty.eq(true))
                .orderAsc(InternalJobUserDao.Properties.JobId)
                .build();
    }

    /**
     * Adds a formatted user line to the sync log builder.
     *
     * @param sb         String builder for log output
     * @param lastJobId  Previous job ID for headers
     * @param jobUser    JobUser to format
     */
    private void appendJobUserLine(StringBuilder sb, String lastJobId, JobUser jobUser) {
        // getEmail holds the job ID, because upsert writes jobId into it. Consecutive rows of the
        // same job therefore share one header.
        boolean hideJobId = jobUser.getEmail().equals(lastJobId);
        JobSync.appendJobHeader(sb, lastJobId, jobUser.getEmail(), hideJobId);
        // Field mapping as written by upsert: name is the row ID, issueCode the user ID,
        // settingsKey the role ID and level the record hash.
        sb.append("  [ID:").append(jobUser.getName())
                .append(", UserID:").append(jobUser.getIssueCode())
                .append(", RoleID:").append(jobUser.getSettingsKey())
                .append(", ThriftHash:").append(jobUser.getLevel()).append("]");
    }

    /**
     * Deletes all JobUser records for the given collection of job IDs.
     *
     * @param session The database session for the delete operation.
     * @param ids     The set of job IDs whose associated JobUser records should be deleted.
     */
    public static void deleteByJobIds(DaoSession session, Set ids) {
        // Only the job ID is matched, so dirty and archived rows of these jobs are removed as
        // well.
        session.jobUserDao().queryBuilder()
                .where(InternalJobUserDao.Properties.JobId.in(ids))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns the JobUserManager instance from the application's data store.
     *
     * @return The JobUserManager instance.
     */
    public static final JobUserManager getInstance() {
        return DirectorApp.getApp().getDataStore();
    }

    /**
     * Drops the cached job-user entities, so the next session loads them fresh.
     */
    public void reset() {
        jobUserDao.detachAll();
    }

    /**
     * Copies all job-user associations from one job to another.
     * <p>
     * Each copy gets a new random ID and is marked dirty.
     * </p>
     *
     * @param sourceJobId The job ID to copy users from.
     * @param targetJobId The job ID to copy users to.
     * @param jobName     The note value stored on each copy.
     */
    public void copyJobUsers(String sourceJobId, String targetJobId, String jobName) {
        // Archived associations of the source job are not returned here and so are not copied.
        List sourceUsers = listByJob(sourceJobId);
        for (JobUser user: (List<JobUser>) sourceUsers) {
            // Every call creates new rows with random IDs, so copying twice into the same target
            // duplicates the associations. Level 0 bypasses the unchanged-hash shortcut in upsert.
            upsert(UUID.randomUUID().toString(), targetJobId, user.getIssueCode(), user.getSettingsKey(), user.getCreatedAt(), true, 0, jobName);
        }
    }

    /**
     * Persists changes to an existing JobUser entity.
     *
     * @param jobUser The JobUser to save.
     */
    /**
     * The server already has the user on the job (it refused the add as failing its
     * precondition), so the local association is no longer a pending add.
     */
    public void resetUserCode(JobUser jobUser) {
        jobUser.setActive(false);
        session.update(jobUser);
    }

    public void save(JobUser jobUser) {
        session.update(jobUser);
    }

    /** Takes the user off the job on this device: the row is deleted. */
    public void removeUser(InternalJobUser jobUser) {
        session.delete(jobUser);
    }

    /**
     * Deletes the dirty job-user associations of a job that were added by the given user.
     *
     * @param jobId The job ID to delete dirty associations for.
     * @param name  The AddedBy value to match.
     */
    public void markDirtyForJob(String jobId, String name) {
        // This deletes rows rather than flagging them. A row is removed only when it belongs to
        // the job, is dirty and its AddedBy equals name; clean rows stay.
        jobUserDao.queryBuilder()
                .where(InternalJobUserDao.Properties.JobId.eq(jobId), InternalJobUserDao.Properties.IsDirty.eq(true))
                .where(InternalJobUserDao.Properties.AddedBy.eq(name))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Loads a JobUser by its unique identifier.
     *
     * @param id The unique identifier of the job-user association.
     * @return The JobUser with the specified ID, or null if not found.
     */
    public JobUser loadJobUser(String id) {
        return (JobUser) jobUserDao.load(id);
    }

    /**
     * Finds a JobUser by job ID, user ID, and role ID.
     *
     * @param jobId  The job ID to search for.
     * @param userId The user ID to search for.
     * @param roleId The role ID to search for.
     * @return The first matching JobUser, or null if not found.
     */
    public JobUser findJobUser(String jobId, String userId, String roleId) {
        // forCurrentThread gives this thread its own copy of the cached query, so the parameters
        // set below do not leak into other threads.
        Query query = jobUserRoleQuery.forCurrentThread();
        query.setParameter(0, jobId);
        query.setParameter(1, userId);
        query.setParameter(2, roleId);
        List result = query.list();
        // When several rows match, the first one the query returns is used.
        return (result == null || result.size() == 0) ? null : (JobUser)result.get(0);
    }

    /**
     * Lists all dirty job-user associations for a job.
     * <p>
     * Dirty associations have local changes that need to be synced to the server.
     * </p>
     *
     * @param jobId The job ID to query.
     * @return List of dirty JobUser associations.
     */
    public List listDirtyForJob(String jobId) {
        Query query = dirtyQuery.forCurrentThread();
        query.setParameter(0, jobId);
        List dirty = query.list();
        return dirty;
    }

    /**
     * Returns a set of job IDs that have dirty job-user associations and logs them.
     *
     * @param contextId Optional note value; job users with another non-null note are skipped.
     * @param saveLog   Passed on to the sync log.
     * @return Set of job IDs with pending job-user changes.
     */
    public Set getDirtyJobUserKeys(String contextId, boolean saveLog) {
        // An empty contextId accepts every dirty row, and a row with a null note is accepted for
        // any contextId.
        List list = dirtyJobUsersQuery.forCurrentThread().list();
        Set newKeys = new HashSet();
        StringBuilder log = new StringBuilder();
        String lastJob = "";
        for (JobUser jobUser: (List<JobUser>) list) {
            if (StringUtils.isEmpty(contextId) || jobUser.getNote() == null || jobUser.getNote().equals(contextId)) {
                // The set holds job IDs (stored in the email field), so several dirty rows of one
                // job yield one key.
                newKeys.add(jobUser.getEmail());
                appendJobUserLine(log, lastJob, jobUser);
                lastJob = jobUser.getEmail();
            }
        }
        JobSync.logJobSet(newKeys, log, "with dirty job user data", saveLog, contextId);
        return newKeys;
    }

    /**
     * Returns the distinct role settings of a user's job users in a job whose createdAt is 0.
     *
     * @param jobId  The job ID to query.
     * @param userId The user ID to match.
     * @return List of ConnectionSettings, one per host.
     */
    public List listTemplatesForUser(String jobId, String userId) {
        List list = listByJob(jobId);
        Map connectionMap = new HashMap();
        for (JobUser jobUser: (List<JobUser>) list) {
            // createdAt 0 is what ensureJobUser writes, so only associations created there count
            // as templates.
            if (jobUser != null && jobUser.getCreatedAt() == 0 && jobUser.getIssueCode().equals(userId)) {
                ConnectionSettings settings = jobUser.getSettings();
                // Keyed by host: a later row with the same host replaces the earlier one. The
                // result order follows the map, not the query.
                connectionMap.put(settings.getHost(), settings);
            }
        }
        return new ArrayList(connectionMap.values());
    }

    /**
     * Lists all non-archived job-user associations for a job.
     *
     * @param jobId The job ID to query.
     * @return List of JobUser associations for the job.
     */
    public List listByJob(String jobId) {
        Query query = jobQuery.forCurrentThread();
        query.setParameter(0, jobId);
        List result = query.list();
        return result;
    }

    /**
     * Synchronizes JobUser with a Thrift job user record from the server.
     * <p>
     * Converts the Thrift representation to a local database entity,
     * filling a missing user email or name from the user cache.
     * </p>
     *
     * @param jobId     The job ID to store on the job user.
     * @param newItem   The remote job user record from the server.
     * @param isDirty   The dirty flag to store.
     * @param contextId The note value to store.
     * @return The synchronized JobUser, or null if the record, its user or its role is missing.
     */
    public JobUser syncFromRecord(String jobId, app.jobs.JobUser newItem, boolean isDirty, String contextId) {
        // Without a user or role there is nothing to key the association on, so no row is written.
        if (newItem == null || newItem.getUser() == null || newItem.getJobRole() == null) {
            return null;
        }
        User user = newItem.getUser();
        JobRole newJobRole = newItem.getJobRole();
        String id = newItem.getId();
        // A server record without an ID reuses the local row for the same job, user and role, so
        // repeated syncs do not create duplicates. Note that the lookup uses the record's own job
        // ID, not the jobId argument.
        if (TextUtils.isEmpty(id)) {
            JobUser existing = findJobUser(newItem.getJobId(), user.getId(), newJobRole.getId());
            if (existing != null) {
                 id = existing.getName();
            } else {
                id = UUID.randomUUID().toString();
            }
        }

        // Fill a missing email or name from the cached profile.
        boolean needsEmail = TextUtils.isEmpty(user.getEmail());
        boolean needsName = TextUtils.isEmpty(user.getName());
        // Only fields that are empty are overwritten. The cache is not queried when both are set,
        // and a missing profile leaves them empty.
        if (needsEmail || needsName) {
            Profile profile = UserManager.getInstance().findUserById(user.getId());
            if (profile != null) {
                if (needsEmail) {
                    user.setEmail(profile.getNickname());
                }
                if (needsName) {
                    user.setName(profile.getEmail());
                }
            }
        }
        // level holds the hash of the record last synced into this row. An equal hash returns the
        // row as it is, without saving the user or role again.
        JobUser jobUser = loadJobUser(id);
        if (jobUser != null && jobUser.getLevel() == newItem.hashCode()) {
            return jobUser;

        }
        // The record's archivedAt is passed in the createdAt position.
        return upsertWithMetadata(id, jobId, user, newJobRole, newItem.getArchivedAt(), isDirty, newItem.hashCode(), contextId);
    }

    /**
     * Creates or updates a JobUser association by user ID and role ID.
     * <p>
     * If a JobUser exists with the given ID, it is updated. Otherwise, a new
     * JobUser is created. This is the low-level upsert operation.
     * </p>
     *
     * @param id           The unique identifier for the JobUser.
     * @param jobId        The job ID to associate with.
     * @param userId       The user ID to associate.
     * @param roleId       The role ID (connection settings key).
     * @param createdAt    The creation timestamp.
     * @param isDirty      Whether the association has unsaved local changes.
     * @param level        The hash code of the Thrift sync record.
     * @param contextId    The note value to store.
     * @return The created or updated JobUser.
     */
    protected JobUser upsert(String id, String jobId, String userId, String roleId, long createdAt, boolean isDirty, int level, String contextId) {
        JobUser jobUser = loadJobUser(id);
        if (jobUser == null) {
            jobUser = new JobUser();
        } else if (level != 0 && jobUser.getLevel() == level) {
            return jobUser;
        }
        jobUser.setLevel(level);
        jobUser.setName(id);
        jobUser.setEmail(jobId);
        jobUser.setIssueCode(userId);
        jobUser.setSettingsKey(roleId);
        // isActive is the dirty flag (replaceJobUsers clears it with setActive(false)). While a
        // row is dirty, its createdAt and dirty flag survive any later upsert, including one with
        // isDirty false. The other fields are still overwritten.
        if (!jobUser.isActive()) {
            jobUser.setCreatedAt(createdAt);
            jobUser.setActive(isDirty);
        }
        jobUser.setNote(contextId);
        // The row ID is also stored in name; insertOrReplace covers both the new and the existing
        // case.
        session.insertOrReplace(jobUser);

        return jobUser;
    }

    /**
     * Creates or updates a JobUser with user and role metadata resolution.
     * <p>
     * This variant accepts a full Thrift User and JobRole object,
     * saving the user and role to the cache before creating the association.
     * </p>
     *
     * @param id         The unique identifier for the JobUser.
     * @param jobId      The job ID to associate with.
     * @param user       The Thrift User object to resolve and persist.
     * @param role       The JobRole to resolve and persist.
     * @param createdAt  The creation timestamp.
     * @param isDirty    Whether the association has unsaved local changes.
     * @param level      The hash code of the Thrift sync record.
     * @param contextId  The note value to store.
     * @return The created or updated JobUser.
     */
    public JobUser upsertWithMetadata(String id, String jobId, User user, JobRole role, long createdAt, boolean isDirty, int level, String contextId) {
        UserManager.getInstance().saveUserRecord(user);
        JobRoleCache.getInstance().toRole(role);
        return upsert(id, jobId, user.getId(), role.getId(), createdAt, isDirty, level, contextId);
    }

    /**
     * Creates or updates a JobUser with user metadata resolution.
     * <p>
     * This variant accepts a full Thrift User object, saving the user
     * to the cache before creating the association.
     * </p>
     *
     * @param id            The unique identifier for the JobUser.
     * @param jobId         The job ID to associate with.
     * @param user          The Thrift User object to resolve and persist.
     * @param connectionKey The settings key for the role.
     * @param createdAt     The creation timestamp.
     * @param isDirty       Whether the association has unsaved local changes.
     * @param level         The hash code of the Thrift sync record.
     * @param contextId     The note value to store.
     * @return The created or updated JobUser.
     */
    public JobUser upsertWithRole(String id, String jobId, User user, String connectionKey, long createdAt, boolean isDirty, int level, String contextId) {
        UserManager.getInstance().saveUserRecord(user);
        return upsert(id, jobId, user.getId(), connectionKey, createdAt, isDirty, level, contextId);
    }

    /**
     * Clears the dirty flag of the given job user, then syncs each record
     * from the provided Thrift records.
     *
     * @param jobId    The job ID to sync users for.
     * @param newUsers The new job user records from the server.
     * @param jobUser  An optional job user whose dirty flag is cleared and saved.
     * @param jobName  The note value to store.
     */
    public void replaceJobUsers(String jobId, List newUsers, JobUser jobUser, String jobName) {
        if (jobUser != null) {
            // The flag is cleared before the records are synced. Otherwise upsert would keep this
            // row's old createdAt and dirty state.
            jobUser.setActive(false);
            session.update(jobUser);
        }
        if (newUsers != null) {
            for (app.jobs.JobUser updatedUser: (List<app.jobs.JobUser>)newUsers) {
                // Server records are stored clean. Rows that are still dirty keep their flag
                // through the rule in upsert.
                syncFromRecord(jobId, updatedUser, false, jobName);
            }
        }
    }

    /**
     * Ensures a user is associated with a job, creating the association if needed.
     * <p>
     * Finds or creates a JobUser association for the given user and role,
     * saving the user to cache.
     * </p>
     *
     * @param jobId              The job ID to associate with.
     * @param user               The Thrift User object to associate.
     * @param connectionSettings The ConnectionSettings (role) for the association.
     * @param dirty              Whether the association should be marked dirty.
     * @param jobName            The note value to store.
     * @return The existing or newly created JobUser, or null if an argument is missing.
     */
    public JobUser ensureJobUser(String jobId, User user, ConnectionSettings connectionSettings, boolean dirty, String jobName) {
        if (user == null || connectionSettings == null || TextUtils.isEmpty(jobId)) {
            return null;
        }
        // The host serves as the role ID. Reusing an existing ID for the same job, user and host
        // makes repeated calls update rather than duplicate.
        JobUser existing = findJobUser(jobId, user.getId(), connectionSettings.getHost());
        String id = existing == null ? UUID.randomUUID().toString() : existing.getName();
        // createdAt 0 marks the row for listTemplatesForUser, and level 0 forces the write.
        JobUser jobUser = upsertWithRole(id, jobId, user, connectionSettings.getHost(), 0, dirty, 0, jobName);
        return jobUser;
    }

}
