/*
 * Holds a group of optional numeric constraint values and moves them to and from protocol objects
 * under fixed Thrift field ids. There are two primitive double bounds, struct-valued precise
 * bounds and range wrappers, a unit string, a unit wrapper and a nested NumberUnitConstraint. read
 * and write look up a scheme factory by the key the protocol's a() returns and hand the work to
 * StandardScheme, which reads fields by id in any order and writes set fields in ascending id
 * order. The two doubles track presence with bits in setFieldsBits, while every reference field
 * counts as set exactly when it is non-null. equals, hashCode, compareTypedTo and toString all use
 * the same presence checks, so unset fields are skipped the same way everywhere, and validate runs
 * at the end of each read and at the start of each write.
 */
package app.model;

import api.error.NumberValue;
import app.reference.DescripWrapper;
import app.reference.RangeWrapper;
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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * compareTo takes a raw Object and casts it, so any argument that is not a NumberConstraints fails
 * at the cast instead of returning an ordering.
 */
public class NumberConstraints
		implements do_.d_2, Serializable, Cloneable, Comparable {
	/**
	 * Built from the struct name only, and handed to oprot.O through getStructDesc before any
	 * field is written.
	 */
	private static final fo.n_2 STRUCT_DESC = new fo.n_2("NumberConstraints");

	/**
	 * Each descriptor pairs a field name with its TType and numeric id. These ids must match the
	 * Fields enum and the case labels in readFieldValues, or a written field will not be read back
	 * into the same member.
	 */
	private static final fo.c_2 RANGE_START_FIELD_DESC = new fo.c_2("rangeStart", TType.DOUBLE, (short) 1);
	private static final fo.c_2 RANGE_END_FIELD_DESC = new fo.c_2("rangeEnd", TType.DOUBLE, (short) 2);
	private static final fo.c_2 PRECISE_START_FIELD_DESC = new fo.c_2("preciseStart", TType.STRUCT, (short) 4);
	private static final fo.c_2 PRECISE_END_FIELD_DESC = new fo.c_2("preciseEnd", TType.STRUCT, (short) 5);
	private static final fo.c_2 RANGE_LOW_WRAPPER_FIELD_DESC = new fo.c_2("rangeLowWrapper", TType.STRUCT, (short) 7);
	private static final fo.c_2 RANGE_HIGH_WRAPPER_FIELD_DESC = new fo.c_2("rangeHighWrapper", TType.STRUCT, (short) 8);
	/**
	 * unit carries id 3 and unitWrapper id 6, so ids do not follow the order in which the
	 * descriptors are declared.
	 */
	private static final fo.c_2 UNIT_FIELD_DESC = new fo.c_2("unit", TType.STRING, (short) 3);
	private static final fo.c_2 UNIT_WRAPPER_FIELD_DESC = new fo.c_2("unitWrapper", TType.STRUCT, (short) 6);
	private static final fo.c_2 NUMBER_UNIT_CONSTRAINT_FIELD_DESC = new fo.c_2("numberUnitConstraint", TType.STRUCT,
			(short) 9);

	/**
	 * Holds a single entry, keyed by go.c_2.class. read and write call a() on whatever get
	 * returns, so a protocol whose a() yields any other key gets null here and fails with a
	 * NullPointerException.
	 */
	private static final Map<Class<?>, go.b_2> SCHEME_FACTORIES = new HashMap<>();

	static {
		SCHEME_FACTORIES.put(go.c_2.class, new StandardSchemeFactory());
	}

	// Bit 0 marks rangeStart as set, bit 1 marks rangeEnd as set.
	private byte setFieldsBits;

	/**
	 * Assigned once, in the static block at the end of the class, and wrapped there so callers
	 * cannot modify it.
	 */
	public static final Map<Fields, FieldMetaData> META_DATA_MAP;

	// All fields of this struct are optional.
	private static final Fields[] OPTIONALS = { Fields.RANGE_START, Fields.RANGE_END, Fields.PRECISE_START,
			Fields.PRECISE_END, Fields.RANGE_LOW_WRAPPER, Fields.RANGE_HIGH_WRAPPER, Fields.UNIT, Fields.UNIT_WRAPPER,
			Fields.NUMBER_UNIT_CONSTRAINT };

	/**
	 * Ties each member to its numeric wire id and its name. The ids here must stay identical to
	 * those in the descriptors above.
	 */
	public enum Fields implements TFieldIdEnum {
		RANGE_START((short) 1, "rangeStart"), 
		RANGE_END((short) 2, "rangeEnd"), 
		PRECISE_START((short) 4, "preciseStart"), 
		PRECISE_END((short) 5, "preciseEnd"), 
		RANGE_LOW_WRAPPER((short) 7, "rangeLowWrapper"), 
		RANGE_HIGH_WRAPPER((short) 8, "rangeHighWrapper"), 
		UNIT((short) 3, "unit"), 
		UNIT_WRAPPER((short) 6, "unitWrapper"), 
		NUMBER_UNIT_CONSTRAINT((short) 9, "numberUnitConstraint");

		private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();
		private final short thriftId;
		private final String fieldName;

		static {
			// Enum constants are fully built before this static block runs, so every constant is
			// entered, and because names are distinct no entry overwrites another.
			for (Fields field : EnumSet.allOf(Fields.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		private Fields(short thriftId, String fieldName) {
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

	/**
	 * a() builds a new StandardScheme on every call, and read and write call it once per
	 * operation, so no scheme instance is shared between operations.
	 */
	private static class StandardSchemeFactory implements go.b_2 {
		private StandardSchemeFactory() {
		}

		@Override
		public NumberConstraints.StandardScheme a() {
			return new NumberConstraints.StandardScheme();
		}
	}

	private static class StandardScheme extends go.c_2 {
		private StandardScheme() {
		}

		@Override
		public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
			// The cast makes a NumberConstraints instance a precondition; any other do_.d_2 fails
			// here.
			readFieldValues(iprot, (NumberConstraints) struct);
		}

		@Override
		public void b(fo.h_2 oprot, do_.d_2 struct) {
			writeFieldValues(oprot, (NumberConstraints) struct);
		}

		/**
		 * Loops over incoming fields, choosing the target member by the id in schemeField.c and
		 * accepting a value only when schemeField.b holds the expected TType. For example, id 1
		 * with TType.DOUBLE stores into rangeStart and sets bit 0, while id 1 with TType.STRING
		 * goes to fo.k_2.a and leaves rangeStart and its bit untouched. Members absent from the
		 * input keep whatever they held before the read. When an id appears twice, the later
		 * occurrence overwrites the earlier one.
		 */
		public void readFieldValues(fo.h_2 iprot, NumberConstraints struct) throws do_.h_2 {
			iprot.u();
			while (true) {
				fo.c_2 schemeField = iprot.g();
				// The loop exits only on TType.STOP, apart from an exception.
				if (schemeField.b == TType.STOP) {
					break;
				}
				switch (schemeField.c) {
				case 1:
					if (schemeField.b == TType.DOUBLE) {
						struct.rangeStart = iprot.f();
						// Marking the field as set is required because a double has no null to
						// signal presence. Without this bit, the value would be skipped by write,
						// equals and toString.
						struct.setRangeStartIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 2:
					if (schemeField.b == TType.DOUBLE) {
						struct.rangeEnd = iprot.f();
						struct.setRangeEndIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 7:
					if (schemeField.b == TType.STRUCT) {
						// A new instance is created before reading, so any object previously
						// referenced here is replaced rather than filled in place.
						struct.rangeLowWrapper = new RangeWrapper();
						struct.rangeLowWrapper.read(iprot);
						struct.setRangeLowWrapperIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 8:
					if (schemeField.b == TType.STRUCT) {
						struct.rangeHighWrapper = new RangeWrapper();
						struct.rangeHighWrapper.read(iprot);
						struct.setRangeHighWrapperIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 3:
					if (schemeField.b == TType.STRING) {
						struct.unit = iprot.t();
						struct.setUnitIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 6:
					if (schemeField.b == TType.STRUCT) {
						struct.unitWrapper = new DescripWrapper();
						struct.unitWrapper.read(iprot);
						struct.setUnitWrapperIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 4:
					if (schemeField.b == TType.STRUCT) {
						struct.preciseStart = new NumberValue();
						struct.preciseStart.read(iprot);
						struct.setPreciseStartIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 5:
					if (schemeField.b == TType.STRUCT) {
						struct.preciseEnd = new NumberValue();
						struct.preciseEnd.read(iprot);
						struct.setPreciseEndIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				case 9:
					if (schemeField.b == TType.STRUCT) {
						struct.numberUnitConstraint = new NumberUnitConstraint();
						struct.numberUnitConstraint.read(iprot);
						struct.setNumberUnitConstraintIsSet(true);
					} else {
						fo.k_2.a(iprot, schemeField.b);
					}
					break;
				// Ids with no case, such as ones added by a newer sender, go to the same call as
				// mismatched types, so they do not abort the read.
				default:
					fo.k_2.a(iprot, schemeField.b);
				}

				// Runs once per field, whichever branch handled it, including unknown ids.
				iprot.h();
			}
			iprot.v();

			// Runs only after STOP, so the nested values it checks are complete.
			struct.validate();
		}

		/**
		 * Validates first, then emits only the set fields, in id order 1 through 9 rather than the
		 * enum's declaration order. Each field is written between z(...) and A(). A rangeStart
		 * that was never set is omitted even though it holds 0.0, while one explicitly set to 0.0
		 * is written.
		 */
		public void writeFieldValues(fo.h_2 oprot, NumberConstraints struct) {
			struct.validate();

			oprot.O(NumberConstraints.getStructDesc());
			if (struct.isSetRangeStart()) {
				oprot.z(NumberConstraints.getRangeStartFieldDesc());
				oprot.y(struct.rangeStart);
				oprot.A();
			}
			if (struct.isSetRangeEnd()) {
				oprot.z(NumberConstraints.getRangeEndFieldDesc());
				oprot.y(struct.rangeEnd);
				oprot.A();
			}
			if ((struct.unit != null) && (struct.isSetUnit())) {
				oprot.z(NumberConstraints.getUnitFieldDesc());
				oprot.N(struct.unit);
				oprot.A();
			}
			if ((struct.preciseStart != null) && (struct.isSetPreciseStart())) {
				oprot.z(NumberConstraints.getPreciseStartFieldDesc());
				struct.preciseStart.write(oprot);
				oprot.A();
			}
			if ((struct.preciseEnd != null) && (struct.isSetPreciseEnd())) {
				oprot.z(NumberConstraints.getPreciseEndFieldDesc());
				struct.preciseEnd.write(oprot);
				oprot.A();
			}
			if ((struct.unitWrapper != null) && (struct.isSetUnitWrapper())) {
				oprot.z(NumberConstraints.getUnitWrapperFieldDesc());
				struct.unitWrapper.write(oprot);
				oprot.A();
			}
			if ((struct.rangeLowWrapper != null) && (struct.isSetRangeLowWrapper())) {
				oprot.z(NumberConstraints.getRangeLowWrapperFieldDesc());
				struct.rangeLowWrapper.write(oprot);
				oprot.A();
			}
			if ((struct.rangeHighWrapper != null) && (struct.isSetRangeHighWrapper())) {
				oprot.z(NumberConstraints.getRangeHighWrapperFieldDesc());
				struct.rangeHighWrapper.write(oprot);
				oprot.A();
			}
			if ((struct.numberUnitConstraint != null) && (struct.isSetNumberUnitConstraint())) {
				oprot.z(NumberConstraints.getNumberUnitConstraintFieldDesc());
				struct.numberUnitConstraint.write(oprot);
				oprot.A();
			}
			oprot.B();
			oprot.P();
		}
	}

	public NumberConstraints() {
	}

	/**
	 * The bit mask and both doubles are copied unconditionally, so an unset double keeps both its
	 * value and its unset state. Each non-null nested value is passed to its type's copy
	 * constructor, giving the copy its own outer objects. The String unit is shared, which is
	 * harmless because Java strings are immutable.
	 */
	public NumberConstraints(NumberConstraints other) {
		this.setFieldsBits = other.setFieldsBits;
		this.rangeStart = other.rangeStart;
		this.rangeEnd = other.rangeEnd;
		if (other.isSetPreciseStart()) {
			this.preciseStart = new NumberValue(other.preciseStart);
		}
		if (other.isSetPreciseEnd()) {
			this.preciseEnd = new NumberValue(other.preciseEnd);
		}
		if (other.isSetRangeLowWrapper()) {
			this.rangeLowWrapper = new RangeWrapper(other.rangeLowWrapper);
		}
		if (other.isSetRangeHighWrapper()) {
			this.rangeHighWrapper = new RangeWrapper(other.rangeHighWrapper);
		}
		if (other.isSetUnit()) {
			this.unit = other.unit;
		}
		if (other.isSetUnitWrapper()) {
			this.unitWrapper = new DescripWrapper(other.unitWrapper);
		}
		if (other.isSetNumberUnitConstraint()) {
			this.numberUnitConstraint = new NumberUnitConstraint(other.numberUnitConstraint);
		}
	}

	@Override
	public NumberConstraints deepCopy() {
		return new NumberConstraints(this);
	}

	/**
	 * Writing rangeStart or rangeEnd directly leaves setFieldsBits untouched, so the new value is
	 * ignored by write, equals, hashCode, compareTypedTo and toString until its IsSet flag is
	 * turned on.
	 */
	public double rangeStart;
	public double rangeEnd;
	public NumberValue preciseStart;
	public NumberValue preciseEnd;
	public RangeWrapper rangeLowWrapper;
	public RangeWrapper rangeHighWrapper;
	public String unit;
	public DescripWrapper unitWrapper;
	public NumberUnitConstraint numberUnitConstraint;

	public double getRangeStart() {
		return this.rangeStart;
	}

	/**
	 * Returns this so setters can be chained, and turns on bit 0 along with storing the value.
	 */
	public NumberConstraints setRangeStart(double rangeStart) {
		this.rangeStart = rangeStart;
		setRangeStartIsSet(true);
		return this;
	}

	public boolean isSetRangeStart() {
		return EncodingUtils.testBit(this.setFieldsBits, 0);
	}

	/**
	 * Passing false clears only the bit, so getRangeStart still returns the old number afterwards.
	 */
	public void setRangeStartIsSet(boolean value) {
		this.setFieldsBits = EncodingUtils.setBit(this.setFieldsBits, 0, value);
	}

	public double getRangeEnd() {
		return this.rangeEnd;
	}

	public NumberConstraints setRangeEnd(double rangeEnd) {
		this.rangeEnd = rangeEnd;
		setRangeEndIsSet(true);
		return this;
	}

	public boolean isSetRangeEnd() {
		return EncodingUtils.testBit(this.setFieldsBits, 1);
	}

	public void setRangeEndIsSet(boolean value) {
		this.setFieldsBits = EncodingUtils.setBit(this.setFieldsBits, 1, value);
	}

	public NumberValue getPreciseStart() {
		return this.preciseStart;
	}

	/**
	 * Stores the given reference without copying it, and passing null makes the field unset.
	 */
	public NumberConstraints setPreciseStart(NumberValue preciseStart) {
		this.preciseStart = preciseStart;
		return this;
	}

	public boolean isSetPreciseStart() {
		return this.preciseStart != null;
	}

	/**
	 * Only false has an effect, and it nulls the field. Passing true does nothing, because
	 * presence here comes from the field being non-null.
	 */
	public void setPreciseStartIsSet(boolean value) {
		if (!value) {
			this.preciseStart = null;
		}
	}

	public NumberValue getPreciseEnd() {
		return this.preciseEnd;
	}

	public NumberConstraints setPreciseEnd(NumberValue preciseEnd) {
		this.preciseEnd = preciseEnd;
		return this;
	}

	public boolean isSetPreciseEnd() {
		return this.preciseEnd != null;
	}

	public void setPreciseEndIsSet(boolean value) {
		if (!value) {
			this.preciseEnd = null;
		}
	}

	public RangeWrapper getRangeLowWrapper() {
		return this.rangeLowWrapper;
	}

	/**
	 * Set means non-null. The field is filled by readFieldValues, by the copy constructor, or by
	 * direct access to the public member.
	 */
	public boolean isSetRangeLowWrapper() {
		return rangeLowWrapper != null;
	}

	public void setRangeLowWrapperIsSet(boolean value) {
		if (!value) {
			this.rangeLowWrapper = null;
		}
	}

	public RangeWrapper getRangeHighWrapper() {
		return this.rangeHighWrapper;
	}

	public boolean isSetRangeHighWrapper() {
		return rangeHighWrapper != null;
	}

	public void setRangeHighWrapperIsSet(boolean value) {
		if (!value) {
			this.rangeHighWrapper = null;
		}
	}

	public String getUnit() {
		return this.unit;
	}

	public NumberConstraints setUnit(String unit) {
		this.unit = unit;
		return this;
	}

	/**
	 * An empty string still counts as set, since only null means absent.
	 */
	public boolean isSetUnit() {
		return this.unit != null;
	}

	public void setUnitIsSet(boolean value) {
		if (!value) {
			this.unit = null;
		}
	}

	public DescripWrapper getUnitWrapper() {
		return this.unitWrapper;
	}

	public boolean isSetUnitWrapper() {
		return unitWrapper != null;
	}

	public void setUnitWrapperIsSet(boolean value) {
		if (!value) {
			this.unitWrapper = null;
		}
	}

	public NumberUnitConstraint getNumberUnitConstraint() {
		return this.numberUnitConstraint;
	}

	public NumberConstraints setNumberUnitConstraint(NumberUnitConstraint numberUnitConstraint) {
		this.numberUnitConstraint = numberUnitConstraint;
		return this;
	}

	/**
	 * Presence is non-null. Unlike the other nested structs, this member is not passed to
	 * validate.
	 */
	public boolean isSetNumberUnitConstraint() {
		return this.numberUnitConstraint != null;
	}

	public void setNumberUnitConstraintIsSet(boolean value) {
		if (!value) {
			this.numberUnitConstraint = null;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if ((that instanceof NumberConstraints)) {
			return matchesTyped((NumberConstraints) that);
		}
		return false;
	}

	/**
	 * For each field in turn: both unset means skip, exactly one set means unequal, and both set
	 * means the values are compared. The first mismatch returns false.
	 */
	public boolean matchesTyped(NumberConstraints that) {
		if (that == null) {
			return false;
		}

		boolean this_present_rangeStart = isSetRangeStart();
		boolean that_present_rangeStart = that.isSetRangeStart();
		if ((this_present_rangeStart) || (that_present_rangeStart)) {
			if ((!this_present_rangeStart) || (!that_present_rangeStart)) {
				return false;
			}
			// Uses primitive !=, so two NaN values count as different, while 0.0 and -0.0 count as
			// equal.
			if (this.rangeStart != that.rangeStart) {
				return false;
			}
		}

		boolean this_present_rangeEnd = isSetRangeEnd();
		boolean that_present_rangeEnd = that.isSetRangeEnd();
		if ((this_present_rangeEnd) || (that_present_rangeEnd)) {
			if ((!this_present_rangeEnd) || (!that_present_rangeEnd)) {
				return false;
			}
			if (this.rangeEnd != that.rangeEnd) {
				return false;
			}
		}

		boolean this_present_preciseStart = isSetPreciseStart();
		boolean that_present_preciseStart = that.isSetPreciseStart();
		if ((this_present_preciseStart) || (that_present_preciseStart)) {
			if ((!this_present_preciseStart) || (!that_present_preciseStart)) {
				return false;
			}
			if (!this.preciseStart.isEqualTo(that.preciseStart)) {
				return false;
			}
		}

		boolean this_present_preciseEnd = isSetPreciseEnd();
		boolean that_present_preciseEnd = that.isSetPreciseEnd();
		if ((this_present_preciseEnd) || (that_present_preciseEnd)) {
			if ((!this_present_preciseEnd) || (!that_present_preciseEnd)) {
				return false;
			}
			if (!this.preciseEnd.isEqualTo(that.preciseEnd)) {
				return false;
			}
		}

		boolean this_present_rangeLowWrapper = isSetRangeLowWrapper();
		boolean that_present_rangeLowWrapper = that.isSetRangeLowWrapper();
		if ((this_present_rangeLowWrapper) || (that_present_rangeLowWrapper)) {
			if ((!this_present_rangeLowWrapper) || (!that_present_rangeLowWrapper)) {
				return false;
			}
			if (!this.rangeLowWrapper.isEqualTo(that.rangeLowWrapper)) {
				return false;
			}
		}

		boolean this_present_rangeHighWrapper = isSetRangeHighWrapper();
		boolean that_present_rangeHighWrapper = that.isSetRangeHighWrapper();
		if ((this_present_rangeHighWrapper) || (that_present_rangeHighWrapper)) {
			if ((!this_present_rangeHighWrapper) || (!that_present_rangeHighWrapper)) {
				return false;
			}
			if (!this.rangeHighWrapper.isEqualTo(that.rangeHighWrapper)) {
				return false;
			}
		}

		boolean this_present_unit = isSetUnit();
		boolean that_present_unit = that.isSetUnit();
		if ((this_present_unit) || (that_present_unit)) {
			if ((!this_present_unit) || (!that_present_unit)) {
				return false;
			}
			// String.equals is case-sensitive, so "M" and "m" differ.
			if (!this.unit.equals(that.unit)) {
				return false;
			}
		}

		boolean this_present_unitWrapper = isSetUnitWrapper();
		boolean that_present_unitWrapper = that.isSetUnitWrapper();
		if ((this_present_unitWrapper) || (that_present_unitWrapper)) {
			if ((!this_present_unitWrapper) || (!that_present_unitWrapper)) {
				return false;
			}
			if (!this.unitWrapper.isEqualTo(that.unitWrapper)) {
				return false;
			}
		}

		boolean this_present_numberUnitConstraint = isSetNumberUnitConstraint();
		boolean that_present_numberUnitConstraint = that.isSetNumberUnitConstraint();
		if ((this_present_numberUnitConstraint) || (that_present_numberUnitConstraint)) {
			if ((!this_present_numberUnitConstraint) || (!that_present_numberUnitConstraint)) {
				return false;
			}
			// The nested constraint is compared through equalsTyped, whereas the other nested
			// values use isEqualTo.
			if (!this.numberUnitConstraint.equalsTyped(that.numberUnitConstraint)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Builds a list holding each field's presence flag, followed by its value when present,
		// and returns the list's hash. An instance with nothing set hashes nine Boolean.FALSE
		// entries. The flags keep "unset" distinct from "set to the default". Nested values add
		// their own hashCode.
		List<Object> list = new ArrayList<>();

		boolean present_rangeStart = isSetRangeStart();
		list.add(Boolean.valueOf(present_rangeStart));
		if (present_rangeStart) {
			list.add(Double.valueOf(this.rangeStart));
		}
		boolean present_rangeEnd = isSetRangeEnd();
		list.add(Boolean.valueOf(present_rangeEnd));
		if (present_rangeEnd) {
			list.add(Double.valueOf(this.rangeEnd));
		}
		boolean present_preciseStart = isSetPreciseStart();
		list.add(Boolean.valueOf(present_preciseStart));
		if (present_preciseStart) {
			list.add(this.preciseStart);
		}
		boolean present_preciseEnd = isSetPreciseEnd();
		list.add(Boolean.valueOf(present_preciseEnd));
		if (present_preciseEnd) {
			list.add(this.preciseEnd);
		}
		boolean present_rangeLowWrapper = isSetRangeLowWrapper();
		list.add(Boolean.valueOf(present_rangeLowWrapper));
		if (present_rangeLowWrapper) {
			list.add(this.rangeLowWrapper);
		}
		boolean present_rangeHighWrapper = isSetRangeHighWrapper();
		list.add(Boolean.valueOf(present_rangeHighWrapper));
		if (present_rangeHighWrapper) {
			list.add(this.rangeHighWrapper);
		}
		boolean present_unit = isSetUnit();
		list.add(Boolean.valueOf(present_unit));
		if (present_unit) {
			list.add(this.unit);
		}
		boolean present_unitWrapper = isSetUnitWrapper();
		list.add(Boolean.valueOf(present_unitWrapper));
		if (present_unitWrapper) {
			list.add(this.unitWrapper);
		}
		boolean present_numberUnitConstraint = isSetNumberUnitConstraint();
		list.add(Boolean.valueOf(present_numberUnitConstraint));
		if (present_numberUnitConstraint) {
			list.add(this.numberUnitConstraint);
		}

		return list.hashCode();
	}

	@Override
	public int compareTo(Object other) {
		return compareTypedTo((NumberConstraints) other);
	}

	/**
	 * Orders first by class name when the runtime classes differ, then field by field in the same
	 * order as matchesTyped. A null argument throws at other.getClass().
	 */
	public int compareTypedTo(NumberConstraints other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		// Boolean ordering puts false before true, so an instance missing a field sorts before one
		// that has it. For example, an instance with rangeStart set sorts after one without,
		// whatever the later fields hold.
		int lastComparison = Boolean.valueOf(isSetRangeStart()).compareTo(Boolean.valueOf(other.isSetRangeStart()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRangeStart()) {
			// Values are compared only when both sides have the field. The first nonzero result
			// decides the order, so rangeStart 1.0 against 2.0 gives a negative result regardless
			// of any later field.
			lastComparison = TBaseHelper.compareTo(this.rangeStart, other.rangeStart);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRangeEnd()).compareTo(Boolean.valueOf(other.isSetRangeEnd()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRangeEnd()) {
			lastComparison = TBaseHelper.compareTo(this.rangeEnd, other.rangeEnd);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPreciseStart()).compareTo(Boolean.valueOf(other.isSetPreciseStart()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPreciseStart()) {
			lastComparison = TBaseHelper.compareTo(this.preciseStart, other.preciseStart);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPreciseEnd()).compareTo(Boolean.valueOf(other.isSetPreciseEnd()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPreciseEnd()) {
			lastComparison = TBaseHelper.compareTo(this.preciseEnd, other.preciseEnd);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRangeLowWrapper())
				.compareTo(Boolean.valueOf(other.isSetRangeLowWrapper()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRangeLowWrapper()) {
			lastComparison = TBaseHelper.compareTo(this.rangeLowWrapper, other.rangeLowWrapper);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRangeHighWrapper())
				.compareTo(Boolean.valueOf(other.isSetRangeHighWrapper()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRangeHighWrapper()) {
			lastComparison = TBaseHelper.compareTo(this.rangeHighWrapper, other.rangeHighWrapper);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUnit()).compareTo(Boolean.valueOf(other.isSetUnit()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUnit()) {
			lastComparison = TBaseHelper.compareTo(this.unit, other.unit);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUnitWrapper()).compareTo(Boolean.valueOf(other.isSetUnitWrapper()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUnitWrapper()) {
			lastComparison = TBaseHelper.compareTo(this.unitWrapper, other.unitWrapper);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetNumberUnitConstraint())
				.compareTo(Boolean.valueOf(other.isSetNumberUnitConstraint()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNumberUnitConstraint()) {
			lastComparison = TBaseHelper.compareTo(this.numberUnitConstraint, other.numberUnitConstraint);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * When the protocol's key matches, the registered factory yields a StandardScheme whose a(...)
	 * forwards to readFieldValues.
	 */
	@Override
	public void read(fo.h_2 iprot) throws do_.h_2 {
		((go.b_2) SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
	}

	/**
	 * Same lookup as read, leading to writeFieldValues, which validates before writing.
	 */
	@Override
	public void write(fo.h_2 oprot) {
		((go.b_2) SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("NumberConstraints(");
		// Turns false once any field has been appended, so each later field is preceded by a
		// separator.
		boolean isFirstNull = true;
		if (isSetRangeStart()) {
			sb.append("rangeStart:");
			sb.append(this.rangeStart);
			isFirstNull = false;
		}
		if (isSetRangeEnd()) {
			if (!isFirstNull) {
				sb.append(", ");
			}
			sb.append("rangeEnd:");
			sb.append(this.rangeEnd);
			isFirstNull = false;
		}
		if (isSetPreciseStart()) {
			if (!isFirstNull) {
				sb.append(", ");
			}
			sb.append("preciseStart:");
			if (this.preciseStart == null) {
				sb.append("null");
			} else {
				sb.append(this.preciseStart);
			}
			isFirstNull = false;
		}
		if (isSetPreciseEnd()) {
			if (!isFirstNull) {
				sb.append(", ");
			}
			sb.append("preciseEnd:");
			if (this.preciseEnd == null) {
				sb.append("null");
			} else {
				sb.append(this.preciseEnd);
			}
			isFirstNull = false;
		}
		if (isSetRangeLowWrapper()) {
			if (!isFirstNull) {
				sb.append(", ");
			}
			sb.append("rangeLowWrapper:");
			if (this.rangeLowWrapper == null) {
				sb.append("null");
			} else {
				sb.append(this.rangeLowWrapper);
			}
			isFirstNull = false;
		}
		if (isSetRangeHighWrapper()) {
			if (!isFirstNull) {
				sb.append(", ");
			}
			sb.append("rangeHighWrapper:");
			if (this.rangeHighWrapper == null) {
				sb.append("null");
			} else {
				sb.append(this.rangeHighWrapper);
			}
			isFirstNull = false;
		}
		if (isSetUnit()) {
			if (!isFirstNull) {
				sb.append(", ");
			}
			sb.append("unit:");
			if (this.unit == null) {
				sb.append("null");
			} else {
				sb.append(this.unit);
			}
			isFirstNull = false;
		}
		if (isSetUnitWrapper()) {
			if (!isFirstNull) {
				sb.append(", ");
			}
			sb.append("unitWrapper:");
			if (this.unitWrapper == null) {
				sb.append("null");
			} else {
				sb.append(this.unitWrapper);
			}
			isFirstNull = false;
		}
		if (isSetNumberUnitConstraint()) {
			if (!isFirstNull) {
				sb.append(", ");
			}
			sb.append("numberUnitConstraint:");
			if (this.numberUnitConstraint == null) {
				sb.append("null");
			} else {
				// Being the last field, this one does not update the flag, since nothing follows
				// it.
				sb.append(this.numberUnitConstraint);
			}
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * This struct puts no requirement on itself. It calls validate on preciseStart, preciseEnd,
	 * both range wrappers and unitWrapper, each only when non-null. The doubles, unit and
	 * numberUnitConstraint are not checked here.
	 */
	public void validate() {
		if (this.preciseStart != null) {
			this.preciseStart.validate();
		}
		if (this.preciseEnd != null) {
			this.preciseEnd.validate();
		}
		if (this.rangeLowWrapper != null) {
			this.rangeLowWrapper.validate();
		}
		if (this.rangeHighWrapper != null) {
			this.rangeHighWrapper.validate();
		}
		if (this.unitWrapper != null) {
			this.unitWrapper.validate();
		}
	}

	/**
	 * These package-level accessors let the nested StandardScheme reach the private descriptors
	 * while writing.
	 */
	static fo.c_2 getNumberUnitConstraintFieldDesc() {
		return NUMBER_UNIT_CONSTRAINT_FIELD_DESC;
	}

	static fo.c_2 getPreciseEndFieldDesc() {
		return PRECISE_END_FIELD_DESC;
	}

	static fo.c_2 getPreciseStartFieldDesc() {
		return PRECISE_START_FIELD_DESC;
	}

	static fo.c_2 getRangeEndFieldDesc() {
		return RANGE_END_FIELD_DESC;
	}

	static fo.c_2 getRangeHighWrapperFieldDesc() {
		return RANGE_HIGH_WRAPPER_FIELD_DESC;
	}

	static fo.c_2 getRangeLowWrapperFieldDesc() {
		return RANGE_LOW_WRAPPER_FIELD_DESC;
	}

	static fo.c_2 getRangeStartFieldDesc() {
		return RANGE_START_FIELD_DESC;
	}

	static fo.n_2 getStructDesc() {
		return STRUCT_DESC;
	}

	static fo.c_2 getUnitFieldDesc() {
		return UNIT_FIELD_DESC;
	}

	static fo.c_2 getUnitWrapperFieldDesc() {
		return UNIT_WRAPPER_FIELD_DESC;
	}

	static {
		// Records every field as OPTIONAL along with its value type, using an EnumMap keyed by
		// Fields. The map is wrapped unmodifiable and registered with Thrift's FieldMetaData under
		// NumberConstraints.class, and this runs once, when the class is initialized.
		Map<Fields, FieldMetaData> tmpMap = new EnumMap<>(Fields.class);
		tmpMap.put(Fields.RANGE_START,
				new FieldMetaData("rangeStart", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
		tmpMap.put(Fields.RANGE_END,
				new FieldMetaData("rangeEnd", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
		tmpMap.put(Fields.PRECISE_START,
				new FieldMetaData("preciseStart", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, NumberValue.class)));
		tmpMap.put(Fields.PRECISE_END,
				new FieldMetaData("preciseEnd", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, NumberValue.class)));
		tmpMap.put(Fields.RANGE_LOW_WRAPPER,
				new FieldMetaData("rangeLowWrapper", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, RangeWrapper.class)));
		tmpMap.put(Fields.RANGE_HIGH_WRAPPER,
				new FieldMetaData("rangeHighWrapper", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, RangeWrapper.class)));
		tmpMap.put(Fields.UNIT,
				new FieldMetaData("unit", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(Fields.UNIT_WRAPPER,
				new FieldMetaData("unitWrapper", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, DescripWrapper.class)));
		tmpMap.put(Fields.NUMBER_UNIT_CONSTRAINT,
				new FieldMetaData("numberUnitConstraint", TFieldRequirementType.OPTIONAL,
						new StructMetaData(TType.STRUCT, NumberUnitConstraint.class)));
		META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(NumberConstraints.class, META_DATA_MAP);
	}
}
