/*
 * Holds one job role as nine optional fields: four strings (id, teamId, name, descrip), the long
 * archivedAt, the boolean systemRole, a RoleKind enum, and the nested JobPermissions and
 * JobRoleRestriction structs. Presence is tracked two ways. The two primitive fields use bits in
 * __isset_bitfield, while every reference field counts as set exactly when it is non-null. equals,
 * hashCode, compareTo, toString and the writer all consider a field only when it is present. read
 * and write go through SCHEME_FACTORIES to JobRoleStandardScheme, which decodes fields by id and
 * type and hands the two nested structs to their own read and write. The copy constructor shares
 * strings and the enum constant but builds new nested objects.
 */
package app.jobrole;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A job role of a team, as the job roles service lists it (app.jobrole.IndexClient.index) and
 * a job user carries it: what its holders may do and which users may hold it.
 */
public class JobRole implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Passed to oprot.O at the start of every write, carrying the struct name "JobRole".
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobRole");

  /**
   * Ids 1 to 9 with their wire types: STRING for the four texts, I64 for archivedAt, BOOL for
   * systemRole, I32 for systemRoleType (sent as the enum's number), and STRUCT for permissions and
   * restriction. The ids must match the cases in JobRoleStandardScheme.read.
   */
  private static final fo.c_2 ID_FIELD_DESC = new fo.c_2("id", TType.STRING, (short)1);
  private static final fo.c_2 TEAM_ID_FIELD_DESC = new fo.c_2("teamId", TType.STRING, (short)2);
  private static final fo.c_2 NAME_FIELD_DESC = new fo.c_2("name", TType.STRING, (short)3);
  private static final fo.c_2 DESCRIP_FIELD_DESC = new fo.c_2("descrip", TType.STRING, (short)4);
  private static final fo.c_2 ARCHIVED_AT_FIELD_DESC = new fo.c_2("archivedAt", TType.I64, (short)5);
  private static final fo.c_2 SYSTEM_ROLE_FIELD_DESC = new fo.c_2("systemRole", TType.BOOL, (short)6);
  private static final fo.c_2 SYSTEM_ROLE_TYPE_FIELD_DESC = new fo.c_2("systemRoleType", TType.I32, (short)7);
  private static final fo.c_2 PERMISSIONS_FIELD_DESC = new fo.c_2("permissions", TType.STRUCT, (short)8);
  private static final fo.c_2 RESTRICTION_FIELD_DESC = new fo.c_2("restriction", TType.STRUCT, (short)9);

  /**
   * Holds a single entry, keyed by go.c_2.class. read and write fetch its factory with the key
   * returned by the protocol's a method.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new JobRoleStandardSchemeFactory());
  }

  /**
   * For the four strings, null means unset; they have no bit, so setting one to null is the only
   * way to clear it.
   */
  public String id; // optional
  public String teamId; // optional
  public String name; // optional
  public String descrip; // optional
  /**
   * archivedAt and systemRole are primitives with no null state, so whether they are set lives in
   * __isset_bitfield instead.
   */
  public long archivedAt; // optional
  public boolean systemRole; // optional
  /**
   * Stored as a RoleKind constant. It is set exactly when non-null, and on the wire it travels as
   * the number from getValue().
   */
  public RoleKind systemRoleType; // optional
  /**
   * Both nested structs are held by reference and count as set when non-null. read builds them
   * fresh, and the copy constructor builds copies.
   */
  public JobPermissions permissions; // optional
  public JobRoleRestriction restriction; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    TEAM_ID((short)2, "teamId"),
    NAME((short)3, "name"),
    DESCRIP((short)4, "descrip"),
    ARCHIVED_AT((short)5, "archivedAt"),
    SYSTEM_ROLE((short)6, "systemRole"),
    SYSTEM_ROLE_TYPE((short)7, "systemRoleType"),
    PERMISSIONS((short)8, "permissions"),
    RESTRICTION((short)9, "restriction");

    /**
     * Maps each field name, such as "teamId", to its constant. The static block below fills it
     * once from every constant of the enum.
     */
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

  // isset id assignments
  private static final int __ARCHIVEDAT_ISSET_ID = 0;
  /**
   * Only the two primitive fields need bits: archivedAt uses bit 0 (the line above) and systemRole
   * uses bit 1. The seven reference fields use null instead.
   */
  private static final int __SYSTEMROLE_ISSET_ID = 1;
  /**
   * Starts at 0, so in a new JobRole() both primitives are unset. For example, after
   * setSystemRole(false) the value is 2, and setArchivedAt(0) as well makes it 3.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    // Besides plain value types, the map records systemRoleType as EnumMetaData over RoleKind and
    // the nested fields as StructMetaData over their classes. It is wrapped unmodifiable, then
    // registered under JobRole.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESCRIP, new FieldMetaData("descrip", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ARCHIVED_AT, new FieldMetaData("archivedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.SYSTEM_ROLE, new FieldMetaData("systemRole", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SYSTEM_ROLE_TYPE, new FieldMetaData("systemRoleType", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, RoleKind.class)));
    tmpMap.put(_Fields.PERMISSIONS, new FieldMetaData("permissions", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, JobPermissions.class)));
    tmpMap.put(_Fields.RESTRICTION, new FieldMetaData("restriction", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, JobRoleRestriction.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobRole.class, METADATA_MAP);
  }

  /**
   * Leaves every field unset: the references are null and the bitfield is 0.
   */
  public JobRole() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobRole(JobRole other) {
    // The bitfield is copied first, so archivedAt and systemRole keep their set or unset state
    // even though their values are copied without checking it.
    __isset_bitfield = other.__isset_bitfield;
    // Strings and the RoleKind constant are copied by reference, since both are immutable. An
    // unset source field leaves this one null.
    if (other.isSetId()) {
      String __this__id = other.id;
      this.id = __this__id;
    }
    if (other.isSetTeamId()) {
      String __this__teamId = other.teamId;
      this.teamId = __this__teamId;
    }
    if (other.isSetName()) {
      String __this__name = other.name;
      this.name = __this__name;
    }
    if (other.isSetDescrip()) {
      String __this__descrip = other.descrip;
      this.descrip = __this__descrip;
    }
    // Both primitives are copied whether set or not. The bitfield copied above decides whether the
    // copies count.
    this.archivedAt = other.archivedAt;
    this.systemRole = other.systemRole;
    if (other.isSetSystemRoleType()) {
      RoleKind __this__systemRoleType = other.systemRoleType;
      this.systemRoleType = __this__systemRoleType;
    }
    // Each nested struct is rebuilt through its copy constructor. Replacing fields on the copy's
    // permissions or restriction object therefore does not reach the same object in other.
    if (other.isSetPermissions()) {
      JobPermissions __this__permissions = new JobPermissions(other.permissions);
      this.permissions = __this__permissions;
    }
    if (other.isSetRestriction()) {
      JobRoleRestriction __this__restriction = new JobRoleRestriction(other.restriction);
      this.restriction = __this__restriction;
    }
  }

  @Override
  public JobRole deepCopy() {
    return new JobRole(this);
  }

  public String getId() {
    return this.id;
  }

  /**
   * Storing null here makes id unset, because isSetId tests only for non-null; no bit is involved.
   */
  public JobRole setId(String id) {
    this.id = id;
    return this;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Passing true does nothing, because presence follows only from a non-null value. Passing false
   * clears the field to null.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getTeamId() {
    return this.teamId;
  }

  public JobRole setTeamId(String teamId) {
    this.teamId = teamId;
    return this;
  }

  /** Returns true if field teamId is set (has been assigned a value) and false otherwise */
  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  public String getName() {
    return this.name;
  }

  public JobRole setName(String name) {
    this.name = name;
    return this;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public String getDescrip() {
    return this.descrip;
  }

  public JobRole setDescrip(String descrip) {
    this.descrip = descrip;
    return this;
  }

  /** Returns true if field descrip is set (has been assigned a value) and false otherwise */
  public boolean isSetDescrip() {
    return this.descrip != null;
  }

  public void setDescripIsSet(boolean value) {
    if (!value) {
      this.descrip = null;
    }
  }

  public long getArchivedAt() {
    return this.archivedAt;
  }

  /**
   * Setting the bit means 0 counts as a present value, so setArchivedAt(0) differs from never
   * calling it in equals, hashCode, toString and write.
   */
  public JobRole setArchivedAt(long archivedAt) {
    this.archivedAt = archivedAt;
    setArchivedAtIsSet(true);
    return this;
  }

  /** Returns true if field archivedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetArchivedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __ARCHIVEDAT_ISSET_ID);
  }

  /**
   * Passing false clears only bit 0. archivedAt keeps its number but is ignored wherever presence
   * is tested.
   */
  public void setArchivedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ARCHIVEDAT_ISSET_ID, value);
  }

  public boolean isSystemRole() {
    return this.systemRole;
  }

  public JobRole setSystemRole(boolean systemRole) {
    this.systemRole = systemRole;
    setSystemRoleIsSet(true);
    return this;
  }

  /** Returns true if field systemRole is set (has been assigned a value) and false otherwise */
  public boolean isSetSystemRole() {
    return EncodingUtils.testBit(__isset_bitfield, __SYSTEMROLE_ISSET_ID);
  }

  public void setSystemRoleIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SYSTEMROLE_ISSET_ID, value);
  }

  public RoleKind getSystemRoleType() {
    return this.systemRoleType;
  }

  /**
   * Passing null unsets the field; any constant sets it.
   */
  public JobRole setSystemRoleType(RoleKind systemRoleType) {
    this.systemRoleType = systemRoleType;
    return this;
  }

  /** Returns true if field systemRoleType is set (has been assigned a value) and false otherwise */
  public boolean isSetSystemRoleType() {
    return this.systemRoleType != null;
  }

  public void setSystemRoleTypeIsSet(boolean value) {
    if (!value) {
      this.systemRoleType = null;
    }
  }

  public JobPermissions getPermissions() {
    return this.permissions;
  }

  /**
   * Stores the given object itself, not a copy, so later changes made through the caller's
   * reference show in this role.
   */
  public JobRole setPermissions(JobPermissions permissions) {
    this.permissions = permissions;
    return this;
  }

  /** Returns true if field permissions is set (has been assigned a value) and false otherwise */
  public boolean isSetPermissions() {
    return this.permissions != null;
  }

  public void setPermissionsIsSet(boolean value) {
    if (!value) {
      this.permissions = null;
    }
  }

  public JobRoleRestriction getRestriction() {
    return this.restriction;
  }

  public JobRole setRestriction(JobRoleRestriction restriction) {
    this.restriction = restriction;
    return this;
  }

  /** Returns true if field restriction is set (has been assigned a value) and false otherwise */
  public boolean isSetRestriction() {
    return this.restriction != null;
  }

  public void setRestrictionIsSet(boolean value) {
    if (!value) {
      this.restriction = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobRole)
      return this.equals((JobRole)that);
    return false;
  }

  /**
   * For each field, both sides must agree on presence, and the values are compared only when both
   * are present. Strings, the enum and the nested structs use their own equals, while primitives
   * use !=.
   */
  public boolean equals(JobRole that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_teamId = this.isSetTeamId();
    boolean that_present_teamId = that.isSetTeamId();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId))
        return false;
      if (!this.teamId.equals(that.teamId))
        return false;
    }

    boolean this_present_name = this.isSetName();
    boolean that_present_name = that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_descrip = this.isSetDescrip();
    boolean that_present_descrip = that.isSetDescrip();
    if (this_present_descrip || that_present_descrip) {
      if (!(this_present_descrip && that_present_descrip))
        return false;
      if (!this.descrip.equals(that.descrip))
        return false;
    }

    // archivedAt values are compared only when both bits are set. Two roles that both leave it
    // unset are equal here even if the stored numbers differ.
    boolean this_present_archivedAt = this.isSetArchivedAt();
    boolean that_present_archivedAt = that.isSetArchivedAt();
    if (this_present_archivedAt || that_present_archivedAt) {
      if (!(this_present_archivedAt && that_present_archivedAt))
        return false;
      if (this.archivedAt != that.archivedAt)
        return false;
    }

    boolean this_present_systemRole = this.isSetSystemRole();
    boolean that_present_systemRole = that.isSetSystemRole();
    if (this_present_systemRole || that_present_systemRole) {
      if (!(this_present_systemRole && that_present_systemRole))
        return false;
      if (this.systemRole != that.systemRole)
        return false;
    }

    boolean this_present_systemRoleType = this.isSetSystemRoleType();
    boolean that_present_systemRoleType = that.isSetSystemRoleType();
    if (this_present_systemRoleType || that_present_systemRoleType) {
      if (!(this_present_systemRoleType && that_present_systemRoleType))
        return false;
      if (!this.systemRoleType.equals(that.systemRoleType))
        return false;
    }

    boolean this_present_permissions = this.isSetPermissions();
    boolean that_present_permissions = that.isSetPermissions();
    if (this_present_permissions || that_present_permissions) {
      if (!(this_present_permissions && that_present_permissions))
        return false;
      if (!this.permissions.equals(that.permissions))
        return false;
    }

    boolean this_present_restriction = this.isSetRestriction();
    boolean that_present_restriction = that.isSetRestriction();
    if (this_present_restriction || that_present_restriction) {
      if (!(this_present_restriction && that_present_restriction))
        return false;
      if (!this.restriction.equals(that.restriction))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // For each field the list gets its presence flag, then the value only if present. For example,
    // a role with only id "r1" set gives [true, "r1", false, false, false, false, false, false,
    // false, false], and the result is List.hashCode of that.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = isSetId();
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_teamId = isSetTeamId();
    list.add(present_teamId);
    if (present_teamId)
      list.add(teamId);

    boolean present_name = isSetName();
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_descrip = isSetDescrip();
    list.add(present_descrip);
    if (present_descrip)
      list.add(descrip);

    boolean present_archivedAt = isSetArchivedAt();
    list.add(present_archivedAt);
    if (present_archivedAt)
      list.add(archivedAt);

    boolean present_systemRole = isSetSystemRole();
    list.add(present_systemRole);
    if (present_systemRole)
      list.add(systemRole);

    boolean present_systemRoleType = isSetSystemRoleType();
    list.add(present_systemRoleType);
    // Adds the enum's getValue() number, the same one write sends, rather than the constant
    // itself.
    if (present_systemRoleType)
      list.add(systemRoleType.getValue());

    boolean present_permissions = isSetPermissions();
    list.add(present_permissions);
    if (present_permissions)
      list.add(permissions);

    boolean present_restriction = isSetRestriction();
    list.add(present_restriction);
    if (present_restriction)
      list.add(restriction);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((JobRole) other);
  }

  /**
   * Fields are compared in id order, from id to restriction. An unset field sorts before a set
   * one, and the first difference decides. For example, two roles with equal ids where only this
   * one has teamId return a positive number at the teamId step.
   */
  public int compareTo(JobRole other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(other.isSetTeamId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamId()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescrip()).compareTo(other.isSetDescrip());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescrip()) {
      lastComparison = TBaseHelper.compareTo(this.descrip, other.descrip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchivedAt()).compareTo(other.isSetArchivedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchivedAt()) {
      lastComparison = TBaseHelper.compareTo(this.archivedAt, other.archivedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSystemRole()).compareTo(other.isSetSystemRole());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSystemRole()) {
      lastComparison = TBaseHelper.compareTo(this.systemRole, other.systemRole);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSystemRoleType()).compareTo(other.isSetSystemRoleType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSystemRoleType()) {
      // The enum and the nested structs are compared through TBaseHelper.compareTo once both sides
      // are known to be set.
      lastComparison = TBaseHelper.compareTo(this.systemRoleType, other.systemRoleType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPermissions()).compareTo(other.isSetPermissions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPermissions()) {
      lastComparison = TBaseHelper.compareTo(this.permissions, other.permissions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRestriction()).compareTo(other.isSetRestriction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRestriction()) {
      lastComparison = TBaseHelper.compareTo(this.restriction, other.restriction);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Reading is handed to the scheme from SCHEME_FACTORIES. Fields absent from the input keep
    // whatever this object already held.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only present fields appear, comma-separated and in id order. For example, id "r1" with
    // systemRole set to false prints "JobRole(id:r1, systemRole:false)", and a new JobRole()
    // prints "JobRole()". Nested structs print through their own toString.
    StringBuilder sb = new StringBuilder("JobRole(");
    boolean first = true;

    if (isSetId()) {
      if (!first) sb.append(", ");
      sb.append("id:");
      if (this.id == null) {
        sb.append("null");
      } else {
        sb.append(this.id);
      }
      first = false;
    }
    if (isSetTeamId()) {
      if (!first) sb.append(", ");
      sb.append("teamId:");
      if (this.teamId == null) {
        sb.append("null");
      } else {
        sb.append(this.teamId);
      }
      first = false;
    }
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetDescrip()) {
      if (!first) sb.append(", ");
      sb.append("descrip:");
      if (this.descrip == null) {
        sb.append("null");
      } else {
        sb.append(this.descrip);
      }
      first = false;
    }
    if (isSetArchivedAt()) {
      if (!first) sb.append(", ");
      sb.append("archivedAt:");
      sb.append(this.archivedAt);
      first = false;
    }
    if (isSetSystemRole()) {
      if (!first) sb.append(", ");
      sb.append("systemRole:");
      sb.append(this.systemRole);
      first = false;
    }
    if (isSetSystemRoleType()) {
      if (!first) sb.append(", ");
      sb.append("systemRoleType:");
      if (this.systemRoleType == null) {
        sb.append("null");
      } else {
        sb.append(this.systemRoleType);
      }
      first = false;
    }
    if (isSetPermissions()) {
      if (!first) sb.append(", ");
      sb.append("permissions:");
      if (this.permissions == null) {
        sb.append("null");
      } else {
        sb.append(this.permissions);
      }
      first = false;
    }
    if (isSetRestriction()) {
      if (!first) sb.append(", ");
      sb.append("restriction:");
      if (this.restriction == null) {
        sb.append("null");
      } else {
        sb.append(this.restriction);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All nine fields are OPTIONAL in METADATA_MAP, so there is nothing to check; the scheme's read
   * and write still call it.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Gives the same result as equals(JobRole), including false for null.
   */
  public boolean equalsJobRole(JobRole that) {
    return equals(that);
  }

  public boolean isEqualTo(JobRole that) {
    return equals(that);
  }

  private static class JobRoleStandardSchemeFactory implements go.b_2 {
    @Override
    public JobRoleStandardScheme a() {
      return new JobRoleStandardScheme();
    }
  }

  /**
   * a and b cast the generic struct to JobRole and pass it to read and write below. A struct of
   * any other class fails the cast with a ClassCastException.
   */
  private static class JobRoleStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (JobRole) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (JobRole) struct);
    }

    public void read(fo.h_2 iprot, JobRole struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Loops over incoming fields until one whose type byte is TType.STOP, dispatching each field
      // on its id in schemeField.c.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // ID
            // A field is taken only when its type matches its descriptor. A known id with another
            // type, like an unknown id in the default branch, goes to fo.k_2.a with its type and
            // leaves the field as it was.
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              // For reference fields this call changes nothing; the field is present because the
              // value from iprot.t() was just assigned to it.
              struct.setIdIsSet(true);
            } else { 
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
          case 3: // NAME
            if (schemeField.b == TType.STRING) {
              struct.name = iprot.t();
              struct.setNameIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // DESCRIP
            if (schemeField.b == TType.STRING) {
              struct.descrip = iprot.t();
              struct.setDescripIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5: // ARCHIVED_AT
            if (schemeField.b == TType.I64) {
              // The long from iprot.k() is stored and bit 0 is set, so even a received 0 counts as
              // present.
              struct.archivedAt = iprot.k();
              struct.setArchivedAtIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 6: // SYSTEM_ROLE
            if (schemeField.b == TType.BOOL) {
              struct.systemRole = iprot.d();
              struct.setSystemRoleIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 7: // SYSTEM_ROLE_TYPE
            if (schemeField.b == TType.I32) {
              // The int from iprot.j() is turned into a constant by RoleKind.findByValue. Presence
              // then depends only on whether that result is non-null.
              struct.systemRoleType = RoleKind.findByValue(iprot.j());
              struct.setSystemRoleTypeIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 8: // PERMISSIONS
            if (schemeField.b == TType.STRUCT) {
              // A fresh JobPermissions reads its own fields from the same protocol. Only after its
              // read returns does this loop go on to the next field of the role.
              struct.permissions = new JobPermissions();
              struct.permissions.read(iprot);
              struct.setPermissionsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 9: // RESTRICTION
            if (schemeField.b == TType.STRUCT) {
              struct.restriction = new JobRoleRestriction();
              struct.restriction.read(iprot);
              struct.setRestrictionIsSet(true);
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
     * validate runs first. After that, each present field is written between oprot.z with its
     * descriptor and oprot.A.
     */
    public void write(fo.h_2 oprot, JobRole struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // These null tests match isSetId and the other reference checks, so only present fields
      // reach the output, in id order 1 to 9.
      if (struct.id != null) {
        oprot.z(ID_FIELD_DESC);
        oprot.N(struct.id);
        oprot.A();
      }
      if (struct.teamId != null) {
        oprot.z(TEAM_ID_FIELD_DESC);
        oprot.N(struct.teamId);
        oprot.A();
      }
      if (struct.name != null) {
        oprot.z(NAME_FIELD_DESC);
        oprot.N(struct.name);
        oprot.A();
      }
      if (struct.descrip != null) {
        oprot.z(DESCRIP_FIELD_DESC);
        oprot.N(struct.descrip);
        oprot.A();
      }
      if (struct.isSetArchivedAt()) {
        oprot.z(ARCHIVED_AT_FIELD_DESC);
        oprot.E(struct.archivedAt);
        oprot.A();
      }
      if (struct.isSetSystemRole()) {
        oprot.z(SYSTEM_ROLE_FIELD_DESC);
        oprot.w(struct.systemRole);
        oprot.A();
      }
      if (struct.systemRoleType != null) {
        oprot.z(SYSTEM_ROLE_TYPE_FIELD_DESC);
        // The enum goes out as its getValue() number, matching the I32 type in
        // SYSTEM_ROLE_TYPE_FIELD_DESC and what read passes to RoleKind.findByValue.
        oprot.D(struct.systemRoleType.getValue());
        oprot.A();
      }
      if (struct.permissions != null) {
        oprot.z(PERMISSIONS_FIELD_DESC);
        // Nested structs write their own fields through their write method, on the same oprot,
        // between this field's z and A calls.
        struct.permissions.write(oprot);
        oprot.A();
      }
      if (struct.restriction != null) {
        oprot.z(RESTRICTION_FIELD_DESC);
        struct.restriction.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
