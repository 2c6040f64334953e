/*
 * Carries paging state for a query result: how many rows have been loaded, the total row count,
 * and a map from page position to cursor string, each field optional. The two int fields track
 * presence in __isset_bitfield, one bit each, because an int cannot be null; cursors counts as set
 * when non-null. Generic access goes through _Fields, with isSet, getFieldValue and setFieldValue
 * switching on the constant, and serialization goes through SCHEME_FACTORIES to a standard scheme
 * that reads and writes the fields by number. equals, hashCode and compareTo look at a value only
 * when its field is set, so leftover values in unset ints never change their results.
 */
package api;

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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Paging information of a query result: how many rows were loaded so far, how many there are in
 * all, and the cursor of each page by its position.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ApiError implements thrift.TBase<ApiError, ApiError._Fields>, Serializable, Cloneable, Comparable<ApiError> {
  // Descriptor passed to writeStructBegin; the name given here, PageInfo, is the one written, and
  // toString uses its own ApiError text.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("PageInfo");

  // Each descriptor pairs a name and wire type with the field number, and readStruct accepts a
  // field only when both number and type match these.
  private static final protocol.TField LOADED_COUNT_FIELD_DESC = new protocol.TField("loadedCount", TType.I32, (short) 1);
  private static final protocol.TField TOTAL_COUNT_FIELD_DESC = new protocol.TField("totalCount", TType.I32, (short) 2);
  private static final protocol.TField CURSORS_FIELD_DESC = new protocol.TField("cursors", TType.MAP, (short) 3);

  // Only scheme.StandardScheme is registered, so read and write find a factory only when the
  // protocol reports that scheme class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new ApiErrorStandardSchemeFactory());
  }

  // The ints default to 0 and carry no presence of their own; the bitfield below tells a set 0
  // apart from an unset one.
  public int loadedCount; // optional
  public int totalCount; // optional
  public Map<Integer,String> cursors; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    LOADED_COUNT((short) 1, "loadedCount"),
    TOTAL_COUNT((short) 2, "totalCount"),
    CURSORS((short) 3, "cursors");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LOADED_COUNT
          return LOADED_COUNT;
        case 2: // TOTAL_COUNT
          return TOTAL_COUNT;
        case 3: // CURSORS
          return CURSORS;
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
      // Looks up byName, which the static block fills from every constant's field name when the
      // enum loads; a name not among the three gives null.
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

  // Bit positions in __isset_bitfield: bit 0 for loadedCount and bit 1 for totalCount, so a
  // bitfield value of 3 means both are set.
  private static final int __LOADEDCOUNT_ISSET_ID = 0;
  private static final int __TOTALCOUNT_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LOADED_COUNT, new FieldMetaData("loadedCount", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.TOTAL_COUNT, new FieldMetaData("totalCount", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CURSORS, new FieldMetaData("cursors", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.I32), new FieldValueMetaData(TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ApiError.class, metaDataMap);
  }

  public ApiError() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public ApiError(ApiError other) {
    // Copies the presence bits together with the raw ints so an unset field stays unset in the
    // copy; the cursors map is rebuilt as a new HashMap, and its Integer keys and String values
    // are immutable, so sharing them is enough.
    __isset_bitfield = other.__isset_bitfield;
    this.loadedCount = other.loadedCount;
    this.totalCount = other.totalCount;
    if (other.isSetCursors()) {
      this.cursors = new HashMap<Integer,String>(other.cursors);
    }
  }

  public ApiError deepCopy() {
    return new ApiError(this);
  }

  @Override
  public void clear() {
    // Clears both bits, zeroes the ints and drops the map, so afterwards isSet is false for every
    // field.
    setLoadedCountIsSet(false);
    this.loadedCount = 0;
    setTotalCountIsSet(false);
    this.totalCount = 0;
    this.cursors = null;
  }

  public int getLoadedCount() {
    return this.loadedCount;
  }

  // Setting a value also sets its bit, so setLoadedCount(0) makes the field set even though the
  // stored number matches the default.
  public ApiError setLoadedCount(int loadedCount) {
    this.loadedCount = loadedCount;
    setLoadedCountIsSet(true);
    return this;
  }

  // Only the bit is cleared; the old number stays in loadedCount and getLoadedCount still returns
  // it. equals, hashCode, compareTo, toString and writeStruct all check the bit, so that leftover
  // value is ignored.
  public void unsetLoadedCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOADEDCOUNT_ISSET_ID);
  }

  /** Returns true if field loadedCount is set (has been assigned a value) and false otherwise */
  public boolean isSetLoadedCount() {
    return EncodingUtils.testBit(__isset_bitfield, __LOADEDCOUNT_ISSET_ID);
  }

  public void setLoadedCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOADEDCOUNT_ISSET_ID, value);
  }

  public int getTotalCount() {
    return this.totalCount;
  }

  public ApiError setTotalCount(int totalCount) {
    this.totalCount = totalCount;
    setTotalCountIsSet(true);
    return this;
  }

  public void unsetTotalCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID);
  }

  /** Returns true if field totalCount is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalCount() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID);
  }

  public void setTotalCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID, value);
  }

  public int getCursorsSize() {
    // A null map counts as size 0, the same as an empty one.
    return (this.cursors == null) ? 0 : this.cursors.size();
  }

  // Creates the map on first use, so this works on a fresh object; putting an existing key
  // replaces its cursor.
  public void putToCursors(Integer key, String val) {
    if (this.cursors == null) {
      this.cursors = new HashMap<Integer,String>();
    }
    this.cursors.put(key, val);
  }

  public Map<Integer,String> getCursors() {
    return this.cursors;
  }

  // Stores the caller's map itself, not a copy, so later changes to that map show through here;
  // passing null unsets the field.
  public ApiError setCursors(Map<Integer,String> cursors) {
    this.cursors = cursors;
    return this;
  }

  public void unsetCursors() {
    this.cursors = null;
  }

  /** Returns true if field cursors is set (has been assigned a value) and false otherwise */
  public boolean isSetCursors() {
    return this.cursors != null;
  }

  // Passing true does nothing because presence is only non-null; false drops the map.
  public void setCursorsIsSet(boolean value) {
    if (!value) {
      this.cursors = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field throws IllegalArgumentException here; the final IllegalStateException is
    // reached only if a constant had no case.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case LOADED_COUNT:
      return isSetLoadedCount();
    case TOTAL_COUNT:
      return isSetTotalCount();
    case CURSORS:
      return isSetCursors();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    // A null field throws NullPointerException from the switch; the ints come back boxed as
    // Integer even when their bit is clear, so an unset count shows as its leftover value.
    switch (field) {
    case LOADED_COUNT:
      return getLoadedCount();
    case TOTAL_COUNT:
      return getTotalCount();
    case CURSORS:
      return getCursors();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field; any other value is cast, so the counts need an Integer and
  // cursors a Map, or ClassCastException is thrown.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case LOADED_COUNT:
      if (value == null) {
        unsetLoadedCount();
      } else {
        setLoadedCount((Integer) value);
      }
      break;
    case TOTAL_COUNT:
      if (value == null) {
        unsetTotalCount();
      } else {
        setTotalCount((Integer) value);
      }
      break;
    case CURSORS:
      if (value == null) {
        unsetCursors();
      } else {
        setCursors((Map<Integer,String>) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ApiError)
      return this.equals((ApiError) that);
    return false;
  }

  // A field set on only one side makes the objects unequal; when both sides have it set, the ints
  // compare by value and the maps with Map.equals. Two objects whose loadedCount bits are both
  // clear are equal on that field even if one holds 5 and the other 0.
  public boolean equals(ApiError that) {
    if (that == null)
      return false;

    boolean this_present_loadedCount = this.isSetLoadedCount();
    boolean that_present_loadedCount = that.isSetLoadedCount();
    if (this_present_loadedCount || that_present_loadedCount) {
      if (!(this_present_loadedCount && that_present_loadedCount))
        return false;
      if (this.loadedCount != that.loadedCount)
        return false;
    }

    boolean this_present_totalCount = this.isSetTotalCount();
    boolean that_present_totalCount = that.isSetTotalCount();
    if (this_present_totalCount || that_present_totalCount) {
      if (!(this_present_totalCount && that_present_totalCount))
        return false;
      if (this.totalCount != that.totalCount)
        return false;
    }

    boolean this_present_cursors = this.isSetCursors();
    boolean that_present_cursors = that.isSetCursors();
    if (this_present_cursors || that_present_cursors) {
      if (!(this_present_cursors && that_present_cursors))
        return false;
      if (!this.cursors.equals(that.cursors))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only if set, its value, matching what equals looks at
    // so equal objects hash alike.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_loadedCount = isSetLoadedCount();
    _hashList.add(present_loadedCount);
    if (present_loadedCount)
      _hashList.add(this.loadedCount);

    boolean present_totalCount = isSetTotalCount();
    _hashList.add(present_totalCount);
    if (present_totalCount)
      _hashList.add(this.totalCount);

    boolean present_cursors = isSetCursors();
    _hashList.add(present_cursors);
    if (present_cursors)
      _hashList.add(this.cursors);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(ApiError other) {
    // An object of another runtime class orders by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set since Boolean false is below true; when both sides are set the values
    // decide, and ties pass to the next field. A result with loadedCount 10 and no totalCount
    // comes before one with loadedCount 10 and totalCount 50.
    lastComparison = Boolean.valueOf(isSetLoadedCount()).compareTo(other.isSetLoadedCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLoadedCount()) {
      lastComparison = TBaseHelper.compareTo(this.loadedCount, other.loadedCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTotalCount()).compareTo(other.isSetTotalCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalCount()) {
      lastComparison = TBaseHelper.compareTo(this.totalCount, other.totalCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetCursors()).compareTo(other.isSetCursors());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCursors()) {
      lastComparison = TBaseHelper.compareTo(this.cursors, other.cursors);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Looks up a factory by the class iprot.getScheme() returns, takes a new scheme from it and
    // lets that scheme read into this object.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only set fields in number order; with loadedCount 20 and totalCount 100 set, the text
    // is ApiError(loadedCount:20, totalCount:100).
    StringBuilder _sb = new StringBuilder("ApiError(");
    boolean _first = true;

    if (isSetLoadedCount()) {
      if (!_first) _sb.append(", ");
      _sb.append("loadedCount:");
      _sb.append(this.loadedCount);
      _first = false;
    }

    if (isSetTotalCount()) {
      if (!_first) _sb.append(", ");
      _sb.append("totalCount:");
      _sb.append(this.totalCount);
      _first = false;
    }

    if (isSetCursors()) {
      if (!_first) _sb.append(", ");
      _sb.append("cursors:");
      _sb.append(this.cursors);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // All fields are OPTIONAL, so nothing is checked; it still runs before each write and after each
  // read.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  public boolean isEqualTo(ApiError that) {
    return equals(that);
  }

  private static class ApiErrorStandardSchemeFactory implements pipeline.SchemeFactory {
    public ApiErrorStandardScheme getScheme() {
      return new ApiErrorStandardScheme();
    }
  }

  private static class ApiErrorStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      // Casts and hands off to the typed methods below; a struct of another class throws
      // ClassCastException.
      readStruct(iprot, (ApiError) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (ApiError) struct);
    }

    /**
     * Reads field headers until a STOP type, switching on the field number; a known number with
     * the wrong wire type, or any unknown number, goes to TProtocolUtil.skip and the loop goes on.
     * Fields absent from the input are not touched, so reading into a used object keeps their old
     * values and bits.
     */
    public void readStruct(protocol.TProtocol iprot, ApiError struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LOADED_COUNT
            if (schemeField.type == TType.I32) {
              struct.loadedCount = iprot.readI32();
              // The bit has to be set after the assignment, or isSet, equals and writeStruct would
              // treat the count as absent.
              struct.setLoadedCountIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TOTAL_COUNT
            if (schemeField.type == TType.I32) {
              struct.totalCount = iprot.readI32();
              struct.setTotalCountIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CURSORS
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map1 = iprot.readMapBegin();
                // Capacity is twice the announced entry count, so 10 entries ask for 20 and all
                // fit below the default load factor. A negative count from the input makes the
                // HashMap constructor throw IllegalArgumentException.
                struct.cursors = new HashMap<Integer,String>(2*_map1.size);
                for (int _i2 = 0; _i2 < _map1.size; ++_i2) {
                  int _key3;
                  String _val4;
                  _key3 = iprot.readI32();
                  _val4 = iprot.readString();
                  // A key seen twice keeps the later cursor, so the map can end up smaller than
                  // the announced count.
                  struct.cursors.put(_key3, _val4);
                }
                iprot.readMapEnd();
              }
              // Does nothing here, since presence for cursors is the non-null map assigned above.
              struct.setCursorsIsSet(true);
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

    /**
     * Validates, then writes the struct header, each set field in number order, the stop marker
     * and the struct end; unset ints and a null map are left out, so an object with only
     * totalCount 7 writes a single field, number 2.
     */
    public void writeStruct(protocol.TProtocol oprot, ApiError struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetLoadedCount()) {
        oprot.writeFieldBegin(LOADED_COUNT_FIELD_DESC);
        oprot.writeI32(struct.loadedCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTotalCount()) {
        oprot.writeFieldBegin(TOTAL_COUNT_FIELD_DESC);
        oprot.writeI32(struct.totalCount);
        oprot.writeFieldEnd();
      }
      if (struct.cursors != null) {
        oprot.writeFieldBegin(CURSORS_FIELD_DESC);
        {
          // The map header gives key type I32, value type STRING and the entry count; entries
          // follow in HashMap iteration order, so their order on the wire is not fixed, and a null
          // key fails when it is unboxed to int.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.I32, TType.STRING, struct.cursors.size()));
          for (Map.Entry<Integer, String> _entry5 : struct.cursors.entrySet()) {
            oprot.writeI32(_entry5.getKey());
            oprot.writeString(_entry5.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
