package app.auth.rpc;

import org.apache.thrift.TEnum;

/**
 * The push service whose token AuthClient.registerPushToken registers. Only the vendor this
 * Android app would use is listed; its wire value is not known from the tree.
 */
public enum PushVendor implements TEnum {
  FCM(1);

  private final int value;

  private PushVendor(int value) {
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
  public static PushVendor findByValue(int value) { 
    switch (value) {
      case 1:
        return FCM;
      default:
        return null;
    }
  }
}
