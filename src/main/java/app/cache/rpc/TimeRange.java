/*
 * Holds an optional time window of two 64-bit values and encodes it as a Thrift struct. Each field
 * has its own flag bit in setBits, and equality, ordering, hashing, printing and serialization
 * look only at fields whose bit is set. read and write look up a scheme factory by the protocol's
 * scheme class, and the registered scheme walks the fields by id. The class-level metadata is
 * built once in the static block and registered globally with Thrift's metadata registry.
 */
package app.cache.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class TimeRange implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("TimeRange");
    private static final TField FROM_TIME_FIELD_DESC = new TField("fromTime", TType.I64, (short) 1);
    private static final TField TO_TIME_FIELD_DESC = new TField("toTime", TType.I64, (short) 2);
    private static final Map SCHEME_FACTORIES = new HashMap<>();
    private static final _Fields[] VALUES;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags: bit 0 marks fromTime as set and bit 1 marks toTime. Both are clear after the
     * no-argument constructor.
     */
    private byte setBits = 0;
    /**
     * Assigning these public fields directly leaves the presence bits unchanged, so such a value
     * is not written and is ignored by equals and compareTo until the matching setter or
     * setXxxSet(true) is called.
     */
    public long fromTime;
    public long toTime;

    public enum _Fields implements TFieldIdEnum {
        FROM_TIME((short) 1, "fromTime"),
        TO_TIME((short) 2, "toTime");

        /**
         * Keyed by wire name, such as "fromTime", and filled once from every enum constant in the
         * static block below.
         */
        private static final Map<String, _Fields> BY_NAME = new HashMap<>();

        private final short thriftId;
        private final String fieldName;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        _Fields(short thriftId, String fieldName) {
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
        // Only the standard scheme is registered, so read and write find a factory only for
        // protocols that report StandardScheme as their scheme.
        SCHEME_FACTORIES.put(StandardScheme.class, new TimeRangeStandardSchemeFactory());
        VALUES = new _Fields[]{_Fields.FROM_TIME, _Fields.TO_TIME};
        Map<_Fields, FieldMetaData> fieldMap = new EnumMap<>(_Fields.class);
        // Both fields are declared OPTIONAL, so neither has to be present on the wire.
        fieldMap.put(_Fields.FROM_TIME, new FieldMetaData("fromTime", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        fieldMap.put(_Fields.TO_TIME, new FieldMetaData("toTime", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(fieldMap);
        FieldMetaData.addStructMetaDataMap(TimeRange.class, metaDataMap);
    }

    public TimeRange() {
    }

    /**
     * Copies the presence bits with the values. Both values are primitives, so the copy shares no
     * state with the source.
     */
    public TimeRange(TimeRange other) {
        setBits = other.setBits;
        this.fromTime = other.fromTime;
        this.toTime = other.toTime;
    }

    /**
     * These package-level accessors hand the static descriptors to writeStruct.
     */
    static TField fromTimeFieldDesc() {
        return FROM_TIME_FIELD_DESC;
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    static TField toTimeFieldDesc() {
        return TO_TIME_FIELD_DESC;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        return compareToTyped((TimeRange) obj);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof TimeRange) {
            return equalsTyped((TimeRange) obj);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Mirrors equalsTyped: each presence flag goes in, and a value goes in only when its flag
        // is set. Two objects that are equal therefore hash the same, even when an unset field
        // holds different raw numbers.
        List list = new ArrayList();
        boolean isSetFromTime = isSetFromTime();
        list.add(isSetFromTime);
        if (isSetFromTime) {
            list.add(Long.valueOf(fromTime));
        }
        boolean isSetToTime = isSetToTime();
        list.add(isSetToTime);
        if (isSetToTime) {
            list.add(Long.valueOf(toTime));
        }
        return list.hashCode();
    }

    public int compareToTyped(TimeRange other) {
        int compareTypes;
        // When a subclass is compared, the result comes from ordering the class names alone.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean ordering puts unset before set. For example, if this has fromTime unset and
        // other has it set, false.compareTo(true) gives -1, and toTime is never examined.
        int compare = Boolean.valueOf(isSetFromTime()).compareTo(Boolean.valueOf(other.isSetFromTime()));
        if (compare != 0) {
            return compare;
        }
        if (isSetFromTime() && (compareTypes = TBaseHelper.compareTo(this.fromTime, other.fromTime)) != 0) {
            return compareTypes;
        }
        int compare2 = Boolean.valueOf(isSetToTime()).compareTo(Boolean.valueOf(other.isSetToTime()));
        if (compare2 != 0) {
            return compare2;
        }
        if (isSetToTime() && (compareTypes = TBaseHelper.compareTo(this.toTime, other.toTime)) != 0) {
            return compareTypes;
        }
        return 0;
    }

    @Override
    public TimeRange deepCopy() {
        return new TimeRange(this);
    }

    public boolean equalsTyped(TimeRange other) {
        if (other == null) {
            return false;
        }
        boolean isSetFromTime = isSetFromTime();
        boolean isSetFromTime2 = other.isSetFromTime();
        // A field matches when both sides leave it unset, or both set it to the same value. If
        // exactly one side sets it, or the values differ, the objects are unequal.
        if ((isSetFromTime || isSetFromTime2) && (!isSetFromTime || !isSetFromTime2 || this.fromTime != other.fromTime)) {
            return false;
        }
        boolean isSetToTime = isSetToTime();
        boolean isSetToTime2 = other.isSetToTime();
        if (isSetToTime || isSetToTime2) {
            return isSetToTime && isSetToTime2 && this.toTime == other.toTime;
        }
        return true;
    }

    public long getFromTime() {
        return this.fromTime;
    }

    public long getToTime() {
        return this.toTime;
    }

    public boolean isSetFromTime() {
        // EncodingUtils.testBit reads the given bit position out of setBits.
        return EncodingUtils.testBit(this.setBits, 0);
    }

    public boolean isSetToTime() {
        return EncodingUtils.testBit(this.setBits, 1);
    }

    /**
     * Sets the value and its presence bit together, then returns this so calls can be chained.
     */
    public TimeRange setFromTime(long fromTime) {
        this.fromTime = fromTime;
        setFromTimeSet(true);
        return this;
    }

    /**
     * Delegates to the scheme for iprot. Fields missing from the input keep their current value
     * and presence bit, because the read never clears them.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void setFromTimeSet(boolean value) {
        this.setBits = EncodingUtils.setBit(this.setBits, 0, value);
    }

    public TimeRange setToTime(long toTime) {
        this.toTime = toTime;
        setToTimeSet(true);
        return this;
    }

    /**
     * Lists only set fields. For example, fromTime=5 and toTime=9 gives "TimeRange(fromTime:5,
     * toTime:9)", and with neither set it gives "TimeRange()".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TimeRange(");
        boolean first = true;
        if (isSetFromTime()) {
            sb.append("fromTime:");
            sb.append(this.fromTime);
            first = false;
        }
        if (isSetToTime()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("toTime:");
            sb.append(this.toTime);
        }
        sb.append(")");
        return sb.toString();
    }

    public void setToTimeSet(boolean value) {
        this.setBits = EncodingUtils.setBit(this.setBits, 1, value);
    }

    /**
     * Runs after each read and before each write. Both fields are optional, so it checks nothing.
     */
    public void validate() {
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    private static class TimeRangeStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            readStruct(tProtocol, (TimeRange) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            writeStruct(tProtocol, (TimeRange) tBase);
        }

        /**
         * Reads field headers until the stop marker. A field id that appears twice keeps the last
         * value read.
         */
        public void readStruct(TProtocol iprot, TimeRange struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct.
                if (schemeField.type != 0) {
                    switch (schemeField.id) {
                        case 1:
                            // A known id that arrives with a type other than I64 is skipped,
                            // leaving its previous value and presence bit as they were.
                            if (schemeField.type == TType.I64) {
                                struct.fromTime = iprot.readI64();
                                struct.setFromTimeSet(true);
                                break;
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                        case 2:
                            if (schemeField.type == TType.I64) {
                                struct.toTime = iprot.readI64();
                                struct.setToTimeSet(true);
                                break;
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                        // Unknown field ids are skipped, so data written with extra fields can
                        // still be read.
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
            }
        }

        /**
         * Writes only the fields whose presence bit is set, then the stop marker that readStruct
         * waits for.
         */
        public void writeStruct(TProtocol oprot, TimeRange struct) {
            struct.validate();
            oprot.writeStructBegin(TimeRange.structDesc());
            if (struct.isSetFromTime()) {
                oprot.writeFieldBegin(TimeRange.fromTimeFieldDesc());
                oprot.writeI64(struct.fromTime);
                oprot.writeFieldEnd();
            }
            if (struct.isSetToTime()) {
                oprot.writeFieldBegin(TimeRange.toTimeFieldDesc());
                oprot.writeI64(struct.toTime);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Returns a new scheme object on every call. The scheme holds no state of its own.
     */
    private static class TimeRangeStandardSchemeFactory implements SchemeFactory {

        @Override
        public TimeRangeStandardScheme getScheme() {
            return new TimeRangeStandardScheme();
        }
    }
}
