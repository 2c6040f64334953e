/*
 * Base sync item that holds a key, an int state, an optional completion exception and an error
 * code, and reports state changes. A change goes first to the single parent listener on the
 * calling thread, which groups and jobs use to recompute their own state. It then reaches the
 * other listeners through a task posted to the main handler. Setting the same state again notifies
 * nobody.
 */
package sync;

import android.os.Handler;

import com.wi.director.DirectorApp;
import api.error.SystemException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class SyncItemBase implements SyncTask {
    private final String key;
    protected int state;
    protected SystemException data;
    protected SyncItemListener listener;
    private Handler handler;
    /**
     * Listeners are keys of a WeakHashMap, which serves as a weak set. A listener no longer
     * referenced elsewhere can disappear without a call to removeListener.
     */
    private final Map listeners = new WeakHashMap();
    private SyncErrorCode error;
    private String timestamp;

    public SyncItemBase(int state, String key) {
        this.state = state;
        this.handler = DirectorApp.getInstance2().getMainHandler();
        this.key = key;
    }

    private void notifyStateChanged(int oldState, int newState) {
        if (oldState != newState) {
            final List arrayList;
            synchronized (this.listeners) {
                arrayList = new ArrayList(this.listeners.keySet());
            }
            final boolean isReady = isReady();
            if (this.listener != null) {
                // This runs inside synchronized setState, so the child's monitor is held while the
                // synchronized parent recomputes. Monitors are therefore taken child first, then
                // parent.
                this.listener.onStateChanged(oldState, newState, this, isReady);
            }
            this.handler.post(new Runnable() {

                public void run() {
                    for (SyncItemListener itemListener : (List<SyncItemListener>) arrayList) {
                        itemListener.onStateChanged(oldState, newState, SyncItemBase.this, isReady);
                    }
                }
            });
        }
    }

    public void setParentListener(SyncItem.SyncItemListener syncItemListener) {
        this.listener = syncItemListener;
    }

    public boolean isReady() {
        return true;
    }

    public SystemException getData() {
        return this.data;
    }

    /**
     * Stores the exception, which may be null, stamps the current time as text and moves to state
     * 2. A subclass override of setState receives that call.
     */
    public void completeWith(SystemException exception) {
        this.data = exception;
        setTimestamp(String.valueOf(new Date(System.currentTimeMillis())));
        setState(2);
    }

    public void addListener(SyncItem.SyncItemListener syncItemListener) {
        synchronized (this.listeners) {
            this.listeners.put(syncItemListener, Boolean.TRUE);
        }
    }

    /**
     * Other names of addListener and removeListener.
     */
    public void addSyncItemListener(SyncItem.SyncItemListener syncItemListener) {
        addListener(syncItemListener);
    }

    public void removeSyncItemListener(SyncItem.SyncItemListener syncItemListener) {
        removeListener(syncItemListener);
    }

    public void removeListener(SyncItem.SyncItemListener syncItemListener) {
        synchronized (this.listeners) {
            this.listeners.remove(syncItemListener);
        }
    }

    public String getKey() {
        return this.key;
    }

    public SyncItemListener getParent() {
        return this.listener;
    }

    public synchronized int getState() {
        return this.state;
    }

    public boolean isLocal() {
        return false;
    }

    public SyncErrorCode getError() {
        return this.error;
    }

    public void setError(SyncErrorCode error) {
        this.error = error;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public synchronized void setState(int state) {
        int oldState = this.state;
        // Entering state 1 from any other state drops a stored exception. Staying at 1, or moving
        // to any other state, keeps it. Example: an item completed with an error at state 2 and
        // then set to 1 has null data.
        if (!(oldState == 1 || state != 1 || this.data == null)) {
            this.data = null;
        }
        this.state = state;
        // An error code survives only while the state is 2. Any other state clears it.
        if (state != 2) {
            this.error = null;
        }
        notifyStateChanged(oldState, state);
    }
}
