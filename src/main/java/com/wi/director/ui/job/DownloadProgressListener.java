/*
 * Forwards download progress as a percentage to DownloadJobTask and, on a message, records it and
 * releases the task's latch.
 */
package com.wi.director.ui.job;

import app.util2.ProgressListener;

class DownloadProgressListener implements ProgressListener {

    final DownloadJobTask task;

    DownloadProgressListener(DownloadJobTask djt) {
        this.task = djt;
    }

    @Override
    public void onProgress(long read, long total) {
        // Converts bytes to a percentage in float math, e.g. 512 of 2048 gives 25.0.
        task.reportProgress(((float) read / (float) total) * 100f);
    }

    @Override
    public void onMessage(String s) {
        // The message is reported through trackCrash together with the document's MIME type, the
        // job id and description, and the screen name.
        task.activity.eventsTracker.trackCrash(s,
                task.document.getMimeType(),
                task.activity.getJobId(),
                task.activity.getInternalJob().getDescription(),
                task.activity.getTrackScreenName()
        );
        // Releases the latch without setting cancelled, so onPostExecute2 goes on to open the
        // document.
        task.doneLatch.countDown();
    }

}
