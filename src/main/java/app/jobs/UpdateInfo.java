/*
 * Carries one optional 64-bit timestamp and converts it to and from the Thrift standard-scheme
 * wire form. Because a primitive long cannot be null, presence lives in bit 0 of __isset_bitfield.
 * The setters, unset, clear, copy, equality, hash, ordering and writer all consult that bit rather
 * than the value. read and write dispatch through the scheme factory registered for the protocol's
 * scheme class; only the standard scheme is registered, and its readStruct and writeStruct walk
 * the single field.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * When a job was last updated.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class UpdateInfo implements thrift.TBase<UpdateInfo, UpdateInfo._Fields>, Serializable, Cloneable, Comparable<UpdateInfo> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("UpdateInfo");

  // Descriptor for field 1 with wire type I64; the writer emits it as the field header.
  private static final protocol.TField TIMESTAMP_FIELD_DESC = new protocol.TField("timestamp", TType.I64, (short) 1);

  // Table from scheme class to factory, read by read and write; it holds only the standard
  // scheme's factory.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new UpdateInfoStandardSchemeFactory());
  }

  // Raw value; whether it counts as set is decided by the presence bit, not by this value, so 0
  // can be a real set timestamp.
  public long timestamp; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    TIMESTAMP((short) 1, "timestamp");

    /**
     * Name-to-constant index built once from every constant, so findByName("timestamp") yields
     * TIMESTAMP and any other name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIMESTAMP
          return TIMESTAMP;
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

  // Bit position of the timestamp's presence flag inside the byte below; here only bit 0 is used.
  private static final int __TIMESTAMP_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Marks timestamp as OPTIONAL with I64 type; the map is registered with FieldMetaData under
    // this class.
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(UpdateInfo.class, metaDataMap);
  }

  public UpdateInfo() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public UpdateInfo(UpdateInfo other) {
    // Copies the bitfield together with the value, so the copy keeps the source's set or unset
    // state.
    __isset_bitfield = other.__isset_bitfield;
    this.timestamp = other.timestamp;
  }

  public UpdateInfo deepCopy() {
    return new UpdateInfo(this);
  }

  @Override
  public void clear() {
    // Clears the presence bit and zeroes the value, so getTimestamp then returns 0 and
    // isSetTimestamp returns false.
    setTimestampIsSet(false);
    this.timestamp = 0;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public UpdateInfo setTimestamp(long timestamp) {
    // Stores the value and sets the presence bit; returning this lets calls be chained.
    this.timestamp = timestamp;
    setTimestampIsSet(true);
    return this;
  }

  public void unsetTimestamp() {
    // Clears only the presence bit; the old value stays in timestamp, and getTimestamp still
    // returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field timestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    // Sets or clears bit 0 through EncodingUtils without touching the value; the reader calls it
    // after assigning timestamp.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TIMESTAMP:
      return isSetTimestamp();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TIMESTAMP:
      // Returns the value boxed as a Long whether or not the field is set, so callers need isSet
      // to tell an unset field from a stored 0.
      return getTimestamp();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TIMESTAMP:
      // A null value unsets the field; any other value is cast to Long and unboxed, so a non-Long
      // throws ClassCastException.
      if (value == null) {
        unsetTimestamp();
      } else {
        setTimestamp((Long) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof UpdateInfo)
      return this.equals((UpdateInfo) that);
    return false;
  }

  public boolean equals(UpdateInfo that) {
    if (that == null)
      return false;

    // Compares presence first and values only when both are set. Two unset instances are equal
    // whatever their leftover values, and a set 0 differs from an unset field.
    boolean this_present_timestamp = this.isSetTimestamp();
    boolean that_present_timestamp = that.isSetTimestamp();
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (this.timestamp != that.timestamp)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> _hashList = new ArrayList<Object>();

    // Hashes the presence flag and, only when set, the value. An unset instance hashes [false]
    // regardless of any leftover value, and timestamp 42 hashes [true, 42L].
    boolean present_timestamp = isSetTimestamp();
    _hashList.add(present_timestamp);
    if (present_timestamp)
      _hashList.add(this.timestamp);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(UpdateInfo other) {
    // Different classes order by class name. Within this class, unset sorts before set, and two
    // set timestamps order numerically, e.g. 100 before 250.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Emits "UpdateInfo()" when unset and "UpdateInfo(timestamp:42)" when set.
    StringBuilder _sb = new StringBuilder("UpdateInfo(");
    boolean _first = true;

    if (isSetTimestamp()) {
      if (!_first) _sb.append(", ");
      _sb.append("timestamp:");
      _sb.append(this.timestamp);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Has no checks because the only field is optional; it still runs after every read and before
  // every write.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class UpdateInfoStandardSchemeFactory implements pipeline.SchemeFactory {
    public UpdateInfoStandardScheme getScheme() {
      return new UpdateInfoStandardScheme();
    }
  }

  private static class UpdateInfoStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (UpdateInfo) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (UpdateInfo) struct);
    }

    /**
     * Reads field headers until STOP. Id 1 with I64 type fills timestamp and sets its bit, while a
     * mismatched type or an unknown id is skipped, so the stream stays aligned and the field stays
     * unset.
     */
    public void readStruct(protocol.TProtocol iprot, UpdateInfo struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TIMESTAMP
            if (schemeField.type == TType.I64) {
              struct.timestamp = iprot.readI64();
              struct.setTimestampIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes the timestamp only when its presence bit is set, so an unset or cleared value is
     * never sent, then always ends with a field stop.
     */
    public void writeStruct(protocol.TProtocol oprot, UpdateInfo struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetTimestamp()) {
        oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.timestamp);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
