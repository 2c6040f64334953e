/*
 * Holds an optional number and an optional unit and carries them through Thrift's standard scheme.
 * The read and write methods look up a scheme factory by the protocol's scheme class, and the
 * nested scheme class then does the field-by-field work. A field counts as set exactly when it is
 * non-null, so the is-set checks, equality, hash code, ordering and toString all rest on nullness
 * alone. The _Fields enum and metaDataMap tie each field to its wire id and name, and the metadata
 * is registered globally when the class loads. validate only delegates to the nested structs, and
 * it runs both after a read and before a write.
 */
package app.model;

import api.error.NumberValue;
import com.wi.director.thrift.v1.field_data.NumberUnit;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A measured value: the number and the unit it is in.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MeasurementValue implements thrift.TBase<MeasurementValue, MeasurementValue._Fields>, Serializable, Cloneable, Comparable<MeasurementValue> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("MeasurementValue");

  // Wire ids 1 and 2 here must agree with the _Fields constants and with the case labels in
  // readStruct; both fields go on the wire with the struct type.
  private static final protocol.TField NUMBER_FIELD_DESC = new protocol.TField("number", TType.STRUCT, (short) 1);
  private static final protocol.TField UNIT_FIELD_DESC = new protocol.TField("unit", TType.STRUCT, (short) 2);

  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    // Only the standard scheme is registered, so read and write find a factory only for protocols
    // that report that scheme class.
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new MeasurementValueStandardSchemeFactory());
  }

  // Null means unset; there are no separate isset bits for these two fields.
  public NumberValue number; // optional
  public NumberUnit unit; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    NUMBER((short) 1, "number"),
    UNIT((short) 2, "unit");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once when the enum loads, so findByName is a plain map lookup that returns null for
      // a name that is not in the map.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // NUMBER
          return NUMBER;
        case 2: // UNIT
          return UNIT;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example, id 3 matches no field, so this throws with a message naming field 3.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** The field with this name, or null if there is none. */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NUMBER, new FieldMetaData("number", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, NumberValue.class)));
    tmpMap.put(_Fields.UNIT, new FieldMetaData("unit", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, NumberUnit.class)));
    // The map is wrapped read-only before it is published, so callers cannot change the shared
    // metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so that Thrift's global metadata lookup can find it.
    FieldMetaData.addStructMetaDataMap(MeasurementValue.class, metaDataMap);
  }

  public MeasurementValue() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MeasurementValue(MeasurementValue other) {
    // Unset fields stay null in the copy, while set ones go through the nested types' copy
    // constructors instead of sharing the instances.
    if (other.isSetNumber()) {
      this.number = new NumberValue(other.number);
    }
    if (other.isSetUnit()) {
      this.unit = new NumberUnit(other.unit);
    }
  }

  public MeasurementValue deepCopy() {
    return new MeasurementValue(this);
  }

  @Override
  public void clear() {
    this.number = null;
    this.unit = null;
  }

  public NumberValue getNumber() {
    return this.number;
  }

  public MeasurementValue setNumber(NumberValue number) {
    this.number = number;
    return this;
  }

  public void unsetNumber() {
    this.number = null;
  }

  /** Returns true if field number is set (has been assigned a value) and false otherwise */
  public boolean isSetNumber() {
    return this.number != null;
  }

  // Because presence is nullness, passing true changes nothing and only false clears the field;
  // readStruct passes true after assigning, which leaves the value in place.
  public void setNumberIsSet(boolean value) {
    if (!value) {
      this.number = null;
    }
  }

  /** Same as getNumber. */
  public NumberValue getNumberValue() {
    return this.number;
  }

  /** A measurement has a value once its number is set. */
  public boolean hasValue() {
    return isSetNumber();
  }

  // Gives the same answer as hasValue and isSetNumber; the unit plays no part.
  public boolean hasNumericValue() {
    return isSetNumber();
  }

  public boolean isValueSet() {
    return isSetNumber();
  }

  public NumberUnit getUnit() {
    return this.unit;
  }

  public MeasurementValue setUnit(NumberUnit unit) {
    this.unit = unit;
    return this;
  }

  public void unsetUnit() {
    this.unit = null;
  }

  /** Returns true if field unit is set (has been assigned a value) and false otherwise */
  public boolean isSetUnit() {
    return this.unit != null;
  }

  public void setUnitIsSet(boolean value) {
    if (!value) {
      this.unit = null;
    }
  }

  public boolean hasUnit() {
    return isSetUnit();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front, and the trailing IllegalStateException is reached only if
    // _Fields gains a constant that has no case here.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case NUMBER:
      return isSetNumber();
    case UNIT:
      return isSetUnit();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NUMBER:
      return getNumber();
    case UNIT:
      return getUnit();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    // A null value unsets the field; any other value is cast, so a value of the wrong type throws
    // ClassCastException.
    case NUMBER:
      if (value == null) {
        unsetNumber();
      } else {
        setNumber((NumberValue) value);
      }
      break;
    case UNIT:
      if (value == null) {
        unsetUnit();
      } else {
        setUnit((NumberUnit) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MeasurementValue)
      return this.equals((MeasurementValue) that);
    return false;
  }

  public boolean equals(MeasurementValue that) {
    if (that == null)
      return false;

    boolean this_present_number = this.isSetNumber();
    boolean that_present_number = that.isSetNumber();
    // Two unset fields count as equal, exactly one set means unequal, and the values are compared
    // only when both are set. For example, number unset on both sides and equal units gives true.
    if (this_present_number || that_present_number) {
      if (!(this_present_number && that_present_number))
        return false;
      if (!this.number.equals(that.number))
        return false;
    }

    boolean this_present_unit = this.isSetUnit();
    boolean that_present_unit = that.isSetUnit();
    if (this_present_unit || that_present_unit) {
      if (!(this_present_unit && that_present_unit))
        return false;
      if (!this.unit.equals(that.unit))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag and, only when set, its value, which keeps hash codes in
    // line with equals; two objects with both fields unset both hash the list [false, false].
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_number = isSetNumber();
    _hashList.add(present_number);
    if (present_number)
      _hashList.add(this.number);

    boolean present_unit = isSetUnit();
    _hashList.add(present_unit);
    if (present_unit)
      _hashList.add(this.unit);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(MeasurementValue other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields compare in id order, and an unset field sorts before a set one because false orders
    // before true. For example, if this number is unset and the other's is set, the result is
    // negative at once.
    lastComparison = Boolean.valueOf(isSetNumber()).compareTo(other.isSetNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNumber()) {
      lastComparison = TBaseHelper.compareTo(this.number, other.number);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetUnit()).compareTo(other.isSetUnit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnit()) {
      lastComparison = TBaseHelper.compareTo(this.unit, other.unit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // The protocol's scheme class picks the factory, and a new scheme object is made on each call.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("MeasurementValue(");
    boolean _first = true;

    // Only set fields are printed, separated by a comma, so with both unset the result is
    // MeasurementValue().
    if (isSetNumber()) {
      if (!_first) _sb.append(", ");
      _sb.append("number:");
      _sb.append(this.number);
      _first = false;
    }

    if (isSetUnit()) {
      if (!_first) _sb.append(", ");
      _sb.append("unit:");
      _sb.append(this.unit);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // No field is required, so this only checks the nested structs that are present.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (number != null) {
      number.validate();
    }
    if (unit != null) {
      unit.validate();
    }
  }

  // Delegates to equals and follows its null rule: a null argument gives false.
  public boolean isEqualTo(MeasurementValue that) {
    return equals(that);
  }

  private static class MeasurementValueStandardSchemeFactory implements pipeline.SchemeFactory {
    public MeasurementValueStandardScheme getScheme() {
      return new MeasurementValueStandardScheme();
    }
  }

  private static class MeasurementValueStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (MeasurementValue) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (MeasurementValue) struct);
    }

    public void readStruct(protocol.TProtocol iprot, MeasurementValue struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP type ends the field list and carries no field id.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // NUMBER
            // A known id that arrives with an unexpected wire type is skipped rather than failing,
            // and the field keeps its earlier value.
            if (schemeField.type == TType.STRUCT) {
              // A new nested object is created and filled from the stream, replacing any earlier
              // value.
              struct.number = new NumberValue();
              struct.number.read(iprot);
              struct.setNumberIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // UNIT
            if (schemeField.type == TType.STRUCT) {
              struct.unit = new NumberUnit();
              struct.unit.read(iprot);
              struct.setUnitIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped so that data with extra fields still reads; a field absent
            // from the input keeps whatever value this object already held.
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs after every field, skipped ones included, to keep the protocol in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, MeasurementValue struct) {
      // Nested structs are checked before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out of the output entirely, so a reader leaves them unset.
      if (struct.number != null) {
        oprot.writeFieldBegin(NUMBER_FIELD_DESC);
        struct.number.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.unit != null) {
        oprot.writeFieldBegin(UNIT_FIELD_DESC);
        struct.unit.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the loop in readStruct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
