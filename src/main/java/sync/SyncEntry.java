package sync;

/**
 * A sync item as a job's sync lists it.
 */
public interface SyncEntry extends SyncItem {
}
