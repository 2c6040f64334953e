package com.wi.director.ui.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import app.jobs2.JobManager;
import app.step.BaseStep;
import app.step.Field2;
import com.wi.director.AppDriver;
import com.wi.director.R;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A step duplicated in the step editor, with its field edited in the field editor (a unit of the team's), is added to the job and the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddStepTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void duplicatedStepWithEditedFieldReachesServer() throws Exception {
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        Activity job = AppDriver.follow(list);
        String jobId = ((BaseExecutionActivity) job).getJobId();
        AppDriver.click(job, "Daily line check");
        AppDriver.click(job, "Before start");
        View step = AppDriver.find(job.getWindow().getDecorView(), "Read the pressure");
        while (!step.isLongClickable()) step = (View) step.getParent();
        step.performLongClick();
        AppDriver.clickInDialog("Duplicate");
        ((EditText) job.findViewById(R.id.addTaskTitle)).setText("Read the outlet pressure");
        // a field with a unit, from the team's units: the step editor's, not the checklist's
        View pressure = AppDriver.find(job.findViewById(R.id.inputFieldContainer), "Pressure");
        while (!pressure.isClickable()) pressure = (View) pressure.getParent();
        pressure.performClick();
        AppDriver.settle();
        ShadowActivity.IntentForResult editField = shadowOf(job).getNextStartedActivityForResult();
        Activity fieldScreen = AppDriver.start(editField.intent);
        ((EditText) fieldScreen.findViewById(R.id.inputName)).setText("Outlet pressure");
        fieldScreen.findViewById(R.id.fieldUnitsCategory).performClick();
        AppDriver.clickInDialog("Pressure");
        fieldScreen.findViewById(R.id.fieldUnitsType).performClick();
        AppDriver.clickInDialog("bar (bar)");
        AppDriver.click(fieldScreen, "Add field");
        shadowOf(job).receiveResult(editField.intent, shadowOf(fieldScreen).getResultCode(), shadowOf(fieldScreen).getResultIntent());
        Assert.assertTrue(AppDriver.texts(job).contains("Outlet pressure"));
        AppDriver.click(job, "Add step");
        Assert.assertTrue(AppDriver.texts(job).contains("Read the outlet pressure"));
        Assert.assertTrue(AppDriver.texts(job).contains("Outlet pressure between 1.0 and 6.0 bar *")); // the unit's name, from its id
        BaseStep group = Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance()
                .fetchJobFromServer(jobId, null)).get().getStepGroup().getChildren().get(0).getChildren().get(0);
        BaseStep added = group.getChildren().get(3);
        Assert.assertEquals("Read the outlet pressure", added.getTitle());
        Field2 field = (Field2) added.impl.getStep().stepFields.get(0);
        Assert.assertEquals("Outlet pressure", field.key);
        Assert.assertEquals("unit-bar", field.fieldData.getNumberConstraints().getNumberUnitConstraint().getUnitId());
    }
}
