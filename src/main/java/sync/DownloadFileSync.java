package sync;

/**
 * The download of one file (an on-demand template) for a job. On failure its error code says why.
 */
public class DownloadFileSync extends SyncItemBase {

    /**
     * Builds the key of a job's file download: job key first, then the file's id. For example,
     * "J1" and "T1" give "DownloadFileSync::J1::T1".
     */
    public static final KeyBuilder keyBuilder = new KeyBuilder();

    private final String jobKey;
    private final String fileId;

    public DownloadFileSync(int state, String jobKey, String fileId) {
        super(state, keyBuilder.build(jobKey, fileId));
        this.jobKey = jobKey;
        this.fileId = fileId;
    }

    public String getJobKey() {
        return jobKey;
    }

    public String getFileId() {
        return fileId;
    }

    public SyncItem.SyncErrorCode getErrorCode() {
        return getError();
    }

    /**
     * Records why the download failed, and returns this item.
     */
    public DownloadFileSync reason(SyncItem.SyncErrorCode errorCode) {
        setError(errorCode);
        return this;
    }

    public static final class KeyBuilder {
        public String build(String jobKey, String fileId) {
            return "DownloadFileSync::" + jobKey + "::" + fileId;
        }
    }
}
