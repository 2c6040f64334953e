/*
 * Holds the reply of a generateJobReport call, whose only field is an optional SystemException,
 * and converts it to and from a Thrift protocol. read and write dispatch through SCHEMES to the
 * nested standard scheme. Reading walks fields until a stop marker and keeps field 1 only when it
 * arrives as a struct; writing emits err only when it is non-null. Equality, hashing and ordering
 * all treat a null err as unset.
 */
package jobreport;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import api.error.SystemException;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public  class JobReportResult
  implements TBase, Serializable, Cloneable, Comparable
{
  private static final TStruct STRUCT_DESC = new TStruct("generateJobReport_result");

  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);

  /**
   * Only StandardScheme is registered, so read and write resolve a serializer only for protocols
   * whose getScheme returns that class; any other class yields null from the lookup.
   */
  private static final Map SCHEMES = new HashMap();
  static
  {
    SCHEMES.put(StandardScheme.class, new JobReportResultStandardSchemeFactory());
  }

  public SystemException err;

  public JobReportResult()
  {
  }

  /**
   * Copies err through SystemException's own copy constructor rather than sharing the instance; an
   * unset err stays null.
   */
  public JobReportResult(JobReportResult other)
  {
    if (other.isErrSet())
      this.err = new SystemException(other.err);
  }

  public JobReportResult deepCopy()
  {
    return new JobReportResult(this);
  }

  public void setErrIsSet(boolean value)
  {
    if (!value)
      this.err = null;
  }

  public boolean isErrSet()
  {
    return this.err != null;
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof JobReportResult))
      return isEqualTo((JobReportResult)that);
    return false;
  }

  /**
   * Unset on both sides counts as equal and set on just one side as unequal; two set errors are
   * compared with SystemException.isEqualTo.
   */
  public boolean isEqualTo(JobReportResult that) {
    if (that == null) {
      return false;
    }
    boolean this_present_err = isErrSet();
    boolean that_present_err = that.isErrSet();
    if ((this_present_err) || (that_present_err)) {
      if ((!this_present_err) || (!that_present_err)) {
        return false;
      }
      if (!this.err.isEqualTo(that.err)) {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    List list = new ArrayList();

    boolean present_err = isErrSet();
    list.add(Boolean.valueOf(present_err));
    if (present_err) {
      list.add(this.err);
    }
    return list.hashCode();
  }

  public int compareTo(Object other) {
    return compareTo((JobReportResult)other);
  }

  /**
   * An unset err sorts before a set one because Boolean false compares below true; two set errors
   * are then ordered by TBaseHelper.compareTo.
   */
  public int compareTo(JobReportResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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

  public void read(TProtocol iprot) throws TException { ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this); }

  public void write(TProtocol oprot)
  {
    ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * For example, with no error this prints generateJobReport_result(err:null).
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder("generateJobReport_result(");

    builder.append("err:");
    if (this.err == null)
      builder.append("null");
    else {
      builder.append(this.err);
    }
    builder.append(")");
    return builder.toString();
  }

  public void validate()
  {
  }

  /**
   * Lists the single result field with its wire id and name; BY_NAME maps the name to the constant
   * when the enum class initializes.
   */
  public static enum JobReportResultField
    implements TFieldIdEnum
  {
    ERR((short)1, "err");

    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static
    {
      Iterator iterator = EnumSet.allOf(JobReportResultField.class).iterator();

      while (iterator.hasNext())
      {
        JobReportResultField field = (JobReportResultField)iterator.next();

        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private JobReportResultField(short thriftId, String fieldName)
    {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this.thriftId;
    }

    public String getFieldName()
    {
      return this.fieldName;
    }
  }

  public static final Map metaDataMap;

  /**
   * Records that err is a struct-typed field with default requirement, and registers the
   * unmodifiable map with FieldMetaData for this class.
   */
  static
  {
    Map tmpMap = new EnumMap(JobReportResultField.class);
    tmpMap.put(JobReportResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobReportResult.class, metaDataMap);
  }

  private static class JobReportResultStandardSchemeFactory
    implements SchemeFactory
  {
    public JobReportResultStandardScheme getScheme()
    {
      return new JobReportResultStandardScheme();
    }
  }

  private static class JobReportResultStandardScheme extends StandardScheme
  {
    public void read(TProtocol iprot, TBase struct)
      throws TException
    {
      readFields(iprot, (JobReportResult)struct);
    }

    public void write(TProtocol oprot, TBase struct) {
      writeFields(oprot, (JobReportResult)struct);
    }

    /**
     * Fields other than id 1, or id 1 with a non-struct wire type, are skipped so the stream stays
     * aligned for the next field header; reading stops at the STOP marker.
     */
    public void readFields(TProtocol iprot, JobReportResult struct) throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        short fieldId = schemeField.id; 
        if (fieldId != 1)
        {
        	TProtocolUtil.skip(iprot, schemeField.type);
        }
        else
        {
        	if(schemeField.type == TType.STRUCT)
        	{
				// A fresh SystemException reads its own nested fields from the same protocol,
				// consuming everything up to its own stop marker before the next outer field
				// header.
				struct.err = new SystemException();
				struct.err.read(iprot);
				struct.setErrIsSet(true);
        	}
        	else
        	{
        		TProtocolUtil.skip(iprot, schemeField.type);
        	}
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * A null err produces a struct holding only the stop marker, which readFields turns back into
     * an unset err.
     */
    public void writeFields(TProtocol oprot, JobReportResult struct)
    {
      struct.validate();

      oprot.writeStructBegin(JobReportResult.STRUCT_DESC);
      if (struct.err != null) {
        oprot.writeFieldBegin(JobReportResult.ERR_FIELD_DESC);
        // The nested struct writes itself, framed by this struct's field begin and end calls.
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
