/*
 * Dialog listener for the start-job confirmation: confirming passes the job id to the fragment's
 * presenter, and confirming, cancelling or dismissing each clear the fragment's navigating flag so
 * a row can open the dialog again.
 */
package com.wi.director.ui.landing;

import app.dialog.NoOpDialogListener;

class ConfirmStartCallback extends NoOpDialogListener {
    final JobListFragment fragment;
    final String jobId;

    ConfirmStartCallback(JobListFragment fragment, String jobId) {
        this.fragment = fragment;
        this.jobId = jobId;
    }

    @Override
    public void onConfirm() {
        fragment.presenter.onSearchStarted(jobId);
        JobListFragment.setNavigating(fragment, false);
    }

    @Override
    public void cancel() {
        super.cancel();
        JobListFragment.setNavigating(fragment, false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        JobListFragment.setNavigating(fragment, false);
    }
}
