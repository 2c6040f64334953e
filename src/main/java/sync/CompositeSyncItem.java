/*
 * Keeps a group sync item whose state is computed from its children instead of being set directly.
 * Each child is counted into stateCounts when it is registered, including a private internal item
 * created with state 3. After that the child reports each change through onStateChanged, which
 * runs SyncHelper.computeState and stores the result through the base setter. Outside calls to
 * setState go to the internal item.
 */
package sync;

import api.error.SystemException;

import java.util.HashSet;
import java.util.Set;

public abstract class CompositeSyncItem extends SyncItemBase implements SyncItem.SyncItemListener {
    protected SyncItem internalItem;
    private int[] stateCounts = new int[5];
    protected Set children = new HashSet();

    private class InternalSyncEvent extends SyncItemBase {
        public InternalSyncEvent(int state) {
            super(state, "InternalSyncEvent");
        }
    }

    public CompositeSyncItem(int state, String key) {
        super(state, key);
        this.internalItem = new InternalSyncEvent(3);
        registerChild(this.internalItem);
    }

    private void registerChild(SyncItem syncItem) {
        onStateChanged(-1, syncItem.getState(), syncItem, false);
        syncItem.setParentListener(this);
    }

    private void setStateInternal(int state) {
        super.setState(state);
    }

    public synchronized void onStateChanged(int oldState, int newState, SyncItem source, boolean isReady) {
        setStateInternal(SyncHelper.computeState(this.stateCounts, oldState, newState, source.isLocal()));
    }

    public void completeWith(SystemException systemException) {
        SyncItem syncItem = this.internalItem;
        if (syncItem != null) {
            syncItem.completeWith(systemException);
        }
        // The base method stores the exception and then calls setState(2). That call lands in the
        // override here, so it reaches the internal item a second time.
        super.completeWith(systemException);
    }

    protected synchronized void addChild(SyncItem syncItem) {
        this.children.add(syncItem);
        registerChild(syncItem);
    }

    public synchronized void setState(int state) {
        SyncItem syncItem = this.internalItem;
        if (syncItem != null) {
            syncItem.setState(state);
        }
    }
}
