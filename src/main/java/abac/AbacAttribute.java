/*
 * Holds an attribute made of an id, a label and a list of AbacAttributeValue entries, and converts
 * it to and from a Thrift protocol. read and write look up the protocol's scheme class in
 * schemeFactories and pass the work to AbacAttributeStandardScheme. That scheme walks fields by
 * ids 1 to 3 and calls each list element's own read or write. A field counts as present exactly
 * when it is non-null, so the copy constructor, equalsTyped, hashCode and compareToTyped check
 * presence before they compare values. The AbacAttributeField enum and metaDataMap describe the
 * same three fields for Thrift's metadata registry.
 */
package abac;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class AbacAttribute implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("AbacAttribute");

  /**
   * These field ids must match the case labels in AbacAttributeStandardScheme.read and the ids in
   * AbacAttributeField, because the id is what identifies a field on the wire, not its name.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
  private static final TField LABEL_FIELD_DESC = new TField("label", TType.STRING, (short)2);
  private static final TField VALUES_FIELD_DESC = new TField("values", TType.LIST, (short)3);

  /**
   * Null marks a field as absent: the is*Set methods, equality, hashing and the writer all rely on
   * that instead of separate flags.
   */
  public String id;
  public String label;
  public List<AbacAttributeValue> values;

  // Keyed by the scheme class a protocol reports; read and write look up their serializer here.
  private static final Map<Class<?>, SchemeFactory> schemeFactories = new HashMap<Class<?>, SchemeFactory>();
  static {
    // This is the only entry the map holds, so read and write find a serializer only for protocols
    // whose getScheme returns StandardScheme.class.
    schemeFactories.put(StandardScheme.class, new AbacAttributeSchemeFactory());
  }

  public static final Map<AbacAttributeField, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum order. The map is then made unmodifiable and registered under
    // AbacAttribute.class so Thrift's metadata lookup can find it.
    Map<AbacAttributeField, FieldMetaData> tmpMap = new EnumMap<AbacAttributeField, FieldMetaData>(AbacAttributeField.class);
    tmpMap.put(AbacAttributeField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(AbacAttributeField.LABEL, new FieldMetaData("label", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    // Describes values as a list whose elements are AbacAttributeValue structs.
    tmpMap.put(AbacAttributeField.VALUES, new FieldMetaData("values", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, AbacAttributeValue.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AbacAttribute.class, metaDataMap);
  }

  public AbacAttribute() {
  }

  /**
   * The given list is stored itself, not copied, so later changes the caller makes to that list
   * show up in this object.
   */
  public AbacAttribute(String id, String label, List<AbacAttributeValue> values)
  {
    this();
    this.id = id;
    this.label = label;
    this.values = values;
  }

  /**
   * Builds a deep copy. Strings are shared because they are immutable, while the list is rebuilt
   * and each element is copied through AbacAttributeValue's copy constructor. Fields that are
   * absent in other stay null here, and other itself must be non-null.
   */
  public AbacAttribute(AbacAttribute other)
  {
    if (other.isIdSet()) {
      this.id = other.id;
    }
    if (other.isLabelSet()) {
      this.label = other.label;
    }
    if (other.isValuesSet()) {
      List<AbacAttributeValue> copiedValues = new ArrayList(other.values.size());
      for (AbacAttributeValue other_element : other.values)
        copiedValues.add(new AbacAttributeValue(other_element));
      this.values = copiedValues;
    }
  }

  static TField getIdFieldDesc() {
    return ID_FIELD_DESC;
  }

  static TField getLabelFieldDesc() {
    return LABEL_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static TField getValuesFieldDesc() {
    return VALUES_FIELD_DESC;
  }

  public void validate()
  {
  }

  /**
   * Casts directly, so an argument of any other type throws ClassCastException.
   */
  @Override
  public int compareTo(Object other)
  {
    return compareToTyped((AbacAttribute)other);
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof AbacAttribute))
      return equalsTyped((AbacAttribute)that);

    return false;
  }

  @Override
  public int hashCode()
  {
    // Hashes a list of presence flags, each followed by its value when present. This keeps
    // hashCode in step with equalsTyped. For example, id "a" with label and values null hashes the
    // list [true, "a", false, false].
    List list = new ArrayList();

    boolean present_id = isIdSet();
    list.add(Boolean.valueOf(present_id));
    if (present_id)
      list.add(this.id);
    boolean present_label = isLabelSet();
    list.add(Boolean.valueOf(present_label));
    if (present_label)
      list.add(this.label);
    boolean present_values = isValuesSet();
    list.add(Boolean.valueOf(present_values));
    if (present_values) {
      list.add(this.values);
    }
    return list.hashCode();
  }

  public int compareToTyped(AbacAttribute typedOther) {
    // Objects of different runtime classes are ordered by class name before any field is examined.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false orders before true, so an object with a null id sorts ahead of one that has an
    // id. For example, null against "a" returns -1 here, and the id strings are never compared.
    lastComparison = Boolean.valueOf(isIdSet()).compareTo(typedOther.isIdSet());

    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIdSet()) {
      // Both ids are non-null at this point because their presence already matched.
      lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isLabelSet()).compareTo(typedOther.isLabelSet());

    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isLabelSet()) {
      lastComparison = TBaseHelper.compareTo(this.label, typedOther.label);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Fields are compared in id order (id, then label, then values), and the first difference
    // decides the result.
    lastComparison = Boolean.valueOf(isValuesSet()).compareTo(typedOther.isValuesSet());

    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isValuesSet()) {
      lastComparison = TBaseHelper.compareTo(this.values, typedOther.values);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public AbacAttribute deepCopy()
  {
    return new AbacAttribute(this);
  }

  /**
   * Each field must agree on presence. A field absent on both sides counts as equal, while a
   * present field uses equals, which for values is List.equals applying AbacAttributeValue.equals
   * element by element.
   */
  public boolean equalsTyped(AbacAttribute that)
  {
    if (that == null)
      return false;

    boolean this_present_id = isIdSet();
    boolean that_present_id = that.isIdSet();
    if ((this_present_id) || (that_present_id)) {
      if ((!this_present_id) || (!that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }
    boolean this_present_label = isLabelSet();
    boolean that_present_label = that.isLabelSet();
    if ((this_present_label) || (that_present_label)) {
      if ((!this_present_label) || (!that_present_label))
        return false;
      if (!this.label.equals(that.label))
        return false;
    }
    boolean this_present_values = isValuesSet();
    boolean that_present_values = that.isValuesSet();
    if ((this_present_values) || (that_present_values)) {
      if ((!this_present_values) || (!that_present_values))
        return false;
      if (!this.values.equals(that.values))
        return false;
    }
    return true;
  }

  public String getId() {
    return this.id;
  }

  public String getLabel()
  {
    return this.label;
  }

  /**
   * Returns the live list, so changes made through it alter this object.
   */
  public List<AbacAttributeValue> getValues() {
    return this.values;
  }

  public boolean isIdSet() {
    return this.id != null;
  }

  public boolean isLabelSet() {
    return this.label != null;
  }

  public boolean isValuesSet() {
    return this.values != null;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("AbacAttribute(");
    sb.append("id:");
    if (this.id == null)
      sb.append("null");
    else {
      sb.append(this.id);
    }
    sb.append(", ");
    sb.append("label:");
    if (this.label == null)
      sb.append("null");
    else {
      sb.append(this.label);
    }
    sb.append(", ");
    sb.append("values:");
    if (this.values == null)
      sb.append("null");
    else {
      sb.append(this.values);
    }
    sb.append(")");
    return sb.toString();
  }

  public AbacAttribute setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * Only clears the field. Passing true leaves it as is, so read assigns the value first and then
   * calls this with true.
   */
  public void setIdSet(boolean value)
  {
    if (!value)
      this.id = null;
  }

  public AbacAttribute setLabel(String label)
  {
    this.label = label;
    return this;
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public void setLabelSet(boolean value)
  {
    if (!value)
      this.label = null;
  }

  public AbacAttribute setValues(List<AbacAttributeValue> values)
  {
    this.values = values;
    return this;
  }

  public void setValuesSet(boolean value) {
    if (!value)
      this.values = null;
  }

  /**
   * Reads and writes fields in id order, using the descriptors exposed by the static getters.
   */
  private static class AbacAttributeStandardScheme extends StandardScheme<AbacAttribute>
  {
    @Override
    public void read(TProtocol iprot, AbacAttribute struct) throws TException
    {
      // Reads fields in any order until a STOP marker. A known id arriving with a different wire
      // type, or an unknown id, is skipped rather than rejected, so unexpected fields do not stop
      // the read.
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
            struct.id = iprot.readString();
            struct.setIdSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.label = iprot.readString();
            struct.setLabelSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.LIST) {
            // Sizes the list from the declared element count, then reads each element through
            // AbacAttributeValue.read, which dispatches through that class's own scheme map. A
            // count of zero gives an empty list, which still marks values as present.
            TList valueList = iprot.readListBegin();
            struct.values = new ArrayList(valueList.size);
            for (int i = 0; i < valueList.size; i++) {
              AbacAttributeValue element = new AbacAttributeValue();
              element.read(iprot);
              struct.values.add(element);
            }
            iprot.readListEnd();
            struct.setValuesSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Closes each field, whether it was read or skipped, before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // validate holds no checks yet, so nothing is rejected after parsing.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, AbacAttribute struct) {
      struct.validate();

      oprot.writeStructBegin(AbacAttribute.getStructDesc());
      // Null fields are left out entirely rather than written empty, so a reader sees them as
      // absent.
      if (struct.id != null) {
        oprot.writeFieldBegin(AbacAttribute.getIdFieldDesc());
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.label != null) {
        oprot.writeFieldBegin(AbacAttribute.getLabelFieldDesc());
        oprot.writeString(struct.label);
        oprot.writeFieldEnd();
      }
      if (struct.values != null) {
        oprot.writeFieldBegin(AbacAttribute.getValuesFieldDesc());
        // The list header declares STRUCT elements and the current size, and the loop then writes
        // that many elements.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.values.size()));
        for (AbacAttributeValue element : struct.values)
        {
          element.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field sequence that read's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Pairs each Thrift field id with its name, matching the descriptors and metaDataMap keys.
   */
  public static enum AbacAttributeField
    implements TFieldIdEnum
  {
    ID((short)1, "id"), 
    LABEL((short)2, "label"), 
    VALUES((short)3, "values");

    /**
     * Filled once by the static block below, after every constant exists, keyed by field name.
     */
    private static final Map<String, AbacAttributeField> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    public String getFieldName()
    {
      return this.fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return this.thriftId;
    }

    private AbacAttributeField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    static
    {
      for (AbacAttributeField field : EnumSet.allOf(AbacAttributeField.class))
        byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Returns a new scheme on each call; the scheme keeps no state between calls.
   */
  private static class AbacAttributeSchemeFactory
    implements SchemeFactory
  {
    @Override
    public AbacAttribute.AbacAttributeStandardScheme getScheme()
    {
      return new AbacAttribute.AbacAttributeStandardScheme();
    }
  }
}
