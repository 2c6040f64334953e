/*
 * Holds the optional list of Author records that a users query returns, and reads or writes it
 * field by field through a scheme picked per protocol. read and write look up the scheme factory
 * in SCHEME_FACTORIES under the class that the protocol's a() gives, then hand the protocol and
 * this object to a fresh UserQueryResultStandardScheme. The users field counts as set exactly when
 * it is non-null, and equals, hashCode, compareTo, toString and the writer all follow that rule,
 * so an empty list is set while null is not.
 */
package query;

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
 * Result of UserQueryClient.query: the users that match.
 */
public class UserQueryResult implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("UserQueryResult");

  private static final fo.c_2 USERS_FIELD_DESC = new fo.c_2("users", TType.LIST, (short)1);

  /**
   * Filled once while the class loads, with one entry keyed by go.c_2.class; after that read and
   * write only look it up.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new UserQueryResultStandardSchemeFactory());
  }

  /**
   * Null means unset; the list constructor and setUsers keep the caller's list itself, while the
   * copy constructor builds a new one.
   */
  public List<Author> users; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    USERS((short)1, "users");

    /**
     * Built from every constant at enum load, keyed by the field's name, here the single entry
     * "users".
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
    // Registered with FieldMetaData under this class and wrapped unmodifiable, so code that finds
    // it through the registry cannot change it.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.USERS, new FieldMetaData("users", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Author.class))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(UserQueryResult.class, METADATA_MAP);
  }

  public UserQueryResult() {
  }

  public UserQueryResult(
    List<Author> users)
  {
    this();
    this.users = users;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public UserQueryResult(UserQueryResult other) {
    // Only a set list is copied, and each element goes through Author's copy constructor, so
    // changing the copy's Authors leaves other untouched; an unset list stays null.
    if (other.isSetUsers()) {
      List<Author> __this__users = new ArrayList<Author>(other.users.size());
      for (Author other_element3 : other.users) {
        Author copy_element3 = new Author(other_element3);
        __this__users.add(copy_element3);
      }
      this.users = __this__users;
    }
  }

  @Override
  public UserQueryResult deepCopy() {
    return new UserQueryResult(this);
  }

  public List<Author> getUsers() {
    return this.users;
  }

  public UserQueryResult setUsers(List<Author> users) {
    this.users = users;
    return this;
  }

  /** Returns true if field users is set (has been assigned a value) and false otherwise */
  public boolean isSetUsers() {
    return this.users != null;
  }

  /**
   * false clears users; true changes nothing, since being set only means users is non-null.
   */
  public void setUsersIsSet(boolean value) {
    if (!value) {
      this.users = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof UserQueryResult)
      return this.equals((UserQueryResult)that);
    return false;
  }

  public boolean equals(UserQueryResult that) {
    if (that == null)
      return false;

    // Both unset counts as equal and one side unset as unequal; otherwise List.equals compares the
    // Authors pairwise in order.
    boolean this_present_users = this.isSetUsers();
    boolean that_present_users = that.isSetUsers();
    if (this_present_users || that_present_users) {
      if (!(this_present_users && that_present_users))
        return false;
      if (!this.users.equals(that.users))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the presence flag, then the list only when set, which agrees with equals: two unset
    // results both hash the list [false].
    List<Object> list = new ArrayList<Object>();

    boolean present_users = isSetUsers();
    list.add(present_users);
    if (present_users)
      list.add(users);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((UserQueryResult) other);
  }

  public int compareTo(UserQueryResult other) {
    // A subclass instance orders by class name before any field is compared; a null other throws
    // NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset orders before set because Boolean false compares below true; only when both lists are
    // set does TBaseHelper compare them.
    lastComparison = Boolean.valueOf(isSetUsers()).compareTo(other.isSetUsers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUsers()) {
      lastComparison = TBaseHelper.compareTo(this.users, other.users);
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
    StringBuilder sb = new StringBuilder("UserQueryResult(");
    boolean first = true;

    if (isSetUsers()) {
      if (!first) sb.append(", ");
      sb.append("users:");
      if (this.users == null) {
        sb.append("null");
      } else {
        sb.append(this.users);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so this never throws and both scheme methods can call it
   * unconditionally.
   */
  public void validate() {
    // check for required fields
  }

  public boolean isEqualTo(UserQueryResult that) {
    return equals(that);
  }

  /**
   * Gives a new scheme on each call, so read and write share no scheme state.
   */
  private static class UserQueryResultStandardSchemeFactory implements go.b_2 {
    @Override
    public UserQueryResultStandardScheme a() {
      return new UserQueryResultStandardScheme();
    }
  }

  private static class UserQueryResultStandardScheme extends go.c_2 {

    /**
     * Casts to UserQueryResult, so any other struct type throws ClassCastException.
     */
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (UserQueryResult) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (UserQueryResult) struct);
    }

    /**
     * Loops over field headers until schemeField.b equals TType.STOP; id 1 with type LIST replaces
     * users with a new list presized from _list4.b and filled with Authors read in turn, while any
     * other id or a type mismatch is passed to fo.k_2.a instead. Each field is closed with
     * iprot.h() before the next header.
     */
    public void read(fo.h_2 iprot, UserQueryResult struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // USERS
            if (schemeField.b == TType.LIST) {
              {
                fo.e_2 _list4 = iprot.l();
                struct.users = new ArrayList<Author>(_list4.b);
                for (int _i4 = 0; _i4 < _list4.b; ++_i4) {
                  Author _elem4 = new Author();
                  _elem4.read(iprot);
                  struct.users.add(_elem4);
                }
                iprot.m();
              }
              struct.setUsersIsSet(true);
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
     * Skips users when null, so a reader of the output leaves it unset; an empty list is still
     * written with size 0 and reads back as an empty, set list.
     */
    public void write(fo.h_2 oprot, UserQueryResult struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.users != null) {
        oprot.z(USERS_FIELD_DESC);
        oprot.F(new fo.e_2(TType.STRUCT, struct.users.size()));
        for (Author _iter5 : struct.users) {
          _iter5.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
