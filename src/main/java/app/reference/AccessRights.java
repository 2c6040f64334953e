package app.reference;

import org.apache.thrift.TEnum;

/**
 * The kind of thing a template references (JobTemplateModular.references, keys of the groups
 * that BaseStepManager collects): job metadata or data sheet definitions.
 */
public enum AccessRights implements TEnum {
  JOB_METADATA(1),
  DATA_SHEET_DEFINITION(2);

  private final int value;

  private AccessRights(int value) {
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
  public static AccessRights findByValue(int value) { 
    switch (value) {
      case 1:
        return JOB_METADATA;
      case 2:
        return DATA_SHEET_DEFINITION;
      default:
        return null;
    }
  }

  public static AccessRights fromValue(int value) {
    return findByValue(value);
  }
}
