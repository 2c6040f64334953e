package metadata;

import org.apache.thrift.TEnum;

/**
 * The type of a metadata field (Metadata.type).
 */
public enum FieldType implements TEnum {
  TEXT(0),
  NUMBER(1),
  LIST(2),
  MULTI_SELECT_LIST(3);

  private final int value;

  private FieldType(int value) {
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
  public static FieldType findByValue(int value) { 
    switch (value) {
      case 0:
        return TEXT;
      case 1:
        return NUMBER;
      case 2:
        return LIST;
      case 3:
        return MULTI_SELECT_LIST;
      default:
        return null;
    }
  }
}
