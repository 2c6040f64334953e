package com.wi.director.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.jobs.ExecutionSnippet;
import app.jobs.FieldExecutionData;
import app.jobs.StepExecutionData;
import app.mapping.RequestFactory;
import com.wi.director.AppDriver;
import com.wi.director.ui.inputs.InputView;
import endpoints.DefaultEndpointProvider;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.ServerData;
import stubserver.StubServer;

/** "Line 2 start-of-shift check" with a Date field, "Inspected on", and a multi-select of 3 (a row of checkboxes), "Tools", added to its Sign off step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DateFieldTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** A tap on the Date field's row opens the date picker; the date picked reaches the server and shows again. */
    @Test
    public void dateIsPickedFromTheRowAndSaved() throws Exception {
        ServerData data = ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE));
        ServerData.Field date = new ServerData.Field();
        date.key = "Inspected on";
        date.type = "Date";
        ServerData.Field tools = new ServerData.Field();
        tools.key = "Tools";
        tools.type = "MultiSelectList";
        tools.options = List.of("Hammer", "Drill", "Saw");
        data.templates.stream().filter(t -> t.id.equals("tpl-line-check")).findFirst().get().steps.get(1).fields.addAll(List.of(date, tools));
        app = new AppDriver(data);
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        BaseExecutionActivity screen = (BaseExecutionActivity) AppDriver.follow(list);
        AppDriver.click(screen, "Daily line check");
        View field = AppDriver.find(screen.getWindow().getDecorView(), "Inspected on");
        while (!(field instanceof InputView)) field = (View) field.getParent();
        field.performClick();
        AppDriver.settle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) ((FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag("tag_date_input")).getDialog();
        picker.getDatePicker().updateDate(2026, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        AppDriver.click(screen, "Hammer");
        AppDriver.click(screen, "Saw");

        String jobId = screen.getJobId();
        List<Long> saved = new ArrayList<>();
        Object ticked = null; // the last value saved
        for (Object item : Executors.newSingleThreadExecutor().submit(() -> RequestFactory
                .newCallbackClient(DefaultEndpointProvider.getInstance().getJobsUrl(), null).getData(jobId, 0, null).snippets).get()) {
            StepExecutionData step = ((ExecutionSnippet) item).getStep();
            for (FieldExecutionData value : step.fieldExecutionData != null ? step.fieldExecutionData : List.<FieldExecutionData>of()) {
                if (value.fieldId.equals("tpl-line-check:v3/2#4")) saved.add(value.execData.getDateTimeValue());
                if (value.fieldId.equals("tpl-line-check:v3/2#5")) ticked = value.execData.getListValue().getValues();
            }
        }
        assertEquals(List.of(1773446400L), saved); // 14 Mar 2026, midnight UTC, in seconds
        assertEquals(Set.of("Hammer", "Saw"), ticked); // both ticks, not the first only
        screen.onBackPressed();
        AppDriver.settle();
        AppDriver.click(screen, "Daily line check");
        assertTrue(AppDriver.find(screen.getWindow().getDecorView(), "Mar 14, 2026") != null);
    }
}
