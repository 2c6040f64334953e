/*
 * Carries the two arguments of a generateJobReport call, a job id string and a string-to-string
 * parameter map, and converts them to and from a Thrift protocol. read and write look up the
 * scheme factory registered in SCHEMES for the protocol's scheme class and hand the struct to the
 * nested standard scheme. On read, that scheme walks fields until a stop marker; on write, it
 * emits only non-null fields. A field counts as set exactly when it is non-null, and equals,
 * hashCode, compareTo and the copy constructor all test presence through that rule.
 */
package jobreport;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;

import protocol.TField;
import org.apache.thrift.protocol.TMap;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class JobReportArgs implements TBase, Serializable, Cloneable, Comparable{
  private static final TStruct STRUCT_DESC = new TStruct("generateJobReport_args");

  private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short)1);
  private static final TField PARAMS_FIELD_DESC = new TField("params", TType.MAP, (short)2);

  /**
   * Maps a scheme class to the factory that builds its serializer, filled once during class
   * initialization.
   */
  private static final Map SCHEMES = new HashMap();
  static
  {
    SCHEMES.put(StandardScheme.class, new JobReportArgsStandardSchemeFactory());
  }

  public String jobId;
  /**
   * Expected to hold String keys and values; writeFields casts each entry to String, so any other
   * type fails with ClassCastException during write.
   */
  public Map params;

  /**
   * Lists the fields with their wire ids and names; BY_NAME indexes the constants by field name
   * and is filled once when the enum class initializes.
   */
  public static enum JobReportArgsField implements TFieldIdEnum
  {
    JOB_ID((short)1, "jobId"),
    PARAMS((short)2, "params");

    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static
    {
      Iterator iterator = EnumSet.allOf(JobReportArgsField.class).iterator();

      while (iterator.hasNext())
      {
        JobReportArgsField field = (JobReportArgsField)iterator.next();

        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private JobReportArgsField(short thriftId, String fieldName)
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

  public JobReportArgs()
  {
  }

  /**
   * Copies only fields that are set. jobId is shared because strings are immutable, while params
   * gets a new HashMap with the same entries, so later puts on either map do not show in the
   * other, though the key and value objects themselves are shared.
   */
  public JobReportArgs(JobReportArgs other)
  {
    if (other.isJobIdSet()) {
      this.jobId = other.jobId;
    }
    if (other.isParamsSet()) {
      this.params = new HashMap(other.params);
    }
  }

  public JobReportArgs deepCopy()
  {
    return new JobReportArgs(this);
  }

  public JobReportArgs setJobId(String jobId)
  {
    this.jobId = jobId;
    return this;
  }

  public void setJobIdIsSet(boolean value)
  {
    if (!value)
      this.jobId = null;
  }

  public boolean isJobIdSet()
  {
    return this.jobId != null;
  }

  public JobReportArgs setParams(Map params)
  {
    this.params = params;
    return this;
  }

  public void setParamsIsSet(boolean value)
  {
    if (!value)
      this.params = null;
  }

  public boolean isParamsSet()
  {
    return this.params != null;
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof JobReportArgs))
      return isEqualTo((JobReportArgs)that);
    return false;
  }

  /**
   * Two unset fields match, and a set field never matches an unset one; set fields are compared
   * with equals. For example, jobId "a" with no params equals another jobId "a" with no params,
   * but not one whose params is an empty map.
   */
  public boolean isEqualTo(JobReportArgs that) {
    if (that == null) {
      return false;
    }
    boolean this_present_jobId = isJobIdSet();
    boolean that_present_jobId = that.isJobIdSet();
    if ((this_present_jobId) || (that_present_jobId)) {
      if ((!this_present_jobId) || (!that_present_jobId)) {
        return false;
      }
      if (!this.jobId.equals(that.jobId)) {
        return false;
      }
    }
    boolean this_present_params = isParamsSet();
    boolean that_present_params = that.isParamsSet();
    if ((this_present_params) || (that_present_params)) {
      if ((!this_present_params) || (!that_present_params)) {
        return false;
      }
      if (!this.params.equals(that.params)) {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    List list = new ArrayList();

    boolean present_jobId = isJobIdSet();
    list.add(Boolean.valueOf(present_jobId));
    if (present_jobId) {
      list.add(this.jobId);
    }
    boolean present_params = isParamsSet();
    list.add(Boolean.valueOf(present_params));
    if (present_params) {
      list.add(this.params);
    }
    return list.hashCode();
  }

  public int compareTo(Object other) {
    return compareTo((JobReportArgs)other);
  }

  /**
   * Compares in field id order; for each field an unset value sorts before a set one because
   * Boolean false compares below true. The first nonzero result wins, and 0 means every field
   * ties.
   */
  public int compareTo(JobReportArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isJobIdSet()).compareTo(Boolean.valueOf(other.isJobIdSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isJobIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isParamsSet()).compareTo(Boolean.valueOf(other.isParamsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isParamsSet()) {
      lastComparison = TBaseHelper.compareTo(this.params, other.params);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The lookup is keyed by the protocol's scheme class; only StandardScheme has an entry, so for
   * any other class get returns null and this call throws NullPointerException.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot)
  {
    ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints both fields even when unset; for example, jobId "j1" with params {k=v} gives
   * generateJobReport_args(jobId:j1, params:{k=v}).
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder("generateJobReport_args(");

    builder.append("jobId:");
    if (this.jobId == null)
      builder.append("null");
    else {
      builder.append(this.jobId);
    }
    builder.append(", ");
    builder.append("params:");
    if (this.params == null)
      builder.append("null");
    else {
      builder.append(this.params);
    }
    builder.append(")");
    return builder.toString();
  }

  public void validate()
  {
  }

  /**
   * Builds per-field metadata, including the string key and value types of params, and registers
   * it for this class with FieldMetaData; the wrapped map cannot be modified after initialization.
   */
  static
  {
    Map tmpMap = new EnumMap(JobReportArgsField.class);
    tmpMap.put(JobReportArgsField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(JobReportArgsField.PARAMS, new FieldMetaData("params", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobReportArgs.class, metaDataMap);
  }

  private static class JobReportArgsStandardSchemeFactory
    implements SchemeFactory
  {
    public JobReportArgsStandardScheme getScheme()
    {
      return new JobReportArgsStandardScheme();
    }
  }

  private static class JobReportArgsStandardScheme extends StandardScheme
  {
    public void read(TProtocol iprot, TBase struct)
      throws TException
    {
      readFields(iprot, (JobReportArgs)struct);
    }

    public void write(TProtocol oprot, TBase struct) {
    writeFields(oprot, (JobReportArgs)struct);
  }

    /**
     * Reads fields in whatever order they arrive until the STOP marker. An unknown id, or a known
     * id with an unexpected wire type, is skipped with TProtocolUtil.skip so the stream stays
     * aligned; a field sent twice keeps its later value.
     */
    public void readFields(TProtocol iprot, JobReportArgs struct) throws TException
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
        	if(fieldId != 2)
        	{
        		TProtocolUtil.skip(iprot, schemeField.type);
        	}
        	else
        	{
        		if(schemeField.type == TType.MAP)
        		{
				    TMap map = iprot.readMapBegin();
				    // Presizes the map to twice the declared entry count; a count of zero still
				    // yields an empty, non-null map, so params then counts as set.
				    struct.params = new HashMap(2*map.size);
				    for (int i = 0; i < map.size; ++i)
				    {
				      String key; 
				      String value;
				      key = iprot.readString();
				      value = iprot.readString();
				      // A repeated key overwrites the previous value, so the resulting map can
				      // hold fewer entries than the header declared.
				      struct.params.put(key, value);
				    }
				    iprot.readMapEnd();
				    struct.setParamsIsSet(true);
        		}
        		else
        		{
        			TProtocolUtil.skip(iprot, schemeField.type);
        		}
        	}
        }
        else {
        	if(schemeField.type==11)
        	{
        		struct.jobId = iprot.readString();
        		struct.setJobIdIsSet(true);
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
     * Null fields are left out entirely rather than written as empty values, so a reader sees them
     * as unset; the stop marker then ends the struct.
     */
    public void writeFields(TProtocol oprot, JobReportArgs struct)
    {
      struct.validate();

      oprot.writeStructBegin(JobReportArgs.STRUCT_DESC);
      if (struct.jobId != null) {
        oprot.writeFieldBegin(JobReportArgs.JOB_ID_FIELD_DESC);
        oprot.writeString(struct.jobId);
        oprot.writeFieldEnd();
      }
      if (struct.params != null) {
        oprot.writeFieldBegin(JobReportArgs.PARAMS_FIELD_DESC);
        oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.params.size()));
        for (Iterator iterator = struct.params.entrySet().iterator(); iterator.hasNext(); ) { Map.Entry entry = (Map.Entry)iterator.next();
          oprot.writeString((String)entry.getKey());
          oprot.writeString((String)entry.getValue());
        }
        oprot.writeMapEnd();
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

}
