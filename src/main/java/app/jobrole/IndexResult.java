/*
 * Carries the outcome of an index call as a Thrift-style struct: either a list of JobRole in field
 * 0 or a SystemException in field 1. read and write find the scheme factory in the static schemes
 * map by the protocol's scheme key and hand off to IndexResultStandardScheme, which encodes the
 * list as a length-prefixed sequence of structs. A field counts as present only while it is
 * non-null, and equality, hashing, ordering, copying and serialization all rely on that. Reading
 * and writing both call validate, which performs no checks.
 */
package app.jobrole;

import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class IndexResult implements TBase, Serializable, Cloneable, Comparable {
   private static final TStruct STRUCT_DESC = new TStruct("index_result");
  /**
   * The success field uses id 0 and the error uses id 1; readFields switches on these same
   * numbers.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);

  /**
   * Only StandardScheme is registered in the static block, so read and write find a factory only
   * for protocols that report that key.
   */
  private static final Map<Class<? extends StandardScheme>, SchemeFactory> schemes = new HashMap();
   public static final Map<Fields, FieldMetaData> metaDataMap;
  
  public enum Fields implements TFieldIdEnum {
     SUCCESS((short)0, "success"),
     ERR((short)1, "err");
     
     /**
      * Maps wire names to constants, for example "err" to ERR, built once from every constant.
      */
     private static final Map<String, Fields> byName = new HashMap();
    
     static{
       Iterator iterator = EnumSet.allOf(Fields.class).iterator(); 
       while (iterator.hasNext()){
         Fields field = (Fields)iterator.next();
         byName.put(field.getFieldName(), field);
       }
     }

     private final short thriftId;
     private final String fieldName;
    
     Fields(short thriftId, String fieldName){
       this.thriftId = thriftId;
       this.fieldName = fieldName;
     }
    
     @Override
     public short getThriftFieldId(){
       return this.thriftId;
     }

     public String getFieldName(){
       return this.fieldName;
     }   
   }  
   /**
    * A null value means unset. In a decoded result, whichever field the peer sent is non-null, and
    * writeFields emits only the non-null ones.
    */
   public List<JobRole> success;
   public SystemException err;
   
   public IndexResult(){}
   
   /**
    * Builds a new list of the same size and a new JobRole for each element through its copy
    * constructor, so the copy does not share the list with the source. err is rebuilt with
    * SystemException's copy constructor, and only when it is set.
    */
   public IndexResult(IndexResult other){
     if (other.isSetSuccess()){
       List successCopy = new ArrayList(other.success.size());
       Iterator iterator = other.success.iterator();
       while (iterator.hasNext())
       {
         JobRole other_element = (JobRole)iterator.next();
         successCopy.add(new JobRole(other_element));
       }
       this.success = successCopy;
     }
     if (other.isSetErr())
     this.err = new SystemException(other.err);
   }

   public IndexResult deepCopy(){
     return new IndexResult(this);
   }

   /**
    * Nulls the list only when given false; readFields passes true, which keeps the list it just
    * filled.
    */
   public void unsetSuccess(boolean value){
     if (!value) this.success = null;
   }

   public boolean isSetSuccess(){
     return this.success != null;
   }

   public void unsetErr(boolean value){
     if (!value) this.err = null;
   }

   public boolean isSetErr(){
     return this.err != null;
   }

   public boolean equals(Object that){
     if (that == null) {
       return false;
     }
     if ((that instanceof IndexResult)){
       return equalsTyped((IndexResult)that);
     }
     return false;
   }

   /**
    * The lists compare through List.equals, meaning the same size and pairwise element equality in
    * order; the error compares through isEqualTo. If a field is set on one side only, the results
    * differ.
    */
   public boolean equalsTyped(IndexResult that){
     if (that == null){
       return false;
     }
     boolean this_present_success = isSetSuccess();
     boolean that_present_success = that.isSetSuccess();
     if ((this_present_success) || (that_present_success)){
       if ((!this_present_success) || (!that_present_success)){
         return false;
       }
       if (!this.success.equals(that.success)){
         return false;
       }
     }
    
     boolean this_present_err = isSetErr();
     boolean that_present_err = that.isSetErr();
     if ((this_present_err) || (that_present_err)){
       if ((!this_present_err) || (!that_present_err)){
         return false;
       }
       if (!this.err.isEqualTo(that.err)){
         return false;
       }
     }
    
     return true;
   }
   
   /**
    * Each value is preceded by a presence flag; for example, a result with only err set hashes the
    * list [false, true, err].
    */
   public int hashCode(){
     List list = new ArrayList();
    
     boolean present_success = true && (isSetSuccess());
     list.add(Boolean.valueOf(present_success));
     if (present_success){
       list.add(this.success);
     }
     boolean present_err = true && (isSetErr());
     list.add(Boolean.valueOf(present_err));
     if (present_err){
       list.add(this.err);
     }

     return list.hashCode();
   }

   public int compareTo(Object other){
     return compareToTyped((IndexResult)other);
   }

   /**
    * Orders by class name across classes. Otherwise, presence comes first in id order (unset
    * before set), then the values of fields set on both sides, and the first non-zero result is
    * returned.
    */
   public int compareToTyped(IndexResult other){
     if (!getClass().equals(other.getClass())) {
       return getClass().getName().compareTo(other.getClass().getName());
     }

     int lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
     if (lastComparison != 0) {
       return lastComparison;
     }
     if (isSetSuccess()){
       lastComparison = TBaseHelper.compareTo(this.success, other.success);
       if (lastComparison != 0)
       {
         return lastComparison;
       }
     }
     lastComparison = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(other.isSetErr()));
     if (lastComparison != 0) {
       return lastComparison;
     }
     if (isSetErr()){
       lastComparison = TBaseHelper.compareTo(this.err, other.err);
       if (lastComparison != 0) {
         return lastComparison;
       }
     }
     return 0;
   }

   /**
    * If getScheme returns a key with no registered factory, get yields null and the call throws
    * NullPointerException.
    */
   public void read(TProtocol iprot) throws TException{
     ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot){
     ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   public String toString(){
     StringBuilder sb = new StringBuilder("index_result(");

     sb.append("success:");
     if (this.success == null){
       sb.append("null");
     } else {
       sb.append(this.success);
     }
     sb.append(", ");
     sb.append("err:");
     if (this.err == null)    {
       sb.append("null");
     } else {
       sb.append(this.err);
     }
     sb.append(")");
     return sb.toString();
   }

   /**
    * The empty body puts no constraint on which fields are set, so a result with both, either or
    * neither field passes.
    */
   public void validate(){
   }
    
   static{
     schemes.put(StandardScheme.class, new StandardSchemeFactory());
    
     Map tmpMap = new EnumMap(Fields.class);
     // The list metadata records JobRole as the element struct type, while err is described only
     // as a generic STRUCT without a class.
     tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobRole.class))));
     tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
    
     metaDataMap = Collections.unmodifiableMap(tmpMap);

     FieldMetaData.addStructMetaDataMap(IndexResult.class, metaDataMap);
   }

   private static class StandardSchemeFactory implements SchemeFactory{
     public IndexResult.IndexResultStandardScheme getScheme(){
       return new IndexResult.IndexResultStandardScheme();
     }
   }
    
   private static class IndexResultStandardScheme extends StandardScheme{
     @Override
     public void read(TProtocol iprot, TBase struct) throws TException {
       readFields(iprot, (IndexResult)struct);
     }

     @Override
     public void write(TProtocol oprot, TBase struct) {
       writeFields(oprot, (IndexResult)struct);
     }

     /**
      * Loops over field headers until STOP. Unknown ids, and known ids whose wire type differs,
      * are skipped so that the stream stays aligned.
      */
     public void readFields(TProtocol iprot, IndexResult struct)
    
       throws TException{
       iprot.readStructBegin();
       while (true) {
         TField schemeField = iprot.readFieldBegin();
         if (schemeField.type == TType.STOP) {
           break;
         }
         switch (schemeField.id) {
         case 0:
           if (schemeField.type == TType.LIST) {
             // The list header gives the element count; exactly that many JobRole structs are read
             // next. For example, a size of 2 yields two read calls and then readListEnd.
             TList list = iprot.readListBegin();
             // A fresh list sized from the header replaces any earlier value; a second field-0
             // entry in the same stream would overwrite the first.
             struct.success = new ArrayList(list.size);
             for (int i = 0; i < list.size; i++)
             {
               JobRole element = new JobRole();
               element.read(iprot);
               struct.success.add(element);
             }
            
             iprot.readListEnd();
             struct.unsetSuccess(true);
           }
           else {
             TProtocolUtil.skip(iprot, schemeField.type);
           }
           break;
         case 1:
           if (schemeField.type == TType.STRUCT) {
             // A fresh SystemException receives the nested struct, so any earlier err is replaced.
             struct.err = new SystemException();
             struct.err.read(iprot);
             struct.unsetErr(true);
           }
           else {
             TProtocolUtil.skip(iprot, schemeField.type);
           }
           break;
         default:
           TProtocolUtil.skip(iprot, schemeField.type);
         }
        
         iprot.readFieldEnd();
       }
       iprot.readStructEnd();

       struct.validate();
     }
    
     /**
      * Validation comes first, then the header, each non-null field and finally the STOP marker
      * that readFields needs to end its loop.
      */
     public void writeFields(TProtocol oprot, IndexResult struct){
       struct.validate();

       oprot.writeStructBegin(IndexResult.structDesc());
       if (struct.success != null){
         oprot.writeFieldBegin(IndexResult.successFieldDesc());
         // The header declares STRUCT elements and the current size, and the loop must then write
         // exactly that many items, or a reader trusting the count would misread what follows.
         oprot.writeListBegin(new TList(TType.STRUCT, struct.success.size()));
         Iterator iterator = struct.success.iterator();
         while (iterator.hasNext()){
           JobRole item = (JobRole)iterator.next();
           item.write(oprot);
         }
        
         oprot.writeListEnd();
         oprot.writeFieldEnd();
       }
       // If both fields are set, both are written, with success before err, since the code checks
       // neither against the other.
       if (struct.err != null){
         oprot.writeFieldBegin(IndexResult.errFieldDesc());
         struct.err.write(oprot);
         oprot.writeFieldEnd();
       }
       oprot.writeFieldStop();
       oprot.writeStructEnd();
     }
    
   }
  
   /**
    * Package-level accessors that give the nested scheme class the private descriptors.
    */
   static TField errFieldDesc(){
     return ERR_FIELD_DESC;
   }
   
   static TStruct structDesc(){
     return STRUCT_DESC;
   }
   
   static TField successFieldDesc(){
     return SUCCESS_FIELD_DESC;
   }
  
}
