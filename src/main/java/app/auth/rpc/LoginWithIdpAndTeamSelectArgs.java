/*
 * Wraps a single LoginOptions under field id 1 and gives it the usual struct behaviour: copy,
 * equality, hashing, ordering, a string form, and protocol read or write. Whether options is
 * present is just whether it is non-null. Because LoginOptions has no fields, two instances differ
 * only in whether options is present. Reading builds a new LoginOptions and lets its own read
 * consume the nested struct. Writing emits the field only when options is non-null, and passes the
 * nested body to LoginOptions.write.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of AuthClient.loginWithIdpAndTeamSelect.
 */
public class LoginWithIdpAndTeamSelectArgs implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * The struct name written here is "loginWithIdpAndTeamSelect_args", not the class name; toString
   * uses the class name instead.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("loginWithIdpAndTeamSelect_args");

  /**
   * Field id 1 with type STRUCT must match case 1 and its type check in the scheme's read.
   */
  private static final fo.c_2 OPTIONS_FIELD_DESC = new fo.c_2("options", TType.STRUCT, (short)1);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new LoginWithIdpAndTeamSelectArgsStandardSchemeFactory());
  }

  /**
   * Null means unset. A null value is accepted, since validate checks nothing, and it is simply
   * left out on write.
   */
  public LoginOptions options;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    OPTIONS((short)1, "options");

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
    // The requirement is DEFAULT rather than OPTIONAL, but no check in this class enforces it.
    tmpMap.put(_Fields.OPTIONS, new FieldMetaData("options", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, LoginOptions.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LoginWithIdpAndTeamSelectArgs.class, METADATA_MAP);
  }

  public LoginWithIdpAndTeamSelectArgs() {
  }

  public LoginWithIdpAndTeamSelectArgs(
    LoginOptions options)
  {
    this();
    // Stores the caller's object itself, so the caller and this instance share it.
    this.options = options;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LoginWithIdpAndTeamSelectArgs(LoginWithIdpAndTeamSelectArgs other) {
    if (other.isSetOptions()) {
      // The LoginOptions copy constructor copies nothing, because it has no fields, so this yields
      // a fresh empty LoginOptions that shares no object with the source.
      LoginOptions __this__options = new LoginOptions(other.options);
      this.options = __this__options;
    }
  }

  @Override
  public LoginWithIdpAndTeamSelectArgs deepCopy() {
    return new LoginWithIdpAndTeamSelectArgs(this);
  }

  public LoginOptions getOptions() {
    return this.options;
  }

  public LoginWithIdpAndTeamSelectArgs setOptions(LoginOptions options) {
    // Returns this so setters can be chained; passing null makes the field unset.
    this.options = options;
    return this;
  }

  /** Returns true if field options is set (has been assigned a value) and false otherwise */
  public boolean isSetOptions() {
    return this.options != null;
  }

  /**
   * Only false has an effect, clearing options; true leaves everything as it is.
   */
  public void setOptionsIsSet(boolean value) {
    if (!value) {
      this.options = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LoginWithIdpAndTeamSelectArgs)
      return this.equals((LoginWithIdpAndTeamSelectArgs)that);
    return false;
  }

  public boolean equals(LoginWithIdpAndTeamSelectArgs that) {
    if (that == null)
      return false;

    boolean this_present_options = this.isSetOptions();
    boolean that_present_options = that.isSetOptions();
    if (this_present_options || that_present_options) {
      if (!(this_present_options && that_present_options))
        return false;
      // LoginOptions.equals is true for any non-null argument, so once both sides are present this
      // check always passes.
      if (!this.options.equals(that.options))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_options = isSetOptions();
    // An unset instance hashes the list [false] to 1268; a set one hashes [true, options] to
    // 31*(31*1+1231)+1 = 39123.
    list.add(present_options);
    if (present_options)
      list.add(options);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((LoginWithIdpAndTeamSelectArgs) other);
  }

  public int compareTo(LoginWithIdpAndTeamSelectArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, because false orders before true.
    lastComparison = Boolean.valueOf(isSetOptions()).compareTo(other.isSetOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptions()) {
      // For two present values this calls LoginOptions.compareTo, which returns 0, so set
      // instances always tie.
      lastComparison = TBaseHelper.compareTo(this.options, other.options);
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
    StringBuilder sb = new StringBuilder("LoginWithIdpAndTeamSelectArgs(");
    boolean first = true;

    {
      // Unlike ErrorResponse, the field is printed even when unset, for example
      // "LoginWithIdpAndTeamSelectArgs(options:null)" or
      // "LoginWithIdpAndTeamSelectArgs(options:LoginOptions())".
      if (!first) sb.append(", ");
      sb.append("options:");
      if (this.options == null) {
        sb.append("null");
      } else {
        sb.append(this.options);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  private static class LoginWithIdpAndTeamSelectArgsStandardSchemeFactory implements go.b_2 {
    @Override
    public LoginWithIdpAndTeamSelectArgsStandardScheme a() {
      return new LoginWithIdpAndTeamSelectArgsStandardScheme();
    }
  }

  private static class LoginWithIdpAndTeamSelectArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (LoginWithIdpAndTeamSelectArgs) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (LoginWithIdpAndTeamSelectArgs) struct);
    }

    public void read(fo.h_2 iprot, LoginWithIdpAndTeamSelectArgs struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // OPTIONS
            // A field 1 that does not arrive typed as STRUCT is passed to fo.k_2.a, and options
            // keeps its previous value.
            if (schemeField.b == TType.STRUCT) {
              // A fresh LoginOptions is created before reading, so nothing from an earlier options
              // object carries over; its read then consumes the whole nested struct through the
              // same iprot.
              struct.options = new LoginOptions();
              struct.options.read(iprot);
              struct.setOptionsIsSet(true);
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

    public void write(fo.h_2 oprot, LoginWithIdpAndTeamSelectArgs struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.options != null) {
        oprot.z(OPTIONS_FIELD_DESC);
        // The nested struct is written in full through the same protocol before oprot.A is called
        // for this field.
        struct.options.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
