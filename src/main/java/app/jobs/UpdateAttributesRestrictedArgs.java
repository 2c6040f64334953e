/*
 * Carries the arguments of an updateAttributesRestricted call: a job id string (field 1), a list
 * of AbacAttribute values (field 2) and a MergeMode sent as an i32 (field 3). Fluent setters fill
 * the public fields. read and write hand off to a standard scheme that decodes field headers until
 * a stop marker, or encodes only the non-null fields. A null field counts as unset throughout, for
 * copying, equality, hashing, ordering and the wire form. validate checks nothing, so any
 * combination of set fields can be written.
 */
package app.jobs;

import abac.AbacAttribute;
import abac.MergeMode;
import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TList;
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

public class UpdateAttributesRestrictedArgs implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("updateAttributesRestricted_args");
  
  /**
   * Ids 1 to 3 must match the cases in execute, and each TType here is the one dispatch writes
   * into that field's header.
   */
  private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short)1);
  private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", TType.LIST, (short)2);
  private static final TField BEHAVE_FIELD_DESC = new TField("behave", TType.I32, (short)3);
  
  public String jobId;
  public List<AbacAttribute> attributes;
  public MergeMode behave;
  
  /**
   * StandardScheme, registered in the static block below, is the only scheme class this struct
   * supports.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
  }

  
  public enum Field2 implements TFieldIdEnum {
    JOB_ID((short)1, "jobId"),  ATTRIBUTES((short)2, "attributes"),  BEHAVE((short)3, "behave");

    
    /**
     * Built from every constant at class load, so "jobId" maps to JOB_ID and "behave" to BEHAVE.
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
    Map<Field2, FieldMetaData> ___metaDataMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
    // The metadata tags jobId with the typedef name "UUID", but on the wire it is a plain STRING,
    // and nothing in this class checks its format.
    ___metaDataMap.put(Field2.JOB_ID, new FieldMetaData("jobId", 
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING, "UUID")));
    ___metaDataMap.put(Field2.ATTRIBUTES, new FieldMetaData("attributes", 
        TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, AbacAttribute.class))));
    // The metadata describes behave as an ENUM, while execute and dispatch move it as an I32
    // through fromValue and getValue.
    ___metaDataMap.put(Field2.BEHAVE, new FieldMetaData("behave", 
        TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, MergeMode.class)));

    META_DATA_MAP = Collections.unmodifiableMap(___metaDataMap);
    FieldMetaData.addStructMetaDataMap(UpdateAttributesRestrictedArgs.class, META_DATA_MAP);
  }

  
  public UpdateAttributesRestrictedArgs() {}

  
  /**
   * jobId and behave are shared as they are (a String and an enum constant). The attributes list
   * is rebuilt, with each element passed through AbacAttribute's copy constructor, so adding to or
   * replacing entries in other's list does not affect the copy.
   */
  public UpdateAttributesRestrictedArgs(UpdateAttributesRestrictedArgs other) {
    if (other.hasJobId()) {
      this.jobId = other.jobId;
    }
    if (other.hasAttributes()) {
      // The new list is presized to the source size; an empty source gives an empty but non-null
      // list, so hasAttributes stays true on the copy.
      List<AbacAttribute> __this__attributes = new ArrayList<AbacAttribute>(other.attributes.size());
      for (AbacAttribute other_element : other.attributes) {
        __this__attributes.add(new AbacAttribute(other_element));
      }
      this.attributes = __this__attributes;
    } 
    if (other.hasBehave()) {
      this.behave = other.behave;
    }
  }

  
  static TField attributesField() {
    return ATTRIBUTES_FIELD_DESC;
  }

  
  static TField behaveField() {
    return BEHAVE_FIELD_DESC;
  }

  
  static TField jobIdField() {
    return JOB_ID_FIELD_DESC;
  }

  
  static TStruct structDesc() {
    return STRUCT_DESC;
  }

  
  @Override
  public int compareTo(Object o) {
    // The cast is unconditional, so any other argument type throws ClassCastException.
    return compareToTyped((UpdateAttributesRestrictedArgs)o);
  }

  
  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof UpdateAttributesRestrictedArgs) {
      return equalsTyped((UpdateAttributesRestrictedArgs)that);
    }
    return false;
  }

  
  @Override
  public int hashCode() {
    // Builds presence flags plus present values; with only jobId set the hashed list is [true,
    // jobId, false, false].
    List<Object> list = new ArrayList();
    
    boolean this_present_jobId = hasJobId();
    list.add(Boolean.valueOf(this_present_jobId));
    if (this_present_jobId) {
      list.add(this.jobId);
    }

    boolean this_present_attributes = hasAttributes();
    list.add(Boolean.valueOf(this_present_attributes));
    if (this_present_attributes) {
      list.add(this.attributes);
    }

    boolean this_present_behave = hasBehave();
    list.add(Boolean.valueOf(this_present_behave));
    if (this_present_behave) {
      // Hashes the enum's numeric value rather than the constant itself, so the result depends on
      // the same number that is sent on the wire.
      list.add(Integer.valueOf(this.behave.getValue()));
    }

    return list.hashCode();
  }

  
  public int compareToTyped(UpdateAttributesRestrictedArgs other) {
    // Differing runtime classes are ordered by class name; otherwise the fields are compared in id
    // order: jobId, attributes, behave.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    
    int lastComparison = 0;
    
    // Presence comes first for each field: a missing jobId (false) sorts before a present one
    // (true), giving -1.
    lastComparison = Boolean.valueOf(hasJobId()).compareTo(Boolean.valueOf(other.hasJobId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasJobId()) {
      lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 

    lastComparison = Boolean.valueOf(hasAttributes()).compareTo(Boolean.valueOf(other.hasAttributes()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasAttributes()) {
      lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 

    lastComparison = Boolean.valueOf(hasBehave()).compareTo(Boolean.valueOf(other.hasBehave()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasBehave()) {
      lastComparison = TBaseHelper.compareTo(this.behave, other.behave);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    return 0;
  }


  @Override
  public UpdateAttributesRestrictedArgs deepCopy() {
    return new UpdateAttributesRestrictedArgs(this);
  }

  
  public boolean equalsTyped(UpdateAttributesRestrictedArgs that) {
    if (that == null) {
      return false;
    }
    
    boolean this_present_jobId = hasJobId();
    boolean that_present_jobId = that.hasJobId();
    // Fields set on only one side make the structs unequal; when both have them, jobId uses
    // String.equals, attributes uses List.equals and behave uses enum equality.
    if (this_present_jobId || that_present_jobId) {
      if (!(this_present_jobId && that_present_jobId)) {
        return false;
      }
      if (!this.jobId.equals(that.jobId)) {
        return false;
      }
    } 

    boolean this_present_attributes = hasAttributes();
    boolean that_present_attributes = that.hasAttributes();
    if (this_present_attributes || that_present_attributes) {
      if (!(this_present_attributes && that_present_attributes)) {
        return false;
      }
      // List equality follows element order, so the same attributes in a different order make the
      // structs unequal.
      if (!this.attributes.equals(that.attributes)) {
        return false;
      }
    } 

    boolean this_present_behave = hasBehave();
    boolean that_present_behave = that.hasBehave();
    if (this_present_behave || that_present_behave) {
      if (!(this_present_behave && that_present_behave)) {
        return false;
      }
      if (!this.behave.equals(that.behave)) {
        return false;
      }
    } 

    return true;
  }

  
  public boolean hasAttributes() {
    return (this.attributes != null);
  }

  
  public boolean hasBehave() {
    return (this.behave != null);
  }

  
  public boolean hasJobId() {
    return (this.jobId != null);
  }

  
  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show up here and in
   * what write sends; it returns this so setters can be chained.
   */
  public UpdateAttributesRestrictedArgs setAttributes(List<AbacAttribute> attributes) {
    this.attributes = attributes;
    return this;
  }

  
  /**
   * Only false has an effect, clearing the field; execute calls it with true after assigning, and
   * that keeps the value.
   */
  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  
  /**
   * Looks up the scheme by the protocol's scheme class, where only StandardScheme is registered.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }


  /**
   * Returns this, so calls chain, as in new
   * UpdateAttributesRestrictedArgs().setJobId(id).setBehave(mode).
   */
  public UpdateAttributesRestrictedArgs setBehave(MergeMode behave) {
    this.behave = behave;
    return this;
  }

  
  public void setBehaveIsSet(boolean value) {
    if (!value) {
      this.behave = null;
    }
  }


  public UpdateAttributesRestrictedArgs setJobId(String jobId) {
    this.jobId = jobId;
    return this;
  }

  
  public void setJobIdIsSet(boolean value) {
    if (!value) {
      this.jobId = null;
    }
  }


  /**
   * Renders, for example, updateAttributesRestricted_args(jobId:..., attributes:[...],
   * behave:null), printing null for each unset field.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("updateAttributesRestricted_args(");
    
    sb.append("jobId:");
    String jobId = this.jobId;
    if (jobId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobId);
    } 
    sb.append(", ");
    sb.append("attributes:");
    List<AbacAttribute> attributes = this.attributes;
    if (attributes == null) {
      sb.append("null");
    } else {
      sb.append(this.attributes);
    } 
    sb.append(", ");
    sb.append("behave:");
    MergeMode behave = this.behave;
    if (behave == null) {
      sb.append("null");
    } else {
      sb.append(this.behave);
    } 
    
    return sb.append(")").toString();
  }

  
  /**
   * Every field has DEFAULT requirement and nothing is checked, so a struct with all three fields
   * null is written as an empty struct carrying only the stop marker.
   */
  public void validate() {}

  
  /**
   * The scheme's dispatch calls validate and then writes the set fields in id order.
   */
  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  
  private static class StandardSchemeFactory
    implements SchemeFactory
  {
    private StandardSchemeFactory() {}

    
    @Override
    public UpdateAttributesRestrictedArgs.UpdateAttributesRestrictedArgsStandardScheme getScheme() {
      return new UpdateAttributesRestrictedArgs.UpdateAttributesRestrictedArgsStandardScheme();
    }
  }

  
  private static class UpdateAttributesRestrictedArgsStandardScheme
    extends StandardScheme
  {
    private UpdateAttributesRestrictedArgsStandardScheme() {}

    
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      execute(iprot, (UpdateAttributesRestrictedArgs)struct);
    }

    
    @Override
    public void write(TProtocol oprot, TBase struct) {
      dispatch(oprot, (UpdateAttributesRestrictedArgs)struct);
    }

    
    /**
     * Reads field headers until STOP; each known id with its expected type fills its field, and a
     * mismatched type or an unknown id is skipped, so unknown fields don't break reading.
     */
    public void execute(TProtocol iprot, UpdateAttributesRestrictedArgs struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRING) {
              struct.jobId = iprot.readString();
              struct.setJobIdIsSet(true);

              iprot.readFieldEnd(); continue;
            }  TProtocolUtil.skip(iprot, schemeField.type);
            iprot.readFieldEnd();

            continue;
          case 2:
            if (schemeField.type == TType.LIST) {
              // The TList header from l() supplies size, which presizes the ArrayList and bounds
              // the loop; each element is a new AbacAttribute filled by its own read, and
              // readListEnd must follow the last one.
              TList _list16 = iprot.l();
              // Assigning a new list replaces any earlier one rather than appending, so a repeated
              // field id keeps only its last list.
              struct.attributes = new ArrayList<AbacAttribute>(_list16.size);
              for (int _i17 = 0; _i17 < _list16.size; _i17++) {
                
                AbacAttribute _elem18; (_elem18 = new AbacAttribute()).read(iprot);
                struct.attributes.add(_elem18);
              } 
              iprot.readListEnd();
              struct.setAttributesIsSet(true);

              iprot.readFieldEnd(); continue;
            }  TProtocolUtil.skip(iprot, schemeField.type);
            iprot.readFieldEnd();

            continue;
          case 3:
            if (schemeField.type == TType.I32) {
              // The i32 is mapped through MergeMode.fromValue and stored as returned; if that is
              // null, behave stays unset.
              struct.behave = MergeMode.fromValue(iprot.readI32());
              struct.setBehaveIsSet(true);

              iprot.readFieldEnd(); continue;
            }  TProtocolUtil.skip(iprot, schemeField.type);
            iprot.readFieldEnd();

            continue;
        } 
        // Only ids other than 1, 2 and 3 fall through the switch to this skip, because every case
        // body ends in continue.
        TProtocolUtil.skip(iprot, schemeField.type);
        iprot.readFieldEnd();
      } 

      iprot.readStructEnd();

      // validate runs after readStructEnd, and because it checks nothing, every decoded
      // combination is accepted.
      struct.validate();
    }
    
    public void dispatch(TProtocol oprot, UpdateAttributesRestrictedArgs struct) {
      // Because validate has no checks, this call never stops a write here.
      struct.validate();
      
      oprot.writeStructBegin(UpdateAttributesRestrictedArgs.structDesc());
      // Each field is written only when non-null, so the receiver's execute leaves the missing
      // ones null.
      if (struct.jobId != null) {
        
        oprot.writeFieldBegin(UpdateAttributesRestrictedArgs.jobIdField());
        oprot.writeString(struct.jobId);
        oprot.writeFieldEnd();
      } 
      if (struct.attributes != null) {
        
        oprot.writeFieldBegin(UpdateAttributesRestrictedArgs.attributesField());
        // The header records STRUCT elements and the list's current size, so the number written
        // here must equal the number of elements written by the loop after it.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.attributes.size()));
        for (AbacAttribute _iter19 : struct.attributes)
        {
          _iter19.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      } 
      if (struct.behave != null) {
        
        oprot.writeFieldBegin(UpdateAttributesRestrictedArgs.behaveField());
        // behave goes out as its numeric value, the same number execute maps back through
        // fromValue.
        oprot.writeI32(struct.behave.getValue());
        oprot.writeFieldEnd();
      } 
      // This stop marker is what ends the reader's field loop in execute.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
