/*
 * Drives the active jobs list by refreshing it from the server and then reading it back from local
 * storage. persistFilter queues an ActiveFilterTask on the network pool. The task stamps
 * lastRefreshTime2 before it runs. Under refreshLock, it then either does the user's first shallow
 * fetch or starts an async sync. On success it submits a team resolve through syncSelectedJobs and
 * reloads the list through fetchJobs. Until the first sync has succeeded, fetchJobs returns
 * placeholders; after that it also queues downloads for some archived jobs it finds.
 */
package com.wi.director.ui.landing;

import android.text.TextUtils;

import ui.AbacManager;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.services.JobDownloadService;

import app.director.database.JobSummary;

import event.bus.EventPublisher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.jobs.SortField;

import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserPreferences;

import app.net.NetworkManager;

import sync.SyncingStateManager;

import app.task.TaskExecutor;

import tracking.EventTracker;

import app.util2.StringUtils;

public class ActiveFilterPresenter extends FilterPresenter {
    private static final SdkLogger LOG = new SdkLogger("ActiveFilterPresenter");

    /**
     * Set when a team-sync runnable is submitted and cleared when it has run; while it is
     * non-null, syncSelectedJobs submits nothing more.
     */
    private volatile Runnable pendingSyncTask = null;
    /**
     * Millis when the last refresh task started; 0 means no refresh yet, which makes the next task
     * count as both first and stale.
     */
    private long lastRefreshTime2;
    private EventTracker previewCache;
    private NetworkManager settingsStore;
    /**
     * Lets only one task's doWork body run at a time, so the check and set of the first-sync flag
     * are not interleaved.
     */
    private final Object refreshLock = new Object();

    public ActiveFilterPresenter(
            LoginSwitchView mvpView,
            JobManager jobManager,
            TaskExecutor taskExecutor,
            FilterManager filterManager,
            SyncingStateManager featureChecker,
            UserPreferences preferencesStore,
            AccountManager accountManager,
            TeamInfoManager permissionChecker,
            AbacManager abacManager,
            EventPublisher eventPublisher,
            EventTracker previewCache,
            NetworkManager settingsStore
    ) {
        super(mvpView, jobManager, taskExecutor, filterManager, featureChecker, preferencesStore, accountManager, permissionChecker, abacManager, eventPublisher);
        this.previewCache = previewCache;
        this.settingsStore = settingsStore;
    }

    @Override
    protected HeaderFactory createHeaderFactory() {
        return new DateHeaderFactory(SortField.LAST_MODIFIED_AT);
    }

    @Override
    protected void onBeforeRefresh() {
        super.onBeforeRefresh();
        // With the stamp at 0, the next task sees a first refresh whose age exceeds an hour, so it
        // tracks the refresh and refreshes viewState.
        lastRefreshTime2 = 0;
    }

    @Override
    protected void persistFilter(boolean saveScroll, final boolean newSearch) {
        taskExecutor.executeTask(new ActiveFilterTask((LoginSwitchView)view),
                TaskExecutor.ExecutorPool.NETWORK,
                TaskExecutor.Priority.HIGH);
    }

    private class ActiveFilterTask extends TaskExecutor.MvpTask {
        private Trace2 pendingTab = null;
        private boolean wasRefreshed;
        private boolean wasFirstRefresh;

        protected ActiveFilterTask(LoginSwitchView mvpView) {
            super(mvpView);
        }

        @Override
        protected void onPreExecute2() {
            super.onPreExecute2();
            // Both flags must read the previous stamp before the next line overwrites it; e.g. a
            // stamp from 20 minutes ago gives wasRefreshed true, one from 2 hours ago gives false.
            wasFirstRefresh = lastRefreshTime2 == 0;
            wasRefreshed = isRefreshFresh();
            lastRefreshTime2 = System.currentTimeMillis();
            // Tracking and the viewState refresh happen only for a first or stale refresh, not for
            // repeats within the hour.
            if (wasFirstRefresh || !wasRefreshed) {
                previewCache.trackRefresh(String.valueOf(System.currentTimeMillis()), settingsStore.getNetworkType());
                viewState.refresh();
            }
        }

        @Override
        protected void onError(Throwable error) {
            LOG.logError(error);
            ((LoginSwitchView)view).showEmptyMessage();

            // A failed first or stale refresh clears the stamp so the next attempt is again
            // treated as stale; a failed refresh within the hour keeps it.
            if (!wasRefreshed)
                lastRefreshTime2 = 0;
            showProgress.set(false);
            // pendingTab is only set when doWork took the first-sync branch, hence the null check
            // inside.
            cancelPendingTab();
        }

        @Override
        protected void onSuccess() {
            // Runs before loadJobs; it submits work only once the first-sync flag is set, which
            // this task's doWork may just have set.
            syncSelectedJobs();
            ((LoginSwitchView)view).showEmptyMessage();
            loadJobs();
            ((LoginSwitchView)view).onRetry();
            showProgress.set(false);
            cancelPendingTab();
        }

        private void cancelPendingTab() {
            if (pendingTab != null)
                pendingTab.end();
        }

        @Override
        protected void doWork() {
            synchronized (refreshLock) {
                if (!preferencesStore.isFirstTimeJobListSynced(accountManager.getActiveUserId())) {
                    pendingTab = Tracer.begin("ActiveTab");
                    // The flag is set only on a non-null result, so a failed first fetch is
                    // retried by the next task instead of falling through to the async sync.
                    if (jobRepository.fetchShallowJobs(wasRefreshed, wasFirstRefresh, pendingTab) != null)
                        preferencesStore.setFirstTimeJobListSynced(accountManager.getActiveUserId());
                } else {
                    jobRepository.startSyncAsync(wasRefreshed, "ActiveTab");
                }
            }
        }
    }

    // True when the last refresh started less than an hour ago.
    private boolean isRefreshFresh() {
        // Also true for a stamp of 0 only if the clock is under an hour, so in practice a reset
        // stamp reads as stale.
        return System.currentTimeMillis() - lastRefreshTime2 < 3600000L;
    }

    /**
     * Resolves jobs for the selected ABAC teams not yet resolved, once per change of the
     * selection. It acts only when the list is non-empty, the first sync is done and no resolve is
     * pending. E.g. selected [a, b, c] against stored {a, b} resolves jobs of team c and stores
     * {a, b, c}; selected [b, a] against stored {a, b} does nothing, because the sets compare
     * equal.
     */
    protected void syncSelectedJobs() {
        List<String> selected = featureChecker.getAbacTeamIds();
        if (StringUtils.isNotEmpty(selected) && preferencesStore.isFirstTimeJobListSynced(accountManager.getActiveUserId()) && pendingSyncTask == null) {
            // removeAll below changes only this copy, while selectedSet keeps the full selection
            // for storing.
            final List<String> selectedJobs = new ArrayList<>(selected);
            final Set<String> selectedSet = new HashSet<>(selectedJobs);
            final Set<String> initSet = preferencesStore.getInitialResolveProperties();
            if (!selectedSet.equals(initSet)) {
                if (StringUtils.isNotEmpty(initSet)) {
                    selectedJobs.removeAll(initSet);
                }

                pendingSyncTask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            permissionChecker.resolveBatched(accountManager.getActiveUserId(), jobRepository.getJobsByTeam(selectedJobs));
                            // Stores the full selection, not just the resolved remainder, so the
                            // next comparison matches; it is skipped if resolveBatched throws,
                            // leaving the difference to be retried.
                            preferencesStore.setInitialResolveProperties(selectedSet);
                        } finally {
                            // Cleared in finally so a failed run does not block later submissions.
                            pendingSyncTask = null;
                        }
                    }
                };

                taskExecutor.submitWithPriority(pendingSyncTask, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
            }
        }
    }

    @Override
    protected int getEmptyMessageRes() {
        if (issueMode) {
            return R.string.no_issues_found;
        } else {
            // In job mode the message depends on the view's isLoggedIn state.
            return ((LoginSwitchView)view).isLoggedIn() ? R.string.no_jobs_found_msg : R.string.no_jobs_found_msg_no_teams;
        }
    }

    @Override
    protected int getEmptyPosition() {
        return issueMode ? -1 : R.string.no_matches_filter;
    }

    @Override
    protected String getFilterName() {
        return "filter_active";
    }

    @Override
    protected List fetchJobs() {
        // Placeholders stand in for the list until the user's first job list sync has succeeded.
        if (isPendingChanges())
            return placeholderItems();

        List filteredJobs;
        if (issueMode) {
            filteredJobs = jobRepository.searchFilteredJobs(searchQuery);
        } else {
            if (TextUtils.isEmpty(searchQuery)) {
                filteredJobs = jobRepository.getAllJobs();
            } else {
                filteredJobs = jobRepository.searchAllJobs(searchQuery);
            }
        }


        if (StringUtils.isNotEmpty(filteredJobs)) {
            ArrayList<String> ids = new ArrayList<>();
            for (Object entry : filteredJobs) {
                JobSummary j = (JobSummary)entry;
                // Archived jobs with a createdAt of 0 get a sync entry created in viewState, and
                // their ids are collected for JobDownloadService.
                if (j.isArchived() && j.getCreatedAt() == 0) {
                    viewState.getOrCreateJob(j.getId()).getFactory().getOrCreateJobSync(1, false);
                    ids.add(j.getId());
                }
            }

            // startDownload is called at most once per fetch, and only if at least one job
            // matched.
            if (StringUtils.isNotEmpty(ids)) {
                JobDownloadService.startDownload(ids, null);
            }
        }

        return filteredJobs;
    }

    @Override
    protected void applyNewSearch() {
        loadJobs();
    }

    @Override
    public boolean isPendingChanges() {
        // Pending means the first-sync flag is not yet set for the current active user, so
        // switching users can bring placeholders back.
        return !preferencesStore.isFirstTimeJobListSynced(accountManager.getActiveUserId());
    }

    @Override
    public String getCustomFilterKey() {
        return issueMode ? "Issues_active_list" : "Jobs_active_list";
    }
}
