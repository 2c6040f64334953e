/*
 * Drives the completed-jobs preview list. persistFilter queues a PreviewFilterTask on the network
 * pool. Before the task runs, it reads whether this is the first refresh and whether the last one
 * was under an hour ago, then stamps lastRefreshTime3. doWork starts a trace and, under
 * refreshLock, does a shallow job fetch. Success saves pending changes and reloads the list
 * through fetchJobs; failure shows the empty message and clears the stamp for a stale refresh.
 * fetchJobs returns placeholders while changes are pending, else all completed jobs or those
 * matching the search.
 */
package com.wi.director.ui.landing;

import ui.AbacManager;

import com.wi.director.account.AccountManager;

import event.bus.EventPublisher;

import java.util.List;

import logger.Tracer;
import logger.Trace2;

import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserPreferences;

import sync.SyncingStateManager;

import app.task.TaskExecutor;

import app.util2.StringUtils;

public class PreviewFilterPresenter extends FilterPresenter {
    /**
     * Millis when the last refresh task started; 0 means none yet and marks the next task as a
     * first refresh.
     */
    private long lastRefreshTime3;

    private final Object refreshLock = new Object();

    public PreviewFilterPresenter(LoginSwitchView mvpView, JobManager jobManager, TaskExecutor taskExecutor, FilterManager filterManager, SyncingStateManager featureChecker, UserPreferences preferencesStore, AccountManager accountManager, TeamInfoManager permissionChecker, AbacManager abacManager, EventPublisher eventPublisher) {
        super(mvpView, jobManager, taskExecutor, filterManager, featureChecker, preferencesStore, accountManager, permissionChecker, abacManager, eventPublisher);
    }

    @Override
    protected void persistFilter(boolean clearList, boolean force) {
        taskExecutor.executeTask(new PreviewFilterTask((LoginSwitchView)view),
                TaskExecutor.ExecutorPool.NETWORK,
                TaskExecutor.Priority.HIGH);
    }

    private class PreviewFilterTask extends TaskExecutor.MvpTask {
        private Trace2 pendingTab = null;
        private boolean wasRefreshed;
        private boolean wasFirstRefresh;

        PreviewFilterTask(LoginSwitchView mvpView) {
            super(mvpView);
        }

        @Override
        protected void onPreExecute2() {
            super.onPreExecute2();
            // Both flags read the previous stamp before it is overwritten; e.g. a stamp from 30
            // minutes ago gives wasRefreshed true.
            wasFirstRefresh = lastRefreshTime3 == 0;
            wasRefreshed = isRefreshFresh();
            lastRefreshTime3 = System.currentTimeMillis();
        }

        @Override
        protected void onError(Throwable error) {
            ((LoginSwitchView)view).showEmptyMessage();
            // Only a failed first or stale refresh clears the stamp; a failed refresh within the
            // hour keeps it.
            if (!wasRefreshed)
                lastRefreshTime3 = 0;
            showProgress.set(false);

            // pendingTab is set at the start of doWork, so it is in place whenever doWork has
            // begun.
            pendingTab.end();
        }

        @Override
        protected void onSuccess() {
            savePendingChanges();
            ((LoginSwitchView)view).showEmptyMessage();
            loadJobs();
            showProgress.set(false);
            pendingTab.end();
        }

        @Override
        protected void doWork() {
            // The trace starts before the lock is taken, so it also covers time spent waiting for
            // another task's fetch.
            pendingTab = Tracer.begin("PreviewTab");

            synchronized (refreshLock) {
                jobRepository.fetchShallowJobs(wasRefreshed, wasFirstRefresh, pendingTab);
            }
        }
    }

    // True when the last refresh started less than an hour ago.
    private boolean isRefreshFresh() {
        return System.currentTimeMillis() - lastRefreshTime3 < 3600000L;
    }

    @Override
    protected String getFilterName() {
        return "filter_preview";
    }

    @Override
    protected List fetchJobs() {
        if (isPendingChanges())
            return placeholderItems();

        // An empty query lists all completed jobs; otherwise the query is matched against
        // completed jobs.
        return StringUtils.isEmpty(searchQuery) ?
                filterStore.findCompletedJobs() :
                filterStore.searchCompletedJobs(searchQuery);
    }

    @Override
    public String getCustomFilterKey() {
        return issueMode ? "Issues_preview_list" : "Jobs_preview_list";
    }
}
