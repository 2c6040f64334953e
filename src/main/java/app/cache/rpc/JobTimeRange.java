/*
 * Pairs an InputViewHost value (field id 1, sent as i32) with an optional TimeRange struct (field
 * id 2) and moves both through a Thrift protocol via the nested standard scheme. timeType travels
 * as its getValue number and is mapped back with InputViewHost.findByValue; timeRange reads and
 * writes itself as a nested struct. Each field is set only when non-null. validate runs on both
 * read and write and passes down to timeRange.validate when a timeRange is present. Copies share
 * the timeType value but build a new TimeRange.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class JobTimeRange implements do_.TBase, Serializable, Cloneable, Comparable {
    private static final fo.TStruct STRUCT_DESC = new fo.TStruct("JobTimeRange");

    // Thrift type codes: 8 = i32, 12 = struct
    private static final fo.TField TIME_TYPE_FIELD_DESC = new fo.TField("timeType", TType.I32, (short)1);
    /**
     * Ids 1 and 2 here must agree with the _Fields constants and the reader's case labels 1 and 2.
     */
    private static final fo.TField TIME_RANGE_FIELD_DESC = new fo.TField("timeRange", TType.STRUCT, (short)2);

    /**
     * Only the scheme.StandardScheme key is registered, so read and write throw
     * NullPointerException for any other lookup key.
     */
    private static final Map<Class<?>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, pipeline.SchemeFactory>();

    static {
        // The only registered factory. read and write do HashMap.get with the protocol's a()
        // result, so they work only when that result is go.c_2.class.
        SCHEME_FACTORIES.put(go.c_2.class, new JobTimeRangeStandardSchemeFactory());
    }

    /**
     * Null means unset, and the field is then not written.
     */
    public InputViewHost timeType;
    /**
     * Registered as OPTIONAL in METADATA_MAP. When null, it is left off the wire and out of
     * toString.
     */
    public TimeRange timeRange; // optional

    /** The set of fields this struct contains. */
    public enum _Fields implements TFieldIdEnum {
        TIME_TYPE((short)1, "timeType"),
        TIME_RANGE((short)2, "timeRange");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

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

    private static final _Fields optionals[] = {_Fields.TIME_RANGE};
    public static final Map<_Fields, FieldMetaData> METADATA_MAP;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.TIME_TYPE, new FieldMetaData("timeType", TFieldRequirementType.DEFAULT, 
                new EnumMetaData(TType.ENUM, InputViewHost.class)));
        // TIME_RANGE is the only field registered with OPTIONAL; TIME_TYPE uses DEFAULT.
        tmpMap.put(_Fields.TIME_RANGE, new FieldMetaData("timeRange", TFieldRequirementType.OPTIONAL, 
                new StructMetaData(TType.STRUCT, TimeRange.class)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(JobTimeRange.class, METADATA_MAP);
    }

    public JobTimeRange() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public JobTimeRange(JobTimeRange other) {
        if (other.isSetTimeType()) {
            // timeType is copied by reference; only timeRange gets a new object, through its copy
            // constructor.
            this.timeType = other.timeType;
        }
        if (other.isSetTimeRange()) {
            this.timeRange = new TimeRange(other.timeRange);
        }
    }

    @Override
    public JobTimeRange deepCopy() {
        return new JobTimeRange(this);
    }

    public InputViewHost getTimeType() {
        return this.timeType;
    }

    /**
     * Returns this so calls can chain, as in new JobTimeRange().setTimeType(t).setTimeRange(r).
     * Passing null unsets the field.
     */
    public JobTimeRange setTimeType(InputViewHost timeType) {
        this.timeType = timeType;
        return this;
    }

    /** Returns true if field timeType is set (has been assigned a value) and false otherwise */
    public boolean isSetTimeType() {
        return this.timeType != null;
    }

    /**
     * Passing true does nothing; a field becomes set only when a non-null value is assigned.
     */
    public void setTimeTypeIsSet(boolean set) {
        if (!set) {
            this.timeType = null;
        }
    }

    public TimeRange getTimeRange() {
        return this.timeRange;
    }

    public JobTimeRange setTimeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
        return this;
    }

    /** Returns true if field timeRange is set (has been assigned a value) and false otherwise */
    public boolean isSetTimeRange() {
        return this.timeRange != null;
    }

    public void setTimeRangeIsSet(boolean set) {
        if (!set) {
            this.timeRange = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof JobTimeRange)
            return this.equalsTo((JobTimeRange)that);
        return false;
    }

    public boolean equalsTo(JobTimeRange that) {
        if (that == null)
            return false;

        boolean this_present_timeType = true && this.isSetTimeType();
        boolean that_present_timeType = true && that.isSetTimeType();
        if (this_present_timeType || that_present_timeType) {
            if (!(this_present_timeType && that_present_timeType))
                return false;
            if (!this.timeType.equals(that.timeType))
                return false;
        }

        boolean this_present_timeRange = true && this.isSetTimeRange();
        boolean that_present_timeRange = true && that.isSetTimeRange();
        if (this_present_timeRange || that_present_timeRange) {
            if (!(this_present_timeRange && that_present_timeRange))
                return false;
            // timeRange is compared through TimeRange.equalsTyped, not equals.
            if (!this.timeRange.equalsTyped(that.timeRange))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_timeType = true && (isSetTimeType());
        list.add(present_timeType);
        // Hashes the number from getValue rather than the timeType object. With neither field set,
        // the list is [false, false].
        if (present_timeType)
            list.add(timeType.getValue());

        boolean present_timeRange = true && (isSetTimeRange());
        list.add(present_timeRange);
        if (present_timeRange)
            list.add(timeRange);

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for any argument that is not a JobTimeRange.
        return compareToValue((JobTimeRange) other);
    }

    public int compareToValue(JobTimeRange other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // false sorts before true: with this timeType unset and other set, the result is -1 before
        // timeRange is even looked at.
        lastComparison = Boolean.valueOf(isSetTimeType()).compareTo(other.isSetTimeType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTimeType()) {
            lastComparison = TBaseHelper.compareTo(this.timeType, other.timeType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTimeRange()).compareTo(other.isSetTimeRange());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTimeRange()) {
            lastComparison = TBaseHelper.compareTo(this.timeRange, other.timeRange);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(fo.TProtocol iprot) throws do_.TException {
        // Each call gets a new JobTimeRangeStandardScheme from the factory, and its a() reads into
        // this instance.
        SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
    }

    @Override
    public void write(fo.TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
    }

    @Override
    public String toString() {
        // Gives JobTimeRange(timeType:null) when nothing is set. The timeRange part, preceded by
        // ", ", appears only when isSetTimeRange is true.
        StringBuilder sb = new StringBuilder("JobTimeRange(");
        boolean first = true;

        sb.append("timeType:");
        if (this.timeType == null) {
            sb.append("null");
        } else {
            sb.append(this.timeType);
        }
        first = false;
        if (isSetTimeRange()) {
            if (!first) sb.append(", ");
            sb.append("timeRange:");
            if (this.timeRange == null) {
                sb.append("null");
            } else {
                sb.append(this.timeRange);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the nested timeRange is checked, and only when present. A null timeType passes.
     */
    public void validate() {
        // check for sub-struct validity
        if (timeRange != null) {
            // Whatever TimeRange.validate throws reaches the callers of read and write, since both
            // run this method.
            timeRange.validate();
        }
    }

    private static class JobTimeRangeStandardSchemeFactory implements pipeline.SchemeFactory {
        @Override
        public JobTimeRangeStandardScheme a() {
            return new JobTimeRangeStandardScheme();
        }
    }

    private static class JobTimeRangeStandardScheme extends scheme.StandardScheme {

        @Override
        public void a(fo.TProtocol iprot, do_.TBase struct) throws do_.TException {
            // Fills the given instance in place, and fields missing from the input keep their
            // earlier values.
            JobTimeRange t_instance = (JobTimeRange) struct;
            iprot.u();
            while (true) {
                fo.TField schemeField = iprot.g();
                // Only a STOP header ends the loop, and iprot.h() follows every other header.
                if (schemeField.b == TType.STOP) { 
                    break;
                }
                switch (schemeField.c) {
                    case 1: // TIME_TYPE
                        // If schemeField.b is not TType.I32, the header goes to fo.TProtocolUtil.a
                        // and timeType is untouched.
                        if (schemeField.b == TType.I32) {
                            // Whatever findByValue returns is stored. If that is null, the field
                            // stays unset, since presence is a null test.
                            t_instance.timeType = InputViewHost.findByValue(iprot.j());
                            t_instance.setTimeTypeIsSet(true);
                        } else { 
                            fo.TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 2: // TIME_RANGE
                        if (schemeField.b == TType.STRUCT) {
                            // A fresh TimeRange reads itself from the same protocol, replacing any
                            // earlier timeRange.
                            t_instance.timeRange = new TimeRange();
                            t_instance.timeRange.read(iprot);
                            t_instance.setTimeRangeIsSet(true);
                        } else { 
                            fo.TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        // Field numbers other than 1 and 2 go to fo.TProtocolUtil.a and are not
                        // stored.
                        fo.TProtocolUtil.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();

            // Runs after the full struct has been consumed, so the nested timeRange is checked
            // only once it has been fully read.
            t_instance.validate();
        }

        @Override
        public void b(fo.TProtocol oprot, do_.TBase struct) {
            JobTimeRange t_instance = (JobTimeRange) struct;
            // Validates before anything is emitted, so a failure from timeRange.validate leaves
            // the protocol untouched by this struct.
            t_instance.validate();
            oprot.O(STRUCT_DESC);

            if (t_instance.timeType != null) {
                oprot.z(TIME_TYPE_FIELD_DESC);
                // Written as the i32 from getValue, matching the TType.I32 in TIME_TYPE_FIELD_DESC
                // and the reader's I32 check.
                oprot.D(t_instance.timeType.getValue());
                oprot.A();
            }
            // The optional field is emitted only when non-null, so an unset timeRange reads back
            // as unset.
            if (t_instance.timeRange != null) {
                if (t_instance.isSetTimeRange()) {
                    oprot.z(TIME_RANGE_FIELD_DESC);
                    t_instance.timeRange.write(oprot);
                    oprot.A();
                }
            }
            oprot.B();
            oprot.P();
        }

    }

}
