/*
 * Carries the outcome of a logout call as an optional SystemException in field 1, absent when
 * null, and serializes it over a Thrift protocol. read and write dispatch through the single
 * StandardScheme factory in SCHEME_FACTORIES to readValue and writeValue. err counts as present
 * when it is non-null. Equality, hashing and ordering compare that presence before the exception
 * itself. validate has no checks, so every state can be read and written.
 */
package app.auth.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import api.error.SystemException;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class LogoutResult
  implements TBase, Serializable, Cloneable, Comparable
{
  private static final TStruct STRUCT_DESC = new TStruct(
    "logout_result");

  /**
   * Field id 1 with type STRUCT; readValue accepts field 1 only with this type.
   */
  private static final TField ERR_FIELD_DESC = new TField(
    "err", TType.STRUCT, (short)1);

  /**
   * Holds only the StandardScheme factory; a protocol reporting any other scheme class gets null
   * from get.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

  public SystemException err;
  public static final Map<LogoutResultField, FieldMetaData> metaDataMap;

  /**
   * Builds read-only metadata for err and registers it under LogoutResult in Thrift's shared
   * registry.
   */
  static
  {
    SCHEME_FACTORIES.put(
      StandardScheme.class, new LogoutResultSchemeFactory());

    Map temp = new EnumMap(
      LogoutResultField.class);
    temp.put(
      LogoutResult.LogoutResultField.ERR, new FieldMetaData(
      "err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
      TType.STRUCT)));

    metaDataMap = Collections.unmodifiableMap(temp);

    FieldMetaData.addStructMetaDataMap(
      LogoutResult.class, metaDataMap);
  }

  public LogoutResult()
  {
  }

  /**
   * A set err is rebuilt through SystemException's copy constructor, so the copy and the original
   * do not hold the same exception object.
   */
  public LogoutResult(LogoutResult other)
  {
    if (other.isSetErr())
      this.err = new SystemException(other.err);
  }

  @Override
  public int compareTo(Object other)
  {
    // Throws ClassCastException for any argument that is not a LogoutResult.
    return compareToTyped((LogoutResult)other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if ((that instanceof LogoutResult)) {
      return equalsTyped(
        (LogoutResult)that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the list [presence, err], e.g. [false] when no error is set, so an empty result and
    // one holding an error differ.
    List list = new ArrayList();

    boolean present_err = isSetErr();
    list.add(Boolean.valueOf(present_err));
    if (present_err) {
      list.add(this.err);
    }

    return list.hashCode();
  }

  public int compareToTyped(LogoutResult other)
  {
    // Different classes are ordered by class name; other must not be null.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(
        other.getClass().getName());
    }
    int lastComparison = 0;

    // An unset err sorts before a set one because false precedes true. TBaseHelper compares the
    // exceptions themselves only when both are set.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(
      Boolean.valueOf(other.isSetErr()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, 
        other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public LogoutResult deepCopy()
  {
    return new LogoutResult(this);
  }
  /**
   * Both unset is equal and exactly one set is unequal. Two set errors are compared with
   * SystemException.isEqualTo.
   */
  public boolean equalsTyped(LogoutResult other) {
    if (other == null) {
      return false;
    }
    boolean this_present_err = isSetErr();
    boolean that_present_err = other.isSetErr();
    if ((this_present_err) || (that_present_err)) {
      if ((!this_present_err) || (!that_present_err)) {
        return false;
      }
      if (!this.err.isEqualTo(other.err))
        return false;
    }
    return true;
  }

  public boolean isSetErr()
  {
    return this.err != null;
  }

  /**
   * Only false acts, clearing err. readValue passes true, which changes nothing because err was
   * just assigned.
   */
  public void setErrSet(boolean set) {
    if (!set)
      this.err = null;
  }

  /**
   * There are no required fields, so there is nothing to check.
   */
  public void validate()
  {
  }

  @Override
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public String toString()
  {
    // Renders e.g. logout_result(err:null) when no error is set.
    StringBuilder sb = new StringBuilder("logout_result(");

    sb.append("err:");
    if (this.err == null)
      sb.append("null");
    else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void write(TProtocol oprot)
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  static TStruct structDesc()
  {
    return STRUCT_DESC;
  }

  /**
   * Used by writeValue to reach the private field descriptor.
   */
  static TField errFieldDesc() {
    return ERR_FIELD_DESC;
  }

  /**
   * Its single entry ERR maps to wire id 1, matching ERR_FIELD_DESC and the case in readValue.
   */
  public static enum LogoutResultField implements TFieldIdEnum
  {
    ERR((short)1, "err");

    /**
     * Filled in the static block below, mapping "err" to ERR.
     */
    private static final Map BY_NAME = new HashMap();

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

    LogoutResultField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    static {
      for (LogoutResultField field : EnumSet.allOf(LogoutResultField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }
  }

  /**
   * Hands out a new scheme instance on each call.
   */
  private static class LogoutResultSchemeFactory
    implements SchemeFactory
  {
    @Override
    public LogoutResult.LogoutResultStandardScheme getScheme()
    {
      return new LogoutResult.LogoutResultStandardScheme();
    }
  }

  private static class LogoutResultStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException
    {
      readValue(iprot, (LogoutResult)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeValue(oprot, (LogoutResult)struct);
    }

    /**
     * Consumes fields until STOP. Anything other than field 1 of type STRUCT is skipped, and an
     * err already held stays in place when the input has no field 1.
     */
    public void readValue(TProtocol iprot, LogoutResult struct) throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }

        switch (schemeField.id)
        {
        case 1:
          if (schemeField.type == TType.STRUCT) {
            // A new SystemException reads its own nested struct from the stream.
            struct.err = new SystemException();
            struct.err.read(iprot);
            struct.setErrSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }

          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Called after every field, whether it was read or skipped.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Validation runs before output starts. err is then written only when non-null, followed by
     * the STOP marker that the reader waits for.
     */
    public void writeValue(TProtocol oprot, LogoutResult struct) {
      struct.validate();

      oprot.writeStructBegin(LogoutResult.structDesc());

      if (struct.err != null) {
        oprot.writeFieldBegin(LogoutResult.errFieldDesc());
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
