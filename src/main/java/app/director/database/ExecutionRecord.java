/*
 * Carries one run's outcome as a mutable bean with a no-argument and an all-fields constructor. A
 * second set of getters, named after the MESSAGE columns, reads some of the same fields as the
 * run-oriented getters. Because each pair shares one field, a setter called under one name changes
 * what the other name returns.
 */
package app.director.database;

public class ExecutionRecord {

    private String startKey;

    private String endKey;

    private String label;

    /**
     * Boxed, so it can be null; it is also what getLocalSeq returns.
     */
    private Long parentId;

    private long durationMs;

    private String resultPath;

    private String logPath;

    private String errorMessage;

    /**
     * Also returned by getTimestamp.
     */
    private long startedAt;

    private int attempts;

    /**
     * Also returned by isDirty, so setFailed marks or clears the dirty state too.
     */
    private boolean failed;

    private boolean cancelled;

    private String stdout;

    private String stderr;

    private long finishedAt;

    private boolean retried;

    /**
     * Boxed like lastRunId, so either id can be null when no run id is known.
     */
    private Long firstRunId;
    private Long lastRunId;
    /**
     * The argument order follows the field declarations exactly, which callers passing eighteen
     * positional values depend on.
     */
    public ExecutionRecord(String startKey, String endKey, String label, Long parentId,
            long durationMs, String resultPath, String logPath, String errorMessage,
            long startedAt, int attempts, boolean failed, boolean cancelled, String stdout,
            String stderr, long finishedAt, boolean retried, Long firstRunId, Long lastRunId) {
        this.startKey = startKey;
        this.endKey = endKey;
        this.label = label;
        this.parentId = parentId;
        this.durationMs = durationMs;
        this.resultPath = resultPath;
        this.logPath = logPath;
        this.errorMessage = errorMessage;
        this.startedAt = startedAt;
        this.attempts = attempts;
        this.failed = failed;
        this.cancelled = cancelled;
        this.stdout = stdout;
        this.stderr = stderr;
        this.finishedAt = finishedAt;
        this.retried = retried;
        this.firstRunId = firstRunId;
        this.lastRunId = lastRunId;
    }

    /**
     * Leaves every reference field null, both Long ids included, and the numbers at zero and the
     * flags at false.
     */
    public ExecutionRecord() {
    }

    public String getStdout() {
        return this.stdout;
    }

    public String getResultPath() {
        return this.resultPath;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public Long getLastRunId() {
        return this.lastRunId;
    }

    public String getStartKey() {
        return this.startKey;
    }

    public String getStderr() {
        return this.stderr;
    }

    public long getFinishedAt() {
        return this.finishedAt;
    }

    public boolean isFailed() {
        return this.failed;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isRetried() {
        return this.retried;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getEndKey() {
        return this.endKey;
    }

    public long getDurationMs() {
        return this.durationMs;
    }

    public Long getFirstRunId() {
        return this.firstRunId;
    }

    public String getLogPath() {
        return this.logPath;
    }

    public long getStartedAt() {
        return this.startedAt;
    }

    public void setStdout(String stdout) {
        this.stdout = stdout;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setLastRunId(Long lastRunId) {
        this.lastRunId = lastRunId;
    }

    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    public void setStderr(String stderr) {
        this.stderr = stderr;
    }

    public void setFinishedAt(long finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRetried(boolean retried) {
        this.retried = retried;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEndKey(String endKey) {
        this.endKey = endKey;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setFirstRunId(Long firstRunId) {
        this.firstRunId = firstRunId;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    /*
     * The MESSAGE column names for the members above, as the sync uses them: the start key is
     * CLIENT_JOB_ID, the end key SENDER_ID, the result path BODY, the parent id LOCAL_SEQ_ID, the
     * start time TIMESTAMP, and the failed flag DIRTY.
     */

    public String getJobId() {
        // Shares the startKey field, so setStartKey changes this value.
        return this.startKey;
    }

    public String getSenderId() {
        // Shares the endKey field; setEndKey changes this value.
        return this.endKey;
    }

    public String getText() {
        // Shares the resultPath field; setResultPath changes this text.
        return this.resultPath;
    }

    public Long getLocalSeq() {
        // Returns the same boxed parentId, so it may be null.
        return this.parentId;
    }

    public long getTimestamp() {
        // Shares startedAt with getStartedAt; setStartedAt changes it.
        return this.startedAt;
    }

    public boolean isDirty() {
        // Shares the failed flag with isFailed; setFailed changes it.
        return this.failed;
    }
}
