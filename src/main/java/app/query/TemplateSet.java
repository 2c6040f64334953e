/*
 * Holds one record of a versioned template collection as a Thrift-style struct with twenty-six
 * fields, and moves it to and from a TProtocol through a nested StandardScheme pair. read and
 * write look up the protocol's scheme class in the static schemes map. The factory there builds a
 * TemplateSetStandardScheme whose execute fills fields from the stream and whose dispatch emits
 * them in ascending field-id order, both running validate. Reference fields count as present when
 * non-null, while primitive fields keep a presence bit in __isset_bitfield that the reader, the
 * copy constructor and the setXIsSet methods maintain. equals, hashCode, compareTo, toString and
 * dispatch all walk the fields in id order and read that presence state, though each treats the
 * DEFAULT primitives differently.
 */
package app.query;

import app.template.JobTemplateLock;
import app.template.JobTemplateModular;
import app.template.TemplateStatus;
import app.template.TemplateTag;
import app.template.WorkItemKind;
import app.team.TeamModular;
import abac.AbacAttribute;
import query.Author;
import query.User;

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
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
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
 * Implements TBase over itself and its TemplateSetField enum so that protocol code can read,
 * write, deep-copy and compare instances generically. The natural ordering that Comparable exposes
 * is the presence-then-value order defined in compareFields.
 */
public class TemplateSet implements TBase<TemplateSet, TemplateSet.TemplateSetField>, Serializable, Cloneable, Comparable<TemplateSet> {
  /**
   * STRUCT_DESC names the struct when dispatch opens it with writeStructBegin; execute does not
   * look at it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TemplateSet");

  /**
   * Each descriptor pairs a wire name, a TType tag and a numeric field id, and dispatch hands it
   * to writeFieldBegin. The ids must match both the TemplateSetField constants and the case labels
   * in execute, or written data would be read into the wrong field or skipped.
   */
  private static final TField ID_FIELD_DESC = new TField("id", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final TField INTERNAL_VERSION_FIELD_DESC = new TField("internalVersion", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final TField PUBLIC_VERSION_FIELD_DESC = new TField("publicVersion", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final TField TITLE_FIELD_DESC = new TField("title", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final TField DESCRIP_FIELD_DESC = new TField("descrip", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final TField STATUS_FIELD_DESC = new TField("status", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final TField LAST_AUTHORED_AT_FIELD_DESC = new TField("lastAuthoredAt", org.apache.thrift.protocol.TType.I64, (short)8);
  private static final TField PUBLISHED_AT_FIELD_DESC = new TField("publishedAt", org.apache.thrift.protocol.TType.I64, (short)9);
  private static final TField ARCHIVED_AT_FIELD_DESC = new TField("archivedAt", org.apache.thrift.protocol.TType.I64, (short)10);
  private static final TField LAST_AUTHOR_ID_FIELD_DESC = new TField("lastAuthorId", org.apache.thrift.protocol.TType.STRING, (short)11);
  /**
   * STRUCT descriptors such as lock are followed in dispatch by the nested object's own write, so
   * the nested type decides its inner layout.
   */
  private static final TField LOCK_FIELD_DESC = new TField("lock", org.apache.thrift.protocol.TType.STRUCT, (short)12);
  private static final TField PUBLISHED_VERSION_FIELD_DESC = new TField("publishedVersion", org.apache.thrift.protocol.TType.I32, (short)13);
  private static final TField TYP_FIELD_DESC = new TField("typ", org.apache.thrift.protocol.TType.I32, (short)14);
  private static final TField PUBLISHED_BY_ID_FIELD_DESC = new TField("publishedById", org.apache.thrift.protocol.TType.STRING, (short)15);
  /**
   * Ids jump from 15 to 101 here; the gap is harmless because execute sends any unlisted id to its
   * default skip branch.
   */
  private static final TField TEAM_FIELD_DESC = new TField("team", org.apache.thrift.protocol.TType.STRUCT, (short)101);
  private static final TField LAST_PUBLISHED_AT_FIELD_DESC = new TField("lastPublishedAt", org.apache.thrift.protocol.TType.I64, (short)102);
  private static final TField LAST_AUTHOR_FIELD_DESC = new TField("lastAuthor", org.apache.thrift.protocol.TType.STRUCT, (short)103);
  /**
   * The three LIST descriptors, for templates, templateTags and attributes, carry only TType.LIST;
   * the element type, STRUCT, is given separately when dispatch builds each TList.
   */
  private static final TField TEMPLATES_FIELD_DESC = new TField("templates", org.apache.thrift.protocol.TType.LIST, (short)104);
  private static final TField COUNTS_FIELD_DESC = new TField("counts", org.apache.thrift.protocol.TType.STRUCT, (short)105);
  private static final TField TEMPLATE_TAGS_FIELD_DESC = new TField("templateTags", org.apache.thrift.protocol.TType.LIST, (short)106);
  private static final TField LAST_PUBLISHED_VERSION_FIELD_DESC = new TField("lastPublishedVersion", org.apache.thrift.protocol.TType.I32, (short)107);
  private static final TField LAST_MODIFIED_AT_FIELD_DESC = new TField("lastModifiedAt", org.apache.thrift.protocol.TType.I64, (short)108);
  private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", org.apache.thrift.protocol.TType.LIST, (short)109);
  private static final TField ORIGINAL_AUTHOR_FIELD_DESC = new TField("originalAuthor", org.apache.thrift.protocol.TType.STRUCT, (short)110);
  private static final TField LAST_PUBLISHED_BY_FIELD_DESC = new TField("lastPublishedBy", org.apache.thrift.protocol.TType.STRUCT, (short)111);

  /**
   * Maps a scheme class to its factory. Only StandardScheme.class is registered in the static
   * block, so read or write on a protocol whose getScheme() returns any other class gets null from
   * get and fails with a NullPointerException.
   */
  private static final Map<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TemplateSetStandardSchemeFactory());
  }

  /**
   * Lists the thirteen fields that metaDataMap marks OPTIONAL, in ascending field-id order.
   */
  private static final TemplateSetField[] optionals = {TemplateSetField.LOCK,TemplateSetField.PUBLISHED_BY_ID,TemplateSetField.TEAM,TemplateSetField.LAST_PUBLISHED_AT,TemplateSetField.LAST_AUTHOR,TemplateSetField.TEMPLATES,TemplateSetField.COUNTS,TemplateSetField.TEMPLATE_TAGS,TemplateSetField.LAST_PUBLISHED_VERSION,TemplateSetField.LAST_MODIFIED_AT,TemplateSetField.ATTRIBUTES,TemplateSetField.ORIGINAL_AUTHOR,TemplateSetField.LAST_PUBLISHED_BY};

  /**
   * Pairs each field with its wire ID and name. getThriftFieldId() returns the ID.
   */
  public enum TemplateSetField implements TFieldIdEnum {
    /**
     * These short ids repeat the numbers in the *_FIELD_DESC constants and in execute's case
     * labels; changing one without the others breaks round-tripping through the stream.
     */
    ID((short)1, "id"),
    INTERNAL_VERSION((short)2, "internalVersion"),
    PUBLIC_VERSION((short)3, "publicVersion"),
    TITLE((short)4, "title"),
    DESCRIP((short)5, "descrip"),
    STATUS((short)6, "status"),
    TEAM_ID((short)7, "teamId"),
    LAST_AUTHORED_AT((short)8, "lastAuthoredAt"),
    PUBLISHED_AT((short)9, "publishedAt"),
    ARCHIVED_AT((short)10, "archivedAt"),
    LAST_AUTHOR_ID((short)11, "lastAuthorId"),
    LOCK((short)12, "lock"),
    PUBLISHED_VERSION((short)13, "publishedVersion"),
    TYP((short)14, "typ"),
    PUBLISHED_BY_ID((short)15, "publishedById"),
    TEAM((short)101, "team"),
    LAST_PUBLISHED_AT((short)102, "lastPublishedAt"),
    LAST_AUTHOR((short)103, "lastAuthor"),
    TEMPLATES((short)104, "templates"),
    COUNTS((short)105, "counts"),
    TEMPLATE_TAGS((short)106, "templateTags"),
    LAST_PUBLISHED_VERSION((short)107, "lastPublishedVersion"),
    LAST_MODIFIED_AT((short)108, "lastModifiedAt"),
    ATTRIBUTES((short)109, "attributes"),
    ORIGINAL_AUTHOR((short)110, "originalAuthor"),
    LAST_PUBLISHED_BY((short)111, "lastPublishedBy");

    /**
     * Filled once in the static block from EnumSet.allOf, keyed by getFieldName(); the wire names
     * are all distinct, so each name maps to exactly one constant and no entry overwrites another.
     */
    private static final Map<String, TemplateSetField> byName = new HashMap<String, TemplateSetField>();

    static {
      for (TemplateSetField field : EnumSet.allOf(TemplateSetField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Enum constructors run before the static block, so _fieldName is already set when byName is
     * built from it.
     */
    TemplateSetField(short thriftId, String fieldName) {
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
  private static final int __INTERNALVERSION_ISSET_ID = 0;
  private static final int __PUBLICVERSION_ISSET_ID = 1;
  private static final int __LASTAUTHOREDAT_ISSET_ID = 2;
  private static final int __PUBLISHEDAT_ISSET_ID = 3;
  private static final int __ARCHIVEDAT_ISSET_ID = 4;
  private static final int __PUBLISHEDVERSION_ISSET_ID = 5;
  private static final int __LASTPUBLISHEDAT_ISSET_ID = 6;
  private static final int __LASTPUBLISHEDVERSION_ISSET_ID = 7;
  private static final int __LASTMODIFIEDAT_ISSET_ID = 8;
  /**
   * Nine primitive fields each own one bit, at positions 0 through 8 given by the constants above,
   * which fits in a short. EncodingUtils.setBit returns the updated value instead of changing it
   * in place, which is why every setter stores the result back. Example: after
   * setInternalVersionIsSet(true) and setPublishedAtIsSet(true) the value is 1 | 8 = 9.
   */
  private short __isset_bitfield = 0;

  /**
   * Public fields can be assigned directly, bypassing the presence bits. For a primitive, a plain
   * assignment leaves isSetX() false until setXIsSet(true) is called, which changes what
   * compareFields sees and, for the three OPTIONAL primitives, what dispatch, fieldsEqual,
   * hashCode and toString see.
   */
  public String id;
  public int internalVersion;
  public int publicVersion;
  public String title;
  public String descrip;
  /**
   * status and typ are enum references sent on the wire as their getValue() integers; null marks
   * them unset.
   */
  public TemplateStatus status;
  public String teamId;
  public long lastAuthoredAt;
  public long publishedAt;
  public long archivedAt;
  public String lastAuthorId;
  /**
   * Nested structs are owned by this object only when the copy constructor or execute created
   * them; an object placed here by direct assignment remains shared with whoever passed it in.
   */
  public JobTemplateLock lock;
  public int publishedVersion;
  public WorkItemKind typ;
  public String publishedById;
  public TeamModular team;
  public long lastPublishedAt;
  public Author lastAuthor;
  /**
   * The three list fields may be null, meaning unset, or empty, meaning set with no elements.
   * dispatch writes an empty list and fieldsEqual treats it as present, so null and empty are not
   * interchangeable.
   */
  public List<JobTemplateModular> templates;
  public ExecutionDataSpec counts;
  public List<TemplateTag> templateTags;
  public int lastPublishedVersion;
  public long lastModifiedAt;
  public List<AbacAttribute> attributes;
  public Author originalAuthor;
  public User lastPublishedBy;

  /**
   * Describes each field's name, requirement level and value type for code that inspects structs
   * by class; it is built once and never changes afterwards.
   */
  public static final Map<TemplateSetField, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in TemplateSetField declaration order, which here is also ascending
    // field-id order.
    Map<TemplateSetField, FieldMetaData> tmpMap = new EnumMap<TemplateSetField, FieldMetaData>(TemplateSetField.class);
    // DEFAULT primitives are written by dispatch regardless of their presence bit, and DEFAULT
    // references whenever they are non-null; OPTIONAL references are likewise written when
    // non-null, but OPTIONAL primitives only when their bit is set.
    tmpMap.put(TemplateSetField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TemplateSetField.INTERNAL_VERSION, new FieldMetaData("internalVersion", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(TemplateSetField.PUBLIC_VERSION, new FieldMetaData("publicVersion", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(TemplateSetField.TITLE, new FieldMetaData("title", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TemplateSetField.DESCRIP, new FieldMetaData("descrip", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TemplateSetField.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, TemplateStatus.class)));
    tmpMap.put(TemplateSetField.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TemplateSetField.LAST_AUTHORED_AT, new FieldMetaData("lastAuthoredAt", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(TemplateSetField.PUBLISHED_AT, new FieldMetaData("publishedAt", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(TemplateSetField.ARCHIVED_AT, new FieldMetaData("archivedAt", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(TemplateSetField.LAST_AUTHOR_ID, new FieldMetaData("lastAuthorId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // lock is the first OPTIONAL field by id, and from here on toString prints fields only when
    // they are present.
    tmpMap.put(TemplateSetField.LOCK, new FieldMetaData("lock", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, JobTemplateLock.class)));
    tmpMap.put(TemplateSetField.PUBLISHED_VERSION, new FieldMetaData("publishedVersion", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(TemplateSetField.TYP, new FieldMetaData("typ", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, WorkItemKind.class)));
    tmpMap.put(TemplateSetField.PUBLISHED_BY_ID, new FieldMetaData("publishedById", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TemplateSetField.TEAM, new FieldMetaData("team", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TeamModular.class)));
    tmpMap.put(TemplateSetField.LAST_PUBLISHED_AT, new FieldMetaData("lastPublishedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(TemplateSetField.LAST_AUTHOR, new FieldMetaData("lastAuthor", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Author.class)));
    // The list entries nest a StructMetaData for the element type inside a ListMetaData, matching
    // the STRUCT element type that dispatch announces for each list.
    tmpMap.put(TemplateSetField.TEMPLATES, new FieldMetaData("templates", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, JobTemplateModular.class))));
    tmpMap.put(TemplateSetField.COUNTS, new FieldMetaData("counts", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, ExecutionDataSpec.class)));
    tmpMap.put(TemplateSetField.TEMPLATE_TAGS, new FieldMetaData("templateTags", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, TemplateTag.class))));
    tmpMap.put(TemplateSetField.LAST_PUBLISHED_VERSION, new FieldMetaData("lastPublishedVersion", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(TemplateSetField.LAST_MODIFIED_AT, new FieldMetaData("lastModifiedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(TemplateSetField.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, AbacAttribute.class))));
    tmpMap.put(TemplateSetField.ORIGINAL_AUTHOR, new FieldMetaData("originalAuthor", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Author.class)));
    tmpMap.put(TemplateSetField.LAST_PUBLISHED_BY, new FieldMetaData("lastPublishedBy", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, User.class)));
    // The map is wrapped unmodifiable so callers cannot change the shared metadata, then
    // registered with FieldMetaData under TemplateSet.class so generic code can find it by struct
    // class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TemplateSet.class, metaDataMap);
  }

  /**
   * Leaves every reference null, every primitive zero and every presence bit clear; execute
   * creates nested values through the same kind of no-arg constructor before reading into them.
   */
  public TemplateSet() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TemplateSet(TemplateSet other) {
    // Copying the whole bitfield first carries over the presence of all nine primitives at once,
    // which is why the primitive assignments below need no isSet guard. A null other throws
    // NullPointerException here.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      // Strings and enum constants are shared rather than duplicated, which is sound because both
      // are immutable.
      this.id = other.id;
    }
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
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
    // Primitive timestamps and versions are copied even when their bit is clear, so a hidden value
    // survives the copy along with its clear bit.
    this.lastAuthoredAt = other.lastAuthoredAt;
    this.publishedAt = other.publishedAt;
    this.archivedAt = other.archivedAt;
    if (other.isSetLastAuthorId()) {
      this.lastAuthorId = other.lastAuthorId;
    }
    if (other.isSetLock()) {
      // Nested structs are rebuilt through their own copy constructors, so later edits to
      // other.lock do not show through this copy.
      this.lock = new JobTemplateLock(other.lock);
    }
    this.publishedVersion = other.publishedVersion;
    if (other.isSetTyp()) {
      this.typ = other.typ;
    }
    if (other.isSetPublishedById()) {
      this.publishedById = other.publishedById;
    }
    if (other.isSetTeam()) {
      this.team = new TeamModular(other.team);
    }
    this.lastPublishedAt = other.lastPublishedAt;
    if (other.isSetLastAuthor()) {
      this.lastAuthor = new Author(other.lastAuthor);
    }
    if (other.isSetTemplates()) {
      // Each list is rebuilt element by element into a new ArrayList presized to the source size,
      // so the copy owns both the list and its elements; adding to or editing other.templates
      // afterwards leaves this copy unchanged.
      List<JobTemplateModular> __this__templates = new ArrayList<JobTemplateModular>(other.templates.size());
      for (JobTemplateModular other_element : other.templates) {
        __this__templates.add(new JobTemplateModular(other_element));
      }
      this.templates = __this__templates;
    }
    if (other.isSetCounts()) {
      this.counts = new ExecutionDataSpec(other.counts);
    }
    if (other.isSetTemplateTags()) {
      List<TemplateTag> __this__templateTags = new ArrayList<TemplateTag>(other.templateTags.size());
      for (TemplateTag other_element : other.templateTags) {
        __this__templateTags.add(new TemplateTag(other_element));
      }
      this.templateTags = __this__templateTags;
    }
    this.lastPublishedVersion = other.lastPublishedVersion;
    this.lastModifiedAt = other.lastModifiedAt;
    // attributes follows the same per-element rebuild, with each AbacAttribute duplicated through
    // its copy constructor.
    if (other.isSetAttributes()) {
      List<AbacAttribute> __this__attributes = new ArrayList<AbacAttribute>(other.attributes.size());
      for (AbacAttribute other_element : other.attributes) {
        __this__attributes.add(new AbacAttribute(other_element));
      }
      this.attributes = __this__attributes;
    }
    if (other.isSetOriginalAuthor()) {
      this.originalAuthor = new Author(other.originalAuthor);
    }
    if (other.isSetLastPublishedBy()) {
      // lastPublishedBy is the last of the twenty-six fields; any field added to the struct needs
      // a matching step in this constructor, or deepCopy will drop it.
      this.lastPublishedBy = new User(other.lastPublishedBy);
    }
  }

  @Override
  public TemplateSet deepCopy() {
    // Delegates to the copy constructor, so the result has the same presence state and owns its
    // nested objects and lists.
    return new TemplateSet(this);
  }

  public String getId() {
    return this.id;
  }

  /**
   * For reference fields presence is nullness: passing false clears the value to null, while
   * passing true does nothing, so a field only becomes set when a non-null value is assigned.
   */
  public void setIdIsSet(boolean b) {
    if (!b) {
      this.id = null;
    }
  }

  public void setInternalVersionIsSet(boolean b) {
    // Clearing this bit leaves the stored number in place. Since internalVersion is DEFAULT,
    // dispatch, fieldsEqual, hashCode and toString still use the value, and only
    // isSetInternalVersion and compareFields notice the change.
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __INTERNALVERSION_ISSET_ID, b);
  }

  public void setPublicVersionIsSet(boolean b) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __PUBLICVERSION_ISSET_ID, b);
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitleIsSet(boolean b) {
    if (!b) {
      this.title = null;
    }
  }

  public String getDescrip() {
    return this.descrip;
  }

  public void setDescripIsSet(boolean b) {
    if (!b) {
      this.descrip = null;
    }
  }

  /**
   * Passing true does not restore a status that was cleared; the enum must be assigned again.
   */
  public void setStatusIsSet(boolean b) {
    if (!b) {
      this.status = null;
    }
  }

  public void setTeamIdIsSet(boolean b) {
    if (!b) {
      this.teamId = null;
    }
  }

  public void setLastAuthoredAtIsSet(boolean b) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __LASTAUTHOREDAT_ISSET_ID, b);
  }

  public void setPublishedAtIsSet(boolean b) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __PUBLISHEDAT_ISSET_ID, b);
  }

  public void setArchivedAtIsSet(boolean b) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __ARCHIVEDAT_ISSET_ID, b);
  }

  public void setLastAuthorIdIsSet(boolean b) {
    if (!b) {
      this.lastAuthorId = null;
    }
  }

  /**
   * Clearing lock drops it from dispatch, toString, equality, hashing and ordering alike, because
   * each of them tests lock for null.
   */
  public void setLockIsSet(boolean b) {
    if (!b) {
      this.lock = null;
    }
  }

  /**
   * Returns the stored number even when isSetPublishedVersion is false; a fresh instance answers
   * 0.
   */
  public int getPublishedVersion() {
    return this.publishedVersion;
  }

  public void setPublishedVersionIsSet(boolean b) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __PUBLISHEDVERSION_ISSET_ID, b);
  }

  /**
   * 
   * @see WorkItemKind
   */
  public WorkItemKind getTyp() {
    // Returns null when typ is unset, so callers must check before calling getValue on it.
    return this.typ;
  }

  public void setTypIsSet(boolean b) {
    if (!b) {
      this.typ = null;
    }
  }

  public void setPublishedByIdIsSet(boolean b) {
    if (!b) {
      this.publishedById = null;
    }
  }

  /**
   * Returns the live nested object rather than a copy, so changes made through it alter this
   * TemplateSet.
   */
  public TeamModular getTeam() {
    return this.team;
  }

  public void setTeamIsSet(boolean b) {
    if (!b) {
      this.team = null;
    }
  }

  /**
   * lastPublishedAt is OPTIONAL, so its bit governs everything: with the bit clear, dispatch omits
   * it, fieldsEqual and hashCode ignore its value, toString leaves it out, and compareFields
   * orders it before a set one.
   */
  public void setLastPublishedAtIsSet(boolean b) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __LASTPUBLISHEDAT_ISSET_ID, b);
  }

  /**
   * Like the other reference flags, only false has an effect here, by nulling lastAuthor.
   */
  public void setLastAuthorIsSet(boolean b) {
    if (!b) {
      this.lastAuthor = null;
    }
  }

  /**
   * Returns 0 both when templates is null and when it is an empty list, so a zero result does not
   * tell whether the field is set; isSetTemplates does.
   */
  public int getTemplatesSize() {
    return (this.templates == null) ? 0 : this.templates.size();
  }

  public List<JobTemplateModular> getTemplates() {
    return this.templates;
  }

  /**
   * Stores the caller's list itself, not a copy, and returns this so calls can be chained; passing
   * null unsets the field.
   */
  public TemplateSet setTemplates(List<JobTemplateModular> templates) {
    this.templates = templates;
    return this;
  }

  public void setTemplatesIsSet(boolean b) {
    if (!b) {
      this.templates = null;
    }
  }

  public void setCountsIsSet(boolean b) {
    if (!b) {
      this.counts = null;
    }
  }

  public void setTemplateTagsIsSet(boolean b) {
    if (!b) {
      this.templateTags = null;
    }
  }

  /**
   * lastPublishedVersion and lastModifiedAt are the other two OPTIONAL primitives and follow the
   * same all-or-nothing presence rule as lastPublishedAt.
   */
  public void setLastPublishedVersionIsSet(boolean b) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __LASTPUBLISHEDVERSION_ISSET_ID, b);
  }

  public void setLastModifiedAtIsSet(boolean b) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __LASTMODIFIEDAT_ISSET_ID, b);
  }

  /**
   * Nulling attributes removes the whole list; there is no separate way to keep an empty but
   * present list other than assigning one.
   */
  public void setAttributesIsSet(boolean b) {
    if (!b) {
      this.attributes = null;
    }
  }

  public void setOriginalAuthorIsSet(boolean b) {
    if (!b) {
      this.originalAuthor = null;
    }
  }

  public void setLastPublishedByIsSet(boolean b) {
    if (!b) {
      this.lastPublishedBy = null;
    }
  }

  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Reads one bit of __isset_bitfield. Example: with the value 9, position 0 is set and position 1
   * is not, so isSetInternalVersion is true and isSetPublicVersion is false.
   */
  public boolean isSetInternalVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __INTERNALVERSION_ISSET_ID);
  }

  public boolean isSetPublicVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBLICVERSION_ISSET_ID);
  }

  public boolean isSetTitle() {
    return this.title != null;
  }

  public boolean isSetDescrip() {
    return this.descrip != null;
  }

  /**
   * status counts as present whenever it holds any enum constant, whichever value that constant
   * carries.
   */
  public boolean isSetStatus() {
    return this.status != null;
  }

  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  public boolean isSetLastAuthoredAt() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTAUTHOREDAT_ISSET_ID);
  }

  public boolean isSetPublishedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBLISHEDAT_ISSET_ID);
  }

  public boolean isSetArchivedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __ARCHIVEDAT_ISSET_ID);
  }

  public boolean isSetLastAuthorId() {
    return this.lastAuthorId != null;
  }

  public boolean isSetLock() {
    return this.lock != null;
  }

  public boolean isSetPublishedVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBLISHEDVERSION_ISSET_ID);
  }

  public boolean isSetTyp() {
    return this.typ != null;
  }

  public boolean isSetPublishedById() {
    return this.publishedById != null;
  }

  public boolean isSetTeam() {
    return this.team != null;
  }

  public boolean isSetLastPublishedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTPUBLISHEDAT_ISSET_ID);
  }

  public boolean isSetLastAuthor() {
    return this.lastAuthor != null;
  }

  public boolean isSetTemplates() {
    // An empty templates list still counts as set, because only null means absent.
    return this.templates != null;
  }

  public boolean isSetCounts() {
    return this.counts != null;
  }

  public boolean isSetTemplateTags() {
    return this.templateTags != null;
  }

  public boolean isSetLastPublishedVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTPUBLISHEDVERSION_ISSET_ID);
  }

  public boolean isSetLastModifiedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTMODIFIEDAT_ISSET_ID);
  }

  public boolean isSetAttributes() {
    return this.attributes != null;
  }

  public boolean isSetOriginalAuthor() {
    return this.originalAuthor != null;
  }

  public boolean isSetLastPublishedBy() {
    return this.lastPublishedBy != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Accepts any TemplateSet, subclasses included, and hands off to fieldsEqual; null or any
    // other type gives false.
    if (that instanceof TemplateSet)
      return this.fieldsEqual((TemplateSet)that);
    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first difference. For each field both
   * sides must first agree on presence; values are then compared with equals for strings and
   * enums, equalsTyped or isEqualTo for nested structs, and List.equals for lists.
   */
  public boolean fieldsEqual(TemplateSet that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      // this.id is non-null here because presence was checked just above, so the equals call
      // cannot throw.
      if (!this.id.equals(that.id))
        return false;
    }

    // The DEFAULT primitives set both presence flags to true, so their values are compared
    // whatever the bits say; two instances with internalVersion 3, one read from a stream and one
    // built by plain assignment, are equal on this field.
    boolean this_present_internalVersion = true;
    boolean that_present_internalVersion = true;
    if (this_present_internalVersion || that_present_internalVersion) {
      if (!(this_present_internalVersion && that_present_internalVersion))
        return false;
      if (this.internalVersion != that.internalVersion)
        return false;
    }

    boolean this_present_publicVersion = true;
    boolean that_present_publicVersion = true;
    if (this_present_publicVersion || that_present_publicVersion) {
      if (!(this_present_publicVersion && that_present_publicVersion))
        return false;
      if (this.publicVersion != that.publicVersion)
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
      if (!this.status.equals(that.status))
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

    boolean this_present_lastAuthoredAt = true;
    boolean that_present_lastAuthoredAt = true;
    if (this_present_lastAuthoredAt || that_present_lastAuthoredAt) {
      if (!(this_present_lastAuthoredAt && that_present_lastAuthoredAt))
        return false;
      if (this.lastAuthoredAt != that.lastAuthoredAt)
        return false;
    }

    boolean this_present_publishedAt = true;
    boolean that_present_publishedAt = true;
    if (this_present_publishedAt || that_present_publishedAt) {
      if (!(this_present_publishedAt && that_present_publishedAt))
        return false;
      if (this.publishedAt != that.publishedAt)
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

    boolean this_present_lastAuthorId = this.isSetLastAuthorId();
    boolean that_present_lastAuthorId = that.isSetLastAuthorId();
    if (this_present_lastAuthorId || that_present_lastAuthorId) {
      if (!(this_present_lastAuthorId && that_present_lastAuthorId))
        return false;
      if (!this.lastAuthorId.equals(that.lastAuthorId))
        return false;
    }

    boolean this_present_lock = this.isSetLock();
    boolean that_present_lock = that.isSetLock();
    if (this_present_lock || that_present_lock) {
      if (!(this_present_lock && that_present_lock))
        return false;
      // Nested equality is whatever JobTemplateLock.equalsTyped decides, applied only once both
      // sides hold a lock.
      if (!this.lock.equalsTyped(that.lock))
        return false;
    }

    boolean this_present_publishedVersion = true;
    boolean that_present_publishedVersion = true;
    if (this_present_publishedVersion || that_present_publishedVersion) {
      if (!(this_present_publishedVersion && that_present_publishedVersion))
        return false;
      if (this.publishedVersion != that.publishedVersion)
        return false;
    }

    boolean this_present_typ = this.isSetTyp();
    boolean that_present_typ = that.isSetTyp();
    if (this_present_typ || that_present_typ) {
      if (!(this_present_typ && that_present_typ))
        return false;
      if (!this.typ.equals(that.typ))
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
      if (!this.team.equalsTyped(that.team))
        return false;
    }

    // The OPTIONAL primitives use their bits instead, so a value behind a clear bit is ignored:
    // lastPublishedAt 100 with its bit clear matches lastPublishedAt 0 with its bit clear.
    boolean this_present_lastPublishedAt = this.isSetLastPublishedAt();
    boolean that_present_lastPublishedAt = that.isSetLastPublishedAt();
    if (this_present_lastPublishedAt || that_present_lastPublishedAt) {
      if (!(this_present_lastPublishedAt && that_present_lastPublishedAt))
        return false;
      if (this.lastPublishedAt != that.lastPublishedAt)
        return false;
    }

    boolean this_present_lastAuthor = this.isSetLastAuthor();
    boolean that_present_lastAuthor = that.isSetLastAuthor();
    if (this_present_lastAuthor || that_present_lastAuthor) {
      if (!(this_present_lastAuthor && that_present_lastAuthor))
        return false;
      if (!this.lastAuthor.equalsTyped(that.lastAuthor))
        return false;
    }

    boolean this_present_templates = this.isSetTemplates();
    boolean that_present_templates = that.isSetTemplates();
    if (this_present_templates || that_present_templates) {
      if (!(this_present_templates && that_present_templates))
        return false;
      // List.equals needs the same size and pairwise equal elements in order, so the same
      // templates in a different order make two sets unequal.
      if (!this.templates.equals(that.templates))
        return false;
    }

    boolean this_present_counts = this.isSetCounts();
    boolean that_present_counts = that.isSetCounts();
    if (this_present_counts || that_present_counts) {
      if (!(this_present_counts && that_present_counts))
        return false;
      if (!this.counts.equalsTyped(that.counts))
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

    boolean this_present_lastPublishedVersion = this.isSetLastPublishedVersion();
    boolean that_present_lastPublishedVersion = that.isSetLastPublishedVersion();
    if (this_present_lastPublishedVersion || that_present_lastPublishedVersion) {
      if (!(this_present_lastPublishedVersion && that_present_lastPublishedVersion))
        return false;
      if (this.lastPublishedVersion != that.lastPublishedVersion)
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

    boolean this_present_originalAuthor = this.isSetOriginalAuthor();
    boolean that_present_originalAuthor = that.isSetOriginalAuthor();
    if (this_present_originalAuthor || that_present_originalAuthor) {
      if (!(this_present_originalAuthor && that_present_originalAuthor))
        return false;
      if (!this.originalAuthor.equalsTyped(that.originalAuthor))
        return false;
    }

    boolean this_present_lastPublishedBy = this.isSetLastPublishedBy();
    boolean that_present_lastPublishedBy = that.isSetLastPublishedBy();
    if (this_present_lastPublishedBy || that_present_lastPublishedBy) {
      if (!(this_present_lastPublishedBy && that_present_lastPublishedBy))
        return false;
      // Unlike the other nested structs, lastPublishedBy is compared through User.isEqualTo.
      if (!this.lastPublishedBy.isEqualTo(that.lastPublishedBy))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list that records, for each field in id order, a presence flag followed by the
    // value when present, following the same presence rules as fieldsEqual, then hashes that list.
    List<Object> list = new ArrayList<Object>();

    // true && isSetId() is simply isSetId(); the flag is added even when false, so an unset id
    // still shifts the positions and thus the hash of every later entry.
    boolean present_id = true && (isSetId());
    list.add(present_id);
    if (present_id)
      list.add(id);

    // DEFAULT primitives always add true and their value, bit or not, matching how fieldsEqual
    // compares them.
    boolean present_internalVersion = true;
    list.add(present_internalVersion);
    if (present_internalVersion)
      list.add(internalVersion);

    boolean present_publicVersion = true;
    list.add(present_publicVersion);
    if (present_publicVersion)
      list.add(publicVersion);

    boolean present_title = true && (isSetTitle());
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_descrip = true && (isSetDescrip());
    list.add(present_descrip);
    if (present_descrip)
      list.add(descrip);

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    // Enums contribute getValue() instead of the constant, so the hash depends on the wire number
    // and not on the enum's identity hash, which can differ from one JVM run to the next.
    if (present_status)
      list.add(status.getValue());

    boolean present_teamId = true && (isSetTeamId());
    list.add(present_teamId);
    if (present_teamId)
      list.add(teamId);

    boolean present_lastAuthoredAt = true;
    list.add(present_lastAuthoredAt);
    if (present_lastAuthoredAt)
      list.add(lastAuthoredAt);

    boolean present_publishedAt = true;
    list.add(present_publishedAt);
    if (present_publishedAt)
      list.add(publishedAt);

    boolean present_archivedAt = true;
    list.add(present_archivedAt);
    if (present_archivedAt)
      list.add(archivedAt);

    boolean present_lastAuthorId = true && (isSetLastAuthorId());
    list.add(present_lastAuthorId);
    if (present_lastAuthorId)
      list.add(lastAuthorId);

    // Nested structs contribute their own hashCode, and lists contribute List.hashCode computed
    // over their elements.
    boolean present_lock = true && (isSetLock());
    list.add(present_lock);
    if (present_lock)
      list.add(lock);

    boolean present_publishedVersion = true;
    list.add(present_publishedVersion);
    if (present_publishedVersion)
      list.add(publishedVersion);

    boolean present_typ = true && (isSetTyp());
    list.add(present_typ);
    if (present_typ)
      list.add(typ.getValue());

    boolean present_publishedById = true && (isSetPublishedById());
    list.add(present_publishedById);
    if (present_publishedById)
      list.add(publishedById);

    boolean present_team = true && (isSetTeam());
    list.add(present_team);
    if (present_team)
      list.add(team);

    // lastPublishedAt enters the hash only when its bit is set, so a value behind a clear bit
    // never changes the result.
    boolean present_lastPublishedAt = true && (isSetLastPublishedAt());
    list.add(present_lastPublishedAt);
    if (present_lastPublishedAt)
      list.add(lastPublishedAt);

    boolean present_lastAuthor = true && (isSetLastAuthor());
    list.add(present_lastAuthor);
    if (present_lastAuthor)
      list.add(lastAuthor);

    boolean present_templates = true && (isSetTemplates());
    list.add(present_templates);
    if (present_templates)
      list.add(templates);

    boolean present_counts = true && (isSetCounts());
    list.add(present_counts);
    if (present_counts)
      list.add(counts);

    boolean present_templateTags = true && (isSetTemplateTags());
    list.add(present_templateTags);
    if (present_templateTags)
      list.add(templateTags);

    boolean present_lastPublishedVersion = true && (isSetLastPublishedVersion());
    list.add(present_lastPublishedVersion);
    if (present_lastPublishedVersion)
      list.add(lastPublishedVersion);

    boolean present_lastModifiedAt = true && (isSetLastModifiedAt());
    list.add(present_lastModifiedAt);
    if (present_lastModifiedAt)
      list.add(lastModifiedAt);

    boolean present_attributes = true && (isSetAttributes());
    list.add(present_attributes);
    if (present_attributes)
      list.add(attributes);

    boolean present_originalAuthor = true && (isSetOriginalAuthor());
    list.add(present_originalAuthor);
    if (present_originalAuthor)
      list.add(originalAuthor);

    boolean present_lastPublishedBy = true && (isSetLastPublishedBy());
    list.add(present_lastPublishedBy);
    if (present_lastPublishedBy)
      list.add(lastPublishedBy);

    // ArrayList.hashCode folds the elements as 31 * h + e in order, so the order of the blocks
    // above matters; moving one block changes every hash even though equality is unaffected.
    return list.hashCode();
  }

  @Override
  public int compareTo(TemplateSet other) {
    // Delegates to compareFields; a null other throws NullPointerException at other.getClass().
    return compareFields(other);
  }


  /**
   * The class check orders instances of different runtime classes by class name before any field
   * is looked at, so a subclass instance never compares as 0 with a plain TemplateSet.
   */
  public int compareFields(TemplateSet other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first with Boolean.compareTo, which ranks false below true, so an
    // instance lacking a field sorts before one that has it. Example: this.id null and other.id
    // "a" gives FALSE.compareTo(TRUE) = -1, which is returned at once.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Values are compared only once both sides are known to hold one; strings compare in their
      // natural order through TBaseHelper.compareTo.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every primitive here is gated by its presence bit, DEFAULT ones included, so compareFields
    // can separate two instances with equal internalVersion values but different bits, which
    // fieldsEqual treats as equal.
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
      // Enums compare through TBaseHelper.compareTo on the constants themselves, which follows
      // enum declaration order rather than getValue().
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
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
    lastComparison = Boolean.valueOf(isSetLastAuthoredAt()).compareTo(other.isSetLastAuthoredAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastAuthoredAt()) {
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
    lastComparison = Boolean.valueOf(isSetLock()).compareTo(other.isSetLock());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLock()) {
      // Nested structs are compared through TBaseHelper.compareTo, which relies on the nested
      // type's own Comparable ordering.
      lastComparison = TBaseHelper.compareTo(this.lock, other.lock);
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
    lastComparison = Boolean.valueOf(isSetTemplates()).compareTo(other.isSetTemplates());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemplates()) {
      // For lists, TBaseHelper.compareTo compares sizes first and then elements pairwise, so a
      // shorter templates list sorts first whatever its contents.
      lastComparison = TBaseHelper.compareTo(this.templates, other.templates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCounts()).compareTo(other.isSetCounts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCounts()) {
      lastComparison = TBaseHelper.compareTo(this.counts, other.counts);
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
    // Reached only when every field matched in both presence and value.
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Finds the factory by iprot.getScheme(), gets a fresh TemplateSetStandardScheme from it, and
    // through that scheme's a reaches execute. Fields missing from the stream keep whatever values
    // and bits this instance already had.
    schemes.get(iprot.getScheme()).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    // Reaches dispatch the same way through the scheme's b; it declares no TException, so any
    // failure can only surface as an unchecked exception.
    schemes.get(oprot.getScheme()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Produces text such as TemplateSet(id:a, internalVersion:0, publicVersion:0, ...) with a
    // comma and space between entries.
    StringBuilder sb = new StringBuilder("TemplateSet(");
    boolean first = true;

    // DEFAULT references print as null when unset, while fields from lock onward appear only when
    // present; all DEFAULT primitives print their stored number even when their bit is clear.
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    first = false;
    // first is already false after id, so every later separator check succeeds; the flag would
    // only matter if an optional field came first.
    if (!first) sb.append(", ");
    sb.append("internalVersion:");
    sb.append(this.internalVersion);
    first = false;
    if (!first) sb.append(", ");
    sb.append("publicVersion:");
    sb.append(this.publicVersion);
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
    sb.append("descrip:");
    if (this.descrip == null) {
      sb.append("null");
    } else {
      sb.append(this.descrip);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastAuthoredAt:");
    sb.append(this.lastAuthoredAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("publishedAt:");
    sb.append(this.publishedAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("archivedAt:");
    sb.append(this.archivedAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastAuthorId:");
    if (this.lastAuthorId == null) {
      sb.append("null");
    } else {
      sb.append(this.lastAuthorId);
    }
    first = false;
    // Wrapping lock in an isSet check makes it vanish from the text when null instead of showing
    // lock:null.
    if (isSetLock()) {
      if (!first) sb.append(", ");
      sb.append("lock:");
      if (this.lock == null) {
        sb.append("null");
      } else {
        sb.append(this.lock);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("publishedVersion:");
    sb.append(this.publishedVersion);
    first = false;
    if (!first) sb.append(", ");
    sb.append("typ:");
    if (this.typ == null) {
      sb.append("null");
    } else {
      sb.append(this.typ);
    }
    first = false;
    if (isSetPublishedById()) {
      if (!first) sb.append(", ");
      sb.append("publishedById:");
      if (this.publishedById == null) {
        sb.append("null");
      } else {
        sb.append(this.publishedById);
      }
      first = false;
    }
    if (isSetTeam()) {
      if (!first) sb.append(", ");
      sb.append("team:");
      if (this.team == null) {
        sb.append("null");
      } else {
        sb.append(this.team);
      }
      first = false;
    }
    // OPTIONAL primitives print only when their bit is set, so a stored lastPublishedAt behind a
    // clear bit never appears.
    if (isSetLastPublishedAt()) {
      if (!first) sb.append(", ");
      sb.append("lastPublishedAt:");
      sb.append(this.lastPublishedAt);
      first = false;
    }
    if (isSetLastAuthor()) {
      if (!first) sb.append(", ");
      sb.append("lastAuthor:");
      if (this.lastAuthor == null) {
        sb.append("null");
      } else {
        sb.append(this.lastAuthor);
      }
      first = false;
    }
    if (isSetTemplates()) {
      if (!first) sb.append(", ");
      sb.append("templates:");
      if (this.templates == null) {
        sb.append("null");
      } else {
        sb.append(this.templates);
      }
      first = false;
    }
    if (isSetCounts()) {
      if (!first) sb.append(", ");
      sb.append("counts:");
      if (this.counts == null) {
        sb.append("null");
      } else {
        sb.append(this.counts);
      }
      first = false;
    }
    if (isSetTemplateTags()) {
      if (!first) sb.append(", ");
      sb.append("templateTags:");
      if (this.templateTags == null) {
        sb.append("null");
      } else {
        sb.append(this.templateTags);
      }
      first = false;
    }
    if (isSetLastPublishedVersion()) {
      if (!first) sb.append(", ");
      sb.append("lastPublishedVersion:");
      sb.append(this.lastPublishedVersion);
      first = false;
    }
    if (isSetLastModifiedAt()) {
      if (!first) sb.append(", ");
      sb.append("lastModifiedAt:");
      sb.append(this.lastModifiedAt);
      first = false;
    }
    if (isSetAttributes()) {
      if (!first) sb.append(", ");
      sb.append("attributes:");
      if (this.attributes == null) {
        sb.append("null");
      } else {
        sb.append(this.attributes);
      }
      first = false;
    }
    if (isSetOriginalAuthor()) {
      if (!first) sb.append(", ");
      sb.append("originalAuthor:");
      if (this.originalAuthor == null) {
        sb.append("null");
      } else {
        sb.append(this.originalAuthor);
      }
      first = false;
    }
    if (isSetLastPublishedBy()) {
      if (!first) sb.append(", ");
      sb.append("lastPublishedBy:");
      if (this.lastPublishedBy == null) {
        sb.append("null");
      } else {
        sb.append(this.lastPublishedBy);
      }
      first = false;
    }
    // The closing parenthesis is appended whether or not any optional field printed.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no field of this struct directly; it only calls validate on each non-null nested struct
   * among lock, team, lastAuthor, counts, originalAuthor and lastPublishedBy, and list elements
   * are not visited. Since it declares no checked exceptions, anything those nested calls throw is
   * unchecked and propagates.
   */
  public void validate() {
    if (lock != null) {
      lock.validate();
    }
    if (team != null) {
      team.validate();
    }
    if (lastAuthor != null) {
      lastAuthor.validate();
    }
    if (counts != null) {
      counts.validate();
    }
    if (originalAuthor != null) {
      originalAuthor.validate();
    }
    if (lastPublishedBy != null) {
      lastPublishedBy.validate();
    }
  }

  /**
   * A new scheme is built on every call to a, so separate reads and writes never share scheme
   * state.
   */
  private static class TemplateSetStandardSchemeFactory implements SchemeFactory {
    @Override
    public TemplateSetStandardScheme a() {
      return new TemplateSetStandardScheme();
    }
  }

  private static class TemplateSetStandardScheme extends StandardScheme {

    /**
     * a and b cast the TBase to TemplateSet before calling execute or dispatch, so passing any
     * other struct type raises ClassCastException.
     */
    @Override
    public void a(TProtocol iprot, TBase struct) throws TException {
      execute(iprot, (TemplateSet) struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct) {
      dispatch(oprot, (TemplateSet) struct);
    }

    /**
     * Reads fields in whatever order they arrive until schemeField.b equals TType.STOP. Each case
     * checks schemeField.b against the TType the field is declared with; on a mismatch, and for
     * any id not listed, TProtocolUtil.skip consumes the value so the next field is read from the
     * right place. A field that appears twice keeps its last value.
     */
    public void execute(TProtocol iprot, TemplateSet struct) throws TException {
      TField schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // schemeField.c is matched against the numeric ids that TemplateSetField and the field
        // descriptors use.
        switch (schemeField.c) {
          case 1: // ID
            if (schemeField.b == org.apache.thrift.protocol.TType.STRING) {
              // The value is assigned to id; setIdIsSet(true) changes nothing for a reference, so
              // presence depends only on that value being non-null.
              struct.id = iprot.t();
              struct.setIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 2: // INTERNAL_VERSION
            if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
              // For primitives the setter call is what records presence; without it
              // internalVersion would hold the number while isSetInternalVersion stayed false.
              struct.internalVersion = iprot.j();
              struct.setInternalVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 3: // PUBLIC_VERSION
            if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
              struct.publicVersion = iprot.j();
              struct.setPublicVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 4: // TITLE
            if (schemeField.b == org.apache.thrift.protocol.TType.STRING) {
              struct.title = iprot.t();
              struct.setTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 5: // DESCRIP
            if (schemeField.b == org.apache.thrift.protocol.TType.STRING) {
              struct.descrip = iprot.t();
              struct.setDescripIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 6: // STATUS
            if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
              // status holds whatever TemplateStatus.fromValue returns for the number read, and
              // isSetStatus then depends on that result being non-null.
              struct.status = TemplateStatus.fromValue(iprot.j());
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 7: // TEAM_ID
            if (schemeField.b == org.apache.thrift.protocol.TType.STRING) {
              struct.teamId = iprot.t();
              struct.setTeamIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 8: // LAST_AUTHORED_AT
            if (schemeField.b == org.apache.thrift.protocol.TType.I64) {
              // The three DEFAULT I64 fields each set their own bit here, so after a full read a
              // stream that carried them leaves bits 2, 3 and 4 set.
              struct.lastAuthoredAt = iprot.k();
              struct.setLastAuthoredAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 9: // PUBLISHED_AT
            if (schemeField.b == org.apache.thrift.protocol.TType.I64) {
              struct.publishedAt = iprot.k();
              struct.setPublishedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 10: // ARCHIVED_AT
            if (schemeField.b == org.apache.thrift.protocol.TType.I64) {
              struct.archivedAt = iprot.k();
              struct.setArchivedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 11: // LAST_AUTHOR_ID
            if (schemeField.b == org.apache.thrift.protocol.TType.STRING) {
              struct.lastAuthorId = iprot.t();
              struct.setLastAuthorIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 12: // LOCK
            if (schemeField.b == org.apache.thrift.protocol.TType.STRUCT) {
              // Each nested struct is read into a fresh instance that replaces any earlier object,
              // so a reused TemplateSet does not mix old and new nested values.
              struct.lock = new JobTemplateLock();
              struct.lock.read(iprot);
              struct.setLockIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 13: // PUBLISHED_VERSION
            if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
              struct.publishedVersion = iprot.j();
              struct.setPublishedVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 14: // TYP
            if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
              // typ follows the same pattern as status: its presence rests on
              // WorkItemKind.fromValue returning a non-null constant.
              struct.typ = WorkItemKind.fromValue(iprot.j());
              struct.setTypIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 15: // PUBLISHED_BY_ID
            if (schemeField.b == org.apache.thrift.protocol.TType.STRING) {
              struct.publishedById = iprot.t();
              struct.setPublishedByIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 101: // TEAM
            if (schemeField.b == org.apache.thrift.protocol.TType.STRUCT) {
              struct.team = new TeamModular();
              struct.team.read(iprot);
              struct.setTeamIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 102: // LAST_PUBLISHED_AT
            if (schemeField.b == org.apache.thrift.protocol.TType.I64) {
              // Reading lastPublishedAt sets bit 6; a stream that leaves it out keeps the bit as
              // it was, which is clear on a fresh instance.
              struct.lastPublishedAt = iprot.k();
              struct.setLastPublishedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 103: // LAST_AUTHOR
            if (schemeField.b == org.apache.thrift.protocol.TType.STRUCT) {
              struct.lastAuthor = new Author();
              struct.lastAuthor.read(iprot);
              struct.setLastAuthorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 104: // TEMPLATES
            if (schemeField.b == org.apache.thrift.protocol.TType.LIST) {
              {
                // templatesList.b both presizes the ArrayList and bounds the loop, and each
                // element is a fresh JobTemplateModular read in turn. A count of 0 yields an empty
                // list that still counts as set.
                TList templatesList = iprot.l();
                struct.templates = new ArrayList<JobTemplateModular>(templatesList.b);
                JobTemplateModular template;
                for (int i = 0; i < templatesList.b; ++i)
                {
                  template = new JobTemplateModular();
                  template.read(iprot);
                  struct.templates.add(template);
                }
                iprot.m();
              }
              struct.setTemplatesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 105: // COUNTS
            if (schemeField.b == org.apache.thrift.protocol.TType.STRUCT) {
              struct.counts = new ExecutionDataSpec();
              struct.counts.read(iprot);
              struct.setCountsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 106: // TEMPLATE_TAGS
            if (schemeField.b == org.apache.thrift.protocol.TType.LIST) {
              {
                TList tagsList = iprot.l();
                // templateTags is rebuilt the same way, replacing any earlier list rather than
                // appending to it.
                struct.templateTags = new ArrayList<TemplateTag>(tagsList.b);
                TemplateTag tag;
                for (int i = 0; i < tagsList.b; ++i)
                {
                  tag = new TemplateTag();
                  tag.read(iprot);
                  struct.templateTags.add(tag);
                }
                iprot.m();
              }
              struct.setTemplateTagsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 107: // LAST_PUBLISHED_VERSION
            if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
              struct.lastPublishedVersion = iprot.j();
              struct.setLastPublishedVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 108: // LAST_MODIFIED_AT
            if (schemeField.b == org.apache.thrift.protocol.TType.I64) {
              struct.lastModifiedAt = iprot.k();
              struct.setLastModifiedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 109: // ATTRIBUTES
            if (schemeField.b == org.apache.thrift.protocol.TType.LIST) {
              {
                TList attributesList = iprot.l();
                // attributes is likewise rebuilt from scratch, so a repeated attributes field in
                // the stream keeps only the last list.
                struct.attributes = new ArrayList<AbacAttribute>(attributesList.b);
                AbacAttribute attribute;
                for (int i = 0; i < attributesList.b; ++i)
                {
                  attribute = new AbacAttribute();
                  attribute.read(iprot);
                  struct.attributes.add(attribute);
                }
                iprot.m();
              }
              struct.setAttributesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 110: // ORIGINAL_AUTHOR
            if (schemeField.b == org.apache.thrift.protocol.TType.STRUCT) {
              struct.originalAuthor = new Author();
              struct.originalAuthor.read(iprot);
              struct.setOriginalAuthorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 111: // LAST_PUBLISHED_BY
            if (schemeField.b == org.apache.thrift.protocol.TType.STRUCT) {
              struct.lastPublishedBy = new User();
              struct.lastPublishedBy.read(iprot);
              struct.setLastPublishedByIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          // Ids not listed above, such as 16 or 100, are skipped by type, so a stream carrying
          // extra fields can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // Validation runs only after the loop, so nested structs are checked once the whole struct
      // has been read; a failure here leaves the fields already filled in.
      struct.validate();
    }

    public void dispatch(TProtocol oprot, TemplateSet struct) {
      // Validation comes before writeStructBegin, so a nested validate failure aborts with nothing
      // of this struct written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Reference fields are written only when non-null, so an unset id is left out of the stream
      // and a reader keeps whatever id its instance already held.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.A();
      }
      // DEFAULT primitives are always written, bit or not; a fresh instance therefore sends
      // internalVersion 0, and the reader then marks it set.
      oprot.writeFieldBegin(INTERNAL_VERSION_FIELD_DESC);
      oprot.writeI32(struct.internalVersion);
      oprot.A();
      oprot.writeFieldBegin(PUBLIC_VERSION_FIELD_DESC);
      oprot.writeI32(struct.publicVersion);
      oprot.A();
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.A();
      }
      if (struct.descrip != null) {
        oprot.writeFieldBegin(DESCRIP_FIELD_DESC);
        oprot.writeString(struct.descrip);
        oprot.A();
      }
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        // Enums go out as their getValue() integer under an I32 descriptor, matching the I32 check
        // and fromValue call in execute.
        oprot.writeI32(struct.status.getValue());
        oprot.A();
      }
      if (struct.teamId != null) {
        oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
        oprot.writeString(struct.teamId);
        oprot.A();
      }
      oprot.writeFieldBegin(LAST_AUTHORED_AT_FIELD_DESC);
      oprot.writeI64(struct.lastAuthoredAt);
      oprot.A();
      oprot.writeFieldBegin(PUBLISHED_AT_FIELD_DESC);
      oprot.writeI64(struct.publishedAt);
      oprot.A();
      oprot.writeFieldBegin(ARCHIVED_AT_FIELD_DESC);
      oprot.writeI64(struct.archivedAt);
      oprot.A();
      if (struct.lastAuthorId != null) {
        oprot.writeFieldBegin(LAST_AUTHOR_ID_FIELD_DESC);
        oprot.writeString(struct.lastAuthorId);
        oprot.A();
      }
      if (struct.lock != null) {
        // For OPTIONAL references the isSet check repeats the null test, so null is the only way
        // to leave lock out.
        if (struct.isSetLock()) {
          oprot.writeFieldBegin(LOCK_FIELD_DESC);
          struct.lock.write(oprot);
          oprot.A();
        }
      }
      oprot.writeFieldBegin(PUBLISHED_VERSION_FIELD_DESC);
      oprot.writeI32(struct.publishedVersion);
      oprot.A();
      if (struct.typ != null) {
        oprot.writeFieldBegin(TYP_FIELD_DESC);
        oprot.writeI32(struct.typ.getValue());
        oprot.A();
      }
      if (struct.publishedById != null) {
        if (struct.isSetPublishedById()) {
          oprot.writeFieldBegin(PUBLISHED_BY_ID_FIELD_DESC);
          oprot.writeString(struct.publishedById);
          oprot.A();
        }
      }
      if (struct.team != null) {
        if (struct.isSetTeam()) {
          oprot.writeFieldBegin(TEAM_FIELD_DESC);
          struct.team.write(oprot);
          oprot.A();
        }
      }
      // OPTIONAL primitives are written only when their bit is set; lastPublishedAt 500 with a
      // clear bit is not sent, and the reader's isSetLastPublishedAt stays false.
      if (struct.isSetLastPublishedAt()) {
        oprot.writeFieldBegin(LAST_PUBLISHED_AT_FIELD_DESC);
        oprot.writeI64(struct.lastPublishedAt);
        oprot.A();
      }
      if (struct.lastAuthor != null) {
        if (struct.isSetLastAuthor()) {
          oprot.writeFieldBegin(LAST_AUTHOR_FIELD_DESC);
          struct.lastAuthor.write(oprot);
          oprot.A();
        }
      }
      if (struct.templates != null) {
        if (struct.isSetTemplates()) {
          oprot.writeFieldBegin(TEMPLATES_FIELD_DESC);
          {
            // The TList announces STRUCT elements and the list size before the loop writes them,
            // so the list must not change size while dispatch runs, or the count sent would
            // disagree with the elements that follow.
            oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.templates.size()));
            for (JobTemplateModular template : struct.templates)
            {
              template.write(oprot);
            }
            oprot.G();
          }
          oprot.A();
        }
      }
      if (struct.counts != null) {
        if (struct.isSetCounts()) {
          oprot.writeFieldBegin(COUNTS_FIELD_DESC);
          struct.counts.write(oprot);
          oprot.A();
        }
      }
      if (struct.templateTags != null) {
        if (struct.isSetTemplateTags()) {
          oprot.writeFieldBegin(TEMPLATE_TAGS_FIELD_DESC);
          {
            // templateTags is written with the same size-first pattern, and an empty list still
            // produces a LIST field with zero elements.
            oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.templateTags.size()));
            for (TemplateTag tag : struct.templateTags)
            {
              tag.write(oprot);
            }
            oprot.G();
          }
          oprot.A();
        }
      }
      if (struct.isSetLastPublishedVersion()) {
        oprot.writeFieldBegin(LAST_PUBLISHED_VERSION_FIELD_DESC);
        oprot.writeI32(struct.lastPublishedVersion);
        oprot.A();
      }
      if (struct.isSetLastModifiedAt()) {
        oprot.writeFieldBegin(LAST_MODIFIED_AT_FIELD_DESC);
        oprot.writeI64(struct.lastModifiedAt);
        oprot.A();
      }
      // attributes follows the same rule: a non-null list is always written, even when empty,
      // which a reader then sees as present.
      if (struct.attributes != null) {
        if (struct.isSetAttributes()) {
          oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.attributes.size()));
            for (AbacAttribute attribute : struct.attributes)
            {
              attribute.write(oprot);
            }
            oprot.G();
          }
          oprot.A();
        }
      }
      if (struct.originalAuthor != null) {
        if (struct.isSetOriginalAuthor()) {
          oprot.writeFieldBegin(ORIGINAL_AUTHOR_FIELD_DESC);
          struct.originalAuthor.write(oprot);
          oprot.A();
        }
      }
      // lastPublishedBy, id 111, is the last field written, keeping the output in ascending id
      // order.
      if (struct.lastPublishedBy != null) {
        if (struct.isSetLastPublishedBy()) {
          oprot.writeFieldBegin(LAST_PUBLISHED_BY_FIELD_DESC);
          struct.lastPublishedBy.write(oprot);
          oprot.A();
        }
      }
      oprot.B();
      oprot.P();
    }

  }
}
