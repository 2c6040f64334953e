package app.model;

import org.apache.thrift.TEnum;

/**
 * Measurement unit system a number unit belongs to.
 */
public enum UnitSystem implements TEnum {
  Standard(0),
  Imperial(1),
  Alternative(2);

  private final int value;

  private UnitSystem(int value) {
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
  public static UnitSystem findByValue(int value) {
    switch (value) {
      case 0:
        return Standard;
      case 1:
        return Imperial;
      case 2:
        return Alternative;
      default:
        return null;
    }
  }
}
