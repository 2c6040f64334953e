// Adapter to libthrift 0.9.3: eo.d_2 is the shrunk name of org.apache.thrift.meta_data.ListMetaData.
package eo;

public class d_2 extends org.apache.thrift.meta_data.ListMetaData {
  public d_2(byte type, org.apache.thrift.meta_data.FieldValueMetaData eMetaData) {
    super(type, eMetaData);
  }
}
