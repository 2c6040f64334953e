// Adapter to libthrift 0.9.3: metadata.SetMetaData is a renamed org.apache.thrift.meta_data.SetMetaData.
package metadata;

public class SetMetaData extends org.apache.thrift.meta_data.SetMetaData {
  public SetMetaData(byte type, org.apache.thrift.meta_data.FieldValueMetaData eMetaData) {
    super(type, eMetaData);
  }
}
