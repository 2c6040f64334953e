/*
 * Holds ten boolean switches that choose which extra parts of a template set a query returns,
 * along with the code to read and write them over Thrift. Each switch is a public field paired
 * with one bit in issetBitfield that records whether it was assigned; the value setters, the
 * reader and the copy constructor keep value and bit in step. Reading and writing look up a scheme
 * in the schemes map by the protocol's scheme class; that scheme decodes fields by id and encodes
 * all ten in id order. Equality and hashing look only at the values, while ordering also weighs
 * the isset bits.
 */
package app.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class TemplateSetSelectOpts implements TBase, Serializable, Cloneable, Comparable {
  /**
   * The set of fields this struct contains.
   */
  public enum Field2 implements TFieldIdEnum {
    /**
     * Ids 1 to 10 must match the TField descriptors below and the case labels in the scheme's
     * reader; each field's isset bit index is its id minus one.
     */
    INCLUDE_TEAM((short)1, "includeTeam"),
    INCLUDE_LAST_PUBLISHED((short)2, "includeLastPublished"),
    INCLUDE_LAST_AUTHOR((short)3, "includeLastAuthor"),
    INCLUDE_TEMPLATES((short)4, "includeTemplates"),
    INCLUDE_TAGS((short)5, "includeTags"),
    INCLUDE_COUNTS((short)6, "includeCounts"),
    INCLUDE_LAST_MODIFIED((short)7, "includeLastModified"),
    INCLUDE_ATTRIBUTES((short)8, "includeAttributes"),
    INCLUDE_ORIGINAL_AUTHOR((short)9, "includeOriginalAuthor"),
    WITH_REFERENCES((short)10, "withReferences");

    /**
     * Maps each wire name, such as includeTeam, to its constant; it is filled once when the enum
     * class initialises.
     */
    private static final Map byName = new HashMap();

    private final short thriftId;

    private final String name;

    static {
      // EnumSet.allOf yields every constant in declaration order, and the names are distinct, so
      // each constant gets exactly one entry.
      Iterator i = EnumSet.allOf(app.query.TemplateSetSelectOpts.Field2.class).iterator();
      while (i.hasNext()) {
        app.query.TemplateSetSelectOpts.Field2 field = (app.query.TemplateSetSelectOpts.Field2)i.next();
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * The field name is the wire name, the same string used in the matching TField descriptor and
     * metadata entry.
     */
    private Field2(short thriftId, String field) {
      this.thriftId = thriftId;
      name = field;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return name;
    }

  }

  /**
   * Passed to writeStructBegin at the start of every encoded value.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TemplateSetSelectOpts");

  /**
   * Each descriptor pairs a wire name and the BOOL type with the id that the reader switches on;
   * dispatch writes them in id order, 1 through 10.
   */
  private static final TField TEAM_FIELD_DESC = new TField("includeTeam", TType.BOOL, (short)1);

  private static final TField LAST_PUBLISHED_FIELD_DESC = new TField("includeLastPublished", TType.BOOL, (short)2);

  private static final TField LAST_AUTHOR_FIELD_DESC = new TField("includeLastAuthor", TType.BOOL, (short)3);

  private static final TField TEMPLATES_FIELD_DESC = new TField("includeTemplates", TType.BOOL, (short)4);

  private static final TField TAGS_FIELD_DESC = new TField("includeTags", TType.BOOL, (short)5);

  private static final TField COUNTS_FIELD_DESC = new TField("includeCounts", TType.BOOL, (short)6);

  private static final TField LAST_MODIFIED_FIELD_DESC = new TField("includeLastModified", TType.BOOL, (short)7);

  private static final TField ATTRIBUTES_FIELD_DESC = new TField("includeAttributes", TType.BOOL, (short)8);

  private static final TField ORIGINAL_AUTHOR_FIELD_DESC = new TField("includeOriginalAuthor", TType.BOOL, (short)9);

  private static final TField WITH_REFERENCES_FIELD_DESC = new TField("withReferences", TType.BOOL, (short)10);

  /**
   * Keyed by scheme class; the static block below registers a single factory under
   * StandardScheme.class.
   */
  private static final Map schemes = new HashMap();
  /**
   * The field metadata of this struct, keyed by field.
   */
  public static final Map metaDataMap;

  /**
   * Bit n records whether the field with id n+1 was assigned: bit 0 is includeTeam and bit 9 is
   * withReferences, so 10 of the short's 16 bits are used. Example: on a fresh instance,
   * setIncludeTeam(false) followed by setWithReferences(true) leaves 1 + 512 = 513. The booleans
   * default to false whether or not their bit is set.
   */
  private short issetBitfield = 0;

  /**
   * the flag if the caller should get the information about the team as well
   */
  public boolean includeTeam;

  /**
   * the flag if the caller wants the info about the last published event
   */
  public boolean includeLastPublished;

  /**
   * the flag if the caller wants the info about the last author of a template
   */
  public boolean includeLastAuthor;

  /**
   * the flag indicating if template ids should be included in the result
   */
  public boolean includeTemplates;

  /**
   * the flag indicating if tags ids should be included in the result
   */
  public boolean includeTags;

  /**
   * the flag indicating if counts should be included in the result
   */
  public boolean includeCounts;

  /**
   * the flag indicating if modification times should be included in the result
   */
  public boolean includeLastModified;

  /**
   * the flag indicating if the attributes should be included in the result
   */
  public boolean includeAttributes;

  /**
   * the flag indicating if the original author should be included in the result
   */
  public boolean includeOriginalAuthor;

  /**
   * the flag if the references of the templates should be included in the result
   */
  public boolean withReferences;

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TemplateSetSelectOpts(TemplateSetSelectOpts other) {
    // The bitfield is copied along with every value, so the copy reports the same set and unset
    // state; every member here is a primitive, so nothing is shared with other.
    issetBitfield = other.issetBitfield;
    this.includeTeam = other.includeTeam;
    this.includeLastPublished = other.includeLastPublished;
    this.includeLastAuthor = other.includeLastAuthor;
    this.includeTemplates = other.includeTemplates;
    this.includeTags = other.includeTags;
    this.includeCounts = other.includeCounts;
    this.includeLastModified = other.includeLastModified;
    this.includeAttributes = other.includeAttributes;
    this.includeOriginalAuthor = other.includeOriginalAuthor;
    this.withReferences = other.withReferences;
  }

  /**
   * These package-level accessors hand each field's header descriptor to the scheme's dispatch.
   */
  static TField getIncludeAttributesField() {
    return ATTRIBUTES_FIELD_DESC;
  }

  static TField getIncludeCountsField() {
    return COUNTS_FIELD_DESC;
  }

  static TField getIncludeLastAuthorField() {
    return LAST_AUTHOR_FIELD_DESC;
  }

  static TField getIncludeLastModifiedField() {
    return LAST_MODIFIED_FIELD_DESC;
  }

  static TField getIncludeLastPublishedField() {
    return LAST_PUBLISHED_FIELD_DESC;
  }

  static TField getIncludeOriginalAuthorField() {
    return ORIGINAL_AUTHOR_FIELD_DESC;
  }

  static TField getIncludeTagsField() {
    return TAGS_FIELD_DESC;
  }

  static TField getIncludeTeamField() {
    return TEAM_FIELD_DESC;
  }

  static TField getIncludeTemplatesField() {
    return TEMPLATES_FIELD_DESC;
  }

  static TField getWithReferencesField() {
    return WITH_REFERENCES_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Bit 4 belongs to includeTags, field id 5.
   */
  public boolean isIncludeTagsSet() {
    return EncodingUtils.testBit(issetBitfield, 4);
  }

  /**
   * Bit 0 belongs to includeTeam, field id 1.
   */
  public boolean isIncludeTeamSet() {
    return EncodingUtils.testBit(issetBitfield, 0);
  }

  /**
   * Bit 3 belongs to includeTemplates, field id 4.
   */
  public boolean isIncludeTemplatesSet() {
    return EncodingUtils.testBit(issetBitfield, 3);
  }

  /**
   * Changes only the bit; includeAttributes keeps its value, so clearing the bit does not reset
   * the flag to false, and setting it marks the current value as assigned.
   */
  public void setIncludeAttributesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 7, value);
  }

  public void setIncludeCountsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 5, value);
  }

  public void setIncludeLastAuthorSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 2, value);
  }

  public void setIncludeLastModifiedSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 6, value);
  }

  /**
   * Assigns the value, marks it set, and returns this so calls can be chained, e.g. new
   * TemplateSetSelectOpts().setIncludeLastPublished(true).setIncludeTeam(true) leaves bits 0 and 1
   * set, giving 3.
   */
  public TemplateSetSelectOpts setIncludeLastPublished(boolean includeLastPublished) {
    this.includeLastPublished = includeLastPublished;
    setIncludeLastPublishedSet(true);
    return this;
  }

  /**
   * Bit 1 belongs to includeLastPublished, field id 2.
   */
  public void setIncludeLastPublishedSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 1, value);
  }

  public void setIncludeOriginalAuthorSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 8, value);
  }

  public void setIncludeTagsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 4, value);
  }

  /**
   * Setting false still marks the field as assigned, so compareFields then treats it as present
   * with value false.
   */
  public TemplateSetSelectOpts setIncludeTeam(boolean includeTeam) {
    this.includeTeam = includeTeam;
    setIncludeTeamSet(true);
    return this;
  }

  public void setIncludeTeamSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 0, value);
  }

  public TemplateSetSelectOpts setIncludeTemplates(boolean includeTemplates) {
    this.includeTemplates = includeTemplates;
    setIncludeTemplatesSet(true);
    return this;
  }

  public void setIncludeTemplatesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 3, value);
  }

  /**
   * Same pattern as the other value setters: value first, then bit 9, then this for chaining.
   */
  public TemplateSetSelectOpts setWithReferences(boolean withReferences) {
    this.withReferences = withReferences;
    setWithReferencesSet(true);
    return this;
  }

  public void setWithReferencesSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 9, value);
  }

  /**
   * Bit 9 is the highest bit used, for field id 10.
   */
  public boolean isWithReferencesSet() {
    return EncodingUtils.testBit(issetBitfield, 9);
  }

  /**
   * Empty: no field is required, so any mix of flags, set or not, passes both before writing and
   * after reading.
   */
  public void validate() {
  }

  static {
    // Registers the only scheme factory; read and write reach it only when the protocol reports
    // StandardScheme.class.
    schemes.put(StandardScheme.class, new app.query.TemplateSetSelectOpts.TemplateSetSelectOptsStandardSchemeFactory());
    // EnumMap keeps entries in Field2 declaration order; the wrapped read-only map is both
    // published as metaDataMap and registered with FieldMetaData for this class.
    Map tmpMap = new EnumMap(app.query.TemplateSetSelectOpts.Field2.class);
    // Every field is a BOOL with DEFAULT requirement, which matches validate accepting any state.
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_TEAM, new FieldMetaData("includeTeam", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_LAST_PUBLISHED, new FieldMetaData("includeLastPublished", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_LAST_AUTHOR, new FieldMetaData("includeLastAuthor", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_TEMPLATES, new FieldMetaData("includeTemplates", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_TAGS, new FieldMetaData("includeTags", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_COUNTS, new FieldMetaData("includeCounts", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_LAST_MODIFIED, new FieldMetaData("includeLastModified", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_ATTRIBUTES, new FieldMetaData("includeAttributes", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.INCLUDE_ORIGINAL_AUTHOR, new FieldMetaData("includeOriginalAuthor", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(app.query.TemplateSetSelectOpts.Field2.WITH_REFERENCES, new FieldMetaData("withReferences", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(app.query.TemplateSetSelectOpts.class, metaDataMap);
  }

  /**
   * All flags start false and unset, with issetBitfield 0.
   */
  public TemplateSetSelectOpts() {
  }

  @Override
  public int compareTo(Object other) {
    // The argument is cast before comparing, so an object of another type fails with
    // ClassCastException rather than returning a result.
    return compareFields((TemplateSetSelectOpts)other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    // instanceof admits subclasses as well; the values are then compared in equalsFields.
    if (that instanceof TemplateSetSelectOpts) {
      return equalsFields((TemplateSetSelectOpts)that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Builds a list of 20 entries, a constant true presence marker followed by the value for each
    // of the ten flags in id order, and hashes that list. Isset bits play no part, which keeps the
    // hash consistent with equalsFields.
    List list = new ArrayList();
    boolean present_includeTeam = true;
    list.add(present_includeTeam);
    if (present_includeTeam) {
      list.add(includeTeam);
    }

    boolean present_includeLastPublished = true;
    list.add(present_includeLastPublished);
    if (present_includeLastPublished) {
      list.add(includeLastPublished);
    }

    boolean present_includeLastAuthor = true;
    list.add(present_includeLastAuthor);
    if (present_includeLastAuthor) {
      list.add(includeLastAuthor);
    }

    boolean present_includeTemplates = true;
    list.add(present_includeTemplates);
    if (present_includeTemplates) {
      list.add(includeTemplates);
    }

    boolean present_includeTags = true;
    list.add(present_includeTags);
    if (present_includeTags) {
      list.add(includeTags);
    }

    boolean present_includeCounts = true;
    list.add(present_includeCounts);
    if (present_includeCounts) {
      list.add(includeCounts);
    }

    boolean present_includeLastModified = true;
    list.add(present_includeLastModified);
    if (present_includeLastModified) {
      list.add(includeLastModified);
    }

    boolean present_includeAttributes = true;
    list.add(present_includeAttributes);
    if (present_includeAttributes) {
      list.add(includeAttributes);
    }

    boolean present_includeOriginalAuthor = true;
    list.add(present_includeOriginalAuthor);
    if (present_includeOriginalAuthor) {
      list.add(includeOriginalAuthor);
    }

    boolean present_withReferences = true;
    list.add(present_withReferences);
    if (present_withReferences) {
      list.add(withReferences);
    }

    // List.hashCode folds the entries in order, so the position of each flag matters and not only
    // how many are true.
    return list.hashCode();
  }

  public int compareFields(TemplateSetSelectOpts other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;

    // For each field in id order, an unset field sorts before a set one (false before true), and
    // the values are compared only when both are set. Example: if this has includeTeam unset and
    // other has it set, the result is negative at once and no later field is examined.
    lastComparison = Boolean.valueOf(isIncludeTeamSet()).compareTo(Boolean.valueOf(other.isIncludeTeamSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeTeamSet()) {
      // Both sides are set here, so the stored values decide; false sorts before true.
      lastComparison = TBaseHelper.compareTo(this.includeTeam, other.includeTeam);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeLastPublishedSet()).compareTo(Boolean.valueOf(other.isIncludeLastPublishedSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeLastPublishedSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeLastPublished, other.includeLastPublished);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeLastAuthorSet()).compareTo(Boolean.valueOf(other.isIncludeLastAuthorSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeLastAuthorSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeLastAuthor, other.includeLastAuthor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeTemplatesSet()).compareTo(Boolean.valueOf(other.isIncludeTemplatesSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeTemplatesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeTemplates, other.includeTemplates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeTagsSet()).compareTo(Boolean.valueOf(other.isIncludeTagsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeTagsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeTags, other.includeTags);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeCountsSet()).compareTo(Boolean.valueOf(other.isIncludeCountsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeCountsSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeCounts, other.includeCounts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeLastModifiedSet()).compareTo(Boolean.valueOf(other.isIncludeLastModifiedSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeLastModifiedSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeLastModified, other.includeLastModified);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeAttributesSet()).compareTo(Boolean.valueOf(other.isIncludeAttributesSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeAttributesSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeAttributes, other.includeAttributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeOriginalAuthorSet()).compareTo(Boolean.valueOf(other.isIncludeOriginalAuthorSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeOriginalAuthorSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeOriginalAuthor, other.includeOriginalAuthor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isWithReferencesSet()).compareTo(Boolean.valueOf(other.isWithReferencesSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isWithReferencesSet()) {
      lastComparison = TBaseHelper.compareTo(this.withReferences, other.withReferences);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every isset bit matched and every pair of set values was equal; values of fields unset on
    // both sides are ignored, so two instances can compare as 0 yet differ in equals.
    return 0;
  }

  /**
   * Looks up the factory registered for the protocol's scheme class; with StandardScheme this ends
   * in execute below, which fills this instance in place.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public TemplateSetSelectOpts deepCopy() {
    // Delegates to the copy constructor, which copies values and isset bits.
    return new TemplateSetSelectOpts(this);
  }

  /**
   * Presence is fixed true on both sides for every flag, so this comes down to comparing the ten
   * values; two instances that differ only in isset bits are equal.
   */
  public boolean equalsFields(TemplateSetSelectOpts that) {
    if (that == null) {
      return false;
    }

    boolean this_present_includeTeam = true;
    boolean that_present_includeTeam = true;
    if (this_present_includeTeam || that_present_includeTeam) {
      if (!(this_present_includeTeam && that_present_includeTeam)) {
        return false;
      }
      if (this.includeTeam != that.includeTeam) {
        return false;
      }
    }

    boolean this_present_includeLastPublished = true;
    boolean that_present_includeLastPublished = true;
    if (this_present_includeLastPublished || that_present_includeLastPublished) {
      if (!(this_present_includeLastPublished && that_present_includeLastPublished)) {
        return false;
      }
      if (this.includeLastPublished != that.includeLastPublished) {
        return false;
      }
    }

    boolean this_present_includeLastAuthor = true;
    boolean that_present_includeLastAuthor = true;
    if (this_present_includeLastAuthor || that_present_includeLastAuthor) {
      if (!(this_present_includeLastAuthor && that_present_includeLastAuthor)) {
        return false;
      }
      if (this.includeLastAuthor != that.includeLastAuthor) {
        return false;
      }
    }

    boolean this_present_includeTemplates = true;
    boolean that_present_includeTemplates = true;
    if (this_present_includeTemplates || that_present_includeTemplates) {
      if (!(this_present_includeTemplates && that_present_includeTemplates)) {
        return false;
      }
      if (this.includeTemplates != that.includeTemplates) {
        return false;
      }
    }

    boolean this_present_includeTags = true;
    boolean that_present_includeTags = true;
    if (this_present_includeTags || that_present_includeTags) {
      if (!(this_present_includeTags && that_present_includeTags)) {
        return false;
      }
      if (this.includeTags != that.includeTags) {
        return false;
      }
    }

    boolean this_present_includeCounts = true;
    boolean that_present_includeCounts = true;
    if (this_present_includeCounts || that_present_includeCounts) {
      if (!(this_present_includeCounts && that_present_includeCounts)) {
        return false;
      }
      if (this.includeCounts != that.includeCounts) {
        return false;
      }
    }

    boolean this_present_includeLastModified = true;
    boolean that_present_includeLastModified = true;
    if (this_present_includeLastModified || that_present_includeLastModified) {
      if (!(this_present_includeLastModified && that_present_includeLastModified)) {
        return false;
      }
      if (this.includeLastModified != that.includeLastModified) {
        return false;
      }
    }

    boolean this_present_includeAttributes = true;
    boolean that_present_includeAttributes = true;
    if (this_present_includeAttributes || that_present_includeAttributes) {
      if (!(this_present_includeAttributes && that_present_includeAttributes)) {
        return false;
      }
      if (this.includeAttributes != that.includeAttributes) {
        return false;
      }
    }

    boolean this_present_includeOriginalAuthor = true;
    boolean that_present_includeOriginalAuthor = true;
    if (this_present_includeOriginalAuthor || that_present_includeOriginalAuthor) {
      if (!(this_present_includeOriginalAuthor && that_present_includeOriginalAuthor)) {
        return false;
      }
      if (this.includeOriginalAuthor != that.includeOriginalAuthor) {
        return false;
      }
    }

    boolean this_present_withReferences = true;
    boolean that_present_withReferences = true;
    if (this_present_withReferences || that_present_withReferences) {
      if (!(this_present_withReferences && that_present_withReferences)) {
        return false;
      }
      if (this.withReferences != that.withReferences) {
        return false;
      }
    }

    return true;
  }

  @Override
  public String toString() {
    // Prints every flag, set or not, in id order, e.g. TemplateSetSelectOpts(includeTeam:false,
    // includeLastPublished:true, ..., withReferences:false).
    StringBuilder sb = new StringBuilder("TemplateSetSelectOpts(");
    boolean first = true;

    sb.append("includeTeam:");
    sb.append(this.includeTeam);
    // first is cleared after each field, so a separator follows every field except the last, which
    // is closed by the parenthesis instead.
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("includeLastPublished:");
    sb.append(this.includeLastPublished);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("includeLastAuthor:");
    sb.append(this.includeLastAuthor);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("includeTemplates:");
    sb.append(this.includeTemplates);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("includeTags:");
    sb.append(this.includeTags);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("includeCounts:");
    sb.append(this.includeCounts);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("includeLastModified:");
    sb.append(this.includeLastModified);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("includeAttributes:");
    sb.append(this.includeAttributes);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("includeOriginalAuthor:");
    sb.append(this.includeOriginalAuthor);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("withReferences:");
    sb.append(this.withReferences);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Bit 7 belongs to includeAttributes, field id 8; bits 5, 2, 6, 1 and 8 below follow the same
   * id-minus-one rule.
   */
  public boolean isIncludeAttributesSet() {
    return EncodingUtils.testBit(issetBitfield, 7);
  }

  public boolean isIncludeCountsSet() {
    return EncodingUtils.testBit(issetBitfield, 5);
  }

  public boolean isIncludeLastAuthorSet() {
    return EncodingUtils.testBit(issetBitfield, 2);
  }

  /**
   * Looks up the scheme the same way as read; encoding ends in dispatch below.
   */
  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public boolean isIncludeLastModifiedSet() {
    return EncodingUtils.testBit(issetBitfield, 6);
  }

  public boolean isIncludeLastPublishedSet() {
    return EncodingUtils.testBit(issetBitfield, 1);
  }

  public boolean isIncludeOriginalAuthorSet() {
    return EncodingUtils.testBit(issetBitfield, 8);
  }

  /**
   * Returns a new scheme object on each request; the schemes hold no fields, so nothing carries
   * over between reads or writes.
   */
  private static class TemplateSetSelectOptsStandardSchemeFactory implements SchemeFactory {
    private TemplateSetSelectOptsStandardSchemeFactory() {
    }

    @Override
    public app.query.TemplateSetSelectOpts.TemplateSetSelectOptsStandardScheme getScheme() {
      return new app.query.TemplateSetSelectOpts.TemplateSetSelectOptsStandardScheme();
    }
  }

  /**
   * Casts the generic struct to this class and forwards to execute for reading or dispatch for
   * writing.
   */
  private static class TemplateSetSelectOptsStandardScheme extends StandardScheme {
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      execute(iprot, (app.query.TemplateSetSelectOpts)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      dispatch(oprot, (app.query.TemplateSetSelectOpts)struct);
    }

    /**
     * Reads field headers until STOP. A known id with BOOL type stores the value and sets its bit;
     * a known id with another type, or an unknown id, is skipped, so unexpected fields are passed
     * over. Fields that never arrive keep their current value and bit, so reading into a used
     * instance can leave old flags in place.
     */
    public void execute(TProtocol iprot, app.query.TemplateSetSelectOpts struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Cases are the wire ids from Field2; fields may arrive in any order, and a repeated id
        // overwrites the earlier value.
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.BOOL) {
              struct.includeTeam = iprot.readBool();
              struct.setIncludeTeamSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.BOOL) {
              struct.includeLastPublished = iprot.readBool();
              struct.setIncludeLastPublishedSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.BOOL) {
              struct.includeLastAuthor = iprot.readBool();
              struct.setIncludeLastAuthorSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.BOOL) {
              struct.includeTemplates = iprot.readBool();
              struct.setIncludeTemplatesSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.BOOL) {
              struct.includeTags = iprot.readBool();
              struct.setIncludeTagsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.BOOL) {
              struct.includeCounts = iprot.readBool();
              struct.setIncludeCountsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            if (schemeField.type == TType.BOOL) {
              struct.includeLastModified = iprot.readBool();
              struct.setIncludeLastModifiedSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8:
            if (schemeField.type == TType.BOOL) {
              struct.includeAttributes = iprot.readBool();
              struct.setIncludeAttributesSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9:
            if (schemeField.type == TType.BOOL) {
              struct.includeOriginalAuthor = iprot.readBool();
              struct.setIncludeOriginalAuthorSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10:
            if (schemeField.type == TType.BOOL) {
              struct.withReferences = iprot.readBool();
              struct.setWithReferencesSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Each field's end is consumed whether it was stored or skipped, keeping the reader
        // aligned for the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the whole struct is consumed; it accepts any state.
      struct.validate();
    }

    public void dispatch(TProtocol oprot, app.query.TemplateSetSelectOpts struct) {
      // Validation runs before any byte is written.
      struct.validate();

      // All ten fields are written in id order whatever their isset bits, so an unset flag goes
      // out as false and a reader of this output sees every bit set.
      oprot.writeStructBegin(app.query.TemplateSetSelectOpts.getStructDesc());
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeTeamField());
      oprot.writeBool(struct.includeTeam);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeLastPublishedField());
      oprot.writeBool(struct.includeLastPublished);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeLastAuthorField());
      oprot.writeBool(struct.includeLastAuthor);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeTemplatesField());
      oprot.writeBool(struct.includeTemplates);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeTagsField());
      oprot.writeBool(struct.includeTags);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeCountsField());
      oprot.writeBool(struct.includeCounts);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeLastModifiedField());
      oprot.writeBool(struct.includeLastModified);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeAttributesField());
      oprot.writeBool(struct.includeAttributes);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getIncludeOriginalAuthorField());
      oprot.writeBool(struct.includeOriginalAuthor);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(app.query.TemplateSetSelectOpts.getWithReferencesField());
      oprot.writeBool(struct.withReferences);
      oprot.writeFieldEnd();
      // The STOP marker ends the field loop in execute.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
