package com.wi.director;

import static com.wi.director.CreateJobsTest.createJob;
import static com.wi.director.CreateJobsTest.returnResult;
import static com.wi.director.CreateJobsTest.serverJob;
import static com.wi.director.CreateJobsTest.tapText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.jobs.JobModular;
import com.wi.director.ui.job.BaseExecutionActivity;
import java.nio.file.Paths;
import metadata.MetadataEntry;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.ServerData;
import stubserver.StubServer;

/**
 * The create-job screen's job parameters, typed (CreateJobsTest's steps). A class, so a JVM, of
 * its own: in CreateJobsTest it ran first (JUnit's order), and the offline test there must run
 * first, since its network switch reaches only its own app while the job manager, a process-wide
 * instance, keeps the network manager of the JVM's first app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h880dp") // a tall phone: the template lists show every row
public class JobParametersTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** A Number parameter typed as a negative number, its "-" first, reaches the server as that number. */
    @Test
    public void negativeNumberParameterIsTypedAndSaved() throws Exception {
        ServerData data = ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE));
        ServerData.Metadata offset = new ServerData.Metadata();
        offset.id = "md-offset";
        offset.teamId = "team-north";
        offset.key = "Offset";
        offset.type = "NUMBER";
        offset.owner = "JOB";
        offset.position = 5;
        data.metadata.add(offset);
        app = new AppDriver(data);
        Activity create = createJob(app.signInAnn(), "Line 3 offset check", "Daily line check Version 3");
        tapText(create.getWindow().getDecorView(), create.getString(R.string.next_job_parameter));
        Intent started = shadowOf(create).peekNextStartedActivity();
        Activity parameters = AppDriver.follow(create);
        for (View v : parameters.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText && parameters.getString(R.string.input_field_number_hint).contentEquals(((EditText) v).getHint())) {
                ((EditText) v).setText("-"); // typed key by key
                ((EditText) v).setText("-2.5");
            }
        }
        AppDriver.settle();
        tapText(parameters.getWindow().getDecorView(), parameters.getString(R.string.start_job));
        returnResult(create, parameters, started);
        JobModular job = serverJob(((BaseExecutionActivity) AppDriver.follow(create)).getJobId());
        Assert.assertEquals(-2.5, ((MetadataEntry) job.getMetadataById().get("md-offset")).getValue().getNumber(), 0);
    }
}
