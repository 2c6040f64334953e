/*
 * Holds a formula as three optional parts, a DependencyNode tree, a list of Parameter entries and
 * a FormulaError, and moves them to and from the argument of read and write. A part counts as set
 * exactly when it is non-null. equals, hashCode, compareTo, toString and the copy constructor all
 * visit the parts in id order 1 to 3 with that test. read and write fetch a new
 * FormulaStandardScheme through SCHEME_FACTORIES; its read fills parts by id and its write emits
 * only the non-null ones. Nested structs read and write themselves on the same argument, so a
 * whole tree passes through one call.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A parsed formula of a calculated field (Field2.formula): its tree, its parameters, and the
 * error when it did not parse.
 */
public class Formula implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Formula");

  /**
   * The ids 1, 2 and 3 must stay equal to the _Fields ids and to the case labels in
   * FormulaStandardScheme.read, or a written part is read back into the wrong field or not at all.
   */
  private static final fo.c_2 ROOT_FIELD_DESC = new fo.c_2("root", TType.STRUCT, (short)1);
  private static final fo.c_2 PARAMETERS_FIELD_DESC = new fo.c_2("parameters", TType.LIST, (short)2);
  private static final fo.c_2 ERROR_FIELD_DESC = new fo.c_2("error", TType.STRUCT, (short)3);

  /**
   * Holds one entry, under go.c_2.class. read and write look up whatever iprot.a() or oprot.a()
   * returns, and any other key gives null from HashMap.get and then a NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new FormulaStandardSchemeFactory());
  }

  /**
   * There is no separate set flag, so assigning null directly unsets a part; nothing here stops
   * root and error from both being set.
   */
  public DependencyNode root; // optional
  public List<Parameter> parameters; // optional
  public FormulaError error; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ROOT((short)1, "root"),
    PARAMETERS((short)2, "parameters"),
    ERROR((short)3, "error");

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
    tmpMap.put(_Fields.ROOT, new FieldMetaData("root", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, DependencyNode.class)));
    tmpMap.put(_Fields.PARAMETERS, new FieldMetaData("parameters", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Parameter.class))));
    tmpMap.put(_Fields.ERROR, new FieldMetaData("error", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, FormulaError.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Formula.class, METADATA_MAP);
  }

  public Formula() {
  }

  /**
   * Keeps the given references as they are. A null argument leaves that part unset, and the list
   * is not copied, so later changes to it show in this Formula.
   */
  public Formula(
    DependencyNode root,
    List<Parameter> parameters,
    FormulaError error)
  {
    this();
    this.root = root;
    this.parameters = parameters;
    this.error = error;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Formula(Formula other) {
    // Each set part gets a new object: root and error through their copy constructors, and
    // parameters through a new ArrayList with a new Parameter per element. Adding, removing or
    // replacing elements of the copy's list therefore leaves other.parameters as it was. A null
    // other, or a null element in its list, throws NullPointerException.
    if (other.isSetRoot()) {
      DependencyNode __this__root = new DependencyNode(other.root);
      this.root = __this__root;
    }
    if (other.isSetParameters()) {
      List<Parameter> __this__parameters = new ArrayList<Parameter>(other.parameters.size());
      for (Parameter other_element16 : other.parameters) {
        Parameter copy_element16 = new Parameter(other_element16);
        __this__parameters.add(copy_element16);
      }
      this.parameters = __this__parameters;
    }
    if (other.isSetError()) {
      FormulaError __this__error = new FormulaError(other.error);
      this.error = __this__error;
    }
  }

  @Override
  public Formula deepCopy() {
    return new Formula(this);
  }

  public DependencyNode getRoot() {
    return this.root;
  }

  public Formula setRoot(DependencyNode root) {
    this.root = root;
    return this;
  }

  /** Returns true if field root is set (has been assigned a value) and false otherwise */
  public boolean isSetRoot() {
    return this.root != null;
  }

  /**
   * Only false has an effect; true cannot mark a part set without a value, so the
   * setRootIsSet(true) in read after assigning root changes nothing.
   */
  public void setRootIsSet(boolean value) {
    if (!value) {
      this.root = null;
    }
  }

  public List<Parameter> getParameters() {
    return this.parameters;
  }

  public Formula setParameters(List<Parameter> parameters) {
    this.parameters = parameters;
    return this;
  }

  /** Returns true if field parameters is set (has been assigned a value) and false otherwise */
  public boolean isSetParameters() {
    return this.parameters != null;
  }

  public void setParametersIsSet(boolean value) {
    if (!value) {
      this.parameters = null;
    }
  }

  public FormulaError getError() {
    return this.error;
  }

  public Formula setError(FormulaError error) {
    this.error = error;
    return this;
  }

  /** Returns true if field error is set (has been assigned a value) and false otherwise */
  public boolean isSetError() {
    return this.error != null;
  }

  public void setErrorIsSet(boolean value) {
    if (!value) {
      this.error = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Formula)
      return this.equals((Formula)that);
    return false;
  }

  /**
   * Stops at the first mismatch in id order. A part unset on both sides counts as equal, set on
   * one side only as unequal, and set on both defers to its own equals. parameters uses
   * List.equals, so the same Parameters in another order are unequal.
   */
  public boolean equals(Formula that) {
    if (that == null)
      return false;

    boolean this_present_root = this.isSetRoot();
    boolean that_present_root = that.isSetRoot();
    if (this_present_root || that_present_root) {
      if (!(this_present_root && that_present_root))
        return false;
      if (!this.root.equals(that.root))
        return false;
    }

    boolean this_present_parameters = this.isSetParameters();
    boolean that_present_parameters = that.isSetParameters();
    if (this_present_parameters || that_present_parameters) {
      if (!(this_present_parameters && that_present_parameters))
        return false;
      if (!this.parameters.equals(that.parameters))
        return false;
    }

    boolean this_present_error = this.isSetError();
    boolean that_present_error = that.isSetError();
    if (this_present_error || that_present_error) {
      if (!(this_present_error && that_present_error))
        return false;
      if (!this.error.equals(that.error))
        return false;
    }

    return true;
  }

  /**
   * Builds a list of each part's presence flag, followed by the part when set, and returns its
   * List.hashCode. With only error set the list is [false, false, true, error], so Formulas equal
   * under equals build equal lists.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_root = isSetRoot();
    list.add(present_root);
    if (present_root)
      list.add(root);

    boolean present_parameters = isSetParameters();
    list.add(present_parameters);
    if (present_parameters)
      list.add(parameters);

    boolean present_error = isSetError();
    list.add(present_error);
    if (present_error)
      list.add(error);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Formula) other);
  }

  /**
   * Unset sorts before set for each part, since Boolean false sorts before true, and two set parts
   * are then compared through TBaseHelper.compareTo; the first non-zero result wins. A Formula
   * with root unset therefore sorts below one with root set whatever else they hold. A null other
   * throws NullPointerException at getClass.
   */
  public int compareTo(Formula other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetRoot()).compareTo(other.isSetRoot());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoot()) {
      lastComparison = TBaseHelper.compareTo(this.root, other.root);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParameters()).compareTo(other.isSetParameters());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParameters()) {
      lastComparison = TBaseHelper.compareTo(this.parameters, other.parameters);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError()) {
      lastComparison = TBaseHelper.compareTo(this.error, other.error);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Fills this object in place; parts absent from the input keep whatever they held before the
   * call.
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
   * Prints only set parts, with the first flag putting ", " before all but the first. Only error
   * set gives Formula(error:...) and nothing set gives Formula().
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Formula(");
    boolean first = true;

    if (isSetRoot()) {
      if (!first) sb.append(", ");
      sb.append("root:");
      if (this.root == null) {
        sb.append("null");
      } else {
        sb.append(this.root);
      }
      first = false;
    }
    if (isSetParameters()) {
      if (!first) sb.append(", ");
      sb.append("parameters:");
      if (this.parameters == null) {
        sb.append("null");
      } else {
        sb.append(this.parameters);
      }
      first = false;
    }
    if (isSetError()) {
      if (!first) sb.append(", ");
      sb.append("error:");
      if (this.error == null) {
        sb.append("null");
      } else {
        sb.append(this.error);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All three parts are optional, so there is nothing to check; write calls this first and read
   * calls it last.
   */
  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(Formula that) {
    return equals(that);
  }

  public boolean isEqualTo(Formula that) {
    return equals(that);
  }
  public boolean hasRoot() {
    return isSetRoot();
  }

  public boolean hasParameters() {
    return isSetParameters();
  }

  public boolean hasError() {
    return isSetError();
  }

  private static class FormulaStandardSchemeFactory implements go.b_2 {
    @Override
    public FormulaStandardScheme a() {
      return new FormulaStandardScheme();
    }
  }

  private static class FormulaStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (Formula) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (Formula) struct);
    }

    /**
     * Loops until schemeField.b equals TType.STOP, switching on schemeField.c with labels matching
     * the _Fields ids. A part is assigned only when schemeField.b equals the TType it was declared
     * with. On a mismatch, and for any other id, schemeField.b goes to fo.k_2.a and the part is
     * left as it was.
     */
    public void read(fo.h_2 iprot, Formula struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // ROOT
            if (schemeField.b == TType.STRUCT) {
              // A new DependencyNode is made each time, so a repeated id 1 replaces the earlier
              // root.
              struct.root = new DependencyNode();
              struct.root.read(iprot);
              struct.setRootIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // PARAMETERS
            if (schemeField.b == TType.LIST) {
              {
                fo.e_2 _list17 = iprot.l();
                // Capacity and loop count both come from _list17.b. A negative count makes the
                // ArrayList constructor throw IllegalArgumentException, and zero leaves an empty
                // but set list.
                struct.parameters = new ArrayList<Parameter>(_list17.b);
                for (int _i17 = 0; _i17 < _list17.b; ++_i17) {
                  Parameter _elem17 = new Parameter();
                  _elem17.read(iprot);
                  struct.parameters.add(_elem17);
                }
                iprot.m();
              }
              struct.setParametersIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // ERROR
            if (schemeField.b == TType.STRUCT) {
              struct.error = new FormulaError();
              struct.error.read(iprot);
              struct.setErrorIsSet(true);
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
     * Writes only non-null parts, in id order, each between oprot.z with its descriptor and
     * oprot.A. An all-null Formula writes only the calls outside the three if blocks.
     */
    public void write(fo.h_2 oprot, Formula struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.root != null) {
        oprot.z(ROOT_FIELD_DESC);
        struct.root.write(oprot);
        oprot.A();
      }
      if (struct.parameters != null) {
        oprot.z(PARAMETERS_FIELD_DESC);
        // The header takes the size at this moment, so the list must not change until the loop
        // ends; a null element throws NullPointerException at its write.
        oprot.F(new fo.e_2(TType.STRUCT, struct.parameters.size()));
        for (Parameter _iter18 : struct.parameters) {
          _iter18.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      if (struct.error != null) {
        oprot.z(ERROR_FIELD_DESC);
        struct.error.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
