/*
 * Carries a nested JobSelectOpts, a long lastUpdated and a set of JobType values, and moves them
 * through a TProtocol via the single registered StandardScheme factory. The object fields count as
 * set when non-null, while the primitive lastUpdated keeps its set state in bit 0 of setBits. The
 * scheme's execute reads fields until STOP, building the nested struct and the set as it goes. Its
 * dispatch writes the non-null fields plus lastUpdated, encoding each JobType as an I32 from
 * getValue(). validate delegates to the nested struct and runs after each read and before each
 * write.
 */
package app.jobs;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class QueryUpdatedArgs implements TBase, java.io.Serializable, Cloneable, Comparable {
  // Struct name used by writeStructBegin via structDesc() and printed by toString.
  private static final TStruct STRUCT_DESC = new TStruct("queryUpdated_args");

  // Ids 1 to 3, with wire types STRUCT, I64 and SET, must match the cases in execute and the
  // QueryUpdatedField constants.
  private static final TField SELECT_OPTS_FIELD_DESC = new TField("selectOpts", TType.STRUCT, (short)1);
  private static final TField LAST_UPDATED_FIELD_DESC = new TField("lastUpdated", TType.I64, (short)2);
  private static final TField JOB_TYPES_FIELD_DESC = new TField("jobTypes", TType.SET, (short)3);

  // Only StandardScheme.class is registered; any other getScheme() key yields null, and read or
  // write then throws NullPointerException.
  private static final Map schemes = new HashMap();
  static {
    schemes.put(StandardScheme.class, new QueryUpdatedArgsSchemeFactory());
  }

  // Null means unset for selectOpts and jobTypes; lastUpdated cannot be null, so its presence
  // lives in setBits instead.
  public JobSelectOpts selectOpts;
  public long lastUpdated;
  public Set jobTypes;

  public enum QueryUpdatedField implements TFieldIdEnum {
    SELECT_OPTS((short)1, "selectOpts"),
    LAST_UPDATED((short)2, "lastUpdated"),
    JOB_TYPES((short)3, "jobTypes");

    /**
     * Filled once in the static block with every constant under its field name.
     */
    private static final Map byName = new HashMap();

    static {
      Iterator iterator = EnumSet.allOf(QueryUpdatedField.class).iterator();
      while (iterator.hasNext()) {
        QueryUpdatedField field = (QueryUpdatedField)iterator.next();
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    private QueryUpdatedField(short id, String fieldName) {
      thriftId = id;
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

  // Unmodifiable EnumMap of field metadata: a JobSelectOpts struct, an I64, and a set of JobType
  // enums, all with DEFAULT requirement. It is registered for this class when the class loads.
  public static final Map metaDataMap;
  static {
    Map tmpMap = new EnumMap(QueryUpdatedField.class);
    tmpMap.put(QueryUpdatedField.SELECT_OPTS, new FieldMetaData("selectOpts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobSelectOpts.class)));
    tmpMap.put(QueryUpdatedField.LAST_UPDATED, new FieldMetaData("lastUpdated", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    tmpMap.put(QueryUpdatedField.JOB_TYPES, new FieldMetaData("jobTypes", TFieldRequirementType.DEFAULT, new SetMetaData(TType.SET, new EnumMetaData(TType.ENUM, JobType.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(QueryUpdatedArgs.class, metaDataMap);
  }

  // Bit 0 records whether lastUpdated has been assigned; no other bit is used by this class.
  private byte setBits = (byte)0;

  public QueryUpdatedArgs() {
  }

  // Copies setBits first so the lastUpdated set state carries over, then copies the nested struct
  // through the JobSelectOpts copy constructor. It builds a new HashSet with the same elements, so
  // adding to or removing from either set leaves the other untouched. lastUpdated is copied
  // whether set or not.
  public QueryUpdatedArgs(QueryUpdatedArgs other) {
    setBits = other.setBits;
    if (other.isSetSelectOpts()) {
      selectOpts = new JobSelectOpts(other.selectOpts);
    }
    lastUpdated = other.lastUpdated;
    if (other.isSetJobTypes()) {
      Set element0 = new HashSet(other.jobTypes.size());
      Iterator element1 = other.jobTypes.iterator();
      while (element1.hasNext()) {
        Object element2 = element1.next();
        element0.add(element2);
      }
      jobTypes = element0;
    }
  }

  @Override
  public QueryUpdatedArgs deepCopy() {
    return new QueryUpdatedArgs(this);
  }

  // Returns this for chaining; null makes the field unset.
  public QueryUpdatedArgs setSelectOpts(JobSelectOpts selectOpts) {
    this.selectOpts = selectOpts;
    return this;
  }

  // Returns true if field selectOpts is set (has been assigned a value) and false otherwise
  public boolean isSetSelectOpts() {
    return this.selectOpts != null;
  }

  // Presence is only non-null, so true does nothing and false clears the field; setJobTypesIsSet
  // behaves the same.
  public void setSelectOptsIsSet(boolean value) {
    if (!value) {
      this.selectOpts = null;
    }
  }

  // Assigning the value also sets bit 0, so a later isSetLastUpdated returns true even when the
  // value is 0.
  public QueryUpdatedArgs setLastUpdated(long lastUpdated) {
    this.lastUpdated = lastUpdated;
    setLastUpdatedIsSet(true);
    return this;
  }

  // Returns true if field lastUpdated is set (has been assigned a value) and false otherwise
  public boolean isSetLastUpdated() {
    // Reads bit 0 of setBits; the default constructor leaves it clear.
    return EncodingUtils.testBit(setBits, 0);
  }

  // Sets or clears bit 0 only; the stored long keeps its value when the bit is cleared.
  public void setLastUpdatedIsSet(boolean value) {
    setBits = EncodingUtils.setBit(setBits, 0, value);
  }

  public QueryUpdatedArgs setJobTypes(Set jobTypes) {
    this.jobTypes = jobTypes;
    return this;
  }

  // Returns true if field jobTypes is set (has been assigned a value) and false otherwise
  public boolean isSetJobTypes() {
    return this.jobTypes != null;
  }

  public void setJobTypesIsSet(boolean value) {
    if (!value) {
      this.jobTypes = null;
    }
  }

  // Defers to equalsTyped for any QueryUpdatedArgs, including subclasses; null or another type
  // gives false.
  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof QueryUpdatedArgs) {
      return this.equalsTyped((QueryUpdatedArgs)that);
    }
    return false;
  }

  // Builds a list of presence flag and value for each field and returns its hashCode. lastUpdated
  // is always added as present with its value, ignoring setBits, which matches equalsTyped. For
  // example, with everything unset and lastUpdated 0 the list is [false, true, 0L, false].
  @Override
  public int hashCode() {
    java.util.List list = new java.util.ArrayList();

    boolean present_selectOpts = true && (isSetSelectOpts());
    list.add(present_selectOpts);
    if (present_selectOpts) {
      list.add(selectOpts);
    }

    boolean present_lastUpdated = true;
    list.add(present_lastUpdated);
    if (present_lastUpdated) {
      list.add(lastUpdated);
    }

    boolean present_jobTypes = true && (isSetJobTypes());
    list.add(present_jobTypes);
    if (present_jobTypes) {
      list.add(jobTypes);
    }

    return list.hashCode();
  }

  // Unset on both sides is equal, and one side set is unequal. When both are set, selectOpts uses
  // JobSelectOpts.fieldsEqual and jobTypes uses Set.equals. lastUpdated is compared by value
  // alone, so its set bit plays no part here.
  public boolean equalsTyped(QueryUpdatedArgs that) {
    if (that == null) {
      return false;
    }

    boolean this_present_selectOpts = true && this.isSetSelectOpts();
    boolean that_present_selectOpts = true && that.isSetSelectOpts();
    if (this_present_selectOpts || that_present_selectOpts) {
      if (!(this_present_selectOpts && that_present_selectOpts)) {
        return false;
      }
      if (!this.selectOpts.fieldsEqual(that.selectOpts)) {
        return false;
      }
    }

    boolean this_present_lastUpdated = true;
    boolean that_present_lastUpdated = true;
    if (this_present_lastUpdated || that_present_lastUpdated) {
      if (!(this_present_lastUpdated && that_present_lastUpdated)) {
        return false;
      }
      if (this.lastUpdated != that.lastUpdated) {
        return false;
      }
    }

    boolean this_present_jobTypes = true && this.isSetJobTypes();
    boolean that_present_jobTypes = true && that.isSetJobTypes();
    if (this_present_jobTypes || that_present_jobTypes) {
      if (!(this_present_jobTypes && that_present_jobTypes)) {
        return false;
      }
      if (!this.jobTypes.equals(that.jobTypes)) {
        return false;
      }
    }

    return true;
  }

  // Unchecked cast: another type throws ClassCastException, and null throws NullPointerException
  // in compareToTyped.
  @Override
  public int compareTo(Object other) {
    return compareToTyped((QueryUpdatedArgs)other);
  }

  // Compares fields in the order selectOpts, lastUpdated, jobTypes. For each field, an unset field
  // sorts before a set one, and when both are set TBaseHelper.compareTo decides; for lastUpdated
  // the presence tested is bit 0 of setBits. Example: both selectOpts unset, this lastUpdated set
  // to 5 and other set to 9 gives a negative result, and jobTypes is never examined.
  public int compareToTyped(QueryUpdatedArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSelectOpts()).compareTo(other.isSetSelectOpts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSelectOpts()) {
      lastComparison = TBaseHelper.compareTo(this.selectOpts, other.selectOpts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastUpdated()).compareTo(other.isSetLastUpdated());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastUpdated()) {
      lastComparison = TBaseHelper.compareTo(this.lastUpdated, other.lastUpdated);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJobTypes()).compareTo(other.isSetJobTypes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobTypes()) {
      lastComparison = TBaseHelper.compareTo(this.jobTypes, other.jobTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Dispatches to the scheme for the protocol's getScheme() key, as write does below.
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  // Prints each field in order with ", " between them; null object fields print as null, and
  // lastUpdated prints its value whether set or not.
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("queryUpdated_args(");
    boolean first = true;

    sb.append("selectOpts:");
    if (this.selectOpts == null) {
      sb.append("null");
    } else {
      sb.append(this.selectOpts);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastUpdated:");
    sb.append(this.lastUpdated);
    first = false;
    if (!first) sb.append(", ");
    sb.append("jobTypes:");
    if (this.jobTypes == null) {
      sb.append("null");
    } else {
      sb.append(this.jobTypes);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  // Called after every read and before every write; only a present nested struct is checked, so a
  // null selectOpts passes.
  public void validate() {
    // validate the nested struct
		if (selectOpts != null) {
			selectOpts.validate();
		}
  }

  // Returns a new scheme per call; the scheme holds no state.
  private static class QueryUpdatedArgsSchemeFactory implements SchemeFactory {
	@Override
	public QueryUpdatedArgsStandardScheme getScheme() {
      return new QueryUpdatedArgsStandardScheme();
    }
  }

  private static class QueryUpdatedArgsStandardScheme extends StandardScheme {

	/**
	 * Narrows and delegates; another struct class throws ClassCastException.
	 */
	@Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      execute(iprot, (QueryUpdatedArgs)struct);
    }

	@Override
    public void write(TProtocol oprot, TBase struct) {
      dispatch(oprot, (QueryUpdatedArgs)struct);
    }

    /**
     * Loops over field headers until STOP. A matching id and type is stored and marked set; a
     * wrong type or an unknown id goes to TProtocolUtil.skip, leaving the field as it was.
     * readFieldEnd closes each field.
     */
    public void execute(TProtocol iprot, QueryUpdatedArgs struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SELECT_OPTS
            if (schemeField.type == TType.STRUCT) {
              // A fresh JobSelectOpts is filled from the stream, so a repeated field 1 replaces
              // the earlier struct rather than merging into it.
              struct.selectOpts = new JobSelectOpts();
              struct.selectOpts.read(iprot);
              struct.setSelectOptsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LAST_UPDATED
            if (schemeField.type == TType.I64) {
              struct.lastUpdated = iprot.readI64();
              // Marks bit 0 so the decoded value, even 0, reads as set.
              struct.setLastUpdatedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // JOB_TYPES
            if (schemeField.type == TType.SET) {
              {
                // The set header gives the element count, and the capacity is twice that count. A
                // negative count makes the HashSet constructor throw IllegalArgumentException
                // before any element is read.
                TSet _set0 = iprot.readSetBegin();
                struct.jobTypes = new HashSet(2*_set0.size);
                for (int _i1 = 0; _i1 < _set0.size; ++_i1) {
                  JobType _elem2;
                  // Each element arrives as an I32 and is turned into a JobType by findByValue
                  // before being added.
                  _elem2 = JobType.findByValue(iprot.readI32());
                  struct.jobTypes.add(_elem2);
                }
                iprot.readSetEnd();
              }
              struct.setJobTypesIsSet(true);
            } else { 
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

    /**
     * Validates first, so anything validate throws stops the write before the struct header. It
     * then writes a non-null selectOpts, then lastUpdated unconditionally even with bit 0 clear,
     * then a non-null jobTypes, then the stop marker that ends execute's loop.
     */
    public void dispatch(TProtocol oprot, QueryUpdatedArgs struct) {
      struct.validate();

      oprot.writeStructBegin(structDesc());
      if (struct.selectOpts != null) {
    	oprot.writeFieldBegin(selectOptsField());
        struct.selectOpts.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(lastUpdatedField());
      oprot.writeI64(struct.lastUpdated);
      oprot.writeFieldEnd();
      if (struct.jobTypes != null) {
    	oprot.writeFieldBegin(jobTypesField());
        {
          // The set header declares I32 elements and the current size; each element is written as
          // its getValue() number, matching the readI32 in execute.
          oprot.writeSetBegin(new TSet(TType.I32, struct.jobTypes.size()));
          Iterator _iter3 = struct.jobTypes.iterator();
          while (_iter3.hasNext()) {
            JobType _iter4 = (JobType)_iter3.next();
            oprot.writeI32(_iter4.getValue());
          }
          oprot.writeSetEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

// Package-level accessors for the descriptors used by dispatch.
static TStruct structDesc() {
	return STRUCT_DESC;
}

static TField selectOptsField() {
	return SELECT_OPTS_FIELD_DESC;
}

static TField lastUpdatedField() {
	return LAST_UPDATED_FIELD_DESC;
}

static TField jobTypesField() {
	return JOB_TYPES_FIELD_DESC;
}

}
