package sync;

/**
 * A job's sync state, reached through events, the factory of its sync items.
 */
public interface JobSync {

    JobSyncEvent.SyncItemFactory events();
}
