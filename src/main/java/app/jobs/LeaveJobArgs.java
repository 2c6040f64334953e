/*
 * Carries the single jobId argument of a leaveJob call and converts it to and from a Thrift
 * protocol. write() and read() find the scheme registered for the protocol's scheme class and pass
 * this object to the nested standard scheme, which writes jobId as field 1 when it is non-null and
 * reads it back, skipping everything else. Presence of jobId simply means it is non-null, and
 * equals, hashCode, compareTo and serialization all test it that way.
 */
package app.jobs;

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
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class LeaveJobArgs implements TBase, Serializable, Cloneable, Comparable
{
    /**
     * Header descriptors for writeStandard; id 1 must match the id that readStandard accepts.
     */
    private static final TStruct STRUCT_DESC = new TStruct("leaveJob_args");
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short) 1);
    /**
     * Maps a scheme class to its factory and is consulted by read and write; StandardScheme is the
     * only key put here.
     */
    private static final Map SCHEME_FACTORIES = new HashMap<>();
    public static final Map METADATA_MAP;

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new LeaveJobStandardSchemeFactory());

        // Single-entry metadata, made read-only and registered against this class for
        // FieldMetaData lookups.
        Map instance = new EnumMap<Field2, FieldMetaData>(Field2.class);
        instance.put(Field2.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

        METADATA_MAP = Collections.unmodifiableMap(instance);
        FieldMetaData.addStructMetaDataMap(LeaveJobArgs.class, METADATA_MAP);
    }

    public String jobId;

    public LeaveJobArgs() {
    }

    /**
     * Only jobId is copied; copying the String reference is enough for a deep copy because strings
     * cannot change.
     */
    public LeaveJobArgs(LeaveJobArgs other) {
        if (other.isJobIdSet()) {
            jobId = other.jobId;
        }
    }

    static TField getJobIdField() {
        return JOB_ID_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Casts directly, so an argument that is not a LeaveJobArgs throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareTyped((LeaveJobArgs) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof LeaveJobArgs) {
            return equalsTyped((LeaveJobArgs) obj);
        } else {
            return false;
        }
    }

    /**
     * Hashes [present] or [present, jobId]; an unset object hashes the list [false], and objects
     * that equalsTyped calls equal produce equal lists.
     */
    @Override
    public int hashCode() {
        ArrayList<Object> fields = new ArrayList<Object>();
        boolean present = this.isJobIdSet();
        fields.add(present);
        if (present) {
            fields.add(jobId);
        }
        return fields.hashCode();
    }

    /**
     * An unset jobId sorts before a set one, then set values compare as strings; two unset objects
     * compare as 0.
     */
    public int compareTyped(LeaveJobArgs leaveJobArgs) {

        if (getClass().equals(leaveJobArgs.getClass()) == false) {
            return getClass().getName().compareTo(leaveJobArgs.getClass().getName());
        }
        int lastComparison = (Boolean.valueOf(isJobIdSet())).compareTo(leaveJobArgs.isJobIdSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isJobIdSet()) {
            lastComparison = TBaseHelper.compareTo(jobId, leaveJobArgs.jobId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    @Override
    public LeaveJobArgs deepCopy() {
        return new LeaveJobArgs(this);
    }

    /**
     * Returns true when both jobIds are null or both are equal strings; a null against a non-null
     * value gives false.
     */
    public boolean equalsTyped(LeaveJobArgs leaveJobArgs) {

        if (leaveJobArgs == null) {
            return false;
        }
        boolean thisPresent = isJobIdSet();
        boolean otherPresent = leaveJobArgs.isJobIdSet();
        // Short-circuiting ensures that jobId.equals runs only when both values are non-null.
        if ((thisPresent || otherPresent) && (thisPresent == false || otherPresent == false || jobId.equals(leaveJobArgs.jobId) == false)) {
            return false;
        }

        return true;
    }

    public boolean isJobIdSet() {
        return (jobId != null);
    }

    /**
     * Stores the value and returns this for chaining; passing null makes jobId unset.
     */
    public LeaveJobArgs setJobId(String value) {
        jobId = value;
        return this;
    }

    /**
     * Passing true does nothing because presence comes from the value; passing false clears jobId.
     */
    public void setJobIdIsSet(boolean value) {
        if (value == false) {
            jobId = null;
        }
    }

    public void validate() {
    }

    @Override
    public void read(TProtocol tProtocol) throws TException {
        Object factory = SCHEME_FACTORIES.get(tProtocol.getScheme());
        LeaveJobArgs tBase = this;
        ((SchemeFactory) factory).getScheme().read(tProtocol, tBase);
    }

    /**
     * Gives leaveJob_args(jobId:j1), or leaveJob_args(jobId:null) when jobId is unset.
     */
    @Override
    public String toString() {
        String lastComparison = "leaveJob_args(";
        lastComparison = lastComparison + "jobId:";
        String jobIdValue = jobId;
        if (jobIdValue == null) {
            lastComparison = lastComparison + "null";
        } else {
            lastComparison = lastComparison + jobIdValue;
        }
        return lastComparison + ")";
    }

    @Override
    public void write(TProtocol tProtocol) {
        Object factory = SCHEME_FACTORIES.get(tProtocol.getScheme());
        LeaveJobArgs tBase = this;
        ((SchemeFactory) factory).getScheme().write(tProtocol, tBase);
    }

    /**
     * Maps the one field to its Thrift id and wire name; BY_NAME is filled from every constant
     * when the class loads.
     */
    public enum Field2 implements TFieldIdEnum {
        JOB_ID((short) 1, "jobId");
        private static final Map BY_NAME;

        static {
            Map byName = new HashMap();
            BY_NAME = byName;
            Iterator iterator = EnumSet.allOf(Field2.class).iterator();
            while (iterator.hasNext()) {
                Field2 field = (Field2) iterator.next();
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        private Field2(short thriftId, String fieldName) {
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

    /**
     * Returns a fresh scheme on each call.
     */
    private static class LeaveJobStandardSchemeFactory implements SchemeFactory {
        @Override
        public LeaveJobStandardScheme getScheme() {
            return new LeaveJobStandardScheme();
        }
    }

    private static class LeaveJobStandardScheme extends StandardScheme {
        @Override
        public void write(TProtocol tProtocol, TBase input) {
            this.writeStandard(tProtocol, (LeaveJobArgs) input);
        }

        @Override
        public void read(TProtocol tProtocol, TBase input) throws TException {
            this.readStandard(tProtocol, (LeaveJobArgs) input);
        }

        /**
         * Loops over field headers until type 0, the stop marker. Field 1 with type 11 (STRING) is
         * read into jobId, while any other id, or field 1 with another type, is skipped so that
         * the read consumes it and continues.
         */
        public void readStandard(TProtocol tProtocol, LeaveJobArgs leaveJobArgs) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField field = tProtocol.readFieldBegin();
                byte fieldType = field.type;
                if (fieldType == 0) {
                    break;
                }
                short fieldId = field.id;
                if (fieldId != 1) {
                    TProtocolUtil.skip(tProtocol, fieldType);
                } else if (fieldType == 11) {
                    leaveJobArgs.jobId = tProtocol.readString();
                    leaveJobArgs.setJobIdIsSet(true);
                } else {
                    TProtocolUtil.skip(tProtocol, fieldType);
                }
                // Called after every field, whether it was read or skipped.
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
            leaveJobArgs.validate();
        }

        /**
         * Emits jobId as field 1 only when it is non-null, then the stop marker, so an unset
         * object writes an empty struct.
         */
        public void writeStandard(TProtocol tProtocol, LeaveJobArgs leaveJobArgs) {
            leaveJobArgs.validate();
            tProtocol.writeStructBegin(LeaveJobArgs.getStructDesc());
            if (leaveJobArgs.jobId != null) {
                tProtocol.writeFieldBegin(LeaveJobArgs.getJobIdField());
                tProtocol.writeString(leaveJobArgs.jobId);
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

}
