/*
 * Holds one optional text string for a users search and reads or writes it through a scheme picked
 * per protocol. read and write look up the scheme factory in SCHEME_FACTORIES under the class that
 * the protocol's a() gives, and the resulting UserTextSearchStandardScheme casts the struct back
 * before working on its field. The text counts as set exactly when it is non-null, and equality,
 * hashing, ordering, printing and writing all follow that rule, so an empty string is set while
 * null is not.
 */
package query;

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
 * A text search of the users query (UserWhereOpts).
 */
public class UserTextSearch implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("UserTextSearch");

  private static final fo.c_2 TEXT_FIELD_DESC = new fo.c_2("text", TType.STRING, (short)1);

  /**
   * Filled once while the class loads with the only factory; read and write just look it up.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new UserTextSearchStandardSchemeFactory());
  }

  /**
   * Null means unset; an empty string is a set value and is written out.
   */
  public String text; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    TEXT((short)1, "text");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Indexes every constant by its field name, here only "text".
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
    // Registered with FieldMetaData under this class and wrapped unmodifiable so registry users
    // cannot change it.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEXT, new FieldMetaData("text", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(UserTextSearch.class, METADATA_MAP);
  }

  public UserTextSearch() {
  }

  public UserTextSearch(
    String text)
  {
    this();
    this.text = text;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public UserTextSearch(UserTextSearch other) {
    // Sharing the reference is enough for a deep copy because String is immutable.
    if (other.isSetText()) {
      String __this__text = other.text;
      this.text = __this__text;
    }
  }

  @Override
  public UserTextSearch deepCopy() {
    return new UserTextSearch(this);
  }

  public String getText() {
    return this.text;
  }

  public UserTextSearch setText(String text) {
    this.text = text;
    return this;
  }

  /** Returns true if field text is set (has been assigned a value) and false otherwise */
  public boolean isSetText() {
    return this.text != null;
  }

  /**
   * false clears text; true changes nothing, as being set only means text is non-null.
   */
  public void setTextIsSet(boolean value) {
    if (!value) {
      this.text = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof UserTextSearch)
      return this.equals((UserTextSearch)that);
    return false;
  }

  public boolean equals(UserTextSearch that) {
    if (that == null)
      return false;

    // Both unset is equal and one unset is unequal; otherwise String.equals decides, so case
    // differs, e.g. "Ann" and "ann" are unequal.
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
    // Hashes [false] when unset and [true, text] when set, matching equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_text = isSetText();
    list.add(present_text);
    if (present_text)
      list.add(text);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((UserTextSearch) other);
  }

  public int compareTo(UserTextSearch other) {
    // Objects of different classes order by class name; a null other throws NullPointerException.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set; two set texts are then compared by TBaseHelper.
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
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("UserTextSearch(");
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
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  /**
   * Same result as equals(UserTextSearch), including false for null.
   */
  public boolean equalsTyped(UserTextSearch that) {
    return equals(that);
  }

  public boolean isEqualTo(UserTextSearch that) {
    return equals(that);
  }

  /**
   * Each call gives a new scheme, so no state is shared between reads or writes.
   */
  private static class UserTextSearchStandardSchemeFactory implements go.b_2 {
    @Override
    public UserTextSearchStandardScheme a() {
      return new UserTextSearchStandardScheme();
    }
  }

  private static class UserTextSearchStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (UserTextSearch) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (UserTextSearch) struct);
    }

    /**
     * Reads headers until schemeField.b equals TType.STOP; id 1 of type STRING sets text from
     * iprot.t(), and other ids or a mismatched type go to fo.k_2.a. A later id-1 field overwrites
     * an earlier one.
     */
    public void read(fo.h_2 iprot, UserTextSearch struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // TEXT
            if (schemeField.b == TType.STRING) {
              struct.text = iprot.t();
              struct.setTextIsSet(true);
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

    /**
     * Omits the field when text is null, so the reader leaves it unset; an empty string is written
     * and reads back set.
     */
    public void write(fo.h_2 oprot, UserTextSearch struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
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
