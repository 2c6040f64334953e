/*
 * Holds up to eight optional values, two strings, an int type and five nested structs, and
 * converts them to and from the protocol objects passed to read and write. Seven fields count as
 * present when non-null. The int type has no null, so its presence lives in bit 0 of
 * __isset_bitfield, which setType, the five-argument constructor and the reader set. equals,
 * hashCode, compareTo, toString and the writer all test presence first, so an unset type is
 * ignored whatever int it holds. read and write reach SourceStandardScheme through
 * SCHEME_FACTORIES, and the scheme handles fields by id, 1 to 8.
 */
package app.message;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Where a job or issue comes from (Job.src, JobModularParams.src, ResourcePtr.jobPtr): the
 * source job, its JobType value and label, and the step or workflow step within it.
 */
public class Source implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Source");

  /**
   * Ids 1 to 8 and the TType of each descriptor must stay in step with the case labels and type
   * checks in SourceStandardScheme.read; a mismatch makes the reader pass the field to fo.k_2.a
   * and leave it unset.
   */
  private static final fo.c_2 JOB_ID_FIELD_DESC = new fo.c_2("jobId", TType.STRING, (short)1);
  private static final fo.c_2 TYPE_FIELD_DESC = new fo.c_2("type", TType.I32, (short)2);
  private static final fo.c_2 LABEL_FIELD_DESC = new fo.c_2("label", TType.STRING, (short)3);
  private static final fo.c_2 STEP_POINTER_FIELD_DESC = new fo.c_2("stepPointer", TType.STRUCT, (short)4);
  private static final fo.c_2 WORKFLOW_STEP_FIELD_DESC = new fo.c_2("workflowStep", TType.STRUCT, (short)5);
  private static final fo.c_2 USER_FIELD_DESC = new fo.c_2("user", TType.STRUCT, (short)6);
  private static final fo.c_2 ROLE_FIELD_DESC = new fo.c_2("role", TType.STRUCT, (short)7);
  private static final fo.c_2 METADATA_PTR_FIELD_DESC = new fo.c_2("metadataPtr", TType.STRUCT, (short)8);

  /**
   * Only go.c_2.class is registered; read and write look it up with the protocol's a() result, so
   * any other key yields null and a NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new SourceStandardSchemeFactory());
  }

  /**
   * Reference fields use null for unset; type, as a primitive, always holds some int and relies on
   * the isset bit instead.
   */
  public String jobId; // optional
  /**
   * Holds 0 on a fresh instance even though it is unset; check isSetType before trusting the
   * value.
   */
  public int type; // optional
  public String label; // optional
  public StepPtr stepPointer; // optional
  public WorkflowStep workflowStep; // optional
  public query.User user; // optional
  public app.jobrole.JobRole role; // optional
  public MetadataPtr metadataPtr; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    JOB_ID((short)1, "jobId"),
    TYPE((short)2, "type"),
    LABEL((short)3, "label"),
    STEP_POINTER((short)4, "stepPointer"),
    WORKFLOW_STEP((short)5, "workflowStep"),
    USER((short)6, "user"),
    ROLE((short)7, "role"),
    METADATA_PTR((short)8, "metadataPtr");

    /**
     * Filled in the static block from every constant, mapping each wire name such as
     * "workflowStep" to its constant.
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
  private static final int __TYPE_ISSET_ID = 0;
  /**
   * Bit 0 (__TYPE_ISSET_ID) records whether type is present; no other bit is read or written here.
   * The copy constructor copies the whole byte.
   */
  private byte __isset_bitfield = 0;
  /**
   * Every entry is OPTIONAL; the map is read-only and is registered with FieldMetaData under
   * Source.class during class initialisation.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.LABEL, new FieldMetaData("label", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STEP_POINTER, new FieldMetaData("stepPointer", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, StepPtr.class)));
    tmpMap.put(_Fields.WORKFLOW_STEP, new FieldMetaData("workflowStep", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, WorkflowStep.class)));
    tmpMap.put(_Fields.USER, new FieldMetaData("user", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, query.User.class)));
    tmpMap.put(_Fields.ROLE, new FieldMetaData("role", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, app.jobrole.JobRole.class)));
    tmpMap.put(_Fields.METADATA_PTR, new FieldMetaData("metadataPtr", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, MetadataPtr.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Source.class, METADATA_MAP);
  }

  /**
   * Leaves every field unset, including type, whose bit starts at 0.
   */
  public Source() {
  }

  /**
   * Only the first five fields are taken; user, role and metadataPtr stay null. type is marked
   * present even when 0 is passed, so new Source(null, 0, null, null, null) has type set and every
   * other field unset.
   */
  public Source(
    String jobId,
    int type,
    String label,
    StepPtr stepPointer,
    WorkflowStep workflowStep)
  {
    this();
    this.jobId = jobId;
    this.type = type;
    setTypeIsSet(true);
    this.label = label;
    this.stepPointer = stepPointer;
    this.workflowStep = workflowStep;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Source(Source other) {
    // Copying the bitfield carries type's presence over, and type's int is copied unconditionally,
    // so an unset type with a leftover int keeps that int in the copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetJobId()) {
      // Strings are shared rather than copied since they are immutable; the struct fields below go
      // through their own copy constructors, so the copy owns separate nested objects.
      String __this__jobId = other.jobId;
      this.jobId = __this__jobId;
    }
    this.type = other.type;
    if (other.isSetLabel()) {
      String __this__label = other.label;
      this.label = __this__label;
    }
    if (other.isSetStepPointer()) {
      StepPtr __this__stepPointer = new StepPtr(other.stepPointer);
      this.stepPointer = __this__stepPointer;
    }
    if (other.isSetWorkflowStep()) {
      WorkflowStep __this__workflowStep = new WorkflowStep(other.workflowStep);
      this.workflowStep = __this__workflowStep;
    }
    if (other.isSetUser()) {
      query.User __this__user = new query.User(other.user);
      this.user = __this__user;
    }
    if (other.isSetRole()) {
      app.jobrole.JobRole __this__role = new app.jobrole.JobRole(other.role);
      this.role = __this__role;
    }
    if (other.isSetMetadataPtr()) {
      MetadataPtr __this__metadataPtr = new MetadataPtr(other.metadataPtr);
      this.metadataPtr = __this__metadataPtr;
    }
  }

  @Override
  public Source deepCopy() {
    return new Source(this);
  }

  public String getJobId() {
    return this.jobId;
  }

  public Source setJobId(String jobId) {
    this.jobId = jobId;
    return this;
  }

  /** Returns true if field jobId is set (has been assigned a value) and false otherwise */
  public boolean isSetJobId() {
    return this.jobId != null;
  }

  /**
   * As with the other reference fields, true has no effect because presence follows non-null; only
   * false changes state, by clearing the value.
   */
  public void setJobIdIsSet(boolean value) {
    if (!value) {
      this.jobId = null;
    }
  }

  /**
   * Returns the stored int whether or not it is set; a fresh Source gives 0.
   */
  public int getType() {
    return this.type;
  }

  /**
   * Also marks type present, so setType(0) makes it appear in equals, hashCode, toString and the
   * written output.
   */
  public Source setType(int type) {
    this.type = type;
    setTypeIsSet(true);
    return this;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
  }

  /**
   * Only flips bit 0; clearing it leaves the int in place, so after setType(7) then
   * setTypeIsSet(false), getType still returns 7 while isSetType is false.
   */
  public void setTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
  }

  public String getLabel() {
    return this.label;
  }

  public Source setLabel(String label) {
    this.label = label;
    return this;
  }

  /** Returns true if field label is set (has been assigned a value) and false otherwise */
  public boolean isSetLabel() {
    return this.label != null;
  }

  public void setLabelIsSet(boolean value) {
    if (!value) {
      this.label = null;
    }
  }

  public StepPtr getStepPointer() {
    return this.stepPointer;
  }

  public Source setStepPointer(StepPtr stepPointer) {
    this.stepPointer = stepPointer;
    return this;
  }

  /** Returns true if field stepPointer is set (has been assigned a value) and false otherwise */
  public boolean isSetStepPointer() {
    return this.stepPointer != null;
  }

  public void setStepPointerIsSet(boolean value) {
    if (!value) {
      this.stepPointer = null;
    }
  }

  public WorkflowStep getWorkflowStep() {
    return this.workflowStep;
  }

  public Source setWorkflowStep(WorkflowStep workflowStep) {
    this.workflowStep = workflowStep;
    return this;
  }

  /** Returns true if field workflowStep is set (has been assigned a value) and false otherwise */
  public boolean isSetWorkflowStep() {
    return this.workflowStep != null;
  }

  public void setWorkflowStepIsSet(boolean value) {
    if (!value) {
      this.workflowStep = null;
    }
  }

  public query.User getUser() {
    return this.user;
  }

  public Source setUser(query.User user) {
    this.user = user;
    return this;
  }

  /** Returns true if field user is set (has been assigned a value) and false otherwise */
  public boolean isSetUser() {
    return this.user != null;
  }

  public void setUserIsSet(boolean value) {
    if (!value) {
      this.user = null;
    }
  }

  public app.jobrole.JobRole getRole() {
    return this.role;
  }

  public Source setRole(app.jobrole.JobRole role) {
    this.role = role;
    return this;
  }

  /** Returns true if field role is set (has been assigned a value) and false otherwise */
  public boolean isSetRole() {
    return this.role != null;
  }

  public void setRoleIsSet(boolean value) {
    if (!value) {
      this.role = null;
    }
  }

  public MetadataPtr getMetadataPtr() {
    return this.metadataPtr;
  }

  public Source setMetadataPtr(MetadataPtr metadataPtr) {
    this.metadataPtr = metadataPtr;
    return this;
  }

  /** Returns true if field metadataPtr is set (has been assigned a value) and false otherwise */
  public boolean isSetMetadataPtr() {
    return this.metadataPtr != null;
  }

  public void setMetadataPtrIsSet(boolean value) {
    if (!value) {
      this.metadataPtr = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Source)
      return this.equals((Source)that);
    return false;
  }

  public boolean equals(Source that) {
    if (that == null)
      return false;

    boolean this_present_jobId = this.isSetJobId();
    boolean that_present_jobId = that.isSetJobId();
    // Each field is compared only when at least one side has it; set on one side and not the other
    // means unequal, unset on both means the field is skipped.
    if (this_present_jobId || that_present_jobId) {
      if (!(this_present_jobId && that_present_jobId))
        return false;
      if (!this.jobId.equals(that.jobId))
        return false;
    }

    // type goes by the isset bit, not by its int: two Sources with type unset compare equal even
    // if one holds 3 and the other 0.
    boolean this_present_type = this.isSetType();
    boolean that_present_type = that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (this.type != that.type)
        return false;
    }

    boolean this_present_label = this.isSetLabel();
    boolean that_present_label = that.isSetLabel();
    if (this_present_label || that_present_label) {
      if (!(this_present_label && that_present_label))
        return false;
      if (!this.label.equals(that.label))
        return false;
    }

    boolean this_present_stepPointer = this.isSetStepPointer();
    boolean that_present_stepPointer = that.isSetStepPointer();
    if (this_present_stepPointer || that_present_stepPointer) {
      if (!(this_present_stepPointer && that_present_stepPointer))
        return false;
      if (!this.stepPointer.equals(that.stepPointer))
        return false;
    }

    boolean this_present_workflowStep = this.isSetWorkflowStep();
    boolean that_present_workflowStep = that.isSetWorkflowStep();
    if (this_present_workflowStep || that_present_workflowStep) {
      if (!(this_present_workflowStep && that_present_workflowStep))
        return false;
      if (!this.workflowStep.equals(that.workflowStep))
        return false;
    }

    boolean this_present_user = this.isSetUser();
    boolean that_present_user = that.isSetUser();
    if (this_present_user || that_present_user) {
      if (!(this_present_user && that_present_user))
        return false;
      if (!this.user.equals(that.user))
        return false;
    }

    boolean this_present_role = this.isSetRole();
    boolean that_present_role = that.isSetRole();
    if (this_present_role || that_present_role) {
      if (!(this_present_role && that_present_role))
        return false;
      if (!this.role.equals(that.role))
        return false;
    }

    boolean this_present_metadataPtr = this.isSetMetadataPtr();
    boolean that_present_metadataPtr = that.isSetMetadataPtr();
    if (this_present_metadataPtr || that_present_metadataPtr) {
      if (!(this_present_metadataPtr && that_present_metadataPtr))
        return false;
      if (!this.metadataPtr.equals(that.metadataPtr))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, when present, its value, matching equals; type is
    // boxed to Integer only when set, so an unset type never affects the hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_jobId = isSetJobId();
    list.add(present_jobId);
    if (present_jobId)
      list.add(jobId);

    boolean present_type = isSetType();
    list.add(present_type);
    if (present_type)
      list.add(type);

    boolean present_label = isSetLabel();
    list.add(present_label);
    if (present_label)
      list.add(label);

    boolean present_stepPointer = isSetStepPointer();
    list.add(present_stepPointer);
    if (present_stepPointer)
      list.add(stepPointer);

    boolean present_workflowStep = isSetWorkflowStep();
    list.add(present_workflowStep);
    if (present_workflowStep)
      list.add(workflowStep);

    boolean present_user = isSetUser();
    list.add(present_user);
    if (present_user)
      list.add(user);

    boolean present_role = isSetRole();
    list.add(present_role);
    if (present_role)
      list.add(role);

    boolean present_metadataPtr = isSetMetadataPtr();
    list.add(present_metadataPtr);
    if (present_metadataPtr)
      list.add(metadataPtr);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // A non-Source argument throws ClassCastException at the cast, and null throws
    // NullPointerException at other.getClass().
    return compareTo((Source) other);
  }

  public int compareTo(Source other) {
    // Different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, 1 to 8, and the first difference decides. For each, Boolean
    // ordering puts unset before set; only when both are set are the values compared through
    // TBaseHelper, strings and ints by value and nested structs through their own compareTo.
    lastComparison = Boolean.valueOf(isSetJobId()).compareTo(other.isSetJobId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobId()) {
      lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Example: a has type 2 and b has type 5, with jobId unset on both; jobId gives 0, then the
    // type values decide and a sorts before b.
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLabel()).compareTo(other.isSetLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLabel()) {
      lastComparison = TBaseHelper.compareTo(this.label, other.label);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStepPointer()).compareTo(other.isSetStepPointer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepPointer()) {
      lastComparison = TBaseHelper.compareTo(this.stepPointer, other.stepPointer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWorkflowStep()).compareTo(other.isSetWorkflowStep());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWorkflowStep()) {
      lastComparison = TBaseHelper.compareTo(this.workflowStep, other.workflowStep);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUser()) {
      lastComparison = TBaseHelper.compareTo(this.user, other.user);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRole()).compareTo(other.isSetRole());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRole()) {
      lastComparison = TBaseHelper.compareTo(this.role, other.role);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetadataPtr()).compareTo(other.isSetMetadataPtr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadataPtr()) {
      lastComparison = TBaseHelper.compareTo(this.metadataPtr, other.metadataPtr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Fills this instance in place; fields absent from the input keep their earlier values and
    // isset state, so reading into a reused Source can mix old and new data.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only present fields are printed, joined by ", " through the first flag; with only type 4 and
    // label x set, the output is Source(type:4, label:x), and an empty Source prints Source().
    StringBuilder sb = new StringBuilder("Source(");
    boolean first = true;

    if (isSetJobId()) {
      if (!first) sb.append(", ");
      sb.append("jobId:");
      if (this.jobId == null) {
        sb.append("null");
      } else {
        sb.append(this.jobId);
      }
      first = false;
    }
    if (isSetType()) {
      if (!first) sb.append(", ");
      sb.append("type:");
      sb.append(this.type);
      first = false;
    }
    if (isSetLabel()) {
      if (!first) sb.append(", ");
      sb.append("label:");
      if (this.label == null) {
        sb.append("null");
      } else {
        sb.append(this.label);
      }
      first = false;
    }
    if (isSetStepPointer()) {
      if (!first) sb.append(", ");
      sb.append("stepPointer:");
      if (this.stepPointer == null) {
        sb.append("null");
      } else {
        sb.append(this.stepPointer);
      }
      first = false;
    }
    if (isSetWorkflowStep()) {
      if (!first) sb.append(", ");
      sb.append("workflowStep:");
      if (this.workflowStep == null) {
        sb.append("null");
      } else {
        sb.append(this.workflowStep);
      }
      first = false;
    }
    if (isSetUser()) {
      if (!first) sb.append(", ");
      sb.append("user:");
      if (this.user == null) {
        sb.append("null");
      } else {
        sb.append(this.user);
      }
      first = false;
    }
    if (isSetRole()) {
      if (!first) sb.append(", ");
      sb.append("role:");
      if (this.role == null) {
        sb.append("null");
      } else {
        sb.append(this.role);
      }
      first = false;
    }
    if (isSetMetadataPtr()) {
      if (!first) sb.append(", ");
      sb.append("metadataPtr:");
      if (this.metadataPtr == null) {
        sb.append("null");
      } else {
        sb.append(this.metadataPtr);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; both read and write still call it.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Both delegate to equals(Source), so they share its presence-first rules and return false for
   * null.
   */
  public boolean equalsTyped(Source that) {
    return equals(that);
  }

  public boolean isEqualTo(Source that) {
    return equals(that);
  }
  /**
   * These helpers just forward to the matching isSet methods, so they too report presence as
   * non-null.
   */
  public boolean hasStepPointer() {
    return isSetStepPointer();
  }

  public boolean hasWorkflowStep() {
    return isSetWorkflowStep();
  }
  public boolean hasUser() {
    return isSetUser();
  }
  public boolean hasRole() {
    return isSetRole();
  }
  public boolean hasMetadataPtr() {
    return isSetMetadataPtr();
  }

  /**
   * Builds a new scheme on each lookup; the scheme keeps no fields, so each read or write call
   * works on its own instance.
   */
  private static class SourceStandardSchemeFactory implements go.b_2 {
    @Override
    public SourceStandardScheme a() {
      return new SourceStandardScheme();
    }
  }

  private static class SourceStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      // The cast requires the struct to be a Source; any other do_.d_2 throws ClassCastException
      // here.
      read(iprot, (Source) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (Source) struct);
    }

    public void read(fo.h_2 iprot, Source struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Loops over field headers until schemeField.b equals TType.STOP, dispatching on
      // schemeField.c; each id from 1 to 8 is stored only when schemeField.b matches its expected
      // TType (STRING, I32 or STRUCT), then marked present.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // An unknown id or a mismatched TType goes to fo.k_2.a instead of being stored, so that
        // field keeps whatever value it had before.
        switch (schemeField.c) {
          case 1: // JOB_ID
            if (schemeField.b == TType.STRING) {
              struct.jobId = iprot.t();
              struct.setJobIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // TYPE
            if (schemeField.b == TType.I32) {
              // Assigning the int alone would leave type unset, since its presence lives in the
              // bitfield; setTypeIsSet(true) is what makes it count for equals and write.
              struct.type = iprot.j();
              struct.setTypeIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // LABEL
            if (schemeField.b == TType.STRING) {
              struct.label = iprot.t();
              struct.setLabelIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // STEP_POINTER
            if (schemeField.b == TType.STRUCT) {
              // Each nested struct is built fresh and read from the same protocol before being
              // marked present, so a repeated id replaces the earlier object; the set call changes
              // nothing, as the field is already non-null.
              struct.stepPointer = new StepPtr();
              struct.stepPointer.read(iprot);
              struct.setStepPointerIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5: // WORKFLOW_STEP
            if (schemeField.b == TType.STRUCT) {
              struct.workflowStep = new WorkflowStep();
              struct.workflowStep.read(iprot);
              struct.setWorkflowStepIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 6: // USER
            if (schemeField.b == TType.STRUCT) {
              struct.user = new query.User();
              struct.user.read(iprot);
              struct.setUserIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 7: // ROLE
            if (schemeField.b == TType.STRUCT) {
              struct.role = new app.jobrole.JobRole();
              struct.role.read(iprot);
              struct.setRoleIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 8: // METADATA_PTR
            if (schemeField.b == TType.STRUCT) {
              struct.metadataPtr = new MetadataPtr();
              struct.metadataPtr.read(iprot);
              struct.setMetadataPtrIsSet(true);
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
     * Validation runs first; fields are then emitted in id order, each only when present, so a
     * Source with only label set writes a single field entry.
     */
    public void write(fo.h_2 oprot, Source struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.jobId != null) {
        oprot.z(JOB_ID_FIELD_DESC);
        oprot.N(struct.jobId);
        oprot.A();
      }
      // type is the one field gated on the isset bit rather than on null, so an unset type is left
      // out even when it holds a non-zero int.
      if (struct.isSetType()) {
        oprot.z(TYPE_FIELD_DESC);
        oprot.D(struct.type);
        oprot.A();
      }
      if (struct.label != null) {
        oprot.z(LABEL_FIELD_DESC);
        oprot.N(struct.label);
        oprot.A();
      }
      if (struct.stepPointer != null) {
        oprot.z(STEP_POINTER_FIELD_DESC);
        struct.stepPointer.write(oprot);
        oprot.A();
      }
      if (struct.workflowStep != null) {
        oprot.z(WORKFLOW_STEP_FIELD_DESC);
        struct.workflowStep.write(oprot);
        oprot.A();
      }
      if (struct.user != null) {
        oprot.z(USER_FIELD_DESC);
        struct.user.write(oprot);
        oprot.A();
      }
      if (struct.role != null) {
        oprot.z(ROLE_FIELD_DESC);
        struct.role.write(oprot);
        oprot.A();
      }
      if (struct.metadataPtr != null) {
        oprot.z(METADATA_PTR_FIELD_DESC);
        struct.metadataPtr.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
