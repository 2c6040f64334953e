/*
 * Holds a text-matching condition made of an optional id string, an optional list of
 * DescripWrapper values and an optional MatchType, and converts it to and from a Thrift protocol.
 * Each field counts as set exactly when it is non-null. That presence rule drives equality,
 * hashing, ordering, copying and which fields get written. read and write look up a factory in
 * SCHEMES by the protocol's scheme class, and the nested standard scheme walks the fields by ids
 * 1, 2 and 3. The Field enum and METADATA_MAP describe the same three fields, and that description
 * is registered with FieldMetaData.
 */
package app.model;

import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import app.reference.DescripWrapper;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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

public class TextCondition implements TBase, Serializable, Cloneable, Comparable {
	private static final TStruct STRUCT_DESC = new TStruct("TextCondition");
	/**
	 * The short ids and wire types here must match the Field constants and the case labels in
	 * readFields, or written data would be read back into the wrong field.
	 */
	private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
	private static final TField EXPECTED_VALUES_FIELD_DESC = new TField("expectedValues", TType.LIST, (short)2);
	private static final TField MATCH_TYPE_FIELD_DESC = new TField("matchType", TType.I32, (short)3);
	/**
	 * The static block registers only StandardScheme, so read and write find a factory only when
	 * the protocol's getScheme returns StandardScheme.class.
	 */
	private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<>();
	public String id;
	/**
	 * Raw list whose elements must all be DescripWrapper, because the copy constructor and
	 * writeFields cast each element to that type.
	 */
	public List expectedValues;
	public MatchType matchType;
	public static final Map METADATA_MAP;

	static {
		SCHEMES.put(StandardScheme.class, new TextConditionSchemeFactory());
		// EnumMap keeps its entries in Field declaration order; the map is wrapped as unmodifiable
		// before it is published and registered for this class.
		Map tmpMap = new EnumMap(Field.class);
		// The "UUID" argument is only a typedef name in the metadata; the field is still read and
		// written as a plain STRING.
		tmpMap.put(Field.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING, "UUID")));
		tmpMap.put(Field.EXPECTED_VALUES, new FieldMetaData("expectedValues", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DescripWrapper.class))));
		tmpMap.put(Field.MATCH_TYPE, new FieldMetaData("matchType", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, MatchType.class)));
		METADATA_MAP = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TextCondition.class, METADATA_MAP);
	}

	public TextCondition() {
	}

	/**
	 * Copies only the fields that are set. id and matchType are shared by reference, while the
	 * list is rebuilt and each element goes through the DescripWrapper copy constructor, so adding
	 * to or removing from the copy's list leaves other's list unchanged.
	 */
	public TextCondition(TextCondition other) {
		if (other.isSetId()) {
			this.id = other.id;
		}

		if (other.isSetExpectedValues()) {
			List __this__expectedValues = new ArrayList(other.expectedValues.size());
			for (DescripWrapper other_element : (List<DescripWrapper>)other.expectedValues) {
				__this__expectedValues.add(new DescripWrapper(other_element));
			}
			this.expectedValues = __this__expectedValues;
		}

		if (other.isSetMatchType()) {
			this.matchType = other.matchType;
		}
	}

	/**
	 * Package-level accessors let the nested scheme class reach the private descriptors.
	 */
	static TField getExpectedValuesFieldDesc() {
		return EXPECTED_VALUES_FIELD_DESC;
	}

	static TField getIdFieldDesc() {
		return ID_FIELD_DESC;
	}

	static TField getMatchTypeFieldDesc() {
		return MATCH_TYPE_FIELD_DESC;
	}

	static TStruct getStructDesc() {
		return STRUCT_DESC;
	}

	@Override
	public int compareTo(Object other) {
		return this.compareTyped((TextCondition)other);
	}

	@Override
	public boolean equals(Object that) {
		return that == null ? false : (that instanceof TextCondition ? this.isEqualTo((TextCondition)that) : false);
	}

	@Override
	public int hashCode() {
		List list = new ArrayList();
		boolean present_id = this.isSetId();
		list.add(present_id);
		if (present_id) {
			list.add(this.id);
		}

		boolean present_expectedValues = this.isSetExpectedValues();
		list.add(present_expectedValues);
		if (present_expectedValues) {
			list.add(this.expectedValues);
		}

		boolean present_matchType = this.isSetMatchType();
		list.add(present_matchType);
		if (present_matchType) {
			list.add(this.matchType.getValue());
		}

		return list.hashCode();
	}

	/**
	 * Compares field by field in the order id, expectedValues, matchType and returns at the first
	 * difference. For each field, presence is compared first, and Boolean false sorts before true.
	 * An object with id unset therefore sorts before one with id "a" (FALSE.compareTo(TRUE) = -1),
	 * whatever the later fields hold.
	 */
	public int compareTyped(TextCondition other) {
		// Objects of different runtime classes are ordered by class name instead of by field
		// values.
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			int lastComparison1 = Boolean.valueOf(this.isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
			if (lastComparison1 != 0) {
				return lastComparison1;
			} else {
				if (this.isSetId()) {
					lastComparison1 = TBaseHelper.compareTo(this.id, other.id);
					if (lastComparison1 != 0) {
						return lastComparison1;
					}
				}

				lastComparison1 = Boolean.valueOf(this.isSetExpectedValues()).compareTo(Boolean.valueOf(other.isSetExpectedValues()));
				if (lastComparison1 != 0) {
					return lastComparison1;
				} else {
					if (this.isSetExpectedValues()) {
						lastComparison1 = TBaseHelper.compareTo(this.expectedValues, other.expectedValues);
						if (lastComparison1 != 0) {
							return lastComparison1;
						}
					}

					lastComparison1 = Boolean.valueOf(this.isSetMatchType()).compareTo(Boolean.valueOf(other.isSetMatchType()));
					if (lastComparison1 != 0) {
						return lastComparison1;
					} else {
						if (this.isSetMatchType()) {
							lastComparison1 = TBaseHelper.compareTo(this.matchType, other.matchType);
							if (lastComparison1 != 0) {
								return lastComparison1;
							}
						}

						return 0;
					}
				}
			}
		}
	}

	@Override
	public TextCondition deepCopy() {
		return new TextCondition(this);
	}

	/**
	 * A field matches when both sides leave it unset, or when both set it and the values are
	 * equal; presence on only one side returns false at once.
	 */
	public boolean isEqualTo(TextCondition that) {
		if (that == null) {
			return false;
		} else {
			boolean this_present_id = this.isSetId();
			boolean that_present_id = that.isSetId();
			// Empty branch: both sides unset, so there is nothing to compare for this field.
			if (!this_present_id && !that_present_id) {
			} else {
				if (!this_present_id || !that_present_id) {
					return false;
				}

				if (!this.id.equals(that.id)) {
					return false;
				}
			}

			boolean this_present_expectedValues = this.isSetExpectedValues();
			boolean that_present_expectedValues = that.isSetExpectedValues();
			if (!this_present_expectedValues && !that_present_expectedValues) {
			} else {
				if (!this_present_expectedValues || !that_present_expectedValues) {
					return false;
				}

				// List.equals compares the elements pairwise and in order.
				if (!this.expectedValues.equals(that.expectedValues)) {
					return false;
				}
			}

			boolean this_present_matchType = this.isSetMatchType();
			boolean that_present_matchType = that.isSetMatchType();
			if (!this_present_matchType && !that_present_matchType) {
			} else {
				if (!this_present_matchType || !that_present_matchType) {
					return false;
				}

				if (!this.matchType.equals(that.matchType)) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made through it change this struct.
	 */
	public List getExpectedValues() {
		return this.expectedValues;
	}

	public MatchType getMatchType() {
		return this.matchType;
	}

	public boolean isSetExpectedValues() {
		return this.expectedValues != null;
	}

	public boolean isSetId() {
		return this.id != null;
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		// Fields missing from the incoming stream keep whatever values this object already had,
		// because readFields assigns only the fields it meets.
		SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public boolean isSetMatchType() {
		return this.matchType != null;
	}

	/**
	 * Only false has an effect, clearing the list; true does nothing, because presence is just
	 * non-null and the caller must assign the list.
	 */
	public void setExpectedValuesIsSet(boolean value) {
		if (!value) {
			this.expectedValues = null;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TextCondition(");
		sb.append("id:");
		if (this.id == null) {
			sb.append("null");
		} else {
			sb.append(this.id);
		}
		sb.append(", ");
		sb.append("expectedValues:");
		if (this.expectedValues == null) {
			sb.append("null");
		} else {
			sb.append(this.expectedValues);
		}
		sb.append(", ");
		sb.append("matchType:");
		if (this.matchType == null) {
			sb.append("null");
		} else {
			sb.append(this.matchType);
		}
		return sb.append(")").toString();
	}

	/**
	 * Returns this so that calls can be chained; passing null makes id unset.
	 */
	public TextCondition setId(String id) {
		this.id = id;
		return this;
	}

	public void setIdIsSet(boolean value) {
		if (!value) {
			this.id = null;
		}
	}

	public void setMatchTypeIsSet(boolean value) {
		if (!value) {
			this.matchType = null;
		}
	}

	@Override
	public void write(TProtocol oprot) {
		SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * The body is empty, so neither reading nor writing rejects a struct whose fields are all
	 * unset.
	 */
	public void validate() {
	}

	/**
	 * Each getScheme call builds a new scheme instance.
	 */
	private static class TextConditionSchemeFactory implements SchemeFactory {
		TextConditionSchemeFactory() {
		}

		@Override
		public TextConditionStandardScheme getScheme() {
			return new TextConditionStandardScheme();
		}
	}

	private static class TextConditionStandardScheme extends StandardScheme {
		@Override
		public void read(TProtocol iprot, TBase struct) throws TException {
			readFields(iprot, (TextCondition)struct);
		}

		@Override
		public void write(TProtocol oprot, TBase struct) {
			writeFields(oprot, (TextCondition)struct);
		}

		public void readFields(TProtocol iprot, TextCondition struct) throws TException {
			iprot.readStructBegin();

			// Each pass reads one field header. The loop ends only on the STOP marker that
			// writeFields emits last.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					iprot.readStructEnd();
					struct.validate();
					return;
				}

				// Dispatches on the field id. An unknown id, or a known id with an unexpected wire
				// type, is skipped so the stream stays aligned for the next field.
				switch (schemeField.id) {
					case 1:
						if (schemeField.type == TType.STRING) {
							struct.id = iprot.readString();
							// Here setIdIsSet(true) does nothing; the non-null assignment above is
							// what marks id as present.
							struct.setIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == TType.LIST) {
							// The list header supplies the element count used both to presize the
							// list and to bound the loop.
							TList valuesList = iprot.l();
							struct.expectedValues = new ArrayList(valuesList.size);

							for(int i = 0; i < valuesList.size; ++i) {
								// Each element reads its own struct from the same protocol, one
								// after another.
								DescripWrapper element = new DescripWrapper();
								element.read(iprot);
								struct.expectedValues.add(element);
							}

							iprot.readListEnd();
							// A list with zero elements still counts as set, because it is
							// non-null.
							struct.setExpectedValuesIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == TType.I32) {
							// Turns the wire int back into a MatchType, mirroring the getValue
							// call in writeFields.
							struct.matchType = MatchType.findByValue(iprot.readI32());
							struct.setMatchTypeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
				}

				iprot.readFieldEnd();
			}
		}

		/**
		 * Writes only the non-null fields, in id order 1, 2, 3, and then the STOP marker that ends
		 * the read loop.
		 */
		public void writeFields(TProtocol oprot, TextCondition struct) {
			struct.validate();
			oprot.writeStructBegin(TextCondition.getStructDesc());
			if (struct.id != null) {
				oprot.writeFieldBegin(TextCondition.getIdFieldDesc());
				oprot.writeString(struct.id);
				oprot.writeFieldEnd();
			}

			if (struct.expectedValues != null) {
				oprot.writeFieldBegin(TextCondition.getExpectedValuesFieldDesc());
				// The header declares STRUCT elements and the element count before the elements
				// themselves; the reader relies on that count.
				oprot.writeListBegin(new TList(TType.STRUCT, struct.expectedValues.size()));

				for(DescripWrapper element : (List<DescripWrapper>)struct.expectedValues) {
					element.write(oprot);
				}

				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}

			if (struct.matchType != null) {
				oprot.writeFieldBegin(TextCondition.getMatchTypeFieldDesc());
				oprot.writeI32(struct.matchType.getValue());
				oprot.writeFieldEnd();
			}

			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	/**
	 * Pairs each field with its wire id and name; the ids must match the TField descriptors at the
	 * top of the class.
	 */
	public static enum Field implements TFieldIdEnum {
		ID((short)1, "id"),
		EXPECTED_VALUES((short)2, "expectedValues"),
		MATCH_TYPE((short)3, "matchType");

		private static final Map BY_NAME = new HashMap();
		private final short thriftId;
		private final String fieldName;

		static {
			// Runs after all constants and BY_NAME are initialized, because enum constants are
			// created before later static initializers run; it keys each constant by its field
			// name.
			for (Field field : EnumSet.allOf(Field.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		Field(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		@Override
		public short getThriftFieldId() {
			return this.thriftId;
		}

		public String getFieldName() {
			return this.fieldName;
		}
	}
}
