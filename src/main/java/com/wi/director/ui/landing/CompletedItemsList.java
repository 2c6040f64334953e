/*
 * Presents the completed-items variant of the filter list, using the inherited issueMode flag to
 * choose the saved filter key, the custom filter key and the filterStore query that supplies rows.
 * On construction it hands syncFilter to loginSwitchView.permitDiskOperations, which checks
 * pending changes for its filter key. Rows are grouped under date headers keyed on completion
 * time.
 */
package com.wi.director.ui.landing;

import app.jobs.SortField;
import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserPreferences;
import app.task.TaskExecutor;

import com.wi.director.account.AccountManager;

import event.bus.EventPublisher;

import sync.SyncingStateManager;

import ui.AbacManager;

import java.util.List;

class CompletedItemsList extends FilterPresenter {
    CompletedItemsList(LoginSwitchView loginSwitchView, JobManager jobManager, TaskExecutor taskExecutor, FilterManager filterManager, SyncingStateManager syncingStateManager, UserPreferences userPreferences, AccountManager accountManager, TeamInfoManager teamInfoManager, AbacManager abacManager, EventPublisher eventPublisher) {
        super(loginSwitchView, jobManager, taskExecutor, filterManager, syncingStateManager, userPreferences, accountManager, teamInfoManager, abacManager, eventPublisher);
        // Passes the pending-changes check for this list's filter key to the login view to run.
        loginSwitchView.permitDiskOperations(() -> CompletedItemsList.this.syncFilter(), true);
    }

    private String filterName() {
        // issueMode true gives filter_complete_issue and false gives filter_complete_job;
        // persistFilter, syncFilter and getFilterName all share this one key.
        return this.issueMode ? "filter_complete_issue" : "filter_complete_job";
    }

    private void syncFilter() {
        checkPendingChanges(filterName());
    }

    @Override
    protected void persistFilter(boolean includePageToken, boolean applyNow) {
        // The next page token is saved only when includePageToken is set; otherwise null is stored
        // in its place.
        this.filterStore.saveFilter(filterName(), includePageToken ? this.nextPageToken : null, this.listenerRef, this.searchQuery, applyNow);
    }

    @Override
    protected HeaderFactory createHeaderFactory() {
        return new DateHeaderFactory(SortField.COMPLETED_AT);
    }

    @Override
    protected List fetchJobs() {
        // While changes are pending, placeholder rows stand in for the store query.
        if (isPendingChanges()) {
            return placeholderItems();
        }
        return this.issueMode ? this.filterStore.findIssueJobs() : this.filterStore.findRecurringJobs();
    }

    @Override
    protected String getFilterName() {
        return filterName();
    }

    @Override
    protected boolean isFilterValid() {
        return false;
    }

    @Override
    public String getCustomFilterKey() {
        return this.issueMode ? "Issues_resolved_list" : "Jobs_completed_list";
    }
}
