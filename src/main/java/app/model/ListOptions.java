/*
 * Holds a Thrift struct with one optional field, a list of strings, and moves it to and from a
 * protocol. The field counts as set exactly when the list is non-null, so an empty list is set
 * while a null one is not. read and write find a scheme through the protocol's scheme class. The
 * scheme reads field 1 as a string list, skips anything else until STOP, and writes the list only
 * when it is non-null. equals, hashCode and compareTo all follow that same presence rule.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The options of a list field.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ListOptions implements thrift.TBase<ListOptions, ListOptions._Fields>, Serializable, Cloneable, Comparable<ListOptions> {
  // writeStruct sends this name with writeStructBegin.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("ListOptions");

  // Id 1 and type LIST must agree with _Fields.OPTIONS and with the type check in readStruct.
  private static final protocol.TField OPTIONS_FIELD_DESC = new protocol.TField("options", TType.LIST, (short) 1);

  // Only StandardScheme is registered, so read and write find a factory only for protocols that
  // report that scheme class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new ListOptionsStandardSchemeFactory());
  }

  // Null means unset; no separate flag records whether the list was set.
  public List<String> options; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    OPTIONS((short) 1, "options");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 exists, so fieldForId returns null for any other id, such as 2.
      switch (fieldId) {
        case 1: // OPTIONS
          return OPTIONS;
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
    // The one entry is OPTIONAL with string elements. The map is registered under
    // ListOptions.class when the class loads.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OPTIONS, new FieldMetaData("options", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListOptions.class, metaDataMap);
  }

  public ListOptions() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public ListOptions(ListOptions other) {
    if (other.isSetOptions()) {
      // A new list holding the same strings, which is enough since strings are immutable. Adding
      // to or removing from either copy leaves the other alone.
      this.options = new ArrayList<String>(other.options);
    }
  }

  public ListOptions deepCopy() {
    return new ListOptions(this);
  }

  @Override
  public void clear() {
    // Nulling the list unsets it, so isSetOptions is false afterwards.
    this.options = null;
  }

  public int getOptionsSize() {
    // Gives 0 for both null and empty lists; isSetOptions tells them apart.
    return (this.options == null) ? 0 : this.options.size();
  }

  public void addToOptions(String elem) {
    // The first add creates the list, which also marks the field set.
    if (this.options == null) {
      this.options = new ArrayList<String>();
    }
    this.options.add(elem);
  }

  public List<String> getOptions() {
    return this.options;
  }

  public ListOptions setOptions(List<String> options) {
    // Keeps the caller's list itself rather than a copy, so later changes through either reference
    // are shared.
    this.options = options;
    return this;
  }

  public void unsetOptions() {
    this.options = null;
  }

  /** Returns true if field options is set (has been assigned a value) and false otherwise */
  public boolean isSetOptions() {
    return this.options != null;
  }

  public void setOptionsIsSet(boolean value) {
    // true has no effect; only a non-null list makes the field set.
    if (!value) {
      this.options = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here. getFieldValue and setFieldValue would instead throw
    // NullPointerException from the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case OPTIONS:
      return isSetOptions();
    }
    // Reached only if a constant is added to _Fields without a case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPTIONS:
      return getOptions();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPTIONS:
      // null unsets the field. Any other value is cast to List, so a value that is not a List
      // throws ClassCastException.
      if (value == null) {
        unsetOptions();
      } else {
        setOptions((List<String>) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListOptions)
      return this.equals((ListOptions) that);
    return false;
  }

  public boolean equals(ListOptions that) {
    if (that == null)
      return false;

    boolean this_present_options = this.isSetOptions();
    boolean that_present_options = that.isSetOptions();
    // Both unset are equal, and one set with one unset are not. Both set compare the lists element
    // by element in order, so an empty list differs from an unset one.
    if (this_present_options || that_present_options) {
      if (!(this_present_options && that_present_options))
        return false;
      if (!this.options.equals(that.options))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag goes in first, and the list only when set. Unset gives [false], which
    // hashes to 1268; an empty list gives [true, []], which hashes to 39123, so the two cases hash
    // apart just as equals tells them apart.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_options = isSetOptions();
    _hashList.add(present_options);
    if (present_options)
      _hashList.add(this.options);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(ListOptions other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set. When both are set, TBaseHelper compares sizes first and then strings
    // in order, so ["z"] sorts before ["a", "b"].
    lastComparison = Boolean.valueOf(isSetOptions()).compareTo(other.isSetOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptions()) {
      lastComparison = TBaseHelper.compareTo(this.options, other.options);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Delegates to a new scheme object from the factory for the protocol's scheme class.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("ListOptions(");
    // With the list holding a and b this prints ListOptions(options:[a, b]); unset prints
    // ListOptions().
    boolean _first = true;

    if (isSetOptions()) {
      if (!_first) _sb.append(", ");
      _sb.append("options:");
      _sb.append(this.options);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Has nothing to check, because the only field is optional.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class ListOptionsStandardSchemeFactory implements pipeline.SchemeFactory {
    public ListOptionsStandardScheme getScheme() {
      return new ListOptionsStandardScheme();
    }
  }

  private static class ListOptionsStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (ListOptions) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (ListOptions) struct);
    }

    public void readStruct(protocol.TProtocol iprot, ListOptions struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until the STOP marker that writeStruct writes last.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // A wrong type for id 1, or any other id, is skipped, so the read goes on past fields this
        // struct does not know.
        switch (schemeField.id) {
          case 1: // OPTIONS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list1 = iprot.readListBegin();
                // Sized from the element count in the list header. A repeated field 1 replaces the
                // earlier list instead of adding to it.
                struct.options = new ArrayList<String>(_list1.size);
                for (int _i2 = 0; _i2 < _list1.size; ++_i2) {
                  String _elem3;
                  _elem3 = iprot.readString();
                  struct.options.add(_elem3);
                }
                iprot.readListEnd();
              }
              struct.setOptionsIsSet(true);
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

    public void writeStruct(protocol.TProtocol oprot, ListOptions struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset list is left off the wire and so reads back as unset. An empty list is written
      // with count 0 and reads back as set and empty.
      if (struct.options != null) {
        oprot.writeFieldBegin(OPTIONS_FIELD_DESC);
        {
          // The header gives element type STRING and the count that bounds readStruct's loop.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRING, struct.options.size()));
          for (String _iter4 : struct.options) {
            oprot.writeString(_iter4);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // Ends the field list; readStruct stops reading when it sees this marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
