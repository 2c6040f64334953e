package query;

import org.apache.thrift.TEnum;

/**
 * What users are ordered by (UserOrder.field). The app sorts by name only.
 */
public enum SortField implements TEnum {
  NAME(0);

  private final int value;

  private SortField(int value) {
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
  public static SortField findByValue(int value) { 
    switch (value) {
      case 0:
        return NAME;
      default:
        return null;
    }
  }
}
