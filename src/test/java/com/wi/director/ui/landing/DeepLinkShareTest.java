/*
 * Robolectric tests that start the job-list launcher activity with VIEW and SEND intents and check
 * where the app ends up. Each test signs in through AppDriver, builds an intent aimed at
 * JobListForwardActivity with toLauncher, and follows the chain of started activities to the
 * screen it lands on. Deep-link tests read that screen's texts. Share tests pick a job by
 * searching the list, then check the outcome on the stub server from a background thread. The
 * @Before and @After methods give every test its own signed-in driver and stop it afterwards.
 */
package com.wi.director.ui.landing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import androidx.core.content.FileProvider;
import app.jobs2.JobManager;
import app.mapping.RequestFactory;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.ui.dashboard.JobListForwardActivity;
import com.wi.director.ui.job.JobExecutionActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Links into the app (director://jobs/...) and content shared into it, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkShareTest {
    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        // Set before signing in, so it holds for every screen the test opens.
        ShadowChoreographer.setPaused(true); // a job row's endless sync spinner
        app = new AppDriver();
        app.signInAnn();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void linkByJobNumberOpensThatJob() throws Exception {
        // The link names the job by its number rather than its database id; the test expects the
        // execution screen of the start-of-shift check job.
        Activity screen = AppDriver.follow(AppDriver.start(toLauncher(Intent.ACTION_VIEW).setData(Uri.parse("director://jobs/Job-1"))));
        var texts = AppDriver.texts(screen);
        Assert.assertTrue(texts.toString(), screen instanceof JobExecutionActivity && texts.contains("Line 2 start-of-shift check"));
    }

    @Test
    public void linkToStepOpensTheChecklistOnThatStep() throws Exception {
        InternalJob job = job("Pump P-7 quarterly service");
        String step = null;
        // Walks the children of the root step's first child; if no step is titled "Replace the
        // seal", step stays null and the link carries the text "null".
        for (Object s : ((InternalBaseStep) job.getRootStep().loadChildren().get(0)).loadChildren()) {
            // getNotes is the title column
            if ("Replace the seal".equals(((InternalBaseStep) s).getNotes())) step = ((InternalBaseStep) s).getJobBaseStepId();
        }
        // The job goes in the path by its database id, and the step goes in the jobBaseStepId
        // query parameter.
        Uri link = Uri.parse("director://jobs/" + job.getId() + "?jobBaseStepId=" + step);
        Activity screen = AppDriver.follow(AppDriver.start(toLauncher(Intent.ACTION_VIEW).setData(link)));
        var texts = AppDriver.texts(screen);
        // The step's title and its field are shown while "Pump service" is absent, which shows the
        // checklist opened on that step.
        Assert.assertTrue(texts.toString(), texts.contains("Replace the seal") && texts.contains("Seal batch number") && !texts.contains("Pump service"));
    }

    @Test
    public void sharedTextIsPostedAndImageUploadedOnThePickedJob() throws Exception {
        share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Seal leaking"), "Line 2 start-of-shift check");
        String line = job("Line 2 start-of-shift check").getId();
        // The server is queried off the test's thread; the picked job's messages must be exactly
        // the one shared text.
        Assert.assertEquals(List.of("Seal leaking"), background(() -> RequestFactory.newConfigClient(app.server.url)
                .getMessages(line, 0, null).messages.stream().map(message -> message.body).collect(Collectors.toList())));

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "panel.png");
        try (var out = new FileOutputStream(image)) {
            // A 40x30 PNG in the cache directory gives the share a real file to stream.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority "com.wi.director" must match a FileProvider the app declares, or
        // getUriForFile throws.
        Uri stream = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.wi.director", image);
        share(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, stream), "Pump P-7 quarterly service");
        String pump = job("Pump P-7 quarterly service").getId();
        var documents = background(() -> JobManager.getInstance().fetchJobFromServer(pump, null).getDocuments());
        Assert.assertEquals(1, documents.size());
        // The stored document's file name on the stub server must equal the local file's name.
        Assert.assertEquals("panel.png", app.server.server.getState().documents.get(documents.get(0).getId()).fileName);
    }

    /** Shares into the app from its launcher, finds and picks the job in the list, lets the job screen do its part. */
    private static void share(Intent send, String jobTitle) throws Exception {
        // Copies the SEND action, MIME type and extras onto an intent aimed at the launcher
        // activity.
        Intent intent = toLauncher(send.getAction()).setType(send.getType()).putExtras(send);
        Activity list = AppDriver.follow(AppDriver.start(intent));
        ((EditText) list.findViewById(R.id.et_search)).setText(jobTitle.split(" ")[0]);
        // Only the title's first word is typed, e.g. "Pump" for "Pump P-7 quarterly service";
        // settle lets the list filter before the row is clicked.
        AppDriver.settle();
        AppDriver.click(list, jobTitle);
        // Follows into the job screen the click started, which posts or uploads the shared
        // content.
        AppDriver.follow(list);
    }

    private static Intent toLauncher(String action) {
        return new Intent(action).setComponent(new ComponentName(RuntimeEnvironment.getApplication(), JobListForwardActivity.class));
    }

    /**
     * Returns the first local job whose title is exactly equal; when none matches, an
     * AssertionError names the title so the test fails clearly.
     */
    private static InternalJob job(String title) {
        for (Object job : DatabaseManager.getInstance().getSession().getJobDao().loadAll()) {
            if (title.equals(((InternalJob) job).getTitle())) return (InternalJob) job;
        }
        throw new AssertionError("no job " + title);
    }

    private static <T> T background(Callable<T> call) throws Exception {
        // A new single-thread executor runs the call, and get blocks until it finishes, rethrowing
        // any failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
