/*
 * Holds an optional set of job-query filters as a Thrift struct with thirty-two optional fields,
 * and converts it to and from a Thrift protocol stream. Object fields count as present when
 * non-null, while the eighteen boolean and long fields record presence in one shared bit mask.
 * Copying, equality, hashing, ordering, toString and serialization all test presence first and
 * look at a value only when it is present. Reading and writing go through a scheme found by the
 * protocol's scheme class in a static factory map, and the nested standard scheme walks field ids
 * 1 to 32. Both directions call validate, which passes down to the nested text and page-request
 * structs.
 */
package app.jobs;

import api.error.PageReq;
import abac.AbacAttribute;
import metadata.MetadataEntry;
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
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import scheme.SchemeFactory;
import scheme.StandardScheme;

@SuppressWarnings("all") public class JobWhereOpts implements TBase<JobWhereOpts, JobWhereOpts._Fields>, Serializable, Cloneable, Comparable<JobWhereOpts> {
  /**
   * Struct name given to writeStructBegin when writing. Each field carries its own descriptor
   * below, so this name is not what identifies fields on the wire.
   */
  private static final TStruct STRUCT_DESC = new TStruct("JobWhereOpts");

  /**
   * Each descriptor pairs the wire name with a Thrift type code and the field id that the reader
   * switches on. These ids must match the _Fields constants and the case labels in the standard
   * scheme. If they drift apart, a written field is read back into the wrong member or skipped.
   */
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)1);
  private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.STRING, (short)2);
  private static final TField IS_COMPLETE_FIELD_DESC = new TField("isComplete", TType.BOOL, (short)3);
  private static final TField IS_PREVIEW_FIELD_DESC = new TField("isPreview", TType.BOOL, (short)4);
  private static final TField IS_STARTED_FIELD_DESC = new TField("isStarted", TType.BOOL, (short)5);
  private static final TField TXT_FIELD_DESC = new TField("txt", TType.STRUCT, (short)6);
  /**
   * List fields declare only LIST here. The element type (STRUCT, STRING or I32) and the element
   * count go into the TList header that the write method emits before the elements.
   */
  private static final TField TEMPLATE_METADATA_FIELD_DESC = new TField("templateMetadata", TType.LIST, (short)7);
  private static final TField CREATOR_ID_FIELD_DESC = new TField("creatorId", TType.STRING, (short)8);
  private static final TField PLANNER_ID_FIELD_DESC = new TField("plannerId", TType.STRING, (short)9);
  private static final TField JOB_METADATA_FIELD_DESC = new TField("jobMetadata", TType.LIST, (short)10);
  private static final TField MODIFIED_SINCE_TIME_FIELD_DESC = new TField("modifiedSinceTime", TType.I64, (short)11);
  private static final TField MODIFIED_BEFORE_TIME_FIELD_DESC = new TField("modifiedBeforeTime", TType.I64, (short)12);
  private static final TField INCLUDE_RECURRING_JOBS_FIELD_DESC = new TField("includeRecurringJobs", TType.BOOL, (short)13);
  /**
   * jobTypes is a SET whose elements travel as i32 enum values, not as nested structs.
   */
  private static final TField JOB_TYPES_FIELD_DESC = new TField("jobTypes", TType.SET, (short)14);
  private static final TField ARCHIVED_ONLY_FIELD_DESC = new TField("archivedOnly", TType.BOOL, (short)15);
  private static final TField MIN_CREATED_AT_FIELD_DESC = new TField("minCreatedAt", TType.I64, (short)16);
  private static final TField MAX_CREATED_AT_FIELD_DESC = new TField("maxCreatedAt", TType.I64, (short)17);
  private static final TField STARTED_SINCE_TIME_FIELD_DESC = new TField("startedSinceTime", TType.I64, (short)18);
  private static final TField STARTED_BEFORE_TIME_FIELD_DESC = new TField("startedBeforeTime", TType.I64, (short)19);
  private static final TField PAGE_REQ_FIELD_DESC = new TField("pageReq", TType.STRUCT, (short)20);
  private static final TField SOURCE_TEMPLATE_IDS_FIELD_DESC = new TField("sourceTemplateIds", TType.LIST, (short)21);
  private static final TField PRIORITIES_FIELD_DESC = new TField("priorities", TType.LIST, (short)22);
  private static final TField SRC_JOB_IDS_FIELD_DESC = new TField("srcJobIds", TType.LIST, (short)23);
  private static final TField COMPLETED_SINCE_TIME_FIELD_DESC = new TField("completedSinceTime", TType.I64, (short)24);
  private static final TField COMPLETED_BEFORE_TIME_FIELD_DESC = new TField("completedBeforeTime", TType.I64, (short)25);
  private static final TField TEAM_IDS_FIELD_DESC = new TField("teamIds", TType.LIST, (short)26);
  private static final TField ALL_USER_TEAMS_FIELD_DESC = new TField("allUserTeams", TType.BOOL, (short)27);
  private static final TField ALL_SOURCE_TEMPLATE_IDS_FIELD_DESC = new TField("allSourceTemplateIds", TType.BOOL, (short)28);
  private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", TType.LIST, (short)29);
  private static final TField CANCELED_ONLY_FIELD_DESC = new TField("canceledOnly", TType.BOOL, (short)30);
  private static final TField ASSIGNED_TO_ME_FIELD_DESC = new TField("assignedToMe", TType.BOOL, (short)31);
  private static final TField LOCKED_FIELD_DESC = new TField("locked", TType.BOOL, (short)32);

  /**
   * Maps a scheme class to the factory that builds its reader and writer. read and write look up
   * the protocol's getScheme() result here, and the static block below registers one entry, for
   * StandardScheme.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
  static {
    // Filled in a static initializer, so the entry exists before any instance can be read or
    // written.
    SCHEME_FACTORIES.put(StandardScheme.class, new JobWhereOptsStandardSchemeFactory());
  }

  /**
   * These fields are public and can be assigned directly. For object fields, assignment alone
   * makes them present. Assigning a boolean or long field directly leaves its presence bit clear,
   * so write, equals, hashCode and toString still treat that field as absent.
   */
  public String teamId; // optional
  public String userId; // optional
  /**
   * A stored false cannot be told apart from "not given" by its value. Presence comes only from
   * bit 0 of __isset_bitfield.
   */
  public boolean isComplete; // optional
  public boolean isPreview; // optional
  public boolean isStarted; // optional
  public TextContent txt; // optional
  public List<MetadataEntry> templateMetadata; // optional
  public String creatorId; // optional
  public String plannerId; // optional
  public List<MetadataEntry> jobMetadata; // optional
  /**
   * Unset long bounds hold 0. Only the presence bit tells a real bound of 0 apart from no bound at
   * all.
   */
  public long modifiedSinceTime; // optional
  public long modifiedBeforeTime; // optional
  public boolean includeRecurringJobs; // optional
  /**
   * Held as a Set, so duplicate job types collapse into one entry. The copy constructor and the
   * reader build a HashSet, whose iteration order decides the order in which elements are written.
   */
  public Set<JobType> jobTypes; // optional
  public boolean archivedOnly; // optional
  public long minCreatedAt; // optional
  public long maxCreatedAt; // optional
  public long startedSinceTime; // optional
  public long startedBeforeTime; // optional
  public PageReq pageReq; // optional
  public List<String> sourceTemplateIds; // optional
  /**
   * Boxed Integers. The writer unboxes each one into an i32, and the reader boxes each i32 back.
   */
  public List<Integer> priorities; // optional
  public List<String> srcJobIds; // optional
  public long completedSinceTime; // optional
  public long completedBeforeTime; // optional
  public List<String> teamIds; // optional
  public boolean allUserTeams; // optional
  public boolean allSourceTemplateIds; // optional
  /**
   * Each attribute is a nested struct, copied one by one in the copy constructor and read and
   * written element by element.
   */
  public List<AbacAttribute> attributes; // optional
  public boolean canceledOnly; // optional
  public boolean assignedToMe; // optional
  public boolean locked; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Constant order follows field ids 1 to 32. That order also fixes the key order of the EnumMap
     * holding the metadata below.
     */
    TEAM_ID((short)1, "teamId"),
    USER_ID((short)2, "userId"),
    IS_COMPLETE((short)3, "isComplete"),
    IS_PREVIEW((short)4, "isPreview"),
    IS_STARTED((short)5, "isStarted"),
    TXT((short)6, "txt"),
    TEMPLATE_METADATA((short)7, "templateMetadata"),
    CREATOR_ID((short)8, "creatorId"),
    PLANNER_ID((short)9, "plannerId"),
    JOB_METADATA((short)10, "jobMetadata"),
    MODIFIED_SINCE_TIME((short)11, "modifiedSinceTime"),
    MODIFIED_BEFORE_TIME((short)12, "modifiedBeforeTime"),
    INCLUDE_RECURRING_JOBS((short)13, "includeRecurringJobs"),
    JOB_TYPES((short)14, "jobTypes"),
    ARCHIVED_ONLY((short)15, "archivedOnly"),
    MIN_CREATED_AT((short)16, "minCreatedAt"),
    MAX_CREATED_AT((short)17, "maxCreatedAt"),
    STARTED_SINCE_TIME((short)18, "startedSinceTime"),
    STARTED_BEFORE_TIME((short)19, "startedBeforeTime"),
    PAGE_REQ((short)20, "pageReq"),
    SOURCE_TEMPLATE_IDS((short)21, "sourceTemplateIds"),
    PRIORITIES((short)22, "priorities"),
    SRC_JOB_IDS((short)23, "srcJobIds"),
    COMPLETED_SINCE_TIME((short)24, "completedSinceTime"),
    COMPLETED_BEFORE_TIME((short)25, "completedBeforeTime"),
    TEAM_IDS((short)26, "teamIds"),
    ALL_USER_TEAMS((short)27, "allUserTeams"),
    ALL_SOURCE_TEMPLATE_IDS((short)28, "allSourceTemplateIds"),
    ATTRIBUTES((short)29, "attributes"),
    CANCELED_ONLY((short)30, "canceledOnly"),
    ASSIGNED_TO_ME((short)31, "assignedToMe"),
    LOCKED((short)32, "locked");

    /**
     * Lookup table from wire name to constant. Field names are unique, so no entry overwrites
     * another.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf yields every constant in declaration order, so all 32 names are registered
      // when the enum class initializes.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Kept as a short to match the id type of TField and the case labels used when reading.
     */
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Each constant keeps the id and name it was declared with. Nothing here changes them
     * afterwards.
     */
    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ISCOMPLETE_ISSET_ID = 0;
  /**
   * Each id is a bit position in __isset_bitfield and must be unique within 0 to 17. Only
   * primitive fields get one, because a boolean or long cannot be null; string, struct and
   * collection fields count as set exactly when non-null.
   */
  private static final int __ISPREVIEW_ISSET_ID = 1;
  private static final int __ISSTARTED_ISSET_ID = 2;
  /**
   * The two modification-time bounds take bits 3 and 4. For example, setting only
   * modifiedSinceTime leaves the mask at 8 (1 << 3).
   */
  private static final int __MODIFIEDSINCETIME_ISSET_ID = 3;
  private static final int __MODIFIEDBEFORETIME_ISSET_ID = 4;
  private static final int __INCLUDERECURRINGJOBS_ISSET_ID = 5;
  private static final int __ARCHIVEDONLY_ISSET_ID = 6;
  private static final int __MINCREATEDAT_ISSET_ID = 7;
  private static final int __MAXCREATEDAT_ISSET_ID = 8;
  private static final int __STARTEDSINCETIME_ISSET_ID = 9;
  /**
   * startedBeforeTime takes bit 10, so setting it alone gives a mask of 1024.
   */
  private static final int __STARTEDBEFORETIME_ISSET_ID = 10;
  private static final int __COMPLETEDSINCETIME_ISSET_ID = 11;
  private static final int __COMPLETEDBEFORETIME_ISSET_ID = 12;
  private static final int __ALLUSERTEAMS_ISSET_ID = 13;
  private static final int __ALLSOURCETEMPLATEIDS_ISSET_ID = 14;
  private static final int __CANCELEDONLY_ISSET_ID = 15;
  private static final int __ASSIGNEDTOME_ISSET_ID = 16;
  /**
   * locked takes the highest bit, 17, so setting it alone makes the mask 131072 (1 << 17). An int
   * still has spare bits up to 31.
   */
  private static final int __LOCKED_ISSET_ID = 17;
  /**
   * All eighteen primitive optional fields share this int, one bit each at isset ids 0 through 17.
   * It was widened from a short when assignedToMe and locked took bits 16 and 17. For example,
   * isComplete (id 0) and canceledOnly (id 15) both set gives bits 0 and 15.
   */
  private int __isset_bitfield = 0;
  /**
   * Contains all 32 field ids, matching the OPTIONAL requirement on every metadata entry below.
   * Because no field is required, an instance with nothing set is still a valid value to read or
   * write.
   */
  private static final _Fields optionals[] = {_Fields.TEAM_ID,_Fields.USER_ID,_Fields.IS_COMPLETE,_Fields.IS_PREVIEW,_Fields.IS_STARTED,_Fields.TXT,_Fields.TEMPLATE_METADATA,_Fields.CREATOR_ID,_Fields.PLANNER_ID,_Fields.JOB_METADATA,_Fields.MODIFIED_SINCE_TIME,_Fields.MODIFIED_BEFORE_TIME,_Fields.INCLUDE_RECURRING_JOBS,_Fields.JOB_TYPES,_Fields.ARCHIVED_ONLY,_Fields.MIN_CREATED_AT,_Fields.MAX_CREATED_AT,_Fields.STARTED_SINCE_TIME,_Fields.STARTED_BEFORE_TIME,_Fields.PAGE_REQ,_Fields.SOURCE_TEMPLATE_IDS,_Fields.PRIORITIES,_Fields.SRC_JOB_IDS,_Fields.COMPLETED_SINCE_TIME,_Fields.COMPLETED_BEFORE_TIME,_Fields.TEAM_IDS,_Fields.ALL_USER_TEAMS,_Fields.ALL_SOURCE_TEMPLATE_IDS,_Fields.ATTRIBUTES,_Fields
      .CANCELED_ONLY,_Fields.ASSIGNED_TO_ME,_Fields.LOCKED};
  /**
   * Per-field metadata keyed by _Fields. It gives each field's wire name, requirement level and
   * value type, including the element types of lists and sets.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in a temporary EnumMap so the published map can be wrapped as unmodifiable once every
    // entry is in place. The EnumMap keeps keys in declaration order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_COMPLETE, new FieldMetaData("isComplete", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_PREVIEW, new FieldMetaData("isPreview", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_STARTED, new FieldMetaData("isStarted", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    // Struct-valued fields record their concrete class, so code working from metadata alone knows
    // which struct type to expect.
    tmpMap.put(_Fields.TXT, new FieldMetaData("txt", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TextContent.class)));
    // Metadata lists describe both the container and its element type, here a list of
    // MetadataEntry structs.
    tmpMap.put(_Fields.TEMPLATE_METADATA, new FieldMetaData("templateMetadata", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MetadataEntry.class))));
    tmpMap.put(_Fields.CREATOR_ID, new FieldMetaData("creatorId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PLANNER_ID, new FieldMetaData("plannerId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.JOB_METADATA, new FieldMetaData("jobMetadata", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MetadataEntry.class))));
    tmpMap.put(_Fields.MODIFIED_SINCE_TIME, new FieldMetaData("modifiedSinceTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MODIFIED_BEFORE_TIME, new FieldMetaData("modifiedBeforeTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.INCLUDE_RECURRING_JOBS, new FieldMetaData("includeRecurringJobs", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    // Elements are declared as an enum backed by JobType. This matches the reader, which maps each
    // i32 through JobType.findByValue.
    tmpMap.put(_Fields.JOB_TYPES, new FieldMetaData("jobTypes", TFieldRequirementType.OPTIONAL, 
        new SetMetaData(TType.SET, 
            new EnumMetaData(TType.ENUM, JobType.class))));
    tmpMap.put(_Fields.ARCHIVED_ONLY, new FieldMetaData("archivedOnly", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.MIN_CREATED_AT, new FieldMetaData("minCreatedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MAX_CREATED_AT, new FieldMetaData("maxCreatedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.STARTED_SINCE_TIME, new FieldMetaData("startedSinceTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.STARTED_BEFORE_TIME, new FieldMetaData("startedBeforeTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.PAGE_REQ, new FieldMetaData("pageReq", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, PageReq.class)));
    tmpMap.put(_Fields.SOURCE_TEMPLATE_IDS, new FieldMetaData("sourceTemplateIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    // priorities is a list of i32 values, which is why the Java field holds Integer elements.
    tmpMap.put(_Fields.PRIORITIES, new FieldMetaData("priorities", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I32))));
    tmpMap.put(_Fields.SRC_JOB_IDS, new FieldMetaData("srcJobIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.COMPLETED_SINCE_TIME, new FieldMetaData("completedSinceTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.COMPLETED_BEFORE_TIME, new FieldMetaData("completedBeforeTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.TEAM_IDS, new FieldMetaData("teamIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.ALL_USER_TEAMS, new FieldMetaData("allUserTeams", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ALL_SOURCE_TEMPLATE_IDS, new FieldMetaData("allSourceTemplateIds", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, AbacAttribute.class))));
    tmpMap.put(_Fields.CANCELED_ONLY, new FieldMetaData("canceledOnly", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ASSIGNED_TO_ME, new FieldMetaData("assignedToMe", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.LOCKED, new FieldMetaData("locked", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    // The unmodifiable wrapper keeps callers from changing the shared metadata after class
    // initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map under the JobWhereOpts class in Thrift's global metadata registry. Code
    // that holds only the class can then look up these field descriptions.
    FieldMetaData.addStructMetaDataMap(JobWhereOpts.class, metaDataMap);
  }

  /**
   * Leaves every object field null and the bit mask at 0, so a new instance reports all 32 fields
   * as unset.
   */
  public JobWhereOpts() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobWhereOpts(JobWhereOpts other) {
    // Copying the whole mask first carries over all 18 presence bits at once, so the primitive
    // assignments below need no per-field set calls.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are immutable, so sharing the reference is enough for a deep copy. A null source
    // field is skipped because its set check fails, and the copy keeps null.
    if (other.isTeamIdSet()) {
      this.teamId = other.teamId;
    }
    if (other.isUserIdSet()) {
      this.userId = other.userId;
    }
    // Primitive values are copied even when unset. That is harmless, because the mask copied above
    // still marks them absent.
    this.isComplete = other.isComplete;
    this.isPreview = other.isPreview;
    this.isStarted = other.isStarted;
    if (other.isTxtSet()) {
      // The nested struct goes through its own copy constructor, so later edits to the copy's text
      // do not reach the source object.
      this.txt = new TextContent(other.txt);
    }
    if (other.isTemplateMetadataSet()) {
      // Presized to the source size. Each entry is cloned through MetadataEntry's copy
      // constructor, so the new list shares no element objects with the source. An empty source
      // list gives an empty list that still counts as set.
      List<MetadataEntry> __this__templateMetadata = new ArrayList<MetadataEntry>(other.templateMetadata.size());
      for (MetadataEntry other_element : other.templateMetadata) {
        __this__templateMetadata.add(new MetadataEntry(other_element));
      }
      this.templateMetadata = __this__templateMetadata;
    }
    if (other.isCreatorIdSet()) {
      this.creatorId = other.creatorId;
    }
    if (other.isPlannerIdSet()) {
      this.plannerId = other.plannerId;
    }
    if (other.isJobMetadataSet()) {
      // Same per-element cloning as templateMetadata, keeping element order.
      List<MetadataEntry> __this__jobMetadata = new ArrayList<MetadataEntry>(other.jobMetadata.size());
      for (MetadataEntry other_element : other.jobMetadata) {
        __this__jobMetadata.add(new MetadataEntry(other_element));
      }
      this.jobMetadata = __this__jobMetadata;
    }
    this.modifiedSinceTime = other.modifiedSinceTime;
    this.modifiedBeforeTime = other.modifiedBeforeTime;
    this.includeRecurringJobs = other.includeRecurringJobs;
    if (other.isJobTypesSet()) {
      // Enum constants are singletons, so copying references into a new HashSet is already a full
      // deep copy. The new set has its own backing table, so adding to one does not affect the
      // other.
      Set<JobType> __this__jobTypes = new HashSet<JobType>(other.jobTypes.size());
      for (JobType other_element : other.jobTypes) {
        __this__jobTypes.add(other_element);
      }
      this.jobTypes = __this__jobTypes;
    }
    this.archivedOnly = other.archivedOnly;
    this.minCreatedAt = other.minCreatedAt;
    this.maxCreatedAt = other.maxCreatedAt;
    this.startedSinceTime = other.startedSinceTime;
    this.startedBeforeTime = other.startedBeforeTime;
    if (other.isPageReqSet()) {
      // Cloned through PageReq's copy constructor rather than shared.
      this.pageReq = new PageReq(other.pageReq);
    }
    if (other.isSourceTemplateIdsSet()) {
      // String and Integer elements are immutable, so copying the list container alone gives
      // independence. The ArrayList copy constructor keeps source order.
      List<String> __this__sourceTemplateIds = new ArrayList<String>(other.sourceTemplateIds);
      this.sourceTemplateIds = __this__sourceTemplateIds;
    }
    if (other.isPrioritiesSet()) {
      List<Integer> __this__priorities = new ArrayList<Integer>(other.priorities);
      this.priorities = __this__priorities;
    }
    if (other.isSrcJobIdsSet()) {
      List<String> __this__srcJobIds = new ArrayList<String>(other.srcJobIds);
      this.srcJobIds = __this__srcJobIds;
    }
    this.completedSinceTime = other.completedSinceTime;
    this.completedBeforeTime = other.completedBeforeTime;
    if (other.isTeamIdsSet()) {
      List<String> __this__teamIds = new ArrayList<String>(other.teamIds);
      this.teamIds = __this__teamIds;
    }
    this.allUserTeams = other.allUserTeams;
    this.allSourceTemplateIds = other.allSourceTemplateIds;
    if (other.isAttributesSet()) {
      // Attributes are structs, so each one is cloned through its copy constructor rather than
      // shared.
      List<AbacAttribute> __this__attributes = new ArrayList<AbacAttribute>(other.attributes.size());
      for (AbacAttribute other_element : other.attributes) {
        __this__attributes.add(new AbacAttribute(other_element));
      }
      this.attributes = __this__attributes;
    }
    this.canceledOnly = other.canceledOnly;
    this.assignedToMe = other.assignedToMe;
    this.locked = other.locked;
  }

  @Override
  public JobWhereOpts deepCopy() {
    // Returns an independent copy built by the copy constructor, as the TBase contract expects.
    return new JobWhereOpts(this);
  }

  /** Returns true if field teamId is set (has been assigned a value) and false otherwise */
  public boolean isTeamIdSet() {
    // For object fields, presence is only a null test. Assigning null through the public field or
    // a setter therefore also clears it.
    return this.teamId != null;
  }

  /**
   * Passing true does nothing, since an object field cannot be marked present without a value.
   * Passing false drops the stored value.
   */
  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  /** Returns true if field userId is set (has been assigned a value) and false otherwise */
  public boolean isUserIdSet() {
    return this.userId != null;
  }

  public void setUserIdIsSet(boolean value) {
    if (!value) {
      this.userId = null;
    }
  }

  /**
   * Stores the value and sets bit 0 in one call, which is how a false value comes to count as
   * present. Returns this so setters can be chained.
   */
  public JobWhereOpts setIsComplete(boolean isComplete) {
    this.isComplete = isComplete;
    setIsCompleteIsSet(true);
    return this;
  }

  /** Returns true if field isComplete is set (has been assigned a value) and false otherwise */
  public boolean isIsCompleteSet() {
    // EncodingUtils.testBit checks whether bit 0 of the mask is 1. For a mask of 5 (bits 0 and 2),
    // both isComplete and isStarted report set.
    return EncodingUtils.testBit(__isset_bitfield, __ISCOMPLETE_ISSET_ID);
  }

  /**
   * Passing false clears only the bit and leaves the stored boolean as it was. A later call with
   * true therefore brings the old value back into effect.
   */
  public void setIsCompleteIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISCOMPLETE_ISSET_ID, value);
  }

  public JobWhereOpts setIsPreview(boolean isPreview) {
    this.isPreview = isPreview;
    setIsPreviewIsSet(true);
    return this;
  }

  /** Returns true if field isPreview is set (has been assigned a value) and false otherwise */
  public boolean isIsPreviewSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ISPREVIEW_ISSET_ID);
  }

  public void setIsPreviewIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISPREVIEW_ISSET_ID, value);
  }

  /**
   * Sets bit 2. After setIsComplete(false) and setIsStarted(true), the mask is 5 even though one
   * of the stored values is false.
   */
  public JobWhereOpts setIsStarted(boolean isStarted) {
    this.isStarted = isStarted;
    setIsStartedIsSet(true);
    return this;
  }

  /** Returns true if field isStarted is set (has been assigned a value) and false otherwise */
  public boolean isIsStartedSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ISSTARTED_ISSET_ID);
  }

  public void setIsStartedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSTARTED_ISSET_ID, value);
  }

  /**
   * No presence bookkeeping is needed: a non-null argument makes txt present and null makes it
   * absent. The argument is stored as given, so the caller and this struct hold the same object.
   */
  public JobWhereOpts setTxt(TextContent txt) {
    this.txt = txt;
    return this;
  }

  /** Returns true if field txt is set (has been assigned a value) and false otherwise */
  public boolean isTxtSet() {
    return this.txt != null;
  }

  public void setTxtIsSet(boolean value) {
    if (!value) {
      this.txt = null;
    }
  }

  /** Returns true if field templateMetadata is set (has been assigned a value) and false otherwise */
  public boolean isTemplateMetadataSet() {
    // An empty list is non-null and therefore present, so it is written and compared as a set
    // field with zero elements.
    return this.templateMetadata != null;
  }

  public void setTemplateMetadataIsSet(boolean value) {
    if (!value) {
      this.templateMetadata = null;
    }
  }

  /** Returns true if field creatorId is set (has been assigned a value) and false otherwise */
  public boolean isCreatorIdSet() {
    return this.creatorId != null;
  }

  public void setCreatorIdIsSet(boolean value) {
    if (!value) {
      this.creatorId = null;
    }
  }

  /** Returns true if field plannerId is set (has been assigned a value) and false otherwise */
  public boolean isPlannerIdSet() {
    return this.plannerId != null;
  }

  public void setPlannerIdIsSet(boolean value) {
    if (!value) {
      this.plannerId = null;
    }
  }

  /** Returns true if field jobMetadata is set (has been assigned a value) and false otherwise */
  public boolean isJobMetadataSet() {
    return this.jobMetadata != null;
  }

  public void setJobMetadataIsSet(boolean value) {
    if (!value) {
      this.jobMetadata = null;
    }
  }

  /**
   * Sets bit 3. setModifiedSinceTime(0) still marks the field present, so a zero bound is written
   * and compared even though it equals the default.
   */
  public JobWhereOpts setModifiedSinceTime(long modifiedSinceTime) {
    this.modifiedSinceTime = modifiedSinceTime;
    setModifiedSinceTimeIsSet(true);
    return this;
  }

  /** Returns true if field modifiedSinceTime is set (has been assigned a value) and false otherwise */
  public boolean isModifiedSinceTimeSet() {
    return EncodingUtils.testBit(__isset_bitfield, __MODIFIEDSINCETIME_ISSET_ID);
  }

  public void setModifiedSinceTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFIEDSINCETIME_ISSET_ID, value);
  }

  /** Returns true if field modifiedBeforeTime is set (has been assigned a value) and false otherwise */
  public boolean isModifiedBeforeTimeSet() {
    return EncodingUtils.testBit(__isset_bitfield, __MODIFIEDBEFORETIME_ISSET_ID);
  }

  public void setModifiedBeforeTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFIEDBEFORETIME_ISSET_ID, value);
  }

  /**
   * Sets bit 5, so this boolean counts as present even when the value passed is false.
   */
  public JobWhereOpts setIncludeRecurringJobs(boolean includeRecurringJobs) {
    this.includeRecurringJobs = includeRecurringJobs;
    setIncludeRecurringJobsIsSet(true);
    return this;
  }

  /** Returns true if field includeRecurringJobs is set (has been assigned a value) and false otherwise */
  public boolean isIncludeRecurringJobsSet() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDERECURRINGJOBS_ISSET_ID);
  }

  public void setIncludeRecurringJobsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDERECURRINGJOBS_ISSET_ID, value);
  }

  /**
   * Stores the caller's set itself, so later changes the caller makes to that set show up here and
   * in anything written afterwards.
   */
  public JobWhereOpts setJobTypes(Set<JobType> jobTypes) {
    this.jobTypes = jobTypes;
    return this;
  }

  /** Returns true if field jobTypes is set (has been assigned a value) and false otherwise */
  public boolean isJobTypesSet() {
    return this.jobTypes != null;
  }

  public void setJobTypesIsSet(boolean value) {
    if (!value) {
      this.jobTypes = null;
    }
  }

  /**
   * Sets bit 16. Together with setLocked (bit 17), the mask gains 196608, which is 65536 + 131072.
   */
  public JobWhereOpts setAssignedToMe(boolean assignedToMe) {
    this.assignedToMe = assignedToMe;
    setAssignedToMeIsSet(true);
    return this;
  }

  /**
   * Sets bit 17 alongside the value. Without this call a directly assigned locked is left out of
   * write and equals.
   */
  public JobWhereOpts setLocked(boolean locked) {
    this.locked = locked;
    setLockedIsSet(true);
    return this;
  }

  /**
   * Sets bit 6 for archivedOnly and leaves all other bits as they were.
   */
  public JobWhereOpts setArchivedOnly(boolean archivedOnly) {
    this.archivedOnly = archivedOnly;
    setArchivedOnlyIsSet(true);
    return this;
  }

  /** Returns true if field archivedOnly is set (has been assigned a value) and false otherwise */
  public boolean isArchivedOnlySet() {
    return EncodingUtils.testBit(__isset_bitfield, __ARCHIVEDONLY_ISSET_ID);
  }

  public void setArchivedOnlyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ARCHIVEDONLY_ISSET_ID, value);
  }

  /** Returns true if field minCreatedAt is set (has been assigned a value) and false otherwise */
  public boolean isMinCreatedAtSet() {
    // Tests bit 7. minCreatedAt and maxCreatedAt have separate bits, so either bound can be given
    // alone.
    return EncodingUtils.testBit(__isset_bitfield, __MINCREATEDAT_ISSET_ID);
  }

  public void setMinCreatedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINCREATEDAT_ISSET_ID, value);
  }

  /** Returns true if field maxCreatedAt is set (has been assigned a value) and false otherwise */
  public boolean isMaxCreatedAtSet() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXCREATEDAT_ISSET_ID);
  }

  public void setMaxCreatedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXCREATEDAT_ISSET_ID, value);
  }

  /** Returns true if field startedSinceTime is set (has been assigned a value) and false otherwise */
  public boolean isStartedSinceTimeSet() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTEDSINCETIME_ISSET_ID);
  }

  public void setStartedSinceTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTEDSINCETIME_ISSET_ID, value);
  }

  /** Returns true if field startedBeforeTime is set (has been assigned a value) and false otherwise */
  public boolean isStartedBeforeTimeSet() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTEDBEFORETIME_ISSET_ID);
  }

  public void setStartedBeforeTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTEDBEFORETIME_ISSET_ID, value);
  }

  /**
   * Stored by reference. A non-null value makes pageReq present and subjects it to its own
   * validate on the next read or write.
   */
  public JobWhereOpts setPageReq(PageReq pageReq) {
    this.pageReq = pageReq;
    return this;
  }

  /** Returns true if field pageReq is set (has been assigned a value) and false otherwise */
  public boolean isPageReqSet() {
    return this.pageReq != null;
  }

  public void setPageReqIsSet(boolean value) {
    if (!value) {
      this.pageReq = null;
    }
  }

  /** Returns true if field sourceTemplateIds is set (has been assigned a value) and false otherwise */
  public boolean isSourceTemplateIdsSet() {
    return this.sourceTemplateIds != null;
  }

  public void setSourceTemplateIdsIsSet(boolean value) {
    if (!value) {
      this.sourceTemplateIds = null;
    }
  }

  /** Returns true if field priorities is set (has been assigned a value) and false otherwise */
  public boolean isPrioritiesSet() {
    // Tests only for null, so a list holding zero priorities still counts as set.
    return this.priorities != null;
  }

  public void setPrioritiesIsSet(boolean value) {
    if (!value) {
      this.priorities = null;
    }
  }

  /** Returns true if field srcJobIds is set (has been assigned a value) and false otherwise */
  public boolean isSrcJobIdsSet() {
    return this.srcJobIds != null;
  }

  public void setSrcJobIdsIsSet(boolean value) {
    if (!value) {
      this.srcJobIds = null;
    }
  }

  /** Returns true if field completedSinceTime is set (has been assigned a value) and false otherwise */
  public boolean isCompletedSinceTimeSet() {
    return EncodingUtils.testBit(__isset_bitfield, __COMPLETEDSINCETIME_ISSET_ID);
  }

  public void setCompletedSinceTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMPLETEDSINCETIME_ISSET_ID, value);
  }

  /** Returns true if field completedBeforeTime is set (has been assigned a value) and false otherwise */
  public boolean isCompletedBeforeTimeSet() {
    return EncodingUtils.testBit(__isset_bitfield, __COMPLETEDBEFORETIME_ISSET_ID);
  }

  public void setCompletedBeforeTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMPLETEDBEFORETIME_ISSET_ID, value);
  }

  /** Returns true if field teamIds is set (has been assigned a value) and false otherwise */
  public boolean isTeamIdsSet() {
    return this.teamIds != null;
  }

  /**
   * Clearing through false sets teamIds to null. The singular teamId string is a separate field
   * with its own presence.
   */
  public void setTeamIdsIsSet(boolean value) {
    if (!value) {
      this.teamIds = null;
    }
  }

  /**
   * Sets bit 13, so with nothing else set the mask becomes 8192.
   */
  public JobWhereOpts setAllUserTeams(boolean allUserTeams) {
    this.allUserTeams = allUserTeams;
    setAllUserTeamsIsSet(true);
    return this;
  }

  /** Returns true if field allUserTeams is set (has been assigned a value) and false otherwise */
  public boolean isAllUserTeamsSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ALLUSERTEAMS_ISSET_ID);
  }

  public void setAllUserTeamsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALLUSERTEAMS_ISSET_ID, value);
  }

  /** Returns true if field allSourceTemplateIds is set (has been assigned a value) and false otherwise */
  public boolean isAllSourceTemplateIdsSet() {
    // Tests bit 14, which is separate from the sourceTemplateIds list, so the flag and the list
    // can each be present without the other.
    return EncodingUtils.testBit(__isset_bitfield, __ALLSOURCETEMPLATEIDS_ISSET_ID);
  }

  public void setAllSourceTemplateIdsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALLSOURCETEMPLATEIDS_ISSET_ID, value);
  }

  /** Returns true if field attributes is set (has been assigned a value) and false otherwise */
  public boolean isAttributesSet() {
    return this.attributes != null;
  }

  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  /** Returns true if field canceledOnly is set (has been assigned a value) and false otherwise */
  public boolean isCanceledOnlySet() {
    return EncodingUtils.testBit(__isset_bitfield, __CANCELEDONLY_ISSET_ID);
  }

  /**
   * Updates bit 15 only. The stored canceledOnly value is left untouched either way.
   */
  public void setCanceledOnlyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CANCELEDONLY_ISSET_ID, value);
  }

  /** Returns true if field assignedToMe is set (has been assigned a value) and false otherwise */
  public boolean isAssignedToMeSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ASSIGNEDTOME_ISSET_ID);
  }

  /**
   * The bit mask update replaces the whole int, so this method and the other set-bit calls rely on
   * being called from one thread at a time; there is no locking here.
   */
  public void setAssignedToMeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ASSIGNEDTOME_ISSET_ID, value);
  }

  /** Returns true if field locked is set (has been assigned a value) and false otherwise */
  public boolean isLockedSet() {
    return EncodingUtils.testBit(__isset_bitfield, __LOCKED_ISSET_ID);
  }

  /**
   * Bit 17 is the top bit in use. Clearing it with false leaves the lower 17 bits as they were.
   */
  public void setLockedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCKED_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    // Null and any object that is not a JobWhereOpts are unequal. A subclass instance passes the
    // instanceof test and is compared field by field.
    if (that == null)
      return false;
    if (that instanceof JobWhereOpts)
      return this.equalsTyped((JobWhereOpts)that);
    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first difference. Two unset sides match
   * whatever they store. One set side alone is a mismatch. Two set sides compare by value. So an
   * unset isComplete holding true equals an unset one holding false.
   */
  public boolean equalsTyped(JobWhereOpts that) {
    if (that == null)
      return false;

    // The leading true && is a constant and does not change the result.
    boolean this_present_teamId = true && this.isTeamIdSet();
    boolean that_present_teamId = true && that.isTeamIdSet();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId))
        return false;
      // Reached only when both sides are present, so teamId is non-null and calling equals on it
      // cannot throw.
      if (!this.teamId.equals(that.teamId))
        return false;
    }

    boolean this_present_userId = true && this.isUserIdSet();
    boolean that_present_userId = true && that.isUserIdSet();
    if (this_present_userId || that_present_userId) {
      if (!(this_present_userId && that_present_userId))
        return false;
      if (!this.userId.equals(that.userId))
        return false;
    }

    boolean this_present_isComplete = true && this.isIsCompleteSet();
    boolean that_present_isComplete = true && that.isIsCompleteSet();
    if (this_present_isComplete || that_present_isComplete) {
      if (!(this_present_isComplete && that_present_isComplete))
        return false;
      // Primitive values are compared with != only after both presence bits agree.
      if (this.isComplete != that.isComplete)
        return false;
    }

    boolean this_present_isPreview = true && this.isIsPreviewSet();
    boolean that_present_isPreview = true && that.isIsPreviewSet();
    if (this_present_isPreview || that_present_isPreview) {
      if (!(this_present_isPreview && that_present_isPreview))
        return false;
      if (this.isPreview != that.isPreview)
        return false;
    }

    boolean this_present_isStarted = true && this.isIsStartedSet();
    boolean that_present_isStarted = true && that.isIsStartedSet();
    if (this_present_isStarted || that_present_isStarted) {
      if (!(this_present_isStarted && that_present_isStarted))
        return false;
      if (this.isStarted != that.isStarted)
        return false;
    }

    boolean this_present_txt = true && this.isTxtSet();
    boolean that_present_txt = true && that.isTxtSet();
    if (this_present_txt || that_present_txt) {
      if (!(this_present_txt && that_present_txt))
        return false;
      // The nested text is compared through its own fieldsEqual method, not equals.
      if (!this.txt.fieldsEqual(that.txt))
        return false;
    }

    boolean this_present_templateMetadata = true && this.isTemplateMetadataSet();
    boolean that_present_templateMetadata = true && that.isTemplateMetadataSet();
    if (this_present_templateMetadata || that_present_templateMetadata) {
      if (!(this_present_templateMetadata && that_present_templateMetadata))
        return false;
      // List equality depends on order, so the same metadata entries in a different order are
      // unequal.
      if (!this.templateMetadata.equals(that.templateMetadata))
        return false;
    }

    boolean this_present_creatorId = true && this.isCreatorIdSet();
    boolean that_present_creatorId = true && that.isCreatorIdSet();
    if (this_present_creatorId || that_present_creatorId) {
      if (!(this_present_creatorId && that_present_creatorId))
        return false;
      if (!this.creatorId.equals(that.creatorId))
        return false;
    }

    boolean this_present_plannerId = true && this.isPlannerIdSet();
    boolean that_present_plannerId = true && that.isPlannerIdSet();
    if (this_present_plannerId || that_present_plannerId) {
      if (!(this_present_plannerId && that_present_plannerId))
        return false;
      if (!this.plannerId.equals(that.plannerId))
        return false;
    }

    boolean this_present_jobMetadata = true && this.isJobMetadataSet();
    boolean that_present_jobMetadata = true && that.isJobMetadataSet();
    if (this_present_jobMetadata || that_present_jobMetadata) {
      if (!(this_present_jobMetadata && that_present_jobMetadata))
        return false;
      if (!this.jobMetadata.equals(that.jobMetadata))
        return false;
    }

    boolean this_present_modifiedSinceTime = true && this.isModifiedSinceTimeSet();
    boolean that_present_modifiedSinceTime = true && that.isModifiedSinceTimeSet();
    if (this_present_modifiedSinceTime || that_present_modifiedSinceTime) {
      if (!(this_present_modifiedSinceTime && that_present_modifiedSinceTime))
        return false;
      // Long bounds compare exactly. 1000 and 1000 match, while 1000 and 1001 end the walk with
      // false.
      if (this.modifiedSinceTime != that.modifiedSinceTime)
        return false;
    }

    boolean this_present_modifiedBeforeTime = true && this.isModifiedBeforeTimeSet();
    boolean that_present_modifiedBeforeTime = true && that.isModifiedBeforeTimeSet();
    if (this_present_modifiedBeforeTime || that_present_modifiedBeforeTime) {
      if (!(this_present_modifiedBeforeTime && that_present_modifiedBeforeTime))
        return false;
      if (this.modifiedBeforeTime != that.modifiedBeforeTime)
        return false;
    }

    boolean this_present_includeRecurringJobs = true && this.isIncludeRecurringJobsSet();
    boolean that_present_includeRecurringJobs = true && that.isIncludeRecurringJobsSet();
    if (this_present_includeRecurringJobs || that_present_includeRecurringJobs) {
      if (!(this_present_includeRecurringJobs && that_present_includeRecurringJobs))
        return false;
      if (this.includeRecurringJobs != that.includeRecurringJobs)
        return false;
    }

    boolean this_present_jobTypes = true && this.isJobTypesSet();
    boolean that_present_jobTypes = true && that.isJobTypesSet();
    if (this_present_jobTypes || that_present_jobTypes) {
      if (!(this_present_jobTypes && that_present_jobTypes))
        return false;
      // Set equality ignores order, so two sets of the same job types match however they were
      // built.
      if (!this.jobTypes.equals(that.jobTypes))
        return false;
    }

    boolean this_present_archivedOnly = true && this.isArchivedOnlySet();
    boolean that_present_archivedOnly = true && that.isArchivedOnlySet();
    if (this_present_archivedOnly || that_present_archivedOnly) {
      if (!(this_present_archivedOnly && that_present_archivedOnly))
        return false;
      if (this.archivedOnly != that.archivedOnly)
        return false;
    }

    boolean this_present_minCreatedAt = true && this.isMinCreatedAtSet();
    boolean that_present_minCreatedAt = true && that.isMinCreatedAtSet();
    if (this_present_minCreatedAt || that_present_minCreatedAt) {
      if (!(this_present_minCreatedAt && that_present_minCreatedAt))
        return false;
      if (this.minCreatedAt != that.minCreatedAt)
        return false;
    }

    boolean this_present_maxCreatedAt = true && this.isMaxCreatedAtSet();
    boolean that_present_maxCreatedAt = true && that.isMaxCreatedAtSet();
    if (this_present_maxCreatedAt || that_present_maxCreatedAt) {
      if (!(this_present_maxCreatedAt && that_present_maxCreatedAt))
        return false;
      if (this.maxCreatedAt != that.maxCreatedAt)
        return false;
    }

    boolean this_present_startedSinceTime = true && this.isStartedSinceTimeSet();
    boolean that_present_startedSinceTime = true && that.isStartedSinceTimeSet();
    if (this_present_startedSinceTime || that_present_startedSinceTime) {
      if (!(this_present_startedSinceTime && that_present_startedSinceTime))
        return false;
      if (this.startedSinceTime != that.startedSinceTime)
        return false;
    }

    boolean this_present_startedBeforeTime = true && this.isStartedBeforeTimeSet();
    boolean that_present_startedBeforeTime = true && that.isStartedBeforeTimeSet();
    if (this_present_startedBeforeTime || that_present_startedBeforeTime) {
      if (!(this_present_startedBeforeTime && that_present_startedBeforeTime))
        return false;
      if (this.startedBeforeTime != that.startedBeforeTime)
        return false;
    }

    boolean this_present_pageReq = true && this.isPageReqSet();
    boolean that_present_pageReq = true && that.isPageReqSet();
    if (this_present_pageReq || that_present_pageReq) {
      if (!(this_present_pageReq && that_present_pageReq))
        return false;
      // pageReq is compared with its equalsPageReq method.
      if (!this.pageReq.equalsPageReq(that.pageReq))
        return false;
    }

    boolean this_present_sourceTemplateIds = true && this.isSourceTemplateIdsSet();
    boolean that_present_sourceTemplateIds = true && that.isSourceTemplateIdsSet();
    if (this_present_sourceTemplateIds || that_present_sourceTemplateIds) {
      if (!(this_present_sourceTemplateIds && that_present_sourceTemplateIds))
        return false;
      if (!this.sourceTemplateIds.equals(that.sourceTemplateIds))
        return false;
    }

    boolean this_present_priorities = true && this.isPrioritiesSet();
    boolean that_present_priorities = true && that.isPrioritiesSet();
    if (this_present_priorities || that_present_priorities) {
      if (!(this_present_priorities && that_present_priorities))
        return false;
      if (!this.priorities.equals(that.priorities))
        return false;
    }

    boolean this_present_srcJobIds = true && this.isSrcJobIdsSet();
    boolean that_present_srcJobIds = true && that.isSrcJobIdsSet();
    if (this_present_srcJobIds || that_present_srcJobIds) {
      if (!(this_present_srcJobIds && that_present_srcJobIds))
        return false;
      if (!this.srcJobIds.equals(that.srcJobIds))
        return false;
    }

    boolean this_present_completedSinceTime = true && this.isCompletedSinceTimeSet();
    boolean that_present_completedSinceTime = true && that.isCompletedSinceTimeSet();
    if (this_present_completedSinceTime || that_present_completedSinceTime) {
      if (!(this_present_completedSinceTime && that_present_completedSinceTime))
        return false;
      if (this.completedSinceTime != that.completedSinceTime)
        return false;
    }

    boolean this_present_completedBeforeTime = true && this.isCompletedBeforeTimeSet();
    boolean that_present_completedBeforeTime = true && that.isCompletedBeforeTimeSet();
    if (this_present_completedBeforeTime || that_present_completedBeforeTime) {
      if (!(this_present_completedBeforeTime && that_present_completedBeforeTime))
        return false;
      if (this.completedBeforeTime != that.completedBeforeTime)
        return false;
    }

    boolean this_present_teamIds = true && this.isTeamIdsSet();
    boolean that_present_teamIds = true && that.isTeamIdsSet();
    if (this_present_teamIds || that_present_teamIds) {
      if (!(this_present_teamIds && that_present_teamIds))
        return false;
      if (!this.teamIds.equals(that.teamIds))
        return false;
    }

    boolean this_present_allUserTeams = true && this.isAllUserTeamsSet();
    boolean that_present_allUserTeams = true && that.isAllUserTeamsSet();
    if (this_present_allUserTeams || that_present_allUserTeams) {
      if (!(this_present_allUserTeams && that_present_allUserTeams))
        return false;
      if (this.allUserTeams != that.allUserTeams)
        return false;
    }

    boolean this_present_allSourceTemplateIds = true && this.isAllSourceTemplateIdsSet();
    boolean that_present_allSourceTemplateIds = true && that.isAllSourceTemplateIdsSet();
    if (this_present_allSourceTemplateIds || that_present_allSourceTemplateIds) {
      if (!(this_present_allSourceTemplateIds && that_present_allSourceTemplateIds))
        return false;
      if (this.allSourceTemplateIds != that.allSourceTemplateIds)
        return false;
    }

    boolean this_present_attributes = true && this.isAttributesSet();
    boolean that_present_attributes = true && that.isAttributesSet();
    if (this_present_attributes || that_present_attributes) {
      if (!(this_present_attributes && that_present_attributes))
        return false;
      // Each AbacAttribute pair is compared by the list's equals, in order.
      if (!this.attributes.equals(that.attributes))
        return false;
    }

    boolean this_present_canceledOnly = true && this.isCanceledOnlySet();
    boolean that_present_canceledOnly = true && that.isCanceledOnlySet();
    if (this_present_canceledOnly || that_present_canceledOnly) {
      if (!(this_present_canceledOnly && that_present_canceledOnly))
        return false;
      if (this.canceledOnly != that.canceledOnly)
        return false;
    }

    boolean this_present_assignedToMe = true && this.isAssignedToMeSet();
    boolean that_present_assignedToMe = true && that.isAssignedToMeSet();
    if (this_present_assignedToMe || that_present_assignedToMe) {
      if (!(this_present_assignedToMe && that_present_assignedToMe))
        return false;
      if (this.assignedToMe != that.assignedToMe)
        return false;
    }

    boolean this_present_locked = true && this.isLockedSet();
    boolean that_present_locked = true && that.isLockedSet();
    if (this_present_locked || that_present_locked) {
      if (!(this_present_locked && that_present_locked))
        return false;
      if (this.locked != that.locked)
        return false;
    }

    // All 32 fields matched, with fields unset on both sides counting as matching.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag for each field, followed by the value only when
    // present, and returns the list's hash. Values of unset fields never enter the hash, just as
    // equalsTyped ignores them. For example, with only teamId = "a" set, the list is true, "a",
    // then 31 false flags.
    List<Object> list = new ArrayList<Object>();

    boolean present_teamId = true && (isTeamIdSet());
    list.add(present_teamId);
    if (present_teamId)
      list.add(teamId);

    boolean present_userId = true && (isUserIdSet());
    list.add(present_userId);
    if (present_userId)
      list.add(userId);

    boolean present_isComplete = true && (isIsCompleteSet());
    list.add(present_isComplete);
    // Primitives are boxed when added, so Boolean and Long hash codes feed the result.
    if (present_isComplete)
      list.add(isComplete);

    boolean present_isPreview = true && (isIsPreviewSet());
    list.add(present_isPreview);
    if (present_isPreview)
      list.add(isPreview);

    boolean present_isStarted = true && (isIsStartedSet());
    list.add(present_isStarted);
    if (present_isStarted)
      list.add(isStarted);

    boolean present_txt = true && (isTxtSet());
    list.add(present_txt);
    // Nested structs and collections contribute through their own hashCode methods.
    if (present_txt)
      list.add(txt);

    boolean present_templateMetadata = true && (isTemplateMetadataSet());
    list.add(present_templateMetadata);
    if (present_templateMetadata)
      list.add(templateMetadata);

    boolean present_creatorId = true && (isCreatorIdSet());
    list.add(present_creatorId);
    if (present_creatorId)
      list.add(creatorId);

    boolean present_plannerId = true && (isPlannerIdSet());
    list.add(present_plannerId);
    if (present_plannerId)
      list.add(plannerId);

    boolean present_jobMetadata = true && (isJobMetadataSet());
    list.add(present_jobMetadata);
    if (present_jobMetadata)
      list.add(jobMetadata);

    boolean present_modifiedSinceTime = true && (isModifiedSinceTimeSet());
    list.add(present_modifiedSinceTime);
    if (present_modifiedSinceTime)
      list.add(modifiedSinceTime);

    boolean present_modifiedBeforeTime = true && (isModifiedBeforeTimeSet());
    list.add(present_modifiedBeforeTime);
    if (present_modifiedBeforeTime)
      list.add(modifiedBeforeTime);

    boolean present_includeRecurringJobs = true && (isIncludeRecurringJobsSet());
    list.add(present_includeRecurringJobs);
    if (present_includeRecurringJobs)
      list.add(includeRecurringJobs);

    boolean present_jobTypes = true && (isJobTypesSet());
    list.add(present_jobTypes);
    if (present_jobTypes)
      list.add(jobTypes);

    boolean present_archivedOnly = true && (isArchivedOnlySet());
    list.add(present_archivedOnly);
    if (present_archivedOnly)
      list.add(archivedOnly);

    boolean present_minCreatedAt = true && (isMinCreatedAtSet());
    list.add(present_minCreatedAt);
    if (present_minCreatedAt)
      list.add(minCreatedAt);

    boolean present_maxCreatedAt = true && (isMaxCreatedAtSet());
    list.add(present_maxCreatedAt);
    if (present_maxCreatedAt)
      list.add(maxCreatedAt);

    boolean present_startedSinceTime = true && (isStartedSinceTimeSet());
    list.add(present_startedSinceTime);
    if (present_startedSinceTime)
      list.add(startedSinceTime);

    boolean present_startedBeforeTime = true && (isStartedBeforeTimeSet());
    list.add(present_startedBeforeTime);
    if (present_startedBeforeTime)
      list.add(startedBeforeTime);

    boolean present_pageReq = true && (isPageReqSet());
    list.add(present_pageReq);
    if (present_pageReq)
      list.add(pageReq);

    boolean present_sourceTemplateIds = true && (isSourceTemplateIdsSet());
    list.add(present_sourceTemplateIds);
    if (present_sourceTemplateIds)
      list.add(sourceTemplateIds);

    boolean present_priorities = true && (isPrioritiesSet());
    list.add(present_priorities);
    if (present_priorities)
      list.add(priorities);

    boolean present_srcJobIds = true && (isSrcJobIdsSet());
    list.add(present_srcJobIds);
    if (present_srcJobIds)
      list.add(srcJobIds);

    boolean present_completedSinceTime = true && (isCompletedSinceTimeSet());
    list.add(present_completedSinceTime);
    if (present_completedSinceTime)
      list.add(completedSinceTime);

    boolean present_completedBeforeTime = true && (isCompletedBeforeTimeSet());
    list.add(present_completedBeforeTime);
    if (present_completedBeforeTime)
      list.add(completedBeforeTime);

    boolean present_teamIds = true && (isTeamIdsSet());
    list.add(present_teamIds);
    if (present_teamIds)
      list.add(teamIds);

    boolean present_allUserTeams = true && (isAllUserTeamsSet());
    list.add(present_allUserTeams);
    if (present_allUserTeams)
      list.add(allUserTeams);

    boolean present_allSourceTemplateIds = true && (isAllSourceTemplateIdsSet());
    list.add(present_allSourceTemplateIds);
    if (present_allSourceTemplateIds)
      list.add(allSourceTemplateIds);

    boolean present_attributes = true && (isAttributesSet());
    list.add(present_attributes);
    if (present_attributes)
      list.add(attributes);

    boolean present_canceledOnly = true && (isCanceledOnlySet());
    list.add(present_canceledOnly);
    if (present_canceledOnly)
      list.add(canceledOnly);

    boolean present_assignedToMe = true && (isAssignedToMeSet());
    list.add(present_assignedToMe);
    if (present_assignedToMe)
      list.add(assignedToMe);

    boolean present_locked = true && (isLockedSet());
    list.add(present_locked);
    if (present_locked)
      list.add(locked);

    // List.hashCode folds elements in order as 31 * h + element hash. The same value in different
    // fields therefore gives a different result.
    return list.hashCode();
  }

  @Override
  public int compareTo(JobWhereOpts other) {
    // Delegates to compareToTyped. other must be non-null, because getClass is called on it.
    return compareToTyped(other);
  }

  public int compareToTyped(JobWhereOpts other) {
    // Instances of different runtime classes are ordered by class name instead of by their fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance missing a field sorts before one
    // that has it. Values are compared only when both sides have the field.
    lastComparison = Boolean.valueOf(isTeamIdSet()).compareTo(other.isTeamIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTeamIdSet()) {
      // Strings compare in their natural lexicographic order, so "a" sorts before "b".
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUserIdSet()).compareTo(other.isUserIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUserIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIsCompleteSet()).compareTo(other.isIsCompleteSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIsCompleteSet()) {
      // Both values are present here. false sorts before true.
      lastComparison = TBaseHelper.compareTo(this.isComplete, other.isComplete);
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
    lastComparison = Boolean.valueOf(isIsStartedSet()).compareTo(other.isIsStartedSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIsStartedSet()) {
      lastComparison = TBaseHelper.compareTo(this.isStarted, other.isStarted);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTxtSet()).compareTo(other.isTxtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTxtSet()) {
      // Nested structs are compared through TBaseHelper, which defers to their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.txt, other.txt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTemplateMetadataSet()).compareTo(other.isTemplateMetadataSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTemplateMetadataSet()) {
      // TBaseHelper compares list sizes first, then elements in order. A list of one entry
      // therefore sorts before a list of two whatever they contain.
      lastComparison = TBaseHelper.compareTo(this.templateMetadata, other.templateMetadata);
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
    lastComparison = Boolean.valueOf(isPlannerIdSet()).compareTo(other.isPlannerIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isPlannerIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.plannerId, other.plannerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isJobMetadataSet()).compareTo(other.isJobMetadataSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isJobMetadataSet()) {
      lastComparison = TBaseHelper.compareTo(this.jobMetadata, other.jobMetadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isModifiedSinceTimeSet()).compareTo(other.isModifiedSinceTimeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isModifiedSinceTimeSet()) {
      // Longs compare numerically, so a bound of -5 sorts before 0.
      lastComparison = TBaseHelper.compareTo(this.modifiedSinceTime, other.modifiedSinceTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isModifiedBeforeTimeSet()).compareTo(other.isModifiedBeforeTimeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isModifiedBeforeTimeSet()) {
      lastComparison = TBaseHelper.compareTo(this.modifiedBeforeTime, other.modifiedBeforeTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeRecurringJobsSet()).compareTo(other.isIncludeRecurringJobsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeRecurringJobsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeRecurringJobs, other.includeRecurringJobs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isJobTypesSet()).compareTo(other.isJobTypesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isJobTypesSet()) {
      // TBaseHelper compares set sizes first, then the sorted contents, so insertion order does
      // not affect the result.
      lastComparison = TBaseHelper.compareTo(this.jobTypes, other.jobTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isArchivedOnlySet()).compareTo(other.isArchivedOnlySet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isArchivedOnlySet()) {
      lastComparison = TBaseHelper.compareTo(this.archivedOnly, other.archivedOnly);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isMinCreatedAtSet()).compareTo(other.isMinCreatedAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isMinCreatedAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.minCreatedAt, other.minCreatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isMaxCreatedAtSet()).compareTo(other.isMaxCreatedAtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isMaxCreatedAtSet()) {
      lastComparison = TBaseHelper.compareTo(this.maxCreatedAt, other.maxCreatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isStartedSinceTimeSet()).compareTo(other.isStartedSinceTimeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isStartedSinceTimeSet()) {
      lastComparison = TBaseHelper.compareTo(this.startedSinceTime, other.startedSinceTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isStartedBeforeTimeSet()).compareTo(other.isStartedBeforeTimeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isStartedBeforeTimeSet()) {
      lastComparison = TBaseHelper.compareTo(this.startedBeforeTime, other.startedBeforeTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isPageReqSet()).compareTo(other.isPageReqSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isPageReqSet()) {
      // pageReq is compared through TBaseHelper's struct comparison, not the equalsPageReq method
      // used by equalsTyped.
      lastComparison = TBaseHelper.compareTo(this.pageReq, other.pageReq);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSourceTemplateIdsSet()).compareTo(other.isSourceTemplateIdsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSourceTemplateIdsSet()) {
      lastComparison = TBaseHelper.compareTo(this.sourceTemplateIds, other.sourceTemplateIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isPrioritiesSet()).compareTo(other.isPrioritiesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isPrioritiesSet()) {
      lastComparison = TBaseHelper.compareTo(this.priorities, other.priorities);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSrcJobIdsSet()).compareTo(other.isSrcJobIdsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSrcJobIdsSet()) {
      lastComparison = TBaseHelper.compareTo(this.srcJobIds, other.srcJobIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCompletedSinceTimeSet()).compareTo(other.isCompletedSinceTimeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCompletedSinceTimeSet()) {
      lastComparison = TBaseHelper.compareTo(this.completedSinceTime, other.completedSinceTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCompletedBeforeTimeSet()).compareTo(other.isCompletedBeforeTimeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCompletedBeforeTimeSet()) {
      lastComparison = TBaseHelper.compareTo(this.completedBeforeTime, other.completedBeforeTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTeamIdsSet()).compareTo(other.isTeamIdsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTeamIdsSet()) {
      lastComparison = TBaseHelper.compareTo(this.teamIds, other.teamIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isAllUserTeamsSet()).compareTo(other.isAllUserTeamsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAllUserTeamsSet()) {
      lastComparison = TBaseHelper.compareTo(this.allUserTeams, other.allUserTeams);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isAllSourceTemplateIdsSet()).compareTo(other.isAllSourceTemplateIdsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAllSourceTemplateIdsSet()) {
      lastComparison = TBaseHelper.compareTo(this.allSourceTemplateIds, other.allSourceTemplateIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isAttributesSet()).compareTo(other.isAttributesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAttributesSet()) {
      lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isCanceledOnlySet()).compareTo(other.isCanceledOnlySet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCanceledOnlySet()) {
      lastComparison = TBaseHelper.compareTo(this.canceledOnly, other.canceledOnly);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isAssignedToMeSet()).compareTo(other.isAssignedToMeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAssignedToMeSet()) {
      lastComparison = TBaseHelper.compareTo(this.assignedToMe, other.assignedToMe);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isLockedSet()).compareTo(other.isLockedSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isLockedSet()) {
      lastComparison = TBaseHelper.compareTo(this.locked, other.locked);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field has the same presence on both sides and, where present, a value that
    // compares equal.
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Picks the factory registered for the protocol's scheme class and lets that scheme fill this
    // instance in place. The map holds one entry, keyed by StandardScheme.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    // Writes through the same factory lookup as read.
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only present fields as name:value pairs separated by commas. For example, with teamId
    // "a" and locked true set, the result is JobWhereOpts(teamId:a, locked:true). Unset fields,
    // including primitives holding defaults, are left out.
    StringBuilder sb = new StringBuilder("JobWhereOpts(");
    boolean first = true;

    if (isTeamIdSet()) {
      sb.append("teamId:");
      if (this.teamId == null) {
        sb.append("null");
      } else {
        sb.append(this.teamId);
      }
      first = false;
    }
    if (isUserIdSet()) {
      // The first flag keeps a separator off the first printed entry, whichever field that turns
      // out to be.
      if (!first) sb.append(", ");
      sb.append("userId:");
      if (this.userId == null) {
        sb.append("null");
      } else {
        sb.append(this.userId);
      }
      first = false;
    }
    if (isIsCompleteSet()) {
      if (!first) sb.append(", ");
      sb.append("isComplete:");
      sb.append(this.isComplete);
      first = false;
    }
    if (isIsPreviewSet()) {
      if (!first) sb.append(", ");
      sb.append("isPreview:");
      sb.append(this.isPreview);
      first = false;
    }
    if (isIsStartedSet()) {
      if (!first) sb.append(", ");
      sb.append("isStarted:");
      sb.append(this.isStarted);
      first = false;
    }
    if (isTxtSet()) {
      if (!first) sb.append(", ");
      sb.append("txt:");
      if (this.txt == null) {
        sb.append("null");
      } else {
        sb.append(this.txt);
      }
      first = false;
    }
    if (isTemplateMetadataSet()) {
      if (!first) sb.append(", ");
      sb.append("templateMetadata:");
      if (this.templateMetadata == null) {
        sb.append("null");
      } else {
        sb.append(this.templateMetadata);
      }
      first = false;
    }
    if (isCreatorIdSet()) {
      if (!first) sb.append(", ");
      sb.append("creatorId:");
      if (this.creatorId == null) {
        sb.append("null");
      } else {
        sb.append(this.creatorId);
      }
      first = false;
    }
    if (isPlannerIdSet()) {
      if (!first) sb.append(", ");
      sb.append("plannerId:");
      if (this.plannerId == null) {
        sb.append("null");
      } else {
        sb.append(this.plannerId);
      }
      first = false;
    }
    if (isJobMetadataSet()) {
      if (!first) sb.append(", ");
      sb.append("jobMetadata:");
      if (this.jobMetadata == null) {
        sb.append("null");
      } else {
        sb.append(this.jobMetadata);
      }
      first = false;
    }
    if (isModifiedSinceTimeSet()) {
      if (!first) sb.append(", ");
      sb.append("modifiedSinceTime:");
      sb.append(this.modifiedSinceTime);
      first = false;
    }
    if (isModifiedBeforeTimeSet()) {
      if (!first) sb.append(", ");
      sb.append("modifiedBeforeTime:");
      sb.append(this.modifiedBeforeTime);
      first = false;
    }
    if (isIncludeRecurringJobsSet()) {
      if (!first) sb.append(", ");
      sb.append("includeRecurringJobs:");
      sb.append(this.includeRecurringJobs);
      first = false;
    }
    if (isJobTypesSet()) {
      if (!first) sb.append(", ");
      sb.append("jobTypes:");
      if (this.jobTypes == null) {
        sb.append("null");
      } else {
        // Collections and nested structs print through their own toString.
        sb.append(this.jobTypes);
      }
      first = false;
    }
    if (isArchivedOnlySet()) {
      if (!first) sb.append(", ");
      sb.append("archivedOnly:");
      sb.append(this.archivedOnly);
      first = false;
    }
    if (isMinCreatedAtSet()) {
      if (!first) sb.append(", ");
      sb.append("minCreatedAt:");
      sb.append(this.minCreatedAt);
      first = false;
    }
    if (isMaxCreatedAtSet()) {
      if (!first) sb.append(", ");
      sb.append("maxCreatedAt:");
      sb.append(this.maxCreatedAt);
      first = false;
    }
    if (isStartedSinceTimeSet()) {
      if (!first) sb.append(", ");
      sb.append("startedSinceTime:");
      sb.append(this.startedSinceTime);
      first = false;
    }
    if (isStartedBeforeTimeSet()) {
      if (!first) sb.append(", ");
      sb.append("startedBeforeTime:");
      sb.append(this.startedBeforeTime);
      first = false;
    }
    if (isPageReqSet()) {
      if (!first) sb.append(", ");
      sb.append("pageReq:");
      if (this.pageReq == null) {
        sb.append("null");
      } else {
        sb.append(this.pageReq);
      }
      first = false;
    }
    if (isSourceTemplateIdsSet()) {
      if (!first) sb.append(", ");
      sb.append("sourceTemplateIds:");
      if (this.sourceTemplateIds == null) {
        sb.append("null");
      } else {
        sb.append(this.sourceTemplateIds);
      }
      first = false;
    }
    if (isPrioritiesSet()) {
      if (!first) sb.append(", ");
      sb.append("priorities:");
      if (this.priorities == null) {
        sb.append("null");
      } else {
        sb.append(this.priorities);
      }
      first = false;
    }
    if (isSrcJobIdsSet()) {
      if (!first) sb.append(", ");
      sb.append("srcJobIds:");
      if (this.srcJobIds == null) {
        sb.append("null");
      } else {
        sb.append(this.srcJobIds);
      }
      first = false;
    }
    if (isCompletedSinceTimeSet()) {
      if (!first) sb.append(", ");
      sb.append("completedSinceTime:");
      sb.append(this.completedSinceTime);
      first = false;
    }
    if (isCompletedBeforeTimeSet()) {
      if (!first) sb.append(", ");
      sb.append("completedBeforeTime:");
      sb.append(this.completedBeforeTime);
      first = false;
    }
    if (isTeamIdsSet()) {
      if (!first) sb.append(", ");
      sb.append("teamIds:");
      if (this.teamIds == null) {
        sb.append("null");
      } else {
        sb.append(this.teamIds);
      }
      first = false;
    }
    if (isAllUserTeamsSet()) {
      if (!first) sb.append(", ");
      sb.append("allUserTeams:");
      sb.append(this.allUserTeams);
      first = false;
    }
    if (isAllSourceTemplateIdsSet()) {
      if (!first) sb.append(", ");
      sb.append("allSourceTemplateIds:");
      sb.append(this.allSourceTemplateIds);
      first = false;
    }
    if (isAttributesSet()) {
      if (!first) sb.append(", ");
      sb.append("attributes:");
      if (this.attributes == null) {
        sb.append("null");
      } else {
        sb.append(this.attributes);
      }
      first = false;
    }
    if (isCanceledOnlySet()) {
      if (!first) sb.append(", ");
      sb.append("canceledOnly:");
      sb.append(this.canceledOnly);
      first = false;
    }
    if (isAssignedToMeSet()) {
      if (!first) sb.append(", ");
      sb.append("assignedToMe:");
      sb.append(this.assignedToMe);
      first = false;
    }
    if (isLockedSet()) {
      if (!first) sb.append(", ");
      sb.append("locked:");
      sb.append(this.locked);
      first = false;
    }
    // Closing parenthesis is appended even when no field is present, giving JobWhereOpts().
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks none of its own fields, since all are optional. It only runs the validate methods of
   * txt and pageReq when they are present, so whatever those enforce applies to read and write
   * here too.
   */
  public void validate() {
    if (txt != null) {
      txt.validate();
    }
    if (pageReq != null) {
      pageReq.validate();
    }
  }

  /**
   * Builds a new scheme object on each call. read and write ask for one every time they run.
   */
  private static class JobWhereOptsStandardSchemeFactory implements SchemeFactory {
    @Override
    public JobWhereOptsStandardScheme getScheme() {
      return new JobWhereOptsStandardScheme();
    }
  }

  /**
   * Reads and writes each field tagged with its id and type, so a reader can skip ids it does not
   * know.
   */
  private static class JobWhereOptsStandardScheme extends StandardScheme<JobWhereOpts> {

    @Override
    public void read(TProtocol iprot, JobWhereOpts struct) throws TException {
      TField schemeField;
      // The protocol requires this bracketing: readStructBegin, a field loop until STOP, then
      // readStructEnd.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct. Fields before it may arrive in any order, and any of them may be
        // missing.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // TEAM_ID
            // The wire type must match the declared one. On a mismatch the value is skipped whole
            // and teamId keeps whatever it held before.
            if (schemeField.type == TType.STRING) {
              struct.teamId = iprot.readString();
              struct.setTeamIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // USER_ID
            if (schemeField.type == TType.STRING) {
              struct.userId = iprot.readString();
              struct.setUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IS_COMPLETE
            if (schemeField.type == TType.BOOL) {
              struct.isComplete = iprot.readBool();
              // Primitive cases must set the bit after reading, because assigning the field alone
              // would leave it reported as absent.
              struct.setIsCompleteIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IS_PREVIEW
            if (schemeField.type == TType.BOOL) {
              struct.isPreview = iprot.readBool();
              struct.setIsPreviewIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IS_STARTED
            if (schemeField.type == TType.BOOL) {
              struct.isStarted = iprot.readBool();
              struct.setIsStartedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TXT
            if (schemeField.type == TType.STRUCT) {
              // A new nested struct is created and filled from the stream, replacing any txt held
              // before.
              struct.txt = new TextContent();
              struct.txt.read(iprot);
              struct.setTxtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // TEMPLATE_METADATA
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // list.size comes from the stream and presizes the ArrayList. Each element is then
                // read as a full nested struct, in order.
                struct.templateMetadata = new ArrayList<MetadataEntry>(list.size);
                MetadataEntry elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = new MetadataEntry();
                  elem.read(iprot);
                  struct.templateMetadata.add(elem);
                }
                // Closes the list framing opened by readListBegin.
                iprot.readListEnd();
              }
              struct.setTemplateMetadataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CREATOR_ID
            if (schemeField.type == TType.STRING) {
              struct.creatorId = iprot.readString();
              struct.setCreatorIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PLANNER_ID
            if (schemeField.type == TType.STRING) {
              struct.plannerId = iprot.readString();
              struct.setPlannerIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // JOB_METADATA
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Same element-by-element read as templateMetadata. The whole jobMetadata list is
                // replaced, not appended to.
                struct.jobMetadata = new ArrayList<MetadataEntry>(list.size);
                MetadataEntry elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = new MetadataEntry();
                  elem.read(iprot);
                  struct.jobMetadata.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setJobMetadataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // MODIFIED_SINCE_TIME
            if (schemeField.type == TType.I64) {
              // The i64 goes into the field and the next line sets bit 3, in that order within
              // this case.
              struct.modifiedSinceTime = iprot.readI64();
              struct.setModifiedSinceTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // MODIFIED_BEFORE_TIME
            if (schemeField.type == TType.I64) {
              struct.modifiedBeforeTime = iprot.readI64();
              struct.setModifiedBeforeTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // INCLUDE_RECURRING_JOBS
            if (schemeField.type == TType.BOOL) {
              struct.includeRecurringJobs = iprot.readBool();
              struct.setIncludeRecurringJobsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // JOB_TYPES
            if (schemeField.type == TType.SET) {
              {
                TSet set = iprot.readSetBegin();
                // Capacity is twice the declared size so the set stays under the default 0.75 load
                // factor without resizing. For 3 elements the requested capacity is 6, which
                // HashMap rounds up to 8.
                struct.jobTypes = new HashSet<JobType>(2*set.size);
                JobType elem;
                for (int i = 0; i < set.size; ++i)
                {
                  // Each element arrives as an i32 and is mapped to a constant by
                  // JobType.findByValue. Duplicate values on the wire collapse into one set entry.
                  elem = JobType.findByValue(iprot.readI32());
                  struct.jobTypes.add(elem);
                }
                iprot.readSetEnd();
              }
              struct.setJobTypesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // ARCHIVED_ONLY
            if (schemeField.type == TType.BOOL) {
              struct.archivedOnly = iprot.readBool();
              struct.setArchivedOnlyIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // MIN_CREATED_AT
            if (schemeField.type == TType.I64) {
              struct.minCreatedAt = iprot.readI64();
              struct.setMinCreatedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // MAX_CREATED_AT
            if (schemeField.type == TType.I64) {
              struct.maxCreatedAt = iprot.readI64();
              struct.setMaxCreatedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // STARTED_SINCE_TIME
            if (schemeField.type == TType.I64) {
              struct.startedSinceTime = iprot.readI64();
              struct.setStartedSinceTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // STARTED_BEFORE_TIME
            if (schemeField.type == TType.I64) {
              struct.startedBeforeTime = iprot.readI64();
              struct.setStartedBeforeTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // PAGE_REQ
            if (schemeField.type == TType.STRUCT) {
              // Replaced by a newly read PageReq; its own read handles the nested fields.
              struct.pageReq = new PageReq();
              struct.pageReq.read(iprot);
              struct.setPageReqIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // SOURCE_TEMPLATE_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.sourceTemplateIds = new ArrayList<String>(list.size);
                String elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = iprot.readString();
                  struct.sourceTemplateIds.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setSourceTemplateIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // PRIORITIES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.priorities = new ArrayList<Integer>(list.size);
                int elem;
                for (int i = 0; i < list.size; ++i)
                {
                  // Each i32 is boxed into the Integer list.
                  elem = iprot.readI32();
                  struct.priorities.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setPrioritiesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // SRC_JOB_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.srcJobIds = new ArrayList<String>(list.size);
                String elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = iprot.readString();
                  struct.srcJobIds.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setSrcJobIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // COMPLETED_SINCE_TIME
            if (schemeField.type == TType.I64) {
              struct.completedSinceTime = iprot.readI64();
              struct.setCompletedSinceTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // COMPLETED_BEFORE_TIME
            if (schemeField.type == TType.I64) {
              struct.completedBeforeTime = iprot.readI64();
              struct.setCompletedBeforeTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // TEAM_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.teamIds = new ArrayList<String>(list.size);
                String elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = iprot.readString();
                  struct.teamIds.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setTeamIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // ALL_USER_TEAMS
            if (schemeField.type == TType.BOOL) {
              struct.allUserTeams = iprot.readBool();
              struct.setAllUserTeamsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // ALL_SOURCE_TEMPLATE_IDS
            if (schemeField.type == TType.BOOL) {
              struct.allSourceTemplateIds = iprot.readBool();
              struct.setAllSourceTemplateIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // ATTRIBUTES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.attributes = new ArrayList<AbacAttribute>(list.size);
                AbacAttribute elem;
                for (int i = 0; i < list.size; ++i)
                {
                  // Each attribute is read as a full nested struct and appended in wire order.
                  elem = new AbacAttribute();
                  elem.read(iprot);
                  struct.attributes.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setAttributesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // CANCELED_ONLY
            if (schemeField.type == TType.BOOL) {
              struct.canceledOnly = iprot.readBool();
              struct.setCanceledOnlyIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // ASSIGNED_TO_ME
            if (schemeField.type == TType.BOOL) {
              struct.assignedToMe = iprot.readBool();
              struct.setAssignedToMeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 32: // LOCKED
            if (schemeField.type == TType.BOOL) {
              struct.locked = iprot.readBool();
              struct.setLockedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 32 are skipped with their full value, so extra fields from a peer do
          // not break reading.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every field, including skipped ones, so the protocol's framing
        // stays in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after the whole struct is read, so the nested checks see the final
      // txt and pageReq.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, JobWhereOpts struct) {
      // Validates first, so the nested checks run before any field of this struct is written.
      struct.validate();

      // Fields are written in id order 1 to 32. The reader does not depend on that order.
      oprot.writeStructBegin(STRUCT_DESC);
      // For object fields, the outer null test and isTeamIdSet are the same condition, so the
      // field is written exactly when non-null.
      if (struct.teamId != null) {
        if (struct.isTeamIdSet()) {
          oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
          oprot.writeString(struct.teamId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.userId != null) {
        if (struct.isUserIdSet()) {
          oprot.writeFieldBegin(USER_ID_FIELD_DESC);
          oprot.writeString(struct.userId);
          oprot.writeFieldEnd();
        }
      }
      // Primitive fields are written only when their bit is set. A value assigned directly to the
      // public field without the setter is therefore not written.
      if (struct.isIsCompleteSet()) {
        oprot.writeFieldBegin(IS_COMPLETE_FIELD_DESC);
        oprot.writeBool(struct.isComplete);
        oprot.writeFieldEnd();
      }
      if (struct.isIsPreviewSet()) {
        oprot.writeFieldBegin(IS_PREVIEW_FIELD_DESC);
        oprot.writeBool(struct.isPreview);
        oprot.writeFieldEnd();
      }
      if (struct.isIsStartedSet()) {
        oprot.writeFieldBegin(IS_STARTED_FIELD_DESC);
        oprot.writeBool(struct.isStarted);
        oprot.writeFieldEnd();
      }
      if (struct.txt != null) {
        if (struct.isTxtSet()) {
          oprot.writeFieldBegin(TXT_FIELD_DESC);
          struct.txt.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.templateMetadata != null) {
        if (struct.isTemplateMetadataSet()) {
          oprot.writeFieldBegin(TEMPLATE_METADATA_FIELD_DESC);
          {
            // The list header records the STRUCT element type and the count before the elements.
            // The reader uses that count to size its list.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.templateMetadata.size()));
            for (MetadataEntry elem : struct.templateMetadata)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.creatorId != null) {
        if (struct.isCreatorIdSet()) {
          oprot.writeFieldBegin(CREATOR_ID_FIELD_DESC);
          oprot.writeString(struct.creatorId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.plannerId != null) {
        if (struct.isPlannerIdSet()) {
          oprot.writeFieldBegin(PLANNER_ID_FIELD_DESC);
          oprot.writeString(struct.plannerId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.jobMetadata != null) {
        if (struct.isJobMetadataSet()) {
          oprot.writeFieldBegin(JOB_METADATA_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.jobMetadata.size()));
            for (MetadataEntry elem : struct.jobMetadata)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isModifiedSinceTimeSet()) {
        oprot.writeFieldBegin(MODIFIED_SINCE_TIME_FIELD_DESC);
        // Written as a full i64, so any long value, negative ones included, makes the round trip
        // unchanged.
        oprot.writeI64(struct.modifiedSinceTime);
        oprot.writeFieldEnd();
      }
      if (struct.isModifiedBeforeTimeSet()) {
        oprot.writeFieldBegin(MODIFIED_BEFORE_TIME_FIELD_DESC);
        oprot.writeI64(struct.modifiedBeforeTime);
        oprot.writeFieldEnd();
      }
      if (struct.isIncludeRecurringJobsSet()) {
        oprot.writeFieldBegin(INCLUDE_RECURRING_JOBS_FIELD_DESC);
        oprot.writeBool(struct.includeRecurringJobs);
        oprot.writeFieldEnd();
      }
      if (struct.jobTypes != null) {
        if (struct.isJobTypesSet()) {
          oprot.writeFieldBegin(JOB_TYPES_FIELD_DESC);
          {
            // Each JobType is written as its i32 value. The order follows the HashSet iteration,
            // not enum order.
            oprot.writeSetBegin(new TSet(TType.I32, struct.jobTypes.size()));
            for (JobType elem : struct.jobTypes)
            {
              oprot.writeI32(elem.getValue());
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isArchivedOnlySet()) {
        oprot.writeFieldBegin(ARCHIVED_ONLY_FIELD_DESC);
        oprot.writeBool(struct.archivedOnly);
        oprot.writeFieldEnd();
      }
      if (struct.isMinCreatedAtSet()) {
        oprot.writeFieldBegin(MIN_CREATED_AT_FIELD_DESC);
        oprot.writeI64(struct.minCreatedAt);
        oprot.writeFieldEnd();
      }
      if (struct.isMaxCreatedAtSet()) {
        oprot.writeFieldBegin(MAX_CREATED_AT_FIELD_DESC);
        oprot.writeI64(struct.maxCreatedAt);
        oprot.writeFieldEnd();
      }
      if (struct.isStartedSinceTimeSet()) {
        oprot.writeFieldBegin(STARTED_SINCE_TIME_FIELD_DESC);
        oprot.writeI64(struct.startedSinceTime);
        oprot.writeFieldEnd();
      }
      if (struct.isStartedBeforeTimeSet()) {
        oprot.writeFieldBegin(STARTED_BEFORE_TIME_FIELD_DESC);
        oprot.writeI64(struct.startedBeforeTime);
        oprot.writeFieldEnd();
      }
      if (struct.pageReq != null) {
        if (struct.isPageReqSet()) {
          oprot.writeFieldBegin(PAGE_REQ_FIELD_DESC);
          struct.pageReq.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sourceTemplateIds != null) {
        if (struct.isSourceTemplateIdsSet()) {
          oprot.writeFieldBegin(SOURCE_TEMPLATE_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRING, struct.sourceTemplateIds.size()));
            for (String elem : struct.sourceTemplateIds)
            {
              oprot.writeString(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.priorities != null) {
        if (struct.isPrioritiesSet()) {
          oprot.writeFieldBegin(PRIORITIES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I32, struct.priorities.size()));
            // Unboxes each Integer for writeI32.
            for (int elem : struct.priorities)
            {
              oprot.writeI32(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.srcJobIds != null) {
        if (struct.isSrcJobIdsSet()) {
          oprot.writeFieldBegin(SRC_JOB_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRING, struct.srcJobIds.size()));
            for (String elem : struct.srcJobIds)
            {
              oprot.writeString(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isCompletedSinceTimeSet()) {
        oprot.writeFieldBegin(COMPLETED_SINCE_TIME_FIELD_DESC);
        oprot.writeI64(struct.completedSinceTime);
        oprot.writeFieldEnd();
      }
      if (struct.isCompletedBeforeTimeSet()) {
        oprot.writeFieldBegin(COMPLETED_BEFORE_TIME_FIELD_DESC);
        oprot.writeI64(struct.completedBeforeTime);
        oprot.writeFieldEnd();
      }
      if (struct.teamIds != null) {
        if (struct.isTeamIdsSet()) {
          oprot.writeFieldBegin(TEAM_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRING, struct.teamIds.size()));
            for (String elem : struct.teamIds)
            {
              oprot.writeString(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isAllUserTeamsSet()) {
        oprot.writeFieldBegin(ALL_USER_TEAMS_FIELD_DESC);
        oprot.writeBool(struct.allUserTeams);
        oprot.writeFieldEnd();
      }
      if (struct.isAllSourceTemplateIdsSet()) {
        oprot.writeFieldBegin(ALL_SOURCE_TEMPLATE_IDS_FIELD_DESC);
        oprot.writeBool(struct.allSourceTemplateIds);
        oprot.writeFieldEnd();
      }
      if (struct.attributes != null) {
        if (struct.isAttributesSet()) {
          oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
          {
            // Attributes are written as nested structs, each through its own write method.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.attributes.size()));
            for (AbacAttribute elem : struct.attributes)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isCanceledOnlySet()) {
        oprot.writeFieldBegin(CANCELED_ONLY_FIELD_DESC);
        oprot.writeBool(struct.canceledOnly);
        oprot.writeFieldEnd();
      }
      if (struct.isAssignedToMeSet()) {
        oprot.writeFieldBegin(ASSIGNED_TO_ME_FIELD_DESC);
        oprot.writeBool(struct.assignedToMe);
        oprot.writeFieldEnd();
      }
      if (struct.isLockedSet()) {
        oprot.writeFieldBegin(LOCKED_FIELD_DESC);
        oprot.writeBool(struct.locked);
        oprot.writeFieldEnd();
      }
      // writeFieldStop emits the STOP marker that the read loop waits for. Without it, a reader
      // would keep consuming the following bytes as fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
