/*
 * Holds one planned-job row built from the item_planned layout: the constructor looks up its child
 * views once, and bind fills them from a PlainPreviewItem's job summary. Recurring jobs show the
 * divider and repeat views and get a disabled start button. Other jobs enable start only while the
 * service host is connected, and a tap passes the job's title and id to the subclass's onOpen.
 * OnDemandItemHolder reuses the view getters and updateIssueIcon, and concrete subclasses supply
 * onOpen and onSpanChanged.
 */
package com.wi.director.ui.landing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.director.database.JobSummary;
import app.jobs.JobType;
import app.jobs2.TeamInfoManager;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;

import kotlin.jvm.internal.Intrinsics;

import recycler.BaseViewHolder;

public abstract class PlannedItemHolder extends BaseViewHolder {
    private ImageButton ibIssueIcon;
    /**
     * Swipe bookkeeping, reset to false and 0 on each PlainPreviewItem bind.
     */
    private boolean spanFlag;
    private float swipeStartX;
    private final TextView tvLookupId;
    private final ImageView tvRepeatIcon;
    private final TextView tvRepeatSummary;
    private final TextView tvStart;
    private final TextView tvTitle;
    private final View vDivider;
    /**
     * Id of the job last bound by this class's bind.
     */
    protected String itemId;
    /**
     * Content layer moved by animateX and returned to zero translation on bind.
     */
    protected View mainContent;
    /**
     * Reset to 0 on bind together with the content view's translation.
     */
    protected float translationX;

    /**
     * Start click handler; a null title or id throws before onOpen is called.
     */
    private static final void openPlanned(PlannedItemHolder plannedItemHolder, JobSummary jobSummary, View view) {
        String title = jobSummary.getTitle();
        Intrinsics.checkNotNullExpressionValue(title, "planned.title");
        String id = jobSummary.getId();
        Intrinsics.checkNotNullExpressionValue(id, "planned.id");
        plannedItemHolder.onOpen(title, id);
    }

    @Override
    public void bind(Object obj) {
        // Any object that is not a FilterItem throws ClassCastException here.
        bind((FilterPresenter.FilterItem) obj);
    }

    protected final TextView getTitleView() {
        return this.tvTitle;
    }

    protected final TextView getLookupIdView() {
        return this.tvLookupId;
    }

    protected final TextView getRepeatSummaryView() {
        return this.tvRepeatSummary;
    }

    protected final ImageView getRepeatIcon() {
        return this.tvRepeatIcon;
    }

    protected final TextView getStartView() {
        return this.tvStart;
    }

    protected final View getDividerView() {
        return this.vDivider;
    }

    protected final ImageButton getIssueIcon() {
        return this.ibIssueIcon;
    }

    /**
     * Called with the job's title and id when its start button is tapped.
     */
    public abstract void onOpen(String title, String id);

    /**
     * Receives an adapter position; OnDemandItemHolder calls it after a retry.
     */
    public abstract void onSpanChanged(int position);

    public PlannedItemHolder(ViewGroup parent) {
        super(R.layout.item_planned, parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each lookup is checked, so a layout that lacks one of these ids fails at construction.
        View contentView = this.itemView.findViewById(R.id.main_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "itemView.findViewById(R.id.main_content)");
        this.mainContent = contentView;
        View titleView = this.itemView.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tv_title)");
        this.tvTitle = (TextView) titleView;
        View lookupIdView = this.itemView.findViewById(R.id.tv_lookup_id);
        Intrinsics.checkNotNullExpressionValue(lookupIdView, "itemView.findViewById(R.id.tv_lookup_id)");
        this.tvLookupId = (TextView) lookupIdView;
        View dividerView = this.itemView.findViewById(R.id.divider);
        Intrinsics.checkNotNullExpressionValue(dividerView, "itemView.findViewById(R.id.divider)");
        this.vDivider = dividerView;
        View repeatSummaryView = this.itemView.findViewById(R.id.tv_repeat_summary);
        Intrinsics.checkNotNullExpressionValue(repeatSummaryView, "itemView.findViewById(R.id.tv_repeat_summary)");
        this.tvRepeatSummary = (TextView) repeatSummaryView;
        View repeatIconView = this.itemView.findViewById(R.id.iv_repeat_summary);
        Intrinsics.checkNotNullExpressionValue(repeatIconView, "itemView.findViewById(R.id.iv_repeat_summary)");
        this.tvRepeatIcon = (ImageView) repeatIconView;
        View startView = this.itemView.findViewById(R.id.tv_start);
        Intrinsics.checkNotNullExpressionValue(startView, "itemView.findViewById(R.id.tv_start)");
        this.tvStart = (TextView) startView;
        View issueIconView = this.itemView.findViewById(R.id.ib_ondemand_issue_icon);
        Intrinsics.checkNotNullExpressionValue(issueIconView, "itemView.findViewById(R.id.ib_ondemand_issue_icon)");
        this.ibIssueIcon = (ImageButton) issueIconView;
    }

    public final void animateX(float x) {
        // Moves the content to the absolute x position, not by an offset, over 100 ms.
        this.mainContent.animate().x(x).setDuration(100);
    }

    public void bind(FilterPresenter.FilterItem filterItem) {
        Intrinsics.checkNotNullParameter(filterItem, "plannedItem");
        // Items of any other type leave the row exactly as it was.
        if (filterItem instanceof PlainPreviewItem) {
            // Clears the swipe state first so that no offset left by an earlier bind carries over.
            this.swipeStartX = 0.0f;
            this.spanFlag = false;
            this.translationX = 0.0f;
            this.mainContent.setTranslationX(0.0f);
            PlainPreviewItem plainPreviewItem = (PlainPreviewItem) filterItem;
            JobSummary job = plainPreviewItem.getJob();
            this.itemId = job.getId();
            this.tvTitle.setText(job.getTitle());
            TextView lookupIdView = getLookupIdView();
            String ownerName = job.getOwnerName();
            String upperOwnerName = null;
            if (ownerName != null) {
                // Upper-cases the owner name with the default locale; a null owner sets empty
                // text.
                upperOwnerName = ownerName.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperOwnerName, "this as java.lang.String).toUpperCase()");
            }
            lookupIdView.setText(upperOwnerName);
            boolean notRecurring = true;
            // Jobs whose location is Recurring or RecurringWithError both count as recurring.
            if (job.getLocation() == JobType.Recurring || job.getLocation() == JobType.RecurringWithError) {
                notRecurring = false;
            }
            updateIssueIcon(this.ibIssueIcon, job.getPriorityFlag());
            // 8 is View.GONE and 0 is View.VISIBLE; for example, a recurring job gets 0 and shows
            // its divider, repeat text and repeat icon.
            int visibility = notRecurring ? 8 : 0;
            this.vDivider.setVisibility(visibility);
            this.tvRepeatSummary.setVisibility(visibility);
            this.tvRepeatIcon.setVisibility(visibility);
            // Start works only for a non-recurring job while connected; for example, a recurring
            // job online gives false, a disabled button and no listener. The non-short-circuit &
            // still queries the connection for recurring jobs.
            boolean isConnected = notRecurring & DirectorApp.getInstance2().getServiceHost().isConnected();
            this.tvStart.setEnabled(isConnected);
            this.tvStart.setOnClickListener(isConnected ? new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PlannedItemHolder.openPlanned(PlannedItemHolder.this, job, view);
                }
            } : null);
        }
    }

    /**
     * Shown only when the current team has system metadata enabled and hasIssue is Boolean.TRUE; a
     * null or false value hides the icon (GONE).
     */
    public final void updateIssueIcon(ImageButton ibIssueIcon, Boolean hasIssue) {
        Intrinsics.checkNotNullParameter(ibIssueIcon, "ibIssueIcon");
        if (TeamInfoManager.getInstance().isSystemMetadataEnabled(AccountManager.getInstance().getTeamId()) && Intrinsics.areEqual(Boolean.TRUE, hasIssue)) {
            ibIssueIcon.setVisibility(0);
        } else {
            ibIssueIcon.setVisibility(8);
        }
    }
}
