package app.jobrole;

import org.apache.thrift.TEnum;

/**
 * The kind of a system job role (JobRole.systemRoleType). 0 stands for no kind in the app's
 * store, so the values start at 1.
 */
public enum RoleKind implements TEnum {
  JOB_CREATOR(1),
  ISSUE_CREATOR(2);

  private final int value;

  private RoleKind(int value) {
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
  public static RoleKind findByValue(int value) { 
    switch (value) {
      case 1:
        return JOB_CREATOR;
      case 2:
        return ISSUE_CREATOR;
      default:
        return null;
    }
  }

  public static RoleKind fromName(int value) {
    return findByValue(value);
  }
}
