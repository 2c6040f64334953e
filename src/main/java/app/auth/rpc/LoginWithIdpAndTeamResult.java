/*
 * Carries the outcome of a login call as two struct fields, a LoginResult under id 0 and a
 * SystemException under id 1, and reads and writes them over a Thrift protocol. Each field counts
 * as present when it is non-null. read and write go through the registered StandardScheme, whose
 * readStruct creates each nested object and has it read its own bytes. Equality, hashing and
 * ordering use the same presence checks and leave value comparison to the nested types.
 */
package app.auth.rpc;

import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;

/**
 * Nothing here prevents both fields from being set at once; writeStruct then writes both.
 */
public class LoginWithIdpAndTeamResult
    implements TBase,
               Serializable,
               Cloneable,
               Comparable {
  /**
   * Uses the call-result name rather than the class name, and toString prints the same name.
   */
  private static final TStruct STRUCT_DESC = new TStruct("loginWithIdpAndTeam_result");

  /**
   * success uses id 0 and err uses id 1. readStruct's case labels and the Fields constants must
   * keep these ids.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);

  /**
   * Only StandardScheme is registered; if a protocol reports another scheme class, the lookup in
   * read or write returns null.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> STRUCT_SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    STRUCT_SCHEMES.put(StandardScheme.class, new LoginWithIdpAndTeamResultStandardSchemeFactory());
  }

  public static final Map<LoginWithIdpAndTeamResult.Fields, FieldMetaData> META_DATA_MAP;

  public LoginResult success;
  public SystemException err;

  public LoginWithIdpAndTeamResult() {
  }

  /**
   * Creates new nested objects through the LoginResult and SystemException copy constructors
   * rather than reusing other's references. Fields missing on other stay null here.
   */
  public LoginWithIdpAndTeamResult(LoginWithIdpAndTeamResult other) {
    if (other.isSuccessSet()) {
      this.success = new LoginResult(other.success);
    }
    if (other.isErrSet()) {
      this.err = new SystemException(other.err);
    }
  }

  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof LoginWithIdpAndTeamResult) {
      return equalsFields((LoginWithIdpAndTeamResult)that);
    }
    return false;
  }

  /**
   * Adds a presence flag, then the value, for each field. With only err set, the list is [false,
   * true, err], so err's own hashCode decides most of the result.
   */
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_success = isSuccessSet();
    list.add(present_success);
    if (present_success) {
      list.add(success);
    }

    boolean present_err = isErrSet();
    list.add(present_err);
    if (present_err) {
      list.add(err);
    }

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareFields((LoginWithIdpAndTeamResult)other);
  }

  /**
   * Unset sorts before set, success is compared before err, and values are compared with
   * TBaseHelper.compareTo. Instances of different runtime classes are ordered by class name.
   */
  public int compareFields(LoginWithIdpAndTeamResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(other.isSuccessSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSuccessSet()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isErrSet()).compareTo(other.isErrSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isErrSet()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public LoginWithIdpAndTeamResult deepCopy() {
    return new LoginWithIdpAndTeamResult(this);
  }

  /**
   * A field present on only one side makes the objects unequal. When both sides have a field, the
   * check goes to LoginResult.deepEquals or SystemException.isEqualTo.
   */
  public boolean equalsFields(LoginWithIdpAndTeamResult that) {
    if (that == null) {
      return false;
    }

    boolean this_present_success = isSuccessSet();
    boolean that_present_success = that.isSuccessSet();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success)) {
        return false;
      }
      if (!this.success.deepEquals(that.success)) {
        return false;
      }
    }

    boolean this_present_err = isErrSet();
    boolean that_present_err = that.isErrSet();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err)) {
        return false;
      }
      if (!this.err.isEqualTo(that.err)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns true if field err is set (has been assigned a value) and false otherwise
   */
  public boolean isErrSet() {
    return this.err != null;
  }

  /**
   * Returns true if field success is set (has been assigned a value) and false otherwise
   */
  public boolean isSuccessSet() {
    return this.success != null;
  }

  /**
   * false clears err; true leaves it unchanged, since presence is only non-null.
   */
  public void setErrIsSet(boolean __value) {
    if (!__value) {
      this.err = null;
    }
  }

  /**
   * false clears success; true has no effect.
   */
  public void setSuccessIsSet(boolean __value) {
    if (!__value) {
      this.success = null;
    }
  }

  /**
   * Only success is checked; err gets no validity call from here.
   */
  public void validate() {
    // check for sub-struct validity
    if (success != null) {
      success.validate();
    }
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Goes through the factory found for the protocol's scheme class and ends in readStruct.
    STRUCT_SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Unlike the presence-filtered IdpAuth.toString, this always prints both fields and shows an
   * unset one as null. With only success set, it prints loginWithIdpAndTeam_result(success:...,
   * err:null).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("loginWithIdpAndTeam_result(");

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

  @Override
  public void write(TProtocol oprot) throws TException {
    STRUCT_SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  private static class LoginWithIdpAndTeamResultStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readStruct(iprot, (LoginWithIdpAndTeamResult) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) throws TException {
      writeStruct(oprot, (LoginWithIdpAndTeamResult) struct);
    }

    public void readStruct(TProtocol iprot, LoginWithIdpAndTeamResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 0: // SUCCESS
            if (schemeField.type == TType.STRUCT) {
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
      // Runs once the whole struct has been read, so success is validated only in its complete
      // state.
      struct.validate();
    }

    /**
     * Validates first, then writes each non-null field through the nested object's own write,
     * success before err, and ends with the STOP marker.
     */
    public void writeStruct(TProtocol oprot, LoginWithIdpAndTeamResult struct) throws TException {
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

  private static class LoginWithIdpAndTeamResultStandardSchemeFactory implements SchemeFactory {
    @Override
    public LoginWithIdpAndTeamResultStandardScheme getScheme() {
      return new LoginWithIdpAndTeamResultStandardScheme();
    }

  }

  static {
    // Both fields use the DEFAULT requirement. success names LoginResult through StructMetaData,
    // while err is recorded only as a plain STRUCT value type.
    Map<LoginWithIdpAndTeamResult.Fields, FieldMetaData> tmpMap = new EnumMap<LoginWithIdpAndTeamResult.Fields, FieldMetaData>(LoginWithIdpAndTeamResult.Fields.class);
    tmpMap.put(LoginWithIdpAndTeamResult.Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, LoginResult.class)));
    tmpMap.put(LoginWithIdpAndTeamResult.Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRUCT)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LoginWithIdpAndTeamResult.class, META_DATA_MAP);
  }

  /**
   * Maps the two wire ids, 0 and 1, to the field names used in the metadata map.
   */
  public enum Fields implements TFieldIdEnum {
    SUCCESS((short)0, "success"),
    ERR((short)1, "err");

    /**
     * Filled from both constants when the enum loads, keyed by field name.
     */
    private static final Map<String, LoginWithIdpAndTeamResult.Fields> BY_NAME = new HashMap<String, LoginWithIdpAndTeamResult.Fields>();

    static {
      for (LoginWithIdpAndTeamResult.Fields field : EnumSet.allOf(LoginWithIdpAndTeamResult.Fields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;

    private final String name;

    Fields(short thriftId, String name) {
      this.thriftId = thriftId;
      this.name = name;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return name;
    }
  }

}
