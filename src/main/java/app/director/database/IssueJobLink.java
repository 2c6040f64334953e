/*
 * Links one issue to one job and resolves three related entities lazily through a greenDAO
 * DaoSession: the job pointer, the project and the issue profile. Each relation keeps its foreign
 * key, a cached entity and the key that entity was loaded with; a load method compares the current
 * key to that cached key and queries the session again when they differ. attach must supply a
 * session before any load call, or the load throws DaoException.
 */
package app.director.database;

import com.wi.director.dao.generated.InternalIssueJobLinkDao;

import org.greenrobot.greendao.DaoException;

public class IssueJobLink {
    private Long linkId;

    private String issueKey;

    private String jobKey;

    private Long jobPointerId;

    private String issueName;

    private String issueId;

    private long sortOrder;

    private String comment;

    private boolean primary;

    private boolean locked;

    private String projectKey;

    /**
     * Cached entity for jobPointerId, filled by loadJobPointer or setJobPointer.
     */
    private JobPointer jobPointer;

    /** Key the cached jobPointer was resolved with. */
    private transient Long jobPointer__resolvedKey;

    private transient InternalIssueJobLinkDao linkDao;

    private BookRecord project;

    /** Key the cached project was resolved with. */
    private transient String project__resolvedKey;

    private Profile issue;

    /** Key the cached issue was resolved with. */
    private transient String issue__resolvedKey;


    /**
     * Set only by attach; every load method reads it and fails when it is null.
     */
    private transient DaoSession linkDaoSession;



       /**
        * Leaves the entity detached: no session is set, so a load call fails until attach is
        * called.
        */
       public IssueJobLink(Long linkId, String issueKey, String jobKey, Long jobPointerId, String issueName, String issueId,
            long sortOrder, String comment, boolean primary, boolean locked, String projectKey) {
        this.linkId = linkId;
        this.issueKey = issueKey;
        this.jobKey = jobKey;
        this.jobPointerId = jobPointerId;
        this.issueName = issueName;
        this.issueId = issueId;
        this.sortOrder = sortOrder;
        this.comment = comment;
        this.primary = primary;
        this.locked = locked;
        this.projectKey = projectKey;
    }

    public IssueJobLink() {
    }

    /**
     * Sets the entity, its id and the resolved key together under the lock, so the next
     * loadJobPointer sees a matching key and returns this object without a query; passing null
     * clears the id as well.
     */
    public void setJobPointer(JobPointer jobPointer) {
        synchronized (this) {
            this.jobPointer = jobPointer;
            jobPointerId = jobPointer == null ? null : jobPointer.getPointerId();
            jobPointer__resolvedKey = jobPointerId;
        }
    }


    /**
     * Passing null detaches the entity, after which the load methods throw.
     */
    public void attach(DaoSession daoSession) {
        this.linkDaoSession = daoSession;
        linkDao = daoSession != null ? daoSession.issueJobLinkDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Profile loadIssue() {
        // The query runs outside the lock and only the pair of entity and key is assigned under
        // it, so readers never see a key that belongs to another entity; a null issueId never
        // counts as cached, so each call queries again.
        String __key = this.issueId;
        if (issue__resolvedKey == null || issue__resolvedKey != __key) {
            DaoSession daoSession = linkDaoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Profile issueNew = daoSession.userDao().load(__key);
            synchronized (this) {
                issue = issueNew;
            	issue__resolvedKey = __key;
            }
        }
        return issue;
    }

    public Long getLinkId() {
        return this.linkId;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public long getSortOrder() {
        return this.sortOrder;
    }

    public String getIssueId() {
        return this.issueId;
    }

    public String getIssueKey() {
        return this.issueKey;
    }

    public String getIssueName() {
        return this.issueName;
    }


    public String getJobKey() {
        return this.jobKey;
    }

    public Long getJobPointerId() {
        return this.jobPointerId;
    }

    public String getComment() {
        return this.comment;
    }

    public String getProjectKey() {
        return this.projectKey;
    }



    /** To-one relationship, resolved on first access. */
    public BookRecord loadProject() {
        String __key = this.projectKey;
        if (project__resolvedKey == null || project__resolvedKey != __key) {
            final DaoSession daoSession = this.linkDaoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The project comes from priorityLevelDao and is cast to BookRecord.
            BookRecord projectNew = (BookRecord) daoSession.priorityLevelDao().load(__key);
            synchronized (this) {
                project = projectNew;
            	project__resolvedKey = __key;
            }
        }
        return project;
    }





    /** To-one relationship, returned entity is cached. */
    public JobPointer loadJobPointer() {
        Long __key = this.jobPointerId;
        // Compares with equals, so a Long id with the same value counts as a hit; a null id always
        // reloads.
        if (jobPointer__resolvedKey == null
                || !jobPointer__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.linkDaoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobPointer jobPointerNew = (JobPointer) daoSession.jobPtrDao().load(__key);
            synchronized (this) {
                jobPointer = jobPointerNew;
                jobPointer__resolvedKey = __key;
            }
        }
        return jobPointer;
    }





    /**
     * Plain setters below change only the stored value; changing a key such as jobPointerId,
     * issueId or projectKey makes the matching load method query again on its next call.
     */
    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setIssueKey(String issueKey) {
        this.issueKey = issueKey;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setJobKey(String jobKey) {
        this.jobKey = jobKey;
    }

    /**
     * Leaves the cached jobPointer in place until loadJobPointer finds the key no longer matches.
     */
    public void setJobPointerId(Long jobPointerId) {
        this.jobPointerId = jobPointerId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProjectKey(String projectKey) {
        this.projectKey = projectKey;
    }




}
