// Adapter to libthrift 0.9.3: rpcmeta.FieldValueMetaData is a renamed org.apache.thrift.meta_data.FieldValueMetaData.
package rpcmeta;

public class FieldValueMetaData extends org.apache.thrift.meta_data.FieldValueMetaData {
  public FieldValueMetaData(byte type) {
    super(type);
  }

  public FieldValueMetaData(byte type, boolean binary) {
    super(type, binary);
  }

  public FieldValueMetaData(byte type, String typedefName) {
    super(type, typedefName);
  }
}
