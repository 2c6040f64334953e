/*
 * Downloads one document through WIGlideModule while the activity shows a progress dialog, then
 * opens it unless the user cancelled. The constructor sets up a sync notification, a one-count
 * CountDownLatch and a DownloadProgressListener. runInBackground starts the fetch and then blocks
 * on the latch. DownloadCancelListener or DownloadProgressListener.onMessage releases it. Progress
 * percentages flow from the listener through reportProgress to onProgressUpdate2 on the main
 * thread.
 */
package com.wi.director.ui.job;

import com.wi.director.R;
import com.wi.director.images.WIGlideModule;

import app.document.Document;
import app.util2.ProgressListener;
import app.util2.ToastUtils;
import sync.SyncItem;
import app.task.TaskExecutor;

import java.util.concurrent.CountDownLatch;

class DownloadJobTask extends TaskExecutor.Task {

    final BaseExecutionActivity activity;
    final Document document;
    /**
     * Set by the cancel listener or by a failure in runInBackground; onPostExecute2 opens the
     * document only while it stays false.
     */
    boolean cancelled = false;

    SyncItem notification;
    CountDownLatch doneLatch;
    ProgressListener progressListener;

    DownloadJobTask(BaseExecutionActivity a, Document d) {
        this.activity = a;
        this.document = d;
        this.notification = activity.syncManager.getFactory().getOrCreateDownloadDocument(document.id,
                1,
                true
        );
        this.doneLatch = new CountDownLatch(1);
        this.progressListener = new DownloadProgressListener(this);
    }

    /**
     * Hands a download percentage to onProgressUpdate2 on the main thread.
     */
    void reportProgress(Object value) {
        publishProgress(value);
    }

    @Override
    protected void runInBackground() {
        try {
            WIGlideModule.fetchDocument(this.document, this.progressListener, notification, false, null);
            // Blocks the worker thread until the latch is counted down by a dialog cancel or by
            // the listener's onMessage.
            this.doneLatch.await();
        } catch (Throwable t) {
            // A failure is treated like a cancel, so onPostExecute2 closes the progress dialog but
            // does not open the document.
            this.cancelled = true;
            activity.logger.logException(t);
            ToastUtils.showToast(activity.getString(R.string.download_failed));
        }
    }

    @Override
    protected void onPostExecute2() {
        if (activity.isActivityDestroyed()) {
            return;
        }
        activity.stopProgress();
        if (!this.cancelled) {
            activity.openDocument(document);
        }
    }

    @Override
    protected void onPreExecute2() {
        if (activity.isActivityDestroyed()) {
            // When the activity is already destroyed, the notification gets state 3 and no dialog
            // is shown; otherwise it gets state 1.
            this.notification.setState(3);
            return;
        }
        this.notification.setState(1);
        activity.startProgress(activity.getString(R.string.progress) + " 0%", new DownloadCancelListener(this));
    }

    @Override
    protected void onProgressUpdate2(Object v) {
        if (activity.isActivityDestroyed() || v == null) {
            return;
        }

        // Shows the progress text followed by the published value, e.g. a Float of 25.0 becomes
        // "...25.0 %".
        activity.updateProgressBar(activity.getString(R.string.progress) + v + " %");
    }

}
