package app.jobs;

import org.apache.thrift.TEnum;

/**
 * State of an integration's response to a step.
 */
public enum IntegrationStatus implements TEnum {
  PENDING(0),
  SUCCESS(1),
  ERROR(2);

  private final int value;

  private IntegrationStatus(int value) {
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
  public static IntegrationStatus findByValue(int value) {
    switch (value) {
      case 0:
        return PENDING;
      case 1:
        return SUCCESS;
      case 2:
        return ERROR;
      default:
        return null;
    }
  }
}
