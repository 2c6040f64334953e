/*
 * Holds a text and a map from string tokens to ChatPerson values as a Thrift struct, with both
 * fields optional and counted as set exactly when they are non-null. The public read and write
 * methods look up the factory registered under go.c_2.class and build a fresh
 * StructuredBodyStandardScheme, which moves the fields by ids 1 and 2. The scheme calls validate
 * at the end of read and at the start of write. METADATA_MAP registers the field types with
 * Thrift's FieldMetaData when the class loads. equals, hashCode and compareTo check presence
 * before value, so an unset field never matches a set one.
 */
package app.message;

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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The body of a message or notification with mentions: the text, in which each token stands for
 * the mention that links maps it to.
 */
public class StructuredBody implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("StructuredBody");

  /**
   * Ids 1 and 2 must agree with the _Fields ids and with the case labels in
   * StructuredBodyStandardScheme.read; otherwise a written field lands in the wrong member or in
   * the default branch on read.
   */
  private static final fo.c_2 TEXT_FIELD_DESC = new fo.c_2("text", TType.STRING, (short)1);
  private static final fo.c_2 LINKS_FIELD_DESC = new fo.c_2("links", TType.MAP, (short)2);

  /**
   * Only one factory is registered, under go.c_2.class, so read and write find a scheme only when
   * the key taken from the protocol is that class.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new StructuredBodyStandardSchemeFactory());
  }

  /**
   * Public and nullable; null means unset, so assigning null directly is the same as clearing the
   * field.
   */
  public String text; // optional
  /**
   * The two-argument constructor and setLinks store the caller's map by reference; only the copy
   * constructor builds a new map.
   */
  public Map<String, ChatPerson> links; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    TEXT((short)1, "text"),
    LINKS((short)2, "links");

    /**
     * Filled once at class initialisation from every constant, keyed by field name, so "text" maps
     * to TEXT and "links" maps to LINKS.
     */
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

  /**
   * Unmodifiable. Both entries are OPTIONAL, and LINKS is described as a map from STRING keys to
   * ChatPerson structs.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEXT, new FieldMetaData("text", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LINKS, new FieldMetaData("links", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, ChatPerson.class))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map with FieldMetaData under this class, so Thrift's metadata lookup for
    // StructuredBody finds these two fields.
    FieldMetaData.addStructMetaDataMap(StructuredBody.class, METADATA_MAP);
  }

  public StructuredBody() {
  }

  public StructuredBody(
    String text,
    Map<String, ChatPerson> links)
  {
    this();
    this.text = text;
    // The map is kept as passed, so later changes the caller makes to it show through this object.
    this.links = links;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public StructuredBody(StructuredBody other) {
    // Strings are immutable, so sharing other.text is enough for a full copy.
    if (other.isSetText()) {
      String __this__text = other.text;
      this.text = __this__text;
    }
    if (other.isSetLinks()) {
      // The new map is sized to the source's entry count. Keys are shared and each value goes
      // through the ChatPerson copy constructor, so replacing an entry in the copy does not touch
      // other.
      Map<String, ChatPerson> __this__links = new HashMap<String, ChatPerson>(other.links.size());
      for (Map.Entry<String, ChatPerson> other_entry1 : other.links.entrySet()) {
        String copy_key1 = other_entry1.getKey();
        ChatPerson copy_value1 = new ChatPerson(other_entry1.getValue());
        __this__links.put(copy_key1, copy_value1);
      }
      this.links = __this__links;
    }
  }

  @Override
  public StructuredBody deepCopy() {
    return new StructuredBody(this);
  }

  public String getText() {
    return this.text;
  }

  public StructuredBody setText(String text) {
    this.text = text;
    return this;
  }

  /** Returns true if field text is set (has been assigned a value) and false otherwise */
  public boolean isSetText() {
    return this.text != null;
  }

  /**
   * Presence is derived from null, so true has no effect and only false clears text; read calls
   * this with true after assigning, which leaves the value in place.
   */
  public void setTextIsSet(boolean value) {
    if (!value) {
      this.text = null;
    }
  }

  public Map<String, ChatPerson> getLinks() {
    return this.links;
  }

  public StructuredBody setLinks(Map<String, ChatPerson> links) {
    this.links = links;
    return this;
  }

  /** Returns true if field links is set (has been assigned a value) and false otherwise */
  public boolean isSetLinks() {
    return this.links != null;
  }

  /**
   * As with text, true leaves links unchanged and only false sets it to null.
   */
  public void setLinksIsSet(boolean value) {
    if (!value) {
      this.links = null;
    }
  }

  /**
   * Any argument that is not a StructuredBody, including null, gives false; otherwise the typed
   * overload decides.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StructuredBody)
      return this.equals((StructuredBody)that);
    return false;
  }

  public boolean equals(StructuredBody that) {
    if (that == null)
      return false;

    // An unset field on both sides counts as a match. One side set and the other unset returns
    // false before any value is compared, so text null on both sides with equal links gives true.
    boolean this_present_text = this.isSetText();
    boolean that_present_text = that.isSetText();
    if (this_present_text || that_present_text) {
      if (!(this_present_text && that_present_text))
        return false;
      if (!this.text.equals(that.text))
        return false;
    }

    boolean this_present_links = this.isSetLinks();
    boolean that_present_links = that.isSetLinks();
    if (this_present_links || that_present_links) {
      if (!(this_present_links && that_present_links))
        return false;
      // Map.equals ignores entry order and compares the values through ChatPerson.equals.
      if (!this.links.equals(that.links))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag goes into the list ahead of its value, keeping hashCode in step with
    // equals; text "hi" with links unset hashes the list [true, "hi", false].
    List<Object> list = new ArrayList<Object>();

    boolean present_text = isSetText();
    list.add(present_text);
    if (present_text)
      list.add(text);

    boolean present_links = isSetLinks();
    list.add(present_links);
    if (present_links)
      list.add(links);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((StructuredBody) other);
  }

  public int compareTo(StructuredBody other) {
    // Objects of different runtime classes, such as a subclass, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts unset before set, so text null against text "a" returns a negative value
    // without reaching links.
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
    lastComparison = Boolean.valueOf(isSetLinks()).compareTo(other.isSetLinks());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLinks()) {
      // Links decides only when both texts tie or both are unset.
      lastComparison = TBaseHelper.compareTo(this.links, other.links);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Every call builds a new scheme through the factory and reads into this object.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are listed, separated by commas. Text "hi" with links unset prints
    // StructuredBody(text:hi), and links print through Map.toString.
    StringBuilder sb = new StringBuilder("StructuredBody(");
    boolean first = true;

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
    if (isSetLinks()) {
      if (!first) sb.append(", ");
      sb.append("links:");
      if (this.links == null) {
        sb.append("null");
      } else {
        sb.append(this.links);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because both fields are optional; the scheme still calls it after read and before write.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * This and the next three aliases all delegate to equals(StructuredBody), so each returns false
   * for null.
   */
  public boolean equalsStructuredBody(StructuredBody that) {
    return equals(that);
  }

  public boolean equalsTo(StructuredBody that) {
    return equals(that);
  }

  public boolean equalsTyped(StructuredBody that) {
    return equals(that);
  }

  public boolean isEqualTo(StructuredBody that) {
    return equals(that);
  }

  private static class StructuredBodyStandardSchemeFactory implements go.b_2 {
    @Override
    public StructuredBodyStandardScheme a() {
      return new StructuredBodyStandardScheme();
    }
  }

  private static class StructuredBodyStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (StructuredBody) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (StructuredBody) struct);
    }

    public void read(fo.h_2 iprot, StructuredBody struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        // Fields are taken one at a time until the STOP check matches. Ids 1 and 2 go to their
        // cases; any other id, or a known id whose type test fails, goes to the same fo.k_2.a call
        // as the default branch.
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // TEXT
            if (schemeField.b == TType.STRING) {
              // A repeated id overwrites the earlier value. Fields missing from the stream keep
              // whatever this object held before read was called.
              struct.text = iprot.t();
              struct.setTextIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // LINKS
            if (schemeField.b == TType.MAP) {
              {
                fo.f_2 _map2 = iprot.n();
                // Replaces any map already present rather than merging into it.
                struct.links = new HashMap<String, ChatPerson>(2 * _map2.c);
                for (int _i2 = 0; _i2 < _map2.c; ++_i2) {
                  String _key2 = iprot.t();
                  // Each value is a fresh ChatPerson filled by its own read; when a key repeats,
                  // put keeps the last value.
                  ChatPerson _val2 = new ChatPerson();
                  _val2.read(iprot);
                  struct.links.put(_key2, _val2);
                }
                iprot.o();
              }
              struct.setLinksIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, StructuredBody struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Only non-null fields are written, text before links, so an unset field is absent from the
      // output and stays unset when read back.
      if (struct.text != null) {
        oprot.z(TEXT_FIELD_DESC);
        oprot.N(struct.text);
        oprot.A();
      }
      if (struct.links != null) {
        oprot.z(LINKS_FIELD_DESC);
        oprot.H(new fo.f_2(TType.STRING, TType.STRUCT, struct.links.size()));
        // Each entry is written as its key string followed by the ChatPerson's own write, in the
        // map's iteration order.
        for (Map.Entry<String, ChatPerson> _iter3 : struct.links.entrySet()) {
          oprot.N(_iter3.getKey());
          _iter3.getValue().write(oprot);
        }
        oprot.I();
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
