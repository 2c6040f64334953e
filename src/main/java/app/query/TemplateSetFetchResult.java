/*
 * Holds at most one of two alternatives: a TemplateSet under field 1 or a SystemException under
 * field 2. It builds on the TUnion base class, which keeps the chosen field in setField_ and its
 * payload in value_. The descriptors and the Field2 enum tie wire ids to names and types, and
 * fieldDescOf and enumForId translate between them for the base class. Each read path builds the
 * matching struct and lets it read itself, and each write path dispatches on the set field.
 * Getters, equality, ordering and hashing all look first at which field is set and then at its
 * value.
 */
package app.query;

import api.error.SystemException;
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
 * Thrift union holding either a fetched template set or an error.
 */
public class TemplateSetFetchResult extends TUnion {

  private static final TStruct STRUCT_DESC = new TStruct("TemplateSetFetchResult");

  /**
   * These ids must stay in step with Field2 and findByThriftId, and the type byte is what
   * standardSchemeReadValue checks incoming fields against.
   */
  private static final TField TEMPLATE_SET_FIELD_DESC = new TField("templateSet", TType.STRUCT, (short) 1);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 2);

  public static final Map metaDataMap;

  static {
    // EnumMap keeps entries in Field2 declaration order; the map is made unmodifiable and then
    // registered, so metadata lookups by class find it.
    Map tmpMap = new EnumMap(Field2.class);
    tmpMap.put(Field2.TEMPLATE_SET, new FieldMetaData("templateSet", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, TemplateSet.class)));
    tmpMap.put(Field2.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TemplateSetFetchResult.class, metaDataMap);
  }

  public  TemplateSetFetchResult() {
    super();
  }

  /**
   * deepCopy goes through this constructor, leaving the copying of the set field and value to
   * TUnion.
   */
  public TemplateSetFetchResult(TemplateSetFetchResult other) {
    super(other);
  }

  @Override
  public TemplateSetFetchResult deepCopy() {
    return new TemplateSetFetchResult(this);
  }

  /**
   * Works only while err is the chosen field; otherwise it throws a RuntimeException naming the
   * field held, for example "templateSet".
   */
  public SystemException getErr() {
    if (getSetField() == Field2.ERR) {
      return (SystemException) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'err' because union is currently set to " + fieldDescOf((Field2) getSetField()).name);
    } 
  }

  /**
   * The default branch can only be reached by a Field2 constant that this switch does not handle.
   */
  protected TField fieldDescOf(Field2 field) {
    switch(field) {
    case TEMPLATE_SET:
      return TEMPLATE_SET_FIELD_DESC;
    case ERR:
      return ERR_FIELD_DESC;
    default:
      throw new IllegalArgumentException("Unknown field id " + field);
    }
  }

  public TemplateSet getTemplateSet() {
    if (getSetField() == Field2.TEMPLATE_SET) {
      return (TemplateSet) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'templateSet' because union is currently set to " + fieldDescOf((Field2) getSetField()).name);
    } 
  }

  /**
   * Reads setField_ directly rather than calling getSetField.
   */
  public boolean isTemplateSet() {
    return setField_ == Field2.TEMPLATE_SET;
  }

  /**
   * The base class calls this before a value is stored, so a value of the wrong type is rejected
   * instead of becoming the union's state.
   */
  @Override
  protected void checkType(TFieldIdEnum setField, Object value) {
    checkValue((Field2) setField, value);
  }

  @Override
  public int compareTo(Object other) {
    // Any argument that is not a TemplateSetFetchResult fails this cast with a ClassCastException.
    return compareToSameType((TemplateSetFetchResult) other);
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof TemplateSetFetchResult) {
      return valueEquals((TemplateSetFetchResult) other);
    } else return false;
  }

  @Override
  public int hashCode() {
    // The list is seeded with the class name, so an empty union hashes only that name, while one
    // holding a template set hashes [name, 1, value].
    List<Object> list = new ArrayList<Object>();
    list.add(getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.add(Short.valueOf(setField.getThriftFieldId()));
      Object value = getFieldValue();
      // Enum values contribute their numeric value rather than the enum object.
      if (value instanceof TEnum) list.add(Integer.valueOf(((TEnum) getFieldValue()).getValue())); else
        list.add(value);
    }
    return list.hashCode();
  }

  @Override
  protected TField getFieldDesc(TFieldIdEnum setField) {
    return fieldDescOf((Field2) setField);
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // The standard scheme carries a type per field, so unknown ids and mismatched types can be
    // skipped and return null instead of failing.
    Field2 setField = Field2.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
      case TEMPLATE_SET:
        if (field.type == TEMPLATE_SET_FIELD_DESC.type) {
          TemplateSet token;
          token = new TemplateSet();
          token.read(iprot);
          return token;
        } else {
          TProtocolUtil.skip(iprot, field.type);
          return null;
        }
      case ERR:
        if (field.type == ERR_FIELD_DESC.type) {
          SystemException err;
          err = new SystemException();
          err.read(iprot);
          return err;
        } else {
          TProtocolUtil.skip(iprot, field.type);
          return null;
        }
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // An id other than 1 or 2, such as 3, is skipped so the rest of the stream stays readable.
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // Only the payload struct is written here; checkType has already ensured that value_ matches
    // setField_.
    switch ((Field2) setField_) {
      case TEMPLATE_SET:
        TemplateSet templateSet = (TemplateSet) value_;
        templateSet.write(oprot);
        return;
      case ERR:
        SystemException err = (SystemException) value_;
        err.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {

    // The tuple scheme sends no per-field type, so an unknown id cannot be skipped and ends the
    // read with a protocol exception.
    Field2 setField = Field2.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    switch (setField) {
      case TEMPLATE_SET:
        TemplateSet token;
        token = new TemplateSet();
        token.read(iprot);
        return token;

      case ERR:
        SystemException err;
        err = new SystemException();
        err.read(iprot);
        return err;

    default:
      throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch ((Field2) setField_) {
      case TEMPLATE_SET:
        TemplateSet templateSet = (TemplateSet) value_;
        templateSet.write(oprot);
        return;
      case ERR:
        SystemException err = (SystemException) value_;
        err.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Validates that the value's class matches the field; for example, a TemplateSet given for ERR
   * throws a ClassCastException that names TemplateSet.
   */
  protected void checkValue(Field2 setField, Object value) {
    switch (setField) {
    case TEMPLATE_SET:
      if (!(value instanceof TemplateSet)) {
        throw new ClassCastException("Was expecting value of type " +
          "TemplateSet for field 'templateSet', but got " + 
          value.getClass().getSimpleName());
      }
      break;
    case ERR:
      if (!(value instanceof SystemException)) {
        throw new ClassCastException("Was expecting value of type " +
            "com.wi.director.thrift.v1.common.SystemException for field 'err', but got " + 
            value.getClass().getSimpleName());
      }
      break;
    default:
      throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  public int compareToSameType(TemplateSetFetchResult other) {
    int lastComparison = 0;
    // Set fields compare by enum order first, so a union holding TEMPLATE_SET sorts before one
    // holding ERR, and values are compared only when both hold the same field.
    lastComparison = TBaseHelper.compareTo((Comparable)getSetField(), (Comparable)other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  public boolean valueEquals(TemplateSetFetchResult other) {
    if (other == null) return false;
    // Unions holding different fields are never equal, even if their values would compare equal.
    if (getSetField() == other.getSetField()) {
      return getFieldValue().equals(other.getFieldValue());
    } else {
      return false;
    }
  }

  @Override
  protected Field2 enumForId(short id) {
    // Unlike findByThriftId, this throws an IllegalArgumentException for an id other than 1 or 2.
    return Field2.findByThriftIdOrThrow(id);
  }

  public enum Field2 implements TFieldIdEnum {
    TEMPLATE_SET((short)1, "templateSet"), ERR((short)2, "err");

    // fields keyed by their name
    private static final Map BY_NAME;

    static {
      // Filled once when the class loads, with each constant under its field name, for example
      // "err" mapping to ERR.
      BY_NAME = new HashMap();
      for (Field2 field: EnumSet.allOf(Field2.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short id;

    private final String fieldName;

    private Field2(short id, String fieldName) {
      this.id = id;
      this.fieldName = fieldName;
    }

    /**
     * Takes an int, so short field ids widen into it; 1 gives TEMPLATE_SET, 2 gives ERR, and any
     * other id gives null.
     */
    public static Field2 findByThriftId(int id) {
      switch (id) {
      case 1:
        return TEMPLATE_SET;
      case 2:
        return ERR;
      default:
        return null;
      }
    }

    public static Field2 findByThriftIdOrThrow(int id) {
      Field2 field = findByThriftId(id);
      if (field == null) throw new IllegalArgumentException("Field " + id + " doesn't exist!");
      return field;
    }

    @Override
    public short getThriftFieldId() {
      return id;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

}
