/*
 * Contract for a trackable sync unit. It has a key, an int state and an optional completion
 * exception. It has one parent listener that setParentListener replaces, plus other listeners that
 * are added and removed. SyncItemListener receives the old and new state, the source and its
 * readiness.
 */
package sync;

import api.error.SystemException;

public interface SyncItem {
    void addListener(SyncItem.SyncItemListener itemListener);

    void completeWith(SystemException data);

    SystemException getData();

    String getKey();

    SyncItemBase.SyncItemListener getParent();

    int getState();

    boolean isLocal();

    boolean isReady();

    void removeListener(SyncItem.SyncItemListener itemListener);

    void setParentListener(SyncItemBase.SyncItemListener listener);

    void setState(int state);

    public interface SyncItemListener {
        void onStateChanged(int oldState, int newState, SyncItem source, boolean isReady);
    }

    public enum SyncErrorCode {
        Unknown,
        IncorrectPermissions,
        NoTemplatesAvailable,
        TemplateDownloadInProgress,
        TemplateDownloadFailed,
    }
}
