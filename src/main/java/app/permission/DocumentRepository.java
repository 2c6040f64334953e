/*
 * Loads documents in the background through a singleton that hands tasks to a shared TaskExecutor.
 * The JobManager and FilterManager it uses are fetched once in the static initializer, and every
 * task reads them. Each task's doWork records its outcome in fields. Its onSuccess or onError then
 * turns that outcome into exactly one call on the caller's callback.
 */
package app.permission;

import app.jobs2.FilterManager;
import app.jobs2.JobManager;

import app.rpc.errors.CheckedFailure;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import api.error.SystemException;

import app.util2.StringUtils;

import com.wi.director.dao.generated.InternalJob;

import logger.Cleaner;
import logger.Trace2;
import logger.Tracer;

import mvp.BaseView;

/**
 * Logic to get Document.
 */
public final class DocumentRepository {

    /**
     * INSTANCE is created before the static block below assigns the managers. This is harmless
     * only because the constructor touches none of them.
     */
    public static final DocumentRepository INSTANCE = new DocumentRepository();

    private static final JobManager database;
    private static final FilterManager settings;
    private static final TaskExecutor jobScheduler;
    
    static {
        // Runs once at class load, so every task shares the same manager instances.
        JobManager jobManager = JobManager.getInstance();
        database = jobManager;
        FilterManager filterManager = FilterManager.getInstance();
        settings = filterManager;
        TaskExecutor taskExecutor = ThreadPoolTaskExecutor.getInstance();
        jobScheduler = taskExecutor;
    }

    private DocumentRepository() {
    }

    public static final DocumentRepository getInstance() {
        return INSTANCE;
    }

    public final void loadCurrentDocument(BaseView view, DocumentCallback callback) {
        // Returns at once. The callback fires later, after the task runs on the USER pool at ULTRA
        // priority.
        jobScheduler.executeTask(
                new LoadDocumentJob(view, callback),
                TaskExecutor.ExecutorPool.USER,
                TaskExecutor.Priority.ULTRA);
    }

    public final FilterManager getSettings() {
        return settings;
    }

    public final JobManager getDatabase() {
        return database;
    }

    public final void loadDocumentById(BaseView view, String jobId, JobIdCallback callback) {
        // Starting a job goes to the NETWORK pool at HIGH priority, separate from the USER pool
        // used for loading the current document.
        jobScheduler.executeTask(
                new LoadJobIdDocument(view, jobId, callback),
                TaskExecutor.ExecutorPool.NETWORK,
                TaskExecutor.Priority.HIGH);
    }

    public interface DocumentCallback {
        void onLoaded(InternalJob document);

        void onRestricted();

        void onNotFound();
    }

    public interface JobIdCallback {
        void onSuccess(String jobId);

        void onEmpty();

        void onError();
    }

    public static final class LoadDocumentJob extends TaskExecutor.MvpTask {

        private final DocumentCallback callback;

        /**
         * Stays null unless doWork finds exactly one on-demand job.
         */
        private InternalJob document = null;

        private String documentId;

        /**
         * Set from hasMultipleOnDemand, so true here means several on-demand jobs exist rather
         * than no connection.
         */
        private boolean offline = false;

        private boolean skipped = false;

        LoadDocumentJob(BaseView view, DocumentCallback callback) {
            super(view);
            this.callback = callback;
        }

        @Override
        protected void onError(Throwable throwable) {
            // Failures are only logged, so the callback receives no call at all when this task
            // fails.
            log.logError(throwable);
        }

        @Override
        protected void onSuccess() {
            // Picks one outcome. A found document goes to onLoaded. Several on-demand jobs give
            // onRestricted. No on-demand jobs, or one whose id the database cannot resolve, give
            // onNotFound.
            if (document != null) {
                callback.onLoaded(document);
            } else if (offline) {
                callback.onRestricted();
            } else {
                callback.onNotFound();
            }
        }

        @Override
        protected void doWork() {
            if (StringUtils.isNotEmpty(settings.findOnDemandJobs())) {
                // The assignment inside the condition stores the flag and tests it in one step.
                // Only when there is a single on-demand job is its id looked up in the database.
                if (!(offline = settings.hasMultipleOnDemand())) {
                    documentId = settings.firstOnDemandJobId();
                    document = database.getJobById(documentId);
                }
            } else {
                skipped = true;
            }
        }
    }

    public static final class LoadJobIdDocument extends TaskExecutor.MvpTask {
        private final String jobId;

        private final JobIdCallback callback;

        /**
         * The span starts when the task object is constructed, not when it runs. Either onSuccess
         * or onError finishes it.
         */
        private Trace2 statusTag = Tracer.startSpan("StartOdIssue");

        private String documentId;

        LoadJobIdDocument(BaseView view, String jobId, JobIdCallback callback) {
            super(view);
            this.jobId = jobId;
            this.callback = callback;
        }

        @Override
        protected void onError(Throwable throwable) {
            log.logError(throwable);
            // Unlike LoadDocumentJob, a failure here is reported to the callback as well as
            // logged.
            callback.onError();
            Cleaner.finish(statusTag);
        }

        @Override
        protected void onSuccess() {
            // An empty result, including the case where canStartInstantJob refused and documentId
            // stayed unset, goes to onEmpty.
            if (StringUtils.isNotEmpty(documentId)) {
                callback.onSuccess(documentId);
            } else {
                callback.onEmpty();
            }
            Cleaner.finish(statusTag);
        }

        @Override
        protected void doWork() throws CheckedFailure, SystemException {
            if (database.canStartInstantJob(jobId)) {
                // Passes the span so the job start is recorded under it.
                documentId = database.startInstantJob(jobId, statusTag);
            }
        }
    }
}
