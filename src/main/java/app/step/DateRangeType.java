package app.step;

import org.apache.thrift.TEnum;

/**
 * The kind of date range that a field's historical values cover (HistoricalValuesConfig). A
 * config starts with None; other kinds are not known from the tree.
 */
public enum DateRangeType implements TEnum {
  None(0);

  private final int value;

  private DateRangeType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static DateRangeType findByValue(int value) { 
    switch (value) {
      case 0:
        return None;
      default:
        return null;
    }
  }
}
