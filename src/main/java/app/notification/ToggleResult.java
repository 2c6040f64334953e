/*
 * Carries a single SystemException field, err, and moves it to and from a protocol object through
 * the scheme table in STANDARD_SCHEMES. The error counts as set exactly when err is non-null; with
 * err null, writeFields writes no field at all. readFields builds a new SystemException and fills
 * it through its own read when field 1 arrives typed as STRUCT. Copying, equality, hashing and
 * ordering all start from that null check before looking at the exception itself.
 */
package app.notification;

import api.error.SystemException;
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
 * Comparable is implemented raw, so compareTo casts and a non-ToggleResult argument throws
 * ClassCastException.
 */
@SuppressWarnings("all") public class ToggleResult implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("toggle_result");

  // wire type 12 = struct
  private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short)1);

  private static final Map<Class<?>, go.b_2> STANDARD_SCHEMES = new HashMap<Class<?>, go.b_2>();

  static {
    STANDARD_SCHEMES.put(go.c_2.class, new ToggleResultSchemeFactory());
  }

  /**
   * Public, so callers may assign it directly; null means unset.
   */
  public SystemException err; 

  /** The set of fields this struct contains. */
  public enum ToggleResultField implements TFieldIdEnum {
    ERR((short)1, "err");

    /**
     * Holds one entry, "err" to ERR.
     */
    private static final Map<String, ToggleResultField> BY_NAME = new HashMap<String, ToggleResultField>();

    static {
      for (ToggleResultField field : EnumSet.allOf(ToggleResultField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    ToggleResultField(short thriftId, String fieldName) {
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

  public static final Map<ToggleResultField, FieldMetaData> META_DATA_MAP;
  static {
    Map<ToggleResultField, FieldMetaData> tmpMap = new EnumMap<ToggleResultField, FieldMetaData>(ToggleResultField.class);
    // requirement type 3 = default
    tmpMap.put(ToggleResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map under ToggleResult.class in Thrift's shared metadata table, once when the
    // class loads.
    FieldMetaData.addStructMetaDataMap(ToggleResult.class, META_DATA_MAP);
  }

  public ToggleResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ToggleResult(ToggleResult other) {
    if (other.isSetErr()) {
      // Rebuilt through the SystemException copy constructor, so the copy does not share the
      // exception object.
      this.err = new SystemException(other.err);
    }
  }

  @Override
  public ToggleResult deepCopy() {
    return new ToggleResult(this);
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  /**
   * Only false does anything, setting err to null; readFields calls it with true after err is
   * already assigned.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ToggleResult)
      return this.equals((ToggleResult)that);
    return false;
  }

  public boolean equals(ToggleResult that) {
    if (that == null)
      return false;

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      // With err set on both sides, the exceptions are compared with isEqualTo.
      if (!this.err.isEqualTo(that.err))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list is [false] with no error, or [true, err] with one, the latter hashing through err's
    // own hashCode.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(Boolean.valueOf(present_err));
    if (present_err)
      list.add(err);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((ToggleResult) other);
  }

  public int compareToTyped(ToggleResult typedOther) {
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // No error sorts before an error; two errors are then ordered by TBaseHelper.compareTo.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(typedOther.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, typedOther.err);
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
    // With no error this prints toggle_result(err:null).
    StringBuilder sb = new StringBuilder("toggle_result(");

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // no required fields to check
  }

  private static class ToggleResultSchemeFactory implements go.b_2 {
    @Override
    public ToggleResultStandardScheme a() {
      return new ToggleResultStandardScheme();
    }
  }

  private static class ToggleResultStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      readFields(iprot, (ToggleResult) struct); 
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct)  {
      writeFields(oprot, (ToggleResult) struct); 
    }

    public void readFields(fo.h_2 iprot, ToggleResult struct) throws do_.h_2 {
      iprot.u();
      while (true) {
        fo.c_2 schemeField = iprot.g();
        // type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        switch (schemeField.c) {
          case 1: // ERR
            if (schemeField.b == TType.STRUCT) {
              // A new exception is built and filled by its own read, so a repeated field id leaves
              // only the last one.
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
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

      struct.validate();
    }

    public void writeFields(fo.h_2 oprot, ToggleResult struct) {
      struct.validate();

      oprot.O(ToggleResult.STRUCT_DESC);
      // With err null no field header is written, only the calls around the fields, and a reader
      // then keeps err null.
      if (struct.err != null) {
        oprot.z(ToggleResult.ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
