// Adapter to libthrift 0.9.3: eo.g_2 is the shrunk name of org.apache.thrift.meta_data.StructMetaData.
package eo;

public class g_2 extends org.apache.thrift.meta_data.StructMetaData {
  public g_2(byte type, Class<? extends org.apache.thrift.TBase> sClass) {
    super(type, sClass);
  }
}
