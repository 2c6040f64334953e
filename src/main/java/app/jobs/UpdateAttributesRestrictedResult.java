/*
 * A result record with two optional nested structs: success of type AttributeUpdateResult under id
 * 0, and err of type SystemException under id 1. A null field means absent. Nothing here prevents
 * both being set, and both are written when they are. Equality, hashing and ordering check success
 * first and then err. Serialization goes from read or write through SCHEME_BY_CLASS to
 * UpdateAttributesRestrictedResultStandardScheme, and validate runs after reading and before
 * writing. The static block registers METADATA_MAP with FieldMetaData while the class loads.
 */
package app.jobs;

import abac.AttributeUpdateResult;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class UpdateAttributesRestrictedResult implements do_.d_2, Serializable, Cloneable, Comparable{
	
	private static final fo.n_2 STRUCT_DESC = new fo.n_2("updateAttributesRestricted_result");

	/**
	 * success uses id 0 and err uses id 1. The same ids appear in the field enum and in
	 * readStruct's case labels.
	 */
	private static final fo.c_2 SUCCESS_FIELD_DESC = new fo.c_2("success", TType.STRUCT, (short) 0);
	private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short) 1);

	// scheme factories keyed by the scheme class a protocol asks for
	private static final Map<Class<?>,go.b_2> SCHEME_BY_CLASS;
	static{
		SCHEME_BY_CLASS=new HashMap<Class<?>,go.b_2>();
		// go.c_2 is the only registered key. Any other class returned by a protocol's a() yields
		// null, and read or write then throws a NullPointerException.
		SCHEME_BY_CLASS.put(go.c_2.class,new UpdateAttributesRestrictedResultSchemeFactory());
	}

	public enum UpdateAttributesRestrictedResultField implements TFieldIdEnum{
		SUCCESS((short) 0, "success"),
		ERR((short) 1, "err");
		
		/**
		 * Filled once at enum load, mapping "success" and "err" to their constants.
		 */
		private static final Map<String,UpdateAttributesRestrictedResultField> BY_NAME = new HashMap<String,UpdateAttributesRestrictedResultField>();
		static{
			for (UpdateAttributesRestrictedResultField field : EnumSet.allOf(UpdateAttributesRestrictedResultField.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}

		}
		
		private final short thriftId;
		private final String fieldName;
		
		UpdateAttributesRestrictedResultField(short thriftId, String fieldName){
			this.thriftId=thriftId;
			this.fieldName=fieldName;
		}
		
		@Override
		public short getThriftFieldId(){
			return thriftId;
		}
		
		public String getFieldName(){
			return fieldName;
		}
	}
	
	public static final Map<UpdateAttributesRestrictedResultField, FieldMetaData> METADATA_MAP;
	static{
		Map<UpdateAttributesRestrictedResultField, FieldMetaData> tmpMap=new EnumMap<UpdateAttributesRestrictedResultField,FieldMetaData>(UpdateAttributesRestrictedResultField.class);
		// success records its concrete class AttributeUpdateResult through StructMetaData. err
		// gets only a plain struct type marker.
		tmpMap.put(UpdateAttributesRestrictedResultField.SUCCESS,new FieldMetaData("success",TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, AttributeUpdateResult.class)));
		tmpMap.put(UpdateAttributesRestrictedResultField.ERR,new FieldMetaData("err",TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
		METADATA_MAP=Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(UpdateAttributesRestrictedResult.class,METADATA_MAP);
	}
	
	/**
	 * Null means absent for both fields. Both may be non-null at once, and then both are written.
	 */
	public AttributeUpdateResult success;
	public SystemException err;
	
	public UpdateAttributesRestrictedResult(){
		
	}
	
	/**
	 * Each set field is duplicated through its type's copy constructor, and unset fields stay
	 * null. A null other throws.
	 */
	public UpdateAttributesRestrictedResult(UpdateAttributesRestrictedResult other){
		if(other.isSetSuccess()){
			this.success=new AttributeUpdateResult(other.success);
		}
		if(other.isSetErr()){
			this.err=new SystemException(other.err);
		}
	}
	
	static fo.c_2 getErrField(){
		return ERR_FIELD_DESC;
	}
	
	static fo.n_2 getStructDesc(){
		return STRUCT_DESC;
	}
	
	static fo.c_2 getSuccessField(){
		return SUCCESS_FIELD_DESC;
	}

	@Override
	public int compareTo(Object other){
		return compareToSameType((UpdateAttributesRestrictedResult) other);
	}
	
	@Override
	public boolean equals(Object that){
		if(that==null){
			return false;
		}else if(that instanceof UpdateAttributesRestrictedResult){
			return equalsTyped((UpdateAttributesRestrictedResult)that);
		}else{
			return false;
		}
	}
	
	@Override
	public int hashCode(){
		// Presence flags and values are added in field order. For example, success set and err
		// unset hashes [true, success, false].
		List<Object> list=new ArrayList<Object>();
		boolean present_success=isSetSuccess();
		list.add(present_success);
		if(present_success){
			list.add(success);
		}
		boolean present_err=isSetErr();
		list.add(present_err);
		if(present_err){
			list.add(err);
		}
		return list.hashCode();
	}
	
	public int compareToSameType(UpdateAttributesRestrictedResult other){
		// Records of different runtime classes are ordered by class name before any field is
		// compared.
		if(!getClass().equals(other.getClass())){
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison=0;
		UpdateAttributesRestrictedResult typedOther=(UpdateAttributesRestrictedResult) other;
		// success decides first. For example, a record with only err set orders before one with
		// success set, because false sorts before true. On a tie, err decides next.
		lastComparison=Boolean.valueOf(isSetSuccess()).compareTo(typedOther.isSetSuccess());
		if(lastComparison!=0){
			return lastComparison;
		}
		if(isSetSuccess()){
			lastComparison=TBaseHelper.compareTo(this.success,typedOther.success);
			if(lastComparison!=0){
				return lastComparison;
			}
		}
		lastComparison=Boolean.valueOf(isSetErr()).compareTo(typedOther.isSetErr());
		if(lastComparison!=0){
			return lastComparison;
		}
		if(isSetErr()){
			lastComparison=TBaseHelper.compareTo(this.err,typedOther.err);
			if(lastComparison!=0){
				return lastComparison;
			}
		}
		return 0;
	}
	
	@Override
	public UpdateAttributesRestrictedResult deepCopy(){
		return new UpdateAttributesRestrictedResult(this);
	}
	
	public boolean equalsTyped(UpdateAttributesRestrictedResult that){
		if(that==null){
			return false;
		}
		// For each field, both unset counts as equal and one set as unequal. Set values are
		// compared through fieldsEqual for success and isEqualTo for err.
		boolean this_present_success=this.isSetSuccess();
		boolean that_present_success=that.isSetSuccess();
		if(this_present_success||that_present_success){
			if(!(this_present_success&&that_present_success)){
				return false;
			}
			if(!this.success.fieldsEqual(that.success)){
				return false;
			}
		}
		boolean this_present_err=this.isSetErr();
		boolean that_present_err=that.isSetErr();
		if(this_present_err||that_present_err){
			if(!(this_present_err&&that_present_err)){
				return false;
			}
			if(!this.err.isEqualTo(that.err)){
				return false;
			}
		}
		return true;
	}
	
	public boolean isSetErr(){
		return this.err!=null;
	}
	
	public boolean isSetSuccess(){
		return this.success!=null;
	}
	
	public void setErrIsSet(boolean value){
		if(!value){
			this.err=null;
		}
	}
	
	/**
	 * Only false has an effect, clearing success. readStruct calls it with true after assigning
	 * success, which changes nothing.
	 */
	public void setSuccessIsSet(boolean value){
		if(!value){
			this.success=null;
		}
	}
	
	/**
	 * Delegates to success's own validate when it is present. An unset success or any state of err
	 * passes without checks.
	 */
	public void validate(){
		if(success!=null){
			success.validate();
		}
	}
	
	@Override
	public void read(fo.h_2 iprot) throws do_.h_2{
		SCHEME_BY_CLASS.get(iprot.a()).a().a(iprot,this);
	}
	
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder("updateAttributesRestricted_result(");
		sb.append("success:");
		if(this.success==null){
			sb.append("null");
		}else{
			sb.append(this.success);
		}
		sb.append(", ");
		sb.append("err:");
		if(this.err==null){
			sb.append("null");
		}else{
			sb.append(this.err);
		}
		sb.append(")");
		return sb.toString();
	}
	
	@Override
	public void write(fo.h_2 oprot){
		SCHEME_BY_CLASS.get(oprot.a()).a().b(oprot,this);
	}
	
	private static class UpdateAttributesRestrictedResultSchemeFactory implements go.b_2{
		
		@Override
		public UpdateAttributesRestrictedResultStandardScheme a(){
			return new UpdateAttributesRestrictedResultStandardScheme();
		}
	}
	
	private static class UpdateAttributesRestrictedResultStandardScheme extends go.c_2{
		
		@Override
		public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2{
			readStruct(iprot, (UpdateAttributesRestrictedResult)struct);
		}
		
		@Override
		public void b(fo.h_2 oprot, do_.d_2 struct){
			writeStruct(oprot, (UpdateAttributesRestrictedResult)struct);
		}
		
		public void readStruct(fo.h_2 iprot, UpdateAttributesRestrictedResult struct) throws do_.h_2{
			// Loops over field headers until the end marker, dispatching ids 0 and 1 to the two
			// nested structs.
			iprot.u();
			while(true){
				fo.c_2 schemeField=iprot.g();
				// type 0 marks the end of the fields
				if(schemeField.b==0){
					break;
				}
				switch(schemeField.c){
				case 0: // SUCCESS
					// A new AttributeUpdateResult is created and filled from the stream only on a
					// matching type code. Otherwise the value is passed to fo.k_2.a and success is
					// left as it was.
					if(schemeField.b==12){
						struct.success=new AttributeUpdateResult();
						struct.success.read(iprot);
						struct.setSuccessIsSet(true);
					}else{
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 1: // ERR
					// Same pattern for err, with SystemException reading its own fields from the
					// same stream.
					if(schemeField.b==12){
						struct.err=new SystemException();
						struct.err.read(iprot);
						struct.setErrIsSet(true);
					}else{
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				default:
					// Undeclared ids are handed to fo.k_2.a, so unknown fields in the input do not
					// stop the read.
					fo.k_2.a(iprot, schemeField.b);
				}
				iprot.h();
			}
			iprot.v();
		
			// Runs only after the loop ends, so a nested success is checked once the whole record
			// has been read.
			struct.validate();
		}
	
		public void writeStruct(fo.h_2 oprot, UpdateAttributesRestrictedResult struct){
			// Validates before anything is written, so a failing success check stops the write
			// before the struct starts.
			struct.validate();
			oprot.O(UpdateAttributesRestrictedResult.getStructDesc());
			// success is written before err, following id order, and each is skipped when null.
			if(struct.success!=null){
				oprot.z(UpdateAttributesRestrictedResult.getSuccessField());
				struct.success.write(oprot);
				oprot.A();
			}
			if(struct.err!=null){
				oprot.z(UpdateAttributesRestrictedResult.getErrField());
				struct.err.write(oprot);
				oprot.A();
			}
		
			// These closing calls run even when both fields were null and nothing was written
			// between them.
			oprot.B();
			oprot.P();
		}
	}

}
