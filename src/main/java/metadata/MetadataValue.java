/*
 * Holds at most one of seven typed metadata values as a Thrift union, on top of the TUnion base
 * whose setField_ and value_ record the active field and its payload. Factory methods and setters
 * assign that pair, while getters and is-checks read it back. checkType and checkFieldValue
 * enforce the Java type each field must hold: String, Double, Long or one of two list structs. The
 * standard-scheme read checks each wire type against the field's descriptor and skips mismatches,
 * while the tuple-scheme read trusts the field id alone; s and u write just the payload. Ordering,
 * equality and hashing all key on the active field first, then on the value.
 */
package metadata;

import api.error.SelectedListValueIds;
import api.error.SelectedListValues;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 Thrift union holding one metadata value: text, number, list value, list value id,
 selected list values, selected list value ids or a date.
 */
@SuppressWarnings({ "serial" })
public class MetadataValue extends TUnion {
  // Struct name handed out by getStructDesc.
  private static final TStruct STRUCT_DESC = new TStruct("MetadataValue");
  // Each descriptor pairs a field's name, wire type and id; the ids do not follow declaration
  // order (listValueId is 5, selectedListValues is 4), so these must stay in step with the enum
  // constants and fromId.
  private static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short)1);
  private static final TField NUMBER_FIELD_DESC = new TField("number", TType.DOUBLE, (short)2);
  private static final TField LIST_VALUE_FIELD_DESC = new TField("listValue", TType.STRING, (short)3);
  private static final TField LIST_VALUE_ID_FIELD_DESC = new TField("listValueId", TType.STRING, (short)5);
  private static final TField SELECTED_LIST_VALUES_FIELD_DESC = new TField("selectedListValues", TType.STRUCT, (short)4);
  private static final TField SELECTED_LIST_VALUE_IDS_FIELD_DESC = new TField("selectedListValueIds", TType.STRUCT, (short)6);
  private static final TField DATE_FIELD_DESC = new TField("date", TType.I64, (short)7);

  // Starts with no field set, so any getter called before a setter throws.
  public MetadataValue() { }

  // Copying is done by TUnion's copy constructor, which deepCopy also relies on.
  public MetadataValue(MetadataValue other) {
    super(other);
  }

  // Each factory builds an empty union and calls the matching setter, so the string and struct
  // factories reject null through the setter's getClass() check.
  public static MetadataValue ofListValue(String listValue) {
    MetadataValue ret = new MetadataValue();
    ret.setListValue(listValue);
    return ret;
  }

  public static MetadataValue ofNumber(double number) {
    MetadataValue ret = new MetadataValue();
    ret.setNumber(number);
    return ret;
  }

  public static MetadataValue ofSelectedListValues(SelectedListValues selectedListValues) {
    MetadataValue ret = new MetadataValue();
    ret.setSelectedListValues(selectedListValues);
    return ret;
  }

  public static MetadataValue ofText(String text) {
    MetadataValue ret = new MetadataValue();
    ret.setText(text);
    return ret;
  }

  /**
   Returns the field descriptor for the given field.
   */
  protected TField fieldDescriptorFor(MetadataValueField setField) {
    // Maps a field constant to its static descriptor; getFieldDesc returns this, and the getters
    // use its name in their error messages.
    switch (setField) {
      case TEXT:
        return TEXT_FIELD_DESC;
      case NUMBER:
        return NUMBER_FIELD_DESC;
      case LIST_VALUE:
        return LIST_VALUE_FIELD_DESC;
      case LIST_VALUE_ID:
        return LIST_VALUE_ID_FIELD_DESC;
      case SELECTED_LIST_VALUES:
        return SELECTED_LIST_VALUES_FIELD_DESC;
      case SELECTED_LIST_VALUE_IDS:
        return SELECTED_LIST_VALUE_IDS_FIELD_DESC;
      case DATE:
        return DATE_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Returns listValue; throws if the union is set to another field.
   */
  public String getListValue() {
    // Compares the active field before casting, and the cast matches the String that setListValue
    // and checkFieldValue allow for this field; when another field is active the message names
    // that field.
    if (getSetField() == MetadataValueField.LIST_VALUE) {
      return (String)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'listValue' because union is currently set to " + fieldDescriptorFor((MetadataValueField)getSetField()).name);
    }
  }

  /**
   * Returns number; throws if the union is set to another field.
   */
  public double getNumber() {
    if (getSetField() == MetadataValueField.NUMBER) {
      // Unboxes the stored Double; setNumber always stores a Double, so this cast lines up with
      // it.
      return (Double)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'number' because union is currently set to " + fieldDescriptorFor((MetadataValueField)getSetField()).name);
    }
  }

  /**
   * Returns selectedListValueIds; throws if the union is set to another field.
   */
  public SelectedListValueIds getSelectedListValueIds() {
    if (getSetField() == MetadataValueField.SELECTED_LIST_VALUE_IDS) {
      return (SelectedListValueIds)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'selectedListValueIds' because union is currently set to " + fieldDescriptorFor((MetadataValueField)getSetField()).name);
    }
  }

  /**
   * Returns selectedListValues; throws if the union is set to another field.
   */
  public SelectedListValues getSelectedListValues() {
    if (getSetField() == MetadataValueField.SELECTED_LIST_VALUES) {
      return (SelectedListValues)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'selectedListValues' because union is currently set to " + fieldDescriptorFor((MetadataValueField)getSetField()).name);
    }
  }

  /**
   * Returns text; throws if the union is set to another field.
   */
  public String getText() {
    if (getSetField() == MetadataValueField.TEXT) {
      return (String)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'text' because union is currently set to " + fieldDescriptorFor((MetadataValueField)getSetField()).name);
    }
  }

  /**
   * Returns true if the union is set to listValue.
   */
  public boolean isListValue() {
    // Reads setField_ directly, so on an unset union this and every other is-check return false
    // instead of throwing.
    return setField_ == MetadataValueField.LIST_VALUE;
  }

  /**
   * Returns true if the union is set to number.
   */
  public boolean isNumber() {
    return setField_ == MetadataValueField.NUMBER;
  }

  /**
   * Returns true if the union is set to selectedListValueIds.
   */
  public boolean isSelectedListValueIds() {
    return setField_ == MetadataValueField.SELECTED_LIST_VALUE_IDS;
  }

  /**
   * Returns true if the union is set to selectedListValues.
   */
  public boolean isSelectedListValues() {
    return setField_ == MetadataValueField.SELECTED_LIST_VALUES;
  }

  /**
   * Returns true if the union is set to text.
   */
  public boolean isText() {
    return setField_ == MetadataValueField.TEXT;
  }

  /**
   * Set the field to listValue.
   */
  public void setListValue(String setVal) {
    // getClass() is called only to raise NullPointerException on a null argument before setField_
    // changes, so a rejected null leaves the previous field and value in place.
    setVal.getClass();
    this.setField_ = MetadataValueField.LIST_VALUE;
    value_ = setVal;
  }

  /**
   * Set the field to number.
   */
  public void setNumber(double setVal) {
    // Boxing to Double keeps value_ the type that checkFieldValue, getNumber and both write
    // methods cast to.
    this.setField_ = MetadataValueField.NUMBER;
    value_ = Double.valueOf(setVal);
  }

  /**
   * Set the field to selectedListValues.
   */
  public void setSelectedListValues(SelectedListValues setVal) {
    setVal.getClass();
    this.setField_ = MetadataValueField.SELECTED_LIST_VALUES;
    value_ = setVal;
  }

  /**
   * Set the field to text.
   */
  public void setText(String setVal) {
    setVal.getClass();
    this.setField_ = MetadataValueField.TEXT;
    value_ = setVal;
  }

  @Override
  protected void checkType(TFieldIdEnum fieldID, Object value) {
    // Casts the generic id to this union's enum; an id from another enum throws ClassCastException
    // here before checkFieldValue runs.
    MetadataValueField setField = (MetadataValueField)fieldID;
    checkFieldValue(setField, value);
  }

  // Raw Comparable signature: a non-MetadataValue argument throws ClassCastException from the
  // cast.
  public int compareTo(Object other) {
    return compareUnion((MetadataValue)other);
  }

  @Override
  public boolean equals(Object other) {
    // instanceof rules out null and other classes before the union comparison.
    if (other instanceof MetadataValue) {
      return equalsUnion((MetadataValue)other);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Builds a list of class name, Thrift field id and value, so an unset union hashes on the
    // class name alone. For example, ofNumber(1.5) hashes the list [class name, 2, 1.5], and two
    // unions with the same field and equal value get equal hashes, in line with equalsUnion. A
    // TEnum value is replaced by its int value.
    List<Object> list = new ArrayList<Object>();
    list.add(this.getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.add(setField.getThriftFieldId());
      Object value = getFieldValue();
      if (value instanceof TEnum) {
        list.add(((TEnum)getFieldValue()).getValue());
      } else {
        list.add(value);
      }
    }
    return list.hashCode();
  }

  /**
   Returns the field descriptor for the given field id.
   */
  @Override
  protected TField getFieldDesc(TFieldIdEnum fieldID) {
    // Narrows the generic id to this enum and reuses the descriptor switch.
    return fieldDescriptorFor((MetadataValueField)fieldID);
  }

  /**
   Returns the struct descriptor of this union.
   */
  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   Reads the value of the given field; skips it if the field or its type is unknown.
   */
  @SuppressWarnings("incomplete-switch")
  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // fromId yields null for ids outside 1–7, which sends the field to the skip at the bottom.
    // Inside each case the wire type must equal the descriptor's type; otherwise skip consumes the
    // value's bytes so the stream stays aligned for the next field, and null is returned. For
    // example, id 2 arriving as STRING does not match DOUBLE and is skipped.
    MetadataValueField setField = MetadataValueField.fromId(field.id);
    if (setField != null) {
      switch (setField) {
        case TEXT: {
          byte readByte = field.type;
          if (readByte == TEXT_FIELD_DESC.type) {
            return iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, readByte);
            return null;
          }
        }
        case NUMBER: {
          byte readByte = field.type;
          if (readByte == NUMBER_FIELD_DESC.type) {
            return iprot.readDouble();
          } else {
            TProtocolUtil.skip(iprot, readByte);
            return null;
          }
        }
        case LIST_VALUE: {
          byte readByte = field.type;
          if (readByte == LIST_VALUE_FIELD_DESC.type) {
            return iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, readByte);
            return null;
          }
        }
        case LIST_VALUE_ID: {
          byte readByte = field.type;
          if (readByte == LIST_VALUE_ID_FIELD_DESC.type) {
            return iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, readByte);
            return null;
          }
        }
        case SELECTED_LIST_VALUES: {
          byte readByte = field.type;
          if (readByte == SELECTED_LIST_VALUES_FIELD_DESC.type) {
            // The nested struct reads its own fields from the same protocol, leaving the position
            // just past its end.
            SelectedListValues selectedListValues = new SelectedListValues();
            selectedListValues.read(iprot);
            return selectedListValues;
          } else {
            TProtocolUtil.skip(iprot, readByte);
            return null;
          }
        }
        case SELECTED_LIST_VALUE_IDS: {
          byte readByte = field.type;
          if (readByte == SELECTED_LIST_VALUE_IDS_FIELD_DESC.type) {
            SelectedListValueIds selectedListValueIds = new SelectedListValueIds();
            selectedListValueIds.read(iprot);
            return selectedListValueIds;
          } else {
            TProtocolUtil.skip(iprot, readByte);
            return null;
          }
        }
        case DATE: {
          byte readByte = field.type;
          if (readByte == DATE_FIELD_DESC.type) {
            // readI64 yields a long that boxes to Long, the type checkFieldValue expects for date.
            return iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, readByte);
            return null;
          }
        }
        default: {
          // should never happen; setField wouldn't be nonnull unless
          // one of the earlier cases matched.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
      }
    } else {
      // Unknown id: the whole value is skipped by its declared wire type, so data carrying newer
      // fields still reads.
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  /**
   Writes the current value to the protocol.
   */
  @SuppressWarnings("incomplete-switch")
  @Override
  protected void s(TProtocol oprot) {
    // Writes only the value, using the primitive call that matches each descriptor's wire type,
    // while struct values write themselves; the casts depend on value_ holding the types
    // checkFieldValue accepts.
    switch ((MetadataValueField)setField_) {
      case TEXT:
        oprot.writeString((String)value_);
        return;
      case NUMBER:
        oprot.writeDouble((Double)value_);
        return;
      case LIST_VALUE:
        oprot.writeString((String)value_);
        return;
      case LIST_VALUE_ID:
        oprot.writeString((String)value_);
        return;
      case SELECTED_LIST_VALUES:
        ((SelectedListValues)value_).write(oprot);
        return;
      case SELECTED_LIST_VALUE_IDS:
        ((SelectedListValueIds)value_).write(oprot);
        return;
      case DATE:
        oprot.writeI64((Long)value_);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple form carries no wire type to check, so the read is chosen by id alone. An unknown
    // id cannot be skipped here and raises TProtocolException, unlike the standard read.
    MetadataValueField setField = MetadataValueField.fromId(fieldID);
    if (setField != null) {
      switch (setField) {
        case TEXT:
          return iprot.readString();
        case NUMBER:
          return iprot.readDouble();
        case LIST_VALUE:
          return iprot.readString();
        case LIST_VALUE_ID:
          return iprot.readString();
        case SELECTED_LIST_VALUES:
          SelectedListValues selectedListValues = new SelectedListValues();
          selectedListValues.read(iprot);
          return selectedListValues;
        case SELECTED_LIST_VALUE_IDS:
          SelectedListValueIds selectedListValueIds = new SelectedListValueIds();
          selectedListValueIds.read(iprot);
          return selectedListValueIds;
        case DATE:
          return iprot.readI64();
        default:
          // should never happen; setField wouldn't be nonnull unless
          // one of the earlier cases matched.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
  }

  /**
   Writes the current value to the protocol.
   */
  @Override
  protected void u(TProtocol oprot) {
    // Mirrors s case for case, so both write methods emit identical payload bytes for the same
    // union.
    switch ((MetadataValueField)setField_) {
      case TEXT:
        oprot.writeString((String)value_);
        return;
      case NUMBER:
        oprot.writeDouble((Double)value_);
        return;
      case LIST_VALUE:
        oprot.writeString((String)value_);
        return;
      case LIST_VALUE_ID:
        oprot.writeString((String)value_);
        return;
      case SELECTED_LIST_VALUES:
        ((SelectedListValues)value_).write(oprot);
        return;
      case SELECTED_LIST_VALUE_IDS:
        ((SelectedListValueIds)value_).write(oprot);
        return;
      case DATE:
        oprot.writeI64((Long)value_);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   Throws if value isn't of the type expected for setField.
   */
  @SuppressWarnings("incomplete-switch")
  protected void checkFieldValue(MetadataValueField setField, Object value) {
    // Accepts the same Java types the read methods produce: String for ids 1, 3 and 5, Double for
    // 2, Long for 7, and the two list structs for 4 and 6. For example, NUMBER with an Integer 3
    // throws ClassCastException because Integer is not Double. A null value fails instanceof and
    // then throws NullPointerException from getClass() while the message is built.
    switch (setField) {
      case TEXT:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'text', but got " + value.getClass().getSimpleName());
      case NUMBER:
        if (value instanceof Double) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Double for field 'number', but got " + value.getClass().getSimpleName());
      case LIST_VALUE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'listValue', but got " + value.getClass().getSimpleName());
      case LIST_VALUE_ID:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'listValueId', but got " + value.getClass().getSimpleName());
      case SELECTED_LIST_VALUES:
        if (value instanceof SelectedListValues) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.wi.director.thrift.v1.common.SelectedListValues for field 'selectedListValues', but got " + value.getClass().getSimpleName());
      case SELECTED_LIST_VALUE_IDS:
        if (value instanceof SelectedListValueIds) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.wi.director.thrift.v1.common.SelectedListValueIds for field 'selectedListValueIds', but got " + value.getClass().getSimpleName());
      case DATE:
        if (value instanceof Long) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Long for field 'date', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @SuppressWarnings("unchecked")
  public int compareUnion(MetadataValue other) {
    // Enum constants compare by declaration order, not by Thrift id: LIST_VALUE_ID (id 5, fourth
    // constant) ranks before SELECTED_LIST_VALUES (id 4, fifth). Only when both unions hold the
    // same field are the values themselves compared.
    int lastComparison = TBaseHelper.compareTo((Comparable)getSetField(), (Comparable)other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public MetadataValue deepCopy() {
    // Goes through the copy constructor, so the copy holds the same field and whatever TUnion
    // copies of the value.
    return new MetadataValue(this);
  }

  @Override
  protected MetadataValueField enumForId(short id) {
    // Unlike fromId, an unknown id here throws IllegalArgumentException rather than returning
    // null.
    return MetadataValueField.fromIdOrThrow(id);
  }

  public boolean equalsUnion(MetadataValue other) {
    // Matches only the same active field with equal values; Double.equals compares bit patterns,
    // so NaN equals NaN while 0.0 and -0.0 differ.
    return other != null
      && getSetField() == other.getSetField()
      && getFieldValue().equals(other.getFieldValue());
  }

  // Ids must match the descriptors above, and the declaration order sets the ranking used by
  // compareUnion.
  public enum MetadataValueField implements TFieldIdEnum  {
    TEXT((short)1, "text"),
    NUMBER((short)2, "number"),
    LIST_VALUE((short)3, "listValue"),
    LIST_VALUE_ID((short)5, "listValueId"),
    SELECTED_LIST_VALUES((short)4, "selectedListValues"),
    SELECTED_LIST_VALUE_IDS((short)6, "selectedListValueIds"),
    DATE((short)7, "date");
    /**
     * Filled once at class initialisation, with one entry per constant keyed by its field name.
     */
    private static final Map<String, MetadataValueField> BY_NAME = new HashMap<String, MetadataValueField>();
    static {
      for (MetadataValueField val : EnumSet.allOf(MetadataValueField.class)) {
        BY_NAME.put(val.getFieldName(), val);
      }
    }

    /**
     Returns the field with the given id, or null if there is none.
     */
    public static MetadataValueField fromId(int id) {
      // Returns null for any id outside 1–7, for example 0 or 8; ids 4 and 5 map to
      // SELECTED_LIST_VALUES and LIST_VALUE_ID to match their constructor ids.
      switch(id) {
        case 1:
          return TEXT;
        case 2:
          return NUMBER;
        case 3:
          return LIST_VALUE;
        case 4:
          return SELECTED_LIST_VALUES;
        case 5:
          return LIST_VALUE_ID;
        case 6:
          return SELECTED_LIST_VALUE_IDS;
        case 7:
          return DATE;
        default:
          return null;
      }
    }

    public static MetadataValueField fromIdOrThrow(int id) {
      MetadataValueField fields = MetadataValueField.fromId(id);
      if (fields == null) throw new IllegalArgumentException("Field " + id + " doesn't exist!");
      return fields;
    }

    private final short id;
    private final String fieldName;
    MetadataValueField(short id, String fieldName) {
      this.id = id;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return id;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public static final Map<MetadataValueField, FieldMetaData> FIELD_METADATA_MAP;
  static {
    // Every field has DEFAULT requirement; the two list fields use StructMetaData tied to their
    // class, and the others record only their wire type.
    Map<MetadataValueField, FieldMetaData> tmpMap = new EnumMap<MetadataValueField, FieldMetaData>(MetadataValueField.class);
    tmpMap.put(MetadataValueField.TEXT, new FieldMetaData("text", TFieldRequirementType.DEFAULT, 
      new FieldValueMetaData(TType.STRING)));
    tmpMap.put(MetadataValueField.NUMBER, new FieldMetaData("number", TFieldRequirementType.DEFAULT, 
      new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(MetadataValueField.LIST_VALUE, new FieldMetaData("listValue", TFieldRequirementType.DEFAULT, 
      new FieldValueMetaData(TType.STRING)));
    tmpMap.put(MetadataValueField.LIST_VALUE_ID, new FieldMetaData("listValueId", TFieldRequirementType.DEFAULT, 
      new FieldValueMetaData(TType.STRING)));
    tmpMap.put(MetadataValueField.SELECTED_LIST_VALUES, new FieldMetaData("selectedListValues", TFieldRequirementType.DEFAULT, 
      new StructMetaData(TType.STRUCT, SelectedListValues.class)));
    tmpMap.put(MetadataValueField.SELECTED_LIST_VALUE_IDS, new FieldMetaData("selectedListValueIds", TFieldRequirementType.DEFAULT, 
      new StructMetaData(TType.STRUCT, SelectedListValueIds.class)));
    tmpMap.put(MetadataValueField.DATE, new FieldMetaData("date", TFieldRequirementType.DEFAULT, 
      new FieldValueMetaData(TType.I64)));
    // The map is wrapped unmodifiable before it is published and registered with FieldMetaData
    // under MetadataValue.class.
    FIELD_METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MetadataValue.class, FIELD_METADATA_MAP);
  }
}
