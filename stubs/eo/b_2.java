// Adapter to libthrift 0.9.3: eo.b_2 is the shrunk name of org.apache.thrift.meta_data.FieldMetaData (a =
// addStructMetaDataMap, b = getStructMetaDataMap). The structs' maps hold these alias objects, so
// registering hands each entry on to libthrift's registry as a libthrift FieldMetaData. Root of
// the FieldMetaData aliases.
package eo;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class b_2 implements java.io.Serializable {
  public final String fieldName;
  public final byte requirementType;
  public final org.apache.thrift.meta_data.FieldValueMetaData valueMetaData;

  public b_2(String name, byte req, org.apache.thrift.meta_data.FieldValueMetaData vMetaData) {
    this.fieldName = name;
    this.requirementType = req;
    this.valueMetaData = vMetaData;
  }

  public org.apache.thrift.meta_data.FieldMetaData toThrift() {
    return new org.apache.thrift.meta_data.FieldMetaData(fieldName, requirementType, valueMetaData);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void addStructMetaDataMap(Class<?> sClass, Map<?, ?> map) {
    Map<org.apache.thrift.TFieldIdEnum, org.apache.thrift.meta_data.FieldMetaData> real =
        new HashMap<org.apache.thrift.TFieldIdEnum, org.apache.thrift.meta_data.FieldMetaData>();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      Object value = entry.getValue();
      real.put((org.apache.thrift.TFieldIdEnum) entry.getKey(), value instanceof b_2
          ? ((b_2) value).toThrift() : (org.apache.thrift.meta_data.FieldMetaData) value);
    }
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap((Class) sClass, real);
  }

  public static void a(Class<?> sClass, Map<?, ?> map) {
    addStructMetaDataMap(sClass, map);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Map<? extends org.apache.thrift.TFieldIdEnum, org.apache.thrift.meta_data.FieldMetaData> getStructMetaDataMap(Class<?> sClass) {
    return org.apache.thrift.meta_data.FieldMetaData.getStructMetaDataMap((Class) sClass);
  }

  public static Map<? extends org.apache.thrift.TFieldIdEnum, org.apache.thrift.meta_data.FieldMetaData> b(Class<?> sClass) {
    return getStructMetaDataMap(sClass);
  }
}
