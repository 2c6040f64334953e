/*
 * Holds one job template: scalar settings such as command, schedule, time zone, interval and
 * comma-separated arguments, plus a lazily loaded list of the jobs that reference it. The name
 * field serves both as the template's id and as the key for that list query. The DAO and the
 * session are transient and are set only by attach. So an object built by a constructor, or by
 * Java deserialization, must be attached before getJobs or save, or they throw DaoException.
 */
package com.wi.director.dao.generated;

import app.director.database.DaoSession;
import app.template.WorkItemKind;
import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.List;

public class InternalJobTemplate implements Serializable {
    /**
     * Cache for getJobs; null means not loaded, and nothing in this class sets it back to null.
     */
    private List jobs;
    private String name;

    private String command;
    private String schedule;
    private String timeZone;

    private String description;
    private String args;
    private String label;
    private String owner;
    private long lastRunAt;
    private long timeout;
    private long interval;
    private boolean active;
    private boolean locked;
    private boolean splitArgs;
    private int priority;

    private WorkItemKind jobType;

    public static class JobTypeConverter {
        public Integer convertToDatabaseValue(WorkItemKind entityProperty) {
            return (entityProperty == null) ? null : entityProperty.getValue();
        }

        public WorkItemKind convertToEntityProperty(Integer value) {
            // Unlike the job entity's converter, a null column maps to null here, while a number
            // that no WorkItemKind carries maps to Job.
            if (value == null) {
                return null;
            }

            WorkItemKind[] values = WorkItemKind.values();
            for (WorkItemKind v : values) {
                if (v.getValue() == value) {
                    return v;
                }
            }
            return WorkItemKind.Job;
        }
    }

    /**
     * Splits only when splitArgs is set and args is non-empty; otherwise it returns null, not an
     * empty array. Example: "a,b,c" gives three entries, and String.split drops trailing empty
     * entries, so "a,b," gives two.
     */
    public String[] getArgArray() {
        if (splitArgs && args != null && args.length() > 0) {
            return args.split(",");
        }
        return null;
    }

    /**
     * Transient, so Java serialization leaves both null in the copy and attach has to run again.
     */
    private transient InternalJobTemplateDao dao;
    private transient DaoSession session;

    /**
     * Fills every column field; jobs, dao and session stay null until attach and the first getJobs
     * call.
     */
    public InternalJobTemplate(String name, String description, String command, String schedule, String timeZone,
                               long timeout, long interval, boolean splitArgs, String args, String label,
                               String owner, boolean active, long lastRunAt, int priority, boolean locked,
                               WorkItemKind jobType) {
        this.name = name;
        this.description = description;
        this.command = command;
        this.schedule = schedule;
        this.timeZone = timeZone;
        this.timeout = timeout;
        this.interval = interval;
        this.splitArgs = splitArgs;
        this.args = args;
        this.label = label;
        this.owner = owner;
        this.active = active;
        this.lastRunAt = lastRunAt;
        this.priority = priority;
        this.locked = locked;
        this.jobType = jobType;
    }

    /**
     * Leaves name null, so getId returns null, and getJobs on an attached object would query with
     * a null name.
     */
    public InternalJobTemplate() {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSplitArgs(boolean splitArgs) {
        this.splitArgs = splitArgs;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setJobType(WorkItemKind jobType) {
        this.jobType = jobType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void attach(DaoSession daoSession) {
        // Passing null detaches the object, after which a getJobs cache miss and save both throw
        // DaoException.
        this.session = daoSession;
        dao = daoSession != null ? daoSession.getJobTemplateDao() : null;
    }

    public long getLastRunAt() {
        return this.lastRunAt;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getLabel() {
        return this.label;
    }

    public String getCommand() {
        return this.command;
    }

    public String getName() {
        return this.name;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isSplitArgs() {
        return this.splitArgs;
    }

    public long getInterval() {
        return this.interval;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List getJobs() {
        // Queries by name through the session's template reference DAO. The re-check under the
        // lock keeps the first list stored when two threads load at once. The cache is not keyed,
        // so renaming through setName keeps the old list.
        if (jobs == null) {
            final DaoSession daoSession = this.session;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List jobsNew = daoSession.getJobTemplateReferenceDao().queryByTemplateId(name);
            synchronized (this) {
                if (jobs == null) {
                    jobs = jobsNew;
                }
            }
        }
        return jobs;
    }

    public String getSchedule() {
        return this.schedule;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public String getArgs() {
        return this.args;
    }

    public WorkItemKind getJobType() {
        return this.jobType;
    }

    public String getDescription() {
        return this.description;
    }

    public void save() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

    public void setLastRunAt(long lastRunAt) {
        this.lastRunAt = lastRunAt;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * Also changes the id, since getId returns this field, and the key any later getJobs query
     * would use.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }


    /** The template id (the row's key, kept as the name). */
    public String getId() {
        return this.name;
    }
}
