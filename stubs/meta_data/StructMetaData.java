// Adapter to libthrift 0.9.3: meta_data.StructMetaData is a renamed org.apache.thrift.meta_data.StructMetaData.
package meta_data;

public class StructMetaData extends org.apache.thrift.meta_data.StructMetaData {
  public StructMetaData(byte type, Class<? extends org.apache.thrift.TBase> sClass) {
    super(type, sClass);
  }
}
