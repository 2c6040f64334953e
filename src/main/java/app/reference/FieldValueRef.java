/*
 * Holds one optional string, fieldName, and moves it to and from a protocol object through a
 * per-class scheme. Presence is simply whether fieldName is non-null, and every member that tests
 * presence (equality, hashing, ordering, toString and the writer) uses that same test. read and
 * write fetch a factory from SCHEME_FACTORIES keyed by the value the protocol's a() returns, build
 * a fresh scheme, and hand this instance to it. The scheme's reader fills fieldName from field id
 * 1, and its writer emits that field only when it is set.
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
 * Reference (ReferenceUnion) to the value of a field of the step, by name.
 */
public class FieldValueRef implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("FieldValueRef");

  private static final fo.c_2 FIELD_NAME_FIELD_DESC = new fo.c_2("fieldName", TType.STRING, (short)1);

  /**
   * Only go.c_2.class is registered, so read and write find a factory only when the protocol's a()
   * returns that class; any other key makes get return null.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new FieldValueRefStandardSchemeFactory());
  }

  /**
   * Null means unset and there is no separate isset flag, so assigning null directly has the same
   * effect as setFieldNameIsSet(false).
   */
  public String fieldName; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    FIELD_NAME((short)1, "fieldName");

    /**
     * Filled from every constant by its field name, so here it holds the single entry for
     * fieldName.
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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Declared OPTIONAL with a STRING value; the map is made unmodifiable and registered under
    // this class so metadata lookups by class can find it.
    tmpMap.put(_Fields.FIELD_NAME, new FieldMetaData("fieldName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FieldValueRef.class, METADATA_MAP);
  }

  public FieldValueRef() {
  }

  public FieldValueRef(
    String fieldName)
  {
    this();
    this.fieldName = fieldName;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FieldValueRef(FieldValueRef other) {
    // Strings are immutable, so sharing the reference is enough for a deep copy; an unset source
    // leaves this copy null.
    if (other.isSetFieldName()) {
      String __this__fieldName = other.fieldName;
      this.fieldName = __this__fieldName;
    }
  }

  @Override
  public FieldValueRef deepCopy() {
    return new FieldValueRef(this);
  }

  public String getFieldName() {
    return this.fieldName;
  }

  public FieldValueRef setFieldName(String fieldName) {
    this.fieldName = fieldName;
    return this;
  }

  /** Returns true if field fieldName is set (has been assigned a value) and false otherwise */
  public boolean isSetFieldName() {
    return this.fieldName != null;
  }

  /**
   * Only false has an effect, clearing the value; true cannot mark the field set without a string,
   * so presence still follows the null test.
   */
  public void setFieldNameIsSet(boolean value) {
    if (!value) {
      this.fieldName = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FieldValueRef)
      return this.equals((FieldValueRef)that);
    return false;
  }

  public boolean equals(FieldValueRef that) {
    if (that == null)
      return false;

    boolean this_present_fieldName = this.isSetFieldName();
    boolean that_present_fieldName = that.isSetFieldName();
    // Both unset counts as equal, and one set with one unset is unequal; when both are set,
    // String.equals decides, so "a" matches "a" but not "A".
    if (this_present_fieldName || that_present_fieldName) {
      if (!(this_present_fieldName && that_present_fieldName))
        return false;
      if (!this.fieldName.equals(that.fieldName))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of the presence flag followed by the value, which matches equals: unset gives
    // the hash of [false], and "x" gives the hash of [true, "x"].
    List<Object> list = new ArrayList<Object>();

    boolean present_fieldName = isSetFieldName();
    list.add(present_fieldName);
    if (present_fieldName)
      list.add(fieldName);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((FieldValueRef) other);
  }

  public int compareTo(FieldValueRef other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because Boolean false compares below true; for example, unset against
    // "a" returns a negative number.
    lastComparison = Boolean.valueOf(isSetFieldName()).compareTo(other.isSetFieldName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFieldName()) {
      lastComparison = TBaseHelper.compareTo(this.fieldName, other.fieldName);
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
    StringBuilder sb = new StringBuilder("FieldValueRef(");
    boolean first = true;

    // An unset field prints nothing between the parentheses, giving "FieldValueRef()".
    if (isSetFieldName()) {
      if (!first) sb.append(", ");
      sb.append("fieldName:");
      if (this.fieldName == null) {
        sb.append("null");
      } else {
        sb.append(this.fieldName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so this check passes; the scheme reader and writer still both call it.
   */
  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(FieldValueRef that) {
    return equals(that);
  }

  public boolean isEqualTo(FieldValueRef that) {
    return equals(that);
  }

  private static class FieldValueRefStandardSchemeFactory implements go.b_2 {
    @Override
    public FieldValueRefStandardScheme a() {
      return new FieldValueRefStandardScheme();
    }
  }

  private static class FieldValueRefStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (FieldValueRef) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (FieldValueRef) struct);
    }

    public void read(fo.h_2 iprot, FieldValueRef struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Field headers are taken one at a time until one whose type b equals TType.STOP; field ids
      // come from c.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // FIELD_NAME
            // A field with id 1 but a non-STRING type is not stored; like any unknown id it is
            // handed to fo.k_2.a with its type, and fieldName keeps its prior value.
            if (schemeField.b == TType.STRING) {
              struct.fieldName = iprot.t();
              struct.setFieldNameIsSet(true);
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

    public void write(fo.h_2 oprot, FieldValueRef struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // An unset fieldName is left out of the output entirely, so a reader of that output leaves
      // fieldName null.
      if (struct.fieldName != null) {
        oprot.z(FIELD_NAME_FIELD_DESC);
        oprot.N(struct.fieldName);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
