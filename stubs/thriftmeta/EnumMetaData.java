// Adapter to libthrift 0.9.3: thriftmeta.EnumMetaData is a renamed org.apache.thrift.meta_data.EnumMetaData.
package thriftmeta;

public class EnumMetaData extends org.apache.thrift.meta_data.EnumMetaData {
  public EnumMetaData(byte type, Class<? extends org.apache.thrift.TEnum> sClass) {
    super(type, sClass);
  }
}
