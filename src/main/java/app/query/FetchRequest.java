/*
 * Holds two optional nested option structs, templateOpts and templateSetOpts, where null means
 * unset. The accessors, the _Fields-based getters and setters, equals, hashCode, compareTo and
 * toString all check presence first and then the nested value. read and write dispatch through
 * SCHEME_FACTORIES to a new FetchRequestStandardScheme. readStruct fills a field from id 1 or 2
 * when its wire type is STRUCT and skips anything else; writeStruct emits only the non-null
 * fields, then a field stop. validate runs before each write and after each read, and checks only
 * the nested structs that are present.
 */
package app.query;

import app.template.TemplateSelectOpts;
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
 * What to include with the templates and template sets that a template set query returns.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FetchRequest implements thrift.TBase<FetchRequest, FetchRequest._Fields>, Serializable, Cloneable, Comparable<FetchRequest> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("FetchRequest");

  // These ids and the STRUCT type are what go on the wire. readStruct matches the same ids, so an
  // id changed here but not in its case label makes readStruct skip that field.
  private static final protocol.TField TEMPLATE_OPTS_FIELD_DESC = new protocol.TField("templateOpts", TType.STRUCT, (short) 1);
  private static final protocol.TField TEMPLATE_SET_OPTS_FIELD_DESC = new protocol.TField("templateSetOpts", TType.STRUCT, (short) 2);

  // Holds only the StandardScheme entry. A protocol whose getScheme returns another class gets
  // null, and read or write then throws NullPointerException.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new FetchRequestStandardSchemeFactory());
  }

  // null means unset. There is no separate isset flag, so isSetTemplateOpts and
  // isSetTemplateSetOpts just test for null.
  public TemplateSelectOpts templateOpts; // optional
  public TemplateSetSelectOpts templateSetOpts; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * These ids must match the field descriptors above and the case labels in findByThriftId and
     * readStruct.
     */
    TEMPLATE_OPTS((short) 1, "templateOpts"),
    TEMPLATE_SET_OPTS((short) 2, "templateSetOpts");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once at class load from each constant's field name. For example,
      // findByName("templateOpts") gives TEMPLATE_OPTS, and any other string gives null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // For example, 1 gives TEMPLATE_OPTS, 2 gives TEMPLATE_SET_OPTS, and 0 or 3 gives null,
      // which findByThriftIdOrThrow turns into IllegalArgumentException.
      switch (fieldId) {
        case 1: // TEMPLATE_OPTS
          return TEMPLATE_OPTS;
        case 2: // TEMPLATE_SET_OPTS
          return TEMPLATE_SET_OPTS;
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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both entries are OPTIONAL structs. The map is frozen and registered under FetchRequest.class
    // through FieldMetaData.
    tmpMap.put(_Fields.TEMPLATE_OPTS, new FieldMetaData("templateOpts", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, TemplateSelectOpts.class)));
    tmpMap.put(_Fields.TEMPLATE_SET_OPTS, new FieldMetaData("templateSetOpts", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, TemplateSetSelectOpts.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FetchRequest.class, metaDataMap);
  }

  public FetchRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public FetchRequest(FetchRequest other) {
    // Each present field gets a new object built by that type's copy constructor; unset fields
    // stay null.
    if (other.isSetTemplateOpts()) {
      this.templateOpts = new TemplateSelectOpts(other.templateOpts);
    }
    if (other.isSetTemplateSetOpts()) {
      this.templateSetOpts = new TemplateSetSelectOpts(other.templateSetOpts);
    }
  }

  public FetchRequest deepCopy() {
    return new FetchRequest(this);
  }

  @Override
  public void clear() {
    this.templateOpts = null;
    this.templateSetOpts = null;
  }

  public TemplateSelectOpts getTemplateOpts() {
    return this.templateOpts;
  }

  // Returns this so calls can be chained. Passing null has the same effect as unsetTemplateOpts.
  public FetchRequest setTemplateOpts(TemplateSelectOpts templateOpts) {
    this.templateOpts = templateOpts;
    return this;
  }

  public void unsetTemplateOpts() {
    this.templateOpts = null;
  }

  /** Returns true if field templateOpts is set (has been assigned a value) and false otherwise */
  public boolean isSetTemplateOpts() {
    return this.templateOpts != null;
  }

  // Only false has an effect, which is to clear the field. True changes nothing, because presence
  // is the non-null value itself, so readStruct's call after assigning leaves the field as it is.
  public void setTemplateOptsIsSet(boolean value) {
    if (!value) {
      this.templateOpts = null;
    }
  }

  /** Same as setTemplateOpts. */
  public FetchRequest setFetchOptions(TemplateSelectOpts templateOpts) {
    return setTemplateOpts(templateOpts);
  }

  public TemplateSetSelectOpts getTemplateSetOpts() {
    return this.templateSetOpts;
  }

  public FetchRequest setTemplateSetOpts(TemplateSetSelectOpts templateSetOpts) {
    this.templateSetOpts = templateSetOpts;
    return this;
  }

  public void unsetTemplateSetOpts() {
    this.templateSetOpts = null;
  }

  /** Returns true if field templateSetOpts is set (has been assigned a value) and false otherwise */
  public boolean isSetTemplateSetOpts() {
    return this.templateSetOpts != null;
  }

  // As with setTemplateOptsIsSet, true does nothing and false nulls the field.
  public void setTemplateSetOptsIsSet(boolean value) {
    if (!value) {
      this.templateSetOpts = null;
    }
  }

  /** Same as setTemplateSetOpts. */
  public FetchRequest setSelectOpts(TemplateSetSelectOpts templateSetOpts) {
    return setTemplateSetOpts(templateSetOpts);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // null is rejected with IllegalArgumentException. Both constants have a case, so the
    // IllegalStateException after the switch is not reached for them.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TEMPLATE_OPTS:
      return isSetTemplateOpts();
    case TEMPLATE_SET_OPTS:
      return isSetTemplateSetOpts();
    }
    throw new IllegalStateException();
  }

  // Unlike isSet, this does not check for a null field first, and switching on null throws
  // NullPointerException. An unset field returns null.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TEMPLATE_OPTS:
      return getTemplateOpts();
    case TEMPLATE_SET_OPTS:
      return getTemplateSetOpts();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field, and a non-null value of the wrong type throws
  // ClassCastException from the cast. A null field throws NullPointerException from the switch.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TEMPLATE_OPTS:
      if (value == null) {
        unsetTemplateOpts();
      } else {
        setTemplateOpts((TemplateSelectOpts) value);
      }
      break;
    case TEMPLATE_SET_OPTS:
      if (value == null) {
        unsetTemplateSetOpts();
      } else {
        setTemplateSetOpts((TemplateSetSelectOpts) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FetchRequest)
      return this.equals((FetchRequest) that);
    return false;
  }

  public boolean equals(FetchRequest that) {
    if (that == null)
      return false;

    // Presence is compared before values. A field set on only one side makes the objects unequal,
    // a field unset on both sides is ignored, and nested values are compared with their own
    // equals.
    boolean this_present_templateOpts = this.isSetTemplateOpts();
    boolean that_present_templateOpts = that.isSetTemplateOpts();
    if (this_present_templateOpts || that_present_templateOpts) {
      if (!(this_present_templateOpts && that_present_templateOpts))
        return false;
      if (!this.templateOpts.equals(that.templateOpts))
        return false;
    }

    boolean this_present_templateSetOpts = this.isSetTemplateSetOpts();
    boolean that_present_templateSetOpts = that.isSetTemplateSetOpts();
    if (this_present_templateSetOpts || that_present_templateSetOpts) {
      if (!(this_present_templateSetOpts && that_present_templateSetOpts))
        return false;
      if (!this.templateSetOpts.equals(that.templateSetOpts))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, when set, its value, mirroring equals so that equal
    // objects give equal hashes. For example, two empty requests both hash the list [false,
    // false].
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_templateOpts = isSetTemplateOpts();
    _hashList.add(present_templateOpts);
    if (present_templateOpts)
      _hashList.add(this.templateOpts);

    boolean present_templateSetOpts = isSetTemplateSetOpts();
    _hashList.add(present_templateSetOpts);
    if (present_templateSetOpts)
      _hashList.add(this.templateSetOpts);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(FetchRequest other) {
    // A null argument throws NullPointerException here. Objects of different runtime classes are
    // ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Objects are ordered by templateOpts first, then templateSetOpts. For each field, unset sorts
    // before set because false is less than true, and the values are compared through
    // TBaseHelper.compareTo only when both are set.
    lastComparison = Boolean.valueOf(isSetTemplateOpts()).compareTo(other.isSetTemplateOpts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemplateOpts()) {
      lastComparison = TBaseHelper.compareTo(this.templateOpts, other.templateOpts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTemplateSetOpts()).compareTo(other.isSetTemplateSetOpts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemplateSetOpts()) {
      lastComparison = TBaseHelper.compareTo(this.templateSetOpts, other.templateSetOpts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("FetchRequest(");
    boolean _first = true;

    // Only set fields are printed, and _first decides whether a comma goes before each one. A
    // request with only templateSetOpts prints "FetchRequest(templateSetOpts:", then the nested
    // toString, then ")".
    if (isSetTemplateOpts()) {
      if (!_first) _sb.append(", ");
      _sb.append("templateOpts:");
      _sb.append(this.templateOpts);
      _first = false;
    }

    if (isSetTemplateSetOpts()) {
      if (!_first) _sb.append(", ");
      _sb.append("templateSetOpts:");
      _sb.append(this.templateSetOpts);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Only present nested structs are validated, each by its own validate. An unset optional field
  // is never an error here.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (templateOpts != null) {
      templateOpts.validate();
    }
    if (templateSetOpts != null) {
      templateSetOpts.validate();
    }
  }

  public boolean equalsTo(FetchRequest that) {
    return equals(that);
  }

  public boolean deepEquals(FetchRequest that) {
    return equals(that);
  }

  private static class FetchRequestStandardSchemeFactory implements pipeline.SchemeFactory {
    public FetchRequestStandardScheme getScheme() {
      return new FetchRequestStandardScheme();
    }
  }

  private static class FetchRequestStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (FetchRequest) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (FetchRequest) struct);
    }

    public void readStruct(protocol.TProtocol iprot, FetchRequest struct) {
      protocol.TField schemeField;
      // Nothing is cleared first, so a field absent from the input keeps the value the object had
      // before read.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TEMPLATE_OPTS
            // A field with id 1 but a type other than STRUCT is skipped, not reported.
            if (schemeField.type == TType.STRUCT) {
              struct.templateOpts = new TemplateSelectOpts();
              struct.templateOpts.read(iprot);
              struct.setTemplateOptsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TEMPLATE_SET_OPTS
            if (schemeField.type == TType.STRUCT) {
              struct.templateSetOpts = new TemplateSetSelectOpts();
              struct.templateSetOpts.read(iprot);
              struct.setTemplateSetOptsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by their type, so reading continues with the next field.
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd closes each field, whether skipped or not, before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, FetchRequest struct) {
      // Validation runs first, so if a nested validate throws, nothing of this struct is written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely, so the reader sees them as absent and leaves them
      // unset.
      if (struct.templateOpts != null) {
        oprot.writeFieldBegin(TEMPLATE_OPTS_FIELD_DESC);
        struct.templateOpts.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.templateSetOpts != null) {
        oprot.writeFieldBegin(TEMPLATE_SET_OPTS_FIELD_DESC);
        struct.templateSetOpts.write(oprot);
        oprot.writeFieldEnd();
      }
      // writeFieldStop writes the end marker that readStruct's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
