/*
 * Report dialog callback that runs the report request as a ReportJobTask on the NETWORK pool and
 * carries the title, job type and category the task uses for tracking.
 */
package com.wi.director.ui.job;

import app.dialog.JobReportDialog;
import app.jobs.JobType;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import java.util.Map;

class ReportEmailCallback implements JobReportDialog.ReportCallback {

    final BaseExecutionActivity activity;
    final String title;
    final JobType jobType;
    final String category;

    ReportEmailCallback(BaseExecutionActivity ac, String s, JobType j, String c) {
        this.activity = ac;
        this.title = s;
        this.jobType = j;
        this.category = c;
    }

    @Override
    public void submit(Map map) {
        final ThreadPoolTaskExecutor te = (ThreadPoolTaskExecutor) ThreadPoolTaskExecutor.getInstance();
        // The dialog's map is handed to the task as is; ReportJobTask adds "utcOffset" to it
        // before sending.
        final ReportJobTask task = new ReportJobTask(this, this.activity, true, map);
        te.executeTask(task, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.NORMAL);
    }

    @Override
    public void cancel() {
    }
}
