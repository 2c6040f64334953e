/*
 * Holds the reply struct of the loginWithIdpAndTeamSelect call, with two fields: a
 * TeamSelectResult under id 0 and a SystemException under id 1. A field counts as set exactly when
 * it is non-null. The copy, equality, hashing, ordering and string code all branch on that test.
 * Serialization goes through read and write, which fetch the nested standard scheme from
 * SCHEME_FACTORIES. Its reader fills fields from the protocol and calls validate at the end, and
 * its writer calls validate first and emits only non-null fields.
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

public class LoginWithIdpAndTeamSelectResult implements TBase<LoginWithIdpAndTeamSelectResult, LoginWithIdpAndTeamSelectResult.LoginWithIdpAndTeamSelectField>, java.io.Serializable, Cloneable, Comparable<LoginWithIdpAndTeamSelectResult> {
  /**
   * Struct descriptor passed to writeStructBegin in writeStruct; toString repeats the same name as
   * a literal.
   */
  private static final TStruct STRUCT_DESC = new TStruct("loginWithIdpAndTeamSelect_result");

  // field type 12 = struct
  private static final TField SUCCESS_DESC = new TField("success", TType.STRUCT, (short)0);
  /**
   * Id 1 must match case 1 in readStruct, just as success's id 0 matches case 0.
   */
  private static final TField ERR_DESC = new TField("err", TType.STRUCT, (short)1);

  /**
   * Maps a key taken from the protocol to the factory that builds the serializer; only the go.c_2
   * key is registered, so read and write find a scheme only for protocols that yield that key.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new LoginWithIdpAndTeamSelectResultStandardSchemeFactory());
  }

  /**
   * Metadata map
   */
  public static final Map<LoginWithIdpAndTeamSelectField, FieldMetaData> METADATA_MAP;

  /**
   * Non-null means set; both fields are public, so callers may assign them directly without going
   * through the setters.
   */
  public TeamSelectResult success;
  public SystemException err;

  static {
    // requirement type 3 = default
    Map<LoginWithIdpAndTeamSelectField, FieldMetaData> tmpMap = new EnumMap<>(LoginWithIdpAndTeamSelectField.class);
    // SUCCESS is registered with its nested struct class, while ERR below carries only the generic
    // struct type tag and no class.
    tmpMap.put(LoginWithIdpAndTeamSelectField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, TeamSelectResult.class)));
    tmpMap.put(LoginWithIdpAndTeamSelectField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRUCT)));
    // The map is wrapped as unmodifiable before it is published through addStructMetaDataMap under
    // this class.
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LoginWithIdpAndTeamSelectResult.class, METADATA_MAP);
  }

  public LoginWithIdpAndTeamSelectResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LoginWithIdpAndTeamSelectResult(LoginWithIdpAndTeamSelectResult other) {
    // Each set field is copied through its own type's copy constructor; unset fields stay null, so
    // the copy has the same set fields as other.
    if (other.isSetSuccess()) {
      this.success = new TeamSelectResult(other.success);
    }
    if (other.isSetErr()) {
      this.err = new SystemException(other.err);
    }
  }

  @Override
  public LoginWithIdpAndTeamSelectResult deepCopy() {
    return new LoginWithIdpAndTeamSelectResult(this);
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public boolean isSetSuccess() {
    return this.success != null;
  }

  /**
   * Passing true does nothing, because being set is derived from null; only false changes state,
   * by clearing the field, and readStruct calls it with true after already assigning the field.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LoginWithIdpAndTeamSelectResult)
      return this.equalsTyped((LoginWithIdpAndTeamSelectResult)that);
    return false;
  }

  /**
   * Each field must be set on both sides or on neither, and set pairs must compare equal; for
   * example, a result with success set and one without are unequal no matter what err holds,
   * because the method returns before reaching err.
   */
  public boolean equalsTyped(LoginWithIdpAndTeamSelectResult that) {
    if (that == null)
      return false;

    boolean this_present_success = true && this.isSetSuccess();
    boolean that_present_success = true && that.isSetSuccess();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      // success uses TeamSelectResult.equalsTyped, while err below uses SystemException's
      // isEqualTo.
      if (!this.success.equalsTyped(that.success))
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
    // Hashes a list holding each field's presence flag followed by its value when set, so equal
    // objects hash alike; with both fields unset the list is [false, false].
    List<Object> list = new ArrayList<>();

    boolean present_success = true && (isSetSuccess());
    list.add(present_success);
    if (present_success)
      list.add(success);

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    return list.hashCode();
  }

  @Override
  public int compareTo(LoginWithIdpAndTeamSelectResult other) {
    return compareTyped(other);
  }
  /**
   * Objects of different classes are ordered by class name; otherwise fields are compared in id
   * order, first by presence, where Boolean ordering puts unset before set, then by value.
   * Example: if only this has success set, the result is positive without err being looked at.
   */
  public int compareTyped(LoginWithIdpAndTeamSelectResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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

  /**
   * The scheme fills this object in place, overwriting each field that arrives and leaving absent
   * ones as they were.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot){
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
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

  /**
   * Only success is checked, by its own validate; err is not checked, and neither field is
   * required.
   */
  public void validate() {
    // check for sub-struct validity
    if (success != null) {
      success.validate();
    }
  }

  @Override
  public String toString() {
    // Both fields are always printed, with unset ones shown as null, e.g.
    // loginWithIdpAndTeamSelect_result(success:null, err:null).
    StringBuilder sb = new StringBuilder("loginWithIdpAndTeamSelect_result(");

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


  // Field identifiers of this struct
  public enum LoginWithIdpAndTeamSelectField implements TFieldIdEnum {
    /**
     * These ids must match the descriptors and the case labels in readStruct.
     */
    SUCCESS((short)0, "success"),
    ERR((short)1, "err");

    /**
     * Filled once at class init with every constant keyed by its field name, so "err" maps to ERR.
     */
    private static final Map<String, LoginWithIdpAndTeamSelectField> BY_NAME = new HashMap<String, LoginWithIdpAndTeamSelectField>();

    static {
      for (LoginWithIdpAndTeamSelectField field : EnumSet.allOf(LoginWithIdpAndTeamSelectField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    LoginWithIdpAndTeamSelectField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  /**
   * Builds a new scheme on each call, and read and write ask for one every time.
   */
  private static class LoginWithIdpAndTeamSelectResultStandardSchemeFactory implements SchemeFactory {
    @Override
    public LoginWithIdpAndTeamSelectResultStandardScheme a() {
      return new LoginWithIdpAndTeamSelectResultStandardScheme();
    }
  }

  private static class LoginWithIdpAndTeamSelectResultStandardScheme extends StandardScheme {

    @Override
    public void a(TProtocol iprot, TBase o) throws TException
    {
      readStruct(iprot, (LoginWithIdpAndTeamSelectResult) o);
    }

    /**
     * Loops over incoming field headers until STOP. Ids 0 and 1 with a struct type are read into
     * fresh objects, while a known id with another type and any unknown id are skipped, so extra
     * fields do not break decoding. A repeated id overwrites the earlier value, and validate runs
     * only after the whole struct is consumed.
     */
    public void readStruct(TProtocol iprot, LoginWithIdpAndTeamSelectResult struct) throws TException {
      TField schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 0: // SUCCESS
            if (schemeField.b == TType.STRUCT) {
              struct.success = new TeamSelectResult();
              struct.success.read(iprot);
              struct.setSuccessIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 1: // ERR
            if (schemeField.b == TType.STRUCT) {
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.b);
            break;
        }
        iprot.h();
      }
      iprot.v();

      struct.validate();
    }

    @Override
    public void b(TProtocol oprot, TBase os) {
      writeStruct(oprot, (LoginWithIdpAndTeamSelectResult) os);
    }

    /**
     * validate runs before any output, then only non-null fields are written, so an unset field is
     * absent from the output rather than encoded as empty.
     */
    public void writeStruct(TProtocol oprot, LoginWithIdpAndTeamSelectResult struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.success != null) {
        oprot.writeFieldBegin(SUCCESS_DESC);
        struct.success.write(oprot);
        oprot.A();
      }
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_DESC);
        struct.err.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
