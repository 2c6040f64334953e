/*
 * Carries the outcome of sendExecDataWithResult as two optional struct fields, a SendDataResult on
 * success and a SystemException on error, and moves it to and from a protocol stream. read and
 * write delegate to the StandardScheme kept in SCHEME_FACTORIES. Its readStruct fills matching
 * fields until a TType.STOP header, while its writeStruct validates and then emits only the
 * non-null fields. Presence is simply non-null, and copying, equality, ordering and hashing test
 * it before looking at values. The ids 0 and 1 appear in Fields, the field descriptors and the
 * read switch and must stay in step.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Result struct of sendExecDataWithResult: holds either success or err.
 */
public class SendExecDataWithResultResult implements do_.d_2, Serializable, Cloneable, Comparable {
	/**
	 * Opens every written struct; its name also starts toString, giving
	 * sendExecDataWithResult_result(success:null, err:null) when both fields are unset.
	 */
	private static final fo.n_2 STRUCT_DESC = new fo.n_2("sendExecDataWithResult_result");

	// field type 12 is a struct
	private static final fo.c_2 SUCCESS_FIELD_DESC = new fo.c_2("success", TType.STRUCT, (short)0);
	private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short)1);

	/**
	 * Holds one entry, for go.c_2.class; any other key from the protocol's a() makes get return
	 * null, so read or write throws NullPointerException.
	 */
	private static final Map<Class<?>, go.b_2> SCHEME_FACTORIES = new HashMap<>();

	static {
		SCHEME_FACTORIES.put(go.c_2.class, new StandardSchemeFactory());
	}

	public SendDataResult success;
	public SystemException err;

	/** The set of fields this struct contains. */
	public enum Fields implements TFieldIdEnum {
		SUCCESS((short)0, "success"),
		ERR((short)1, "err");

		private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

		static {
			for (Fields field : EnumSet.allOf(Fields.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		private final short code;
		private final String fieldName;

		Fields(short code, String fieldName) {
			this.code = code;
			this.fieldName = fieldName;
		}

		@Override
		public short getThriftFieldId() {
			return code;
		}

		public String getFieldName() {
			return fieldName;
		}
	}

	/**
	 * Read-only once built and also registered with FieldMetaData for this class; success names
	 * SendDataResult while err records only the struct type.
	 */
	public static final Map<Fields, FieldMetaData> META_DATA;
	static {
		Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
		// requirement type 3 is the default one, value type 12 is a struct
		tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
				new StructMetaData(TType.STRUCT, SendDataResult.class)));
		tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRUCT)));
		META_DATA = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(SendExecDataWithResultResult.class, META_DATA);
	}

	public SendExecDataWithResultResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public SendExecDataWithResultResult(SendExecDataWithResultResult other) {
		// Each set field is copied through its own copy constructor and unset ones stay null; a
		// null other throws NullPointerException.
		if (other.isSetSuccess()) {
			this.success = new SendDataResult(other.success);
		}
		if (other.isSetErr()) {
			this.err = new SystemException(other.err);
		}
	}

	@Override
	public SendExecDataWithResultResult deepCopy() {
		return new SendExecDataWithResultResult(this);
	}

	/** Clears the success value when isSet is false. */
	public void setSuccessIsSet(boolean isSet) {
		// true keeps the current value and false nulls it, so the call readStruct makes after
		// assigning success changes nothing.
		this.success = isSet ? this.success : null;
	}

	/** Check whether the success field has a value. */
	public boolean isSetSuccess() {
		return this.success != null;
	}

	/** Clears the err value when isSet is false. */
	public void setErrIsSet(boolean isSet) {
		this.err = isSet ? this.err : null;
	}

	/** Check whether the err field has a value. */
	public boolean isSetErr() {
		return this.err != null;
	}

	/**
	 * Checks success only when it is present and never checks err; it runs after readStruct
	 * consumes the stream and before writeStruct emits anything.
	 */
	public void validate() {
		if (success != null) {
			success.validate();
		}
	}

	@Override
	public void read(fo.h_2 iprot) throws do_.h_2 {
		SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
	}

	@Override
	public void write(fo.h_2 oprot) {
		SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("sendExecDataWithResult_result(");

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

	private static class StandardSchemeFactory implements go.b_2 {
		@Override
		public StandardScheme a() {
			return new StandardScheme();
		}
	}

	private static class StandardScheme extends go.c_2 {
		@Override
		public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
			readStruct(iprot, (SendExecDataWithResultResult)struct);
		}

		@Override
		public void b(fo.h_2 oprot, do_.d_2 struct) {
			writeStruct(oprot, (SendExecDataWithResultResult)struct);
		}

		public void readStruct(fo.h_2 iprot, SendExecDataWithResultResult struct) throws do_.h_2 {
			iprot.u();
			while (true)
			{
				// The loop has no exit other than a STOP header.
				fo.c_2 schemeField = iprot.g();
				// field type 0 marks the end of the struct
				if (schemeField.b == TType.STOP) {
					break;
				}
				// Ids other than 0 and 1, or a known id whose type is not TType.STRUCT, are passed
				// to fo.k_2.a and leave the struct as it was.
				switch (schemeField.c) {
					case 0: // SUCCESS
						if (schemeField.b == TType.STRUCT) {
							// A new instance is read each time, so if id 0 appears twice the later
							// value wins.
							struct.success = new SendDataResult();
							struct.success.read(iprot);
							struct.setSuccessIsSet(true);
						} else {
							fo.k_2.a(iprot, schemeField.b);
						}
						break;
					case 1: // ERR
						if (schemeField.b == TType.STRUCT) {
							struct.err = new SystemException();
							struct.err.read(iprot);
							struct.setErrIsSet(true);
						} else {
							fo.k_2.a(iprot, schemeField.b);
						}
						break;
					default:
						fo.k_2.a(iprot, schemeField.b);
				}
				iprot.h();
			}
			iprot.v();
			struct.validate();
		}

		public void writeStruct(fo.h_2 oprot, SendExecDataWithResultResult struct) {
			struct.validate();

			oprot.O(STRUCT_DESC);
			// Only non-null fields are emitted; when both are set, success goes out before err.
			if (struct.success != null) {
				oprot.z(SUCCESS_FIELD_DESC);
				struct.success.write(oprot);
				oprot.A();
			}
			if (struct.err != null) {
				oprot.z(ERR_FIELD_DESC);
				struct.err.write(oprot);
				oprot.A();
			}
			oprot.B();
			oprot.P();
		}

	}


	@Override
	public int compareTo(Object other) {
		// Any object that is not a SendExecDataWithResultResult throws ClassCastException here.
		return compareToTyped((SendExecDataWithResultResult) other);
	}

	/**
	 * Presence decides before value: an unset field ranks below a set one because
	 * Boolean.FALSE.compareTo(Boolean.TRUE) is -1. success is compared first and err only on a
	 * tie; a null that throws NullPointerException.
	 */
	public int compareToTyped(SendExecDataWithResultResult that) {
		if (!getClass().equals(that.getClass())) {
			return getClass().getName().compareTo(that.getClass().getName());
		}

		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(that.isSetSuccess());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSuccess()) {
			lastComparison = TBaseHelper.compareTo(this.success, that.success);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetErr()).compareTo(that.isSetErr());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetErr()) {
			lastComparison = TBaseHelper.compareTo(this.err, that.err);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object that) {
		// Null and non-matching types are unequal; a match is delegated to isEqualTo.
		if (that == null)
			return false;
		if (that instanceof SendExecDataWithResultResult)
			return isEqualTo((SendExecDataWithResultResult)that);
		return false;
	}

	public boolean isEqualTo(SendExecDataWithResultResult other) {
		if (other == null) {
			return false;
		}

		// A field matches when both sides lack it, or when both have it and the values agree by
		// isEqualTo.
		boolean this_present_success = true && this.isSetSuccess();
		boolean that_present_success = true && other.isSetSuccess();
		if (this_present_success || that_present_success) {
			if (!(this_present_success && that_present_success))
				return false;
			if (!this.success.isEqualTo(other.success))
				return false;
		}

		boolean this_present_err = true && this.isSetErr();
		boolean that_present_err = true && other.isSetErr();
		if (this_present_err || that_present_err) {
			if (!(this_present_err && that_present_err))
				return false;
			if (!this.err.isEqualTo(other.err))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// A presence flag and then the value are added per field, so a result with only err set
		// hashes as the list [false, true, err].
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
}
