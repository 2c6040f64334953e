// Adapter to libthrift 0.9.3: metadata.ListMetaData is a renamed org.apache.thrift.meta_data.ListMetaData.
package metadata;

public class ListMetaData extends org.apache.thrift.meta_data.ListMetaData {
  public ListMetaData(byte type, org.apache.thrift.meta_data.FieldValueMetaData eMetaData) {
    super(type, eMetaData);
  }
}
