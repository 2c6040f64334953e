/*
 * Lists the steps of one job's queue as templates the user can pick from. newInstance stores the
 * job id, and createPresenter2 uses it to build a JobTemplatePresenter. Each row shows a numbered
 * title, an optional subtitle, and a progress count that a separate task fills in after the row is
 * bound. Tapping a row selects that step, delivers it under the callback id "job_list_callback"
 * and closes the screen; the left button closes without a selection.
 */
package app.documents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalBaseStep;

import java.util.Locale;

import app.jobs2.JobManager;
import app.jobs2.StepStateManager;
import recycler.BaseViewHolder;
import app.permission.ThemeColors;
import app.step.StepDescriptionElement;
import app.task.ThreadPoolTaskExecutor;
import app.task.TaskExecutor;
import app.util.ProgressTracker;
import app.util2.StringUtils;

public class JobNavigationTemplateListFragment extends BaseSelectFragment<JobNavigationTemplateListFragment.TemplateViewHolder, InternalBaseStep, JobTemplatePresenter, JobTemplatesView, String>
        implements JobTemplatesView {

    /**
     * Shared executor from ThreadPoolTaskExecutor; the row holders reach it through getExecutor.
     */
    private TaskExecutor executor = ThreadPoolTaskExecutor.getInstance();

    public static JobNavigationTemplateListFragment newInstance(String id) {

        JobNavigationTemplateListFragment fragment = new JobNavigationTemplateListFragment();
        Bundle args = new Bundle();
        args.putString("arg_job_id", id);
        args.putString("arg_callback_id", "job_list_callback");
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.templates);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.template_list_item_job_navigation, parent, false);
        return new TemplateViewHolder(itemView);
    }

    /**
     * Requires the arguments set by newInstance, since getArguments is dereferenced without a null
     * check.
     */
    @Override
    protected JobTemplatePresenter createPresenter2() {
        String jobId = getArguments().getString("arg_job_id");
        return new JobTemplatePresenter(this, ThreadPoolTaskExecutor.getInstance(), jobId,
                JobManager.getInstance(), StepStateManager.open(jobId), new ThemeColors(getActivity()));
    }

    @Override
    public void showError(Throwable t) {
    }

    @Override
    public void close() {
        super.close();
        app.util2.ViewUtils.hideKeyboard(getActivity().getWindow().getCurrentFocus());
    }

    /**
     * Row for one step; jobNumber remembers the key of the step the holder is currently bound to,
     * so late progress results can be matched to it.
     */
    public class TemplateViewHolder extends BaseViewHolder {

        private final TextView orderNumberView;
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView progressCountView;
        private final ProgressBar progressBar;
        private String jobNumber;

        TemplateViewHolder(View itemView) {
            super(itemView);
            this.orderNumberView = itemView.findViewById(R.id.tv_order_number);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.subtitleView = itemView.findViewById(R.id.tv_subtitle);
            this.progressCountView = itemView.findViewById(R.id.tv_progress_count);
            this.progressBar = itemView.findViewById(R.id.pb_template_list);
        }

        @Override
        public void bind(Object o, int position) {
            bindJob((InternalBaseStep) o, position);
        }

        public void bindJob(InternalBaseStep job, int position) {
            // Set before the progress task starts, so the task's onSuccess compares against the
            // current binding. The order number comes from indexOfJob searching the full items
            // from the adapter position. Example: with items [A, B, C] and a filter that shows
            // only C at position 0, the search starts at 0, finds C at index 2 and shows "3.". A
            // filtered row never sits after its item's index because filtering keeps the item
            // order.
            jobNumber = job.getChildrenKey();

            //set order number:
            orderNumberView.setText(
                    String.format(Locale.getDefault(), "%d.", presenter.indexOfJob(position, job.getChildrenKey()))
            );

            //set title:
            titleView.setText(job.getNotes());

            //set subtitle if present:
            if (StringUtils.hasItems(job.getChildren())
                    && ((StepDescriptionElement)job.getChildren().get(0)).isSetTxt()) {
                // Treats the first child as a StepDescriptionElement. Without children or text the
                // view is hidden, so a recycled row does not keep an old subtitle.
                subtitleView.setText(((StepDescriptionElement)job.getChildren().get(0)).getTxt().getTxt());
                subtitleView.setVisibility(View.VISIBLE);
            } else subtitleView.setVisibility(View.GONE);

            // Selecting delivers at once; there is no confirm step.
            itemView.setOnClickListener(view -> presenter.selectJob(job));

            // Cleared so a recycled row does not show the previous job's progress meanwhile.
            progressCountView.setText("");
            progressBar.setProgress(0);

            // The key is captured for the task, while getJobNumber reads the holder's field when
            // the task completes. Differing keys mean the row now shows another step.
            final String expectedNumber = job.getChildrenKey();
            getExecutor(JobNavigationTemplateListFragment.this).executeTask(new TaskExecutor.MvpTask(JobNavigationTemplateListFragment.this) {

                ProgressTracker tracker;

                // Errors are ignored, and the progress views stay cleared.
                @Override protected void onError(Throwable t) {}

                @Override
                protected void doWork() {
                    // Counts progress over the step's loaded children through the presenter.
                    tracker = presenter.toDisplayItem(job);
                }

                @Override
                protected void onSuccess() {
                    // the holder may have been rebound to another job meanwhile
                    if (expectedNumber.equals(getJobNumber())) {
                        // Example: 2 failed out of 5 pending fills the string resource with "2"
                        // and "5" and sets the bar to 2 of 5.
                        int failedCount = tracker.getFailed();
                        final int itemCount = tracker.getPending();

                        getProgressCountView().setText(getString(R.string.template_progress_string,
                                String.valueOf(failedCount), String.valueOf(itemCount))
                        );

                        getProgressBar().setMax(itemCount);
                        getProgressBar().setProgress(failedCount);
                    }
                }
            }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
        }

        private String getJobNumber() {
            return jobNumber;
        }

        private ProgressBar getProgressBar() {
            return progressBar;
        }

        private TextView getProgressCountView() {
            return progressCountView;
        }
    }

    /**
     * Static accessor for the fragment's executor field, used from the inner holder.
     */
    static TaskExecutor getExecutor(JobNavigationTemplateListFragment fragment) {
        return fragment.executor;
    }

    @Override
    public String getScreenName() {
        return "JobNavigationTemplateListFragment";
    }

    @Override
    public String getTrackScreenName() {
        return "Job_templates";
    }

    /**
     * Adds dividers between rows and labels the left button as close. No right text is set here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        setLeftText(getString(R.string.close_str));
    }
}
