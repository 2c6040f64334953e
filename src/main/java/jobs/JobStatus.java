package jobs;

import org.apache.thrift.TEnum;

/**
 * The status of a job that a job filter selects (CommonFilterOpts.states).
 */
public enum JobStatus implements TEnum {
  ACTIVE(0),
  COMPLETED(1),
  PLANNED(2);

  private final int value;

  private JobStatus(int value) {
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
  public static JobStatus findByValue(int value) { 
    switch (value) {
      case 0:
        return ACTIVE;
      case 1:
        return COMPLETED;
      case 2:
        return PLANNED;
      default:
        return null;
    }
  }
}
