/*
 * Holds the outcome of a cancel call as two optional struct fields, a JobModular on success and a
 * SystemException on error, and converts it to and from a protocol stream. read and write hand off
 * to the StandardScheme found in SCHEME_FACTORIES. Its readStruct loops over field headers until
 * TType.STOP, and its writeStruct emits only non-null fields, with validate run around each. A
 * field counts as set exactly when it is non-null, and equality, ordering and hashing all test
 * that presence before comparing values. Field ids 0 and 1 appear in Fields, the field descriptors
 * and the read switch, so they must change together.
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
 * Result struct of cancel: holds either success or err.
 */
public class CancelResult implements do_.d_2, Serializable, Cloneable, Comparable {
	/**
	 * Written at the start of every struct by writeStruct; the same name cancel_result also starts
	 * the toString output.
	 */
	private static final fo.n_2 STRUCT_DESC = new fo.n_2("cancel_result");

	// field type 12 is a struct
	private static final fo.c_2 SUCCESS_FIELD_DESC = new fo.c_2("success", TType.STRUCT, (short)0);
	private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short)1);

	/**
	 * Only go.c_2.class is registered below, so read and write work only when the protocol's a()
	 * returns that key.
	 */
	private static final Map<Class<?>, go.b_2> SCHEME_FACTORIES = new HashMap<>();

	static {
		SCHEME_FACTORIES.put(go.c_2.class, new StandardSchemeFactory());
	}

	/**
	 * Null means unset; the copy constructor, equality, ordering, hashing and writeStruct all test
	 * presence by a null check.
	 */
	public JobModular success;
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
	 * Unmodifiable after the static block and also registered with FieldMetaData under
	 * CancelResult.class; success carries its JobModular class while err records only the struct
	 * type.
	 */
	public static final Map<Fields, FieldMetaData> META_DATA;
	static {
		Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
		// requirement type 3 is the default one, value type 12 is a struct
		tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
				new StructMetaData(TType.STRUCT, JobModular.class)));
		tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRUCT)));
		META_DATA = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(CancelResult.class, META_DATA);
	}

	public CancelResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public CancelResult(CancelResult other) {
		if (other.isSetSuccess()) {
			this.success = new JobModular(other.success);
		}
		if (other.isSetErr()) {
			this.err = new SystemException(other.err);
		}
	}

	@Override
	public CancelResult deepCopy() {
		return new CancelResult(this);
	}

	/** Clears the success value when isSet is false. */
	public void setSuccessIsSet(boolean isSet) {
		// Passing true leaves the field as it is, so the call readStruct makes right after
		// assigning success is a no-op; only false changes state, by nulling it.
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
	 * Only success is checked, and only when non-null; writeStruct calls this before emitting
	 * anything, so a failure stops the write with no output.
	 */
	public void validate() {
		if (success != null) {
			success.validate();
		}
	}

	@Override
	public void read(fo.h_2 iprot) throws do_.h_2 {
		// For any key other than go.c_2.class, get returns null and the chained call throws
		// NullPointerException.
		SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
	}

	@Override
	public void write(fo.h_2 oprot) {
		SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
	}


	@Override
	public String toString() {
		// With nothing set the result is cancel_result(success:null, err:null).
		StringBuilder sb = new StringBuilder("cancel_result(");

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
			readStruct(iprot, (CancelResult)struct);
		}

		@Override
		public void b(fo.h_2 oprot, do_.d_2 struct) {
			writeStruct(oprot, (CancelResult)struct);
		}

		public void readStruct(fo.h_2 iprot, CancelResult struct) throws do_.h_2 {
			iprot.u();
			while (true)
			{
				// Each pass handles one field header, and the loop has no exit other than a STOP
				// header.
				fo.c_2 schemeField = iprot.g();
				// field type 0 marks the end of the struct
				if (schemeField.b == TType.STOP) {
					break;
				}
				// Unknown ids, and known ids whose type is not TType.STRUCT, go to fo.k_2.a and
				// leave the struct unchanged.
				switch (schemeField.c) {
					case 0: // SUCCESS
						if (schemeField.b == TType.STRUCT) {
							// A fresh instance is read each time and replaces any earlier value,
							// so a repeated id keeps the last one.
							struct.success = new JobModular();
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

		public void writeStruct(fo.h_2 oprot, CancelResult struct) {
			struct.validate();

			oprot.O(STRUCT_DESC);
			// Null fields are skipped entirely; if both are non-null, both are written, success
			// first.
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
		return compareToTyped((CancelResult) other);
	}

	/**
	 * Unset sorts before set because Boolean false compares below true: with success absent here
	 * and present in that, the result is -1. success decides first and err only on a tie; that
	 * must not be null.
	 */
	public int compareToTyped(CancelResult that) {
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
		// Null or any other type gives false; a CancelResult is passed on to isEqualTo.
		if (that == null)
			return false;
		if (that instanceof CancelResult)
			return isEqualTo((CancelResult)that);
		return false;
	}

	public boolean isEqualTo(CancelResult other) {
		if (other == null) {
			return false;
		}

		boolean this_present_success = true && this.isSetSuccess();
		boolean that_present_success = true && other.isSetSuccess();
		if (this_present_success || that_present_success) {
			if (!(this_present_success && that_present_success))
				return false;
			if (!this.success.deepEquals(other.success))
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
		// Adds a presence flag and then the value for each field, so a result with both fields
		// unset hashes as the list [false, false].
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
