package app.message;

import org.apache.thrift.TEnum;

/**
 * Who a message is addressed to besides the job (Message2.receiverType). The app only sends
 * NONE.
 */
public enum ReceiverType implements TEnum {
  NONE(0);

  private final int value;

  private ReceiverType(int value) {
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
  public static ReceiverType findByValue(int value) { 
    switch (value) {
      case 0:
        return NONE;
      default:
        return null;
    }
  }
}
