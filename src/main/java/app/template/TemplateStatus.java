package app.template;

import org.apache.thrift.TEnum;

/**
 * Publishing state of a template or template set.
 */
public enum TemplateStatus implements TEnum {
  DRAFT(0),
  PUBLISHED(1),
  ARCHIVED(2);

  private final int value;

  private TemplateStatus(int value) {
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
  public static TemplateStatus findByValue(int value) {
    switch (value) {
      case 0:
        return DRAFT;
      case 1:
        return PUBLISHED;
      case 2:
        return ARCHIVED;
      default:
        return null;
    }
  }

  /** Same as findByValue. */
  public static TemplateStatus fromValue(int value) {
    return findByValue(value);
  }
}
