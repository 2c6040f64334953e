/*
 * Carries 30 boolean include switches and moves them through a protocol object in either
 * direction. read and write look up a scheme factory in SCHEME_FACTORIES by a key the protocol
 * supplies. The scheme's execute method fills the fields by wire id, and dispatch writes all of
 * them in rising wire id order. Each value has a flag bit in one shared int, issetBitfield, which
 * the read path, the with methods and the constructors maintain and which compareFields consults.
 * At class load the field metadata is built into META_DATA_MAP and registered with FieldMetaData
 * under this class.
 */
package app.jobs;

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
 * Holds 30 boolean switches, each with its own isset flag in issetBitfield. A value and its flag
 * move independently. Assigning a public field directly leaves the flag as it was. The all-args
 * constructor, the with methods and reading a type-2 field set both. equals and hashCode use
 * values only, while compareFields uses flags as well.
 */
public class JobSelectOpts implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Struct-level descriptor, built from the struct name only; dispatch passes it to oprot.O before
   * any field is written.
   */
  private static final fo.n_2 JOB_SELECT_OPTS_DESC = new fo.n_2("JobSelectOpts");

  /**
   * Each descriptor carries the field name, TType.BOOL and the wire id, and dispatch hands it to
   * oprot.z just before writing the matching value. The ids must agree with the enum constants and
   * with the cases in execute, or a value written under one id is read into another field or
   * dropped. For example, includeTeam goes out under id 1, and case 1 in execute stores it back
   * into includeTeam.
   */
  private static final fo.c_2 TEAM_FIELD_DESC = new fo.c_2("includeTeam", TType.BOOL, (short)1);
  private static final fo.c_2 TEMPLATE_FIELD_DESC = new fo.c_2("includeTemplate", TType.BOOL, (short)2);
  private static final fo.c_2 ROOT_HEADERS_FIELD_DESC = new fo.c_2("includeRootHeaders", TType.BOOL, (short)3);
  private static final fo.c_2 STEPS_FIELD_DESC = new fo.c_2("includeSteps", TType.BOOL, (short)4);
  private static final fo.c_2 DOCUMENTS_FIELD_DESC = new fo.c_2("includeDocuments", TType.BOOL, (short)5);
  private static final fo.c_2 USERS_FIELD_DESC = new fo.c_2("includeUsers", TType.BOOL, (short)6);
  private static final fo.c_2 STATS_FIELD_DESC = new fo.c_2("includeStats", TType.BOOL, (short)7);
  private static final fo.c_2 ACTIVITY_FIELD_DESC = new fo.c_2("includeActivity", TType.BOOL, (short)8);
  private static final fo.c_2 TEMPLATES_FIELD_DESC = new fo.c_2("includeTemplates", TType.BOOL, (short)9);
  private static final fo.c_2 CREATOR_FIELD_DESC = new fo.c_2("includeCreator", TType.BOOL, (short)10);
  private static final fo.c_2 ROLES_FIELD_DESC = new fo.c_2("includeRoles", TType.BOOL, (short)11);
  private static final fo.c_2 PERMISSIONS_FIELD_DESC = new fo.c_2("includePermissions", TType.BOOL, (short)12);
  private static final fo.c_2 EXEC_SNIPPETS_FIELD_DESC = new fo.c_2("includeExecSnippets", TType.BOOL, (short)13);
  private static final fo.c_2 MESSAGES_FIELD_DESC = new fo.c_2("includeMessages", TType.BOOL, (short)14);
  private static final fo.c_2 ISSUES_FIELD_DESC = new fo.c_2("includeIssues", TType.BOOL, (short)15);
  private static final fo.c_2 DEVIATION_COUNTS_FIELD_DESC = new fo.c_2("includeDeviationCounts", TType.BOOL, (short)16);
  private static final fo.c_2 DEVIATIONS_FIELD_DESC = new fo.c_2("includeDeviations", TType.BOOL, (short)17);
  /**
   * The ids jump from 17 to 25 here and again to 30 on the next line. Numbers 18 to 24 and 26 to
   * 29 appear in no descriptor, enum constant or read case, so input that carries them falls
   * through to the default branch in execute.
   */
  private static final fo.c_2 REF_MAP_FIELD_DESC = new fo.c_2("includeRefMap", TType.BOOL, (short)25);
  private static final fo.c_2 PLANNED_DATA_SHEET_IDS_FIELD_DESC = new fo.c_2("includePlannedDataSheetIds", TType.BOOL, (short)30);
  private static final fo.c_2 SNAPSHOTTED_DATA_SHEET_VALUES_FIELD_DESC = new fo.c_2("includeSnapshottedDataSheetValues", TType.BOOL, (short)31);
  private static final fo.c_2 ATTRIBUTES_FIELD_DESC = new fo.c_2("includeAttributes", TType.BOOL, (short)32);
  private static final fo.c_2 LAST_MODIFIED_FIELD_DESC = new fo.c_2("includeLastModified", TType.BOOL, (short)33);
  private static final fo.c_2 METADATA_FIELD_DESC = new fo.c_2("includeMetadata", TType.BOOL, (short)34);
  private static final fo.c_2 LABELS_FIELD_DESC = new fo.c_2("includeLabels", TType.BOOL, (short)35);
  private static final fo.c_2 COMPLETION_FIELD_DESC = new fo.c_2("includeCompletion", TType.BOOL, (short)36);
  private static final fo.c_2 PRIORITY_FIELD_DESC = new fo.c_2("includePriority", TType.BOOL, (short)37);
  private static final fo.c_2 LINKS_FIELD_DESC = new fo.c_2("includeLinks", TType.BOOL, (short)38);
  private static final fo.c_2 REQUESTER_FIELD_DESC = new fo.c_2("includeRequester", TType.BOOL, (short)39);
  private static final fo.c_2 SCHEDULE_FIELD_DESC = new fo.c_2("includeSchedule", TType.BOOL, (short)40);
  /**
   * Highest wire id in use is 41. A new field needs a descriptor, an enum constant, a
   * META_DATA_MAP entry, an isset id, a read case and a dispatch block that all agree. It also
   * needs lines in fieldsEqual, hashCode, compareFields, toString and the copy constructor.
   */
  private static final fo.c_2 USER_ROLES_FIELD_DESC = new fo.c_2("includeUserRoles", TType.BOOL, (short)41);

  /**
   * Maps a key class to the factory whose scheme reads and writes this struct. read and write pass
   * whatever the protocol's a() returns as the key. The static block registers a single key,
   * go.c_2.class, so any other key makes get return null and the chained call then fails with
   * NullPointerException.
   */
  private static final Map<Class<?>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<?>, go.b_2>();
  static {
    // Runs once at class initialization, before any instance can call read or write, and nothing
    // in this class changes the map afterwards. The registered factory produces
    // JobSelectOptsStandardScheme, which extends go.c_2, the same class used as the key.
    SCHEME_FACTORIES.put(go.c_2.class, new JobSelectOptsSchemeFactory());
  }

  /**
   * Each value starts as the Java default false. Whether a false was set on purpose can only be
   * told from the matching bit in issetBitfield.
   */
  public boolean includeTeam;
  public boolean includeTemplate;
  public boolean includeRootHeaders;
  public boolean includeSteps;
  public boolean includeDocuments;
  public boolean includeUsers;
  public boolean includeStats;
  public boolean includeActivity;
  public boolean includeTemplates;
  public boolean includeCreator;
  public boolean includeRoles;
  public boolean includePermissions;
  public boolean includeExecSnippets;
  public boolean includeMessages;
  public boolean includeIssues;
  public boolean includeDeviationCounts;
  public boolean includeDeviations;
  public boolean includeRefMap;
  public boolean includePlannedDataSheetIds;
  public boolean includeSnapshottedDataSheetValues;
  public boolean includeAttributes;
  /**
   * includeLastModified and the eight fields after it are not parameters of the 21-argument
   * constructor. They get a value together with a flag only through their with methods, a read, or
   * a direct assignment followed by the matching set...Set(true) call.
   */
  public boolean includeLastModified;
  public boolean includeMetadata;
  public boolean includeLabels;
  public boolean includeCompletion;
  public boolean includePriority;
  public boolean includeLinks;
  public boolean includeRequester;
  public boolean includeSchedule;
  public boolean includeUserRoles;

  /** The set of fields this struct contains. */
  public enum JobSelectOptsField implements TFieldIdEnum  {
    /**
     * Ids here are wire ids and must equal the descriptor ids and the read cases. They are
     * separate from the isset ids 0 to 29 declared further down.
     */
    INCLUDE_TEAM((short)1, "includeTeam"),
    INCLUDE_TEMPLATE((short)2, "includeTemplate"),
    INCLUDE_ROOT_HEADERS((short)3, "includeRootHeaders"),
    INCLUDE_STEPS((short)4, "includeSteps"),
    INCLUDE_DOCUMENTS((short)5, "includeDocuments"),
    INCLUDE_USERS((short)6, "includeUsers"),
    INCLUDE_STATS((short)7, "includeStats"),
    INCLUDE_ACTIVITY((short)8, "includeActivity"),
    INCLUDE_TEMPLATES((short)9, "includeTemplates"),
    INCLUDE_CREATOR((short)10, "includeCreator"),
    INCLUDE_ROLES((short)11, "includeRoles"),
    INCLUDE_PERMISSIONS((short)12, "includePermissions"),
    INCLUDE_EXEC_SNIPPETS((short)13, "includeExecSnippets"),
    INCLUDE_MESSAGES((short)14, "includeMessages"),
    INCLUDE_ISSUES((short)15, "includeIssues"),
    INCLUDE_DEVIATION_COUNTS((short)16, "includeDeviationCounts"),
    INCLUDE_DEVIATIONS((short)17, "includeDeviations"),
    INCLUDE_REF_MAP((short)25, "includeRefMap"),
    INCLUDE_PLANNED_DATA_SHEET_IDS((short)30, "includePlannedDataSheetIds"),
    INCLUDE_SNAPSHOTTED_DATA_SHEET_VALUES((short)31, "includeSnapshottedDataSheetValues"),
    INCLUDE_ATTRIBUTES((short)32, "includeAttributes"),
    INCLUDE_LAST_MODIFIED((short)33, "includeLastModified"),
    INCLUDE_METADATA((short)34, "includeMetadata"),
    INCLUDE_LABELS((short)35, "includeLabels"),
    INCLUDE_COMPLETION((short)36, "includeCompletion"),
    INCLUDE_PRIORITY((short)37, "includePriority"),
    INCLUDE_LINKS((short)38, "includeLinks"),
    INCLUDE_REQUESTER((short)39, "includeRequester"),
    INCLUDE_SCHEDULE((short)40, "includeSchedule"),
    INCLUDE_USER_ROLES((short)41, "includeUserRoles");

    /**
     * Filled once in the static block below, keyed by the fieldName that each constant carries.
     * The names are all distinct, so the map ends with one entry per constant.
     */
    private static final Map<String, JobSelectOptsField> byName = new HashMap<String, JobSelectOptsField>();

    static {
      // EnumSet.allOf iterates in declaration order and covers every constant, so all 30 names are
      // present before any code can use the map.
      for (JobSelectOptsField field : EnumSet.allOf(JobSelectOptsField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Wire id returned by getThriftFieldId; it is not the isset bit position, which is counted
     * separately from 0.
     */
    private final short thriftId;
    private final String fieldName;

    /**
     * Both fields are final, so a constant's id and name are fixed once the enum is loaded.
     */
    JobSelectOptsField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    /**
     * Lets generic Thrift code map a constant to its wire id, for example 25 for INCLUDE_REF_MAP.
     */
    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    /**
     * Returns the same string used as the byName key, as the name in META_DATA_MAP and in the
     * field descriptors.
     */
    public String getFieldName() {
      return fieldName;
    }
  }

  // isset id assignments
  private static final int __INCLUDETEAM_ISSET_ID = 0;
  private static final int __INCLUDETEMPLATE_ISSET_ID = 1;
  private static final int __INCLUDEROOTHEADERS_ISSET_ID = 2;
  private static final int __INCLUDESTEPS_ISSET_ID = 3;
  private static final int __INCLUDEDOCUMENTS_ISSET_ID = 4;
  private static final int __INCLUDEUSERS_ISSET_ID = 5;
  private static final int __INCLUDESTATS_ISSET_ID = 6;
  private static final int __INCLUDEACTIVITY_ISSET_ID = 7;
  private static final int __INCLUDETEMPLATES_ISSET_ID = 8;
  private static final int __INCLUDECREATOR_ISSET_ID = 9;
  private static final int __INCLUDEROLES_ISSET_ID = 10;
  private static final int __INCLUDEPERMISSIONS_ISSET_ID = 11;
  private static final int __INCLUDEEXECSNIPPETS_ISSET_ID = 12;
  private static final int __INCLUDEMESSAGES_ISSET_ID = 13;
  private static final int __INCLUDEISSUES_ISSET_ID = 14;
  private static final int __INCLUDEDEVIATIONCOUNTS_ISSET_ID = 15;
  private static final int __INCLUDEDEVIATIONS_ISSET_ID = 16;
  private static final int __INCLUDEREFMAP_ISSET_ID = 17;
  private static final int __INCLUDEPLANNEDDATASHEETIDS_ISSET_ID = 18;
  private static final int __INCLUDESNAPSHOTTEDDATASHEETVALUES_ISSET_ID = 19;
  private static final int __INCLUDEATTRIBUTES_ISSET_ID = 20;
  private static final int __INCLUDELASTMODIFIED_ISSET_ID = 21;
  private static final int __INCLUDEMETADATA_ISSET_ID = 22;
  private static final int __INCLUDELABELS_ISSET_ID = 23;
  private static final int __INCLUDECOMPLETION_ISSET_ID = 24;
  private static final int __INCLUDEPRIORITY_ISSET_ID = 25;
  private static final int __INCLUDELINKS_ISSET_ID = 26;
  private static final int __INCLUDEREQUESTER_ISSET_ID = 27;
  private static final int __INCLUDESCHEDULE_ISSET_ID = 28;
  /**
   * Highest isset id in use is 29. An int has 32 bit positions, so only positions 30 and 31 remain
   * free before issetBitfield has no room for another flag.
   */
  private static final int __INCLUDEUSERROLES_ISSET_ID = 29;
  /**
   * Holds the isset flags, addressed by the ids 0 to 29 above in declaration order. These ids are
   * positions only and differ from the wire ids after includeDeviations. For example,
   * includeRefMap has wire id 25 but isset id 17. A new field needs its own unused id here. This
   * is an ordinary field, so Java serialization keeps the flags along with the values.
   */
  private int issetBitfield = 0;
  /**
   * Maps each enum constant to its name, TFieldRequirementType.DEFAULT and a TType.BOOL value
   * type. As an EnumMap it iterates in the enum's declaration order, which here is also rising
   * wire id order.
   */
  public static final Map<JobSelectOptsField, FieldMetaData> META_DATA_MAP;
  static {
    // Built in a local map first, so META_DATA_MAP is assigned only once every one of the 30
    // entries is in place.
    Map<JobSelectOptsField, FieldMetaData> tmpMap = new EnumMap<JobSelectOptsField, FieldMetaData>(JobSelectOptsField.class);
    // Every entry uses the DEFAULT requirement. Nothing in this class rejects input that lacks a
    // field, and validate contains no checks.
    tmpMap.put(JobSelectOptsField.INCLUDE_TEAM, new FieldMetaData("includeTeam", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_TEMPLATE, new FieldMetaData("includeTemplate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_ROOT_HEADERS, new FieldMetaData("includeRootHeaders", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_STEPS, new FieldMetaData("includeSteps", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_DOCUMENTS, new FieldMetaData("includeDocuments", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_USERS, new FieldMetaData("includeUsers", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_STATS, new FieldMetaData("includeStats", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_ACTIVITY, new FieldMetaData("includeActivity", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_TEMPLATES, new FieldMetaData("includeTemplates", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_CREATOR, new FieldMetaData("includeCreator", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_ROLES, new FieldMetaData("includeRoles", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_PERMISSIONS, new FieldMetaData("includePermissions", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_EXEC_SNIPPETS, new FieldMetaData("includeExecSnippets", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_MESSAGES, new FieldMetaData("includeMessages", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_ISSUES, new FieldMetaData("includeIssues", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_DEVIATION_COUNTS, new FieldMetaData("includeDeviationCounts", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_DEVIATIONS, new FieldMetaData("includeDeviations", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_REF_MAP, new FieldMetaData("includeRefMap", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_PLANNED_DATA_SHEET_IDS, new FieldMetaData("includePlannedDataSheetIds", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_SNAPSHOTTED_DATA_SHEET_VALUES, new FieldMetaData("includeSnapshottedDataSheetValues", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_ATTRIBUTES, new FieldMetaData("includeAttributes", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_LAST_MODIFIED, new FieldMetaData("includeLastModified", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_METADATA, new FieldMetaData("includeMetadata", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_LABELS, new FieldMetaData("includeLabels", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_COMPLETION, new FieldMetaData("includeCompletion", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_PRIORITY, new FieldMetaData("includePriority", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_LINKS, new FieldMetaData("includeLinks", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_REQUESTER, new FieldMetaData("includeRequester", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_SCHEDULE, new FieldMetaData("includeSchedule", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(JobSelectOptsField.INCLUDE_USER_ROLES, new FieldMetaData("includeUserRoles", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    // Wrapped before it is published and handed to FieldMetaData.addStructMetaDataMap, so any later put on META_DATA_MAP
    // throws UnsupportedOperationException.
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map under JobSelectOpts.class in FieldMetaData's static registry during class
    // load, so generic code can find this struct's field list from the class alone.
    FieldMetaData.addStructMetaDataMap(JobSelectOpts.class, META_DATA_MAP);
  }

  /**
   * Leaves all 30 values false and issetBitfield at 0, so every isXSet() returns false. Under
   * compareFields such an instance sorts before any instance that has at least one flag set,
   * because the first flag that differs is unset here.
   */
  public JobSelectOpts() {
  }

  /**
   * Takes only the first 21 switches, includeTeam through includeAttributes, in declaration order,
   * stores each one and raises its flag. The last nine stay false with clear flags, so
   * issetBitfield ends with bits 0 to 20 set, which is 2097151.
   */
  public JobSelectOpts(
    boolean includeTeam,
    boolean includeTemplate,
    boolean includeRootHeaders,
    boolean includeSteps,
    boolean includeDocuments,
    boolean includeUsers,
    boolean includeStats,
    boolean includeActivity,
    boolean includeTemplates,
    boolean includeCreator,
    boolean includeRoles,
    boolean includePermissions,
    boolean includeExecSnippets,
    boolean includeMessages,
    boolean includeIssues,
    boolean includeDeviationCounts,
    boolean includeDeviations,
    boolean includeRefMap,
    boolean includePlannedDataSheetIds,
    boolean includeSnapshottedDataSheetValues,
    boolean includeAttributes)
  {
    // The no-arg constructor runs the field initializers, so issetBitfield is 0 before the setters
    // below add their bits one at a time.
    this();
    this.includeTeam = includeTeam;
    setIncludeTeamSet(true);
    this.includeTemplate = includeTemplate;
    setIncludeTemplateSet(true);
    this.includeRootHeaders = includeRootHeaders;
    setIncludeRootHeadersSet(true);
    this.includeSteps = includeSteps;
    setIncludeStepsSet(true);
    this.includeDocuments = includeDocuments;
    setIncludeDocumentsSet(true);
    this.includeUsers = includeUsers;
    setIncludeUsersSet(true);
    this.includeStats = includeStats;
    setIncludeStatsSet(true);
    this.includeActivity = includeActivity;
    setIncludeActivitySet(true);
    this.includeTemplates = includeTemplates;
    setIncludeTemplatesSet(true);
    this.includeCreator = includeCreator;
    setIncludeCreatorSet(true);
    this.includeRoles = includeRoles;
    setIncludeRolesSet(true);
    this.includePermissions = includePermissions;
    setIncludePermissionsSet(true);
    this.includeExecSnippets = includeExecSnippets;
    setIncludeExecSnippetsSet(true);
    this.includeMessages = includeMessages;
    setIncludeMessagesSet(true);
    this.includeIssues = includeIssues;
    setIncludeIssuesSet(true);
    this.includeDeviationCounts = includeDeviationCounts;
    setIncludeDeviationCountsSet(true);
    this.includeDeviations = includeDeviations;
    setIncludeDeviationsSet(true);
    this.includeRefMap = includeRefMap;
    setIncludeRefMapSet(true);
    this.includePlannedDataSheetIds = includePlannedDataSheetIds;
    setIncludePlannedDataSheetIdsSet(true);
    this.includeSnapshottedDataSheetValues = includeSnapshottedDataSheetValues;
    setIncludeSnapshottedDataSheetValuesSet(true);
    // This is the last pair handled here; includeAttributes owns isset bit 20, the highest bit
    // this constructor sets.
    this.includeAttributes = includeAttributes;
    setIncludeAttributesSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobSelectOpts(JobSelectOpts other) {
    // Copies the flags as one int, so the copy reports the same isXSet() results without going
    // through the setters. A null other fails at this line with NullPointerException before any
    // value is copied.
    issetBitfield = other.issetBitfield;
    // All 30 values are primitives, so plain assignment makes the copy independent: later changes
    // to either object do not show in the other.
    this.includeTeam = other.includeTeam;
    this.includeTemplate = other.includeTemplate;
    this.includeRootHeaders = other.includeRootHeaders;
    this.includeSteps = other.includeSteps;
    this.includeDocuments = other.includeDocuments;
    this.includeUsers = other.includeUsers;
    this.includeStats = other.includeStats;
    this.includeActivity = other.includeActivity;
    this.includeTemplates = other.includeTemplates;
    this.includeCreator = other.includeCreator;
    this.includeRoles = other.includeRoles;
    this.includePermissions = other.includePermissions;
    this.includeExecSnippets = other.includeExecSnippets;
    this.includeMessages = other.includeMessages;
    this.includeIssues = other.includeIssues;
    this.includeDeviationCounts = other.includeDeviationCounts;
    this.includeDeviations = other.includeDeviations;
    this.includeRefMap = other.includeRefMap;
    this.includePlannedDataSheetIds = other.includePlannedDataSheetIds;
    this.includeSnapshottedDataSheetValues = other.includeSnapshottedDataSheetValues;
    this.includeAttributes = other.includeAttributes;
    this.includeLastModified = other.includeLastModified;
    this.includeMetadata = other.includeMetadata;
    this.includeLabels = other.includeLabels;
    this.includeCompletion = other.includeCompletion;
    this.includePriority = other.includePriority;
    this.includeLinks = other.includeLinks;
    this.includeRequester = other.includeRequester;
    this.includeSchedule = other.includeSchedule;
    this.includeUserRoles = other.includeUserRoles;
  }

  /**
   * Builds a new instance through the copy constructor. equals, hashCode and compareFields all
   * treat the copy as matching the source until one of them is changed.
   */
  @Override
  public JobSelectOpts deepCopy() {
    return new JobSelectOpts(this);
  }

  /**
   * Reads one bit of issetBitfield through EncodingUtils.testBit. includeTeam owns bit 0, so this
   * is true exactly when issetBitfield is odd.
   */
  public boolean isIncludeTeamSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDETEAM_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new int with only the given bit changed, and the result has to
   * be written back. Starting from 0, setIncludeTeamSet(true) gives 1, and
   * setIncludeTeamSet(false) returns it to 0 without touching the value of includeTeam.
   */
  public void setIncludeTeamSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDETEAM_ISSET_ID, value);
  }

  public boolean isIncludeTemplateSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDETEMPLATE_ISSET_ID);
  }

  /**
   * includeTemplate uses bit 1. Starting from 1, where only includeTeam is flagged, setting this
   * flag gives 3.
   */
  public void setIncludeTemplateSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDETEMPLATE_ISSET_ID, value);
  }

  public boolean isIncludeRootHeadersSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEROOTHEADERS_ISSET_ID);
  }

  /**
   * includeRootHeaders uses bit 2, worth 4. With it and the two flags before it set, issetBitfield
   * is 7.
   */
  public void setIncludeRootHeadersSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEROOTHEADERS_ISSET_ID, value);
  }

  public boolean isIncludeStepsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDESTEPS_ISSET_ID);
  }

  /**
   * includeSteps uses bit 3, worth 8. Setting only this flag on a fresh instance leaves
   * issetBitfield at 8.
   */
  public void setIncludeStepsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDESTEPS_ISSET_ID, value);
  }

  public boolean isIncludeDocumentsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEDOCUMENTS_ISSET_ID);
  }

  /**
   * includeDocuments uses bit 4, worth 16.
   */
  public void setIncludeDocumentsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEDOCUMENTS_ISSET_ID, value);
  }

  public boolean isIncludeUsersSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEUSERS_ISSET_ID);
  }

  /**
   * includeUsers uses bit 5, worth 32.
   */
  public void setIncludeUsersSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEUSERS_ISSET_ID, value);
  }

  public boolean isIncludeStatsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDESTATS_ISSET_ID);
  }

  /**
   * includeStats uses bit 6, worth 64. Setting it on an instance that has only includeTeam flagged
   * gives 65.
   */
  public void setIncludeStatsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDESTATS_ISSET_ID, value);
  }

  public boolean isIncludeActivitySet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEACTIVITY_ISSET_ID);
  }

  /**
   * includeActivity uses bit 7, worth 128.
   */
  public void setIncludeActivitySet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEACTIVITY_ISSET_ID, value);
  }

  public boolean isIncludeTemplatesSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDETEMPLATES_ISSET_ID);
  }

  /**
   * includeTemplates uses bit 8, worth 256, the first flag above the lowest byte.
   */
  public void setIncludeTemplatesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDETEMPLATES_ISSET_ID, value);
  }

  public boolean isIncludeCreatorSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDECREATOR_ISSET_ID);
  }

  /**
   * includeCreator uses bit 9, worth 512.
   */
  public void setIncludeCreatorSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDECREATOR_ISSET_ID, value);
  }

  public boolean isIncludeRolesSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEROLES_ISSET_ID);
  }

  /**
   * includeRoles uses bit 10, worth 1024.
   */
  public void setIncludeRolesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEROLES_ISSET_ID, value);
  }
 
  /**
   * includePermissions uses bit 11, worth 2048. Its tester, isIncludePermissionsSet, reads the
   * same bit.
   */
  public void setIncludePermissionsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEPERMISSIONS_ISSET_ID, value);
  }
 
  /**
   * includeExecSnippets uses bit 12, worth 4096.
   */
  public void setIncludeExecSnippetsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEEXECSNIPPETS_ISSET_ID, value);
  }
 
  /**
   * includeMessages uses bit 13, worth 8192.
   */
  public void setIncludeMessagesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEMESSAGES_ISSET_ID, value);
  }
 
  /**
   * includeIssues uses bit 14, worth 16384.
   */
  public void setIncludeIssuesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEISSUES_ISSET_ID, value);
  }
 
  /**
   * includeDeviationCounts uses bit 15, worth 32768.
   */
  public void setIncludeDeviationCountsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEDEVIATIONCOUNTS_ISSET_ID, value);
  }
 
  /**
   * includeDeviations uses bit 16, worth 65536. It is the last field whose isset id is one less
   * than its wire id.
   */
  public void setIncludeDeviationsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEDEVIATIONS_ISSET_ID, value);
  }
 
  /**
   * Tests bit 17, worth 131072; with only this flag set, issetBitfield equals 131072.
   */
  public boolean isIncludeRefMapSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEREFMAP_ISSET_ID);
  }

  public void setIncludeRefMapSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEREFMAP_ISSET_ID, value);
  }
 
  /**
   * includePlannedDataSheetIds has wire id 30 but uses isset bit 18, worth 262144.
   */
  public void setIncludePlannedDataSheetIdsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEPLANNEDDATASHEETIDS_ISSET_ID, value);
  }

  public boolean isIncludePlannedDataSheetIdsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEPLANNEDDATASHEETIDS_ISSET_ID);
  }

  public boolean isIncludePermissionsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEPERMISSIONS_ISSET_ID);
  }

  /**
   * includeSnapshottedDataSheetValues has wire id 31 but uses bit 19, worth 524288.
   */
  public void setIncludeSnapshottedDataSheetValuesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDESNAPSHOTTEDDATASHEETVALUES_ISSET_ID, value);
  }

  public boolean isIncludeSnapshottedDataSheetValuesSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDESNAPSHOTTEDDATASHEETVALUES_ISSET_ID);
  }

  /**
   * includeAttributes uses bit 20, worth 1048576, the highest bit the 21-argument constructor
   * raises.
   */
  public boolean isIncludeAttributesSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEATTRIBUTES_ISSET_ID);
  }

  public void setIncludeAttributesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEATTRIBUTES_ISSET_ID, value);
  }

  /**
   * includeLastModified uses bit 21, worth 2097152. It is the first flag the 21-argument
   * constructor leaves clear.
   */
  public boolean isIncludeLastModifiedSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDELASTMODIFIED_ISSET_ID);
  }

  public void setIncludeLastModifiedSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDELASTMODIFIED_ISSET_ID, value);
  }

  /**
   * includeMetadata uses bit 22, worth 4194304.
   */
  public boolean isIncludeMetadataSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEMETADATA_ISSET_ID);
  }

  public void setIncludeMetadataSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEMETADATA_ISSET_ID, value);
  }

  /**
   * includeLabels uses bit 23, worth 8388608.
   */
  public boolean isIncludeLabelsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDELABELS_ISSET_ID);
  }

  public void setIncludeLabelsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDELABELS_ISSET_ID, value);
  }

  /**
   * includeCompletion uses bit 24, worth 16777216.
   */
  public boolean isIncludeCompletionSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDECOMPLETION_ISSET_ID);
  }

  public void setIncludeCompletionSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDECOMPLETION_ISSET_ID, value);
  }

  /**
   * includePriority uses isset bit 25, the same number that includeRefMap uses as its wire id. The
   * two numberings are separate, so changing either id must not follow the other.
   */
  public boolean isIncludePrioritySet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEPRIORITY_ISSET_ID);
  }

  public void setIncludePrioritySet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEPRIORITY_ISSET_ID, value);
  }

  /**
   * includeLinks uses bit 26, worth 67108864.
   */
  public boolean isIncludeLinksSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDELINKS_ISSET_ID);
  }

  public void setIncludeLinksSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDELINKS_ISSET_ID, value);
  }

  /**
   * includeRequester uses bit 27, worth 134217728.
   */
  public boolean isIncludeRequesterSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEREQUESTER_ISSET_ID);
  }

  public void setIncludeRequesterSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEREQUESTER_ISSET_ID, value);
  }

  /**
   * includeSchedule uses bit 28, worth 268435456.
   */
  public boolean isIncludeScheduleSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDESCHEDULE_ISSET_ID);
  }

  public void setIncludeScheduleSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDESCHEDULE_ISSET_ID, value);
  }

  /**
   * includeUserRoles uses bit 29, worth 536870912, the highest bit in use. With all 30 flags set,
   * issetBitfield is 1073741823.
   */
  public boolean isIncludeUserRolesSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEUSERROLES_ISSET_ID);
  }

  public void setIncludeUserRolesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, __INCLUDEUSERROLES_ISSET_ID, value);
  }
 
  /**
   * Tests bit 12. This tester sits apart from its setter, which appears earlier among the setters.
   */
  public boolean isIncludeExecSnippetsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEEXECSNIPPETS_ISSET_ID);
  }

  public boolean isIncludeMessagesSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEMESSAGES_ISSET_ID);
  }

  public boolean isIncludeIssuesSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEISSUES_ISSET_ID);
  }

  public boolean isIncludeDeviationCountsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEDEVIATIONCOUNTS_ISSET_ID);
  }

  public boolean isIncludeDeviationsSet() {
    return EncodingUtils.testBit(issetBitfield, __INCLUDEDEVIATIONS_ISSET_ID);
  }

  /**
   * Stores the value, raises the flag and returns this, so calls can be chained. For example, new
   * JobSelectOpts().withIncludeTeam(true).withIncludeSteps(false) leaves bits 0 and 3 set,
   * issetBitfield 9, even though includeSteps stays false.
   */
  public JobSelectOpts withIncludeTeam(boolean includeTeam) {
    this.includeTeam = includeTeam;
    setIncludeTeamSet(true);
    return this;
  }

  public JobSelectOpts withIncludeTemplate(boolean includeTemplate) {
    this.includeTemplate = includeTemplate;
    setIncludeTemplateSet(true);
    return this;
  }

  /**
   * The parameter is named includeRoots, but it is stored into includeRootHeaders and raises bit
   * 2.
   */
  public JobSelectOpts withIncludeRootHeaders(boolean includeRoots) {
    this.includeRootHeaders = includeRoots;
    setIncludeRootHeadersSet(true);
    return this;
  }

  public JobSelectOpts withIncludeSteps(boolean includeSteps) {
    this.includeSteps = includeSteps;
    setIncludeStepsSet(true);
    return this;
  }

  public JobSelectOpts withIncludeDocuments(boolean includeDocuments) {
    this.includeDocuments = includeDocuments;
    setIncludeDocumentsSet(true);
    return this;
  }

  public JobSelectOpts withIncludeUsers(boolean includeUsers) {
    this.includeUsers = includeUsers;
    setIncludeUsersSet(true);
    return this;
  }

  public JobSelectOpts withIncludeStats(boolean includeStats) {
    this.includeStats = includeStats;
    setIncludeStatsSet(true);
    return this;
  }

  public JobSelectOpts withIncludeActivity(boolean includeActivity) {
    this.includeActivity = includeActivity;
    setIncludeActivitySet(true);
    return this;
  }

  public JobSelectOpts withIncludeTemplates(boolean includeTemplates) {
    this.includeTemplates = includeTemplates;
    setIncludeTemplatesSet(true);
    return this;
  }

  public JobSelectOpts withIncludeCreator(boolean includeCreator) {
    this.includeCreator = includeCreator;
    setIncludeCreatorSet(true);
    return this;
  }

  public JobSelectOpts withIncludeRoles(boolean includeRoles) {
    this.includeRoles = includeRoles;
    setIncludeRolesSet(true);
    return this;
  }

  /**
   * A false argument still raises the flag. After withIncludeIssues(false), this object differs
   * from a fresh one under compareFields, while equals still reports the two as equal.
   */
  public JobSelectOpts withIncludeIssues(boolean includeIssues) {
    this.includeIssues = includeIssues;
    setIncludeIssuesSet(true);
    return this;
  }

  public JobSelectOpts withIncludeDeviationCounts(boolean includeDeviationCounts) {
    this.includeDeviationCounts = includeDeviationCounts;
    setIncludeDeviationCountsSet(true);
    return this;
  }

  public JobSelectOpts withIncludeDeviations(boolean includeDeviations) {
    this.includeDeviations = includeDeviations;
    setIncludeDeviationsSet(true);
    return this;
  }

  /**
   * After this call includeAttributes has both its value and bit 20 set, the same state the
   * 21-argument constructor leaves for this field.
   */
  public JobSelectOpts withIncludeAttributes(boolean includeAttributes) {
    this.includeAttributes = includeAttributes;
    setIncludeAttributesSet(true);
    return this;
  }

  /**
   * Besides a read, this is the one call in this class that sets both includeLastModified and its
   * flag, because the 21-argument constructor stops at includeAttributes.
   */
  public JobSelectOpts withIncludeLastModified(boolean includeLastModified) {
    this.includeLastModified = includeLastModified;
    setIncludeLastModifiedSet(true);
    return this;
  }

  public JobSelectOpts withIncludeMetadata(boolean includeMetadata) {
    this.includeMetadata = includeMetadata;
    setIncludeMetadataSet(true);
    return this;
  }

  public JobSelectOpts withIncludeLabels(boolean includeLabels) {
    this.includeLabels = includeLabels;
    setIncludeLabelsSet(true);
    return this;
  }

  public JobSelectOpts withIncludeCompletion(boolean includeCompletion) {
    this.includeCompletion = includeCompletion;
    setIncludeCompletionSet(true);
    return this;
  }

  public JobSelectOpts withIncludePriority(boolean includePriority) {
    this.includePriority = includePriority;
    setIncludePrioritySet(true);
    return this;
  }

  public JobSelectOpts withIncludeLinks(boolean includeLinks) {
    this.includeLinks = includeLinks;
    setIncludeLinksSet(true);
    return this;
  }

  public JobSelectOpts withIncludeRequester(boolean includeRequester) {
    this.includeRequester = includeRequester;
    setIncludeRequesterSet(true);
    return this;
  }

  public JobSelectOpts withIncludeSchedule(boolean includeSchedule) {
    this.includeSchedule = includeSchedule;
    setIncludeScheduleSet(true);
    return this;
  }

  /**
   * Chaining all with methods in this class still leaves some flags clear. For those fields only
   * the set...Set methods or a read raise the bit.
   */
  public JobSelectOpts withIncludeUserRoles(boolean includeUserRoles) {
    this.includeUserRoles = includeUserRoles;
    setIncludeUserRolesSet(true);
    return this;
  }

  /**
   * Subclass instances pass the instanceof test. So equals can be true for two objects that
   * compareFields orders by class name instead.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobSelectOpts)
      return this.fieldsEqual((JobSelectOpts)that);
    return false;
  }

  /**
   * Compares the 30 values one by one in declaration order and returns false at the first
   * mismatch. Every this_present and that_present local is fixed at true, so the isset flags never
   * enter the result. For example, a fresh instance and one built with withIncludeTeam(false) are
   * equal here, although isIncludeTeamSet() differs between them.
   */
  public boolean fieldsEqual(JobSelectOpts that) {
    if (that == null)
      return false;

    boolean this_present_includeTeam = true;
    boolean that_present_includeTeam = true;
    // With both presence locals true, this branch is always taken and the one-sided presence test
    // inside it never returns. Only the value comparison decides the outcome.
    if (this_present_includeTeam || that_present_includeTeam) {
      if (!(this_present_includeTeam && that_present_includeTeam))
        return false;
      if (this.includeTeam != that.includeTeam)
        return false;
    }

    boolean this_present_includeTemplate = true;
    boolean that_present_includeTemplate = true;
    if (this_present_includeTemplate || that_present_includeTemplate) {
      if (!(this_present_includeTemplate && that_present_includeTemplate))
        return false;
      if (this.includeTemplate != that.includeTemplate)
        return false;
    }

    boolean this_present_includeRootHeaders = true;
    boolean that_present_includeRootHeaders = true;
    if (this_present_includeRootHeaders || that_present_includeRootHeaders) {
      if (!(this_present_includeRootHeaders && that_present_includeRootHeaders))
        return false;
      if (this.includeRootHeaders != that.includeRootHeaders)
        return false;
    }

    boolean this_present_includeSteps = true;
    boolean that_present_includeSteps = true;
    if (this_present_includeSteps || that_present_includeSteps) {
      if (!(this_present_includeSteps && that_present_includeSteps))
        return false;
      if (this.includeSteps != that.includeSteps)
        return false;
    }

    boolean this_present_includeDocuments = true;
    boolean that_present_includeDocuments = true;
    if (this_present_includeDocuments || that_present_includeDocuments) {
      if (!(this_present_includeDocuments && that_present_includeDocuments))
        return false;
      if (this.includeDocuments != that.includeDocuments)
        return false;
    }

    boolean this_present_includeUsers = true;
    boolean that_present_includeUsers = true;
    if (this_present_includeUsers || that_present_includeUsers) {
      if (!(this_present_includeUsers && that_present_includeUsers))
        return false;
      if (this.includeUsers != that.includeUsers)
        return false;
    }

    boolean this_present_includeStats = true;
    boolean that_present_includeStats = true;
    if (this_present_includeStats || that_present_includeStats) {
      if (!(this_present_includeStats && that_present_includeStats))
        return false;
      if (this.includeStats != that.includeStats)
        return false;
    }

    boolean this_present_includeActivity = true;
    boolean that_present_includeActivity = true;
    if (this_present_includeActivity || that_present_includeActivity) {
      if (!(this_present_includeActivity && that_present_includeActivity))
        return false;
      if (this.includeActivity != that.includeActivity)
        return false;
    }

    boolean this_present_includeTemplates = true;
    boolean that_present_includeTemplates = true;
    if (this_present_includeTemplates || that_present_includeTemplates) {
      if (!(this_present_includeTemplates && that_present_includeTemplates))
        return false;
      if (this.includeTemplates != that.includeTemplates)
        return false;
    }

    boolean this_present_includeCreator = true;
    boolean that_present_includeCreator = true;
    if (this_present_includeCreator || that_present_includeCreator) {
      if (!(this_present_includeCreator && that_present_includeCreator))
        return false;
      if (this.includeCreator != that.includeCreator)
        return false;
    }

    boolean this_present_includeRoles = true;
    boolean that_present_includeRoles = true;
    if (this_present_includeRoles || that_present_includeRoles) {
      if (!(this_present_includeRoles && that_present_includeRoles))
        return false;
      if (this.includeRoles != that.includeRoles)
        return false;
    }

    boolean this_present_includePermissions = true;
    boolean that_present_includePermissions = true;
    if (this_present_includePermissions || that_present_includePermissions) {
      if (!(this_present_includePermissions && that_present_includePermissions))
        return false;
      if (this.includePermissions != that.includePermissions)
        return false;
    }

    boolean this_present_includeExecSnippets = true;
    boolean that_present_includeExecSnippets = true;
    if (this_present_includeExecSnippets || that_present_includeExecSnippets) {
      if (!(this_present_includeExecSnippets && that_present_includeExecSnippets))
        return false;
      if (this.includeExecSnippets != that.includeExecSnippets)
        return false;
    }

    boolean this_present_includeMessages = true;
    boolean that_present_includeMessages = true;
    if (this_present_includeMessages || that_present_includeMessages) {
      if (!(this_present_includeMessages && that_present_includeMessages))
        return false;
      if (this.includeMessages != that.includeMessages)
        return false;
    }

    boolean this_present_includeIssues = true;
    boolean that_present_includeIssues = true;
    if (this_present_includeIssues || that_present_includeIssues) {
      if (!(this_present_includeIssues && that_present_includeIssues))
        return false;
      if (this.includeIssues != that.includeIssues)
        return false;
    }

    boolean this_present_includeDeviationCounts = true;
    boolean that_present_includeDeviationCounts = true;
    if (this_present_includeDeviationCounts || that_present_includeDeviationCounts) {
      if (!(this_present_includeDeviationCounts && that_present_includeDeviationCounts))
        return false;
      if (this.includeDeviationCounts != that.includeDeviationCounts)
        return false;
    }

    boolean this_present_includeDeviations = true;
    boolean that_present_includeDeviations = true;
    if (this_present_includeDeviations || that_present_includeDeviations) {
      if (!(this_present_includeDeviations && that_present_includeDeviations))
        return false;
      if (this.includeDeviations != that.includeDeviations)
        return false;
    }

    boolean this_present_includeRefMap = true;
    boolean that_present_includeRefMap = true;
    if (this_present_includeRefMap || that_present_includeRefMap) {
      if (!(this_present_includeRefMap && that_present_includeRefMap))
        return false;
      if (this.includeRefMap != that.includeRefMap)
        return false;
    }

    boolean this_present_includePlannedDataSheetIds = true;
    boolean that_present_includePlannedDataSheetIds = true;
    if (this_present_includePlannedDataSheetIds || that_present_includePlannedDataSheetIds) {
      if (!(this_present_includePlannedDataSheetIds && that_present_includePlannedDataSheetIds))
        return false;
      if (this.includePlannedDataSheetIds != that.includePlannedDataSheetIds)
        return false;
    }

    boolean this_present_includeSnapshottedDataSheetValues = true;
    boolean that_present_includeSnapshottedDataSheetValues = true;
    if (this_present_includeSnapshottedDataSheetValues || that_present_includeSnapshottedDataSheetValues) {
      if (!(this_present_includeSnapshottedDataSheetValues && that_present_includeSnapshottedDataSheetValues))
        return false;
      if (this.includeSnapshottedDataSheetValues != that.includeSnapshottedDataSheetValues)
        return false;
    }

    boolean this_present_includeAttributes = true;
    boolean that_present_includeAttributes = true;
    if (this_present_includeAttributes || that_present_includeAttributes) {
      if (!(this_present_includeAttributes && that_present_includeAttributes))
        return false;
      if (this.includeAttributes != that.includeAttributes)
        return false;
    }

    boolean this_present_includeLastModified = true;
    boolean that_present_includeLastModified = true;
    if (this_present_includeLastModified || that_present_includeLastModified) {
      if (!(this_present_includeLastModified && that_present_includeLastModified))
        return false;
      if (this.includeLastModified != that.includeLastModified)
        return false;
    }

    boolean this_present_includeMetadata = true;
    boolean that_present_includeMetadata = true;
    if (this_present_includeMetadata || that_present_includeMetadata) {
      if (!(this_present_includeMetadata && that_present_includeMetadata))
        return false;
      if (this.includeMetadata != that.includeMetadata)
        return false;
    }

    boolean this_present_includeLabels = true;
    boolean that_present_includeLabels = true;
    if (this_present_includeLabels || that_present_includeLabels) {
      if (!(this_present_includeLabels && that_present_includeLabels))
        return false;
      if (this.includeLabels != that.includeLabels)
        return false;
    }

    boolean this_present_includeCompletion = true;
    boolean that_present_includeCompletion = true;
    if (this_present_includeCompletion || that_present_includeCompletion) {
      if (!(this_present_includeCompletion && that_present_includeCompletion))
        return false;
      if (this.includeCompletion != that.includeCompletion)
        return false;
    }

    boolean this_present_includePriority = true;
    boolean that_present_includePriority = true;
    if (this_present_includePriority || that_present_includePriority) {
      if (!(this_present_includePriority && that_present_includePriority))
        return false;
      if (this.includePriority != that.includePriority)
        return false;
    }

    boolean this_present_includeLinks = true;
    boolean that_present_includeLinks = true;
    if (this_present_includeLinks || that_present_includeLinks) {
      if (!(this_present_includeLinks && that_present_includeLinks))
        return false;
      if (this.includeLinks != that.includeLinks)
        return false;
    }

    boolean this_present_includeRequester = true;
    boolean that_present_includeRequester = true;
    if (this_present_includeRequester || that_present_includeRequester) {
      if (!(this_present_includeRequester && that_present_includeRequester))
        return false;
      if (this.includeRequester != that.includeRequester)
        return false;
    }

    boolean this_present_includeSchedule = true;
    boolean that_present_includeSchedule = true;
    if (this_present_includeSchedule || that_present_includeSchedule) {
      if (!(this_present_includeSchedule && that_present_includeSchedule))
        return false;
      if (this.includeSchedule != that.includeSchedule)
        return false;
    }

    boolean this_present_includeUserRoles = true;
    boolean that_present_includeUserRoles = true;
    if (this_present_includeUserRoles || that_present_includeUserRoles) {
      if (!(this_present_includeUserRoles && that_present_includeUserRoles))
        return false;
      if (this.includeUserRoles != that.includeUserRoles)
        return false;
    }

    return true;
  }

  /**
   * Builds a list of 60 Booleans, a true marker before each of the 30 values, and returns the
   * list's hashCode. Like fieldsEqual it ignores issetBitfield, so objects that equals treats as
   * equal always get the same hash, as the equals and hashCode contract requires.
   */
  @Override
  public int hashCode() {
    // A new list is built on every call from the current public fields. Mutating a field of an
    // object already stored as a HashMap key or HashSet member changes its hash, and the
    // collection can then no longer find it.
    List<Object> list = new ArrayList<Object>();

    boolean present_includeTeam = true;
    // The marker is the constant true each time, so every list has the same length and the same
    // marker entries; only the value entries vary between instances.
    list.add(present_includeTeam);
    if (present_includeTeam)
      list.add(includeTeam);

    boolean present_includeTemplate = true;
    list.add(present_includeTemplate);
    if (present_includeTemplate)
      list.add(includeTemplate);

    boolean present_includeRootHeaders = true;
    list.add(present_includeRootHeaders);
    if (present_includeRootHeaders)
      list.add(includeRootHeaders);

    boolean present_includeSteps = true;
    list.add(present_includeSteps);
    if (present_includeSteps)
      list.add(includeSteps);

    boolean present_includeDocuments = true;
    list.add(present_includeDocuments);
    if (present_includeDocuments)
      list.add(includeDocuments);

    boolean present_includeUsers = true;
    list.add(present_includeUsers);
    if (present_includeUsers)
      list.add(includeUsers);

    boolean present_includeStats = true;
    list.add(present_includeStats);
    if (present_includeStats)
      list.add(includeStats);

    boolean present_includeActivity = true;
    list.add(present_includeActivity);
    if (present_includeActivity)
      list.add(includeActivity);

    boolean present_includeTemplates = true;
    list.add(present_includeTemplates);
    if (present_includeTemplates)
      list.add(includeTemplates);

    boolean present_includeCreator = true;
    list.add(present_includeCreator);
    if (present_includeCreator)
      list.add(includeCreator);

    boolean present_includeRoles = true;
    list.add(present_includeRoles);
    if (present_includeRoles)
      list.add(includeRoles);

    boolean present_includePermissions = true;
    list.add(present_includePermissions);
    if (present_includePermissions)
      list.add(includePermissions);

    boolean present_includeExecSnippets = true;
    list.add(present_includeExecSnippets);
    if (present_includeExecSnippets)
      list.add(includeExecSnippets);

    boolean present_includeMessages = true;
    list.add(present_includeMessages);
    if (present_includeMessages)
      list.add(includeMessages);

    boolean present_includeIssues = true;
    list.add(present_includeIssues);
    if (present_includeIssues)
      list.add(includeIssues);

    boolean present_includeDeviationCounts = true;
    list.add(present_includeDeviationCounts);
    if (present_includeDeviationCounts)
      list.add(includeDeviationCounts);

    boolean present_includeDeviations = true;
    list.add(present_includeDeviations);
    if (present_includeDeviations)
      list.add(includeDeviations);

    boolean present_includeRefMap = true;
    list.add(present_includeRefMap);
    if (present_includeRefMap)
      list.add(includeRefMap);

    boolean present_includePlannedDataSheetIds = true;
    list.add(present_includePlannedDataSheetIds);
    if (present_includePlannedDataSheetIds)
      list.add(includePlannedDataSheetIds);

    boolean present_includeSnapshottedDataSheetValues = true;
    list.add(present_includeSnapshottedDataSheetValues);
    if (present_includeSnapshottedDataSheetValues)
      list.add(includeSnapshottedDataSheetValues);

    boolean present_includeAttributes = true;
    list.add(present_includeAttributes);
    if (present_includeAttributes)
      list.add(includeAttributes);

    boolean present_includeLastModified = true;
    list.add(present_includeLastModified);
    if (present_includeLastModified)
      list.add(includeLastModified);

    boolean present_includeMetadata = true;
    list.add(present_includeMetadata);
    if (present_includeMetadata)
      list.add(includeMetadata);

    boolean present_includeLabels = true;
    list.add(present_includeLabels);
    if (present_includeLabels)
      list.add(includeLabels);

    boolean present_includeCompletion = true;
    list.add(present_includeCompletion);
    if (present_includeCompletion)
      list.add(includeCompletion);

    boolean present_includePriority = true;
    list.add(present_includePriority);
    if (present_includePriority)
      list.add(includePriority);

    boolean present_includeLinks = true;
    list.add(present_includeLinks);
    if (present_includeLinks)
      list.add(includeLinks);

    boolean present_includeRequester = true;
    list.add(present_includeRequester);
    if (present_includeRequester)
      list.add(includeRequester);

    boolean present_includeSchedule = true;
    list.add(present_includeSchedule);
    if (present_includeSchedule)
      list.add(includeSchedule);

    boolean present_includeUserRoles = true;
    list.add(present_includeUserRoles);
    if (present_includeUserRoles)
      list.add(includeUserRoles);

    // List.hashCode folds entries as 31 * h + element hash, where Boolean.TRUE hashes to 1231 and
    // Boolean.FALSE to 1237. Flipping any single value changes the sum by 6 times a power of 31,
    // which is never 0 modulo 2 to the 32nd, so the result always changes.
    return list.hashCode();
  }

  /**
   * Casts without a type check: an argument that is not a JobSelectOpts throws ClassCastException.
   * A null argument reaches compareFields, where other.getClass() throws NullPointerException.
   */
  @Override
  public int compareTo(Object other) {
    return compareFields((JobSelectOpts) other);
  }

  /**
   * Orders by class name first when the runtime classes differ, then field by field in declaration
   * order. For each field the isset flags are compared first, unset before set, and the values are
   * compared only when both flags are set, false before true. The first nonzero result wins, so
   * earlier fields outrank later ones. For example, if a has only includeUserRoles set and b has
   * only includeTeam set, a is unset and b is set at includeTeam, so a sorts first.
   */
  public int compareFields(JobSelectOpts other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so an unset flag against a set one gives a
    // negative result.
    lastComparison = Boolean.valueOf(isIncludeTeamSet()).compareTo(other.isIncludeTeamSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only this side's flag is tested here. That is enough, because the check above has already
    // returned unless both flags match. When both are clear the values are skipped, so two
    // instances with no flags set compare as 0 whatever their values are.
    if (isIncludeTeamSet()) {
      // TBaseHelper.compareTo on two booleans orders false before true, so true here against false
      // on the other side gives a positive result.
      lastComparison = TBaseHelper.compareTo(this.includeTeam, other.includeTeam);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeTemplateSet()).compareTo(other.isIncludeTemplateSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeTemplateSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeTemplate, other.includeTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeRootHeadersSet()).compareTo(other.isIncludeRootHeadersSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeRootHeadersSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeRootHeaders, other.includeRootHeaders);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeStepsSet()).compareTo(other.isIncludeStepsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeStepsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeSteps, other.includeSteps);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeDocumentsSet()).compareTo(other.isIncludeDocumentsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeDocumentsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeDocuments, other.includeDocuments);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeUsersSet()).compareTo(other.isIncludeUsersSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeUsersSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeUsers, other.includeUsers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeStatsSet()).compareTo(other.isIncludeStatsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeStatsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeStats, other.includeStats);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeActivitySet()).compareTo(other.isIncludeActivitySet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeActivitySet()) {
      lastComparison = TBaseHelper.compareTo(this.includeActivity, other.includeActivity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeTemplatesSet()).compareTo(other.isIncludeTemplatesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeTemplatesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeTemplates, other.includeTemplates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeCreatorSet()).compareTo(other.isIncludeCreatorSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeCreatorSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeCreator, other.includeCreator);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeRolesSet()).compareTo(other.isIncludeRolesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeRolesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeRoles, other.includeRoles);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludePermissionsSet()).compareTo(other.isIncludePermissionsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludePermissionsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includePermissions, other.includePermissions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeExecSnippetsSet()).compareTo(other.isIncludeExecSnippetsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeExecSnippetsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeExecSnippets, other.includeExecSnippets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeMessagesSet()).compareTo(other.isIncludeMessagesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeMessagesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeMessages, other.includeMessages);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeIssuesSet()).compareTo(other.isIncludeIssuesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeIssuesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeIssues, other.includeIssues);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeDeviationCountsSet()).compareTo(other.isIncludeDeviationCountsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeDeviationCountsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeDeviationCounts, other.includeDeviationCounts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeDeviationsSet()).compareTo(other.isIncludeDeviationsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeDeviationsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeDeviations, other.includeDeviations);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // includeRefMap is compared at its place in declaration order, after includeDeviations; its
    // wire id of 25 does not affect the ordering.
    lastComparison = Boolean.valueOf(isIncludeRefMapSet()).compareTo(other.isIncludeRefMapSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeRefMapSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeRefMap, other.includeRefMap);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludePlannedDataSheetIdsSet()).compareTo(other.isIncludePlannedDataSheetIdsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludePlannedDataSheetIdsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includePlannedDataSheetIds, other.includePlannedDataSheetIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeSnapshottedDataSheetValuesSet()).compareTo(other.isIncludeSnapshottedDataSheetValuesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeSnapshottedDataSheetValuesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeSnapshottedDataSheetValues, other.includeSnapshottedDataSheetValues);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeAttributesSet()).compareTo(other.isIncludeAttributesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeAttributesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeAttributes, other.includeAttributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeLastModifiedSet()).compareTo(other.isIncludeLastModifiedSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeLastModifiedSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeLastModified, other.includeLastModified);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeMetadataSet()).compareTo(other.isIncludeMetadataSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeMetadataSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeMetadata, other.includeMetadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeLabelsSet()).compareTo(other.isIncludeLabelsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeLabelsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeLabels, other.includeLabels);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeCompletionSet()).compareTo(other.isIncludeCompletionSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeCompletionSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeCompletion, other.includeCompletion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludePrioritySet()).compareTo(other.isIncludePrioritySet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludePrioritySet()) {
      lastComparison = TBaseHelper.compareTo(this.includePriority, other.includePriority);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeLinksSet()).compareTo(other.isIncludeLinksSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeLinksSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeLinks, other.includeLinks);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeRequesterSet()).compareTo(other.isIncludeRequesterSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeRequesterSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeRequester, other.includeRequester);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeScheduleSet()).compareTo(other.isIncludeScheduleSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeScheduleSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeSchedule, other.includeSchedule);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeUserRolesSet()).compareTo(other.isIncludeUserRolesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeUserRolesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeUserRoles, other.includeUserRoles);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every flag matches and every flagged value matches. Values under clear
    // flags may still differ, and then equals returns false while this method returns 0.
    return 0;
  }

  /**
   * Uses the key that iprot.a() returns to look up the factory, gets a new scheme from it, and has
   * that scheme fill this object in place through execute. Fields the input lacks keep whatever
   * value and flag this object already had.
   */
  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  /**
   * Performs the same lookup as read, and the scheme's b method hands off to dispatch. dispatch
   * writes all 30 values regardless of their flags.
   */
  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  /**
   * Lists all 30 values in declaration order as name:value pairs separated by ", ", for example
   * JobSelectOpts(includeTeam:false, includeTemplate:true, ...). The isset flags are not printed,
   * so an unset false and a set false look the same.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("JobSelectOpts(");
    boolean first = true;

    sb.append("includeTeam:");
    sb.append(this.includeTeam);
    // first becomes false after the opening field, so every later field is preceded by the
    // separator; from here on the test always passes.
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeTemplate:");
    sb.append(this.includeTemplate);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeRootHeaders:");
    sb.append(this.includeRootHeaders);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeSteps:");
    sb.append(this.includeSteps);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeDocuments:");
    sb.append(this.includeDocuments);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeUsers:");
    sb.append(this.includeUsers);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeStats:");
    sb.append(this.includeStats);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeActivity:");
    sb.append(this.includeActivity);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeTemplates:");
    sb.append(this.includeTemplates);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeCreator:");
    sb.append(this.includeCreator);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeRoles:");
    sb.append(this.includeRoles);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includePermissions:");
    sb.append(this.includePermissions);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeExecSnippets:");
    sb.append(this.includeExecSnippets);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeMessages:");
    sb.append(this.includeMessages);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeIssues:");
    sb.append(this.includeIssues);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeDeviationCounts:");
    sb.append(this.includeDeviationCounts);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeDeviations:");
    sb.append(this.includeDeviations);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeRefMap:");
    sb.append(this.includeRefMap);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includePlannedDataSheetIds:");
    sb.append(this.includePlannedDataSheetIds);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeSnapshottedDataSheetValues:");
    sb.append(this.includeSnapshottedDataSheetValues);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeAttributes:");
    sb.append(this.includeAttributes);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeLastModified:");
    sb.append(this.includeLastModified);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeMetadata:");
    sb.append(this.includeMetadata);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeLabels:");
    sb.append(this.includeLabels);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeCompletion:");
    sb.append(this.includeCompletion);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includePriority:");
    sb.append(this.includePriority);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeLinks:");
    sb.append(this.includeLinks);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeRequester:");
    sb.append(this.includeRequester);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeSchedule:");
    sb.append(this.includeSchedule);
    first = false;
    if (!first) sb.append(", ");
    sb.append("includeUserRoles:");
    sb.append(this.includeUserRoles);
    first = false;
    // Closes the parenthesis after includeUserRoles with no trailing separator, because a
    // separator is only ever written before a field.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks and never throws. execute calls it after a read and dispatch calls it
   * before a write, so a rule added here applies in both directions.
   */
  public void validate() {
  }

  /**
   * The factory creates a new instance of this scheme for each read or write, and the scheme keeps
   * no fields, so calls share nothing through it. Its a and b overrides cast the struct and
   * forward to execute and dispatch.
   */
  private static class JobSelectOptsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      // The cast throws ClassCastException if a struct of another type is passed in.
      execute(iprot, (JobSelectOpts) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      dispatch(oprot, (JobSelectOpts) struct);
    }

    /**
     * Fills struct from iprot one field at a time until the stop marker, matching each field's id
     * against the wire ids. A known id with a type other than TType.BOOL, and any unknown id, goes
     * to fo.k_2.a with its type instead of being stored. The struct is not reset first, so a
     * reused object keeps the values and flags of fields the input omits. If an id appears twice,
     * the later value wins.
     */
    public void execute(fo.h_2 iprot, JobSelectOpts struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // Called once before the loop and matched by iprot.v() once the loop ends.
      iprot.u();
      while (true)
      {
        // Fetched fresh on each pass. Its b is tested against TType.STOP and TType.BOOL, and its c
        // selects the case below.
        schemeField = iprot.g();
        // type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        // type 2 is a boolean field; anything else is skipped
        switch (schemeField.c) {
          case 1: // INCLUDE_TEAM
            if (schemeField.b == TType.BOOL) {
              // Storing the value and raising the flag together is what makes a field read from
              // input count as set. Without the setter, compareFields would treat the field as
              // absent.
              struct.includeTeam = iprot.d();
              struct.setIncludeTeamSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // INCLUDE_TEMPLATE
            if (schemeField.b == TType.BOOL) {
              struct.includeTemplate = iprot.d();
              struct.setIncludeTemplateSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // INCLUDE_ROOT_HEADERS
            if (schemeField.b == TType.BOOL) {
              struct.includeRootHeaders = iprot.d();
              struct.setIncludeRootHeadersSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // INCLUDE_STEPS
            if (schemeField.b == TType.BOOL) {
              struct.includeSteps = iprot.d();
              struct.setIncludeStepsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5: // INCLUDE_DOCUMENTS
            if (schemeField.b == TType.BOOL) {
              struct.includeDocuments = iprot.d();
              struct.setIncludeDocumentsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 6: // INCLUDE_USERS
            if (schemeField.b == TType.BOOL) {
              struct.includeUsers = iprot.d();
              struct.setIncludeUsersSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 7: // INCLUDE_STATS
            if (schemeField.b == TType.BOOL) {
              struct.includeStats = iprot.d();
              struct.setIncludeStatsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 8: // INCLUDE_ACTIVITY
            if (schemeField.b == TType.BOOL) {
              struct.includeActivity = iprot.d();
              struct.setIncludeActivitySet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 9: // INCLUDE_TEMPLATES
            if (schemeField.b == TType.BOOL) {
              struct.includeTemplates = iprot.d();
              struct.setIncludeTemplatesSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 10: // INCLUDE_CREATOR
            if (schemeField.b == TType.BOOL) {
              struct.includeCreator = iprot.d();
              struct.setIncludeCreatorSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 11: // INCLUDE_ROLES
            if (schemeField.b == TType.BOOL) {
              struct.includeRoles = iprot.d();
              struct.setIncludeRolesSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 12: // INCLUDE_PERMISSIONS
            if (schemeField.b == TType.BOOL) {
              struct.includePermissions = iprot.d();
              struct.setIncludePermissionsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 13: // INCLUDE_EXEC_SNIPPETS
            if (schemeField.b == TType.BOOL) {
              struct.includeExecSnippets = iprot.d();
              struct.setIncludeExecSnippetsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 14: // INCLUDE_MESSAGES
            if (schemeField.b == TType.BOOL) {
              struct.includeMessages = iprot.d();
              struct.setIncludeMessagesSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 15: // INCLUDE_ISSUES
            if (schemeField.b == TType.BOOL) {
              struct.includeIssues = iprot.d();
              struct.setIncludeIssuesSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 16: // INCLUDE_DEVIATION_COUNTS
            if (schemeField.b == TType.BOOL) {
              struct.includeDeviationCounts = iprot.d();
              struct.setIncludeDeviationCountsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 17: // INCLUDE_DEVIATIONS
            if (schemeField.b == TType.BOOL) {
              struct.includeDeviations = iprot.d();
              struct.setIncludeDeviationsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Stores into includeRefMap but raises isset bit 17, not bit 25. The case label follows
          // the wire id, while the setter follows the isset id.
          case 25: // INCLUDE_REF_MAP
            if (schemeField.b == TType.BOOL) {
              struct.includeRefMap = iprot.d();
              struct.setIncludeRefMapSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
             // Wire id 30 maps to isset bit 18. From here on, each case label is 12 higher than
             // the isset id of the field it fills.
             case 30: // INCLUDE_PLANNED_DATA_SHEET_IDS
                 if (schemeField.b == TType.BOOL) {
                     struct.includePlannedDataSheetIds = iprot.d();
                     struct.setIncludePlannedDataSheetIdsSet(true);
                 } else {
                     fo.k_2.a(iprot, schemeField.b);
                 }
                 break;
            case 31: // INCLUDE_SNAPSHOTTED_DATA_SHEET_VALUES
                if (schemeField.b == TType.BOOL) {
                    struct.includeSnapshottedDataSheetValues = iprot.d();
                    struct.setIncludeSnapshottedDataSheetValuesSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 32: // INCLUDE_ATTRIBUTES
                if (schemeField.b == TType.BOOL) {
                    struct.includeAttributes = iprot.d();
                    struct.setIncludeAttributesSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 33: // INCLUDE_LAST_MODIFIED
                if (schemeField.b == TType.BOOL) {
                    struct.includeLastModified = iprot.d();
                    struct.setIncludeLastModifiedSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 34: // INCLUDE_METADATA
                if (schemeField.b == TType.BOOL) {
                    struct.includeMetadata = iprot.d();
                    struct.setIncludeMetadataSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 35: // INCLUDE_LABELS
                if (schemeField.b == TType.BOOL) {
                    struct.includeLabels = iprot.d();
                    struct.setIncludeLabelsSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 36: // INCLUDE_COMPLETION
                if (schemeField.b == TType.BOOL) {
                    struct.includeCompletion = iprot.d();
                    struct.setIncludeCompletionSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 37: // INCLUDE_PRIORITY
                if (schemeField.b == TType.BOOL) {
                    struct.includePriority = iprot.d();
                    struct.setIncludePrioritySet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 38: // INCLUDE_LINKS
                if (schemeField.b == TType.BOOL) {
                    struct.includeLinks = iprot.d();
                    struct.setIncludeLinksSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 39: // INCLUDE_REQUESTER
                if (schemeField.b == TType.BOOL) {
                    struct.includeRequester = iprot.d();
                    struct.setIncludeRequesterSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 40: // INCLUDE_SCHEDULE
                if (schemeField.b == TType.BOOL) {
                    struct.includeSchedule = iprot.d();
                    struct.setIncludeScheduleSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
            case 41: // INCLUDE_USER_ROLES
                if (schemeField.b == TType.BOOL) {
                    struct.includeUserRoles = iprot.d();
                    struct.setIncludeUserRolesSet(true);
                } else {
                    fo.k_2.a(iprot, schemeField.b);
                }
                break;
          // Unknown ids end up here, including 18 to 24, 26 to 29 and anything above 41. Nothing
          // is stored and no flag changes, so input that carries extra ids still reads.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        // Runs after every field, whether stored or passed to fo.k_2.a. A new case must therefore
        // end with break, not continue or return, or this call would be bypassed.
        iprot.h();
      }
      // Reached only through the break on TType.STOP. An exception thrown inside the loop leaves
      // struct holding the fields read up to that point.
      iprot.v();
      // Runs after the whole struct has been read, so a check added to validate sees the final
      // values.
      struct.validate();
    }

    /**
     * Writes every field in declaration order, which is rising wire id order, without consulting
     * the isset flags, so an unset field goes out as its current value. Since execute raises the
     * flag of each field it reads, a round trip sets all 30 flags. A fresh instance written and
     * read back has issetBitfield 1073741823 and sorts after the original under compareFields,
     * while equals still reports the two as equal.
     */
    public void dispatch(fo.h_2 oprot, JobSelectOpts struct) {
      // Runs before anything is written, so a check in validate would stop the write before any
      // output.
      struct.validate();

      // Each field then takes the same three calls: z with its descriptor, w with its value, then
      // A. A new field must repeat all three and place them before the B call that follows the
      // last field.
      oprot.O(JOB_SELECT_OPTS_DESC);
      oprot.z(TEAM_FIELD_DESC);
      oprot.w(struct.includeTeam);
      oprot.A();
      oprot.z(TEMPLATE_FIELD_DESC);
      oprot.w(struct.includeTemplate);
      oprot.A();
      oprot.z(ROOT_HEADERS_FIELD_DESC);
      oprot.w(struct.includeRootHeaders);
      oprot.A();
      oprot.z(STEPS_FIELD_DESC);
      oprot.w(struct.includeSteps);
      oprot.A();
      oprot.z(DOCUMENTS_FIELD_DESC);
      oprot.w(struct.includeDocuments);
      oprot.A();
      oprot.z(USERS_FIELD_DESC);
      oprot.w(struct.includeUsers);
      oprot.A();
      oprot.z(STATS_FIELD_DESC);
      oprot.w(struct.includeStats);
      oprot.A();
      oprot.z(ACTIVITY_FIELD_DESC);
      oprot.w(struct.includeActivity);
      oprot.A();
      oprot.z(TEMPLATES_FIELD_DESC);
      oprot.w(struct.includeTemplates);
      oprot.A();
      oprot.z(CREATOR_FIELD_DESC);
      oprot.w(struct.includeCreator);
      oprot.A();
      oprot.z(ROLES_FIELD_DESC);
      oprot.w(struct.includeRoles);
      oprot.A();
      oprot.z(PERMISSIONS_FIELD_DESC);
      oprot.w(struct.includePermissions);
      oprot.A();
      oprot.z(EXEC_SNIPPETS_FIELD_DESC);
      oprot.w(struct.includeExecSnippets);
      oprot.A();
      oprot.z(MESSAGES_FIELD_DESC);
      oprot.w(struct.includeMessages);
      oprot.A();
      oprot.z(ISSUES_FIELD_DESC);
      oprot.w(struct.includeIssues);
      oprot.A();
      oprot.z(DEVIATION_COUNTS_FIELD_DESC);
      oprot.w(struct.includeDeviationCounts);
      oprot.A();
      oprot.z(DEVIATIONS_FIELD_DESC);
      oprot.w(struct.includeDeviations);
      oprot.A();
      // Written under descriptor id 25 and read back by case 25 in execute, which raises isset bit
      // 17.
      oprot.z(REF_MAP_FIELD_DESC);
      oprot.w(struct.includeRefMap);
      oprot.A();
      oprot.z(PLANNED_DATA_SHEET_IDS_FIELD_DESC);
      oprot.w(struct.includePlannedDataSheetIds);
      oprot.A();
        oprot.z(SNAPSHOTTED_DATA_SHEET_VALUES_FIELD_DESC);
        oprot.w(struct.includeSnapshottedDataSheetValues);
        oprot.A();
      oprot.z(ATTRIBUTES_FIELD_DESC);
      oprot.w(struct.includeAttributes);
      oprot.A();
      oprot.z(LAST_MODIFIED_FIELD_DESC);
      oprot.w(struct.includeLastModified);
      oprot.A();
      oprot.z(METADATA_FIELD_DESC);
      oprot.w(struct.includeMetadata);
      oprot.A();
      oprot.z(LABELS_FIELD_DESC);
      oprot.w(struct.includeLabels);
      oprot.A();
      oprot.z(COMPLETION_FIELD_DESC);
      oprot.w(struct.includeCompletion);
      oprot.A();
      oprot.z(PRIORITY_FIELD_DESC);
      oprot.w(struct.includePriority);
      oprot.A();
      oprot.z(LINKS_FIELD_DESC);
      oprot.w(struct.includeLinks);
      oprot.A();
      oprot.z(REQUESTER_FIELD_DESC);
      oprot.w(struct.includeRequester);
      oprot.A();
      oprot.z(SCHEDULE_FIELD_DESC);
      oprot.w(struct.includeSchedule);
      oprot.A();
      oprot.z(USER_ROLES_FIELD_DESC);
      oprot.w(struct.includeUserRoles);
      oprot.A();
      // Called once after the last field and followed by P. Both come after all 30 fields, so any
      // field added later must be written before these two calls.
      oprot.B();
      oprot.P();
    }

  }

  /**
   * Stateless factory registered in SCHEME_FACTORIES. Its a() builds a new
   * JobSelectOptsStandardScheme on every call, so each read and each write gets its own scheme
   * object.
   */
  private static class JobSelectOptsSchemeFactory implements go.b_2 {
    @Override
    public JobSelectOptsStandardScheme a() {
      return new JobSelectOptsStandardScheme();
    }
  }

}
