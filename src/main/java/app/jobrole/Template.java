/*
 * Holds two optional flags, addTemplates and addSets, each with its own bit in one byte recording
 * whether it was set. The value constructor and setters set both value and bit, and equals,
 * hashCode, compareTo and toString treat an unset flag as distinct from false, taking addTemplates
 * before addSets. Write emits only set fields, as ids 1 and 2, and read stores a field only when
 * its id is known and its b equals TType.BOOL, so a round trip keeps both the values and which
 * were set.
 */
package app.jobrole;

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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * What a job role may do with templates in a job (JobPermissions.template): add templates
 * and add template sets.
 */
public class Template implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("Template");

  /**
   * Ids 1 and 2 must match the _Fields constants and the reader's case labels; changing one side
   * alone makes written flags read back as unset.
   */
  private static final fo.c_2 ADD_TEMPLATES_FIELD_DESC = new fo.c_2("addTemplates", TType.BOOL, (short)1);
  private static final fo.c_2 ADD_SETS_FIELD_DESC = new fo.c_2("addSets", TType.BOOL, (short)2);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new TemplateStandardSchemeFactory());
  }

  /**
   * Assigning either public field directly leaves its bit clear, so write drops it; the setters
   * set the bit as well.
   */
  public boolean addTemplates; // optional
  public boolean addSets; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ADD_TEMPLATES((short)1, "addTemplates"),
    ADD_SETS((short)2, "addSets");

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

  // isset id assignments
  private static final int __ADDTEMPLATES_ISSET_ID = 0;
  /**
   * Bit 0 is addTemplates and bit 1 addSets: with both set the byte holds 3, with only addSets it
   * holds 2.
   */
  private static final int __ADDSETS_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ADD_TEMPLATES, new FieldMetaData("addTemplates", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ADD_SETS, new FieldMetaData("addSets", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Template.class, METADATA_MAP);
  }

  public Template() {
  }

  public Template(
    boolean addTemplates,
    boolean addSets)
  {
    // Both flags are marked set even when passed false, so new Template(false, false) writes both
    // fields and does not equal new Template().
    this();
    this.addTemplates = addTemplates;
    setAddTemplatesIsSet(true);
    this.addSets = addSets;
    setAddSetsIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Template(Template other) {
    // Copying the byte carries over both bits, so which flags were set survives the copy.
    __isset_bitfield = other.__isset_bitfield;
    this.addTemplates = other.addTemplates;
    this.addSets = other.addSets;
  }

  @Override
  public Template deepCopy() {
    return new Template(this);
  }

  public boolean isAddTemplates() {
    return this.addTemplates;
  }

  public Template setAddTemplates(boolean addTemplates) {
    this.addTemplates = addTemplates;
    setAddTemplatesIsSet(true);
    return this;
  }

  /** Returns true if field addTemplates is set (has been assigned a value) and false otherwise */
  public boolean isSetAddTemplates() {
    return EncodingUtils.testBit(__isset_bitfield, __ADDTEMPLATES_ISSET_ID);
  }

  /**
   * Passing false clears bit 0 but keeps the stored boolean; the field then counts as unset for
   * equals, hashing, printing and writing.
   */
  public void setAddTemplatesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ADDTEMPLATES_ISSET_ID, value);
  }

  public boolean isAddSets() {
    return this.addSets;
  }

  public Template setAddSets(boolean addSets) {
    this.addSets = addSets;
    setAddSetsIsSet(true);
    return this;
  }

  /** Returns true if field addSets is set (has been assigned a value) and false otherwise */
  public boolean isSetAddSets() {
    return EncodingUtils.testBit(__isset_bitfield, __ADDSETS_ISSET_ID);
  }

  public void setAddSetsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ADDSETS_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Template)
      return this.equals((Template)that);
    return false;
  }

  public boolean equals(Template that) {
    if (that == null)
      return false;

    boolean this_present_addTemplates = this.isSetAddTemplates();
    boolean that_present_addTemplates = that.isSetAddTemplates();
    // Each flag is checked on its own: one set and the other unset makes the structs unequal even
    // when both values are false.
    if (this_present_addTemplates || that_present_addTemplates) {
      if (!(this_present_addTemplates && that_present_addTemplates))
        return false;
      if (this.addTemplates != that.addTemplates)
        return false;
    }

    boolean this_present_addSets = this.isSetAddSets();
    boolean that_present_addSets = that.isSetAddSets();
    if (this_present_addSets || that_present_addSets) {
      if (!(this_present_addSets && that_present_addSets))
        return false;
      if (this.addSets != that.addSets)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // The list gets a presence entry per flag and the value only when set; addTemplates unset and
    // addSets true gives [false, true, true].
    boolean present_addTemplates = isSetAddTemplates();
    list.add(present_addTemplates);
    if (present_addTemplates)
      list.add(addTemplates);

    boolean present_addSets = isSetAddSets();
    list.add(present_addSets);
    if (present_addSets)
      list.add(addSets);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Template) other);
  }

  public int compareTo(Template other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, unset before set and false before true, and addSets is
    // reached only when addTemplates ties. Example: (unset, true) sorts before (false, unset)
    // because addTemplates presence decides first.
    lastComparison = Boolean.valueOf(isSetAddTemplates()).compareTo(other.isSetAddTemplates());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddTemplates()) {
      lastComparison = TBaseHelper.compareTo(this.addTemplates, other.addTemplates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAddSets()).compareTo(other.isSetAddSets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddSets()) {
      lastComparison = TBaseHelper.compareTo(this.addSets, other.addSets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // A factory is found only when iprot.a() returns go.c_2.class, the map's only key; otherwise
    // this throws NullPointerException.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Template(");
    boolean first = true;

    // Prints set flags only, comma-separated; with only addSets set to true the result is
    // Template(addSets:true).
    if (isSetAddTemplates()) {
      if (!first) sb.append(", ");
      sb.append("addTemplates:");
      sb.append(this.addTemplates);
      first = false;
    }
    if (isSetAddSets()) {
      if (!first) sb.append(", ");
      sb.append("addSets:");
      sb.append(this.addSets);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(Template that) {
    return equals(that);
  }

  public boolean isEqualTo(Template that) {
    return equals(that);
  }

  private static class TemplateStandardSchemeFactory implements go.b_2 {
    @Override
    public TemplateStandardScheme a() {
      return new TemplateStandardScheme();
    }
  }

  private static class TemplateStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (Template) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (Template) struct);
    }

    public void read(fo.h_2 iprot, Template struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        // The header's c picks the field; ids other than 1 and 2 go to fo.k_2.a, so data carrying
        // extra fields still reads.
        switch (schemeField.c) {
          case 1: // ADD_TEMPLATES
            // A known id whose b is not TType.BOOL is handed to fo.k_2.a and leaves that flag and
            // its bit as they were.
            if (schemeField.b == TType.BOOL) {
              struct.addTemplates = iprot.d();
              struct.setAddTemplatesIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // ADD_SETS
            if (schemeField.b == TType.BOOL) {
              struct.addSets = iprot.d();
              struct.setAddSetsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        // Called after every header except the STOP one, before the next header is read.
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, Template struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Each flag is written only when its bit is set, addTemplates first; a Template with neither
      // set writes no field between O and B.
      if (struct.isSetAddTemplates()) {
        oprot.z(ADD_TEMPLATES_FIELD_DESC);
        oprot.w(struct.addTemplates);
        oprot.A();
      }
      if (struct.isSetAddSets()) {
        oprot.z(ADD_SETS_FIELD_DESC);
        oprot.w(struct.addSets);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
