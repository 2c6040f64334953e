// Adapter to libthrift 0.9.3: eo.a_2 is the shrunk name of org.apache.thrift.meta_data.EnumMetaData.
package eo;

public class a_2 extends org.apache.thrift.meta_data.EnumMetaData {
  public a_2(byte type, Class<? extends org.apache.thrift.TEnum> sClass) {
    super(type, sClass);
  }
}
