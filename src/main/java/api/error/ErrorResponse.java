/*
 * Holds one optional map of string keys to string values and gives it the usual struct behaviour:
 * deep copy, value equality, hashing, ordering, a string form, and reading or writing through a
 * protocol object. Both read and write look up SCHEME_FACTORIES and hand the work to a fresh
 * ErrorResponseStandardScheme. Its read fills fieldErrors from incoming fields until one has type
 * STOP, and its write emits the map only when it is non-null. Whether the map is non-null is the
 * only set-state, and equality, hashing, ordering and toString all check it before looking at the
 * entries.
 */
package api.error;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Details that come with a reply (JobQueryResult.pageInfo): values by field name, which
 * RequestFactory.pickOtherValue reads a page token from.
 */
public class ErrorResponse implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("ErrorResponse");

  /**
   * Field id 1 with type MAP; the same id is used by _Fields.FIELD_ERRORS and by case 1 in the
   * scheme's read, so all three must change together.
   */
  private static final fo.c_2 FIELD_ERRORS_FIELD_DESC = new fo.c_2("fieldErrors", TType.MAP, (short)1);

  /**
   * Holds exactly one entry, under go.c_2.class, so read and write find a factory only when the
   * protocol's a() returns that class; for any other key, get returns null and the chained call
   * throws NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new ErrorResponseStandardSchemeFactory());
  }

  /**
   * Null means unset. An empty map still counts as set and is written as a map with zero entries.
   */
  public Map<String, String> fieldErrors; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    FIELD_ERRORS((short)1, "fieldErrors");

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
    // Declared OPTIONAL, with STRING keys and STRING values; validate relies on this and checks
    // nothing.
    tmpMap.put(_Fields.FIELD_ERRORS, new FieldMetaData("fieldErrors", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ErrorResponse.class, METADATA_MAP);
  }

  public ErrorResponse() {
  }

  public ErrorResponse(
    Map<String, String> fieldErrors)
  {
    this();
    // Keeps the caller's map itself rather than a copy, so later changes the caller makes to that
    // map show up here.
    this.fieldErrors = fieldErrors;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ErrorResponse(ErrorResponse other) {
    // If other is unset, this copy stays null and so stays unset too.
    if (other.isSetFieldErrors()) {
      // Keys and values are immutable Strings, so copying the map's entries is enough for a full
      // deep copy.
      Map<String, String> __this__fieldErrors = new HashMap<String, String>(other.fieldErrors);
      this.fieldErrors = __this__fieldErrors;
    }
  }

  @Override
  public ErrorResponse deepCopy() {
    return new ErrorResponse(this);
  }

  public Map<String, String> getFieldErrors() {
    return this.fieldErrors;
  }

  /**
   * Stores the reference as given and returns this, so setters can be chained; passing null makes
   * the field unset.
   */
  public ErrorResponse setFieldErrors(Map<String, String> fieldErrors) {
    this.fieldErrors = fieldErrors;
    return this;
  }

  /** Returns true if field fieldErrors is set (has been assigned a value) and false otherwise */
  public boolean isSetFieldErrors() {
    return this.fieldErrors != null;
  }

  /**
   * Passing true does nothing, because set-state here is just whether the map is non-null; only
   * false has an effect, and it clears the map.
   */
  public void setFieldErrorsIsSet(boolean value) {
    if (!value) {
      this.fieldErrors = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ErrorResponse)
      return this.equals((ErrorResponse)that);
    return false;
  }

  public boolean equals(ErrorResponse that) {
    if (that == null)
      return false;

    boolean this_present_fieldErrors = this.isSetFieldErrors();
    boolean that_present_fieldErrors = that.isSetFieldErrors();
    // Two unset maps count as equal, one set and one unset are unequal, and two set maps are
    // compared entry by entry with Map.equals.
    if (this_present_fieldErrors || that_present_fieldErrors) {
      if (!(this_present_fieldErrors && that_present_fieldErrors))
        return false;
      if (!this.fieldErrors.equals(that.fieldErrors))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_fieldErrors = isSetFieldErrors();
    // The list is [true, map] or [false], so the presence flag affects the hash; for an unset
    // instance this gives 31*1+1237 = 1268.
    list.add(present_fieldErrors);
    if (present_fieldErrors)
      list.add(fieldErrors);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Throws ClassCastException for an argument of any other type, and NullPointerException for
    // null once other.getClass() runs.
    return compareTo((ErrorResponse) other);
  }

  public int compareTo(ErrorResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean orders false before true, so an unset instance sorts before a set one.
    lastComparison = Boolean.valueOf(isSetFieldErrors()).compareTo(other.isSetFieldErrors());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFieldErrors()) {
      // TBaseHelper compares the two maps by size first and only then by their entries, so a
      // smaller map always sorts first.
      lastComparison = TBaseHelper.compareTo(this.fieldErrors, other.fieldErrors);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Dispatches on the class returned by iprot.a(); the scheme's a method then reads into this
    // instance.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ErrorResponse(");
    boolean first = true;

    if (isSetFieldErrors()) {
      if (!first) sb.append(", ");
      sb.append("fieldErrors:");
      if (this.fieldErrors == null) {
        sb.append("null");
      } else {
        sb.append(this.fieldErrors);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing because the only field is optional; read and write still call it at the end and
   * the start.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Both this method and isEqualTo delegate to equals(ErrorResponse), so they return false for
   * null.
   */
  public boolean equalsTyped(ErrorResponse that) {
    return equals(that);
  }

  public boolean isEqualTo(ErrorResponse that) {
    return equals(that);
  }

  private static class ErrorResponseStandardSchemeFactory implements go.b_2 {
    @Override
    public ErrorResponseStandardScheme a() {
      return new ErrorResponseStandardScheme();
    }
  }

  private static class ErrorResponseStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (ErrorResponse) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (ErrorResponse) struct);
    }

    public void read(fo.h_2 iprot, ErrorResponse struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // Reads field after field until one whose type b is TType.STOP, then leaves the loop.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // FIELD_ERRORS
            // Field 1 is stored only when it arrives typed as MAP; with any other type it goes to
            // fo.k_2.a like an unknown field number.
            if (schemeField.b == TType.MAP) {
              {
                fo.f_2 _map7 = iprot.n();
                // The capacity is twice the entry count c, which keeps HashMap under its 0.75 load
                // factor; for 3 entries the capacity is 6, rounded up to a table of 8 with a
                // threshold of 6, so no resize happens.
                struct.fieldErrors = new HashMap<String, String>(2 * _map7.c);
                for (int _i7 = 0; _i7 < _map7.c; ++_i7) {
                  // Each entry is read as a key and then its value, in that order; if a key
                  // repeats, put keeps the later value.
                  String _key7 = iprot.t();
                  String _val7 = iprot.t();
                  struct.fieldErrors.put(_key7, _val7);
                }
                iprot.o();
              }
              // Has no effect, since the map assigned above already makes the field set.
              struct.setFieldErrorsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Any field number other than 1 is passed to fo.k_2.a together with its type, and the
            // loop carries on.
            fo.k_2.a(iprot, schemeField.b);
        }
        // Called after every field, whether it was stored or passed on.
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, ErrorResponse struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // A null map is left out of the output entirely rather than written as empty, so a reader
      // sees it as unset.
      if (struct.fieldErrors != null) {
        oprot.z(FIELD_ERRORS_FIELD_DESC);
        // The header carries STRING key and value types and the map's size, which must match the
        // number of pairs written below.
        oprot.H(new fo.f_2(TType.STRING, TType.STRING, struct.fieldErrors.size()));
        // Entries come out in HashMap iteration order, which is not sorted, so two equal maps may
        // be written in different orders.
        for (Map.Entry<String, String> _iter8 : struct.fieldErrors.entrySet()) {
          oprot.N(_iter8.getKey());
          oprot.N(_iter8.getValue());
        }
        oprot.I();
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
