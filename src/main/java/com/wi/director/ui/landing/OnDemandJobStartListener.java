/*
 * Reacts to the result of loading the current document when an on-demand job is started from
 * JobLandingActivity. If nothing is found it shows an error dialog, if access is restricted it
 * opens StartIssueListActivity for result 111, and if a job loads it asks for confirmation first.
 * A confirmed start loads the job by id. That ends in a cannot-start dialog, a title set from the
 * result message, or a logged refusal with the same dialog.
 */
package com.wi.director.ui.landing;

import android.content.Intent;

import app.dialog.NoOpDialogListener;
import app.permission.DocumentRepository;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;

import mvp.BaseView;

class OnDemandJobStartListener implements DocumentRepository.DocumentCallback {

    final JobLandingActivity activity;
    final BaseView view;

    OnDemandJobStartListener(JobLandingActivity landingActivity, BaseView view) {
        this.activity = landingActivity;
        this.view = view;
    }

    @Override
    public void onNotFound() {
        activity.showDialog(activity.getString(R.string.instant_job_cannot_be_created), activity.getString(R.string.no_issues_found));
    }

    @Override
    public void onRestricted() {
        Intent intent = new Intent(activity, StartIssueListActivity.class);
        // Request code 111 is the code that JobLandingActivity.onActivityResult matches before it
        // launches the picked issue.
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public void onLoaded(final InternalJob job) {
        activity.displayConfirmationDialog("", activity.getString(R.string.start_job_confirmation, job.getTitle())
                , activity.getString(R.string.start), activity.getString(R.string.cancel_str), new NoOpDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Only the confirm button starts the job; cancel is deliberately a no-op.
                        launchOnDemand(view, job.getId());
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    private void launchOnDemand(BaseView view, String jobId) {
        // onError and onEmpty show the same cannot-start dialog, and only onEmpty also writes a
        // log line.
        DocumentRepository.getInstance().loadDocumentById(view, jobId, new DocumentRepository.JobIdCallback() {
            @Override
            public void onError() {
                activity.showDialog(activity.getString(R.string.error), activity.getString(R.string.ondemand_cannot_start));
            }

            @Override
            public void onSuccess(String resultMessage) {
                // On success the only effect is the title set from the returned message.
                activity.showTitle(resultMessage);
            }

            @Override
            public void onEmpty() {
                activity.logger.info("User cannot start On Demand job");
                activity.showDialog(activity.getString(R.string.error), activity.getString(R.string.ondemand_cannot_start));
            }
        });
    }
}
