package app.completion;

import org.apache.thrift.TEnum;

/**
 * What a completion code applies to (CompletionCode.sourceType): jobs or issues.
 */
public enum SourceType implements TEnum {
  JOB(1),
  ISSUE(2);

  private final int value;

  private SourceType(int value) {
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
  public static SourceType findByValue(int value) { 
    switch (value) {
      case 1:
        return JOB;
      case 2:
        return ISSUE;
      default:
        return null;
    }
  }
}
