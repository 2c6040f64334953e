package metadata;

import org.apache.thrift.TEnum;

@SuppressWarnings("all")
public enum Tag implements TEnum {
  /**
   * Wire value 1 is what getValue writes and fromValue accepts.
   */
  TAGS(1);

  private final int value;

  private Tag(int value) {
    this.value = value;
  }

  /**
   * Returns the integer value of this enum value.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Finds the enum value by its integer value.
   * @return null if the value is not found.
   */
  public static Tag fromValue(int value) {
    // Any value other than 1 returns null, so callers must handle an unknown tag.
    switch (value) {
      case 1:
        return TAGS;
      default:
        return null;
    }
  }
}
