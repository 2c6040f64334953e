/*
 * Holds one recurring schedule rule and serializes it with Apache Thrift. The rule has a start and
 * end time, a repeat count, a repeat unit and interval, optional day-of-week, day-of-month and
 * month lists, and a location. Object fields count as set when non-null, while the two int fields,
 * repeatTimes and repeatInterval, keep their presence in bits 0 and 1 of setFieldsBitfield. read
 * and write look up a factory by the protocol's scheme class and hand off to
 * RecurringRuleStandardScheme, which walks fields by numeric id. equalsTyped, hashCode and
 * compareToTyped visit the fields in that same id order, and a static block at the end registers
 * per-field metadata for the class.
 */
package app.schedule;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;

import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;

import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;

import pipeline.SchemeFactory;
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

/**
 * 周期循环任务规则
 */
public class RecurringRule implements TBase, Serializable, Cloneable, Comparable {
	/**
	 * Struct name passed to writeStructBegin; getStructDesc exposes it within the package.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("RecurringRule");

	/**
	 * Each descriptor pairs a field name with its wire type and id; writeStruct emits these, and
	 * readStruct's switch must use the same ids and types, or read will skip the field as unknown
	 * or mistyped.
	 */
	private static final TField START_TIME_FIELD_DESC = new TField("startTime", TType.STRING, (short) 1);
	private static final TField END_TIME_FIELD_DESC = new TField("endTime", TType.STRING, (short) 2);
	private static final TField REPEAT_TIMES_FIELD_DESC = new TField("repeatTimes", TType.I32, (short) 3);
	private static final TField REPEAT_FIELD_DESC = new TField("repeat", TType.I32, (short) 4);
	private static final TField REPEAT_INTERVAL_FIELD_DESC = new TField("repeatInterval", TType.I32, (short) 5);
	/**
	 * The three list descriptors declare LIST on the wire; their elements are written and read one
	 * by one as I32 values.
	 */
	private static final TField DAY_OF_WEEK_FIELD_DESC = new TField("dayOfWeek", TType.LIST, (short) 6);
	private static final TField DAY_OF_MONTH_FIELD_DESC = new TField("dayOfMonth", TType.LIST, (short) 7);
	private static final TField MONTH_FIELD_DESC = new TField("month", TType.LIST, (short) 8);
	/**
	 * location uses id 20, leaving a gap after 8; fields are matched on the wire by id, not by
	 * declaration order.
	 */
	private static final TField LOCATION_FIELD_DESC = new TField("location", TType.STRING, (short) 20);

	/**
	 * Maps a scheme class to the factory that builds its reader and writer; StandardScheme is the
	 * only key put in, so for a protocol reporting any other scheme the lookup gives null and read
	 * or write fails on the call.
	 */
	private static final Map SCHEME_FACTORIES = new HashMap();

	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new RecurringRuleStandardSchemeFactory());
	}

	/**
	 * The six fields that META_DATA_MAP marks OPTIONAL, in id order.
	 */
	private static final Fields[] OPTIONAL_FIELDS = new Fields[] { Fields.END_TIME, Fields.REPEAT_TIMES,
			Fields.DAY_OF_WEEK, Fields.DAY_OF_MONTH, Fields.MONTH, Fields.LOCATION };

	/**
	 * Read-only EnumMap from each Fields constant to its metadata, assigned in the static block at
	 * the end of the class.
	 */
	public static final Map META_DATA_MAP;
	/**
	 * 开始日期
	 */
	public String startTime;// required
	/**
	 * 结束日期
	 */
	public String endTime;// optional
	/**
	 * 重复次数
	 */
	public int repeatTimes;// optional
	/**
	 * 循环单位
	 */
	public InternalField repeat;// required
	/**
	 * 循环间隔
	 */
	public int repeatInterval;// required

	/**
	 * 星期列表
	 */
	public List dayOfWeek;// optional
	/**
	 * 日期列表
	 */
	public List dayOfMonth;// optional
	/**
	 * 月份列表
	 */
	public List month;// optional

	/**
	 * Optional free text; null means unset, and it travels under id 20.
	 */
	public String location;// optional

	/**
	 * Presence bits for the int fields, which cannot be null: bit 0 for repeatTimes, bit 1 for
	 * repeatInterval. Every other field uses null instead.
	 */
	private byte setFieldsBitfield;

	/**
	 * repeatInterval starts at 1 but its presence bit stays clear, so isSetRepeatInterval is false
	 * until setRepeatIntervalIsSet(true) is called or a read supplies field 5.
	 */
	public RecurringRule() {
		// 默认循环间隔为 1
		this.repeatInterval = 1;
	}

	/**
	 * Copies the presence bits first so both int fields keep their set or unset state. Strings and
	 * the enum are shared by reference, while each list is copied into a new ArrayList, so adding
	 * to or removing from the copy's lists leaves other's lists alone.
	 */
	public RecurringRule(RecurringRule other) {
		setFieldsBitfield = other.setFieldsBitfield;
		if (other.isSetStartTime()) {
			startTime = other.startTime;
		}
		if (other.isSetEndTime()) {
			endTime = other.endTime;
		}
		// Both ints are copied whether or not their bit is set; the bits copied above tell which
		// values count.
		repeatTimes = other.repeatTimes;
		if (other.isSetRepeat()) {
			repeat = other.repeat;
		}
		repeatInterval = other.repeatInterval;
		if (other.isSetDayOfWeek()) {
			dayOfWeek = new ArrayList(other.dayOfWeek);
		}
		if (other.isSetDayOfMonth()) {
			dayOfMonth = new ArrayList(other.dayOfMonth);
		}
		if (other.isSetMonth()) {
			month = new ArrayList(other.month);
		}
		if (other.isSetLocation()) {
			location = other.location;
		}
	}

	/**
	 * Package-level accessors for the field descriptors, giving code in app.schedule a field's
	 * name, type and id.
	 */
	static TField getDayOfMonthField() {
		return DAY_OF_MONTH_FIELD_DESC;
	}

	static TField getDayOfWeekField() {
		return DAY_OF_WEEK_FIELD_DESC;
	}

	static TField getEndTimeField() {
		return END_TIME_FIELD_DESC;
	}

	static TField getLocationField() {
		return LOCATION_FIELD_DESC;
	}

	static TField getMonthField() {
		return MONTH_FIELD_DESC;
	}

	static TField getRepeatField() {
		return REPEAT_FIELD_DESC;
	}

	static TField getRepeatIntervalField() {
		return REPEAT_INTERVAL_FIELD_DESC;
	}

	static TField getRepeatTimesField() {
		return REPEAT_TIMES_FIELD_DESC;
	}

	static TField getStartTimeField() {
		return START_TIME_FIELD_DESC;
	}

	static TStruct getStructDesc() {
		return STRUCT_DESC;
	}

	/**
	 * Reads only bit 1; the int itself is not consulted, so an interval of 0 can be a set value.
	 */
	public boolean isSetRepeatInterval() {
		return EncodingUtils.testBit(setFieldsBitfield, 1);
	}

	/**
	 * Reads only bit 0, so a repeatTimes of 0 is still set when the bit is on.
	 */
	public boolean isSetRepeatTimes() {
		return EncodingUtils.testBit(setFieldsBitfield, 0);
	}

	/**
	 * Any non-null string counts as set.
	 */
	public boolean isSetStartTime() {
		return this.startTime != null;
	}

	/**
	 * The IsSet setters for object fields act only on false, clearing the field to null; true does
	 * nothing, because assigning the field is what marks it set. readStruct calls them with true
	 * right after assigning.
	 */
	public void setDayOfMonthIsSet(boolean value) {
		if (!value) {
			this.dayOfMonth = null;
		}
	}

	public void setDayOfWeekIsSet(boolean value) {
		if (!value) {
			this.dayOfWeek = null;
		}
	}

	public void setEndTimeIsSet(boolean value) {
		if (!value) {
			this.endTime = null;
		}
	}

	public void setLocationIsSet(boolean value) {
		if (!value) {
			this.location = null;
		}
	}

	public void setMonthIsSet(boolean value) {
		if (!value) {
			this.month = null;
		}
	}

	/**
	 * The int fields' setters flip their bit in both directions; setBit returns a new byte, hence
	 * the reassignment.
	 */
	public void setRepeatIntervalIsSet(boolean value) {
		setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, 1, value);
	}

	public void setRepeatIsSet(boolean value) {
		if (!value) {
			this.repeat = null;
		}
	}

	public void setRepeatTimesIsSet(boolean value) {
		setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, 0, value);
	}

	public void setStartTimeIsSet(boolean value) {
		if (!value) {
			this.startTime = null;
		}
	}

	/**
	 * Called by readStruct after reading and by writeStruct before writing; with no checks in its
	 * body, any combination of set fields passes.
	 */
	public void validate() {
	}

	@Override
	public int compareTo(Object other) {
		// The cast has no type check, so a non-RecurringRule argument throws ClassCastException,
		// and null throws NullPointerException at compareToTyped's getClass call.
		return compareToTyped((RecurringRule) other);
	}

	@Override
	public boolean equals(Object that) {
		// null and other types give false; a RecurringRule is compared field by field in
		// equalsTyped.
		if (that == null)
			return false;
		if (that instanceof RecurringRule)
			return equalsTyped((RecurringRule) that);
		return false;
	}

	@Override
	public int hashCode() {
		// Builds a list holding, for each field in id order, its presence flag followed by its
		// value when present, and hashes it with List.hashCode. Rules that equalsTyped calls equal
		// build equal lists. Example: only startTime "a" set with interval 1 gives [true, "a",
		// false, false, false, true, 1, false, false, false, false].
		List<Object> list = new ArrayList<Object>();
		boolean startTimeSet = isSetStartTime();
		list.add(startTimeSet);
		if (startTimeSet)
			list.add(startTime);
		boolean endTimeSet = isSetEndTime();
		list.add(endTimeSet);
		if (endTimeSet)
			list.add(endTime);
		boolean repeatTimesSet = isSetRepeatTimes();
		list.add(repeatTimesSet);
		if (repeatTimesSet)
			list.add(repeatTimes);
		boolean repeatSet = isSetRepeat();
		list.add(repeatSet);
		// The enum adds its int value rather than itself, so the hash does not depend on the enum
		// constant's identity hash.
		if (repeatSet)
			list.add(repeat.getValue());
		// repeatInterval always counts as present here, whatever its bit, in step with
		// equalsTyped.
		boolean repeatIntervalSet = true;
		list.add(repeatIntervalSet);
		if (repeatIntervalSet)
			list.add(repeatInterval);
		boolean dayOfWeekSet = isSetDayOfWeek();
		list.add(dayOfWeekSet);
		if (dayOfWeekSet)
			list.add(dayOfWeek);
		boolean dayOfMonthSet = isSetDayOfMonth();
		list.add(dayOfMonthSet);
		if (dayOfMonthSet)
			list.add(dayOfMonth);
		boolean monthSet = isSetMonth();
		list.add(monthSet);
		if (monthSet)
			list.add(month);
		boolean locationSet = isSetLocation();
		list.add(locationSet);
		if (locationSet)
			list.add(location);
		return list.hashCode();
	}

	/**
	 * Differing classes order by class name. Otherwise each field is checked in id order: unset
	 * sorts before set (Boolean false before true), values are compared only when both sides are
	 * set, and the first nonzero result is returned. Example: with equal startTime, if this lacks
	 * endTime and other has it, false compareTo true gives -1 and no later field is examined.
	 */
	public int compareToTyped(RecurringRule other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStartTime()).compareTo(other.isSetStartTime());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetStartTime()) {
			lastComparison = TBaseHelper.compareTo(this.startTime, other.startTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetEndTime()).compareTo(other.isSetEndTime());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetEndTime()) {
			lastComparison = TBaseHelper.compareTo(this.endTime, other.endTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRepeatTimes()).compareTo(other.isSetRepeatTimes());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRepeatTimes()) {
			lastComparison = TBaseHelper.compareTo(this.repeatTimes, other.repeatTimes);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRepeat()).compareTo(other.isSetRepeat());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRepeat()) {
			lastComparison = TBaseHelper.compareTo(this.repeat, other.repeat);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRepeatInterval()).compareTo(other.isSetRepeatInterval());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRepeatInterval()) {
			lastComparison = TBaseHelper.compareTo(this.repeatInterval, other.repeatInterval);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDayOfWeek()).compareTo(other.isSetDayOfWeek());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDayOfWeek()) {
			lastComparison = TBaseHelper.compareTo(this.dayOfWeek, other.dayOfWeek);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDayOfMonth()).compareTo(other.isSetDayOfMonth());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDayOfMonth()) {
			lastComparison = TBaseHelper.compareTo(this.dayOfMonth, other.dayOfMonth);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMonth()).compareTo(other.isSetMonth());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMonth()) {
			lastComparison = TBaseHelper.compareTo(this.month, other.month);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLocation()).compareTo(other.isSetLocation());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLocation()) {
			lastComparison = TBaseHelper.compareTo(this.location, other.location);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Dispatches on the protocol's scheme class; the factory builds a new scheme object on every
	 * call.
	 */
	@Override
	public void read(TProtocol iprot) throws TException {
		((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
	}

	@Override
	public RecurringRule deepCopy() {
		// The copy shares strings and the enum but owns new list containers.
		return new RecurringRule(this);
	}

	/**
	 * For each field, presence on one side only returns false; when both are set the values must
	 * be equal. Lists use List.equals, so elements must match in the same order: [1, 3] and [3, 1]
	 * differ.
	 */
	public boolean equalsTyped(RecurringRule that) {
		if (that == null)
			return false;
		boolean this_present_startTime = isSetStartTime();
		boolean that_present_startTime = that.isSetStartTime();
		if (this_present_startTime || that_present_startTime) {
			if (!(this_present_startTime && that_present_startTime))
				return false;
			if (!this.startTime.equals(that.startTime))
				return false;
		}
		boolean this_present_endTime = isSetEndTime();
		boolean that_present_endTime = that.isSetEndTime();
		if (this_present_endTime || that_present_endTime) {
			if (!(this_present_endTime && that_present_endTime))
				return false;
			if (!this.endTime.equals(that.endTime))
				return false;
		}
		boolean this_present_repeatTimes = isSetRepeatTimes();
		boolean that_present_repeatTimes = that.isSetRepeatTimes();
		if (this_present_repeatTimes || that_present_repeatTimes) {
			if (!(this_present_repeatTimes && that_present_repeatTimes))
				return false;
			if (this.repeatTimes != that.repeatTimes)
				return false;
		}
		boolean this_present_repeat = isSetRepeat();
		boolean that_present_repeat = that.isSetRepeat();
		if (this_present_repeat || that_present_repeat) {
			if (!(this_present_repeat && that_present_repeat))
				return false;
			if (!this.repeat.equals(that.repeat))
				return false;
		}
		// repeatInterval is treated as present on both sides, so only the int values are compared
		// and bit 1 plays no part.
		boolean this_present_repeatInterval = true;
		boolean that_present_repeatInterval = true;
		if (this_present_repeatInterval || that_present_repeatInterval) {
			if (!(this_present_repeatInterval && that_present_repeatInterval))
				return false;
			if (this.repeatInterval != that.repeatInterval)
				return false;
		}
		boolean this_present_dayOfWeek = isSetDayOfWeek();
		boolean that_present_dayOfWeek = that.isSetDayOfWeek();
		if (this_present_dayOfWeek || that_present_dayOfWeek) {
			if (!(this_present_dayOfWeek && that_present_dayOfWeek))
				return false;
			if (!this.dayOfWeek.equals(that.dayOfWeek))
				return false;
		}
		boolean this_present_dayOfMonth = isSetDayOfMonth();
		boolean that_present_dayOfMonth = that.isSetDayOfMonth();
		if (this_present_dayOfMonth || that_present_dayOfMonth) {
			if (!(this_present_dayOfMonth && that_present_dayOfMonth))
				return false;
			if (!this.dayOfMonth.equals(that.dayOfMonth))
				return false;
		}
		boolean this_present_month = isSetMonth();
		boolean that_present_month = that.isSetMonth();
		if (this_present_month || that_present_month) {
			if (!(this_present_month && that_present_month))
				return false;
			if (!this.month.equals(that.month))
				return false;
		}
		boolean this_present_location = isSetLocation();
		boolean that_present_location = that.isSetLocation();
		if (this_present_location || that_present_location) {
			if (!(this_present_location && that_present_location))
				return false;
			if (!this.location.equals(that.location))
				return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// startTime, repeat and repeatInterval are always printed, with null shown as "null"; the
		// other fields appear only when set. first is false from startTime on, so each later field
		// gets a ", " before it. Example: startTime "s", repeat null, interval 1 gives
		// RecurringRule(startTime:s, repeat:null, repeatInterval:1).
		StringBuilder sb = new StringBuilder("RecurringRule(");
		boolean first = true;
		sb.append("startTime:");
		if (this.startTime == null) {
			sb.append("null");
		} else {
			sb.append(this.startTime);
		}
		first = false;
		if (isSetEndTime()) {
			if (!first)
				sb.append(", ");
			sb.append("endTime:");
			if (this.endTime == null) {
				sb.append("null");
			} else {
				sb.append(this.endTime);
			}
			first = false;
		}
		// repeatTimes is printed only when bit 0 is on, even if the int holds a nonzero value.
		if (isSetRepeatTimes()) {
			if (!first)
				sb.append(", ");
			sb.append("repeatTimes:");
			sb.append(this.repeatTimes);
			first = false;
		}
		if (!first)
			sb.append(", ");
		sb.append("repeat:");
		if (this.repeat == null) {
			sb.append("null");
		} else {
			sb.append(this.repeat);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("repeatInterval:");
		sb.append(this.repeatInterval);
		first = false;
		if (isSetDayOfWeek()) {
			if (!first)
				sb.append(", ");
			sb.append("dayOfWeek:");
			if (this.dayOfWeek == null) {
				sb.append("null");
			} else {
				sb.append(this.dayOfWeek);
			}
			first = false;
		}
		if (isSetDayOfMonth()) {
			if (!first)
				sb.append(", ");
			sb.append("dayOfMonth:");
			if (this.dayOfMonth == null) {
				sb.append("null");
			} else {
				sb.append(this.dayOfMonth);
			}
			first = false;
		}
		if (isSetMonth()) {
			if (!first)
				sb.append(", ");
			sb.append("month:");
			if (this.month == null) {
				sb.append("null");
			} else {
				sb.append(this.month);
			}
			first = false;
		}
		if (isSetLocation()) {
			if (!first)
				sb.append(", ");
			sb.append("location:");
			if (this.location == null) {
				sb.append("null");
			} else {
				sb.append(this.location);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	public boolean isSetDayOfMonth() {
		return this.dayOfMonth != null;
	}

	public boolean isSetDayOfWeek() {
		return this.dayOfWeek != null;
	}

	public boolean isSetEndTime() {
		return this.endTime != null;
	}

	/**
	 * Same dispatch as read, through the scheme registered for the protocol's scheme class.
	 */
	@Override
	public void write(TProtocol oprot) {
		((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
	}

	public boolean isSetLocation() {
		return this.location != null;
	}

	public boolean isSetMonth() {
		return this.month != null;
	}

	public boolean isSetRepeat() {
		return this.repeat != null;
	}

	/**
	 * Casts the generic struct to RecurringRule and reads or writes it one field at a time through
	 * the protocol.
	 */
	private static class RecurringRuleStandardScheme extends StandardScheme {
		@Override
		public void read(TProtocol iprot, TBase struct) throws TException {
			readStruct(iprot, (RecurringRule) struct);
		}

		@Override
		public void write(TProtocol oprot, TBase struct) {
			writeStruct(oprot, (RecurringRule) struct);
		}

		/**
		 * Reads field headers until a STOP marker. A known id is accepted only with its expected
		 * wire type; a mismatched type or an unknown id is skipped, so input with extra or retyped
		 * fields still parses. Fields absent from the input keep whatever values struct already
		 * held.
		 */
		public void readStruct(TProtocol iprot, RecurringRule struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;// Stop.
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == TType.STRING) {
						struct.startTime = iprot.readString();
						struct.setStartTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == TType.STRING) {
						struct.endTime = iprot.readString();
						struct.setEndTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == TType.I32) {
						struct.repeatTimes = iprot.readI32();
						struct.setRepeatTimesIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == TType.I32) {
						// The wire carries the enum's int value, as written with getValue, turned
						// back into a constant by InternalField.findByValue.
						struct.repeat = InternalField.findByValue(iprot.readI32());
						struct.setRepeatIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == TType.I32) {
						struct.repeatInterval = iprot.readI32();
						// Reading field 5 sets bit 1; a rule from the no-arg constructor that has
						// not been read keeps that bit clear.
						struct.setRepeatIntervalIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == TType.LIST) {
						// The header's size presizes the ArrayList and bounds the loop; elements
						// are read as I32 and boxed to Integer. A list of size 0 still leaves a
						// non-null list, so the field counts as set.
						TList list = iprot.readListBegin();
						struct.dayOfWeek = new ArrayList(list.size);
						for (int i = 0; i < list.size; ++i) {
							int element;
							element = iprot.readI32();
							struct.dayOfWeek.add(element);
						}
						iprot.readListEnd();
						struct.setDayOfWeekIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == TType.LIST) {
						TList list = iprot.readListBegin();
						struct.dayOfMonth = new ArrayList(list.size);
						for (int i = 0; i < list.size; ++i) {
							int element;
							element = iprot.readI32();
							struct.dayOfMonth.add(element);
						}
						iprot.readListEnd();
						struct.setDayOfMonthIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == TType.LIST) {
						TList list = iprot.readListBegin();
						struct.month = new ArrayList(list.size);
						for (int i = 0; i < list.size; ++i) {
							int element;
							element = iprot.readI32();
							struct.month.add(element);
						}
						iprot.readListEnd();
						struct.setMonthIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 20:
					if (schemeField.type == TType.STRING) {
						struct.location = iprot.readString();
						struct.setLocationIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				// readFieldEnd follows every field, skipped ones included, so the protocol stays
				// in step before the next header.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		/**
		 * Writes object fields only when non-null and repeatTimes only when bit 0 is on, but
		 * always writes repeatInterval, so a reader always receives it and sets bit 1. Fields go
		 * out in id order and end with the STOP marker that readStruct's loop waits for.
		 */
		public void writeStruct(TProtocol oprot, RecurringRule struct) {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.startTime != null) {
				oprot.writeFieldBegin(START_TIME_FIELD_DESC);
				oprot.writeString(struct.startTime);
				oprot.writeFieldEnd();
			}
			if (struct.endTime != null) {
				if (struct.isSetEndTime()) {
					oprot.writeFieldBegin(END_TIME_FIELD_DESC);
					oprot.writeString(struct.endTime);
					oprot.writeFieldEnd();
				}
			}
			if (struct.isSetRepeatTimes()) {
				oprot.writeFieldBegin(REPEAT_TIMES_FIELD_DESC);
				oprot.writeI32(struct.repeatTimes);
				oprot.writeFieldEnd();
			}
			if (struct.repeat != null) {
				oprot.writeFieldBegin(REPEAT_FIELD_DESC);
				oprot.writeI32(struct.repeat.getValue());
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(REPEAT_INTERVAL_FIELD_DESC);
			oprot.writeI32(struct.repeatInterval);
			oprot.writeFieldEnd();
			if (struct.dayOfWeek != null) {
				if (struct.isSetDayOfWeek()) {
					oprot.writeFieldBegin(DAY_OF_WEEK_FIELD_DESC);
					// The header records element type I32 and the list's size. Each element is
					// cast to Integer and unboxed, so a null element throws NullPointerException
					// and a non-Integer element throws ClassCastException partway through the
					// write.
					oprot.writeListBegin(new TList(TType.I32, struct.dayOfWeek.size()));
					for (int value : (List<Integer>) struct.dayOfWeek) {
						oprot.writeI32(value);
					}
					oprot.writeListEnd();
					oprot.writeFieldEnd();
				}
			}
			if (struct.dayOfMonth != null) {
				if (struct.isSetDayOfMonth()) {
					oprot.writeFieldBegin(DAY_OF_MONTH_FIELD_DESC);
					oprot.writeListBegin(new TList(TType.I32, struct.dayOfMonth.size()));
					for (int value : (List<Integer>) struct.dayOfMonth) {
						oprot.writeI32(value);
					}
					oprot.writeListEnd();
					oprot.writeFieldEnd();
				}
			}
			if (struct.month != null) {
				if (struct.isSetMonth()) {
					oprot.writeFieldBegin(MONTH_FIELD_DESC);
					oprot.writeListBegin(new TList(TType.I32, struct.month.size()));
					for (int value : (List<Integer>) struct.month) {
						oprot.writeI32(value);
					}
					oprot.writeListEnd();
					oprot.writeFieldEnd();
				}
			}
			if (struct.location != null) {
				if (struct.isSetLocation()) {
					oprot.writeFieldBegin(LOCATION_FIELD_DESC);
					oprot.writeString(struct.location);
					oprot.writeFieldEnd();
				}
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	/**
	 * Returns a new scheme per call; the scheme class has no fields, and read and write fetch one
	 * each time.
	 */
	private static class RecurringRuleStandardSchemeFactory implements SchemeFactory {
		@Override
		public RecurringRuleStandardScheme getScheme() {
			return new RecurringRuleStandardScheme();
		}
	}

	/**
	 * Names each field with its wire id and field name; BY_NAME indexes the constants by name,
	 * filled once when the enum class initializes.
	 */
	public enum Fields implements TFieldIdEnum {
		START_TIME((short) 1, "startTime"), END_TIME((short) 2, "endTime"), REPEAT_TIMES((short) 3, "repeatTimes"), REPEAT(
				(short) 4, "repeat"), REPEAT_INTERVAL((short) 5, "repeatInterval"), DAY_OF_WEEK((short) 6, "dayOfWeek"), DAY_OF_MONTH(
				(short) 7, "dayOfMonth"), MONTH((short) 8, "month"), LOCATION((short) 20, "location");

		private static final Map BY_NAME = new HashMap();

		static {
			for (Fields field : EnumSet.allOf(Fields.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		private final short thriftId;
		private final String fieldName;

		Fields(short thriftId, String fieldName) {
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
		// Builds metadata for every field in an EnumMap keyed by Fields, wraps it read-only, and
		// registers it with FieldMetaData under RecurringRule.class so library code can look up
		// this struct's field types. startTime, repeat and repeatInterval are DEFAULT and the
		// other six OPTIONAL, the same three that toString always prints.
		Map tmpMap = new EnumMap(Fields.class);
		tmpMap.put(Fields.START_TIME, new FieldMetaData("startTime", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(Fields.END_TIME, new FieldMetaData("endTime", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(Fields.REPEAT_TIMES, new FieldMetaData("repeatTimes", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
		// repeat is described as an InternalField enum here, while on the wire it travels as an
		// I32.
		tmpMap.put(Fields.REPEAT, new FieldMetaData("repeat", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, InternalField.class)));
		tmpMap.put(Fields.REPEAT_INTERVAL, new FieldMetaData("repeatInterval", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
		tmpMap.put(Fields.DAY_OF_WEEK, new FieldMetaData("dayOfWeek", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(
				TType.I32))));
		tmpMap.put(Fields.DAY_OF_MONTH, new FieldMetaData("dayOfMonth", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(
				TType.I32))));
		tmpMap.put(Fields.MONTH, new FieldMetaData("month", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.I32))));
		tmpMap.put(Fields.LOCATION, new FieldMetaData("location", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
		META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(RecurringRule.class, META_DATA_MAP);
	}

}
