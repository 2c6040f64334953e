/*
 * Wraps one optional text value that counts as present exactly when it is non-null. Construction,
 * copying, equality, hashing, ordering and toString all depend on that presence test. The standard
 * scheme reads field 1 only when it arrives as a string, and writes it only when value is
 * non-null. NotificationTarget copies, compares and serialises its config by calling these
 * methods.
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The setting of a NotificationTarget (its address, number or the like), as text.
 */
public class NotificationTargetConfig implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("NotificationTargetConfig");

  /**
   * Id 1 must stay in step with _Fields.VALUE and the case label in the scheme's read.
   */
  private static final fo.c_2 VALUE_FIELD_DESC = new fo.c_2("value", TType.STRING, (short)1);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new NotificationTargetConfigStandardSchemeFactory());
  }

  /**
   * null means unset. No separate presence bit is kept, unlike the primitive field in
   * NotificationTarget.
   */
  public String value; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    VALUE((short)1, "value");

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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.VALUE, new FieldMetaData("value", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NotificationTargetConfig.class, METADATA_MAP);
  }

  public NotificationTargetConfig() {
  }

  public NotificationTargetConfig(
    String value)
  {
    this();
    // Passing null yields an instance whose value is unset.
    this.value = value;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public NotificationTargetConfig(NotificationTargetConfig other) {
    // The String reference is shared rather than duplicated. Java strings are immutable, so
    // neither object can change the other's text.
    if (other.isSetValue()) {
      String __this__value = other.value;
      this.value = __this__value;
    }
  }

  @Override
  public NotificationTargetConfig deepCopy() {
    return new NotificationTargetConfig(this);
  }

  public String getValue() {
    return this.value;
  }

  public NotificationTargetConfig setValue(String value) {
    this.value = value;
    return this;
  }

  /** Returns true if field value is set (has been assigned a value) and false otherwise */
  public boolean isSetValue() {
    return this.value != null;
  }

  public void setValueIsSet(boolean value) {
    // Passing true has no effect. Only assigning a non-null value makes value set.
    if (!value) {
      this.value = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NotificationTargetConfig)
      return this.equals((NotificationTargetConfig)that);
    return false;
  }

  public boolean equals(NotificationTargetConfig that) {
    if (that == null)
      return false;

    // Set on one side only means unequal, and unset on both means equal. Otherwise String.equals
    // decides, so differences in case or whitespace make instances unequal.
    boolean this_present_value = this.isSetValue();
    boolean that_present_value = that.isSetValue();
    if (this_present_value || that_present_value) {
      if (!(this_present_value && that_present_value))
        return false;
      if (!this.value.equals(that.value))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the list [true, value] when set, or [false] when unset. Two instances with equal
    // strings therefore get equal hashes, as equals requires.
    List<Object> list = new ArrayList<Object>();

    boolean present_value = isSetValue();
    list.add(present_value);
    if (present_value)
      list.add(value);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((NotificationTargetConfig) other);
  }

  public int compareTo(NotificationTargetConfig other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset value sorts before a set one. When both are set, TBaseHelper compares the strings
    // lexicographically, so "a" sorts before "b".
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
    // Yields NotificationTargetConfig(value:abc) when value is "abc", and
    // NotificationTargetConfig() when value is unset.
    StringBuilder sb = new StringBuilder("NotificationTargetConfig(");
    boolean first = true;

    if (isSetValue()) {
      if (!first) sb.append(", ");
      sb.append("value:");
      if (this.value == null) {
        sb.append("null");
      } else {
        sb.append(this.value);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(NotificationTargetConfig that) {
    return equals(that);
  }

  public boolean isEqualTo(NotificationTargetConfig that) {
    return equals(that);
  }

  private static class NotificationTargetConfigStandardSchemeFactory implements go.b_2 {
    @Override
    public NotificationTargetConfigStandardScheme a() {
      return new NotificationTargetConfigStandardScheme();
    }
  }

  private static class NotificationTargetConfigStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (NotificationTargetConfig) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (NotificationTargetConfig) struct);
    }

    public void read(fo.h_2 iprot, NotificationTargetConfig struct) throws do_.h_2 {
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
            // A field 1 that arrives with a type other than TType.STRING goes to fo.k_2.a, and
            // value keeps whatever it held before.
            if (schemeField.b == TType.STRING) {
              struct.value = iprot.t();
              struct.setValueIsSet(true);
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

    public void write(fo.h_2 oprot, NotificationTargetConfig struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // A null value is not written, so a fresh instance read back from this output has no field 1
      // and keeps value unset.
      if (struct.value != null) {
        oprot.z(VALUE_FIELD_DESC);
        oprot.N(struct.value);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
