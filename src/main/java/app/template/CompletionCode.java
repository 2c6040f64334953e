package app.template;

import org.apache.thrift.TEnum;

/**
 * Field a template query is ordered by.
 */
public enum CompletionCode implements TEnum {
  TITLE(1),
  AUTHORED_AT(2);

  private final int value;

  private CompletionCode(int value) {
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
  public static CompletionCode findByValue(int value) {
    switch (value) {
      case 1:
        return TITLE;
      case 2:
        return AUTHORED_AT;
      default:
        return null;
    }
  }
}
