/*
 * Sends a job report request for the activity's job through a JobReportClient, as a ProgressTask.
 * doWork runs the request using the submitted map plus the time zone, and records any failure as
 * an error event before rethrowing it. onSuccess logs the event and shows a dialog naming the
 * account's visible email.
 */
package com.wi.director.ui.job;

import com.wi.common.ui.BaseFragmentActivity;
import com.wi.director.R;
import com.wi.director.account.AccountManager;

import app.dialog.ProgressTask;
import endpoints.DefaultEndpointProvider;
import jobreport.JobReportClient;
import app.mapping.RequestFactory;
import tracking.ErrorEvent;
import tracking.EventTracker;
import app.util.JobUtils;
import app.util.TimeFormatter;

import java.util.Map;

class ReportJobTask extends ProgressTask {

    final ReportEmailCallback callback;
    final Map map;

    ReportJobTask(ReportEmailCallback rec, BaseFragmentActivity activity, boolean visible, Map map) {
        super(activity, visible);
        this.callback = rec;
        this.map = map;
    }

    @Override
    protected void doWork() {
        // The submitted map is changed in place, so the caller's map also gains "utcOffset".
        this.map.put("utcOffset", TimeFormatter.getTimeZoneId());
        JobReportClient mc = null;
        try {
            mc = RequestFactory.newMetricsClient(DefaultEndpointProvider.getInstance().getReportsUrl());
            mc.reportJob(callback.activity.getJobId(), this.map);
        } catch (Throwable t) {
            // The error event carries the report title and job type as context, and the same
            // throwable is rethrown after it is reported.
            callback.activity.eventsTracker.reportError(new ErrorEvent.ErrorReport(t)
                    .setSource("err_generate_job_report")
                    .setTitle(callback.title)
                    .setErrorContext(this.callback.jobType));
            throw t;
        } finally {
            // The client is closed whether the request succeeded or threw.
            RequestFactory.closeQuietly(mc);
        }
    }

    @Override
    protected void onSuccess() {
        EventTracker et = callback.activity.eventsTracker;
        // A null jobType is logged as an empty string.
        et.logMessage(callback.category, callback.title, callback.jobType != null ? callback.jobType.toString() : "", callback.activity.getTrackScreenName(), JobUtils.isFlagSet(callback.activity.job));
        callback.activity.displayGenericDialog(callback.activity.getString(R.string.report_emailed),
                callback.activity.getString(R.string.report_emailed_desc, AccountManager.getInstance().getVisibleEmail()),
                null,
                false
        );
    }

}
