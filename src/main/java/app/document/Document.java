/*
 * Holds one document record as a Thrift struct of sixteen fields and moves it to and from a
 * TProtocol. String and struct fields count as present when they are non-null. The four primitive
 * fields (size, isPending, position, createdAt) track presence in a one-byte bitfield that the
 * setters, the copy constructor and the reader keep in step. read and write look up a scheme in
 * SCHEME_FACTORIES using the protocol's getScheme() result, and the nested scheme walks fields by
 * id, calling validate after reading and before writing. equals, hashCode, compareTo, toString and
 * the writer each apply presence checks field by field, but they do not all use the bitfield for
 * size and isPending.
 */
package app.document;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;

import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;

import pipeline.SchemeFactory;
import scheme.StandardScheme;

import change.LatestChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Document implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Struct descriptor handed to writeStructBegin at the start of every write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Document");

  /**
   * Each descriptor pairs a wire name, a TType and a field id. The writer passes these to
   * writeFieldBegin, so each id here must match the DocumentField constant and the reader's switch
   * case for the same field.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
  private static final TField MIME_TYPE_FIELD_DESC = new TField("mimeType", TType.STRING, (short)2);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)3);
  private static final TField SIZE_FIELD_DESC = new TField("size", TType.I64, (short)4);
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)5);
  private static final TField IS_PENDING_FIELD_DESC = new TField("isPending", TType.BOOL, (short)6);
  private static final TField MD5_CHECKSUM_FIELD_DESC = new TField("md5Checksum", TType.STRING, (short)7);
  private static final TField CAPTION_FIELD_DESC = new TField("caption", TType.STRING, (short)8);
  private static final TField THUMBNAIL_ID_FIELD_DESC = new TField("thumbnailId", TType.STRING, (short)9);
  private static final TField POSITION_FIELD_DESC = new TField("position", TType.DOUBLE, (short)10);
  private static final TField CREATOR_ID_FIELD_DESC = new TField("creatorId", TType.STRING, (short)11);
  private static final TField SOURCE_PLATFORM_FIELD_DESC = new TField("sourcePlatform", TType.STRING, (short)12);
  private static final TField CREATED_AT_FIELD_DESC = new TField("createdAt", TType.I64, (short)13);
  private static final TField DOCUMENT_URL_FIELD_DESC = new TField("documentUrl", TType.STRING, (short)14);
  private static final TField THUMBNAIL_URL_FIELD_DESC = new TField("thumbnailUrl", TType.STRING, (short)15);
  /**
   * latestChange is the only nested struct, sent as TType.STRUCT. Its id is 200 rather than 16,
   * and the reader's switch has a matching case 200.
   */
  private static final TField LATEST_CHANGE_FIELD_DESC = new TField("latestChange", TType.STRUCT, (short)200);

  /**
   * Holds one entry, keyed by StandardScheme.class. read and write look up the protocol's
   * getScheme() result here. Any other key returns null from the HashMap, and the chained
   * getScheme() call then throws NullPointerException.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES;
  static {
    SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
    // The map is filled once during class initialisation. The factory hands out a new
    // DocumentStandardScheme on each getScheme call, so no scheme object is shared between reads
    // and writes.
    SCHEME_FACTORIES.put(StandardScheme.class, new DocumentSchemeFactory());
  }

  /**
   * Lists the ten fields marked OPTIONAL in METADATA_MAP, teamId through latestChange. The other
   * six (id, mimeType, name, size, isPending, md5Checksum) carry DEFAULT requirement.
   */
  private static final DocumentField[] OPTIONAL_FIELDS = new DocumentField[] {DocumentField.TEAM_ID, DocumentField.CAPTION, DocumentField.THUMBNAIL_ID, DocumentField.POSITION, DocumentField.CREATOR_ID, DocumentField.SOURCE_PLATFORM, DocumentField.CREATED_AT, DocumentField.DOCUMENT_URL, DocumentField.THUMBNAIL_URL, DocumentField.LATEST_CHANGE};

  /**
   * The fields of the document, with their Thrift ids and names.
   */
  public enum DocumentField implements TFieldIdEnum {
    ID((short)1, "id"),
    MIME_TYPE((short)2, "mimeType"),
    NAME((short)3, "name"),
    SIZE((short)4, "size"),
    TEAM_ID((short)5, "teamId"),
    IS_PENDING((short)6, "isPending"),
    MD5_CHECKSUM((short)7, "md5Checksum"),
    CAPTION((short)8, "caption"),
    THUMBNAIL_ID((short)9, "thumbnailId"),
    POSITION((short)10, "position"),
    CREATOR_ID((short)11, "creatorId"),
    SOURCE_PLATFORM((short)12, "sourcePlatform"),
    CREATED_AT((short)13, "createdAt"),
    DOCUMENT_URL((short)14, "documentUrl"),
    THUMBNAIL_URL((short)15, "thumbnailUrl"),
    LATEST_CHANGE((short)200, "latestChange");

    /**
     * Maps each wire name to its constant, so "teamId" maps to TEAM_ID. It is filled in the enum's
     * own static block, which runs after all sixteen constants exist, so EnumSet.allOf sees every
     * one.
     */
    private static final Map<String, DocumentField> BY_NAME = new HashMap<String, DocumentField>();

    static {
      for (DocumentField field : EnumSet.allOf(DocumentField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    /**
     * Each value equals the id in the matching TField descriptor above; for example POSITION
     * carries 10, the same as POSITION_FIELD_DESC.
     */
    private final short thriftId;
    private final String fieldName;

    DocumentField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    // Thrift field id of this field.
    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    /**
     * Returns the camelCase wire name, which is also the BY_NAME key and the name given to
     * FieldMetaData.
     */
    public String getFieldName() {
      return fieldName;
    }
  }

  // isset id assignments
  private static final int __SIZE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: 0 for size, 1 for isPending, 2 for position and 3 for
   * createdAt.
   */
  private static final int __ISPENDING_ISSET_ID = 1;
  private static final int __POSITION_ISSET_ID = 2;
  private static final int __CREATEDAT_ISSET_ID = 3;
  /**
   * Presence flags for the four primitive fields, which cannot be null. EncodingUtils.setBit ORs
   * in 1 shifted left by the position. Example: setSize then setPositionIsSet(true) gives 1 | 4 =
   * 5, so isSetSize and isSetPosition are true and isSetIsPending is false.
   */
  private byte __isset_bitfield = 0;
  public static final Map<DocumentField, FieldMetaData> METADATA_MAP;
  static {
    // An EnumMap keyed by DocumentField iterates in declaration order, id first and latestChange
    // last.
    Map<DocumentField, FieldMetaData> tmpMap = new EnumMap<DocumentField, FieldMetaData>(DocumentField.class);
    tmpMap.put(DocumentField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.MIME_TYPE, new FieldMetaData("mimeType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.SIZE, new FieldMetaData("size", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(DocumentField.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.IS_PENDING, new FieldMetaData("isPending", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(DocumentField.MD5_CHECKSUM, new FieldMetaData("md5Checksum", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.CAPTION, new FieldMetaData("caption", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.THUMBNAIL_ID, new FieldMetaData("thumbnailId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.POSITION, new FieldMetaData("position", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(DocumentField.CREATOR_ID, new FieldMetaData("creatorId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, "UUID")));
    tmpMap.put(DocumentField.SOURCE_PLATFORM, new FieldMetaData("sourcePlatform", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.CREATED_AT, new FieldMetaData("createdAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(DocumentField.DOCUMENT_URL, new FieldMetaData("documentUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(DocumentField.THUMBNAIL_URL, new FieldMetaData("thumbnailUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // StructMetaData records that latestChange holds a LatestChange struct.
    tmpMap.put(DocumentField.LATEST_CHANGE, new FieldMetaData("latestChange", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, LatestChange.class)));
    // Wrapped as unmodifiable so the public map cannot be altered. It is then registered with
    // FieldMetaData under Document.class, so Thrift's metadata lookups for this class return it.
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Document.class, METADATA_MAP);
  }


  /**
   * The fields are public. Assigning a primitive directly skips its presence bit: doc.size = 5
   * leaves isSetSize false, so compareTo treats size as absent while equals and the writer still
   * use it.
   */
  public String id;
  public String mimeType;
  public String name;
  public long size;
  public String teamId;
  public boolean isPending;
  public String md5Checksum;
  public String caption;
  public String thumbnailId;
  public double position;
  public String creatorId;
  public String sourcePlatform;
  public long createdAt;
  public String documentUrl;
  public String thumbnailUrl;
  public LatestChange latestChange;

  /**
   * Every string and latestChange start null and the bitfield starts at 0. isPending is set to
   * false without its bit, so a new Document reports isSetIsPending() as false.
   */
  public Document() {
    this.isPending = false;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Document(Document other) {
    // The bitfield is copied first so the presence of all four primitives matches other without
    // calling their IsSet setters.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetMimeType()) {
      this.mimeType = other.mimeType;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    // Primitives are copied whatever their bits say. Their presence comes from the bitfield copied
    // above.
    this.size = other.size;
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
    this.isPending = other.isPending;
    if (other.isSetMd5Checksum()) {
      this.md5Checksum = other.md5Checksum;
    }
    if (other.isSetCaption()) {
      this.caption = other.caption;
    }
    if (other.isSetThumbnailId()) {
      this.thumbnailId = other.thumbnailId;
    }
    this.position = other.position;
    if (other.isSetCreatorId()) {
      this.creatorId = other.creatorId;
    }
    if (other.isSetSourcePlatform()) {
      this.sourcePlatform = other.sourcePlatform;
    }
    this.createdAt = other.createdAt;
    if (other.isSetDocumentUrl()) {
      this.documentUrl = other.documentUrl;
    }
    if (other.isSetThumbnailUrl()) {
      this.thumbnailUrl = other.thumbnailUrl;
    }
    if (other.isSetLatestChange()) {
      // latestChange is rebuilt through LatestChange's copy constructor rather than sharing
      // other's reference. The String fields share references, which is harmless because String is
      // immutable.
      this.latestChange = new LatestChange(other.latestChange);
    }
  }

  @Override
  public Document deepCopy() {
    // Delegates to the copy constructor, so the same presence and latestChange handling applies.
    return new Document(this);
  }

  public String getId() {
    return this.id;
  }

  /**
   * The id of the document.
   */
  public Document setId(String id) {
    this.id = id;
    return this;
  }

  // Clears the id when b is false; true leaves it as it is.
  public void unsetId(boolean b) {
    if (!b) {
      this.id = null;
    }
  }

  public String getMimeType() {
    return this.mimeType;
  }

  /**
   * The mime type of the document.
   */
  public Document setMimeType(String mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  /**
   * Same rule as unsetId. The reader calls unsetMimeType(true) right after assigning, which leaves
   * the value in place.
   */
  public void unsetMimeType(boolean b) {
    if (!b) {
      this.mimeType = null;
    }
  }

  public String getName() {
    return this.name;
  }

  /**
   * The name of the document.
   */
  public Document setName(String name) {
    this.name = name;
    return this;
  }

  public void unsetName(boolean b) {
    if (!b) {
      this.name = null;
    }
  }

  /**
   * Returns the value of the size
   */
  public long getSize() {
    return this.size;
  }

  /**
   * The size of the document.
   */
  public Document setSize(long size) {
    // Sets both the value and bit 0, so setSize(0) still counts as present. This is how isSetSize
    // tells an explicit zero apart from the default.
    this.size = size;
    setSizeIsSet(true);
    return this;
  }

  /**
   * Clearing the bit leaves the size value untouched, and the writer still sends size whatever the
   * bit says.
   */
  public void setSizeIsSet(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SIZE_ISSET_ID, set);
  }

  public String getTeamId() {
    return this.teamId;
  }

  /**
   * The ID of the team the file belongs to.
   */
  public Document setTeamId(String teamId) {
    // teamId is optional: a non-null value makes it written, compared and printed, and null makes
    // it absent everywhere.
    this.teamId = teamId;
    return this;
  }

  public void unsetTeamId(boolean b) {
    if (!b) {
      this.teamId = null;
    }
  }

  /**
   * Returns the value of the isPending
   */
  public boolean isPending() {
    return this.isPending;
  }

  public Document setIsPending(boolean isPending) {
    // Unlike the constructor's plain assignment, this marks bit 1. After setIsPending(false),
    // isSetIsPending() is true even though the value is unchanged.
    this.isPending = isPending;
    setIsPendingIsSet(true);
    return this;
  }

  /**
   * Toggles bit 1 only; isPending keeps its value.
   */
  public void setIsPendingIsSet(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISPENDING_ISSET_ID, set);
  }

  public String getMd5Checksum() {
    return this.md5Checksum;
  }

  /**
   * The MD5 checksum of the document.
   */
  public Document setMd5Checksum(String md5Checksum) {
    // md5Checksum has DEFAULT requirement, but the writer still skips it while it is null.
    this.md5Checksum = md5Checksum;
    return this;
  }

  public void unsetMd5Checksum(boolean b) {
    if (!b) {
      this.md5Checksum = null;
    }
  }

  public String getCaption() {
    return this.caption;
  }

  /**
   * An optional caption for the document.
   */
  public Document setCaption(String caption) {
    // A null caption makes the field absent, so toString and the writer omit it.
    this.caption = caption;
    return this;
  }

  public void unsetCaption(boolean b) {
    if (!b) {
      this.caption = null;
    }
  }

  public String getThumbnailId() {
    return this.thumbnailId;
  }

  /**
   * The ID of the thumbnail for the document.
   */
  public Document setThumbnailId(String thumbnailId) {
    this.thumbnailId = thumbnailId;
    return this;
  }

  public void unsetThumbnailId(boolean b) {
    if (!b) {
      this.thumbnailId = null;
    }
  }

  /**
   * Besides the reader, this is the only shown way to mark position present. The writer emits
   * position only while bit 2 is set, so a position of 2.5 with the bit clear is not sent.
   */
  public void setPositionIsSet(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POSITION_ISSET_ID, set);
  }

  /**
   * Returns null when absent; there is no separate presence bit for creatorId.
   */
  public String getCreatorId() {
    return this.creatorId;
  }

  public void unsetCreatorId(boolean b) {
    if (!b) {
      this.creatorId = null;
    }
  }

  /**
   * With false, the field becomes absent. With true, as the reader passes, the value stays.
   */
  public void unsetSourcePlatform(boolean b) {
    if (!b) {
      this.sourcePlatform = null;
    }
  }

  /**
   * Returns the value of the createdAt
   */
  public long getCreatedAt() {
    // Returns the stored value even when bit 3 is clear, which is 0 on a new Document, so callers
    // must check isSetCreatedAt to tell unset from zero.
    return this.createdAt;
  }

  /**
   * The writer, equals, hashCode, compareTo and toString all use bit 3 to decide whether createdAt
   * takes part.
   */
  public void setCreatedAtIsSet(boolean set) {
    this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDAT_ISSET_ID, set);
  }

  public void unsetDocumentUrl(boolean b) {
    if (!b) {
      this.documentUrl = null;
    }
  }

  public void unsetThumbnailUrl(boolean b) {
    if (!b) {
      this.thumbnailUrl = null;
    }
  }

  /**
   * Passing false drops the reference, so isSetLatestChange becomes false and the field is no
   * longer written.
   */
  public void unsetLatestChange(boolean b) {
    if (!b) {
      this.latestChange = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    // Returns false for null and for anything that is not a Document; otherwise the field-by-field
    // check decides.
    if (that == null) {
      return false;
    }
    if (that instanceof Document) {
      return isEqualTo((Document)that);
    }
    return false;
  }

  /**
   * Walks the fields in declaration order and returns at the first difference. For each field,
   * absent on both sides counts as equal, present on one side only is unequal, and present on both
   * compares the values.
   */
  public boolean isEqualTo(Document that) {
    if (that == null) {
      return false;
    }

    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id)) {
        return false;
      }
      // Presence means non-null here, so calling equals on this.id cannot meet a null.
      if (!this.id.equals(that.id)) {
        return false;
      }
    }

    boolean this_present_mimeType = this.isSetMimeType();
    boolean that_present_mimeType = that.isSetMimeType();
    if (this_present_mimeType || that_present_mimeType) {
      if (!(this_present_mimeType && that_present_mimeType)) {
        return false;
      }
      if (!this.mimeType.equals(that.mimeType)) {
        return false;
      }
    }

    boolean this_present_name = this.isSetName();
    boolean that_present_name = that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name)) {
        return false;
      }
      if (!this.name.equals(that.name)) {
        return false;
      }
    }

    // Presence is fixed at true, so size is always compared by value and its bit is ignored. Two
    // documents that differ only in isSetSize are equal here.
    boolean this_present_size = true;
    boolean that_present_size = true;
    if (this_present_size || that_present_size) {
      if (!(this_present_size && that_present_size)) {
        return false;
      }
      if (this.size != that.size) {
        return false;
      }
    }

    boolean this_present_teamId = this.isSetTeamId();
    boolean that_present_teamId = that.isSetTeamId();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId)) {
        return false;
      }
      if (!this.teamId.equals(that.teamId)) {
        return false;
      }
    }

    // Like size, isPending is compared by value whatever bit 1 holds.
    boolean this_present_isPending = true;
    boolean that_present_isPending = true;
    if (this_present_isPending || that_present_isPending) {
      if (!(this_present_isPending && that_present_isPending)) {
        return false;
      }
      if (this.isPending != that.isPending) {
        return false;
      }
    }

    boolean this_present_md5Checksum = this.isSetMd5Checksum();
    boolean that_present_md5Checksum = that.isSetMd5Checksum();
    if (this_present_md5Checksum || that_present_md5Checksum) {
      if (!(this_present_md5Checksum && that_present_md5Checksum)) {
        return false;
      }
      if (!this.md5Checksum.equals(that.md5Checksum)) {
        return false;
      }
    }

    boolean this_present_caption = this.isSetCaption();
    boolean that_present_caption = that.isSetCaption();
    if (this_present_caption || that_present_caption) {
      if (!(this_present_caption && that_present_caption)) {
        return false;
      }
      if (!this.caption.equals(that.caption)) {
        return false;
      }
    }

    boolean this_present_thumbnailId = this.isSetThumbnailId();
    boolean that_present_thumbnailId = that.isSetThumbnailId();
    if (this_present_thumbnailId || that_present_thumbnailId) {
      if (!(this_present_thumbnailId && that_present_thumbnailId)) {
        return false;
      }
      if (!this.thumbnailId.equals(that.thumbnailId)) {
        return false;
      }
    }

    // position takes part only through bit 2. With != on doubles, a NaN position never equals
    // itself, while 0.0 and -0.0 count as equal.
    boolean this_present_position = this.isSetPosition();
    boolean that_present_position = that.isSetPosition();
    if (this_present_position || that_present_position) {
      if (!(this_present_position && that_present_position)) {
        return false;
      }
      if (this.position != that.position) {
        return false;
      }
    }

    boolean this_present_creatorId = this.isSetCreatorId();
    boolean that_present_creatorId = that.isSetCreatorId();
    if (this_present_creatorId || that_present_creatorId) {
      if (!(this_present_creatorId && that_present_creatorId)) {
        return false;
      }
      if (!this.creatorId.equals(that.creatorId)) {
        return false;
      }
    }

    boolean this_present_sourcePlatform = this.isSetSourcePlatform();
    boolean that_present_sourcePlatform = that.isSetSourcePlatform();
    if (this_present_sourcePlatform || that_present_sourcePlatform) {
      if (!(this_present_sourcePlatform && that_present_sourcePlatform)) {
        return false;
      }
      if (!this.sourcePlatform.equals(that.sourcePlatform)) {
        return false;
      }
    }

    // createdAt follows bit 3. If one side has createdAt 0 with the bit set and the other has 0
    // with it clear, they are unequal.
    boolean this_present_createdAt = this.isSetCreatedAt();
    boolean that_present_createdAt = that.isSetCreatedAt();
    if (this_present_createdAt || that_present_createdAt) {
      if (!(this_present_createdAt && that_present_createdAt)) {
        return false;
      }
      if (this.createdAt != that.createdAt) {
        return false;
      }
    }

    boolean this_present_documentUrl = this.isSetDocumentUrl();
    boolean that_present_documentUrl = that.isSetDocumentUrl();
    if (this_present_documentUrl || that_present_documentUrl) {
      if (!(this_present_documentUrl && that_present_documentUrl)) {
        return false;
      }
      if (!this.documentUrl.equals(that.documentUrl)) {
        return false;
      }
    }

    boolean this_present_thumbnailUrl = this.isSetThumbnailUrl();
    boolean that_present_thumbnailUrl = that.isSetThumbnailUrl();
    if (this_present_thumbnailUrl || that_present_thumbnailUrl) {
      if (!(this_present_thumbnailUrl && that_present_thumbnailUrl)) {
        return false;
      }
      if (!this.thumbnailUrl.equals(that.thumbnailUrl)) {
        return false;
      }
    }

    boolean this_present_latestChange = this.isSetLatestChange();
    boolean that_present_latestChange = that.isSetLatestChange();
    if (this_present_latestChange || that_present_latestChange) {
      if (!(this_present_latestChange && that_present_latestChange)) {
        return false;
      }
      // Nested structs are compared with LatestChange's own isEqualTo rather than equals.
      if (!this.latestChange.isEqualTo(that.latestChange)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag for each field, then the value when present, and
    // returns List.hashCode. The presence rules match isEqualTo field by field: size and isPending
    // always add true plus their value, while position and createdAt depend on their bits.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true && (isSetId());
    list.add(present_id);
    if (present_id) {
      list.add(id);
    }

    boolean present_mimeType = true && (isSetMimeType());
    list.add(present_mimeType);
    if (present_mimeType) {
      list.add(mimeType);
    }

    boolean present_name = true && (isSetName());
    list.add(present_name);
    if (present_name) {
      list.add(name);
    }

    // On a new Document this adds true and Long 0; the isPending entry below adds true and Boolean
    // false.
    boolean present_size = true;
    list.add(present_size);
    if (present_size) {
      list.add(size);
    }

    boolean present_teamId = true && (isSetTeamId());
    list.add(present_teamId);
    if (present_teamId) {
      list.add(teamId);
    }

    boolean present_isPending = true;
    list.add(present_isPending);
    if (present_isPending) {
      list.add(isPending);
    }

    boolean present_md5Checksum = true && (isSetMd5Checksum());
    list.add(present_md5Checksum);
    if (present_md5Checksum) {
      list.add(md5Checksum);
    }

    boolean present_caption = true && (isSetCaption());
    list.add(present_caption);
    if (present_caption) {
      list.add(caption);
    }

    boolean present_thumbnailId = true && (isSetThumbnailId());
    list.add(present_thumbnailId);
    if (present_thumbnailId) {
      list.add(thumbnailId);
    }

    boolean present_position = true && (isSetPosition());
    list.add(present_position);
    if (present_position) {
      // position is boxed to Double, whose hashCode comes from the bit pattern of the value.
      list.add(position);
    }

    boolean present_creatorId = true && (isSetCreatorId());
    list.add(present_creatorId);
    if (present_creatorId) {
      list.add(creatorId);
    }

    boolean present_sourcePlatform = true && (isSetSourcePlatform());
    list.add(present_sourcePlatform);
    if (present_sourcePlatform) {
      list.add(sourcePlatform);
    }

    boolean present_createdAt = true && (isSetCreatedAt());
    list.add(present_createdAt);
    if (present_createdAt) {
      list.add(createdAt);
    }

    boolean present_documentUrl = true && (isSetDocumentUrl());
    list.add(present_documentUrl);
    if (present_documentUrl) {
      list.add(documentUrl);
    }

    boolean present_thumbnailUrl = true && (isSetThumbnailUrl());
    list.add(present_thumbnailUrl);
    if (present_thumbnailUrl) {
      list.add(thumbnailUrl);
    }

    boolean present_latestChange = true && (isSetLatestChange());
    list.add(present_latestChange);
    if (present_latestChange) {
      list.add(latestChange);
    }

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // A non-Document argument throws ClassCastException at the cast. A null argument passes the
    // cast but fails at other.getClass() in compareToDocument.
    return compareToDocument((Document) other);
  }

  /**
   * Returns an integer indicating whether this Thrift object is less than, equal to, or greater than the given Thrift object.
   *
   * @param other The Thrift object to compare against.
   * @return An integer value indicating the relative lexical order of the elements.
   */
  public int compareToDocument(Document other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so a document with no id sorts before one that has
    // an id: false versus true gives -1.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // For strings, TBaseHelper.compareTo falls back to String.compareTo, so ordering is
      // lexicographic by UTF-16 code unit.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMimeType()).compareTo(other.isSetMimeType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMimeType()) {
      lastComparison = TBaseHelper.compareTo(this.mimeType, other.mimeType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the presence of size comes from bit 0, unlike in equals. A document whose size was
    // assigned directly, without setSize, compares as lacking size.
    lastComparison = Boolean.valueOf(isSetSize()).compareTo(other.isSetSize());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSize()) {
      lastComparison = TBaseHelper.compareTo(this.size, other.size);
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
    // A new Document has bit 1 clear, so it sorts before one on which setIsPending(false) was
    // called, even though both values are false.
    lastComparison = Boolean.valueOf(isSetIsPending()).compareTo(other.isSetIsPending());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsPending()) {
      lastComparison = TBaseHelper.compareTo(this.isPending, other.isPending);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMd5Checksum()).compareTo(other.isSetMd5Checksum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMd5Checksum()) {
      lastComparison = TBaseHelper.compareTo(this.md5Checksum, other.md5Checksum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaption()).compareTo(other.isSetCaption());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaption()) {
      lastComparison = TBaseHelper.compareTo(this.caption, other.caption);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetThumbnailId()).compareTo(other.isSetThumbnailId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetThumbnailId()) {
      lastComparison = TBaseHelper.compareTo(this.thumbnailId, other.thumbnailId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPosition()).compareTo(other.isSetPosition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPosition()) {
      // Both positions are present here, and TBaseHelper.compareTo orders the two doubles.
      lastComparison = TBaseHelper.compareTo(this.position, other.position);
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
    lastComparison = Boolean.valueOf(isSetSourcePlatform()).compareTo(other.isSetSourcePlatform());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourcePlatform()) {
      lastComparison = TBaseHelper.compareTo(this.sourcePlatform, other.sourcePlatform);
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
    lastComparison = Boolean.valueOf(isSetDocumentUrl()).compareTo(other.isSetDocumentUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDocumentUrl()) {
      lastComparison = TBaseHelper.compareTo(this.documentUrl, other.documentUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetThumbnailUrl()).compareTo(other.isSetThumbnailUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetThumbnailUrl()) {
      lastComparison = TBaseHelper.compareTo(this.thumbnailUrl, other.thumbnailUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLatestChange()).compareTo(other.isSetLatestChange());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatestChange()) {
      // latestChange is the last tie-breaker. The result is 0 only when every presence flag and
      // every present value tie.
      lastComparison = TBaseHelper.compareTo(this.latestChange, other.latestChange);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol chooses the scheme through getScheme(). The scheme's a method then fills this
    // object in place, overwriting fields that appear in the input and leaving the others as they
    // were.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    // Same lookup as read. The scheme's b method validates, then writes the fields.
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().b(oprot, this);
  }

  @Override
  public String toString() {
    // For a new Document this builds "Document(id:null, mimeType:null, name:null, size:0,
    // isPending:false, md5Checksum:null)". The six DEFAULT fields always appear; optional ones
    // appear only when present.
    StringBuilder sb = new StringBuilder("Document(");
    boolean first = true;

    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    first = false;
    // first is already false at this point, so the separator is always added. The flag only
    // matters for the optional blocks further down.
    if (!first) sb.append(", ");
    sb.append("mimeType:");
    if (this.mimeType == null) {
      sb.append("null");
    } else {
      sb.append(this.mimeType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("size:");
    sb.append(this.size);
    first = false;

    // An absent optional field adds nothing at all, not "teamId:null".
    if (isSetTeamId()) {
      if (!first) sb.append(", ");
      sb.append("teamId:");
      if (this.teamId == null) {
        sb.append("null");
      } else {
        sb.append(this.teamId);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("isPending:");
    sb.append(this.isPending);
    first = false;
    if (!first) sb.append(", ");
    sb.append("md5Checksum:");
    if (this.md5Checksum == null) {
      sb.append("null");
    } else {
      sb.append(this.md5Checksum);
    }
    first = false;

    if (isSetCaption()) {
      if (!first) sb.append(", ");
      sb.append("caption:");
      if (this.caption == null) {
        sb.append("null");
      } else {
        sb.append(this.caption);
      }
      first = false;
    }
    if (isSetThumbnailId()) {
      if (!first) sb.append(", ");
      sb.append("thumbnailId:");
      if (this.thumbnailId == null) {
        sb.append("null");
      } else {
        sb.append(this.thumbnailId);
      }
      first = false;
    }
    // position and createdAt are printed only when their bits are set, whatever values they hold.
    if (isSetPosition()) {
      if (!first) sb.append(", ");
      sb.append("position:");
      sb.append(this.position);
      first = false;
    }
    if (isSetCreatorId()) {
      if (!first) sb.append(", ");
      sb.append("creatorId:");
      if (this.creatorId == null) {
        sb.append("null");
      } else {
        sb.append(this.creatorId);
      }
      first = false;
    }
    if (isSetSourcePlatform()) {
      if (!first) sb.append(", ");
      sb.append("sourcePlatform:");
      if (this.sourcePlatform == null) {
        sb.append("null");
      } else {
        sb.append(this.sourcePlatform);
      }
      first = false;
    }
    if (isSetCreatedAt()) {
      if (!first) sb.append(", ");
      sb.append("createdAt:");
      sb.append(this.createdAt);
      first = false;
    }
    if (isSetDocumentUrl()) {
      if (!first) sb.append(", ");
      sb.append("documentUrl:");
      if (this.documentUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.documentUrl);
      }
      first = false;
    }
    if (isSetThumbnailUrl()) {
      if (!first) sb.append(", ");
      sb.append("thumbnailUrl:");
      if (this.thumbnailUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.thumbnailUrl);
      }
      first = false;
    }
    if (isSetLatestChange()) {
      if (!first) sb.append(", ");
      sb.append("latestChange:");
      if (this.latestChange == null) {
        sb.append("null");
      } else {
        sb.append(this.latestChange);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The only check made is delegating to latestChange.validate() when latestChange is present; no
   * other field is checked here. The scheme runs this after every read and before every write.
   */
  public void validate() {
    if (latestChange != null) {
      latestChange.validate();
    }
  }

  /**
   * Presence for string fields is simply non-null; the same holds for every isSet check except the
   * four bit-backed ones.
   */
  public boolean isSetId() { 
    return this.id != null;
  }

  public boolean isSetMimeType() { 
    return this.mimeType != null;
  }

  public boolean isSetName() { 
    return this.name != null;
  }

  /**
   * Returns true if field size is set (has been assigned a value) and false 
   * otherwise
   */
  public boolean isSetSize() { 
    // EncodingUtils.testBit reads bit 0; with the bitfield at 5, for example, this returns true.
    return EncodingUtils.testBit(__isset_bitfield, __SIZE_ISSET_ID); 
  }

  public boolean isSetTeamId() { 
    return this.teamId != null;
  }

  /**
   * Returns true if field isPending is set (has been assigned a value) and false 
   * otherwise
   */
  public boolean isSetIsPending() { 
    return EncodingUtils.testBit(__isset_bitfield, __ISPENDING_ISSET_ID); 
  }

  public boolean isSetMd5Checksum() { 
    return this.md5Checksum != null;
  }

  public boolean isSetCaption() { 
    return this.caption != null;
  }

  public boolean isSetThumbnailId() { 
    return this.thumbnailId != null;
  }

  /**
   * Returns true if field position is set (has been assigned a value) and false 
   * otherwise
   */
  public boolean isSetPosition() { 
    return EncodingUtils.testBit(__isset_bitfield, __POSITION_ISSET_ID); 
  }

  public boolean isSetCreatorId() { 
    return this.creatorId != null;
  }

  public boolean isSetSourcePlatform() { 
    return this.sourcePlatform != null;
  }

  /**
   * Returns true if field createdAt is set (has been assigned a value) and false 
   * otherwise
   */
  public boolean isSetCreatedAt() { 
    return EncodingUtils.testBit(__isset_bitfield, __CREATEDAT_ISSET_ID); 
  }

  public boolean isSetDocumentUrl() { 
    return this.documentUrl != null;
  }

  public boolean isSetThumbnailUrl() { 
    return this.thumbnailUrl != null;
  }

  public boolean isSetLatestChange() { 
    return this.latestChange != null;
  }

  /**
   * Reads and writes a Document field by field. Method a fills an existing object from a protocol
   * and validates it at the end; method b validates first, then emits each field allowed by that
   * field's presence rule, in id order.
   */
  private static class DocumentStandardScheme extends StandardScheme<Document> {

    // Reads the struct from the protocol.
    @Override
    public void a(TProtocol iprot, Document struct) throws TException {
      iprot.u();
      // Each pass reads one field header with g(). The loop ends when the header's b value equals
      // TType.STOP, and every non-stop header is either consumed by a case or skipped.
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { 
          break;
        }
        // The case labels are the field ids from DocumentField. A known id whose b value does not
        // match the expected TType is skipped, and an unknown id goes to default and is skipped
        // too, so neither stops the read.
        switch (schemeField.c) {
          case 1: if (schemeField.b == TType.STRING) {
            struct.id = iprot.t();
            // With true, unsetId keeps the value just read, and presence follows from that value
            // being non-null.
            struct.unsetId(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 2: if (schemeField.b == TType.STRING) {
            struct.mimeType = iprot.t();
            struct.unsetMimeType(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 3: if (schemeField.b == TType.STRING) {
            struct.name = iprot.t();
            struct.unsetName(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 4: if (schemeField.b == TType.I64) {
            struct.size = iprot.k();
            // Marks bit 0 so that compareTo and isSetSize see size as present after a read.
            struct.setSizeIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 5: if (schemeField.b == TType.STRING) {
            struct.teamId = iprot.t();
            struct.unsetTeamId(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 6: if (schemeField.b == TType.BOOL) {
            struct.isPending = iprot.d();
            // Marks bit 1. isPending read as false still counts as present afterwards.
            struct.setIsPendingIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 7: if (schemeField.b == TType.STRING) {
            struct.md5Checksum = iprot.t();
            struct.unsetMd5Checksum(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 8: if (schemeField.b == TType.STRING) {
            struct.caption = iprot.t();
            struct.unsetCaption(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 9: if (schemeField.b == TType.STRING) {
            struct.thumbnailId = iprot.t();
            struct.unsetThumbnailId(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 10: if (schemeField.b == TType.DOUBLE) {
            struct.position = iprot.f();
            // Only a read position with a matching DOUBLE type sets bit 2, which then lets the
            // writer emit it again.
            struct.setPositionIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 11: if (schemeField.b == TType.STRING) {
            struct.creatorId = iprot.t();
            struct.unsetCreatorId(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 12: if (schemeField.b == TType.STRING) {
            struct.sourcePlatform = iprot.t();
            struct.unsetSourcePlatform(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 13: if (schemeField.b == TType.I64) {
            struct.createdAt = iprot.k();
            struct.setCreatedAtIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 14: if (schemeField.b == TType.STRING) {
            struct.documentUrl = iprot.t();
            struct.unsetDocumentUrl(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 15: if (schemeField.b == TType.STRING) {
            struct.thumbnailUrl = iprot.t();
            struct.unsetThumbnailUrl(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          case 200: if (schemeField.b == TType.STRUCT) {
            // A fresh LatestChange is created and filled by its own read, replacing any earlier
            // reference rather than merging into it.
            struct.latestChange = new LatestChange();
            struct.latestChange.read(iprot);
            struct.unsetLatestChange(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.b);
          }
          break;
          default: 
            TProtocolUtil.skip(iprot, schemeField.b);
        }
        // h() is called after every field, whether it was read into the struct or skipped.
        iprot.h();
      }

      iprot.v();

      // Runs once the whole struct is read. A missing id or name passes here; only latestChange is
      // checked.
      struct.validate();
    }

    // Writes the struct to the protocol.
    @Override
    public void b(TProtocol oprot, Document struct) {
      // validate runs before writeStructBegin, so an exception from it happens before any output
      // for this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // id, mimeType, name and md5Checksum are written whenever they are non-null, even though
      // their metadata says DEFAULT.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.A();
      }
      if (struct.mimeType != null) {
        oprot.writeFieldBegin(MIME_TYPE_FIELD_DESC);
        oprot.writeString(struct.mimeType);
        oprot.A();
      }
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.A();
      }
      // size is written with no presence check, so a new Document sends size 0.
      oprot.writeFieldBegin(SIZE_FIELD_DESC);
      oprot.writeI64(struct.size);
      oprot.A();
      // Optional strings are written only when non-null.
      if (struct.teamId != null) {
        if (struct.isSetTeamId()) {
          oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
          oprot.writeString(struct.teamId);
          oprot.A();
        }
      }
      // isPending is always written; a new Document sends false.
      oprot.writeFieldBegin(IS_PENDING_FIELD_DESC);
      oprot.writeBool(struct.isPending);
      oprot.A();
      if (struct.md5Checksum != null) {
        oprot.writeFieldBegin(MD5_CHECKSUM_FIELD_DESC);
        oprot.writeString(struct.md5Checksum);
        oprot.A();
      }
      if (struct.caption != null) {
        if (struct.isSetCaption()) {
          oprot.writeFieldBegin(CAPTION_FIELD_DESC);
          oprot.writeString(struct.caption);
          oprot.A();
        }
      }
      if (struct.thumbnailId != null) {
        if (struct.isSetThumbnailId()) {
          oprot.writeFieldBegin(THUMBNAIL_ID_FIELD_DESC);
          oprot.writeString(struct.thumbnailId);
          oprot.A();
        }
      }
      // position and createdAt depend only on their bits. A value assigned directly without
      // setting the bit is not written.
      if (struct.isSetPosition()) {
        oprot.writeFieldBegin(POSITION_FIELD_DESC);
        oprot.writeDouble(struct.position);
        oprot.A();
      }
      if (struct.creatorId != null) {
        if (struct.isSetCreatorId()) {
          oprot.writeFieldBegin(CREATOR_ID_FIELD_DESC);
          oprot.writeString(struct.creatorId);
          oprot.A();
        }
      }
      if (struct.sourcePlatform != null) {
        if (struct.isSetSourcePlatform()) {
          oprot.writeFieldBegin(SOURCE_PLATFORM_FIELD_DESC);
          oprot.writeString(struct.sourcePlatform);
          oprot.A();
        }
      }
      if (struct.isSetCreatedAt()) {
        oprot.writeFieldBegin(CREATED_AT_FIELD_DESC);
        oprot.writeI64(struct.createdAt);
        oprot.A();
      }
      if (struct.documentUrl != null) {
        if (struct.isSetDocumentUrl()) {
          oprot.writeFieldBegin(DOCUMENT_URL_FIELD_DESC);
          oprot.writeString(struct.documentUrl);
          oprot.A();
        }
      }
      if (struct.thumbnailUrl != null) {
        if (struct.isSetThumbnailUrl()) {
          oprot.writeFieldBegin(THUMBNAIL_URL_FIELD_DESC);
          oprot.writeString(struct.thumbnailUrl);
          oprot.A();
        }
      }
      if (struct.latestChange != null) {
        if (struct.isSetLatestChange()) {
          oprot.writeFieldBegin(LATEST_CHANGE_FIELD_DESC);
          // The nested struct writes its own fields between this field's begin call and A().
          struct.latestChange.write(oprot);
          oprot.A();
        }
      }
      oprot.B();
      oprot.P();
    }

  }

  /**
   * Only factory placed in SCHEME_FACTORIES, under StandardScheme.class.
   */
  private static class DocumentSchemeFactory implements SchemeFactory {
    @Override
    public DocumentStandardScheme getScheme() {
      // Each call returns a new scheme instance; the scheme keeps no state of its own, since it
      // reads and writes through its arguments.
      return new DocumentStandardScheme();
    }
  }

}
