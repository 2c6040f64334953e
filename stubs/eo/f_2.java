// Adapter to libthrift 0.9.3: eo.f_2 is the shrunk name of org.apache.thrift.meta_data.SetMetaData.
package eo;

public class f_2 extends org.apache.thrift.meta_data.SetMetaData {
  public f_2(byte type, org.apache.thrift.meta_data.FieldValueMetaData eMetaData) {
    super(type, eMetaData);
  }
}
