package sync;

public class DownSyncData extends SyncItemBase {
    public DownSyncData(int i, String str) {
        super(i, buildKey(str));
    }

    /**
     * For example, job "J1" gives "DownSyncData::J1", so there is one per job.
     */
    public static String buildKey(String str) {
        return "DownSyncData::" + str;
    }
}
