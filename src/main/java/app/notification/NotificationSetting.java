/*
 * Carries notification preferences: a NotificationTypes value under field id 1 and an optional map
 * from NotificationType to NotificationTypes under id 2. Each field is present exactly when it is
 * non-null. The read and write methods pick the scheme factory from SCHEMES by the protocol's
 * scheme class and delegate to NotificationSettingStandardScheme. On the wire, the map's enum keys
 * travel as i32 values through getValue and come back through NotificationType.fromValue, and each
 * map value is encoded as a nested struct. Copying, equality, hashing and ordering treat presence
 * as part of the value, so an empty map differs from an absent one.
 */
package app.notification;

import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import org.apache.thrift.protocol.TMap;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class NotificationSetting
  implements TBase, Serializable, Cloneable, Comparable
{
  private static final TStruct STRUCT_DESC = new TStruct("NotificationSetting");

  private static final TField TYPES_FIELD_DESC = new TField("types", TType.STRUCT, (short) 1);

  /**
   * readFields fills subCategories only for a field with id 2 and type MAP; writeFields uses this
   * descriptor when the map is present.
   */
  private static final TField SUB_CATEGORIES_FIELD_DESC = new TField("subCategories", TType.MAP, (short) 2);
  public NotificationTypes types;
  /**
   * Null means absent, and the field is then left out of the encoded form; an empty map is still
   * written.
   */
  public Map<NotificationType, NotificationTypes> subCategories;
  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap();
  // Optional fields of this struct
  private static final Fields[] FIELDS_ARRAY=new Fields[]{Fields.SUB_CATEGORIES};

  public static final Map<Fields, FieldMetaData> metaDataMap;

  public NotificationSetting()
  {
  }

  /**
   * Builds a new NotificationTypes for types and for each map value but reuses the enum key
   * objects, sizing the new HashMap to the source map's entry count.
   */
  public NotificationSetting(NotificationSetting other)
  {
    if (other.isSetTypes()) {
      this.types = new NotificationTypes(other.types);
    }
    if (other.isSetSubCategories()) {
      Map __this__subCategories = new HashMap(other.subCategories.size());
      for (Map.Entry other_element : other.subCategories.entrySet()) {
        NotificationType other_element_key = (NotificationType)other_element.getKey();
        NotificationTypes other_element_value = (NotificationTypes)other_element.getValue();

        NotificationType __this__subCategories_copy_key = other_element_key;

        NotificationTypes __this__subCategories_copy_value = new NotificationTypes(other_element_value);

        __this__subCategories.put(__this__subCategories_copy_key, __this__subCategories_copy_value);
      }
      this.subCategories = __this__subCategories;
    }
  }

  @Override
  public NotificationSetting deepCopy()
  {
    return new NotificationSetting(this);
  }

  public NotificationTypes getTypes()
  {
    return this.types;
  }

  public void setTypesIsSet(boolean value) {
    if (!value)
      this.types = null;
  }

  /**
   * Returns 0 both for an absent map and for an empty one; isSetSubCategories tells the two apart.
   */
  public int getSubCategoriesSize()
  {
    return this.subCategories == null ? 0 : this.subCategories.size();
  }

  /**
   * Returns the same map instance the struct holds, so changes made through it alter this struct.
   */
  public Map<NotificationType, NotificationTypes> getSubCategories()
  {
    return this.subCategories;
  }

  public void setSubCategoriesIsSet(boolean value) {
    if (!value)
      this.subCategories = null;
  }

  /**
   * Delegates to the nested types value when present; the scheme runs this after every decode and
   * before every encode.
   */
  public void validate()
  {
    if (this.types != null)
      this.types.validate();
  }

  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Always prints types, as null when absent, while subCategories appears only when set.
    StringBuilder sb = new StringBuilder("NotificationSetting(");
    sb.append("types:");

    if (this.types == null) {
      sb.append("null");
    } else {
      sb.append(this.types);
    }

    if (isSetSubCategories()) {
      sb.append(", ");
      sb.append("subCategories:");

      if (this.subCategories == null) {
        sb.append("null");
      } else {
        sb.append(this.subCategories);
      }
    }

    sb.append(")");
    return sb.toString();
  }

  @Override
  public int compareTo(Object otherObject) {
    return compareFields((NotificationSetting)otherObject);
  }

  @Override
  public boolean equals(Object otherObject) {
    if (otherObject == null) {
      return false;
    }if ((otherObject instanceof NotificationSetting)) {
      return isEqualTo((NotificationSetting)otherObject);
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Hashes presence flags, each followed by its value when set, e.g. types set and no map gives
    // the list [true, types, false].
    List fieldList = new ArrayList();

    boolean isSetTypes = isSetTypes();
    fieldList.add(Boolean.valueOf(isSetTypes));
    if (isSetTypes) {
      fieldList.add(this.types);
    }

    boolean isSetSubCategories = isSetSubCategories();
    fieldList.add(Boolean.valueOf(isSetSubCategories));
    if (isSetSubCategories) {
      fieldList.add(this.subCategories);
    }

    return fieldList.hashCode();
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static TField getTypesDesc() {
    return TYPES_FIELD_DESC;
  }

  static TField getSubCategoriesDesc() {
    return SUB_CATEGORIES_FIELD_DESC;
  }

  public boolean isSetTypes()
  {
    return this.types != null;
  }

  public boolean isSetSubCategories()
  {
    return this.subCategories != null;
  }

  /**
   * Orders by class name across classes, then types before subCategories, with an unset field
   * sorting below a set one.
   */
  public int compareFields(NotificationSetting otherStruct)
  {
    if (!getClass().equals(otherStruct.getClass())) {
      return getClass().getName().compareTo(otherStruct.getClass().getName());
    }

    int lastComparison = Boolean.valueOf(isSetTypes()).compareTo(Boolean.valueOf(otherStruct.isSetTypes()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTypes()) {
      lastComparison = TBaseHelper.compareTo(this.types, otherStruct.types);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetSubCategories()).compareTo(Boolean.valueOf(otherStruct.isSetSubCategories()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubCategories()) {
      lastComparison = TBaseHelper.compareTo(this.subCategories, otherStruct.subCategories);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    return 0;
  }

  /**
   * Compares types through NotificationTypes.fieldsEqual and the map through Map.equals, which
   * matches keys and then values by their equals.
   */
  public boolean isEqualTo(NotificationSetting _that)
  {
    if (_that == null) {
      return false;
    }

    boolean this_present_types = isSetTypes();
    boolean that_present_types = _that.isSetTypes();
    if ((this_present_types) || (that_present_types)) {
      if ((!this_present_types) || (!that_present_types)) {
        return false;
      }
      if (!this.types.fieldsEqual(_that.types)) {
        return false;
      }
    }

    boolean this_present_subCategories = isSetSubCategories();
    boolean that_present_subCategories = _that.isSetSubCategories();
    if ((this_present_subCategories) || (that_present_subCategories)) {
      if ((!this_present_subCategories) || (!that_present_subCategories)) {
        return false;
      }
      if (!this.subCategories.equals(_that.subCategories)) {
        return false;
      }
    }

    return true;
  }
  static {
    // Registers the StandardScheme factory used by read and write and records subCategories as
    // OPTIONAL, with enum keys and struct values.
    SCHEMES.put(StandardScheme.class, new NotificationSettingSchemeFactory());

    Map tmpMap = new EnumMap(Fields.class);
    tmpMap.put(Fields.TYPES, new FieldMetaData("types", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, NotificationTypes.class)));

    tmpMap.put(Fields.SUB_CATEGORIES, new FieldMetaData("subCategories", TFieldRequirementType.OPTIONAL, new MapMetaData(TType.MAP, new EnumMetaData(TType.ENUM, NotificationType.class), new StructMetaData(TType.STRUCT, NotificationTypes.class))));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(NotificationSetting.class, metaDataMap);
  }

  /**
   * Pairs each constant with a wire id and a field name; the static block indexes all constants by
   * name in BY_NAME.
   */
  public static enum Fields
    implements TFieldIdEnum
  {
    TYPES((short)1, "types"), 
    SUB_CATEGORIES((short)2, "subCategories");

    private static final Map<String, Fields> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }

    static {
      for (Fields field : EnumSet.allOf(Fields.class))
        BY_NAME.put(field.getFieldName(), field);
    }

    private Fields(short thriftId, String fieldName)
    {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }
  }

  private static class NotificationSettingSchemeFactory
    implements SchemeFactory
  {
    @Override
    public NotificationSetting.NotificationSettingStandardScheme getScheme()
    {
      return new NotificationSetting.NotificationSettingStandardScheme();
    }
  }

  private static class NotificationSettingStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct)
      throws TException
    {
      readFields(iprot, (NotificationSetting)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct)
    {
      writeFields(oprot, (NotificationSetting)struct);
    }

    public void readFields(TProtocol iprot, NotificationSetting struct)
      throws TException
    {
      // Loops until STOP, skipping fields with unknown ids or unexpected types by type so that
      // decoding continues past them.
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.STRUCT) {
            struct.types = new NotificationTypes();
            struct.types.read(iprot);
            struct.setTypesIsSet(true); break;
          }

          TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 2:
          if (schemeField.type == TType.MAP) {
            // The map header supplies the entry count, and the HashMap starts at twice that
            // capacity, e.g. 3 entries give an initial capacity of 6.
            TMap map = iprot.readMapBegin();
            struct.subCategories = new HashMap(2 * map.size);
            for (int i = 0; i < map.size; i++) {
              // Each key arrives as an i32 and is turned into an enum constant before its value
              // struct is read, matching the order writeFields uses.
              NotificationType key = NotificationType.fromValue(iprot.readI32());
              NotificationTypes value = new NotificationTypes();
              value.read(iprot);
              // A repeated key replaces the earlier value, so the map can end up with fewer
              // entries than map.size.
              struct.subCategories.put(key, value);
            }
            iprot.readMapEnd();
            struct.setSubCategoriesIsSet(true); break;
          }

          TProtocolUtil.skip(iprot, schemeField.type);
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();

      // Validates after decoding, so any failure from the nested validate reaches the caller of
      // read.
      struct.validate();
    }

    public void writeFields(TProtocol oprot, NotificationSetting struct)
    {
      struct.validate();

      // Writes types if non-null, then the map if present, then STOP; an empty map goes out with
      // size 0.
      oprot.writeStructBegin(NotificationSetting.getStructDesc());
      if (struct.types != null) {
        oprot.writeFieldBegin(NotificationSetting.getTypesDesc());
        struct.types.write(oprot);
        oprot.writeFieldEnd();
      }
      if ((struct.subCategories != null) && (struct.isSetSubCategories())) {
        oprot.writeFieldBegin(NotificationSetting.getSubCategoriesDesc());
        // The header declares i32 keys, struct values and the current entry count, which must
        // match the number of entries written below.
        oprot.writeMapBegin(new TMap(TType.I32, TType.STRUCT, struct.subCategories.size()));
        for (Map.Entry entry : struct.subCategories.entrySet()) {
          // Writes each key as its numeric value, followed by its value struct.
          oprot.writeI32(((NotificationType)entry.getKey()).getValue());
          ((NotificationTypes)entry.getValue()).write(oprot);
        }
        oprot.writeMapEnd();
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
