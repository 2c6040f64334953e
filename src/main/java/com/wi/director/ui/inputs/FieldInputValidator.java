/*
 * Checks a field's input value according to the field type and hands any problems to a callback on
 * the same call. Number fields get bound and length checks, and link fields get a URL pattern
 * check. Every other type yields null, which means no problems. NumericValueParser first turns the
 * raw value into a BigDecimal, plus unit text for measurement values, and the range check then
 * compares that number with the field's number constraints.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.text.TextUtils;

import com.wi.director.R;
import com.wi.director.thrift.v1.field_data.NumberUnit;

import api.error.NumberValue;
import app.mapping.NumberFormats;
import app.model.MeasurementValue;
import app.model.NumberConstraints;
import app.step.Field2;
import app.util2.StringUtils;
import logger.SdkLogger;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

public class FieldInputValidator {


  private static final SdkLogger LOGGER = new SdkLogger("FieldInputValidator");

  /**
   * Immutable bundle of validation inputs. The checks here read only the property, the value and
   * the context.
   */
  public static class ValidationArgs {
    private final Field2 property;
    private final Object value;
    private final String title;
    private final String hint;
    private final boolean required;
    private final boolean readOnly;
    private final Context context;

    public ValidationArgs(Field2 property, Object value, String title, String hint, boolean required, boolean readOnly, Context context) {
      this.property = property;
      this.value = value;
      this.title = title;
      this.hint = hint;
      this.required = required;
      this.readOnly = readOnly;
      this.context = context;
    }

    public Context getContext() {
      return context;
    }

    public Field2 getProperty() {
      return property;
    }

    public String getHint() {
      return hint;
    }

    public String getTitle() {
      return title;
    }

    public Object getValue() {
      return value;
    }

    public boolean isReadOnly() {
      return readOnly;
    }

    public boolean isRequired() {
      return required;
    }
  }
  /**
   * Receives null rather than an empty list when nothing is wrong.
   */
  public interface ValidationCallback {
    void onResult(List<InputProblem> problems);
  }

  /**
   * Does all parsing in its constructor. The decimal stays null for a null value, an unsupported
   * type, or a blank or unparsable string.
   */
  static class NumericValueParser {
    private Field2 property;
    private Object value;
    private BigDecimal decimal = null;
    private String unitText = "";

    NumericValueParser(Field2 property, Object value) {
      this.property = property;
      this.value = value;
      parseDecimal();
    }

    /**
     * Prefers the constraint's own unit string when the unit constraint carries a unit id.
     * Otherwise it formats the measurement's unit as name and symbol, so "Meter" with "m" gives
     * "Meter (m)". The result is empty when the field has no number constraints.
     */
    private String describeUnit(Field2 property, MeasurementValue measurementValue) {
      if (property.hasFieldData() && property.getFieldData().hasNumberConstraints()) {
        NumberConstraints numberConstraints = property.getFieldData().getNumberConstraints();
        if (numberConstraints.isSetNumberUnitConstraint() && numberConstraints.getNumberUnitConstraint().isSetUnitId()) {
          String unitNumberConstraint = numberConstraints.getUnit();
          return unitNumberConstraint;
        } else if (measurementValue.hasUnit()) {
          NumberUnit numberUnit = measurementValue.getUnit();
          if (numberUnit != null) {
            return numberUnit.getName() + " (" + numberUnit.getSymbol() + ")";
          }
        }
      }
      return "";
    }

    private void parseDecimal() {
      // A MeasurementValue is only read when a template is active. Otherwise it matches none of
      // the later branches and the decimal stays null.
      if (NumberFormats.hasActiveTemplate(property) && value instanceof MeasurementValue) {
        NumberValue numberValue = ((MeasurementValue) value).getNumberValue();
        decimal = (numberValue != null) ? NumberFormats.toBigDecimal(numberValue) : null;
        unitText = describeUnit(property, (MeasurementValue) value);
      } else if (value instanceof BigDecimal) {
        decimal = (BigDecimal) value;
      } else if (value instanceof Long) {
        decimal = new BigDecimal((Long) value);
      } else if (value instanceof Integer) {
        decimal = new BigDecimal((Integer) value);
      } else if (value instanceof Float) {
        // Going through Float.toString keeps the short decimal form, so 0.1f becomes 0.1 instead
        // of 0.100000001490116119384765625.
        decimal = new BigDecimal(Float.toString((Float) value));
      } else if (value instanceof Double) {
        decimal = new BigDecimal(Double.toString((Double) value));
      } else if (value instanceof String) {
        try {
          // A string such as "abc" throws here, leaving the decimal null, so it later draws no
          // range or length error.
          decimal = !StringUtils.isBlank((String) value) ? new BigDecimal(value.toString()) : null;
        } catch (NumberFormatException ignored){}
      }
    }

    BigDecimal getDecimal() {
      return decimal;
    }

    public String getUnitText() {
      return unitText;
    }
  }

  public long getLongDefault() {
    return 0;
  }

  public boolean isRequired() {
    return false;
  }

  /**
   * Matches "true" or "false" without regard to case and returns null for anything else, including
   * other types.
   */
  protected Boolean parseBoolean(Object value) {
    if (value instanceof Boolean) {
      return (Boolean) value;
    } else if (value instanceof String) {
      if ("true".equalsIgnoreCase((String) value)) {
        return true;
      } else if ("false".equalsIgnoreCase((String) value)) {
        return false;
      }
    }

    return null;
  }

  protected List<InputProblem> validateByType(ValidationArgs validationArgs) {
    switch (validationArgs.getProperty().getType()) {
      case Number:
        return validateNumber(validationArgs);
      case Link:
        return validateLink(validationArgs);
      default:
        return null;
    }
  }

  public void validate(ValidationArgs validationArgs, ValidationCallback callback) {
    callback.onResult(validateByType(validationArgs));
  }

  protected List<InputProblem> validateLink(ValidationArgs input) {
    Pattern pattern = Pattern.compile(StringUtils.getUrlRegex());
    String value = (input.getValue() instanceof String) ? (String) input.getValue() : null;
    Context context = input.getContext();

    // Null, empty or non-string values pass. Only a non-empty string that fails the pattern gets
    // an error, and that error has no notice style.
    if (!TextUtils.isEmpty(value) && !pattern.matcher(value).matches()) {
      return StringUtils.toList(new InputProblem(
              context.getString(R.string.no_url),
              InputProblem.ProblemType.Error,
              null));
    }

    return null;
  }

  protected List<InputProblem> validateNumber(ValidationArgs input) {
    return checkNumberRange(input, true);
  }

  /**
   * When needToConsiderEmpty is false, the value is null or the field has no number constraints,
   * only the 15-character length check applies. With constraints and no parsable decimal, no error
   * is produced.
   */
  protected List<InputProblem> checkNumberRange(ValidationArgs input, boolean needToConsiderEmpty) {
    Field2 property = input.getProperty();
    Object value = input.getValue();
    Context context = input.getContext();
    NumericValueParser parser = new NumericValueParser(property, value);
    BigDecimal decimal = parser.getDecimal();
    String converted = (decimal != null) ? decimal.toPlainString() : null;
    String errorMessage = null;

    if (needToConsiderEmpty && value != null && property.hasFieldData() && property.getFieldData().hasNumberConstraints()) {
      NumberConstraints numberRange = property.getFieldData().getNumberConstraints();
      boolean clientSide = NumberFormats.hasFormattedFlag(numberRange);
      boolean serverSide = NumberFormats.hasRawFlag(numberRange);
      String units = parser.getUnitText();

      if (decimal != null) {
        numberRange = property.getFieldData().getNumberConstraints();
        // Bounds are compared as doubles, so digits beyond double precision do not affect the
        // result.
        double doubleValue = decimal.doubleValue();

        // With both bounds set, one message names both. For bounds 1 and 10, a value of 12 or 0
        // gets the between-range text.
        if (clientSide && serverSide &&
                (doubleValue < NumberFormats.toDoubleFormatted(numberRange)
                        || doubleValue > NumberFormats.toDouble(numberRange))
        ) {
          errorMessage = context.getString(
                  R.string.input_field_number_invalid_range,
                  NumberFormats.toFormattedString(numberRange),
                  NumberFormats.toRawString(numberRange),
                  units);
        } else if (serverSide && doubleValue > NumberFormats.toDouble(numberRange)) {
          // stripTrailingZeros plus toPlainString turns a bound of 10.0 into "10" rather than
          // "10.0" or "1E+1".
          errorMessage = context.getString(R.string.input_field_number_over_range, BigDecimal.valueOf(NumberFormats.toDouble(numberRange)).stripTrailingZeros().toPlainString(), units);
        } else if (clientSide && doubleValue < NumberFormats.toDoubleFormatted(numberRange)) {
          errorMessage = context.getString(R.string.input_field_number_below_range, BigDecimal.valueOf(NumberFormats.toDoubleFormatted(numberRange)).stripTrailingZeros().toPlainString(), units);
        } else if (converted != null) {
          // The length check runs only when no bound failed. It counts the sign and the decimal
          // point, so 1234567890.123456, which is 17 characters, is out of range.
          int maxLen = 15;

          if (converted.length() > maxLen) {
            errorMessage = context.getString(R.string.input_field_number_out_of_range);
          }
        }
      }
    } else if (converted != null) {
      int maxLen = 15;

      if (converted.length() > maxLen) {
        errorMessage = context.getString(R.string.input_field_number_out_of_range);
      }
    }

    // Returns a single warning-styled problem, or null when there is no message.
    return !TextUtils.isEmpty(errorMessage)
            ? StringUtils.toList(new InputProblem(
            errorMessage,
            InputProblem.ProblemType.Error,
            NoticeView.Style.WARNING))
            : null;
  }
}
