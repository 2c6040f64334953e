/*
 * Represents a category of a team's templates as four optional strings, id, name, label and owner,
 * with field ids 1 to 4. Each field is present exactly when it is non-null, and that test drives
 * copying, equality, hashing, ordering, printing and writing. Serialization passes through
 * SCHEME_FACTORIES to the nested standard scheme. Its reader accepts each id only as TType.STRING
 * and stores it, and its writer emits the non-null fields in id order.
 */
package notice;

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
 * A category of a team's templates (group headers service, StepGroupHeaders.category).
 */
public class TeamCategory implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("TeamCategory");

  /**
   * Each descriptor pairs a field name with TType.STRING and an id. Ids 1 to 4 must stay the same
   * as the read switch's case labels and the _Fields ids, or written fields are not stored when
   * read back.
   */
  private static final fo.c_2 ID_FIELD_DESC = new fo.c_2("id", TType.STRING, (short)1);
  private static final fo.c_2 NAME_FIELD_DESC = new fo.c_2("name", TType.STRING, (short)2);
  private static final fo.c_2 LABEL_FIELD_DESC = new fo.c_2("label", TType.STRING, (short)3);
  private static final fo.c_2 OWNER_FIELD_DESC = new fo.c_2("owner", TType.STRING, (short)4);

  /**
   * Only the go.c_2 class is mapped. If the protocol's a() returns any other key, get returns null
   * and the chained call in read or write throws a NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new TeamCategoryStandardSchemeFactory());
  }

  /**
   * All four fields are public and mutable; setting one to null by direct assignment is the same
   * as unsetting it.
   */
  public String id; // optional
  public String name; // optional
  public String label; // optional
  public String owner; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    NAME((short)2, "name"),
    LABEL((short)3, "label"),
    OWNER((short)4, "owner");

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
   * Built once in the static block, made unmodifiable, and registered with
   * FieldMetaData.addStructMetaDataMap so the metadata for TeamCategory is available as soon as
   * the class loads.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LABEL, new FieldMetaData("label", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OWNER, new FieldMetaData("owner", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TeamCategory.class, METADATA_MAP);
  }

  public TeamCategory() {
  }

  /**
   * Stores the four arguments as given; any null argument leaves that field unset.
   */
  public TeamCategory(
    String id,
    String name,
    String label,
    String owner)
  {
    this();
    this.id = id;
    this.name = name;
    this.label = label;
    this.owner = owner;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TeamCategory(TeamCategory other) {
    // Only set fields are copied, and the String references are shared, which is enough because
    // strings are immutable. The copy and the source still change independently, because each has
    // its own fields.
    if (other.isSetId()) {
      String __this__id = other.id;
      this.id = __this__id;
    }
    if (other.isSetName()) {
      String __this__name = other.name;
      this.name = __this__name;
    }
    if (other.isSetLabel()) {
      String __this__label = other.label;
      this.label = __this__label;
    }
    if (other.isSetOwner()) {
      String __this__owner = other.owner;
      this.owner = __this__owner;
    }
  }

  @Override
  public TeamCategory deepCopy() {
    return new TeamCategory(this);
  }

  public String getId() {
    return this.id;
  }

  public TeamCategory setId(String id) {
    this.id = id;
    return this;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Like the other setXIsSet methods, this acts only on false, which clears the field. true cannot
   * mark a null field as set, because presence is derived from the null test.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getName() {
    return this.name;
  }

  public TeamCategory setName(String name) {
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

  public String getLabel() {
    return this.label;
  }

  public TeamCategory setLabel(String label) {
    this.label = label;
    return this;
  }

  /** Returns true if field label is set (has been assigned a value) and false otherwise */
  public boolean isSetLabel() {
    return this.label != null;
  }

  public void setLabelIsSet(boolean value) {
    if (!value) {
      this.label = null;
    }
  }

  public String getOwner() {
    return this.owner;
  }

  public TeamCategory setOwner(String owner) {
    this.owner = owner;
    return this;
  }

  /** Returns true if field owner is set (has been assigned a value) and false otherwise */
  public boolean isSetOwner() {
    return this.owner != null;
  }

  public void setOwnerIsSet(boolean value) {
    if (!value) {
      this.owner = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TeamCategory)
      return this.equals((TeamCategory)that);
    return false;
  }

  public boolean equals(TeamCategory that) {
    if (that == null)
      return false;

    // Fields are checked in id order and the first mismatch returns false. A field set on one side
    // and unset on the other is a mismatch, and set values are compared with String.equals, which
    // is case-sensitive.
    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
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

    boolean this_present_label = this.isSetLabel();
    boolean that_present_label = that.isSetLabel();
    if (this_present_label || that_present_label) {
      if (!(this_present_label && that_present_label))
        return false;
      if (!this.label.equals(that.label))
        return false;
    }

    boolean this_present_owner = this.isSetOwner();
    boolean that_present_owner = that.isSetOwner();
    if (this_present_owner || that_present_owner) {
      if (!(this_present_owner && that_present_owner))
        return false;
      if (!this.owner.equals(that.owner))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list holds a presence flag for each field, plus its value when set, in the same order
    // equals uses, so equal objects hash alike. With all four fields unset the list is [false,
    // false, false, false], and List.hashCode gives 1268, 40545, 1258132 and finally 39003329.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = isSetId();
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_name = isSetName();
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_label = isSetLabel();
    list.add(present_label);
    if (present_label)
      list.add(label);

    boolean present_owner = isSetOwner();
    list.add(present_owner);
    if (present_owner)
      list.add(owner);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((TeamCategory) other);
  }

  public int compareTo(TeamCategory other) {
    // Different runtime classes are ordered by class name. A null argument throws a
    // NullPointerException here, and compareTo(Object) throws ClassCastException for a
    // non-TeamCategory argument.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields decide in id order: id, then name, then label, then owner. At each step an unset
    // field sorts before a set one, and two set values are compared as strings by
    // TBaseHelper.compareTo. For example, ids "a" and "b" give a negative result whatever the
    // names, and name is compared only when the ids tie.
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
    lastComparison = Boolean.valueOf(isSetLabel()).compareTo(other.isSetLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLabel()) {
      lastComparison = TBaseHelper.compareTo(this.label, other.label);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOwner()).compareTo(other.isSetOwner());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOwner()) {
      lastComparison = TBaseHelper.compareTo(this.owner, other.owner);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The scheme's reader assigns only the fields found in the input, so fields already set and
    // absent from the input keep their values.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only set fields, comma separated, in id order; a category with only a name and an
    // owner prints as TeamCategory(name:..., owner:...), and an empty one as TeamCategory().
    StringBuilder sb = new StringBuilder("TeamCategory(");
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
    if (isSetLabel()) {
      if (!first) sb.append(", ");
      sb.append("label:");
      if (this.label == null) {
        sb.append("null");
      } else {
        sb.append(this.label);
      }
      first = false;
    }
    if (isSetOwner()) {
      if (!first) sb.append(", ");
      sb.append("owner:");
      if (this.owner == null) {
        sb.append("null");
      } else {
        sb.append(this.owner);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, since every field is optional. The reader calls it after reading and the
   * writer calls it before writing.
   */
  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(TeamCategory that) {
    return equals(that);
  }

  public boolean isEqualTo(TeamCategory that) {
    return equals(that);
  }

  private static class TeamCategoryStandardSchemeFactory implements go.b_2 {
    @Override
    public TeamCategoryStandardScheme a() {
      return new TeamCategoryStandardScheme();
    }
  }

  private static class TeamCategoryStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (TeamCategory) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (TeamCategory) struct);
    }

    /**
     * Reads field headers until one whose type equals TType.STOP, and dispatches on the id in
     * schemeField.c. A known id whose type is not TType.STRING, or an unknown id, goes to fo.k_2.a
     * and is never stored. If an id appears twice, the later value overwrites the earlier one.
     */
    public void read(fo.h_2 iprot, TeamCategory struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // ID
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              struct.setIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // NAME
            if (schemeField.b == TType.STRING) {
              struct.name = iprot.t();
              struct.setNameIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // LABEL
            if (schemeField.b == TType.STRING) {
              struct.label = iprot.t();
              struct.setLabelIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // OWNER
            if (schemeField.b == TType.STRING) {
              struct.owner = iprot.t();
              struct.setOwnerIsSet(true);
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

    public void write(fo.h_2 oprot, TeamCategory struct) {
      // Writes id, name, label and owner in that order, and skips each one that is null, so unset
      // fields never appear in the output.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.id != null) {
        oprot.z(ID_FIELD_DESC);
        oprot.N(struct.id);
        oprot.A();
      }
      if (struct.name != null) {
        oprot.z(NAME_FIELD_DESC);
        oprot.N(struct.name);
        oprot.A();
      }
      if (struct.label != null) {
        oprot.z(LABEL_FIELD_DESC);
        oprot.N(struct.label);
        oprot.A();
      }
      if (struct.owner != null) {
        oprot.z(OWNER_FIELD_DESC);
        oprot.N(struct.owner);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
