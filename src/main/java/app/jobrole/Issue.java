/*
 * Holds four optional boolean permissions for issues: create, inviteUser, removeUser and resolve.
 * Each one has a bit in __isset_bitfield that records whether it was assigned. Setters and the
 * four-argument constructor set both the value and the bit. equals, hashCode, compareTo, toString
 * and the writer look at a field only when its bit is set, so an assigned false is distinct from
 * an unassigned one. read and write go through SCHEME_FACTORIES to the nested IssueStandardScheme,
 * which decodes fields by id and type from a fo.h_2 and encodes only the set ones, in id order.
 * METADATA_MAP registers the field descriptions with Thrift's FieldMetaData under Issue.class.
 */
package app.jobrole;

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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * What a job role may do with issues (JobPermissions.issue).
 */
public class Issue implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Passed to oprot.O at the start of every write, carrying the struct name "Issue".
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Issue");

  /**
   * Each descriptor pairs a field name with TType.BOOL and an id from 1 to 4. write hands it to
   * oprot.z before the value. These ids must match the cases in IssueStandardScheme.read and the
   * _Fields constants.
   */
  private static final fo.c_2 CREATE_FIELD_DESC = new fo.c_2("create", TType.BOOL, (short)1);
  private static final fo.c_2 INVITE_USER_FIELD_DESC = new fo.c_2("inviteUser", TType.BOOL, (short)2);
  private static final fo.c_2 REMOVE_USER_FIELD_DESC = new fo.c_2("removeUser", TType.BOOL, (short)3);
  private static final fo.c_2 RESOLVE_FIELD_DESC = new fo.c_2("resolve", TType.BOOL, (short)4);

  /**
   * Holds a single entry, keyed by go.c_2.class. read and write look up a factory with the key the
   * protocol's a method returns, and ask that factory for a fresh IssueStandardScheme.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new IssueStandardSchemeFactory());
  }

  /**
   * The four flags stay false until assigned. Whether each one counts as present is kept apart, in
   * __isset_bitfield, not in the value itself.
   */
  public boolean create; // optional
  public boolean inviteUser; // optional
  public boolean removeUser; // optional
  public boolean resolve; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    CREATE((short)1, "create"),
    INVITE_USER((short)2, "inviteUser"),
    REMOVE_USER((short)3, "removeUser"),
    RESOLVE((short)4, "resolve");

    /**
     * Maps each field name, such as "inviteUser", to its constant. The static block below fills it
     * once from every constant of the enum.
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

  // isset id assignments
  private static final int __CREATE_ISSET_ID = 0;
  /**
   * Bit positions 0 to 3 in __isset_bitfield, one per boolean in field id order; the bit for
   * create is 0, on the line above.
   */
  private static final int __INVITEUSER_ISSET_ID = 1;
  private static final int __REMOVEUSER_ISSET_ID = 2;
  private static final int __RESOLVE_ISSET_ID = 3;
  /**
   * Starts at 0, so a new Issue() has no field set. For example, after setCreate(false) and
   * setResolve(true) it holds bits 0 and 3, giving the value 1 + 8 = 9.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    // An EnumMap keyed by _Fields is wrapped unmodifiable, so users of METADATA_MAP cannot change
    // it. It is then registered with FieldMetaData under Issue.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CREATE, new FieldMetaData("create", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.INVITE_USER, new FieldMetaData("inviteUser", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.REMOVE_USER, new FieldMetaData("removeUser", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.RESOLVE, new FieldMetaData("resolve", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Issue.class, METADATA_MAP);
  }

  public Issue() {
  }

  /**
   * Sets each value together with its bit, so all four fields count as present even when false. As
   * a result, new Issue(false, false, false, false) is not equal to new Issue().
   */
  public Issue(
    boolean create,
    boolean inviteUser,
    boolean removeUser,
    boolean resolve)
  {
    this();
    this.create = create;
    setCreateIsSet(true);
    this.inviteUser = inviteUser;
    setInviteUserIsSet(true);
    this.removeUser = removeUser;
    setRemoveUserIsSet(true);
    this.resolve = resolve;
    setResolveIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Issue(Issue other) {
    // Copying the bitfield first keeps each field's present or absent state. The four booleans are
    // then copied as plain values, so the copy shares nothing with other.
    __isset_bitfield = other.__isset_bitfield;
    this.create = other.create;
    this.inviteUser = other.inviteUser;
    this.removeUser = other.removeUser;
    this.resolve = other.resolve;
  }

  @Override
  public Issue deepCopy() {
    return new Issue(this);
  }

  public boolean isCreate() {
    return this.create;
  }

  /**
   * Returns this so setters can be chained, as in new Issue().setCreate(true).setResolve(false).
   * Setting the bit is what makes the value visible to equals, hashCode, toString and write.
   */
  public Issue setCreate(boolean create) {
    this.create = create;
    setCreateIsSet(true);
    return this;
  }

  /** Returns true if field create is set (has been assigned a value) and false otherwise */
  public boolean isSetCreate() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATE_ISSET_ID);
  }

  /**
   * Passing false clears only the bit and leaves the boolean as it was; from then on the stored
   * value is ignored everywhere the bit is tested.
   */
  public void setCreateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATE_ISSET_ID, value);
  }

  public boolean isInviteUser() {
    return this.inviteUser;
  }

  public Issue setInviteUser(boolean inviteUser) {
    this.inviteUser = inviteUser;
    setInviteUserIsSet(true);
    return this;
  }

  /** Returns true if field inviteUser is set (has been assigned a value) and false otherwise */
  public boolean isSetInviteUser() {
    return EncodingUtils.testBit(__isset_bitfield, __INVITEUSER_ISSET_ID);
  }

  public void setInviteUserIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INVITEUSER_ISSET_ID, value);
  }

  public boolean isRemoveUser() {
    return this.removeUser;
  }

  public Issue setRemoveUser(boolean removeUser) {
    this.removeUser = removeUser;
    setRemoveUserIsSet(true);
    return this;
  }

  /** Returns true if field removeUser is set (has been assigned a value) and false otherwise */
  public boolean isSetRemoveUser() {
    return EncodingUtils.testBit(__isset_bitfield, __REMOVEUSER_ISSET_ID);
  }

  public void setRemoveUserIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REMOVEUSER_ISSET_ID, value);
  }

  public boolean isResolve() {
    return this.resolve;
  }

  public Issue setResolve(boolean resolve) {
    this.resolve = resolve;
    setResolveIsSet(true);
    return this;
  }

  /** Returns true if field resolve is set (has been assigned a value) and false otherwise */
  public boolean isSetResolve() {
    return EncodingUtils.testBit(__isset_bitfield, __RESOLVE_ISSET_ID);
  }

  public void setResolveIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESOLVE_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Issue)
      return this.equals((Issue)that);
    return false;
  }

  /**
   * For each field, both sides must agree on presence, and the values are compared only when both
   * have it set. Unset fields count as equal whatever booleans they store.
   */
  public boolean equals(Issue that) {
    if (that == null)
      return false;

    boolean this_present_create = this.isSetCreate();
    boolean that_present_create = that.isSetCreate();
    if (this_present_create || that_present_create) {
      if (!(this_present_create && that_present_create))
        return false;
      if (this.create != that.create)
        return false;
    }

    boolean this_present_inviteUser = this.isSetInviteUser();
    boolean that_present_inviteUser = that.isSetInviteUser();
    if (this_present_inviteUser || that_present_inviteUser) {
      if (!(this_present_inviteUser && that_present_inviteUser))
        return false;
      if (this.inviteUser != that.inviteUser)
        return false;
    }

    boolean this_present_removeUser = this.isSetRemoveUser();
    boolean that_present_removeUser = that.isSetRemoveUser();
    if (this_present_removeUser || that_present_removeUser) {
      if (!(this_present_removeUser && that_present_removeUser))
        return false;
      if (this.removeUser != that.removeUser)
        return false;
    }

    boolean this_present_resolve = this.isSetResolve();
    boolean that_present_resolve = that.isSetResolve();
    if (this_present_resolve || that_present_resolve) {
      if (!(this_present_resolve && that_present_resolve))
        return false;
      if (this.resolve != that.resolve)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // For each field the list gets its presence flag, then the value only if present, which keeps
    // the hash in line with equals. For example, an Issue with only create=true set gives [true,
    // true, false, false, false], and the result is List.hashCode of that.
    List<Object> list = new ArrayList<Object>();

    boolean present_create = isSetCreate();
    list.add(present_create);
    if (present_create)
      list.add(create);

    boolean present_inviteUser = isSetInviteUser();
    list.add(present_inviteUser);
    if (present_inviteUser)
      list.add(inviteUser);

    boolean present_removeUser = isSetRemoveUser();
    list.add(present_removeUser);
    if (present_removeUser)
      list.add(removeUser);

    boolean present_resolve = isSetResolve();
    list.add(present_resolve);
    if (present_resolve)
      list.add(resolve);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Issue) other);
  }

  /**
   * Fields are compared in id order. For each one, an unset field sorts before a set one because
   * Boolean false is less than true, and the first difference decides. For example, this with only
   * create set, against other with only inviteUser set, returns a positive number at the first
   * step.
   */
  public int compareTo(Issue other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCreate()).compareTo(other.isSetCreate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreate()) {
      lastComparison = TBaseHelper.compareTo(this.create, other.create);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInviteUser()).compareTo(other.isSetInviteUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInviteUser()) {
      lastComparison = TBaseHelper.compareTo(this.inviteUser, other.inviteUser);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemoveUser()).compareTo(other.isSetRemoveUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemoveUser()) {
      lastComparison = TBaseHelper.compareTo(this.removeUser, other.removeUser);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetResolve()).compareTo(other.isSetResolve());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResolve()) {
      lastComparison = TBaseHelper.compareTo(this.resolve, other.resolve);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Reading is handed to the scheme from SCHEME_FACTORIES, which assigns only the fields found
    // in the input and sets their bits. Fields absent from the input keep their current values and
    // bits.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, comma-separated and in id order. For example, create set to true and
    // resolve set to false prints "Issue(create:true, resolve:false)", and a new Issue() prints
    // "Issue()".
    StringBuilder sb = new StringBuilder("Issue(");
    boolean first = true;

    if (isSetCreate()) {
      if (!first) sb.append(", ");
      sb.append("create:");
      sb.append(this.create);
      first = false;
    }
    if (isSetInviteUser()) {
      if (!first) sb.append(", ");
      sb.append("inviteUser:");
      sb.append(this.inviteUser);
      first = false;
    }
    if (isSetRemoveUser()) {
      if (!first) sb.append(", ");
      sb.append("removeUser:");
      sb.append(this.removeUser);
      first = false;
    }
    if (isSetResolve()) {
      if (!first) sb.append(", ");
      sb.append("resolve:");
      sb.append(this.resolve);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All four fields are OPTIONAL in METADATA_MAP, so there is nothing to check; the scheme's read
   * and write still call it.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Gives the same result as equals(Issue), including false for null.
   */
  public boolean equalsTyped(Issue that) {
    return equals(that);
  }

  public boolean isEqualTo(Issue that) {
    return equals(that);
  }

  private static class IssueStandardSchemeFactory implements go.b_2 {
    @Override
    public IssueStandardScheme a() {
      return new IssueStandardScheme();
    }
  }

  /**
   * a and b cast the generic struct to Issue and pass it to read and write below. A struct of any
   * other class fails the cast with a ClassCastException.
   */
  private static class IssueStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (Issue) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (Issue) struct);
    }

    public void read(fo.h_2 iprot, Issue struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Loops over incoming fields until one whose type byte is TType.STOP, dispatching each field
      // on its id in schemeField.c.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // CREATE
            // A field is taken only when its type is TType.BOOL. A known id with another type,
            // like an unknown id in the default branch, is passed to fo.k_2.a with its type, and
            // the field and its bit stay untouched.
            if (schemeField.b == TType.BOOL) {
              struct.create = iprot.d();
              struct.setCreateIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // INVITE_USER
            if (schemeField.b == TType.BOOL) {
              struct.inviteUser = iprot.d();
              struct.setInviteUserIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // REMOVE_USER
            if (schemeField.b == TType.BOOL) {
              struct.removeUser = iprot.d();
              struct.setRemoveUserIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // RESOLVE
            if (schemeField.b == TType.BOOL) {
              struct.resolve = iprot.d();
              struct.setResolveIsSet(true);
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
     * validate runs first. After that, only fields whose bit is set are written.
     */
    public void write(fo.h_2 oprot, Issue struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Each set field is written between oprot.z with its descriptor and oprot.A, in id order 1
      // to 4. An unset field is left out entirely, so a reader of the output leaves it unset too.
      if (struct.isSetCreate()) {
        oprot.z(CREATE_FIELD_DESC);
        oprot.w(struct.create);
        oprot.A();
      }
      if (struct.isSetInviteUser()) {
        oprot.z(INVITE_USER_FIELD_DESC);
        oprot.w(struct.inviteUser);
        oprot.A();
      }
      if (struct.isSetRemoveUser()) {
        oprot.z(REMOVE_USER_FIELD_DESC);
        oprot.w(struct.removeUser);
        oprot.A();
      }
      if (struct.isSetResolve()) {
        oprot.z(RESOLVE_FIELD_DESC);
        oprot.w(struct.resolve);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
