/*
 * Drives the planned jobs list, optionally limited to ad-hoc jobs, and starts jobs picked from it.
 * onSearchStarted runs a network task. In ad-hoc mode that task looks up the job's location first.
 * Other jobs are started on the server and removed locally, their id is added to plannedJobIds and
 * the list reloads. Ad-hoc jobs go to startOnDemandJob instead. fetchJobs returns placeholders
 * until the first sync. Then, in ad-hoc mode, it drops the ids in plannedJobIds from the
 * superclass list; otherwise it asks filterStore for planned jobs given those ids.
 */
package com.wi.director.ui.landing;

import ui.AbacManager;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;

import app.director.database.JobSummary;

import event.bus.EventPublisher;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.jobs.JobType;

import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserPreferences;

import sync.SyncingStateManager;

import app.task.TaskExecutor;

public class PlannedFilterPresenter extends FilterPresenter {
    private final boolean showAdHocOnly;

    /**
     * Ids of jobs started through this presenter; it only grows here and hides those jobs from the
     * ad-hoc list.
     */
    private Set plannedJobIds = new HashSet();
    private final AtomicInteger pendingCount = new AtomicInteger();

    PlannedFilterPresenter(LoginSwitchView view, JobManager jobManager, TaskExecutor taskExecutor, FilterManager filterManager, SyncingStateManager featureChecker, UserPreferences preferencesStore, AccountManager accountManager, TeamInfoManager permissionChecker, AbacManager abacManager, EventPublisher eventPublisher, boolean showAdHocOnly) {
        super(view, jobManager, taskExecutor, filterManager, featureChecker, preferencesStore, accountManager, permissionChecker, abacManager, eventPublisher);
        this.showAdHocOnly = showAdHocOnly;
    }

    @Override
    protected String getFilterName() {
        // Ad-hoc mode keeps the superclass filter name; only the planned mode uses its own.
        return isShowAdHocOnly() ?
                super.getFilterName() : "filter_planned";
    }

    @Override
    protected FilterItem createItem(JobSummary preview) {
        // NullJob previews become placeholder rows; every other preview becomes a plain item.
        if (preview instanceof NullJob) {
            return new PlaceholderItem();
        } else {
            return new PlainPreviewItem(preview);
        }
    }

    public boolean isShowAdHocOnly() {
        return showAdHocOnly;
    }

    @Override
    protected void persistFilter(boolean clearList, boolean force) {
        // The page token is passed only when clearList is true; otherwise null is passed.
        filterStore.startTask(getFilterName(), (clearList ? nextPageToken : null), listenerRef, searchQuery, force);
    }

    @Override
    public void onSearchStarted(final String jobId) {
        super.onSearchStarted(jobId);

        taskExecutor.executeTask(new TaskExecutor.MvpTask((LoginSwitchView) view) {
            // Stays false unless ad-hoc mode finds the job with an AdHoc location, so a missing
            // job is started as a planned one.
            boolean isAdHoc = false;

            @Override
            protected void onError(Throwable error) {
                ((LoginSwitchView) view).stopProgress();
                ((LoginSwitchView) view).showError(error);
            }

            @Override
            protected void onSuccess() {
                ((LoginSwitchView) view).stopProgress();

                if (!isAdHoc) {
                    // The id is added before reloadList so the reloaded fetchJobs already excludes
                    // it.
                    plannedJobIds.add(jobId);
                    reloadList(true, false);
                    ((LoginSwitchView) view).setErrorCount(R.string.job_started);
                } else {
                    startOnDemandJob(jobId);
                }
            }

            @Override
            protected void doWork() {
                if (isShowAdHocOnly()) {
                    InternalJob internalJob = jobRepository.getJob(jobId);
                    isAdHoc = internalJob != null && internalJob.getLocation() == JobType.AdHoc;
                }

                // Non-ad-hoc jobs are started on the server, then removed locally before onSuccess
                // reloads the list.
                if (!isAdHoc) {
                    jobRepository.startJob(jobId);
                    jobRepository.removeJobLocally(jobId);
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    @Override
    protected HeaderFactory createHeaderFactory() {
        return null;
    }

    @Override
    protected int getEmptyMessageRes() {
        return R.string.no_planned_jobs_found_title;
    }

    @Override
    protected int getEmptyPosition() {
        return -1;
    }

    @Override
    int getHeaderOffset() {
        return androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags(0, 48);
    }

    @Override
    protected List fetchJobs() {
        if (isPendingChanges())
            return placeholderItems();

        if (isShowAdHocOnly()) {
            List preItems = super.fetchJobs();
            Iterator it = preItems.iterator();
            while (it.hasNext()) {
                JobSummary entry = (JobSummary) it.next();
                // Removes through the iterator, which changes the list returned by super.fetchJobs
                // in place.
                if (plannedJobIds.contains(entry.getId())) {
                    it.remove();
                }
            }

            return preItems;
        } else {
            return filterStore.findPlannedJobs(plannedJobIds);
        }
    }

    @Override
    public String getCustomFilterKey() {
        return issueMode ? "Issues_planned_list" : "Jobs_planned_list";
    }

    @Override
    boolean isSearching() {
        // Always reports searching, whatever the query.
        return true;
    }
}
