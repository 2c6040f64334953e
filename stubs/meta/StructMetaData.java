// Adapter to libthrift 0.9.3: meta.StructMetaData is a renamed org.apache.thrift.meta_data.StructMetaData.
package meta;

public class StructMetaData extends org.apache.thrift.meta_data.StructMetaData {
  public StructMetaData(byte type, Class<? extends org.apache.thrift.TBase> sClass) {
    super(type, sClass);
  }
}
