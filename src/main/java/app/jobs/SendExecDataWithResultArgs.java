/*
 * Holds the two arguments of a sendExecDataWithResult call, a job id string and a list of
 * ExecutionSnippet structs, and serializes them with Thrift. read and write look up the protocol's
 * scheme in SCHEME_FACTORIES and hand off to ArgsStandardScheme. On input that scheme walks fields
 * by id, and on output it emits only non-null fields. A field counts as set exactly when it is
 * non-null, and equals, hashCode, compareTo and the copy constructor all branch on that same test.
 * Static descriptors and META_DATA_MAP give the field ids, names and types used by the scheme and
 * by the FieldMetaData registry.
 */
package app.jobs;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import scheme.IScheme;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class SendExecDataWithResultArgs  implements TBase, java.io.Serializable, Cloneable, Comparable  {
  /**
   * Struct name passed to writeStructBegin; the field descriptors below pair each wire id with its
   * Thrift type and are handed to writeFieldBegin by writeFields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("sendExecDataWithResult_args");

  private static final TField JOB_ID_FIELD_DESC = new TField(
      "jobId", TType.STRING, (short) 1);
  private static final TField EXEC_SNIPPETS_FIELD_DESC = new TField(
      "execSnippets", TType.LIST, (short) 2);

  /**
   * Only StandardScheme is registered, so read and write find a scheme only for protocols whose
   * getScheme() returns that class; a lookup for any other key yields null.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES =
      new HashMap();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
  }

  /**
   * Null means unset; isSetJobId and both serializers rely on that, so there is no separate
   * presence flag.
   */
  public String jobId;
  /**
   * Raw list whose elements the copy constructor and writeFields cast to ExecutionSnippet, so any
   * other element type throws ClassCastException when copied or written.
   */
  public List execSnippets;

  /** The set of fields this struct contains. */
  public enum Fields implements TFieldIdEnum {
    JOB_ID((short) 1, "jobId"),

    EXEC_SNIPPETS((short) 2, "execSnippets");

    /**
     * Filled once in the static block with each constant keyed by its field name, for example
     * "jobId" to JOB_ID.
     */
    private static final Map byName = new HashMap();

    static {
      for (Fields field : EnumSet.allOf(Fields.class))
        byName.put(field.getFieldName(), field);
    }

    private final short thriftId;
    private final String fieldName;

    Fields(short thriftId, String fieldName) {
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

  public static final Map<Fields, FieldMetaData> META_DATA_MAP;
  static {
    // EnumMap keeps entries in enum declaration order, JOB_ID then EXEC_SNIPPETS.
    final Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
    tmpMap.put(Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Fields.EXEC_SNIPPETS, new FieldMetaData("execSnippets", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ExecutionSnippet.class))));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the unmodifiable map with FieldMetaData under this class.
    FieldMetaData.addStructMetaDataMap(SendExecDataWithResultArgs.class, META_DATA_MAP);
  }

  public SendExecDataWithResultArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SendExecDataWithResultArgs(SendExecDataWithResultArgs other) {
    // The String is shared as is, since Strings are immutable.
    if (other.isSetJobId()) {
      this.jobId = other.jobId;
    }
    if (other.isSetExecSnippets()) {
      // Builds a new list sized to the source and fills it with new ExecutionSnippet(otherElement)
      // for each element instead of sharing them; an empty source gives an empty but set list.
      List thisExecSnippets = new ArrayList(other.execSnippets.size());
      for (ExecutionSnippet otherElement : (List<ExecutionSnippet>) other.execSnippets) {
        thisExecSnippets.add(new ExecutionSnippet(otherElement));
      }
      this.execSnippets = thisExecSnippets;
    }
  }

  static TField getExecSnippetsField() {
    return EXEC_SNIPPETS_FIELD_DESC;
  }

  static TField getJobIdField() {
    return JOB_ID_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  public SendExecDataWithResultArgs deepCopy() {
    return new SendExecDataWithResultArgs(this);
  }

  /**
   * Returns this so setters chain; passing null marks the field unset.
   */
  public SendExecDataWithResultArgs setJobId(String jobId) {
    this.jobId = jobId;
    return this;
  }

  /** Returns true if field jobId is set (has been assigned a value) and false otherwise */
  public boolean isSetJobId() {
    return this.jobId != null;
  }

  /**
   * Passing true does nothing; only false clears the field, because presence is the non-null value
   * itself.
   */
  public void setJobIdIsSet(boolean value) {
    if (!value) {
      this.jobId = null;
    }
  }

  /**
   * Stores the caller's list reference, so later changes to that list show through this struct.
   */
  public SendExecDataWithResultArgs setExecSnippets(List execSnippets) {
    this.execSnippets = execSnippets;
    return this;
  }

  /** Returns true if field execSnippets is set (has been assigned a value) and false otherwise */
  public boolean isSetExecSnippets() {
    return this.execSnippets != null;
  }

  public void setExecSnippetsIsSet(boolean value) {
    if (!value) {
      this.execSnippets = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SendExecDataWithResultArgs)
      return typedEquals((SendExecDataWithResultArgs) that);
    return false;
  }

  /**
   * Two unset fields count as equal, one set and one unset differ, and set lists compare element
   * by element through List.equals.
   */
  public boolean typedEquals(SendExecDataWithResultArgs that) {
    if (that == null)
      return false;

    boolean this_present_jobId = true && this.isSetJobId();
    boolean that_present_jobId = true && that.isSetJobId();
    if (this_present_jobId || that_present_jobId) {
      if (!(this_present_jobId && that_present_jobId))
        return false;
      if (!this.jobId.equals(that.jobId))
        return false;
    }

    boolean this_present_execSnippets = true && this.isSetExecSnippets();
    boolean that_present_execSnippets = true && that.isSetExecSnippets();
    if (this_present_execSnippets || that_present_execSnippets) {
      if (!(this_present_execSnippets && that_present_execSnippets))
        return false;
      if (!this.execSnippets.equals(that.execSnippets))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects presence flags and values, e.g. jobId "j1" with no snippets gives [true, "j1",
    // false], so objects equal under typedEquals produce the same hash.
    List list = new ArrayList();

    boolean present_jobId = true && (isSetJobId());
    list.add(present_jobId);
    if (present_jobId)
      list.add(jobId);

    boolean present_execSnippets = true && (isSetExecSnippets());
    list.add(present_execSnippets);
    if (present_execSnippets)
      list.add(execSnippets);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts without checking, so an argument of another type throws ClassCastException.
    return typedCompareTo((SendExecDataWithResultArgs) other);
  }

  public int typedCompareTo(SendExecDataWithResultArgs other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    SendExecDataWithResultArgs typedOther = (SendExecDataWithResultArgs)other;

    // Boolean order puts unset (false) before set (true), so a struct without jobId sorts first;
    // ties fall through to the value, then to execSnippets the same way.
    lastComparison = Boolean.valueOf(isSetJobId()).compareTo(typedOther.isSetJobId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobId()) {
      lastComparison = TBaseHelper.compareTo(this.jobId, typedOther.jobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExecSnippets()).compareTo(typedOther.isSetExecSnippets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExecSnippets()) {
      lastComparison = TBaseHelper.compareTo(this.execSnippets, typedOther.execSnippets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Resolves the factory registered for the protocol's scheme class and delegates to a fresh
    // ArgsStandardScheme from it.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("sendExecDataWithResult_args(");

    sb.append("jobId:");
    if (this.jobId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobId);
    }
    sb.append(", ");
    sb.append("execSnippets:");
    if (this.execSnippets == null) {
      sb.append("null");
    } else {
      sb.append(this.execSnippets);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks: both fields carry DEFAULT requirement, so reading and writing pass with either
   * or both unset.
   */
  public void validate() {
  }

  private static class StandardSchemeFactory implements SchemeFactory {
    @Override
    public SendExecDataWithResultArgs.ArgsStandardScheme getScheme() {
      return new SendExecDataWithResultArgs.ArgsStandardScheme();
    }
  }

  private static class ArgsStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readFields(iprot, (SendExecDataWithResultArgs) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeFields(oprot, (SendExecDataWithResultArgs) struct);
    }

    public void readFields(TProtocol iprot, SendExecDataWithResultArgs struct) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct's fields and ends the loop.
        if (schemeField.type == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.id) {
          case 1: // JOB_ID
            // A field with the expected id but another wire type is skipped, leaving jobId as it
            // was.
            if (schemeField.type == TType.STRING) { // STRING
              struct.jobId = iprot.readString();
              struct.setJobIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // EXEC_SNIPPETS
            if (schemeField.type == TType.LIST) { // LIST
              {
                TList list = iprot.l();
                // Replaces any earlier list with one sized from the list header; each element is
                // filled by the read method of a fresh ExecutionSnippet.
                struct.execSnippets = new ArrayList(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  ExecutionSnippet elem;
                  elem = new ExecutionSnippet();
                  elem.read(iprot);
                  struct.execSnippets.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setExecSnippetsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped by their wire type, so their data is consumed without
          // ending the read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field, skipped or not, is closed here before the next field header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the whole struct, up to readStructEnd, has been consumed.
      struct.validate();
    }

    public void writeFields(TProtocol oprot, SendExecDataWithResultArgs struct) {
      struct.validate();

      oprot.writeStructBegin(app.jobs.SendExecDataWithResultArgs.getStructDesc());
      // Null fields are left out of the output entirely, so a reader leaves them unset.
      if (struct.jobId != null) {
        oprot.writeFieldBegin(app.jobs.SendExecDataWithResultArgs.getJobIdField());
        oprot.writeString(struct.jobId);
        oprot.writeFieldEnd();
      }
      if (struct.execSnippets != null) {
        oprot.writeFieldBegin(app.jobs.SendExecDataWithResultArgs.getExecSnippetsField());
        {
          // The header records element type STRUCT and the count, e.g. two snippets give size 2
          // followed by each snippet's own write; an empty list still writes the field with size
          // 0.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.execSnippets.size()));
          for (ExecutionSnippet snippet : (List<ExecutionSnippet>) struct.execSnippets)
          {
            snippet.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // This stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
