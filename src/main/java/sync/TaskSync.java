package sync;

/**
 * The upload of a task's execution data.
 */
public interface TaskSync extends SyncTask {
}
