/*
 * Holds exactly one of two string alternatives, a template id (field 1) or a template set id
 * (field 2), in a union built on thrift.TUnion. The base class's setField_ and value_ members
 * record which alternative is active and what its value is. The static factories and the setters
 * write both members together, so the active field and its value always change as a pair, and the
 * getters check the active field before casting. Reads and writes go through the standard-scheme
 * hooks, which map the active field to its wire descriptor and a string payload. Equality,
 * ordering and hashing compare the active field first and then the value.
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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A template to put in a new job, named either by template id or by template set id.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TemplateOrSetRef extends thrift.TUnion<TemplateOrSetRef, TemplateOrSetRef._Fields> {
  // Wire descriptors: the struct name, and one field descriptor per alternative with that field's
  // name, STRING type and id. The read path compares incoming field types against these, and
  // getFieldDesc hands them to the writer.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("TemplateOrSetRef");
  private static final protocol.TField TEMPLATE_ID_FIELD_DESC = new protocol.TField("templateId", TType.STRING, (short) 1);
  private static final protocol.TField TEMPLATE_SET_ID_FIELD_DESC = new protocol.TField("templateSetId", TType.STRING, (short) 2);

  /** The set of fields this union contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    TEMPLATE_ID((short) 1, "templateId"),
    TEMPLATE_SET_ID((short) 2, "templateSetId");

    /**
     * Name-to-constant index for findByName, filled once by the static block below from every
     * constant's field name. For example, "templateSetId" resolves to TEMPLATE_SET_ID, and an
     * unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a wire id to its constant; any id other than 1 or 2 gives null, so callers can skip
     * fields they do not know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TEMPLATE_ID
          return TEMPLATE_ID;
        case 2: // TEMPLATE_SET_ID
          return TEMPLATE_SET_ID;
        default:
          return null;
      }
    }

    /**
     * Strict variant used by enumForId: an unknown id such as 3 throws
     * IllegalArgumentException("Field 3 doesn't exist!") instead of returning null.
     */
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

  // Per-field metadata, both with DEFAULT requirement and STRING type, kept in an unmodifiable
  // EnumMap and registered with FieldMetaData under this class so the Thrift library can look it
  // up by class.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEMPLATE_ID, new FieldMetaData("templateId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TEMPLATE_SET_ID, new FieldMetaData("templateSetId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TemplateOrSetRef.class, metaDataMap);
  }

  public TemplateOrSetRef() {
    super();
  }

  public TemplateOrSetRef(_Fields setField, Object value) {
    super(setField, value);
  }

  public TemplateOrSetRef(TemplateOrSetRef other) {
    super(other);
  }

  public TemplateOrSetRef deepCopy() {
    return new TemplateOrSetRef(this);
  }

  // Builds a union with the template id alternative active; because it goes through setTemplateId,
  // a null value throws NullPointerException.
  public static TemplateOrSetRef templateId(String value) {
    TemplateOrSetRef x = new TemplateOrSetRef();
    x.setTemplateId(value);
    return x;
  }

  public static TemplateOrSetRef templateSetId(String value) {
    TemplateOrSetRef x = new TemplateOrSetRef();
    x.setTemplateSetId(value);
    return x;
  }

  // Checks a candidate field and value; both alternatives accept only a String, so setting
  // templateId to an Integer throws ClassCastException naming "Integer".
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case TEMPLATE_ID:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'templateId', but got " + value.getClass().getSimpleName());
      case TEMPLATE_SET_ID:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field 'templateSetId', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(protocol.TProtocol iprot, protocol.TField field) {
    // Returns the string for a known id whose wire type is STRING. A known id with another wire
    // type, or an unknown id, has its bytes skipped with TProtocolUtil.skip so the stream stays
    // aligned, and null is returned.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case TEMPLATE_ID:
          if (field.type == TEMPLATE_ID_FIELD_DESC.type) {
            String templateId;
            templateId = iprot.readString();
            return templateId;
          } else {
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case TEMPLATE_SET_ID:
          if (field.type == TEMPLATE_SET_ID_FIELD_DESC.type) {
            String templateSetId;
            templateSetId = iprot.readString();
            return templateSetId;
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
    // Writes only the payload string of the active alternative; the field header comes from
    // getFieldDesc. An unset union reaches the default branch and throws IllegalStateException.
    switch (setField_) {
      case TEMPLATE_ID:
        String templateId = (String) value_;
        oprot.writeString(templateId);
        return;
      case TEMPLATE_SET_ID:
        String templateSetId = (String) value_;
        oprot.writeString(templateSetId);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(protocol.TProtocol iprot, short fieldID) {
    // Only the standard scheme is handled; both tuple-scheme hooks throw
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("tuple scheme");
  }

  @Override
  protected void tupleSchemeWriteValue(protocol.TProtocol oprot) {
    throw new UnsupportedOperationException("tuple scheme");
  }

  @Override
  protected protocol.TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case TEMPLATE_ID:
        return TEMPLATE_ID_FIELD_DESC;
      case TEMPLATE_SET_ID:
        return TEMPLATE_SET_ID_FIELD_DESC;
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
    // Throws on an unknown id, while fieldForId below returns null for the same id.
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public String getTemplateId() {
    // Returns the template id only while that alternative is active; if the template set id is
    // active, it throws a RuntimeException whose message names "templateSetId".
    if (getSetField() == _Fields.TEMPLATE_ID) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'templateId' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setTemplateId(String value) {
    // Rejects null, then overwrites both the active field and the value, discarding any template
    // set id held before.
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.TEMPLATE_ID;
    value_ = value;
  }

  public boolean isSetTemplateId() {
    return getSetField() == _Fields.TEMPLATE_ID;
  }

  public String getTemplateSetId() {
    if (getSetField() == _Fields.TEMPLATE_SET_ID) {
      return (String) getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'templateSetId' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setTemplateSetId(String value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.TEMPLATE_SET_ID;
    value_ = value;
  }

  public boolean isSetTemplateSetId() {
    return getSetField() == _Fields.TEMPLATE_SET_ID;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof TemplateOrSetRef) {
      return equals((TemplateOrSetRef) other);
    } else {
      return false;
    }
  }

  public boolean equals(TemplateOrSetRef other) {
    // Equal only when both hold the same alternative and equal strings; templateId("a") and
    // templateSetId("a") differ because their active fields differ.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int compareTo(TemplateOrSetRef other) {
    // Orders first by active field in declaration order, then by value, so templateId("b") sorts
    // before templateSetId("a").
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public int hashCode() {
    // Hashes a list of the class name, the active field's thrift id and the value. For example,
    // templateId("x") hashes [class name, 1, "x"], and an unset union hashes only the class name.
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
}
