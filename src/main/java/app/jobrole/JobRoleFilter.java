/*
 * Holds one optional flag, includeArchived, whose set state is kept in a bit field apart from the
 * boolean itself. Setters and the value constructor mark the flag set, and equals, hashCode,
 * compareTo and toString check that mark first, so an unset flag differs from one set to false.
 * Read and write go through the scheme found in SCHEME_FACTORIES: the writer emits field 1 only
 * when set, and the reader marks it set only when field 1 arrives with b equal to TType.BOOL.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Options of the job roles index (IndexArgs.opts): whether archived roles come back too.
 */
public class JobRoleFilter implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobRoleFilter");

  /**
   * Id 1 here must match the INCLUDE_ARCHIVED constant and case 1 in the reader's switch, or a
   * written flag will not be read back into this field.
   */
  private static final fo.c_2 INCLUDE_ARCHIVED_FIELD_DESC = new fo.c_2("includeArchived", TType.BOOL, (short)1);

  /**
   * Filled once in the static block with a single entry, keyed by go.c_2.class; read and write
   * find their scheme here.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new JobRoleFilterStandardSchemeFactory());
  }

  /**
   * Assigning this public field directly does not set its bit, so write would leave it out;
   * setIncludeArchived and the value constructor set both.
   */
  public boolean includeArchived; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    INCLUDE_ARCHIVED((short)1, "includeArchived");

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
  private static final int __INCLUDEARCHIVED_ISSET_ID = 0;
  /**
   * Bit 0 records whether includeArchived was set; a new instance starts with it clear.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.INCLUDE_ARCHIVED, new FieldMetaData("includeArchived", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobRoleFilter.class, METADATA_MAP);
  }

  public JobRoleFilter() {
  }

  public JobRoleFilter(
    boolean includeArchived)
  {
    this();
    this.includeArchived = includeArchived;
    setIncludeArchivedIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobRoleFilter(JobRoleFilter other) {
    // Copying the bit field keeps the set state, so a copy of an unset filter stays unset.
    __isset_bitfield = other.__isset_bitfield;
    this.includeArchived = other.includeArchived;
  }

  @Override
  public JobRoleFilter deepCopy() {
    return new JobRoleFilter(this);
  }

  public boolean isIncludeArchived() {
    return this.includeArchived;
  }

  public JobRoleFilter setIncludeArchived(boolean includeArchived) {
    this.includeArchived = includeArchived;
    setIncludeArchivedIsSet(true);
    return this;
  }

  /** Returns true if field includeArchived is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeArchived() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDEARCHIVED_ISSET_ID);
  }

  public void setIncludeArchivedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDEARCHIVED_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobRoleFilter)
      return this.equals((JobRoleFilter)that);
    return false;
  }

  public boolean equals(JobRoleFilter that) {
    if (that == null)
      return false;

    // Example: an unset flag against one set to false gives presence false and true, so this
    // returns false although both booleans are false.
    boolean this_present_includeArchived = this.isSetIncludeArchived();
    boolean that_present_includeArchived = that.isSetIncludeArchived();
    if (this_present_includeArchived || that_present_includeArchived) {
      if (!(this_present_includeArchived && that_present_includeArchived))
        return false;
      if (this.includeArchived != that.includeArchived)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Presence is added before the value, so unset hashes [false] and set-to-false hashes [true,
    // false], in line with equals.
    boolean present_includeArchived = isSetIncludeArchived();
    list.add(present_includeArchived);
    if (present_includeArchived)
      list.add(includeArchived);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((JobRoleFilter) other);
  }

  public int compareTo(JobRoleFilter other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an unset flag sorts first; only when both are set
    // does the value decide.
    lastComparison = Boolean.valueOf(isSetIncludeArchived()).compareTo(other.isSetIncludeArchived());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeArchived()) {
      lastComparison = TBaseHelper.compareTo(this.includeArchived, other.includeArchived);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The map has one key, so a factory is found only when iprot.a() returns go.c_2.class; any
    // other result gives null and the chained call throws NullPointerException.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("JobRoleFilter(");
    boolean first = true;

    // Only set fields are printed: unset gives JobRoleFilter(), set to true gives
    // JobRoleFilter(includeArchived:true).
    if (isSetIncludeArchived()) {
      if (!first) sb.append(", ");
      sb.append("includeArchived:");
      sb.append(this.includeArchived);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(JobRoleFilter that) {
    return equals(that);
  }

  public boolean isEqualTo(JobRoleFilter that) {
    return equals(that);
  }

  private static class JobRoleFilterStandardSchemeFactory implements go.b_2 {
    @Override
    public JobRoleFilterStandardScheme a() {
      return new JobRoleFilterStandardScheme();
    }
  }

  private static class JobRoleFilterStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (JobRoleFilter) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (JobRoleFilter) struct);
    }

    public void read(fo.h_2 iprot, JobRoleFilter struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // A header whose b equals TType.STOP ends the loop; every other header is dispatched by
        // its c and then followed by iprot.h().
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // INCLUDE_ARCHIVED
            // A field 1 whose b is not TType.BOOL goes to fo.k_2.a and leaves the flag and its bit
            // untouched, as unknown ids do in the default branch.
            if (schemeField.b == TType.BOOL) {
              struct.includeArchived = iprot.d();
              struct.setIncludeArchivedIsSet(true);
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

    public void write(fo.h_2 oprot, JobRoleFilter struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // An unset flag is left out entirely, so reading this data back leaves it unset rather than
      // false.
      if (struct.isSetIncludeArchived()) {
        oprot.z(INCLUDE_ARCHIVED_FIELD_DESC);
        oprot.w(struct.includeArchived);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
