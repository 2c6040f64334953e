/*
 * NumberUnitConstraint is a TUnion with two String members, quantityId and unitId, and it holds at
 * most one of them at a time in the inherited setField_ and value_. Field2 maps wire ids to
 * members. The standard and tuple read and write hooks encode only the string value of whichever
 * member is current. getFieldDescTyped supplies the matching field descriptor, and the typed
 * getters throw unless their member is the one set.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings("all")
public class NumberUnitConstraint extends TUnion {
  private static final TStruct STRUCT_DESC2 = new TStruct("NumberUnitConstraint");

  /**
   * Both descriptors carry TType.STRING, and standardSchemeReadValue compares the incoming field
   * type against them before reading.
   */
  private static final TField QUANTITY_ID_FIELD_DESC = new TField("quantityId", TType.STRING, (short)1);
  private static final TField UNIT_ID_FIELD_DESC = new TField("unitId", TType.STRING, (short)2);

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field2 implements TFieldIdEnum {
    /**
     * Wire ids 1 and 2 must agree with the descriptors above and with the switch in
     * findByThriftId.
     */
    QUANTITY_ID((short)1, "quantityId"),
    UNIT_ID((short)2, "unitId");

    private static final Map BY_NAME = new HashMap();

    static {
      for (Field2 field : EnumSet.allOf(Field2.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the Field2 associated with the given field ID.
     * @return the Field2 or null if it's not found.
     */
    public static Field2 findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // QUANTITY_ID
          return QUANTITY_ID;
        case 2: // UNIT_ID
          return UNIT_ID;
        default:
          return null;
      }
    }

    /**
     * Find the Field2 associated with the given field ID, throwing an exception
     * if it is not found.
     */
    public static Field2 findByThriftIdOrThrow(int fieldId) {
      Field2 fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    private final short thriftId;
    private final String fieldName;

    Field2(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public static final Map META_DATA_MAP;
  static {
    // Both members are described as STRING values with the "UUID" typedef name, and the map is
    // registered globally for this class.
    Map tmpMap = new EnumMap(Field2.class);
    tmpMap.put(Field2.QUANTITY_ID, new FieldMetaData("quantityId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING, "UUID")));
    tmpMap.put(Field2.UNIT_ID, new FieldMetaData("unitId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING, "UUID")));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NumberUnitConstraint.class, META_DATA_MAP);
  }

  public NumberUnitConstraint() {
    super();
  }

  public NumberUnitConstraint(NumberUnitConstraint other) {
    super(other);
  }
  @Override
  public NumberUnitConstraint deepCopy() {
    return new NumberUnitConstraint(this);
  }

  @Override
  protected void checkType(TFieldIdEnum setField2, Object value) {
    checkTypeTyped((Field2) setField2, value);
  }

  /**
   * Both members accept only String, so any other value class throws ClassCastException naming the
   * class, and a Field2 outside the two cases throws IllegalArgumentException.
   */
  protected void checkTypeTyped(Field2 setField2, Object value) throws ClassCastException {
    switch (setField2) {
      case QUANTITY_ID:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'quantityId', but got " + value.getClass().getSimpleName());
      case UNIT_ID:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'unitId', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField2);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // A null return means nothing was decoded: either the id was unknown or the wire type did not
    // match, and in both cases the value is skipped so the stream stays aligned.
    Field2 setField = Field2.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case QUANTITY_ID:
          if (field.type == QUANTITY_ID_FIELD_DESC.type) {
            String quantityId;
            quantityId = iprot.readString();
            return quantityId;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case UNIT_ID:
          if (field.type == UNIT_ID_FIELD_DESC.type) {
            String unitId;
            unitId = iprot.readString();
            return unitId;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          // Unreachable in practice, since findByThriftId yields only the two constants handled
          // above.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) {
    // Only the bare string is written here, and the cast assumes setField_ is one of this class's
    // Field2 constants.
    switch ((Field2) setField_) {
      case QUANTITY_ID:
        String quantityId = (String)value_;
        oprot.writeString(quantityId);
        return;
      case UNIT_ID:
        String unitId = (String)value_;
        oprot.writeString(unitId);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldId) throws TException {
    // The tuple form carries no wire type to check, and an unknown id throws TProtocolException
    // instead of being skipped as the standard read does.
    Field2 field = Field2.findByThriftId(fieldId);
    if (field == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldId);
    }
    switch (field) {
      case QUANTITY_ID:
        String quantityId;
        quantityId = iprot.readString();
        return quantityId;
      case UNIT_ID:
        String unitId;
        unitId = iprot.readString();
        return unitId;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) {
    switch ((Field2) setField_) {
      case QUANTITY_ID:
        String quantityId = (String)value_;
        oprot.writeString(quantityId);
        return;
      case UNIT_ID:
        String unitId = (String)value_;
        oprot.writeString(unitId);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected TField getFieldDesc(TFieldIdEnum setField) {
    return getFieldDescTyped((Field2) setField);
  }

  /**
   * The getters also use the descriptor's name in their error messages.
   */
  protected TField getFieldDescTyped(Field2 setField) {
    switch (setField) {
      case QUANTITY_ID:
        return QUANTITY_ID_FIELD_DESC;
      case UNIT_ID:
        return UNIT_ID_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC2;
  }

  @Override
  protected Field2 enumForId(short fieldId) {
    return Field2.findByThriftIdOrThrow(fieldId);
  }

  public String getQuantityId() {
    // Reading a member that is not current throws: after setUnitId("u"), getQuantityId fails with
    // a message naming "unitId".
    if (getSetField() != Field2.QUANTITY_ID) {
      throw new RuntimeException("Cannot get field 'quantityId' because union is currently set to " + getFieldDescTyped((Field2) getSetField()).name);
    }
    return (String)getFieldValue();
  }

  public void setQuantityId(String value) {
    // Null is rejected, and setting one member replaces the other, so after setQuantityId("q") and
    // then setUnitId("u") only unitId remains.
    if (value == null) throw new NullPointerException();
    setField_ = Field2.QUANTITY_ID;
    this.value_ = value;
  }

  public String getUnitId() {
    if (getSetField() != Field2.UNIT_ID) {
      throw new RuntimeException("Cannot get field 'unitId' because union is currently set to " + getFieldDescTyped((Field2) getSetField()).name);
    }
    return (String)getFieldValue();
  }

  public void setUnitId(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = Field2.UNIT_ID;
    this.value_ = value;
  }

  public boolean isSetUnitId() {
    return setField_ == Field2.UNIT_ID;
  }


  public boolean equalsTyped(NumberUnitConstraint other) {
    // Two unions are equal only when the same member is set and the values are equal.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  public int compareToTyped(NumberUnitConstraint other) {
    // Members are compared first by enum order, so a QUANTITY_ID union sorts before a UNIT_ID
    // union whatever the strings, and the values are compared only when the members match.
    int lastComparison = TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();
    // The hash mixes in the class name, the member's wire id and its value, converting TEnum
    // values to their int. Both members here hold Strings, so the value goes in directly.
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
  @Override
  public boolean equals(Object other) {
    if (other instanceof NumberUnitConstraint) {
      return equalsTyped((NumberUnitConstraint)other);
    } else {
      return false;
    }
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((NumberUnitConstraint) other);
  }

}
