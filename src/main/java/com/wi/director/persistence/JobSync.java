/*
 * Synchronizes one job at a time between the local database and the server, in both directions.
 * syncJob and syncJobWithOptions build SyncOptions keyed by the job id and call runJobSync, which
 * may download the job first, refreshes stale team metadata, then runs syncJobContents under a
 * per-job lock: a pending uncomplete, offline creation or offline template and step uploads,
 * down-sync of execution data and messages, then upSync of messages, execution data, metadata,
 * attributes and finally a pending completion. Progress and errors for each piece are recorded on
 * items from the job's SyncContext factory, and errors are also collected in options.items. The
 * static retryDelays map is the shared state: a job id in it carries an exponential backoff delay
 * and makes the upload paths skip that job's steps until cancelRetry or clearRetries removes it.
 * All server clients come from serviceFactory, and with pin lock enabled requests are made with a
 * client for the user who made each change.
 */
package com.wi.director.persistence;

import android.text.TextUtils;
import android.util.Pair;

import tracking.AnalyticsEvent.ErrorReport;
import tracking.EventTracker;

import ui.AttributeUtils;
import ui.ModularContext;

import app.checklist.StepStateSource;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.ExecutionDataRepository;
import com.wi.director.persistence.db.IdCollector;
import com.wi.director.persistence.db.MessageHelper;
import com.wi.director.persistence.db.StepState;
import com.wi.director.thrift.v1.field_data.NumberUnit;
import com.wi.director.ui.job.JobPermissionPolicy;

import org.greenrobot.greendao.DaoException;

import app.director.database.DaoSession;
import app.document.Document;
import app.director.database.ExecutionRecord;
import app.director.database.FileEntry;
import app.director.database.Order;
import app.director.database.Transaction;
import app.director.database.JobRecord;
import app.director.database.JobUser;
import app.director.database.ProcessRecord;
import app.director.database.ProfileRecord;


import abac.AbacAttribute;
import abac.EntityType;

import api.error.ErrorCode;
import api.error.SystemException;

import event.bus.EventDispatcher;

import exceptions.TemplateSyncException;
import app.rpc.errors.TimeoutError;

import app.idmapper.IdMapper;

import app.jobs.CompleteOpts;
import app.jobs.ExecutionSnippet;
import app.jobs.GetDataOptions;
import app.jobs.GetDataResult2;
import app.jobs.JobModular;
import app.jobs.JobType;
import app.jobs.OfflineJobsClient;
import app.jobs.SendDataResult;
import app.jobs.StepExecutionData;

import logger.LoggerContext;
import logger.SdkLogger;
import logger.Trace2;
import logger.Tracer;

import lombok.SneakyThrows;

import app.jobs2.BaseStepManager;
import app.jobs2.DocumentsManagerImpl;
import app.jobs2.FastUserManager;
import app.jobs2.InternalStepRepository;
import app.jobs2.JobManager;
import app.jobs2.JobUserManager;
import app.jobs2.MetadataEntryManager;
import app.jobs2.MetadataManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TemplateInfoService;
import app.jobs2.TemplateSyncManager;

import app.message.GetMessageOptions;
import app.message.Message2;
import app.message.MessageSender;
import app.message.MessagesResult;
import app.message.MessageResult;
import app.util2.Optional2;
import app.util2.Triple;

import metadata.MetadataValue;

import app.model.DocumentChange;
import app.model.FieldType;
import app.model.MeasurementValue;
import app.model.PhotoValue;

import network.NetworkState;



import app.mapping.RecordMapper;
import app.mapping.RequestFactory;

import app.step.Field2;
import app.step.StepInfo;
import app.step.BaseStep;

import endpoints.DefaultEndpointProvider;

import sync.JobSyncEvent;
import sync.MessageSync;
import sync.StepSync;
import sync.SyncContext;
import sync.SyncEntry;
import sync.SyncHelper;
import sync.SyncItem;
import sync.SyncOptions;
import sync.SyncTask;
import sync.TaskSync;

import tasks.BackgroundTask;
import tasks.LockProvider;
import tasks.TaskScheduler;

import app.template.TemplateInfo;

import app.util.JobUtils;
import utils.Utils;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class is responsible for synchronizing JobRecords and ExecutionData in the DB to the server
 */
public abstract class JobSync {
    /**
     * Maps a job id to the backoff delay in milliseconds last used by scheduleRetry. A key being
     * present means a retry is pending: sendBooleanSteps and both upSyncExecData methods then skip
     * that job's steps, and the delayed check in scheduleJobSync only starts a sync while the key
     * remains. Every access is synchronized on this map, including callers that reach it through
     * getRetryDelays.
     */
    private static final Map<String, Long> retryDelays = new HashMap<>();
    /**
     * Fetched once when the class loads, so DirectorApp.getInstance() must already return the
     * application at that point; every error report in this class goes through it.
     */
    private static final EventTracker errorReporter = DirectorApp.getInstance().getAnalyticsTracker();
    /**
     * Builds a fresh client from the current API config on each call, so a changed jobs or config
     * URL is used by the next request. The variants taking a user name build keyed clients for
     * that user; the callers pass a display name from FastUserManager.
     */
    private static final ServiceFactory defaultServiceFactory = new ServiceFactory() {

        @Override
        public OfflineJobsClient jobServiceFor(String userName, Trace2 trace) {
            return RequestFactory.newKeyedCallbackClient(DirectorApp.getInstance().getApiConfig().getJobsUrl(), userName, trace);
        }

        @Override
        public MessageSender messageServiceFor(String userName) {
            return RequestFactory.newKeyedConfigClient(DirectorApp.getInstance().getApiConfig().getConfigBaseUrl(), userName);
        }

        @Override
        public MessageSender messageService() {
            return RequestFactory.newConfigClient(DirectorApp.getInstance().getApiConfig().getConfigBaseUrl());
        }

        @Override
        public OfflineJobsClient jobService(Trace2 trace) {
            return RequestFactory.newCallbackClient(DirectorApp.getInstance().getApiConfig().getJobsUrl(), trace);
        }
    };
    /**
     * Every client in this class is created through this factory, via createClient, jobServiceFor,
     * messageService and messageServiceFor. The field is volatile, so a write to it is visible to
     * threads that create clients afterwards.
     */
    private static volatile ServiceFactory serviceFactory = defaultServiceFactory;
    private static final SdkLogger log = new SdkLogger(JobSync.class);
    /**
     * Read once at class load; it only gates the per-snippet sending log in sendJobStepsBatch.
     */
    private static final boolean debugLogging = DirectorApp.getInstance().isDebug();

    /**
     * Handles and rethrows errors during completion of a job
     */
    @SneakyThrows
    private static boolean handleSyncError(SyncItem item, Exception error,
                                           SyncOptions options, InternalJob job, boolean downloadAfter,
                                           DaoSession session) {
        // SyncHelper gets the job only when no download follows, and its handled result drives the
        // rest. When this method returns, it returns handled, which is true only for a NOOP error
        // that SyncHelper handled. A handled non-NOOP error is reported and thrown; an unhandled
        // one returns false, which makes syncJobEntity report failure and stops the calling sync.
        boolean handled = SyncHelper.handleSyncError(item, error, downloadAfter ? null : job, session);
        // thrown is the negation of handled; the report and throw below run only when it is false,
        // that is, when SyncHelper handled the error.
        boolean thrown = !handled;
        final boolean isAPIError = error instanceof SystemException;
        if (isAPIError) {
            final boolean opCodeError = ((SystemException) error).getErrorCode() == ErrorCode.NOOP;

            // A NOOP code or an unhandled server error settles the completion: the item moves to
            // state 3 and the completion dirty flag is cleared, so syncJobEntity finds nothing
            // dirty next time. Only a handled non-NOOP server error is collected in options.items,
            // which later keeps upSync from forcing the completion.
            if (opCodeError || thrown) {
                item.setState(3);
                JobManager.getInstance().setCompleteDirty(job.getId(), false);
            } else {
                options.items.add(error);
            }

            // NOOP returns here without a report or a throw, whether or not SyncHelper handled it.
            if (opCodeError)
                return handled;
        }

        // Reached only for a handled error: it is reported with a source chosen by whether the job
        // is currently completed, then thrown.
        if (!thrown) {
            errorReporter.reportError(new ErrorReport(error)
                    .setSource(job.getCompletedAt() != 0 ? "err_complete_job" : "app_err_uncomplete_job")
                    .setTitle(job.getId()));

            // A non-server error is wrapped in a new SystemException carrying the original message
            // and localized message, so callers receive a single exception type; no cause is
            // attached here.
            final SystemException sysError;
            if (isAPIError) {
                sysError = (SystemException) error;
            } else {
                sysError = new SystemException();
                sysError.setMessage(error.getMessage());
                sysError.setLocalizedMessage(error.getLocalizedMessage());
            }

            // @SneakyThrows lets this checked exception leave a method that declares none; it is
            // thrown from inside syncJobEntity's catch block, so it propagates to syncJobEntity's
            // callers.
            throw sysError;
        }

        return handled;
    }

    /**
     * True for a record in StepState.DATA whose data is set and is a measurement; any other state
     * or a null data value gives false.
     */
    private static boolean isDataStepReady(JobRecord node) {
        return StepState.DATA.equals(node.getExecutionData().getState()) && node.getExecutionData().getData() != null
                && node.getExecutionData().getData().isMeasurement();
    }

    private static boolean isSyncable(MeasurementValue measurementValue) {
        return measurementValue.isValueSet();
    }

    /**
     * A unit is patched only for a ready measurement step whose value reports isValueSet() false;
     * a measurement with its value set is sent unchanged.
     */
    private static boolean needsUnitPatch(JobRecord node) {
        return isDataStepReady(node) && !isSyncable(node.getExecutionData().getData().getMeasurementValue());
    }

    /**
     * Records carrying a state change rather than field data: field, step or group not applicable,
     * step complete, started, resumed or paused. upSyncExecDataSequential sends these through
     * sendStepData and every other record through sendStepsGroupedByAccount.
     */
    private static boolean isDeferredStep(ExecutionData data) {
        return data.isFieldNotApplicable() || data.isStepOrGroupNotApplicable() || data.isStepComplete()
                || data.isStepStarted() || data.isStepResumed() || data.isStepPaused();
    }

    /**
     * A job counts as pending when listAllJobIds with pendingOnly false includes it, or it was
     * created offline, or its completion is dirty. The list is built from several database queries
     * on every call, and a job id with no local job can still be pending through the list alone.
     */
    public static boolean isJobPending(String jobId) {
        final InternalJob job = JobManager.getInstance().getJobById(jobId);
        return listAllJobIds(false, null).contains(jobId) || job != null && (job.isOfflineCreated() || job.isCompletionDirty());
    }

    /**
     * Runs on the main handler after the backoff delay. cancelRetry or clearRetries may have
     * removed the key meanwhile, which makes this a no-op; otherwise a background check is
     * submitted. scheduleJobSync only submits a task, so the map lock is held briefly.
     */
    private static void retryIfPending(final String jobId) {
        synchronized (retryDelays) {
            if (retryDelays.containsKey(jobId))
                scheduleJobSync(jobId);
        }
    }

    /**
     * Logs only when trace is true and either forceLog is set or the collection is non-empty.
     * Example: three ids, desc "dirty", userId "u1" and printJobIds give "There are 3 jobs dirty
     * for user u1: [a, b, c]"; a blank userId drops the user part.
     */
    public static void logJobs(Collection jobIds, boolean trace, String desc, boolean forceLog, boolean printJobIds, String userId, Trace2 tr) {
        boolean forUser = Utils.isNotBlank(userId);
        final String forUserMsg = forUser ? " for user " + userId : "";
        if (trace && (forceLog || !jobIds.isEmpty())) {
            String jobIdsStr = "";
            if (printJobIds) {
                jobIdsStr += ": " + Arrays.toString(jobIds.toArray());
            }
            log.logWarnWithContext("There are " + jobIds.size() + " jobs " +
                    desc + forUserMsg + jobIdsStr, LoggerContext.ofSpan(tr, true));
        }
    }

    /**
     * Logs the set's count without ids, then flushes the text built by appendJobHeader, closing it
     * with a bracket and newline; an empty builder logs nothing more.
     */
    public static void logJobSet(Set jobSet, StringBuilder sb, String desc, boolean trace, String forUserId) {
        logJobs(jobSet, trace, desc, false, false, forUserId, null);
        if (sb.length() > 0) {
            sb.append("]\n");
            log.logNotice(sb.toString());
        }
    }

    /**
     * Sets the missing measurement unit of a data step from the number unit of the field in the job base step.
     */
    private static void patchMeasurementUnit(SyncDependencies syncDeps, JobRecord node) {
        // Only measurement steps flagged by needsUnitPatch are patched; every other record passes
        // through untouched.
        if (!needsUnitPatch(node))
            return;

        // The unit comes from the job base step's field definition in the offline cache; with no
        // cached step or no definition the record is sent as it is.
        final InternalBaseStep baseStep = syncDeps.getOfflineCache().findStepById(node.getJobStepId());
        if (baseStep == null || !baseStep.hasDefinition()) {
            log.logVerbose("Job base step " + node.getJobStepId() + " not found for patching measurement field unit for field " + node.getFieldId());
            return;
        }

        Field2 inputField = null;
        // The first field with the record's field id wins; a field id absent from the definition
        // leaves inputField null.
        for (Field2 field : baseStep.getDefinition().getStepFields()) {
            if (field.getId().equals(node.getFieldId())) {
                inputField = field;
                break;
            }
        }

        if (inputField == null) {
            log.logVerbose("Field " + node.getFieldId() + " not found from job base step " + node.getJobStepId() + " for patching measurement field unit");
            return;
        }

        // Only a Number field whose constraints define a unit can supply one; any other field
        // leaves the measurement without a unit.
        if (inputField.getType() != FieldType.Number || !inputField.getFieldData().isSetNumberConstraints() || !inputField.getFieldData().getNumberConstraints().isSetUnit()) {
            log.logNotice("Field " + node.getFieldId() + " from job base step " + node.getJobStepId() + "  does not have number unit for patching measurement field unit");
            return;
        }


        final String unit = inputField.getFieldData().getNumberConstraints().getUnit();
        // Only the name is filled from the constraint's unit; id and symbol are empty strings. The
        // change is made on the in-memory record passed in, which the caller then converts and
        // sends; nothing here saves it to the database.
        node.getExecutionData().getData().getMeasurementValue()
                .setUnit(new NumberUnit().setId("").setName(unit).setSymbol(""));
        log.logWarning("Patched measurement unit input field " + node.getFieldId() + " with missing unit " + unit);
    }

    /**
     * closed is true, so syncJobEntity acts only when the job is complete and its completion is
     * dirty. downloaded true is passed on as sendCompletion's uncompleted flag, so the job is
     * downloaded again after the completion is sent.
     */
    private static void syncJobEntityForced(final InternalJob job, final SyncOptions options, final SyncContext syncContext, DaoSession session, Trace2 tr) {
        syncJobEntity(job, true, options, syncContext, true, session, tr);
    }

    /**
     * closed is false, so syncJobEntity acts only when the job is not completed and its completion
     * is dirty, that is, a pending uncomplete. downloadAfter becomes sendCompletion's uncompleted
     * flag, which downloads the job after the uncomplete when true.
     */
    private static boolean syncJobEntityIfNeeded(final InternalJob job, final SyncOptions options, final SyncContext syncContext, boolean downloadAfter, DaoSession session, Trace2 tr) {
        return syncJobEntity(job, false, options, syncContext, downloadAfter, session, tr);
    }

    /**
     * Drops every pending backoff; delayed checks already posted then find no key and do nothing.
     */
    public static void clearRetries() {
        synchronized (retryDelays) {
            retryDelays.clear();
        }
    }

    /**
     * Removing the key resets this job's backoff to the initial delay and lets the upload paths
     * send its steps again.
     */
    public static void cancelRetry(String jobId) {
        synchronized (retryDelays) {
            retryDelays.remove(jobId);
        }
    }

    /**
     * Doubles the last delay for the job, starting from 15 seconds and capped at 24 hours.
     * Example: the first call stores and waits 30,000 ms, the next 60,000 ms, then 120,000 ms, up
     * to 86,400,000 ms. Each call posts its own runnable, so earlier posts still fire; they act
     * only while the key is present.
     */
    protected static void scheduleRetry(final String jobId) {
        final long delayMs;
        synchronized (retryDelays) {
            final long last = retryDelays.containsKey(jobId) ? retryDelays.get(jobId) : 15 * 1000;
            // The cap is computed in int and fits easily; doubling beyond it keeps storing
            // 86,400,000.
            delayMs = Math.min(last * 2, 24 * 60 * 60 * 1000);
            retryDelays.put(jobId, delayMs);
        }

        // The wait happens on the application's main handler; the runnable only calls
        // retryIfPending, which hands the real check to a background task.
        DirectorApp.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                retryIfPending(jobId);
            }
        }, delayMs);
    }

    /**
     * Dispatches only when this sync sent or received something or set changed; a sync that moved
     * nothing posts no event.
     */
    private static void notifyChanges(SyncProgress progress, int eventType, Object data) {
        if (progress.sentCount > 0 || progress.receivedCount > 0 || progress.changed) {
            EventDispatcher.getInstance().dispatch(eventType, data);
        }
    }

    /**
     * Without pin lock every data step goes out with the caller's client as the active user. With
     * pin lock the list is cut into consecutive runs of the same updatedBy user, and each run is
     * sent with a client for that user. The client in hand is closed in the finally block when the
     * method ends.
     */
    private static void sendStepsGroupedByAccount(DaoSession daoSession, OfflineJobsClient jobService, List<JobRecord> dirtySteps, SyncOptions options, Set<String> failedIds, Map<String, SystemException> failures, SyncContext syncContext, boolean hasPermission, StateConsumer sync, Trace2 tr) throws SystemException {
        try {
            if (!TeamInfoManager.getInstance().isPinLockEnabled()) {
                sendJobStepsBatch(daoSession, jobService, dirtySteps, options, failedIds, failures, syncContext, hasPermission, sync, true, tr);
            } else {
                List<JobRecord> batch = new ArrayList<>();
                String prevUserId = "";
                int next = 0;
                // i is advanced inside the body and next records where the following run starts,
                // so the for header jumps straight to the next run. Example: updatedBy [A, blank,
                // B, B] gives runs [A, blank] and [B, B].
                for (int i = 0; i < dirtySteps.size(); i = next) {
                    final JobRecord node = dirtySteps.get(i);
                    RequestFactory.closeQuietly(jobService);
                    batch.clear();
                    batch.add(dirtySteps.get(i));
                    String userId = node.getExecutionData().getUpdatedBy();
                    // A run whose first step has no updatedBy belongs to the active user.
                    if (Utils.isBlank(userId)) {
                        userId = AccountManager.getInstance().getActiveUserId();
                    }

                    // Add the following steps of the same user to the batch
                    i++;
                    next = i;
                    for (; i < dirtySteps.size(); i++) {
                        String nextUserId = dirtySteps.get(i).getExecutionData().getUpdatedBy();
                        // A blank updatedBy inside a run takes the run's user, so the step joins
                        // the current batch instead of starting a new one.
                        if (Utils.isBlank(nextUserId)) {
                            nextUserId = userId;
                        }

                        if (!userId.equals(nextUserId)) {
                            break;
                        }

                        batch.add(dirtySteps.get(i));
                        next++;
                    }

                    // The client is switched only when the run's user differs from the previous
                    // run's user; with an expired token or no display name the old client stays
                    // and the job id goes into failedIds.
                    if (!userId.equals(prevUserId)) {
                        String email = FastUserManager.getInstance().getDisplayName(userId);
                        if (!FastUserManager.getInstance().isTokenExpired(userId) && Utils.isNotBlank(email)) {
                            RequestFactory.closeQuietly(jobService);
                            jobService = jobServiceFor(email, tr);
                        } else {
                            // sendJobStepsBatch checks failedIds for the job id of every step, so
                            // all steps of this job are set to state 3 and skipped without being
                            // sent or ended, staying dirty for a later sync.
                            failedIds.add(node.getJobId());
                        }
                        prevUserId = userId;
                    }

                    // isActiveUser is true only when the run belongs to the active user; a failed
                    // send of another user's run is reported as fatal.
                    sendJobStepsBatch(daoSession, jobService, batch, options, failedIds, failures, syncContext, hasPermission, sync,
                            AccountManager.getInstance().getActiveUserId().equals(userId), tr);
                }
            }
        } finally {
            RequestFactory.closeQuietly(jobService);
        }
    }

    /**
     * Sends field data steps in list order, combining consecutive steps of the same job into one
     * sendExecDataWithResult call. Photo steps first upload any added local document that has no
     * remote id and swap local ids for server ids. After a successful call each step is ended with
     * a sequence id derived from the response, and a document the server reserved is handed to
     * DocumentUploadService. A failed call stores the error under the step id, fails each step's
     * item and schedules a retry for the job.
     */
    @SneakyThrows
    private static void sendJobStepsBatch(DaoSession daoSession, OfflineJobsClient jobService, List<JobRecord> dirtySteps, SyncOptions options, Set<String> failedIds, Map<String, SystemException> failures, SyncContext syncContext, boolean hasPermission, StateConsumer sync, boolean isActiveUser, Trace2 tr) throws SystemException {
        final ExecutionDataRepository.JobStepConverter factory = ExecutionDataRepository.newConverter();
        final LinkedList<JobRecord> remaining = new LinkedList<>(dirtySteps);
        final List<JobRecord> batch = new ArrayList<>();
        final List<StepSync> syncStates = new ArrayList<>();
        final List<ExecutionSnippet> jobData = new ArrayList<>();
        final LoggerContext logContext = LoggerContext.ofSpan(tr, true);
        String currentJobId = null;
        while (!remaining.isEmpty()) {
            final JobRecord node = remaining.poll();
            // Each step gets its item up front and is passed to sync, so the caller's lastSync
            // holds the step being worked on; the caller marks that item with any SystemException
            // that escapes.
            final StepSync stepSync = syncContext.getFactory().getOrCreateTaskSync(node, daoSession, 0, true);
            sync.accept(stepSync);
            String jobId = node.getJobId();
            // A job put into failedIds by sendStepsGroupedByAccount, because its user had no
            // usable token, has its steps set to state 3 and skipped; they are not ended, so they
            // stay dirty.
            if (failedIds.contains(jobId)) {
                stepSync.setState(3);
                continue;
            }

            String jobStepId = node.getJobStepId();
            // Without edit permission the step's state-2 item gets the step's earlier failure or
            // an INSUFFICIENT_PERMISSIONS error, the error goes to options.items, and this call
            // returns: this step, any steps gathered for the current job and all remaining steps
            // are not sent.
            if (!hasPermission) {
                final StepSync future = syncContext.getFactory().getOrCreateTaskSync(node, daoSession, 2, true);
                SystemException error = future.getData() == null ?
                        getOrDefault(failures, jobStepId, BaseApplication.getInstance().getString(R.string.error_incorrect_permissions)) :
                        future.getData();
                future.completeWith(error);
                options.items.add(error);
                return;
            }

            // State 1 marks the step as being sent; after the call only items still in state 1
            // move to state 3, so items completed with an error keep that error.
            stepSync.setState(1);
            // The type name only feeds log lines; the post-send message uses the value of the step
            // handled last for every step of the batch.
            String typeName;
            if (node.getExecutionData().getData() != null && node.getExecutionData().getData().getSetField() != null)
                typeName = String.valueOf(node.getExecutionData().getData().getSetField());
            else
                typeName = "unknown";

            ExecutionData data = node.getExecutionData();
            // A photo value is the only data that goes through document handling; all other data
            // is converted as it stands.
            boolean documentUpdate = data.getData() != null && data.getData().isPhotoValue();
            boolean missingDocument = false;
            List<String> documentIds = null;
            DocumentChange docChange = null;
            if (documentUpdate) {
                docChange = data.getDocumentChange();
                PhotoValue photoValue = data.getData().getPhotoValue();

                // Only added ids need uploads; a change with only removed ids skips this loop but
                // still builds the reduced snippet below.
                if (docChange != null && Utils.isNotEmpty(docChange.getAddedIds())) {
                    List<String> photoIds = new ArrayList<>(photoValue.getPhotos());
                    documentIds = new ArrayList<>(docChange.getAddedIds());

                    if (Utils.isNotEmpty(documentIds)) {
                        // Each added id is resolved to its local FileEntry. One without a remote
                        // id is uploaded now and saved with the returned server id; one that
                        // already has a remote id reuses it. In both cases the local id is
                        // replaced by the server id in the photo list and in documentIds.
                        for (int i = 0; i < documentIds.size(); i++) {
                            FileEntry doc = DocumentsManagerImpl.getInstance().getStepById(documentIds.get(i));
                            if (doc != null) {
                                final String serverId;
                                if (Utils.isBlank(doc.getRemoteId())) {
                                    // UploadParams takes the file path first; FileEntry's MIME_TYPE and
                                    // CHECKSUM columns are getChecksum and getRelativePath.
                                    final String photoExternalDir = DefaultEndpointProvider.getInstance().resolvePath(doc.getFilePath());
                                    // Blocks until the upload returns the server id; an exception
                                    // from it leaves this method before the current job's steps
                                    // are sent.
                                    serverId = MediaUploader.uploadMediaFile(new MediaUploader.UploadParams(
                                            photoExternalDir,
                                            doc.getChecksum(), AccountManager.getInstance().getTeamId(), doc.getRemoteId(),
                                            doc.getId(), doc.getRelativePath(), doc.getDescription(), true, null,
                                            doc.getSize(), null, doc.getFileName(), false, -1L,
                                            jobId));
                                    // uploaded: neither dirty (DIRTY) nor pending (IS_PENDING) any more
                                    doc.setArchived(false);
                                    doc.setRemoteId(serverId);
                                    doc.setDeleted(false);
                                    DocumentsManagerImpl.getInstance().saveStep(doc);
                                } else {
                                    serverId = doc.getRemoteId();
                                }

                                // replace the temp id with the server id in the photo list
                                int index = photoIds.indexOf(documentIds.get(i));
                                // An added id that is not in the photo list is replaced only in
                                // documentIds.
                                if (index >= 0) {
                                    photoIds.set(index, serverId);
                                }

                                // also replace the temp id with the server id in the added files change list,
                                // so it can be used in the snippet building below
                                documentIds.set(i, serverId);
                            } else {
                                // record is missing in the db
                                String errorMsg = DirectorApp.getInstance().getString(R.string.error_missing_document);
                                // A document row missing from the database fails this step's item;
                                // the loop still processes the remaining ids, and the flag then
                                // stops the whole send.
                                stepSync.completeWith(new SystemException(ErrorCode.UNKNOWN_ERROR, errorMsg, errorMsg, null, null));
                                missingDocument = true;
                            }
                        }
                        // The photo list on the node's own execution data now holds server ids in
                        // place of the uploaded local ids.
                        photoValue.setPhotos(photoIds);
                    }
                }
            }

            // break leaves the while loop, so steps already gathered for the current job and all
            // later steps are not sent in this call; groups of earlier jobs were already sent.
            if (missingDocument)
                break;

            batch.add(node);

            ExecutionSnippet snippet;
            if (documentUpdate) {
                // A copy of the record gets execution data holding only the document change, added
                // server ids and removed ids, with the original updatedBy and updatedAt, so the
                // snippet carries the change rather than the full photo list. batch keeps the
                // original node, which is what endExecution receives later.
                JobRecord dataNode = new JobRecord(node.getId(), node.getStepId(),
                        node.getFieldId(), node.getJobStepId(), node.getJobId(), data, node.getUpdated(),
                        node.getErrorCount(), node.getErrorInfo(), node.isDirty(), node.getSeqId(), node.getDeviceId(), node.getDeviceSeqId(),
                        node.getType()
                );
                ExecutionData newExecutionData = dataNode.getExecutionData();

                DocumentChange updatedDocChange = new DocumentChange();
                // An empty added list is left unset rather than sent empty; the removed ids are
                // copied into a new list for the snippet.
                if (Utils.isNotEmpty(documentIds))
                    updatedDocChange.setAddedIds(documentIds);

                if (docChange != null && Utils.isNotEmpty(docChange.getRemovedIds()))
                    updatedDocChange.setRemovedIds(new ArrayList<>(docChange.getRemovedIds()));

                dataNode.setExecutionData(ExecutionData.createDataWithoutDocument(
                        ExecutionDataRepository.buildFieldValue(FieldType.Photo, updatedDocChange),
                        newExecutionData.getUpdatedBy(), newExecutionData.getUpdatedAt()));

                snippet = factory.toJobItem(dataNode, true);
            } else {
                snippet = factory.toJobItem(node, true);
            }

            if (debugLogging) {
                final String snippetId = snippet.getSetField().toString();
                log.logEvent("sending data [" + typeName + "] " +
                        "jobid[" + jobId + "] " +
                        "jobStepId[" + jobStepId + "] " +
                        "mediaId[" + snippetId + "]", logContext);
            }

            if (currentJobId == null)
                currentJobId = jobId;
            syncStates.add(stepSync);
            jobData.add(snippet);

            // A job's group is sent when the next step belongs to another job or the list is
            // exhausted. Example: steps of jobs [J1, J1, J2] give one call with two snippets for
            // J1, then one call with one snippet for J2. Steps of one job that are not adjacent go
            // out in separate calls.
            if (remaining.isEmpty() || !remaining.peek().getJobId().equals(currentJobId)) {
                //At end of a job batch or entire list

                logContext.withJobId(currentJobId);

                SendDataResult sendDataResult = null;
                int snippetSize = 0;
                SystemException error = null;
                try {
                    // A copy is sent because jobData is cleared after the group; jobId here is the
                    // last step's job, which equals currentJobId at a flush.
                    sendDataResult = jobService.sendExecDataWithResult(jobId, new ArrayList<>(jobData));

                    if (sendDataResult != null && Utils.isNotEmpty(sendDataResult.getSnippets())) {
                        snippetSize = sendDataResult.getSnippets().size();
                    }

                    // A response with a different snippet count is only logged; the sequence ids
                    // below are still derived from the response's seqId.
                    if (snippetSize != jobData.size()) {
                        log.logWarnWithContext("Send exec data has " + jobData.size() + " but response is different with " + snippetSize + " snippets for job " + jobId, logContext);
                    }
                } catch (SystemException e) {
                    error = e;
                    errorReporter.reportError(new ErrorReport(error)
                            .setSource("err_send_execdata")
                            .setTitle(jobId)
                            .setStepId(jobStepId)
                            .setFatal(!isActiveUser));
                    log.logErrorWithContext(error, logContext);
                    options.items.add(error);
                    failedIds.add(jobStepId);
                    failures.put(jobStepId, error);
                    scheduleRetry(jobId);
                }

                // After the send returned, lastSync is cleared, so an error thrown while
                // processing the result completes its own item rather than being written onto the
                // last tracked step.
                sync.accept(null);

                for (int i = 0; i < batch.size(); i++) {
                    JobRecord currentJob = batch.get(i);
                    StepSync state = syncStates.get(i);
                    if (error != null) {
                        markStateFailed(state, error);
                    } else {
                        // With no result or a seqId of zero or less nothing is ended: the steps
                        // stay dirty and only their state moves to 3.
                        if (sendDataResult != null && sendDataResult.seqId > 0) {
                            // The response seqId belongs to the last snippet, and earlier snippets
                            // count back one each. Example: seqId 50 and three steps give 48, 49
                            // and 50.
                            final long currentSeqId = sendDataResult.seqId - (batch.size() - i - 1);
                            String message = "Sent execution data[" + currentSeqId + "] " + typeName + " batch " + i + "/" + batch.size()
                                    + " wasDirty: " + currentJob.isDirty();
                            // A derived id of zero or less is not stored and the step stays dirty.
                            // Example: seqId 2 and four steps give -1, 0, 1 and 2, so only the
                            // last two steps are ended.
                            if (currentSeqId > 0) {
                                log.logEvent(message + ", marking non-dirty", logContext);
                                // endExecution stores the sequence id on the record; the log line
                                // above calls this marking it non-dirty.
                                ExecutionDataRepository.endExecution(daoSession, currentJob, currentSeqId);

                                ExecutionSnippet sentSnippet = (ExecutionSnippet) jobData.get(i);
                                StepExecutionData sentStepData = sentSnippet.isSetStepExecData() ? sentSnippet.getStepExecData() : null;
                                // When the first field of the sent snippet carried a pending
                                // document, the server was asked to reserve one, and the response
                                // snippet at the same index must carry it. Without it the step
                                // fails with INTERNAL_SERVER_ERROR and the error is thrown, so
                                // later steps of this batch are not ended and later jobs are not
                                // sent.
                                if (sentStepData != null && Utils.isNotEmpty(sentStepData.getFieldExecutionData()) &&
                                        (sentStepData.getFieldExecutionData().get(0).isSetDocument() &&
                                                sentStepData.getFieldExecutionData().get(0).getDocument().isPending())) {
                                    StepExecutionData stepExecutionData = null;
                                    if (Utils.isNotEmpty(sendDataResult.getSnippets()) && i < snippetSize
                                            && ((ExecutionSnippet) sendDataResult.getSnippets().get(i)).isSetStepExecData())
                                        stepExecutionData = ((ExecutionSnippet) sendDataResult.getSnippets().get(i)).getStepExecData();

                                    if (stepExecutionData == null || Utils.isEmpty(stepExecutionData.getFieldExecutionData())
                                            || !stepExecutionData.getFieldExecutionData().get(0).isSetDocument()) {
                                        SystemException reserveError = new SystemException(ErrorCode.INTERNAL_SERVER_ERROR, "Requested to reserve a document, however did not reserve one", null, null, null);
                                        state.completeWith(reserveError);
                                        throw reserveError;
                                    }

                                    Document reservedDocument = stepExecutionData.getFieldExecutionData().get(0).getDocument();
                                    // The local document is looked up by the field value's string
                                    // form; it takes the reserved remote id, is saved archived,
                                    // gets a document item under the step's item and is queued for
                                    // upload. A missing row fails the step's item instead.
                                    FileEntry newDocument = DocumentsManagerImpl.getInstance().getStepById(currentJob.getExecutionData().getData().getFieldValue().toString());
                                    if (newDocument != null) {
                                        syncContext.getFactory().getOrCreateDocumentSync(newDocument, state, 0, true);
                                        newDocument.setRemoteId(reservedDocument.getId());
                                        // dirty, so DocumentUploadService uploads it
                                        newDocument.setArchived(true);
                                        DocumentsManagerImpl.getInstance().saveStep(newDocument);

                                        DocumentUploadService.launchDocumentUpload(newDocument.getId(), newDocument.getJobId());
                                    } else {
                                        String errorMsg = DirectorApp.getInstance().getString(R.string.error_missing_document);
                                        state.completeWith(new SystemException(ErrorCode.UNKNOWN_ERROR, errorMsg, errorMsg, null, null));
                                    }
                                }
                            } else {
                                log.logWarnWithContext(message + ", but lesser than adjusted server seqId " + sendDataResult.seqId + ", not marking non-dirty", logContext);
                            }
                        }

                        // Only items still in state 1 move to state 3; an item completed with an
                        // error above keeps its error.
                        if (state.getState() == 1)
                            state.setState(3);
                    }
                }

                // Clearing the group lists and currentJobId starts the next job's group with the
                // next step.
                jobData.clear();
                batch.clear();
                syncStates.clear();
                currentJobId = null;
            }
        }
    }

    /**
     * Sends state-change steps. Without pin lock and with reportErrors false, the whole list goes
     * to sendBooleanSteps in one call and is grouped by job there. Otherwise each step is sent on
     * its own, with reportErrors set by whether the step's user is the active user, and under pin
     * lock the client is switched whenever that user changes. The jobService passed in is closed
     * in the finally block unless the list is empty.
     */
    private static void sendStepData(DaoSession daoSession, OfflineJobsClient jobService, SyncOptions options, SyncBatch batch, boolean reportErrors, Trace2 tr) {
        final List<JobRecord> dirtySteps = batch.getSteps();
        final Map<String, SystemException> failures = batch.getErrors();
        final Set<String> failedIds = batch.getFailedIds();
        final SyncContext syncContext = batch.getSyncContext();
        if (Utils.isEmpty(dirtySteps))
            return;

        //Splits jobs by account
        String activeUserId = AccountManager.getInstance().getActiveUserId();
        try {
            final boolean pinLockEnabled = TeamInfoManager.getInstance().isPinLockEnabled();
            // upSyncExecDataSequential passes reportErrors false, while upSyncExecDataBatched and
            // the invalid-transition resend pass true, so only the sequential path without pin
            // lock batches several state changes into one request.
            if (!pinLockEnabled && !reportErrors) {
                sendBooleanSteps(daoSession, jobService, options, new SyncBatch().setSteps(dirtySteps)
                        .setErrors(failures).setFailedIds(failedIds).setSyncContext(syncContext), tr);
            } else {
                //Because JobRecord list can have different users per steps
                //This check for no pin lock, group as no restriction. Otherwise grouping by same user
                String prevUserId = "";
                for (JobRecord node : dirtySteps) {
                    // A step with no updatedBy is attributed to the active user, both for the
                    // client choice and for error reporting.
                    String userId = node.getExecutionData().getUpdatedBy();
                    if (Utils.isBlank(userId)) {
                        userId = activeUserId;
                    }

                    // The client is switched only under pin lock and only on a change of user;
                    // with an expired token or no display name the old client stays in use and the
                    // job id goes into failedIds.
                    if (pinLockEnabled && !userId.equals(prevUserId)) {
                        String email = FastUserManager.getInstance().getDisplayName(userId);
                        if (!FastUserManager.getInstance().isTokenExpired(userId) && Utils.isNotBlank(email)) {
                            RequestFactory.closeQuietly(jobService);
                            jobService = jobServiceFor(email, tr);
                        } else {
                            // sendBooleanSteps sets every step of a job in failedIds to state 3
                            // and skips it, so this job's remaining state changes stay unsent in
                            // this sync.
                            failedIds.add(node.getJobId());
                        }
                        prevUserId = userId;
                    }

                    // Maintain user id for error reporting purposes
                    sendBooleanSteps(daoSession, jobService, options, new SyncBatch().setSteps(Arrays.asList(node))
                            .setErrors(failures).setFailedIds(failedIds).setSyncContext(syncContext)
                            .setReportErrors(userId.equals(activeUserId)), tr);
                }
            }

        } finally {
            RequestFactory.closeQuietly(jobService);
        }

    }

    /**
     * Converts state-change steps into snippets and sends consecutive steps of the same job in one
     * call, ending each from the response's seqId. Steps that already failed, belong to a job
     * awaiting retry, or belong to a job whose user had no usable client are skipped. An
     * INVALID_STEP_STATE_TRANSITION error splits a multi-step call into single-step calls, and a
     * single step rejected that way is ended with sequence id 0, which the log calls muting it
     * from resend.
     */
    private static void sendBooleanSteps(DaoSession daoSession, OfflineJobsClient jobService, SyncOptions options, SyncBatch batch, Trace2 tr) {
        final Map<String, SystemException> failures = batch.getErrors();
        final Set<String> failedIds = batch.getFailedIds();
        final SyncContext syncContext = batch.getSyncContext();
        final ExecutionDataRepository.JobStepConverter factory = ExecutionDataRepository.newConverter();
        final LinkedList<JobRecord> remaining = new LinkedList<>(batch.getSteps());
        final List<JobRecord> batchUpdates = new ArrayList<>();
        final List<TaskSync> syncStates = new ArrayList<>();
        final List<ExecutionSnippet> jobData = new ArrayList<>();
        final LoggerContext logContext = LoggerContext.ofSpan(tr, true);
        String currentJobId = null;
        String currentStepId = null;
        while (!remaining.isEmpty()) {
            final JobRecord node = remaining.poll();
            // Every step gets its item first, in state 1, so each skip path below has an item to
            // complete.
            final TaskSync stepSync = syncContext.getFactory().getOrCreateTaskSync(node, daoSession, 1, true);
            final String jobId = node.getJobId();
            String stepId = node.getJobStepId();
            final boolean delayed;
            // A job with a retry entry is treated as failed for this pass, so none of its state
            // changes are sent while the backoff runs.
            synchronized (retryDelays) {
                delayed = retryDelays.containsKey(jobId);
            }

            // The step's own earlier failure completes the item, or markStateError's
            // previous-field error when none was stored.
            if (failedIds.contains(stepId) || delayed) {
                markStateError(stepSync, failures.get(stepId));
                continue;
            }

            // failedIds holds job ids as well as step ids; a job id here means its user had no
            // usable client, so the item is set to state 3 and the step left dirty.
            if (failedIds.contains(jobId)) {
                stepSync.setState(3);
                continue;
            }


            // Later steps of the same group take the first step's id, so a failure of the group is
            // stored in failedIds under that one id. Example: steps s1, s2 and s3 of job J1 all
            // record a failure as s1.
            if (currentJobId == null)
                currentJobId = jobId;
            else
                stepId = currentStepId;
            batchUpdates.add(node);
            syncStates.add(stepSync);
            jobData.add(factory.toJobItem(node, false));

            // While the next step is in the same job the snippet is only collected; the send
            // happens at the group's last step.
            if (!remaining.isEmpty() && remaining.peek().getJobId().equals(currentJobId)) {
                currentStepId = stepId;
                continue;
            }

            //At the end of the job or entire list
            logContext.withJobId(currentJobId);

            SendDataResult result;
            SystemException error;
            try {
                // A copy goes out because jobData is cleared after the group; jobId is the current
                // step's job, the same as currentJobId here.
                List<ExecutionSnippet> copy = new ArrayList<>(jobData);
                result = jobService.sendExecDataWithResult(jobId, copy);
                error = null;
            } catch (SystemException remoteException) {
                error = remoteException;
                final ErrorReport report = new ErrorReport(error)
                        .setSource("err_send_execdata")
                        .setTitle(jobId)
                        .setFatal(!SyncBatch.isReportErrors(batch));
                // The step id is attached only when the call carried a single step snippet.
                if (jobData.size() == 1 && ((ExecutionSnippet) jobData.get(0)).isSetStepExecData()) {
                    report.setStepId(((ExecutionSnippet) jobData.get(0)).getStepExecData().getStepId());
                }
                errorReporter.reportError(report);

                log.logError("Error sending " + jobData.size() + " boolean snippets", error, null, logContext);
                if (error.getErrorCode() == ErrorCode.INVALID_STEP_STATE_TRANSITION) {
                    // An invalid transition in a multi-step call resends the same steps through
                    // sendStepData with reportErrors true, which gives each step its own request
                    // and its own error.
                    if (jobData.size() > 1) {
                        sendStepData(daoSession, jobService, options, new SyncBatch()
                                .setSteps(batchUpdates).setErrors(failures)
                                .setFailedIds(failedIds).setSyncContext(syncContext), true, tr);
                    } else {
                        // A single step rejected as an invalid transition is set to state 3 and
                        // ended with sequence id 0 rather than retried.
                        log.logWarnWithContext("Step data transition invalid. Mute from resend: " + jobData.get(0).toString(), logContext);
                        if (stepSync.getState() == 1)
                            stepSync.setState(3);
                        ExecutionDataRepository.endExecution(daoSession, node, 0);
                    }
                    currentStepId = stepId;
                    continue;
                }

                // Any other error is kept in options.items, the group's first step id goes into
                // failedIds, and the job gets a backoff retry; result is cleared so no step is
                // ended.
                options.items.add(error);
                failedIds.add(stepId);
                scheduleRetry(currentJobId);
                result = null;
            }

            // remainingCount is decremented before use, so the first step of the group gets seqId
            // minus (size - 1). Example: seqId 50 and three steps give 48, 49 and 50; a derived id
            // of zero or less is not stored.
            long remainingCount = batchUpdates.size();
            for (int i = 0; i < batchUpdates.size(); i++) {
                JobRecord currentJob = batchUpdates.get(i);
                TaskSync state = syncStates.get(i);
                if (error != null) {
                    markStateFailed(state, error);
                } else {
                    // A successful call moves the state to 3 even when the derived sequence id is
                    // too small to end the step.
                    if (state.getState() == 1)
                        state.setState(3);
                    if (result != null) {
                        remainingCount--;
                        final long currentSeqId = result.seqId - remainingCount;
                        if (currentSeqId > 0) {
                            ExecutionDataRepository.endExecution(daoSession, currentJob, currentSeqId);
                        }
                    }
                }
            }

            jobData.clear();
            batchUpdates.clear();
            syncStates.clear();
            currentJobId = null;
            currentStepId = null;
        }

    }

    @SneakyThrows
    public static void markStepsFailed(SystemException stateException, List<TemplateInfo> templates, List<StepInfo> steps, SyncContext syncContext) {
        for (TemplateInfo template : templates) {
            syncContext.getFactory().getOrCreateOfflineTemplate(2, true, template.getMaterializedSteps().getId()).completeWith(stateException);
        }

        for (StepInfo step : steps) {
            syncContext.getFactory().getOrCreateOfflineJob(2, true, step.getMaterializedStep().getId()).completeWith(stateException);
        }

        throw stateException;
    }

    /**
     * Passes neither a job nor a session to SyncHelper, unlike the completion and message paths.
     */
    private static void markStateFailed(SyncItem stepSync, SystemException error) {
        SyncHelper.handleSyncError(stepSync, error, null, null);
    }

    /**
     * Not urgent, so runJobSync skips a job that JobManager reports as pending.
     */
    public static void syncJob(String jobId, boolean requiresWifi, boolean requiresCharging, boolean retriable, boolean background, Trace2 tr) throws Throwable {
        syncJobWithOptions(jobId, requiresWifi, requiresCharging, retriable, background, false, tr);
    }

    /**
     * syncJobContents reads these flags as follows: requiresWifi gates the job download and the
     * execution data down-sync, requiresCharging the message down-sync, and background the whole
     * upload. Under pin lock the options are tagged with the active user id.
     */
    public static void syncJobWithOptions(String jobId, boolean requiresWifi, boolean requiresCharging, boolean retriable, boolean background, boolean urgent, Trace2 tr) throws Throwable {
        SyncOptions options = SyncOptions.create(jobId).setRequirements(requiresWifi, requiresCharging)
                .setRetryable(retriable).setBackground(background).setUrgent(urgent);

        if (TeamInfoManager.getInstance().isPinLockEnabled()) {
            //PinLock and current accountUserId
            options.setTag(DirectorApp.getInstance().getAccountManager().getActiveUserId());
        }

        runJobSync(options, tr);
    }

    /**
     * Entry point for one job. A null trace makes this the root span, which finish ends only in
     * that case. The local job is read before any download, so a job that exists only on the
     * server is downloaded and then the call ends without the rest of the sync.
     */
    public static void runJobSync(SyncOptions options, Trace2 tr) throws Throwable {
        if (options == null)
            return;

        boolean isRoot = tr == null;

        if (isRoot)
            tr = Tracer.createRootSpan("SyncJob");

        final String jobId = options.getKey();
        tr.putAttribute("jobId", jobId);

        // Skip a job that is already pending unless the sync is urgent
        if (!options.isUrgent() && JobManager.getInstance().isPendingJob(jobId)) {
            finish(tr, isRoot);
            return;
        }

        // One set of store instances is shared by every offline-update helper in this sync.
        final SyncDependencies syncDeps = new SyncDependencies();
        final InternalJob node = JobManager.getInstance().getJobById(jobId);
        final boolean fromTemplate = TemplateInfoService.getInstance().hasTemplates(jobId);
        final boolean fromDocument = InternalStepRepository.getInstance().hasSteps(jobId);
        final boolean hasExistingJob = node != null;
        boolean downloaded;

        // Downloads only when requiresWifi is set, the job is new or not created offline, and it
        // has no offline templates or steps waiting.
        if (options.isRequiresWifi() && (!hasExistingJob || !node.isOfflineCreated()) && !fromTemplate
                && !fromDocument) {
            final DaoSession daoSession = DatabaseManager.getInstance().getSession();
            try {
                downloadJob(jobId, !hasExistingJob, options.isUrgent(), tr);
                downloaded = true;
            } catch (Throwable e) {
                // handleDownloadFailure either ignores the failure, for a new job or one with
                // nothing pending, or collects and rethrows it, which ends this call.
                handleDownloadFailure(options, jobId, node, daoSession, e);
                downloaded = false;
            }
        } else {
            downloaded = false;
        }

        // node is the copy read before the download, so a job that was missing locally ends here
        // even after a successful download.
        if (node == null) {
            finish(tr, isRoot);
            return;
        }

        // Sync metadata fields
        MetadataManager metadataManager = MetadataManager.getInstance();
        // Team metadata is refreshed before the lock is taken whenever the manager reports it
        // stale.
        if (metadataManager.isStale(node.getTeamId())) {
            metadataManager.getJobs(node.getTeamId(), true);
        }

        try {
            // finish runs even when the locked sync throws, so a root span created here is ended.
            syncJobWithLock(options, syncDeps, jobId, node, downloaded, tr);
        } finally {
            finish(tr, isRoot);
        }
    }


    /**
     * Collects the sync items the context already holds for this job's dirty users and moves them
     * to state 1; dirty users with no item are left out. createJobFromOffline sets these to state
     * 3 on success or fails them through reportCreateFailure.
     */
    private static List<SyncEntry> getUserSyncs(String jobId, SyncContext syncContext) {
        final List<JobUser> jobUsers = JobUserManager.getInstance().listDirtyForJob(jobId);
        final List<SyncEntry> userSyncs = new ArrayList<>();
        if (jobUsers != null) {
            for (JobUser user : jobUsers) {
                SyncTask sync = syncContext.findUserSync(user.getId());
                if (sync != null) {
                    userSyncs.add(sync);
                    sync.setState(1);
                }
            }
        }
        return userSyncs;
    }

    /**
     * Syncs all jobs
     */
    protected static void syncAllJobs(boolean wifiAvailable, boolean charging, boolean clearRetries, Trace2 tr) throws Throwable {
        // Each job listed by listAllJobIds is synced in turn. clearRetries is passed as the
        // retriable flag and background is false, so syncJobContents skips the upload part for
        // every job here.
        for (String jobId : listAllJobIds(false, null)) {
            syncJob(jobId, wifiAvailable, charging, clearRetries, false, tr);
        }
    }

    /**
     * Returns the live map, not a copy; callers must synchronize on it as scheduleJobSync does.
     */
    static Map<String, Long> getRetryDelays() {
        return retryDelays;
    }

    /**
     * Sends the job's dirty attribute records and merges the server's answer. Records are keyed by
     * name, so two records with the same name send only the later one. After the call the sent
     * attributes are marked clean and the returned changes merged for the given entity type. A
     * thrown SystemException fails the item, is collected and reported; the client is closed in
     * every case.
     */
    private static void applyJobAttributes(SyncOptions options, List<ProfileRecord> attributeChanges, EntityType entityType, SyncContext jobContext, Trace2 tr) {
        if (Utils.isEmpty(attributeChanges))
            return;

        String key = options.getKey();
        final ModularContext context = ModularContext.getInstance();
        final Map<String, AbacAttribute> updatedAttributes = new HashMap<>();
        for (ProfileRecord record : attributeChanges) {
            AbacAttribute attr = context.toAttribute(record);
            updatedAttributes.put(record.getName(), attr);
        }
        OfflineJobsClient jobsService = createClient(tr);
        SyncTask state = jobContext.getFactory().getOrCreateAttributeSync(1, true);
        try {
            Pair<Map<String, AbacAttribute>, SystemException> result = JobManager.getInstance().sendAbacAttributes(key, updatedAttributes, jobsService);
            Map<String, AbacAttribute> changes = result.first;
            SystemException exception = result.second;

            /// mark local changes clean
            context.markClean(updatedAttributes, key);
            /// merge server modifications
            context.merge(key, changes, entityType, false);

            // The item moves to state 3 even when the result carries a SystemException; such an
            // error is not collected in options.items, and only ATTRIBUTE_UPDATE_REJECTED raises
            // event 116 with the job key and message.
            state.setState(3);

            if (exception != null && (exception.getErrorCode() == ErrorCode.ATTRIBUTE_UPDATE_REJECTED)) {
                EventDispatcher.getInstance().dispatch(116, new Triple(EntityType.JOB, key, exception.getMessage()));
            }
        } catch (SystemException e) {
            SyncHelper.handleSyncError(state, e, null, null);
            options.items.add(e);
            errorReporter.reportError(new ErrorReport(e)
                    .setSource("app_err_update_attr_rest")
                    .setTitle(key));
        } finally {
            RequestFactory.closeQuietly(jobsService);
        }


    }

    /**
     * Example: firstJob false, lastJobId "a" and nextJobId "b" append "]," with a newline, then
     * "[Job:b:" with a newline; a blank lastJobId omits the closing part; firstJob true appends
     * only a newline. logJobSet closes the last block.
     */
    public static void appendJobHeader(StringBuilder sb, String lastJobId, String nextJobId, boolean firstJob) {
        if (!firstJob) {
            sb.append(Utils.isBlank(lastJobId) ? "" : "],\n");
            sb.append("[Job:" + nextJobId + ":\n");
        } else {
            sb.append("\n");
        }
    }

    /**
     * Runs one job's sync steps in a fixed order inside the per-job lock. A pending uncomplete
     * goes first; then offline creation or offline template and step uploads, and a failure there
     * ends the sync. Down-sync exceptions are kept rather than thrown so the upload still runs,
     * and the kept exception is thrown at the end after change notification and the document
     * upload launch. The job's item moves to state 3 in every case.
     */
    @SneakyThrows
    private static void syncJobContents(InternalJob job, SyncOptions options, SyncDependencies syncDeps, boolean downloaded, Trace2 tr) {
        // A null job or options, or no network connection, ends the sync silently.
        if (job == null || options == null || !NetworkState.getInstance().isConnected())
            return;

        final String jobId = job.getId();
        final SyncContext syncContext = SyncHelper.getJobByKey(jobId);
        final SyncTask jobSync = syncContext.getFactory().getOrCreateJobSync(1, true);
        try {
            final DaoSession daoSession = DatabaseManager.getInstance().getSession();
            boolean uncompleted = false;
            // An uncomplete still to be sent is sent before anything else, without a download
            // afterwards; if syncJobEntity reports failure the sync stops, otherwise uncompleted
            // tells upSync to download the job.
            if (job.isCompletionDirty() && job.getCompletedAt() == 0) {
                if (!syncJobEntityIfNeeded(job, options, syncContext, false, daoSession, tr))
                    return;
                uncompleted = true;
            }

            // true means offline creation or adding users failed, and the remaining steps are
            // skipped; the finally still moves the job's item to state 3.
            if (updateOfflineJob(options, syncDeps, job, syncContext, tr))
                return;

            final SyncProgress progress = new SyncProgress();
            Throwable exception = null;

            try {
                // Execution data is pulled only under the requiresWifi flag; downSyncExecData
                // records its own errors, so this catch only sees what escapes it.
                if (options.isRequiresWifi()) {
                    downSyncExecData(jobId, syncContext, tr);
                }
            } catch (Exception e) {
                exception = e;
            }

            try {
                // Messages are pulled only under the requiresCharging flag; an unhandled message
                // error returns false and ends the sync before the upload.
                if (options.isRequiresCharging() && !downSyncMessages(progress, job, syncContext, tr))
                    return;
            } catch (Exception e) {
                exception = e;
            }

            // Uploads only in background mode. upSync returns a caught exception instead of
            // throwing it, and the assignment replaces any down-sync exception, even with null.
            if (options.isBackground())
                exception = upSync(options, new SyncRequest().setJob(job)
                        .setSyncContext(syncContext).setDownloaded(downloaded)
                        .setUncompleted(uncompleted).setProgress(progress), syncDeps,
                        daoSession, tr);

            // Event 100 is dispatched only when a count in progress is non-zero or changed is set.
            notifyChanges(progress, 100, jobId);
            // start the document upload for this job
            DocumentUploadService.launchDocumentUploadForJob(jobId);

            // The kept exception is thrown only after the notification and the upload launch, so
            // both happen even for a failed sync; @SneakyThrows allows the Throwable.
            if (exception != null)
                throw exception;

        } finally {
            // The job's item reaches state 3 even on early returns and exceptions; failures show
            // on the other items.
            jobSync.setState(3);
        }
    }

    /**
     * A missing error, or one with no code, is replaced by an UNKNOWN_ERROR carrying the
     * previous-field-failed text, so the item is always completed with a coded error.
     */
    private static void markStateError(SyncItem stateSync, SystemException e) {
        stateSync.completeWith(e == null || e.getErrorCode() == null ? new SystemException(ErrorCode.UNKNOWN_ERROR, BaseApplication.getInstance().getString(R.string.error_previous_field_failed),
                "", null, null) :
                e);
    }

    /**
     * Sends one set of dirty metadata records for the job. A record whose value converts to null
     * is sent as a deletion code by owner; the others are sent as values keyed by owner, so
     * duplicate owners keep the later value. The client is the given user's when useUserClient is
     * set, otherwise the default one. The answer is applied, and the item set to state 3, only
     * when applyLocally is true; otherwise the item stays in state 1. Errors fail the item, are
     * collected and reported, fatal when the user is not the active user.
     */
    private static void updateJobMetadata(SyncOptions options, JobManager jobManager, MetadataEntryManager metadataEntryManager,
                                          SyncContext syncContext, List<ProcessRecord> records, String userId,
                                          boolean useUserClient, boolean applyLocally
            , Trace2 tr) {
        final Map<String, MetadataValue> dirtyMetadata = new HashMap<>();
        final List<String> deletionCodes = new ArrayList<>();
        // A METADATA_ENTRY row: getOwner is its METADATA_ID, getDescription its USER_ID.
        for (ProcessRecord el : records) {
            final MetadataValue value = metadataEntryManager.toValue(el);
            if (value == null) {
                deletionCodes.add(el.getOwner());
                continue;
            }

            dirtyMetadata.put(el.getOwner(), value);
        }

        final String key = options.getKey();

        OfflineJobsClient client;
        if (useUserClient) {
            client = jobServiceFor(FastUserManager.getInstance().getDisplayName(userId), tr);
        } else {
            client = createClient(tr);
        }

        SyncTask state = syncContext.getFactory().getOrCreateMetadataSync(1, true);
        try {

            Map metaItems = jobManager.updateMetadata(key, dirtyMetadata, deletionCodes, client);

            if (applyLocally) {
                metadataEntryManager.clearReferenced(dirtyMetadata, key);
                metadataEntryManager.syncMetadata(key, metaItems, false);

                state.setState(3);
            }
        } catch (SystemException e) {
            SyncHelper.handleSyncError(state, e, null, null);
            options.items.add(e);
            errorReporter.reportError(new ErrorReport(e)
                    .setSource("err_update_metadata")
                    .setTitle(key)
                    .setFatal(!AccountManager.getInstance().getActiveUserId().equals(userId)));
        } finally {
            RequestFactory.closeQuietly(client);
        }
    }

    /**
     * Sends the job's local completion state. A completed job uses completeWithOpts with code,
     * reason and time when the team has completion options enabled and the job is a workflow job,
     * otherwise complete with the reason. A job not completed is uncompleted on the server unless
     * its server id is a temporary id; a null server id still uncompletes. The completion dirty
     * flag is then cleared, and uncompleted true downloads the job again.
     */
    private static void sendCompletion(InternalJob node, boolean uncompleted, LoggerContext loggerContext, OfflineJobsClient jobService, Trace2 tr) throws ConnectException, SystemException {
        if (node.getCompletedAt() != 0) {
            log.logEvent("Completing job: " + node.getTitle(), loggerContext);
            if (TeamInfoManager.getInstance().isCompletionOptionsEnabled(node.getTeamId()) &&
                    JobUtils.isWorkflowJob(node)) {
                CompleteOpts opts = new CompleteOpts()
                        .setCompletionCode(node.getCompletionCode())
                        .setReason(node.getCompletionReason())
                        .setCompletedAt(node.getCompletedAt());
                jobService.completeWithOpts(node.getId(), opts);
            } else {
                jobService.complete(node.getId(), node.getCompletionReason());
            }
        } else if (node.getServerId() == null || !JobUtils.isTempId(node.getServerId())) {
            log.logEvent("Uncompleting job: " + node.getTitle(), loggerContext);
            jobService.uncomplete(node.getId());
        }

        // Cleared only after the server call returned; an exception above leaves the flag set and
        // goes to the caller's handleSyncError.
        JobManager.getInstance().setCompleteDirty(node.getId(), false);
        if (uncompleted) {
            downloadJob(node.getId(), false, false, tr);
        }
    }

    /**
     * Under pin lock each user's dirty metadata is sent with that user's client. The users come
     * from the records' description, deduplicated in a set, so their order is not defined. Only
     * the last user's call applies the server answer locally. Example: users u1 and u2 give a call
     * for u1 with applyLocally false and one for u2 with applyLocally true.
     */
    private static void updateAllMetadata(SyncOptions options, JobManager jobManager, MetadataEntryManager metadatum, SyncContext syncContext, Trace2 tr) {
        Set<String> userIds = new HashSet<>();

        List<ProcessRecord> records = metadatum.listDirty(options.getKey());
        for (ProcessRecord el : records) {
            userIds.add(el.getDescription());
        }

        Iterator<String> it = userIds.iterator();
        while (it.hasNext()) {
            String userId = it.next();
            // hasNext is read before remove, so it is false exactly for the last user.
            updateJobMetadata(options, jobManager, metadatum, syncContext,
                    metadatum.listByJobAndUser(options.getKey(), userId),
                    userId,
                    true, !it.hasNext(), tr);
            it.remove();
        }
    }

    /**
     * Syncs on the job's lock object from LockProvider, so concurrent syncs of the same job run
     * one after another; when getLockCount already reports two or more, the sync is skipped with a
     * log line. Throwables are collected in options.items and rethrown.
     */
    private static void syncJobWithLock(SyncOptions options, SyncDependencies syncDeps, String jobId, InternalJob node, boolean downloaded, Trace2 tr) {
        LockProvider lockProvider = LockProvider.getInstance();
        final int locks = lockProvider.getLockCount(jobId);
        if (locks < 2) {
            try {
                log.logInfo("Grabbing lock for Job Sync: " + jobId + "(Already " + locks + " locks)");
                synchronized (lockProvider.getLock(jobId)) {
                    syncJobContents(node, options, syncDeps, downloaded, tr);
                }
            } catch (Throwable e) {
                options.items.add(e);
                throw e;
            } finally {
                log.logInfo("Releasing lock for Job Sync: " + jobId);
                // release runs whether the sync finished, threw or returned early.
                lockProvider.release(jobId);
            }
        } else {
            log.logNotice("Skipping sync as already 2 locks for Job Sync: " + jobId);
        }
    }

    /**
     * Pin lock path for offline steps. Step records are cut into consecutive runs with the same
     * owner, and each run is converted to StepInfo and sent as that user; only the last run is
     * final. Example: owners [u1, u1, u2] give one call for u1 and a final one for u2.
     */
    private static void updateOfflineUserSteps(String jobId, SyncContext syncContext,
                                               AtomicBoolean anyUserJobs, SyncDependencies syncDeps, Trace2 tr) {
        final List<Transaction> stepRecords = syncDeps.getTemplateStore().getJobSteps(jobId);
        final List<Transaction> userStepRecords = new ArrayList<>();
        int next = 0;
        for (int i = 0; i < stepRecords.size(); i = next) {
            userStepRecords.clear();
            userStepRecords.add(stepRecords.get(i));
            String userId = stepRecords.get(i).getOwner();
            i++;
            next = i;
            for (; i < stepRecords.size() && userId.equals(stepRecords.get(i).getOwner()); i++) {
                userStepRecords.add(stepRecords.get(i));
                next++;
            }

            // anyUserJobs only ever turns true; updateOfflineJob uses it to mark a failure fatal
            // when no run belonged to the active user.
            anyUserJobs.set(anyUserJobs.get() || AccountManager.getInstance().getActiveUserId().equals(userId));
            List<StepInfo> calls =
                    syncDeps.getExecDataFactory()
                            .toTagRefs(userStepRecords, syncDeps.getOfflineCache());

            // These calls send no template records: steps and dirtySteps are empty lists.
            updateOfflineJobs(new OfflineUpdateRequest().setJobId(jobId)
                            .setSyncContext(syncContext)
                            .setSteps(new ArrayList<Order>()).setDirtySteps(new ArrayList<TemplateInfo>())
                            .setStepResults(calls).setUserId(userId)
                            .setFinal(next == stepRecords.size()),
                    syncDeps, tr);
        }
    }

    /**
     * Runs after the server accepted offline steps. filterSyncedTemplates keeps those the returned
     * job tree contains and throws TemplateSyncException if any is missing; the synced ones are
     * deleted locally and their offline job items, keyed by materialized step id, move to state 3.
     */
    private static void removeSyncedTemplates(List<StepInfo> removedTemplates, InternalStepRepository templateStore,
                                              SyncContext syncContext, JobModular jobModular) {
        if (Utils.isNotEmpty(removedTemplates)) {
            List<StepInfo> remainingTemplates = filterSyncedTemplates(jobModular.getTemplateRoot(), removedTemplates);
            templateStore.deleteMaterializedSteps(remainingTemplates);

            for (StepInfo remainingTemplate : remainingTemplates) {
                syncContext.getFactory().getOrCreateOfflineJob(3, true, remainingTemplate.getMaterializedStep().getId());
            }
        }
    }

    /**
     * Returns true when the sync should stop. With offline templates or steps waiting, they are
     * uploaded, per user under pin lock or all as the active user otherwise, and a failure is
     * reported and rethrown. Without them, offline creation runs, then pending added users are
     * sent unless the job is created offline, in which case the empty list makes addOfflineUsers
     * succeed at once.
     */
    private static boolean updateOfflineJob(SyncOptions options, SyncDependencies syncDeps, InternalJob node, SyncContext syncContext, Trace2 tr) {
        final TemplateInfoService templateService = TemplateInfoService.getInstance();
        final InternalStepRepository stepRepository = InternalStepRepository.getInstance();
        final boolean templateChanges = templateService.hasTemplates(node.getId());
        final boolean stepChanges = stepRepository.hasSteps(node.getId());
        if (templateChanges || stepChanges) {
            final AtomicBoolean anyUserJobs = new AtomicBoolean(false);
            try {
                if (TeamInfoManager.getInstance().isPinLockEnabled()) {
                    updateOfflineJobTemplates(node.getId(), syncContext, templateChanges, stepChanges, anyUserJobs, syncDeps, tr);
                } else {
                    // Without pin lock every upload runs as the active user, so a failure here is
                    // not marked fatal.
                    anyUserJobs.set(true);
                    updateOfflineStepsForJob(node.getId(), syncContext, syncDeps, tr);
                }
            } catch (Throwable e) {
                errorReporter.reportError(new ErrorReport(e)
                        .setSource(templateChanges ? "err_update_offline_job_templates" : "err_update_offline_job_steps")
                        .setTitle(node.getId())
                        .setFatal(!anyUserJobs.get()));
                throw e;
            }
        } else {
            if (!createJobOffline(node, options, syncContext, tr)
                    || !addOfflineUsers(node, options, node.isOfflineCreated() ? new ArrayList<JobUser>()
                    : JobUserManager.getInstance().listDirtyForJob(options.getKey()), syncContext, tr))
                return true;
        }
        return false;
    }

    /**
     * Counterpart of removeSyncedTemplates for Order records: each is matched by sku against the
     * ids of the returned root's direct children only; synced records are removed from the store
     * and their offline template items move to state 3. Any unmatched record makes
     * filterSyncedSteps throw.
     */
    private static void removeSyncedSteps(List<Order> removedSteps, TemplateInfoService stepStore, SyncContext syncContext, JobModular jobModular) {
        if (Utils.isNotEmpty(removedSteps)) {
            List<Order> records = filterSyncedSteps(jobModular.getTemplateRoot().getChildren(), removedSteps);
            stepStore.remove(records);
            for (Order record : records) {
                syncContext.getFactory().getOrCreateOfflineTemplate(3, true, record.getSku());
            }
        }
    }

    /**
     * Wraps createJobFromOffline with an item in state 1. Any failure is reported, fatal when the
     * job's creator is not the active user, logged, passed to SyncHelper with the job and session,
     * and turned into false. Success, including the early returns for a job that is gone or not
     * created offline, sets the item to state 3.
     */
    private static boolean createJobOffline(InternalJob node, SyncOptions options, SyncContext syncContext, Trace2 tr) {
        SyncTask jobSync = syncContext.getFactory().getOrCreateOfflineCreateSync(1, true);
        boolean created = true;
        try {
            createJobFromOffline(node, JobManager.getInstance(), options, syncContext, tr);
            jobSync.setState(3);
        } catch (Throwable e) {
            errorReporter.reportError(new ErrorReport(e)
                    .setSource("err_create_job_offline")
                    .setTitle(node.getId())
                    .setErrorContext(node.getJobType())
                    .setFatal(!AccountManager.getInstance().getActiveUserId().equals(node.getCreatedBy())));
            log.logErrorWithContext(e, LoggerContext.ofSpan(tr, true).withJobId(node.getId()));
            SyncHelper.handleSyncError(jobSync, e, node, DatabaseManager.getInstance().getSession());
            created = false;
        }
        return created;
    }

    /**
     * Schedules a background job retry while the job still has pending changes.
     */
    protected static void scheduleJobSync(final String jobId) {
        // The background part checks pending integration responses: if any remain the backoff
        // doubles, otherwise the retry entry is removed. onPostExecute then starts SyncService
        // only while the entry exists, so a job with no pending responses left gets no sync
        // started here.
        TaskScheduler.getInstance().submit(new BackgroundTask.Job() {
            @Override
            protected void runInBackground() {
                DaoSession daoSession = DatabaseManager.getInstance().getSession();
                if (ExecutionDataRepository.hasPendingIntegrationResponses(jobId, daoSession)) {
                    scheduleRetry(jobId);
                } else {
                    cancelRetry(jobId);
                }
            }

            @Override
            protected void onPostExecute() {
                synchronized (getRetryDelays()) {
                    if (getRetryDelays().containsKey(jobId)) {
                        SyncService.startSync(jobId, false, false);
                    }
                }
            }
        }, BackgroundTask.Queue.GENERAL, BackgroundTask.Priority.NORMAL);
    }

    /**
     * Creates on the server a job that was created offline. The row is refreshed first; a
     * DaoException or a job no longer flagged as created offline ends the call without error. The
     * full local job is built from the local stores and sent with the clone source id or an empty
     * string. The client is closed in every case.
     */
    protected static void createJobFromOffline(InternalJob node, JobManager jobStore, SyncOptions options, SyncContext syncContext, Trace2 tr) throws SystemException {
        OfflineJobsClient jobService = null;
        try {
            try {
                node.refresh();
            } catch (DaoException e) {
                return;
            }
            if (!node.isOfflineCreated())
                return;

            if (TeamInfoManager.getInstance().isPinLockEnabled()) {
                // Under pin lock the request is made as the job's creator.
                jobService = jobServiceFor(FastUserManager.getInstance().getDisplayName(node.getCreatedBy()), tr);
            } else {
                jobService = createClient(tr);
            }

            JobModular offlineModular = RecordMapper.fromApp().toFullEntity(node, TemplateSyncManager.getInstance(),
                    DocumentsManagerImpl.getInstance(), MetadataEntryManager.getInstance(), ModularContext.getInstance(), true);

            final List<SyncEntry> userSyncs = getUserSyncs(node.getId(), syncContext);
            JobModular jobModular;

            try {
                jobModular = jobService.createFromOffline(TextUtils.isEmpty(node.getCloneFromJobId()) ? "" : node.getCloneFromJobId(), offlineModular);
                // canceledAt 0 means not canceled locally; otherwise the server cancel runs right
                // after creation and its time replaces the returned one.
                if (node.getCanceledAt() != 0) {
                    jobModular.setCanceledAt(jobService.cancel(jobModular.getId()).getCanceledAt());
                }

                // User items collected by getUserSyncs move to state 3 once the creation call
                // returned.
                for (SyncEntry userSync : userSyncs) {
                    userSync.setState(3);
                }
            } catch (SystemException e) {
                // The failure is logged with the job's type and source, collected, applied to each
                // user item, and rethrown.
                reportCreateFailure(node, options, e, userSyncs, tr);
                throw e;
            }

            // putIdPair must succeed before the server id is stored; otherwise a TimeoutError is
            // thrown and nothing below runs.
            if (!IdMapper.putIdPair(node.getId(), jobModular.getId())) {
                throw new TimeoutError("Could not associate ids for job: " + node.getTitle());
            }

            // Store the server id for the local job
            jobStore.setServerId(node, jobModular.getId());
            // Keep the local id on the created job; its metadata and attributes are stored as the
            // server returned them, so the values sent with the creation count as synced
            jobModular.setId(node.getId());
            jobStore.processJobNoFilter(jobModular, true);
            EventDispatcher.getInstance().dispatch(106, jobModular.getId());
        } finally {
            RequestFactory.closeQuietly(jobService);
        }
    }

    /**
     * Synchronizes the completion state of a job with the server.
     */
    private static boolean syncJobEntity(InternalJob node, boolean closed,
                                         SyncOptions options, SyncContext syncContext, boolean downloaded,
                                         DaoSession daoSession, Trace2 tr) {
        // Sends the job's completion or uncompletion when it is dirty. A refresh failure is thrown
        // only while the job still needs syncing, being created offline, completion dirty or with
        // pending integration responses; otherwise it is logged and false ends the calling sync.
        try {
            node.refresh();
        } catch (DaoException e) {
            if (node.isOfflineCreated() || node.isCompletionDirty() || ExecutionDataRepository.hasPendingIntegrationResponses(node.getId(), daoSession)) {
                throw e;
            }
            log.logNotice("Job " + node.getId() + " refresh failed while no pending sync nor dirty.  Skip.");
            return false;
        }
        final boolean complete = node.getCompletedAt() != 0;
        // Returns true without a request when the job's completed state does not match the
        // requested direction or nothing is dirty. Example: closed true with completedAt 0 returns
        // true at once.
        if (complete != closed || !node.isCompletionDirty())
            return true;

        final SyncItem completeSync = syncContext.getFactory().getOrCreateJobComplete(1, true);
        final LoggerContext loggerContext = LoggerContext.ofSpan(tr, true);
        OfflineJobsClient jobService = null;
        try {
            // The completion is sent with the default client, not a per-user one, even under pin
            // lock.
            jobService = createClient(tr);
            sendCompletion(node, downloaded, loggerContext, jobService, tr);
            completeSync.setState(3);
        } catch (Exception e) {
            log.logErrorWithContext(e, loggerContext);
            // handleSyncError returns false or throws, except for a handled NOOP; false makes the
            // caller stop.
            return handleSyncError(completeSync, e, options, node, downloaded, daoSession);
        } finally {
            RequestFactory.closeQuietly(jobService);
        }

        return true;
    }

    /**
     * Sends the job's pending added users one by one, each with a client for the user who added it
     * under pin lock. Returns true when none failed, and only then dispatches event 106. Users not
     * pending add move to state 3. INVALID_REGION and PRECONDITION_FAILED are not counted as
     * failures: the first calls replaceJobUsers with no users and raises event 401 with a
     * RegionFailedEvent, the second resets the user's code.
     */
    private static boolean addOfflineUsers(InternalJob job, SyncOptions options, List<JobUser> jobUsers, SyncContext syncContext, Trace2 tr) {
        final JobUserManager userManager = JobUserManager.getInstance();
        if (Utils.isEmpty(jobUsers))
            return true;

        boolean anyFailed = false;
        for (JobUser user : jobUsers) {
            final SyncTask userSync = syncContext.getFactory().getOrCreateUserSync(user, 1, true);

            if (!user.isPendingAdd()) {
                userSync.setState(3);
                continue;
            }

            final String activeUserId = AccountManager.getInstance().getActiveUserId();
            // A blank addedBy is attributed to the active user, both for the client and for the
            // fatal flag of a report.
            final String addedByUserId = Utils.isBlank(user.getAddedBy()) ? activeUserId : user.getAddedBy();
            OfflineJobsClient jobsClient = null;
            try {
                if (TeamInfoManager.getInstance().isPinLockEnabled()) {
                    jobsClient = jobServiceFor(FastUserManager.getInstance().getDisplayName(addedByUserId), tr);
                } else {
                    jobsClient = createClient(tr);
                }

                String userCode = user.getUserId();
                String userCodePrefill = "";
                // A user without a user id is added by profile email; with neither, the item is
                // set to state 2 and the user skipped without counting as a failure. The continue
                // still runs the finally, which closes the client.
                if (TextUtils.isEmpty(userCode)) {
                    userCodePrefill = user.getProfile().getEmail();
                    if (TextUtils.isEmpty(userCodePrefill)) {
                        userSync.setState(2);
                        continue;
                    }
                }

                // addUser(jobId, userId, email, jobRoleId); JOB_USER's JOB_ID is getEmail.
                List addedUsers = jobsClient.addUser(user.getEmail(), userCode, userCodePrefill,
                        user.getRoleId()).getJobUsers();
                // replaceJobUsers receives the server's returned job users together with the local
                // user and who added it.
                userManager.replaceJobUsers(job.getId(), addedUsers, user, addedByUserId);
                userSync.setState(3);
            } catch (SystemException e) {
                if (e.getErrorCode() == ErrorCode.INVALID_REGION) {
                    userSync.setState(3);
                    userManager.replaceJobUsers(job.getId(), null, user, addedByUserId);
                    EventDispatcher.getInstance().dispatch(401,
                            new RegionFailedEvent(job.getId(), e, user));
                } else if (e.getErrorCode() == ErrorCode.PRECONDITION_FAILED) {
                    try {
                        // A failing reset is only logged; the user item stays as it is and the
                        // user is not counted as failed.
                        JobUserManager.getInstance().resetUserCode(user);
                    } catch (Exception otherException) {
                        log.logErrorWithContext(otherException, LoggerContext.ofSpan(tr, true).withJobId(job.getId()));
                    }
                } else {
                    // Other server errors fail the item, are collected and reported, fatal when
                    // someone other than the active user added the user.
                    options.items.add(e);
                    userSync.completeWith(e);
                    errorReporter.reportError(new ErrorReport(e)
                            .setSource("app_err_add_user")
                            .setTitle(job.getId())
                            .setFatal(!addedByUserId.equals(activeUserId)));
                    anyFailed = true;
                }
            } catch (Exception e) {
                // Non-server exceptions are only logged, yet still count as a failure.
                log.logErrorWithContext(e, LoggerContext.ofSpan(tr, true).withJobId(job.getId()));
                anyFailed = true;
            } finally {
                RequestFactory.closeQuietly(jobsClient);
            }
        }

        if (!anyFailed) {
            EventDispatcher.getInstance().dispatch(106, job.getId());
        }

        return !anyFailed;
    }

    /**
     * Logs the clone source as an empty string when blank, along with the job type, source pointer
     * and the request id from the error.
     */
    private static void reportCreateFailure(InternalJob node, SyncOptions options, SystemException e, List<SyncEntry> userSyncs, Trace2 tr) {
        final String cloneFromJobApiId = Utils.isBlank(node.getCloneFromJobId()) ? "" : node.getCloneFromJobId();
        log.logError("Error in createFromOffline jobId: " + node.getId() +
                ", JobType: " + node.getJobType().name() +
                ", JobSrcPtr id: " + JobUtils.getSourceId(node) +
                ", JobSrcPtr type: " + JobUtils.getStatusName(node) +
                ", ReqId: " + e.getRqId() +
                ", CloneFromJobId: " + cloneFromJobApiId, e, null, LoggerContext.ofSpan(tr, true));
        options.items.add(e);

        for (SyncEntry userSync : userSyncs) {
            // Each user item collected for the creation fails with the same error.
            SyncHelper.handleSyncError(userSync, e, null, null);
        }
    }

    /**
     * Non-pin-lock path: every template Order of the job and, if the template repository has any,
     * every step record are sent in one final call as the active user.
     */
    private static void updateOfflineStepsForJob(String jobId, SyncContext syncContext, SyncDependencies syncDeps, Trace2 tr) {
        final InternalStepRepository templateRepository = syncDeps.getTemplateStore();
        final RecordMapper factory = syncDeps.getExecDataFactory();
        final BaseStepManager offlineCache = syncDeps.getOfflineCache();

        final List<Order> stepData = syncDeps.getStepStore().listByJob(jobId);
        final List<TemplateInfo> jobItems = factory.toItemEntries(stepData, offlineCache);
        final List<StepInfo> stepExecData;
        if (templateRepository.hasSteps(jobId)) {
            stepExecData = factory.toTagRefs(templateRepository.getJobSteps(jobId), offlineCache);
        } else {
            stepExecData = new ArrayList<>();
        }

        updateOfflineJobs(new OfflineUpdateRequest()
                        .setJobId(jobId).setSyncContext(syncContext)
                        .setSteps(stepData)
                        .setDirtySteps(jobItems)
                        .setStepResults(stepExecData)
                        .setUserId(syncDeps.getAccountManager().getActiveUserId()).setFinal(true),
                syncDeps, tr);
    }

    /**
     * Pulls execution data newer than the job's last stored sequence id and writes it locally.
     * Errors are recorded on the item and reported but not thrown, so the caller goes on to the
     * upload. finishDownSync runs even after a failure, with the server completion time if it was
     * read.
     */
    private static void downSyncExecData(String jobId, SyncContext syncContext, Trace2 tr) {
        final DaoSession daoSession = DatabaseManager.getInstance().getSession();
        long seqId = JobManager.getInstance().getLastSequenceId(jobId);
        log.logEvent("syncData::downSync:getData::::" + jobId + "::" + seqId, LoggerContext.ofSpan(tr, true).withJobId(jobId));
        SyncTask getDataSync = syncContext.getFactory().getOrCreateDownSyncData(1, true);
        long jobCompletedAt = 0;
        IdCollector idCollector = null;
        OfflineJobsClient jobService = null;
        boolean newData = false;
        try {
            jobService = createClient(tr);
            GetDataOptions opts = new GetDataOptions(true);
            TeamInfoManager teamInfoManager = TeamInfoManager.getInstance();
            AccountManager activeUser = AccountManager.getInstance();

            // Step tracking data of all users is only requested in pin lock mode with step time tracking enabled
            boolean downloadAll = teamInfoManager.isPinLockEnabled() &&
                    teamInfoManager.isStepTimeTrackingEnabled(activeUser.getTeamId());
            opts.setIncludeAllStepTracking(downloadAll);

            GetDataResult2 result = jobService.getData(jobId, seqId, opts);
            // The completion time is kept before the snippets are processed, so finishDownSync
            // still gets it if storing them throws.
            jobCompletedAt = result.jobCompletedAt;
            // Only a non-empty answer is stored, with the answer's seqId; the stored last sequence
            // id moves to nextStepSeqId only when that is positive, so an empty answer leaves it
            // unchanged.
            if (Utils.isNotEmpty(result.snippets)) {
                idCollector = ExecutionDataRepository.buildChangeSet(daoSession, result.snippets, jobId, result.seqId, false);
                newData = true;

                if (result.getNextStepSeqId() > 0) {
                    JobManager.getInstance().updateLastSequenceId(jobId, result.getNextStepSeqId());
                }
            }

            getDataSync.setState(3);
        } catch (Throwable e) {
            SyncHelper.handleSyncError(getDataSync, e, null, null);
            errorReporter.reportError(new ErrorReport(e)
                    .setSource("err_get_exec_data")
                    .setTitle(jobId));
        } finally {
            if (jobService != null) {
                RequestFactory.closeQuietly(jobService);
            }
        }

        finishDownSync(jobId, jobCompletedAt, newData, idCollector);
    }

    /**
     * Pin lock path. Template Order records are cut into consecutive runs with the same getStatus
     * value, used as the user id, and each run is sent as that user. The final flag falls on the
     * last template run only when there are no step changes; otherwise updateOfflineUserSteps
     * sends the steps and its last run is final, so one call is final overall.
     */
    private static void updateOfflineJobTemplates(String jobId, SyncContext syncContext, boolean templateChanges, boolean stepChanges,
                                                  AtomicBoolean anyUserJobs, SyncDependencies syncDeps, Trace2 tr) {
        if (templateChanges) {
            final List<Order> templateRecords = syncDeps.getStepStore().listByJob(jobId);
            final List<Order> userTemplateRecords = new ArrayList<>();
            int next = 0;
            for (int i = 0; i < templateRecords.size(); i = next) {
                userTemplateRecords.clear();
                userTemplateRecords.add(templateRecords.get(i));
                String userId = templateRecords.get(i).getStatus();
                i++;
                next = i;
                for (; i < templateRecords.size() && userId.equals(templateRecords.get(i).getStatus()); i++) {
                    userTemplateRecords.add(templateRecords.get(i));
                    next++;
                }

                anyUserJobs.set(anyUserJobs.get() || AccountManager.getInstance().getActiveUserId().equals(userId));
                List<TemplateInfo> templateInfos = syncDeps.getExecDataFactory()
                        .toItemEntries(userTemplateRecords, syncDeps.getOfflineCache());

                updateOfflineJobs(new OfflineUpdateRequest().setJobId(jobId)
                                .setSyncContext(syncContext)
                                .setSteps(userTemplateRecords).setDirtySteps(templateInfos)
                                .setStepResults(new ArrayList<StepInfo>()).setUserId(userId)
                                .setFinal(next == templateRecords.size() && !stepChanges),
                        syncDeps, tr);
            }
        }

        if (stepChanges) {
            updateOfflineUserSteps(jobId, syncContext, anyUserJobs, syncDeps, tr);
        }
    }

    /**
     * Pulls job messages newer than the job's last message sequence id and stores them in bulk,
     * setting receivedCount. Returns true on success; on failure it returns SyncHelper's handled
     * result for the item, and false makes syncJobContents stop before the upload.
     */
    private static boolean downSyncMessages(SyncProgress progress, InternalJob job, SyncContext syncContext, Trace2 tr) {
        final Trace2 span = tr.startChild("SyncJob_DownMessage");
        final String jobId = job.getId();
        final long seqId = JobManager.getInstance().getLastMessageSequenceId(jobId);
        final LoggerContext logContext = LoggerContext.ofSpan(span, true).withJobId(jobId);
        final LoggerContext summaryContext = LoggerContext.copyOf(logContext).asSummary();
        log.logEvent("syncMessages::downsync::start::" + jobId + "::" + seqId, summaryContext);
        final SyncTask messageSync = syncContext.getFactory().getOrCreateMessageDownSync(1, true);
        final DaoSession daoSession = DatabaseManager.getInstance().getSession();
        MessageSender messageSender = null;
        try {
            messageSender = messageService();
            final MessagesResult result = messageSender.getMessages(jobId, seqId, new GetMessageOptions(true, false, 0));
            if (Utils.isNotEmpty(result.messages)) {
                progress.receivedCount = MessageHelper.bulkInsertMessages(daoSession, result.messages, jobId, result.seqId, job.getTeamId());
            }
            log.logEvent("syncMessages::downsync::get::" + jobId + "::" + seqId + "::" + result.seqId + "::" + result.messages.size(), logContext);
            messageSync.setState(3);
        } catch (Throwable e) {
            final boolean handled = SyncHelper.handleSyncError(messageSync, e, job, daoSession);
            errorReporter.reportError(new ErrorReport(e)
                    .setSource("err_message_get")
                    .setTitle(jobId)
                    .setErrorContext(job.getJobType()));
            return handled;
        } finally {
            // The end log runs on failure too and reads the stored message sequence id again.
            log.logEvent("syncMessages::downsync::end::" + jobId + "::" + JobManager.getInstance().getLastMessageSequenceId(jobId), summaryContext);
            if (messageSender != null) {
                RequestFactory.closeQuietly(messageSender);
            }
            span.end();
        }
        return true;
    }

    /**
     * Uploads local changes in a fixed order and returns the Exception that stopped it instead of
     * throwing. An uncompleted job is downloaded unless the sync already did; otherwise a pending
     * uncomplete is sent, and a false result returns null at once. Then messages, execution data,
     * metadata and attributes are sent, and a completion comes last.
     */
    private static Throwable upSync(SyncOptions options, SyncRequest request, SyncDependencies syncDeps, DaoSession daoSession, Trace2 tr) {
        final InternalJob job = request.getJob();
        final SyncContext syncContext = request.getSyncContext();
        Exception exception = null;
        try {
            if (request.isUncompleted()) {
                if (!request.isDownloaded()) {
                    final SyncItem downloadSync = syncContext.getFactory().getOrCreateJobComplete(1, true);
                    // Downloaded here only when runJobSync did not already download the job in
                    // this sync.
                    downloadJob(job.getId(), false, false, tr);
                    downloadSync.setState(3);
                }
            } else if (!syncJobEntityIfNeeded(job, options, syncContext, true, daoSession, tr)) {
                return null;
            }

            upSyncMessages(options, request.getProgress(), daoSession, syncContext, job.getJobType(), job.getId(), tr);
            upSyncData(options, syncDeps, job, syncContext, daoSession, tr);
            syncMetadata(options, syncContext, tr);
            syncJobAttributes(options, job, syncContext, tr);
            // options.items collects errors from the stages above, so any collected error or a
            // pending integration response holds back the completion until a later sync.
            if (!ExecutionDataRepository.hasPendingIntegrationResponses(job.getId(), daoSession) && Utils.isEmpty(options.items)) {
                syncJobEntityForced(job, options, syncContext, daoSession, tr);
            }
        } catch (Exception e) {
            exception = e;
        }
        return exception;
    }

    /**
     * Fetches the job and saves it locally. A missing job, or one the active user is neither in
     * nor shares a team with, becomes INSUFFICIENT_PERMISSIONS. On success event 13 or 9 is
     * dispatched, 106 follows for an existing job, and the job's retry entry is cleared.
     */
    @SneakyThrows
    private static void downloadJob(String jobId, boolean isNew, boolean urgent, Trace2 tr) throws ConnectException, SystemException {
        final Trace2 span = tr.startChild("SyncJob_DownloadJob");
        try {
            final JobModular jobModular = JobManager.getInstance().fetchJobFromServer(jobId, span);
            if (jobModular == null || !JobManager.getInstance().isUserInJob(jobModular, AccountManager.getInstance().getActiveUserId())
                    && !AccountManager.getInstance().getTeamIds().contains(jobModular.getTeamId())) {
                throw Utils.newSystemException(ErrorCode.INSUFFICIENT_PERMISSIONS, "");
            }

            JobManager.getInstance().saveJob(jobModular, null);
            // Example: urgent and isNew both true give 13; any other combination gives 9.
            final int eventType = urgent && isNew ? 13 : 9;
            EventDispatcher.getInstance().dispatch(eventType, jobId);
            if (!isNew) {
                EventDispatcher.getInstance().dispatch(106, jobId);
            }
            // A successful download removes the job's retry entry, so its steps are no longer
            // skipped as delayed.
            cancelRetry(jobId);
        } catch (SystemException e) {
            final ErrorCode errorCode = e.getErrorCode();
            // On permission or not-found errors the local job is deleted, with event 106, unless
            // it is still created offline or listed by listAllJobIds; the error is rethrown either
            // way.
            if (errorCode == ErrorCode.INSUFFICIENT_PERMISSIONS || errorCode == ErrorCode.NOT_FOUND) {
                final InternalJob job = JobManager.getInstance().getJobById(jobId);
                if (job == null || !job.isOfflineCreated() && !listAllJobIds(false, span).contains(job.getId())) {
                    JobManager.getInstance().deleteJob(jobId);
                    EventDispatcher.getInstance().dispatch(106, jobId);
                }
            }
            throw e;
        } catch (Throwable e) {
            log.logErrorWithContext(e, LoggerContext.ofSpan(span, true).withJobId(jobId));
            throw e;
        } finally {
            span.end();
        }
    }

    /**
     * The entity type for the merge comes from the job's type.
     */
    private static void syncJobAttributes(SyncOptions options, InternalJob job, SyncContext syncContext, Trace2 tr) {
        applyJobAttributes(options, ModularContext.getInstance().listDirty(job.getId()), AttributeUtils.toEntityType(job.getJobType()), syncContext, tr);
    }

    /**
     * Only a span created by runJobSync itself is ended; a caller's span stays open.
     */
    private static void finish(Trace2 tr, boolean isRoot) {
        if (isRoot) {
            tr.end();
        }
    }

    /**
     * Used when the team tracks step time. Dirty records are walked in order, keeping state
     * changes and field data in their original sequence: consecutive state changes go out through
     * sendStepData, consecutive data steps through sendStepsGroupedByAccount, each run being sent
     * when the next record is of the other kind. Example: [start, data1, data2, complete] gives
     * sendStepData for start, one grouped call for data1 and data2, then sendStepData for
     * complete. A SystemException marks the last tracked step's item, is logged and rethrown.
     */
    protected static void upSyncExecDataSequential(SyncOptions options, SyncDependencies syncDeps, DaoSession daoSession, List<JobRecord> dirtySteps, SyncContext syncContext, Trace2 tr) throws SystemException {
        final List<JobRecord> deferredSteps = new LinkedList<>();
        final List<JobRecord> dataSteps = new LinkedList<>();
        final String jobId = options.getKey();
        final LoggerContext logContext = LoggerContext.ofSpan(tr, true).withJobId(jobId);
        final LoggerContext summaryContext = LoggerContext.copyOf(logContext).asSummary();
        final AtomicReference<SyncItem> lastSync = new AtomicReference<>();
        OfflineJobsClient jobService = null;
        try {
            jobService = createClient(tr);
            log.logEvent("syncData::upsync::start::" + jobId, summaryContext);
            if (Utils.isEmpty(dirtySteps)) {
                log.logEvent("syncData::upsync::no dirty data::" + jobId, summaryContext);
                return;
            }

            final Set<String> failedIds = new HashSet<>();
            final HashMap<String, SystemException> failures = new HashMap<>();
            final StepStateSource stateSource = JobPermissionPolicy.lookup(jobId);
            // Edit permission is assumed when the job has no state source.
            final boolean hasPermission = stateSource == null || stateSource.isEditable();
            final LinkedList<JobRecord> remaining = new LinkedList<>(dirtySteps);
            while (!remaining.isEmpty()) {
                final JobRecord node = remaining.poll();
                // Ignored, read-only, system-generated and obsolete records are ended with
                // sequence id 0 without being sent, as is a record with no execution data, which
                // is also logged.
                if (node.getExecutionData() != null && !node.getExecutionData().isIgnored() && !node.getExecutionData().isReadOnly()
                        && !node.getExecutionData().isSystemGenerated() && !node.getExecutionData().isObsolete()) {
                    final String nodeJobId = node.getJobId();
                    final String stepId = node.getJobStepId();
                    final boolean delayed;
                    synchronized (retryDelays) {
                        delayed = retryDelays.containsKey(nodeJobId);
                    }

                    // Steps of a job awaiting retry, and steps whose id already failed, get a
                    // state-2 item completed with the stored failure, or an
                    // INSUFFICIENT_PERMISSIONS error with the previous-field-failed text, unless
                    // the item already holds one.
                    if (!failedIds.contains(stepId) && !delayed) {
                        // A record that is no longer dirty only gets a state-3 item.
                        if (!node.isDirty()) {
                            syncContext.getFactory().getOrCreateTaskSync(node, daoSession, 3, true);
                            continue;
                        }

                        if (isDeferredStep(node.getExecutionData())) {
                            deferredSteps.add(node);
                            // The lookahead reads the raw next record, which may be one that gets
                            // skipped; the flushes after the loop send any run left open that way.
                            // Example: data1 followed by an ignored data record collects data1,
                            // ends the ignored record, then sends data1 after the loop.
                            if (!remaining.isEmpty() && isDeferredStep(remaining.peek().getExecutionData())) {
                                continue;
                            }
                            // reportErrors false lets sendStepData send the run in one batch when
                            // pin lock is off.
                            sendStepData(daoSession, jobService, options, new SyncBatch().setSteps(deferredSteps)
                                    .setErrors(failures).setFailedIds(failedIds).setSyncContext(syncContext), false, tr);
                            deferredSteps.clear();
                        } else {
                            // The unit is patched before the record joins the run, so the
                            // converted snippet carries it.
                            patchMeasurementUnit(syncDeps, node);
                            dataSteps.add(node);
                            if (!remaining.isEmpty() && !isDeferredStep(remaining.peek().getExecutionData())) {
                                continue;
                            }
                            sendStepsGroupedByAccount(daoSession, jobService, dataSteps, options, failedIds, failures, syncContext,
                                    hasPermission, lastSync::set, tr);
                            dataSteps.clear();
                        }
                    } else {
                        final StepSync stepSync = syncContext.getFactory().getOrCreateTaskSync(node, daoSession, 2, true);
                        if (stepSync.getData() == null) {
                            stepSync.completeWith(getOrDefault(failures, stepId,
                                    BaseApplication.getInstance().getString(R.string.error_previous_field_failed)));
                        }
                    }
                    continue;
                }

                if (node.getExecutionData() == null) {
                    log.logWarnWithContext("Unexpected null execution data for job " + jobId + " with job step ID " + node.getJobStepId(),
                            logContext);
                }
                ExecutionDataRepository.endExecution(daoSession, node, 0);
            }

            // Sends runs left open when the records the lookahead saw were then skipped.
            if (Utils.isNotEmpty(deferredSteps)) {
                sendStepData(daoSession, jobService, options, new SyncBatch().setSteps(deferredSteps)
                        .setErrors(failures).setFailedIds(failedIds).setSyncContext(syncContext), false, tr);
                deferredSteps.clear();
            }
            if (Utils.isNotEmpty(dataSteps)) {
                sendStepsGroupedByAccount(daoSession, jobService, dataSteps, options, failedIds, failures, syncContext,
                        hasPermission, lastSync::set, tr);
                dataSteps.clear();
            }
        } catch (SystemException e) {
            // lastSync holds the item of the data step in progress, or null after its job's call
            // returned, so only a step being sent is marked with the error.
            if (lastSync.get() != null) {
                markStateError(lastSync.get(), e);
            }
            log.logError("syncData::upsync::", e, null, logContext);
            throw e;
        } finally {
            if (jobService != null) {
                RequestFactory.closeQuietly(jobService);
            }
            log.logEvent("syncData::upsync::end::" + options.getKey(), summaryContext);
        }
    }

    /**
     * Collects ids depth first with children before their parent. Example: root R with children A,
     * which has child a1, and B gives [a1, A, B, R].
     */
    private static List<String> collectStepIds(BaseStep node) {
        final List<String> stepIds = new ArrayList<>();
        if (Utils.isNotEmpty(node.getChildren())) {
            for (BaseStep child : node.getChildren()) {
                stepIds.addAll(collectStepIds(child));
            }
        }
        stepIds.add(node.getId());
        return stepIds;
    }

    /**
     * Used when the team does not track step time. Two passes over the dirty records: the first
     * collects state changes that go to the server before the data and sends them; the second
     * collects the field data and the state changes that go after it, then sends the data and
     * finally those state changes. Both state-change sends use reportErrors true, so each state
     * change is its own request.
     */
    protected static void upSyncExecDataBatched(SyncOptions options, SyncDependencies syncDeps, DaoSession daoSession, List<JobRecord> dirtySteps, SyncContext syncContext, Trace2 tr) throws SystemException {
        final List<JobRecord> deferredSteps = new LinkedList<>();
        final List<JobRecord> dataSteps = new LinkedList<>();
        final AtomicReference<SyncItem> lastSync = new AtomicReference<>();
        final String jobId = options.getKey();
        final LoggerContext logContext = LoggerContext.ofSpan(tr, true).withJobId(jobId);
        final LoggerContext summaryContext = LoggerContext.copyOf(logContext).asSummary();
        OfflineJobsClient jobService = null;
        try {
            jobService = createClient(tr);
            log.logEvent("syncData::upsync::start::" + jobId, summaryContext);
            if (Utils.isEmpty(dirtySteps)) {
                log.logEvent("syncData::upsync::no dirty data::" + jobId, summaryContext);
                return;
            }

            final Set<String> failedIds = new HashSet<>();
            final HashMap<String, SystemException> failures = new HashMap<>();
            // First pass: state changes that have to be sent before the data
            for (JobRecord node : dirtySteps) {
                // A completion that is not a revert goes last; not-applicable records that are not
                // undos go to the front, so they end up in reverse order of appearance. Example:
                // [fieldNA f1, complete c1, stepNA s1] gives [s1, f1, c1]. This pass makes no
                // failure or retry checks; sendBooleanSteps does them.
                if (node.getExecutionData().isStepComplete()) {
                    if (!node.getExecutionData().isRevert()) {
                        deferredSteps.add(node);
                    }
                    continue;
                }

                if (node.getExecutionData().isStepOrGroupNotApplicable()) {
                    if (!node.getExecutionData().isUndo()) {
                        deferredSteps.add(0, node);
                    }
                    continue;
                }

                if (node.getExecutionData().isFieldNotApplicable() && !node.getExecutionData().isUndo()) {
                    deferredSteps.add(0, node);
                }
            }

            final StepStateSource stateSource = JobPermissionPolicy.lookup(jobId);
            final boolean hasPermission = stateSource == null || stateSource.isEditable();
            sendStepData(daoSession, jobService, options, new SyncBatch().setSteps(deferredSteps)
                    .setErrors(failures).setFailedIds(failedIds).setSyncContext(syncContext), true, tr);
            deferredSteps.clear();

            // Second pass: the data and the state changes that have to be sent after it
            for (JobRecord node : dirtySteps) {
                // Started, resumed and paused records are excluded here along with ignored,
                // read-only, system-generated and obsolete ones, so in this mode they fall to the
                // else branch and are ended with sequence id 0 without being sent.
                if (node.getExecutionData() != null && !node.getExecutionData().isIgnored() && !node.getExecutionData().isReadOnly()
                        && !node.getExecutionData().isSystemGenerated() && !node.getExecutionData().isStepStarted()
                        && !node.getExecutionData().isStepResumed() && !node.getExecutionData().isStepPaused()
                        && !node.getExecutionData().isObsolete()) {
                    final String nodeJobId = node.getJobId();
                    final String stepId = node.getJobStepId();
                    final boolean delayed;
                    synchronized (retryDelays) {
                        delayed = retryDelays.containsKey(nodeJobId);
                    }

                    if (!failedIds.contains(stepId) && !delayed) {
                        if (!node.isDirty()) {
                            syncContext.getFactory().getOrCreateTaskSync(node, daoSession, 3, true);
                            continue;
                        }

                        // Undo records of not-applicable states are sent after the data, added to
                        // the front; the non-undo ones went out in the first pass and are skipped
                        // here.
                        if (node.getExecutionData().isFieldNotApplicable()) {
                            if (node.getExecutionData().isUndo()) {
                                deferredSteps.add(0, node);
                            }
                            continue;
                        }

                        if (node.getExecutionData().isStepOrGroupNotApplicable()) {
                            if (node.getExecutionData().isUndo()) {
                                deferredSteps.add(0, node);
                            }
                            continue;
                        }

                        // A reverted completion is sent after the data, at the end of the list; a
                        // plain completion went out in the first pass.
                        if (node.getExecutionData().isStepComplete()) {
                            if (node.getExecutionData().isRevert()) {
                                deferredSteps.add(node);
                            }
                            continue;
                        }

                        patchMeasurementUnit(syncDeps, node);
                        dataSteps.add(node);
                        continue;
                    }

                    // Failed or delayed steps get a state-2 item completed with the stored failure
                    // or an INSUFFICIENT_PERMISSIONS error with the previous-field-failed text,
                    // unless the item already holds an error.
                    final StepSync stepSync = syncContext.getFactory().getOrCreateTaskSync(node, daoSession, 2, true);
                    if (stepSync.getData() == null) {
                        stepSync.completeWith(getOrDefault(failures, stepId,
                                BaseApplication.getInstance().getString(R.string.error_previous_field_failed)));
                    }
                } else {
                    if (node.getExecutionData() == null) {
                        log.logWarnWithContext("Unexpected null execution data for job " + jobId + " with job step ID "
                                + node.getJobStepId(), logContext);
                    }
                    ExecutionDataRepository.endExecution(daoSession, node, 0);
                }
            }

            // Data is sent before the undo and revert state changes collected in this pass.
            sendStepsGroupedByAccount(daoSession, jobService, dataSteps, options, failedIds, failures, syncContext, hasPermission,
                    lastSync::set, tr);
            sendStepData(daoSession, jobService, options, new SyncBatch().setSteps(deferredSteps)
                    .setErrors(failures).setFailedIds(failedIds).setSyncContext(syncContext), true, tr);
        } catch (SystemException e) {
            if (lastSync.get() != null) {
                markStateError(lastSync.get(), e);
            }
            log.logError("syncData::upsync::", e, null, logContext);
            throw e;
        } finally {
            if (jobService != null) {
                RequestFactory.closeQuietly(jobService);
            }
            log.logEvent("syncData::upsync::end::" + options.getKey(), summaryContext);
        }
    }

    /**
     * Default client for the app's jobs URL, carrying the given trace.
     */
    private static OfflineJobsClient createClient(Trace2 tr) {
        return serviceFactory.jobService(tr);
    }

    /**
     * Lists the job's dirty execution records and picks the upload strategy by whether the job's
     * team tracks step time; the child span is ended even when the upload throws.
     */
    private static void upSyncData(SyncOptions options, SyncDependencies syncDeps, InternalJob job, SyncContext syncContext, DaoSession daoSession, Trace2 tr) throws SystemException {
        final Trace2 span = tr.startChild("SyncJob_UpExecData");
        try {
            final List<JobRecord> dirtySteps = ExecutionDataRepository.listDirty(job.getId(), daoSession);
            if (TeamInfoManager.getInstance().isStepTimeTrackingEnabled(job.getTeamId())) {
                upSyncExecDataSequential(options, syncDeps, daoSession, dirtySteps, syncContext, span);
            } else {
                upSyncExecDataBatched(options, syncDeps, daoSession, dirtySteps, syncContext, span);
            }
        } finally {
            span.end();
        }
    }

    /**
     * Client keyed to the given user; callers pass a display name from FastUserManager.
     */
    private static OfflineJobsClient jobServiceFor(String email, Trace2 tr) {
        return serviceFactory.jobServiceFor(email, tr);
    }

    /**
     * Sends the job's dirty messages in order. Under pin lock the client changes whenever the
     * sender changes; otherwise one default client is created for all of them. Each message is
     * reread and skipped if no longer dirty, then sent; the local row is updated with the server
     * id and sequence id, and sentCount grows. A pending first attachment needs a reservation from
     * the server, which is stored on the local document and queued for upload.
     */
    private static void upSyncMessages(SyncOptions options, SyncProgress progress, DaoSession daoSession, SyncContext syncContext, JobType jobType, String jobId, Trace2 tr) {
        final Trace2 span = tr.startChild("SyncJob_UpMessage");
        final List<ExecutionRecord> messages = MessageHelper.queryDirty(jobId, daoSession);
        final String key = options.getKey();
        final LoggerContext logContext = LoggerContext.ofSpan(span, true);
        final LoggerContext summaryContext = LoggerContext.copyOf(logContext).asSummary();
        log.logEvent("syncMessages::upsync::start::" + key, summaryContext);
        MessageSender messageSender = null;
        try {
            String prevUserId = "";
            boolean anyActiveUser = false;
            for (ExecutionRecord message : messages) {
                try {
                    if (TeamInfoManager.getInstance().isPinLockEnabled() && !message.getSenderId().equals(prevUserId)) {
                        if (messageSender != null) {
                            RequestFactory.closeQuietly(messageSender);
                        }
                        // anyActiveUser only grows; a failure is reported as fatal while none of
                        // the senders seen so far is the active user.
                        anyActiveUser |= AccountManager.getInstance().getActiveUserId().equals(message.getSenderId());
                        messageSender = messageServiceFor(FastUserManager.getInstance().getDisplayName(message.getSenderId()));
                        prevUserId = message.getSenderId();
                    } else if (messageSender == null) {
                        messageSender = messageService();
                        anyActiveUser = true;
                    }
                } catch (Throwable e) {
                    // A client that cannot be built ends the whole message upload; messages not
                    // yet handled stay dirty.
                    log.logError("Can't get client", e, null, logContext);
                    return;
                }

                if (messageSender == null) {
                    return;
                }

                // The row is reread, so the dirty check uses the stored value rather than the
                // queried copy.
                daoSession.refresh(message);
                if (!message.isDirty()) {
                    continue;
                }

                final MessageSync messageSync = syncContext.getFactory().getOrCreateMessageSync(message, 1, true);
                try {
                    final Message2 outgoing = MessageHelper.fillNotification(message, new Message2(), true);
                    final String senderId = message.getSenderId();
                    final String text = message.getText();
                    final long localSeq = message.getLocalSeq();
                    final long timestamp = message.getTimestamp();
                    final String messageJobId = message.getJobId();
                    log.logEvent("syncMessages::upsync:: message jobid[" + messageJobId + "] message[" + text + "] from["
                            + senderId + "] lseq[" + localSeq + "] timestamp[" + timestamp + "]", logContext);
                    final MessageResult result = messageSender.sendMessage(messageJobId, outgoing);
                    log.logEvent("syncMessages::upsync:: success id[" + result.id + "] seqid[" + result.seqId + "]", summaryContext);
                    // The local seq links the local row to the server id and sequence id returned
                    // for it.
                    MessageHelper.updateMessageSeqId(daoSession, localSeq, result.id, result.seqId);
                    progress.sentCount++;
                    final List<Document> attachments = outgoing.documents;
                    // Only the first attachment decides: when it is pending, the first returned
                    // message must carry a reserved document, whose id becomes the local
                    // document's remote id before the upload is launched.
                    if (Utils.isNotEmpty(attachments) && attachments.get(0).isPending) {
                        final List<Message2> sentMessages = result.messages;
                        if (!Utils.isEmpty(sentMessages) && !Utils.isEmpty(sentMessages.get(0).documents)) {
                            final Document reservedDocument = (Document) sentMessages.get(0).documents.get(0);
                            final FileEntry document = MessageHelper.resolveAttachment(message, message.getStdout());
                            if (document != null) {
                                document.setArchived(true);
                                document.setRemoteId(reservedDocument.getId());
                                DocumentsManagerImpl.getInstance().saveStep(document);
                                syncContext.getFactory().getOrCreateDocumentSync(document, messageSync, 1, true);
                                DocumentUploadService.launchDocumentUpload(document.getId(), document.getJobId());
                            }
                        } else {
                            // Without a reservation the item fails with INTERNAL_SERVER_ERROR and
                            // skips state 3; this error is not collected in options.items.
                            messageSync.completeWith(new SystemException(ErrorCode.INTERNAL_SERVER_ERROR,
                                    "Requested to reserve a document, however did not reserve one",
                                    null, null, null));
                            continue;
                        }
                    }
                    messageSync.setState(3);
                } catch (SystemException e) {
                    // Server errors fail the item and are collected, which keeps upSync from
                    // forcing the completion later.
                    messageSync.completeWith(e);
                    options.items.add(e);
                    errorReporter.reportError(new ErrorReport(e)
                            .setSource("err_message_send")
                            .setTitle(key)
                            .setErrorContext(jobType)
                            .setFatal(!anyActiveUser));
                } catch (Throwable e) {
                    // Other throwables go only to SyncHelper and the log; they are not collected
                    // in options.items.
                    SyncHelper.handleSyncError(messageSync, e, null, null);
                    log.logErrorWithContext(e, logContext);
                }
            }
        } finally {
            if (messageSender != null) {
                RequestFactory.closeQuietly(messageSender);
            }
            span.end();
        }
    }

    /**
     * Gathers the job ids each store reports for the given user and pendingOnly flag; only a blank
     * userId also adds the sources for job users, messages and job attributes. JobManager's ids
     * come first in its order; ids from the other sources are deduplicated in a set, stripped of
     * those already listed, and appended in no defined order. Example: JobManager gives [a, b] and
     * the others {b, c}, so the result is [a, b, c].
     */
    public static List<String> listJobIds(String userId, boolean pendingOnly, Trace2 tr) {
        final DaoSession daoSession = DatabaseManager.getInstance().getSession();
        final Set<String> jobIds = new HashSet<>();
        final List<String> result = new ArrayList<>();
        result.addAll(JobManager.getInstance().listJobIds(userId, pendingOnly, tr));
        jobIds.addAll(ExecutionDataRepository.listJobIds(daoSession, userId, pendingOnly));
        jobIds.addAll(MetadataEntryManager.getInstance().getDirtyKeys(userId, pendingOnly));
        jobIds.addAll(DocumentsManagerImpl.getInstance().getStepIds(userId, pendingOnly));
        final Set<String> userJobIds = JobUserManager.getInstance().getDirtyJobUserKeys(userId, pendingOnly);
        final Set<String> messageJobIds = MessageHelper.collectDirtyJobIds(daoSession, userId, pendingOnly);
        final Set<String> attributeJobIds = ModularContext.getInstance().listJobIds(EntityType.JOB, pendingOnly);
        if (Utils.isBlank(userId)) {
            jobIds.addAll(userJobIds);
            jobIds.addAll(messageJobIds);
            jobIds.addAll(attributeJobIds);
        }
        jobIds.removeAll(result);
        result.addAll(jobIds);
        return result;
    }

    /**
     * Nothing is sent when the job has no dirty metadata. Under pin lock each user's records go
     * separately; otherwise all records go in one call with the default client and the answer is
     * applied.
     */
    private static void syncMetadata(SyncOptions options, SyncContext syncContext, Trace2 tr) {
        final MetadataEntryManager metadataEntryManager = MetadataEntryManager.getInstance();
        final List<ProcessRecord> records = metadataEntryManager.listDirty(options.getKey());
        final JobManager jobManager = JobManager.getInstance();
        if (Utils.isNotEmpty(records)) {
            if (TeamInfoManager.getInstance().isPinLockEnabled()) {
                updateAllMetadata(options, jobManager, metadataEntryManager, syncContext, tr);
            } else {
                updateJobMetadata(options, jobManager, metadataEntryManager, syncContext, records,
                        AccountManager.getInstance().getActiveUserId(), false, true, tr);
            }
        }
    }

    /**
     * A null user id includes every source, including job users, messages and attributes.
     */
    public static List<String> listAllJobIds(boolean pendingOnly, Trace2 tr) {
        return listJobIds(null, pendingOnly, tr);
    }

    /**
     * Takes the server's completion time only when it is non-zero, the job exists locally, the
     * times differ and the local completion is not dirty, so an unsent local completion change is
     * not overwritten. Event 101 carries the collector of changed ids after new data was stored.
     */
    private static void finishDownSync(String jobId, long completedAt, boolean newData, IdCollector idCollector) {
        final InternalJob job = JobManager.getInstance().getJobById(jobId);
        if (completedAt != 0 && job != null && job.getCompletedAt() != completedAt && !job.isCompletionDirty()) {
            JobManager.getInstance().completeJob(jobId, Optional2.empty(), job.getCompletionCode(),
                    job.getCompletionReason(), completedAt, false);
        }

        if (newData && idCollector != null) {
            EventDispatcher.getInstance().dispatch(101, idCollector);
        }
    }

    private static MessageSender messageService() {
        return serviceFactory.messageService();
    }

    /**
     * Sends offline templates and steps for the job, as the request's user under pin lock. When
     * the server returns the job, local records it contains are removed, which throws if any are
     * missing, and a final request also stores the server id, updates the local job and dispatches
     * event 117. UNKNOWN_ERROR and INTERNAL_SERVER_ERROR go to resolveSyncConflicts with the
     * still-open client; any other code fails every template and step item and is rethrown. The
     * client is closed in finally.
     */
    @SneakyThrows
    private static void updateOfflineJobs(OfflineUpdateRequest request, SyncDependencies syncDeps, Trace2 tr) {
        final JobManager jobStore = syncDeps.getJobStore();
        final String jobId = request.getJobId();
        final SyncContext syncContext = request.getSyncContext();
        final List<TemplateInfo> templates = request.getDirtySteps();
        final List<StepInfo> steps = request.getStepResults();
        OfflineJobsClient jobService = null;
        try {
            if (TeamInfoManager.getInstance().isPinLockEnabled()) {
                jobService = jobServiceFor(FastUserManager.getInstance().getDisplayName(request.getUserId()), tr);
            } else {
                jobService = createClient(tr);
            }

            JobModular jobModular = jobService.updateOfflineJobs(jobId, templates, steps);
            if (jobModular != null) {
                removeSyncedSteps(request.getSteps(), syncDeps.getStepStore(), syncContext, jobModular);
                // filterSyncedTemplates removes matched entries from the list it gets, here the
                // request's step list, so after a successful call that list is empty.
                removeSyncedTemplates(steps, syncDeps.getTemplateStore(), syncContext, jobModular);

                if (request.isFinal()) {
                    // The server id is stored on the job read again from the store, before the job
                    // itself is updated from the server's copy.
                    jobStore.setServerId(jobStore.getJobById(jobId), jobModular.id);
                    jobStore.updateJob(jobModular);

                    EventDispatcher.getInstance().dispatch(117, jobId);
                }
            }

        } catch (SystemException e) {
            int errorCode = e.errorCode.getValue();
            // The codes are compared by numeric value; only the two generic server errors are
            // resolved locally.
            if (errorCode != ErrorCode.UNKNOWN_ERROR.getValue() && errorCode != ErrorCode.INTERNAL_SERVER_ERROR.getValue()) {
                markStepsFailed(e, templates, steps, syncContext);
            } else {
                log.logEvent("Received unknown server error for updateOfflineJobs with jobId: " + jobId + " Now trying to resolve locally", LoggerContext.ofSpan(tr, true).withJobId(jobId));
                JobManager.getInstance().resolveSyncConflicts(jobId, templates, steps, e, (JobSyncEvent) syncContext, jobService, tr);
            }
        } finally {
            RequestFactory.closeQuietly(jobService);
        }
    }

    private static MessageSender messageServiceFor(String email) {
        return serviceFactory.messageServiceFor(email);
    }

    /**
     * Matches offline templates by materialized step id against every id in the returned tree.
     * Matched entries are moved from the input list into the result; any left over make it throw
     * TemplateSyncException, with the none-synced message when nothing matched and the
     * some-not-synced message otherwise. Example: three templates with two found throws the
     * some-not-synced message.
     */
    private static List<StepInfo> filterSyncedTemplates(BaseStep templateRoot, List<StepInfo> offlineTemplates) {
        final List<String> stepIds = collectStepIds(templateRoot);
        final int size = offlineTemplates.size();
        final List<StepInfo> synced = new ArrayList<>();
        final Iterator<StepInfo> iterator = offlineTemplates.iterator();
        while (iterator.hasNext()) {
            final StepInfo stepInfo = iterator.next();
            if (stepIds.contains(stepInfo.getMaterializedStep().getId())) {
                synced.add(stepInfo);
                iterator.remove();
            }
        }

        if (Utils.isNotEmpty(offlineTemplates)) {
            if (size == offlineTemplates.size()) {
                throw new TemplateSyncException("No offline added templates were synced");
            }
            throw new TemplateSyncException("Some offline added templates were not synced");
        }
        return synced;
    }

    @SneakyThrows
    private static List<Order> filterSyncedSteps(List<BaseStep> templateNodes, List<Order> offlineRecords) {
        final List<Order> notSynced = new ArrayList<>();
        final List<Order> synced = new ArrayList<>();
        final List<String> templateIds = new ArrayList<>();
        for (BaseStep templateNode : templateNodes) {
            templateIds.add(templateNode.getId());
        }

        for (Order record : offlineRecords) {
            if (templateIds.contains(record.getSku())) {
                synced.add(record);
                continue;
            }
            notSynced.add(record);
        }

        if (Utils.isNotEmpty(notSynced)) {
            if (notSynced.size() == offlineRecords.size()) {
                throw new Throwable("No offline added templates were synced");
            }
            throw new Throwable("Some offline added templates were not synced");
        }
        return synced;
    }

    /**
     * Returns the step's stored failure, or a new INSUFFICIENT_PERMISSIONS error with the given
     * text when none is stored.
     */
    private static SystemException getOrDefault(Map<String, SystemException> errors, String stepId, String reason) {
        final SystemException error = errors.get(stepId);
        return error == null ? new SystemException(ErrorCode.INSUFFICIENT_PERMISSIONS, reason, "", null, null) : error;
    }

    /**
     * A failed download is ignored for a new job or one with nothing to upload, meaning not
     * created offline, completion not dirty and no pending integration responses, and the sync
     * goes on. Otherwise the error is collected and rethrown, ending runJobSync.
     */
    private static void handleDownloadFailure(SyncOptions options, String jobId, InternalJob node, DaoSession daoSession, Throwable e) throws Throwable {
        if (node == null || !node.isOfflineCreated() && !node.isCompletionDirty()
                && !ExecutionDataRepository.hasPendingIntegrationResponses(node.getId(), daoSession)) {
            log.logNotice("Job " + jobId + " download attempt failed " + (node == null ? "as a new job" : "while no pending sync nor dirty")
                    + ".  Skip.");
            return;
        }

        options.items.add(e);
        throw e;
    }

    /**
     * Source of every server client in this class; the user-keyed methods receive a display name.
     */
    interface ServiceFactory {
        OfflineJobsClient jobServiceFor(String email, Trace2 trace);

        MessageSender messageServiceFor(String email);

        MessageSender messageService();

        OfflineJobsClient jobService(Trace2 trace);
    }

    /**
     * Payload of event 401, raised by addOfflineUsers on INVALID_REGION; template is the job user
     * whose addition failed.
     */
    public static class RegionFailedEvent {
        public final String jobId;
        public final SystemException error;
        public final JobUser template;

        RegionFailedEvent(String jobId, SystemException error, JobUser template) {
            this.jobId = jobId;
            this.error = error;
            this.template = template;
        }
    }

    /**
     * Store instances captured once per runJobSync and shared by the offline update helpers.
     * stepStore holds the job's Order records and templateStore the Transaction step records, as
     * listByJob and getJobSteps show.
     */
    protected static class SyncDependencies {
        private TemplateInfoService stepStore = TemplateInfoService.getInstance();
        private JobManager jobStore = JobManager.getInstance();
        private InternalStepRepository templateStore = InternalStepRepository.getInstance();
        private RecordMapper execDataFactory = RecordMapper.fromApp();
        private BaseStepManager offlineCache = BaseStepManager.getInstance();
        private AccountManager accountManager = AccountManager.getInstance();

        public SyncDependencies() {
        }

        public AccountManager getAccountManager() {
            return accountManager;
        }

        public BaseStepManager getOfflineCache() {
            return offlineCache;
        }

        public RecordMapper getExecDataFactory() {
            return execDataFactory;
        }

        public JobManager getJobStore() {
            return jobStore;
        }

        public InternalStepRepository getTemplateStore() {
            return templateStore;
        }

        public TemplateInfoService getStepStore() {
            return stepStore;
        }
    }

    /**
     * Arguments of one updateOfflineJobs call: steps are the local Order records removed once the
     * server has them, dirtySteps and stepResults are the payload, userId picks the client under
     * pin lock, and isFinal makes the server's job be stored locally.
     */
    private static class OfflineUpdateRequest {
        private String jobId;
        private SyncContext syncContext;
        private List<Order> steps;
        private List<TemplateInfo> dirtySteps;
        private List<StepInfo> stepResults;
        private String userId;
        private boolean isFinal;

        public String getJobId() {
            return jobId;
        }

        public SyncContext getSyncContext() {
            return syncContext;
        }

        public List<StepInfo> getStepResults() {
            return stepResults;
        }

        public List<TemplateInfo> getDirtySteps() {
            return dirtySteps;
        }

        public List<Order> getSteps() {
            return steps;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isFinal() {
            return isFinal;
        }

        public OfflineUpdateRequest setJobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        public OfflineUpdateRequest setSyncContext(SyncContext syncContext) {
            this.syncContext = syncContext;
            return this;
        }

        public OfflineUpdateRequest setFinal(boolean aFinal) {
            isFinal = aFinal;
            return this;
        }

        public OfflineUpdateRequest setStepResults(List<StepInfo> stepResults) {
            this.stepResults = stepResults;
            return this;
        }

        public OfflineUpdateRequest setDirtySteps(List<TemplateInfo> dirtySteps) {
            this.dirtySteps = dirtySteps;
            return this;
        }

        public OfflineUpdateRequest setSteps(List<Order> steps) {
            this.steps = steps;
            return this;
        }

        public OfflineUpdateRequest setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    /**
     * Arguments of sendStepData and sendBooleanSteps. The failures map and failedIds set are
     * shared by reference across calls, so a failure recorded in one call makes later calls skip
     * the same step or job. reportErrors defaults to true; false makes error reports fatal.
     */
    private static class SyncBatch {
        private List<JobRecord> steps;
        private Map<String, SystemException> errors;
        private Set<String> failedIds;
        private SyncContext syncContext;
        private boolean reportErrors = true;

        /**
         * Static accessor through which sendBooleanSteps reads the flag that sets the fatal mark
         * of a report.
         */
        static boolean isReportErrors(SyncBatch nodeToSync) {
            return nodeToSync.reportErrors;
        }

        public Map<String, SystemException> getErrors() {
            return errors;
        }

        public Set<String> getFailedIds() {
            return failedIds;
        }

        public List<JobRecord> getSteps() {
            return steps;
        }

        public SyncContext getSyncContext() {
            return syncContext;
        }

        public SyncBatch setErrors(Map<String, SystemException> errors) {
            this.errors = errors;
            return this;
        }

        public SyncBatch setFailedIds(Set<String> failedIds) {
            this.failedIds = failedIds;
            return this;
        }

        public SyncBatch setSteps(List<JobRecord> steps) {
            this.steps = steps;
            return this;
        }

        public SyncBatch setReportErrors(boolean reportErrors) {
            this.reportErrors = reportErrors;
            return this;
        }

        public SyncBatch setSyncContext(SyncContext syncContext) {
            this.syncContext = syncContext;
            return this;
        }

    }

    /**
     * Receives each data step's item as it is taken up and null after its job's call returned; the
     * upload methods pass lastSync::set.
     */
    public interface StateConsumer {
        void accept(SyncItem stepState);
    }

    /**
     * Per-sync counts: sentCount from upSyncMessages, receivedCount from downSyncMessages; any
     * non-zero value or changed lets notifyChanges dispatch.
     */
    private static class SyncProgress {
        int sentCount;
        int receivedCount;
        boolean changed;
    }

    /**
     * Arguments syncJobContents passes to upSync: downloaded tells whether runJobSync already
     * fetched the job, uncompleted that an uncomplete was sent first.
     */
    private static class SyncRequest {
        private InternalJob job;
        private SyncContext syncContext;
        private boolean downloaded;
        private boolean uncompleted;
        private SyncProgress progress;

        public InternalJob getJob() {
            return job;
        }

        public SyncContext getSyncContext() {
            return syncContext;
        }

        public SyncProgress getProgress() {
            return progress;
        }

        public boolean isDownloaded() {
            return downloaded;
        }

        public boolean isUncompleted() {
            return uncompleted;
        }

        public SyncRequest setDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
            return this;
        }

        public SyncRequest setJob(InternalJob job) {
            this.job = job;
            return this;
        }

        public SyncRequest setUncompleted(boolean uncompleted) {
            this.uncompleted = uncompleted;
            return this;
        }

        public SyncRequest setSyncContext(SyncContext syncContext) {
            this.syncContext = syncContext;
            return this;
        }

        public SyncRequest setProgress(SyncProgress progress) {
            this.progress = progress;
            return this;
        }
    }

}
