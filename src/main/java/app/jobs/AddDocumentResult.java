/*
 * Holds the outcome of an addDocument call as a Thrift struct with two optional slots: a Job on
 * success (field id 0) or a SystemException (field id 1). Serialization goes through read and
 * write, which look up a scheme factory by the protocol's scheme class. The standard scheme's
 * execute walks field headers until a stop marker, and its dispatch writes only the non-null
 * slots. Reading and writing both call validate, which checks only the nested Job. Equality,
 * hashing and ordering treat a null slot as unset and compare presence before value.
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

public class AddDocumentResult implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("addDocument_result");
  
  /**
   * The short values are the field ids that execute switches on, so they must stay equal to its
   * cases 0 and 1.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  
  public Job success;
  public SystemException err;
  
  /**
   * Maps a scheme class to the factory that builds its reader and writer; the static block below
   * registers only StandardScheme.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
  }

  
  public enum Field2 implements TFieldIdEnum {
    SUCCESS((short)0, "success"),  ERR((short)1, "err");

    
    /**
     * Name-to-constant index filled once from every constant, so "err" maps to ERR and "success"
     * to SUCCESS.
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
    // Per-field metadata is wrapped unmodifiable and registered globally for this class; err is
    // described only as a generic STRUCT with no class, while success names Job.
    Map<Field2, FieldMetaData> ___metaDataMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
    ___metaDataMap.put(Field2.SUCCESS, new FieldMetaData("success", 
        TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Job.class)));
    ___metaDataMap.put(Field2.ERR, new FieldMetaData("err", 
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    META_DATA_MAP = Collections.unmodifiableMap(___metaDataMap);
    FieldMetaData.addStructMetaDataMap(AddDocumentResult.class, META_DATA_MAP);
  }

  
  public AddDocumentResult() {}

  
  /**
   * Each present slot is rebuilt through the Job or SystemException copy constructor, so the copy
   * holds new top-level objects rather than other's; absent slots stay null.
   */
  public AddDocumentResult(AddDocumentResult other) {
    if (other.hasSuccess()) {
      this.success = new Job(other.success);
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
    // The cast is unconditional, so comparing with an object of any other type throws
    // ClassCastException.
    return compareToTyped((AddDocumentResult)o);
  }

  
  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof AddDocumentResult) {
      return equalsTyped((AddDocumentResult)that);
    }
    return false;
  }

  
  @Override
  public int hashCode() {
    // Hashes a list of presence flags, each followed by its value when present; with only success
    // set the list is [true, success, false].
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

  
  public int compareToTyped(AddDocumentResult other) {
    // Objects of different runtime classes are ordered by class name; otherwise the slots are
    // compared in id order, success first, then err.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    
    int lastComparison = 0;
    
    // Presence decides first: Boolean false sorts before true, so if this lacks success and other
    // has it, the result is -1.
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
  public AddDocumentResult deepCopy() {
    return new AddDocumentResult(this);
  }

  
  public boolean equalsTyped(AddDocumentResult that) {
    if (that == null) {
      return false;
    }
    
    boolean this_present_success = hasSuccess();
    boolean that_present_success = that.hasSuccess();
    // A slot present on only one side makes the two unequal; when both have it, success is
    // compared with Job.fieldsEqual and err with isEqualTo.
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success)) {
        return false;
      }
      if (!this.success.fieldsEqual(that.success)) {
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
   * Passing true changes nothing and only false clears the slot, so the reader's call with true
   * after assigning keeps the value.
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
   * Only the nested Job is validated, and only when present; err is not checked here.
   */
  public void validate() {
    if (this.success != null) {
      this.success.validate();
    }
  }

  
  /**
   * Delegates to the scheme registered for the protocol's scheme class, which here can only be
   * StandardScheme.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }


  @Override
  public String toString() {
    // Produces text such as addDocument_result(success:null, err:...), with each present slot
    // rendered by its own toString.
    StringBuilder sb = new StringBuilder("addDocument_result(");
    
    sb.append("success:");
    Job success = this.success;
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
   * Uses the same lookup as read; the scheme's dispatch validates before anything is emitted.
   */
  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  
  /**
   * Each getScheme call returns a new scheme object.
   */
  private static class StandardSchemeFactory
    implements SchemeFactory
  {
    private StandardSchemeFactory() {}

    
    @Override
    public AddDocumentResult.AddDocumentResultStandardScheme getScheme() {
      return new AddDocumentResult.AddDocumentResultStandardScheme();
    }
  }

  
  private static class AddDocumentResultStandardScheme
    extends StandardScheme
  {
    private AddDocumentResultStandardScheme() {}

    
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      execute(iprot, (AddDocumentResult)struct);
    }

    
    @Override
    public void write(TProtocol oprot, TBase struct) {
      dispatch(oprot, (AddDocumentResult)struct);
    }

    
    /**
     * Reads field headers until STOP. A known id with the expected STRUCT type fills its slot, and
     * a mismatched type or an unknown id is skipped, so unrecognised data is consumed without
     * error.
     */
    public void execute(TProtocol iprot, AddDocumentResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Each case body ends in continue, so control reaches the skip after the switch only for
        // ids other than 0 and 1.
        switch (schemeField.id) {
          case 0:
            if (schemeField.type == TType.STRUCT) {
              struct.success = new Job();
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

      iprot.readStructEnd();

      // Validation runs after readStructEnd, so the whole struct is consumed from the protocol
      // before a nested Job check can throw.
      struct.validate();
    }
    
    public void dispatch(TProtocol oprot, AddDocumentResult struct) {
      // Validating first means an invalid Job fails before writeStructBegin emits anything.
      struct.validate();
      
      oprot.writeStructBegin(AddDocumentResult.structDesc());
      // Null slots are left out of the output rather than written, so the reader leaves them null;
      // if both slots are set, both are written.
      if (struct.success != null) {
        
        oprot.writeFieldBegin(AddDocumentResult.successField());
        struct.success.write(oprot);
        oprot.writeFieldEnd();
      } 
      if (struct.err != null) {
        
        oprot.writeFieldBegin(AddDocumentResult.errField());
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      } 
      // This stop marker is what ends the read loop in execute on the receiving side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
