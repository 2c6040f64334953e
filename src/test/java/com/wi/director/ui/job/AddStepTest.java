package com.wi.director.ui.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.jobs.ExecutionSnippet;
import app.jobs.FieldExecutionData;
import app.jobs2.JobManager;
import app.mapping.RequestFactory;
import app.model.NumberConstraints;
import app.step.BaseStep;
import app.step.Field2;
import com.wi.director.AppDriver;
import com.wi.director.R;
import endpoints.DefaultEndpointProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A step duplicated in the step editor, with fields added in the field editor (a unit of the team's, a text, a number edited
 * again), is added to the job and the server (Back in the editor asks first); the added field's value is saved, the unit's with
 * its unit; a duplicated group's editor closes on Add.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddStepTest {
    private AppDriver app;
    private ShadowActivity.IntentForResult fieldRequest;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void duplicatedStepWithEditedFieldReachesServer() throws Exception {
        Activity job = duplicateReadThePressure();
        String jobId = ((BaseExecutionActivity) job).getJobId();
        ((EditText) job.findViewById(R.id.addTaskTitle)).setText("Read the outlet pressure");
        // a field with a unit, from the team's units: the step editor's, not the checklist's
        Activity fieldScreen = newField(job, "Measurement unit");
        ((EditText) fieldScreen.findViewById(R.id.inputName)).setText("Outlet pressure");
        ((EditText) fieldScreen.findViewById(R.id.min)).setText("1.0");
        fieldScreen.findViewById(R.id.fieldUnitsCategory).performClick();
        AppDriver.clickInDialog("Pressure");
        fieldScreen.findViewById(R.id.fieldUnitsType).performClick();
        AppDriver.clickInDialog("bar (bar)");
        addField(job, fieldScreen);
        fieldScreen = editField(job, "Outlet pressure"); // its unset maximum is empty
        Assert.assertEquals(List.of("Outlet pressure", "Pressure", "bar", "1.0", "hint:Max", "Add field", "Add measurement field"), AppDriver.texts(fieldScreen));
        ((EditText) fieldScreen.findViewById(R.id.max)).setText("6.0");
        addField(job, fieldScreen);
        Assert.assertTrue(AppDriver.texts(job).contains("Outlet pressure"));
        fieldScreen = newField(job, "Text");
        ((EditText) fieldScreen.findViewById(R.id.inputName)).setText("Seal colour");
        addField(job, fieldScreen);
        job.onBackPressed();
        AppDriver.clickInDialog("Cancel"); // "Discard changes?": keeps editing
        AppDriver.click(job, "Add step");
        Assert.assertTrue(AppDriver.texts(job).contains("Read the outlet pressure"));
        Assert.assertTrue(AppDriver.texts(job).contains("Outlet pressure between 1.0 and 6.0 bar")); // the unit's name, from its id
        View row = AppDriver.find(job.getWindow().getDecorView(), "Seal colour");
        while (row.findViewById(R.id.tv_user_input) == null) row = (View) row.getParent();
        ((EditText) row.findViewById(R.id.tv_user_input)).setText("Red");
        View outlet = AppDriver.find(job.getWindow().getDecorView(), "Outlet pressure between 1.0 and 6.0 bar");
        while (outlet.findViewById(R.id.tv_user_input) == null) outlet = (View) outlet.getParent();
        ((EditText) outlet.findViewById(R.id.tv_user_input)).setText("4.2");
        AppDriver.settle();
        BaseStep group = Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance()
                .fetchJobFromServer(jobId, null)).get().getStepGroup().getChildren().get(0).getChildren().get(0);
        BaseStep added = group.getChildren().get(3);
        Assert.assertEquals("Read the outlet pressure", added.getTitle());
        Field2 field = (Field2) added.impl.getStep().stepFields.get(1);
        Assert.assertEquals("Outlet pressure", field.key);
        Assert.assertEquals("unit-bar", field.fieldData.getNumberConstraints().getNumberUnitConstraint().getUnitId());
        String sealId = ((Field2) added.impl.getStep().stepFields.get(2)).id;
        List<String> saved = new ArrayList<>(), units = new ArrayList<>();
        for (FieldExecutionData value : serverValues(jobId)) {
            if (value.fieldId.equals(sealId)) saved.add(value.execData.getTextValue());
            if (value.fieldId.equals(field.id)) units.add(value.execData.getMeasurementValue().hasUnit() ? value.execData.getMeasurementValue().getUnit().getId() : null);
        }
        Assert.assertEquals(List.of("Red"), saved);
        Assert.assertEquals(List.of("unit-bar"), units); // the team unit's value carries it
        job.onBackPressed();
        AppDriver.settle();
        View step = AppDriver.find(job.getWindow().getDecorView(), "Before start");
        while (!step.isLongClickable()) step = (View) step.getParent();
        step.performLongClick();
        AppDriver.clickInDialog("Duplicate");
        AppDriver.click(job, "Add");
        Assert.assertFalse(AppDriver.texts(job).contains("New step group"));
    }

    /** A field of a unit category with no unit: the tap on its row opens the category's units, and the value typed reaches the server with the unit picked; a unit then picked on the row's title is saved with that number, as a typed change is. */
    @Test
    public void categoryFieldTakesTheUnitPickedOnItsRow() throws Exception {
        Activity job = duplicateReadThePressure();
        String jobId = ((BaseExecutionActivity) job).getJobId();
        addAirPressureField(job);
        AppDriver.click(job, "Add step");
        View row = AppDriver.find(job.getWindow().getDecorView(), "Air pressure");
        while (row.findViewById(R.id.v_measurement_needed) == null) row = (View) row.getParent();
        row.findViewById(R.id.v_measurement_needed).performClick();
        AppDriver.clickInDialog("bar (bar)");
        ((EditText) row.findViewById(R.id.tv_user_input)).setText("3.3");
        AppDriver.settle();
        Assert.assertEquals(List.of("unit-bar"), serverUnits(jobId));
        TextView title = (TextView) AppDriver.find(row, "Air pressure bar (bar)");
        ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class)[0].onClick(title);
        AppDriver.clickInDialog("pound per square inch (psi)");
        AppDriver.settle();
        Assert.assertEquals(List.of("unit-bar", "unit-psi"), serverUnits(jobId));
    }

    /** The unit picked on a unit category's row stays on it while another field of the level is saved (its rows bound again from storage), and the number then typed reaches the server with that unit. */
    @Test
    public void unitPickedOnItsRowOutlivesAnotherFieldsSave() throws Exception {
        Activity job = duplicateReadThePressure();
        String jobId = ((BaseExecutionActivity) job).getJobId();
        addAirPressureField(job);
        Activity fieldScreen = newField(job, "Text");
        ((EditText) fieldScreen.findViewById(R.id.inputName)).setText("Seal colour");
        addField(job, fieldScreen);
        AppDriver.click(job, "Add step");
        View row = AppDriver.find(job.getWindow().getDecorView(), "Air pressure"), seal = AppDriver.find(job.getWindow().getDecorView(), "Seal colour");
        while (row.findViewById(R.id.v_measurement_needed) == null) row = (View) row.getParent();
        while (seal.findViewById(R.id.tv_user_input) == null) seal = (View) seal.getParent();
        row.findViewById(R.id.v_measurement_needed).performClick();
        AppDriver.clickInDialog("pound per square inch (psi)");
        ((EditText) seal.findViewById(R.id.tv_user_input)).setText("Red");
        AppDriver.settle();
        ((EditText) row.findViewById(R.id.tv_user_input)).setText("30");
        AppDriver.settle();
        List<String> units = new ArrayList<>();
        for (FieldExecutionData value : serverValues(jobId)) {
            if (value.execData != null && value.execData.isMeasurementValue() && value.execData.getMeasurementValue().isSetNumber()) units.add(value.execData.getMeasurementValue().hasUnit() ? value.execData.getMeasurementValue().getUnit().getId() : null);
        }
        Assert.assertEquals(List.of("unit-psi"), units);
    }

    /** A Number field with a unit of its own opens in the field editor with its unit and range (an unset bound empty); Add field waits for a maximum above the minimum; the range set there reaches the server and its row. */
    @Test
    public void addedNumberFieldIsEditedWithItsUnitAndRange() throws Exception {
        Activity job = duplicateReadThePressure();
        String jobId = ((BaseExecutionActivity) job).getJobId();
        Activity fieldScreen = editField(job, "Pressure"); // the template's, its range without precise bounds
        Assert.assertEquals(List.of("Pressure", "bar", "1.0", "6.0", "Add field", "Add number field"), AppDriver.texts(fieldScreen));
        addField(job, fieldScreen);
        fieldScreen = newField(job, "Number");
        ((EditText) fieldScreen.findViewById(R.id.inputName)).setText("Differential pressure");
        ((EditText) fieldScreen.findViewById(R.id.fieldUnits)).setText("kPa");
        ((EditText) fieldScreen.findViewById(R.id.min)).setText("-"); // a lone sign, no maximum
        Assert.assertFalse(fieldScreen.findViewById(R.id.addFieldCta).isEnabled());
        ((EditText) fieldScreen.findViewById(R.id.min)).setText("0.5");
        addField(job, fieldScreen);
        fieldScreen = editField(job, "Differential pressure");
        Assert.assertEquals(List.of("Differential pressure", "kPa", "0.5", "hint:Max", "Add field", "Add number field"), AppDriver.texts(fieldScreen));
        ((EditText) fieldScreen.findViewById(R.id.min)).setText("0.4");
        ((EditText) fieldScreen.findViewById(R.id.max)).setText("0.3");
        Assert.assertFalse(fieldScreen.findViewById(R.id.addFieldCta).isEnabled()); // a maximum below the minimum
        ((EditText) fieldScreen.findViewById(R.id.max)).setText("2.5");
        Assert.assertTrue(fieldScreen.findViewById(R.id.addFieldCta).isEnabled());
        addField(job, fieldScreen);
        AppDriver.click(job, "Add step");
        View row = AppDriver.find(job.getWindow().getDecorView(), "Differential pressure between 0.4 and 2.5 kPa");
        while (row.findViewById(R.id.tv_user_input) == null) row = (View) row.getParent();
        ((EditText) row.findViewById(R.id.tv_user_input)).setText("3.1");
        AppDriver.settle();
        Assert.assertNotNull(AppDriver.find(row, "Must be between 0.4 and 2.5 "));
        List<String> ranges = new ArrayList<>();
        for (Object field : Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance().fetchJobFromServer(jobId, null)).get()
                .getStepGroup().getChildren().get(0).getChildren().get(0).getChildren().get(3).impl.getStep().stepFields) {
            NumberConstraints range = ((Field2) field).fieldData.getNumberConstraints();
            ranges.add(range.getUnit() + " " + range.getRangeStart() + ".." + range.getRangeEnd());
        }
        Assert.assertEquals(List.of("bar 1.0..6.0", "kPa 0.4..2.5"), ranges); // on the server
    }

    /** Ann's Line 2 job at its Before start level, with Read the pressure duplicated into the step editor (measurement units on). */
    private Activity duplicateReadThePressure() throws Exception {
        app = new AppDriver();
        app.server.server.getState().data.team("team-north").settings.put("measurementUnits", true);
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        Activity job = AppDriver.follow(list);
        AppDriver.click(job, "Daily line check");
        AppDriver.click(job, "Before start");
        View step = AppDriver.find(job.getWindow().getDecorView(), "Read the pressure");
        while (!step.isLongClickable()) step = (View) step.getParent();
        step.performLongClick();
        AppDriver.clickInDialog("Duplicate");
        return job;
    }

    /** Adds "Air pressure", a field of the Pressure unit category with no unit, to the step being edited. */
    private void addAirPressureField(Activity job) throws Exception {
        Activity fieldScreen = newField(job, "Measurement unit");
        ((EditText) fieldScreen.findViewById(R.id.inputName)).setText("Air pressure");
        fieldScreen.findViewById(R.id.fieldUnitsCategory).performClick();
        AppDriver.clickInDialog("Pressure");
        addField(job, fieldScreen);
    }

    /** The field editor for a field of this type from the step editor's Add input field menu. */
    private Activity newField(Activity job, String type) throws Exception {
        AppDriver.click(job, "Add input field");
        AppDriver.clickInDialog(type);
        return fieldScreen(job);
    }

    /** The field editor for the field of this name, tapped in the step editor's list. */
    private Activity editField(Activity job, String name) throws Exception {
        View field = AppDriver.find(job.findViewById(R.id.inputFieldContainer), name);
        while (!field.isClickable()) field = (View) field.getParent();
        field.performClick();
        AppDriver.settle();
        return fieldScreen(job);
    }

    /** The field editor that the step editor has just started. */
    private Activity fieldScreen(Activity job) throws Exception {
        fieldRequest = shadowOf(job).getNextStartedActivityForResult();
        return AppDriver.start(fieldRequest.intent);
    }

    /** Add field on the field editor; the step editor takes its field. */
    private void addField(Activity job, Activity fieldScreen) throws Exception {
        AppDriver.click(fieldScreen, "Add field");
        shadowOf(job).receiveResult(fieldRequest.intent, shadowOf(fieldScreen).getResultCode(), shadowOf(fieldScreen).getResultIntent());
    }

    /** The units of the job's measurement values on the server, in the order they were sent. */
    private static List<String> serverUnits(String jobId) throws Exception {
        List<String> units = new ArrayList<>();
        for (FieldExecutionData value : serverValues(jobId)) {
            if (value.execData != null && value.execData.isMeasurementValue() && value.execData.getMeasurementValue().hasUnit()) units.add(value.execData.getMeasurementValue().getUnit().getId());
        }
        return units;
    }

    /** The field values that the server keeps for the job. */
    private static List<FieldExecutionData> serverValues(String jobId) throws Exception {
        List<FieldExecutionData> values = new ArrayList<>();
        for (Object item : Executors.newSingleThreadExecutor().submit(() -> RequestFactory
                .newCallbackClient(DefaultEndpointProvider.getInstance().getJobsUrl(), null).getData(jobId, 0, null).snippets).get()) {
            if (((ExecutionSnippet) item).getStep().fieldExecutionData != null) values.addAll(((ExecutionSnippet) item).getStep().fieldExecutionData);
        }
        return values;
    }
}
