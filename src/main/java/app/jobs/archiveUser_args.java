/*
 * Holds the three string arguments of an archiveUser call, an offline job id, a user id and a role
 * id, at field ids 1, 2 and 3, and moves them to and from a Thrift protocol. A field counts as set
 * exactly when it is non-null, and every method that inspects fields uses that test. Reads and
 * writes are looked up in SCHEME_FACTORIES by the protocol's scheme class and end in the standard
 * scheme's readStruct or writeStruct. Those two walk the fields by id. _Fields and metaDataMap
 * expose the same three fields by id or by name for callers that work generically.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of the jobs service's archiveUser call.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class archiveUser_args implements thrift.TBase<archiveUser_args, archiveUser_args._Fields>, Serializable, Cloneable, Comparable<archiveUser_args> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("archiveUser_args");

  // These three ids must stay in step with findByThriftId and with the case labels in readStruct,
  // or the receiving side skips the mismatched field.
  private static final protocol.TField OFFLINE_JOB_ID_FIELD_DESC = new protocol.TField("offlineJobId", TType.STRING, (short) 1);
  private static final protocol.TField USER_ID_FIELD_DESC = new protocol.TField("userId", TType.STRING, (short) 2);
  private static final protocol.TField ROLE_ID_FIELD_DESC = new protocol.TField("roleId", TType.STRING, (short) 3);

  // StandardScheme is the only key, so a protocol reporting any other scheme class gets null from
  // this map.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new archiveUser_argsStandardSchemeFactory());
  }

  // For all three fields, null is the unset state and a non-null value is the set state; nothing
  // else records whether a field is set.
  public String offlineJobId; // default
  public String userId; // default
  public String roleId; // default

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    OFFLINE_JOB_ID((short) 1, "offlineJobId"),
    USER_ID((short) 2, "userId"),
    ROLE_ID((short) 3, "roleId");

    /**
     * Built once from the declared names, so findByName("roleId") gives ROLE_ID and any undeclared
     * name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 to 3 map to the three fields in declaration order, and any other id, including 0,
      // gives null.
      switch (fieldId) {
        case 1: // OFFLINE_JOB_ID
          return OFFLINE_JOB_ID;
        case 2: // USER_ID
          return USER_ID;
        case 3: // ROLE_ID
          return ROLE_ID;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: id 4 finds nothing, so this throws IllegalArgumentException with the message
      // "Field 4 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** The field with this name, or null if there is none. */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in enum order, so iterating metaDataMap visits offlineJobId,
    // userId and roleId in id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OFFLINE_JOB_ID, new FieldMetaData("offlineJobId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ROLE_ID, new FieldMetaData("roleId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(archiveUser_args.class, metaDataMap);
  }

  public archiveUser_args() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public archiveUser_args(archiveUser_args other) {
    // Each set field is copied, and unset fields stay null. Strings are immutable, so sharing them
    // gives an independent copy in effect.
    if (other.isSetOfflineJobId()) {
      this.offlineJobId = other.offlineJobId;
    }
    if (other.isSetUserId()) {
      this.userId = other.userId;
    }
    if (other.isSetRoleId()) {
      this.roleId = other.roleId;
    }
  }

  public archiveUser_args deepCopy() {
    return new archiveUser_args(this);
  }

  @Override
  public void clear() {
    this.offlineJobId = null;
    this.userId = null;
    this.roleId = null;
  }

  public String getOfflineJobId() {
    return this.offlineJobId;
  }

  public archiveUser_args setOfflineJobId(String offlineJobId) {
    this.offlineJobId = offlineJobId;
    return this;
  }

  public void unsetOfflineJobId() {
    this.offlineJobId = null;
  }

  /** Returns true if field offlineJobId is set (has been assigned a value) and false otherwise */
  public boolean isSetOfflineJobId() {
    return this.offlineJobId != null;
  }

  // Passing true does nothing, because set means non-null; readStruct calls it only after
  // assigning a value. Passing false clears the field.
  public void setOfflineJobIdIsSet(boolean value) {
    if (!value) {
      this.offlineJobId = null;
    }
  }

  public String getUserId() {
    return this.userId;
  }

  public archiveUser_args setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public void unsetUserId() {
    this.userId = null;
  }

  /** Returns true if field userId is set (has been assigned a value) and false otherwise */
  public boolean isSetUserId() {
    return this.userId != null;
  }

  public void setUserIdIsSet(boolean value) {
    if (!value) {
      this.userId = null;
    }
  }

  public String getRoleId() {
    return this.roleId;
  }

  public archiveUser_args setRoleId(String roleId) {
    this.roleId = roleId;
    return this;
  }

  public void unsetRoleId() {
    this.roleId = null;
  }

  /** Returns true if field roleId is set (has been assigned a value) and false otherwise */
  public boolean isSetRoleId() {
    return this.roleId != null;
  }

  public void setRoleIdIsSet(boolean value) {
    if (!value) {
      this.roleId = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field throws IllegalArgumentException. The IllegalStateException below is reached
    // only by a constant that has no case in this switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case OFFLINE_JOB_ID:
      return isSetOfflineJobId();
    case USER_ID:
      return isSetUserId();
    case ROLE_ID:
      return isSetRoleId();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OFFLINE_JOB_ID:
      return getOfflineJobId();
    case USER_ID:
      return getUserId();
    case ROLE_ID:
      return getRoleId();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the named field. Other values are cast to String, so a non-string throws
  // ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OFFLINE_JOB_ID:
      if (value == null) {
        unsetOfflineJobId();
      } else {
        setOfflineJobId((String) value);
      }
      break;
    case USER_ID:
      if (value == null) {
        unsetUserId();
      } else {
        setUserId((String) value);
      }
      break;
    case ROLE_ID:
      if (value == null) {
        unsetRoleId();
      } else {
        setRoleId((String) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof archiveUser_args)
      return this.equals((archiveUser_args) that);
    return false;
  }

  public boolean equals(archiveUser_args that) {
    if (that == null)
      return false;

    // Fields are checked in id order, and the first mismatch returns false. Example: both have
    // userId "u7" but only this has roleId set, so the roleId presence check returns false.
    boolean this_present_offlineJobId = this.isSetOfflineJobId();
    boolean that_present_offlineJobId = that.isSetOfflineJobId();
    if (this_present_offlineJobId || that_present_offlineJobId) {
      if (!(this_present_offlineJobId && that_present_offlineJobId))
        return false;
      if (!this.offlineJobId.equals(that.offlineJobId))
        return false;
    }

    boolean this_present_userId = this.isSetUserId();
    boolean that_present_userId = that.isSetUserId();
    if (this_present_userId || that_present_userId) {
      if (!(this_present_userId && that_present_userId))
        return false;
      if (!this.userId.equals(that.userId))
        return false;
    }

    boolean this_present_roleId = this.isSetRoleId();
    boolean that_present_roleId = that.isSetRoleId();
    if (this_present_roleId || that_present_roleId) {
      if (!(this_present_roleId && that_present_roleId))
        return false;
      if (!this.roleId.equals(that.roleId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list holds three presence flags plus the value of each set field, so it has three to six
    // entries. With only userId "u" set it is [false, true, "u", false], and with none set it is
    // [false, false, false].
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_offlineJobId = isSetOfflineJobId();
    _hashList.add(present_offlineJobId);
    if (present_offlineJobId)
      _hashList.add(this.offlineJobId);

    boolean present_userId = isSetUserId();
    _hashList.add(present_userId);
    if (present_userId)
      _hashList.add(this.userId);

    boolean present_roleId = isSetRoleId();
    _hashList.add(present_roleId);
    if (present_roleId)
      _hashList.add(this.roleId);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(archiveUser_args other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // The order is decided field by field in id order, with presence before value: false sorts
    // before true, so an instance missing offlineJobId sorts first. Example: both share
    // offlineJobId, and this has userId "a" while other has "b", so the result is negative and
    // roleId is never looked at.
    lastComparison = Boolean.valueOf(isSetOfflineJobId()).compareTo(other.isSetOfflineJobId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOfflineJobId()) {
      lastComparison = TBaseHelper.compareTo(this.offlineJobId, other.offlineJobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserId()) {
      lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetRoleId()).compareTo(other.isSetRoleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoleId()) {
      lastComparison = TBaseHelper.compareTo(this.roleId, other.roleId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // The factory returns a new scheme each time, and that scheme fills this object through
    // readStruct.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Set fields appear in id order, and the _first flag puts a separator only between entries.
    // With only userId "u7" and roleId "r2" set the result is archiveUser_args(userId:u7,
    // roleId:r2).
    StringBuilder _sb = new StringBuilder("archiveUser_args(");
    boolean _first = true;

    if (isSetOfflineJobId()) {
      if (!_first) _sb.append(", ");
      _sb.append("offlineJobId:");
      _sb.append(this.offlineJobId);
      _first = false;
    }

    if (isSetUserId()) {
      if (!_first) _sb.append(", ");
      _sb.append("userId:");
      _sb.append(this.userId);
      _first = false;
    }

    if (isSetRoleId()) {
      if (!_first) _sb.append(", ");
      _sb.append("roleId:");
      _sb.append(this.roleId);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // None of the three fields is required and none is a struct, so there is nothing to check. Both
  // readStruct and writeStruct call it, so a rule added here applies on both paths.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class archiveUser_argsStandardSchemeFactory implements pipeline.SchemeFactory {
    public archiveUser_argsStandardScheme getScheme() {
      return new archiveUser_argsStandardScheme();
    }
  }

  private static class archiveUser_argsStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (archiveUser_args) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (archiveUser_args) struct);
    }

    public void readStruct(protocol.TProtocol iprot, archiveUser_args struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // The loop ends only when a STOP header arrives, which writeStruct always writes last.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Dispatch is by id, so fields may arrive in any order. A known id with a non-string type
        // is skipped instead of being read as a string.
        switch (schemeField.id) {
          case 1: // OFFLINE_JOB_ID
            if (schemeField.type == TType.STRING) {
              struct.offlineJobId = iprot.readString();
              struct.setOfflineJobIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // USER_ID
            if (schemeField.type == TType.STRING) {
              struct.userId = iprot.readString();
              struct.setUserIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // A roleId that arrives with the wrong type is skipped, which leaves roleId null, so
          // isSetRoleId stays false after the read.
          case 3: // ROLE_ID
            if (schemeField.type == TType.STRING) {
              struct.roleId = iprot.readString();
              struct.setRoleIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids other than 1 to 3 are skipped whatever their type, so the loop stays aligned on
          // the next field header.
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * validate runs before anything is written, so a future failing check stops the write before
     * any bytes are sent. Fields are then written in id order 1, 2, 3, each only when non-null.
     */
    public void writeStruct(protocol.TProtocol oprot, archiveUser_args struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.offlineJobId != null) {
        oprot.writeFieldBegin(OFFLINE_JOB_ID_FIELD_DESC);
        oprot.writeString(struct.offlineJobId);
        oprot.writeFieldEnd();
      }
      if (struct.userId != null) {
        oprot.writeFieldBegin(USER_ID_FIELD_DESC);
        oprot.writeString(struct.userId);
        oprot.writeFieldEnd();
      }
      if (struct.roleId != null) {
        oprot.writeFieldBegin(ROLE_ID_FIELD_DESC);
        oprot.writeString(struct.roleId);
        oprot.writeFieldEnd();
      }
      // The STOP marker closes the field list. Without it, readStruct on the other side would keep
      // reading headers past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
