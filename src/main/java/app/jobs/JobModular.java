/*
 * Carries a job record of 47 optional fields and converts it to and from the Thrift wire format.
 * The fields cover ids, timestamps, the root step, team, users, documents, templates, metadata,
 * deviation maps and access rights. Object fields count as present when non-null; the thirteen
 * primitive fields (longs and booleans) record presence in bits of the shared __isset_bitfield.
 * The isSet tests, equals, hashCode, compareTo, toString and the writer all depend on those
 * presence tests. read and write dispatch through SCHEME_FACTORIES to a standard scheme. Its
 * reader loops over incoming fields by id and then validates; its writer validates first, then
 * emits each present field in declaration order.
 */
package app.jobs;

import abac.AbacAttribute;
import app.document.Document;
import app.message.Source;
import app.reference.AccessRights;
import app.step.BaseStep;
import app.team.Team;
import app.template.JobTemplateModular;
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
import metadata.MetadataEntry;
import notice.StepGroupHeaders;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import query.User;
import org.apache.thrift.TFieldRequirementType;

/**
 * A job as the jobs service sends it: its steps under the root step group, its templates,
 * users, documents, metadata and attributes, and its lifecycle times.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobModular implements thrift.TBase<JobModular, JobModular._Fields>, Serializable, Cloneable, Comparable<JobModular> {
  // Name passed to writeStructBegin; readStruct ignores the struct name it reads back.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("JobModular");

  // Each descriptor pairs a field name with its wire type and numeric id. writeStruct hands these
  // to writeFieldBegin, and readStruct matches incoming ids against the same numbers. If an id
  // changes here, its case label in readStruct and its _Fields constant must change with it, or
  // the reader will skip the field.
  private static final protocol.TField ID_FIELD_DESC = new protocol.TField("id", TType.STRING, (short) 1);
  private static final protocol.TField TITLE_FIELD_DESC = new protocol.TField("title", TType.STRING, (short) 2);
  private static final protocol.TField STEP_GROUP_FIELD_DESC = new protocol.TField("stepGroup", TType.STRUCT, (short) 3);
  private static final protocol.TField TEAM_FIELD_DESC = new protocol.TField("team", TType.STRUCT, (short) 4);
  // Ids are not contiguous: 5, 6, 10, 13, 14, 17, 21, 22, 24 and others have no field. The
  // reader's default branch skips any field arriving with such an id, and findByThriftId returns
  // null for it.
  private static final protocol.TField COMPLETED_AT_FIELD_DESC = new protocol.TField("completedAt", TType.I64, (short) 7);
  private static final protocol.TField DOCUMENT_EMAIL_ADDRESS_FIELD_DESC = new protocol.TField("documentEmailAddress", TType.STRING, (short) 8);
  private static final protocol.TField CREATED_AT_FIELD_DESC = new protocol.TField("createdAt", TType.I64, (short) 9);
  // List fields declare only TType.LIST here; the element type goes into the TList header that
  // writeStruct writes just before the elements.
  private static final protocol.TField DOCUMENTS_FIELD_DESC = new protocol.TField("documents", TType.LIST, (short) 11);
  private static final protocol.TField JOB_USERS_FIELD_DESC = new protocol.TField("jobUsers", TType.LIST, (short) 12);
  private static final protocol.TField REASON_COMPLETED_FIELD_DESC = new protocol.TField("reasonCompleted", TType.STRING, (short) 15);
  private static final protocol.TField IS_PREVIEW_FIELD_DESC = new protocol.TField("isPreview", TType.BOOL, (short) 16);
  private static final protocol.TField STARTED_AT_FIELD_DESC = new protocol.TField("startedAt", TType.I64, (short) 18);
  private static final protocol.TField CREATOR_ID_FIELD_DESC = new protocol.TField("creatorId", TType.STRING, (short) 19);
  // Map fields declare only TType.MAP; the key and value types travel in the TMap header that
  // writeStruct writes ahead of the entries.
  private static final protocol.TField METADATA_BY_ID_FIELD_DESC = new protocol.TField("metadataById", TType.MAP, (short) 20);
  // The job type travels as an I32, the enum's getValue() number, not as its name; the reader maps
  // the number back with JobType.findByValue.
  private static final protocol.TField JOB_TYPE_FIELD_DESC = new protocol.TField("jobType", TType.I32, (short) 23);
  private static final protocol.TField SRC_FIELD_DESC = new protocol.TField("src", TType.STRUCT, (short) 25);
  private static final protocol.TField ARCHIVED_AT_FIELD_DESC = new protocol.TField("archivedAt", TType.I64, (short) 26);
  private static final protocol.TField ARCHIVED_BY_FIELD_DESC = new protocol.TField("archivedBy", TType.STRUCT, (short) 30);
  private static final protocol.TField CANCELED_BY_FIELD_DESC = new protocol.TField("canceledBy", TType.STRUCT, (short) 31);
  private static final protocol.TField CANCELED_AT_FIELD_DESC = new protocol.TField("canceledAt", TType.I64, (short) 32);
  private static final protocol.TField EXPIRES_AFTER_SECONDS_FIELD_DESC = new protocol.TField("expiresAfterSeconds", TType.I64, (short) 34);
  // Id 101 is declared between ids 34 and 40. readStruct matches on the number, and writeStruct
  // follows declaration order, so this field appears on the wire before teamId.
  private static final protocol.TField COMPLETION_CODE_FIELD_DESC = new protocol.TField("completionCode", TType.STRUCT, (short) 101);
  private static final protocol.TField TEAM_ID_FIELD_DESC = new protocol.TField("teamId", TType.STRING, (short) 40);
  private static final protocol.TField TEMPLATES_FIELD_DESC = new protocol.TField("templates", TType.LIST, (short) 41);
  private static final protocol.TField LOOKUP_ID_FIELD_DESC = new protocol.TField("lookupId", TType.STRING, (short) 42);
  private static final protocol.TField UPDATED_AT_FIELD_DESC = new protocol.TField("updatedAt", TType.I64, (short) 43);
  private static final protocol.TField LAST_RUN_AT_FIELD_DESC = new protocol.TField("lastRunAt", TType.I64, (short) 44);
  private static final protocol.TField PRIORITY_FIELD_DESC = new protocol.TField("priority", TType.STRUCT, (short) 45);
  private static final protocol.TField ATTRIBUTES_FIELD_DESC = new protocol.TField("attributes", TType.LIST, (short) 46);
  private static final protocol.TField ROOT_HEADERS_FIELD_DESC = new protocol.TField("rootHeaders", TType.STRUCT, (short) 47);
  private static final protocol.TField ISSUES_FIELD_DESC = new protocol.TField("issues", TType.LIST, (short) 48);
  private static final protocol.TField DEVIATIONS_FIELD_DESC = new protocol.TField("deviations", TType.MAP, (short) 49);
  private static final protocol.TField DEVIATION_COUNTS_FIELD_DESC = new protocol.TField("deviationCounts", TType.MAP, (short) 50);
  // Boolean fields such as runnable and locked use TType.BOOL. Whether they appear on the wire
  // depends on their isset bit, not on their value.
  private static final protocol.TField RUNNABLE_FIELD_DESC = new protocol.TField("runnable", TType.BOOL, (short) 51);
  private static final protocol.TField SOURCE_FIELD_DESC = new protocol.TField("source", TType.STRING, (short) 52);
  private static final protocol.TField DESCRIPTION_FIELD_DESC = new protocol.TField("description", TType.STRING, (short) 53);
  private static final protocol.TField SUBTASKS_FIELD_DESC = new protocol.TField("subtasks", TType.LIST, (short) 54);
  private static final protocol.TField ACTIVITY_FIELD_DESC = new protocol.TField("activity", TType.STRUCT, (short) 55);
  private static final protocol.TField STATS_FIELD_DESC = new protocol.TField("stats", TType.STRUCT, (short) 56);
  private static final protocol.TField LOGS_FIELD_DESC = new protocol.TField("logs", TType.LIST, (short) 57);
  private static final protocol.TField LOG_FIELD_DESC = new protocol.TField("log", TType.STRING, (short) 58);
  // accessRights is a map whose values are sets, so each entry's value carries its own nested TSet
  // header.
  private static final protocol.TField ACCESS_RIGHTS_FIELD_DESC = new protocol.TField("accessRights", TType.MAP, (short) 59);
  private static final protocol.TField JOB_DOCUMENTS_FIELD_DESC = new protocol.TField("jobDocuments", TType.LIST, (short) 60);
  private static final protocol.TField LOCKED_FIELD_DESC = new protocol.TField("locked", TType.BOOL, (short) 61);
  private static final protocol.TField UNASSIGNED_AT_FIELD_DESC = new protocol.TField("unassignedAt", TType.I64, (short) 62);
  private static final protocol.TField REMOVED_AT_FIELD_DESC = new protocol.TField("removedAt", TType.I64, (short) 63);
  private static final protocol.TField UPDATE_INFO_FIELD_DESC = new protocol.TField("updateInfo", TType.STRUCT, (short) 64);

  // Keyed by scheme class. Only StandardScheme is registered, so read and write find a factory
  // only when the protocol reports that scheme class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new JobModularStandardSchemeFactory());
  }

  // Every field is public, so callers may assign them directly. Setting an object field to null is
  // the same as unsetting it. Assigning a primitive field directly does not touch
  // __isset_bitfield, so its presence stays as it was.
  public String id; // optional
  public String title; // optional
  // Holds the root step; getRootStep, getTemplateRoot and isStepGroupSet below all read this same
  // field.
  public BaseStep stepGroup; // optional
  public Team team; // optional
  // Primitive field: its presence is bit __COMPLETEDAT_ISSET_ID of __isset_bitfield, and a value
  // of 0 with that bit clear counts as absent.
  public long completedAt; // optional
  public String documentEmailAddress; // optional
  public long createdAt; // optional
  // null means absent. An empty list counts as present and is written as a zero-length list, so
  // readers see the two cases differently.
  public List<Document> documents; // optional
  public List<JobUser> jobUsers; // optional
  public String reasonCompleted; // optional
  // Presence of this boolean is bit __ISPREVIEW_ISSET_ID, so a false value may be either unset or
  // explicitly set to false.
  public boolean isPreview; // optional
  public long startedAt; // optional
  public String creatorId; // optional
  public Map<String,MetadataEntry> metadataById; // optional
  // Enum-typed: null means absent, and on the wire the value is the enum's getValue() number.
  public JobType jobType; // optional
  // The struct field src is separate from the string field source declared further down; setting
  // one leaves the other untouched.
  public Source src; // optional
  public long archivedAt; // optional
  public User archivedBy; // optional
  public User canceledBy; // optional
  public long canceledAt; // optional
  // Presence is bit __EXPIRESAFTERSECONDS_ISSET_ID; no range check is made on the stored value, so
  // zero or negative numbers are kept as given.
  public long expiresAfterSeconds; // optional
  public JobCompletionCode completionCode; // optional
  // teamId is a plain string held apart from the team struct; nothing in this class keeps the two
  // in step.
  public String teamId; // optional
  // Declared with element type JobTemplateModular, though getTemplates hands the list back as a
  // raw List.
  public List<JobTemplateModular> templates; // optional
  public String lookupId; // optional
  public long updatedAt; // optional
  public long lastRunAt; // optional
  public JobPriority priority; // optional
  public List<AbacAttribute> attributes; // optional
  public StepGroupHeaders rootHeaders; // optional
  public List<IssueJobLink> issues; // optional
  // Each code maps to its own list of references. The copy constructor, reader and writer each
  // handle the map level and the list level separately.
  public Map<DeviationCode,List<JobDeviationRef>> deviations; // optional
  // Values are boxed Integers; the reader stores each int read from the wire by autoboxing, and
  // the writer unboxes it again.
  public Map<DeviationCode,Integer> deviationCounts; // optional
  // Presence is bit __RUNNABLE_ISSET_ID.
  public boolean runnable; // optional
  public String source; // optional
  public String description; // optional
  // subtasks and logs are both lists of plain strings, so the copy constructor copies them with
  // new ArrayList rather than element by element.
  public List<String> subtasks; // optional
  public Activity2 activity; // optional
  public JobStats stats; // optional
  public List<String> logs; // optional
  public String log; // optional
  // Each right maps to a set of strings, so a string that arrives twice for the same right is
  // stored once when read.
  public Map<AccessRights,Set<String>> accessRights; // optional
  // Elements are JobDocument structs from this package, each with its own optional template flag
  // and document.
  public List<JobDocument> jobDocuments; // optional
  // Presence is bit __LOCKED_ISSET_ID.
  public boolean locked; // optional
  public long unassignedAt; // optional
  // Presence is bit __REMOVEDAT_ISSET_ID, the highest of the thirteen bits in use.
  public long removedAt; // optional
  public UpdateInfo updateInfo; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the field name. The name is the key for findByName and
     * the label in metaDataMap, while toString uses its own literal labels.
     */
    ID((short) 1, "id"),
    TITLE((short) 2, "title"),
    STEP_GROUP((short) 3, "stepGroup"),
    TEAM((short) 4, "team"),
    COMPLETED_AT((short) 7, "completedAt"),
    DOCUMENT_EMAIL_ADDRESS((short) 8, "documentEmailAddress"),
    CREATED_AT((short) 9, "createdAt"),
    DOCUMENTS((short) 11, "documents"),
    JOB_USERS((short) 12, "jobUsers"),
    REASON_COMPLETED((short) 15, "reasonCompleted"),
    IS_PREVIEW((short) 16, "isPreview"),
    STARTED_AT((short) 18, "startedAt"),
    CREATOR_ID((short) 19, "creatorId"),
    METADATA_BY_ID((short) 20, "metadataById"),
    JOB_TYPE((short) 23, "jobType"),
    SRC((short) 25, "src"),
    ARCHIVED_AT((short) 26, "archivedAt"),
    ARCHIVED_BY((short) 30, "archivedBy"),
    CANCELED_BY((short) 31, "canceledBy"),
    CANCELED_AT((short) 32, "canceledAt"),
    EXPIRES_AFTER_SECONDS((short) 34, "expiresAfterSeconds"),
    /**
     * The only id above 64; it sits after 34 in the same position as its field declaration and its
     * descriptor.
     */
    COMPLETION_CODE((short) 101, "completionCode"),
    TEAM_ID((short) 40, "teamId"),
    TEMPLATES((short) 41, "templates"),
    LOOKUP_ID((short) 42, "lookupId"),
    UPDATED_AT((short) 43, "updatedAt"),
    LAST_RUN_AT((short) 44, "lastRunAt"),
    PRIORITY((short) 45, "priority"),
    ATTRIBUTES((short) 46, "attributes"),
    ROOT_HEADERS((short) 47, "rootHeaders"),
    ISSUES((short) 48, "issues"),
    DEVIATIONS((short) 49, "deviations"),
    DEVIATION_COUNTS((short) 50, "deviationCounts"),
    RUNNABLE((short) 51, "runnable"),
    SOURCE((short) 52, "source"),
    DESCRIPTION((short) 53, "description"),
    SUBTASKS((short) 54, "subtasks"),
    ACTIVITY((short) 55, "activity"),
    STATS((short) 56, "stats"),
    LOGS((short) 57, "logs"),
    LOG((short) 58, "log"),
    ACCESS_RIGHTS((short) 59, "accessRights"),
    JOB_DOCUMENTS((short) 60, "jobDocuments"),
    LOCKED((short) 61, "locked"),
    UNASSIGNED_AT((short) 62, "unassignedAt"),
    REMOVED_AT((short) 63, "removedAt"),
    UPDATE_INFO((short) 64, "updateInfo");

    /**
     * Filled in the static block from getFieldName, so lookups use the exact, case-sensitive field
     * names: findByName("stepGroup") yields STEP_GROUP, while findByName("STEP_GROUP") yields
     * null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Dispatches on the wire id. The order of cases does not affect which constant is found, so
      // case 101 sitting between 34 and 40 changes nothing in the lookup.
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // TITLE
          return TITLE;
        case 3: // STEP_GROUP
          return STEP_GROUP;
        case 4: // TEAM
          return TEAM;
        case 7: // COMPLETED_AT
          return COMPLETED_AT;
        case 8: // DOCUMENT_EMAIL_ADDRESS
          return DOCUMENT_EMAIL_ADDRESS;
        case 9: // CREATED_AT
          return CREATED_AT;
        case 11: // DOCUMENTS
          return DOCUMENTS;
        case 12: // JOB_USERS
          return JOB_USERS;
        case 15: // REASON_COMPLETED
          return REASON_COMPLETED;
        case 16: // IS_PREVIEW
          return IS_PREVIEW;
        case 18: // STARTED_AT
          return STARTED_AT;
        case 19: // CREATOR_ID
          return CREATOR_ID;
        case 20: // METADATA_BY_ID
          return METADATA_BY_ID;
        case 23: // JOB_TYPE
          return JOB_TYPE;
        case 25: // SRC
          return SRC;
        case 26: // ARCHIVED_AT
          return ARCHIVED_AT;
        case 30: // ARCHIVED_BY
          return ARCHIVED_BY;
        case 31: // CANCELED_BY
          return CANCELED_BY;
        case 32: // CANCELED_AT
          return CANCELED_AT;
        case 34: // EXPIRES_AFTER_SECONDS
          return EXPIRES_AFTER_SECONDS;
        case 101: // COMPLETION_CODE
          return COMPLETION_CODE;
        case 40: // TEAM_ID
          return TEAM_ID;
        case 41: // TEMPLATES
          return TEMPLATES;
        case 42: // LOOKUP_ID
          return LOOKUP_ID;
        case 43: // UPDATED_AT
          return UPDATED_AT;
        case 44: // LAST_RUN_AT
          return LAST_RUN_AT;
        case 45: // PRIORITY
          return PRIORITY;
        case 46: // ATTRIBUTES
          return ATTRIBUTES;
        case 47: // ROOT_HEADERS
          return ROOT_HEADERS;
        case 48: // ISSUES
          return ISSUES;
        case 49: // DEVIATIONS
          return DEVIATIONS;
        case 50: // DEVIATION_COUNTS
          return DEVIATION_COUNTS;
        case 51: // RUNNABLE
          return RUNNABLE;
        case 52: // SOURCE
          return SOURCE;
        case 53: // DESCRIPTION
          return DESCRIPTION;
        case 54: // SUBTASKS
          return SUBTASKS;
        case 55: // ACTIVITY
          return ACTIVITY;
        case 56: // STATS
          return STATS;
        case 57: // LOGS
          return LOGS;
        case 58: // LOG
          return LOG;
        case 59: // ACCESS_RIGHTS
          return ACCESS_RIGHTS;
        case 60: // JOB_DOCUMENTS
          return JOB_DOCUMENTS;
        case 61: // LOCKED
          return LOCKED;
        case 62: // UNASSIGNED_AT
          return UNASSIGNED_AT;
        case 63: // REMOVED_AT
          return REMOVED_AT;
        case 64: // UPDATE_INFO
          return UPDATE_INFO;
        // Any id without a constant, such as 5 or 100, yields null. readStruct does not use this
        // method; it skips such ids through its own default branch.
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example findByThriftIdOrThrow(5) throws IllegalArgumentException with the message
      // "Field 5 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** The field with this name, or null if there is none. */
    public static _Fields findByName(String name) {
      // Returns null for any name that is not declared, including differently cased forms of a
      // declared one.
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

  // Bit positions in __isset_bitfield for the thirteen primitive fields, 0 through 12. For
  // example, with completedAt (bit 0) and runnable (bit 9) set and nothing else, the bitfield
  // holds 1 + 512 = 513.
  private static final int __COMPLETEDAT_ISSET_ID = 0;
  private static final int __CREATEDAT_ISSET_ID = 1;
  private static final int __ISPREVIEW_ISSET_ID = 2;
  private static final int __STARTEDAT_ISSET_ID = 3;
  private static final int __ARCHIVEDAT_ISSET_ID = 4;
  private static final int __CANCELEDAT_ISSET_ID = 5;
  private static final int __EXPIRESAFTERSECONDS_ISSET_ID = 6;
  private static final int __UPDATEDAT_ISSET_ID = 7;
  private static final int __LASTRUNAT_ISSET_ID = 8;
  private static final int __RUNNABLE_ISSET_ID = 9;
  private static final int __LOCKED_ISSET_ID = 10;
  private static final int __UNASSIGNEDAT_ISSET_ID = 11;
  // Bit 12 is the highest in use; a short has 16 bits, so positions 13 to 15 are still free in
  // this bitfield.
  private static final int __REMOVEDAT_ISSET_ID = 12;
  // Starts at 0, so a new instance has every primitive field absent; the copy constructor copies
  // it whole, which carries every primitive's presence at once.
  private short __isset_bitfield = 0;
  // Read-only map from each field to its name, requirement (OPTIONAL for every field) and value
  // type; it is also registered globally with FieldMetaData under this class.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in the enum's declaration order, whatever order the puts below
    // happen in.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STEP_GROUP, new FieldMetaData("stepGroup", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, BaseStep.class)));
    tmpMap.put(_Fields.TEAM, new FieldMetaData("team", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, Team.class)));
    tmpMap.put(_Fields.COMPLETED_AT, new FieldMetaData("completedAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.DOCUMENT_EMAIL_ADDRESS, new FieldMetaData("documentEmailAddress", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CREATED_AT, new FieldMetaData("createdAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    // List metadata nests the element metadata, here StructMetaData for Document.
    tmpMap.put(_Fields.DOCUMENTS, new FieldMetaData("documents", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Document.class))));
    tmpMap.put(_Fields.JOB_USERS, new FieldMetaData("jobUsers", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobUser.class))));
    tmpMap.put(_Fields.REASON_COMPLETED, new FieldMetaData("reasonCompleted", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_PREVIEW, new FieldMetaData("isPreview", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.STARTED_AT, new FieldMetaData("startedAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CREATOR_ID, new FieldMetaData("creatorId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    // Map metadata nests key and value metadata: string keys to MetadataEntry structs.
    tmpMap.put(_Fields.METADATA_BY_ID, new FieldMetaData("metadataById", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, MetadataEntry.class))));
    // EnumMetaData records the enum class; on the wire the value is an I32.
    tmpMap.put(_Fields.JOB_TYPE, new FieldMetaData("jobType", TFieldRequirementType.OPTIONAL,
        new EnumMetaData(TType.ENUM, JobType.class)));
    tmpMap.put(_Fields.SRC, new FieldMetaData("src", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, Source.class)));
    tmpMap.put(_Fields.ARCHIVED_AT, new FieldMetaData("archivedAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ARCHIVED_BY, new FieldMetaData("archivedBy", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(_Fields.CANCELED_BY, new FieldMetaData("canceledBy", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(_Fields.CANCELED_AT, new FieldMetaData("canceledAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.EXPIRES_AFTER_SECONDS, new FieldMetaData("expiresAfterSeconds", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.COMPLETION_CODE, new FieldMetaData("completionCode", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, JobCompletionCode.class)));
    tmpMap.put(_Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TEMPLATES, new FieldMetaData("templates", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobTemplateModular.class))));
    tmpMap.put(_Fields.LOOKUP_ID, new FieldMetaData("lookupId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.UPDATED_AT, new FieldMetaData("updatedAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.LAST_RUN_AT, new FieldMetaData("lastRunAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.PRIORITY, new FieldMetaData("priority", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, JobPriority.class)));
    tmpMap.put(_Fields.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, AbacAttribute.class))));
    tmpMap.put(_Fields.ROOT_HEADERS, new FieldMetaData("rootHeaders", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, StepGroupHeaders.class)));
    tmpMap.put(_Fields.ISSUES, new FieldMetaData("issues", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, IssueJobLink.class))));
    // Two levels deep: enum keys mapping to lists of JobDeviationRef structs.
    tmpMap.put(_Fields.DEVIATIONS, new FieldMetaData("deviations", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new EnumMetaData(TType.ENUM, DeviationCode.class), new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobDeviationRef.class)))));
    tmpMap.put(_Fields.DEVIATION_COUNTS, new FieldMetaData("deviationCounts", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new EnumMetaData(TType.ENUM, DeviationCode.class), new FieldValueMetaData(TType.I32))));
    tmpMap.put(_Fields.RUNNABLE, new FieldMetaData("runnable", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESCRIPTION, new FieldMetaData("description", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SUBTASKS, new FieldMetaData("subtasks", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.ACTIVITY, new FieldMetaData("activity", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, Activity2.class)));
    tmpMap.put(_Fields.STATS, new FieldMetaData("stats", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, JobStats.class)));
    tmpMap.put(_Fields.LOGS, new FieldMetaData("logs", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.LOG, new FieldMetaData("log", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    // Enum keys mapping to sets of strings.
    tmpMap.put(_Fields.ACCESS_RIGHTS, new FieldMetaData("accessRights", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new EnumMetaData(TType.ENUM, AccessRights.class), new SetMetaData(TType.SET, new FieldValueMetaData(TType.STRING)))));
    tmpMap.put(_Fields.JOB_DOCUMENTS, new FieldMetaData("jobDocuments", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobDocument.class))));
    tmpMap.put(_Fields.LOCKED, new FieldMetaData("locked", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.UNASSIGNED_AT, new FieldMetaData("unassignedAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.REMOVED_AT, new FieldMetaData("removedAt", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.UPDATE_INFO, new FieldMetaData("updateInfo", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, UpdateInfo.class)));
    // The map is wrapped read-only before it is published and registered, so callers cannot add or
    // remove entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobModular.class, metaDataMap);
  }

  // Leaves every field absent: object fields are null and __isset_bitfield is 0.
  public JobModular() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public JobModular(JobModular other) {
    // The whole bitfield is copied first, which carries over presence for all thirteen primitive
    // fields; their values are then copied below without checks.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      // Strings are immutable, so sharing the reference gives the copy a value that cannot change
      // under it.
      this.id = other.id;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetStepGroup()) {
      // Nested structs are rebuilt through their copy constructors, so the copy does not share
      // them with the original.
      this.stepGroup = new BaseStep(other.stepGroup);
    }
    if (other.isSetTeam()) {
      this.team = new Team(other.team);
    }
    // Copied whether set or not; its presence already came with the bitfield.
    this.completedAt = other.completedAt;
    if (other.isSetDocumentEmailAddress()) {
      this.documentEmailAddress = other.documentEmailAddress;
    }
    this.createdAt = other.createdAt;
    if (other.isSetDocuments()) {
      // A new list sized to the source and filled with a copy of each Document. For example, two
      // documents give a new list holding two new Document objects, none shared with the original.
      List<Document> _copy1 = new ArrayList<Document>(other.documents.size());
      for (Document _el2 : other.documents) {
        Document _c3 = new Document(_el2);
        _copy1.add(_c3);
      }
      this.documents = _copy1;
    }
    if (other.isSetJobUsers()) {
      // The same element-by-element copy for users, through JobUser's copy constructor.
      List<JobUser> _copy4 = new ArrayList<JobUser>(other.jobUsers.size());
      for (JobUser _el5 : other.jobUsers) {
        JobUser _c6 = new JobUser(_el5);
        _copy4.add(_c6);
      }
      this.jobUsers = _copy4;
    }
    if (other.isSetReasonCompleted()) {
      this.reasonCompleted = other.reasonCompleted;
    }
    this.isPreview = other.isPreview;
    this.startedAt = other.startedAt;
    if (other.isSetCreatorId()) {
      this.creatorId = other.creatorId;
    }
    if (other.isSetMetadataById()) {
      // Keys are shared strings; each MetadataEntry value is copied, so editing an entry in the
      // copy leaves the original's entry alone.
      Map<String,MetadataEntry> _copy7 = new HashMap<String,MetadataEntry>(other.metadataById.size());
      for (Map.Entry<String, MetadataEntry> _en8 : other.metadataById.entrySet()) {
        String _k9 = _en8.getKey();
        MetadataEntry _v10 = new MetadataEntry(_en8.getValue());
        _copy7.put(_k9, _v10);
      }
      this.metadataById = _copy7;
    }
    if (other.isSetJobType()) {
      // Enum constants are shared as they are.
      this.jobType = other.jobType;
    }
    if (other.isSetSrc()) {
      this.src = new Source(other.src);
    }
    this.archivedAt = other.archivedAt;
    if (other.isSetArchivedBy()) {
      // archivedBy and canceledBy each get their own User copy, even when the original points both
      // at one object.
      this.archivedBy = new User(other.archivedBy);
    }
    if (other.isSetCanceledBy()) {
      this.canceledBy = new User(other.canceledBy);
    }
    this.canceledAt = other.canceledAt;
    this.expiresAfterSeconds = other.expiresAfterSeconds;
    if (other.isSetCompletionCode()) {
      this.completionCode = new JobCompletionCode(other.completionCode);
    }
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
    if (other.isSetTemplates()) {
      // Templates are copied one by one through JobTemplateModular's copy constructor.
      List<JobTemplateModular> _copy11 = new ArrayList<JobTemplateModular>(other.templates.size());
      for (JobTemplateModular _el12 : other.templates) {
        JobTemplateModular _c13 = new JobTemplateModular(_el12);
        _copy11.add(_c13);
      }
      this.templates = _copy11;
    }
    if (other.isSetLookupId()) {
      this.lookupId = other.lookupId;
    }
    this.updatedAt = other.updatedAt;
    this.lastRunAt = other.lastRunAt;
    if (other.isSetPriority()) {
      this.priority = new JobPriority(other.priority);
    }
    if (other.isSetAttributes()) {
      // Attributes are copied element by element through AbacAttribute's copy constructor.
      List<AbacAttribute> _copy14 = new ArrayList<AbacAttribute>(other.attributes.size());
      for (AbacAttribute _el15 : other.attributes) {
        AbacAttribute _c16 = new AbacAttribute(_el15);
        _copy14.add(_c16);
      }
      this.attributes = _copy14;
    }
    if (other.isSetRootHeaders()) {
      this.rootHeaders = new StepGroupHeaders(other.rootHeaders);
    }
    if (other.isSetIssues()) {
      // Issue links are copied element by element.
      List<IssueJobLink> _copy17 = new ArrayList<IssueJobLink>(other.issues.size());
      for (IssueJobLink _el18 : other.issues) {
        IssueJobLink _c19 = new IssueJobLink(_el18);
        _copy17.add(_c19);
      }
      this.issues = _copy17;
    }
    if (other.isSetDeviations()) {
      // Copies two levels: a new map, and for each code a new list of copied JobDeviationRef
      // objects, so neither the lists nor their items are shared with the original.
      Map<DeviationCode,List<JobDeviationRef>> _copy20 = new HashMap<DeviationCode,List<JobDeviationRef>>(other.deviations.size());
      for (Map.Entry<DeviationCode, List<JobDeviationRef>> _en21 : other.deviations.entrySet()) {
        DeviationCode _k22 = _en21.getKey();
        List<JobDeviationRef> _copy24 = new ArrayList<JobDeviationRef>(_en21.getValue().size());
        for (JobDeviationRef _el25 : _en21.getValue()) {
          JobDeviationRef _c26 = new JobDeviationRef(_el25);
          _copy24.add(_c26);
        }
        List<JobDeviationRef> _v23 = _copy24;
        _copy20.put(_k22, _v23);
      }
      this.deviations = _copy20;
    }
    if (other.isSetDeviationCounts()) {
      // A plain HashMap copy is enough here because both the enum keys and the Integer counts are
      // immutable.
      this.deviationCounts = new HashMap<DeviationCode,Integer>(other.deviationCounts);
    }
    this.runnable = other.runnable;
    if (other.isSetSource()) {
      this.source = other.source;
    }
    if (other.isSetDescription()) {
      this.description = other.description;
    }
    if (other.isSetSubtasks()) {
      // A new list over the same immutable strings, so adding to the copy's list leaves the
      // original's list unchanged.
      this.subtasks = new ArrayList<String>(other.subtasks);
    }
    if (other.isSetActivity()) {
      this.activity = new Activity2(other.activity);
    }
    if (other.isSetStats()) {
      this.stats = new JobStats(other.stats);
    }
    if (other.isSetLogs()) {
      // Same shallow list copy for logs.
      this.logs = new ArrayList<String>(other.logs);
    }
    if (other.isSetLog()) {
      this.log = other.log;
    }
    if (other.isSetAccessRights()) {
      // Each set is copied into a new HashSet, so adding a string to a right in the copy leaves
      // the original's set unchanged.
      Map<AccessRights,Set<String>> _copy27 = new HashMap<AccessRights,Set<String>>(other.accessRights.size());
      for (Map.Entry<AccessRights, Set<String>> _en28 : other.accessRights.entrySet()) {
        AccessRights _k29 = _en28.getKey();
        Set<String> _v30 = new HashSet<String>(_en28.getValue());
        _copy27.put(_k29, _v30);
      }
      this.accessRights = _copy27;
    }
    if (other.isSetJobDocuments()) {
      List<JobDocument> _copy31 = new ArrayList<JobDocument>(other.jobDocuments.size());
      for (JobDocument _el32 : other.jobDocuments) {
        // Each JobDocument copy also copies its own Document through the JobDocument copy
        // constructor.
        JobDocument _c33 = new JobDocument(_el32);
        _copy31.add(_c33);
      }
      this.jobDocuments = _copy31;
    }
    // The last three primitives are copied plainly; their presence came with the bitfield.
    this.locked = other.locked;
    this.unassignedAt = other.unassignedAt;
    this.removedAt = other.removedAt;
    if (other.isSetUpdateInfo()) {
      this.updateInfo = new UpdateInfo(other.updateInfo);
    }
  }

  public JobModular deepCopy() {
    // Same result as the copy constructor: a full copy sharing only strings and enum constants
    // with this instance.
    return new JobModular(this);
  }

  @Override
  public void clear() {
    // Resets every field to absent: object fields to null, primitive bits cleared and values
    // zeroed. Afterwards the instance equals new JobModular() and writes no fields.
    this.id = null;
    this.title = null;
    this.stepGroup = null;
    this.team = null;
    // Clearing the bit makes the field absent; zeroing the value next makes getCompletedAt return
    // 0 and isCompleted return false afterwards.
    setCompletedAtIsSet(false);
    this.completedAt = 0;
    this.documentEmailAddress = null;
    setCreatedAtIsSet(false);
    this.createdAt = 0;
    this.documents = null;
    this.jobUsers = null;
    this.reasonCompleted = null;
    setIsPreviewIsSet(false);
    this.isPreview = false;
    setStartedAtIsSet(false);
    this.startedAt = 0;
    this.creatorId = null;
    this.metadataById = null;
    this.jobType = null;
    this.src = null;
    setArchivedAtIsSet(false);
    this.archivedAt = 0;
    this.archivedBy = null;
    this.canceledBy = null;
    setCanceledAtIsSet(false);
    this.canceledAt = 0;
    setExpiresAfterSecondsIsSet(false);
    this.expiresAfterSeconds = 0;
    this.completionCode = null;
    this.teamId = null;
    this.templates = null;
    this.lookupId = null;
    setUpdatedAtIsSet(false);
    this.updatedAt = 0;
    setLastRunAtIsSet(false);
    this.lastRunAt = 0;
    this.priority = null;
    this.attributes = null;
    this.rootHeaders = null;
    this.issues = null;
    this.deviations = null;
    this.deviationCounts = null;
    setRunnableIsSet(false);
    this.runnable = false;
    this.source = null;
    this.description = null;
    this.subtasks = null;
    this.activity = null;
    this.stats = null;
    this.logs = null;
    this.log = null;
    this.accessRights = null;
    this.jobDocuments = null;
    setLockedIsSet(false);
    this.locked = false;
    setUnassignedAtIsSet(false);
    this.unassignedAt = 0;
    setRemovedAtIsSet(false);
    this.removedAt = 0;
    this.updateInfo = null;
  }

  public String getId() {
    return this.id;
  }

  // Returns this so setters can be chained, as in new JobModular().setId("j").setTitle("t");
  // passing null leaves id absent.
  public JobModular setId(String id) {
    this.id = id;
    return this;
  }

  public void unsetId() {
    // id's presence is its non-null reference, so unsetting it means nulling it.
    this.id = null;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  // Only false acts; true cannot make a null id present.
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getTitle() {
    return this.title;
  }

  public JobModular setTitle(String title) {
    // Passing null unsets the title, the same as unsetTitle.
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public BaseStep getStepGroup() {
    return this.stepGroup;
  }

  public JobModular setStepGroup(BaseStep stepGroup) {
    // Stores the given BaseStep by reference, so later changes to that object show through this
    // job, through getRootStep and through getTemplateRoot.
    this.stepGroup = stepGroup;
    return this;
  }

  public void unsetStepGroup() {
    this.stepGroup = null;
  }

  /** Returns true if field stepGroup is set (has been assigned a value) and false otherwise */
  public boolean isSetStepGroup() {
    return this.stepGroup != null;
  }

  public void setStepGroupIsSet(boolean value) {
    if (!value) {
      this.stepGroup = null;
    }
  }

  /** Same field under another name. */
  public BaseStep getRootStep() {
    return this.stepGroup;
  }

  /** Same field under another name. */
  public BaseStep getTemplateRoot() {
    return this.stepGroup;
  }

  /** Same field under another name. */
  public boolean isStepGroupSet() {
    return isSetStepGroup();
  }

  public Team getTeam() {
    return this.team;
  }

  public JobModular setTeam(Team team) {
    // Stores the Team by reference; teamId is not updated to match.
    this.team = team;
    return this;
  }

  public void unsetTeam() {
    this.team = null;
  }

  /** Returns true if field team is set (has been assigned a value) and false otherwise */
  public boolean isSetTeam() {
    return this.team != null;
  }

  public void setTeamIsSet(boolean value) {
    if (!value) {
      this.team = null;
    }
  }

  public long getCompletedAt() {
    return this.completedAt;
  }

  // Sets value and bit together, so setCompletedAt(0) makes the field present with value 0, and
  // writeStruct will emit it.
  public JobModular setCompletedAt(long completedAt) {
    this.completedAt = completedAt;
    setCompletedAtIsSet(true);
    return this;
  }

  public void unsetCompletedAt() {
    // Clears only bit 0; the stored long remains, so getCompletedAt keeps returning it and
    // isCompleted may still be true.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMPLETEDAT_ISSET_ID);
  }

  /** Returns true if field completedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetCompletedAt() {
    // Presence comes from the bit alone, not from the value being nonzero.
    return EncodingUtils.testBit(__isset_bitfield, __COMPLETEDAT_ISSET_ID);
  }

  public void setCompletedAtIsSet(boolean value) {
    // Unlike the object fields' IsSet methods, true here marks the field present, whatever value
    // is stored.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMPLETEDAT_ISSET_ID, value);
  }

  /** A job counts as completed once it has a completion time. */
  public boolean isCompleted() {
    // Reads the raw value and ignores the presence bit. After setCompletedAt(100) it returns true,
    // and it still does after unsetCompletedAt(); a stored value of 0 or below gives false.
    return this.completedAt > 0;
  }

  public String getDocumentEmailAddress() {
    return this.documentEmailAddress;
  }

  public JobModular setDocumentEmailAddress(String documentEmailAddress) {
    // Passing null unsets; no format check is made on the address string.
    this.documentEmailAddress = documentEmailAddress;
    return this;
  }

  public void unsetDocumentEmailAddress() {
    this.documentEmailAddress = null;
  }

  /** Returns true if field documentEmailAddress is set (has been assigned a value) and false otherwise */
  public boolean isSetDocumentEmailAddress() {
    return this.documentEmailAddress != null;
  }

  public void setDocumentEmailAddressIsSet(boolean value) {
    if (!value) {
      this.documentEmailAddress = null;
    }
  }

  public long getCreatedAt() {
    return this.createdAt;
  }

  public JobModular setCreatedAt(long createdAt) {
    // Marks bit 1 together with the value, so even 0 is written.
    this.createdAt = createdAt;
    setCreatedAtIsSet(true);
    return this;
  }

  public void unsetCreatedAt() {
    // Clears bit 1 only; the stored value stays readable through getCreatedAt.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEDAT_ISSET_ID);
  }

  /** Returns true if field createdAt is set (has been assigned a value) and false otherwise */
  public boolean isSetCreatedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATEDAT_ISSET_ID);
  }

  public void setCreatedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDAT_ISSET_ID, value);
  }

  public int getDocumentsSize() {
    // Returns 0 both for a null list and for an empty one; use isSetDocuments to tell them apart.
    return (this.documents == null) ? 0 : this.documents.size();
  }

  public void addToDocuments(Document elem) {
    // Creates the list on first use, so the first call also makes the field present.
    if (this.documents == null) {
      this.documents = new ArrayList<Document>();
    }
    this.documents.add(elem);
  }

  public List<Document> getDocuments() {
    // Returns the live list; changes made through it change this job.
    return this.documents;
  }

  public JobModular setDocuments(List<Document> documents) {
    // Keeps the caller's list rather than copying it, so later changes by the caller show here.
    this.documents = documents;
    return this;
  }

  public void unsetDocuments() {
    this.documents = null;
  }

  /** Returns true if field documents is set (has been assigned a value) and false otherwise */
  public boolean isSetDocuments() {
    return this.documents != null;
  }

  public void setDocumentsIsSet(boolean value) {
    if (!value) {
      this.documents = null;
    }
  }

  public int getJobUsersSize() {
    // 0 when the list is absent or empty.
    return (this.jobUsers == null) ? 0 : this.jobUsers.size();
  }

  public void addToJobUsers(JobUser elem) {
    // Creates the list on first use, as addToDocuments does.
    if (this.jobUsers == null) {
      this.jobUsers = new ArrayList<JobUser>();
    }
    this.jobUsers.add(elem);
  }

  public List<JobUser> getJobUsers() {
    return this.jobUsers;
  }

  public JobModular setJobUsers(List<JobUser> jobUsers) {
    // Stored by reference; getUsers returns this same list.
    this.jobUsers = jobUsers;
    return this;
  }

  public void unsetJobUsers() {
    this.jobUsers = null;
  }

  /** Returns true if field jobUsers is set (has been assigned a value) and false otherwise */
  public boolean isSetJobUsers() {
    return this.jobUsers != null;
  }

  public void setJobUsersIsSet(boolean value) {
    if (!value) {
      this.jobUsers = null;
    }
  }

  /** Same field under another name. */
  public List<JobUser> getUsers() {
    return this.jobUsers;
  }

  public String getReasonCompleted() {
    return this.reasonCompleted;
  }

  public JobModular setReasonCompleted(String reasonCompleted) {
    // Passing null unsets.
    this.reasonCompleted = reasonCompleted;
    return this;
  }

  public void unsetReasonCompleted() {
    this.reasonCompleted = null;
  }

  /** Returns true if field reasonCompleted is set (has been assigned a value) and false otherwise */
  public boolean isSetReasonCompleted() {
    return this.reasonCompleted != null;
  }

  public void setReasonCompletedIsSet(boolean value) {
    if (!value) {
      this.reasonCompleted = null;
    }
  }

  public boolean getIsPreview() {
    return this.isPreview;
  }

  public JobModular setIsPreview(boolean isPreview) {
    // Marks bit 2 even for false, so setIsPreview(false) makes isPreview present and written.
    this.isPreview = isPreview;
    setIsPreviewIsSet(true);
    return this;
  }

  public void unsetIsPreview() {
    // Leaves the stored boolean in place; only the bit is cleared.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISPREVIEW_ISSET_ID);
  }

  /** Returns true if field isPreview is set (has been assigned a value) and false otherwise */
  public boolean isSetIsPreview() {
    return EncodingUtils.testBit(__isset_bitfield, __ISPREVIEW_ISSET_ID);
  }

  public void setIsPreviewIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISPREVIEW_ISSET_ID, value);
  }

  public long getStartedAt() {
    return this.startedAt;
  }

  public JobModular setStartedAt(long startedAt) {
    // Marks bit 3 together with the value.
    this.startedAt = startedAt;
    setStartedAtIsSet(true);
    return this;
  }

  public void unsetStartedAt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STARTEDAT_ISSET_ID);
  }

  /** Returns true if field startedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetStartedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTEDAT_ISSET_ID);
  }

  public void setStartedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTEDAT_ISSET_ID, value);
  }

  public String getCreatorId() {
    return this.creatorId;
  }

  public JobModular setCreatorId(String creatorId) {
    // Passing null unsets.
    this.creatorId = creatorId;
    return this;
  }

  public void unsetCreatorId() {
    this.creatorId = null;
  }

  /** Returns true if field creatorId is set (has been assigned a value) and false otherwise */
  public boolean isSetCreatorId() {
    return this.creatorId != null;
  }

  public void setCreatorIdIsSet(boolean value) {
    if (!value) {
      this.creatorId = null;
    }
  }

  public int getMetadataByIdSize() {
    // Counts keys; 0 when the map is absent or empty.
    return (this.metadataById == null) ? 0 : this.metadataById.size();
  }

  public void putToMetadataById(String key, MetadataEntry val) {
    // Creates the HashMap on first use; putting a key that is already there replaces its entry.
    if (this.metadataById == null) {
      this.metadataById = new HashMap<String,MetadataEntry>();
    }
    this.metadataById.put(key, val);
  }

  public Map<String,MetadataEntry> getMetadataById() {
    // Live map, the same one getMetadata returns.
    return this.metadataById;
  }

  public JobModular setMetadataById(Map<String,MetadataEntry> metadataById) {
    this.metadataById = metadataById;
    return this;
  }

  public void unsetMetadataById() {
    this.metadataById = null;
  }

  /** Returns true if field metadataById is set (has been assigned a value) and false otherwise */
  public boolean isSetMetadataById() {
    return this.metadataById != null;
  }

  public void setMetadataByIdIsSet(boolean value) {
    if (!value) {
      this.metadataById = null;
    }
  }

  /** Same field under another name. */
  public Map<String,MetadataEntry> getMetadata() {
    return this.metadataById;
  }

  /** Same field under another name. */
  public boolean hasMetadata() {
    return isSetMetadataById();
  }

  public JobType getJobType() {
    return this.jobType;
  }

  public JobModular setJobType(JobType jobType) {
    // Passing null unsets; the enum is written as its getValue() number.
    this.jobType = jobType;
    return this;
  }

  public void unsetJobType() {
    this.jobType = null;
  }

  /** Returns true if field jobType is set (has been assigned a value) and false otherwise */
  public boolean isSetJobType() {
    return this.jobType != null;
  }

  public void setJobTypeIsSet(boolean value) {
    if (!value) {
      this.jobType = null;
    }
  }

  public Source getSrc() {
    return this.src;
  }

  public JobModular setSrc(Source src) {
    // Stored by reference and returned by both getSrc and getSrcPtr.
    this.src = src;
    return this;
  }

  public void unsetSrc() {
    this.src = null;
  }

  /** Returns true if field src is set (has been assigned a value) and false otherwise */
  public boolean isSetSrc() {
    return this.src != null;
  }

  public void setSrcIsSet(boolean value) {
    if (!value) {
      this.src = null;
    }
  }

  /** Same field under another name. */
  public Source getSrcPtr() {
    return this.src;
  }

  /** Same field under another name. */
  public boolean isSetSrcPtr() {
    return isSetSrc();
  }

  public long getArchivedAt() {
    return this.archivedAt;
  }

  public JobModular setArchivedAt(long archivedAt) {
    // Marks bit 4 together with the value.
    this.archivedAt = archivedAt;
    setArchivedAtIsSet(true);
    return this;
  }

  public void unsetArchivedAt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ARCHIVEDAT_ISSET_ID);
  }

  /** Returns true if field archivedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetArchivedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __ARCHIVEDAT_ISSET_ID);
  }

  public void setArchivedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ARCHIVEDAT_ISSET_ID, value);
  }

  public User getArchivedBy() {
    return this.archivedBy;
  }

  public JobModular setArchivedBy(User archivedBy) {
    // Stored by reference; archivedAt keeps its own bit and is not touched.
    this.archivedBy = archivedBy;
    return this;
  }

  public void unsetArchivedBy() {
    this.archivedBy = null;
  }

  /** Returns true if field archivedBy is set (has been assigned a value) and false otherwise */
  public boolean isSetArchivedBy() {
    return this.archivedBy != null;
  }

  public void setArchivedByIsSet(boolean value) {
    if (!value) {
      this.archivedBy = null;
    }
  }

  public User getCanceledBy() {
    return this.canceledBy;
  }

  public JobModular setCanceledBy(User canceledBy) {
    // Stored by reference; canceledAt has its own bit and is not touched.
    this.canceledBy = canceledBy;
    return this;
  }

  public void unsetCanceledBy() {
    this.canceledBy = null;
  }

  /** Returns true if field canceledBy is set (has been assigned a value) and false otherwise */
  public boolean isSetCanceledBy() {
    return this.canceledBy != null;
  }

  public void setCanceledByIsSet(boolean value) {
    if (!value) {
      this.canceledBy = null;
    }
  }

  public long getCanceledAt() {
    return this.canceledAt;
  }

  public JobModular setCanceledAt(long canceledAt) {
    // Marks bit 5 together with the value.
    this.canceledAt = canceledAt;
    setCanceledAtIsSet(true);
    return this;
  }

  public void unsetCanceledAt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CANCELEDAT_ISSET_ID);
  }

  /** Returns true if field canceledAt is set (has been assigned a value) and false otherwise */
  public boolean isSetCanceledAt() {
    return EncodingUtils.testBit(__isset_bitfield, __CANCELEDAT_ISSET_ID);
  }

  public void setCanceledAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CANCELEDAT_ISSET_ID, value);
  }

  public long getExpiresAfterSeconds() {
    return this.expiresAfterSeconds;
  }

  public JobModular setExpiresAfterSeconds(long expiresAfterSeconds) {
    // Marks bit 6; zero or negative values are stored as given.
    this.expiresAfterSeconds = expiresAfterSeconds;
    setExpiresAfterSecondsIsSet(true);
    return this;
  }

  public void unsetExpiresAfterSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EXPIRESAFTERSECONDS_ISSET_ID);
  }

  /** Returns true if field expiresAfterSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetExpiresAfterSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __EXPIRESAFTERSECONDS_ISSET_ID);
  }

  public void setExpiresAfterSecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXPIRESAFTERSECONDS_ISSET_ID, value);
  }

  public JobCompletionCode getCompletionCode() {
    return this.completionCode;
  }

  public JobModular setCompletionCode(JobCompletionCode completionCode) {
    // Passing null unsets.
    this.completionCode = completionCode;
    return this;
  }

  public void unsetCompletionCode() {
    this.completionCode = null;
  }

  /** Returns true if field completionCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCompletionCode() {
    return this.completionCode != null;
  }

  public void setCompletionCodeIsSet(boolean value) {
    if (!value) {
      this.completionCode = null;
    }
  }

  public String getTeamId() {
    return this.teamId;
  }

  public JobModular setTeamId(String teamId) {
    // Independent of the team struct; setting one does not change the other.
    this.teamId = teamId;
    return this;
  }

  public void unsetTeamId() {
    this.teamId = null;
  }

  /** Returns true if field teamId is set (has been assigned a value) and false otherwise */
  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  // 0 when the list is absent or empty.
  public int getTemplatesSize() {
    return (this.templates == null) ? 0 : this.templates.size();
  }

  public void addToTemplates(JobTemplateModular elem) {
    // Creates the list on first use.
    if (this.templates == null) {
      this.templates = new ArrayList<JobTemplateModular>();
    }
    this.templates.add(elem);
  }

  public List getTemplates() {
    // Returns the raw List type, so callers must cast elements to JobTemplateModular;
    // getFieldValue(TEMPLATES) passes the same list through.
    return this.templates;
  }

  public JobModular setTemplates(List<JobTemplateModular> templates) {
    // Stored by reference.
    this.templates = templates;
    return this;
  }

  public void unsetTemplates() {
    this.templates = null;
  }

  /** Returns true if field templates is set (has been assigned a value) and false otherwise */
  public boolean isSetTemplates() {
    return this.templates != null;
  }

  public void setTemplatesIsSet(boolean value) {
    if (!value) {
      this.templates = null;
    }
  }

  /** Same field under another name. */
  public boolean isTemplatesSet() {
    return isSetTemplates();
  }

  public String getLookupId() {
    return this.lookupId;
  }

  public JobModular setLookupId(String lookupId) {
    // Passing null unsets.
    this.lookupId = lookupId;
    return this;
  }

  public void unsetLookupId() {
    this.lookupId = null;
  }

  /** Returns true if field lookupId is set (has been assigned a value) and false otherwise */
  public boolean isSetLookupId() {
    return this.lookupId != null;
  }

  public void setLookupIdIsSet(boolean value) {
    if (!value) {
      this.lookupId = null;
    }
  }

  public long getUpdatedAt() {
    return this.updatedAt;
  }

  public JobModular setUpdatedAt(long updatedAt) {
    // Marks bit 7 together with the value.
    this.updatedAt = updatedAt;
    setUpdatedAtIsSet(true);
    return this;
  }

  public void unsetUpdatedAt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __UPDATEDAT_ISSET_ID);
  }

  /** Returns true if field updatedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetUpdatedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __UPDATEDAT_ISSET_ID);
  }

  public void setUpdatedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UPDATEDAT_ISSET_ID, value);
  }

  public long getLastRunAt() {
    return this.lastRunAt;
  }

  public JobModular setLastRunAt(long lastRunAt) {
    // Marks bit 8 together with the value.
    this.lastRunAt = lastRunAt;
    setLastRunAtIsSet(true);
    return this;
  }

  public void unsetLastRunAt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTRUNAT_ISSET_ID);
  }

  /** Returns true if field lastRunAt is set (has been assigned a value) and false otherwise */
  public boolean isSetLastRunAt() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTRUNAT_ISSET_ID);
  }

  public void setLastRunAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTRUNAT_ISSET_ID, value);
  }

  public JobPriority getPriority() {
    return this.priority;
  }

  public JobModular setPriority(JobPriority priority) {
    // Passing null unsets.
    this.priority = priority;
    return this;
  }

  public void unsetPriority() {
    this.priority = null;
  }

  /** Returns true if field priority is set (has been assigned a value) and false otherwise */
  public boolean isSetPriority() {
    return this.priority != null;
  }

  public void setPriorityIsSet(boolean value) {
    if (!value) {
      this.priority = null;
    }
  }

  // 0 when the list is absent or empty.
  public int getAttributesSize() {
    return (this.attributes == null) ? 0 : this.attributes.size();
  }

  public void addToAttributes(AbacAttribute elem) {
    // Creates the list on first use.
    if (this.attributes == null) {
      this.attributes = new ArrayList<AbacAttribute>();
    }
    this.attributes.add(elem);
  }

  public List<AbacAttribute> getAttributes() {
    return this.attributes;
  }

  public JobModular setAttributes(List<AbacAttribute> attributes) {
    // Stored by reference; getAbacAttributes returns the same list.
    this.attributes = attributes;
    return this;
  }

  public void unsetAttributes() {
    this.attributes = null;
  }

  /** Returns true if field attributes is set (has been assigned a value) and false otherwise */
  public boolean isSetAttributes() {
    return this.attributes != null;
  }

  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  /** Same field under another name. */
  public List<AbacAttribute> getAbacAttributes() {
    return this.attributes;
  }

  /** Same field under another name. */
  public boolean hasAbacAttributes() {
    return isSetAttributes();
  }

  public StepGroupHeaders getRootHeaders() {
    return this.rootHeaders;
  }

  public JobModular setRootHeaders(StepGroupHeaders rootHeaders) {
    // Passing null unsets.
    this.rootHeaders = rootHeaders;
    return this;
  }

  public void unsetRootHeaders() {
    this.rootHeaders = null;
  }

  /** Returns true if field rootHeaders is set (has been assigned a value) and false otherwise */
  public boolean isSetRootHeaders() {
    return this.rootHeaders != null;
  }

  public void setRootHeadersIsSet(boolean value) {
    if (!value) {
      this.rootHeaders = null;
    }
  }

  // 0 when the list is absent or empty.
  public int getIssuesSize() {
    return (this.issues == null) ? 0 : this.issues.size();
  }

  public void addToIssues(IssueJobLink elem) {
    // Creates the list on first use.
    if (this.issues == null) {
      this.issues = new ArrayList<IssueJobLink>();
    }
    this.issues.add(elem);
  }

  public List<IssueJobLink> getIssues() {
    return this.issues;
  }

  public JobModular setIssues(List<IssueJobLink> issues) {
    // Stored by reference; getIssueLinks returns the same list.
    this.issues = issues;
    return this;
  }

  public void unsetIssues() {
    this.issues = null;
  }

  /** Returns true if field issues is set (has been assigned a value) and false otherwise */
  public boolean isSetIssues() {
    return this.issues != null;
  }

  public void setIssuesIsSet(boolean value) {
    if (!value) {
      this.issues = null;
    }
  }

  /** Same field under another name. */
  public List<IssueJobLink> getIssueLinks() {
    return this.issues;
  }

  /** Same field under another name. */
  public boolean isSetIssueLinks() {
    return isSetIssues();
  }

  // Counts codes, not references: two codes with three references each give 2.
  public int getDeviationsSize() {
    return (this.deviations == null) ? 0 : this.deviations.size();
  }

  public void putToDeviations(DeviationCode key, List<JobDeviationRef> val) {
    // Replaces the whole list for an existing code rather than appending to it, and stores the
    // given list by reference.
    if (this.deviations == null) {
      this.deviations = new HashMap<DeviationCode,List<JobDeviationRef>>();
    }
    this.deviations.put(key, val);
  }

  public Map<DeviationCode,List<JobDeviationRef>> getDeviations() {
    // Live map; the lists reached through it are the stored ones, not copies.
    return this.deviations;
  }

  public JobModular setDeviations(Map<DeviationCode,List<JobDeviationRef>> deviations) {
    this.deviations = deviations;
    return this;
  }

  public void unsetDeviations() {
    this.deviations = null;
  }

  /** Returns true if field deviations is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviations() {
    return this.deviations != null;
  }

  public void setDeviationsIsSet(boolean value) {
    if (!value) {
      this.deviations = null;
    }
  }

  // Counts codes; 0 when the map is absent or empty.
  public int getDeviationCountsSize() {
    return (this.deviationCounts == null) ? 0 : this.deviationCounts.size();
  }

  public void putToDeviationCounts(DeviationCode key, Integer val) {
    // Replaces rather than adds: putToDeviationCounts(c, 2) then putToDeviationCounts(c, 3) leaves
    // 3 for c. This map is not kept in step with deviations.
    if (this.deviationCounts == null) {
      this.deviationCounts = new HashMap<DeviationCode,Integer>();
    }
    this.deviationCounts.put(key, val);
  }

  public Map<DeviationCode,Integer> getDeviationCounts() {
    return this.deviationCounts;
  }

  public JobModular setDeviationCounts(Map<DeviationCode,Integer> deviationCounts) {
    this.deviationCounts = deviationCounts;
    return this;
  }

  public void unsetDeviationCounts() {
    this.deviationCounts = null;
  }

  /** Returns true if field deviationCounts is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviationCounts() {
    return this.deviationCounts != null;
  }

  public void setDeviationCountsIsSet(boolean value) {
    if (!value) {
      this.deviationCounts = null;
    }
  }

  /** Same field under another name. */
  public boolean isDeviationCountsSet() {
    return isSetDeviationCounts();
  }

  public boolean getRunnable() {
    return this.runnable;
  }

  public JobModular setRunnable(boolean runnable) {
    // Marks bit 9 even for false.
    this.runnable = runnable;
    setRunnableIsSet(true);
    return this;
  }

  public void unsetRunnable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RUNNABLE_ISSET_ID);
  }

  /** Returns true if field runnable is set (has been assigned a value) and false otherwise */
  public boolean isSetRunnable() {
    return EncodingUtils.testBit(__isset_bitfield, __RUNNABLE_ISSET_ID);
  }

  public void setRunnableIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RUNNABLE_ISSET_ID, value);
  }

  public boolean isRunnable() {
    // Returns the raw value and ignores bit 9.
    return this.runnable;
  }

  public String getSource() {
    return this.source;
  }

  public JobModular setSource(String source) {
    // String field, separate from the src struct.
    this.source = source;
    return this;
  }

  public void unsetSource() {
    this.source = null;
  }

  /** Returns true if field source is set (has been assigned a value) and false otherwise */
  public boolean isSetSource() {
    return this.source != null;
  }

  public void setSourceIsSet(boolean value) {
    if (!value) {
      this.source = null;
    }
  }

  public String getDescription() {
    return this.description;
  }

  public JobModular setDescription(String description) {
    // Passing null unsets.
    this.description = description;
    return this;
  }

  public void unsetDescription() {
    this.description = null;
  }

  /** Returns true if field description is set (has been assigned a value) and false otherwise */
  public boolean isSetDescription() {
    return this.description != null;
  }

  public void setDescriptionIsSet(boolean value) {
    if (!value) {
      this.description = null;
    }
  }

  // 0 when the list is absent or empty.
  public int getSubtasksSize() {
    return (this.subtasks == null) ? 0 : this.subtasks.size();
  }

  public void addToSubtasks(String elem) {
    // Creates the list on first use.
    if (this.subtasks == null) {
      this.subtasks = new ArrayList<String>();
    }
    this.subtasks.add(elem);
  }

  public List<String> getSubtasks() {
    return this.subtasks;
  }

  public JobModular setSubtasks(List<String> subtasks) {
    // Stored by reference.
    this.subtasks = subtasks;
    return this;
  }

  public void unsetSubtasks() {
    this.subtasks = null;
  }

  /** Returns true if field subtasks is set (has been assigned a value) and false otherwise */
  public boolean isSetSubtasks() {
    return this.subtasks != null;
  }

  public void setSubtasksIsSet(boolean value) {
    if (!value) {
      this.subtasks = null;
    }
  }

  public Activity2 getActivity() {
    return this.activity;
  }

  public JobModular setActivity(Activity2 activity) {
    // Passing null unsets.
    this.activity = activity;
    return this;
  }

  public void unsetActivity() {
    this.activity = null;
  }

  /** Returns true if field activity is set (has been assigned a value) and false otherwise */
  public boolean isSetActivity() {
    return this.activity != null;
  }

  public void setActivityIsSet(boolean value) {
    if (!value) {
      this.activity = null;
    }
  }

  public JobStats getStats() {
    return this.stats;
  }

  public JobModular setStats(JobStats stats) {
    // Passing null unsets.
    this.stats = stats;
    return this;
  }

  public void unsetStats() {
    this.stats = null;
  }

  /** Returns true if field stats is set (has been assigned a value) and false otherwise */
  public boolean isSetStats() {
    return this.stats != null;
  }

  public void setStatsIsSet(boolean value) {
    if (!value) {
      this.stats = null;
    }
  }

  // 0 when the list is absent or empty.
  public int getLogsSize() {
    return (this.logs == null) ? 0 : this.logs.size();
  }

  public void addToLogs(String elem) {
    // Appends to logs; the single string field log is not touched.
    if (this.logs == null) {
      this.logs = new ArrayList<String>();
    }
    this.logs.add(elem);
  }

  public List<String> getLogs() {
    return this.logs;
  }

  public JobModular setLogs(List<String> logs) {
    this.logs = logs;
    return this;
  }

  public void unsetLogs() {
    this.logs = null;
  }

  /** Returns true if field logs is set (has been assigned a value) and false otherwise */
  public boolean isSetLogs() {
    return this.logs != null;
  }

  public void setLogsIsSet(boolean value) {
    if (!value) {
      this.logs = null;
    }
  }

  public String getLog() {
    return this.log;
  }

  public JobModular setLog(String log) {
    // Separate from the logs list; setting one leaves the other as it was.
    this.log = log;
    return this;
  }

  public void unsetLog() {
    this.log = null;
  }

  /** Returns true if field log is set (has been assigned a value) and false otherwise */
  public boolean isSetLog() {
    return this.log != null;
  }

  public void setLogIsSet(boolean value) {
    if (!value) {
      this.log = null;
    }
  }

  // Counts rights; 0 when the map is absent or empty.
  public int getAccessRightsSize() {
    return (this.accessRights == null) ? 0 : this.accessRights.size();
  }

  public void putToAccessRights(AccessRights key, Set<String> val) {
    // Replaces the whole set for an existing right, and keeps the caller's set by reference.
    if (this.accessRights == null) {
      this.accessRights = new HashMap<AccessRights,Set<String>>();
    }
    this.accessRights.put(key, val);
  }

  public Map<AccessRights,Set<String>> getAccessRights() {
    // Live map; the sets inside are the stored ones.
    return this.accessRights;
  }

  public JobModular setAccessRights(Map<AccessRights,Set<String>> accessRights) {
    this.accessRights = accessRights;
    return this;
  }

  public void unsetAccessRights() {
    this.accessRights = null;
  }

  /** Returns true if field accessRights is set (has been assigned a value) and false otherwise */
  public boolean isSetAccessRights() {
    return this.accessRights != null;
  }

  public void setAccessRightsIsSet(boolean value) {
    if (!value) {
      this.accessRights = null;
    }
  }

  // 0 when the list is absent or empty.
  public int getJobDocumentsSize() {
    return (this.jobDocuments == null) ? 0 : this.jobDocuments.size();
  }

  public void addToJobDocuments(JobDocument elem) {
    // Creates the list on first use.
    if (this.jobDocuments == null) {
      this.jobDocuments = new ArrayList<JobDocument>();
    }
    this.jobDocuments.add(elem);
  }

  public List<JobDocument> getJobDocuments() {
    return this.jobDocuments;
  }

  public JobModular setJobDocuments(List<JobDocument> jobDocuments) {
    // Stored by reference.
    this.jobDocuments = jobDocuments;
    return this;
  }

  public void unsetJobDocuments() {
    this.jobDocuments = null;
  }

  /** Returns true if field jobDocuments is set (has been assigned a value) and false otherwise */
  public boolean isSetJobDocuments() {
    return this.jobDocuments != null;
  }

  public void setJobDocumentsIsSet(boolean value) {
    if (!value) {
      this.jobDocuments = null;
    }
  }

  public boolean getLocked() {
    return this.locked;
  }

  public JobModular setLocked(boolean locked) {
    // Marks bit 10 even for false.
    this.locked = locked;
    setLockedIsSet(true);
    return this;
  }

  public void unsetLocked() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCKED_ISSET_ID);
  }

  /** Returns true if field locked is set (has been assigned a value) and false otherwise */
  public boolean isSetLocked() {
    return EncodingUtils.testBit(__isset_bitfield, __LOCKED_ISSET_ID);
  }

  public void setLockedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCKED_ISSET_ID, value);
  }

  public boolean isLocked() {
    // Returns the raw value and ignores bit 10.
    return this.locked;
  }

  public long getUnassignedAt() {
    return this.unassignedAt;
  }

  public JobModular setUnassignedAt(long unassignedAt) {
    // Marks bit 11 together with the value.
    this.unassignedAt = unassignedAt;
    setUnassignedAtIsSet(true);
    return this;
  }

  public void unsetUnassignedAt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __UNASSIGNEDAT_ISSET_ID);
  }

  /** Returns true if field unassignedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetUnassignedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __UNASSIGNEDAT_ISSET_ID);
  }

  public void setUnassignedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UNASSIGNEDAT_ISSET_ID, value);
  }

  public long getRemovedAt() {
    return this.removedAt;
  }

  public JobModular setRemovedAt(long removedAt) {
    // Marks bit 12 together with the value.
    this.removedAt = removedAt;
    setRemovedAtIsSet(true);
    return this;
  }

  public void unsetRemovedAt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REMOVEDAT_ISSET_ID);
  }

  /** Returns true if field removedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetRemovedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __REMOVEDAT_ISSET_ID);
  }

  public void setRemovedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REMOVEDAT_ISSET_ID, value);
  }

  public UpdateInfo getUpdateInfo() {
    return this.updateInfo;
  }

  public JobModular setUpdateInfo(UpdateInfo updateInfo) {
    // Passing null unsets.
    this.updateInfo = updateInfo;
    return this;
  }

  public void unsetUpdateInfo() {
    this.updateInfo = null;
  }

  /** Returns true if field updateInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetUpdateInfo() {
    return this.updateInfo != null;
  }

  public void setUpdateInfoIsSet(boolean value) {
    // Only false acts, by clearing the reference.
    if (!value) {
      this.updateInfo = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for any id that has no field.
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException; getFieldValue and setFieldValue
    // instead throw NullPointerException when their switch meets null.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ID:
      return isSetId();
    case TITLE:
      return isSetTitle();
    case STEP_GROUP:
      return isSetStepGroup();
    case TEAM:
      return isSetTeam();
    // Primitive cases read __isset_bitfield; object cases test for null.
    case COMPLETED_AT:
      return isSetCompletedAt();
    case DOCUMENT_EMAIL_ADDRESS:
      return isSetDocumentEmailAddress();
    case CREATED_AT:
      return isSetCreatedAt();
    case DOCUMENTS:
      return isSetDocuments();
    case JOB_USERS:
      return isSetJobUsers();
    case REASON_COMPLETED:
      return isSetReasonCompleted();
    case IS_PREVIEW:
      return isSetIsPreview();
    case STARTED_AT:
      return isSetStartedAt();
    case CREATOR_ID:
      return isSetCreatorId();
    case METADATA_BY_ID:
      return isSetMetadataById();
    case JOB_TYPE:
      return isSetJobType();
    case SRC:
      return isSetSrc();
    case ARCHIVED_AT:
      return isSetArchivedAt();
    case ARCHIVED_BY:
      return isSetArchivedBy();
    case CANCELED_BY:
      return isSetCanceledBy();
    case CANCELED_AT:
      return isSetCanceledAt();
    case EXPIRES_AFTER_SECONDS:
      return isSetExpiresAfterSeconds();
    case COMPLETION_CODE:
      return isSetCompletionCode();
    case TEAM_ID:
      return isSetTeamId();
    case TEMPLATES:
      return isSetTemplates();
    case LOOKUP_ID:
      return isSetLookupId();
    case UPDATED_AT:
      return isSetUpdatedAt();
    case LAST_RUN_AT:
      return isSetLastRunAt();
    case PRIORITY:
      return isSetPriority();
    case ATTRIBUTES:
      return isSetAttributes();
    case ROOT_HEADERS:
      return isSetRootHeaders();
    case ISSUES:
      return isSetIssues();
    case DEVIATIONS:
      return isSetDeviations();
    case DEVIATION_COUNTS:
      return isSetDeviationCounts();
    case RUNNABLE:
      return isSetRunnable();
    case SOURCE:
      return isSetSource();
    case DESCRIPTION:
      return isSetDescription();
    case SUBTASKS:
      return isSetSubtasks();
    case ACTIVITY:
      return isSetActivity();
    case STATS:
      return isSetStats();
    case LOGS:
      return isSetLogs();
    case LOG:
      return isSetLog();
    case ACCESS_RIGHTS:
      return isSetAccessRights();
    case JOB_DOCUMENTS:
      return isSetJobDocuments();
    case LOCKED:
      return isSetLocked();
    case UNASSIGNED_AT:
      return isSetUnassignedAt();
    case REMOVED_AT:
      return isSetRemovedAt();
    case UPDATE_INFO:
      return isSetUpdateInfo();
    }
    // Reached only when a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    // Primitive values come back autoboxed as Long or Boolean, even when unset; an unset
    // completedAt after clear, for example, gives 0L.
    switch (field) {
    case ID:
      return getId();
    case TITLE:
      return getTitle();
    case STEP_GROUP:
      return getStepGroup();
    case TEAM:
      return getTeam();
    case COMPLETED_AT:
      return getCompletedAt();
    case DOCUMENT_EMAIL_ADDRESS:
      return getDocumentEmailAddress();
    case CREATED_AT:
      return getCreatedAt();
    case DOCUMENTS:
      return getDocuments();
    case JOB_USERS:
      return getJobUsers();
    case REASON_COMPLETED:
      return getReasonCompleted();
    case IS_PREVIEW:
      return getIsPreview();
    case STARTED_AT:
      return getStartedAt();
    case CREATOR_ID:
      return getCreatorId();
    case METADATA_BY_ID:
      return getMetadataById();
    case JOB_TYPE:
      return getJobType();
    case SRC:
      return getSrc();
    case ARCHIVED_AT:
      return getArchivedAt();
    case ARCHIVED_BY:
      return getArchivedBy();
    case CANCELED_BY:
      return getCanceledBy();
    case CANCELED_AT:
      return getCanceledAt();
    case EXPIRES_AFTER_SECONDS:
      return getExpiresAfterSeconds();
    case COMPLETION_CODE:
      return getCompletionCode();
    case TEAM_ID:
      return getTeamId();
    case TEMPLATES:
      // Returns the raw list from getTemplates.
      return getTemplates();
    case LOOKUP_ID:
      return getLookupId();
    case UPDATED_AT:
      return getUpdatedAt();
    case LAST_RUN_AT:
      return getLastRunAt();
    case PRIORITY:
      return getPriority();
    case ATTRIBUTES:
      return getAttributes();
    case ROOT_HEADERS:
      return getRootHeaders();
    case ISSUES:
      return getIssues();
    case DEVIATIONS:
      return getDeviations();
    case DEVIATION_COUNTS:
      return getDeviationCounts();
    case RUNNABLE:
      return getRunnable();
    case SOURCE:
      return getSource();
    case DESCRIPTION:
      return getDescription();
    case SUBTASKS:
      return getSubtasks();
    case ACTIVITY:
      return getActivity();
    case STATS:
      return getStats();
    case LOGS:
      return getLogs();
    case LOG:
      return getLog();
    case ACCESS_RIGHTS:
      return getAccessRights();
    case JOB_DOCUMENTS:
      return getJobDocuments();
    case LOCKED:
      return getLocked();
    case UNASSIGNED_AT:
      return getUnassignedAt();
    case REMOVED_AT:
      return getRemovedAt();
    case UPDATE_INFO:
      return getUpdateInfo();
    }
    // Reached only when a constant has no case above.
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the named field. Any other value must have the exact boxed type:
    // setFieldValue(COMPLETED_AT, 5) boxes 5 as an Integer, and the Long cast throws
    // ClassCastException.
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        setId((String) value);
      }
      break;
    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String) value);
      }
      break;
    case STEP_GROUP:
      if (value == null) {
        unsetStepGroup();
      } else {
        setStepGroup((BaseStep) value);
      }
      break;
    case TEAM:
      if (value == null) {
        unsetTeam();
      } else {
        setTeam((Team) value);
      }
      break;
    case COMPLETED_AT:
      if (value == null) {
        unsetCompletedAt();
      } else {
        // Unboxed from Long and passed to setCompletedAt, which also sets the bit.
        setCompletedAt((Long) value);
      }
      break;
    case DOCUMENT_EMAIL_ADDRESS:
      if (value == null) {
        unsetDocumentEmailAddress();
      } else {
        setDocumentEmailAddress((String) value);
      }
      break;
    case CREATED_AT:
      if (value == null) {
        unsetCreatedAt();
      } else {
        setCreatedAt((Long) value);
      }
      break;
    case DOCUMENTS:
      if (value == null) {
        unsetDocuments();
      } else {
        // Unchecked cast: the list's element types are not checked here.
        setDocuments((List<Document>) value);
      }
      break;
    case JOB_USERS:
      if (value == null) {
        unsetJobUsers();
      } else {
        setJobUsers((List<JobUser>) value);
      }
      break;
    case REASON_COMPLETED:
      if (value == null) {
        unsetReasonCompleted();
      } else {
        setReasonCompleted((String) value);
      }
      break;
    case IS_PREVIEW:
      if (value == null) {
        unsetIsPreview();
      } else {
        // Unboxed from Boolean and passed to setIsPreview, which sets bit 2.
        setIsPreview((Boolean) value);
      }
      break;
    case STARTED_AT:
      if (value == null) {
        unsetStartedAt();
      } else {
        setStartedAt((Long) value);
      }
      break;
    case CREATOR_ID:
      if (value == null) {
        unsetCreatorId();
      } else {
        setCreatorId((String) value);
      }
      break;
    case METADATA_BY_ID:
      if (value == null) {
        unsetMetadataById();
      } else {
        setMetadataById((Map<String,MetadataEntry>) value);
      }
      break;
    case JOB_TYPE:
      if (value == null) {
        unsetJobType();
      } else {
        setJobType((JobType) value);
      }
      break;
    case SRC:
      if (value == null) {
        unsetSrc();
      } else {
        setSrc((Source) value);
      }
      break;
    case ARCHIVED_AT:
      if (value == null) {
        unsetArchivedAt();
      } else {
        setArchivedAt((Long) value);
      }
      break;
    case ARCHIVED_BY:
      if (value == null) {
        unsetArchivedBy();
      } else {
        setArchivedBy((User) value);
      }
      break;
    case CANCELED_BY:
      if (value == null) {
        unsetCanceledBy();
      } else {
        setCanceledBy((User) value);
      }
      break;
    case CANCELED_AT:
      if (value == null) {
        unsetCanceledAt();
      } else {
        setCanceledAt((Long) value);
      }
      break;
    case EXPIRES_AFTER_SECONDS:
      if (value == null) {
        unsetExpiresAfterSeconds();
      } else {
        setExpiresAfterSeconds((Long) value);
      }
      break;
    case COMPLETION_CODE:
      if (value == null) {
        unsetCompletionCode();
      } else {
        setCompletionCode((JobCompletionCode) value);
      }
      break;
    case TEAM_ID:
      if (value == null) {
        unsetTeamId();
      } else {
        setTeamId((String) value);
      }
      break;
    case TEMPLATES:
      if (value == null) {
        unsetTemplates();
      } else {
        setTemplates((List<JobTemplateModular>) value);
      }
      break;
    case LOOKUP_ID:
      if (value == null) {
        unsetLookupId();
      } else {
        setLookupId((String) value);
      }
      break;
    case UPDATED_AT:
      if (value == null) {
        unsetUpdatedAt();
      } else {
        setUpdatedAt((Long) value);
      }
      break;
    case LAST_RUN_AT:
      if (value == null) {
        unsetLastRunAt();
      } else {
        setLastRunAt((Long) value);
      }
      break;
    case PRIORITY:
      if (value == null) {
        unsetPriority();
      } else {
        setPriority((JobPriority) value);
      }
      break;
    case ATTRIBUTES:
      if (value == null) {
        unsetAttributes();
      } else {
        setAttributes((List<AbacAttribute>) value);
      }
      break;
    case ROOT_HEADERS:
      if (value == null) {
        unsetRootHeaders();
      } else {
        setRootHeaders((StepGroupHeaders) value);
      }
      break;
    case ISSUES:
      if (value == null) {
        unsetIssues();
      } else {
        setIssues((List<IssueJobLink>) value);
      }
      break;
    case DEVIATIONS:
      if (value == null) {
        unsetDeviations();
      } else {
        // Unchecked cast of the nested map; neither keys nor lists are checked.
        setDeviations((Map<DeviationCode,List<JobDeviationRef>>) value);
      }
      break;
    case DEVIATION_COUNTS:
      if (value == null) {
        unsetDeviationCounts();
      } else {
        setDeviationCounts((Map<DeviationCode,Integer>) value);
      }
      break;
    case RUNNABLE:
      if (value == null) {
        unsetRunnable();
      } else {
        setRunnable((Boolean) value);
      }
      break;
    case SOURCE:
      if (value == null) {
        unsetSource();
      } else {
        setSource((String) value);
      }
      break;
    case DESCRIPTION:
      if (value == null) {
        unsetDescription();
      } else {
        setDescription((String) value);
      }
      break;
    case SUBTASKS:
      if (value == null) {
        unsetSubtasks();
      } else {
        setSubtasks((List<String>) value);
      }
      break;
    case ACTIVITY:
      if (value == null) {
        unsetActivity();
      } else {
        setActivity((Activity2) value);
      }
      break;
    case STATS:
      if (value == null) {
        unsetStats();
      } else {
        setStats((JobStats) value);
      }
      break;
    case LOGS:
      if (value == null) {
        unsetLogs();
      } else {
        setLogs((List<String>) value);
      }
      break;
    case LOG:
      if (value == null) {
        unsetLog();
      } else {
        setLog((String) value);
      }
      break;
    case ACCESS_RIGHTS:
      if (value == null) {
        unsetAccessRights();
      } else {
        // Unchecked cast; the sets inside are taken as they are.
        setAccessRights((Map<AccessRights,Set<String>>) value);
      }
      break;
    case JOB_DOCUMENTS:
      if (value == null) {
        unsetJobDocuments();
      } else {
        setJobDocuments((List<JobDocument>) value);
      }
      break;
    case LOCKED:
      if (value == null) {
        unsetLocked();
      } else {
        setLocked((Boolean) value);
      }
      break;
    case UNASSIGNED_AT:
      if (value == null) {
        unsetUnassignedAt();
      } else {
        setUnassignedAt((Long) value);
      }
      break;
    case REMOVED_AT:
      if (value == null) {
        unsetRemovedAt();
      } else {
        setRemovedAt((Long) value);
      }
      break;
    case UPDATE_INFO:
      if (value == null) {
        unsetUpdateInfo();
      } else {
        setUpdateInfo((UpdateInfo) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any JobModular, including a subclass instance, goes to the typed equals.
    if (that instanceof JobModular)
      return this.equals((JobModular) that);
    return false;
  }

  // Walks the fields in declaration order and returns false at the first mismatch; reaching the
  // end means every field agreed.
  public boolean equals(JobModular that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    // Fields absent on both sides are skipped; present on one side only means unequal.
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      // Both ids are non-null here, so String.equals compares their text.
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_title = this.isSetTitle();
    boolean that_present_title = that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_stepGroup = this.isSetStepGroup();
    boolean that_present_stepGroup = that.isSetStepGroup();
    if (this_present_stepGroup || that_present_stepGroup) {
      if (!(this_present_stepGroup && that_present_stepGroup))
        return false;
      if (!this.stepGroup.equals(that.stepGroup))
        return false;
    }

    boolean this_present_team = this.isSetTeam();
    boolean that_present_team = that.isSetTeam();
    if (this_present_team || that_present_team) {
      if (!(this_present_team && that_present_team))
        return false;
      if (!this.team.equals(that.team))
        return false;
    }

    boolean this_present_completedAt = this.isSetCompletedAt();
    boolean that_present_completedAt = that.isSetCompletedAt();
    if (this_present_completedAt || that_present_completedAt) {
      if (!(this_present_completedAt && that_present_completedAt))
        return false;
      // Primitives compare with !=, but only after presence: a set 0 and an unset 0 already differ
      // above.
      if (this.completedAt != that.completedAt)
        return false;
    }

    boolean this_present_documentEmailAddress = this.isSetDocumentEmailAddress();
    boolean that_present_documentEmailAddress = that.isSetDocumentEmailAddress();
    if (this_present_documentEmailAddress || that_present_documentEmailAddress) {
      if (!(this_present_documentEmailAddress && that_present_documentEmailAddress))
        return false;
      if (!this.documentEmailAddress.equals(that.documentEmailAddress))
        return false;
    }

    boolean this_present_createdAt = this.isSetCreatedAt();
    boolean that_present_createdAt = that.isSetCreatedAt();
    if (this_present_createdAt || that_present_createdAt) {
      if (!(this_present_createdAt && that_present_createdAt))
        return false;
      if (this.createdAt != that.createdAt)
        return false;
    }

    boolean this_present_documents = this.isSetDocuments();
    boolean that_present_documents = that.isSetDocuments();
    if (this_present_documents || that_present_documents) {
      if (!(this_present_documents && that_present_documents))
        return false;
      // List equality is order-sensitive and uses each Document's own equals.
      if (!this.documents.equals(that.documents))
        return false;
    }

    boolean this_present_jobUsers = this.isSetJobUsers();
    boolean that_present_jobUsers = that.isSetJobUsers();
    if (this_present_jobUsers || that_present_jobUsers) {
      if (!(this_present_jobUsers && that_present_jobUsers))
        return false;
      if (!this.jobUsers.equals(that.jobUsers))
        return false;
    }

    boolean this_present_reasonCompleted = this.isSetReasonCompleted();
    boolean that_present_reasonCompleted = that.isSetReasonCompleted();
    if (this_present_reasonCompleted || that_present_reasonCompleted) {
      if (!(this_present_reasonCompleted && that_present_reasonCompleted))
        return false;
      if (!this.reasonCompleted.equals(that.reasonCompleted))
        return false;
    }

    boolean this_present_isPreview = this.isSetIsPreview();
    boolean that_present_isPreview = that.isSetIsPreview();
    if (this_present_isPreview || that_present_isPreview) {
      if (!(this_present_isPreview && that_present_isPreview))
        return false;
      if (this.isPreview != that.isPreview)
        return false;
    }

    boolean this_present_startedAt = this.isSetStartedAt();
    boolean that_present_startedAt = that.isSetStartedAt();
    if (this_present_startedAt || that_present_startedAt) {
      if (!(this_present_startedAt && that_present_startedAt))
        return false;
      if (this.startedAt != that.startedAt)
        return false;
    }

    boolean this_present_creatorId = this.isSetCreatorId();
    boolean that_present_creatorId = that.isSetCreatorId();
    if (this_present_creatorId || that_present_creatorId) {
      if (!(this_present_creatorId && that_present_creatorId))
        return false;
      if (!this.creatorId.equals(that.creatorId))
        return false;
    }

    boolean this_present_metadataById = this.isSetMetadataById();
    boolean that_present_metadataById = that.isSetMetadataById();
    if (this_present_metadataById || that_present_metadataById) {
      if (!(this_present_metadataById && that_present_metadataById))
        return false;
      // Map equality ignores the order of entries.
      if (!this.metadataById.equals(that.metadataById))
        return false;
    }

    boolean this_present_jobType = this.isSetJobType();
    boolean that_present_jobType = that.isSetJobType();
    if (this_present_jobType || that_present_jobType) {
      if (!(this_present_jobType && that_present_jobType))
        return false;
      // Enum constants compare by identity.
      if (!this.jobType.equals(that.jobType))
        return false;
    }

    boolean this_present_src = this.isSetSrc();
    boolean that_present_src = that.isSetSrc();
    if (this_present_src || that_present_src) {
      if (!(this_present_src && that_present_src))
        return false;
      if (!this.src.equals(that.src))
        return false;
    }

    boolean this_present_archivedAt = this.isSetArchivedAt();
    boolean that_present_archivedAt = that.isSetArchivedAt();
    if (this_present_archivedAt || that_present_archivedAt) {
      if (!(this_present_archivedAt && that_present_archivedAt))
        return false;
      if (this.archivedAt != that.archivedAt)
        return false;
    }

    boolean this_present_archivedBy = this.isSetArchivedBy();
    boolean that_present_archivedBy = that.isSetArchivedBy();
    if (this_present_archivedBy || that_present_archivedBy) {
      if (!(this_present_archivedBy && that_present_archivedBy))
        return false;
      if (!this.archivedBy.equals(that.archivedBy))
        return false;
    }

    boolean this_present_canceledBy = this.isSetCanceledBy();
    boolean that_present_canceledBy = that.isSetCanceledBy();
    if (this_present_canceledBy || that_present_canceledBy) {
      if (!(this_present_canceledBy && that_present_canceledBy))
        return false;
      if (!this.canceledBy.equals(that.canceledBy))
        return false;
    }

    boolean this_present_canceledAt = this.isSetCanceledAt();
    boolean that_present_canceledAt = that.isSetCanceledAt();
    if (this_present_canceledAt || that_present_canceledAt) {
      if (!(this_present_canceledAt && that_present_canceledAt))
        return false;
      if (this.canceledAt != that.canceledAt)
        return false;
    }

    boolean this_present_expiresAfterSeconds = this.isSetExpiresAfterSeconds();
    boolean that_present_expiresAfterSeconds = that.isSetExpiresAfterSeconds();
    if (this_present_expiresAfterSeconds || that_present_expiresAfterSeconds) {
      if (!(this_present_expiresAfterSeconds && that_present_expiresAfterSeconds))
        return false;
      if (this.expiresAfterSeconds != that.expiresAfterSeconds)
        return false;
    }

    boolean this_present_completionCode = this.isSetCompletionCode();
    boolean that_present_completionCode = that.isSetCompletionCode();
    if (this_present_completionCode || that_present_completionCode) {
      if (!(this_present_completionCode && that_present_completionCode))
        return false;
      if (!this.completionCode.equals(that.completionCode))
        return false;
    }

    boolean this_present_teamId = this.isSetTeamId();
    boolean that_present_teamId = that.isSetTeamId();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId))
        return false;
      if (!this.teamId.equals(that.teamId))
        return false;
    }

    boolean this_present_templates = this.isSetTemplates();
    boolean that_present_templates = that.isSetTemplates();
    if (this_present_templates || that_present_templates) {
      if (!(this_present_templates && that_present_templates))
        return false;
      if (!this.templates.equals(that.templates))
        return false;
    }

    boolean this_present_lookupId = this.isSetLookupId();
    boolean that_present_lookupId = that.isSetLookupId();
    if (this_present_lookupId || that_present_lookupId) {
      if (!(this_present_lookupId && that_present_lookupId))
        return false;
      if (!this.lookupId.equals(that.lookupId))
        return false;
    }

    boolean this_present_updatedAt = this.isSetUpdatedAt();
    boolean that_present_updatedAt = that.isSetUpdatedAt();
    if (this_present_updatedAt || that_present_updatedAt) {
      if (!(this_present_updatedAt && that_present_updatedAt))
        return false;
      if (this.updatedAt != that.updatedAt)
        return false;
    }

    boolean this_present_lastRunAt = this.isSetLastRunAt();
    boolean that_present_lastRunAt = that.isSetLastRunAt();
    if (this_present_lastRunAt || that_present_lastRunAt) {
      if (!(this_present_lastRunAt && that_present_lastRunAt))
        return false;
      if (this.lastRunAt != that.lastRunAt)
        return false;
    }

    boolean this_present_priority = this.isSetPriority();
    boolean that_present_priority = that.isSetPriority();
    if (this_present_priority || that_present_priority) {
      if (!(this_present_priority && that_present_priority))
        return false;
      if (!this.priority.equals(that.priority))
        return false;
    }

    boolean this_present_attributes = this.isSetAttributes();
    boolean that_present_attributes = that.isSetAttributes();
    if (this_present_attributes || that_present_attributes) {
      if (!(this_present_attributes && that_present_attributes))
        return false;
      if (!this.attributes.equals(that.attributes))
        return false;
    }

    boolean this_present_rootHeaders = this.isSetRootHeaders();
    boolean that_present_rootHeaders = that.isSetRootHeaders();
    if (this_present_rootHeaders || that_present_rootHeaders) {
      if (!(this_present_rootHeaders && that_present_rootHeaders))
        return false;
      if (!this.rootHeaders.equals(that.rootHeaders))
        return false;
    }

    boolean this_present_issues = this.isSetIssues();
    boolean that_present_issues = that.isSetIssues();
    if (this_present_issues || that_present_issues) {
      if (!(this_present_issues && that_present_issues))
        return false;
      if (!this.issues.equals(that.issues))
        return false;
    }

    boolean this_present_deviations = this.isSetDeviations();
    boolean that_present_deviations = that.isSetDeviations();
    if (this_present_deviations || that_present_deviations) {
      if (!(this_present_deviations && that_present_deviations))
        return false;
      // Compares the map and, through List.equals, each code's references in order.
      if (!this.deviations.equals(that.deviations))
        return false;
    }

    boolean this_present_deviationCounts = this.isSetDeviationCounts();
    boolean that_present_deviationCounts = that.isSetDeviationCounts();
    if (this_present_deviationCounts || that_present_deviationCounts) {
      if (!(this_present_deviationCounts && that_present_deviationCounts))
        return false;
      // Count maps compare entry by entry, ignoring order.
      if (!this.deviationCounts.equals(that.deviationCounts))
        return false;
    }

    boolean this_present_runnable = this.isSetRunnable();
    boolean that_present_runnable = that.isSetRunnable();
    if (this_present_runnable || that_present_runnable) {
      if (!(this_present_runnable && that_present_runnable))
        return false;
      if (this.runnable != that.runnable)
        return false;
    }

    boolean this_present_source = this.isSetSource();
    boolean that_present_source = that.isSetSource();
    if (this_present_source || that_present_source) {
      if (!(this_present_source && that_present_source))
        return false;
      if (!this.source.equals(that.source))
        return false;
    }

    boolean this_present_description = this.isSetDescription();
    boolean that_present_description = that.isSetDescription();
    if (this_present_description || that_present_description) {
      if (!(this_present_description && that_present_description))
        return false;
      if (!this.description.equals(that.description))
        return false;
    }

    boolean this_present_subtasks = this.isSetSubtasks();
    boolean that_present_subtasks = that.isSetSubtasks();
    if (this_present_subtasks || that_present_subtasks) {
      if (!(this_present_subtasks && that_present_subtasks))
        return false;
      if (!this.subtasks.equals(that.subtasks))
        return false;
    }

    boolean this_present_activity = this.isSetActivity();
    boolean that_present_activity = that.isSetActivity();
    if (this_present_activity || that_present_activity) {
      if (!(this_present_activity && that_present_activity))
        return false;
      if (!this.activity.equals(that.activity))
        return false;
    }

    boolean this_present_stats = this.isSetStats();
    boolean that_present_stats = that.isSetStats();
    if (this_present_stats || that_present_stats) {
      if (!(this_present_stats && that_present_stats))
        return false;
      if (!this.stats.equals(that.stats))
        return false;
    }

    boolean this_present_logs = this.isSetLogs();
    boolean that_present_logs = that.isSetLogs();
    if (this_present_logs || that_present_logs) {
      if (!(this_present_logs && that_present_logs))
        return false;
      if (!this.logs.equals(that.logs))
        return false;
    }

    boolean this_present_log = this.isSetLog();
    boolean that_present_log = that.isSetLog();
    if (this_present_log || that_present_log) {
      if (!(this_present_log && that_present_log))
        return false;
      if (!this.log.equals(that.log))
        return false;
    }

    boolean this_present_accessRights = this.isSetAccessRights();
    boolean that_present_accessRights = that.isSetAccessRights();
    if (this_present_accessRights || that_present_accessRights) {
      if (!(this_present_accessRights && that_present_accessRights))
        return false;
      // The sets inside compare without regard to order.
      if (!this.accessRights.equals(that.accessRights))
        return false;
    }

    boolean this_present_jobDocuments = this.isSetJobDocuments();
    boolean that_present_jobDocuments = that.isSetJobDocuments();
    if (this_present_jobDocuments || that_present_jobDocuments) {
      if (!(this_present_jobDocuments && that_present_jobDocuments))
        return false;
      // Compares JobDocuments in order, each by its own presence-aware equals.
      if (!this.jobDocuments.equals(that.jobDocuments))
        return false;
    }

    boolean this_present_locked = this.isSetLocked();
    boolean that_present_locked = that.isSetLocked();
    if (this_present_locked || that_present_locked) {
      if (!(this_present_locked && that_present_locked))
        return false;
      if (this.locked != that.locked)
        return false;
    }

    boolean this_present_unassignedAt = this.isSetUnassignedAt();
    boolean that_present_unassignedAt = that.isSetUnassignedAt();
    if (this_present_unassignedAt || that_present_unassignedAt) {
      if (!(this_present_unassignedAt && that_present_unassignedAt))
        return false;
      if (this.unassignedAt != that.unassignedAt)
        return false;
    }

    boolean this_present_removedAt = this.isSetRemovedAt();
    boolean that_present_removedAt = that.isSetRemovedAt();
    if (this_present_removedAt || that_present_removedAt) {
      if (!(this_present_removedAt && that_present_removedAt))
        return false;
      if (this.removedAt != that.removedAt)
        return false;
    }

    boolean this_present_updateInfo = this.isSetUpdateInfo();
    boolean that_present_updateInfo = that.isSetUpdateInfo();
    if (this_present_updateInfo || that_present_updateInfo) {
      if (!(this_present_updateInfo && that_present_updateInfo))
        return false;
      if (!this.updateInfo.equals(that.updateInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects, in the same field order as equals, a presence flag for each field followed by its
    // value when present, then returns the list's hash. Equal objects build equal lists, so they
    // get equal hashes.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_id = isSetId();
    _hashList.add(present_id);
    // With only id "j1" set, for example, the list starts [true, "j1", false, false, ...].
    if (present_id)
      _hashList.add(this.id);

    boolean present_title = isSetTitle();
    _hashList.add(present_title);
    if (present_title)
      _hashList.add(this.title);

    boolean present_stepGroup = isSetStepGroup();
    _hashList.add(present_stepGroup);
    if (present_stepGroup)
      _hashList.add(this.stepGroup);

    boolean present_team = isSetTeam();
    _hashList.add(present_team);
    if (present_team)
      _hashList.add(this.team);

    boolean present_completedAt = isSetCompletedAt();
    _hashList.add(present_completedAt);
    // The long is boxed to Long, so it adds Long.hashCode of the value.
    if (present_completedAt)
      _hashList.add(this.completedAt);

    boolean present_documentEmailAddress = isSetDocumentEmailAddress();
    _hashList.add(present_documentEmailAddress);
    if (present_documentEmailAddress)
      _hashList.add(this.documentEmailAddress);

    boolean present_createdAt = isSetCreatedAt();
    _hashList.add(present_createdAt);
    if (present_createdAt)
      _hashList.add(this.createdAt);

    boolean present_documents = isSetDocuments();
    _hashList.add(present_documents);
    if (present_documents)
      _hashList.add(this.documents);

    boolean present_jobUsers = isSetJobUsers();
    _hashList.add(present_jobUsers);
    if (present_jobUsers)
      _hashList.add(this.jobUsers);

    boolean present_reasonCompleted = isSetReasonCompleted();
    _hashList.add(present_reasonCompleted);
    if (present_reasonCompleted)
      _hashList.add(this.reasonCompleted);

    boolean present_isPreview = isSetIsPreview();
    _hashList.add(present_isPreview);
    if (present_isPreview)
      _hashList.add(this.isPreview);

    boolean present_startedAt = isSetStartedAt();
    _hashList.add(present_startedAt);
    if (present_startedAt)
      _hashList.add(this.startedAt);

    boolean present_creatorId = isSetCreatorId();
    _hashList.add(present_creatorId);
    if (present_creatorId)
      _hashList.add(this.creatorId);

    boolean present_metadataById = isSetMetadataById();
    _hashList.add(present_metadataById);
    if (present_metadataById)
      _hashList.add(this.metadataById);

    boolean present_jobType = isSetJobType();
    _hashList.add(present_jobType);
    // The enum adds its getValue() int rather than the constant itself, since an enum constant's
    // own hash is identity-based and can differ between runs.
    if (present_jobType)
      _hashList.add(this.jobType.getValue());

    boolean present_src = isSetSrc();
    _hashList.add(present_src);
    if (present_src)
      _hashList.add(this.src);

    boolean present_archivedAt = isSetArchivedAt();
    _hashList.add(present_archivedAt);
    if (present_archivedAt)
      _hashList.add(this.archivedAt);

    boolean present_archivedBy = isSetArchivedBy();
    _hashList.add(present_archivedBy);
    if (present_archivedBy)
      _hashList.add(this.archivedBy);

    boolean present_canceledBy = isSetCanceledBy();
    _hashList.add(present_canceledBy);
    if (present_canceledBy)
      _hashList.add(this.canceledBy);

    boolean present_canceledAt = isSetCanceledAt();
    _hashList.add(present_canceledAt);
    if (present_canceledAt)
      _hashList.add(this.canceledAt);

    boolean present_expiresAfterSeconds = isSetExpiresAfterSeconds();
    _hashList.add(present_expiresAfterSeconds);
    if (present_expiresAfterSeconds)
      _hashList.add(this.expiresAfterSeconds);

    boolean present_completionCode = isSetCompletionCode();
    _hashList.add(present_completionCode);
    if (present_completionCode)
      _hashList.add(this.completionCode);

    boolean present_teamId = isSetTeamId();
    _hashList.add(present_teamId);
    if (present_teamId)
      _hashList.add(this.teamId);

    boolean present_templates = isSetTemplates();
    _hashList.add(present_templates);
    if (present_templates)
      _hashList.add(this.templates);

    boolean present_lookupId = isSetLookupId();
    _hashList.add(present_lookupId);
    if (present_lookupId)
      _hashList.add(this.lookupId);

    boolean present_updatedAt = isSetUpdatedAt();
    _hashList.add(present_updatedAt);
    if (present_updatedAt)
      _hashList.add(this.updatedAt);

    boolean present_lastRunAt = isSetLastRunAt();
    _hashList.add(present_lastRunAt);
    if (present_lastRunAt)
      _hashList.add(this.lastRunAt);

    boolean present_priority = isSetPriority();
    _hashList.add(present_priority);
    if (present_priority)
      _hashList.add(this.priority);

    boolean present_attributes = isSetAttributes();
    _hashList.add(present_attributes);
    if (present_attributes)
      _hashList.add(this.attributes);

    boolean present_rootHeaders = isSetRootHeaders();
    _hashList.add(present_rootHeaders);
    if (present_rootHeaders)
      _hashList.add(this.rootHeaders);

    boolean present_issues = isSetIssues();
    _hashList.add(present_issues);
    if (present_issues)
      _hashList.add(this.issues);

    boolean present_deviations = isSetDeviations();
    _hashList.add(present_deviations);
    // A map's hash is the sum of its entry hashes, so entry order does not change it.
    if (present_deviations)
      _hashList.add(this.deviations);

    boolean present_deviationCounts = isSetDeviationCounts();
    _hashList.add(present_deviationCounts);
    if (present_deviationCounts)
      _hashList.add(this.deviationCounts);

    boolean present_runnable = isSetRunnable();
    _hashList.add(present_runnable);
    if (present_runnable)
      _hashList.add(this.runnable);

    boolean present_source = isSetSource();
    _hashList.add(present_source);
    if (present_source)
      _hashList.add(this.source);

    boolean present_description = isSetDescription();
    _hashList.add(present_description);
    if (present_description)
      _hashList.add(this.description);

    boolean present_subtasks = isSetSubtasks();
    _hashList.add(present_subtasks);
    if (present_subtasks)
      _hashList.add(this.subtasks);

    boolean present_activity = isSetActivity();
    _hashList.add(present_activity);
    if (present_activity)
      _hashList.add(this.activity);

    boolean present_stats = isSetStats();
    _hashList.add(present_stats);
    if (present_stats)
      _hashList.add(this.stats);

    boolean present_logs = isSetLogs();
    _hashList.add(present_logs);
    if (present_logs)
      _hashList.add(this.logs);

    boolean present_log = isSetLog();
    _hashList.add(present_log);
    if (present_log)
      _hashList.add(this.log);

    boolean present_accessRights = isSetAccessRights();
    _hashList.add(present_accessRights);
    if (present_accessRights)
      _hashList.add(this.accessRights);

    boolean present_jobDocuments = isSetJobDocuments();
    _hashList.add(present_jobDocuments);
    if (present_jobDocuments)
      _hashList.add(this.jobDocuments);

    boolean present_locked = isSetLocked();
    _hashList.add(present_locked);
    if (present_locked)
      _hashList.add(this.locked);

    boolean present_unassignedAt = isSetUnassignedAt();
    _hashList.add(present_unassignedAt);
    if (present_unassignedAt)
      _hashList.add(this.unassignedAt);

    boolean present_removedAt = isSetRemovedAt();
    _hashList.add(present_removedAt);
    if (present_removedAt)
      _hashList.add(this.removedAt);

    boolean present_updateInfo = isSetUpdateInfo();
    _hashList.add(present_updateInfo);
    if (present_updateInfo)
      _hashList.add(this.updateInfo);

    // Combines all the collected flags and values into one int.
    return _hashList.hashCode();
  }

  @Override
  public int compareTo(JobModular other) {
    // Instances of different classes are ordered by class name alone.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so a job without an id sorts before one with an
    // id: unset against "j1" gives a negative number.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Reached only when both ids are present; strings compare lexicographically.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetStepGroup()).compareTo(other.isSetStepGroup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepGroup()) {
      // Nested structs compare through TBaseHelper.compareTo only when both sides have them.
      lastComparison = TBaseHelper.compareTo(this.stepGroup, other.stepGroup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTeam()).compareTo(other.isSetTeam());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeam()) {
      lastComparison = TBaseHelper.compareTo(this.team, other.team);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetCompletedAt()).compareTo(other.isSetCompletedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompletedAt()) {
      // Longs compare numerically once both are set; e.g. 100 against 200 gives a negative number.
      lastComparison = TBaseHelper.compareTo(this.completedAt, other.completedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDocumentEmailAddress()).compareTo(other.isSetDocumentEmailAddress());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDocumentEmailAddress()) {
      lastComparison = TBaseHelper.compareTo(this.documentEmailAddress, other.documentEmailAddress);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetCreatedAt()).compareTo(other.isSetCreatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.createdAt, other.createdAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDocuments()).compareTo(other.isSetDocuments());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDocuments()) {
      lastComparison = TBaseHelper.compareTo(this.documents, other.documents);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetJobUsers()).compareTo(other.isSetJobUsers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobUsers()) {
      lastComparison = TBaseHelper.compareTo(this.jobUsers, other.jobUsers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetReasonCompleted()).compareTo(other.isSetReasonCompleted());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReasonCompleted()) {
      lastComparison = TBaseHelper.compareTo(this.reasonCompleted, other.reasonCompleted);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetIsPreview()).compareTo(other.isSetIsPreview());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsPreview()) {
      lastComparison = TBaseHelper.compareTo(this.isPreview, other.isPreview);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetStartedAt()).compareTo(other.isSetStartedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStartedAt()) {
      lastComparison = TBaseHelper.compareTo(this.startedAt, other.startedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetCreatorId()).compareTo(other.isSetCreatorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreatorId()) {
      lastComparison = TBaseHelper.compareTo(this.creatorId, other.creatorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetMetadataById()).compareTo(other.isSetMetadataById());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadataById()) {
      lastComparison = TBaseHelper.compareTo(this.metadataById, other.metadataById);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetJobType()).compareTo(other.isSetJobType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobType()) {
      lastComparison = TBaseHelper.compareTo(this.jobType, other.jobType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetSrc()).compareTo(other.isSetSrc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSrc()) {
      lastComparison = TBaseHelper.compareTo(this.src, other.src);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetArchivedAt()).compareTo(other.isSetArchivedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchivedAt()) {
      lastComparison = TBaseHelper.compareTo(this.archivedAt, other.archivedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetArchivedBy()).compareTo(other.isSetArchivedBy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchivedBy()) {
      lastComparison = TBaseHelper.compareTo(this.archivedBy, other.archivedBy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetCanceledBy()).compareTo(other.isSetCanceledBy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCanceledBy()) {
      lastComparison = TBaseHelper.compareTo(this.canceledBy, other.canceledBy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetCanceledAt()).compareTo(other.isSetCanceledAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCanceledAt()) {
      lastComparison = TBaseHelper.compareTo(this.canceledAt, other.canceledAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetExpiresAfterSeconds()).compareTo(other.isSetExpiresAfterSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpiresAfterSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.expiresAfterSeconds, other.expiresAfterSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetCompletionCode()).compareTo(other.isSetCompletionCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompletionCode()) {
      lastComparison = TBaseHelper.compareTo(this.completionCode, other.completionCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(other.isSetTeamId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamId()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTemplates()).compareTo(other.isSetTemplates());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemplates()) {
      lastComparison = TBaseHelper.compareTo(this.templates, other.templates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetLookupId()).compareTo(other.isSetLookupId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLookupId()) {
      lastComparison = TBaseHelper.compareTo(this.lookupId, other.lookupId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetUpdatedAt()).compareTo(other.isSetUpdatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.updatedAt, other.updatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetLastRunAt()).compareTo(other.isSetLastRunAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastRunAt()) {
      lastComparison = TBaseHelper.compareTo(this.lastRunAt, other.lastRunAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetPriority()).compareTo(other.isSetPriority());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriority()) {
      lastComparison = TBaseHelper.compareTo(this.priority, other.priority);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(other.isSetAttributes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributes()) {
      lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetRootHeaders()).compareTo(other.isSetRootHeaders());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRootHeaders()) {
      lastComparison = TBaseHelper.compareTo(this.rootHeaders, other.rootHeaders);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetIssues()).compareTo(other.isSetIssues());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIssues()) {
      lastComparison = TBaseHelper.compareTo(this.issues, other.issues);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDeviations()).compareTo(other.isSetDeviations());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviations()) {
      lastComparison = TBaseHelper.compareTo(this.deviations, other.deviations);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDeviationCounts()).compareTo(other.isSetDeviationCounts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviationCounts()) {
      lastComparison = TBaseHelper.compareTo(this.deviationCounts, other.deviationCounts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetRunnable()).compareTo(other.isSetRunnable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRunnable()) {
      lastComparison = TBaseHelper.compareTo(this.runnable, other.runnable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSource()) {
      lastComparison = TBaseHelper.compareTo(this.source, other.source);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescription()) {
      lastComparison = TBaseHelper.compareTo(this.description, other.description);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetSubtasks()).compareTo(other.isSetSubtasks());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubtasks()) {
      lastComparison = TBaseHelper.compareTo(this.subtasks, other.subtasks);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetActivity()).compareTo(other.isSetActivity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivity()) {
      lastComparison = TBaseHelper.compareTo(this.activity, other.activity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetStats()).compareTo(other.isSetStats());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStats()) {
      lastComparison = TBaseHelper.compareTo(this.stats, other.stats);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetLogs()).compareTo(other.isSetLogs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogs()) {
      lastComparison = TBaseHelper.compareTo(this.logs, other.logs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetLog()).compareTo(other.isSetLog());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLog()) {
      lastComparison = TBaseHelper.compareTo(this.log, other.log);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetAccessRights()).compareTo(other.isSetAccessRights());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAccessRights()) {
      lastComparison = TBaseHelper.compareTo(this.accessRights, other.accessRights);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetJobDocuments()).compareTo(other.isSetJobDocuments());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobDocuments()) {
      lastComparison = TBaseHelper.compareTo(this.jobDocuments, other.jobDocuments);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetLocked()).compareTo(other.isSetLocked());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocked()) {
      lastComparison = TBaseHelper.compareTo(this.locked, other.locked);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetUnassignedAt()).compareTo(other.isSetUnassignedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnassignedAt()) {
      lastComparison = TBaseHelper.compareTo(this.unassignedAt, other.unassignedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetRemovedAt()).compareTo(other.isSetRemovedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemovedAt()) {
      lastComparison = TBaseHelper.compareTo(this.removedAt, other.removedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetUpdateInfo()).compareTo(other.isSetUpdateInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdateInfo()) {
      lastComparison = TBaseHelper.compareTo(this.updateInfo, other.updateInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field compared equal.
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Picks the scheme by the protocol's scheme class, and that scheme then fills this object from
    // the input.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    // Same lookup for writing.
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only present fields in declaration order, e.g. "JobModular(id:j1, title:T)"; strings
    // are not quoted.
    StringBuilder _sb = new StringBuilder("JobModular(");
    boolean _first = true;

    if (isSetId()) {
      // _first keeps a comma from coming before the first printed field.
      if (!_first) _sb.append(", ");
      _sb.append("id:");
      _sb.append(this.id);
      _first = false;
    }

    if (isSetTitle()) {
      if (!_first) _sb.append(", ");
      _sb.append("title:");
      _sb.append(this.title);
      _first = false;
    }

    if (isSetStepGroup()) {
      if (!_first) _sb.append(", ");
      _sb.append("stepGroup:");
      // Nested structs print through their own toString.
      _sb.append(this.stepGroup);
      _first = false;
    }

    if (isSetTeam()) {
      if (!_first) _sb.append(", ");
      _sb.append("team:");
      _sb.append(this.team);
      _first = false;
    }

    if (isSetCompletedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("completedAt:");
      // Present primitives print their stored number.
      _sb.append(this.completedAt);
      _first = false;
    }

    if (isSetDocumentEmailAddress()) {
      if (!_first) _sb.append(", ");
      _sb.append("documentEmailAddress:");
      _sb.append(this.documentEmailAddress);
      _first = false;
    }

    if (isSetCreatedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("createdAt:");
      _sb.append(this.createdAt);
      _first = false;
    }

    if (isSetDocuments()) {
      if (!_first) _sb.append(", ");
      _sb.append("documents:");
      // An ArrayList, as built by the reader or the add methods, prints in bracket form such as
      // [a, b].
      _sb.append(this.documents);
      _first = false;
    }

    if (isSetJobUsers()) {
      if (!_first) _sb.append(", ");
      _sb.append("jobUsers:");
      _sb.append(this.jobUsers);
      _first = false;
    }

    if (isSetReasonCompleted()) {
      if (!_first) _sb.append(", ");
      _sb.append("reasonCompleted:");
      _sb.append(this.reasonCompleted);
      _first = false;
    }

    if (isSetIsPreview()) {
      if (!_first) _sb.append(", ");
      _sb.append("isPreview:");
      _sb.append(this.isPreview);
      _first = false;
    }

    if (isSetStartedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("startedAt:");
      _sb.append(this.startedAt);
      _first = false;
    }

    if (isSetCreatorId()) {
      if (!_first) _sb.append(", ");
      _sb.append("creatorId:");
      _sb.append(this.creatorId);
      _first = false;
    }

    if (isSetMetadataById()) {
      if (!_first) _sb.append(", ");
      _sb.append("metadataById:");
      _sb.append(this.metadataById);
      _first = false;
    }

    if (isSetJobType()) {
      if (!_first) _sb.append(", ");
      _sb.append("jobType:");
      // The enum prints through its toString, not as its wire number.
      _sb.append(this.jobType);
      _first = false;
    }

    if (isSetSrc()) {
      if (!_first) _sb.append(", ");
      _sb.append("src:");
      _sb.append(this.src);
      _first = false;
    }

    if (isSetArchivedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("archivedAt:");
      _sb.append(this.archivedAt);
      _first = false;
    }

    if (isSetArchivedBy()) {
      if (!_first) _sb.append(", ");
      _sb.append("archivedBy:");
      _sb.append(this.archivedBy);
      _first = false;
    }

    if (isSetCanceledBy()) {
      if (!_first) _sb.append(", ");
      _sb.append("canceledBy:");
      _sb.append(this.canceledBy);
      _first = false;
    }

    if (isSetCanceledAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("canceledAt:");
      _sb.append(this.canceledAt);
      _first = false;
    }

    if (isSetExpiresAfterSeconds()) {
      if (!_first) _sb.append(", ");
      _sb.append("expiresAfterSeconds:");
      _sb.append(this.expiresAfterSeconds);
      _first = false;
    }

    if (isSetCompletionCode()) {
      if (!_first) _sb.append(", ");
      _sb.append("completionCode:");
      _sb.append(this.completionCode);
      _first = false;
    }

    if (isSetTeamId()) {
      if (!_first) _sb.append(", ");
      _sb.append("teamId:");
      _sb.append(this.teamId);
      _first = false;
    }

    if (isSetTemplates()) {
      if (!_first) _sb.append(", ");
      _sb.append("templates:");
      _sb.append(this.templates);
      _first = false;
    }

    if (isSetLookupId()) {
      if (!_first) _sb.append(", ");
      _sb.append("lookupId:");
      _sb.append(this.lookupId);
      _first = false;
    }

    if (isSetUpdatedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("updatedAt:");
      _sb.append(this.updatedAt);
      _first = false;
    }

    if (isSetLastRunAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("lastRunAt:");
      _sb.append(this.lastRunAt);
      _first = false;
    }

    if (isSetPriority()) {
      if (!_first) _sb.append(", ");
      _sb.append("priority:");
      _sb.append(this.priority);
      _first = false;
    }

    if (isSetAttributes()) {
      if (!_first) _sb.append(", ");
      _sb.append("attributes:");
      _sb.append(this.attributes);
      _first = false;
    }

    if (isSetRootHeaders()) {
      if (!_first) _sb.append(", ");
      _sb.append("rootHeaders:");
      _sb.append(this.rootHeaders);
      _first = false;
    }

    if (isSetIssues()) {
      if (!_first) _sb.append(", ");
      _sb.append("issues:");
      _sb.append(this.issues);
      _first = false;
    }

    if (isSetDeviations()) {
      if (!_first) _sb.append(", ");
      _sb.append("deviations:");
      // A HashMap prints as {key=value, ...}, in the map's own order.
      _sb.append(this.deviations);
      _first = false;
    }

    if (isSetDeviationCounts()) {
      if (!_first) _sb.append(", ");
      _sb.append("deviationCounts:");
      _sb.append(this.deviationCounts);
      _first = false;
    }

    if (isSetRunnable()) {
      if (!_first) _sb.append(", ");
      _sb.append("runnable:");
      _sb.append(this.runnable);
      _first = false;
    }

    if (isSetSource()) {
      if (!_first) _sb.append(", ");
      _sb.append("source:");
      _sb.append(this.source);
      _first = false;
    }

    if (isSetDescription()) {
      if (!_first) _sb.append(", ");
      _sb.append("description:");
      _sb.append(this.description);
      _first = false;
    }

    if (isSetSubtasks()) {
      if (!_first) _sb.append(", ");
      _sb.append("subtasks:");
      _sb.append(this.subtasks);
      _first = false;
    }

    if (isSetActivity()) {
      if (!_first) _sb.append(", ");
      _sb.append("activity:");
      _sb.append(this.activity);
      _first = false;
    }

    if (isSetStats()) {
      if (!_first) _sb.append(", ");
      _sb.append("stats:");
      _sb.append(this.stats);
      _first = false;
    }

    if (isSetLogs()) {
      if (!_first) _sb.append(", ");
      _sb.append("logs:");
      _sb.append(this.logs);
      _first = false;
    }

    if (isSetLog()) {
      if (!_first) _sb.append(", ");
      _sb.append("log:");
      _sb.append(this.log);
      _first = false;
    }

    if (isSetAccessRights()) {
      if (!_first) _sb.append(", ");
      _sb.append("accessRights:");
      _sb.append(this.accessRights);
      _first = false;
    }

    if (isSetJobDocuments()) {
      if (!_first) _sb.append(", ");
      _sb.append("jobDocuments:");
      _sb.append(this.jobDocuments);
      _first = false;
    }

    if (isSetLocked()) {
      if (!_first) _sb.append(", ");
      _sb.append("locked:");
      _sb.append(this.locked);
      _first = false;
    }

    if (isSetUnassignedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("unassignedAt:");
      _sb.append(this.unassignedAt);
      _first = false;
    }

    if (isSetRemovedAt()) {
      if (!_first) _sb.append(", ");
      _sb.append("removedAt:");
      _sb.append(this.removedAt);
      _first = false;
    }

    if (isSetUpdateInfo()) {
      if (!_first) _sb.append(", ");
      _sb.append("updateInfo:");
      _sb.append(this.updateInfo);
      _first = false;
    }
    // Closing parenthesis; with nothing set the result is "JobModular()".
    _sb.append(")");
    return _sb.toString();
  }

  // No field is required, so an empty job passes. The checks only let each present single-struct
  // field validate itself; list and map elements are not visited here.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (stepGroup != null) {
      // Any exception from a nested validate propagates and stops the remaining checks.
      stepGroup.validate();
    }
    if (team != null) {
      team.validate();
    }
    if (src != null) {
      src.validate();
    }
    if (archivedBy != null) {
      archivedBy.validate();
    }
    if (canceledBy != null) {
      canceledBy.validate();
    }
    if (completionCode != null) {
      completionCode.validate();
    }
    if (priority != null) {
      priority.validate();
    }
    if (rootHeaders != null) {
      rootHeaders.validate();
    }
    if (activity != null) {
      activity.validate();
    }
    if (stats != null) {
      stats.validate();
    }
    if (updateInfo != null) {
      updateInfo.validate();
    }
  }

  public boolean deepEquals(JobModular that) {
    // Gives the same result as equals(JobModular), which already compares nested structs through
    // their own equals.
    return equals(that);
  }

  private static class JobModularStandardSchemeFactory implements pipeline.SchemeFactory {
    /**
     * A new scheme object is made on every call.
     */
    public JobModularStandardScheme getScheme() {
      return new JobModularStandardScheme();
    }
  }

  private static class JobModularStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      // The cast assumes the struct is a JobModular; read always passes this.
      readStruct(iprot, (JobModular) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (JobModular) struct);
    }

    /**
     * Reads field headers until STOP. Each field's value is consumed by a case or by skip, which
     * keeps the stream aligned for the next header.
     */
    public void readStruct(protocol.TProtocol iprot, JobModular struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each header carries a type and an id. Fields may arrive in any order, and a repeated id
        // overwrites the earlier value.
        schemeField = iprot.readFieldBegin();
        // STOP ends the field list.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // A field with a known id but an unexpected type is skipped, and the struct's field
            // keeps its current value.
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              // true has no effect on object fields; the non-null string already makes id present.
              struct.setIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STEP_GROUP
            if (schemeField.type == TType.STRUCT) {
              // A fresh BaseStep is created before reading, so any earlier step is replaced, not
              // merged.
              struct.stepGroup = new BaseStep();
              struct.stepGroup.read(iprot);
              struct.setStepGroupIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TEAM
            if (schemeField.type == TType.STRUCT) {
              struct.team = new Team();
              struct.team.read(iprot);
              struct.setTeamIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COMPLETED_AT
            if (schemeField.type == TType.I64) {
              // Value and bit are set together, so the field counts as present.
              struct.completedAt = iprot.readI64();
              struct.setCompletedAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // DOCUMENT_EMAIL_ADDRESS
            if (schemeField.type == TType.STRING) {
              struct.documentEmailAddress = iprot.readString();
              struct.setDocumentEmailAddressIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CREATED_AT
            if (schemeField.type == TType.I64) {
              struct.createdAt = iprot.readI64();
              struct.setCreatedAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // DOCUMENTS
            if (schemeField.type == TType.LIST) {
              {
                // The TList header gives the element count. The ArrayList is pre-sized to it, and
                // each Document reads itself in turn.
                org.apache.thrift.protocol.TList _list34 = iprot.readListBegin();
                struct.documents = new ArrayList<Document>(_list34.size);
                for (int _i35 = 0; _i35 < _list34.size; ++_i35) {
                  Document _elem36;
                  _elem36 = new Document();
                  _elem36.read(iprot);
                  struct.documents.add(_elem36);
                }
                iprot.readListEnd();
              }
              // No effect, since the list is already non-null.
              struct.setDocumentsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // JOB_USERS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list37 = iprot.readListBegin();
                struct.jobUsers = new ArrayList<JobUser>(_list37.size);
                for (int _i38 = 0; _i38 < _list37.size; ++_i38) {
                  JobUser _elem39;
                  _elem39 = new JobUser();
                  _elem39.read(iprot);
                  struct.jobUsers.add(_elem39);
                }
                iprot.readListEnd();
              }
              struct.setJobUsersIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // REASON_COMPLETED
            if (schemeField.type == TType.STRING) {
              struct.reasonCompleted = iprot.readString();
              struct.setReasonCompletedIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // IS_PREVIEW
            if (schemeField.type == TType.BOOL) {
              struct.isPreview = iprot.readBool();
              struct.setIsPreviewIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // STARTED_AT
            if (schemeField.type == TType.I64) {
              struct.startedAt = iprot.readI64();
              struct.setStartedAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // CREATOR_ID
            if (schemeField.type == TType.STRING) {
              struct.creatorId = iprot.readString();
              struct.setCreatorIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // METADATA_BY_ID
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map40 = iprot.readMapBegin();
                // Capacity is twice the declared count: 3 entries ask for 6, which HashMap rounds
                // up to 8, enough to hold them without a resize.
                struct.metadataById = new HashMap<String,MetadataEntry>(2*_map40.size);
                for (int _i41 = 0; _i41 < _map40.size; ++_i41) {
                  String _key42;
                  MetadataEntry _val43;
                  // Key first, then value, the same order in which writeStruct writes each entry.
                  _key42 = iprot.readString();
                  _val43 = new MetadataEntry();
                  _val43.read(iprot);
                  struct.metadataById.put(_key42, _val43);
                }
                iprot.readMapEnd();
              }
              struct.setMetadataByIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // JOB_TYPE
            if (schemeField.type == TType.I32) {
              // The number is mapped back through findByValue. setJobTypeIsSet(true) does nothing,
              // so presence depends on whether that lookup returned a non-null constant.
              struct.jobType = JobType.findByValue(iprot.readI32());
              struct.setJobTypeIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // SRC
            if (schemeField.type == TType.STRUCT) {
              struct.src = new Source();
              struct.src.read(iprot);
              struct.setSrcIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // ARCHIVED_AT
            if (schemeField.type == TType.I64) {
              struct.archivedAt = iprot.readI64();
              struct.setArchivedAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // ARCHIVED_BY
            if (schemeField.type == TType.STRUCT) {
              struct.archivedBy = new User();
              struct.archivedBy.read(iprot);
              struct.setArchivedByIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // CANCELED_BY
            if (schemeField.type == TType.STRUCT) {
              struct.canceledBy = new User();
              struct.canceledBy.read(iprot);
              struct.setCanceledByIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 32: // CANCELED_AT
            if (schemeField.type == TType.I64) {
              struct.canceledAt = iprot.readI64();
              struct.setCanceledAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 34: // EXPIRES_AFTER_SECONDS
            if (schemeField.type == TType.I64) {
              struct.expiresAfterSeconds = iprot.readI64();
              struct.setExpiresAfterSecondsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 101: // COMPLETION_CODE
            if (schemeField.type == TType.STRUCT) {
              // Field 101 is read into completionCode like any other nested struct.
              struct.completionCode = new JobCompletionCode();
              struct.completionCode.read(iprot);
              struct.setCompletionCodeIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 40: // TEAM_ID
            if (schemeField.type == TType.STRING) {
              struct.teamId = iprot.readString();
              struct.setTeamIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 41: // TEMPLATES
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list44 = iprot.readListBegin();
                struct.templates = new ArrayList<JobTemplateModular>(_list44.size);
                for (int _i45 = 0; _i45 < _list44.size; ++_i45) {
                  JobTemplateModular _elem46;
                  _elem46 = new JobTemplateModular();
                  _elem46.read(iprot);
                  struct.templates.add(_elem46);
                }
                iprot.readListEnd();
              }
              struct.setTemplatesIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 42: // LOOKUP_ID
            if (schemeField.type == TType.STRING) {
              struct.lookupId = iprot.readString();
              struct.setLookupIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 43: // UPDATED_AT
            if (schemeField.type == TType.I64) {
              struct.updatedAt = iprot.readI64();
              struct.setUpdatedAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 44: // LAST_RUN_AT
            if (schemeField.type == TType.I64) {
              struct.lastRunAt = iprot.readI64();
              struct.setLastRunAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 45: // PRIORITY
            if (schemeField.type == TType.STRUCT) {
              struct.priority = new JobPriority();
              struct.priority.read(iprot);
              struct.setPriorityIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 46: // ATTRIBUTES
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list47 = iprot.readListBegin();
                struct.attributes = new ArrayList<AbacAttribute>(_list47.size);
                for (int _i48 = 0; _i48 < _list47.size; ++_i48) {
                  AbacAttribute _elem49;
                  _elem49 = new AbacAttribute();
                  _elem49.read(iprot);
                  struct.attributes.add(_elem49);
                }
                iprot.readListEnd();
              }
              struct.setAttributesIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 47: // ROOT_HEADERS
            if (schemeField.type == TType.STRUCT) {
              struct.rootHeaders = new StepGroupHeaders();
              struct.rootHeaders.read(iprot);
              struct.setRootHeadersIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 48: // ISSUES
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list50 = iprot.readListBegin();
                struct.issues = new ArrayList<IssueJobLink>(_list50.size);
                for (int _i51 = 0; _i51 < _list50.size; ++_i51) {
                  IssueJobLink _elem52;
                  _elem52 = new IssueJobLink();
                  _elem52.read(iprot);
                  struct.issues.add(_elem52);
                }
                iprot.readListEnd();
              }
              struct.setIssuesIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 49: // DEVIATIONS
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map53 = iprot.readMapBegin();
                // The outer map is keyed by code numbers; each value is a nested list read with
                // its own header and end marker.
                struct.deviations = new HashMap<DeviationCode,List<JobDeviationRef>>(2*_map53.size);
                for (int _i54 = 0; _i54 < _map53.size; ++_i54) {
                  DeviationCode _key55;
                  List<JobDeviationRef> _val56;
                  // The key number goes through findByValue, as for jobType.
                  _key55 = DeviationCode.findByValue(iprot.readI32());
                  {
                    org.apache.thrift.protocol.TList _list57 = iprot.readListBegin();
                    _val56 = new ArrayList<JobDeviationRef>(_list57.size);
                    for (int _i58 = 0; _i58 < _list57.size; ++_i58) {
                      JobDeviationRef _elem59;
                      _elem59 = new JobDeviationRef();
                      _elem59.read(iprot);
                      _val56.add(_elem59);
                    }
                    iprot.readListEnd();
                  }
                  // A code repeated within the map replaces the earlier list.
                  struct.deviations.put(_key55, _val56);
                }
                iprot.readMapEnd();
              }
              struct.setDeviationsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 50: // DEVIATION_COUNTS
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map60 = iprot.readMapBegin();
                // Counts map of code numbers to I32 values, pre-sized to twice the count.
                struct.deviationCounts = new HashMap<DeviationCode,Integer>(2*_map60.size);
                for (int _i61 = 0; _i61 < _map60.size; ++_i61) {
                  DeviationCode _key62;
                  int _val63;
                  _key62 = DeviationCode.findByValue(iprot.readI32());
                  // The int is autoboxed when stored.
                  _val63 = iprot.readI32();
                  struct.deviationCounts.put(_key62, _val63);
                }
                iprot.readMapEnd();
              }
              struct.setDeviationCountsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 51: // RUNNABLE
            if (schemeField.type == TType.BOOL) {
              struct.runnable = iprot.readBool();
              struct.setRunnableIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 52: // SOURCE
            if (schemeField.type == TType.STRING) {
              struct.source = iprot.readString();
              struct.setSourceIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 53: // DESCRIPTION
            if (schemeField.type == TType.STRING) {
              struct.description = iprot.readString();
              struct.setDescriptionIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 54: // SUBTASKS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list64 = iprot.readListBegin();
                // String elements are read directly, with no nested structs.
                struct.subtasks = new ArrayList<String>(_list64.size);
                for (int _i65 = 0; _i65 < _list64.size; ++_i65) {
                  String _elem66;
                  _elem66 = iprot.readString();
                  struct.subtasks.add(_elem66);
                }
                iprot.readListEnd();
              }
              struct.setSubtasksIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 55: // ACTIVITY
            if (schemeField.type == TType.STRUCT) {
              struct.activity = new Activity2();
              struct.activity.read(iprot);
              struct.setActivityIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 56: // STATS
            if (schemeField.type == TType.STRUCT) {
              struct.stats = new JobStats();
              struct.stats.read(iprot);
              struct.setStatsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 57: // LOGS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list67 = iprot.readListBegin();
                struct.logs = new ArrayList<String>(_list67.size);
                for (int _i68 = 0; _i68 < _list67.size; ++_i68) {
                  String _elem69;
                  _elem69 = iprot.readString();
                  struct.logs.add(_elem69);
                }
                iprot.readListEnd();
              }
              struct.setLogsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 58: // LOG
            if (schemeField.type == TType.STRING) {
              struct.log = iprot.readString();
              struct.setLogIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 59: // ACCESS_RIGHTS
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map70 = iprot.readMapBegin();
                // Each right maps to a set read with its own TSet header.
                struct.accessRights = new HashMap<AccessRights,Set<String>>(2*_map70.size);
                for (int _i71 = 0; _i71 < _map70.size; ++_i71) {
                  AccessRights _key72;
                  Set<String> _val73;
                  _key72 = AccessRights.findByValue(iprot.readI32());
                  {
                    org.apache.thrift.protocol.TSet _set74 = iprot.readSetBegin();
                    // The set is pre-sized to twice the declared count; duplicate strings collapse
                    // into one element.
                    _val73 = new HashSet<String>(2*_set74.size);
                    for (int _i75 = 0; _i75 < _set74.size; ++_i75) {
                      String _elem76;
                      _elem76 = iprot.readString();
                      _val73.add(_elem76);
                    }
                    iprot.readSetEnd();
                  }
                  struct.accessRights.put(_key72, _val73);
                }
                iprot.readMapEnd();
              }
              struct.setAccessRightsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 60: // JOB_DOCUMENTS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list77 = iprot.readListBegin();
                // Each element is read through JobDocument.read, so that class's standard scheme
                // handles its nested fields.
                struct.jobDocuments = new ArrayList<JobDocument>(_list77.size);
                for (int _i78 = 0; _i78 < _list77.size; ++_i78) {
                  JobDocument _elem79;
                  _elem79 = new JobDocument();
                  _elem79.read(iprot);
                  struct.jobDocuments.add(_elem79);
                }
                iprot.readListEnd();
              }
              struct.setJobDocumentsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 61: // LOCKED
            if (schemeField.type == TType.BOOL) {
              struct.locked = iprot.readBool();
              struct.setLockedIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 62: // UNASSIGNED_AT
            if (schemeField.type == TType.I64) {
              struct.unassignedAt = iprot.readI64();
              struct.setUnassignedAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 63: // REMOVED_AT
            if (schemeField.type == TType.I64) {
              struct.removedAt = iprot.readI64();
              struct.setRemovedAtIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 64: // UPDATE_INFO
            if (schemeField.type == TType.STRUCT) {
              struct.updateInfo = new UpdateInfo();
              struct.updateInfo.read(iprot);
              struct.setUpdateInfoIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so input with extra fields still reads.
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next header is read.
        iprot.readFieldEnd();
      }
      // Closes the struct after STOP.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, JobModular struct) {
      // Validation runs before any bytes are written, so a failing nested struct stops the write
      // before any output is produced.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Object fields are written only when non-null.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.stepGroup != null) {
        oprot.writeFieldBegin(STEP_GROUP_FIELD_DESC);
        struct.stepGroup.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.team != null) {
        oprot.writeFieldBegin(TEAM_FIELD_DESC);
        struct.team.write(oprot);
        oprot.writeFieldEnd();
      }
      // Primitives are written only when their bit is set, whatever their value; an unset
      // completedAt is left out rather than written as 0.
      if (struct.isSetCompletedAt()) {
        oprot.writeFieldBegin(COMPLETED_AT_FIELD_DESC);
        oprot.writeI64(struct.completedAt);
        oprot.writeFieldEnd();
      }
      if (struct.documentEmailAddress != null) {
        oprot.writeFieldBegin(DOCUMENT_EMAIL_ADDRESS_FIELD_DESC);
        oprot.writeString(struct.documentEmailAddress);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCreatedAt()) {
        oprot.writeFieldBegin(CREATED_AT_FIELD_DESC);
        oprot.writeI64(struct.createdAt);
        oprot.writeFieldEnd();
      }
      if (struct.documents != null) {
        oprot.writeFieldBegin(DOCUMENTS_FIELD_DESC);
        {
          // The header records element type STRUCT and the count, then each Document writes
          // itself.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.documents.size()));
          for (Document _iter80 : struct.documents) {
            _iter80.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.jobUsers != null) {
        oprot.writeFieldBegin(JOB_USERS_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.jobUsers.size()));
          for (JobUser _iter81 : struct.jobUsers) {
            _iter81.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.reasonCompleted != null) {
        oprot.writeFieldBegin(REASON_COMPLETED_FIELD_DESC);
        oprot.writeString(struct.reasonCompleted);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsPreview()) {
        oprot.writeFieldBegin(IS_PREVIEW_FIELD_DESC);
        oprot.writeBool(struct.isPreview);
        oprot.writeFieldEnd();
      }
      if (struct.isSetStartedAt()) {
        oprot.writeFieldBegin(STARTED_AT_FIELD_DESC);
        oprot.writeI64(struct.startedAt);
        oprot.writeFieldEnd();
      }
      if (struct.creatorId != null) {
        oprot.writeFieldBegin(CREATOR_ID_FIELD_DESC);
        oprot.writeString(struct.creatorId);
        oprot.writeFieldEnd();
      }
      if (struct.metadataById != null) {
        oprot.writeFieldBegin(METADATA_BY_ID_FIELD_DESC);
        {
          // The header records STRING keys, STRUCT values and the entry count; each entry is a key
          // string followed by its value struct.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.STRING, TType.STRUCT, struct.metadataById.size()));
          for (Map.Entry<String, MetadataEntry> _entry82 : struct.metadataById.entrySet()) {
            oprot.writeString(_entry82.getKey());
            _entry82.getValue().write(oprot);
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.jobType != null) {
        oprot.writeFieldBegin(JOB_TYPE_FIELD_DESC);
        // The enum is written as its getValue() number, matching the I32 the reader expects.
        oprot.writeI32(struct.jobType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.src != null) {
        oprot.writeFieldBegin(SRC_FIELD_DESC);
        struct.src.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.isSetArchivedAt()) {
        oprot.writeFieldBegin(ARCHIVED_AT_FIELD_DESC);
        oprot.writeI64(struct.archivedAt);
        oprot.writeFieldEnd();
      }
      if (struct.archivedBy != null) {
        oprot.writeFieldBegin(ARCHIVED_BY_FIELD_DESC);
        struct.archivedBy.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.canceledBy != null) {
        oprot.writeFieldBegin(CANCELED_BY_FIELD_DESC);
        struct.canceledBy.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCanceledAt()) {
        oprot.writeFieldBegin(CANCELED_AT_FIELD_DESC);
        oprot.writeI64(struct.canceledAt);
        oprot.writeFieldEnd();
      }
      if (struct.isSetExpiresAfterSeconds()) {
        oprot.writeFieldBegin(EXPIRES_AFTER_SECONDS_FIELD_DESC);
        oprot.writeI64(struct.expiresAfterSeconds);
        oprot.writeFieldEnd();
      }
      if (struct.completionCode != null) {
        // Written here in declaration order, before teamId, even though its id is 101.
        oprot.writeFieldBegin(COMPLETION_CODE_FIELD_DESC);
        struct.completionCode.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.teamId != null) {
        oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
        oprot.writeString(struct.teamId);
        oprot.writeFieldEnd();
      }
      if (struct.templates != null) {
        oprot.writeFieldBegin(TEMPLATES_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.templates.size()));
          for (JobTemplateModular _iter83 : struct.templates) {
            _iter83.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.lookupId != null) {
        oprot.writeFieldBegin(LOOKUP_ID_FIELD_DESC);
        oprot.writeString(struct.lookupId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUpdatedAt()) {
        oprot.writeFieldBegin(UPDATED_AT_FIELD_DESC);
        oprot.writeI64(struct.updatedAt);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLastRunAt()) {
        oprot.writeFieldBegin(LAST_RUN_AT_FIELD_DESC);
        oprot.writeI64(struct.lastRunAt);
        oprot.writeFieldEnd();
      }
      if (struct.priority != null) {
        oprot.writeFieldBegin(PRIORITY_FIELD_DESC);
        struct.priority.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.attributes != null) {
        oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.attributes.size()));
          for (AbacAttribute _iter84 : struct.attributes) {
            _iter84.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.rootHeaders != null) {
        oprot.writeFieldBegin(ROOT_HEADERS_FIELD_DESC);
        struct.rootHeaders.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.issues != null) {
        oprot.writeFieldBegin(ISSUES_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.issues.size()));
          for (IssueJobLink _iter85 : struct.issues) {
            _iter85.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.deviations != null) {
        oprot.writeFieldBegin(DEVIATIONS_FIELD_DESC);
        {
          // Header: I32 keys, LIST values.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.I32, TType.LIST, struct.deviations.size()));
          for (Map.Entry<DeviationCode, List<JobDeviationRef>> _entry86 : struct.deviations.entrySet()) {
            // Each key is written as its number, then its list with its own header and end marker.
            oprot.writeI32(_entry86.getKey().getValue());
            {
              oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, _entry86.getValue().size()));
              for (JobDeviationRef _iter87 : _entry86.getValue()) {
                _iter87.write(oprot);
              }
              oprot.writeListEnd();
            }
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.deviationCounts != null) {
        oprot.writeFieldBegin(DEVIATION_COUNTS_FIELD_DESC);
        {
          // Header: I32 keys and I32 values.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.I32, TType.I32, struct.deviationCounts.size()));
          for (Map.Entry<DeviationCode, Integer> _entry88 : struct.deviationCounts.entrySet()) {
            oprot.writeI32(_entry88.getKey().getValue());
            // The Integer is unboxed to int for writeI32; a null count would throw
            // NullPointerException here.
            oprot.writeI32(_entry88.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.isSetRunnable()) {
        oprot.writeFieldBegin(RUNNABLE_FIELD_DESC);
        oprot.writeBool(struct.runnable);
        oprot.writeFieldEnd();
      }
      if (struct.source != null) {
        oprot.writeFieldBegin(SOURCE_FIELD_DESC);
        oprot.writeString(struct.source);
        oprot.writeFieldEnd();
      }
      if (struct.description != null) {
        oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.description);
        oprot.writeFieldEnd();
      }
      if (struct.subtasks != null) {
        oprot.writeFieldBegin(SUBTASKS_FIELD_DESC);
        {
          // String elements, written one after another after the header.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRING, struct.subtasks.size()));
          for (String _iter89 : struct.subtasks) {
            oprot.writeString(_iter89);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.activity != null) {
        oprot.writeFieldBegin(ACTIVITY_FIELD_DESC);
        struct.activity.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.stats != null) {
        oprot.writeFieldBegin(STATS_FIELD_DESC);
        struct.stats.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.logs != null) {
        oprot.writeFieldBegin(LOGS_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRING, struct.logs.size()));
          for (String _iter90 : struct.logs) {
            oprot.writeString(_iter90);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.log != null) {
        oprot.writeFieldBegin(LOG_FIELD_DESC);
        oprot.writeString(struct.log);
        oprot.writeFieldEnd();
      }
      if (struct.accessRights != null) {
        oprot.writeFieldBegin(ACCESS_RIGHTS_FIELD_DESC);
        {
          // Header: I32 keys, SET values.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.I32, TType.SET, struct.accessRights.size()));
          for (Map.Entry<AccessRights, Set<String>> _entry91 : struct.accessRights.entrySet()) {
            oprot.writeI32(_entry91.getKey().getValue());
            {
              // Each set gets its own STRING header holding its size.
              oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(TType.STRING, _entry91.getValue().size()));
              for (String _iter92 : _entry91.getValue()) {
                oprot.writeString(_iter92);
              }
              oprot.writeSetEnd();
            }
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.jobDocuments != null) {
        oprot.writeFieldBegin(JOB_DOCUMENTS_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.jobDocuments.size()));
          for (JobDocument _iter93 : struct.jobDocuments) {
            // Each JobDocument writes itself through its own scheme.
            _iter93.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The boolean is written only when bit 10 is set.
      if (struct.isSetLocked()) {
        oprot.writeFieldBegin(LOCKED_FIELD_DESC);
        oprot.writeBool(struct.locked);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUnassignedAt()) {
        oprot.writeFieldBegin(UNASSIGNED_AT_FIELD_DESC);
        oprot.writeI64(struct.unassignedAt);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRemovedAt()) {
        oprot.writeFieldBegin(REMOVED_AT_FIELD_DESC);
        oprot.writeI64(struct.removedAt);
        oprot.writeFieldEnd();
      }
      if (struct.updateInfo != null) {
        oprot.writeFieldBegin(UPDATE_INFO_FIELD_DESC);
        struct.updateInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list, which lets the reader's loop exit.
      oprot.writeFieldStop();
      // Closes the struct.
      oprot.writeStructEnd();
    }

  }

}
