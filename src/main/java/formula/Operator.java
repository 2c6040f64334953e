package formula;

import org.apache.thrift.TEnum;

/**
 * The operation of a formula node (NodeRef.operationName). Each takes two numbers.
 */
public enum Operator implements TEnum {
  Add(0),
  Subtract(1),
  Multiply(2),
  Divide(3);

  private final int value;

  private Operator(int value) {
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
  public static Operator findByValue(int value) { 
    switch (value) {
      case 0:
        return Add;
      case 1:
        return Subtract;
      case 2:
        return Multiply;
      case 3:
        return Divide;
      default:
        return null;
    }
  }
}
