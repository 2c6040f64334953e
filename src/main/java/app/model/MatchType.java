package app.model;

import org.apache.thrift.TEnum;

/**
 * How a condition's expected values are matched against a field's values.
 */
public enum MatchType implements TEnum {
  All(0),
  Any(1),
  None(2);

  private final int value;

  private MatchType(int value) {
    this.value = value;
  }

  /** Get the integer value of this enum value, as defined in the Thrift IDL. */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MatchType findByValue(int value) {
    switch (value) {
      case 0:
        return All;
      case 1:
        return Any;
      case 2:
        return None;
      default:
        return null;
    }
  }
}
