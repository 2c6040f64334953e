/*
 * Holds an optional link address and link text as a Thrift struct that can be copied, compared,
 * hashed and serialized. A field counts as set only when it is non-null, and every comparison, the
 * hash, toString and the writer skip unset fields. Serialization goes through SCHEME_FACTORIES to
 * a nested scheme, which reads fields by ids 1 and 2 until a STOP header and writes only the
 * non-null ones. Field metadata is registered with Thrift's FieldMetaData when the class loads.
 */
package app.step;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A link in a step description (StepDescriptionElement.link): its address and text.
 */
public class LinkElement implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("LinkElement");

  /**
   * Ids 1 and 2 and type STRING must match both _Fields and the case labels in
   * LinkElementStandardScheme.read; a mismatch sends the field to the default branch on read.
   */
  private static final fo.c_2 URL_FIELD_DESC = new fo.c_2("url", TType.STRING, (short)1);
  private static final fo.c_2 TEXT_FIELD_DESC = new fo.c_2("text", TType.STRING, (short)2);

  /**
   * Keyed only by go.c_2.class. A protocol whose a() returns another class gets null from this
   * map, and read or write then throws NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new LinkElementStandardSchemeFactory());
  }

  /**
   * Both fields are public and nullable, and null is what marks a field as unset.
   */
  public String url; // optional
  public String text; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    URL((short)1, "url"),
    TEXT((short)2, "text");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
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

  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    // The EnumMap is wrapped as unmodifiable before it is registered under LinkElement.class, so
    // later code cannot alter the metadata.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.URL, new FieldMetaData("url", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TEXT, new FieldMetaData("text", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LinkElement.class, METADATA_MAP);
  }

  public LinkElement() {
  }

  public LinkElement(
    String url,
    String text)
  {
    this();
    this.url = url;
    this.text = text;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LinkElement(LinkElement other) {
    // A null other throws NullPointerException. Both fields are immutable Strings, so copying the
    // references is a full copy.
    if (other.isSetUrl()) {
      String __this__url = other.url;
      this.url = __this__url;
    }
    if (other.isSetText()) {
      String __this__text = other.text;
      this.text = __this__text;
    }
  }

  @Override
  public LinkElement deepCopy() {
    return new LinkElement(this);
  }

  public String getUrl() {
    return this.url;
  }

  public LinkElement setUrl(String url) {
    this.url = url;
    return this;
  }

  /** Returns true if field url is set (has been assigned a value) and false otherwise */
  public boolean isSetUrl() {
    return this.url != null;
  }

  /**
   * Only false has an effect, by clearing the field; true leaves it as it is.
   */
  public void setUrlIsSet(boolean value) {
    if (!value) {
      this.url = null;
    }
  }

  public String getText() {
    return this.text;
  }

  public LinkElement setText(String text) {
    this.text = text;
    return this;
  }

  /** Returns true if field text is set (has been assigned a value) and false otherwise */
  public boolean isSetText() {
    return this.text != null;
  }

  public void setTextIsSet(boolean value) {
    if (!value) {
      this.text = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LinkElement)
      return this.equals((LinkElement)that);
    return false;
  }

  public boolean equals(LinkElement that) {
    if (that == null)
      return false;

    // Returns false when a field is set on one side only. For example, url "x" with no text does
    // not equal url "x" with text "".
    boolean this_present_url = this.isSetUrl();
    boolean that_present_url = that.isSetUrl();
    if (this_present_url || that_present_url) {
      if (!(this_present_url && that_present_url))
        return false;
      if (!this.url.equals(that.url))
        return false;
    }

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
    List<Object> list = new ArrayList<Object>();

    // Adds a presence flag before each set value, so a link with only text "go" hashes [false,
    // true, "go"], while an empty link hashes [false, false].
    boolean present_url = isSetUrl();
    list.add(present_url);
    if (present_url)
      list.add(url);

    boolean present_text = isSetText();
    list.add(present_text);
    if (present_text)
      list.add(text);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((LinkElement) other);
  }

  public int compareTo(LinkElement other) {
    // A null other throws NullPointerException here. A non-LinkElement passed to compareTo(Object)
    // fails the cast with ClassCastException.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because Boolean false is ordered before true. url is compared before
    // text, and text decides only when the urls are equal or both unset.
    lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUrl()) {
      lastComparison = TBaseHelper.compareTo(this.url, other.url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The looked-up factory creates a new LinkElementStandardScheme, whose a() reads into this
    // object; write uses the same lookup with b().
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only set fields, so a link with just a url prints "LinkElement(url:...)" with no text
    // part.
    StringBuilder sb = new StringBuilder("LinkElement(");
    boolean first = true;

    if (isSetUrl()) {
      if (!first) sb.append(", ");
      sb.append("url:");
      if (this.url == null) {
        sb.append("null");
      } else {
        sb.append(this.url);
      }
      first = false;
    }
    if (isSetText()) {
      if (!first) sb.append(", ");
      sb.append("text:");
      if (this.text == null) {
        sb.append("null");
      } else {
        sb.append(this.text);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so this passes for any state and adds no check to read or write.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Both aliases behave exactly like equals(LinkElement), including returning false for null.
   */
  public boolean equalsTyped(LinkElement that) {
    return equals(that);
  }

  public boolean isEqualTo(LinkElement that) {
    return equals(that);
  }

  private static class LinkElementStandardSchemeFactory implements go.b_2 {
    @Override
    public LinkElementStandardScheme a() {
      return new LinkElementStandardScheme();
    }
  }

  private static class LinkElementStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (LinkElement) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (LinkElement) struct);
    }

    public void read(fo.h_2 iprot, LinkElement struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // Reads field headers in a loop that ends only on a header of type TType.STOP. Header b
      // holds the wire type and c the field id.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // URL
            // A STRING field is stored. Any other wire type for this id is handed to fo.k_2.a
            // instead, and url keeps its previous value.
            if (schemeField.b == TType.STRING) {
              struct.url = iprot.t();
              struct.setUrlIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // TEXT
            if (schemeField.b == TType.STRING) {
              struct.text = iprot.t();
              struct.setTextIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Unknown ids are handed to fo.k_2.a and not stored, and reading continues with the next
          // header.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, LinkElement struct) {
      // Checks run before output starts. Each non-null field is written as header, string and
      // field end, and null fields produce no output at all.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.url != null) {
        oprot.z(URL_FIELD_DESC);
        oprot.N(struct.url);
        oprot.A();
      }
      if (struct.text != null) {
        oprot.z(TEXT_FIELD_DESC);
        oprot.N(struct.text);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
