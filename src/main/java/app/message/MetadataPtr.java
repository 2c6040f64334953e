/*
 * Carries two optional strings, key and title, and moves them to and from a Thrift protocol
 * through its one registered standard scheme. Both fields are references, so being set simply
 * means being non-null and there is no isset bitfield; every setter, copy, comparison, hash and
 * string form relies on that null check. Read fills fields by id and leaves fields missing from
 * the input untouched, and write emits only non-null fields.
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Points a message at a metadata value of the step (StepPtr.metadataPtr), by key.
 */
public class MetadataPtr implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("MetadataPtr");

  /**
   * Ids 1 and 2 and the TType.STRING type must agree with the read switch and with _Fields; the
   * read stores a field only when both its id and its type match.
   */
  private static final fo.c_2 KEY_FIELD_DESC = new fo.c_2("key", TType.STRING, (short)1);
  private static final fo.c_2 TITLE_FIELD_DESC = new fo.c_2("title", TType.STRING, (short)2);

  /**
   * Only go.c_2.class is registered, so read and write work only with a protocol whose a() returns
   * that key; any other key gives null here and a NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new MetadataPtrStandardSchemeFactory());
  }

  /**
   * null means unset; any non-null string counts as set and is written.
   */
  public String key; // optional
  public String title; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    KEY((short)1, "key"),
    TITLE((short)2, "title");

    /**
     * Maps each wire name, such as "key", to its constant; it is filled once from every constant
     * when the enum loads.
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

  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.KEY, new FieldMetaData("key", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registered with FieldMetaData so Thrift's reflective lookups for this class find both
    // fields; the map itself cannot be modified.
    FieldMetaData.addStructMetaDataMap(MetadataPtr.class, METADATA_MAP);
  }

  public MetadataPtr() {
  }

  /**
   * Either argument may be null, which leaves that field unset.
   */
  public MetadataPtr(
    String key,
    String title)
  {
    this();
    this.key = key;
    this.title = title;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MetadataPtr(MetadataPtr other) {
    // Strings are immutable, so sharing the reference gives a copy as independent as a new string
    // would; unset fields stay null.
    if (other.isSetKey()) {
      String __this__key = other.key;
      this.key = __this__key;
    }
    if (other.isSetTitle()) {
      String __this__title = other.title;
      this.title = __this__title;
    }
  }

  @Override
  public MetadataPtr deepCopy() {
    return new MetadataPtr(this);
  }

  public String getKey() {
    return this.key;
  }

  public MetadataPtr setKey(String key) {
    this.key = key;
    return this;
  }

  /** Returns true if field key is set (has been assigned a value) and false otherwise */
  public boolean isSetKey() {
    return this.key != null;
  }

  /**
   * Only false acts, clearing the key; true cannot set anything because set means non-null.
   */
  public void setKeyIsSet(boolean value) {
    if (!value) {
      this.key = null;
    }
  }

  public String getTitle() {
    return this.title;
  }

  public MetadataPtr setTitle(String title) {
    this.title = title;
    return this;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MetadataPtr)
      return this.equals((MetadataPtr)that);
    return false;
  }

  public boolean equals(MetadataPtr that) {
    if (that == null)
      return false;

    boolean this_present_key = this.isSetKey();
    boolean that_present_key = that.isSetKey();
    // Equal only when each field is unset in both or set in both with equal text: MetadataPtr("k",
    // null) differs from MetadataPtr("k", "t") because the title is set in only one of them.
    if (this_present_key || that_present_key) {
      if (!(this_present_key && that_present_key))
        return false;
      if (!this.key.equals(that.key))
        return false;
    }

    boolean this_present_title = this.isSetTitle();
    boolean that_present_title = that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes each field's set flag followed by its value when set, in step with equals;
    // MetadataPtr("k", null) hashes the list [true, "k", false].
    List<Object> list = new ArrayList<Object>();

    boolean present_key = isSetKey();
    list.add(present_key);
    if (present_key)
      list.add(key);

    boolean present_title = isSetTitle();
    list.add(present_title);
    if (present_title)
      list.add(title);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts without a check, so a non-MetadataPtr argument throws ClassCastException.
    return compareTo((MetadataPtr) other);
  }

  public int compareTo(MetadataPtr other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset key sorts before a set one, set keys compare as strings, and the title decides only
    // when the keys tie. Example: ("a", "z") sorts before ("b", "a").
    lastComparison = Boolean.valueOf(isSetKey()).compareTo(other.isSetKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKey()) {
      lastComparison = TBaseHelper.compareTo(this.key, other.key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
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
    StringBuilder sb = new StringBuilder("MetadataPtr(");
    boolean first = true;

    // Lists only non-null fields, so MetadataPtr("k", null) prints MetadataPtr(key:k) and an empty
    // one prints MetadataPtr().
    if (isSetKey()) {
      if (!first) sb.append(", ");
      sb.append("key:");
      if (this.key == null) {
        sb.append("null");
      } else {
        sb.append(this.key);
      }
      first = false;
    }
    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Does nothing, since both fields are optional; read calls it after the last field and write
   * calls it before the first.
   */
  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(MetadataPtr that) {
    return equals(that);
  }

  public boolean isEqualTo(MetadataPtr that) {
    return equals(that);
  }

  private static class MetadataPtrStandardSchemeFactory implements go.b_2 {
    @Override
    public MetadataPtrStandardScheme a() {
      return new MetadataPtrStandardScheme();
    }
  }

  private static class MetadataPtrStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (MetadataPtr) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (MetadataPtr) struct);
    }

    public void read(fo.h_2 iprot, MetadataPtr struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Loops until a descriptor of type TType.STOP, switching on c as the field id and checking b
      // as the wire type; ids other than 1 and 2 are passed to fo.k_2.a rather than stored.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // KEY
            // A key that arrives with a wire type other than TType.STRING is passed to fo.k_2.a
            // instead, and any key already held stays.
            if (schemeField.b == TType.STRING) {
              struct.key = iprot.t();
              struct.setKeyIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // TITLE
            if (schemeField.b == TType.STRING) {
              struct.title = iprot.t();
              struct.setTitleIsSet(true);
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

    public void write(fo.h_2 oprot, MetadataPtr struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Null fields are left out of the output entirely, so an unset title is absent rather than
      // written as empty.
      if (struct.key != null) {
        oprot.z(KEY_FIELD_DESC);
        oprot.N(struct.key);
        oprot.A();
      }
      if (struct.title != null) {
        oprot.z(TITLE_FIELD_DESC);
        oprot.N(struct.title);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
