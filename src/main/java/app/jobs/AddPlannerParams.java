/*
 * Holds two optional strings, userId and email, and moves them to and from a protocol stream
 * through the nested standard scheme. A field counts as present exactly when it is non-null, and
 * copying, equality, hashing, ordering, printing and writing all follow that rule. read and write
 * pick the scheme factory from SCHEME_FACTORIES using iprot.a() or oprot.a(). The scheme's
 * readFields fills the public fields one at a time and calls validate at the end; writeFields
 * calls validate first and emits only the present fields.
 */
package app.jobs;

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

public class AddPlannerParams implements do_.d_2<AddPlannerParams, AddPlannerParams._Fields>, Serializable, Cloneable, Comparable<AddPlannerParams> {
  /**
   * Built from the struct name and passed to oprot.O before any field is written.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("AddPlannerParams");

  /**
   * Each descriptor pairs a field name with TType.STRING and its id. Ids 1 and 2 must match the
   * _Fields entries and the case labels in readFields, or a written field will not be read back
   * into the same member.
   */
  private static final fo.c_2 USER_ID_FIELD_DESC = new fo.c_2("userId", TType.STRING, (short)1);
  private static final fo.c_2 EMAIL_FIELD_DESC = new fo.c_2("email", TType.STRING, (short)2);

  /**
   * Keyed by scheme class, with go.c_2.class as the only key. read and write work only when the
   * protocol's a() returns that class; any other key gives null, and the chained call then throws
   * NullPointerException.
   */
  private static final Map<Class<?>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<?>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new AddPlannerParamsStandardSchemeFactory());
  }

  /**
   * Null means absent. Any non-null string, including an empty one, makes hasUserId return true.
   */
  public String userId; // optional
  public String email; // optional

  /** The fields of this struct. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The short is the id matched against the case labels in readFields; the string is the field
     * name stored in the byName map.
     */
    USER_ID((short)1, "userId"),
    EMAIL((short)2, "email");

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

  private static final _Fields optionals[] = {_Fields.USER_ID, _Fields.EMAIL};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in enum order. The map is wrapped unmodifiable and then registered
    // under this class with Thrift's FieldMetaData.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddPlannerParams.class, metaDataMap);
  }

  public AddPlannerParams() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public AddPlannerParams(AddPlannerParams other) {
    // Strings are immutable, so sharing the references still leaves the two objects independent.
    // Absent fields stay null in the copy.
    if (other.hasUserId()) {
      this.userId = other.userId;
    }
    if (other.hasEmail()) {
      this.email = other.email;
    }
  }

  @Override
  public AddPlannerParams deepCopy() {
    return new AddPlannerParams(this);
  }

  /** Returns true if field userId is set (has been assigned a value) and false otherwise */
  public boolean hasUserId() {
    return this.userId != null;
  }

  /**
   * Only false has an effect, and it clears the field to null. True leaves the field unchanged
   * because presence is read from the value itself, so readFields assigns the value before making
   * this call.
   */
  public void setUserIdIsSet(boolean value) {
    if (!value) {
      this.userId = null;
    }
  }

  /** Returns true if field email is set (has been assigned a value) and false otherwise */
  public boolean hasEmail() {
    return this.email != null;
  }

  public void setEmailIsSet(boolean value) {
    if (!value) {
      this.email = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AddPlannerParams)
      return this.isEqualTo((AddPlannerParams)that);
    return false;
  }

  /**
   * A field absent on both sides counts as equal, and a field absent on only one side makes the
   * objects unequal. When both are present they are compared with String.equals, which is
   * case-sensitive.
   */
  public boolean isEqualTo(AddPlannerParams that) {
    if (that == null)
      return false;

    boolean this_present_userId = true && this.hasUserId();
    boolean that_present_userId = true && that.hasUserId();
    if (this_present_userId || that_present_userId) {
      if (!(this_present_userId && that_present_userId))
        return false;
      if (!this.userId.equals(that.userId))
        return false;
    }

    boolean this_present_email = true && this.hasEmail();
    boolean that_present_email = true && that.hasEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!this.email.equals(that.email))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag and, when present, its value, so the hash follows the same
    // rules as isEqualTo. For example, userId "a" with no email gives the list [true, "a", false].
    List<Object> list = new ArrayList<Object>();

    boolean present_userId = true && (hasUserId());
    list.add(present_userId);
    if (present_userId)
      list.add(userId);

    boolean present_email = true && (hasEmail());
    list.add(present_email);
    if (present_email)
      list.add(email);

    return list.hashCode();
  }

  @Override
  public int compareTo(AddPlannerParams other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object without userId sorts before one that
    // has it. For example, null against "x" returns a negative value without comparing any
    // strings.
    lastComparison = Boolean.valueOf(hasUserId()).compareTo(other.hasUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasUserId()) {
      // Both values are non-null here because the presence flags matched. A tie falls through to
      // the email comparison.
      lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasEmail()).compareTo(other.hasEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasEmail()) {
      lastComparison = TBaseHelper.compareTo(this.email, other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The factory returns a new scheme on each call, and that scheme's a() casts this object and
    // calls readFields on it.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Absent fields are left out entirely, and the comma is added only after userId was printed.
    // With only email "x" set, the result is AddPlannerParams(email:x).
    StringBuilder sb = new StringBuilder("AddPlannerParams(");
    boolean first = true;

    if (hasUserId()) {
      sb.append("userId:");
      if (this.userId == null) {
        sb.append("null");
      } else {
        sb.append(this.userId);
      }
      first = false;
    }
    if (hasEmail()) {
      if (!first) sb.append(", ");
      sb.append("email:");
      if (this.email == null) {
        sb.append("null");
      } else {
        sb.append(this.email);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // all fields are optional, nothing to check
  }

  /**
   * Returns a new scheme on every call. The scheme has no fields, so separate instances behave the
   * same.
   */
  private static class AddPlannerParamsStandardSchemeFactory implements go.b_2 {
    @Override
    public AddPlannerParamsStandardScheme a() {
      return new AddPlannerParamsStandardScheme();
    }
  }

  /**
   * Adapts the generic a and b entry points of go.c_2 to the typed readFields and writeFields by
   * casting the struct. A struct of another class throws ClassCastException here.
   */
  private static class AddPlannerParamsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      readFields(iprot, (AddPlannerParams)struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      writeFields(oprot, (AddPlannerParams)struct);
    }

    public void readFields(fo.h_2 iprot, AddPlannerParams struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        // Fields may arrive in any order and may repeat; a repeated id overwrites the earlier
        // value.
        schemeField = iprot.g();
        // field type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        switch (schemeField.c) {
          case 1: // USER_ID
            // A field with a matching id but a type other than STRING is handed to fo.k_2.a with
            // its type instead of being assigned, so userId keeps its previous value.
            if (schemeField.b == TType.STRING) {
              struct.userId = iprot.t();
              struct.setUserIdIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // EMAIL
            if (schemeField.b == TType.STRING) {
              struct.email = iprot.t();
              struct.setEmailIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Ids other than 1 and 2 are also handed to fo.k_2.a, so unknown fields in the input do
          // not stop the loop.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        // Runs after every field, matched or not, before the next field is fetched.
        iprot.h();
      }
      iprot.v();

      struct.validate();
    }

    public void writeFields(fo.h_2 oprot, AddPlannerParams struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Absent fields produce no field calls at all. A struct with both fields null gets only the
      // opening and closing calls.
      if (struct.userId != null) {
        if (struct.hasUserId()) {
          oprot.z(USER_ID_FIELD_DESC);
          oprot.N(struct.userId);
          oprot.A();
        }
      }
      if (struct.email != null) {
        if (struct.hasEmail()) {
          oprot.z(EMAIL_FIELD_DESC);
          oprot.N(struct.email);
          oprot.A();
        }
      }
      // These closing calls run whether or not any field was written, balancing the opening
      // oprot.O call.
      oprot.B();
      oprot.P();
    }

  }

}
