/*
 * Holds a date-range filter as an Apache Thrift struct: an id, optional before and after bounds
 * each with an inclusiveness flag, an optional list of exact values, and an optional timezone
 * string. It moves this struct to and from a TProtocol. write and read look up the factory
 * registered for the protocol's scheme and hand the object to DateRangeConditionStandardScheme,
 * which walks the fields by numeric id. Presence is tracked two ways: bits in __isset_bitfield for
 * the four primitive fields, and non-null for the reference fields. toString, equals, hashCode,
 * compareToTyped and serialization all check presence, so a primitive whose bit is clear counts as
 * absent whatever value it holds.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class DateRangeCondition implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("DateRangeCondition");
    /**
     * Each descriptor pairs a wire name with the type and numeric id that writeStandard emits;
     * readStandard matches incoming fields only by numeric id and type, never by name.
     */
    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
    private static final TField BEFORE_DATE_FIELD_DESC = new TField("beforeDate", TType.I64, (short) 2);
    private static final TField BEFORE_DATE_IS_INCLUSIVE_FIELD_DESC = new TField("beforeDateIsInclusive", TType.BOOL, (short) 3);
    private static final TField AFTER_DATE_FIELD_DESC = new TField("afterDate", TType.I64, (short) 4);
    private static final TField AFTER_DATE_IS_INCLUSIVE_FIELD_DESC = new TField("afterDateIsInclusive", TType.BOOL, (short) 5);
    private static final TField EXACT_MATCHES_FIELD_DESC = new TField("exactMatches", TType.LIST, (short) 6);
    private static final TField TIMEZONE_FIELD_DESC = new TField("timezone", TType.STRING, (short) 7);
    /**
     * Maps a scheme class to the factory that builds its serializer; the static block at the end
     * registers only StandardScheme, so write and read need a protocol whose getScheme() returns
     * StandardScheme.class, otherwise the lookup yields null and the call throws
     * NullPointerException.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    // Optional fields (every field but id)
    private static final DateRangeConditionField[] ALL_FIELDS;
    /**
     * Read-only map from each field constant to its requirement and type metadata, filled once in
     * the static block.
     */
    public static final Map METADATA_MAP;
    // Isset bits: 0 beforeDate, 1 beforeDateIsInclusive, 2 afterDate, 3 afterDateIsInclusive
    private byte __isset_bitfield = 0;
    /**
     * Null means absent; isSetId, hashCode, equals and writeStandard all rely on that rather than
     * on a bit.
     */
    public String id;
    /**
     * Counts only while bit 0 is set; assigning this public field directly without setting the bit
     * leaves it out of writeStandard, equals and hashCode.
     */
    public long beforeDate;
    public boolean beforeDateIsInclusive;
    public long afterDate;
    public boolean afterDateIsInclusive;
    /**
     * Holds Long elements: readStandard fills it with Long.valueOf values and writeStandard casts
     * each element to Long before unboxing, so other element types throw ClassCastException at
     * write time.
     */
    public List exactMatches;
    public String timezone;

    /**
     * Package-visible accessors for the static descriptors; the nested scheme calls them while
     * writing.
     */
    static TField getAfterDateFieldDesc() {
        return AFTER_DATE_FIELD_DESC;
    }

    static TField getAfterDateIsInclusiveFieldDesc() {
        return AFTER_DATE_IS_INCLUSIVE_FIELD_DESC;
    }

    static TField getBeforeDateFieldDesc() {
        return BEFORE_DATE_FIELD_DESC;
    }

    static TField getBeforeDateIsInclusiveFieldDesc() {
        return BEFORE_DATE_IS_INCLUSIVE_FIELD_DESC;
    }

    static TField getExactMatchesFieldDesc() {
        return EXACT_MATCHES_FIELD_DESC;
    }

    static TField getIdFieldDesc() {
        return ID_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getTimezoneFieldDesc() {
        return TIMEZONE_FIELD_DESC;
    }

    /**
     * Leaves every field absent: references null and all isset bits clear.
     */
    public DateRangeCondition() {
    }

    /**
     * Tests bit 2 only and never looks at the afterDate value, so 0 can be a present date and a
     * non-zero value can be absent.
     */
    public boolean isSetAfterDate() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public boolean isSetAfterDateIsInclusive() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    /**
     * Sets or clears only bit 3; afterDateIsInclusive keeps whatever value it holds, and clearing
     * the bit makes writeStandard, equals, hashCode and compareToTyped ignore that value.
     */
    public void setAfterDateIsInclusive(boolean z) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, z);
    }

    /**
     * Changes bit 2 only: the boolean argument is the presence flag, not a date, and the afterDate
     * value has to be assigned to the public field separately.
     */
    public void setAfterDate(boolean z) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, z);
    }

    public boolean isSetBeforeDate() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public boolean isSetBeforeDateIsInclusive() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setBeforeDateIsInclusive(boolean z) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, z);
    }

    /**
     * Toggles presence bit 0 for beforeDate without touching the stored long, the same way
     * setAfterDate handles bit 2.
     */
    public void setBeforeDate(boolean z) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, z);
    }

    public boolean isSetExactMatches() {
        return this.exactMatches != null;
    }

    /**
     * Passing true has no effect, because presence is just exactMatches being non-null; false
     * discards the list by nulling it.
     */
    public void setExactMatchesIsSet(boolean z) {
        if (!z) {
            this.exactMatches = null;
        }
    }

    /**
     * Assigns id and returns this so calls can be chained; passing null makes the id absent.
     */
    public DateRangeCondition setId(String str) {
        this.id = str;
        return this;
    }

    public boolean isSetId() {
        return this.id != null;
    }

    public void setIdIsSet(boolean z) {
        if (!z) {
            this.id = null;
        }
    }

    public boolean isSetTimezone() {
        return this.timezone != null;
    }

    public void setTimezoneIsSet(boolean z) {
        if (!z) {
            this.timezone = null;
        }
    }

    /**
     * Performs no checks, so readStandard and writeStandard both accept any mix of absent fields,
     * including a missing id.
     */
    public void validate() {
    }

    /**
     * A fresh scheme object comes from the factory on each call, then serializes this instance.
     */
    @Override
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Fills this instance in place; readStandard only assigns fields it finds, so fields missing
     * from the input keep their current values and presence.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    @Override
    public String toString() {
        // id is always printed, as null when absent, while each other field appears only when
        // present; for example id "a" with only beforeDate 5 set gives DateRangeCondition(id:a,
        // beforeDate:5).
        StringBuilder sb = new StringBuilder("DateRangeCondition(");
        sb.append("id:");
        String str = this.id;
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        if (isSetBeforeDate()) {
            sb.append(", ");
            sb.append("beforeDate:");
            sb.append(this.beforeDate);
        }
        if (isSetBeforeDateIsInclusive()) {
            sb.append(", ");
            sb.append("beforeDateIsInclusive:");
            sb.append(this.beforeDateIsInclusive);
        }
        if (isSetAfterDate()) {
            sb.append(", ");
            sb.append("afterDate:");
            sb.append(this.afterDate);
        }
        if (isSetAfterDateIsInclusive()) {
            sb.append(", ");
            sb.append("afterDateIsInclusive:");
            sb.append(this.afterDateIsInclusive);
        }
        if (isSetExactMatches()) {
            sb.append(", ");
            sb.append("exactMatches:");
            List list = this.exactMatches;
            if (list == null) {
                sb.append("null");
            } else {
                sb.append(list);
            }
        }
        if (isSetTimezone()) {
            sb.append(", ");
            sb.append("timezone:");
            String str2 = this.timezone;
            if (str2 == null) {
                sb.append("null");
            } else {
                sb.append(str2);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Serializer chosen for StandardScheme protocols; read and write cast the TBase to
     * DateRangeCondition, so any other struct type throws ClassCastException.
     */
    private static class DateRangeConditionStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            readStandard(tProtocol, (DateRangeCondition) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            writeStandard(tProtocol, (DateRangeCondition) tBase);
        }

        /**
         * Reads field headers until a STOP header and routes each by id. A field is accepted only
         * if its wire type matches: STRING (11) for id and timezone, I64 (10) for the dates, BOOL
         * (2) for the flags and LIST (15) for exactMatches. Unknown ids and mismatched types are
         * skipped through TProtocolUtil.skip, so extra or differently typed fields are passed over
         * rather than rejected.
         */
        public void readStandard(TProtocol iprot, DateRangeCondition struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte b = schemeField.type;
                // Type 0 is TType.STOP and ends the struct; validate runs only after the whole
                // struct has been consumed.
                if (b == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                short s = schemeField.id;
                if (s != 1) {
                    if (s != 2) {
                        if (s != 3) {
                            if (s != 4) {
                                if (s != 5) {
                                    if (s != 6) {
                                        if (s != 7) {
                                            TProtocolUtil.skip(iprot, b);
                                        } else if (b == 11) {
                                            struct.timezone = iprot.readString();
                                            struct.setTimezoneIsSet(true);
                                        } else {
                                            TProtocolUtil.skip(iprot, b);
                                        }
                                    } else if (b == 15) {
                                        TList tList = iprot.readListBegin();
                                        // Presizes the list from the header count and reads each
                                        // element as an i64, boxing it; a count of 0 yields an
                                        // empty list that still counts as present.
                                        struct.exactMatches = new ArrayList(tList.size);
                                        for (int i = 0; i < tList.size; i++) {
                                            long k = iprot.readI64();
                                            struct.exactMatches.add(Long.valueOf(k));
                                        }
                                        iprot.readListEnd();
                                        struct.setExactMatchesIsSet(true);
                                    } else {
                                        TProtocolUtil.skip(iprot, b);
                                    }
                                } else if (b == 2) {
                                    struct.afterDateIsInclusive = iprot.readBool();
                                    struct.setAfterDateIsInclusive(true);
                                } else {
                                    TProtocolUtil.skip(iprot, b);
                                }
                            } else if (b == 10) {
                                struct.afterDate = iprot.readI64();
                                struct.setAfterDate(true);
                            } else {
                                TProtocolUtil.skip(iprot, b);
                            }
                        } else if (b == 2) {
                            struct.beforeDateIsInclusive = iprot.readBool();
                            struct.setBeforeDateIsInclusive(true);
                        } else {
                            TProtocolUtil.skip(iprot, b);
                        }
                    } else if (b == 10) {
                        struct.beforeDate = iprot.readI64();
                        struct.setBeforeDate(true);
                    } else {
                        TProtocolUtil.skip(iprot, b);
                    }
                } else if (b == 11) {
                    // Presence follows from the non-null string, so the setIdIsSet(true) call
                    // after it changes nothing.
                    struct.id = iprot.readString();
                    struct.setIdIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, b);
                }
                // Every field is closed here, skipped ones included, before the loop reads the
                // next header.
                iprot.readFieldEnd();
            }
        }

        /**
         * Emits fields in ascending id order, each only when present, then a stop marker. Absent
         * fields are left out entirely, so reading the output into a new instance restores the
         * same presence pattern.
         */
        public void writeStandard(TProtocol oprot, DateRangeCondition struct) {
            struct.validate();
            oprot.writeStructBegin(DateRangeCondition.getStructDesc());
            // id is written whenever it is non-null; with no required-field check, an absent id
            // simply produces no field 1.
            if (struct.id != null) {
                oprot.writeFieldBegin(DateRangeCondition.getIdFieldDesc());
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.isSetBeforeDate()) {
                oprot.writeFieldBegin(DateRangeCondition.getBeforeDateFieldDesc());
                oprot.writeI64(struct.beforeDate);
                oprot.writeFieldEnd();
            }
            if (struct.isSetBeforeDateIsInclusive()) {
                oprot.writeFieldBegin(DateRangeCondition.getBeforeDateIsInclusiveFieldDesc());
                oprot.writeBool(struct.beforeDateIsInclusive);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAfterDate()) {
                oprot.writeFieldBegin(DateRangeCondition.getAfterDateFieldDesc());
                oprot.writeI64(struct.afterDate);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAfterDateIsInclusive()) {
                oprot.writeFieldBegin(DateRangeCondition.getAfterDateIsInclusiveFieldDesc());
                oprot.writeBool(struct.afterDateIsInclusive);
                oprot.writeFieldEnd();
            }
            if (struct.exactMatches != null && struct.isSetExactMatches()) {
                oprot.writeFieldBegin(DateRangeCondition.getExactMatchesFieldDesc());
                // The list header declares I64 elements and the current size; an empty list still
                // writes a header with count 0, so the field stays present on the reading side.
                oprot.writeListBegin(new TList(TType.I64, struct.exactMatches.size()));
                for (Long l : (List<Long>) struct.exactMatches) {
                    oprot.writeI64(l.longValue());
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.timezone != null && struct.isSetTimezone()) {
                oprot.writeFieldBegin(DateRangeCondition.getTimezoneFieldDesc());
                oprot.writeString(struct.timezone);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends readStandard's loop on the reading side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Names each field with its wire id and name; the ids match the TField descriptors above, and
     * BY_NAME is filled from every constant when the enum class initializes.
     */
    public enum DateRangeConditionField implements TFieldIdEnum {
        ID((short) 1, "id"),
        BEFORE_DATE((short) 2, "beforeDate"),
        BEFORE_DATE_IS_INCLUSIVE((short) 3, "beforeDateIsInclusive"),
        AFTER_DATE((short) 4, "afterDate"),
        AFTER_DATE_IS_INCLUSIVE((short) 5, "afterDateIsInclusive"),
        EXACT_MATCHES((short) 6, "exactMatches"),
        TIMEZONE((short) 7, "timezone");
        
        private static final Map BY_NAME = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            Iterator it = EnumSet.allOf(DateRangeConditionField.class).iterator();
            while (it.hasNext()) {
                DateRangeConditionField dateRangeConditionField = (DateRangeConditionField) it.next();
                BY_NAME.put(dateRangeConditionField.getFieldName(), dateRangeConditionField);
            }
        }

        private DateRangeConditionField(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        @Override public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Returns a new scheme object on every call; write and read each ask for one.
     */
    private static class DateRangeConditionStandardSchemeFactory implements SchemeFactory {
        @Override
        public DateRangeConditionStandardScheme getScheme() {
            return new DateRangeConditionStandardScheme();
        }
    }

    /**
     * Hashes a list of presence flags, adding each value only when its field is present, so two
     * instances that differ only in the stored value of an unset primitive hash the same, matching
     * equals. For example, id "x" with nothing else set hashes the list [true, "x", false, false,
     * false, false, false, false].
     */
    @Override
    public int hashCode() {
        List list = new ArrayList();
        boolean isSetId = isSetId();
        list.add(Boolean.valueOf(isSetId));
        if (isSetId) {
            list.add(this.id);
        }
        boolean isSetBeforeDate = isSetBeforeDate();
        list.add(Boolean.valueOf(isSetBeforeDate));
        if (isSetBeforeDate) {
            list.add(Long.valueOf(this.beforeDate));
        }
        boolean isSetBeforeDateIsInclusive = isSetBeforeDateIsInclusive();
        list.add(Boolean.valueOf(isSetBeforeDateIsInclusive));
        if (isSetBeforeDateIsInclusive) {
            list.add(Boolean.valueOf(this.beforeDateIsInclusive));
        }
        boolean isSetAfterDate = isSetAfterDate();
        list.add(Boolean.valueOf(isSetAfterDate));
        if (isSetAfterDate) {
            list.add(Long.valueOf(this.afterDate));
        }
        boolean isSetAfterDateIsInclusive = isSetAfterDateIsInclusive();
        list.add(Boolean.valueOf(isSetAfterDateIsInclusive));
        if (isSetAfterDateIsInclusive) {
            list.add(Boolean.valueOf(this.afterDateIsInclusive));
        }
        boolean isSetExactMatches = isSetExactMatches();
        list.add(Boolean.valueOf(isSetExactMatches));
        if (isSetExactMatches) {
            list.add(this.exactMatches);
        }
        boolean isSetTimezone = isSetTimezone();
        list.add(Boolean.valueOf(isSetTimezone));
        if (isSetTimezone) {
            list.add(this.timezone);
        }
        return list.hashCode();
    }

    /**
     * Orders by class name when the classes differ, otherwise field by field in id order. For each
     * field an absent value sorts before a present one, and two present values are compared by
     * TBaseHelper. The first non-zero result wins: if this has beforeDate unset and the other has
     * beforeDate 0 set, Boolean false compared to true gives -1 before any date is examined.
     */
    public int compareToTyped(DateRangeCondition dateRangeCondition) {
        int g;
        int d;
        int k;
        int d2;
        int k2;
        int h;
        int g2;
        // An instance of a subclass is ordered by class name, not by its fields.
        if (!getClass().equals(dateRangeCondition.getClass())) {
            return getClass().getName().compareTo(dateRangeCondition.getClass().getName());
        }
        int compareTo = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(dateRangeCondition.isSetId()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetId() && (g2 = TBaseHelper.compareTo(this.id, dateRangeCondition.id)) != 0) {
            return g2;
        }
        int compareTo2 = Boolean.valueOf(isSetBeforeDate()).compareTo(Boolean.valueOf(dateRangeCondition.isSetBeforeDate()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isSetBeforeDate() && (d2 = TBaseHelper.compareTo(this.beforeDate, dateRangeCondition.beforeDate)) != 0) {
            return d2;
        }
        int compareTo3 = Boolean.valueOf(isSetBeforeDateIsInclusive()).compareTo(Boolean.valueOf(dateRangeCondition.isSetBeforeDateIsInclusive()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetBeforeDateIsInclusive() && (k2 = TBaseHelper.compareTo(this.beforeDateIsInclusive, dateRangeCondition.beforeDateIsInclusive)) != 0) {
            return k2;
        }
        int compareTo4 = Boolean.valueOf(isSetAfterDate()).compareTo(Boolean.valueOf(dateRangeCondition.isSetAfterDate()));
        if (compareTo4 != 0) {
            return compareTo4;
        }
        if (isSetAfterDate() && (d = TBaseHelper.compareTo(this.afterDate, dateRangeCondition.afterDate)) != 0) {
            return d;
        }
        int compareTo5 = Boolean.valueOf(isSetAfterDateIsInclusive()).compareTo(Boolean.valueOf(dateRangeCondition.isSetAfterDateIsInclusive()));
        if (compareTo5 != 0) {
            return compareTo5;
        }
        if (isSetAfterDateIsInclusive() && (k = TBaseHelper.compareTo(this.afterDateIsInclusive, dateRangeCondition.afterDateIsInclusive)) != 0) {
            return k;
        }
        int compareTo6 = Boolean.valueOf(isSetExactMatches()).compareTo(Boolean.valueOf(dateRangeCondition.isSetExactMatches()));
        if (compareTo6 != 0) {
            return compareTo6;
        }
        if (isSetExactMatches() && (h = TBaseHelper.compareTo(this.exactMatches, dateRangeCondition.exactMatches)) != 0) {
            return h;
        }
        int compareTo7 = Boolean.valueOf(isSetTimezone()).compareTo(Boolean.valueOf(dateRangeCondition.isSetTimezone()));
        if (compareTo7 != 0) {
            return compareTo7;
        }
        // For the last field the test is inverted: the result is 0 when timezone is absent on both
        // sides or compares equal, otherwise it is the TBaseHelper result.
        if (!isSetTimezone() || (g = TBaseHelper.compareTo(this.timezone, dateRangeCondition.timezone)) == 0) {
            return 0;
        }
        return g;
    }

    /**
     * Uses the copy constructor, so the copy gets its own exactMatches list while sharing the
     * immutable String values.
     */
    @Override
    public DateRangeCondition deepCopy() {
        return new DateRangeCondition(this);
    }

    /**
     * Returns the live list, possibly null, so changes made through it alter this object's equals
     * and hashCode results.
     */
    public List getExactMatches() {
        return this.exactMatches;
    }

    /**
     * Compares field by field in id order; each pair must be absent on both sides, or present on
     * both with equal values, otherwise the result is false, and a null argument is false. Unset
     * primitives are never compared, so an unset beforeDate holding 5 on one side and 7 on the
     * other does not matter.
     */
    public boolean equals(DateRangeCondition dateRangeCondition) {
        if (dateRangeCondition == null) {
            return false;
        }
        boolean isSetId = isSetId();
        boolean isSetId2 = dateRangeCondition.isSetId();
        if ((!isSetId && !isSetId2) || (isSetId && isSetId2 && this.id.equals(dateRangeCondition.id))) {
            boolean isSetBeforeDate = isSetBeforeDate();
            boolean isSetBeforeDate2 = dateRangeCondition.isSetBeforeDate();
            if ((!isSetBeforeDate && !isSetBeforeDate2) || (isSetBeforeDate && isSetBeforeDate2 && this.beforeDate == dateRangeCondition.beforeDate)) {
                boolean isSetBeforeDateIsInclusive = isSetBeforeDateIsInclusive();
                boolean isSetBeforeDateIsInclusive2 = dateRangeCondition.isSetBeforeDateIsInclusive();
                if ((!isSetBeforeDateIsInclusive && !isSetBeforeDateIsInclusive2) || (isSetBeforeDateIsInclusive && isSetBeforeDateIsInclusive2 && this.beforeDateIsInclusive == dateRangeCondition.beforeDateIsInclusive)) {
                    boolean isSetAfterDate = isSetAfterDate();
                    boolean isSetAfterDate2 = dateRangeCondition.isSetAfterDate();
                    if ((!isSetAfterDate && !isSetAfterDate2) || (isSetAfterDate && isSetAfterDate2 && this.afterDate == dateRangeCondition.afterDate)) {
                        boolean isSetAfterDateIsInclusive = isSetAfterDateIsInclusive();
                        boolean isSetAfterDateIsInclusive2 = dateRangeCondition.isSetAfterDateIsInclusive();
                        if ((!isSetAfterDateIsInclusive && !isSetAfterDateIsInclusive2) || (isSetAfterDateIsInclusive && isSetAfterDateIsInclusive2 && this.afterDateIsInclusive == dateRangeCondition.afterDateIsInclusive)) {
                            boolean isSetExactMatches = isSetExactMatches();
                            boolean isSetExactMatches2 = dateRangeCondition.isSetExactMatches();
                            // List.equals compares element by element, so the same values in a
                            // different order are unequal.
                            if ((!isSetExactMatches && !isSetExactMatches2) || (isSetExactMatches && isSetExactMatches2 && this.exactMatches.equals(dateRangeCondition.exactMatches))) {
                                boolean isSetTimezone = isSetTimezone();
                                boolean isSetTimezone2 = dateRangeCondition.isSetTimezone();
                                if (!isSetTimezone && !isSetTimezone2) {
                                    return true;
                                }
                                return isSetTimezone && isSetTimezone2 && this.timezone.equals(dateRangeCondition.timezone);
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * instanceof also lets subclasses through to the typed overload; anything else, including
     * null, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof DateRangeCondition) {
            return equals((DateRangeCondition) obj);
        }
        return false;
    }

    /**
     * Casts without checking, so a non-DateRangeCondition argument throws ClassCastException, and
     * null throws NullPointerException in compareToTyped's getClass call.
     */
    @Override
    public int compareTo(Object obj) {
        return compareToTyped((DateRangeCondition) obj);
    }

    /**
     * Copies the presence bits and all four primitive values as they are, so an unset field keeps
     * its stored value in the copy. exactMatches gets a new ArrayList holding the same Long
     * elements, and absent references stay null.
     */
    public DateRangeCondition(DateRangeCondition dateRangeCondition) {
        this.__isset_bitfield = dateRangeCondition.__isset_bitfield;
        if (dateRangeCondition.isSetId()) {
            this.id = dateRangeCondition.id;
        }
        this.beforeDate = dateRangeCondition.beforeDate;
        this.beforeDateIsInclusive = dateRangeCondition.beforeDateIsInclusive;
        this.afterDate = dateRangeCondition.afterDate;
        this.afterDateIsInclusive = dateRangeCondition.afterDateIsInclusive;
        if (dateRangeCondition.isSetExactMatches()) {
            this.exactMatches = new ArrayList(dateRangeCondition.exactMatches);
        }
        if (dateRangeCondition.isSetTimezone()) {
            this.timezone = dateRangeCondition.timezone;
        }
    }

    static {
        // Runs when the class initializes, after the SCHEME_FACTORIES field initializer, so the
        // StandardScheme factory is in place before any read or write.
        SCHEME_FACTORIES.put(StandardScheme.class, new DateRangeConditionStandardSchemeFactory());
        ALL_FIELDS = new DateRangeConditionField[]{DateRangeConditionField.BEFORE_DATE, DateRangeConditionField.BEFORE_DATE_IS_INCLUSIVE, DateRangeConditionField.AFTER_DATE, DateRangeConditionField.AFTER_DATE_IS_INCLUSIVE, DateRangeConditionField.EXACT_MATCHES, DateRangeConditionField.TIMEZONE};
        // id is recorded with DEFAULT requirement and the type name UUID, and every other field as
        // OPTIONAL; the unmodifiable view is both exposed as METADATA_MAP and registered with
        // FieldMetaData under this class.
        Map enumMap = new EnumMap(DateRangeConditionField.class);
        enumMap.put(DateRangeConditionField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING, "UUID")));
        enumMap.put(DateRangeConditionField.BEFORE_DATE, new FieldMetaData("beforeDate", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        enumMap.put(DateRangeConditionField.BEFORE_DATE_IS_INCLUSIVE, new FieldMetaData("beforeDateIsInclusive", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        enumMap.put(DateRangeConditionField.AFTER_DATE, new FieldMetaData("afterDate", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        enumMap.put(DateRangeConditionField.AFTER_DATE_IS_INCLUSIVE, new FieldMetaData("afterDateIsInclusive", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        enumMap.put(DateRangeConditionField.EXACT_MATCHES, new FieldMetaData("exactMatches", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.I64))));
        enumMap.put(DateRangeConditionField.TIMEZONE, new FieldMetaData("timezone", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        Map unmodifiableMap = Collections.unmodifiableMap(enumMap);
        METADATA_MAP = unmodifiableMap;
        FieldMetaData.addStructMetaDataMap(DateRangeCondition.class, unmodifiableMap);
    }
}
