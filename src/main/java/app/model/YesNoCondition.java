/*
 * Thrift struct with a single boolean, yesNo, as field id 1 and a one-bit record of whether it was
 * set. setYesNo stores the value and marks the bit, while getYesNo and the public field read it
 * directly. read and write dispatch through a scheme map to YesNoStandardScheme, which decodes or
 * encodes the field between readStructBegin and the trailing protocol calls. Ordering looks at
 * class name, set state and value in turn, whereas equals and hashCode use the value alone.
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

public class YesNoCondition implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Descriptors reused on each write: the struct name and the header for field 1 typed BOOL.
   */
  private static final TStruct structDesc = new TStruct("YesNoCondition");
  private static final TField fieldDesc = new TField("yesNo", TType.BOOL, (short) 1);
  /**
   * The one key read and write can find in this map is StandardScheme.class.
   */
  private static final Map<Class<?>, SchemeFactory> schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new YesNoSchemeFactory());
  }

  public boolean yesNo;
  /**
   * Bit 0 records whether yesNo was assigned through setYesNo or a read; writing the public field
   * directly leaves it clear.
   */
  private byte issetBitfield;
  public static final Map<YesNoField, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap, then frozen and registered under YesNoCondition.class with
    // FieldMetaData once at class load.
    Map<YesNoField, FieldMetaData> tmpMap = new EnumMap<>(YesNoField.class);
    tmpMap.put(YesNoField.YES_NO, new FieldMetaData("yesNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(YesNoCondition.class, metaDataMap);
  }

  public YesNoCondition() {
    this.issetBitfield = 0;
  }

  /**
   * The copy keeps the isset bits as well as the value, so a deepCopy compares as 0 against its
   * source.
   */
  public YesNoCondition(YesNoCondition other) {
    this.issetBitfield = other.issetBitfield;
    this.yesNo = other.yesNo;
  }

  static TStruct getStructDesc() {
    return structDesc;
  }

  static TField getFieldDesc() {
    return fieldDesc;
  }

  @Override
  public int compareTo(Object other) {
    // Casts without a check, so a different argument type throws ClassCastException.
    return compareToTyped((YesNoCondition) other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) return false;
    if (that instanceof YesNoCondition) {
      return equalsTyped((YesNoCondition) that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Constant true plus the value: instances equal under equalsTyped produce equal lists and so
    // the same hash.
    List<Object> list = new ArrayList<>();
    list.add(true);
    list.add(yesNo);
    return list.hashCode();
  }

  public int compareToTyped(YesNoCondition other) {
    if (!getClass().equals(other.getClass())) {
      // Instances of different classes order by fully qualified class name.
      return getClass().getName().compareTo(other.getClass().getName());
    }
    // Set state decides first, unset before set, then value with false before true; e.g. set false
    // against set true gives -1, and two unset instances give 0 whatever their values.
    int lastComparison = Boolean.valueOf(isSetYesNo()).compareTo(Boolean.valueOf(other.isSetYesNo()));
    if (lastComparison != 0) return lastComparison;
    if (isSetYesNo()) {
      lastComparison = TBaseHelper.compareTo(yesNo, other.yesNo);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public YesNoCondition deepCopy() {
    return new YesNoCondition(this);
  }

  public boolean equalsTyped(YesNoCondition other) {
    if (other == null) return false;
    // Only the value counts: an unset instance and a set one both holding false are equal here.
    return yesNo == other.yesNo;
  }

  public boolean isSetYesNo() {
    return EncodingUtils.testBit(issetBitfield, 0);
  }

  public boolean getYesNo() {
    return yesNo;
  }

  public void setYesNo(boolean value) {
    // Always marks bit 0, whatever value is stored, so a stored false still counts as set.
    this.yesNo = value;
    issetBitfield = EncodingUtils.setBit(issetBitfield, 0, true);
  }

  public void validate() {
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Runs the registered scheme's a method, which casts and calls readFields.
    schemes.get(iprot.getScheme()).getScheme().a(iprot, this);
  }

  @Override
  public String toString() {
    return "YesNoCondition(yesNo:" + yesNo + ")";
  }

  @Override
  public void write(TProtocol oprot) {
    // Runs the registered scheme's b method, which casts and calls writeFields.
    schemes.get(oprot.getScheme()).getScheme().b(oprot, this);
  }

  public enum YesNoField implements TFieldIdEnum {
    YES_NO((short) 1, "yesNo");

    /**
     * Name-to-constant lookup filled from every constant at class load.
     */
    private static final Map<String, YesNoField> byName = new HashMap<>();
    static {
      for (YesNoField field : EnumSet.allOf(YesNoField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short fieldId;
    private final String fieldName;

    YesNoField(short fieldId, String fieldName) {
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

  private static class YesNoSchemeFactory implements SchemeFactory {
    @Override
    public YesNoStandardScheme getScheme() {
      // Each read or write gets a freshly built scheme.
      return new YesNoStandardScheme();
    }
  }

  private static class YesNoStandardScheme extends StandardScheme {
    @Override
    public void a(TProtocol iprot, TBase struct) throws TException {
      readFields(iprot, (YesNoCondition) struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct) {
      writeFields(oprot, (YesNoCondition) struct);
    }

    public void readFields(TProtocol iprot, YesNoCondition struct) throws TException {
      iprot.readStructBegin();
      // Loops over field headers; type 0 is the stop marker that ends the struct.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        byte fieldType = schemeField.type;
        if (fieldType == 0) {
          break;
        }
        // Accepts field 1 only as type 2, BOOL; setYesNo then re-stores the read value and marks
        // it set, while other ids or types are skipped through TProtocolUtil.
        if (schemeField.id == 1) {
          if (fieldType == 2) {
            struct.yesNo = iprot.readBool();
            struct.setYesNo(struct.yesNo);
          } else {
            TProtocolUtil.skip(iprot, fieldType);
          }
        } else {
          TProtocolUtil.skip(iprot, fieldType);
        }
        // h is called once per field, including skipped ones.
        iprot.h();
      }
      // v is called after the loop ends; validate then runs on the result.
      iprot.v();
      struct.validate();
    }

    public void writeFields(TProtocol oprot, YesNoCondition struct) {
      struct.validate();
      // Writes the field unconditionally, so an instance never set still sends yesNo as false,
      // which a reader then sees as set.
      oprot.writeStructBegin(YesNoCondition.getStructDesc());
      oprot.writeFieldBegin(YesNoCondition.getFieldDesc());
      oprot.writeBool(struct.yesNo);
      // A, B and P close out the write in this fixed order.
      oprot.A();
      oprot.B();
      oprot.P();
    }
  }
}
