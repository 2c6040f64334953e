package app.jobs;

import org.apache.thrift.TEnum;

/**
 * Run state of a step as sent in StepExecutionData.
 */
public enum StepState implements TEnum {
  STARTED(1),
  PAUSED(2),
  RESUMED(3);

  private final int value;

  private StepState(int value) {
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
  public static StepState findByValue(int value) {
    switch (value) {
      case 1:
        return STARTED;
      case 2:
        return PAUSED;
      case 3:
        return RESUMED;
      default:
        return null;
    }
  }
}
