// Adapter to libthrift 0.9.3: do_.g_2 is the shrunk name of org.apache.thrift.TEnum (a = getValue). Root of the TEnum
// aliases.
package do_;

public interface g_2 extends org.apache.thrift.TEnum {
  default int a() {
    return getValue();
  }

  @Override
  default int getValue() {
    return a();
  }
}
