/*
 * Downloads jobs and the documents attached to them by filling the hooks of BaseDownloadService
 * for the InternalJob model. startDownload sends an intent carrying the job ids. For each job,
 * downloadFile syncs with the server when online, then queues message and execution attachments
 * onto the result, while addTopLevelDocuments first walks the job's step tree for description,
 * equipment and notice icons. Jobs named by the first intent tagged for a full download are
 * recorded in a static set. For those jobs createResult returns a JobDownloadTracker, which counts
 * pending documents per category and reports Success, InProgress or Fail for each.
 */
package com.wi.director.services;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import app.director.database.DaoSession;
import app.director.database.ExecutionRecord;
import app.director.database.FileEntry;
import app.document.Document;
import app.jobs2.DocumentsManagerImpl;
import app.jobs2.JobManager;
import app.jobs2.JobRoleCache;
import app.jobs2.TeamInfoManager;
import app.mapping.RecordMapper;
import app.net.NetworkErrors;
import app.step.BaseStep;
import app.step.StepDescriptionElement;
import app.step.StepGroup;
import app.util2.StringUtils;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.JobSync;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.ExecutionDataRepository;
import com.wi.director.persistence.db.MessageHelper;
import com.wi.director.persistence.db.StepState;

import logger.SdkLogger;

import notice.EquipmentIcon;
import notice.NoticeHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import state.JobState;
import state.StepRecords;

import sync.SyncOptions;

/**
 * Service that downloads jobs and their attached documents from the server.
 */

public class JobDownloadService extends BaseDownloadService<InternalJob, JobDownloadService.JobDownloadResult> {
    private static SdkLogger log = new SdkLogger(JobDownloadService.class);
    /**
     * Ids of jobs from the first tagged full download. It is static and guarded by its own monitor
     * so every instance sees it; the code here only ever adds to it.
     */
    private final static HashSet activeJobIds = new HashSet();
    /**
     * Lets only the first intent tagged for a full download in this instance record its ids.
     */
    private boolean initialSync = true;
    /**
     * Ids from the tagged full download that are still pending; each is removed in
     * onDownloadFinished.
     */
    private Set pendingJobIds = Collections.newSetFromMap(new ConcurrentHashMap());

    /**
     * Carries the outcome for one job: jobStatus for the server sync, messageStatus and
     * executionStatus for queueing the message and execution attachments, and the sync options
     * whose items held any sync errors. It takes the DatabaseManager's session when created.
     */
    public static class JobDownloadResult extends BaseDownloadService.DownloadRequest {
        public DownloadState jobStatus = DownloadState.InProgress;
        public DownloadState messageStatus = DownloadState.InProgress;
        public DownloadState executionStatus = DownloadState.InProgress;
        public SyncOptions syncResult = null;
        DaoSession session = DatabaseManager.getInstance().getSession();

        JobDownloadResult() {}
    }

    /**
     * Used for full-download jobs. It keeps a pending count per category (top level, step,
     * message, execution), raised when a document is added and lowered when it is saved or fails,
     * plus a status derived from each count. It also keeps the documents that failed.
     */
    public static class JobDownloadTracker extends JobDownloadResult {
        public DownloadState topLevelStatus = DownloadState.InProgress;
        public DownloadState messageStatus2 = DownloadState.InProgress;
        public DownloadState executionStatus2 = DownloadState.InProgress;
        public DownloadState stepStatus = DownloadState.InProgress;
        int topLevelCount;
        int messageCount;
        int executionCount;
        int stepCount;
        private final List topLevelDocs = new ArrayList();
        private final HashSet executionJobIds = new HashSet();
        private final HashMap stepsByJob = new HashMap();
        private final HashMap documentInfo = new HashMap();
        private final List messageDocs = new ArrayList();
        private final List executionDocs = new ArrayList();

        /**
         * Fail is sticky: once a failure is seen, the status stays Fail whatever the count.
         * Otherwise a count of zero gives Success and any other count gives InProgress. For
         * example, two step documents added give a count of 2 and InProgress; saving one gives 1,
         * and saving the second gives 0 and Success.
         */
        private DownloadState computeStatus(DownloadState currentStatus, int count, boolean fail) {
            if (fail || currentStatus == DownloadState.Fail) {
                return DownloadState.Fail;
            }
            if (count == 0) {
                return DownloadState.Success;
            }
            return DownloadState.InProgress;
        }

        /**
         * The four step-related types share one counter and one status; a type not listed here
         * changes nothing.
         */
        private void updateCounts(BaseDownloadService.DocumentType documentType, int incBy, boolean fail) {
            switch (documentType) {
                case TopLevelDocument:
                    topLevelCount += incBy;
                    topLevelStatus = computeStatus(topLevelStatus, topLevelCount, fail);
                    break;
                case StepGroupNotices:
                case StepGroupEquipment:
                case StepDescriptionDocument:
                case StepDescriptionNotice:
                    stepCount += incBy;
                    stepStatus = computeStatus(stepStatus, stepCount, fail);
                    break;
                case MessageDocument:
                    messageCount += incBy;
                    messageStatus2 = computeStatus(messageStatus2, messageCount, fail);
                    break;
                case ExecutionDocument:
                    executionCount += incBy;
                    executionStatus2 = computeStatus(executionStatus2, executionCount, fail);
                    break;
            }
        }

        /**
         * Synchronized, like the save and failure callbacks, because the counters are plain ints
         * updated by read-modify-write.
         */
        @Override
        public synchronized void addDocument(BaseDownloadService.DocumentType documentType, String parentId, Document document) {
            super.addDocument(documentType, parentId, document);
            updateCounts(documentType, 1, false);
        }

        /**
         * A failure lowers the count just as a save does, but forces Fail. Top-level failures are
         * kept in a list, step failures are kept per parent id as type and document pairs, and
         * execution failures are kept only by parent id. Message failures are counted but not
         * kept.
         */
        @Override
        public synchronized void onDocumentFailed(BaseDownloadService.DocumentType documentType, String parentId, Document document) {
            super.onDocumentFailed(documentType, parentId, document);
            updateCounts(documentType, -1, true);
            switch (documentType) {
                case TopLevelDocument:
                    topLevelDocs.add(document);
                    break;
                case StepDescriptionNotice:
                case StepDescriptionDocument:
                case StepGroupEquipment:
                case StepGroupNotices:
                    List steps = (List) stepsByJob.get(parentId);
                    if (steps == null) {
                        steps = new ArrayList();
                        stepsByJob.put(parentId, steps);
                    }
                    steps.add(new Pair(documentType, document));
                    break;
                case ExecutionDocument:
                    executionJobIds.add(parentId);
                    break;
                default:
                    break;
            }
        }

        /**
         * Maps a step key to its step; collectSteps calls this with a null step.
         */
        @Override
        public void onNotice(String stepId, BaseStep step) {
            documentInfo.put(stepId, step);
        }

        @Override
        public synchronized void onDocumentSaved(BaseDownloadService.DocumentType documentType, String parentId, Document document) {
            super.onDocumentSaved(documentType, parentId, document);
            updateCounts(documentType, -1, false);
        }

        /**
         * Recomputes each status without adding a failure, so any category whose count is zero
         * becomes Success, and Fail stays Fail.
         */
        @Override
        public void onComplete() {
            topLevelStatus = computeStatus(topLevelStatus, topLevelCount, false);
            messageStatus2 = computeStatus(messageStatus2, messageCount, false);
            executionStatus2 = computeStatus(executionStatus2, executionCount, false);
            stepStatus = computeStatus(stepStatus, stepCount, false);
        }

        /**
         * Only another tracker can be equal, and the base class decides the rest.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof JobDownloadTracker && super.equals(obj);
        }
    }

    /**
     * Walks the step tree depth first and queues documents under each step's children key. For a
     * description element, a document takes precedence over a notice icon, and a notice without an
     * icon adds nothing. Children are visited only when the step has an active implementation, so
     * a subtree under a step without one contributes nothing.
     */
    private void collectSteps(InternalBaseStep step, JobDownloadResult result) {
        if (step == null) {
            return;
        }

        result.onNotice(step.getChildrenKey(), null);

        // collect action elements
        if (step.getChildren() != null) {
            for (StepDescriptionElement descripElements : (List<StepDescriptionElement>) step.getChildren()) {
                if (descripElements.isSetDoc()) {
                    result.addDocument(DocumentType.StepDescriptionDocument, step.getChildrenKey(), descripElements.getDoc());
                } else if (descripElements.isSetNotice() && descripElements.getNotice().getIcon() != null) {
                    result.addDocument(DocumentType.StepDescriptionNotice, step.getChildrenKey(), descripElements.getNotice().getIcon().getIconDocument());
                }
            }
        }

        // collect equipment and notice icons
        if (step.hasActiveImpl()) {
            StepGroup stepGroup = step.getStepImplAction();
            if (stepGroup.isSetHeaders()) {
                // Equipment icons are added only when the headers have equipment, notices only when
                // they have notices. Notices without an icon are skipped.
                if (stepGroup.getHeaders().hasEquipment()) {
                    for (EquipmentIcon eq : stepGroup.getHeaders().getEquipment()) {
                        result.addDocument(DocumentType.StepGroupEquipment, step.getChildrenKey(), eq.getIconDocument());
                    }
                }
                if (stepGroup.getHeaders().hasNotices()) {
                    for (NoticeHeader not : stepGroup.getHeaders().getNotices()) {
                        if (not.getIcon() != null) {
                            result.addDocument(DocumentType.StepGroupNotices, step.getChildrenKey(), not.getIcon().getIconDocument());
                        }
                    }
                }
            }

            // recursively collect children's elements
            if (step.loadChildren() != null) {
                List<InternalBaseStep> children = step.loadChildren();
                for (InternalBaseStep child : children) {
                    collectSteps(child, result);
                }
            }
        }
    }

    /**
     * True for jobs recorded by the first tagged full download; reading under the set's monitor
     * matches the writes in onDownloadsStarting.
     */
    private static boolean isFullDownloadJob(String jobId) {
        synchronized (activeJobIds) {
            return activeJobIds.contains(jobId);
        }
    }

    /** start an async sync operation for the jobIds requested. */
    public static void startDownload(ArrayList<String> jobIds, String tag) {
        // The tag is added only when it has text; onDownloadsStarting compares it with the
        // full-download tag.
        Intent jobDownload = new Intent(BaseApplication.getAppContext(), JobDownloadService.class);
        jobDownload.putStringArrayListExtra("com.wi.director.JOB_IDS", jobIds);
        if (StringUtils.hasText(tag)) {
            jobDownload.putExtra("extra_tag", tag);
        }
        DirectorApp.getInstance2().startService(jobDownload);
    }

    /**
     * Queues the step tree's documents before the base class adds the job's own documents.
     */
    @Override
    protected JobDownloadResult addTopLevelDocuments(List errors, InternalJob model, JobDownloadResult result) {
        collectSteps(model.getQueue(), result);
        return super.addTopLevelDocuments(errors, model, result);
    }

    /**
     * Returns a tracker only for jobs from the tagged full download; every other job gets the
     * plain result.
     */
    @Override
    protected JobDownloadResult createResult(String jobId, Intent data) {
        return isFullDownloadJob(jobId) ? new JobDownloadTracker() : new JobDownloadResult();
    }

    /**
     * Refreshes the role cache from the job's description before returning the job; returns null
     * when JobManager has no job for the id.
     */
    @Override
    protected InternalJob findModel(String modelId, String spanOperationName) {
        InternalJob job = JobManager.getInstance().getJobById(modelId);
        if (job != null) {
            JobRoleCache.getInstance().refreshIfStale(job.getDescription());
            return job;
        } else {
            return null;
        }
    }

    @Override
    protected String getModelId(InternalJob model) {
        return model.getId();
    }

    @Override
    protected float getModelWeight() {
        return 0.5f;
    }

    /**
     * Returns null for a null model, and otherwise the job's steps from the documents manager.
     */
    @Override
    protected List getDocuments(InternalJob model) {
        return model == null ? null : DocumentsManagerImpl.getInstance().getJobSteps(model.getId());
    }

    /**
     * Returns true when any part failed. The sync runs first, and only when online; errors it
     * collects in syncOptions.items are rethrown so the first one goes through the same handling
     * as a thrown error. A transient error leaves every flag false, so an offline or transiently
     * failing sync still reports jobStatus Success. The message and execution passes always run,
     * and each catches its own failure.
     */
    @Override
    protected boolean downloadFile(String jobId, JobDownloadResult result) {
        boolean errors = false;
        boolean messagesErrored = false;
        boolean executionsErrored = false;
        boolean online = DirectorApp.getInstance2().getNetworkState().isOnline();
        result.jobStatus = DownloadState.InProgress;
        // Every sync asks for requirements and is retryable; with the pin lock enabled it is also
        // tagged with the active user id.
        final SyncOptions syncOptions = SyncOptions.create(jobId).setRequirements(true, true).setRetryable(true);
        if (TeamInfoManager.getInstance().isPinLockEnabled()) {
            syncOptions.setTag(DirectorApp.getInstance2().getAccountManager().getActiveUserId());
        }
        final InternalJob job = JobManager.getInstance().getJobById(jobId);
        // mark as "in background" if it's archived or not found
        if (job == null || job.isArchived()) {
            syncOptions.setBackground(true);
        }
        try {
            if (online) {
                JobSync.runJobSync(syncOptions, null);
                if (syncOptions.items.size() != 0) {
                    throw syncOptions.items.get(0);
                }
            }
        } catch (Throwable err) {
            log.logError(err);
            // a non-transient sync error marks every part of the download as failed
            errors = !NetworkErrors.isTransientError(err);
            executionsErrored = !NetworkErrors.isTransientError(err);
            messagesErrored = !NetworkErrors.isTransientError(err);
        } finally {
            // The finally block records the outcome even when the sync threw. For full-download
            // jobs it broadcasts at once, so listeners see the sync result before any attachments
            // are queued.
            result.syncResult = syncOptions;
            result.jobStatus = errors ? DownloadState.Fail : DownloadState.Success;
            if (isFullDownloadJob(jobId)) {
                broadcastResult(result);
            }
        }

        DocumentsManagerImpl docs = (DocumentsManagerImpl) DocumentsManagerImpl.getInstance();
        try {
            List<ExecutionRecord> messages = MessageHelper.loadJobMessages(result.session, jobId);
            // Considers only uncancelled messages with a stdout hash, which is resolved to its
            // file entry.
            for (ExecutionRecord msg : messages) {
                String stdoutHash = msg.getStdout();
                if (!TextUtils.isEmpty(stdoutHash) && !msg.isCancelled()) {
                    FileEntry trackInfo = MessageHelper.resolveAttachment(msg, stdoutHash);
                    // Skips the message when no entry resolves, the entry is deleted, or the entry
                    // already has a hash. Any other entry is queued with no parent id.
                    if ((trackInfo != null && (trackInfo.isDeleted() || StringUtils.hasText(trackInfo.getHash()))) || trackInfo == null) {
                        continue;
                    }
                    Document document = RecordMapper.fromApp().toTrackInfo(trackInfo, false);
                    result.addDocument(DocumentType.MessageDocument, null, document);
                }
            }
        } catch (Throwable ex) {
            log.logError(ex);
            messagesErrored = true;
        }
        try {
            // attempt to stage any steps with values attached to them
            Map<String, JobState> executions = new HashMap<>();
            // Fills the map from the job's stored results; each key becomes the parent id of the
            // documents queued from that entry.
            ExecutionDataRepository.addResultsForJob(result.session, jobId, executions);
            for (Map.Entry<String, JobState> exec : executions.entrySet()) {
                for (StepRecords record : exec.getValue().getRecords()) {
                    ExecutionData execData = record.getByState(StepState.DATA);
                    // Stages only DATA records that hold a file value with a non-empty raw value.
                    if (execData != null && ExecutionDataRepository.isFileValue(execData)
                            && execData.getData() != null && execData.getData().getRawValue() != null && !TextUtils.isEmpty((execData.getData().getRawValue().toString()))) {
                        List<String> imgs = new ArrayList<>();
                        // A photo value can name several files, so its photo list is used; any
                        // other file value names a single file through its raw value.
                        if (execData.getData().isPhotoValue()) {
                            imgs.addAll(execData.getData().getPhotoValue().getPhotos());
                        } else {
                            imgs.add(execData.getData().getRawValue().toString());
                        }
                        if (StringUtils.hasItems(imgs)) {
                            for (String stepId : imgs) {
                                FileEntry trackInfo = docs.getStepById(stepId);
                                // Ids with no entry, or with a deleted one, are skipped.
                                if (trackInfo != null && !trackInfo.isDeleted()) {
                                    Document document = RecordMapper.fromApp().toTrackInfo(trackInfo, false);
                                    result.addDocument(DocumentType.ExecutionDocument, exec.getKey(), document);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            log.logError(ex);
            executionsErrored = true;
        }

        // A non-transient sync error has already set both flags, so it marks these two statuses
        // Fail as well.
        result.messageStatus = messagesErrored ? DownloadState.Fail : DownloadState.Success;
        result.executionStatus = executionsErrored ? DownloadState.Fail : DownloadState.Success;
        errors = errors || messagesErrored || executionsErrored;
        return errors;
    }

    /**
     * Drops the job from the pending ids once the base class has finished it; activeJobIds still
     * keeps it.
     */
    @Override
    protected void onDownloadFinished(String jobId) {
        super.onDownloadFinished(jobId);
        pendingJobIds.remove(jobId);
    }

    @Override
    protected String getIdsExtraName() {
        return "com.wi.director.JOB_IDS";
    }

    @Override
    protected String getOperationName() {
        return "DownloadService_SyncJobModel";
    }

    @Override
    protected String getModelIdKey() {
        return "jobId";
    }

    @Override
    protected int getEventType() {
        return 102;
    }

    @Override
    protected boolean needsJobTracking() {
        return true;
    }

    /**
     * Runs the base setup first. Then, only for the first intent in this instance that carries the
     * full-download tag, it records every id as both pending and active, so createResult gives
     * those jobs a tracker. Later tagged intents add no ids.
     */
    @Override
    protected void onDownloadsStarting(Intent intent, Set allIds) {
        super.onDownloadsStarting(intent, allIds);
        // record the ids of the first full download
        String tag = intent.getStringExtra("extra_tag");
        if ("tag_full_download".equals(tag) && initialSync) {
            pendingJobIds.addAll(allIds);
            synchronized (activeJobIds) {
                activeJobIds.addAll(allIds);
            }
            initialSync = false;
        }
    }
}
