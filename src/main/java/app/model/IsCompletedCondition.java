/*
 * Thrift struct holding one boolean, isCompleted, as field id 1, plus a bitfield that records
 * whether the field was set. read and write look up a scheme factory by the protocol's scheme
 * class and delegate to a fresh IsCompletedStandardScheme, whose readFields and writeFields walk
 * the protocol in a fixed call order. Static blocks build the field descriptor and register an
 * unmodifiable metadata map with FieldMetaData when the class loads. Comparison orders by class
 * name, then by whether the field is set, then by value, while equality and hashing look only at
 * the value.
 */
package app.model;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class IsCompletedCondition implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct structDesc = new TStruct("IsCompletedCondition");
  /**
   * Header for field id 1 of type BOOL, written before the value and matching the id and type that
   * readFields accepts.
   */
  private static final TField fieldDesc = new TField("isCompleted", TType.BOOL, (short) 1);
  /**
   * Scheme factories keyed by scheme class; read and write index this by the protocol's scheme,
   * and StandardScheme.class is the only key registered.
   */
  private static final Map<Class<?>, SchemeFactory> schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new IsCompletedSchemeFactory());
  }

  public boolean isCompleted;
  /**
   * Only bit 0 is used, recording whether isCompleted has been set; the public field itself can be
   * assigned without touching it.
   */
  private byte issetBitfield;
  public static final Map<IsCompletedField, FieldMetaData> metaDataMap;
  static {
    // The EnumMap is wrapped unmodifiable and registered with FieldMetaData under this class once,
    // at class load.
    Map<IsCompletedField, FieldMetaData> tmpMap = new EnumMap<>(IsCompletedField.class);
    tmpMap.put(IsCompletedField.IS_COMPLETED, new FieldMetaData("isCompleted", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IsCompletedCondition.class, metaDataMap);
  }

  public IsCompletedCondition() {
    this.issetBitfield = 0;
  }

  /**
   * Copies both the value and the isset bits, so a copy keeps the same set state; deepCopy relies
   * on this.
   */
  public IsCompletedCondition(IsCompletedCondition other) {
    this.issetBitfield = other.issetBitfield;
    this.isCompleted = other.isCompleted;
  }

  static TField getFieldDesc() {
    return fieldDesc;
  }

  static TStruct getStructDesc() {
    return structDesc;
  }

  @Override
  public int compareTo(Object other) {
    // Casts without a check, so an argument of another type throws ClassCastException, and null
    // fails on getClass in compareToTyped.
    return compareToTyped((IsCompletedCondition) other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) return false;
    if (that instanceof IsCompletedCondition) {
      return equalsTyped((IsCompletedCondition) that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes a two-element list of a constant true and the value, so instances with equal values
    // hash alike, matching equalsTyped, which also ignores the isset bit.
    List<Object> list = new ArrayList<>();
    list.add(true);
    list.add(isCompleted);
    return list.hashCode();
  }

  public int compareToTyped(IsCompletedCondition other) {
    // Different runtime classes order by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    // Unset sorts before set because Boolean false is less than true: an unset instance against a
    // set one yields -1. Only when both agree on being set are the values compared, false before
    // true.
    int lastComparison = Boolean.valueOf(isSetIsCompleted()).compareTo(Boolean.valueOf(other.isSetIsCompleted()));
    if (lastComparison != 0) return lastComparison;
    if (isSetIsCompleted()) {
      lastComparison = TBaseHelper.compareTo(isCompleted, other.isCompleted);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public IsCompletedCondition deepCopy() {
    return new IsCompletedCondition(this);
  }

  public boolean equalsTyped(IsCompletedCondition other) {
    if (other == null) return false;
    // Compares values only; an unset instance and a set one both holding false are equal here.
    return isCompleted == other.isCompleted;
  }

  public boolean isSetIsCompleted() {
    return EncodingUtils.testBit(issetBitfield, 0);
  }

  /**
   * Sets or clears bit 0 according to value; the isCompleted field is left unchanged, so callers
   * assign it separately, as readFields does.
   */
  public void setIsCompleted(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, 0, value);
  }

  public void validate() {
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Runs the registered scheme's a method, which casts back and calls readFields.
    schemes.get(iprot.getScheme()).getScheme().a(iprot, this);
  }

  @Override
  public String toString() {
    return "IsCompletedCondition(isCompleted:" + isCompleted + ")";
  }

  @Override
  public void write(TProtocol oprot) {
    // Runs the registered scheme's b method, which casts back and calls writeFields.
    schemes.get(oprot.getScheme()).getScheme().b(oprot, this);
  }

  public enum IsCompletedField implements TFieldIdEnum {
    IS_COMPLETED((short) 1, "isCompleted");

    /**
     * Maps each constant's field name to the constant, filled once from all enum values at class
     * load.
     */
    private static final Map<String, IsCompletedField> byName = new HashMap<>();
    static {
      for (IsCompletedField field : EnumSet.allOf(IsCompletedField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short fieldId;
    private final String fieldName;

    IsCompletedField(short fieldId, String fieldName) {
      this.fieldId = fieldId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return fieldId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  private static class IsCompletedSchemeFactory implements SchemeFactory {
    @Override
    public IsCompletedStandardScheme getScheme() {
      // A new scheme instance is built on every read and write.
      return new IsCompletedStandardScheme();
    }
  }

  private static class IsCompletedStandardScheme extends StandardScheme {
    @Override
    public void a(TProtocol iprot, TBase struct) throws TException {
      readFields(iprot, (IsCompletedCondition) struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct) {
      writeFields(oprot, (IsCompletedCondition) struct);
    }

    public void readFields(TProtocol iprot, IsCompletedCondition struct) throws TException {
      iprot.readStructBegin();
      // Reads field headers until one of type 0, Thrift's stop marker, ends the struct.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        byte fieldType = schemeField.type;
        if (fieldType == 0) {
          break;
        }
        // Field 1 is stored only when its type is 2, BOOL, and the set bit is then marked; a wrong
        // type or any other id is skipped, so such fields are consumed without failing.
        if (schemeField.id == 1) {
          if (fieldType == 2) {
            struct.isCompleted = iprot.readBool();
            struct.setIsCompleted(true);
          } else {
            TProtocolUtil.skip(iprot, fieldType);
          }
        } else {
          TProtocolUtil.skip(iprot, fieldType);
        }
        // iprot.h() follows every field, whether read or skipped, before the next header is read.
        iprot.h();
      }
      // After the stop marker, iprot.v() is called and validate runs on the filled instance.
      iprot.v();
      struct.validate();
    }

    public void writeFields(TProtocol oprot, IsCompletedCondition struct) {
      struct.validate();
      // The field is always written, even when its isset bit is clear, so an unset instance goes
      // out as false and reads back as set with false.
      oprot.writeStructBegin(IsCompletedCondition.getStructDesc());
      oprot.writeFieldBegin(IsCompletedCondition.getFieldDesc());
      oprot.writeBool(struct.isCompleted);
      // A, B and P follow the value in this fixed order.
      oprot.A();
      oprot.B();
      oprot.P();
    }
  }
}
