/*
 * Holds a range bound as two optional struct fields, a ReferenceUnion and a NumberValue fallback,
 * where a field counts as set exactly when it is non-null. The static blocks register the field
 * metadata and one scheme factory keyed by go.c_2.class. read and write look that factory up by
 * the protocol's a() result and hand the instance to RangeWrapperStandardScheme, which matches
 * fields by id. equals, hashCode and compareTo all check presence first and value second, so they
 * agree on which instances match. validate holds no checks and runs after each read and before
 * each write.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A bound of a number range: a reference whose value is the bound, and the number to use when
 * it resolves to none.
 */
public class RangeWrapper implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Struct name handed to oprot.O at the start of every write.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("RangeWrapper");

  /**
   * Field headers used by write: each pairs the field name with TType.STRUCT and the id that
   * read's switch matches, 1 for reference and 2 for fallback. Changing an id here without
   * changing the switch would stop a written field from being read back into the same field.
   */
  private static final fo.c_2 REFERENCE_FIELD_DESC = new fo.c_2("reference", TType.STRUCT, (short)1);
  private static final fo.c_2 FALLBACK_FIELD_DESC = new fo.c_2("fallback", TType.STRUCT, (short)2);

  /**
   * Only go.c_2.class is registered, so read and write find a scheme only when the protocol's a()
   * returns that class; any other key gets null from the map.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new RangeWrapperStandardSchemeFactory());
  }

  /**
   * Both fields are public and may be assigned directly; null means unset, and there is no
   * separate flag to keep in step.
   */
  public ReferenceUnion reference; // optional
  public api.error.NumberValue fallback; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    REFERENCE((short)1, "reference"),
    FALLBACK((short)2, "fallback");

    /**
     * Name-to-constant index, filled once from every constant when the enum loads.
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
   * Built in an EnumMap, wrapped read-only and registered against RangeWrapper.class during class
   * loading, so the metadata exists before any instance is made; both entries mark their field
   * OPTIONAL.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.REFERENCE, new FieldMetaData("reference", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, ReferenceUnion.class)));
    tmpMap.put(_Fields.FALLBACK, new FieldMetaData("fallback", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, api.error.NumberValue.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RangeWrapper.class, METADATA_MAP);
  }

  public RangeWrapper() {
  }

  /**
   * Stores the given objects as they are, without copying; passing null leaves that field unset.
   */
  public RangeWrapper(
    ReferenceUnion reference,
    api.error.NumberValue fallback)
  {
    this();
    this.reference = reference;
    this.fallback = fallback;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public RangeWrapper(RangeWrapper other) {
    // Each set field is copied through its own copy constructor, so the new instance shares no
    // ReferenceUnion or NumberValue with other; fields unset in other stay null here.
    if (other.isSetReference()) {
      ReferenceUnion __this__reference = new ReferenceUnion(other.reference);
      this.reference = __this__reference;
    }
    if (other.isSetFallback()) {
      api.error.NumberValue __this__fallback = new api.error.NumberValue(other.fallback);
      this.fallback = __this__fallback;
    }
  }

  @Override
  public RangeWrapper deepCopy() {
    return new RangeWrapper(this);
  }

  public ReferenceUnion getReference() {
    return this.reference;
  }

  /**
   * Returns this so setters can be chained, as in new
   * RangeWrapper().setReference(r).setFallback(f).
   */
  public RangeWrapper setReference(ReferenceUnion reference) {
    this.reference = reference;
    return this;
  }

  /** Returns true if field reference is set (has been assigned a value) and false otherwise */
  public boolean isSetReference() {
    return this.reference != null;
  }

  /**
   * Only false has an effect, clearing the field; true cannot mark a null field as set, which is
   * why read assigns the field before calling this.
   */
  public void setReferenceIsSet(boolean value) {
    if (!value) {
      this.reference = null;
    }
  }

  public api.error.NumberValue getFallback() {
    return this.fallback;
  }

  public RangeWrapper setFallback(api.error.NumberValue fallback) {
    this.fallback = fallback;
    return this;
  }

  /** Returns true if field fallback is set (has been assigned a value) and false otherwise */
  public boolean isSetFallback() {
    return this.fallback != null;
  }

  public void setFallbackIsSet(boolean value) {
    if (!value) {
      this.fallback = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RangeWrapper)
      return this.equals((RangeWrapper)that);
    return false;
  }

  public boolean equals(RangeWrapper that) {
    if (that == null)
      return false;

    // A field unset on both sides counts as equal; set on only one side gives false; set on both
    // compares the values with their own equals.
    boolean this_present_reference = this.isSetReference();
    boolean that_present_reference = that.isSetReference();
    if (this_present_reference || that_present_reference) {
      if (!(this_present_reference && that_present_reference))
        return false;
      if (!this.reference.equals(that.reference))
        return false;
    }

    boolean this_present_fallback = this.isSetFallback();
    boolean that_present_fallback = that.isSetFallback();
    if (this_present_fallback || that_present_fallback) {
      if (!(this_present_fallback && that_present_fallback))
        return false;
      if (!this.fallback.equals(that.fallback))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, if set, its value, so equal instances build equal
    // lists; an instance with neither field set hashes the list [false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_reference = isSetReference();
    list.add(present_reference);
    if (present_reference)
      list.add(reference);

    boolean present_fallback = isSetFallback();
    list.add(present_fallback);
    if (present_fallback)
      list.add(fallback);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts without a check, so other must be a RangeWrapper; any other type throws
    // ClassCastException.
    return compareTo((RangeWrapper) other);
  }

  public int compareTo(RangeWrapper other) {
    // Differing classes, such as a subclass, are ordered by class name before any field is looked
    // at; other must be non-null for getClass to be called.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance lacking reference sorts first: unset
    // against set returns a negative number before any value is compared.
    lastComparison = Boolean.valueOf(isSetReference()).compareTo(other.isSetReference());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReference()) {
      // Reached only when both sides have reference set, since the presence check above has
      // already returned otherwise; a non-zero result here decides the order and fallback is never
      // looked at.
      lastComparison = TBaseHelper.compareTo(this.reference, other.reference);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // fallback only breaks ties, when reference is equal or unset on both sides.
    lastComparison = Boolean.valueOf(isSetFallback()).compareTo(other.isSetFallback());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFallback()) {
      lastComparison = TBaseHelper.compareTo(this.fallback, other.fallback);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Gets a new scheme from the factory on each call and lets it fill this instance from iprot.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("RangeWrapper(");
    boolean first = true;

    // Only set fields are printed, and first keeps the comma between them: with just fallback set
    // the output is RangeWrapper(fallback: followed by the fallback's own text and a closing
    // parenthesis, with no leading comma.
    if (isSetReference()) {
      if (!first) sb.append(", ");
      sb.append("reference:");
      if (this.reference == null) {
        sb.append("null");
      } else {
        sb.append(this.reference);
      }
      first = false;
    }
    if (isSetFallback()) {
      if (!first) sb.append(", ");
      sb.append("fallback:");
      if (this.fallback == null) {
        sb.append("null");
      } else {
        sb.append(this.fallback);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Holds no checks because both fields are optional; since it runs after every read and before
   * every write, a check added here applies in both directions.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * equalsTyped and isEqualTo both delegate to equals(RangeWrapper), so they follow its null and
   * presence rules.
   */
  public boolean equalsTyped(RangeWrapper that) {
    return equals(that);
  }

  public boolean isEqualTo(RangeWrapper that) {
    return equals(that);
  }

  public boolean isReferenceSet() {
    return isSetReference();
  }

  private static class RangeWrapperStandardSchemeFactory implements go.b_2 {
    @Override
    public RangeWrapperStandardScheme a() {
      return new RangeWrapperStandardScheme();
    }
  }

  /**
   * Does the field-by-field work for read and write; a and b are the entry points called through
   * the factory and only cast before delegating.
   */
  private static class RangeWrapperStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (RangeWrapper) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (RangeWrapper) struct);
    }

    public void read(fo.h_2 iprot, RangeWrapper struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // Loops over field headers until one whose type is TType.STOP; fields may arrive in any
      // order because each is matched by id in the switch.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // REFERENCE
            // A matching id whose type is not STRUCT is not read into the field but handed to
            // fo.k_2.a with that type, leaving the field as it was.
            if (schemeField.b == TType.STRUCT) {
              // A fresh object is read into instead of any existing one, so earlier contents are
              // replaced; a field absent from the input keeps whatever value the instance held
              // before read.
              struct.reference = new ReferenceUnion();
              struct.reference.read(iprot);
              struct.setReferenceIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // FALLBACK
            if (schemeField.b == TType.STRUCT) {
              struct.fallback = new api.error.NumberValue();
              struct.fallback.read(iprot);
              struct.setFallbackIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Ids other than 1 and 2 are passed to fo.k_2.a with their type; the instance itself is
          // not passed there, so it stays unchanged.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, RangeWrapper struct) {
      // Runs validate before anything is written, then calls O with STRUCT_DESC, frames each
      // non-null field with z and A (reference before fallback), and ends with B and P.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.reference != null) {
        oprot.z(REFERENCE_FIELD_DESC);
        struct.reference.write(oprot);
        oprot.A();
      }
      if (struct.fallback != null) {
        oprot.z(FALLBACK_FIELD_DESC);
        struct.fallback.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
