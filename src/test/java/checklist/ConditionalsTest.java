/*
 * Signs Ann in, opens the "Before start" level of a job, then calls ConditionalsSyncModule's
 * methods directly as the React Native bridge would. Results are checked in the visible texts and
 * in StepStateManager's stored field state. Each test must call openLevel first, because it sets
 * every shared field: the level, its rows, the pressure field, the state, the React context and
 * templateData. After each module call, AppDriver.settle() lets the background work and
 * main-looper deliveries finish before the assertions. Promise results land in answer.
 */
package checklist;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.checklist.ChecklistHolderFragment;
import app.jobs2.StepStateManager;
import app.model.FieldType;
import app.step.Field2;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.*;
import com.wi.director.AppDriver;
import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.persistence.db.StepState;
import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;
import com.wi.director.ui.rn.dynamiclist.data.DynamicListModule;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.ServerData;
import stubserver.StubServer;

/**
 * The job's conditional logic, called as JS calls it while the checklist is open: a field's value,
 * hiding and showing a step or a field, resets and undos of a value, a dynamic list's choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ConditionalsTest {
    private AppDriver app;
    /**
     * The value the last promise() resolved, or "rejected"; promise() resets it to null.
     */
    private Object answer;
    private Activity job;
    private CheckListPresenter level;
    /**
     * template is the parent step of the level's first row; pressure and shift are the rows at
     * index 3 and 5.
     */
    private InternalBaseStep template, pressure, shift;
    private Field2 field;
    private StepStateManager state;
    private ReactContext react;
    private ConditionalsSyncModule conditionals;
    private JavaOnlyMap templateData;

    @After
    public void stop() {
        if (level != null) level.listenToConditionals(false); // as the level's pause does; the event bus outlives the test's app
        // app is set only by openLevel, so every test has to call it.
        app.stop();
    }

    /** Opens "Before start" as Ann, with the pressure at 4.5. */
    private void openLevel() throws Exception {
        openLevel(ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE)));
    }

    /**
     * Editing data before this call makes the server serve the edited templates.
     */
    private void openLevel(ServerData data) throws Exception {
        app = new AppDriver(data);
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        job = AppDriver.follow(list);
        AppDriver.click(job, "Daily line check");
        AppDriver.click(job, "Before start");
        // get() throws NoSuchElementException if the job screen holds no ChecklistHolderFragment.
        ChecklistHolderFragment holder = (ChecklistHolderFragment) ((FragmentActivity) job).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ChecklistHolderFragment).findFirst().get();
        level = (CheckListPresenter) holder.getContentFragment().getPresenter();
        // each task's row is followed by its field's
        template = level.getRows().get(0).step.loadParent();
        pressure = level.getRows().get(3).step;
        shift = level.getRows().get(5).step;
        field = pressure.getDefinition().stepFields.get(0);
        // Opens the state on a fresh executor thread and waits for it, so the blocking open stays
        // off the test's main-looper thread.
        state = Executors.newSingleThreadExecutor().submit(() -> StepStateManager.openBlocking(level.getJobId())).get();
        // Stores "4.5" as a Number value of pressure's first field before any test reads it.
        onWorker(() -> state.saveTextValue("u", pressure.getChildrenKey(), field.id, field.clientId, FieldType.Number, "4.5", true, false).get());
        ReactInstanceManager host = ((DirectorApp) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
        if (host.getCurrentReactContext() == null) host.createReactContextInBackground();
        react = host.getCurrentReactContext();
        conditionals = react.getNativeModule(ConditionalsSyncModule.class);
        // Every module call gets the same template data: its id and the template row's children
        // key as jobBaseStepId.
        templateData = map("id", "tpl-line-check", "jobBaseStepId", template.getChildrenKey());
    }

    @Test
    public void fieldValueAndShowHideSteps() throws Exception {
        openLevel();
        // Asks for the field by clientId under the template's key; the promise's result lands in
        // answer.
        conditionals.getFieldValue(field.clientId, template.getChildrenKey(), promise());
        AppDriver.settle();
        // The 4.5 boxes to a Double, so the promise must have resolved a number, not the stored
        // text "4.5".
        Assert.assertEquals(4.5, answer);
        conditionals.getFieldValue("no-such-field", template.getChildrenKey(), promise());
        AppDriver.settle();
        // An unknown clientId must reject rather than resolve null.
        Assert.assertEquals("rejected", answer);

        conditionals.hideSteps(templateData, steps(map("name", "HideStep", "value", shift.getClientId())));
        AppDriver.settle();
        // AppDriver.texts skips views that are not VISIBLE, so a hidden step's title drops out of
        // the list.
        Assert.assertFalse(AppDriver.texts(job).contains("Choose the shift"));
        conditionals.showSteps(templateData, steps(map("name", "ShowStep", "value", shift.getClientId())));
        AppDriver.settle();
        Assert.assertTrue(AppDriver.texts(job).contains("Choose the shift"));

        // an undo's own data puts the step it names back as it starts: shown
        conditionals.hideSteps(templateData, steps(map("name", "HideStep", "value", shift.getClientId())));
        AppDriver.settle();
        // Builds the undo data as {steps: {shift's clientId: {hidden: false}}}.
        JavaOnlyMap shown = new JavaOnlyMap(), named = new JavaOnlyMap(), undoData = new JavaOnlyMap();
        shown.putBoolean("hidden", false);
        named.putMap(shift.getClientId(), shown);
        undoData.putMap("steps", named);
        // The fourth argument names the pressure field; the step to restore comes from undoData
        // alone.
        conditionals.undoStepsAndInputs(undoData, templateData, null, map("clientId", field.clientId));
        AppDriver.settle();
        Assert.assertTrue(AppDriver.texts(job).contains("Choose the shift"));
    }

    @Test
    public void hideAndShowAField() throws Exception {
        openLevel();
        conditionals.hideInputs(templateData, steps(map("name", "HideInput", "value", field.clientId)));
        AppDriver.settle();
        // Hiding a field is checked in the stored state, not on screen.
        Assert.assertTrue(state.isFieldHidden(pressure.getChildrenKey(), field.id, false));
        conditionals.showInputs(templateData, steps(map("name", "ShowInput", "value", field.clientId)));
        AppDriver.settle();
        Assert.assertFalse(state.isFieldHidden(pressure.getChildrenKey(), field.id, false));
    }

    @Test
    public void resetUndoAndDynamicListWriteTheValue() throws Exception {
        ServerData data = ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE));
        // "Choose the shift" asks its Shift from a dynamic list here
        data.templates.stream().filter(t -> t.id.equals("tpl-line-check")).findFirst().get()
                .steps.get(0).steps.get(2).fields.get(0).type = "DynamicList";
        openLevel(data);
        JavaOnlyMap threeBar = new JavaOnlyMap();
        threeBar.putDouble("value", 3.0);
        threeBar.putMap("unit", map("id", "unit-bar", "name", "bar", "symbol", "bar"));
        // A 3.0 with a bar unit is stored as the text "3", not "3.0".
        conditionals.reset(field.clientId, threeBar, templateData, null);
        AppDriver.settle();
        Assert.assertEquals("3", state.getFieldValue(pressure.getChildrenKey(), field.id, StepState.DATA)); // a number row keeps a number

        JavaOnlyMap previous = new JavaOnlyMap();
        previous.putDouble("value", 4.5);
        JavaOnlyMap resetAction = map("clientId", field.clientId);
        resetAction.putMap("previousValue", previous);
        // With no undo data, only the reset action's previousValue of 4.5 is written back.
        conditionals.undoStepsAndInputs(null, templateData, null, resetAction);
        AppDriver.settle();
        Assert.assertEquals("4.5", state.getFieldValue(pressure.getChildrenKey(), field.id, StepState.DATA));

        Field2 choice = shift.getDefinition().stepFields.get(0);
        // Passes the job, template, field and step identity together with the chosen levels.
        react.getNativeModule(DynamicListModule.class).onSelectionChange(map("jobId", level.getJobId(), "templateId", "tpl-line-check",
                "clientId", choice.clientId, "fieldId", choice.id, "jobBaseStepId", shift.getChildrenKey(), "dynamicListId", "dl-1",
                "teamId", "team-north"), map("level1", "North", "level2", "Line 2"));
        AppDriver.settle();
        // The choice is read from the dynamic-list data, which exists only because the field's
        // type was changed before openLevel.
        Assert.assertEquals("North", state.getFieldRecord(shift.getChildrenKey(), choice.id, StepState.DATA).getData().getDynamicList().level1);
    }

    @Test
    public void anUndoWithAUnitShowsItsNumberInANumberRow() throws Exception {
        openLevel();
        // map() stores strings only, so here the reset value is the text "3".
        conditionals.reset(field.clientId, map("value", "3"), templateData, null);
        AppDriver.settle();
        JavaOnlyMap previous = new JavaOnlyMap(), resetAction = map("clientId", field.clientId);
        previous.putDouble("value", 4.5);
        previous.putMap("unit", map("id", "unit-bar", "name", "bar", "symbol", "bar"));
        resetAction.putMap("previousValue", previous);
        conditionals.undoStepsAndInputs(null, templateData, null, resetAction);
        AppDriver.settle();
        // The previous value carries a unit, yet the row must show the plain 4.5 and store it as a
        // number.
        Assert.assertTrue(AppDriver.texts(job).contains("4.5"));
        Assert.assertTrue(state.getFieldRecord(pressure.getChildrenKey(), field.id, StepState.DATA).getData().hasNumberValue());
    }

    @Test
    public void textSavedWithConditionalsNotified() throws Exception {
        openLevel();
        InternalBaseStep signOff = null;
        // signOff stays null if no child has the notes "Sign off", and the next line then throws
        // NullPointerException.
        for (Object step : template.loadChildren()) if ("Sign off".equals(((InternalBaseStep) step).getNotes())) signOff = (InternalBaseStep) step;
        Field2 notes = signOff.getDefinition().stepFields.stream().filter(f -> f.type == FieldType.Text).findFirst().get();
        String key = signOff.getChildrenKey();
        // Saved on a worker thread and awaited, so the read that follows sees the stored value.
        onWorker(() -> state.saveTextValue("u2", key, notes.id, notes.clientId, FieldType.Text, "Panel clean", true, true).get());
        Assert.assertEquals("Panel clean", state.getFieldValue(key, notes.id, StepState.DATA));
    }

    /**
     * Each call makes a new single-thread executor and waits; a failure in the work surfaces as
     * ExecutionException.
     */
    private static void onWorker(java.util.concurrent.Callable<?> work) throws Exception {
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Reads the arguments as key, value pairs, all put as strings. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and no arguments gives an empty map.
     */
    private static JavaOnlyMap map(String... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (int i = 0; i < keysAndValues.length; i += 2) map.putString(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /**
     * Wraps one action map in the one-element array that the hide and show calls take.
     */
    private static JavaOnlyArray steps(JavaOnlyMap step) {
        JavaOnlyArray steps = new JavaOnlyArray();
        steps.pushMap(step);
        return steps;
    }

    /**
     * Clearing answer first keeps a stale result from passing the next assertion. Every reject
     * overload records the same "rejected".
     */
    private Promise promise() {
        answer = null;
        return new Promise() {
            public void resolve(Object value) { answer = value; }
            public void reject(String code, String message) { answer = "rejected"; }
            public void reject(String code, Throwable error) { answer = "rejected"; }
            public void reject(String code, String message, Throwable error) { answer = "rejected"; }
            public void reject(Throwable error) { answer = "rejected"; }
        };
    }
}
