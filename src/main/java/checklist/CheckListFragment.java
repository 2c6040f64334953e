package checklist;

import android.app.Activity;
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

import com.wi.director.R;
import com.wi.director.ui.dashboard.IssueCreateActivity;
import com.wi.director.ui.job.AddStepFragment;
import com.wi.director.ui.job.BaseExecutionActivity;
import com.wi.director.ui.common.DirectorMvpFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import callbacks.HostCallbacks;
import app.checklist.AddTaskGroupFragment;
import app.checklist.DragController;
import app.checklist.FragmentHost;
import app.dialog.ChoiceAdapter;
import app.jobs.JobType;
import app.message.Source;
import app.message.StepPtr;
import app.mapping.RecordMapper;
import app.step.BaseStep;
import app.model.fields.ReferenceFieldItem;
import app.step.Field2;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;
import app.util2.ViewUtils;
import recycler.BaseViewHolder;

/**
 * One level of a job's checklist: the steps under a parent step, numbered, each marked done or
 * not. Tapping a task marks it done or undone; tapping a step group opens its level through the
 * holder. Steps can be added by dragging them in from the add-step tray; TaskDragHandler drives
 * that and reaches the views through the accessors here.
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
     * A picker result for a field of this level; the level reloads with the new value.
     */
    public void onValueChanged(Set selection, Field2 field) {
        ensureJobId();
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
        }
    }

    /**
     * A long press offers the step's checklist actions that this screen carries out.
     */
    private boolean onRowLongClicked(final CheckListPresenter.StepRow row) {
        final List<ChecklistAction> actions = Arrays.asList(ChecklistAction.CREATE_ISSUE, ChecklistAction.COPY_STEP_OR_STEP_GROUP);
        List items = new ArrayList();
        items.add(new ChoiceAdapter.ChoiceItem(getString(R.string.create_issue), R.drawable.ic_issue));
        items.add(new ChoiceAdapter.ChoiceItem(getString(R.string.duplicate), R.drawable.ic_tasklist));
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

        StepHolder(ViewGroup parent) {
            super(R.layout.item_checklist_step, parent);
            stateView = itemView.findViewById(R.id.iv_step_state);
            titleView = itemView.findViewById(R.id.tv_step_title);
            numberView = itemView.findViewById(R.id.tv_step_number);
        }

        @Override
        public void onBind(Object item) {
            final CheckListPresenter.StepRow row = (CheckListPresenter.StepRow) item;
            titleView.setText(row.title);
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
