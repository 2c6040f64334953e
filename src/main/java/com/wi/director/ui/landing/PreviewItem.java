package com.wi.director.ui.landing;

import app.director.database.JobSummary;

import java.util.Set;

import sync.SyncItem.SyncErrorCode;

/**
 * Job row that also records whether its templates are incomplete, along with a sync error code and
 * the ids of failed templates.
 */
public class PreviewItem extends FilterPresenter.JobItem {
    private boolean hasIncompleteTemplates;
    private Set<String> pendingTemplates;

    public PreviewItem(JobSummary preview, boolean hasIncompleteTemplates, SyncErrorCode errorCode, Set<String> incompleteTemplateIds) {
        super(preview, errorCode, incompleteTemplateIds);
        this.hasIncompleteTemplates = hasIncompleteTemplates;
        this.pendingTemplates = incompleteTemplateIds;
    }

    /**
     * How the download of the missing templates stands; null before one started.
     */
    public SyncErrorCode getDownloadStatus() {
        return getStateTracker();
    }

    /**
     * Ids of the templates still to download; cleared once their download is queued.
     */
    public Set<String> getPendingTemplates() {
        return pendingTemplates;
    }

    public void setPendingTemplates(Set<String> pendingTemplates) {
        this.pendingTemplates = pendingTemplates;
    }

    public final boolean hasIncompleteTemplates() {
        return hasIncompleteTemplates;
    }

    @Override
    public int getType() {
        return 5;
    }
}
