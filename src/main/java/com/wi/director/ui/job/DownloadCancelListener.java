/*
 * Cancel handler for the download progress dialog: marks the task cancelled and releases its latch
 * so the waiting background thread ends.
 */
package com.wi.director.ui.job;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final DownloadJobTask task;

    DownloadCancelListener(DownloadJobTask djt) {
        this.task = djt;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // cancelled is set before the latch is released, so onPostExecute2 skips opening the
        // document.
        task.cancelled = true;
        task.doneLatch.countDown();
    }

}
