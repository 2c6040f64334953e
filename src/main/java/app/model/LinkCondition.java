/*
 * Holds a Thrift struct with three optional fields (a string id, a list of DescripWrapper structs
 * and a MatchType) and moves it to and from a protocol. Each field counts as set exactly when it
 * is non-null, so presence and value live in one reference, and the setXIsSet(false) calls just
 * null it. read and write look up a scheme object by the protocol's scheme class. The scheme reads
 * fields by id until a STOP marker and writes only non-null fields, followed by a STOP. equals,
 * hashCode, compareTo and toString all treat an unset field as absent and visit the fields in id
 * order 1, 2, 3.
 */
package app.model;

import app.reference.DescripWrapper;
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Condition on a link field: the options expected and how they must match.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LinkCondition implements thrift.TBase<LinkCondition, LinkCondition._Fields>, Serializable, Cloneable, Comparable<LinkCondition> {
  // writeStruct passes this name to writeStructBegin; the Java class name plays no part on the
  // wire.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("LinkCondition");

  // Ids 1 to 3 and their wire types must match both the _Fields ids and the type checks in
  // readStruct. A field that arrives with another type is skipped rather than read.
  private static final protocol.TField ID_FIELD_DESC = new protocol.TField("id", TType.STRING, (short) 1);
  private static final protocol.TField EXPECTED_OPTIONS_FIELD_DESC = new protocol.TField("expectedOptions", TType.LIST, (short) 2);
  private static final protocol.TField MATCH_TYPE_FIELD_DESC = new protocol.TField("matchType", TType.I32, (short) 3);

  // Keyed by scheme class. Only StandardScheme is registered, so read and write find a factory
  // only for protocols that report that scheme class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new LinkConditionStandardSchemeFactory());
  }

  // All three fields use null for unset; no separate flag records whether they were set.
  public String id; // optional
  public List<DescripWrapper> expectedOptions; // optional
  public MatchType matchType; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    EXPECTED_OPTIONS((short) 2, "expectedOptions"),
    MATCH_TYPE((short) 3, "matchType");

    /**
     * Filled once at class load from every constant, so findByName resolves the wire names id,
     * expectedOptions and matchType.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant. fieldForId relies on this and gets null for any id outside
      // 1 to 3, such as 4.
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // EXPECTED_OPTIONS
          return EXPECTED_OPTIONS;
        case 3: // MATCH_TYPE
          return MATCH_TYPE;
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

  // All three entries are OPTIONAL. The map is registered under LinkCondition.class with
  // FieldMetaData when the class loads.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXPECTED_OPTIONS, new FieldMetaData("expectedOptions", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DescripWrapper.class))));
    tmpMap.put(_Fields.MATCH_TYPE, new FieldMetaData("matchType", TFieldRequirementType.OPTIONAL,
        new EnumMetaData(TType.ENUM, MatchType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LinkCondition.class, metaDataMap);
  }

  public LinkCondition() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public LinkCondition(LinkCondition other) {
    // id can be shared because String is immutable; the list, by contrast, is rebuilt below.
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetExpectedOptions()) {
      // Builds a new list sized to the source and copies each element through DescripWrapper's
      // copy constructor, so adding to or removing from either list leaves the other alone.
      List<DescripWrapper> _copy1 = new ArrayList<DescripWrapper>(other.expectedOptions.size());
      for (DescripWrapper _el2 : other.expectedOptions) {
        DescripWrapper _c3 = new DescripWrapper(_el2);
        _copy1.add(_c3);
      }
      this.expectedOptions = _copy1;
    }
    if (other.isSetMatchType()) {
      // The enum constant is copied by reference.
      this.matchType = other.matchType;
    }
  }

  public LinkCondition deepCopy() {
    return new LinkCondition(this);
  }

  @Override
  public void clear() {
    // Nulling every field unsets all three, so isSet reports false for each afterwards.
    this.id = null;
    this.expectedOptions = null;
    this.matchType = null;
  }

  public String getId() {
    return this.id;
  }

  public LinkCondition setId(String id) {
    this.id = id;
    return this;
  }

  public void unsetId() {
    this.id = null;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  // Passing true does nothing, because a field becomes set only when a non-null value is assigned;
  // readStruct assigns that value before calling this.
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public int getExpectedOptionsSize() {
    // Returns 0 for both an unset list and an empty one; isSetExpectedOptions tells them apart.
    return (this.expectedOptions == null) ? 0 : this.expectedOptions.size();
  }

  public void addToExpectedOptions(DescripWrapper elem) {
    // Creates the list on the first add, which also marks the field set.
    if (this.expectedOptions == null) {
      this.expectedOptions = new ArrayList<DescripWrapper>();
    }
    this.expectedOptions.add(elem);
  }

  public List<DescripWrapper> getExpectedOptions() {
    return this.expectedOptions;
  }

  public LinkCondition setExpectedOptions(List<DescripWrapper> expectedOptions) {
    // Stores the caller's list itself, so later changes the caller makes to it show up in this
    // struct and in what write sends.
    this.expectedOptions = expectedOptions;
    return this;
  }

  public void unsetExpectedOptions() {
    this.expectedOptions = null;
  }

  /** Returns true if field expectedOptions is set (has been assigned a value) and false otherwise */
  public boolean isSetExpectedOptions() {
    return this.expectedOptions != null;
  }

  public void setExpectedOptionsIsSet(boolean value) {
    if (!value) {
      this.expectedOptions = null;
    }
  }

  public MatchType getMatchType() {
    return this.matchType;
  }

  public LinkCondition setMatchType(MatchType matchType) {
    this.matchType = matchType;
    return this;
  }

  public void unsetMatchType() {
    this.matchType = null;
  }

  /** Returns true if field matchType is set (has been assigned a value) and false otherwise */
  public boolean isSetMatchType() {
    return this.matchType != null;
  }

  public void setMatchTypeIsSet(boolean value) {
    if (!value) {
      this.matchType = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here explicitly. getFieldValue and setFieldValue instead hit the
    // switch on null and throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ID:
      return isSetId();
    case EXPECTED_OPTIONS:
      return isSetExpectedOptions();
    case MATCH_TYPE:
      return isSetMatchType();
    }
    // Reached only if a constant is added to _Fields without a case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return getId();
    case EXPECTED_OPTIONS:
      return getExpectedOptions();
    case MATCH_TYPE:
      return getMatchType();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      // A null value unsets the field. Any other value is cast to the field's type, so a value of
      // the wrong class throws ClassCastException.
      if (value == null) {
        unsetId();
      } else {
        setId((String) value);
      }
      break;
    case EXPECTED_OPTIONS:
      if (value == null) {
        unsetExpectedOptions();
      } else {
        setExpectedOptions((List<DescripWrapper>) value);
      }
      break;
    case MATCH_TYPE:
      if (value == null) {
        unsetMatchType();
      } else {
        setMatchType((MatchType) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LinkCondition)
      return this.equals((LinkCondition) that);
    return false;
  }

  public boolean equals(LinkCondition that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    // A field absent on both sides is equal. Present on one side only means unequal, and present
    // on both compares the values. For example, id null against "a" returns false at once.
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_expectedOptions = this.isSetExpectedOptions();
    boolean that_present_expectedOptions = that.isSetExpectedOptions();
    if (this_present_expectedOptions || that_present_expectedOptions) {
      if (!(this_present_expectedOptions && that_present_expectedOptions))
        return false;
      // List equality is element by element in order, so the same options in another order are
      // unequal.
      if (!this.expectedOptions.equals(that.expectedOptions))
        return false;
    }

    boolean this_present_matchType = this.isSetMatchType();
    boolean that_present_matchType = that.isSetMatchType();
    if (this_present_matchType || that_present_matchType) {
      if (!(this_present_matchType && that_present_matchType))
        return false;
      if (!this.matchType.equals(that.matchType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when present, its value, matching equals. With
    // all three unset the list is [false, false, false] and hashes to 1258132.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_id = isSetId();
    _hashList.add(present_id);
    if (present_id)
      _hashList.add(this.id);

    boolean present_expectedOptions = isSetExpectedOptions();
    _hashList.add(present_expectedOptions);
    if (present_expectedOptions)
      _hashList.add(this.expectedOptions);

    boolean present_matchType = isSetMatchType();
    _hashList.add(present_matchType);
    // matchType is hashed by its int value rather than the enum object, so the hash does not
    // depend on identity hash codes.
    if (present_matchType)
      _hashList.add(this.matchType.getValue());

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(LinkCondition other) {
    // Different classes are ordered by class name. A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, unset sorts before set, and the first field that differs
    // decides. Values are compared only when both sides have the field.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetExpectedOptions()).compareTo(other.isSetExpectedOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpectedOptions()) {
      // TBaseHelper compares list sizes first and then elements in order, so a shorter list sorts
      // first whatever its contents.
      lastComparison = TBaseHelper.compareTo(this.expectedOptions, other.expectedOptions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetMatchType()).compareTo(other.isSetMatchType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMatchType()) {
      // Enum constants compare by declaration order.
      lastComparison = TBaseHelper.compareTo(this.matchType, other.matchType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Delegates to a fresh scheme object from the factory registered for the protocol's scheme
    // class.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("LinkCondition(");
    // _first puts commas only between fields that are printed. With only id "a" set the result is
    // LinkCondition(id:a), and with nothing set it is LinkCondition().
    boolean _first = true;

    if (isSetId()) {
      if (!_first) _sb.append(", ");
      _sb.append("id:");
      _sb.append(this.id);
      _first = false;
    }

    if (isSetExpectedOptions()) {
      if (!_first) _sb.append(", ");
      _sb.append("expectedOptions:");
      _sb.append(this.expectedOptions);
      _first = false;
    }

    if (isSetMatchType()) {
      if (!_first) _sb.append(", ");
      _sb.append("matchType:");
      _sb.append(this.matchType);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Has no checks, since every field is optional, so readStruct and writeStruct accept any mix of
  // set fields.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class LinkConditionStandardSchemeFactory implements pipeline.SchemeFactory {
    public LinkConditionStandardScheme getScheme() {
      return new LinkConditionStandardScheme();
    }
  }

  private static class LinkConditionStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (LinkCondition) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (LinkCondition) struct);
    }

    public void readStruct(protocol.TProtocol iprot, LinkCondition struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads one field header at a time until the STOP marker that writeStruct emits last. A
        // field repeated in the stream overwrites the earlier value.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Unknown ids, and known ids with the wrong wire type, are skipped, so the read goes on
        // past fields this struct does not understand.
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              struct.setIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // EXPECTED_OPTIONS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list4 = iprot.readListBegin();
                // The list is sized from the count in the list header, and each element is read
                // into a fresh DescripWrapper. Any list already in the struct is replaced, not
                // appended to.
                struct.expectedOptions = new ArrayList<DescripWrapper>(_list4.size);
                for (int _i5 = 0; _i5 < _list4.size; ++_i5) {
                  DescripWrapper _elem6;
                  _elem6 = new DescripWrapper();
                  _elem6.read(iprot);
                  struct.expectedOptions.add(_elem6);
                }
                iprot.readListEnd();
              }
              struct.setExpectedOptionsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // MATCH_TYPE
            if (schemeField.type == TType.I32) {
              // MatchType.findByValue turns the int on the wire into a constant. The field counts
              // as set only if that result is non-null.
              struct.matchType = MatchType.findByValue(iprot.readI32());
              struct.setMatchTypeIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, LinkCondition struct) {
      // Validation runs before anything is written, though it checks nothing.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only non-null fields are written, so an unset field is absent on the wire and reads back
      // as unset.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.expectedOptions != null) {
        oprot.writeFieldBegin(EXPECTED_OPTIONS_FIELD_DESC);
        {
          // The list header declares element type STRUCT and the element count, which readStruct
          // uses to bound its loop.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.expectedOptions.size()));
          for (DescripWrapper _iter7 : struct.expectedOptions) {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.matchType != null) {
        oprot.writeFieldBegin(MATCH_TYPE_FIELD_DESC);
        // matchType goes out as the enum's int value, the I32 that readStruct expects for id 3.
        oprot.writeI32(struct.matchType.getValue());
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; without it, readStruct would keep reading field
      // headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
