/*
 * Holds two optional 64-bit counts, a run duration and a timeout in seconds, and carries them to
 * and from a protocol stream as struct fields 1 and 2. The fields are primitives, so a bitfield
 * records whether each one is present, separately from its value. Setters set the bit and the
 * unset methods clear only the bit. equals, hashCode, compareTo, toString and the writer look only
 * at values whose bit is set. Reading and writing go through a scheme found by the protocol's
 * scheme class in a static map that holds one entry, for the standard scheme.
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
 * Timing of a job's activity: how long it ran and its time limit, in seconds.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Activity2 implements thrift.TBase<Activity2, Activity2._Fields>, Serializable, Cloneable, Comparable<Activity2> {
  // The wire name is "Activity", not the class name; writeStruct passes this descriptor to
  // writeStructBegin.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("Activity");

  // Ids 1 and 2 here must match the _Fields constants and the cases in readStruct, or written
  // fields would be skipped on reading.
  private static final protocol.TField DURATION_SECONDS_FIELD_DESC = new protocol.TField("durationSeconds", TType.I64, (short) 1);
  private static final protocol.TField TIMEOUT_SECONDS_FIELD_DESC = new protocol.TField("timeoutSeconds", TType.I64, (short) 2);

  // read and write look up the protocol's scheme class in this map. The static block registers
  // only the standard scheme.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new Activity2StandardSchemeFactory());
  }

  // A value of 0 may mean either unset or set to zero, so check isSetDurationSeconds. Assigning
  // this public field directly leaves its bit clear, and the writer then leaves the value out; the
  // setter sets the bit.
  public long durationSeconds; // optional
  public long timeoutSeconds; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    DURATION_SECONDS((short) 1, "durationSeconds"),
    TIMEOUT_SECONDS((short) 2, "timeoutSeconds");

    /**
     * Filled once by the static block below, after all constants exist; findByName reads it.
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
        case 1: // DURATION_SECONDS
          return DURATION_SECONDS;
        case 2: // TIMEOUT_SECONDS
          return TIMEOUT_SECONDS;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an exception; for example, id 3 throws "Field 3
      // doesn't exist!".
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

  // Bit positions in __isset_bitfield: bit 0 is durationSeconds and bit 1 is timeoutSeconds.
  private static final int __DURATIONSECONDS_ISSET_ID = 0;
  private static final int __TIMEOUTSECONDS_ISSET_ID = 1;
  // Starts at 0, so a new instance has neither field set. After setTimeoutSeconds(30) only bit 1
  // is set, and the byte holds 2.
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields, then wrapped as unmodifiable and registered under
    // Activity2.class. Both fields are OPTIONAL i64.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DURATION_SECONDS, new FieldMetaData("durationSeconds", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.TIMEOUT_SECONDS, new FieldMetaData("timeoutSeconds", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Activity2.class, metaDataMap);
  }

  public Activity2() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public Activity2(Activity2 other) {
    // Copying the bitfield carries both presence flags at once. The values are primitive longs, so
    // copying them completes the deep copy.
    __isset_bitfield = other.__isset_bitfield;
    this.durationSeconds = other.durationSeconds;
    this.timeoutSeconds = other.timeoutSeconds;
  }

  public Activity2 deepCopy() {
    return new Activity2(this);
  }

  @Override
  public void clear() {
    // Clears both bits and zeroes both values, which leaves the instance equal to a freshly
    // constructed one.
    setDurationSecondsIsSet(false);
    this.durationSeconds = 0;
    setTimeoutSecondsIsSet(false);
    this.timeoutSeconds = 0;
  }

  public long getDurationSeconds() {
    return this.durationSeconds;
  }

  // Returns this so calls can chain, e.g. new
  // Activity2().setDurationSeconds(5).setTimeoutSeconds(60).
  public Activity2 setDurationSeconds(long durationSeconds) {
    this.durationSeconds = durationSeconds;
    setDurationSecondsIsSet(true);
    return this;
  }

  public void unsetDurationSeconds() {
    // Only the bit is cleared. getDurationSeconds still returns the old value, but equals,
    // hashCode and the writer ignore it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DURATIONSECONDS_ISSET_ID);
  }

  /** Returns true if field durationSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetDurationSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __DURATIONSECONDS_ISSET_ID);
  }

  public void setDurationSecondsIsSet(boolean value) {
    // Passing false clears the bit, so this also works as an unset.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DURATIONSECONDS_ISSET_ID, value);
  }

  public long getTimeoutSeconds() {
    return this.timeoutSeconds;
  }

  public Activity2 setTimeoutSeconds(long timeoutSeconds) {
    this.timeoutSeconds = timeoutSeconds;
    setTimeoutSecondsIsSet(true);
    return this;
  }

  public void unsetTimeoutSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMEOUTSECONDS_ISSET_ID);
  }

  /** Returns true if field timeoutSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeoutSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMEOUTSECONDS_ISSET_ID);
  }

  public void setTimeoutSecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMEOUTSECONDS_ISSET_ID, value);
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
    case DURATION_SECONDS:
      return isSetDurationSeconds();
    case TIMEOUT_SECONDS:
      return isSetTimeoutSeconds();
    }
    // Reached only if _Fields gains a constant that has no case above.
    throw new IllegalStateException();
  }

  // Returns the stored value boxed as a Long whether or not the field is set, so a field that was
  // never set gives 0.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DURATION_SECONDS:
      return getDurationSeconds();
    case TIMEOUT_SECONDS:
      return getTimeoutSeconds();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DURATION_SECONDS:
      // A null value unsets the field. Any other value is cast to Long, so an Integer throws
      // ClassCastException.
      if (value == null) {
        unsetDurationSeconds();
      } else {
        setDurationSeconds((Long) value);
      }
      break;
    case TIMEOUT_SECONDS:
      if (value == null) {
        unsetTimeoutSeconds();
      } else {
        setTimeoutSeconds((Long) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Activity2)
      return this.equals((Activity2) that);
    return false;
  }

  public boolean equals(Activity2 that) {
    if (that == null)
      return false;

    // Only set fields count. If both are unset they are equal on this field, if exactly one is set
    // they are unequal, and if both are set their values are compared. A stale value behind a
    // cleared bit therefore does not affect equality.
    boolean this_present_durationSeconds = this.isSetDurationSeconds();
    boolean that_present_durationSeconds = that.isSetDurationSeconds();
    if (this_present_durationSeconds || that_present_durationSeconds) {
      if (!(this_present_durationSeconds && that_present_durationSeconds))
        return false;
      if (this.durationSeconds != that.durationSeconds)
        return false;
    }

    boolean this_present_timeoutSeconds = this.isSetTimeoutSeconds();
    boolean that_present_timeoutSeconds = that.isSetTimeoutSeconds();
    if (this_present_timeoutSeconds || that_present_timeoutSeconds) {
      if (!(this_present_timeoutSeconds && that_present_timeoutSeconds))
        return false;
      if (this.timeoutSeconds != that.timeoutSeconds)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each field adds its presence flag, and its value only when set, so equal
    // instances build equal lists and equal hashes.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_durationSeconds = isSetDurationSeconds();
    _hashList.add(present_durationSeconds);
    if (present_durationSeconds)
      _hashList.add(this.durationSeconds);

    boolean present_timeoutSeconds = isSetTimeoutSeconds();
    _hashList.add(present_timeoutSeconds);
    if (present_timeoutSeconds)
      _hashList.add(this.timeoutSeconds);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(Activity2 other) {
    // Instances of different runtime classes are ordered by class name before any field is
    // compared. other must not be null.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because Boolean false is less than true, and values are compared only
    // when both sides are set. For example, an unset duration against a duration of 10 returns a
    // negative number before the timeouts are looked at.
    lastComparison = Boolean.valueOf(isSetDurationSeconds()).compareTo(other.isSetDurationSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDurationSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.durationSeconds, other.durationSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTimeoutSeconds()).compareTo(other.isSetTimeoutSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeoutSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.timeoutSeconds, other.timeoutSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // The factory found for the protocol's scheme class builds a new scheme, which then fills this
    // instance.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only the fields that are set, separated by commas, e.g.
    // "Activity2(timeoutSeconds:60)" when only the timeout is set.
    StringBuilder _sb = new StringBuilder("Activity2(");
    boolean _first = true;

    if (isSetDurationSeconds()) {
      if (!_first) _sb.append(", ");
      _sb.append("durationSeconds:");
      _sb.append(this.durationSeconds);
      _first = false;
    }

    if (isSetTimeoutSeconds()) {
      if (!_first) _sb.append(", ");
      _sb.append("timeoutSeconds:");
      _sb.append(this.timeoutSeconds);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Both fields are optional, so nothing is checked; readStruct and writeStruct still call this.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  // getScheme builds a new scheme on each call. The scheme has no fields, so nothing is shared
  // between calls.
  private static class Activity2StandardSchemeFactory implements pipeline.SchemeFactory {
    public Activity2StandardScheme getScheme() {
      return new Activity2StandardScheme();
    }
  }

  private static class Activity2StandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (Activity2) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (Activity2) struct);
    }

    /**
     * Reads field headers until the STOP marker. A known id with the wrong wire type, or an
     * unknown id, is skipped and leaves the struct's value and bit unchanged, so input with extra
     * or retyped fields still reads.
     */
    public void readStruct(protocol.TProtocol iprot, Activity2 struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // DURATION_SECONDS
            if (schemeField.type == TType.I64) {
              struct.durationSeconds = iprot.readI64();
              // The bit must be set here; without it the value just read would be ignored by
              // equals, hashCode and the writer.
              struct.setDurationSecondsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TIMEOUT_SECONDS
            if (schemeField.type == TType.I64) {
              struct.timeoutSeconds = iprot.readI64();
              struct.setTimeoutSecondsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // validate runs only after the whole struct has been consumed from the stream.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, Activity2 struct) {
      // Validation runs before any output is written, so a failure leaves the stream untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Fields that are not set are left out entirely, so a reader of this output leaves their
      // bits clear.
      if (struct.isSetDurationSeconds()) {
        oprot.writeFieldBegin(DURATION_SECONDS_FIELD_DESC);
        oprot.writeI64(struct.durationSeconds);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTimeoutSeconds()) {
        oprot.writeFieldBegin(TIMEOUT_SECONDS_FIELD_DESC);
        oprot.writeI64(struct.timeoutSeconds);
        oprot.writeFieldEnd();
      }
      // This stop marker is what ends readStruct's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
