/*
 * Hosts a job-properties fragment, either for creating a job or for an existing one, and keeps a
 * sync status banner above it in step with network state and lock rules. onCreate reads display
 * params and intent extras and calls finish() when the team id is missing, or the job id outside
 * create mode. It then inflates the layout and shows the fragment. onResume refreshes the banner
 * before subscribing to event bus group 6, and onPause unsubscribes; each event only updates the
 * banner's network state while it is visible. Fragments pushed by replaceFragment go on the back
 * stack, and a back press goes first to a container fragment that implements BackPressHandler.
 */
package com.wi.director.ui.job;

import app.checklist.JobPropertiesFragment;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import app.net.NetworkManager;
import sync.JobSyncEvent;
import app.util2.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.dashboard.MetadataListActivity;
import com.wi.director.ui.views.SyncStatusView;

import java.util.ArrayList;

public class JobPropertiesActivity extends DirectorBaseFragmentActivity implements EventSubscriber {

    private JobPropertiesFragment contentFragment;

    private boolean jobStarted;
    private boolean jobCompleted;
    private boolean hideMetadata;
    private String jobId;
    private String teamId;

    private boolean createJobMode;

    private SyncStatusView syncStatusView;
    private ArrayList referencedMetadataIds;
    private MetadataListActivity.DisplayParams displayParams;
    /**
     * Handed to the sync status view in setupSyncStatusView; when the view invokes it, the sync
     * error details screen opens for this job.
     */
    private SyncStatusView.SyncStatusCallback syncStatusCallback = ()-> JobPropertiesActivity.this.openSyncErrorDetails();
    private NetworkManager connectivity;

    @Override
    public String getClassName() {
        return "JobPropertiesActivity";
    }

    @Override
    public String getTrackScreenName() {
        return "JobPropertiesActivity";
    }

    /**
     * True only when the content fragment exists and reports canStartJob(); updateLockBanner uses
     * it to choose between the reference-field lock messages.
     */
    private boolean hasContentFragment() {
        Fragment fragment = contentFragment;
        boolean hasFragment = null != fragment;
        if (hasFragment && fragment instanceof JobPropertiesFragment) {
           return  ((JobPropertiesFragment) fragment).canStartJob();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Looks up whatever fragment occupies the container now, which may be one pushed by
        // replaceFragment rather than contentFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (fragment instanceof BackPressHandler) {
            ((BackPressHandler) fragment).handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void setupSyncStatusView() {
        // Message slots 2, 1 and 3 get the error, syncing and complete texts; updateLockBanner
        // writes its lock text into slot 4.
        syncStatusView.setMessage(2, getString(R.string.job_specific_error_message) + " " + getString(R.string.sync_error_bar_button));
        syncStatusView.setMessage(1, getString(R.string.job_syncing_bar));
        syncStatusView.setMessage(3, getString(R.string.job_list_sync_complete));
        // Binds the banner to this job's sync event; this runs only for an existing job, since
        // showContentFragment skips it in create mode.
        JobSyncEvent syncEvent = DirectorApp.getInstance().getSignalingService().getJobSyncEvent(jobId);
        syncStatusView.setSyncEvent(syncEvent);
        syncStatusView.setEventsTracker(eventsTracker);
        syncStatusView.setSyncStatusViewCallBack(syncStatusCallback);
    }

    private void openSyncErrorDetails() {
        if (eventsTracker != null) {
            eventsTracker.onStart();
        }
        // The details screen gets this job id and a false execution flag.
        Intent detailsIntent = new Intent(this, SyncErrorDetailsActivity.class);
        detailsIntent.putExtra("job_id", jobId);
        detailsIntent.putExtra("extra_is_from_job_execution", false);
        startActivity(detailsIntent);
    }

    private void onToolbarBackClick(View view) {
        onBackPressed();
    }

    private void showContentFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        // Create mode passes the referenced metadata ids and the hide flag; an existing job passes
        // its started and completed flags and job id, and the banner is bound first.
        if (createJobMode) {
            contentFragment = JobPropertiesFragment.newCreateJobInstance(displayParams, teamId,
                    referencedMetadataIds, hideMetadata);
        } else {
            setupSyncStatusView();
            contentFragment = JobPropertiesFragment.newInstance(displayParams, jobStarted, jobCompleted,
                    jobId, teamId);
        }

        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The first fragment is not added to the back stack, so popping returns to it only from
        // fragments pushed by replaceFragment.
        fragmentTransaction.replace(R.id.fl_fragment_container, contentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing display params fall back to defaults, so later reads of title and readOnly need
        // no null check.
        displayParams = getIntent().getParcelableExtra("extra_display_params");
        if (displayParams == null) {
            displayParams = new MetadataListActivity.DisplayParams();
        }

        // The custom action bar with its back handler is set up only when a non-empty title was
        // passed.
        final String title = displayParams.title;
        if (StringUtils.isNotEmpty(title)) {
            setupCustomActionBarWithView(title, view -> JobPropertiesActivity.this.onToolbarBackClick(view));
        }

        final Intent intent = getIntent();
        if (null != intent) {
            // With these extras absent, a job counts as started and not completed.
            jobStarted = intent.getBooleanExtra("extra_job_started", true);
            jobCompleted = intent.getBooleanExtra("extra_job_completed", false);
            hideMetadata = intent.getBooleanExtra("extra_hide_metadata", false);
            jobId = intent.getStringExtra("extra_job_id");
            teamId = intent.getStringExtra("extra_team_id");
            String action = intent.getAction();

            // Create mode is chosen only by this action string, and the referenced metadata ids
            // are read only in that mode.
            if (StringUtils.isNotEmpty(action) && action.equals("action_create_job")) {
                createJobMode = true;
                referencedMetadataIds = intent.getStringArrayListExtra("extra_referenced_metadata_ids");
            }
        } else {
            finish();
        }

        //Verify if required params are present
        if (StringUtils.isEmpty(teamId) || (!createJobMode && StringUtils.isEmpty(jobId))) {
            // For example, a create-job intent with a team id but no job id passes this check,
            // while a plain intent without a job id reaches this call.
            finish();
        }

        setContentView(R.layout.job_properties_activity);
        syncStatusView = findViewById(R.id.ssv_sync_status);
        connectivity = NetworkManager.getInstance();
        // Runs after syncStatusView is found, because the existing-job path binds the banner
        // inside showContentFragment.
        showContentFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same group 6 as subscribeAll in onResume, so events arrive only while the
        // activity is in the foreground.
        EventBus.getInstance().unsubscribeAll(this, 6);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is refreshed with the lock state before event delivery resumes.
        refreshSyncStatus(true);
        EventBus.getInstance().subscribeAll(this, 6);
    }

    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    public void replaceFragment(final Fragment fragment, boolean lockScreen) {
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Added to the back stack, so popFragment or a back press returns to the previous
        // fragment.
        fragmentTransaction.replace(R.id.fl_fragment_container, fragment).addToBackStack(null).commit();
        // Passing false releases the banner's sync event and dismisses it at once.
        refreshSyncStatus(lockScreen);
    }

    @Override
    public void onEvent(int event, Object data) {
        logger.debug("notifyEvent: " + event + ", data: " + data);
        // The banner is touched only while visible; connectivity was set in onCreate.
        if(null!=syncStatusView && syncStatusView.getVisibility() == View.VISIBLE) {
            syncStatusView.setNetworkState(connectivity.getState());
        }
    }

    /**
     * Fragments implementing this take over back presses from the activity.
     */
    public interface BackPressHandler {
        void handleBackPressed();
    }

    public void refreshSyncStatus(boolean lockScreen) {
        if(lockScreen) {
            // The banner is bound with the current network state and then has that state set
            // again.
            syncStatusView.setNetworkAndBind(connectivity.getState());
            syncStatusView.setNetworkState(connectivity.getState());
        } else {
            syncStatusView.releaseSyncEvent();
        }
        updateLockBanner(lockScreen);
    }

    /**
     * Picks the lock text by priority: completed job, then read-only params, then a fragment that
     * can start the job. For example, a completed job with read-only params shows the completed
     * message with the lock icon, and an unstarted job whose fragment can start it shows the
     * will-lock message with the unlock icon.
     */
    public void updateLockBanner(boolean lockScreen) {

        //if lock screen is not requested remove the sync banner
        if(!lockScreen){
            syncStatusView.dismissAfter(0L);
            return;
        }
        // -1 marks that no lock message was chosen; only the last branch leaves it so.
        int lockMessage = -1;
        int lockImage = -1;
        //If job is completed display completed message on lock
        if(jobCompleted){
            lockMessage = R.string.completed_job_param_banner;
            lockImage = R.drawable.ic_lock;
        } else if(displayParams.readOnly ){
             lockMessage = R.string.you_dont_have_permission;
             lockImage = R.drawable.ic_lock;
        } else if(hasContentFragment()){
            lockMessage = jobStarted ? R.string.ref_fields_cant_be_edited : R.string.ref_fields_will_lock;
            lockImage = jobStarted ? R.drawable.ic_lock : R.drawable.ic_unlock;
        } else{
            // With no lock case, the custom idle state is turned off instead.
            syncStatusView.setCustomIdle(false,-1);
        }

        if(lockMessage != -1) {
            syncStatusView.setCustomIdle(true,lockImage);
            syncStatusView.setMessage(4,getString(lockMessage));
        }
        // Reached on every lockScreen=true call, so the banner always ends with current network
        // state.
        syncStatusView.setNetworkState(connectivity.getState());
    }
}
