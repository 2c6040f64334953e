package app.message;

import org.apache.thrift.TEnum;

/**
 * The category of a chat message (Message2.category): a user's chat line, or the record that
 * a user dismissed a sync error.
 */
public enum MessageType implements TEnum {
  USER_CHAT(0),
  DISMISSED_USER_DATA(1);

  private final int value;

  private MessageType(int value) {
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
  public static MessageType findByValue(int value) { 
    switch (value) {
      case 0:
        return USER_CHAT;
      case 1:
        return DISMISSED_USER_DATA;
      default:
        return null;
    }
  }

  public static MessageType fromValue(int value) {
    return findByValue(value);
  }
}
