/*
 * Describes one sort key for a users query, a SortField and an ascending flag, both optional, and
 * converts them to and from a wire protocol through the SCHEME_FACTORIES lookup and a private
 * standard scheme. The two fields track presence differently: field is present when non-null,
 * while the primitive asc uses bit 0 of __isset_bitfield, set by setAsc, the two-argument
 * constructor and the reader. equals, hashCode, compareTo, toString and the writer look only at
 * present fields, so an unset asc is ignored whatever value it holds.
 */
package query;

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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * One ordering of the users query: a field, ascending or not.
 */
public class UserOrder implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("UserOrder");

  /**
   * Field 1 is carried as a 32-bit integer, the SortField's numeric value, and field 2 as a
   * boolean.
   */
  private static final fo.c_2 FIELD_FIELD_DESC = new fo.c_2("field", TType.I32, (short)1);
  private static final fo.c_2 ASC_FIELD_DESC = new fo.c_2("asc", TType.BOOL, (short)2);

  /**
   * Only go.c_2.class is registered; any other key from the protocol's a() makes read or write
   * throw NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new UserOrderStandardSchemeFactory());
  }

  /**
   * Null means no sort field. It also ends up null when the reader receives a number that
   * SortField does not map.
   */
  public SortField field; // optional
  /**
   * Defaults to false. Whether it counts is decided by the isset bit, not by this value.
   */
  public boolean asc; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    FIELD((short)1, "field"),
    ASC((short)2, "asc");

    /**
     * Holds field → FIELD and asc → ASC, filled by the static block below.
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
  private static final int __ASC_ISSET_ID = 0;
  /**
   * Bit 0 records whether asc was assigned, since a primitive boolean cannot be null to show
   * absence.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both entries are OPTIONAL, matching the writer, which leaves out absent fields.
    tmpMap.put(_Fields.FIELD, new FieldMetaData("field", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, SortField.class)));
    tmpMap.put(_Fields.ASC, new FieldMetaData("asc", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(UserOrder.class, METADATA_MAP);
  }

  public UserOrder() {
  }

  public UserOrder(
    SortField field,
    boolean asc)
  {
    this();
    this.field = field;
    this.asc = asc;
    // The asc bit is set even when false is passed, so new UserOrder(SortField.NAME, false) writes
    // both fields. A null field argument leaves field unset.
    setAscIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public UserOrder(UserOrder other) {
    // Copying the bitfield carries over asc's presence. asc's value is copied whether or not its
    // bit is set.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetField()) {
      // Enum constants are shared singletons, so sharing the reference is a full copy.
      SortField __this__field = other.field;
      this.field = __this__field;
    }
    this.asc = other.asc;
  }

  @Override
  public UserOrder deepCopy() {
    return new UserOrder(this);
  }

  public SortField getField() {
    return this.field;
  }

  /**
   * Passing null unsets the field. Unlike setAsc, there is no bit to update.
   */
  public UserOrder setField(SortField field) {
    this.field = field;
    return this;
  }

  /** Returns true if field field is set (has been assigned a value) and false otherwise */
  public boolean isSetField() {
    return this.field != null;
  }

  /**
   * Only false acts, nulling field. true does nothing because presence is the non-null reference.
   */
  public void setFieldIsSet(boolean value) {
    if (!value) {
      this.field = null;
    }
  }

  public boolean isAsc() {
    return this.asc;
  }

  public UserOrder setAsc(boolean asc) {
    this.asc = asc;
    // The bit is set together with the value, so setAsc(false) still makes asc present and
    // written.
    setAscIsSet(true);
    return this;
  }

  /** Returns true if field asc is set (has been assigned a value) and false otherwise */
  public boolean isSetAsc() {
    // Tests bit __ASC_ISSET_ID, which is 0, with Thrift's EncodingUtils.
    return EncodingUtils.testBit(__isset_bitfield, __ASC_ISSET_ID);
  }

  public void setAscIsSet(boolean value) {
    // Clearing the bit leaves asc's stored value in place. It just stops counting in equals,
    // hashCode, compareTo, toString and write.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ASC_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof UserOrder)
      return this.equals((UserOrder)that);
    return false;
  }

  public boolean equals(UserOrder that) {
    if (that == null)
      return false;

    // The fields are checked in turn, and a difference in presence or value in either one returns
    // false.
    boolean this_present_field = this.isSetField();
    boolean that_present_field = that.isSetField();
    if (this_present_field || that_present_field) {
      if (!(this_present_field && that_present_field))
        return false;
      if (!this.field.equals(that.field))
        return false;
    }

    // For asc only presence and the boolean matter. An instance whose bit was cleared equals one
    // that never set asc, even if their stored asc values differ.
    boolean this_present_asc = this.isSetAsc();
    boolean that_present_asc = that.isSetAsc();
    if (this_present_asc || that_present_asc) {
      if (!(this_present_asc && that_present_asc))
        return false;
      if (this.asc != that.asc)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_field = isSetField();
    list.add(present_field);
    // The enum adds its integer value rather than the enum object, so the hash depends only on the
    // numeric code and not on the enum's identity hash, which can change from run to run.
    if (present_field)
      list.add(field.getValue());

    // An absent asc adds only false to the list, so its stored value cannot change the hash,
    // matching equals.
    boolean present_asc = isSetAsc();
    list.add(present_asc);
    if (present_asc)
      list.add(asc);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // An argument that is not a UserOrder throws ClassCastException at the cast.
    return compareTo((UserOrder) other);
  }

  public int compareTo(UserOrder other) {
    // Different runtime classes order by class name. A null other throws NullPointerException
    // here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // The order is presence of field, then its value, then presence of asc, then asc itself, with
    // unset before set. For example, (NAME, asc unset) against (NAME, asc true) returns a negative
    // result at the asc presence step.
    lastComparison = Boolean.valueOf(isSetField()).compareTo(other.isSetField());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetField()) {
      // SortField values compare in enum declaration order through TBaseHelper.compareTo.
      lastComparison = TBaseHelper.compareTo(this.field, other.field);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAsc()).compareTo(other.isSetAsc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAsc()) {
      // Two present flags compare with false before true.
      lastComparison = TBaseHelper.compareTo(this.asc, other.asc);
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
    StringBuilder sb = new StringBuilder("UserOrder(");
    boolean first = true;

    // Only present fields are printed, separated by commas. new UserOrder().setAsc(true) prints
    // UserOrder(asc:true), and an empty instance prints UserOrder().
    if (isSetField()) {
      if (!first) sb.append(", ");
      sb.append("field:");
      if (this.field == null) {
        sb.append("null");
      } else {
        sb.append(this.field);
      }
      first = false;
    }
    if (isSetAsc()) {
      if (!first) sb.append(", ");
      sb.append("asc:");
      sb.append(this.asc);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so nothing is checked.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Same result as equals(UserOrder), including false for null.
   */
  public boolean equalsTyped(UserOrder that) {
    return equals(that);
  }

  /**
   * Another name for equals(UserOrder), with the same result.
   */
  public boolean isEqualTo(UserOrder that) {
    return equals(that);
  }

  /**
   * Stateless factory that builds a new scheme for each call.
   */
  private static class UserOrderStandardSchemeFactory implements go.b_2 {
    @Override
    public UserOrderStandardScheme a() {
      return new UserOrderStandardScheme();
    }
  }

  private static class UserOrderStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (UserOrder) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (UserOrder) struct);
    }

    public void read(fo.h_2 iprot, UserOrder struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // Keeps the iprot order: u once, g and h around each field, v at the end.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // FIELD
            if (schemeField.b == TType.I32) {
              // findByValue maps the integer to a constant or to null: 0 gives NAME, while 7 gives
              // null. In that case the field ends up unset even though it was on the wire, and
              // setFieldIsSet(true) does not change that.
              struct.field = SortField.findByValue(iprot.j());
              struct.setFieldIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // ASC
            if (schemeField.b == TType.BOOL) {
              struct.asc = iprot.d();
              // Reading asc sets the bit, so a received false still counts as present.
              struct.setAscIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Unknown ids, and known ids with the wrong type, go to fo.k_2.a without changing the
            // struct.
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, UserOrder struct) {
      // Validation runs before anything reaches oprot.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // field is written only when non-null, as its integer value from getValue, and asc only when
      // its bit is set. new UserOrder().setField(SortField.NAME) writes field 1 with value 0 and
      // no field 2.
      if (struct.field != null) {
        oprot.z(FIELD_FIELD_DESC);
        oprot.D(struct.field.getValue());
        oprot.A();
      }
      if (struct.isSetAsc()) {
        oprot.z(ASC_FIELD_DESC);
        oprot.w(struct.asc);
        oprot.A();
      }
      // B and P finish the struct even when neither field was written.
      oprot.B();
      oprot.P();
    }

  }

}
