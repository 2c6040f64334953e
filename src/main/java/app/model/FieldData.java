/*
 * Holds up to three optional settings for an input field (number constraints, list options and a
 * dynamic list), where a null member means the setting is unset. Callers fill it through the
 * fluent setters or through setFieldValue keyed by the _Fields enum, which maps wire ids 1 to 3
 * and field names onto those members. read and write look up the standard scheme in
 * SCHEME_FACTORIES and pass control to FieldDataStandardScheme. That scheme walks the fields until
 * a stop marker on input and emits only non-null fields on output, calling validate on both paths.
 * equals, hashCode and compareTo visit the members in id order, checking whether each is present
 * before comparing its value.
 */
package app.model;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Settings of an input field: its number constraints, its list options or its dynamic list.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FieldData implements thrift.TBase<FieldData, FieldData._Fields>, Serializable, Cloneable, Comparable<FieldData> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("FieldData");

  // Each descriptor pairs a member name with the STRUCT wire type and the id that readStruct
  // switches on, so these ids must stay in step with the _Fields constants and the case labels
  // below.
  private static final protocol.TField NUMBER_CONSTRAINTS_FIELD_DESC = new protocol.TField("numberConstraints", TType.STRUCT, (short) 1);
  private static final protocol.TField LIST_OPTIONS_FIELD_DESC = new protocol.TField("listOptions", TType.STRUCT, (short) 2);
  private static final protocol.TField DYNAMIC_LIST_FIELD_DESC = new protocol.TField("dynamicList", TType.STRUCT, (short) 3);

  // Only the standard scheme is registered, so read and write can only resolve a protocol whose
  // getScheme returns scheme.StandardScheme.class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new FieldDataStandardSchemeFactory());
  }

  // Nothing here stops all three settings from being set at once. Presence is judged only by
  // non-null, so there are no separate isset flags.
  public NumberConstraints numberConstraints; // optional
  public ListOptions listOptions; // optional
  public DynamicListData dynamicList; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    NUMBER_CONSTRAINTS((short) 1, "numberConstraints"),
    LIST_OPTIONS((short) 2, "listOptions"),
    DYNAMIC_LIST((short) 3, "dynamicList");

    /**
     * Filled once, when the enum class is initialised, from every constant's field name, so
     * findByName answers only the exact names "numberConstraints", "listOptions" and
     * "dynamicList".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // NUMBER_CONSTRAINTS
          return NUMBER_CONSTRAINTS;
        case 2: // LIST_OPTIONS
          return LIST_OPTIONS;
        case 3: // DYNAMIC_LIST
          return DYNAMIC_LIST;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** The field with this name, or null if there is none. */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // Read-only after class initialisation. It is registered with FieldMetaData so that generic
  // Thrift code can find the member names, OPTIONAL requirement and sub-struct classes of
  // FieldData.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NUMBER_CONSTRAINTS, new FieldMetaData("numberConstraints", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, NumberConstraints.class)));
    tmpMap.put(_Fields.LIST_OPTIONS, new FieldMetaData("listOptions", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, ListOptions.class)));
    tmpMap.put(_Fields.DYNAMIC_LIST, new FieldMetaData("dynamicList", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, DynamicListData.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FieldData.class, metaDataMap);
  }

  public FieldData() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public FieldData(FieldData other) {
    // Each set member is copied through its own type's copy constructor, so the new object shares
    // no sub-struct with other. Unset members stay null, and other itself must not be null.
    if (other.isSetNumberConstraints()) {
      this.numberConstraints = new NumberConstraints(other.numberConstraints);
    }
    if (other.isSetListOptions()) {
      this.listOptions = new ListOptions(other.listOptions);
    }
    if (other.isSetDynamicList()) {
      this.dynamicList = new DynamicListData(other.dynamicList);
    }
  }

  public FieldData deepCopy() {
    return new FieldData(this);
  }

  @Override
  public void clear() {
    this.numberConstraints = null;
    this.listOptions = null;
    this.dynamicList = null;
  }

  public NumberConstraints getNumberConstraints() {
    return this.numberConstraints;
  }

  public FieldData setNumberConstraints(NumberConstraints numberConstraints) {
    this.numberConstraints = numberConstraints;
    return this;
  }

  public void unsetNumberConstraints() {
    this.numberConstraints = null;
  }

  /** Returns true if field numberConstraints is set (has been assigned a value) and false otherwise */
  public boolean isSetNumberConstraints() {
    return this.numberConstraints != null;
  }

  // Passing true changes nothing, because a member counts as set only when it is non-null. Only
  // false has an effect, clearing the member.
  public void setNumberConstraintsIsSet(boolean value) {
    if (!value) {
      this.numberConstraints = null;
    }
  }

  // Only reports presence; a caller still needs getNumberConstraints to read the value.
  public boolean hasNumberConstraints() {
    return isSetNumberConstraints();
  }

  /** Same as hasNumberConstraints. */
  public boolean hasNumberConstraint() {
    return isSetNumberConstraints();
  }

  /** Same as getNumberConstraints. */
  public NumberConstraints getNumberConstraint() {
    return this.numberConstraints;
  }

  public ListOptions getListOptions() {
    return this.listOptions;
  }

  public FieldData setListOptions(ListOptions listOptions) {
    this.listOptions = listOptions;
    return this;
  }

  public void unsetListOptions() {
    this.listOptions = null;
  }

  /** Returns true if field listOptions is set (has been assigned a value) and false otherwise */
  public boolean isSetListOptions() {
    return this.listOptions != null;
  }

  public void setListOptionsIsSet(boolean value) {
    if (!value) {
      this.listOptions = null;
    }
  }

  public boolean hasListOptions() {
    return isSetListOptions();
  }

  public DynamicListData getDynamicList() {
    return this.dynamicList;
  }

  public FieldData setDynamicList(DynamicListData dynamicList) {
    this.dynamicList = dynamicList;
    return this;
  }

  public void unsetDynamicList() {
    this.dynamicList = null;
  }

  /** Returns true if field dynamicList is set (has been assigned a value) and false otherwise */
  public boolean isSetDynamicList() {
    return this.dynamicList != null;
  }

  public void setDynamicListIsSet(boolean value) {
    if (!value) {
      this.dynamicList = null;
    }
  }

  // Returns null for any id outside 1 to 3 rather than throwing.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    // The switch covers every constant, so the IllegalStateException after it is reached only if a
    // constant is added to _Fields without a matching case.
    switch (field) {
    case NUMBER_CONSTRAINTS:
      return isSetNumberConstraints();
    case LIST_OPTIONS:
      return isSetListOptions();
    case DYNAMIC_LIST:
      return isSetDynamicList();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    // A null field makes the enum switch throw NullPointerException here, unlike isSet, which
    // checks for null first and throws IllegalArgumentException.
    switch (field) {
    case NUMBER_CONSTRAINTS:
      return getNumberConstraints();
    case LIST_OPTIONS:
      return getListOptions();
    case DYNAMIC_LIST:
      return getDynamicList();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the member instead of storing null directly, which has the same effect.
    // A value of the wrong class fails the cast with ClassCastException.
    switch (field) {
    case NUMBER_CONSTRAINTS:
      if (value == null) {
        unsetNumberConstraints();
      } else {
        setNumberConstraints((NumberConstraints) value);
      }
      break;
    case LIST_OPTIONS:
      if (value == null) {
        unsetListOptions();
      } else {
        setListOptions((ListOptions) value);
      }
      break;
    case DYNAMIC_LIST:
      if (value == null) {
        unsetDynamicList();
      } else {
        setDynamicList((DynamicListData) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Delegates to the typed overload so that both entry points share one comparison.
    if (that instanceof FieldData)
      return this.equals((FieldData) that);
    return false;
  }

  public boolean equals(FieldData that) {
    if (that == null)
      return false;

    boolean this_present_numberConstraints = this.isSetNumberConstraints();
    boolean that_present_numberConstraints = that.isSetNumberConstraints();
    // Two members match when both are absent, or both are present and equal. Presence on only one
    // side returns false at once, before the next member is checked.
    if (this_present_numberConstraints || that_present_numberConstraints) {
      if (!(this_present_numberConstraints && that_present_numberConstraints))
        return false;
      if (!this.numberConstraints.equals(that.numberConstraints))
        return false;
    }

    boolean this_present_listOptions = this.isSetListOptions();
    boolean that_present_listOptions = that.isSetListOptions();
    if (this_present_listOptions || that_present_listOptions) {
      if (!(this_present_listOptions && that_present_listOptions))
        return false;
      if (!this.listOptions.equals(that.listOptions))
        return false;
    }

    boolean this_present_dynamicList = this.isSetDynamicList();
    boolean that_present_dynamicList = that.isSetDynamicList();
    if (this_present_dynamicList || that_present_dynamicList) {
      if (!(this_present_dynamicList && that_present_dynamicList))
        return false;
      if (!this.dynamicList.equals(that.dynamicList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each member adds its presence flag and, only when present, its value. An object with nothing
    // set hashes the list [false, false, false], and the flags keep an unset member distinct from
    // whatever follows it in the list.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_numberConstraints = isSetNumberConstraints();
    _hashList.add(present_numberConstraints);
    if (present_numberConstraints)
      _hashList.add(this.numberConstraints);

    boolean present_listOptions = isSetListOptions();
    _hashList.add(present_listOptions);
    if (present_listOptions)
      _hashList.add(this.listOptions);

    boolean present_dynamicList = isSetDynamicList();
    _hashList.add(present_dynamicList);
    if (present_dynamicList)
      _hashList.add(this.dynamicList);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(FieldData other) {
    // Objects of different runtime classes are ordered by class name, so subclasses still get a
    // consistent order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Because Boolean false sorts before true, an unset member sorts first. If only this has
    // numberConstraints, TRUE.compareTo(false) gives 1 and this sorts after other, and no later
    // member is looked at.
    lastComparison = Boolean.valueOf(isSetNumberConstraints()).compareTo(other.isSetNumberConstraints());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNumberConstraints()) {
      // Reached only when both sides have the member, since the presence comparison above returned
      // 0.
      lastComparison = TBaseHelper.compareTo(this.numberConstraints, other.numberConstraints);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetListOptions()).compareTo(other.isSetListOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListOptions()) {
      lastComparison = TBaseHelper.compareTo(this.listOptions, other.listOptions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDynamicList()).compareTo(other.isSetDynamicList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDynamicList()) {
      lastComparison = TBaseHelper.compareTo(this.dynamicList, other.dynamicList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // The protocol's scheme class chooses the factory, and each call builds a fresh
    // FieldDataStandardScheme that fills this object in place.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set members are printed, with ", " before each one after the first. If only listOptions
    // is set, the output is "FieldData(listOptions:" followed by that value and ")".
    StringBuilder _sb = new StringBuilder("FieldData(");
    boolean _first = true;

    if (isSetNumberConstraints()) {
      if (!_first) _sb.append(", ");
      _sb.append("numberConstraints:");
      _sb.append(this.numberConstraints);
      _first = false;
    }

    if (isSetListOptions()) {
      if (!_first) _sb.append(", ");
      _sb.append("listOptions:");
      _sb.append(this.listOptions);
      _first = false;
    }

    if (isSetDynamicList()) {
      if (!_first) _sb.append(", ");
      _sb.append("dynamicList:");
      _sb.append(this.dynamicList);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // FieldData has no required members of its own, so validation only cascades into whichever
  // sub-structs are non-null.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (numberConstraints != null) {
      numberConstraints.validate();
    }
    if (listOptions != null) {
      listOptions.validate();
    }
    if (dynamicList != null) {
      dynamicList.validate();
    }
  }

  // Builds a new scheme instance on every call rather than caching one.
  private static class FieldDataStandardSchemeFactory implements pipeline.SchemeFactory {
    public FieldDataStandardScheme getScheme() {
      return new FieldDataStandardScheme();
    }
  }

  private static class FieldDataStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (FieldData) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (FieldData) struct);
    }

    /**
     * Fields may arrive in any order. A known id carrying a type other than STRUCT, or any unknown
     * id, is skipped with TProtocolUtil.skip, so data holding extra fields still reads.
     */
    public void readStruct(protocol.TProtocol iprot, FieldData struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP marker ends the field list; it carries no id, so it must be checked before the
        // switch.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // NUMBER_CONSTRAINTS
            if (schemeField.type == TType.STRUCT) {
              // A fresh sub-struct replaces any earlier value, so if an id appears twice, the last
              // occurrence wins.
              struct.numberConstraints = new NumberConstraints();
              struct.numberConstraints.read(iprot);
              struct.setNumberConstraintsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LIST_OPTIONS
            if (schemeField.type == TType.STRUCT) {
              struct.listOptions = new ListOptions();
              struct.listOptions.read(iprot);
              struct.setListOptionsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DYNAMIC_LIST
            if (schemeField.type == TType.STRUCT) {
              struct.dynamicList = new DynamicListData();
              struct.dynamicList.read(iprot);
              struct.setDynamicListIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field read, including a skipped one, is closed with readFieldEnd so the protocol
        // stays aligned for the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, FieldData struct) {
      // Validation runs before anything is written, so a sub-struct that fails validate stops the
      // write before any bytes are emitted.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null members are left out of the output entirely, which matches how readStruct leaves
      // absent fields null.
      if (struct.numberConstraints != null) {
        oprot.writeFieldBegin(NUMBER_CONSTRAINTS_FIELD_DESC);
        struct.numberConstraints.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.listOptions != null) {
        oprot.writeFieldBegin(LIST_OPTIONS_FIELD_DESC);
        struct.listOptions.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.dynamicList != null) {
        oprot.writeFieldBegin(DYNAMIC_LIST_FIELD_DESC);
        struct.dynamicList.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the field loop in readStruct on the reading side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
