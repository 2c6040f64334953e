/*
 * Holds four optional 32-bit integer values, authExpireSecs, warningSecs, lockoutSecs and
 * dumpSecs, and serializes them as a Thrift-style struct. Whether each field is present is kept in
 * one byte, __isset_bitfield, with one bit per field. Setters store the value and set its bit.
 * equals, hashCode, compareTo, toString and the write path all read those bits, so an unset field
 * counts as absent whatever int it holds. read and write pass the struct to the standard scheme
 * found in SCHEME_FACTORIES, and the scheme reads or writes each field by the same ids 1 to 4 used
 * in the descriptors and in _Fields.
 */
package app.auth.rpc;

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
 * Session periods of a login (LoginResult.periods), in seconds: when the auth token expires,
 * when the user is warned, when the session locks out, and when local data is dropped.
 */
public class UserInfo implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Given to oprot.O at the start of write, before any field descriptor.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("UserInfo");

  /**
   * Each descriptor pairs a field name with wire type I32 and an id from 1 to 4. These ids must
   * match the case labels in the scheme's read and the _Fields ids, or a written field is read
   * back as an unknown id and dropped.
   */
  private static final fo.c_2 AUTH_EXPIRE_SECS_FIELD_DESC = new fo.c_2("authExpireSecs", TType.I32, (short)1);
  private static final fo.c_2 WARNING_SECS_FIELD_DESC = new fo.c_2("warningSecs", TType.I32, (short)2);
  private static final fo.c_2 LOCKOUT_SECS_FIELD_DESC = new fo.c_2("lockoutSecs", TType.I32, (short)3);
  private static final fo.c_2 DUMP_SECS_FIELD_DESC = new fo.c_2("dumpSecs", TType.I32, (short)4);

  /**
   * The static block registers only the go.c_2 key. read and write look up their scheme by the key
   * the argument's a() returns, so any other key gets null from this map.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new UserInfoStandardSchemeFactory());
  }

  /**
   * An unset field still holds an int, 0 by default. Only the isset bit tells whether a 0 was sent
   * or the field is absent.
   */
  public int authExpireSecs; // optional
  public int warningSecs; // optional
  public int lockoutSecs; // optional
  public int dumpSecs; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The short ids here match the field descriptor ids and the case labels in the scheme's read.
     */
    AUTH_EXPIRE_SECS((short)1, "authExpireSecs"),
    WARNING_SECS((short)2, "warningSecs"),
    LOCKOUT_SECS((short)3, "lockoutSecs"),
    DUMP_SECS((short)4, "dumpSecs");

    /**
     * Filled once from every constant, keyed by field name, so "warningSecs" maps to WARNING_SECS.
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
  private static final int __AUTHEXPIRESECS_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield. Only bits 0 to 3 of the byte are used.
   */
  private static final int __WARNINGSECS_ISSET_ID = 1;
  private static final int __LOCKOUTSECS_ISSET_ID = 2;
  private static final int __DUMPSECS_ISSET_ID = 3;
  /**
   * For example, after only setAuthExpireSecs and setLockoutSecs, bits 0 and 2 are set and the
   * byte is 5.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.AUTH_EXPIRE_SECS, new FieldMetaData("authExpireSecs", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.WARNING_SECS, new FieldMetaData("warningSecs", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.LOCKOUT_SECS, new FieldMetaData("lockoutSecs", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.DUMP_SECS, new FieldMetaData("dumpSecs", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    // The map is read-only and is registered with FieldMetaData under UserInfo.class, so the field
    // metadata can be looked up by class.
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(UserInfo.class, METADATA_MAP);
  }

  /**
   * Leaves every isset bit clear, so all fields read as unset and toString gives "UserInfo()".
   */
  public UserInfo() {
  }

  public UserInfo(
    int authExpireSecs,
    int warningSecs,
    int lockoutSecs,
    int dumpSecs)
  {
    // All four fields are marked set, even when a passed value is 0.
    this();
    this.authExpireSecs = authExpireSecs;
    setAuthExpireSecsIsSet(true);
    this.warningSecs = warningSecs;
    setWarningSecsIsSet(true);
    this.lockoutSecs = lockoutSecs;
    setLockoutSecsIsSet(true);
    this.dumpSecs = dumpSecs;
    setDumpSecsIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public UserInfo(UserInfo other) {
    // The presence bits are copied along with the values. All fields are primitives, so the copy
    // shares no state with other.
    __isset_bitfield = other.__isset_bitfield;
    this.authExpireSecs = other.authExpireSecs;
    this.warningSecs = other.warningSecs;
    this.lockoutSecs = other.lockoutSecs;
    this.dumpSecs = other.dumpSecs;
  }

  @Override
  public UserInfo deepCopy() {
    return new UserInfo(this);
  }

  public int getAuthExpireSecs() {
    return this.authExpireSecs;
  }

  /**
   * Returns this so calls can be chained, as in new
   * UserInfo().setAuthExpireSecs(3600).setDumpSecs(60).
   */
  public UserInfo setAuthExpireSecs(int authExpireSecs) {
    this.authExpireSecs = authExpireSecs;
    setAuthExpireSecsIsSet(true);
    return this;
  }

  /** Returns true if field authExpireSecs is set (has been assigned a value) and false otherwise */
  public boolean isSetAuthExpireSecs() {
    return EncodingUtils.testBit(__isset_bitfield, __AUTHEXPIRESECS_ISSET_ID);
  }

  /**
   * Passing false clears only the bit and keeps the int. After that, equals, hashCode and write
   * ignore the field, but the getter still returns the old value.
   */
  public void setAuthExpireSecsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AUTHEXPIRESECS_ISSET_ID, value);
  }

  public int getWarningSecs() {
    return this.warningSecs;
  }

  public UserInfo setWarningSecs(int warningSecs) {
    this.warningSecs = warningSecs;
    setWarningSecsIsSet(true);
    return this;
  }

  /** Returns true if field warningSecs is set (has been assigned a value) and false otherwise */
  public boolean isSetWarningSecs() {
    return EncodingUtils.testBit(__isset_bitfield, __WARNINGSECS_ISSET_ID);
  }

  public void setWarningSecsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WARNINGSECS_ISSET_ID, value);
  }

  public int getLockoutSecs() {
    return this.lockoutSecs;
  }

  public UserInfo setLockoutSecs(int lockoutSecs) {
    this.lockoutSecs = lockoutSecs;
    setLockoutSecsIsSet(true);
    return this;
  }

  /** Returns true if field lockoutSecs is set (has been assigned a value) and false otherwise */
  public boolean isSetLockoutSecs() {
    return EncodingUtils.testBit(__isset_bitfield, __LOCKOUTSECS_ISSET_ID);
  }

  public void setLockoutSecsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCKOUTSECS_ISSET_ID, value);
  }

  public int getDumpSecs() {
    return this.dumpSecs;
  }

  public UserInfo setDumpSecs(int dumpSecs) {
    this.dumpSecs = dumpSecs;
    setDumpSecsIsSet(true);
    return this;
  }

  /** Returns true if field dumpSecs is set (has been assigned a value) and false otherwise */
  public boolean isSetDumpSecs() {
    return EncodingUtils.testBit(__isset_bitfield, __DUMPSECS_ISSET_ID);
  }

  public void setDumpSecsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DUMPSECS_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any object that is not a UserInfo is unequal. A UserInfo goes to the typed overload.
    if (that instanceof UserInfo)
      return this.equals((UserInfo)that);
    return false;
  }

  public boolean equals(UserInfo that) {
    if (that == null)
      return false;

    boolean this_present_authExpireSecs = this.isSetAuthExpireSecs();
    boolean that_present_authExpireSecs = that.isSetAuthExpireSecs();
    // The presence rule comes first. If both sides are unset the field is equal, whatever ints are
    // stored. If only one side is set the objects differ. The values are compared only when both
    // sides are set.
    if (this_present_authExpireSecs || that_present_authExpireSecs) {
      if (!(this_present_authExpireSecs && that_present_authExpireSecs))
        return false;
      if (this.authExpireSecs != that.authExpireSecs)
        return false;
    }

    boolean this_present_warningSecs = this.isSetWarningSecs();
    boolean that_present_warningSecs = that.isSetWarningSecs();
    if (this_present_warningSecs || that_present_warningSecs) {
      if (!(this_present_warningSecs && that_present_warningSecs))
        return false;
      if (this.warningSecs != that.warningSecs)
        return false;
    }

    boolean this_present_lockoutSecs = this.isSetLockoutSecs();
    boolean that_present_lockoutSecs = that.isSetLockoutSecs();
    if (this_present_lockoutSecs || that_present_lockoutSecs) {
      if (!(this_present_lockoutSecs && that_present_lockoutSecs))
        return false;
      if (this.lockoutSecs != that.lockoutSecs)
        return false;
    }

    boolean this_present_dumpSecs = this.isSetDumpSecs();
    boolean that_present_dumpSecs = that.isSetDumpSecs();
    if (this_present_dumpSecs || that_present_dumpSecs) {
      if (!(this_present_dumpSecs && that_present_dumpSecs))
        return false;
      if (this.dumpSecs != that.dumpSecs)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list holds each field's presence flag, followed by its value only when set. This matches
    // equals: two objects whose unset fields hold different ints get the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_authExpireSecs = isSetAuthExpireSecs();
    list.add(present_authExpireSecs);
    if (present_authExpireSecs)
      list.add(authExpireSecs);

    boolean present_warningSecs = isSetWarningSecs();
    list.add(present_warningSecs);
    if (present_warningSecs)
      list.add(warningSecs);

    boolean present_lockoutSecs = isSetLockoutSecs();
    list.add(present_lockoutSecs);
    if (present_lockoutSecs)
      list.add(lockoutSecs);

    boolean present_dumpSecs = isSetDumpSecs();
    list.add(present_dumpSecs);
    if (present_dumpSecs)
      list.add(dumpSecs);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts without checking, so a non-UserInfo argument throws ClassCastException.
    return compareTo((UserInfo) other);
  }

  public int compareTo(UserInfo other) {
    // If the two classes differ, as with a subclass, the order comes from their class names and no
    // fields are compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and the first difference decides. For each field, Boolean
    // ordering puts unset before set. Example: a{auth=10} against b{auth=10, warning=3} ties on
    // auth, then a's unset warning sorts first, giving a negative result.
    lastComparison = Boolean.valueOf(isSetAuthExpireSecs()).compareTo(other.isSetAuthExpireSecs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuthExpireSecs()) {
      // Values are compared only when both sides are set, since the presence check above returned
      // on any mismatch.
      lastComparison = TBaseHelper.compareTo(this.authExpireSecs, other.authExpireSecs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWarningSecs()).compareTo(other.isSetWarningSecs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWarningSecs()) {
      lastComparison = TBaseHelper.compareTo(this.warningSecs, other.warningSecs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLockoutSecs()).compareTo(other.isSetLockoutSecs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLockoutSecs()) {
      lastComparison = TBaseHelper.compareTo(this.lockoutSecs, other.lockoutSecs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDumpSecs()).compareTo(other.isSetDumpSecs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDumpSecs()) {
      lastComparison = TBaseHelper.compareTo(this.dumpSecs, other.dumpSecs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The scheme's a() fills this object from iprot.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, joined by ", ". For example, auth 3600 and dump 60 give
    // "UserInfo(authExpireSecs:3600, dumpSecs:60)".
    StringBuilder sb = new StringBuilder("UserInfo(");
    boolean first = true;

    if (isSetAuthExpireSecs()) {
      if (!first) sb.append(", ");
      sb.append("authExpireSecs:");
      sb.append(this.authExpireSecs);
      first = false;
    }
    if (isSetWarningSecs()) {
      if (!first) sb.append(", ");
      sb.append("warningSecs:");
      sb.append(this.warningSecs);
      first = false;
    }
    if (isSetLockoutSecs()) {
      if (!first) sb.append(", ");
      sb.append("lockoutSecs:");
      sb.append(this.lockoutSecs);
      first = false;
    }
    if (isSetDumpSecs()) {
      if (!first) sb.append(", ");
      sb.append("dumpSecs:");
      sb.append(this.dumpSecs);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check. read and write still call it.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Delegates to equals. With only primitive fields, no deeper comparison is needed.
   */
  public boolean deepEquals(UserInfo that) {
    return equals(that);
  }

  /**
   * Builds a new scheme object on every call.
   */
  private static class UserInfoStandardSchemeFactory implements go.b_2 {
    @Override
    public UserInfoStandardScheme a() {
      return new UserInfoStandardScheme();
    }
  }

  private static class UserInfoStandardScheme extends go.c_2 {

    /**
     * Casts the struct to UserInfo, so passing any other struct type throws ClassCastException.
     */
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (UserInfo) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (UserInfo) struct);
    }

    /**
     * Bits are never cleared here. A field absent from the input keeps the value and bit it had
     * before, so reading into a used object merges with its old state.
     */
    public void read(fo.h_2 iprot, UserInfo struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // The loop reads one field entry per pass and ends at the first entry whose type is STOP.
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // schemeField.c carries the field id, which is matched against ids 1 to 4.
        switch (schemeField.c) {
          case 1: // AUTH_EXPIRE_SECS
            // The value is stored and marked set only when the wire type is I32. With any other
            // type the entry goes to fo.k_2.a and the field keeps its previous state.
            if (schemeField.b == TType.I32) {
              struct.authExpireSecs = iprot.j();
              struct.setAuthExpireSecsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // WARNING_SECS
            if (schemeField.b == TType.I32) {
              struct.warningSecs = iprot.j();
              struct.setWarningSecsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // LOCKOUT_SECS
            if (schemeField.b == TType.I32) {
              struct.lockoutSecs = iprot.j();
              struct.setLockoutSecsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // DUMP_SECS
            if (schemeField.b == TType.I32) {
              struct.dumpSecs = iprot.j();
              struct.setDumpSecsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Unknown ids are passed to fo.k_2.a with their type and are not stored, so the loop can
          // go on to the next entry.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, UserInfo struct) {
      // validate runs before any output, though it checks nothing for this struct.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Unset fields are left out of the output entirely, so a reader of this output leaves them
      // unset.
      if (struct.isSetAuthExpireSecs()) {
        oprot.z(AUTH_EXPIRE_SECS_FIELD_DESC);
        oprot.D(struct.authExpireSecs);
        oprot.A();
      }
      if (struct.isSetWarningSecs()) {
        oprot.z(WARNING_SECS_FIELD_DESC);
        oprot.D(struct.warningSecs);
        oprot.A();
      }
      if (struct.isSetLockoutSecs()) {
        oprot.z(LOCKOUT_SECS_FIELD_DESC);
        oprot.D(struct.lockoutSecs);
        oprot.A();
      }
      if (struct.isSetDumpSecs()) {
        oprot.z(DUMP_SECS_FIELD_DESC);
        oprot.D(struct.dumpSecs);
        oprot.A();
      }
      // oprot.B() and then oprot.P() are called after the last field. No field may be written
      // after them.
      oprot.B();
      oprot.P();
    }

  }

}
