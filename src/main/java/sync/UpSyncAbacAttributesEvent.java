/*
 * Sync item for a job, named "UpSyncAbacAttributes::" followed by the job id.
 */
package sync;

public class UpSyncAbacAttributesEvent extends SyncItemBase {

    public UpSyncAbacAttributesEvent(int status, String jobId) {
        super(status, buildEventName(jobId));
    }

    public static String buildEventName(String jobId) {
        return "UpSyncAbacAttributes::" + jobId;
    }
}
