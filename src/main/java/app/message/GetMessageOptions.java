/*
 * Holds the options of a message query: two booleans, includeSystem and descending, and an int
 * limit, all marked optional. Each field is a primitive, so its presence is tracked in its own bit
 * of __isset_bitfield: bit 0 for includeSystem, bit 1 for descending and bit 2 for limit. Setters,
 * the all-args constructor and read set these bits. Only fields whose bit is set are written,
 * printed, or counted by equals, hashCode and compareTo. read and write route through the standard
 * scheme registered under go.c_2.class.
 */
package app.message;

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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Options of MessageSender.getMessages. The sync asks with (true, false, 0): system messages
 * included, oldest first, no limit.
 */
public class GetMessageOptions implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("GetMessageOptions");

  /**
   * The ids 1, 2 and 3 with BOOL, BOOL and I32 must match the case labels and type checks in the
   * scheme's read.
   */
  private static final fo.c_2 INCLUDE_SYSTEM_FIELD_DESC = new fo.c_2("includeSystem", TType.BOOL, (short)1);
  private static final fo.c_2 DESCENDING_FIELD_DESC = new fo.c_2("descending", TType.BOOL, (short)2);
  private static final fo.c_2 LIMIT_FIELD_DESC = new fo.c_2("limit", TType.I32, (short)3);

  /**
   * Only go.c_2.class is registered, so a protocol whose a() returns another class makes read and
   * write throw NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new GetMessageOptionsStandardSchemeFactory());
  }

  /**
   * Presence is decided by the bit, not the value. A false includeSystem with its bit clear is
   * left out of the output, while false with its bit set is written.
   */
  public boolean includeSystem; // optional
  public boolean descending; // optional
  public int limit; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    INCLUDE_SYSTEM((short)1, "includeSystem"),
    DESCENDING((short)2, "descending"),
    LIMIT((short)3, "limit");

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
  private static final int __INCLUDESYSTEM_ISSET_ID = 0;
  /**
   * Three bits fit in the byte. For example, setDescending(true) on a fresh instance makes
   * __isset_bitfield 0b010, which is 2, and setLimit afterwards raises it to 6.
   */
  private static final int __DESCENDING_ISSET_ID = 1;
  private static final int __LIMIT_ISSET_ID = 2;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The OPTIONAL requirement here matches write, which emits a field only when its bit is set.
    tmpMap.put(_Fields.INCLUDE_SYSTEM, new FieldMetaData("includeSystem", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.DESCENDING, new FieldMetaData("descending", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.LIMIT, new FieldMetaData("limit", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetMessageOptions.class, METADATA_MAP);
  }

  public GetMessageOptions() {
  }

  public GetMessageOptions(
    boolean includeSystem,
    boolean descending,
    int limit)
  {
    // Every bit is set, so the byte becomes 7. For example, (true, false, 0) makes all three
    // fields present, and write emits descending false and limit 0 instead of omitting them.
    this();
    this.includeSystem = includeSystem;
    setIncludeSystemIsSet(true);
    this.descending = descending;
    setDescendingIsSet(true);
    this.limit = limit;
    setLimitIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetMessageOptions(GetMessageOptions other) {
    // Copying the bit byte along with the three values preserves presence. A copy of an instance
    // with only limit set still reports includeSystem as absent.
    __isset_bitfield = other.__isset_bitfield;
    this.includeSystem = other.includeSystem;
    this.descending = other.descending;
    this.limit = other.limit;
  }

  @Override
  public GetMessageOptions deepCopy() {
    return new GetMessageOptions(this);
  }

  public boolean isIncludeSystem() {
    return this.includeSystem;
  }

  public GetMessageOptions setIncludeSystem(boolean includeSystem) {
    this.includeSystem = includeSystem;
    setIncludeSystemIsSet(true);
    return this;
  }

  /** Returns true if field includeSystem is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeSystem() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDESYSTEM_ISSET_ID);
  }

  /**
   * Passing false clears bit 0 but leaves the stored boolean unchanged. After that, the field is
   * ignored by equals, hashCode, compareTo, toString and write.
   */
  public void setIncludeSystemIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDESYSTEM_ISSET_ID, value);
  }

  public boolean isDescending() {
    return this.descending;
  }

  public GetMessageOptions setDescending(boolean descending) {
    this.descending = descending;
    setDescendingIsSet(true);
    return this;
  }

  /** Returns true if field descending is set (has been assigned a value) and false otherwise */
  public boolean isSetDescending() {
    return EncodingUtils.testBit(__isset_bitfield, __DESCENDING_ISSET_ID);
  }

  /**
   * Passing false clears bit 1 while the stored descending value stays in place. It is no longer
   * written or printed.
   */
  public void setDescendingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESCENDING_ISSET_ID, value);
  }

  public int getLimit() {
    return this.limit;
  }

  public GetMessageOptions setLimit(int limit) {
    this.limit = limit;
    setLimitIsSet(true);
    return this;
  }

  /** Returns true if field limit is set (has been assigned a value) and false otherwise */
  public boolean isSetLimit() {
    return EncodingUtils.testBit(__isset_bitfield, __LIMIT_ISSET_ID);
  }

  /**
   * Passing false clears bit 2. limit keeps its value but is no longer written, printed or
   * compared.
   */
  public void setLimitIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LIMIT_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetMessageOptions)
      return this.equals((GetMessageOptions)that);
    return false;
  }

  /**
   * A field set on one side only makes the two unequal, regardless of value. A fresh instance and
   * one after setLimit(0) are therefore not equal, though both return 0 from getLimit.
   */
  public boolean equals(GetMessageOptions that) {
    if (that == null)
      return false;

    boolean this_present_includeSystem = this.isSetIncludeSystem();
    boolean that_present_includeSystem = that.isSetIncludeSystem();
    if (this_present_includeSystem || that_present_includeSystem) {
      if (!(this_present_includeSystem && that_present_includeSystem))
        return false;
      if (this.includeSystem != that.includeSystem)
        return false;
    }

    boolean this_present_descending = this.isSetDescending();
    boolean that_present_descending = that.isSetDescending();
    if (this_present_descending || that_present_descending) {
      if (!(this_present_descending && that_present_descending))
        return false;
      if (this.descending != that.descending)
        return false;
    }

    boolean this_present_limit = this.isSetLimit();
    boolean that_present_limit = that.isSetLimit();
    if (this_present_limit || that_present_limit) {
      if (!(this_present_limit && that_present_limit))
        return false;
      if (this.limit != that.limit)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag, followed by its value only when set. An instance with
    // only limit 5 set hashes the list [false, false, true, 5].
    List<Object> list = new ArrayList<Object>();

    boolean present_includeSystem = isSetIncludeSystem();
    list.add(present_includeSystem);
    if (present_includeSystem)
      list.add(includeSystem);

    boolean present_descending = isSetDescending();
    list.add(present_descending);
    if (present_descending)
      list.add(descending);

    boolean present_limit = isSetLimit();
    list.add(present_limit);
    if (present_limit)
      list.add(limit);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((GetMessageOptions) other);
  }

  /**
   * Per field in id order, an absent field sorts before a present one. Then values are compared,
   * with false before true for the booleans. The first nonzero result decides. A null argument
   * throws NullPointerException at other.getClass().
   */
  public int compareTo(GetMessageOptions other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetIncludeSystem()).compareTo(other.isSetIncludeSystem());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeSystem()) {
      lastComparison = TBaseHelper.compareTo(this.includeSystem, other.includeSystem);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescending()).compareTo(other.isSetDescending());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescending()) {
      lastComparison = TBaseHelper.compareTo(this.descending, other.descending);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLimit()).compareTo(other.isSetLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLimit()) {
      lastComparison = TBaseHelper.compareTo(this.limit, other.limit);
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
    StringBuilder sb = new StringBuilder("GetMessageOptions(");
    boolean first = true;

    // first tracks whether a separator is needed, since any field may be skipped. A fresh instance
    // prints "GetMessageOptions()", while (true, false, 0) prints
    // "GetMessageOptions(includeSystem:true, descending:false, limit:0)".
    if (isSetIncludeSystem()) {
      if (!first) sb.append(", ");
      sb.append("includeSystem:");
      sb.append(this.includeSystem);
      first = false;
    }
    if (isSetDescending()) {
      if (!first) sb.append(", ");
      sb.append("descending:");
      sb.append(this.descending);
      first = false;
    }
    if (isSetLimit()) {
      if (!first) sb.append(", ");
      sb.append("limit:");
      sb.append(this.limit);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  private static class GetMessageOptionsStandardSchemeFactory implements go.b_2 {
    @Override
    public GetMessageOptionsStandardScheme a() {
      return new GetMessageOptionsStandardScheme();
    }
  }

  private static class GetMessageOptionsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (GetMessageOptions) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (GetMessageOptions) struct);
    }

    /**
     * Headers are read until one has b equal to TType.STOP, and the id in c picks the case. A
     * known id with the wrong type code, or an unknown id, goes to fo.k_2.a with that code, and
     * its bit stays as it was.
     */
    public void read(fo.h_2 iprot, GetMessageOptions struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // INCLUDE_SYSTEM
            // The bit is set only after a value of the expected type was read. A field of any
            // other type leaves includeSystem and its presence untouched.
            if (schemeField.b == TType.BOOL) {
              struct.includeSystem = iprot.d();
              struct.setIncludeSystemIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // DESCENDING
            if (schemeField.b == TType.BOOL) {
              struct.descending = iprot.d();
              struct.setDescendingIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // LIMIT
            // Only an I32-typed field fills limit and sets bit 2. Any other type code for id 3
            // goes to fo.k_2.a.
            if (schemeField.b == TType.I32) {
              struct.limit = iprot.j();
              struct.setLimitIsSet(true);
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
     * Each field is emitted only when its bit is set, so a fresh instance writes no fields.
     * Because read sets bits only for fields that arrive, presence survives a write followed by a
     * read unchanged.
     */
    public void write(fo.h_2 oprot, GetMessageOptions struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.isSetIncludeSystem()) {
        oprot.z(INCLUDE_SYSTEM_FIELD_DESC);
        oprot.w(struct.includeSystem);
        oprot.A();
      }
      if (struct.isSetDescending()) {
        oprot.z(DESCENDING_FIELD_DESC);
        oprot.w(struct.descending);
        oprot.A();
      }
      if (struct.isSetLimit()) {
        oprot.z(LIMIT_FIELD_DESC);
        oprot.D(struct.limit);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
