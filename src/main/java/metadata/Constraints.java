/*
 * Holds the optional constraints of a metadata value: a Range under field id 1 and a ListOptions
 * under field id 2, either of which may be absent. A field counts as present exactly when its
 * reference is non-null, and equals, hashCode, compareTo, toString, the copy constructor and the
 * writer all use that same null test. read and write look up a factory in SCHEME_FACTORIES and
 * pass the work to the nested standard scheme. Its reader fills fields by id, and its writer emits
 * only the present fields, in id order.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Constraints of a metadata value (Metadata.constraints): the range of a number.
 */
public class Constraints implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Constraints");

  /**
   * Each descriptor carries the wire name, type and field id. Ids 1 and 2 must match the case
   * labels in the scheme's read switch and the _Fields ids, or a field written by one side is not
   * stored by the other.
   */
  private static final fo.c_2 NUMBER_FIELD_DESC = new fo.c_2("number", TType.STRUCT, (short)1);
  private static final fo.c_2 LIST_FIELD_DESC = new fo.c_2("list", TType.STRUCT, (short)2);

  /**
   * Only the go.c_2 class is registered. read and write work only when the protocol's a() returns
   * that key; for any other key, get returns null and the chained call throws a
   * NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new ConstraintsStandardSchemeFactory());
  }

  /**
   * Both fields are public and mutable, so assigning null directly is the same as unsetting the
   * field, because isSetNumber and isSetList only test for null.
   */
  public Range number; // optional
  public ListOptions list; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    NUMBER((short)1, "number"),
    LIST((short)2, "list");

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
   * Built once in the static block below and wrapped as unmodifiable. Registering it with
   * FieldMetaData.addStructMetaDataMap makes the field metadata for Constraints available to the
   * library as soon as the class loads.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NUMBER, new FieldMetaData("number", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Range.class)));
    tmpMap.put(_Fields.LIST, new FieldMetaData("list", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, ListOptions.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Constraints.class, METADATA_MAP);
  }

  public Constraints() {
  }

  public Constraints(
    Range number,
    ListOptions list)
  {
    this();
    this.number = number;
    this.list = list;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Constraints(Constraints other) {
    // Only set fields are copied, so an unset field stays null in the copy. The Range and
    // ListOptions copy constructors build new objects instead of sharing the source's references.
    if (other.isSetNumber()) {
      Range __this__number = new Range(other.number);
      this.number = __this__number;
    }
    if (other.isSetList()) {
      ListOptions __this__list = new ListOptions(other.list);
      this.list = __this__list;
    }
  }

  @Override
  public Constraints deepCopy() {
    return new Constraints(this);
  }

  public Range getNumber() {
    return this.number;
  }

  public Constraints setNumber(Range number) {
    this.number = number;
    return this;
  }

  /** Returns true if field number is set (has been assigned a value) and false otherwise */
  public boolean isSetNumber() {
    return this.number != null;
  }

  /**
   * Passing true changes nothing, since presence follows from a non-null reference; only false has
   * an effect, and it clears the field.
   */
  public void setNumberIsSet(boolean value) {
    if (!value) {
      this.number = null;
    }
  }

  public ListOptions getList() {
    return this.list;
  }

  public Constraints setList(ListOptions list) {
    this.list = list;
    return this;
  }

  /** Returns true if field list is set (has been assigned a value) and false otherwise */
  public boolean isSetList() {
    return this.list != null;
  }

  public void setListIsSet(boolean value) {
    if (!value) {
      this.list = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Constraints)
      return this.equals((Constraints)that);
    return false;
  }

  public boolean equals(Constraints that) {
    if (that == null)
      return false;

    // Presence is checked before values. Two unset fields match, a set field never matches an
    // unset one, and Range.equals is called only when both are set.
    boolean this_present_number = this.isSetNumber();
    boolean that_present_number = that.isSetNumber();
    if (this_present_number || that_present_number) {
      if (!(this_present_number && that_present_number))
        return false;
      if (!this.number.equals(that.number))
        return false;
    }

    boolean this_present_list = this.isSetList();
    boolean that_present_list = that.isSetList();
    if (this_present_list || that_present_list) {
      if (!(this_present_list && that_present_list))
        return false;
      if (!this.list.equals(that.list))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same presence flags and values that equals compares, in field order, so equal
    // objects get equal hashes. With both fields unset the list is [false, false], and
    // List.hashCode gives 31 * (31 * 1 + 1237) + 1237 = 40545.
    List<Object> list = new ArrayList<Object>();

    boolean present_number = isSetNumber();
    list.add(present_number);
    if (present_number)
      list.add(number);

    boolean present_list = isSetList();
    list.add(present_list);
    if (present_list)
      list.add(this.list);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Constraints) other);
  }

  public int compareTo(Constraints other) {
    // Objects of different runtime classes are ordered by class name. A null argument throws a
    // NullPointerException here, and compareTo(Object) throws ClassCastException for a
    // non-Constraints argument before reaching this method.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object without number sorts before one that
    // has it: Boolean.FALSE.compareTo(true) is -1. Values are compared only when both are set, and
    // list decides only when number ties.
    lastComparison = Boolean.valueOf(isSetNumber()).compareTo(other.isSetNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNumber()) {
      lastComparison = TBaseHelper.compareTo(this.number, other.number);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetList()).compareTo(other.isSetList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetList()) {
      lastComparison = TBaseHelper.compareTo(this.list, other.list);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The scheme's reader assigns only the fields it finds in the input, so a field that is
    // already set and absent from the input keeps its value.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, separated by commas, so an empty object prints as Constraints()
    // and one with only a list prints as Constraints(list:...).
    StringBuilder sb = new StringBuilder("Constraints(");
    boolean first = true;

    if (isSetNumber()) {
      if (!first) sb.append(", ");
      sb.append("number:");
      if (this.number == null) {
        sb.append("null");
      } else {
        sb.append(this.number);
      }
      first = false;
    }
    if (isSetList()) {
      if (!first) sb.append(", ");
      sb.append("list:");
      if (this.list == null) {
        sb.append("null");
      } else {
        sb.append(this.list);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, since both fields are optional; it is still called after every read and
   * before every write.
   */
  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(Constraints that) {
    return equals(that);
  }

  public boolean isEqualTo(Constraints that) {
    return equals(that);
  }

  private static class ConstraintsStandardSchemeFactory implements go.b_2 {
    @Override
    public ConstraintsStandardScheme a() {
      return new ConstraintsStandardScheme();
    }
  }

  private static class ConstraintsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (Constraints) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (Constraints) struct);
    }

    /**
     * Reads field headers until one whose type equals TType.STOP, and dispatches on the field id
     * in schemeField.c. A field with an unknown id, or a known id with a type other than STRUCT,
     * goes to fo.k_2.a and is never stored, so it leaves the struct unchanged.
     */
    public void read(fo.h_2 iprot, Constraints struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // NUMBER
            if (schemeField.b == TType.STRUCT) {
              // A new Range is created for each occurrence, so if field id 1 appears twice, only
              // the last value read is kept.
              struct.number = new Range();
              struct.number.read(iprot);
              struct.setNumberIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // LIST
            if (schemeField.b == TType.STRUCT) {
              struct.list = new ListOptions();
              struct.list.read(iprot);
              struct.setListIsSet(true);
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

    public void write(fo.h_2 oprot, Constraints struct) {
      // number is written before list, and each only when non-null, so unset fields add nothing to
      // the output.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.number != null) {
        oprot.z(NUMBER_FIELD_DESC);
        struct.number.write(oprot);
        oprot.A();
      }
      if (struct.list != null) {
        oprot.z(LIST_FIELD_DESC);
        struct.list.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
