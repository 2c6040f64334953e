/*
 * Holds three optional fields: an id string, a string-to-string name map, and a map from
 * UnitSystem to lists of NumberUnit structs. Each counts as set only when non-null, so unset,
 * clear and passing false to an IsSet setter all mean assigning null. Serialization goes through
 * SCHEME_FACTORIES to the nested standard scheme: readStruct fills fields as they arrive until the
 * STOP marker, and writeStruct emits only the non-null ones. equals, hashCode and compareTo all
 * walk the fields in id order and compare presence before values.
 */
package app.model;

import com.wi.director.thrift.v1.field_data.NumberUnit;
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A measured quantity (such as length) with its names by language tag and its units by unit
 * system.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class NumberUnitQuantity implements thrift.TBase<NumberUnitQuantity, NumberUnitQuantity._Fields>, Serializable, Cloneable, Comparable<NumberUnitQuantity> {
  // The struct name sent on the wire is this string, not the class name, so renaming the class
  // changes neither the wire data nor the name toString prints.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("NumberUnitQuantity");

  // Ids 1 to 3 and these type codes must match the case labels and type checks in readStruct and
  // the ids in _Fields; a mismatch makes the reader skip the field.
  private static final protocol.TField ID_FIELD_DESC = new protocol.TField("id", TType.STRING, (short) 1);
  private static final protocol.TField LOCALIZED_NAME_MAP_FIELD_DESC = new protocol.TField("localizedNameMap", TType.MAP, (short) 2);
  private static final protocol.TField UNITS_FIELD_DESC = new protocol.TField("units", TType.MAP, (short) 3);

  // Keyed by the protocol's scheme class. Only StandardScheme is registered, so read and write
  // find a factory only for protocols that report that scheme.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new NumberUnitQuantityStandardSchemeFactory());
  }

  // No isset bitfield is needed because all three fields are object types whose null means absent.
  public String id; // optional
  public Map<String,String> localizedNameMap; // optional
  public Map<UnitSystem,List<NumberUnit>> units; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    LOCALIZED_NAME_MAP((short) 2, "localizedNameMap"),
    UNITS((short) 3, "units");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // The enum constants exist before this block runs, so allOf sees all three. A duplicate
      // field name would overwrite the earlier entry.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Only ids 1 to 3 resolve; for example id 4 from a newer peer returns null.
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // LOCALIZED_NAME_MAP
          return LOCALIZED_NAME_MAP;
        case 3: // UNITS
          return UNITS;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in declaration order, so anything iterating the metadata sees id,
    // localizedNameMap, units.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LOCALIZED_NAME_MAP, new FieldMetaData("localizedNameMap", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));
    // The key is described as an enum and the value as a list of NumberUnit structs, matching the
    // i32 key and struct list that writeStruct emits.
    tmpMap.put(_Fields.UNITS, new FieldMetaData("units", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new EnumMetaData(TType.ENUM, UnitSystem.class), new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, NumberUnit.class)))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering the map lets generic Thrift code look up this struct's field metadata by class.
    FieldMetaData.addStructMetaDataMap(NumberUnitQuantity.class, metaDataMap);
  }

  public NumberUnitQuantity() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public NumberUnitQuantity(NumberUnitQuantity other) {
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetLocalizedNameMap()) {
      // A new map is built, but keys and values are shared Strings, which are immutable.
      this.localizedNameMap = new HashMap<String,String>(other.localizedNameMap);
    }
    if (other.isSetUnits()) {
      // The outer map and each value list are presized from the source sizes, and each NumberUnit
      // goes through its copy constructor, so the copy holds new element objects; the UnitSystem
      // keys are reused.
      Map<UnitSystem,List<NumberUnit>> _copy1 = new HashMap<UnitSystem,List<NumberUnit>>(other.units.size());
      for (Map.Entry<UnitSystem, List<NumberUnit>> _en2 : other.units.entrySet()) {
        UnitSystem _k3 = _en2.getKey();
        List<NumberUnit> _copy5 = new ArrayList<NumberUnit>(_en2.getValue().size());
        for (NumberUnit _el6 : _en2.getValue()) {
          NumberUnit _c7 = new NumberUnit(_el6);
          _copy5.add(_c7);
        }
        List<NumberUnit> _v4 = _copy5;
        _copy1.put(_k3, _v4);
      }
      this.units = _copy1;
    }
  }

  public NumberUnitQuantity deepCopy() {
    return new NumberUnitQuantity(this);
  }

  @Override
  public void clear() {
    // All three become null, so every isSet method returns false afterwards.
    this.id = null;
    this.localizedNameMap = null;
    this.units = null;
  }

  public String getId() {
    return this.id;
  }

  public NumberUnitQuantity setId(String id) {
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

  // Passing true does nothing, since presence is the non-null value itself; passing false clears
  // the id. The other IsSet setters follow the same rule.
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public int getLocalizedNameMapSize() {
    // Returns 0 both when the map is unset and when it is empty, so use isSetLocalizedNameMap to
    // tell them apart.
    return (this.localizedNameMap == null) ? 0 : this.localizedNameMap.size();
  }

  // The map is created on first use, so one put makes the field set. setLocalizedNameMap stores
  // the caller's reference, so a later put writes into the caller's map.
  public void putToLocalizedNameMap(String key, String val) {
    if (this.localizedNameMap == null) {
      this.localizedNameMap = new HashMap<String,String>();
    }
    this.localizedNameMap.put(key, val);
  }

  public Map<String,String> getLocalizedNameMap() {
    return this.localizedNameMap;
  }

  public NumberUnitQuantity setLocalizedNameMap(Map<String,String> localizedNameMap) {
    this.localizedNameMap = localizedNameMap;
    return this;
  }

  public void unsetLocalizedNameMap() {
    this.localizedNameMap = null;
  }

  /** Returns true if field localizedNameMap is set (has been assigned a value) and false otherwise */
  public boolean isSetLocalizedNameMap() {
    return this.localizedNameMap != null;
  }

  public void setLocalizedNameMapIsSet(boolean value) {
    if (!value) {
      this.localizedNameMap = null;
    }
  }

  public int getUnitsSize() {
    return (this.units == null) ? 0 : this.units.size();
  }

  // A second put with the same key replaces the whole list for that unit system rather than
  // appending to it.
  public void putToUnits(UnitSystem key, List<NumberUnit> val) {
    if (this.units == null) {
      this.units = new HashMap<UnitSystem,List<NumberUnit>>();
    }
    this.units.put(key, val);
  }

  public Map<UnitSystem,List<NumberUnit>> getUnits() {
    return this.units;
  }

  public NumberUnitQuantity setUnits(Map<UnitSystem,List<NumberUnit>> units) {
    this.units = units;
    return this;
  }

  public void unsetUnits() {
    this.units = null;
  }

  /** Returns true if field units is set (has been assigned a value) and false otherwise */
  public boolean isSetUnits() {
    return this.units != null;
  }

  public void setUnitsIsSet(boolean value) {
    if (!value) {
      this.units = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front. The closing IllegalStateException is reached only if a
    // constant is added to _Fields without a case here.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ID:
      return isSetId();
    case LOCALIZED_NAME_MAP:
      return isSetLocalizedNameMap();
    case UNITS:
      return isSetUnits();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return getId();
    case LOCALIZED_NAME_MAP:
      return getLocalizedNameMap();
    case UNITS:
      return getUnits();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field; any other value is cast, so a value of the wrong type throws
  // ClassCastException. Maps are stored by reference.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        setId((String) value);
      }
      break;
    case LOCALIZED_NAME_MAP:
      if (value == null) {
        unsetLocalizedNameMap();
      } else {
        setLocalizedNameMap((Map<String,String>) value);
      }
      break;
    case UNITS:
      if (value == null) {
        unsetUnits();
      } else {
        setUnits((Map<UnitSystem,List<NumberUnit>>) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NumberUnitQuantity)
      return this.equals((NumberUnitQuantity) that);
    return false;
  }

  // A field set on one side and unset on the other makes the instances unequal. Map equality
  // ignores entry order, but within each units list element order matters and NumberUnit's equals
  // decides each element.
  public boolean equals(NumberUnitQuantity that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_localizedNameMap = this.isSetLocalizedNameMap();
    boolean that_present_localizedNameMap = that.isSetLocalizedNameMap();
    if (this_present_localizedNameMap || that_present_localizedNameMap) {
      if (!(this_present_localizedNameMap && that_present_localizedNameMap))
        return false;
      if (!this.localizedNameMap.equals(that.localizedNameMap))
        return false;
    }

    boolean this_present_units = this.isSetUnits();
    boolean that_present_units = that.isSetUnits();
    if (this_present_units || that_present_units) {
      if (!(this_present_units && that_present_units))
        return false;
      if (!this.units.equals(that.units))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags go into the hash next to the values, keeping it consistent with equals, where
    // a set field never matches an unset one.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_id = isSetId();
    _hashList.add(present_id);
    if (present_id)
      _hashList.add(this.id);

    boolean present_localizedNameMap = isSetLocalizedNameMap();
    _hashList.add(present_localizedNameMap);
    if (present_localizedNameMap)
      _hashList.add(this.localizedNameMap);

    boolean present_units = isSetUnits();
    _hashList.add(present_units);
    if (present_units)
      _hashList.add(this.units);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(NumberUnitQuantity other) {
    // Instances of different classes are ordered by class name. Within each field an unset value
    // sorts before a set one (false before true), and values are compared only when both are set.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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

    lastComparison = Boolean.valueOf(isSetLocalizedNameMap()).compareTo(other.isSetLocalizedNameMap());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocalizedNameMap()) {
      lastComparison = TBaseHelper.compareTo(this.localizedNameMap, other.localizedNameMap);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetUnits()).compareTo(other.isSetUnits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnits()) {
      lastComparison = TBaseHelper.compareTo(this.units, other.units);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // A new scheme object is created for every call; no scheme state is shared between reads.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("NumberUnitQuantity(");
    // _first decides whether a separator is needed, so with only units set the output is
    // "NumberUnitQuantity(units:{...})" with no leading comma; unset fields are left out entirely.
    boolean _first = true;

    if (isSetId()) {
      if (!_first) _sb.append(", ");
      _sb.append("id:");
      _sb.append(this.id);
      _first = false;
    }

    if (isSetLocalizedNameMap()) {
      if (!_first) _sb.append(", ");
      _sb.append("localizedNameMap:");
      _sb.append(this.localizedNameMap);
      _first = false;
    }

    if (isSetUnits()) {
      if (!_first) _sb.append(", ");
      _sb.append("units:");
      _sb.append(this.units);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // The body is empty, so the validate calls in readStruct and writeStruct never reject a value,
  // and the NumberUnit elements are not checked here.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class NumberUnitQuantityStandardSchemeFactory implements pipeline.SchemeFactory {
    public NumberUnitQuantityStandardScheme getScheme() {
      return new NumberUnitQuantityStandardScheme();
    }
  }

  private static class NumberUnitQuantityStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (NumberUnitQuantity) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (NumberUnitQuantity) struct);
    }

    /**
     * Fields are read in whatever order they arrive. An unknown id, or a known id with an
     * unexpected type, is skipped, so peers with more or fewer fields can still exchange data.
     */
    public void readStruct(protocol.TProtocol iprot, NumberUnitQuantity struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              // setIdIsSet(true) changes nothing here; assigning the non-null string already marks
              // the field set.
              struct.setIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LOCALIZED_NAME_MAP
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map8 = iprot.readMapBegin();
                // Capacity is twice the wire count, for example 12 for a six-entry header, enough
                // room that reading all entries does not resize the table under the default load
                // factor.
                struct.localizedNameMap = new HashMap<String,String>(2*_map8.size);
                for (int _i9 = 0; _i9 < _map8.size; ++_i9) {
                  String _key10;
                  String _val11;
                  // Key is read before value, the same order writeStruct writes them.
                  _key10 = iprot.readString();
                  _val11 = iprot.readString();
                  struct.localizedNameMap.put(_key10, _val11);
                }
                iprot.readMapEnd();
              }
              struct.setLocalizedNameMapIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // UNITS
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map12 = iprot.readMapBegin();
                struct.units = new HashMap<UnitSystem,List<NumberUnit>>(2*_map12.size);
                for (int _i13 = 0; _i13 < _map12.size; ++_i13) {
                  UnitSystem _key14;
                  List<NumberUnit> _val15;
                  // The wire carries the enum's integer value, and findByValue maps it back; it
                  // must correspond to the getValue integer writeStruct sends.
                  _key14 = UnitSystem.findByValue(iprot.readI32());
                  {
                    // Each map value is a whole nested list, read element by element into a
                    // presized ArrayList before the entry is stored; an empty list yields an
                    // empty, non-null list.
                    org.apache.thrift.protocol.TList _list16 = iprot.readListBegin();
                    _val15 = new ArrayList<NumberUnit>(_list16.size);
                    for (int _i17 = 0; _i17 < _list16.size; ++_i17) {
                      NumberUnit _elem18;
                      _elem18 = new NumberUnit();
                      _elem18.read(iprot);
                      _val15.add(_elem18);
                    }
                    iprot.readListEnd();
                  }
                  // If the wire data repeats a key, the later list replaces the earlier one.
                  struct.units.put(_key14, _val15);
                }
                iprot.readMapEnd();
              }
              struct.setUnitsIsSet(true);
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

    public void writeStruct(protocol.TProtocol oprot, NumberUnitQuantity struct) {
      // Validation runs before any bytes are written, so a failure would emit nothing for this
      // struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only non-null fields are written; an absent field is simply missing on the wire, and the
      // reader leaves it null.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.localizedNameMap != null) {
        oprot.writeFieldBegin(LOCALIZED_NAME_MAP_FIELD_DESC);
        {
          // The header records key and value types and the entry count the reader uses to size its
          // loop. HashMap iteration order is unspecified, so entry order on the wire can differ
          // between runs without affecting equals.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.STRING, TType.STRING, struct.localizedNameMap.size()));
          for (Map.Entry<String, String> _entry19 : struct.localizedNameMap.entrySet()) {
            oprot.writeString(_entry19.getKey());
            oprot.writeString(_entry19.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.units != null) {
        oprot.writeFieldBegin(UNITS_FIELD_DESC);
        {
          // Keys are declared as i32 and written as the enum's integer value, which is what
          // readStruct's readI32 expects.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.I32, TType.LIST, struct.units.size()));
          for (Map.Entry<UnitSystem, List<NumberUnit>> _entry20 : struct.units.entrySet()) {
            oprot.writeI32(_entry20.getKey().getValue());
            {
              // Each value list gets its own header with the struct element type and its size, so
              // an empty list is written as a header with size 0.
              oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, _entry20.getValue().size()));
              for (NumberUnit _iter21 : _entry20.getValue()) {
                _iter21.write(oprot);
              }
              oprot.writeListEnd();
            }
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field loop in readStruct; without it the reader would run into
      // whatever follows this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
