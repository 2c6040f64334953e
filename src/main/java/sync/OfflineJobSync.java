package sync;

public class OfflineJobSync extends SyncItemBase {
    public OfflineJobSync(int i, String str) {
        super(i, buildKey(str));
    }

    /**
     * For example, job "J1" gives "OfflineJobSync::J1", so there is one per job.
     */
    public static String buildKey(String str) {
        return "OfflineJobSync::" + str;
    }
}
