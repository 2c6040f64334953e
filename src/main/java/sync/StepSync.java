package sync;

/**
 * The upload of a step's execution data.
 */
public interface StepSync extends SyncTask {
}
