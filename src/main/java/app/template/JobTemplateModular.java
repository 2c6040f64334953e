/*
 * Holds a record of 50 numbered fields and moves it to and from a Thrift TProtocol.
 * Reference-typed fields count as set when non-null, while the nineteen int, long and boolean
 * fields keep presence flags in __isset_bit_vector, so unsetting one clears only its flag and
 * keeps the value. Callers fill fields through chained setters or setFieldValue; read and write
 * pass the instance to the scheme registered for the protocol's scheme class, which runs validate
 * on nested structs after reading and before writing. The copy constructor, equals, hashCode,
 * compareTo and toString all walk the fields in ascending id order.
 */
package app.template;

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

import abac.AbacAttribute;
import datasheet.DataSheetValue;
import diff.DescriptionDiff;
import diff.DiffType;
import app.document.Document;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import metadata.MetadataEntry;
import notice.StepGroupHeaders;
import protocol.TField;
import protocol.TList;
import protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TSet;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import query.Author;
import query.User;
import app.reference.AccessRights;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import app.step.BaseStep;
import app.team.TeamModular;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;

/**
 * Implements TBase for protocol reading and writing, Comparable for the field-by-field ordering in
 * compareTo, and Serializable and Cloneable as marker interfaces; Field2 names the fields for the
 * generic setFieldValue, getFieldValue and isSet accessors. The fields are public and can be
 * assigned directly, but a direct assignment to a primitive field does not touch
 * __isset_bit_vector, so only the setters, the reader and the setIsSet methods mark such a value
 * as present.
 */
public class JobTemplateModular implements TBase<JobTemplateModular, JobTemplateModular.Field2>, Serializable, Cloneable, Comparable<JobTemplateModular> {
  /**
   * Struct descriptor passed to writeStructBegin at the start of every write; the reader ignores
   * what readStructBegin returns and matches incoming fields by id instead.
   */
  private static final TStruct STRUCT_DESC = new TStruct("JobTemplateModular");

  /**
   * Per-field descriptors pairing the wire name, the type code and the numeric id; the writer
   * hands one to writeFieldBegin before each value, while the reader dispatches only on id and
   * type, so the names here matter only to protocols that transmit them. Each id must match the
   * Field2 constant and the reader's case label for the same field, and nothing here checks that
   * the three agree.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
  private static final TField INTERNAL_VERSION_FIELD_DESC = new TField("internalVersion", TType.I32, (short)2);
  private static final TField PUBLIC_VERSION_FIELD_DESC = new TField("publicVersion", TType.I32, (short)3);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)4);
  private static final TField DESCRIP_FIELD_DESC = new TField("descrip", TType.STRING, (short)5);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)6);
  private static final TField STEP_GROUP_ID_FIELD_DESC = new TField("stepGroupId", TType.STRING, (short)7);
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)8);
  /**
   * The wire name keeps the spelling "UNSUPPORTEDdocumentEmailAddress", which differs in case from
   * the Java field unsupportedDocumentEmailAddress; Field2, FIELD_META_DATA and toString all use
   * this wire spelling.
   */
  private static final TField UNSUPPORTED_DOCUMENT_EMAIL_ADDRESS_FIELD_DESC = new TField("UNSUPPORTEDdocumentEmailAddress", TType.STRING, (short)9);
  private static final TField LAST_AUTHORED_AT_FIELD_DESC = new TField("lastAuthoredAt", TType.I64, (short)10);
  private static final TField PUBLISHED_AT_FIELD_DESC = new TField("publishedAt", TType.I64, (short)11);
  /**
   * Id 12 has no field, so the numbering jumps from 11 to 13; an incoming field with id 12 falls
   * into the reader's default branch and is skipped by its type.
   */
  private static final TField ARCHIVED_AT_FIELD_DESC = new TField("archivedAt", TType.I64, (short)13);
  private static final TField LAST_AUTHOR_ID_FIELD_DESC = new TField("lastAuthorId", TType.STRING, (short)14);
  private static final TField SYSTEM_FIELD_DESC = new TField("system", TType.BOOL, (short)15);
  private static final TField METADATA_ENTRY_FIELD_DESC = new TField("metadataEntry", TType.LIST, (short)16);
  private static final TField METADATA_BY_ID_FIELD_DESC = new TField("metadataById", TType.MAP, (short)17);
  private static final TField PUBLISHED_VERSION_FIELD_DESC = new TField("publishedVersion", TType.I32, (short)18);
  private static final TField TYP_FIELD_DESC = new TField("typ", TType.I32, (short)19);
  private static final TField LOCKED_FIELD_DESC = new TField("locked", TType.STRUCT, (short)20);
  private static final TField PUBLISHED_BY_ID_FIELD_DESC = new TField("publishedById", TType.STRING, (short)21);
  /**
   * The ids jump from 21 to 101 here, and every id in between is unknown to the reader and
   * skipped. All fields from id 20 onward are optional.
   */
  private static final TField TEAM_FIELD_DESC = new TField("team", TType.STRUCT, (short)101);
  private static final TField ROOT_HEADERS_FIELD_DESC = new TField("rootHeaders", TType.STRUCT, (short)102);
  private static final TField STEP_GROUP_FIELD_DESC = new TField("stepGroup", TType.STRUCT, (short)103);
  private static final TField DOCUMENTS_FIELD_DESC = new TField("documents", TType.LIST, (short)104);
  private static final TField LAST_PUBLISHED_AT_FIELD_DESC = new TField("lastPublishedAt", TType.I64, (short)105);
  private static final TField LAST_AUTHOR_FIELD_DESC = new TField("lastAuthor", TType.STRUCT, (short)106);
  private static final TField STATS_FIELD_DESC = new TField("stats", TType.STRUCT, (short)107);
  private static final TField TEMPLATE_TAGS_FIELD_DESC = new TField("templateTags", TType.LIST, (short)108);
  private static final TField DRAFTS_FIELD_DESC = new TField("drafts", TType.LIST, (short)109);
  private static final TField LAST_PUBLISHED_VERSION_FIELD_DESC = new TField("lastPublishedVersion", TType.I32, (short)110);
  private static final TField LAST_PUBLISH_TIME_FIELD_DESC = new TField("lastPublishTime", TType.I64, (short)111);
  private static final TField LAST_MODIFIED_AT_FIELD_DESC = new TField("lastModifiedAt", TType.I64, (short)112);
  private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", TType.LIST, (short)113);
  /**
   * Id 114 is not assigned; references uses 115, and ids 116 to 119 are also unassigned before
   * plannedDataSheetIds at 120.
   */
  private static final TField REFERENCES_FIELD_DESC = new TField("references", TType.MAP, (short)115);
  private static final TField PLANNED_DATA_SHEET_IDS_FIELD_DESC = new TField("plannedDataSheetIds", TType.MAP, (short)120);
  private static final TField SNAPSHOTTED_DATA_SHEET_VALUES_FIELD_DESC = new TField("snapshottedDataSheetValues", TType.MAP, (short)121);
  private static final TField ORIGINAL_AUTHOR_FIELD_DESC = new TField("originalAuthor", TType.STRUCT, (short)122);
  private static final TField REVIEW_FLOW_REQUIRED_FIELD_DESC = new TField("reviewFlowRequired", TType.BOOL, (short)123);
  private static final TField LAST_PUBLISHED_BY_FIELD_DESC = new TField("lastPublishedBy", TType.STRUCT, (short)124);
  private static final TField READ_ONLY_FIELD_DESC = new TField("readOnly", TType.BOOL, (short)125);
  private static final TField GLOBAL_TEMPLATE_FIELD_DESC = new TField("globalTemplate", TType.BOOL, (short)126);
  private static final TField LOCAL_TEMPLATE_FIELD_DESC = new TField("localTemplate", TType.BOOL, (short)127);
  private static final TField ARCHIVE_DISABLED_FIELD_DESC = new TField("archiveDisabled", TType.BOOL, (short)128);
  private static final TField GLOBAL_TEMPLATE_VERSION_FIELD_DESC = new TField("globalTemplateVersion", TType.I32, (short)129);
  private static final TField LOCAL_TEMPLATE_OUTDATED_FIELD_DESC = new TField("localTemplateOutdated", TType.BOOL, (short)130);
  private static final TField GLOBAL_TEMPLATE_TITLE_FIELD_DESC = new TField("globalTemplateTitle", TType.STRING, (short)131);
  private static final TField LOGIC_VERSION_FIELD_DESC = new TField("logicVersion", TType.I32, (short)132);
  /**
   * The last three fields use ids 200 to 202, leaving 133 to 199 unassigned; structDiff is an enum
   * carried on the wire as an I32.
   */
  private static final TField STRUCT_DIFF_FIELD_DESC = new TField("structDiff", TType.I32, (short)200);
  private static final TField TITLE_DIFF_FIELD_DESC = new TField("titleDiff", TType.STRUCT, (short)201);
  private static final TField DESCRIP_DIFF_FIELD_DESC = new TField("descripDiff", TType.STRUCT, (short)202);

  /**
   * Maps a scheme class to the factory that builds its reader-writer; read and write look it up
   * with the protocol's getScheme() result. Only StandardScheme is registered, so a protocol
   * reporting any other scheme class gets null from this map and the call ends in a
   * NullPointerException.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
  static {
    // Registered once during class initialization; nothing in this class changes the map
    // afterwards.
    SCHEME_FACTORIES.put(StandardScheme.class, new JobTemplateModularStandardSchemeFactory());
  }

  /**
   * Fields without the optional mark are DEFAULT in FIELD_META_DATA. For reference-typed fields
   * such as id, null means unset: isSetId tests for null and the writer omits the field when it is
   * null.
   */
  public String id;
  /**
   * Primitive fields cannot be null, so their presence lives in __isset_bit_vector;
   * internalVersion uses bit position 0. Its value defaults to 0, and the writer sends it on every
   * write whether or not the bit is set.
   */
  public int internalVersion;
  public int publicVersion;
  public String title;
  public String descrip;
  /**
   * Enum fields are written as the constant's getValue() integer and read back through
   * TemplateStatus.findByValue; null means unset.
   */
  public TemplateStatus status;
  public String stepGroupId;
  public String teamId;
  /**
   * Carried on the wire under the name "UNSUPPORTEDdocumentEmailAddress" with id 9.
   */
  public String unsupportedDocumentEmailAddress;
  /**
   * lastAuthoredAt, publishedAt and archivedAt are DEFAULT longs with presence bits 2, 3 and 4;
   * like every DEFAULT primitive they are written even when unset, so a fresh instance sends 0 for
   * each.
   */
  public long lastAuthoredAt;
  public long publishedAt;
  public long archivedAt;
  public String lastAuthorId;
  /**
   * Presence bit 5; isSystem returns false both when the flag was set to false and when it was
   * never set, so isSetSystem is the only way to tell the two apart.
   */
  public boolean system;
  /**
   * Null means unset, while an empty list counts as set and is written as a zero-length list, so
   * the receiving side sees the field present with no elements.
   */
  public List<MetadataEntry> metadataEntry;
  /**
   * Keyed by String; the reader and the copy constructor build a HashMap, but the setter stores
   * whatever Map the caller passes.
   */
  public Map<String,MetadataEntry> metadataById;
  public int publishedVersion;
  public WorkItemKind typ;
  /**
   * Fields marked optional from here on are OPTIONAL in FIELD_META_DATA. Optional references are
   * written only when non-null; optional primitives are written only when their bit in
   * __isset_bit_vector is set, regardless of the value they hold.
   */
  public JobTemplateLock locked; // optional
  public String publishedById; // optional
  public TeamModular team; // optional
  public StepGroupHeaders rootHeaders; // optional
  public BaseStep stepGroup; // optional
  public List<Document> documents; // optional
  /**
   * Optional long with presence bit 7: a value of 0 that was set with setLastPublishedAt is
   * written, while a nonzero value whose bit was cleared is not.
   */
  public long lastPublishedAt; // optional
  public User lastAuthor; // optional
  public JobTemplateStats stats; // optional
  public List<TemplateTag> templateTags; // optional
  public List<Draft> drafts; // optional
  public int lastPublishedVersion; // optional
  public long lastPublishTime; // optional
  public long lastModifiedAt; // optional
  public List<AbacAttribute> attributes; // optional
  /**
   * Maps each AccessRights constant to a set of strings; on the wire the key is the constant's I32
   * value and the value a SET of STRING.
   */
  public Map<AccessRights,Set<String>> references; // optional
  public Map<String,String> plannedDataSheetIds; // optional
  /**
   * Values are nested structs read and written through DataSheetValue's own read and write, keyed
   * by String.
   */
  public Map<String,DataSheetValue> snapshottedDataSheetValues; // optional
  public Author originalAuthor; // optional
  public boolean reviewFlowRequired; // optional
  public User lastPublishedBy; // optional
  public boolean readOnly; // optional
  public boolean globalTemplate; // optional
  public boolean localTemplate; // optional
  public boolean archiveDisabled; // optional
  public int globalTemplateVersion; // optional
  public boolean localTemplateOutdated; // optional
  public String globalTemplateTitle; // optional
  public int logicVersion; // optional
  /**
   * Optional enum, present when non-null and written as its getValue() integer under id 200.
   */
  public DiffType structDiff; // optional
  public DescriptionDiff titleDiff; // optional
  public DescriptionDiff descripDiff; // optional

  /**
   * The set of fields this struct contains.
   */
  public static enum Field2 implements TFieldIdEnum {
    /**
     * Each constant pairs the numeric id with the wire name; the id must agree with the matching
     * *_FIELD_DESC constant and the case label in the scheme's read switch. Fifty constants cover
     * ids 1 to 202, with gaps at 12, 22 to 100, 114, 116 to 119 and 133 to 199.
     */
    ID((short)1, "id"),
    INTERNAL_VERSION((short)2, "internalVersion"),
    PUBLIC_VERSION((short)3, "publicVersion"),
    TITLE((short)4, "title"),
    DESCRIP((short)5, "descrip"),
    STATUS((short)6, "status"),
    STEP_GROUP_ID((short)7, "stepGroupId"),
    TEAM_ID((short)8, "teamId"),
    /**
     * The wire spelling "UNSUPPORTEDdocumentEmailAddress" is the key this constant gets in byName,
     * so a lookup by the Java field name would not find it.
     */
    UNSUPPORTEDDOCUMENT_EMAIL_ADDRESS((short)9, "UNSUPPORTEDdocumentEmailAddress"),
    LAST_AUTHORED_AT((short)10, "lastAuthoredAt"),
    PUBLISHED_AT((short)11, "publishedAt"),
    ARCHIVED_AT((short)13, "archivedAt"),
    LAST_AUTHOR_ID((short)14, "lastAuthorId"),
    SYSTEM((short)15, "system"),
    METADATA_ENTRY((short)16, "metadataEntry"),
    METADATA_BY_ID((short)17, "metadataById"),
    PUBLISHED_VERSION((short)18, "publishedVersion"),
    TYP((short)19, "typ"),
    LOCKED((short)20, "locked"),
    PUBLISHED_BY_ID((short)21, "publishedById"),
    /**
     * From id 101 the constants name optional nested structs, collections and flags.
     */
    TEAM((short)101, "team"),
    ROOT_HEADERS((short)102, "rootHeaders"),
    STEP_GROUP((short)103, "stepGroup"),
    DOCUMENTS((short)104, "documents"),
    LAST_PUBLISHED_AT((short)105, "lastPublishedAt"),
    LAST_AUTHOR((short)106, "lastAuthor"),
    STATS((short)107, "stats"),
    TEMPLATE_TAGS((short)108, "templateTags"),
    DRAFTS((short)109, "drafts"),
    LAST_PUBLISHED_VERSION((short)110, "lastPublishedVersion"),
    LAST_PUBLISH_TIME((short)111, "lastPublishTime"),
    LAST_MODIFIED_AT((short)112, "lastModifiedAt"),
    ATTRIBUTES((short)113, "attributes"),
    REFERENCES((short)115, "references"),
    PLANNED_DATA_SHEET_IDS((short)120, "plannedDataSheetIds"),
    SNAPSHOTTED_DATA_SHEET_VALUES((short)121, "snapshottedDataSheetValues"),
    ORIGINAL_AUTHOR((short)122, "originalAuthor"),
    REVIEW_FLOW_REQUIRED((short)123, "reviewFlowRequired"),
    LAST_PUBLISHED_BY((short)124, "lastPublishedBy"),
    READ_ONLY((short)125, "readOnly"),
    GLOBAL_TEMPLATE((short)126, "globalTemplate"),
    LOCAL_TEMPLATE((short)127, "localTemplate"),
    ARCHIVE_DISABLED((short)128, "archiveDisabled"),
    GLOBAL_TEMPLATE_VERSION((short)129, "globalTemplateVersion"),
    LOCAL_TEMPLATE_OUTDATED((short)130, "localTemplateOutdated"),
    GLOBAL_TEMPLATE_TITLE((short)131, "globalTemplateTitle"),
    LOGIC_VERSION((short)132, "logicVersion"),
    /**
     * STRUCT_DIFF, TITLE_DIFF and DESCRIP_DIFF are the last three constants, with ids 200 to 202.
     */
    STRUCT_DIFF((short)200, "structDiff"),
    TITLE_DIFF((short)201, "titleDiff"),
    DESCRIP_DIFF((short)202, "descripDiff");

    /**
     * Lookup table from wire name to constant, filled once in the static block below; keys are the
     * _fieldName strings, not the Java constant names, so "lastAuthoredAt" maps to
     * LAST_AUTHORED_AT.
     */
    private static final Map<String, Field2> byName = new HashMap<String, Field2>();

    static {
      // EnumSet.allOf visits constants in declaration order; if two constants shared a wire name,
      // the later one would replace the earlier in the map. The block can read every constant
      // because enum constants are created before the enum's other static initializers run.
      for (Field2 field : EnumSet.allOf(Field2.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Immutable id and name captured by the constructor; getThriftFieldId and getFieldName return
     * them unchanged.
     */
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Runs once per constant during class initialization, storing the id and wire name given in
     * the constant list.
     */
    Field2(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns the numeric wire id, for example 104 for DOCUMENTS, which Thrift helpers use to
     * identify the field through the TFieldIdEnum interface.
     */
    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    /**
     * Returns the wire name, which for UNSUPPORTEDDOCUMENT_EMAIL_ADDRESS is
     * "UNSUPPORTEDdocumentEmailAddress".
     */
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int ___INTERNALVERSION_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bit_vector, one per primitive field: the constant above with three
   * leading underscores gives internalVersion position 0, and positions run up to 18 for
   * logicVersion. Each position is shared by that field's set, unset, isSet and setIsSet methods,
   * so giving two fields the same number would make their presence flags change together.
   */
  private static final int __PUBLICVERSION_ISSET_ID = 1;
  private static final int __LASTAUTHOREDAT_ISSET_ID = 2;
  private static final int __PUBLISHEDAT_ISSET_ID = 3;
  private static final int __ARCHIVEDAT_ISSET_ID = 4;
  private static final int __SYSTEM_ISSET_ID = 5;
  private static final int __PUBLISHEDVERSION_ISSET_ID = 6;
  /**
   * Positions 7 to 18 belong to the optional primitives, and the writer consults them to decide
   * whether to emit those fields; the DEFAULT primitives at 0 to 6 are written unconditionally,
   * and their bits are read only by the isSet methods and compareTo.
   */
  private static final int __LASTPUBLISHEDAT_ISSET_ID = 7;
  private static final int __LASTPUBLISHEDVERSION_ISSET_ID = 8;
  private static final int __LASTPUBLISHTIME_ISSET_ID = 9;
  private static final int __LASTMODIFIEDAT_ISSET_ID = 10;
  private static final int __REVIEWFLOWREQUIRED_ISSET_ID = 11;
  private static final int __READONLY_ISSET_ID = 12;
  private static final int __GLOBALTEMPLATE_ISSET_ID = 13;
  private static final int __LOCALTEMPLATE_ISSET_ID = 14;
  private static final int __ARCHIVEDISABLED_ISSET_ID = 15;
  private static final int __GLOBALTEMPLATEVERSION_ISSET_ID = 16;
  private static final int __LOCALTEMPLATEOUTDATED_ISSET_ID = 17;
  private static final int __LOGICVERSION_ISSET_ID = 18;
  /**
   * Holds the presence flags for all nineteen primitive fields in one int, using bits 0 to 18 of
   * its 32. It starts at 0, so no primitive is set on a new instance; after setInternalVersion and
   * setSystem it holds 1 | 32 = 33.
   */
  private int __isset_bit_vector = 0;
  /**
   * Lists the 32 OPTIONAL fields in id order, from LOCKED at id 20 to DESCRIP_DIFF at 202; the
   * remaining 18 fields are DEFAULT.
   */
  private static final Field2[] optionals = {Field2.LOCKED, Field2.PUBLISHED_BY_ID, Field2.TEAM, Field2.ROOT_HEADERS, Field2.STEP_GROUP, Field2.DOCUMENTS, Field2.LAST_PUBLISHED_AT, Field2.LAST_AUTHOR, Field2.STATS, Field2.TEMPLATE_TAGS, Field2.DRAFTS, Field2.LAST_PUBLISHED_VERSION, Field2.LAST_PUBLISH_TIME, Field2.LAST_MODIFIED_AT, Field2.ATTRIBUTES, Field2.REFERENCES, Field2.PLANNED_DATA_SHEET_IDS, Field2.SNAPSHOTTED_DATA_SHEET_VALUES, Field2.ORIGINAL_AUTHOR, Field2.REVIEW_FLOW_REQUIRED, Field2.LAST_PUBLISHED_BY, Field2.READ_ONLY, Field2.GLOBAL_TEMPLATE, Field2.LOCAL_TEMPLATE, Field2.ARCHIVE_DISABLED, Field2.GLOBAL_TEMPLATE_VERSION, Field2.LOCAL_TEMPLATE_OUTDATED, Field2.GLOBAL_TEMPLATE_TITLE, Field2.LOGIC_VERSION, Field2.STRUCT_DIFF, Field2.TITLE_DIFF, Field2.DESCRIP_DIFF};
  /**
   * Describes every field's name, requirement level and value type for Thrift's reflective
   * helpers; filled once in the static block below and exposed read-only.
   */
  public static final Map<Field2, FieldMetaData> FIELD_META_DATA;
  static {
    // EnumMap keeps entries in Field2 declaration order, which is also ascending id order.
    Map<Field2, FieldMetaData> tmpMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
    // The first 18 entries, ids 1 to 19 without 12, are DEFAULT: the writer sends the primitives
    // among them every time and the references whenever they are non-null.
    tmpMap.put(Field2.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.INTERNAL_VERSION, new FieldMetaData("internalVersion", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(Field2.PUBLIC_VERSION, new FieldMetaData("publicVersion", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(Field2.TITLE, new FieldMetaData("title", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.DESCRIP, new FieldMetaData("descrip", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, TemplateStatus.class)));
    tmpMap.put(Field2.STEP_GROUP_ID, new FieldMetaData("stepGroupId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.UNSUPPORTEDDOCUMENT_EMAIL_ADDRESS, new FieldMetaData("UNSUPPORTEDdocumentEmailAddress", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.LAST_AUTHORED_AT, new FieldMetaData("lastAuthoredAt", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.PUBLISHED_AT, new FieldMetaData("publishedAt", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.ARCHIVED_AT, new FieldMetaData("archivedAt", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.LAST_AUTHOR_ID, new FieldMetaData("lastAuthorId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.SYSTEM, new FieldMetaData("system", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    // Container metadata nests the element description inside the container description, here a
    // list whose elements are MetadataEntry structs.
    tmpMap.put(Field2.METADATA_ENTRY, new FieldMetaData("metadataEntry", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MetadataEntry.class))));
    tmpMap.put(Field2.METADATA_BY_ID, new FieldMetaData("metadataById", TFieldRequirementType.DEFAULT, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new StructMetaData(TType.STRUCT, MetadataEntry.class))));
    tmpMap.put(Field2.PUBLISHED_VERSION, new FieldMetaData("publishedVersion", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(Field2.TYP, new FieldMetaData("typ", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, WorkItemKind.class)));
    // From LOCKED onward every entry is OPTIONAL, matching the optionals array.
    tmpMap.put(Field2.LOCKED, new FieldMetaData("locked", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, JobTemplateLock.class)));
    tmpMap.put(Field2.PUBLISHED_BY_ID, new FieldMetaData("publishedById", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.TEAM, new FieldMetaData("team", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TeamModular.class)));
    tmpMap.put(Field2.ROOT_HEADERS, new FieldMetaData("rootHeaders", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, StepGroupHeaders.class)));
    tmpMap.put(Field2.STEP_GROUP, new FieldMetaData("stepGroup", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, BaseStep.class)));
    tmpMap.put(Field2.DOCUMENTS, new FieldMetaData("documents", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Document.class))));
    // lastPublishedAt is the first optional primitive in the metadata; its presence is tracked by
    // bit 7, not by the metadata.
    tmpMap.put(Field2.LAST_PUBLISHED_AT, new FieldMetaData("lastPublishedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.LAST_AUTHOR, new FieldMetaData("lastAuthor", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(Field2.STATS, new FieldMetaData("stats", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, JobTemplateStats.class)));
    tmpMap.put(Field2.TEMPLATE_TAGS, new FieldMetaData("templateTags", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, TemplateTag.class))));
    tmpMap.put(Field2.DRAFTS, new FieldMetaData("drafts", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Draft.class))));
    tmpMap.put(Field2.LAST_PUBLISHED_VERSION, new FieldMetaData("lastPublishedVersion", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(Field2.LAST_PUBLISH_TIME, new FieldMetaData("lastPublishTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.LAST_MODIFIED_AT, new FieldMetaData("lastModifiedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, AbacAttribute.class))));
    // The deepest nesting in the struct: a map whose keys are AccessRights enum values and whose
    // values are sets of strings.
    tmpMap.put(Field2.REFERENCES, new FieldMetaData("references", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new EnumMetaData(TType.ENUM, AccessRights.class), 
            new SetMetaData(TType.SET, 
                new FieldValueMetaData(TType.STRING)))));
    // plannedDataSheetIds is a plain STRING to STRING map, the only map here whose values are not
    // structs or sets.
    tmpMap.put(Field2.PLANNED_DATA_SHEET_IDS, new FieldMetaData("plannedDataSheetIds", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(Field2.SNAPSHOTTED_DATA_SHEET_VALUES, new FieldMetaData("snapshottedDataSheetValues", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new StructMetaData(TType.STRUCT, DataSheetValue.class))));
    tmpMap.put(Field2.ORIGINAL_AUTHOR, new FieldMetaData("originalAuthor", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Author.class)));
    tmpMap.put(Field2.REVIEW_FLOW_REQUIRED, new FieldMetaData("reviewFlowRequired", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.LAST_PUBLISHED_BY, new FieldMetaData("lastPublishedBy", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(Field2.READ_ONLY, new FieldMetaData("readOnly", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.GLOBAL_TEMPLATE, new FieldMetaData("globalTemplate", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.LOCAL_TEMPLATE, new FieldMetaData("localTemplate", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.ARCHIVE_DISABLED, new FieldMetaData("archiveDisabled", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.GLOBAL_TEMPLATE_VERSION, new FieldMetaData("globalTemplateVersion", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(Field2.LOCAL_TEMPLATE_OUTDATED, new FieldMetaData("localTemplateOutdated", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.GLOBAL_TEMPLATE_TITLE, new FieldMetaData("globalTemplateTitle", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.LOGIC_VERSION, new FieldMetaData("logicVersion", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    // structDiff metadata names DiffType as its enum class.
    tmpMap.put(Field2.STRUCT_DIFF, new FieldMetaData("structDiff", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, DiffType.class)));
    tmpMap.put(Field2.TITLE_DIFF, new FieldMetaData("titleDiff", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, DescriptionDiff.class)));
    tmpMap.put(Field2.DESCRIP_DIFF, new FieldMetaData("descripDiff", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, DescriptionDiff.class)));
    // Wrapped unmodifiable so no caller can add or replace entries in the shared metadata.
    FIELD_META_DATA = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class with FieldMetaData's global registry, so library code can
    // look up the metadata by class once this class has been initialized.
    FieldMetaData.addStructMetaDataMap(JobTemplateModular.class, FIELD_META_DATA);
  }

  /**
   * Leaves every reference field null and __isset_bit_vector at 0, so all 50 fields read as unset;
   * primitive values are the Java defaults 0 and false.
   */
  public JobTemplateModular() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobTemplateModular(JobTemplateModular other) {
    // Copying the whole bit vector first carries all nineteen primitive presence flags across in
    // one step, so the primitive values below can be copied unconditionally. A null other fails
    // here with a NullPointerException.
    __isset_bit_vector = other.__isset_bit_vector;
    // Strings and enum constants are immutable, so the reference itself is reused; the isSet guard
    // only avoids assigning null over a field that is already null.
    if (other.isSetId()) {
      this.id = other.id;
    }
    // Primitives are copied even when unset, so a value hidden by a cleared bit, such as 7 after
    // setInternalVersion(7) and unsetInternalVersion(), still appears in the copy with its bit
    // cleared.
    this.internalVersion = other.internalVersion;
    this.publicVersion = other.publicVersion;
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetDescrip()) {
      this.descrip = other.descrip;
    }
    if (other.isSetStatus()) {
      this.status = other.status;
    }
    if (other.isSetStepGroupId()) {
      this.stepGroupId = other.stepGroupId;
    }
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
    if (other.isSetUnsupportedDocumentEmailAddress()) {
      this.unsupportedDocumentEmailAddress = other.unsupportedDocumentEmailAddress;
    }
    this.lastAuthoredAt = other.lastAuthoredAt;
    this.publishedAt = other.publishedAt;
    this.archivedAt = other.archivedAt;
    if (other.isSetLastAuthorId()) {
      this.lastAuthorId = other.lastAuthorId;
    }
    this.system = other.system;
    if (other.isSetMetadataEntry()) {
      // Builds a new ArrayList presized to the source length and constructs a new MetadataEntry
      // from each element, so adding or removing entries on the copy leaves the source list
      // unchanged.
      List<MetadataEntry> __this__metadataEntry = new ArrayList<MetadataEntry>(other.metadataEntry.size());
      for (MetadataEntry other_element : other.metadataEntry) {
        __this__metadataEntry.add(new MetadataEntry(other_element));
      }
      this.metadataEntry = __this__metadataEntry;
    }
    if (other.isSetMetadataById()) {
      // Rebuilds the map entry by entry: String keys are reused, each MetadataEntry value goes
      // through its copy constructor, and the new HashMap is presized with the source size.
      Map<String,MetadataEntry> __this__metadataById = new HashMap<String,MetadataEntry>(other.metadataById.size());
      for (Map.Entry<String, MetadataEntry> other_element : other.metadataById.entrySet()) {

        String other_element_key = other_element.getKey();
        MetadataEntry other_element_value = other_element.getValue();

        String __this__metadataById_copy_key = other_element_key;

        MetadataEntry __this__metadataById_copy_value = new MetadataEntry(other_element_value);

        __this__metadataById.put(__this__metadataById_copy_key, __this__metadataById_copy_value);
      }
      this.metadataById = __this__metadataById;
    }
    this.publishedVersion = other.publishedVersion;
    // typ, like status, is an enum constant and is shared between source and copy.
    if (other.isSetTyp()) {
      this.typ = other.typ;
    }
    if (other.isSetLocked()) {
      // Nested structs are rebuilt through their own copy constructors, so the copy holds a
      // different JobTemplateLock object from the source.
      this.locked = new JobTemplateLock(other.locked);
    }
    if (other.isSetPublishedById()) {
      this.publishedById = other.publishedById;
    }
    if (other.isSetTeam()) {
      this.team = new TeamModular(other.team);
    }
    if (other.isSetRootHeaders()) {
      this.rootHeaders = new StepGroupHeaders(other.rootHeaders);
    }
    if (other.isSetStepGroup()) {
      this.stepGroup = new BaseStep(other.stepGroup);
    }
    if (other.isSetDocuments()) {
      // Same pattern as metadataEntry: a presized ArrayList holding a new Document built from each
      // source element.
      List<Document> __this__documents = new ArrayList<Document>(other.documents.size());
      for (Document other_element : other.documents) {
        __this__documents.add(new Document(other_element));
      }
      this.documents = __this__documents;
    }
    this.lastPublishedAt = other.lastPublishedAt;
    if (other.isSetLastAuthor()) {
      // lastAuthor gets its own User object built by the User copy constructor.
      this.lastAuthor = new User(other.lastAuthor);
    }
    if (other.isSetStats()) {
      this.stats = new JobTemplateStats(other.stats);
    }
    if (other.isSetTemplateTags()) {
      // templateTags and drafts use the same presized-list pattern with TemplateTag and Draft
      // elements.
      List<TemplateTag> __this__templateTags = new ArrayList<TemplateTag>(other.templateTags.size());
      for (TemplateTag other_element : other.templateTags) {
        __this__templateTags.add(new TemplateTag(other_element));
      }
      this.templateTags = __this__templateTags;
    }
    if (other.isSetDrafts()) {
      List<Draft> __this__drafts = new ArrayList<Draft>(other.drafts.size());
      for (Draft other_element : other.drafts) {
        __this__drafts.add(new Draft(other_element));
      }
      this.drafts = __this__drafts;
    }
    this.lastPublishedVersion = other.lastPublishedVersion;
    this.lastPublishTime = other.lastPublishTime;
    this.lastModifiedAt = other.lastModifiedAt;
    if (other.isSetAttributes()) {
      List<AbacAttribute> __this__attributes = new ArrayList<AbacAttribute>(other.attributes.size());
      for (AbacAttribute other_element : other.attributes) {
        __this__attributes.add(new AbacAttribute(other_element));
      }
      this.attributes = __this__attributes;
    }
    if (other.isSetReferences()) {
      // Enum keys are reused, and each value set becomes a new HashSet of the same strings, so
      // adding a string to one of the copy's sets does not change the source's set.
      Map<AccessRights,Set<String>> __this__references = new HashMap<AccessRights,Set<String>>(other.references.size());
      for (Map.Entry<AccessRights, Set<String>> other_element : other.references.entrySet()) {

        AccessRights other_element_key = other_element.getKey();
        Set<String> other_element_value = other_element.getValue();

        AccessRights __this__references_copy_key = other_element_key;

        Set<String> __this__references_copy_value = new HashSet<String>(other_element_value);

        __this__references.put(__this__references_copy_key, __this__references_copy_value);
      }
      this.references = __this__references;
    }
    if (other.isSetPlannedDataSheetIds()) {
      // Keys and values are both immutable strings, so the HashMap copy constructor gives an
      // independent map in one call.
      this.plannedDataSheetIds = new HashMap<String,String>(other.plannedDataSheetIds);
    }
    if (other.isSetSnapshottedDataSheetValues()) {
      // Like metadataById: String keys reused, each DataSheetValue rebuilt through its copy
      // constructor.
      Map<String,DataSheetValue> __this__snapshottedDataSheetValues = new HashMap<String,DataSheetValue>(other.snapshottedDataSheetValues.size());
      for (Map.Entry<String, DataSheetValue> other_element : other.snapshottedDataSheetValues.entrySet()) {

        String other_element_key = other_element.getKey();
        DataSheetValue other_element_value = other_element.getValue();

        String __this__snapshottedDataSheetValues_copy_key = other_element_key;

        DataSheetValue __this__snapshottedDataSheetValues_copy_value = new DataSheetValue(other_element_value);

        __this__snapshottedDataSheetValues.put(__this__snapshottedDataSheetValues_copy_key, __this__snapshottedDataSheetValues_copy_value);
      }
      this.snapshottedDataSheetValues = __this__snapshottedDataSheetValues;
    }
    if (other.isSetOriginalAuthor()) {
      // originalAuthor is rebuilt through the Author copy constructor.
      this.originalAuthor = new Author(other.originalAuthor);
    }
    // reviewFlowRequired and the optional primitives that follow are copied by value; their
    // presence already came over with the bit vector at the top.
    this.reviewFlowRequired = other.reviewFlowRequired;
    if (other.isSetLastPublishedBy()) {
      this.lastPublishedBy = new User(other.lastPublishedBy);
    }
    this.readOnly = other.readOnly;
    this.globalTemplate = other.globalTemplate;
    this.localTemplate = other.localTemplate;
    this.archiveDisabled = other.archiveDisabled;
    // globalTemplateVersion and the other optional primitives keep their stored values in the copy
    // even when unset, as with every primitive here.
    this.globalTemplateVersion = other.globalTemplateVersion;
    this.localTemplateOutdated = other.localTemplateOutdated;
    if (other.isSetGlobalTemplateTitle()) {
      this.globalTemplateTitle = other.globalTemplateTitle;
    }
    this.logicVersion = other.logicVersion;
    // Enum references are shared like strings.
    if (other.isSetStructDiff()) {
      this.structDiff = other.structDiff;
    }
    if (other.isSetTitleDiff()) {
      // titleDiff and descripDiff each get their own DescriptionDiff, even when the source's two
      // fields point at the same object.
      this.titleDiff = new DescriptionDiff(other.titleDiff);
    }
    if (other.isSetDescripDiff()) {
      this.descripDiff = new DescriptionDiff(other.descripDiff);
    }
  }

  @Override
  public JobTemplateModular deepCopy() {
    // Delegates to the copy constructor, so deepCopy and new JobTemplateModular(x) give identical
    // results.
    return new JobTemplateModular(this);
  }

  /**
   * Returns the stored reference; null means the field is unset.
   */
  public String getId() {
    return this.id;
  }

  /**
   * Stores the argument and returns this so setters can be chained, as in new
   * JobTemplateModular().setId(a).setTitle(b). Passing null has the same effect as unsetId, since
   * presence is the non-null test.
   */
  public JobTemplateModular setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * Clears the field by setting it to null; isSetId then returns false and the writer omits field
   * 1.
   */
  public void unsetId() {
    this.id = null;
  }

  /**
   * Presence is the non-null test, so an empty string counts as set and is written.
   */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Reference fields have no separate flag, so true does nothing and only false has an effect,
   * clearing the value. The reader calls this with true straight after assigning, which leaves the
   * assigned value in place.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  /**
   * Returns the stored int even when its presence bit is cleared, so a result of 0 does not tell
   * set from unset; isSetInternalVersion does.
   */
  public int getInternalVersion() {
    return this.internalVersion;
  }

  /**
   * Stores the value and then sets bit 0 of __isset_bit_vector, ORing in mask 1; assigning the
   * public field directly would skip that second step.
   */
  public JobTemplateModular setInternalVersion(int internalVersion) {
    this.internalVersion = internalVersion;
    setInternalVersionIsSet(true);
    return this;
  }

  /**
   * Clears bit 0 but leaves the int in place, so after setInternalVersion(7) and this call
   * getInternalVersion still returns 7 while isSetInternalVersion returns false.
   */
  public void unsetInternalVersion() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, ___INTERNALVERSION_ISSET_ID);
  }

  /**
   * Tests bit 0 through EncodingUtils; true only after a setter, the reader or
   * setInternalVersionIsSet(true) has set it.
   */
  public boolean isSetInternalVersion() {
    return EncodingUtils.testBit(__isset_bit_vector, ___INTERNALVERSION_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored value; the reader uses it after assigning the
   * field directly.
   */
  public void setInternalVersionIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, ___INTERNALVERSION_ISSET_ID, value);
  }

  public int getPublicVersion() {
    return this.publicVersion;
  }

  /**
   * Same as setInternalVersion, but at bit position 1, mask 2.
   */
  public JobTemplateModular setPublicVersion(int publicVersion) {
    this.publicVersion = publicVersion;
    setPublicVersionIsSet(true);
    return this;
  }

  /**
   * Clears bit 1; the writer still sends publicVersion because the field is DEFAULT and written
   * unconditionally.
   */
  public void unsetPublicVersion() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __PUBLICVERSION_ISSET_ID);
  }

  public boolean isSetPublicVersion() {
    return EncodingUtils.testBit(__isset_bit_vector, __PUBLICVERSION_ISSET_ID);
  }

  public void setPublicVersionIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __PUBLICVERSION_ISSET_ID, value);
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Stores the reference as given; null unsets the title, since isSetTitle is a non-null test.
   */
  public JobTemplateModular setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public String getDescrip() {
    return this.descrip;
  }

  /**
   * descrip follows the same null-means-unset rule as title.
   */
  public JobTemplateModular setDescrip(String descrip) {
    this.descrip = descrip;
    return this;
  }

  public void unsetDescrip() {
    this.descrip = null;
  }

  public boolean isSetDescrip() {
    return this.descrip != null;
  }

  public void setDescripIsSet(boolean value) {
    if (!value) {
      this.descrip = null;
    }
  }

  public TemplateStatus getStatus() {
    return this.status;
  }

  /**
   * Null unsets the status; a non-null constant is later written as its getValue() integer.
   */
  public JobTemplateModular setStatus(TemplateStatus status) {
    this.status = status;
    return this;
  }

  public void unsetStatus() {
    this.status = null;
  }

  public boolean isSetStatus() {
    return this.status != null;
  }

  /**
   * Only false has an effect, setting status to null.
   */
  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  public String getStepGroupId() {
    return this.stepGroupId;
  }

  public JobTemplateModular setStepGroupId(String stepGroupId) {
    this.stepGroupId = stepGroupId;
    return this;
  }

  public void unsetStepGroupId() {
    this.stepGroupId = null;
  }

  /**
   * Non-null test; an empty stepGroupId counts as present and is written.
   */
  public boolean isSetStepGroupId() {
    return this.stepGroupId != null;
  }

  public void setStepGroupIdIsSet(boolean value) {
    if (!value) {
      this.stepGroupId = null;
    }
  }

  public String getTeamId() {
    return this.teamId;
  }

  public JobTemplateModular setTeamId(String teamId) {
    this.teamId = teamId;
    return this;
  }

  public void unsetTeamId() {
    this.teamId = null;
  }

  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  public String getUnsupportedDocumentEmailAddress() {
    return this.unsupportedDocumentEmailAddress;
  }

  /**
   * Null unsets the field; the writer then omits id 9.
   */
  public JobTemplateModular setUnsupportedDocumentEmailAddress(String unsupportedDocumentEmailAddress) {
    this.unsupportedDocumentEmailAddress = unsupportedDocumentEmailAddress;
    return this;
  }

  public void unsetUnsupportedDocumentEmailAddress() {
    this.unsupportedDocumentEmailAddress = null;
  }

  public boolean isSetUnsupportedDocumentEmailAddress() {
    return this.unsupportedDocumentEmailAddress != null;
  }

  public void setUnsupportedDocumentEmailAddressIsSet(boolean value) {
    if (!value) {
      this.unsupportedDocumentEmailAddress = null;
    }
  }

  /**
   * Returns the stored long whether or not bit 2 is set.
   */
  public long getLastAuthoredAt() {
    return this.lastAuthoredAt;
  }

  /**
   * Stores the value and sets bit 2, mask 4.
   */
  public JobTemplateModular setLastAuthoredAt(long lastAuthoredAt) {
    this.lastAuthoredAt = lastAuthoredAt;
    setLastAuthoredAtIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only; since lastAuthoredAt is DEFAULT, the writer still sends the retained value.
   */
  public void unsetLastAuthoredAt() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __LASTAUTHOREDAT_ISSET_ID);
  }

  public boolean isSetLastAuthoredAt() {
    return EncodingUtils.testBit(__isset_bit_vector, __LASTAUTHOREDAT_ISSET_ID);
  }

  public void setLastAuthoredAtIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __LASTAUTHOREDAT_ISSET_ID, value);
  }

  public long getPublishedAt() {
    return this.publishedAt;
  }

  /**
   * Stores the value and sets bit 3, mask 8.
   */
  public JobTemplateModular setPublishedAt(long publishedAt) {
    this.publishedAt = publishedAt;
    setPublishedAtIsSet(true);
    return this;
  }

  public void unsetPublishedAt() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __PUBLISHEDAT_ISSET_ID);
  }

  public boolean isSetPublishedAt() {
    return EncodingUtils.testBit(__isset_bit_vector, __PUBLISHEDAT_ISSET_ID);
  }

  public void setPublishedAtIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __PUBLISHEDAT_ISSET_ID, value);
  }

  public long getArchivedAt() {
    return this.archivedAt;
  }

  /**
   * Stores the value and sets bit 4, mask 16.
   */
  public JobTemplateModular setArchivedAt(long archivedAt) {
    this.archivedAt = archivedAt;
    setArchivedAtIsSet(true);
    return this;
  }

  /**
   * Clears bit 4; equals and hashCode ignore this bit for archivedAt and compare the value alone,
   * while compareTo checks it.
   */
  public void unsetArchivedAt() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __ARCHIVEDAT_ISSET_ID);
  }

  public boolean isSetArchivedAt() {
    return EncodingUtils.testBit(__isset_bit_vector, __ARCHIVEDAT_ISSET_ID);
  }

  public void setArchivedAtIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __ARCHIVEDAT_ISSET_ID, value);
  }

  public String getLastAuthorId() {
    return this.lastAuthorId;
  }

  /**
   * Null unsets lastAuthorId; the writer then omits id 14.
   */
  public JobTemplateModular setLastAuthorId(String lastAuthorId) {
    this.lastAuthorId = lastAuthorId;
    return this;
  }

  public void unsetLastAuthorId() {
    this.lastAuthorId = null;
  }

  public boolean isSetLastAuthorId() {
    return this.lastAuthorId != null;
  }

  public void setLastAuthorIdIsSet(boolean value) {
    if (!value) {
      this.lastAuthorId = null;
    }
  }

  /**
   * Returns false both for an explicit false and for a field never set; isSetSystem distinguishes
   * them.
   */
  public boolean isSystem() {
    return this.system;
  }

  /**
   * Stores the flag and sets bit 5, mask 32, so even setSystem(false) marks the field present.
   */
  public JobTemplateModular setSystem(boolean system) {
    this.system = system;
    setSystemIsSet(true);
    return this;
  }

  public void unsetSystem() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __SYSTEM_ISSET_ID);
  }

  public boolean isSetSystem() {
    return EncodingUtils.testBit(__isset_bit_vector, __SYSTEM_ISSET_ID);
  }

  public void setSystemIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __SYSTEM_ISSET_ID, value);
  }

  public List<MetadataEntry> getMetadataEntry() {
    return this.metadataEntry;
  }

  /**
   * Stores the caller's list itself, so later changes the caller makes to that list show up in
   * this struct and in what write sends.
   */
  public JobTemplateModular setMetadataEntry(List<MetadataEntry> metadataEntry) {
    this.metadataEntry = metadataEntry;
    return this;
  }

  public void unsetMetadataEntry() {
    this.metadataEntry = null;
  }

  public boolean isSetMetadataEntry() {
    return this.metadataEntry != null;
  }

  public void setMetadataEntryIsSet(boolean value) {
    if (!value) {
      this.metadataEntry = null;
    }
  }

  public Map<String,MetadataEntry> getMetadataById() {
    return this.metadataById;
  }

  /**
   * Stores the caller's map itself; the writer iterates it in its own order, so a HashMap gives no
   * fixed entry order on the wire.
   */
  public JobTemplateModular setMetadataById(Map<String,MetadataEntry> metadataById) {
    this.metadataById = metadataById;
    return this;
  }

  public void unsetMetadataById() {
    this.metadataById = null;
  }

  public boolean isSetMetadataById() {
    return this.metadataById != null;
  }

  public void setMetadataByIdIsSet(boolean value) {
    if (!value) {
      this.metadataById = null;
    }
  }

  public int getPublishedVersion() {
    return this.publishedVersion;
  }

  /**
   * Stores the value and sets bit 6, mask 64, the last of the DEFAULT primitives.
   */
  public JobTemplateModular setPublishedVersion(int publishedVersion) {
    this.publishedVersion = publishedVersion;
    setPublishedVersionIsSet(true);
    return this;
  }

  public void unsetPublishedVersion() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __PUBLISHEDVERSION_ISSET_ID);
  }

  public boolean isSetPublishedVersion() {
    return EncodingUtils.testBit(__isset_bit_vector, __PUBLISHEDVERSION_ISSET_ID);
  }

  public void setPublishedVersionIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __PUBLISHEDVERSION_ISSET_ID, value);
  }

  public WorkItemKind getTyp() {
    return this.typ;
  }

  /**
   * Null unsets typ; non-null values are written as the enum's getValue() integer under id 19.
   */
  public JobTemplateModular setTyp(WorkItemKind typ) {
    this.typ = typ;
    return this;
  }

  public void unsetTyp() {
    this.typ = null;
  }

  public boolean isSetTyp() {
    return this.typ != null;
  }

  public void setTypIsSet(boolean value) {
    if (!value) {
      this.typ = null;
    }
  }

  public JobTemplateLock getLocked() {
    return this.locked;
  }

  /**
   * Stores the given lock struct itself; null unsets it and the writer then omits id 20.
   */
  public JobTemplateModular setLocked(JobTemplateLock locked) {
    this.locked = locked;
    return this;
  }

  public void unsetLocked() {
    this.locked = null;
  }

  public boolean isSetLocked() {
    return this.locked != null;
  }

  public void setLockedIsSet(boolean value) {
    if (!value) {
      this.locked = null;
    }
  }

  public String getPublishedById() {
    return this.publishedById;
  }

  /**
   * First optional string: null unsets it, and the writer then skips id 21.
   */
  public JobTemplateModular setPublishedById(String publishedById) {
    this.publishedById = publishedById;
    return this;
  }

  public void unsetPublishedById() {
    this.publishedById = null;
  }

  public boolean isSetPublishedById() {
    return this.publishedById != null;
  }

  public void setPublishedByIdIsSet(boolean value) {
    if (!value) {
      this.publishedById = null;
    }
  }

  public TeamModular getTeam() {
    return this.team;
  }

  /**
   * Stores the given TeamModular; validate calls its validate whenever it is non-null.
   */
  public JobTemplateModular setTeam(TeamModular team) {
    this.team = team;
    return this;
  }

  public void unsetTeam() {
    this.team = null;
  }

  public boolean isSetTeam() {
    return this.team != null;
  }

  public void setTeamIsSet(boolean value) {
    if (!value) {
      this.team = null;
    }
  }

  public StepGroupHeaders getRootHeaders() {
    return this.rootHeaders;
  }

  /**
   * rootHeaders is also checked by validate when non-null.
   */
  public JobTemplateModular setRootHeaders(StepGroupHeaders rootHeaders) {
    this.rootHeaders = rootHeaders;
    return this;
  }

  public void unsetRootHeaders() {
    this.rootHeaders = null;
  }

  public boolean isSetRootHeaders() {
    return this.rootHeaders != null;
  }

  public void setRootHeadersIsSet(boolean value) {
    if (!value) {
      this.rootHeaders = null;
    }
  }

  public BaseStep getStepGroup() {
    return this.stepGroup;
  }

  /**
   * stepGroup holds a BaseStep struct that validate checks when non-null.
   */
  public JobTemplateModular setStepGroup(BaseStep stepGroup) {
    this.stepGroup = stepGroup;
    return this;
  }

  public void unsetStepGroup() {
    this.stepGroup = null;
  }

  public boolean isSetStepGroup() {
    return this.stepGroup != null;
  }

  public void setStepGroupIsSet(boolean value) {
    if (!value) {
      this.stepGroup = null;
    }
  }

  public List<Document> getDocuments() {
    return this.documents;
  }

  /**
   * Stores the caller's list itself; null unsets it, while an empty list is written as zero
   * elements.
   */
  public JobTemplateModular setDocuments(List<Document> documents) {
    this.documents = documents;
    return this;
  }

  public void unsetDocuments() {
    this.documents = null;
  }

  public boolean isSetDocuments() {
    return this.documents != null;
  }

  public void setDocumentsIsSet(boolean value) {
    if (!value) {
      this.documents = null;
    }
  }

  /**
   * Returns the stored long even when bit 7 is clear.
   */
  public long getLastPublishedAt() {
    return this.lastPublishedAt;
  }

  /**
   * Stores the value and sets bit 7, mask 128; the writer emits id 105 only while this bit stays
   * set.
   */
  public JobTemplateModular setLastPublishedAt(long lastPublishedAt) {
    this.lastPublishedAt = lastPublishedAt;
    setLastPublishedAtIsSet(true);
    return this;
  }

  /**
   * Clearing bit 7 removes the field from write, equals, hashCode and toString, even though the
   * long itself is kept.
   */
  public void unsetLastPublishedAt() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __LASTPUBLISHEDAT_ISSET_ID);
  }

  public boolean isSetLastPublishedAt() {
    return EncodingUtils.testBit(__isset_bit_vector, __LASTPUBLISHEDAT_ISSET_ID);
  }

  public void setLastPublishedAtIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __LASTPUBLISHEDAT_ISSET_ID, value);
  }

  public User getLastAuthor() {
    return this.lastAuthor;
  }

  /**
   * Stores the given User; validate checks it when non-null.
   */
  public JobTemplateModular setLastAuthor(User lastAuthor) {
    this.lastAuthor = lastAuthor;
    return this;
  }

  public void unsetLastAuthor() {
    this.lastAuthor = null;
  }

  public boolean isSetLastAuthor() {
    return this.lastAuthor != null;
  }

  public void setLastAuthorIsSet(boolean value) {
    if (!value) {
      this.lastAuthor = null;
    }
  }

  public JobTemplateStats getStats() {
    return this.stats;
  }

  /**
   * Stores the given JobTemplateStats; validate checks it when non-null.
   */
  public JobTemplateModular setStats(JobTemplateStats stats) {
    this.stats = stats;
    return this;
  }

  public void unsetStats() {
    this.stats = null;
  }

  public boolean isSetStats() {
    return this.stats != null;
  }

  public void setStatsIsSet(boolean value) {
    if (!value) {
      this.stats = null;
    }
  }

  public List<TemplateTag> getTemplateTags() {
    return this.templateTags;
  }

  /**
   * Stores the caller's list; its elements are not visited by this struct's validate.
   */
  public JobTemplateModular setTemplateTags(List<TemplateTag> templateTags) {
    this.templateTags = templateTags;
    return this;
  }

  public void unsetTemplateTags() {
    this.templateTags = null;
  }

  public boolean isSetTemplateTags() {
    return this.templateTags != null;
  }

  public void setTemplateTagsIsSet(boolean value) {
    if (!value) {
      this.templateTags = null;
    }
  }

  public List<Draft> getDrafts() {
    return this.drafts;
  }

  /**
   * Stores the caller's list of Draft structs; null unsets it.
   */
  public JobTemplateModular setDrafts(List<Draft> drafts) {
    this.drafts = drafts;
    return this;
  }

  public void unsetDrafts() {
    this.drafts = null;
  }

  public boolean isSetDrafts() {
    return this.drafts != null;
  }

  public void setDraftsIsSet(boolean value) {
    if (!value) {
      this.drafts = null;
    }
  }

  public int getLastPublishedVersion() {
    return this.lastPublishedVersion;
  }

  /**
   * Stores the value and sets bit 8, mask 256.
   */
  public JobTemplateModular setLastPublishedVersion(int lastPublishedVersion) {
    this.lastPublishedVersion = lastPublishedVersion;
    setLastPublishedVersionIsSet(true);
    return this;
  }

  public void unsetLastPublishedVersion() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __LASTPUBLISHEDVERSION_ISSET_ID);
  }

  public boolean isSetLastPublishedVersion() {
    return EncodingUtils.testBit(__isset_bit_vector, __LASTPUBLISHEDVERSION_ISSET_ID);
  }

  public void setLastPublishedVersionIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __LASTPUBLISHEDVERSION_ISSET_ID, value);
  }

  public long getLastPublishTime() {
    return this.lastPublishTime;
  }

  /**
   * Stores the value and sets bit 9, mask 512.
   */
  public JobTemplateModular setLastPublishTime(long lastPublishTime) {
    this.lastPublishTime = lastPublishTime;
    setLastPublishTimeIsSet(true);
    return this;
  }

  public void unsetLastPublishTime() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __LASTPUBLISHTIME_ISSET_ID);
  }

  public boolean isSetLastPublishTime() {
    return EncodingUtils.testBit(__isset_bit_vector, __LASTPUBLISHTIME_ISSET_ID);
  }

  public void setLastPublishTimeIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __LASTPUBLISHTIME_ISSET_ID, value);
  }

  public long getLastModifiedAt() {
    return this.lastModifiedAt;
  }

  /**
   * Stores the value and sets bit 10, mask 1024; after setting lastPublishedAt,
   * lastPublishedVersion, lastPublishTime and this field, the vector holds at least 128 + 256 +
   * 512 + 1024 = 1920.
   */
  public JobTemplateModular setLastModifiedAt(long lastModifiedAt) {
    this.lastModifiedAt = lastModifiedAt;
    setLastModifiedAtIsSet(true);
    return this;
  }

  public void unsetLastModifiedAt() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __LASTMODIFIEDAT_ISSET_ID);
  }

  public boolean isSetLastModifiedAt() {
    return EncodingUtils.testBit(__isset_bit_vector, __LASTMODIFIEDAT_ISSET_ID);
  }

  public void setLastModifiedAtIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __LASTMODIFIEDAT_ISSET_ID, value);
  }

  public List<AbacAttribute> getAttributes() {
    return this.attributes;
  }

  /**
   * Stores the caller's list of AbacAttribute structs; null unsets it.
   */
  public JobTemplateModular setAttributes(List<AbacAttribute> attributes) {
    this.attributes = attributes;
    return this;
  }

  public void unsetAttributes() {
    this.attributes = null;
  }

  public boolean isSetAttributes() {
    return this.attributes != null;
  }

  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  public Map<AccessRights,Set<String>> getReferences() {
    return this.references;
  }

  /**
   * Stores the caller's map; each key must be non-null because the writer calls getValue() on it,
   * and each set must be non-null because the writer calls size() on it.
   */
  public JobTemplateModular setReferences(Map<AccessRights,Set<String>> references) {
    this.references = references;
    return this;
  }

  public void unsetReferences() {
    this.references = null;
  }

  public boolean isSetReferences() {
    return this.references != null;
  }

  public void setReferencesIsSet(boolean value) {
    if (!value) {
      this.references = null;
    }
  }

  public Map<String,String> getPlannedDataSheetIds() {
    return this.plannedDataSheetIds;
  }

  /**
   * Stores the caller's map of string to string; null unsets it.
   */
  public JobTemplateModular setPlannedDataSheetIds(Map<String,String> plannedDataSheetIds) {
    this.plannedDataSheetIds = plannedDataSheetIds;
    return this;
  }

  public void unsetPlannedDataSheetIds() {
    this.plannedDataSheetIds = null;
  }

  public boolean isSetPlannedDataSheetIds() {
    return this.plannedDataSheetIds != null;
  }

  public void setPlannedDataSheetIdsIsSet(boolean value) {
    if (!value) {
      this.plannedDataSheetIds = null;
    }
  }

  public Map<String,DataSheetValue> getSnapshottedDataSheetValues() {
    return this.snapshottedDataSheetValues;
  }

  /**
   * Stores the caller's map; each value is written through its own write method, so values must be
   * non-null.
   */
  public JobTemplateModular setSnapshottedDataSheetValues(Map<String,DataSheetValue> snapshottedDataSheetValues) {
    this.snapshottedDataSheetValues = snapshottedDataSheetValues;
    return this;
  }

  public void unsetSnapshottedDataSheetValues() {
    this.snapshottedDataSheetValues = null;
  }

  public boolean isSetSnapshottedDataSheetValues() {
    return this.snapshottedDataSheetValues != null;
  }

  public void setSnapshottedDataSheetValuesIsSet(boolean value) {
    if (!value) {
      this.snapshottedDataSheetValues = null;
    }
  }

  public Author getOriginalAuthor() {
    return this.originalAuthor;
  }

  /**
   * Stores the given Author; validate checks it when non-null.
   */
  public JobTemplateModular setOriginalAuthor(Author originalAuthor) {
    this.originalAuthor = originalAuthor;
    return this;
  }

  public void unsetOriginalAuthor() {
    this.originalAuthor = null;
  }

  public boolean isSetOriginalAuthor() {
    return this.originalAuthor != null;
  }

  public void setOriginalAuthorIsSet(boolean value) {
    if (!value) {
      this.originalAuthor = null;
    }
  }

  /**
   * Returns false for both an explicit false and an unset field; isSetReviewFlowRequired tells
   * them apart.
   */
  public boolean isReviewFlowRequired() {
    return this.reviewFlowRequired;
  }

  /**
   * Stores the flag and sets bit 11, mask 2048.
   */
  public JobTemplateModular setReviewFlowRequired(boolean reviewFlowRequired) {
    this.reviewFlowRequired = reviewFlowRequired;
    setReviewFlowRequiredIsSet(true);
    return this;
  }

  public void unsetReviewFlowRequired() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __REVIEWFLOWREQUIRED_ISSET_ID);
  }

  public boolean isSetReviewFlowRequired() {
    return EncodingUtils.testBit(__isset_bit_vector, __REVIEWFLOWREQUIRED_ISSET_ID);
  }

  public void setReviewFlowRequiredIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __REVIEWFLOWREQUIRED_ISSET_ID, value);
  }

  public User getLastPublishedBy() {
    return this.lastPublishedBy;
  }

  /**
   * Stores the given User; validate checks it when non-null.
   */
  public JobTemplateModular setLastPublishedBy(User lastPublishedBy) {
    this.lastPublishedBy = lastPublishedBy;
    return this;
  }

  public void unsetLastPublishedBy() {
    this.lastPublishedBy = null;
  }

  public boolean isSetLastPublishedBy() {
    return this.lastPublishedBy != null;
  }

  public void setLastPublishedByIsSet(boolean value) {
    if (!value) {
      this.lastPublishedBy = null;
    }
  }

  /**
   * Uses a get prefix rather than is, unlike the other boolean getters; getFieldValue calls it for
   * READ_ONLY.
   */
  public boolean getReadOnly() {
    return this.readOnly;
  }

  /**
   * Stores the flag and sets bit 12, mask 4096. After setReadOnly(true) and unsetReadOnly(),
   * readOnly is still true but the writer, equals and toString all treat the field as absent.
   */
  public JobTemplateModular setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
    setReadOnlyIsSet(true);
    return this;
  }

  public void unsetReadOnly() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __READONLY_ISSET_ID);
  }

  public boolean isSetReadOnly() {
    return EncodingUtils.testBit(__isset_bit_vector, __READONLY_ISSET_ID);
  }

  public void setReadOnlyIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __READONLY_ISSET_ID, value);
  }

  public boolean isGlobalTemplate() {
    return this.globalTemplate;
  }

  /**
   * Stores the flag and sets bit 13, mask 8192.
   */
  public JobTemplateModular setGlobalTemplate(boolean globalTemplate) {
    this.globalTemplate = globalTemplate;
    setGlobalTemplateIsSet(true);
    return this;
  }

  public void unsetGlobalTemplate() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __GLOBALTEMPLATE_ISSET_ID);
  }

  public boolean isSetGlobalTemplate() {
    return EncodingUtils.testBit(__isset_bit_vector, __GLOBALTEMPLATE_ISSET_ID);
  }

  public void setGlobalTemplateIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __GLOBALTEMPLATE_ISSET_ID, value);
  }

  public boolean isLocalTemplate() {
    return this.localTemplate;
  }

  /**
   * Stores the flag and sets bit 14, mask 16384.
   */
  public JobTemplateModular setLocalTemplate(boolean localTemplate) {
    this.localTemplate = localTemplate;
    setLocalTemplateIsSet(true);
    return this;
  }

  public void unsetLocalTemplate() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __LOCALTEMPLATE_ISSET_ID);
  }

  public boolean isSetLocalTemplate() {
    return EncodingUtils.testBit(__isset_bit_vector, __LOCALTEMPLATE_ISSET_ID);
  }

  public void setLocalTemplateIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __LOCALTEMPLATE_ISSET_ID, value);
  }

  public boolean isArchiveDisabled() {
    return this.archiveDisabled;
  }

  /**
   * Stores the flag and sets bit 15, mask 32768.
   */
  public JobTemplateModular setArchiveDisabled(boolean archiveDisabled) {
    this.archiveDisabled = archiveDisabled;
    setArchiveDisabledIsSet(true);
    return this;
  }

  public void unsetArchiveDisabled() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __ARCHIVEDISABLED_ISSET_ID);
  }

  public boolean isSetArchiveDisabled() {
    return EncodingUtils.testBit(__isset_bit_vector, __ARCHIVEDISABLED_ISSET_ID);
  }

  public void setArchiveDisabledIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __ARCHIVEDISABLED_ISSET_ID, value);
  }

  public int getGlobalTemplateVersion() {
    return this.globalTemplateVersion;
  }

  /**
   * Stores the value and sets bit 16, mask 65536.
   */
  public JobTemplateModular setGlobalTemplateVersion(int globalTemplateVersion) {
    this.globalTemplateVersion = globalTemplateVersion;
    setGlobalTemplateVersionIsSet(true);
    return this;
  }

  public void unsetGlobalTemplateVersion() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __GLOBALTEMPLATEVERSION_ISSET_ID);
  }

  public boolean isSetGlobalTemplateVersion() {
    return EncodingUtils.testBit(__isset_bit_vector, __GLOBALTEMPLATEVERSION_ISSET_ID);
  }

  public void setGlobalTemplateVersionIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __GLOBALTEMPLATEVERSION_ISSET_ID, value);
  }

  public boolean isLocalTemplateOutdated() {
    return this.localTemplateOutdated;
  }

  /**
   * Stores the flag and sets bit 17, mask 131072.
   */
  public JobTemplateModular setLocalTemplateOutdated(boolean localTemplateOutdated) {
    this.localTemplateOutdated = localTemplateOutdated;
    setLocalTemplateOutdatedIsSet(true);
    return this;
  }

  public void unsetLocalTemplateOutdated() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __LOCALTEMPLATEOUTDATED_ISSET_ID);
  }

  public boolean isSetLocalTemplateOutdated() {
    return EncodingUtils.testBit(__isset_bit_vector, __LOCALTEMPLATEOUTDATED_ISSET_ID);
  }

  public void setLocalTemplateOutdatedIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __LOCALTEMPLATEOUTDATED_ISSET_ID, value);
  }

  public String getGlobalTemplateTitle() {
    return this.globalTemplateTitle;
  }

  /**
   * Null unsets the field and the writer then skips id 131.
   */
  public JobTemplateModular setGlobalTemplateTitle(String globalTemplateTitle) {
    this.globalTemplateTitle = globalTemplateTitle;
    return this;
  }

  public void unsetGlobalTemplateTitle() {
    this.globalTemplateTitle = null;
  }

  public boolean isSetGlobalTemplateTitle() {
    return this.globalTemplateTitle != null;
  }

  public void setGlobalTemplateTitleIsSet(boolean value) {
    if (!value) {
      this.globalTemplateTitle = null;
    }
  }

  public int getLogicVersion() {
    return this.logicVersion;
  }

  /**
   * Stores the value and sets bit 18, mask 262144, the highest bit in use; with every primitive
   * set the vector holds 2^19 - 1 = 524287.
   */
  public JobTemplateModular setLogicVersion(int logicVersion) {
    this.logicVersion = logicVersion;
    setLogicVersionIsSet(true);
    return this;
  }

  public void unsetLogicVersion() {
    __isset_bit_vector = EncodingUtils.clearBit(__isset_bit_vector, __LOGICVERSION_ISSET_ID);
  }

  public boolean isSetLogicVersion() {
    return EncodingUtils.testBit(__isset_bit_vector, __LOGICVERSION_ISSET_ID);
  }

  public void setLogicVersionIsSet(boolean value) {
    __isset_bit_vector = EncodingUtils.setBit(__isset_bit_vector, __LOGICVERSION_ISSET_ID, value);
  }

  public DiffType getStructDiff() {
    return this.structDiff;
  }

  /**
   * Null unsets the diff type, and the writer then skips id 200.
   */
  public JobTemplateModular setStructDiff(DiffType structDiff) {
    this.structDiff = structDiff;
    return this;
  }

  public void unsetStructDiff() {
    this.structDiff = null;
  }

  public boolean isSetStructDiff() {
    return this.structDiff != null;
  }

  public void setStructDiffIsSet(boolean value) {
    if (!value) {
      this.structDiff = null;
    }
  }

  public DescriptionDiff getTitleDiff() {
    return this.titleDiff;
  }

  /**
   * Stores the given DescriptionDiff; validate checks it when non-null.
   */
  public JobTemplateModular setTitleDiff(DescriptionDiff titleDiff) {
    this.titleDiff = titleDiff;
    return this;
  }

  public void unsetTitleDiff() {
    this.titleDiff = null;
  }

  public boolean isSetTitleDiff() {
    return this.titleDiff != null;
  }

  public void setTitleDiffIsSet(boolean value) {
    if (!value) {
      this.titleDiff = null;
    }
  }

  public DescriptionDiff getDescripDiff() {
    return this.descripDiff;
  }

  /**
   * descripDiff may hold the same object as titleDiff; the copy constructor still gives each its
   * own copy.
   */
  public JobTemplateModular setDescripDiff(DescriptionDiff descripDiff) {
    this.descripDiff = descripDiff;
    return this;
  }

  public void unsetDescripDiff() {
    this.descripDiff = null;
  }

  public boolean isSetDescripDiff() {
    return this.descripDiff != null;
  }

  public void setDescripDiffIsSet(boolean value) {
    if (!value) {
      this.descripDiff = null;
    }
  }

  /**
   * Sets any field by its Field2 constant: null calls the matching unset method, and any other
   * value is cast to the field's type and passed to its setter, so primitive fields also get their
   * presence bit. A value of the wrong class fails with ClassCastException, and a null fieldID
   * fails with a NullPointerException when the switch reads it.
   */
  public void setFieldValue(Field2 fieldID, Object __value) {
    switch (fieldID) {
    case ID:
      if (__value == null) {
        unsetId();
      } else {
        setId((String)__value);
      }
      break;
    
    case INTERNAL_VERSION:
      if (__value == null) {
        unsetInternalVersion();
      } else {
        // The cast to Integer and then unboxing means a Long or Short value is rejected with
        // ClassCastException rather than converted.
        setInternalVersion((Integer)__value);
      }
      break;
    
    case PUBLIC_VERSION:
      if (__value == null) {
        unsetPublicVersion();
      } else {
        setPublicVersion((Integer)__value);
      }
      break;
    
    case TITLE:
      if (__value == null) {
        unsetTitle();
      } else {
        setTitle((String)__value);
      }
      break;
    
    case DESCRIP:
      if (__value == null) {
        unsetDescrip();
      } else {
        setDescrip((String)__value);
      }
      break;
    
    case STATUS:
      if (__value == null) {
        unsetStatus();
      } else {
        setStatus((TemplateStatus)__value);
      }
      break;
    
    case STEP_GROUP_ID:
      if (__value == null) {
        unsetStepGroupId();
      } else {
        setStepGroupId((String)__value);
      }
      break;
    
    case TEAM_ID:
      if (__value == null) {
        unsetTeamId();
      } else {
        setTeamId((String)__value);
      }
      break;
    
    case UNSUPPORTEDDOCUMENT_EMAIL_ADDRESS:
      if (__value == null) {
        unsetUnsupportedDocumentEmailAddress();
      } else {
        setUnsupportedDocumentEmailAddress((String)__value);
      }
      break;
    
    case LAST_AUTHORED_AT:
      if (__value == null) {
        unsetLastAuthoredAt();
      } else {
        // Long fields need a Long; an Integer such as 5 fails the cast instead of widening to 5L.
        setLastAuthoredAt((Long)__value);
      }
      break;
    
    case PUBLISHED_AT:
      if (__value == null) {
        unsetPublishedAt();
      } else {
        setPublishedAt((Long)__value);
      }
      break;
    
    case ARCHIVED_AT:
      if (__value == null) {
        unsetArchivedAt();
      } else {
        setArchivedAt((Long)__value);
      }
      break;
    
    case LAST_AUTHOR_ID:
      if (__value == null) {
        unsetLastAuthorId();
      } else {
        setLastAuthorId((String)__value);
      }
      break;
    
    case SYSTEM:
      if (__value == null) {
        unsetSystem();
      } else {
        // Boolean values are unboxed after the cast; the setter then marks bit 5.
        setSystem((Boolean)__value);
      }
      break;
    
    case METADATA_ENTRY:
      if (__value == null) {
        unsetMetadataEntry();
      } else {
        // The cast to List<MetadataEntry> is unchecked, so a list holding other element types is
        // accepted here and fails only when an element is later used as a MetadataEntry.
        setMetadataEntry((List<MetadataEntry>)__value);
      }
      break;
    
    case METADATA_BY_ID:
      if (__value == null) {
        unsetMetadataById();
      } else {
        setMetadataById((Map<String,MetadataEntry>)__value);
      }
      break;
    
    case PUBLISHED_VERSION:
      if (__value == null) {
        unsetPublishedVersion();
      } else {
        setPublishedVersion((Integer)__value);
      }
      break;
    
    case TYP:
      if (__value == null) {
        unsetTyp();
      } else {
        setTyp((WorkItemKind)__value);
      }
      break;
    
    case LOCKED:
      if (__value == null) {
        unsetLocked();
      } else {
        setLocked((JobTemplateLock)__value);
      }
      break;
    
    case PUBLISHED_BY_ID:
      if (__value == null) {
        unsetPublishedById();
      } else {
        setPublishedById((String)__value);
      }
      break;
    
    case TEAM:
      if (__value == null) {
        unsetTeam();
      } else {
        setTeam((TeamModular)__value);
      }
      break;
    
    case ROOT_HEADERS:
      if (__value == null) {
        unsetRootHeaders();
      } else {
        setRootHeaders((StepGroupHeaders)__value);
      }
      break;
    
    case STEP_GROUP:
      if (__value == null) {
        unsetStepGroup();
      } else {
        setStepGroup((BaseStep)__value);
      }
      break;
    
    case DOCUMENTS:
      if (__value == null) {
        unsetDocuments();
      } else {
        setDocuments((List<Document>)__value);
      }
      break;
    
    case LAST_PUBLISHED_AT:
      if (__value == null) {
        unsetLastPublishedAt();
      } else {
        setLastPublishedAt((Long)__value);
      }
      break;
    
    case LAST_AUTHOR:
      if (__value == null) {
        unsetLastAuthor();
      } else {
        setLastAuthor((User)__value);
      }
      break;
    
    case STATS:
      if (__value == null) {
        unsetStats();
      } else {
        setStats((JobTemplateStats)__value);
      }
      break;
    
    case TEMPLATE_TAGS:
      if (__value == null) {
        unsetTemplateTags();
      } else {
        setTemplateTags((List<TemplateTag>)__value);
      }
      break;
    
    case DRAFTS:
      if (__value == null) {
        unsetDrafts();
      } else {
        setDrafts((List<Draft>)__value);
      }
      break;
    
    case LAST_PUBLISHED_VERSION:
      if (__value == null) {
        unsetLastPublishedVersion();
      } else {
        setLastPublishedVersion((Integer)__value);
      }
      break;
    
    case LAST_PUBLISH_TIME:
      if (__value == null) {
        unsetLastPublishTime();
      } else {
        setLastPublishTime((Long)__value);
      }
      break;
    
    case LAST_MODIFIED_AT:
      if (__value == null) {
        unsetLastModifiedAt();
      } else {
        setLastModifiedAt((Long)__value);
      }
      break;
    
    case ATTRIBUTES:
      if (__value == null) {
        unsetAttributes();
      } else {
        setAttributes((List<AbacAttribute>)__value);
      }
      break;
    
    case REFERENCES:
      if (__value == null) {
        unsetReferences();
      } else {
        // The nested generic cast is unchecked too; key and set types are not verified at this
        // point.
        setReferences((Map<AccessRights,Set<String>>)__value);
      }
      break;
    
    case PLANNED_DATA_SHEET_IDS:
      if (__value == null) {
        unsetPlannedDataSheetIds();
      } else {
        setPlannedDataSheetIds((Map<String,String>)__value);
      }
      break;
    
    case SNAPSHOTTED_DATA_SHEET_VALUES:
      if (__value == null) {
        unsetSnapshottedDataSheetValues();
      } else {
        setSnapshottedDataSheetValues((Map<String,DataSheetValue>)__value);
      }
      break;
    
    case ORIGINAL_AUTHOR:
      if (__value == null) {
        unsetOriginalAuthor();
      } else {
        setOriginalAuthor((Author)__value);
      }
      break;
    
    case REVIEW_FLOW_REQUIRED:
      if (__value == null) {
        unsetReviewFlowRequired();
      } else {
        setReviewFlowRequired((Boolean)__value);
      }
      break;
    
    case LAST_PUBLISHED_BY:
      if (__value == null) {
        unsetLastPublishedBy();
      } else {
        setLastPublishedBy((User)__value);
      }
      break;
    
    case READ_ONLY:
      if (__value == null) {
        unsetReadOnly();
      } else {
        setReadOnly((Boolean)__value);
      }
      break;
    
    case GLOBAL_TEMPLATE:
      if (__value == null) {
        unsetGlobalTemplate();
      } else {
        setGlobalTemplate((Boolean)__value);
      }
      break;
    
    case LOCAL_TEMPLATE:
      if (__value == null) {
        unsetLocalTemplate();
      } else {
        setLocalTemplate((Boolean)__value);
      }
      break;
    
    case ARCHIVE_DISABLED:
      if (__value == null) {
        unsetArchiveDisabled();
      } else {
        setArchiveDisabled((Boolean)__value);
      }
      break;
    
    case GLOBAL_TEMPLATE_VERSION:
      if (__value == null) {
        unsetGlobalTemplateVersion();
      } else {
        setGlobalTemplateVersion((Integer)__value);
      }
      break;
    
    case LOCAL_TEMPLATE_OUTDATED:
      if (__value == null) {
        unsetLocalTemplateOutdated();
      } else {
        setLocalTemplateOutdated((Boolean)__value);
      }
      break;
    
    case GLOBAL_TEMPLATE_TITLE:
      if (__value == null) {
        unsetGlobalTemplateTitle();
      } else {
        setGlobalTemplateTitle((String)__value);
      }
      break;
    
    case LOGIC_VERSION:
      if (__value == null) {
        unsetLogicVersion();
      } else {
        setLogicVersion((Integer)__value);
      }
      break;
    
    case STRUCT_DIFF:
      if (__value == null) {
        unsetStructDiff();
      } else {
        setStructDiff((DiffType)__value);
      }
      break;
    
    case TITLE_DIFF:
      if (__value == null) {
        unsetTitleDiff();
      } else {
        setTitleDiff((DescriptionDiff)__value);
      }
      break;
    
    case DESCRIP_DIFF:
      if (__value == null) {
        unsetDescripDiff();
      } else {
        setDescripDiff((DescriptionDiff)__value);
      }
      break;
    
    // Every Field2 constant has a case above, so no current constant reaches this branch; a
    // constant added without a case would be ignored silently.
    default:
      break;
    }
  }

  /**
   * Returns a field's value boxed as Object: primitives come back as Integer, Long or Boolean even
   * when unset, so 0 or false here does not mean the field is present; isSet does. A null field
   * fails with a NullPointerException at the switch.
   */
  public Object getFieldValue(Field2 field) {
    switch (field) {
    case ID:
      return getId();
    case INTERNAL_VERSION:
      // Autoboxed to Integer.
      return getInternalVersion();
    case PUBLIC_VERSION:
      return getPublicVersion();
    case TITLE:
      return getTitle();
    case DESCRIP:
      return getDescrip();
    case STATUS:
      return getStatus();
    case STEP_GROUP_ID:
      return getStepGroupId();
    case TEAM_ID:
      return getTeamId();
    case UNSUPPORTEDDOCUMENT_EMAIL_ADDRESS:
      return getUnsupportedDocumentEmailAddress();
    case LAST_AUTHORED_AT:
      return getLastAuthoredAt();
    case PUBLISHED_AT:
      return getPublishedAt();
    case ARCHIVED_AT:
      return getArchivedAt();
    case LAST_AUTHOR_ID:
      return getLastAuthorId();
    case SYSTEM:
      // Boolean fields go through the is-prefixed getters, except READ_ONLY below.
      return isSystem();
    case METADATA_ENTRY:
      return getMetadataEntry();
    case METADATA_BY_ID:
      return getMetadataById();
    case PUBLISHED_VERSION:
      return getPublishedVersion();
    case TYP:
      return getTyp();
    case LOCKED:
      return getLocked();
    case PUBLISHED_BY_ID:
      return getPublishedById();
    case TEAM:
      return getTeam();
    case ROOT_HEADERS:
      return getRootHeaders();
    case STEP_GROUP:
      return getStepGroup();
    case DOCUMENTS:
      return getDocuments();
    case LAST_PUBLISHED_AT:
      return getLastPublishedAt();
    case LAST_AUTHOR:
      return getLastAuthor();
    case STATS:
      return getStats();
    case TEMPLATE_TAGS:
      return getTemplateTags();
    case DRAFTS:
      return getDrafts();
    case LAST_PUBLISHED_VERSION:
      return getLastPublishedVersion();
    case LAST_PUBLISH_TIME:
      return getLastPublishTime();
    case LAST_MODIFIED_AT:
      return getLastModifiedAt();
    case ATTRIBUTES:
      return getAttributes();
    case REFERENCES:
      return getReferences();
    case PLANNED_DATA_SHEET_IDS:
      return getPlannedDataSheetIds();
    case SNAPSHOTTED_DATA_SHEET_VALUES:
      return getSnapshottedDataSheetValues();
    case ORIGINAL_AUTHOR:
      return getOriginalAuthor();
    case REVIEW_FLOW_REQUIRED:
      return isReviewFlowRequired();
    case LAST_PUBLISHED_BY:
      return getLastPublishedBy();
    case READ_ONLY:
      // READ_ONLY is read through getReadOnly, the one boolean accessor with a get prefix.
      return getReadOnly();
    case GLOBAL_TEMPLATE:
      return isGlobalTemplate();
    case LOCAL_TEMPLATE:
      return isLocalTemplate();
    case ARCHIVE_DISABLED:
      return isArchiveDisabled();
    case GLOBAL_TEMPLATE_VERSION:
      return getGlobalTemplateVersion();
    case LOCAL_TEMPLATE_OUTDATED:
      return isLocalTemplateOutdated();
    case GLOBAL_TEMPLATE_TITLE:
      return getGlobalTemplateTitle();
    case LOGIC_VERSION:
      return getLogicVersion();
    case STRUCT_DIFF:
      return getStructDiff();
    case TITLE_DIFF:
      return getTitleDiff();
    case DESCRIP_DIFF:
      return getDescripDiff();
    default:
      // Reached only by a constant that has no case above, and then it throws instead of returning
      // null.
      throw new IllegalStateException();
    }
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field2 field) {
    // Rejects null up front with IllegalArgumentException, where the switch alone would throw a
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case INTERNAL_VERSION:
      // Primitive fields answer from __isset_bit_vector, reference fields from a null test.
      return isSetInternalVersion();
    case PUBLIC_VERSION:
      return isSetPublicVersion();
    case TITLE:
      return isSetTitle();
    case DESCRIP:
      return isSetDescrip();
    case STATUS:
      return isSetStatus();
    case STEP_GROUP_ID:
      return isSetStepGroupId();
    case TEAM_ID:
      return isSetTeamId();
    case UNSUPPORTEDDOCUMENT_EMAIL_ADDRESS:
      return isSetUnsupportedDocumentEmailAddress();
    case LAST_AUTHORED_AT:
      return isSetLastAuthoredAt();
    case PUBLISHED_AT:
      return isSetPublishedAt();
    case ARCHIVED_AT:
      return isSetArchivedAt();
    case LAST_AUTHOR_ID:
      return isSetLastAuthorId();
    case SYSTEM:
      return isSetSystem();
    case METADATA_ENTRY:
      return isSetMetadataEntry();
    case METADATA_BY_ID:
      return isSetMetadataById();
    case PUBLISHED_VERSION:
      return isSetPublishedVersion();
    case TYP:
      return isSetTyp();
    case LOCKED:
      return isSetLocked();
    case PUBLISHED_BY_ID:
      return isSetPublishedById();
    case TEAM:
      return isSetTeam();
    case ROOT_HEADERS:
      return isSetRootHeaders();
    case STEP_GROUP:
      return isSetStepGroup();
    case DOCUMENTS:
      return isSetDocuments();
    case LAST_PUBLISHED_AT:
      return isSetLastPublishedAt();
    case LAST_AUTHOR:
      return isSetLastAuthor();
    case STATS:
      return isSetStats();
    case TEMPLATE_TAGS:
      return isSetTemplateTags();
    case DRAFTS:
      return isSetDrafts();
    case LAST_PUBLISHED_VERSION:
      return isSetLastPublishedVersion();
    case LAST_PUBLISH_TIME:
      return isSetLastPublishTime();
    case LAST_MODIFIED_AT:
      return isSetLastModifiedAt();
    case ATTRIBUTES:
      return isSetAttributes();
    case REFERENCES:
      return isSetReferences();
    case PLANNED_DATA_SHEET_IDS:
      return isSetPlannedDataSheetIds();
    case SNAPSHOTTED_DATA_SHEET_VALUES:
      return isSetSnapshottedDataSheetValues();
    case ORIGINAL_AUTHOR:
      return isSetOriginalAuthor();
    case REVIEW_FLOW_REQUIRED:
      return isSetReviewFlowRequired();
    case LAST_PUBLISHED_BY:
      return isSetLastPublishedBy();
    case READ_ONLY:
      return isSetReadOnly();
    case GLOBAL_TEMPLATE:
      return isSetGlobalTemplate();
    case LOCAL_TEMPLATE:
      return isSetLocalTemplate();
    case ARCHIVE_DISABLED:
      return isSetArchiveDisabled();
    case GLOBAL_TEMPLATE_VERSION:
      return isSetGlobalTemplateVersion();
    case LOCAL_TEMPLATE_OUTDATED:
      return isSetLocalTemplateOutdated();
    case GLOBAL_TEMPLATE_TITLE:
      return isSetGlobalTemplateTitle();
    case LOGIC_VERSION:
      return isSetLogicVersion();
    case STRUCT_DIFF:
      return isSetStructDiff();
    case TITLE_DIFF:
      return isSetTitleDiff();
    case DESCRIP_DIFF:
      return isSetDescripDiff();
    default:
      // As in getFieldValue, only a constant without a case reaches here.
      throw new IllegalStateException();
    }
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types give false; any JobTemplateModular, including a subclass
    // instance, goes to the typed overload.
    if (that == null)
      return false;
    if (that instanceof JobTemplateModular)
      return this.equals((JobTemplateModular)that);
    return false;
  }

  /**
   * Walks every field in id order and returns false at the first difference; it returns true only
   * when all 50 match.
   */
  public boolean equals(JobTemplateModular that) {
    if (that == null)
      return false;

    // Reference fields are equal when both are absent, or both present and equal by equals; one
    // present and one absent gives false.
    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    // DEFAULT primitives are compared by value alone, ignoring their presence bits, so a fresh
    // instance equals one whose internalVersion was explicitly set to 0.
    if (this.internalVersion != that.internalVersion)
      return false;

    if (this.publicVersion != that.publicVersion)
      return false;

    boolean this_present_title = this.isSetTitle();
    boolean that_present_title = that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_descrip = this.isSetDescrip();
    boolean that_present_descrip = that.isSetDescrip();
    if (this_present_descrip || that_present_descrip) {
      if (!(this_present_descrip && that_present_descrip))
        return false;
      if (!this.descrip.equals(that.descrip))
        return false;
    }

    boolean this_present_status = this.isSetStatus();
    boolean that_present_status = that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      // Enum constants compared with equals, which for enums is identity.
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_stepGroupId = this.isSetStepGroupId();
    boolean that_present_stepGroupId = that.isSetStepGroupId();
    if (this_present_stepGroupId || that_present_stepGroupId) {
      if (!(this_present_stepGroupId && that_present_stepGroupId))
        return false;
      if (!this.stepGroupId.equals(that.stepGroupId))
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

    boolean this_present_unsupportedDocumentEmailAddress = this.isSetUnsupportedDocumentEmailAddress();
    boolean that_present_unsupportedDocumentEmailAddress = that.isSetUnsupportedDocumentEmailAddress();
    if (this_present_unsupportedDocumentEmailAddress || that_present_unsupportedDocumentEmailAddress) {
      if (!(this_present_unsupportedDocumentEmailAddress && that_present_unsupportedDocumentEmailAddress))
        return false;
      if (!this.unsupportedDocumentEmailAddress.equals(that.unsupportedDocumentEmailAddress))
        return false;
    }

    if (this.lastAuthoredAt != that.lastAuthoredAt)
      return false;

    if (this.publishedAt != that.publishedAt)
      return false;

    if (this.archivedAt != that.archivedAt)
      return false;

    boolean this_present_lastAuthorId = this.isSetLastAuthorId();
    boolean that_present_lastAuthorId = that.isSetLastAuthorId();
    if (this_present_lastAuthorId || that_present_lastAuthorId) {
      if (!(this_present_lastAuthorId && that_present_lastAuthorId))
        return false;
      if (!this.lastAuthorId.equals(that.lastAuthorId))
        return false;
    }

    if (this.system != that.system)
      return false;

    boolean this_present_metadataEntry = this.isSetMetadataEntry();
    boolean that_present_metadataEntry = that.isSetMetadataEntry();
    if (this_present_metadataEntry || that_present_metadataEntry) {
      if (!(this_present_metadataEntry && that_present_metadataEntry))
        return false;
      // List.equals compares element by element in order, so the same entries in a different order
      // are not equal.
      if (!this.metadataEntry.equals(that.metadataEntry))
        return false;
    }

    boolean this_present_metadataById = this.isSetMetadataById();
    boolean that_present_metadataById = that.isSetMetadataById();
    if (this_present_metadataById || that_present_metadataById) {
      if (!(this_present_metadataById && that_present_metadataById))
        return false;
      // Map.equals ignores entry order and compares the key-value pairs.
      if (!this.metadataById.equals(that.metadataById))
        return false;
    }

    if (this.publishedVersion != that.publishedVersion)
      return false;

    boolean this_present_typ = this.isSetTyp();
    boolean that_present_typ = that.isSetTyp();
    if (this_present_typ || that_present_typ) {
      if (!(this_present_typ && that_present_typ))
        return false;
      if (!this.typ.equals(that.typ))
        return false;
    }

    boolean this_present_locked = this.isSetLocked();
    boolean that_present_locked = that.isSetLocked();
    if (this_present_locked || that_present_locked) {
      if (!(this_present_locked && that_present_locked))
        return false;
      // Nested structs are compared with their own equals.
      if (!this.locked.equals(that.locked))
        return false;
    }

    boolean this_present_publishedById = this.isSetPublishedById();
    boolean that_present_publishedById = that.isSetPublishedById();
    if (this_present_publishedById || that_present_publishedById) {
      if (!(this_present_publishedById && that_present_publishedById))
        return false;
      if (!this.publishedById.equals(that.publishedById))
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

    boolean this_present_rootHeaders = this.isSetRootHeaders();
    boolean that_present_rootHeaders = that.isSetRootHeaders();
    if (this_present_rootHeaders || that_present_rootHeaders) {
      if (!(this_present_rootHeaders && that_present_rootHeaders))
        return false;
      if (!this.rootHeaders.equals(that.rootHeaders))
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

    boolean this_present_documents = this.isSetDocuments();
    boolean that_present_documents = that.isSetDocuments();
    if (this_present_documents || that_present_documents) {
      if (!(this_present_documents && that_present_documents))
        return false;
      if (!this.documents.equals(that.documents))
        return false;
    }

    // Optional primitives compare presence first and values only when both are set; two instances
    // with lastPublishedAt unset are equal here even if the stored longs differ.
    boolean this_present_lastPublishedAt = this.isSetLastPublishedAt();
    boolean that_present_lastPublishedAt = that.isSetLastPublishedAt();
    if (this_present_lastPublishedAt || that_present_lastPublishedAt) {
      if (!(this_present_lastPublishedAt && that_present_lastPublishedAt))
        return false;
      // The long values are compared only once both bits are known to be set.
      if (this.lastPublishedAt != that.lastPublishedAt)
        return false;
    }

    boolean this_present_lastAuthor = this.isSetLastAuthor();
    boolean that_present_lastAuthor = that.isSetLastAuthor();
    if (this_present_lastAuthor || that_present_lastAuthor) {
      if (!(this_present_lastAuthor && that_present_lastAuthor))
        return false;
      if (!this.lastAuthor.equals(that.lastAuthor))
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

    boolean this_present_templateTags = this.isSetTemplateTags();
    boolean that_present_templateTags = that.isSetTemplateTags();
    if (this_present_templateTags || that_present_templateTags) {
      if (!(this_present_templateTags && that_present_templateTags))
        return false;
      if (!this.templateTags.equals(that.templateTags))
        return false;
    }

    boolean this_present_drafts = this.isSetDrafts();
    boolean that_present_drafts = that.isSetDrafts();
    if (this_present_drafts || that_present_drafts) {
      if (!(this_present_drafts && that_present_drafts))
        return false;
      if (!this.drafts.equals(that.drafts))
        return false;
    }

    boolean this_present_lastPublishedVersion = this.isSetLastPublishedVersion();
    boolean that_present_lastPublishedVersion = that.isSetLastPublishedVersion();
    if (this_present_lastPublishedVersion || that_present_lastPublishedVersion) {
      if (!(this_present_lastPublishedVersion && that_present_lastPublishedVersion))
        return false;
      if (this.lastPublishedVersion != that.lastPublishedVersion)
        return false;
    }

    boolean this_present_lastPublishTime = this.isSetLastPublishTime();
    boolean that_present_lastPublishTime = that.isSetLastPublishTime();
    if (this_present_lastPublishTime || that_present_lastPublishTime) {
      if (!(this_present_lastPublishTime && that_present_lastPublishTime))
        return false;
      if (this.lastPublishTime != that.lastPublishTime)
        return false;
    }

    boolean this_present_lastModifiedAt = this.isSetLastModifiedAt();
    boolean that_present_lastModifiedAt = that.isSetLastModifiedAt();
    if (this_present_lastModifiedAt || that_present_lastModifiedAt) {
      if (!(this_present_lastModifiedAt && that_present_lastModifiedAt))
        return false;
      if (this.lastModifiedAt != that.lastModifiedAt)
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

    boolean this_present_references = this.isSetReferences();
    boolean that_present_references = that.isSetReferences();
    if (this_present_references || that_present_references) {
      if (!(this_present_references && that_present_references))
        return false;
      // Map.equals on references compares each AccessRights key's string set with Set.equals, so
      // set order never matters.
      if (!this.references.equals(that.references))
        return false;
    }

    boolean this_present_plannedDataSheetIds = this.isSetPlannedDataSheetIds();
    boolean that_present_plannedDataSheetIds = that.isSetPlannedDataSheetIds();
    if (this_present_plannedDataSheetIds || that_present_plannedDataSheetIds) {
      if (!(this_present_plannedDataSheetIds && that_present_plannedDataSheetIds))
        return false;
      if (!this.plannedDataSheetIds.equals(that.plannedDataSheetIds))
        return false;
    }

    boolean this_present_snapshottedDataSheetValues = this.isSetSnapshottedDataSheetValues();
    boolean that_present_snapshottedDataSheetValues = that.isSetSnapshottedDataSheetValues();
    if (this_present_snapshottedDataSheetValues || that_present_snapshottedDataSheetValues) {
      if (!(this_present_snapshottedDataSheetValues && that_present_snapshottedDataSheetValues))
        return false;
      if (!this.snapshottedDataSheetValues.equals(that.snapshottedDataSheetValues))
        return false;
    }

    boolean this_present_originalAuthor = this.isSetOriginalAuthor();
    boolean that_present_originalAuthor = that.isSetOriginalAuthor();
    if (this_present_originalAuthor || that_present_originalAuthor) {
      if (!(this_present_originalAuthor && that_present_originalAuthor))
        return false;
      if (!this.originalAuthor.equals(that.originalAuthor))
        return false;
    }

    boolean this_present_reviewFlowRequired = this.isSetReviewFlowRequired();
    boolean that_present_reviewFlowRequired = that.isSetReviewFlowRequired();
    if (this_present_reviewFlowRequired || that_present_reviewFlowRequired) {
      if (!(this_present_reviewFlowRequired && that_present_reviewFlowRequired))
        return false;
      // reviewFlowRequired follows the same presence-then-value rule as the other optional
      // primitives.
      if (this.reviewFlowRequired != that.reviewFlowRequired)
        return false;
    }

    boolean this_present_lastPublishedBy = this.isSetLastPublishedBy();
    boolean that_present_lastPublishedBy = that.isSetLastPublishedBy();
    if (this_present_lastPublishedBy || that_present_lastPublishedBy) {
      if (!(this_present_lastPublishedBy && that_present_lastPublishedBy))
        return false;
      if (!this.lastPublishedBy.equals(that.lastPublishedBy))
        return false;
    }

    boolean this_present_readOnly = this.isSetReadOnly();
    boolean that_present_readOnly = that.isSetReadOnly();
    if (this_present_readOnly || that_present_readOnly) {
      if (!(this_present_readOnly && that_present_readOnly))
        return false;
      if (this.readOnly != that.readOnly)
        return false;
    }

    boolean this_present_globalTemplate = this.isSetGlobalTemplate();
    boolean that_present_globalTemplate = that.isSetGlobalTemplate();
    if (this_present_globalTemplate || that_present_globalTemplate) {
      if (!(this_present_globalTemplate && that_present_globalTemplate))
        return false;
      if (this.globalTemplate != that.globalTemplate)
        return false;
    }

    boolean this_present_localTemplate = this.isSetLocalTemplate();
    boolean that_present_localTemplate = that.isSetLocalTemplate();
    if (this_present_localTemplate || that_present_localTemplate) {
      if (!(this_present_localTemplate && that_present_localTemplate))
        return false;
      if (this.localTemplate != that.localTemplate)
        return false;
    }

    boolean this_present_archiveDisabled = this.isSetArchiveDisabled();
    boolean that_present_archiveDisabled = that.isSetArchiveDisabled();
    if (this_present_archiveDisabled || that_present_archiveDisabled) {
      if (!(this_present_archiveDisabled && that_present_archiveDisabled))
        return false;
      if (this.archiveDisabled != that.archiveDisabled)
        return false;
    }

    boolean this_present_globalTemplateVersion = this.isSetGlobalTemplateVersion();
    boolean that_present_globalTemplateVersion = that.isSetGlobalTemplateVersion();
    if (this_present_globalTemplateVersion || that_present_globalTemplateVersion) {
      if (!(this_present_globalTemplateVersion && that_present_globalTemplateVersion))
        return false;
      if (this.globalTemplateVersion != that.globalTemplateVersion)
        return false;
    }

    boolean this_present_localTemplateOutdated = this.isSetLocalTemplateOutdated();
    boolean that_present_localTemplateOutdated = that.isSetLocalTemplateOutdated();
    if (this_present_localTemplateOutdated || that_present_localTemplateOutdated) {
      if (!(this_present_localTemplateOutdated && that_present_localTemplateOutdated))
        return false;
      if (this.localTemplateOutdated != that.localTemplateOutdated)
        return false;
    }

    boolean this_present_globalTemplateTitle = this.isSetGlobalTemplateTitle();
    boolean that_present_globalTemplateTitle = that.isSetGlobalTemplateTitle();
    if (this_present_globalTemplateTitle || that_present_globalTemplateTitle) {
      if (!(this_present_globalTemplateTitle && that_present_globalTemplateTitle))
        return false;
      if (!this.globalTemplateTitle.equals(that.globalTemplateTitle))
        return false;
    }

    boolean this_present_logicVersion = this.isSetLogicVersion();
    boolean that_present_logicVersion = that.isSetLogicVersion();
    if (this_present_logicVersion || that_present_logicVersion) {
      if (!(this_present_logicVersion && that_present_logicVersion))
        return false;
      if (this.logicVersion != that.logicVersion)
        return false;
    }

    boolean this_present_structDiff = this.isSetStructDiff();
    boolean that_present_structDiff = that.isSetStructDiff();
    if (this_present_structDiff || that_present_structDiff) {
      if (!(this_present_structDiff && that_present_structDiff))
        return false;
      // structDiff is compared as an enum constant once both are present.
      if (!this.structDiff.equals(that.structDiff))
        return false;
    }

    boolean this_present_titleDiff = this.isSetTitleDiff();
    boolean that_present_titleDiff = that.isSetTitleDiff();
    if (this_present_titleDiff || that_present_titleDiff) {
      if (!(this_present_titleDiff && that_present_titleDiff))
        return false;
      if (!this.titleDiff.equals(that.titleDiff))
        return false;
    }

    boolean this_present_descripDiff = this.isSetDescripDiff();
    boolean that_present_descripDiff = that.isSetDescripDiff();
    if (this_present_descripDiff || that_present_descripDiff) {
      if (!(this_present_descripDiff && that_present_descripDiff))
        return false;
      if (!this.descripDiff.equals(that.descripDiff))
        return false;
    }

    // Only reached when no field differed.
    return true;
  }

  @Override
  public int hashCode() {
    // Collects presence flags and values in field order and hashes the list with List.hashCode, so
    // two instances equal under equals produce equal lists and therefore the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = isSetId();
    // The presence flag is always added, so an absent field still contributes false to the list.
    list.add(present_id);
    if (present_id)
      list.add(id);

    // DEFAULT primitives always add true and then the value, ignoring their presence bits, in step
    // with equals comparing them by value alone.
    list.add(true);
    list.add(internalVersion);

    list.add(true);
    list.add(publicVersion);

    boolean present_title = isSetTitle();
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_descrip = isSetDescrip();
    list.add(present_descrip);
    if (present_descrip)
      list.add(descrip);

    boolean present_status = isSetStatus();
    list.add(present_status);
    // Enums contribute getValue() rather than the constant itself, so the hash does not depend on
    // the identity-based Enum.hashCode, which can differ between JVM runs.
    if (present_status)
      list.add(status.getValue());

    boolean present_stepGroupId = isSetStepGroupId();
    list.add(present_stepGroupId);
    if (present_stepGroupId)
      list.add(stepGroupId);

    boolean present_teamId = isSetTeamId();
    list.add(present_teamId);
    if (present_teamId)
      list.add(teamId);

    boolean present_unsupportedDocumentEmailAddress = isSetUnsupportedDocumentEmailAddress();
    list.add(present_unsupportedDocumentEmailAddress);
    if (present_unsupportedDocumentEmailAddress)
      list.add(unsupportedDocumentEmailAddress);

    list.add(true);
    list.add(lastAuthoredAt);

    list.add(true);
    list.add(publishedAt);

    list.add(true);
    list.add(archivedAt);

    boolean present_lastAuthorId = isSetLastAuthorId();
    list.add(present_lastAuthorId);
    if (present_lastAuthorId)
      list.add(lastAuthorId);

    list.add(true);
    list.add(system);

    boolean present_metadataEntry = isSetMetadataEntry();
    list.add(present_metadataEntry);
    // Collections contribute their own hashCode, which is computed from their elements' hashCode
    // methods.
    if (present_metadataEntry)
      list.add(metadataEntry);

    boolean present_metadataById = isSetMetadataById();
    list.add(present_metadataById);
    if (present_metadataById)
      list.add(metadataById);

    list.add(true);
    list.add(publishedVersion);

    boolean present_typ = isSetTyp();
    list.add(present_typ);
    if (present_typ)
      list.add(typ.getValue());

    boolean present_locked = isSetLocked();
    list.add(present_locked);
    if (present_locked)
      list.add(locked);

    boolean present_publishedById = isSetPublishedById();
    list.add(present_publishedById);
    if (present_publishedById)
      list.add(publishedById);

    boolean present_team = isSetTeam();
    list.add(present_team);
    // Nested structs contribute their own hashCode.
    if (present_team)
      list.add(team);

    boolean present_rootHeaders = isSetRootHeaders();
    list.add(present_rootHeaders);
    if (present_rootHeaders)
      list.add(rootHeaders);

    boolean present_stepGroup = isSetStepGroup();
    list.add(present_stepGroup);
    if (present_stepGroup)
      list.add(stepGroup);

    boolean present_documents = isSetDocuments();
    list.add(present_documents);
    if (present_documents)
      list.add(documents);

    // Optional primitives add their value only when the bit is set, matching equals, which skips
    // unset optional primitives.
    boolean present_lastPublishedAt = isSetLastPublishedAt();
    list.add(present_lastPublishedAt);
    if (present_lastPublishedAt)
      list.add(lastPublishedAt);

    boolean present_lastAuthor = isSetLastAuthor();
    list.add(present_lastAuthor);
    if (present_lastAuthor)
      list.add(lastAuthor);

    boolean present_stats = isSetStats();
    list.add(present_stats);
    if (present_stats)
      list.add(stats);

    boolean present_templateTags = isSetTemplateTags();
    list.add(present_templateTags);
    if (present_templateTags)
      list.add(templateTags);

    boolean present_drafts = isSetDrafts();
    list.add(present_drafts);
    if (present_drafts)
      list.add(drafts);

    boolean present_lastPublishedVersion = isSetLastPublishedVersion();
    list.add(present_lastPublishedVersion);
    if (present_lastPublishedVersion)
      list.add(lastPublishedVersion);

    boolean present_lastPublishTime = isSetLastPublishTime();
    list.add(present_lastPublishTime);
    if (present_lastPublishTime)
      list.add(lastPublishTime);

    boolean present_lastModifiedAt = isSetLastModifiedAt();
    list.add(present_lastModifiedAt);
    if (present_lastModifiedAt)
      list.add(lastModifiedAt);

    boolean present_attributes = isSetAttributes();
    list.add(present_attributes);
    if (present_attributes)
      list.add(attributes);

    boolean present_references = isSetReferences();
    list.add(present_references);
    // references contributes the map's hashCode, built from each key and its string set.
    if (present_references)
      list.add(references);

    boolean present_plannedDataSheetIds = isSetPlannedDataSheetIds();
    list.add(present_plannedDataSheetIds);
    if (present_plannedDataSheetIds)
      list.add(plannedDataSheetIds);

    boolean present_snapshottedDataSheetValues = isSetSnapshottedDataSheetValues();
    list.add(present_snapshottedDataSheetValues);
    if (present_snapshottedDataSheetValues)
      list.add(snapshottedDataSheetValues);

    boolean present_originalAuthor = isSetOriginalAuthor();
    list.add(present_originalAuthor);
    if (present_originalAuthor)
      list.add(originalAuthor);

    boolean present_reviewFlowRequired = isSetReviewFlowRequired();
    list.add(present_reviewFlowRequired);
    // reviewFlowRequired adds its value only while bit 11 is set.
    if (present_reviewFlowRequired)
      list.add(reviewFlowRequired);

    boolean present_lastPublishedBy = isSetLastPublishedBy();
    list.add(present_lastPublishedBy);
    if (present_lastPublishedBy)
      list.add(lastPublishedBy);

    boolean present_readOnly = isSetReadOnly();
    list.add(present_readOnly);
    if (present_readOnly)
      list.add(readOnly);

    boolean present_globalTemplate = isSetGlobalTemplate();
    list.add(present_globalTemplate);
    if (present_globalTemplate)
      list.add(globalTemplate);

    boolean present_localTemplate = isSetLocalTemplate();
    list.add(present_localTemplate);
    if (present_localTemplate)
      list.add(localTemplate);

    boolean present_archiveDisabled = isSetArchiveDisabled();
    list.add(present_archiveDisabled);
    if (present_archiveDisabled)
      list.add(archiveDisabled);

    boolean present_globalTemplateVersion = isSetGlobalTemplateVersion();
    list.add(present_globalTemplateVersion);
    if (present_globalTemplateVersion)
      list.add(globalTemplateVersion);

    boolean present_localTemplateOutdated = isSetLocalTemplateOutdated();
    list.add(present_localTemplateOutdated);
    if (present_localTemplateOutdated)
      list.add(localTemplateOutdated);

    boolean present_globalTemplateTitle = isSetGlobalTemplateTitle();
    list.add(present_globalTemplateTitle);
    if (present_globalTemplateTitle)
      list.add(globalTemplateTitle);

    boolean present_logicVersion = isSetLogicVersion();
    list.add(present_logicVersion);
    if (present_logicVersion)
      list.add(logicVersion);

    boolean present_structDiff = isSetStructDiff();
    list.add(present_structDiff);
    // structDiff, like status and typ, contributes its integer value.
    if (present_structDiff)
      list.add(structDiff.getValue());

    boolean present_titleDiff = isSetTitleDiff();
    list.add(present_titleDiff);
    if (present_titleDiff)
      list.add(titleDiff);

    boolean present_descripDiff = isSetDescripDiff();
    list.add(present_descripDiff);
    if (present_descripDiff)
      list.add(descripDiff);

    // For a fresh instance the list begins false, true, 0, true, 0, then six false flags for title
    // through unsupportedDocumentEmailAddress, then true, 0L for lastAuthoredAt, and so on.
    return list.hashCode();
  }

  @Override
  public int compareTo(JobTemplateModular other) {
    // Instances of different runtime classes are ordered by class name; a null other fails here
    // with a NullPointerException.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Holds each step's result; the first nonzero one is returned.
    int lastComparison = 0;

    // Presence is compared first with Boolean ordering, where false sorts before true, so an
    // instance with id unset sorts before one with id set: Boolean.valueOf(false).compareTo(true)
    // gives a negative result.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Values are compared only when both sides are set, since the presence check above has
      // already returned for any mismatch.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Ordering checks the presence bit of DEFAULT primitives too, so an unset internalVersion
    // sorts before a set one even when both hold 0.
    lastComparison = Boolean.valueOf(isSetInternalVersion()).compareTo(other.isSetInternalVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInternalVersion()) {
      lastComparison = TBaseHelper.compareTo(this.internalVersion, other.internalVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublicVersion()).compareTo(other.isSetPublicVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublicVersion()) {
      lastComparison = TBaseHelper.compareTo(this.publicVersion, other.publicVersion);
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
    lastComparison = Boolean.valueOf(isSetDescrip()).compareTo(other.isSetDescrip());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescrip()) {
      lastComparison = TBaseHelper.compareTo(this.descrip, other.descrip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStepGroupId()).compareTo(other.isSetStepGroupId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepGroupId()) {
      lastComparison = TBaseHelper.compareTo(this.stepGroupId, other.stepGroupId);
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
    lastComparison = Boolean.valueOf(isSetUnsupportedDocumentEmailAddress()).compareTo(other.isSetUnsupportedDocumentEmailAddress());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnsupportedDocumentEmailAddress()) {
      lastComparison = TBaseHelper.compareTo(this.unsupportedDocumentEmailAddress, other.unsupportedDocumentEmailAddress);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastAuthoredAt()).compareTo(other.isSetLastAuthoredAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastAuthoredAt()) {
      // For longs the values are compared numerically once both are set.
      lastComparison = TBaseHelper.compareTo(this.lastAuthoredAt, other.lastAuthoredAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublishedAt()).compareTo(other.isSetPublishedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublishedAt()) {
      lastComparison = TBaseHelper.compareTo(this.publishedAt, other.publishedAt);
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
    lastComparison = Boolean.valueOf(isSetLastAuthorId()).compareTo(other.isSetLastAuthorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastAuthorId()) {
      lastComparison = TBaseHelper.compareTo(this.lastAuthorId, other.lastAuthorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSystem()).compareTo(other.isSetSystem());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSystem()) {
      // For booleans false sorts before true once both are present.
      lastComparison = TBaseHelper.compareTo(this.system, other.system);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetadataEntry()).compareTo(other.isSetMetadataEntry());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadataEntry()) {
      // Lists and maps are ordered through TBaseHelper's collection comparisons, after both are
      // confirmed present.
      lastComparison = TBaseHelper.compareTo(this.metadataEntry, other.metadataEntry);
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
    lastComparison = Boolean.valueOf(isSetPublishedVersion()).compareTo(other.isSetPublishedVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublishedVersion()) {
      lastComparison = TBaseHelper.compareTo(this.publishedVersion, other.publishedVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTyp()).compareTo(other.isSetTyp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTyp()) {
      lastComparison = TBaseHelper.compareTo(this.typ, other.typ);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocked()).compareTo(other.isSetLocked());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocked()) {
      // Nested structs are compared through TBaseHelper after both are present.
      lastComparison = TBaseHelper.compareTo(this.locked, other.locked);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublishedById()).compareTo(other.isSetPublishedById());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublishedById()) {
      lastComparison = TBaseHelper.compareTo(this.publishedById, other.publishedById);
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
    lastComparison = Boolean.valueOf(isSetStepGroup()).compareTo(other.isSetStepGroup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepGroup()) {
      lastComparison = TBaseHelper.compareTo(this.stepGroup, other.stepGroup);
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
    lastComparison = Boolean.valueOf(isSetLastPublishedAt()).compareTo(other.isSetLastPublishedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastPublishedAt()) {
      lastComparison = TBaseHelper.compareTo(this.lastPublishedAt, other.lastPublishedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastAuthor()).compareTo(other.isSetLastAuthor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastAuthor()) {
      lastComparison = TBaseHelper.compareTo(this.lastAuthor, other.lastAuthor);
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
    lastComparison = Boolean.valueOf(isSetTemplateTags()).compareTo(other.isSetTemplateTags());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemplateTags()) {
      lastComparison = TBaseHelper.compareTo(this.templateTags, other.templateTags);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrafts()).compareTo(other.isSetDrafts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrafts()) {
      lastComparison = TBaseHelper.compareTo(this.drafts, other.drafts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastPublishedVersion()).compareTo(other.isSetLastPublishedVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastPublishedVersion()) {
      lastComparison = TBaseHelper.compareTo(this.lastPublishedVersion, other.lastPublishedVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastPublishTime()).compareTo(other.isSetLastPublishTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastPublishTime()) {
      lastComparison = TBaseHelper.compareTo(this.lastPublishTime, other.lastPublishTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastModifiedAt()).compareTo(other.isSetLastModifiedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastModifiedAt()) {
      lastComparison = TBaseHelper.compareTo(this.lastModifiedAt, other.lastModifiedAt);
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
    lastComparison = Boolean.valueOf(isSetReferences()).compareTo(other.isSetReferences());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReferences()) {
      // references is compared as a map, after presence.
      lastComparison = TBaseHelper.compareTo(this.references, other.references);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlannedDataSheetIds()).compareTo(other.isSetPlannedDataSheetIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlannedDataSheetIds()) {
      lastComparison = TBaseHelper.compareTo(this.plannedDataSheetIds, other.plannedDataSheetIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSnapshottedDataSheetValues()).compareTo(other.isSetSnapshottedDataSheetValues());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSnapshottedDataSheetValues()) {
      lastComparison = TBaseHelper.compareTo(this.snapshottedDataSheetValues, other.snapshottedDataSheetValues);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginalAuthor()).compareTo(other.isSetOriginalAuthor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginalAuthor()) {
      lastComparison = TBaseHelper.compareTo(this.originalAuthor, other.originalAuthor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReviewFlowRequired()).compareTo(other.isSetReviewFlowRequired());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReviewFlowRequired()) {
      lastComparison = TBaseHelper.compareTo(this.reviewFlowRequired, other.reviewFlowRequired);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastPublishedBy()).compareTo(other.isSetLastPublishedBy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastPublishedBy()) {
      lastComparison = TBaseHelper.compareTo(this.lastPublishedBy, other.lastPublishedBy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReadOnly()).compareTo(other.isSetReadOnly());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReadOnly()) {
      // Optional booleans such as readOnly compare their bit first, so an unset readOnly sorts
      // before a set false.
      lastComparison = TBaseHelper.compareTo(this.readOnly, other.readOnly);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGlobalTemplate()).compareTo(other.isSetGlobalTemplate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGlobalTemplate()) {
      lastComparison = TBaseHelper.compareTo(this.globalTemplate, other.globalTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocalTemplate()).compareTo(other.isSetLocalTemplate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocalTemplate()) {
      lastComparison = TBaseHelper.compareTo(this.localTemplate, other.localTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchiveDisabled()).compareTo(other.isSetArchiveDisabled());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchiveDisabled()) {
      lastComparison = TBaseHelper.compareTo(this.archiveDisabled, other.archiveDisabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGlobalTemplateVersion()).compareTo(other.isSetGlobalTemplateVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGlobalTemplateVersion()) {
      lastComparison = TBaseHelper.compareTo(this.globalTemplateVersion, other.globalTemplateVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocalTemplateOutdated()).compareTo(other.isSetLocalTemplateOutdated());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocalTemplateOutdated()) {
      lastComparison = TBaseHelper.compareTo(this.localTemplateOutdated, other.localTemplateOutdated);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGlobalTemplateTitle()).compareTo(other.isSetGlobalTemplateTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGlobalTemplateTitle()) {
      lastComparison = TBaseHelper.compareTo(this.globalTemplateTitle, other.globalTemplateTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogicVersion()).compareTo(other.isSetLogicVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogicVersion()) {
      lastComparison = TBaseHelper.compareTo(this.logicVersion, other.logicVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStructDiff()).compareTo(other.isSetStructDiff());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStructDiff()) {
      lastComparison = TBaseHelper.compareTo(this.structDiff, other.structDiff);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitleDiff()).compareTo(other.isSetTitleDiff());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitleDiff()) {
      lastComparison = TBaseHelper.compareTo(this.titleDiff, other.titleDiff);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescripDiff()).compareTo(other.isSetDescripDiff());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescripDiff()) {
      lastComparison = TBaseHelper.compareTo(this.descripDiff, other.descripDiff);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field ties on presence and, where present, on value.
    return 0;
  }

  /**
   * Looks up the factory for the protocol's scheme class and has a fresh scheme object read into
   * this instance; fields absent from the input keep whatever values they had.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same lookup as read; the scheme validates the nested structs before writing anything.
   */
  @Override
  public void write(TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // DEFAULT fields always appear, printing null for absent references and the stored number for
    // primitives even when unset; optional fields appear only when set. A fresh instance prints
    // id:null, internalVersion:0 and so on through typ:null, then the closing parenthesis.
    StringBuilder sb = new StringBuilder("JobTemplateModular(");

    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    sb.append(", ");
    sb.append("internalVersion:");
    sb.append(this.internalVersion);
    sb.append(", ");
    sb.append("publicVersion:");
    sb.append(this.publicVersion);
    sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    sb.append(", ");
    sb.append("descrip:");
    if (this.descrip == null) {
      sb.append("null");
    } else {
      sb.append(this.descrip);
    }
    sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    sb.append(", ");
    sb.append("stepGroupId:");
    if (this.stepGroupId == null) {
      sb.append("null");
    } else {
      sb.append(this.stepGroupId);
    }
    sb.append(", ");
    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    sb.append(", ");
    // The label uses the wire spelling of the field name.
    sb.append("UNSUPPORTEDdocumentEmailAddress:");
    if (this.unsupportedDocumentEmailAddress == null) {
      sb.append("null");
    } else {
      sb.append(this.unsupportedDocumentEmailAddress);
    }
    sb.append(", ");
    sb.append("lastAuthoredAt:");
    sb.append(this.lastAuthoredAt);
    sb.append(", ");
    sb.append("publishedAt:");
    sb.append(this.publishedAt);
    sb.append(", ");
    sb.append("archivedAt:");
    sb.append(this.archivedAt);
    sb.append(", ");
    sb.append("lastAuthorId:");
    if (this.lastAuthorId == null) {
      sb.append("null");
    } else {
      sb.append(this.lastAuthorId);
    }
    sb.append(", ");
    sb.append("system:");
    // system prints its stored flag whether or not bit 5 is set.
    sb.append(this.system);
    sb.append(", ");
    sb.append("metadataEntry:");
    if (this.metadataEntry == null) {
      sb.append("null");
    } else {
      sb.append(this.metadataEntry);
    }
    sb.append(", ");
    sb.append("metadataById:");
    if (this.metadataById == null) {
      sb.append("null");
    } else {
      sb.append(this.metadataById);
    }
    sb.append(", ");
    sb.append("publishedVersion:");
    sb.append(this.publishedVersion);
    sb.append(", ");
    sb.append("typ:");
    if (this.typ == null) {
      sb.append("null");
    } else {
      // typ is the last DEFAULT field printed; everything after it is conditional.
      sb.append(this.typ);
    }
    // Each optional block writes its separator inside the guard, so skipped fields leave no stray
    // comma.
    if (isSetLocked()) {
      sb.append(", ");
      sb.append("locked:");
      if (this.locked == null) {
        sb.append("null");
      } else {
        sb.append(this.locked);
      }
    }
    if (isSetPublishedById()) {
      sb.append(", ");
      sb.append("publishedById:");
      if (this.publishedById == null) {
        sb.append("null");
      } else {
        sb.append(this.publishedById);
      }
    }
    if (isSetTeam()) {
      sb.append(", ");
      sb.append("team:");
      if (this.team == null) {
        sb.append("null");
      } else {
        sb.append(this.team);
      }
    }
    if (isSetRootHeaders()) {
      sb.append(", ");
      sb.append("rootHeaders:");
      if (this.rootHeaders == null) {
        sb.append("null");
      } else {
        sb.append(this.rootHeaders);
      }
    }
    if (isSetStepGroup()) {
      sb.append(", ");
      sb.append("stepGroup:");
      if (this.stepGroup == null) {
        sb.append("null");
      } else {
        sb.append(this.stepGroup);
      }
    }
    if (isSetDocuments()) {
      sb.append(", ");
      sb.append("documents:");
      if (this.documents == null) {
        sb.append("null");
      } else {
        sb.append(this.documents);
      }
    }
    // Optional primitives print only while their bit is set; the value alone does not decide.
    if (isSetLastPublishedAt()) {
      sb.append(", ");
      sb.append("lastPublishedAt:");
      sb.append(this.lastPublishedAt);
    }
    if (isSetLastAuthor()) {
      sb.append(", ");
      sb.append("lastAuthor:");
      if (this.lastAuthor == null) {
        sb.append("null");
      } else {
        sb.append(this.lastAuthor);
      }
    }
    if (isSetStats()) {
      sb.append(", ");
      sb.append("stats:");
      if (this.stats == null) {
        sb.append("null");
      } else {
        sb.append(this.stats);
      }
    }
    if (isSetTemplateTags()) {
      sb.append(", ");
      sb.append("templateTags:");
      if (this.templateTags == null) {
        sb.append("null");
      } else {
        sb.append(this.templateTags);
      }
    }
    if (isSetDrafts()) {
      sb.append(", ");
      sb.append("drafts:");
      if (this.drafts == null) {
        sb.append("null");
      } else {
        sb.append(this.drafts);
      }
    }
    if (isSetLastPublishedVersion()) {
      sb.append(", ");
      sb.append("lastPublishedVersion:");
      sb.append(this.lastPublishedVersion);
    }
    if (isSetLastPublishTime()) {
      sb.append(", ");
      sb.append("lastPublishTime:");
      sb.append(this.lastPublishTime);
    }
    if (isSetLastModifiedAt()) {
      sb.append(", ");
      sb.append("lastModifiedAt:");
      sb.append(this.lastModifiedAt);
    }
    if (isSetAttributes()) {
      sb.append(", ");
      sb.append("attributes:");
      if (this.attributes == null) {
        sb.append("null");
      } else {
        sb.append(this.attributes);
      }
    }
    if (isSetReferences()) {
      sb.append(", ");
      sb.append("references:");
      if (this.references == null) {
        sb.append("null");
      } else {
        sb.append(this.references);
      }
    }
    if (isSetPlannedDataSheetIds()) {
      sb.append(", ");
      sb.append("plannedDataSheetIds:");
      if (this.plannedDataSheetIds == null) {
        sb.append("null");
      } else {
        sb.append(this.plannedDataSheetIds);
      }
    }
    if (isSetSnapshottedDataSheetValues()) {
      sb.append(", ");
      sb.append("snapshottedDataSheetValues:");
      if (this.snapshottedDataSheetValues == null) {
        sb.append("null");
      } else {
        sb.append(this.snapshottedDataSheetValues);
      }
    }
    if (isSetOriginalAuthor()) {
      sb.append(", ");
      sb.append("originalAuthor:");
      if (this.originalAuthor == null) {
        sb.append("null");
      } else {
        sb.append(this.originalAuthor);
      }
    }
    if (isSetReviewFlowRequired()) {
      sb.append(", ");
      sb.append("reviewFlowRequired:");
      sb.append(this.reviewFlowRequired);
    }
    if (isSetLastPublishedBy()) {
      sb.append(", ");
      sb.append("lastPublishedBy:");
      if (this.lastPublishedBy == null) {
        sb.append("null");
      } else {
        sb.append(this.lastPublishedBy);
      }
    }
    if (isSetReadOnly()) {
      sb.append(", ");
      sb.append("readOnly:");
      sb.append(this.readOnly);
    }
    if (isSetGlobalTemplate()) {
      sb.append(", ");
      sb.append("globalTemplate:");
      sb.append(this.globalTemplate);
    }
    if (isSetLocalTemplate()) {
      sb.append(", ");
      sb.append("localTemplate:");
      sb.append(this.localTemplate);
    }
    if (isSetArchiveDisabled()) {
      sb.append(", ");
      sb.append("archiveDisabled:");
      sb.append(this.archiveDisabled);
    }
    if (isSetGlobalTemplateVersion()) {
      sb.append(", ");
      sb.append("globalTemplateVersion:");
      sb.append(this.globalTemplateVersion);
    }
    if (isSetLocalTemplateOutdated()) {
      sb.append(", ");
      sb.append("localTemplateOutdated:");
      sb.append(this.localTemplateOutdated);
    }
    if (isSetGlobalTemplateTitle()) {
      sb.append(", ");
      sb.append("globalTemplateTitle:");
      if (this.globalTemplateTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.globalTemplateTitle);
      }
    }
    if (isSetLogicVersion()) {
      sb.append(", ");
      sb.append("logicVersion:");
      sb.append(this.logicVersion);
    }
    if (isSetStructDiff()) {
      sb.append(", ");
      sb.append("structDiff:");
      if (this.structDiff == null) {
        sb.append("null");
      } else {
        sb.append(this.structDiff);
      }
    }
    if (isSetTitleDiff()) {
      sb.append(", ");
      sb.append("titleDiff:");
      if (this.titleDiff == null) {
        sb.append("null");
      } else {
        sb.append(this.titleDiff);
      }
    }
    if (isSetDescripDiff()) {
      sb.append(", ");
      sb.append("descripDiff:");
      if (this.descripDiff == null) {
        sb.append("null");
      } else {
        sb.append(this.descripDiff);
      }
    }
    // Strings and collections are appended as their toString output with no quoting.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks the ten single nested structs by calling their validate when non-null; there are no
   * required fields to check here, and elements inside the lists and maps are not visited. The
   * scheme calls it before writing and after reading.
   */
  public void validate() {
    // check for sub-struct validity
    if (locked != null) {
      // Each check is guarded by a null test, so an absent nested struct is never validated.
      locked.validate();
    }
    if (team != null) {
      team.validate();
    }
    if (rootHeaders != null) {
      rootHeaders.validate();
    }
    if (stepGroup != null) {
      stepGroup.validate();
    }
    if (lastAuthor != null) {
      lastAuthor.validate();
    }
    if (stats != null) {
      stats.validate();
    }
    if (originalAuthor != null) {
      originalAuthor.validate();
    }
    if (lastPublishedBy != null) {
      lastPublishedBy.validate();
    }
    if (titleDiff != null) {
      titleDiff.validate();
    }
    if (descripDiff != null) {
      descripDiff.validate();
    }
  }

  /**
   * Builds the standard scheme; each getScheme call returns a new scheme object, which holds no
   * fields, so nothing carries over between calls.
   */
  private static class JobTemplateModularStandardSchemeFactory implements SchemeFactory {
    @Override
    public JobTemplateModularStandardScheme getScheme() {
      return new JobTemplateModularStandardScheme();
    }
  }

  /**
   * Reads and writes one field at a time, framing each value between a field header carrying that
   * field's type and id and a field end, and closing the struct with a STOP marker.
   */
  private static class JobTemplateModularStandardScheme extends StandardScheme<JobTemplateModular> {

    @Override
    public void read(TProtocol iprot, JobTemplateModular struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // Each header carries the field's type and id; its name is not used.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Ids not listed below fall to the default branch and are skipped.
        switch (schemeField.id) {
          case 1: // ID
            // When the type code does not match the expected one, the value is skipped by its
            // actual type instead of being misread, and the field keeps its prior value.
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              // For reference fields this call has no effect, since presence is the non-null value
              // just assigned.
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // INTERNAL_VERSION
            if (schemeField.type == TType.I32) {
              struct.internalVersion = iprot.readI32();
              // Marks bit 0, which the direct assignment above does not do by itself.
              struct.setInternalVersionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PUBLIC_VERSION
            if (schemeField.type == TType.I32) {
              // publicVersion is read as I32 and marks bit 1.
              struct.publicVersion = iprot.readI32();
              struct.setPublicVersionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DESCRIP
            if (schemeField.type == TType.STRING) {
              struct.descrip = iprot.readString();
              struct.setDescripIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // STATUS
            if (schemeField.type == TType.I32) {
              // The wire integer becomes a TemplateStatus constant through findByValue.
              struct.status = TemplateStatus.findByValue(iprot.readI32());
              struct.setStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // STEP_GROUP_ID
            if (schemeField.type == TType.STRING) {
              struct.stepGroupId = iprot.readString();
              struct.setStepGroupIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TEAM_ID
            if (schemeField.type == TType.STRING) {
              struct.teamId = iprot.readString();
              struct.setTeamIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // UNSUPPORTEDDOCUMENT_EMAIL_ADDRESS
            if (schemeField.type == TType.STRING) {
              struct.unsupportedDocumentEmailAddress = iprot.readString();
              struct.setUnsupportedDocumentEmailAddressIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // LAST_AUTHORED_AT
            if (schemeField.type == TType.I64) {
              // Longs are read as I64; a field sent as I32 with this id would be skipped, not
              // widened.
              struct.lastAuthoredAt = iprot.readI64();
              struct.setLastAuthoredAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PUBLISHED_AT
            if (schemeField.type == TType.I64) {
              struct.publishedAt = iprot.readI64();
              struct.setPublishedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // ARCHIVED_AT
            if (schemeField.type == TType.I64) {
              struct.archivedAt = iprot.readI64();
              struct.setArchivedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // LAST_AUTHOR_ID
            if (schemeField.type == TType.STRING) {
              struct.lastAuthorId = iprot.readString();
              struct.setLastAuthorIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SYSTEM
            if (schemeField.type == TType.BOOL) {
              // Booleans set bit 5 after reading, so a false from the wire still counts as
              // present.
              struct.system = iprot.readBool();
              struct.setSystemIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // METADATA_ENTRY
            if (schemeField.type == TType.LIST) {
              // The TList returned by l() supplies the element count, which presizes the ArrayList
              // and bounds the loop; each element is a fresh MetadataEntry filled by its own read.
              TList metadataEntryList = iprot.l();
              struct.metadataEntry = new ArrayList<MetadataEntry>(metadataEntryList.size);
              for (int i = 0; i < metadataEntryList.size; i++) {
                MetadataEntry elem = new MetadataEntry();
                elem.read(iprot);
                struct.metadataEntry.add(elem);
              }
              // readListEnd closes the list after exactly size elements, keeping the protocol in
              // step before the next field header.
              iprot.readListEnd();
              struct.setMetadataEntryIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // METADATA_BY_ID
            if (schemeField.type == TType.MAP) {
              TMap metadataByIdMap = iprot.n();
              // Presized to twice the announced count, so 5 entries give an initial capacity of
              // 10.
              struct.metadataById = new HashMap<String,MetadataEntry>(metadataByIdMap.size * 2);
              for (int i = 0; i < metadataByIdMap.size; i++) {
                // Each entry is read key first, then value, the same order the writer uses.
                String key = iprot.readString();
                MetadataEntry val = new MetadataEntry();
                val.read(iprot);
                // A repeated key replaces the earlier value, so the map can end up smaller than
                // the announced count.
                struct.metadataById.put(key, val);
              }
              iprot.readMapEnd();
              struct.setMetadataByIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // PUBLISHED_VERSION
            if (schemeField.type == TType.I32) {
              struct.publishedVersion = iprot.readI32();
              struct.setPublishedVersionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // TYP
            if (schemeField.type == TType.I32) {
              // typ goes through WorkItemKind.findByValue, as status does through its own enum.
              struct.typ = WorkItemKind.findByValue(iprot.readI32());
              struct.setTypIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // LOCKED
            if (schemeField.type == TType.STRUCT) {
              // A new nested object is created for each occurrence, replacing any previous lock
              // rather than merging into it.
              struct.locked = new JobTemplateLock();
              struct.locked.read(iprot);
              struct.setLockedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // PUBLISHED_BY_ID
            if (schemeField.type == TType.STRING) {
              struct.publishedById = iprot.readString();
              struct.setPublishedByIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 101: // TEAM
            if (schemeField.type == TType.STRUCT) {
              struct.team = new TeamModular();
              struct.team.read(iprot);
              struct.setTeamIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 102: // ROOT_HEADERS
            if (schemeField.type == TType.STRUCT) {
              struct.rootHeaders = new StepGroupHeaders();
              struct.rootHeaders.read(iprot);
              struct.setRootHeadersIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 103: // STEP_GROUP
            if (schemeField.type == TType.STRUCT) {
              struct.stepGroup = new BaseStep();
              struct.stepGroup.read(iprot);
              struct.setStepGroupIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 104: // DOCUMENTS
            if (schemeField.type == TType.LIST) {
              // Same list pattern as metadataEntry, with Document elements.
              TList documentsList = iprot.l();
              struct.documents = new ArrayList<Document>(documentsList.size);
              for (int i = 0; i < documentsList.size; i++) {
                Document elem = new Document();
                elem.read(iprot);
                struct.documents.add(elem);
              }
              iprot.readListEnd();
              struct.setDocumentsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 105: // LAST_PUBLISHED_AT
            if (schemeField.type == TType.I64) {
              // An optional long read from the input sets bit 7, so it will be written again on
              // the next write.
              struct.lastPublishedAt = iprot.readI64();
              struct.setLastPublishedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 106: // LAST_AUTHOR
            if (schemeField.type == TType.STRUCT) {
              struct.lastAuthor = new User();
              struct.lastAuthor.read(iprot);
              struct.setLastAuthorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 107: // STATS
            if (schemeField.type == TType.STRUCT) {
              struct.stats = new JobTemplateStats();
              struct.stats.read(iprot);
              struct.setStatsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 108: // TEMPLATE_TAGS
            if (schemeField.type == TType.LIST) {
              TList templateTagsList = iprot.l();
              struct.templateTags = new ArrayList<TemplateTag>(templateTagsList.size);
              for (int i = 0; i < templateTagsList.size; i++) {
                TemplateTag elem = new TemplateTag();
                elem.read(iprot);
                struct.templateTags.add(elem);
              }
              iprot.readListEnd();
              struct.setTemplateTagsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 109: // DRAFTS
            if (schemeField.type == TType.LIST) {
              TList draftsList = iprot.l();
              struct.drafts = new ArrayList<Draft>(draftsList.size);
              for (int i = 0; i < draftsList.size; i++) {
                Draft elem = new Draft();
                elem.read(iprot);
                struct.drafts.add(elem);
              }
              iprot.readListEnd();
              struct.setDraftsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 110: // LAST_PUBLISHED_VERSION
            if (schemeField.type == TType.I32) {
              struct.lastPublishedVersion = iprot.readI32();
              struct.setLastPublishedVersionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 111: // LAST_PUBLISH_TIME
            if (schemeField.type == TType.I64) {
              struct.lastPublishTime = iprot.readI64();
              struct.setLastPublishTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 112: // LAST_MODIFIED_AT
            if (schemeField.type == TType.I64) {
              struct.lastModifiedAt = iprot.readI64();
              struct.setLastModifiedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 113: // ATTRIBUTES
            if (schemeField.type == TType.LIST) {
              TList attributesList = iprot.l();
              struct.attributes = new ArrayList<AbacAttribute>(attributesList.size);
              for (int i = 0; i < attributesList.size; i++) {
                AbacAttribute elem = new AbacAttribute();
                elem.read(iprot);
                struct.attributes.add(elem);
              }
              iprot.readListEnd();
              struct.setAttributesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 115: // REFERENCES
            if (schemeField.type == TType.MAP) {
              TMap referencesMap = iprot.n();
              // Capacity is twice the announced entry count.
              struct.references = new HashMap<AccessRights,Set<String>>(referencesMap.size * 2);
              for (int i = 0; i < referencesMap.size; i++) {
                // The key arrives as an I32 and becomes an AccessRights constant through
                // findByValue.
                AccessRights key = AccessRights.findByValue(iprot.readI32());
                // The TSet returned by r() gives the string count for this key's value set.
                TSet valSet = iprot.r();
                Set<String> val = new HashSet<String>(valSet.size * 2);
                for (int j = 0; j < valSet.size; j++) {
                  // Duplicate strings in the incoming set collapse into one HashSet entry.
                  val.add(iprot.readString());
                }
                // Ends the inner set before the next key is read.
                iprot.readSetEnd();
                struct.references.put(key, val);
              }
              iprot.readMapEnd();
              struct.setReferencesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 120: // PLANNED_DATA_SHEET_IDS
            if (schemeField.type == TType.MAP) {
              TMap plannedDataSheetIdsMap = iprot.n();
              // Both key and value are plain strings read in sequence.
              struct.plannedDataSheetIds = new HashMap<String,String>(plannedDataSheetIdsMap.size * 2);
              for (int i = 0; i < plannedDataSheetIdsMap.size; i++) {
                String key = iprot.readString();
                String val = iprot.readString();
                struct.plannedDataSheetIds.put(key, val);
              }
              iprot.readMapEnd();
              struct.setPlannedDataSheetIdsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 121: // SNAPSHOTTED_DATA_SHEET_VALUES
            if (schemeField.type == TType.MAP) {
              TMap snapshottedDataSheetValuesMap = iprot.n();
              // Values are DataSheetValue structs, each read in place right after its key.
              struct.snapshottedDataSheetValues = new HashMap<String,DataSheetValue>(snapshottedDataSheetValuesMap.size * 2);
              for (int i = 0; i < snapshottedDataSheetValuesMap.size; i++) {
                String key = iprot.readString();
                DataSheetValue val = new DataSheetValue();
                val.read(iprot);
                struct.snapshottedDataSheetValues.put(key, val);
              }
              iprot.readMapEnd();
              struct.setSnapshottedDataSheetValuesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 122: // ORIGINAL_AUTHOR
            if (schemeField.type == TType.STRUCT) {
              struct.originalAuthor = new Author();
              struct.originalAuthor.read(iprot);
              struct.setOriginalAuthorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 123: // REVIEW_FLOW_REQUIRED
            if (schemeField.type == TType.BOOL) {
              // Reading sets bit 11, so a false that arrived on the wire stays distinguishable
              // from an absent field.
              struct.reviewFlowRequired = iprot.readBool();
              struct.setReviewFlowRequiredIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 124: // LAST_PUBLISHED_BY
            if (schemeField.type == TType.STRUCT) {
              struct.lastPublishedBy = new User();
              struct.lastPublishedBy.read(iprot);
              struct.setLastPublishedByIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 125: // READ_ONLY
            if (schemeField.type == TType.BOOL) {
              struct.readOnly = iprot.readBool();
              struct.setReadOnlyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 126: // GLOBAL_TEMPLATE
            if (schemeField.type == TType.BOOL) {
              struct.globalTemplate = iprot.readBool();
              struct.setGlobalTemplateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 127: // LOCAL_TEMPLATE
            if (schemeField.type == TType.BOOL) {
              struct.localTemplate = iprot.readBool();
              struct.setLocalTemplateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 128: // ARCHIVE_DISABLED
            if (schemeField.type == TType.BOOL) {
              struct.archiveDisabled = iprot.readBool();
              struct.setArchiveDisabledIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 129: // GLOBAL_TEMPLATE_VERSION
            if (schemeField.type == TType.I32) {
              struct.globalTemplateVersion = iprot.readI32();
              struct.setGlobalTemplateVersionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 130: // LOCAL_TEMPLATE_OUTDATED
            if (schemeField.type == TType.BOOL) {
              struct.localTemplateOutdated = iprot.readBool();
              struct.setLocalTemplateOutdatedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 131: // GLOBAL_TEMPLATE_TITLE
            if (schemeField.type == TType.STRING) {
              struct.globalTemplateTitle = iprot.readString();
              struct.setGlobalTemplateTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 132: // LOGIC_VERSION
            if (schemeField.type == TType.I32) {
              struct.logicVersion = iprot.readI32();
              struct.setLogicVersionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 200: // STRUCT_DIFF
            if (schemeField.type == TType.I32) {
              // structDiff arrives as I32 and is mapped through DiffType.findByValue.
              struct.structDiff = DiffType.findByValue(iprot.readI32());
              struct.setStructDiffIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 201: // TITLE_DIFF
            if (schemeField.type == TType.STRUCT) {
              // Both diff fields read into fresh DescriptionDiff objects.
              struct.titleDiff = new DescriptionDiff();
              struct.titleDiff.read(iprot);
              struct.setTitleDiffIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 202: // DESCRIP_DIFF
            if (schemeField.type == TType.STRUCT) {
              struct.descripDiff = new DescriptionDiff();
              struct.descripDiff.read(iprot);
              struct.setDescripDiffIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this class does not assign, such as 12 or 114, are skipped by type, so input
          // carrying extra fields still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, known or skipped, before reading the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct has been consumed, so the protocol is already
      // positioned after this struct even when a nested check throws.
      struct.validate();
    }

    /**
     * Writes fields in ascending id order, ending with a STOP marker: DEFAULT references when
     * non-null, DEFAULT primitives always, and optional fields only when set.
     */
    @Override
    public void write(TProtocol oprot, JobTemplateModular struct) {
      // Validation comes before any output, so a nested check that throws stops the write before a
      // partial struct is produced.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // DEFAULT reference fields are skipped when null.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      // DEFAULT primitives are written unconditionally, so a fresh instance still sends
      // internalVersion 0 and publicVersion 0.
      oprot.writeFieldBegin(INTERNAL_VERSION_FIELD_DESC);
      oprot.writeI32(struct.internalVersion);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PUBLIC_VERSION_FIELD_DESC);
      oprot.writeI32(struct.publicVersion);
      oprot.writeFieldEnd();
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.descrip != null) {
        oprot.writeFieldBegin(DESCRIP_FIELD_DESC);
        oprot.writeString(struct.descrip);
        oprot.writeFieldEnd();
      }
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        // status is written as its getValue() integer, the form the reader passes to findByValue.
        oprot.writeI32(struct.status.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.stepGroupId != null) {
        oprot.writeFieldBegin(STEP_GROUP_ID_FIELD_DESC);
        oprot.writeString(struct.stepGroupId);
        oprot.writeFieldEnd();
      }
      if (struct.teamId != null) {
        oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
        oprot.writeString(struct.teamId);
        oprot.writeFieldEnd();
      }
      if (struct.unsupportedDocumentEmailAddress != null) {
        oprot.writeFieldBegin(UNSUPPORTED_DOCUMENT_EMAIL_ADDRESS_FIELD_DESC);
        oprot.writeString(struct.unsupportedDocumentEmailAddress);
        oprot.writeFieldEnd();
      }
      // The three DEFAULT longs are always written, even when their bits are clear.
      oprot.writeFieldBegin(LAST_AUTHORED_AT_FIELD_DESC);
      oprot.writeI64(struct.lastAuthoredAt);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PUBLISHED_AT_FIELD_DESC);
      oprot.writeI64(struct.publishedAt);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ARCHIVED_AT_FIELD_DESC);
      oprot.writeI64(struct.archivedAt);
      oprot.writeFieldEnd();
      if (struct.lastAuthorId != null) {
        oprot.writeFieldBegin(LAST_AUTHOR_ID_FIELD_DESC);
        oprot.writeString(struct.lastAuthorId);
        oprot.writeFieldEnd();
      }
      // system is always written, false for a fresh instance.
      oprot.writeFieldBegin(SYSTEM_FIELD_DESC);
      oprot.writeBool(struct.system);
      oprot.writeFieldEnd();
      if (struct.metadataEntry != null) {
        oprot.writeFieldBegin(METADATA_ENTRY_FIELD_DESC);
        // The header announces the element count taken from size(), which must equal the number of
        // elements the loop writes.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.metadataEntry.size()));
        for (MetadataEntry elem : struct.metadataEntry) {
          elem.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.metadataById != null) {
        oprot.writeFieldBegin(METADATA_BY_ID_FIELD_DESC);
        // Map header with STRING keys, STRUCT values and the entry count; entries follow in the
        // map's iteration order, key then value.
        oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.metadataById.size()));
        for (Map.Entry<String, MetadataEntry> entry : struct.metadataById.entrySet()) {
          oprot.writeString(entry.getKey());
          entry.getValue().write(oprot);
        }
        oprot.writeMapEnd();
        oprot.writeFieldEnd();
      }
      // publishedVersion is the last DEFAULT primitive and is always written.
      oprot.writeFieldBegin(PUBLISHED_VERSION_FIELD_DESC);
      oprot.writeI32(struct.publishedVersion);
      oprot.writeFieldEnd();
      if (struct.typ != null) {
        oprot.writeFieldBegin(TYP_FIELD_DESC);
        oprot.writeI32(struct.typ.getValue());
        oprot.writeFieldEnd();
      }
      // For optional references both tests amount to the same non-null check.
      if (struct.locked != null && struct.isSetLocked()) {
        oprot.writeFieldBegin(LOCKED_FIELD_DESC);
        struct.locked.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.publishedById != null && struct.isSetPublishedById()) {
        oprot.writeFieldBegin(PUBLISHED_BY_ID_FIELD_DESC);
        oprot.writeString(struct.publishedById);
        oprot.writeFieldEnd();
      }
      if (struct.team != null && struct.isSetTeam()) {
        oprot.writeFieldBegin(TEAM_FIELD_DESC);
        struct.team.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.rootHeaders != null && struct.isSetRootHeaders()) {
        oprot.writeFieldBegin(ROOT_HEADERS_FIELD_DESC);
        struct.rootHeaders.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.stepGroup != null && struct.isSetStepGroup()) {
        oprot.writeFieldBegin(STEP_GROUP_FIELD_DESC);
        struct.stepGroup.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.documents != null && struct.isSetDocuments()) {
        oprot.writeFieldBegin(DOCUMENTS_FIELD_DESC);
        // The Document list follows the same count-then-elements layout as metadataEntry.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.documents.size()));
        for (Document elem : struct.documents) {
          elem.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      // Optional primitives depend only on the bit: lastPublishedAt 0 with its bit set is written,
      // while 99 with its bit cleared is not.
      if (struct.isSetLastPublishedAt()) {
        oprot.writeFieldBegin(LAST_PUBLISHED_AT_FIELD_DESC);
        oprot.writeI64(struct.lastPublishedAt);
        oprot.writeFieldEnd();
      }
      if (struct.lastAuthor != null && struct.isSetLastAuthor()) {
        oprot.writeFieldBegin(LAST_AUTHOR_FIELD_DESC);
        struct.lastAuthor.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.stats != null && struct.isSetStats()) {
        oprot.writeFieldBegin(STATS_FIELD_DESC);
        struct.stats.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.templateTags != null && struct.isSetTemplateTags()) {
        oprot.writeFieldBegin(TEMPLATE_TAGS_FIELD_DESC);
        oprot.writeListBegin(new TList(TType.STRUCT, struct.templateTags.size()));
        for (TemplateTag elem : struct.templateTags) {
          elem.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.drafts != null && struct.isSetDrafts()) {
        oprot.writeFieldBegin(DRAFTS_FIELD_DESC);
        oprot.writeListBegin(new TList(TType.STRUCT, struct.drafts.size()));
        for (Draft elem : struct.drafts) {
          elem.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      // lastPublishedVersion, lastPublishTime and lastModifiedAt each depend only on their bits 8,
      // 9 and 10.
      if (struct.isSetLastPublishedVersion()) {
        oprot.writeFieldBegin(LAST_PUBLISHED_VERSION_FIELD_DESC);
        oprot.writeI32(struct.lastPublishedVersion);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLastPublishTime()) {
        oprot.writeFieldBegin(LAST_PUBLISH_TIME_FIELD_DESC);
        oprot.writeI64(struct.lastPublishTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLastModifiedAt()) {
        oprot.writeFieldBegin(LAST_MODIFIED_AT_FIELD_DESC);
        oprot.writeI64(struct.lastModifiedAt);
        oprot.writeFieldEnd();
      }
      if (struct.attributes != null && struct.isSetAttributes()) {
        oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
        oprot.writeListBegin(new TList(TType.STRUCT, struct.attributes.size()));
        for (AbacAttribute elem : struct.attributes) {
          elem.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.references != null && struct.isSetReferences()) {
        oprot.writeFieldBegin(REFERENCES_FIELD_DESC);
        // Keys go out as I32 via getValue(), and each value as a nested SET header, its strings
        // and writeSetEnd, mirroring the reader.
        oprot.writeMapBegin(new TMap(TType.I32, TType.SET, struct.references.size()));
        for (Map.Entry<AccessRights, Set<String>> entry : struct.references.entrySet()) {
          oprot.writeI32(entry.getKey().getValue());
          oprot.writeSetBegin(new TSet(TType.STRING, entry.getValue().size()));
          for (String elem : entry.getValue()) {
            oprot.writeString(elem);
          }
          oprot.writeSetEnd();
        }
        oprot.writeMapEnd();
        oprot.writeFieldEnd();
      }
      if (struct.plannedDataSheetIds != null && struct.isSetPlannedDataSheetIds()) {
        oprot.writeFieldBegin(PLANNED_DATA_SHEET_IDS_FIELD_DESC);
        // Map of STRING to STRING: each entry is two string writes.
        oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.plannedDataSheetIds.size()));
        for (Map.Entry<String, String> entry : struct.plannedDataSheetIds.entrySet()) {
          oprot.writeString(entry.getKey());
          oprot.writeString(entry.getValue());
        }
        oprot.writeMapEnd();
        oprot.writeFieldEnd();
      }
      if (struct.snapshottedDataSheetValues != null && struct.isSetSnapshottedDataSheetValues()) {
        oprot.writeFieldBegin(SNAPSHOTTED_DATA_SHEET_VALUES_FIELD_DESC);
        // Values go out through DataSheetValue's own write.
        oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.snapshottedDataSheetValues.size()));
        for (Map.Entry<String, DataSheetValue> entry : struct.snapshottedDataSheetValues.entrySet()) {
          oprot.writeString(entry.getKey());
          entry.getValue().write(oprot);
        }
        oprot.writeMapEnd();
        oprot.writeFieldEnd();
      }
      if (struct.originalAuthor != null && struct.isSetOriginalAuthor()) {
        oprot.writeFieldBegin(ORIGINAL_AUTHOR_FIELD_DESC);
        struct.originalAuthor.write(oprot);
        oprot.writeFieldEnd();
      }
      // reviewFlowRequired is written only with bit 11 set, so a false that was never set stays
      // off the wire.
      if (struct.isSetReviewFlowRequired()) {
        oprot.writeFieldBegin(REVIEW_FLOW_REQUIRED_FIELD_DESC);
        oprot.writeBool(struct.reviewFlowRequired);
        oprot.writeFieldEnd();
      }
      if (struct.lastPublishedBy != null && struct.isSetLastPublishedBy()) {
        oprot.writeFieldBegin(LAST_PUBLISHED_BY_FIELD_DESC);
        struct.lastPublishedBy.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.isSetReadOnly()) {
        oprot.writeFieldBegin(READ_ONLY_FIELD_DESC);
        oprot.writeBool(struct.readOnly);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGlobalTemplate()) {
        oprot.writeFieldBegin(GLOBAL_TEMPLATE_FIELD_DESC);
        oprot.writeBool(struct.globalTemplate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLocalTemplate()) {
        oprot.writeFieldBegin(LOCAL_TEMPLATE_FIELD_DESC);
        oprot.writeBool(struct.localTemplate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetArchiveDisabled()) {
        oprot.writeFieldBegin(ARCHIVE_DISABLED_FIELD_DESC);
        oprot.writeBool(struct.archiveDisabled);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGlobalTemplateVersion()) {
        oprot.writeFieldBegin(GLOBAL_TEMPLATE_VERSION_FIELD_DESC);
        oprot.writeI32(struct.globalTemplateVersion);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLocalTemplateOutdated()) {
        oprot.writeFieldBegin(LOCAL_TEMPLATE_OUTDATED_FIELD_DESC);
        oprot.writeBool(struct.localTemplateOutdated);
        oprot.writeFieldEnd();
      }
      if (struct.globalTemplateTitle != null && struct.isSetGlobalTemplateTitle()) {
        oprot.writeFieldBegin(GLOBAL_TEMPLATE_TITLE_FIELD_DESC);
        oprot.writeString(struct.globalTemplateTitle);
        oprot.writeFieldEnd();
      }
      // logicVersion is written only with bit 18 set.
      if (struct.isSetLogicVersion()) {
        oprot.writeFieldBegin(LOGIC_VERSION_FIELD_DESC);
        oprot.writeI32(struct.logicVersion);
        oprot.writeFieldEnd();
      }
      if (struct.structDiff != null && struct.isSetStructDiff()) {
        oprot.writeFieldBegin(STRUCT_DIFF_FIELD_DESC);
        // structDiff is written as its integer value under id 200.
        oprot.writeI32(struct.structDiff.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.titleDiff != null && struct.isSetTitleDiff()) {
        oprot.writeFieldBegin(TITLE_DIFF_FIELD_DESC);
        struct.titleDiff.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.descripDiff != null && struct.isSetDescripDiff()) {
        oprot.writeFieldBegin(DESCRIP_DIFF_FIELD_DESC);
        struct.descripDiff.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list, which is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
