package app.jobs;

import org.apache.thrift.TEnum;

/**
 * Field a job query or saved job filter is ordered by.
 */
public enum SortField implements TEnum {
  TITLE(1),
  CREATED_AT(2),
  STARTED_AT(3),
  COMPLETED_AT(4),
  PLANNED_START_AT(5),
  LAST_MODIFIED_AT(6),
  LOOKUP_ID(7),
  JOB_TYPE(8);

  private final int value;

  private SortField(int value) {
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
  public static SortField findByValue(int value) {
    switch (value) {
      case 1:
        return TITLE;
      case 2:
        return CREATED_AT;
      case 3:
        return STARTED_AT;
      case 4:
        return COMPLETED_AT;
      case 5:
        return PLANNED_START_AT;
      case 6:
        return LAST_MODIFIED_AT;
      case 7:
        return LOOKUP_ID;
      case 8:
        return JOB_TYPE;
      default:
        return null;
    }
  }
}
