package sync;

public class JobServiceSyncEvent extends SyncItemBase {
    public JobServiceSyncEvent(int i, String str) {
        super(i, buildKey(str));
    }

    /**
     * For example, job "J1" gives "JobServiceSyncEvent::J1", so there is one per job.
     */
    public static String buildKey(String str) {
        return "JobServiceSyncEvent::" + str;
    }
}
