/*
 * Carries an optional Job success value (field id 0) and an optional SystemException (field id 1),
 * and converts them to and from a protocol stream. read and write select the factory registered
 * for the protocol's scheme class. Its standard scheme reads field headers until a stop marker,
 * and writes only the non-null fields before emitting that marker. Presence is simply a non-null
 * reference, and equality, hashing, ordering and copying test presence before they compare values.
 * Only success is validated, on both the read path and the write path.
 */
package app.jobs;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import api.error.SystemException;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class RemoveDocumentResult implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("removeDocument_result");

  /**
   * These ids must agree with readStruct's case labels and the field enum, because a written field
   * whose id has no case is skipped when it is read back.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);

  // scheme factories keyed by the protocol's scheme class
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

  /**
   * Null means unset; neither field has a value setter, so callers assign it directly or
   * readStruct fills it.
   */
  public Job success;
  public SystemException err;
  public static final Map<RemoveDocumentResultField, FieldMetaData> metaDataMap;

  public RemoveDocumentResult()
  {
  }

  /**
   * Set fields are rebuilt through the Job and SystemException copy constructors rather than
   * sharing other's references; unset ones stay null, and other must not be null.
   */
  public RemoveDocumentResult(RemoveDocumentResult other)
  {
    if (other.isSuccessSet()) {
      this.success = new Job(other.success);
    }
    if (other.isErrSet())
      this.err = new SystemException(other.err);
  }

  /**
   * The SCHEME_FACTORIES initializer has already run here, because static initializers execute in
   * source order; only StandardScheme gets a factory.
   */
  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new RemoveDocumentResultSchemeFactory());
    Map tmpMap = new EnumMap(RemoveDocumentResultField.class);
    tmpMap.put(RemoveDocumentResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Job.class)));

    tmpMap.put(RemoveDocumentResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RemoveDocumentResult.class, metaDataMap);
  }

  /**
   * The protocol's scheme class must be StandardScheme, the only key registered, for a factory to
   * be found.
   */
  @Override
  public void read(TProtocol iprot)
    throws TException 
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot)
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    // Unset fields print as null, for example removeDocument_result(success:null, err:null) when
    // neither field is set.
    StringBuilder sb = new StringBuilder("removeDocument_result(");
    sb.append("success:");
    if (this.success == null)
      sb.append("null");
    else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("err:");
    if (this.err == null)
      sb.append("null");
    else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * err is never checked here, while success, when set, is checked by Job's validate.
   */
  public void validate()
  {
    if (this.success != null)
      this.success.validate();
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (that instanceof RemoveDocumentResult)
      return equalsTyped((RemoveDocumentResult)that);
    return false;
  }

  @Override
  public int hashCode() {
    // Each presence flag comes before its value, so a set success with an unset err hashes the
    // list [true, success, false].
    List list = new ArrayList();

    boolean present_success = isSuccessSet();
    list.add(Boolean.valueOf(present_success));
    if (present_success) {
      list.add(this.success);
    }
    boolean present_err = isErrSet();
    list.add(Boolean.valueOf(present_err));
    if (present_err) {
      list.add(this.err);
    }
    return list.hashCode();
  }

  static TStruct getStructDesc()
  {
    return STRUCT_DESC;
  }

  static TField getSuccessFieldDesc()
  {
    return SUCCESS_FIELD_DESC;
  }

  static TField getErrFieldDesc()
  {
    return ERR_FIELD_DESC;
  }

  @Override
  public RemoveDocumentResult deepCopy() {
    return new RemoveDocumentResult(this);
  }

  public boolean isSuccessSet()
  {
    return this.success != null;
  }

  /**
   * Passing true does nothing, and false clears success, since a non-null value is what marks it
   * set.
   */
  public void setSuccessIsSet(boolean value)
  {
    if (!value)
      this.success = null;
  }

  public boolean isErrSet()
  {
    return this.err != null;
  }

  public void setErrIsSet(boolean value)
  {
    if (!value)
      this.err = null;
  }

  /**
   * Unset on both sides counts as equal, and set on one side only counts as unequal; two set
   * values go to Job's fieldsEqual or SystemException's isEqualTo.
   */
  public boolean equalsTyped(RemoveDocumentResult that)
  {
    if (that == null) {
      return false;
    }

    boolean this_present_success = isSuccessSet();
    boolean that_present_success = that.isSuccessSet();
    if ((this_present_success) || (that_present_success)) {
      if (!this_present_success || !that_present_success)
        return false;
      if (!this.success.fieldsEqual(that.success)) {
        return false;
      }
    }

    boolean this_present_err = isErrSet();
    boolean that_present_err = that.isErrSet();
    if ((this_present_err) || (that_present_err)) {
      if (!this_present_err || !that_present_err)
        return false;
      if (!this.err.isEqualTo(that.err))
        return false;
    }
    return true;
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((RemoveDocumentResult)other);
  }

  public int compareToTyped(RemoveDocumentResult other)
  {
    // Objects of different runtime classes are ordered by class name first; compareTo casts
    // without a check and throws ClassCastException for other types.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    // Presence decides first, with false before true, so an unset success against a set one gives
    // -1. Values are compared only when both are set, and err only after success ties.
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

  /**
   * The enum repeats the ids and names used by the descriptors, and its static block fills BY_NAME
   * with every constant.
   */
  public static enum RemoveDocumentResultField implements TFieldIdEnum
  {
    SUCCESS((short)0, "success"), 
    ERR((short)1, "err");

    private static final Map<String, RemoveDocumentResultField> BY_NAME = new HashMap();
    private final short value;
    private final String fieldName;

    static
    {
      for (RemoveDocumentResultField field : EnumSet.allOf(RemoveDocumentResultField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }


    private RemoveDocumentResultField(short value, String fieldName) { this.value = value;
      this.fieldName = fieldName; }

    @Override
    public short getThriftFieldId()
    {
      return this.value;
    }

    public String getFieldName()
    {
      return this.fieldName;
    }
  }

  private static class RemoveDocumentResultSchemeFactory
    implements SchemeFactory
  {
    @Override
    public RemoveDocumentResult.RemoveDocumentResultStandardScheme getScheme()
    {
      return new RemoveDocumentResult.RemoveDocumentResultStandardScheme();
    }
  }

  private static class RemoveDocumentResultStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      // The cast requires a RemoveDocumentResult, and any other struct fails with
      // ClassCastException.
      readStruct(iprot, (RemoveDocumentResult)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct)
    {
      writeStruct(oprot, (RemoveDocumentResult)struct);
    }

    public void readStruct(TProtocol iprot, RemoveDocumentResult struct) throws TException
    {
      TField schemeField = null;
      iprot.readStructBegin();
      // Each pass reads one field header, and the loop exits only on the STOP header that
      // writeStruct emits last.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 0:
          // A fresh Job reads its nested fields from the same protocol, while a wrong type for id
          // 0 is skipped and leaves success unset.
          if (schemeField.type == TType.STRUCT) {
            struct.success = new Job();
            struct.success.read(iprot);
            struct.setSuccessIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1:
          if (schemeField.type == TType.STRUCT) {
            struct.err = new SystemException();
            struct.err.read(iprot);
            struct.setErrIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // unknown field ids are skipped
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Every field, whether handled or skipped, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation comes after readStructEnd, once the whole struct has been consumed.
      struct.validate();
    }

    public void writeStruct(TProtocol oprot, RemoveDocumentResult struct)
    {
      // Because validation runs first, a failure raised for success comes before any bytes go out.
      struct.validate();

      oprot.writeStructBegin(RemoveDocumentResult.getStructDesc());
      // Only non-null fields are written, so the reader sees no header for an unset one and leaves
      // it null.
      if (struct.success != null) {
        oprot.writeFieldBegin(RemoveDocumentResult.getSuccessFieldDesc());
        struct.success.write(oprot);
        oprot.writeFieldEnd();
      }

      if (struct.err != null) {
        oprot.writeFieldBegin(RemoveDocumentResult.getErrFieldDesc());
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }

      // The stop field is written even when both fields are unset, which gives the reader its loop
      // exit.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
