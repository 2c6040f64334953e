/*
 * Carries the reply of the getAttributes call: a list of AbacAttribute values under field 0, or a
 * SystemException under field 1. Each field counts as set only when non-null, so an empty list
 * still counts as a successful reply. Reading and writing go through SCHEMES to a
 * ResultStandardScheme, which writes only non-null fields and reads list elements and the error by
 * letting each nested object read itself from the same protocol. Nothing here stops both fields
 * being set; AttributeServiceClient.recvGetAttributes checks success first.
 */
package abac;

import api.error.SystemException;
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class GetAttributesResult implements
		TBase, Serializable, Cloneable, Comparable {

	private static final TStruct STRUCT_DESC = new TStruct("getAttributes_result");

	/**
	 * Field 0 is typed LIST and field 1 STRUCT; writeFields uses these as the field headers.
	 */
	private static final TField SUCCESS_FIELD_DESC = new TField("success",
			TType.LIST, (short) 0);
	private static final TField ERR_FIELD_DESC = new TField("err",
			TType.STRUCT, (short) 1);

	public List<AbacAttribute> success;
	public SystemException err;

	private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<Class<?>, SchemeFactory>();

	public static final Map<GetAttributesResultField, FieldMetaData> metaDataMap;

	public enum GetAttributesResultField implements TFieldIdEnum {
		SUCCESS((short) 0, "success"), ERR((short) 1, "err");

		/**
		 * Raw HashMap filled with every constant, keyed by field name, in the static block below.
		 */
		private static final Map<String, GetAttributesResultField> BY_NAME = new HashMap();

		static {
			for (GetAttributesResultField field : EnumSet
					.allOf(GetAttributesResultField.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		private final short thriftId;
		private final String fieldName;

		GetAttributesResultField(short thriftId, String fieldName) {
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

	static {
		// As in the args struct, only go.c_2.class is registered, and any other key from
		// protocol.a() yields null.
		SCHEMES.put(go.c_2.class, new ResultSchemeFactory());

		Map<GetAttributesResultField, FieldMetaData> fieldMetaMaps = new EnumMap<GetAttributesResultField, FieldMetaData>(
				GetAttributesResultField.class);
		// success is described as a list of AbacAttribute structs; err only as a STRUCT value with
		// no class attached.
		fieldMetaMaps.put(GetAttributesResultField.SUCCESS,
				new FieldMetaData("success", TFieldRequirementType.DEFAULT, new ListMetaData(
						TType.LIST, new StructMetaData(TType.STRUCT,
								AbacAttribute.class))));
		fieldMetaMaps.put(GetAttributesResultField.ERR,
				new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRUCT)));
		metaDataMap = Collections.unmodifiableMap(fieldMetaMaps);
		FieldMetaData.addStructMetaDataMap(GetAttributesResult.class, metaDataMap);
	}

	public GetAttributesResult() {
	}

	/**
	 * Builds a new list sized to the source and passes every element through the AbacAttribute
	 * copy constructor, and err through the SystemException one, so the copy holds no list,
	 * element or err object of the source.
	 */
	public GetAttributesResult(GetAttributesResult other) {
		if (other.isSetSuccess()) {
			List<AbacAttribute> successCopy = new ArrayList<AbacAttribute>(
					other.success.size());
			for (AbacAttribute otherElement : other.success) {
				successCopy.add(new AbacAttribute(otherElement));
			}
			this.success = successCopy;
		}
		if (other.isSetErr()) {
			this.err = new SystemException(other.err);
		}
	}

	static TField errFieldDesc() {
		return ERR_FIELD_DESC;
	}

	static TStruct structDesc() {
		return STRUCT_DESC;
	}

	static TField successFieldDesc() {
		return SUCCESS_FIELD_DESC;
	}

	@Override
	public int compareTo(Object other) {
		return compareToTyped((GetAttributesResult) other);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (other instanceof GetAttributesResult) {
			return equalsTyped((GetAttributesResult) other);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Records each field's presence before its value, so a reply with only err set hashes the
		// list [false, true, err].
		List<Object> list = new ArrayList();

		boolean present_success = isSetSuccess();
		list.add(Boolean.valueOf(present_success));
		if (present_success) {
			list.add(this.success);
		}

		boolean present_err = isSetErr();
		list.add(Boolean.valueOf(present_err));
		if (present_err) {
			list.add(this.err);
		}

		return list.hashCode();
	}

	public int compareToTyped(GetAttributesResult other) {
		// Objects of different classes are ordered by class name; a null other throws
		// NullPointerException from getClass.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;

		// Orders by success presence, then success contents, then err presence, then err; the
		// first nonzero comparison wins, and unset sorts before set.
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(
				other.isSetSuccess());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSuccess()) {
			lastComparison = TBaseHelper.compareTo(this.success,
					other.success);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(isSetErr()).compareTo(
				other.isSetErr());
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

	/**
	 * Delegates to the copy constructor, so its element-by-element copying applies.
	 */
	@Override
	public GetAttributesResult deepCopy() {
		return new GetAttributesResult(this);
	}

	public boolean equalsTyped(GetAttributesResult other) {
		if (other == null) {
			return false;
		}

		boolean this_present_success = true && this.isSetSuccess();
		boolean that_present_success = true && other.isSetSuccess();
		// success lists compare with List.equals, element by element, while err uses isEqualTo; a
		// field set on one side only makes the objects unequal.
		if (this_present_success || that_present_success) {
			if (!(this_present_success && that_present_success)) {
				return false;
			}
			if (!this.success.equals(other.success)) {
				return false;
			}
		}

		boolean this_present_err = true && this.isSetErr();
		boolean that_present_err = true && other.isSetErr();
		if (this_present_err || that_present_err) {
			if (!(this_present_err && that_present_err)) {
				return false;
			}
			if (!this.err.isEqualTo(other.err)) {
				return false;
			}
		}

		return true;
	}

	public boolean isSetErr() {
		return this.err != null;
	}

	public boolean isSetSuccess() {
		return this.success != null;
	}

	/**
	 * Passing true is a no-op for both flag setters, since presence is only ever the non-null
	 * reference.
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
	 * Empty, but still run after reading and before writing.
	 */
	public void validate() {
	}

	@Override
	public void read(TProtocol protocol) throws TException {
		((SchemeFactory) SCHEMES.get(protocol.a()))
				.a().a(protocol, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("getAttributes_result(");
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

	@Override
	public void write(TProtocol protocol) {
		((SchemeFactory) SCHEMES.get(protocol.a()))
				.a().b(protocol, this);
	}

	private static class ResultSchemeFactory implements SchemeFactory {
		private ResultSchemeFactory() {
		}

		@Override
		public GetAttributesResult.ResultStandardScheme a() {
			return new GetAttributesResult.ResultStandardScheme();
		}
	}

	private static class ResultStandardScheme extends StandardScheme {
		private ResultStandardScheme() {
		}

		@Override
		public void a(TProtocol iprot, TBase struct)
				throws TException {
			readFields(iprot, (GetAttributesResult) struct);
		}

		@Override
		public void b(TProtocol oprot, TBase struct) {
			writeFields(oprot, (GetAttributesResult) struct);
		}

		public void readFields(TProtocol iprot,
				GetAttributesResult struct) throws TException {
			iprot.u();

			while (true) {
				TField schemeField = iprot.g();
				if (schemeField.b == TType.STOP) {
					break;
				}

				TList tList;
				switch (schemeField.c) {
				case 0:
					// tList.b sets both the list capacity and the number of AbacAttribute reads:
					// with 3, three elements each read themselves from the same protocol; with 0,
					// an empty list is stored and still counts as set. A negative value makes the
					// ArrayList constructor throw IllegalArgumentException.
					if (schemeField.b == TType.LIST) {
						tList = iprot
								.l();
						struct.success = new ArrayList(tList.b);
						for (int i = 0; i < tList.b; i++) {
							AbacAttribute element = new AbacAttribute();
							element.read(iprot);
							struct.success.add(element);
						}
						iprot.m();
						struct.setSuccessIsSet(true);
					} else {
						TProtocolUtil.skip(
								iprot, schemeField.b);
					}
					break;
				case 1:
					// err is read only when the header type is STRUCT; a new SystemException reads
					// itself, replacing any earlier err.
					if (schemeField.b == TType.STRUCT) {
						struct.err = new SystemException();
						struct.err.read(iprot);
						struct.setErrIsSet(true);
					} else {
						TProtocolUtil.skip(
								iprot, schemeField.b);
					}
					break;
				// Unknown field ids are skipped, so extra fields in the reply do not stop
				// decoding.
				default:
					TProtocolUtil.skip(iprot, schemeField.b);
				}
				iprot.h();
			}

			iprot.v();
			struct.validate();
		}

		public void writeFields(TProtocol oprot,
				GetAttributesResult struct) {
			struct.validate();

			oprot.writeStructBegin(GetAttributesResult.structDesc());
			if (struct.success != null) {
				oprot.writeFieldBegin(GetAttributesResult.successFieldDesc());
				// The list header records STRUCT elements and the current size; an empty list
				// still writes a header with size 0.
				oprot.writeListBegin(
						new TList(TType.STRUCT, struct.success
								.size()));
				for (AbacAttribute element : struct.success) {
					element.write(oprot);
				}
				oprot.G();
				oprot.A();
			}
			// err is nested as a struct of its own, written by SystemException.write between
			// writeFieldBegin and A().
			if (struct.err != null) {
				oprot.writeFieldBegin(GetAttributesResult.errFieldDesc());
				struct.err.write(oprot);
				oprot.A();
			}
			oprot.B();
			oprot.P();
		}
	}
}
