/*
 * Carries a notification category and a nested NotificationTypes value, and moves them to and from
 * a protocol object through the scheme table in STANDARD_SCHEMES. Both fields are references, so a
 * field counts as set exactly when it is non-null, with no bit byte. readFields turns the incoming
 * i32 into a category with NotificationType.fromValue and fills types through its own read, while
 * writeFields leaves out any null field and writes category as its getValue() number. validate
 * forwards to types and runs on both reading and writing, and equals, hashCode and compareToTyped
 * each treat a null field as absent.
 */
package app.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Comparable is implemented raw, so compareTo casts and a non-ToggleArgs argument throws
 * ClassCastException.
 */
@SuppressWarnings("all") public class ToggleArgs implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("toggle_args");

  // wire types: 8 = i32, 12 = struct
  private static final fo.c_2 CATEGORY_FIELD_DESC = new fo.c_2("category", TType.I32, (short)1);
  /**
   * Id 2 and the STRUCT type must match case 2 of readFields, which reads types only when the
   * incoming type is STRUCT.
   */
  private static final fo.c_2 TYPES_FIELD_DESC = new fo.c_2("types", TType.STRUCT, (short)2);

  private static final Map<Class<?>, go.b_2> STANDARD_SCHEMES = new HashMap<Class<?>, go.b_2>();

  static {
    STANDARD_SCHEMES.put(go.c_2.class, new ToggleArgsSchemeFactory());
  }

  /**
   * null means unset; when set it travels as the i32 from getValue().
   */
  public NotificationType category; 
  /**
   * null means unset; when set it is written through its own write as a nested struct.
   */
  public NotificationTypes types; 

  /** The set of fields this struct contains. */
  public enum ToggleArgsField implements TFieldIdEnum {
    CATEGORY((short)1, "category"),
    TYPES((short)2, "types");

    /**
     * Filled once from every constant, e.g. "types" maps to TYPES.
     */
    private static final Map<String, ToggleArgsField> BY_NAME = new HashMap<String, ToggleArgsField>();

    static {
      for (ToggleArgsField field : EnumSet.allOf(ToggleArgsField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    ToggleArgsField(short thriftId, String fieldName) {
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

  public static final Map<ToggleArgsField, FieldMetaData> META_DATA_MAP;
  static {
    Map<ToggleArgsField, FieldMetaData> tmpMap = new EnumMap<ToggleArgsField, FieldMetaData>(ToggleArgsField.class);
    // requirement type 3 = default; value types: 16 = enum, 12 = struct
    tmpMap.put(ToggleArgsField.CATEGORY, new FieldMetaData("category", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, NotificationType.class)));
    tmpMap.put(ToggleArgsField.TYPES, new FieldMetaData("types", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, NotificationTypes.class)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map under ToggleArgs.class in Thrift's shared metadata table, once when the
    // class loads.
    FieldMetaData.addStructMetaDataMap(ToggleArgs.class, META_DATA_MAP);
  }

  public ToggleArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ToggleArgs(ToggleArgs other) {
    // category is shared by reference, while types is rebuilt through the NotificationTypes copy
    // constructor, so copy and source do not share that object; null fields stay null.
    if (other.isSetCategory()) {
      this.category = other.category;
    }
    if (other.isSetTypes()) {
      this.types = new NotificationTypes(other.types);
    }
  }

  @Override
  public ToggleArgs deepCopy() {
    return new ToggleArgs(this);
  }

  /**
   * Passing null here is the same as unsetting the field, since set-ness is only the null check.
   */
  public ToggleArgs setCategory(NotificationType category) {
    this.category = category;
    return this;
  }

  /** Returns true if field category is set (has been assigned a value) and false otherwise */
  public boolean isSetCategory() {
    return this.category != null;
  }

  /**
   * Only false has an effect, clearing the field; true changes nothing because set-ness is
   * category != null, which is why readFields can call it after assigning.
   */
  public void setCategoryIsSet(boolean value) {
    if (!value) {
      this.category = null;
    }
  }

  public ToggleArgs setTypes(NotificationTypes types) {
    this.types = types;
    return this;
  }

  /** Returns true if field types is set (has been assigned a value) and false otherwise */
  public boolean isSetTypes() {
    return this.types != null;
  }

  public void setTypesIsSet(boolean value) {
    if (!value) {
      this.types = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ToggleArgs)
      return this.equals((ToggleArgs)that);
    return false;
  }

  public boolean equals(ToggleArgs that) {
    if (that == null)
      return false;

    // A field set on only one side makes the objects unequal; when both sides are null the field
    // is skipped.
    boolean this_present_category = true && this.isSetCategory();
    boolean that_present_category = true && that.isSetCategory();
    if (this_present_category || that_present_category) {
      if (!(this_present_category && that_present_category))
        return false;
      if (!this.category.equals(that.category))
        return false;
    }

    boolean this_present_types = true && this.isSetTypes();
    boolean that_present_types = true && that.isSetTypes();
    if (this_present_types || that_present_types) {
      if (!(this_present_types && that_present_types))
        return false;
      // The nested values are compared with fieldsEqual, not equals.
      if (!this.types.fieldsEqual(that.types))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Each field adds its presence flag and, if present, its value: no category with types t gives
    // [false, true, t], and a set category adds its getValue() number.
    boolean present_category = true && (isSetCategory());
    list.add(Boolean.valueOf(present_category));
    if (present_category)
      list.add(Integer.valueOf(category.getValue()));

    boolean present_types = true && (isSetTypes());
    list.add(Boolean.valueOf(present_types));
    if (present_types)
      list.add(types);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((ToggleArgs) other);
  }

  public int compareToTyped(ToggleArgs typedOther) {
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set; values are compared only when both sides are set.
    lastComparison = Boolean.valueOf(isSetCategory()).compareTo(typedOther.isSetCategory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategory()) {
      lastComparison = TBaseHelper.compareTo(this.category, typedOther.category);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTypes()).compareTo(typedOther.isSetTypes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTypes()) {
      lastComparison = TBaseHelper.compareTo(this.types, typedOther.types);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Fetches the factory for the protocol's key, takes a fresh scheme and passes this struct to
    // the scheme's a method to be filled.
    STANDARD_SCHEMES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    STANDARD_SCHEMES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("toggle_args(");
    boolean first = true;

    sb.append("category:");
    // null fields print as the word null, so an empty instance prints toggle_args(category:null,
    // types:null).
    if (this.category == null) {
      sb.append("null");
    } else {
      sb.append(this.category);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("types:");
    if (this.types == null) {
      sb.append("null");
    } else {
      sb.append(this.types);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    if (types != null) {
      // Only the nested struct has anything to check; a null types passes.
      types.validate();
    }
  }

  private static class ToggleArgsSchemeFactory implements go.b_2 {
    @Override
    public ToggleArgsStandardScheme a() {
      return new ToggleArgsStandardScheme();
    }
  }

  private static class ToggleArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      readFields(iprot, (ToggleArgs) struct); 
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct)  {
      writeFields(oprot, (ToggleArgs) struct); 
    }

    public void readFields(fo.h_2 iprot, ToggleArgs struct) throws do_.h_2 {
      iprot.u();
      while (true) {
        fo.c_2 schemeField = iprot.g();
        // type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        switch (schemeField.c) {
          case 1: // CATEGORY
            if (schemeField.b == TType.I32) {
              // The stored category is whatever NotificationType.fromValue returns for the raw
              // number.
              struct.category =  NotificationType.fromValue(iprot.j());
              struct.setCategoryIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // TYPES
            if (schemeField.b == TType.STRUCT) {
              // A fresh NotificationTypes is built and filled in place, replacing any earlier
              // value, so a repeated field id keeps the last one read.
              struct.types = new NotificationTypes();
              struct.types.read(iprot);
              struct.setTypesIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Unknown ids are passed to fo.k_2.a with their type and are not stored.
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // Runs the nested types check once the whole struct has been read.
      struct.validate();
    }

    public void writeFields(fo.h_2 oprot, ToggleArgs struct) {
      struct.validate();

      oprot.O(ToggleArgs.STRUCT_DESC);
      // A null field writes no header at all, so a reader finds no such id and leaves that field
      // null.
      if (struct.category != null) {
        oprot.z(ToggleArgs.CATEGORY_FIELD_DESC);
        oprot.D(struct.category.getValue());
        oprot.A();
      }
      if (struct.types != null) {
        oprot.z(ToggleArgs.TYPES_FIELD_DESC);
        struct.types.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
