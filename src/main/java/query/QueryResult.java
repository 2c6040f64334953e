/*
 * Holds the outcome of one query call as two optional struct fields, a user query result on
 * success or a system exception on error, where a field counts as set exactly when it is non-null.
 * Serialization goes through a registry keyed by the protocol's scheme class: read and write look
 * up a factory, which hands out a standard scheme whose readFields and writeFields walk the fields
 * by id. Equality, hashing and ordering all look at each field's set flag first and only then at
 * its value. Field metadata is built once at class load and registered globally with
 * FieldMetaData.
 */
package query;

import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Query call result with two fields - success and err - wrapped up in a single structure.
 */
public class QueryResult implements TBase, Serializable, Cloneable, Comparable {
	/**
	 * Struct descriptor that writeFields emits before any field.
	 */
	private static final TStruct QUERY_RESULT_STRUCT = new TStruct(
			"query_result");
	/**
	 * Ids 0 and 1 must agree with the Fields enum and with the case labels in readFields, or
	 * written data will not decode back into the same fields.
	 */
	private static final TField SUCCESS_FIELD = new TField("success", TType.STRUCT, (short) 0);
	private static final TField ERR_FIELD = new TField("err", TType.STRUCT, (short) 1);
	/**
	 * Only StandardScheme.class gets an entry, so read and write find a factory only for protocols
	 * that report that scheme.
	 */
	private static final Map SCHEME_FACTORIES = new HashMap();

	public static final Map META_DATA_MAP;

	/**
	 * Null means unset; nothing in this class stops success and err from both being set.
	 */
	public UserQueryResult success;
	public SystemException err;

	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
		// An EnumMap keeps entries in Fields declaration order, so SUCCESS precedes ERR when the
		// map is iterated.
		Map map = new EnumMap(Fields.class);
		map.put(Fields.SUCCESS, new FieldMetaData("success",
				TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT,
						UserQueryResult.class)));
		map.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRUCT)));
		META_DATA_MAP = Collections.unmodifiableMap(map);
		FieldMetaData.addStructMetaDataMap(QueryResult.class,
				META_DATA_MAP);
	}

	public QueryResult() {
	}

	/**
	 * Deep-copies each set field through its own copy constructor and leaves unset fields null; a
	 * null argument throws NullPointerException on the first isSetSuccess call.
	 */
	public QueryResult(QueryResult paramQueryResult) {

		if (paramQueryResult.isSetSuccess())
			this.success = new UserQueryResult(paramQueryResult.success);
		if (paramQueryResult.hasErr())
			this.err = new SystemException(paramQueryResult.err);
	}

	/**
	 * Package-level accessors so the nested scheme class can reach the private descriptors.
	 */
	static TField errField() {
		return ERR_FIELD;
	}

	static TStruct structDesc() {
		return QUERY_RESULT_STRUCT;
	}

	static TField successField() {
		return SUCCESS_FIELD;
	}

	@Override
	public int compareTo(Object paramObject) {
		return compareStructs((QueryResult) paramObject);
	}

	@Override
	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		if (paramObject instanceof QueryResult)
			return isEqualTo((QueryResult) paramObject);
		return false;
	}

	@Override
	public int hashCode() {
		// For example, success set and err null hashes the list [true, success, false], so an
		// unset field still contributes its flag and unset fields never hash their null value.
		ArrayList localArrayList = new ArrayList();

		boolean bool1 = isSetSuccess();
		localArrayList.add(Boolean.valueOf(bool1));
		if (bool1)
			localArrayList.add(this.success);
		boolean bool2 = hasErr();
		localArrayList.add(Boolean.valueOf(bool2));
		if (bool2)
			localArrayList.add(this.err);

		return localArrayList.hashCode();
	}

	/**
	 * Sorts first by class name, then field by field with unset before set, because false compares
	 * below true; for example, if this has success and the other does not, true.compareTo(false)
	 * returns 1, so this sorts after the other.
	 */
	public int compareStructs(QueryResult paramQueryResult) {
		if (!getClass().equals(paramQueryResult.getClass())) {
			return getClass().getName().compareTo(
					paramQueryResult.getClass().getName());
		}

		int i = 0;
		i = Boolean.valueOf(isSetSuccess()).compareTo(
				Boolean.valueOf(paramQueryResult.isSetSuccess()));
		if (i != 0) {
			return i;
		}

		if (isSetSuccess()) {
			i = TBaseHelper.compareTo(this.success,
					paramQueryResult.success);
			if (i != 0) {
				return i;
			}
		}

		i = Boolean.valueOf(hasErr()).compareTo(
				Boolean.valueOf(paramQueryResult.hasErr()));
		if (i != 0) {
			return i;
		}

		if (hasErr()) {
			i = TBaseHelper.compareTo(this.err, paramQueryResult.err);
			if (i != 0) {
				return i;
			}
		}

		return 0;
	}

	@Override
	public QueryResult deepCopy() {
		return new QueryResult(this);
	}

	/**
	 * A field matches when both sides leave it unset or both set it with isEqualTo true; if only
	 * one side sets it, the whole comparison returns false.
	 */
	public boolean isEqualTo(QueryResult paramQueryResult) {
		if (paramQueryResult == null)
			return false;

		boolean bool1 = isSetSuccess();
		boolean bool2 = paramQueryResult.isSetSuccess();
		if ((bool1 || bool2) && (!bool1 || !bool2
				|| !this.success.isEqualTo(paramQueryResult.success))) {
			return false;
		}

		bool1 = hasErr();
		bool2 = paramQueryResult.hasErr();
		if ((bool1 || bool2) && (!bool1 || !bool2
				|| !this.err.isEqualTo(paramQueryResult.err))) {
			return false;
		}

		return true;
	}

	public boolean hasErr() {
		return this.err != null;
	}

	public boolean isSetSuccess() {
		return this.success != null;
	}

	/**
	 * Picks the factory for the protocol's scheme and decodes into this instance, overwriting any
	 * fields the stream carries.
	 */
	@Override
	public void read(TProtocol paramTProtocol) throws TException {
		((SchemeFactory) SCHEME_FACTORIES.get(paramTProtocol.getScheme()))
				.getScheme().read(paramTProtocol, this);
	}

	/**
	 * Passing true changes nothing, since being set is just being non-null; only false clears the
	 * field.
	 */
	public void setErrIsSet(boolean paramBoolean) {
		if (!paramBoolean)
			this.err = null;
	}

	public void setSuccessIsSet(boolean paramBoolean) {
		if (!paramBoolean)
			this.success = null;
	}

	@Override
	public String toString() {
		// With nothing set this yields "query_result(success:null, err:null)".
		StringBuilder localStringBuilder = new StringBuilder("query_result(");

		localStringBuilder.append("success:");
		if (this.success == null)
			localStringBuilder.append("null");
		else {
			localStringBuilder.append(this.success);
		}
		localStringBuilder.append(", ");
		localStringBuilder.append("err:");
		if (this.err == null)
			localStringBuilder.append("null");
		else {
			localStringBuilder.append(this.err);
		}
		localStringBuilder.append(")");
		return localStringBuilder.toString();
	}

	/**
	 * Only a set success value is checked; err is never validated here.
	 */
	public void validate() {
		if (this.success != null)
			this.success.validate();
	}

	@Override
	public void write(TProtocol paramTProtocol) {
		((SchemeFactory) SCHEME_FACTORIES.get(paramTProtocol.getScheme()))
				.getScheme().write(paramTProtocol, this);
	}

	/**
	 * Ids and names here mirror SUCCESS_FIELD and ERR_FIELD; BY_NAME is filled in the static block
	 * below.
	 */
	public static enum Fields implements TFieldIdEnum {
		SUCCESS((short) 0, "success"), ERR((short) 1, "err");

		private static final Map BY_NAME = new HashMap();
		private final short thriftId;
		private final String fieldName;

		private Fields(short paramShort, String paramString) {
			this.thriftId = paramShort;
			this.fieldName = paramString;
		}

		static {
			// Enum static initializers run after every constant exists, so all constants are
			// indexed.
			Iterator localIterator = EnumSet.allOf(Fields.class).iterator();
			while (localIterator.hasNext()) {
				Fields fields = (Fields) localIterator.next();
				BY_NAME.put(fields.getFieldName(), fields);
			}
		}

		public String getFieldName() {
			return this.fieldName;
		}

		@Override
		public short getThriftFieldId() {
			return this.thriftId;
		}
	}

	/**
	 * Each getScheme call returns a new, stateless scheme object.
	 */
	private static class StandardSchemeFactory implements SchemeFactory {
		private StandardSchemeFactory() {
		}

		@Override
		public QueryResult.QueryResultStandardScheme getScheme() {
			return new QueryResult.QueryResultStandardScheme();
		}
	}

	private static class QueryResultStandardScheme extends StandardScheme {
		private QueryResultStandardScheme() {
		}

		@Override
		public void read(TProtocol paramTProtocol, TBase paramTBase) throws TException {
			readFields(paramTProtocol, (QueryResult) paramTBase);
		}

		@Override
		public void write(TProtocol paramTProtocol, TBase paramTBase) {
			writeFields(paramTProtocol, (QueryResult) paramTBase);
		}

		/**
		 * Loops over fields until a stop marker, decodes ids 0 and 1 into fresh objects, skips
		 * anything else, and validates once the whole struct has been read.
		 */
		public void readFields(TProtocol paramTProtocol,
							   QueryResult paramQueryResult) throws TException {
			paramTProtocol.readStructBegin();
			while (true) {
				TField localTField = paramTProtocol.readFieldBegin();
				// Type 0 is Thrift's STOP marker, which ends the field list.
				if (localTField.type == 0) {
					break;
				}
				switch (localTField.id) {
					case 0:
						// Type 12 is Thrift's STRUCT; a field with a known id but another type is
						// skipped rather than rejected.
						if (localTField.type == 12) {
							paramQueryResult.success = new UserQueryResult();
							paramQueryResult.success.read(paramTProtocol);
							paramQueryResult.setSuccessIsSet(true);
						} else {
							TProtocolUtil.skip(paramTProtocol, localTField.type);
						}
						break;
					case 1:
						if (localTField.type == 12) {
							paramQueryResult.err = new SystemException();
							paramQueryResult.err.read(paramTProtocol);
							paramQueryResult.setErrIsSet(true);
						} else {
							TProtocolUtil.skip(paramTProtocol, localTField.type);
						}
						break;
					default:
						TProtocolUtil.skip(paramTProtocol, localTField.type);
				}

				// Called after every field, including skipped ones, to keep the protocol's field
				// framing balanced.
				paramTProtocol.readFieldEnd();
			}

			paramTProtocol.readStructEnd();

			paramQueryResult.validate();
		}

		public void writeFields(TProtocol paramTProtocol,
								QueryResult paramQueryResult) {
			// Validation runs before writeStructBegin, so if it throws, nothing has been written
			// yet.
			paramQueryResult.validate();

			paramTProtocol.writeStructBegin(QueryResult.structDesc());
			// Unset fields are left out entirely, and readFields then leaves them null.
			if (paramQueryResult.success != null) {
				paramTProtocol.writeFieldBegin(QueryResult.successField());
				paramQueryResult.success.write(paramTProtocol);
				paramTProtocol.writeFieldEnd();
			}
			if (paramQueryResult.err != null) {
				paramTProtocol.writeFieldBegin(QueryResult.errField());
				paramQueryResult.err.write(paramTProtocol);
				paramTProtocol.writeFieldEnd();
			}
			// The stop marker is what ends the read loop in readFields.
			paramTProtocol.writeFieldStop();
			paramTProtocol.writeStructEnd();
		}
	}
}
