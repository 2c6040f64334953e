/*
 * Lists on-demand issues with the download state of their templates, and starts on-demand jobs.
 * search runs OnDemandSearchTask, whose doWork loads matching issues and turns each into a
 * PreviewItem through buildPreviewItem. Its onSuccess swaps them into searchResults and refreshes
 * the view. buildPreviewItem counts each child template's sync file by state and error code,
 * checks the template cache, and reduces the counts to one status in resolveTemplateStatus.
 * startOnDemandJob starts a job on the network pool when the job manager allows it and reports the
 * new id or an alert.
 */
package com.wi.director.ui.landing;

import api.error.SystemException;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobTemplate;

import app.director.database.JobSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logger.Cleaner;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TemplateSyncManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.rpc.errors.CheckedFailure;

import sync.DownloadFileSync;
import sync.JobSyncEvent;
import sync.SyncItem.SyncErrorCode;
import sync.SyncingStateManager;

import app.task.TaskExecutor;

import app.util2.StringUtils;
import app.util.UIUtils;

public final class OnDemandPresenter extends BasePresenter {

    private final SdkLogger logger = new SdkLogger("OnDemandPresenter");
    private final FilterManager filterManager;
    private final JobManager jobManager;
    private final SyncingStateManager syncingStateManager;
    private final TaskExecutor taskManager;
    private final TemplateSyncManager templateManager;
    /**
     * One list instance for the presenter's lifetime; getSearchResults hands it out directly and
     * OnDemandSearchTask clears and refills it.
     */
    private List searchResults;

    public OnDemandPresenter(LandingView view, TaskExecutor taskManager, FilterManager filterManager, JobManager jobManager, SyncingStateManager syncingStateManager, TemplateSyncManager templateManager) {
        super(view);
        this.taskManager = taskManager;
        this.filterManager = filterManager;
        this.jobManager = jobManager;
        this.syncingStateManager = syncingStateManager;
        this.templateManager = templateManager;
        this.searchResults = new ArrayList();
    }

    /**
     * Tallies the file's state into stateCount; templates without a sync file add nothing to
     * either map. E.g. files in states 2, 2, 1 give {2: 2, 1: 1}.
     */
    private final void countTemplateState(DownloadFileSync file, Map stateCount, Map errorCount, Set failedIds, InternalJobTemplate internalJobTemplate) {
        if (file != null) {
            Integer num = (Integer) stateCount.get(Integer.valueOf(file.getState()));
            if (num == null) {
                num = 0;
            }
            stateCount.put(Integer.valueOf(file.getState()), Integer.valueOf(num.intValue()+1));
            collectFailedTemplate(file, errorCount, failedIds, internalJobTemplate);
        }
    }

    private final void collectFailedTemplate(DownloadFileSync file, Map errorCount, Set failedIds, InternalJobTemplate internalJobTemplate) {
        // Only state-2 files have their error code counted; a null code is counted under a null
        // key, which HashMap allows.
        if (file.getState() == 2) {
            SyncErrorCode errorCode = file.getErrorCode();
            Integer num = (Integer) errorCount.get(errorCode);
            if (num == null) {
                num = 0;
            }
            errorCount.put(errorCode, Integer.valueOf(num.intValue()+1));
            // Only null, TemplateDownloadFailed and Unknown codes add the template id to
            // failedIds; other codes are counted but not listed.
            if (errorCode == null || errorCode == SyncErrorCode.TemplateDownloadFailed || errorCode == SyncErrorCode.Unknown) {
                String templateId = internalJobTemplate.getId();
                failedIds.add(templateId);
            }
        }
    }

    /**
     * Returns null when nothing is incomplete. Otherwise any state-2 file gives
     * IncorrectPermissions if that code was counted, then NoTemplatesAvailable, then
     * TemplateDownloadFailed. Without state-2 files, any state-1 file gives
     * TemplateDownloadInProgress, and the fallback is Unknown. E.g. states {2: 1, 1: 3} with
     * errors {IncorrectPermissions: 1} give IncorrectPermissions, while states {1: 3} give
     * TemplateDownloadInProgress.
     */
    private final SyncErrorCode resolveTemplateStatus(boolean hasIncomplete, Map stateCount, Map errorCount) {
        if (hasIncomplete) {
            if (stateCount.get(Integer.valueOf(2)) != null) {
                Object fileTotal = stateCount.get(Integer.valueOf(2));
                if (((Number) fileTotal).intValue() > 0) {
                    SyncErrorCode errorCode = SyncErrorCode.IncorrectPermissions;
                    if (errorCount.get(errorCode) != null) {
                        Object errorTotal = errorCount.get(errorCode);
                        if (((Number) errorTotal).intValue() > 0) {
                            return errorCode;
                        }
                    }

                    errorCode = SyncErrorCode.NoTemplatesAvailable;
                    if (errorCount.get(errorCode) != null) {
                        Object errorTotal = errorCount.get(errorCode);
                        if (((Number) errorTotal).intValue() > 0) {
                            return errorCode;
                        }
                    }

                    return SyncErrorCode.TemplateDownloadFailed;
                }
            }

            if (stateCount.get(Integer.valueOf(1)) != null) {
                Object fileTotal = stateCount.get(Integer.valueOf(1));
                if (((Number) fileTotal).intValue() > 0) {
                    return SyncErrorCode.TemplateDownloadInProgress;
                }
            }

            return SyncErrorCode.Unknown;
        } else {
            return null;
        }
    }

    /**
     * Static accessors through which the task classes read the presenter's fields.
     */
    public static final FilterManager getFilterManager(OnDemandPresenter presenter) {
        return presenter.filterManager;
    }

    public static final JobManager getJobManager(OnDemandPresenter presenter) {
        return presenter.jobManager;
    }

    public static final BaseView getView(OnDemandPresenter presenter) {
        return presenter.view;
    }

    public final void search(String searchText) {
        this.taskManager.executeDefault(new OnDemandSearchTask(searchText, this, (LandingView) this.view));
    }

    public final void refreshSearch() {
        // An empty text makes the search task list every on-demand issue rather than prefix
        // matches.
        search("");
    }

    public final PreviewItem buildPreviewItem(JobSummary preview) {
        InternalJob internalJob = jobManager.getJob(preview.getId());
        Set failedIds = new HashSet();
        // Starts true so a missing job, or one without child jobs, reads as incomplete with
        // NoTemplatesAvailable.
        boolean hasFailed = true;
        SyncErrorCode status;
        if (internalJob == null || internalJob.getChildJobs().isEmpty()) {
            status = SyncErrorCode.NoTemplatesAvailable;
        } else {
            JobSyncEvent syncEvent = syncingStateManager.getOrCreateJob(internalJob.getId());
            Map errorCount = new HashMap();
            Map stateCount = new HashMap();
            // Becomes true only if some template has no cached file, so sync errors alone don't
            // mark the job incomplete and the status then stays null.
            hasFailed = false;
            for (InternalJobTemplate internalJobTemplate : (List<InternalJobTemplate>) internalJob.getChildJobs()) {
                DownloadFileSync file = syncEvent.findDownloadFile(internalJobTemplate.getId());
                countTemplateState(file, stateCount, errorCount, failedIds, internalJobTemplate);
                // The cache key combines the template id and timeout, so a template with a changed
                // timeout reads as not cached.
                String key = templateManager.buildCacheKey(internalJobTemplate.getId(), internalJobTemplate.getTimeout());
                if (!templateManager.hasCachedFile(key)) {
                    hasFailed = true;
                }
            }

            status = resolveTemplateStatus(hasFailed, stateCount, errorCount);
        }

        return new PreviewItem(preview, hasFailed, status, failedIds);
    }

    public final List getSearchResults() {
        return searchResults;
    }

    public final void startOnDemandJob(String id) {
        this.taskManager.executeTask(new TaskExecutor.MvpTask((LandingView) this.view) {
            private Trace2 trace;
            private String newJobId;

            @Override
            protected void onError(Throwable throwable) {
                logger.logError(throwable);
                BaseView view = OnDemandPresenter.getView(OnDemandPresenter.this);
                String title = UIUtils.getString(R.string.error);
                String message = UIUtils.getString(R.string.ondemand_cannot_start);
                ((LandingView) view).showAlert(title, message);
                Cleaner.endSafely(this.trace);
            }

            @Override
            protected void onSuccess() {
                // A null or empty id means canStartInstantJob refused or the start returned none;
                // this is logged and shown with the same alert as an error.
                if (StringUtils.hasText(this.newJobId)) {
                    BaseView view = OnDemandPresenter.getView(OnDemandPresenter.this);
                    String mText = this.newJobId;
                    ((LandingView) view).showMessage(mText);
                } else {
                    logger.logEvent("User cannot start On Demand job", LoggerContext.Companion.fromTrace(this.trace, true));
                    BaseView view = OnDemandPresenter.getView(OnDemandPresenter.this);
                    String title = UIUtils.getString(R.string.error);
                    String message = UIUtils.getString(R.string.ondemand_cannot_start);
                    ((LandingView) view).showAlert(title, message);
                }
                Cleaner.endSafely(this.trace);
            }

            @Override
            protected void doWork() throws CheckedFailure, SystemException {
                this.trace = Tracer.create("StartOdJob");
                // When not allowed, newJobId stays null and onSuccess takes the alert branch.
                if (OnDemandPresenter.getJobManager(OnDemandPresenter.this).canStartInstantJob(id)) {
                    this.newJobId = OnDemandPresenter.getJobManager(OnDemandPresenter.this).startInstantJob(id, this.trace);
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    class OnDemandSearchTask extends TaskExecutor.MvpTask {
        private final String searchText;
        private List matchedIssues;
        private List previewItems;

        private final OnDemandPresenter presenter;

        public OnDemandSearchTask(String searchText, OnDemandPresenter presenter, LandingView view) {
            super(view);
            this.searchText = searchText;
            this.presenter = presenter;
            // Starts empty so the iteration in doWork always has a list.
            this.matchedIssues = kotlin.collections.CollectionsKt.emptyList();
            this.previewItems = new ArrayList();
        }

        @Override
        protected void onError(Throwable throwable) {
            logger.logError(throwable);
        }

        @Override
        protected void onSuccess() {
            // Results change only on success; on error the previous results stay and the failure
            // is only logged.
            presenter.getSearchResults().clear();
            presenter.getSearchResults().addAll(previewItems);
            ((LandingView) OnDemandPresenter.getView(presenter)).refreshList();
        }

        @Override
        protected void doWork() {
            // Non-blank text selects issues starting with it; otherwise all on-demand issues are
            // listed.
            if (StringUtils.hasText(searchText)) {
                List matchingIssues = getFilterManager(presenter).getOnDemandIssuesStartingWith(searchText);
                matchedIssues = matchingIssues;
            } else {
                List ondemandJobs = getFilterManager(presenter).getOnDemandIssues();
                matchedIssues = ondemandJobs;
            }

            Iterator it = matchedIssues.iterator();
            while (it.hasNext()) {
                previewItems.add(presenter.buildPreviewItem((JobSummary)it.next()));
            }
        }
    }
}
