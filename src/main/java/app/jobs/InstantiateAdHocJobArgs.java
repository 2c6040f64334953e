/*
 * Holds a single string, jobId, as a struct named instantiateAdHocJob_args, and moves it to and
 * from iprot and oprot objects. read and write get a StandardScheme from the factory stored in
 * SCHEME_FACTORIES under the key from a(), and its readStruct and writeStruct handle field id 1
 * with JOB_ID_FIELD_DESC. jobId counts as set exactly when it is non-null, and that decides
 * equals, hashCode, compareToTyped and whether the field is written.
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class InstantiateAdHocJobArgs implements do_.d_2, Serializable, Cloneable, Comparable {
    private static final fo.n_2 INSTANTIATE_AD_HOC_JOB_ARGS_DESC = new fo.n_2("instantiateAdHocJob_args");

    private static final fo.c_2 JOB_ID_FIELD_DESC = new fo.c_2("jobId", TType.STRING, (short)1);

    /**
     * Only go.c_2.class is registered, so read and write need a() to return that key; any other
     * key gives null and a NullPointerException.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();

    public static final Map METADATA_MAP;

    /**
     * null means unset; unlike structs with primitive fields, this class keeps no set bits.
     */
    public String jobId;

    static fo.c_2 jobIdField() {
        return JOB_ID_FIELD_DESC;
    }

    public void validate() {
    }

    static {
        // Registers the factory that read and write depend on, and builds the unmodifiable
        // metadata map.
        SCHEME_FACTORIES.put(go.c_2.class, new StandardSchemeFactory());

        Map tmpMap = new EnumMap(Field.class);
        tmpMap.put(Field.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(InstantiateAdHocJobArgs.class, METADATA_MAP);
    }

    /**
     * Only false has an effect, clearing jobId; true leaves it as is.
     */
    public void setJobIdSet(final boolean value) {
        if(!value) {
            this.jobId = null;
        }
    }

    /**
     * Casting first means a non-matching argument throws ClassCastException.
     */
    public int compareTo(final Object o) {
        return (int)(compareToTyped((InstantiateAdHocJobArgs)o));
    }

    public boolean equals(final Object that) {
        if (that == null)
            return false;
        if (that instanceof InstantiateAdHocJobArgs)
            return isEqualTo((InstantiateAdHocJobArgs)that);
        return false;
    }

    static fo.n_2 structDesc() {
        return INSTANTIATE_AD_HOC_JOB_ARGS_DESC;
    }

    /**
     * A null jobId hashes the list [false]; jobId "x" hashes [true, "x"].
     */
    public int hashCode() {
        final List list = new ArrayList();
        final boolean isSetJobId = isSetJobId();
        list.add(Boolean.valueOf(isSetJobId));
        if(isSetJobId) {
            list.add(this.jobId);
        }
        return list.hashCode();
    }

    /**
     * Differing classes compare by name; otherwise an unset jobId sorts first (null against "a"
     * gives -1), and two set values compare as strings.
     */
    public int compareToTyped(final InstantiateAdHocJobArgs other) {
        if(!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetJobId()).compareTo(Boolean.valueOf(other.isSetJobId()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSetJobId()) {
            lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public InstantiateAdHocJobArgs() {
    }

    /**
     * jobId is assigned by reference; when other's is null this one keeps its default null.
     */
    public InstantiateAdHocJobArgs(final InstantiateAdHocJobArgs other) {
        if(other.isSetJobId()) {
            this.jobId = other.jobId;
        }
    }

    public InstantiateAdHocJobArgs deepCopy() {
        return new InstantiateAdHocJobArgs(this);
    }

    public boolean isSetJobId() {
        return this.jobId != null;
    }

    public InstantiateAdHocJobArgs setJobId(final String jobId) {
        this.jobId = jobId;
        return this;
    }

    /**
     * Two null jobIds count as equal; one null and one set are unequal.
     */
    public boolean isEqualTo(final InstantiateAdHocJobArgs that) {
        if(that == null) {
            return false;
        }
        boolean this_present_jobId = isSetJobId();
        final boolean that_present_jobId = that.isSetJobId();
        if(this_present_jobId || that_present_jobId) {
            if(!this_present_jobId || !that_present_jobId) {
                return false;
            }
            if(!this.jobId.equals(that.jobId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void read(final fo.h_2 iprot) throws do_.h_2 {
        ((go.b_2)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
    }

    /**
     * Example: a null jobId prints instantiateAdHocJob_args(jobId:null).
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("instantiateAdHocJob_args(");
        sb.append("jobId:");
        if(this.jobId == null) {
            sb.append("null");
        }
        else {
            sb.append(this.jobId);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(final fo.h_2 oprot) {
        ((go.b_2)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
    }

    private static class StandardSchemeFactory implements go.b_2
    {
        @Override
        public StandardScheme a() {
            return new StandardScheme();
        }
    }

    private static class StandardScheme extends go.c_2 {
        @Override
        public void b(final fo.h_2 oprot, final do_.d_2 struct) {
            this.writeStruct(oprot, (InstantiateAdHocJobArgs)struct);
        }

        @Override
        public void a(final fo.h_2 iprot, final do_.d_2 struct) throws do_.h_2 {
            this.readStruct(iprot, (InstantiateAdHocJobArgs)struct);
        }

        /**
         * Nothing is reset before reading, so a jobId missing from the input keeps its prior
         * value. Id 1 with a non-STRING type and any unknown id both go to fo.k_2.a.
         */
        public void readStruct(final fo.h_2 iprot, final InstantiateAdHocJobArgs struct) throws do_.h_2 {
            iprot.u();
            while(true) {
                final fo.c_2 schemeField = iprot.g();
                if(schemeField.b == TType.STOP) {
                    break;
                }
                final int fieldId = schemeField.c;
                switch (fieldId) {
                    case 1: {
                        if (schemeField.b == TType.STRING) {
                            struct.jobId = iprot.t();
                            struct.setJobIdSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    }
                    // This label has no break, but it is the last one, so control leaves the
                    // switch either way.
                    default: {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                }
                // Called after every field, stored or not.
                iprot.h();
            }
            iprot.v();
            struct.validate();
        }

        /**
         * With a null jobId, only the oprot.O, oprot.B and oprot.P calls are made, with no field
         * between them.
         */
        public void writeStruct(final fo.h_2 oprot, final InstantiateAdHocJobArgs struct) {
            struct.validate();
            oprot.O(InstantiateAdHocJobArgs.structDesc());
            if(struct.jobId != null) {
                oprot.z(InstantiateAdHocJobArgs.jobIdField());
                oprot.N(struct.jobId);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }

    /**
     * BY_NAME is keyed by getFieldName, so field names must stay distinct.
     */
    public static enum Field implements TFieldIdEnum {
        JOB_ID((short)1, "jobId");

        private static final Map BY_NAME;
        private final short thriftFieldId;
        private final String fieldName;

        private Field(final short thriftFieldId, final String fieldName) {
            this.thriftFieldId = thriftFieldId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftFieldId;
        }

        static {
            // Filled once, during enum initialization, from every constant.
            BY_NAME = new HashMap();
            for (final Field v : EnumSet.allOf(Field.class)) {
                Field.BY_NAME.put(v.getFieldName(), v);
            }
        }
    }
}
