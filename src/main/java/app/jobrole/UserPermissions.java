/*
 * Holds two user-management flags, inviteUsers and removeUsers, as a Thrift-style struct that
 * JobPermissions nests as its field 102. read and write route through SCHEMES to
 * UserPermissionsStandardScheme. Its readStandard stores each boolean and sets the matching bit in
 * __isset_bitfield, and its writeStandard always emits both values. validate has nothing to check,
 * so any combination of values is accepted.
 */
package app.jobrole;

import org.apache.thrift.EncodingUtils;
import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class UserPermissions implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("UserPermissions");

  /**
   * Wire ids 1 and 2 must match both the UserPermissionsField ids and the case labels in
   * readStandard.
   */
  private static final TField INVITE_USERS_FIELD_DESC = new TField("inviteUsers", TType.BOOL, (short)1);
  private static final TField REMOVE_USERS_FIELD_DESC = new TField("removeUsers", TType.BOOL, (short)2);

  /**
   * A single factory is registered under go.c_2.class; read and write look up their scheme here by
   * the protocol's a() result.
   */
  private static final Map<Class<? extends go.c_2>, SchemeFactory> SCHEMES = new HashMap<Class<? extends go.c_2>, SchemeFactory>();
  static 
{
    SCHEMES.put(go.c_2.class, new UserPermissionsSchemeFactory());
  }

  public boolean inviteUsers;
  public boolean removeUsers;

  public static final Map<UserPermissionsField, FieldMetaData> metaDataMap;
  /**
   * Bit 0 tracks inviteUsers and bit 1 tracks removeUsers; the booleans themselves default to
   * false.
   */
  private byte __isset_bitfield = 0;

  public enum UserPermissionsField
    implements TFieldIdEnum
  {
    INVITE_USERS((short)1, "inviteUsers"), 
    REMOVE_USERS((short)2, "removeUsers");

    private static final Map<String, UserPermissionsField> BY_NAME = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    private UserPermissionsField(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    static {
      for (UserPermissionsField field : EnumSet.allOf(UserPermissionsField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }
  }

  static {
    // Both fields get the DEFAULT requirement. The map is exposed read-only and registered with
    // FieldMetaData under UserPermissions.class.
    Map tmpMap = new EnumMap(UserPermissionsField.class);
    tmpMap.put(UserPermissionsField.INVITE_USERS, new FieldMetaData("inviteUsers", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(UserPermissionsField.REMOVE_USERS, new FieldMetaData("removeUsers", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(UserPermissions.class, metaDataMap);
  }

  public UserPermissions()
  {
  }

  /**
   * Copies the isset byte along with both values, so presence carries over as well.
   */
  public UserPermissions(UserPermissions other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.inviteUsers = other.inviteUsers;
    this.removeUsers = other.removeUsers;
  }

  @Override
  public UserPermissions deepCopy() {
    return new UserPermissions(this);
  }

   public boolean isInviteUsersSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  // Only marks the field as set or unset; the value itself is left as is.
  public void setInviteUsers(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, set);
  }

   public boolean isRemoveUsersSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  /**
   * Like setInviteUsers, this only flips bit 1; removeUsers keeps whatever value it holds.
   */
  public void setRemoveUsers(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, set);
  }

  /**
   * Empty, yet still called at the end of readStandard, at the start of writeStandard and from
   * JobPermissions.validate.
   */
  public void validate()
  {
  }

  /**
   * Dispatches through SCHEMES to readStandard; a field missing from the input keeps its current
   * value and bit.
   */
  @Override
  public void read(TProtocol iprot)
     throws TException
  {
    ((SchemeFactory)SCHEMES.get(iprot.a())).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot)
  {
    ((SchemeFactory)SCHEMES.get(oprot.a())).a().b(oprot, this);
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if (that instanceof UserPermissions) {
      return equalsTyped((UserPermissions)that);
    }
    return false;
  }

  /**
   * Compares values only and ignores the isset bits. A fresh object with both values false
   * therefore equals one read with both set to false.
   */
  public boolean equalsTyped(UserPermissions that)
  {
    if (that == null) {
      return false;
    }
    if (this.inviteUsers != that.inviteUsers) {
      return false;
    }
    return this.removeUsers == that.removeUsers;
  }

  @Override
  public int hashCode()
  {
    // Each boolean adds a constant TRUE marker and then its value, matching equalsTyped. With
    // inviteUsers true and removeUsers false, the list is TRUE,true,TRUE,false.
    List<Object> list = new ArrayList<Object>();
    list.add(Boolean.TRUE);
    list.add(Boolean.valueOf(this.inviteUsers));
    list.add(Boolean.TRUE);
    list.add(Boolean.valueOf(this.removeUsers));
    return list.hashCode();
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("UserPermissions(");
    sb.append("inviteUsers:");
    sb.append(this.inviteUsers);
    sb.append(", ");
    sb.append("removeUsers:");
    sb.append(this.removeUsers);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public int compareTo(Object other)
  {
    return compareToTyped((UserPermissions)other);
  }

  /**
   * Orders by presence bit first, where unset sorts before set, then by value. For example, with
   * both bits set, inviteUsers false here and true on other gives a negative result from the first
   * field.
   */
  public int compareToTyped(UserPermissions other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = Boolean.valueOf(isInviteUsersSet()).compareTo(Boolean.valueOf(other.isInviteUsersSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isInviteUsersSet()) {
      lastComparison = TBaseHelper.compareTo(this.inviteUsers, other.inviteUsers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isRemoveUsersSet()).compareTo(Boolean.valueOf(other.isRemoveUsersSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isRemoveUsersSet()) {
      lastComparison = TBaseHelper.compareTo(this.removeUsers, other.removeUsers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  static TField getInviteUsersFieldDesc() {
    return INVITE_USERS_FIELD_DESC;
  }

  static TField getRemoveUsersFieldDesc() {
    return REMOVE_USERS_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  private static class UserPermissionsSchemeFactory
    implements SchemeFactory
  {
    @Override
    public UserPermissions.UserPermissionsStandardScheme a()
    {
      return new UserPermissions.UserPermissionsStandardScheme();
    }
  }

  private static class UserPermissionsStandardScheme extends StandardScheme
  {
    @Override
    public void a(TProtocol iprot, TBase struct) throws TException
    {
      readStandard(iprot, (UserPermissions)struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct)
    {
      writeStandard(oprot, (UserPermissions)struct);
    }

    /**
     * Same loop as in JobPermissions: a field with id 1 or 2 and TType.BOOL is stored and its bit
     * set. Any other id, or a matching id with another type, goes to TProtocolUtil.a and is not
     * stored.
     */
    public void readStandard(TProtocol iprot, UserPermissions struct) throws TException
    {
      iprot.u();
       TField schemeField;
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        switch (schemeField.c)
        {
        case 1:
          if (schemeField.b == TType.BOOL) {
            struct.inviteUsers = iprot.d();
            struct.setInviteUsers(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 2:
          if (schemeField.b == TType.BOOL) {
            struct.removeUsers = iprot.d();
            struct.setRemoveUsers(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        default:
          TProtocolUtil.a(iprot, schemeField.b);
        }

        iprot.h();
      }

      iprot.v();
      struct.validate();
    }

    /**
     * After validate, both booleans are written whatever their isset bits, so a reader always
     * receives two fields.
     */
    public void writeStandard(TProtocol oprot, UserPermissions struct)
    {
      struct.validate();

      oprot.O(UserPermissions.getStructDesc());
      oprot.z(UserPermissions.getInviteUsersFieldDesc());
      oprot.w(struct.inviteUsers);
      oprot.A();
      oprot.z(UserPermissions.getRemoveUsersFieldDesc());
      oprot.w(struct.removeUsers);
      oprot.A();
      oprot.B();
      oprot.P();
    }
  }
}
