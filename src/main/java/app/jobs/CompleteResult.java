/*
 * A result record carrying one optional SystemException named err, with a null field meaning "not
 * present". Equality, hashing and ordering all check whether err is present before comparing its
 * value, so two records with err unset are equal. Serialization goes through SCHEME_BY_CLASS. read
 * and write look up the protocol's a() key there and hand the record to
 * CompleteResultStandardScheme. That scheme copies err in or out as a nested struct under id 1.
 * The static block registers METADATA_MAP with FieldMetaData while the class loads, before any
 * instance exists.
 */
package app.jobs;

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

public class CompleteResult implements do_.d_2, Serializable, Cloneable, Comparable{
	
	/**
	 * Struct name handed to the protocol at the start of writeStruct through getStructDesc.
	 */
	private static final fo.n_2 STRUCT_DESC = new fo.n_2("complete_result");

	/**
	 * Field id 1 here must match CompleteResultField.ERR and the case label in readStruct, so all
	 * three change together.
	 */
	private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short) 1);

	// scheme factories keyed by the scheme class a protocol asks for
	private static final Map<Class<?>,go.b_2> SCHEME_BY_CLASS;
	static{
		// go.c_2 is the only key, so a protocol whose a() returns any other class gets null from
		// the lookup in read or write, and the chained call throws a NullPointerException.
		SCHEME_BY_CLASS=new HashMap<Class<?>,go.b_2>();
		SCHEME_BY_CLASS.put(go.c_2.class,new CompleteResultSchemeFactory());
	}

	public enum CompleteResultField implements TFieldIdEnum{
		ERR((short) 1, "err");
		
		/**
		 * Filled once while the enum loads, mapping each field name such as "err" to its constant.
		 */
		private static final Map<String,CompleteResultField> BY_NAME = new HashMap<String,CompleteResultField>();
		static{
			for (CompleteResultField field : EnumSet.allOf(CompleteResultField.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}

		}
		
		private final short thriftId;
		private final String fieldName;
		
		CompleteResultField(short thriftId, String fieldName){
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
	
	public static final Map<CompleteResultField, FieldMetaData> METADATA_MAP;
	static{
		// An EnumMap keeps entries in field order. The map is then wrapped unmodifiable before
		// being registered under CompleteResult.class.
		Map<CompleteResultField, FieldMetaData> tmpMap=new EnumMap<CompleteResultField,FieldMetaData>(CompleteResultField.class);
		tmpMap.put(CompleteResultField.ERR,new FieldMetaData("err",TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
		METADATA_MAP=Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(CompleteResult.class,METADATA_MAP);
	}
	
	/**
	 * Null means absent. isSetErr, equalsTyped, hashCode, compareToSameType and writeStruct all
	 * test this field against null.
	 */
	public SystemException err;
	
	public CompleteResult(){
		
	}
	
	/**
	 * Dereferences other, so a null argument throws. A set err is duplicated through
	 * SystemException's copy constructor, and an unset one stays null here.
	 */
	public CompleteResult(CompleteResult other){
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

	@Override
	public int compareTo(Object other){
		return compareToSameType((CompleteResult) other);
	}
	
	@Override
	public boolean equals(Object that){
		if(that==null){
			return false;
		}else if(that instanceof CompleteResult){
			return equalsTyped((CompleteResult)that);
		}else{
			return false;
		}
	}
	
	@Override
	public int hashCode(){
		// The presence flag goes in first, so an unset err hashes the list [false] and a set one
		// hashes [true, err].
		List<Object> list=new ArrayList<Object>();
		boolean present_err=isSetErr();
		list.add(present_err);
		if(present_err){
			list.add(err);
		}
		return list.hashCode();
	}
	
	public int compareToSameType(CompleteResult other){
		// Records of different runtime classes are ordered by class name before any field is
		// looked at.
		if(!getClass().equals(other.getClass())){
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison=0;
		CompleteResult typedOther=(CompleteResult) other;
		// Boolean false sorts before true, so a record without err orders before one with it and
		// gets -1.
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
	public CompleteResult deepCopy(){
		return new CompleteResult(this);
	}
	
	public boolean equalsTyped(CompleteResult that){
		if(that==null){
			return false;
		}
		// Both unset counts as equal, exactly one set as unequal, and both set defers to
		// SystemException.isEqualTo.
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
	
	/**
	 * Passing true leaves err unchanged, because presence comes only from assigning err. Passing
	 * false clears it.
	 */
	public void setErrIsSet(boolean value){
		if(!value){
			this.err=null;
		}
	}
	
	/**
	 * Has no checks, since err is optional. readStruct and writeStruct still call it on every
	 * pass.
	 */
	public void validate(){
		
	}
	
	@Override
	public void read(fo.h_2 iprot) throws do_.h_2{
		SCHEME_BY_CLASS.get(iprot.a()).a().a(iprot,this);
	}
	
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder("complete_result(");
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
	
	private static class CompleteResultSchemeFactory implements go.b_2{
		
		@Override
		public CompleteResultStandardScheme a(){
			return new CompleteResultStandardScheme();
		}
	}
	
	private static class CompleteResultStandardScheme extends go.c_2{
		
		@Override
		public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2{
			readStruct(iprot, (CompleteResult)struct);
		}
		
		@Override
		public void b(fo.h_2 oprot, do_.d_2 struct){
			writeStruct(oprot, (CompleteResult)struct);
		}
		
		public void readStruct(fo.h_2 iprot, CompleteResult struct) throws do_.h_2{
			// Reads field headers in a loop until the end marker. Each id is matched against the
			// case labels below.
			iprot.u();
			while(true){
				fo.c_2 schemeField=iprot.g();
				// type 0 marks the end of the fields
				if(schemeField.b==0){
					break;
				}
				switch(schemeField.c){
				case 1: // ERR
					// A header with id 1 but a different type code is passed to fo.k_2.a instead
					// of being read into err.
					if(schemeField.b==12){
						struct.err=new SystemException();
						struct.err.read(iprot);
						struct.setErrIsSet(true);
					}else{
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				default:
					// Ids with no case label, such as ones this record does not declare, go to the
					// same fo.k_2.a call, and err keeps its prior value.
					fo.k_2.a(iprot, schemeField.b);
				}
				// Runs after every field, whether it was read or handed to fo.k_2.a.
				iprot.h();
			}
			iprot.v();
		
			struct.validate();
		}
	
		public void writeStruct(fo.h_2 oprot, CompleteResult struct){
			struct.validate();
			oprot.O(CompleteResult.getStructDesc());
			// A null err writes no field header at all, so the reader sees err as unset.
			if(struct.err!=null){
				oprot.z(CompleteResult.getErrField());
				struct.err.write(oprot);
				oprot.A();
			}
		
			// These closing calls run even when err was skipped and the struct has no fields.
			oprot.B();
			oprot.P();
		}
	}

}
