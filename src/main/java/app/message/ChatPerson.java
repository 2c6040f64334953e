/*
 * Holds one mention inside a message: an id and a label string, a LinkType kind and a ResourcePtr.
 * It also converts that mention to and from a protocol stream. All four fields are optional and
 * count as present exactly when non-null, a rule that drives the copy constructor, equals,
 * hashCode, compareTo, toString and the writer. read and write go through a scheme looked up in
 * SCHEME_FACTORIES. The nested standard scheme stores each field by its id, 1 to 4, when the
 * expected TType matches, and it calls validate after reading and before writing.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A mention in a message (StructuredBody.links): the id and label of what it names, its kind,
 * and a pointer to the resource.
 */
public class ChatPerson implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to oprot.O at the start of write.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("ChatPerson");

  /**
   * Field headers for write. Ids 1 to 4 and their TTypes must match the case labels and type
   * checks in the scheme's read, or a field written here is not stored when read back.
   */
  private static final fo.c_2 ID_FIELD_DESC = new fo.c_2("id", TType.STRING, (short)1);
  private static final fo.c_2 LABEL_FIELD_DESC = new fo.c_2("label", TType.STRING, (short)2);
  /**
   * The kind goes on the stream as TType.I32, holding LinkType.getValue() rather than the enum
   * name.
   */
  private static final fo.c_2 TYPE_FIELD_DESC = new fo.c_2("type", TType.I32, (short)3);
  private static final fo.c_2 PTR_FIELD_DESC = new fo.c_2("ptr", TType.STRUCT, (short)4);

  /**
   * Only go.c_2 is registered as a key, and the same class is the superclass of
   * ChatPersonStandardScheme.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new ChatPersonStandardSchemeFactory());
  }

  /**
   * Each field is null when absent; no separate isset flags are kept.
   */
  public String id; // optional
  public String label; // optional
  public LinkType type; // optional
  public ResourcePtr ptr; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    LABEL((short)2, "label"),
    TYPE((short)3, "type"),
    PTR((short)4, "ptr");

    /**
     * Name-to-constant index, filled once from every constant in the static block below.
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
    // All four fields are declared OPTIONAL, which is why validate has nothing to check.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LABEL, new FieldMetaData("label", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, LinkType.class)));
    tmpMap.put(_Fields.PTR, new FieldMetaData("ptr", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, ResourcePtr.class)));
    // Published unmodifiable and registered under ChatPerson.class for lookup by class.
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ChatPerson.class, METADATA_MAP);
  }

  public ChatPerson() {
  }

  public ChatPerson(
    String id,
    String label,
    LinkType type,
    ResourcePtr ptr)
  {
    // Fields are stored as given, so passing null for one leaves it unset.
    this();
    this.id = id;
    this.label = label;
    this.type = type;
    this.ptr = ptr;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ChatPerson(ChatPerson other) {
    // Strings and enum constants are immutable, so their references are shared. Only ptr is
    // copied, through ResourcePtr's copy constructor.
    if (other.isSetId()) {
      String __this__id = other.id;
      this.id = __this__id;
    }
    if (other.isSetLabel()) {
      String __this__label = other.label;
      this.label = __this__label;
    }
    if (other.isSetType()) {
      LinkType __this__type = other.type;
      this.type = __this__type;
    }
    if (other.isSetPtr()) {
      ResourcePtr __this__ptr = new ResourcePtr(other.ptr);
      this.ptr = __this__ptr;
    }
  }

  @Override
  public ChatPerson deepCopy() {
    return new ChatPerson(this);
  }

  public String getId() {
    return this.id;
  }

  public ChatPerson setId(String id) {
    this.id = id;
    return this;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Only false has an effect, clearing id; true cannot make a null field present. The other IsSet
   * setters behave the same way.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getLabel() {
    return this.label;
  }

  public ChatPerson setLabel(String label) {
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

  public LinkType getType() {
    return this.type;
  }

  public ChatPerson setType(LinkType type) {
    this.type = type;
    return this;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public ResourcePtr getPtr() {
    return this.ptr;
  }

  public ChatPerson setPtr(ResourcePtr ptr) {
    this.ptr = ptr;
    return this;
  }

  /** Returns true if field ptr is set (has been assigned a value) and false otherwise */
  public boolean isSetPtr() {
    return this.ptr != null;
  }

  public void setPtrIsSet(boolean value) {
    if (!value) {
      this.ptr = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ChatPerson)
      return this.equals((ChatPerson)that);
    return false;
  }

  public boolean equals(ChatPerson that) {
    if (that == null)
      return false;

    // Each field must be unset in both, or set in both with equal values. Example: two mentions
    // with the same id, where only one has a label, are not equal.
    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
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

    boolean this_present_type = this.isSetType();
    boolean that_present_type = that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_ptr = this.isSetPtr();
    boolean that_present_ptr = that.isSetPtr();
    if (this_present_ptr || that_present_ptr) {
      if (!(this_present_ptr && that_present_ptr))
        return false;
      if (!this.ptr.equals(that.ptr))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Each presence flag is added before its value, so a missing field and a present one never add
    // the same element.
    boolean present_id = isSetId();
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_label = isSetLabel();
    list.add(present_label);
    if (present_label)
      list.add(label);

    boolean present_type = isSetType();
    list.add(present_type);
    // The kind is hashed by its integer value rather than by the enum object, whose hashCode is
    // identity-based. That keeps the hash of equal mentions the same across processes.
    if (present_type)
      list.add(type.getValue());

    boolean present_ptr = isSetPtr();
    list.add(present_ptr);
    if (present_ptr)
      list.add(ptr);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Any argument that is not a ChatPerson fails the cast with ClassCastException.
    return compareTo((ChatPerson) other);
  }

  public int compareTo(ChatPerson other) {
    // Objects of different runtime classes are ordered by class name first.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each one, an unset field sorts before a set one, and
    // values are compared only when both are set. Example: a mention without an id sorts before
    // any mention that has one, whatever its other fields hold.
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
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPtr()).compareTo(other.isSetPtr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPtr()) {
      lastComparison = TBaseHelper.compareTo(this.ptr, other.ptr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // A scheme is found only when the lookup key is the one class registered in SCHEME_FACTORIES.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ChatPerson(");
    boolean first = true;

    // Unset fields are left out. Example: a mention whose only field is label "team" prints as
    // ChatPerson(label:team).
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
    if (isSetType()) {
      if (!first) sb.append(", ");
      sb.append("type:");
      if (this.type == null) {
        sb.append("null");
      } else {
        sb.append(this.type);
      }
      first = false;
    }
    if (isSetPtr()) {
      if (!first) sb.append(", ");
      sb.append("ptr:");
      if (this.ptr == null) {
        sb.append("null");
      } else {
        sb.append(this.ptr);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing is checked, because every field is optional.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Both helpers give the same answer as equals(ChatPerson), including false for null.
   */
  public boolean equalsTyped(ChatPerson that) {
    return equals(that);
  }

  public boolean isEqualTo(ChatPerson that) {
    return equals(that);
  }
  /**
   * Returns the same value as getType.
   */
  public LinkType getLinkType() {
    return this.type;
  }

  /**
   * Returns a new scheme on each call; the scheme class holds no fields.
   */
  private static class ChatPersonStandardSchemeFactory implements go.b_2 {
    @Override
    public ChatPersonStandardScheme a() {
      return new ChatPersonStandardScheme();
    }
  }

  private static class ChatPersonStandardScheme extends go.c_2 {

    /**
     * Forwards to the typed read below after a cast, so passing any other struct type fails with
     * ClassCastException.
     */
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (ChatPerson) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (ChatPerson) struct);
    }

    public void read(fo.h_2 iprot, ChatPerson struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Fields are handled in stream order until one whose b equals TType.STOP. The case labels
      // are the ids from _Fields.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // ID
            // A field is stored only when its b equals the expected TType. Otherwise it is handed
            // to fo.k_2.a, and id keeps whatever it held before.
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              struct.setIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // LABEL
            if (schemeField.b == TType.STRING) {
              struct.label = iprot.t();
              struct.setLabelIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // TYPE
            if (schemeField.b == TType.I32) {
              // The integer is mapped back through LinkType.findByValue. If that yields null, type
              // simply counts as unset.
              struct.type = LinkType.findByValue(iprot.j());
              struct.setTypeIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // PTR
            if (schemeField.b == TType.STRUCT) {
              // A fresh ResourcePtr is filled from the stream, replacing any earlier value of ptr.
              struct.ptr = new ResourcePtr();
              struct.ptr.read(iprot);
              struct.setPtrIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Ids other than 1 to 4 are passed to fo.k_2.a rather than stored.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, ChatPerson struct) {
      // Validation comes before any output, so a failure leaves nothing written.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Null fields are omitted, and the reader then leaves them unset.
      if (struct.id != null) {
        oprot.z(ID_FIELD_DESC);
        oprot.N(struct.id);
        oprot.A();
      }
      if (struct.label != null) {
        oprot.z(LABEL_FIELD_DESC);
        oprot.N(struct.label);
        oprot.A();
      }
      if (struct.type != null) {
        oprot.z(TYPE_FIELD_DESC);
        // The enum goes out as its integer value, which is the form the read side passes to
        // findByValue.
        oprot.D(struct.type.getValue());
        oprot.A();
      }
      if (struct.ptr != null) {
        oprot.z(PTR_FIELD_DESC);
        struct.ptr.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
