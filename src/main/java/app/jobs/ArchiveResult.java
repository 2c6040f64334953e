/*
 * Carries an optional JobModular success value (field id 0) and an optional SystemException (field
 * id 1), and moves them to and from a protocol stream. read and write look up the factory
 * registered for the protocol's scheme class. Its standard scheme reads field headers until a stop
 * marker, and writes only the non-null fields followed by that marker. A field counts as set
 * exactly when its reference is non-null, and equality, hashing, ordering and copying all test
 * that presence before the value. Both directions call validate, which checks only the success
 * value.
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

public class ArchiveResult implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("archive_result");

  /**
   * The ids 0 and 1 here must match the case labels in readStruct and the enum constants below, or
   * written fields would go to the skip branch when read back.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);

  // scheme factories keyed by the protocol's scheme class
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

  public JobModular success;
  public SystemException err;
  public static final Map<ArchiveResultField, FieldMetaData> metaDataMap;

  public ArchiveResult()
  {
  }

  /**
   * Unset fields stay null, and set ones are rebuilt through the JobModular and SystemException
   * copy constructors instead of sharing other's references; other must not be null.
   */
  public ArchiveResult(ArchiveResult other)
  {
    if (other.isSuccessSet()) {
      this.success = new JobModular(other.success);
    }
    if (other.isErrSet())
      this.err = new SystemException(other.err);
  }

  /**
   * Runs after the SCHEME_FACTORIES initializer because static initializers execute in source
   * order, so the map already exists when the factory is put; the metadata map is made read-only
   * before it is registered.
   */
  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new ArchiveResultSchemeFactory());
    Map tmpMap = new EnumMap(ArchiveResultField.class);
    tmpMap.put(ArchiveResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobModular.class)));

    tmpMap.put(ArchiveResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ArchiveResult.class, metaDataMap);
  }

  /**
   * Only StandardScheme is registered, so the protocol must report that scheme class for the
   * lookup to find a factory; write dispatches the same way.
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
    // With both fields unset this yields archive_result(success:null, err:null); set fields print
    // through their own toString.
    StringBuilder sb = new StringBuilder("archive_result(");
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
   * Only success is checked, by its own validate; err is never inspected, and an object with
   * neither field set passes.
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
    if (that instanceof ArchiveResult)
      return equalsTyped((ArchiveResult)that);
    return false;
  }

  @Override
  public int hashCode() {
    // The list holds each presence flag followed by the value when present, so an unset success
    // and a set err hash the list [false, true, err].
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
  public ArchiveResult deepCopy() {
    return new ArchiveResult(this);
  }

  public boolean isSuccessSet()
  {
    return this.success != null;
  }

  /**
   * Passing true does nothing, because presence is just a non-null field; only false has an
   * effect, which is to clear success.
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
   * Two unset fields count as equal, and one set with one unset returns false at once; two set
   * values are compared with JobModular's deepEquals or SystemException's isEqualTo.
   */
  public boolean equalsTyped(ArchiveResult that)
  {
    if (that == null) {
      return false;
    }

    boolean this_present_success = isSuccessSet();
    boolean that_present_success = that.isSuccessSet();
    if ((this_present_success) || (that_present_success)) {
      if (!this_present_success || !that_present_success)
        return false;
      if (!this.success.deepEquals(that.success)) {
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
    return compareToTyped((ArchiveResult)other);
  }

  public int compareToTyped(ArchiveResult other)
  {
    // Different runtime classes are ordered by class name before any field is examined; the
    // unchecked cast in compareTo throws ClassCastException for an argument that is not an
    // ArchiveResult.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    // Boolean ordering puts false before true, so an unset success sorts first: this unset against
    // other set gives -1. err is compared only once success has tied.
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
   * Each constant carries the same id and name as its field descriptor, and BY_NAME is filled from
   * every constant when the enum loads.
   */
  public static enum ArchiveResultField implements TFieldIdEnum
  {
    SUCCESS((short)0, "success"), 
    ERR((short)1, "err");

    private static final Map<String, ArchiveResultField> BY_NAME = new HashMap();
    private final short value;
    private final String fieldName;

    static
    {
      for (ArchiveResultField field : EnumSet.allOf(ArchiveResultField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }


    private ArchiveResultField(short value, String fieldName) { this.value = value;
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

  private static class ArchiveResultSchemeFactory
    implements SchemeFactory
  {
    @Override
    public ArchiveResult.ArchiveResultStandardScheme getScheme()
    {
      return new ArchiveResult.ArchiveResultStandardScheme();
    }
  }

  private static class ArchiveResultStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      // Because of the cast, this scheme must only be handed ArchiveResult instances.
      readStruct(iprot, (ArchiveResult)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct)
    {
      writeStruct(oprot, (ArchiveResult)struct);
    }

    public void readStruct(TProtocol iprot, ArchiveResult struct) throws TException
    {
      TField schemeField = null;
      iprot.readStructBegin();
      // Each pass consumes one field header, and only a STOP header ends the loop; writeStruct
      // emits that header after the last field.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 0:
          // A matching id with a type other than STRUCT is skipped and leaves success unset, while
          // a repeated id replaces the earlier value.
          if (schemeField.type == TType.STRUCT) {
            struct.success = new JobModular();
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

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation follows readStructEnd, so anything it raises comes after the whole struct has
      // been consumed.
      struct.validate();
    }

    public void writeStruct(TProtocol oprot, ArchiveResult struct)
    {
      // Because validation runs first, any failure raised there comes before any bytes are
      // emitted.
      struct.validate();

      oprot.writeStructBegin(ArchiveResult.getStructDesc());
      // Unset fields are left out rather than written empty, so reading the output back gives the
      // same presence.
      if (struct.success != null) {
        oprot.writeFieldBegin(ArchiveResult.getSuccessFieldDesc());
        struct.success.write(oprot);
        oprot.writeFieldEnd();
      }

      if (struct.err != null) {
        oprot.writeFieldBegin(ArchiveResult.getErrFieldDesc());
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
