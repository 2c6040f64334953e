package sync;

/**
 * The upload of a job's messages.
 */
public interface MessageSync extends SyncTask {
}
