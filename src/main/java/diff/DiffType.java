package diff;

import org.apache.thrift.TEnum;

/**
 * How a template's structure changed against another version of it.
 */
public enum DiffType implements TEnum {
  ADDED(0),
  REMOVED(1),
  MODIFIED(2);

  private final int value;

  private DiffType(int value) {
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
  public static DiffType findByValue(int value) {
    switch (value) {
      case 0:
        return ADDED;
      case 1:
        return REMOVED;
      case 2:
        return MODIFIED;
      default:
        return null;
    }
  }
}
