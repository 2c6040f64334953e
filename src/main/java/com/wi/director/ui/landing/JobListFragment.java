/*
 * Shows one filtered list of jobs or issues in a RecyclerView, driven by a presenter that is
 * chosen from the fragment's filter-type argument when it is created. The presenter owns the items
 * and their view types; the inner adapter asks it for each item, builds one of six row holders,
 * and asks it for the next page as binding nears the end. Row taps, long presses, swipe-to-archive
 * on swipe rows, and the delayed start-confirmation dialog all route back into the presenter. The
 * presenter calls back through the view-interface methods to refresh rows, switch between list,
 * placeholder and hidden states, and show dialogs. Event-bus subscriptions follow the resumed and
 * user-visible state.
 */
package com.wi.director.ui.landing;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.views.StateView;

import anim.ProgressAnimation;
import app.director.database.ExecutionRecord;
import app.director.database.JobSummary;
import app.director.database.PriorityRanked;
import app.dialog.ChoiceAdapter;
import app.dialog.NoOpDialogListener;
import app.util2.ViewUtils;
import app.rpc.errors.RemoteError;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import app.jobs2.BaseStepManager;
import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TemplateSyncManager;
import app.jobs2.UserPreferences;
import app.net.NetworkManager;
import recycler.BaseViewHolder;
import app.loader.JobStepsLoader;
import sync.SyncingStateManager;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import ui.AbacManager;
import app.util.JobUtils;
import app.util.NumberUtils;
import app.util.ProgressTracker;
import app.util2.StringUtils;
import app.util.TaskStatusUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class JobListFragment extends DirectorMvpFragment<LoginSwitchView, FilterPresenter> implements
        LoginSwitchView,
        EventSubscriber
{
    /**
     * Counts issue links per job in JobViewHolder's background task. It is assigned in
     * onViewCreated before the adapter is created, so every row binds after it is set.
     */
    private BaseStepManager issueCounter;
    /**
     * Set when a row opens the start dialog so that further opens are ignored;
     * ConfirmStartCallback clears it on confirm, cancel or dismiss.
     */
    private boolean navigating;
    private JobManager jobRepository;
    /**
     * Last progress shown for each job id; a new value animates the bar only when it differs from
     * the cached one.
     */
    private Map<String, ProgressTracker> stepProgressCache = new HashMap<>();
    private JobAdapter adapter;
    private RecyclerView jobList;
    private SwipeRefreshLayout refreshLayout;
    private JobSwipeCallback swipeCallback = new JobSwipeCallback();
    private TextView emptyTitleView;
    private TextView emptyMessageView;
    private ProgressBar loadingBar;
    private FilterType filterType;
    /**
     * Source of the per-job sync state objects; it is set in createPresenter2 together with
     * jobRepository.
     */
    private SyncingStateManager syncEventSource;
    /**
     * Mirrors the latest user-visible hint, so onResume registers listeners only for the page the
     * user sees.
     */
    private boolean userVisible = false;

    /**
     * Static and package-visible so that ConfirmStartCallback can reset the private navigating
     * flag.
     */
    static void setNavigating(JobListFragment fragment, boolean navigating) {
        fragment.navigating = navigating;
    }

    private class JobSwipeCallback extends ItemTouchHelper.Callback {
        /**
         * Open position of the row content. onChildDraw keeps the content's x between this value
         * and 0, so the value is expected to be negative.
         */
        private final float swipeWidth = ViewUtils.dpToPx(BaseApplication.getAppContext(), -100.0F);
        /**
         * Midpoint used by settleSwipe. The int cast truncates toward zero; for example, -201 px
         * gives -100.
         */
        private int halfSwipeWidth = (int) (swipeWidth / 2);

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        /**
         * Runs once the finger lifts: a row left between its two ends snaps to the nearer end.
         * With swipeWidth -200 and a midpoint of -100, content at -60 returns to 0, and content at
         * -140 opens to -200.
         */
        private void settleSwipe(JobAdapter.SwipeJobViewHolder viewHolder) {
            if (viewHolder.mainContent.getX() == 0 || viewHolder.mainContent.getX() == swipeWidth) {
                return; // no need to animate
            }

            if (viewHolder.mainContent.getX() > halfSwipeWidth) {
                viewHolder.animateX(0);
            } else {
                viewHolder.animateX(swipeWidth);
            }
        }

        /**
         * Nothing happens on a completed swipe; removal goes through touchListener's press on the
         * revealed area.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return presenter.getHeaderOffset(); // swipe has to be enabled to receive child draw events
        }

        // Moves only the row content, clamped between the archive offset and its resting position
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            // Only swipe rows have a movable content layer; all other holders return without
            // drawing anything.
            if (!(viewHolder instanceof JobAdapter.SwipeJobViewHolder)) {
                return;
            }

            JobAdapter.SwipeJobViewHolder holder = (JobAdapter.SwipeJobViewHolder)viewHolder;

            // After release, RecyclerView keeps calling with isCurrentlyActive false while it
            // recovers, so the row is settled instead of following dX.
            if (!isCurrentlyActive) {
                settleSwipe(holder);
                return;
            }

            // translationX holds the dX from the previous draw call, so each frame moves the
            // content by the change in dX rather than by dX itself.
            float lastX = holder.translationX;
            holder.translationX = dX;

            boolean directionLeft = lastX > dX;
            // When swipeWidth is negative, its half is below any absolute value, so the step is
            // |lastX - dX|. For example, a previous dX of -40 and a new dX of -70 give a left move
            // of 30: content at -50 goes to -80, and the clamps below keep it between swipeWidth
            // and 0.
            float x = Math.max(swipeWidth / 2, Math.abs(lastX - dX));
            if (directionLeft)
                x = -1 * x; // reverse the direction

            x = holder.mainContent.getX() + x;

            if (x < swipeWidth)
                x = swipeWidth;

            if (x > 0)
                x = 0;

            // Draws only mainContent at the computed x, leaving the row itself in place; true is
            // passed as the isCurrentlyActive argument.
            getDefaultUIUtil().onDraw(c, recyclerView, holder.mainContent, x, dY, actionState, true);
        }
    }

    /**
     * Row source backed entirely by the presenter: count, item and view type all come from it, so
     * notify calls must follow each presenter change.
     */
    private class JobAdapter extends RecyclerView.Adapter {
        /**
         * Uses the fragment's context at construction; the adapter is built in onViewCreated,
         * while the fragment is attached.
         */
        LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public int getItemViewType(int position) {
            // The type must be one of the values 0 to 5 that onCreateViewHolder handles; any other
            // value makes row creation throw.
            return presenter.getItem(position).getType();
        }
        
        /**
         * Header row showing a section label; a non-header item bound to it leaves the previous
         * text in place.
         */
        private class DateHeaderViewHolder extends BaseViewHolder {
            private TextView dateText;
            DateHeaderViewHolder(final ViewGroup parent) {
                super(inflater.inflate(R.layout.item_date_divider, parent, false));
                dateText = itemView.findViewById(R.id.tv_date);
            }

            @Override
            public void bind(Object item) {
                bindDate((FilterPresenter.FilterItem)item);
            }

            public void bindDate(FilterPresenter.FilterItem item) {
                if (item instanceof FilterPresenter.HeaderItem){
                    FilterPresenter.HeaderItem headerItem = (FilterPresenter.HeaderItem)item;
                    dateText.setText(headerItem.getText());
                }
            }
        }

        /**
         * Full job row: owner label, title, category, step progress, sync state and deviations,
         * plus an issue total counted in the background when the team has issues enabled.
         */
        private class JobViewHolder extends BaseJobViewHolder {
            final TextView issuesText;
            final ImageButton issuesButton;
            private FilterPresenter.JobItem jobItem;
            /**
             * Pending issue count for the current bind; it is cancelled when the holder is
             * rebound, so the older count cannot finish for the wrong row.
             */
            private Future countFuture;
            private final TextView lookupIdText;
            private final TextView categoryText;
            private final TextView deviationText;
            private final ImageButton deviationButton;
            private final TextView titleText;
            private final TextView stepInfoText;
            private final StateView syncStatusView;
            private final ProgressBar progressBar;
            final ImageButton issueIconButton;

            JobViewHolder(final ViewGroup parent) {
                super(inflater.inflate(R.layout.job_list_item, parent, false));

                issuesText = itemView.findViewById(R.id.tv_job_issues);
                issuesButton = itemView.findViewById(R.id.ib_job_issues);
                lookupIdText = itemView.findViewById(R.id.tv_lookup_id);
                categoryText = itemView.findViewById(R.id.tv_job_category);
                deviationText = itemView.findViewById(R.id.tv_job_deviation);
                deviationButton = itemView.findViewById(R.id.ib_job_deviation);
                titleText = itemView.findViewById(R.id.tv_title);
                stepInfoText = itemView.findViewById(R.id.tv_step_info);
                syncStatusView = itemView.findViewById(R.id.sv_job_sync_status);
                progressBar = itemView.findViewById(R.id.pb_job_list);
                issueIconButton = itemView.findViewById(R.id.ib_job_issue_icon);

                // The issues block is hidden once per holder, based on the team setting at
                // creation; bindItem checks the same setting before counting.
                if (!TeamInfoManager.getInstance().isIssuesEnabled(AccountManager.getInstance().getTeamId())) {
                    View issuesLayout = itemView.findViewById(R.id.l_job_issues);
                    issuesLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void bind(Object item) {
                bindItem((FilterPresenter.FilterItem)item);
            }

            public void bindItem(FilterPresenter.FilterItem item) {
                if (!(item instanceof FilterPresenter.JobItem)){
                    return;
                }

                // Kept so that the background count can tell whether the holder still shows the
                // job it counted for.
                this.jobItem = (FilterPresenter.JobItem)item;

                final JobSummary job = jobItem.getJob();

                // A long press offers the duplicate menu; the listener returns true, consuming the
                // press, only when a menu was shown.
                itemView.setOnLongClickListener(v -> JobViewHolder.this.onLongClick(job, v));


                if (TeamInfoManager.getInstance().isIssuesEnabled(AccountManager.getInstance().getTeamId())) {
                    bindIssueCount(job);
                }

                bindIssueIconVisibility(issueIconButton, job.getPriorityFlag());
                bindClickAndDescription(job);

                // The owner name is what shows as the id label. An empty or null name falls back
                // to a placeholder string, and the label is then upper-cased.
                String lookupId = job.getOwnerName();

                if (TextUtils.isEmpty(lookupId)) {
                    lookupId = getString(R.string.no_job_id);
                }

                lookupId = lookupId.toUpperCase();
                lookupIdText.setText(lookupId);
                bindSyncStatus(job, syncStatusView);
                bindStepProgress(job, stepInfoText, progressBar);
                bindTitle(job);
                bindDeviations(job);

                // A failure while setting the category is logged, so one bad record does not stop
                // the rest of the row from binding.
                try {
                    StringUtils.setCategoryText(job.getStatus(), job.getNotes(), categoryText, View.GONE);
                } catch (Exception e) {
                    screenTracker.logException(e);
                }
            }

            /**
             * Shows job.getVersion() as a count. 0 gives the disabled colour with the plural
             * string, 1 gives the singular string, and any other value gives the plural; both
             * non-zero cases use the secondary colour. The same colour tints both the text and the
             * icon.
             */
            private void bindDeviations(JobSummary job) {
                long deviationCount = job.getVersion();
                int textColor;
                if (deviationCount == 0) {
                    textColor = ContextCompat.getColor(getContext(), R.color.pa_disabled_text);
                    deviationText.setText(getString(R.string.deviations_count_abbrev, 0));
                } else {
                    textColor = ContextCompat.getColor(getContext(), R.color.pa_secondary_text);

                    if (deviationCount == 1) {
                        deviationText.setText(getString(R.string.deviation_count_abbrev, deviationCount));
                    } else {
                        deviationText.setText(getString(R.string.deviations_count_abbrev, deviationCount));
                    }
                }

                deviationText.setTextColor(textColor);
                deviationButton.setColorFilter(textColor);
            }

            /**
             * Shows the presenter's cached count at once, then recounts on the USER pool at HIGH
             * priority and updates the cache and the label when done.
             */
            private void bindIssueCount(JobSummary job) {
                updateIssuesLabel(((FilterPresenter) presenter).getFilterCount(job.getId()));

                if (countFuture != null) {
                    countFuture.cancel(true);
                }

                countFuture = ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.MvpTask(JobListFragment.this) {
                    int count;

                    @Override
                    protected void onError(Throwable e) {
                        log.logException(e);
                    }

                    @Override
                    protected void onSuccess() {
                        ((FilterPresenter) presenter).setFilterCount(job.getId(), count);

                        // the holder may have been rebound to another job meanwhile
                        if (jobItem.getJob() != job) {
                            return;
                        }

                        updateIssuesLabel(count);
                    }

                    @Override
                    protected void doWork() {
                        // count is written here and read back in onSuccess, which also stores it
                        // in the presenter's cache even when the row has moved on.
                        count = issueCounter.countIssueLinks(null, job.getId());
                    }
                }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
            }

            /**
             * An empty title hides the view with GONE, so the row shrinks; a recycled holder shows
             * the view again for jobs that have a title.
             */
            private void bindTitle(final JobSummary job) {
                String title = job.getTitle();

                if (TextUtils.isEmpty(title)) {
                    titleText.setVisibility(View.GONE);
                } else {
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(title);
                }
            }

            private boolean onLongClick(JobSummary job, View view) {
                return showDuplicateMenu(job);
            }


            /**
             * The icon shows only when the team has system metadata enabled and the flag is
             * exactly TRUE; a null flag counts as false.
             */
            private void bindIssueIconVisibility(ImageButton button, Boolean priorityFlag) {
                if (TeamInfoManager.getInstance().isSystemMetadataEnabled(AccountManager.getInstance().getTeamId()) && Boolean.TRUE.equals(priorityFlag)) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            }

            /**
             * Builds the action list from the edit permission. With no actions it returns false,
             * so the long press is not consumed. The selected position is not checked because the
             * duplicate action is the only entry.
             */
            private boolean showDuplicateMenu(final JobSummary finalJob) {
                final List<ChoiceAdapter.ChoiceItem> actions = new ArrayList<>();

                if (((FilterPresenter) presenter).canEditJob(finalJob)) {
                    actions.add(new ChoiceAdapter.ChoiceItem(getString(R.string.duplicate), 0));
                }

                if (StringUtils.hasItems(actions)) {
                    // Records the event flag before the sheet appears, whether or not an action is
                    // chosen afterwards.
                    trackingManager.setEventFlag(finalJob.getId(), getTrackScreenName(), JobUtils.isFlagSet(finalJob));
                    showBottomSheet(null, new ChoiceAdapter(actions) {
                        @Override
                        public void onItemSelected(int position) {
                            ((FilterPresenter) presenter).validateJob(finalJob.getId());
                        }
                    });
                    return true;
                }

                return false;
            }

            /**
             * Same colour and singular/plural rule as bindDeviations, applied to the issue button
             * and text; for example, 1 gives the singular string in the secondary colour.
             */
            private void updateIssuesLabel(int count) {
                int color;
                if (count == 0) {
                    color = ContextCompat.getColor(getContext(), R.color.pa_disabled_text);
                    issuesButton.setColorFilter(color);
                    issuesText.setTextColor(color);
                    issuesText.setText(getString(R.string.issues_count_abbrev, count));
                } else {
                    color = ContextCompat.getColor(getContext(), R.color.pa_secondary_text);
                    issuesButton.setColorFilter(color);
                    issuesText.setTextColor(color);

                    if (count == 1) {
                        issuesText.setText(getString(R.string.issue_count_abbrev, count));
                    } else {
                        issuesText.setText(getString(R.string.issues_count_abbrev, count));
                    }
                }
            }
        }

        /**
         * Issue row: id label, title, template name, relative date, sync state and a priority
         * badge coloured by the team's settings.
         */
        private class IssueViewHolder extends BaseJobViewHolder {

            private final TextView issueTitleText;
            private final TextView templateNameText;
            private final TextView priorityText;
            private final TextView timeStampText;
            private final StateView syncStatusView;
            private final TextView issueIdText;

            IssueViewHolder(final ViewGroup parent) {
                super(inflater.inflate(R.layout.issue_list_item, parent, false));

                issueTitleText = itemView.findViewById(R.id.tv_issue_list_title);
                templateNameText = itemView.findViewById(R.id.tv_issue_template_name);
                priorityText = itemView.findViewById(R.id.tv_issue_priority);
                syncStatusView = itemView.findViewById(R.id.sv_job_sync_status);
                timeStampText = itemView.findViewById(R.id.tv_time_stamp);
                issueIdText = itemView.findViewById(R.id.tv_issue_id);
            }

            @Override
            public void bind(Object item) {
                bindItem((FilterPresenter.FilterItem) item);
            }

            public void bindItem(FilterPresenter.FilterItem item) {
                if (!(item instanceof FilterPresenter.JobItem)){
                    return;
                }

                final JobSummary job = ((FilterPresenter.JobItem)item).getJob();
                bindClickAndDescription(job);
                String lookupId = job.getOwnerName();

                if (TextUtils.isEmpty(lookupId)) {
                    lookupId = getString(R.string.no_job_id);
                }

                lookupId = lookupId.toUpperCase();
                issueIdText.setText(lookupId);

                issueTitleText.setText(job.getTitle());
                templateNameText.setText(getTemplateName(job));
                bindJobDate(job, timeStampText);
                bindSyncStatus(job, syncStatusView);
                bindPriority(job, priorityText);
            }

            /**
             * The colour the team's custom colours give this priority (keyed by its title), or
             * null when the team sets none or the value is not a colour.
             */
            private Integer getPriorityColor(PriorityRanked priority) {
                Object code = TeamInfoManager.getInstance().getCustomColors().get(priority.getTitle());
                if (code instanceof String && StringUtils.isNotEmpty((String) code)) {
                    try {
                        return Color.parseColor((String) code);
                    } catch (IllegalArgumentException e) {
                        return null;
                    }
                }
                return null;
            }

            private void bindPriority(final JobSummary job, TextView priorityText) {

                // Starts INVISIBLE rather than GONE, so the badge keeps its space; it becomes
                // visible only when the priority has a parseable team colour.
                priorityText.setVisibility(View.INVISIBLE);

                PriorityRanked priority = job.getPriorityLevel();
                if (priority != null) {
                    Integer color = getPriorityColor(priority);
                    if (color != null) {
                        priorityText.setVisibility(View.VISIBLE);
                        priorityText.setText(priority.getTitle());
                        // The badge background must be a GradientDrawable for this cast to
                        // succeed; its colour is set again on each bind.
                        GradientDrawable drawable = (GradientDrawable) priorityText.getBackground();
                        drawable.setColor(color);
                    }
                }
            }

            private String getTemplateName(final JobSummary job) {
                String name = null;

                // A null job also falls through to the blank template string.
                if (null != job) {
                    name = job.getCategory();

                    if(!TextUtils.isEmpty(name)){
                        return name;
                    }
                }

                // For blank templates or those without a name use the built in blank template name
                return getString(R.string.blank_template);
            }
        }



        /**
         * Static layout with nothing to bind; bindFirstTime ignores the item.
         */
        private class FirstTimeViewHolder extends BaseViewHolder {
            FirstTimeViewHolder(final ViewGroup parent) {
                super(inflater.inflate(R.layout.item_first_time, parent, false));
            }

            @Override
            public void bind(Object item) {
                bindFirstTime((FilterPresenter.FilterItem)item);
            }

            public void bindFirstTime(FilterPresenter.FilterItem item) {
            }
        }

        /**
         * On-demand row; a span change refreshes the reported position, and opening a job goes
         * through the shared navigating guard and the delayed confirmation.
         */
        private class ActivityJobViewHolder extends OnDemandItemHolder {
            public ActivityJobViewHolder(ViewGroup parent) {
                super(parent, getContext(), DirectorApp.getInstance2().getSignalingService());
            }

            @Override
            public void onSpanChanged(int action) {
                // The int received here is used as an adapter position.
                adapter.notifyItemChanged(action);
            }

            @Override
            public void onOpen(String jobName, String jobId) {
                // The first open sets navigating; later opens are ignored until
                // ConfirmStartCallback clears it.
                if(!navigating) {
                    navigating = true;
                    startJobWithDelay(jobName, jobId);
                }
            }

            @Override
            public void showDialog(String title, String message) {
                showAlert(title, message);
            }
        }

        /**
         * Row whose mainContent the swipe callback shifts left to reveal the archive area; opening
         * a job shares the same navigating guard.
         */
        private class SwipeJobViewHolder extends PlannedItemHolder {

            public SwipeJobViewHolder(ViewGroup parent) {
                super(parent);
            }

            @Override
            public void onSpanChanged(int position) {
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onOpen(String jobName, String jobId) {
                if(!navigating) {
                    navigating = true;
                    startJobWithDelay(jobName, jobId);
                }
            }
        }

        /**
         * Shared binding for job and issue rows: click handling, accessibility text, step progress
         * and dates.
         */
        private abstract class BaseJobViewHolder extends BaseViewHolder {
            BaseJobViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Strong reference to the progress listener. The loader receives only a WeakReference,
             * so without this field the listener could be garbage collected and updates would
             * stop; rebinding replaces it.
             */
            JobStepsLoader.StepChangeListener stepListener;

            private void updateStepProgress(String jobId, TextView stepCountText, ProgressBar progressBar, ProgressTracker progress) {
                // Drops updates that arrive after the holder is no longer alive or has been
                // rebound; the text view's tag holds the job id set at the last bind.
                if (!isAlive() || !jobId.equals(stepCountText.getTag(R.id.key_step_count))) {
                    return;
                }

                showStepProgressText(progress, stepCountText);
                // The value cached before this update decides whether to animate, and then the new
                // value replaces it.
                ProgressTracker lastProgress = stepProgressCache.get(jobId);
                animateProgress(progressBar, lastProgress, progress);
                stepProgressCache.put(jobId, progress);
            }

            private void onItemClicked(JobSummary job, View v) {
                getLandingActivity().openJobById(job.getId());
            }

            /**
             * Formats getFailed() as the done count and getPending() as the total, with the
             * percentage taken from NumberUtils.percentOf.
             */
            private void showStepProgressText(ProgressTracker progress, TextView stepCountText) {
                int completedSteps = progress.getFailed();
                int totalSteps = progress.getPending();
                int percent = NumberUtils.percentOf(totalSteps, completedSteps);
                stepCountText.setText(getString(R.string.num_steps_completed_percent, completedSteps, totalSteps, percent));
            }

            /**
             * Animates over 1500 ms only the first time a job is seen or when its value has
             * changed. The bar then uses 100 units per step; for example, 2 of 8 gives progress
             * 200 of max 800.
             */
            private void animateProgress(ProgressBar progressBar, ProgressTracker lastProgress, ProgressTracker progress) {
                if (lastProgress == null || !lastProgress.isSameAs(progress)) {
                    ProgressAnimation blinkAnimation = new ProgressAnimation(progressBar, progress.getPending(), progress.getFailed(), progress.getFailed(), 100);
                    blinkAnimation.setDuration(1500);
                    progressBar.startAnimation(blinkAnimation);
                }

                progressBar.setMax(progress.getPending() * 100);
                progressBar.setProgress(progress.getFailed() * 100);
            }

            /**
             * Three cases, in order: completed jobs show the preview text with an empty bar; jobs
             * with a non-zero getCreatedAt() show the completed text with a full bar; all others
             * load live progress and subscribe to changes.
             */
            protected void bindStepProgress(JobSummary job, TextView stepInfoText, ProgressBar progressBar) {
                if (job.isCompleted()) {
                    stepInfoText.setText(R.string.preview);
                    progressBar.setMax(1);
                    progressBar.setProgress(0);
                    return;
                }

                if(job.getCreatedAt() != 0){
                    stepInfoText.setText(R.string.completed);
                    progressBar.setMax(1);
                    progressBar.setProgress(1);
                    return;
                }

                String jobId = job.getId();
                JobStepsLoader stepLoader = jobRepository.getStepsLoader(jobId);
                ProgressTracker lastProgress = stepProgressCache.get(jobId);
                // The tag is set before the listener is registered, so updateStepProgress can
                // match it against the job id.
                stepInfoText.setTag(R.id.key_step_count, job.getId());
                stepListener = progress -> updateStepProgress(jobId, stepInfoText, progressBar, progress);
                // loadProgress returns the current value at once; later values arrive through
                // stepListener.
                ProgressTracker progress = stepLoader.loadProgress(new WeakReference<>(stepListener));
                stepProgressCache.put(jobId, progress);
                showStepProgressText(progress, stepInfoText);
                animateProgress(progressBar, lastProgress, progress);
            }

            protected void bindJobDate(JobSummary job, TextView timeStampText) {
                // getCreatedAt() is in seconds and is scaled to milliseconds, so 60 becomes 60000.
                // When it is 0, the execution record's start time is used unscaled, and when that
                // is also 0 or missing, the due date, scaled from seconds, is used instead.
                long createdAt = job.getCreatedAt() * 1000L;

                if (createdAt == 0L) {
                    ExecutionRecord executionRecord = jobRepository.getStepsLoader(job.getId()).getExecutionRecord();

                    if (executionRecord != null) {
                        createdAt = executionRecord.getStartedAt();
                    }
                }

                // The time is shown relative to the current time, with a minimum resolution of 0
                // ms.
                timeStampText.setText(DateUtils.getRelativeTimeSpanString(createdAt == 0L ? job.getDueDate() * 1000L : createdAt, System.currentTimeMillis(), 0L, 524288));
            }

            /**
             * A tap opens the job by id through the landing activity. The accessibility text is
             * the owner name after its first dash: "AB-42" gives "42". With no dash, indexOf
             * returns -1 and the whole name is used; a null name becomes empty.
             */
            protected void bindClickAndDescription(final JobSummary job) {
                itemView.setOnClickListener(v -> onItemClicked(job, v));
                String ownerName = job.getOwnerName() != null ? job.getOwnerName() : "";
                int dashIndex = ownerName.indexOf("-");
                itemView.setContentDescription(ownerName.substring(dashIndex + 1));
            }
        }

        /**
         * Maps presenter view types to holders: 0 job, 1 issue, 2 date header, 3 swipe row, 4
         * first-time, 5 on-demand row; any other value throws RemoteError.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            switch (viewType) {
                case 0:
                    holder = new JobViewHolder(parent);
                    break;
                case 1:
                    holder = new IssueViewHolder(parent);
                    break;
                case 2:
                    holder = new DateHeaderViewHolder(parent);
                    break;
                case 3:
                    holder = new SwipeJobViewHolder(parent);
                    break;
                case 4:
                    holder = new FirstTimeViewHolder(parent);
                    break;
                case 5:
                    holder = new ActivityJobViewHolder(parent);
                    break;
                default:
                    throw new RemoteError("Invalid List Item Type");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((BaseViewHolder)holder, position);
        }

        /**
         * Binding any of the last 10 rows asks for the next page. With 50 items, position 41
         * triggers it (9 rows left) and position 40 does not (10 rows left). It fires on every
         * such bind, so loadNextPage may be called several times before a page arrives.
         */
        public void bindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(presenter.getItem(position), position);

            if (getItemCount() - position < 10) {
                presenter.loadNextPage();
            }
        }

        @Override
        public int getItemCount() {
            return presenter.getItemCount();
        }

        /**
         * Gives the status view the sync object that getOrCreateJob returns for this job id.
         */
        protected void bindSyncStatus(final JobSummary job, final StateView statusView) {
            String jobId = job.getId();
            statusView.setSyncEvent(syncEventSource.getOrCreateJob(jobId));
        }
    }

    private void reloadJobs() {
        presenter.loadJobs();
    }

    /**
     * Uses the same 10-row threshold as bindViewHolder, but measured from the last visible row.
     * With no layout manager the position counts as 0, so only lists of fewer than 10 items
     * qualify.
     */
    private boolean isNearListEnd() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) jobList.getLayoutManager();
        int lastPosition = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;
        int count = adapter.getItemCount();
        return (count - lastPosition) < 10;
    }

    /**
     * Shows the dialog with an empty title. Confirm, cancel and dismiss all go to
     * ConfirmStartCallback, which starts the job only on confirm and clears navigating in all
     * three cases.
     */
    private void showStartConfirmation(String jobName, String jobId) {
        showConfirmationDialog(getLandingActivity(), "", getString(R.string.start_job_confirmation, jobName), getString(R.string.start), getString(R.string.cancel_str), new ConfirmStartCallback(this, jobId));
    }

    /**
     * Logs, under this screen's name, whether the service host reports being slow, then starts the
     * refresh.
     */
    private void onRefreshRequested() {
        boolean slow = DirectorApp.getInstance2().getServiceHost().isSlow();
        trackingManager.logState(slow, getTrackScreenName());
        // Refresh goes through the presenter's throttle, while the refresh indicator is switched
        // on immediately.
        presenter.refreshThrottled(true, true);
        refreshLayout.setRefreshing(true);
    }

    /**
     * The five event ids here must match those in unregisterEventListeners and the cases handled
     * in onEvent.
     */
    private void registerEventListeners() {
        EventBus eventBus = EventBus.getInstance();
        eventBus.subscribe(105, this);
        eventBus.subscribe(106, this);
        eventBus.subscribe(6, this);
        eventBus.subscribe(12, this);
        eventBus.subscribe(119, this);
    }

    /**
     * At most one of the placeholder texts or the list is visible, and the loading bar is hidden
     * in every state; an unknown value changes nothing.
     */
    private void setViewState(int state) {
        switch (state) {
            case StateHolder.SHOW_PLACEHOLDER:
                emptyMessageView.setVisibility(View.VISIBLE);
                emptyTitleView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                jobList.setVisibility(View.GONE);
                break;

            case StateHolder.HIDE_ALL:
                emptyMessageView.setVisibility(View.GONE);
                emptyTitleView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                jobList.setVisibility(View.GONE);
                break;

            case StateHolder.SHOW_LIST:
                emptyMessageView.setVisibility(View.GONE);
                emptyTitleView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                jobList.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void unregisterEventListeners() {
        EventBus eventBus = EventBus.getInstance();
        eventBus.unsubscribe(105, this);
        eventBus.unsubscribe(106, this);
        eventBus.unsubscribe(6, this);
        eventBus.unsubscribe(12, this);
        eventBus.unsubscribe(119, this);
    }

    /**
     * Refreshes the single row at the given position.
     */
    @Override
    public void setSelectedPage(int state) {
        adapter.notifyItemChanged(state);
    }

    @Override
    public void showUserName(String name) {
        // Shows the duplicate-job dialog; only confirming it opens the job named by the argument
        // through the presenter.
        getLandingActivity().displayGenericDialog(getString(android.R.string.dialog_alert_title), getString(R.string.duplicate_job_dialog), new NoOpDialogListener() {
            @Override
            public void onConfirm() {
                presenter.openJob(name);
            }
        }, false);
    }

    @Override
    public void showLoginForm() {
        // Information-only dialog with no listener attached.
        getLandingActivity().displayGenericDialog(getString(R.string.duplicate_job_with_datasheet_reference_offline_error_title), getString(R.string.duplicate_job_with_datasheet_reference_error_message), null, false);
    }

    @Override
    public String getUserEmail() {
        // Returns the fixed job_cannot_be_repeated string.
        return getString(R.string.job_cannot_be_repeated);
    }

    @Override
    public void hideLoading() {
        getLandingActivity().hideProgress();
    }

    @Override
    public boolean isSsoEnabled() {
        // True on the filter_on_demand filter, or when the last visible row is within 10 rows of
        // the end.
        FilterPresenter presenter = this.presenter;
        return presenter.getFilterName().equals("filter_on_demand") || isNearListEnd();
    }

    @Override
    public void clearPin() {
        // Rebinds every row, then switches from the placeholder or hidden state to the list.
        adapter.notifyDataSetChanged();
        setViewState(StateHolder.SHOW_LIST);
    }

    @Override
    public void setPinLength(int length) {
        // Notifies the removal of the one row at the given position.
        adapter.notifyItemRemoved(length);
    }

    @Override
    public void showForgotPin() {
        // Network-unavailable error dialog with no listener.
        showErrorDialog(getString(R.string.error), getString(R.string.network_connection_unavailable), null, false);
    }

    @Override
    public void showSwitchUser() {
        getLandingActivity().showSearchProgress();
    }

    /**
     * Values accepted by setViewState.
     */
    private interface StateHolder
    {
        int SHOW_PLACEHOLDER = 0;
        int SHOW_LIST = 1;
        int HIDE_ALL = 2;
    }

    /**
     * Also fills syncEventSource and jobRepository, which rows depend on. Each listed filterType
     * gets its own presenter class; other values, such as NORMAL, fall to the default branch.
     */
    @Override
    protected FilterPresenter createPresenter2() {
        this.syncEventSource = DirectorApp.getInstance2().getSignalingService();
        this.jobRepository = JobManager.getInstance();
        TaskExecutor executor = ThreadPoolTaskExecutor.getInstance();
        FilterManager filterRepository = FilterManager.getInstance();
        UserPreferences userPreferences = UserPreferences.getInstance();
        AccountManager accountManager = AccountManager.getInstance();
        TeamInfoManager teamInfoManager = TeamInfoManager.getInstance();
        AbacManager abacManager = AbacManager.getInstance();
        EventBus eventBus = EventBus.getInstance();
        NetworkManager networkManager = DirectorApp.getInstance2().getServiceHost();

        switch (this.filterType) {
            case ACTIVE:
                return new ActiveFilterPresenter(this, this.jobRepository, executor, filterRepository, this.syncEventSource, userPreferences, accountManager, teamInfoManager, abacManager, eventBus, trackingManager, networkManager);
            case ON_DEMAND:
                return new OnDemandJobsPresenter(this, this.jobRepository, executor, filterRepository, this.syncEventSource, userPreferences, TemplateSyncManager.getInstance(), accountManager, teamInfoManager, abacManager, eventBus);
            case PLANNED:
                return new PlannedFilterPresenter(this, this.jobRepository, executor, filterRepository, this.syncEventSource, userPreferences, accountManager, teamInfoManager, abacManager, eventBus, false);
            case COMPLETE:
                return new CompletedItemsList(this, this.jobRepository, executor, filterRepository, this.syncEventSource, userPreferences, accountManager, teamInfoManager, abacManager, eventBus);
            case PREVIEW:
                return new PreviewFilterPresenter(this, jobRepository, executor, filterRepository, syncEventSource, userPreferences, accountManager, teamInfoManager, abacManager, eventBus);
            default:
                // In the default branch, the job found under the FILTER_ID argument decides the
                // presenter: a planned one gets PlannedFilterPresenter with its last flag true,
                // and anything else gets the generic FilterPresenter.
                String _id = getArguments() != null ? getArguments().getString("FILTER_ID") : null;
                if (TaskStatusUtils.isPlanned(filterRepository.findJobById(_id))) {
                    return new PlannedFilterPresenter(this, this.jobRepository, executor, filterRepository, syncEventSource, userPreferences, accountManager, teamInfoManager, abacManager, eventBus, true);
                }
                return new FilterPresenter(this, this.jobRepository, executor, filterRepository, this.syncEventSource, userPreferences, accountManager, teamInfoManager, abacManager, eventBus);

        }
    }

    /**
     * Waits 300 ms on the calling thread's Looper before showing the dialog; navigating stays set
     * throughout, so opens in between are ignored.
     */
    public void startJobWithDelay(String jobName, String jobId){
        new Handler().postDelayed(() -> showStartConfirmation(jobName, jobId), 300);
    }

    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    @Override
    public void showCounts(int completionCount, int activeCount) {
        // Notifies that a range of rows was removed: the first argument is the start position and
        // the second is the count.
        adapter.notifyItemRangeRemoved(completionCount, activeCount);
    }

    @Override
    public void showEmptyMessage() {
        // Only stops the refresh spinner.
        refreshLayout.setRefreshing(false);
    }

    LandingActivity getLandingActivity() {
        // Casts the host activity, so callers rely on the fragment being attached to a
        // LandingActivity.
        return (LandingActivity) getActivity();
    }

    @Override
    public void setErrorCount(int errorCount) {
        // The int goes to Snackbar.make as a string resource id; nothing is shown when the
        // fragment has no view.
        View view = getView();

        if (view != null) {
            Snackbar.make(view, errorCount, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showError(Throwable error) {
        showThrowableErrorDialog(error);
    }


    @Override
    public void showConfirmation(String teamId, String templateId) {
        // Starts the activity class the presenter chooses, passing the team id and, under
        // clone_job_id, the second id.
        Intent intent = new Intent(getActivity(), presenter.getActivityClass());
        intent.putExtra("extra_team_id", teamId);
        intent.putExtra("clone_job_id", templateId);
        startActivity(intent);
    }

    @Override
    public void onEvent(int eventType, Object data) {
        // Events are ignored while no presenter is set.
        if (presenter == null) {
            return;
        }

        String filterKey;
        switch (eventType) {
            case 6:
                reloadJobs();
                break;
            case 12:
            case 105:
            case 106:
                // Events 12, 105 and 106 update one item: a String is used as the key itself, a
                // JobStepsLoader supplies its job id, and anything else passes null.
                filterKey = null;

                if (data != null) {
                    if (data instanceof String) {
                        filterKey = (String) data;
                    } else if (data instanceof JobStepsLoader) {
                        filterKey = ((JobStepsLoader)data).getJobId();
                    }
                }

                presenter.updateJobItem(filterKey);
                break;
            case 119:
                // Reloads only when the event names this fragment's filter.
                if (data instanceof String && data.equals(presenter.getFilterName())) {
                    presenter.loadJobs();
                }
                break;
        }
    }

    @Override
    public boolean isLoggedIn() {
        return getLandingActivity().isLoggedIn();
    }

    /**
     * Every query, blank or not, goes to the presenter; only non-blank queries are tracked. The
     * label is the filter type's name, or CUSTOM for NORMAL, sent through the user-id call in job
     * mode and the custom-dimension call in issue mode.
     */
    public void onSearchQueryChanged(String query) {
        if (presenter == null) {
            return;
        }

        presenter.applySearchQuery(query);

        if (StringUtils.isBlank(query)) {
            return; // don't track empty queries
        }

        if (!presenter.issueMode) {
            trackingManager.setUserId(filterType != FilterType.NORMAL ? filterType.name() : "CUSTOM", getTrackScreenName());
        } else {
            trackingManager.setCustomDimension(filterType != FilterType.NORMAL ? filterType.name() : "CUSTOM", getTrackScreenName());
        }
    }

    public void reloadList(boolean issuesEnabled, boolean enableFilter) {
        presenter.reloadList(issuesEnabled, enableFilter);
    }

    @Override
    public void showEmail(String cloneTemplateId) {
        getLandingActivity().showTitle(cloneTemplateId);
    }

    @Override
    public void showAlert(String alertTitle, String rawError) {
        // Dialogs are skipped once the fragment is no longer alive.
        if(isAlive()) {
            getLandingActivity().displayGenericDialog(alertTitle, rawError, null, false);
        }
    }

    @Override
    public void onRetry() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public String getTrackScreenName() {
        // The tracking screen name is the presenter's custom filter key, so it needs a presenter.
        return presenter.getCustomFilterKey();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createPresenter2 switches on filterType, so filterType is read from the arguments before
        // super.onCreate.
        Bundle args = getArguments();
        filterType = args != null ? (FilterType) args.getSerializable("arg_filter_type") : null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the child views are looked up in
        // onViewCreated.
        return inflater.inflate(R.layout.list_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are removed on every pause, visible or not, undoing onResume's registration.
        unregisterEventListeners();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the page the user sees subscribes; setUserVisibleHint handles pages that become
        // visible while already resumed.
        if (userVisible) {
            presenter.onStart();
            registerEventListeners();
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the adapter exists, because JobViewHolder counts issues with it.
        issueCounter = DirectorApp.getInstance2().getEventRepository();
        Bundle args = getArguments();
        String filterName = args != null ? args.getString("FILTER_ID") : null;

        // A blank or missing FILTER_ID keeps the presenter's existing filter name.
        if (StringUtils.isNotBlank(filterName)) {
            presenter.setFilterName(filterName);
        }

        // Issue mode is false when there are no arguments.
        presenter.setIssueMode(args != null && args.getBoolean("is_issue"));
        jobList = view.findViewById(R.id.rv_items);
        jobList.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        jobList.addItemDecoration(itemDecoration);
        adapter = new JobAdapter();
        jobList.setAdapter(adapter);
        emptyTitleView = view.findViewById(R.id.tv_empty_title);
        emptyMessageView = view.findViewById(R.id.tv_empty_message);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(() -> onRefreshRequested());
        loadingBar = view.findViewById(R.id.pb_list_loading);
        // Nothing is shown until the presenter reports either a list or a placeholder.
        setViewState(StateHolder.HIDE_ALL);

        // Swipe-to-archive is wired only when the presenter reports searching at view creation;
        // later changes neither add nor remove it.
        if (presenter.isSearching()) {
            jobList.addOnItemTouchListener(touchListener);
            new ItemTouchHelper(swipeCallback).attachToRecyclerView(jobList);
        }
    }

    /**
     * Watches presses on swipe rows and archives the row when a press lands right of its shifted
     * content; all other touches pass through.
     */
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
            View child = rv.findChildViewUnder(event.getX(), event.getY());
            if (child == null){
                return false;
            }

            RecyclerView.ViewHolder rawHolder = rv.getChildViewHolder(child);
            if (!(rawHolder instanceof JobAdapter.SwipeJobViewHolder)){
                return false;
            }

            // mainContent.getX() is negative when the row is open, so the content's visible right
            // edge is child.getRight() plus that value: with a right edge of 1080 and content at
            // -200, any press right of 880 archives the job.
            JobAdapter.SwipeJobViewHolder holder = (JobAdapter.SwipeJobViewHolder) rawHolder;

            // a press right of the shifted row content lands on the revealed archive area
            if(event.getAction() == MotionEvent.ACTION_DOWN && (child.getRight() + holder.mainContent.getX() < event.getX()))
            {
                presenter.removeJob(holder.itemId);
                DirectorApp.getInstance2().trackScreen("Archived Planned Job");
                // Returning true intercepts the gesture, so the row's own click handling does not
                // receive this press.
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent event) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive in any lifecycle state. Listeners are registered only while the
        // fragment is resumed and visible, and presenter events are toggled only while it is
        // resumed.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        if (isResumed() && getUserVisibleHint()) {
            registerEventListeners();
        } else {
            unregisterEventListeners();
        }

        if (isResumed()) {
            presenter.setEventsEnabled(getUserVisibleHint());
        }
    }

    @Override
    public void startProgress() {
        showLoading2();
    }

    @Override
    public void stopProgress() {
        hideProgress2();
    }

    @Override
    public String getDisplayName() {
        return getString(R.string.unknown_job);
    }

    @Override
    public String getScreenName() {
        // A fixed name, unlike getTrackScreenName, which comes from the presenter.
        return "FilterFragment";
    }

    @Override
    public void setProgress(int title, int message) {
        // Shows the placeholder with resource texts: a title id above 0 sets the title, and 0 or
        // less clears it; the message id is always applied.
        adapter.notifyDataSetChanged();

        if (title > 0) {
            emptyTitleView.setText(title);
        } else {
            emptyTitleView.setText("");
        }

        emptyMessageView.setText(message);
        setViewState(StateHolder.SHOW_PLACEHOLDER);
    }
}
