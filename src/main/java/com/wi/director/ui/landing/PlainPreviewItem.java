/*
 * Job list item that wraps a JobSummary with no error code and an empty template id set, reporting
 * view type 3.
 */
package com.wi.director.ui.landing;

import app.director.database.JobSummary;

import java.util.HashSet;

public class PlainPreviewItem extends FilterPresenter.JobItem {
    public PlainPreviewItem(JobSummary preview) {
        super(preview, null, new HashSet<String>());
    }

    @Override
    public int getType() {
        return 3;
    }
}
