/*
 * Holds three fields: a String jobId and a nested GetDataOptions, each set when non-null, and a
 * primitive seqId whose set state lives in bit 0 of issetBitfield. The static block registers
 * field metadata and the go.c_2 scheme factory. read and write look that factory up by the
 * protocol's a() class and hand off to readBody or writeBody, which handle ids 1 to 3. validate
 * recurses into options and runs at the end of each read and the start of each write. equalsTyped
 * and hashCode treat seqId as always present, while compareTo orders on its set bit first.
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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of the getData call.
 */
public class GetDataArgs implements do_.d_2<GetDataArgs, GetDataArgs.Fields>, Serializable, Cloneable, Comparable<GetDataArgs> {

    /**
     * Holds one entry per Fields constant, keyed by the enum. It is read-only after static init
     * and registered with FieldMetaData under this class.
     */
    public static final Map<GetDataArgs.Fields, FieldMetaData> metaDataMap;
    /**
     * The struct name given here is passed to oprot.O at the start of every writeBody.
     */
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("getData_args");
    /**
     * Ids 1, 2 and 3 must stay equal to the Fields constants and the readBody case labels.
     * readBody checks each incoming type against the TType here before assigning.
     */
    private static final fo.c_2 JOB_ID_FIELD_DESC = new fo.c_2("jobId", TType.STRING, (short) 1);
    private static final fo.c_2 SEQ_ID_FIELD_DESC = new fo.c_2("seqId", TType.I64, (short) 2);
    private static final fo.c_2 OPTIONS_FIELD_DESC = new fo.c_2("options", TType.STRUCT, (short) 3);
    /**
     * Keyed by scheme class; only go.c_2.class is put here, so read and write work only with
     * protocols whose a() returns that class.
     */
    private static final Map<Class<?>, go.b_2> schemeFactories = new HashMap<Class<?>, go.b_2>();

    static {
        schemeFactories.put(go.c_2.class, new GetDataArgsSchemeFactory());
        Map<GetDataArgs.Fields, FieldMetaData> tmpMap = new EnumMap<GetDataArgs.Fields, FieldMetaData>(GetDataArgs.Fields.class);
        tmpMap.put(GetDataArgs.Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDataArgs.Fields.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        // StructMetaData ties the options entry to GetDataOptions, whose own map is registered in
        // that class's static block.
        tmpMap.put(GetDataArgs.Fields.OPTIONS, new FieldMetaData("options", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, GetDataOptions.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetDataArgs.class, metaDataMap);
    }

    /**
     * Bit 0 records whether seqId was set; jobId and options use null instead. Example:
     * setSeqId(0) makes the byte 1, so isSetSeqId is true even though the value equals the
     * default.
     */
    private byte issetBitfield = 0;
    public String jobId;
    public long seqId;
    public GetDataOptions options;

    public GetDataArgs() {
    }

    /**
     * Copies the bitfield, so seqId's set state carries over. jobId is shared as the same String,
     * and options is rebuilt through GetDataOptions's copy constructor, which copies its bitfield
     * and both booleans.
     */
    public GetDataArgs(GetDataArgs other) {
        this.issetBitfield = other.issetBitfield;
        if (other.isSetJobId()) {
            this.jobId = other.jobId;
        }
        this.seqId = other.seqId;
        if (other.isSetOptions()) {
            this.options = new GetDataOptions(other.options);
        }
    }

    static fo.c_2 getJobIdField() {
        return JOB_ID_FIELD_DESC;
    }

    static fo.c_2 getOptionsField() {
        return OPTIONS_FIELD_DESC;
    }

    static fo.c_2 getSeqIdField() {
        return SEQ_ID_FIELD_DESC;
    }

    static fo.n_2 getStructDesc() {
        return STRUCT_DESC;
    }

    @Override
    public int compareTo(GetDataArgs other) {
        // Objects of different runtime classes are ordered by class name; a null other throws
        // NullPointerException from getClass().
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Fields are checked in id order, set state first (unset before set) and then value, and
        // the first difference decides. Example: with equal jobIds, if only the other has seqId
        // set, the result is -1.
        lastComparison = Boolean.valueOf(isSetJobId()).compareTo(other.isSetJobId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetJobId()) {
            lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSeqId()).compareTo(other.isSetSeqId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSeqId()) {
            lastComparison = TBaseHelper.compareTo(this.seqId, other.seqId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOptions()).compareTo(other.isSetOptions());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOptions()) {
            lastComparison = TBaseHelper.compareTo(this.options, other.options);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns a deep copy of this object.
     */
    @Override
    public GetDataArgs deepCopy() {
        return new GetDataArgs(this);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof GetDataArgs) {
            return this.equalsTyped((GetDataArgs) that);
        }
        return false;
    }

    public boolean equalsTyped(GetDataArgs that) {
        if (that == null) {
            return false;
        }

        boolean this_present_jobId = true && this.isSetJobId();
        boolean that_present_jobId = true && that.isSetJobId();
        if (this_present_jobId || that_present_jobId) {
            if (!(this_present_jobId && that_present_jobId)) {
                return false;
            }
            if (!this.jobId.equals(that.jobId)) {
                return false;
            }
        }

        // seqId counts as present on both sides regardless of bit 0, so only the stored values are
        // compared.
        boolean this_present_seqId = true;
        boolean that_present_seqId = true;
        if (this_present_seqId || that_present_seqId) {
            if (!(this_present_seqId && that_present_seqId)) {
                return false;
            }
            if (this.seqId != that.seqId) {
                return false;
            }
        }

        boolean this_present_options = true && this.isSetOptions();
        boolean that_present_options = true && that.isSetOptions();
        if (this_present_options || that_present_options) {
            if (!(this_present_options && that_present_options)) {
                return false;
            }
            // Nested options are compared through GetDataOptions.equalsTyped.
            if (!this.options.equalsTyped(that.options)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Adds a presence flag, then the value, for each field in id order; seqId always
        // contributes true and its boxed value, as in equalsTyped. Example: a default instance
        // hashes the list [false, true, 0L, false].
        List<Object> list = new ArrayList<Object>();

        boolean present_jobId = true && (isSetJobId());
        list.add(Boolean.valueOf(present_jobId));
        if (present_jobId) {
            list.add(this.jobId);
        }

        boolean present_seqId = true;
        list.add(Boolean.valueOf(present_seqId));
        if (present_seqId) {
            list.add(Long.valueOf(this.seqId));
        }

        boolean present_options = true && (isSetOptions());
        list.add(Boolean.valueOf(present_options));
        if (present_options) {
            list.add(this.options);
        }

        return list.hashCode();
    }

    /**
     * Stores the reference as given, so null makes jobId unset; returns this for chaining.
     */
    public GetDataArgs setJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }

    /**
     * Returns true if field jobId is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetJobId() {
        return this.jobId != null;
    }

    /**
     * Only false has an effect, clearing jobId; true changes nothing because set state is derived
     * from non-null.
     */
    public void setJobIdIsSet(boolean value) {
        if (!value) {
            this.jobId = null;
        }
    }

    /**
     * Stores the value and sets bit 0 together, so any seqId passed, 0 included, reads as set.
     */
    public GetDataArgs setSeqId(long seqId) {
        this.seqId = seqId;
        setSeqIdIsSet(true);
        return this;
    }

    /**
     * Returns true if field seqId is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetSeqId() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }

    /**
     * Passing false clears bit 0 but leaves the stored seqId value in place.
     */
    public void setSeqIdIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    /**
     * Keeps the given instance without copying it; null makes options unset.
     */
    public GetDataArgs setOptions(GetDataOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Returns true if field options is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetOptions() {
        return this.options != null;
    }

    /**
     * Only false has an effect, clearing options; true changes nothing because set state is
     * derived from non-null.
     */
    public void setOptionsIsSet(boolean value) {
        if (!value) {
            this.options = null;
        }
    }

    @Override
    public void read(fo.h_2 iprot) throws do_.h_2 {
        // Each call gets a new scheme from the factory matching iprot.a() and runs its a method on
        // this object. An unregistered class makes get return null and the chain throw
        // NullPointerException.
        schemeFactories.get(iprot.a()).a().a(iprot, this);
    }

    @Override
    public String toString() {
        // Always lists all three fields separated by commas, seqId included even when unset.
        // Example: a default instance prints getData_args(jobId:null, seqId:0, options:null).
        StringBuilder sb = new StringBuilder("getData_args(");
        boolean first = true;

        sb.append("jobId:");
        if (this.jobId == null) {
            sb.append("null");
        } else {
            sb.append(this.jobId);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("seqId:");
        sb.append(this.seqId);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("options:");
        if (this.options == null) {
            sb.append("null");
        } else {
            sb.append(this.options);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Delegates to options when present; GetDataOptions.validate performs no checks, so this does
     * not throw for any shown input.
     */
    public void validate() {
        if (options != null) {
            options.validate();
        }
    }

    @Override
    public void write(fo.h_2 oprot) {
        // Mirrors read, but dispatches to the scheme's b method, which runs writeBody.
        schemeFactories.get(oprot.a()).a().b(oprot, this);
    }

    /**
     * Each short id must equal its field descriptor's id and the matching readBody case label.
     */
    public enum Fields implements TFieldIdEnum {
        JOB_ID((short) 1, "jobId"),
        SEQ_ID((short) 2, "seqId"),
        OPTIONS((short) 3, "options");
        /**
         * Filled once from every constant in the static block, keyed by wire names such as
         * "jobId".
         */
        private static final Map<String, GetDataArgs.Fields> BY_NAME = new HashMap<String, GetDataArgs.Fields>();

        static {
            for (GetDataArgs.Fields field : EnumSet.allOf(GetDataArgs.Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }
        private final short thriftId;
        private final String fieldName;

        private Fields(short thriftId, String fieldName) {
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

    private static class GetDataArgsSchemeFactory implements go.b_2 {

        @Override
        public GetDataArgsStandardScheme a() {
            return new GetDataArgsStandardScheme();
        }
    }

    /**
     * a and b cast the struct to GetDataArgs, so passing any other type throws ClassCastException.
     */
    private static class GetDataArgsStandardScheme extends go.c_2 {

        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
            readBody(iprot, (GetDataArgs) struct);
        }

        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeBody(oprot, (GetDataArgs) struct);
        }

        /**
         * Loops over field headers until STOP, assigning a field only when both its id and its
         * TType match. A mismatched type or unknown id goes to fo.k_2.a and leaves the field as it
         * was. Fields absent from the input keep their prior values, seqId's bit included.
         */
        public void readBody(fo.h_2 iprot, GetDataArgs struct) throws do_.h_2 {
            fo.c_2 schemeField;
            iprot.u();

            while (true) {
                schemeField = iprot.g();
                // type 0 marks the end of the struct
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: // JOB_ID
                        if (schemeField.b == TType.STRING) {
                            struct.jobId = iprot.t();
                            struct.setJobIdIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 2: // SEQ_ID
                        if (schemeField.b == TType.I64) {
                            struct.seqId = iprot.k();
                            // Marks seqId as set only when id 2 actually arrives as I64; otherwise
                            // bit 0 keeps its earlier state.
                            struct.setSeqIdIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 3: // OPTIONS
                        if (schemeField.b == TType.STRUCT) {
                            // A fresh GetDataOptions is read into, so any existing options object
                            // is replaced rather than updated.
                            struct.options = new GetDataOptions();
                            struct.options.read(iprot);
                            struct.setOptionsIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        fo.k_2.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();

            struct.validate();
        }

        public void writeBody(fo.h_2 oprot, GetDataArgs struct) {
            struct.validate();

            oprot.O(GetDataArgs.getStructDesc());
            if (struct.jobId != null) {
                oprot.z(GetDataArgs.getJobIdField());
                oprot.N(struct.jobId);
                oprot.A();
            }
            // seqId is written on every call even when bit 0 is clear, while jobId and options are
            // skipped when null. Example: a default instance writes only seqId 0 between O and B.
            oprot.z(GetDataArgs.getSeqIdField());
            oprot.E(struct.seqId);
            oprot.A();
            if (struct.options != null) {
                oprot.z(GetDataArgs.getOptionsField());
                struct.options.write(oprot);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }
}
