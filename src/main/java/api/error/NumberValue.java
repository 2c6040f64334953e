/*
 * Pairs an optional double value with an optional byte precision. Because primitive fields can't
 * be null, it records which of them were assigned as two bits in __isset_bitfield. Setters and the
 * two-argument constructor turn the matching bit on. Equality, hashing, ordering, toString and
 * write all consult the bits, so an unset field is ignored even if its stored number is not zero.
 * Reading walks incoming fields until one has type STOP, storing field 1 only when it is typed
 * DOUBLE and field 2 only when it is typed BYTE, and sets each bit as the value is stored.
 */
package api.error;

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
 * A decimal number with the precision (count of significant digits) it was entered with.
 */
public class NumberValue implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("NumberValue");

  /**
   * Ids 1 and 2 with types DOUBLE and BYTE must match the case labels and type checks in the
   * scheme's read.
   */
  private static final fo.c_2 VALUE_FIELD_DESC = new fo.c_2("value", TType.DOUBLE, (short)1);
  private static final fo.c_2 PRECISION_FIELD_DESC = new fo.c_2("precision", TType.BYTE, (short)2);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new NumberValueStandardSchemeFactory());
  }

  /**
   * Meaningful only while bit 0 of __isset_bitfield is on; otherwise it holds 0.0 or whatever was
   * stored before the bit was cleared.
   */
  public double value; // optional
  /**
   * As a byte, this holds values from -128 to 127.
   */
  public byte precision; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    VALUE((short)1, "value"),
    PRECISION((short)2, "precision");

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
  private static final int __VALUE_ISSET_ID = 0;
  /**
   * Bit 0 marks value and bit 1 marks precision. With both set the bitfield is 0b11 = 3; with only
   * precision set it is 2.
   */
  private static final int __PRECISION_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both fields are OPTIONAL, which is why validate checks nothing.
    tmpMap.put(_Fields.VALUE, new FieldMetaData("value", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.PRECISION, new FieldMetaData("precision", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NumberValue.class, METADATA_MAP);
  }

  public NumberValue() {
  }

  public NumberValue(
    double value,
    byte precision)
  {
    this();
    this.value = value;
    // Turns on both bits, so an instance built this way has a bitfield of 3.
    setValueIsSet(true);
    this.precision = precision;
    setPrecisionIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public NumberValue(NumberValue other) {
    // Copies the set-bits together with the numbers, so the copy reports the same fields as set;
    // both fields are primitives, so copying the values is a full copy.
    __isset_bitfield = other.__isset_bitfield;
    this.value = other.value;
    this.precision = other.precision;
  }

  @Override
  public NumberValue deepCopy() {
    return new NumberValue(this);
  }

  public double getValue() {
    return this.value;
  }

  public NumberValue setValue(double value) {
    this.value = value;
    setValueIsSet(true);
    return this;
  }

  /** Returns true if field value is set (has been assigned a value) and false otherwise */
  public boolean isSetValue() {
    // Tests bit 0 of the bitfield, as set by setValue, the two-argument constructor or the
    // scheme's read.
    return EncodingUtils.testBit(__isset_bitfield, __VALUE_ISSET_ID);
  }

  /**
   * Passing false clears only the bit and leaves the stored double in place; every reader then
   * ignores it.
   */
  public void setValueIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_ISSET_ID, value);
  }

  public byte getPrecision() {
    return this.precision;
  }

  public NumberValue setPrecision(byte precision) {
    this.precision = precision;
    setPrecisionIsSet(true);
    return this;
  }

  /** Returns true if field precision is set (has been assigned a value) and false otherwise */
  public boolean isSetPrecision() {
    return EncodingUtils.testBit(__isset_bitfield, __PRECISION_ISSET_ID);
  }

  public void setPrecisionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRECISION_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NumberValue)
      return this.equals((NumberValue)that);
    return false;
  }

  public boolean equals(NumberValue that) {
    if (that == null)
      return false;

    boolean this_present_value = this.isSetValue();
    boolean that_present_value = that.isSetValue();
    // The numbers are compared only when both sides are set. So new NumberValue() equals another
    // default instance, but not one where setValue(0.0) was called, because their presence
    // differs.
    if (this_present_value || that_present_value) {
      if (!(this_present_value && that_present_value))
        return false;
      if (this.value != that.value)
        return false;
    }

    boolean this_present_precision = this.isSetPrecision();
    boolean that_present_precision = that.isSetPrecision();
    if (this_present_precision || that_present_precision) {
      if (!(this_present_precision && that_present_precision))
        return false;
      if (this.precision != that.precision)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // A default instance builds the list [false, false], giving 31*(31*1+1237)+1237 = 40545.
    boolean present_value = isSetValue();
    list.add(present_value);
    if (present_value)
      list.add(value);

    boolean present_precision = isSetPrecision();
    list.add(present_precision);
    if (present_precision)
      list.add(precision);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((NumberValue) other);
  }

  public int compareTo(NumberValue other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, and value is compared before precision; precision only decides when
    // the values tie.
    lastComparison = Boolean.valueOf(isSetValue()).compareTo(other.isSetValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValue()) {
      lastComparison = TBaseHelper.compareTo(this.value, other.value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrecision()).compareTo(other.isSetPrecision());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrecision()) {
      lastComparison = TBaseHelper.compareTo(this.precision, other.precision);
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
    StringBuilder sb = new StringBuilder("NumberValue(");
    boolean first = true;

    // new NumberValue(1.5, (byte) 2) prints "NumberValue(value:1.5, precision:2)", and a default
    // instance prints "NumberValue()".
    if (isSetValue()) {
      if (!first) sb.append(", ");
      sb.append("value:");
      sb.append(this.value);
      first = false;
    }
    if (isSetPrecision()) {
      if (!first) sb.append(", ");
      sb.append("precision:");
      sb.append(this.precision);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(NumberValue that) {
    return equals(that);
  }

  public boolean isEqualTo(NumberValue that) {
    return equals(that);
  }

  private static class NumberValueStandardSchemeFactory implements go.b_2 {
    @Override
    public NumberValueStandardScheme a() {
      return new NumberValueStandardScheme();
    }
  }

  private static class NumberValueStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (NumberValue) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (NumberValue) struct);
    }

    public void read(fo.h_2 iprot, NumberValue struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // VALUE
            // Field 1 is stored only when it arrives typed as DOUBLE; the bit is set right after,
            // so a value read as 0.0 still counts as set.
            if (schemeField.b == TType.DOUBLE) {
              struct.value = iprot.f();
              struct.setValueIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // PRECISION
            // Field 2 is stored only when it arrives typed as BYTE; with any other type it goes to
            // fo.k_2.a and the precision bit stays as it was.
            if (schemeField.b == TType.BYTE) {
              struct.precision = iprot.e();
              struct.setPrecisionIsSet(true);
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

    public void write(fo.h_2 oprot, NumberValue struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Only fields whose bit is on are written, so an unset field is left out of the output
      // rather than sent as zero.
      if (struct.isSetValue()) {
        oprot.z(VALUE_FIELD_DESC);
        oprot.y(struct.value);
        oprot.A();
      }
      if (struct.isSetPrecision()) {
        oprot.z(PRECISION_FIELD_DESC);
        oprot.x(struct.precision);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
