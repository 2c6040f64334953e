/*
 * Holds the single optional string argument, offlineJobId, for a cancel request and converts it to
 * and from a Thrift protocol stream. read and write look up a scheme factory by the protocol's
 * scheme class. The standard scheme then walks the fields: readStruct fills this object field by
 * field until a stop marker, and writeStruct emits only non-null fields. Presence is not tracked
 * separately; the field counts as set exactly when it is non-null. equals, hashCode, compareTo,
 * toString and the copy constructor all branch on that test.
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of the jobs service's cancel call.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class cancel_args implements thrift.TBase<cancel_args, cancel_args._Fields>, Serializable, Cloneable, Comparable<cancel_args> {
  // Struct name that writeStruct passes to writeStructBegin at the start of every serialized
  // instance.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("cancel_args");

  // Wire descriptor for offlineJobId, with type STRING and id 1; readStruct matches incoming
  // fields against this same id and type.
  private static final protocol.TField OFFLINE_JOB_ID_FIELD_DESC = new protocol.TField("offlineJobId", TType.STRING, (short) 1);

  // Maps a scheme class to the factory that builds its serializer. Only StandardScheme is
  // registered, so read and write need a protocol whose getScheme returns that class; any other
  // key gets null from get, and the chained getScheme call throws NullPointerException.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new cancel_argsStandardSchemeFactory());
  }

  // Null means unset; there is no separate presence flag, so assigning null here has the same
  // effect as calling unsetOfflineJobId.
  public String offlineJobId; // default

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    OFFLINE_JOB_ID((short) 1, "offlineJobId");

    /**
     * Filled once in the static block below from every constant's field name, so findByName is a
     * single map lookup that returns null for an unknown name.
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
        case 1: // OFFLINE_JOB_ID
          return OFFLINE_JOB_ID;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Delegates to findByThriftId so both lookups share one id table; this method only turns the
      // null result into an exception.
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

  // Per-field metadata keyed by _Fields, wrapped read-only and registered under this class with
  // FieldMetaData so that generic Thrift code can look it up by class.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OFFLINE_JOB_ID, new FieldMetaData("offlineJobId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(cancel_args.class, metaDataMap);
  }

  public cancel_args() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public cancel_args(cancel_args other) {
    // String is immutable, so copying the reference is enough for a deep copy; an unset source
    // leaves this field null.
    if (other.isSetOfflineJobId()) {
      this.offlineJobId = other.offlineJobId;
    }
  }

  public cancel_args deepCopy() {
    return new cancel_args(this);
  }

  @Override
  public void clear() {
    this.offlineJobId = null;
  }

  public String getOfflineJobId() {
    return this.offlineJobId;
  }

  public cancel_args setOfflineJobId(String offlineJobId) {
    this.offlineJobId = offlineJobId;
    return this;
  }

  public void unsetOfflineJobId() {
    this.offlineJobId = null;
  }

  /** Returns true if field offlineJobId is set (has been assigned a value) and false otherwise */
  public boolean isSetOfflineJobId() {
    return this.offlineJobId != null;
  }

  // Passing true does nothing, because presence is derived from the value being non-null; only
  // false has an effect, and it clears the field.
  public void setOfflineJobIdIsSet(boolean value) {
    if (!value) {
      this.offlineJobId = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here; without this check, the switch on a null enum would throw
    // NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case OFFLINE_JOB_ID:
      return isSetOfflineJobId();
    }
    // Reached only for a _Fields constant that has no case above; every current constant has one.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OFFLINE_JOB_ID:
      return getOfflineJobId();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OFFLINE_JOB_ID:
      // Null unsets the field. Any other value is cast to String, so a value of another type
      // throws ClassCastException.
      if (value == null) {
        unsetOfflineJobId();
      } else {
        setOfflineJobId((String) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof cancel_args)
      return this.equals((cancel_args) that);
    return false;
  }

  public boolean equals(cancel_args that) {
    if (that == null)
      return false;

    boolean this_present_offlineJobId = this.isSetOfflineJobId();
    boolean that_present_offlineJobId = that.isSetOfflineJobId();
    // Two unset fields count as equal. If exactly one side is set, the structs differ, and the
    // strings are compared only when both are set.
    if (this_present_offlineJobId || that_present_offlineJobId) {
      if (!(this_present_offlineJobId && that_present_offlineJobId))
        return false;
      if (!this.offlineJobId.equals(that.offlineJobId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list holding the presence flag, followed by the value when set, which keeps
    // hashCode consistent with equals. For an unset field the list is [false], giving 31 * 1 +
    // 1237 = 1268.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_offlineJobId = isSetOfflineJobId();
    _hashList.add(present_offlineJobId);
    if (present_offlineJobId)
      _hashList.add(this.offlineJobId);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(cancel_args other) {
    // Instances of different classes are ordered by class name; for this class, the check matters
    // only when other is a subclass.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because false compares below true. When both are set, the strings are
    // ordered by TBaseHelper.compareTo.
    lastComparison = Boolean.valueOf(isSetOfflineJobId()).compareTo(other.isSetOfflineJobId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOfflineJobId()) {
      lastComparison = TBaseHelper.compareTo(this.offlineJobId, other.offlineJobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Dispatches through the scheme registered for the protocol's scheme class; see
    // SCHEME_FACTORIES for the precondition.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("cancel_args(");
    boolean _first = true;

    // Only set fields are printed. An instance holding "j1" prints cancel_args(offlineJobId:j1),
    // and an empty one prints cancel_args().
    if (isSetOfflineJobId()) {
      if (!_first) _sb.append(", ");
      _sb.append("offlineJobId:");
      _sb.append(this.offlineJobId);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  // Hands out a new scheme on every call; the scheme keeps no state between calls.
  private static class cancel_argsStandardSchemeFactory implements pipeline.SchemeFactory {
    public cancel_argsStandardScheme getScheme() {
      return new cancel_argsStandardScheme();
    }
  }

  private static class cancel_argsStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (cancel_args) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (cancel_args) struct);
    }

    public void readStruct(protocol.TProtocol iprot, cancel_args struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Loops until the stop marker. Fields may arrive in any order, and a repeated id 1
        // overwrites the earlier value.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // OFFLINE_JOB_ID
            // A field with id 1 but a type other than STRING is skipped, which leaves offlineJobId
            // as it was.
            if (schemeField.type == TType.STRING) {
              struct.offlineJobId = iprot.readString();
              struct.setOfflineJobIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so a stream that carries extra fields still reads.
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, cancel_args struct) {
      // validate runs before anything is written, so a check that throws leaves the protocol
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null id is left out entirely, so a reader sees it as unset rather than as an empty
      // string.
      if (struct.offlineJobId != null) {
        oprot.writeFieldBegin(OFFLINE_JOB_ID_FIELD_DESC);
        oprot.writeString(struct.offlineJobId);
        oprot.writeFieldEnd();
      }
      // This stop marker is what ends readStruct's field loop on the reading side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
