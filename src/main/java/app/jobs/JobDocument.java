/*
 * Holds one optional Document and an optional flag telling whether that document came from a
 * template, and moves both to and from the Thrift wire format. The flag's presence is one bit in
 * __isset_bitfield, while the document's presence is just a non-null reference. The isSet methods,
 * equals, hashCode, compareTo, toString and the writer all rely on those two tests. read and write
 * look up the standard scheme in SCHEME_FACTORIES. Its reader fills fields from a loop over
 * incoming field headers and then calls validate; its writer calls validate first and then emits
 * only the fields that are present.
 */
package app.jobs;

import app.document.Document;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A document of a job, and whether it came from one of the job's templates.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobDocument implements thrift.TBase<JobDocument, JobDocument._Fields>, Serializable, Cloneable, Comparable<JobDocument> {
  // Name handed to writeStructBegin when writing; readStruct does not check the name it reads
  // back.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("JobDocument");

  // The ids 1 and 2 here must match the case labels in readStruct and in _Fields.findByThriftId,
  // because the reader dispatches on the number and never on the name.
  private static final protocol.TField FROM_TEMPLATE_FIELD_DESC = new protocol.TField("fromTemplate", TType.BOOL, (short) 1);
  private static final protocol.TField DOCUMENT_FIELD_DESC = new protocol.TField("document", TType.STRUCT, (short) 2);

  // Keyed by scheme class. Only StandardScheme is registered, so read and write find a factory
  // only when the protocol's getScheme() returns that class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new JobDocumentStandardSchemeFactory());
  }

  // As a primitive, false here cannot tell "not set" from "set to false"; that difference lives in
  // bit __FROMTEMPLATE_ISSET_ID of __isset_bitfield.
  public boolean fromTemplate; // optional
  // The document's presence is its non-null reference; it has no bit.
  public Document document; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    FROM_TEMPLATE((short) 1, "fromTemplate"),
    DOCUMENT((short) 2, "document");

    /**
     * Filled once in the static block below from each constant's field name, so
     * findByName("document") yields DOCUMENT and any other spelling yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Dispatches on the wire id; any id other than 1 or 2 falls to default and yields null,
      // which is how callers detect an unknown field.
      switch (fieldId) {
        case 1: // FROM_TEMPLATE
          return FROM_TEMPLATE;
        case 2: // DOCUMENT
          return DOCUMENT;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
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

  // Index of the fromTemplate bit inside __isset_bitfield; bit 0 is the only one in use.
  private static final int __FROMTEMPLATE_ISSET_ID = 0;
  // After setFromTemplate(false) this holds 1 while fromTemplate stays false, so the false value
  // counts as present and is written out.
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap is wrapped read-only and registered with FieldMetaData under this class, so code
    // that looks up struct metadata by class finds both fields and their types.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FROM_TEMPLATE, new FieldMetaData("fromTemplate", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.DOCUMENT, new FieldMetaData("document", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, Document.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobDocument.class, metaDataMap);
  }

  public JobDocument() {
  }

  public JobDocument(
    boolean fromTemplate,
    Document document)
  {
    this();
    // The flag is marked set even when false is passed; a null document simply leaves that field
    // absent.
    this.fromTemplate = fromTemplate;
    setFromTemplateIsSet(true);
    this.document = document;
  }

  /** Performs a deep copy on <i>other</i>. */
  public JobDocument(JobDocument other) {
    // Copying the whole bitfield first carries over fromTemplate's presence, so the copy writes
    // the flag exactly when the original would.
    __isset_bitfield = other.__isset_bitfield;
    this.fromTemplate = other.fromTemplate;
    if (other.isSetDocument()) {
      // The Document is rebuilt through its copy constructor, so changes to the copy's document do
      // not reach the original.
      this.document = new Document(other.document);
    }
  }

  public JobDocument deepCopy() {
    return new JobDocument(this);
  }

  @Override
  public void clear() {
    // Clears the presence bit and resets the value, so nothing is written afterwards and equals
    // treats the instance like new JobDocument().
    setFromTemplateIsSet(false);
    this.fromTemplate = false;
    this.document = null;
  }

  public boolean getFromTemplate() {
    return this.fromTemplate;
  }

  public JobDocument setFromTemplate(boolean fromTemplate) {
    this.fromTemplate = fromTemplate;
    setFromTemplateIsSet(true);
    return this;
  }

  public void unsetFromTemplate() {
    // Only the bit is cleared; the stored boolean keeps its old value, so getFromTemplate can
    // still return true while isSetFromTemplate returns false.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FROMTEMPLATE_ISSET_ID);
  }

  /** Returns true if field fromTemplate is set (has been assigned a value) and false otherwise */
  public boolean isSetFromTemplate() {
    return EncodingUtils.testBit(__isset_bitfield, __FROMTEMPLATE_ISSET_ID);
  }

  public void setFromTemplateIsSet(boolean value) {
    // EncodingUtils.setBit returns the updated byte, which must be stored back because the byte is
    // a value, not a reference.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FROMTEMPLATE_ISSET_ID, value);
  }

  public boolean isFromTemplate() {
    return this.fromTemplate;
  }

  public Document getDocument() {
    return this.document;
  }

  public JobDocument setDocument(Document document) {
    this.document = document;
    return this;
  }

  public void unsetDocument() {
    this.document = null;
  }

  /** Returns true if field document is set (has been assigned a value) and false otherwise */
  public boolean isSetDocument() {
    return this.document != null;
  }

  public void setDocumentIsSet(boolean value) {
    // Passing true has no effect; the document becomes present only when a non-null value is
    // assigned.
    if (!value) {
      this.document = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here. getFieldValue and setFieldValue have no such check and fail
    // instead when the switch meets null.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case FROM_TEMPLATE:
      return isSetFromTemplate();
    case DOCUMENT:
      return isSetDocument();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FROM_TEMPLATE:
      return getFromTemplate();
    case DOCUMENT:
      return getDocument();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FROM_TEMPLATE:
      // A null value unsets the field; any other value must be a Boolean or the cast throws
      // ClassCastException.
      if (value == null) {
        unsetFromTemplate();
      } else {
        setFromTemplate((Boolean) value);
      }
      break;
    case DOCUMENT:
      if (value == null) {
        unsetDocument();
      } else {
        setDocument((Document) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobDocument)
      return this.equals((JobDocument) that);
    return false;
  }

  public boolean equals(JobDocument that) {
    if (that == null)
      return false;

    // Presence is compared before values, so two instances whose flags are both false still differ
    // when only one has the flag set.
    boolean this_present_fromTemplate = this.isSetFromTemplate();
    boolean that_present_fromTemplate = that.isSetFromTemplate();
    if (this_present_fromTemplate || that_present_fromTemplate) {
      if (!(this_present_fromTemplate && that_present_fromTemplate))
        return false;
      if (this.fromTemplate != that.fromTemplate)
        return false;
    }

    boolean this_present_document = this.isSetDocument();
    boolean that_present_document = that.isSetDocument();
    if (this_present_document || that_present_document) {
      if (!(this_present_document && that_present_document))
        return false;
      // Both documents are non-null at this point because their presence matched, so equals is
      // called on an existing object.
      if (!this.document.equals(that.document))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list gets a presence flag for each field, plus the value only when present. With nothing
    // set it is [false, false], so all empty instances hash alike, as equals requires.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_fromTemplate = isSetFromTemplate();
    _hashList.add(present_fromTemplate);
    if (present_fromTemplate)
      _hashList.add(this.fromTemplate);

    boolean present_document = isSetDocument();
    _hashList.add(present_document);
    if (present_document)
      _hashList.add(this.document);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(JobDocument other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without the flag sorts before one
    // with it; the values are compared only when both have the flag.
    lastComparison = Boolean.valueOf(isSetFromTemplate()).compareTo(other.isSetFromTemplate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromTemplate()) {
      lastComparison = TBaseHelper.compareTo(this.fromTemplate, other.fromTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDocument()).compareTo(other.isSetDocument());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDocument()) {
      lastComparison = TBaseHelper.compareTo(this.document, other.document);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Chooses the scheme by the protocol's scheme class and lets it fill this object from the
    // input.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("JobDocument(");
    boolean _first = true;

    if (isSetFromTemplate()) {
      if (!_first) _sb.append(", ");
      _sb.append("fromTemplate:");
      _sb.append(this.fromTemplate);
      _first = false;
    }

    if (isSetDocument()) {
      if (!_first) _sb.append(", ");
      _sb.append("document:");
      _sb.append(this.document);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // There are no required fields. The only check lets a present document validate itself, and any
  // exception it throws propagates to the caller.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (document != null) {
      document.validate();
    }
  }

  private static class JobDocumentStandardSchemeFactory implements pipeline.SchemeFactory {
    public JobDocumentStandardScheme getScheme() {
      return new JobDocumentStandardScheme();
    }
  }

  private static class JobDocumentStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (JobDocument) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (JobDocument) struct);
    }

    public void readStruct(protocol.TProtocol iprot, JobDocument struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until a STOP header. Each field's value is consumed by a case below or
      // by skip, which keeps the stream aligned for the next header.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // FROM_TEMPLATE
            // A field with the right id but an unexpected type is skipped and leaves the struct's
            // field as it was.
            if (schemeField.type == TType.BOOL) {
              struct.fromTemplate = iprot.readBool();
              struct.setFromTemplateIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DOCUMENT
            if (schemeField.type == TType.STRUCT) {
              // A fresh Document is created before reading, so a document left from an earlier
              // value is replaced, not merged.
              struct.document = new Document();
              struct.document.read(iprot);
              struct.setDocumentIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so input carrying extra fields still reads.
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, JobDocument struct) {
      // Validation runs before any bytes are written, so a failing document stops the write before
      // any output is produced.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The flag is written only when its bit is set; an unset flag is left out rather than
      // written as false.
      if (struct.isSetFromTemplate()) {
        oprot.writeFieldBegin(FROM_TEMPLATE_FIELD_DESC);
        oprot.writeBool(struct.fromTemplate);
        oprot.writeFieldEnd();
      }
      if (struct.document != null) {
        oprot.writeFieldBegin(DOCUMENT_FIELD_DESC);
        struct.document.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker tells the reader that the field list has ended.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
