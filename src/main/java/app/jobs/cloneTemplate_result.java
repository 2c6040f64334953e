/*
 * Carries the outcome of a cloneTemplate call, either a JobModular in success or a SystemException
 * in err, and moves it to and from a Thrift protocol stream. read and write pick the standard
 * scheme from SCHEME_FACTORIES. readStruct creates each nested struct and lets it read itself;
 * writeStruct validates first, then writes each non-null field as a nested struct. Each field
 * counts as set exactly when it is non-null, and the two are tracked independently, so either,
 * both or neither may be set. equals, hashCode, compareTo and toString all handle success before
 * err.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Result of the jobs service's cloneTemplate call.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class cloneTemplate_result implements thrift.TBase<cloneTemplate_result, cloneTemplate_result._Fields>, Serializable, Cloneable, Comparable<cloneTemplate_result> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("cloneTemplate_result");

  // success uses field id 0 and err uses id 1. readStruct dispatches on these same ids, so
  // changing one side alone breaks the round trip.
  private static final protocol.TField SUCCESS_FIELD_DESC = new protocol.TField("success", TType.STRUCT, (short) 0);
  private static final protocol.TField ERR_FIELD_DESC = new protocol.TField("err", TType.STRUCT, (short) 1);

  // Only StandardScheme is registered. A protocol whose getScheme returns any other class finds no
  // factory, and read or write throws NullPointerException on the null lookup result.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new cloneTemplate_resultStandardSchemeFactory());
  }

  // Null means no result. The copy constructor, validate and writeStruct all skip a null success
  // rather than touching it.
  public JobModular success; // default
  public SystemException err; // default

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Id 0 belongs to success and id 1 to the exception, matching the descriptors above and the
     * cases in readStruct.
     */
    SUCCESS((short) 0, "success"),
    ERR((short) 1, "err");

    /**
     * Built once from every constant's field name, so findByName("err") returns ERR and an unknown
     * name returns null.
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
      // Shares the id table of findByThriftId; this method only turns a null lookup into
      // IllegalArgumentException.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Records both fields as STRUCT together with their Java classes, then registers the read-only
    // map under this class so generic Thrift code can find which types to build.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, JobModular.class)));
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, SystemException.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(cloneTemplate_result.class, metaDataMap);
  }

  public cloneTemplate_result() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public cloneTemplate_result(cloneTemplate_result other) {
    // Builds a new JobModular and a new SystemException from the source's objects through their
    // copy constructors, so the copy never holds the same nested instances; unset fields stay
    // null.
    if (other.isSetSuccess()) {
      this.success = new JobModular(other.success);
    }
    if (other.isSetErr()) {
      this.err = new SystemException(other.err);
    }
  }

  public cloneTemplate_result deepCopy() {
    return new cloneTemplate_result(this);
  }

  @Override
  public void clear() {
    this.success = null;
    this.err = null;
  }

  public JobModular getSuccess() {
    return this.success;
  }

  public cloneTemplate_result setSuccess(JobModular success) {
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

  // true has no effect, since presence follows from success being non-null; false clears it.
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  public SystemException getErr() {
    return this.err;
  }

  public cloneTemplate_result setErr(SystemException err) {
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

  // As with success, only false changes anything, clearing err.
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
    // A null field is rejected up front with IllegalArgumentException rather than failing inside
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SUCCESS:
      return isSetSuccess();
    case ERR:
      return isSetErr();
    }
    // Reached only by a _Fields constant with no case above; both current constants have one.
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

  // A null value unsets the chosen field. Otherwise the value is cast to that field's type, so
  // passing a SystemException for SUCCESS throws ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SUCCESS:
      if (value == null) {
        unsetSuccess();
      } else {
        setSuccess((JobModular) value);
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
    if (that instanceof cloneTemplate_result)
      return this.equals((cloneTemplate_result) that);
    return false;
  }

  public boolean equals(cloneTemplate_result that) {
    if (that == null)
      return false;

    boolean this_present_success = this.isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    // Each field is compared separately: unset on both sides passes, set on one side only fails,
    // and set on both defers to the nested struct's equals. err is checked only after success
    // matches.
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
    // Each field contributes its presence flag, plus its value when set. With both fields unset
    // the list is [false, false], so the hash is 31 * (31 + 1237) + 1237 = 40545.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_success = isSetSuccess();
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
  public int compareTo(cloneTemplate_result other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence of success decides first, then its value, then presence of err, then its value. A
    // result holding only err has success unset, so it sorts before a result holding only success.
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
    // Dispatches through the factory registered for the protocol's scheme class.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("cloneTemplate_result(");
    boolean _first = true;

    // _first controls the separator, so ", " appears only before the second printed field; a
    // result with only err prints cloneTemplate_result(err:...).
    if (isSetSuccess()) {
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

  // Recurses into each non-null nested struct; a null field passes, so a result with neither field
  // set is valid here.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (success != null) {
      success.validate();
    }
    if (err != null) {
      err.validate();
    }
  }

  // Returns a fresh scheme on every call; the scheme holds no per-instance state.
  private static class cloneTemplate_resultStandardSchemeFactory implements pipeline.SchemeFactory {
    public cloneTemplate_resultStandardScheme getScheme() {
      return new cloneTemplate_resultStandardScheme();
    }
  }

  private static class cloneTemplate_resultStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (cloneTemplate_result) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (cloneTemplate_result) struct);
    }

    public void readStruct(protocol.TProtocol iprot, cloneTemplate_result struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads fields until the stop marker. Order on the wire does not matter, and a repeated id
        // replaces the earlier value.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 0: // SUCCESS
            // A field with id 0 but a non-STRUCT type is skipped, leaving success unchanged.
            if (schemeField.type == TType.STRUCT) {
              // A fresh JobModular replaces any earlier value and reads its own nested fields from
              // the stream, consuming them up to its own stop marker before this loop continues.
              struct.success = new JobModular();
              struct.success.read(iprot);
              struct.setSuccessIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1: // ERR
            // The same rule applies to err: only a STRUCT-typed id 1 is read, and anything else is
            // skipped.
            if (schemeField.type == TType.STRUCT) {
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so a stream carrying extra fields still reads.
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, cloneTemplate_result struct) {
      // Validation runs before any output, so a nested struct that fails its check stops the write
      // before anything reaches the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null field is omitted, so a reader leaves that field null; when both are set, both are
      // written.
      if (struct.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        struct.success.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      // This stop marker is what ends the reading side's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
