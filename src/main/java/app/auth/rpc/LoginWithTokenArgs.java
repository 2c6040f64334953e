/*
 * Carries the single string argument of a token login call, present only when it is non-null.
 * setAuthToken returns this for chaining, and read and write hand off to the Scheme from
 * SCHEME_FACTORIES, which uses the id 1 descriptor. Equality, hashing and ordering each test
 * presence first, so two instances with null tokens are equal. The static block fills the factory
 * map and the field metadata at class load.
 */
package app.auth.rpc;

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
 * 使用令牌登录接口的参数
 */
public class LoginWithTokenArgs
  implements TBase<LoginWithTokenArgs, LoginWithTokenArgs.Fields>, Serializable, Cloneable, Comparable<LoginWithTokenArgs>
{
  private static final TStruct STRUCT_DESC = new TStruct("loginWithToken_args");
  /**
   * Field id 1; readValue's case 1 must keep the same id.
   */
  private static final TField AUTH_TOKEN_FIELD_DESC = new TField("authToken", TType.STRING, (short)1);
  private static final Map SCHEME_FACTORIES;
  public String authToken;
  public static final Map metaDataMap;

  public LoginWithTokenArgs()
  {
  }

  /**
   * Takes the token reference as is; a null token stays null.
   */
  public LoginWithTokenArgs(LoginWithTokenArgs other)
  {
    if (other.isSetAuthToken())
      this.authToken = other.authToken;
  }

  public LoginWithTokenArgs deepCopy()
  {
    return new LoginWithTokenArgs(this);
  }

  /**
   * Checks nothing, so a null token is written and read without complaint.
   */
  public void validate()
  {
  }

  /**
   * Accepts null, which marks the token absent; returning this lets calls be chained.
   */
  public LoginWithTokenArgs setAuthToken(String authToken) {
    this.authToken = authToken;
    return this;
  }

  public boolean isSetAuthToken()
  {
    return this.authToken != null;
  }

  /**
   * Passing true does nothing; only false has an effect, clearing the token.
   */
  public void setAuthTokenIsSet(boolean value) {
    if (!value)
      this.authToken = null;
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof LoginWithTokenArgs))
      return isEqualTo((LoginWithTokenArgs)that);
    return false;
  }

  /**
   * Two null tokens are equal and one null against one set is not; otherwise String.equals
   * decides, so case matters.
   */
  public boolean isEqualTo(LoginWithTokenArgs that)
  {
    if (that == null) return false;

    boolean this_present_authToken = isSetAuthToken();
    boolean that_present_authToken = that.isSetAuthToken();
    if ((this_present_authToken) || (that_present_authToken)) {
      if ((!this_present_authToken) || (!that_present_authToken))
        return false;
      if (!this.authToken.equals(that.authToken))
        return false;
    }

    return true;
  }

  /**
   * Hashes [true, token] when set and [false] when absent, matching isEqualTo.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_authToken = isSetAuthToken();
    list.add(Boolean.valueOf(present_authToken));
    if (present_authToken) {
      list.add(this.authToken);
    }
    return list.hashCode();
  }

  /**
   * An absent token sorts before any set one, and two set tokens compare as strings through
   * TBaseHelper.
   */
  public int compareTo(LoginWithTokenArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetAuthToken()).compareTo(Boolean.valueOf(other.isSetAuthToken()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuthToken()) {
      lastComparison = TBaseHelper.compareTo(this.authToken, other.authToken);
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

  /**
   * Prints the token as it stands, or null when absent.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("loginWithToken_args(");
    sb.append("authToken:");
    if (this.authToken == null)
      sb.append("null");
    else {
      sb.append(this.authToken);
    }
    sb.append(")");
    return sb.toString();
  }

  static TStruct getStructDesc()
  {
    return STRUCT_DESC;
  }

  static TField getAuthTokenFieldDesc()
  {
    return AUTH_TOKEN_FIELD_DESC;
  }

  static
  {
    SCHEME_FACTORIES = new HashMap();

    // The only registered key.
    SCHEME_FACTORIES.put(go.c_2.class, new StructSchemeFactory());

    Map tmpMap = new EnumMap(Fields.class);
    tmpMap.put(Fields.AUTH_TOKEN, new FieldMetaData("authToken", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LoginWithTokenArgs.class, metaDataMap);
  }

  public static enum Fields
    implements TFieldIdEnum
  {
    /**
     * The single field constant; BY_NAME maps "authToken" to it.
     */
    AUTH_TOKEN((short)1, "authToken");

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
    public LoginWithTokenArgs.Scheme a()
    {
      return new LoginWithTokenArgs.Scheme();
    }
  }

  private static class Scheme extends StandardScheme
  {
    public void a(TProtocol iprot, TBase struct) throws TException
    {
      readValue(iprot, (LoginWithTokenArgs)struct);
    }

    public void b(TProtocol oprot, TBase struct)
    {
      writeValue(oprot, (LoginWithTokenArgs)struct);
    }

    /**
     * Reads fields until one of type STOP. Only id 1 with type STRING sets the token; any other id
     * or type takes the fallback call and leaves it unchanged. A repeated id 1 keeps the last
     * value.
     */
    public void readValue(TProtocol iprot, LoginWithTokenArgs $struct)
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
          if (schemeField.b == TType.STRING) {
            $struct.authToken = iprot.t();
            $struct.setAuthTokenIsSet(true);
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
     * Emits the token field only when non-null, so args with no token read back with a null token.
     */
    public void writeValue(TProtocol oprot, LoginWithTokenArgs $struct)
    {
      $struct.validate();

      oprot.O(LoginWithTokenArgs.getStructDesc());
      if ($struct.authToken != null) {
        oprot.z(LoginWithTokenArgs.getAuthTokenFieldDesc());
        oprot.N($struct.authToken);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }
  }
}
