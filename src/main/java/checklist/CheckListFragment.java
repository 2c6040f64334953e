package checklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.persistence.DirectorContentProvider;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.ui.common.RecordAudioActivity;
import com.wi.director.ui.common.SignatureActivity;
import com.wi.director.ui.dashboard.IssueCreateActivity;
import com.wi.director.ui.inputs.BaseFileInputPresenter;
import com.wi.director.ui.inputs.BaseMultiFilesInputPresenter;
import com.wi.director.ui.inputs.CheckboxInputView;
import com.wi.director.ui.inputs.DateInputView;
import com.wi.director.ui.inputs.DateTimeInputView;
import com.wi.director.ui.inputs.DecimalCommaInput;
import com.wi.director.ui.inputs.DynamicListInputView;
import com.wi.director.ui.inputs.FieldInputValidator;
import com.wi.director.ui.inputs.FileInputView;
import com.wi.director.ui.inputs.InputDelegateListener;
import com.wi.director.ui.inputs.InputView;
import com.wi.director.ui.inputs.IntegrationButton;
import com.wi.director.ui.inputs.LinkInputView;
import com.wi.director.ui.inputs.MeasurementInputView;
import com.wi.director.ui.inputs.MultiFilesInputView;
import com.wi.director.ui.inputs.MultiSelectInputView;
import com.wi.director.ui.inputs.NumberInputView;
import com.wi.director.ui.inputs.SingleSelectInputView;
import com.wi.director.ui.inputs.TextInputView;
import com.wi.director.ui.inputs.TwoOptionInputView;
import com.wi.director.ui.inputs.ValueDisplayView;
import com.wi.director.thrift.v1.field_data.NumberUnit;
import com.wi.director.ui.job.AddFieldActivity;
import com.wi.director.ui.job.AddStepFragment;
import com.wi.director.ui.job.BaseExecutionActivity;
import com.wi.director.ui.common.DirectorMvpFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callbacks.HostCallbacks;
import app.checklist.AddTaskGroupFragment;
import app.checklist.DragController;
import app.checklist.FieldPresenter;
import app.checklist.FragmentHost;
import app.dialog.ChoiceAdapter;
import app.dialog.ChoiceDialog;
import app.director.database.FileEntry;
import app.documents.MultiSelectFragment;
import app.documents.SingleSelectFragment;
import app.integration.IntegrationManager;
import app.jobs.JobType;
import app.jobs2.DocumentsManagerImpl;
import app.jobs2.StepStateManager;
import app.jobs2.TeamManager;
import app.mapping.NumberFormats;
import app.net.NetworkManager;
import app.model.FieldType;
import app.model.MeasurementValue;
import app.model.NumberConstraints;
import app.model.fields.DataFieldItem;
import app.message.Source;
import app.message.StepPtr;
import app.mapping.RecordMapper;
import app.step.BaseStep;
import app.model.fields.ReferenceFieldItem;
import app.step.Field2;
import app.task.ThreadPoolTaskExecutor;
import app.util2.FileUtils2;
import app.util2.StringUtils;
import app.util2.ToastUtils;
import app.util2.ViewUtils;
import endpoints.DefaultEndpointProvider;
import recycler.BaseViewHolder;

/**
 * One level of a job's checklist: the steps under a parent step, numbered, each marked done or
 * not, and under each task its fields, each with the input view for its type. Tapping a task
 * marks it done or undone; tapping a step group opens its level through the holder; a long press
 * offers a step's or a field's actions. Photos, signatures, videos, audio clips and files are
 * taken as capture() says. Steps can be added by dragging them in from the add-step tray;
 * TaskDragHandler drives that and reaches the views through the accessors here.
 */
public class CheckListFragment extends DirectorMvpFragment<CheckListPresenter.StepsView, CheckListPresenter>
        implements CheckListPresenter.StepsView {

    /** Where a task view of the add-step flow lives. */
    public enum TaskType {
        TASK_IN_TRAY,
        TASK_DROPPED
    }

    /** States of the add-step flow, as DragController handles them. */
    public enum AddStepState {
        NONE,
        START_ADD_STEP,
        IN_TRAY,
        RESTART_DRAG,
        SAVE_ADD_STEP,
        CANCEL_ADD_STEP
    }

    private static final String ARG_PARENT = "extra_parent_job_base_step_id";
    private static final String ARG_JOB = "extra_job_id";
    private static final String ARG_TARGET_STEP = "extra_target_job_base_step_id";
    private static final String ARG_TARGET_FIELD = "extra_target_field_id";
    private static final String ARG_TEAM = "extra_team_id";
    private static final String ARG_STATE = "extra_saved_state";
    private static final int REQUEST_FIELD_PHOTO = 4101;
    private static final int REQUEST_FIELD_SIGNATURE = 4102;
    private static final int REQUEST_FIELD_MEDIA = 4103;
    private static final int REQUEST_FIELD_FILE = 4104;

    private RecyclerView stepList;
    private StepAdapter stepAdapter;
    private View stepAddTray;
    private ViewGroup stepAddContainer;
    private ViewGroup templatePlaceholder;
    private TextView stepTitle;
    private TextView emptyView;
    private TaskDragHandler dragHandler;
    private DragController dragController;
    private HostCallbacks taskSource;
    private boolean addStepMode;
    private String targetStepId;
    /** The field row a document is being taken for, and the file it is taken to. */
    private CheckListPresenter.StepRow capturing;
    private File captureFile;
    /** The field row a list picker is open for. */
    private CheckListPresenter.StepRow picking;
    /** The unit picked for a measurement row (by its step's key and field), kept until its number is saved with it. */
    private final Map<String, NumberUnit> pickedUnits = new HashMap<>();
    /**
     * An Integration field's row is bound again when its field's state changes, as when a sync
     * reads back its response (the button's own listener takes only changes made on the device).
     */
    private final StepStateManager.StepListener integrationChanged = (stepJobId, fieldJobId, clientId) -> {
        List<CheckListPresenter.StepRow> rows = checklist().getRows();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).type == 112 && rows.get(i).field.getField().id.equals(fieldJobId)
                    && rows.get(i).step.getChildrenKey().equals(stepJobId)) {
                stepAdapter.notifyItemChanged(i);
            }
        }
    };
    private WeakReference integrationListening;

    public static CheckListFragment newInstance(String parentStepId, String jobId, String targetStepId,
                                                String targetFieldId, String teamId,
                                                CheckListPresenter.SavedState savedState) {
        CheckListFragment fragment = new CheckListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARENT, parentStepId);
        args.putString(ARG_JOB, jobId);
        args.putString(ARG_TARGET_STEP, targetStepId);
        args.putString(ARG_TARGET_FIELD, targetFieldId);
        args.putString(ARG_TEAM, teamId);
        args.putSerializable(ARG_STATE, savedState);
        fragment.setArguments(args);
        return fragment;
    }

    //region Accessors for TaskDragHandler

    static int dragSlopOf(CheckListFragment f) {
        return ViewConfiguration.get(f.getContext()).getScaledTouchSlop();
    }

    static RecyclerView.Adapter stepAdapterOf(CheckListFragment f) {
        return f.stepAdapter;
    }

    static RecyclerView stepListOf(CheckListFragment f) {
        return f.stepList;
    }

    static DragController dragControllerOf(CheckListFragment f) {
        return f.dragController;
    }

    static View stepAddTrayOf(CheckListFragment f) {
        return f.stepAddTray;
    }

    static ViewGroup stepAddContainerOf(CheckListFragment f) {
        return f.stepAddContainer;
    }

    static int trayHeightOffsetOf(CheckListFragment f) {
        return f.stepAddTray != null ? f.stepAddTray.getHeight() / 4 : 0;
    }

    static Activity executionHostOf(CheckListFragment f) {
        return f.getActivity();
    }

    static ViewGroup templatePlaceholderOf(CheckListFragment f) {
        return f.templatePlaceholder;
    }

    static TextView stepTitleOf(CheckListFragment f) {
        return f.stepTitle;
    }

    //endregion

    @Override
    public String getScreenName() {
        return "CheckListFragment";
    }

    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    @Override
    protected CheckListPresenter createPresenter2() {
        Bundle args = getArguments();
        return new CheckListPresenter(this, ThreadPoolTaskExecutor.getInstance(), args.getString(ARG_JOB),
                args.getString(ARG_PARENT), (CheckListPresenter.SavedState) args.getSerializable(ARG_STATE));
    }

    private CheckListPresenter checklist() {
        return (CheckListPresenter) presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        trackCreateView();
        View root = inflater.inflate(R.layout.fragment_checklist, container, false);
        stepList = root.findViewById(R.id.rv_checklist_steps);
        stepAddTray = root.findViewById(R.id.fl_checklist_add_tray);
        stepAddContainer = root.findViewById(R.id.ll_checklist_add_container);
        templatePlaceholder = root.findViewById(R.id.fl_checklist_template_placeholder);
        stepTitle = root.findViewById(R.id.tv_checklist_add_title);
        emptyView = root.findViewById(R.id.tv_checklist_empty);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        stepList.setLayoutManager(layoutManager);
        stepAdapter = new StepAdapter();
        stepList.setAdapter(stepAdapter);
        stepList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (presenter != null) {
                    checklist().setScrollPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        });

        dragHandler = new TaskDragHandler(this);
        dragController = new DragController(dragHandler);
        targetStepId = getArguments().getString(ARG_TARGET_STEP);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        checklist().loadSteps();
        checklist().listenToConditionals(true);
    }

    @Override
    public void onPause() {
        checklist().listenToConditionals(false);
        super.onPause();
    }

    public void setTaskSource(HostCallbacks source) {
        this.taskSource = source;
    }

    /**
     * Whether this fragment shows the same level as the given request.
     */
    public boolean isSameRequest(String parentStepId, String jobId, String targetStepId, String targetFieldId,
                                 String teamId, CheckListPresenter.SavedState savedState) {
        Bundle args = getArguments();
        return args != null
                && StringUtils.areEqual(parentStepId, args.getString(ARG_PARENT))
                && StringUtils.areEqual(jobId, args.getString(ARG_JOB))
                && StringUtils.areEqual(targetStepId, args.getString(ARG_TARGET_STEP))
                && StringUtils.areEqual(targetFieldId, args.getString(ARG_TARGET_FIELD))
                && StringUtils.areEqual(teamId, args.getString(ARG_TEAM))
                && StringUtils.areEqual(savedState, args.getSerializable(ARG_STATE));
    }

    /**
     * Reloads when the job has changed under the screen.
     */
    public void ensureJobId() {
        if (isAlive()) {
            checklist().loadSteps();
        }
    }

    public void reloadSteps() {
        ensureJobId();
    }

    public void onRefreshSteps() {
        ensureJobId();
    }

    public void refreshIfResumed() {
        if (isResumed()) {
            ensureJobId();
        }
    }

    /**
     * A list picker's choice for a field of this level is saved, and the level reloads with it.
     */
    public void onValueChanged(Set selection, Field2 field) {
        if (picking != null && picking.field.getField().id.equals(field.id)) {
            checklist().saveFieldValue(picking, selection, true);
        }
        picking = null;
    }

    public void setSearchQuery(String query) {
        if (isAlive()) {
            checklist().setFilter(query);
        }
    }

    public void setNameFilter(String name) {
        setSearchQuery(name);
    }

    public void applyFilter(String filter) {
        setSearchQuery(filter);
    }

    public boolean isAddStepMode() {
        return addStepMode;
    }

    /**
     * Starts adding the given step or template by dragging it from the tray.
     */
    public void startAddStep(ReferenceFieldItem item) {
        addStepMode = true;
        dragController.handleState(AddStepState.START_ADD_STEP, item);
    }

    public void cancelAddStep() {
        if (addStepMode) {
            dragController.handleState(AddStepState.CANCEL_ADD_STEP);
            addStepMode = false;
        }
    }

    public void hideKeyboard() {
        ViewUtils.hideKeyboard(getView());
    }

    //region StepsView

    @Override
    public void showSteps(List rows) {
        if (!isAlive()) {
            return;
        }
        stepAdapter.notifyDataSetChanged();
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        if (targetStepId != null) {
            for (int i = 0; i < rows.size(); i++) {
                CheckListPresenter.StepRow row = (CheckListPresenter.StepRow) rows.get(i);
                if (targetStepId.equals(row.step.getChildrenKey())) {
                    stepList.scrollToPosition(i);
                    break;
                }
            }
            targetStepId = null;
        }
    }

    @Override
    public void showError(Throwable error) {
        showThrowableErrorDialog(error);
    }

    @Override
    public void scrollToTop() {
        stepList.smoothScrollToPosition(0);
    }

    @Override
    public void refreshRow(int position) {
        stepAdapter.notifyItemChanged(position);
    }

    @Override
    public void showMissingValue(String field) {
        ToastUtils.showToast(getString(R.string.error_missing_field_value, field));
    }

    //endregion

    /**
     * A step's checklist action. CREATE_ISSUE opens the issue screen with the job and step as the
     * issue's source, which the new issue keeps (IssueCreationPresenter reads extra_src_ptr).
     */
    void onStepAction(ChecklistAction action, CheckListPresenter.StepRow row) {
        if (action == ChecklistAction.CREATE_ISSUE) {
            StepPtr step = new StepPtr().setStepId(row.step.getChildrenKey()).setTitle(row.title);
            Source source = new Source().setJobId(checklist().getJobId()).setType(JobType.Normal.getValue()).setStepPointer(step);
            startActivity(new Intent(getActivity(), IssueCreateActivity.class)
                    .putExtra(ARG_TEAM, getArguments().getString(ARG_TEAM)).putExtra("extra_src_ptr", source));
        } else if (action == ChecklistAction.COPY_STEP_OR_STEP_GROUP && taskSource instanceof FragmentHost) {
            // The copy opens in the step editor (a group in the group editor), which adds it to the job.
            BaseStep copy = RecordMapper.fromApp().mapRecord(row.step);
            boolean issue = ((BaseExecutionActivity) getActivity()).isIssue();
            ((FragmentHost) taskSource).showFragment(row.step.hasActiveImpl() ? AddTaskGroupFragment.newInstance(copy, false)
                    : AddStepFragment.newInstance(copy, issue ? JobType.Issue : JobType.Normal, true), false);
        } else if (action == ChecklistAction.MARK_STEP_NA || action == ChecklistAction.UNMARK_STEP_NA) {
            checklist().markStepNotApplicable(row, action == ChecklistAction.MARK_STEP_NA);
        } else if (action == ChecklistAction.MARK_FIELD_NA || action == ChecklistAction.UNMARK_FIELD_NA) {
            checklist().markFieldNotApplicable(row, action == ChecklistAction.MARK_FIELD_NA);
        }
    }

    /**
     * A long press offers the step's checklist actions that this screen carries out: a task's
     * also marks it N/A, or takes that back; a field's row offers only that for the field.
     */
    private boolean onRowLongClicked(final CheckListPresenter.StepRow row) {
        final List<ChecklistAction> actions = new ArrayList<>();
        List items = new ArrayList();
        if (row.field == null) {
            actions.addAll(Arrays.asList(ChecklistAction.CREATE_ISSUE, ChecklistAction.COPY_STEP_OR_STEP_GROUP));
            items.add(new ChoiceAdapter.ChoiceItem(getString(R.string.create_issue), R.drawable.ic_issue));
            items.add(new ChoiceAdapter.ChoiceItem(getString(R.string.duplicate), R.drawable.ic_tasklist));
        }
        if (row.type != CheckListPresenter.TYPE_GROUP && row.type != CheckListPresenter.TYPE_HEADER) {
            boolean notApplicable = row.field == null ? row.notApplicable : row.field.isDirty();
            actions.add(row.field == null ? (notApplicable ? ChecklistAction.UNMARK_STEP_NA : ChecklistAction.MARK_STEP_NA)
                    : (notApplicable ? ChecklistAction.UNMARK_FIELD_NA : ChecklistAction.MARK_FIELD_NA));
            items.add(new ChoiceAdapter.ChoiceItem(getString(notApplicable ? R.string.unmark_na : R.string.mark_na), 0));
        }
        ((BaseExecutionActivity) getActivity()).showChoiceDialog(new ChoiceAdapter(items) {
            @Override
            public void onItemSelected(int position) {
                onStepAction(actions.get(position), row);
            }
        });
        return true;
    }

    private void onRowClicked(CheckListPresenter.StepRow row) {
        if (row.type == CheckListPresenter.TYPE_GROUP && taskSource != null) {
            taskSource.showChecklistWithDefaults(row.step.getChildrenKey(), null, null, true);
        } else {
            checklist().toggleTask(row);
        }
    }

    private class StepAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public int getItemCount() {
            return presenter == null ? 0 : checklist().getRows().size();
        }

        @Override
        public int getItemViewType(int position) {
            return checklist().getRows().get(position).type;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 21 || viewType == 22) {
                return new TrayTaskHolder(parent);
            }
            if (viewType >= 100) {
                return new FieldHolder(parent, viewType);
            }
            return new StepHolder(parent);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(checklist().getRows().get(position), position);
        }
    }

    private class StepHolder extends BaseViewHolder {
        private final ImageView stateView;
        private final TextView titleView;
        private final TextView numberView;
        private final TextView notApplicableView;

        StepHolder(ViewGroup parent) {
            super(R.layout.item_checklist_step, parent);
            stateView = itemView.findViewById(R.id.iv_step_state);
            titleView = itemView.findViewById(R.id.tv_step_title);
            numberView = itemView.findViewById(R.id.tv_step_number);
            notApplicableView = itemView.findViewById(R.id.tv_step_na);
        }

        @Override
        public void onBind(Object item) {
            final CheckListPresenter.StepRow row = (CheckListPresenter.StepRow) item;
            titleView.setText(row.title);
            notApplicableView.setVisibility(row.notApplicable ? View.VISIBLE : View.GONE);
            numberView.setText(row.type == CheckListPresenter.TYPE_HEADER ? "" : String.valueOf(row.number));
            switch (row.type) {
                case CheckListPresenter.TYPE_DONE:
                    stateView.setImageResource(R.drawable.ic_circle_checkmark);
                    break;
                case CheckListPresenter.TYPE_GROUP:
                    stateView.setImageResource(R.drawable.ic_tasklist);
                    break;
                case CheckListPresenter.TYPE_HEADER:
                    stateView.setImageResource(R.drawable.ic_clipboard_task);
                    break;
                default:
                    stateView.setImageResource(R.drawable.ic_dot_grey);
                    break;
            }
            itemView.setOnClickListener(row.type == CheckListPresenter.TYPE_HEADER ? null : v -> onRowClicked(row));
            itemView.setOnLongClickListener(v -> onRowLongClicked(row));
        }
    }

    /**
     * A field's input view by its row type (DataFieldItem.getType).
     */
    private static View inputFor(Context context, int type) {
        switch (type) {
            case 100:
                return new TextInputView(context);
            case 102:
                return new SingleSelectInputView(context, null);
            case 103:
                return new MultiSelectInputView(context, null);
            case 104:
                return new LinkInputView(context, null);
            case 105:
                return new DateInputView(context, null);
            case 106:
                return new DateTimeInputView(context, null);
            case 107:
                return new ValueDisplayView(context, null);
            case 108:
                return new NumberInputView(context);
            case 109:
            case 115:
                return new TwoOptionInputView(context);
            case 110:
                return new CheckboxInputView(context, null);
            case 111:
                return new MeasurementInputView(context, null);
            case 112:
                return new IntegrationButton(context, null);
            case 114:
                return new MultiFilesInputView(context);
            case 117:
                return new DynamicListInputView(context, null);
            default: // 101 and 116: a signature, file, audio clip or video
                return new FileInputView(context, null);
        }
    }

    /** The key of a measurement row's picked unit: its step's key and its field. */
    private static String unitKey(CheckListPresenter.StepRow row) {
        return row.step.getChildrenKey() + "/" + row.field.getField().id;
    }

    /**
     * The stored value of a field row in the form its input takes: a number, a measurement, Yes
     * or No (a two-option list's side), the chosen options, a time in seconds, the documents of
     * the keys a file or photo field keeps, or the text.
     */
    private static Object inputValueOf(CheckListPresenter.StepRow row) {
        ExecutionData stored = row.field.getStorage();
        app.model.ExecutionData data = stored == null ? null : stored.getData();
        if (data == null || data.getFieldValue() == null) {
            return row.type == 110 || row.type == 103 ? new HashSet() : row.type == 114 ? new ArrayList() : null;
        }
        switch (row.type) {
            case 108:
                return data.isNumberValue() ? NumberFormats.toBigDecimal(data.getNumberValue()) : null;
            case 111:
                return data.isMeasurementValue() ? new MeasurementValue(data.getMeasurementValue())
                        : data.isNumberValue() ? new MeasurementValue().setNumber(data.getNumberValue()) : null;
            case 115:
                return data.getBooleanValue() ? TwoOptionInputView.OptionSide.LEFT : TwoOptionInputView.OptionSide.RIGHT;
            case 109:
                int side = optionsOf(row.field.getField()).indexOf(data.getFieldValue());
                return side < 0 ? null : TwoOptionInputView.OptionSide.values()[side];
            case 103:
            case 110:
                return data.isListValue() ? new HashSet(data.getListValue().getValues()) : new HashSet(Arrays.asList(data.getFieldValue()));
            case 105:
            case 106:
                return data.getDateTimeValue();
            case 101:
            case 116:
                return documentOf(data.getFieldValue().toString());
            case 114:
                List documents = new ArrayList();
                for (String key : data.isPhotoValue() ? data.getPhotoValue().getValues() : new ArrayList<String>()) {
                    FileEntry document = documentOf(key);
                    if (document != null) {
                        documents.add(document);
                    }
                }
                return documents;
            default:
                return data.getFieldValue().toString();
        }
    }

    private static List optionsOf(Field2 field) {
        return field.getFieldData() != null && field.getFieldData().hasListOptions()
                ? field.getFieldData().getListOptions().getOptions() : new ArrayList();
    }

    /**
     * The job's document a field keeps the key of: its local id, or the server's id once uploaded.
     */
    private static FileEntry documentOf(String key) {
        FileEntry document = DocumentsManagerImpl.getInstance().getStepById(key);
        return document != null ? document : DocumentsManagerImpl.getInstance().getLatestStep(key);
    }

    /**
     * Takes a photo (the camera, as the chat takes one), a signature (SignatureActivity), a video
     * (the camera, as the chat records one), an audio clip (RecordAudioActivity, as the chat's) or
     * a PDF (the picker, asked for what a File field holds) for a field, into a new file of the document store.
     */
    private void capture(CheckListPresenter.StepRow row) {
        String name = DefaultEndpointProvider.getInstance().generateFileName();
        capturing = row;
        captureFile = new File(DefaultEndpointProvider.getInstance().getFilePath(name));
        if (row.field.getField().type == FieldType.Signature) {
            startActivityForResult(new Intent(getActivity(), SignatureActivity.class)
                    .putExtra(SignatureActivity.OUTPUT_PATH_KEY, captureFile.getAbsolutePath())
                    .putExtra(SignatureActivity.TITLE_KEY, row.title), REQUEST_FIELD_SIGNATURE);
        } else if (row.field.getField().type == FieldType.Photo) {
            DirectorContentProvider.registerFile(name, captureFile.getAbsolutePath(), "w");
            ((BaseExecutionActivity) getActivity()).requestMediaCapture(DirectorContentProvider.buildUri(name), false,
                    intent -> startActivityForResult((Intent) intent, REQUEST_FIELD_PHOTO));
        } else if (row.field.getField().type == FieldType.Video) {
            ((BaseExecutionActivity) getActivity()).captureMedia(captureFile, false, 180,
                    intent -> startActivityForResult(intent, REQUEST_FIELD_MEDIA));
        } else if (row.field.getField().type == FieldType.Audio) {
            ((BaseExecutionActivity) getActivity()).requestRecordPermission(() -> startActivityForResult(new Intent(getActivity(),
                    RecordAudioActivity.class).putExtra(RecordAudioActivity.AUDIO_PATH_KEY, captureFile.getAbsolutePath()), REQUEST_FIELD_MEDIA));
        } else if (row.field.getField().type == FieldType.File) {
            startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf")
                    .addCategory(Intent.CATEGORY_OPENABLE), getString(R.string.attach_document)), REQUEST_FIELD_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_FIELD_PHOTO || requestCode == REQUEST_FIELD_SIGNATURE || requestCode == REQUEST_FIELD_MEDIA
                || requestCode == REQUEST_FIELD_FILE) && capturing != null) {
            if (requestCode == REQUEST_FIELD_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                FileUtils2.copyUriToFile(getContext(), data.getData(), captureFile.getAbsolutePath());
            }
            if (resultCode == Activity.RESULT_OK && captureFile.exists()) {
                checklist().addFieldDocument(capturing, captureFile);
            }
            capturing = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A field row: the input view for the field's type with its title (a star when required), its
     * stored value, and its state as DefaultInputStateHelper shows it: 1 locked (the step done or
     * N/A), 2 N/A (the field). Its binding saves what is entered.
     */
    private class FieldHolder extends BaseViewHolder {
        private final InputView input;
        private final FieldRowBinding binding = new FieldRowBinding();

        FieldHolder(ViewGroup parent, int type) {
            super(inputFor(parent.getContext(), type));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            input = (InputView) itemView;
            binding.input = input;
            input.setInputDelegate(binding);
            if (input instanceof FileInputView) {
                ((FileInputView) input).bind(binding, DefaultEndpointProvider.getInstance(),
                        DirectorApp.getInstance2().getSignalingService().getJobSync(checklist().getJobId()));
            } else if (input instanceof MultiFilesInputView) {
                ((MultiFilesInputView) input).bindPresenter(binding, DefaultEndpointProvider.getInstance(),
                        DirectorApp.getInstance2().getSignalingService().getJobSync(checklist().getJobId()), getArguments().getString(ARG_TEAM));
            } else if (input instanceof IntegrationButton) {
                // the notify goes out for the team; the button's step id is the form step's, set per row
                ((IntegrationButton) input).bindData(IntegrationManager.getInstance(), getArguments().getString(ARG_TEAM),
                        ThreadPoolTaskExecutor.getInstance(), NetworkManager.getInstance(),
                        DirectorApp.getInstance2().getSignalingService().getJobSync(checklist().getJobId()),
                        checklist().getStepState(), DatabaseManager.getInstance().getSession());
                if (integrationListening == null) {
                    integrationListening = checklist().getStepState().addListener(integrationChanged);
                }
            }
        }

        @Override
        public void onBind(Object item) {
            CheckListPresenter.StepRow row = (CheckListPresenter.StepRow) item;
            Field2 field = row.field.getField();
            binding.row = row;
            binding.setField(row.field);
            if (input instanceof DecimalCommaInput) {
                ((DecimalCommaInput) input).setTitleWithRange(row.title,
                        field.getFieldData() != null ? field.getFieldData().getNumberConstraints() : null, field.isIsRequired());
            } else {
                input.setTitle(FieldPresenter.buildRequiredLabel(row.title, field.isIsRequired()));
            }
            if (input instanceof TwoOptionInputView) {
                List options = optionsOf(field);
                ((TwoOptionInputView) input).setLeftText(row.type == 115 ? getString(R.string.yes) : (String) options.get(0));
                ((TwoOptionInputView) input).setRightText(row.type == 115 ? getString(R.string.no) : (String) options.get(1));
            } else if (input instanceof CheckboxInputView) {
                Set chosen = (Set) inputValueOf(row);
                ((CheckboxInputView) input).setSingleSelect(field.type == FieldType.List);
                ((CheckboxInputView) input).clearItems();
                for (Object option : optionsOf(field)) {
                    ((CheckboxInputView) input).addItem((String) option, chosen.contains(option));
                }
            } else if (input instanceof FileInputView) {
                ((FileInputView) input).setFieldType(field.type);
            } else if (input instanceof MultiFilesInputView) {
                ((MultiFilesInputView) input).setFieldType(field.type);
            }
            if (input instanceof IntegrationButton) {
                ((IntegrationButton) input).setStepId(row.step.getTitle());
                input.setValue(new app.notification2.Source(checklist().getJobId(), row.step.getChildrenKey(), field.id, field.clientId));
            } else if (!(input instanceof DynamicListInputView)) {
                input.setValue(inputValueOf(row));
            }
            // a measurement of a team unit carries that unit
            NumberConstraints numbers = input instanceof MeasurementInputView ? field.getFieldData().getNumberConstraints() : null;
            if (numbers != null && numbers.isSetNumberUnitConstraint() && numbers.getNumberUnitConstraint().isSetUnitId()) {
                ((MeasurementInputView) input).setNumberUnit(TeamManager.getInstance().getNumberUnit(numbers.getNumberUnitConstraint().getUnitId()));
            } else if (numbers != null && pickedUnits.containsKey(unitKey(row))
                    && !(input.getValue() instanceof MeasurementValue && ((MeasurementValue) input.getValue()).hasUnit())) { // one of a category, the unit picked on it
                ((MeasurementInputView) input).setNumberUnit(pickedUnits.get(unitKey(row)));
            }
            if (numbers != null) { // the unit in a measurement's title is its value's, so the title follows the value
                ((DecimalCommaInput) input).setTitleWithRange(row.title, numbers, field.isIsRequired());
            }
            input.setState((row.field.isLocked() ? 1 : 0) | (row.field.isDirty() ? 2 : 0));
            binding.validate(input.getValue());
        }
    }

    /**
     * The field row's delegate for its input: a change is checked by FieldInputValidator (its
     * problems show on the input) and saved; a long press offers the field's actions; a file
     * input's (a photo, signature, file, audio clip or video) choose takes one.
     */
    private class FieldRowBinding implements FieldBinding, InputDelegateListener,
            BaseFileInputPresenter.FileInputCallback, BaseMultiFilesInputPresenter.MultiFilesCallback {
        InputView input;
        CheckListPresenter.StepRow row;
        private DataFieldItem field;

        @Override
        public FieldInputValidator.ValidationCallback getValidator() {
            final DataFieldItem validated = field;
            return problems -> {
                if (validated == field) {
                    field.setItems(problems);
                    input.setProblems(problems);
                }
            };
        }

        @Override
        public void setField(DataFieldItem field) {
            this.field = field;
        }

        /** A bound row whose field is neither locked (its step done or N/A) nor N/A takes edits. */
        private boolean editable() {
            return row != null && !field.isLocked() && !field.isDirty();
        }

        /**
         * Also FileInputView.bind's hand-over of the input view, before any row is bound.
         */
        @Override
        public void onValueChanged(Object value) {
            if (!editable()) {
                return;
            }
            Object entered = input.getValue();
            validate(entered);
            checklist().saveFieldValue(row, entered, false);
        }

        /**
         * The field's value as entered or stored is checked: a number against its range, a link.
         */
        void validate(Object value) {
            new FieldInputValidator().validate(new FieldInputValidator.ValidationArgs(field.getField(), value, row.title,
                    null, field.getField().isIsRequired(), field.isLocked(), getContext()), getValidator());
        }

        @Override
        public void onValueSet(Object value) {
            onValueChanged(value);
        }

        @Override
        public void onDismiss() {
            if (row != null) {
                onRowLongClicked(row);
            }
        }

        @Override
        public void onClear() {
            if (editable()) {
                capture(row);
            }
        }

        @Override
        public void onSelect(FileEntry document) {
            if (document == null) {
                onClear();
            } else {
                ((BaseExecutionActivity) getActivity()).openDocument(document);
            }
        }

        @Override
        public void onCleared() {
            onClear();
        }

        @Override
        public void onChanged(List<FileEntry> documents) {
            if (documents != null && !documents.isEmpty()) {
                ((BaseExecutionActivity) getActivity()).openDocument(documents.get(0));
            }
        }

        /**
         * A tap on a list input opens its picker, whose choice comes back through the holder
         * (onValueChanged(Set, Field2)); a tap on a measurement's unit (its category's, none set)
         * opens the team's units of the category, and the pick goes to the input, is saved with the
         * row's number when it holds one, and is kept for the row's rebinding.
         */
        @Override
        public void onStateChanged(int state) {
            if (editable() && row.type == 111) {
                final List<NumberUnit> units = TeamManager.getInstance().getUnitsForTeam(
                        field.getField().getFieldData().getNumberConstraints().getNumberUnitConstraint().getQuantityId());
                final MeasurementInputView measurement = (MeasurementInputView) input;
                final String unitKey = unitKey(row);
                ChoiceDialog.newInstance(getString(R.string.select_measurement_unit), AddFieldActivity.getUnitNames(units), new ChoiceDialog.RemovableChoiceListener() {
                    @Override
                    public void onIndexSelected(int position) {
                        pickedUnits.put(unitKey, units.get(position));
                        measurement.setNumberUnit(units.get(position));
                        if (measurement.isMeasured()) { // saved with the row's number, as a typed change is
                            onValueChanged(measurement.getValue());
                        }
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void remove() {
                    }
                }).show(getChildFragmentManager(), "DIALOG_MEASUREMENT_UNIT");
                return;
            }
            if (!editable() || (row.type != 102 && row.type != 103) || !(taskSource instanceof FragmentHost)) {
                return;
            }
            picking = row;
            ArrayList options = new ArrayList(optionsOf(field.getField()));
            ((FragmentHost) taskSource).showFragment(row.type == 102
                    ? SingleSelectFragment.newInstance((String) input.getValue(), options, field.getField(), row.title)
                    : MultiSelectFragment.newInstance(row.title, options, new ArrayList((Set) input.getValue()), field.getField()), true);
        }

        /**
         * A list input's clear.
         */
        @Override
        public void onReset() {
            if (editable()) {
                checklist().clearFieldValue(row);
            }
        }

        /** FileInputView.bind and MultiFilesInputView.bindPresenter hand over the input view. */
        @Override
        public void onSelected(Object view) {
        }

        @Override
        public boolean isActionEnabled(int action) {
            return false;
        }

        @Override
        public void onDone() {
        }
    }

    /**
     * The task view carried in the add-step tray and dropped into the list.
     */
    private class TrayTaskHolder extends BaseViewHolder {
        private final TextView titleView;

        TrayTaskHolder(ViewGroup parent) {
            super(R.layout.item_checklist_step, parent);
            titleView = itemView.findViewById(R.id.tv_step_title);
            ((ImageView) itemView.findViewById(R.id.iv_step_state)).setImageResource(R.drawable.ic_circle_add);
        }

        @Override
        public void onBind(Object item) {
            if (item instanceof ReferenceFieldItem) {
                titleView.setText(((ReferenceFieldItem) item).getName());
            }
        }
    }
}
