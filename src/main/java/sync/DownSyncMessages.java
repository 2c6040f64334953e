package sync;

public class DownSyncMessages extends SyncItemBase {
    public DownSyncMessages(int i, String str) {
        super(i, buildKey(str));
    }

    /**
     * For example, job "J1" gives "DownSyncMessages::J1", so there is one per job.
     */
    public static String buildKey(String str) {
        return "DownSyncMessages::" + str;
    }
}
