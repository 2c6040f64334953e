/*
 * Describes where a notification comes from with four optional strings, jobId, jobBaseStepId,
 * fieldId and clientId, carried under wire ids 1 to 4 of a Thrift protocol. read and write find
 * the scheme through the static SCHEME_FACTORIES registry, and the private scheme reads or writes
 * each string by its id. A field is present exactly when it is non-null. equalsTyped, hashCode and
 * compareToTyped all walk the four fields in id order, checking presence before value. NotifyArgs
 * embeds one of these as its source field and copies, compares, validates and serializes it
 * through the methods here.
 */
package app.notification2;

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
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class Source implements TBase, Serializable, Cloneable, Comparable {

    /**
     * The short value in each field descriptor is its wire id; writeFields emits these and
     * readFields' case labels repeat them, so the two must change together.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Source");
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short)1);
    private static final TField JOB_BASE_STEP_ID_FIELD_DESC = new TField("jobBaseStepId", TType.STRING, (short)2);
    private static final TField FIELD_ID_FIELD_DESC = new TField("fieldId", TType.STRING, (short)3);
    private static final TField CLIENT_ID_FIELD_DESC = new TField("clientId", TType.STRING, (short)4);
    /**
     * Holds one entry, keyed by StandardScheme.class, so read and write need the protocol to
     * report that scheme class; any other key gets null from the lookup.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    /**
     * Unmodifiable per-field metadata keyed by Field2, filled in the static block and registered
     * with FieldMetaData for this class.
     */
    public static final Map metaDataMap;
    /**
     * Each field is null when unset; an empty string counts as set and is written to the stream
     * like any other value.
     */
    public String jobId;
    public String jobBaseStepId;
    public String fieldId;
    public String clientId;

    public Source() {
    }

    /**
     * Assigns all four values as given, so a null argument leaves that field unset.
     */
    public Source(String jobId, String jobBaseStepId, String fieldId, String clientId) {
        this();
        this.jobId = jobId;
        this.jobBaseStepId = jobBaseStepId;
        this.fieldId = fieldId;
        this.clientId = clientId;
    }

    /**
     * Copies each field only when it is set, the rest staying null; strings are immutable, so
     * sharing the references still gives an independent object. other must not be null.
     */
    public Source(Source other) {
        if(other.isJobIdSet())
            jobId = other.jobId;
        if(other.isJobBaseStepIdSet())
            jobBaseStepId = other.jobBaseStepId;
        if(other.isFieldIdSet())
            fieldId = other.fieldId;
        if(other.isClientIdSet())
            clientId = other.clientId;
    }

    static TField jobIdFieldDesc() {
        return JOB_ID_FIELD_DESC;
    }

    static TField jobBaseStepIdFieldDesc() {
        return JOB_BASE_STEP_ID_FIELD_DESC;
    }

    static TField fieldIdFieldDesc() {
        return FIELD_ID_FIELD_DESC;
    }

    static TField clientIdFieldDesc() {
        return CLIENT_ID_FIELD_DESC;
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    public boolean isJobIdSet() {
        return jobId != null;
    }

    /**
     * Only false has an effect, clearing jobId; true does nothing because presence follows from
     * the value being non-null.
     */
    public void setJobIdIsSet(boolean value) {
        if(!value) {
            jobId = null;
        }
    }

    @Override
    public int compareTo(Object aThat) {
        // Casts without a check, so aThat must be a non-null Source.
        return compareToTyped((Source)aThat);
    }

    @Override
    public boolean equals(Object that) {
        if(that == null)
            return false;
        if(that instanceof Source)
            return equalsTyped((Source)that);
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Records a presence flag for every field and a value only for set ones, in id order.
        // jobId "j" and clientId "c" with the middle two unset give [true, "j", false, false,
        // true, "c"]. The flags fix which slot each value fills, so "j" in jobId hashes
        // differently from "j" in jobBaseStepId.
        List list = new ArrayList();
        boolean present_jobId = isJobIdSet();
        list.add(Boolean.valueOf(present_jobId));
        if(present_jobId)
            list.add(jobId);
        boolean present_jobBaseStepId = isJobBaseStepIdSet();
        list.add(Boolean.valueOf(present_jobBaseStepId));
        if(present_jobBaseStepId)
            list.add(jobBaseStepId);
        boolean present_fieldId = isFieldIdSet();
        list.add(Boolean.valueOf(present_fieldId));
        if(present_fieldId)
            list.add(fieldId);
        boolean present_clientId = isClientIdSet();
        list.add(Boolean.valueOf(present_clientId));
        if(present_clientId)
            list.add(clientId);
        return list.hashCode();
    }

    public int compareToTyped(Source typedOther) {
        // Mismatched runtime classes are ordered by class name before any field is examined.
        if(!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        // Fields are compared in id order and the first difference decides. If two sources have
        // equal jobId and only one has jobBaseStepId, the one without it sorts first, whatever
        // their fieldId and clientId hold.
        lastComparison = Boolean.valueOf(isJobIdSet()).compareTo(Boolean.valueOf(typedOther.isJobIdSet()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isJobIdSet()) {
            // Values are compared through TBaseHelper only when both sides have the field.
            lastComparison = TBaseHelper.compareTo(jobId, typedOther.jobId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        // The same presence-then-value step repeats for each later field.
        lastComparison = Boolean.valueOf(isJobBaseStepIdSet()).compareTo(Boolean.valueOf(typedOther.isJobBaseStepIdSet()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isJobBaseStepIdSet()) {
            lastComparison = TBaseHelper.compareTo(jobBaseStepId, typedOther.jobBaseStepId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isFieldIdSet()).compareTo(Boolean.valueOf(typedOther.isFieldIdSet()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isFieldIdSet()) {
            lastComparison = TBaseHelper.compareTo(fieldId, typedOther.fieldId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isClientIdSet()).compareTo(Boolean.valueOf(typedOther.isClientIdSet()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isClientIdSet()) {
            lastComparison = TBaseHelper.compareTo(clientId, typedOther.clientId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public Source deepCopy() {
        // Goes through the copy constructor; with only string fields, the copy shares no mutable
        // state with this object.
        return new Source(this);
    }

    public boolean equalsTyped(Source that) {
        // Returns false for null rather than throwing, unlike compareToTyped.
        if(that == null)
            return false;
        boolean this_present_jobId = isJobIdSet();
        boolean that_present_jobId = that.isJobIdSet();
        // Exactly one side having a field makes the sources unequal, and a field unset on both
        // sides is skipped. Set values use case-sensitive String.equals, so an empty string equals
        // only another empty string, never an unset field.
        if(this_present_jobId || that_present_jobId) {
            if(!this_present_jobId || !that_present_jobId)
                return false;
            if(!jobId.equals(that.jobId))
                return false;
        }
        boolean this_present_jobBaseStepId = isJobBaseStepIdSet();
        boolean that_present_jobBaseStepId = that.isJobBaseStepIdSet();
        if(this_present_jobBaseStepId || that_present_jobBaseStepId) {
            if(!this_present_jobBaseStepId || !that_present_jobBaseStepId)
                return false;
            if(!jobBaseStepId.equals(that.jobBaseStepId))
                return false;
        }
        boolean this_present_fieldId = isFieldIdSet();
        boolean that_present_fieldId = that.isFieldIdSet();
        if(this_present_fieldId || that_present_fieldId) {
            if(!this_present_fieldId || !that_present_fieldId)
                return false;
            if(!fieldId.equals(that.fieldId))
                return false;
        }
        boolean this_present_clientId = isClientIdSet();
        boolean that_present_clientId = that.isClientIdSet();
        if(this_present_clientId || that_present_clientId) {
            if(!this_present_clientId || !that_present_clientId)
                return false;
            if(!clientId.equals(that.clientId))
                return false;
        }
        return true;
    }

    /**
     * Returns null when the field is unset; the fields are also public, so callers can read or
     * assign them directly.
     */
    public String getClientId() {
        return clientId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getJobBaseStepId() {
        return jobBaseStepId;
    }

    public String getJobId() {
        return jobId;
    }

    public boolean isClientIdSet() {
        return clientId != null;
    }

    public boolean isFieldIdSet() {
        return fieldId != null;
    }

    public boolean isJobBaseStepIdSet() {
        return jobBaseStepId != null;
    }

    /**
     * Only false clears clientId; true leaves it as it is.
     */
    public void setClientIdIsSet(boolean value) {
        if(!value) {
            clientId = null;
        }
    }

    /**
     * Only false clears fieldId; true leaves it as it is.
     */
    public void setFieldIdIsSet(boolean value) {
        if(!value) {
            fieldId = null;
        }
    }

    /**
     * Only false clears jobBaseStepId; true leaves it as it is.
     */
    public void setJobBaseStepIdIsSet(boolean value) {
        if(!value) {
            jobBaseStepId = null;
        }
    }

    /**
     * Fills this object in place; fields absent from the stream keep whatever values they already
     * had.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        // Unset fields print as "null", e.g. Source(jobId:j, jobBaseStepId:null, fieldId:null,
        // clientId:c), so an unset field and the literal string "null" look the same here.
        StringBuilder sb = new StringBuilder("Source(");
        sb.append("jobId:");
        if(jobId == null)
            sb.append("null");
        else
            sb.append(jobId);
        sb.append(", ");
        sb.append("jobBaseStepId:");
        if(jobBaseStepId == null)
            sb.append("null");
        else
            sb.append(jobBaseStepId);
        sb.append(", ");
        sb.append("fieldId:");
        if(fieldId == null)
            sb.append("null");
        else
            sb.append(fieldId);
        sb.append(", ");
        sb.append("clientId:");
        if(clientId == null)
            sb.append("null");
        else
            sb.append(clientId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check; NotifyArgs.validate and both scheme
     * methods still call it.
     */
    public void validate() {
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    static  {
        // Runs once when the class loads, registering the only scheme factory and then publishing
        // the metadata for all four string fields.
        SCHEME_FACTORIES.put(StandardScheme.class, new SourceStandardSchemeFactory());
        Map tmpMap = new EnumMap(Field2.class);
        tmpMap.put(Field2.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field2.JOB_BASE_STEP_ID, new FieldMetaData("jobBaseStepId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field2.FIELD_ID, new FieldMetaData("fieldId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field2.CLIENT_ID, new FieldMetaData("clientId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Source.class, metaDataMap);
    }

    private static class SourceStandardSchemeFactory implements SchemeFactory {

        @Override
        public SourceStandardScheme getScheme() {
            return new SourceStandardScheme();
        }

        private SourceStandardSchemeFactory() {
        }

    }

    private static class SourceStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (Source)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeFields(oprot, (Source)struct);
        }

        public void readFields(TProtocol iprot, Source struct) throws TException {
            // Reads field headers until the STOP marker, then closes the struct and validates.
            iprot.readStructBegin();
            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                // Each id from 1 to 4 sets its string only when the header type is STRING; a field
                // sent with another type is skipped and keeps its earlier value. A repeated id
                // overwrites the earlier value, and any other id is skipped in full so the next
                // header lines up.
                switch(schemeField.id) {
                case 1:
                    if(schemeField.type == TType.STRING) {
                        struct.jobId = iprot.readString();
                        struct.setJobIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 2:
                    if(schemeField.type == TType.STRING) {
                        struct.jobBaseStepId = iprot.readString();
                        struct.setJobBaseStepIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 3:
                    if(schemeField.type == TType.STRING) {
                        struct.fieldId = iprot.readString();
                        struct.setFieldIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 4:
                    if(schemeField.type == TType.STRING) {
                        struct.clientId = iprot.readString();
                        struct.setClientIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                iprot.readFieldEnd();
            }
        }

        public void writeFields(TProtocol oprot, Source struct) {
            // Validates, then writes only non-null fields in id order 1 to 4, each as a string,
            // and closes with the stop marker; a Source with no fields set is written as an empty
            // struct.
            struct.validate();
            oprot.writeStructBegin(Source.structDesc());
            if(struct.jobId != null) {
                oprot.writeFieldBegin(Source.jobIdFieldDesc());
                oprot.writeString(struct.jobId);
                oprot.writeFieldEnd();
            }
            if(struct.jobBaseStepId != null) {
                oprot.writeFieldBegin(Source.jobBaseStepIdFieldDesc());
                oprot.writeString(struct.jobBaseStepId);
                oprot.writeFieldEnd();
            }
            if(struct.fieldId != null) {
                oprot.writeFieldBegin(Source.fieldIdFieldDesc());
                oprot.writeString(struct.fieldId);
                oprot.writeFieldEnd();
            }
            if(struct.clientId != null) {
                oprot.writeFieldBegin(Source.clientIdFieldDesc());
                oprot.writeString(struct.clientId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        private SourceStandardScheme() {
        }

    }

    /**
     * Lists the four fields with their wire ids, which repeat those in the descriptors and in
     * readFields' case labels.
     */
    public static enum Field2
        implements TFieldIdEnum {

        JOB_ID((short)1, "jobId"),
        JOB_BASE_STEP_ID((short)2, "jobBaseStepId"),
        FIELD_ID((short)3, "fieldId"),
        CLIENT_ID((short)4, "clientId");

        private static final Map BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static  {
            // Indexes every constant by its field name once the enum loads.
            for(Field2 field : EnumSet.allOf(Field2.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

        private Field2(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }
    }

}
