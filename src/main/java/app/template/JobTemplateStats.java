/*
 * Holds two 32-bit job counts for a job template, completedJobs (id 1) and activeJobs (id 2), and
 * moves them through a Thrift protocol. int fields cannot be null, so whether each was assigned is
 * kept in the issetBitfield byte, set by the setXSet methods and by readStandard. compareTyped
 * reads these bits and the copy constructor carries them over. Equality, hashing, toString and
 * writeStandard use the raw values alone, so an unset count acts as its current value, 0 on a new
 * object.
 */
package app.template;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

/**
 * Job counts for a job template.
 */
public class JobTemplateStats implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Struct and field descriptors written on the wire: both counts are I32, with completedJobs as
     * id 1 and activeJobs as id 2.
     */
    private static final TStruct STRUCT_DESC = new TStruct("JobTemplateStats");
    private static final TField COMPLETED_JOBS_FIELD_DESC = new TField("completedJobs", TType.I32, (short) 1);
    private static final TField ACTIVE_JOBS_FIELD_DESC = new TField("activeJobs", TType.I32, (short) 2);
    /**
     * Scheme class to factory lookup used by read and write; StandardScheme is the only key put
     * in.
     */
    private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEMES = new HashMap<>();

    static {
        SCHEMES.put(StandardScheme.class, new JobTemplateStatsSchemeFactory());
    }

    // isset id assignments
    private static final int __COMPLETEDJOBS_ISSET_ID = 0;
    /**
     * completedJobs takes bit 0 of issetBitfield and activeJobs takes bit 1.
     */
    private static final int __ACTIVEJOBS_ISSET_ID = 1;
    /**
     * One byte holds both presence flags: both counts assigned gives binary 11, value 3, and only
     * activeJobs gives 2. It starts at 0, so a new object reports neither count as set.
     */
    private byte issetBitfield = 0;
    public static final Map<JobTemplateStatsField, FieldMetaData> META_DATA_MAP;

    static {
        Map<JobTemplateStatsField, FieldMetaData> tmpMap = new EnumMap<JobTemplateStatsField, FieldMetaData>(JobTemplateStatsField.class);
        // Both counts are recorded as I32 with default requirement. The map is made read-only and
        // registered under this class with FieldMetaData.
        tmpMap.put(JobTemplateStatsField.COMPLETED_JOBS, new FieldMetaData("completedJobs", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(JobTemplateStatsField.ACTIVE_JOBS, new FieldMetaData("activeJobs", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(JobTemplateStats.class, META_DATA_MAP);
    }

    /**
     * The number of completed jobs by following this JobTemplate
     */
    public int completedJobs;
    /**
     * The number of active jobs following this JobTemplate
     */
    public int activeJobs;

    public JobTemplateStats() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public JobTemplateStats(JobTemplateStats other) {
        // Copies the presence bits along with both values, so the copy reports the same set or
        // unset state as its source. Every field is a primitive, so nothing is shared.
        this.issetBitfield = other.issetBitfield;
        this.completedJobs = other.completedJobs;
        this.activeJobs = other.activeJobs;
    }

    static TField getActiveJobsField() {
        return ACTIVE_JOBS_FIELD_DESC;
    }

    static TField getCompletedJobsField() {
        return COMPLETED_JOBS_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    @Override
    public int compareTo(Object other) {
        return compareTyped((JobTemplateStats)other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof JobTemplateStats)
            return isEqualTo((JobTemplateStats)that);
        return false;
    }

    @Override
    public int hashCode() {
        // Presence is fixed to true for both primitives, so the hash always covers [true,
        // completedJobs, true, activeJobs], whatever the isset bits say. This agrees with
        // isEqualTo.
        List<Object> list = new ArrayList<>();

        boolean present_completedJobs = true;
        list.add(present_completedJobs);
        if (present_completedJobs)
            list.add(completedJobs);

        boolean present_activeJobs = true;
        list.add(present_activeJobs);
        if (present_activeJobs)
            list.add(activeJobs);

        return list.hashCode();
    }

    public int compareTyped(JobTemplateStats other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Ordering does read the isset bits: a set count sorts after an unset one, so this unset
        // against other set gives -1. Values are compared only when both are set, so two unset
        // counts tie even when their stored values differ.
        lastComparison = Boolean.valueOf(isSetCompletedJobs()).compareTo(other.isSetCompletedJobs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCompletedJobs()) {
            lastComparison = TBaseHelper.compareTo(this.completedJobs, other.completedJobs);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetActiveJobs()).compareTo(other.isSetActiveJobs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetActiveJobs()) {
            lastComparison = TBaseHelper.compareTo(this.activeJobs, other.activeJobs);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public JobTemplateStats deepCopy() {
        return new JobTemplateStats(this);
    }

    /**
     * Returns true if field completedJobs is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCompletedJobs() {
        // testBit reads bit 0 of the byte, which setCompletedJobsSet and readStandard change.
        return EncodingUtils.testBit(this.issetBitfield, __COMPLETEDJOBS_ISSET_ID);
    }

    public void setCompletedJobsSet(boolean value) {
        // setBit returns a new byte with only the given bit changed. Setting bit 0 on 2, for
        // example, gives 3 and leaves activeJobs' flag alone.
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, __COMPLETEDJOBS_ISSET_ID, value);
    }

    /**
     * Returns true if field activeJobs is set (has been assigned a value) and false otherwise
     */
    public boolean isSetActiveJobs() {
        return EncodingUtils.testBit(this.issetBitfield, __ACTIVEJOBS_ISSET_ID);
    }

    public void setActiveJobsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, __ACTIVEJOBS_ISSET_ID, value);
    }

    public boolean isEqualTo(JobTemplateStats that) {
        if (that == null)
            return false;

        // Presence is constant true, so this comes down to comparing the two ints. Objects with
        // different isset bits but equal values count as equal.
        boolean this_present_completedJobs = true;
        boolean that_present_completedJobs = true;
        if (this_present_completedJobs || that_present_completedJobs) {
            if (!(this_present_completedJobs && that_present_completedJobs))
                return false;
            if (this.completedJobs != that.completedJobs)
                return false;
        }

        boolean this_present_activeJobs = true;
        boolean that_present_activeJobs = true;
        if (this_present_activeJobs || that_present_activeJobs) {
            if (!(this_present_activeJobs && that_present_activeJobs))
                return false;
            if (this.activeJobs != that.activeJobs)
                return false;
        }

        return true;
    }

    /**
     * No field is marked required, so there is nothing to check; both scheme methods still call
     * it.
     */
    public void validate() {
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Hands off to the scheme for the protocol's scheme class, which fills this object in
        // place.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        // Prints the raw values even when unset, for example JobTemplateStats(completedJobs:0,
        // activeJobs:5).
        StringBuilder sb = new StringBuilder("JobTemplateStats(");

        sb.append("completedJobs:");
        sb.append(this.completedJobs);
        sb.append(", ");
        sb.append("activeJobs:");
        sb.append(this.activeJobs);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The set of fields this struct contains.
     */
    public enum JobTemplateStatsField implements TFieldIdEnum {
        /**
         * The number of completed jobs by following this JobTemplate
         */
        COMPLETED_JOBS((short) 1, "completedJobs"),
        /**
         * The number of active jobs following this JobTemplate
         */
        ACTIVE_JOBS((short) 2, "activeJobs");

        /**
         * Maps each field name to its constant, for example "activeJobs" to ACTIVE_JOBS. It is
         * filled once, at enum initialization.
         */
        private final static Map<String, JobTemplateStatsField> BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (JobTemplateStatsField field : EnumSet.allOf(JobTemplateStatsField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        JobTemplateStatsField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        /**
         * The thrift id of the field.
         */
        public short getThriftFieldId() {
            return this.thriftId;
        }

        /**
         * The name of the field.
         */
        public String getFieldName() {
            return this.fieldName;
        }
    }

    private static class JobTemplateStatsSchemeFactory implements SchemeFactory {

        @Override
        public JobTemplateStatsStandardScheme getScheme() {
            // Each call returns a new scheme object; the scheme holds no state.
            return new JobTemplateStatsStandardScheme();
        }
    }

    private static class JobTemplateStatsStandardScheme extends StandardScheme {

        /**
         * Reads the struct from the protocol.
         * @param iprot the protocol to use
         * @param struct the TBase struct
         * @throws TException if a problem encountered while reading the struct
         */
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStandard(iprot, (JobTemplateStats) struct);
        }

        /**
         * Writes the struct to the protocol.
         * @param oprot the protocol to use
         * @param struct the instance to write
         */
        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStandard(oprot, (JobTemplateStats) struct);
        }

        /**
         * Fills the struct in place with no reset. A count missing from the input keeps its
         * previous value and bit, and a count with the wrong type is skipped without setting its
         * bit.
         */
        public void readStandard(TProtocol iprot, JobTemplateStats struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // COMPLETED_JOBS
                        if (schemeField.type == TType.I32) {
                            // Stores the value, then sets bit 0, so isSetCompletedJobs becomes
                            // true even when the value read is 0.
                            struct.completedJobs = iprot.readI32();
                            struct.setCompletedJobsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ACTIVE_JOBS
                        if (schemeField.type == TType.I32) {
                            // Same pattern for activeJobs, setting bit 1 after the value is
                            // stored.
                            struct.activeJobs = iprot.readI32();
                            struct.setActiveJobsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        public void writeStandard(TProtocol oprot, JobTemplateStats struct) {
            struct.validate();

            // Both counts are written every time, whatever their isset bits. A new object writes
            // completedJobs 0 and activeJobs 0, and reading that output back marks both counts as
            // set.
            oprot.writeStructBegin(JobTemplateStats.getStructDesc());
            oprot.writeFieldBegin(JobTemplateStats.getCompletedJobsField());
            oprot.writeI32(struct.completedJobs);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(JobTemplateStats.getActiveJobsField());
            oprot.writeI32(struct.activeJobs);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
