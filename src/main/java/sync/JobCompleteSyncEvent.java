package sync;

public class JobCompleteSyncEvent extends SyncItemBase {
    public JobCompleteSyncEvent(int i, String str) {
        super(i, buildKey(str));
    }

    /**
     * For example, job "J1" gives "JobCompleteSyncEvent::J1", so there is one per job.
     */
    public static String buildKey(String str) {
        return "JobCompleteSyncEvent::" + str;
    }
}
