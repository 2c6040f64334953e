/*
 * Holds the outcome of a set-PIN call, which carries only an optional SystemException error; a
 * null err means none was set. Serialization goes through the Scheme found in SCHEME_FACTORIES,
 * which writes and reads field id 1. Equality, hashing and ordering each check whether err is
 * present before comparing it. The static block fills the factory map and the field metadata at
 * class load.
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
 * 设置用户PIN码接口的返回值
 */
public class SetPinForUserResult
  implements TBase<SetPinForUserResult, SetPinForUserResult.Fields>, Serializable, Cloneable, Comparable<SetPinForUserResult>
{
  private static final TStruct STRUCT_DESC = new TStruct("setPinForUser_result");
  /**
   * Id 1 matches readValue's case 1; no id 0 field is declared, since this struct has no success
   * value.
   */
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  private static final Map SCHEME_FACTORIES;
  public SystemException err;
  public static final Map metaDataMap;

  public SetPinForUserResult()
  {
  }

  /**
   * err is rebuilt through SystemException's copy constructor when present, otherwise left null.
   */
  public SetPinForUserResult(SetPinForUserResult other)
  {
    if (other.isSetErr())
      this.err = new SystemException(other.err);
  }

  public SetPinForUserResult deepCopy()
  {
    return new SetPinForUserResult(this);
  }

  /**
   * Checks nothing, so a struct with no error is written and read without complaint.
   */
  public void validate()
  {
  }

  public boolean isSetErr()
  {
    return this.err != null;
  }

  /**
   * Passing true does nothing; passing false clears err.
   */
  public void setErrIsSet(boolean value) {
    if (!value)
      this.err = null;
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof SetPinForUserResult))
      return isEqualTo((SetPinForUserResult)that);
    return false;
  }

  /**
   * Both errors null counts as equal and one null as unequal; otherwise SystemException.isEqualTo
   * decides.
   */
  public boolean isEqualTo(SetPinForUserResult that)
  {
    if (that == null) return false;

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
   * Hashes [true, err] when present and [false] when absent, in line with isEqualTo.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_err = isSetErr();
    list.add(Boolean.valueOf(present_err));
    if (present_err) {
      list.add(this.err);
    }
    return list.hashCode();
  }

  /**
   * An absent err sorts before a present one because false sorts before true; two present errors
   * are compared through TBaseHelper.
   */
  public int compareTo(SetPinForUserResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
   * Gets a Scheme from the factory under the protocol's key and reads into this object.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
  }

  public void write(TProtocol oprot) { ((SchemeFactory)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this); }

  public String toString()
  {
    StringBuilder sb = new StringBuilder("setPinForUser_result(");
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

  static TField getErrFieldDesc()
  {
    return ERR_FIELD_DESC;
  }

  static
  {
    SCHEME_FACTORIES = new HashMap();

    // The only entry, so only a protocol whose key is this class finds a factory.
    SCHEME_FACTORIES.put(go.c_2.class, new StructSchemeFactory());

    Map tmpMap = new EnumMap(Fields.class);
    tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SetPinForUserResult.class, metaDataMap);
  }

  public static enum Fields
    implements TFieldIdEnum
  {
    /**
     * The single field constant, keyed by "err" in BY_NAME.
     */
    ERR((short)1, "err");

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
    public SetPinForUserResult.Scheme a()
    {
      return new SetPinForUserResult.Scheme();
    }
  }

  private static class Scheme extends StandardScheme
  {
    public void a(TProtocol iprot, TBase struct) throws TException
    {
      readValue(iprot, (SetPinForUserResult)struct);
    }

    public void b(TProtocol oprot, TBase struct)
    {
      writeValue(oprot, (SetPinForUserResult)struct);
    }

    /**
     * Reads fields until one of type STOP. Only id 1 with type STRUCT is kept, as a new
     * SystemException that reads itself from the stream; any other id or type takes the fallback
     * call and leaves err unchanged.
     */
    public void readValue(TProtocol iprot, SetPinForUserResult $struct)
      throws TException
    {
      iprot.u();
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        switch (schemeField.c) {
        case 1:
          if (schemeField.b == TType.STRUCT) {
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
     * Writes err only when it is non-null; with no error, nothing is written between the struct
     * descriptor call and the closing calls.
     */
    public void writeValue(TProtocol oprot, SetPinForUserResult $struct)
    {
      $struct.validate();

      oprot.O(SetPinForUserResult.getStructDesc());
      if ($struct.err != null) {
        oprot.z(SetPinForUserResult.getErrFieldDesc());
        $struct.err.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }
  }
}
