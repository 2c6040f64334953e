/*
 * Holds one job filter record as a Thrift struct with five optional fields: an id string, a name
 * string, an int position, a nested JobFilterOpts and a list of app.jobs.JobOrder. The object
 * fields count as present when they are non-null. The primitive position keeps its presence in one
 * bit of __isset_bitfield, so equals, hashCode, compareTo, toString and the writer check presence
 * before they use a value. Reading and writing look up a factory in SCHEME_FACTORIES, and its
 * scheme casts the struct and runs JobFilterStandardScheme.read or write. The copy constructor and
 * deepCopy build new lists and new nested structs instead of reusing the source's.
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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A saved job filter of the job filters service (ServiceClient): its name, its place in the
 * list, the job or issue options it filters by, and the order of its results.
 */
public class JobFilter implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * These descriptors carry the struct name and each field's name, TType and id 1–5, and the
   * writer emits the fields in this order.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobFilter");

  private static final fo.c_2 ID_FIELD_DESC = new fo.c_2("id", TType.STRING, (short)1);
  private static final fo.c_2 NAME_FIELD_DESC = new fo.c_2("name", TType.STRING, (short)2);
  private static final fo.c_2 POSITION_FIELD_DESC = new fo.c_2("position", TType.I32, (short)3);
  private static final fo.c_2 OPTS_FIELD_DESC = new fo.c_2("opts", TType.STRUCT, (short)4);
  private static final fo.c_2 ORDER_FIELD_DESC = new fo.c_2("order", TType.LIST, (short)5);

  /**
   * Only go.c_2.class is registered here, so read and write find a factory only when the
   * protocol's a() returns that key.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new JobFilterStandardSchemeFactory());
  }

  public String id; // optional
  public String name; // optional
  /**
   * An int cannot be null, so presence lives in bit __POSITION_ISSET_ID of __isset_bitfield and
   * not in the value; 0 with the bit clear counts as absent.
   */
  public int position; // optional
  public JobFilterOpts opts; // optional
  public List<app.jobs.JobOrder> order; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    NAME((short)2, "name"),
    POSITION((short)3, "position"),
    OPTS((short)4, "opts"),
    ORDER((short)5, "order");

    /**
     * Maps each field's name to its constant, for example "position" to POSITION, and is filled
     * once from EnumSet.allOf when the enum loads.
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
  private static final int __POSITION_ISSET_ID = 0;
  /**
   * Bit 0 is the only bit used, and the copy constructor copies the whole byte.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    // Every field is registered as OPTIONAL. The map is made unmodifiable and then registered for
    // JobFilter with Thrift's FieldMetaData.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.POSITION, new FieldMetaData("position", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.OPTS, new FieldMetaData("opts", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, JobFilterOpts.class)));
    tmpMap.put(_Fields.ORDER, new FieldMetaData("order", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, app.jobs.JobOrder.class))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobFilter.class, METADATA_MAP);
  }

  public JobFilter() {
  }

  public JobFilter(
    String id,
    String name,
    int position,
    JobFilterOpts opts,
    List<app.jobs.JobOrder> order)
  {
    this();
    this.id = id;
    this.name = name;
    this.position = position;
    // Marks position present even when the argument is 0, so a struct built here always writes
    // position; each object field counts as set only if the value passed for it is non-null.
    setPositionIsSet(true);
    this.opts = opts;
    this.order = order;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobFilter(JobFilter other) {
    // Copying the bitfield first carries over the position flag, so the int below is copied
    // without a check. Strings are shared because String is immutable; opts and each list element
    // are copied with their own copy constructors into a new ArrayList sized to the source list.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      String __this__id = other.id;
      this.id = __this__id;
    }
    if (other.isSetName()) {
      String __this__name = other.name;
      this.name = __this__name;
    }
    this.position = other.position;
    if (other.isSetOpts()) {
      JobFilterOpts __this__opts = new JobFilterOpts(other.opts);
      this.opts = __this__opts;
    }
    if (other.isSetOrder()) {
      List<app.jobs.JobOrder> __this__order = new ArrayList<app.jobs.JobOrder>(other.order.size());
      for (app.jobs.JobOrder other_element1 : other.order) {
        app.jobs.JobOrder copy_element1 = new app.jobs.JobOrder(other_element1);
        __this__order.add(copy_element1);
      }
      this.order = __this__order;
    }
  }

  @Override
  public JobFilter deepCopy() {
    return new JobFilter(this);
  }

  public String getId() {
    return this.id;
  }

  public JobFilter setId(String id) {
    this.id = id;
    return this;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Only false has an effect, clearing id to null; true does nothing because presence follows from
   * id being non-null, and the other object fields' setIsSet methods work the same way.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getName() {
    return this.name;
  }

  public JobFilter setName(String name) {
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

  public int getPosition() {
    return this.position;
  }

  /**
   * Unlike the object setters, this also sets the isset bit, so setPosition(0) makes position
   * present.
   */
  public JobFilter setPosition(int position) {
    this.position = position;
    setPositionIsSet(true);
    return this;
  }

  /** Returns true if field position is set (has been assigned a value) and false otherwise */
  public boolean isSetPosition() {
    return EncodingUtils.testBit(__isset_bitfield, __POSITION_ISSET_ID);
  }

  /**
   * Clearing the bit leaves the int value in place, but equals, hashCode, compareTo, toString and
   * write ignore it from then on.
   */
  public void setPositionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POSITION_ISSET_ID, value);
  }

  public JobFilterOpts getOpts() {
    return this.opts;
  }

  public JobFilter setOpts(JobFilterOpts opts) {
    this.opts = opts;
    return this;
  }

  /** Returns true if field opts is set (has been assigned a value) and false otherwise */
  public boolean isSetOpts() {
    return this.opts != null;
  }

  public void setOptsIsSet(boolean value) {
    if (!value) {
      this.opts = null;
    }
  }

  public List<app.jobs.JobOrder> getOrder() {
    return this.order;
  }

  public JobFilter setOrder(List<app.jobs.JobOrder> order) {
    this.order = order;
    return this;
  }

  /** Returns true if field order is set (has been assigned a value) and false otherwise */
  public boolean isSetOrder() {
    return this.order != null;
  }

  public void setOrderIsSet(boolean value) {
    if (!value) {
      this.order = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobFilter)
      return this.equals((JobFilter)that);
    return false;
  }

  /**
   * A field matches when neither side has it, or both have it and the values are equal; if only
   * one side has it the result is false. Position is compared only when both bits are set, so two
   * filters holding 0 and 5 with both bits clear are equal.
   */
  public boolean equals(JobFilter that) {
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

    boolean this_present_name = this.isSetName();
    boolean that_present_name = that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_position = this.isSetPosition();
    boolean that_present_position = that.isSetPosition();
    if (this_present_position || that_present_position) {
      if (!(this_present_position && that_present_position))
        return false;
      if (this.position != that.position)
        return false;
    }

    boolean this_present_opts = this.isSetOpts();
    boolean that_present_opts = that.isSetOpts();
    if (this_present_opts || that_present_opts) {
      if (!(this_present_opts && that_present_opts))
        return false;
      if (!this.opts.equals(that.opts))
        return false;
    }

    boolean this_present_order = this.isSetOrder();
    boolean that_present_order = that.isSetOrder();
    if (this_present_order || that_present_order) {
      if (!(this_present_order && that_present_order))
        return false;
      if (!this.order.equals(that.order))
        return false;
    }

    return true;
  }

  /**
   * Builds a list holding a presence flag for each field, followed by the value only when present,
   * and hashes that list, which keeps it in step with equals. For a filter with only name "a" set,
   * the list is [false, true, "a", false, false, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_id = isSetId();
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_name = isSetName();
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_position = isSetPosition();
    list.add(present_position);
    if (present_position)
      list.add(position);

    boolean present_opts = isSetOpts();
    list.add(present_opts);
    if (present_opts)
      list.add(opts);

    boolean present_order = isSetOrder();
    list.add(present_order);
    if (present_order)
      list.add(order);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // The cast throws ClassCastException when other is not a JobFilter.
    return compareTo((JobFilter) other);
  }

  /**
   * Orders by class name when the classes differ, then field by field in id order. For each field
   * an unset value sorts first, since Boolean false is less than true, and values are compared
   * with TBaseHelper.compareTo only when both are set. If this has an id and other has none, true
   * against false gives 1. A null other throws NullPointerException.
   */
  public int compareTo(JobFilter other) {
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
    lastComparison = Boolean.valueOf(isSetPosition()).compareTo(other.isSetPosition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPosition()) {
      lastComparison = TBaseHelper.compareTo(this.position, other.position);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetOrder()).compareTo(other.isSetOrder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrder()) {
      lastComparison = TBaseHelper.compareTo(this.order, other.order);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Looks up the factory under the value iprot.a() returns; a key other than go.c_2.class yields
    // null and the chained call throws NullPointerException. The scheme's a casts this and runs
    // JobFilterStandardScheme.read.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    // Uses the same lookup as read, but the scheme's b leads to JobFilterStandardScheme.write.
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  /**
   * Lists only the fields that are present, separated by commas; a filter with name "x" and
   * position 3 gives JobFilter(name:x, position:3).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("JobFilter(");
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
    if (isSetPosition()) {
      if (!first) sb.append(", ");
      sb.append("position:");
      sb.append(this.position);
      first = false;
    }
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
    if (isSetOrder()) {
      if (!first) sb.append(", ");
      sb.append("order:");
      if (this.order == null) {
        sb.append("null");
      } else {
        sb.append(this.order);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is OPTIONAL, so there is nothing required to check; the scheme still calls this
   * after reading and before writing.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * This method and isEqualTo both delegate to equals(JobFilter), so they follow its null and
   * presence rules.
   */
  public boolean equalsTyped(JobFilter that) {
    return equals(that);
  }

  public boolean isEqualTo(JobFilter that) {
    return equals(that);
  }

  private static class JobFilterStandardSchemeFactory implements go.b_2 {
    @Override
    public JobFilterStandardScheme a() {
      // Each read or write call gets a new scheme instance.
      return new JobFilterStandardScheme();
    }
  }

  private static class JobFilterStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (JobFilter) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (JobFilter) struct);
    }

    public void read(fo.h_2 iprot, JobFilter struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // u is called once before the loop and v once after it, with g at the start of each field
      // and h after every field, skipped ones included. The loop ends only when the value from g
      // has b equal to TType.STOP.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // c selects the case by field id 1–5. If a known id arrives with a b that does not match
        // the TType expected for it, the value is passed to fo.k_2.a and the struct field keeps
        // its earlier value; unknown ids go to the default case.
        switch (schemeField.c) {
          case 1: // ID
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              struct.setIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // NAME
            if (schemeField.b == TType.STRING) {
              struct.name = iprot.t();
              struct.setNameIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // POSITION
            if (schemeField.b == TType.I32) {
              struct.position = iprot.j();
              struct.setPositionIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // OPTS
            if (schemeField.b == TType.STRUCT) {
              // A new JobFilterOpts replaces any earlier value and reads itself from the same
              // iprot.
              struct.opts = new JobFilterOpts();
              struct.opts.read(iprot);
              struct.setOptsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5: // ORDER
            if (schemeField.b == TType.LIST) {
              {
                // The count _list2.b sizes the ArrayList and bounds the loop, and a negative count
                // makes the ArrayList constructor throw IllegalArgumentException. Each JobOrder
                // reads itself, and m follows the last element.
                fo.e_2 _list2 = iprot.l();
                struct.order = new ArrayList<app.jobs.JobOrder>(_list2.b);
                for (int _i2 = 0; _i2 < _list2.b; ++_i2) {
                  app.jobs.JobOrder _elem2 = new app.jobs.JobOrder();
                  _elem2.read(iprot);
                  struct.order.add(_elem2);
                }
                iprot.m();
              }
              struct.setOrderIsSet(true);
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

    public void write(fo.h_2 oprot, JobFilter struct) {
      // validate runs before anything is emitted.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Object fields are written only when non-null and position only when its bit is set, so
      // absent fields are left out entirely; fields go out in id order 1–5.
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
      if (struct.isSetPosition()) {
        oprot.z(POSITION_FIELD_DESC);
        oprot.D(struct.position);
        oprot.A();
      }
      if (struct.opts != null) {
        oprot.z(OPTS_FIELD_DESC);
        struct.opts.write(oprot);
        oprot.A();
      }
      if (struct.order != null) {
        oprot.z(ORDER_FIELD_DESC);
        // The list header is built from TType.STRUCT and the list's current size, each JobOrder
        // then writes itself, and G and A follow.
        oprot.F(new fo.e_2(TType.STRUCT, struct.order.size()));
        for (app.jobs.JobOrder _iter3 : struct.order) {
          _iter3.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      // B follows the last field, and P ends the write.
      oprot.B();
      oprot.P();
    }

  }

}
