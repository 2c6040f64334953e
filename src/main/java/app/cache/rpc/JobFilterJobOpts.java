/*
 * Holds the job-side options of a filter as a Thrift struct with four optional object fields: a
 * nested CommonFilterOpts, a planner id string, and two lists of metadata.MetadataEntry. A field
 * counts as present exactly when it is non-null, so there is no isset bitfield and the setIsSet
 * methods can only clear. Equality, hashing, ordering and toString walk the fields in id order and
 * check presence first. Serialization passes through SCHEME_FACTORIES to
 * JobFilterJobOptsStandardScheme, whose read fills fields from iprot and whose write emits only
 * non-null fields. isOptsSet and setCommonOpts are aliases for isSetOpts and setOpts.
 */
package app.cache.rpc;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The job side of a job filter (JobFilterOpts.jobOpts): the common options, the planner, and the
 * metadata values that jobs must have (selected) or must not have (excluded).
 */
public class JobFilterJobOpts implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * These are the struct name and per-field descriptors; the read switch uses the same ids 1–4.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobFilterJobOpts");

  private static final fo.c_2 OPTS_FIELD_DESC = new fo.c_2("opts", TType.STRUCT, (short)1);
  private static final fo.c_2 PLANNER_ID_FIELD_DESC = new fo.c_2("plannerId", TType.STRING, (short)2);
  private static final fo.c_2 SELECTED_LIST_FIELD_DESC = new fo.c_2("selectedList", TType.LIST, (short)3);
  private static final fo.c_2 EXCLUDED_LIST_FIELD_DESC = new fo.c_2("excludedList", TType.LIST, (short)4);

  /**
   * Holds a single entry, keyed by go.c_2.class, which read and write look up on each call.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new JobFilterJobOptsStandardSchemeFactory());
  }

  public CommonFilterOpts opts; // optional
  public String plannerId; // optional
  /**
   * selectedList and excludedList share one element type and are handled the same way throughout;
   * only their id and name differ.
   */
  public List<metadata.MetadataEntry> selectedList; // optional
  public List<metadata.MetadataEntry> excludedList; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    OPTS((short)1, "opts"),
    PLANNER_ID((short)2, "plannerId"),
    SELECTED_LIST((short)3, "selectedList"),
    EXCLUDED_LIST((short)4, "excludedList");

    /**
     * Each constant is stored under its field name when the enum loads, so "plannerId" maps to
     * PLANNER_ID.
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

  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    // All four fields are OPTIONAL, and both lists are described as lists of MetadataEntry
    // structs. The finished map is made unmodifiable and registered for JobFilterJobOpts.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OPTS, new FieldMetaData("opts", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, CommonFilterOpts.class)));
    tmpMap.put(_Fields.PLANNER_ID, new FieldMetaData("plannerId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SELECTED_LIST, new FieldMetaData("selectedList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, metadata.MetadataEntry.class))));
    tmpMap.put(_Fields.EXCLUDED_LIST, new FieldMetaData("excludedList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, metadata.MetadataEntry.class))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobFilterJobOpts.class, METADATA_MAP);
  }

  public JobFilterJobOpts() {
  }

  public JobFilterJobOpts(
    CommonFilterOpts opts,
    String plannerId,
    List<metadata.MetadataEntry> selectedList,
    List<metadata.MetadataEntry> excludedList)
  {
    // Values are stored as passed, lists included, so the struct holds the caller's list objects;
    // a null argument leaves that field absent.
    this();
    this.opts = opts;
    this.plannerId = plannerId;
    this.selectedList = selectedList;
    this.excludedList = excludedList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobFilterJobOpts(JobFilterJobOpts other) {
    // Each field is copied only when present, so absent fields stay null. plannerId is shared
    // because String is immutable; opts and every list element are copied through their copy
    // constructors into new ArrayLists presized to the source lists.
    if (other.isSetOpts()) {
      CommonFilterOpts __this__opts = new CommonFilterOpts(other.opts);
      this.opts = __this__opts;
    }
    if (other.isSetPlannerId()) {
      String __this__plannerId = other.plannerId;
      this.plannerId = __this__plannerId;
    }
    if (other.isSetSelectedList()) {
      List<metadata.MetadataEntry> __this__selectedList = new ArrayList<metadata.MetadataEntry>(other.selectedList.size());
      for (metadata.MetadataEntry other_element4 : other.selectedList) {
        metadata.MetadataEntry copy_element4 = new metadata.MetadataEntry(other_element4);
        __this__selectedList.add(copy_element4);
      }
      this.selectedList = __this__selectedList;
    }
    if (other.isSetExcludedList()) {
      List<metadata.MetadataEntry> __this__excludedList = new ArrayList<metadata.MetadataEntry>(other.excludedList.size());
      for (metadata.MetadataEntry other_element5 : other.excludedList) {
        metadata.MetadataEntry copy_element5 = new metadata.MetadataEntry(other_element5);
        __this__excludedList.add(copy_element5);
      }
      this.excludedList = __this__excludedList;
    }
  }

  @Override
  public JobFilterJobOpts deepCopy() {
    return new JobFilterJobOpts(this);
  }

  public CommonFilterOpts getOpts() {
    return this.opts;
  }

  /**
   * This setter returns this for chaining, and passing null makes opts absent.
   */
  public JobFilterJobOpts setOpts(CommonFilterOpts opts) {
    this.opts = opts;
    return this;
  }

  /** Returns true if field opts is set (has been assigned a value) and false otherwise */
  public boolean isSetOpts() {
    return this.opts != null;
  }

  /**
   * true has no effect, because presence is derived only from a non-null field; false clears the
   * field. The other three setIsSet methods behave the same way.
   */
  public void setOptsIsSet(boolean value) {
    if (!value) {
      this.opts = null;
    }
  }

  public String getPlannerId() {
    return this.plannerId;
  }

  public JobFilterJobOpts setPlannerId(String plannerId) {
    this.plannerId = plannerId;
    return this;
  }

  /** Returns true if field plannerId is set (has been assigned a value) and false otherwise */
  public boolean isSetPlannerId() {
    return this.plannerId != null;
  }

  public void setPlannerIdIsSet(boolean value) {
    if (!value) {
      this.plannerId = null;
    }
  }

  public List<metadata.MetadataEntry> getSelectedList() {
    return this.selectedList;
  }

  /**
   * Stores the given list itself, so later changes the caller makes to that list show up here.
   */
  public JobFilterJobOpts setSelectedList(List<metadata.MetadataEntry> selectedList) {
    this.selectedList = selectedList;
    return this;
  }

  /** Returns true if field selectedList is set (has been assigned a value) and false otherwise */
  public boolean isSetSelectedList() {
    return this.selectedList != null;
  }

  public void setSelectedListIsSet(boolean value) {
    if (!value) {
      this.selectedList = null;
    }
  }

  public List<metadata.MetadataEntry> getExcludedList() {
    return this.excludedList;
  }

  public JobFilterJobOpts setExcludedList(List<metadata.MetadataEntry> excludedList) {
    this.excludedList = excludedList;
    return this;
  }

  /** Returns true if field excludedList is set (has been assigned a value) and false otherwise */
  public boolean isSetExcludedList() {
    return this.excludedList != null;
  }

  public void setExcludedListIsSet(boolean value) {
    if (!value) {
      this.excludedList = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobFilterJobOpts)
      return this.equals((JobFilterJobOpts)that);
    return false;
  }

  /**
   * Fields are checked in id order, and the first mismatch returns false. A field matches when
   * neither side has it, or both have it with equal values; lists compare with List.equals,
   * element by element in order, so the same entries in another order do not match.
   */
  public boolean equals(JobFilterJobOpts that) {
    if (that == null)
      return false;

    boolean this_present_opts = this.isSetOpts();
    boolean that_present_opts = that.isSetOpts();
    if (this_present_opts || that_present_opts) {
      if (!(this_present_opts && that_present_opts))
        return false;
      if (!this.opts.equals(that.opts))
        return false;
    }

    boolean this_present_plannerId = this.isSetPlannerId();
    boolean that_present_plannerId = that.isSetPlannerId();
    if (this_present_plannerId || that_present_plannerId) {
      if (!(this_present_plannerId && that_present_plannerId))
        return false;
      if (!this.plannerId.equals(that.plannerId))
        return false;
    }

    boolean this_present_selectedList = this.isSetSelectedList();
    boolean that_present_selectedList = that.isSetSelectedList();
    if (this_present_selectedList || that_present_selectedList) {
      if (!(this_present_selectedList && that_present_selectedList))
        return false;
      if (!this.selectedList.equals(that.selectedList))
        return false;
    }

    boolean this_present_excludedList = this.isSetExcludedList();
    boolean that_present_excludedList = that.isSetExcludedList();
    if (this_present_excludedList || that_present_excludedList) {
      if (!(this_present_excludedList && that_present_excludedList))
        return false;
      if (!this.excludedList.equals(that.excludedList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, when present, its value, and List.hashCode over that
    // list gives equal objects equal hashes. With only plannerId "p" set, the list is [false,
    // true, "p", false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_opts = isSetOpts();
    list.add(present_opts);
    if (present_opts)
      list.add(opts);

    boolean present_plannerId = isSetPlannerId();
    list.add(present_plannerId);
    if (present_plannerId)
      list.add(plannerId);

    boolean present_selectedList = isSetSelectedList();
    list.add(present_selectedList);
    if (present_selectedList)
      list.add(selectedList);

    boolean present_excludedList = isSetExcludedList();
    list.add(present_excludedList);
    if (present_excludedList)
      list.add(excludedList);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Throws ClassCastException when other is not a JobFilterJobOpts.
    return compareTo((JobFilterJobOpts) other);
  }

  /**
   * After a class-name check, each field compares presence first, so an absent field sorts before
   * a present one, and then compares values with TBaseHelper.compareTo. If this has a plannerId
   * and other has none, true against false gives 1 and this sorts after. Passing null throws
   * NullPointerException.
   */
  public int compareTo(JobFilterJobOpts other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetOpts()).compareTo(other.isSetOpts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpts()) {
      lastComparison = TBaseHelper.compareTo(this.opts, other.opts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlannerId()).compareTo(other.isSetPlannerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlannerId()) {
      lastComparison = TBaseHelper.compareTo(this.plannerId, other.plannerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSelectedList()).compareTo(other.isSetSelectedList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSelectedList()) {
      lastComparison = TBaseHelper.compareTo(this.selectedList, other.selectedList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExcludedList()).compareTo(other.isSetExcludedList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExcludedList()) {
      lastComparison = TBaseHelper.compareTo(this.excludedList, other.excludedList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Each call builds a new scheme from the factory stored under iprot.a(), and the scheme's a
    // casts this and runs the typed read below. If no factory is stored under that key, get
    // returns null and the chained call throws NullPointerException.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    // Works like read, with the scheme's b leading to the typed write.
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Present fields appear as name:value pairs in id order; a planner id "p" with an empty
    // selected list gives JobFilterJobOpts(plannerId:p, selectedList:[]).
    StringBuilder sb = new StringBuilder("JobFilterJobOpts(");
    boolean first = true;

    if (isSetOpts()) {
      if (!first) sb.append(", ");
      sb.append("opts:");
      if (this.opts == null) {
        sb.append("null");
      } else {
        sb.append(this.opts);
      }
      first = false;
    }
    if (isSetPlannerId()) {
      if (!first) sb.append(", ");
      sb.append("plannerId:");
      if (this.plannerId == null) {
        sb.append("null");
      } else {
        sb.append(this.plannerId);
      }
      first = false;
    }
    if (isSetSelectedList()) {
      if (!first) sb.append(", ");
      sb.append("selectedList:");
      if (this.selectedList == null) {
        sb.append("null");
      } else {
        sb.append(this.selectedList);
      }
      first = false;
    }
    if (isSetExcludedList()) {
      if (!first) sb.append(", ");
      sb.append("excludedList:");
      if (this.excludedList == null) {
        sb.append("null");
      } else {
        sb.append(this.excludedList);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field here is required, so there is nothing to check; read calls this after the last field
   * and write calls it before the first.
   */
  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(JobFilterJobOpts that) {
    return equals(that);
  }

  public boolean isEqualTo(JobFilterJobOpts that) {
    return equals(that);
  }

  /**
   * Alias for isSetOpts.
   */
  public boolean isOptsSet() {
    return isSetOpts();
  }

  /**
   * Alias for setOpts, returning this for chaining.
   */
  public JobFilterJobOpts setCommonOpts(CommonFilterOpts opts) {
    return setOpts(opts);
  }

  private static class JobFilterJobOptsStandardSchemeFactory implements go.b_2 {
    @Override
    public JobFilterJobOptsStandardScheme a() {
      // Hands out a new scheme on each call; the scheme class has no fields of its own.
      return new JobFilterJobOptsStandardScheme();
    }
  }

  private static class JobFilterJobOptsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (JobFilterJobOpts) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (JobFilterJobOpts) struct);
    }

    public void read(fo.h_2 iprot, JobFilterJobOpts struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // u is called once before the loop and v once after it, with h after every field, skipped
      // ones included. The loop stops when the field from g has b equal to TType.STOP.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // The switch goes by c and matches ids 1–4. A known id with the wrong TType, or an unknown
        // id, is passed to fo.k_2.a, and the struct field keeps its earlier value.
        switch (schemeField.c) {
          case 1: // OPTS
            if (schemeField.b == TType.STRUCT) {
              // A new CommonFilterOpts is made and reads itself from iprot, replacing any earlier
              // value if the id appears twice.
              struct.opts = new CommonFilterOpts();
              struct.opts.read(iprot);
              struct.setOptsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // PLANNER_ID
            if (schemeField.b == TType.STRING) {
              struct.plannerId = iprot.t();
              struct.setPlannerIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // SELECTED_LIST
            if (schemeField.b == TType.LIST) {
              {
                // The count _list6.b presizes the list and sets how many MetadataEntry elements
                // are read, and a negative count makes ArrayList throw IllegalArgumentException. m
                // follows the last element, and the later setSelectedListIsSet(true) has no
                // effect.
                fo.e_2 _list6 = iprot.l();
                struct.selectedList = new ArrayList<metadata.MetadataEntry>(_list6.b);
                for (int _i6 = 0; _i6 < _list6.b; ++_i6) {
                  metadata.MetadataEntry _elem6 = new metadata.MetadataEntry();
                  _elem6.read(iprot);
                  struct.selectedList.add(_elem6);
                }
                iprot.m();
              }
              struct.setSelectedListIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // EXCLUDED_LIST
            if (schemeField.b == TType.LIST) {
              {
                // This works like the selected list but fills excludedList; a repeated field 4
                // replaces the earlier list rather than appending to it.
                fo.e_2 _list7 = iprot.l();
                struct.excludedList = new ArrayList<metadata.MetadataEntry>(_list7.b);
                for (int _i7 = 0; _i7 < _list7.b; ++_i7) {
                  metadata.MetadataEntry _elem7 = new metadata.MetadataEntry();
                  _elem7.read(iprot);
                  struct.excludedList.add(_elem7);
                }
                iprot.m();
              }
              struct.setExcludedListIsSet(true);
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

    public void write(fo.h_2 oprot, JobFilterJobOpts struct) {
      // validate is called first, and then the struct begins with O and its descriptor.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Only non-null fields are written, in id order, so a struct with no fields set leads to
      // only the O, B and P calls.
      if (struct.opts != null) {
        oprot.z(OPTS_FIELD_DESC);
        struct.opts.write(oprot);
        oprot.A();
      }
      if (struct.plannerId != null) {
        oprot.z(PLANNER_ID_FIELD_DESC);
        oprot.N(struct.plannerId);
        oprot.A();
      }
      if (struct.selectedList != null) {
        oprot.z(SELECTED_LIST_FIELD_DESC);
        // The count in the header comes from size() before the loop, so it must equal the number
        // of entries the loop then writes.
        oprot.F(new fo.e_2(TType.STRUCT, struct.selectedList.size()));
        for (metadata.MetadataEntry _iter8 : struct.selectedList) {
          _iter8.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      if (struct.excludedList != null) {
        oprot.z(EXCLUDED_LIST_FIELD_DESC);
        oprot.F(new fo.e_2(TType.STRUCT, struct.excludedList.size()));
        for (metadata.MetadataEntry _iter9 : struct.excludedList) {
          _iter9.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      // B follows the last field, and P finishes the struct.
      oprot.B();
      oprot.P();
    }

  }

}
