/*
 * Holds a job's step-data response and converts it to and from a protocol stream, as a six-field
 * struct called GetDataResult on the wire: a sequence id, a list of StepExecutionData, a
 * completion time, a list of ExecutionSnippet, a job id and an optional next sequence id. read and
 * write look up the factory registered for the protocol's scheme, and that scheme walks the fields
 * by id in both directions. The three long fields record presence as bits in setBits, and the
 * lists and the string count as present when non-null. The copy constructor, compareTo and
 * toString follow that idea of presence, while equals and hashCode compare seqId and
 * jobCompletedAt by value alone. A static block registers the factory and the field metadata when
 * the class loads.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Wire struct with six fields. The two i64 fields track presence in setBits; the three reference
 * fields count as present simply by being non-null.
 */
public class GetDataResult2 implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Wire descriptors for the struct and its six fields. The short in each is the field id that
   * writeStruct writes and readStruct switches on, so a value written under a changed id would
   * land in another case or be skipped.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetDataResult");
  private static final TField SEQ_ID_FIELD_DESC = new TField("seqId", TType.I64, (short)1);
  private static final TField STEP_EXECUTION_DATA_FIELD_DESC = new TField("stepExecutionData", TType.LIST, (short)2);
  private static final TField JOB_COMPLETED_AT_FIELD_DESC = new TField("jobCompletedAt", TType.I64, (short)3);
  private static final TField SNIPPETS_FIELD_DESC = new TField("snippets", TType.LIST, (short)4);
  private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short)5);
  private static final TField NEXT_STEP_SEQ_ID_FIELD_DESC = new TField("nextStepSeqId", TType.I64, (short)6);

  /**
   * Maps a scheme class to the factory that makes its reader and writer. The static block puts
   * only StandardScheme.class in it, and read and write look it up with the protocol's
   * getScheme().
   */
  private static final Map schemeFactories = new HashMap();
  public static final Map metaDataMap;
  /**
   * Presence bits for the long fields: bit 0 for seqId, bit 1 for jobCompletedAt and bit 2 for
   * nextStepSeqId.
   */
  private byte setBits;
  public long seqId;
  public List stepExecutionData;
  public long jobCompletedAt;
  public List snippets;
  public String jobId;
  /**
   * Optional, so its bit (2) says whether it was sent: the sequence id the next step data will get.
   */
  public long nextStepSeqId;

  /**
   * Makes a new standard scheme on each getScheme call. It is the only entry in schemeFactories.
   */
  private static class GetDataResultSchemeFactory implements SchemeFactory {
    private GetDataResultSchemeFactory() {
    }

    @Override
    public GetDataResult2.GetDataResultStandardScheme getScheme() {
      return new GetDataResult2.GetDataResultStandardScheme();
    }
  }

  /**
   * read and write only cast the struct and pass it on, so a struct of any other class throws
   * ClassCastException.
   */
  private static class GetDataResultStandardScheme extends StandardScheme {
    private GetDataResultStandardScheme() {
    }

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      this.readStruct(iprot, (GetDataResult2)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct)
    {
      this.writeStruct(oprot, (GetDataResult2)struct);
    }

    /**
     * Fills the struct until a STOP field arrives, then ends the struct and runs validate. Fields
     * may come in any order and any subset. Nothing is reset first, so a field that is not sent
     * keeps the value and bit it had before the call.
     */
    public void readStruct(TProtocol iprot, GetDataResult2 struct) throws TException {
      iprot.readStructBegin();

      while(true) {
        TField schemeField = iprot.readFieldBegin();
        if(schemeField.type == TType.STOP) {
          iprot.readStructEnd();
          struct.validate();
          return;
        }

        TList list;
        int i;
        switch(schemeField.id) {
          case 1:
            // Each case reads only when the wire type matches. A field with the right id but
            // another type is skipped rather than misread, and its bit is left as it was.
            if(schemeField.type == TType.I64) {
              struct.seqId = iprot.readI64();
              struct.setSeqIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if(schemeField.type == TType.LIST) {
              // The ArrayList is sized from list.size, and that many StepExecutionData elements
              // each read themselves from the same stream. A size of 0 leaves an empty but
              // non-null list, which still counts as present.
              list = iprot.l();
              struct.stepExecutionData = new ArrayList(list.size);

              for(i = 0; i < list.size; ++i) {
                StepExecutionData element = new StepExecutionData();
                element.read(iprot);
                struct.stepExecutionData.add(element);
              }

              iprot.readListEnd();
              // Passing true does nothing for the reference fields. The assignment above already
              // made the list non-null, and that is what presence means for it.
              struct.setStepExecutionDataIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if(schemeField.type == TType.I64) {
              struct.jobCompletedAt = iprot.readI64();
              struct.setJobCompletedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if(schemeField.type == TType.LIST) {
              list = iprot.l();
              struct.snippets = new ArrayList(list.size);

              for(i = 0; i < list.size; ++i) {
                ExecutionSnippet snippet = new ExecutionSnippet();
                snippet.read(iprot);
                struct.snippets.add(snippet);
              }

              iprot.readListEnd();
              struct.setSnippetsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if(schemeField.type == TType.STRING) {
              struct.jobId = iprot.readString();
              struct.setJobIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if(schemeField.type == TType.I64) {
              struct.nextStepSeqId = iprot.readI64();
              struct.setNextStepSeqIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by their type, so the reader stays in step with the stream and
          // later fields still parse.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
    }

    /**
     * Writes fields in id order. seqId and jobCompletedAt go out every time, set or not, so a new
     * struct sends 0 for both. The lists and jobId are written only when non-null, and
     * nextStepSeqId only when its bit is set.
     */
    public void writeStruct(TProtocol oprot, GetDataResult2 struct) {
      struct.validate();
      oprot.writeStructBegin(GetDataResult2.getStructDesc());
      oprot.writeFieldBegin(GetDataResult2.getSeqIdField());
      oprot.writeI64(struct.seqId);
      oprot.writeFieldEnd();
      if(struct.stepExecutionData != null) {
        oprot.writeFieldBegin(GetDataResult2.getStepExecutionDataField());
        // The list header gives the element type STRUCT and the current size, and then each
        // element writes itself. An empty list still writes a header with size 0.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.stepExecutionData.size()));
        Iterator iterator = struct.stepExecutionData.iterator();

        while(iterator.hasNext()) {
          StepExecutionData element = (StepExecutionData)iterator.next();
          element.write(oprot);
        }

        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }

      // getFieldName returns the jobCompletedAt descriptor (field id 3), not a name.
      oprot.writeFieldBegin(GetDataResult2.getFieldName());
      oprot.writeI64(struct.jobCompletedAt);
      oprot.writeFieldEnd();
      if(struct.snippets != null) {
        oprot.writeFieldBegin(GetDataResult2.getSnippetsField());
        oprot.writeListBegin(new TList(TType.STRUCT, struct.snippets.size()));
        Iterator iterator = struct.snippets.iterator();

        while(iterator.hasNext()) {
          ExecutionSnippet snippet = (ExecutionSnippet)iterator.next();
          snippet.write(oprot);
        }

        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }

      if(struct.jobId != null) {
        oprot.writeFieldBegin(GetDataResult2.getJobIdField());
        oprot.writeString(struct.jobId);
        oprot.writeFieldEnd();
      }

      // Unlike the other longs, this field is tested against its bit. A value assigned straight to
      // the public field, without setNextStepSeqId or a read, is not sent.
      if(struct.isNextStepSeqIdSet()) {
        oprot.writeFieldBegin(NEXT_STEP_SEQ_ID_FIELD_DESC);
        oprot.writeI64(struct.nextStepSeqId);
        oprot.writeFieldEnd();
      }

      // The STOP marker ends the field list. readStruct's loop returns only when it sees one.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Field ids and names for the metadata map; the constants follow wire ids 1 to 6.
   */
  public static enum GetDataResultField implements TFieldIdEnum
  {
    SEQ_ID((short)1, "seqId"), STEP_EXECUTION_DATA((short)2, "stepExecutionData"), JOB_COMPLETED_AT((short)3, "jobCompletedAt"), SNIPPETS((short)4, "snippets"), JOB_ID((short)5, "jobId"),
    NEXT_STEP_SEQ_ID((short)6, "nextStepSeqId");

    /**
     * Filled once, from every constant, by the static block below, and keyed by wire name such as
     * "jobId".
     */
    private static final Map<String, GetDataResultField> byName = new HashMap();
    private final short fieldId;
    private final String fieldName;

    static {
      Iterator iterator = EnumSet.allOf(GetDataResultField.class).iterator();

      while(iterator.hasNext()) {
        GetDataResultField field = (GetDataResultField)iterator.next();
        byName.put(field.getFieldName(), field);
      }

    }

    private GetDataResultField(short fieldId, String fieldName) {
      this.fieldId = fieldId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return this.fieldId;
    }

    public String getFieldName() {
      return this.fieldName;
    }
  }

  /**
   * All three presence bits start cleared and the reference fields start null, so a new struct
   * reports no field as set.
   */
  public GetDataResult2() {
    this.setBits = (byte)0;
  }

  /**
   * Give the nested scheme the descriptors it writes with.
   */
  static TField getJobIdField() {
    return JOB_ID_FIELD_DESC;
  }

  static TField getSnippetsField() {
    return SNIPPETS_FIELD_DESC;
  }

  static TField getStepExecutionDataField() {
    return STEP_EXECUTION_DATA_FIELD_DESC;
  }

  static TField getSeqIdField() {
    return SEQ_ID_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static TField getFieldName() {
    return JOB_COMPLETED_AT_FIELD_DESC;
  }

  /**
   * Makes a deep copy. The bits and longs are copied as they are, and each list is rebuilt from
   * copy-constructed elements, so changing a copy's elements leaves the source alone. jobId is
   * shared, since a String can't change. Unset lists and an unset jobId stay null.
   */
  public GetDataResult2(GetDataResult2 other) {
    this.setBits = other.setBits;
    this.seqId = other.seqId;
    if(other.isStepExecutionDataSet()) {
      ArrayList list = new ArrayList(other.stepExecutionData.size());
      Iterator iterator = other.stepExecutionData.iterator();

      while(iterator.hasNext()) {
        StepExecutionData element = (StepExecutionData)iterator.next();
        StepExecutionData copy = new StepExecutionData(element);
        list.add(copy);
      }

      this.stepExecutionData = list;
    }

    this.jobCompletedAt = other.jobCompletedAt;
    if(other.isSnippetsSet()) {
      ArrayList list = new ArrayList(other.snippets.size());
      Iterator iterator = other.snippets.iterator();

      while(iterator.hasNext()) {
        ExecutionSnippet snippet = (ExecutionSnippet)iterator.next();
        ExecutionSnippet copy = new ExecutionSnippet(snippet);
        list.add(copy);
      }

      this.snippets = list;
    }

    if(other.isJobIdSet()) {
      this.jobId = other.jobId;
    }

    // The value is copied even when unset; the bit copied with setBits keeps its presence right.
    this.nextStepSeqId = other.nextStepSeqId;

  }

  public long getNextStepSeqId() {
    return this.nextStepSeqId;
  }

  /**
   * Stores the value and sets bit 2 so writeStruct sends it. It returns this so calls can be
   * chained.
   */
  public GetDataResult2 setNextStepSeqId(long nextStepSeqId) {
    this.nextStepSeqId = nextStepSeqId;
    setNextStepSeqIdIsSet(true);
    return this;
  }

  public boolean isNextStepSeqIdSet() {
    return EncodingUtils.testBit(this.setBits, 2);
  }

  /**
   * Clearing the bit leaves the old value in the field, but it is then no longer written,
   * compared, checked by equals or hashed.
   */
  public void setNextStepSeqIdIsSet(boolean value) {
    this.setBits = EncodingUtils.setBit(this.setBits, 2, value);
  }

  public long getSeqId() {
    return this.seqId;
  }

  /**
   * Bit 0 is set when a seqId is read from the stream. writeStruct, equals and hashCode don't look
   * at it, but compareTo does.
   */
  public boolean isSeqIdSet() {
    return EncodingUtils.testBit(this.setBits, 0);
  }

  public void setSeqIdIsSet(boolean value) {
    this.setBits = EncodingUtils.setBit(this.setBits, 0, value);
  }

  public boolean isJobCompletedAtSet() {
    return EncodingUtils.testBit(this.setBits, 1);
  }

  public boolean isStepExecutionDataSet() {
    return this.stepExecutionData != null;
  }

  public void setJobCompletedAtIsSet(boolean value) {
    this.setBits = EncodingUtils.setBit(this.setBits, 1, value);
  }

  /**
   * Only false has an effect, and it clears the list. Presence follows from the field being
   * non-null, so true can't make a null list present; the same holds for jobId and snippets below.
   */
  public void setStepExecutionDataIsSet(boolean value) {
    if(!value) {
      this.stepExecutionData = null;
    }

  }

  public boolean isJobIdSet() {
    return this.jobId != null;
  }

  public boolean isSnippetsSet() {
    return this.snippets != null;
  }

  public void setJobIdIsSet(boolean value) {
    if(!value) {
      this.jobId = null;
    }

  }

  public void setSnippetsIsSet(boolean value) {
    if(!value) {
      this.snippets = null;
    }

  }

  /**
   * Asks schemeFactories for the factory of the protocol's scheme and lets that scheme read into
   * this object.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints the first five fields in id order, with "null" for an absent list or jobId. The longs
   * print their value even when unset, and nextStepSeqId is not included.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetDataResult(");
    sb.append("seqId:");
    sb.append(this.seqId);
    sb.append(", ");

    sb.append("stepExecutionData:");
    if(this.stepExecutionData == null) {
      sb.append("null");
    } else {
      sb.append(this.stepExecutionData);
    }

    sb.append(", ");

    sb.append("jobCompletedAt:");
    sb.append(this.jobCompletedAt);
    sb.append(", ");

    sb.append("snippets:");
    if(this.snippets == null) {
      sb.append("null");
    } else {
      sb.append(this.snippets);
    }

    sb.append(", ");

    sb.append("jobId:");
    if(this.jobId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobId);
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Makes no checks, as the metadata marks no field REQUIRED. readStruct and writeStruct still
   * call it.
   */
  public void validate() {
  }

  static {
    // Registers the standard scheme factory, then builds the per-field metadata. The metadata is
    // frozen with unmodifiableMap and registered against this class.
    schemeFactories.put(StandardScheme.class, new GetDataResult2.GetDataResultSchemeFactory());
    EnumMap tmpMap = new EnumMap(GetDataResultField.class);
    tmpMap.put(GetDataResultField.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    tmpMap.put(GetDataResultField.STEP_EXECUTION_DATA, new FieldMetaData("stepExecutionData", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, StepExecutionData.class))));
    tmpMap.put(GetDataResultField.JOB_COMPLETED_AT, new FieldMetaData("jobCompletedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    tmpMap.put(GetDataResultField.SNIPPETS, new FieldMetaData("snippets", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ExecutionSnippet.class))));
    tmpMap.put(GetDataResultField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    // The only OPTIONAL field, which matches the bit test in writeStruct. The others are DEFAULT.
    tmpMap.put(GetDataResultField.NEXT_STEP_SEQ_ID, new FieldMetaData("nextStepSeqId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetDataResult2.class, metaDataMap);
  }

  /**
   * Casts, so an argument that is not a GetDataResult2 throws ClassCastException.
   */
  @Override
  public int compareTo(Object other) {
    return this.compareTo((GetDataResult2)other);
  }

  /**
   * Orders first by class name when the classes differ, then field by field in id order. For each
   * field, an unset value sorts before a set one, since false compares below true, and when both
   * are set the values decide. For example, with both seqIds set, 3 against 7 returns a negative
   * number at once and no later field is looked at.
   */
  public int compareTo(GetDataResult2 other) {
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      // Here every long is compared only when its bit is set. So two structs whose seqId bits are
      // both clear pass this step even if their seqId values differ.
      int lastComparison = Boolean.valueOf(this.isSeqIdSet()).compareTo(Boolean.valueOf(other.isSeqIdSet()));
      if(lastComparison != 0) {
        return lastComparison;
      } else {
        if(this.isSeqIdSet()) {
          lastComparison = TBaseHelper.compareTo(this.seqId, other.seqId);
          if(lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isStepExecutionDataSet()).compareTo(Boolean.valueOf(other.isStepExecutionDataSet()));
        if(lastComparison != 0) {
          return lastComparison;
        } else {
          if(this.isStepExecutionDataSet()) {
            lastComparison = TBaseHelper.compareTo(this.stepExecutionData, other.stepExecutionData);
            if(lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(this.isJobCompletedAtSet()).compareTo(Boolean.valueOf(other.isJobCompletedAtSet()));
          if(lastComparison != 0) {
            return lastComparison;
          } else {
            if(this.isJobCompletedAtSet()) {
              lastComparison = TBaseHelper.compareTo(this.jobCompletedAt, other.jobCompletedAt);
              if(lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = Boolean.valueOf(this.isSnippetsSet()).compareTo(Boolean.valueOf(other.isSnippetsSet()));
            if(lastComparison != 0) {
              return lastComparison;
            } else {
              if(this.isSnippetsSet()) {
                lastComparison = TBaseHelper.compareTo(this.snippets, other.snippets);
                if(lastComparison != 0) {
                  return lastComparison;
                }
              }

              lastComparison = Boolean.valueOf(this.isJobIdSet()).compareTo(Boolean.valueOf(other.isJobIdSet()));
              if(lastComparison != 0) {
                return lastComparison;
              } else {
                if(this.isJobIdSet()) {
                  lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
                  if(lastComparison != 0) {
                    return lastComparison;
                  }
                }

                lastComparison = Boolean.valueOf(this.isNextStepSeqIdSet()).compareTo(Boolean.valueOf(other.isNextStepSeqIdSet()));
                if(lastComparison != 0) {
                  return lastComparison;
                }

                if(this.isNextStepSeqIdSet()) {
                  lastComparison = TBaseHelper.compareTo(this.nextStepSeqId, other.nextStepSeqId);
                  if(lastComparison != 0) {
                    return lastComparison;
                  }
                }

                return 0;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Same result as the copy constructor: the lists and their elements are new objects.
   */
  @Override
  public GetDataResult2 deepCopy() {
    return new GetDataResult2(this);
  }

  @Override
  public boolean equals(Object that) {
    // Returns false for null or any other type; otherwise equalsTyped decides.
    if(that == null) {
      return false;
    } else if(that instanceof GetDataResult2) {
      return this.equalsTyped((GetDataResult2)that);
    } else {
      return false;
    }
  }

  /**
   * seqId and jobCompletedAt are compared by value whatever their bits say. The lists, jobId and
   * nextStepSeqId must be present in both or in neither, and equal when present. The lists compare
   * element by element through each element's equals.
   */
  public boolean equalsTyped(GetDataResult2 that) {
    if(that == null) {
      return false;
    } else {
      if(this.seqId != that.seqId) {
        return false;
      }

      boolean this_present_stepExecutionData = this.isStepExecutionDataSet();
      boolean that_present_stepExecutionData = that.isStepExecutionDataSet();
      if(this_present_stepExecutionData || that_present_stepExecutionData) {
        if(!this_present_stepExecutionData || !that_present_stepExecutionData) {
          return false;
        }

        if(!this.stepExecutionData.equals(that.stepExecutionData)) {
          return false;
        }
      }

      if(this.jobCompletedAt != that.jobCompletedAt) {
        return false;
      }

      boolean this_present_snippets = this.isSnippetsSet();
      boolean that_present_snippets = that.isSnippetsSet();
      if(this_present_snippets || that_present_snippets) {
        if(!this_present_snippets || !that_present_snippets) {
          return false;
        }

        if(!this.snippets.equals(that.snippets)) {
          return false;
        }
      }

      boolean this_present_jobId = this.isJobIdSet();
      boolean that_present_jobId = that.isJobIdSet();
      if(this_present_jobId || that_present_jobId) {
        if(!this_present_jobId || !that_present_jobId) {
          return false;
        }

        if(!this.jobId.equals(that.jobId)) {
          return false;
        }
      }

      boolean this_present_nextStepSeqId = this.isNextStepSeqIdSet();
      boolean that_present_nextStepSeqId = that.isNextStepSeqIdSet();
      if(this_present_nextStepSeqId || that_present_nextStepSeqId) {
        if(!this_present_nextStepSeqId || !that_present_nextStepSeqId) {
          return false;
        }

        if(this.nextStepSeqId != that.nextStepSeqId) {
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Builds a list of flags and values in the same order and by the same rules as equalsTyped, so
   * equal structs hash alike. The two longs that are always compared get a constant TRUE flag, and
   * the other fields get their real presence. Each value is added only when present.
   */
  @Override
  public int hashCode() {
    ArrayList list = new ArrayList();
    list.add(Boolean.TRUE);
    list.add(Long.valueOf(this.seqId));

    boolean present_stepExecutionData = this.isStepExecutionDataSet();
    list.add(Boolean.valueOf(present_stepExecutionData));
    if(present_stepExecutionData) {
      list.add(this.stepExecutionData);
    }

    list.add(Boolean.TRUE);
    list.add(Long.valueOf(this.jobCompletedAt));

    boolean present_snippets = this.isSnippetsSet();
    list.add(Boolean.valueOf(present_snippets));
    if(present_snippets) {
      list.add(this.snippets);
    }

    boolean present_jobId = this.isJobIdSet();
    list.add(Boolean.valueOf(present_jobId));
    if(present_jobId) {
      list.add(this.jobId);
    }

    boolean present_nextStepSeqId = this.isNextStepSeqIdSet();
    list.add(Boolean.valueOf(present_nextStepSeqId));
    if(present_nextStepSeqId) {
      list.add(Long.valueOf(this.nextStepSeqId));
    }

    return list.hashCode();
  }
}
