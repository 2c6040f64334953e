/*
 * Holds one job record in public fields and converts it to and from a field-by-field wire format
 * keyed by numeric field ids. It also provides deep copy, equality, hashing, ordering and text
 * rendering. Presence is tracked in two ways: a reference field counts as set when it is non-null,
 * and each of the seventeen primitive fields owns one bit of __isset_bitfield, which the setXIsSet
 * methods and readFields turn on or off. read and write use the protocol's key to find
 * JobSchemeFactory in SCHEMES, and the JobStandardScheme that factory builds runs readFields or
 * writeFields. Both of those call validate to reach the nested structs. METADATA_MAP and JobField
 * describe the same ids and names, and the map is registered with FieldMetaData so it can be
 * looked up by class.
 */
package app.jobs;

import app.document.Document;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.message.Source;
import metadata.MetadataEntry;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import query.User;
import app.step.BaseStep;
import app.team.Team;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Values live in public, mutable fields, so callers may assign them directly. Presence follows two
 * rules: a reference field is set exactly when it is non-null, and a primitive field is set only
 * when its bit in __isset_bitfield is on. A direct assignment to a primitive does not change its
 * bit. No method in this class takes a lock.
 */
@SuppressWarnings("all") public class Job implements do_.d_2, java.io.Serializable, Cloneable, Comparable {
  /**
   * Passed to oprot.O at the start of writeFields. It is built from the struct name "Job" alone.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Job");
  /**
   * Each *_FIELD_DESC pairs a field name with its wire TType and numeric id, and writeFields hands
   * one to oprot.z before writing that field's value. For any field, the id here must match its
   * JobField constant and its case label in readFields. Otherwise a written value would be read
   * into a different field or fall to the default branch.
   */
  private static final fo.c_2 ID_FIELD_DESC = new fo.c_2("id", TType.STRING, (short)1);
  private static final fo.c_2 TITLE_FIELD_DESC = new fo.c_2("title", TType.STRING, (short)2);
  private static final fo.c_2 STEP_GROUP_FIELD_DESC = new fo.c_2("stepGroup", TType.STRUCT, (short)3);
  private static final fo.c_2 TEAM_FIELD_DESC = new fo.c_2("team", TType.STRUCT, (short)4);
  private static final fo.c_2 JOB_TEMPLATE_ID_FIELD_DESC = new fo.c_2("jobTemplateId", TType.STRING, (short)5);
  private static final fo.c_2 JOB_TEMPLATE_VERSION_FIELD_DESC = new fo.c_2("jobTemplateVersion", TType.I32, (short)6);
  private static final fo.c_2 COMPLETED_AT_FIELD_DESC = new fo.c_2("completedAt", TType.I64, (short)7);
  private static final fo.c_2 DOCUMENT_EMAIL_ADDRESS_FIELD_DESC = new fo.c_2("documentEmailAddress", TType.STRING, (short)8);
  private static final fo.c_2 CREATED_AT_FIELD_DESC = new fo.c_2("createdAt", TType.I64, (short)9);
  /**
   * No field uses id 10: the ids jump from 9 to 11 here, in JobField and in readFields. An
   * incoming field with id 10 therefore reaches the default branch of the readFields switch.
   */
  private static final fo.c_2 DOCUMENTS_FIELD_DESC = new fo.c_2("documents", TType.LIST, (short)11);
  private static final fo.c_2 JOB_USERS_FIELD_DESC = new fo.c_2("jobUsers", TType.LIST, (short)12);
  private static final fo.c_2 COMPLETED_STEPS_FIELD_DESC = new fo.c_2("completedSteps", TType.I32, (short)13);
  private static final fo.c_2 TOTAL_STEPS_FIELD_DESC = new fo.c_2("totalSteps", TType.I32, (short)14);
  private static final fo.c_2 REASON_COMPLETED_FIELD_DESC = new fo.c_2("reasonCompleted", TType.STRING, (short)15);
  private static final fo.c_2 IS_PREVIEW_FIELD_DESC = new fo.c_2("isPreview", TType.BOOL, (short)16);
  private static final fo.c_2 PLANNED_START_AT_FIELD_DESC = new fo.c_2("plannedStartAt", TType.I64, (short)17);
  private static final fo.c_2 STARTED_AT_FIELD_DESC = new fo.c_2("startedAt", TType.I64, (short)18);
  private static final fo.c_2 CREATOR_ID_FIELD_DESC = new fo.c_2("creatorId", TType.STRING, (short)19);
  private static final fo.c_2 METADATA_BY_ID_FIELD_DESC = new fo.c_2("metadataById", TType.MAP, (short)20);
  private static final fo.c_2 MESH_ENABLED_FIELD_DESC = new fo.c_2("meshEnabled", TType.BOOL, (short)21);
  private static final fo.c_2 START_AUTO_FIELD_DESC = new fo.c_2("startAuto", TType.BOOL, (short)22);
  private static final fo.c_2 JOB_TYPE_FIELD_DESC = new fo.c_2("jobType", TType.I32, (short)23);
  private static final fo.c_2 USING_EVENTS_FIELD_DESC = new fo.c_2("usingEvents", TType.BOOL, (short)24);
  private static final fo.c_2 SRC_FIELD_DESC = new fo.c_2("src", TType.STRUCT, (short)25);
  private static final fo.c_2 ARCHIVED_AT_FIELD_DESC = new fo.c_2("archivedAt", TType.I64, (short)26);
  private static final fo.c_2 LOCATION_FIELD_DESC = new fo.c_2("location", TType.STRING, (short)27);
  private static final fo.c_2 PLANNED_START_JOB_ROLE_IDS_FIELD_DESC = new fo.c_2("plannedStartJobRoleIds", TType.LIST, (short)28);
  private static final fo.c_2 ENABLE_STEP_TRACKING_FIELD_DESC = new fo.c_2("enableStepTracking", TType.BOOL, (short)29);
  private static final fo.c_2 ARCHIVED_BY_FIELD_DESC = new fo.c_2("archivedBy", TType.STRUCT, (short)30);
  private static final fo.c_2 CANCELED_BY_FIELD_DESC = new fo.c_2("canceledBy", TType.STRUCT, (short)31);
  private static final fo.c_2 CANCELED_AT_FIELD_DESC = new fo.c_2("canceledAt", TType.I64, (short)32);
  private static final fo.c_2 EXPIRES_AT_FIELD_DESC = new fo.c_2("expiresAt", TType.I64, (short)33);
  private static final fo.c_2 EXPIRES_AFTER_SECONDS_FIELD_DESC = new fo.c_2("expiresAfterSeconds", TType.I64, (short)34);
  private static final fo.c_2 TOTAL_ACTIVE_STEPS_FIELD_DESC = new fo.c_2("totalActiveSteps", TType.I32, (short)35);
  /**
   * Ids 101 and 102 sit apart from the 1 to 35 run. writeFields still emits them last because it
   * writes fields in ascending id order.
   */
  private static final fo.c_2 COMPLETION_CODE_FIELD_DESC = new fo.c_2("completionCode", TType.STRUCT, (short)101);
  private static final fo.c_2 ELIGIBLE_COMPLETION_CODE_IDS_FIELD_DESC = new fo.c_2("eligibleCompletionCodeIds", TType.LIST, (short)102);

  /**
   * Maps a key obtained from the protocol to the factory that builds the read/write scheme; read
   * and write index it with iprot.a() or oprot.a(). The map is private, it is filled once in the
   * static block below, and nothing in the class changes it afterwards.
   */
  private static final java.util.Map<Class<?>, go.b_2> SCHEMES;
  static {
    SCHEMES = new java.util.HashMap<Class<?>, go.b_2>();
    // The single registered key is go.c_2.class, which is also the class JobStandardScheme
    // extends. If a protocol's a() yields any other key, get returns null and the chained .a()
    // call in read or write throws NullPointerException.
    SCHEMES.put(go.c_2.class, new JobSchemeFactory());
  }


  /**
   * The Identifier of the Job.
   */
  public String id;

  /**
   * The identifier of the job template.
   */
  public String jobTemplateId;

  /**
   * Primitive with isset bit 0. writeFields emits it on every call, so an instance that never
   * received a value sends 0.
   */
  public int jobTemplateVersion;

  /**
   * Reference field with the usual rule: it counts as set exactly when non-null, writeFields emits
   * it only when non-null, and toString prints "null" when it is absent.
   */
  public String title;

  /**
   * Corresponds to all of the Documents that are part of this Job
   */
  public List documents;

  /**
   * These are the relevant users associated with the job.
   */
  public List jobUsers;

  /**
   * This is the step group of the job.
   */
  public BaseStep stepGroup;

  /**
   * This is the team that the job exists within.
   */
  public Team team;

  /**
   * Written on every call and compared by value in fieldsEqual. Its isset bit 3 only affects
   * compareFields and isCompletedStepsSet. So a default 0 and an explicitly set 0 are equal under
   * equals but can order differently under compareTo.
   */
  public int completedSteps;

  /**
   * The total number of steps
   */
  public int totalSteps;

  /**
   * The reason for completion, if any.
   */
  public String reasonCompleted;

  /**
   * Boolean with isset bit 5. toString prints it even when the bit is off, in which case it shows
   * false.
   */
  public boolean isPreview;

  public boolean meshEnabled;

  /**
   * Optional primitive with isset bit 9. writeFields, toString, fieldsEqual and hashCode all
   * consult the bit rather than the value. Assigning job.startAuto = true directly leaves the bit
   * off. The value is then dropped on write and ignored by equality until setStartAutoIsSet(true)
   * is also called.
   */
  public boolean startAuto;

  /**
   * When the Job was completed.
   */
  public long completedAt;

  public String documentEmailAddress;

  /**
   * When the job was created.
   */
  public long createdAt;

  /**
   * Non-optional I64 with isset bit 6. Like the other non-optional primitives, it is written on
   * every writeFields call and compared by value in fieldsEqual, while compareFields checks the
   * bit first.
   */
  public long plannedStartAt;

  public long startedAt;

  /**
   * The identifier of the user that created the job.
   */
  public String creatorId;

  /**
   * Metadata entries by id.
   */
  public Map metadataById;

  /**
   * An enum reference, so unlike the other int-valued fields it has no isset bit and counts as set
   * when non-null. On the wire it travels as the I32 returned by getValue, and readFields converts
   * the number back with JobType.findByValue.
   */
  public JobType jobType;

  /**
   * Non-optional boolean with isset bit 10. writeFields sends false when it was never assigned, so
   * a reader cannot tell an unset value from an explicit false.
   */
  public boolean usingEvents;

  public Source src;

  /**
   * I64 with isset bit 11, written unconditionally. canceledAt and expiresAt below follow the same
   * rule.
   */
  public long archivedAt;

  /**
   * This is where the job is located
   */
  public String location;

  /**
   * Optional list of identifiers of job roles.
   */
  public List plannedStartJobRoleIds;

  /**
   * Optional primitive with isset bit 12. As with startAuto, only the bit decides whether
   * writeFields and toString include it.
   */
  public boolean enableStepTracking;

  /**
   * Who the job was archived by
   */
  public User archivedBy;

  /**
   * Who the job was canceled by
   */
  public User canceledBy;

  /**
   * When the job was canceled
   */
  public long canceledAt;

  /**
   * When the job will expire
   */
  public long expiresAt;

  /**
   * Optional I64 with isset bit 15. writeFields and toString include it only when that bit is on,
   * whereas expiresAt just above is emitted every time.
   */
  public long expiresAfterSeconds;

  /**
   * The number of active steps for the job
   */
  public int totalActiveSteps;

  /**
   * The completion code for the job
   */
  public JobCompletionCode completionCode;

  /**
   * The eligible completion code IDs for this job
   */
  public List eligibleCompletionCodeIds;

  /**
   * Unmodifiable view over an EnumMap from JobField to FieldMetaData, so iteration follows enum
   * declaration order from ID to ELIGIBLE_COMPLETION_CODE_IDS. Calling put or remove on it throws
   * UnsupportedOperationException.
   */
  public static final Map METADATA_MAP;

  /**
   * Lists the eleven fields whose FieldMetaData below uses TFieldRequirementType.OPTIONAL. Adding
   * or removing an optional field means updating both places together.
   */
  private static final JobField[] optionals;
  static {
    optionals = new JobField[]{JobField.START_AUTO, JobField.SRC, JobField.LOCATION, JobField.PLANNED_START_JOB_ROLE_IDS, JobField.ENABLE_STEP_TRACKING, JobField.ARCHIVED_BY, JobField.CANCELED_BY, JobField.EXPIRES_AFTER_SECONDS, JobField.TOTAL_ACTIVE_STEPS, JobField.COMPLETION_CODE, JobField.ELIGIBLE_COMPLETION_CODE_IDS};
    // A raw EnumMap that gets one entry per JobField constant before it is frozen. Each
    // FieldMetaData repeats the wire type used in the matching *_FIELD_DESC. Nested values name
    // their struct classes: BaseStep, Team, Document, JobUser, MetadataEntry, Source, User and
    // JobCompletionCode.
    EnumMap tmpMap = new EnumMap(JobField.class);
    tmpMap.put(JobField.ID, new FieldMetaData("id",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(JobField.TITLE, new FieldMetaData("title",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(JobField.STEP_GROUP, new FieldMetaData("stepGroup",  TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, BaseStep.class)));

    tmpMap.put(JobField.TEAM, new FieldMetaData("team",  TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Team.class)));

    tmpMap.put(JobField.JOB_TEMPLATE_ID, new FieldMetaData("jobTemplateId",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(JobField.JOB_TEMPLATE_VERSION, new FieldMetaData("jobTemplateVersion",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));

    tmpMap.put(JobField.COMPLETED_AT, new FieldMetaData("completedAt",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));

    tmpMap.put(JobField.DOCUMENT_EMAIL_ADDRESS, new FieldMetaData("documentEmailAddress",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(JobField.CREATED_AT, new FieldMetaData("createdAt",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));

    tmpMap.put(JobField.DOCUMENTS, new FieldMetaData("documents",  TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Document.class))));

    tmpMap.put(JobField.JOB_USERS, new FieldMetaData("jobUsers",  TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobUser.class))));

    tmpMap.put(JobField.COMPLETED_STEPS, new FieldMetaData("completedSteps",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));

    tmpMap.put(JobField.TOTAL_STEPS, new FieldMetaData("totalSteps",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));

    tmpMap.put(JobField.REASON_COMPLETED, new FieldMetaData("reasonCompleted",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(JobField.IS_PREVIEW, new FieldMetaData("isPreview",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(JobField.PLANNED_START_AT, new FieldMetaData("plannedStartAt",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));

    tmpMap.put(JobField.STARTED_AT, new FieldMetaData("startedAt",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));

    tmpMap.put(JobField.CREATOR_ID, new FieldMetaData("creatorId",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    // metadataById is described as a map from STRING keys to MetadataEntry structs, matching the
    // key-then-value order used when its entries are read and written.
    tmpMap.put(JobField.METADATA_BY_ID, new FieldMetaData("metadataById",  TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, MetadataEntry.class))));

    tmpMap.put(JobField.MESH_ENABLED, new FieldMetaData("meshEnabled",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(JobField.START_AUTO, new FieldMetaData("startAuto",  TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));

    // jobType is tagged with EnumMetaData under TType.ENUM, while its *_FIELD_DESC uses TType.I32,
    // the type the scheme checks on read and writes out.
    tmpMap.put(JobField.JOB_TYPE, new FieldMetaData("jobType",  TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, JobType.class)));

    tmpMap.put(JobField.USING_EVENTS, new FieldMetaData("usingEvents",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(JobField.SRC, new FieldMetaData("src",  TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, Source.class)));

    tmpMap.put(JobField.ARCHIVED_AT, new FieldMetaData("archivedAt",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));

    tmpMap.put(JobField.LOCATION, new FieldMetaData("location",  TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(JobField.PLANNED_START_JOB_ROLE_IDS, new FieldMetaData("plannedStartJobRoleIds",  TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));

    tmpMap.put(JobField.ENABLE_STEP_TRACKING, new FieldMetaData("enableStepTracking",  TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(JobField.ARCHIVED_BY, new FieldMetaData("archivedBy",  TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, User.class)));

    tmpMap.put(JobField.CANCELED_BY, new FieldMetaData("canceledBy",  TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, User.class)));

    tmpMap.put(JobField.CANCELED_AT, new FieldMetaData("canceledAt",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));

    tmpMap.put(JobField.EXPIRES_AT, new FieldMetaData("expiresAt",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));

    tmpMap.put(JobField.EXPIRES_AFTER_SECONDS, new FieldMetaData("expiresAfterSeconds",  TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));

    tmpMap.put(JobField.TOTAL_ACTIVE_STEPS, new FieldMetaData("totalActiveSteps",  TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));

    tmpMap.put(JobField.COMPLETION_CODE, new FieldMetaData("completionCode",  TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, JobCompletionCode.class)));

    // The element metadata carries the typedef name "UUID" as its second argument. On the wire the
    // ids remain plain STRING list elements, as readFields and writeFields show.
    tmpMap.put(JobField.ELIGIBLE_COMPLETION_CODE_IDS, new FieldMetaData("eligibleCompletionCodeIds",  TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING, "UUID"))));

    // METADATA_MAP must be assigned before the next static block reads it. Java runs static
    // initializers in textual order, so moving that block above this one would register null.
    METADATA_MAP = java.util.Collections.unmodifiableMap(tmpMap);
  }

  static {
    // Registers this class's field metadata in FieldMetaData's global table under Job.class, where
    // library code can fetch it with FieldMetaData.getStructMetaDataMap.
    FieldMetaData.addStructMetaDataMap(Job.class, METADATA_MAP);
  }

  /**
   * Bit positions inside __isset_bitfield, one per primitive field, numbered 0 to 16. The
   * positions must stay distinct and below 32 because the holder is an int.
   */
  private static final int __JOBTEMPLATEVERSION_ISSET_ID = 0;
  private static final int __COMPLETEDAT_ISSET_ID = 1;
  private static final int __CREATEDAT_ISSET_ID = 2;
  private static final int __COMPLETEDSTEPS_ISSET_ID = 3;
  private static final int __TOTALSTEPS_ISSET_ID = 4;
  private static final int __ISPREVIEW_ISSET_ID = 5;
  private static final int __PLANNEDSTARTAT_ISSET_ID = 6;
  private static final int __STARTEDAT_ISSET_ID = 7;
  private static final int __MESHENABLED_ISSET_ID = 8;
  /**
   * Example: after setStartAutoIsSet(true) on a fresh instance, __isset_bitfield becomes 1 << 9 =
   * 512. isStartAutoSet then returns true, and every other primitive still reads as unset.
   */
  private static final int __STARTAUTO_ISSET_ID = 9;
  private static final int __USINGEVENTS_ISSET_ID = 10;
  private static final int __ARCHIVEDAT_ISSET_ID = 11;
  private static final int __ENABLESTEPTRACKING_ISSET_ID = 12;
  private static final int __CANCELEDAT_ISSET_ID = 13;
  private static final int __EXPIRESAT_ISSET_ID = 14;
  private static final int __EXPIRESAFTERSECONDS_ISSET_ID = 15;
  private static final int __TOTALACTIVESTEPS_ISSET_ID = 16;
  /**
   * Holds all seventeen isset bits. It starts at 0, so a new Job reports every primitive as unset
   * even though the values are the Java defaults 0, 0L and false.
   */
  private int __isset_bitfield = 0;

  /**
   * Leaves every reference field null and every isset bit clear. The caller fills fields directly
   * or through read.
   */
  public Job() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Job(final Job other) {
    // Copying the whole bitfield first carries over the set/unset state of every primitive in one
    // step, which is why the primitive assignments below need no per-field checks. A null argument
    // throws NullPointerException here.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isIdSet()) {
      this.id = other.id;
    }

    if (other.isTitleSet()) {
      this.title = other.title;
    }

    if (other.isStepGroupSet()) {
      // Nested structs are rebuilt through their own constructors that take the source instance,
      // so this Job does not hold the same BaseStep object as other. team, src, archivedBy,
      // canceledBy and completionCode follow the same pattern.
      this.stepGroup = new BaseStep(other.stepGroup);
    }

    if (other.isTeamSet()) {
      this.team = new Team(other.team);
    }

    if (other.isJobTemplateIdSet()) {
      this.jobTemplateId = other.jobTemplateId;
    }

    // Primitive values are copied even when their bit is clear. A copied unset field keeps
    // whatever value other held, and the bitfield copied above keeps it unset.
    this.jobTemplateVersion = other.jobTemplateVersion;
    this.completedAt = other.completedAt;
    if (other.isDocumentEmailAddressSet()) {
      this.documentEmailAddress = other.documentEmailAddress;
    }

    this.createdAt = other.createdAt;
    if (other.isDocumentsSet()) {
      // The new list is presized to other's element count. Each element is cast to Document
      // through the loop variable and copied, so an element of another type throws
      // ClassCastException and aborts the whole constructor.
      final List __this__documents = new ArrayList(other.documents.size());
      for (final Document other_element: (List<? extends Document>)other.documents) {
        __this__documents.add(new Document(other_element));
      }

      this.documents = __this__documents;
    }

    if (other.isJobUsersSet()) {
      final List __this__jobUsers = new ArrayList(other.jobUsers.size());
      for (final JobUser other_element: (List<? extends JobUser>)other.jobUsers) {
        __this__jobUsers.add(new JobUser(other_element));
      }

      this.jobUsers = __this__jobUsers;
    }

    this.completedSteps = other.completedSteps;
    this.totalSteps = other.totalSteps;
    if (other.isReasonCompletedSet()) {
      this.reasonCompleted = other.reasonCompleted;
    }

    this.isPreview = other.isPreview;
    this.plannedStartAt = other.plannedStartAt;
    this.startedAt = other.startedAt;
    if (other.isCreatorIdSet()) {
      this.creatorId = other.creatorId;
    }

    if (other.isMetadataByIdSet()) {
      // Keys are cast to String and values to MetadataEntry before each value is copied, so a
      // non-String key or a value of another type throws ClassCastException. The new HashMap's
      // initial capacity is other's entry count.
      final Map __this__metadataById = new HashMap(other.metadataById.size());
      for (final Map.Entry other_element : (Set<Map.Entry>)other.metadataById.entrySet()) {
        final String other_element_key = (String)other_element.getKey();        
        final MetadataEntry other_element_value = (MetadataEntry)other_element.getValue();
        __this__metadataById.put(other_element_key, new MetadataEntry(other_element_value));
      }

      this.metadataById = __this__metadataById;
    }

    this.meshEnabled = other.meshEnabled;
    this.startAuto = other.startAuto;
    // jobType holds an enum constant and is shared as is, since each enum constant exists once.
    if (other.isJobTypeSet()) {
      this.jobType = other.jobType;
    }

    this.usingEvents = other.usingEvents;
    if (other.isSrcSet()) {
      this.src = new Source(other.src);
    }

    this.archivedAt = other.archivedAt;
    if (other.isLocationSet()) {
      this.location = other.location;
    }

    if (other.isPlannedStartJobRoleIdsSet()) {
      // The ArrayList copy constructor copies the element references without any cast. Non-String
      // elements are carried over as they are, and the strings themselves are shared. The loop for
      // eligibleCompletionCodeIds below does cast each element.
      final List __this__plannedStartJobRoleIds = new ArrayList(other.plannedStartJobRoleIds);
      this.plannedStartJobRoleIds = __this__plannedStartJobRoleIds;
    }

    this.enableStepTracking = other.enableStepTracking;
    if (other.isArchivedBySet()) {
      this.archivedBy = new User(other.archivedBy);
    }

    if (other.isCanceledBySet()) {
      this.canceledBy = new User(other.canceledBy);
    }

    this.canceledAt = other.canceledAt;
    this.expiresAt = other.expiresAt;
    this.expiresAfterSeconds = other.expiresAfterSeconds;
    this.totalActiveSteps = other.totalActiveSteps;
    if (other.isCompletionCodeSet()) {
      this.completionCode = new JobCompletionCode(other.completionCode);
    }

    if (other.isEligibleCompletionCodeIdsSet()) {
      // Each element is cast to String through the loop variable, so a non-String element throws
      // ClassCastException here.
      final List __this__eligibleCompletionCodeIds = new ArrayList(other.eligibleCompletionCodeIds.size());
      for (final String other_element: (List<? extends String>)other.eligibleCompletionCodeIds) {
        __this__eligibleCompletionCodeIds.add(other_element);
      }

      this.eligibleCompletionCodeIds = __this__eligibleCompletionCodeIds;
    }

  }

  @Override
  public Job deepCopy() {
    // Returns a fresh Job built by the copy constructor. The lists, maps and nested struct objects
    // of the result are new objects, so adding to or removing from them does not reach this
    // instance.
    return new Job(this);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isIdSet() {
    // Reference fields have no isset bit: presence is exactly id != null, so assigning null
    // through the public field unsets it.
    return this.id != null;
  }

  /**
   * Only false has an effect, by nulling the field; passing true does nothing. So setIdIsSet(true)
   * on a null id leaves isIdSet false. readFields calls it with true right after assigning, where
   * it changes nothing.
   */
  public void setIdIsSet(final boolean __value) {
    if (!__value) {
      this.id = null;
    }
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isTitleSet() {
    return this.title != null;
  }

  public void setTitleIsSet(final boolean __value) {
    if (!__value) {
      this.title = null;
    }
  }

  /** Returns true if field stepGroup is set (has been assigned a value) and false otherwise */
  public boolean isStepGroupSet() {
    return this.stepGroup != null;
  }

  public void setStepGroupIsSet(final boolean __value) {
    if (!__value) {
      this.stepGroup = null;
    }
  }

  /** Returns true if field team is set (has been assigned a value) and false otherwise */
  public boolean isTeamSet() {
    return this.team != null;
  }

  public void setTeamIsSet(final boolean __value) {
    if (!__value) {
      this.team = null;
    }
  }

  /** Returns true if field jobTemplateId is set (has been assigned a value) and false otherwise */
  public boolean isJobTemplateIdSet() {
    return this.jobTemplateId != null;
  }

  public void setJobTemplateIdIsSet(final boolean __value) {
    if (!__value) {
      this.jobTemplateId = null;
    }
  }

  /** Returns true if field jobTemplateVersion is set (has been assigned a value) and false otherwise */
  public boolean isJobTemplateVersionSet() {
    // Tests bit 0 of __isset_bitfield through EncodingUtils.testBit. The value field itself is not
    // examined, so jobTemplateVersion may be non-zero and still read as unset.
    return EncodingUtils.testBit(__isset_bitfield, __JOBTEMPLATEVERSION_ISSET_ID);
  }

  public void setJobTemplateVersionIsSet(final boolean __value) {
    // Turns bit 0 on or off and leaves the other sixteen bits alone. For example, setting it true
    // on a bitfield of 4 (bit 2, createdAt) gives 5.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __JOBTEMPLATEVERSION_ISSET_ID, __value);
  }

  /** Returns true if field completedAt is set (has been assigned a value) and false otherwise */
  public boolean isCompletedAtSet() {
    return EncodingUtils.testBit(__isset_bitfield, __COMPLETEDAT_ISSET_ID);
  }

  public void setCompletedAtIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMPLETEDAT_ISSET_ID, __value);
  }

  /** Returns true if field documentEmailAddress is set (has been assigned a value) and false otherwise */
  public boolean isDocumentEmailAddressSet() {
    return this.documentEmailAddress != null;
  }

  public void setDocumentEmailAddressIsSet(final boolean __value) {
    if (!__value) {
      this.documentEmailAddress = null;
    }
  }

  /** Returns true if field createdAt is set (has been assigned a value) and false otherwise */
  public boolean isCreatedAtSet() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATEDAT_ISSET_ID);
  }

  public void setCreatedAtIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDAT_ISSET_ID, __value);
  }

  /**
   * Returns the list held by this Job, not a copy, so changes made through it show up in this
   * instance.
   */
  public List getDocuments() {
    return this.documents;
  }

  /** Returns true if field documents is set (has been assigned a value) and false otherwise */
  public boolean isDocumentsSet() {
    return this.documents != null;
  }

  public void setDocumentsIsSet(final boolean __value) {
    if (!__value) {
      this.documents = null;
    }
  }

  public List getJobUsers() {
    return this.jobUsers;
  }

  /** Returns true if field jobUsers is set (has been assigned a value) and false otherwise */
  public boolean isJobUsersSet() {
    return this.jobUsers != null;
  }

  public void setJobUsersIsSet(final boolean __value) {
    if (!__value) {
      this.jobUsers = null;
    }
  }

  /** Returns true if field completedSteps is set (has been assigned a value) and false otherwise */
  public boolean isCompletedStepsSet() {
    return EncodingUtils.testBit(__isset_bitfield, __COMPLETEDSTEPS_ISSET_ID);
  }

  public void setCompletedStepsIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMPLETEDSTEPS_ISSET_ID, __value);
  }

  /** Returns true if field totalSteps is set (has been assigned a value) and false otherwise */
  public boolean isTotalStepsSet() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALSTEPS_ISSET_ID);
  }

  public void setTotalStepsIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALSTEPS_ISSET_ID, __value);
  }

  /** Returns true if field reasonCompleted is set (has been assigned a value) and false otherwise */
  public boolean isReasonCompletedSet() {
    return this.reasonCompleted != null;
  }

  public void setReasonCompletedIsSet(final boolean __value) {
    if (!__value) {
      this.reasonCompleted = null;
    }
  }

  /** Returns true if field isPreview is set (has been assigned a value) and false otherwise */
  public boolean isIsPreviewSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ISPREVIEW_ISSET_ID);
  }

  public void setIsPreviewIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISPREVIEW_ISSET_ID, __value);
  }

  /** Returns true if field meshEnabled is set (has been assigned a value) and false otherwise */
  public boolean isMeshEnabledSet() {
    return EncodingUtils.testBit(__isset_bitfield, __MESHENABLED_ISSET_ID);
  }

  public void setMeshEnabledIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MESHENABLED_ISSET_ID, __value);
  }

  /** Returns true if field startAuto is set (has been assigned a value) and false otherwise */
  public boolean isStartAutoSet() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTAUTO_ISSET_ID);
  }

  public void setStartAutoIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTAUTO_ISSET_ID, __value);
  }

  /** Returns true if field plannedStartAt is set (has been assigned a value) and false otherwise */
  public boolean isPlannedStartAtSet() {
    return EncodingUtils.testBit(__isset_bitfield, __PLANNEDSTARTAT_ISSET_ID);
  }

  public void setPlannedStartAtIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLANNEDSTARTAT_ISSET_ID, __value);
  }

  /** Returns true if field startedAt is set (has been assigned a value) and false otherwise */
  public boolean isStartedAtSet() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTEDAT_ISSET_ID);
  }

  public void setStartedAtIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTEDAT_ISSET_ID, __value);
  }

  /** Returns true if field creatorId is set (has been assigned a value) and false otherwise */
  public boolean isCreatorIdSet() {
    return this.creatorId != null;
  }

  public void setCreatorIdIsSet(final boolean __value) {
    if (!__value) {
      this.creatorId = null;
    }
  }

  /** Returns true if field metadataById is set (has been assigned a value) and false otherwise */
  public boolean isMetadataByIdSet() {
    return this.metadataById != null;
  }

  public void setMetadataByIdIsSet(final boolean __value) {
    if (!__value) {
      this.metadataById = null;
    }
  }

  /** Returns true if field jobType is set (has been assigned a value) and false otherwise */
  public boolean isJobTypeSet() {
    // jobType has no bit, so after readFields this reports whether JobType.findByValue returned a
    // non-null value.
    return this.jobType != null;
  }

  public void setJobTypeIsSet(final boolean __value) {
    if (!__value) {
      this.jobType = null;
    }
  }

  /** Returns true if field usingEvents is set (has been assigned a value) and false otherwise */
  public boolean isUsingEventsSet() {
    return EncodingUtils.testBit(__isset_bitfield, __USINGEVENTS_ISSET_ID);
  }

  public void setUsingEventsIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USINGEVENTS_ISSET_ID, __value);
  }

  public Source getSrc() {
    return this.src;
  }

  /** Returns true if field src is set (has been assigned a value) and false otherwise */
  public boolean isSrcSet() {
    return this.src != null;
  }

  public void setSrcIsSet(final boolean __value) {
    if (!__value) {
      this.src = null;
    }
  }

  /** Returns true if field enableStepTracking is set (has been assigned a value) and false otherwise */
  public boolean isEnableStepTrackingSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ENABLESTEPTRACKING_ISSET_ID);
  }

  public void setEnableStepTrackingIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENABLESTEPTRACKING_ISSET_ID, __value);
  }

  /** Returns true if field archivedAt is set (has been assigned a value) and false otherwise */
  public boolean isArchivedAtSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ARCHIVEDAT_ISSET_ID);
  }

  public void setArchivedAtIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ARCHIVEDAT_ISSET_ID, __value);
  }

  /** Returns true if field location is set (has been assigned a value) and false otherwise */
  public boolean isLocationSet() {
    return this.location != null;
  }

  public void setLocationIsSet(final boolean __value) {
    if (!__value) {
      this.location = null;
    }
  }

  /** Returns true if field plannedStartJobRoleIds is set (has been assigned a value) and false otherwise */
  public boolean isPlannedStartJobRoleIdsSet() {
    return this.plannedStartJobRoleIds != null;
  }

  public void setPlannedStartJobRoleIdsIsSet(final boolean __value) {
    if (!__value) {
      this.plannedStartJobRoleIds = null;
    }
  }

  /** Returns true if field archivedBy is set (has been assigned a value) and false otherwise */
  public boolean isArchivedBySet() {
    return this.archivedBy != null;
  }

  public void setArchivedByIsSet(final boolean __value) {
    if (!__value) {
      this.archivedBy = null;
    }
  }

  /** Returns true if field canceledBy is set (has been assigned a value) and false otherwise */
  public boolean isCanceledBySet() {
    return this.canceledBy != null;
  }

  public void setCanceledByIsSet(final boolean __value) {
    if (!__value) {
      this.canceledBy = null;
    }
  }

  /** Returns true if field canceledAt is set (has been assigned a value) and false otherwise */
  public boolean isCanceledAtSet() {
    return EncodingUtils.testBit(__isset_bitfield, __CANCELEDAT_ISSET_ID);
  }

  public void setCanceledAtIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CANCELEDAT_ISSET_ID, __value);
  }

  /** Returns true if field expiresAt is set (has been assigned a value) and false otherwise */
  public boolean isExpiresAtSet() {
    return EncodingUtils.testBit(__isset_bitfield, __EXPIRESAT_ISSET_ID);
  }

  public void setExpiresAtIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXPIRESAT_ISSET_ID, __value);
  }

  /** Returns true if field expiresAfterSeconds is set (has been assigned a value) and false otherwise */
  public boolean isExpiresAfterSecondsSet() {
    return EncodingUtils.testBit(__isset_bitfield, __EXPIRESAFTERSECONDS_ISSET_ID);
  }

  public void setExpiresAfterSecondsIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXPIRESAFTERSECONDS_ISSET_ID, __value);
  }

  /** Returns true if field totalActiveSteps is set (has been assigned a value) and false otherwise */
  public boolean isTotalActiveStepsSet() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALACTIVESTEPS_ISSET_ID);
  }

  public void setTotalActiveStepsIsSet(final boolean __value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALACTIVESTEPS_ISSET_ID, __value);
  }

  /** Returns true if field completionCode is set (has been assigned a value) and false otherwise */
  public boolean isCompletionCodeSet() {
    return this.completionCode != null;
  }

  public void setCompletionCodeIsSet(final boolean __value) {
    if (!__value) {
      this.completionCode = null;
    }
  }

  /** Returns true if field eligibleCompletionCodeIds is set (has been assigned a value) and false otherwise */
  public boolean isEligibleCompletionCodeIdsSet() {
    return this.eligibleCompletionCodeIds != null;
  }

  public void setEligibleCompletionCodeIdsIsSet(final boolean __value) {
    if (!__value) {
      this.eligibleCompletionCodeIds = null;
    }
  }

  /**
   * Validates the nested structs that are present.
   */
  public void validate() {
    // Checks nothing on this Job's own fields and does not visit the elements of documents,
    // jobUsers or metadataById. readFields calls it after the whole struct has been read, and
    // writeFields calls it before anything is written.
    if (this.stepGroup != null) {
      this.stepGroup.validate();
    }
    if (this.team != null) {
      this.team.validate();
    }
    if (this.src != null) {
      this.src.validate();
    }
    if (this.archivedBy != null) {
      this.archivedBy.validate();
    }
    if (this.canceledBy != null) {
      this.canceledBy.validate();
    }
    if (this.completionCode != null) {
      this.completionCode.validate();
    }
  }

  @Override
 public boolean equals(final Object that) {
    // A null argument or a non-Job gives false. A Job, or an instance of a subclass, goes to
    // fieldsEqual.
    if (that == null)
      return false;
    if (that instanceof Job)
      return this.fieldsEqual((Job)that);
    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first difference. For reference fields
   * and for startAuto, enableStepTracking, expiresAfterSeconds and totalActiveSteps, presence is
   * compared first: both absent counts as equal, and one present with one absent counts as
   * unequal. The other primitives have their present flags fixed to true, so they are compared by
   * value whatever their isset bits say.
   */
  public boolean fieldsEqual(final Job that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isIdSet();
    boolean that_present_id = that.isIdSet();
    // Example: this.id "a" and that.id null give true || false, and then !(true && false) returns
    // false before equals is reached. This keeps the comparison from calling equals on a null
    // receiver.
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_title = this.isTitleSet();
    boolean that_present_title = that.isTitleSet();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_stepGroup = this.isStepGroupSet();
    boolean that_present_stepGroup = that.isStepGroupSet();
    if (this_present_stepGroup || that_present_stepGroup) {
      if (!(this_present_stepGroup && that_present_stepGroup))
        return false;
      // Nested structs are compared with their own methods rather than equals: equalsBaseStep
      // here, isEqualTo for team, src, archivedBy and canceledBy, and equalsTyped for
      // completionCode.
      if (!this.stepGroup.equalsBaseStep(that.stepGroup))
        return false;
    }

    boolean this_present_team = this.isTeamSet();
    boolean that_present_team = that.isTeamSet();
    if (this_present_team || that_present_team) {
      if (!(this_present_team && that_present_team))
        return false;
      if (!this.team.isEqualTo(that.team))
        return false;
    }

    boolean this_present_jobTemplateId = this.isJobTemplateIdSet();
    boolean that_present_jobTemplateId = that.isJobTemplateIdSet();
    if (this_present_jobTemplateId || that_present_jobTemplateId) {
      if (!(this_present_jobTemplateId && that_present_jobTemplateId))
        return false;
      if (!this.jobTemplateId.equals(that.jobTemplateId))
        return false;
    }

    // Both flags are constant true, so the outer test always passes and the inner return never
    // fires; the check reduces to comparing jobTemplateVersion by value. Example: two fresh Jobs,
    // one of them after setJobTemplateVersionIsSet(true), still compare equal here because both
    // hold 0.
    boolean this_present_jobTemplateVersion = true;
    boolean that_present_jobTemplateVersion = true;
    if (this_present_jobTemplateVersion || that_present_jobTemplateVersion) {
      if (!(this_present_jobTemplateVersion && that_present_jobTemplateVersion))
        return false;
      if (this.jobTemplateVersion != that.jobTemplateVersion)
        return false;
    }

    boolean this_present_completedAt = true;
    boolean that_present_completedAt = true;
    if (this_present_completedAt || that_present_completedAt) {
      if (!(this_present_completedAt && that_present_completedAt))
        return false;
      if (this.completedAt != that.completedAt)
        return false;
    }

    boolean this_present_documentEmailAddress = this.isDocumentEmailAddressSet();
    boolean that_present_documentEmailAddress = that.isDocumentEmailAddressSet();
    if (this_present_documentEmailAddress || that_present_documentEmailAddress) {
      if (!(this_present_documentEmailAddress && that_present_documentEmailAddress))
        return false;
      if (!this.documentEmailAddress.equals(that.documentEmailAddress))
        return false;
    }

    boolean this_present_createdAt = true;
    boolean that_present_createdAt = true;
    if (this_present_createdAt || that_present_createdAt) {
      if (!(this_present_createdAt && that_present_createdAt))
        return false;
      if (this.createdAt != that.createdAt)
        return false;
    }

    boolean this_present_documents = this.isDocumentsSet();
    boolean that_present_documents = that.isDocumentsSet();
    if (this_present_documents || that_present_documents) {
      if (!(this_present_documents && that_present_documents))
        return false;
      // List.equals compares elements pairwise in order, so the same documents in a different
      // order make the Jobs unequal.
      if (!this.documents.equals(that.documents))
        return false;
    }

    boolean this_present_jobUsers = this.isJobUsersSet();
    boolean that_present_jobUsers = that.isJobUsersSet();
    if (this_present_jobUsers || that_present_jobUsers) {
      if (!(this_present_jobUsers && that_present_jobUsers))
        return false;
      if (!this.jobUsers.equals(that.jobUsers))
        return false;
    }

    boolean this_present_completedSteps = true;
    boolean that_present_completedSteps = true;
    if (this_present_completedSteps || that_present_completedSteps) {
      if (!(this_present_completedSteps && that_present_completedSteps))
        return false;
      if (this.completedSteps != that.completedSteps)
        return false;
    }

    boolean this_present_totalSteps = true;
    boolean that_present_totalSteps = true;
    if (this_present_totalSteps || that_present_totalSteps) {
      if (!(this_present_totalSteps && that_present_totalSteps))
        return false;
      if (this.totalSteps != that.totalSteps)
        return false;
    }

    boolean this_present_reasonCompleted = this.isReasonCompletedSet();
    boolean that_present_reasonCompleted = that.isReasonCompletedSet();
    if (this_present_reasonCompleted || that_present_reasonCompleted) {
      if (!(this_present_reasonCompleted && that_present_reasonCompleted))
        return false;
      if (!this.reasonCompleted.equals(that.reasonCompleted))
        return false;
    }

    boolean this_present_isPreview = true;
    boolean that_present_isPreview = true;
    if (this_present_isPreview || that_present_isPreview) {
      if (!(this_present_isPreview && that_present_isPreview))
        return false;
      if (this.isPreview != that.isPreview)
        return false;
    }

    boolean this_present_plannedStartAt = true;
    boolean that_present_plannedStartAt = true;
    if (this_present_plannedStartAt || that_present_plannedStartAt) {
      if (!(this_present_plannedStartAt && that_present_plannedStartAt))
        return false;
      if (this.plannedStartAt != that.plannedStartAt)
        return false;
    }

    boolean this_present_startedAt = true;
    boolean that_present_startedAt = true;
    if (this_present_startedAt || that_present_startedAt) {
      if (!(this_present_startedAt && that_present_startedAt))
        return false;
      if (this.startedAt != that.startedAt)
        return false;
    }

    boolean this_present_creatorId = this.isCreatorIdSet();
    boolean that_present_creatorId = that.isCreatorIdSet();
    if (this_present_creatorId || that_present_creatorId) {
      if (!(this_present_creatorId && that_present_creatorId))
        return false;
      if (!this.creatorId.equals(that.creatorId))
        return false;
    }

    boolean this_present_metadataById = this.isMetadataByIdSet();
    boolean that_present_metadataById = that.isMetadataByIdSet();
    if (this_present_metadataById || that_present_metadataById) {
      if (!(this_present_metadataById && that_present_metadataById))
        return false;
      // Map.equals ignores iteration order and compares the key sets and the value stored under
      // each key.
      if (!this.metadataById.equals(that.metadataById))
        return false;
    }

    boolean this_present_meshEnabled = true;
    boolean that_present_meshEnabled = true;
    if (this_present_meshEnabled || that_present_meshEnabled) {
      if (!(this_present_meshEnabled && that_present_meshEnabled))
        return false;
      if (this.meshEnabled != that.meshEnabled)
        return false;
    }

    // startAuto is optional, so its flags come from the isset bit. If both values are false but
    // one Job has the bit on and the other does not, the Jobs are unequal.
    boolean this_present_startAuto = this.isStartAutoSet();
    boolean that_present_startAuto = that.isStartAutoSet();
    if (this_present_startAuto || that_present_startAuto) {
      if (!(this_present_startAuto && that_present_startAuto))
        return false;
      if (this.startAuto != that.startAuto)
        return false;
    }

    boolean this_present_jobType = this.isJobTypeSet();
    boolean that_present_jobType = that.isJobTypeSet();
    if (this_present_jobType || that_present_jobType) {
      if (!(this_present_jobType && that_present_jobType))
        return false;
      if (!this.jobType.equals(that.jobType))
        return false;
    }

    boolean this_present_usingEvents = true;
    boolean that_present_usingEvents = true;
    if (this_present_usingEvents || that_present_usingEvents) {
      if (!(this_present_usingEvents && that_present_usingEvents))
        return false;
      if (this.usingEvents != that.usingEvents)
        return false;
    }

    boolean this_present_src = this.isSrcSet();
    boolean that_present_src = that.isSrcSet();
    if (this_present_src || that_present_src) {
      if (!(this_present_src && that_present_src))
        return false;
      if (!this.src.isEqualTo(that.src))
        return false;
    }

    boolean this_present_archivedAt = true;
    boolean that_present_archivedAt = true;
    if (this_present_archivedAt || that_present_archivedAt) {
      if (!(this_present_archivedAt && that_present_archivedAt))
        return false;
      if (this.archivedAt != that.archivedAt)
        return false;
    }

    boolean this_present_location = this.isLocationSet();
    boolean that_present_location = that.isLocationSet();
    if (this_present_location || that_present_location) {
      if (!(this_present_location && that_present_location))
        return false;
      if (!this.location.equals(that.location))
        return false;
    }

    boolean this_present_plannedStartJobRoleIds = this.isPlannedStartJobRoleIdsSet();
    boolean that_present_plannedStartJobRoleIds = that.isPlannedStartJobRoleIdsSet();
    if (this_present_plannedStartJobRoleIds || that_present_plannedStartJobRoleIds) {
      if (!(this_present_plannedStartJobRoleIds && that_present_plannedStartJobRoleIds))
        return false;
      if (!this.plannedStartJobRoleIds.equals(that.plannedStartJobRoleIds))
        return false;
    }

    boolean this_present_enableStepTracking = this.isEnableStepTrackingSet();
    boolean that_present_enableStepTracking = that.isEnableStepTrackingSet();
    if (this_present_enableStepTracking || that_present_enableStepTracking) {
      if (!(this_present_enableStepTracking && that_present_enableStepTracking))
        return false;
      if (this.enableStepTracking != that.enableStepTracking)
        return false;
    }

    boolean this_present_archivedBy = this.isArchivedBySet();
    boolean that_present_archivedBy = that.isArchivedBySet();
    if (this_present_archivedBy || that_present_archivedBy) {
      if (!(this_present_archivedBy && that_present_archivedBy))
        return false;
      if (!this.archivedBy.isEqualTo(that.archivedBy))
        return false;
    }

    boolean this_present_canceledBy = this.isCanceledBySet();
    boolean that_present_canceledBy = that.isCanceledBySet();
    if (this_present_canceledBy || that_present_canceledBy) {
      if (!(this_present_canceledBy && that_present_canceledBy))
        return false;
      if (!this.canceledBy.isEqualTo(that.canceledBy))
        return false;
    }

    boolean this_present_canceledAt = true;
    boolean that_present_canceledAt = true;
    if (this_present_canceledAt || that_present_canceledAt) {
      if (!(this_present_canceledAt && that_present_canceledAt))
        return false;
      if (this.canceledAt != that.canceledAt)
        return false;
    }

    boolean this_present_expiresAt = true;
    boolean that_present_expiresAt = true;
    if (this_present_expiresAt || that_present_expiresAt) {
      if (!(this_present_expiresAt && that_present_expiresAt))
        return false;
      if (this.expiresAt != that.expiresAt)
        return false;
    }

    boolean this_present_expiresAfterSeconds = this.isExpiresAfterSecondsSet();
    boolean that_present_expiresAfterSeconds = that.isExpiresAfterSecondsSet();
    if (this_present_expiresAfterSeconds || that_present_expiresAfterSeconds) {
      if (!(this_present_expiresAfterSeconds && that_present_expiresAfterSeconds))
        return false;
      if (this.expiresAfterSeconds != that.expiresAfterSeconds)
        return false;
    }

    boolean this_present_totalActiveSteps = this.isTotalActiveStepsSet();
    boolean that_present_totalActiveSteps = that.isTotalActiveStepsSet();
    if (this_present_totalActiveSteps || that_present_totalActiveSteps) {
      if (!(this_present_totalActiveSteps && that_present_totalActiveSteps))
        return false;
      if (this.totalActiveSteps != that.totalActiveSteps)
        return false;
    }

    boolean this_present_completionCode = this.isCompletionCodeSet();
    boolean that_present_completionCode = that.isCompletionCodeSet();
    if (this_present_completionCode || that_present_completionCode) {
      if (!(this_present_completionCode && that_present_completionCode))
        return false;
      if (!this.completionCode.equalsTyped(that.completionCode))
        return false;
    }

    boolean this_present_eligibleCompletionCodeIds = this.isEligibleCompletionCodeIdsSet();
    boolean that_present_eligibleCompletionCodeIds = that.isEligibleCompletionCodeIdsSet();
    if (this_present_eligibleCompletionCodeIds || that_present_eligibleCompletionCodeIds) {
      if (!(this_present_eligibleCompletionCodeIds && that_present_eligibleCompletionCodeIds))
        return false;
      if (!this.eligibleCompletionCodeIds.equals(that.eligibleCompletionCodeIds))
        return false;
    }

    // Reached only when no field check above returned false.
    return true;
  }

  @Override
 public int hashCode() {
    // For every field, in the same order as fieldsEqual, collects a presence Boolean followed by
    // the value when present, then returns List.hashCode of the whole list. Primitives that
    // fieldsEqual compares by value are added with a constant true flag, so Jobs that differ only
    // in those fields' isset bits hash alike.
    final List<Object> list = new ArrayList<Object>();

    boolean present_id = this.isIdSet();

    // Example of the mixing: List.hashCode starts at 1 and for each element computes 31 * h +
    // element.hashCode(). Boolean.TRUE hashes to 1231, so a present id first gives 31 * 1 + 1231 =
    // 1262 before the id string is folded in.
    list.add(present_id);
    if (present_id) {
      list.add(this.id);
    }

    boolean present_title = this.isTitleSet();

    list.add(present_title);
    if (present_title) {
      list.add(this.title);
    }

    boolean present_stepGroup = this.isStepGroupSet();

    list.add(present_stepGroup);
    if (present_stepGroup) {
      list.add(this.stepGroup);
    }

    boolean present_team = this.isTeamSet();

    list.add(present_team);
    if (present_team) {
      list.add(this.team);
    }

    boolean present_jobTemplateId = this.isJobTemplateIdSet();

    list.add(present_jobTemplateId);
    if (present_jobTemplateId) {
      list.add(this.jobTemplateId);
    }

    boolean present_jobTemplateVersion = true;

    list.add(present_jobTemplateVersion);
    if (present_jobTemplateVersion) {
      list.add(this.jobTemplateVersion);
    }

    boolean present_completedAt = true;

    list.add(present_completedAt);
    if (present_completedAt) {
      list.add(this.completedAt);
    }

    boolean present_documentEmailAddress = this.isDocumentEmailAddressSet();

    list.add(present_documentEmailAddress);
    if (present_documentEmailAddress) {
      list.add(this.documentEmailAddress);
    }

    boolean present_createdAt = true;

    list.add(present_createdAt);
    if (present_createdAt) {
      list.add(this.createdAt);
    }

    boolean present_documents = this.isDocumentsSet();

    list.add(present_documents);
    if (present_documents) {
      list.add(this.documents);
    }

    boolean present_jobUsers = this.isJobUsersSet();

    list.add(present_jobUsers);
    if (present_jobUsers) {
      list.add(this.jobUsers);
    }

    boolean present_completedSteps = true;

    list.add(present_completedSteps);
    if (present_completedSteps) {
      list.add(this.completedSteps);
    }

    boolean present_totalSteps = true;

    list.add(present_totalSteps);
    if (present_totalSteps) {
      list.add(this.totalSteps);
    }

    boolean present_reasonCompleted = this.isReasonCompletedSet();

    list.add(present_reasonCompleted);
    if (present_reasonCompleted) {
      list.add(this.reasonCompleted);
    }

    boolean present_isPreview = true;

    list.add(present_isPreview);
    if (present_isPreview) {
      list.add(this.isPreview);
    }

    boolean present_plannedStartAt = true;

    list.add(present_plannedStartAt);
    if (present_plannedStartAt) {
      list.add(this.plannedStartAt);
    }

    boolean present_startedAt = true;

    list.add(present_startedAt);
    if (present_startedAt) {
      list.add(this.startedAt);
    }

    boolean present_creatorId = this.isCreatorIdSet();

    list.add(present_creatorId);
    if (present_creatorId) {
      list.add(this.creatorId);
    }

    boolean present_metadataById = this.isMetadataByIdSet();

    list.add(present_metadataById);
    if (present_metadataById) {
      list.add(this.metadataById);
    }

    boolean present_meshEnabled = true;

    list.add(present_meshEnabled);
    if (present_meshEnabled) {
      list.add(this.meshEnabled);
    }

    boolean present_startAuto = this.isStartAutoSet();

    list.add(present_startAuto);
    if (present_startAuto) {
      list.add(this.startAuto);
    }

    boolean present_jobType = this.isJobTypeSet();

    list.add(present_jobType);
    if (present_jobType) {
      // jobType contributes the int from getValue rather than the enum object, whose hash code is
      // the identity hash and can differ between JVM runs.
      list.add(this.jobType.getValue());
    }

    boolean present_usingEvents = true;

    list.add(present_usingEvents);
    if (present_usingEvents) {
      list.add(this.usingEvents);
    }

    boolean present_src = this.isSrcSet();

    list.add(present_src);
    if (present_src) {
      list.add(this.src);
    }

    boolean present_archivedAt = true;

    list.add(present_archivedAt);
    if (present_archivedAt) {
      list.add(this.archivedAt);
    }

    boolean present_location = this.isLocationSet();

    list.add(present_location);
    if (present_location) {
      list.add(this.location);
    }

    boolean present_plannedStartJobRoleIds = this.isPlannedStartJobRoleIdsSet();

    list.add(present_plannedStartJobRoleIds);
    if (present_plannedStartJobRoleIds) {
      list.add(this.plannedStartJobRoleIds);
    }

    boolean present_enableStepTracking = this.isEnableStepTrackingSet();

    list.add(present_enableStepTracking);
    if (present_enableStepTracking) {
      list.add(this.enableStepTracking);
    }

    boolean present_archivedBy = this.isArchivedBySet();

    list.add(present_archivedBy);
    if (present_archivedBy) {
      list.add(this.archivedBy);
    }

    boolean present_canceledBy = this.isCanceledBySet();

    list.add(present_canceledBy);
    if (present_canceledBy) {
      list.add(this.canceledBy);
    }

    boolean present_canceledAt = true;

    list.add(present_canceledAt);
    if (present_canceledAt) {
      list.add(this.canceledAt);
    }

    boolean present_expiresAt = true;

    list.add(present_expiresAt);
    if (present_expiresAt) {
      list.add(this.expiresAt);
    }

    boolean present_expiresAfterSeconds = this.isExpiresAfterSecondsSet();

    list.add(present_expiresAfterSeconds);
    if (present_expiresAfterSeconds) {
      list.add(this.expiresAfterSeconds);
    }

    boolean present_totalActiveSteps = this.isTotalActiveStepsSet();

    list.add(present_totalActiveSteps);
    if (present_totalActiveSteps) {
      list.add(this.totalActiveSteps);
    }

    boolean present_completionCode = this.isCompletionCodeSet();

    list.add(present_completionCode);
    if (present_completionCode) {
      list.add(this.completionCode);
    }

    boolean present_eligibleCompletionCodeIds = this.isEligibleCompletionCodeIdsSet();

    list.add(present_eligibleCompletionCodeIds);
    if (present_eligibleCompletionCodeIds) {
      list.add(eligibleCompletionCodeIds);
    }

    // Boxed primitives contribute their Integer, Long or Boolean hash codes. Lists, maps and
    // nested structs contribute their own hashCode results.
    return list.hashCode();
  }

  @Override
 public int compareTo(final Object other) {
    // Casts the argument to Job, so a non-Job throws ClassCastException. A null argument reaches
    // compareFields, where other.getClass() throws NullPointerException.
    return compareFields((Job)other);
  }

  public int compareFields(final Job other) {
    // The classes can differ only when one side is a subclass of Job; in that case the order comes
    // from the class names alone.
    if (!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    }

    // The ordering is lexicographic over the fields: each field is checked in turn and the first
    // nonzero result is returned, so earlier fields outrank later ones.
    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so a Job whose id is unset sorts ahead of one
    // whose id is set: false.compareTo(true) gives -1.
    lastComparison = Boolean.valueOf(isIdSet()).compareTo(other.isIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTitleSet()).compareTo(other.isTitleSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTitleSet()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isStepGroupSet()).compareTo(other.isStepGroupSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isStepGroupSet()) {
      lastComparison = TBaseHelper.compareTo(this.stepGroup, other.stepGroup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTeamSet()).compareTo(other.isTeamSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTeamSet()) {
      lastComparison = TBaseHelper.compareTo(this.team, other.team);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isJobTemplateIdSet()).compareTo(other.isJobTemplateIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isJobTemplateIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.jobTemplateId, other.jobTemplateId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike fieldsEqual, this orders primitives by their isset bit before their value. Two Jobs
    // that fieldsEqual treats as equal can still compare nonzero when only one of them has the
    // jobTemplateVersion bit on.
    lastComparison = Boolean.valueOf(isJobTemplateVersionSet()).compareTo(other.isJobTemplateVersionSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isJobTemplateVersionSet()) {
      // TBaseHelper.compareTo compares primitives in natural order. For example, versions 3 and 5
      // give a negative result.
      lastComparison = TBaseHelper.compareTo(this.jobTemplateVersion, other.jobTemplateVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCompletedAtSet()).compareTo(other.isCompletedAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCompletedAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.completedAt, other.completedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isDocumentEmailAddressSet()).compareTo(other.isDocumentEmailAddressSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isDocumentEmailAddressSet()) {
      lastComparison = TBaseHelper.compareTo(this.documentEmailAddress, other.documentEmailAddress);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCreatedAtSet()).compareTo(other.isCreatedAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCreatedAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.createdAt, other.createdAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isDocumentsSet()).compareTo(other.isDocumentsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isDocumentsSet()) {
      lastComparison = TBaseHelper.compareTo(this.documents, other.documents);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isJobUsersSet()).compareTo(other.isJobUsersSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isJobUsersSet()) {
      lastComparison = TBaseHelper.compareTo(this.jobUsers, other.jobUsers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCompletedStepsSet()).compareTo(other.isCompletedStepsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCompletedStepsSet()) {
      lastComparison = TBaseHelper.compareTo(this.completedSteps, other.completedSteps);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTotalStepsSet()).compareTo(other.isTotalStepsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTotalStepsSet()) {
      lastComparison = TBaseHelper.compareTo(this.totalSteps, other.totalSteps);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isReasonCompletedSet()).compareTo(other.isReasonCompletedSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isReasonCompletedSet()) {
      lastComparison = TBaseHelper.compareTo(this.reasonCompleted, other.reasonCompleted);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIsPreviewSet()).compareTo(other.isIsPreviewSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIsPreviewSet()) {
      lastComparison = TBaseHelper.compareTo(this.isPreview, other.isPreview);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isPlannedStartAtSet()).compareTo(other.isPlannedStartAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isPlannedStartAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.plannedStartAt, other.plannedStartAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isStartedAtSet()).compareTo(other.isStartedAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isStartedAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.startedAt, other.startedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCreatorIdSet()).compareTo(other.isCreatorIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCreatorIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.creatorId, other.creatorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isMetadataByIdSet()).compareTo(other.isMetadataByIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isMetadataByIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.metadataById, other.metadataById);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isMeshEnabledSet()).compareTo(other.isMeshEnabledSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isMeshEnabledSet()) {
      lastComparison = TBaseHelper.compareTo(this.meshEnabled, other.meshEnabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isStartAutoSet()).compareTo(other.isStartAutoSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isStartAutoSet()) {
      lastComparison = TBaseHelper.compareTo(this.startAuto, other.startAuto);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isJobTypeSet()).compareTo(other.isJobTypeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isJobTypeSet()) {
      // jobType goes through TBaseHelper's Comparable overload, so enum constants are ordered by
      // declaration order, not by getValue.
      lastComparison = TBaseHelper.compareTo(this.jobType, other.jobType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUsingEventsSet()).compareTo(other.isUsingEventsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUsingEventsSet()) {
      lastComparison = TBaseHelper.compareTo(this.usingEvents, other.usingEvents);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSrcSet()).compareTo(other.isSrcSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSrcSet()) {
      lastComparison = TBaseHelper.compareTo(this.src, other.src);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isArchivedAtSet()).compareTo(other.isArchivedAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isArchivedAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.archivedAt, other.archivedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isLocationSet()).compareTo(other.isLocationSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isLocationSet()) {
      lastComparison = TBaseHelper.compareTo(this.location, other.location);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isPlannedStartJobRoleIdsSet()).compareTo(other.isPlannedStartJobRoleIdsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isPlannedStartJobRoleIdsSet()) {
      lastComparison = TBaseHelper.compareTo(this.plannedStartJobRoleIds, other.plannedStartJobRoleIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isEnableStepTrackingSet()).compareTo(other.isEnableStepTrackingSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isEnableStepTrackingSet()) {
      lastComparison = TBaseHelper.compareTo(this.enableStepTracking, other.enableStepTracking);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isArchivedBySet()).compareTo(other.isArchivedBySet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isArchivedBySet()) {
      lastComparison = TBaseHelper.compareTo(this.archivedBy, other.archivedBy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCanceledBySet()).compareTo(other.isCanceledBySet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCanceledBySet()) {
      lastComparison = TBaseHelper.compareTo(this.canceledBy, other.canceledBy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCanceledAtSet()).compareTo(other.isCanceledAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCanceledAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.canceledAt, other.canceledAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isExpiresAtSet()).compareTo(other.isExpiresAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isExpiresAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.expiresAt, other.expiresAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isExpiresAfterSecondsSet()).compareTo(other.isExpiresAfterSecondsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isExpiresAfterSecondsSet()) {
      lastComparison = TBaseHelper.compareTo(this.expiresAfterSeconds, other.expiresAfterSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTotalActiveStepsSet()).compareTo(other.isTotalActiveStepsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTotalActiveStepsSet()) {
      lastComparison = TBaseHelper.compareTo(this.totalActiveSteps, other.totalActiveSteps);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCompletionCodeSet()).compareTo(other.isCompletionCodeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCompletionCodeSet()) {
      lastComparison = TBaseHelper.compareTo(this.completionCode, other.completionCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isEligibleCompletionCodeIdsSet()).compareTo(other.isEligibleCompletionCodeIdsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isEligibleCompletionCodeIdsSet()) {
      lastComparison = TBaseHelper.compareTo(this.eligibleCompletionCodeIds, other.eligibleCompletionCodeIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field compared equal, including matching isset bits for the primitives.
    return 0;
  }

  @Override
  public void read(final fo.h_2 iprot) throws do_.h_2 {
    // Dispatches through SCHEMES: the key from iprot.a() selects JobSchemeFactory, whose a()
    // returns a new JobStandardScheme, and that scheme's a(iprot, this) runs readFields on this
    // instance. Fields absent from the input keep their current values, because readFields only
    // assigns the fields it meets.
    SCHEMES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(final fo.h_2 oprot) {
    // Uses the same dispatch as read but ends in the scheme's b(oprot, this), which runs
    // writeFields.
    SCHEMES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
 public String toString() {
    // Renders "Job(" followed by name:value pairs joined by ", " and a closing ")", for example
    // Job(id:null, title:null, stepGroup:null, ...). Non-optional fields are always printed, with
    // "null" for absent references. Optional fields appear only when their set check passes.
    final StringBuilder sb = new StringBuilder("Job(");
    boolean first = true;

    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    // Once the first pair is out, first stays false, so every later pair is preceded by a
    // separator.
    first = false;
    if (!first) sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("stepGroup:");
    if (this.stepGroup == null) {
      sb.append("null");
    } else {
      sb.append(this.stepGroup);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("team:");
    if (this.team == null) {
      sb.append("null");
    } else {
      sb.append(this.team);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("jobTemplateId:");
    if (this.jobTemplateId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobTemplateId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("jobTemplateVersion:");
    sb.append(this.jobTemplateVersion);
    first = false;
    if (!first) sb.append(", ");
    sb.append("completedAt:");
    sb.append(this.completedAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("documentEmailAddress:");
    if (this.documentEmailAddress == null) {
      sb.append("null");
    } else {
      sb.append(this.documentEmailAddress);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("createdAt:");
    sb.append(this.createdAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("documents:");
    if (this.documents == null) {
      sb.append("null");
    } else {
      sb.append(this.documents);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("jobUsers:");
    if (this.jobUsers == null) {
      sb.append("null");
    } else {
      sb.append(this.jobUsers);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("completedSteps:");
    sb.append(this.completedSteps);
    first = false;
    if (!first) sb.append(", ");
    sb.append("totalSteps:");
    sb.append(this.totalSteps);
    first = false;
    if (!first) sb.append(", ");
    sb.append("reasonCompleted:");
    if (this.reasonCompleted == null) {
      sb.append("null");
    } else {
      sb.append(this.reasonCompleted);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isPreview:");
    sb.append(this.isPreview);
    first = false;
    if (!first) sb.append(", ");
    sb.append("plannedStartAt:");
    sb.append(this.plannedStartAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("startedAt:");
    sb.append(this.startedAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("creatorId:");
    if (this.creatorId == null) {
      sb.append("null");
    } else {
      sb.append(this.creatorId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("metadataById:");
    if (this.metadataById == null) {
      sb.append("null");
    } else {
      sb.append(this.metadataById);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("meshEnabled:");
    sb.append(this.meshEnabled);
    first = false;
    // From here on, optional fields are guarded by their set checks. For startAuto that check is
    // the isset bit, so a value assigned without setting the bit is not shown.
    if (isStartAutoSet()) {
      if (!first) sb.append(", ");
      sb.append("startAuto:");
      sb.append(this.startAuto);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("jobType:");
    // jobType is not optional, so it is printed even when null; otherwise its text comes from the
    // enum's toString.
    if (this.jobType == null) {
      sb.append("null");
    } else {
      sb.append(this.jobType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("usingEvents:");
    sb.append(this.usingEvents);
    first = false;
    if (isSrcSet()) {
      if (!first) sb.append(", ");
      sb.append("src:");
      if (this.src == null) {
        sb.append("null");
      } else {
        sb.append(this.src);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("archivedAt:");
    sb.append(this.archivedAt);
    first = false;
    if (isLocationSet()) {
      if (!first) sb.append(", ");
      sb.append("location:");
      if (this.location == null) {
        sb.append("null");
      } else {
        sb.append(this.location);
      }
      first = false;
    }
    if (isPlannedStartJobRoleIdsSet()) {
      if (!first) sb.append(", ");
      sb.append("plannedStartJobRoleIds:");
      if (this.plannedStartJobRoleIds == null) {
        sb.append("null");
      } else {
        sb.append(this.plannedStartJobRoleIds);
      }
      first = false;
    }
    if (isEnableStepTrackingSet()) {
      if (!first) sb.append(", ");
      sb.append("enableStepTracking:");
      sb.append(this.enableStepTracking);
      first = false;
    }
    if (isArchivedBySet()) {
      if (!first) sb.append(", ");
      sb.append("archivedBy:");
      if (this.archivedBy == null) {
        sb.append("null");
      } else {
        sb.append(this.archivedBy);
      }
      first = false;
    }
    if (isCanceledBySet()) {
      if (!first) sb.append(", ");
      sb.append("canceledBy:");
      if (this.canceledBy == null) {
        sb.append("null");
      } else {
        sb.append(this.canceledBy);
      }
      first = false;
    }
    // canceledAt and expiresAt are non-optional and printed unconditionally, between the optional
    // references above and the optional numbers below.
    if (!first) sb.append(", ");
    sb.append("canceledAt:");
    sb.append(this.canceledAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("expiresAt:");
    sb.append(this.expiresAt);
    first = false;
    if (isExpiresAfterSecondsSet()) {
      if (!first) sb.append(", ");
      sb.append("expiresAfterSeconds:");
      sb.append(this.expiresAfterSeconds);
      first = false;
    }
    if (isTotalActiveStepsSet()) {
      if (!first) sb.append(", ");
      sb.append("totalActiveSteps:");
      sb.append(this.totalActiveSteps);
      first = false;
    }
    if (isCompletionCodeSet()) {
      if (!first) sb.append(", ");
      sb.append("completionCode:");
      if (this.completionCode == null) {
        sb.append("null");
      } else {
        sb.append(this.completionCode);
      }
      first = false;
    }
    if (isEligibleCompletionCodeIdsSet()) {
      if (!first) sb.append(", ");
      sb.append("eligibleCompletionCodeIds:");
      if (this.eligibleCompletionCodeIds == null) {
        sb.append("null");
      } else {
        sb.append(this.eligibleCompletionCodeIds);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The fields of a Job, with their ids and names.
   */
  public enum JobField implements TFieldIdEnum {
    /**
     * Each constant pairs a wire id, the same id used by readFields and by the *_FIELD_DESC
     * constants, with the field's name.
     */
    ID((short)1, "id"),
    TITLE((short)2, "title"),
    STEP_GROUP((short)3, "stepGroup"),
    TEAM((short)4, "team"),
    JOB_TEMPLATE_ID((short)5, "jobTemplateId"),
    JOB_TEMPLATE_VERSION((short)6, "jobTemplateVersion"),
    COMPLETED_AT((short)7, "completedAt"),
    DOCUMENT_EMAIL_ADDRESS((short)8, "documentEmailAddress"),
    CREATED_AT((short)9, "createdAt"),
    DOCUMENTS((short)11, "documents"),
    JOB_USERS((short)12, "jobUsers"),
    COMPLETED_STEPS((short)13, "completedSteps"),
    TOTAL_STEPS((short)14, "totalSteps"),
    REASON_COMPLETED((short)15, "reasonCompleted"),
    IS_PREVIEW((short)16, "isPreview"),
    PLANNED_START_AT((short)17, "plannedStartAt"),
    STARTED_AT((short)18, "startedAt"),
    CREATOR_ID((short)19, "creatorId"),
    METADATA_BY_ID((short)20, "metadataById"),
    MESH_ENABLED((short)21, "meshEnabled"),
    START_AUTO((short)22, "startAuto"),
    JOB_TYPE((short)23, "jobType"),
    USING_EVENTS((short)24, "usingEvents"),
    SRC((short)25, "src"),
    ARCHIVED_AT((short)26, "archivedAt"),
    LOCATION((short)27, "location"),
    PLANNED_START_JOB_ROLE_IDS((short)28, "plannedStartJobRoleIds"),
    ENABLE_STEP_TRACKING((short)29, "enableStepTracking"),
    ARCHIVED_BY((short)30, "archivedBy"),
    CANCELED_BY((short)31, "canceledBy"),
    CANCELED_AT((short)32, "canceledAt"),
    EXPIRES_AT((short)33, "expiresAt"),
    EXPIRES_AFTER_SECONDS((short)34, "expiresAfterSeconds"),
    TOTAL_ACTIVE_STEPS((short)35, "totalActiveSteps"),
    COMPLETION_CODE((short)101, "completionCode"),
    ELIGIBLE_COMPLETION_CODE_IDS((short)102, "eligibleCompletionCodeIds");

    /**
     * Filled once in the static block below, with one entry per constant keyed by getFieldName.
     * The names are all distinct, so no entry overwrites another.
     */
    private static final Map BY_NAME = new HashMap();
    static {
      // The map is filled here, after the constants exist, because an enum constructor cannot
      // refer to the enum's non-constant static fields.
      for (final JobField field : EnumSet.allOf(JobField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    /**
     * Short id as used on the wire, returned unchanged by getThriftFieldId.
     */
    private final short thriftId;

    private final String fieldName;

    JobField(final short fieldId, final String fieldName) {
      this.thriftId = fieldId;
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
   * Keeps no state, and each call to a() builds a fresh JobStandardScheme, so no scheme state
   * carries over between reads or writes.
   */
  private static class JobSchemeFactory implements go.b_2 {
    @Override
    public JobStandardScheme a() {
      return new JobStandardScheme();
    }
  }

  /**
   * Connects the untyped entry points a and b, which receive the struct as do_.d_2, to the
   * Job-typed readFields and writeFields. A struct of another class throws ClassCastException at
   * the cast.
   */
  private static class JobStandardScheme extends go.c_2 {
    @Override
    public void a(final fo.h_2 iprot, final do_.d_2 struct) throws do_.h_2 {
      readFields(iprot, (Job)struct);
    }

    @Override
    public void b(final fo.h_2 oprot, final do_.d_2 struct) {
      writeFields(oprot, (Job)struct);
    }

    /**
     * Reads fields one at a time until a STOP type arrives. Each recognised id whose wire type
     * matches is assigned and marked set, while mismatched types and unknown ids go to fo.k_2.a
     * along with their type. Fields may arrive in any order, and a repeated id overwrites the
     * value taken earlier. iprot.u() is called once before the loop and iprot.v() once after it,
     * followed by validate.
     */
    public void readFields(final fo.h_2 iprot, final Job struct) throws do_.h_2 {
      iprot.u();
      while (true) {
        // schemeField.b is tested against TType constants, and schemeField.c is the value the
        // switch below matches against field ids.
        final fo.c_2 schemeField = iprot.g();
        // a field type of 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        // Case labels must match the JobField ids. Each case checks the wire type before
        // assigning, so a field sent with the wrong type is never converted.
        switch (schemeField.c) {
          case 1: // ID
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              struct.setIdIsSet(true);
            } else {
              // On a type mismatch, the received type is passed to fo.k_2.a instead of a value
              // being assigned, and the field's set state stays as it was.
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // TITLE
            if (schemeField.b == TType.STRING) {
              struct.title = iprot.t();
              struct.setTitleIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // STEP_GROUP
            if (schemeField.b == TType.STRUCT) {
              // A fresh BaseStep is created, assigned and then filled by its own read, replacing
              // any earlier stepGroup. If that read throws, stepGroup already points at the partly
              // filled object.
              struct.stepGroup = new BaseStep();
              struct.stepGroup.read(iprot);
              struct.setStepGroupIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // TEAM
            if (schemeField.b == TType.STRUCT) {
              struct.team = new Team();
              struct.team.read(iprot);
              struct.setTeamIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5: // JOB_TEMPLATE_ID
            if (schemeField.b == TType.STRING) {
              struct.jobTemplateId = iprot.t();
              struct.setJobTemplateIdIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 6: // JOB_TEMPLATE_VERSION
            if (schemeField.b == TType.I32) {
              // Setting the bit right after assigning keeps the value and the bit in step. Without
              // setJobTemplateVersionIsSet(true), isJobTemplateVersionSet and compareFields would
              // treat the received value as absent.
              struct.jobTemplateVersion = iprot.j();
              struct.setJobTemplateVersionIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 7: // COMPLETED_AT
            if (schemeField.b == TType.I64) {
              struct.completedAt = iprot.k();
              struct.setCompletedAtIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 8: // DOCUMENT_EMAIL_ADDRESS
            if (schemeField.b == TType.STRING) {
              struct.documentEmailAddress = iprot.t();
              struct.setDocumentEmailAddressIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 9: // CREATED_AT
            if (schemeField.b == TType.I64) {
              struct.createdAt = iprot.k();
              struct.setCreatedAtIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 11: // DOCUMENTS
            if (schemeField.b == TType.LIST) {
              {
                // _list0.b both presizes the ArrayList and bounds the loop. If it is negative, the
                // ArrayList constructor throws IllegalArgumentException. Elements are read in
                // sequence as Document structs, and iprot.m() is called after the last one.
                final fo.e_2 _list0 = iprot.l();
                // A new list replaces any earlier documents, so when the id repeats, only the last
                // list read is kept.
                struct.documents = new ArrayList(_list0.b);
                for (int _i1 = 0; _i1 < _list0.b; ++_i1) {
                  final Document _elem2;
                  _elem2 = new Document();
                  _elem2.read(iprot);
                  struct.documents.add(_elem2);
                }
                iprot.m();
              }
              struct.setDocumentsIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 12: // JOB_USERS
            if (schemeField.b == TType.LIST) {
              {
                final fo.e_2 _list3 = iprot.l();
                struct.jobUsers = new ArrayList(_list3.b);
                for (int _i4 = 0; _i4 < _list3.b; ++_i4) {
                  final JobUser _elem5;
                  _elem5 = new JobUser();
                  _elem5.read(iprot);
                  struct.jobUsers.add(_elem5);
                }
                iprot.m();
              }
              struct.setJobUsersIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 13: // COMPLETED_STEPS
            if (schemeField.b == TType.I32) {
              struct.completedSteps = iprot.j();
              struct.setCompletedStepsIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 14: // TOTAL_STEPS
            if (schemeField.b == TType.I32) {
              struct.totalSteps = iprot.j();
              struct.setTotalStepsIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 15: // REASON_COMPLETED
            if (schemeField.b == TType.STRING) {
              struct.reasonCompleted = iprot.t();
              struct.setReasonCompletedIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 16: // IS_PREVIEW
            if (schemeField.b == TType.BOOL) {
              struct.isPreview = iprot.d();
              struct.setIsPreviewIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 17: // PLANNED_START_AT
            if (schemeField.b == TType.I64) {
              struct.plannedStartAt = iprot.k();
              struct.setPlannedStartAtIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 18: // STARTED_AT
            if (schemeField.b == TType.I64) {
              struct.startedAt = iprot.k();
              struct.setStartedAtIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 19: // CREATOR_ID
            if (schemeField.b == TType.STRING) {
              struct.creatorId = iprot.t();
              struct.setCreatorIdIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 20: // METADATA_BY_ID
            if (schemeField.b == TType.MAP) {
              {
                final fo.f_2 _map6 = iprot.n();
                // The capacity is twice _map6.c, which also bounds the loop. For example, 6
                // entries give a requested capacity of 12, which HashMap rounds to a 16-slot table
                // with a resize threshold of 12, so no resize happens while filling. If 2 *
                // _map6.c comes out negative, HashMap's constructor throws
                // IllegalArgumentException.
                struct.metadataById = new HashMap(2 * _map6.c);
                for (int _i7 = 0; _i7 < _map6.c; ++_i7) {
                  final String _key8;
                  final MetadataEntry _val9;
                  // For each entry the key is read before the value. A key that appears twice
                  // keeps the later MetadataEntry, because put replaces the earlier one.
                  _key8 = iprot.t();
                  _val9 = new MetadataEntry();
                  _val9.read(iprot);
                  struct.metadataById.put(_key8, _val9);
                }
                iprot.o();
              }
              struct.setMetadataByIdIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 21: // MESH_ENABLED
            if (schemeField.b == TType.BOOL) {
              struct.meshEnabled = iprot.d();
              struct.setMeshEnabledIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 22: // START_AUTO
            if (schemeField.b == TType.BOOL) {
              struct.startAuto = iprot.d();
              struct.setStartAutoIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 23: // JOB_TYPE
            if (schemeField.b == TType.I32) {
              // The number read is mapped through JobType.findByValue. setJobTypeIsSet(true)
              // changes nothing, so isJobTypeSet depends only on whether that lookup gave a
              // non-null constant.
              struct.jobType = JobType.findByValue(iprot.j());
              struct.setJobTypeIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 24: // USING_EVENTS
            if (schemeField.b == TType.BOOL) {
              struct.usingEvents = iprot.d();
              struct.setUsingEventsIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 25: // SRC
            if (schemeField.b == TType.STRUCT) {
              struct.src = new Source();
              struct.src.read(iprot);
              struct.setSrcIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 26: // ARCHIVED_AT
            if (schemeField.b == TType.I64) {
              struct.archivedAt = iprot.k();
              struct.setArchivedAtIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 27: // LOCATION
            if (schemeField.b == TType.STRING) {
              struct.location = iprot.t();
              struct.setLocationIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 28: // PLANNED_START_JOB_ROLE_IDS
            if (schemeField.b == TType.LIST) {
              {
                // Role ids are read as plain strings into a new list that replaces any earlier
                // one, with no checks on each element.
                final fo.e_2 _list10 = iprot.l();
                struct.plannedStartJobRoleIds = new ArrayList(_list10.b);
                for (int _i11 = 0; _i11 < _list10.b; ++_i11) {
                  final String _elem12;
                  _elem12 = iprot.t();
                  struct.plannedStartJobRoleIds.add(_elem12);
                }
                iprot.m();
              }
              struct.setPlannedStartJobRoleIdsIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 29: // ENABLE_STEP_TRACKING
            if (schemeField.b == TType.BOOL) {
              struct.enableStepTracking = iprot.d();
              struct.setEnableStepTrackingIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 30: // ARCHIVED_BY
            if (schemeField.b == TType.STRUCT) {
              struct.archivedBy = new User();
              struct.archivedBy.read(iprot);
              struct.setArchivedByIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 31: // CANCELED_BY
            if (schemeField.b == TType.STRUCT) {
              struct.canceledBy = new User();
              struct.canceledBy.read(iprot);
              struct.setCanceledByIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 32: // CANCELED_AT
            if (schemeField.b == TType.I64) {
              struct.canceledAt = iprot.k();
              struct.setCanceledAtIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 33: // EXPIRES_AT
            if (schemeField.b == TType.I64) {
              struct.expiresAt = iprot.k();
              struct.setExpiresAtIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 34: // EXPIRES_AFTER_SECONDS
            if (schemeField.b == TType.I64) {
              struct.expiresAfterSeconds = iprot.k();
              struct.setExpiresAfterSecondsIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 35: // TOTAL_ACTIVE_STEPS
            if (schemeField.b == TType.I32) {
              struct.totalActiveSteps = iprot.j();
              struct.setTotalActiveStepsIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 101: // COMPLETION_CODE
            if (schemeField.b == TType.STRUCT) {
              struct.completionCode = new JobCompletionCode();
              struct.completionCode.read(iprot);
              struct.setCompletionCodeIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 102: // ELIGIBLE_COMPLETION_CODE_IDS
            if (schemeField.b == TType.LIST) {
              {
                final fo.e_2 _list13 = iprot.l();
                struct.eligibleCompletionCodeIds = new ArrayList(_list13.b);
                for (int _i14 = 0; _i14 < _list13.b; ++_i14) {
                  final String _elem15;
                  _elem15 = iprot.t();
                  struct.eligibleCompletionCodeIds.add(_elem15);
                }
                iprot.m();
              }
              struct.setEligibleCompletionCodeIdsIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Ids with no case, such as 10 or any other id outside the labels above, are not
          // assigned; they are passed to fo.k_2.a with their type.
          default:
            fo.k_2.a(iprot, schemeField.b);
            break;
        }
        // iprot.h() runs once per field, whether or not the field matched a case. The STOP check
        // breaks out of the loop before reaching it.
        iprot.h();
      }

      iprot.v();

      // Nested validation runs only after the entire struct has been read, so if it fails, this
      // Job still holds every field already assigned.
      struct.validate();
    }

    public void writeFields(final fo.h_2 oprot, final Job struct) {
      // Validation comes before any output, so if a nested validate throws, nothing of this Job is
      // written to oprot.
      struct.validate();

      // Fields are written in ascending id order, each bracketed by oprot.z with its descriptor
      // and oprot.A(). The struct itself is opened with O(STRUCT_DESC) here and finished with B()
      // and P() at the end.
      oprot.O(STRUCT_DESC);
      // Reference fields are emitted only when non-null, so an absent id produces nothing for
      // field 1 rather than an empty value.
      if (struct.id != null) {
        oprot.z(ID_FIELD_DESC);
        oprot.N(struct.id);
        oprot.A();
      }
      if (struct.title != null) {
        oprot.z(TITLE_FIELD_DESC);
        oprot.N(struct.title);
        oprot.A();
      }
      if (struct.stepGroup != null) {
        oprot.z(STEP_GROUP_FIELD_DESC);
        struct.stepGroup.write(oprot);
        oprot.A();
      }
      if (struct.team != null) {
        oprot.z(TEAM_FIELD_DESC);
        struct.team.write(oprot);
        oprot.A();
      }
      if (struct.jobTemplateId != null) {
        oprot.z(JOB_TEMPLATE_ID_FIELD_DESC);
        oprot.N(struct.jobTemplateId);
        oprot.A();
      }
      // Non-optional primitives are written unconditionally, whatever their isset bits. A Job
      // whose completedAt was never set still sends completedAt 0, and a Job read back from that
      // output has the completedAt bit on.
      oprot.z(JOB_TEMPLATE_VERSION_FIELD_DESC);
      oprot.D(struct.jobTemplateVersion);
      oprot.A();
      oprot.z(COMPLETED_AT_FIELD_DESC);
      oprot.E(struct.completedAt);
      oprot.A();
      if (struct.documentEmailAddress != null) {
        oprot.z(DOCUMENT_EMAIL_ADDRESS_FIELD_DESC);
        oprot.N(struct.documentEmailAddress);
        oprot.A();
      }
      oprot.z(CREATED_AT_FIELD_DESC);
      oprot.E(struct.createdAt);
      oprot.A();
      if (struct.documents != null) {
        oprot.z(DOCUMENTS_FIELD_DESC);
        {
          // Writes a list header with element type STRUCT and the current size, then each
          // element's own write, then oprot.G(). A null element throws NullPointerException at
          // _iter16.write.
          oprot.F(new fo.e_2(TType.STRUCT, struct.documents.size()));
          for (final Document _iter16 : (List<? extends Document>)struct.documents) {
            _iter16.write(oprot);
          }
          oprot.G();
        }
        oprot.A();
      }
      if (struct.jobUsers != null) {
        oprot.z(JOB_USERS_FIELD_DESC);
        {
          oprot.F(new fo.e_2(TType.STRUCT, struct.jobUsers.size()));
          for (final JobUser _iter17 : (List<? extends JobUser>)struct.jobUsers) {
            _iter17.write(oprot);
          }
          oprot.G();
        }
        oprot.A();
      }
      oprot.z(COMPLETED_STEPS_FIELD_DESC);
      oprot.D(struct.completedSteps);
      oprot.A();
      oprot.z(TOTAL_STEPS_FIELD_DESC);
      oprot.D(struct.totalSteps);
      oprot.A();
      if (struct.reasonCompleted != null) {
        oprot.z(REASON_COMPLETED_FIELD_DESC);
        oprot.N(struct.reasonCompleted);
        oprot.A();
      }
      oprot.z(IS_PREVIEW_FIELD_DESC);
      oprot.w(struct.isPreview);
      oprot.A();
      oprot.z(PLANNED_START_AT_FIELD_DESC);
      oprot.E(struct.plannedStartAt);
      oprot.A();
      oprot.z(STARTED_AT_FIELD_DESC);
      oprot.E(struct.startedAt);
      oprot.A();
      if (struct.creatorId != null) {
        oprot.z(CREATOR_ID_FIELD_DESC);
        oprot.N(struct.creatorId);
        oprot.A();
      }
      if (struct.metadataById != null) {
        oprot.z(METADATA_BY_ID_FIELD_DESC);
        {
          // Writes a map header declaring STRING keys, STRUCT values and the entry count. Each
          // entry then writes its key through oprot.N and its MetadataEntry after it, the same
          // key-then-value order readFields expects.
          oprot.H(new fo.f_2(TType.STRING, TType.STRUCT, struct.metadataById.size()));
          for (final Map.Entry<String, MetadataEntry>  _iter18 : (Set<Map.Entry>)struct.metadataById.entrySet()) {
            oprot.N(_iter18.getKey());
            _iter18.getValue().write(oprot);
          }
          oprot.I();
        }
        oprot.A();
      }
      oprot.z(MESH_ENABLED_FIELD_DESC);
      oprot.w(struct.meshEnabled);
      oprot.A();
      // Optional primitive: it is emitted only when bit 9 is on, whatever the value. A startAuto
      // assigned directly without setting the bit is left out.
      if (struct.isStartAutoSet()) {
        oprot.z(START_AUTO_FIELD_DESC);
        oprot.w(struct.startAuto);
        oprot.A();
      }
      // jobType goes out as the I32 from getValue, which matches the I32 check in readFields case
      // 23.
      if (struct.jobType != null) {
        oprot.z(JOB_TYPE_FIELD_DESC);
        oprot.D(struct.jobType.getValue());
        oprot.A();
      }
      oprot.z(USING_EVENTS_FIELD_DESC);
      oprot.w(struct.usingEvents);
      oprot.A();
      // For optional references, the non-null test and isSrcSet check the same condition, so src
      // is written exactly when it is non-null.
      if (struct.src != null) {
        if (struct.isSrcSet()) {
          oprot.z(SRC_FIELD_DESC);
          struct.src.write(oprot);
          oprot.A();
        }
      }
      oprot.z(ARCHIVED_AT_FIELD_DESC);
      oprot.E(struct.archivedAt);
      oprot.A();
      if (struct.location != null) {
        if (struct.isLocationSet()) {
          oprot.z(LOCATION_FIELD_DESC);
          oprot.N(struct.location);
          oprot.A();
        }
      }
      if (struct.plannedStartJobRoleIds != null) {
        if (struct.isPlannedStartJobRoleIdsSet()) {
          oprot.z(PLANNED_START_JOB_ROLE_IDS_FIELD_DESC);
          {
            oprot.F(new fo.e_2(TType.STRING, struct.plannedStartJobRoleIds.size()));
            for (final String _iter19 : (List<? extends String>)struct.plannedStartJobRoleIds) {
              oprot.N(_iter19);
            }
            oprot.G();
          }
          oprot.A();
        }
      }
      // enableStepTracking, expiresAfterSeconds and totalActiveSteps follow the same bit rule as
      // startAuto. canceledAt and expiresAt, written between them, are non-optional and go out
      // every time.
      if (struct.isEnableStepTrackingSet()) {
        oprot.z(ENABLE_STEP_TRACKING_FIELD_DESC);
        oprot.w(struct.enableStepTracking);
        oprot.A();
      }
      if (struct.archivedBy != null) {
        if (struct.isArchivedBySet()) {
          oprot.z(ARCHIVED_BY_FIELD_DESC);
          struct.archivedBy.write(oprot);
          oprot.A();
        }
      }
      if (struct.canceledBy != null) {
        if (struct.isCanceledBySet()) {
          oprot.z(CANCELED_BY_FIELD_DESC);
          struct.canceledBy.write(oprot);
          oprot.A();
        }
      }
      oprot.z(CANCELED_AT_FIELD_DESC);
      oprot.E(struct.canceledAt);
      oprot.A();
      oprot.z(EXPIRES_AT_FIELD_DESC);
      oprot.E(struct.expiresAt);
      oprot.A();
      if (struct.isExpiresAfterSecondsSet()) {
        oprot.z(EXPIRES_AFTER_SECONDS_FIELD_DESC);
        oprot.E(struct.expiresAfterSeconds);
        oprot.A();
      }
      if (struct.isTotalActiveStepsSet()) {
        oprot.z(TOTAL_ACTIVE_STEPS_FIELD_DESC);
        oprot.D(struct.totalActiveSteps);
        oprot.A();
      }
      if (struct.completionCode != null) {
        if (struct.isCompletionCodeSet()) {
          oprot.z(COMPLETION_CODE_FIELD_DESC);
          struct.completionCode.write(oprot);
          oprot.A();
        }
      }
      if (struct.eligibleCompletionCodeIds != null) {
        if (struct.isEligibleCompletionCodeIdsSet()) {
          oprot.z(ELIGIBLE_COMPLETION_CODE_IDS_FIELD_DESC);
          {
            oprot.F(new fo.e_2(TType.STRING, struct.eligibleCompletionCodeIds.size()));
            for (final String _iter20 : (List<? extends String>)struct.eligibleCompletionCodeIds) {
              oprot.N(_iter20);
            }
            oprot.G();
          }
          oprot.A();
        }
      }
      // B() follows the last field and P() closes the struct opened with O(STRUCT_DESC). Both run
      // even when every optional field was skipped.
      oprot.B();
      oprot.P();
    }

  }

}
