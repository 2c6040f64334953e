/*
 * Shows a job's execution history as a scrolling list in which each date gets a header row
 * followed by that date's entries. setItems passes the loaded records to
 * JobHistoryPresenter.groupByDate, which rebuilds the presenter's list with header and entry rows.
 * itemViewType reads each row's section flag to choose DateSectionHolder or HistoryItemHolder. The
 * host BaseExecutionActivity is held from onAttach to onDetach and supplies the handler, job, user
 * cache and issue flag. While resumed, the fragment listens for event 100 and reloads when the
 * synced job is its own.
 */
package com.wi.director.ui.job;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.checklist.CodeView;
import app.director.database.ExecutionRecord;
import app.jobs2.JobManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;
import app.util.TimeFormatter;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.ui.job.JobHistoryPresenter.HistoryListItem;

import java.util.Date;
import java.util.List;

import event.bus.EventBus;
import event.bus.EventSubscriber;
import recycler.BaseViewHolder;

public class JobHistoryFragment extends MessageListFragment<CodeView, JobHistoryPresenter> implements CodeView {

    /**
     * View type codes returned by itemViewType and matched in createHolder; the two values must
     * stay distinct.
     */
    private static final int DATE_SECTION = 1;
    private static final int HISTORY_ITEM = 2;
    /**
     * Host activity, set in onAttach and nulled in onDetach; getTrackScreenName, createPresenter2
     * and the item holders dereference it, so they assume the fragment is attached.
     */
    private BaseExecutionActivity activity2;

    private View emptyView;

    BaseExecutionActivity getExecutionActivity() {
        return activity2;
    }

    /**
     * Left empty, so a cancel signal from the presenter changes nothing on this screen.
     */
    @Override
    public void showCancelled() {

    }

    public static JobHistoryFragment newInstance() {
        JobHistoryFragment fragment = new JobHistoryFragment();
        // setRetainInstance(true) keeps this fragment object across configuration changes, so its
        // fields and presenter outlive a recreated activity while onAttach rebinds activity2 to
        // the new host.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public String getTrackScreenName() {
        // The tracked name depends on the host's isIssue flag, so this must only be called while
        // attached.
        return activity2.isIssue() ? "Issue_log" : "Job_log";
    }

    // Custom ViewHolder creation to check for different view type
    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        if (viewType == DATE_SECTION) {
            final View nview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_history_date_section, parent, false);
            return new DateSectionHolder(nview);
        }

        if (viewType == HISTORY_ITEM) {
            final View nview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_history, parent, false);
            return new HistoryItemHolder(nview, c);
        }
        // itemViewType only ever returns the two constants above, so this fallback is not reached
        // by this fragment's own view types.
        return null;
    }

    @Override
    protected int itemViewType(int position) {
        // Rows that are not HistoryListItem instances, and entry rows, both fall through to
        // HISTORY_ITEM; after groupByDate every row is a HistoryListItem.
        final HistoryListItem item = asHistoryEntry(presenter.getMessage(position));
        if (item != null && item.isDateSection()) {
            return DATE_SECTION;
        }
        return HISTORY_ITEM;
    }

    @Override
    protected void bindHolder(BaseViewHolder holder) {
    }

    // Groups messages under date sections and toggles the empty view
    @Override
    protected void setItems(List items) {
        // groupByDate replaces the presenter's message list with header plus entry rows, so from
        // here on positions and counts include the header rows.
        presenter.groupByDate(items);
        // The saved position is resolved again because the inserted header rows shift where each
        // entry now sits.
        currentIndex = resolvePosition(currentIndex);
        // Counts the grouped rows, so any non-empty input gives at least two rows: one header and
        // one entry.
        if (presenter.getMessageCount() > 0) {
            emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setHasFixedSize(true);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected JobHistoryPresenter createPresenter2() {
        // Built from the host's handler and job, so the fragment must be attached to a
        // BaseExecutionActivity before the presenter is created.
        return new JobHistoryPresenter(this, ThreadPoolTaskExecutor.getInstance(), UserManager.getInstance(),
                JobManager.getInstance(), activity2.getHandler(), activity2.getInternalJob(), DatabaseManager.getInstance().getSession());
    }

    @Override
    public String getScreenName() {
        return "JobHistoryFragment";
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException for any other host; the field is assigned before
        // super.onAttach, so anything super triggers already sees the host.
        this.activity2 = (BaseExecutionActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_history, container, false);
        emptyView = view.findViewById(R.id.ll_no_history_view);
        this.recyclerView = view.findViewById(R.id.rv_history);
        this.setupAutoScroll(this.recyclerView);
        return view;
    }

    @Override
    public void onDetach() {
        this.activity2 = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, because sync events only arrive between onResume and onPause
        // and any sent while paused were missed.
        refreshIfAlive();
        EventBus.getInstance().subscribe(100, syncListener);
    }

    @Override
    public void onPause() {
        // Uses the same event id and listener instance as the subscribe in onResume, so no
        // subscription remains while paused.
        EventBus.getInstance().unsubscribe(100, syncListener);
        super.onPause();
    }

    /**
     * A sync that sent or brought messages of this job (event 100, with the job id) reloads the
     * list, since the job's events come in with them.
     */
    private final EventSubscriber syncListener = (event, data) -> {
        // activity2 is null after detach, which blocks refreshes from a late event; the event data
        // is compared with the host's job id using equals.
        if (activity2 != null && activity2.getJobId().equals(data)) {
            refreshIfAlive();
        }
    };

    /**
     * Holder for one history entry: a summary line, the log text, timestamps, and a timeline
     * connector that is dotted only on the last row.
     */
    final private class HistoryItemHolder extends BaseViewHolder {

        private TextView timeText;
        private TextView userNameText;
        private TextView logText;
        private View dateLineEnd;
        private View emptySpaceLine;
        private TextView clientCreatedText;
        private TextView serverCreatedText;
        /**
         * One builder is reused for every bind; bindEntry clears it first so text from a recycled
         * row does not carry over.
         */
        private SpannableStringBuilder summary = new SpannableStringBuilder();
        private Context context;


        public HistoryItemHolder(View itemView, Context c) {
            super(itemView);
            context = c;
            timeText = itemView.findViewById(R.id.tv_time);
            dateLineEnd = itemView.findViewById(R.id.view_date_line_end);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            logText = itemView.findViewById(R.id.tv_history_log);
            emptySpaceLine = itemView.findViewById(R.id.view_empty_space_line);
            clientCreatedText = itemView.findViewById(R.id.tv_client_created_at);
            serverCreatedText = itemView.findViewById(R.id.tv_server_created_at);
        }

        @Override
        public void bind(Object data) {
            bindEntry((ExecutionRecord) data);
        }

        @Override
        public void bindWithPosition(Object data, int index) {
            bindEntryAt((ExecutionRecord) data, index);
        }

        public void bindEntry(final ExecutionRecord data) {
            // The summary reads "cached text - user name", and either side is left out when empty
            // while the separator is always added; e.g. no cached text and user name X gives " -
            // X".
            summary.clear();
            String endKey = data.getEndKey();
            if (StringUtils.isNotEmpty(presenter.getCachedText(endKey))) {
                summary.append(presenter.getCachedText(endKey));
            }
            summary.append(" - ");
            if (StringUtils.isNotEmpty(getExecutionActivity().getUserCache().getUserName(endKey))) {
                summary.append(getExecutionActivity().getUserCache().getUserName(endKey));
            }

            userNameText.setText(summary, TextView.BufferType.SPANNABLE);

            bindFormattedText(logText, data.getLogPath(), data.getErrorMessage(), data.getParentId());

            // When this team check holds, the row shows both the completed and the synced
            // timestamps and takes its clock time from getLastRunId; otherwise both labels are
            // hidden and the clock time comes from getStartedAt.
            if (TeamInfoManager.getInstance().getHourglassSyncCompletedTime(AccountManager.getInstance().getTeamId())) {
                timeText.setText(TimeFormatter.formatClockTime(new Date(data.getLastRunId())).toUpperCase());
                // Visibility is set in both branches because holders are recycled between rows
                // that may take either branch.
                clientCreatedText.setVisibility(View.VISIBLE);
                serverCreatedText.setVisibility(View.VISIBLE);

                clientCreatedText.setText("Completed at " + TimeFormatter.formatLongDateTime(new Date(data.getLastRunId())));
                serverCreatedText.setText("Synced at " + TimeFormatter.formatLongDateTime(new Date(data.getFirstRunId())));

            } else {
                clientCreatedText.setVisibility(View.GONE);
                serverCreatedText.setVisibility(View.GONE);

                bindFormattedText(logText, data.getLogPath(), data.getErrorMessage(), data.getParentId());
                timeText.setText(TimeFormatter.formatClockTime(new Date(data.getStartedAt())).toUpperCase());
            }
        }

        public void bindEntryAt(final ExecutionRecord data, int index) {
            bindEntry(data);
            // Compared with the grouped count, so only the final row of the whole list is dotted;
            // e.g. with 5 rows index 4 is dotted and indexes 0 to 3 are solid.
            if (index == presenter.getMessageCount() - 1) {
                dateLineEnd.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_date_line_dotted));
                emptySpaceLine.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_date_line_dotted));
            } else {
                dateLineEnd.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_date_line));
                emptySpaceLine.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_date_line));
            }
        }
    }

    /**
     * Returns null for plain ExecutionRecord values, so callers must check for null before reading
     * the section flag.
     */
    private HistoryListItem asHistoryEntry(ExecutionRecord m) {
        if (!(m instanceof HistoryListItem)) {
            return null;
        }
        return (HistoryListItem) m;
    }

    /**
     * Header row; it wraps the same record as the entry it precedes, so the shown date is that
     * entry's start time.
     */
    final private class DateSectionHolder extends BaseViewHolder {

        private TextView dateText;

        public DateSectionHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date_section);
        }

        @Override
        public void bind(Object data) {
            bindDate((ExecutionRecord) data);
        }

        public void bindDate(final ExecutionRecord data) {
            dateText.setText(TimeFormatter.formatBestDateTime(new Date(data.getStartedAt())).toUpperCase());
        }
    }
}
