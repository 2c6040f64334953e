/*
 * Leaf sync item keyed "JobServiceSyncEvent::" plus the job key, so a job can find it by its own
 * key alone.
 */
package sync;

public class JobServiceSyncEvent extends SyncItemBase {
    public JobServiceSyncEvent(int state, String jobKey) {
        super(state, buildKey(jobKey));
    }

    public static String buildKey(String jobKey) {
        return "JobServiceSyncEvent::" + jobKey;
    }
}
