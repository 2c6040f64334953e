/*
 * Job variant of BaseExecutionActivity. It adds a job-navigation menu entry, starts instant and
 * on-demand jobs, and opens a step chosen from a selection list. createInstantJob loads the
 * current document and either shows an error, opens StartIssueListActivity for request 111, or
 * asks for confirmation and calls startOnDemandIssue. startOnDemandIssue resolves the new job id
 * and, on success, finishes with result code 26 and the id in "new_on_demand_issue_id".
 * onActivityResult handles the reply to request 111 by opening the new job in a fresh
 * JobExecutionActivity and closing this one.
 */
package com.wi.director.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.landing.StartIssueListActivity;

import java.util.Set;

import app.dialog.NoOpDialogListener;
import app.documents.JobNavigationTemplateListFragment;
import app.documents.SelectionResultListener;
import app.permission.DocumentRepository;
import app.util.JobUtils;
import app.util2.StringUtils;
import app.util2.BitmapLoader;

public class JobExecutionActivity extends BaseExecutionActivity implements SelectionResultListener {

    @Override
    public boolean isIssue() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation item only exists when addMenuItems inflated it; any other item goes to
        // the base class.
        if (item.getItemId() == R.id.job_navigation) {
            openJobNavigation();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void openJobNavigation() {
        final JobNavigationTemplateListFragment jobNavigationFragment = JobNavigationTemplateListFragment.newInstance(getJobId());
        showFragment(jobNavigationFragment);
    }

    public static void startJob(String jobId,
                                Activity parentActivity,
                                String invitationToken,
                                boolean readOnly) {
        BaseExecutionActivity.startExecution(jobId, parentActivity, invitationToken, JobExecutionActivity.class, readOnly);
    }

    @Override
    protected int getLeaveConfirmationText() {
        return R.string.leave_job_confirm;
    }

    @Override
    protected int getLeaveText() {
        return R.string.leave_job;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.jobexecution_menu;
    }

    @Override
    protected int getPropertiesTitle(boolean readOnly) {
        // Read-only screens show "properties" and editable ones show "parameters".
        return readOnly ? R.string.job_properties : R.string.job_parameters;
    }

    @Override
    public void addMenuItems(Menu menu) {
        final InternalJob internalJob = getInternalJob();
        // A missing job is logged but not fatal: the description becomes null and hasNavigation
        // decides with that.
        if (internalJob == null) {
            logger.logError("internalJob is null");
        }
        String jobDescription = internalJob != null ? internalJob.getDescription() : null;

        if(navigationHelper.hasNavigation(jobDescription)) {
            getMenuInflater().inflate(R.menu.jobexecution_menu_job_navigation, menu);
            // Tints the navigation icon with the secondary custom color.
            BitmapLoader.tintDrawable(menu.findItem(R.id.job_navigation).getIcon(), this.customColorWrapper.secondaryCColor(), true);
        }
    }

    @Override
    protected int getPropertiesMenuTitle(boolean readOnly) {
        return readOnly ? R.string.job_properties : R.string.job_parameters;
    }

    @Override
    protected int getReopenText() {
        return R.string.reopen_job;
    }

    @Override
    boolean canEditProperties() {
        return this.permissions.canEditJobs() && isJobEditable();
    }

    @Override
    boolean canReopen() {
        final InternalJob internalJob = getInternalJob();
        // Workflow jobs can never be reopened. A null job is not treated as a workflow job, so
        // then only the permission and isJobEditable() decide.
        return this.permissions.canReopenJobs() && isJobEditable() && !(internalJob != null && JobUtils.isWorkflowJob(internalJob));
    }

    @Override
    public void createInstantJob() {
        DocumentRepository.getInstance().loadCurrentDocument(this, new DocumentRepository.DocumentCallback() {

            @Override
            public void onNotFound() {
                dismissKeyboard();
                displayGenericDialog(getString(R.string.instant_job_cannot_be_created), getString(R.string.no_issues_found), null, false);
            }

            @Override
            public void onRestricted() {
                final Intent inte = new Intent(JobExecutionActivity.this, StartIssueListActivity.class);
                // Request code 111 is matched in onActivityResult to open the job the user starts
                // from that list.
                startActivityForResult(inte, 111);
            }

            @Override
            public void onLoaded(InternalJob job) {
                displayConfirmationDialog("", getString(R.string.start_job_confirmation, job.getTitle()),
                        getString(R.string.start),
                        getString(R.string.cancel_str),
                        new NoOpDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Starts the on-demand flow only after the user confirms; cancel
                                // does nothing.
                                startOnDemandJob(JobExecutionActivity.this, job.getId());
                            }

                            @Override
                            public void cancel() {
                            }
                        }
                );
            }
        });
    }

    /**
     * Static entry point used from the confirmation listener to reach the private
     * startOnDemandIssue.
     */
    static void startOnDemandJob(JobExecutionActivity activity, String jobId) {
        activity.startOnDemandIssue(jobId);
    }

    private void startOnDemandIssue(final String newJobId) {
        DocumentRepository.getInstance().loadDocumentById(this, newJobId, new DocumentRepository.JobIdCallback() {
            @Override
            public void onError() {
                dismissKeyboard();
                displayGenericDialog(
                        getString(R.string.error),
                        getString(R.string.ondemand_cannot_start),
                        null,
                        false
                );
            }

            @Override
            public void onSuccess(String newJobId) {
                final Intent intent = new Intent();
                intent.putExtra("new_on_demand_issue_id", newJobId);
                // Result code 26 with the new id lets the caller open that job after this screen
                // closes.
                setResult(26, intent);
                closeExecution();
            }

            @Override
            public void onEmpty() {
                logger.warn("User cannot start On Demand job");
                displayGenericDialog(
                        getString(R.string.error),
                        getString(R.string.ondemand_cannot_start),
                        null,
                        false
                );
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply to request 111 is handled here; super.onActivityResult still
        // runs for every result.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            final String newJobId = data.getStringExtra("new_on_demand_issue_id");
            final Intent inte = new Intent(this, JobExecutionActivity.class);
            inte.putExtra("job_id", newJobId);
            startActivity(inte);
            closeExecution();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectionResult(Set internalBaseSteps, Object extra) {
        // The extra is expected to be the execution title as a String; a different type would
        // throw ClassCastException.
        final String executionTitle = (String) extra;
        onIssueSelected(internalBaseSteps, executionTitle);
    }

    public void onIssueSelected(Set internalBaseSteps, String executionTitle) {
        if (StringUtils.isNotEmpty(internalBaseSteps)) {
            // Only the first element the set's iterator yields is used, and its children key is
            // opened; an empty or null-checked-empty set does nothing.
            openStep(((InternalBaseStep) internalBaseSteps.iterator().next()).getChildrenKey());
        }
    }

}
