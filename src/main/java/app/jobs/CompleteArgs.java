/*
 * Holds an optional job id and an optional reason as a two-field record, and converts it to and
 * from a protocol through a scheme looked up in SCHEMES. A field counts as present exactly when it
 * is non-null, and the isSet helpers, hashCode, compareTo, equals and writeStruct all rely on that
 * null check. write and read fetch the factory registered under the key from the protocol's a(),
 * get a CompleteArgsStandardScheme from it, and pass the struct to that scheme's b or a, which run
 * writeStruct or readStruct. The static block has to run first, because it fills SCHEMES and the
 * field metadata map.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class CompleteArgs implements do_.d_2, Serializable, Cloneable, Comparable {
    /**
     * The struct descriptor and both field descriptors are built once and shared by every
     * instance; writeStruct emits them as they are.
     */
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("complete_args");
    /**
     * Id 1 and the STRING type here must stay in step with case 1 of readStruct and with JOB_ID in
     * CompleteArgsField, or written data will not read back into jobId.
     */
    private static final fo.c_2 JOB_ID_FIELD_DESC = new fo.c_2("jobId", TType.STRING, (short)1);
    private static final fo.c_2 REASON_FIELD_DESC = new fo.c_2("reason", TType.STRING, (short)2);
    /**
     * Keyed by the value the protocol's a() returns; the static block puts in its only entry,
     * under go.c_2.class.
     */
    private static final Map SCHEMES = new HashMap();
    /**
     * Assigned once in the static block as a read-only view keyed by CompleteArgsField, so callers
     * cannot add or replace entries.
     */
    public static final Map metaDataMap;
    public String jobId;
    public String reason;

    public CompleteArgs() {
    }

    /**
     * Copies references only; Strings are immutable, so sharing them still gives deepCopy an
     * independent record.
     */
    public CompleteArgs(CompleteArgs other) {
        if(other.isSetJobId()) {
            this.jobId = other.jobId;
        }

        if(other.isSetReason()) {
            this.reason = other.reason;
        }

    }

    @Override
    public CompleteArgs deepCopy() {
        return new CompleteArgs(this);
    }

    /**
     * Returns this so that calls can be chained; passing null leaves the field unset.
     */
    public CompleteArgs setJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }

    public boolean isSetJobId() {
        return this.jobId != null;
    }

    /**
     * Passing true changes nothing, because presence is just the non-null check; only false has an
     * effect, and it clears the field.
     */
    public void setJobIdIsSet(boolean value) {
        if(!value) {
            this.jobId = null;
        }

    }

    public CompleteArgs setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public boolean isSetReason() {
        return this.reason != null;
    }

    public void setReasonIsSet(boolean value) {
        if(!value) {
            this.reason = null;
        }

    }

    /**
     * With a key other than go.c_2.class the map lookup returns null, and the call then fails with
     * a NullPointerException.
     */
    @Override
    public void write(fo.h_2 iprot) {
        ((go.b_2)SCHEMES.get(iprot.a())).a().b(iprot, this);
    }

    /**
     * Mirrors write but calls the scheme's a, which runs readStruct; validate runs once the
     * closing field has been read.
     */
    @Override
    public void read(fo.h_2 oprot) throws do_.h_2 {
        ((go.b_2)SCHEMES.get(oprot.a())).a().a(oprot, this);
    }

    /**
     * For example, jobId "42" with reason unset prints complete_args(jobId:42, reason:null).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("complete_args(");
        sb.append("jobId:");
        if(this.jobId == null) {
            sb.append("null");
        } else {
            sb.append(this.jobId);
        }

        sb.append(", ");
        sb.append("reason:");
        if(this.reason == null) {
            sb.append("null");
        } else {
            sb.append(this.reason);
        }

        sb.append(")");
        return sb.toString();
    }

    // Both fields are optional, so there is nothing to check
    public void validate() {
    }

    /**
     * Each value is preceded by its presence flag, so jobId "x" alone gives [true, "x", false]
     * while reason "x" alone gives [false, true, "x"], and the two hash differently.
     */
    @Override
    public int hashCode() {
        List list = new ArrayList();
        boolean present_jobId = this.isSetJobId();
        list.add(Boolean.valueOf(present_jobId));
        if(present_jobId) {
            list.add(this.jobId);
        }

        boolean present_reason = this.isSetReason();
        list.add(Boolean.valueOf(present_reason));
        if(present_reason) {
            list.add(this.reason);
        }

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        return this.compareToTyped((CompleteArgs)other);
    }

    /**
     * Fields are compared in id order, and presence is compared before value; because false sorts
     * before true, a record with jobId set sorts after one without it (true compared with false
     * gives 1).
     */
    public int compareToTyped(CompleteArgs other) {
        // Reached only when one side is a subclass, in which case the class names decide the
        // order.
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetJobId()).compareTo(Boolean.valueOf(other.isSetJobId()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetJobId()) {
                    lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetReason()).compareTo(Boolean.valueOf(other.isSetReason()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetReason()) {
                        lastComparison = TBaseHelper.compareTo(this.reason, other.reason);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    @Override
    public boolean equals(Object that) {
        // Returns false for null and for any object that is not a CompleteArgs.
        return that == null?false:(that instanceof CompleteArgs?this.typedEquals((CompleteArgs)that):false);
    }

    /**
     * Two unset fields count as equal; a field set on one side only makes the result false, and
     * set values are compared with String.equals.
     */
    public boolean typedEquals(CompleteArgs that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_jobId = this.isSetJobId();
            boolean that_present_jobId = that.isSetJobId();
            if(this_present_jobId || that_present_jobId) {
                if(!this_present_jobId || !that_present_jobId) {
                    return false;
                }

                if(!this.jobId.equals(that.jobId)) {
                    return false;
                }
            }

            boolean this_present_reason = this.isSetReason();
            boolean that_present_reason = that.isSetReason();
            if(this_present_reason || that_present_reason) {
                if(!this_present_reason || !that_present_reason) {
                    return false;
                }

                if(!this.reason.equals(that.reason)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Package-private so the nested scheme can reach the private descriptors.
     */
    static fo.c_2 getJobIdFieldDesc() {
        return JOB_ID_FIELD_DESC;
    }

    static fo.c_2 getReasonFieldDesc() {
        return REASON_FIELD_DESC;
    }

    static {
        // Static initializers run in textual order, so this block has to stay below the SCHEMES
        // declaration for the put to find a map.
        SCHEMES.put(go.c_2.class, new CompleteArgs.CompleteArgsSchemeFactory());
        EnumMap tmpMap = new EnumMap(CompleteArgs.CompleteArgsField.class);
        tmpMap.put(CompleteArgs.CompleteArgsField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(CompleteArgs.CompleteArgsField.REASON, new FieldMetaData("reason", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CompleteArgs.class, metaDataMap);
    }

    /**
     * a reads and b writes; each casts the struct to CompleteArgs and delegates.
     */
    private static class CompleteArgsStandardScheme extends go.c_2 {
        @Override
        public void a(fo.h_2 oprot, do_.d_2 struct) throws do_.h_2 {
            this.readStruct(oprot, (CompleteArgs)struct);
        }

        @Override
        public void b(fo.h_2 iprot, do_.d_2 struct) {
            this.writeStruct(iprot, (CompleteArgs)struct);
        }

        /**
         * Loops over field headers until one whose b equals TType.STOP, then calls validate. Ids 1
         * and 2 with type STRING are assigned, any other id or type is passed to fo.k_2.a, and
         * iprot.h() follows every field.
         */
        public void readStruct(fo.h_2 iprot, CompleteArgs struct) throws do_.h_2 {
            iprot.u();

            while(true) {
                fo.c_2 schemeField = iprot.g();
                if(schemeField.b == TType.STOP) {
                    iprot.v();
                    struct.validate();
                    return;
                }

                switch(schemeField.c) {
                    case 1:
                        // A field with id 1 but a different type is not assigned, so jobId keeps
                        // whatever value it had before.
                        if(schemeField.b == TType.STRING) {
                            struct.jobId = iprot.t();
                            struct.setJobIdIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 2:
                        if(schemeField.b == TType.STRING) {
                            struct.reason = iprot.t();
                            struct.setReasonIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    // Unknown ids, for example 3, are not an error; the loop simply moves on to
                    // the next header.
                    default:
                        fo.k_2.a(iprot, schemeField.b);
                }

                iprot.h();
            }
        }

        /**
         * Runs validate first, then writes only the non-null fields, each placed between oprot.z
         * with its descriptor and oprot.A. An unset field writes nothing, so the reader leaves it
         * null.
         */
        public void writeStruct(fo.h_2 oprot, CompleteArgs struct) {
            struct.validate();
            oprot.O(CompleteArgs.getStructDesc());
            if(struct.jobId != null) {
                oprot.z(CompleteArgs.getJobIdFieldDesc());
                oprot.N(struct.jobId);
                oprot.A();
            }

            if(struct.reason != null) {
                oprot.z(CompleteArgs.getReasonFieldDesc());
                oprot.N(struct.reason);
                oprot.A();
            }

            oprot.B();
            oprot.P();
        }
    }

    static fo.n_2 getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Maps each field to its wire id, which must match the ids in the descriptors above.
     */
    public enum CompleteArgsField implements TFieldIdEnum {
        JOB_ID((short)1, "jobId"),
        REASON((short)2, "reason");
        /**
         * Keyed by getFieldName, and filled by the static block below when the enum class is
         * initialized.
         */
        private static final Map byName = new HashMap();
        private final short thriftCode;
        private final String fieldName;

        // Index every field by its name
        static {
            Iterator iterator = EnumSet.allOf(CompleteArgs.CompleteArgsField.class).iterator();

            while(iterator.hasNext()) {
                CompleteArgs.CompleteArgsField field = (CompleteArgs.CompleteArgsField)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }

        private CompleteArgsField(short thriftCode, String fieldName) {
            this.thriftCode = thriftCode;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftCode;
        }
    }

    /**
     * Every call to a() returns a new scheme instance.
     */
    private static class CompleteArgsSchemeFactory implements go.b_2 {
        private CompleteArgsSchemeFactory() {
        }

        @Override
        public CompleteArgs.CompleteArgsStandardScheme a() {
            return new CompleteArgs.CompleteArgsStandardScheme();
        }
    }
}
