/*
 * Reply struct for the refresh call, carrying a LoginResult under field id 0 and/or a
 * SystemException under field id 1. AuthClient.recvRefresh reads it and checks success before err.
 * When both are set, the success value wins; when neither is set, the call fails with
 * MISSING_RESULT. Nested structs are read and written through their own read and write methods,
 * and each field's presence means only a non-null reference, which equality, hashing, ordering and
 * copying all rely on.
 */
package app.auth.rpc;

import api.error.SystemException;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class RefreshResult implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("refresh_result");

  /**
   * Id 0 holds the return value and id 1 the declared error; readStruct's case labels must match
   * these ids.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  /**
   * Null when the reply carried no return value; recvRefresh tests this first.
   */
  public LoginResult success;
  /**
   * Null unless the reply carried an error; recvRefresh throws this object unchanged.
   */
  public SystemException err;

  /**
   * The set of fields this struct contains.
   */
  public enum Fields implements TFieldIdEnum {
    SUCCESS((short)0, "success"),
    ERR((short)1, "err");

    private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

    static {
      for (Fields field : EnumSet.allOf(Fields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }
    private final short code;
    private final String fieldName;
    Fields(short code, String fieldName) {
      this.code = code;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return code;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends StandardScheme>, SchemeFactory>();
  static {
    SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
  }

  public static final Map<Fields, FieldMetaData> META_DATA;
  static {
    Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
    // success is described with its LoginResult class, while err records only the STRUCT type
    // without a class.
    tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, LoginResult.class)));
    tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    META_DATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RefreshResult.class, META_DATA);
  }

  public RefreshResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public RefreshResult(RefreshResult other) {
    // Both members are mutable structs, so each is copied through its own copy constructor rather
    // than shared by reference.
    if (other.isSetSuccess()) {
      this.success = new LoginResult(other.success);
    }
    if (other.isSetErr()) {
      this.err = new SystemException(other.err);
    }
  }

  @Override
  public RefreshResult deepCopy() {
    return new RefreshResult(this);
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public boolean isSetSuccess() {
    return this.success != null;
  }

  /**
   * true is a no-op because presence means only that success is non-null; readStruct calls it
   * after assigning the field anyway.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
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

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RefreshResult)
      return equalsTyped((RefreshResult)that);
    return false;
  }

  /**
   * Compares success first and err second; each pair must be both absent or both present, and
   * present values are compared with deepEquals and isEqualTo respectively.
   */
  public boolean equalsTyped(RefreshResult that) {
    if (that == null)
      return false;

    boolean this_present_success = true && this.isSetSuccess();
    boolean that_present_success = true && that.isSetSuccess();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.deepEquals(that.success))
        return false;
    }

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.isEqualTo(that.err))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds [present_success, success if set, present_err, err if set]; e.g. a success-only reply
    // hashes [true, success, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_success = true && (isSetSuccess());
    list.add(Boolean.valueOf(present_success));
    if (present_success)
      list.add(success);

    boolean present_err = true && (isSetErr());
    list.add(Boolean.valueOf(present_err));
    if (present_err)
      list.add(err);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((RefreshResult) other);
  }

  public int compareToTyped(RefreshResult other) {

    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // Orders by success presence, then success value, then err presence, then err value; unset
    // sorts before set at each step.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Looks up the scheme by the protocol's scheme class; only StandardScheme is registered in
    // SCHEMES.
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Nested values print through their own toString; unset fields appear as null.
    StringBuilder sb = new StringBuilder("refresh_result(");
    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Runs after every read and before every write; only success is validated, and only when
   * present, while err is not checked.
   */
  public void validate() {
    if (success != null) {
      success.validate();
    }
  }


  private static class StandardSchemeFactory implements SchemeFactory {
    @Override
    public RefreshResultScheme getScheme() {
      return new RefreshResultScheme();
    }
  }

  private static class RefreshResultScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readStruct(iprot, (RefreshResult) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeStruct(oprot, (RefreshResult) struct);
    }

    /**
     * Fields may arrive in any order. Each known id is checked for STRUCT type before a new nested
     * object is created and filled from the stream; anything else is skipped.
     */
    public void readStruct(TProtocol iprot, RefreshResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // type 0 marks the end of the struct
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 0: // SUCCESS
            if (schemeField.type == TType.STRUCT) {
              // A new object is created for each occurrence, so if the field appears twice the
              // later one replaces the earlier.
              struct.success = new LoginResult();
              struct.success.read(iprot);
              struct.setSuccessIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1: // ERR
            if (schemeField.type == TType.STRUCT) {
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Writes success then err, each only if non-null; nothing here prevents both from being
     * written, and an empty result writes just the STOP marker.
     */
    public void writeStruct(TProtocol oprot, RefreshResult struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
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
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
