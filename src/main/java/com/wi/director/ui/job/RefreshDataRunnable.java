/*
 * Loads the job list and the ABAC roles for the activity's job, then hands both to a
 * RefreshUiRunnable posted on the given handler.
 */
package com.wi.director.ui.job;

import android.os.Handler;

import java.util.List;

import app.jobs2.MetadataManager;
import ui.AbacManager;

class RefreshDataRunnable implements Runnable {

    final BaseExecutionActivity activity;
    final MetadataManager metadataManager;
    final Handler handler;
    final boolean showErrors;

    RefreshDataRunnable(BaseExecutionActivity ea, MetadataManager mm, Handler h, boolean showErrors) {
        this.activity = ea;
        this.metadataManager = mm;
        this.handler = h;
        this.showErrors = showErrors;
    }

    @Override
    public void run() {
        if (activity.isActivityDestroyed()) {
            return;
        }
        try {
            // Both lookups use the job's description as their key.
            List jobs = metadataManager.getJobs(activity.job.getDescription(), false);
            List roles = AbacManager.getInstance().getRoles(activity.job.getDescription());

            // The UI update is posted to the handler rather than done here.
            this.handler.post(new RefreshUiRunnable(this, jobs, roles));
        } catch (Exception e) {
            activity.logger.logException(e);
            // Failures are always logged, but an error dialog appears only when showErrors was
            // requested.
            if (showErrors) {
                activity.displayErrorDialog(e);
            }
        }
    }

}
