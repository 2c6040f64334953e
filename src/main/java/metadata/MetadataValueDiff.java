/*
 * Pairs a LatestChange (field 1) with an optional MetadataValue (field 10) as a Thrift struct with
 * public fields, each null when absent. Presence is tested by null checks. Equality, ordering,
 * hashing and copying all compare presence before values, so an absent field never matches a
 * present one. Serialization goes through a static table from scheme class to factory: read and
 * write look up the protocol's scheme there and hand the work to DiffStandardScheme, which runs
 * validate after reading and before writing.
 */
package metadata;

import change.LatestChange;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

/**
 Thrift struct holding the latest change of a metadata value and an optional other value.
 */
@SuppressWarnings({ "serial" })
public class MetadataValueDiff implements TBase, Serializable, Cloneable, Comparable {
  // Ids 1 and 10 here must match the cases in readFields, which dispatch by number.
  private static final TStruct STRUCT_DESC = new TStruct("MetadataValueDiff");
  private static final TField LATEST_CHANGE_DESC = new TField("latestChange", TType.STRUCT, (short)1);
  private static final TField OTHER_VALUE_DESC = new TField("otherValue", TType.STRUCT, (short)10);
  // Both fields are public and may be assigned directly; null means absent to every method below.
  public LatestChange latestChange;
  public MetadataValue otherValue;
  // Declared ahead of the static block that fills it, so it is already initialised when the
  // factory is put in.
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();

  /**
   Field ids of MetadataValueDiff.
   */
  public enum MetadataValueDiffField implements TFieldIdEnum {
    /**
     * The gap between ids 1 and 10 is kept exactly as written, since it must match the descriptors
     * and the read cases.
     */
    LATEST_CHANGE((short)1, "latestChange"),
    OTHER_VALUE((short)10, "otherValue");
    private static final Map<String, MetadataValueDiffField> BY_NAME = new HashMap<String, MetadataValueDiffField>();
    static {
      for (MetadataValueDiffField val : EnumSet.allOf(MetadataValueDiffField.class)) {
        BY_NAME.put(val.getFieldName(), val);
      }
    }

    private final short id;
    private final String fieldName;

    MetadataValueDiffField(short id, String fieldName) {
      this.id = id;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return id;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  // Lists otherValue alone, matching the OPTIONAL requirement recorded for it in the metadata map.
  private static final MetadataValueDiffField[] OPTIONAL_FIELDS = { MetadataValueDiffField.OTHER_VALUE };
  public static final Map<MetadataValueDiffField, FieldMetaData> FIELD_METADATA_MAP;
  static {
    // latestChange is recorded as DEFAULT and otherValue as OPTIONAL; both are struct-typed and
    // tied to their classes.
    Map<MetadataValueDiffField, FieldMetaData> tmpMap = new EnumMap<MetadataValueDiffField, FieldMetaData>(MetadataValueDiffField.class);
    tmpMap.put(MetadataValueDiffField.LATEST_CHANGE, new FieldMetaData("latestChange", TFieldRequirementType.DEFAULT, 
      new StructMetaData(TType.STRUCT, LatestChange.class)));
    tmpMap.put(MetadataValueDiffField.OTHER_VALUE, new FieldMetaData("otherValue", TFieldRequirementType.OPTIONAL, 
      new StructMetaData(TType.STRUCT, MetadataValue.class)));
    FIELD_METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MetadataValueDiff.class, FIELD_METADATA_MAP);
  }

  static {
    // StandardScheme is the only key registered, so read and write need the protocol's getScheme()
    // to return that class, or the lookup yields null.
    SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
  }

  public MetadataValueDiff() { }

  // Each present field is copied through its own class's copy constructor; absent fields stay
  // null.
  public MetadataValueDiff(MetadataValueDiff other) {
    if (other.hasLatestChange()) {
      this.latestChange = new LatestChange(other.latestChange);
    }
    if (other.hasOtherValue()) {
      this.otherValue = new MetadataValue(other.otherValue);
    }
  }

  // Handed to writeFields for the field headers and struct begin.
  static TField latestChangeField() {
    return LATEST_CHANGE_DESC;
  }

  static TField otherValueField() {
    return OTHER_VALUE_DESC;
  }

  static TStruct structDesc() {
    return STRUCT_DESC;
  }

  // Raw Comparable signature: a non-MetadataValueDiff argument throws ClassCastException.
  public int compareTo(Object other) {
    return compareToDiff((MetadataValueDiff)other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) return false;
    if (that instanceof MetadataValueDiff) {
      return equalsDiff((MetadataValueDiff)that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A presence flag goes in before each value, so an absent field still adds false to the list;
    // since equalsDiff also compares presence first, equal diffs hash alike.
    List<Object> list = new ArrayList<Object>();
    boolean present_latestChange = hasLatestChange();
    list.add(present_latestChange);
    if (present_latestChange) list.add(latestChange);
    boolean present_otherValue = hasOtherValue();
    list.add(present_otherValue);
    if (present_otherValue) list.add(otherValue);
    return list.hashCode();
  }

  public int compareToDiff(MetadataValueDiff other) {
    // Objects of different classes are ordered by class name. Then presence comes before value: a
    // diff without latestChange against one with it gives false.compareTo(true) = -1, so diffs
    // missing a field sort first.
    if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
    int lastComparison;
    lastComparison = Boolean.valueOf(hasLatestChange()).compareTo(Boolean.valueOf(other.hasLatestChange()));
    if (lastComparison != 0) return lastComparison;
    if (hasLatestChange()) {
      lastComparison = TBaseHelper.compareTo(latestChange, other.latestChange);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.valueOf(hasOtherValue()).compareTo(Boolean.valueOf(other.hasOtherValue()));
    if (lastComparison != 0) return lastComparison;
    if (hasOtherValue()) {
      lastComparison = TBaseHelper.compareTo(otherValue, other.otherValue);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  /**
   Returns a deep copy of this object.
   */
  public MetadataValueDiff deepCopy() { return new MetadataValueDiff(this); }

  public boolean equalsDiff(MetadataValueDiff other) {
    if (other == null) return false;
    boolean this_present_latestChange = hasLatestChange();
    boolean that_present_latestChange = other.hasLatestChange();
    // Both absent counts as a match; exactly one present returns false before any value is
    // compared.
    if (this_present_latestChange || that_present_latestChange) {
      if (!(this_present_latestChange && that_present_latestChange)) return false;
      if (!latestChange.isEqualTo(other.latestChange)) return false;
    }
    boolean this_present_otherValue = hasOtherValue();
    boolean that_present_otherValue = other.hasOtherValue();
    if (this_present_otherValue || that_present_otherValue) {
      if (!(this_present_otherValue && that_present_otherValue)) return false;
      // The nested union is compared by active field and value through equalsUnion.
      if (!otherValue.equalsUnion(other.otherValue)) return false;
    }
    return true;
  }

  /**
   * Returns true if field latestChange is set (has been assigned a value) and false otherwise
   */
  public boolean hasLatestChange() {
    return this.latestChange != null;
  }

  /**
   * Returns true if field otherValue is set (has been assigned a value) and false otherwise
   */
  public boolean hasOtherValue() {
    return this.otherValue != null;
  }

  /**
   * Clears latestChange when setIt is false
   */
  public void unsetLatestChange(boolean setIt) {
    // Only false clears the field; passing true, as readFields does after each read, leaves it as
    // it is.
    if (!setIt) {
      this.latestChange = null;
    }
  }

  /**
   * Clears otherValue when setIt is false
   */
  public void unsetOtherValue(boolean setIt) {
    if (!setIt) {
      this.otherValue = null;
    }
  }

  // Only a present latestChange is validated; otherValue is not checked here.
  public void validate() {
    // validate the nested struct
    if (latestChange != null) {
      latestChange.validate();
    }
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the scheme by the protocol's getScheme() key; a fresh scheme object is made for each
    // call.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public String toString() {
    // latestChange is always printed, shown as "null" when absent, while otherValue appears only
    // when set.
    StringBuilder sb = new StringBuilder("MetadataValueDiff(");
    boolean first = true;

    sb.append("latestChange:");
    if (this.latestChange == null) {
      sb.append("null");
    } else {
      sb.append(this.latestChange);
    }
    // Set to false unconditionally, so a present otherValue is always preceded by ", ".
    first = false;
    if (hasOtherValue()) {
      if (!first) sb.append(", ");
      sb.append("otherValue:");
      if (this.otherValue == null) {
        sb.append("null");
      } else {
        sb.append(this.otherValue);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void write(TProtocol oprot) {
    // Same lookup as read, keyed by the protocol's scheme class.
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  private static class StandardSchemeFactory implements SchemeFactory {
    @Override
    public DiffStandardScheme getScheme() {
      return new DiffStandardScheme();
    }
  }

  private static class DiffStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      // Casts the generic struct; any other TBase throws ClassCastException.
      readFields(iprot, (MetadataValueDiff)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeFields(oprot, (MetadataValueDiff)struct);
    }

    // read the struct contents from the protocol and store them in the MetadataValueDiff object
    public void readFields(TProtocol iprot, MetadataValueDiff struct) throws TException {
      iprot.readStructBegin();
      // Reads field headers until the STOP marker; each header is followed by its value and a
      // readFieldEnd.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Dispatches by id. A wrong wire type or unknown id is skipped by type to keep the stream
        // aligned, and a repeated id replaces the earlier value with a freshly read object.
        switch (schemeField.id) {
        case 1: // latestChange
          if (schemeField.type == TType.STRUCT) {
            struct.latestChange = new LatestChange();
            struct.latestChange.read(iprot);
            // Passing true leaves the value just read in place.
            struct.unsetLatestChange(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10: // otherValue
          if (schemeField.type == TType.STRUCT) {
            struct.otherValue = new MetadataValue();
            struct.otherValue.read(iprot);
            struct.unsetOtherValue(true);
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
      // validate for required fields
      struct.validate();
    }

    // write the struct information in the MetadataValueDiff object to the protocol
    public void writeFields(TProtocol oprot, MetadataValueDiff struct) {
      // Validation runs before writeStructBegin, so the nested check happens before any part of
      // this struct is written.
      struct.validate();
      oprot.writeStructBegin(structDesc());
      // An absent field is left out entirely, with neither header nor value written.
      if (struct.latestChange != null) {
        oprot.writeFieldBegin(latestChangeField());
        struct.latestChange.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.otherValue != null) {
        if (struct.hasOtherValue()) {
          oprot.writeFieldBegin(otherValueField());
          struct.otherValue.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field list, which is what ends the read loop in readFields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
}
