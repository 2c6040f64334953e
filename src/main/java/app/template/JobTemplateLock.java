/*
 * Carries four Thrift fields, a User struct plus two 64-bit values and a boolean, and serializes
 * them field by field through a standard scheme. Presence of the struct field is tracked by its
 * reference being non-null. Presence of the three primitives is tracked by bits in one shared
 * byte, which the read path sets and the copy constructor carries over. Equality and hashing
 * ignore those bits, while compareTo orders by them. read and write pick their serializer from a
 * static factory map keyed by the protocol's reported scheme class, and both validate the nested
 * User.
 */
package app.template;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import query.User;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobTemplateLock implements TBase<JobTemplateLock, JobTemplateLock.JobTemplateLockFields>, Serializable, Cloneable, Comparable<JobTemplateLock> {
  /**
   * Wire descriptors give the name, Thrift type and id written before each field; ids 1 to 4 must
   * match the case labels in the scheme's read switch and the enum below.
   */
  private static final TStruct STRUCT_DESC = new TStruct("JobTemplateLock");
  private static final TField LOCK_HOLDER_FIELD_DESC = new TField("lockHolder", TType.STRUCT, (short)1);
  private static final TField LOCKED_AT_FIELD_DESC = new TField("lockedAt", TType.I64, (short)2);
  private static final TField LAST_ACTIVITY_AT_FIELD_DESC = new TField("lastActivityAt", TType.I64, (short)3);
  private static final TField OWNED_FIELD_DESC = new TField("owned", TType.BOOL, (short)4);

  /**
   * Maps a scheme class to the factory that builds its serializer; only StandardScheme is
   * registered, so read and write find a factory only for protocols reporting that scheme.
   */
  private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends StandardScheme>, SchemeFactory>();

  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new JobTemplateLockSchemeFactory());
  }

  /**
   * lockHolder counts as set whenever it is non-null; the three primitives can't be null, so their
   * set state lives in setFieldsBitfield, and assigning one of them directly does not mark it set.
   */
  public User lockHolder;
  public long lockedAt;
  public long lastActivityAt;
  public boolean owned;

  /** The set of fields this struct contains. */
  public enum JobTemplateLockFields implements TFieldIdEnum {
    /**
     * Each constant pairs the field's wire id with the name used in the descriptors and the
     * metadata map.
     */
    LOCK_HOLDER((short)1, "lockHolder"),
    LOCKED_AT((short)2, "lockedAt"),
    LAST_ACTIVITY_AT((short)3, "lastActivityAt"),
    OWNED((short)4, "owned");

    private static final Map<String, JobTemplateLockFields> BY_NAME = new HashMap<String, JobTemplateLockFields>();

    static {
      for (JobTemplateLockFields field : EnumSet.allOf(JobTemplateLockFields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    JobTemplateLockFields(short thriftId, String fieldName) {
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
   * Bit 0 marks lockedAt, bit 1 lastActivityAt and bit 2 owned, per the index constants below; for
   * example, after reading only lockedAt and owned the byte holds binary 101, which is 5.
   */
  private byte setFieldsBitfield = 0;

  private static final int LOCKEDAT = 0;
  private static final int LASTACTIVITYAT = 1;
  private static final int OWNED = 2;
  /**
   * Built once in the static block and wrapped unmodifiable; registering it with FieldMetaData
   * lets generic Thrift code look up this struct's field types by class.
   */
  public static final Map<JobTemplateLockFields, FieldMetaData> metaDataMap;

  static {
    Map<JobTemplateLockFields, FieldMetaData> tmpMetaDataMap = new EnumMap<JobTemplateLockFields, FieldMetaData>(JobTemplateLockFields.class);
    tmpMetaDataMap.put(JobTemplateLockFields.LOCK_HOLDER, new FieldMetaData("lockHolder", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMetaDataMap.put(JobTemplateLockFields.LOCKED_AT, new FieldMetaData("lockedAt", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    tmpMetaDataMap.put(JobTemplateLockFields.LAST_ACTIVITY_AT, new FieldMetaData("lastActivityAt", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    tmpMetaDataMap.put(JobTemplateLockFields.OWNED, new FieldMetaData("owned", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
    FieldMetaData.addStructMetaDataMap(JobTemplateLock.class, metaDataMap);
  }

  /**
   * Everything starts unset: lockHolder null, the bitfield zero, and the primitives at 0, 0 and
   * false.
   */
  public JobTemplateLock() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobTemplateLock(JobTemplateLock other) {
    // The bitfield is copied first so the copy reports the same set state; only lockHolder needs a
    // new object, since the primitives are copied by value.
    this.setFieldsBitfield = other.setFieldsBitfield;
    if (other.isSetLockHolder()) {
      this.lockHolder = new User(other.lockHolder);
    }
    this.lockedAt = other.lockedAt;
    this.lastActivityAt = other.lastActivityAt;
    this.owned = other.owned;
  }

  @Override
  public JobTemplateLock deepCopy() {
    return new JobTemplateLock(this);
  }

  public boolean isSetLockHolder() {
    return this.lockHolder != null;
  }

  /**
   * Passing true has no effect, because lockHolder becomes set only by assigning a non-null User;
   * passing false drops the reference.
   */
  public void setLockHolderIsSet(boolean value) {
    if (!value) {
      this.lockHolder = null;
    }
  }

  /**
   * True only after deserialization, a copy, or setLockedAtIsSet(true); a plain assignment to
   * lockedAt leaves the bit as it was.
   */
  public boolean isSetLockedAt() {
    return EncodingUtils.testBit(setFieldsBitfield, LOCKEDAT);
  }

  public void setLockedAtIsSet(boolean value) {
    // EncodingUtils.setBit returns a new byte with the bit at LOCKEDAT set or cleared, so the
    // result must be stored back into the field.
    setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, LOCKEDAT, value);
  }

  public boolean isSetLastActivityAt() {
    return EncodingUtils.testBit(setFieldsBitfield, LASTACTIVITYAT);
  }

  public void setLastActivityAtIsSet(boolean value) {
    setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, LASTACTIVITYAT, value);
  }

  public boolean isSetOwned() {
    return EncodingUtils.testBit(setFieldsBitfield, OWNED);
  }

  public void setOwnedIsSet(boolean value) {
    setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, OWNED, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobTemplateLock)
      return this.equalsTyped((JobTemplateLock)that);
    return false;
  }

  /**
   * lockHolder is compared by presence and then User.isEqualTo; the primitives are treated as
   * always present and compared by value, so two instances with equal values are equal even when
   * their set bits differ.
   */
  public boolean equalsTyped(JobTemplateLock that) {
    if (that == null)
      return false;

    boolean this_present_lockHolder = true && this.isSetLockHolder();
    boolean that_present_lockHolder = true && that.isSetLockHolder();
    if (this_present_lockHolder || that_present_lockHolder) {
      if (!(this_present_lockHolder && that_present_lockHolder))
        return false;
      if (!this.lockHolder.isEqualTo(that.lockHolder))
        return false;
    }

    boolean this_present_lockedAt = true;
    boolean that_present_lockedAt = true;
    if (this_present_lockedAt || that_present_lockedAt) {
      if (!(this_present_lockedAt && that_present_lockedAt))
        return false;
      if (this.lockedAt != that.lockedAt)
        return false;
    }

    boolean this_present_lastActivityAt = true;
    boolean that_present_lastActivityAt = true;
    if (this_present_lastActivityAt || that_present_lastActivityAt) {
      if (!(this_present_lastActivityAt && that_present_lastActivityAt))
        return false;
      if (this.lastActivityAt != that.lastActivityAt)
        return false;
    }

    boolean this_present_owned = true;
    boolean that_present_owned = true;
    if (this_present_owned || that_present_owned) {
      if (!(this_present_owned && that_present_owned))
        return false;
      if (this.owned != that.owned)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equalsTyped: a presence flag, then the value, for each field, with the primitives
    // always counted so their set bits don't affect the hash; a default instance hashes the list
    // [false, true, 0L, true, 0L, true, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_lockHolder = true && (isSetLockHolder());
    list.add(present_lockHolder);
    if (present_lockHolder)
      list.add(lockHolder);

    boolean present_lockedAt = true;
    list.add(present_lockedAt);
    if (present_lockedAt)
      list.add(lockedAt);

    boolean present_lastActivityAt = true;
    list.add(present_lastActivityAt);
    if (present_lastActivityAt)
      list.add(lastActivityAt);

    boolean present_owned = true;
    list.add(present_owned);
    if (present_owned)
      list.add(owned);

    return list.hashCode();
  }

  @Override
  public int compareTo(JobTemplateLock other) {
    // Instances of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, an unset field sorts before a set one (Boolean false before
    // true), and values are compared only when both are set; a null lockHolder against a set one
    // returns a negative number at once.
    lastComparison = Boolean.valueOf(isSetLockHolder()).compareTo(other.isSetLockHolder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLockHolder()) {
      lastComparison = TBaseHelper.compareTo(this.lockHolder, other.lockHolder);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here, unlike in equalsTyped, lockedAt counts only if its bit is set, so an unset lockedAt
    // sorts before a set one whatever the two values are.
    lastComparison = Boolean.valueOf(isSetLockedAt()).compareTo(other.isSetLockedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLockedAt()) {
      lastComparison = TBaseHelper.compareTo(this.lockedAt, other.lockedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastActivityAt()).compareTo(other.isSetLastActivityAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastActivityAt()) {
      lastComparison = TBaseHelper.compareTo(this.lastActivityAt, other.lastActivityAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOwned()).compareTo(other.isSetOwned());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOwned()) {
      lastComparison = TBaseHelper.compareTo(this.owned, other.owned);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol's reported scheme class picks the factory, which builds a fresh scheme object
    // that fills this instance in place.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field regardless of set state, giving JobTemplateLock(lockHolder:null,
    // lockedAt:0, lastActivityAt:0, owned:false) for a default instance; first is false after each
    // field, so each later field gets its separator.
    StringBuilder sb = new StringBuilder("JobTemplateLock(");
    boolean first = true;

    sb.append("lockHolder:");
    if (this.lockHolder == null) {
      sb.append("null");
    } else {
      sb.append(this.lockHolder);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lockedAt:");
    sb.append(this.lockedAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastActivityAt:");
    sb.append(this.lastActivityAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("owned:");
    sb.append(this.owned);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the nested User is checked; no field is checked for presence and the primitives accept
   * any value.
   */
  public void validate() {
    if (lockHolder != null) {
      lockHolder.validate();
    }
  }

  private static class JobTemplateLockSchemeFactory implements SchemeFactory {
    @Override
    public JobTemplateLockStandardScheme getScheme() {
      return new JobTemplateLockStandardScheme();
    }
  }

  private static class JobTemplateLockStandardScheme extends StandardScheme<JobTemplateLock> {

    @Override
    public void read(TProtocol iprot, JobTemplateLock struct) throws TException {
      // Fields are read in whatever order they arrive until a STOP marker; the struct is not reset
      // first, so fields missing from the input keep their current values and bits.
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // A known id with the wrong wire type, or any unknown id, is skipped with
        // TProtocolUtil.skip so the stream stays aligned; a repeated id overwrites the earlier
        // value.
        switch (schemeField.id) {
          case 1: // LOCK_HOLDER
            if (schemeField.type == TType.STRUCT) {
              // A fresh User is built and filled from the stream; the setLockHolderIsSet(true)
              // call after it changes nothing, as presence comes from the non-null reference.
              struct.lockHolder = new User();
              struct.lockHolder.read(iprot);
              struct.setLockHolderIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LOCKED_AT
            if (schemeField.type == TType.I64) {
              struct.lockedAt = iprot.readI64();
              struct.setLockedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LAST_ACTIVITY_AT
            if (schemeField.type == TType.I64) {
              struct.lastActivityAt = iprot.readI64();
              struct.setLastActivityAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // OWNED
            if (schemeField.type == TType.BOOL) {
              struct.owned = iprot.readBool();
              struct.setOwnedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after the whole struct, including its STOP marker, has been consumed.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, JobTemplateLock struct) {
      // Validation runs before any bytes are written, so if it throws, nothing of this struct has
      // reached the output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null lockHolder is left out entirely, while the three primitives are always written even
      // with their bits clear, so a reader of this output always marks ids 2 to 4 as set.
      if (struct.lockHolder != null) {
        oprot.writeFieldBegin(LOCK_HOLDER_FIELD_DESC);
        struct.lockHolder.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(LOCKED_AT_FIELD_DESC);
      oprot.writeI64(struct.lockedAt);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(LAST_ACTIVITY_AT_FIELD_DESC);
      oprot.writeI64(struct.lastActivityAt);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(OWNED_FIELD_DESC);
      oprot.writeBool(struct.owned);
      oprot.writeFieldEnd();
      // The STOP field ends the field list that the read loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
