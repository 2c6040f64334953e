/*
 * Holds the outcome of a get-PIN call as two optional fields: a string result and a
 * SystemException error, each counted present only when it is non-null. Reading and writing go
 * through SCHEME_FACTORIES, whose single factory yields a Scheme that walks the fields using the
 * static descriptors. equals, hashCode and compareTo each check presence before values, so two
 * instances with both fields null are equal and compare as 0. The static block fills the factory
 * map and the field metadata at class load.
 */
package app.auth.rpc;

import api.error.SystemException;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * 获取用户PIN码接口的返回值
 */
public class GetPinForUserResult
  implements TBase<GetPinForUserResult, GetPinForUserResult.Fields>, Serializable, Cloneable, Comparable<GetPinForUserResult>
{
  private static final TStruct STRUCT_DESC = new TStruct("getPinForUser_result");
  /**
   * Field id 0 for the success value and id 1 for err; the cases in readValue's switch use these
   * same ids, so changing one means changing both.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRING, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  /**
   * Raw map from a key class to a SchemeFactory, filled once in the static block with a single
   * entry.
   */
  private static final Map SCHEME_FACTORIES;
  public String success;
  public SystemException err;
  public static final Map metaDataMap;

  public GetPinForUserResult()
  {
  }

  /**
   * The success String reference is shared, which is harmless because Strings are immutable; err
   * is rebuilt through SystemException's own copy constructor. Fields absent in the source stay
   * null here.
   */
  public GetPinForUserResult(GetPinForUserResult other)
  {
    if (other.isSetSuccess()) {
      this.success = other.success;
    }if (other.isSetErr())
      this.err = new SystemException(other.err);
  }

  public GetPinForUserResult deepCopy()
  {
    return new GetPinForUserResult(this);
  }

  /**
   * Checks nothing, so read and write never reject a struct for a missing field, and both fields
   * may be null at once.
   */
  public void validate()
  {
  }

  public boolean isSetSuccess()
  {
    return this.success != null;
  }

  /**
   * Passing true does nothing, because presence is only the field being non-null, so the value
   * must be assigned first; passing false clears it.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value)
      this.success = null;
  }

  public boolean isSetErr()
  {
    return this.err != null;
  }

  public void setErrIsSet(boolean value) {
    if (!value)
      this.err = null;
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof GetPinForUserResult))
      return isEqualTo((GetPinForUserResult)that);
    return false;
  }

  /**
   * A field missing on both sides counts as equal, missing on one side only gives false, and err
   * is compared with SystemException.isEqualTo rather than equals.
   */
  public boolean isEqualTo(GetPinForUserResult that)
  {
    if (that == null) return false;

    boolean this_present_success = isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    if ((this_present_success) || (that_present_success)) {
      if ((!this_present_success) || (!that_present_success))
        return false;
      if (!this.success.equals(that.success))
        return false;
    }

    boolean this_present_err = isSetErr();
    boolean that_present_err = that.isSetErr();
    if ((this_present_err) || (that_present_err)) {
      if ((!this_present_err) || (!that_present_err))
        return false;
      if (!this.err.isEqualTo(that.err))
        return false;
    }

    return true;
  }

  /**
   * A presence flag goes in before each present value so the hash follows the same rules as
   * isEqualTo; with both fields null the hashed list is [false, false].
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_success = isSetSuccess();
    list.add(Boolean.valueOf(present_success));
    if (present_success) {
      list.add(this.success);
    }
    boolean present_err = isSetErr();
    list.add(Boolean.valueOf(present_err));
    if (present_err) {
      list.add(this.err);
    }
    return list.hashCode();
  }

  /**
   * Orders by class name for differing classes, otherwise by presence and then value, success
   * before err. Since false sorts before true, an instance with success null sorts before one with
   * success "1234", whatever err holds.
   */
  public int compareTo(GetPinForUserResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(other.isSetErr()));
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
   * Looks up the factory under the key the protocol yields, makes a new Scheme and lets it fill
   * this object.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
  }

  public void write(TProtocol oprot) { ((SchemeFactory)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this); }

  public String toString()
  {
    StringBuilder sb = new StringBuilder("getPinForUser_result(");
    sb.append("success:");
    if (this.success == null)
      sb.append("null");
    else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("err:");
    if (this.err == null)
      sb.append("null");
    else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  static TStruct getStructDesc()
  {
    return STRUCT_DESC;
  }

  static TField getSuccessFieldDesc()
  {
    return SUCCESS_FIELD_DESC;
  }

  static TField getErrFieldDesc()
  {
    return ERR_FIELD_DESC;
  }

  static
  {
    SCHEME_FACTORIES = new HashMap();

    // The only entry, so read and write find a factory only when the protocol's key is this class.
    SCHEME_FACTORIES.put(go.c_2.class, new StructSchemeFactory());

    Map tmpMap = new EnumMap(Fields.class);
    tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    // The field metadata is made read-only and registered with FieldMetaData under this class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetPinForUserResult.class, metaDataMap);
  }

  /**
   * Pairs each field id with its wire name; the ids match the descriptors above.
   */
  public static enum Fields
    implements TFieldIdEnum
  {
    SUCCESS((short)0, "success"), ERR((short)1, "err");

    /**
     * Filled by the enum's static block with every constant keyed by its name, so "err" maps to
     * ERR.
     */
    private static final Map BY_NAME = new HashMap();
    private final short fieldId;
    private final String fieldName;

    static
    {
      for (Fields input : EnumSet.allOf(Fields.class))
        BY_NAME.put(input.getFieldName(), input);
    }

    private Fields(short fieldId, String fieldName)
    {
      this.fieldId = fieldId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this.fieldId;
    }

    public String getFieldName() {
      return this.fieldName;
    }
  }

  private static class StructSchemeFactory
    implements SchemeFactory
  {
    public GetPinForUserResult.Scheme a()
    {
      return new GetPinForUserResult.Scheme();
    }
  }

  /**
   * a and b only cast the struct and forward to readValue and writeValue.
   */
  private static class Scheme extends StandardScheme
  {
    public void a(TProtocol iprot, TBase struct) throws TException
    {
      readValue(iprot, (GetPinForUserResult)struct);
    }

    public void b(TProtocol oprot, TBase struct)
    {
      writeValue(oprot, (GetPinForUserResult)struct);
    }

    /**
     * Loops until a field of type TType.STOP. A field is stored only when its case and type match,
     * 0 with STRING or 1 with STRUCT; any other pairing takes the fallback call and leaves the
     * struct alone. A repeated id replaces the earlier value, and validate runs last.
     */
    public void readValue(TProtocol iprot, GetPinForUserResult $struct)
      throws TException
    {
      iprot.u();
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        switch (schemeField.c) {
        case 0:
          if (schemeField.b == TType.STRING) {
            $struct.success = iprot.t();
            $struct.setSuccessIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 1:
          if (schemeField.b == TType.STRUCT) {
            // A fresh SystemException fills itself from the stream, so an earlier err is replaced,
            // not merged.
            $struct.err = new SystemException();
            $struct.err.read(iprot);
            $struct.setErrIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        default:
          TProtocolUtil.a(iprot, schemeField.b);
        }

        iprot.h();
      }

      iprot.v();
      $struct.validate();
    }

    /**
     * Writes success then err, each only when non-null, so an absent field leaves nothing on the
     * wire and reads back as null.
     */
    public void writeValue(TProtocol oprot, GetPinForUserResult $struct)
    {
      $struct.validate();

      oprot.O(GetPinForUserResult.getStructDesc());
      if ($struct.success != null) {
        oprot.z(GetPinForUserResult.getSuccessFieldDesc());
        oprot.N($struct.success);
        oprot.A();
      }
      if ($struct.err != null) {
        oprot.z(GetPinForUserResult.getErrFieldDesc());
        $struct.err.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }
  }
}
