/*
 * Holds an optional on/off flag and an optional NotificationTargetConfig, recording for each
 * whether it was assigned, so an unset flag differs from one set to false. Presence of enabled
 * lives in bit 0 of __isset_bitfield, while config counts as present whenever it is non-null.
 * equals, hashCode, compareTo, toString and the write path all check presence before looking at
 * values. The read path marks fields present as they arrive and, for field 2, nests into
 * NotificationTargetConfig's own read; write likewise nests into its write.
 */
package app.reference;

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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Where a notification template field sends to (NotificationTemplateField.targets): whether
 * it is on, and its setting.
 */
public class NotificationTarget implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("NotificationTarget");

  /**
   * Field ids 1 and 2 here must match the _Fields constants and the case labels in the scheme's
   * read. Otherwise written fields come back under the wrong id or fall through to the default
   * branch.
   */
  private static final fo.c_2 ENABLED_FIELD_DESC = new fo.c_2("enabled", TType.BOOL, (short)1);
  private static final fo.c_2 CONFIG_FIELD_DESC = new fo.c_2("config", TType.STRUCT, (short)2);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new NotificationTargetStandardSchemeFactory());
  }

  /**
   * A primitive boolean cannot be null, so whether it was assigned is kept separately in
   * __isset_bitfield.
   */
  public boolean enabled; // optional
  public NotificationTargetConfig config; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ENABLED((short)1, "enabled"),
    CONFIG((short)2, "config");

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
  private static final int __ENABLED_ISSET_ID = 0;
  /**
   * Bit __ENABLED_ISSET_ID (0) records whether enabled was assigned. config needs no bit, because
   * null marks it unset.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENABLED, new FieldMetaData("enabled", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.CONFIG, new FieldMetaData("config", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, NotificationTargetConfig.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NotificationTarget.class, METADATA_MAP);
  }

  public NotificationTarget() {
  }

  /**
   * enabled is marked set even when false is passed. config is present only if the argument is
   * non-null.
   */
  public NotificationTarget(
    boolean enabled,
    NotificationTargetConfig config)
  {
    this();
    this.enabled = enabled;
    setEnabledIsSet(true);
    this.config = config;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public NotificationTarget(NotificationTarget other) {
    // Copying the whole bitfield carries over the presence of enabled along with its value. config
    // gets its own copy through NotificationTargetConfig's copy constructor, and stays null when
    // the source has none.
    __isset_bitfield = other.__isset_bitfield;
    this.enabled = other.enabled;
    if (other.isSetConfig()) {
      NotificationTargetConfig __this__config = new NotificationTargetConfig(other.config);
      this.config = __this__config;
    }
  }

  @Override
  public NotificationTarget deepCopy() {
    return new NotificationTarget(this);
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Marks enabled as set and returns this so calls can be chained, e.g. new
   * NotificationTarget().setEnabled(true).setConfig(c).
   */
  public NotificationTarget setEnabled(boolean enabled) {
    this.enabled = enabled;
    setEnabledIsSet(true);
    return this;
  }

  /** Returns true if field enabled is set (has been assigned a value) and false otherwise */
  public boolean isSetEnabled() {
    return EncodingUtils.testBit(__isset_bitfield, __ENABLED_ISSET_ID);
  }

  public void setEnabledIsSet(boolean value) {
    // Clearing the bit leaves the stored boolean unchanged. Only presence checks such as
    // isSetEnabled, equals and write see the difference.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENABLED_ISSET_ID, value);
  }

  public NotificationTargetConfig getConfig() {
    return this.config;
  }

  public NotificationTarget setConfig(NotificationTargetConfig config) {
    this.config = config;
    return this;
  }

  /** Returns true if field config is set (has been assigned a value) and false otherwise */
  public boolean isSetConfig() {
    return this.config != null;
  }

  public void setConfigIsSet(boolean value) {
    // Passing true does nothing. config becomes set only when a non-null value is assigned.
    if (!value) {
      this.config = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NotificationTarget)
      return this.equals((NotificationTarget)that);
    return false;
  }

  public boolean equals(NotificationTarget that) {
    if (that == null)
      return false;

    // A field present on one side only makes the objects unequal, while a field absent on both
    // counts as equal. So new NotificationTarget() differs from one given setEnabled(false), even
    // though both hold false.
    boolean this_present_enabled = this.isSetEnabled();
    boolean that_present_enabled = that.isSetEnabled();
    if (this_present_enabled || that_present_enabled) {
      if (!(this_present_enabled && that_present_enabled))
        return false;
      if (this.enabled != that.enabled)
        return false;
    }

    boolean this_present_config = this.isSetConfig();
    boolean that_present_config = that.isSetConfig();
    if (this_present_config || that_present_config) {
      if (!(this_present_config && that_present_config))
        return false;
      // Both presence checks passed, so this.config is non-null here and can be dereferenced.
      if (!this.config.equals(that.config))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag goes into the list ahead of its value. The hash therefore follows the
    // same presence rules as equals: an unset enabled and a false enabled hash differently.
    List<Object> list = new ArrayList<Object>();

    boolean present_enabled = isSetEnabled();
    list.add(present_enabled);
    if (present_enabled)
      list.add(enabled);

    boolean present_config = isSetConfig();
    list.add(present_config);
    if (present_config)
      list.add(config);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((NotificationTarget) other);
  }

  public int compareTo(NotificationTarget other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false first, so an instance lacking a field sorts before one that has
    // it. Values are compared only when both sides have the field: enabled by boolean order (false
    // before true), and config through NotificationTargetConfig.compareTo.
    lastComparison = Boolean.valueOf(isSetEnabled()).compareTo(other.isSetEnabled());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnabled()) {
      lastComparison = TBaseHelper.compareTo(this.enabled, other.enabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConfig()).compareTo(other.isSetConfig());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfig()) {
      lastComparison = TBaseHelper.compareTo(this.config, other.config);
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
    // Only present fields are listed, separated by commas, e.g. NotificationTarget(enabled:true,
    // config:NotificationTargetConfig(value:x)). With neither field set, it gives
    // NotificationTarget().
    StringBuilder sb = new StringBuilder("NotificationTarget(");
    boolean first = true;

    if (isSetEnabled()) {
      if (!first) sb.append(", ");
      sb.append("enabled:");
      sb.append(this.enabled);
      first = false;
    }
    if (isSetConfig()) {
      if (!first) sb.append(", ");
      sb.append("config:");
      if (this.config == null) {
        sb.append("null");
      } else {
        sb.append(this.config);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(NotificationTarget that) {
    return equals(that);
  }

  public boolean isEqualTo(NotificationTarget that) {
    return equals(that);
  }

  private static class NotificationTargetStandardSchemeFactory implements go.b_2 {
    @Override
    public NotificationTargetStandardScheme a() {
      return new NotificationTargetStandardScheme();
    }
  }

  private static class NotificationTargetStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (NotificationTarget) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (NotificationTarget) struct);
    }

    public void read(fo.h_2 iprot, NotificationTarget struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // Each header is matched by field id. A known id with an unexpected type tag, or an unknown
      // id, goes to fo.k_2.a instead of being stored.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // ENABLED
            if (schemeField.b == TType.BOOL) {
              struct.enabled = iprot.d();
              struct.setEnabledIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // CONFIG
            if (schemeField.b == TType.STRUCT) {
              // A fresh NotificationTargetConfig reads itself from the same protocol, so the
              // nested struct is fully consumed before the loop moves to the next header.
              struct.config = new NotificationTargetConfig();
              struct.config.read(iprot);
              struct.setConfigIsSet(true);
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

    public void write(fo.h_2 oprot, NotificationTarget struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Unset fields are left out of the output: enabled according to its bit, config according to
      // null, which matches isSetConfig.
      if (struct.isSetEnabled()) {
        oprot.z(ENABLED_FIELD_DESC);
        oprot.w(struct.enabled);
        oprot.A();
      }
      if (struct.config != null) {
        oprot.z(CONFIG_FIELD_DESC);
        struct.config.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
