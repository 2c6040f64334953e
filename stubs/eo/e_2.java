// Adapter to libthrift 0.9.3: eo.e_2 is the shrunk name of org.apache.thrift.meta_data.MapMetaData.
package eo;

public class e_2 extends org.apache.thrift.meta_data.MapMetaData {
  public e_2(byte type, org.apache.thrift.meta_data.FieldValueMetaData kMetaData, org.apache.thrift.meta_data.FieldValueMetaData vMetaData) {
    super(type, kMetaData, vMetaData);
  }
}
