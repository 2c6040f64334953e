/*
 * Holds one entered value as a union of 23 kinds, kept in the inherited pair setField_ (which
 * kind) and value_ (the boxed value). Each static factory builds an empty instance and calls one
 * typed setter, which replaces both fields at once, so setting a new kind drops the previous
 * value. Typed getters check the tag and throw a RuntimeException naming the current kind when it
 * differs. Several kinds share a Java type (twelve hold String, two NumberValue, two Long), so the
 * tag, not the value's class, tells them apart. Reading and writing go through
 * standardSchemeReadValue and standardSchemeWriteValue, with the descriptors below giving each
 * kind's wire id and type.
 */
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The value entered for a field: exactly one of the value kinds below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ExecutionData extends thrift.TUnion<ExecutionData, ExecutionData.ExecutionDataType> {
  // Struct header returned by getStructDesc.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("ExecutionData");
  // Each descriptor pairs a kind's wire id with its wire type; the id must agree with
  // ExecutionDataType, and the type is what standardSchemeReadValue compares incoming headers
  // against. Changing either makes data written with the old pair unreadable as that kind.
  private static final protocol.TField NUMBER_FIELD_DESC = new protocol.TField("number", TType.STRUCT, (short) 1);
  private static final protocol.TField TEXT_VALUE_FIELD_DESC = new protocol.TField("textValue", TType.STRING, (short) 2);
  // booleanValue is the only BOOL kind; its value is stored boxed as Boolean.
  private static final protocol.TField BOOLEAN_VALUE_FIELD_DESC = new protocol.TField("booleanValue", TType.BOOL, (short) 3);
  // dateTimeValue travels as a 64-bit integer, the same wire type as intValue at id 13, so only
  // the id separates them on the wire.
  private static final protocol.TField DATE_TIME_VALUE_FIELD_DESC = new protocol.TField("dateTimeValue", TType.I64, (short) 4);
  private static final protocol.TField LINK_VALUE_FIELD_DESC = new protocol.TField("linkValue", TType.STRING, (short) 5);
  // listValue is a nested struct (SelectedListValues) and is read and written by that struct's own
  // read and write.
  private static final protocol.TField LIST_VALUE_FIELD_DESC = new protocol.TField("listValue", TType.STRUCT, (short) 6);
  // multiListValue travels as a single STRING, not as a list type.
  private static final protocol.TField MULTI_LIST_VALUE_FIELD_DESC = new protocol.TField("multiListValue", TType.STRING, (short) 7);
  private static final protocol.TField FLAG_VALUE_FIELD_DESC = new protocol.TField("flagValue", TType.STRING, (short) 8);
  private static final protocol.TField STRING_VALUE_FIELD_DESC = new protocol.TField("stringValue", TType.STRING, (short) 9);
  private static final protocol.TField DOCUMENT_VALUE_FIELD_DESC = new protocol.TField("documentValue", TType.STRING, (short) 10);
  private static final protocol.TField CHOICE_VALUE_FIELD_DESC = new protocol.TField("choiceValue", TType.STRING, (short) 11);
  // refValue is a struct of type SelectedListValueIds, distinct from listValue's
  // SelectedListValues at id 6.
  private static final protocol.TField REF_VALUE_FIELD_DESC = new protocol.TField("refValue", TType.STRUCT, (short) 12);
  private static final protocol.TField INT_VALUE_FIELD_DESC = new protocol.TField("intValue", TType.I64, (short) 13);
  private static final protocol.TField MEASUREMENT_VALUE_FIELD_DESC = new protocol.TField("measurementValue", TType.STRUCT, (short) 14);
  private static final protocol.TField PHOTO_VALUE_FIELD_DESC = new protocol.TField("photoValue", TType.STRUCT, (short) 15);
  // file, signature, audio and video all travel as plain STRING fields, like photo at id 23.
  private static final protocol.TField FILE_FIELD_DESC = new protocol.TField("file", TType.STRING, (short) 16);
  private static final protocol.TField SIGNATURE_FIELD_DESC = new protocol.TField("signature", TType.STRING, (short) 17);
  private static final protocol.TField AUDIO_FIELD_DESC = new protocol.TField("audio", TType.STRING, (short) 18);
  private static final protocol.TField VIDEO_FIELD_DESC = new protocol.TField("video", TType.STRING, (short) 19);
  private static final protocol.TField DYNAMIC_LIST_FIELD_DESC = new protocol.TField("dynamicList", TType.STRUCT, (short) 20);
  private static final protocol.TField DOCUMENT_CHANGE_FIELD_DESC = new protocol.TField("documentChange", TType.STRUCT, (short) 21);
  // preciseNumber uses the same NumberValue struct as number at id 1; only the id differs.
  private static final protocol.TField PRECISE_NUMBER_FIELD_DESC = new protocol.TField("preciseNumber", TType.STRUCT, (short) 22);
  // photo (id 23, a String) is a different kind from photoValue (id 15, a PhotoValue struct).
  private static final protocol.TField PHOTO_FIELD_DESC = new protocol.TField("photo", TType.STRING, (short) 23);

  /** The set of fields this union contains, with their ids. */
  public enum ExecutionDataType implements TFieldIdEnum {
    /**
     * Constants are declared in id order 1 to 23; compareTo ranks kinds by this enum order, which
     * therefore matches id order as long as new constants keep it.
     */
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
    PHOTO_VALUE((short) 15, "photoValue"),
    FILE((short) 16, "file"),
    SIGNATURE((short) 17, "signature"),
    AUDIO((short) 18, "audio"),
    VIDEO((short) 19, "video"),
    DYNAMIC_LIST((short) 20, "dynamicList"),
    DOCUMENT_CHANGE((short) 21, "documentChange"),
    PRECISE_NUMBER((short) 22, "preciseNumber"),
    PHOTO((short) 23, "photo");

    /**
     * Filled once from all constants, so findByName knows exactly the 23 wire names declared here.
     */
    private static final Map<String, ExecutionDataType> byName = new HashMap<String, ExecutionDataType>();

    static {
      for (ExecutionDataType field : EnumSet.allOf(ExecutionDataType.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static ExecutionDataType findByThriftId(int fieldId) {
      // Maps each id from 1 to 23 to its constant; any other id, such as 0 or 24, gives null,
      // which standardSchemeReadValue treats as a field to skip.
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
        case 16: // FILE
          return FILE;
        case 17: // SIGNATURE
          return SIGNATURE;
        case 18: // AUDIO
          return AUDIO;
        case 19: // VIDEO
          return VIDEO;
        case 20: // DYNAMIC_LIST
          return DYNAMIC_LIST;
        case 21: // DOCUMENT_CHANGE
          return DOCUMENT_CHANGE;
        case 22: // PRECISE_NUMBER
          return PRECISE_NUMBER;
        case 23: // PHOTO
          return PHOTO;
        default:
          return null;
      }
    }

    /**
     * Throwing variant used by enumForId, e.g. id 24 throws "Field 24 doesn't exist!".
     */
    public static ExecutionDataType findByThriftIdOrThrow(int fieldId) {
      ExecutionDataType fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks up by wire name, e.g. "intValue" gives INT_VALUE; map keys are matched
     * case-sensitively, so "IntValue" gives null.
     */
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

  // Every kind is marked with DEFAULT requirement; struct kinds record their class (number and
  // preciseNumber both NumberValue), and the finished read-only map is registered with
  // FieldMetaData under ExecutionData.class.
  public static final Map<ExecutionDataType, FieldMetaData> metaDataMap;
  static {
    Map<ExecutionDataType, FieldMetaData> tmpMap = new EnumMap<ExecutionDataType, FieldMetaData>(ExecutionDataType.class);
    tmpMap.put(ExecutionDataType.NUMBER, new FieldMetaData("number", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, NumberValue.class)));
    tmpMap.put(ExecutionDataType.TEXT_VALUE, new FieldMetaData("textValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.BOOLEAN_VALUE, new FieldMetaData("booleanValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ExecutionDataType.DATE_TIME_VALUE, new FieldMetaData("dateTimeValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(ExecutionDataType.LINK_VALUE, new FieldMetaData("linkValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.LIST_VALUE, new FieldMetaData("listValue", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, SelectedListValues.class)));
    tmpMap.put(ExecutionDataType.MULTI_LIST_VALUE, new FieldMetaData("multiListValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.FLAG_VALUE, new FieldMetaData("flagValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.STRING_VALUE, new FieldMetaData("stringValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.DOCUMENT_VALUE, new FieldMetaData("documentValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.CHOICE_VALUE, new FieldMetaData("choiceValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.REF_VALUE, new FieldMetaData("refValue", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, SelectedListValueIds.class)));
    tmpMap.put(ExecutionDataType.INT_VALUE, new FieldMetaData("intValue", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(ExecutionDataType.MEASUREMENT_VALUE, new FieldMetaData("measurementValue", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, MeasurementValue.class)));
    tmpMap.put(ExecutionDataType.PHOTO_VALUE, new FieldMetaData("photoValue", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, PhotoValue.class)));
    tmpMap.put(ExecutionDataType.FILE, new FieldMetaData("file", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.SIGNATURE, new FieldMetaData("signature", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.AUDIO, new FieldMetaData("audio", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.VIDEO, new FieldMetaData("video", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ExecutionDataType.DYNAMIC_LIST, new FieldMetaData("dynamicList", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, SelectedDynamicListOptions.class)));
    tmpMap.put(ExecutionDataType.DOCUMENT_CHANGE, new FieldMetaData("documentChange", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, DocumentChange.class)));
    tmpMap.put(ExecutionDataType.PRECISE_NUMBER, new FieldMetaData("preciseNumber", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, NumberValue.class)));
    tmpMap.put(ExecutionDataType.PHOTO, new FieldMetaData("photo", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ExecutionData.class, metaDataMap);
  }

  // Used by every factory below, which then calls exactly one typed setter.
  public ExecutionData() {
    super();
  }

  // Generic form taking a kind and an Object value, handed to the base class; checkType below is
  // the override that rejects a value of the wrong class for that kind.
  public ExecutionData(ExecutionDataType setField, Object value) {
    super(setField, value);
  }

  // Copy constructor delegating to the base class; deepCopy is built on it.
  public ExecutionData(ExecutionData other) {
    super(other);
  }

  public ExecutionData deepCopy() {
    return new ExecutionData(this);
  }

  // number and preciseNumber both wrap a NumberValue but set different tags, ids 1 and 22, and are
  // not interchangeable for the typed getters.
  public static ExecutionData number(NumberValue value) {
    ExecutionData x = new ExecutionData();
    x.setNumber(value);
    return x;
  }

  // Like the other object factories, this throws NullPointerException on a null argument because
  // the setter refuses null.
  public static ExecutionData textValue(String value) {
    ExecutionData x = new ExecutionData();
    x.setTextValue(value);
    return x;
  }

  // Primitive arguments are boxed when stored, so booleanValue, dateTimeValue and intValue cannot
  // receive null.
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

  // Takes the SelectedListValues struct, while refValue takes SelectedListValueIds.
  public static ExecutionData listValue(SelectedListValues value) {
    ExecutionData x = new ExecutionData();
    x.setListValue(value);
    return x;
  }

  // The multi-list value is a single String here.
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

  // stringValue and textValue both hold a String but are different kinds; equals and the typed
  // getters separate them by tag.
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

  // Holds the SelectedListValueIds form of a list selection.
  public static ExecutionData refValue(SelectedListValueIds value) {
    ExecutionData x = new ExecutionData();
    x.setRefValue(value);
    return x;
  }

  // intValue and dateTimeValue both store a Long, so equals tells intValue(5) from
  // dateTimeValue(5) only by tag.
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

  // Holds a PhotoValue struct; for a String photo use photo(...).
  public static ExecutionData photoValue(PhotoValue value) {
    ExecutionData x = new ExecutionData();
    x.setPhotoValue(value);
    return x;
  }

  public static ExecutionData file(String value) {
    ExecutionData x = new ExecutionData();
    x.setFile(value);
    return x;
  }

  public static ExecutionData signature(String value) {
    ExecutionData x = new ExecutionData();
    x.setSignature(value);
    return x;
  }

  public static ExecutionData audio(String value) {
    ExecutionData x = new ExecutionData();
    x.setAudio(value);
    return x;
  }

  public static ExecutionData video(String value) {
    ExecutionData x = new ExecutionData();
    x.setVideo(value);
    return x;
  }

  // Wraps the SelectedDynamicListOptions struct as kind 20.
  public static ExecutionData dynamicList(SelectedDynamicListOptions value) {
    ExecutionData x = new ExecutionData();
    x.setDynamicList(value);
    return x;
  }

  public static ExecutionData documentChange(DocumentChange value) {
    ExecutionData x = new ExecutionData();
    x.setDocumentChange(value);
    return x;
  }

  // Same value class as number, tagged PRECISE_NUMBER, so getNumber and getNumberValue will refuse
  // it.
  public static ExecutionData preciseNumber(NumberValue value) {
    ExecutionData x = new ExecutionData();
    x.setPreciseNumber(value);
    return x;
  }

  // Holds a String, unlike photoValue, which holds a PhotoValue struct.
  public static ExecutionData photo(String value) {
    ExecutionData x = new ExecutionData();
    x.setPhoto(value);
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
        // A primitive boolean passed as Object is autoboxed, so true arrives here as Boolean and
        // passes.
        if (value instanceof Boolean) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Boolean for field 'booleanValue', but got " + value.getClass().getSimpleName());
      case DATE_TIME_VALUE:
        // Needs a Long exactly: an Integer such as 5 fails here, even though setDateTimeValue(5)
        // would widen it to 5L.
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
        // Same Long check as dateTimeValue; a kind and a Java type are not one-to-one.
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
      case FILE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'file', but got " + value.getClass().getSimpleName());
      case SIGNATURE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'signature', but got " + value.getClass().getSimpleName());
      case AUDIO:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'audio', but got " + value.getClass().getSimpleName());
      case VIDEO:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'video', but got " + value.getClass().getSimpleName());
      case DYNAMIC_LIST:
        if (value instanceof SelectedDynamicListOptions) {
          break;
        }
        throw new ClassCastException("Was expecting value of type SelectedDynamicListOptions for field 'dynamicList', but got " + value.getClass().getSimpleName());
      case DOCUMENT_CHANGE:
        if (value instanceof DocumentChange) {
          break;
        }
        throw new ClassCastException("Was expecting value of type DocumentChange for field 'documentChange', but got " + value.getClass().getSimpleName());
      case PRECISE_NUMBER:
        // Checks the same class as NUMBER; only the tag differs.
        if (value instanceof NumberValue) {
          break;
        }
        throw new ClassCastException("Was expecting value of type NumberValue for field 'preciseNumber', but got " + value.getClass().getSimpleName());
      case PHOTO:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'photo', but got " + value.getClass().getSimpleName());
      // Reached only if a constant lacks a case above.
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
            // Struct kinds are read into a fresh instance that consumes its own nested fields from
            // the protocol.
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
            // The primitive is boxed to Boolean on return, the type checkType and getBooleanValue
            // expect.
            booleanValue = iprot.readBool();
            return booleanValue;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case DATE_TIME_VALUE:
          if (field.type == DATE_TIME_VALUE_FIELD_DESC.type) {
            long dateTimeValue;
            // Returned boxed as Long; getDateTimeValue unboxes it again.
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
            // Read as a 64-bit integer and boxed to Long, the same as dateTimeValue.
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
        case FILE:
          if (field.type == FILE_FIELD_DESC.type) {
            String file;
            file = iprot.readString();
            return file;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case SIGNATURE:
          if (field.type == SIGNATURE_FIELD_DESC.type) {
            String signature;
            signature = iprot.readString();
            return signature;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case AUDIO:
          if (field.type == AUDIO_FIELD_DESC.type) {
            String audio;
            audio = iprot.readString();
            return audio;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case VIDEO:
          if (field.type == VIDEO_FIELD_DESC.type) {
            String video;
            video = iprot.readString();
            return video;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case DYNAMIC_LIST:
          if (field.type == DYNAMIC_LIST_FIELD_DESC.type) {
            SelectedDynamicListOptions dynamicList;
            dynamicList = new SelectedDynamicListOptions();
            dynamicList.read(iprot);
            return dynamicList;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case DOCUMENT_CHANGE:
          if (field.type == DOCUMENT_CHANGE_FIELD_DESC.type) {
            DocumentChange documentChange;
            documentChange = new DocumentChange();
            documentChange.read(iprot);
            return documentChange;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case PRECISE_NUMBER:
          if (field.type == PRECISE_NUMBER_FIELD_DESC.type) {
            NumberValue preciseNumber;
            preciseNumber = new NumberValue();
            preciseNumber.read(iprot);
            return preciseNumber;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case PHOTO:
          if (field.type == PHOTO_FIELD_DESC.type) {
            String photo;
            photo = iprot.readString();
            return photo;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          // Reached only if a constant lacks a case above.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // An id outside 1 to 23 is skipped whatever its type, so the rest of the stream can still be
      // read.
      protocol.TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  protected void standardSchemeWriteValue(protocol.TProtocol oprot) {
    switch (setField_) {
      case NUMBER:
        NumberValue number = (NumberValue) value_;
        // Struct kinds write themselves, nested fields included.
        number.write(oprot);
        return;
      case TEXT_VALUE:
        String textValue = (String) value_;
        oprot.writeString(textValue);
        return;
      case BOOLEAN_VALUE:
        // Unboxing mirrors the boxing done by setBooleanValue.
        boolean booleanValue = (Boolean) value_;
        oprot.writeBool(booleanValue);
        return;
      case DATE_TIME_VALUE:
        // Unboxes the Long stored by setDateTimeValue and writes it as I64.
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
      case FILE:
        String file = (String) value_;
        oprot.writeString(file);
        return;
      case SIGNATURE:
        String signature = (String) value_;
        oprot.writeString(signature);
        return;
      case AUDIO:
        String audio = (String) value_;
        oprot.writeString(audio);
        return;
      case VIDEO:
        String video = (String) value_;
        oprot.writeString(video);
        return;
      case DYNAMIC_LIST:
        SelectedDynamicListOptions dynamicList = (SelectedDynamicListOptions) value_;
        dynamicList.write(oprot);
        return;
      case DOCUMENT_CHANGE:
        DocumentChange documentChange = (DocumentChange) value_;
        documentChange.write(oprot);
        return;
      case PRECISE_NUMBER:
        NumberValue preciseNumber = (NumberValue) value_;
        preciseNumber.write(oprot);
        return;
      case PHOTO:
        String photo = (String) value_;
        oprot.writeString(photo);
        return;
      default:
        // Reached only if a constant lacks a case above.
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
      case FILE:
        return FILE_FIELD_DESC;
      case SIGNATURE:
        return SIGNATURE_FIELD_DESC;
      case AUDIO:
        return AUDIO_FIELD_DESC;
      case VIDEO:
        return VIDEO_FIELD_DESC;
      case DYNAMIC_LIST:
        return DYNAMIC_LIST_FIELD_DESC;
      case DOCUMENT_CHANGE:
        return DOCUMENT_CHANGE_FIELD_DESC;
      case PRECISE_NUMBER:
        return PRECISE_NUMBER_FIELD_DESC;
      case PHOTO:
        return PHOTO_FIELD_DESC;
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
    // Returns the NumberValue only under the NUMBER tag; any other kind throws a RuntimeException
    // whose message ends with the current kind's wire name taken from getFieldDesc.
    if (getSetField() == ExecutionDataType.NUMBER) {
      return (NumberValue) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'number' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setNumber(NumberValue value) {
    // Null is refused so that a set tag always comes with a value; the tag and value are assigned
    // directly, without calling checkType.
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.NUMBER;
    value_ = value;
  }

  /** The number as a double. */
  public double getNumber() {
    // Reads only the NUMBER kind, so a preciseNumber union throws here; the double comes from the
    // NumberValue's getValue().
    return getNumberValue().getValue();
  }

  public boolean isNumberValue() {
    // isNumberValue, hasNumberValue and isSetNumber are all the same tag test.
    return isSetNumber();
  }

  public boolean hasNumberValue() {
    return isSetNumber();
  }

  public boolean isSetNumber() {
    return getSetField() == ExecutionDataType.NUMBER;
  }

  public String getTextValue() {
    // On a union built with stringValue("x") this throws with a message ending in stringValue,
    // even though both kinds hold a String.
    if (getSetField() == ExecutionDataType.TEXT_VALUE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'textValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setTextValue(String value) {
    // Replaces whatever kind was set before; e.g. after intValue(3), calling this leaves only the
    // text.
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
      // The stored Boolean is unboxed on return.
      return (Boolean) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'booleanValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setBooleanValue(boolean value) {
    // No null check is needed because the boolean parameter is boxed on assignment.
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
      // Unboxes the stored Long; an intValue union throws here despite holding the same type.
      return (Long) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'dateTimeValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setDateTimeValue(long value) {
    // An int argument widens to long before boxing, so setDateTimeValue(5) stores 5L.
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
    // Only the LINK_VALUE tag passes; a textValue union with the same String still throws.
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
    // Returns the SelectedListValues struct only under LIST_VALUE; refValue unions throw here.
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
    // The multi-list value comes back as one String.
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
    // Only the FLAG_VALUE tag passes; other String kinds throw.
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
    // Only the STRING_VALUE tag passes, not textValue.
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
    // Only the DOCUMENT_VALUE tag passes; documentChange is a separate struct kind.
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
    // Only the CHOICE_VALUE tag passes.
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
    // Returns the SelectedListValueIds form, distinct from listValue's SelectedListValues.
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
      // Unboxes the stored Long; a dateTimeValue union throws here.
      return (Long) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'intValue' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setIntValue(long value) {
    // An int argument widens to long, then boxes to Long, e.g. setIntValue(7) stores 7L.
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
    // isMeasurement below is a further alias of this kind's tag test.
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
    // Returns the PhotoValue struct; a String photo union throws here.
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

  public String getFile() {
    // Only the FILE tag passes.
    if (getSetField() == ExecutionDataType.FILE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'file' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setFile(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.FILE;
    value_ = value;
  }

  public boolean isSetFile() {
    return getSetField() == ExecutionDataType.FILE;
  }

  public boolean isFile() {
    return isSetFile();
  }

  public String getSignature() {
    // Only the SIGNATURE tag passes.
    if (getSetField() == ExecutionDataType.SIGNATURE) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'signature' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setSignature(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.SIGNATURE;
    value_ = value;
  }

  public boolean isSetSignature() {
    return getSetField() == ExecutionDataType.SIGNATURE;
  }

  public boolean isSignature() {
    return isSetSignature();
  }

  public String getAudio() {
    // Only the AUDIO tag passes.
    if (getSetField() == ExecutionDataType.AUDIO) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'audio' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setAudio(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.AUDIO;
    value_ = value;
  }

  public boolean isSetAudio() {
    return getSetField() == ExecutionDataType.AUDIO;
  }

  public boolean isAudio() {
    return isSetAudio();
  }

  public String getVideo() {
    // Only the VIDEO tag passes.
    if (getSetField() == ExecutionDataType.VIDEO) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'video' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setVideo(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.VIDEO;
    value_ = value;
  }

  public boolean isSetVideo() {
    return getSetField() == ExecutionDataType.VIDEO;
  }

  public boolean isVideo() {
    return isSetVideo();
  }

  public SelectedDynamicListOptions getDynamicList() {
    // Returns SelectedDynamicListOptions only under the DYNAMIC_LIST tag.
    if (getSetField() == ExecutionDataType.DYNAMIC_LIST) {
      return (SelectedDynamicListOptions) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'dynamicList' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setDynamicList(SelectedDynamicListOptions value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.DYNAMIC_LIST;
    value_ = value;
  }

  public boolean isSetDynamicList() {
    return getSetField() == ExecutionDataType.DYNAMIC_LIST;
  }

  public boolean isDynamicList() {
    return isSetDynamicList();
  }

  public DocumentChange getDocumentChange() {
    // Returns the DocumentChange struct only under its own tag, not for documentValue.
    if (getSetField() == ExecutionDataType.DOCUMENT_CHANGE) {
      return (DocumentChange) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'documentChange' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setDocumentChange(DocumentChange value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.DOCUMENT_CHANGE;
    value_ = value;
  }

  public boolean isSetDocumentChange() {
    return getSetField() == ExecutionDataType.DOCUMENT_CHANGE;
  }

  public boolean isDocumentChange() {
    return isSetDocumentChange();
  }

  public NumberValue getPreciseNumber() {
    // Only the PRECISE_NUMBER tag passes; a union built with number(...) throws here though both
    // hold NumberValue.
    if (getSetField() == ExecutionDataType.PRECISE_NUMBER) {
      return (NumberValue) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'preciseNumber' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setPreciseNumber(NumberValue value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.PRECISE_NUMBER;
    value_ = value;
  }

  public boolean isSetPreciseNumber() {
    return getSetField() == ExecutionDataType.PRECISE_NUMBER;
  }

  public boolean isPreciseNumber() {
    return isSetPreciseNumber();
  }

  public String getPhoto() {
    // Returns the String photo; a photoValue union throws here.
    if (getSetField() == ExecutionDataType.PHOTO) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'photo' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setPhoto(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = ExecutionDataType.PHOTO;
    value_ = value;
  }

  public boolean isSetPhoto() {
    return getSetField() == ExecutionDataType.PHOTO;
  }

  public boolean isPhoto() {
    return isSetPhoto();
  }

  @Override
  public boolean equals(Object other) {
    // Anything that is not an ExecutionData, null included, is unequal.
    if (other instanceof ExecutionData) {
      return equals((ExecutionData) other);
    } else {
      return false;
    }
  }

  public boolean equals(ExecutionData other) {
    // Equal only when both tags match and the values are equal, so textValue("a") and
    // stringValue("a") differ while two textValue("a") unions match.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int compareTo(ExecutionData other) {
    // Orders first by kind in enum order, then by value within the same kind; e.g. any textValue
    // (id 2) sorts before any intValue (id 13), and intValue(3) before intValue(7).
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public int hashCode() {
    // Hashes the list [class name, wire id, value], leaving out id and value when no kind is set,
    // and using a TEnum value's integer value in its place. Example: intValue(5) hashes
    // ["app.model.ExecutionData", 13, 5L], so the tag separates equal values of different kinds.
    List<Object> list = new ArrayList<Object>();
    list.add(this.getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.add(setField.getThriftFieldId());
      Object value = getFieldValue();
      if (value instanceof TEnum) {
        list.add(((TEnum) getFieldValue()).getValue());
      } else {
        list.add(value);
      }
    }
    return list.hashCode();
  }

  public boolean isEqualTo(ExecutionData that) {
    // Alias for equals(ExecutionData).
    return equals(that);
  }

  /** The value, whatever its kind. */
  public Object getRawValue() {
    // Returns the boxed value, e.g. a Long for intValue, without checking the tag.
    return getFieldValue();
  }

  /** Same as isMeasurementValue. */
  public boolean isMeasurement() {
    return isSetMeasurementValue();
  }

  /** A value is valid once one of its kinds is set. */
  public boolean isValid() {
    // Delegates to the inherited isSet(); the value of the kind is not inspected.
    return isSet();
  }
}
