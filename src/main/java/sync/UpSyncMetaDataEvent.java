/*
 * Sync item named "UpSyncMetaData::" followed by the job id, created with the given status.
 */
package sync;

public class UpSyncMetaDataEvent extends SyncItemBase {

    public UpSyncMetaDataEvent(int status, String jobId) {
        super(status, buildEventName(jobId));
    }

    public static String buildEventName(String jobId) {
        return "UpSyncMetaData::" + jobId;
    }
}
