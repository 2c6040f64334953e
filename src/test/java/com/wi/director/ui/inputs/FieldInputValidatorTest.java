/*
 * Builds Number fields with optional NumberConstraints and runs FieldInputValidator on values of
 * several types: BigDecimal, String, Long and MeasurementValue. problem collects what the
 * validator passes back and returns the first message of the first result, or null when that
 * result is null. The expected messages include their trailing space.
 */
package com.wi.director.ui.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.FieldData;
import app.model.FieldType;
import app.model.MeasurementValue;
import app.model.NumberConstraints;
import app.model.NumberUnitConstraint;
import app.mapping.NumberFormats;
import app.step.Field2;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A number field's value against its range, as the checklist shows the problem on the input. */
@RunWith(RobolectricTestRunner.class)
public class FieldInputValidatorTest {

    @Test
    public void bothBoundsAreInclusiveAndOneBoundIsCheckedAlone() {
        Field2 pressure = number(new NumberConstraints().setRangeStart(1).setRangeEnd(6).setUnit("bar") // a measurement field
                .setNumberUnitConstraint(new NumberUnitConstraint()));
        assertNull(problem(pressure, new BigDecimal("1")));
        assertNull(problem(pressure, new BigDecimal("6")));
        // Both bounds appear in this field's message, printed with one decimal; 6.01 lies just
        // past the upper bound of 6.
        assertEquals("Must be between 1.0 and 6.0 ", problem(pressure, new BigDecimal("6.01")));
        assertEquals("Must be between 1.0 and 6.0 ", problem(pressure, "0.99"));
        assertEquals("Must be between 1.0 and 6.0 ", problem(pressure,
                new MeasurementValue().setNumber(NumberFormats.parseValue("7"))));
        Field2 temperature = number(new NumberConstraints().setRangeEnd(80));
        assertNull(problem(temperature, new BigDecimal("80")));
        // With only an upper bound, the message names that bound alone, printed here without
        // decimals.
        assertEquals("Must be at most 80 ", problem(temperature, new BigDecimal("80.5")));
        Field2 count = number(new NumberConstraints().setRangeStart(0));
        assertEquals("Must be at least 0 ", problem(count, -1L));
    }

    @Test
    public void noValueOrNoNumberIsNoProblemButTooManyDigitsAre() {
        Field2 pressure = number(new NumberConstraints().setRangeStart(1).setRangeEnd(6));
        assertNull(problem(pressure, null));
        assertNull(problem(pressure, " "));
        // A blank or non-numeric string counts as no value rather than as a problem.
        assertNull(problem(pressure, "abc"));
        // Even with no field data, a value of ten integer digits and six fraction digits is
        // refused.
        assertEquals("Out of range", problem(number(null), new BigDecimal("1234567890.123456")));
    }

    private static Field2 number(NumberConstraints constraints) {
        Field2 field = new Field2();
        field.type = FieldType.Number;
        // A null constraints argument leaves the field with no field data at all.
        field.fieldData = constraints == null ? null : new FieldData().setNumberConstraints(constraints);
        return field;
    }

    /** The error the validator reports for the value, or null for none. */
    private static String problem(Field2 field, Object value) {
        List<List<InputProblem>> results = new ArrayList<>();
        new FieldInputValidator().validate(new FieldInputValidator.ValidationArgs(field, value, "Pressure", null, true,
                false, RuntimeEnvironment.getApplication()), results::add);
        // Only the first result list and its first problem are read; the validator must have
        // called back at least once.
        return results.get(0) == null ? null : results.get(0).get(0).message;
    }
}
