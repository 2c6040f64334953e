/*
 * Holds one node of a formula as three optional parts, an app.model.ExecutionData value, a
 * FieldReference and an Operator, and moves them to and from the argument of read and write
 * through NodeRefStandardScheme. A part counts as set when non-null, and equals, hashCode,
 * compareTo, toString and the copy constructor visit the parts in id order 1 to 3. Nothing in the
 * class keeps the parts exclusive: any mix can be built, copied, compared and written, and
 * getSetField reports only the first set one in that order. The Operator travels as its getValue
 * number and comes back through Operator.findByValue.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * What a formula node holds: a constant value, a reference to a field, or an operation on its
 * children. It is a union on the wire, so one is set; getSetField names it.
 */
public class NodeRef implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("NodeRef");

  /**
   * Ids 1 to 3 must match the _Fields ids and the case labels in read. The operator's descriptor
   * uses TType.I32, the only type read accepts for id 3, matching the number write sends.
   */
  private static final fo.c_2 VALUE_FIELD_DESC = new fo.c_2("value", TType.STRUCT, (short)1);
  private static final fo.c_2 FIELD_REF_FIELD_DESC = new fo.c_2("fieldRef", TType.STRUCT, (short)2);
  private static final fo.c_2 OPERATION_NAME_FIELD_DESC = new fo.c_2("operationName", TType.I32, (short)3);

  /**
   * One entry under go.c_2.class; a key from iprot.a() or oprot.a() without an entry gives null
   * and then a NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new NodeRefStandardSchemeFactory());
  }

  /**
   * Setting one part does not clear the others.
   */
  public app.model.ExecutionData value; // optional
  public FieldReference fieldRef; // optional
  public Operator operationName; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    VALUE((short)1, "value"),
    FIELD_REF((short)2, "fieldRef"),
    OPERATION_NAME((short)3, "operationName");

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
        new StructMetaData(TType.STRUCT, app.model.ExecutionData.class)));
    tmpMap.put(_Fields.FIELD_REF, new FieldMetaData("fieldRef", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, FieldReference.class)));
    tmpMap.put(_Fields.OPERATION_NAME, new FieldMetaData("operationName", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, Operator.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NodeRef.class, METADATA_MAP);
  }

  public NodeRef() {
  }

  /**
   * Fields given as null stay unset; no check stops more than one being non-null.
   */
  public NodeRef(
    app.model.ExecutionData value,
    FieldReference fieldRef,
    Operator operationName)
  {
    this();
    this.value = value;
    this.fieldRef = fieldRef;
    this.operationName = operationName;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public NodeRef(NodeRef other) {
    // value and fieldRef get new objects through their copy constructors, while operationName
    // keeps the same enum constant, which suffices because each enum constant exists once. A null
    // other throws NullPointerException.
    if (other.isSetValue()) {
      app.model.ExecutionData __this__value = new app.model.ExecutionData(other.value);
      this.value = __this__value;
    }
    if (other.isSetFieldRef()) {
      FieldReference __this__fieldRef = new FieldReference(other.fieldRef);
      this.fieldRef = __this__fieldRef;
    }
    if (other.isSetOperationName()) {
      Operator __this__operationName = other.operationName;
      this.operationName = __this__operationName;
    }
  }

  @Override
  public NodeRef deepCopy() {
    return new NodeRef(this);
  }

  public app.model.ExecutionData getValue() {
    return this.value;
  }

  /**
   * Only value changes, so turning a field-reference node into a constant node with one part set
   * also needs setFieldRef(null).
   */
  public NodeRef setValue(app.model.ExecutionData value) {
    this.value = value;
    return this;
  }

  /** Returns true if field value is set (has been assigned a value) and false otherwise */
  public boolean isSetValue() {
    return this.value != null;
  }

  /**
   * The boolean parameter shadows the field, hence this.value. Only false clears; true does
   * nothing, because set means value != null.
   */
  public void setValueIsSet(boolean value) {
    if (!value) {
      this.value = null;
    }
  }

  public FieldReference getFieldRef() {
    return this.fieldRef;
  }

  public NodeRef setFieldRef(FieldReference fieldRef) {
    this.fieldRef = fieldRef;
    return this;
  }

  /** Returns true if field fieldRef is set (has been assigned a value) and false otherwise */
  public boolean isSetFieldRef() {
    return this.fieldRef != null;
  }

  public void setFieldRefIsSet(boolean value) {
    if (!value) {
      this.fieldRef = null;
    }
  }

  public Operator getOperationName() {
    return this.operationName;
  }

  public NodeRef setOperationName(Operator operationName) {
    this.operationName = operationName;
    return this;
  }

  /** Returns true if field operationName is set (has been assigned a value) and false otherwise */
  public boolean isSetOperationName() {
    return this.operationName != null;
  }

  public void setOperationNameIsSet(boolean value) {
    if (!value) {
      this.operationName = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NodeRef)
      return this.equals((NodeRef)that);
    return false;
  }

  /**
   * Stops at the first mismatch in id order. Unset on both sides is equal, unset on one side is
   * unequal, and two operators compare by enum identity.
   */
  public boolean equals(NodeRef that) {
    if (that == null)
      return false;

    boolean this_present_value = this.isSetValue();
    boolean that_present_value = that.isSetValue();
    if (this_present_value || that_present_value) {
      if (!(this_present_value && that_present_value))
        return false;
      if (!this.value.equals(that.value))
        return false;
    }

    boolean this_present_fieldRef = this.isSetFieldRef();
    boolean that_present_fieldRef = that.isSetFieldRef();
    if (this_present_fieldRef || that_present_fieldRef) {
      if (!(this_present_fieldRef && that_present_fieldRef))
        return false;
      if (!this.fieldRef.equals(that.fieldRef))
        return false;
    }

    boolean this_present_operationName = this.isSetOperationName();
    boolean that_present_operationName = that.isSetOperationName();
    if (this_present_operationName || that_present_operationName) {
      if (!(this_present_operationName && that_present_operationName))
        return false;
      if (!this.operationName.equals(that.operationName))
        return false;
    }

    return true;
  }

  /**
   * The operator goes in as its getValue number, so the hash follows the wire number and not the
   * enum object's identity hash, which can differ between JVM runs. A node with only Divide set
   * hashes the list [false, false, true, 3].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_value = isSetValue();
    list.add(present_value);
    if (present_value)
      list.add(value);

    boolean present_fieldRef = isSetFieldRef();
    list.add(present_fieldRef);
    if (present_fieldRef)
      list.add(fieldRef);

    boolean present_operationName = isSetOperationName();
    list.add(present_operationName);
    if (present_operationName)
      list.add(operationName.getValue());

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((NodeRef) other);
  }

  /**
   * Per part in id order, unset sorts before set, then two set parts go through
   * TBaseHelper.compareTo. A node with only value set sorts after one with only fieldRef set,
   * since its value flag true beats false at the first step.
   */
  public int compareTo(NodeRef other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetFieldRef()).compareTo(other.isSetFieldRef());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFieldRef()) {
      lastComparison = TBaseHelper.compareTo(this.fieldRef, other.fieldRef);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOperationName()).compareTo(other.isSetOperationName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperationName()) {
      lastComparison = TBaseHelper.compareTo(this.operationName, other.operationName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Fills this object in place through a new NodeRefStandardScheme; parts absent from the input
   * keep their earlier values.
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
   * Only set parts are printed; an operator number unknown to findByValue leaves operationName
   * null, so it does not appear.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("NodeRef(");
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
    if (isSetFieldRef()) {
      if (!first) sb.append(", ");
      sb.append("fieldRef:");
      if (this.fieldRef == null) {
        sb.append("null");
      } else {
        sb.append(this.fieldRef);
      }
      first = false;
    }
    if (isSetOperationName()) {
      if (!first) sb.append(", ");
      sb.append("operationName:");
      if (this.operationName == null) {
        sb.append("null");
      } else {
        sb.append(this.operationName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty, so write goes ahead with none, one or several parts set.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * equalsTyped and isEqualTo both return equals(NodeRef), with null giving false.
   */
  public boolean equalsTyped(NodeRef that) {
    return equals(that);
  }

  public boolean isEqualTo(NodeRef that) {
    return equals(that);
  }

  /** The field that is set, or null when none is. */
  public _Fields getSetField() {
    // Returns at the first hit in id order, so with both value and fieldRef set the answer is
    // VALUE and fieldRef goes unreported.
    if (isSetValue()) return _Fields.VALUE;
    if (isSetFieldRef()) return _Fields.FIELD_REF;
    if (isSetOperationName()) return _Fields.OPERATION_NAME;
    return null;
  }

  private static class NodeRefStandardSchemeFactory implements go.b_2 {
    @Override
    public NodeRefStandardScheme a() {
      // A new scheme per call; the scheme has no fields of its own.
      return new NodeRefStandardScheme();
    }
  }

  private static class NodeRefStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      // Casts to NodeRef, so any other struct type throws ClassCastException; b does the same for
      // write.
      read(iprot, (NodeRef) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (NodeRef) struct);
    }

    /**
     * Loops until schemeField.b equals TType.STOP, switching on schemeField.c. A part is assigned
     * only when schemeField.b equals its declared TType. Otherwise, and for unknown ids,
     * schemeField.b goes to fo.k_2.a and the part keeps its earlier value, so reading into a
     * reused NodeRef can leave an old part beside the new one.
     */
    public void read(fo.h_2 iprot, NodeRef struct) throws do_.h_2 {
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
            if (schemeField.b == TType.STRUCT) {
              struct.value = new app.model.ExecutionData();
              struct.value.read(iprot);
              struct.setValueIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // FIELD_REF
            if (schemeField.b == TType.STRUCT) {
              struct.fieldRef = new FieldReference();
              struct.fieldRef.read(iprot);
              struct.setFieldRefIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // OPERATION_NAME
            if (schemeField.b == TType.I32) {
              // Operator.findByValue maps 0 to 3 to Add, Subtract, Multiply and Divide and
              // anything else to null. 3 gives Divide, while 7 leaves operationName null and the
              // next line cannot mark it set.
              struct.operationName = Operator.findByValue(iprot.j());
              struct.setOperationNameIsSet(true);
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
     * Writes every non-null part in id order, so a node with several parts set goes out with all
     * of them.
     */
    public void write(fo.h_2 oprot, NodeRef struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.value != null) {
        oprot.z(VALUE_FIELD_DESC);
        struct.value.write(oprot);
        oprot.A();
      }
      if (struct.fieldRef != null) {
        oprot.z(FIELD_REF_FIELD_DESC);
        struct.fieldRef.write(oprot);
        oprot.A();
      }
      if (struct.operationName != null) {
        oprot.z(OPERATION_NAME_FIELD_DESC);
        // The operator goes out as its number, e.g. Multiply as 2.
        oprot.D(struct.operationName.getValue());
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
