/*
 * Holds the reply of the completeWithOpts call, whose only content is an optional SystemException
 * in field 1. The read and write methods look up a scheme factory by the protocol's scheme and
 * pass this object to CompleteWithOptsStandardScheme. That scheme reads fields until the STOP
 * marker, skipping unknown ids or wrong types, and writes err only when it is non-null. Field
 * metadata is built and registered with FieldMetaData once, when the class loads. Equality,
 * hashing and ordering all check whether err is set before they compare its value.
 */
package app.jobs;

import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings("all")
public class CompleteWithOptsResult implements TBase, Serializable, Cloneable, Comparable { 
  private static final TStruct STRUCT_DESC = new TStruct("completeWithOpts_result");

  // field type 12 = struct
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  
  /**
   * Keyed by scheme class. The read and write methods look up the entry through the protocol's
   * getScheme(), and only StandardScheme is registered, in the static block below.
   */
  private static final Map<Class, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class, SchemeFactory>();

  /**
   * Built once in a static block as an unmodifiable EnumMap, so callers cannot add or replace
   * field metadata.
   */
  public static final Map<Field2, FieldMetaData> META_DATA_MAP;

  /**
   * A null value means unset: isErrSet, equals, hashCode, compareTo, toString and writeFields all
   * treat null as absent.
   */
  public SystemException err;

  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
  }
  
  public enum Field2 implements TFieldIdEnum {
    ERR((short)1, "err");

    /**
     * Filled once when the enum loads, mapping each field name such as "err" to its constant.
     */
    private static final Map<String, Field2> BY_NAME = new HashMap<String, Field2>();

    static {
      for (Field2 field : EnumSet.allOf(Field2.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;

    private final String fieldName;

    private Field2(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  static {
    // An EnumMap keeps its entries in the enum's declared order; the map is wrapped as
    // unmodifiable before it is published.
    Map<Field2, FieldMetaData> tmpMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
    // requirement type 3 = default, value type 12 = struct
    tmpMap.put(Field2.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
  }

  static {
    // Static initializers run in source order, so META_DATA_MAP is already assigned when it is
    // registered here for this class.
    FieldMetaData.addStructMetaDataMap(CompleteWithOptsResult.class, META_DATA_MAP);
  }

  public CompleteWithOptsResult() {}

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CompleteWithOptsResult(CompleteWithOptsResult other) {
    // Only a set err is copied, through SystemException's copy constructor; an unset source leaves
    // err null in the copy.
    if (other.isErrSet()) {
      this.err = new SystemException(other.err);
    }
  }

  @Override
  public CompleteWithOptsResult deepCopy() {
    return new CompleteWithOptsResult(this);
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isErrSet() {
    return this.err != null;
  }

  /**
   * Passing true changes nothing, since a value is set by assigning err directly; only false has
   * an effect, clearing err to null.
   */
  public void setErrSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CompleteWithOptsResult)
      return this.equalsTyped((CompleteWithOptsResult)that);
    return false;
  }

  /**
   * Two unset results are equal. If exactly one is set, they differ. If both are set,
   * SystemException.isEqualTo decides.
   */
  public boolean equalsTyped(CompleteWithOptsResult that) {
    if (that == null)
      return false;

    boolean this_present_err = true && this.isErrSet();
    boolean that_present_err = true && that.isErrSet();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.isEqualTo(that.err))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of the presence flag plus err when present: an unset result hashes the list
    // [false], and a set one hashes [true, err].
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isErrSet());
    list.add(present_err);
    if (present_err)
      list.add(err);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // An argument of any other type fails the cast with ClassCastException.
    return compareToTyped((CompleteWithOptsResult) other);
  }

  public int compareToTyped(CompleteWithOptsResult other) {
    // When other has a different runtime class, such as a subclass, results are ordered by fully
    // qualified class name instead of by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    CompleteWithOptsResult typedOther = (CompleteWithOptsResult)other;

    // Boolean order puts an unset err (false) before a set one (true); the err values themselves
    // are compared only when both are set.
    lastComparison = Boolean.valueOf(isErrSet()).compareTo(typedOther.isErrSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isErrSet()) {
      lastComparison = TBaseHelper.compareTo(this.err, typedOther.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Looks up the factory for the protocol's scheme and passes this object to that scheme's read;
    // write below follows the same path.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // An unset result prints as completeWithOpts_result(err:null); a set one appends err's own
    // toString inside the parentheses.
    StringBuilder sb = new StringBuilder("completeWithOpts_result(");

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // no required fields to check
  }

  private static class StandardSchemeFactory implements SchemeFactory {
    @Override
    public CompleteWithOptsStandardScheme getScheme() {
      return new CompleteWithOptsStandardScheme();
    }
  }

  private static class CompleteWithOptsStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readFields(iprot, (CompleteWithOptsResult) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeFields(oprot, (CompleteWithOptsResult) struct);
    }

    /**
     * Reads fields until the STOP marker. Any id other than 1 is skipped, so a reply that carries
     * extra fields still parses.
     */
    public void readFields(TProtocol iprot, CompleteWithOptsResult struct) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { // stop
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == TType.STRUCT) { // struct
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrSet(true);
            } else { 
              // Field 1 with a non-struct type is skipped, leaving err as it was before the read.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void writeFields(TProtocol oprot, CompleteWithOptsResult struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // err is emitted only when non-null, while the STOP marker is always written, so an unset
      // result serializes as an empty struct.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
