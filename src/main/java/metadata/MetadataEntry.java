/*
 * Holds one metadata entry as a Thrift struct with an id, a key, a value, an optional id value,
 * two optional flags and an optional value diff, and converts it to and from a Thrift protocol.
 * Object fields count as set when non-null, while the two booleans track presence in a bit mask;
 * equality, hashing, ordering, printing and writing all consult these presence checks. read and
 * write look up a scheme factory by the protocol's scheme class, and the standard scheme
 * registered in the static block reads fields by numeric id and writes them in id order. Field
 * metadata is also published as a map registered with the Thrift library.
 */
package metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class MetadataEntry implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MetadataEntry");

  /**
   * Wire ids do not follow declaration order: key is 3 and value is 2. Readers and writers match
   * on these ids, so changing one breaks exchange with peers that use the old id.
   */
  private static final TField METADATA_ID_FIELD_DESC = new TField("metadataId", TType.STRING, (short)1);
  private static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short)3);
  private static final TField VALUE_FIELD_DESC = new TField("value", TType.STRUCT, (short)2);
  private static final TField ID_VALUE_FIELD_DESC = new TField("idValue", TType.STRUCT, (short)4);
  private static final TField EXTERNALLY_MANAGED_FIELD_DESC = new TField("externallyManaged", TType.BOOL, (short)5);
  private static final TField REFERENCED_FIELD_DESC = new TField("referenced", TType.BOOL, (short)10);
  private static final TField VALUE_DIFF_FIELD_DESC = new TField("valueDiff", TType.STRUCT, (short)200);

  /**
   * Keyed by the class a protocol's getScheme() returns; the static block below fills it with the
   * standard scheme only.
   */
  private static final Map<Class<? extends StandardScheme>, SchemeFactory> schemes = new HashMap<Class<? extends StandardScheme>, SchemeFactory>();

  private static final MetadataField[] optionals = {
    MetadataField.ID_VALUE, MetadataField.EXTERNALLY_MANAGED, MetadataField.REFERENCED, MetadataField.VALUE_DIFF
  };

  /**
   * Unmodifiable EnumMap from each MetadataField to its name, requirement and type, built in the
   * static block below.
   */
  public static final Map META_DATA_MAP;

  public String metadataId;
  public String key;
  public MetadataValue value;
  public MetadataValue idValue;
  /**
   * Primitive, so it cannot be null; whether it was set lives in bit 0 of __isset_primitive_bits,
   * and referenced uses bit 1.
   */
  public boolean externallyManaged;
  public boolean referenced;
  // bit 0: externallyManaged is set, bit 1: referenced is set
  private byte __isset_primitive_bits = 0;
  public MetadataValueDiff valueDiff;

  public boolean isSetMetadataId() {
    return this.metadataId != null;
  }

  public String getKey() {
    return this.key;
  }

  public MetadataEntry setKey(String key) {
    this.key = key;
    return this;
  }

  /**
   * Passing true does nothing, since presence of key is just non-null; passing false clears the
   * field. The other object fields follow the same rule.
   */
  public void setKeyIsSet(boolean value) {
    if (!value) {
      this.key = null;
    }
  }

  public boolean isSetKey() {
    return this.key != null;
  }

  public MetadataValue getValue() {
    return this.value;
  }

  public MetadataEntry setValue(MetadataValue value) {
    this.value = value;
    return this;
  }

  public void setValueIsSet(boolean value) {
    if (!value) {
      this.value = null;
    }
  }

  public boolean isSetValue() {
    return this.value != null;
  }

  public MetadataValue getIdValue() {
    return this.idValue;
  }

  public void setExternallyManagedIsSet(boolean value) {
    // Sets or clears bit 0 without touching the stored boolean, so a cleared flag keeps its old
    // value but is no longer written, compared or printed.
    this.__isset_primitive_bits = EncodingUtils.setBit(this.__isset_primitive_bits, 0, value);
  }

  /**
   * Setting the bit is what makes false count as present: after setReferenced(false),
   * isSetReferenced() is true and the writer emits referenced false.
   */
  public MetadataEntry setReferenced(boolean referenced) {
    this.referenced = referenced;
    setReferencedIsSet(true);
    return this;
  }

  public boolean isReferenced() {
    return this.referenced;
  }

  public void setReferencedIsSet(boolean value) {
    // With both flags set the mask is binary 11, that is 3; with only externallyManaged set it is
    // 1.
    this.__isset_primitive_bits = EncodingUtils.setBit(this.__isset_primitive_bits, 1, value);
  }

  public boolean isSetIdValue() {
    return this.idValue != null;
  }

  public void setIdValueIsSet(boolean value) {
    if (!value) {
      this.idValue = null;
    }
  }

  public void setValueDiffIsSet(boolean value) {
    if (!value)
    {
      this.valueDiff = null;
    }
  }

  public boolean isSetValueDiff() {
    return this.valueDiff != null;
  }

  public MetadataEntry()
  {
  }

  /**
   * Nested MetadataValue and MetadataValueDiff objects go through their own copy constructors,
   * while the string references are reused; the isset mask is copied first so the booleans keep
   * their presence.
   */
  public MetadataEntry(MetadataEntry other)
  {
    this.__isset_primitive_bits = other.__isset_primitive_bits;
    if (other.isSetMetadataId()) {
      this.metadataId = other.metadataId;
    }
    if (other.isSetKey()) {
      this.key = other.key;
    }
    if (other.isSetValue()) {
      this.value = new MetadataValue(other.value);
    }
    if (other.isSetIdValue()) {
      this.idValue = new MetadataValue(other.idValue);
    }
    this.externallyManaged = other.externallyManaged;
    this.referenced = other.referenced;
    if (other.isSetValueDiff())
      this.valueDiff = new MetadataValueDiff(other.valueDiff);
  }

  public MetadataEntry deepCopy()
  {
    return new MetadataEntry(this);
  }

  public String getMetadataId() {
    return this.metadataId;
  }

  public MetadataEntry setMetadataId(String metadataId) {
    this.metadataId = metadataId;
    return this;
  }

  public void setMetadataIdIsSet(boolean value) {
    if (!value)
      this.metadataId = null;
  }

  public boolean isSetExternallyManaged()
  {
    return EncodingUtils.testBit(this.__isset_primitive_bits, 0);
  }

  public boolean isSetReferenced()
  {
    return EncodingUtils.testBit(this.__isset_primitive_bits, 1);
  }

  /**
   * Anything that is not a MetadataEntry, including null, is unequal; otherwise the field-by-field
   * check in matches decides.
   */
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof MetadataEntry))
      return matches((MetadataEntry)that);
    return false;
  }

  /**
   * Each field is compared only when at least one side has it: both absent counts as equal, one
   * absent is a mismatch, and both present compares values. For example, two entries with the same
   * id and key, no value on either side, and referenced set on only one are unequal because of the
   * referenced presence check. Struct fields use equalsUnion or equalsDiff rather than equals.
   */
  public boolean matches(MetadataEntry that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_metadataId = isSetMetadataId();
    boolean that_present_metadataId = that.isSetMetadataId();
    if ((this_present_metadataId) || (that_present_metadataId)) {
      if ((!this_present_metadataId) || (!that_present_metadataId)) {
        return false;
      }
      if (!this.metadataId.equals(that.metadataId)) {
        return false;
      }
    }

    boolean this_present_key = isSetKey();
    boolean that_present_key = that.isSetKey();
    if ((this_present_key) || (that_present_key)) {
      if ((!this_present_key) || (!that_present_key)) {
        return false;
      }
      if (!this.key.equals(that.key)) {
        return false;
      }
    }

    boolean this_present_value = isSetValue();
    boolean that_present_value = that.isSetValue();
    if ((this_present_value) || (that_present_value)) {
      if ((!this_present_value) || (!that_present_value)) {
        return false;
      }
      if (!this.value.equalsUnion(that.value)) {
        return false;
      }
    }

    boolean this_present_idValue = isSetIdValue();
    boolean that_present_idValue = that.isSetIdValue();
    if ((this_present_idValue) || (that_present_idValue)) {
      if ((!this_present_idValue) || (!that_present_idValue)) {
        return false;
      }
      if (!this.idValue.equalsUnion(that.idValue)) {
        return false;
      }
    }

    // Presence here means the bit mask, so two entries both holding false, with only one of them
    // marked set, are unequal.
    boolean this_present_externallyManaged = isSetExternallyManaged();
    boolean that_present_externallyManaged = that.isSetExternallyManaged();
    if ((this_present_externallyManaged) || (that_present_externallyManaged)) {
      if ((!this_present_externallyManaged) || (!that_present_externallyManaged)) {
        return false;
      }
      if (this.externallyManaged != that.externallyManaged) {
        return false;
      }
    }

    boolean this_present_referenced = isSetReferenced();
    boolean that_present_referenced = that.isSetReferenced();
    if ((this_present_referenced) || (that_present_referenced)) {
      if ((!this_present_referenced) || (!that_present_referenced)) {
        return false;
      }
      if (this.referenced != that.referenced) {
        return false;
      }
    }

    boolean this_present_valueDiff = isSetValueDiff();
    boolean that_present_valueDiff = that.isSetValueDiff();
    if ((this_present_valueDiff) || (that_present_valueDiff)) {
      if ((!this_present_valueDiff) || (!that_present_valueDiff)) {
        return false;
      }
      if (!this.valueDiff.equalsDiff(that.valueDiff)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Hashes a list of presence flags, each followed by its value when present, in field order, so
   * an absent field and a present one contribute differently, in line with the presence rules in
   * matches.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_metadataId = isSetMetadataId();
    list.add(Boolean.valueOf(present_metadataId));
    if (present_metadataId) {
      list.add(this.metadataId);
    }

    boolean present_key = isSetKey();
    list.add(Boolean.valueOf(present_key));
    if (present_key) {
      list.add(this.key);
    }

    boolean present_value = isSetValue();
    list.add(Boolean.valueOf(present_value));
    if (present_value) {
      list.add(this.value);
    }

    boolean present_idValue = isSetIdValue();
    list.add(Boolean.valueOf(present_idValue));
    if (present_idValue) {
      list.add(this.idValue);
    }

    boolean present_externallyManaged = isSetExternallyManaged();
    list.add(Boolean.valueOf(present_externallyManaged));
    if (present_externallyManaged) {
      list.add(Boolean.valueOf(this.externallyManaged));
    }

    boolean present_referenced = isSetReferenced();
    list.add(Boolean.valueOf(present_referenced));
    if (present_referenced) {
      list.add(Boolean.valueOf(this.referenced));
    }

    boolean present_valueDiff = isSetValueDiff();
    list.add(Boolean.valueOf(present_valueDiff));
    if (present_valueDiff) {
      list.add(this.valueDiff);
    }

    return list.hashCode();
  }

  /**
   * Throws ClassCastException for anything that is not a MetadataEntry.
   */
  public int compareTo(Object other)
  {
    return compareValues((MetadataEntry)other);
  }

  /**
   * Orders field by field in declaration order and stops at the first difference. For each field,
   * presence is compared first via Boolean.compareTo, so an entry lacking the field sorts before
   * one that has it (false before true); only when both have it are the values compared with
   * TBaseHelper. other must not be null, since getClass() is called on it.
   */
  public int compareValues(MetadataEntry other) {
    // When the two objects have different runtime classes, they are ordered by class name rather
    // than by fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetMetadataId()).compareTo(Boolean.valueOf(other.isSetMetadataId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadataId()) {
      lastComparison = TBaseHelper.compareTo(this.metadataId, other.metadataId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetKey()).compareTo(Boolean.valueOf(other.isSetKey()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKey()) {
      lastComparison = TBaseHelper.compareTo(this.key, other.key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValue()).compareTo(Boolean.valueOf(other.isSetValue()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValue()) {
      lastComparison = TBaseHelper.compareTo(this.value, other.value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIdValue()).compareTo(Boolean.valueOf(other.isSetIdValue()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIdValue()) {
      lastComparison = TBaseHelper.compareTo(this.idValue, other.idValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExternallyManaged()).compareTo(Boolean.valueOf(other.isSetExternallyManaged()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExternallyManaged()) {
      lastComparison = TBaseHelper.compareTo(this.externallyManaged, other.externallyManaged);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReferenced()).compareTo(Boolean.valueOf(other.isSetReferenced()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReferenced()) {
      lastComparison = TBaseHelper.compareTo(this.referenced, other.referenced);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValueDiff()).compareTo(Boolean.valueOf(other.isSetValueDiff()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValueDiff()) {
      lastComparison = TBaseHelper.compareTo(this.valueDiff, other.valueDiff);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the scheme registered for the protocol's scheme class; only StandardScheme has a
   * factory in the map.
   */
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * The first three fields are always printed, as null when absent; the four optional ones appear
   * only when set, so an entry holding just an id prints its id followed by key:null and
   * value:null.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("MetadataEntry(");
    sb.append("metadataId:");
    if (this.metadataId == null)
      sb.append("null");
    else {
      sb.append(this.metadataId);
    }
    sb.append(", ");
    sb.append("key:");
    if (this.key == null)
      sb.append("null");
    else {
      sb.append(this.key);
    }
    sb.append(", ");
    sb.append("value:");
    if (this.value == null)
      sb.append("null");
    else {
      sb.append(this.value);
    }
    if (isSetIdValue()) {
      sb.append(", ");
      sb.append("idValue:");
      if (this.idValue == null)
        sb.append("null");
      else {
        sb.append(this.idValue);
      }
    }
    if (isSetExternallyManaged()) {
      sb.append(", ");
      sb.append("externallyManaged:");
      sb.append(this.externallyManaged);
    }
    if (isSetReferenced()) {
      sb.append(", ");
      sb.append("referenced:");
      sb.append(this.referenced);
    }
    if (isSetValueDiff()) {
      sb.append(", ");
      sb.append("valueDiff:");
      if (this.valueDiff == null)
        sb.append("null");
      else {
        sb.append(this.valueDiff);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the nested valueDiff; no field of this struct is required. The scheme calls it
   * after reading and before writing.
   */
  public void validate()
  {
    if (this.valueDiff != null)
      this.valueDiff.validate();
  }

  static
  {
    // Registers the only scheme factory that read and write can find.
    schemes.put(StandardScheme.class, new MetadataEntryStandardSchemeFactory());
  }

  static
  {
    Map tmpMap = new EnumMap(MetadataField.class);
    tmpMap.put(MetadataField.METADATA_ID, new FieldMetaData("metadataId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(MetadataField.KEY, new FieldMetaData("key", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(MetadataField.VALUE, new FieldMetaData("value", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, MetadataValue.class)));

    tmpMap.put(MetadataField.ID_VALUE, new FieldMetaData("idValue", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, MetadataValue.class)));

    tmpMap.put(MetadataField.EXTERNALLY_MANAGED, new FieldMetaData("externallyManaged", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(MetadataField.REFERENCED, new FieldMetaData("referenced", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));

    tmpMap.put(MetadataField.VALUE_DIFF, new FieldMetaData("valueDiff", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, MetadataValueDiff.class)));

    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);

    // Registers the map with Thrift's global metadata registry so the library can look up this
    // struct's fields by class.
    FieldMetaData.addStructMetaDataMap(MetadataEntry.class, META_DATA_MAP);
  }

  public static enum MetadataField
    implements TFieldIdEnum
  {
    METADATA_ID((short)1, "metadataId"), 
    KEY((short)3, "key"), 
    VALUE((short)2, "value"), 
    ID_VALUE((short)4, "idValue"), 
    EXTERNALLY_MANAGED((short)5, "externallyManaged"), 
    REFERENCED((short)10, "referenced"), 
    VALUE_DIFF((short)200, "valueDiff");

    /**
     * Maps each field name to its constant; the static block below fills it once when the enum
     * loads.
     */
    private static final Map<String, MetadataField> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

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
      for (MetadataField field : EnumSet.allOf(MetadataField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private MetadataField(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }
  }

  private static class MetadataEntryStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct)
      throws TException
    {
      readStruct(iprot, (MetadataEntry)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeStruct(oprot, (MetadataEntry)struct);
    }

    /**
     * Reads field headers until STOP and dispatches on the numeric id. A field is stored only when
     * its wire type matches the expected one; fields with the wrong type and unknown ids are
     * skipped with TProtocolUtil.skip, so input carrying other field sets still parses. Fields
     * absent from the input keep whatever this struct held before, and validate runs only after
     * the whole struct has been consumed.
     */
    public void readStruct(TProtocol iprot, MetadataEntry struct) throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          if (schemeField.type == TType.STRING) {
            struct.metadataId = iprot.readString();
            struct.setMetadataIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.STRING) {
            struct.key = iprot.readString();
            struct.setKeyIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRUCT) {
            // A fresh nested struct is created for each occurrence instead of reading into the
            // existing one.
            struct.value = new MetadataValue();
            struct.value.read(iprot);
            struct.setValueIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == TType.STRUCT) {
            struct.idValue = new MetadataValue();
            struct.idValue.read(iprot);
            struct.setIdValueIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == TType.BOOL) {
            struct.externallyManaged = iprot.readBool();
            // Records presence in the bit mask, since a false value would otherwise look the same
            // as unset.
            struct.setExternallyManagedIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10:
          if (schemeField.type == TType.BOOL) {
            struct.referenced = iprot.readBool();
            struct.setReferencedIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 200:
          if (schemeField.type == TType.STRUCT) {
            struct.valueDiff = new MetadataValueDiff();
            struct.valueDiff.read(iprot);
            struct.setValueDiffIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Validates first, so an invalid valueDiff fails before any bytes are written. Fields go out
     * in ascending id order (1, 2, 3, 4, 5, 10, 200), which is why value comes before key; null
     * object fields are omitted, and the two booleans are written only when their bit is set.
     */
    public void writeStruct(TProtocol oprot, MetadataEntry struct) {
      struct.validate();

      oprot.writeStructBegin(MetadataEntry.STRUCT_DESC);
      if (struct.metadataId != null) {
        oprot.writeFieldBegin(MetadataEntry.METADATA_ID_FIELD_DESC);
        oprot.writeString(struct.metadataId);
        oprot.writeFieldEnd();
      }
      if (struct.value != null) {
        oprot.writeFieldBegin(MetadataEntry.VALUE_FIELD_DESC);
        struct.value.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.key != null) {
        oprot.writeFieldBegin(MetadataEntry.KEY_FIELD_DESC);
        oprot.writeString(struct.key);
        oprot.writeFieldEnd();
      }
      if ((struct.idValue != null) && 
        (struct.isSetIdValue())) {
        oprot.writeFieldBegin(MetadataEntry.ID_VALUE_FIELD_DESC);
        struct.idValue.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.isSetExternallyManaged()) {
        oprot.writeFieldBegin(MetadataEntry.EXTERNALLY_MANAGED_FIELD_DESC);
        oprot.writeBool(struct.externallyManaged);
        oprot.writeFieldEnd();
      }
      if (struct.isSetReferenced()) {
        oprot.writeFieldBegin(MetadataEntry.REFERENCED_FIELD_DESC);
        oprot.writeBool(struct.referenced);
        oprot.writeFieldEnd();
      }
      if ((struct.valueDiff != null) && 
        (struct.isSetValueDiff())) {
        oprot.writeFieldBegin(MetadataEntry.VALUE_DIFF_FIELD_DESC);
        struct.valueDiff.write(oprot);
        oprot.writeFieldEnd();
      }

      // The STOP marker ends the struct for readers, which loop until they see it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Returns a new scheme object on each call.
   */
  private static class MetadataEntryStandardSchemeFactory
    implements SchemeFactory
  {
    @Override
    public MetadataEntry.MetadataEntryStandardScheme getScheme()
    {
      return new MetadataEntry.MetadataEntryStandardScheme();
    }
  }
}
