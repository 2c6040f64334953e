/*
 * Holds one metadata record of fourteen numbered fields and converts it to and from a protocol
 * stream, with value equality, hashing, ordering, copying and text rendering. Object and enum
 * fields count as present when non-null, while the seven primitive fields keep presence in
 * setFlags bits that readStandard sets and the comparison, hashing, text and write paths consult.
 * read and write look up a scheme factory in schemeFactories and hand this instance to
 * StandardScheme. writeStandard emits fields in id order, readStandard accepts them in any order,
 * and both call validate. The static metaDataMap registers each field's name, requirement and
 * value type with Thrift's FieldMetaData.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Comparable is implemented raw, so compareTo receives an Object and must cast it before
 * delegating.
 */
public class Metadata implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 structDesc = new fo.n_2("Metadata");
  /**
   * Each descriptor pairs a wire name, a TType and a field id that readStandard's switch cases and
   * the Fields enum repeat. writeStandard passes these descriptors to oprot.z, so changing an id
   * or type here must be matched in the switch, in Fields and in metaDataMap.
   */
  private static final fo.c_2 idField = new fo.c_2("id", TType.STRING, (short)1);
  private static final fo.c_2 keyField = new fo.c_2("key", TType.STRING, (short)2);
  private static final fo.c_2 typeField = new fo.c_2("type", TType.I32, (short)3);
  private static final fo.c_2 constraintsField = new fo.c_2("constraints", TType.STRUCT, (short)4);
  private static final fo.c_2 ownerField = new fo.c_2("owner", TType.I32, (short)5);
  private static final fo.c_2 createdAtField = new fo.c_2("createdAt", TType.I64, (short)6);
  private static final fo.c_2 isRequiredField = new fo.c_2("isRequired", TType.BOOL, (short)7);
  private static final fo.c_2 archivedAtField = new fo.c_2("archivedAt", TType.I64, (short)8);
  private static final fo.c_2 updatedAtField = new fo.c_2("updatedAt", TType.I64, (short)9);
  private static final fo.c_2 positionField = new fo.c_2("position", TType.DOUBLE, (short)10);
  private static final fo.c_2 defaultValueField = new fo.c_2("defaultValue", TType.STRUCT, (short)11);
  private static final fo.c_2 clearDefaultField = new fo.c_2("clearDefault", TType.BOOL, (short)12);
  private static final fo.c_2 externallyManagedField = new fo.c_2("externallyManaged", TType.BOOL, (short)13);
  private static final fo.c_2 systemKeyField = new fo.c_2("systemKey", TType.I32, (short)14);
  /**
   * Keyed by scheme class, and the static block registers a factory only under go.c_2.class, so
   * read and write find a factory only when the protocol's a() returns that key.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> schemeFactories = new HashMap();
  // Presence bits: 0 createdAt, 1 isRequired, 2 archivedAt, 3 updatedAt, 4 position, 5 clearDefault, 6 externallyManaged
  private byte setFlags = 0;
  /**
   * Public and assigned directly by readStandard; setting id, key, type, constraints, owner,
   * defaultValue or systemKey to null is what marks that field absent, since their isSet checks
   * test only for null.
   */
  public String id;
  public String key;
  public FieldType type;
  public Constraints constraints;
  public OwnerType owner;
  /**
   * Assigning createdAt, isRequired, archivedAt or updatedAt directly leaves its presence bit
   * clear until the matching setIsSet call. compareTyped consults those bits, while equalsTyped,
   * hashCode, toString and writeStandard use the value regardless.
   */
  public long createdAt;
  public boolean isRequired;
  public long archivedAt;
  public long updatedAt;
  /**
   * position, clearDefault and externallyManaged are ignored by equality, hashing, text and
   * writing unless their bit is set, so a value assigned without setIsSetPosition and the like is
   * dropped from the written stream.
   */
  public double position;
  public MetadataValue defaultValue;
  public boolean clearDefault;
  public boolean externallyManaged;
  public Tag systemKey;
  /**
   * Lists the five fields marked OPTIONAL in metaDataMap, in id order.
   */
  private static final Fields[] optionalFields;
  /**
   * Unmodifiable once the static block finishes; an EnumMap, so iteration follows the Fields
   * declaration order, which is ids 1 to 14.
   */
  public static final Map<Fields, FieldMetaData> metaDataMap;

  static {
    schemeFactories.put(go.c_2.class, new Metadata.StandardSchemeFactory());
    // The array length must match the number of optional entries filled in below; here that is
    // five.
    Fields[] optional = new Fields[5];
    optional[0] = Fields.POSITION;
    optional[1] = Fields.DEFAULT_VALUE;
    optional[2] = Fields.CLEAR_DEFAULT;
    optional[3] = Fields.EXTERNALLY_MANAGED;
    optional[4] = Fields.SYSTEM_KEY;
    optionalFields = optional;
    Map<Fields, FieldMetaData> tmpMap = new EnumMap<>(Fields.class);
    tmpMap.put(Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Fields.KEY, new FieldMetaData("key", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, FieldType.class)));
    tmpMap.put(Fields.CONSTRAINTS, new FieldMetaData("constraints", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Constraints.class)));
    tmpMap.put(Fields.OWNER, new FieldMetaData("owner", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, OwnerType.class)));
    tmpMap.put(Fields.CREATED_AT, new FieldMetaData("createdAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    tmpMap.put(Fields.IS_REQUIRED, new FieldMetaData("isRequired", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Fields.ARCHIVED_AT, new FieldMetaData("archivedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    tmpMap.put(Fields.UPDATED_AT, new FieldMetaData("updatedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    tmpMap.put(Fields.POSITION, new FieldMetaData("position", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(Fields.DEFAULT_VALUE, new FieldMetaData("defaultValue", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, MetadataValue.class)));
    tmpMap.put(Fields.CLEAR_DEFAULT, new FieldMetaData("clearDefault", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Fields.EXTERNALLY_MANAGED, new FieldMetaData("externallyManaged", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Fields.SYSTEM_KEY, new FieldMetaData("systemKey", TFieldRequirementType.OPTIONAL, new EnumMetaData(TType.ENUM, Tag.class)));
    // Wrapping the map prevents callers from altering field descriptions through the public static
    // reference.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's global FieldMetaData registry so it can be looked up later
    // by the Metadata class.
    FieldMetaData.addStructMetaDataMap(Metadata.class, metaDataMap);
  }

  public Metadata() {
  }

  /**
   * setFlags is copied first, so every primitive presence bit carries over unchanged from the
   * source.
   */
  public Metadata(Metadata other) {
    this.setFlags = other.setFlags;
    if (other.isSetId()) {
      this.id = other.id;
    }

    if (other.isSetKey()) {
      this.key = other.key;
    }

    if (other.isSetType()) {
      this.type = other.type;
    }

    if (other.isSetConstraints()) {
      // constraints and defaultValue are rebuilt through their own copy constructors rather than
      // shared, while Strings and enum constants are shared by reference.
      this.constraints = new Constraints(other.constraints);
    }

    if (other.isSetOwner()) {
      this.owner = other.owner;
    }

    // Primitive values are copied whether or not their bits are set; the copied setFlags decides
    // which of them count as present.
    this.createdAt = other.createdAt;
    this.isRequired = other.isRequired;
    this.archivedAt = other.archivedAt;
    this.updatedAt = other.updatedAt;
    this.position = other.position;
    if (other.isSetDefaultValue()) {
      this.defaultValue = new MetadataValue(other.defaultValue);
    }

    this.clearDefault = other.clearDefault;
    this.externallyManaged = other.externallyManaged;
    if (other.isSetSystemKey()) {
      this.systemKey = other.systemKey;
    }

  }

  @Override
  public Metadata deepCopy() {
    // Returns a new instance built by the copy constructor, so presence bits and nested struct
    // copies follow its rules.
    return new Metadata(this);
  }


  public Constraints getConstraints() {
    return this.constraints;
  }

  public long getCreatedAt() {
    return this.createdAt;
  }

  public MetadataValue getDefaultValue() {
    return this.defaultValue;
  }

  public String getId() {
    return this.id;
  }

  public String getKey() {
    return this.key;
  }

  public OwnerType getOwner() {
    return this.owner;
  }

  /**
   * Returns the stored double whether or not its presence bit is set, which is 0.0 on a fresh
   * instance.
   */
  public double getPosition() {
    return this.position;
  }

  public Tag getSystemKey() {
    return this.systemKey;
  }

  public FieldType getType() {
    return this.type;
  }

  public long getUpdatedAt() {
    return this.updatedAt;
  }

  public boolean isClearDefault() {
    return this.clearDefault;
  }

  public boolean isExternallyManaged() {
    return this.externallyManaged;
  }

  public boolean isSetArchivedAt() {
    // Tests bit 2 of setFlags and reads no other state.
    return EncodingUtils.testBit(this.setFlags, 2);
  }

  public boolean isSetClearDefault() {
    return EncodingUtils.testBit(this.setFlags, 5);
  }

  public boolean isSetConstraints() {
    return this.constraints != null;
  }

  public boolean isSetCreatedAt() {
    return EncodingUtils.testBit(this.setFlags, 0);
  }

  public boolean isSetDefaultValue() {
    return this.defaultValue != null;
  }

  public boolean isSetExternallyManaged() {
    return EncodingUtils.testBit(this.setFlags, 6);
  }

  public boolean isSetId() {
    return this.id != null;
  }

  public boolean isSetIsRequired() {
    return EncodingUtils.testBit(this.setFlags, 1);
  }

  public boolean isSetKey() {
    return this.key != null;
  }

  public boolean isSetOwner() {
    return this.owner != null;
  }

  public boolean isSetPosition() {
    return EncodingUtils.testBit(this.setFlags, 4);
  }

  public boolean isSetSystemKey() {
    return this.systemKey != null;
  }

  public boolean isSetType() {
    return this.type != null;
  }

  public boolean isSetUpdatedAt() {
    return EncodingUtils.testBit(this.setFlags, 3);
  }


  @Override
  public int compareTo(Object other) {
    // A non-Metadata argument throws ClassCastException at the cast, and a null one throws
    // NullPointerException at other.getClass() inside compareTyped.
    return this.compareTyped((Metadata)other);
  }

  public void setIsSetArchivedAt(boolean value) {
    // EncodingUtils.setBit returns a new byte with only the chosen bit changed. Example: setFlags
    // 1 with setIsSetArchivedAt(true) becomes 5, since bit 2 adds 4.
    this.setFlags = EncodingUtils.setBit(this.setFlags, 2, value);
  }

  @Override
  public boolean equals(Object other) {
    // Null and non-Metadata arguments return false; anything else is compared field by field in
    // equalsTyped.
    if (other == null) {
      return false;
    } else {
      return other instanceof Metadata ? this.equalsTyped((Metadata)other) : false;
    }
  }


  public void setIsSetClearDefault(boolean value) {
    this.setFlags = EncodingUtils.setBit(this.setFlags, 5, value);
  }

  /**
   * Clears constraints only when passed false, and a true argument leaves the field untouched.
   * readStandard calls this and the other unset methods with true right after assigning, which
   * therefore keeps the value it just read.
   */
  public void unsetConstraints(boolean value) {
    if (!value) {
      this.constraints = null;
    }

  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in field-id order and returns List.hashCode, so
    // the result changes with the order of these additions. It mirrors equalsTyped: nullable
    // fields and the three optional primitives add a value only when present, so objects that
    // equalsTyped accepts hash alike.
    List<Object> list = new ArrayList();
    boolean present_id = this.isSetId();
    list.add(present_id);
    if (present_id) {
      list.add(this.id);
    }

    boolean present_key = this.isSetKey();
    list.add(present_key);
    if (present_key) {
      list.add(this.key);
    }

    boolean present_type = this.isSetType();
    list.add(present_type);
    if (present_type) {
      // Enums contribute getValue() instead of the constant itself, because Enum.hashCode is
      // identity-based and would differ between JVM runs.
      list.add(this.type.getValue());
    }

    boolean present_constraints = this.isSetConstraints();
    list.add(present_constraints);
    if (present_constraints) {
      list.add(this.constraints);
    }

    boolean present_owner = this.isSetOwner();
    list.add(present_owner);
    if (present_owner) {
      list.add(this.owner.getValue());
    }

    // createdAt, isRequired, archivedAt and updatedAt are added with a fixed true and no bit
    // check, matching equalsTyped comparing those four without presence checks.
    list.add(true);
    list.add(this.createdAt);
    list.add(true);
    list.add(this.isRequired);
    list.add(true);
    list.add(this.archivedAt);
    list.add(true);
    list.add(this.updatedAt);
    // position, clearDefault and externallyManaged depend on their bits here, so a stored value
    // with a clear bit adds only false.
    boolean present_position = this.isSetPosition();
    list.add(present_position);
    if (present_position) {
      list.add(this.position);
    }

    boolean present_defaultValue = this.isSetDefaultValue();
    list.add(present_defaultValue);
    if (present_defaultValue) {
      list.add(this.defaultValue);
    }

    boolean present_clearDefault = this.isSetClearDefault();
    list.add(present_clearDefault);
    if (present_clearDefault) {
      list.add(this.clearDefault);
    }

    boolean present_externallyManaged = this.isSetExternallyManaged();
    list.add(present_externallyManaged);
    if (present_externallyManaged) {
      list.add(this.externallyManaged);
    }

    boolean present_systemKey = this.isSetSystemKey();
    list.add(present_systemKey);
    if (present_systemKey) {
      list.add(this.systemKey.getValue());
    }

    return list.hashCode();
  }

  public void setIsSetCreatedAt(boolean value) {
    this.setFlags = EncodingUtils.setBit(this.setFlags, 0, value);
  }

  public void unsetDefaultValue(boolean value) {
    if (!value) {
      this.defaultValue = null;
    }

  }

  public void setIsSetExternallyManaged(boolean value) {
    this.setFlags = EncodingUtils.setBit(this.setFlags, 6, value);
  }

  public void unsetId(boolean value) {
    if (!value) {
      this.id = null;
    }

  }

  public void setIsSetIsRequired(boolean value) {
    this.setFlags = EncodingUtils.setBit(this.setFlags, 1, value);
  }

  public void unsetKey(boolean value) {
    if (!value) {
      this.key = null;
    }

  }

  public void unsetOwner(boolean value) {
    if (!value) {
      this.owner = null;
    }

  }

  public void setIsSetPosition(boolean value) {
    this.setFlags = EncodingUtils.setBit(this.setFlags, 4, value);
  }

  public void unsetSystemKey(boolean value) {
    if (!value) {
      this.systemKey = null;
    }

  }

  public void unsetType(boolean value) {
    if (!value) {
      this.type = null;
    }

  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Looks up the factory stored under the key iprot.a() gives, asks it for a new StandardScheme,
    // and that scheme's a(iprot, this) fills this instance through readStandard.
    schemeFactories.get(iprot.a()).a().a(iprot, this);
  }

  public void setIsSetUpdatedAt(boolean value) {
    this.setFlags = EncodingUtils.setBit(this.setFlags, 3, value);
  }

  @Override
  public String toString() {
    // The first nine fields are always printed, with null objects shown as null; the five optional
    // fields appear only when present. Example: a fresh instance prints Metadata(id:null,
    // key:null, type:null, constraints:null, owner:null, createdAt:0, isRequired:false,
    // archivedAt:0, updatedAt:0).
    StringBuilder sb = new StringBuilder("Metadata(");
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }

    sb.append(", ");
    sb.append("key:");
    if (this.key == null) {
      sb.append("null");
    } else {
      sb.append(this.key);
    }

    sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }

    sb.append(", ");
    sb.append("constraints:");
    if (this.constraints == null) {
      sb.append("null");
    } else {
      sb.append(this.constraints);
    }

    sb.append(", ");
    sb.append("owner:");
    if (this.owner == null) {
      sb.append("null");
    } else {
      sb.append(this.owner);
    }

    sb.append(", ");
    sb.append("createdAt:");
    sb.append(this.createdAt);
    sb.append(", ");
    sb.append("isRequired:");
    sb.append(this.isRequired);
    sb.append(", ");
    sb.append("archivedAt:");
    sb.append(this.archivedAt);
    sb.append(", ");
    sb.append("updatedAt:");
    sb.append(this.updatedAt);
    // Optional parts are appended only after their presence test, and each one supplies its own
    // leading separator, so absent fields leave no empty slots.
    if (this.isSetPosition()) {
      sb.append(", ");
      sb.append("position:");
      sb.append(this.position);
    }

    if (this.isSetDefaultValue()) {
      sb.append(", ");
      sb.append("defaultValue:");
      if (this.defaultValue == null) {
        sb.append("null");
      } else {
        sb.append(this.defaultValue);
      }
    }

    if (this.isSetClearDefault()) {
      sb.append(", ");
      sb.append("clearDefault:");
      sb.append(this.clearDefault);
    }

    if (this.isSetExternallyManaged()) {
      sb.append(", ");
      sb.append("externallyManaged:");
      sb.append(this.externallyManaged);
    }

    if (this.isSetSystemKey()) {
      sb.append(", ");
      sb.append("systemKey:");
      if (this.systemKey == null) {
        sb.append("null");
      } else {
        sb.append(this.systemKey);
      }
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks none of this struct's own fields and only delegates to constraints when it is present.
   * readStandard runs it after the stop marker and writeStandard runs it before anything is
   * emitted, so an exception from Constraints.validate stops a write before output starts.
   */
  public void validate() {
    if (this.constraints != null) {
      this.constraints.validate();
    }

  }

  public int compareTyped(Metadata other) {
    // When classes differ, the class names decide the order. Otherwise fields are compared in id
    // order: an absent field sorts before a present one, two present fields compare by value
    // through TBaseHelper, and the first nonzero result wins. Example: this.id null and other.id
    // "a" gives Boolean.FALSE.compareTo(TRUE), which is -1.
    if (!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison = Boolean.valueOf(this.isSetId()).compareTo(other.isSetId());
      if (lastComparison != 0) {
        return lastComparison;
      } else {
        int ret;
        if (this.isSetId()) {
          ret = TBaseHelper.compareTo(this.id, other.id);
          if (ret != 0) {
            return ret;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetKey()).compareTo(other.isSetKey());
        if (lastComparison != 0) {
          return lastComparison;
        } else {
          if (this.isSetKey()) {
            ret = TBaseHelper.compareTo(this.key, other.key);
            if (ret != 0) {
              return ret;
            }
          }

          lastComparison = Boolean.valueOf(this.isSetType()).compareTo(other.isSetType());
          if (lastComparison != 0) {
            return lastComparison;
          } else {
            if (this.isSetType()) {
              // Enum fields go through Enum.compareTo, so they order by declaration position
              // rather than by getValue.
              ret = TBaseHelper.compareTo(this.type, other.type);
              if (ret != 0) {
                return ret;
              }
            }

            lastComparison = Boolean.valueOf(this.isSetConstraints()).compareTo(other.isSetConstraints());
            if (lastComparison != 0) {
              return lastComparison;
            } else {
              if (this.isSetConstraints()) {
                ret = TBaseHelper.compareTo(this.constraints, other.constraints);
                if (ret != 0) {
                  return ret;
                }
              }

              lastComparison = Boolean.valueOf(this.isSetOwner()).compareTo(other.isSetOwner());
              if (lastComparison != 0) {
                return lastComparison;
              } else {
                if (this.isSetOwner()) {
                  ret = TBaseHelper.compareTo(this.owner, other.owner);
                  if (ret != 0) {
                    return ret;
                  }
                }

                // Here createdAt, isRequired, archivedAt and updatedAt are gated by their presence
                // bits, so equal values with one bit set and the other clear compare nonzero.
                lastComparison = Boolean.valueOf(this.isSetCreatedAt()).compareTo(other.isSetCreatedAt());
                if (lastComparison != 0) {
                  return lastComparison;
                } else {
                  if (this.isSetCreatedAt()) {
                    ret = TBaseHelper.compareTo((long)this.createdAt, (long)other.createdAt);
                    if (ret != 0) {
                      return ret;
                    }
                  }

                  lastComparison = Boolean.valueOf(this.isSetIsRequired()).compareTo(other.isSetIsRequired());
                  if (lastComparison != 0) {
                    return lastComparison;
                  } else {
                    if (this.isSetIsRequired()) {
                      ret = TBaseHelper.compareTo(this.isRequired, other.isRequired);
                      if (ret != 0) {
                        return ret;
                      }
                    }

                    lastComparison = Boolean.valueOf(this.isSetArchivedAt()).compareTo(other.isSetArchivedAt());
                    if (lastComparison != 0) {
                      return lastComparison;
                    } else {
                      if (this.isSetArchivedAt()) {
                        ret = TBaseHelper.compareTo((long)this.archivedAt, (long)other.archivedAt);
                        if (ret != 0) {
                          return ret;
                        }
                      }

                      lastComparison = Boolean.valueOf(this.isSetUpdatedAt()).compareTo(other.isSetUpdatedAt());
                      if (lastComparison != 0) {
                        return lastComparison;
                      } else {
                        if (this.isSetUpdatedAt()) {
                          ret = TBaseHelper.compareTo((long)this.updatedAt, (long)other.updatedAt);
                          if (ret != 0) {
                            return ret;
                          }
                        }

                        lastComparison = Boolean.valueOf(this.isSetPosition()).compareTo(other.isSetPosition());
                        if (lastComparison != 0) {
                          return lastComparison;
                        } else {
                          if (this.isSetPosition()) {
                            ret = TBaseHelper.compareTo(this.position, other.position);
                            if (ret != 0) {
                              return ret;
                            }
                          }

                          lastComparison = Boolean.valueOf(this.isSetDefaultValue()).compareTo(other.isSetDefaultValue());
                          if (lastComparison != 0) {
                            return lastComparison;
                          } else {
                            if (this.isSetDefaultValue()) {
                              ret = TBaseHelper.compareTo(this.defaultValue, other.defaultValue);
                              if (ret != 0) {
                                return ret;
                              }
                            }

                            lastComparison = Boolean.valueOf(this.isSetClearDefault()).compareTo(other.isSetClearDefault());
                            if (lastComparison != 0) {
                              return lastComparison;
                            } else {
                              if (this.isSetClearDefault()) {
                                ret = TBaseHelper.compareTo(this.clearDefault, other.clearDefault);
                                if (ret != 0) {
                                  return ret;
                                }
                              }

                              lastComparison = Boolean.valueOf(this.isSetExternallyManaged()).compareTo(other.isSetExternallyManaged());
                              if (lastComparison != 0) {
                                return lastComparison;
                              } else {
                                if (this.isSetExternallyManaged()) {
                                  ret = TBaseHelper.compareTo(this.externallyManaged, other.externallyManaged);
                                  if (ret != 0) {
                                    return ret;
                                  }
                                }

                                lastComparison = Boolean.valueOf(this.isSetSystemKey()).compareTo(other.isSetSystemKey());
                                if (lastComparison != 0) {
                                  return lastComparison;
                                } else {
                                  if (this.isSetSystemKey()) {
                                    ret = TBaseHelper.compareTo(this.systemKey, other.systemKey);
                                    if (ret != 0) {
                                      return ret;
                                    }
                                  }

                                  return 0;
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void write(fo.h_2 oprot) {
    // Mirrors read: the factory found under oprot.a() supplies a StandardScheme whose b forwards
    // to writeStandard.
    schemeFactories.get(oprot.a()).a().b(oprot, this);
  }

  public boolean equalsTyped(Metadata other) {
    // For each nullable field and each optional primitive, a field present on only one side
    // returns false, and a field present on both compares by value. So a position of 0.0 with its
    // bit set differs from an unset position that is also 0.0.
    if (other == null) {
      return false;
    }

    boolean this_present_id = this.isSetId();
    boolean that_present_id = other.isSetId();
    if (this_present_id || that_present_id) {
      if (!this_present_id || !that_present_id) {
        return false;
      }
      if (!this.id.equals(other.id)) {
        return false;
      }
    }

    boolean this_present_key = this.isSetKey();
    boolean that_present_key = other.isSetKey();
    if (this_present_key || that_present_key) {
      if (!this_present_key || !that_present_key) {
        return false;
      }
      if (!this.key.equals(other.key)) {
        return false;
      }
    }

    boolean this_present_type = this.isSetType();
    boolean that_present_type = other.isSetType();
    if (this_present_type || that_present_type) {
      if (!this_present_type || !that_present_type) {
        return false;
      }
      if (!this.type.equals(other.type)) {
        return false;
      }
    }

    boolean this_present_constraints = this.isSetConstraints();
    boolean that_present_constraints = other.isSetConstraints();
    if (this_present_constraints || that_present_constraints) {
      if (!this_present_constraints || !that_present_constraints) {
        return false;
      }
      // Nested structs use their typed comparisons, equalsTyped for constraints and equalsUnion
      // for defaultValue, rather than equals.
      if (!this.constraints.equalsTyped(other.constraints)) {
        return false;
      }
    }

    boolean this_present_owner = this.isSetOwner();
    boolean that_present_owner = other.isSetOwner();
    if (this_present_owner || that_present_owner) {
      if (!this_present_owner || !that_present_owner) {
        return false;
      }
      if (!this.owner.equals(other.owner)) {
        return false;
      }
    }

    // These four primitives are compared without any presence check, so their bits play no part in
    // equality.
    if (this.createdAt != other.createdAt) {
      return false;
    }
    if (this.isRequired != other.isRequired) {
      return false;
    }
    if (this.archivedAt != other.archivedAt) {
      return false;
    }
    if (this.updatedAt != other.updatedAt) {
      return false;
    }

    boolean this_present_position = this.isSetPosition();
    boolean that_present_position = other.isSetPosition();
    if (this_present_position || that_present_position) {
      if (!this_present_position || !that_present_position) {
        return false;
      }
      // The double is compared with !=, so a NaN position never equals another NaN position,
      // including its own, while 0.0 and -0.0 count as equal.
      if (this.position != other.position) {
        return false;
      }
    }

    boolean this_present_defaultValue = this.isSetDefaultValue();
    boolean that_present_defaultValue = other.isSetDefaultValue();
    if (this_present_defaultValue || that_present_defaultValue) {
      if (!this_present_defaultValue || !that_present_defaultValue) {
        return false;
      }
      if (!this.defaultValue.equalsUnion(other.defaultValue)) {
        return false;
      }
    }

    boolean this_present_clearDefault = this.isSetClearDefault();
    boolean that_present_clearDefault = other.isSetClearDefault();
    if (this_present_clearDefault || that_present_clearDefault) {
      if (!this_present_clearDefault || !that_present_clearDefault) {
        return false;
      }
      if (this.clearDefault != other.clearDefault) {
        return false;
      }
    }

    boolean this_present_externallyManaged = this.isSetExternallyManaged();
    boolean that_present_externallyManaged = other.isSetExternallyManaged();
    if (this_present_externallyManaged || that_present_externallyManaged) {
      if (!this_present_externallyManaged || !that_present_externallyManaged) {
        return false;
      }
      if (this.externallyManaged != other.externallyManaged) {
        return false;
      }
    }

    boolean this_present_systemKey = this.isSetSystemKey();
    boolean that_present_systemKey = other.isSetSystemKey();
    if (this_present_systemKey || that_present_systemKey) {
      if (!this_present_systemKey || !that_present_systemKey) {
        return false;
      }
      if (!this.systemKey.equals(other.systemKey)) {
        return false;
      }
    }

    return true;
  }

  public long getArchivedAt() {
    return this.archivedAt;
  }

  /**
   * a forwards to readStandard and b to writeStandard after casting the struct to Metadata, so
   * passing any other do_.d_2 throws ClassCastException.
   */
  private static class StandardScheme extends go.c_2 {
    private StandardScheme() {
    }

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      this.readStandard(iprot, (Metadata)struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      this.writeStandard(oprot, (Metadata)struct);
    }

    public void readStandard(fo.h_2 iprot, Metadata struct) throws do_.h_2 {
      // Handles one field per loop pass, whose descriptor comes from iprot.g(), and leaves the
      // loop only when that descriptor's b equals TType.STOP. Fields may arrive in any order, and
      // a repeated id simply overwrites the earlier value.
      iprot.u();

      while(true) {
        fo.c_2 schemeField = iprot.g();
        // Reaching the stop marker is the only exit, and validate runs after iprot.v(), so a
        // struct read without constraints passes validation whatever else is missing.
        if (schemeField.b == TType.STOP) {
          iprot.v();
          struct.validate();
          return;
        }

        // c is matched against the ids 1 to 14 used by the descriptor constants and Fields.
        switch(schemeField.c) {
          case 1:
            // A field whose wire type differs from the expected one is not read into the struct
            // but passed to fo.k_2.a with its wire type, so the struct keeps its previous value.
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              // Presence for id comes from the non-null assignment above, since unsetId(true)
              // changes nothing.
              struct.unsetId(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2:
            if (schemeField.b == TType.STRING) {
              struct.key = iprot.t();
              struct.unsetKey(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3:
            if (schemeField.b == TType.I32) {
              // The integer read is mapped through FieldType.findByValue, and whatever that
              // returns is stored as type.
              struct.type = FieldType.findByValue(iprot.j());
              struct.unsetType(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4:
            if (schemeField.b == TType.STRUCT) {
              // A fresh Constraints replaces any earlier one and fills itself from the same stream
              // before the loop continues.
              struct.constraints = new Constraints();
              struct.constraints.read(iprot);
              struct.unsetConstraints(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5:
            if (schemeField.b == TType.I32) {
              struct.owner = OwnerType.findByValue(iprot.j());
              struct.unsetOwner(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 6:
            if (schemeField.b == TType.I64) {
              struct.createdAt = iprot.k();
              // Primitive fields need this explicit bit, because their values alone cannot show
              // absence.
              struct.setIsSetCreatedAt(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 7:
            if (schemeField.b == TType.BOOL) {
              struct.isRequired = iprot.d();
              struct.setIsSetIsRequired(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 8:
            if (schemeField.b == TType.I64) {
              struct.archivedAt = iprot.k();
              struct.setIsSetArchivedAt(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 9:
            if (schemeField.b == TType.I64) {
              struct.updatedAt = iprot.k();
              struct.setIsSetUpdatedAt(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 10:
            if (schemeField.b == TType.DOUBLE) {
              struct.position = iprot.f();
              struct.setIsSetPosition(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 11:
            if (schemeField.b == TType.STRUCT) {
              struct.defaultValue = new MetadataValue();
              struct.defaultValue.read(iprot);
              struct.unsetDefaultValue(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 12:
            if (schemeField.b == TType.BOOL) {
              struct.clearDefault = iprot.d();
              struct.setIsSetClearDefault(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 13:
            if (schemeField.b == TType.BOOL) {
              struct.externallyManaged = iprot.d();
              struct.setIsSetExternallyManaged(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 14:
            if (schemeField.b == TType.I32) {
              // systemKey is mapped through Tag.fromValue, unlike type and owner, which use
              // findByValue.
              struct.systemKey = Tag.fromValue(iprot.j());
              struct.unsetSystemKey(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Ids outside 1 to 14 take the same fo.k_2.a path as a wire-type mismatch, so they leave
          // the struct unchanged.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }

        // Runs after every field, including those passed to fo.k_2.a, before the next descriptor
        // is fetched.
        iprot.h();
      }
    }

    public void writeStandard(fo.h_2 oprot, Metadata struct) {
      // Validation runs before oprot.O, so nothing reaches the stream if it throws.
      struct.validate();
      oprot.O(Metadata.structDesc);
      // Null object fields are omitted entirely rather than written as empty values.
      if (struct.id != null) {
        oprot.z(Metadata.idField);
        oprot.N(struct.id);
        oprot.A();
      }

      if (struct.key != null) {
        oprot.z(Metadata.keyField);
        oprot.N(struct.key);
        oprot.A();
      }

      if (struct.type != null) {
        oprot.z(Metadata.typeField);
        oprot.D(struct.type.getValue());
        oprot.A();
      }

      if (struct.constraints != null) {
        oprot.z(Metadata.constraintsField);
        struct.constraints.write(oprot);
        oprot.A();
      }

      if (struct.owner != null) {
        oprot.z(Metadata.ownerField);
        oprot.D(struct.owner.getValue());
        oprot.A();
      }

      // These four are written unconditionally, whatever their bits say, so reading this output
      // back sets bits 0 to 3 on the receiving struct.
      oprot.z(Metadata.createdAtField);
      oprot.E(struct.createdAt);
      oprot.A();
      oprot.z(Metadata.isRequiredField);
      oprot.w(struct.isRequired);
      oprot.A();
      oprot.z(Metadata.archivedAtField);
      oprot.E(struct.archivedAt);
      oprot.A();
      oprot.z(Metadata.updatedAtField);
      oprot.E(struct.updatedAt);
      oprot.A();
      // position, clearDefault and externallyManaged are emitted only when their bits are set,
      // which is how the OPTIONAL entries in metaDataMap are honoured on output.
      if (struct.isSetPosition()) {
        oprot.z(Metadata.positionField);
        oprot.y(struct.position);
        oprot.A();
      }

      if (struct.defaultValue != null && struct.isSetDefaultValue()) {
        oprot.z(Metadata.defaultValueField);
        struct.defaultValue.write(oprot);
        oprot.A();
      }

      if (struct.isSetClearDefault()) {
        oprot.z(Metadata.clearDefaultField);
        oprot.w(struct.clearDefault);
        oprot.A();
      }

      if (struct.isSetExternallyManaged()) {
        oprot.z(Metadata.externallyManagedField);
        oprot.w(struct.externallyManaged);
        oprot.A();
      }

      if (struct.systemKey != null && struct.isSetSystemKey()) {
        oprot.z(Metadata.systemKeyField);
        oprot.D(struct.systemKey.getValue());
        oprot.A();
      }

      // The closing calls come after the last optional field, so any new field must be written
      // before them and in id order to keep the output ordered.
      oprot.B();
      oprot.P();
    }
  }

  /**
   * Holds no state and builds a new StandardScheme on each a() call, so read and write never share
   * a scheme instance.
   */
  private static class StandardSchemeFactory implements go.b_2 {
    private StandardSchemeFactory() {
    }

    @Override
    public StandardScheme a() {
      return new StandardScheme();
    }
  }

  /**
   * Ids and names here must match the descriptor constants, the readStandard switch and the keys
   * of metaDataMap.
   */
  public enum Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    KEY((short)2, "key"),
    TYPE((short)3, "type"),
    CONSTRAINTS((short)4, "constraints"),
    OWNER((short)5, "owner"),
    CREATED_AT((short)6, "createdAt"),
    IS_REQUIRED((short)7, "isRequired"),
    ARCHIVED_AT((short)8, "archivedAt"),
    UPDATED_AT((short)9, "updatedAt"),
    POSITION((short)10, "position"),
    DEFAULT_VALUE((short)11, "defaultValue"),
    CLEAR_DEFAULT((short)12, "clearDefault"),
    EXTERNALLY_MANAGED((short)13, "externallyManaged"),
    SYSTEM_KEY((short)14, "systemKey");
    /**
     * Filled once in the static block below and keyed by wire name, such as createdAt, for all
     * fourteen constants.
     */
    private static final Map<String, Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    @Override
    public short getThriftFieldId() {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;}

    static {
      // The static block runs after every constant has been constructed, so getFieldName already
      // returns each name. Because the names are distinct, no entry overwrites another.
      for (Fields field : EnumSet.allOf(Fields.class)) {
        byName.put(field.getFieldName(), field);
      }

    }

    /**
     * Stores the id and wire name that getThriftFieldId and getFieldName return unchanged.
     */
    Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }
  }
}
