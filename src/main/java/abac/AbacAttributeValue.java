/*
 * Holds a single attribute value, made of an id and a label, and converts it to and from a Thrift
 * protocol. read and write find the serializer by the protocol's scheme class in schemeFactories,
 * and AbacAttributeValueStandardScheme then reads or writes fields 1 and 2. A field is present
 * exactly when it is non-null, which the copy constructor, equalsTyped, hashCode and
 * compareToTyped check before looking at values. AbacAttribute builds lists of these objects and
 * calls read, write, equals and the copy constructor on each element.
 */
package abac;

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

public class AbacAttributeValue implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("AbacAttributeValue");

  /**
   * These ids must match the case labels in the scheme's read switch and the ids in
   * AbacAttributeValueField.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
  private static final TField LABEL_FIELD_DESC = new TField("label", TType.STRING, (short)2);

  /**
   * Null means absent; the writer leaves out null fields and the comparisons treat them as unset.
   */
  public String id;
  public String label;
  // Keyed by the scheme class a protocol reports; read and write look up their serializer here.
  private static final Map<Class<?>, SchemeFactory> schemeFactories = new HashMap<Class<?>, SchemeFactory>();

  static { schemeFactories.put(StandardScheme.class, new AbacAttributeValueSchemeFactory()); }

  public static final Map<AbacAttributeValueField, FieldMetaData> metaDataMap;

  static {
    // Builds the field metadata in enum order, makes it unmodifiable, and registers it under
    // AbacAttributeValue.class for Thrift's metadata lookup.
    Map<AbacAttributeValueField, FieldMetaData> tmpMap = new EnumMap<AbacAttributeValueField, FieldMetaData>(AbacAttributeValueField.class);
    tmpMap.put(AbacAttributeValueField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(AbacAttributeValueField.LABEL, new FieldMetaData("label", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AbacAttributeValue.class, metaDataMap);
  }

  public AbacAttributeValue() {
  }

  /**
   * Copies both strings by reference, which is enough because strings are immutable.
   * AbacAttribute's copy constructor uses this for each list element, and other must be non-null.
   */
  public AbacAttributeValue(AbacAttributeValue other) {
    if (other.isIdSet()) {
      this.id = other.id;
    }
    if (other.isLabelSet())
      this.label = other.label;
  }

  static TField getIdFieldDesc()
  {
    return ID_FIELD_DESC;
  }

  static TField getLabelFieldDesc() {
    return LABEL_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Casts directly, so an argument of another type throws ClassCastException.
   */
  @Override
  public int compareTo(Object other) {
    return compareToTyped((AbacAttributeValue)other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof AbacAttributeValue))
      return equalsTyped((AbacAttributeValue)that);

    return false;
  }

  @Override
  public int hashCode() {
    // Each boolean flag is autoboxed to Boolean, giving the same flag-then-value pattern as
    // AbacAttribute. For example, id "x" with label null hashes [true, "x", false].
    List list = new ArrayList();

    boolean present_id = isIdSet();
    list.add(present_id);
    if (present_id)
      list.add(this.id);
    boolean present_label = isLabelSet();
    list.add(present_label);
    if (present_label)
      list.add(this.label);
    return list.hashCode();
  }

  public int compareToTyped(AbacAttributeValue typedOther) {
    // Objects of different runtime classes are ordered by class name before any field is examined.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // An absent field sorts before a present one. For example, with id "a" on both sides the ids
    // compare as 0, and then a null label against "b" gives -1, so ("a", null) orders first.
    lastComparison = Boolean.valueOf(isIdSet()).compareTo(typedOther.isIdSet());

    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIdSet()) {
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
    return 0;
  }

  @Override
  public AbacAttributeValue deepCopy()
  {
    return new AbacAttributeValue(this);
  }

  /**
   * Each field must agree on presence. A field missing on both sides counts as equal, and present
   * fields compare with String.equals.
   */
  public boolean equalsTyped(AbacAttributeValue that)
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
    return true;
  }

  public String getLabel()
  {
    return this.label;
  }

  public boolean isIdSet() {
    return this.id != null;
  }

  public boolean isLabelSet() {
    return this.label != null;
  }

  /**
   * Only clears the field; true leaves it unchanged, so the reader's assignment is what actually
   * marks it present.
   */
  public void setIdSet(boolean value) {
    if (!value)
      this.id = null;
  }

  public void setLabelSet(boolean value)
  {
    if (!value)
      this.label = null;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Has no checks. read calls it after parsing and write calls it before output, so any rule added
   * here applies in both directions.
   */
  public void validate() {
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AbacAttributeValue(");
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
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  private static class AbacAttributeValueStandardScheme extends StandardScheme<AbacAttributeValue> {
    @Override
    public void read(TProtocol iprot, AbacAttributeValue struct) throws TException {
      // Loops over fields until STOP, taking id and label only when their wire type is STRING and
      // skipping anything else.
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
            // setIdSet(true) does nothing by itself; the assignment just above is what makes id
            // present.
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
        // Unknown field ids are skipped so the rest of the struct can still be read.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Closes each field, whether read or skipped, before the next one is started.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, AbacAttributeValue struct) {
      struct.validate();

      oprot.writeStructBegin(AbacAttributeValue.getStructDesc());
      // Null fields are left out, so a reader leaves them null as well.
      if (struct.id != null) {
        oprot.writeFieldBegin(AbacAttributeValue.getIdFieldDesc());
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.label != null) {
        oprot.writeFieldBegin(AbacAttributeValue.getLabelFieldDesc());
        oprot.writeString(struct.label);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field sequence that read's loop stops on.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  public static enum AbacAttributeValueField
    implements TFieldIdEnum
  {
    ID((short)1, "id"), 
    LABEL((short)2, "label");

    /**
     * Filled by the static block below once all constants exist, mapping each field name to its
     * constant.
     */
    private static final Map<String, AbacAttributeValueField> byName = new HashMap();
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

    private AbacAttributeValueField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    static
    {
      for (AbacAttributeValueField field : EnumSet.allOf(AbacAttributeValueField.class))
        byName.put(field.getFieldName(), field);
    }
  }

  private static class AbacAttributeValueSchemeFactory
    implements SchemeFactory
  {
    @Override
    public AbacAttributeValue.AbacAttributeValueStandardScheme getScheme()
    {
      // Creates a new scheme for each call; the scheme carries no state.
      return new AbacAttributeValue.AbacAttributeValueStandardScheme();
    }
  }
}
