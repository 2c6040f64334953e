/*
 * Builds one task with a required pressure field and an optional notes field. It records execution
 * data into a shared map through ExecutionDataRepository.putRecord. It then asks a
 * StepStateManager built on that same map whether the list holding only this task is complete. One
 * test walks the required value from missing to blank to a number. The other sets and then clears
 * the not-applicable record.
 */
package app.jobs2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mapping.NumberFormats;
import app.step.Field2;
import app.step.Step;
import app.step.StepImpl;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.ExecutionDataRepository;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether a task may be marked done: StepStateManager.isListComplete in its required-values mode
 * (privilege 2), as the checklist asks it.
 */
@RunWith(RobolectricTestRunner.class)
public class RequiredValuesTest {
    /**
     * The manager reads this same map, so each record the tests put into it is seen by the next
     * done() call.
     */
    private final Map state = new ConcurrentHashMap();
    private final StepStateManager steps = new StepStateManager("job", null, state, null, null, null, null, null);
    /**
     * Every test gets a fresh map, manager and task, because these are instance fields.
     */
    private final InternalBaseStep task = task(field("pressure", true), field("notes", false));

    @Test
    public void aRequiredFieldNeedsAValueThatIsNotBlank() {
        assertFalse(done());
        // A value of only spaces still leaves the task incomplete.
        record("pressure", app.model.ExecutionData.textValue("  "));
        assertFalse(done());
        // Zero counts as a real value, so it satisfies the required field.
        record("pressure", app.model.ExecutionData.number(NumberFormats.parseValue("0")));
        assertTrue(done()); // the optional notes stay empty
    }

    @Test
    public void aTaskMarkedNotApplicableNeedsNoValues() {
        // A not-applicable record with true completes the task even though the required field has
        // no value.
        ExecutionDataRepository.putRecord(state, "task", null, ExecutionData.createStepNotApplicable(true, "ann", 1, 0), "ann");
        assertTrue(done());
        // A second record with false removes that exemption, and the empty required field blocks
        // completion again.
        ExecutionDataRepository.putRecord(state, "task", null, ExecutionData.createStepNotApplicable(false, "ann", 2, 0), "ann");
        assertFalse(done());
    }

    private boolean done() {
        return steps.isListComplete(Collections.singletonList(task), 2);
    }

    private void record(String fieldId, app.model.ExecutionData value) {
        ExecutionDataRepository.putRecord(state, "task", fieldId, ExecutionData.createDataWithoutDocument(value, "ann", 1), "ann");
    }

    private static Field2 field(String id, boolean required) {
        Field2 field = new Field2();
        field.id = id;
        field.isRequired = required;
        return field;
    }

    private static InternalBaseStep task(Field2... fields) {
        Step step = new Step();
        step.stepFields = new ArrayList<>(List.of(fields));
        // The "task" argument matches the id that every putRecord call here stores under, which
        // ties the recorded values to this step.
        return new InternalBaseStep("step-1", "step-1", null, null, "Read the pressure", 1, true, false, false,
                new StepImpl().setStep(step), null, null, null, "task", 1, null, true, false);
    }
}
