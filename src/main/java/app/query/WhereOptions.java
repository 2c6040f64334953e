/*
 * Holds an optional TemplateWhereOpts filter and two optional boolean flags, and converts them to
 * and from a protocol.TProtocol. The filter counts as set when it is non-null. The two booleans
 * are primitives, so whether each one is set is tracked separately, in bits 0 and 1 of
 * __isset_bitfield. The setters, the full constructor, the copy constructor and the reader keep
 * those bits in step with the values. equals, hashCode, compareTo, toString and the writer go by
 * the bits rather than the values.
 */
package app.query;

import app.template.TemplateWhereOpts;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Which templates a combined query returns, and whether it returns templates, template sets or
 * both.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class WhereOptions implements thrift.TBase<WhereOptions, WhereOptions._Fields>, Serializable, Cloneable, Comparable<WhereOptions> {
  // Struct name passed to writeStructBegin. The ids 1 to 3 below must agree with _Fields and with
  // the cases in readStruct.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("WhereOptions");

  private static final protocol.TField WHERE_FIELD_DESC = new protocol.TField("where", TType.STRUCT, (short) 1);
  // Both flags go on the wire as BOOL, and readStruct accepts them only with that type.
  private static final protocol.TField INCLUDE_TEMPLATES_FIELD_DESC = new protocol.TField("includeTemplates", TType.BOOL, (short) 2);
  private static final protocol.TField INCLUDE_TEMPLATE_SETS_FIELD_DESC = new protocol.TField("includeTemplateSets", TType.BOOL, (short) 3);

  // Only StandardScheme.class has a factory, so read and write find one only for a protocol whose
  // getScheme() returns that class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new WhereOptionsStandardSchemeFactory());
  }

  // Null means unset; validate and the writer skip it when null.
  public TemplateWhereOpts where; // optional
  // A primitive, so it defaults to false and cannot show whether it was ever assigned; bit 0 of
  // __isset_bitfield records that instead.
  public boolean includeTemplates; // optional
  // Likewise a primitive, whose presence is recorded in bit 1.
  public boolean includeTemplateSets; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    WHERE((short) 1, "where"),
    INCLUDE_TEMPLATES((short) 2, "includeTemplates"),
    INCLUDE_TEMPLATE_SETS((short) 3, "includeTemplateSets");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // WHERE
          return WHERE;
        case 2: // INCLUDE_TEMPLATES
          return INCLUDE_TEMPLATES;
        case 3: // INCLUDE_TEMPLATE_SETS
          return INCLUDE_TEMPLATE_SETS;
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

  // Bit positions in __isset_bitfield. Example: with both flags set the byte is 3 (binary 11), and
  // after unsetIncludeTemplates it is 2.
  private static final int __INCLUDETEMPLATES_ISSET_ID = 0;
  private static final int __INCLUDETEMPLATESETS_ISSET_ID = 1;
  // Starts at 0, so a newly constructed object has neither flag set even though both booleans read
  // false.
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Records where as an optional struct and both flags as optional BOOL values. The map is made
    // unmodifiable and registered under WhereOptions.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.WHERE, new FieldMetaData("where", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, TemplateWhereOpts.class)));
    tmpMap.put(_Fields.INCLUDE_TEMPLATES, new FieldMetaData("includeTemplates", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.INCLUDE_TEMPLATE_SETS, new FieldMetaData("includeTemplateSets", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(WhereOptions.class, metaDataMap);
  }

  public WhereOptions() {
  }

  // Marks both flags as set whatever values are passed, so new WhereOptions(null, false, false)
  // still writes two false flags, while where stays unset because it is null.
  public WhereOptions(
    TemplateWhereOpts where,
    boolean includeTemplates,
    boolean includeTemplateSets)
  {
    this();
    this.where = where;
    this.includeTemplates = includeTemplates;
    setIncludeTemplatesIsSet(true);
    this.includeTemplateSets = includeTemplateSets;
    setIncludeTemplateSetsIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public WhereOptions(WhereOptions other) {
    // Copies the presence bits as well as the values, so a flag that is unset in other stays unset
    // in the copy, even though its leftover value is copied too.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetWhere()) {
      this.where = new TemplateWhereOpts(other.where);
    }
    this.includeTemplates = other.includeTemplates;
    this.includeTemplateSets = other.includeTemplateSets;
  }

  public WhereOptions deepCopy() {
    return new WhereOptions(this);
  }

  @Override
  public void clear() {
    // Clears both bits and resets both booleans to false, so the object afterwards matches a
    // freshly constructed one.
    this.where = null;
    setIncludeTemplatesIsSet(false);
    this.includeTemplates = false;
    setIncludeTemplateSetsIsSet(false);
    this.includeTemplateSets = false;
  }

  public TemplateWhereOpts getWhere() {
    return this.where;
  }

  public WhereOptions setWhere(TemplateWhereOpts where) {
    this.where = where;
    return this;
  }

  public void unsetWhere() {
    this.where = null;
  }

  /** Returns true if field where is set (has been assigned a value) and false otherwise */
  public boolean isSetWhere() {
    return this.where != null;
  }

  public void setWhereIsSet(boolean value) {
    if (!value) {
      this.where = null;
    }
  }

  // Returns the stored value even when the flag is unset; only isSetIncludeTemplates tells an
  // explicit false from no value.
  public boolean getIncludeTemplates() {
    return this.includeTemplates;
  }

  // Sets the value and its bit together, so setIncludeTemplates(false) counts as set and is
  // written.
  public WhereOptions setIncludeTemplates(boolean includeTemplates) {
    this.includeTemplates = includeTemplates;
    setIncludeTemplatesIsSet(true);
    return this;
  }

  // Clears only the bit. The old value stays in the field, but equals, hashCode, toString and the
  // writer ignore it.
  public void unsetIncludeTemplates() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INCLUDETEMPLATES_ISSET_ID);
  }

  /** Returns true if field includeTemplates is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeTemplates() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDETEMPLATES_ISSET_ID);
  }

  // Unlike the where field's version, true here does mark the flag set, because presence is kept
  // in the bit rather than in a non-null value.
  public void setIncludeTemplatesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDETEMPLATES_ISSET_ID, value);
  }

  public boolean getIncludeTemplateSets() {
    return this.includeTemplateSets;
  }

  // Works like setIncludeTemplates, but on bit 1.
  public WhereOptions setIncludeTemplateSets(boolean includeTemplateSets) {
    this.includeTemplateSets = includeTemplateSets;
    setIncludeTemplateSetsIsSet(true);
    return this;
  }

  // Clears bit 1 only; the stored value is kept but ignored from then on.
  public void unsetIncludeTemplateSets() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INCLUDETEMPLATESETS_ISSET_ID);
  }

  /** Returns true if field includeTemplateSets is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeTemplateSets() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDETEMPLATESETS_ISSET_ID);
  }

  public void setIncludeTemplateSetsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDETEMPLATESETS_ISSET_ID, value);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected; the IllegalStateException below is reached only for a constant
    // without a case here.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case WHERE:
      return isSetWhere();
    case INCLUDE_TEMPLATES:
      return isSetIncludeTemplates();
    case INCLUDE_TEMPLATE_SETS:
      return isSetIncludeTemplateSets();
    }
    throw new IllegalStateException();
  }

  // The booleans come back boxed, and even when unset, so callers must ask isSet to tell false
  // from absent.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case WHERE:
      return getWhere();
    case INCLUDE_TEMPLATES:
      return getIncludeTemplates();
    case INCLUDE_TEMPLATE_SETS:
      return getIncludeTemplateSets();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field. For a flag, a non-null value must be a Boolean; it is unboxed,
  // and the setter also sets the flag's bit.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case WHERE:
      if (value == null) {
        unsetWhere();
      } else {
        setWhere((TemplateWhereOpts) value);
      }
      break;
    case INCLUDE_TEMPLATES:
      if (value == null) {
        unsetIncludeTemplates();
      } else {
        setIncludeTemplates((Boolean) value);
      }
      break;
    case INCLUDE_TEMPLATE_SETS:
      if (value == null) {
        unsetIncludeTemplateSets();
      } else {
        setIncludeTemplateSets((Boolean) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof WhereOptions)
      return this.equals((WhereOptions) that);
    return false;
  }

  public boolean equals(WhereOptions that) {
    if (that == null)
      return false;

    boolean this_present_where = this.isSetWhere();
    boolean that_present_where = that.isSetWhere();
    if (this_present_where || that_present_where) {
      if (!(this_present_where && that_present_where))
        return false;
      if (!this.where.equals(that.where))
        return false;
    }

    // Flags compare by presence first. Two objects that both have includeTemplates unset are equal
    // even if the values left behind differ, for example when one was set to true and then unset.
    boolean this_present_includeTemplates = this.isSetIncludeTemplates();
    boolean that_present_includeTemplates = that.isSetIncludeTemplates();
    if (this_present_includeTemplates || that_present_includeTemplates) {
      if (!(this_present_includeTemplates && that_present_includeTemplates))
        return false;
      if (this.includeTemplates != that.includeTemplates)
        return false;
    }

    boolean this_present_includeTemplateSets = this.isSetIncludeTemplateSets();
    boolean that_present_includeTemplateSets = that.isSetIncludeTemplateSets();
    if (this_present_includeTemplateSets || that_present_includeTemplateSets) {
      if (!(this_present_includeTemplateSets && that_present_includeTemplateSets))
        return false;
      if (this.includeTemplateSets != that.includeTemplateSets)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds each flag's value only when its bit is set, mirroring equals, so leftover values of
    // unset flags do not affect the hash.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_where = isSetWhere();
    _hashList.add(present_where);
    if (present_where)
      _hashList.add(this.where);

    boolean present_includeTemplates = isSetIncludeTemplates();
    _hashList.add(present_includeTemplates);
    if (present_includeTemplates)
      _hashList.add(this.includeTemplates);

    boolean present_includeTemplateSets = isSetIncludeTemplateSets();
    _hashList.add(present_includeTemplateSets);
    if (present_includeTemplateSets)
      _hashList.add(this.includeTemplateSets);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(WhereOptions other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields compare in id order, with unset before set. For set flags TBaseHelper puts false
    // before true, so when where agrees, includeTemplates=false sorts before
    // includeTemplates=true.
    lastComparison = Boolean.valueOf(isSetWhere()).compareTo(other.isSetWhere());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhere()) {
      lastComparison = TBaseHelper.compareTo(this.where, other.where);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetIncludeTemplates()).compareTo(other.isSetIncludeTemplates());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeTemplates()) {
      lastComparison = TBaseHelper.compareTo(this.includeTemplates, other.includeTemplates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetIncludeTemplateSets()).compareTo(other.isSetIncludeTemplateSets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeTemplateSets()) {
      lastComparison = TBaseHelper.compareTo(this.includeTemplateSets, other.includeTemplateSets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Fills this object in place. Fields absent from the input keep their previous values and
    // bits, since nothing is reset before the read.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only fields that pass their presence test appear; with only includeTemplateSets set to true,
    // the output is WhereOptions(includeTemplateSets:true).
    StringBuilder _sb = new StringBuilder("WhereOptions(");
    boolean _first = true;

    if (isSetWhere()) {
      if (!_first) _sb.append(", ");
      _sb.append("where:");
      _sb.append(this.where);
      _first = false;
    }

    if (isSetIncludeTemplates()) {
      if (!_first) _sb.append(", ");
      _sb.append("includeTemplates:");
      _sb.append(this.includeTemplates);
      _first = false;
    }

    if (isSetIncludeTemplateSets()) {
      if (!_first) _sb.append(", ");
      _sb.append("includeTemplateSets:");
      _sb.append(this.includeTemplateSets);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Checks only the where filter, through its own validate; the flags carry no requirement. Runs
  // after every read and before every write.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (where != null) {
      where.validate();
    }
  }

  public boolean deepEquals(WhereOptions that) {
    return equals(that);
  }

  private static class WhereOptionsStandardSchemeFactory implements pipeline.SchemeFactory {
    /**
     * Returns a new scheme on each call, so no state is carried between reads or writes.
     */
    public WhereOptionsStandardScheme getScheme() {
      return new WhereOptionsStandardScheme();
    }
  }

  private static class WhereOptionsStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (WhereOptions) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (WhereOptions) struct);
    }

    /**
     * Reads field headers until STOP. A field arriving with the wrong wire type, or an id not
     * listed, is skipped, so the read goes on past it.
     */
    public void readStruct(protocol.TProtocol iprot, WhereOptions struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // WHERE
            if (schemeField.type == TType.STRUCT) {
              struct.where = new TemplateWhereOpts();
              struct.where.read(iprot);
              // Has no effect, because where is already non-null after the assignment above.
              struct.setWhereIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // INCLUDE_TEMPLATES
            if (schemeField.type == TType.BOOL) {
              // readBool fills the primitive and the bit is set right after. Without that second
              // step the writer would leave the flag out, and equals would treat it as absent.
              struct.includeTemplates = iprot.readBool();
              struct.setIncludeTemplatesIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // INCLUDE_TEMPLATE_SETS
            if (schemeField.type == TType.BOOL) {
              struct.includeTemplateSets = iprot.readBool();
              struct.setIncludeTemplateSetsIsSet(true);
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
     * Runs validate first. It then writes where if non-null and each flag only if its bit is set,
     * so an explicit false goes out while an unset flag is left out. STOP closes the struct.
     */
    public void writeStruct(protocol.TProtocol oprot, WhereOptions struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.where != null) {
        oprot.writeFieldBegin(WHERE_FIELD_DESC);
        struct.where.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIncludeTemplates()) {
        oprot.writeFieldBegin(INCLUDE_TEMPLATES_FIELD_DESC);
        oprot.writeBool(struct.includeTemplates);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIncludeTemplateSets()) {
        oprot.writeFieldBegin(INCLUDE_TEMPLATE_SETS_FIELD_DESC);
        oprot.writeBool(struct.includeTemplateSets);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
