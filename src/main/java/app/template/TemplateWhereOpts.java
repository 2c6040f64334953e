/*
 * Models a Thrift struct of fifteen fields, one default-requirement string and fourteen optional
 * strings, booleans, longs, nested structs, lists and an enum set, and moves it to and from a
 * Thrift protocol. Presence is tracked two ways: reference fields count as set when non-null,
 * while the six primitive fields each own one bit in a shared byte bitfield. Equality, hashing,
 * ordering and writing all look at presence first and ignore values behind cleared presence. read
 * and write fetch a scheme from a class-keyed registry holding only the standard scheme; its
 * reader loops over id-tagged fields until a stop marker, and its writer emits set fields in
 * ascending id order. Per-field metadata is published in an immutable enum-keyed map and
 * registered with Thrift's global metadata registry when the class initializes.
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
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import metadata.MetadataEntry;
import abac.AbacAttribute;
import api.error.ExternalOpts;
import api.error.PageReq;

/**
 * Implements the raw Comparable type, so compareTo receives Object and casts it, and the resulting
 * order follows the field-by-field rules in compareFields.
 */
public class TemplateWhereOpts implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Struct descriptor handed to writeStructBegin at the start of every write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TemplateWhereOpts");

  /**
   * Each descriptor pairs a wire name, a wire type and a numeric id. The writer sends the id and
   * type, and the reader's switch matches on the same ids and types, so changing either here
   * without the matching reader case would make peers skip each other's values.
   */
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)1);
  private static final TField IS_ARCHIVED_FIELD_DESC = new TField("isArchived", TType.BOOL, (short)2);
  private static final TField IS_PUBLISHED_FIELD_DESC = new TField("isPublished", TType.BOOL, (short)3);
  private static final TField TXT_FIELD_DESC = new TField("txt", TType.STRUCT, (short)4);
  private static final TField METADATA_FIELD_DESC = new TField("metadata", TType.LIST, (short)5);
  private static final TField AUTHOR_ID_FIELD_DESC = new TField("authorId", TType.STRING, (short)6);
  private static final TField ROOT_CATEGORY_ID_FIELD_DESC = new TField("rootCategoryId", TType.STRING, (short)7);
  private static final TField MODIFIED_SINCE_TIME_FIELD_DESC = new TField("modifiedSinceTime", TType.I64, (short)8);
  private static final TField MODIFIED_BEFORE_TIME_FIELD_DESC = new TField("modifiedBeforeTime", TType.I64, (short)9);
  private static final TField TEMPLATE_TYPES_FIELD_DESC = new TField("templateTypes", TType.SET, (short)10);
  private static final TField IS_LATEST_ARCHIVED_FIELD_DESC = new TField("isLatestArchived", TType.BOOL, (short)11);
  private static final TField IS_LATEST_PUBLISHED_FIELD_DESC = new TField("isLatestPublished", TType.BOOL, (short)12);
  private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", TType.LIST, (short)13);
  /**
   * Ids jump from 13 to 20 and then to 30; only the numbers matter on the wire, so the gaps have
   * no effect, but every id must stay fixed for any peer already exchanging this struct.
   */
  private static final TField PAGE_REQ_FIELD_DESC = new TField("pageReq", TType.STRUCT, (short)20);
  private static final TField EXTERNAL_OPTS_FIELD_DESC = new TField("externalOpts", TType.STRUCT, (short)30);

  /**
   * Maps a scheme class to its factory; read and write look up the protocol's reported scheme
   * here. Only StandardScheme is registered, so a protocol reporting any other scheme finds no
   * entry and the lookup returns null.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<Class<?>, SchemeFactory>();
  static {
    SCHEMES.put(StandardScheme.class, new TemplateWhereOptsSchemeFactory());
  }

  // the optional fields (all but teamId)
  private static final TemplateWhereField[] ORDERED_FIELDS = new TemplateWhereField[] {
    TemplateWhereField.IS_ARCHIVED,
    TemplateWhereField.IS_PUBLISHED,
    TemplateWhereField.TXT,
    TemplateWhereField.METADATA,
    TemplateWhereField.AUTHOR_ID,
    TemplateWhereField.ROOT_CATEGORY_ID,
    TemplateWhereField.MODIFIED_SINCE_TIME,
    TemplateWhereField.MODIFIED_BEFORE_TIME,
    TemplateWhereField.TEMPLATE_TYPES,
    TemplateWhereField.IS_LATEST_ARCHIVED,
    TemplateWhereField.IS_LATEST_PUBLISHED,
    TemplateWhereField.ATTRIBUTES,
    TemplateWhereField.PAGE_REQ,
    TemplateWhereField.EXTERNAL_OPTS
  };

  /**
   * Public, read-only description of every field's name, requirement level and value type, keyed
   * by the enum constant.
   */
  public static final Map<TemplateWhereField, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in enum declaration order, which here is also ascending field id.
    Map<TemplateWhereField, FieldMetaData> tmpMap = new EnumMap<TemplateWhereField, FieldMetaData>(TemplateWhereField.class);
    // teamId is the only field at DEFAULT requirement; the fourteen others are OPTIONAL. The
    // writer still leaves teamId out when it is null, and validate does not check it.
    tmpMap.put(TemplateWhereField.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TemplateWhereField.IS_ARCHIVED, new FieldMetaData("isArchived", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(TemplateWhereField.IS_PUBLISHED, new FieldMetaData("isPublished", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(TemplateWhereField.TXT, new FieldMetaData("txt", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, TemplateTextSearchArgs.class)));
    tmpMap.put(TemplateWhereField.METADATA, new FieldMetaData("metadata", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, MetadataEntry.class))));
    tmpMap.put(TemplateWhereField.AUTHOR_ID, new FieldMetaData("authorId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TemplateWhereField.ROOT_CATEGORY_ID, new FieldMetaData("rootCategoryId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TemplateWhereField.MODIFIED_SINCE_TIME, new FieldMetaData("modifiedSinceTime", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(TemplateWhereField.MODIFIED_BEFORE_TIME, new FieldMetaData("modifiedBeforeTime", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    // templateTypes is described as a set of WorkItemKind enum values; on the wire each value
    // travels as an I32, as the scheme's read and write show.
    tmpMap.put(TemplateWhereField.TEMPLATE_TYPES, new FieldMetaData("templateTypes", TFieldRequirementType.OPTIONAL,
        new SetMetaData(TType.SET, new EnumMetaData(TType.ENUM, WorkItemKind.class))));
    tmpMap.put(TemplateWhereField.IS_LATEST_ARCHIVED, new FieldMetaData("isLatestArchived", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(TemplateWhereField.IS_LATEST_PUBLISHED, new FieldMetaData("isLatestPublished", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(TemplateWhereField.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, AbacAttribute.class))));
    tmpMap.put(TemplateWhereField.PAGE_REQ, new FieldMetaData("pageReq", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, PageReq.class)));
    tmpMap.put(TemplateWhereField.EXTERNAL_OPTS, new FieldMetaData("externalOpts", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, ExternalOpts.class)));
    // Wrapped unmodifiable so callers cannot alter the shared metadata; a put on the wrapper
    // throws UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's global metadata registry during static
    // initialization, so it is available as soon as the class is loaded.
    FieldMetaData.addStructMetaDataMap(TemplateWhereOpts.class, metaDataMap);
  }

  /**
   * Names each field with its wire id and wire name; the constants mirror the field descriptors
   * above one for one, and getThriftFieldId returns the same id the descriptors carry.
   */
  public enum TemplateWhereField implements TFieldIdEnum {
    TEAM_ID((short)1, "teamId"),
    IS_ARCHIVED((short)2, "isArchived"),
    IS_PUBLISHED((short)3, "isPublished"),
    TXT((short)4, "txt"),
    METADATA((short)5, "metadata"),
    AUTHOR_ID((short)6, "authorId"),
    ROOT_CATEGORY_ID((short)7, "rootCategoryId"),
    MODIFIED_SINCE_TIME((short)8, "modifiedSinceTime"),
    MODIFIED_BEFORE_TIME((short)9, "modifiedBeforeTime"),
    TEMPLATE_TYPES((short)10, "templateTypes"),
    IS_LATEST_ARCHIVED((short)11, "isLatestArchived"),
    IS_LATEST_PUBLISHED((short)12, "isLatestPublished"),
    ATTRIBUTES((short)13, "attributes"),
    PAGE_REQ((short)20, "pageReq"),
    EXTERNAL_OPTS((short)30, "externalOpts");

    /**
     * Lookup from wire name, such as "isArchived", to its constant, filled once in the static
     * block below; all names are distinct, so no entry overwrites another.
     */
    private static final Map<String, TemplateWhereField> BY_NAME = new HashMap<String, TemplateWhereField>();

    static {
      for (TemplateWhereField field : EnumSet.allOf(TemplateWhereField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    TemplateWhereField(short thriftId, String fieldName) {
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
  private static final int __ISARCHIVED_ISSET_ID = 0;
  private static final int __ISPUBLISHED_ISSET_ID = 1;
  private static final int __MODIFIEDSINCETIME_ISSET_ID = 2;
  private static final int __MODIFIEDBEFORETIME_ISSET_ID = 3;
  private static final int __ISLATESTARCHIVED_ISSET_ID = 4;
  private static final int __ISLATESTPUBLISHED_ISSET_ID = 5;
  /**
   * Presence bits for the six primitive fields, which cannot be null; the six ids fit in this
   * byte. For example setIsPublished(true) sets bit 1, turning 0 into 2, and
   * setModifiedSinceTimeIsSet(true) then sets bit 2, giving 6.
   */
  private byte issetBitfield = 0;

  /**
   * Public fields can be assigned directly; for reference fields a non-null value is itself the
   * presence signal, so direct assignment also marks them set.
   */
  public String teamId;

  /**
   * Assigning a primitive field directly leaves its presence bit untouched, so the value is
   * ignored by equals, hashCode, compareTo, toString and write until the matching
   * setXxxIsSet(true) is called; setIsArchived does both steps.
   */
  public boolean isArchived;

  public boolean isPublished;

  public TemplateTextSearchArgs txt;

  public List<MetadataEntry> metadata;

  public String authorId;

  public String rootCategoryId;

  /**
   * A long with its own presence bit; while the bit is clear the stored number, 0 by default, is
   * neither sent nor compared.
   */
  public long modifiedSinceTime;

  public long modifiedBeforeTime;

  /**
   * The copy constructor and the reader build HashSet instances, but a Set passed to
   * setTemplateTypes is stored as given.
   */
  public Set<WorkItemKind> templateTypes;

  public boolean isLatestArchived;

  public boolean isLatestPublished;

  public List<AbacAttribute> attributes;

  public PageReq pageReq;

  public ExternalOpts externalOpts;

  /**
   * Leaves every reference field null and the bitfield at 0, so every field starts unset.
   */
  public TemplateWhereOpts() {
  }

  /**
   * Copies the bitfield first so primitive presence carries over, then primitives unconditionally,
   * strings by reference since String is immutable, nested structs and list elements through their
   * own copy constructors, and the enum set into a new HashSet. Passing null throws
   * NullPointerException at the first field access.
   */
  public TemplateWhereOpts(TemplateWhereOpts other) {
    issetBitfield = other.issetBitfield;
    if (other.teamIdIsSet()) {
      this.teamId = other.teamId;
    }
    // Primitive values are copied even when unset; the copied bitfield keeps them unset, so the
    // hidden value never shows in equality or output.
    this.isArchived = other.isArchived;
    this.isPublished = other.isPublished;
    if (other.txtIsSet()) {
      this.txt = new TemplateTextSearchArgs(other.txt);
    }
    if (other.metadataIsSet()) {
      // A new list sized to the source, each element rebuilt through MetadataEntry's copy
      // constructor, so adding to or removing from either list leaves the other unchanged.
      List<MetadataEntry> copiedMetadata = new ArrayList<MetadataEntry>(other.metadata.size());
      for (MetadataEntry other_element : other.metadata) {
        copiedMetadata.add(new MetadataEntry(other_element));
      }
      this.metadata = copiedMetadata;
    }
    if (other.authorIdIsSet()) {
      this.authorId = other.authorId;
    }
    if (other.rootCategoryIdIsSet()) {
      this.rootCategoryId = other.rootCategoryId;
    }
    this.modifiedSinceTime = other.modifiedSinceTime;
    this.modifiedBeforeTime = other.modifiedBeforeTime;
    if (other.templateTypesIsSet()) {
      // Enum constants are shared single instances, so copying the references is enough; only the
      // set container is new.
      Set<WorkItemKind> copiedTemplateTypes = new HashSet<WorkItemKind>(other.templateTypes.size());
      for (WorkItemKind other_element : other.templateTypes) {
        copiedTemplateTypes.add(other_element);
      }
      this.templateTypes = copiedTemplateTypes;
    }
    this.isLatestArchived = other.isLatestArchived;
    this.isLatestPublished = other.isLatestPublished;
    if (other.attributesIsSet()) {
      List<AbacAttribute> copiedAttributes = new ArrayList<AbacAttribute>(other.attributes.size());
      for (AbacAttribute other_element : other.attributes) {
        copiedAttributes.add(new AbacAttribute(other_element));
      }
      this.attributes = copiedAttributes;
    }
    if (other.pageReqIsSet()) {
      this.pageReq = new PageReq(other.pageReq);
    }
    if (other.externalOptsIsSet()) {
      this.externalOpts = new ExternalOpts(other.externalOpts);
    }
  }

  /**
   * Returns a new instance built by the copy constructor, with its own lists and set.
   */
  @Override
  public TemplateWhereOpts deepCopy() {
    return new TemplateWhereOpts(this);
  }

  /**
   * Stores the reference and returns this for chaining; passing null leaves teamId unset.
   */
  public TemplateWhereOpts setTeamId(String teamId) {
    this.teamId = teamId;
    return this;
  }

  /** Returns true if field teamId is set (has been assigned a value) and false otherwise */
  public boolean teamIdIsSet() {
    return this.teamId != null;
  }

  /**
   * Only false has an effect, clearing teamId to null; true cannot mark a null reference as set,
   * because presence for this field is just non-null. The other reference fields follow the same
   * rule.
   */
  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  /**
   * Stores the value and then its presence bit; without the bit the value would be treated as
   * absent by every presence check.
   */
  public TemplateWhereOpts setIsArchived(boolean isArchived) {
    this.isArchived = isArchived;
    setIsArchivedIsSet(true);
    return this;
  }

  /** Returns true if field isArchived is set (has been assigned a value) and false otherwise */
  public boolean isArchivedIsSet() {
    // True after setIsArchived or setIsArchivedIsSet(true), false after setIsArchivedIsSet(false),
    // even though the stored boolean keeps its last value.
    return EncodingUtils.testBit(issetBitfield, __ISARCHIVED_ISSET_ID);
  }

  /**
   * Changes only the presence bit and never touches isArchived; clearing it hides the value from
   * equality, hashing, ordering, toString and write.
   */
  public void setIsArchivedIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(issetBitfield, __ISARCHIVED_ISSET_ID, value);
  }

  public TemplateWhereOpts setIsPublished(boolean isPublished) {
    this.isPublished = isPublished;
    setIsPublishedIsSet(true);
    return this;
  }

  /** Returns true if field isPublished is set (has been assigned a value) and false otherwise */
  public boolean isPublishedIsSet() {
    return EncodingUtils.testBit(issetBitfield, __ISPUBLISHED_ISSET_ID);
  }

  public void setIsPublishedIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(issetBitfield, __ISPUBLISHED_ISSET_ID, value);
  }

  /**
   * Stores the given struct without copying, so later changes made through the caller's reference
   * show through this object.
   */
  public TemplateWhereOpts setTxt(TemplateTextSearchArgs txt) {
    this.txt = txt;
    return this;
  }

  /** Returns true if field txt is set (has been assigned a value) and false otherwise */
  public boolean txtIsSet() {
    return this.txt != null;
  }

  public void setTxtIsSet(boolean value) {
    if (!value) {
      this.txt = null;
    }
  }

  /**
   * Keeps the caller's list reference. An empty list counts as set and is written as a list of
   * zero elements, unlike null, which is unset and not written.
   */
  public TemplateWhereOpts setMetadata(List<MetadataEntry> metadata) {
    this.metadata = metadata;
    return this;
  }

  /** Returns true if field metadata is set (has been assigned a value) and false otherwise */
  public boolean metadataIsSet() {
    return this.metadata != null;
  }

  public void setMetadataIsSet(boolean value) {
    if (!value) {
      this.metadata = null;
    }
  }

  /** Returns true if field authorId is set (has been assigned a value) and false otherwise */
  public boolean authorIdIsSet() {
    return this.authorId != null;
  }

  public void setAuthorIdIsSet(boolean value) {
    if (!value) {
      this.authorId = null;
    }
  }

  public TemplateWhereOpts setRootCategoryId(String rootCategoryId) {
    this.rootCategoryId = rootCategoryId;
    return this;
  }

  /** Returns true if field rootCategoryId is set (has been assigned a value) and false otherwise */
  public boolean rootCategoryIdIsSet() {
    return this.rootCategoryId != null;
  }

  public void setRootCategoryIdIsSet(boolean value) {
    if (!value) {
      this.rootCategoryId = null;
    }
  }

  /** Returns true if field modifiedSinceTime is set (has been assigned a value) and false otherwise */
  public boolean modifiedSinceTimeIsSet() {
    return EncodingUtils.testBit(issetBitfield, __MODIFIEDSINCETIME_ISSET_ID);
  }

  /**
   * Marks modifiedSinceTime present or absent without touching the value; the public field has to
   * be assigned separately, in either order, since neither step reads the other.
   */
  public void setModifiedSinceTimeIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(issetBitfield, __MODIFIEDSINCETIME_ISSET_ID, value);
  }

  /** Returns true if field modifiedBeforeTime is set (has been assigned a value) and false otherwise */
  public boolean modifiedBeforeTimeIsSet() {
    return EncodingUtils.testBit(issetBitfield, __MODIFIEDBEFORETIME_ISSET_ID);
  }

  public void setModifiedBeforeTimeIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(issetBitfield, __MODIFIEDBEFORETIME_ISSET_ID, value);
  }

  /**
   * A null argument makes the field unset; an empty set counts as set and is written with a size
   * of zero.
   */
  public TemplateWhereOpts setTemplateTypes(Set<WorkItemKind> templateTypes) {
    this.templateTypes = templateTypes;
    return this;
  }

  /** Returns true if field templateTypes is set (has been assigned a value) and false otherwise */
  public boolean templateTypesIsSet() {
    return this.templateTypes != null;
  }

  public void setTemplateTypesIsSet(boolean value) {
    if (!value) {
      this.templateTypes = null;
    }
  }

  /** Returns true if field isLatestArchived is set (has been assigned a value) and false otherwise */
  public boolean isLatestArchivedIsSet() {
    return EncodingUtils.testBit(issetBitfield, __ISLATESTARCHIVED_ISSET_ID);
  }

  public void setIsLatestArchivedIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(issetBitfield, __ISLATESTARCHIVED_ISSET_ID, value);
  }

  /** Returns true if field isLatestPublished is set (has been assigned a value) and false otherwise */
  public boolean isLatestPublishedIsSet() {
    return EncodingUtils.testBit(issetBitfield, __ISLATESTPUBLISHED_ISSET_ID);
  }

  public void setIsLatestPublishedIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(issetBitfield, __ISLATESTPUBLISHED_ISSET_ID, value);
  }

  /** Returns true if field attributes is set (has been assigned a value) and false otherwise */
  public boolean attributesIsSet() {
    return this.attributes != null;
  }

  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  public TemplateWhereOpts setPageReq(PageReq pageReq) {
    this.pageReq = pageReq;
    return this;
  }

  /** Returns true if field pageReq is set (has been assigned a value) and false otherwise */
  public boolean pageReqIsSet() {
    return this.pageReq != null;
  }

  public void setPageReqIsSet(boolean value) {
    if (!value) {
      this.pageReq = null;
    }
  }

  /** Returns true if field externalOpts is set (has been assigned a value) and false otherwise */
  public boolean externalOptsIsSet() {
    return this.externalOpts != null;
  }

  public void setExternalOptsIsSet(boolean value) {
    if (!value) {
      this.externalOpts = null;
    }
  }

  /**
   * Accepts any instance of this class or a subclass and defers to fieldsEqual; null and any other
   * type give false.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }

    if (that instanceof TemplateWhereOpts) {
      return fieldsEqual((TemplateWhereOpts)that);
    }
    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first difference. If exactly one side
   * has a field set they differ; if neither has it the field is skipped. For example, two objects
   * whose isArchived bits are both clear match there even if one holds true and the other false.
   */
  public boolean fieldsEqual(TemplateWhereOpts that) {
    if (that == null) {
      return false;
    }

    // The leading true has no effect; the flag is just the presence check.
    boolean teamId_this_present_that = true && this.teamIdIsSet();
    boolean teamId_that_present_that = true && that.teamIdIsSet();
    if (teamId_this_present_that || teamId_that_present_that) {
      if (!(teamId_this_present_that && teamId_that_present_that)) {
        return false;
      }
      // Reached only when both sides are set, so both strings are non-null here.
      if (!this.teamId.equals(that.teamId)) {
        return false;
      }
    }

    boolean isArchived_this_present_that = true && this.isArchivedIsSet();
    boolean isArchived_that_present_that = true && that.isArchivedIsSet();
    if (isArchived_this_present_that || isArchived_that_present_that) {
      if (!(isArchived_this_present_that && isArchived_that_present_that)) {
        return false;
      }
      if (this.isArchived != that.isArchived) {
        return false;
      }
    }

    boolean isPublished_this_present_that = true && this.isPublishedIsSet();
    boolean isPublished_that_present_that = true && that.isPublishedIsSet();
    if (isPublished_this_present_that || isPublished_that_present_that) {
      if (!(isPublished_this_present_that && isPublished_that_present_that)) {
        return false;
      }
      if (this.isPublished != that.isPublished) {
        return false;
      }
    }

    boolean txt_this_present_that = true && this.txtIsSet();
    boolean txt_that_present_that = true && that.txtIsSet();
    if (txt_this_present_that || txt_that_present_that) {
      if (!(txt_this_present_that && txt_that_present_that)) {
        return false;
      }
      // The nested text-search struct is compared with its isEqualTo method rather than equals.
      if (!this.txt.isEqualTo(that.txt)) {
        return false;
      }
    }

    boolean metadata_this_present_that = true && this.metadataIsSet();
    boolean metadata_that_present_that = true && that.metadataIsSet();
    if (metadata_this_present_that || metadata_that_present_that) {
      if (!(metadata_this_present_that && metadata_that_present_that)) {
        return false;
      }
      // List equality goes element by element in order, so the same entries in a different order
      // compare unequal.
      if (!this.metadata.equals(that.metadata)) {
        return false;
      }
    }

    boolean authorId_this_present_that = true && this.authorIdIsSet();
    boolean authorId_that_present_that = true && that.authorIdIsSet();
    if (authorId_this_present_that || authorId_that_present_that) {
      if (!(authorId_this_present_that && authorId_that_present_that)) {
        return false;
      }
      if (!this.authorId.equals(that.authorId)) {
        return false;
      }
    }

    boolean rootCategoryId_this_present_that = true && this.rootCategoryIdIsSet();
    boolean rootCategoryId_that_present_that = true && that.rootCategoryIdIsSet();
    if (rootCategoryId_this_present_that || rootCategoryId_that_present_that) {
      if (!(rootCategoryId_this_present_that && rootCategoryId_that_present_that)) {
        return false;
      }
      if (!this.rootCategoryId.equals(that.rootCategoryId)) {
        return false;
      }
    }

    boolean modifiedSinceTime_this_present_that = true && this.modifiedSinceTimeIsSet();
    boolean modifiedSinceTime_that_present_that = true && that.modifiedSinceTimeIsSet();
    if (modifiedSinceTime_this_present_that || modifiedSinceTime_that_present_that) {
      if (!(modifiedSinceTime_this_present_that && modifiedSinceTime_that_present_that)) {
        return false;
      }
      if (this.modifiedSinceTime != that.modifiedSinceTime) {
        return false;
      }
    }

    boolean modifiedBeforeTime_this_present_that = true && this.modifiedBeforeTimeIsSet();
    boolean modifiedBeforeTime_that_present_that = true && that.modifiedBeforeTimeIsSet();
    if (modifiedBeforeTime_this_present_that || modifiedBeforeTime_that_present_that) {
      if (!(modifiedBeforeTime_this_present_that && modifiedBeforeTime_that_present_that)) {
        return false;
      }
      if (this.modifiedBeforeTime != that.modifiedBeforeTime) {
        return false;
      }
    }

    boolean templateTypes_this_present_that = true && this.templateTypesIsSet();
    boolean templateTypes_that_present_that = true && that.templateTypesIsSet();
    if (templateTypes_this_present_that || templateTypes_that_present_that) {
      if (!(templateTypes_this_present_that && templateTypes_that_present_that)) {
        return false;
      }
      // Set equality ignores order, so two sets with the same members match however they were
      // built.
      if (!this.templateTypes.equals(that.templateTypes)) {
        return false;
      }
    }

    boolean isLatestArchived_this_present_that = true && this.isLatestArchivedIsSet();
    boolean isLatestArchived_that_present_that = true && that.isLatestArchivedIsSet();
    if (isLatestArchived_this_present_that || isLatestArchived_that_present_that) {
      if (!(isLatestArchived_this_present_that && isLatestArchived_that_present_that)) {
        return false;
      }
      if (this.isLatestArchived != that.isLatestArchived) {
        return false;
      }
    }

    boolean isLatestPublished_this_present_that = true && this.isLatestPublishedIsSet();
    boolean isLatestPublished_that_present_that = true && that.isLatestPublishedIsSet();
    if (isLatestPublished_this_present_that || isLatestPublished_that_present_that) {
      if (!(isLatestPublished_this_present_that && isLatestPublished_that_present_that)) {
        return false;
      }
      if (this.isLatestPublished != that.isLatestPublished) {
        return false;
      }
    }

    boolean attributes_this_present_that = true && this.attributesIsSet();
    boolean attributes_that_present_that = true && that.attributesIsSet();
    if (attributes_this_present_that || attributes_that_present_that) {
      if (!(attributes_this_present_that && attributes_that_present_that)) {
        return false;
      }
      if (!this.attributes.equals(that.attributes)) {
        return false;
      }
    }

    boolean pageReq_this_present_that = true && this.pageReqIsSet();
    boolean pageReq_that_present_that = true && that.pageReqIsSet();
    if (pageReq_this_present_that || pageReq_that_present_that) {
      if (!(pageReq_this_present_that && pageReq_that_present_that)) {
        return false;
      }
      // PageReq values are compared with their equalsPageReq method.
      if (!this.pageReq.equalsPageReq(that.pageReq)) {
        return false;
      }
    }

    boolean externalOpts_this_present_that = true && this.externalOptsIsSet();
    boolean externalOpts_that_present_that = true && that.externalOptsIsSet();
    if (externalOpts_this_present_that || externalOpts_that_present_that) {
      if (!(externalOpts_this_present_that && externalOpts_that_present_that)) {
        return false;
      }
      if (!this.externalOpts.isEqualTo(that.externalOpts)) {
        return false;
      }
    }

    // Every field either matched or was unset on both sides.
    return true;
  }

  /**
   * Collects, for each field in id order, a presence flag followed by the value when present, then
   * hashes that list, so like fieldsEqual it ignores values behind cleared presence. With only
   * teamId "t" set, the list is true, "t" and then fourteen false entries.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_teamId = true && (teamIdIsSet());
    list.add(present_teamId);
    if (present_teamId)
      list.add(teamId);

    boolean present_isArchived = true && (isArchivedIsSet());
    list.add(present_isArchived);
    if (present_isArchived)
      list.add(isArchived);

    boolean present_isPublished = true && (isPublishedIsSet());
    list.add(present_isPublished);
    if (present_isPublished)
      list.add(isPublished);

    boolean present_txt = true && (txtIsSet());
    list.add(present_txt);
    if (present_txt)
      list.add(txt);

    boolean present_metadata = true && (metadataIsSet());
    list.add(present_metadata);
    if (present_metadata)
      list.add(metadata);

    boolean present_authorId = true && (authorIdIsSet());
    list.add(present_authorId);
    if (present_authorId)
      list.add(authorId);

    boolean present_rootCategoryId = true && (rootCategoryIdIsSet());
    list.add(present_rootCategoryId);
    if (present_rootCategoryId)
      list.add(rootCategoryId);

    boolean present_modifiedSinceTime = true && (modifiedSinceTimeIsSet());
    list.add(present_modifiedSinceTime);
    // Primitive values are boxed into Boolean or Long before being added.
    if (present_modifiedSinceTime)
      list.add(modifiedSinceTime);

    boolean present_modifiedBeforeTime = true && (modifiedBeforeTimeIsSet());
    list.add(present_modifiedBeforeTime);
    if (present_modifiedBeforeTime)
      list.add(modifiedBeforeTime);

    boolean present_templateTypes = true && (templateTypesIsSet());
    list.add(present_templateTypes);
    if (present_templateTypes)
      list.add(templateTypes);

    boolean present_isLatestArchived = true && (isLatestArchivedIsSet());
    list.add(present_isLatestArchived);
    if (present_isLatestArchived)
      list.add(isLatestArchived);

    boolean present_isLatestPublished = true && (isLatestPublishedIsSet());
    list.add(present_isLatestPublished);
    if (present_isLatestPublished)
      list.add(isLatestPublished);

    boolean present_attributes = true && (attributesIsSet());
    list.add(present_attributes);
    if (present_attributes)
      list.add(attributes);

    boolean present_pageReq = true && (pageReqIsSet());
    list.add(present_pageReq);
    if (present_pageReq)
      list.add(pageReq);

    boolean present_externalOpts = true && (externalOptsIsSet());
    list.add(present_externalOpts);
    if (present_externalOpts)
      list.add(externalOpts);

    // Follows the List hash contract: start at 1 and, for each element, multiply the running hash
    // by 31 and add the element's hash.
    return list.hashCode();
  }

  /**
   * The cast means a non-TemplateWhereOpts argument throws ClassCastException, while null passes
   * through to compareFields.
   */
  @Override
  public int compareTo(Object other) {
    return compareFields((TemplateWhereOpts) other);
  }

  public int compareFields(TemplateWhereOpts other) {
    // Objects of different runtime classes, such as a subclass, are ordered by class name before
    // any field is examined; a null argument throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, presence is compared first, unset before set since Boolean false
    // sorts before true; values are compared only when both are set. If the teamIds match and this
    // has isArchived unset while other has it set, Boolean.valueOf(false).compareTo(true) gives
    // -1, which is returned without looking at later fields.
    lastComparison = Boolean.valueOf(teamIdIsSet()).compareTo(other.teamIdIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (teamIdIsSet()) {
      // Both sides are set here, because the presence comparison just above returned 0.
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isArchivedIsSet()).compareTo(other.isArchivedIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isArchivedIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.isArchived, other.isArchived);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isPublishedIsSet()).compareTo(other.isPublishedIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isPublishedIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.isPublished, other.isPublished);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(txtIsSet()).compareTo(other.txtIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (txtIsSet()) {
      // Nested structs, lists and sets are ordered by TBaseHelper's compareTo overloads for those
      // types.
      lastComparison = TBaseHelper.compareTo(this.txt, other.txt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(metadataIsSet()).compareTo(other.metadataIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (metadataIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.metadata, other.metadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(authorIdIsSet()).compareTo(other.authorIdIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (authorIdIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.authorId, other.authorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(rootCategoryIdIsSet()).compareTo(other.rootCategoryIdIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (rootCategoryIdIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.rootCategoryId, other.rootCategoryId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(modifiedSinceTimeIsSet()).compareTo(other.modifiedSinceTimeIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (modifiedSinceTimeIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.modifiedSinceTime, other.modifiedSinceTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(modifiedBeforeTimeIsSet()).compareTo(other.modifiedBeforeTimeIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (modifiedBeforeTimeIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.modifiedBeforeTime, other.modifiedBeforeTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(templateTypesIsSet()).compareTo(other.templateTypesIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (templateTypesIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.templateTypes, other.templateTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isLatestArchivedIsSet()).compareTo(other.isLatestArchivedIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isLatestArchivedIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.isLatestArchived, other.isLatestArchived);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isLatestPublishedIsSet()).compareTo(other.isLatestPublishedIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isLatestPublishedIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.isLatestPublished, other.isLatestPublished);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(attributesIsSet()).compareTo(other.attributesIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (attributesIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(pageReqIsSet()).compareTo(other.pageReqIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (pageReqIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.pageReq, other.pageReq);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(externalOptsIsSet()).compareTo(other.externalOptsIsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (externalOptsIsSet()) {
      lastComparison = TBaseHelper.compareTo(this.externalOpts, other.externalOpts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has matching presence and, where set, equal values.
    return 0;
  }

  /**
   * Hands decoding to the scheme registered for the protocol's reported scheme class; decoded
   * values are stored straight into this instance.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Always prints teamId, showing null when it is unset, while every other field appears only when
   * set. first turns false right after teamId, so each later field gets a leading comma: with only
   * isArchived set to true the result is "TemplateWhereOpts(teamId:null, isArchived:true)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TemplateWhereOpts(");
    boolean first = true;

    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    first = false;
    if (isArchivedIsSet()) {
      if (!first) sb.append(", ");
      sb.append("isArchived:");
      sb.append(this.isArchived);
      first = false;
    }
    if (isPublishedIsSet()) {
      if (!first) sb.append(", ");
      sb.append("isPublished:");
      sb.append(this.isPublished);
      first = false;
    }
    if (txtIsSet()) {
      if (!first) sb.append(", ");
      sb.append("txt:");
      if (this.txt == null) {
        sb.append("null");
      } else {
        sb.append(this.txt);
      }
      first = false;
    }
    if (metadataIsSet()) {
      if (!first) sb.append(", ");
      sb.append("metadata:");
      if (this.metadata == null) {
        sb.append("null");
      } else {
        sb.append(this.metadata);
      }
      first = false;
    }
    if (authorIdIsSet()) {
      if (!first) sb.append(", ");
      sb.append("authorId:");
      if (this.authorId == null) {
        sb.append("null");
      } else {
        sb.append(this.authorId);
      }
      first = false;
    }
    if (rootCategoryIdIsSet()) {
      if (!first) sb.append(", ");
      sb.append("rootCategoryId:");
      if (this.rootCategoryId == null) {
        sb.append("null");
      } else {
        sb.append(this.rootCategoryId);
      }
      first = false;
    }
    if (modifiedSinceTimeIsSet()) {
      if (!first) sb.append(", ");
      sb.append("modifiedSinceTime:");
      sb.append(this.modifiedSinceTime);
      first = false;
    }
    if (modifiedBeforeTimeIsSet()) {
      if (!first) sb.append(", ");
      sb.append("modifiedBeforeTime:");
      sb.append(this.modifiedBeforeTime);
      first = false;
    }
    if (templateTypesIsSet()) {
      if (!first) sb.append(", ");
      sb.append("templateTypes:");
      if (this.templateTypes == null) {
        sb.append("null");
      } else {
        sb.append(this.templateTypes);
      }
      first = false;
    }
    if (isLatestArchivedIsSet()) {
      if (!first) sb.append(", ");
      sb.append("isLatestArchived:");
      sb.append(this.isLatestArchived);
      first = false;
    }
    if (isLatestPublishedIsSet()) {
      if (!first) sb.append(", ");
      sb.append("isLatestPublished:");
      sb.append(this.isLatestPublished);
      first = false;
    }
    if (attributesIsSet()) {
      if (!first) sb.append(", ");
      sb.append("attributes:");
      if (this.attributes == null) {
        sb.append("null");
      } else {
        sb.append(this.attributes);
      }
      first = false;
    }
    if (pageReqIsSet()) {
      if (!first) sb.append(", ");
      sb.append("pageReq:");
      if (this.pageReq == null) {
        sb.append("null");
      } else {
        sb.append(this.pageReq);
      }
      first = false;
    }
    if (externalOptsIsSet()) {
      if (!first) sb.append(", ");
      sb.append("externalOpts:");
      if (this.externalOpts == null) {
        sb.append("null");
      } else {
        sb.append(this.externalOpts);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Runs checks only for the three nested struct fields that are non-null; list elements and
   * top-level values are not checked, so a null teamId passes. The scheme calls this after reading
   * and before writing.
   */
  public void validate() {
    if (txt != null) {
      txt.validate();
    }
    if (pageReq != null) {
      pageReq.validate();
    }
    if (externalOpts != null) {
      externalOpts.validate();
    }
  }

  /**
   * Looks up the scheme the same way read does; the scheme validates before writing anything.
   */
  @Override
  public void write(TProtocol oprot) {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Returns a new standard scheme object on every call; the scheme keeps no state between calls.
   */
  private static class TemplateWhereOptsSchemeFactory implements SchemeFactory {
    @Override
    public TemplateWhereOptsStandardScheme getScheme() {
      return new TemplateWhereOptsStandardScheme();
    }
  }

  /**
   * Encodes and decodes the struct field by field between the protocol's struct begin and end
   * markers.
   */
  private static class TemplateWhereOptsStandardScheme extends StandardScheme {
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      // The cast relies on read and write passing this, so the struct is always this class when
      // reached through them.
      TemplateWhereOpts tstruct = (TemplateWhereOpts)struct;
      iprot.readStructBegin();
      // Fields may arrive in any order and any may be absent; the loop ends only at a STOP field.
      // Fields not in the stream keep whatever value and presence this instance already had, since
      // nothing is cleared first.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Dispatch is by numeric id, not by name. Each case also checks the wire type, and a field
        // with a mismatched type is skipped rather than read, leaving that field as it was.
        switch (schemeField.id) {
          case 1: // TEAM_ID
            if (schemeField.type == TType.STRING) {
              tstruct.teamId = iprot.readString();
              tstruct.setTeamIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IS_ARCHIVED
            if (schemeField.type == TType.BOOL) {
              tstruct.isArchived = iprot.readBool();
              tstruct.setIsArchivedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IS_PUBLISHED
            if (schemeField.type == TType.BOOL) {
              tstruct.isPublished = iprot.readBool();
              tstruct.setIsPublishedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TXT
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested struct is created and filled by its own read, which consumes its
              // fields up to its own stop marker.
              tstruct.txt = new TemplateTextSearchArgs();
              tstruct.txt.read(iprot);
              tstruct.setTxtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // METADATA
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element type and count; the loop reads exactly that
                // many MetadataEntry structs before readListEnd closes the list.
                TList metadataList = iprot.readListBegin();
                // The declared count presizes the list; a negative count would make the ArrayList
                // constructor throw IllegalArgumentException.
                tstruct.metadata = new ArrayList<MetadataEntry>(metadataList.size);
                MetadataEntry metadataElem;
                for (int i = 0; i < metadataList.size; ++i) {
                  metadataElem = new MetadataEntry();
                  metadataElem.read(iprot);
                  tstruct.metadata.add(metadataElem);
                }
                iprot.readListEnd();
              }
              tstruct.setMetadataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // AUTHOR_ID
            if (schemeField.type == TType.STRING) {
              tstruct.authorId = iprot.readString();
              tstruct.setAuthorIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ROOT_CATEGORY_ID
            if (schemeField.type == TType.STRING) {
              tstruct.rootCategoryId = iprot.readString();
              tstruct.setRootCategoryIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // MODIFIED_SINCE_TIME
            if (schemeField.type == TType.I64) {
              tstruct.modifiedSinceTime = iprot.readI64();
              tstruct.setModifiedSinceTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // MODIFIED_BEFORE_TIME
            if (schemeField.type == TType.I64) {
              tstruct.modifiedBeforeTime = iprot.readI64();
              tstruct.setModifiedBeforeTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // TEMPLATE_TYPES
            if (schemeField.type == TType.SET) {
              {
                TSet templateTypesSet = iprot.readSetBegin();
                // Initial capacity is twice the declared size; a declared size of 3 gives 6,
                // enough to hold all 3 without resizing at the default load factor.
                tstruct.templateTypes = new HashSet<WorkItemKind>(2*templateTypesSet.size);
                int templateTypeValue;
                for (int i = 0; i < templateTypesSet.size; ++i) {
                  templateTypeValue = iprot.readI32();
                  // Each I32 is turned into a set element by WorkItemKind.findByValue; the set
                  // keeps one entry per distinct result, so repeated values in the stream collapse
                  // into one.
                  tstruct.templateTypes.add(WorkItemKind.findByValue(templateTypeValue));
                }
                iprot.readSetEnd();
              }
              tstruct.setTemplateTypesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // IS_LATEST_ARCHIVED
            if (schemeField.type == TType.BOOL) {
              tstruct.isLatestArchived = iprot.readBool();
              tstruct.setIsLatestArchivedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // IS_LATEST_PUBLISHED
            if (schemeField.type == TType.BOOL) {
              tstruct.isLatestPublished = iprot.readBool();
              tstruct.setIsLatestPublishedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // ATTRIBUTES
            if (schemeField.type == TType.LIST) {
              {
                TList attributesList = iprot.readListBegin();
                tstruct.attributes = new ArrayList<AbacAttribute>(attributesList.size);
                AbacAttribute attributeElem;
                for (int i = 0; i < attributesList.size; ++i) {
                  attributeElem = new AbacAttribute();
                  attributeElem.read(iprot);
                  tstruct.attributes.add(attributeElem);
                }
                iprot.readListEnd();
              }
              tstruct.setAttributesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // PAGE_REQ
            if (schemeField.type == TType.STRUCT) {
              tstruct.pageReq = new PageReq();
              tstruct.pageReq.read(iprot);
              tstruct.setPageReqIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // EXTERNAL_OPTS
            if (schemeField.type == TType.STRUCT) {
              tstruct.externalOpts = new ExternalOpts();
              tstruct.externalOpts.read(iprot);
              tstruct.setExternalOptsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so the remaining fields of the struct still decode.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes every field, read or skipped, before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs once the whole struct has been read, so nested checks see the final
      // values.
      tstruct.validate();
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      TemplateWhereOpts tstruct = (TemplateWhereOpts)struct;
      // Validation comes before writeStructBegin, so if a nested check throws, nothing of this
      // struct has been written yet.
      tstruct.validate();

      // Fields go out in ascending id order, 1 through 13 and then 20 and 30.
      oprot.writeStructBegin(STRUCT_DESC);
      // The null test matches teamId's presence check, so a null teamId is left out of the output.
      if (tstruct.teamId != null) {
        oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
        oprot.writeString(tstruct.teamId);
        oprot.writeFieldEnd();
      }
      if (tstruct.isArchivedIsSet()) {
        oprot.writeFieldBegin(IS_ARCHIVED_FIELD_DESC);
        oprot.writeBool(tstruct.isArchived);
        oprot.writeFieldEnd();
      }
      if (tstruct.isPublishedIsSet()) {
        oprot.writeFieldBegin(IS_PUBLISHED_FIELD_DESC);
        oprot.writeBool(tstruct.isPublished);
        oprot.writeFieldEnd();
      }
      // For reference fields the null test and the isSet check are the same condition, so each
      // such field is written exactly when it is non-null.
      if (tstruct.txt != null) {
        if (tstruct.txtIsSet()) {
          oprot.writeFieldBegin(TXT_FIELD_DESC);
          tstruct.txt.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (tstruct.metadata != null) {
        if (tstruct.metadataIsSet()) {
          oprot.writeFieldBegin(METADATA_FIELD_DESC);
          {
            // The header carries STRUCT as element type and the current size; the loop then writes
            // exactly that many elements, so the list must not change size while it is being
            // written.
            oprot.writeListBegin(new TList(TType.STRUCT, tstruct.metadata.size()));
            for (MetadataEntry entry : tstruct.metadata) {
              entry.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (tstruct.authorId != null) {
        if (tstruct.authorIdIsSet()) {
          oprot.writeFieldBegin(AUTHOR_ID_FIELD_DESC);
          oprot.writeString(tstruct.authorId);
          oprot.writeFieldEnd();
        }
      }
      if (tstruct.rootCategoryId != null) {
        if (tstruct.rootCategoryIdIsSet()) {
          oprot.writeFieldBegin(ROOT_CATEGORY_ID_FIELD_DESC);
          oprot.writeString(tstruct.rootCategoryId);
          oprot.writeFieldEnd();
        }
      }
      // Primitive fields are written only when their presence bit is set, whatever value is
      // stored.
      if (tstruct.modifiedSinceTimeIsSet()) {
        oprot.writeFieldBegin(MODIFIED_SINCE_TIME_FIELD_DESC);
        oprot.writeI64(tstruct.modifiedSinceTime);
        oprot.writeFieldEnd();
      }
      if (tstruct.modifiedBeforeTimeIsSet()) {
        oprot.writeFieldBegin(MODIFIED_BEFORE_TIME_FIELD_DESC);
        oprot.writeI64(tstruct.modifiedBeforeTime);
        oprot.writeFieldEnd();
      }
      if (tstruct.templateTypes != null) {
        if (tstruct.templateTypesIsSet()) {
          oprot.writeFieldBegin(TEMPLATE_TYPES_FIELD_DESC);
          {
            // The header declares I32 elements; each constant is written as its getValue number,
            // the same number the reader hands to findByValue.
            oprot.writeSetBegin(new TSet(TType.I32, tstruct.templateTypes.size()));
            for (WorkItemKind kind : tstruct.templateTypes) {
              oprot.writeI32(kind.getValue());
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (tstruct.isLatestArchivedIsSet()) {
        oprot.writeFieldBegin(IS_LATEST_ARCHIVED_FIELD_DESC);
        oprot.writeBool(tstruct.isLatestArchived);
        oprot.writeFieldEnd();
      }
      if (tstruct.isLatestPublishedIsSet()) {
        oprot.writeFieldBegin(IS_LATEST_PUBLISHED_FIELD_DESC);
        oprot.writeBool(tstruct.isLatestPublished);
        oprot.writeFieldEnd();
      }
      if (tstruct.attributes != null) {
        if (tstruct.attributesIsSet()) {
          oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, tstruct.attributes.size()));
            for (AbacAttribute attribute : tstruct.attributes) {
              attribute.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (tstruct.pageReq != null) {
        if (tstruct.pageReqIsSet()) {
          oprot.writeFieldBegin(PAGE_REQ_FIELD_DESC);
          tstruct.pageReq.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (tstruct.externalOpts != null) {
        if (tstruct.externalOptsIsSet()) {
          oprot.writeFieldBegin(EXTERNAL_OPTS_FIELD_DESC);
          tstruct.externalOpts.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field sequence; the reader's loop depends on it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
