/*
 * Holds the lone teamId argument of the getAttributes call and moves it to and from a protocol. A
 * null teamId counts as unset, and equality, hashing, ordering and copying all follow that
 * presence rule. read and write fetch a scheme factory from SCHEMES by the class protocol.a()
 * returns, create a fresh ArgsStandardScheme and let it walk the fields. Writing skips an unset
 * teamId, and reading skips any field it does not recognize.
 */
package abac;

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
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class GetAttributesArgs implements TBase, Serializable, Cloneable, Comparable {

	private static final TStruct STRUCT_DESC = new TStruct("getAttributes_args");

	private static final TField TEAM_ID_FIELD_DESC = new TField("teamId",
			TType.STRING, (short) 1);

	/**
	 * Public and null when unset; assigning it directly has the same effect as setTeamId.
	 */
	public String teamId;

	/**
	 * Filled once in the static block with a single entry keyed by go.c_2.class.
	 */
	private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<Class<?>, SchemeFactory>();

	public static final Map<GetAttributesArgsField, FieldMetaData> metaDataMap;

	public enum GetAttributesArgsField implements TFieldIdEnum {
		TEAM_ID((short) 1, "teamId");

		private static final Map<String, GetAttributesArgsField> BY_NAME = new HashMap<String, GetAttributesArgsField>();

		static {
			for (GetAttributesArgsField field : EnumSet
					.allOf(GetAttributesArgsField.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		private final short thriftId;
		private final String fieldName;

		GetAttributesArgsField(short thriftId, String fieldName) {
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
		// Only this key is registered, so read or write on a protocol whose a() returns another
		// class gets null from SCHEMES and fails with a NullPointerException.
		SCHEMES.put(go.c_2.class, new ArgsSchemeFactory());

		Map<GetAttributesArgsField, FieldMetaData> fieldMetaMaps = new EnumMap<GetAttributesArgsField, FieldMetaData>(
				GetAttributesArgsField.class);
		// The value metadata carries the type name "UUID" while the wire type stays STRING.
		fieldMetaMaps.put(GetAttributesArgsField.TEAM_ID,
				new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING, "UUID")));
		metaDataMap = Collections.unmodifiableMap(fieldMetaMaps);
		FieldMetaData.addStructMetaDataMap(GetAttributesArgs.class, metaDataMap);
	}

	public GetAttributesArgs() {
	}

	/**
	 * Copies the reference only; String is immutable, so deepCopy still yields an independent
	 * object.
	 */
	public GetAttributesArgs(GetAttributesArgs other) {
		if (other.isSetTeamId()) {
			this.teamId = other.teamId;
		}
	}

	static TStruct structDesc() {
		return STRUCT_DESC;
	}

	static TField teamIdFieldDesc() {
		return TEAM_ID_FIELD_DESC;
	}

	@Override
	public int compareTo(Object other) {
		// Any argument that is not a GetAttributesArgs fails the cast with ClassCastException.
		return compareToTyped((GetAttributesArgs) other);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (other instanceof GetAttributesArgs) {
			return equalsTyped((GetAttributesArgs) other);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Mixes a presence flag with the value so hashing agrees with equalsTyped; an unset teamId
		// hashes the list [false].
		List<Object> list = new ArrayList<Object>();

		boolean present_teamId = isSetTeamId();
		list.add(present_teamId);
		if (present_teamId) {
			list.add(teamId);
		}

		return list.hashCode();
	}

	public int compareToTyped(GetAttributesArgs other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;

		// Unset sorts before set because false compares below true, so an unset teamId against "a"
		// gives -1.
		lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(
				other.isSetTeamId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTeamId()) {
			// When both are set, the two strings decide the order.
			lastComparison = TBaseHelper.compareTo(this.teamId,
					other.teamId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		return 0;
	}

	/**
	 * Returns a deep copy of this object.
	 */
	@Override
	public GetAttributesArgs deepCopy() {
		return new GetAttributesArgs(this);
	}

	public boolean equalsTyped(GetAttributesArgs other) {
		if (other == null) {
			return false;
		}

		boolean this_present_teamId = true && this.isSetTeamId();
		boolean that_present_teamId = true && other.isSetTeamId();
		// Two unset teamIds are equal, exactly one set makes them unequal, and otherwise the
		// strings decide.
		if (this_present_teamId || that_present_teamId) {
			if (!(this_present_teamId && that_present_teamId)) {
				return false;
			}
			if (!this.teamId.equals(other.teamId)) {
				return false;
			}
		}

		return true;
	}

	public GetAttributesArgs setTeamId(String teamId) {
		this.teamId = teamId;
		return this;
	}

	public boolean isSetTeamId() {
		return this.teamId != null;
	}

	/**
	 * Passing true changes nothing, since presence is just a non-null teamId; false clears it.
	 */
	public void setTeamIdIsSet(boolean value) {
		if (!value) {
			this.teamId = null;
		}
	}

	/**
	 * Empty, yet called after every read and before every write.
	 */
	public void validate() {
	}

	@Override
	public void read(TProtocol protocol) throws TException {
		((SchemeFactory) SCHEMES.get(protocol.a())).a().a(
				protocol, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("getAttributes_args(");
		sb.append("teamId:");
		if (this.teamId == null) {
			sb.append("null");
		} else {
			sb.append(this.teamId);
		}
		sb.append(")");
		return sb.toString();
	}

	@Override
	public void write(TProtocol protocol) {
		((SchemeFactory) SCHEMES.get(protocol.a())).a().b(
				protocol, this);
	}

	/**
	 * Each call to a() returns a new scheme instance.
	 */
	private static class ArgsSchemeFactory implements SchemeFactory {
		private ArgsSchemeFactory() {
		}

		@Override
		public GetAttributesArgs.ArgsStandardScheme a() {
			return new GetAttributesArgs.ArgsStandardScheme();
		}
	}

	private static class ArgsStandardScheme extends StandardScheme {
		private ArgsStandardScheme() {
		}

		@Override
		public void a(TProtocol iprot, TBase struct)
				throws TException {
			readFields(iprot, (GetAttributesArgs) struct);
		}

		@Override
		public void b(TProtocol oprot, TBase struct) {
			writeFields(oprot, (GetAttributesArgs) struct);
		}

		public void readFields(TProtocol iprot,
				GetAttributesArgs struct) throws TException {
			iprot.u();

			// Reads field headers until STOP; id 1 with STRING type fills teamId, while a wrong
			// type or an unknown id goes to TProtocolUtil.skip so extra fields do not stop
			// decoding.
			while (true) {
				TField schemeField = iprot.g();
				if (schemeField.b == TType.STOP) {
					break;
				}

				switch (schemeField.c) {
				case 1:
					if (schemeField.b == TType.STRING) {
						struct.teamId = iprot
								.t();
						struct.setTeamIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot,
								schemeField.b);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.b);
				}
				// Called after every field, whether it was stored or skipped.
				iprot.h();
			}

			iprot.v();
			struct.validate();
		}

		public void writeFields(TProtocol oprot,
				GetAttributesArgs struct) {
			struct.validate();

			oprot.writeStructBegin(GetAttributesArgs.structDesc());
			// An unset teamId writes no field at all, so the reader leaves it null.
			if (struct.teamId != null) {
				oprot.writeFieldBegin(GetAttributesArgs.teamIdFieldDesc());
				oprot.writeString(struct.teamId);
				oprot.A();
			}
			oprot.B();
			oprot.P();
		}
	}
}
