/*
 * Holds a job's permission flags as a Thrift-style struct: four booleans for editing the title and
 * metadata and for completing or uncompleting, plus five nested permission structs for steps,
 * users, templates, documents and an issue. read and write look up a scheme factory in SCHEMES and
 * hand this object to JobPermissionsStandardScheme. Its readStandard fills fields by wire id, and
 * its writeStandard emits them in id order; both call validate, which recurses into each non-null
 * nested struct. Presence of the booleans is tracked in __isset_bitfield, while a struct field
 * counts as present when it is non-null. Equality, hashing and ordering all walk the fields in the
 * same id order.
 */
package app.jobrole;

import org.apache.thrift.EncodingUtils;
import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

public class JobPermissions implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Passed to oprot.O at the start of writeStandard through getStructDesc.
   */
  private static final TStruct STRUCT_DESC = new TStruct("JobPermissions");

  /**
   * Each descriptor pairs a field name with its TType and wire id. Ids 1 to 4 are the booleans and
   * 101 to 105 the nested structs, and they must match both the JobPermissionsField ids and the
   * case labels in readStandard.
   */
  private static final TField EDIT_TITLE_FIELD_DESC = new TField("editTitle", TType.BOOL, (short)1);
  private static final TField EDIT_METADATA_FIELD_DESC = new TField("editMetadata", TType.BOOL, (short)2);
  private static final TField COMPLETE_FIELD_DESC = new TField("complete", TType.BOOL, (short)3);
  private static final TField UNCOMPLETE_FIELD_DESC = new TField("uncomplete", TType.BOOL, (short)4);
  private static final TField STEP_FIELD_DESC = new TField("step", TType.STRUCT, (short)101);
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)102);
  private static final TField TEMPLATE_FIELD_DESC = new TField("template", TType.STRUCT, (short)103);
  private static final TField DOC_FIELD_DESC = new TField("doc", TType.STRUCT, (short)104);
  private static final TField ISSUE_FIELD_DESC = new TField("issue", TType.STRUCT, (short)105);

  /**
   * The static block below registers a single factory under go.c_2.class. read and write pick
   * their scheme by the key returned from the protocol's a() call.
   */
  private static final Map<Class<? extends go.c_2>, SchemeFactory> SCHEMES = new HashMap();
  static 
{
    SCHEMES.put(go.c_2.class, new JobPermissionsSchemeFactory());
  }

  /**
   * The four booleans default to false. Whether each was read or marked is tracked separately in
   * bits 0 to 3 of __isset_bitfield.
   */
  public boolean editTitle;
  public boolean editMetadata;
  public boolean complete;
  public boolean uncomplete;
  /**
   * Nested structs have no isset bit: null means absent. The copy constructor, equalsTyped,
   * hashCode, compareToTyped and writeStandard all test presence this way.
   */
  public StepPermissions step;
  public UserPermissions user;
  public Template template;
  public DocumentPermissions doc;
  public Issue issue;

  public static final Map<JobPermissionsField, FieldMetaData> metaDataMap;
  /**
   * Bit 0 is editTitle, 1 is editMetadata, 2 is complete and 3 is uncomplete, so four of the
   * byte's eight bits are in use.
   */
  private byte __isset_bitfield = 0;
  // Fields marked optional in the metadata.
  private static final JobPermissionsField[] optionals;

  /**
   * Maps each field to its wire id and name. Ids here must stay equal to those in the TField
   * descriptors and in readStandard's switch.
   */
  public enum JobPermissionsField
    implements TFieldIdEnum
  {
    EDIT_TITLE((short)1, "editTitle"), 
    EDIT_METADATA((short)2, "editMetadata"), 
    COMPLETE((short)3, "complete"), 
    UNCOMPLETE((short)4, "uncomplete"), 
    STEP((short)101, "step"), 
    USER((short)102, "user"), 
    TEMPLATE((short)103, "template"), 
    DOC((short)104, "doc"), 
    ISSUE((short)105, "issue");

    /**
     * Filled once by the enum's static block from every constant, keyed by field name; a repeated
     * name would overwrite the earlier entry.
     */
    private static final Map<String, JobPermissionsField> BY_NAME = new HashMap<String, JobPermissionsField>();
    private final short _thriftId;
    private final String _fieldName;

    private JobPermissionsField(short thriftId, String fieldName) {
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

    static
    {
      for (JobPermissionsField field : EnumSet.allOf(JobPermissionsField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }
  }

  public JobPermissions()
  {
  }

  /**
   * Copies the isset byte as is, so the copy reports the same presence for the booleans. Each
   * present nested struct is rebuilt through its own copy constructor, and absent ones stay null.
   */
  public JobPermissions(JobPermissions other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.editTitle = other.editTitle;
    this.editMetadata = other.editMetadata;
    this.complete = other.complete;
    this.uncomplete = other.uncomplete;
    if (other.isStepSet()) {
      this.step = new StepPermissions(other.step);
    }
    if (other.isUserSet()) {
      this.user = new UserPermissions(other.user);
    }
    if (other.isTemplateSet()) {
      this.template = new Template(other.template);
    }
    if (other.isDocSet()) {
      this.doc = new DocumentPermissions(other.doc);
    }
    if (other.isIssueSet())
      this.issue = new Issue(other.issue);
  }

  @Override
  public JobPermissions deepCopy() {
    return new JobPermissions(this);
  }

  public boolean isEditTitleSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  // Only marks the field as set or unset; the value itself is left as is.
  public void setEditTitle(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, set);
  }

  public boolean isEditMetadataSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  /**
   * Like setEditTitle, this only toggles bit 1; passing false clears presence without resetting
   * editMetadata to false.
   */
  public void setEditMetadata(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, set);
  }

  public boolean isCompleteSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setComplete(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, set);
  }

  public boolean isUncompleteSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 3);
  }

  public void setUncomplete(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, set);
  }

  /**
   * Presence is just a non-null test, so assigning the field directly is enough to make it count
   * as set.
   */
  public boolean isStepSet()
  {
    return this.step != null;
  }

  /**
   * Only clears: false nulls step, while true leaves it unchanged. A value has to be assigned to
   * the field itself for it to become present.
   */
  public void setStep(boolean set) {
    if (!set)
      this.step = null;
  }

  public boolean isUserSet()
  {
    return this.user != null;
  }

  public void setUser(boolean set) {
    if (!set)
      this.user = null;
  }

  public boolean isTemplateSet()
  {
    return this.template != null;
  }

  public void setTemplate(boolean set) {
    if (!set)
      this.template = null;
  }

  public boolean isDocSet()
  {
    return this.doc != null;
  }

  public void setDoc(boolean set) {
    if (!set)
      this.doc = null;
  }

  public Issue getIssue()
  {
    return this.issue;
  }

  public boolean isIssueSet()
  {
    return this.issue != null;
  }

  public void setIssue(boolean set) {
    if (!set)
      this.issue = null;
  }

  /**
   * Checks none of its own fields and calls validate on each non-null nested struct, skipping
   * absent ones, so an empty instance passes. readStandard runs it after reading and writeStandard
   * runs it before writing.
   */
  public void validate()
  {
    if (this.step != null) {
      this.step.validate();
    }
    if (this.user != null) {
      this.user.validate();
    }
    if (this.template != null) {
      this.template.validate();
    }
    if (this.doc != null) {
      this.doc.validate();
    }
    if (this.issue != null)
      this.issue.validate();
  }

  /**
   * Gets the factory for the protocol from SCHEMES, takes a fresh JobPermissionsStandardScheme
   * from it and reads into this object. Fields that do not appear in the input keep their current
   * values, since nothing is reset first.
   */
  @Override
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)SCHEMES.get(iprot.a())).a().a(iprot, this);
  }

  /**
   * Mirrors read, but calls the scheme's b method, which runs writeStandard.
   */
  @Override
  public void write(TProtocol oprot)
  {
    ((SchemeFactory)SCHEMES.get(oprot.a())).a().b(oprot, this);
  }

  /**
   * Accepts only JobPermissions instances, including subclasses, and defers to equalsTyped; null
   * and any other type are unequal.
   */
  @Override
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if (that instanceof JobPermissions) {
      return equalsTyped((JobPermissions)that);
    }
    return false;
  }

  /**
   * Compares the four booleans by value alone, without their isset bits. For each nested struct,
   * both absent counts as equal, exactly one present as unequal, and both present defers to that
   * struct's equalsTyped. The first difference returns false.
   */
  public boolean equalsTyped(JobPermissions that)
  {
    if (that == null) {
      return false;
    }
    if (this.editTitle != that.editTitle) {
      return false;
    }
    if (this.editMetadata != that.editMetadata) {
      return false;
    }
    if (this.complete != that.complete) {
      return false;
    }
    if (this.uncomplete != that.uncomplete) {
      return false;
    }
    boolean thisPresentStep = isStepSet();
    boolean thatPresentStep = that.isStepSet();
    if (thisPresentStep || thatPresentStep) {
      if (!thisPresentStep || !thatPresentStep) {
        return false;
      }
      if (!this.step.equalsTyped(that.step)) {
        return false;
      }
    }
    boolean thisPresentUser = isUserSet();
    boolean thatPresentUser = that.isUserSet();
    if (thisPresentUser || thatPresentUser) {
      if (!thisPresentUser || !thatPresentUser) {
        return false;
      }
      if (!this.user.equalsTyped(that.user)) {
        return false;
      }
    }
    boolean thisPresentTemplate = isTemplateSet();
    boolean thatPresentTemplate = that.isTemplateSet();
    if (thisPresentTemplate || thatPresentTemplate) {
      if (!thisPresentTemplate || !thatPresentTemplate) {
        return false;
      }
      if (!this.template.equalsTyped(that.template)) {
        return false;
      }
    }
    boolean thisPresentDoc = isDocSet();
    boolean thatPresentDoc = that.isDocSet();
    if (thisPresentDoc || thatPresentDoc) {
      if (!thisPresentDoc || !thatPresentDoc) {
        return false;
      }
      if (!this.doc.equalsTyped(that.doc)) {
        return false;
      }
    }
    boolean thisPresentIssue = isIssueSet();
    boolean thatPresentIssue = that.isIssueSet();
    if (thisPresentIssue || thatPresentIssue) {
      if (!thisPresentIssue || !thatPresentIssue) {
        return false;
      }
      if (!this.issue.equalsTyped(that.issue)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Builds a list that mirrors equalsTyped, so equal objects give equal lists. Each boolean adds
    // a constant TRUE marker and its value; each struct adds its presence flag and, if present,
    // the struct itself. With all booleans false and no structs, the list is TRUE,false four times
    // followed by five false entries, 13 in all.
    List<Object> list = new ArrayList<Object>();
    list.add(Boolean.TRUE);
    list.add(Boolean.valueOf(this.editTitle));
    list.add(Boolean.TRUE);
    list.add(Boolean.valueOf(this.editMetadata));
    list.add(Boolean.TRUE);
    list.add(Boolean.valueOf(this.complete));
    list.add(Boolean.TRUE);
    list.add(Boolean.valueOf(this.uncomplete));
    boolean presentStep = isStepSet();
    list.add(Boolean.valueOf(presentStep));
    if (presentStep) {
      list.add(this.step);
    }
    boolean presentUser = isUserSet();
    list.add(Boolean.valueOf(presentUser));
    if (presentUser) {
      list.add(this.user);
    }
    boolean presentTemplate = isTemplateSet();
    list.add(Boolean.valueOf(presentTemplate));
    if (presentTemplate) {
      list.add(this.template);
    }
    boolean presentDoc = isDocSet();
    list.add(Boolean.valueOf(presentDoc));
    if (presentDoc) {
      list.add(this.doc);
    }
    boolean presentIssue = isIssueSet();
    list.add(Boolean.valueOf(presentIssue));
    if (presentIssue) {
      list.add(this.issue);
    }
    return list.hashCode();
  }

  @Override
  public String toString()
  {
    // Every field is printed, with null for an absent struct, except issue. Issue is appended only
    // when isIssueSet is true, so an empty instance ends with doc:null and has no issue entry.
    StringBuilder sb = new StringBuilder("JobPermissions(");
    sb.append("editTitle:");
    sb.append(this.editTitle);
    sb.append(", ");
    sb.append("editMetadata:");
    sb.append(this.editMetadata);
    sb.append(", ");
    sb.append("complete:");
    sb.append(this.complete);
    sb.append(", ");
    sb.append("uncomplete:");
    sb.append(this.uncomplete);
    sb.append(", ");
    sb.append("step:");
    if (this.step == null)
      sb.append("null");
    else {
      sb.append(this.step);
    }
    sb.append(", ");
    sb.append("user:");
    if (this.user == null)
      sb.append("null");
    else {
      sb.append(this.user);
    }
    sb.append(", ");
    sb.append("template:");
    if (this.template == null)
      sb.append("null");
    else {
      sb.append(this.template);
    }
    sb.append(", ");
    sb.append("doc:");
    if (this.doc == null)
      sb.append("null");
    else {
      sb.append(this.doc);
    }
    if (isIssueSet()) {
      sb.append(", ");
      sb.append("issue:");
      if (this.issue == null)
        sb.append("null");
      else {
        sb.append(this.issue);
      }
    }
    
    sb.append(")");
    return sb.toString();
  }

  /**
   * Casts without checking, so an argument that is not a JobPermissions throws ClassCastException.
   */
  @Override
  public int compareTo(Object other)
  {
    return compareToTyped((JobPermissions)other);
  }

  /**
   * Compares field by field in id order. Presence is compared first, where unset sorts before set,
   * and the values only when this side's field is set. For the booleans, presence is the isset
   * bit, not the value. For example, editTitle set here but not on other compares Boolean true
   * with false and returns 1.
   */
  public int compareToTyped(JobPermissions other)
  {
    // Only reachable with a subclass; the two classes are then ordered by their fully qualified
    // names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = Boolean.valueOf(isEditTitleSet()).compareTo(Boolean.valueOf(other.isEditTitleSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isEditTitleSet()) {
      lastComparison = TBaseHelper.compareTo(this.editTitle, other.editTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isEditMetadataSet()).compareTo(Boolean.valueOf(other.isEditMetadataSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isEditMetadataSet()) {
      lastComparison = TBaseHelper.compareTo(this.editMetadata, other.editMetadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCompleteSet()).compareTo(Boolean.valueOf(other.isCompleteSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCompleteSet()) {
      lastComparison = TBaseHelper.compareTo(this.complete, other.complete);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUncompleteSet()).compareTo(Boolean.valueOf(other.isUncompleteSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUncompleteSet()) {
      lastComparison = TBaseHelper.compareTo(this.uncomplete, other.uncomplete);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isStepSet()).compareTo(Boolean.valueOf(other.isStepSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isStepSet()) {
      // Reached only when both sides have step, because their presence flags were already found
      // equal.
      lastComparison = TBaseHelper.compareTo(this.step, other.step);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUserSet()).compareTo(Boolean.valueOf(other.isUserSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUserSet()) {
      lastComparison = TBaseHelper.compareTo(this.user, other.user);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTemplateSet()).compareTo(Boolean.valueOf(other.isTemplateSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTemplateSet()) {
      lastComparison = TBaseHelper.compareTo(this.template, other.template);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isDocSet()).compareTo(Boolean.valueOf(other.isDocSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isDocSet()) {
      lastComparison = TBaseHelper.compareTo(this.doc, other.doc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIssueSet()).compareTo(Boolean.valueOf(other.isIssueSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIssueSet()) {
      lastComparison = TBaseHelper.compareTo(this.issue, other.issue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * These static accessors supply the private descriptors to writeStandard in the nested scheme
   * class.
   */
  static TField getEditTitleFieldDesc() {
    return EDIT_TITLE_FIELD_DESC;
  }

  static TField getEditMetadataFieldDesc() {
    return EDIT_METADATA_FIELD_DESC;
  }

  static TField getCompleteFieldDesc() {
    return COMPLETE_FIELD_DESC;
  }

  static TField getUncompleteFieldDesc() {
    return UNCOMPLETE_FIELD_DESC;
  }

  static TField getStepFieldDesc() {
    return STEP_FIELD_DESC;
  }

  static TField getUserFieldDesc() {
    return USER_FIELD_DESC;
  }

  static TField getTemplateFieldDesc() {
    return TEMPLATE_FIELD_DESC;
  }

  static TField getDocFieldDesc() {
    return DOC_FIELD_DESC;
  }

  static TField getIssueFieldDesc() {
    return ISSUE_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Builds a new scheme on every a() call, while SCHEMES holds one factory instance shared by all
   * JobPermissions objects.
   */
  private static class JobPermissionsSchemeFactory
    implements SchemeFactory
  {
    @Override
    public JobPermissions.JobPermissionsStandardScheme a()
    {
      return new JobPermissions.JobPermissionsStandardScheme();
    }
  }

  /**
   * a and b adapt the generic TBase signature by casting to JobPermissions, so passing another
   * struct type throws ClassCastException.
   */
  private static class JobPermissionsStandardScheme extends StandardScheme
  {
    @Override
    public void a(TProtocol iprot, TBase struct) throws TException
    {
      readStandard(iprot, (JobPermissions)struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct)
    {
      writeStandard(oprot, (JobPermissions)struct);
    }

    /**
     * Loops over incoming fields until one whose b equals TType.STOP, switching on c against the
     * wire ids. If the id matches but b is not the expected TType, or the id is unknown, the field
     * goes to TProtocolUtil.a and nothing is stored.
     */
    public void readStandard(TProtocol iprot, JobPermissions struct) throws TException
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
            // Storing the value and then setting bit 0 makes the field count as present for
            // compareToTyped.
            struct.editTitle = iprot.d();
            struct.setEditTitle(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 2:
          if (schemeField.b == TType.BOOL) {
            struct.editMetadata = iprot.d();
            struct.setEditMetadata(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 3:
          if (schemeField.b == TType.BOOL) {
            struct.complete = iprot.d();
            struct.setComplete(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 4:
          if (schemeField.b == TType.BOOL) {
            struct.uncomplete = iprot.d();
            struct.setUncomplete(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 101:
          if (schemeField.b == TType.STRUCT) {
            // A new nested object is created for each occurrence, so a repeated id replaces the
            // earlier struct instead of merging into it.
            struct.step = new StepPermissions();
            struct.step.read(iprot);
            struct.setStep(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 102:
          if (schemeField.b == TType.STRUCT) {
            struct.user = new UserPermissions();
            struct.user.read(iprot);
            struct.setUser(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 103:
          if (schemeField.b == TType.STRUCT) {
            struct.template = new Template();
            struct.template.read(iprot);
            struct.setTemplate(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 104:
          if (schemeField.b == TType.STRUCT) {
            struct.doc = new DocumentPermissions();
            struct.doc.read(iprot);
            struct.setDoc(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        case 105:
          if (schemeField.b == TType.STRUCT) {
            struct.issue = new Issue();
            struct.issue.read(iprot);
            struct.setIssue(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b); } break;
        default:
          TProtocolUtil.a(iprot, schemeField.b);
        }

        iprot.h();
      }

      iprot.v();
      // Runs only after the whole struct has been read, so nested structs are validated once they
      // are complete.
      struct.validate();
    }

    /**
     * After validate, the four booleans are written whatever their isset bits, so readStandard on
     * the other end always receives all four and sets their bits. Nested structs are written only
     * when non-null, in id order from 101 to 105.
     */
    public void writeStandard(TProtocol oprot, JobPermissions struct)
    {
      struct.validate();

      oprot.O(JobPermissions.getStructDesc());
      oprot.z(JobPermissions.getEditTitleFieldDesc());
      oprot.w(struct.editTitle);
      oprot.A();
      oprot.z(JobPermissions.getEditMetadataFieldDesc());
      oprot.w(struct.editMetadata);
      oprot.A();
      oprot.z(JobPermissions.getCompleteFieldDesc());
      oprot.w(struct.complete);
      oprot.A();
      oprot.z(JobPermissions.getUncompleteFieldDesc());
      oprot.w(struct.uncomplete);
      oprot.A();
      if (struct.step != null) {
        oprot.z(JobPermissions.getStepFieldDesc());
        struct.step.write(oprot);
        oprot.A();
      }
      if (struct.user != null) {
        oprot.z(JobPermissions.getUserFieldDesc());
        struct.user.write(oprot);
        oprot.A();
      }
      if (struct.template != null) {
        oprot.z(JobPermissions.getTemplateFieldDesc());
        struct.template.write(oprot);
        oprot.A();
      }
      if (struct.doc != null) {
        oprot.z(JobPermissions.getDocFieldDesc());
        struct.doc.write(oprot);
        oprot.A();
      }
      // Issue is the only field marked OPTIONAL in metaDataMap, and its presence test is the same
      // non-null check as the other structs.
      if ((struct.issue != null) && (struct.isIssueSet())) {
        oprot.z(JobPermissions.getIssueFieldDesc());
        struct.issue.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }
  }
  static {
	    // Static blocks run in source order, so this one runs after the block that fills SCHEMES.
	    // It builds per-field metadata, marks only ISSUE as OPTIONAL and registers the map with
	    // FieldMetaData under JobPermissions.class.
	    Map  tmpMap=null;
    optionals = new JobPermissionsField[] { JobPermissionsField.ISSUE };

     tmpMap = new EnumMap(JobPermissionsField.class);
    tmpMap.put(JobPermissionsField.EDIT_TITLE, new FieldMetaData("editTitle", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(JobPermissionsField.EDIT_METADATA, new FieldMetaData("editMetadata", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(JobPermissionsField.COMPLETE, new FieldMetaData("complete", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(JobPermissionsField.UNCOMPLETE, new FieldMetaData("uncomplete", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(JobPermissionsField.STEP, new FieldMetaData("step", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, StepPermissions.class)));

    tmpMap.put(JobPermissionsField.USER, new FieldMetaData("user", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, UserPermissions.class)));

    tmpMap.put(JobPermissionsField.TEMPLATE, new FieldMetaData("template", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Template.class)));

    tmpMap.put(JobPermissionsField.DOC, new FieldMetaData("doc", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, DocumentPermissions.class)));

    tmpMap.put(JobPermissionsField.ISSUE, new FieldMetaData("issue", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, Issue.class)));

    // The public metaDataMap is read-only for callers, since puts through the unmodifiable wrapper
    // throw.
    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(JobPermissions.class, metaDataMap);
  }
}
