/*
 * Holds the result of a getNumberUnits call as a Thrift struct with two optional fields: a list of
 * NumberUnitQuantity values and a SystemException. It also moves the struct to and from a Thrift
 * protocol. A field counts as set exactly when it is non-null, so the setters, equals, hashCode,
 * compareTo, toString and the writer all work from null checks rather than separate flags. read
 * and write choose a scheme from SCHEME_FACTORIES by the scheme class the protocol reports, and
 * the standard scheme then walks the fields by id. _Fields and metaDataMap describe both fields
 * for lookups by id, name and type.
 */
package app.model;

import api.error.SystemException;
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Result of the field data service's getNumberUnits call: the quantities with their units, or
 * the error the call raised.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FilterType implements thrift.TBase<FilterType, FilterType._Fields>, Serializable, Cloneable, Comparable<FilterType> {
  // Struct name that writeStruct passes to writeStructBegin at the start of every serialized
  // value.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("getNumberUnits_result");

  // Ids 0 and 1 go on the wire and must match the ids in _Fields and the cases in readStruct, or
  // the reading side skips the field as unknown.
  private static final protocol.TField LIST_FIELD_DESC = new protocol.TField("list", TType.LIST, (short) 0);
  private static final protocol.TField ER_FIELD_DESC = new protocol.TField("er", TType.STRUCT, (short) 1);

  // Keyed by the scheme class a protocol reports; only the standard scheme has an entry, put in
  // once when the class loads.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new FilterTypeStandardSchemeFactory());
  }

  // Null means unset; an empty list still counts as set and is written as a list with a count of
  // zero.
  public List<NumberUnitQuantity> list; // optional
  public SystemException er; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    LIST((short) 0, "list"),
    ER((short) 1, "er");

    /**
     * Filled once in the static block below from every constant, so findByName is a single map
     * lookup, and a name not listed gives null.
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
        case 0: // LIST
          return LIST;
        case 1: // ER
          return ER;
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

  // Unmodifiable description of both fields, also registered with FieldMetaData under
  // FilterType.class so it can be found by struct class.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LIST, new FieldMetaData("list", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, NumberUnitQuantity.class))));
    tmpMap.put(_Fields.ER, new FieldMetaData("er", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, SystemException.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FilterType.class, metaDataMap);
  }

  public FilterType() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public FilterType(FilterType other) {
    // Each element is copied through NumberUnitQuantity's copy constructor, so later changes to
    // other's list or its elements don't reach this copy; fields unset in other stay null here.
    if (other.isSetList()) {
      List<NumberUnitQuantity> _copy1 = new ArrayList<NumberUnitQuantity>(other.list.size());
      for (NumberUnitQuantity _el2 : other.list) {
        NumberUnitQuantity _c3 = new NumberUnitQuantity(_el2);
        _copy1.add(_c3);
      }
      this.list = _copy1;
    }
    if (other.isSetEr()) {
      this.er = new SystemException(other.er);
    }
  }

  public FilterType deepCopy() {
    return new FilterType(this);
  }

  @Override
  public void clear() {
    // Both fields go back to unset; there are no primitive fields or default values to restore.
    this.list = null;
    this.er = null;
  }

  public int getListSize() {
    // Returns 0 both when the list is unset and when it is set but empty, so only isSetList tells
    // the two apart.
    return (this.list == null) ? 0 : this.list.size();
  }

  public void addToList(NumberUnitQuantity elem) {
    // The list is created on the first add, which also marks the field as set.
    if (this.list == null) {
      this.list = new ArrayList<NumberUnitQuantity>();
    }
    this.list.add(elem);
  }

  public List<NumberUnitQuantity> getList() {
    return this.list;
  }

  public FilterType setList(List<NumberUnitQuantity> list) {
    this.list = list;
    return this;
  }

  public void unsetList() {
    this.list = null;
  }

  /** Returns true if field list is set (has been assigned a value) and false otherwise */
  public boolean isSetList() {
    return this.list != null;
  }

  // Passing true does nothing, because being set follows only from a non-null value; passing false
  // clears the list.
  public void setListIsSet(boolean value) {
    if (!value) {
      this.list = null;
    }
  }

  public SystemException getEr() {
    return this.er;
  }

  public FilterType setEr(SystemException er) {
    this.er = er;
    return this;
  }

  public void unsetEr() {
    this.er = null;
  }

  /** Returns true if field er is set (has been assigned a value) and false otherwise */
  public boolean isSetEr() {
    return this.er != null;
  }

  public void setErIsSet(boolean value) {
    if (!value) {
      this.er = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field throws IllegalArgumentException; the IllegalStateException after the switch is
    // reached only by a constant that has no case.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case LIST:
      return isSetList();
    case ER:
      return isSetEr();
    }
    throw new IllegalStateException();
  }

  // A null field makes the switch itself throw NullPointerException before any case is tried.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case LIST:
      return getList();
    case ER:
      return getEr();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field; any other value is cast, so a value of the wrong type fails
  // with ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case LIST:
      if (value == null) {
        unsetList();
      } else {
        setList((List<NumberUnitQuantity>) value);
      }
      break;
    case ER:
      if (value == null) {
        unsetEr();
      } else {
        setEr((SystemException) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FilterType)
      return this.equals((FilterType) that);
    return false;
  }

  public boolean equals(FilterType that) {
    if (that == null)
      return false;

    // A field unset on both sides counts as equal, and a field set on only one side makes the
    // structs unequal. For example, an empty list and an unset list differ, because the empty list
    // is set.
    boolean this_present_list = this.isSetList();
    boolean that_present_list = that.isSetList();
    if (this_present_list || that_present_list) {
      if (!(this_present_list && that_present_list))
        return false;
      if (!this.list.equals(that.list))
        return false;
    }

    boolean this_present_er = this.isSetEr();
    boolean that_present_er = that.isSetEr();
    if (this_present_er || that_present_er) {
      if (!(this_present_er && that_present_er))
        return false;
      if (!this.er.equals(that.er))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag goes before each set value so that the hash keeps the same rules as equals;
    // with both fields unset, the result is the hash of the list [false, false].
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_list = isSetList();
    _hashList.add(present_list);
    if (present_list)
      _hashList.add(this.list);

    boolean present_er = isSetEr();
    _hashList.add(present_er);
    if (present_er)
      _hashList.add(this.er);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(FilterType other) {
    // Objects of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because Boolean false compares below true. Values are compared only
    // when both sides are set, the list first and then er.
    lastComparison = Boolean.valueOf(isSetList()).compareTo(other.isSetList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetList()) {
      lastComparison = TBaseHelper.compareTo(this.list, other.list);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetEr()).compareTo(other.isSetEr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEr()) {
      lastComparison = TBaseHelper.compareTo(this.er, other.er);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Looks up the factory for the protocol's scheme and reads the fields into this object in
    // place.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("FilterType(");
    boolean _first = true;

    // Only set fields are printed, separated by commas; with nothing set, the result is
    // FilterType().
    if (isSetList()) {
      if (!_first) _sb.append(", ");
      _sb.append("list:");
      _sb.append(this.list);
      _first = false;
    }

    if (isSetEr()) {
      if (!_first) _sb.append(", ");
      _sb.append("er:");
      _sb.append(this.er);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // No field is required; only a set er is checked, by its own validate.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (er != null) {
      er.validate();
    }
  }

  // Returns a new scheme object on each call.
  private static class FilterTypeStandardSchemeFactory implements pipeline.SchemeFactory {
    public FilterTypeStandardScheme getScheme() {
      return new FilterTypeStandardScheme();
    }
  }

  private static class FilterTypeStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (FilterType) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (FilterType) struct);
    }

    public void readStruct(protocol.TProtocol iprot, FilterType struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the STOP marker. A known id with a mismatched wire type is skipped, and
      // so is any unknown id, so a peer with other fields can still be read.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 0: // LIST
            if (schemeField.type == TType.LIST) {
              {
                // Any list already on the struct is replaced. The new list is sized by the count
                // in the list header, and exactly that many elements are read.
                org.apache.thrift.protocol.TList _list4 = iprot.readListBegin();
                struct.list = new ArrayList<NumberUnitQuantity>(_list4.size);
                for (int _i5 = 0; _i5 < _list4.size; ++_i5) {
                  NumberUnitQuantity _elem6;
                  _elem6 = new NumberUnitQuantity();
                  _elem6.read(iprot);
                  struct.list.add(_elem6);
                }
                iprot.readListEnd();
              }
              struct.setListIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1: // ER
            if (schemeField.type == TType.STRUCT) {
              struct.er = new SystemException();
              struct.er.read(iprot);
              struct.setErIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, skipped ones included, so the protocol stays in step with the
        // field boundaries.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, FilterType struct) {
      // Validation runs before anything is written, so a failing er leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are left out entirely rather than written as empty; the list header gives
      // STRUCT as the element type and the list's current size as the count.
      if (struct.list != null) {
        oprot.writeFieldBegin(LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.list.size()));
          for (NumberUnitQuantity _iter7 : struct.list) {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.er != null) {
        oprot.writeFieldBegin(ER_FIELD_DESC);
        struct.er.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the readStruct loop on the reading side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
