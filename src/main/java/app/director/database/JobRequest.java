package app.director.database;

/**
 * A job planned from an issue (or another source), recorded as the link between the two: an
 * IssueJobLink row, written under the names the job manager uses. The link is new and not yet on
 * the server while active.
 */
public class JobRequest extends IssueJobLink {

    /** The user who asked for the job; the link keeps no column for it. */
    private String userId;

    public JobRequest() {
    }

    public void setCreatedAt(long createdAt) {
        setSortOrder(createdAt);
    }

    public void setJobId(String jobId) {
        setJobKey(jobId);
    }

    /** The issue (source) the job is planned from. */
    public void setSourceId(String sourceId) {
        setIssueKey(sourceId);
    }

    /** Who raised the source issue. */
    public void setRequesterId(String requesterId) {
        setIssueId(requesterId);
    }

    public void setTitle(String title) {
        setIssueName(title);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** True while the link is not yet sent to the server. */
    public void setActive(boolean active) {
        setLocked(active);
    }

    public void setPriorityId(String priorityId) {
        setProjectKey(priorityId);
    }
}
