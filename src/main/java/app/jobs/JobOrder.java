/*
 * JobOrder holds one sort key for a job query: an optional SortField and an optional ascending
 * flag, and it plugs into Apache Thrift's struct interfaces. Whether field is present is known
 * only from it being non-null, while asc's presence lives in a bit of __isset_bitfield. Equality,
 * hashing, ordering, toString and the wire writer all check presence before looking at a value.
 * read and write look up a scheme by the protocol's scheme class, and the registered
 * StandardScheme walks the fields by their numeric ids.
 */
package app.jobs;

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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * One ordering of a job query: the field and whether it sorts ascending.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobOrder implements thrift.TBase<JobOrder, JobOrder._Fields>, Serializable, Cloneable, Comparable<JobOrder> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("JobOrder");

  // The ids 1 and 2 and the wire types I32 and BOOL must match the cases in readStruct and the
  // _Fields ids; if one changes without the others, a read skips that field.
  private static final protocol.TField FIELD_FIELD_DESC = new protocol.TField("field", TType.I32, (short) 1);
  private static final protocol.TField ASC_FIELD_DESC = new protocol.TField("asc", TType.BOOL, (short) 2);

  // read and write index this map with the protocol's scheme class, so a protocol whose scheme is
  // not registered here gets null back and fails with a NullPointerException.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new JobOrderStandardSchemeFactory());
  }

  public SortField field; // optional
  // A primitive cannot be null, so asc's presence is the __ASC_ISSET_ID bit; a value of false may
  // mean unset or explicitly false.
  public boolean asc; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    FIELD((short) 1, "field"),
    ASC((short) 2, "asc");

    /**
     * Filled once from each constant's field name in the static block below, so findByName is a
     * plain map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Ids other than 1 and 2 give null, which fieldForId passes on to its callers.
      switch (fieldId) {
        case 1: // FIELD
          return FIELD;
        case 2: // ASC
          return ASC;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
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

  // Bit index 0 of __isset_bitfield; a byte has room for eight such flags.
  private static final int __ASC_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built as an EnumMap, wrapped unmodifiable, then registered with FieldMetaData under
    // JobOrder.class so Thrift code can look up this struct's field metadata by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FIELD, new FieldMetaData("field", TFieldRequirementType.OPTIONAL,
        new EnumMetaData(TType.ENUM, SortField.class)));
    tmpMap.put(_Fields.ASC, new FieldMetaData("asc", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobOrder.class, metaDataMap);
  }

  public JobOrder() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public JobOrder(JobOrder other) {
    // Copying the bitfield carries asc's set flag over; field is copied by reference.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetField()) {
      this.field = other.field;
    }
    this.asc = other.asc;
  }

  public JobOrder deepCopy() {
    return new JobOrder(this);
  }

  @Override
  public void clear() {
    // Resets both values and the asc bit, so isSet is false for both fields afterward.
    this.field = null;
    setAscIsSet(false);
    this.asc = false;
  }

  public SortField getField() {
    return this.field;
  }

  public JobOrder setField(SortField field) {
    this.field = field;
    return this;
  }

  public void unsetField() {
    this.field = null;
  }

  /** Returns true if field field is set (has been assigned a value) and false otherwise */
  public boolean isSetField() {
    return this.field != null;
  }

  // Passing true has no effect: field counts as set only by being non-null, so a value must be
  // assigned for it to be present.
  public void setFieldIsSet(boolean value) {
    if (!value) {
      this.field = null;
    }
  }

  /** Same as setField. */
  public JobOrder setSort(SortField field) {
    return setField(field);
  }

  public boolean getAsc() {
    return this.asc;
  }

  // Setting the bit here means setAsc(false) still counts as set and is written to the wire.
  public JobOrder setAsc(boolean asc) {
    this.asc = asc;
    setAscIsSet(true);
    return this;
  }

  public void unsetAsc() {
    // Only the bit is cleared; asc keeps its old value, but equals, hashCode, compareTo, toString
    // and writeStruct ignore it while the bit is off.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ASC_ISSET_ID);
  }

  /** Returns true if field asc is set (has been assigned a value) and false otherwise */
  public boolean isSetAsc() {
    return EncodingUtils.testBit(__isset_bitfield, __ASC_ISSET_ID);
  }

  public void setAscIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ASC_ISSET_ID, value);
  }

  /** Same as setAsc. */
  public JobOrder setAscending(boolean asc) {
    return setAsc(asc);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null argument is rejected here; the IllegalStateException after the switch is reached only
    // for a constant the switch does not handle.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case FIELD:
      return isSetField();
    case ASC:
      return isSetAsc();
    }
    throw new IllegalStateException();
  }

  // Values come back even when unset: null for field, and false or a stale value for asc,
  // autoboxed to Boolean.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FIELD:
      return getField();
    case ASC:
      return getAsc();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field; a non-null value must be a SortField or Boolean, or the cast
  // throws ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FIELD:
      if (value == null) {
        unsetField();
      } else {
        setField((SortField) value);
      }
      break;
    case ASC:
      if (value == null) {
        unsetAsc();
      } else {
        setAsc((Boolean) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobOrder)
      return this.equals((JobOrder) that);
    return false;
  }

  public boolean equals(JobOrder that) {
    if (that == null)
      return false;

    // For each field, both unset counts as equal, one set fails, and both set compares values; for
    // example, asc explicitly false is not equal to asc unset.
    boolean this_present_field = this.isSetField();
    boolean that_present_field = that.isSetField();
    if (this_present_field || that_present_field) {
      if (!(this_present_field && that_present_field))
        return false;
      if (!this.field.equals(that.field))
        return false;
    }

    boolean this_present_asc = this.isSetAsc();
    boolean that_present_asc = that.isSetAsc();
    if (this_present_asc || that_present_asc) {
      if (!(this_present_asc && that_present_asc))
        return false;
      if (this.asc != that.asc)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when present, its value (field by getValue), so
    // objects equal under equals hash alike.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_field = isSetField();
    _hashList.add(present_field);
    if (present_field)
      _hashList.add(this.field.getValue());

    boolean present_asc = isSetAsc();
    _hashList.add(present_asc);
    if (present_asc)
      _hashList.add(this.asc);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(JobOrder other) {
    // Objects of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an order with no field sorts before one that has
    // any field.
    lastComparison = Boolean.valueOf(isSetField()).compareTo(other.isSetField());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetField()) {
      lastComparison = TBaseHelper.compareTo(this.field, other.field);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetAsc()).compareTo(other.isSetAsc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAsc()) {
      // Among set values, false sorts before true, so a descending order comes before an ascending
      // one.
      lastComparison = TBaseHelper.compareTo(this.asc, other.asc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // The scheme does the field-by-field decoding into this object, replacing set values it reads.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, with _first adding a comma only between entries; with asc unset the
    // result is just "JobOrder(field:" followed by the field and ")".
    StringBuilder _sb = new StringBuilder("JobOrder(");
    boolean _first = true;

    if (isSetField()) {
      if (!_first) _sb.append(", ");
      _sb.append("field:");
      _sb.append(this.field);
      _first = false;
    }

    if (isSetAsc()) {
      if (!_first) _sb.append(", ");
      _sb.append("asc:");
      _sb.append(this.asc);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Both fields are optional, so there is nothing to check; it still runs after every read and
  // before every write.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class JobOrderStandardSchemeFactory implements pipeline.SchemeFactory {
    /**
     * A new scheme is made on each call; it keeps no state between calls.
     */
    public JobOrderStandardScheme getScheme() {
      return new JobOrderStandardScheme();
    }
  }

  private static class JobOrderStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (JobOrder) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (JobOrder) struct);
    }

    public void readStruct(protocol.TProtocol iprot, JobOrder struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      // Field headers are read until STOP; unknown ids and fields with an unexpected wire type are
      // skipped rather than failing the read.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // FIELD
            if (schemeField.type == TType.I32) {
              // The field is assigned directly, bypassing setField, from the int mapped through
              // SortField.findByValue.
              struct.field = SortField.findByValue(iprot.readI32());
              struct.setFieldIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ASC
            if (schemeField.type == TType.BOOL) {
              struct.asc = iprot.readBool();
              // asc is assigned directly, so the bit must be set here, or the value read would
              // count as unset.
              struct.setAscIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every field, skipped ones included, to keep the protocol in step
        // for the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, JobOrder struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // field is written only when non-null and asc only when its bit is set, so unset fields take
      // no bytes; writeFieldStop then ends the reader's loop.
      if (struct.field != null) {
        oprot.writeFieldBegin(FIELD_FIELD_DESC);
        oprot.writeI32(struct.field.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.isSetAsc()) {
        oprot.writeFieldBegin(ASC_FIELD_DESC);
        oprot.writeBool(struct.asc);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
