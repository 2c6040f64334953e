/*
 * A request record carrying two optional strings, jobId and documentId, where null means "not
 * given". Chained setters fill the fields. Equality, hashing and ordering check presence field by
 * field, jobId first and then documentId. Serialization goes through SCHEME_BY_CLASS to
 * RemoveDocumentArgsStandardScheme. That scheme reads ids 1 and 2 as strings and writes only the
 * fields that are non-null. The static block registers METADATA_MAP with FieldMetaData while the
 * class loads.
 */
package app.jobs;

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

public class RemoveDocumentArgs implements do_.d_2, Serializable, Cloneable, Comparable{
	
	private static final fo.n_2 STRUCT_DESC = new fo.n_2("removeDocument_args");

	/**
	 * Ids 1 and 2 must stay in step with RemoveDocumentArgsField and the case labels in
	 * readStruct.
	 */
	private static final fo.c_2 JOB_ID_FIELD_DESC = new fo.c_2("jobId", TType.STRING, (short) 1);
	private static final fo.c_2 DOCUMENT_ID_FIELD_DESC = new fo.c_2("documentId", TType.STRING, (short) 2);

	// scheme factories keyed by the scheme class a protocol asks for
	private static final Map<Class<?>,go.b_2> SCHEME_BY_CLASS;
	static{
		SCHEME_BY_CLASS=new HashMap<Class<?>,go.b_2>();
		// Only go.c_2 is registered. A protocol whose a() returns any other class makes read and
		// write throw a NullPointerException on the null lookup result.
		SCHEME_BY_CLASS.put(go.c_2.class,new RemoveDocumentArgsSchemeFactory());
	}

	public enum RemoveDocumentArgsField implements TFieldIdEnum{
		JOB_ID((short) 1, "jobId"),
		DOCUMENT_ID((short) 2, "documentId");
		
		/**
		 * Built once when the enum loads, keyed by "jobId" and "documentId".
		 */
		private static final Map<String,RemoveDocumentArgsField> BY_NAME = new HashMap<String,RemoveDocumentArgsField>();
		static{
			for (RemoveDocumentArgsField field : EnumSet.allOf(RemoveDocumentArgsField.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}

		}
		
		private final short thriftId;
		private final String fieldName;
		
		RemoveDocumentArgsField(short thriftId, String fieldName){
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
	
	public static final Map<RemoveDocumentArgsField, FieldMetaData> METADATA_MAP;
	static{
		// Both fields are optional strings. The unmodifiable map is registered under
		// RemoveDocumentArgs.class for metadata lookups.
		Map<RemoveDocumentArgsField, FieldMetaData> tmpMap=new EnumMap<RemoveDocumentArgsField,FieldMetaData>(RemoveDocumentArgsField.class);
		tmpMap.put(RemoveDocumentArgsField.JOB_ID,new FieldMetaData("jobId",TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(RemoveDocumentArgsField.DOCUMENT_ID,new FieldMetaData("documentId",TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		METADATA_MAP=Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(RemoveDocumentArgs.class,METADATA_MAP);
	}
	
	/**
	 * Both fields treat null as absent, and writeStruct omits a null field from the output.
	 */
	public String jobId;
	public String documentId;
	
	public RemoveDocumentArgs(){
		
	}
	
	/**
	 * Strings are immutable, so sharing the references gives an independent copy. Unset fields
	 * stay null, and a null other throws.
	 */
	public RemoveDocumentArgs(RemoveDocumentArgs other){
		if(other.isSetJobId()){
			this.jobId=other.jobId;
		}
		if(other.isSetDocumentId()){
			this.documentId=other.documentId;
		}
	}
	
	static fo.c_2 getDocumentIdField(){
		return DOCUMENT_ID_FIELD_DESC;
	}
	
	static fo.c_2 getJobIdField(){
		return JOB_ID_FIELD_DESC;
	}
	
	static fo.n_2 getStructDesc(){
		return STRUCT_DESC;
	}

	@Override
	public int compareTo(Object other){
		return compareToSameType((RemoveDocumentArgs) other);
	}
	
	@Override
	public boolean equals(Object that){
		if(that==null){
			return false;
		}else if(that instanceof RemoveDocumentArgs){
			return equalsTyped((RemoveDocumentArgs)that);
		}else{
			return false;
		}
	}
	
	@Override
	public int hashCode(){
		// Each field adds its presence flag and then its value if set. For example, jobId "j" with
		// documentId unset hashes [true, "j", false].
		List<Object> list=new ArrayList<Object>();
		boolean present_jobId=isSetJobId();
		list.add(present_jobId);
		if(present_jobId){
			list.add(jobId);
		}
		boolean present_documentId=isSetDocumentId();
		list.add(present_documentId);
		if(present_documentId){
			list.add(documentId);
		}
		return list.hashCode();
	}
	
	public int compareToSameType(RemoveDocumentArgs other){
		// Records of different runtime classes are ordered by class name before any field is
		// compared.
		if(!getClass().equals(other.getClass())){
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison=0;
		RemoveDocumentArgs typedOther=(RemoveDocumentArgs) other;
		// jobId decides first, and documentId is compared only on a tie. For example, ("a", unset)
		// against ("a", "x"): the jobIds are equal, then unset sorts before set, so the result is
		// -1.
		lastComparison=Boolean.valueOf(isSetJobId()).compareTo(typedOther.isSetJobId());
		if(lastComparison!=0){
			return lastComparison;
		}
		if(isSetJobId()){
			// TBaseHelper.compareTo compares the two strings' contents.
			lastComparison=TBaseHelper.compareTo(this.jobId,typedOther.jobId);
			if(lastComparison!=0){
				return lastComparison;
			}
		}
		lastComparison=Boolean.valueOf(isSetDocumentId()).compareTo(typedOther.isSetDocumentId());
		if(lastComparison!=0){
			return lastComparison;
		}
		if(isSetDocumentId()){
			lastComparison=TBaseHelper.compareTo(this.documentId,typedOther.documentId);
			if(lastComparison!=0){
				return lastComparison;
			}
		}
		return 0;
	}
	
	@Override
	public RemoveDocumentArgs deepCopy(){
		return new RemoveDocumentArgs(this);
	}
	
	public boolean equalsTyped(RemoveDocumentArgs that){
		if(that==null){
			return false;
		}
		// For each field, both unset counts as equal and exactly one set as unequal. When both are
		// set the strings are compared with String.equals.
		boolean this_present_jobId=this.isSetJobId();
		boolean that_present_jobId=that.isSetJobId();
		if(this_present_jobId||that_present_jobId){
			if(!(this_present_jobId&&that_present_jobId)){
				return false;
			}
			if(!this.jobId.equals(that.jobId)){
				return false;
			}
		}
		boolean this_present_documentId=this.isSetDocumentId();
		boolean that_present_documentId=that.isSetDocumentId();
		if(this_present_documentId||that_present_documentId){
			if(!(this_present_documentId&&that_present_documentId)){
				return false;
			}
			if(!this.documentId.equals(that.documentId)){
				return false;
			}
		}
		return true;
	}
	
	public boolean isSetDocumentId(){
		return this.documentId!=null;
	}
	
	public boolean isSetJobId(){
		return this.jobId!=null;
	}
	
	/**
	 * Returns this so calls can be chained. Passing null clears the field.
	 */
	public RemoveDocumentArgs setDocumentId(String documentId){
		this.documentId=documentId;
		return this;
	}
	
	/**
	 * Only false has an effect, clearing documentId. True leaves the value as it is.
	 */
	public void setDocumentIdIsSet(boolean value){
		if(!value){
			this.documentId=null;
		}
	}
	
	public RemoveDocumentArgs setJobId(String jobId){
		this.jobId=jobId;
		return this;
	}
	
	@Override
	public void read(fo.h_2 iprot) throws do_.h_2{
		SCHEME_BY_CLASS.get(iprot.a()).a().a(iprot,this);
	}
	
	/**
	 * Only false has an effect, clearing jobId. True leaves the value as it is.
	 */
	public void setJobIdIsSet(boolean value){
		if(!value){
			this.jobId=null;
		}
	}
	
	/**
	 * Has no checks, since both fields are optional. It is still called after reading and before
	 * writing.
	 */
	public void validate(){
		
	}
	
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder("removeDocument_args(");
		sb.append("jobId:");
		if(this.jobId==null){
			sb.append("null");
		}else{
			sb.append(this.jobId);
		}
		sb.append(", ");
		sb.append("documentId:");
		if(this.documentId==null){
			sb.append("null");
		}else{
			sb.append(this.documentId);
		}
		sb.append(")");
		return sb.toString();
	}
	
	@Override
	public void write(fo.h_2 oprot){
		SCHEME_BY_CLASS.get(oprot.a()).a().b(oprot,this);
	}
	
	private static class RemoveDocumentArgsSchemeFactory implements go.b_2{
		
		@Override
		public RemoveDocumentArgsStandardScheme a(){
			return new RemoveDocumentArgsStandardScheme();
		}
	}
	
	private static class RemoveDocumentArgsStandardScheme extends go.c_2{
		
		@Override
		public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2{
			readStruct(iprot, (RemoveDocumentArgs)struct);
		}
		
		@Override
		public void b(fo.h_2 oprot, do_.d_2 struct){
			writeStruct(oprot, (RemoveDocumentArgs)struct);
		}
		
		public void readStruct(fo.h_2 iprot, RemoveDocumentArgs struct) throws do_.h_2{
			// Loops over field headers until the end marker, matching ids 1 and 2 to the two
			// strings.
			iprot.u();
			while(true){
				fo.c_2 schemeField=iprot.g();
				// type 0 marks the end of the fields
				if(schemeField.b==0){
					break;
				}
				switch(schemeField.c){
				case 1: // JOB_ID
					// The field is filled only when the type code matches. Otherwise the value is
					// passed to fo.k_2.a and jobId keeps its prior value.
					if(schemeField.b==11){
						struct.jobId=iprot.t();
						struct.setJobIdIsSet(true);
					}else{
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 2: // DOCUMENT_ID
					// Same rule as for jobId. A type mismatch leaves documentId untouched.
					if(schemeField.b==11){
						struct.documentId=iprot.t();
						struct.setDocumentIdIsSet(true);
					}else{
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				default:
					// Ids this record does not declare are handed to fo.k_2.a, so extra fields in
					// the input are passed over.
					fo.k_2.a(iprot, schemeField.b);
				}
				// Runs after every field, whether it was read or passed over.
				iprot.h();
			}
			iprot.v();
		
			struct.validate();
		}
	
		public void writeStruct(fo.h_2 oprot, RemoveDocumentArgs struct){
			struct.validate();
			oprot.O(RemoveDocumentArgs.getStructDesc());
			// Fields are written in id order, jobId then documentId, and each is skipped when
			// null.
			if(struct.jobId!=null){
				oprot.z(RemoveDocumentArgs.getJobIdField());
				oprot.N(struct.jobId);
				oprot.A();
			}
			if(struct.documentId!=null){
				oprot.z(RemoveDocumentArgs.getDocumentIdField());
				oprot.N(struct.documentId);
				oprot.A();
			}
		
			// These closing calls run even if neither field was written.
			oprot.B();
			oprot.P();
		}
	}

}
