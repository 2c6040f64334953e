/*
 * Shows a searchable list of on-demand issues and lets the user start one after confirming. Typing
 * is debounced: each edit cancels the queued search and schedules a new one 250 ms later. That
 * call runs the presenter's search for a non-empty query, or refreshSearch for an empty one. The
 * presenter calls refreshList to push results into the adapter, and showMessage to finish with the
 * new issue id. Tapping an item opens a confirmation dialog after 300 ms, and the startingIssue
 * flag blocks further taps until that dialog is confirmed, cancelled or dismissed.
 */
package com.wi.director.ui.landing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.NoOpDialogListener;
import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.jobs2.TemplateSyncManager;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import com.wi.common.ui.LocalizationTextView;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import sync.SyncingStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is built in createPresenter below and reached through the inherited presenter
 * field.
 */
public final class StartIssueListActivity extends DirectorBaseFragmentActivity<OnDemandPresenter> implements LandingView {

    private LocalizationTextView titleView;
    private ImageView backButton;
    private LocalizationTextView cancelTextButton;
    private ImageView clearSearchButton;
    private EditText searchEditText;
    private SearchWatcher searchWatcher;

    private final View.OnClickListener cancelClickListener = this::onCancelClicked;

    private ProgressBar searchProgress;

    private RecyclerView issuesList;

    private OnDemandIssueAdapter onDemandIssueAdapter;

    /**
     * Set by the first item tap and cleared by every dialog outcome; while it is true, onOpen
     * ignores taps.
     */
    private boolean startingIssue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_issue_list);

        backButton = findViewById(R.id.iv_back);
        // The arrow is hidden, and the text button acts as cancel instead.
        backButton.setVisibility(View.GONE);

        cancelTextButton = findViewById(R.id.tv_back);
        cancelTextButton.setText(R.string.cancel);
        cancelTextButton.setOnClickListener(cancelClickListener);

        titleView = findViewById(R.id.tv_activity_title);
        titleView.setText(R.string.start_od_issue);

        searchEditText = findViewById(R.id.et_search);
        // Caps input at 256 characters, which also bounds every query sent to the presenter.
        searchEditText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(256)
        });
        searchWatcher = new SearchWatcher();
        searchEditText.addTextChangedListener(searchWatcher);
        searchProgress = findViewById(R.id.pb_searching);

        clearSearchButton = findViewById(R.id.iv_clear_search);
        clearSearchButton.setOnClickListener(view -> onClearSearchClicked(this, view));

        issuesList = findViewById((R.id.on_demand_issue_list));
        issuesList.setLayoutManager(new LinearLayoutManager(this));
        issuesList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter keeps this list and refills it in place on every setItems call.
        onDemandIssueAdapter = new OnDemandIssueAdapter(new ArrayList());
        issuesList.setAdapter(onDemandIssueAdapter);

        // The first load runs with no query, before the user types anything.
        presenter.refreshSearch();
    }

    public void confirmStart(String title, String id){
        // show the confirmation dialog after a short delay
        new Handler().postDelayed(() -> showStartConfirmationDialog(this, title, id), 300L);
    }

    private void hideSearchProgressIfIdle() {
        // Keeps the spinner up while a debounced search is still queued, so results for an older
        // query don't hide it early.
        if (!searchWatcher.hasPendingSearch() && searchProgress.getVisibility() == View.VISIBLE) {
            searchProgress.setVisibility(View.GONE);
        }
    }

    public final class SearchWatcher implements TextWatcher {
        /**
         * Holds the last scheduled search, or null once it has started running.
         */
        private Runnable pendingSearch;

        public boolean hasPendingSearch() {
            return pendingSearch != null;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (pendingSearch != null) {
                // Drops the previously queued search so that only the latest text is searched.
                getHandler().removeCallbacks(pendingSearch);
            }

            final String query = s.toString();
            if (TextUtils.isEmpty(query)) {
                clearSearchButton.setVisibility(View.GONE);
            } else {
                clearSearchButton.setVisibility(View.VISIBLE);
            }

            final StartIssueListActivity activity = StartIssueListActivity.this;
            pendingSearch = new Runnable() {
                @Override
                public void run() {
                    // Clears the field only if no newer runnable has replaced this one, since a
                    // newer search must stay marked as pending.
                    if (pendingSearch == this) {
                        pendingSearch = null;
                    }

                    // The spinner is shown before the call and hidden again by refreshList.
                    activity.showSearchProgress();
                    if (!TextUtils.isEmpty(query)) {
                        // search query was provided -> execute new search
                        activity.presenter.search(query);
                    } else {
                        // no search query, refresh search
                        activity.presenter.refreshSearch();
                    }
                }
            };
            // Example: typing "abc" with keystrokes less than 250 ms apart runs a single search
            // for "abc".
            getHandler().postDelayed(pendingSearch, 250L);
        }
    }

    @Override
    public void showMessage(String message) {
        final Intent intent = new Intent();
        // The string is returned under "new_on_demand_issue_id", and the activity finishes with
        // RESULT_OK.
        intent.putExtra("new_on_demand_issue_id", message);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAlert(String error, String message) {
        displayGenericDialog(error, message, null, false);
    }

    @Override
    public String getClassName() {
        return "StartIssueListActivity";
    }

    @Override
    public void refreshList() {
        // Copies the presenter's results into the adapter, then hides the spinner unless another
        // search is already queued.
        onDemandIssueAdapter.setItems(presenter.getSearchResults());
        hideSearchProgressIfIdle();
    }

    @Override
    public void permitDiskOperations(Runnable runnable, boolean permitWrites) {
        super.permitDiskOperations(runnable, permitWrites);
    }

    final class OnDemandIssueAdapter extends RecyclerView.Adapter<OnDemandItemHolder> {

        private List items;

        private LayoutInflater inflater;

        public OnDemandIssueAdapter(List listOfItems) {
            this.items = listOfItems;
            LayoutInflater layoutInflater = LayoutInflater.from(StartIssueListActivity.this);
            this.inflater = layoutInflater;
        }

        @Override
        public void onBindViewHolder(OnDemandItemHolder holder, int position) {
            // Every element must be a FilterPresenter.FilterItem, or this cast throws.
            holder.bind((FilterPresenter.FilterItem) this.items.get(position));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public OnDemandItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder receives the app-wide syncing state manager.
            SyncingStateManager syncingStateManager = DirectorApp.getInstance().getSyncingStateManager();
            OnDemandItemHolder holder = new OnDemandItemHolder(parent, StartIssueListActivity.this, syncingStateManager) {
                @Override
                public void onOpen(String title, String id) {
                    // Only the first tap opens a dialog; later taps are dropped until the flag is
                    // cleared.
                    if (!startingIssue) {
                        startingIssue = true;
                        confirmStart(title, id);
                    }
                }

                @Override
                public void showDialog(String title, String message) {
                    StartIssueListActivity.this.showAlert(title, message);
                }

                @Override
                public void onSpanChanged(int position) {
                    // Rebinds the single row whose span changed.
                    OnDemandIssueAdapter.this.notifyItemChanged(position);
                }
            };

            return holder;
        }

        public final void setItems(List onDemandIssueItemList) {

            // Copies the elements into the adapter's own list, so later changes to the caller's
            // list are not seen until the next call.
            this.items.clear();
            this.items.addAll(onDemandIssueItemList);
            notifyDataSetChanged();
        }
    }

    private void onCancelClicked(View _v){
        onBackPressed();
    }

    private static void showStartConfirmationDialog(final StartIssueListActivity activity, final String title, final String id){
        // The title is empty, and the message is formatted with the issue title.
        activity.displayConfirmationDialog("",
                activity.getString(R.string.start_job_confirmation, title),
                activity.getString(R.string.start),
                activity.getString(R.string.cancel_str),
                new NoOpDialogListener() {

                    @Override
                    public void onConfirm() {
                        activity.presenter.startOnDemandJob(id);
                        // The flag is cleared after the start request, so another issue can be
                        // chosen afterwards.
                        activity.startingIssue = false;
                    }

                    @Override
                    public void cancel() {
                        super.cancel();
                        activity.startingIssue = false;
                    }

                    @Override
                    public void dismiss() {
                        super.dismiss();
                        activity.startingIssue = false;
                    }
                });
    }

    private static void onClearSearchClicked(final StartIssueListActivity activity, final View _v){
        // Setting empty text fires afterTextChanged, which hides the clear button and queues a
        // refresh after 250 ms, in addition to the immediate refreshSearch below.
        activity.searchEditText.setText("");
        activity.presenter.refreshSearch();
    }

    public void showSearchProgress() {
        searchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected OnDemandPresenter createPresenter(Bundle savedInstanceState) {
        // The presenter's collaborators are process-wide singletons, so every instance of this
        // screen shares them.
        TaskExecutor taskExecutor = ThreadPoolTaskExecutor.getInstance();
        FilterManager filterStore = FilterManager.getInstance();
        JobManager jobStore = JobManager.getInstance();
        SyncingStateManager signalingService = DirectorApp.getInstance().getSyncingStateManager();
        TemplateSyncManager templatePermissions = TemplateSyncManager.getInstance();
        // The activity itself is passed as the presenter's view.
        OnDemandPresenter onDemandPresenter = new OnDemandPresenter(this, taskExecutor, filterStore, jobStore, signalingService, templatePermissions);

        return onDemandPresenter;
    }

}
