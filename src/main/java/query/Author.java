/*
 * Author holds a user record with seven optional fields and turns it to and from an Apache Thrift
 * protocol stream. Strings and attributes count as set when non-null, while the two longs track
 * being set in __isset_bitfield, so only their setters, the copy constructor and read mark them.
 * equals, hashCode, compareTo and toString all look only at set fields, in id order 1 to 7. read
 * and write go through SCHEME_FACTORIES to AuthorStandardScheme, which stores incoming fields by
 * id and writes out only the set ones.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A user as the users service and the templates carry it (UserQueryResult.users,
 * LoginResult.currentUserModular, JobRoleRestriction.permittedUsers). The first four fields are
 * those of query.User.
 */
public class Author implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * write passes STRUCT_DESC to oprot.O before any field.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Author");

  /**
   * Each descriptor pairs a field name with its TType and id; the ids must match those in _Fields
   * and the case labels in AuthorStandardScheme.read, or fields would be stored under the wrong
   * member.
   */
  private static final fo.c_2 ID_FIELD_DESC = new fo.c_2("id", TType.STRING, (short)1);
  private static final fo.c_2 EMAIL_FIELD_DESC = new fo.c_2("email", TType.STRING, (short)2);
  private static final fo.c_2 NAME_FIELD_DESC = new fo.c_2("name", TType.STRING, (short)3);
  private static final fo.c_2 VALIDATED_AT_FIELD_DESC = new fo.c_2("validatedAt", TType.I64, (short)4);
  private static final fo.c_2 UPDATED_AT_FIELD_DESC = new fo.c_2("updatedAt", TType.I64, (short)5);
  private static final fo.c_2 ATTRIBUTES_FIELD_DESC = new fo.c_2("attributes", TType.MAP, (short)6);
  private static final fo.c_2 DISPLAY_NAME_FIELD_DESC = new fo.c_2("displayName", TType.STRING, (short)7);

  /**
   * SCHEME_FACTORIES holds a single entry keyed by go.c_2.class; read and write look up the
   * factory by the class that iprot.a() or oprot.a() returns, so they reach
   * AuthorStandardSchemeFactory only for that key.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new AuthorStandardSchemeFactory());
  }

  /**
   * These public fields can be assigned directly; for the strings and attributes that also changes
   * whether the field counts as set, since set means non-null.
   */
  public String id; // optional
  public String email; // optional
  public String name; // optional
  /**
   * Assigning validatedAt or updatedAt directly does not mark it set; equals, hashCode, compareTo,
   * toString and write skip a long whose bit is clear, whatever value it holds.
   */
  public long validatedAt; // optional
  public long updatedAt; // optional
  public Map<String, List<abac.AbacAttribute>> attributes; // optional
  public String displayName; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    EMAIL((short)2, "email"),
    NAME((short)3, "name"),
    VALIDATED_AT((short)4, "validatedAt"),
    UPDATED_AT((short)5, "updatedAt"),
    ATTRIBUTES((short)6, "attributes"),
    DISPLAY_NAME((short)7, "displayName");

    /**
     * byName maps each field name to its constant, for example "displayName" to DISPLAY_NAME, and
     * is filled once in the static block below.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * thriftId is the same id as in the field descriptor of the same name.
     */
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

  // isset id assignments
  private static final int __VALIDATEDAT_ISSET_ID = 0;
  /**
   * Bit 0 of __isset_bitfield marks validatedAt and bit 1 updatedAt; with both set the byte is 3.
   */
  private static final int __UPDATEDAT_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * METADATA_MAP gives each field's requirement and type, with attributes described as a map from
   * string to a list of abac.AbacAttribute structs; it is unmodifiable and registered with
   * FieldMetaData under Author.class.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VALIDATED_AT, new FieldMetaData("validatedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.UPDATED_AT, new FieldMetaData("updatedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, abac.AbacAttribute.class)))));
    tmpMap.put(_Fields.DISPLAY_NAME, new FieldMetaData("displayName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Author.class, METADATA_MAP);
  }

  public Author() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Author(Author other) {
    // The bitfield is copied first, so the set state of validatedAt and updatedAt carries over
    // together with the raw values copied below, even for a long that is unset.
    __isset_bitfield = other.__isset_bitfield;
    // String references are shared rather than copied; strings are immutable, so the copy cannot
    // be changed through them.
    if (other.isSetId()) {
      String __this__id = other.id;
      this.id = __this__id;
    }
    if (other.isSetEmail()) {
      String __this__email = other.email;
      this.email = __this__email;
    }
    if (other.isSetName()) {
      String __this__name = other.name;
      this.name = __this__name;
    }
    this.validatedAt = other.validatedAt;
    this.updatedAt = other.updatedAt;
    // attributes gets a new map and new lists, and each AbacAttribute is copied through its own
    // copy constructor, so editing the copy's attribute lists leaves other untouched; only the
    // string keys are shared.
    if (other.isSetAttributes()) {
      Map<String, List<abac.AbacAttribute>> __this__attributes = new HashMap<String, List<abac.AbacAttribute>>(other.attributes.size());
      for (Map.Entry<String, List<abac.AbacAttribute>> other_entry1 : other.attributes.entrySet()) {
        List<abac.AbacAttribute> copy_value1 = new ArrayList<abac.AbacAttribute>(other_entry1.getValue().size());
        for (abac.AbacAttribute other_element1 : other_entry1.getValue()) {
          copy_value1.add(new abac.AbacAttribute(other_element1));
        }
        __this__attributes.put(other_entry1.getKey(), copy_value1);
      }
      this.attributes = __this__attributes;
    }
    if (other.isSetDisplayName()) {
      String __this__displayName = other.displayName;
      this.displayName = __this__displayName;
    }
  }

  @Override
  public Author deepCopy() {
    return new Author(this);
  }

  public String getId() {
    return this.id;
  }

  public Author setId(String id) {
    this.id = id;
    return this;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Passing false clears id to null; passing true changes nothing, because set means non-null.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getEmail() {
    return this.email;
  }

  public Author setEmail(String email) {
    this.email = email;
    return this;
  }

  /** Returns true if field email is set (has been assigned a value) and false otherwise */
  public boolean isSetEmail() {
    return this.email != null;
  }

  public void setEmailIsSet(boolean value) {
    if (!value) {
      this.email = null;
    }
  }

  public String getName() {
    return this.name;
  }

  public Author setName(String name) {
    this.name = name;
    return this;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public long getValidatedAt() {
    return this.validatedAt;
  }

  /**
   * The setter also sets the bit, so setValidatedAt(0) still counts as set and is written out.
   */
  public Author setValidatedAt(long validatedAt) {
    this.validatedAt = validatedAt;
    setValidatedAtIsSet(true);
    return this;
  }

  /** Returns true if field validatedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetValidatedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __VALIDATEDAT_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte rather than changing its argument, so the result must
   * be stored back.
   */
  public void setValidatedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALIDATEDAT_ISSET_ID, value);
  }

  public long getUpdatedAt() {
    return this.updatedAt;
  }

  public Author setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
    setUpdatedAtIsSet(true);
    return this;
  }

  /** Returns true if field updatedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetUpdatedAt() {
    return EncodingUtils.testBit(__isset_bitfield, __UPDATEDAT_ISSET_ID);
  }

  public void setUpdatedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UPDATEDAT_ISSET_ID, value);
  }

  public Map<String, List<abac.AbacAttribute>> getAttributes() {
    return this.attributes;
  }

  public Author setAttributes(Map<String, List<abac.AbacAttribute>> attributes) {
    this.attributes = attributes;
    return this;
  }

  /** Returns true if field attributes is set (has been assigned a value) and false otherwise */
  public boolean isSetAttributes() {
    return this.attributes != null;
  }

  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public Author setDisplayName(String displayName) {
    this.displayName = displayName;
    return this;
  }

  /** Returns true if field displayName is set (has been assigned a value) and false otherwise */
  public boolean isSetDisplayName() {
    return this.displayName != null;
  }

  public void setDisplayNameIsSet(boolean value) {
    if (!value) {
      this.displayName = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    // null and any object that is not an Author are unequal.
    if (that == null)
      return false;
    if (that instanceof Author)
      return this.equals((Author)that);
    return false;
  }

  /**
   * Each field is compared only when set on either side: set on one side only means unequal, set
   * on both compares values, unset on both is skipped. So two Authors whose validatedAt bits are
   * clear are equal whatever raw validatedAt each holds.
   */
  public boolean equals(Author that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_email = this.isSetEmail();
    boolean that_present_email = that.isSetEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!this.email.equals(that.email))
        return false;
    }

    boolean this_present_name = this.isSetName();
    boolean that_present_name = that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_validatedAt = this.isSetValidatedAt();
    boolean that_present_validatedAt = that.isSetValidatedAt();
    if (this_present_validatedAt || that_present_validatedAt) {
      if (!(this_present_validatedAt && that_present_validatedAt))
        return false;
      if (this.validatedAt != that.validatedAt)
        return false;
    }

    boolean this_present_updatedAt = this.isSetUpdatedAt();
    boolean that_present_updatedAt = that.isSetUpdatedAt();
    if (this_present_updatedAt || that_present_updatedAt) {
      if (!(this_present_updatedAt && that_present_updatedAt))
        return false;
      if (this.updatedAt != that.updatedAt)
        return false;
    }

    boolean this_present_attributes = this.isSetAttributes();
    boolean that_present_attributes = that.isSetAttributes();
    if (this_present_attributes || that_present_attributes) {
      if (!(this_present_attributes && that_present_attributes))
        return false;
      // Map.equals compares the attribute lists entry by entry, using AbacAttribute's own equals
      // for the elements.
      if (!this.attributes.equals(that.attributes))
        return false;
    }

    boolean this_present_displayName = this.isSetDisplayName();
    boolean that_present_displayName = that.isSetDisplayName();
    if (this_present_displayName || that_present_displayName) {
      if (!(this_present_displayName && that_present_displayName))
        return false;
      if (!this.displayName.equals(that.displayName))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The hash adds a presence flag per field and then the value only when set, matching equals:
    // unset fields contribute just false, so raw values of unset longs do not change it.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = isSetId();
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_email = isSetEmail();
    list.add(present_email);
    if (present_email)
      list.add(email);

    boolean present_name = isSetName();
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_validatedAt = isSetValidatedAt();
    list.add(present_validatedAt);
    if (present_validatedAt)
      list.add(validatedAt);

    boolean present_updatedAt = isSetUpdatedAt();
    list.add(present_updatedAt);
    if (present_updatedAt)
      list.add(updatedAt);

    boolean present_attributes = isSetAttributes();
    list.add(present_attributes);
    if (present_attributes)
      list.add(attributes);

    boolean present_displayName = isSetDisplayName();
    list.add(present_displayName);
    if (present_displayName)
      list.add(displayName);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Author) other);
  }

  public int compareTo(Author other) {
    // Objects of different classes, such as a subclass, are ordered by class name before any field
    // is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field presence is compared first: Boolean true sorts after false, so an Author with
    // id set sorts after one without and this returns 1. Values are compared only when both are
    // set, in order id, email, name, validatedAt, updatedAt, attributes, displayName, and the
    // first difference decides.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmail()) {
      lastComparison = TBaseHelper.compareTo(this.email, other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValidatedAt()).compareTo(other.isSetValidatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValidatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.validatedAt, other.validatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUpdatedAt()).compareTo(other.isSetUpdatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.updatedAt, other.updatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(other.isSetAttributes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributes()) {
      lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDisplayName()).compareTo(other.isSetDisplayName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisplayName()) {
      lastComparison = TBaseHelper.compareTo(this.displayName, other.displayName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // read and write both delegate to the scheme from the factory found for the protocol, reaching
    // AuthorStandardScheme.read or its write.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, comma-separated in id order: with id "a1" and validatedAt 5 set, the
    // result is Author(id:a1, validatedAt:5).
    StringBuilder sb = new StringBuilder("Author(");
    boolean first = true;

    if (isSetId()) {
      if (!first) sb.append(", ");
      sb.append("id:");
      if (this.id == null) {
        sb.append("null");
      } else {
        sb.append(this.id);
      }
      first = false;
    }
    if (isSetEmail()) {
      if (!first) sb.append(", ");
      sb.append("email:");
      if (this.email == null) {
        sb.append("null");
      } else {
        sb.append(this.email);
      }
      first = false;
    }
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetValidatedAt()) {
      if (!first) sb.append(", ");
      sb.append("validatedAt:");
      sb.append(this.validatedAt);
      first = false;
    }
    if (isSetUpdatedAt()) {
      if (!first) sb.append(", ");
      sb.append("updatedAt:");
      sb.append(this.updatedAt);
      first = false;
    }
    if (isSetAttributes()) {
      if (!first) sb.append(", ");
      sb.append("attributes:");
      if (this.attributes == null) {
        sb.append("null");
      } else {
        sb.append(this.attributes);
      }
      first = false;
    }
    if (isSetDisplayName()) {
      if (!first) sb.append(", ");
      sb.append("displayName:");
      if (this.displayName == null) {
        sb.append("null");
      } else {
        sb.append(this.displayName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validate checks nothing; read and write still call it.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * deepEquals, equalsTyped and isEqualTo all return the same answer as equals(Author).
   */
  public boolean deepEquals(Author that) {
    return equals(that);
  }

  public boolean equalsTyped(Author that) {
    return equals(that);
  }

  public boolean isEqualTo(Author that) {
    return equals(that);
  }

  /**
   * Each call to a() returns a fresh AuthorStandardScheme, which keeps no fields of its own.
   */
  private static class AuthorStandardSchemeFactory implements go.b_2 {
    @Override
    public AuthorStandardScheme a() {
      return new AuthorStandardScheme();
    }
  }

  private static class AuthorStandardScheme extends go.c_2 {

    /**
     * a and b cast the struct to Author and forward to read and write; passing any other struct
     * type throws ClassCastException.
     */
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (Author) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (Author) struct);
    }

    /**
     * Reads fields until one whose type is TType.STOP, storing ids 1 to 7 only when the type
     * matches the declared one; a mismatched type or an unknown id is handed to fo.k_2.a with that
     * type and is not stored. Fields missing from the input keep whatever value struct already
     * held.
     */
    public void read(fo.h_2 iprot, Author struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // schemeField.c carries the field id, matched against the ids in _Fields.
        switch (schemeField.c) {
          case 1: // ID
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              struct.setIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // EMAIL
            if (schemeField.b == TType.STRING) {
              struct.email = iprot.t();
              struct.setEmailIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // NAME
            if (schemeField.b == TType.STRING) {
              struct.name = iprot.t();
              struct.setNameIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // VALIDATED_AT
            if (schemeField.b == TType.I64) {
              // The bit is set along with the value, so the long counts as set even when the input
              // holds 0.
              struct.validatedAt = iprot.k();
              struct.setValidatedAtIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5: // UPDATED_AT
            if (schemeField.b == TType.I64) {
              struct.updatedAt = iprot.k();
              struct.setUpdatedAtIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 6: // ATTRIBUTES
            if (schemeField.b == TType.MAP) {
              {
                fo.f_2 _map1 = iprot.n();
                // The map is sized at twice the entry count _map1.c; each entry reads a string key
                // and then a list of _list1.b AbacAttribute structs, each filled by its own read.
                struct.attributes = new HashMap<String, List<abac.AbacAttribute>>(2 * _map1.c);
                for (int _i1 = 0; _i1 < _map1.c; ++_i1) {
                  String _key1 = iprot.t();
                  fo.e_2 _list1 = iprot.l();
                  List<abac.AbacAttribute> _val1 = new ArrayList<abac.AbacAttribute>(_list1.b);
                  for (int _i2 = 0; _i2 < _list1.b; ++_i2) {
                    abac.AbacAttribute _elem2 = new abac.AbacAttribute();
                    _elem2.read(iprot);
                    _val1.add(_elem2);
                  }
                  iprot.m();
                  // A repeated key replaces the earlier list, since HashMap.put keeps the last
                  // value.
                  struct.attributes.put(_key1, _val1);
                }
                iprot.o();
              }
              // attributes counts as set even when the entry count is 0, because the map is then
              // non-null but empty.
              struct.setAttributesIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 7: // DISPLAY_NAME
            if (schemeField.b == TType.STRING) {
              struct.displayName = iprot.t();
              struct.setDisplayNameIsSet(true);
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
     * Writes only set fields, in id order, each opened by oprot.z with its descriptor and followed
     * by oprot.A after the value; unset fields produce no output at all.
     */
    public void write(fo.h_2 oprot, Author struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // For the strings and attributes a non-null check is the same as isSet; the two longs are
      // checked through their bits.
      if (struct.id != null) {
        oprot.z(ID_FIELD_DESC);
        oprot.N(struct.id);
        oprot.A();
      }
      if (struct.email != null) {
        oprot.z(EMAIL_FIELD_DESC);
        oprot.N(struct.email);
        oprot.A();
      }
      if (struct.name != null) {
        oprot.z(NAME_FIELD_DESC);
        oprot.N(struct.name);
        oprot.A();
      }
      if (struct.isSetValidatedAt()) {
        oprot.z(VALIDATED_AT_FIELD_DESC);
        oprot.E(struct.validatedAt);
        oprot.A();
      }
      if (struct.isSetUpdatedAt()) {
        oprot.z(UPDATED_AT_FIELD_DESC);
        oprot.E(struct.updatedAt);
        oprot.A();
      }
      if (struct.attributes != null) {
        oprot.z(ATTRIBUTES_FIELD_DESC);
        // The attributes map is passed with TType.STRING, TType.LIST and its entry count; each
        // list then goes out with TType.STRUCT and its size, and each AbacAttribute writes itself.
        oprot.H(new fo.f_2(TType.STRING, TType.LIST, struct.attributes.size()));
        for (Map.Entry<String, List<abac.AbacAttribute>> _iter2 : struct.attributes.entrySet()) {
          oprot.N(_iter2.getKey());
          oprot.F(new fo.e_2(TType.STRUCT, _iter2.getValue().size()));
          for (abac.AbacAttribute _iter3 : _iter2.getValue()) {
            _iter3.write(oprot);
          }
          oprot.G();
        }
        oprot.I();
        oprot.A();
      }
      if (struct.displayName != null) {
        oprot.z(DISPLAY_NAME_FIELD_DESC);
        oprot.N(struct.displayName);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
