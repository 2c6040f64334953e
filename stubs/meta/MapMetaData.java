// Adapter to libthrift 0.9.3: meta.MapMetaData is a renamed org.apache.thrift.meta_data.MapMetaData.
package meta;

public class MapMetaData extends org.apache.thrift.meta_data.MapMetaData {
  public MapMetaData(byte type, org.apache.thrift.meta_data.FieldValueMetaData kMetaData, org.apache.thrift.meta_data.FieldValueMetaData vMetaData) {
    super(type, kMetaData, vMetaData);
  }
}
