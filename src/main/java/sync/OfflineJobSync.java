/*
 * Leaf sync item keyed "OfflineJobSync::" plus the job key, so a job can find it by its own key
 * alone.
 */
package sync;

public class OfflineJobSync extends SyncItemBase {
    public OfflineJobSync(int state, String jobKey) {
        super(state, buildKey(jobKey));
    }

    public static String buildKey(String jobKey) {
        return "OfflineJobSync::" + jobKey;
    }
}
