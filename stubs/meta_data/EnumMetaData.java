// Adapter to libthrift 0.9.3: meta_data.EnumMetaData is a renamed org.apache.thrift.meta_data.EnumMetaData.
package meta_data;

public class EnumMetaData extends org.apache.thrift.meta_data.EnumMetaData {
  public EnumMetaData(byte type, Class<? extends org.apache.thrift.TEnum> sClass) {
    super(type, sClass);
  }
}
