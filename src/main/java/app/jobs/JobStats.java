/*
 * Holds two optional 64-bit numbers as a Thrift struct. Whether each was assigned is kept in a
 * small bitfield apart from the values, so a zero value and an absent value stay distinct. Setters
 * store the value and raise the matching bit, while unset methods only drop the bit. Equality,
 * hashing, ordering and toString look at the bits first and at values only for set fields. read
 * and write find the scheme for the protocol in a static map and hand the object to a nested
 * scheme that walks field headers in and out.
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
 * When work on a job started and finished.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobStats implements thrift.TBase<JobStats, JobStats._Fields>, Serializable, Cloneable, Comparable<JobStats> {
  // Struct name passed to writeStructBegin at the start of each serialized record.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("JobStats");

  // Wire headers carrying name, I64 type and id 1 or 2; readStruct matches incoming fields by the
  // same ids and types.
  private static final protocol.TField STARTED_AT_FIELD_DESC = new protocol.TField("startedAt", TType.I64, (short) 1);
  private static final protocol.TField FINISHED_AT_FIELD_DESC = new protocol.TField("finishedAt", TType.I64, (short) 2);

  // Maps a scheme class to its factory. Only the standard scheme is registered, so read and write
  // expect a protocol whose getScheme returns that class; any other class finds no entry.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new JobStatsStandardSchemeFactory());
  }

  // readStruct and writeStruct use this public field directly. Assigning it directly does not set
  // its presence bit, so writeStruct leaves the value out unless setStartedAt or
  // setStartedAtIsSet(true) is also used.
  public long startedAt; // optional
  // Same presence rule as startedAt, using bit 1 of the bitfield.
  public long finishedAt; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    STARTED_AT((short) 1, "startedAt"),
    FINISHED_AT((short) 2, "finishedAt");

    /**
     * Filled once from every constant so findByName is a map lookup keyed by the wire names, such
     * as "startedAt".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // An id from an unknown field yields null, which fieldForId passes on to its callers.
      switch (fieldId) {
        case 1: // STARTED_AT
          return STARTED_AT;
        case 2: // FINISHED_AT
          return FINISHED_AT;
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

  // Bit positions in __isset_bitfield: bit 0 marks startedAt and bit 1 marks finishedAt. With both
  // set the byte holds 3, and with only finishedAt set it holds 2.
  private static final int __STARTEDAT_ISSET_ID = 0;
  private static final int __FINISHEDAT_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  // Per-field metadata, both OPTIONAL I64, made read-only and registered under JobStats.class with
  // Thrift's struct metadata registry when the class loads.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STARTED_AT, new FieldMetaData("startedAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.FINISHED_AT, new FieldMetaData("finishedAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobStats.class, metaDataMap);
  }

  public JobStats() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public JobStats(JobStats other) {
    // Copying the bitfield carries presence over, so a field unset in other stays unset here even
    // though its stored value is copied too.
    __isset_bitfield = other.__isset_bitfield;
    this.startedAt = other.startedAt;
    this.finishedAt = other.finishedAt;
  }

  public JobStats deepCopy() {
    return new JobStats(this);
  }

  @Override
  public void clear() {
    // Clears both bits and zeroes both values, leaving the object like a newly constructed one.
    setStartedAtIsSet(false);
    this.startedAt = 0;
    setFinishedAtIsSet(false);
    this.finishedAt = 0;
  }

  // Returns the stored value whether or not it is set. After unsetStartedAt this still gives the
  // old number, so check isSetStartedAt to tell absence from a real value.
  public long getStartedAt() {
    return this.startedAt;
  }

  public JobStats setStartedAt(long startedAt) {
    this.startedAt = startedAt;
    setStartedAtIsSet(true);
    return this;
  }

  public void unsetStartedAt() {
    // Clears only the presence bit; the value stays until it is overwritten or clear() runs.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STARTEDAT_ISSET_ID);
  }

  /** Returns true if field startedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetStartedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTEDAT_ISSET_ID);
  }

  public void setStartedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTEDAT_ISSET_ID, value);
  }

  // Like getStartedAt, this ignores the presence bit.
  public long getFinishedAt() {
    return this.finishedAt;
  }

  public JobStats setFinishedAt(long finishedAt) {
    this.finishedAt = finishedAt;
    setFinishedAtIsSet(true);
    return this;
  }

  public void unsetFinishedAt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FINISHEDAT_ISSET_ID);
  }

  /** Returns true if field finishedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetFinishedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __FINISHEDAT_ISSET_ID);
  }

  public void setFinishedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FINISHEDAT_ISSET_ID, value);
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
    case STARTED_AT:
      return isSetStartedAt();
    case FINISHED_AT:
      return isSetFinishedAt();
    }
    // Reached only if a _Fields constant has no case in the switch above.
    throw new IllegalStateException();
  }

  // Returns the primitive boxed as a Long, and an unset field still yields its stored value. A
  // null field throws NullPointerException from the enum switch.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STARTED_AT:
      return getStartedAt();
    case FINISHED_AT:
      return getFinishedAt();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case STARTED_AT:
      // A null value unsets the field. A non-null value must be a Long, because an Integer or any
      // other type fails the cast with ClassCastException.
      if (value == null) {
        unsetStartedAt();
      } else {
        setStartedAt((Long) value);
      }
      break;
    case FINISHED_AT:
      if (value == null) {
        unsetFinishedAt();
      } else {
        setFinishedAt((Long) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobStats)
      return this.equals((JobStats) that);
    return false;
  }

  public boolean equals(JobStats that) {
    if (that == null)
      return false;

    // A field unset on both sides matches whatever values are stored, and a field set on only one
    // side makes the objects unequal. When both sides have it set, the values are compared, so
    // startedAt set to 5 against an unset startedAt gives false.
    boolean this_present_startedAt = this.isSetStartedAt();
    boolean that_present_startedAt = that.isSetStartedAt();
    if (this_present_startedAt || that_present_startedAt) {
      if (!(this_present_startedAt && that_present_startedAt))
        return false;
      if (this.startedAt != that.startedAt)
        return false;
    }

    boolean this_present_finishedAt = this.isSetFinishedAt();
    boolean that_present_finishedAt = that.isSetFinishedAt();
    if (this_present_finishedAt || that_present_finishedAt) {
      if (!(this_present_finishedAt && that_present_finishedAt))
        return false;
      if (this.finishedAt != that.finishedAt)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes each presence flag and adds the value only when the field is set, which matches
    // equals. Two objects with startedAt unset but different stored values get the same hash.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_startedAt = isSetStartedAt();
    _hashList.add(present_startedAt);
    if (present_startedAt)
      _hashList.add(this.startedAt);

    boolean present_finishedAt = isSetFinishedAt();
    _hashList.add(present_finishedAt);
    if (present_finishedAt)
      _hashList.add(this.finishedAt);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(JobStats other) {
    // Objects of different runtime classes are ordered by class name instead.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first, and false sorts before true, so an object without startedAt comes
    // before one with it. Only when both have it are the values compared numerically, and
    // finishedAt is then checked the same way.
    lastComparison = Boolean.valueOf(isSetStartedAt()).compareTo(other.isSetStartedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStartedAt()) {
      lastComparison = TBaseHelper.compareTo(this.startedAt, other.startedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetFinishedAt()).compareTo(other.isSetFinishedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFinishedAt()) {
      lastComparison = TBaseHelper.compareTo(this.finishedAt, other.finishedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Dispatches to the scheme registered for the protocol's scheme class; see SCHEME_FACTORIES
    // for which classes are found.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, separated by commas. startedAt 10 and finishedAt 20 give
    // "JobStats(startedAt:10, finishedAt:20)", and with nothing set the result is "JobStats()".
    StringBuilder _sb = new StringBuilder("JobStats(");
    boolean _first = true;

    if (isSetStartedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("startedAt:");
      _sb.append(this.startedAt);
      _first = false;
    }

    if (isSetFinishedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("finishedAt:");
      _sb.append(this.finishedAt);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  // Returns a new scheme on each call, and read and write each make one call.
  private static class JobStatsStandardSchemeFactory implements pipeline.SchemeFactory {
    public JobStatsStandardScheme getScheme() {
      return new JobStatsStandardScheme();
    }
  }

  private static class JobStatsStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (JobStats) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (JobStats) struct);
    }

    /**
     * Fills an existing object without resetting it first, so fields absent from the input keep
     * their earlier values and bits. Call clear() beforehand to read into a fresh state.
     */
    public void readStruct(protocol.TProtocol iprot, JobStats struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until the STOP marker. A known id with the wrong wire type is
        // skipped, and so is any unknown id, so records carrying extra fields still read.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // STARTED_AT
            if (schemeField.type == TType.I64) {
              // Assigning the public field directly needs the explicit bit set on the next line,
              // or the value would count as absent.
              struct.startedAt = iprot.readI64();
              struct.setStartedAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FINISHED_AT
            if (schemeField.type == TType.I64) {
              struct.finishedAt = iprot.readI64();
              struct.setFinishedAtIsSet(true);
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

    public void writeStruct(protocol.TProtocol oprot, JobStats struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Writes only set fields, so an unset field is absent on the wire rather than sent as zero.
      // The stop marker then ends the record for readStruct's loop.
      if (struct.isSetStartedAt()) {
        oprot.writeFieldBegin(STARTED_AT_FIELD_DESC);
        oprot.writeI64(struct.startedAt);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFinishedAt()) {
        oprot.writeFieldBegin(FINISHED_AT_FIELD_DESC);
        oprot.writeI64(struct.finishedAt);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
