/*
 * Leaf sync item keyed "JobCompleteSyncEvent::" plus the job key, so a job can find it by its own
 * key alone.
 */
package sync;

public class JobCompleteSyncEvent extends SyncItemBase {
    public JobCompleteSyncEvent(int state, String jobKey) {
        super(state, buildKey(jobKey));
    }

    public static String buildKey(String jobKey) {
        return "JobCompleteSyncEvent::" + jobKey;
    }
}
