/*
 * Wraps one optional FieldReference and moves it to and from the argument of read and write
 * through ParameterStandardScheme. The reference counts as set when non-null; equals, hashCode,
 * compareTo, toString and the copy constructor each test that first and then defer to
 * FieldReference. Formula copies, compares and writes its parameters list element by element
 * through these methods.
 */
package formula;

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
 * A parameter of a formula: the field whose value it takes.
 */
public class Parameter implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Parameter");

  /**
   * Id 1 must match FIELD_REFERENCE and case 1 in read.
   */
  private static final fo.c_2 FIELD_REFERENCE_FIELD_DESC = new fo.c_2("fieldReference", TType.STRUCT, (short)1);

  /**
   * One entry under go.c_2.class; any other key gives null and then a NullPointerException in read
   * or write.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new ParameterStandardSchemeFactory());
  }

  /**
   * null means unset; an unset Parameter is valid and is written with no fields.
   */
  public FieldReference fieldReference; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    FIELD_REFERENCE((short)1, "fieldReference");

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
    tmpMap.put(_Fields.FIELD_REFERENCE, new FieldMetaData("fieldReference", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, FieldReference.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Parameter.class, METADATA_MAP);
  }

  public Parameter() {
  }

  /**
   * Keeps the given reference without copying; null gives an unset Parameter.
   */
  public Parameter(
    FieldReference fieldReference)
  {
    this();
    this.fieldReference = fieldReference;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Parameter(Parameter other) {
    // Copies fieldReference through its own copy constructor only when set. A null other throws
    // NullPointerException here, which is what Formula's copy constructor hits for a null list
    // element.
    if (other.isSetFieldReference()) {
      FieldReference __this__fieldReference = new FieldReference(other.fieldReference);
      this.fieldReference = __this__fieldReference;
    }
  }

  @Override
  public Parameter deepCopy() {
    return new Parameter(this);
  }

  public FieldReference getFieldReference() {
    return this.fieldReference;
  }

  /**
   * Returns this for chaining; null unsets.
   */
  public Parameter setFieldReference(FieldReference fieldReference) {
    this.fieldReference = fieldReference;
    return this;
  }

  /** Returns true if field fieldReference is set (has been assigned a value) and false otherwise */
  public boolean isSetFieldReference() {
    return this.fieldReference != null;
  }

  /**
   * Only false clears; true has no effect.
   */
  public void setFieldReferenceIsSet(boolean value) {
    if (!value) {
      this.fieldReference = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Parameter)
      return this.equals((Parameter)that);
    return false;
  }

  /**
   * Both unset is equal, one unset is unequal, otherwise FieldReference.equals decides;
   * List.equals on Formula.parameters relies on this per element.
   */
  public boolean equals(Parameter that) {
    if (that == null)
      return false;

    boolean this_present_fieldReference = this.isSetFieldReference();
    boolean that_present_fieldReference = that.isSetFieldReference();
    if (this_present_fieldReference || that_present_fieldReference) {
      if (!(this_present_fieldReference && that_present_fieldReference))
        return false;
      if (!this.fieldReference.equals(that.fieldReference))
        return false;
    }

    return true;
  }

  /**
   * An unset Parameter hashes the one-element list [false] and a set one hashes [true,
   * fieldReference], so equal Parameters hash alike.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_fieldReference = isSetFieldReference();
    list.add(present_fieldReference);
    if (present_fieldReference)
      list.add(fieldReference);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Parameter) other);
  }

  /**
   * An unset Parameter sorts before a set one, two unset ones compare as 0, and two set ones defer
   * to TBaseHelper.compareTo on their references. A null other throws NullPointerException at
   * getClass, and compareTo(Object) throws ClassCastException for a non-Parameter.
   */
  public int compareTo(Parameter other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetFieldReference()).compareTo(other.isSetFieldReference());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFieldReference()) {
      lastComparison = TBaseHelper.compareTo(this.fieldReference, other.fieldReference);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Fills this object in place through a new ParameterStandardScheme; if the input lacks id 1, an
   * earlier reference survives.
   */
  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  /**
   * Gives Parameter() when unset and Parameter(fieldReference:...) when set.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Parameter(");
    boolean first = true;

    if (isSetFieldReference()) {
      if (!first) sb.append(", ");
      sb.append("fieldReference:");
      if (this.fieldReference == null) {
        sb.append("null");
      } else {
        sb.append(this.fieldReference);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The one field is optional, so nothing is checked here; write calls this first and read last.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * equalsTyped and isEqualTo return equals(Parameter); hasFieldReference returns
   * isSetFieldReference.
   */
  public boolean equalsTyped(Parameter that) {
    return equals(that);
  }

  public boolean isEqualTo(Parameter that) {
    return equals(that);
  }
  public boolean hasFieldReference() {
    return isSetFieldReference();
  }

  private static class ParameterStandardSchemeFactory implements go.b_2 {
    @Override
    public ParameterStandardScheme a() {
      // Builds a new scheme per call.
      return new ParameterStandardScheme();
    }
  }

  private static class ParameterStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (Parameter) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (Parameter) struct);
    }

    /**
     * Loops until schemeField.b equals TType.STOP. Only id 1 with schemeField.b equal to
     * TType.STRUCT assigns, building a new FieldReference that reads itself from the same iprot
     * before the loop goes on; anything else goes to fo.k_2.a.
     */
    public void read(fo.h_2 iprot, Parameter struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // FIELD_REFERENCE
            if (schemeField.b == TType.STRUCT) {
              // A repeated id 1 replaces the earlier reference.
              struct.fieldReference = new FieldReference();
              struct.fieldReference.read(iprot);
              struct.setFieldReferenceIsSet(true);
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

    /**
     * Writes the reference only when non-null; an unset Parameter still produces the calls outside
     * the if block.
     */
    public void write(fo.h_2 oprot, Parameter struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.fieldReference != null) {
        oprot.z(FIELD_REFERENCE_FIELD_DESC);
        struct.fieldReference.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
