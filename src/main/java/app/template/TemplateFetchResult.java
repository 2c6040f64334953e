/*
 * Holds one of two values on top of the TUnion base: a JobTemplateModular under id 1 or a
 * SystemException under id 2. The base owns the set member and its value in setField_ and value_.
 * This subclass overrides the base's protected methods to check value types, read and write each
 * member for the standard and tuple schemes, and map members to wire descriptors. Typed getters
 * throw when the other member is held, while isTemplate and isErr only test which one is set.
 */
package app.template;

import api.error.SystemException;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateFetchResult extends TUnion<TemplateFetchResult, TemplateFetchResult.TemplateFetchResultFields> {
  /**
   * Descriptors for the two members; standardSchemeReadValue compares incoming wire types against
   * their STRUCT type.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TemplateFetchResult");
  private static final TField TEMPLATE_FIELD_DESC = new TField("template", TType.STRUCT, (short)1);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)2);

  public static final Map<TemplateFetchResultFields, FieldMetaData> metaDataMap;

  static {
    Map<TemplateFetchResultFields, FieldMetaData> tmpMetaDataMap = new EnumMap<TemplateFetchResultFields, FieldMetaData>(TemplateFetchResultFields.class);
    tmpMetaDataMap.put(TemplateFetchResultFields.TEMPLATE, new FieldMetaData("template", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobTemplateModular.class)));
    tmpMetaDataMap.put(TemplateFetchResultFields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
    FieldMetaData.addStructMetaDataMap(TemplateFetchResult.class, metaDataMap);
  }

  
  public TemplateFetchResult() {
  }

  public TemplateFetchResult(TemplateFetchResult other) {
    super(other);
  }

  @Override
  public TemplateFetchResult deepCopy() {
    return new TemplateFetchResult(this);
  }


  /**
   * Rejects a value whose class doesn't fit the member being set; passing a SystemException for
   * TEMPLATE throws ClassCastException ending in "but got SystemException".
   */
  @Override
  protected void checkType(TemplateFetchResultFields setField, Object value) throws ClassCastException {
    switch (setField) {
      case TEMPLATE:
        if (value instanceof JobTemplateModular) {
          break;
        }
        throw new ClassCastException("Was expecting value of type JobTemplateModular for field 'template', but got " + value.getClass().getSimpleName());
      case ERR:
        if (value instanceof SystemException) {
          break;
        }
        throw new ClassCastException("Was expecting value of type com.wi.director.thrift.v1.common.SystemException for field 'err', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // Looks up the member by id and reads it only when the wire type matches the descriptor's
    // STRUCT type; a mismatched type or unknown id is skipped, leaving the stream after that
    // field, and null is returned.
    TemplateFetchResultFields setField = TemplateFetchResultFields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case TEMPLATE:
          if (field.type == TEMPLATE_FIELD_DESC.type) {
            JobTemplateModular template;
            template = new JobTemplateModular();
            template.read(iprot);
            return template;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case ERR:
          if (field.type == ERR_FIELD_DESC.type) {
            SystemException err;
            err = new SystemException();
            err.read(iprot);
            return err;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
      }
      // The switch covers each constant without a default, so Java needs this throw after it; it
      // is reached only if a constant is added without its own case.
      throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    } else {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) {
    // value_ is cast to the type checkType admits for the set member; a null setField_ makes the
    // switch throw NullPointerException, so a member must be set before writing.
    switch (setField_) {
      case TEMPLATE:
        JobTemplateModular template = (JobTemplateModular)value_;
        template.write(oprot);
        return;
      case ERR:
        SystemException err = (SystemException)value_;
        err.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple read gets only an id and no wire type, so there is no type check and no type to
    // skip by; an unknown id throws TProtocolException instead of being skipped as in the standard
    // read.
    TemplateFetchResultFields setField = TemplateFetchResultFields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case TEMPLATE:
          JobTemplateModular template;
          template = new JobTemplateModular();
          template.read(iprot);
          return template;
        case ERR:
          SystemException err;
          err = new SystemException();
          err.read(iprot);
          return err;
      }
      throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    } else {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) {
    // Same per-member dispatch as the standard write; the value's own write produces the bytes for
    // either member.
    switch (setField_) {
      case TEMPLATE:
        JobTemplateModular template = (JobTemplateModular)value_;
        template.write(oprot);
        return;
      case ERR:
        SystemException err = (SystemException)value_;
        err.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected TField getFieldDesc(TemplateFetchResultFields setField) {
    // Maps the member to its wire descriptor; getErr and getTemplate also use it to name the
    // member currently held in their error messages.
    switch (setField) {
      case TEMPLATE:
        return TEMPLATE_FIELD_DESC;
      case ERR:
        return ERR_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected TemplateFetchResultFields enumForId(short thriftId) {
    // Unlike findByThriftId, an unknown id here throws IllegalArgumentException rather than
    // returning null.
    return TemplateFetchResultFields.findByThriftIdOrThrow(thriftId);
  }

  
  /**
   * Returns the SystemException only while ERR is the set member; a union holding a template
   * throws "Cannot get field 'err' because union is currently set to template".
   */
  public SystemException getErr() {
    if (getSetField() == TemplateFetchResultFields.ERR) {
      return (SystemException)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'err' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public JobTemplateModular getTemplate() {
    if (getSetField() == TemplateFetchResultFields.TEMPLATE) {
      return (JobTemplateModular)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'template' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  /**
   * Reads setField_ directly, so on a union with nothing set both isErr and isTemplate return
   * false rather than throwing.
   */
  public boolean isErr() {
    return setField_ == TemplateFetchResultFields.ERR;
  }

  public boolean isTemplate() {
    return setField_ == TemplateFetchResultFields.TEMPLATE;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof TemplateFetchResult) {
      return equals((TemplateFetchResult)other);
    } else {
      return false;
    }
  }

  public boolean equals(TemplateFetchResult other) {
    // Equal only when both hold the same member and the held values are equal by their own equals.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int compareTo(TemplateFetchResult other) {
    // Orders first by which member is set, then by the held values through TBaseHelper.
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    } else {
      return lastComparison;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the class name, then the id and value of the set member, using a TEnum's integer
    // value in place of the enum; a union with nothing set hashes only its class name.
    List<Object> list = new ArrayList<Object>();
    list.add(this.getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.add(setField.getThriftFieldId());
      Object value = getFieldValue();
      if (value instanceof TEnum) {
        list.add(((TEnum)getFieldValue()).getValue());
      } else {
        list.add(value);
      }
    }
    return list.hashCode();
  }

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum TemplateFetchResultFields implements TFieldIdEnum {
    TEMPLATE((short)1, "template"),
    ERR((short)2, "err");

    private static final Map<String, TemplateFetchResultFields> BY_NAME = new HashMap<String, TemplateFetchResultFields>();

    static {
      for (TemplateFetchResultFields field : EnumSet.allOf(TemplateFetchResultFields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    TemplateFetchResultFields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    /**
     * Maps a wire id to its member: 1 gives TEMPLATE, 2 gives ERR, and any other id gives null,
     * which the standard read treats as a field to skip.
     */
    public static TemplateFetchResultFields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // TEMPLATE
          return TEMPLATE;
        case 2: // ERR
          return ERR;
        default:
          return null;
      }
    }

    public static TemplateFetchResultFields findByThriftIdOrThrow(int fieldId) {
      TemplateFetchResultFields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

}
