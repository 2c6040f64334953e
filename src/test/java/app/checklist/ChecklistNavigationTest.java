/*
 * Drives the app through AppDriver under Robolectric on a 1000dp-tall screen. It opens a job from
 * the signed-in list, goes two levels into its step groups, backs out twice, and goes in again. It
 * then backs out once and checks that the job screen is still open and the inner level's text is
 * gone.
 */
package app.checklist;

import android.app.Activity;
import com.wi.director.AppDriver;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Down into a job's step groups, back to the top, and down again: each level stays a level. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ChecklistNavigationTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void downBackAndDownAgainKeepsLevels() throws Exception {
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        Activity job = AppDriver.follow(list);
        AppDriver.click(job, "Daily line check");
        AppDriver.click(job, "Before start");
        // Two back presses undo the two clicks, returning to the job's top level.
        job.onBackPressed();
        job.onBackPressed();
        AppDriver.settle();
        AppDriver.click(job, "Daily line check");
        Assert.assertTrue(AppDriver.texts(job).contains("Sign off"));
        job.onBackPressed();
        AppDriver.settle();
        // One back press from the first level must leave the job screen open rather than finish
        // it.
        Assert.assertFalse(job.isFinishing());
        Assert.assertFalse(AppDriver.texts(job).contains("Sign off"));
    }
}
