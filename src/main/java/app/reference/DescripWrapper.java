/*
 * Holds three optional strings and an optional list of ReferenceUnion values, each counted as set
 * exactly when non-null. The copy constructor builds a new list with a ReferenceUnion copy of each
 * element. The all-arguments constructor and setReferences keep the caller's list object itself,
 * so later changes to that list show through. equals, hashCode and compareTo walk the four fields
 * in id order (text, references, defaultText, resolvedText), checking presence first and the value
 * second. Serialization goes through a scheme chosen by the protocol's class: reading stores each
 * field matched by id and wire type and rebuilds the list element by element, and writing emits
 * only non-null fields.
 */
package app.reference;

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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A text with `{{n}}` placeholders that stand for references n, with its default text and the
 * text once resolved.
 */
public class DescripWrapper implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("DescripWrapper");

  /**
   * Ids 1 to 4 must match the literal case labels in the read switch. references is declared as a
   * LIST, and its elements are written as STRUCT.
   */
  private static final fo.c_2 TEXT_FIELD_DESC = new fo.c_2("text", TType.STRING, (short)1);
  private static final fo.c_2 REFERENCES_FIELD_DESC = new fo.c_2("references", TType.LIST, (short)2);
  private static final fo.c_2 DEFAULT_TEXT_FIELD_DESC = new fo.c_2("defaultText", TType.STRING, (short)3);
  private static final fo.c_2 RESOLVED_TEXT_FIELD_DESC = new fo.c_2("resolvedText", TType.STRING, (short)4);

  /**
   * Only one factory is registered, under go.c_2.class. A protocol whose a() yields any other
   * class gets null here, and read or write then throws NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new DescripWrapperStandardSchemeFactory());
  }

  public String text; // optional
  /**
   * Element order is kept through copy, read and write, and both equals and compareTo depend on
   * it.
   */
  public List<ReferenceUnion> references; // optional
  public String defaultText; // optional
  public String resolvedText; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    TEXT((short)1, "text"),
    REFERENCES((short)2, "references"),
    DEFAULT_TEXT((short)3, "defaultText"),
    RESOLVED_TEXT((short)4, "resolvedText");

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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEXT, new FieldMetaData("text", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REFERENCES, new FieldMetaData("references", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ReferenceUnion.class))));
    tmpMap.put(_Fields.DEFAULT_TEXT, new FieldMetaData("defaultText", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RESOLVED_TEXT, new FieldMetaData("resolvedText", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DescripWrapper.class, METADATA_MAP);
  }

  public DescripWrapper() {
  }

  /**
   * The list is stored as given, not copied. Any argument may be null, which leaves that field
   * unset.
   */
  public DescripWrapper(
    String text,
    List<ReferenceUnion> references,
    String defaultText,
    String resolvedText)
  {
    this();
    this.text = text;
    this.references = references;
    this.defaultText = defaultText;
    this.resolvedText = resolvedText;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DescripWrapper(DescripWrapper other) {
    if (other.isSetText()) {
      String __this__text = other.text;
      this.text = __this__text;
    }
    if (other.isSetReferences()) {
      // The new list is presized to the source size, and each element passes through
      // ReferenceUnion's copy constructor, so the copy holds no element objects of other. An empty
      // source list copies to a new empty list, not to null.
      List<ReferenceUnion> __this__references = new ArrayList<ReferenceUnion>(other.references.size());
      for (ReferenceUnion other_element4 : other.references) {
        ReferenceUnion copy_element4 = new ReferenceUnion(other_element4);
        __this__references.add(copy_element4);
      }
      this.references = __this__references;
    }
    if (other.isSetDefaultText()) {
      String __this__defaultText = other.defaultText;
      this.defaultText = __this__defaultText;
    }
    if (other.isSetResolvedText()) {
      String __this__resolvedText = other.resolvedText;
      this.resolvedText = __this__resolvedText;
    }
  }

  @Override
  public DescripWrapper deepCopy() {
    return new DescripWrapper(this);
  }

  public String getText() {
    return this.text;
  }

  public DescripWrapper setText(String text) {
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

  public List<ReferenceUnion> getReferences() {
    return this.references;
  }

  /**
   * Stores the same list instance the caller passed; passing null unsets the field.
   */
  public DescripWrapper setReferences(List<ReferenceUnion> references) {
    this.references = references;
    return this;
  }

  /** Returns true if field references is set (has been assigned a value) and false otherwise */
  public boolean isSetReferences() {
    return this.references != null;
  }

  /**
   * Passing true does nothing, since presence is derived from non-null; only false drops the list.
   */
  public void setReferencesIsSet(boolean value) {
    if (!value) {
      this.references = null;
    }
  }

  public String getDefaultText() {
    return this.defaultText;
  }

  public DescripWrapper setDefaultText(String defaultText) {
    this.defaultText = defaultText;
    return this;
  }

  /** Returns true if field defaultText is set (has been assigned a value) and false otherwise */
  public boolean isSetDefaultText() {
    return this.defaultText != null;
  }

  public void setDefaultTextIsSet(boolean value) {
    if (!value) {
      this.defaultText = null;
    }
  }

  public String getResolvedText() {
    return this.resolvedText;
  }

  public DescripWrapper setResolvedText(String resolvedText) {
    this.resolvedText = resolvedText;
    return this;
  }

  /** Returns true if field resolvedText is set (has been assigned a value) and false otherwise */
  public boolean isSetResolvedText() {
    return this.resolvedText != null;
  }

  public void setResolvedTextIsSet(boolean value) {
    if (!value) {
      this.resolvedText = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DescripWrapper)
      return this.equals((DescripWrapper)that);
    return false;
  }

  public boolean equals(DescripWrapper that) {
    if (that == null)
      return false;

    boolean this_present_text = this.isSetText();
    boolean that_present_text = that.isSetText();
    if (this_present_text || that_present_text) {
      if (!(this_present_text && that_present_text))
        return false;
      if (!this.text.equals(that.text))
        return false;
    }

    // List.equals compares size and then each element in order with ReferenceUnion.equals. The
    // same references in another order are therefore unequal, and so are an empty list and an
    // unset one.
    boolean this_present_references = this.isSetReferences();
    boolean that_present_references = that.isSetReferences();
    if (this_present_references || that_present_references) {
      if (!(this_present_references && that_present_references))
        return false;
      if (!this.references.equals(that.references))
        return false;
    }

    boolean this_present_defaultText = this.isSetDefaultText();
    boolean that_present_defaultText = that.isSetDefaultText();
    if (this_present_defaultText || that_present_defaultText) {
      if (!(this_present_defaultText && that_present_defaultText))
        return false;
      if (!this.defaultText.equals(that.defaultText))
        return false;
    }

    boolean this_present_resolvedText = this.isSetResolvedText();
    boolean that_present_resolvedText = that.isSetResolvedText();
    if (this_present_resolvedText || that_present_resolvedText) {
      if (!(this_present_resolvedText && that_present_resolvedText))
        return false;
      if (!this.resolvedText.equals(that.resolvedText))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_text = isSetText();
    list.add(present_text);
    if (present_text)
      list.add(text);

    // The list's own hashCode folds in every element's hash in order, so reordering the references
    // changes the result.
    boolean present_references = isSetReferences();
    list.add(present_references);
    if (present_references)
      list.add(references);

    boolean present_defaultText = isSetDefaultText();
    list.add(present_defaultText);
    if (present_defaultText)
      list.add(defaultText);

    boolean present_resolvedText = isSetResolvedText();
    list.add(present_resolvedText);
    if (present_resolvedText)
      list.add(resolvedText);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((DescripWrapper) other);
  }

  public int compareTo(DescripWrapper other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // As for every field here, the unset side sorts first because false orders before true.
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
    lastComparison = Boolean.valueOf(isSetReferences()).compareTo(other.isSetReferences());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReferences()) {
      // TBaseHelper compares list sizes first, so a list of one reference sorts before a list of
      // two whatever they contain. Elements are compared pairwise only when the sizes are equal.
      lastComparison = TBaseHelper.compareTo(this.references, other.references);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDefaultText()).compareTo(other.isSetDefaultText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDefaultText()) {
      lastComparison = TBaseHelper.compareTo(this.defaultText, other.defaultText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetResolvedText()).compareTo(other.isSetResolvedText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResolvedText()) {
      lastComparison = TBaseHelper.compareTo(this.resolvedText, other.resolvedText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Fields absent from the stream keep this instance's previous values, so an existing text or
    // list survives a read that does not carry it.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DescripWrapper(");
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
    if (isSetReferences()) {
      if (!first) sb.append(", ");
      sb.append("references:");
      if (this.references == null) {
        sb.append("null");
      } else {
        sb.append(this.references);
      }
      first = false;
    }
    if (isSetDefaultText()) {
      if (!first) sb.append(", ");
      sb.append("defaultText:");
      if (this.defaultText == null) {
        sb.append("null");
      } else {
        sb.append(this.defaultText);
      }
      first = false;
    }
    if (isSetResolvedText()) {
      if (!first) sb.append(", ");
      sb.append("resolvedText:");
      if (this.resolvedText == null) {
        sb.append("null");
      } else {
        sb.append(this.resolvedText);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  /**
   * Three aliases that all return the same result as equals.
   */
  public boolean equalsDescripWrapper(DescripWrapper that) {
    return equals(that);
  }

  public boolean equalsTyped(DescripWrapper that) {
    return equals(that);
  }

  public boolean isEqualTo(DescripWrapper that) {
    return equals(that);
  }

  private static class DescripWrapperStandardSchemeFactory implements go.b_2 {
    @Override
    public DescripWrapperStandardScheme a() {
      return new DescripWrapperStandardScheme();
    }
  }

  private static class DescripWrapperStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (DescripWrapper) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (DescripWrapper) struct);
    }

    public void read(fo.h_2 iprot, DescripWrapper struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Field headers are consumed until one carries TType.STOP. Each header is followed by its
      // value, and iprot.h() is called after every field.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // Each known id is stored only when its wire type matches; a mismatched type or an unknown
        // id is passed to fo.k_2.a with that type instead.
        switch (schemeField.c) {
          case 1: // TEXT
            if (schemeField.b == TType.STRING) {
              struct.text = iprot.t();
              struct.setTextIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // REFERENCES
            if (schemeField.b == TType.LIST) {
              {
                // The b value of this list header serves both as the initial capacity and as the
                // number of elements read.
                fo.e_2 _list5 = iprot.l();
                // Any list already in the struct is replaced, not appended to.
                struct.references = new ArrayList<ReferenceUnion>(_list5.b);
                for (int _i5 = 0; _i5 < _list5.b; ++_i5) {
                  // Each element is a fresh ReferenceUnion filled by its own read from the same
                  // protocol, in stream order.
                  ReferenceUnion _elem5 = new ReferenceUnion();
                  _elem5.read(iprot);
                  struct.references.add(_elem5);
                }
                iprot.m();
              }
              // Has no effect, because the new list assigned above already counts as presence.
              struct.setReferencesIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // DEFAULT_TEXT
            if (schemeField.b == TType.STRING) {
              struct.defaultText = iprot.t();
              struct.setDefaultTextIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // RESOLVED_TEXT
            if (schemeField.b == TType.STRING) {
              struct.resolvedText = iprot.t();
              struct.setResolvedTextIsSet(true);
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

    public void write(fo.h_2 oprot, DescripWrapper struct) {
      // All four fields are optional, so validate has nothing to check before writing.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.text != null) {
        oprot.z(TEXT_FIELD_DESC);
        oprot.N(struct.text);
        oprot.A();
      }
      // A null list is skipped. An empty list is written as a header with size 0, so after a round
      // trip it is still set and distinct from unset.
      if (struct.references != null) {
        oprot.z(REFERENCES_FIELD_DESC);
        // The header declares element type STRUCT and the list's current size, and exactly that
        // many elements must follow. The list must not change while it is being written.
        oprot.F(new fo.e_2(TType.STRUCT, struct.references.size()));
        for (ReferenceUnion _iter6 : struct.references) {
          _iter6.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      if (struct.defaultText != null) {
        oprot.z(DEFAULT_TEXT_FIELD_DESC);
        oprot.N(struct.defaultText);
        oprot.A();
      }
      if (struct.resolvedText != null) {
        oprot.z(RESOLVED_TEXT_FIELD_DESC);
        oprot.N(struct.resolvedText);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
