/*
 * Holds the outcome of a call as a struct with two fields: a NotificationResponse under field id 0
 * and a SystemException under id 1. Each field counts as present exactly when it is non-null. The
 * read and write methods look up a scheme factory in SCHEMES by the protocol's scheme class and
 * hand the struct to a fresh IndexResultStandardScheme. That scheme decodes or encodes the fields
 * and validates around each pass. The static initializer registers that factory and publishes the
 * field metadata when the class loads. Equality, hashing and ordering all check presence before
 * they compare values.
 */
package app.notification;

import api.error.SystemException;
import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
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

public class IndexResult
  implements TBase, Serializable, Cloneable, Comparable
{
  /**
   * Descriptor passed to writeStructBegin by writeFields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("index_result");

  /**
   * readFields fills success only for a field with id 0 and type STRUCT; a field with id 0 but any
   * other type is skipped.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);

  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
  public NotificationResponse success;
  public SystemException err;
  /**
   * Keyed by scheme class, and only StandardScheme is put here, so read and write need a protocol
   * whose getScheme() returns that class.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap();
  /**
   * Unmodifiable metadata for each field, built once in the static block and also registered with
   * FieldMetaData under this class.
   */
  public static final Map<Fields, FieldMetaData> metaDataMap;

  public IndexResult()
  {
  }

  /**
   * Copies each present field through the NotificationResponse or SystemException copy
   * constructor; an absent field stays null in the copy.
   */
  public IndexResult(IndexResult other)
  {
    if (other.isSetSuccess())
      this.success = new NotificationResponse(other.success);

    if (other.isSetErr())
      this.err = new SystemException(other.err);
  }

  @Override
  public IndexResult deepCopy()
  {
    return new IndexResult(this);
  }

  /**
   * Only false has an effect, clearing the field; true is a no-op because presence is derived from
   * the field being non-null.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value)
      this.success = null;
  }

  public void setErrIsSet(boolean value) {
    if (!value)
      this.err = null;
  }

  /**
   * Checks only the nested success struct, when present; the scheme calls this after every decode
   * and before every encode.
   */
  public void validate()
  {
    if (this.success != null)
      this.success.validate();
  }

  @Override
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("index_result(");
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

  @Override
  public int compareTo(Object otherObject) {
    return compareFields((IndexResult)otherObject);
  }

  @Override
  public boolean equals(Object otherObject) {
    // Null and non-IndexResult objects are unequal; otherwise the field-by-field check in
    // isEqualTo decides.
    if (otherObject == null) {
      return false;
    }if ((otherObject instanceof IndexResult)) {
      return isEqualTo((IndexResult)otherObject);
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Hashes a list of presence flags, each followed by its value only when set, so a result with
    // only err set hashes the list [false, true, err].
    List fieldList = new ArrayList();

    boolean isSetSuccess = isSetSuccess();
    fieldList.add(Boolean.valueOf(isSetSuccess));
    if (isSetSuccess) {
      fieldList.add(this.success);
    }

    boolean isSetErr = isSetErr();
    fieldList.add(Boolean.valueOf(isSetErr));
    if (isSetErr) {
      fieldList.add(this.err);
    }

    return fieldList.hashCode();
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static TField getSuccessDesc() {
    return SUCCESS_FIELD_DESC;
  }

  static TField getErrDesc() {
    return ERR_FIELD_DESC;
  }

  public boolean isSetSuccess()
  {
    return this.success != null;
  }

  public boolean isSetErr()
  {
    return this.err != null;
  }

  /**
   * Orders by class name if the classes differ, then field by field in id order; an unset field
   * sorts first because Boolean false is below true, e.g. this with success and other without
   * gives 1.
   */
  public int compareFields(IndexResult otherStruct)
  {
    if (!getClass().equals(otherStruct.getClass())) {
      return getClass().getName().compareTo(otherStruct.getClass().getName());
    }

    int lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(otherStruct.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, otherStruct.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(otherStruct.isSetErr()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, otherStruct.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    return 0;
  }

  /**
   * A field present on only one side makes the structs unequal, while two absent fields count as
   * equal, so two empty results are equal.
   */
  public boolean isEqualTo(IndexResult _that)
  {
    if (_that == null) {
      return false;
    }

    boolean this_present_success = isSetSuccess();
    boolean that_present_success = _that.isSetSuccess();
    if ((this_present_success) || (that_present_success)) {
      if ((!this_present_success) || (!that_present_success)) {
        return false;
      }
      if (!this.success.equalsTo(_that.success)) {
        return false;
      }
    }

    boolean this_present_err = isSetErr();
    boolean that_present_err = _that.isSetErr();
    if ((this_present_err) || (that_present_err)) {
      if ((!this_present_err) || (!that_present_err)) {
        return false;
      }
      if (!this.err.isEqualTo(_that.err)) {
        return false;
      }
    }

    return true;
  }
  static {
    // Registers the only scheme factory that read and write can find.
    SCHEMES.put(StandardScheme.class, new IndexResultStandardSchemeFactory());

    Map tmpMap = new EnumMap(Fields.class);
    tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, NotificationResponse.class)));

    tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(IndexResult.class, metaDataMap);
  }

  /**
   * Ties each field constant to its wire id and name; BY_NAME is filled from all constants when
   * the enum loads.
   */
  public static enum Fields
    implements TFieldIdEnum
  {
    SUCCESS((short)0, "success"), 
    ERR((short)1, "err");

    private static final Map<String, Fields> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }

    static {
      for (Fields field : EnumSet.allOf(Fields.class))
        BY_NAME.put(field.getFieldName(), field);
    }

    private Fields(short thriftId, String fieldName)
    {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }
  }

  private static class IndexResultStandardSchemeFactory
    implements SchemeFactory
  {
    @Override
    public IndexResult.IndexResultStandardScheme getScheme()
    {
      return new IndexResult.IndexResultStandardScheme();
    }
  }

  private static class IndexResultStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct)
      throws TException
    {
      readFields(iprot, (IndexResult)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct)
    {
      writeFields(oprot, (IndexResult)struct);
    }

    public void readFields(TProtocol iprot, IndexResult struct)
      throws TException
    {
      // Reads fields in any order until a STOP marker; unknown ids and known ids with an
      // unexpected type are skipped by type so the rest of the stream stays aligned.
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }

        switch (schemeField.id) {
        case 0:
          if (schemeField.type == TType.STRUCT) {
            // Allocates a fresh struct for each occurrence, so if id 0 repeats, the last value
            // wins.
            struct.success = new NotificationResponse();
            struct.success.read(iprot);
            struct.setSuccessIsSet(true); break;
          }

          TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 1:
          if (schemeField.type == TType.STRUCT) {
            struct.err = new SystemException();
            struct.err.read(iprot);
            struct.setErrIsSet(true); break;
          }

          TProtocolUtil.skip(iprot, schemeField.type);
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();

      // Validates after decoding, so any failure from the nested validate reaches the caller of
      // read.
      struct.validate();
    }

    public void writeFields(TProtocol oprot, IndexResult struct)
    {
      struct.validate();

      // Writes only non-null fields, success before err, then the STOP marker that readFields
      // relies on to end its loop.
      oprot.writeStructBegin(IndexResult.getStructDesc());
      if (struct.success != null) {
        oprot.writeFieldBegin(IndexResult.getSuccessDesc());
        struct.success.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.err != null) {
        oprot.writeFieldBegin(IndexResult.getErrDesc());
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
