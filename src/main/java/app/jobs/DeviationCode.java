package app.jobs;

import org.apache.thrift.TEnum;

/**
 * Kind of a deviation recorded on a job.
 */
public enum DeviationCode implements TEnum {
  STEP(1),
  FIELD(2);

  private final int value;

  private DeviationCode(int value) {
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
  public static DeviationCode findByValue(int value) {
    switch (value) {
      case 1:
        return STEP;
      case 2:
        return FIELD;
      default:
        return null;
    }
  }
}
