/*
 * Holds two optional strings, name and teamId, and moves them to and from a protocol object using
 * Apache Thrift field metadata. A field counts as set only when it is non-null, and that rule
 * decides copying, equality, hashing, ordering and which fields are written. read and write fetch
 * a factory from SCHEMES. The LoginTeamInfoStandardScheme it makes holds the per-field logic keyed
 * on ids 1 and 2. META_DATA is registered with FieldMetaData when the class loads.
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

public class LoginTeamInfo implements do_.d_2<LoginTeamInfo, LoginTeamInfo.LoginTeamInfoField>, Serializable, Cloneable, Comparable<LoginTeamInfo> {
private static final fo.n_2 STRUCT_DESC = new fo.n_2("LoginTeamInfo");

// Wire type codes: 0 = stop, 11 = string
private static final fo.c_2 NAME_FIELD_DESC = new fo.c_2("name", TType.STRING, (short)1);
/**
 * Ids 1 and 2 in these descriptors must match the enum and the readFields case labels; otherwise a
 * written field is read back into another slot or not assigned at all.
 */
private static final fo.c_2 TEAM_ID_FIELD_DESC = new fo.c_2("teamId", TType.STRING, (short)2);

/**
 * Only go.c_2.class is registered, so read and write find a factory only when the protocol's a()
 * returns that class; any other key yields null and the chained call throws NullPointerException.
 */
private static final Map<Class<?>, go.b_2> SCHEMES = new HashMap<>();
static {
  SCHEMES.put(go.c_2.class, new LoginTeamInfoFactory());
}

/**
 * Built in an EnumMap, wrapped unmodifiable, then registered under LoginTeamInfo.class; the
 * DEFAULT requirement means neither field has to be present.
 */
public static final Map<LoginTeamInfoField, FieldMetaData> META_DATA;
static
{
  Map<LoginTeamInfoField, FieldMetaData> tmpMap = new EnumMap<>(LoginTeamInfoField.class);
  tmpMap.put(LoginTeamInfoField.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, 
              new FieldValueMetaData(TType.STRING)));
  tmpMap.put(LoginTeamInfoField.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, 
              new FieldValueMetaData(TType.STRING)));
  META_DATA = Collections.unmodifiableMap(tmpMap);
  FieldMetaData.addStructMetaDataMap(LoginTeamInfo.class, META_DATA);
}

public String name;
public String teamId;

public enum LoginTeamInfoField implements TFieldIdEnum {
NAME((short)1, "name"),
TEAM_ID((short)2, "teamId");

private static final Map<String, LoginTeamInfoField> BY_NAME = new HashMap<>();

static {
  for (LoginTeamInfoField field : EnumSet.allOf(LoginTeamInfoField.class)) {
    BY_NAME.put(field.getFieldName(), field);
  }
}

private final short value;
private final String fieldName;

private LoginTeamInfoField(short value, String fieldName)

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

public LoginTeamInfo() {
  }

/**
 * Copies only the set fields. Sharing the String references is enough because String is immutable,
 * which is why deepCopy can simply call this.
 */
public LoginTeamInfo(LoginTeamInfo other) {
  if (other.isNameSet()) {
    this.name = other.name;
  }
  if (other.isTeamIdSet()) {
    this.teamId = other.teamId;
  }
}

@Override
public LoginTeamInfo deepCopy() {
  return new LoginTeamInfo(this);
}

public String getName() {
  return this.name;
}

public boolean isNameSet() {
  return this.name != null;
}

/**
 * Set means non-null, so false clears the field and true changes nothing.
 */
public void setNameIsSet(boolean value) {
  if (!value) {
    this.name = null;
  }
}

public String getTeamId() {
  return this.teamId;
}

public boolean isTeamIdSet() {
  return this.teamId != null;
}

public void setTeamIdIsSet(boolean value) {
  if (!value) {
    this.teamId = null;
  }
}

@Override
public boolean equals(Object that) {
  if (that == null) {
    return false;
  }
  if (that instanceof LoginTeamInfo) {
    return this.isEqualTo((LoginTeamInfo)that);
  }
  return false;
}

/**
 * A field unset on both sides counts as equal and one set on one side only makes them unequal. Set
 * on both, it is compared with String.equals, so "A" and "a" differ.
 */
public boolean isEqualTo(LoginTeamInfo that) {
  if (that == null) {
    return false;
  }

  boolean this_present_name = true && this.isNameSet();
  boolean that_present_name = true && that.isNameSet();
  if (this_present_name || that_present_name) {
    if (!(this_present_name && that_present_name)) {
      return false;
    }
    if (!this.name.equals(that.name)) {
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

  return true;
}

@Override
public int hashCode() {
  // Hashes a list of presence flags, each followed by its value when set; name "x" with teamId
  // unset becomes [true, "x", false].
  List<Object> list = new ArrayList<>();

  boolean present_name = true && (isNameSet());
  list.add(present_name);
  if (present_name)
    list.add(this.name);

  boolean present_teamId = true && (isTeamIdSet());
  list.add(present_teamId);
  if (present_teamId)
    list.add(this.teamId);

  return list.hashCode();
}

@Override
public int compareTo(LoginTeamInfo other) {
  if (!getClass().equals(other.getClass())) {
    return getClass().getName().compareTo(other.getClass().getName());
  }

  int lastComparison;

  // Unset sorts before set because Boolean false is below true: a null name against "a" returns -1
  // before teamId is looked at.
  lastComparison = Boolean.valueOf(isNameSet()).compareTo(other.isNameSet());
  if (lastComparison != 0) {
    return lastComparison;
  }
  if (isNameSet()) {
    lastComparison = TBaseHelper.compareTo(this.name, other.name);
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
  return 0;
}

@Override
public void read(fo.h_2 iprot) throws do_.h_2 {
  // Each call asks the factory for a new scheme, which fills this object in place.
  SCHEMES.get(iprot.a()).a().a(iprot, this);
}

@Override
public void write(fo.h_2 oprot) {
  SCHEMES.get(oprot.a()).a().b(oprot, this);
}

@Override
public String toString() {
  StringBuilder sb = new StringBuilder("LoginTeamInfo(");

  sb.append("name:");
  if (this.name == null) {
    sb.append("null");
  } else {
    sb.append(this.name);
  }
  sb.append(", ");
  sb.append("teamId:");
  if (this.teamId == null) {
    sb.append("null");
  } else {
    sb.append(this.teamId);
  }
  sb.append(")");
  return sb.toString();
}

public void validate() {
  }

private static class LoginTeamInfoFactory implements go.b_2 {
  @Override
public LoginTeamInfoStandardScheme a() {
    return new LoginTeamInfoStandardScheme();
  }
}

private static class LoginTeamInfoStandardScheme extends go.c_2 {

  @Override
public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
    readFields(iprot, (LoginTeamInfo)struct);
  }

  /**
   * Fields absent from the input keep their current values, and a repeated field id overwrites the
   * earlier value.
   */
  public void readFields(fo.h_2 iprot, LoginTeamInfo struct) throws do_.h_2 {
    fo.c_2 schemeField;
    iprot.u();
    while (true)
    {
      schemeField = iprot.g();
      if (schemeField.b == TType.STOP) { 
        break;
      }
      switch (schemeField.c) {
        case 1: // NAME
          if (schemeField.b == TType.STRING) {
            struct.name = iprot.t();
            struct.setNameIsSet(true);
          } else { 
            // A known id whose b is not TType.STRING is not assigned; it goes to fo.k_2.a just as
            // an unknown id does.
            fo.k_2.a(iprot, schemeField.b);
          }
          break;
        case 2: // TEAM_ID
          if (schemeField.b == TType.STRING) {
            struct.teamId = iprot.t();
            struct.setTeamIdIsSet(true);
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

    struct.validate();
  }

  @Override
public void b(fo.h_2 oprot, do_.d_2 struct) {
    writeFields(oprot, (LoginTeamInfo)struct);
  }

public void writeFields(fo.h_2 oprot, LoginTeamInfo struct) {
    struct.validate();

    oprot.O(STRUCT_DESC);
    // Only non-null fields are emitted, each between z with its descriptor and A, so an unset
    // field is absent from the output.
    if (struct.name != null) {
      oprot.z(NAME_FIELD_DESC);
      oprot.N(struct.name);
      oprot.A();
    }
    if (struct.teamId != null) {
      oprot.z(TEAM_ID_FIELD_DESC);
      oprot.N(struct.teamId);
      oprot.A();
    }
    oprot.B();
    oprot.P();
  }

}

}
