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
import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The job's conditional logic, called as JS calls it while the checklist is open: a field's value, hiding and showing a step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ConditionalsTest {
    private AppDriver app;
    private Object answer;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void fieldValueAndShowHideSteps() throws Exception {
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        Activity job = AppDriver.follow(list);
        AppDriver.click(job, "Daily line check");
        AppDriver.click(job, "Before start");
        ChecklistHolderFragment holder = (ChecklistHolderFragment) ((FragmentActivity) job).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ChecklistHolderFragment).findFirst().get();
        CheckListPresenter level = (CheckListPresenter) holder.getContentFragment().getPresenter();
        // each task's row is followed by its field's
        InternalBaseStep template = level.getRows().get(0).step.loadParent(), pressure = level.getRows().get(3).step;
        InternalBaseStep shift = level.getRows().get(5).step;
        Field2 field = pressure.getDefinition().stepFields.get(0);
        Executors.newSingleThreadExecutor().submit(() -> StepStateManager.openBlocking(level.getJobId())
                .saveTextValue("u", pressure.getChildrenKey(), field.id, field.clientId, FieldType.Number, "4.5", true, false).get()).get();
        ReactInstanceManager react = ((DirectorApp) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
        if (react.getCurrentReactContext() == null) react.createReactContextInBackground();
        ConditionalsSyncModule conditionals = react.getCurrentReactContext().getNativeModule(ConditionalsSyncModule.class);

        conditionals.getFieldValue(field.clientId, template.getChildrenKey(), promise());
        AppDriver.settle();
        Assert.assertEquals(4.5, answer);
        conditionals.getFieldValue("no-such-field", template.getChildrenKey(), promise());
        AppDriver.settle();
        Assert.assertEquals("rejected", answer);

        JavaOnlyMap templateData = map("id", "tpl-line-check", "jobBaseStepId", template.getChildrenKey());
        conditionals.hideSteps(templateData, steps(map("name", "HideStep", "value", shift.getClientId())));
        AppDriver.settle();
        Assert.assertFalse(AppDriver.texts(job).contains("Choose the shift"));
        conditionals.showSteps(templateData, steps(map("name", "ShowStep", "value", shift.getClientId())));
        AppDriver.settle();
        Assert.assertTrue(AppDriver.texts(job).contains("Choose the shift"));
    }

    private static JavaOnlyMap map(String... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (int i = 0; i < keysAndValues.length; i += 2) map.putString(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static JavaOnlyArray steps(JavaOnlyMap step) {
        JavaOnlyArray steps = new JavaOnlyArray();
        steps.pushMap(step);
        return steps;
    }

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
