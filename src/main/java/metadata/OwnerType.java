package metadata;

import org.apache.thrift.TEnum;

/**
 * What a metadata definition belongs to (Metadata.owner, IndexArgs.owner).
 */
public enum OwnerType implements TEnum {
  ALL(0),
  JOB(1),
  JOB_TEMPLATE(2);

  private final int value;

  private OwnerType(int value) {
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
  public static OwnerType findByValue(int value) { 
    switch (value) {
      case 0:
        return ALL;
      case 1:
        return JOB;
      case 2:
        return JOB_TEMPLATE;
      default:
        return null;
    }
  }

  public static OwnerType fromValue(int value) {
    return findByValue(value);
  }
}
