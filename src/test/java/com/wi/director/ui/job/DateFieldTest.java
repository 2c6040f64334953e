/*
 * Checks Date, multi-select, File and Integration fields on a job whose stub server data is
 * changed before the app starts. Each test reads the default server data file, appends fields to
 * the step at index 1 of the "tpl-line-check" template, builds an AppDriver on that data, signs
 * in, opens the job and drives the field rows. It then reads the stored values back through the
 * app's jobs client on a worker thread, and checks the stub server's document store where a
 * field's value is a document id. The driver is stopped after each test.
 */
package com.wi.director.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.jobs.ExecutionSnippet;
import app.jobs.FieldExecutionData;
import app.jobs.IntegrationStatus;
import app.jobs.StepExecutionData;
import app.mapping.RequestFactory;
import com.wi.director.AppDriver;
import com.wi.director.ui.inputs.InputView;
import endpoints.DefaultEndpointProvider;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.DocumentStore;
import stubserver.ServerData;
import stubserver.StubServer;

/** "Line 2 start-of-shift check" with fields added to its Sign off step: a Date, a multi-select of 3 (a row of checkboxes), a File, an Integration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DateFieldTest {
    private AppDriver app;

    /**
     * Runs after each test and stops the driver that the test started.
     */
    @After
    public void stop() {
        app.stop();
    }

    /** A tap on the Date field's row opens the date picker; the date picked reaches the server and shows again; the multi-select's ticks, one after its N/A is lifted, reach it too. */
    @Test
    public void dateIsPickedFromTheRowAndSaved() throws Exception {
        // The fields below are added to this in-memory copy, and the driver is then built from it.
        ServerData data = ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE));
        ServerData.Field date = new ServerData.Field();
        date.key = "Inspected on";
        date.type = "Date";
        ServerData.Field tools = new ServerData.Field();
        tools.key = "Tools";
        tools.type = "MultiSelectList";
        tools.options = List.of("Hammer", "Drill", "Saw");
        // Both fields go at the end of the field list of the step at index 1 of the template with
        // this id; get() throws NoSuchElementException if no template has that id.
        data.templates.stream().filter(t -> t.id.equals("tpl-line-check")).findFirst().get().steps.get(1).fields.addAll(List.of(date, tools));
        app = new AppDriver(data);
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        BaseExecutionActivity screen = (BaseExecutionActivity) AppDriver.follow(list);
        AppDriver.click(screen, "Daily line check");
        // find returns the view that shows the title, so parents are climbed until the InputView
        // row that takes the tap.
        View field = AppDriver.find(screen.getWindow().getDecorView(), "Inspected on");
        while (!(field instanceof InputView)) field = (View) field.getParent();
        field.performClick();
        AppDriver.settle();
        // The picker is shown as a DialogFragment tagged "tag_date_input"; its dialog is cast to
        // DatePickerDialog so the date can be set directly.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) ((FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag("tag_date_input")).getDialog();
        // DatePicker months count from zero, so month 2 is March and the date set is 14 March
        // 2026.
        picker.getDatePicker().updateDate(2026, 2, 14);
        // The date reaches the field only when the positive button is pressed; updateDate alone
        // only moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // Hammer is ticked before the N/A round trip, so the saved set shows whether that first
        // tick survives it.
        AppDriver.click(screen, "Hammer");
        for (String choice : List.of("Mark N/A", "Unmark N/A")) { // once its lock is lifted, the row shows its options again
            // The row is looked up again on each pass instead of reusing the Date field's row, and
            // parents are climbed to the InputView that owns the long-press menu.
            field = AppDriver.find(screen.getWindow().getDecorView(), "Tools");
            while (!(field instanceof InputView)) field = (View) field.getParent();
            // The long press opens the menu whose items are picked by name.
            field.performLongClick();
            AppDriver.clickInDialog(choice);
        }
        // Saw is ticked after N/A is lifted, so together with Hammer two ticks are expected.
        AppDriver.click(screen, "Saw");

        // The id is read on the main thread before the lookup moves to a worker.
        String jobId = screen.getJobId();
        List<Long> saved = new ArrayList<>();
        Object ticked = null; // the last value saved
        // The fetch runs on its own thread and get() waits for the snippets, rethrowing any
        // failure as an ExecutionException.
        for (Object item : Executors.newSingleThreadExecutor().submit(() -> RequestFactory
                .newCallbackClient(DefaultEndpointProvider.getInstance().getJobsUrl(), null).getData(jobId, 0, null).snippets).get()) {
            StepExecutionData step = ((ExecutionSnippet) item).getStep();
            // A step with no field values has null fieldExecutionData; an empty list stands in so
            // the loop just skips it.
            for (FieldExecutionData value : step.fieldExecutionData != null ? step.fieldExecutionData : List.<FieldExecutionData>of()) {
                // Every value under the Date field's id is collected, so the single-element
                // assertion also checks that the date was stored once.
                if (value.fieldId.equals("tpl-line-check:v3/2#4")) saved.add(value.execData.getDateTimeValue());
                if (value.fieldId.equals("tpl-line-check:v3/2#5") && value.execData != null) ticked = value.execData.getListValue().getValues(); // not its N/A marks
            }
        }
        assertEquals(List.of(1773446400L), saved); // 14 Mar 2026, midnight UTC, in seconds
        // Set equality, so the order in which the ticks were saved is not checked.
        assertEquals(Set.of("Hammer", "Saw"), ticked); // both ticks, not the first only
        // Back and a fresh tap on the checklist rebuild its rows, and the picked date must show
        // again in the format checked below.
        screen.onBackPressed();
        AppDriver.settle();
        AppDriver.click(screen, "Daily line check");
        assertTrue(AppDriver.find(screen.getWindow().getDecorView(), "Mar 14, 2026") != null);
    }

    /** A File field's Choose asks the picker for a PDF and takes the picked file, an Integration field's button is sent; both reach the server. */
    @Test
    public void fileIsChosenAndIntegrationIsSent() throws Exception {
        // The same read-then-extend pattern as the date test, with two other field types.
        ServerData data = ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE));
        // Each field's key is its type plus " field", so "Integration field" is also the text of
        // the button tapped below.
        for (String type : List.of("File", "Integration")) {
            ServerData.Field field = new ServerData.Field();
            field.key = type + " field";
            field.type = type;
            data.templates.stream().filter(t -> t.id.equals("tpl-line-check")).findFirst().get().steps.get(1).fields.add(field);
        }
        app = new AppDriver(data);
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        BaseExecutionActivity screen = (BaseExecutionActivity) AppDriver.follow(list);
        AppDriver.click(screen, "Daily line check");
        // The File field's Choose button starts the system picker for a result and does not read a
        // file itself.
        AppDriver.click(screen, "Choose");
        // The recorded intent is a chooser; the request it wraps is in its EXTRA_INTENT, and that
        // request carries the type.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getType()); // what the field holds
        // Three bytes are written, so the stored document's length must be 3.
        File picked = File.createTempFile("report", ".pdf");
        Files.write(picked.toPath(), new byte[] {1, 2, 3}); // the file the system's picker hands over
        // A RESULT_OK with a file: URI as data stands in for the picker's answer.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppDriver.settle();
        // Tapping the Integration field's button sends it.
        AppDriver.click(screen, "Integration field");

        String jobId = screen.getJobId();
        // Keyed by field id, so a later value for the same field replaces an earlier one.
        Map<String, FieldExecutionData> saved = new HashMap<>();
        for (Object item : Executors.newSingleThreadExecutor().submit(() -> RequestFactory
                .newCallbackClient(DefaultEndpointProvider.getInstance().getJobsUrl(), null).getData(jobId, 0, null).snippets).get()) {
            StepExecutionData step = ((ExecutionSnippet) item).getStep();
            for (FieldExecutionData value : step.fieldExecutionData != null ? step.fieldExecutionData : List.<FieldExecutionData>of()) {
                saved.put(value.fieldId, value);
            }
        }
        // The File field's value is a document id, looked up in the stub server's document store.
        DocumentStore.Document file = app.server.server.getState().documents.get((String) saved.get("tpl-line-check:v3/2#4").execData.getFieldValue());
        // Type and length are joined into one string so that a failure shows both.
        assertEquals("application/pdf 3", file.mimeType + " " + file.content.length);
        // The Integration field's stored response must carry the SUCCESS status.
        assertEquals(IntegrationStatus.SUCCESS, saved.get("tpl-line-check:v3/2#5").integrationResponse.status);
        assertTrue("the button is pending", AppDriver.find(screen.getWindow().getDecorView(), "Integration field") != null);
    }
}
