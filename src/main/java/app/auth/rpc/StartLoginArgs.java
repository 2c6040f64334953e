/*
 * Carries one string argument, email with id 1, which counts as set when non-null. The scheme's
 * read stores it only when field 1 arrives typed TType.STRING. Its write emits email only when
 * non-null, so a null email is simply absent on the wire. equals, hashCode and compareTo test
 * presence before comparing the string.
 */
package app.auth.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of AuthClient.startLogin: the e-mail whose sign-in types are asked for.
 */
public class StartLoginArgs implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("startLogin_args");

  /**
   * Id 1 and TType.STRING must agree with the case 1 test in the scheme's read; a mismatch sends
   * the field to fo.k_2.a and leaves email null.
   */
  private static final fo.c_2 EMAIL_FIELD_DESC = new fo.c_2("email", TType.STRING, (short)1);

  /**
   * Only go.c_2.class is registered; any other protocol key makes read or write fail with
   * NullPointerException on the chained call.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new StartLoginArgsStandardSchemeFactory());
  }

  public String email;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    EMAIL((short)1, "email");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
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

  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StartLoginArgs.class, METADATA_MAP);
  }

  public StartLoginArgs() {
  }

  public StartLoginArgs(
    String email)
  {
    this();
    this.email = email;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public StartLoginArgs(StartLoginArgs other) {
    // Strings are immutable, so sharing other's reference gives an independent copy.
    if (other.isSetEmail()) {
      String __this__email = other.email;
      this.email = __this__email;
    }
  }

  @Override
  public StartLoginArgs deepCopy() {
    return new StartLoginArgs(this);
  }

  public String getEmail() {
    return this.email;
  }

  public StartLoginArgs setEmail(String email) {
    this.email = email;
    return this;
  }

  /** Returns true if field email is set (has been assigned a value) and false otherwise */
  public boolean isSetEmail() {
    return this.email != null;
  }

  /**
   * Only false has an effect, nulling email; true leaves the field as it is, since being set just
   * means non-null.
   */
  public void setEmailIsSet(boolean value) {
    if (!value) {
      this.email = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StartLoginArgs)
      return this.equals((StartLoginArgs)that);
    return false;
  }

  /**
   * Null on both sides counts as equal; otherwise String.equals decides, so case matters and "A@x"
   * differs from "a@x".
   */
  public boolean equals(StartLoginArgs that) {
    if (that == null)
      return false;

    boolean this_present_email = this.isSetEmail();
    boolean that_present_email = that.isSetEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!this.email.equals(that.email))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // An empty instance hashes the list [false], giving 31+1237 = 1268; with email set the list is
    // [true, email].
    List<Object> list = new ArrayList<Object>();

    boolean present_email = isSetEmail();
    list.add(present_email);
    if (present_email)
      list.add(email);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((StartLoginArgs) other);
  }

  public int compareTo(StartLoginArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset email sorts before a set one; two set emails are ordered by TBaseHelper.compareTo
    // on the strings.
    lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmail()) {
      lastComparison = TBaseHelper.compareTo(this.email, other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Always prints the email slot, e.g. "StartLoginArgs(email:null)" when unset.
    StringBuilder sb = new StringBuilder("StartLoginArgs(");
    boolean first = true;

    {
      if (!first) sb.append(", ");
      sb.append("email:");
      if (this.email == null) {
        sb.append("null");
      } else {
        sb.append(this.email);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  private static class StartLoginArgsStandardSchemeFactory implements go.b_2 {
    @Override
    public StartLoginArgsStandardScheme a() {
      return new StartLoginArgsStandardScheme();
    }
  }

  private static class StartLoginArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (StartLoginArgs) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (StartLoginArgs) struct);
    }

    /**
     * Loops until TType.STOP; a field with id 1 is kept only when typed TType.STRING, a second
     * such field replaces the first, and every other field goes to fo.k_2.a.
     */
    public void read(fo.h_2 iprot, StartLoginArgs struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // EMAIL
            if (schemeField.b == TType.STRING) {
              // This assignment alone marks email as set; the following setEmailIsSet(true) leaves
              // it untouched.
              struct.email = iprot.t();
              struct.setEmailIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * validate runs first, then the descriptor; the email field is written only when non-null.
     */
    public void write(fo.h_2 oprot, StartLoginArgs struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.email != null) {
        oprot.z(EMAIL_FIELD_DESC);
        oprot.N(struct.email);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
