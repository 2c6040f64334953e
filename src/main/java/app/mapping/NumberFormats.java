package app.mapping;

import android.text.TextUtils;

import api.error.NumberValue;

import app.model.ExecutionData;
import app.model.NumberConstraints;

import app.step.Field2;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;

public abstract class NumberFormats {

  /**
   * Rounds to the given number of significant digits, then pads with zeros until that many digits
   * show. Example: 2.5 at precision 4 rounds to 2.5 (two digits) and pads to 2.500.
   */
  private static BigDecimal roundToPrecision(double target, int precision) {
    MathContext mc = new MathContext(precision);
    BigDecimal orig = new BigDecimal(String.valueOf(target), mc);
    BigDecimal num = new BigDecimal(orig.toPlainString());

    // make sure there's enough displayed digits
    int diff = precision - num.precision();
    if (diff > 0) {
      StringBuilder extraPadding = new StringBuilder(num.toString());
      for (int i = 0; i < diff; i++) {
        extraPadding.append("0");
      }
      num = new BigDecimal(extraPadding.toString());
    }
    return num;
  }

  public static double toDouble(NumberConstraints num) {
    return Double.valueOf(toRawString(num));
  }

  /**
   * The precise end is used only when set with precision above zero; otherwise the plain range end
   * is printed.
   */
  public static String toRawString(NumberConstraints fieldData) {
    NumberValue preciseValue = fieldData.isSetPreciseEnd() && fieldData.getPreciseEnd().getPrecision() > 0 ?
        fieldData.getPreciseEnd() : null;
    return preciseValue != null ? toBigDecimal(preciseValue).toString() : String.valueOf(fieldData.getRangeEnd());
  }

  public static double toDoubleFormatted(NumberConstraints num) {
    return Double.valueOf(toFormattedString(num));
  }

  /**
   * Same rule as toRawString, using the precise start and the range start.
   */
  public static String toFormattedString(NumberConstraints num) {
    NumberValue preciseValue = num.isSetPreciseStart() && num.getPreciseStart().getPrecision() > 0 ?
        num.getPreciseStart() : null;
    return preciseValue != null ? toBigDecimal(preciseValue).toString() : String.valueOf(num.getRangeStart());
  }

  /**
   * Parses a decimal string into a value that keeps its number of significant digits.
   *
   * @param val the decimal text to parse
   * @return the parsed value, or null for empty input
   */
  public static NumberValue parseValue(String val) {
    if (TextUtils.isEmpty(val))
      return null;

    BigDecimal num = new BigDecimal(val);
    // Zero has no significant digits, so its precision counts the decimals plus one. Example:
    // "0.00" gives 3, while "12.30" gives 4.
    int precision = num.doubleValue() == 0 ?
        num.scale() + 1 :
        num.precision();

    // A negative scale, as in "0E+5", would give a negative count, so it is clamped to 0.
    precision = precision < 0 ? 0 : precision;
    return new NumberValue(num.doubleValue(), (byte) precision);
  }

  /**
   * Prefers the number value, then the range value, then the raw value; null gives null.
   */
  public static Object toValue(ExecutionData runtimeData) {
    return runtimeData == null ? null :
        runtimeData.hasNumberValue() ? toBigDecimal(runtimeData.getNumberValue()) :
            runtimeData.isPreciseNumber() ? toBigDecimal(runtimeData.getPreciseNumber()) :
                runtimeData.getRawValue();
  }

  public static boolean hasAnyFlag(NumberConstraints format) {
    return hasFormattedFlag(format) || hasRawFlag(format);
  }

  public static boolean hasRawFlag(NumberConstraints format) {
    return format.isSetRangeEnd() || format.isSetPreciseEnd() || format.isSetRangeHighWrapper();
  }

  public static boolean hasFormattedFlag(NumberConstraints fmt) {
    return fmt.isSetRangeStart() || fmt.isSetPreciseStart() || fmt.isSetRangeLowWrapper();
  }

  public static boolean hasLabel(NumberConstraints fmt) {
    return !TextUtils.isEmpty(fmt.unit);
  }

  /**
   * Returns whether the field is a measurement field: its number constraint carries a unit
   * constraint (a team unit or a unit category). A range or a free-text unit alone does not count.
   *
   * @param f the field to check
   * @return true if the field's number constraint is set and has a unit constraint
   */
  public static boolean hasActiveTemplate(Field2 f) {
    return f.fieldData != null &&
        f.fieldData.hasNumberConstraint() &&
        f.fieldData.getNumberConstraint().isSetNumberUnitConstraint();
  }

  // renders the value with its stored number of significant digits
  public static BigDecimal toBigDecimal(NumberValue valueData) {
    double rawNum = valueData.getValue();
    byte precision = valueData.getPrecision();
    precision = precision < 0 ? 0 : precision;
    BigDecimal val = null;
    // With precision 0, fractions keep their default printed digits and whole numbers print
    // without decimals. Example: 42.0 gives "42".
    if (precision == 0) {
      double digits = rawNum - (int) rawNum;
      if (digits != 0) {
        val = new BigDecimal(String.valueOf(rawNum));
      } else {
        val = new BigDecimal(String.format(Locale.US, "%.0f", rawNum));
      }
    } else {
      int intTruncated = (int) rawNum;
      // Decimal places still needed after the integer digits; the minus sign is not counted.
      // Example: -12.0 at precision 4 gives 2, so "-12.00".
      int precisePtr = precision - (rawNum < 0 ?
          String.valueOf(intTruncated).length() - 1 :
          String.valueOf(intTruncated).length());

      if (rawNum == intTruncated) {
        if (rawNum == 0) {
          val = BigDecimal.ZERO;
          // Zero at precision 3 gets scale 2, giving 0.00.
          val = val.setScale(precision - 1, BigDecimal.ROUND_UNNECESSARY);
        } else {
          if (precisePtr > 0) {
            val = new BigDecimal(String.format(Locale.US, "%." + precisePtr + "f", valueData.getValue()));
          }
        }
      }

    }
    // Fractions, and whole numbers whose digits already fill the precision, fall through to
    // significant-digit rounding.
    return val == null ? roundToPrecision(rawNum, precision) : val;
  }

}
