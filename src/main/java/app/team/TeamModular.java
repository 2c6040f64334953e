/*
 * Holds one team record of nine fields and moves it to and from a TProtocol stream: seven plain
 * values plus the nested owner and config structs, which are marked optional. The reference fields
 * count as set when non-null, while the two long timestamps keep their set state in bits of
 * setFlags. read and write reach a fresh TeamModularStandardScheme through SCHEME_BY_TYPE: its
 * readStruct fills fields by wire id in whatever order they arrive, and its writeStruct emits them
 * in a fixed order. validate runs after every read and before every write, and it only recurses
 * into owner and config. equalsTyped, hashCode, compareToTyped, toString and writeStruct all walk
 * the fields in the same order, from id through config.
 */
package app.team;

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
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import query.User;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class TeamModular implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("TeamModular");
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField SUBDOMAIN_FIELD_DESC = new TField("subdomain", TType.STRING, (short) 3);
  private static final TField CREATED_AT_FIELD_DESC = new TField("createdAt", TType.I64, (short) 4);
  private static final TField UPDATED_AT_FIELD_DESC = new TField("updatedAt", TType.I64, (short) 5);
  private static final TField REGION_ID_FIELD_DESC = new TField("regionId", TType.STRING, (short) 6);
  /**
   * timeZone has wire id 103, above owner (101) and config (102), yet it is written before both,
   * so ids on the wire are not in ascending order.
   */
  private static final TField TIME_ZONE_FIELD_DESC = new TField("timeZone", TType.STRING, (short) 103);
  private static final TField OWNER_FIELD_DESC = new TField("owner", TType.STRUCT, (short) 101);
  private static final TField CONFIG_FIELD_DESC = new TField("config", TType.STRUCT, (short) 102);

  private static final Map<Class<?>, SchemeFactory> SCHEME_BY_TYPE = new HashMap<Class<?>, SchemeFactory>();
  static {
    // Only go.c_2 is registered, so read and write find a factory only when the protocol's a()
    // yields that class.
    SCHEME_BY_TYPE.put(go.c_2.class, new TeamModularSchemeFactory());
  }

  /**
   * Names the two fields that META_DATA_MAP marks OPTIONAL.
   */
  private static final TeamModularField[] OPTIONAL_FIELDS = new TeamModularField[] { TeamModularField.OWNER, TeamModularField.CONFIG };
  
  /**
   * An EnumMap iterates in enum declaration order, so walking this map visits TIME_ZONE last,
   * after OWNER and CONFIG.
   */
  public static final Map<TeamModularField, FieldMetaData> META_DATA_MAP;
  static {
    // requirement 3 is the default requirement, 2 marks an optional field
    Map<TeamModularField, FieldMetaData> map = new EnumMap<TeamModularField, FieldMetaData>(TeamModularField.class);
    map.put(TeamModularField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(TeamModularField.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(TeamModularField.SUBDOMAIN, new FieldMetaData("subdomain", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(TeamModularField.CREATED_AT, new FieldMetaData("createdAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    map.put(TeamModularField.UPDATED_AT, new FieldMetaData("updatedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    map.put(TeamModularField.REGION_ID, new FieldMetaData("regionId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(TeamModularField.TIME_ZONE, new FieldMetaData("timeZone", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(TeamModularField.OWNER, new FieldMetaData("owner", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, User.class)));
    map.put(TeamModularField.CONFIG, new FieldMetaData("config", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, TeamConfig.class)));
    META_DATA_MAP = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(TeamModular.class, META_DATA_MAP);
  }

  /**
   * Constants follow wire id order, 1 to 6 then 101 to 103, which differs from the field order the
   * other methods use.
   */
  public enum TeamModularField implements TFieldIdEnum {
    ID ((short) 1, "id"), 
    NAME ((short) 2, "name"), 
    SUBDOMAIN ((short) 3, "subdomain"), 
    CREATED_AT ((short) 4, "createdAt"), 
    UPDATED_AT ((short) 5, "updatedAt"), 
    REGION_ID ((short) 6, "regionId"), 
    OWNER ((short) 101, "owner"), 
    CONFIG ((short) 102, "config"), 
    TIME_ZONE ((short) 103, "timeZone");

    /**
     * Built once from every constant, so a wire name such as "createdAt" leads to CREATED_AT.
     */
    private static final Map<String, TeamModularField> FIELD_BY_NAME = new HashMap<String, TeamModularField>();
    static {
      for (TeamModularField field : EnumSet.allOf(TeamModularField.class)) {
        FIELD_BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;

    private final String fieldName;

    TeamModularField(short thriftId, String fieldName) {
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
   * Bit positions in setFlags: bit 0 for createdAt and bit 1 for updatedAt. A primitive long
   * cannot be null, so these bits carry its presence; a setFlags of 3 means both are set.
   */
  private static final int __CREATEDAT_ISSET_ID = 0;
  private static final int __UPDATEDAT_ISSET_ID = 1;
  /**
   * Starts at 0, so a new object reports both timestamps unset even though their values are 0.
   */
  private byte setFlags = 0;
  public String id;
  public String name;
  public String subdomain;
  public long createdAt;
  public long updatedAt;
  public String regionId;
  public String timeZone;
  public User owner;
  public TeamConfig config;

  public TeamModular() {
  }

  /**
   * setFlags is copied first, so the copy reports the same timestamp state as other. Strings are
   * shared by reference, and Java strings are immutable. owner and config are passed to new User
   * and new TeamConfig objects, so the copy never holds the same nested objects as the source.
   */
  public TeamModular(TeamModular other) {
    setFlags = other.setFlags;
    if (other.hasId()) {
      id = other.id;
    }
    if (other.hasName()) {
      name = other.name;
    }
    if (other.hasSubdomain()) {
      subdomain = other.subdomain;
    }
    // The timestamps are copied whatever their state, because their presence already came over
    // with setFlags.
    createdAt = other.createdAt;
    updatedAt = other.updatedAt;
    if (other.hasRegionId()) {
      regionId = other.regionId;
    }
    if (other.hasTimeZone()) {
      timeZone = other.timeZone;
    }
    if (other.hasOwner()) {
      owner = new User(other.owner);
    }
    if (other.hasConfig()) {
      config = new TeamConfig(other.config);
    }
  }

  @Override
  public TeamModular deepCopy() {
    return new TeamModular(this);
  }

  /**
   * Returns true if field id is set (has been assigned a value) and false otherwise
   */
  public boolean hasId() {
    return this.id != null;
  }

  /**
   * As with every reference field here, passing true changes nothing, since a non-null value
   * already counts as set; false nulls the field.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getName() {
    return name;
  }

  /**
   * Returns true if field name is set (has been assigned a value) and false otherwise
   */
  public boolean hasName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  /** Returns true if field subdomain is set (has been assigned a value) and false otherwise */
  public boolean hasSubdomain() {
    return this.subdomain != null;
  }

  public void setSubdomainIsSet(boolean value) {
    if (!value) {
      this.subdomain = null;
    }
  }

  /** Returns true if field createdAt is set (has been assigned a value) and false otherwise */
  public boolean isCreatedAtSet() {
    return EncodingUtils.testBit(setFlags, __CREATEDAT_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte, so the result must be stored back. Starting from 0,
   * this call with true gives 1, and a later setUpdatedAtIsSet(true) gives 3.
   */
  public void setCreatedAtIsSet(boolean value) {
    setFlags = EncodingUtils.setBit(setFlags, __CREATEDAT_ISSET_ID, value);
  }

  /** Returns true if field updatedAt is set (has been assigned a value) and false otherwise */
  public boolean isUpdatedAtSet() {
    return EncodingUtils.testBit(setFlags, __UPDATEDAT_ISSET_ID);
  }

  public void setUpdatedAtIsSet(boolean value) {
    setFlags = EncodingUtils.setBit(setFlags, __UPDATEDAT_ISSET_ID, value);
  }

  /** Returns true if field regionId is set (has been assigned a value) and false otherwise */
  public boolean hasRegionId() {
    return this.regionId != null;
  }

  public void setRegionIdIsSet(boolean value) {
    if (!value) {
      this.regionId = null;
    }
  }

  public String getTimeZone() {
    return this.timeZone;
  }

  /** Returns true if field timeZone is set (has been assigned a value) and false otherwise */
  public boolean hasTimeZone() {
    return this.timeZone != null;
  }

  public void setTimeZoneIsSet(boolean value) {
    if (!value) {
      this.timeZone = null;
    }
  }

  /** Returns true if field owner is set (has been assigned a value) and false otherwise */
  public boolean hasOwner() {
    return this.owner != null;
  }

  public void setOwnerIsSet(boolean value) {
    if (!value) {
      this.owner = null;
    }
  }

  /** Returns true if field config is set (has been assigned a value) and false otherwise */
  public boolean hasConfig() {
    return this.config != null;
  }

  public void setConfigIsSet(boolean value) {
    if (!value) {
      this.config = null;
    }
  }

  /**
   * Checks nothing on this struct's own fields and only delegates to owner and config when they
   * are non-null, so a record with no id still passes.
   */
  public void validate() {
    if (owner != null) {
      owner.validate();
    }
    if (config != null) {
      config.validate();
    }
  }

  @Override
  public int compareTo(Object other) {
    // An argument that is not a TeamModular fails the cast with ClassCastException.
    return compareToTyped((TeamModular) other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TeamModular)
      return equalsTyped((TeamModular) that);
    return false;
  }

  public boolean equalsTyped(TeamModular that) {
    if (that == null)
      return false;

    boolean this_present_id = this.hasId();
    boolean that_present_id = that.hasId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_name = this.hasName();
    boolean that_present_name = that.hasName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_subdomain = this.hasSubdomain();
    boolean that_present_subdomain = that.hasSubdomain();
    if (this_present_subdomain || that_present_subdomain) {
      if (!(this_present_subdomain && that_present_subdomain))
        return false;
      if (!this.subdomain.equals(that.subdomain))
        return false;
    }

    // Timestamps are compared by value alone, and their set bits play no part here: an unset
    // createdAt of 0 equals a set one of 0.
    if (this.createdAt != that.createdAt)
      return false;

    if (this.updatedAt != that.updatedAt)
      return false;

    boolean this_present_regionId = this.hasRegionId();
    boolean that_present_regionId = that.hasRegionId();
    if (this_present_regionId || that_present_regionId) {
      if (!(this_present_regionId && that_present_regionId))
        return false;
      if (!this.regionId.equals(that.regionId))
        return false;
    }

    boolean this_present_timeZone = this.hasTimeZone();
    boolean that_present_timeZone = that.hasTimeZone();
    if (this_present_timeZone || that_present_timeZone) {
      if (!(this_present_timeZone && that_present_timeZone))
        return false;
      if (!this.timeZone.equals(that.timeZone))
        return false;
    }

    boolean this_present_owner = this.hasOwner();
    boolean that_present_owner = that.hasOwner();
    if (this_present_owner || that_present_owner) {
      if (!(this_present_owner && that_present_owner))
        return false;
      // owner is compared through User.isEqualTo and config through TeamConfig.equalsTyped, so
      // equality here follows whatever those two methods decide.
      if (!this.owner.isEqualTo(that.owner))
        return false;
    }

    boolean this_present_config = this.hasConfig();
    boolean that_present_config = that.hasConfig();
    if (this_present_config || that_present_config) {
      if (!(this_present_config && that_present_config))
        return false;
      if (!this.config.equalsTyped(that.config))
        return false;
    }

    return true;
  }

  /**
   * Returns a hash code value for this object.
   */
  @Override
  public int hashCode() {
    // Each field adds a presence flag and, when present, its value. For a fresh object with
    // createdAt 5 and updatedAt 7, the list is [false, false, false, true, 5L, true, 7L, false,
    // false, false, false].
    List<Object> list = new ArrayList<Object>();
    boolean present_id = true && (hasId());
    list.add(present_id);
    if (present_id) {
      list.add(id);
    }
    boolean present_name = true && (hasName());
    list.add(present_name);
    if (present_name) {
      list.add(name);
    }
    boolean present_subdomain = true && (hasSubdomain());
    list.add(present_subdomain);
    if (present_subdomain) {
      list.add(subdomain);
    }
    // Both timestamps always count as present here, which keeps the hash in line with equalsTyped.
    boolean present_createdAt = true;
    list.add(present_createdAt);
    if (present_createdAt) {
      list.add(createdAt);
    }
    boolean present_updatedAt = true;
    list.add(present_updatedAt);
    if (present_updatedAt) {
      list.add(updatedAt);
    }
    boolean present_regionId = true && (hasRegionId());
    list.add(present_regionId);
    if (present_regionId) {
      list.add(regionId);
    }
    boolean present_timeZone = true && (hasTimeZone());
    list.add(present_timeZone);
    if (present_timeZone) {
      list.add(timeZone);
    }
    boolean present_owner = true && (hasOwner());
    list.add(present_owner);
    if (present_owner) {
      list.add(owner);
    }
    boolean present_config = true && (hasConfig());
    list.add(present_config);
    if (present_config) {
      list.add(config);
    }
    return list.hashCode();
  }

  /**
   * Fields are compared one at a time from id to config, and the first non-zero result wins. For
   * each field, an unset side sorts before a set one, and two set values go to
   * TBaseHelper.compareTo.
   */
  public int compareToTyped(TeamModular other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;

    lastComparison = Boolean.valueOf(hasId()).compareTo(other.hasId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasName()).compareTo(other.hasName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasSubdomain()).compareTo(other.hasSubdomain());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasSubdomain()) {
      lastComparison = TBaseHelper.compareTo(this.subdomain, other.subdomain);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For the timestamps, presence comes from setFlags, not from the value: an object whose
    // createdAt bit is clear sorts first, whatever the two values are.
    lastComparison = Boolean.valueOf(isCreatedAtSet()).compareTo(other.isCreatedAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCreatedAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.createdAt, other.createdAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUpdatedAtSet()).compareTo(other.isUpdatedAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUpdatedAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.updatedAt, other.updatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasRegionId()).compareTo(other.hasRegionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasRegionId()) {
      lastComparison = TBaseHelper.compareTo(this.regionId, other.regionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTimeZone()).compareTo(other.hasTimeZone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTimeZone()) {
      lastComparison = TBaseHelper.compareTo(this.timeZone, other.timeZone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasOwner()).compareTo(other.hasOwner());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasOwner()) {
      lastComparison = TBaseHelper.compareTo(this.owner, other.owner);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasConfig()).compareTo(other.hasConfig());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasConfig()) {
      lastComparison = TBaseHelper.compareTo(this.config, other.config);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Each call builds a new TeamModularStandardScheme, whose a() forwards to readStruct with this
    // object.
    SCHEME_BY_TYPE.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEME_BY_TYPE.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TeamModular(");
    // first becomes false after id and never returns to true, so every later field that is printed
    // gets a ", " prefix.
    boolean first = true;

    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    }
    else {
      sb.append(this.id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    }
    else {
      sb.append(this.name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("subdomain:");
    if (this.subdomain == null) {
      sb.append("null");
    }
    else {
      sb.append(this.subdomain);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("createdAt:");
    // Timestamps are printed whatever their set bits.
    sb.append(this.createdAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("updatedAt:");
    sb.append(this.updatedAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("regionId:");
    if (this.regionId == null) {
      sb.append("null");
    }
    else {
      sb.append(this.regionId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("timeZone:");
    if (this.timeZone == null) {
      sb.append("null");
    }
    else {
      sb.append(this.timeZone);
    }
    first = false;
    // owner and config are printed only when set. A fresh object therefore prints as
    // TeamModular(id:null, name:null, subdomain:null, createdAt:0, updatedAt:0, regionId:null,
    // timeZone:null).
    if (hasOwner()) {
      if (!first) sb.append(", ");
      sb.append("owner:");
      if (this.owner == null) {
        sb.append("null");
      }
      else {
        sb.append(this.owner);
      }
      first = false;
    }
    if (hasConfig()) {
      if (!first) sb.append(", ");
      sb.append("config:");
      if (this.config == null) {
        sb.append("null");
      }
      else {
        sb.append(this.config);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  private static class TeamModularSchemeFactory implements SchemeFactory {
    @Override
    public TeamModularStandardScheme a() {
      return new TeamModularStandardScheme();
    }
  }

  private static class TeamModularStandardScheme extends StandardScheme {

    @Override
    public void a(TProtocol iprot, TBase struct) throws TException {
      readStruct(iprot, (TeamModular) struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct) {
      writeStruct(oprot, (TeamModular) struct);
    }

    public void readStruct(TProtocol iprot, TeamModular struct) throws TException {
      iprot.u();

      while (true) {
        TField schemeField = iprot.g();
        // type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }

        // Fields are matched by wire id, so they may arrive in any order. An id with no case here,
        // or a known id with the wrong type, goes to TProtocolUtil.a with its type, and no field
        // is assigned.
        switch (schemeField.c) {
          case 1:
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              // For the reference fields, setting the flag to true has no effect; the non-null
              // assignment is what marks the field set.
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          case 2:
            if (schemeField.b == TType.STRING) {
              struct.name = iprot.t();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          case 3:
            if (schemeField.b == TType.STRING) {
              struct.subdomain = iprot.t();
              struct.setSubdomainIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          case 4:
            if (schemeField.b == TType.I64) {
              // Reading a timestamp also sets its bit, which makes isCreatedAtSet true and lets
              // compareToTyped order by it.
              struct.createdAt = iprot.k();
              struct.setCreatedAtIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          case 5:
            if (schemeField.b == TType.I64) {
              struct.updatedAt = iprot.k();
              struct.setUpdatedAtIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          case 6:
            if (schemeField.b == TType.STRING) {
              struct.regionId = iprot.t();
              struct.setRegionIdIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          // Case 103 comes before 101 and 102 here; the order of cases does not change which one
          // matches.
          case 103:
            if (schemeField.b == TType.STRING) {
              struct.timeZone = iprot.t();
              struct.setTimeZoneIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          case 101:
            if (schemeField.b == TType.STRUCT) {
              // A new User is built for each owner field read, and it fills itself from the same
              // stream through its own read before iprot.h() runs for this field.
              struct.owner = new User();
              struct.owner.read(iprot);
              struct.setOwnerIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          case 102:
            if (schemeField.b == TType.STRUCT) {
              // config follows the same pattern with a fresh TeamConfig.
              struct.config = new TeamConfig();
              struct.config.read(iprot);
              struct.setConfigIsSet(true);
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

      // Runs only after the whole field loop, so it sees every field that arrived.
      struct.validate();
    }

    public void writeStruct(TProtocol oprot, TeamModular struct) {
      // Validating first means the owner and config checks run before anything from this struct is
      // written.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.id != null) {
        oprot.z(ID_FIELD_DESC);
        oprot.N(struct.id);
        oprot.A();
      }
      if (struct.name != null) {
        oprot.z(NAME_FIELD_DESC);
        oprot.N(struct.name);
        oprot.A();
      }
      if (struct.subdomain != null) {
        oprot.z(SUBDOMAIN_FIELD_DESC);
        oprot.N(struct.subdomain);
        oprot.A();
      }
      // The timestamps are written on every call, even when their bits are clear, so a fresh
      // object writes createdAt 0 and updatedAt 0.
      oprot.z(CREATED_AT_FIELD_DESC);
      oprot.E(struct.createdAt);
      oprot.A();
      oprot.z(UPDATED_AT_FIELD_DESC);
      oprot.E(struct.updatedAt);
      oprot.A();
      if (struct.regionId != null) {
        oprot.z(REGION_ID_FIELD_DESC);
        oprot.N(struct.regionId);
        oprot.A();
      }
      if (struct.timeZone != null) {
        oprot.z(TIME_ZONE_FIELD_DESC);
        oprot.N(struct.timeZone);
        oprot.A();
      }
      // owner and config go out only when non-null, which is the only presence test these optional
      // fields have.
      if (struct.owner != null) {
        if (struct.hasOwner()) {
          oprot.z(OWNER_FIELD_DESC);
          // owner writes itself through its own write, between the z and A calls for field 101.
          struct.owner.write(oprot);
          oprot.A();
        }
      }
      if (struct.config != null) {
        if (struct.hasConfig()) {
          oprot.z(CONFIG_FIELD_DESC);
          struct.config.write(oprot);
          oprot.A();
        }
      }
      oprot.B();
      oprot.P();
    }

  }

}
