/*
 * Creates a job through JobManager on a worker thread against a StandInServer, opens
 * JobExecutionActivity with its id as the "job_id" extra, and checks that the job's title and
 * checklist name are among the shown texts.
 */
package com.wi.director.ui.job;

import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import app.jobs.JobType;
import app.jobs2.JobManager;
import com.wi.director.StandInServer;
import items.CreationItem;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JobExecutionTest {
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTitleAndChecklist() throws Exception {
        server = new StandInServer();
        var jobId = Executors.newSingleThreadExecutor().submit(() -> {
            StandInServer.signInAnn();
            return JobManager.getInstance().createJob(new JobManager.JobParams("Line 1",
                    List.of(new CreationItem(null, "tpl-line-check", "Daily line check", null, 3)),
                    null, null, JobType.Normal, "team-north", null), "test", null).getJob().getId();
        }).get();
        Intent intent = new Intent().putExtra("job_id", jobId); // as the job list opens a job
        var screen = Robolectric.buildActivity(JobExecutionActivity.class, intent).setup().get();
        // Idles the main looper 20 times with 100 ms sleeps in between, about two seconds for
        // background work to post its results to the screen.
        for (int i = 0; i < 20; i++, Thread.sleep(100)) ShadowLooper.idleMainLooper();
        var texts = texts(screen.getWindow().getDecorView());
        Assert.assertTrue(texts, texts.contains("|Line 1|") && texts.contains("|Daily line check|"));
    }

    private static String texts(View v) {
        String s = v instanceof TextView && v.isShown() ? "|" + ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }
}
