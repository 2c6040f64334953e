/*
 * Binds an on-demand job row on top of the planned-row layout, adding a sync-status view, an error
 * message line and a link that serves as either info or retry. bind fills the shared fields, wires
 * the start button and the job's sync event, then runs bindDownloadState. That method resets the
 * error line and, for items with incomplete templates, reports the download outcome through an
 * ItemActionCallback, which this holder turns into showStatus, showDownloadStatus or
 * showRetryButton calls. The retry link queues a fresh download of the job's pending templates and
 * redraws the row as in progress. Concrete subclasses supply showDialog, onOpen and onSpanChanged.
 */
package com.wi.director.ui.landing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.director.database.JobSummary;
import app.jobs2.JobManager;
import app.net.NetworkManager;
import app.util.UIUtils;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.views.StateView;

import kotlin.jvm.internal.Intrinsics;

import logger.Trace2;
import logger.Tracer;


import sync.JobSyncEvent;
import sync.SyncItem;
import sync.SyncingStateManager;

import java.util.Set;

public abstract class OnDemandItemHolder extends PlannedItemHolder {
    /**
     * Used to resolve colours and drawables in showStatus.
     */
    private final Context context;
    private final SyncingStateManager syncingStateManager;
    /**
     * Shows the job's sync event, which is attached again on every bind.
     */
    private final StateView svJobSyncStatus;
    private final TextView tvErrorMessage;
    /**
     * Acts as both the info link and the retry link; the listener set last is the one that fires.
     */
    private final TextView tvInfo;

    /**
     * Retry click handler: it starts a trace tagged with the job id, queues the download under
     * that trace, and switches the row to the in-progress or offline status. It then passes the
     * row's adapter position to onSpanChanged and stops the trace.
     */
    private static final void retryDownload(PreviewItem itemPreview, OnDemandItemHolder onDemandItemHolder, View view) {
        NetworkManager.getInstance();
        Trace2 span = Tracer.Companion.startTrace("RetryDownloadOdTemplate").putAttribute("jobId", itemPreview.getJob().getId());
        onDemandItemHolder.queueDownload(itemPreview, span);
        onDemandItemHolder.showDownloadStatus();
        onDemandItemHolder.onSpanChanged(onDemandItemHolder.getAdapterPosition());
        span.stop();
    }

    /**
     * Looks up the three on-demand views inside the planned layout; if any id is missing, the
     * check throws here rather than at bind time.
     */
    public OnDemandItemHolder(ViewGroup parent, Context context, SyncingStateManager syncingStateManager) {
        super(parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(syncingStateManager, "syncingStateManager");
        this.context = context;
        this.syncingStateManager = syncingStateManager;
        View infoView = this.itemView.findViewById(R.id.tv_info);
        Intrinsics.checkNotNullExpressionValue(infoView, "itemView.findViewById(R.id.tv_info)");
        this.tvInfo = (TextView) infoView;
        View errorMessageView = this.itemView.findViewById(R.id.tv_error_message);
        Intrinsics.checkNotNullExpressionValue(errorMessageView, "itemView.findViewById(R.id.tv_error_message)");
        this.tvErrorMessage = (TextView) errorMessageView;
        View syncStatusView = this.itemView.findViewById(R.id.sv_job_sync_status);
        Intrinsics.checkNotNullExpressionValue(syncStatusView, "itemView.findViewById(R.id.sv_job_sync_status)");
        this.svJobSyncStatus = (StateView) syncStatusView;
    }

    private final void bindSyncState(JobSummary jobSummary, StateView stateView) {
        // A null summary passes a null id to getOrCreateJob; a null sync event in return fails the
        // check below.
        JobSyncEvent syncEvent = this.syncingStateManager.getOrCreateJob(jobSummary != null ? jobSummary.getId() : null);
        Intrinsics.checkNotNullExpressionValue(syncEvent, "syncingStateManager.getSyncContextForJob(jobId)");
        stateView.setSyncEvent(syncEvent);
    }

    /**
     * Runs first through onReset. The error line becomes visible (0) for items with incomplete
     * templates and invisible (4) otherwise, which keeps its space. Any info or retry listener
     * from an earlier binding is removed.
     */
    private final void updateErrorState(PreviewItem previewItem) {
        TextView textView = this.tvErrorMessage;
        boolean hasIncompleteTemplates = previewItem.hasIncompleteTemplates();
        int visibility = 4;
        if (hasIncompleteTemplates) {
            visibility = 0;
        }
        textView.setVisibility(visibility);
        this.tvInfo.setOnClickListener(null);
    }

    /**
     * Chooses the text, icon, colour and dialog message by whether the service host reports a
     * connection; for example, offline gives ic_download_failed with the error colour. The status
     * text is passed as the dialog title as well, so showStatus sets the info link whenever that
     * text is non-empty.
     */
    public final void showDownloadStatus() {
        boolean isConnected = DirectorApp.getInstance2().getServiceHost().isConnected();
        String statusText = UIUtils.getString4(isConnected ? R.string.job_template_download_in_progress : R.string.job_template_download_incomplete);
        Intrinsics.checkNotNullExpressionValue(statusText, "getString(\n             …_incomplete\n            )");
        showStatus(statusText, isConnected ? R.drawable.ic_download_in_progress : R.drawable.ic_download_failed, isConnected ? R.color.pa_job_list_item_message_info_color : R.color.pa_job_list_item_message_error_color, UIUtils.getString4(isConnected ? R.string.ondemand_template_download_in_progress_message : R.string.ondemand_template_download_incomplete_message), statusText, this.context);
    }

    public final void bindDownloadState(final PreviewItem previewItem, ItemActionCallback itemActionCallback) {
        Intrinsics.checkNotNullParameter(previewItem, "item");
        Intrinsics.checkNotNullParameter(itemActionCallback, "callback");
        // onReset always runs first; for items without incomplete templates it is the only
        // callback made.
        itemActionCallback.onReset();
        if (previewItem.hasIncompleteTemplates()) {
            String statusText;
            String dialogMessage;
            String dialogTitle;
            SyncItem.SyncErrorCode downloadStatus = previewItem.getDownloadStatus();
            // A missing status is treated as a download still in progress.
            if (downloadStatus == null) {
                downloadStatus = SyncItem.SyncErrorCode.TemplateDownloadInProgress;
            }
            switch (downloadStatus) {
                case IncorrectPermissions:
                    statusText = UIUtils.getString4(R.string.job_template_incorrect_permissions);
                    Intrinsics.checkNotNullExpressionValue(statusText, "getString(R.string.job_t…te_incorrect_permissions)");
                    dialogMessage = UIUtils.getString4(R.string.ondemand_template_incorrect_permissions_message);
                    Intrinsics.checkNotNullExpressionValue(dialogMessage, "getString(\n             …                        )");
                    // The status text doubles as the dialog title, so showStatus also sets up the
                    // info link.
                    dialogTitle = statusText;
                    break;
                case NoTemplatesAvailable:
                    statusText = UIUtils.getString4(R.string.job_no_templates_available);
                    Intrinsics.checkNotNullExpressionValue(statusText, "getString(R.string.job_no_templates_available)");
                    dialogMessage = UIUtils.getString4(R.string.ondemand_no_templates_available_message);
                    Intrinsics.checkNotNullExpressionValue(dialogMessage, "getString(\n             …                        )");
                    dialogTitle = statusText;
                    break;
                case TemplateDownloadInProgress:
                    // Returns early without calling onStatusReady; the in-progress callback draws
                    // its own status.
                    itemActionCallback.onDownloadInProgress();
                    return;
                default:
                    // Any other failure offers a retry and has no info dialog
                    statusText = UIUtils.getString4(R.string.job_template_download_failed);
                    Intrinsics.checkNotNullExpressionValue(statusText, "getString(R.string.job_template_download_failed)");
                    // Sets the retry link before onStatusReady; the empty title passed below then
                    // stops showStatus from replacing it with the info link.
                    itemActionCallback.onRetryRequired();
                    dialogMessage = "";
                    dialogTitle = "";
                    break;
            }
            // All three remaining cases share the failed icon and the error colour.
            itemActionCallback.onStatusReady(statusText, R.drawable.ic_download_failed, R.color.pa_job_list_item_message_error_color, dialogMessage, dialogTitle);
        }
    }

    @Override
    public void bind(Object obj) {
        // Any object that is not a FilterItem throws ClassCastException here.
        bind((FilterPresenter.FilterItem) obj);
    }

    @Override
    public void bind(FilterPresenter.FilterItem filterItem) {
        Intrinsics.checkNotNullParameter(filterItem, "onDemandItem");
        // Only PreviewItem rows are filled; any other item just hides the error line. This resets
        // only the content's horizontal offset and does not touch the swipe fields or itemId that
        // the base bind sets.
        if (filterItem instanceof PreviewItem) {
            this.mainContent.setTranslationX(0.0f);
            PreviewItem previewItem = (PreviewItem) filterItem;
            final JobSummary job = previewItem.getJob();
            updateIssueIcon(getIssueIcon(), job.getPriorityFlag());
            getTitleView().setText(job.getTitle());
            TextView lookupIdView = getLookupIdView();
            String ownerName = job.getOwnerName();
            String upperOwnerName = null;
            if (ownerName != null) {
                // toUpperCase() with no locale uses the device's default locale; a null owner
                // leaves the field empty.
                upperOwnerName = ownerName.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperOwnerName, "this as java.lang.String).toUpperCase()");
            }
            lookupIdView.setText(upperOwnerName);
            // 8 is View.GONE: on-demand rows show no divider, repeat summary or repeat icon.
            getDividerView().setVisibility(8);
            getRepeatSummaryView().setVisibility(8);
            getRepeatIcon().setVisibility(8);
            getStartView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnDemandItemHolder.openOnDemand(OnDemandItemHolder.this, job, view);
                }
            });
            // Attaches this job's sync event to the status view on every bind.
            bindSyncState(job, this.svJobSyncStatus);
            // The start button and tvInfo are mutually exclusive: incomplete templates hide start
            // (GONE) and show tvInfo, while complete ones do the reverse.
            getStartView().setVisibility(previewItem.hasIncompleteTemplates() ? 8 : 0);
            this.tvInfo.setVisibility(previewItem.hasIncompleteTemplates() ? 0 : 8);
            // For example, NoTemplatesAvailable runs onReset, which shows the error line, then
            // onStatusReady, which writes the text in the error colour and makes tvInfo open a
            // dialog.
            bindDownloadState(previewItem, new ItemActionCallback() {
                @Override
                public void onRetryRequired() {
                    OnDemandItemHolder.this.showRetryButton((PreviewItem) filterItem);
                }

                @Override
                public void onDownloadInProgress() {
                    OnDemandItemHolder.this.showDownloadStatus();
                }

                @Override
                public void onStatusReady(String statusText, int iconRes, int colorRes, String dialogMessage, String dialogTitle) {
                    Intrinsics.checkNotNullParameter(statusText, "statusText");
                    Intrinsics.checkNotNullParameter(dialogMessage, "dialogMessage");
                    Intrinsics.checkNotNullParameter(dialogTitle, "dialogTitle");
                    OnDemandItemHolder.this.showStatus(statusText, iconRes, colorRes, dialogMessage, dialogTitle, OnDemandItemHolder.this.context);
                }

                @Override
                public void onReset() {
                    OnDemandItemHolder.this.updateErrorState((PreviewItem) filterItem);
                }
            });
            return;
        }
        // 4 is View.INVISIBLE, so the row keeps its height while the message is hidden.
        this.tvErrorMessage.setVisibility(4);
    }

    /**
     * Start click handler; a null title or id fails its check before onOpen is reached.
     */
    private static final void openOnDemand(OnDemandItemHolder onDemandItemHolder, JobSummary jobSummary, View view) {
        Intrinsics.checkNotNullParameter(onDemandItemHolder, "this$0");
        String title = jobSummary.getTitle();
        Intrinsics.checkNotNullExpressionValue(title, "onDemand.title");
        String id = jobSummary.getId();
        Intrinsics.checkNotNullExpressionValue(id, "onDemand.id");
        onDemandItemHolder.onOpen(title, id);
    }

    /**
     * Opened by the info link with the title and message that showStatus captured.
     */
    public abstract void showDialog(String dialogTitle, String dialogMessage);

    /**
     * Marks each pending template on the job's sync event with templateState(0, true, id), clears
     * the item's pending set, and then asks JobManager to download the whole job under the given
     * trace.
     */
    public final void queueDownload(PreviewItem previewItem, Trace2 span) {
        Intrinsics.checkNotNullParameter(previewItem, "item");
        Intrinsics.checkNotNullParameter(span, "span");
        JobSyncEvent syncEvent = this.syncingStateManager.getOrCreateJob(previewItem.getJob().getId());
        Intrinsics.checkNotNullExpressionValue(syncEvent, "syncingStateManager.getS…xtForJob(item.planned.id)");
        for (String templateId : (Set<String>) previewItem.getPendingTemplates()) {
            syncEvent.getFactory().templateState(0, true, templateId);
        }
        previewItem.setPendingTemplates(null);
        JobManager.getInstance().downloadJob(previewItem.getJob().getId(), span);
    }

    /**
     * Turns tvInfo into a retry link bound to this item; the next bind clears that listener
     * through onReset.
     */
    public final void showRetryButton(PreviewItem previewItem) {
        this.tvInfo.setText(R.string.retry_label);
        this.tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnDemandItemHolder.retryDownload(previewItem, OnDemandItemHolder.this, view);
            }
        });
    }

    /**
     * A resolved colour of 0 leaves the text, colour and icon unchanged. The info link is set only
     * for a non-empty title, so a retry link set earlier stays in place when the title is empty.
     */
    private final void showStatus(String statusText, int iconRes, int colorRes, String dialogMessage, String dialogTitle, Context context) {
        int colorValue = ContextCompat.getColor(context, colorRes);
        if (colorValue != 0) {
            this.tvErrorMessage.setText(statusText);
            this.tvErrorMessage.setTextColor(colorValue);
            this.tvErrorMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, iconRes), null, null, null);
        }
        if (dialogTitle.length() > 0) {
            this.tvInfo.setText(R.string.info_label);
            this.tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnDemandItemHolder.onInfoClick(OnDemandItemHolder.this, dialogTitle, dialogMessage, view);
                }
            });
        }
    }

    /**
     * Passes the captured title and message unchanged to the subclass's showDialog.
     */
    private static final void onInfoClick(OnDemandItemHolder onDemandItemHolder, String dialogTitle, String dialogMessage, View view) {
        Intrinsics.checkNotNullParameter(onDemandItemHolder, "this$0");
        Intrinsics.checkNotNullParameter(dialogTitle, "$dialogTitle");
        Intrinsics.checkNotNullParameter(dialogMessage, "$dialogMessage");
        onDemandItemHolder.showDialog(dialogTitle, dialogMessage);
    }
}
