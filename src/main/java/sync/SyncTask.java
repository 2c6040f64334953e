package sync;

/**
 * A sync item that a sync run drives through its states; every SyncItemBase is one.
 */
public interface SyncTask extends SyncEntry {
}
