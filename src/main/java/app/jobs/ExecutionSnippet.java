/*
 * Holds at most one of two payloads: a single step's execution data as field 1, or a step group's
 * as field 2. The chosen field is kept in setField_ and the payload in value_, both inherited from
 * a union base class. Setters and the static factories replace whatever payload was there, and
 * each getter throws unless its field is the one chosen. The overrides supply descriptors, id
 * lookups and type checks, and they read or write the one payload as a nested struct. The
 * tuple-scheme methods throw UnsupportedOperationException. Short aliases at the end forward to
 * the longer-named members.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * One piece of execution data sent or received for a job: either one step's data or one step
 * group's data.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ExecutionSnippet extends thrift.TUnion<ExecutionSnippet, ExecutionSnippet._Fields> {
  // Wire name of the union, returned by getStructDesc.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("ExecutionSnippet");
  // Both payloads travel as TType.STRUCT. standardSchemeReadValue compares the incoming field type
  // against these descriptors' types.
  private static final protocol.TField STEP_EXEC_DATA_FIELD_DESC = new protocol.TField("stepExecData", TType.STRUCT, (short) 1);
  private static final protocol.TField STEP_GROUP_EXEC_DATA_FIELD_DESC = new protocol.TField("stepGroupExecData", TType.STRUCT, (short) 2);

  /** The set of fields this union contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    STEP_EXEC_DATA((short) 1, "stepExecData"),
    STEP_GROUP_EXEC_DATA((short) 2, "stepGroupExecData");

    /**
     * Filled by the static block once all constants exist; findByName reads it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for unknown ids, and standardSchemeReadValue uses that null to skip the field.
     * enumForId goes through the throwing variant instead.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // STEP_EXEC_DATA
          return STEP_EXEC_DATA;
        case 2: // STEP_GROUP_EXEC_DATA
          return STEP_GROUP_EXEC_DATA;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Both fields have DEFAULT requirement, and each StructMetaData names the payload class that
    // field carries.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STEP_EXEC_DATA, new FieldMetaData("stepExecData", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, StepExecutionData.class)));
    tmpMap.put(_Fields.STEP_GROUP_EXEC_DATA, new FieldMetaData("stepGroupExecData", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, StepGroupExecutionData.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ExecutionSnippet.class, metaDataMap);
  }

  public ExecutionSnippet() {
    super();
  }

  public ExecutionSnippet(_Fields setField, Object value) {
    super(setField, value);
  }

  public ExecutionSnippet(ExecutionSnippet other) {
    super(other);
  }

  public ExecutionSnippet deepCopy() {
    return new ExecutionSnippet(this);
  }

  // Builds an empty union and then chooses field 1; a null value throws NullPointerException from
  // the setter.
  public static ExecutionSnippet stepExecData(StepExecutionData value) {
    ExecutionSnippet x = new ExecutionSnippet();
    x.setStepExecData(value);
    return x;
  }

  public static ExecutionSnippet stepGroupExecData(StepGroupExecutionData value) {
    ExecutionSnippet x = new ExecutionSnippet();
    x.setStepGroupExecData(value);
    return x;
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    // instanceof also accepts subclasses. A mismatch, such as a StepGroupExecutionData passed for
    // STEP_EXEC_DATA, throws ClassCastException naming the class received.
    switch (setField) {
      case STEP_EXEC_DATA:
        if (value instanceof StepExecutionData) {
          break;
        }
        throw new ClassCastException("Was expecting value of type StepExecutionData for field 'stepExecData', but got " + value.getClass().getSimpleName());
      case STEP_GROUP_EXEC_DATA:
        if (value instanceof StepGroupExecutionData) {
          break;
        }
        throw new ClassCastException("Was expecting value of type StepGroupExecutionData for field 'stepGroupExecData', but got " + value.getClass().getSimpleName());
      // Reached only if _Fields gains a constant that has no case here.
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(protocol.TProtocol iprot, protocol.TField field) {
    // A known id with the expected type reads the nested struct and returns it. A known id with
    // another type, or an unknown id, is skipped and yields null.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case STEP_EXEC_DATA:
          if (field.type == STEP_EXEC_DATA_FIELD_DESC.type) {
            StepExecutionData stepExecData;
            // The nested struct reads its own fields from the same protocol, so the stream is left
            // just past it.
            stepExecData = new StepExecutionData();
            stepExecData.read(iprot);
            return stepExecData;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case STEP_GROUP_EXEC_DATA:
          if (field.type == STEP_GROUP_EXEC_DATA_FIELD_DESC.type) {
            StepGroupExecutionData stepGroupExecData;
            stepGroupExecData = new StepGroupExecutionData();
            stepGroupExecData.read(iprot);
            return stepGroupExecData;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      protocol.TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  protected void standardSchemeWriteValue(protocol.TProtocol oprot) {
    // value_ is cast according to setField_, so the two must change together, as the setters do.
    switch (setField_) {
      case STEP_EXEC_DATA:
        StepExecutionData stepExecData = (StepExecutionData) value_;
        stepExecData.write(oprot);
        return;
      case STEP_GROUP_EXEC_DATA:
        StepGroupExecutionData stepGroupExecData = (StepGroupExecutionData) value_;
        stepGroupExecData.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(protocol.TProtocol iprot, short fieldID) {
    throw new UnsupportedOperationException("tuple scheme");
  }

  @Override
  protected void tupleSchemeWriteValue(protocol.TProtocol oprot) {
    throw new UnsupportedOperationException("tuple scheme");
  }

  @Override
  protected protocol.TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case STEP_EXEC_DATA:
        return STEP_EXEC_DATA_FIELD_DESC;
      case STEP_GROUP_EXEC_DATA:
        return STEP_GROUP_EXEC_DATA_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public StepExecutionData getStepExecData() {
    // Returns the payload only when field 1 is chosen. Otherwise the RuntimeException names the
    // chosen field, e.g. "stepGroupExecData".
    if (getSetField() == _Fields.STEP_EXEC_DATA) {
      return (StepExecutionData) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'stepExecData' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setStepExecData(StepExecutionData value) {
    // Rejects null, then sets the field tag and the value together, which replaces any step-group
    // payload.
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.STEP_EXEC_DATA;
    value_ = value;
  }

  public boolean isSetStepExecData() {
    return getSetField() == _Fields.STEP_EXEC_DATA;
  }

  public StepGroupExecutionData getStepGroupExecData() {
    if (getSetField() == _Fields.STEP_GROUP_EXEC_DATA) {
      return (StepGroupExecutionData) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'stepGroupExecData' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setStepGroupExecData(StepGroupExecutionData value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.STEP_GROUP_EXEC_DATA;
    value_ = value;
  }

  public boolean isSetStepGroupExecData() {
    return getSetField() == _Fields.STEP_GROUP_EXEC_DATA;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ExecutionSnippet) {
      return equals((ExecutionSnippet) other);
    } else {
      return false;
    }
  }

  public boolean equals(ExecutionSnippet other) {
    // Equal only when both sides have the same field chosen and their payloads are equal.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int compareTo(ExecutionSnippet other) {
    // Orders by chosen field first, and compares payloads only when the fields match.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public int hashCode() {
    // Starts with the class name, then adds the chosen field's id and its payload. An enum payload
    // would add its integer value instead.
    List<Object> list = new ArrayList<Object>();
    list.add(this.getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.add(setField.getThriftFieldId());
      Object value = getFieldValue();
      if (value instanceof TEnum) {
        list.add(((TEnum) getFieldValue()).getValue());
      } else {
        list.add(value);
      }
    }
    return list.hashCode();
  }

  // Forwards to stepExecData, so null is rejected the same way.
  public static ExecutionSnippet ofStep(StepExecutionData value) {
    return stepExecData(value);
  }

  public static ExecutionSnippet ofGroup(StepGroupExecutionData value) {
    return stepGroupExecData(value);
  }

  // True exactly when field 1, the single-step payload, is chosen.
  public boolean isStep() {
    return isSetStepExecData();
  }

  public boolean isGroup() {
    return isSetStepGroupExecData();
  }

  // Forwards to getStepExecData, so it throws when a group payload is chosen.
  public StepExecutionData getStep() {
    return getStepExecData();
  }

  public StepGroupExecutionData getGroup() {
    return getStepGroupExecData();
  }
}
