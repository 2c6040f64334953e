/*
 * Holds a value that can be carried in three optional fields, and moves it to and from a wire
 * protocol: a String textValue with id 1, an api.error.NumberValue decimalValue with id 2 and a
 * String formulaValue with id 3. A field is set exactly when it is non-null. The constructors,
 * setters and read can therefore leave any combination of the three fields set. read and write
 * look up a factory in SCHEME_FACTORIES and hand the struct to a new DataSheetValueStandardScheme,
 * which visits the fields in id order. equals, hashCode, compareTo and toString use that same
 * order and skip unset fields.
 */
package datasheet;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A value of a data sheet (SourceTemplateRef.snapshottedDataSheetValues): text, a decimal or a
 * formula. It is a union on the wire, so at most one is set.
 */
public class DataSheetValue implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Passed to oprot.O at the start of every write, before any field.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("DataSheetValue");

  /**
   * Each field descriptor pairs a field's name with its wire type and id. read's switch matches
   * the same pairs: 1 and 3 are TType.STRING and 2 is TType.STRUCT. write passes the descriptor to
   * oprot.z before the value.
   */
  private static final fo.c_2 TEXT_VALUE_FIELD_DESC = new fo.c_2("textValue", TType.STRING, (short)1);
  private static final fo.c_2 DECIMAL_VALUE_FIELD_DESC = new fo.c_2("decimalValue", TType.STRUCT, (short)2);
  private static final fo.c_2 FORMULA_VALUE_FIELD_DESC = new fo.c_2("formulaValue", TType.STRING, (short)3);

  /**
   * Only the go.c_2.class key is registered, so read and write find a factory only when the
   * protocol's a() returns that class. For any other key, get returns null and the chained call
   * throws NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new DataSheetValueStandardSchemeFactory());
  }

  /**
   * There are no separate presence flags; assigning null unsets a field, and write then leaves it
   * out.
   */
  public String textValue; // optional
  public api.error.NumberValue decimalValue; // optional
  public String formulaValue; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    TEXT_VALUE((short)1, "textValue"),
    DECIMAL_VALUE((short)2, "decimalValue"),
    FORMULA_VALUE((short)3, "formulaValue");

    /**
     * Filled in the static block below with each constant keyed by its wire name, for example
     * "decimalValue" mapping to DECIMAL_VALUE.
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

  /**
   * Built once when the class loads, as an EnumMap in field order. It is wrapped unmodifiable and
   * registered with FieldMetaData under DataSheetValue.class. All three entries are marked
   * OPTIONAL.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEXT_VALUE, new FieldMetaData("textValue", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DECIMAL_VALUE, new FieldMetaData("decimalValue", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, api.error.NumberValue.class)));
    tmpMap.put(_Fields.FORMULA_VALUE, new FieldMetaData("formulaValue", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DataSheetValue.class, METADATA_MAP);
  }

  /**
   * Leaves all three fields null, so the struct is empty and write emits no fields for it.
   */
  public DataSheetValue() {
  }

  public DataSheetValue(
    String textValue,
    api.error.NumberValue decimalValue,
    String formulaValue)
  {
    this();
    this.textValue = textValue;
    this.decimalValue = decimalValue;
    this.formulaValue = formulaValue;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DataSheetValue(DataSheetValue other) {
    // other must be non-null. Strings are immutable, so the copy reuses the same textValue and
    // formulaValue references.
    if (other.isSetTextValue()) {
      String __this__textValue = other.textValue;
      this.textValue = __this__textValue;
    }
    // decimalValue is the only field that gets a new object, so the copy and other hold distinct
    // NumberValue instances.
    if (other.isSetDecimalValue()) {
      api.error.NumberValue __this__decimalValue = new api.error.NumberValue(other.decimalValue);
      this.decimalValue = __this__decimalValue;
    }
    if (other.isSetFormulaValue()) {
      String __this__formulaValue = other.formulaValue;
      this.formulaValue = __this__formulaValue;
    }
  }

  @Override
  public DataSheetValue deepCopy() {
    return new DataSheetValue(this);
  }

  public String getTextValue() {
    return this.textValue;
  }

  public DataSheetValue setTextValue(String textValue) {
    this.textValue = textValue;
    return this;
  }

  /** Returns true if field textValue is set (has been assigned a value) and false otherwise */
  public boolean isSetTextValue() {
    return this.textValue != null;
  }

  /**
   * Presence is non-null-ness, so passing true changes nothing, even though read calls it after
   * assigning. Passing false clears the field. The same holds for the other two IsSet setters.
   */
  public void setTextValueIsSet(boolean value) {
    if (!value) {
      this.textValue = null;
    }
  }

  public api.error.NumberValue getDecimalValue() {
    return this.decimalValue;
  }

  public DataSheetValue setDecimalValue(api.error.NumberValue decimalValue) {
    this.decimalValue = decimalValue;
    return this;
  }

  /** Returns true if field decimalValue is set (has been assigned a value) and false otherwise */
  public boolean isSetDecimalValue() {
    return this.decimalValue != null;
  }

  public void setDecimalValueIsSet(boolean value) {
    if (!value) {
      this.decimalValue = null;
    }
  }

  public String getFormulaValue() {
    return this.formulaValue;
  }

  public DataSheetValue setFormulaValue(String formulaValue) {
    this.formulaValue = formulaValue;
    return this;
  }

  /** Returns true if field formulaValue is set (has been assigned a value) and false otherwise */
  public boolean isSetFormulaValue() {
    return this.formulaValue != null;
  }

  public void setFormulaValueIsSet(boolean value) {
    if (!value) {
      this.formulaValue = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DataSheetValue)
      return this.equals((DataSheetValue)that);
    return false;
  }

  /**
   * Compares field by field in id order. A field unset on both sides matches. A field set on only
   * one side returns false at once. Otherwise the two values are compared with equals. For
   * example, ("a", unset, unset) equals ("a", unset, unset) but not ("a", unset, "=x").
   */
  public boolean equals(DataSheetValue that) {
    if (that == null)
      return false;

    boolean this_present_textValue = this.isSetTextValue();
    boolean that_present_textValue = that.isSetTextValue();
    if (this_present_textValue || that_present_textValue) {
      if (!(this_present_textValue && that_present_textValue))
        return false;
      if (!this.textValue.equals(that.textValue))
        return false;
    }

    boolean this_present_decimalValue = this.isSetDecimalValue();
    boolean that_present_decimalValue = that.isSetDecimalValue();
    if (this_present_decimalValue || that_present_decimalValue) {
      if (!(this_present_decimalValue && that_present_decimalValue))
        return false;
      if (!this.decimalValue.equals(that.decimalValue))
        return false;
    }

    boolean this_present_formulaValue = this.isSetFormulaValue();
    boolean that_present_formulaValue = that.isSetFormulaValue();
    if (this_present_formulaValue || that_present_formulaValue) {
      if (!(this_present_formulaValue && that_present_formulaValue))
        return false;
      if (!this.formulaValue.equals(that.formulaValue))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag, followed by its value only when set. For example, a
    // struct with only textValue "a" hashes the list [true, "a", false, false]. This keeps the
    // hash in step with equals, which treats unset fields the same way.
    List<Object> list = new ArrayList<Object>();

    boolean present_textValue = isSetTextValue();
    list.add(present_textValue);
    if (present_textValue)
      list.add(textValue);

    boolean present_decimalValue = isSetDecimalValue();
    list.add(present_decimalValue);
    if (present_decimalValue)
      list.add(decimalValue);

    boolean present_formulaValue = isSetFormulaValue();
    list.add(present_formulaValue);
    if (present_formulaValue)
      list.add(formulaValue);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((DataSheetValue) other);
  }

  /**
   * other must not be null, because other.getClass() is called first. Objects of different classes
   * are ordered by class name. Within the same class, the first field that differs decides the
   * result.
   */
  public int compareTo(DataSheetValue other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so a struct with the field unset sorts before one
    // that has it set. The values themselves are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetTextValue()).compareTo(other.isSetTextValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTextValue()) {
      lastComparison = TBaseHelper.compareTo(this.textValue, other.textValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDecimalValue()).compareTo(other.isSetDecimalValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDecimalValue()) {
      lastComparison = TBaseHelper.compareTo(this.decimalValue, other.decimalValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFormulaValue()).compareTo(other.isSetFormulaValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFormulaValue()) {
      lastComparison = TBaseHelper.compareTo(this.formulaValue, other.formulaValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // A new scheme is made for every call, so no read state is shared between calls or between
    // threads.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, separated by ", ". For example, textValue "abc" and formulaValue
    // "=A1" give "DataSheetValue(textValue:abc, formulaValue:=A1)", and an empty struct gives
    // "DataSheetValue()".
    StringBuilder sb = new StringBuilder("DataSheetValue(");
    boolean first = true;

    if (isSetTextValue()) {
      if (!first) sb.append(", ");
      sb.append("textValue:");
      if (this.textValue == null) {
        sb.append("null");
      } else {
        sb.append(this.textValue);
      }
      first = false;
    }
    if (isSetDecimalValue()) {
      if (!first) sb.append(", ");
      sb.append("decimalValue:");
      if (this.decimalValue == null) {
        sb.append("null");
      } else {
        sb.append(this.decimalValue);
      }
      first = false;
    }
    if (isSetFormulaValue()) {
      if (!first) sb.append(", ");
      sb.append("formulaValue:");
      if (this.formulaValue == null) {
        sb.append("null");
      } else {
        sb.append(this.formulaValue);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All three fields are optional, so there is no required field to check here.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * equalsTyped and isEqualTo both delegate to equals(DataSheetValue), with the same null
   * handling.
   */
  public boolean equalsTyped(DataSheetValue that) {
    return equals(that);
  }

  public boolean isEqualTo(DataSheetValue that) {
    return equals(that);
  }

  /**
   * These three read like type tests, but each one only reports whether its field is non-null.
   */
  public boolean isTextValue() {
    return isSetTextValue();
  }

  public boolean isDecimalValue() {
    return isSetDecimalValue();
  }

  public boolean isFormulaValue() {
    return isSetFormulaValue();
  }

  private static class DataSheetValueStandardSchemeFactory implements go.b_2 {
    @Override
    public DataSheetValueStandardScheme a() {
      // Returns a new scheme instance on each call, so no scheme is ever shared.
      return new DataSheetValueStandardScheme();
    }
  }

  private static class DataSheetValueStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (DataSheetValue) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (DataSheetValue) struct);
    }

    public void read(fo.h_2 iprot, DataSheetValue struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // iprot.u() comes before the loop and iprot.v() after it, with iprot.h() after each field.
      // The loop ends only when schemeField.b equals TType.STOP.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // Switches on the field id in schemeField.c. An unknown id, or a known id with an
        // unexpected type, goes to fo.k_2.a and leaves that field unchanged. If an id appears
        // twice, the later value overwrites the earlier one.
        switch (schemeField.c) {
          case 1: // TEXT_VALUE
            if (schemeField.b == TType.STRING) {
              struct.textValue = iprot.t();
              struct.setTextValueIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // DECIMAL_VALUE
            if (schemeField.b == TType.STRUCT) {
              // A new NumberValue is created before reading, so a decimalValue already held by the
              // struct is replaced rather than read into.
              struct.decimalValue = new api.error.NumberValue();
              struct.decimalValue.read(iprot);
              struct.setDecimalValueIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // FORMULA_VALUE
            if (schemeField.b == TType.STRING) {
              struct.formulaValue = iprot.t();
              struct.setFormulaValueIsSet(true);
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

    public void write(fo.h_2 oprot, DataSheetValue struct) {
      // validate runs before anything is written.
      struct.validate();

      // Fields are written in id order and only when non-null; oprot.B() and oprot.P() follow the
      // last field. A struct with no fields set produces just the calls to O, B and P.
      oprot.O(STRUCT_DESC);
      if (struct.textValue != null) {
        oprot.z(TEXT_VALUE_FIELD_DESC);
        oprot.N(struct.textValue);
        oprot.A();
      }
      if (struct.decimalValue != null) {
        oprot.z(DECIMAL_VALUE_FIELD_DESC);
        struct.decimalValue.write(oprot);
        oprot.A();
      }
      if (struct.formulaValue != null) {
        oprot.z(FORMULA_VALUE_FIELD_DESC);
        oprot.N(struct.formulaValue);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
