/*
 * Points at one job and lazily loads the InternalJob it refers to through a greenDAO DaoSession
 * set by attach. The schedule and label fields are also read back as the job type and title by
 * getJobType and getTitle. loadJob caches the loaded job together with the key it used and queries
 * again only when that key changes.
 */
package app.director.database;

import app.jobs.JobType;

import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobPtrDao;

import org.greenrobot.greendao.DaoException;

public class JobPointer {
    private Long pointerId;

    private String code;

    private String projectKey;

    private String label;

    private String description;

    private boolean active;

    private JobType schedule;

    /**
     * Cached result of loadJob, paired with job__resolvedKey.
     */
    private InternalJob job;

    /** Key the cached job was resolved with. */
    private transient String job__resolvedKey;

    private transient DaoSession daoSession;

    private transient InternalJobPtrDao jobPtrDao;

    /**
     * Creates a detached entity; loadJob fails until attach supplies a session.
     */
    public JobPointer(Long pointerId, String code, String projectKey, String label, String description, boolean active,
            JobType schedule) {
        this.pointerId = pointerId;
        this.code = code;
        this.projectKey = projectKey;
        this.label = label;
        this.description = description;
        this.active = active;
        this.schedule = schedule;
    }

    public JobPointer() {
    }

    /**
     * Passing null detaches the entity so loadJob throws DaoException.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.jobPtrDao = daoSession != null ? daoSession.jobPtrDao() : null;
    }

    public Long getPointerId() {
        return this.pointerId;
    }

    public boolean isActive() {
        return this.active;
    }

    public String getProjectKey() {
        return this.projectKey;
    }

    public String getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    public JobType getSchedule() {
        return this.schedule;
    }

    public String getDescription() {
        return this.description;
    }
    public void setPointerId(Long pointerId) {
        this.pointerId = pointerId;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public void setProjectKey(String projectKey) {
        this.projectKey = projectKey;
    }
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * Also changes what getTitle returns.
     */
    public void setLabel(String label) {
        this.label = label;
    }
    /**
     * Also changes what getJobType returns.
     */
    public void setSchedule(JobType schedule) {
        this.schedule = schedule;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /** To-one relationship, resolved on first access. */
    public InternalJob loadJob() {
        // The job is looked up by projectKey, not by code, so setProjectKey is what points this
        // entity at another job.
        String __key = this.projectKey;
        if (job__resolvedKey == null || job__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the assignment of job and key is synchronized
            // so the two stay paired. A null projectKey is never treated as cached, so each call
            // queries again.
            InternalJob jobDaoaddJobNew = (InternalJob) daoSession.jobDao().load(__key);
            synchronized (this) {
                job = jobDaoaddJobNew;
                job__resolvedKey = __key;
            }
        }
        return job;
    }

    /** The job's type (JOB_TYPE, kept as the schedule). */
    public JobType getJobType() {
        return schedule;
    }

    /** The job's title (JOB_TITLE, kept as the label). */
    public String getTitle() {
        return label;
    }
}
