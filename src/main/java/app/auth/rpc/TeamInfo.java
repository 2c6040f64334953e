/*
 * Holds five team fields, each absent when null: three string-keyed maps (of booleans, of strings,
 * of strings), a map from key to string list, and a list of app.jobs.JobPriority structs. The
 * standard scheme reads each field by id only when its type matches, MAP for ids 1 to 4 and LIST
 * for id 5, rebuilding every collection element by element. It writes only the non-null fields,
 * putting element types and size before each map or list. The copy constructor puts every
 * collection into a new one. equals, hashCode, compareTo and toString walk the fields in id order
 * and check presence first.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Per-team settings that come with a login (LoginResult.teamIdToInfo), read by
 * app.jobs2.TeamInfoManager: boolean settings, string flags and attributes, permission lists by
 * key, and the team's job priorities.
 */
public class TeamInfo implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Passed to oprot at the start of write, before any field.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("TeamInfo");

  /**
   * Ids 1 to 5 and their types must agree with the case labels and type tests in
   * TeamInfoStandardScheme.read; a field arriving with another type goes to fo.k_2.a and is left
   * null.
   */
  private static final fo.c_2 SETTINGS_FIELD_DESC = new fo.c_2("settings", TType.MAP, (short)1);
  private static final fo.c_2 FLAGS_FIELD_DESC = new fo.c_2("flags", TType.MAP, (short)2);
  private static final fo.c_2 ATTRIBUTES_FIELD_DESC = new fo.c_2("attributes", TType.MAP, (short)3);
  private static final fo.c_2 PERMISSIONS_FIELD_DESC = new fo.c_2("permissions", TType.MAP, (short)4);
  private static final fo.c_2 JOB_PRIORITIES_FIELD_DESC = new fo.c_2("jobPriorities", TType.LIST, (short)5);

  /**
   * Only go.c_2.class is registered; the protocol's key must equal it, or read and write throw
   * NullPointerException on the chained call.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new TeamInfoStandardSchemeFactory());
  }

  /**
   * Each field is OPTIONAL in METADATA_MAP; null means absent, and all five are null after the
   * no-argument constructor.
   */
  public Map<String, Boolean> settings; // optional
  public Map<String, String> flags; // optional
  public Map<String, String> attributes; // optional
  public Map<String, List<String>> permissions; // optional
  public List<app.jobs.JobPriority> jobPriorities; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    SETTINGS((short)1, "settings"),
    FLAGS((short)2, "flags"),
    ATTRIBUTES((short)3, "attributes"),
    PERMISSIONS((short)4, "permissions"),
    JOB_PRIORITIES((short)5, "jobPriorities");

    /**
     * Filled once at class load, mapping each of the five field names to its constant.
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

  /**
   * Records each field's shape, e.g. permissions as a map from STRING to a LIST of STRING and
   * jobPriorities as a LIST of JobPriority structs, then registers the read-only map under
   * TeamInfo.class.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SETTINGS, new FieldMetaData("settings", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.BOOL))));
    tmpMap.put(_Fields.FLAGS, new FieldMetaData("flags", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.PERMISSIONS, new FieldMetaData("permissions", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING)))));
    tmpMap.put(_Fields.JOB_PRIORITIES, new FieldMetaData("jobPriorities", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, app.jobs.JobPriority.class))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TeamInfo.class, METADATA_MAP);
  }

  public TeamInfo() {
  }

  /**
   * Keeps the given collections by reference, so later changes to them show in this object; use
   * the copy constructor for an independent one.
   */
  public TeamInfo(
    Map<String, Boolean> settings,
    Map<String, String> flags,
    Map<String, String> attributes,
    Map<String, List<String>> permissions,
    List<app.jobs.JobPriority> jobPriorities)
  {
    this();
    this.settings = settings;
    this.flags = flags;
    this.attributes = attributes;
    this.permissions = permissions;
    this.jobPriorities = jobPriorities;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TeamInfo(TeamInfo other) {
    // Keys and values here are String and Boolean, which are immutable, so copying the entries
    // into a new HashMap is enough.
    if (other.isSetSettings()) {
      Map<String, Boolean> __this__settings = new HashMap<String, Boolean>(other.settings);
      this.settings = __this__settings;
    }
    if (other.isSetFlags()) {
      Map<String, String> __this__flags = new HashMap<String, String>(other.flags);
      this.flags = __this__flags;
    }
    if (other.isSetAttributes()) {
      Map<String, String> __this__attributes = new HashMap<String, String>(other.attributes);
      this.attributes = __this__attributes;
    }
    if (other.isSetPermissions()) {
      // The outer map is rebuilt and each list is wrapped in a new ArrayList, so changing a copied
      // permission list does not touch other's; the map is presized to other's size.
      Map<String, List<String>> __this__permissions = new HashMap<String, List<String>>(other.permissions.size());
      for (Map.Entry<String, List<String>> other_entry1 : other.permissions.entrySet()) {
        String copy_key1 = other_entry1.getKey();
        List<String> copy_value1 = new ArrayList<String>(other_entry1.getValue());
        __this__permissions.put(copy_key1, copy_value1);
      }
      this.permissions = __this__permissions;
    }
    if (other.isSetJobPriorities()) {
      // Each element goes through the JobPriority copy constructor, so the new list holds new
      // objects in the same order.
      List<app.jobs.JobPriority> __this__jobPriorities = new ArrayList<app.jobs.JobPriority>(other.jobPriorities.size());
      for (app.jobs.JobPriority other_element2 : other.jobPriorities) {
        app.jobs.JobPriority copy_element2 = new app.jobs.JobPriority(other_element2);
        __this__jobPriorities.add(copy_element2);
      }
      this.jobPriorities = __this__jobPriorities;
    }
  }

  @Override
  public TeamInfo deepCopy() {
    return new TeamInfo(this);
  }

  public Map<String, Boolean> getSettings() {
    return this.settings;
  }

  public TeamInfo setSettings(Map<String, Boolean> settings) {
    this.settings = settings;
    return this;
  }

  /** Returns true if field settings is set (has been assigned a value) and false otherwise */
  public boolean isSetSettings() {
    return this.settings != null;
  }

  /**
   * Only false has an effect, nulling the field; the same holds for the other setXxxIsSet methods
   * below.
   */
  public void setSettingsIsSet(boolean value) {
    if (!value) {
      this.settings = null;
    }
  }

  public Map<String, String> getFlags() {
    return this.flags;
  }

  public TeamInfo setFlags(Map<String, String> flags) {
    this.flags = flags;
    return this;
  }

  /** Returns true if field flags is set (has been assigned a value) and false otherwise */
  public boolean isSetFlags() {
    return this.flags != null;
  }

  public void setFlagsIsSet(boolean value) {
    if (!value) {
      this.flags = null;
    }
  }

  public Map<String, String> getAttributes() {
    return this.attributes;
  }

  public TeamInfo setAttributes(Map<String, String> attributes) {
    this.attributes = attributes;
    return this;
  }

  /** Returns true if field attributes is set (has been assigned a value) and false otherwise */
  public boolean isSetAttributes() {
    return this.attributes != null;
  }

  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  public Map<String, List<String>> getPermissions() {
    return this.permissions;
  }

  public TeamInfo setPermissions(Map<String, List<String>> permissions) {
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

  public List<app.jobs.JobPriority> getJobPriorities() {
    return this.jobPriorities;
  }

  public TeamInfo setJobPriorities(List<app.jobs.JobPriority> jobPriorities) {
    this.jobPriorities = jobPriorities;
    return this;
  }

  /** Returns true if field jobPriorities is set (has been assigned a value) and false otherwise */
  public boolean isSetJobPriorities() {
    return this.jobPriorities != null;
  }

  public void setJobPrioritiesIsSet(boolean value) {
    if (!value) {
      this.jobPriorities = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TeamInfo)
      return this.equals((TeamInfo)that);
    return false;
  }

  /**
   * All five fields use the same rule, null on both sides or equal values; maps match by entries
   * and lists by order, so jobPriorities [a, b] differs from [b, a].
   */
  public boolean equals(TeamInfo that) {
    if (that == null)
      return false;

    boolean this_present_settings = this.isSetSettings();
    boolean that_present_settings = that.isSetSettings();
    if (this_present_settings || that_present_settings) {
      if (!(this_present_settings && that_present_settings))
        return false;
      if (!this.settings.equals(that.settings))
        return false;
    }

    boolean this_present_flags = this.isSetFlags();
    boolean that_present_flags = that.isSetFlags();
    if (this_present_flags || that_present_flags) {
      if (!(this_present_flags && that_present_flags))
        return false;
      if (!this.flags.equals(that.flags))
        return false;
    }

    boolean this_present_attributes = this.isSetAttributes();
    boolean that_present_attributes = that.isSetAttributes();
    if (this_present_attributes || that_present_attributes) {
      if (!(this_present_attributes && that_present_attributes))
        return false;
      if (!this.attributes.equals(that.attributes))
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

    boolean this_present_jobPriorities = this.isSetJobPriorities();
    boolean that_present_jobPriorities = that.isSetJobPriorities();
    if (this_present_jobPriorities || that_present_jobPriorities) {
      if (!(this_present_jobPriorities && that_present_jobPriorities))
        return false;
      if (!this.jobPriorities.equals(that.jobPriorities))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags are interleaved with the set values in id order; an instance with nothing set
    // hashes five falses, which gives 1209104436.
    List<Object> list = new ArrayList<Object>();

    boolean present_settings = isSetSettings();
    list.add(present_settings);
    if (present_settings)
      list.add(settings);

    boolean present_flags = isSetFlags();
    list.add(present_flags);
    if (present_flags)
      list.add(flags);

    boolean present_attributes = isSetAttributes();
    list.add(present_attributes);
    if (present_attributes)
      list.add(attributes);

    boolean present_permissions = isSetPermissions();
    list.add(present_permissions);
    if (present_permissions)
      list.add(permissions);

    boolean present_jobPriorities = isSetJobPriorities();
    list.add(present_jobPriorities);
    if (present_jobPriorities)
      list.add(jobPriorities);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((TeamInfo) other);
  }

  /**
   * Fields are compared in id order, stopping at the first difference; an unset field orders
   * before a set one, and set maps and lists are compared with TBaseHelper.compareTo.
   */
  public int compareTo(TeamInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSettings()).compareTo(other.isSetSettings());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSettings()) {
      lastComparison = TBaseHelper.compareTo(this.settings, other.settings);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFlags()).compareTo(other.isSetFlags());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFlags()) {
      lastComparison = TBaseHelper.compareTo(this.flags, other.flags);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(other.isSetAttributes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributes()) {
      lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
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
    lastComparison = Boolean.valueOf(isSetJobPriorities()).compareTo(other.isSetJobPriorities());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobPriorities()) {
      lastComparison = TBaseHelper.compareTo(this.jobPriorities, other.jobPriorities);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Delegates to the standard scheme; write below does the same through the same factory map.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, separated by ", "; with just flags {q=1} set the result is
    // "TeamInfo(flags:{q=1})", and with nothing set it is "TeamInfo()".
    StringBuilder sb = new StringBuilder("TeamInfo(");
    boolean first = true;

    if (isSetSettings()) {
      if (!first) sb.append(", ");
      sb.append("settings:");
      if (this.settings == null) {
        sb.append("null");
      } else {
        sb.append(this.settings);
      }
      first = false;
    }
    if (isSetFlags()) {
      if (!first) sb.append(", ");
      sb.append("flags:");
      if (this.flags == null) {
        sb.append("null");
      } else {
        sb.append(this.flags);
      }
      first = false;
    }
    if (isSetAttributes()) {
      if (!first) sb.append(", ");
      sb.append("attributes:");
      if (this.attributes == null) {
        sb.append("null");
      } else {
        sb.append(this.attributes);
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
    if (isSetJobPriorities()) {
      if (!first) sb.append(", ");
      sb.append("jobPriorities:");
      if (this.jobPriorities == null) {
        sb.append("null");
      } else {
        sb.append(this.jobPriorities);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  /**
   * The has methods return the same answer as the matching isSet methods.
   */
  public boolean hasSettings() {
    return isSetSettings();
  }

  public boolean hasFlags() {
    return isSetFlags();
  }

  public boolean hasAttributes() {
    return isSetAttributes();
  }

  public boolean hasPermissions() {
    return isSetPermissions();
  }

  public boolean hasJobPriorities() {
    return isSetJobPriorities();
  }

  /** Whether the team sends flags, which is where its photo settings (photoQuality) live. */
  public boolean isPhotoConfigured() {
    // True exactly when flags is non-null, an empty map included; no particular key is looked up.
    return isSetFlags();
  }

  private static class TeamInfoStandardSchemeFactory implements go.b_2 {
    @Override
    public TeamInfoStandardScheme a() {
      return new TeamInfoStandardScheme();
    }
  }

  private static class TeamInfoStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (TeamInfo) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (TeamInfo) struct);
    }

    /**
     * Loops until TType.STOP; each field is rebuilt only when its type matches its id, a repeated
     * id replaces the earlier collection, and anything else goes to fo.k_2.a.
     */
    public void read(fo.h_2 iprot, TeamInfo struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // SETTINGS
            if (schemeField.b == TType.MAP) {
              {
                fo.f_2 _map3 = iprot.n();
                // Capacity is twice the loop bound; for 6 entries it is 12, which HashMap rounds
                // to a 16-slot table holding 12 entries before resizing. A repeated key keeps the
                // later value.
                struct.settings = new HashMap<String, Boolean>(2 * _map3.c);
                for (int _i3 = 0; _i3 < _map3.c; ++_i3) {
                  // Key then value are read for each entry, the same order in which write emits
                  // them.
                  String _key3 = iprot.t();
                  boolean _val3 = iprot.d();
                  struct.settings.put(_key3, _val3);
                }
                iprot.o();
              }
              struct.setSettingsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // FLAGS
            if (schemeField.b == TType.MAP) {
              {
                fo.f_2 _map4 = iprot.n();
                struct.flags = new HashMap<String, String>(2 * _map4.c);
                for (int _i4 = 0; _i4 < _map4.c; ++_i4) {
                  String _key4 = iprot.t();
                  String _val4 = iprot.t();
                  struct.flags.put(_key4, _val4);
                }
                iprot.o();
              }
              struct.setFlagsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // ATTRIBUTES
            if (schemeField.b == TType.MAP) {
              {
                fo.f_2 _map5 = iprot.n();
                struct.attributes = new HashMap<String, String>(2 * _map5.c);
                for (int _i5 = 0; _i5 < _map5.c; ++_i5) {
                  String _key5 = iprot.t();
                  String _val5 = iprot.t();
                  struct.attributes.put(_key5, _val5);
                }
                iprot.o();
              }
              struct.setAttributesIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // PERMISSIONS
            if (schemeField.b == TType.MAP) {
              {
                fo.f_2 _map6 = iprot.n();
                // Each key's string list is read in full before the put; a list of size 0 is
                // stored as an empty ArrayList, not as null.
                struct.permissions = new HashMap<String, List<String>>(2 * _map6.c);
                for (int _i6 = 0; _i6 < _map6.c; ++_i6) {
                  String _key6 = iprot.t();
                  List<String> _val6;
                  {
                    fo.e_2 _list7 = iprot.l();
                    // Presized to the inner loop bound, so adding the elements does not grow the
                    // list.
                    _val6 = new ArrayList<String>(_list7.b);
                    for (int _i7 = 0; _i7 < _list7.b; ++_i7) {
                      String _elem7 = iprot.t();
                      _val6.add(_elem7);
                    }
                    iprot.m();
                  }
                  struct.permissions.put(_key6, _val6);
                }
                iprot.o();
              }
              struct.setPermissionsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5: // JOB_PRIORITIES
            if (schemeField.b == TType.LIST) {
              {
                fo.e_2 _list8 = iprot.l();
                struct.jobPriorities = new ArrayList<app.jobs.JobPriority>(_list8.b);
                for (int _i8 = 0; _i8 < _list8.b; ++_i8) {
                  // Each element is a new JobPriority filled by its own read, and list order
                  // follows the stream.
                  app.jobs.JobPriority _elem8 = new app.jobs.JobPriority();
                  _elem8.read(iprot);
                  struct.jobPriorities.add(_elem8);
                }
                iprot.m();
              }
              struct.setJobPrioritiesIsSet(true);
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
     * validate runs first, then the descriptor; null fields are skipped entirely.
     */
    public void write(fo.h_2 oprot, TeamInfo struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.settings != null) {
        oprot.z(SETTINGS_FIELD_DESC);
        // The fo.f_2 passed first is built from the key type, the value type and the map's size,
        // and exactly that many key/value pairs follow from entrySet.
        oprot.H(new fo.f_2(TType.STRING, TType.BOOL, struct.settings.size()));
        for (Map.Entry<String, Boolean> _iter9 : struct.settings.entrySet()) {
          oprot.N(_iter9.getKey());
          oprot.w(_iter9.getValue());
        }
        oprot.I();
        oprot.A();
      }
      if (struct.flags != null) {
        oprot.z(FLAGS_FIELD_DESC);
        oprot.H(new fo.f_2(TType.STRING, TType.STRING, struct.flags.size()));
        for (Map.Entry<String, String> _iter10 : struct.flags.entrySet()) {
          oprot.N(_iter10.getKey());
          oprot.N(_iter10.getValue());
        }
        oprot.I();
        oprot.A();
      }
      if (struct.attributes != null) {
        oprot.z(ATTRIBUTES_FIELD_DESC);
        oprot.H(new fo.f_2(TType.STRING, TType.STRING, struct.attributes.size()));
        for (Map.Entry<String, String> _iter11 : struct.attributes.entrySet()) {
          oprot.N(_iter11.getKey());
          oprot.N(_iter11.getValue());
        }
        oprot.I();
        oprot.A();
      }
      if (struct.permissions != null) {
        oprot.z(PERMISSIONS_FIELD_DESC);
        // Value type is TType.LIST, and each value gets its own fo.e_2 with TType.STRING and its
        // size before its strings; a null list value throws NullPointerException at size().
        oprot.H(new fo.f_2(TType.STRING, TType.LIST, struct.permissions.size()));
        for (Map.Entry<String, List<String>> _iter12 : struct.permissions.entrySet()) {
          oprot.N(_iter12.getKey());
          oprot.F(new fo.e_2(TType.STRING, _iter12.getValue().size()));
          for (String _iter13 : _iter12.getValue()) {
            oprot.N(_iter13);
          }
          oprot.G();
        }
        oprot.I();
        oprot.A();
      }
      if (struct.jobPriorities != null) {
        oprot.z(JOB_PRIORITIES_FIELD_DESC);
        // Built from TType.STRUCT and the list size, then each JobPriority writes itself in list
        // order.
        oprot.F(new fo.e_2(TType.STRUCT, struct.jobPriorities.size()));
        for (app.jobs.JobPriority _iter14 : struct.jobPriorities) {
          _iter14.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
