/*
 * Holds the recorded execution state of one step as a Thrift struct and converts it to and from a
 * Thrift protocol. String, list and enum fields count as present when they are non-null. The ten
 * primitive fields record presence as bits in one short bitfield. For most fields, equals,
 * hashCode, compareTo, toString and the writer check that presence before looking at a value.
 * Serialization goes through read and write, which pick the standard scheme by the protocol's
 * scheme class; that scheme reads fields by numeric id until a STOP marker, writes them in id
 * order and ends with STOP.
 */
package app.jobs;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TBase, so generic Thrift code can serialize, copy and compare instances; the second
 * type argument ties the struct to its field-id enum StepField.
 */
public class StepExecutionData implements TBase<StepExecutionData, StepExecutionData.StepField>, Serializable, Cloneable, Comparable<StepExecutionData> {
  /**
   * Struct header passed to writeStructBegin; only its name is stored, and binary protocols
   * typically do not put it on the wire.
   */
  private static final TStruct STRUCT_DESC = new TStruct("StepExecutionData");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the writer emits these
   * ids and the reader's switch matches on them, so the two must stay in step and an id must not
   * be reused for another meaning.
   */
  private static final TField STEP_ID_DESC = new TField("stepId", TType.STRING, (short)1);
  private static final TField JOB_BASE_STEP_ID_DESC = new TField("jobBaseStepId", TType.STRING, (short)2);
  private static final TField STEP_COMPLETE_DESC = new TField("stepComplete", TType.BOOL, (short)3);
  private static final TField FIELD_EXECUTION_DATA_DESC = new TField("fieldExecutionData", TType.LIST, (short)4);
  private static final TField IS_COMPLETE_DESC = new TField("isComplete", TType.BOOL, (short)5);
  private static final TField IS_COMPLETE_LAST_UPDATED_BY_ID_DESC = new TField("isCompleteLastUpdatedById", TType.STRING, (short)6);
  private static final TField IS_COMPLETE_LAST_UPDATED_AT_DESC = new TField("isCompleteLastUpdatedAt", TType.I64, (short)7);
  private static final TField IS_NOT_APPLICABLE_DESC = new TField("isNotApplicable", TType.BOOL, (short)8);
  private static final TField IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID_DESC = new TField("isNotApplicableLastUpdatedById", TType.STRING, (short)9);
  private static final TField IS_NOT_APPLICABLE_LAST_UPDATED_AT_DESC = new TField("isNotApplicableLastUpdatedAt", TType.I64, (short)10);
  private static final TField SEQ_ID_DESC = new TField("seqId", TType.I64, (short)11);
  private static final TField STATE_DESC = new TField("state", TType.I32, (short)12);
  private static final TField LAST_UPDATED_AT_DESC = new TField("lastUpdatedAt", TType.I64, (short)13);
  private static final TField LAST_UPDATED_BY_ID_DESC = new TField("lastUpdatedById", TType.STRING, (short)14);
  private static final TField ELAPSED_DURATION_USER_DESC = new TField("elapsedDurationUser", TType.I64, (short)15);
  private static final TField HIDDEN_DESC = new TField("hidden", TType.BOOL, (short)16);
  /**
   * The device fields sit at ids 1000 and 1001, apart from the 1 to 16 range; the reader's switch
   * lists these exact ids, so they are matched like any other.
   */
  private static final TField DEVICE_ID_DESC = new TField("deviceId", TType.STRING, (short)1000);
  private static final TField DEVICE_SEQ_ID_DESC = new TField("deviceSeqId", TType.I64, (short)1001);

  /**
   * Maps a scheme class to the factory that builds its reader and writer; read and write look up
   * the entry with the class the protocol reports.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
  static {
    schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    // Only the standard scheme is registered, so a protocol that reports any other scheme class
    // gets null from the lookup, and read or write then throws a NullPointerException.
    schemeFactories.put(StandardScheme.class, new StepExecutionDataStandardSchemeFactory());
  }

  /**
   * Object-typed fields have no presence bit; non-null means present and null means absent, for
   * copying, equality, ordering and writing alike.
   */
  public String stepId;
  public String jobBaseStepId;
  /**
   * Primitive fields cannot be null, so their presence lives in a bit of __isset_bitfield;
   * stepComplete uses bit 0 and defaults to false.
   */
  public boolean stepComplete;
  /**
   * Holds the nested items in order; the reader replaces the whole list, and
   * addToFieldExecutionData creates it on first use.
   */
  public List<FieldExecutionData> fieldExecutionData;
  /**
   * The fields marked optional here are skipped by the writer unless they are present; for a
   * primitive this means its bit is set, not that it holds a non-default value.
   */
  public boolean isComplete; // optional
  public String isCompleteLastUpdatedById; // optional
  public long isCompleteLastUpdatedAt; // optional
  public boolean isNotApplicable; // optional
  public String isNotApplicableLastUpdatedById; // optional
  public long isNotApplicableLastUpdatedAt; // optional
  /**
   * seqId has a presence bit, but the writer, equalsTo and hashCode all use its value without
   * checking that bit.
   */
  public long seqId;
  /**
   * 
   * @see StepState
   */
  public StepState state; // optional
  public long lastUpdatedAt; // optional
  public String lastUpdatedById; // optional
  public long elapsedDurationUser; // optional
  public boolean hidden; // optional
  public String deviceId; // optional
  public long deviceSeqId; // optional

  /** The set of fields this struct contains. */
  public enum StepField implements TFieldIdEnum {
    /**
     * Each constant carries the numeric field id and the name used in the field descriptors above;
     * the ids must match the TField ids, or the metadata and the wire format fall out of step.
     */
    STEP_ID((short)1, "stepId"),
    JOB_BASE_STEP_ID((short)2, "jobBaseStepId"),
    STEP_COMPLETE((short)3, "stepComplete"),
    FIELD_EXECUTION_DATA((short)4, "fieldExecutionData"),
    IS_COMPLETE((short)5, "isComplete"),
    IS_COMPLETE_LAST_UPDATED_BY_ID((short)6, "isCompleteLastUpdatedById"),
    IS_COMPLETE_LAST_UPDATED_AT((short)7, "isCompleteLastUpdatedAt"),
    IS_NOT_APPLICABLE((short)8, "isNotApplicable"),
    IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID((short)9, "isNotApplicableLastUpdatedById"),
    IS_NOT_APPLICABLE_LAST_UPDATED_AT((short)10, "isNotApplicableLastUpdatedAt"),
    SEQ_ID((short)11, "seqId"),
    /**
     * 
     * @see StepState
     */
    STATE((short)12, "state"),
    LAST_UPDATED_AT((short)13, "lastUpdatedAt"),
    LAST_UPDATED_BY_ID((short)14, "lastUpdatedById"),
    ELAPSED_DURATION_USER((short)15, "elapsedDurationUser"),
    HIDDEN((short)16, "hidden"),
    DEVICE_ID((short)1000, "deviceId"),
    DEVICE_SEQ_ID((short)1001, "deviceSeqId");

    /**
     * Lookup from field name to constant, filled once when the enum class initializes.
     */
    private static final Map<String, StepField> byName = new HashMap<String, StepField>();

    static {
      // EnumSet.allOf walks the constants in declaration order, so every one of the eighteen names
      // gets an entry.
      for (StepField field : EnumSet.allOf(StepField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Immutable per-constant data set by the constructor and returned by the two TFieldIdEnum
     * accessors.
     */
    private final short thriftId;
    private final String fieldName;

    StepField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      // Returns the wire id; for example DEVICE_ID gives 1000.
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  // isset id assignments
  private static final int __STEPCOMPLETE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per primitive field, numbered 0 to 9 in field
   * order.
   */
  private static final int __ISCOMPLETE_ISSET_ID = 1;
  private static final int __ISCOMPLETELASTUPDATEDAT_ISSET_ID = 2;
  private static final int __ISNOTAPPLICABLE_ISSET_ID = 3;
  private static final int __ISNOTAPPLICABLELASTUPDATEDAT_ISSET_ID = 4;
  private static final int __SEQID_ISSET_ID = 5;
  private static final int __LASTUPDATEDAT_ISSET_ID = 6;
  private static final int __ELAPSEDDURATIONUSER_ISSET_ID = 7;
  private static final int __HIDDEN_ISSET_ID = 8;
  private static final int __DEVICESEQID_ISSET_ID = 9;
  /**
   * One short holds all ten presence bits; a short has 16 bits, so it has room for six more. For
   * example, a fresh object is 0, and after setSeqId the bit at position 5 is on, giving 32.
   */
  private short __isset_bitfield = 0;
  private static final StepField[] __fields_required = new StepField[] {StepField.IS_COMPLETE,StepField.IS_COMPLETE_LAST_UPDATED_BY_ID,StepField.IS_COMPLETE_LAST_UPDATED_AT,StepField.IS_NOT_APPLICABLE,StepField.IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID,StepField.IS_NOT_APPLICABLE_LAST_UPDATED_AT,StepField.STATE,StepField.LAST_UPDATED_AT,StepField.LAST_UPDATED_BY_ID,StepField.ELAPSED_DURATION_USER,StepField.HIDDEN,StepField.DEVICE_ID,StepField.DEVICE_SEQ_ID};
  /**
   * Field metadata keyed by StepField, built once in the static block below and then read-only.
   */
  public static final Map<StepField, FieldMetaData> metaDataMap;

  static {
    // EnumMap keeps entries in constant order and lets each key appear only once.
    Map<StepField, FieldMetaData> tmpMap = new EnumMap<StepField, FieldMetaData>(StepField.class);
    tmpMap.put(StepField.STEP_ID, new FieldMetaData("stepId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(StepField.JOB_BASE_STEP_ID, new FieldMetaData("jobBaseStepId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(StepField.STEP_COMPLETE, new FieldMetaData("stepComplete", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    // The list metadata records that each element is a FieldExecutionData struct, which lets
    // generic Thrift tooling walk nested values.
    tmpMap.put(StepField.FIELD_EXECUTION_DATA, new FieldMetaData("fieldExecutionData", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, FieldExecutionData.class))));
    // OPTIONAL marks the fields that the writer can omit; DEFAULT marks the ones written whenever
    // they are non-null, or always for stepComplete and seqId.
    tmpMap.put(StepField.IS_COMPLETE, new FieldMetaData("isComplete", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(StepField.IS_COMPLETE_LAST_UPDATED_BY_ID, new FieldMetaData("isCompleteLastUpdatedById", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(StepField.IS_COMPLETE_LAST_UPDATED_AT, new FieldMetaData("isCompleteLastUpdatedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(StepField.IS_NOT_APPLICABLE, new FieldMetaData("isNotApplicable", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(StepField.IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID, new FieldMetaData("isNotApplicableLastUpdatedById", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(StepField.IS_NOT_APPLICABLE_LAST_UPDATED_AT, new FieldMetaData("isNotApplicableLastUpdatedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(StepField.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    // The state is an enum on the wire, sent as its I32 value; see the reader and writer below.
    tmpMap.put(StepField.STATE, new FieldMetaData("state", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, StepState.class)));
    tmpMap.put(StepField.LAST_UPDATED_AT, new FieldMetaData("lastUpdatedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(StepField.LAST_UPDATED_BY_ID, new FieldMetaData("lastUpdatedById", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(StepField.ELAPSED_DURATION_USER, new FieldMetaData("elapsedDurationUser", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(StepField.HIDDEN, new FieldMetaData("hidden", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(StepField.DEVICE_ID, new FieldMetaData("deviceId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(StepField.DEVICE_SEQ_ID, new FieldMetaData("deviceSeqId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    // Wrapping the map stops later changes, and the register call adds it to FieldMetaData's table
    // keyed by this class for code that looks metadata up by type.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StepExecutionData.class, metaDataMap);
  }

  /**
   * Leaves every object field null and every presence bit clear, so only stepComplete and seqId
   * (false and 0) are emitted by write.
   */
  public StepExecutionData() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public StepExecutionData(StepExecutionData other) {
    // Copying the bitfield first makes each primitive's presence match the source, since the
    // primitive values below are then copied without their own checks.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetStepId()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.stepId = other.stepId;
    }
    if (other.isSetJobBaseStepId()) {
      this.jobBaseStepId = other.jobBaseStepId;
    }
    this.stepComplete = other.stepComplete;
    if (other.isSetFieldExecutionData()) {
      // Each element is rebuilt through FieldExecutionData's copy constructor, so the new list and
      // its items share no mutable state with the source; an empty source list gives an empty
      // list, not null.
      List<FieldExecutionData> __this__fieldExecutionData = new ArrayList<FieldExecutionData>(other.fieldExecutionData.size());
      for (FieldExecutionData other_element : other.fieldExecutionData) {
        __this__fieldExecutionData.add(new FieldExecutionData(other_element));
      }
      this.fieldExecutionData = __this__fieldExecutionData;
    }
    this.isComplete = other.isComplete;
    if (other.isSetIsCompleteLastUpdatedById()) {
      this.isCompleteLastUpdatedById = other.isCompleteLastUpdatedById;
    }
    this.isCompleteLastUpdatedAt = other.isCompleteLastUpdatedAt;
    this.isNotApplicable = other.isNotApplicable;
    if (other.isSetIsNotApplicableLastUpdatedById()) {
      this.isNotApplicableLastUpdatedById = other.isNotApplicableLastUpdatedById;
    }
    this.isNotApplicableLastUpdatedAt = other.isNotApplicableLastUpdatedAt;
    this.seqId = other.seqId;
    if (other.isSetState()) {
      // Enum constants are shared rather than copied.
      this.state = other.state;
    }
    this.lastUpdatedAt = other.lastUpdatedAt;
    if (other.isSetLastUpdatedById()) {
      this.lastUpdatedById = other.lastUpdatedById;
    }
    this.elapsedDurationUser = other.elapsedDurationUser;
    this.hidden = other.hidden;
    if (other.isSetDeviceId()) {
      this.deviceId = other.deviceId;
    }
    this.deviceSeqId = other.deviceSeqId;
  }

  @Override
  public StepExecutionData deepCopy() {
    // Delegates to the copy constructor, so the result is independent of this object for the list
    // contents as well.
    return new StepExecutionData(this);
  }

  public String getStepId() {
    return this.stepId;
  }

  /**
   * Stores the reference as given; passing null makes the field absent, which is how presence is
   * tracked for strings. Returns this so calls can be chained.
   */
  public StepExecutionData setStepId(String stepId) {
    this.stepId = stepId;
    return this;
  }

  /**
   * Clears the field only when passed false; passing true leaves the current value, and so its
   * presence, unchanged.
   */
  public void unsetStepId(boolean __value) {
    if (!__value) this.stepId = null;
  }

  /** Returns true if field stepId is set (has been assigned a value) and false otherwise */
  public boolean isSetStepId() {
    // Presence is just a null check, so an empty string counts as present.
    return this.stepId != null;
  }

  public String getJobBaseStepId() {
    return this.jobBaseStepId;
  }

  public StepExecutionData setJobBaseStepId(String jobBaseStepId) {
    this.jobBaseStepId = jobBaseStepId;
    return this;
  }

  public void unsetJobBaseStepId(boolean __value) {
    if (!__value) this.jobBaseStepId = null;
  }

  /** Returns true if field jobBaseStepId is set (has been assigned a value) and false otherwise */
  public boolean isSetJobBaseStepId() {
    return this.jobBaseStepId != null;
  }

  /** Returns true if field stepComplete is set (has been assigned a value) and false otherwise */
  public boolean isSetStepComplete() {
    // Tests bit 0 of the shared bitfield; the stepComplete value itself can still be read, and is
    // false by default, whether or not this is set.
    return EncodingUtils.testBit(__isset_bitfield, __STEPCOMPLETE_ISSET_ID);
  }

  public void setStepCompleteIsSet(boolean __value) {
    // setBit returns a new short with just this bit changed, which is why the result is assigned
    // back.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STEPCOMPLETE_ISSET_ID, __value);
  }

  public void addToFieldExecutionData(FieldExecutionData elem) {
    // Creates the list lazily, so after the first call the field counts as present even if it was
    // absent before.
    if (this.fieldExecutionData == null) {
      this.fieldExecutionData = new ArrayList<FieldExecutionData>();
    }
    this.fieldExecutionData.add(elem);
  }

  public List<FieldExecutionData> getFieldExecutionData() {
    // Returns the stored list itself, so changes made through the result change this struct's
    // state.
    return this.fieldExecutionData;
  }

  public void unsetFieldExecutionData(boolean __value) {
    if (!__value) this.fieldExecutionData = null;
  }

  /** Returns true if field fieldExecutionData is set (has been assigned a value) and false otherwise */
  public boolean isSetFieldExecutionData() {
    return this.fieldExecutionData != null;
  }

  public boolean isIsComplete() {
    // Returns the value regardless of presence, so an unset field reads as false; call
    // isSetIsComplete to tell unset from false.
    return this.isComplete;
  }

  public StepExecutionData setIsComplete(boolean isComplete) {
    this.isComplete = isComplete;
    // Setting the value also marks it present, which is what makes the writer emit field 5.
    setIsCompleteIsSet(true);
    return this;
  }

  /** Returns true if field isComplete is set (has been assigned a value) and false otherwise */
  public boolean isSetIsComplete() {
    return EncodingUtils.testBit(__isset_bitfield, __ISCOMPLETE_ISSET_ID);
  }

  public void setIsCompleteIsSet(boolean __value) {
    // Passing false hides the field from write, equals, hashCode and toString while leaving the
    // stored value as it was.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISCOMPLETE_ISSET_ID, __value);
  }

  public String getIsCompleteLastUpdatedById() {
    return this.isCompleteLastUpdatedById;
  }

  public StepExecutionData setIsCompleteLastUpdatedById(String isCompleteLastUpdatedById) {
    // Unlike the primitive setters, this touches no bit; passing null makes the field absent.
    this.isCompleteLastUpdatedById = isCompleteLastUpdatedById;
    return this;
  }

  public void unsetIsCompleteLastUpdatedById(boolean __value) {
    if (!__value) this.isCompleteLastUpdatedById = null;
  }

  /** Returns true if field isCompleteLastUpdatedById is set (has been assigned a value) and false otherwise */
  public boolean isSetIsCompleteLastUpdatedById() {
    return this.isCompleteLastUpdatedById != null;
  }

  public long getIsCompleteLastUpdatedAt() {
    return this.isCompleteLastUpdatedAt;
  }

  public StepExecutionData setIsCompleteLastUpdatedAt(long isCompleteLastUpdatedAt) {
    this.isCompleteLastUpdatedAt = isCompleteLastUpdatedAt;
    // Marks bit 2, so the timestamp is written even when the value is 0.
    setIsCompleteLastUpdatedAtIsSet(true);
    return this;
  }

  /** Returns true if field isCompleteLastUpdatedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetIsCompleteLastUpdatedAt() {
    // Only the bit is consulted; a value assigned straight to the public field without this bit is
    // treated as absent.
    return EncodingUtils.testBit(__isset_bitfield, __ISCOMPLETELASTUPDATEDAT_ISSET_ID);
  }

  public void setIsCompleteLastUpdatedAtIsSet(boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISCOMPLETELASTUPDATEDAT_ISSET_ID, __value);
  }

  public boolean isIsNotApplicable() {
    return this.isNotApplicable;
  }

  public StepExecutionData setIsNotApplicable(boolean isNotApplicable) {
    this.isNotApplicable = isNotApplicable;
    // Marks bit 3 so write emits field 8.
    setIsNotApplicableIsSet(true);
    return this;
  }

  /** Returns true if field isNotApplicable is set (has been assigned a value) and false otherwise */
  public boolean isSetIsNotApplicable() {
    return EncodingUtils.testBit(__isset_bitfield, __ISNOTAPPLICABLE_ISSET_ID);
  }

  public void setIsNotApplicableIsSet(boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISNOTAPPLICABLE_ISSET_ID, __value);
  }

  public String getIsNotApplicableLastUpdatedById() {
    return this.isNotApplicableLastUpdatedById;
  }

  public StepExecutionData setIsNotApplicableLastUpdatedById(String isNotApplicableLastUpdatedById) {
    // Presence follows the reference; null makes the field absent.
    this.isNotApplicableLastUpdatedById = isNotApplicableLastUpdatedById;
    return this;
  }

  public void unsetIsNotApplicableLastUpdatedById(boolean __value) {
    if (!__value) this.isNotApplicableLastUpdatedById = null;
  }

  /** Returns true if field isNotApplicableLastUpdatedById is set (has been assigned a value) and false otherwise */
  public boolean isSetIsNotApplicableLastUpdatedById() {
    return this.isNotApplicableLastUpdatedById != null;
  }

  public long getIsNotApplicableLastUpdatedAt() {
    return this.isNotApplicableLastUpdatedAt;
  }

  public StepExecutionData setIsNotApplicableLastUpdatedAt(long isNotApplicableLastUpdatedAt) {
    this.isNotApplicableLastUpdatedAt = isNotApplicableLastUpdatedAt;
    // Marks bit 4 so write emits field 10.
    setIsNotApplicableLastUpdatedAtIsSet(true);
    return this;
  }

  /** Returns true if field isNotApplicableLastUpdatedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetIsNotApplicableLastUpdatedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __ISNOTAPPLICABLELASTUPDATEDAT_ISSET_ID);
  }

  public void setIsNotApplicableLastUpdatedAtIsSet(boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISNOTAPPLICABLELASTUPDATEDAT_ISSET_ID, __value);
  }

  public long getSeqId() {
    return this.seqId;
  }

  public StepExecutionData setSeqId(long seqId) {
    this.seqId = seqId;
    // Marks bit 5; compareTo checks this bit, while write and equalsTo use seqId regardless of it.
    setSeqIdIsSet(true);
    return this;
  }

  /** Returns true if field seqId is set (has been assigned a value) and false otherwise */
  public boolean isSetSeqId() {
    return EncodingUtils.testBit(__isset_bitfield, __SEQID_ISSET_ID);
  }

  public void setSeqIdIsSet(boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEQID_ISSET_ID, __value);
  }

  /**
   * 
   * @see StepState
   */
  public StepState getState() {
    return this.state;
  }

  /**
   * 
   * @see StepState
   */
  public StepExecutionData setState(StepState state) {
    // Presence follows the reference, so passing null removes the state from output and equality.
    this.state = state;
    return this;
  }

  public void unsetState(boolean __value) {
    if (!__value) this.state = null;
  }

  /** Returns true if field state is set (has been assigned a value) and false otherwise */
  public boolean isSetState() {
    // Null check only; the enum has no presence bit.
    return this.state != null;
  }

  public long getLastUpdatedAt() {
    return this.lastUpdatedAt;
  }

  public StepExecutionData setLastUpdatedAt(long lastUpdatedAt) {
    this.lastUpdatedAt = lastUpdatedAt;
    // Marks bit 6 so write emits field 13.
    setLastUpdatedAtIsSet(true);
    return this;
  }

  /** Returns true if field lastUpdatedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetLastUpdatedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTUPDATEDAT_ISSET_ID);
  }

  public void setLastUpdatedAtIsSet(boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTUPDATEDAT_ISSET_ID, __value);
  }

  public String getLastUpdatedById() {
    return this.lastUpdatedById;
  }

  public StepExecutionData setLastUpdatedById(String lastUpdatedById) {
    // Presence follows the reference; null makes the field absent.
    this.lastUpdatedById = lastUpdatedById;
    return this;
  }

  public void unsetLastUpdatedById(boolean __value) {
    if (!__value) this.lastUpdatedById = null;
  }

  /** Returns true if field lastUpdatedById is set (has been assigned a value) and false otherwise */
  public boolean isSetLastUpdatedById() {
    return this.lastUpdatedById != null;
  }

  public long getElapsedDurationUser() {
    // Returns the value even when absent, in which case it is 0 unless the public field was
    // assigned.
    return this.elapsedDurationUser;
  }

  /** Returns true if field elapsedDurationUser is set (has been assigned a value) and false otherwise */
  public boolean isSetElapsedDurationUser() {
    return EncodingUtils.testBit(__isset_bitfield, __ELAPSEDDURATIONUSER_ISSET_ID);
  }

  public void setElapsedDurationUserIsSet(boolean __value) {
    // Presence of elapsedDurationUser is set only through this method or by read; assigning the
    // public field alone leaves bit 7 clear, so write omits the value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ELAPSEDDURATIONUSER_ISSET_ID, __value);
  }

  public boolean isHidden() {
    return this.hidden;
  }

  public StepExecutionData setHidden(boolean hidden) {
    this.hidden = hidden;
    // Marks bit 8 so write emits field 16.
    setHiddenIsSet(true);
    return this;
  }

  /** Returns true if field hidden is set (has been assigned a value) and false otherwise */
  public boolean isSetHidden() {
    return EncodingUtils.testBit(__isset_bitfield, __HIDDEN_ISSET_ID);
  }

  public void setHiddenIsSet(boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HIDDEN_ISSET_ID, __value);
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  public StepExecutionData setDeviceId(String deviceId) {
    // Presence follows the reference; null makes the field absent.
    this.deviceId = deviceId;
    return this;
  }

  public void unsetDeviceId(boolean __value) {
    if (!__value) this.deviceId = null;
  }

  /** Returns true if field deviceId is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceId() {
    return this.deviceId != null;
  }

  public long getDeviceSeqId() {
    return this.deviceSeqId;
  }

  public StepExecutionData setDeviceSeqId(long deviceSeqId) {
    this.deviceSeqId = deviceSeqId;
    // Marks bit 9 so write emits field 1001.
    setDeviceSeqIdIsSet(true);
    return this;
  }

  /** Returns true if field deviceSeqId is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceSeqId() {
    return EncodingUtils.testBit(__isset_bitfield, __DEVICESEQID_ISSET_ID);
  }

  public void setDeviceSeqIdIsSet(boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEVICESEQID_ISSET_ID, __value);
  }

  @Override
  public boolean equals(Object that) {
    // Uses instanceof, so null or any other type gives false and subclasses are compared through
    // equalsTo.
    if (that == null)
      return false;
    if (that instanceof StepExecutionData)
      return this.equalsTo((StepExecutionData)that);
    return false;
  }

  /**
   * For each field, two absent values match, one present and one absent fail, and two present
   * values are compared by value. hashCode folds in the same presence flags and values, keeping
   * the two consistent.
   */
  public boolean equalsTo(StepExecutionData that) {
    if (that == null)
      return false;

    // The leading true is a no-op; presence alone decides whether the values are compared.
    boolean this_present_stepId = true && this.isSetStepId();
    boolean that_present_stepId = true && that.isSetStepId();
    if (this_present_stepId || that_present_stepId) {
      if (!(this_present_stepId && that_present_stepId))
        return false;
      if (!this.stepId.equals(that.stepId))
        return false;
    }

    boolean this_present_jobBaseStepId = true && this.isSetJobBaseStepId();
    boolean that_present_jobBaseStepId = true && that.isSetJobBaseStepId();
    if (this_present_jobBaseStepId || that_present_jobBaseStepId) {
      if (!(this_present_jobBaseStepId && that_present_jobBaseStepId))
        return false;
      if (!this.jobBaseStepId.equals(that.jobBaseStepId))
        return false;
    }

    // Both flags are fixed to true, so stepComplete is always compared by value, whatever bit 0
    // says.
    boolean this_present_stepComplete = true;
    boolean that_present_stepComplete = true;
    if (this_present_stepComplete || that_present_stepComplete) {
      if (!(this_present_stepComplete && that_present_stepComplete))
        return false;
      if (this.stepComplete != that.stepComplete)
        return false;
    }

    boolean this_present_fieldExecutionData = true && this.isSetFieldExecutionData();
    boolean that_present_fieldExecutionData = true && that.isSetFieldExecutionData();
    if (this_present_fieldExecutionData || that_present_fieldExecutionData) {
      if (!(this_present_fieldExecutionData && that_present_fieldExecutionData))
        return false;
      // List.equals compares size and then elements pairwise in order, using
      // FieldExecutionData.equals; the same items in another order do not match.
      if (!this.fieldExecutionData.equals(that.fieldExecutionData))
        return false;
    }

    boolean this_present_isComplete = true && this.isSetIsComplete();
    boolean that_present_isComplete = true && that.isSetIsComplete();
    if (this_present_isComplete || that_present_isComplete) {
      if (!(this_present_isComplete && that_present_isComplete))
        return false;
      if (this.isComplete != that.isComplete)
        return false;
    }

    boolean this_present_isCompleteLastUpdatedById = true && this.isSetIsCompleteLastUpdatedById();
    boolean that_present_isCompleteLastUpdatedById = true && that.isSetIsCompleteLastUpdatedById();
    if (this_present_isCompleteLastUpdatedById || that_present_isCompleteLastUpdatedById) {
      if (!(this_present_isCompleteLastUpdatedById && that_present_isCompleteLastUpdatedById))
        return false;
      if (!this.isCompleteLastUpdatedById.equals(that.isCompleteLastUpdatedById))
        return false;
    }

    boolean this_present_isCompleteLastUpdatedAt = true && this.isSetIsCompleteLastUpdatedAt();
    boolean that_present_isCompleteLastUpdatedAt = true && that.isSetIsCompleteLastUpdatedAt();
    if (this_present_isCompleteLastUpdatedAt || that_present_isCompleteLastUpdatedAt) {
      if (!(this_present_isCompleteLastUpdatedAt && that_present_isCompleteLastUpdatedAt))
        return false;
      if (this.isCompleteLastUpdatedAt != that.isCompleteLastUpdatedAt)
        return false;
    }

    boolean this_present_isNotApplicable = true && this.isSetIsNotApplicable();
    boolean that_present_isNotApplicable = true && that.isSetIsNotApplicable();
    if (this_present_isNotApplicable || that_present_isNotApplicable) {
      if (!(this_present_isNotApplicable && that_present_isNotApplicable))
        return false;
      if (this.isNotApplicable != that.isNotApplicable)
        return false;
    }

    boolean this_present_isNotApplicableLastUpdatedById = true && this.isSetIsNotApplicableLastUpdatedById();
    boolean that_present_isNotApplicableLastUpdatedById = true && that.isSetIsNotApplicableLastUpdatedById();
    if (this_present_isNotApplicableLastUpdatedById || that_present_isNotApplicableLastUpdatedById) {
      if (!(this_present_isNotApplicableLastUpdatedById && that_present_isNotApplicableLastUpdatedById))
        return false;
      if (!this.isNotApplicableLastUpdatedById.equals(that.isNotApplicableLastUpdatedById))
        return false;
    }

    boolean this_present_isNotApplicableLastUpdatedAt = true && this.isSetIsNotApplicableLastUpdatedAt();
    boolean that_present_isNotApplicableLastUpdatedAt = true && that.isSetIsNotApplicableLastUpdatedAt();
    if (this_present_isNotApplicableLastUpdatedAt || that_present_isNotApplicableLastUpdatedAt) {
      if (!(this_present_isNotApplicableLastUpdatedAt && that_present_isNotApplicableLastUpdatedAt))
        return false;
      if (this.isNotApplicableLastUpdatedAt != that.isNotApplicableLastUpdatedAt)
        return false;
    }

    // As with stepComplete, seqId is always compared by value, whatever its presence bit says.
    boolean this_present_seqId = true;
    boolean that_present_seqId = true;
    if (this_present_seqId || that_present_seqId) {
      if (!(this_present_seqId && that_present_seqId))
        return false;
      if (this.seqId != that.seqId)
        return false;
    }

    boolean this_present_state = true && this.isSetState();
    boolean that_present_state = true && that.isSetState();
    if (this_present_state || that_present_state) {
      if (!(this_present_state && that_present_state))
        return false;
      // Enum equals is identity, so two present states match only when they are the same constant.
      if (!this.state.equals(that.state))
        return false;
    }

    boolean this_present_lastUpdatedAt = true && this.isSetLastUpdatedAt();
    boolean that_present_lastUpdatedAt = true && that.isSetLastUpdatedAt();
    if (this_present_lastUpdatedAt || that_present_lastUpdatedAt) {
      if (!(this_present_lastUpdatedAt && that_present_lastUpdatedAt))
        return false;
      if (this.lastUpdatedAt != that.lastUpdatedAt)
        return false;
    }

    boolean this_present_lastUpdatedById = true && this.isSetLastUpdatedById();
    boolean that_present_lastUpdatedById = true && that.isSetLastUpdatedById();
    if (this_present_lastUpdatedById || that_present_lastUpdatedById) {
      if (!(this_present_lastUpdatedById && that_present_lastUpdatedById))
        return false;
      if (!this.lastUpdatedById.equals(that.lastUpdatedById))
        return false;
    }

    boolean this_present_elapsedDurationUser = true && this.isSetElapsedDurationUser();
    boolean that_present_elapsedDurationUser = true && that.isSetElapsedDurationUser();
    if (this_present_elapsedDurationUser || that_present_elapsedDurationUser) {
      if (!(this_present_elapsedDurationUser && that_present_elapsedDurationUser))
        return false;
      if (this.elapsedDurationUser != that.elapsedDurationUser)
        return false;
    }

    boolean this_present_hidden = true && this.isSetHidden();
    boolean that_present_hidden = true && that.isSetHidden();
    if (this_present_hidden || that_present_hidden) {
      if (!(this_present_hidden && that_present_hidden))
        return false;
      if (this.hidden != that.hidden)
        return false;
    }

    boolean this_present_deviceId = true && this.isSetDeviceId();
    boolean that_present_deviceId = true && that.isSetDeviceId();
    if (this_present_deviceId || that_present_deviceId) {
      if (!(this_present_deviceId && that_present_deviceId))
        return false;
      if (!this.deviceId.equals(that.deviceId))
        return false;
    }

    boolean this_present_deviceSeqId = true && this.isSetDeviceSeqId();
    boolean that_present_deviceSeqId = true && that.isSetDeviceSeqId();
    if (this_present_deviceSeqId || that_present_deviceSeqId) {
      if (!(this_present_deviceSeqId && that_present_deviceSeqId))
        return false;
      if (this.deviceSeqId != that.deviceSeqId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects, for each field in id order, its presence flag and, when present, its value, then
    // hashes the list. For a fresh object this gives twenty entries: eighteen flags plus
    // stepComplete false and seqId 0.
    List<Object> list = new ArrayList<Object>();

    boolean present_stepId = true && (isSetStepId());
    list.add(present_stepId);
    if (present_stepId)
      list.add(stepId);

    boolean present_jobBaseStepId = true && (isSetJobBaseStepId());
    list.add(present_jobBaseStepId);
    if (present_jobBaseStepId)
      list.add(jobBaseStepId);

    boolean present_stepComplete = true;
    list.add(present_stepComplete);
    if (present_stepComplete)
      list.add(stepComplete);

    boolean present_fieldExecutionData = true && (isSetFieldExecutionData());
    list.add(present_fieldExecutionData);
    if (present_fieldExecutionData)
      list.add(fieldExecutionData);

    boolean present_isComplete = true && (isSetIsComplete());
    list.add(present_isComplete);
    if (present_isComplete)
      list.add(isComplete);

    boolean present_isCompleteLastUpdatedById = true && (isSetIsCompleteLastUpdatedById());
    list.add(present_isCompleteLastUpdatedById);
    if (present_isCompleteLastUpdatedById)
      list.add(isCompleteLastUpdatedById);

    boolean present_isCompleteLastUpdatedAt = true && (isSetIsCompleteLastUpdatedAt());
    list.add(present_isCompleteLastUpdatedAt);
    if (present_isCompleteLastUpdatedAt)
      list.add(isCompleteLastUpdatedAt);

    boolean present_isNotApplicable = true && (isSetIsNotApplicable());
    list.add(present_isNotApplicable);
    if (present_isNotApplicable)
      list.add(isNotApplicable);

    boolean present_isNotApplicableLastUpdatedById = true && (isSetIsNotApplicableLastUpdatedById());
    list.add(present_isNotApplicableLastUpdatedById);
    if (present_isNotApplicableLastUpdatedById)
      list.add(isNotApplicableLastUpdatedById);

    boolean present_isNotApplicableLastUpdatedAt = true && (isSetIsNotApplicableLastUpdatedAt());
    list.add(present_isNotApplicableLastUpdatedAt);
    if (present_isNotApplicableLastUpdatedAt)
      list.add(isNotApplicableLastUpdatedAt);

    boolean present_seqId = true;
    list.add(present_seqId);
    if (present_seqId)
      list.add(seqId);

    boolean present_state = true && (isSetState());
    list.add(present_state);
    if (present_state)
      list.add(state.getValue());

    boolean present_lastUpdatedAt = true && (isSetLastUpdatedAt());
    list.add(present_lastUpdatedAt);
    if (present_lastUpdatedAt)
      list.add(lastUpdatedAt);

    boolean present_lastUpdatedById = true && (isSetLastUpdatedById());
    list.add(present_lastUpdatedById);
    if (present_lastUpdatedById)
      list.add(lastUpdatedById);

    boolean present_elapsedDurationUser = true && (isSetElapsedDurationUser());
    list.add(present_elapsedDurationUser);
    if (present_elapsedDurationUser)
      list.add(elapsedDurationUser);

    boolean present_hidden = true && (isSetHidden());
    list.add(present_hidden);
    if (present_hidden)
      list.add(hidden);

    boolean present_deviceId = true && (isSetDeviceId());
    list.add(present_deviceId);
    if (present_deviceId)
      list.add(deviceId);

    boolean present_deviceSeqId = true && (isSetDeviceSeqId());
    list.add(present_deviceSeqId);
    if (present_deviceSeqId)
      list.add(deviceSeqId);

    // ArrayList.hashCode combines the element hashes in order, so moving a field would change the
    // result.
    return list.hashCode();
  }

  @Override
  public int compareTo(StepExecutionData other) {
    // Only the same concrete class is compared field by field; across classes the class names
    // decide. The argument must be non-null, because other.getClass() throws on null.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before values; Boolean ordering puts false before true, so an object
    // missing stepId sorts before one that has it. For example, this set and other unset gives 1.
    lastComparison = Boolean.valueOf(isSetStepId()).compareTo(other.isSetStepId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepId()) {
      // Strings are compared lexicographically; reaching here means both are present, so neither
      // is null.
      lastComparison = TBaseHelper.compareTo(this.stepId, other.stepId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJobBaseStepId()).compareTo(other.isSetJobBaseStepId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobBaseStepId()) {
      lastComparison = TBaseHelper.compareTo(this.jobBaseStepId, other.jobBaseStepId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here stepComplete is ordered by its presence bit first, unlike equalsTo, which always
    // compares the value.
    lastComparison = Boolean.valueOf(isSetStepComplete()).compareTo(other.isSetStepComplete());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepComplete()) {
      lastComparison = TBaseHelper.compareTo(this.stepComplete, other.stepComplete);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFieldExecutionData()).compareTo(other.isSetFieldExecutionData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFieldExecutionData()) {
      // TBaseHelper compares lists by size first and then element by element, so a shorter list
      // sorts first.
      lastComparison = TBaseHelper.compareTo(this.fieldExecutionData, other.fieldExecutionData);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsComplete()).compareTo(other.isSetIsComplete());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsComplete()) {
      lastComparison = TBaseHelper.compareTo(this.isComplete, other.isComplete);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsCompleteLastUpdatedById()).compareTo(other.isSetIsCompleteLastUpdatedById());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsCompleteLastUpdatedById()) {
      lastComparison = TBaseHelper.compareTo(this.isCompleteLastUpdatedById, other.isCompleteLastUpdatedById);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsCompleteLastUpdatedAt()).compareTo(other.isSetIsCompleteLastUpdatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsCompleteLastUpdatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.isCompleteLastUpdatedAt, other.isCompleteLastUpdatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsNotApplicable()).compareTo(other.isSetIsNotApplicable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsNotApplicable()) {
      lastComparison = TBaseHelper.compareTo(this.isNotApplicable, other.isNotApplicable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsNotApplicableLastUpdatedById()).compareTo(other.isSetIsNotApplicableLastUpdatedById());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsNotApplicableLastUpdatedById()) {
      lastComparison = TBaseHelper.compareTo(this.isNotApplicableLastUpdatedById, other.isNotApplicableLastUpdatedById);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsNotApplicableLastUpdatedAt()).compareTo(other.isSetIsNotApplicableLastUpdatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsNotApplicableLastUpdatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.isNotApplicableLastUpdatedAt, other.isNotApplicableLastUpdatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // seqId is ordered by its presence bit first, then by numeric value.
    lastComparison = Boolean.valueOf(isSetSeqId()).compareTo(other.isSetSeqId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSeqId()) {
      lastComparison = TBaseHelper.compareTo(this.seqId, other.seqId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetState()).compareTo(other.isSetState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetState()) {
      // Both states are present here; TBaseHelper orders them through Comparable on the enum.
      lastComparison = TBaseHelper.compareTo(this.state, other.state);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastUpdatedAt()).compareTo(other.isSetLastUpdatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastUpdatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.lastUpdatedAt, other.lastUpdatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastUpdatedById()).compareTo(other.isSetLastUpdatedById());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastUpdatedById()) {
      lastComparison = TBaseHelper.compareTo(this.lastUpdatedById, other.lastUpdatedById);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetElapsedDurationUser()).compareTo(other.isSetElapsedDurationUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetElapsedDurationUser()) {
      lastComparison = TBaseHelper.compareTo(this.elapsedDurationUser, other.elapsedDurationUser);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHidden()).compareTo(other.isSetHidden());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHidden()) {
      lastComparison = TBaseHelper.compareTo(this.hidden, other.hidden);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceId()).compareTo(other.isSetDeviceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceId()) {
      lastComparison = TBaseHelper.compareTo(this.deviceId, other.deviceId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceSeqId()).compareTo(other.isSetDeviceSeqId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceSeqId()) {
      lastComparison = TBaseHelper.compareTo(this.deviceSeqId, other.deviceSeqId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and, where present, the same value.
    return 0;
  }

  @Override
  public void read(TProtocol proto) throws TException {
    // Picks the scheme for this protocol and reads fields into this object in place; fields
    // missing from the input keep their current values and bits.
    schemeFactories.get(proto.getScheme()).getScheme().read(proto, this);
  }

  @Override
  public void write(TProtocol proto) throws TException {
    // Symmetric with read; the scheme decides which fields are emitted.
    schemeFactories.get(proto.getScheme()).getScheme().write(proto, this);
  }

  @Override
  public String toString() {
    // Prints stepId, jobBaseStepId, stepComplete, fieldExecutionData and seqId always, and the
    // others only when present. A fresh object prints StepExecutionData(stepId:null,
    // jobBaseStepId:null, stepComplete:false, fieldExecutionData:null, seqId:0).
    StringBuilder sb = new StringBuilder("StepExecutionData(");
    boolean first = true;

    sb.append("stepId:");
    if (this.stepId == null) {
      sb.append("null");
    } else {
      sb.append(this.stepId);
    }
    // stepId is always printed first, so from here on every later entry is preceded by a comma.
    first = false;
    if (!first) sb.append(", ");
    sb.append("jobBaseStepId:");
    if (this.jobBaseStepId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobBaseStepId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("stepComplete:");
    sb.append(this.stepComplete);
    first = false;
    if (!first) sb.append(", ");
    sb.append("fieldExecutionData:");
    if (this.fieldExecutionData == null) {
      sb.append("null");
    } else {
      // Relies on the list's own toString, which prints each element's toString in brackets.
      sb.append(this.fieldExecutionData);
    }
    first = false;
    // Optional primitive fields appear only when their bit is set, so a false or 0 that was never
    // set does not show.
    if (isSetIsComplete()) {
      if (!first) sb.append(", ");
      sb.append("isComplete:");
      sb.append(this.isComplete);
      first = false;
    }
    if (isSetIsCompleteLastUpdatedById()) {
      if (!first) sb.append(", ");
      sb.append("isCompleteLastUpdatedById:");
      if (this.isCompleteLastUpdatedById == null) {
        sb.append("null");
      } else {
        sb.append(this.isCompleteLastUpdatedById);
      }
      first = false;
    }
    if (isSetIsCompleteLastUpdatedAt()) {
      if (!first) sb.append(", ");
      sb.append("isCompleteLastUpdatedAt:");
      sb.append(this.isCompleteLastUpdatedAt);
      first = false;
    }
    if (isSetIsNotApplicable()) {
      if (!first) sb.append(", ");
      sb.append("isNotApplicable:");
      sb.append(this.isNotApplicable);
      first = false;
    }
    if (isSetIsNotApplicableLastUpdatedById()) {
      if (!first) sb.append(", ");
      sb.append("isNotApplicableLastUpdatedById:");
      if (this.isNotApplicableLastUpdatedById == null) {
        sb.append("null");
      } else {
        sb.append(this.isNotApplicableLastUpdatedById);
      }
      first = false;
    }
    if (isSetIsNotApplicableLastUpdatedAt()) {
      if (!first) sb.append(", ");
      sb.append("isNotApplicableLastUpdatedAt:");
      sb.append(this.isNotApplicableLastUpdatedAt);
      first = false;
    }
    // seqId is printed without a presence check, like the four leading fields.
    if (!first) sb.append(", ");
    sb.append("seqId:");
    sb.append(this.seqId);
    first = false;
    if (isSetState()) {
      if (!first) sb.append(", ");
      sb.append("state:");
      if (this.state == null) {
        sb.append("null");
      } else {
        sb.append(this.state);
      }
      first = false;
    }
    if (isSetLastUpdatedAt()) {
      if (!first) sb.append(", ");
      sb.append("lastUpdatedAt:");
      sb.append(this.lastUpdatedAt);
      first = false;
    }
    if (isSetLastUpdatedById()) {
      if (!first) sb.append(", ");
      sb.append("lastUpdatedById:");
      if (this.lastUpdatedById == null) {
        sb.append("null");
      } else {
        sb.append(this.lastUpdatedById);
      }
      first = false;
    }
    if (isSetElapsedDurationUser()) {
      if (!first) sb.append(", ");
      sb.append("elapsedDurationUser:");
      sb.append(this.elapsedDurationUser);
      first = false;
    }
    if (isSetHidden()) {
      if (!first) sb.append(", ");
      sb.append("hidden:");
      sb.append(this.hidden);
      first = false;
    }
    if (isSetDeviceId()) {
      if (!first) sb.append(", ");
      sb.append("deviceId:");
      if (this.deviceId == null) {
        sb.append("null");
      } else {
        sb.append(this.deviceId);
      }
      first = false;
    }
    if (isSetDeviceSeqId()) {
      if (!first) sb.append(", ");
      sb.append("deviceSeqId:");
      sb.append(this.deviceSeqId);
      first = false;
    }
    // Closes the parenthesis opened by the StringBuilder's initial text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the end of every read and at the start of every write, so any checks added here
   * apply in both directions.
   */
  public void validate() {
    // no field of this struct is required, so there is nothing to check
  }

  /**
   * Registered under StandardScheme in the static map; read and write ask it for a scheme on each
   * call.
   */
  private static class StepExecutionDataStandardSchemeFactory implements SchemeFactory {
    @Override
    public StepExecutionDataStandardScheme getScheme() {
      // Returns a new stateless scheme each time.
      return new StepExecutionDataStandardScheme();
    }
  }

  /**
   * Walks the protocol field by field; both methods work on the struct passed in rather than on a
   * scheme-owned instance.
   */
  private static class StepExecutionDataStandardScheme extends StandardScheme<StepExecutionData> {

    @Override
    public void read(TProtocol iprot, StepExecutionData struct) throws TException {
      TField schemeField;
      // The struct header carries no field data; fields are read one by one in the loop until the
      // STOP marker.
      iprot.readStructBegin();
      while (true)
      {
        // Each field header gives the type and id; the id picks the case below and the type is
        // checked against the expected one.
        schemeField = iprot.readFieldBegin();
        // STOP is the marker the writer puts after the last field; without it the loop would keep
        // reading.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Fields may arrive in any order, and an id can repeat, in which case the later value
        // replaces the earlier one.
        switch (schemeField.id) {
          case 1: // STEP_ID
            // On a type mismatch the value is skipped rather than read, so the field keeps its
            // earlier value and the stream stays aligned.
            if (schemeField.type == TType.STRING) {
              struct.stepId = iprot.readString();
              // Passing true leaves the value just read in place; presence for strings rests on
              // the non-null value.
              struct.unsetStepId(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // JOB_BASE_STEP_ID
            if (schemeField.type == TType.STRING) {
              struct.jobBaseStepId = iprot.readString();
              struct.unsetJobBaseStepId(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STEP_COMPLETE
            if (schemeField.type == TType.BOOL) {
              struct.stepComplete = iprot.readBool();
              // Primitive fields must have their bit set here, or the value would read back as
              // absent.
              struct.setStepCompleteIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // FIELD_EXECUTION_DATA
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count up front, which is used to size the
                // ArrayList before filling it.
                TList list = iprot.readListBegin();
                // Replaces any existing list, so elements already held are dropped, not merged; a
                // count of 0 gives an empty, present list.
                struct.fieldExecutionData = new ArrayList<FieldExecutionData>(list.size);
                FieldExecutionData elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = new FieldExecutionData();
                  // Each element reads its own nested struct, up to its own STOP, before the next
                  // one starts.
                  elem.read(iprot);
                  struct.fieldExecutionData.add(elem);
                }
                iprot.readListEnd();
              }
              struct.unsetFieldExecutionData(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IS_COMPLETE
            if (schemeField.type == TType.BOOL) {
              struct.isComplete = iprot.readBool();
              struct.setIsCompleteIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // IS_COMPLETE_LAST_UPDATED_BY_ID
            if (schemeField.type == TType.STRING) {
              struct.isCompleteLastUpdatedById = iprot.readString();
              struct.unsetIsCompleteLastUpdatedById(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // IS_COMPLETE_LAST_UPDATED_AT
            if (schemeField.type == TType.I64) {
              struct.isCompleteLastUpdatedAt = iprot.readI64();
              struct.setIsCompleteLastUpdatedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // IS_NOT_APPLICABLE
            if (schemeField.type == TType.BOOL) {
              struct.isNotApplicable = iprot.readBool();
              struct.setIsNotApplicableIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID
            if (schemeField.type == TType.STRING) {
              struct.isNotApplicableLastUpdatedById = iprot.readString();
              struct.unsetIsNotApplicableLastUpdatedById(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // IS_NOT_APPLICABLE_LAST_UPDATED_AT
            if (schemeField.type == TType.I64) {
              struct.isNotApplicableLastUpdatedAt = iprot.readI64();
              struct.setIsNotApplicableLastUpdatedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SEQ_ID
            if (schemeField.type == TType.I64) {
              struct.seqId = iprot.readI64();
              struct.setSeqIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // STATE
            if (schemeField.type == TType.I32) {
              // The I32 is mapped back to a StepState constant through findByValue; the field is
              // present only if that call returns a non-null value.
              struct.state = StepState.findByValue(iprot.readI32());
              struct.unsetState(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // LAST_UPDATED_AT
            if (schemeField.type == TType.I64) {
              struct.lastUpdatedAt = iprot.readI64();
              struct.setLastUpdatedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // LAST_UPDATED_BY_ID
            if (schemeField.type == TType.STRING) {
              struct.lastUpdatedById = iprot.readString();
              struct.unsetLastUpdatedById(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // ELAPSED_DURATION_USER
            if (schemeField.type == TType.I64) {
              struct.elapsedDurationUser = iprot.readI64();
              struct.setElapsedDurationUserIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // HIDDEN
            if (schemeField.type == TType.BOOL) {
              struct.hidden = iprot.readBool();
              struct.setHiddenIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1000: // DEVICE_ID
            if (schemeField.type == TType.STRING) {
              struct.deviceId = iprot.readString();
              struct.unsetDeviceId(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1001: // DEVICE_SEQ_ID
            if (schemeField.type == TType.I64) {
              struct.deviceSeqId = iprot.readI64();
              struct.setDeviceSeqIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by type, so data with fields this class does not know can
          // still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes the field so the next readFieldBegin starts at the following header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the STOP marker, so the whole struct has been filled before it is checked.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, StepExecutionData struct) throws TException {
      // Checking before writing anything means a failed validate leaves nothing half-written for
      // this struct.
      struct.validate();

      // Fields follow in ascending id order, though the reader does not need that order.
      oprot.writeStructBegin(STRUCT_DESC);
      // Object fields are written only when non-null, which matches how isSet tests them.
      if (struct.stepId != null) {
        oprot.writeFieldBegin(STEP_ID_DESC);
        oprot.writeString(struct.stepId);
        oprot.writeFieldEnd();
      }
      if (struct.jobBaseStepId != null) {
        oprot.writeFieldBegin(JOB_BASE_STEP_ID_DESC);
        oprot.writeString(struct.jobBaseStepId);
        oprot.writeFieldEnd();
      }
      // stepComplete is always written, even when its presence bit is clear, so a reader always
      // gets a value for field 3.
      oprot.writeFieldBegin(STEP_COMPLETE_DESC);
      oprot.writeBool(struct.stepComplete);
      oprot.writeFieldEnd();
      if (struct.fieldExecutionData != null) {
        oprot.writeFieldBegin(FIELD_EXECUTION_DATA_DESC);
        {
          // The header declares STRUCT elements and the current size; the loop then writes exactly
          // that many items, so the list must not change while writing.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.fieldExecutionData.size()));
          for (FieldExecutionData elem : struct.fieldExecutionData)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // Optional primitives are written only when their bit is set; a value held without the bit
      // is left out.
      if (struct.isSetIsComplete()) {
        oprot.writeFieldBegin(IS_COMPLETE_DESC);
        oprot.writeBool(struct.isComplete);
        oprot.writeFieldEnd();
      }
      // The outer null check and isSet test the same condition, so the field is written just when
      // it is non-null.
      if (struct.isCompleteLastUpdatedById != null) {
        if (struct.isSetIsCompleteLastUpdatedById()) {
          oprot.writeFieldBegin(IS_COMPLETE_LAST_UPDATED_BY_ID_DESC);
          oprot.writeString(struct.isCompleteLastUpdatedById);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsCompleteLastUpdatedAt()) {
        oprot.writeFieldBegin(IS_COMPLETE_LAST_UPDATED_AT_DESC);
        oprot.writeI64(struct.isCompleteLastUpdatedAt);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsNotApplicable()) {
        oprot.writeFieldBegin(IS_NOT_APPLICABLE_DESC);
        oprot.writeBool(struct.isNotApplicable);
        oprot.writeFieldEnd();
      }
      if (struct.isNotApplicableLastUpdatedById != null) {
        if (struct.isSetIsNotApplicableLastUpdatedById()) {
          oprot.writeFieldBegin(IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID_DESC);
          oprot.writeString(struct.isNotApplicableLastUpdatedById);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsNotApplicableLastUpdatedAt()) {
        oprot.writeFieldBegin(IS_NOT_APPLICABLE_LAST_UPDATED_AT_DESC);
        oprot.writeI64(struct.isNotApplicableLastUpdatedAt);
        oprot.writeFieldEnd();
      }
      // seqId is always written, even when its bit is clear, so readers always receive field 11.
      oprot.writeFieldBegin(SEQ_ID_DESC);
      oprot.writeI64(struct.seqId);
      oprot.writeFieldEnd();
      if (struct.state != null) {
        if (struct.isSetState()) {
          oprot.writeFieldBegin(STATE_DESC);
          // The enum goes on the wire as its numeric value, which read maps back through
          // findByValue.
          oprot.writeI32(struct.state.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetLastUpdatedAt()) {
        oprot.writeFieldBegin(LAST_UPDATED_AT_DESC);
        oprot.writeI64(struct.lastUpdatedAt);
        oprot.writeFieldEnd();
      }
      if (struct.lastUpdatedById != null) {
        if (struct.isSetLastUpdatedById()) {
          oprot.writeFieldBegin(LAST_UPDATED_BY_ID_DESC);
          oprot.writeString(struct.lastUpdatedById);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetElapsedDurationUser()) {
        oprot.writeFieldBegin(ELAPSED_DURATION_USER_DESC);
        oprot.writeI64(struct.elapsedDurationUser);
        oprot.writeFieldEnd();
      }
      if (struct.isSetHidden()) {
        oprot.writeFieldBegin(HIDDEN_DESC);
        oprot.writeBool(struct.hidden);
        oprot.writeFieldEnd();
      }
      if (struct.deviceId != null) {
        if (struct.isSetDeviceId()) {
          oprot.writeFieldBegin(DEVICE_ID_DESC);
          oprot.writeString(struct.deviceId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetDeviceSeqId()) {
        oprot.writeFieldBegin(DEVICE_SEQ_ID_DESC);
        oprot.writeI64(struct.deviceSeqId);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; readers rely on it to leave their field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
