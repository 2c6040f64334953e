/*
 * View contract for a checklist screen: inherited progress and error display, plus syncing, record
 * and empty-state display, messages, refresh, closing and content-resolver access.
 */
package app.checklist;

import android.content.ContentResolver;

import app.director.database.FileEntry;

import mvp.ProgressErrorView;

public interface ActivityView extends ProgressErrorView {

    @Override
    void showError(Throwable e);

    void showSyncing();

    ContentResolver getContentResolver();

    void showRecord(FileEntry entry);

    void closeView();

    void showEmptyState();

    void showMessage(String title, boolean action, String message);

    void refreshView();
}
