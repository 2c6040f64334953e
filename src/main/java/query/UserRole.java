/*
 * Lists user roles as a Thrift enum with fixed integer codes from 1 to 12; getValue gives the code
 * to write, and fromValue maps a code back to a role or returns null for an unknown code.
 */
package query;

import org.apache.thrift.TEnum;

public enum UserRole implements TEnum {
  ADMIN(1),
  AUTHOR(2),
  JOBCREATOR(3),
  EXECUTOR(4),
  PARSABLE_ADMIN(5),
  WORKFLOW_PLANNER(6),
  ANALYTICS_EDITOR(7),
  ANALYTICS_VIEWER(8),
  IT_ADMIN(9),
  PUBLISHER(10),
  EMBEDDED_ANALYTICS_VIEWER(11),
  API_ADMIN_USER(12);

  /**
   * The wire code, which is separate from the ordinal; for example, ADMIN has ordinal 0 but value
   * 1.
   */
  private final int value;
  private UserRole(int value) {
    this.value = value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static UserRole fromValue(int value) {
    // The explicit switch keeps codes independent of declaration order, and any code outside 1 to
    // 12, such as 0 or 13, returns null, which callers must handle.
    switch (value) {
      case 1:
        return ADMIN;
      case 2:
        return AUTHOR;
      case 3:
        return JOBCREATOR;
      case 4:
        return EXECUTOR;
      case 5:
        return PARSABLE_ADMIN;
      case 6:
        return WORKFLOW_PLANNER;
      case 7:
        return ANALYTICS_EDITOR;
      case 8:
        return ANALYTICS_VIEWER;
      case 9:
        return IT_ADMIN;
      case 10:
        return PUBLISHER;
      case 11:
        return EMBEDDED_ANALYTICS_VIEWER;
      case 12:
        return API_ADMIN_USER;
      default:
        return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
