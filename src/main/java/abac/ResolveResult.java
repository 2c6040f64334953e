/*
 * Carries the outcome of a resolve call: a map from string keys to booleans in field 0, and a
 * SystemException in field 1. Each field is independently nullable, so an instance may hold
 * neither, one or both. read and write dispatch through the SCHEMES table to the nested standard
 * scheme, which decodes or encodes the two fields. Presence means non-null. Equality, hashing,
 * ordering, copying and serialisation each look at the map first and then at the error.
 */
package abac;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import protocol.TField;
import protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

public class ResolveResult implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("resolve_result");

  /**
   * Id 0 for the map and id 1 for the error struct; the reader's switch cases and type checks must
   * match these ids and types.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.MAP, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);

  /**
   * Holds one factory, added under go.c_2.class. read and write need the protocol's a() to return
   * that class, or get returns null and the call throws NullPointerException.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<Class<?>, SchemeFactory>();

  /**
   * Null means unset. Values are boxed Booleans that the writer unboxes, so a null value inside
   * the map makes write throw NullPointerException.
   */
  public Map<String,Boolean> success;
  /**
   * Null means no error is recorded; nothing in this class stops both fields from being set at
   * once.
   */
  public api.error.SystemException err;

  public enum ResolveResultField implements TFieldIdEnum {
    SUCCESS((short)0, "success"),
    ERR((short)1, "err");

    private static final Map<String, ResolveResultField> BY_NAME = new HashMap<String, ResolveResultField>();

    static {
      for (ResolveResultField field : EnumSet.allOf(ResolveResultField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    ResolveResultField(short thriftId, String fieldName) {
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

  public static final Map<ResolveResultField, FieldMetaData> META_DATA;
  static {
    // Registered during class initialisation, before any instance can read or write.
    SCHEMES.put(go.c_2.class, new ResolveResultSchemeFactory());
    Map<ResolveResultField, FieldMetaData> fields = new EnumMap<ResolveResultField, FieldMetaData>(ResolveResultField.class);
    fields.put(ResolveResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.BOOL))));
    // The error's metadata records only TType.STRUCT and names no class, unlike a StructMetaData
    // entry.
    fields.put(ResolveResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    META_DATA = Collections.unmodifiableMap(fields);
    FieldMetaData.addStructMetaDataMap(ResolveResult.class, META_DATA);
  }

  public ResolveResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ResolveResult(ResolveResult other) {
    // The map is copied with HashMap's copy constructor; its String keys and Boolean values are
    // immutable, so sharing them keeps the copy independent. The error goes through
    // SystemException's copy constructor.
    if (other.isSetSuccess()) {
      Map<String,Boolean> __this__success = new HashMap<String,Boolean>(other.success);
      this.success = __this__success;
    }
    if (other.isSetErr()) {
      this.err = new api.error.SystemException(other.err);
    }
  }

  @Override
  public ResolveResult deepCopy() {
    return new ResolveResult(this);
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public boolean isSetSuccess() {
    return this.success != null;
  }

  /**
   * Only false has an effect, clearing the map; true is a no-op, since set means non-null.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  /**
   * As with success, only false does anything, here clearing err.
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
    if (that instanceof ResolveResult)
      return this.equalsTyped((ResolveResult)that);
    return false;
  }

  public boolean equalsTyped(ResolveResult that) {
    if (that == null)
      return false;

    // Maps compare with Map.equals, while the error uses its isEqualTo method rather than equals.
    // Either field set on only one side makes the two instances unequal.
    boolean this_present_success = true && this.isSetSuccess();
    boolean that_present_success = true && that.isSetSuccess();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.equals(that.success))
        return false;
    }

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.isEqualTo(that.err))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Flags and values are interleaved as [flag, success if set, flag, err if set]. With both
    // fields unset the list is [false, false], which hashes to 31*(31*1 + 1237) + 1237 = 40545.
    List<Object> list = new ArrayList<Object>();

    boolean present_success = true && (isSetSuccess());
    list.add(present_success);
    if (present_success)
      list.add(success);

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts without a check, so an argument of another type throws ClassCastException.
    return compareToValue((ResolveResult) other);
  }

  public int compareToValue(ResolveResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // The map decides first; the error is compared only when the maps tie on presence and content.
    // Unset sorts before set, so this unset and other set gives -1.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Each call takes a new scheme from the registered factory and hands it this instance.
    SCHEMES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEMES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Both fields are always printed, null ones as the word null, e.g.
    // resolve_result(success:{a=true}, err:null).
    StringBuilder sb = new StringBuilder("resolve_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }
    sb.append(", ");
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
    // there are no required fields to check
  }

  private static class ResolveResultSchemeFactory implements SchemeFactory {
    @Override
    public ResolveResultStandardScheme a() {
      return new ResolveResultStandardScheme();
    }
  }

  private static class ResolveResultStandardScheme extends StandardScheme<ResolveResult> {

    // reads fields until the stop field, skipping unknown ids and mismatched types
    @Override
    public void a(TProtocol iprot, ResolveResult struct) throws TException {
      iprot.u();
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        switch (schemeField.c) {
          // Field 0 is accepted only with type MAP; any other type is skipped, leaving success as
          // it was before.
          case 0: // SUCCESS
            if (schemeField.b == TType.MAP) {
              {
                TMap map = iprot.n();
                // Initial capacity is twice the entry count, e.g. 4 entries give 8. A negative
                // count would make the HashMap constructor throw. A repeated key keeps the last
                // value read.
                struct.success = new HashMap<String,Boolean>(2*map.c);
                for (int i = 0; i < map.c; ++i)
                {
                  String key;
                  boolean value;
                  key = iprot.t();
                  // Read into a primitive boolean, then autoboxed by put.
                  value = iprot.d();
                  struct.success.put(key, value);
                }
                iprot.o();
              }
              struct.setSuccessIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 1: // ERR
            // A new SystemException is created before each read, so a second err field in the same
            // message replaces the first.
            if (schemeField.b == TType.STRUCT) {
              struct.err = new api.error.SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // validate checks nothing, so a result with neither field set passes.
      struct.validate();
    }

    @Override
    public void b(TProtocol oprot, ResolveResult struct) {
      struct.validate();

      // Fields go out in id order, success before err, each only when non-null; with both null
      // only an empty struct is written.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        {
          // The count in the header is taken before iterating, so the map must not be modified
          // while it is written.
          oprot.writeMapBegin(new TMap(TType.STRING, TType.BOOL, struct.success.size()));
          for (Map.Entry<String, Boolean> entry : struct.success.entrySet())
          {
            oprot.writeString(entry.getKey());
            // The cast unboxes the Boolean, so a null value throws NullPointerException here.
            oprot.writeBool((boolean)(entry.getValue()));
          }
          oprot.I();
        }
        oprot.A();
      }
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        // The error's own write produces its body between writeFieldBegin and the call to
        // oprot.A().
        struct.err.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
