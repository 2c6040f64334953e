/*
 * Supplies a job's queue steps to the template list and matches them against the filter. The base
 * receives no initial list, so getItems loads the steps from JobManager on every full reload. The
 * filter searches a step's notes, then the text of its first child. selectJob adds the tapped step
 * and delivers the selected set, and collectSelectedValues saves steps by their children key.
 */
package app.documents;

import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;

import java.util.ArrayList;
import java.util.List;

import app.jobs2.JobManager;
import app.jobs2.StepStateManager;
import app.permission.ThemeColors;
import app.step.StepDescriptionElement;
import app.task.TaskExecutor;
import app.util.ProgressTracker;
import app.util2.StringUtils;

public class JobTemplatePresenter extends BaseSelectPresenter {

    private final String jobId;
    private final JobManager jobStore;
    private final StepStateManager itemStore;
    /**
     * ThemeColors instance, used only for the accent color.
     */
    private ThemeColors progressTracker;

    public JobTemplatePresenter(JobTemplatesView v, TaskExecutor colorResolver, String jobId, JobManager jobStore, StepStateManager itemStore, ThemeColors progressTracker) {
        super(v, colorResolver, null, null);
        this.jobId = jobId;
        this.jobStore = jobStore;
        this.itemStore = itemStore;
        this.progressTracker = progressTracker;
    }

    /**
     * Case-insensitive substring test; null or textless values never match.
     */
    private boolean matchesFilter(String filter, String value) {
        return StringUtils.hasText(value) && value.toLowerCase().contains(filter.toLowerCase());
    }

    @Override
    protected ArrayList collectSelectedValues() {
        ArrayList<String> values = new ArrayList<>();

        for (Object o : selectedValues) {
            InternalBaseStep j = (InternalBaseStep) o;
            values.add(j.getChildrenKey());
        }

        return values;
    }

    /**
     * StepStateManager.visitSteps collects the counts into a new tracker over the step's loaded
     * children; each row's progress task calls this.
     */
    ProgressTracker toDisplayItem(InternalBaseStep job) {
        return itemStore.visitSteps(new ProgressTracker(), job.loadChildren());
    }

    /**
     * Returns the 1-based position of the job with the given key, searching from previousIndex on;
     * falls back to 1 when it is not found.
     */
    public int indexOfJob(int previousIndex, String key) {
        for (int i = previousIndex; i < items.size(); i++) {
            InternalBaseStep j = (InternalBaseStep) items.get(i);
            if (j.getChildrenKey().equals(key)) return i + 1;
        }
        return 1;
    }

    /**
     * The description text is checked only when the notes do not match and the first child has a
     * text object.
     */
    protected boolean matchesJob(String filter, InternalBaseStep job) {
        boolean matches = matchesFilter(filter, job.getNotes());
        if (!matches && StringUtils.hasItems(job.getChildren()) && StringUtils.isNotNull(((StepDescriptionElement)job.getChildren().get(0)).getTxt())) {
            matches = matchesFilter(filter, ((StepDescriptionElement)job.getChildren().get(0)).getTxt().getTxt());
        }

        return matches;
    }

    /**
     * The view closes after delivery, so the set normally holds just the step that was tapped.
     */
    public void selectJob(InternalBaseStep job) {
        super.addSelected(job);
        ((JobTemplatesView) view).deliverSelection(selectedValues);
    }

    @Override
    protected int getAccentColor() {
        return progressTracker.secondaryCColor();
    }

    @Override
    public List getItems() {
        // Returns an empty list when the job or its queue is missing, so the list shows no rows.
        InternalJob jobModel = jobStore.getJob(jobId);
        return jobModel != null && jobModel.getQueue() != null ? jobModel.getQueue().getSteps() : new ArrayList<>();
    }

    @Override
    protected boolean matches(String filter, Object item) {
        return matchesJob(filter, (InternalBaseStep) item);
    }

    /**
     * Closes without delivering anything.
     */
    @Override
    void onCancel() {
        super.onCancel();
        ((JobTemplatesView) view).close();
    }
}
