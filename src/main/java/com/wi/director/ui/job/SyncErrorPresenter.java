/*
 * Presenter for the sync error screen, loading failed job syncs for one job or for all jobs. The
 * first failing item of each job becomes a SyncErrorItem, and the view receives a DiffUtil result.
 * Loading runs as a background task. The source SyncItems then get a listener, and a change to
 * state 3 reloads the list. Discard and reactivate run in the background, then mark the job
 * resolved, restart its sync and reload. Construction logs current errors and queues a job list
 * sync.
 */
package com.wi.director.ui.job;

import androidx.recyclerview.widget.DiffUtil;

import checklist.SyncErrorView;

import app.mapping.ClientFactory;

import app.director.database.ConnectionSettings;

import app.jobs2.JobManager;
import app.jobs2.JobDocumentService.JobPermission;
import app.jobs2.JobUserManager;
import app.jobs2.TeamInfoManager;

import app.message.MessageSender;

import app.task.TaskExecutor;

import util.StringResolver;
import app.util2.StringUtils;

import api.error.ErrorCode;
import api.error.SystemException;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.JobSync;
import com.wi.director.persistence.SyncService;
import com.wi.director.persistence.db.MessageHelper;

import endpoints.EndpointProvider;

import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import mvp.BasePresenter;

import sync.JobSyncEvent;
import sync.SyncItem;
import sync.SyncingStateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyncErrorPresenter extends BasePresenter {

    /**
     * Supplies the JobSyncEvent list; refresh chooses between one job and all error jobs.
     */
    private interface ErrorLoader {
        List load();
    }

    /**
     * Matches items by group key; contents count as unchanged whenever items match, so a matched
     * row is not rebound.
     */
    private class SyncErrorDiffCallback extends DiffUtil.Callback {

        private List oldItems;
        private List newItems;

        public SyncErrorDiffCallback(List oldItems, List newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems == null ? 9 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems == null ? 0 : this.newItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            SyncErrorDetailsActivity.SyncErrorItem oldItem = (SyncErrorDetailsActivity.SyncErrorItem) oldItems.get(oldItemPosition);
            SyncErrorDetailsActivity.SyncErrorItem newItem = (SyncErrorDetailsActivity.SyncErrorItem) newItems.get(newItemPosition);
            return oldItem == newItem || (oldItem != null && newItem != null
                    && ((SyncErrorDetailsActivity.SyncErrorItem) oldItems.get(oldItemPosition)).getGroupKey()
                    == ((SyncErrorDetailsActivity.SyncErrorItem) newItems.get(newItemPosition)).getGroupKey());
        }
    }

    private final SdkLogger log = new SdkLogger("SyncErrorDetailsPresenter");
    /**
     * SyncItems that currently carry errorListener; each successful load replaces them.
     */
    private List observedErrors = new ArrayList();
    /**
     * The list the view's adapter reflects; errorAt and errorCount read it, and showErrors diffs
     * against it before replacing it.
     */
    private List displayedErrors = new ArrayList();
    private TeamInfoManager settings;
    private JobManager jobRepository;
    private TaskExecutor taskRunner;
    private SyncingStateManager syncRepository;
    private JobUserManager membershipStore;
    private EndpointProvider connectionInfo;
    private AccountManager accountManager;
    private boolean allowResolve;
    /**
     * Empty or null means errors for all jobs are shown.
     */
    private String jobId;

    /**
     * A single listener instance lets removeListener detach exactly what addListener added.
     */
    private SyncItem.SyncItemListener errorListener = (oldState, newState, item, first) -> onErrorChanged(oldState, newState, item, first);

    protected SyncErrorPresenter(SyncErrorView view, TaskExecutor taskRunner, JobManager jobRepository,
                                 SyncingStateManager syncRepository, AccountManager accountManager, EndpointProvider connectionInfo, JobUserManager membershipStore,
                                 String jobId, boolean allowResolve, TeamInfoManager settings) {
        super(view);
        this.taskRunner = taskRunner;
        this.jobRepository = jobRepository;
        this.syncRepository = syncRepository;
        this.accountManager = accountManager;
        this.connectionInfo = connectionInfo;
        this.membershipStore = membershipStore;
        this.jobId = jobId;
        this.allowResolve = allowResolve;
        this.settings = settings;
        syncRepository.logSyncErrors();
        // Loading happens only through refresh; this just queues the background sync.
        scheduleSync();
    }

    /**
     * Returns null for jobs not known locally, and those errors are left out. The error code picks
     * the title and whether the row offers adding participants or reopening, each depending on the
     * user's permission bits. Other codes get a generic title and an empty message.
     */
    private SyncErrorDetailsActivity.SyncErrorItem buildErrorItem(final String jobId, final SyncItem syncItem) {
        final InternalJob job = jobRepository.findJob(jobId);
        if (job == null) {
            return null;
        }
        final String jobTitle = job.getTitle();
        final String jobOwner = job.getOwnerName();
        final ErrorCode errorCode = syncItem.getData().getErrorCode();
        final List permissions = membershipStore.listTemplatesForUser(jobId, accountManager.getActiveUserId());
        final String localizedError;
        final int descriptionTitle;
        final boolean addParticipants;
        final boolean reopen;
        switch (errorCode) {
            case USER_NOT_ASSIGNED_TO_JOB:
                addParticipants = false;
                reopen = false;
                localizedError = syncItem.getData()
                        .getLocalizedMessage();
                descriptionTitle = R.string.removed_from_job;
                break;
            case INSUFFICIENT_ROLE_PERMISSIONS:
                // Issues check the issue-specific invite permission, other jobs the general one.
                addParticipants = hasPermission(permissions, job.isIssue() ? JobPermission.INVITE_USER_ISSUE : JobPermission.INVITE_USERS);
                reopen = false;
                localizedError = syncItem.getData()
                        .getLocalizedMessage();
                descriptionTitle = R.string.insufficient_job_role;
                break;
            case JOB_NOT_ACTIVE:
                addParticipants = false;
                reopen = hasPermission(permissions, JobPermission.UNCOMPLETE_JOB);
                localizedError = syncItem.getData()
                        .getLocalizedMessage();
                descriptionTitle = R.string.job_completed;
                break;
            default:
                addParticipants = false;
                reopen = false;
                localizedError = "";
                descriptionTitle = R.string.undertermined_sync_error_title;
                break;
        }
        final String errorTitle = StringResolver.getString(descriptionTitle);
        final String errorCodeStr = StringResolver.getString(R.string.error_code_view, errorCode.getValue());
        return new SyncErrorDetailsActivity.SyncErrorItem(jobOwner, jobTitle, localizedError, errorTitle, errorCodeStr, jobId, reopen, addParticipants, job.isIssue());

    }

    /**
     * Keeps one SyncItem per job key: the first non-null completed item with data. Null events and
     * empty keys are skipped, and a key that already has an item ignores later events. Events
     * [A:(null, x), A:(y), B:()] give {A: x}.
     */
    private Map groupByJob(final List items) {
        if (StringUtils.isEmptyList(items)) {
            return new HashMap();
        }
        final Map errorItems = new HashMap();
        for (final JobSyncEvent jse : (List<JobSyncEvent>) items) {
            if (jse != null && !StringUtils.isEmpty(jse.getJobKey()) && !errorItems.containsKey(jse.getJobKey())) {
                if (!StringUtils.isEmptyList(jse.getCompletedItems())) {
                    for (final SyncItem si : (List<SyncItem>) jse.getCompletedItems()) {
                        if (si != null && si.getData() != null) {
                            errorItems.put(jse.getJobKey(), si);
                            break;
                        }
                    }
                }
            }
        }
        return errorItems;
    }

    private List jobErrorsOf(final String jobId) {
        // Wraps the job's record from getOrCreateJob, which may create it, as a one-element list.
        return Arrays.asList(syncRepository.getOrCreateJob(jobId));
    }

    private List allErrors() {
        return syncRepository.getErrorJobs();
    }

    private void triggerSync() {
        // With pin lock on, the job list is fetched for the active user; otherwise the user is
        // null.
        final String userId = settings.isPinLockEnabled() ? accountManager.getActiveUserId() : null;
        JobSync.listJobIds(userId, true, null);
    }

    private void onErrorChanged(final int oldState, final int newState, final SyncItem item,
                                final boolean first) {
        // State 3 on any observed item detaches all listeners before reloading, so the reload
        // attaches fresh ones without duplicates.
        if (newState == 3) {
            unobserveErrors();
            refresh();
        }
    }

    private void showErrors(final List errorItems) {
        // The diff is computed before displayedErrors is replaced, since the callback reads the
        // old list.
        final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new SyncErrorDiffCallback(displayedErrors, errorItems));
        // The drag hint appears only when going from no rows to some, such as 0 to 2; 2 to 3
        // leaves it alone, and reaching 0 hides it after the adapter update.
        final boolean update = StringUtils.isEmptyList(this.displayedErrors) && !StringUtils.isEmptyList(errorItems);
        this.displayedErrors = errorItems;
        final boolean clear = StringUtils.isEmptyList(errorItems);
        if (update) {
            ((SyncErrorView) view).showDragHint();
        }
        ((SyncErrorView) view).setAdapter(diff);
        if (clear) {
            ((SyncErrorView) view).hideDragHint();
        }
    }

    /**
     * Failures are only logged, so discardJobData still succeeds; the client is closed in every
     * case.
     */
    private void sendDiscardMessage(final String jobId, final String userId) {
        MessageSender ms = null;
        try {
            ms = ClientFactory.createKeyedConfigClient(connectionInfo.getMessagesUrl(), accountManager.getAuthToken());
            ms.sendMessage(jobId, MessageHelper.createDismissedMessage(jobId, userId));
        } catch (Exception e) {
            log.errorWithCauseMessage("Unable to send job history message for discarded data for jobId: " + jobId + " userId: " + userId, e);
        } finally {
            ClientFactory.closeQuietly(ms);
        }
    }

    private void observeErrors(final List items) {
        // Detaching first keeps listeners from piling up across loads.
        unobserveErrors();
        for (final SyncItem item : (List<SyncItem>) items) {
            item.addListener(errorListener);
        }
        this.observedErrors = items;
    }

    private void markJobResolved(final String jobId, final boolean removed) {
        // true resets all stored states for the job; false sets its record's state to 1. Either
        // way a sync run starts for the job and the list reloads.
        if (removed) {
            syncRepository.resetJobStates(jobId);
        } else {
            syncRepository.getOrCreateJob(jobId)
                    .setState(1);
        }
        SyncService.startSyncService(jobId, true, true, true, false);
        refresh();
    }


    protected void loadJobErrors(final String jobId) {
        this.runLoader(() -> jobErrorsOf(jobId));
    }

    protected void loadAllErrors() {
        this.runLoader(() -> allErrors());
    }

    /**
     * The background step loads events, keeps one item per job, fetches users for those jobs in
     * one call and builds rows. syncItems collects every chosen item even when no row is built, so
     * its listener still fires. The UI step attaches listeners and shows the diff. Runs on the
     * USER pool at ULTRA priority.
     */
    protected void runLoader(final ErrorLoader loader) {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {

            private List errorItems = new ArrayList();
            private List syncItems = new ArrayList();
            private Trace2 trace = null;

            @Override
            protected void doWork() {
                trace = Tracer.startTrace("ResolveSyncErrors");
                final List items = loader.load();
                final Map errorItems = groupByJob(items);
                jobRepository.fetchJobUsers(errorItems.keySet(), trace);
                for (final Map.Entry entry : (Set<Map.Entry>) errorItems.entrySet()) {
                    final SyncItem syncItem = (SyncItem) entry.getValue();
                    syncItems.add(syncItem);
                    final SyncErrorDetailsActivity.SyncErrorItem item = buildErrorItem((String) entry.getKey(), syncItem);
                    if (item != null) {
                        this.errorItems.add(item);
                    }
                }
            }

            @Override
            protected void onSuccess() {
                observeErrors(this.syncItems);
                showErrors(this.errorItems);
                // The trace ends on both paths.
                trace.end();
            }

            @Override
            protected void onError(final Throwable throwable) {
                // On failure the shown list and listeners stay unchanged.
                SyncErrorPresenter.this.log.logError(throwable);
                trace.end();
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

    public void refresh() {
        if (StringUtils.isEmpty(this.jobId)) {
            this.loadAllErrors();
        } else {
            this.loadJobErrors(this.jobId);
        }
    }

    public SyncErrorDetailsActivity.SyncErrorItem errorAt(final int position) {
        // position must be below errorCount.
        return (SyncErrorDetailsActivity.SyncErrorItem) this.displayedErrors.get(position);
    }

    public int errorCount() {
        return StringUtils.isEmptyList(this.displayedErrors) ? 0 : this.displayedErrors.size();
    }

    /**
     * ORs the port values of all templates into one mask, with null as 0, and tests the
     * permission's bits. Ports 0b0100 and 0b0001 give 0b0101, which grants a permission with mask
     * 0b0100. An empty list grants nothing.
     */
    public boolean hasPermission(final List permissions, final JobPermission permission) {
        int ports = 0;
        for (final ConnectionSettings template : (List<ConnectionSettings>) permissions) {
            ports |= ((template == null) ? 0 : template.getPort());
        }
        return (ports & permission.mask) != 0x0;
    }

    public boolean isAllowResolve() {
        return allowResolve;
    }

    protected void scheduleSync() {
        taskRunner.submitWithPriority(() -> triggerSync(), TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
    }

    /**
     * Clears the job's local cache for the active user and sends a dismissed message to the job
     * history. On success it resets the job's states, restarts sync and reloads. A failure in
     * clearing skips the message and the reset.
     */
    public void discardJobData(final String jobId) {
        taskRunner.executeTask(new TaskExecutor.MvpTask((SyncErrorView) view) {

            @Override
            protected void doWork() throws SystemException {
                final String activeUserId = accountManager.getActiveUserId();
                jobRepository.clearJobCache(jobId, activeUserId);
                sendDiscardMessage(jobId, activeUserId);
            }

            @Override
            protected void onSuccess() {
                markJobResolved(jobId, true);
            }

            @Override
            protected void onError(final Throwable throwable) {
                SyncErrorPresenter.this.log.logError(throwable);
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    /**
     * Marks the job incomplete; on success its state is set to 1 rather than reset.
     */
    public void reactivateJob(final String jobId) {
        taskRunner.executeTask(new TaskExecutor.MvpTask((SyncErrorView) view) {

            @Override
            protected void doWork() {
                jobRepository.markJobIncomplete(jobId, null, true);
            }

            @Override
            protected void onSuccess() {
                markJobResolved(jobId, false);
            }

            @Override
            protected void onError(final Throwable throwable) {
                SyncErrorPresenter.this.log.logError(throwable);
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    /**
     * Only detaches; observedErrors keeps its contents until the next observeErrors.
     */
    public void unobserveErrors() {
        for (int i = 0; i < observedErrors.size(); i++) {
            ((SyncItem) observedErrors.get(i)).removeListener(errorListener);
        }
    }
}
