/*
 * Hosts the landing screen: a tab pager with one job list per presenter filter, a debounced search
 * field, a create button, a barcode scan shortcut and a sync status bar. onCreate builds the views
 * and then passes the launch intent through onNewIntent, the same path later intents take. A job
 * id from an intent or a tap goes through startActivityWithExtra to openJob. openJob looks the job
 * up on a background task, then openJobActivity launches the list activity with request code 1.
 * The shared flag openingJob blocks a second open until onActivityResult sees that request code
 * return or the task fails. Presenter registration and event subscriptions are paired in onResume
 * and onPause.
 */
package com.wi.director.ui.landing;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.NoSwipeViewPager;
import com.wi.director.ui.filtermanager.FilterManagerActivity;
import com.wi.director.ui.job.SyncErrorDetailsActivity;
import com.wi.director.ui.views.BottomNav;
import com.wi.director.ui.views.SyncStatusView;

import app.dialog.ChoiceAdapter;
import app.dialog.ConfirmationDialog;
import app.dialog.InfoDialogFragment;
import app.dialog.NoOpDialogListener;
import app.dialog.Refreshable;
import api.error.ErrorCode;
import api.error.SystemException;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.messages2.SignalClient;
import app.net.NetworkErrors;
import app.net.NetworkManager;
import app.notification.NotificationType2;
import session.AccountSession;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util2.ToastUtils;
import logger.LoggerContext;
import logger.Trace2;
import logger.Tracer;
import util.AppUtils;
import app.util.JobUtils;

import java.util.List;

public abstract class LandingActivity<P extends LandingPresenter> extends TabActivity<P> implements LandingView2, EventSubscriber, Refreshable {
    /**
     * Set when an open starts. Cleared on error, on success without a launch, or when request code
     * 1 returns. While set, openJob returns at once, so repeated taps or intents launch one job
     * screen.
     */
    protected boolean openingJob;
    /**
     * Holds a shared ACTION_SEND intent, or a copy of a job intent's extras, until openJobActivity
     * merges it into the launched intent and clears it.
     */
    private Intent pendingIntent;
    private FilterPagerAdapter pagerAdapter;
    private NoSwipeViewPager filterPager;
    private EditText searchField;
    private ProgressBar searchProgress;
    private SearchTextWatcher searchWatcher = new SearchTextWatcher();
    private FloatingActionButton fab;
    private ImageView clearSearchButton;
    private BottomNav bottomNav;
    /**
     * The restore bundle from onCreate. showErrorMessage reads it once and then nulls it.
     * onActivityResult writes a scanned query into it while it is still held.
     */
    private Bundle savedState;
    private SyncStatusView syncStatusView;

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    /**
     * Reads job_id and marks the linked notification read when one is present. It then replaces
     * pendingIntent with a new intent that carries only a copy of this intent's extras, without
     * its action, type or data. That replaces any share intent that onNewIntent stored just
     * before.
     */
    private String extractJobId(Intent intent) {
        String jobId = intent.getStringExtra("job_id");
        if (intent.hasExtra("extra_notification_id")) {
            String notificationId = intent.getStringExtra("extra_notification_id");
            DirectorApp.getInstance2().getNotificationService().markRead(notificationId, true);
        }
        pendingIntent = new Intent().putExtras(intent);

        return jobId;
    }

    /**
     * Shows the membership dialog only for the issue create, resolve or reopen notification types
     * with a non-empty issueId. A type value that findByValue cannot map gives null and falls
     * through to false. Returning true tells the caller to skip the generic error dialog.
     */
    private boolean showMembershipDialogIfNeeded(int notificationType, String issueId) {
        NotificationType2 typeEnum = NotificationType2.findByValue(notificationType);
        if (typeEnum != null && !TextUtils.isEmpty(issueId) && (typeEnum == NotificationType2.IssueCreate
                || typeEnum == NotificationType2.IssueResolve || typeEnum == NotificationType2.IssueReopen)) {
            showCustomDialog("membership_dialog_id", new MembershipErrorDialog(issueId, getLandingActivity()));
            return true;
        }
        return false;
    }

    /**
     * Bound once when the field is initialised. onCreate passes it to the sync status view, so
     * tapping the error bar opens the sync error details screen.
     */
    private SyncStatusView.SyncStatusCallback syncStatusCallback = this::openSyncErrorDetails;

    private void openSyncErrorDetails() {
        if (eventsTracker != null) eventsTracker.onStart();
        startActivity(new Intent(this, SyncErrorDetailsActivity.class));
    }

    private void clearSearch(View view) {
        searchField.setText("");
    }

    private void onFabClicked(View view) {
        ((LandingPresenter) presenter).onCreateClicked(LandingActivity.this);
    }

    /**
     * Opening the filter manager needs a connection. When offline, the user gets an error dialog
     * and nothing is started.
     */
    private void onFilterClicked(View view) {
        eventsTracker.trackScreen(getTrackScreenName());
        boolean isConnected = DirectorApp.getInstance2().getNetworkManager().isConnected();
        if (isConnected) {
            startActivity(FilterManagerActivity.createIntent(isIssue(), getApplicationContext()));
        } else {
            displayErrorDialog(getString(R.string.error), getString(R.string.no_network), false);
        }
    }

    private void launchScanner(Intent intent) {
        // Request code 15 is matched in onActivityResult, which copies the "scanned_content" extra
        // into the search field.
        startActivityForResult(intent, 15);
    }

    private void onScanClicked(View view) {
        getCameraScanIntent(result -> launchScanner((Intent) result), customColorWrapper.secondaryAColor(), null);
    }

    /**
     * Shows the scan button only while the root view is taller than the main content by more than
     * 200dp, the gap an on-screen keyboard leaves. Example: at density 2.0 the threshold is 400px.
     * A root of 2000px and content of 1500px gives a gap of 500px, so the button shows. A gap of
     * 300px hides it.
     */
    private void updateScanVisibility(View main, TextView scanButton) {
        float dpHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                200, getResources().getDisplayMetrics());

        int heightDiff = main.getRootView().getHeight() - main.getHeight();
        if (heightDiff > dpHeight) {
            scanButton.setVisibility(View.VISIBLE);
        } else {
            scanButton.setVisibility(View.GONE);
        }
    }

    /**
     * Used on devices that have a hardware keyboard. A tap on the search field makes the scan
     * button visible and never hides it again.
     */
    private static void showView(TextView tvScan, View view) {
        tvScan.setVisibility(View.VISIBLE);
    }

    /**
     * Posts event category 11 with no payload. scheduleDelayedEvent runs it 6 s after a resume
     * that found the job manager paused.
     */
    private static void postDelayedEvent() {
        EventBus.getInstance().post(11, null);
    }

    /**
     * The caller's intent is reused when given and retargeted to the list activity. Extras from
     * pendingIntent are merged after job_id is set, so a job_id key among them replaces the one
     * put here. A shared text or stream goes on as the pending text or document that the job
     * screen reads.
     */
    private void openJobActivity(String jobId, Intent intent) {
        if (intent != null) {
            // Reusing the caller's intent keeps its data and flags. The deeplink extra lets the
            // list activity tell this case apart from a plain open.
            intent.setComponent(new ComponentName(this, ((LandingPresenter) presenter).getListActivityClass()));
            intent.putExtra("extra_is_deeplink_from_landing", true);
        } else {
            intent = new Intent(this, ((LandingPresenter) presenter).getListActivityClass());
        }
        intent.putExtra("job_id", jobId);

        if (pendingIntent != null) {
            if (pendingIntent.getAction() != null)
                intent.setAction(pendingIntent.getAction());
            if (pendingIntent.getType() != null)
                intent.setType(pendingIntent.getType());
            if (pendingIntent.getExtras() != null)
                intent.putExtras(pendingIntent.getExtras());
            intent.putExtra("extra_pending_text", pendingIntent.getStringExtra(Intent.EXTRA_TEXT));
            intent.putExtra("extra_pending_document", (Uri) pendingIntent.getParcelableExtra(Intent.EXTRA_STREAM));
            if (pendingIntent.getData() != null)
                pendingIntent.setData(intent.getData());
        }
        // Cleared whether or not it was used, so shared content reaches only the next job that is
        // opened.
        pendingIntent = null;

        // The job list activity's return with request code 1 is what resets openingJob in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * The load-notifications flag is reset on the intent so a redelivered intent does not refresh
     * again. On this branch the presenter sets bottom navigation up (showProgressBar).
     */
    private void handleNavigation(Intent intent) {
        if (intent.getBooleanExtra("extra_load_notifications", false) && presenter != null) {
            ((LandingPresenter) presenter).refreshFilterState();
            intent.putExtra("extra_load_notifications", false);
        } else {
            bottomNav.setup(getBottomNavIndex(), this, eventsTracker);
        }
    }

    private void scheduleDelayedEvent() {
        // A static method reference, so the delayed runnable captures no reference to this
        // activity.
        getHandler().postDelayed(LandingActivity::postDelayedEvent, 6000L);
    }

    /**
     * The membership dialog is tried only for notification launches (type > 0) whose access check
     * failed. accessible stays true when doWork threw before the check, for example when no job
     * was found, so those errors get the generic dialog.
     */
    private void handleOpenJobError(int notificationType, String issueId, boolean accessible, Throwable error) {
        if (notificationType > 0 && !accessible) {
            if (showMembershipDialogIfNeeded(notificationType, issueId)) return;
        }
        displayErrorDialog(error);
    }

    @Override
    public abstract String getTrackScreenName();

    /**
     * Switches to the "filter_active" tab and then passes the argument to openJobById as a job id.
     */
    @Override
    public void showTitle(String filterId) {
        filterPager.setCurrentItem(((LandingPresenter) presenter).indexOfFilter("filter_active"));
        openJobById(filterId);
    }

    @Override
    public void showOfflineMessage() {
        InfoDialogFragment.FACTORY.create(this).show(getSupportFragmentManager(), InfoDialogFragment.class.getName());
    }

    /**
     * Installs a fresh adapter so the pager rebuilds its fragments from the presenter's current
     * filters. The page comes from the saved page id first, then from the filterId argument.
     * Either one counts only when indexOfFilter gives a non-negative index; otherwise the pager's
     * default page stays.
     */
    @Override
    public void showErrorMessage(String filterId)   {
        pagerAdapter = new FilterPagerAdapter(getSupportFragmentManager());
        filterPager.setAdapter(pagerAdapter);
        String filter = null, searchQuery = null;

        int primaryFilterIndex = -1;
        if (savedState != null) { // restored after recreation
            filter = savedState.getString("arg_current_page_id");
            searchQuery = savedState.getString("arg_search_query");
            if (filter != null) {
                primaryFilterIndex = ((LandingPresenter) presenter).indexOfFilter(filter);
            }
            if (searchQuery != null) {
                // Setting the text fires SearchTextWatcher, so the restored query is applied to
                // the current list after the 500 ms debounce.
                searchField.setText(searchQuery);
            }
            // Nulled so restoration happens only on the first call after recreation.
            savedState = null;
        }

        if (primaryFilterIndex < 0 && AppUtils.isNotEmpty(filterId)) {
            primaryFilterIndex = ((LandingPresenter) presenter).indexOfFilter(filterId);
        }
        if (primaryFilterIndex >= 0) {
            filterPager.setCurrentItem(primaryFilterIndex);
        }
    }

    @Override
    public void showProgressBar() {
        bottomNav.setup(getBottomNavIndex(), this, eventsTracker);
    }

    @Override
    public void hideProgressBar() {
        fab.hide();
    }

    /**
     * true shows the add icon. false shows the start-issue icon only when the team has system
     * metadata enabled and the screen is not in issue mode. Any other case hides the button.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            fab.setImageResource(R.drawable.fab_add);
            fab.show();
        } else if (TeamInfoManager.getInstance().isSystemMetadataEnabled(AccountManager.getInstance().getTeamId()) && !isIssue()){
            fab.setImageResource(R.drawable.ic_start_issue);
            fab.show();
        } else {
            fab.hide();
        }
    }

    @Override
    public void forceRelogin(boolean sessionExpired) {
        super.forceRelogin(sessionExpired);
    }

    @Override
    public void showTeams(List choices, ChoiceAdapter.ChoiceListener listener) {
    }

    @Override
    public void openIssueList() {

    }

    @Override
    public void showEmptyState() {

    }

    public void showSearchProgress() {
        searchProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The spinner stays on while another debounced query is queued, so it does not flicker off
     * between keystrokes.
     */
    public void hideProgress() {
        if (!searchWatcher.hasPendingSearch()) {
            searchProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable t) {
        displayErrorDialog(t);
    }

    /**
     * Finds the offline dialog from showOfflineMessage by the same class-name tag and dismisses it
     * if it is showing.
     */
    @Override
    public void refreshTeams() {
        InfoDialogFragment infoDialogFragment = (InfoDialogFragment) getSupportFragmentManager().findFragmentByTag(InfoDialogFragment.class.getName());
        if (infoDialogFragment != null) {
            infoDialogFragment.dismiss();
        }
    }

    public void openJobById(String jobId) {
        // A type of -1 never takes the membership-dialog path, and a null intent makes
        // openJobActivity build a new one.
        openJob(jobId, -1, null, null);
    }

    public void openJob(final String jobId, final int notificationType, final String issueId, final Intent intent) {
        // An open already in progress wins; this request is dropped rather than queued.
        if (openingJob) return;

        ThreadPoolTaskExecutor.getInstance().execute(new TaskExecutor.MvpTask(this) {
            InternalJob job;
            private Trace2 trace;
            // Defaults to true so that failures before the access check are not reported as
            // membership errors.
            boolean accessible = true;

            @Override
            protected void onPreExecute2() {
                openingJob = true;
                startProgress(getString(R.string.please_wait));
            }

            @Override
            public void doWork() throws SystemException {
                // The trace starts here and is ended in onSuccess or onError.
                trace = Tracer.startTrace("OpenJobExec").withAttribute("jobId", jobId);
                job = ((LandingPresenter) presenter).findJob(jobId, false, AccountManager.getInstance().getUserId(), trace);
                if (job == null) {
                    // A job the presenter cannot find is reported as a permissions error, not as a
                    // missing job.
                    throw AppUtils.createException(ErrorCode.INSUFFICIENT_PERMISSIONS,
                            getString(R.string.error_incorrect_permissions));
                }
                accessible = ((LandingPresenter) presenter).isJobAccessible(job.getId());
                // Only notification launches (type > 0) fail on an inaccessible job. Other
                // launches open it anyway.
                if (notificationType > 0 && !accessible) {
                    throw AppUtils.createException(ErrorCode.INSUFFICIENT_PERMISSIONS,
                            getString(R.string.error_incorrect_permissions));
                }
            }

            @Override
            protected void onSuccess() {
                stopProgress();
                // doWork throws when job is null, so in practice this branch is decided by the
                // presenter being gone. In the else branch nothing is launched, so openingJob must
                // be reset here. The dialog shows only when the device is offline.
                if (job != null && presenter != null) {
                    ((LandingPresenter) presenter).trackListAction(isIssue(), jobId, !job.isCompleted(), JobUtils.isFlagSet(job));
                    openJobActivity(job.getId(), intent);
                } else {
                    if (!DirectorApp.getInstance2().getNetworkManager().isConnected()) {
                        displayErrorDialog(getString(android.R.string.dialog_alert_title), getString(R.string.unable_to_open_job),
                                false);
                    }
                    openingJob = false;
                }
                trace.end();
            }

            @Override
            protected void onError(Throwable t) {
                stopProgress();
                openingJob = false;
                logger.logErrorWithContext(t, LoggerContext.ofSpan(trace, true).withJobId(jobId));
                handleOpenJobError(notificationType, issueId, accessible, t);
                trace.end();
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

    @Override
    public void showDialog(String title, String message) {
        // dismissDialog here reloads or switches to the "filter_active" tab before the generic
        // dialog appears.
        dismissDialog();

        displayGenericDialog(title, message, null, false);
    }

    @Override
    public int getSelectedTabIndex() {
        return filterPager.getCurrentItem();
    }

    /**
     * A non-null extra is a job id. The session listener is notified, and the notification type (0
     * when absent, which skips the membership path) and source job id go to openJob. A null extra
     * only reloads the current list.
     */
    @Override
    public void startActivityWithExtra(Intent intent, String extra) {
        if (extra != null) {
            AccountSession session = (AccountSession) AccountManager.getInstance().getSession();
            if (session != null && session.sessionListener != null) {
                session.sessionListener.onStateChanged(true);
            }
            int notificationType = intent.getIntExtra("extra_notification_type", 0);
            String issueId = intent.getStringExtra("extra_source_job_id");
            openJob(extra, notificationType, issueId, intent);
        } else {
            if (pagerAdapter != null) {
                pagerAdapter.refreshCurrentFilter();
            }
        }
    }

    @Override
    public void reloadJobs() {
        if (pagerAdapter != null) {
            pagerAdapter.refreshCurrentFilter();
        }
    }

    public void refreshList(boolean restart) {
        ((LandingPresenter) presenter).onRefresh(restart);
    }

    @Override
    public void clearFilters() {
        // A one-button, non-cancelable confirmation dialog, shown under its class-name tag.
        ConfirmationDialog.newInstance(
                getString(R.string.unable_to_retrieve_job_alert_title),
                getString(R.string.unable_to_retrieve_job_alert_description),
                getString(R.string.ok_str), null, null, false, null)
                .show(getSupportFragmentManager(), ConfirmationDialog.class.getName());
    }

    /**
     * When already on the "filter_active" tab, its list is reloaded. Otherwise the pager switches
     * to that tab, which clears the search through the page listener.
     */
    @Override
    public void dismissDialog() {
        if (filterPager.getCurrentItem() == ((LandingPresenter) presenter).indexOfFilter("filter_active")) {
            if (pagerAdapter != null) {
                pagerAdapter.refreshCurrentFilter();
            }
        } else {
            filterPager.setCurrentItem(((LandingPresenter) presenter).indexOfFilter("filter_active"));
        }
    }

    @Override
    public void onRefresh() {
        ((LandingPresenter) presenter).refresh();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any return from the job list activity releases openingJob, whatever its result code.
        if (requestCode == 1) {
            openingJob = false;
        } else if (requestCode == 15 && resultCode == RESULT_OK && data != null) {
            String barcode = data.getStringExtra("scanned_content");
            searchField.setText(barcode);
            // If showErrorMessage has not yet consumed savedState, this keeps the restore from
            // replacing the barcode with the old saved query.
            if (savedState != null)  savedState.putString("arg_search_query", barcode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String[] requiredPermissions() {
        return permissionsHelper.getRequiredPermissions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view used by onNewIntent, handleNavigation and openJob must be found before
        // onNewIntent(getIntent()) below. Moving that call earlier would hit null fields.
        setContentView(R.layout.activity_job_landing);
        filterPager = (NoSwipeViewPager) findViewById(R.id.vp_filters);
        TabLayout tabs = (TabLayout) findViewById(R.id.tl_filters);

        tabs.setBackgroundColor(customColorWrapper.primaryBColor());
        tabs.setTabTextColors(customColorWrapper.secondaryCTransparentColor(), customColorWrapper.secondaryCColor());
        tabs.setSelectedTabIndicatorColor(customColorWrapper.secondaryCColor());

        pagerAdapter = new FilterPagerAdapter(getSupportFragmentManager());
        filterPager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(filterPager);
        // Kept for showErrorMessage, which restores the saved page and query once the presenter
        // calls it.
        savedState = savedInstanceState;
        filterPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Every page change is tracked with the filter's title and id. The search is then
                // cleared so a query does not carry over to another filter.
                eventsTracker.trackWarning(pagerAdapter.getPageTitle(i).toString(),
                        pagerAdapter.getFilterIdAt(i), getTrackScreenName());
                searchField.setText("");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        searchField = (EditText) findViewById(R.id.et_search);
        // Caps search input at 256 characters before the watcher ever sees it.
        InputFilter filter = new InputFilter.LengthFilter(256);
        searchField.setFilters(new InputFilter[]{filter});
        searchField.addTextChangedListener(searchWatcher);
        searchProgress = (ProgressBar) findViewById(R.id.pb_searching);
        clearSearchButton = (ImageView) findViewById(R.id.iv_clear_search);
        clearSearchButton.setOnClickListener(this::clearSearch);
        fab = (FloatingActionButton) findViewById(R.id.fab_create);
        fab.setBackgroundTintList(ColorStateList.valueOf(customColorWrapper.secondaryAColor()));
        fab.setOnClickListener(this::onFabClicked);
        syncStatusView = (SyncStatusView) findViewById(R.id.ssv_sync_status);
        // Registers the bar's text for status codes 2, 1 and 3. The error text includes the button
        // label, and tapping it runs syncStatusCallback.
        syncStatusView.setMessage(2, getString(R.string.sync_error_bar) + " "
                + getString(R.string.sync_error_bar_button));
        syncStatusView.setMessage(1, getString(R.string.job_syncing_bar));
        syncStatusView.setMessage(3, getString(R.string.job_list_sync_complete));
        syncStatusView.setSyncEvent(DirectorApp.getInstance2().getSignalingService());
        syncStatusView.setEventsTracker(eventsTracker);
        syncStatusView.setSyncStatusViewCallBack(syncStatusCallback);

        TextView filterText = (TextView) findViewById(R.id.tv_filter);
        filterText.setTextColor(customColorWrapper.secondaryAColor());
        filterText.setOnClickListener(this::onFilterClicked);
        bottomNav = (BottomNav) findViewById(R.id.bottom_navigation);
        // Routes the launch intent through the same handling as later intents: lockout, share,
        // deeplink, job open and navigation.
        onNewIntent(getIntent());
        onPostCreate();
        TextView tvScan = (TextView) findViewById(R.id.tv_scan_code);
        tvScan.setOnClickListener(this::onScanClicked);
        // Without a hardware keyboard, visibility is recomputed on every global layout pass. With
        // one, only a tap on the search field shows the button.
        if (getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
            View mainContent = findViewById(R.id.main_content);
            mainContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> updateScanVisibility(mainContent, tvScan));
        } else {
            searchField.setOnClickListener(view -> LandingActivity.showView(tvScan, view));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;

        // A lockout intent forces a new login and skips all other handling.
        boolean isLockout = intent.getBooleanExtra("isLockout", false);
        if (isLockout) {
            forceRelogin(AccountManager.getInstance().isInLockout());
            return;
        }

        // A send intent with a type and extras is held until the user picks a job. Any other
        // intent drops a previously held share.
        if (Intent.ACTION_SEND.equals(intent.getAction())
                && intent.getType() != null && intent.getExtras() != null) {
            ToastUtils.showToastDuration(getString(R.string.select_job_to_share), 0);
            pendingIntent = intent;
        } else {
            pendingIntent = null;
        }

        // Handling continues only while the presenter exists and hasIssueAccess() is false.
        // Otherwise the activity finishes.
        if (presenter != null && !((LandingPresenter) presenter).hasIssueAccess()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                ((LandingPresenter) presenter).handleDeeplink(intent);
            } else if (intent.hasExtra("job_id")
                    && !TextUtils.isEmpty(intent.getStringExtra("job_id"))) {
                String job_id = extractJobId(intent);
                startActivityWithExtra(intent, job_id);
            }

            // Runs for deeplinks, job opens and plain launches alike.
            handleNavigation(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((LandingPresenter) presenter).unregister();
        EventBus.getInstance().unsubscribeAll(this, 6, 10, 700);

        // Zero animation resources turn off the transition animation when leaving this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((LandingPresenter) presenter).register();

        NetworkManager.NetworkState networkState = NetworkManager.getInstance().getState();
        // The bar gets the current network state on each resume. onEvent updates it afterwards.
        syncStatusView.setNetworkState(networkState);

        EventBus.getInstance().subscribeAll(this, 6, 10, 700);

        DirectorApp.getInstance2().syncAccount(true, null, true);
        SignalClient.getInstance();
        JobManager jobManager = JobManager.getInstance();
        // A paused job manager is resumed here, and event 11 is posted 6 s later.
        if (jobManager.getPaused()) {
            jobManager.setPaused(false);
            scheduleDelayedEvent();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the filter id rather than the tab index, so showErrorMessage can find the page
        // again even if filter positions change.
        outState.putString("arg_current_page_id", ((LandingPresenter) presenter).getFilterId(getSelectedTabIndex()));
        outState.putString("arg_search_query", searchField.getText().toString());
    }

    @Override
    public void showTeamDetails(final InternalJob job) {
        // Confirming starts the on-demand job. Cancelling moves the pager to the
        // "filter_on_demand" tab.
        displayConfirmationDialog("", getString(R.string.start_job_confirmation, job.getTitle()),
                getString(R.string.start), getString(R.string.cancel_str), new NoOpDialogListener() {
                    @Override
                    public void onConfirm() {
                        ((LandingPresenter) presenter).startOnDemandJob(job, true);
                    }

                    @Override
                    public void cancel() {
                        filterPager.setCurrentItem(((LandingPresenter) presenter).indexOfFilter("filter_on_demand"));
                    }
                });
    }

    /**
     * Every subscribed event refreshes the sync bar's network state. Only category 6 with a
     * retryable result also asks the presenter to refresh.
     */
    @Override
    public void onEvent(int category, Object obj) {
        if (syncStatusView != null) {
            syncStatusView.setNetworkState(DirectorApp.getInstance2().getNetworkManager().getState());
        }

        if (category == 6 &&
                NetworkErrors.isRetryableResult(obj) && presenter != null) {
            ((LandingPresenter) presenter).refresh();
        }
    }

    /**
     * True only when a presenter exists and its count is positive.
     */
    public boolean isLoggedIn() {
        return presenter != null && ((LandingPresenter) presenter).getCount() > 0;
    }

    /**
     * The public no-argument constructor lets the framework recreate the dialog. The job id and
     * target class travel in the arguments bundle, which onCreateDialog reads, so they survive
     * recreation.
     */
    public static class MembershipErrorDialog extends androidx.fragment.app.DialogFragment {

        private String jobId;
        private Class targetActivity;

        public MembershipErrorDialog() {
        }

        private MembershipErrorDialog(String jobId, Class targetActivity) {
            Bundle args = new Bundle();
            args.putString("job_id", jobId);
            args.putSerializable("target_activity", targetActivity);
            setArguments(args);
        }

        private void onGoToJobChat(DialogInterface dialog, int which) {
            Intent intent = new Intent(getContext(), targetActivity);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity if it
            // is already in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("job_id", jobId);
            bundle.putString("extra_message_id", "NONE");
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            jobId = getArguments().getString("job_id");
            targetActivity = (Class) getArguments().getSerializable("target_activity");
            return new androidx.appcompat.app.AlertDialog.Builder(getContext())
                    .setTitle(R.string.membership_error)
                    .setMessage(R.string.membership_error_description)
                    .setPositiveButton(R.string.go_to_job_chat, this::onGoToJobChat)
                    .setNegativeButton(R.string.okay_str, null)
                    .create();
        }
    }

    /**
     * Builds one JobListFragment per presenter filter and reports zero pages while no presenter
     * exists. currentFragment is the primary page, and search and refresh requests go only to it.
     */
    private class FilterPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private JobListFragment currentFragment;

        private FilterPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return (presenter == null) ? 0 : ((LandingPresenter) presenter).getFilterCount();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return ((LandingPresenter) presenter).getFilterName(i);
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object object) {
            super.setPrimaryItem(viewGroup, i, object);
            JobListFragment fragmentAtPosition = (JobListFragment) object;
            // Only a change of primary page resets the new fragment's query to empty. Repeated
            // calls for the same page leave its search alone.
            if (currentFragment != fragmentAtPosition) {
                fragmentAtPosition.onSearchQueryChanged("");
                this.currentFragment = fragmentAtPosition;
            }
        }

        @Override
        public Fragment getItem(int i) {
            // Each fragment gets the filter id, filter type and issue mode through arguments,
            // which persist when the state adapter restores fragments.
            Fragment fragment = new JobListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("FILTER_ID", ((LandingPresenter) presenter).getFilterId(i));
            bundle.putSerializable("arg_filter_type", ((LandingPresenter) presenter).getFilterType(i));
            bundle.putBoolean("is_issue", ((LandingPresenter) presenter).isIssueMode());
            fragment.setArguments(bundle);
            return fragment;
        }

        public String getFilterIdAt(int i) {
            return ((LandingPresenter) presenter).getFilterId(i);
        }

        void applySearch(String query) {
            if (currentFragment != null) {
                currentFragment.onSearchQueryChanged(query);
            }
        }

        void refreshCurrentFilter() {
            if (currentFragment != null) {
                currentFragment.reloadList(false, false);
            }
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        Runnable pendingSearch;

        boolean hasPendingSearch() {
            return pendingSearch != null;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(final CharSequence text, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Cancelling the queued search means only the last query typed within 500 ms is
            // applied. Example: "a" posts a run; "b" 200 ms later cancels it and posts "ab", which
            // runs 700 ms after the first key.
            if (pendingSearch != null) {
                getHandler().removeCallbacks(pendingSearch);
            }
            final String query = editable.toString();
            if (TextUtils.isEmpty(query)) {
                clearSearchButton.setVisibility(View.GONE);
            } else {
                clearSearchButton.setVisibility(View.VISIBLE);
            }
            // debounce: only the latest query is applied
            pendingSearch = new Runnable() {
                @Override
                public void run() {
                    // A newer keystroke may have replaced pendingSearch, so the field is cleared
                    // only if it still holds this runnable. hasPendingSearch stays true for the
                    // newer search.
                    if (pendingSearch == this) {
                        pendingSearch = null;
                    }
                    pagerAdapter.applySearch(query);
                }
            };
            getHandler().postDelayed(pendingSearch, 500L);
        }
    }
}
