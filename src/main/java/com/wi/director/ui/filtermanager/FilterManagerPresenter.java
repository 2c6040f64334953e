/*
 * Holds one flag, whether the filters are issue filters, read from the launch extras and exposed
 * both as a boolean and as a JobType.
 */
package com.wi.director.ui.filtermanager;

import android.os.Bundle;

import app.jobs.JobType;
import mvp.BasePresenter;

class FilterManagerPresenter extends BasePresenter {
    private boolean issue;

    public FilterManagerPresenter(FilterManagerView view) {
        super(view);
    }

    public JobType getFilterType() {
        return issue ? JobType.Issue : JobType.Normal;
    }

    public boolean isIssue() {
        return this.issue;
    }

    public void loadArguments(Bundle args) {
        this.issue = args.getBoolean("is_issue");
    }
}
