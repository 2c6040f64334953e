// Adapter to libthrift 0.9.3: metadata.FieldMetaData is a renamed org.apache.thrift.meta_data.FieldMetaData (see eo.b_2).
package metadata;

public class FieldMetaData extends eo.b_2 {
  public FieldMetaData(String name, byte req, org.apache.thrift.meta_data.FieldValueMetaData vMetaData) {
    super(name, req, vMetaData);
  }
}
