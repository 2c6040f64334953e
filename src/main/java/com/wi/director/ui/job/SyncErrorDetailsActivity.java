/*
 * Shows the sync errors that a presenter collects for jobs. The screen switches between an error
 * list, an empty state and a help checklist. The presenter is built from intent extras and drives
 * the screen through the SyncErrorView callbacks. The RecyclerView adapter reads the error count
 * and each item straight from the presenter, and each DiffResult the presenter passes in is
 * applied to that adapter. Each resume calls refresh and each pause stops error observation. The
 * checklistShown flag decides whether the action-bar back button closes the checklist or leaves
 * the screen.
 */
package com.wi.director.ui.job;

import checklist.SyncErrorView;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.ThreadPoolTaskExecutor;
import util.StringResolver;
import app.util2.StringUtils;
import app.jobs2.JobManager;
import app.jobs2.JobUserManager;
import app.jobs2.TeamInfoManager;
import app.dialog.NoOpDialogListener;
import endpoints.DefaultEndpointProvider;
import recycler.BaseViewHolder;

import com.wi.common.ui.LocalizationTextView;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import java.util.Objects;

/**
 * View side of a presenter pair: createPresenter supplies the SyncErrorPresenter, and the
 * presenter calls back through the SyncErrorView methods below.
 */
public class SyncErrorDetailsActivity extends DirectorBaseFragmentActivity<SyncErrorPresenter> implements SyncErrorView {

    // region Members

    private ErrorListAdapter errorAdapter;

    /**
     * Mirrors whether checklistContainer is visible, and only setChecklistShown writes it;
     * onBackButtonClicked reads it to decide between closing the checklist and leaving.
     */
    private boolean checklistShown;

    /**
     * Visible only when the presenter reports no errors (hideDragHint); showDragHint hides it
     * again.
     */
    private View noSyncErrorContainer;

    /**
     * Holds the error list; it is hidden both when there are no errors and while the checklist is
     * shown.
     */
    private View errorContainer;

    /**
     * Lives in the custom action bar inflated by setupActionBar, not in the content layout; only
     * updateTitle writes it.
     */
    private LocalizationTextView actionBarTitleText;

    private LocalizationTextView checklistText;

    private LocalizationTextView checklistJobRoleText;

    private LocalizationTextView checklistNetworkText;

    private LocalizationTextView checklistMoreHelpText;

    /**
     * Parent of the job-role, network and more-help texts; its visibility is always the opposite
     * of errorContainer's when set through setChecklistShown.
     */
    private View checklistContainer;

    // endregion

    // region Getters & Setters

    @Override
    public String getClassName() {
        // The same literal serves as the tracked screen name through getTrackScreenName.
        return "SyncErrorDetailsActivity";
    }

    @Override
    public String getTrackScreenName() { return getClassName(); }

    @Override
    protected SyncErrorPresenter createPresenter(Bundle savedInstanceState) {
        // A missing "job_id" extra gives a null job id, and a missing
        // "extra_is_from_job_execution" extra defaults to false.
        return new SyncErrorPresenter(this, ThreadPoolTaskExecutor.getInstance(), JobManager.getInstance(),
                DirectorApp.getInstance().getSignalingService(), AccountManager.getInstance(), DefaultEndpointProvider.getInstance(),
                JobUserManager.getInstance(), getIntent().getStringExtra("job_id"), getIntent().getBooleanExtra("extra_is_from_job_execution", false),
                TeamInfoManager.getInstance());
    }

    // endregion

    // region Public Methods

    @Override
    public void showDragHint() {
        // Despite the method name, this switches the screen to the error list.
        noSyncErrorContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDragHint() {
        // Shows the empty state and records a tracking event on every call, so repeated calls are
        // each counted.
        noSyncErrorContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);

        eventsTracker.trackNoSyncErrorsShown();
    }

    @Override
    public void setAdapter(DiffUtil.DiffResult adapter) {
        // Applying the DiffResult makes the adapter issue per-row change notifications; the title
        // is then reset to the error-count form, since the count may have changed.
        this.errorAdapter.registerWith(adapter);
        updateTitle(false);
    }

    // endregion

    // region Lifecycle & Setup

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();

        // Every findViewById below depends on this layout being set first; before it, the lookups
        // would return null.
        setContentView(R.layout.activity_sync_error_details);
        RecyclerView rv = findViewById(R.id.rv_errors);

        checklistText = findViewById(R.id.sync_error_checklist_text);

        checklistContainer = findViewById(R.id.sync_error_check_list_container);

        errorContainer = findViewById(R.id.ll_error_container);

        noSyncErrorContainer = findViewById(R.id.ll_no_sync_error_container);
        // The empty-state back button leaves the screen; it never toggles the checklist.
        Button btnNoSyncBack = noSyncErrorContainer.findViewById(R.id.ll_no_sync_back_button);
        btnNoSyncBack.setOnClickListener(this::onNoSyncBackClicked);

        // These three texts are looked up inside the checklist container rather than the whole
        // layout.
        checklistJobRoleText = checklistContainer.findViewById(R.id.sync_error_check_list_job_role_text);
        checklistNetworkText = checklistContainer.findViewById(R.id.sync_error_check_list_network_tv);
        checklistMoreHelpText = checklistContainer.findViewById(R.id.sync_error_check_list_more_help_tv);

        errorAdapter = new ErrorListAdapter();
        // The adapter takes its item count from the presenter, so rows appear as soon as the
        // presenter holds errors.
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(errorAdapter);

        // Each setup method writes into a view assigned above, so these calls must stay after the
        // lookups.
        setupHeaderText();
        setupJobRoleText();
        setupMoreHelpText();
        setupNetworkText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the presenter's error observation while the activity is not in the foreground;
        // onResume calls refresh on every return.
        this.presenter.unobserveErrors();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.refresh();
    }

    private void setupHeaderText() {
        String linkedText = getString(R.string.sync_error_link_text);
        String headerText = getString(R.string.sync_error_header, linkedText);

        SpannableStringBuilder ssb = new SpannableStringBuilder(headerText);

        int headerLength = ssb.length();
        // The link span assumes the header ends with the link text followed by exactly one
        // character. For example, with a 40-character header and a 9-character link text, start =
        // 40 - 10 = 30 and end = 39, so characters 30 to 38 are linked and the final character
        // stays plain.
        int startIndex = headerLength - (linkedText.length() + 1);
        int endIndex = headerLength - 1;

        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.pa_blue_600)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the header link swaps the error list for the checklist.
                setChecklistShownFrom(SyncErrorDetailsActivity.this, true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link's colour and clickability but drops the default underline.
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, 0);

        checklistText.setText(ssb);
        // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
        checklistText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupJobRoleText() {
        // Two spaces are appended: the last one is replaced visually by the icon span below, and
        // the first keeps the icon apart from the text.
        String secondaryText = getString(R.string.body_assigned_to_proper_job_pre_image) + "  ";

        SpannableStringBuilder ssb = new SpannableStringBuilder(secondaryText);

        int length = secondaryText.length();

        Drawable drawable = getResources().getDrawable(R.drawable.ic_user_small, null);
        // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are set to
        // the intrinsic size here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The image span covers only the final character, the trailing space, and baseline
        // alignment keeps the icon in line with the text.
        ssb.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String linkedText = getString(R.string.learn_more_link_text);
        ssb.append(" ");
        ssb.append(getString(R.string.body_assigned_to_proper_job_post_image, linkedText));

        String ssbText = ssb.toString();
        // indexOf finds the first occurrence in the whole string, including the part before the
        // icon. If the link text is absent, startIndex is -1 and setSpan throws an
        // IndexOutOfBoundsException.
        int startIndex = ssbText.indexOf(linkedText);
        int endIndex = startIndex + linkedText.length();

        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.pa_blue_600)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the help article through openLink, which checks that some app can handle
                // the URL.
                openLinkFrom(SyncErrorDetailsActivity.this,
                        "https://help.vendor.example/hc/en-us/articles/215646887-Inviting-Users-to-a-Job");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, 0);

        checklistJobRoleText.setText(ssb);
        checklistJobRoleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupMoreHelpText() {
        String linkedText = getString(R.string.toubleshooting_link_text);
        String secondaryText = getString(R.string.body_view_or_ask_parsable_admin, linkedText);

        SpannableStringBuilder ssb = new SpannableStringBuilder(secondaryText);

        String ssbText = ssb.toString();
        // Same first-occurrence search as in setupJobRoleText; the link text may appear anywhere
        // in the formatted string.
        int startIndex = ssbText.indexOf(linkedText);
        int endIndex = startIndex + linkedText.length();

        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.pa_blue_600)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLinkFrom(SyncErrorDetailsActivity.this,
                        "https://help.vendor.example/hc/en-us/categories/360002001133-Troubleshooting-and-FAQs");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, 0);

        checklistMoreHelpText.setText(ssb);
        checklistMoreHelpText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupNetworkText() {
        String linkedText = getString(R.string.learn_more_link_text);
        String secondaryText = getString(R.string.body_network_connection_issues, linkedText);

        SpannableStringBuilder ssb = new SpannableStringBuilder(secondaryText);

        // Here the link text must end the string exactly. For example, with a 50-character string
        // and a 10-character link text, the span covers 40 to 50.
        int endIndex = ssb.length();
        int startIndex = endIndex - linkedText.length();

        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.pa_blue_600)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLinkFrom(SyncErrorDetailsActivity.this,
                        "https://help.vendor.example/hc/en-us/articles/115005093868-Network-Connection-Issues");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, 0);

        checklistNetworkText.setText(ssb);
        checklistNetworkText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // endregion

    // region Listeners

    private void onNoSyncBackClicked(View button) {
        onBackPressed();
    }

    private void onBackButtonClicked(View button) {
        // While the checklist is open, back returns to the error list; otherwise it leaves the
        // screen.
        if (checklistShown) {
            setChecklistShown(false);
        } else {
            onBackPressed();
        }
    }

    // endregion

    // region Action Bar

    private void setupActionBar() {
        // Inflated with no parent and handed to the base class; the title and back button are then
        // found inside this view.
        View customActionBar = getLayoutInflater().inflate(R.layout.sync_error_details_activity_action_bar, null, false);
        setCustomActionBar(customActionBar, false);
        actionBarTitleText = customActionBar.findViewById(R.id.sync_error_action_bar_tv);

        View backButton = customActionBar.findViewById(R.id.back_button);
        backButton.setOnClickListener(this::onBackButtonClicked);
    }

    // endregion

    // region Item Click Actions

    private void showDiscardDialog(String jobId) {
        // Only onConfirm is overridden, so cancelling or dismissing falls back to the listener's
        // inherited behaviour.
        displayConfirmationDialog(getString(R.string.sync_error_discard_data_title), getString(R.string.sync_error_discard_data_message),
                getString(R.string.sync_error_button_discard), getString(R.string.cancel), new NoOpDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The discard event is tracked before the presenter discards the job's
                        // data.
                        eventsTracker.trackSyncErrorDiscarded();
                        presenter.discardJobData(jobId);
                    }
                });
    }

    private void setChecklistShown(boolean isShown) {
        // The checklist and error list are shown exclusively; noSyncErrorContainer is left as it
        // was.
        checklistContainer.setVisibility(isShown ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isShown ? View.GONE : View.VISIBLE);
        updateTitle(isShown);
        // The tracking event fires only when opening the checklist, not when closing it.
        if (isShown) eventsTracker.trackSyncChecklistShown();
        checklistShown = isShown;
    }

    private void openJobExecution(String jobId, boolean scrollToPeopleTab, boolean isIssue) {
        // isIssue selects the issue screen instead of the job screen. Both receive the same two
        // extras, and finish removes this screen from the back stack.
        Intent intent = new Intent(this, isIssue ? IssueExecutionActivity.class : JobExecutionActivity.class);
        intent.putExtra("job_id", jobId);
        intent.putExtra("extra_scroll_to_people_page", scrollToPeopleTab);
        startActivity(intent);
        finish();
    }

    // endregion

    // region Title

    private void updateTitle(boolean isChecklistShown) {
        // The checklist view shows the link text as its title; otherwise the title is formatted
        // with the current error count from the presenter.
        String title = isChecklistShown
                ? getString(R.string.sync_error_link_text)
                : getString(R.string.sync_error_title, this.presenter.errorCount());
        this.actionBarTitleText.setText(title);
    }

    // endregion

    // region Item ViewHolders/Adapters

    private class ErrorListAdapter extends RecyclerView.Adapter<ErrorViewHolder> {

        // region List / Binding

        public void registerWith(DiffUtil.DiffResult adapter) {
            // dispatchUpdatesTo issues the insert, remove, move and change notifications on this
            // adapter, so the presenter's list must already hold the new data when this runs.
            adapter.dispatchUpdatesTo(this);
        }

        @Override
        public int getItemCount() {
            // The count is read live from the presenter and must agree with the DiffResult last
            // dispatched.
            return presenter.errorCount();
        }

        @Override
        public void onBindViewHolder(@NonNull ErrorViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(ErrorViewHolder holder, int position) {
            // A null item leaves the holder's views as they were.
            SyncErrorItem item = presenter.errorAt(position);
            if (item != null) {
                holder.bind(item, position);
            }
        }

        @NonNull
        @Override
        public ErrorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ErrorViewHolder(viewGroup);
        }

        @Override
        public void onViewRecycled(@NonNull ErrorViewHolder holder) {
            // Recycling is routed through onItemAttached, which runs the base onViewRecycled and
            // then the holder's onAttached.
            onItemAttached(holder);
        }

        public void onItemAttached(@NonNull ErrorViewHolder holder) {
            super.onViewRecycled(holder);
            holder.onAttached();
        }

        // endregion

    }

    /**
     * An inner, non-static class, so bound rows can reach the presenter, eventsTracker and the
     * activity's helpers.
     */
    private class ErrorViewHolder extends BaseViewHolder {

        // region Members

        private LocalizationTextView jobLookupText;

        private LocalizationTextView reasonHeaderText;

        private LocalizationTextView reasonText;

        private LocalizationTextView errorCodeText;

        private LocalizationTextView categoryText;

        private AppCompatButton dismissButton;

        private AppCompatButton primaryActionButton;

        // endregion

        public ErrorViewHolder(ViewGroup parent) {
            // The BaseViewHolder constructor inflates the row layout into itemView before the
            // lookups below.
            super(R.layout.item_sync_error_list, parent);

            jobLookupText = itemView.findViewById(R.id.item_sync_error_list_job_lookup_tv);
            reasonHeaderText = itemView.findViewById(R.id.item_sync_error_list_reason_header_tv);
            reasonText = itemView.findViewById(R.id.item_sync_error_list_reason_tv);
            errorCodeText = itemView.findViewById(R.id.item_sync_error_list_error_code_tv);
            categoryText = itemView.findViewById(R.id.item_sync_error_list_category_tv);
            dismissButton = itemView.findViewById(R.id.item_sync_error_list_dismiss_button);
            primaryActionButton = itemView.findViewById(R.id.item_sync_error_list_primary_action_button);
        }

        @Override
        public void onBind(Object data) {
            // Data must be a SyncErrorItem; any other type fails with a ClassCastException.
            bindData((SyncErrorItem) data);
        }

        // region Binding

        public void bindData(SyncErrorItem item) {
            if (item != null) {

                jobLookupText.setText(item.jobLookup);
                reasonHeaderText.setText(item.reasonHeader);
                // An empty or null reason is replaced by a sentence linking to the checklist. The
                // movement method set in that branch stays on the view when it is recycled for a
                // row with a reason.
                if (StringUtils.isNotEmpty(item.reason)) {
                    reasonText.setText(item.reason);
                } else {
                    SpannableStringBuilder linkedText = buildReasonLinkText();
                    reasonText.setText(linkedText);
                    reasonText.setMovementMethod(LinkMovementMethod.getInstance());
                }
                errorCodeText.setText(item.errorCode);
                categoryText.setText(item.category);

                jobLookupText.setOnClickListener(v -> {
                    onJobLookupClicked(item, v);
                });

                // canReopen takes precedence over canUpdateRole. With neither set, INVISIBLE hides
                // the button but keeps its layout space, and the old click listener is left
                // attached.
                if (item.canReopen) {
                    primaryActionButton.setVisibility(View.VISIBLE);
                    primaryActionButton.setText(StringResolver.getString(R.string.sync_error_button_reopen_job));
                    primaryActionButton.setOnClickListener(v -> {
                        onReopenClicked(item, v);
                    });
                } else if (item.canUpdateRole) {
                    primaryActionButton.setVisibility(View.VISIBLE);
                    primaryActionButton.setText(StringResolver.getString(R.string.sync_error_button_update_role));
                    primaryActionButton.setOnClickListener(v -> {
                        onUpdateRoleClicked(item, v);
                    });
                } else {
                    primaryActionButton.setVisibility(View.INVISIBLE);
                }

                // Dismissing only opens a confirmation dialog; the data is discarded only after
                // confirming.
                dismissButton.setOnClickListener(v -> {
                    onDismissClicked(item, v);
                });
            }
        }

        // endregion

        // region Helpers

        private SpannableStringBuilder buildReasonLinkText() {
            String word = getString(R.string.sync_error_link_text);
            // The link word is formatted into the message and then located with indexOf, so it
            // must appear in the formatted text.
            String text = getString(R.string.undertermined_sync_error, word);

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            String ssbText = ssb.toString();
            int startIndex = ssbText.indexOf(word);
            int endIndex = startIndex + word.length();

            int blueColor = getColor(R.color.pa_blue_600);
            ssb.setSpan(new ForegroundColorSpan(blueColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    setChecklistShownFrom(SyncErrorDetailsActivity.this, true);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, 0);

            return ssb;
        }

        // endregion

        // region Listeners

        private void onJobLookupClicked(SyncErrorItem item, View view) {
            // When the presenter allows resolving, tapping the job returns to the previous screen.
            // Otherwise it opens the job without scrolling to the people tab, and this screen
            // finishes.
            if (presenter.isAllowResolve()) onBackPressed();
            else openJobFrom(SyncErrorDetailsActivity.this, item.jobId, false, item.isIssue);
        }

        private void onReopenClicked(SyncErrorItem item, View view) {
            // The reopen event is tracked, then the presenter reactivates the job.
            eventsTracker.trackReopenJobClicked();
            presenter.reactivateJob(item.jobId);
        }

        private void onUpdateRoleClicked(SyncErrorItem item, View view) {
            eventsTracker.trackUpdateRoleClicked();
            // The job screen opens scrolled to the people tab so the user's role can be changed.
            openJobFrom(SyncErrorDetailsActivity.this, item.jobId, true, item.isIssue);
        }

        private void onDismissClicked(SyncErrorItem item, View view) {
            showDiscardDialogFrom(SyncErrorDetailsActivity.this, item.jobId);
        }

        // endregion

    }

    // endregion

    // region Static Methods

    private void openLink(String url) {
        // A null or empty URL does nothing. resolveActivity avoids starting an intent no app can
        // handle; in that case an error dialog is shown instead.
        if (!TextUtils.isEmpty(url)) {
            Uri viewUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, viewUri);

            if (intent.resolveActivity(this.getPackageManager()) != null) {
                startActivity(intent);
            } else {
                displayErrorDialog(getString(R.string.about_parsable), getString(R.string.not_supported), true);
            }
        }
    }

    /**
     * These package-private static helpers forward to private instance methods; the spans and the
     * row holder call them with this activity.
     */
    static void openLinkFrom(@NonNull SyncErrorDetailsActivity activity, String url) {
        activity.openLink(url);
    }

    static void showDiscardDialogFrom(@NonNull SyncErrorDetailsActivity activity, String jobId) {
        activity.showDiscardDialog(jobId);
    }

    static void setChecklistShownFrom(@NonNull SyncErrorDetailsActivity activity, boolean isShown) {
        activity.setChecklistShown(isShown);
    }

    static void openJobFrom(@NonNull SyncErrorDetailsActivity activity, String jobId, boolean scrollToPeopleTab, boolean isIssue) {
        activity.openJobExecution(jobId, scrollToPeopleTab, isIssue);
    }

    // endregion

    // region Inner Classes

    public static class SyncErrorItem {

        /**
         * Shown as the tappable first line of each row.
         */
        String jobLookup;

        String reasonHeader;

        /**
         * May be empty; bindData then shows the checklist link sentence in its place.
         */
        String reason;

        String category;

        String errorCode;

        /**
         * Passed to the presenter for reactivation and discarding, and to the execution screens.
         */
        String jobId;

        /**
         * When true, the primary button reopens the job, regardless of canUpdateRole.
         */
        boolean canReopen;

        boolean canUpdateRole;

        /**
         * Selects IssueExecutionActivity over JobExecutionActivity when opening the item.
         */
        boolean isIssue;

        public SyncErrorItem(String jobLookup, String reasonHeader, String reason, String category,
                             String errorCode, String jobId, boolean canReopen, boolean canUpdateRole, boolean isIssue) {
            this.category = category;
            this.jobLookup = jobLookup;
            this.reasonHeader = reasonHeader;
            this.reason = reason;
            this.errorCode = errorCode;
            this.jobId = jobId;
            this.canReopen = canReopen;
            this.canUpdateRole = canUpdateRole;
            this.isIssue = isIssue;
        }

        public long getGroupKey() {
            // Items with equal reason, category and error code get the same key, whatever their
            // job. Null fields hash as 0, and the int hash is widened to long, so different
            // triples can still share a key.
            return Objects.hash(reason, category, errorCode);
        }
    }

    // endregion

}
