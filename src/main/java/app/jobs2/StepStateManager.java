/*
 * Keeps one cached manager per job that holds the job's execution records in memory, keyed by step
 * id, answers step and field state queries from them, and turns each user action into a new
 * record. Every change goes through submitRecord. It writes the record into stateMap under
 * stateLock, posts a listener notification to the main thread and raises the pending count. It
 * then queues applyRecord on the executor, which recalculates dependent formula fields and calls
 * persistRecord to save, queue the upload and post the outcome to the save callback on the main
 * thread. open or openBlocking has to load the job's records before queries return anything but
 * their defaults. The manager also serves as the variable resolver for formula evaluation, reading
 * field values from the same map.
 */
package app.jobs2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.SyncService;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.ExecutionDataRepository;
import com.wi.director.persistence.db.StepState;
import com.wi.director.ui.rn.conditional.domain.FieldRnUpdateData;
import com.wi.director.ui.rn.conditional.presentation.ConditionalsHelper;
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListOptions;
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListParams;
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListSelection;

import checklist.ConditionalTemplateService;

import conditional.undo.ConditionalUndoMapper;

import app.director.database.DaoSession;
import app.director.database.JobRecord;

import expr.Evaluator;
import expr.Value;

import formula.DependencyNode;
import formula.NodeRef;

import app.steps.StepStateMachine;

import logger.SdkLogger;

import app.mapping.NumberFormats;

import app.model.FieldType;
import app.model.MeasurementValue;

import app.notification2.Source;

import state.JobState;
import state.StepRecords;

import app.util2.AppInfo;

import app.model.DocumentChange;
import app.jobs.IntegrationResponse;
import app.jobs.IntegrationStatus;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import app.step.Field2;
import app.step.SourceTemplateRef;

import app.thread.MainThreadGuard;

import app.util.ProgressTracker;
import app.util.ReferenceResolver;
import app.util.ReferenceUtils;
import app.util2.StringUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-job state machine coordinating persisted execution data and in-memory step/field state.
 *
 * Combines an in-memory state map with a background single-threaded executor
 * that persists execution records and notifies listeners.
 *
 */
public class StepStateManager implements Evaluator.VariableResolver {
    /**
     * Holds one manager per job id. getOrCreateState is the only place that adds entries. After
     * evict or clearCache, the next open for that job builds a new manager with an empty state
     * map.
     */
    private static final Map instances = new ConcurrentHashMap(); // {jobId -> StepStateManager}
    private static SdkLogger log = new SdkLogger(StepStateManager.class);
    /**
     * Set only by persistRecord, when a save fails and the database reports corruption. Once it is
     * true, submitRecord rejects every later change with an error, and no shown code sets it back
     * to false.
     */
    private boolean dbCorrupted;
    /**
     * Passed to every new StepStateMachine and to saveRecord, and it chooses UNSTARTED over
     * STARTED in the fallback of markTaskNotApplicable(false). State machines already cached in a
     * JobState keep the value they were built with.
     */
    private boolean unstartedByDefault;
    /**
     * Carries save results from the executor thread back to the main looper. Listener
     * notifications go through the application's main handler instead.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak references to StepListener. Entries whose referent has been collected are dropped only
     * while notifyListeners iterates, which runs on the main thread.
     */
    private List listeners = new ArrayList();
    /**
     * Guards writes to stateMap in submitRecord and reloadField. Readers such as getRecord and
     * getFieldRecord do not take this lock.
     */
    private final Object stateLock = new Object();
    /**
     * Counts persistRecord runs that have been scheduled but have not finished. Each increment, in
     * submitRecord and in updateDependentFields, is paired with the decrement in the finally block
     * of persistRecord. Example: a number change that feeds two formula fields goes 1, then 2 and
     * back to 1 for each recalculated field, then 0 after the main save, so listeners see 1, 1, 0.
     */
    private final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * Weak references to PendingCountListener, guarded by synchronizing on the pendingCount
     * object. Collected referents are skipped during notification but never removed from the list.
     */
    private final List pendingCountListeners = new ArrayList();
    private String jobId;
    /**
     * Weak reference to a SaveCallback. Once the referent is collected, getCallback returns null
     * and results are silently dropped.
     */
    private WeakReference callback;
    /**
     * The public constructor gives it one worker thread and an unbounded queue, so records are
     * persisted one at a time in the order they were submitted.
     */
    private final ExecutorService executor;
    /**
     * Maps a step job id to its JobState. It is filled by loadState, merged into by reloadField
     * and updated by putRecord in submitRecord.
     */
    private Map stateMap;
    /**
     * Looks up step templates by id for title matching, blocking-record checks and formula
     * recalculation.
     */
    private final BaseStepManager formRepository;
    /**
     * Receives every saved record, converted into an execution snippet, after persistence.
     */
    private final DocumentEvents changeHandler;
    private final AccountManager accountManager;
    private final TaskExecutor taskRunner;
    /**
     * Built in the constructor around this manager. It is used only to load the template value map
     * for conditional field notifications.
     */
    private ConditionalTemplateService conditionalValues;

    /**
     * Wires in the application singletons. The executor has one core and one maximum thread over
     * an unbounded LinkedBlockingQueue, so submit never blocks and tasks run strictly in FIFO
     * order.
     */
    public StepStateManager(String jobId) {
        this(jobId, null, new ConcurrentHashMap(),
                new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue()),
                DirectorApp.getInstance2().getEventRepository(),
                FailsafeRecordsManager.getInstance(), AccountManager.getInstance(), ThreadPoolTaskExecutor.getInstance());
    }

    /**
     * Takes every collaborator as an argument. A null callback is allowed, and results are then
     * never reported.
     */
    protected StepStateManager(String jobId,
                               WeakReference callback,
                               Map stateMap,
                               ExecutorService executor,
                               BaseStepManager formRepository,
                               DocumentEvents changeHandler,
                               AccountManager accountManager,
                               TaskExecutor taskRunner) {
        // jobId keys the instance cache and every database query for this job, so a null value is
        // rejected at once.
        if (jobId == null) {
            throw new IllegalArgumentException();
        }
        this.jobId = jobId;
        this.callback = callback;
        this.executor = executor;
        this.stateMap = stateMap;
        this.formRepository = formRepository;
        this.changeHandler = changeHandler;
        this.accountManager = accountManager;
        this.taskRunner = taskRunner;
        // The mapper gets this manager, so it reads state through the same map that the queries
        // use.
        conditionalValues = new ConditionalUndoMapper(this);
    }

    /**
     * Called by Evaluator for each field reference in a formula: key is the step id and id is the
     * field id. It returns the field's stored DATA value converted by NumberFormats.toValue. A
     * missing record, missing data or missing raw value is turned into a FieldRefException whose
     * message names the field.
     */
    @Override
    public Object resolve(String key, String id, String dynamicRef) throws Evaluator.FieldRefException {
        ExecutionData stepGroupRecord = getFieldRecord(key, id, StepState.DATA);
        if (stepGroupRecord == null
                || stepGroupRecord.getData() == null
                || stepGroupRecord.getData().getRawValue() == null) {
            String fieldName = "";
            // The step is looked up only to build a readable name for the error message.
            InternalBaseStep step = DirectorApp.getInstance2().getEventRepository().findStepById(key);
            for (Field2 field : step.getStepImplView().stepFields) {
                // If no field of the step has this id, the message is built with the initial empty
                // name.
                if (field.id.equals(id)) {
                    fieldName = describeField(field, step);
                    break;
                }
            }
            // The exception carries both ids, so the evaluator can tell which reference failed.
            throw new Evaluator.FieldRefException(DirectorApp.getInstance2().getString(
                    R.string.error_missing_field_value, fieldName),
                    key, id);
        }
        return NumberFormats.toValue(stepGroupRecord.getData());
    }

    /**
     * Indicates whether a field is not applicable from the DB.
     *
     * @param clientId   field jobId
     * @param jobBaseStepId step jobId
     */
    public boolean isFieldNotApplicable(final String clientId,
                                        final String jobBaseStepId) {
        // Note the argument order: the step id goes first here, although this method takes the
        // field id first. The result is true only when a FIELD_NOT_APPLICABLE record exists and is
        // flagged not applicable.
        final ExecutionData rec = getFieldRecord(jobBaseStepId, clientId, StepState.FIELD_NOT_APPLICABLE);
        return rec != null && rec.isNotApplicable();

    }

    /**
     * Updates step paused state to DB.
     *
     * @param uuid             request uuid
     * @param jobBaseStepId        task jobId
     */
    public Future markTaskPaused(final String uuid,
                                 final String jobBaseStepId,
                                 boolean visibleOnly) {
        // Without a JobState for the step, no machine is returned and a PAUSED record is built
        // directly from the active user and the current timestamp. With a machine, getCurrentState
        // is called, its return value is ignored, and the record to save is read from getStep.
        StepStateMachine state = getOrCreateStepState(jobBaseStepId, visibleOnly);
        ExecutionData rec;
        if (state != null) {
            state.getCurrentState();
            rec = state.getStep();
        } else {
            log.warn("setTaskPaused has no state for jobBaseStepId " + jobBaseStepId);
            rec = StepStateMachine.resolveStep(StepStateMachine.StepState.PAUSED,
                    accountManager.getActiveUserId(),
                    StringUtils.currentTimestamp(),
                    0L,
                    null);
        }
        // submitRecord wraps failures in a RuntimeException. They are reported here to the
        // callback as ERROR. A null return therefore means the record was unchanged, the database
        // was corrupt or the submit failed.
        try {
            return submitRecord(uuid, jobBaseStepId, null, null, rec, true, false);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, jobBaseStepId, null, null,
                    AppInfo.getErrorMessage(e));
        }
        return null;
    }

    /**
     * Update step resumed state to DB.
     *
     * @param uuid             request uuid
     * @param jobBaseStepId        task jobId
     */
    public Future markTaskResumed(final String uuid,
                                  final String jobBaseStepId,
                                  boolean visibleOnly) {
        // Same flow as markTaskPaused, but the machine's getNextState is called, and the fallback
        // record has the RESUMED state.
        StepStateMachine state = getOrCreateStepState(jobBaseStepId, visibleOnly);
        ExecutionData rec;
        if (state != null) {
            state.getNextState();
            rec = state.getStep();
        } else {
            log.warn("setTaskResumed has no state for jobBaseStepId " + jobBaseStepId);
            rec = StepStateMachine.resolveStep(StepStateMachine.StepState.RESUMED,
                    accountManager.getActiveUserId(),
                    StringUtils.currentTimestamp(),
                    0L,
                    null);
        }
        try {
            return submitRecord(uuid, jobBaseStepId, null, null, rec, true, false);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, jobBaseStepId, null, null,
                    AppInfo.getErrorMessage(e));
        }
        return null;
    }

    /**
     * Indicates whether a field or step has no value in the given record type.
     *
     * @param stepJobId  step jobId
     * @param fieldJobId field jobId
     */
    public boolean hasNoValue(final String stepJobId,
                              final String fieldJobId,
                              final StepState stepState) {
        // The checks run in order. No record means no value. Any number, zero included, counts as
        // a value. Text counts only if it is not blank, so "  " has no value. Any other record is
        // judged by whether its toString is empty.
        ExecutionData rec = getRecordForFieldOrStep(stepJobId, fieldJobId, stepState);
        if (rec == null) {
            return true;
        } else if (rec.isData() && rec.getData() != null && rec.getData().isNumberValue()) {
            return false;
        } else if (rec.isData() && rec.getData() != null && rec.getData().isTextValue()) {
            return StringUtils.isBlank(rec.getData().getTextValue());
        } else {
            return TextUtils.isEmpty(rec.toString());
        }
    }

    /**
     * Compares an incoming execution data rec with the existing record
     * in the state map.
     *
     * @param stepJobId        step jobId
     * @param fieldClientId    field jobId
     * @param executionData    proposed data update
     * @return true if the data changed, false if old and new are equivalent
     */
    private boolean hasChanged(final String stepJobId,
                               final String fieldClientId,
                               final ExecutionData executionData) {

        // Compares against the existing record of the same state kind through equals, and a
        // missing old record always counts as changed. submitRecord uses this to skip duplicate
        // saves unless force is set.
        final ExecutionData oldData = getRecordForFieldOrStep(stepJobId,
                fieldClientId, executionData.getState());
        return oldData == null || !oldData.equals(executionData);
    }

    /**
     * Indicates whether any child of the supplied step has the same
     * title as the parent of the given step.
     *
     * @param stepJobId  the task jobId
     * @param step  the step whose children are checked
     */
    private boolean hasMatchingChild(final String stepJobId,
                                     final InternalBaseStep step) {
        // A null step gives an empty child list and therefore false. Only direct children are
        // compared, not deeper descendants.
        return Optional.ofNullable(step).map(InternalBaseStep::loadChildren).orElse(Collections.emptyList()).stream().anyMatch(child -> {
            return matchesStep(stepJobId, (InternalBaseStep) child);
        });
    }

    /**
     * Indicates whether the step is not excluded as not applicable.
     *
     */
    private boolean isIncomplete(final String stepJobId) {
        // Returns true whenever the step is not marked not applicable, whether or not it is
        // complete. visitSteps uses it to decide whether to descend into a group or to count a
        // leaf step.
        return !isTaskNotApplicable(stepJobId);
    }

    /**
     * The argument is a step id, looked up as a step-level STEP_COMPLETE record.
     */
    public boolean isStepComplete(String jobId) {
        ExecutionData rec = getRecord(jobId, StepState.STEP_COMPLETE);
        return (rec != null && rec.isComplete());
    }

    /**
     * A hidden step counts as done regardless of its completion record. Unboxing groupConditional
     * for isStepHidden means a null argument throws.
     */
    public boolean isStepCompleteOrHidden(String jobId, Boolean groupConditional) {
        if (isStepHidden(jobId, groupConditional)) return true;

        // When no completion record exists, the result is the repeated hidden check, which has
        // already been false above, so the step counts as not done.
        ExecutionData rec = getRecord(jobId, StepState.STEP_COMPLETE);
        if (rec == null)
            return isStepHidden(jobId, groupConditional);
        else
            return rec.isComplete();
    }

    /**
     * Used only as the task body in open. It loads the job's records through saveStateSafely.
     */
    private static void saveStateAsync(StepStateManager form) {
        saveStateSafely(form);
    }

    private boolean matchesStep(String stepJobId, InternalBaseStep step) {

        // Reads the title of the parent of the step with id stepJobId. Both findStepById and
        // loadParent are used without null checks.
        final String title = formRepository.findStepById(stepJobId).loadParent().getTitle();

        return step.getTitle().equals(title);
    }

    /**
     * Indicates whether the task is started or resumed.
     *
     */
    public boolean isTaskActive(String jobId, boolean visibleOnly) {
        // Only STARTED and RESUMED count. A PAUSED step is not active here, although isStepActive
        // does count a paused record.
        StepStateMachine state = getOrCreateStepState(jobId, visibleOnly);

        if (state != null) {
            return state.getState() == StepStateMachine.StepState.STARTED
                    || state.getState() == StepStateMachine.StepState.RESUMED;
        }
        return false;
    }

    /**
     * Returns the state for a particular job and loads its
     * records in the background.
     *
     * @param jobId job id to load state for
     */
    public static StepStateManager open(String jobId) {
        // Returns at once and loads on the GENERAL pool, so queries made right after this call may
        // still see an empty map. The records are reloaded on every call, even when the manager
        // was already cached.
        StepStateManager form = getOrCreateState(jobId);
        form.taskRunner.submit(() -> saveStateAsync(form), TaskExecutor.ExecutorPool.GENERAL);
        return form;
    }

    /**
     * Returns the state for a particular job after loading its
     * records on the calling thread.
     *
     * @param jobId job id to load state for
     */
    public static StepStateManager openBlocking(String jobId) {
        // Loads on the calling thread. A failure is only logged, and the manager is returned
        // either way.
        StepStateManager form = getOrCreateState(jobId);
        saveStateSafely(form);
        return form;
    }

    /**
     * The unsynchronized fast path reads the concurrent map. The second lookup inside the lock
     * stops two threads from each creating a manager for the same job.
     */
    private static StepStateManager getOrCreateState(String jobId) {
        StepStateManager form = getCachedState(jobId);
        if (form != null) {
            return form;
        }
        synchronized (instances) {
            form = getCachedState(jobId);
            if (form == null) {
                form = new StepStateManager(jobId);
                instances.put(jobId, form);
            }
        }
        return form;
    }

    private static StepStateManager getCachedState(String jobId) {
        return (StepStateManager) instances.get(jobId);
    }

    /**
     * Any Throwable from loading is logged and swallowed, so a failed load leaves stateMap as it
     * was.
     */
    private static void saveStateSafely(StepStateManager form) {
        try {
            form.loadState();
        } catch (Throwable e) {
            log.error(e);
        }
    }

    /**
     * Loads all execution records of the job into the state map.
     */
    public void loadState() {
        // Fills stateMap directly, without taking stateLock.
        ExecutionDataRepository.loadState(DatabaseManager.getInstance().getSession(), jobId, stateMap);
    }

    /**
     * Evicts the state machine for the supplied job.
     *
     * @param jobId job id
     */
    public static void evict(String jobId) {
        // Removing the entry does not stop the executor or clear the state of a manager that
        // callers still hold.
        synchronized (instances) {
            instances.remove(jobId);
        }
    }

    /**
     * Same effect as evict, applied to every cached job.
     */
    public static void clearCache() {
        synchronized (instances) {
            instances.clear();
        }
    }

    /**
     * Runs on the main thread through postListenerNotification. Dead references are pruned while
     * iterating, and each live listener receives the three ids unchanged.
     */
    private void notifyListeners(String stepJobId, String fieldJobId, String clientId) {
        Iterator<WeakReference> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference w = iterator.next();
            if (w == null || w.get() == null) {
                iterator.remove();
            } else {
                ((StepListener) w.get()).onStepChanged(stepJobId, fieldJobId, clientId);
            }
        }
    }

    protected void postListenerNotification(String stepJobId, String fieldJobId, String clientId) {
        // Defers to the application's main handler, so listeners run on the main thread even when
        // the change came from a background thread, as in reloadField.
        DirectorApp.getInstance2().getMainHandler().post(() -> notifyListeners(stepJobId, fieldJobId, clientId));
    }

    /**
     * Notifies the callback of the result of persisting a
     * step or field change and requests a sync.
     *
     * @param isDataChange     whether the callback is to be notified
     * @param stepJobId        step jobId
     * @param fieldJobId       field jobId
     * @param execData         the saved record
     */
    private void onRecordSaved(ExecutionData rec,
                               boolean isDataChange,
                               String stepJobId,
                               String fieldJobId,
                               JobRecord execData) {
        // Runs on the main thread after a successful save. The outcome is derived from the
        // record's state by ConditionalsHelper. The callback hears it only if the save asked for
        // notification or isBackgroundRun returns true, but a sync of this job starts in every
        // case.
        try {
            SaveOutcome outcome = ConditionalsHelper.getSaveAndUploadDataResult(rec.getState());
            if (isDataChange || isBackgroundRun()) {
                notifyResult(outcome, stepJobId, fieldJobId, execData, null);
            }
            SyncService.startSync(this.jobId, true, false);
        } catch (Throwable e) {
            log.error(e);
        }
    }

    /**
     * Posted to the main thread by persistRecord when a save fails. An exception thrown by the
     * callback is logged.
     */
    private void notifyError(String stepJobId,
                             String fieldJobId,
                             String errMessage) {
        try {
            notifyResult(SaveOutcome.ERROR, stepJobId, fieldJobId, null, errMessage);
        } catch (Throwable e) {
            log.error(e);
        }
    }

    /**
     * Called on the main thread for persistence results, but on the caller's thread for the error
     * paths inside the save and mark methods.
     */
    private void notifyResult(SaveOutcome outcome, String stepJobId, String fieldJobId, JobRecord record,
                              String errMessage) {
        SaveCallback saveCallback = getCallback();
        if (saveCallback != null) {
            saveCallback.onSaved(outcome, stepJobId, fieldJobId, record, errMessage);
        }
    }

    /**
     * Indicates whether results are reported to the callback even when
     * the save did not ask for it. Subclasses may override.
     *
     */
    protected boolean isBackgroundRun() {
        // When an override returns true, every saved record is reported to the callback, even one
        // submitted with notify false.
        return false;
    }

    /**
     * Same flow as markTaskPaused, but the machine's getStartedState is called, and the fallback
     * record has the STARTED state.
     */
    public Future markTaskStarted(String uuid, String jobBaseStepId,
                                                  boolean visibleOnly) {
        StepStateMachine state = getOrCreateStepState(jobBaseStepId, visibleOnly);
        ExecutionData rec;
        if (state != null) {
            state.getStartedState();
            rec = state.getStep();
        } else {
            log.warn("setTaskStarted has no state for jobBaseStepId " + jobBaseStepId);
            rec = StepStateMachine.resolveStep(StepStateMachine.StepState.STARTED,
                    accountManager.getActiveUserId(),
                    StringUtils.currentTimestamp(),
                    0L,
                    null);
        }
        try {
            return submitRecord(uuid, jobBaseStepId, null, null, rec, true, false);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, jobBaseStepId, null, null,
                    AppInfo.getErrorMessage(e));
        }
        return null;
    }

    /**
     * Returns the step state machine of a step, creating it when
     * none exists yet for the active user.
     */
    private StepStateMachine getOrCreateStepState(String stepJobId, boolean visibleOnly) {
        // Returns null while the step has no JobState in stateMap. A cached machine is reused only
        // if it belongs to the active user. Otherwise a new one is built and seeded from the eight
        // step records. visibleOnly matters only when a machine is built, so a reused machine
        // keeps its original flag.
        JobState jobState = getJobState(stepJobId);
        if (jobState == null) {
            return null;
        }
        String activeUserId = accountManager.getActiveUserId();
        StepStateMachine state = jobState.getStepStateMachine();
        if (state == null || !state.isNamed(activeUserId)) {
            state = new StepStateMachine(activeUserId, unstartedByDefault, visibleOnly);
            // The records list comes from getStepStateRecords in its fixed order, with null for
            // each record that is absent.
            state.updateSteps(getStepStateRecords(stepJobId), null);
            jobState.setStepStateMachine(state);
        }
        return state;
    }

    /**
     * Reads a step-level record of the given state, or null if the step has no JobState or no such
     * record.
     */
    private ExecutionData getRecord(String stepJobId, StepState state) {
        JobState jobState = getJobState(stepJobId);
        if (jobState != null) {
            return jobState.getStepRecord(state);
        }
        return null;
    }

    private JobState getJobState(String stepJobId) {
        return (JobState) stateMap.get(stepJobId);
    }

    /**
     * The list is always eight entries long, in this order, with null for each absent record.
     * updateSteps receives this list. It holds the two parent group records but not the step group
     * not-applicable or conditional records.
     */
    private List getStepStateRecords(String stepJobId) {
        ExecutionData started = getRecord(stepJobId, StepState.STEP_STARTED);
        ExecutionData resumed = getRecord(stepJobId, StepState.STEP_RESUMED);
        ExecutionData paused = getRecord(stepJobId, StepState.STEP_PAUSED);
        ExecutionData complete = getRecord(stepJobId, StepState.STEP_COMPLETE);
        ExecutionData notApplicable = getRecord(stepJobId, StepState.STEP_NOT_APPLICABLE);
        ExecutionData hidden = getRecord(stepJobId, StepState.STEP_HIDDEN);
        ExecutionData parentNotApplicable = getRecord(stepJobId, StepState.PARENT_STEP_GROUP_NOT_APPLICABLE);
        ExecutionData parentConditional = getRecord(stepJobId, StepState.PARENT_STEP_GROUP_CONDITIONAL);
        return new ArrayList<>(Arrays.asList(new ExecutionData[]{started, resumed, paused, complete, notApplicable,
                hidden, parentNotApplicable, parentConditional}));
    }

    /**
     * Looks inside the step's JobState for the field's records. It returns null when the step, the
     * field or the state is absent.
     */
    public ExecutionData getFieldRecord(final String stepJobId,
                                        final String fieldJobId,
                                        final StepState fieldState) {
        JobState jobState = getJobState(stepJobId);
        if (jobState != null) {
            StepRecords record = jobState.getStepRecords(fieldJobId);
            if (record != null) {
                return record.getStateRecord(fieldState);
            }
        }
        return null;
    }

    /**
     * Retrieves the execution data for a view and record type.
     *
     * @param stepId The step jobId
     * @param fieldJobId The field jobId
     * @param state The field state
     */
    public ExecutionData getRecordForFieldOrStep(final String stepId,
                                                  final String fieldJobId,
                                                  final StepState state) {

        // A null or empty field id selects the step-level record, so one call serves both step and
        // field lookups.
        return TextUtils.isEmpty(fieldJobId) ? getRecord(stepId, state)
                : getFieldRecord(stepId, fieldJobId, state);
    }

    /**
     * Returns the value of a field or step record in a readable form.
     */
    public Object getFieldValue(String stepJobId, String fieldJobId, StepState state) {
        // Data kinds are checked in the order number, measurement, list, text, multi-list. A
        // number comes back as a plain decimal string, so 1E+3 becomes "1000". A record that is
        // not data, or has no recognised kind, comes back as its toString.
        ExecutionData rec = getRecordForFieldOrStep(stepJobId, fieldJobId, state);
        if (rec == null) {
            return null;
        }
        if (rec.isData() && rec.getData() != null) {
            if (rec.getData().isNumberValue()) {
                return NumberFormats.toBigDecimal(rec.getData().getNumberValue()).toPlainString();
            }
            if (rec.getData().isMeasurement()) {
                return new MeasurementValue(rec.getData().getMeasurementValue());
            }
            if (rec.getData().isListValue()) {
                return rec.getData().getListValue().getValues();
            }
            if (rec.getData().isTextValue()) {
                return rec.getData().getTextValue();
            }
            if (rec.getData().isMultiListValue()) {
                return rec.getData().getMultiListValue();
            }
        }
        return rec.toString();
    }

    /**
     * Returns null when the step has no JobState yet.
     */
    public ExecutionData getCurrentStepRecord(String stepJobId, boolean visibleOnly) {
        StepStateMachine state = getOrCreateStepState(stepJobId, visibleOnly);
        return state != null ? state.getStep() : null;
    }

    /**
     * Updates step completed state to DB.
     *
     * @param uuid             request uuid
     * @param stepJobId        step jobId the state belongs to
     *
     */
    public Future markTaskComplete(String uuid, String stepJobId,
                                   boolean completed,
                                   boolean isGroupStart,
                                   boolean visibleOnly) {
        // completed=true calls getCompletedState. false calls getResumeState(isGroupStart).
        // Without a machine, the fallback record is COMPLETED or RESUMED accordingly.
        StepStateMachine state = getOrCreateStepState(stepJobId, visibleOnly);
        ExecutionData rec;
        if (state != null) {
            if (completed) {
                state.getCompletedState();
            } else {
                state.getResumeState(isGroupStart);
            }
            rec = state.getStep();
        } else {
            log.warn("setTaskComplete(" + completed + ") has no state for jobBaseStepId " + stepJobId);
            String activeUserId = accountManager.getActiveUserId();
            rec = completed ? (StepStateMachine.resolveStep(StepStateMachine.StepState.COMPLETED,
                    activeUserId,
                    StringUtils.currentTimestamp(),
                    0L, null)) :
                    StepStateMachine.resolveStep(StepStateMachine.StepState.RESUMED,
                            activeUserId,
                            StringUtils.currentTimestamp(),
                            0L, null);
        }
        try {
            return submitRecord(uuid, stepJobId, null, null, rec, true, false);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, stepJobId, null, null, AppInfo.getErrorMessage(e));
        }
        return null;
    }

    public void markTaskSubmitted(boolean isNotApplicable, String currentUserId, String uuid, String stepJobId) {
        // The timestamp is in seconds by integer division, so 12345 ms becomes 12. This method has
        // no try block, so a RuntimeException from submitRecord reaches the caller, and the
        // returned Future is discarded.
        final ExecutionData stepSubmittedRec = ExecutionData.createStepGroupNotApplicable(isNotApplicable, currentUserId, System.currentTimeMillis() / 1000);
        submitRecord(uuid, stepJobId, null, null, stepSubmittedRec, true, false);
    }

    /**
     * Updates step not applicable state to DB.
     *
     * @param uuid             request uuid
     * @param stepJobId        step jobId the state belongs to
     * @param applicable       not applicable true/false
     */
    public Future markTaskNotApplicable(String uuid, String stepJobId,
                                        boolean applicable, boolean completed, boolean visibleOnly) {
        // A true value of applicable moves the step into the not-applicable state, and false calls
        // getSkipState(completed). The fallback for false builds UNSTARTED or STARTED, depending
        // on unstartedByDefault, and passes NA as the last argument.
        StepStateMachine state = getOrCreateStepState(stepJobId, visibleOnly);
        ExecutionData rec;
        if (state != null) {
            if (applicable) {
                state.getNotApplicableState();
            } else {
                state.getSkipState(completed);
            }
            rec = state.getStep();
        } else {
            log.warn("setTaskNotApplicable(" + applicable + ") has no state for jobBaseStepId " + stepJobId);
            String activeUserId = accountManager.getActiveUserId();
            rec = applicable ? StepStateMachine.resolveStep(StepStateMachine.StepState.NA,
                    activeUserId,
                    StringUtils.currentTimestamp(),
                    0L, null) :
                    StepStateMachine.resolveStep(unstartedByDefault ?
                                    StepStateMachine.StepState.UNSTARTED : StepStateMachine.StepState.STARTED,
                            activeUserId,
                            StringUtils.currentTimestamp(),
                            0L, StepStateMachine.StepState.NA);
        }
        try {
            return submitRecord(uuid, stepJobId, null, null, rec, true, false);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, stepJobId, null, null, AppInfo.getErrorMessage(e));
        }
        return null;
    }

    /**
     * Updates step hidden state to DB.
     *
     * @param uuid             request uuid
     * @param stepJobId        step jobId the state belongs to
     * @param hidden           hidden true/false
     *
     */
    public Future markStepHidden(String uuid, String stepJobId,
                                 boolean hidden,
                                 boolean started,
                                 boolean visibleOnly) {
        // hidden=true calls getHiddenState. false calls getReplayState(started). The fallback for
        // false builds STARTED with HIDDEN as the last argument. The started flag is not used in
        // the fallback.
        StepStateMachine state = getOrCreateStepState(stepJobId, visibleOnly);
        ExecutionData rec;
        if (state != null) {
            if (hidden) {
                state.getHiddenState();
            } else {
                state.getReplayState(started);
            }
            rec = state.getStep();
        } else {
            log.warn("setStepHidden(" + hidden + ") has no state for jobBaseStepId " + stepJobId);
            String activeUserId = accountManager.getActiveUserId();
            rec = hidden ? StepStateMachine.resolveStep(StepStateMachine.StepState.HIDDEN,
                    activeUserId,
                    StringUtils.currentTimestamp(),
                    0L, null) :
                    StepStateMachine.resolveStep(StepStateMachine.StepState.STARTED,
                            activeUserId,
                            StringUtils.currentTimestamp(),
                            0L, StepStateMachine.StepState.HIDDEN);
        }
        try {
            return submitRecord(uuid, stepJobId, null, null, rec, true, false);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, stepJobId, null, null, AppInfo.getErrorMessage(e));
        }
        return null;
    }

    /**
     * Updates step group conditional state to DB.
     *
     * @param uuid             request uuid
     * @param stepJobId       step jobId the state belongs to
     * @param applicable       conditional result
     */
    public Future markTaskOutcome(String uuid, String stepJobId,
                                  boolean applicable, boolean resetData) {
        // resetData is passed as submitRecord's notify flag, so it only decides whether the
        // callback hears the result. The record is not forced, so an identical conditional result
        // is skipped.
        try {
            final ExecutionData stepGroupRec = ExecutionData.createStepGroupConditional(applicable,
                    accountManager.getActiveUserId(),
                    StringUtils.currentTimestamp());
            return submitRecord(uuid, stepJobId, null, null, stepGroupRec, resetData, false);

        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, stepJobId, null, null, AppInfo.getErrorMessage(e));
        }
        return null;
    }

    /**
     * createFieldHidden carries only the flag, unlike the not-applicable record, which also
     * records the user and the timestamp.
     */
    public Future setFieldHidden(String fieldJobId, String clientId, String stepJobId, String uuid, boolean hidden) {
        try {
            return submitRecord(uuid, stepJobId, fieldJobId, clientId, ExecutionData.createFieldHidden(hidden), true,
                    false);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, stepJobId, clientId, null, AppInfo.getErrorMessage(e));
            return null;
        }
    }

    /**
     * Saves a FIELD_NOT_APPLICABLE record stamped with the active user and the current time.
     * Errors are reported with the field id.
     */
    public Future setFieldNotApplicable(String fieldJobId, String clientId, String stepJobId, String uuid,
                                        boolean notApplicable) {
        try {
            return submitRecord(uuid, stepJobId, fieldJobId, clientId,
                    ExecutionData.createFieldNotApplicable(accountManager.getActiveUserId(),
                            StringUtils.currentTimestamp(), notApplicable), true, false);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, stepJobId, fieldJobId, null, AppInfo.getErrorMessage(e));
            return null;
        }
    }

    /**
     * Affects only state machines, fallback records and database saves made after the call.
     */
    public void setUnstartedByDefault(boolean unstartedByDefault) {
        this.unstartedByDefault = unstartedByDefault;
    }

    /**
     * Returns the not applicable record of the step, falling back
     * to the step group not applicable record.
     *
     * @param stepJobId  step jobId
     */
    protected ExecutionData isStepAbsent(final String stepJobId) {
        // Returns the record itself rather than a flag. A step-level not-applicable record takes
        // precedence over the step group one.
        ExecutionData rec = getRecord(stepJobId, StepState.STEP_NOT_APPLICABLE);
        return rec != null ? rec : getRecord(stepJobId, StepState.STEP_GROUP_NOT_APPLICABLE);
    }

    /**
     * Indicates whether the step or one of its parents is not applicable.
     *
     */
    public boolean hasBlockingRecord(InternalBaseStep step) {
        // Walks the step and its ancestors through findBlockingRecord.
        return findBlockingRecord(step) != null;
    }

    /**
     * Indicates whether every required field of the step has a value.
     *
     * @param step the step template
     */
    protected boolean hasNoRequiredValues(InternalBaseStep step) {
        // Returns false as soon as one required field has no DATA value, and true when every
        // required field has one or when none are required. Example: two required fields, the
        // second holding blank text, gives false.
        final List<Field2> fields = step.getStepImplView().getStepFields();
        for (Field2 field : fields) {
            if (field.isIsRequired()) {
                if (hasNoValue(step.getChildrenKey(), field.getId(), StepState.DATA)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Indicates whether all applicable steps of the list are complete.
     *
     */
    public boolean isListComplete(final List<InternalBaseStep> requiredSteps,
                                  int privilege) {
        // A null list counts as complete. Group steps marked not applicable, or whose conditional
        // result is false, are skipped. A group with no conditional record makes the whole list
        // incomplete. Example with privilege 1: a shown group whose children are one complete step
        // and one not-applicable step is complete.
        if (requiredSteps != null) {
            for (InternalBaseStep step : requiredSteps) {
                if (step.hasActiveImpl()) {
                    if (!isTaskNotApplicable(step.getChildrenKey())) {
                        if (step.hasActiveImpl()) {
                            Boolean applicable = getGroupConditional(step.getChildrenKey());
                            if (applicable == null) return false;
                            if (!applicable) continue;
                        }
                        final List<InternalBaseStep> children =
                                step.loadChildren();
                        if (children.isEmpty()) {
                            // An empty group counts as incomplete only when privilege is 0. Any
                            // other value accepts it.
                            if (0 == privilege) {
                                return false;
                            }
                        } else if (!isListComplete(children, privilege)) {
                            // The recursion into children uses the same privilege, so nested
                            // groups follow the same rules.
                            return false;
                        }
                    }
                } else {
                    boolean applicable = !isTaskNotApplicable(step.getChildrenKey());
                    // With privilege 2, leaf steps are judged only by their required field values,
                    // and only if they have a step implementation. With any other value, an
                    // applicable leaf must be complete or hidden.
                    if (2 == privilege) {
                        /*
                         * only the required field values are checked in this mode
                         */
                        if (step.hasStepImpl()) {
                            if (applicable && !hasNoRequiredValues(step)) {
                                return false;
                            }

                        }
                    } else if (!isStepCompleteOrHidden(step.getChildrenKey(), step.getSelected()) && applicable) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Counts the completed, hidden and total steps of the list into the tracker.
     */
    public ProgressTracker visitSteps(ProgressTracker tracker, List steps) {
        // A null or empty list leaves the tracker unchanged.
        if (StringUtils.isEmpty(steps)) {
            return tracker;
        }
        for (InternalBaseStep step : (List<InternalBaseStep>) steps) {
            if (step.hasActiveImpl()) {
                // A group with no conditional record is treated as shown. The walk descends only
                // into shown groups that are not marked not applicable, and the groups themselves
                // are never counted.
                Boolean applicable = getGroupConditional(step.getChildrenKey());
                if (applicable == null) {
                    applicable = Boolean.TRUE;
                }
                if (applicable && isIncomplete(step.getChildrenKey())) {
                    visitSteps(tracker, step.loadChildren());
                }
                continue;
            }
            // Traced per leaf: a complete, visible step that is not marked not applicable calls
            // markFailed. A hidden step calls markCompleted. Every leaf calls markStarted, so a
            // not-applicable visible step only calls markStarted.
            if (isIncomplete(step.getChildrenKey()) && isStepComplete(step.getChildrenKey())
                    && !isStepHidden(step.getChildrenKey(), step.getSelected())) {
                tracker.markFailed();
            }
            if (isStepHidden(step.getChildrenKey(), step.getSelected())) {
                tracker.markCompleted();
            }
            tracker.markStarted();
        }
        return tracker;
    }

    /**
     * Indicates whether the task is paused.
     *
     */
    public boolean isTaskPaused(String jobId, boolean visibleOnly) {
        // Returns false when the step has no JobState, since no machine is built then.
        StepStateMachine state = getOrCreateStepState(jobId, visibleOnly);

        return state != null && state.getState() == StepStateMachine.StepState.PAUSED;
    }

    /**
     * Returns true if this step has a started, resumed or paused record.
     */
    public boolean isStepActive(final String stepJobId) {
        /*
            This status does not take into account the status of any parent steps.
        */
        ExecutionData recCompleted = getRecord(stepJobId, StepState.STEP_STARTED);
        // Only the presence of the record matters, not its content. Parent steps are not
        // consulted.
        if (recCompleted != null) {
            return true;
        }
        recCompleted = getRecord(stepJobId, StepState.STEP_RESUMED);
        if (recCompleted != null) {
            return true;
        }
        recCompleted = getRecord(stepJobId, StepState.STEP_PAUSED);
        return recCompleted != null;

    }

    /**
     * Returns the conditional result of this step group.
     *
     * @return Boolean value (null if no step group conditional record exists)
     */
    public Boolean getGroupConditional(String jobId) {
        // Gives three outcomes: the stored result, or null when there is no record or the record
        // is not a step group conditional kind. Callers treat null differently: isListComplete
        // counts it as incomplete, and visitSteps as shown.
        ExecutionData rec = getRecord(jobId, StepState.STEP_GROUP_CONDITIONAL);
        if (rec != null && rec.isStepGroupConditional()) {
            return rec.isConditional();
        }

        return null;
    }

    /**
     * Returns whether the field is hidden, or the default if no hidden
     * record exists for this field.
     *
     * @param jobId     the step jobId
     * @param fieldJobId  the field jobId
     */
    public boolean isFieldHidden(String jobId, String fieldJobId, boolean selected) {
        // selected is returned only when no FIELD_HIDDEN record exists. Otherwise the record's
        // flag decides.
        ExecutionData rec = getFieldRecord(jobId, fieldJobId, StepState.FIELD_HIDDEN);
        if (rec == null) return selected;
        return rec.isHidden();
    }

    /**
     * Returns whether the step is hidden, or the default if no hidden
     * record exists for the step.
     *
     * @param stepJobId        step jobId the state belongs to
     * @param defaultValue
     */
    public boolean isStepHidden(String stepJobId, boolean defaultValue) {
        // The default applies only when no STEP_HIDDEN record exists, whatever that record's flag
        // says.
        ExecutionData rec = getRecord(stepJobId, StepState.STEP_HIDDEN);
        if (rec == null) return defaultValue;

        return rec.isHidden();
    }

    /**
     * Returns the supplied value if there is no hidden record for the step,
     * false otherwise.
     *
     */
    public boolean isStepAbsentDefault(String stepJobId, boolean active) {
        // The record's content is ignored. Any hidden record, even one flagged not hidden, makes
        // this false. Example: active=true with a record present gives false.
        return getRecord(stepJobId, StepState.STEP_HIDDEN) == null && active;
    }

    /**
     * Indicates whether the step is not applicable at the container or task level.
     *
     */
    public boolean isTaskNotApplicable(String jobId) {
        // Both conditions must hold: the record must be a step or group not-applicable kind, and
        // it must be flagged not applicable. Checks this step only, not its parents.
        ExecutionData stepAbsent = isStepAbsent(jobId);
        if (stepAbsent != null
                && stepAbsent.isStepOrGroupNotApplicable()
                && stepAbsent.isNotApplicable()) {
            return true;
        }
        return false;
    }
    public boolean hasBlockingRecordFor(String stepJobId) {
        // An unknown step id gives false.
        final InternalBaseStep step = formRepository.findStepById(stepJobId);
        return step != null && findBlockingRecord(step) != null;
    }

    public ExecutionData findBlockingRecord(InternalBaseStep step) {
        // Walks from the step up to the root and returns the nearest blocking record. Example:
        // step S in group G under root R, with only G flagged not applicable, returns G's record.
        while (step != null) {
            ExecutionData stepAbsent = isStepAbsent(step.getChildrenKey());
            if (stepAbsent != null
                    && stepAbsent.isStepOrGroupNotApplicable()
                    && stepAbsent.isNotApplicable()) {
                return stepAbsent;
            }

            if (step.isRoot()) {
                step = null;
            } else {
                step = step.loadParent();
            }
        }
        return null;
    }

    /**
     * Returns the display name of a field.
     *
     */
    private String describeField(Field2 field, InternalBaseStep step) {
        // Formula fields get their name template resolved for this job and step. Other fields use
        // their key.
        return field.hasFormula() ? ReferenceResolver.getInstance().resolveTemplate(jobId, step.getChildrenKey(),
                field.getNameWrapper()) :
                field.getKey();
    }

    /**
     * The returned reference is the handle that removeListener needs. The listener is held only
     * weakly, so it must be kept strongly elsewhere or it is dropped at the next notification.
     */
    public WeakReference addListener(StepListener listener) {
        final WeakReference w = new WeakReference(listener);
        listeners.add(w);
        return w;
    }

    public void removeListener(WeakReference listener) {
        // WeakReference does not override equals, so only the exact reference returned by
        // addListener is removed.
        listeners.remove(listener);
    }

    public int addPendingCountListener(PendingCountListener listener) {
        // Reads the count under the same lock that persistRecord holds when it decrements and
        // notifies, so no change falls between registering and the returned starting value.
        synchronized (pendingCount) {
            pendingCountListeners.add(new WeakReference(listener));
            return pendingCount.get();
        }
    }

    public void removePendingCountListener(PendingCountListener listener) {
        synchronized (pendingCount) {
            // Removes every entry that refers to this listener, by identity.
            Iterator<WeakReference> iterator = pendingCountListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Indicates whether the step and all of its parent step groups
     * are shown by their conditionals.
     *
     * @param step a step template unique within the job
     */
    public boolean isVisibleChain(InternalBaseStep step) {
        // A null step counts as visible. A group is visible only if its conditional record exists
        // and is true, while plain steps do not block. Checking stops at the first hidden level.
        // Example: a step inside a group that has no conditional record gives false.
        if (step == null) return true;

        boolean conditionalRemoved = true;

        if (step.hasActiveImpl()) {
            Boolean isConditional = getGroupConditional(step.getChildrenKey());
            conditionalRemoved = isConditional != null && isConditional;
        }
        // The root has no parent to check, so the walk ends there.
        InternalBaseStep parent = step.isRoot() ? null : step.loadParent();
        if (parent != null && conditionalRemoved) {
            return isVisibleChain(parent);
        }
        return conditionalRemoved;
    }

    public void reloadStep(String stepJobId) {
        // Reloads the whole step, with no field or client id, so listeners receive nulls for
        // those.
        reloadField(stepJobId, null, null);
    }

    /**
     * Reloads the records of a step from the DB and notifies the listeners.
     */
    public void reloadField(String stepJobId, String fieldJobId, String clientId) {
        // Throws when called on the main thread, because it reads the database synchronously.
        MainThreadGuard.assertNotMainThread();
        DaoSession session = DatabaseManager.getInstance().getSession();
        HashMap map = new HashMap<>();
        // Loads into a fresh map first, so the lock is held only for the merge. Each loaded entry
        // replaces the JobState held in stateMap for the same key.
        ExecutionDataRepository.loadStepState(session, jobId, stepJobId, map);
        synchronized (stateLock) {
            stateMap.putAll(map);
        }
        postListenerNotification(stepJobId, fieldJobId, clientId);
    }

    public void submitIntegrationResponse(final Source source, final String uuid, final IntegrationStatus code,
                                          final String message) {
        // The response timestamp is in seconds while the record gets milliseconds. Example:
        // 1234567 ms gives a response timestamp of 1234 and a record timestamp of 1234567.
        final IntegrationResponse response = new IntegrationResponse();
        response.setStatus(code);
        response.setMessage(message);
        final long timestamp = System.currentTimeMillis();
        response.setTimestamp(timestamp / 1000);
        final ExecutionData stepIntegration = ExecutionData.createIntegrationResponse(response,
                accountManager.getActiveUserId(),
                timestamp);
        // There is no try block, so a failure from submitRecord reaches the caller.
        submitRecord(uuid, source.getJobBaseStepId(), source.getFieldId(), source.getClientId(), stepIntegration, true, false);
    }

    /**
     * Indicates that a prior fetch for the field is still
     * awaiting response.
     *
     * @param stepJobId  step jobId
     * @param fieldId    field jobId
     */
    public boolean isIntegrationPending(String stepJobId, String fieldId) {
        // True only for a PENDING response younger than 300 seconds, comparing the response's
        // seconds timestamp with the current seconds. Example: timestamp 1000 is pending at 1299
        // but not at 1300.
        boolean isPending = false;
        JobState state = (JobState) stateMap.get(stepJobId);
        if (state != null) {
            StepRecords records = state.getStepRecords(fieldId);
            if (records != null) {
                ExecutionData responseRec =
                        records.getStateRecord(StepState.INTEGRATION_RESPONSE);
                if (responseRec != null) {
                    IntegrationResponse response = responseRec.getIntegrationResponse();
                    isPending = (response != null
                            && response.getStatus() != null
                            && response.getStatus() == IntegrationStatus.PENDING);
                    if (isPending) {
                        long nowSeconds = System.currentTimeMillis() / 1000;
                        long timestamp = response.getTimestamp();
                        isPending = (nowSeconds - timestamp) < 300;
                    }
                }
            }
        }
        return isPending;
    }

    /**
     * Missing values fall back to an empty string for the job reference, top step and template,
     * and to -1 for position and total. position comes from the template's getLogicVersion and
     * total from getVersion.
     */
    public FieldRnUpdateData buildFieldUpdateData(String stepJobId, String fieldJobId, String clientId,
                                                  boolean initial) {
        InternalJob job = JobManager.getInstance().findJob(jobId);
        String jobReference = job != null && job.getJobType() != null ? job.getJobType().toString() : "";
        InternalBaseStep topStep = BaseStepManager.findEnabledAncestor(formRepository.findStepById(stepJobId));
        SourceTemplateRef template = ReferenceUtils.getBaseStepTarget(topStep);
        String topStepJobId = topStep != null ? topStep.getChildrenKey() : "";
        String templateId = template != null ? template.getId() : "";
        int position = template != null ? template.getLogicVersion() : -1;
        int total = template != null ? template.getVersion() : -1;
        return new FieldRnUpdateData(clientId, templateId, stepJobId, topStepJobId, position, total,
                accountManager.getTeamId(), accountManager.getActiveUserId(), jobId, jobReference,
                fieldJobId, initial);
    }

    private void notifyConditionalFieldUpdate(String stepJobId, String fieldJobId, String clientId,
                                              app.model.ExecutionData newValue) {
        // The previous value is read from the database rather than stateMap, so it is the last
        // persisted value. This runs on the caller's thread before the new value is submitted.
        JobRecord previousRecord = ExecutionDataRepository.findRecord(DatabaseManager.getInstance().getSession(),
                jobId, stepJobId, fieldJobId, StepState.DATA);
        app.model.ExecutionData previousValue = previousRecord == null ? null : previousRecord.getExecutionData().getData();
        FieldRnUpdateData data = buildFieldUpdateData(stepJobId, fieldJobId, clientId, false);
        InternalJob job = JobManager.getInstance().findJob(jobId);
        if (job != null) {
            Map values = conditionalValues.loadTemplateMap(job.getRootStep());
            // The notification is sent only when one of the root step's direct children has the
            // same title as the parent of the changed step.
            if (hasMatchingChild(stepJobId, job.getRootStep())) {
                ConditionalsHelper.notifyFieldUpdate(newValue, previousValue, data, values,
                        "CONDITIONAL_RN_EVENT_INPUT_CHANGE");
            }
        }
    }

    public Future saveDynamicListSelection(String uuid, DynamicListParams params, DynamicListOptions options) {
        try {
            // force is true, so saving the same selection again is still submitted. notify is
            // false, so the callback hears the result only when isBackgroundRun returns true.
            ExecutionData rec = ExecutionData.createDataWithoutDocument(
                    app.model.ExecutionData.dynamicList(DynamicListSelection.toSelectedDynamicListOptions(options)),
                    accountManager.getActiveUserId(), StringUtils.currentTimestamp());
            return submitRecord(uuid, params.getJobBaseStepId(), params.getFieldId(), params.getClientId(), rec,
                    false, true);
        } catch (Throwable e) {
            log.error(e);
            notifyResult(SaveOutcome.ERROR, params.getJobBaseStepId(), params.getFieldId(), null,
                    AppInfo.getErrorMessage(e));
            return null;
        }
    }

    /**
     * Saves an empty data record with notify and force both set, so clearing an already empty
     * field is still submitted. Failures are not caught here.
     */
    public Future clearFieldValue(String uuid, String stepJobId, String fieldJobId, String clientId) {
        return submitRecord(uuid, stepJobId, fieldJobId, clientId,
                ExecutionData.createDataWithoutDocument(null, accountManager.getActiveUserId(), StringUtils.currentTimestamp()),
                true, true);
    }

    public Future saveMeasurementValue(String uuid, String stepJobId, String fieldJobId, String clientId,
                                       FieldType type, MeasurementValue value, boolean notify,
                                       boolean notifyConditionals) {
        // A null value, or one with no number, saves an empty data record. A conversion failure is
        // reported as ERROR and nothing is saved.
        app.model.ExecutionData fieldValue = null;
        if (value != null && value.getNumberValue() != null) {
            try {
                fieldValue = ExecutionDataRepository.fromMeasurement(type, value);
            } catch (Throwable e) {
                log.error(e);
                String message = AppInfo.getErrorMessage(e);
                notifyResult(SaveOutcome.ERROR, stepJobId, fieldJobId, null, message);
                return null;
            }
        }
        // Conditionals are notified before the submit, so they see the database's previous value
        // alongside the new one.
        if (notifyConditionals) {
            notifyConditionalFieldUpdate(stepJobId, fieldJobId, clientId, fieldValue);
        }
        return submitRecord(uuid, stepJobId, fieldJobId, clientId,
                ExecutionData.createDataWithoutDocument(fieldValue, accountManager.getActiveUserId(), StringUtils.currentTimestamp()),
                notify, false);
    }

    public Future saveTextValue(String uuid, String stepJobId, String fieldJobId, String clientId,
                                FieldType type, String text, boolean notify, boolean notifyConditionals) {
        // Null or empty text saves an empty data record. A parse failure is reported as ERROR and
        // returns before any conditional notification.
        boolean empty = TextUtils.isEmpty(text);
        app.model.ExecutionData fieldValue = null;
        if (!empty) {
            try {
                fieldValue = ExecutionDataRepository.parseValue(type, text);
            } catch (Throwable e) {
                log.error(e);
                String message = AppInfo.getErrorMessage(e);
                notifyResult(SaveOutcome.ERROR, stepJobId, fieldJobId, null, message);
                return null;
            }
        }
        if (notifyConditionals) {
            notifyConditionalFieldUpdate(stepJobId, fieldJobId, clientId, fieldValue);
        }
        return submitRecord(uuid, stepJobId, fieldJobId, clientId,
                ExecutionData.createDataWithoutDocument(fieldValue, accountManager.getActiveUserId(), StringUtils.currentTimestamp()),
                notify, false);
    }

    public Future saveListValue(String uuid, String stepJobId, String fieldJobId, String clientId,
                                FieldType type, List values, DocumentChange extras, boolean notify) {
        // Only a null list skips conversion, so an empty list is still converted. The extras are
        // attached through createData, and no conditional notification is sent.
        app.model.ExecutionData fieldValue = null;
        if (values != null) {
            try {
                fieldValue = ExecutionDataRepository.fromList(type, values);
            } catch (Throwable e) {
                log.error(e);
                String message = AppInfo.getErrorMessage(e);
                notifyResult(SaveOutcome.ERROR, stepJobId, fieldJobId, null, message);
                return null;
            }
        }
        return submitRecord(uuid, stepJobId, fieldJobId, clientId,
                ExecutionData.createData(fieldValue, extras, accountManager.getActiveUserId(),
                        StringUtils.currentTimestamp()), notify, false);
    }

    public Future saveSetValue(String uuid, String stepJobId, String fieldJobId, String clientId,
                               FieldType type, Set values, boolean notify) {
        // A null or empty set saves an empty data record. A conversion failure is reported as
        // ERROR and nothing is saved.
        boolean hasValues = StringUtils.isNotEmpty(values);
        app.model.ExecutionData fieldValue = null;
        if (hasValues) {
            try {
                fieldValue = ExecutionDataRepository.fromSet(type, values);
            } catch (Throwable e) {
                log.error(e);
                String message = AppInfo.getErrorMessage(e);
                notifyResult(SaveOutcome.ERROR, stepJobId, fieldJobId, null, message);
                return null;
            }
        }
        return submitRecord(uuid, stepJobId, fieldJobId, clientId,
                ExecutionData.createDataWithoutDocument(fieldValue, accountManager.getActiveUserId(), StringUtils.currentTimestamp()),
                notify, false);
    }

    public SaveCallback getCallback() {
        // Returns null when no callback was set or its referent has been collected.
        Reference reference = callback;
        return reference == null ? null : (SaveCallback) reference.get();
    }

    public void setCallback(WeakReference callback) {
        this.callback = callback;
    }

    /**
     * Applies a record to the in-memory state and persists it on the
     * background executor. Unchanged records are skipped unless forced.
     */
    protected Future submitRecord(String uuid, String stepJobId, String fieldJobId, String clientId,
                                  ExecutionData rec, boolean notify, boolean force) {
        // Runs on the caller's thread. The state map and listeners see the change before it is
        // persisted, and the pending count rises before the task is queued, so the count already
        // covers queued work. Returns null when the change was rejected or skipped. Any Throwable
        // is wrapped in a RuntimeException.
        try {
            if (dbCorrupted) {
                notifyResult(SaveOutcome.ERROR, stepJobId, fieldJobId, null,
                        BaseApplication.getInstance().getString(R.string.dbase_corrupted_session_restart));
                return null;
            }
            // force bypasses the duplicate check. An unchanged, unforced record causes no listener
            // call, no count change and no save.
            if (!force && !hasChanged(stepJobId, fieldJobId, rec)) {
                return null;
            }
            synchronized (stateLock) {
                // The record is stamped into the map with the active user while the lock is held,
                // so it cannot interleave with a reload merge.
                ExecutionDataRepository.putRecord(stateMap, stepJobId, fieldJobId, rec,
                        accountManager.getActiveUserId());
            }
            postListenerNotification(stepJobId, fieldJobId, clientId);
            pendingCount.incrementAndGet();
            // The task captures the same record object, so the executor persists exactly what was
            // put into the map.
            return executor.submit(() -> {
                applyRecord(rec, stepJobId, fieldJobId, uuid, notify);
            });
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs on the executor thread. Data records recalculate dependent formulas first, and a
     * failure there is only logged, so the main record is still saved afterwards.
     */
    private void applyRecord(ExecutionData rec, String stepJobId, String fieldJobId, String uuid, boolean notify) {
        if (rec.isData()) {
            try {
                updateDependentFields(stepJobId, fieldJobId, uuid);
            } catch (Throwable e) {
                log.error(e);
            }
        }
        persistRecord(uuid, stepJobId, fieldJobId, rec, notify);
    }

    /**
     * Recalculates the formula fields of the step that reference the changed number field.
     */
    private void updateDependentFields(String stepJobId, String fieldJobId, String uuid) {
        // Only a change to a Number field triggers recalculation, and only formula fields of the
        // same step are checked.
        InternalBaseStep step = formRepository.findStepById(stepJobId);
        Field2 changedField = null;
        if (step != null && step.getStepImplView() != null) {
            for (Field2 field : (List<Field2>) step.getStepImplView().getStepFields()) {
                if (field.getId().equals(fieldJobId)) {
                    changedField = field;
                    break;
                }
            }
        }
        if (changedField != null && changedField.getType().equals(FieldType.Number)) {
            for (Field2 field : (List<Field2>) step.getStepImplView().getStepFields()) {
                if (field.hasFormula()) {
                    // Depth-first walk over the formula's dependency tree, looking for a node that
                    // refers to the changed field of this step.
                    DependencyNode root = field.formula.getRoot();
                    Stack stack = new Stack<>();
                    stack.add(root);
                    while (!stack.isEmpty()) {
                        DependencyNode node = (DependencyNode) stack.pop();
                        NodeRef ref = node.content;
                        if (ref != null && ref.isSetFieldRef() && stepJobId.equals(node.content.getFieldRef().jobBaseStepId)
                                && fieldJobId.equals(node.content.getFieldRef().fieldId)) {
                            Value result = null;
                            try {
                                // Evaluates the whole formula with this manager as resolver.
                                // stateMap already holds the new value, because submitRecord
                                // stored it before queueing. Example: C = A + B, with A changed to
                                // 5 and B set to 2, stores 7 parsed as C's field type.
                                result = createEvaluator().evaluate(field.formula, this);
                            } catch (Exception e) {
                                // a formula that cannot be evaluated clears the field
                            }
                            String text;
                            // A failed evaluation, including a FieldRefException for a referenced
                            // field with no value, leaves result null and saves an empty value
                            // into the formula field.
                            if (result == null) {
                                text = null;
                            } else {
                                text = "" + result.getValue();
                            }
                            app.model.ExecutionData value = TextUtils.isEmpty(text) ? null
                                    : ExecutionDataRepository.parseValue(field.type, text);
                            // Paired with the decrement in persistRecord. The computed value is
                            // saved directly, not through submitRecord, so stateMap and listeners
                            // are not updated here, and notify is false.
                            pendingCount.incrementAndGet();
                            persistRecord(uuid, stepJobId, field.getId(), ExecutionData.createDataWithoutDocument(value,
                                    accountManager.getActiveUserId(), StringUtils.currentTimestamp()), false);
                            // Stops the walk after the first match, so the formula is evaluated
                            // and saved once even if it refers to the changed field several times.
                            break;
                        }
                        if (node.hasChildren()) {
                            stack.addAll(node.getChildren());
                        }
                    }
                }
            }
        }
    }

    /**
     * A new evaluator is made for each recalculated formula. Subclasses can return their own.
     */
    protected Evaluator createEvaluator() {
        return new Evaluator();
    }

    /**
     * Writes a record to the DB, queues it for upload and reports the result
     * on the main thread.
     */
    protected void persistRecord(String uuid, String stepJobId, String fieldJobId, ExecutionData rec,
                                 boolean notify) {
        // Runs on the executor thread. Dirty records that are not local-only are queued for
        // upload, except conditional, hidden and not-applicable records, which are marked synced
        // at once. The change is then sent to changeHandler, and the outcome is posted to the main
        // thread.
        try {
            DaoSession session = DatabaseManager.getInstance().getSession();
            JobRecord record = ExecutionDataRepository.saveRecord(session, jobId, uuid, stepJobId, fieldJobId, rec,
                    unstartedByDefault);
            if (record.isDirty() && !rec.isLocalOnly()) {
                if (!rec.isConditionalRecord() && !rec.isHiddenRecord() && !rec.isNotApplicableRecord()) {
                    DirectorApp.getInstance2().getJobCache().get(jobId).getUploadQueue()
                            .enqueue(record, session, 0, true);
                } else {
                    ExecutionDataRepository.markSynced(session, record, 0L);
                }
            }
            // A failure while building or sending the change is logged and does not turn the save
            // into an error.
            try {
                app.jobs.ExecutionSnippet change = ExecutionDataRepository.getChangeFactory().toJobItem(record, false);
                changeHandler.sendExecutionData(jobId, change);
            } catch (Throwable e) {
                log.error(e);
            }
            mainHandler.post(() -> onRecordSaved(rec, notify, stepJobId, fieldJobId, record));
        } catch (Throwable e) {
            log.error(e);
            String message;
            // On corruption, the flag makes submitRecord refuse every later change. Other failures
            // report the exception text.
            if (DatabaseManager.getInstance().isCorrupted()) {
                dbCorrupted = true;
                message = BaseApplication.getInstance().getString(R.string.dbase_corrupted);
            } else {
                message = e.toString();
            }
            mainHandler.post(() -> notifyError(stepJobId, fieldJobId, message));
        } finally {
            // Listeners are called on the executor thread while holding the pendingCount lock,
            // whether the save succeeded or failed.
            synchronized (pendingCount) {
                int pending = pendingCount.decrementAndGet();
                for (WeakReference reference : (List<WeakReference>) pendingCountListeners) {
                    PendingCountListener listener = (PendingCountListener) reference.get();
                    if (listener != null) {
                        listener.onPendingChanged(pending);
                    }
                }
            }
        }
    }

    /**
     * The callback gets ERROR for every failure. The other two values are chosen by
     * ConditionalsHelper from the saved record's state.
     */
    public enum SaveOutcome {
        SUCCESS,
        CONDITIONAL_LOGIC_SHOW_SUCCESS,
        ERROR
    }

    /**
     * Called on the main thread for persistence results. Early failures such as a corrupt database
     * or a bad value are reported on the thread that made the save call.
     */
    public interface SaveCallback {
        void onSaved(SaveOutcome resultCode,
                     String stepJobId,
                     String fieldJobId,
                     JobRecord record,
                     String errMessage);
    }

    /**
     * Fired on the main thread after each accepted in-memory change and each reload. The field and
     * client ids are null for step-level changes.
     */
    public interface StepListener {
        void onStepChanged(final String stepJobId,
                           final String fieldJobId,
                           final String clientId);
    }

    /**
     * Called on the executor thread with the new count each time a persistRecord run finishes.
     */
    public interface PendingCountListener {
        void onPendingChanged(final int pendingCount);
    }
}
