/*
 * Holds the two arguments of a completeWithOpts call, a job id string and a CompleteOpts struct,
 * and converts them to and from a TProtocol. read and write look up the StandardScheme factory
 * that the static block registers. That scheme walks fields by numeric id: on input it skips
 * unknown ids or mismatched types, and on output it leaves out null fields. A field counts as
 * present when it is non-null, and equality, hashing, ordering, copying and toString all follow
 * that rule. The static block also publishes per-field metadata through META_DATA_MAP and the
 * FieldMetaData registry.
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
import org.apache.thrift.meta_data.StructMetaData;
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
public class CompleteWithOptsArgs implements TBase, Serializable, Cloneable, Comparable {
    // Null means absent, so isSetJobId reports false and the writer omits the field entirely.
    public String jobId;
    // Also absent when null; when present it is validated along with this struct and serialized as
    // a nested struct.
    public CompleteOpts opts;
    private static final TStruct STRUCT_DESC = new TStruct("completeWithOpts_args");
    // Ids 1 and 2 and these type codes are what reach the wire and what the reader's switch
    // matches on, so they must stay in step with any peer reading this struct.
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short) 1);
    private static final TField OPTS_FIELD_DESC = new TField("opts", TType.STRUCT, (short) 2);
    // Keyed by scheme class, and only StandardScheme is registered, in the static block; read and
    // write look factories up here by the protocol's getScheme().
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    // Field-to-metadata table, built once in the static block and wrapped unmodifiable.
    public static final Map<CompleteWithOptsField, FieldMetaData> META_DATA_MAP;

    // Pairs each field with its wire id and name; the ids match the TField descriptors above.
    public enum CompleteWithOptsField implements TFieldIdEnum {
        JOB_ID((short) 1, "jobId"),
        OPTS((short) 2, "opts");
        
        private static final Map<String, CompleteWithOptsField> BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static {
            for (CompleteWithOptsField field : EnumSet.allOf(CompleteWithOptsField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        CompleteWithOptsField(short thriftId, String fieldName) {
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

    // The argument is cast before comparing, so an argument of any other type throws
    // ClassCastException instead of returning an order.
    @Override
    public int compareTo(Object other) {
        return compareToTyped((CompleteWithOptsArgs) other);
    }

    static {
        // Registration must happen before any read or write, since those fetch the factory from
        // this map; placing it in the static initializer makes it run at class load.
        SCHEME_FACTORIES.put(StandardScheme.class, new CompleteWithOptsArgsStandardSchemeFactory());
        Map<CompleteWithOptsField, FieldMetaData> tmpMap = new EnumMap<>(CompleteWithOptsField.class);
        tmpMap.put(CompleteWithOptsField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(CompleteWithOptsField.OPTS, new FieldMetaData("opts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, CompleteOpts.class)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Makes the metadata reachable through FieldMetaData by class, as well as through
        // META_DATA_MAP.
        FieldMetaData.addStructMetaDataMap(CompleteWithOptsArgs.class, META_DATA_MAP);
    }

    private static class CompleteWithOptsArgsStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            execute(tProtocol, (CompleteWithOptsArgs) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            dispatch(tProtocol, (CompleteWithOptsArgs) tBase);
        }

        private CompleteWithOptsArgsStandardScheme() {
        }

        /**
         * Reads fields until the STOP marker, then ends the struct and validates, so validation
         * sees the finished result. A field id seen twice overwrites the earlier value, and an
         * input with no fields leaves both members null.
         */
        public void execute(TProtocol iprot, CompleteWithOptsArgs struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                // Unknown ids and unexpected types are skipped.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRING) {
                            struct.jobId = iprot.readString();
                            struct.setJobIdIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == TType.STRUCT) {
                            // Each occurrence gets a fresh CompleteOpts, which fills itself from
                            // the same protocol, so the nested struct's fields are consumed before
                            // readFieldEnd.
                            struct.opts = new CompleteOpts();
                            struct.opts.read(iprot);
                            struct.setOptsIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * validate runs before writeStructBegin, so its checks happen before anything reaches the
         * protocol. Null members are left out and the stop marker always closes the struct; for
         * example, jobId "j1" with null opts writes only field 1.
         */
        public void dispatch(TProtocol oprot, CompleteWithOptsArgs struct) {
            struct.validate();
            oprot.writeStructBegin(CompleteWithOptsArgs.STRUCT_DESC);
            if (struct.jobId != null) {
                oprot.writeFieldBegin(CompleteWithOptsArgs.JOB_ID_FIELD_DESC);
                oprot.writeString(struct.jobId);
                oprot.writeFieldEnd();
            }
            if (struct.opts != null) {
                oprot.writeFieldBegin(CompleteWithOptsArgs.OPTS_FIELD_DESC);
                struct.opts.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class CompleteWithOptsArgsStandardSchemeFactory implements SchemeFactory {
        private CompleteWithOptsArgsStandardSchemeFactory() {
        }

        @Override
        public CompleteWithOptsArgsStandardScheme getScheme() {
            return new CompleteWithOptsArgsStandardScheme();
        }
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getJobIdFieldDesc() {
        return JOB_ID_FIELD_DESC;
    }

    static TField getOptsFieldDesc() {
        return OPTS_FIELD_DESC;
    }

    public CompleteWithOptsArgs() {
    }

    // Copies only present fields. The id string is shared, while opts is rebuilt through the
    // CompleteOpts copy constructor instead of sharing the reference.
    public CompleteWithOptsArgs(CompleteWithOptsArgs other) {
        if (other.isSetJobId()) {
            this.jobId = other.jobId;
        }
        if (other.isSetOpts()) {
            this.opts = new CompleteOpts(other.opts);
        }
    }

    // Returns this so calls can be chained, e.g. new
    // CompleteWithOptsArgs().setJobId(id).setOpts(o).
    public CompleteWithOptsArgs setJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }

    // Presence is just non-null, so true changes nothing and false clears the field; the reader
    // calls it with true right after assigning.
    public void setJobIdIsSet(boolean value) {
        if (!value) {
            this.jobId = null;
        }
    }

    public CompleteWithOptsArgs setOpts(CompleteOpts opts) {
        this.opts = opts;
        return this;
    }

    public void setOptsIsSet(boolean value) {
        if (!value) {
            this.opts = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof CompleteWithOptsArgs) {
            return equalsTyped((CompleteWithOptsArgs) that);
        }
        return false;
    }

    // Two absent fields count as equal, and one present with one absent is unequal. When both are
    // present the values are compared, opts through its own equalsTyped.
    public boolean equalsTyped(CompleteWithOptsArgs that) {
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
        boolean this_present_opts = isSetOpts();
        boolean that_present_opts = that.isSetOpts();
        if (this_present_opts || that_present_opts) {
            if (!this_present_opts || !that_present_opts) {
                return false;
            }
            if (!this.opts.equalsTyped(that.opts)) {
                return false;
            }
        }
        return true;
    }

    // Builds a list of each presence flag, followed by the value when present. For example, jobId
    // "a" with null opts gives [true, "a", false], which keeps the hash consistent with
    // equalsTyped.
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present_jobId = isSetJobId();
        list.add(Boolean.valueOf(present_jobId));
        if (present_jobId) {
            list.add(this.jobId);
        }
        boolean present_opts = isSetOpts();
        list.add(Boolean.valueOf(present_opts));
        if (present_opts) {
            list.add(this.opts);
        }
        return list.hashCode();
    }

    // Orders first by class name when the classes differ. Then, field by field, it compares
    // presence (unset before set, since false sorts below true) and then value. For example, a
    // null jobId against "x" returns a negative result before opts is examined.
    public int compareToTyped(CompleteWithOptsArgs other) {
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison2 = Boolean.valueOf(isSetJobId()).compareTo(Boolean.valueOf(other.isSetJobId()));
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (isSetJobId() && (lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId)) != 0) {
            return lastComparison;
        }
        int lastComparison3 = Boolean.valueOf(isSetOpts()).compareTo(Boolean.valueOf(other.isSetOpts()));
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (!isSetOpts() || (lastComparison = TBaseHelper.compareTo(this.opts, other.opts)) == 0) {
            return 0;
        }
        return lastComparison;
    }

    // Delegates to the scheme from the factory registered for the protocol's scheme class;
    // StandardScheme is the only one registered.
    @Override
    public void read(TProtocol iprot) throws TException {
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    // Null members print as the word null, e.g. completeWithOpts_args(jobId:j1, opts:null).
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("completeWithOpts_args(");
        sb.append("jobId:");
        if (this.jobId == null) {
            sb.append("null");
        } else {
            sb.append(this.jobId);
        }
        sb.append(", ");
        sb.append("opts:");
        if (this.opts == null) {
            sb.append("null");
        } else {
            sb.append(this.opts);
        }
        sb.append(")");
        return sb.toString();
    }

    // jobId itself is not checked; a present opts is validated recursively, and both the reader
    // and the writer call this.
    public void validate() {
        if (this.opts != null) {
            this.opts.validate();
        }
    }

    // Delegates to the copy constructor, so the copy is exactly as deep as that constructor makes
    // it.
    @Override
    public CompleteWithOptsArgs deepCopy() {
        return new CompleteWithOptsArgs(this);
    }

    public boolean isSetJobId() {
        return this.jobId != null;
    }

    public boolean isSetOpts() {
        return this.opts != null;
    }
}
