/*
 * Leaf sync item keyed "DownSyncMessages::" plus the job key, so a job can find it by its own key
 * alone.
 */
package sync;

public class DownSyncMessages extends SyncItemBase {
    public DownSyncMessages(int state, String jobKey) {
        super(state, buildKey(jobKey));
    }

    public static String buildKey(String jobKey) {
        return "DownSyncMessages::" + jobKey;
    }
}
