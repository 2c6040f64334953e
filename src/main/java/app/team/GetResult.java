/*
 * Holds the outcome of a call that returns one Team: a success value, an err of type
 * SystemException, or neither, and each counts as present only when its field is non-null. Reading
 * and writing go through a scheme looked up in SCHEME_FACTORIES by the protocol's scheme class.
 * The static block registers the standard scheme, which reads fields by id until a stop marker and
 * writes only the non-null fields. validate runs after each read and before each write, and
 * equality, hashing and ordering all compare the set flags before the values.
 */
package app.team;

import api.error.SystemException;
import core.TBase;
import org.apache.thrift.TBaseHelper;
import core.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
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

public class GetResult implements TBase<GetResult, GetResult.GetResultField>, Serializable, Cloneable, Comparable<GetResult> {
  private static final TStruct STRUCT_DESC = new TStruct("get_result");
  /**
   * Ids 0 and 1 here must match the case labels in the scheme's read switch, or a written field
   * would be skipped when read back.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  /**
   * Filled in the static block with the standard scheme factory only; read and write pick the
   * factory by the protocol's scheme class.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  /**
   * Null means unset; there is no separate flag, so isSuccessSet and setSuccessSet work on this
   * reference directly.
   */
  public Team success;
  public SystemException err;
  public static final Map<GetResultField, FieldMetaData> META_DATA_MAP;

  public GetResult() {
  }

  /**
   * Each set field gets a new object from its type's copy constructor, and an unset field stays
   * null; other must not be null, since its set flags are read first.
   */
  public GetResult(GetResult other) {
    if (other.isSuccessSet()) {
      this.success = new Team(other.success);
    }
    if (other.isErrSet()) {
      this.err = new SystemException(other.err);
    }
  }

  public GetResult deepCopy() {
    return new GetResult(this);
  }

  public boolean isSuccessSet() {
    return this.success != null;
  }

  /**
   * Only false has an effect, clearing the field; true leaves it unchanged, so a field becomes set
   * only when a non-null value is assigned.
   */
  public void setSuccessSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  public boolean isErrSet() {
    return this.err != null;
  }

  public void setErrSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  public int compareTo(GetResult other) {
    return compareToTyped(other);
  }

  /**
   * Different classes order by class name; otherwise fields are compared in id order, flags first,
   * with unset before set since false < true, and values only when both are set. Example: this has
   * success and other does not, so TRUE.compareTo(FALSE) gives 1 and err is never looked at.
   */
  public int compareToTyped(GetResult other) {
    if (!(getClass().equals(other.getClass()))) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(Boolean.valueOf(other.isSuccessSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSuccessSet()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isErrSet()).compareTo(Boolean.valueOf(other.isErrSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isErrSet()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof GetResult) {
      return equalsTyped((GetResult) that);
    }
    return false;
  }

  /**
   * Two unset fields count as equal and one set with one unset is a mismatch; when both are set,
   * the value's own check decides, equalsTyped for Team and isEqualTo for SystemException.
   */
  public boolean equalsTyped(GetResult other) {
    if (other == null) {
      return false;
    }
    boolean thisSuccessSet = isSuccessSet();
    boolean otherSuccessSet = other.isSuccessSet();
    if (thisSuccessSet || otherSuccessSet) {
      if (!thisSuccessSet || !otherSuccessSet) {
        return false;
      }
      if (!this.success.equalsTyped(other.success)) {
        return false;
      }
    }
    boolean thisErrSet = isErrSet();
    boolean otherErrSet = other.isErrSet();
    if (thisErrSet || otherErrSet) {
      if (!thisErrSet || !otherErrSet) {
        return false;
      }
      if (!this.err.isEqualTo(other.err)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each set flag goes in ahead of its value, so the hash tells unset from set just as
    // equalsTyped does. Example: success set and err null give the list [true, success, false].
    List<Object> list = new ArrayList<Object>();
    boolean successSet = isSuccessSet();
    list.add(Boolean.valueOf(successSet));
    if (successSet) {
      list.add(this.success);
    }
    boolean errSet = isErrSet();
    list.add(Boolean.valueOf(errSet));
    if (errSet) {
      list.add(this.err);
    }
    return list.hashCode();
  }

  /**
   * The chosen scheme fills this object's fields in place from the protocol.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints both fields in id order with null for an unset one, so a fresh instance gives
   * get_result(success:null, err:null).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("get_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the success value is checked, by its own validate; an unset success or any err passes.
   */
  public void validate()
  {
    if (this.success != null) {
      this.success.validate();
    }
  }

  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new GetResultStandardSchemeFactory());

    // Metadata is keyed by the field enum, wrapped unmodifiable before it is published, and then
    // registered with FieldMetaData under this class.
    Map tmpMap = new EnumMap(GetResultField.class);
    tmpMap.put(GetResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Team.class)));

    tmpMap.put(GetResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetResult.class, META_DATA_MAP);
  }

  public static enum GetResultField
          implements TFieldIdEnum
  {
    SUCCESS((short)0, "success"), 
    ERR((short)1, "err");

    /**
     * Keyed by field name and filled from each constant in the static block below.
     */
    private static final Map<String, GetResultField> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    public String getFieldName()
    {
      return this.fieldName;
    }

    GetResultField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    static {
      for (GetResultField field : EnumSet.allOf(GetResultField.class))
        BY_NAME.put(field.getFieldName(), field);
    }

    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }
  }

  private static class GetResultStandardScheme extends StandardScheme<GetResult>
  {
    @Override
    public void read(TProtocol iprot, GetResult struct)
            throws TException
    {
      iprot.readStructBegin();
      while (true)
      {
        // Fields may arrive in any order because each one is matched by its id; if a field appears
        // twice, the later value replaces the earlier one.
        TField schemeField = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (schemeField.type == TType.STOP) {
          break;
        }
        // field type 12 is a struct; unknown or mistyped fields are skipped
        switch (schemeField.id) {
          case 0:
            if (schemeField.type == TType.STRUCT) {
              // A fresh Team is created and filled from the stream, so any earlier success value
              // is discarded.
              struct.success = new Team();
              struct.success.read(iprot);
              struct.setSuccessSet(true);
            }
            else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1:
            if (schemeField.type == TType.STRUCT) {
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrSet(true);
            }
            else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();

      // Runs only after the stop marker and the struct end have been consumed.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, GetResult struct) {
      // Runs before writeStructBegin, so validation happens ahead of any output for this struct.
      struct.validate();

      oprot.writeStructBegin(GetResult.STRUCT_DESC);
      // Unset fields are left out entirely; with both null, the struct is just its begin, a stop
      // marker and its end.
      if (struct.success != null) {
        oprot.writeFieldBegin(GetResult.SUCCESS_FIELD_DESC);
        struct.success.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.err != null) {
        oprot.writeFieldBegin(GetResult.ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class GetResultStandardSchemeFactory
          implements SchemeFactory
  {
    @Override
    public GetResult.GetResultStandardScheme getScheme()
    {
      // A new scheme is returned on each call; the scheme keeps no state of its own.
      return new GetResult.GetResultStandardScheme();
    }
  }
}
