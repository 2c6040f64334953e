/*
 * Carries one optional string, text, and converts it to and from the Thrift standard-scheme wire
 * form. Presence is tracked only by text being non-null, so the isSet, unset and setTextIsSet
 * methods all read or null out that one field. read and write look up the scheme factory
 * registered for the protocol's scheme class, and that scheme's readStruct and writeStruct walk
 * the fields; only the standard scheme is registered. Equality, hashing and ordering all treat an
 * unset text as a state of its own, distinct from any string value.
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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Free text that a job query matches against.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TextContent implements thrift.TBase<TextContent, TextContent._Fields>, Serializable, Cloneable, Comparable<TextContent> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("TextContent");

  private static final protocol.TField TEXT_FIELD_DESC = new protocol.TField("text", TType.STRING, (short) 1);

  // Table from scheme class to factory, consulted by read and write; it holds a single entry, for
  // the standard scheme.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new TextContentStandardSchemeFactory());
  }

  // Null means unset; this field has no separate presence flag.
  public String text; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    TEXT((short) 1, "text");

    /**
     * Name-to-constant index built once from every constant, so findByName("text") yields TEXT and
     * any other name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TEXT
          return TEXT;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Marks text as OPTIONAL with STRING type; the map is registered with FieldMetaData under this
    // class.
    tmpMap.put(_Fields.TEXT, new FieldMetaData("text", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TextContent.class, metaDataMap);
  }

  public TextContent() {
  }

  public TextContent(
    String text)
  {
    this();
    this.text = text;
  }

  /** Performs a deep copy on <i>other</i>. */
  public TextContent(TextContent other) {
    // Shares the String reference, which is enough for a deep copy because strings are immutable;
    // an unset source leaves text null.
    if (other.isSetText()) {
      this.text = other.text;
    }
  }

  public TextContent deepCopy() {
    return new TextContent(this);
  }

  @Override
  public void clear() {
    this.text = null;
  }

  public String getText() {
    return this.text;
  }

  public TextContent setText(String text) {
    this.text = text;
    return this;
  }

  public void unsetText() {
    this.text = null;
  }

  /** Returns true if field text is set (has been assigned a value) and false otherwise */
  public boolean isSetText() {
    return this.text != null;
  }

  public void setTextIsSet(boolean value) {
    // Passing false nulls the text. Passing true does nothing, since presence follows from the
    // value alone, which is why the reader assigns text before calling this.
    if (!value) {
      this.text = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TEXT:
      return isSetText();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TEXT:
      return getText();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TEXT:
      // A null value unsets the field; any other value is cast to String, so a non-string throws
      // ClassCastException.
      if (value == null) {
        unsetText();
      } else {
        setText((String) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TextContent)
      return this.equals((TextContent) that);
    return false;
  }

  public boolean equals(TextContent that) {
    if (that == null)
      return false;

    // Two unset texts are equal, one set and one unset are not, and two set texts compare with
    // String.equals.
    boolean this_present_text = this.isSetText();
    boolean that_present_text = that.isSetText();
    if (this_present_text || that_present_text) {
      if (!(this_present_text && that_present_text))
        return false;
      if (!this.text.equals(that.text))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> _hashList = new ArrayList<Object>();

    // Hashes the presence flag and, only when present, the text. An unset instance hashes the list
    // [false], and text "a" hashes [true, "a"].
    boolean present_text = isSetText();
    _hashList.add(present_text);
    if (present_text)
      _hashList.add(this.text);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(TextContent other) {
    // Different classes order by class name. Within this class, unset sorts before set because
    // Boolean false precedes true, and two set texts order by String.compareTo, e.g. "apple"
    // before "banana".
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetText()).compareTo(other.isSetText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetText()) {
      lastComparison = TBaseHelper.compareTo(this.text, other.text);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Dispatches on the protocol's scheme class; the factory it finds builds a fresh scheme for
    // each call.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Emits "TextContent()" when text is unset and "TextContent(text:hello)" when set; the _first
    // flag would put a separator before any later field.
    StringBuilder _sb = new StringBuilder("TextContent(");
    boolean _first = true;

    if (isSetText()) {
      if (!_first) _sb.append(", ");
      _sb.append("text:");
      _sb.append(this.text);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Has no checks because the only field is optional; readStruct and writeStruct still call it
  // after reading and before writing.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  public boolean fieldsEqual(TextContent that) {
    return equals(that);
  }

  private static class TextContentStandardSchemeFactory implements pipeline.SchemeFactory {
    public TextContentStandardScheme getScheme() {
      return new TextContentStandardScheme();
    }
  }

  private static class TextContentStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (TextContent) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (TextContent) struct);
    }

    /**
     * Reads field headers until a STOP marker. Id 1 with STRING type fills text, while id 1 with
     * another type and any unknown id are skipped with TProtocolUtil.skip, so later fields are
     * still read from the right position.
     */
    public void readStruct(protocol.TProtocol iprot, TextContent struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TEXT
            if (schemeField.type == TType.STRING) {
              struct.text = iprot.readString();
              struct.setTextIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes the text field only when it is non-null, then always ends with a field stop so
     * readers know where the struct ends.
     */
    public void writeStruct(protocol.TProtocol oprot, TextContent struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.text != null) {
        oprot.writeFieldBegin(TEXT_FIELD_DESC);
        oprot.writeString(struct.text);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
