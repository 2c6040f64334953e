/*
 * Holds three optional strings (id, name and description) and moves them to and from a Thrift
 * protocol. A field counts as present only when it is non-null, and equals, hashCode, compareTo,
 * toString and the writer look only at present fields. read and write look up the protocol's
 * scheme class in SCHEME_FACTORIES, whose single entry builds a standard scheme. That scheme reads
 * tagged fields until the stop marker, and writes the non-null fields in id order 1 to 3 followed
 * by the stop marker. _Fields and metaDataMap map ids and names to fields, which isSet,
 * getFieldValue and setFieldValue use for generic access by field.
 */
package app.jobs;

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
 * The completion code a job was completed with.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobCompletionCode implements thrift.TBase<JobCompletionCode, JobCompletionCode._Fields>, Serializable, Cloneable, Comparable<JobCompletionCode> {
  // Written by writeStruct when a struct begins. toString does not use it and prints its own
  // literal prefix.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("JobCompletionCode");

  // Each short is the id that readStruct matches in its switch. The STRING type here must agree
  // with the type check there, or a reader skips the field.
  private static final protocol.TField ID_FIELD_DESC = new protocol.TField("id", TType.STRING, (short) 1);
  private static final protocol.TField NAME_FIELD_DESC = new protocol.TField("name", TType.STRING, (short) 2);
  private static final protocol.TField DESCRIPTION_FIELD_DESC = new protocol.TField("description", TType.STRING, (short) 3);

  // Keyed by scheme class. read and write look up the protocol's scheme here, and StandardScheme
  // is the only registered key.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new JobCompletionCodeStandardSchemeFactory());
  }

  // These fields are public, and a non-null value is what makes a field count as set, so assigning
  // null directly has the same effect as unsetId.
  public String id; // optional
  public String name; // optional
  public String description; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    NAME((short) 2, "name"),
    DESCRIPTION((short) 3, "description");

    /**
     * Filled from every constant when the enum loads, and findByName reads it. An unknown name
     * returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 3 return null, and fieldForId passes that null on unchanged.
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // NAME
          return NAME;
        case 3: // DESCRIPTION
          return DESCRIPTION;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example, id 4 gives the message "Field 4 doesn't exist!".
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
    // EnumMap keeps its entries in declaration order, which matches id order 1, 2, 3.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESCRIPTION, new FieldMetaData("description", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    // Wrapped read-only before it is published and registered in Thrift's global per-class
    // metadata map under JobCompletionCode.class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobCompletionCode.class, metaDataMap);
  }

  public JobCompletionCode() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public JobCompletionCode(JobCompletionCode other) {
    // Strings are immutable, so sharing the references still gives an independent copy. Unset
    // fields stay null in the new object.
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetDescription()) {
      this.description = other.description;
    }
  }

  public JobCompletionCode deepCopy() {
    return new JobCompletionCode(this);
  }

  // Setting all three fields to null marks every field unset.
  @Override
  public void clear() {
    this.id = null;
    this.name = null;
    this.description = null;
  }

  public String getId() {
    return this.id;
  }

  public JobCompletionCode setId(String id) {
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

  // Passing true does nothing, because presence comes only from assigning a non-null string. Only
  // false has an effect, and it clears the value.
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getName() {
    return this.name;
  }

  public JobCompletionCode setName(String name) {
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public String getDescription() {
    return this.description;
  }

  public JobCompletionCode setDescription(String description) {
    this.description = description;
    return this;
  }

  public void unsetDescription() {
    this.description = null;
  }

  /** Returns true if field description is set (has been assigned a value) and false otherwise */
  public boolean isSetDescription() {
    return this.description != null;
  }

  public void setDescriptionIsSet(boolean value) {
    if (!value) {
      this.description = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field throws IllegalArgumentException. Each of the three current constants returns
    // from its case before the trailing throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ID:
      return isSetId();
    case NAME:
      return isSetName();
    case DESCRIPTION:
      return isSetDescription();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    // There is no null check here, so a null field makes the enum switch throw
    // NullPointerException.
    switch (field) {
    case ID:
      return getId();
    case NAME:
      return getName();
    case DESCRIPTION:
      return getDescription();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      // A null value unsets the field. Any non-String value throws ClassCastException at the cast.
      if (value == null) {
        unsetId();
      } else {
        setId((String) value);
      }
      break;
    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String) value);
      }
      break;
    case DESCRIPTION:
      if (value == null) {
        unsetDescription();
      } else {
        setDescription((String) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobCompletionCode)
      return this.equals((JobCompletionCode) that);
    return false;
  }

  public boolean equals(JobCompletionCode that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    // Fails when exactly one side has the field, or when both have it with different values. When
    // both lack it the field is skipped, so equals is never called on null.
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_name = this.isSetName();
    boolean that_present_name = that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_description = this.isSetDescription();
    boolean that_present_description = that.isSetDescription();
    if (this_present_description || that_present_description) {
      if (!(this_present_description && that_present_description))
        return false;
      if (!this.description.equals(that.description))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, if present, its value, in id order, which keeps the
    // hash consistent with equals. For example, with only name "x" set, the list is [false, true,
    // "x", false].
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_id = isSetId();
    _hashList.add(present_id);
    if (present_id)
      _hashList.add(this.id);

    boolean present_name = isSetName();
    _hashList.add(present_name);
    if (present_name)
      _hashList.add(this.name);

    boolean present_description = isSetDescription();
    _hashList.add(present_description);
    if (present_description)
      _hashList.add(this.description);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(JobCompletionCode other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts absent (false) before present (true). Values are compared only when
    // both sides have the field.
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

    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescription()) {
      lastComparison = TBaseHelper.compareTo(this.description, other.description);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Gets a new scheme from the factory registered for the protocol's scheme class and lets it
    // fill this object.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields. For example, with only name "done" set, the result is
    // JobCompletionCode(name:done).
    StringBuilder _sb = new StringBuilder("JobCompletionCode(");
    boolean _first = true;

    if (isSetId()) {
      // A separator goes before each printed field except the first.
      if (!_first) _sb.append(", ");
      _sb.append("id:");
      _sb.append(this.id);
      _first = false;
    }

    if (isSetName()) {
      if (!_first) _sb.append(", ");
      _sb.append("name:");
      _sb.append(this.name);
      _first = false;
    }

    if (isSetDescription()) {
      if (!_first) _sb.append(", ");
      _sb.append("description:");
      _sb.append(this.description);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // With every field optional, any mix of set and unset fields passes. The scheme calls this after
  // each read and before each write.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  public boolean equalsTyped(JobCompletionCode that) {
    return equals(that);
  }

  // Returns a new scheme on each call. The scheme holds no state.
  private static class JobCompletionCodeStandardSchemeFactory implements pipeline.SchemeFactory {
    public JobCompletionCodeStandardScheme getScheme() {
      return new JobCompletionCodeStandardScheme();
    }
  }

  private static class JobCompletionCodeStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (JobCompletionCode) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (JobCompletionCode) struct);
    }

    public void readStruct(protocol.TProtocol iprot, JobCompletionCode struct) {
      protocol.TField schemeField;
      // Fields that do not appear in the input keep whatever values the struct already held, so
      // reusing an instance without clear mixes old and new data.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the marker that writeStruct emits last, and it is the only way out of the loop.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // A known id that arrives with any other type is skipped rather than read, and the
            // field keeps its previous value.
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              // This has no effect for strings, because presence comes from the string just
              // assigned.
              struct.setIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NAME
            if (schemeField.type == TType.STRING) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DESCRIPTION
            if (schemeField.type == TType.STRING) {
              struct.description = iprot.readString();
              struct.setDescriptionIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so input carrying extra fields still decodes.
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes every field, whether it was read or skipped, before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, JobCompletionCode struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely instead of being written as empty strings.
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.description != null) {
        oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.description);
        oprot.writeFieldEnd();
      }
      // readStruct depends on this stop marker to end its loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
