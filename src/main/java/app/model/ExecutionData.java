package app.model;

import api.error.NumberValue;
import api.error.SelectedListValueIds;
import api.error.SelectedListValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The value entered for a field: exactly one of the value kinds below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ExecutionData extends thrift.TUnion<ExecutionData, ExecutionData.ExecutionDataType> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("ExecutionData");
  private static final protocol.TField NUMBER_FIELD_DESC = new protocol.TField("number", (byte) 12, (short) 1);
  private static final protocol.TField TEXT_VALUE_FIELD_DESC = new protocol.TField("textValue", (byte) 11, (short) 2);
  private static final protocol.TField BOOLEAN_VALUE_FIELD_DESC = new protocol.TField("booleanValue", (byte) 2, (short) 3);
  private static final protocol.TField DATE_TIME_VALUE_FIELD_DESC = new protocol.TField("dateTimeValue", (byte) 10, (short) 4);
  private static final protocol.TField LINK_VALUE_FIELD_DESC = new protocol.TField("linkValue", (byte) 11, (short) 5);
  private static final protocol.TField LIST_VALUE_FIELD_DESC = new protocol.TField("listValue", (byte) 12, (short) 6);
  private static final protocol.TField MULTI_LIST_VALUE_FIELD_DESC = new protocol.TField("multiListValue", (byte) 11, (short) 7);
  private static final protocol.TField FLAG_VALUE_FIELD_DESC = new protocol.TField("flagValue", (byte) 11, (short) 8);
  private static final protocol.TField STRING_VALUE_FIELD_DESC = new protocol.TField("stringValue", (byte) 11, (short) 9);
  private static final protocol.TField DOCUMENT_VALUE_FIELD_DESC = new protocol.TField("documentValue", (byte) 11, (short) 10);
  private static final protocol.TField CHOICE_VALUE_FIELD_DESC = new protocol.TField("choiceValue", (byte) 11, (short) 11);
  private static final protocol.TField REF_VALUE_FIELD_DESC = new protocol.TField("refValue", (byte) 12, (short) 12);
  private static final protocol.TField INT_VALUE_FIELD_DESC = new protocol.TField("intValue", (byte) 10, (short) 13);
  private static final protocol.TField MEASUREMENT_VALUE_FIELD_DESC = new protocol.TField("measurementValue", (byte) 12, (short) 14);
  private static final protocol.TField PHOTO_VALUE_FIELD_DESC = new protocol.TField("photoValue", (byte) 12, (short) 15);

  /** The set of fields this union contains, with their ids. */
  public enum ExecutionDataType implements thrift.TFieldIdEnum {
    NUMBER((short) 1, "number"),
    TEXT_VALUE((short) 2, "textValue"),
    BOOLEAN_VALUE((short) 3, "booleanValue"),
    DATE_TIME_VALUE((short) 4, "dateTimeValue"),
    LINK_VALUE((short) 5, "linkValue"),
    LIST_VALUE((short) 6, "listValue"),
    MULTI_LIST_VALUE((short) 7, "multiListValue"),
    FLAG_VALUE((short) 8, "flagValue"),
    STRING_VALUE((short) 9, "stringValue"),
    DOCUMENT_VALUE((short) 10, "documentValue"),
    CHOICE_VALUE((short) 11, "choiceValue"),
    REF_VALUE((short) 12, "refValue"),
    INT_VALUE((short) 13, "intValue"),
    MEASUREMENT_VALUE((short) 14, "measurementValue"),
    PHOTO_VALUE((short) 15, "photoValue");

    private static final Map<String, ExecutionDataType> byName = new HashMap<String, ExecutionDataType>();

    static {
      for (ExecutionDataType field : EnumSet.allOf(ExecutionDataType.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static ExecutionDataType findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // NUMBER
          return NUMBER;
        case 2: // TEXT_VALUE
          return TEXT_VALUE;
        case 3: // BOOLEAN_VALUE
          return BOOLEAN_VALUE;
        case 4: // DATE_TIME_VALUE
          return DATE_TIME_VALUE;
        case 5: // LINK_VALUE
          return LINK_VALUE;
        case 6: // LIST_VALUE
          return LIST_VALUE;
        case 7: // MULTI_LIST_VALUE
          return MULTI_LIST_VALUE;
        case 8: // FLAG_VALUE
          return FLAG_VALUE;
        case 9: // STRING_VALUE
          return STRING_VALUE;
        case 10: // DOCUMENT_VALUE
          return DOCUMENT_VALUE;
        case 11: // CHOICE_VALUE
          return CHOICE_VALUE;
        case 12: // REF_VALUE
          return REF_VALUE;
        case 13: // INT_VALUE
          return INT_VALUE;
        case 14: // MEASUREMENT_VALUE
          return MEASUREMENT_VALUE;
        case 15: // PHOTO_VALUE
          return PHOTO_VALUE;
        default:
          return null;
      }
    }

    public static ExecutionDataType findByThriftIdOrThrow(int fieldId) {
      ExecutionDataType fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static ExecutionDataType findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ExecutionDataType(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<ExecutionDataType, metadata.FieldMetaData> metaDataMap;
  static {
    Map<ExecutionDataType, metadata.FieldMetaData> tmpMap = new EnumMap<ExecutionDataType, metadata.FieldMetaData>(ExecutionDataType.class);
    tmpMap.put(ExecutionDataType.NUMBER, new metadata.FieldMetaData("number", (byte) 3,
        new metadata.StructMetaData((byte) 12, NumberValue.class)));
    tmpMap.put(ExecutionDataType.TEXT_VALUE, new metadata.FieldMetaData("textValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 11)));
    tmpMap.put(ExecutionDataType.BOOLEAN_VALUE, new metadata.FieldMetaData("booleanValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 2)));
    tmpMap.put(ExecutionDataType.DATE_TIME_VALUE, new metadata.FieldMetaData("dateTimeValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 10)));
    tmpMap.put(ExecutionDataType.LINK_VALUE, new metadata.FieldMetaData("linkValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 11)));
    tmpMap.put(ExecutionDataType.LIST_VALUE, new metadata.FieldMetaData("listValue", (byte) 3,
        new metadata.StructMetaData((byte) 12, SelectedListValues.class)));
    tmpMap.put(ExecutionDataType.MULTI_LIST_VALUE, new metadata.FieldMetaData("multiListValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 11)));
    tmpMap.put(ExecutionDataType.FLAG_VALUE, new metadata.FieldMetaData("flagValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 11)));
    tmpMap.put(ExecutionDataType.STRING_VALUE, new metadata.FieldMetaData("stringValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 11)));
    tmpMap.put(ExecutionDataType.DOCUMENT_VALUE, new metadata.FieldMetaData("documentValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 11)));
    tmpMap.put(ExecutionDataType.CHOICE_VALUE, new metadata.FieldMetaData("choiceValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 11)));
    tmpMap.put(ExecutionDataType.REF_VALUE, new metadata.FieldMetaData("refValue", (byte) 3,
        new metadata.StructMetaData((byte) 12, SelectedListValueIds.class)));
    tmpMap.put(ExecutionDataType.INT_VALUE, new metadata.FieldMetaData("intValue", (byte) 3,
        new metadata.FieldValueMetaData((byte) 10)));
    tmpMap.put(ExecutionDataType.MEASUREMENT_VALUE, new metadata.FieldMetaData("measurementValue", (byte) 3,
        new metadata.StructMetaData((byte) 12, MeasurementValue.class)));
    tmpMap.put(ExecutionDataType.PHOTO_VALUE, new metadata.FieldMetaData("photoValue", (byte) 3,
        new metadata.StructMetaData((byte) 12, PhotoValue.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    metadata.FieldMetaData.addStructMetaDataMap(ExecutionData.class, metaDataMap);
  }

  public ExecutionData() {
    super();
  }

  public ExecutionData(ExecutionDataType setField, Object value) {
    super(setField, value);
  }

  public ExecutionData(ExecutionData other) {
    super(other);
  }

  public ExecutionData deepCopy() {
    return new ExecutionData(this);
  }

  public static ExecutionData number(NumberValue value) {
    ExecutionData x = new ExecutionData();
    x.setNumber(value);
    return x;
  }

  public static ExecutionData textValue(String value) {
    ExecutionData x = new ExecutionData();
    x.setTextValue(value);
    return x;
  }

  public static ExecutionData booleanValue(boolean value) {
    ExecutionData x = new ExecutionData();
    x.setBooleanValue(value);
    return x;
  }

  public static ExecutionData dateTimeValue(long value) {
    ExecutionData x = new ExecutionData();
    x.setDateTimeValue(value);
    return x;
  }

  public static ExecutionData linkValue(String value) {
    ExecutionData x = new ExecutionData();
    x.setLinkValue(value);
    return x;
  }

  public static ExecutionData listValue(SelectedListValues value) {
    ExecutionData x = new ExecutionData();
    x.setListValue(value);
    return x;
  }

  public static ExecutionData multiListValue(String value) {
    ExecutionData x = new ExecutionData();
    x.setMultiListValue(value);
    return x;
  }

  public static ExecutionData flagValue(String value) {
    ExecutionData x = new ExecutionData();
    x.setFlagValue(value);
    return x;
  }

  public static ExecutionData stringValue(String value) {
    ExecutionData x = new ExecutionData();
    x.setStringValue(value);
    return x;
  }

  public static ExecutionData documentValue(String value) {
    ExecutionData x = new ExecutionData();
    x.setDocumentValue(value);
    return x;
  }

  public static ExecutionData choiceValue(String value) {
    ExecutionData x = new ExecutionData();
    x.setChoiceValue(value);
    return x;
  }

  public static ExecutionData refValue(SelectedListValueIds value) {
    ExecutionData x = new ExecutionData();
    x.setRefValue(value);
    return x;
  }

  public static ExecutionData intValue(long value) {
    ExecutionData x = new ExecutionData();
    x.setIntValue(value);
    return x;
  }

  public static ExecutionData measurementValue(MeasurementValue value) {
    ExecutionData x = new ExecutionData();
    x.setMeasurementValue(value);
    return x;
  }

  public static ExecutionData photoValue(PhotoValue value) {
    ExecutionData x = new ExecutionData();
    x.setPhotoValue(value);
    return x;
  }

  @Override
  protected void checkType(ExecutionDataType setField, Object value) throws ClassCastException {
    switch (setField) {
      case NUMBER:
        if (value instanceof NumberValue) {
          break;
        }
        throw new ClassCastException("Was expecting value of type NumberValue for field 'number', but got " + value.getClass().getSimpleName());
      case TEXT_VALUE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'textValue', but got " + value.getClass().getSimpleName());
      case BOOLEAN_VALUE:
        if (value instanceof Boolean) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Boolean for field 'booleanValue', but got " + value.getClass().getSimpleName());
      case DATE_TIME_VALUE:
        if (value instanceof Long) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Long for field 'dateTimeValue', but got " + value.getClass().getSimpleName());
      case LINK_VALUE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'linkValue', but got " + value.getClass().getSimpleName());
      case LIST_VALUE:
        if (value instanceof SelectedListValues) {
          break;
        }
        throw new ClassCastException("Was expecting value of type SelectedListValues for field 'listValue', but got " + value.getClass().getSimpleName());
      case MULTI_LIST_VALUE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'multiListValue', but got " + value.getClass().getSimpleName());
      case FLAG_VALUE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'flagValue', but got " + value.getClass().getSimpleName());
      case STRING_VALUE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'stringValue', but got " + value.getClass().getSimpleName());
      case DOCUMENT_VALUE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'documentValue', but got " + value.getClass().getSimpleName());
      case CHOICE_VALUE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'choiceValue', but got " + value.getClass().getSimpleName());
      case REF_VALUE:
        if (value instanceof SelectedListValueIds) {
          break;
        }
        throw new ClassCastException("Was expecting value of type SelectedListValueIds for field 'refValue', but got " + value.getClass().getSimpleName());
      case INT_VALUE:
        if (value instanceof Long) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Long for field 'intValue', but got " + value.getClass().getSimpleName());
      case MEASUREMENT_VALUE:
        if (value instanceof MeasurementValue) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MeasurementValue for field 'measurementValue', but got " + value.getClass().getSimpleName());
      case PHOTO_VALUE:
        if (value instanceof PhotoValue) {
          break;
        }
        throw new ClassCastException("Was expecting value of type PhotoValue for field 'photoValue', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(protocol.TProtocol iprot, protocol.TField field) {
    ExecutionDataType setField = ExecutionDataType.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case NUMBER:
          if (field.type == NUMBER_FIELD_DESC.type) {
            NumberValue number;
            number = new NumberValue();
            number.read(iprot);
            return number;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case TEXT_VALUE:
          if (field.type == TEXT_VALUE_FIELD_DESC.type) {
            String textValue;
            textValue = iprot.readString();
            return textValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case BOOLEAN_VALUE:
          if (field.type == BOOLEAN_VALUE_FIELD_DESC.type) {
            boolean booleanValue;
            booleanValue = iprot.readBool();
            return booleanValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case DATE_TIME_VALUE:
          if (field.type == DATE_TIME_VALUE_FIELD_DESC.type) {
            long dateTimeValue;
            dateTimeValue = iprot.readI64();
            return dateTimeValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case LINK_VALUE:
          if (field.type == LINK_VALUE_FIELD_DESC.type) {
            String linkValue;
            linkValue = iprot.readString();
            return linkValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case LIST_VALUE:
          if (field.type == LIST_VALUE_FIELD_DESC.type) {
            SelectedListValues listValue;
            listValue = new SelectedListValues();
            listValue.read(iprot);
            return listValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case MULTI_LIST_VALUE:
          if (field.type == MULTI_LIST_VALUE_FIELD_DESC.type) {
            String multiListValue;
            multiListValue = iprot.readString();
            return multiListValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case FLAG_VALUE:
          if (field.type == FLAG_VALUE_FIELD_DESC.type) {
            String flagValue;
            flagValue = iprot.readString();
            return flagValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case STRING_VALUE:
          if (field.type == STRING_VALUE_FIELD_DESC.type) {
            String stringValue;
            stringValue = iprot.readString();
            return stringValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case DOCUMENT_VALUE:
          if (field.type == DOCUMENT_VALUE_FIELD_DESC.type) {
            String documentValue;
            documentValue = iprot.readString();
            return documentValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case CHOICE_VALUE:
          if (field.type == CHOICE_VALUE_FIELD_DESC.type) {
            String choiceValue;
            choiceValue = iprot.readString();
            return choiceValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case REF_VALUE:
          if (field.type == REF_VALUE_FIELD_DESC.type) {
            SelectedListValueIds refValue;
            refValue = new SelectedListValueIds();
            refValue.read(iprot);
            return refValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case INT_VALUE:
          if (field.type == INT_VALUE_FIELD_DESC.type) {
            long intValue;
            intValue = iprot.readI64();
            return intValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case MEASUREMENT_VALUE:
          if (field.type == MEASUREMENT_VALUE_FIELD_DESC.type) {
            MeasurementValue measurementValue;
            measurementValue = new MeasurementValue();
            measurementValue.read(iprot);
            return measurementValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case PHOTO_VALUE:
          if (field.type == PHOTO_VALUE_FIELD_DESC.type) {
            PhotoValue photoValue;
            photoValue = new PhotoValue();
            photoValue.read(iprot);
            return photoValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      protocol.TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  protected void standardSchemeWriteValue(protocol.TProtocol oprot) {
    switch (setField_) {
      case NUMBER:
        NumberValue number = (NumberValue) value_;
        number.write(oprot);
        return;
      case TEXT_VALUE:
        String textValue = (String) value_;
        oprot.writeString(textValue);
        return;
      case BOOLEAN_VALUE:
        boolean booleanValue = (Boolean) value_;
        oprot.writeBool(booleanValue);
        return;
      case DATE_TIME_VALUE:
        long dateTimeValue = (Long) value_;
        oprot.writeI64(dateTimeValue);
        return;
      case LINK_VALUE:
        String linkValue = (String) value_;
        oprot.writeString(linkValue);
        return;
      case LIST_VALUE:
        SelectedListValues listValue = (SelectedListValues) value_;
        listValue.write(oprot);
        return;
      case MULTI_LIST_VALUE:
        String multiListValue = (String) value_;
        oprot.writeString(multiListValue);
        return;
      case FLAG_VALUE:
        String flagValue = (String) value_;
        oprot.writeString(flagValue);
        return;
      case STRING_VALUE:
        String stringValue = (String) value_;
        oprot.writeString(stringValue);
        return;
      case DOCUMENT_VALUE:
        String documentValue = (String) value_;
        oprot.writeString(documentValue);
        return;
      case CHOICE_VALUE:
        String choiceValue = (String) value_;
        oprot.writeString(choiceValue);
        return;
      case REF_VALUE:
        SelectedListValueIds refValue = (SelectedListValueIds) value_;
        refValue.write(oprot);
        return;
      case INT_VALUE:
        long intValue = (Long) value_;
        oprot.writeI64(intValue);
        return;
      case MEASUREMENT_VALUE:
        MeasurementValue measurementValue = (MeasurementValue) value_;
        measurementValue.write(oprot);
        return;
      case PHOTO_VALUE:
        PhotoValue photoValue = (PhotoValue) value_;
        photoValue.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(protocol.TProtocol iprot, short fieldID) {
    throw new UnsupportedOperationException("tuple scheme");
  }

  @Override
  protected void tupleSchemeWriteValue(protocol.TProtocol oprot) {
    throw new UnsupportedOperationException("tuple scheme");
  }

  @Override
  protected protocol.TField getFieldDesc(ExecutionDataType setField) {
    switch (setField) {
      case NUMBER:
        return NUMBER_FIELD_DESC;
      case TEXT_VALUE:
        return TEXT_VALUE_FIELD_DESC;
      case BOOLEAN_VALUE:
        return BOOLEAN_VALUE_FIELD_DESC;
      case DATE_TIME_VALUE:
        return DATE_TIME_VALUE_FIELD_DESC;
      case LINK_VALUE:
        return LINK_VALUE_FIELD_DESC;
      case LIST_VALUE:
        return LIST_VALUE_FIELD_DESC;
      case MULTI_LIST_VALUE:
        return MULTI_LIST_VALUE_FIELD_DESC;
      case FLAG_VALUE:
        return FLAG_VALUE_FIELD_DESC;
      case STRING_VALUE:
        return STRING_VALUE_FIELD_DESC;
      case DOCUMENT_VALUE:
        return DOCUMENT_VALUE_FIELD_DESC;
      case CHOICE_VALUE:
        return CHOICE_VALUE_FIELD_DESC;
      case REF_VALUE:
        return REF_VALUE_FIELD_DESC;
      case INT_VALUE:
        return INT_VALUE_FIELD_DESC;
      case MEASUREMENT_VALUE:
        return MEASUREMENT_VALUE_FIELD_DESC;
      case PHOTO_VALUE:
        return PHOTO_VALUE_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected ExecutionDataType enumForId(short id) {
    return ExecutionDataType.findByThriftIdOrThrow(id);
  }

  public ExecutionDataType fieldForId(int fieldId) {
    return ExecutionDataType.findByThriftId(fieldId);
  }

  public NumberValue getNumberValue() {
    if (getSetField() == ExecutionDataType.NUMBER) {
      return (NumberValue) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'number' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setNumber(NumberValue value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.NUMBER;
    value_ = value;
  }

  /** The number as a double. */
  public double getNumber() {
    return getNumberValue().getValue();
  }

  public boolean isNumberValue() {
    return isSetNumber();
  }

  public boolean hasNumberValue() {
    return isSetNumber();
  }

  public boolean isSetNumber() {
    return getSetField() == ExecutionDataType.NUMBER;
  }

  public String getTextValue() {
    if (getSetField() == ExecutionDataType.TEXT_VALUE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'textValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setTextValue(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.TEXT_VALUE;
    value_ = value;
  }

  public boolean isSetTextValue() {
    return getSetField() == ExecutionDataType.TEXT_VALUE;
  }

  public boolean isTextValue() {
    return isSetTextValue();
  }

  public boolean getBooleanValue() {
    if (getSetField() == ExecutionDataType.BOOLEAN_VALUE) {
      return (Boolean) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'booleanValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setBooleanValue(boolean value) {
    setField_ = ExecutionDataType.BOOLEAN_VALUE;
    value_ = value;
  }

  public boolean isSetBooleanValue() {
    return getSetField() == ExecutionDataType.BOOLEAN_VALUE;
  }

  public boolean isBooleanValue() {
    return isSetBooleanValue();
  }

  public long getDateTimeValue() {
    if (getSetField() == ExecutionDataType.DATE_TIME_VALUE) {
      return (Long) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'dateTimeValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setDateTimeValue(long value) {
    setField_ = ExecutionDataType.DATE_TIME_VALUE;
    value_ = value;
  }

  public boolean isSetDateTimeValue() {
    return getSetField() == ExecutionDataType.DATE_TIME_VALUE;
  }

  public boolean isDateTimeValue() {
    return isSetDateTimeValue();
  }

  public String getLinkValue() {
    if (getSetField() == ExecutionDataType.LINK_VALUE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'linkValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setLinkValue(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.LINK_VALUE;
    value_ = value;
  }

  public boolean isSetLinkValue() {
    return getSetField() == ExecutionDataType.LINK_VALUE;
  }

  public boolean isLinkValue() {
    return isSetLinkValue();
  }

  public SelectedListValues getListValue() {
    if (getSetField() == ExecutionDataType.LIST_VALUE) {
      return (SelectedListValues) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'listValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setListValue(SelectedListValues value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.LIST_VALUE;
    value_ = value;
  }

  public boolean isSetListValue() {
    return getSetField() == ExecutionDataType.LIST_VALUE;
  }

  public boolean isListValue() {
    return isSetListValue();
  }

  public String getMultiListValue() {
    if (getSetField() == ExecutionDataType.MULTI_LIST_VALUE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'multiListValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setMultiListValue(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.MULTI_LIST_VALUE;
    value_ = value;
  }

  public boolean isSetMultiListValue() {
    return getSetField() == ExecutionDataType.MULTI_LIST_VALUE;
  }

  public boolean isMultiListValue() {
    return isSetMultiListValue();
  }

  public String getFlagValue() {
    if (getSetField() == ExecutionDataType.FLAG_VALUE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'flagValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setFlagValue(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.FLAG_VALUE;
    value_ = value;
  }

  public boolean isSetFlagValue() {
    return getSetField() == ExecutionDataType.FLAG_VALUE;
  }

  public boolean isFlagValue() {
    return isSetFlagValue();
  }

  public String getStringValue() {
    if (getSetField() == ExecutionDataType.STRING_VALUE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'stringValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setStringValue(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.STRING_VALUE;
    value_ = value;
  }

  public boolean isSetStringValue() {
    return getSetField() == ExecutionDataType.STRING_VALUE;
  }

  public boolean isStringValue() {
    return isSetStringValue();
  }

  public String getDocumentValue() {
    if (getSetField() == ExecutionDataType.DOCUMENT_VALUE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'documentValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setDocumentValue(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.DOCUMENT_VALUE;
    value_ = value;
  }

  public boolean isSetDocumentValue() {
    return getSetField() == ExecutionDataType.DOCUMENT_VALUE;
  }

  public boolean isDocumentValue() {
    return isSetDocumentValue();
  }

  public String getChoiceValue() {
    if (getSetField() == ExecutionDataType.CHOICE_VALUE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'choiceValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setChoiceValue(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.CHOICE_VALUE;
    value_ = value;
  }

  public boolean isSetChoiceValue() {
    return getSetField() == ExecutionDataType.CHOICE_VALUE;
  }

  public boolean isChoiceValue() {
    return isSetChoiceValue();
  }

  public SelectedListValueIds getRefValue() {
    if (getSetField() == ExecutionDataType.REF_VALUE) {
      return (SelectedListValueIds) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'refValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setRefValue(SelectedListValueIds value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.REF_VALUE;
    value_ = value;
  }

  public boolean isSetRefValue() {
    return getSetField() == ExecutionDataType.REF_VALUE;
  }

  public boolean isRefValue() {
    return isSetRefValue();
  }

  public long getIntValue() {
    if (getSetField() == ExecutionDataType.INT_VALUE) {
      return (Long) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'intValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setIntValue(long value) {
    setField_ = ExecutionDataType.INT_VALUE;
    value_ = value;
  }

  public boolean isSetIntValue() {
    return getSetField() == ExecutionDataType.INT_VALUE;
  }

  public boolean isIntValue() {
    return isSetIntValue();
  }

  public MeasurementValue getMeasurementValue() {
    if (getSetField() == ExecutionDataType.MEASUREMENT_VALUE) {
      return (MeasurementValue) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'measurementValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setMeasurementValue(MeasurementValue value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.MEASUREMENT_VALUE;
    value_ = value;
  }

  public boolean isSetMeasurementValue() {
    return getSetField() == ExecutionDataType.MEASUREMENT_VALUE;
  }

  public boolean isMeasurementValue() {
    return isSetMeasurementValue();
  }

  public PhotoValue getPhotoValue() {
    if (getSetField() == ExecutionDataType.PHOTO_VALUE) {
      return (PhotoValue) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'photoValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setPhotoValue(PhotoValue value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.PHOTO_VALUE;
    value_ = value;
  }

  public boolean isSetPhotoValue() {
    return getSetField() == ExecutionDataType.PHOTO_VALUE;
  }

  public boolean isPhotoValue() {
    return isSetPhotoValue();
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ExecutionData) {
      return equals((ExecutionData) other);
    } else {
      return false;
    }
  }

  public boolean equals(ExecutionData other) {
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int compareTo(ExecutionData other) {
    int lastComparison = thrift.TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return thrift.TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();
    list.add(this.getClass().getName());
    thrift.TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.add(setField.getThriftFieldId());
      Object value = getFieldValue();
      if (value instanceof thrift.TEnum) {
        list.add(((thrift.TEnum) getFieldValue()).getValue());
      } else {
        list.add(value);
      }
    }
    return list.hashCode();
  }

  public boolean isEqualTo(ExecutionData that) {
    return equals(that);
  }

  /** The value, whatever its kind. */
  public Object getRawValue() {
    return getFieldValue();
  }

  /** Same as isMeasurementValue. */
  public boolean isMeasurement() {
    return isSetMeasurementValue();
  }

  /** A value is valid once one of its kinds is set. */
  public boolean isValid() {
    return isSet();
  }
}
