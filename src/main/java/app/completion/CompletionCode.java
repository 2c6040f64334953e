/*
 * Defines a six-field record (two ids, a number, text, a source type and a default flag) that
 * serializes itself through a scheme: read and write look up a factory in SCHEMES and hand off to
 * readStandard or writeStandard. Object fields count as set when non-null, while the two
 * primitives, number and isDefault, keep their set state in a one-byte bitfield that the
 * constructors, the reader and the IsSet setters update. Reading requires both primitive bits plus
 * a passing validate, and writing calls validate first. equals, hashCode and compareTo all walk
 * the fields in id order, 1 to 6.
 */
package app.completion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.TFieldRequirementType;

public class CompletionCode implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("CompletionCode");
  /**
   * Each descriptor pairs a field name with its type tag and numeric id; ids 1 to 6 must match the
   * case labels in readStandard and the CompletionCodeField constants, or fields would be read
   * into the wrong slot or skipped.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short) 2);
  private static final TField NUMBER_FIELD_DESC = new TField("number", TType.I32, (short) 3);
  private static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short) 4);
  private static final TField SOURCE_TYPE_FIELD_DESC = new TField("sourceType", TType.I32, (short) 5);
  private static final TField IS_DEFAULT_FIELD_DESC = new TField("isDefault", TType.BOOL, (short) 6);

  /**
   * SCHEMES holds a single entry, and read and write use the lookup result directly, so they only
   * work with protocols whose key is the one registered here.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<>();
  static {
    SCHEMES.put(go.c_2.class, new CompletionCodeSchemeFactory());
  }

  public static final Map<CompletionCodeField, FieldMetaData> META_DATA_MAP;

  static {
    // EnumMap keeps entries in CompletionCodeField declaration order; the finished map is wrapped
    // unmodifiable and then registered for CompletionCode in FieldMetaData's class-keyed registry.
    Map<CompletionCodeField, FieldMetaData> map = new EnumMap<>(CompletionCodeField.class);
    map.put(CompletionCodeField.ID,
        new FieldMetaData("id",
                          TFieldRequirementType.REQUIRED,
                          new FieldValueMetaData(TType.STRING)));
    map.put(CompletionCodeField.TEAM_ID,
        new FieldMetaData("teamId",
                          TFieldRequirementType.REQUIRED,
                          new FieldValueMetaData(TType.STRING)));
    map.put(CompletionCodeField.NUMBER,
        new FieldMetaData("number",
                          TFieldRequirementType.REQUIRED,
                          new FieldValueMetaData(TType.I32)));
    map.put(CompletionCodeField.TEXT,
        new FieldMetaData("text",
                          TFieldRequirementType.REQUIRED,
                          new FieldValueMetaData(TType.STRING)));
    // sourceType is described as an enum tied to SourceType, yet on the wire it travels as an I32,
    // as readStandard case 5 and writeStandard show.
    map.put(CompletionCodeField.SOURCE_TYPE,
        new FieldMetaData("sourceType",
                          TFieldRequirementType.REQUIRED,
                          new EnumMetaData(TType.ENUM,
                                           SourceType.class)));
    map.put(CompletionCodeField.IS_DEFAULT,
        new FieldMetaData("isDefault",
                          TFieldRequirementType.REQUIRED,
                          new FieldValueMetaData(TType.BOOL)));
    META_DATA_MAP = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(CompletionCode.class, META_DATA_MAP);
  }

  /**
   * The scheme reads and writes these public fields directly; for the four object fields null
   * means unset, so assigning null is the same as clearing them.
   */
  public String id;
  public String teamId;
  /**
   * number and isDefault cannot be null, so whether they were set lives in __isset_bitfield;
   * assigning the field directly does not change that bit.
   */
  public int number;
  public String text;
  public SourceType sourceType;
  public boolean isDefault;

  public enum CompletionCodeField implements TFieldIdEnum {
    ID((short) 1,
       "id"),
    TEAM_ID((short) 2,
            "teamId"),
    NUMBER((short) 3,
           "number"),
    TEXT((short) 4,
         "text"),
    SOURCE_TYPE((short) 5,
                "sourceType"),
    IS_DEFAULT((short) 6,
               "isDefault");

    /**
     * Filled once from every constant when the enum class initializes, indexing the constants by
     * their wire name.
     */
    private static final Map<String, CompletionCodeField> BY_NAME = new HashMap<>();
    static {
      for (CompletionCodeField _ele : EnumSet.allOf(CompletionCodeField.class)) {
        BY_NAME.put(_ele.getFieldName(), _ele);
      }
    }

    private final short thriftId;

    private final String name;

    CompletionCodeField(short thriftId,
                        String name) {
      this.thriftId = thriftId;
      this.name = name;
    }

    public String getFieldName() {
      return name;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }
  }

  /**
   * Each call returns a new scheme; the scheme has no fields, so instances are interchangeable.
   */
  private static class CompletionCodeSchemeFactory
                      implements SchemeFactory {
    @Override
    public CompletionCodeStandardScheme getScheme() {
      return new CompletionCodeStandardScheme();
    }
  }

  private static class CompletionCodeStandardScheme extends StandardScheme {
    @Override
    public void a(TProtocol iprot,
                  TBase struct)
        throws TException {
      // The cast throws ClassCastException if a different TBase is passed in.
      this.readStandard(iprot, (CompletionCode) struct);
    }

    @Override
    public void b(TProtocol oprot,
                  TBase struct) {
      this.writeStandard(oprot, (CompletionCode) struct);
    }

    public void readStandard(TProtocol iprot,
                             CompletionCode struct)
        throws TException {
      // Field headers are consumed one at a time until one has type STOP; wire order does not
      // matter because each field is dispatched by its id.
      iprot.u();
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            // A known id arriving with an unexpected wire type is skipped rather than rejected,
            // leaving that field unset; for number or isDefault that then fails the checks after
            // the loop.
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.t();
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.teamId = iprot.t();
              struct.setTeamIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.I32) {
              struct.number = iprot.j();
              // Setting the bit is what lets the post-loop check tell a received 0 from an absent
              // number.
              struct.setNumberIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.text = iprot.t();
              struct.setTextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.I32) {
              // If findByValue yields null for the received int, sourceType counts as unset, since
              // isSetSourceType tests for null, and validate below rejects the struct.
              struct.sourceType = SourceType.findByValue(iprot.j());
              // Passing true is a no-op for object fields; their presence is simply being
              // non-null.
              struct.setSourceTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.BOOL) {
              struct.isDefault = iprot.d();
              struct.setIsDefaultIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so data carrying extra fields still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
        }
        iprot.h();
      }
      iprot.v();
      // Only the two primitives are checked here, through their bits; the four object fields are
      // checked by the validate call that follows, through their null tests.
      if (!struct.isSetNumber()) {
        throw new TProtocolException("Required field 'number' was not found in serialized data! Struct: "
                                     + struct.toString());
      }
      if (!struct.isSetIsDefault()) {
        throw new TProtocolException("Required field 'isDefault' was not found in serialized data! Struct: "
                                     + struct.toString());
      }
      struct.validate();
    }

    public void writeStandard(TProtocol oprot,
                              CompletionCode struct) {
      // Validating before any output means a record missing an object field fails before anything
      // is written.
      struct.validate();
      oprot.writeStructBegin(CompletionCode.structDesc());
      if (struct.id != null) {
        oprot.writeFieldBegin(CompletionCode.idField());
        oprot.writeString(struct.id);
        oprot.A();
      }
      if (struct.teamId != null) {
        oprot.writeFieldBegin(CompletionCode.teamIdField());
        oprot.writeString(struct.teamId);
        oprot.A();
      }
      // number and isDefault are written unconditionally, whereas each object field sits behind a
      // null test; after validate has passed, those tests are always true.
      oprot.writeFieldBegin(CompletionCode.numberField());
      oprot.writeI32(struct.number);
      oprot.A();
      if (struct.text != null) {
        oprot.writeFieldBegin(CompletionCode.textField());
        oprot.writeString(struct.text);
        oprot.A();
      }
      if (struct.sourceType != null) {
        oprot.writeFieldBegin(CompletionCode.sourceTypeField());
        oprot.writeI32(struct.sourceType.getValue());
        oprot.A();
      }
      oprot.writeFieldBegin(CompletionCode.isDefaultField());
      oprot.writeBool(struct.isDefault);
      oprot.A();
      oprot.B();
      oprot.P();
    }
  }

  /**
   * Bit positions in __isset_bitfield: position 0 (value 1) marks number and position 1 (value 2)
   * marks isDefault, so with both set the byte is 3.
   */
  private static final int __NUMBER_ISSET_ID = 0;
  private static final int __ISDEFAULT_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  /**
   * Leaves every field unset: bitfield 0 and all object fields null, so writing this instance as
   * is fails validate.
   */
  public CompletionCode() {
  }

  /**
   * Both primitive bits are set even for 0 or false, so the result passes the reader's bit checks;
   * a null object argument is stored as given and makes the instance fail validate.
   */
  public CompletionCode(String id,
                        String teamId,
                        int number,
                        String text,
                        SourceType sourceType,
                        boolean isDefault) {
    this();
    this.id = id;
    this.teamId = teamId;
    this.number = number;
    this.setNumberIsSet(true);
    this.text = text;
    this.sourceType = sourceType;
    this.isDefault = isDefault;
    this.setIsDefaultIsSet(true);
  }

  public CompletionCode(CompletionCode other) {
    // The bitfield is copied first so the primitive set-states match the source; each object field
    // is copied only when non-null, which for null-tested fields gives the same result as copying
    // it outright.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
    this.number = other.number;
    if (other.isSetText()) {
      this.text = other.text;
    }
    if (other.isSetSourceType()) {
      this.sourceType = other.sourceType;
    }
    this.isDefault = other.isDefault;
  }

  /**
   * Package-level accessors that let the nested scheme reach the private descriptors.
   */
  static TField idField() {
    return ID_FIELD_DESC;
  }

  static TField isDefaultField() {
    return IS_DEFAULT_FIELD_DESC;
  }

  static TField numberField() {
    return NUMBER_FIELD_DESC;
  }

  static TField sourceTypeField() {
    return SOURCE_TYPE_FIELD_DESC;
  }

  static TStruct structDesc() {
    return STRUCT_DESC;
  }

  static TField teamIdField() {
    return TEAM_ID_FIELD_DESC;
  }

  static TField textField() {
    return TEXT_FIELD_DESC;
  }

  /**
   * EncodingUtils.setBit changes only bit position 0, leaving isDefault's bit as it was.
   */
  public void setNumberIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield,
                                                 __NUMBER_ISSET_ID,
                                                 value);
  }

  /**
   * Only false has an effect, nulling the value; true is ignored because presence is the value
   * being non-null.
   */
  public void setSourceTypeIsSet(boolean value) {
    if (!value) {
      this.sourceType = null;
    }
  }

  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  public void setTextIsSet(boolean value) {
    if (!value) {
      this.text = null;
    }
  }

  /**
   * Checks only the four object fields, in id order, stopping at the first null; the two
   * primitives are not examined here.
   */
  public void validate() {
    try {
      if (this.id == null) {
        throw new TProtocolException("Required field 'id' was not present! Struct: "
                                     + this.toString());
      }
      if (this.teamId == null) {
        throw new TProtocolException("Required field 'teamId' was not present! Struct: "
                                     + this.toString());
      }
      if (this.text == null) {
        throw new TProtocolException("Required field 'text' was not present! Struct: "
                                     + this.toString());
      }
      if (this.sourceType == null) {
        throw new TProtocolException("Required field 'sourceType' was not present! Struct: "
                                     + this.toString());
      }
    } catch (Throwable e) {
      // Whatever was thrown leaves unchanged through sneakyThrow, so validate declares no
      // exception.
      throw sneakyThrow(e);
    }
  }

  @Override
  public int compareTo(Object other) {
    // The cast is unchecked, so comparing with anything other than a CompletionCode throws
    // ClassCastException.
    return this.compareToTyped((CompletionCode) other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof CompletionCode) {
      return this.equalsTyped((CompletionCode) that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in field order and returns its List.hashCode; a
    // flag precedes each object value, and the primitives always contribute TRUE plus their value,
    // whatever their bits. A fresh instance yields [false, false, true, 0, false, false, true,
    // false].
    List<Object> fields = new ArrayList<>();
    boolean __ID_ISSET = this.isSetId();
    fields.add(Boolean.valueOf(__ID_ISSET));
    if (__ID_ISSET) {
      fields.add(this.id);
    }
    boolean __TEAMID_ISSET = this.isSetTeamId();
    fields.add(Boolean.valueOf(__TEAMID_ISSET));
    if (__TEAMID_ISSET) {
      fields.add(this.teamId);
    }
    fields.add(Boolean.TRUE);
    fields.add(this.number);
    boolean __TEXT_ISSET = this.isSetText();
    fields.add(Boolean.valueOf(__TEXT_ISSET));
    if (__TEXT_ISSET) {
      fields.add(this.text);
    }
    boolean __SOURCETYPE_ISSET = this.isSetSourceType();
    fields.add(Boolean.valueOf(__SOURCETYPE_ISSET));
    if (__SOURCETYPE_ISSET) {
      // The enum's int value is hashed instead of the constant itself, because Enum.hashCode is
      // identity-based and can differ between JVM runs.
      fields.add(this.sourceType.getValue());
    }
    fields.add(Boolean.TRUE);
    fields.add(this.isDefault);
    return fields.hashCode();
  }

  /**
   * Compares field by field in id order, presence first, and the first nonzero result wins:
   * Boolean false sorts before true, so an instance with no id orders before one that has one. For
   * two records equal up to number, with 3 and 7, the result is negative at number.
   */
  public int compareToTyped(CompletionCode other) {
    // An instance of a different class, such as a subclass, is ordered by class name instead.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    lastComparison = Boolean.valueOf(this.isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(this.isSetTeamId()).compareTo(Boolean.valueOf(other.isSetTeamId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.isSetTeamId()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For number the set bit is compared before the value itself.
    lastComparison = Boolean.valueOf(this.isSetNumber()).compareTo(Boolean.valueOf(other.isSetNumber()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.isSetNumber()) {
      lastComparison = TBaseHelper.compareTo(this.number, other.number);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(this.isSetText()).compareTo(Boolean.valueOf(other.isSetText()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.isSetText()) {
      lastComparison = TBaseHelper.compareTo(this.text, other.text);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(this.isSetSourceType()).compareTo(Boolean.valueOf(other.isSetSourceType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.isSetSourceType()) {
      lastComparison = TBaseHelper.compareTo(this.sourceType, other.sourceType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(this.isSetIsDefault()).compareTo(Boolean.valueOf(other.isSetIsDefault()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.isSetIsDefault()) {
      lastComparison = TBaseHelper.compareTo(this.isDefault, other.isDefault);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public CompletionCode deepCopy() {
    return new CompletionCode(this);
  }

  /**
   * For each object field, both sides must be absent, or both present and equal; number and
   * isDefault are compared by value alone.
   */
  public boolean equalsTyped(CompletionCode that) {
    if (that == null) {
      return false;
    }
    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id)) {
        return false;
      }
      // Reached only when both sides are present, so id is non-null on both here.
      if (! this.id.equals(that.id)) {
        return false;
      }
    }
    boolean this_present_teamId = this.isSetTeamId();
    boolean that_present_teamId = that.isSetTeamId();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId)) {
        return false;
      }
      if (! this.teamId.equals(that.teamId)) {
        return false;
      }
    }
    if (this.number != that.number) {
      return false;
    }
    boolean this_present_text = this.isSetText();
    boolean that_present_text = that.isSetText();
    if (this_present_text || that_present_text) {
      if (!(this_present_text && that_present_text)) {
        return false;
      }
      if (! this.text.equals(that.text)) {
        return false;
      }
    }
    boolean this_present_sourceType = this.isSetSourceType();
    boolean that_present_sourceType = that.isSetSourceType();
    if (this_present_sourceType || that_present_sourceType) {
      if (!(this_present_sourceType && that_present_sourceType)) {
        return false;
      }
      if (! this.sourceType.equals(that.sourceType)) {
        return false;
      }
    }
    if (this.isDefault != that.isDefault) {
      return false;
    }
    return true;
  }

  public String getText() {
    return this.text;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The instance is filled in place, so fields absent from the data keep whatever values they
    // held before the call.
    SCHEMES.get(iprot.a()).getScheme().a(iprot, this);
  }

  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Presence of isDefault comes from bit 1, not from the value, since false is also a valid value.
   */
  public boolean isSetIsDefault() {
    return EncodingUtils.testBit(__isset_bitfield, __ISDEFAULT_ISSET_ID);
  }

  /**
   * Prints every field even when it is unset, showing null objects as null and primitives as their
   * current value, so a fresh instance shows number:0; the read and validate error messages embed
   * this text.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("CompletionCode(");
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    sb.append(", ");
    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    sb.append(", ");
    sb.append("number:");
    sb.append(this.number);
    sb.append(", ");
    sb.append("text:");
    if (this.text == null) {
      sb.append("null");
    } else {
      sb.append(this.text);
    }
    sb.append(", ");
    sb.append("sourceType:");
    if (this.sourceType == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceType);
    }
    sb.append(", ");
    sb.append("isDefault:");
    sb.append(this.isDefault);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Presence of number comes from bit 0; a stored 0 alone says nothing about whether it was set.
   */
  public boolean isSetNumber() {
    return EncodingUtils.testBit(__isset_bitfield, __NUMBER_ISSET_ID);
  }

  public boolean isSetSourceType() {
    return this.sourceType != null;
  }

  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  @Override
  public void write(TProtocol oprot) {
    // The scheme's writeStandard validates before emitting anything, so an incomplete record fails
    // before any output.
    SCHEMES.get(oprot.a()).getScheme().b(oprot, this);
  }

  public boolean isSetText() {
    return this.text != null;
  }

  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  /**
   * Changes only bit position 1, leaving number's bit as it was.
   */
  public void setIsDefaultIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield,
                                                 __ISDEFAULT_ISSET_ID,
                                                 value);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(e) to satisfy flow
    // analysis.
    throw (T) thrown;
  }
}
