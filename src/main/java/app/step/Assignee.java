/*
 * Holds an optional principal type and principal id as a Thrift struct that can be copied,
 * compared, hashed and serialized. A field counts as set exactly when it is non-null. equals,
 * hashCode, compareTo, toString and the writer all branch on that test, so an unset field is
 * skipped rather than treated as a default. read and write fetch a scheme from SCHEME_FACTORIES by
 * the class that the protocol's a() returns. The nested scheme then handles fields by their ids, 1
 * and 2.
 */
package app.step;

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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Who a step is assigned to (Step.assignee): a user or a job role, by id.
 */
public class Assignee implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Assignee");

  /**
   * The names, wire types and ids here must match _Fields and the case labels in
   * AssigneeStandardScheme.read. If one changes alone, a written field reaches the default branch
   * on read and is not stored.
   */
  private static final fo.c_2 PRINCIPAL_TYPE_FIELD_DESC = new fo.c_2("principalType", TType.I32, (short)1);
  private static final fo.c_2 PRINCIPAL_ID_FIELD_DESC = new fo.c_2("principalId", TType.STRING, (short)2);

  /**
   * Only go.c_2.class is registered. For a protocol whose a() returns any other class, get returns
   * null and the chained call in read or write throws NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new AssigneeStandardSchemeFactory());
  }

  /**
   * Public and nullable; null means unset.
   */
  public PrincipalType principalType; // optional
  public String principalId; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    PRINCIPAL_TYPE((short)1, "principalType"),
    PRINCIPAL_ID((short)2, "principalId");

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
   * Built in an EnumMap and wrapped as unmodifiable, so the metadata cannot change after class
   * load. addStructMetaDataMap registers it under Assignee.class for Thrift's reflective lookups.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PRINCIPAL_TYPE, new FieldMetaData("principalType", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, PrincipalType.class)));
    tmpMap.put(_Fields.PRINCIPAL_ID, new FieldMetaData("principalId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Assignee.class, METADATA_MAP);
  }

  public Assignee() {
  }

  public Assignee(
    PrincipalType principalType,
    String principalId)
  {
    this();
    this.principalType = principalType;
    this.principalId = principalId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Assignee(Assignee other) {
    // A null other throws NullPointerException here. Only references are copied; String is
    // immutable, so sharing principalId gives the same result as copying it.
    if (other.isSetPrincipalType()) {
      PrincipalType __this__principalType = other.principalType;
      this.principalType = __this__principalType;
    }
    if (other.isSetPrincipalId()) {
      String __this__principalId = other.principalId;
      this.principalId = __this__principalId;
    }
  }

  @Override
  public Assignee deepCopy() {
    return new Assignee(this);
  }

  public PrincipalType getPrincipalType() {
    return this.principalType;
  }

  public Assignee setPrincipalType(PrincipalType principalType) {
    this.principalType = principalType;
    return this;
  }

  /** Returns true if field principalType is set (has been assigned a value) and false otherwise */
  public boolean isSetPrincipalType() {
    return this.principalType != null;
  }

  /**
   * Passing true has no effect; only false clears the field, because set-ness is just a non-null
   * check.
   */
  public void setPrincipalTypeIsSet(boolean value) {
    if (!value) {
      this.principalType = null;
    }
  }

  public String getPrincipalId() {
    return this.principalId;
  }

  public Assignee setPrincipalId(String principalId) {
    this.principalId = principalId;
    return this;
  }

  /** Returns true if field principalId is set (has been assigned a value) and false otherwise */
  public boolean isSetPrincipalId() {
    return this.principalId != null;
  }

  public void setPrincipalIdIsSet(boolean value) {
    if (!value) {
      this.principalId = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Assignee)
      return this.equals((Assignee)that);
    return false;
  }

  public boolean equals(Assignee that) {
    if (that == null)
      return false;

    // Each field must be either unset in both objects or set and equal in both, and a field set in
    // only one object returns false. For example, two Assignees with principalId "a" differ if
    // only one of them has a principalType.
    boolean this_present_principalType = this.isSetPrincipalType();
    boolean that_present_principalType = that.isSetPrincipalType();
    if (this_present_principalType || that_present_principalType) {
      if (!(this_present_principalType && that_present_principalType))
        return false;
      if (!this.principalType.equals(that.principalType))
        return false;
    }

    boolean this_present_principalId = this.isSetPrincipalId();
    boolean that_present_principalId = that.isSetPrincipalId();
    if (this_present_principalId || that_present_principalId) {
      if (!(this_present_principalId && that_present_principalId))
        return false;
      if (!this.principalId.equals(that.principalId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // A presence flag goes in before each value, so set and unset fields hash differently. An
    // Assignee with only principalId "u1" hashes the list [false, true, "u1"]. The type
    // contributes its getValue() integer rather than the object itself.
    boolean present_principalType = isSetPrincipalType();
    list.add(present_principalType);
    if (present_principalType)
      list.add(principalType.getValue());

    boolean present_principalId = isSetPrincipalId();
    list.add(present_principalId);
    if (present_principalId)
      list.add(principalId);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Assignee) other);
  }

  public int compareTo(Assignee other) {
    // A null other throws NullPointerException at getClass. The Object overload throws
    // ClassCastException for anything that is not an Assignee.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an Assignee without principalType sorts before
    // one that has it. Values are compared only when both are set, and principalId then breaks
    // ties in the same way.
    lastComparison = Boolean.valueOf(isSetPrincipalType()).compareTo(other.isSetPrincipalType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrincipalType()) {
      lastComparison = TBaseHelper.compareTo(this.principalType, other.principalType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrincipalId()).compareTo(other.isSetPrincipalId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrincipalId()) {
      lastComparison = TBaseHelper.compareTo(this.principalId, other.principalId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The factory's a() returns a new scheme on each call. The scheme's a() fills this object from
    // iprot, and its b(), used by write, sends this object to oprot.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, separated by ", ", so an empty Assignee prints "Assignee()".
    StringBuilder sb = new StringBuilder("Assignee(");
    boolean first = true;

    if (isSetPrincipalType()) {
      if (!first) sb.append(", ");
      sb.append("principalType:");
      if (this.principalType == null) {
        sb.append("null");
      } else {
        sb.append(this.principalType);
      }
      first = false;
    }
    if (isSetPrincipalId()) {
      if (!first) sb.append(", ");
      sb.append("principalId:");
      if (this.principalId == null) {
        sb.append("null");
      } else {
        sb.append(this.principalId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so nothing is checked, and any combination of set fields passes
   * through read and write.
   */
  public void validate() {
    // check for required fields
  }

  public boolean equalsAssignee(Assignee that) {
    return equals(that);
  }

  public boolean equalsTyped(Assignee that) {
    return equals(that);
  }

  public boolean isEqualTo(Assignee that) {
    return equals(that);
  }

  private static class AssigneeStandardSchemeFactory implements go.b_2 {
    @Override
    public AssigneeStandardScheme a() {
      return new AssigneeStandardScheme();
    }
  }

  private static class AssigneeStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (Assignee) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (Assignee) struct);
    }

    public void read(fo.h_2 iprot, Assignee struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // Loops over incoming field headers until one has type TType.STOP. In each header, b is the
      // wire type compared against TType and c is the field id used by the switch.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // PRINCIPAL_TYPE
            // A matching id with the wrong wire type is passed to fo.k_2.a and is not stored, so
            // the field keeps its earlier value. If findByValue returns null for an unrecognised
            // number, principalType stays unset.
            if (schemeField.b == TType.I32) {
              struct.principalType = PrincipalType.findByValue(iprot.j());
              struct.setPrincipalTypeIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // PRINCIPAL_ID
            if (schemeField.b == TType.STRING) {
              struct.principalId = iprot.t();
              struct.setPrincipalIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Any other id is also passed to fo.k_2.a without being stored, and the loop moves on to
          // the next header.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, Assignee struct) {
      // validate runs before anything is written. Null fields are left out completely, so an unset
      // field is absent on the wire rather than sent empty.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.principalType != null) {
        oprot.z(PRINCIPAL_TYPE_FIELD_DESC);
        // The type is written as its getValue() integer, which findByValue maps back on read.
        oprot.D(struct.principalType.getValue());
        oprot.A();
      }
      if (struct.principalId != null) {
        oprot.z(PRINCIPAL_ID_FIELD_DESC);
        oprot.N(struct.principalId);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
