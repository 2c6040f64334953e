package checklist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;

import app.jobs2.JobManager;
import app.jobs2.StepStateManager;
import app.step.Field2;
import app.task.TaskExecutor;
import app.task.TaskRunner;
import app.util2.StringUtils;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Presenter of one level of a job's checklist: the steps under a parent step (the job's root for
 * the top level), in order, with whether each is done. A task is done or undone with a tap; a
 * step group opens its own level. The list can be narrowed by a name filter or a search, and the
 * scroll position survives as SavedState.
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
     * One row of the list.
     */
    public static class StepRow {
        public final InternalBaseStep step;
        public int type;
        public int number;
        public final String title;

        StepRow(InternalBaseStep step, int type, int number, String title) {
            this.step = step;
            this.type = type;
            this.number = number;
            this.title = title;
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
            if (row.type != TYPE_HEADER && row.number >= index) {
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
                if (parentStepId != null && job.getRootStep() != parent) {
                    loaded.add(new StepRow(parent, TYPE_HEADER, 0, titleOf(parent)));
                }
                List children = parent.loadChildren();
                if (children == null) {
                    return;
                }
                List<InternalBaseStep> steps = new ArrayList<>(children);
                Collections.sort(steps, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
                int number = 0;
                for (InternalBaseStep step : steps) {
                    String key = step.getChildrenKey();
                    if (stepState.isStepHidden(key, step.getHidden())) {
                        continue;
                    }
                    String title = titleOf(step);
                    number++;
                    if (filter != null && (title == null
                            || !title.toLowerCase(Locale.getDefault()).contains(filter.toLowerCase(Locale.getDefault())))) {
                        continue;
                    }
                    int type;
                    if (step.getStepImplAction() != null) {
                        type = TYPE_GROUP;
                    } else {
                        type = stepState.isStepComplete(key) ? TYPE_DONE : TYPE_TASK;
                    }
                    loaded.add(new StepRow(step, type, number, title));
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
     * Marks a task done, or not done again, and reloads the list.
     */
    public void toggleTask(StepRow row) {
        if (stepState == null || row.type == TYPE_GROUP || row.type == TYPE_HEADER) {
            return;
        }
        boolean done = row.type == TYPE_DONE;
        String key = row.step.getChildrenKey();
        if (!done && !stepState.isTaskActive(key, true)) {
            stepState.markTaskStarted(UUID.randomUUID().toString(), key, true);
        }
        stepState.markTaskComplete(UUID.randomUUID().toString(), key, !done, false, true);
        loadSteps();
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
