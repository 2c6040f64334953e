/*
 * Holds the outcome of a job fetch as two optional fields, a map of string keys to JobFetchResult
 * values and a SystemException, and moves it to and from a Thrift protocol. A field counts as set
 * exactly when it is non-null, so the isSet methods, equals, hashCode, compareTo, toString and the
 * writer all turn on null checks. read and write pick a scheme by the protocol's scheme class and
 * hand off to readStruct and writeStruct, which walk field ids 0 and 1. Nothing here stops both
 * fields from being set at once, or neither.
 */
package app.jobs;

import api.error.SystemException;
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Result of the jobs service's fetch call: each requested job by id, or the error fetching it gave.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class fetch_result implements thrift.TBase<fetch_result, fetch_result._Fields>, Serializable, Cloneable, Comparable<fetch_result> {
  // Struct name given to writeStructBegin; readStruct does not check the name it reads.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("fetch_result");

  // Field headers for the writer; ids 0 and 1 and the MAP and STRUCT types must match the cases
  // readStruct switches on, or a reader built from it skips the field as unknown or mistyped.
  private static final protocol.TField SUCCESS_FIELD_DESC = new protocol.TField("success", TType.MAP, (short) 0);
  private static final protocol.TField ERR_FIELD_DESC = new protocol.TField("err", TType.STRUCT, (short) 1);

  // Keyed by scheme class; only the standard scheme is registered, and read and write find their
  // entry through the protocol's getScheme().
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new fetch_resultStandardSchemeFactory());
  }

  // Null means unset; an empty map counts as set and is written as a zero-length map.
  public Map<String,JobFetchResult> success; // default
  public SystemException err; // default

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    ERR((short) 1, "err");

    /**
     * Filled from every constant when the enum loads, so findByName answers with one lookup.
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
        case 0: // SUCCESS
          return SUCCESS;
        case 1: // ERR
          return ERR;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: id 1 gives ERR, while id 2 throws with "Field 2 doesn't exist!".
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

  // Describes both fields with DEFAULT requirement: success as a map from STRING to JobFetchResult
  // structs, err as a SystemException struct.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, JobFetchResult.class))));
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, SystemException.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map under this class with FieldMetaData so it can be looked up by
    // class later.
    FieldMetaData.addStructMetaDataMap(fetch_result.class, metaDataMap);
  }

  public fetch_result() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public fetch_result(fetch_result other) {
    // Only set fields are copied; an unset field stays null in the copy.
    if (other.isSetSuccess()) {
      Map<String,JobFetchResult> _copy1 = new HashMap<String,JobFetchResult>(other.success.size());
      for (Map.Entry<String, JobFetchResult> _en2 : other.success.entrySet()) {
        String _k3 = _en2.getKey();
        // Keys are Strings and are shared, while each value goes through JobFetchResult's copy
        // constructor, so changing a copied entry leaves other untouched.
        JobFetchResult _v4 = new JobFetchResult(_en2.getValue());
        _copy1.put(_k3, _v4);
      }
      this.success = _copy1;
    }
    if (other.isSetErr()) {
      this.err = new SystemException(other.err);
    }
  }

  public fetch_result deepCopy() {
    return new fetch_result(this);
  }

  @Override
  public void clear() {
    this.success = null;
    this.err = null;
  }

  public int getSuccessSize() {
    // An unset map reads as size 0, the same as an empty one, e.g. before any put or after
    // unsetSuccess.
    return (this.success == null) ? 0 : this.success.size();
  }

  public void putToSuccess(String key, JobFetchResult val) {
    if (this.success == null) {
      // Creates the map on first put, so putToSuccess also marks the field as set; a repeated key
      // replaces the earlier value.
      this.success = new HashMap<String,JobFetchResult>();
    }
    this.success.put(key, val);
  }

  public Map<String,JobFetchResult> getSuccess() {
    return this.success;
  }

  public fetch_result setSuccess(Map<String,JobFetchResult> success) {
    // Stores the caller's map itself, not a copy, so later changes to it show here; passing null
    // unsets the field.
    this.success = success;
    return this;
  }

  public void unsetSuccess() {
    this.success = null;
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public boolean isSetSuccess() {
    return this.success != null;
  }

  // Passing true does nothing, since being set is only a non-null value; the field must be
  // assigned first, as readStruct does.
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  public SystemException getErr() {
    return this.err;
  }

  public fetch_result setErr(SystemException err) {
    this.err = err;
    return this;
  }

  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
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
    case SUCCESS:
      return isSetSuccess();
    case ERR:
      return isSetErr();
    }
    // Reached only if an enum constant has no case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SUCCESS:
      return getSuccess();
    case ERR:
      return getErr();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SUCCESS:
      // A null value unsets the field; any other value is cast, so a value of the wrong type fails
      // with ClassCastException.
      if (value == null) {
        unsetSuccess();
      } else {
        setSuccess((Map<String,JobFetchResult>) value);
      }
      break;
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((SystemException) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof fetch_result)
      return this.equals((fetch_result) that);
    return false;
  }

  public boolean equals(fetch_result that) {
    if (that == null)
      return false;

    boolean this_present_success = this.isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    // A field unset on both sides matches, set on only one side does not. Example: an unset
    // success and an empty success map differ, because presence is checked before contents.
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.equals(that.success))
        return false;
    }

    boolean this_present_err = this.isSetErr();
    boolean that_present_err = that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_success = isSetSuccess();
    // Presence flags go into the list too, so a set field and an unset one hash differently; a
    // fully unset result hashes the list [false, false].
    _hashList.add(present_success);
    if (present_success)
      _hashList.add(this.success);

    boolean present_err = isSetErr();
    _hashList.add(present_err);
    if (present_err)
      _hashList.add(this.err);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(fetch_result other) {
    if (!getClass().equals(other.getClass())) {
      // Classes differ only when other is a subclass; ordering then falls back to class names.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields compare in id order; within a field an unset side sorts first because Boolean false
    // is less than true, and contents are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Reads into this object as it stands, so fields absent from the input keep their current
    // values; readStruct never clears them first.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("fetch_result(");
    boolean _first = true;

    if (isSetSuccess()) {
      // The first printed field gets no leading comma, and unset fields are left out, so an empty
      // result prints "fetch_result()".
      if (!_first) _sb.append(", ");
      _sb.append("success:");
      _sb.append(this.success);
      _first = false;
    }

    if (isSetErr()) {
      if (!_first) _sb.append(", ");
      _sb.append("err:");
      _sb.append(this.err);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (err != null) {
      // Only err is checked; the entries of success are not validated here.
      err.validate();
    }
  }

  private static class fetch_resultStandardSchemeFactory implements pipeline.SchemeFactory {
    public fetch_resultStandardScheme getScheme() {
      return new fetch_resultStandardScheme();
    }
  }

  private static class fetch_resultStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (fetch_result) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (fetch_result) struct);
    }

    public void readStruct(protocol.TProtocol iprot, fetch_result struct) {
      protocol.TField schemeField;
      // Loops over field headers until STOP; each field is handled by id, and readFieldEnd closes
      // it before the next header.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 0: // SUCCESS
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map5 = iprot.readMapBegin();
                // Asks for twice the entry count so the default 0.75 load factor never forces a
                // rehash while filling; e.g. 10 entries ask for 20, rounded to 32 buckets with
                // room for 24.
                struct.success = new HashMap<String,JobFetchResult>(2*_map5.size);
                for (int _i6 = 0; _i6 < _map5.size; ++_i6) {
                  String _key7;
                  JobFetchResult _val8;
                  _key7 = iprot.readString();
                  _val8 = new JobFetchResult();
                  _val8.read(iprot);
                  // If a key repeats in the input, the later value replaces the earlier one.
                  struct.success.put(_key7, _val8);
                }
                iprot.readMapEnd();
              }
              // A no-op here, since success was just made non-null.
              struct.setSuccessIsSet(true);
            } else {
              // A known id with an unexpected type is skipped rather than failing, leaving success
              // as it was.
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1: // ERR
            if (schemeField.type == TType.STRUCT) {
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped, so input carrying extra fields still reads.
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, fetch_result struct) {
      // Validation runs before anything is written, so a failing err check writes nothing.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are left off the output entirely, and a reader then keeps whatever value its
      // object already had.
      if (struct.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        {
          // The map header carries key type, value type and entry count ahead of the entries;
          // readStruct uses the count to size the map and bound its loop.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.STRING, TType.STRUCT, struct.success.size()));
          for (Map.Entry<String, JobFetchResult> _entry9 : struct.success.entrySet()) {
            oprot.writeString(_entry9.getKey());
            _entry9.getValue().write(oprot);
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field loop in readStruct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
