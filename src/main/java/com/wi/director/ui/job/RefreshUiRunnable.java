/*
 * Applies data loaded by RefreshDataRunnable on the handler's thread: updates the attention flag,
 * the menu and the refresh cycle.
 */
package com.wi.director.ui.job;

import app.util.JobUtils;

import java.util.List;

class RefreshUiRunnable implements Runnable {

    final RefreshDataRunnable owner;
    final List jobs;
    final List roles;

    RefreshUiRunnable(RefreshDataRunnable rdr, List j, List r) {
        this.owner = rdr;
        this.jobs = j;
        this.roles = r;
    }

    @Override
    public void run() {
        if (owner.activity.isActivityDestroyed()) {
            return;
        }
        // The attention flag is computed from the job together with the freshly loaded jobs and
        // roles.
        BaseExecutionActivity.setNeedsAttention(owner.activity, JobUtils.needsAttention(owner.activity.job, jobs, roles));

        owner.activity.invalidateOptionsMenu();

        // Posts the activity's refresh runnable again on the same handler after each update.
        owner.handler.post(BaseExecutionActivity.getRefreshRunnable(owner.activity));

        // Only refreshes started with showErrors stop the progress indicator and deliver the data
        // to onJobDataLoaded.
        if (owner.showErrors) {
            owner.activity.stopProgress();
            BaseExecutionActivity.onJobDataLoaded(owner.activity, this.jobs, this.roles);
        }
    }

}
