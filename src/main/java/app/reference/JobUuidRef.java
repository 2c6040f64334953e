/*
 * Defines a Thrift-style struct without fields, whose meaning is carried by its type alone.
 * SCHEME_FACTORIES leads to the nested standard scheme. Its read steps past every incoming field
 * header and keeps none of them. Its write emits no field between the struct-level calls. Hence
 * every instance equals every other, shares one hash code, compares as 0 within the class and
 * prints the same text.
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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;

/**
 * Reference (ReferenceUnion) to the uuid of the job. Like JobIdRef it carries no fields: the kind of
 * reference says what is looked up.
 */
public class JobUuidRef implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobUuidRef");


  /**
   * Just one key, go.c_2.class, is registered. Reading or writing with a protocol whose a()
   * returns a different key makes get return null, and the chained call fails with
   * NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new JobUuidRefStandardSchemeFactory());
  }


  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    ;

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Zero constants means zero iterations, so byName stays empty.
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
    // The map is wrapped read-only and registered with FieldMetaData while still empty, since this
    // struct has no fields.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobUuidRef.class, METADATA_MAP);
  }

  public JobUuidRef() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobUuidRef(JobUuidRef other) {
  }

  @Override
  public JobUuidRef deepCopy() {
    // The copy constructor copies nothing, so the returned object equals this one.
    return new JobUuidRef(this);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobUuidRef)
      return this.equals((JobUuidRef)that);
    return false;
  }

  /**
   * Any non-null JobUuidRef is equal to this one, because there are no fields to compare.
   */
  public boolean equals(JobUuidRef that) {
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The empty list hashes to 1, so all instances share that hash code, matching equals.
    List<Object> list = new ArrayList<Object>();

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // An argument that is not a JobUuidRef throws ClassCastException here.
    return compareTo((JobUuidRef) other);
  }

  public int compareTo(JobUuidRef other) {
    // Differing runtime classes are ordered by class name. Otherwise the result is always 0.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The protocol's key selects the registered factory, and its scheme's read method does the
    // work.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // The output is always JobUuidRef(), because no field is appended.
    StringBuilder sb = new StringBuilder("JobUuidRef(");
    boolean first = true;

    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  public boolean equalsTyped(JobUuidRef that) {
    return equals(that);
  }

  public boolean isEqualTo(JobUuidRef that) {
    return equals(that);
  }

  private static class JobUuidRefStandardSchemeFactory implements go.b_2 {
    @Override
    public JobUuidRefStandardScheme a() {
      return new JobUuidRefStandardScheme();
    }
  }

  private static class JobUuidRefStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (JobUuidRef) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (JobUuidRef) struct);
    }

    public void read(fo.h_2 iprot, JobUuidRef struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // No case matches, so each field header before TType.STOP goes to fo.k_2.a with its type
      // tag, and struct is left untouched.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, JobUuidRef struct) {
      // validate runs before writing. Only the STRUCT_DESC call and the two calls after it are
      // made, with no fields in between.
      struct.validate();

      oprot.O(STRUCT_DESC);
      oprot.B();
      oprot.P();
    }

  }

}
