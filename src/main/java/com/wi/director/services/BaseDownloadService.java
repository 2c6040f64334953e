/*
 * Runs background downloads of a model and its documents for subclasses that supply the model
 * lookup, the document list and the event type. Start intents arrive on a HandlerThread, whose
 * handler reads the id list and calls syncModel for each id. syncModel finds the model, and
 * startDownload hands the work to a four-thread pool, skipping ids already in downloadingIds.
 * runDownload calls the subclass download, queues top-level documents, fetches each missing
 * document while a ProgressTracker turns bytes into a percentage, and finishDownload posts the
 * final status on the event bus. Failure counts per document key are static, so every instance
 * shares them.
 */
package com.wi.director.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.images.WIGlideModule;

import app.document.Document;
import app.http.HttpUtils;
import app.net.NetworkManager;
import app.step.BaseStep;
import app.util2.StringUtils;
import app.util2.ProgressListener;
import app.util2.Triple;

import api.error.ErrorCode;
import api.error.SystemException;

import endpoints.DefaultEndpointProvider;
import event.bus.EventBus;

import logger.Trace2;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.Tracer;

import sync.DownloadDocument;
import sync.JobServiceSyncEvent;
import sync.JobSyncEvent;
import sync.SyncItem;
import sync.SyncItemBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseDownloadService<M, P extends BaseDownloadService.DownloadRequest> extends Service {

    /**
     * Ids with a download in flight. The set is guarded by synchronizing on itself, and
     * finishDownload removes each id when its download ends.
     */
    private final HashSet downloadingIds = new HashSet();
    /**
     * Ids to sync again after their download finishes; finishDownload reads and clears them under
     * the downloadingIds lock.
     */
    private volatile HashSet retryIds = new HashSet();
    /**
     * Counts failed fetches per document key (checksum or id). syncDocuments skips any key that
     * reaches 3 for as long as this static map lives, and a success removes the key.
     */
    private static final Map failureCounts = new ConcurrentHashMap();
    private static final SdkLogger logger = new SdkLogger(BaseDownloadService.class);

    private volatile Looper looper;
    private volatile ServiceHandler handler;
    protected volatile ExecutorService executor;

    public enum DocumentType {
        TopLevelDocument,
        MessageDocument,
        ExecutionDocument,
        StepDescriptionDocument,
        StepDescriptionNotice,
        StepGroupEquipment,
        StepGroupNotices
    }

    public enum DownloadState {
        InProgress,
        Success,
        Fail,
    }

    /**
     * Carries one model's download result to event-bus listeners. status is 0 at start, then a
     * percentage while documents download, -1 on failure and 100 on success. documents holds
     * Triples of type, media type and document. The on* methods are empty hooks that syncDocuments
     * calls as each document is saved or fails, and once at the end.
     */
    public static abstract class DownloadRequest {

        public SyncItem.SyncErrorCode errorReason;
        public int status = 0;
        public BaseDownloadService.DownloadState resultState = BaseDownloadService.DownloadState.InProgress;
        protected List documents = new ArrayList();
        public String modelId;

        public void addDocument(BaseDownloadService.DocumentType type, String mediaType, Document doc) {
            // Null documents are logged and dropped, so later loops can treat third as a non-null
            // Document.
            if (doc != null) {
                documents.add(new Triple(type, mediaType, doc));
            } else {
                logger.logVerbose("Document is Null " + mediaType);
            }
        }

        public void onDocumentFailed(BaseDownloadService.DocumentType type, String mediaType, Document doc) {
        }

        public void onNotice(String noticeId, BaseStep step) {
        }

        public void onDocumentSaved(BaseDownloadService.DocumentType type, String mediaType, Document doc) {
        }

        public void onComplete() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof BaseDownloadService.DownloadRequest) {
                BaseDownloadService.DownloadRequest result = (BaseDownloadService.DownloadRequest) obj;
                // Two requests are equal when status, modelId and errorReason match; resultState
                // and documents are ignored.
                return (status == result.status)
                        && (modelId.equals(result.modelId))
                        && (errorReason == result.errorReason);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals, so equal requests hash alike.
            return modelId.hashCode() ^ status ^ errorReason.hashCode();
        }
    }


    private boolean isExecutionDocument(Triple f) {
        // Execution documents count here only when isDownloadable holds, and they are cached under
        // the md5 file path instead of getFilePath.
        return ((DocumentType) f.first).equals(DocumentType.ExecutionDocument) && isDownloadable((Document) f.third);
    }

    /**
     * Works in two passes: first it filters dl.documents down to those that still need fetching,
     * then it fetches them in order, updating progress and failure counts. failResult brings in
     * the outcome of downloadFile. Once it is true it stays true, so every later document also
     * marks the request failed.
     */
    private void syncDocuments(DownloadRequest dl, boolean failResult, JobSyncEvent sync) {

        Trace2 addFetchSpan = createSpan("BaseDownloadService_SyncDocument");
        LoggerContext loggerContext = LoggerContext.ofSpan(addFetchSpan, true);
        if (sync != null) {
            loggerContext.withJobId(sync.getJobKey());
        }

        List docs = new ArrayList();

        for (Object aDoc : dl.documents) {
            Triple docTriple = (Triple) aDoc;
            Document doc = (Document) docTriple.third;

            // Pending documents are neither fetched nor counted toward progress.
            if (doc.isPending) {
                continue;
            }

            // The cache key is the MD5 checksum, or the document id when the checksum is empty; a
            // document with neither is logged and skipped.
            String key = TextUtils.isEmpty(doc.getMd5Checksum()) ? doc.getId() : doc.getMd5Checksum();

            if(TextUtils.isEmpty(key)) {
                logger.errorWithContext("md5Checksum null for Document id : "+doc.getId(), loggerContext);
                continue;
            }

            Integer failCount = (Integer)failureCounts.get(key);

            // A key with 3 or more recorded failures is excluded: count 3 is never fetched again,
            // while count 2 still gets one more attempt.
            if ((failCount != null)
                    && (failCount.intValue() >= 3)) {
                continue;
            }


            String filePath = isExecutionDocument(docTriple) ? DefaultEndpointProvider.getInstance().getMd5FilePath(key) : getFilePath(key);
            File f = new File(filePath);

            // Already cached: when job tracking is on, the matching sync item moves to state 3,
            // and nothing is downloaded.
            if (f.exists()) {

                SyncItemBase dLTask = sync == null ? null : sync.findDownloadDocument(doc.getId());
                if (dLTask != null) {
                    dLTask.setState(3);
                }
            } else if (!doc.isPending) {
                docs.add(docTriple);
            }
        }

        // Splits the remaining documents into those with a known positive size, summed into
        // lengthKnown and counted in n, and the rest, counted in n2. ProgressTracker weights the
        // two groups by these counts.
        final int size = docs.size();
        long lengthKnown = 0L;
        int n = 0;
        int n2 = 0;
        for (int i = 0; i < size; i++) {
            Document doc = (Document) ((Triple) docs.get(i)).third;

            if ((doc != null)
                    && (doc.getSize() > 0L)) {
                lengthKnown += doc.getSize();
                n++;
            } else {
                n2++;
            }
        }
        // Documents get the share left after getModelWeight(). The override ignores callbacks
        // where current equals total; the end of each document is reported after finishChunk in
        // the loop below.
        ProgressTracker listener = new ProgressTracker(1.0F - getModelWeight(), n, n2, lengthKnown) {
            @Override
            public void onProgress(long current, long total) {
                if (current != total) {
                    super.onProgress(current, total);
                    BaseDownloadService.updateServiceProgress(BaseDownloadService.this, dl, this);
                }
            }
        };

        // A failed model download marks the request failed before any document is fetched.
        if (failResult) {
            dl.status = -1;
            listener.failed = true;
        }

        for (int i = 0; i < size; i++) {

            // Checked before each document, so logging out stops the remaining fetches; onComplete
            // still runs afterwards.
            if (!(AccountManager.getInstance().isLoggedIn())) {
                logger.logVerbose("no user logged in, cannot download doc");
                break;
            }

            Triple doc = (Triple) docs.get(i);
            Document document = (Document) doc.third;

            if (document != null) {
                // Failure counts are tracked under the same key used when filtering above
                String key = TextUtils.isEmpty(document.getMd5Checksum()) ? document.getId() : document.getMd5Checksum();
                // With job tracking, each document gets its own download sync item, which
                // startChunk attaches to the tracker.
                DownloadDocument syncItem = sync == null ? null : sync.getFactory().createDownloadDocument(document.getId(), 1, true);
                listener.startChunk(document.getSize(), syncItem);

                try {
                    // Anything thrown by the fetch increments the key's failure count and calls
                    // onDocumentFailed instead of onDocumentSaved.
                    WIGlideModule.fetchDocument(document, listener, syncItem, isExecutionDocument(doc), addFetchSpan);
                    dl.onDocumentSaved((DocumentType) doc.first, (String) doc.second, (Document) doc.third);
                } catch (Throwable t) {
                    Integer intVal = (Integer) failureCounts.get(key);
                    failureCounts.put(key, intVal == null ? 1 : (intVal + 1));
                    logger.logError(t);
                    dl.onDocumentFailed((DocumentType) doc.first, (String) doc.second, (Document) doc.third);
                    failResult = true;
                }

                // A success clears the key's count only while no failure has been seen in this
                // request; once a failure occurs, status is -1 for this and every later document.
                if (failResult) {
                    dl.status = -1;
                    listener.failed = true;
                } else {
                    failureCounts.remove(key);
                }
                // finishChunk adds this document to the completed totals before progress is read.
                listener.finishChunk();

                notifyIfChanged(dl, listener);
            }
        }
        dl.onComplete();
        addFetchSpan.finish();
    }

    /**
     * Static bridge used by the tracker's onProgress override to reach notifyIfChanged on the
     * owning service.
     */
    static void updateServiceProgress(BaseDownloadService baseDownloadService, DownloadRequest dl, ProgressTracker listener) {
        baseDownloadService.notifyIfChanged(dl, listener);
    }

    static SdkLogger getLogger() {
        return logger;
    }

    /**
     * The old status is read before the assignment, so a broadcast happens only when the integer
     * percentage changes: status 41 with progress 41.7 sends nothing, while 42.1 sends one. When
     * failed is set, the assignment is skipped by short-circuit, so status stays -1 and every call
     * broadcasts.
     */
    private void notifyIfChanged(BaseDownloadService.DownloadRequest dl, ProgressTracker pl) {
        // Stores the new progress; broadcasts only when it changed or the download failed
        if (pl.failed || (dl.status != (dl.status = (int) pl.getProgress()))) {
            broadcastResult((P) dl);
        }
    }

    private void startDownload(M model, P dl, Trace2 span) {
        final String id = getModelId(model);

        // A model that is already downloading is ignored, so repeated start requests for one id
        // never run in parallel. The id is released only in finishDownload.
        synchronized (downloadingIds) {
            if (downloadingIds.contains(id)) {
                logger.logInfo("Already downloading: " + id);
                return;
            }
            downloadingIds.add(id);
        }

        final JobSyncEvent sync;
        final JobServiceSyncEvent dbSync;

        // With job tracking, the signaling service must hold a sync for this id. Its factory
        // creates a service sync item, which runDownload marks done with state 3.
        if(needsJobTracking()) {
            sync = DirectorApp.getInstance2().getSignalingService().findJobSync(id);
            dbSync = sync.getFactory().createJobServiceSyncEvent(1, true);
            span.setAttribute("jobId",sync.getJobKey());
        }else {
            sync = null;
            dbSync = null;
        }

        // The download runs on the pool, leaving the handler thread free to take the next intent.
        executor.execute(() -> runDownload(id, dl, model, sync, span, dbSync));
    }

    protected static String getFilePath(String media) {

        return DefaultEndpointProvider.getInstance().getCachedFilePath(media);
    }

    private boolean isDownloadable(Document doc) {
        // Downloadable means no thumbnail id and a mime type that HttpUtils recognizes as media.
        return StringUtils.isEmpty(doc.getThumbnailId()) && HttpUtils.isMediaType(doc.getMimeType());
    }

    private void runDownload(final String id, P dl, M model, JobSyncEvent sync, Trace2 span, JobServiceSyncEvent dbSync) {

        // 10 is Android's background thread priority, which keeps downloads below the UI thread.
        android.os.Process.setThreadPriority(10);
        // syncDocuments and finishDownload both treat a true result from downloadFile as a
        // failure.
        boolean result = downloadFile(id, dl);
        // Top-level documents are queued after the model download and before syncDocuments, which
        // reads dl.documents.
        addTopLevelDocuments(getDocuments(model), model, dl);
        syncDocuments(dl, result, sync);
        // Runs after all documents, so the final status replaces the progress percentages.
        finishDownload(id, result, dl, span);

        if (dbSync != null) {
            dbSync.setState(3);
        }
        onDownloadFinished(id);
    }

    private void finishDownload(String id, boolean result, P request, Trace2 span) {

        logger.logInfo("Removing Downloading: " + id);

        boolean retry;
        // The release and the retry check happen under one lock, so a start request for the same
        // id sees either the running download or a released id.
        synchronized (downloadingIds) {
            downloadingIds.remove(id);
            retry = result && retryIds.contains(id);
            retryIds.remove(id);
        }

        // There are three outcomes. A failed download marked for retry resets status to 0,
        // broadcasts it and syncs the model again with an empty intent. Any other failure gets
        // status -1 and, if none was set, errorReason Unknown. Otherwise the download finishes
        // with status 100.
        if (retry) {
            logger.logInfo("Retrying: " + id);
            request.status = 0;
            broadcastResult(request);
            syncModel(id, new Intent(), span);
        }else if (result) {
            request.status = -1;
            if(request.errorReason == null) {request.errorReason = SyncItem.SyncErrorCode.Unknown;}
            broadcastResult(request);
        }else {
            request.status = 100;
            broadcastResult(request);
        }
    }

    protected void broadcastResult(final P task)
    {
        // Every result, progress updates included, goes to the event bus under the subclass's
        // event type.
        EventBus.getInstance().post(getEventType(), task);
    }

    protected Trace2 createSpan(String operationName) {
        return Tracer.startSpan(operationName);
    }

    protected void syncModel(final String modelId, Intent intent, Trace2 parentSpan) {
        // Builds a request, finds the model and starts its download under a child span.
        // resultState is Fail while the lookup runs and Success once a model is found; a later
        // exception still leaves Success but sets status -1.
        Trace2 span = parentSpan.startChild(getOperationName());
        LoggerContext loggerContext =  LoggerContext.ofSpan(span,true);
        P request = createResult(modelId, intent);
        request.modelId = modelId;

        try {
            request.resultState = BaseDownloadService.DownloadState.Fail;
            M model = findModel(modelId, intent.getStringExtra("extra_span_operation_name"));
            if (model == null) {
                throw new Exception("Model with id " + modelId + " cannot be found");
            }
            span.setAttribute(getModelIdKey(), modelId);
            request.resultState = BaseDownloadService.DownloadState.Success;
            onModelReady(model, request);
            startDownload(model, request, span);
        }catch (Throwable e) {
            logger.logError("Sync model " + modelId + " exception", e,null,loggerContext);
            request.status = -1;
            request.errorReason = SyncItem.SyncErrorCode.Unknown;
            // Maps system error codes to sync errors: insufficient permissions becomes
            // IncorrectPermissions, not found becomes NoTemplatesAvailable, and any other code
            // becomes TemplateDownloadFailed. Non-system exceptions keep Unknown.
            if (e instanceof SystemException) {
                ErrorCode errorCode = ((SystemException) e).getErrorCode();
                if (errorCode == ErrorCode.INSUFFICIENT_PERMISSIONS) {
                    request.errorReason = SyncItem.SyncErrorCode.IncorrectPermissions;
                } else if (errorCode == ErrorCode.NOT_FOUND) {
                    request.errorReason = SyncItem.SyncErrorCode.NoTemplatesAvailable;
                } else {
                    request.errorReason = SyncItem.SyncErrorCode.TemplateDownloadFailed;
                }
            }
            broadcastResult(request);
        }finally {
            // The child span ends here even though the download itself continues on the pool.
            span.finish();
        }
    }

    protected void onModelReady(M model, P request) {
    }

    protected void onDownloadFinished(String id) {
    }

    /**
     * Appends each non-null document as a TopLevelDocument with no media type, and returns the
     * same request.
     */
    protected P addTopLevelDocuments(List docs, M model, P result) {
        if (StringUtils.isNotEmpty(docs)) {
            for (Object doc : docs) {
                if(doc != null){
                    result.addDocument(DocumentType.TopLevelDocument, null, (Document)doc);
                }
            }
        }
        return result;
    }

    protected abstract P createResult(String modelId, Intent intent);

    protected abstract String getIdsExtraName();

    protected abstract M findModel(String modelId, String spanOperationName);

    protected abstract String getModelId(M model);

    protected abstract List getDocuments(M model);

    protected abstract String getOperationName();

    protected abstract String getModelIdKey();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ensureThreads();
    }

    @Override
    public void onDestroy() {
        // Stops the handler thread and interrupts running downloads. Nulling the fields lets
        // ensureThreads rebuild them if the service starts again.
        looper.quit();
        looper = null;
        handler = null;
        executor.shutdownNow();
        executor = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Threads are rebuilt here too because onDestroy clears them. START_NOT_STICKY means the
        // system does not restart the service with a null intent after killing it.
        ensureThreads();
        Message msg = handler.obtainMessage();
        // startId rides in arg1 and the intent in obj, which handleMessage unpacks into
        // handleIntent.
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);

        return START_NOT_STICKY;
    }

    protected abstract int getEventType();

    protected abstract boolean needsJobTracking();

    protected void ensureThreads() {
        if (looper == null) {
            HandlerThread thread = new HandlerThread(getClass().getName());
            thread.start();
            looper = thread.getLooper();
            handler = new ServiceHandler(looper);
        }

        // A shut-down or terminated pool is replaced with a new fixed pool of four threads.
        if ((executor == null)
                || (executor.isTerminated()
                || executor.isShutdown())) {
            executor = Executors.newFixedThreadPool(4);
        }
    }

    void handleIntent(final Intent intent, final int source) {
        final NetworkManager manager = NetworkManager.getInstance();
        Trace2 span = createSpan("DownloadService");

        ArrayList<String> assetIds = intent.getStringArrayListExtra(getIdsExtraName());

        // Copying the ids into a set means a repeated id in the extra is synced only once.
        Set<String> ids = new HashSet<>();
        if (StringUtils.isNotEmpty(assetIds)) {
            for (String assetId : assetIds) {
                ids.add(assetId);
            }
        }
        // Ids are handled only when manager.isSlow() returns true; otherwise neither
        // onDownloadsStarting nor onNoDownloads is called, and only the span is finished.
        if (manager.isSlow()) {
            if (StringUtils.isNotEmpty(ids)) {
                onDownloadsStarting(intent, ids);
                logger.logInfo("Downloading: " + ids.toString());
                for (String id : ids) {
                    // Each model lookup runs here on the handler thread; only the download itself
                    // moves to the pool.
                    syncModel(id, intent, span);
                }
            } else {
                onNoDownloads(intent);
            }
        }

        span.finish();
    }

    protected void onNoDownloads(Intent intent) {
    }

    protected void onDownloadsStarting(Intent intent, Set ids) {
    }

    protected abstract boolean downloadFile(final String id, final P task);

    protected abstract float getModelWeight();

    /**
     * Turns per-document byte callbacks into an overall percentage. docsWeight is the share for
     * documents, and otherWeight is the rest, counted as already done. Within documents,
     * knownWeight = numDocs / (numDocs + numUnknown) splits the share between sized documents,
     * measured in bytes, and unsized ones, measured by count. Callers must call startChunk before
     * each document and finishChunk after it.
     */
    private static abstract class ProgressTracker implements ProgressListener {

        final float docsWeight;
        final float otherWeight;
        final float knownWeight;
        boolean lengthKnown = false;
        final long totalLength;
        long toDownload = 0L;
        long currentDownloaded = 0L;
        boolean failed = false;
        final int numDocs;
        final int numUnknown;
        final float unknownWeight;
        long knownDownloaded = 0L;
        long unknownDownloaded = 0L;
        private SyncItem listener;
        private double lastReported;

        public ProgressTracker(float docsWeight, int docs, int n, long kTotal) {
            super();
            this.docsWeight = docsWeight;
            otherWeight = 1.0F - docsWeight;
            numDocs = docs;
            totalLength = kTotal;
            numUnknown = n;
            int n2 = numUnknown + numDocs;
            if (n2 > 0) {
                // For example, 2 sized documents and 1 unsized one give knownWeight 2/3 and
                // unknownWeight 1/3; with no documents, both are 0.
                unknownWeight = 1.0F - (knownWeight = (float) numDocs / (float) n2);
            } else {
                unknownWeight = knownWeight = 0.0F;
            }
        }

        @Override
        public void onMessage(String status) {
        }

        @Override
        public void onProgress(long current, long total) {
            // For an unsized document, the callback's total becomes the chunk length; a sized
            // document keeps the length from startChunk.
            if (!lengthKnown && (total > 0L)) {
                toDownload = total;
            }

            if (current > 0L) {
                currentDownloaded = current;
            }
            // Records the last reported position at each 5% step of total or at completion; with
            // total 1000, the first record happens at current 50 or more.
            if (listener != null && total > 0
                    && (lastReported + total * 0.05f <= current
                    || ((double) current / total) * 100.0 == 100.0)) {
                lastReported = current;
            }
        }

        /**
         * With docsWeight 0.8, 1000 known bytes, and one of three documents unsized, finishing a
         * 400-byte document gives 2/3 × 400 / 1000 = 0.267. Times 0.8 plus 0.2, that makes 0.413,
         * so 41.3. An unsized document in progress counts by its own current / total fraction.
         */
        public float getProgress() {
            float knownPart = 0.0F;
            float unknownPart = 0.0F;
            if (lengthKnown) {
                knownPart = (float) currentDownloaded;
            } else if (toDownload > 0L) {
                unknownPart = (float) currentDownloaded / (float) toDownload;
            }

            float progress = 0.0F;
            if (totalLength > 0L) {
                progress += knownWeight * (knownDownloaded + knownPart) / (float) totalLength;
            }
            if (numUnknown > 0) {
                progress += (unknownWeight * (unknownDownloaded + unknownPart) / (float) numUnknown);
            }

            progress *= docsWeight;
            progress += otherWeight;
            progress *= 100f;
            return progress;
        }


        /**
         * A sized document adds its full length to the known total even if fewer bytes arrived,
         * and an unsized one counts as one whole document. Chunk state then resets for the next
         * startChunk.
         */
        public void finishChunk() {

            if (lengthKnown) {
                knownDownloaded += toDownload;
            } else {
                unknownDownloaded++;
            }
            lengthKnown = false;
            toDownload = 0L;
            currentDownloaded = 0L;
        }

        public void startChunk(long length, SyncItem listener) {

            toDownload = length;
            // A length of zero or less marks the chunk unsized, so its progress comes from the
            // totals in onProgress.
            lengthKnown = (length > 0L);
            currentDownloaded = 0L;
            lastReported = 0.0;
            this.listener = listener;
        }

        @Override
        public String toString() {

            String result = "docsWeight=" + docsWeight +
                    "\n\totherWeight=" + otherWeight +
                    "\n\tknownWeight=" + knownWeight +
                    "\n\tknownTotalLength=" + totalLength +
                    "\n\tknownDownloadedLength=" + knownDownloaded +
                    "\n\tlengthToBeDownloaded=" + toDownload +
                    "\n\tisLengthKnown=" + lengthKnown +
                    "\n\tcurrentDownloadedLength=" +
                    currentDownloaded + "\n\tnumUnknown=" +
                    numUnknown + "\n\tunknownWeight=" + unknownWeight +
                    "\n\tunknownNumDownloaded=" +
                    unknownDownloaded + "\n\tprogress=" + getProgress();

            return result;
        }
    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs start intents one at a time, in arrival order, on the handler thread.
            BaseDownloadService.this.handleIntent((Intent) msg.obj, msg.arg1);
        }
    }
}
