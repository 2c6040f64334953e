/*
 * Drives the landing screen's tab list and deep-link handling, while subclasses choose the job
 * type, activities, title and issue mode. refreshFilterList builds tabs on a background task:
 * special filters first, then the loader's entities. It swaps filterList only when the result
 * differs. On-demand filters load through FilterManager, with callbacks held in fields and passed
 * as weak references. Their results stamp per-user preferences and trigger another rebuild. A deep
 * link tries a local lookup, then a network download, and ends in openJobFromDeeplink, which
 * routes by job type.
 */
package com.wi.director.ui.landing;

import android.app.Activity;
import android.content.Intent;

import app.director.database.TypedEntity;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.dashboard.IssueCreateActivity;
import com.wi.director.ui.dashboard.JobCreateActivity;

import app.jobs.JobType;

import app.dialog.ChoiceAdapter;

import app.rpc.errors.CheckedFailure;

import api.error.SystemException;

import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.NotificationsManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.UserPreferences;

import app.util.JobUtils;
import app.util2.StringUtils;
import app.util.UIUtils;

import app.task.TaskExecutor;

import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import tracking.EventTracker;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subclasses supply getJobType, getActivityClass, getListActivityClass, getTitleResId and
 * isIssueMode, which steer tab building, creation and the complete tab's id and label.
 */
abstract class LandingPresenter extends TemplateListPresenter<LandingView2> {
    private final SdkLogger logger = new SdkLogger("LandingPresenter");

    /**
     * Current tabs as TypedEntity items, read by position through the getters below. It is
     * replaced as a whole only in refreshFilterList's onSuccess and never edited in place.
     */
    private List filterList = new ArrayList();
    /**
     * The special filters are created once, so each rebuild inserts the same instances and the
     * list comparison in refreshFilterList sees them as equal.
     */
    private ActiveFilter activeFilter = new ActiveFilter();
    private OnDemandFilter onDemandFilter = new OnDemandFilter();
    private TypedEntity plannedFilter = new PlannedFilter();

    /**
     * Kept in a field because the loader gets only a WeakReference to it, and the field keeps it
     * reachable while the presenter lives. It rebuilds the tabs only while the view is alive.
     */
    private FilterManager.ResultCallback refreshListener = new FilterManager.ResultCallback() {
        @Override
        public void onResult(String type, Long timestamp, String json) {
            if (view != null && view.isAlive()) {
                refreshFilterList();
            }
        }
    };

    /**
     * Pending refresh from scheduleFilterRefresh. Once set it is never cleared.
     */
    private Future refreshFuture;
    /**
     * Held so cancelDeeplinkDownload can stop the network download of a deep-linked job.
     */
    private Future deeplinkFuture;
    private final EventTracker tracker;
    private final FilterManager filterLoader;
    private final AccountManager accountManager;
    private final TeamInfoManager systemMetadata;
    private final NotificationsManager filterStore;

    protected final JobManager jobRepository;
    private UserPreferences filterPreferences;
    private final CompleteFilter completeFilter = new CompleteFilter();
    private final PreviewFilter previewFilter = new PreviewFilter();
    private TeamManager jobStore;
    private DatabaseManager database;

    public LandingPresenter(LandingView2 landingView,
            TaskExecutor taskRunner,
            FilterManager filterLoader,
            JobManager jobRepository,
            EventTracker tracker,
            NotificationsManager filterStore,
            AccountManager accountManager,
            TeamInfoManager systemMetadata,
            UserPreferences filterPreferences,
            DatabaseManager databaseManager,
            TeamManager jobStore
    ) {
        super(landingView, taskRunner);
        this.filterLoader = filterLoader;
        this.jobRepository = jobRepository;
        this.tracker = tracker;
        this.filterStore = filterStore;
        this.accountManager = accountManager;
        this.systemMetadata = systemMetadata;
        this.filterPreferences = filterPreferences;
        this.jobStore = jobStore;
        this.database = databaseManager;
    }

    /**
     * Handles each on-demand load result. It marks filter_on_demand as loaded for the active user,
     * stamps the check time and rebuilds the tabs. A non-empty filterId asks for another load for
     * that id, passing count as the timestamp, so loads chain until an empty id comes back.
     */
    private final FilterManager.ResultCallback filterListener = new FilterManager.ResultCallback() {
        @Override
        public void onResult(String filterId, Long count, String message) {
            filterPreferences.addLoadedFilter(accountManager.getActiveUserId(), "filter_on_demand");
            filterPreferences.setLastCheckedOnDemandJob(accountManager.getActiveUserId(), System.currentTimeMillis());
            refreshFilterList();

            if (StringUtils.isNotEmpty(filterId)) {
                loadFilterAt(filterId, count);
            }
        }
    };

    private void readFilterPreferences(
            final AtomicBoolean firstRun, final AtomicReference loadedFiltersRef
    ) {
        // Runs inside permitDiskOperations from register. Results go out through the holders
        // because the lambda cannot assign the caller's locals.
        firstRun.set(filterPreferences.isFirstTimeJobListSynced(accountManager.getActiveUserId()));
        Set loadedFilters = filterPreferences.getLoadedFilters(accountManager.getActiveUserId());
        loadedFiltersRef.set(loadedFilters);
    }

    // the on-demand jobs are checked again at most once an hour
    private boolean isFilterCacheExpired() {
        // Example: a check stamped at 0, as onRefresh sets it, is expired. A check 59 minutes ago
        // (3,540,000 ms) is not.
        return System.currentTimeMillis() - filterPreferences.getLastCheckedOnDemandJob(accountManager.getActiveUserId()) >= 3600000L;
    }

    private void loadFilterAt(String filterId, long timestamp) {
        // Loads one on-demand id without clearing the cache, using the caller's timestamp instead
        // of the stored last-update time.
        requestFilterLoad(filterId, false, false, filterListener, timestamp);
    }

    private void refreshAllFiltersFromStart() {
        // A null type with clearCache true reloads every on-demand filter from a zero timestamp.
        requestFilterLoad(null, true, false, filterListener, 0L);
    }

    /**
     * Common entry for on-demand loads. When checkLastUpdated is true, the active user's stored
     * last-update time is used and the timestamp argument is ignored. Only a WeakReference to the
     * listener is passed, so callers hand in listeners held by fields.
     */
    private void requestFilterLoad(String type, boolean clearCache, boolean checkLastUpdated, FilterManager.ResultCallback listener, long timestamp) {
        filterLoader.startFilterTask("filter_on_demand",
                type,
                new WeakReference(listener),
                "",
                clearCache,
                checkLastUpdated ? filterPreferences.getLastOnDemandJobUpdated(accountManager.getActiveUserId()) : timestamp);
    }

    /**
     * source must be a DirectorBaseFragmentActivity, since it is cast to one for tracking. With
     * items, system metadata on and not in issue mode, the user picks between creating from a
     * template and opening the issue list. With items otherwise, the activity opens directly. With
     * no items, only the issue list can open.
     */
    void onCreateClicked(final Activity source) {
        Class<? extends Activity> clazz = getActivityClass();
        final Intent intent = new Intent(source, clazz);
        if (hasItems()) {
            String teamId = AccountManager.getInstance().getTeamId();
            if(systemMetadata.isSystemMetadataEnabled(teamId) && !isIssueMode()){
                final String title = UIUtils.getString4(R.string.create_job);
                final String start_od_issue = UIUtils.getString4(R.string.start_od_issue);

                List adapterItems = new ArrayList();
                adapterItems.add(new ChoiceAdapter.ChoiceItem(title, R.drawable.ic_template));
                adapterItems.add(new ChoiceAdapter.ChoiceItem(start_od_issue, R.drawable.ic_issue));

                view.showTeams(adapterItems, new ChoiceAdapter.ChoiceListener() {
                    @Override
                    public void onChoiceSelected(String s) {
                        logger.logWarning("Selected: " + s);
                        // Choices are matched by label text: the item whose label equals the
                        // create_job string takes the create branch, and any other label opens the
                        // issue list.
                        if(s.equals(title)){
                            tracker.trackNavigation(((DirectorBaseFragmentActivity) source).getTrackScreenName());
                            view.startActivityWithTeamId(getItems(), intent, -1, getTitleResId(), null);
                        } else {
                            view.openIssueList();
                        }
                    }

                    @Override
                    public void onChoiceCancelled() {

                    }
                });
            }else {
                // Tracking differs by target class: job creation records navigation, issue
                // creation only logs the screen name, and any other class records nothing.
                if (clazz == JobCreateActivity.class) {
                    tracker.trackNavigation(((DirectorBaseFragmentActivity) source).getTrackScreenName());
                } else if(clazz == IssueCreateActivity.class) {
                    tracker.logDebug(((DirectorBaseFragmentActivity) source).getTrackScreenName());
                }
                view.startActivityWithTeamId(getItems(), intent, -1, getTitleResId(), null);
            }
        } else {
            openIssueStartIfEnabled();
        }
    }

    /**
     * Without system metadata nothing opens, so the progress bar is hidden instead.
     */
    private void openIssueStartIfEnabled() {
        String teamId = AccountManager.getInstance().getTeamId();
        if(systemMetadata.isSystemMetadataEnabled(teamId)) {
            view.openIssueList();
        }else{
            logger.logDebug("User has issue start button visible but system metadata is disabled");
            view.hideProgressBar();
        }
    }

    public boolean hasIssueAccess() {
        return accountManager.isDeviceLocked();
    }

    private boolean isCreateButtonVisible() {
        // The create button, and with it the planned tab, needs items and is never shown in issue
        // mode.
        return !isIssueMode() && hasItems();
    }

    private boolean isPreviewFilterVisible() {
        // The preview tab appears only outside issue mode and when the loader reports linked jobs.
        return !isIssueMode() && filterLoader.hasLinkedJobs();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside filterList, unlike getFilterId.
     */
    CharSequence getFilterName(int position) {
        return ((TypedEntity)filterList.get(position)).getName();
    }

    FilterType getFilterType(int position) {
        return ((TypedEntity)filterList.get(position)).getType();
    }

    int getFilterCount() {
        return filterList.size();
    }

    String getFilterId(int position) {
        // Returns null when position is at or past the end, for example a selected tab index left
        // over from a longer list. A negative position still throws.
        String id = null;
        if (position < filterList.size()){
            id = ((TypedEntity)filterList.get(position)).getId();
        }
        return id;
    }

    /**
     * Linear scan returning the first tab whose id equals filterId, or -1 when none does. A null
     * filterId never matches.
     */
    public int indexOfFilter(String filterId) {
        int idx = -1;
        for (int i = 0; i < filterList.size(); ++i) {
            if (((TypedEntity)filterList.get(i)).getId().equals(filterId)) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Clears the stored notifications globally, and for the active user when one is set, then
     * marks them not updated. The view reloads jobs only on success; errors are just logged.
     */
    public void loadFilter() {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            @Override
            protected void doWork() {
                filterStore.clear();
                String userId = accountManager.getActiveUserId();
                if (StringUtils.isNotEmpty(userId)) {
                    filterStore.clearForUser(userId);
                }
                filterStore.setUpdated(false);
            }

            @Override
            protected void onSuccess() {
                view.reloadJobs();
            }

            @Override
            protected void onError(Throwable error) {
                log.logError(error);
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

    protected abstract JobType getJobType();

    protected abstract Class getActivityClass();

    public abstract Class getListActivityClass();

    public InternalJob findJob(String jobId, boolean isJobID, String teamId, Trace2 trace) {
        return jobRepository.getOrCreateJob(jobId, isJobID, teamId, trace);
    }

    /**
     * The message goes only to the log. The user sees the dialog dismissed and the filters
     * cleared.
     */
    protected void showDeeplinkError(final String message) {
        logger.logDebug(message);
        view.dismissDialog();
        view.clearFilters();
    }

    /**
     * Requires a deep link, an allowed middle segment and a non-null team id. The job id is
     * preferred, with the uuid as fallback, and isJobIdPresent tells the repository which kind was
     * sent. The link's step, if any, goes on with the intent as extra_step_id.
     */
    public void handleDeeplink(Intent intent) {
        DeepLinkParser deepLinkParser = new DeepLinkParser(intent);
        String teamId = accountManager.getTeamId();
        if (deepLinkParser.isDeepLink() && isFilterAllowed(deepLinkParser.getMiddleSegment()) && teamId != null) {
            String jobId = deepLinkParser.getJobId();
            boolean isJobIdPresent = StringUtils.isNotEmpty(jobId);
            String idToUse = isJobIdPresent ? jobId : deepLinkParser.getJobUuid();
            intent.putExtra("extra_step_id", deepLinkParser.getBaseStepId());
            loadJobById(idToUse, teamId, isJobIdPresent, deepLinkParser.isBackAllowed(), intent);
        } else {
            showDeeplinkError("Invalid Deeplink");
        }
    }

    /**
     * A true requestFilters cancels a pending refresh before scheduling a new one. Outside issue
     * mode it also resets the on-demand check time to 0, so a later rebuild with no on-demand jobs
     * treats the cache as expired.
     */
    public void onRefresh(boolean requestFilters) {
        scheduleFilterRefresh(requestFilters);
        refreshFilterList();
        if (!(isIssueMode()) && requestFilters) {
            filterPreferences.setLastCheckedOnDemandJob(accountManager.getActiveUserId(), 0L);
        }
    }

    /**
     * Starts an instant job on the network pool. The name returned by the repository decides the
     * outcome: a non-empty name is shown as the title, while a refused start or an empty name
     * shows the cannot-start dialog. The span ends on every outcome.
     */
    protected void startOnDemandJob(final InternalJob job, final boolean checkToSaveFiles) {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            // derived state used in onSuccess
            String jobName = null;
            private Trace2 trace = null;

            @Override
            protected void doWork() throws CheckedFailure, SystemException {
                // trace stays null until doWork runs, which is why endTrace checks for null.
                trace = Tracer.startSpan("StartOdJob");
                final String id = job.getId();
                tracker.setOption(id, checkToSaveFiles, JobUtils.isFlagSet(job));
                // When the start is refused, jobName stays null, and onSuccess treats that as a
                // failed start.
                if (jobRepository.canStartInstantJob(id)) {
                    jobName = jobRepository.startInstantJob(id, trace);
                }
            }

            @Override
            protected void onSuccess() {
                if (StringUtils.isNotEmpty(jobName)) {
                    view.showTitle(jobName);
                } else {
                    log.logWarnWithContext("User cannot start On Demand job",
                            LoggerContext.ofSpan(trace, true));
                    view.showDialog(view.getString(R.string.error), view.getString(R.string.ondemand_cannot_start));
                }
                endTrace(trace);
            }

            @Override
            protected void onError(Throwable error) {
                log.logError(error);
                view.showDialog(view.getString(R.string.error), view.getString(R.string.ondemand_cannot_start));
                endTrace(trace);
            }


        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    protected boolean isFilterAllowed(String filter) {
        // Checks the deep link's middle segment against the active team through jobStore, using
        // the current database session.
        return jobStore.validateSubDomain(database.getSession(), filter, systemMetadata.getActiveTeamId());
    }

    /**
     * action chooses the tracker call. isCurrent is passed only on the consent path.
     */
    public void trackListAction(boolean action, String title, boolean manual, boolean isCurrent) {
        if (action) {
            tracker.logWithFlag(title, manual, view.getTrackScreenName());
        } else {
            tracker.trackConsent(title, manual, view.getTrackScreenName(), isCurrent);
        }
    }

    public abstract boolean isIssueMode();

    /**
     * First deep-link step: looks the job up locally on the user pool. A missing job or any lookup
     * error falls through to downloadDeeplinkJob.
     */
    private void loadJobById(final String idToUse, final String teamId, final boolean isJobIdPresent, final boolean isBackAllowed, final Intent intent) {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            // The span starts when the task is built and ends in beforeDeliver, so it covers the
            // local lookup and not the download that may follow.
            private final Trace2 trace = Tracer.startSpan("jobId");
            private InternalJob job;

            @Override
            protected void beforeDeliver() {
                super.beforeDeliver();
                endTrace(trace);
            }

            @Override
            protected void doWork() {
                job = jobRepository.findJob(idToUse, isJobIdPresent, teamId);
            }

            @Override
            protected void onSuccess() {
                if (job != null) {
                    openJobFromDeeplink(job, isBackAllowed, intent);
                } else {
                    // otherwise download job in background and open when found
                    downloadDeeplinkJob(idToUse, teamId, isJobIdPresent, isBackAllowed, intent);
                }
            }

            @Override
            protected void onError(Throwable error) {
                log.logError(error);
                downloadDeeplinkJob(idToUse, teamId, isJobIdPresent, isBackAllowed, intent);
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

    /**
     * Second deep-link step: shows the offline message, then fetches the job over the network. Its
     * Future is kept for cancelDeeplinkDownload. Both outcomes refresh teams, and a null job on
     * success is handled by openJobFromDeeplink.
     */
    private void downloadDeeplinkJob(final String jobId, final String teamId, final boolean isJobIdPresent, final boolean isBackAllowed, final Intent intent) {
        deeplinkFuture = taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            private InternalJob job;
            private final Trace2 trace = Tracer.startSpan("DeeplinkJobDownload");

            @Override
            protected void doWork() throws ConnectException, SystemException {
                job = jobRepository.fetchJobById(jobId, isJobIdPresent, teamId, trace);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                view.showOfflineMessage();
            }

            @Override
            protected void onSuccess() {
                view.refreshTeams();
                openJobFromDeeplink(job, isBackAllowed, intent);
            }

            @Override
            protected void onError(Throwable error) {
                view.refreshTeams();
                // An error without a message gets a fixed text, so the logged message is never
                // null.
                String message = error.getMessage() != null ? error.getMessage() : "Error on downloading job from deeplink.";
                showDeeplinkError(message);
            }

            @Override
            protected void beforeDeliver() {
                super.beforeDeliver();
                endTrace(trace);
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

    /**
     * Routes a found job by type. The template check runs first, so an ad-hoc job missing
     * templates gets the error dialog even when back is not allowed. Other ad-hoc jobs start at
     * once when back is not allowed and show details otherwise. Normal jobs open by id, and any
     * other type is a deep-link error.
     */
    protected void openJobFromDeeplink(InternalJob job, boolean isBackAllowed, Intent intent) {
        // A null job, such as a download that returned nothing, ends as a deep-link error.
        if (!StringUtils.isNotNull(job)) {
            showDeeplinkError("Empty job from deeplink");
            return;
        }
        JobType jobType = job.getLocation();
        if (jobType == JobType.AdHoc && !jobRepository.areAllTemplatesAvailable(job)) {
            view.showDialog(
                    view.getString(R.string.error),
                    view.getString(R.string.ondemand_cannot_start));
        } else if (jobType == JobType.AdHoc && !isBackAllowed) {
            startOnDemandJob(job, false);
        } else if (jobType == JobType.AdHoc) {
            view.showTeamDetails(job);
        } else if (jobType == JobType.Normal) {
            tracker.setCacheEnabled(job.getId(), JobUtils.isFlagSet(job));

            view.dismissDialog();
            // The intent still carries the extra_step_id set in handleDeeplink.
            view.startActivityWithExtra(intent, job.getId());
        } else {
            showDeeplinkError("Invalid JobType: " + jobType);
        }
    }

    public boolean isJobAccessible(String jobUuid) {
        return jobRepository.isUserActiveOnJob(jobUuid, accountManager.getActiveUserId());
    }

    /**
     * Cancels with interruption. The dialog is dismissed whenever the future exists and is not
     * already cancelled, even if the download had already finished.
     */
    public void cancelDeeplinkDownload() {
        if (deeplinkFuture != null && !deeplinkFuture.isCancelled()) {
            deeplinkFuture.cancel(true);
            view.dismissDialog();
        }
    }

    /**
     * With cancel true, a pending refresh is cancelled without interrupting and replaced. With
     * cancel false, an existing one is kept. Because refreshFuture is never reset, only the first
     * false call starts a refresh; register followed by refresh starts just one.
     */
    protected void scheduleFilterRefresh(boolean cancel) {
        if (refreshFuture != null) {
            if (!cancel) {
                return;
            }
            refreshFuture.cancel(false);
        }

        // The loader gets a weak reference; refreshListener stays reachable through its field.
        refreshFuture = filterLoader.refreshAsync(new WeakReference(this.refreshListener));
    }

    @Override
    protected void onDataLoaded() {
        // Skips all work when no view is attached. setRefreshing follows hasItems, and the tabs
        // are rebuilt because the planned tab depends on hasItems too.
        if (view != null) {
            view.showEmptyState();
            view.setRefreshing(hasItems());

            refreshFilterList();
        }
    }

    protected abstract int getTitleResId();

    /**
     * Null-safe, so tasks can end spans that were never started.
     */
    protected void endTrace(Trace2 trace) {
        if (trace != null) {
            trace.end();
        }
    }

    /** After sign-in, PIN setup or unlock: the filter list is refreshed and bottom navigation set up. */
    protected void refreshFilterState() {
        refreshFilterList();
        view.showProgressBar();
    }

    /**
     * Tab order is active, then on-demand, planned, complete and preview when they apply, then the
     * loader's entities for getJobType. Example outside issue mode with on-demand jobs, items and
     * linked jobs: active 0, on-demand 1, planned 2, complete 3, preview 4. In issue mode only
     * active and complete come before the entities.
     */
    protected void refreshFilterList() {
        // calculate the difference asynchronously and only update
        // the view if there are differences
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            List items;

            @Override
            protected void doWork() {
                // Copying the loader's result keeps the inserts below out of the collection it
                // returned.
                items = new ArrayList(filterLoader.findJobsByType(getJobType()));

                //add the special filters
                items.add(0, activeFilter);

                // offset is the next free slot after the special tabs inserted so far.
                int offset = 1;
                if (!isIssueMode() && systemMetadata.isInstantJobsEnabled()) {
                    if (filterLoader.hasOnDemandJobs()) {
                        items.add(1, onDemandFilter);
                        offset = 2;
                    } else {
                        // With no on-demand jobs and a check older than an hour, this background
                        // task requests a full reload. Its listener rebuilds the tabs again when
                        // results arrive.
                        if (isFilterCacheExpired()) {
                            refreshAllFiltersFromStart();
                        }
                    }
                }

                if (isCreateButtonVisible()) {
                    items.add(offset++, plannedFilter);
                }

                items.add(offset++, completeFilter);

                if (isPreviewFilterVisible()) {
                    items.add(offset++, previewFilter);
                }
            }

            @Override
            protected void onSuccess() {
                // List equality is element-wise, so an unchanged rebuild leaves the view alone.
                if (items == null) {
                    log.logDebug("filterList is null");
                } else if (!items.equals(filterList)) {
                    // The selected tab's id is read from the old list before the swap, since
                    // positions may shift in the new one.
                    String currentItemId = getFilterId(view.getSelectedTabIndex());
                    filterList = items;

                    view.showErrorMessage(currentItemId);
                }
            }

            @Override
            protected void onError(Throwable error) {
                log.logError(error);
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * Fixed id and type. The name is read from app resources on each call, not cached.
     */
    private class ActiveFilter implements TypedEntity {
        @Override
        public String getId() {
            return "filter_active";
        }

        @Override
        public String getName() {
            return DirectorApp.getInstance2().getString(R.string.active);
        }

        @Override
        public FilterType getType() {
            return FilterType.ACTIVE;
        }
    }

    /**
     * Present only when the loader has on-demand jobs outside issue mode. Its id is the key stored
     * in the loaded-filters preference.
     */
    private class OnDemandFilter implements TypedEntity {
        @Override
        public String getId() {
            return "filter_on_demand";
        }

        @Override
        public String getName() {
            return DirectorApp.getInstance2().getString(R.string.tab_ondemand);
        }

        @Override
        public FilterType getType() {
            return FilterType.ON_DEMAND;
        }
    }

    /**
     * Unlike the active and on-demand tabs, its name comes from the view, so getName needs a view
     * at call time.
     */
    private class PlannedFilter implements TypedEntity{

        @Override
        public String getId() {
            return "filter_planned";
        }

        @Override
        public String getName() {
            return view.getString(R.string.tab_planned);
        }

        @Override
        public FilterType getType() {
            return FilterType.PLANNED;
        }
    }

    /**
     * Id and label follow issue mode at call time: filter_complete_issue with the resolved label
     * in issue mode, otherwise filter_complete_job with the completed label.
     */
    private class CompleteFilter implements TypedEntity {

        @Override
        public String getId() {
            return LandingPresenter.this.isIssueMode() ? "filter_complete_issue" : "filter_complete_job";
        }

        @Override
        public String getName() {
            return LandingPresenter.this.isIssueMode() ? view.getString(R.string.tab_resolved) : view.getString(R.string.completed);
        }

        @Override
        public FilterType getType() {
            return FilterType.COMPLETE;
        }
    }

    /**
     * Fixed preview tab whose name comes from the view's resources.
     */
    private class PreviewFilter implements TypedEntity {

        @Override
        public String getId() {
            return "filter_preview";
        }

        @Override
        public String getName() {
            return view.getString(R.string.preview);
        }

        @Override
        public FilterType getType() {
            return FilterType.PREVIEW;
        }
    }

    /**
     * Schedules a filter refresh without replacing a pending one. It starts a sync when the active
     * user's first-time flag is set, and reloads on-demand filters from their stored last-update
     * time if they were loaded before.
     */
    @Override
    protected void refresh() {
        super.refresh();
        scheduleFilterRefresh(false);
        if (filterPreferences.isFirstTimeJobListSynced(accountManager.getActiveUserId())) {
            jobRepository.startSyncAsync(true, "LandingNetworkAvailable");
        }

        Set loadedFilters = filterPreferences.getLoadedFilters(accountManager.getActiveUserId());
        if (loadedFilters.contains("filter_on_demand")) {
            requestFilterLoad(null, false, true, filterListener, 0L);
        }
    }

    /**
     * Runs the same start-up steps as refresh, but reads the preferences through
     * permitDiskOperations.
     */
    @Override
    public void register() {
        super.register();

        scheduleFilterRefresh(false);

        final AtomicBoolean firstRun = new AtomicBoolean();
        final AtomicReference loadedFiltersRef = new AtomicReference();

        // the preferences are read from disk
        view.permitDiskOperations(() -> readFilterPreferences(firstRun, loadedFiltersRef), true);

        // The holders are read right after that call, so this relies on the lambda having run by
        // then. Otherwise loadedFiltersRef would be null and contains below would throw.
        if (firstRun.get()) {
            jobRepository.startSyncAsync(true, "FirstRun");
        }

        Set loadedFilters = (Set) loadedFiltersRef.get();
        if (loadedFilters.contains("filter_on_demand")) {
            requestFilterLoad(null, false, true, filterListener, 0L);
        }
    }


}
