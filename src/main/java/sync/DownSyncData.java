/*
 * Leaf sync item keyed "DownSyncData::" plus the job key, so a job can find it by its own key
 * alone.
 */
package sync;

public class DownSyncData extends SyncItemBase {
    public DownSyncData(int state, String jobKey) {
        super(state, buildKey(jobKey));
    }

    public static String buildKey(String jobKey) {
        return "DownSyncData::" + jobKey;
    }
}
