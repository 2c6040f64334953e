/*
 * Represents a template tag as a Thrift struct that declares no fields, so a tag holds no data and
 * travels as an empty struct. Serialization goes through SCHEME_FACTORIES to
 * TemplateTagStandardScheme. On read, that scheme discards every field it meets and then calls
 * validate; on write, it outputs only the struct begin, the field stop and the struct end. Lookups
 * by field id or name find nothing, and the reflective accessors have no field to serve. Every tag
 * is equal to every other, hashes alike and compares as 0 against a tag of the same class.
 */
package app.template;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;

/**
 * A tag on a template.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TemplateTag implements thrift.TBase<TemplateTag, TemplateTag._Fields>, Serializable, Cloneable, Comparable<TemplateTag> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("TemplateTag");


  // Filled at class load with one factory, keyed by scheme.StandardScheme.class, which is the only
  // scheme read and write can find.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new TemplateTagStandardSchemeFactory());
  }


  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    ;

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // No constants exist, so byName is never filled.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // The switch has no cases, so every id, known to a sender or not, maps to null.
      switch (fieldId) {
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Always null here, so the exception is thrown on every call; id 1 gives "Field 1 doesn't
      // exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** The field with this name, or null if there is none. */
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
    // An empty EnumMap, since there are no fields; FieldMetaData records it for TemplateTag.class
    // so Thrift metadata lookups by class succeed.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TemplateTag.class, metaDataMap);
  }

  public TemplateTag() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public TemplateTag(TemplateTag other) {
  }

  // There is no state to copy, so the result is just a new empty tag that equals this one.
  public TemplateTag deepCopy() {
    return new TemplateTag(this);
  }

  @Override
  public void clear() {
  }

  // Delegates to findByThriftId, so every id yields null.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // No _Fields value exists besides null, so every call ends in this IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    // A null field throws NullPointerException in the switch; the IllegalStateException below
    // cannot be reached by any real field.
    switch (field) {
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    // A null field throws NullPointerException; otherwise nothing would be stored, since no field
    // exists.
    switch (field) {
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TemplateTag)
      return this.equals((TemplateTag) that);
    return false;
  }

  public boolean equals(TemplateTag that) {
    // No fields to compare, so every non-null tag matches.
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Nothing is added, so every tag hashes to 1 (an empty List's hash), consistent with equals.
    List<Object> _hashList = new ArrayList<Object>();

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(TemplateTag other) {
    // A null other throws NullPointerException. Objects of different classes order by class name;
    // the same class returns 0.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // A protocol reporting any scheme other than scheme.StandardScheme.class gets null from the
    // map, and this throws NullPointerException.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("TemplateTag(");
    boolean _first = true;
    _sb.append(")");
    return _sb.toString();
  }

  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class TemplateTagStandardSchemeFactory implements pipeline.SchemeFactory {
    public TemplateTagStandardScheme getScheme() {
      return new TemplateTagStandardScheme();
    }
  }

  private static class TemplateTagStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (TemplateTag) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (TemplateTag) struct);
    }

    public void readStruct(protocol.TProtocol iprot, TemplateTag struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Every field id falls to default, so TProtocolUtil.skip reads past the value by its type,
        // and the loop ends only at the STOP header.
        switch (schemeField.id) {
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, TemplateTag struct) {
      // validate runs before writeStructBegin, so nothing is written when it throws.
      struct.validate();

      // The body is only the field stop, so a reader finds an empty struct.
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
