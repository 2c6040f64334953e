/*
 * Holds the arguments of a getNumberUnits call as a Thrift struct with one optional string field,
 * filter, and moves it to and from a Thrift protocol. The field counts as set exactly when it is
 * non-null, and equals, hashCode, compareTo, toString and the writer all follow that rule. read
 * and write choose a scheme from SCHEME_FACTORIES by the scheme class the protocol reports, and
 * the standard scheme reads or writes the field under id 1.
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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of the field data service's getNumberUnits call.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Icon implements thrift.TBase<Icon, Icon._Fields>, Serializable, Cloneable, Comparable<Icon> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("getNumberUnits_args");

  // Id 1 and type STRING must match what readStruct expects, or the reading side skips the value.
  private static final protocol.TField FILTER_FIELD_DESC = new protocol.TField("filter", TType.STRING, (short) 1);

  // Keyed by the scheme class a protocol reports; only the standard scheme has an entry.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new IconStandardSchemeFactory());
  }

  // Null means unset; an empty string counts as set and is written on the wire.
  public String filter; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    FILTER((short) 1, "filter");

    /**
     * Built once from every constant in the static block below, so an unknown name gives null.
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
        case 1: // FILTER
          return FILTER;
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

  // Unmodifiable description of the one field, also registered with FieldMetaData under
  // Icon.class.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FILTER, new FieldMetaData("filter", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Icon.class, metaDataMap);
  }

  public Icon() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public Icon(Icon other) {
    if (other.isSetFilter()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.filter = other.filter;
    }
  }

  public Icon deepCopy() {
    return new Icon(this);
  }

  @Override
  public void clear() {
    this.filter = null;
  }

  public String getFilter() {
    return this.filter;
  }

  public Icon setFilter(String filter) {
    this.filter = filter;
    return this;
  }

  public void unsetFilter() {
    this.filter = null;
  }

  /** Returns true if field filter is set (has been assigned a value) and false otherwise */
  public boolean isSetFilter() {
    return this.filter != null;
  }

  // Passing true does nothing, since being set follows only from a non-null value; passing false
  // clears filter.
  public void setFilterIsSet(boolean value) {
    if (!value) {
      this.filter = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field throws IllegalArgumentException rather than reaching the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case FILTER:
      return isSetFilter();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FILTER:
      return getFilter();
    }
    throw new IllegalStateException();
  }

  // A null value unsets filter; a value that is not a String fails the cast with
  // ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FILTER:
      if (value == null) {
        unsetFilter();
      } else {
        setFilter((String) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Icon)
      return this.equals((Icon) that);
    return false;
  }

  public boolean equals(Icon that) {
    if (that == null)
      return false;

    // Two unset filters are equal, but an unset filter and an empty string are not, because the
    // empty string is set.
    boolean this_present_filter = this.isSetFilter();
    boolean that_present_filter = that.isSetFilter();
    if (this_present_filter || that_present_filter) {
      if (!(this_present_filter && that_present_filter))
        return false;
      if (!this.filter.equals(that.filter))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag goes before the value to match equals; with filter unset, the result is
    // the hash of the list [false].
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_filter = isSetFilter();
    _hashList.add(present_filter);
    if (present_filter)
      _hashList.add(this.filter);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(Icon other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set; two set filters are then compared as strings through TBaseHelper.
    lastComparison = Boolean.valueOf(isSetFilter()).compareTo(other.isSetFilter());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFilter()) {
      lastComparison = TBaseHelper.compareTo(this.filter, other.filter);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Looks up the factory for the protocol's scheme and reads into this object in place.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("Icon(");
    boolean _first = true;

    // With filter unset this prints Icon(); with filter set to abc it prints Icon(filter:abc).
    if (isSetFilter()) {
      if (!_first) _sb.append(", ");
      _sb.append("filter:");
      _sb.append(this.filter);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // There are no required or nested fields, so nothing is checked here.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class IconStandardSchemeFactory implements pipeline.SchemeFactory {
    public IconStandardScheme getScheme() {
      return new IconStandardScheme();
    }
  }

  private static class IconStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (Icon) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (Icon) struct);
    }

    public void readStruct(protocol.TProtocol iprot, Icon struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      // Reads until the STOP marker. Anything other than a STRING at id 1 is skipped, and
      // readFieldEnd closes every field, skipped ones included.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // FILTER
            if (schemeField.type == TType.STRING) {
              struct.filter = iprot.readString();
              struct.setFilterIsSet(true);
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

    public void writeStruct(protocol.TProtocol oprot, Icon struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset filter writes no field at all, so the reader leaves filter null.
      if (struct.filter != null) {
        oprot.writeFieldBegin(FILTER_FIELD_DESC);
        oprot.writeString(struct.filter);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the read loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
