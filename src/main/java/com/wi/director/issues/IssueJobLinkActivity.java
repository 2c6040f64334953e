/*
 * Shows the list of issue links for one job step and lets the user open the job behind a link. The
 * activity only renders: it builds an IssueJobLinkPresenter from the intent extras, asks it to
 * load on every resume, and reads each row's data back through getIssue and getIssueCount. The
 * presenter calls back through IssueJobLinkView to set the action bar, switch between empty view
 * and list, open an issue or show the membership dialog. The dialog can end the screen with a
 * result that asks the caller to open a given tab.
 */
package com.wi.director.issues;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.director.database.BookRecord;
import app.director.database.IssueJobLink;
import app.director.database.Profile;
import app.jobs2.BaseStepManager;
import app.jobs2.JobManager;
import app.task.ThreadPoolTaskExecutor;
import text.HtmlUtils;
import app.util2.StringUtils;
import app.util.TimeFormatter;

import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.job.IssueExecutionActivity;

public class IssueJobLinkActivity extends DirectorBaseFragmentActivity<IssueJobLinkPresenter> implements IssueJobLinkView {
    private TextView emptyView;
    private RecyclerView issueList;
    private IssueListAdapter adapter;

    /**
     * Starts the screen for a result with request code 22, so the caller's onActivityResult sees
     * the dialog's RESULT_OK under that code. The extra keys must match the ones createPresenter
     * reads.
     */
    public static void start(Activity activity, String jobId, String jobbaseStepId) {
        Intent intent = new Intent(activity, IssueJobLinkActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("jobBaseStepId", jobbaseStepId);
        activity.startActivityForResult(intent, 22);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoIssueDialog() {
        showCustomDialog("no_issue_dialog_id", new MembershipErrorDialogFragment());
    }

    @Override
    public void showError(Throwable t) {
        displayErrorDialog(t);
    }

    // true shows the empty view in place of the list
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            emptyView.setVisibility(View.VISIBLE);
            issueList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            issueList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getClassName() {
        return "IssueJobLinkActivity";
    }

    @Override
    public String getTrackScreenName() {
        return "IssueJobLinkActivity";
    }

    @Override
    public void openIssue(String issueKey) {
        IssueExecutionActivity.startIssue(issueKey, this, true);
    }

    /**
     * Called only after the job and step have loaded, because getJobTitle falls back to an empty
     * string while both are still null.
     */
    @Override
    public void setupActionBar() {
        setupCustomActionBarWithView(getString(R.string.issues_on, presenter.getJobTitle()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IssueJobLinkActivity.this.onBackPressed();
            }
        });
    }

    /**
     * The adapter is attached here, before the presenter has loaded anything; it reports zero rows
     * until refreshIssues replaces the presenter's list and calls refreshList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_job_link);
        emptyView = (TextView) findViewById(R.id.tv_empty_view);
        issueList = (RecyclerView) findViewById(R.id.rv_list);
        adapter = new IssueListAdapter();
        issueList.setLayoutManager(new LinearLayoutManager(this));
        issueList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        issueList.setAdapter(adapter);
    }

    /**
     * Reloads on every resume, not just on first creation, so returning from an opened issue
     * refetches the links and their linked state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadIssues();
    }

    /**
     * Reads the same extra keys that start() writes; a screen launched without them passes null
     * ids to the presenter.
     */
    @Override
    protected IssueJobLinkPresenter createPresenter(Bundle savedInstanceState) {
        String jobId = getIntent().getStringExtra("jobId");
        String jobBaseStepId = getIntent().getStringExtra("jobBaseStepId");
        IssueJobLinkPresenter issueJobLinkPresenter = new IssueJobLinkPresenter(this, JobManager.getInstance(), jobId, BaseStepManager.getInstance(), jobBaseStepId, ThreadPoolTaskExecutor.getInstance());
        return issueJobLinkPresenter;
    }

    /**
     * Holds no data of its own; both the row count and each row's item come from the presenter, so
     * the presenter's list must not change between a count and the binds that follow it.
     */
    private class IssueListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((IssueViewHolder) holder, position);
        }

        public void bindItem(IssueViewHolder holder, final int position) {
            IssueJobLink issue = presenter.getIssue(position);
            holder.bind(issue);
        }

        @Override
        public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.issue_job_link, parent, false);
            return new IssueViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return presenter.getIssueCount();
        }
    }

    private class IssueViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView idView;
        private TextView createdByView;
        private TextView createdAtView;
        private TextView priorityView;

        public IssueViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            idView = (TextView) itemView.findViewById(R.id.tv_id);
            createdByView = (TextView) itemView.findViewById(R.id.tv_created_by);
            createdAtView = (TextView) itemView.findViewById(R.id.tv_created_at);
            priorityView = (TextView) itemView.findViewById(R.id.tv_priority);
        }

        /**
         * Rebinds every field on each call because RecyclerView reuses holders from other rows.
         */
        public void bind(final IssueJobLink issue) {
            titleView.setText(issue.getIssueName());
            // The L in 1000L makes the product a long, so a value such as 1,700,000,000 becomes
            // 1,700,000,000,000 instead of overflowing an int.
            createdAtView.setText(TimeFormatter.formatTimestamp(issue.getSortOrder() * 1000L));

            // Email is preferred and nickname is the fallback: an empty email with nickname "nick"
            // shows "nick"; with neither, or no profile, the unknown-user string is shown.
            Profile profile = issue.loadIssue();
            if (profile != null && (StringUtils.hasText(profile.getEmail()) || StringUtils.hasText(profile.getNickname()))) {
                String displayName = profile.getEmail();
                if (!StringUtils.hasText(displayName)) {
                    displayName = profile.getNickname();
                }
                createdByView.setText(displayName);
            } else {
                createdByView.setText(getString(R.string.unknown_user));
            }

            // An empty or null comment is shown as the pending string inside the issue-id text.
            String comment = issue.getComment();
            if (TextUtils.isEmpty(comment)) {
                comment = getString(R.string.pending);
            }

            idView.setText(getString(R.string.issue_id, comment));

            // Linked rows get a black title and grey-600 details; unlinked rows are dimmed to a
            // grey-600 title and grey-300 details. isLinked queries the job repository during
            // bind.
            int titleColor = 0;
            int textColor = 0;
            if (presenter.isLinked(issue)) {
                textColor = ContextCompat.getColor(getApplicationContext(), R.color.pa_grey_600);
                titleColor = Color.BLACK;
            } else {
                titleColor = ContextCompat.getColor(getApplicationContext(), R.color.pa_grey_600);
                textColor = ContextCompat.getColor(getApplicationContext(), R.color.pa_grey_300);
            }

            titleView.setTextColor(titleColor);
            idView.setTextColor(textColor);
            createdAtView.setTextColor(textColor);
            createdByView.setTextColor(textColor);
            priorityView.setTextColor(textColor);

            // The project title is wrapped in bold markup and then parsed with Html.fromHtml, so
            // the label string must accept HTML in its placeholder.
            BookRecord project = issue.loadProject();
            if (project != null) {
                String priority = getString(R.string.label_priority, HtmlUtils.wrapBold(project.getTitle()));
                Spanned htmlString = Html.fromHtml(priority);
                priorityView.setText(htmlString);
            }

            // A new listener is set on each bind so the captured issue always belongs to the row
            // now shown in this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onIssueClicked(issue);
                }
            });

        }
    }

    /**
     * Declared public static so the fragment framework can recreate it after a configuration
     * change.
     */
    public static class MembershipErrorDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final FragmentActivity activity = getActivity();
            return new AlertDialog.Builder(activity)
                    .setTitle(R.string.membership_error)
                    .setMessage(R.string.membership_error_description)
                    .setPositiveButton(R.string.go_to_job_chat, new DialogInterface.OnClickListener() {
                        // The result is only set when the positive button is chosen; the negative
                        // button has no listener and just closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // tells the caller which tab to open
                            Intent intent = new Intent();
                            intent.putExtra("extra_tab_to_open", 1);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    })
                    .setNegativeButton(R.string.okay_str, null)
                    .create();
        }

    }
}
