/*
 * Jobs landing screen at bottom-nav index 0, backed by a JobStartPresenter. openIssueList asks
 * DocumentRepository for the current document and passes the outcome to OnDemandJobStartListener,
 * which may open StartIssueListActivity with request code 111. onActivityResult then starts
 * JobExecutionActivity for the issue id returned from that pick. The screen also shows team
 * choices in a bottom sheet and, from Android 13, requests the notification permission when it is
 * created.
 */
package com.wi.director.ui.landing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.dialog.ChoiceAdapter;
import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.NotificationsManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.UserPreferences;
import app.permission.DocumentRepository;
import app.task.ThreadPoolTaskExecutor;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.ui.job.JobExecutionActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ui.AbacManager;

public class JobLandingActivity extends LandingActivity<JobStartPresenter> implements JobListView {

    /**
     * Cleared when this screen hands over to a newly opened job, so the return does not count as
     * a plain resume.
     */
    private boolean refreshOnResume = true;

    @Override
    public String getClassName() {
        return "JobLandingActivity";
    }

    @Override
    public String getTrackScreenName() {
        return "Jobs List";
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.jobs;
    }

    @Override
    protected int getBottomNavIndex() {
        return 0;
    }

    /**
     * Resolves the sync coordinator through the app instance; createPresenter runs this inside
     * permitDiskOperations.
     */
    private static void initAppDependency(AtomicReference<NotificationsManager> reference) {
        reference.set(DirectorApp.getInstance2().getSyncCoordinator());
    }

    @Override
    protected JobStartPresenter createPresenter(Bundle savedInstanceState) {
        // An AtomicReference carries the value out of the lambda, because a lambda can only
        // capture effectively final locals; get() is read right after, which relies on
        // permitDiskOperations having run the lambda before it returns.
        AtomicReference<NotificationsManager> reference = new AtomicReference<>();
        permitDiskOperations(() -> initAppDependency(reference), true);
        return new JobStartPresenter(this, ThreadPoolTaskExecutor.getInstance(), FilterManager.getInstance(), JobManager.getInstance(),
                TeamInfoManager.getInstance(), AbacManager.getInstance(), eventsTracker, reference.get(),
                AccountManager.getInstance(), UserPreferences.getInstance(), DatabaseManager.getInstance(), TeamManager.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 111 is the request code used when picking an issue from StartIssueListActivity
        if (resultCode == 26
                || (requestCode == 111 && resultCode == RESULT_OK && data != null)) {
            refreshOnResume = false;
            // The issue id from extra "new_on_demand_issue_id" is passed on as "job_id", so the
            // execution screen opens the issue that was picked.
            String issueId = data.getStringExtra("new_on_demand_issue_id");
            Intent execIntent = new Intent(JobLandingActivity.this, JobExecutionActivity.class);
            execIntent.putExtra("job_id", issueId);
            // Started for result with request code 1; results that match neither condition above
            // go to the superclass instead.
            startActivityForResult(execIntent, 1);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (TeamInfoManager.getInstance().isGainsightEnabled() && getIntent() != null) {
            getIntent().getScheme();
        }

        // Notification permission is requested only at runtime from API 33 (TIRAMISU), so earlier
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkAndRequestPermissions(false, false, new String[]{permissionsHelper.getNotificationPermission()});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        TeamInfoManager.getInstance().isGainsightEnabled();
    }

    @Override
    public void openIssueList() {
        // This activity is passed both as the host and as the view, which OnDemandJobStartListener
        // later uses to load the job by id.
        DocumentRepository.getInstance().loadCurrentDocument(this, new OnDemandJobStartListener(this, this));
    }

    @Override
    public void showTeams(List teams, final ChoiceAdapter.ChoiceListener listener) {
        // The keyboard is dismissed before the sheet opens.
        dismissKeyboard();
        // Adapter callbacks forward to the caller's listener: a reset becomes a cancellation, and
        // a tap passes the item looked up by its index.
        ChoiceAdapter adapter = new ChoiceAdapter(teams) {
            @Override
            public void onReset() {
                listener.onChoiceCancelled();
            }

            @Override
            public void onItemSelected(int index) {
                listener.onChoiceSelected(getItem(index));
            }
        };
        // Shown without a title.
        displayBottomSheetDialog(null, adapter);
    }
}
