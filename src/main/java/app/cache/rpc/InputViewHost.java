package app.cache.rpc;

import org.apache.thrift.TEnum;

/**
 * The kind of a job filter's time range (JobTimeRange.timeType): today, this week, or from
 * and to the times of its TimeRange. The filter editor picks them by ordinal, so the order stays.
 */
public enum InputViewHost implements TEnum {
  TODAY(0),
  THIS_WEEK(1),
  FROM_TO(2);

  private final int value;

  private InputViewHost(int value) {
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
  public static InputViewHost findByValue(int value) { 
    switch (value) {
      case 0:
        return TODAY;
      case 1:
        return THIS_WEEK;
      case 2:
        return FROM_TO;
      default:
        return null;
    }
  }
}
