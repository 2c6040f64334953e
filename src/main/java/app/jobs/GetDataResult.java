/*
 * Holds the outcome of a getData call as a Thrift struct with two optional slots: a GetDataResult2
 * payload on success (field id 0) or a SystemException (field id 1). read and write find their
 * scheme by the protocol's scheme class. The standard scheme decodes headers until a stop marker
 * and encodes only non-null slots, and it validates after reading and before writing. A null slot
 * counts as unset for copying, equality, hashing and ordering, and presence is compared before
 * value.
 */
package app.jobs;

import api.error.SystemException;
import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class GetDataResult implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("getData_result");
  
  /**
   * These ids, 0 for success and 1 for err, must match the cases in execute, and their TType is
   * what dispatch puts in each field header.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  
  public GetDataResult2 success;
  public SystemException err;
  
  /**
   * The static block below registers StandardScheme as the only scheme class this struct can be
   * read or written with.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
  }

  
  public enum Field2 implements TFieldIdEnum {
    SUCCESS((short)0, "success"),  ERR((short)1, "err");

    
    /**
     * Filled from every constant at class load, so "success" maps to SUCCESS and "err" to ERR.
     */
    private static final Map<String, Field2> BY_NAME = new HashMap();
    private final short thriftId;

    static {
      for (Field2 field : EnumSet.allOf(Field2.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    
    private final String fieldName;

    
    Field2(short ___thriftId, String ___fieldName) {
      this.thriftId = ___thriftId;
      this.fieldName = ___fieldName;
    }

    
    public String getFieldName() {
      return this.fieldName;
    }

    
    @Override
    public short getThriftFieldId() {
      return this.thriftId;
    }
  }

  
  public static final Map<Field2, FieldMetaData> META_DATA_MAP;

  
  static {
    // success is described with its concrete class GetDataResult2, while err is described only as
    // an untyped STRUCT; the map is made unmodifiable and registered globally for this class.
    Map<Field2, FieldMetaData> ___metaDataMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
    ___metaDataMap.put(Field2.SUCCESS, new FieldMetaData("success", 
        TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, GetDataResult2.class)));
    ___metaDataMap.put(Field2.ERR, new FieldMetaData("err", 
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    META_DATA_MAP = Collections.unmodifiableMap(___metaDataMap);
    FieldMetaData.addStructMetaDataMap(GetDataResult.class, META_DATA_MAP);
  }

  
  public GetDataResult() {}

  
  /**
   * Present slots are rebuilt through their copy constructors, so the new instance does not share
   * the top-level payload or exception object with other.
   */
  public GetDataResult(GetDataResult other) {
    if (other.hasSuccess()) {
      this.success = new GetDataResult2(other.success);
    }
    if (other.hasErr()) {
      this.err = new SystemException(other.err);
    }
  }

  
  static TField errField() {
    return ERR_FIELD_DESC;
  }

  
  static TStruct structDesc() {
    return STRUCT_DESC;
  }

  
  static TField successField() {
    return SUCCESS_FIELD_DESC;
  }

  
  @Override
  public int compareTo(Object o) {
    // Any argument that is not a GetDataResult fails the cast with ClassCastException.
    return compareToTyped((GetDataResult)o);
  }

  
  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof GetDataResult) {
      return equalsTyped((GetDataResult)that);
    }
    return false;
  }

  
  @Override
  public int hashCode() {
    // Feeds presence flags and present values into a list hash; a struct with only err set hashes
    // [false, true, err].
    List<Object> list = new ArrayList();
    
    boolean this_present_success = hasSuccess();
    list.add(Boolean.valueOf(this_present_success));
    if (this_present_success) {
      list.add(this.success);
    }

    boolean this_present_err = hasErr();
    list.add(Boolean.valueOf(this_present_err));
    if (this_present_err) {
      list.add(this.err);
    }

    return list.hashCode();
  }

  
  public int compareToTyped(GetDataResult other) {
    // Different runtime classes are ordered by class name before any slot is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    
    int lastComparison = 0;
    
    // Because false sorts before true, an instance without success orders ahead of one with it,
    // and the method returns -1 in that case.
    lastComparison = Boolean.valueOf(hasSuccess()).compareTo(Boolean.valueOf(other.hasSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 

    lastComparison = Boolean.valueOf(hasErr()).compareTo(Boolean.valueOf(other.hasErr()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    return 0;
  }


  @Override
  public GetDataResult deepCopy() {
    return new GetDataResult(this);
  }

  
  public boolean equalsTyped(GetDataResult that) {
    if (that == null) {
      return false;
    }
    
    boolean this_present_success = hasSuccess();
    boolean that_present_success = that.hasSuccess();
    // A slot set on only one side makes them unequal; when both have it, the payload is compared
    // with GetDataResult2.equalsTyped and the exception with isEqualTo.
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success)) {
        return false;
      }
      if (!this.success.equalsTyped(that.success)) {
        return false;
      }
    } 

    boolean this_present_err = hasErr();
    boolean that_present_err = that.hasErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err)) {
        return false;
      }
      if (!this.err.isEqualTo(that.err)) {
        return false;
      }
    } 

    return true;
  }

  
  public boolean hasErr() {
    return (this.err != null);
  }

  
  public boolean hasSuccess() {
    return (this.success != null);
  }

  
  /**
   * Only false has an effect, clearing the slot; true leaves whatever execute just assigned.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  
  /**
   * Validation covers the nested payload only, and only when it is set; err is not checked.
   */
  public void validate() {
    if (this.success != null) {
      this.success.validate();
    }
  }

  
  /**
   * Picks the scheme by the protocol's scheme class; StandardScheme is the only class with an
   * entry.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }


  @Override
  public String toString() {
    // Renders, for example, getData_result(success:..., err:null), with each missing slot printed
    // as null.
    StringBuilder sb = new StringBuilder("getData_result(");
    
    sb.append("success:");
    GetDataResult2 success = this.success;
    if (success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    } 
    sb.append(", ");
    sb.append("err:");
    SystemException err = this.err;
    if (err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    } 
    
    return sb.append(")").toString();
  }

  
  /**
   * The scheme's dispatch validates first, so a failing payload check aborts before any output.
   */
  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  
  /**
   * Hands out a new scheme instance on every call.
   */
  private static class StandardSchemeFactory
    implements SchemeFactory
  {
    private StandardSchemeFactory() {}

    
    @Override
    public GetDataResult.GetDataResultStandardScheme getScheme() {
      return new GetDataResult.GetDataResultStandardScheme();
    }
  }

  
  private static class GetDataResultStandardScheme
    extends StandardScheme
  {
    private GetDataResultStandardScheme() {}

    
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      execute(iprot, (GetDataResult)struct);
    }

    
    @Override
    public void write(TProtocol oprot, TBase struct) {
      dispatch(oprot, (GetDataResult)struct);
    }

    
    /**
     * Loops over field headers until STOP; id 0 or 1 with type STRUCT is decoded into a new
     * object, and anything else is skipped with TProtocolUtil.skip so unknown fields don't break
     * reading.
     */
    public void execute(TProtocol iprot, GetDataResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 0:
            if (schemeField.type == TType.STRUCT) {
              struct.success = new GetDataResult2();
              struct.success.read(iprot);
              struct.setSuccessIsSet(true);

              iprot.readFieldEnd(); continue;
            }  TProtocolUtil.skip(iprot, schemeField.type);
            iprot.readFieldEnd();

            continue;
          case 1:
            if (schemeField.type == TType.STRUCT) {
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);

              iprot.readFieldEnd(); continue;
            }  TProtocolUtil.skip(iprot, schemeField.type);
            iprot.readFieldEnd();

            continue;
        } 
        TProtocolUtil.skip(iprot, schemeField.type);
        iprot.readFieldEnd();
      } 

      // The struct end is read before validate, so a failed check leaves the protocol positioned
      // after this struct.
      iprot.readStructEnd();

      struct.validate();
    }
    
    public void dispatch(TProtocol oprot, GetDataResult struct) {
      // Checking before writeStructBegin keeps an invalid payload from producing partial output.
      struct.validate();
      
      oprot.writeStructBegin(GetDataResult.structDesc());
      // Only non-null slots are written, in id order, so an empty result goes out as just the
      // struct begin, stop marker and end.
      if (struct.success != null) {
        
        oprot.writeFieldBegin(GetDataResult.successField());
        struct.success.write(oprot);
        oprot.writeFieldEnd();
      } 
      if (struct.err != null) {
        
        oprot.writeFieldBegin(GetDataResult.errField());
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      } 
      // The stop marker ends the reader's loop in execute.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
