/*
 * A serializable pair of optional strings, key and defaultValue, where a field counts as set
 * exactly when it is non-null. Setters return this for chaining, and the copy constructor shares
 * the String values, which is enough because strings are immutable. equals, hashCode and compareTo
 * walk the fields in id order (key, then defaultValue), checking presence first and the value
 * second. read and write pick a scheme by the protocol's class: reading stores each field it finds
 * with a matching id and type, and writing emits only non-null fields.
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
 * Reference (ReferenceUnion) to a value of the step's data sheet, by key, with the text to use
 * when there is none.
 */
public class DataSheetRef implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("DataSheetRef");

  /**
   * Each descriptor pairs a field name with its wire type and id. The literal cases 1 and 2 in the
   * read switch must stay in step with these ids, or written fields will not be recognized when
   * read back.
   */
  private static final fo.c_2 KEY_FIELD_DESC = new fo.c_2("key", TType.STRING, (short)1);
  private static final fo.c_2 DEFAULT_VALUE_FIELD_DESC = new fo.c_2("defaultValue", TType.STRING, (short)2);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new DataSheetRefStandardSchemeFactory());
  }

  /**
   * Null means unset; there is no separate isset bit, so assigning null through a setter also
   * clears the field.
   */
  public String key; // optional
  public String defaultValue; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    KEY((short)1, "key"),
    DEFAULT_VALUE((short)2, "defaultValue");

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
    tmpMap.put(_Fields.KEY, new FieldMetaData("key", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEFAULT_VALUE, new FieldMetaData("defaultValue", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DataSheetRef.class, METADATA_MAP);
  }

  public DataSheetRef() {
  }

  /**
   * Either argument may be null, which leaves that field unset.
   */
  public DataSheetRef(
    String key,
    String defaultValue)
  {
    this();
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DataSheetRef(DataSheetRef other) {
    // Only set fields are copied; an unset field stays null in the copy.
    if (other.isSetKey()) {
      String __this__key = other.key;
      this.key = __this__key;
    }
    if (other.isSetDefaultValue()) {
      String __this__defaultValue = other.defaultValue;
      this.defaultValue = __this__defaultValue;
    }
  }

  @Override
  public DataSheetRef deepCopy() {
    return new DataSheetRef(this);
  }

  public String getKey() {
    return this.key;
  }

  public DataSheetRef setKey(String key) {
    this.key = key;
    return this;
  }

  /** Returns true if field key is set (has been assigned a value) and false otherwise */
  public boolean isSetKey() {
    return this.key != null;
  }

  /**
   * Passing true does nothing, because presence is derived from being non-null; only false clears
   * the value.
   */
  public void setKeyIsSet(boolean value) {
    if (!value) {
      this.key = null;
    }
  }

  public String getDefaultValue() {
    return this.defaultValue;
  }

  public DataSheetRef setDefaultValue(String defaultValue) {
    this.defaultValue = defaultValue;
    return this;
  }

  /** Returns true if field defaultValue is set (has been assigned a value) and false otherwise */
  public boolean isSetDefaultValue() {
    return this.defaultValue != null;
  }

  public void setDefaultValueIsSet(boolean value) {
    if (!value) {
      this.defaultValue = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DataSheetRef)
      return this.equals((DataSheetRef)that);
    return false;
  }

  public boolean equals(DataSheetRef that) {
    if (that == null)
      return false;

    // Two fields match when both are unset, or when both are set with equal strings; one set and
    // one unset makes the structs unequal.
    boolean this_present_key = this.isSetKey();
    boolean that_present_key = that.isSetKey();
    if (this_present_key || that_present_key) {
      if (!(this_present_key && that_present_key))
        return false;
      if (!this.key.equals(that.key))
        return false;
    }

    boolean this_present_defaultValue = this.isSetDefaultValue();
    boolean that_present_defaultValue = that.isSetDefaultValue();
    if (this_present_defaultValue || that_present_defaultValue) {
      if (!(this_present_defaultValue && that_present_defaultValue))
        return false;
      if (!this.defaultValue.equals(that.defaultValue))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Each presence flag goes into the list before its value. So ("a", null) hashes the list
    // [true, "a", false], while (null, "a") hashes [false, true, "a"], and the two hash
    // differently.
    boolean present_key = isSetKey();
    list.add(present_key);
    if (present_key)
      list.add(key);

    boolean present_defaultValue = isSetDefaultValue();
    list.add(present_defaultValue);
    if (present_defaultValue)
      list.add(defaultValue);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((DataSheetRef) other);
  }

  public int compareTo(DataSheetRef other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without a key sorts before one with
    // a key: (null, "x") comes before ("a", null). Values are compared only when both sides are
    // set.
    lastComparison = Boolean.valueOf(isSetKey()).compareTo(other.isSetKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKey()) {
      // For two strings this is String.compareTo, so "B" sorts before "a" because uppercase
      // letters come first.
      lastComparison = TBaseHelper.compareTo(this.key, other.key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDefaultValue()).compareTo(other.isSetDefaultValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDefaultValue()) {
      lastComparison = TBaseHelper.compareTo(this.defaultValue, other.defaultValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Fields absent from the stream keep whatever value this instance already held, so reading
    // into a fresh instance gives only what was sent.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DataSheetRef(");
    boolean first = true;

    if (isSetKey()) {
      if (!first) sb.append(", ");
      sb.append("key:");
      if (this.key == null) {
        sb.append("null");
      } else {
        sb.append(this.key);
      }
      first = false;
    }
    if (isSetDefaultValue()) {
      if (!first) sb.append(", ");
      sb.append("defaultValue:");
      if (this.defaultValue == null) {
        sb.append("null");
      } else {
        sb.append(this.defaultValue);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(DataSheetRef that) {
    return equals(that);
  }

  public boolean isEqualTo(DataSheetRef that) {
    return equals(that);
  }

  private static class DataSheetRefStandardSchemeFactory implements go.b_2 {
    @Override
    public DataSheetRefStandardScheme a() {
      return new DataSheetRefStandardScheme();
    }
  }

  private static class DataSheetRefStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (DataSheetRef) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (DataSheetRef) struct);
    }

    public void read(fo.h_2 iprot, DataSheetRef struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // Dispatch is on the field id. A known id with the wrong wire type, and any unknown id,
        // goes to fo.k_2.a with that type instead of being stored.
        switch (schemeField.c) {
          case 1: // KEY
            if (schemeField.b == TType.STRING) {
              struct.key = iprot.t();
              // Has no effect, because the assignment just made already counts as presence.
              struct.setKeyIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // DEFAULT_VALUE
            if (schemeField.b == TType.STRING) {
              struct.defaultValue = iprot.t();
              struct.setDefaultValueIsSet(true);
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

    public void write(fo.h_2 oprot, DataSheetRef struct) {
      // Both fields are optional, so validate has nothing to check before writing.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Null fields are left out of the output rather than written empty, so a reader sees them as
      // absent and keeps its own values for them.
      if (struct.key != null) {
        oprot.z(KEY_FIELD_DESC);
        oprot.N(struct.key);
        oprot.A();
      }
      if (struct.defaultValue != null) {
        oprot.z(DEFAULT_VALUE_FIELD_DESC);
        oprot.N(struct.defaultValue);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
