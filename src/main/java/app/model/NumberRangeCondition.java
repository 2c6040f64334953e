/*
 * Stores an optional string id, two optional RangeWrapper bounds each paired with an optional
 * inclusive flag, and an optional list of RangeWrapper values, and moves them through a Thrift
 * protocol. Presence is tracked in two ways: object fields count as set when non-null, and the two
 * booleans count as set through bits in issetBitfield. equals, hashCode, compareTo, toString and
 * the writer all check presence before looking at a value. read and write look up a scheme factory
 * in SCHEMES and hand the work to ProblemStandardScheme, which validates nested wrappers after
 * reading and before writing. Static blocks register that factory and publish per-field metadata
 * keyed by Field2.
 */
package app.model;

import app.reference.RangeWrapper;
import org.apache.thrift.EncodingUtils;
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
import scheme.SchemeFactory;
import scheme.StandardScheme;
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

@SuppressWarnings({ "serial", "unchecked" })
public class NumberRangeCondition implements TBase, Serializable, Cloneable,
		Comparable {
	// Wire descriptors used by writeValue. Each id number here must match the case labels in
	// readValue and the ids in Field2, or written fields will be read back into the wrong slot or
	// skipped.
	private static final TStruct STRUCT_DESC = new TStruct(
			"NumberRangeCondition");
	private static final TField ID_FIELD_DESC = new TField("id", TType.STRING,
			(short) 1);
	private static final TField LESS_THAN_WRAPPER_FIELD_DESC = new TField(
			"lessThanWrapper", TType.STRUCT, (short) 2);
	private static final TField LESS_THAN_IS_INCLUSIVE_FIELD_DESC = new TField(
			"lessThanIsInclusive", TType.BOOL, (short) 3);
	private static final TField GREATER_THAN_WRAPPER_FIELD_DESC = new TField(
			"greaterThanWrapper", TType.STRUCT, (short) 4);
	private static final TField GREATER_THAN_IS_INCLUSIVE_FIELD_DESC = new TField(
			"greaterThanIsInclusive", TType.BOOL, (short) 5);
	private static final TField EXACT_MATCHES_FIELD_DESC = new TField(
			"exactMatches", TType.LIST, (short) 6);
	// Maps a scheme class to the factory that produces its reader/writer; the static block below
	// fills it when the class loads, before any read or write can run.
	private static final Map SCHEMES = new HashMap();
	// fields that are optional in the struct definition
	private static final Field2[] OPTIONALS;
	// Unmodifiable Field2-to-metadata map, filled in the last static block and also registered
	// with FieldMetaData under this class.
	public static final Map metaDataMap;
	// bit 0: lessThanIsInclusive is set, bit 1: greaterThanIsInclusive is set
	private byte issetBitfield = 0;
	public String id;
	public RangeWrapper lessThanWrapper;
	// Meaningful only while bit 0 of issetBitfield is set; a false here with the bit clear means
	// absent, not false.
	public boolean lessThanIsInclusive;
	public RangeWrapper greaterThanWrapper;
	public boolean greaterThanIsInclusive;
	public List exactMatches;

	static {
		SCHEMES.put(StandardScheme.class, new ProblemSchemeFactory());
	}

	// Hands out a new ProblemStandardScheme on every call; the scheme keeps no state between
	// calls.
	private static class ProblemSchemeFactory implements SchemeFactory {

		@Override
		public ProblemStandardScheme getScheme() {
			return new ProblemStandardScheme();
		}
	}

	// read and write cast the struct to NumberRangeCondition, so passing any other TBase raises
	// ClassCastException.
	private static class ProblemStandardScheme extends StandardScheme {

		@Override
		public void read(TProtocol iprot, TBase struct) throws TException {
			readValue(iprot, (NumberRangeCondition) struct);
		}

		@Override
		public void write(TProtocol oprot, TBase struct) {
			writeValue(oprot, (NumberRangeCondition) struct);
		}

		/**
		 * Expects the protocol positioned at the start of a struct. Fields may arrive in any
		 * order, and each one is matched on both id and wire type. A known id with the wrong type
		 * is skipped so the stream stays aligned: for example, field 3 arriving as a STRING is
		 * skipped and lessThanIsInclusive stays unset.
		 */
		public void readValue(TProtocol iprot, NumberRangeCondition struct)
				throws TException {
			iprot.readStructBegin();
			// Runs until a STOP field marker. readFieldEnd is called after every handled or
			// skipped field so the protocol stays in step.
			do {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP)
					break;
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == TType.STRING) {
						struct.id = iprot.readString();
						struct.setIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 2:
					if (schemeField.type == TType.STRUCT) {
						struct.lessThanWrapper = new RangeWrapper();
						struct.lessThanWrapper.read(iprot);
						struct.setLessThanWrapperIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 3:
					if (schemeField.type == TType.BOOL) {
						struct.lessThanIsInclusive = iprot.readBool();
						struct.setLessThanIsInclusiveIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 4:
					if (schemeField.type == TType.STRUCT) {
						struct.greaterThanWrapper = new RangeWrapper();
						struct.greaterThanWrapper.read(iprot);
						struct.setGreaterThanWrapperIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 5:
					if (schemeField.type == TType.BOOL) {
						struct.greaterThanIsInclusive = iprot.readBool();
						struct.setGreaterThanIsInclusiveIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				case 6:
					if (schemeField.type == TType.LIST) {
						TList listHeader = iprot.readListBegin();
						// Sized from the list header, and the loop reads exactly that many
						// elements. A header of size 0 gives an empty but present list, which
						// differs from a null, unset one.
						struct.exactMatches = new ArrayList(listHeader.size);
						for (int i = 0; i < listHeader.size; i++) {
							RangeWrapper element;
							element = new RangeWrapper();
							element.read(iprot);
							struct.exactMatches.add(element);
						}

						iprot.readListEnd();
						struct.setExactMatchesIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				// Unknown field ids are skipped by type, so data carrying newer fields still
				// reads.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				iprot.readFieldEnd();
			} while (true);
			iprot.readStructEnd();
			// Checks only the nested wrappers; no field of this struct is required, so a stream
			// holding just STOP yields an all-unset object.
			struct.validate();
		}

		public void writeValue(TProtocol oprot, NumberRangeCondition struct) {
			// Runs before anything is emitted, so whatever the nested validate does happens before
			// the struct begins on the wire.
			struct.validate();
			oprot.writeStructBegin(NumberRangeCondition.structDesc());
			// An unset id is omitted entirely rather than written as an empty string.
			if (struct.id != null) {
				oprot.writeFieldBegin(NumberRangeCondition.idField());
				oprot.writeString(struct.id);
				oprot.writeFieldEnd();
			}
			if (struct.lessThanWrapper != null
					&& struct.isSetLessThanWrapper()) {
				oprot.writeFieldBegin(NumberRangeCondition.lessThanWrapperField());
				struct.lessThanWrapper.write(oprot);
				oprot.writeFieldEnd();
			}
			// Booleans are written only when their presence bit is set. A false value with the bit
			// clear is left out, while a false value with the bit set is written.
			if (struct.isSetLessThanIsInclusive()) {
				oprot.writeFieldBegin(NumberRangeCondition.lessThanIsInclusiveField());
				oprot.writeBool(struct.lessThanIsInclusive);
				oprot.writeFieldEnd();
			}
			if (struct.greaterThanWrapper != null
					&& struct.isSetGreaterThanWrapper()) {
				oprot.writeFieldBegin(NumberRangeCondition.greaterThanWrapperField());
				struct.greaterThanWrapper.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.isSetGreaterThanIsInclusive()) {
				oprot.writeFieldBegin(NumberRangeCondition.greaterThanIsInclusiveField());
				oprot.writeBool(struct.greaterThanIsInclusive);
				oprot.writeFieldEnd();
			}
			if (struct.exactMatches != null && struct.isSetExactMatches()) {
				oprot.writeFieldBegin(NumberRangeCondition.exactMatchesField());
				// The header declares STRUCT elements and the list's current size, so the list
				// must not change while it is being written.
				oprot.writeListBegin(new TList(TType.STRUCT, struct.exactMatches.size()));
				for (RangeWrapper element : (List<RangeWrapper>) struct.exactMatches)
					element.write(oprot);

				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			// The STOP marker is what ends readValue's loop on the reading side.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	public NumberRangeCondition() {
	}

	public NumberRangeCondition(NumberRangeCondition other) {
		// The bitfield is copied first, so the presence of both booleans carries over. Their
		// values are then copied unconditionally, which is harmless because those values are
		// ignored while their bits are clear.
		issetBitfield = other.issetBitfield;
		if (other.isSetId())
			id = other.id;
		if (other.isSetLessThanWrapper())
			lessThanWrapper = new RangeWrapper(other.lessThanWrapper);
		lessThanIsInclusive = other.lessThanIsInclusive;
		if (other.isSetGreaterThanWrapper())
			greaterThanWrapper = new RangeWrapper(other.greaterThanWrapper);
		greaterThanIsInclusive = other.greaterThanIsInclusive;
		// A new ArrayList is built, with each element passed through the RangeWrapper copy
		// constructor, so adding to or removing from the copy's list leaves the source list alone.
		if (other.isSetExactMatches()) {
			List exactMatchesCopy = new ArrayList(other.exactMatches.size());
			for (RangeWrapper element : (List<RangeWrapper>) other.exactMatches)
				exactMatchesCopy.add(new RangeWrapper(element));

			exactMatches = exactMatchesCopy;
		}
	}

	static TField exactMatchesField() {
		return EXACT_MATCHES_FIELD_DESC;
	}

	static TField greaterThanIsInclusiveField() {
		return GREATER_THAN_IS_INCLUSIVE_FIELD_DESC;
	}

	static TField greaterThanWrapperField() {
		return GREATER_THAN_WRAPPER_FIELD_DESC;
	}

	static TField idField() {
		return ID_FIELD_DESC;
	}

	static TField lessThanIsInclusiveField() {
		return LESS_THAN_IS_INCLUSIVE_FIELD_DESC;
	}

	static TField lessThanWrapperField() {
		return LESS_THAN_WRAPPER_FIELD_DESC;
	}

	static TStruct structDesc() {
		return STRUCT_DESC;
	}

	// Delegates to the copy constructor, so the result follows the same per-field copying rules.
	@Override
	public NumberRangeCondition deepCopy() {
		return new NumberRangeCondition(this);
	}

	// No presence bit is involved because id counts as set when non-null; setId(null) therefore
	// unsets it.
	public NumberRangeCondition setId(String id) {
		this.id = id;
		return this;
	}

	// Since presence of id is its non-null value, true changes nothing and false clears the
	// string.
	public void setIdIsSet(boolean value) {
		if (!value)
			this.id = null;
	}

	public RangeWrapper getLessThanWrapper() {
		return lessThanWrapper;
	}

	public void setLessThanWrapperIsSet(boolean value) {
		if (!value)
			lessThanWrapper = null;
	}

	// Sets or clears bit 0 without touching lessThanIsInclusive. After clearing, the old value
	// stays in the field but equals, hashCode, compareTo, toString and writeValue all ignore it.
	public void setLessThanIsInclusiveIsSet(boolean value) {
		issetBitfield = EncodingUtils.setBit(issetBitfield, 0, value);
	}

	public RangeWrapper getGreaterThanWrapper() {
		return greaterThanWrapper;
	}

	public void setGreaterThanWrapperIsSet(boolean value) {
		if (!value)
			greaterThanWrapper = null;
	}

	// Same as the less-than flag but on bit 1, leaving bit 0 untouched.
	public void setGreaterThanIsInclusiveIsSet(boolean value) {
		issetBitfield = EncodingUtils.setBit(issetBitfield, 1, value);
	}

	public List getExactMatches() {
		return exactMatches;
	}

	public void setExactMatchesIsSet(boolean value) {
		if (!value)
			exactMatches = null;
	}

	// null and any object that is not a NumberRangeCondition compare unequal; everything else goes
	// through isEqualTo.
	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof NumberRangeCondition)
			return isEqualTo((NumberRangeCondition) that);
		else
			return false;
	}

	// For each field: both unset counts as equal, only one set returns false, and both set
	// compares the values. ids use String.equals, wrappers use RangeWrapper.isEqualTo and the list
	// uses List.equals. For example, two objects both holding lessThanIsInclusive false are
	// unequal when only one has bit 0 set.
	public boolean isEqualTo(NumberRangeCondition that) {
		if (that == null)
			return false;
		boolean this_present_id = isSetId();
		boolean that_present_id = that.isSetId();
		if (this_present_id || that_present_id) {
			if (!this_present_id || !that_present_id)
				return false;
			if (!id.equals(that.id))
				return false;
		}
		boolean this_present_lessThanWrapper = isSetLessThanWrapper();
		boolean that_present_lessThanWrapper = that.isSetLessThanWrapper();
		if (this_present_lessThanWrapper || that_present_lessThanWrapper) {
			if (!this_present_lessThanWrapper || !that_present_lessThanWrapper)
				return false;
			if (!lessThanWrapper.isEqualTo(that.lessThanWrapper))
				return false;
		}
		boolean this_present_lessThanIsInclusive = isSetLessThanIsInclusive();
		boolean that_present_lessThanIsInclusive = that
				.isSetLessThanIsInclusive();
		if (this_present_lessThanIsInclusive
				|| that_present_lessThanIsInclusive) {
			if (!this_present_lessThanIsInclusive
					|| !that_present_lessThanIsInclusive)
				return false;
			if (lessThanIsInclusive != that.lessThanIsInclusive)
				return false;
		}
		boolean this_present_greaterThanWrapper = isSetGreaterThanWrapper();
		boolean that_present_greaterThanWrapper = that
				.isSetGreaterThanWrapper();
		if (this_present_greaterThanWrapper || that_present_greaterThanWrapper) {
			if (!this_present_greaterThanWrapper
					|| !that_present_greaterThanWrapper)
				return false;
			if (!greaterThanWrapper.isEqualTo(that.greaterThanWrapper))
				return false;
		}
		boolean this_present_greaterThanIsInclusive = isSetGreaterThanIsInclusive();
		boolean that_present_greaterThanIsInclusive = that
				.isSetGreaterThanIsInclusive();
		if (this_present_greaterThanIsInclusive
				|| that_present_greaterThanIsInclusive) {
			if (!this_present_greaterThanIsInclusive
					|| !that_present_greaterThanIsInclusive)
				return false;
			if (greaterThanIsInclusive != that.greaterThanIsInclusive)
				return false;
		}
		boolean this_present_exactMatches = isSetExactMatches();
		boolean that_present_exactMatches = that.isSetExactMatches();
		if (this_present_exactMatches || that_present_exactMatches) {
			if (!this_present_exactMatches || !that_present_exactMatches)
				return false;
			// List.equals compares size, then each element pair in order with equals, so the same
			// RangeWrappers in a different order are unequal.
			if (!exactMatches.equals(that.exactMatches))
				return false;
		}
		return true;
	}

	// Builds a list in field order holding each presence flag, followed by the value when present,
	// and hashes that list. An unset field contributes only its false flag, matching isEqualTo,
	// which ignores unset values. Two objects with nothing set both hash a list of six false flags
	// and so get the same hash.
	@SuppressWarnings("rawtypes")
	@Override
	public int hashCode() {
		List list = new ArrayList();
		boolean present_id = isSetId();
		list.add(Boolean.valueOf(present_id));
		if (present_id)
			list.add(id);
		boolean present_lessThanWrapper = isSetLessThanWrapper();
		list.add(Boolean.valueOf(present_lessThanWrapper));
		if (present_lessThanWrapper)
			list.add(lessThanWrapper);
		boolean present_lessThanIsInclusive = isSetLessThanIsInclusive();
		list.add(Boolean.valueOf(present_lessThanIsInclusive));
		if (present_lessThanIsInclusive)
			list.add(Boolean.valueOf(lessThanIsInclusive));
		boolean present_greaterThanWrapper = isSetGreaterThanWrapper();
		list.add(Boolean.valueOf(present_greaterThanWrapper));
		if (present_greaterThanWrapper)
			list.add(greaterThanWrapper);
		boolean present_greaterThanIsInclusive = isSetGreaterThanIsInclusive();
		list.add(Boolean.valueOf(present_greaterThanIsInclusive));
		if (present_greaterThanIsInclusive)
			list.add(Boolean.valueOf(greaterThanIsInclusive));
		boolean present_exactMatches = isSetExactMatches();
		list.add(Boolean.valueOf(present_exactMatches));
		if (present_exactMatches)
			list.add(exactMatches);
		return list.hashCode();
	}

	// Orders field by field in id order and returns at the first difference. For each field,
	// presence is compared first, where unset sorts before set, and then the values through
	// TBaseHelper.compareTo. For example, if this has an id and other does not,
	// Boolean.TRUE.compareTo(Boolean.FALSE) gives 1, so this sorts after other whatever the later
	// fields hold. other must be non-null.
	public int compareTo(NumberRangeCondition other) {
		// Guards against a subclass instance: differing classes order by class name before any
		// field is looked at.
		if (!getClass().equals(other.getClass()))
			return getClass().getName().compareTo(other.getClass().getName());
		int lastComparison = Boolean.valueOf(isSetId()).compareTo(
				Boolean.valueOf(other.isSetId()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetId()) {
			lastComparison = TBaseHelper.compareTo(id, other.id);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetLessThanWrapper()).compareTo(
				Boolean.valueOf(other.isSetLessThanWrapper()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetLessThanWrapper()) {
			lastComparison = TBaseHelper.compareTo(lessThanWrapper,
					other.lessThanWrapper);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetLessThanIsInclusive()).compareTo(
				Boolean.valueOf(other.isSetLessThanIsInclusive()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetLessThanIsInclusive()) {
			lastComparison = TBaseHelper.compareTo(lessThanIsInclusive,
					other.lessThanIsInclusive);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetGreaterThanWrapper()).compareTo(
				Boolean.valueOf(other.isSetGreaterThanWrapper()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetGreaterThanWrapper()) {
			lastComparison = TBaseHelper.compareTo(greaterThanWrapper,
					other.greaterThanWrapper);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetGreaterThanIsInclusive())
				.compareTo(Boolean.valueOf(other.isSetGreaterThanIsInclusive()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetGreaterThanIsInclusive()) {
			lastComparison = TBaseHelper.compareTo(greaterThanIsInclusive,
					other.greaterThanIsInclusive);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetExactMatches()).compareTo(
				Boolean.valueOf(other.isSetExactMatches()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetExactMatches()) {
			lastComparison = TBaseHelper.compareTo(exactMatches, other.exactMatches);
			if (lastComparison != 0)
				return lastComparison;
		}
		return 0;
	}

	// Picks the factory keyed by the protocol's scheme class; StandardScheme is the only key this
	// class registers.
	@Override
	public void read(TProtocol iprot) throws TException {
		((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot,
				this);
	}

	// Uses the same lookup as read, so a value written and then read back goes through the
	// matching writeValue/readValue pair.
	@Override
	public void write(TProtocol oprot) {
		((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot,
				this);
	}

	// id is always shown, as "null" when unset, while every other field appears only when set.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("NumberRangeCondition(");
		sb.append("id:");
		if (id == null)
			sb.append("null");
		else
			sb.append(id);
		if (isSetLessThanWrapper()) {
			sb.append(", ");
			sb.append("lessThanWrapper:");
			if (lessThanWrapper == null)
				sb.append("null");
			else
				sb.append(lessThanWrapper);
		}
		if (isSetLessThanIsInclusive()) {
			sb.append(", ");
			sb.append("lessThanIsInclusive:");
			sb.append(lessThanIsInclusive);
		}
		if (isSetGreaterThanWrapper()) {
			sb.append(", ");
			sb.append("greaterThanWrapper:");
			if (greaterThanWrapper == null)
				sb.append("null");
			else
				sb.append(greaterThanWrapper);
		}
		if (isSetGreaterThanIsInclusive()) {
			sb.append(", ");
			sb.append("greaterThanIsInclusive:");
			sb.append(greaterThanIsInclusive);
		}
		if (isSetExactMatches()) {
			sb.append(", ");
			sb.append("exactMatches:");
			if (exactMatches == null)
				sb.append("null");
			else
				sb.append(exactMatches);
		}
		sb.append(")");
		return sb.toString();
	}

	// Checks no required fields. It only delegates to the two bound wrappers when present;
	// elements of exactMatches are not validated here.
	public void validate() {
		if (lessThanWrapper != null)
			lessThanWrapper.validate();
		if (greaterThanWrapper != null)
			greaterThanWrapper.validate();
	}

	public boolean isSetId() {
		return id != null;
	}

	public boolean isSetLessThanWrapper() {
		return lessThanWrapper != null;
	}

	// Presence of the boolean comes only from the bitfield, never from the field's value.
	public boolean isSetLessThanIsInclusive() {
		return EncodingUtils.testBit(issetBitfield, 0);
	}

	public boolean isSetGreaterThanWrapper() {
		return greaterThanWrapper != null;
	}

	public boolean isSetGreaterThanIsInclusive() {
		return EncodingUtils.testBit(issetBitfield, 1);
	}

	public boolean isSetExactMatches() {
		return exactMatches != null;
	}

	// Raw Comparable bridge; an argument of another type raises ClassCastException and null raises
	// NullPointerException.
	@Override
	public int compareTo(Object x0) {
		return compareTo((NumberRangeCondition) x0);
	}

	static {
		// Lists fields 2 to 6; id is left out, matching its DEFAULT requirement in the metadata
		// below.
		Field2[] _tmp = new Field2[5];
		_tmp[0] = Field2.LESS_THAN_WRAPPER;
		_tmp[1] = Field2.LESS_THAN_IS_INCLUSIVE;
		_tmp[2] = Field2.GREATER_THAN_WRAPPER;
		_tmp[3] = Field2.GREATER_THAN_IS_INCLUSIVE;
		_tmp[4] = Field2.EXACT_MATCHES;
		OPTIONALS = _tmp;
		// The EnumMap keeps entries in Field2 declaration order, which is also id order.
		Map tmpMap = new EnumMap(Field2.class);
		tmpMap.put(Field2.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRING, "UUID")));
		tmpMap.put(
				Field2.LESS_THAN_WRAPPER,
				new FieldMetaData("lessThanWrapper", TFieldRequirementType.OPTIONAL,
						new StructMetaData(TType.STRUCT, app.reference.RangeWrapper.class)));
		tmpMap.put(
				Field2.LESS_THAN_IS_INCLUSIVE,
				new FieldMetaData("lessThanIsInclusive", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.BOOL)));
		tmpMap.put(
				Field2.GREATER_THAN_WRAPPER,
				new FieldMetaData("greaterThanWrapper", TFieldRequirementType.OPTIONAL,
						new StructMetaData(TType.STRUCT, app.reference.RangeWrapper.class)));
		tmpMap.put(
				Field2.GREATER_THAN_IS_INCLUSIVE,
				new FieldMetaData("greaterThanIsInclusive", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.BOOL)));
		tmpMap.put(
				Field2.EXACT_MATCHES,
				new FieldMetaData("exactMatches", TFieldRequirementType.OPTIONAL,
						new ListMetaData(TType.LIST, new StructMetaData(
								TType.STRUCT, app.reference.RangeWrapper.class))));
		// Wrapped as unmodifiable so callers reading metaDataMap cannot alter the shared metadata.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the metadata with Thrift's global FieldMetaData table so lookups by this class
		// find it.
		FieldMetaData.addStructMetaDataMap(app.model.NumberRangeCondition.class, metaDataMap);
	}

	// Pairs each Thrift field id 1 to 6 with its field name. These ids must stay in step with the
	// TField descriptors and readValue's switch, so changing one means changing all three.
	public static enum Field2 implements TFieldIdEnum {
		ID((short) 1, "id"), LESS_THAN_WRAPPER((short) 2, "lessThanWrapper"), LESS_THAN_IS_INCLUSIVE(
				(short) 3, "lessThanIsInclusive"), GREATER_THAN_WRAPPER(
				(short) 4, "greaterThanWrapper"), GREATER_THAN_IS_INCLUSIVE(
				(short) 5, "greaterThanIsInclusive"), EXACT_MATCHES(
				(short) 6, "exactMatches");

		/**
		 * Name-to-constant lookup keyed by fieldName strings such as "exactMatches".
		 */
		private static final Map BY_NAME = new HashMap();
		private final short thriftId;
		private final String fieldName;

		@Override
		public short getThriftFieldId() {
			return thriftId;
		}

		public String getFieldName() {
			return fieldName;
		}

		static {
			// Filled in the enum's own static block, which runs after every constant is
			// constructed, so each getFieldName call here already returns its name.
			for (Field2 field : EnumSet.allOf(Field2.class))
				BY_NAME.put(field.getFieldName(), field);
		}

		private Field2(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}
	}

}
