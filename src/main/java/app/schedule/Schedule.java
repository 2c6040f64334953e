/*
 * Holds one schedule record as a Thrift-style struct of eleven fields and moves it to and from a
 * TProtocol stream. write and read look up a factory in the static schemes map by the protocol's
 * getScheme() value. The nested standard scheme then writes each field in ascending id order, or
 * reads fields until a stop marker, calling validate on the way out and on the way in. Presence is
 * tracked two ways: the seven String fields and rule count as set when non-null, while the three
 * int fields use bits in issetBitfield. The copy constructor, hashCode, isEqualTo and
 * compareFields all walk the fields in the same order.
 */
package app.schedule;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;

import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;

import pipeline.SchemeFactory;
import pipeline.StandardScheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class Schedule
  implements TBase, Serializable, Cloneable, Comparable
{
  /**
   * Unmodifiable EnumMap from each _Fields constant to its name, requirement and wire type, built
   * in the static block and registered with FieldMetaData under Schedule.class. Only rule and
   * error are marked OPTIONAL; every other field is DEFAULT.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  private static final TStruct STRUCT_DESC = new TStruct("Schedule");
  /**
   * Wire descriptors used by dispatch, each giving a field's name, type and id. Ids run 1 to 7 and
   * then 9 to 12, matching the _Fields constants and the case labels in readFields.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, 
    (short)1);
  private static final TField OWNER_ID_FIELD_DESC = new TField("ownerId", TType.STRING, 
    (short)2);
  private static final TField SCHEDULE_TYPE_FIELD_DESC = new TField("scheduleType", TType.I32, 
    (short)3);
  private static final TField NUM_RUNS_FIELD_DESC = new TField("numRuns", TType.I32, 
    (short)4);
  private static final TField NUM_FAILURES_FIELD_DESC = new TField("numFailures", TType.I32, 
    (short)5);
  private static final TField LAST_SUCCESS_FIELD_DESC = new TField("lastSuccess", TType.STRING, 
    (short)6);
  private static final TField NEXT_RUN_AT_FIELD_DESC = new TField("nextRunAt", TType.STRING, 
    (short)7);
  private static final TField RULE_FIELD_DESC = new TField("rule", TType.STRUCT, 
    (short)9);
  private static final TField COMPLETED_AT_FIELD_DESC = new TField("completedAt", TType.STRING, 
    (short)10);
  private static final TField PAUSED_AT_FIELD_DESC = new TField("pausedAt", TType.STRING, 
    (short)11);
  private static final TField ERROR_FIELD_DESC = new TField("error", TType.STRING, 
    (short)12);
  /**
   * Only StandardScheme.class is registered, so read and write need paramTProtocol.getScheme() to
   * return that exact key. Any other key makes get return null, and the chained getScheme() call
   * then throws NullPointerException.
   */
  private static final Map<Class<?>, SchemeFactory> schemes = new HashMap();
  /**
   * Holds the two fields that METADATA_MAP marks OPTIONAL, rule and error, in that order.
   */
  private static final _Fields[] optionals;
  // bit 0: scheduleType, bit 1: numRuns, bit 2: numFailures
  private byte issetBitfield;
  /**
   * Reference fields count as absent while null. The int fields default to 0, and dispatch writes
   * them even when their isset bits are clear.
   */
  public String completedAt;
  public String error;
  public String id;
  public String lastSuccess;
  public String nextRunAt;
  public String ownerId;
  public String pausedAt;
  public int numFailures;
  public int numRuns;
  public RecurringRule rule;
  public int scheduleType;
  
  /**
   * Runs once when the class loads, in this order: registers the scheme factory, builds optionals,
   * fills the metadata map, then wraps it read-only before handing it to FieldMetaData.
   */
  static
  {
    schemes.put(StandardScheme.class, new ScheduleStandardSchemeFactory());
    _Fields[] arrayOf = new _Fields[2];
    arrayOf[0] = _Fields.RULE;
    arrayOf[1] = _Fields.ERROR;
    optionals = arrayOf;
    Map localMap = new EnumMap(_Fields.class);
    localMap.put(_Fields.ID, new FieldMetaData("id", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    localMap.put(_Fields.OWNER_ID, new FieldMetaData("ownerId", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    localMap.put(_Fields.SCHEDULE_TYPE, new FieldMetaData("scheduleType", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
    localMap.put(_Fields.NUM_RUNS, new FieldMetaData("numRuns", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
    localMap.put(_Fields.NUM_FAILURES, new FieldMetaData("numFailures", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
    localMap.put(_Fields.LAST_SUCCESS, new FieldMetaData("lastSuccess", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    localMap.put(_Fields.NEXT_RUN_AT, new FieldMetaData("nextRunAt", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    localMap.put(_Fields.RULE, new FieldMetaData("rule", 
      TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, RecurringRule.class)));
    localMap.put(_Fields.COMPLETED_AT, new FieldMetaData("completedAt", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    localMap.put(_Fields.PAUSED_AT, new FieldMetaData("pausedAt", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    localMap.put(_Fields.ERROR, new FieldMetaData("error", 
      TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(localMap);
    FieldMetaData.addStructMetaDataMap(Schedule.class, METADATA_MAP);
  }
  
  /**
   * Starts with all three int bits clear; every reference field is left null by default.
   */
  public Schedule()
  {
    this.issetBitfield = 0;
  }
  
  /**
   * Copies the bitfield first, so the copy keeps the source's int presence flags. Strings are
   * shared by reference. rule gets a new RecurringRule built from the source's rule instead of the
   * same reference. The ints are copied whether or not their bits are set.
   */
  public Schedule(Schedule paramSchedule)
  {
    this.issetBitfield = paramSchedule.issetBitfield;
    if (paramSchedule.hasId()) {
      this.id = paramSchedule.id;
    }
    if (paramSchedule.hasOwnerId()) {
      this.ownerId = paramSchedule.ownerId;
    }
    this.scheduleType = paramSchedule.scheduleType;
    this.numRuns = paramSchedule.numRuns;
    this.numFailures = paramSchedule.numFailures;
    if (paramSchedule.hasLastSuccess()) {
      this.lastSuccess = paramSchedule.lastSuccess;
    }
    if (paramSchedule.hasNextRunAt()) {
      this.nextRunAt = paramSchedule.nextRunAt;
    }
    if (paramSchedule.hasRule()) {
      this.rule = new RecurringRule(paramSchedule.rule);
    }
    if (paramSchedule.hasCompletedAt()) {
      this.completedAt = paramSchedule.completedAt;
    }
    if (paramSchedule.hasPausedAt()) {
      this.pausedAt = paramSchedule.pausedAt;
    }
    if (paramSchedule.hasError()) {
      this.error = paramSchedule.error;
    }
  }
  
  public boolean hasNextRunAt()
  {
    return this.nextRunAt != null;
  }
  
  /**
   * Reports bit 2 of issetBitfield, which readFields sets after reading field 5.
   */
  public boolean isNumFailuresSet()
  {
    return EncodingUtils.testBit(this.issetBitfield, 2);
  }
  
  public boolean isNumRunsSet()
  {
    return EncodingUtils.testBit(this.issetBitfield, 1);
  }
  
  public boolean hasOwnerId()
  {
    return this.ownerId != null;
  }
  
  public boolean hasPausedAt()
  {
    return this.pausedAt != null;
  }
  
  public boolean hasRule()
  {
    return this.rule != null;
  }
  
  public boolean isScheduleTypeSet()
  {
    return EncodingUtils.testBit(this.issetBitfield, 0);
  }
  
  /**
   * For reference fields, presence is just non-null, so false clears the value and true does
   * nothing. readFields calls these setters with true only after it has already assigned the
   * field.
   */
  public void setCompletedAtIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.completedAt = null;
    }
  }
  
  public void setErrorIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.error = null;
    }
  }
  
  public void setIdIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.id = null;
    }
  }
  
  public void setLastSuccessIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.lastSuccess = null;
    }
  }
  
  public void setNextRunAtIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.nextRunAt = null;
    }
  }
  
  /**
   * EncodingUtils.setBit returns a new byte rather than changing one in place, so the result must
   * be stored back. For example, with a bitfield of 0b001 and true, the result is 0b101.
   */
  public void setNumFailuresIsSet(boolean paramBoolean)
  {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 2, paramBoolean);
  }
  
  public void setNumRunsIsSet(boolean paramBoolean)
  {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, paramBoolean);
  }
  
  public void setOwnerIdIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.ownerId = null;
    }
  }
  
  public void setPausedAtIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.pausedAt = null;
    }
  }
  
  public void setRuleIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.rule = null;
    }
  }
  
  public void setScheduleTypeIsSet(boolean paramBoolean)
  {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, paramBoolean);
  }
  
  /**
   * Checks only the nested rule, through RecurringRule.validate, when one is present; no field of
   * this struct is required here. dispatch calls it before writing anything, and readFields calls
   * it after the stop marker.
   */
  public void validate()
  {
    RecurringRule localRecurringRule = this.rule;
    if (localRecurringRule != null) {
      localRecurringRule.validate();
    }
  }
  
  /**
   * Casts without a type check, so a non-Schedule argument throws ClassCastException before any
   * field is compared.
   */
  @Override
  public int compareTo(Object paramObject)
  {
    return compareFields((Schedule)paramObject);
  }
  
  /**
   * Null and non-Schedule arguments give false; every other case is decided field by field in
   * isEqualTo.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == null) {
      return false;
    }
    if ((paramObject instanceof Schedule)) {
      return isEqualTo((Schedule)paramObject);
    }
    return false;
  }
  
  /**
   * Builds a list with a presence flag for each field, in declaration order, followed by the value
   * when present, and hashes the list. The ints always add TRUE and their value, in line with
   * isEqualTo, which compares ints without looking at their bits. For example, a Schedule with
   * only id "a" yields [true, "a", false, true, 0, true, 0, true, 0, false, false, false, false,
   * false, false].
   */
  @Override
  public int hashCode()
  {
    ArrayList localArrayList = new ArrayList();
    boolean bool1 = hasId();
    localArrayList.add(Boolean.valueOf(bool1));
    if (bool1) {
      localArrayList.add(this.id);
    }
    boolean bool2 = hasOwnerId();
    localArrayList.add(Boolean.valueOf(bool2));
    if (bool2) {
      localArrayList.add(this.ownerId);
    }
    localArrayList.add(Boolean.TRUE);
    localArrayList.add(Integer.valueOf(this.scheduleType));
    localArrayList.add(Boolean.TRUE);
    localArrayList.add(Integer.valueOf(this.numRuns));
    localArrayList.add(Boolean.TRUE);
    localArrayList.add(Integer.valueOf(this.numFailures));
    boolean bool6 = hasLastSuccess();
    localArrayList.add(Boolean.valueOf(bool6));
    if (bool6) {
      localArrayList.add(this.lastSuccess);
    }
    boolean bool7 = hasNextRunAt();
    localArrayList.add(Boolean.valueOf(bool7));
    if (bool7) {
      localArrayList.add(this.nextRunAt);
    }
    boolean bool8 = hasRule();
    localArrayList.add(Boolean.valueOf(bool8));
    if (bool8) {
      localArrayList.add(this.rule);
    }
    boolean bool9 = hasCompletedAt();
    localArrayList.add(Boolean.valueOf(bool9));
    if (bool9) {
      localArrayList.add(this.completedAt);
    }
    boolean bool10 = hasPausedAt();
    localArrayList.add(Boolean.valueOf(bool10));
    if (bool10) {
      localArrayList.add(this.pausedAt);
    }
    boolean bool11 = hasError();
    localArrayList.add(Boolean.valueOf(bool11));
    if (bool11) {
      localArrayList.add(this.error);
    }
    return localArrayList.hashCode();
  }
  
  /**
   * Fills this instance in place. Fields that do not appear in the stream keep whatever values
   * they held before the call.
   */
  @Override
  public void read(TProtocol paramTProtocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(paramTProtocol.getScheme())).getScheme().read(paramTProtocol, this);
  }
  
  /**
   * Orders two schedules by their fields in id order. For each field, absent sorts before present
   * because Boolean false compares below true; when both are present, the values are compared with
   * TBaseHelper. The ints use their isset bits here, while isEqualTo compares their raw values.
   * For example, if this id is null and the other is "x", false.compareTo(true) gives -1, so this
   * sorts first.
   */
  public int compareFields(Schedule paramSchedule)
  {
    // When the runtime classes differ, such as with a subclass, the order falls back to comparing
    // class names and no field is compared.
    if (!getClass().equals(paramSchedule.getClass())) {
      return getClass().getName().compareTo(paramSchedule.getClass().getName());
    }
    // Presence is compared before value, so a later field matters only when every earlier field
    // ties in both presence and value.
    int result = Boolean.valueOf(hasId()).compareTo(Boolean.valueOf(paramSchedule.hasId()));
    if (result != 0) {
      return result;
    }
    if (hasId())
    {
      result = TBaseHelper.compareTo(this.id, paramSchedule.id);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasOwnerId()).compareTo(Boolean.valueOf(paramSchedule.hasOwnerId()));
    if (result != 0) {
      return result;
    }
    if (hasOwnerId())
    {
      result = TBaseHelper.compareTo(this.ownerId, paramSchedule.ownerId);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(isScheduleTypeSet()).compareTo(Boolean.valueOf(paramSchedule.isScheduleTypeSet()));
    if (result != 0) {
      return result;
    }
    if (isScheduleTypeSet())
    {
      result = TBaseHelper.compareTo(this.scheduleType, paramSchedule.scheduleType);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(isNumRunsSet()).compareTo(Boolean.valueOf(paramSchedule.isNumRunsSet()));
    if (result != 0) {
      return result;
    }
    if (isNumRunsSet())
    {
      result = TBaseHelper.compareTo(this.numRuns, paramSchedule.numRuns);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(isNumFailuresSet()).compareTo(Boolean.valueOf(paramSchedule.isNumFailuresSet()));
    if (result != 0) {
      return result;
    }
    if (isNumFailuresSet())
    {
      result = TBaseHelper.compareTo(this.numFailures, paramSchedule.numFailures);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasLastSuccess()).compareTo(Boolean.valueOf(paramSchedule.hasLastSuccess()));
    if (result != 0) {
      return result;
    }
    if (hasLastSuccess())
    {
      result = TBaseHelper.compareTo(this.lastSuccess, paramSchedule.lastSuccess);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasNextRunAt()).compareTo(Boolean.valueOf(paramSchedule.hasNextRunAt()));
    if (result != 0) {
      return result;
    }
    if (hasNextRunAt())
    {
      result = TBaseHelper.compareTo(this.nextRunAt, paramSchedule.nextRunAt);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasRule()).compareTo(Boolean.valueOf(paramSchedule.hasRule()));
    if (result != 0) {
      return result;
    }
    if (hasRule())
    {
      result = TBaseHelper.compareTo(this.rule, paramSchedule.rule);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasCompletedAt()).compareTo(Boolean.valueOf(paramSchedule.hasCompletedAt()));
    if (result != 0) {
      return result;
    }
    if (hasCompletedAt())
    {
      result = TBaseHelper.compareTo(this.completedAt, paramSchedule.completedAt);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasPausedAt()).compareTo(Boolean.valueOf(paramSchedule.hasPausedAt()));
    if (result != 0) {
      return result;
    }
    if (hasPausedAt())
    {
      result = TBaseHelper.compareTo(this.pausedAt, paramSchedule.pausedAt);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasError()).compareTo(Boolean.valueOf(paramSchedule.hasError()));
    if (result != 0) {
      return result;
    }
    if (hasError())
    {
      result = TBaseHelper.compareTo(this.error, paramSchedule.error);
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }
  
  /**
   * Prints "null" for absent strings and always prints the three ints. rule and error appear only
   * when present, so their labels are left out entirely when they are null.
   */
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("Schedule(");
    localStringBuilder.append("id:");
    if (this.id == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.id);
    }
    localStringBuilder.append(", ");
    localStringBuilder.append("ownerId:");
    if (this.ownerId == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.ownerId);
    }
    localStringBuilder.append(", ");
    localStringBuilder.append("scheduleType:");
    localStringBuilder.append(this.scheduleType);
    localStringBuilder.append(", ");
    localStringBuilder.append("numRuns:");
    localStringBuilder.append(this.numRuns);
    localStringBuilder.append(", ");
    localStringBuilder.append("numFailures:");
    localStringBuilder.append(this.numFailures);
    localStringBuilder.append(", ");
    localStringBuilder.append("lastSuccess:");
    if (this.lastSuccess == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.lastSuccess);
    }
    localStringBuilder.append(", ");
    localStringBuilder.append("nextRunAt:");
    if (this.nextRunAt == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.nextRunAt);
    }
    // The inner null check cannot take the "null" branch here, because hasRule already means rule
    // is non-null.
    if (hasRule())
    {
      localStringBuilder.append(", ");
      localStringBuilder.append("rule:");
      if (this.rule == null) {
        localStringBuilder.append("null");
      } else {
        localStringBuilder.append(this.rule);
      }
    }
    localStringBuilder.append(", ");
    localStringBuilder.append("completedAt:");
    if (this.completedAt == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.completedAt);
    }
    localStringBuilder.append(", ");
    localStringBuilder.append("pausedAt:");
    if (this.pausedAt == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.pausedAt);
    }
    if (hasError())
    {
      localStringBuilder.append(", ");
      localStringBuilder.append("error:");
      if (this.error == null) {
        localStringBuilder.append("null");
      } else {
        localStringBuilder.append(this.error);
      }
    }
    return localStringBuilder.append(")").toString();
  }
  
  /**
   * Delegates to the copy constructor, so the same sharing rules apply: strings are shared and
   * rule is rebuilt.
   */
  @Override
  public Schedule deepCopy()
  {
    return new Schedule(this);
  }
  
  /**
   * For each reference field, both absent counts as a match, exactly one present returns false,
   * and both present compares with equals. The three ints are compared by value even when their
   * isset bits differ. For example, two empty schedules, one of which has had
   * setNumRunsIsSet(true) called, are still equal.
   */
  public boolean isEqualTo(Schedule paramSchedule)
  {
    if (paramSchedule == null) {
      return false;
    }
    boolean bool1 = hasId();
    boolean bool2 = paramSchedule.hasId();
    if ((bool1) || (bool2))
    {
      if ((!bool1) || (!bool2)) {
        return false;
      }
      if (!this.id.equals(paramSchedule.id)) {
        return false;
      }
    }
    boolean bool3 = hasOwnerId();
    boolean bool4 = paramSchedule.hasOwnerId();
    if ((bool3) || (bool4))
    {
      if ((!bool3) || (!bool4)) {
        return false;
      }
      if (!this.ownerId.equals(paramSchedule.ownerId)) {
        return false;
      }
    }
    if (this.scheduleType != paramSchedule.scheduleType) {
      return false;
    }
    if (this.numRuns != paramSchedule.numRuns) {
      return false;
    }
    if (this.numFailures != paramSchedule.numFailures) {
      return false;
    }
    boolean bool5 = hasLastSuccess();
    boolean bool6 = paramSchedule.hasLastSuccess();
    if ((bool5) || (bool6))
    {
      if ((!bool5) || (!bool6)) {
        return false;
      }
      if (!this.lastSuccess.equals(paramSchedule.lastSuccess)) {
        return false;
      }
    }
    boolean bool7 = hasNextRunAt();
    boolean bool8 = paramSchedule.hasNextRunAt();
    if ((bool7) || (bool8))
    {
      if ((!bool7) || (!bool8)) {
        return false;
      }
      if (!this.nextRunAt.equals(paramSchedule.nextRunAt)) {
        return false;
      }
    }
    boolean bool9 = hasRule();
    boolean bool10 = paramSchedule.hasRule();
    if ((bool9) || (bool10))
    {
      if ((!bool9) || (!bool10)) {
        return false;
      }
      // The nested struct is compared with RecurringRule.isEqualTo rather than equals.
      if (!this.rule.isEqualTo(paramSchedule.rule)) {
        return false;
      }
    }
    boolean bool11 = hasCompletedAt();
    boolean bool12 = paramSchedule.hasCompletedAt();
    if ((bool11) || (bool12))
    {
      if ((!bool11) || (!bool12)) {
        return false;
      }
      if (!this.completedAt.equals(paramSchedule.completedAt)) {
        return false;
      }
    }
    boolean bool13 = hasPausedAt();
    boolean bool14 = paramSchedule.hasPausedAt();
    if ((bool13) || (bool14))
    {
      if ((!bool13) || (!bool14)) {
        return false;
      }
      if (!this.pausedAt.equals(paramSchedule.pausedAt)) {
        return false;
      }
    }
    boolean bool15 = hasError();
    boolean bool16 = paramSchedule.hasError();
    if ((bool15) || (bool16))
    {
      if ((!bool15) || (!bool16)) {
        return false;
      }
      if (!this.error.equals(paramSchedule.error)) {
        return false;
      }
    }
    return true;
  }
  
  public boolean hasCompletedAt()
  {
    return this.completedAt != null;
  }
  
  /**
   * Mirrors read: the same schemes lookup picks the scheme, which then writes this instance to the
   * protocol.
   */
  @Override
  public void write(TProtocol paramTProtocol)
  {
    ((SchemeFactory)schemes.get(paramTProtocol.getScheme())).getScheme().write(paramTProtocol, this);
  }
  
  public boolean hasError()
  {
    return this.error != null;
  }
  
  public boolean hasId()
  {
    return this.id != null;
  }
  
  public boolean hasLastSuccess()
  {
    return this.lastSuccess != null;
  }
  
  /**
   * Pairs each field's wire id with its name, in the same id order as the descriptors. byName
   * indexes the constants by name once, when the enum loads.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    ID((short)1, "id"),
    OWNER_ID((short)2, "ownerId"),
    SCHEDULE_TYPE((short)3, "scheduleType"),
    NUM_RUNS((short)4, "numRuns"),
    NUM_FAILURES((short)5, "numFailures"),
    LAST_SUCCESS((short)6, "lastSuccess"),
    NEXT_RUN_AT((short)7, "nextRunAt"),
    RULE((short)9, "rule"),
    COMPLETED_AT((short)10, "completedAt"),
    PAUSED_AT((short)11, "pausedAt"),
    ERROR((short)12, "error");
    
    private static final Map<String, _Fields> byName = new HashMap();
    /**
     * These values must stay in step with the TField descriptors and the case labels in
     * readFields, or reads and writes would disagree about which id means which field.
     */
    private final short thriftId;
    private final String fieldName;
    
    static
    {
      for (_Fields local_Fields : EnumSet.allOf(_Fields.class)) {
        byName.put(local_Fields.getFieldName(), local_Fields);
      }
    }
    
    private _Fields(short paramShort, String paramString)
    {
      this.thriftId = paramShort;
      this.fieldName = paramString;
    }
    
    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }
    
    public String getFieldName()
    {
      return this.fieldName;
    }
  }
  
  /**
   * Returns a new scheme on every call, so no reader or writer state is shared between calls.
   */
  private static class ScheduleStandardSchemeFactory
    implements SchemeFactory
  {
    @Override
    public Schedule.ScheduleStandardScheme getScheme()
    {
      return new Schedule.ScheduleStandardScheme();
    }
  }
  
  /**
   * Both read and write cast the TBase argument to Schedule, so passing any other struct throws
   * ClassCastException.
   */
  private static class ScheduleStandardScheme
    extends StandardScheme
  {
    @Override
    public void read(TProtocol paramTProtocol, TBase paramTBase)
      throws TException
    {
      readFields(paramTProtocol, (Schedule)paramTBase);
    }
    
    @Override
    public void write(TProtocol paramTProtocol, TBase paramTBase)
    {
      dispatch(paramTProtocol, (Schedule)paramTBase);
    }
    
    /**
     * Calls validate first, so a failing nested rule stops the write before the struct header is
     * emitted. Null strings, a null rule and a null error are left out of the stream. The ints are
     * always written, so a reader gets 0 for an int that was never assigned.
     */
    public void dispatch(TProtocol paramTProtocol, Schedule paramSchedule)
    {
      paramSchedule.validate();
      paramTProtocol.writeStructBegin(STRUCT_DESC);
      if (paramSchedule.id != null)
      {
        paramTProtocol.writeFieldBegin(ID_FIELD_DESC);
        paramTProtocol.writeString(paramSchedule.id);
        paramTProtocol.writeFieldEnd();
      }
      if (paramSchedule.ownerId != null)
      {
        paramTProtocol.writeFieldBegin(OWNER_ID_FIELD_DESC);
        paramTProtocol.writeString(paramSchedule.ownerId);
        paramTProtocol.writeFieldEnd();
      }
      paramTProtocol.writeFieldBegin(SCHEDULE_TYPE_FIELD_DESC);
      paramTProtocol.writeI32(paramSchedule.scheduleType);
      paramTProtocol.writeFieldEnd();
      paramTProtocol.writeFieldBegin(NUM_RUNS_FIELD_DESC);
      paramTProtocol.writeI32(paramSchedule.numRuns);
      paramTProtocol.writeFieldEnd();
      paramTProtocol.writeFieldBegin(NUM_FAILURES_FIELD_DESC);
      paramTProtocol.writeI32(paramSchedule.numFailures);
      paramTProtocol.writeFieldEnd();
      if (paramSchedule.lastSuccess != null)
      {
        paramTProtocol.writeFieldBegin(LAST_SUCCESS_FIELD_DESC);
        paramTProtocol.writeString(paramSchedule.lastSuccess);
        paramTProtocol.writeFieldEnd();
      }
      if (paramSchedule.nextRunAt != null)
      {
        paramTProtocol.writeFieldBegin(NEXT_RUN_AT_FIELD_DESC);
        paramTProtocol.writeString(paramSchedule.nextRunAt);
        paramTProtocol.writeFieldEnd();
      }
      // hasRule repeats the null check, so a rule is written exactly when it is non-null; error
      // below follows the same pattern.
      if ((paramSchedule.rule != null) && (paramSchedule.hasRule()))
      {
        paramTProtocol.writeFieldBegin(RULE_FIELD_DESC);
        // The nested struct writes its own fields and its own stop marker inside this field's
        // begin and end calls.
        paramSchedule.rule.write(paramTProtocol);
        paramTProtocol.writeFieldEnd();
      }
      if (paramSchedule.completedAt != null)
      {
        paramTProtocol.writeFieldBegin(COMPLETED_AT_FIELD_DESC);
        paramTProtocol.writeString(paramSchedule.completedAt);
        paramTProtocol.writeFieldEnd();
      }
      if (paramSchedule.pausedAt != null)
      {
        paramTProtocol.writeFieldBegin(PAUSED_AT_FIELD_DESC);
        paramTProtocol.writeString(paramSchedule.pausedAt);
        paramTProtocol.writeFieldEnd();
      }
      if ((paramSchedule.error != null) && (paramSchedule.hasError()))
      {
        paramTProtocol.writeFieldBegin(ERROR_FIELD_DESC);
        paramTProtocol.writeString(paramSchedule.error);
        paramTProtocol.writeFieldEnd();
      }
      // The stop marker ends the field list, and readFields relies on it to leave its loop.
      paramTProtocol.writeFieldStop();
      paramTProtocol.writeStructEnd();
    }
    
    /**
     * Reads fields one at a time until the stop marker, assigning each recognised field only when
     * its wire type matches. Fields that are absent from the stream keep their previous values,
     * and int bits set by an earlier read stay set.
     */
    public void readFields(TProtocol paramTProtocol, Schedule paramSchedule)
      throws TException
    {
      paramTProtocol.readStructBegin();
      for (;;)
      {
        TField localTField = paramTProtocol.readFieldBegin();
        // Type 0 is the Thrift stop type. validate runs only after the whole struct has been
        // consumed, so a partly read object is never validated.
        if (localTField.type == 0)
        {
          paramTProtocol.readStructEnd();
          paramSchedule.validate();
          return;
        }
        // Ids without a case, including 8 and any unknown id, are skipped with TProtocolUtil.skip,
        // which reads past the value so the next readFieldBegin starts at a field boundary.
        switch (localTField.id)
        {
        default: 
          TProtocolUtil.skip(paramTProtocol, localTField.type);
          break;
        case 1: 
          // 11 is the Thrift string type. A field with the right id but a different type is
          // skipped instead of read, and the field keeps its previous value.
          if (localTField.type == 11)
          {
            paramSchedule.id = paramTProtocol.readString();
            paramSchedule.setIdIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 2: 
          if (localTField.type == 11)
          {
            paramSchedule.ownerId = paramTProtocol.readString();
            paramSchedule.setOwnerIdIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 3: 
          // 8 is the Thrift 32-bit integer type. After the value is stored,
          // setScheduleTypeIsSet(true) turns on bit 0, so isScheduleTypeSet and compareFields
          // treat the field as present.
          if (localTField.type == 8)
          {
            paramSchedule.scheduleType = paramTProtocol.readI32();
            paramSchedule.setScheduleTypeIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 4: 
          if (localTField.type == 8)
          {
            paramSchedule.numRuns = paramTProtocol.readI32();
            paramSchedule.setNumRunsIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 5: 
          if (localTField.type == 8)
          {
            paramSchedule.numFailures = paramTProtocol.readI32();
            paramSchedule.setNumFailuresIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 6: 
          if (localTField.type == 11)
          {
            paramSchedule.lastSuccess = paramTProtocol.readString();
            paramSchedule.setLastSuccessIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 7: 
          if (localTField.type == 11)
          {
            paramSchedule.nextRunAt = paramTProtocol.readString();
            paramSchedule.setNextRunAtIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 9: 
          // 12 is the Thrift struct type. A new RecurringRule reads its own nested fields,
          // replacing any rule the object already held.
          if (localTField.type == 12)
          {
            paramSchedule.rule = new RecurringRule();
            paramSchedule.rule.read(paramTProtocol);
            paramSchedule.setRuleIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 10: 
          if (localTField.type == 11)
          {
            paramSchedule.completedAt = paramTProtocol.readString();
            paramSchedule.setCompletedAtIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 11: 
          if (localTField.type == 11)
          {
            paramSchedule.pausedAt = paramTProtocol.readString();
            paramSchedule.setPausedAtIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        case 12: 
          if (localTField.type == 11)
          {
            paramSchedule.error = paramTProtocol.readString();
            paramSchedule.setErrorIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(paramTProtocol, localTField.type);
          }
          break;
        }
        // Runs after every field, including skipped ones, so each readFieldBegin is paired with a
        // readFieldEnd before the next field is read.
        paramTProtocol.readFieldEnd();
      }
    }
  }
}
