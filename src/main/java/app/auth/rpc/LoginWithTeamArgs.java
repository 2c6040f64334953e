/*
 * Carries four optional arguments, email, password and teamId as strings plus a nested
 * LoginOptions struct, and moves them to and from a protocol object with Apache Thrift field
 * metadata. Each field counts as set only when non-null, and copying, equality, hashing, ordering
 * and writing all apply that rule field by field in id order 1 to 4. The fluent setters return
 * this for chaining. read and write go through SCHEMES to LoginWithTeamArgsStandardScheme, which
 * reads options by creating a LoginOptions and letting it read itself. validate passes down into
 * options when options is present.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class LoginWithTeamArgs implements do_.d_2<LoginWithTeamArgs, LoginWithTeamArgs.LoginWithTeamArgsField>, Serializable, Cloneable, Comparable<LoginWithTeamArgs> {
/**
 * Struct name passed to O ahead of the fields; toString prints the same name.
 */
private static final fo.n_2 STRUCT_DESC = new fo.n_2("loginWithTeam_args");

// Wire type codes: 0 = stop, 11 = string, 12 = struct
private static final fo.c_2 EMAIL_FIELD_DESC = new fo.c_2("email", TType.STRING, (short)1);
private static final fo.c_2 PASSWORD_FIELD_DESC = new fo.c_2("password", TType.STRING, (short)2);
private static final fo.c_2 TEAM_ID_FIELD_DESC = new fo.c_2("teamId", TType.STRING, (short)3);
/**
 * Options is the only struct-typed field, so readFields accepts it only when b equals
 * TType.STRUCT, and writeFields lets the nested object write itself.
 */
private static final fo.c_2 OPTIONS_FIELD_DESC = new fo.c_2("options", TType.STRUCT, (short)4);

/**
 * One entry keyed by go.c_2.class; a protocol whose a() returns any other class gets null here,
 * and read or write then throws NullPointerException.
 */
private static final Map<Class<?>, go.b_2> SCHEMES = new HashMap<>();
static {
  SCHEMES.put(go.c_2.class, new LoginWithTeamArgsFactory());
}

public static final Map<LoginWithTeamArgsField, FieldMetaData> META_DATA;
static
{
  Map<LoginWithTeamArgsField, FieldMetaData> tmpMap = new EnumMap<>(LoginWithTeamArgsField.class);
  tmpMap.put(LoginWithTeamArgsField.EMAIL, new FieldMetaData("email", TFieldRequirementType.DEFAULT, 
              new FieldValueMetaData(TType.STRING)));
  tmpMap.put(LoginWithTeamArgsField.PASSWORD, new FieldMetaData("password", TFieldRequirementType.DEFAULT, 
              new FieldValueMetaData(TType.STRING)));
  tmpMap.put(LoginWithTeamArgsField.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, 
              new FieldValueMetaData(TType.STRING)));
  tmpMap.put(LoginWithTeamArgsField.OPTIONS, new FieldMetaData("options", TFieldRequirementType.DEFAULT, 
              new StructMetaData(TType.STRUCT, LoginOptions.class)));
  META_DATA = Collections.unmodifiableMap(tmpMap);
  FieldMetaData.addStructMetaDataMap(LoginWithTeamArgs.class, META_DATA);
}

public String email;
public String password;
public String teamId;
/**
 * All four fields are public; assigning null to any of them makes it unset everywhere in this
 * class.
 */
public LoginOptions options;

public enum LoginWithTeamArgsField implements TFieldIdEnum {
EMAIL((short)1, "email"),
PASSWORD((short)2, "password"),
TEAM_ID((short)3, "teamId"),
OPTIONS((short)4, "options");

private static final Map<String, LoginWithTeamArgsField> BY_NAME = new HashMap<>();

static {
  for (LoginWithTeamArgsField field : EnumSet.allOf(LoginWithTeamArgsField.class)) {
    BY_NAME.put(field.getFieldName(), field);
  }
}

private final short value;
private final String fieldName;

private LoginWithTeamArgsField(short value, String fieldName)

  {
    this.value = value;
    this.fieldName = fieldName;
  }

  @Override
public short getThriftFieldId() {
    return value;
  }

public String getFieldName() {
    return fieldName;
  }
}

public LoginWithTeamArgs() {
  }

/**
 * Strings are shared because they are immutable. options gets a new LoginOptions built from the
 * other's, so the copy never holds the same options instance. Unset fields stay null.
 */
public LoginWithTeamArgs(LoginWithTeamArgs other) {
  if (other.isEmailSet()) {
    this.email = other.email;
  }
  if (other.isPasswordSet()) {
    this.password = other.password;
  }
  if (other.isTeamIdSet()) {
    this.teamId = other.teamId;
  }
  if (other.isOptionsSet()) {
    this.options = new LoginOptions(other.options);
  }
}

@Override
public LoginWithTeamArgs deepCopy() {
  return new LoginWithTeamArgs(this);
}

/**
 * Returns this so calls chain, e.g. new LoginWithTeamArgs().setEmail(e).setTeamId(t); passing null
 * leaves the field unset.
 */
public LoginWithTeamArgs setEmail(String email) {
  this.email = email;
  return this;
}

public boolean isEmailSet() {
  return this.email != null;
}

/**
 * False nulls the field; true does nothing, because being set only means being non-null.
 */
public void setEmailIsSet(boolean value) {
  if (!value) {
    this.email = null;
  }
}

public LoginWithTeamArgs setPassword(String password) {
  this.password = password;
  return this;
}

public boolean isPasswordSet() {
  return this.password != null;
}

public void setPasswordIsSet(boolean value) {
  if (!value) {
    this.password = null;
  }
}

public LoginWithTeamArgs setTeamId(String teamId) {
  this.teamId = teamId;
  return this;
}

public boolean isTeamIdSet() {
  return this.teamId != null;
}

public void setTeamIdIsSet(boolean value) {
  if (!value) {
    this.teamId = null;
  }
}

public LoginWithTeamArgs setOptions(LoginOptions options) {
  this.options = options;
  return this;
}

public boolean isOptionsSet() {
  return this.options != null;
}

public void setOptionsIsSet(boolean value) {
  if (!value) {
    this.options = null;
  }
}

@Override
public boolean equals(Object that) {
  if (that == null) {
    return false;
  }
  if (that instanceof LoginWithTeamArgs) {
    return this.isEqualTo((LoginWithTeamArgs)that);
  }
  return false;
}

/**
 * Fields are checked in id order and the first difference returns false. A field unset on both
 * sides matches, strings use case-sensitive equals, and options defers to LoginOptions.isEqualTo.
 */
public boolean isEqualTo(LoginWithTeamArgs that) {
  if (that == null) {
    return false;
  }

  boolean this_present_email = true && this.isEmailSet();
  boolean that_present_email = true && that.isEmailSet();
  if (this_present_email || that_present_email) {
    if (!(this_present_email && that_present_email)) {
      return false;
    }
    if (!this.email.equals(that.email)) {
      return false;
    }
  }

  boolean this_present_password = true && this.isPasswordSet();
  boolean that_present_password = true && that.isPasswordSet();
  if (this_present_password || that_present_password) {
    if (!(this_present_password && that_present_password)) {
      return false;
    }
    if (!this.password.equals(that.password)) {
      return false;
    }
  }

  boolean this_present_teamId = true && this.isTeamIdSet();
  boolean that_present_teamId = true && that.isTeamIdSet();
  if (this_present_teamId || that_present_teamId) {
    if (!(this_present_teamId && that_present_teamId)) {
      return false;
    }
    if (!this.teamId.equals(that.teamId)) {
      return false;
    }
  }

  boolean this_present_options = true && this.isOptionsSet();
  boolean that_present_options = true && that.isOptionsSet();
  if (this_present_options || that_present_options) {
    if (!(this_present_options && that_present_options)) {
      return false;
    }
    if (!this.options.isEqualTo(that.options)) {
      return false;
    }
  }

  return true;
}

@Override
public int hashCode() {
  // A presence flag sits before each set value, so email "e" with only options also set hashes
  // [true, "e", false, false, true, options].
  List<Object> list = new ArrayList<>();

  boolean present_email = true && (isEmailSet());
  list.add(present_email);
  if (present_email)
    list.add(this.email);

  boolean present_password = true && (isPasswordSet());
  list.add(present_password);
  if (present_password)
    list.add(this.password);

  boolean present_teamId = true && (isTeamIdSet());
  list.add(present_teamId);
  if (present_teamId)
    list.add(this.teamId);

  boolean present_options = true && (isOptionsSet());
  list.add(present_options);
  if (present_options)
    list.add(this.options);

  return list.hashCode();
}

@Override
public int compareTo(LoginWithTeamArgs other) {
  // Objects of different runtime classes are ordered by class name before any field is compared.
  if (!getClass().equals(other.getClass())) {
    return getClass().getName().compareTo(other.getClass().getName());
  }

  int lastComparison;

  // Each field compares presence first, with unset before set since false is below true, and then
  // its value. Equal emails with password null here but set there give -1, and teamId is never
  // reached.
  lastComparison = Boolean.valueOf(isEmailSet()).compareTo(other.isEmailSet());
  if (lastComparison != 0) {
    return lastComparison;
  }
  if (isEmailSet()) {
    lastComparison = TBaseHelper.compareTo(this.email, other.email);
    if (lastComparison != 0) {
      return lastComparison;
    }
  }
  lastComparison = Boolean.valueOf(isPasswordSet()).compareTo(other.isPasswordSet());
  if (lastComparison != 0) {
    return lastComparison;
  }
  if (isPasswordSet()) {
    lastComparison = TBaseHelper.compareTo(this.password, other.password);
    if (lastComparison != 0) {
      return lastComparison;
    }
  }
  lastComparison = Boolean.valueOf(isTeamIdSet()).compareTo(other.isTeamIdSet());
  if (lastComparison != 0) {
    return lastComparison;
  }
  if (isTeamIdSet()) {
    lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
    if (lastComparison != 0) {
      return lastComparison;
    }
  }
  lastComparison = Boolean.valueOf(isOptionsSet()).compareTo(other.isOptionsSet());
  if (lastComparison != 0) {
    return lastComparison;
  }
  if (isOptionsSet()) {
    // Reached only when both sides have options set, since the presence check above returns on any
    // mismatch.
    lastComparison = TBaseHelper.compareTo(this.options, other.options);
    if (lastComparison != 0) {
      return lastComparison;
    }
  }
  return 0;
}

@Override
public void read(fo.h_2 iprot) throws do_.h_2 {
  // A fresh scheme is made for each call and fills this object in place.
  SCHEMES.get(iprot.a()).a().a(iprot, this);
}

@Override
public void write(fo.h_2 oprot) {
  SCHEMES.get(oprot.a()).a().b(oprot, this);
}

@Override
public String toString() {
  // Prints every field in id order as name:value, with the literal text null when unset; options
  // is printed through its own toString.
  StringBuilder sb = new StringBuilder("loginWithTeam_args(");

  sb.append("email:");
  if (this.email == null) {
    sb.append("null");
  } else {
    sb.append(this.email);
  }
  sb.append(", ");
  sb.append("password:");
  if (this.password == null) {
    sb.append("null");
  } else {
    sb.append(this.password);
  }
  sb.append(", ");
  sb.append("teamId:");
  if (this.teamId == null) {
    sb.append("null");
  } else {
    sb.append(this.teamId);
  }
  sb.append(", ");
  sb.append("options:");
  if (this.options == null) {
    sb.append("null");
  } else {
    sb.append(this.options);
  }
  sb.append(")");
  return sb.toString();
}

/**
 * Checks nothing on its own fields. When options is present, any exception from its validate
 * propagates from readFields after parsing and from writeFields before anything is written.
 */
public void validate() {
    if (options != null) {
      options.validate();
    }
  }

private static class LoginWithTeamArgsFactory implements go.b_2 {
  @Override
public LoginWithTeamArgsStandardScheme a() {
    return new LoginWithTeamArgsStandardScheme();
  }
}

private static class LoginWithTeamArgsStandardScheme extends go.c_2 {

  @Override
public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
    readFields(iprot, (LoginWithTeamArgs)struct);
  }

  /**
   * Works on the struct as given: a field missing from the input keeps its value, and a repeated
   * id overwrites the earlier one.
   */
  public void readFields(fo.h_2 iprot, LoginWithTeamArgs struct) throws do_.h_2 {
    fo.c_2 schemeField;
    iprot.u();
    while (true)
    {
      schemeField = iprot.g();
      // The loop ends when a header's b equals TType.STOP.
      if (schemeField.b == TType.STOP) { 
        break;
      }
      switch (schemeField.c) {
        case 1: // EMAIL
          if (schemeField.b == TType.STRING) {
            struct.email = iprot.t();
            struct.setEmailIsSet(true);
          } else { 
            // A string id arriving with any other b is not assigned and goes to fo.k_2.a, as
            // unknown ids do.
            fo.k_2.a(iprot, schemeField.b);
          }
          break;
        case 2: // PASSWORD
          if (schemeField.b == TType.STRING) {
            struct.password = iprot.t();
            struct.setPasswordIsSet(true);
          } else { 
            fo.k_2.a(iprot, schemeField.b);
          }
          break;
        case 3: // TEAM_ID
          if (schemeField.b == TType.STRING) {
            struct.teamId = iprot.t();
            struct.setTeamIdIsSet(true);
          } else { 
            fo.k_2.a(iprot, schemeField.b);
          }
          break;
        case 4: // OPTIONS
          if (schemeField.b == TType.STRUCT) {
            // A new LoginOptions replaces any existing one before it reads itself from the same
            // iprot, so nested fields never merge into an older options object.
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

    // Runs after the loop, so any failure from the options check comes only once every field has
    // been consumed.
    struct.validate();
  }

  @Override
public void b(fo.h_2 oprot, do_.d_2 struct) {
    writeFields(oprot, (LoginWithTeamArgs)struct);
  }

public void writeFields(fo.h_2 oprot, LoginWithTeamArgs struct) {
    struct.validate();

    oprot.O(STRUCT_DESC);
    // Null fields are skipped entirely, so a reader sees them as absent rather than as empty
    // strings.
    if (struct.email != null) {
      oprot.z(EMAIL_FIELD_DESC);
      oprot.N(struct.email);
      oprot.A();
    }
    if (struct.password != null) {
      oprot.z(PASSWORD_FIELD_DESC);
      oprot.N(struct.password);
      oprot.A();
    }
    if (struct.teamId != null) {
      oprot.z(TEAM_ID_FIELD_DESC);
      oprot.N(struct.teamId);
      oprot.A();
    }
    if (struct.options != null) {
      oprot.z(OPTIONS_FIELD_DESC);
      // The nested struct writes itself between z with OPTIONS_FIELD_DESC and A, where the string
      // fields use N instead.
      struct.options.write(oprot);
      oprot.A();
    }
    oprot.B();
    oprot.P();
  }

}

}
