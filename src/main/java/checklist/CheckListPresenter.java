package checklist;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;

import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.ExecutionDataRepository;
import com.wi.director.persistence.db.StepState;
import com.wi.director.ui.inputs.TwoOptionInputView;
import com.wi.director.ui.rn.conditional.domain.ConditionalRequest;
import com.wi.director.ui.rn.conditional.domain.NameValue;
import com.wi.director.ui.rn.conditional.domain.PreviousValue;
import com.wi.director.ui.rn.conditional.domain.ResetRequest;
import com.wi.director.ui.rn.conditional.domain.undo.UndoAction;
import com.wi.director.ui.rn.conditional.presentation.ConditionalsHelper;
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListParams;

import app.director.database.FileEntry;
import app.jobs2.DocumentsManagerImpl;
import app.jobs2.JobManager;
import app.jobs2.StepStateManager;
import app.mapping.NumberFormats;
import app.model.DocumentChange;
import app.model.FieldType;
import app.model.MeasurementValue;
import app.model.fields.DataFieldItem;
import app.step.Field2;
import app.step.Step;
import app.task.TaskExecutor;
import app.task.TaskRunner;
import app.util2.StringUtils;
import conditional.undo.ConditionalActionDispatcher;
import conditional.undo.ConditionalUndoInput;
import conditional.undo.ConditionalUndoMapper;
import conditional.undo.ConditionalUndoOutput;
import conditional.undo.ConditionalUndoStep;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Presenter of one level of a job's checklist: the steps under a parent step (the job's root for
 * the top level), in order, with whether each is done, and under each task its fields. A task is
 * done or undone with a tap (done only with its required values); a step group opens its own
 * level. Steps and fields are marked N/A from their rows' actions. The list can be narrowed by a
 * name filter or a search, and the scroll position survives as SavedState.
 */
public class CheckListPresenter extends BasePresenter<CheckListPresenter.StepsView> {

    /** Row types; the add-step tray uses 21 and 22 for its task views. */
    static final int TYPE_TASK = 2;
    static final int TYPE_GROUP = 6;
    static final int TYPE_DONE = 8;
    static final int TYPE_HEADER = 17;

    /**
     * The checklist screen as the presenter drives it.
     */
    public interface StepsView extends BaseView {
        void showSteps(List rows);

        void showError(Throwable error);

        void scrollToTop();

        void refreshRow(int position);

        /** A task can't be done while its required field (named) has no value. */
        void showMissingValue(String field);
    }

    /**
     * What a checklist level keeps across recreation: where it was scrolled and how it was
     * filtered.
     */
    public static class SavedState implements Serializable {
        public int scrollPosition;
        public String filter;

        public SavedState(int scrollPosition, String filter) {
            this.scrollPosition = scrollPosition;
            this.filter = filter;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SavedState)) {
                return false;
            }
            SavedState other = (SavedState) o;
            return scrollPosition == other.scrollPosition && StringUtils.areEqual(filter, other.filter);
        }

        @Override
        public int hashCode() {
            return scrollPosition * 31 + (filter != null ? filter.hashCode() : 0);
        }
    }

    /**
     * One row of the list: a step, or one of the fields of the task above it.
     */
    public static class StepRow {
        public final InternalBaseStep step;
        public int type;
        public int number;
        public final String title;
        /** A field row's field; its type is the field's row type (DataFieldItem.getType, 100-117). */
        public final DataFieldItem field;
        /** A step row whose step is marked N/A. */
        public boolean notApplicable;

        StepRow(InternalBaseStep step, int type, int number, String title) {
            this(step, type, number, title, null);
        }

        StepRow(InternalBaseStep step, int type, int number, String title, DataFieldItem field) {
            this.step = step;
            this.type = type;
            this.number = number;
            this.title = title;
            this.field = field;
        }
    }

    private final TaskRunner taskRunner;
    private final String jobId;
    private final String parentStepId;
    private final List<StepRow> rows = new ArrayList<>();
    private StepStateManager stepState;
    private String filter;
    private int scrollPosition;

    public CheckListPresenter(StepsView view, TaskRunner taskRunner, String jobId, String parentStepId,
                              SavedState savedState) {
        super(view);
        this.taskRunner = taskRunner;
        this.jobId = jobId;
        this.parentStepId = parentStepId;
        if (savedState != null) {
            this.filter = savedState.filter;
            this.scrollPosition = savedState.scrollPosition;
        }
    }

    /**
     * A two-option list field, shown as a pair of buttons.
     */
    public static boolean isCompactPair(Field2 field) {
        return optionCount(field) == 2;
    }

    /**
     * A list field with few enough options to show them all inline.
     */
    public static boolean isSmallGroup(Field2 field) {
        int count = optionCount(field);
        return count > 0 && count <= 4;
    }

    private static int optionCount(Field2 field) {
        if (field == null || field.getFieldData() == null || !field.getFieldData().hasListOptions()
                || field.getFieldData().getListOptions().getOptions() == null) {
            return -1;
        }
        return field.getFieldData().getListOptions().getOptions().size();
    }

    public String getJobId() {
        return jobId;
    }

    public String getParentStepId() {
        return parentStepId;
    }

    /** The job's step states, once the level has loaded (an Integration field's button reads them). */
    public StepStateManager getStepState() {
        return stepState;
    }

    public SavedState getSavedState() {
        return new SavedState(scrollPosition, filter);
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public List<StepRow> getRows() {
        return rows;
    }

    public void setFilter(String filter) {
        this.filter = StringUtils.isEmpty(filter) ? null : filter;
        loadSteps();
    }

    /**
     * Back on a scrolled list first scrolls it to the top, on the first level only.
     */
    public boolean consumeScrollToTop(int levels) {
        if (levels <= 1 && scrollPosition > 0) {
            scrollPosition = 0;
            view.scrollToTop();
            return true;
        }
        return false;
    }

    /**
     * Numbers the tasks from index on again after a step was put in at index.
     */
    public void renumberSteps(int index) {
        int number = index;
        for (StepRow row : rows) {
            if (row.type != TYPE_HEADER && row.field == null && row.number >= index) {
                row.number = ++number;
            }
        }
        view.showSteps(rows);
    }

    /**
     * Redraws the row at position, as a step when asStep, else as a step group.
     */
    public void updateStepView(int position, boolean asStep) {
        if (position < 0 || position >= rows.size()) {
            return;
        }
        StepRow row = rows.get(position);
        if (row.type != TYPE_HEADER && row.type != TYPE_DONE) {
            row.type = asStep ? TYPE_TASK : TYPE_GROUP;
        }
        view.refreshRow(position);
    }

    /**
     * The fields of a task, each as its row under the task's: those not hidden (a field starts
     * hidden as its startHidden says, until a record says otherwise), with the stored value,
     * locked while the step is done or N/A, and N/A (dirty, as DynamicListParams reads it, and
     * locked too) when the field is marked so. Fields of a type that has no row type are left out.
     */
    private void addFieldRows(List<StepRow> out, InternalBaseStep step, int number, boolean locked) {
        String key = step.getChildrenKey();
        List<Field2> fields = step.getStepImplView() == null ? null : step.getStepImplView().getStepFields();
        for (int i = 0; fields != null && i < fields.size(); i++) {
            Field2 field = fields.get(i);
            if (stepState.isFieldHidden(key, field.id, field.startHidden)) {
                continue;
            }
            DataFieldItem item = new DataFieldItem(field, field.id, step.getTitle(), field.key, key, null, null, i,
                    stepState.getFieldRecord(key, field.id, StepState.DATA), false,
                    stepState.isFieldNotApplicable(field.id, key), false);
            item.setLocked(locked || item.isDirty());
            if (item.getType() != -1) {
                out.add(new StepRow(step, item.getType(), number, field.key, item));
            }
        }
    }

    /**
     * Saves a field's value as its input holds it, with the StepStateManager save for it and the
     * ids as DeveloperOptionsDialog passes them (the step's id, its job step id, the field's id and
     * client id); the save starts the sync that uploads step states. Saves run one at a time on the
     * single-thread pool, in the order they were entered; the level reloads after one that asks.
     */
    public void saveFieldValue(final StepRow row, Object entered, final boolean reload) {
        // a copy of the chosen options: a checkbox input goes on changing its own set
        final Object value = entered instanceof Set ? new HashSet<>((Set) entered) : entered;
        taskRunner.executeTask(new TaskExecutor.Task() {
            @Override
            protected void runInBackground() {
                Field2 field = row.field.getField();
                String stepId = row.step.getTitle(), key = row.step.getChildrenKey();
                if (value instanceof MeasurementValue) {
                    stepState.saveMeasurementValue(stepId, key, field.id, field.clientId, field.type, (MeasurementValue) value, true, true);
                } else if (field.type == FieldType.MultiSelectList) {
                    stepState.saveSetValue(stepId, key, field.id, field.clientId, field.type, (Set) value, true);
                } else {
                    stepState.saveTextValue(stepId, key, field.id, field.clientId, field.type, textOf(field, value), true,
                            field.type == FieldType.Text || field.type == FieldType.Number // the conditionals' (v1) types
                                    || field.type == FieldType.YesNo || field.type == FieldType.List);
                }
            }

            @Override
            protected void onPostExecute() {
                if (reload) {
                    loadSteps();
                }
            }
        }, TaskExecutor.ExecutorPool.DELAY_USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * A list input's clear.
     */
    public void clearFieldValue(final StepRow row) {
        taskRunner.executeTask(new TaskExecutor.Task() {
            @Override
            protected void runInBackground() {
                Field2 field = row.field.getField();
                stepState.clearFieldValue(row.step.getTitle(), row.step.getChildrenKey(), field.id, field.clientId);
            }

            @Override
            protected void onPostExecute() {
                loadSteps();
            }
        }, TaskExecutor.ExecutorPool.DELAY_USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * An input's value as the text a field of its type is saved from: a number in plain notation,
     * Yes or No as true or false (a two-option list as its option), a single choice, a file's key.
     */
    private static String textOf(Field2 field, Object value) {
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        } else if (value instanceof TwoOptionInputView.OptionSide) {
            boolean left = value == TwoOptionInputView.OptionSide.LEFT;
            return field.type == FieldType.YesNo ? String.valueOf(left)
                    : (String) field.getFieldData().getListOptions().getOptions().get(left ? 0 : 1);
        } else if (value instanceof Set) {
            return ((Set) value).isEmpty() ? null : (String) ((Set) value).iterator().next();
        } else if (value instanceof FileEntry) {
            return ((FileEntry) value).getKey();
        }
        return value == null ? null : value.toString();
    }

    /**
     * A photo, signature, file, audio clip or video taken for a field becomes a document of the
     * job, of the type its field's value gives it, and the field keeps its key: a signature's (a
     * file's, ...) document is uploaded once the server has reserved it for the field's value, a
     * photo's is uploaded by the sync with the field's change of photos, to which it is added.
     */
    public void addFieldDocument(final StepRow row, final File file) {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            @Override
            protected void doWork() {
                FileEntry document = new FileEntry();
                document.setKey(file.getName());
                document.setStoragePath(file.getName());
                document.setRelativePath(file.getName());
                document.setLocalPath(file.getAbsolutePath());
                FieldType type = row.field.getField().type;
                document.setChecksum(ExecutionDataRepository.getMimeType(ExecutionDataRepository.fromStringValue(type, file.getName()), type)); // the MIME_TYPE column
                document.setThumbnailPath(AccountManager.getInstance().getTeamId()); // the team, as uploads read it
                document.setClientJobId(jobId);
                document.setSize(file.length());
                DocumentsManagerImpl.getInstance().saveStep(document);
                Field2 field = row.field.getField();
                String stepId = row.step.getTitle(), key = row.step.getChildrenKey();
                if (field.type == FieldType.Photo) {
                    ExecutionData stored = stepState.getFieldRecord(key, field.id, StepState.DATA);
                    List<String> keys = new ArrayList<>();
                    if (stored != null && stored.getData() != null && stored.getData().isPhotoValue()) {
                        keys.addAll(stored.getData().getPhotoValue().getValues());
                    }
                    keys.add(file.getName());
                    stepState.saveListValue(stepId, key, field.id, field.clientId, field.type, keys,
                            new DocumentChange().setAddedIds(Collections.singletonList(file.getName())), true);
                } else {
                    stepState.saveTextValue(stepId, key, field.id, field.clientId, field.type, file.getName(), true, false);
                }
            }

            @Override
            protected void onSuccess() {
                loadSteps();
            }

            @Override
            protected void onError(Throwable error) {
                view.showError(error);
            }
        }, TaskExecutor.ExecutorPool.DELAY_USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * A task's row actions MARK_STEP_NA and UNMARK_STEP_NA.
     */
    public void markStepNotApplicable(StepRow row, boolean notApplicable) {
        String key = row.step.getChildrenKey();
        stepState.markTaskNotApplicable(row.step.getTitle(), key, notApplicable, stepState.isStepComplete(key),
                stepState.isStepAbsentDefault(key, row.step.getSelected()));
        loadSteps();
    }

    /**
     * A field row's actions MARK_FIELD_NA and UNMARK_FIELD_NA.
     */
    public void markFieldNotApplicable(StepRow row, boolean notApplicable) {
        Field2 field = row.field.getField();
        stepState.setFieldNotApplicable(field.id, field.clientId, row.step.getChildrenKey(), row.step.getTitle(), notApplicable);
        loadSteps();
    }

    /**
     * Reads the level's steps and their state in the background and shows them.
     */
    public void loadSteps() {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            final List<StepRow> loaded = new ArrayList<>();

            @Override
            protected void doWork() {
                if (stepState == null) {
                    stepState = StepStateManager.openBlocking(jobId);
                }
                InternalJob job = JobManager.getInstance().findJob(jobId, false, null);
                InternalBaseStep parent = job == null ? null : findStep(job.getRootStep(), parentStepId);
                if (parent == null) {
                    return;
                }
                boolean task = job.getRootStep() != parent && parent.getStepImplAction() == null; // a link to one task
                if (parentStepId != null && job.getRootStep() != parent && !task) {
                    loaded.add(new StepRow(parent, TYPE_HEADER, 0, titleOf(parent)));
                }
                parent.clearChildren(); // steps added to the job since are read too
                List children = task ? Collections.singletonList(parent) : parent.loadChildren(); // the task's own row
                if (children == null) {
                    return;
                }
                List<InternalBaseStep> steps = new ArrayList<>(children);
                Collections.sort(steps, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
                int number = 0;
                for (InternalBaseStep step : steps) {
                    String key = step.getChildrenKey();
                    if (stepState.isStepHidden(key, step.getSelected())) { // getSelected: the step starts hidden
                        continue;
                    }
                    String title = titleOf(step);
                    number++;
                    if (filter != null && (title == null
                            || !title.toLowerCase(Locale.getDefault()).contains(filter.toLowerCase(Locale.getDefault())))) {
                        continue;
                    }
                    if (step.getStepImplAction() != null) {
                        loaded.add(new StepRow(step, TYPE_GROUP, number, title));
                        continue;
                    }
                    StepRow row = new StepRow(step, stepState.isStepComplete(key) ? TYPE_DONE : TYPE_TASK, number, title);
                    row.notApplicable = stepState.isTaskNotApplicable(key);
                    loaded.add(row);
                    addFieldRows(loaded, step, number, row.type == TYPE_DONE || row.notApplicable);
                }
            }

            @Override
            protected void onSuccess() {
                rows.clear();
                rows.addAll(loaded);
                view.showSteps(rows);
            }

            @Override
            protected void onError(Throwable error) {
                view.showError(error);
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    /**
     * Marks a task done, or not done again, and reloads the list. A task is done only when its
     * required fields have values (StepStateManager.isListComplete in its required-values mode,
     * privilege 2); one marked N/A stays as it is.
     */
    public void toggleTask(StepRow row) {
        if (stepState == null || row.type == TYPE_GROUP || row.type == TYPE_HEADER || row.field != null || row.notApplicable) {
            return;
        }
        boolean done = row.type == TYPE_DONE;
        String key = row.step.getChildrenKey();
        if (!done && !stepState.isListComplete(Collections.singletonList(row.step), 2)) {
            for (Field2 field : row.step.getStepImplView().getStepFields()) {
                if (field.isIsRequired() && stepState.hasNoValue(key, field.id, StepState.DATA)) {
                    view.showMissingValue(field.key);
                    break;
                }
            }
            return;
        }
        // the step's state machine starts hidden as the step does (DeveloperOptionsDialog's argument)
        boolean startHidden = stepState.isStepAbsentDefault(key, row.step.getSelected());
        if (!done && !stepState.isTaskActive(key, startHidden)) {
            stepState.markTaskStarted(UUID.randomUUID().toString(), key, startHidden);
        }
        stepState.markTaskComplete(UUID.randomUUID().toString(), key, !done, false, startHidden);
        loadSteps();
    }

    /**
     * While the level is shown, it receives what the job's conditional logic posts
     * (ConditionalsSyncModule, ConditionalActionDispatcher, DynamicListModule): the value of a field
     * asked for (1000), steps to show (1001) or hide (1002), inputs to show (1003) or hide (1004),
     * resets and undos (1005, 1006), which write back the field's value they carry and whose
     * actions come back as show and hide events (an undo's own data first puts the steps and inputs
     * it names back as they start), and a dynamic list's choice (1100).
     */
    public void listenToConditionals(boolean listen) {
        for (int event : new int[] {1000, 1001, 1002, 1003, 1004, 1005, 1006, 1100}) {
            if (listen) {
                EventBus.getInstance().subscribe(event, conditionals);
            } else {
                EventBus.getInstance().unsubscribe(event, conditionals);
            }
        }
    }

    private final EventSubscriber conditionals = (event, data) -> {
        if (data instanceof UndoAction) {
            ResetRequest reset = ((UndoAction) data).getResetRequest();
            if (reset.getValue() != null) {
                onConditionalRequest(event, new ConditionalRequest(reset.getClientId(), null,
                        Collections.emptyList(), null, reset.getJobBaseStepId()), reset.getValue());
            }
            if (data instanceof UndoAction.Undo && ((UndoAction.Undo) data).getUndoRequest() != null) {
                undo((UndoAction.Undo) data); // sends the actions once the undo's own data is applied
            } else {
                ConditionalActionDispatcher.sendActions(reset.getJobBaseStepId(), reset.getActions());
            }
        } else if (data instanceof ConditionalRequest) {
            onConditionalRequest(event, (ConditionalRequest) data, null);
        } else if (data instanceof DynamicListParams) {
            onDynamicListChoice((DynamicListParams) data);
        }
    };

    private void onConditionalRequest(final int event, final ConditionalRequest request, final PreviousValue previous) {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            Object value;

            @Override
            protected void doWork() throws Throwable {
                if (stepState == null) {
                    stepState = StepStateManager.openBlocking(jobId);
                }
                InternalJob job = JobManager.getInstance().findJob(jobId, false, null);
                InternalBaseStep template = job == null ? null : findStep(job.getRootStep(), request.getJobBaseStepId());
                if (template == null) {
                    throw new IllegalArgumentException("no step " + request.getJobBaseStepId() + " in job " + jobId);
                }
                if (event == 1000) {
                    value = fieldValue(template, request.getValueClientId());
                    return;
                }
                if (previous != null) {
                    writeValue(template, request.getValueClientId(), previous);
                    return;
                }
                for (NameValue pair : request.getStepFieldActionNameClientIdPairs()) {
                    if (event == 1003 || event == 1004) {
                        InternalBaseStep step = findFieldStep(template, pair.getValue());
                        if (step != null) {
                            Field2 field = fieldOf(step, pair.getValue());
                            await(stepState.setFieldHidden(field.id, field.clientId, step.getChildrenKey(),
                                    UUID.randomUUID().toString(), event == 1004));
                        }
                        continue;
                    }
                    InternalBaseStep step = findByClientId(template, pair.getValue());
                    if (step != null) {
                        await(stepState.markStepHidden(UUID.randomUUID().toString(), step.getChildrenKey(), event == 1002, false, step.getSelected()));
                    }
                }
            }

            @Override
            protected void onSuccess() {
                if (event == 1000) {
                    request.getPromise().resolve(value);
                } else {
                    loadSteps();
                }
            }

            @Override
            protected void onError(Throwable error) {
                if (event == 1000) {
                    request.getPromise().reject("E_FIELD_VALUE", error.getMessage());
                } else {
                    view.showError(error);
                    loadSteps();
                }
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    /**
     * Puts the steps and inputs that an undo's own data names back as they start
     * (ConditionalUndoMapper's plan under the template step), then sends the undo's actions.
     */
    private void undo(final UndoAction.Undo undo) {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            @Override
            protected void doWork() throws Throwable {
                if (stepState == null) {
                    stepState = StepStateManager.openBlocking(jobId);
                }
                InternalJob job = JobManager.getInstance().findJob(jobId, false, null);
                InternalBaseStep template = job == null ? null : findStep(job.getRootStep(), undo.getTemplateData().getJobBaseStepId());
                ConditionalUndoOutput plan = new ConditionalUndoMapper(stepState).createUndoPlan(undo.getTemplateData(), undo.getUndoRequest(), template);
                for (ConditionalUndoStep step : plan.getUndoSteps()) {
                    await(stepState.markStepHidden(UUID.randomUUID().toString(), step.getJobBaseStepId(), step.isStartHidden(), false, step.isStartHidden()));
                }
                for (ConditionalUndoInput input : plan.getUndoInputs()) {
                    await(stepState.setFieldHidden(input.getFieldId(), input.getFieldClientId(), input.getJobBaseStepId(),
                            UUID.randomUUID().toString(), input.isStartHidden()));
                }
            }

            @Override
            protected void onSuccess() {
                ConditionalActionDispatcher.sendActions(undo.getResetRequest().getJobBaseStepId(), undo.getResetRequest().getActions());
                loadSteps();
            }

            @Override
            protected void onError(Throwable error) {
                view.showError(error);
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    /**
     * The stored value of the field with this client id in a step under the template step.
     */
    private Object fieldValue(InternalBaseStep template, String clientId) {
        InternalBaseStep step = findFieldStep(template, clientId);
        if (step == null) {
            throw new IllegalArgumentException("no field " + clientId);
        }
        // as the conditionals' value map reads it: none for a field or step not applicable
        ExecutionData record = stepState.getRecordForFieldOrStep(step.getChildrenKey(), fieldOf(step, clientId).id, StepState.DATA);
        boolean applicable = record != null && !record.isFieldNotApplicable() && !record.isStepOrGroupNotApplicable();
        return applicable ? ConditionalsHelper.getFieldValueForType(record.getData()) : null;
    }

    /**
     * Writes a reset's or undo's value into the field with this client id under the template step,
     * as the field's own input saves it: a number with a unit as a measurement in a measurement
     * field, none clears it.
     */
    private void writeValue(InternalBaseStep template, String clientId, PreviousValue previous) throws Exception {
        InternalBaseStep step = findFieldStep(template, clientId);
        if (step == null) {
            throw new IllegalArgumentException("no field " + clientId);
        }
        Field2 field = fieldOf(step, clientId);
        String uuid = UUID.randomUUID().toString();
        if (previous.getValue() == null) {
            await(stepState.clearFieldValue(uuid, step.getChildrenKey(), field.id, field.clientId));
        } else if (previous.getUnit() != null && NumberFormats.hasActiveTemplate(field)) {
            MeasurementValue measurement = new MeasurementValue()
                    .setNumber(NumberFormats.parseValue(String.valueOf(previous.getValue())))
                    .setUnit(previous.getUnit());
            await(stepState.saveMeasurementValue(uuid, step.getChildrenKey(), field.id, field.clientId, field.type,
                    measurement, true, false));
        } else {
            await(stepState.saveTextValue(uuid, step.getChildrenKey(), field.id, field.clientId, field.type,
                    String.valueOf(previous.getValue()), true, false));
        }
    }

    /**
     * Saves a dynamic list's choice into the field its params name.
     */
    private void onDynamicListChoice(final DynamicListParams params) {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {
            @Override
            protected void doWork() throws Throwable {
                await(StepStateManager.openBlocking(params.getJobId()).saveDynamicListSelection(
                        UUID.randomUUID().toString(), params, params.getDynamicListOptions()));
            }

            @Override
            protected void onSuccess() {
                loadSteps();
            }

            @Override
            protected void onError(Throwable error) {
                view.showError(error);
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    /**
     * Waits for a save; none is queued when the value is unchanged or could not be saved.
     */
    private static void await(Future saved) throws Exception {
        if (saved != null) {
            saved.get();
        }
    }

    /**
     * The step under this one (itself included) whose definition holds the field with this client
     * id; null when none does.
     */
    private static InternalBaseStep findFieldStep(InternalBaseStep step, String clientId) {
        if (fieldOf(step, clientId) != null) {
            return step;
        }
        List children = step.loadChildren();
        for (Object child : children != null ? children : Collections.emptyList()) {
            InternalBaseStep found = findFieldStep((InternalBaseStep) child, clientId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Field2 fieldOf(InternalBaseStep step, String clientId) {
        Step definition = step.getDefinition();
        if (definition != null && definition.stepFields != null) {
            for (Field2 field : definition.stepFields) {
                if (StringUtils.areEqual(clientId, field.clientId)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static InternalBaseStep findByClientId(InternalBaseStep step, String clientId) {
        if (StringUtils.areEqual(clientId, step.getClientId())) {
            return step;
        }
        List children = step.loadChildren();
        for (Object child : children != null ? children : Collections.emptyList()) {
            InternalBaseStep found = findByClientId((InternalBaseStep) child, clientId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String titleOf(InternalBaseStep step) {
        return step.getNotes(); // the TITLE column (getTitle holds the step id)
    }

    /**
     * The step with the given key in the tree under root; root itself for a null key.
     */
    static InternalBaseStep findStep(InternalBaseStep root, String key) {
        if (root == null || key == null || key.equals(root.getChildrenKey())) {
            return root;
        }
        List children = root.loadChildren();
        if (children == null) {
            return null;
        }
        for (Object child : children) {
            InternalBaseStep found = findStep((InternalBaseStep) child, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
