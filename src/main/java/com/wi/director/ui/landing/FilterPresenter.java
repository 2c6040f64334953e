/*
 * Presents a filtered, paged list of jobs. It resolves the current filter, reads the matching jobs
 * through the FilterManager in background tasks, and turns them into rows with optional day or
 * type headers. It also starts FilterManager page requests, whose results come back through a
 * callback that redraws the list. Event-bus subscriptions, added in onStart and dropped in
 * onPause, trigger reloads as well. items, savedFilter, pendingSave and nextPageToken are shared
 * state that task callbacks read and rewrite. Single-job actions such as starting an on-demand
 * job, archiving, opening and validating run as executor tasks that report to the view.
 */
package com.wi.director.ui.landing;

import android.text.TextUtils;

import event.bus.EventPublisher;
import event.bus.EventSubscriber;

import app.director.database.BookRecord;
import app.director.database.JobSummary;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.ExecutionDataSpec;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.dao.generated.PAFilter;
import com.wi.director.persistence.JobSync;
import com.wi.director.ui.dashboard.IssueCreateActivity;
import com.wi.director.ui.dashboard.JobCreateActivity;

import app.jobs.JobOrder;
import app.jobs.JobType;
import app.jobs.SortField;

import logger.Cleaner;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.ReferenceUtils;
import app.util2.StringUtils;
import app.util.TaskStatusUtils;
import app.util.TimeFormatter;

import app.jobs2.FilterManager;
import app.jobs2.FilterManager.ResultCallback;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserPreferences;

import sync.SyncItem.SyncErrorCode;
import sync.SyncingStateManager;

import app.task.TaskExecutor;
import app.task.TaskExecutor.ExecutorPool;
import app.task.TaskExecutor.MvpTask;
import app.task.TaskExecutor.Priority;
import app.task.TaskExecutor.ProgressMvpTask;
import app.task.TaskExecutor.Task;

import ui.AbacManager;

import abac.Action;
import abac.EntityType;

import mvp.BasePresenter;
import mvp.BaseView;
import mvp.ProgressErrorView;

import app.rpc.errors.CheckedFailure;

import api.error.SystemException;

public class FilterPresenter extends BasePresenter implements EventSubscriber {

    protected SdkLogger log = new SdkLogger("FilterPresenter");
    /**
     * Set when a next-page request is sent and cleared in onPageLoaded, so loadNextPage never
     * sends a second request while one is outstanding.
     */
    boolean loadingNextPage;
    /**
     * searchQuery goes with every page request and is compared with the query a result came back
     * for; nextPageToken is null for the first page and otherwise holds the token from the last
     * result.
     */
    String searchQuery, nextPageToken;
    /**
     * Rows shown by the view, in display order: JobItem, HeaderItem and PlaceholderItem objects.
     * showItems replaces the whole list, so a position found earlier must be looked up again
     * before use.
     */
    protected List items = new ArrayList<>();
    protected boolean issueMode;

    /**
     * Counts keyed by filter name; getFilterCount returns 0 for a name that was never set.
     */
    private final Map filterCounts = new HashMap<>();
    /**
     * Record of the current custom filter. While it is null, persistFilter starts no page request
     * and fetchJobs returns an empty list.
     */
    private PAFilter savedFilter;
    /**
     * Holds isFilterValid from the last load; updateJobItem removes rows of jobs that have a
     * parent only while this is true.
     */
    private boolean hasFilter = false;
    private String filterName;
    /**
     * True when the current filter is missing from the active user's loaded-filter list. While
     * true, fetchJobs returns placeholders; the first page result clears it and records the
     * filter.
     */
    private boolean pendingSave;
    /**
     * Hash of the last loaded filter record; when it changes, the next page request is forced.
     */
    private int lastHashCode;
    /**
     * Together with pendingSave, initialized and lastForceRefresh let loadFilter skip a repeated
     * load of a filter that is still waiting for its first result.
     */
    private boolean initialized = false;
    /**
     * Stops startOnDemandJob from starting a second job while one is being started.
     */
    protected AtomicBoolean onDemandStarting = new AtomicBoolean();
    /**
     * Set when a new search starts and cleared when a result for the current query arrives; while
     * set, an empty list keeps the progress row instead of the empty message.
     */
    protected AtomicBoolean showProgress = new AtomicBoolean();
    /**
     * Last list-loading task, cancelled by loadJobs when a newer load starts.
     */
    private Future loadFuture;
    /**
     * Time in milliseconds of the last refresh that counted as forced; see refreshThrottled.
     */
    private long lastRefreshTime;
    private boolean lastForceRefresh;
    /**
     * Receives page results from FilterManager.startTask. The manager gets it only through
     * listenerRef, so this field keeps it strongly reachable for as long as the presenter lives.
     */
    private final ResultCallback listener = new ResultCallback() {
        @Override
        public void onResult(String nextPageToken, Long size, String rawQuery) {
            // The first result for a newly shown filter records it as loaded, so later loads stop
            // showing placeholders.
            savePendingChanges();

            if (view != null && ((LoginSwitchView) view).isAlive()) {
                onPageLoaded(nextPageToken);
            }

            // A result for an older query leaves progress on, because the newer search has not
            // answered yet.
            if (StringUtils.areEqual(rawQuery, searchQuery)) {
                showProgress.set(false);
            }
        }
    };
    private final EventPublisher eventBus;
    protected WeakReference listenerRef = new WeakReference<>(listener);
    protected final JobManager jobRepository;
    protected TaskExecutor taskExecutor;
    protected final FilterManager filterStore;
    SyncingStateManager viewState;
    protected UserPreferences preferencesStore;
    protected AccountManager accountManager;
    protected TeamInfoManager featureChecker;
    protected AbacManager permissionChecker;


    public FilterPresenter(LoginSwitchView view,
                           JobManager jobRepo,
                           TaskExecutor executor,
                           FilterManager filterStore,
                           SyncingStateManager viewState,
                           UserPreferences preferences,
                           AccountManager accountProvider,
                           TeamInfoManager featureChecker,
                           AbacManager abac,
                           EventPublisher eventBus) {
        super(view);

        this.jobRepository = jobRepo;
        this.taskExecutor = executor;
        this.filterStore = filterStore;
        this.viewState = viewState;
        this.preferencesStore = preferences;
        this.accountManager = accountProvider;
        this.featureChecker = featureChecker;
        this.permissionChecker = abac;
        this.eventBus = eventBus;
    }

    /**
     * Walks the jobs in order and puts a header before a job whenever the factory for the filter's
     * sort field returns one. Without a factory, only job rows are made; an empty list gives no
     * rows. Example: three date-sorted jobs on two days give header, job, job, header, job.
     */
    private List buildItems(List jobs) {
        final List items = new ArrayList<>();

        if (StringUtils.hasItems(jobs)) {
            HeaderFactory headerFactory = createHeaderFactory();
            for (JobSummary job : (List<JobSummary>) jobs) {
                if (headerFactory != null) {
                    HeaderItem header = headerFactory.createHeader(job);
                    if (header != null) {
                        items.add(header);
                    }
                }

                items.add(createItem(job));
            }
        }

        return items;
    }

    protected void startOnDemandJob(final String id) {
        // Returns at once when a start is already running; onError and onFinished clear the flag
        // again.
        if (!onDemandStarting.compareAndSet(false, true)) {
            return;
        }

        log.logWarning("Starting-on demand job " + id);
        ((LoginSwitchView) view).startProgress();
        taskExecutor.executeTask(new MvpTask((LoginSwitchView) view) {
            Trace2 trace = null;
            String newJobId = null;
            boolean started;
            String offlineMessage;

            @Override
            protected void doWork() throws CheckedFailure, SystemException {
                // When canStartInstantJob is false, started stays false and onSuccess shows the
                // generic cannot-start alert.
                trace = Tracer.start("StartOdJob");
                if (jobRepository.canStartInstantJob(id)) {
                    started = true;
                    try {
                        newJobId = jobRepository.startInstantJob(id, trace);
                    } catch (Throwable t) {
                        // A failure whose message equals the offline string becomes that alert
                        // text. Any other failure is rethrown and reaches onError instead of
                        // onSuccess.
                        started = false;
                        if (DirectorApp.getInstance2().getString(R.string.ref_ondemand_offline_not_available).equals(t.getMessage())) {
                            offlineMessage = DirectorApp.getInstance2().getString(R.string.ref_ondemand_offline_not_available);
                        } else {
                            throw t;
                        }
                    }
                }
            }

            @Override
            protected void onSuccess() {
                ((LoginSwitchView) view).stopProgress();
                showResult(started, newJobId, offlineMessage);
                Cleaner.release(trace);
            }

            @Override
            protected void onError(Throwable error) {
                ((LoginSwitchView) view).stopProgress();
                onDemandStarting.set(false);
                ((LoginSwitchView) view).showError(error);
                Cleaner.release(trace);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                onDemandStarting.set(false);
            }

            // A successful start shows the new id only when one came back. A failed start shows
            // the offline reason or, when there is none, the default cannot-start message.
            private void showResult(boolean started, String newJobId, String reason) {
                if (started) {
                    if (!TextUtils.isEmpty(newJobId)) {
                        ((LoginSwitchView) view).showEmail(newJobId);
                    }
                } else {
                    reason = TextUtils.isEmpty(reason) ? DirectorApp.getInstance2().getString(R.string.ondemand_cannot_start_msg) : reason;
                    ((LoginSwitchView) view).showAlert(DirectorApp.getInstance2().getString(R.string.ondemand_cannot_start), reason);
                }
            }
        }, ExecutorPool.USER, Priority.ULTRA);
    }

    public void onStart() {
        registerEvents();
    }

    public void reloadList(boolean resetPageToken, boolean fromDb) {
        // Dropping the token makes the next page request start again from the first page.
        if (resetPageToken) {
            nextPageToken = null;
        }

        loadFilter(fromDb);
    }

    public void refreshWithOptions(boolean resetPageToken, boolean fromDb, boolean forceRefresh) {
        // Only a forced refresh runs the onBeforeRefresh hook before reloading.
        if (forceRefresh) {
            onBeforeRefresh();
        }

        reloadList(resetPageToken, fromDb);
    }

    protected void onBeforeRefresh() {
    }

    public void refreshThrottled(final boolean resetPageToken, final boolean fromDb) {
        // A full reset read from the store also clears JobSync retries.
        if (resetPageToken && fromDb) {
            JobSync.clearRetries();
        }

        long now = System.currentTimeMillis();
        // A refresh is forced only when at least 10 seconds passed since the last forced one.
        // Example: forced at 0 ms, a call at 4000 ms is not forced and keeps the time; a call at
        // 12000 ms is forced and stores 12000.
        boolean forceRefresh = now - lastRefreshTime >= 10000;

        if (forceRefresh) {
            lastRefreshTime = now;
        }

        refreshWithOptions(resetPageToken, fromDb, forceRefresh);
    }

    public void loadFilter(boolean fromDb) {
        String filter = getFilterName();
        // Read before checkPendingChanges rewrites pendingSave, so the skip below is based on the
        // state from the previous load.
        boolean forceLoad = isPendingChanges();

        checkPendingChanges(filter);
        // A filter still waiting for its first result is not reloaded with the same fromDb again;
        // that result's callback reloads the list through onPageLoaded.
        if (forceLoad && initialized && lastForceRefresh == fromDb) {
            return;
        }

        initialized = true;
        lastForceRefresh = fromDb;

        // A custom filter's record is read in the background before listing. Other filters list at
        // once with whatever savedFilter already holds.
        if (filterStore.isCustomFilter(filter)) {
            final boolean forcePersist = fromDb;
            taskExecutor.executeDefault(new MvpTask((LoginSwitchView) view) {
                PAFilter filterRecord;

                @Override
                protected void doWork() {
                    filterRecord = filterStore.findJobById(filter);
                }

                @Override
                protected void onSuccess() {
                    // Without a record, the list and savedFilter are left as they were.
                    if (filterRecord == null) {
                        return;
                    }

                    int hashCode = filterRecord.hashCode();
                    savedFilter = filterRecord;
                    loadJobs();
                    // The page request is forced when the record changed since the last load or
                    // when the caller asked to load from the store.
                    persistFilter(false, hashCode != lastHashCode || forcePersist);
                    lastHashCode = hashCode;
                    hasFilter = isFilterValid();
                }

                @Override
                protected void onError(Throwable error) {
                    log.logException(error);
                }
            });

        } else {
            hasFilter = isFilterValid();
            loadJobs();
            persistFilter(false, fromDb);
        }
    }

    protected boolean isFilterValid() {
        return !TaskStatusUtils.isDone(savedFilter);
    }

    public void loadJobs() {
        // cancel(false) drops a load that has not started yet but does not interrupt one that is
        // already running.
        if (loadFuture != null) {
            loadFuture.cancel(false);
        }

        // During a new search, the progress row is shown at getEmptyPosition while the list
        // reloads.
        if (showProgress.get()) {
            ((LoginSwitchView) view).setProgress(getEmptyPosition(), R.string.please_wait);
        }

        loadFuture = taskExecutor.executeTask(new MvpTask((LoginSwitchView) view) {
            private List loaded;

            @Override
            protected void doWork() {
                List jobs = fetchJobs();

                log.logWarning("Filter " + filterName + " has " + jobs.size() + " jobs");
                // An empty result still produces a fresh empty list, so onSuccess clears the rows
                // shown before.
                if (StringUtils.hasItems(jobs)) {
                    loaded = FilterPresenter.this.buildItems(jobs);
                } else {
                    loaded = new ArrayList();
                }
            }

            @Override
            protected void onSuccess() {
                showItems(loaded);
                ((LoginSwitchView) view).showEmptyMessage();
            }

            @Override
            protected void onError(Throwable error) {
                log.logError("Error loading filter: " + filterName, error);
            }
        }, ExecutorPool.USER, Priority.HIGH);
    }

    /**
     * Default behavior, subclasses may override this method to search jobs differently
     */
    protected List fetchJobs() {
        List result;

        // A filter not yet loaded for this user shows placeholders; with no filter record the list
        // is empty; otherwise jobs come sorted by the filter's first order.
        if (isPendingChanges()) {
            return placeholderItems();

        } else if (savedFilter == null) {
            result = new ArrayList<>();

        } else {
            result = filterStore.findSortedJobs(
                    getFilterName(), sortOrderFor(savedFilter.parseConditions())
            );
        }

        return result;
    }

    /**
     * Only the first order counts. An empty list, or a field not listed below, falls back to
     * StartedAt with false; TITLE, LOOKUP_ID and JOB_TYPE pass true, and the date fields pass
     * false.
     */
    private FilterManager.SortOrder sortOrderFor(List orders) {
        if (StringUtils.isEmpty(orders)) {
            return new FilterManager.SortOrder(InternalJobDao.Properties.StartedAt, false);

        } else {
            JobOrder order = (JobOrder) orders.get(0);
            FilterManager.SortOrder result;

            switch (order.getField()) {
                case LAST_MODIFIED_AT:
                    result = new FilterManager.SortOrder(InternalJobDao.Properties.LastMessageTimestamp, false);
                    break;
                case CREATED_AT:
                    result = new FilterManager.SortOrder(InternalJobDao.Properties.CreatedAt, false);
                    break;
                case PLANNED_START_AT:
                    result = new FilterManager.SortOrder(InternalJobDao.Properties.PlannedStartedAt, false);
                    break;
                case COMPLETED_AT:
                    result = new FilterManager.SortOrder(InternalJobDao.Properties.CompletedAt, false);
                    break;
                case TITLE:
                    result = new FilterManager.SortOrder(InternalJobDao.Properties.Title, true);
                    break;
                case LOOKUP_ID:
                    result = new FilterManager.SortOrder(InternalJobDao.Properties.LookupIdNumber, true);
                    break;
                case JOB_TYPE:
                    result = new FilterManager.SortOrder(InternalJobDao.Properties.JobType, true);
                    break;
                default:
                    result = new FilterManager.SortOrder(InternalJobDao.Properties.StartedAt, false);
                    break;
            }

            return result;
        }
    }

    /**
     * Makes ten NullJob entries. createItem turns each into a PlaceholderItem, and neither header
     * factory adds a header for them, since their times are 0 and their location is null.
     */
    protected List placeholderItems() {
        log.logIfEnabled("Perf: " + getClass().getSimpleName() + ": Show job list placeholder for filter ", null, 16);

        List placeholders = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            placeholders.add(new NullJob());
        }

        return placeholders;
    }

    void loadNextPage() {
        // Runs only when a token is left and no page request is outstanding.
        if (!TextUtils.isEmpty(nextPageToken) && !loadingNextPage) {
            loadingNextPage = true;
            persistFilter(true, false);
        }
    }

    public void onSearchChanged(String query) {
        // Non-blank text is passed to updateJobItem as the id. Blank text reloads with the current
        // page token and without loading from the store.
        if (StringUtils.hasText(query)) {
            updateJobItem(query);

        } else {
            reloadList(false, false);
        }
    }

    /**
     * Shows progress, redraws from the store, and forces a page request with the page token, which
     * applySearchQuery has just cleared.
     */
    protected void applyNewSearch() {
        showProgress.set(true);
        loadJobs();
        persistFilter(true, true);
    }

    /**
     * Reloads a single job in the list
     *
     * @param id job's id to reload
     */
    protected void updateJobItem(final String id) {
        taskExecutor.executeDefault(new Task() {
            private ExecutionDataSpec entity;
            // Computed on the calling thread when the task is built, from the list as it is at
            // that moment.
            private int index = indexOfJob(id);
            private boolean hasParent = false;

            @Override
            protected void runInBackground() {
                // Only a job that is listed is looked up.
                if (index > -1) {
                    ExecutionDataSpec found = jobRepository.findJob(id);
                    entity = found;
                    if (found != null) {
                        found.delete();
                        hasParent = entity.hasParent();
                    }
                }
            }

            @Override
            protected void onPostExecute2() {
                // A job that was not listed was not looked up: a reload since then lists it as
                // stored, so its row is left as it is.
                if (isViewAlive() && index > -1) {
                    // Looked up again because showItems may have replaced the list while the task
                    // ran. Header rows are never updated.
                    index = indexOfJob(id);
                    if (index > -1 && ((FilterItem) items.get(index)).getType() != 2) {
                        updateAt(index);
                    }
                }
            }

            private void updateAt(int index) {
                // A found job replaces its row unless the filter is valid and the job has a
                // parent. Otherwise the row is removed, together with its header when no other job
                // sits under that header.
                if (entity != null && (!hasFilter || !hasParent)) {
                    ((JobItem) items.get(index)).setJob((JobSummary) entity);
                    ((LoginSwitchView) view).setSelectedPage(index);
                } else {
                    // A sole job, or a header followed by its sole job, empties the list and shows
                    // the empty message.
                    if (items.size() == 1 && index == 0) {
                        resetItems();
                    } else if (items.size() == 2 &&
                            index == 1 &&
                            ((FilterItem) items.get(0)).getType() == 2) {
                        resetItems();
                    } else if (index > 0 &&
                            ((FilterItem) items.get(index - 1)).getType() == 2 &&
                            (index == items.size() - 1 || ((FilterItem) items.get(index + 1)).getType() == 2)) {
                        removeRange(index - 1, 2);
                    } else {
                        removeAt(index);
                    }
                }
            }

            private void removeAt(int position) {
                items.remove(position);
                ((LoginSwitchView) view).setPinLength(position);
            }

            private void removeRange(int position, int length) {
                items.subList(position, position + length).clear();
                ((LoginSwitchView) view).showCounts(position, length);
            }

            private void resetItems() {
                items.clear();
                ((LoginSwitchView) view).setProgress(getEmptyPosition(), getEmptyMessageRes());
            }
        });
    }

    public void onSearchStarted(String query) {
        ((LoginSwitchView) view).startProgress();
    }

    protected int getEmptyPosition() {
        return -1;
    }

    protected int getEmptyMessageRes() {
        return R.string.no_matches_filter;
    }

    FilterItem getItem(int position) {
        return (FilterItem) items.get(position);
    }

    int getItemCount() {
        return items.size();
    }

    protected void persistFilter(boolean nextPage, boolean force) {
        // Without a filter record, no request starts. nextPage sends the stored token; otherwise a
        // null token asks for the first page.
        if (savedFilter != null) {
            filterStore.startTask(getFilterName(), nextPage ? nextPageToken : null, listenerRef, searchQuery, force);
        }
    }

    /**
     * Stores the token from the result. When there is another page and the view's isSsoEnabled
     * holds, it requests that page at once, and then redraws from the store.
     */
    void onPageLoaded(String nextPageToken) {
        loadingNextPage = false;
        ((LoginSwitchView) view).hideLoading();
        ((LoginSwitchView) view).showEmptyMessage();

        this.nextPageToken = nextPageToken;
        if (StringUtils.hasText(nextPageToken) && ((LoginSwitchView) view).isSsoEnabled()) {
            log.logIfEnabled("Perf: FilterPresenter : Load next page", null, 16);
            loadNextPage();
        }

        loadJobs();
    }

    void checkPendingChanges(String filterName) {
        // Pending means this filter has never been recorded as loaded for the active user.
        pendingSave = !preferencesStore.getLoadedFilters(
                accountManager.getActiveUserId()
        ).contains(filterName);
    }

    protected HeaderFactory createHeaderFactory() {
        // Headers follow the filter's first sort order, so the groups match the order sortOrderFor
        // asked for. JOB_TYPE groups by location, LOOKUP_ID and TITLE get no headers, and any
        // other field groups by day.
        if (savedFilter == null || StringUtils.isEmpty(savedFilter.parseConditions())) {
            return null;

        } else {
            JobOrder job = (JobOrder) savedFilter
                    .parseConditions()
                    .get(0);

            SortField sortField = job.getField();
            HeaderFactory factory;

            switch (sortField) {
                case JOB_TYPE:
                    factory = new StatusHeaderFactory();
                    break;
                case LOOKUP_ID:
                case TITLE:
                    factory = null;
                    break;
                default:
                    factory = new DateHeaderFactory(sortField);
                    break;
            }

            return factory;
        }
    }

    int getHeaderOffset() {
        return 0;
    }

    void savePendingChanges() {
        // Runs once per pending filter, because the flag is cleared before the filter is recorded
        // for the active user.
        if (pendingSave) {
            pendingSave = false;
            preferencesStore.addLoadedFilter(
                    accountManager.getActiveUserId(), getFilterName()
            );
        }
    }

    protected FilterItem createItem(JobSummary job) {
        // NullJob entries become placeholder rows; every other job becomes a JobItem with no sync
        // state and an empty tag set.
        return job instanceof NullJob
                ? new PlaceholderItem() :
                new JobItem(job, null, new HashSet<>());
    }

    @Override
    public void onEvent(int id, Object data) {
        // Events 11, 13 and 14 do a forced reload from the first page, read from the store. Event
        // 9 only starts a first-page request without forcing. Other ids do nothing.
        switch (id) {
            case 11:
            case 13:
            case 14:
                refreshWithOptions(true, true, true);
                break;
            case 9:
                persistFilter(false, false);
                break;
        }
    }

    protected boolean canEditJob(JobSummary job) {
        // Completed jobs never allow editing, and neither does issue mode. When ABAC is on for the
        // job's description value, the active user must also be allowed CREATE on JOB for it.
        boolean canEdit = !job.isCompleted() && !issueMode;

        if (canEdit) {
            String id = job.getDescription();
            if (featureChecker.isAbacEnabled(id)) {
                String authId = accountManager.getActiveUserId();
                canEdit = permissionChecker.isAllowed(
                        authId, Action.CREATE, EntityType.JOB, id
                );
            }
        }

        return canEdit;
    }

    protected void registerEvents() {
        eventBus.subscribeAll(this,
                9, 11, 13, 14
        );
        // Also reloads from the store, so each onStart or setEventsEnabled(true) refreshes the
        // list.
        reloadList(false, true);
    }

    protected void unregisterEvents() {
        eventBus.unsubscribeAll(this,
                9, 11, 13, 14
        );
    }

    boolean isSearching() {
        return false;
    }

    protected boolean isPendingChanges() {
        return pendingSave;
    }

    public void onPause() {
        unregisterEvents();
    }

    protected int indexOfJob(String id) {
        // Looks only at JobItem rows. Returns -1 for an unknown id or an empty list.
        int index = -1;

        if (StringUtils.hasItems(items)) {
            for (int i = 0; i < items.size(); i++) {
                FilterItem item = (FilterItem) items.get(i);
                if (item instanceof JobItem) {
                    if (((JobItem) item).job.getId().equals(id)) {
                        index = i;
                        break;
                    }
                }
            }
        }

        return index;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    void applySearchQuery(String query) {
        // Does nothing once the view is gone. A changed query resets paging and starts a new
        // search; the same query only refreshes the empty message.
        if (isViewAlive()) {
            if (!StringUtils.sameText(query, searchQuery)) {
                this.searchQuery = query;
                nextPageToken = null;
                applyNewSearch();
                ((LoginSwitchView) view).onRetry();
            } else {
                ((LoginSwitchView) view).showEmptyMessage();
            }
        }
    }

    public void setFilterCount(String filterName, int count) {
        filterCounts.put(filterName, count);
    }

    /**
     * Returns found custom filter count Size
     *
     * @param key filter id
     */
    public int getFilterCount(String key) {
        // A filter name that was never counted reads as 0.
        Integer size = (Integer) filterCounts.get(key);
        return size == null ? 0 : size;
    }

    public void removeJob(final String jobId) {
        // When offline, the view is told first, but the archive still runs; success redraws the
        // list from the store.
        if (!DirectorApp.getInstance2().getConnectivity().isConnected()) {
            ((LoginSwitchView) view).showForgotPin();
        }

        taskExecutor.executeDefault(new ProgressMvpTask((ProgressErrorView) view) {
            @Override
            protected void doWork() {
                jobRepository.archiveJob(jobId);
            }

            @Override
            protected void onSuccess() {
                loadJobs();
            }

            @Override
            protected void onError(Throwable error) {
                ((LoginSwitchView) view).showError(error);
            }
        });
    }

    public void setIssueMode(boolean issueMode) {
        this.issueMode = issueMode;
    }

    public String getCustomFilterKey() {
        // Key for the stored custom filters, chosen by issue mode.
        return issueMode ? "Issues_custom_filter_list" : "Jobs_custom_filter_list";
    }

    public void setEventsEnabled(boolean enabled) {
        if (enabled) {
            registerEvents();
        } else {
            unregisterEvents();
        }
    }

    protected void openJob(final String jobId) {
        taskExecutor.executeTask(new ProgressMvpTask((ProgressErrorView) view) {
            ExecutionDataSpec job;

            @Override
            protected void onSuccess() {
                ((LoginSwitchView) view).showConfirmation(job.getDescription(), job.getId());
            }

            @Override
            protected void onError(Throwable error) {
                ((LoginSwitchView) view).showError(error);
            }

            @Override
            protected void doWork() throws Exception {
                // A missing job fails the task, using the view's getUserEmail text as the message;
                // onError then shows it.
                job = JobManager.getInstance().findJob(jobId);

                if (job == null) {
                    throw new Exception(((LoginSwitchView) view).getUserEmail());
                }
            }
        }, ExecutorPool.USER, Priority.HIGH);
    }

    protected String getFilterName() {
        return filterName;
    }

    Class getActivityClass() {
        return issueMode ? IssueCreateActivity.class : JobCreateActivity.class;
    }

    interface HeaderFactory {
        HeaderItem createHeader(JobSummary job);
    }

    interface FilterItem {
        int getType();
    }

    /**
     * Row for one job. getType gives 1 for an Issue location and 0 for anything else, including a
     * null location.
     */
    public static class JobItem implements FilterItem {
        private final Set selectedTags;
        private JobSummary job;
        private SyncErrorCode stateTracker;

        public JobItem(JobSummary job, SyncErrorCode stateTracker, Set selectedTags) {
            this.job = job;
            this.stateTracker = stateTracker;
            this.selectedTags = selectedTags;
        }

        @Override
        public int getType() {
            return job.getLocation() == JobType.Issue ? 1 : 0;
        }

        public SyncErrorCode getStateTracker() {
            return stateTracker;
        }

        public void setStateTracker(SyncErrorCode stateTracker) {
            this.stateTracker = stateTracker;
        }

        public Set getSelectedTags() {
            return selectedTags;
        }

        public JobSummary getJob() {
            return job;
        }

        public void setJob(JobSummary job) {
            this.job = job;
        }
    }

    /**
     * Empty job used for placeholder rows: every text, the location and the priority level are
     * null, every time and the version are 0, and it reports archived but not completed.
     */
    public static class NullJob implements JobSummary {
        @Override
        public String getId() {
            return null;
        }

        @Override
        public long getVersion() {
            return 0;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public String getNotes() {
            return null;
        }

        @Override
        public boolean isArchived() {
            return true;
        }

        @Override
        public long getEndTime() {
            return 0;
        }

        @Override
        public String getCategory() {
            return null;
        }

        @Override
        public long getDueDate() {
            return 0;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public BookRecord getPriorityLevel() {
            return null;
        }

        @Override
        public JobType getLocation() {
            return null;
        }

        @Override
        public String getStatus() {
            return null;
        }

        @Override
        public boolean isCompleted() {
            return false;
        }

        @Override
        public long getStartTime() {
            return 0;
        }

        @Override
        public Boolean getPriorityFlag() {
            return false;
        }

        @Override
        public long getUpdatedAt() {
            return 0;
        }

        @Override
        public long getCreatedAt() {
            return 0;
        }

        @Override
        public String getOwnerName() {
            return null;
        }
    }

    /**
     * Type 4 marks a row shown while a filter's first page is still pending.
     */
    static class PlaceholderItem implements FilterItem {
        @Override
        public int getType() {
            return 4;
        }
    }

    /**
     * Type 2 marks a section header; updateJobItem checks for this value to skip and remove
     * headers.
     */
    static class HeaderItem implements FilterItem {
        private final String text;

        HeaderItem(String text) {
            this.text = text;
        }

        @Override
        public int getType() {
            return 2;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Adds a header only when a job's location differs from the last headed one. A null location
     * gets no header and keeps the last one. Labels come from the view, and a location not in the
     * switch gives a header with null text.
     */
    private class StatusHeaderFactory implements HeaderFactory {
        JobType lastStatus;

        @Override
        public HeaderItem createHeader(JobSummary job) {
            if (lastStatus != null) {
                if (job.getLocation() == lastStatus) {
                    return null;
                }
            }

            if (job.getLocation() == null) {
                return null;
            }

            lastStatus = job.getLocation();

            return new HeaderItem(statusLabel(lastStatus));
        }

        private String statusLabel(JobType status) {
            String result;

            switch (status) {
                case Normal:
                    result = ((LoginSwitchView) view).getString(R.string.normal);
                    break;
                case Recurring:
                    result = ((LoginSwitchView) view).getString(R.string.recurring);
                    break;
                case RecurringWithError:
                    result = ((LoginSwitchView) view).getString(R.string.recurring_with_error);
                    break;
                case Issue:
                    result = ((LoginSwitchView) view).getString(R.string.issue);
                    break;
                default:
                    result = null;
            }

            return result;
        }
    }

    /**
     * Adds a header when a job's day differs from the last headed day. LAST_MODIFIED_AT reads a
     * value that is used as milliseconds unchanged; every other field is multiplied by 1000, so
     * 1700 becomes 1700000 ms.
     */
    static class DateHeaderFactory implements HeaderFactory {
        private final SortField dateField;
        Calendar currentDate;
        Calendar previousDate = null;

        DateHeaderFactory(SortField dateField) {
            this.dateField = dateField;
        }

        @Override
        public HeaderItem createHeader(JobSummary job) {
            // Calendar.getInstance builds a new object on every call, so storing it as
            // previousDate keeps it unchanged by later jobs.
            currentDate = Calendar.getInstance();
            long date;

            switch (dateField) {
                case PLANNED_START_AT:
                    date = job.getStartTime();
                    date *= 1000L;
                    break;
                case CREATED_AT:
                    date = job.getUpdatedAt();
                    date *= 1000L;
                    break;
                case LAST_MODIFIED_AT:
                    date = job.getEndTime();
                    break;
                case COMPLETED_AT:
                    date = job.getCreatedAt();
                    date *= 1000L;
                    break;
                default:
                    date = job.getDueDate();
                    date *= 1000L;
                    break;
            }

            // Jobs without a positive date get no header and leave previousDate as it was.
            if (date > 0L) {
                currentDate.setTimeInMillis(date);
                if (!TimeFormatter.isSameDay(previousDate, currentDate)) {
                    previousDate = currentDate;
                    String datetime = TimeFormatter.formatBestDateTime(previousDate.getTime());
                    return new HeaderItem(datetime);
                }
            }

            return null;
        }
    }

    /**
     * Thrown by validateJob for archived jobs; that task's onError shows it without logging it.
     */
    static class DuplicateJobException extends Throwable {
        DuplicateJobException(String msg) {
            super(msg);
        }
    }

    /**
     * Checks that the job exists and is not archived, then whether cloning is blocked. When
     * blocked, the view gets showLoginForm; otherwise it gets showUserName with the id.
     */
    protected void validateJob(final String jobId) {
        taskExecutor.executeTask(new ProgressMvpTask((ProgressErrorView) view) {
            boolean duplicate = false;

            @Override
            protected void doWork() {
                try {
                    ExecutionDataSpec job = jobRepository.findJob(jobId);
                    if (job == null) {
                        throw new NullPointerException(((LoginSwitchView) view).getDisplayName());
                    } else if (job.isArchived()) {
                        throw new DuplicateJobException(((LoginSwitchView) view).getString(R.string.job_not_download));
                    } else {
                        duplicate = ReferenceUtils.isJobCloneBlocked((InternalJob) job);
                    }
                } catch (Throwable t) {
                    // doWork declares no checked exceptions, so every failure,
                    // DuplicateJobException included, passes through sneakyThrow to reach onError
                    // unchanged.
                    throw sneakyThrow(t);
                }
            }

            // Rethrows any throwable without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            @Override
            protected void onSuccess() {
                if (duplicate) {
                    ((LoginSwitchView) view).showLoginForm();
                } else {
                    ((LoginSwitchView) view).showUserName(jobId);
                }
            }

            @Override
            protected void onError(Throwable error) {
                if (!(error instanceof DuplicateJobException)) {
                    log.logError("Duplicate job validation error " + jobId, error);
                }
                ((LoginSwitchView) view).showError(error);
            }
        }, ExecutorPool.USER, Priority.HIGH);
    }

    protected void showItems(List data) {
        // Copies the data into a new list, so later changes to the caller's list do not reach the
        // rows.
        items = new ArrayList<>(data);

        // Rows present clear the view's pin state. An empty list shows the empty message, but only
        // when no search is in progress.
        if (StringUtils.hasItems(data)) {
            log.logIfEnabled("Perf: " + getClass().getSimpleName() + ": Filter loaded", null, 16);
            ((LoginSwitchView) view).clearPin();

        } else if (!showProgress.get()) {
            ((LoginSwitchView) view).setProgress(getEmptyPosition(), getEmptyMessageRes());
        }
    }
}
