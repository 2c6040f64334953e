// Adapter to libthrift 0.9.3: rpcmeta.ListMetaData is a renamed org.apache.thrift.meta_data.ListMetaData.
package rpcmeta;

public class ListMetaData extends org.apache.thrift.meta_data.ListMetaData {
  public ListMetaData(byte type, org.apache.thrift.meta_data.FieldValueMetaData eMetaData) {
    super(type, eMetaData);
  }
}
