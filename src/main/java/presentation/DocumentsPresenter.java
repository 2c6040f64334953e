/*
 * DocumentsPresenter runs one of four DocumentsManagerImpl queries on the shared
 * ThreadPoolTaskExecutor and hands the resulting list to the DocumentsView. Each public load
 * method wraps its call in a Query and passes it to load, which runs it inside an MvpTask on the
 * GENERAL pool at NORMAL priority. Results and errors reach the view only while it is still alive.
 */
package presentation;

import java.util.List;

import app.jobs2.DocumentsManagerImpl;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import mvp.BasePresenter;

/**
 * Loads the stored documents for the sync status screen in the background: all of them, those
 * still to upload, those on the device, or the job's own, optionally narrowed to unsynced or
 * local ones.
 */
public class DocumentsPresenter extends BasePresenter<DocumentsView> {

    private final DocumentsManagerImpl documents;
    /**
     * jobId is used only by loadFiltered; the other three loads ignore it.
     */
    private final String jobId;

    public DocumentsPresenter(DocumentsView view, DocumentsManagerImpl documents, String jobId) {
        super(view);
        this.documents = documents;
        this.jobId = jobId;
    }

    public void loadAll() {
        load(documents::listOfflineJobs);
    }

    public void loadUnsynced() {
        load(documents::listDirtyJobs);
    }

    public void loadLocal() {
        load(documents::listSyncedJobs);
    }

    public void loadFiltered(boolean unsyncedOnly, boolean localOnly) {
        load(() -> documents.fetchJobData(jobId, unsyncedOnly, localOnly));
    }

    /**
     * Query lets each load method hand load a deferred call, so the DocumentsManagerImpl method
     * runs inside the task rather than on the caller's thread.
     */
    private interface Query {
        List run();
    }

    private void load(Query query) {
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.MvpTask(view) {
            // result is set in doWork and read in onSuccess, carrying the list between the two
            // callbacks of one task.
            List result;

            @Override
            protected void doWork() {
                result = query.run();
            }

            @Override
            protected void onSuccess() {
                // The view is touched only while alive; a result or error arriving after that is
                // dropped.
                if (isViewAlive()) {
                    view.showDocuments(result);
                }
            }

            @Override
            protected void onError(Throwable error) {
                if (isViewAlive()) {
                    view.showError(error);
                }
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
    }
}
