package sync;

/**
 * A job's sync state as one sync run sees it: the factory of its sync items and the sync of each
 * job user.
 */
public interface SyncContext {

    JobSyncEvent.SyncItemFactory getFactory();

    UpUserSyncEvent findUserSync(String userId);
}
