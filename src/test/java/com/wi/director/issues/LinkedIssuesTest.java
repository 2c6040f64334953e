/*
 * Walks one issue from a job step to the job's banner through AppDriver. Ann signs in, opens the
 * start-of-shift job, long-presses the Before start step and picks Create issue. The test checks
 * that the recorded intent targets the issue editor and carries a Source naming the open job. It
 * then creates the issue directly through JobManager with that Source as requester, on a worker
 * thread whose result it waits for. Finally it reopens the job from a fresh job list and follows
 * the banner to the linked-issue list and on to the issue.
 */
package com.wi.director.issues;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.jobs.JobType;
import app.jobs2.JobManager;
import app.message.Source;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.ui.dashboard.IssueCreateActivity;
import com.wi.director.ui.job.IssueExecutionActivity;
import com.wi.director.ui.landing.JobLandingActivity;
import items.CreationItem;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An issue made from a job's step shows on the job's banner, is listed, and opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LinkedIssuesTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void issueFromStepShowsOnJobAndOpens() throws Exception {
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        Activity job = AppDriver.follow(list);
        AppDriver.click(job, "Daily line check");
        View step = AppDriver.find(job.getWindow().getDecorView(), "Before start");
        while (!step.isLongClickable()) step = (View) step.getParent();
        step.performLongClick(); // the step's actions
        AppDriver.clickInDialog("Create issue");
        // Robolectric records started activities instead of running them; this reads the one that
        // the dialog choice asked for.
        Intent create = shadowOf(job).getNextStartedActivity();
        Assert.assertEquals(IssueCreateActivity.class.getName(), create.getComponent().getClassName());
        Source src = (Source) create.getSerializableExtra("extra_src_ptr");
        Assert.assertEquals(((com.wi.director.ui.job.BaseExecutionActivity) job).getJobId(), src.getJobId());
        // the issue as IssueCreationPresenter.createRequest asks for it: its requester is the source
        Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance().createJob(new JobManager.JobParams(
                "Guard latch broken", List.of(new CreationItem(null, "tpl-hazard", "Report a hazard", null, 1)), null, null,
                JobType.Issue, "team-north", null).setRequester(src), "test", null)).get();
        // The old screen is closed, so the job is opened again below from a new job list rather
        // than reused.
        job.finish();
        Activity jobs = AppDriver.start(new Intent(list, JobLandingActivity.class)); // back on the job list, which syncs
        AppDriver.click(jobs, "Line 2 start-of-shift check");
        job = AppDriver.follow(jobs);
        // The banner text counts linked issues, so exactly one must be linked for this to match.
        Assert.assertTrue(AppDriver.texts(job).contains("This job has 1 issue."));
        job.findViewById(R.id.sv_execution_issue_banner).performClick();
        Activity links = AppDriver.start(shadowOf(job).getNextStartedActivity());
        AppDriver.click(links, "Guard latch broken");
        Assert.assertEquals(IssueExecutionActivity.class.getName(),
                shadowOf(links).getNextStartedActivity().getComponent().getClassName());
    }
}
