/*
 * Sync item named "SyncHelperSyncEvent::" followed by the job id, created with the given status.
 */
package sync;

public class SyncHelperEvent extends SyncItemBase {

    public SyncHelperEvent(int status, String jobId) {
        super(status, buildEventName(jobId));
    }

    public static String buildEventName(String jobId) {
        return "SyncHelperSyncEvent::" + jobId;
    }
}
