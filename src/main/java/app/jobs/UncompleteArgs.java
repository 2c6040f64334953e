/*
 * Carries the single job-id argument of an uncomplete call and converts it to and from a
 * TProtocol. read and write go through the StandardScheme factory registered in the static block.
 * That scheme reads field 1 as a string, skips anything else, and writes the id only when it is
 * non-null. The id counts as present when it is non-null, and equality, hashing, ordering and
 * copying all follow that rule.
 */
package app.jobs;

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
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class UncompleteArgs implements TBase, Serializable, Cloneable, Comparable {
    // Null means absent: a null id is left out when written and reads back as null.
    public String jobId;
    private static final TStruct STRUCT_DESC = new TStruct("uncomplete_args");
    // Id 1 and the STRING type are what the reader matches on and what the wire carries, so they
    // must agree with any peer reading this struct.
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short) 1);
    // Only StandardScheme is registered here, in the static block; read and write look up the
    // factory by the protocol's scheme class.
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    public static final Map<UncompleteField, FieldMetaData> META_DATA_MAP;

    private static class UncompleteArgsStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            execute(tProtocol, (UncompleteArgs) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            dispatch(tProtocol, (UncompleteArgs) tBase);
        }

        private UncompleteArgsStandardScheme() {
        }

        /**
         * Loops until the STOP marker, then validates. Only id 1 with STRING type is kept; id 1
         * with another type, or any other id, is skipped so the stream stays aligned. A repeated
         * id 1 overwrites the earlier value.
         */
        public void execute(TProtocol iprot, UncompleteArgs struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                // Unknown ids and unexpected types are skipped.
                short s = schemeField.id;
                if (s == 1 && schemeField.type == TType.STRING) {
                    struct.jobId = iprot.readString();
                    struct.setJobIdIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * validate runs first, then the id is written only if non-null, and the stop marker always
         * closes the struct, so a null id yields a struct with no fields.
         */
        public void dispatch(TProtocol oprot, UncompleteArgs struct) {
            struct.validate();
            oprot.writeStructBegin(UncompleteArgs.STRUCT_DESC);
            if (struct.jobId != null) {
                oprot.writeFieldBegin(UncompleteArgs.JOB_ID_FIELD_DESC);
                oprot.writeString(struct.jobId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class UncompleteArgsStandardSchemeFactory implements SchemeFactory {
        private UncompleteArgsStandardSchemeFactory() {
        }

        @Override
        public UncompleteArgsStandardScheme getScheme() {
            return new UncompleteArgsStandardScheme();
        }
    }

    // The cast throws ClassCastException for an argument that is not an UncompleteArgs.
    @Override
    public int compareTo(Object other) {
        return compareToTyped((UncompleteArgs) other);
    }

    // Single field with wire id 1, named jobId to match JOB_ID_FIELD_DESC.
    public enum UncompleteField implements TFieldIdEnum {
        JOB_ID((short) 1, "jobId");
        
        private static final Map<String, UncompleteField> BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static {
            for (UncompleteField field : EnumSet.allOf(UncompleteField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        UncompleteField(short thriftId, String fieldName) {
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

    static {
        // Runs at class load, before any read or write can need the factory.
        SCHEME_FACTORIES.put(StandardScheme.class, new UncompleteArgsStandardSchemeFactory());
        Map<UncompleteField, FieldMetaData> tmpMap = new EnumMap<>(UncompleteField.class);
        tmpMap.put(UncompleteField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata with FieldMetaData under this class.
        FieldMetaData.addStructMetaDataMap(UncompleteArgs.class, META_DATA_MAP);
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getJobIdFieldDesc() {
        return JOB_ID_FIELD_DESC;
    }

    public UncompleteArgs() {
    }

    // Copies the id reference when present; Java strings are immutable, so sharing the reference
    // is equivalent to copying the value.
    public UncompleteArgs(UncompleteArgs other) {
        if (other.isSetJobId()) {
            this.jobId = other.jobId;
        }
    }

    @Override
    public UncompleteArgs deepCopy() {
        return new UncompleteArgs(this);
    }

    // Returns this so calls can be chained.
    public UncompleteArgs setJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }

    // Presence is just non-null, so true has no effect and false clears the id.
    public void setJobIdIsSet(boolean value) {
        if (!value) {
            this.jobId = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof UncompleteArgs) {
            return equalsTyped((UncompleteArgs) that);
        }
        return false;
    }

    // Two absent ids count as equal and exactly one absent is unequal; otherwise the strings are
    // compared with equals.
    public boolean equalsTyped(UncompleteArgs that) {
        if (that == null) {
            return false;
        }
        boolean this_present_jobId = isSetJobId();
        boolean that_present_jobId = that.isSetJobId();
        if (this_present_jobId || that_present_jobId) {
            if (!this_present_jobId || !that_present_jobId) {
                return false;
            }
            if (!this.jobId.equals(that.jobId)) {
                return false;
            }
        }
        return true;
    }

    // Hashes the list [presence flag, id if present], e.g. [true, "j1"] or just [false], so the
    // hash stays consistent with equalsTyped.
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present_jobId = isSetJobId();
        list.add(Boolean.valueOf(present_jobId));
        if (present_jobId) {
            list.add(this.jobId);
        }
        return list.hashCode();
    }

    // Compares class name first, then presence with unset sorting before set, then the id via
    // TBaseHelper.compareTo; for example, two unset ids compare as 0.
    public int compareToTyped(UncompleteArgs other) {
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison2 = Boolean.valueOf(isSetJobId()).compareTo(Boolean.valueOf(other.isSetJobId()));
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (!isSetJobId() || (lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId)) == 0) {
            return 0;
        }
        return lastComparison;
    }

    // Looks up the factory for the protocol's scheme class and delegates to the scheme it returns.
    @Override
    public void read(TProtocol iprot) throws TException {
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    // Prints e.g. uncomplete_args(jobId:j1), or jobId:null when the id is absent.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("uncomplete_args(");
        sb.append("jobId:");
        if (this.jobId == null) {
            sb.append("null");
        } else {
            sb.append(this.jobId);
        }
        sb.append(")");
        return sb.toString();
    }

    // Has nothing to check: the single string field has DEFAULT requirement in the metadata and
    // there is no nested struct. The reader and writer still call it.
    public void validate() {
    }

    public boolean isSetJobId() {
        return this.jobId != null;
    }
}
