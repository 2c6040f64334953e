/*
 * Checks job completion end to end against the stub server. In the first test a code is picked on
 * the completion screen, and the test applies that screen's result through JobManager as its
 * caller would, syncs and reads the job back from the server. The second test completes a job
 * directly, syncs, opens it from the Completed tab and reopens it through the options menu. Each
 * test creates its own AppDriver, and the blocking JobManager calls run on a worker thread whose
 * result get() waits for.
 */
package com.wi.director.ui.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import androidx.appcompat.view.menu.MenuBuilder;
import app.completion.CompletionCode;
import app.jobs2.JobManager;
import app.util2.Optional2;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.persistence.SyncService;
import com.wi.director.ui.landing.JobLandingActivity;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A workflow job is completed with one of its eligible codes, picked on JobCompletionActivity
 * (started with the extras its onCreate reads: nothing in the app starts it), and the server stores it.
 * A completed job is reopened from its screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class JobCompletionTest {
    /**
     * Created by each test and stopped after it.
     */
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The job list's tap opens the job screen, which gives the job id that the completion screen
     * is started with.
     */
    @Test
    public void completedWithCodeReachesServer() throws Exception {
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Pump P-7 quarterly service");
        String jobId = ((BaseExecutionActivity) AppDriver.follow(list)).getJobId();
        // Started with the two extras that the screen reads: the job id and the team id.
        Activity screen = AppDriver.start(new Intent(list, JobCompletionActivity.class)
                .putExtra("job_id", jobId).putExtra("extra_team_id", "team-north"));
        // The code list holds only the eligible codes.
        Assert.assertFalse(AppDriver.texts(screen).contains("Partly done, follow-up needed")); // not eligible
        AppDriver.click(screen, "Stopped for safety");
        // Picking a code and pressing Continue shows the remarks field checked below.
        AppDriver.click(screen, "Continue");
        EditText remarks = screen.findViewById(R.id.job_completion_reason_edittext);
        Assert.assertTrue(remarks.isShown());
        remarks.setText("Seal leaking");
        AppDriver.click(screen, "Finish");
        // The result intent carries the code as a Serializable under "completion_code" and the
        // remarks under "additional_remarks", both passed to completeJob below.
        Intent result = shadowOf(screen).getResultIntent();
        // what the screen's caller does with the result: complete the job locally, then sync it
        Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance().completeJob(jobId, Optional2.empty(),
                (CompletionCode) result.getSerializableExtra("completion_code"), result.getStringExtra("additional_remarks"),
                System.currentTimeMillis() / 1000, true)).get();
        // Sync pushes the local completion to the server; settle lets it finish before the fetch.
        SyncService.startSync(jobId, true, false);
        AppDriver.settle();
        var stored = Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance().fetchJobFromServer(jobId, null)).get();
        // The code picked as "Stopped for safety" is stored under the id "cc-aborted".
        Assert.assertEquals("cc-aborted", stored.getCompletionCode().getId());
        Assert.assertEquals("Seal leaking", stored.getReasonCompleted());
        Activity jobs = AppDriver.start(new Intent(list, JobLandingActivity.class)); // the job moved to the Completed tab
        Assert.assertFalse(AppDriver.texts(jobs).contains("Pump P-7 quarterly service"));
        AppDriver.click(jobs, "Completed");
        Assert.assertTrue(AppDriver.texts(jobs).contains("Pump P-7 quarterly service"));
    }

    @Test
    public void completedJobIsReopenedFromItsMenu() throws Exception {
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        String jobId = ((BaseExecutionActivity) AppDriver.follow(list)).getJobId();
        // Completed with a null code and a remark, the completion time in seconds, without the
        // completion screen.
        Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance().completeJob(jobId, Optional2.empty(),
                null, "Line checked", System.currentTimeMillis() / 1000, true)).get();
        SyncService.startSync(jobId, true, false);
        AppDriver.settle();
        Activity jobs = AppDriver.start(new Intent(list, JobLandingActivity.class));
        AppDriver.click(jobs, "Completed");
        AppDriver.click(jobs, "Line 2 start-of-shift check");
        Activity screen = AppDriver.follow(jobs);
        // A MenuBuilder is filled through the activity's own create and prepare callbacks, since
        // prepare decides which items are visible.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        MenuItem reopen = menu.findItem(R.id.menu_execution_reopen);
        Assert.assertTrue(reopen.isVisible());
        // Selecting the item asks for confirmation, which OK gives.
        screen.onOptionsItemSelected(reopen);
        AppDriver.clickInDialog("OK");
        AppDriver.start(new Intent(list, JobLandingActivity.class)); // back on the job list, which syncs
        // A completedAt of 0 on the server means the job is open again.
        Assert.assertEquals(0, Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance()
                .fetchJobFromServer(jobId, null)).get().getCompletedAt());
    }
}
