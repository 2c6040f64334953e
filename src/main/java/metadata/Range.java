/*
 * Holds an optional range of two doubles, start and end, as a Thrift struct with field ids 1 and
 * 2, and converts it to and from a Thrift protocol. A bit field records which of the two values
 * has been assigned. Equality, hashing, ordering, toString and writing all consult that bit field,
 * so an unset field is ignored even if its double holds a value. Reading and writing go through
 * the scheme registered in SCHEME_FACTORIES for the protocol's scheme class, which reads fields
 * until the stop marker and writes only the set ones.
 */
package metadata;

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

public class Range implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Range");

  private static final fo.c_2 RANGE_START_FIELD_DESC = new fo.c_2("range_start", TType.DOUBLE, (short)1);
  private static final fo.c_2 RANGE_END_FIELD_DESC = new fo.c_2("range_end", TType.DOUBLE, (short)2);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new RangeStandardSchemeFactory());
  }

  /**
   * Public and assignable directly, but assigning it does not mark it set;
   * setRangeStartIsSet(true) must follow, or equals, write and toString skip the value.
   */
  public double rangeStart; // optional
  public double rangeEnd; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    RANGE_START((short)1, "range_start"),
    RANGE_END((short)2, "range_end");

    /**
     * Lookup from a wire name such as range_start to its constant, filled once from all constants.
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
  private static final int __RANGESTART_ISSET_ID = 0;
  private static final int __RANGEEND_ISSET_ID = 1;
  /**
   * Bit 0 tracks rangeStart and bit 1 tracks rangeEnd; a new Range starts with both clear.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields[] optionals = {_Fields.RANGE_START, _Fields.RANGE_END};
  /**
   * Unmodifiable per-field metadata, also registered under Range.class through
   * addStructMetaDataMap.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RANGE_START, new FieldMetaData("range_start", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.RANGE_END, new FieldMetaData("range_end", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Range.class, METADATA_MAP);
  }

  public Range() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Range(Range other) {
    __isset_bitfield = other.__isset_bitfield;
    this.rangeStart = other.rangeStart;
    this.rangeEnd = other.rangeEnd;
  }

  @Override
  public Range deepCopy() {
    return new Range(this);
  }

  public double getRangeStart() {
    return this.rangeStart;
  }

  /** Returns true if field rangeStart is set (has been assigned a value) and false otherwise */
  public boolean isSetRangeStart() {
    return EncodingUtils.testBit(__isset_bitfield, __RANGESTART_ISSET_ID);
  }

  public void setRangeStartIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RANGESTART_ISSET_ID, value);
  }

  public double getRangeEnd() {
    return this.rangeEnd;
  }

  /** Returns true if field rangeEnd is set (has been assigned a value) and false otherwise */
  public boolean isSetRangeEnd() {
    return EncodingUtils.testBit(__isset_bitfield, __RANGEEND_ISSET_ID);
  }

  public void setRangeEndIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RANGEEND_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Range)
      return this.equalsTyped((Range)that);
    return false;
  }

  /**
   * Two ranges match when each field is either set in both with equal values or unset in both; a
   * value held by an unset field is ignored. The comparison uses !=, so a NaN value never matches,
   * while 0.0 and -0.0 do.
   */
  public boolean equalsTyped(Range that) {
    if (that == null)
      return false;

    boolean this_present_rangeStart = true && this.isSetRangeStart();
    boolean that_present_rangeStart = true && that.isSetRangeStart();
    if (this_present_rangeStart || that_present_rangeStart) {
      if (!(this_present_rangeStart && that_present_rangeStart))
        return false;
      if (this.rangeStart != that.rangeStart)
        return false;
    }

    boolean this_present_rangeEnd = true && this.isSetRangeEnd();
    boolean that_present_rangeEnd = true && that.isSetRangeEnd();
    if (this_present_rangeEnd || that_present_rangeEnd) {
      if (!(this_present_rangeEnd && that_present_rangeEnd))
        return false;
      if (this.rangeEnd != that.rangeEnd)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_rangeStart = true && (isSetRangeStart());
    list.add(present_rangeStart);
    if (present_rangeStart)
      list.add(rangeStart);

    boolean present_rangeEnd = true && (isSetRangeEnd());
    list.add(present_rangeEnd);
    if (present_rangeEnd)
      list.add(rangeEnd);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((Range) other);
  }

  /**
   * Orders by class name when classes differ, then field by field: an unset field sorts before a
   * set one, and two set values compare by value, e.g. (unset, 5) sorts before (1, unset).
   * compareTo casts, so a non-Range argument throws ClassCastException and null throws
   * NullPointerException.
   */
  public int compareToTyped(Range other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetRangeStart()).compareTo(other.isSetRangeStart());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRangeStart()) {
      lastComparison = TBaseHelper.compareTo(this.rangeStart, other.rangeStart);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRangeEnd()).compareTo(other.isSetRangeEnd());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRangeEnd()) {
      lastComparison = TBaseHelper.compareTo(this.rangeEnd, other.rangeEnd);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Picks the scheme by the protocol's scheme class; only the standard scheme is registered, in
    // the static block.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, e.g. start 1.5 with end unset gives Range(range_start:1.5), and
    // nothing set gives Range().
    StringBuilder sb = new StringBuilder("Range(");
    boolean first = true;

    if (isSetRangeStart()) {
      sb.append("range_start:");
      sb.append(this.rangeStart);
      first = false;
    }
    if (isSetRangeEnd()) {
      if (!first) sb.append(", ");
      sb.append("range_end:");
      sb.append(this.rangeEnd);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has nothing to check since both fields are optional, yet it still runs after every read and
   * before every write.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Factory registered for the standard scheme; each call returns a new scheme instance.
   */
  private static class RangeStandardSchemeFactory implements go.b_2 {
    @Override
    public RangeStandardScheme a() {
      return new RangeStandardScheme();
    }
  }

  private static class RangeStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      execute(iprot, (Range) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      dispatch(oprot, (Range) struct);
    }

    /**
     * Reads fields in any order until the stop marker. Ids 1 and 2 with the double type are stored
     * and marked set, while a known id with another type and any unknown id are skipped, so input
     * with extra fields still loads. Fields absent from the input keep whatever value and set bit
     * the struct already had.
     */
    public void execute(fo.h_2 iprot, Range struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // field type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        switch (schemeField.c) {
          case 1: // RANGE_START
            if (schemeField.b == TType.DOUBLE) {
              struct.rangeStart = iprot.f();
              struct.setRangeStartIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // RANGE_END
            if (schemeField.b == TType.DOUBLE) {
              struct.rangeEnd = iprot.f();
              struct.setRangeEndIsSet(true);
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

    /**
     * Writes only the fields whose bit is set, each under its descriptor, so an unset field is
     * absent from the output and reads back as unset.
     */
    public void dispatch(fo.h_2 oprot, Range struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.isSetRangeStart()) {
        oprot.z(RANGE_START_FIELD_DESC);
        oprot.y(struct.rangeStart);
        oprot.A();
      }
      if (struct.isSetRangeEnd()) {
        oprot.z(RANGE_END_FIELD_DESC);
        oprot.y(struct.rangeEnd);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
