// Adapter to libthrift 0.9.3: eo.c_2 is the shrunk name of org.apache.thrift.meta_data.FieldValueMetaData.
package eo;

public class c_2 extends org.apache.thrift.meta_data.FieldValueMetaData {
  public c_2(byte type) {
    super(type);
  }

  public c_2(byte type, boolean binary) {
    super(type, binary);
  }

  public c_2(byte type, String typedefName) {
    super(type, typedefName);
  }
}
