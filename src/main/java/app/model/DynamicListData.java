/*
 * Holds one optional string id and moves it to and from a Thrift protocol. The public id field is
 * the only state: null means unset, and the set test, equals, hashCode, compareTo, toString and
 * writeStruct all branch on that null check. read and write look up the protocol's scheme in
 * SCHEME_FACTORIES, where only the standard scheme is registered. Its readStruct and writeStruct
 * walk the fields and call validate after reading and before writing. _Fields and metaDataMap
 * describe the single field, number 1, by id, name and type.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The dynamic list a DynamicList field draws its choices from, named by its id.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DynamicListData implements thrift.TBase<DynamicListData, DynamicListData._Fields>, Serializable, Cloneable, Comparable<DynamicListData> {
  // Struct header handed to writeStructBegin in writeStruct.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("DynamicListData");

  // Header for id: field number 1 with wire type STRING; readStruct accepts field 1 only when the
  // incoming type matches this, and writeStruct emits it before the string.
  private static final protocol.TField ID_FIELD_DESC = new protocol.TField("id", TType.STRING, (short) 1);

  // Maps a scheme class to its factory; read and write look up the protocol's getScheme() here,
  // and StandardScheme is the only key put in, so the protocol must report that scheme.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new DynamicListDataStandardSchemeFactory());
  }

  // Null means unset; there is no separate isset flag, so assigning null directly has the same
  // effect as unsetId().
  public String id; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id");

    /**
     * Filled once from every constant when the enum initialises, so findByName knows exactly the
     * names declared above.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Only number 1 maps to a field; any other number gives null, which findByThriftIdOrThrow
      // turns into an IllegalArgumentException.
      switch (fieldId) {
        case 1: // ID
          return ID;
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

  // Read-only metadata saying id is OPTIONAL and a STRING; the same map is also registered with
  // FieldMetaData under this class so it can be found by class.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DynamicListData.class, metaDataMap);
  }

  public DynamicListData() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public DynamicListData(DynamicListData other) {
    // Sharing the String reference is enough for a deep copy because String is immutable; an unset
    // id stays null in the copy.
    if (other.isSetId()) {
      this.id = other.id;
    }
  }

  public DynamicListData deepCopy() {
    return new DynamicListData(this);
  }

  @Override
  public void clear() {
    this.id = null;
  }

  public String getId() {
    return this.id;
  }

  public DynamicListData setId(String id) {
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

  // Set-ness follows from id being non-null, so passing true changes nothing and only false has an
  // effect, clearing id; readStruct calls this with true after it has already assigned id.
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected up front; the IllegalStateException after the switch is reached only if a
    // constant has no case.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ID:
      return isSetId();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return getId();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      // A null value unsets the field; anything else is cast to String, so a non-String value
      // throws ClassCastException.
      if (value == null) {
        unsetId();
      } else {
        setId((String) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DynamicListData)
      return this.equals((DynamicListData) that);
    return false;
  }

  public boolean equals(DynamicListData that) {
    if (that == null)
      return false;

    // Both unset counts as equal, exactly one set is unequal, and both set compares the strings.
    // Example: two instances with id null are equal, while null against "a" is not.
    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the list [present] or [present, id], matching the cases equals separates: an unset
    // instance hashes [false], one with id "a" hashes [true, "a"].
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_id = isSetId();
    _hashList.add(present_id);
    if (present_id)
      _hashList.add(this.id);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(DynamicListData other) {
    // Instances of different concrete classes are ordered by class name, before any field is
    // looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset (false) before set (true); only when both are set are the ids
    // compared as strings, e.g. "a" before "b".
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
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Dispatches through the factory registered for the protocol's scheme; with only the standard
    // scheme present, this ends in readStruct.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces DynamicListData(id:abc) when set and DynamicListData() when unset; _first would
    // insert ", " between fields if more followed.
    StringBuilder _sb = new StringBuilder("DynamicListData(");
    boolean _first = true;

    if (isSetId()) {
      if (!_first) _sb.append(", ");
      _sb.append("id:");
      _sb.append(this.id);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Empty because id is optional; it is still called at the end of readStruct and at the start of
  // writeStruct.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class DynamicListDataStandardSchemeFactory implements pipeline.SchemeFactory {
    public DynamicListDataStandardScheme getScheme() {
      return new DynamicListDataStandardScheme();
    }
  }

  private static class DynamicListDataStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (DynamicListData) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (DynamicListData) struct);
    }

    public void readStruct(protocol.TProtocol iprot, DynamicListData struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until a STOP marker; field 1 of type STRING sets id, while a wrong
        // type or any other field number is skipped with TProtocolUtil.skip so the reader stays
        // positioned at the next header.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              struct.setIdIsSet(true);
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

    public void writeStruct(protocol.TProtocol oprot, DynamicListData struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // id is written only when non-null, so an unset id leaves no field in the output and reads
      // back as null.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
