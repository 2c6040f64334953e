/*
 * Carries the argument of an index call: an optional set of JobType values under Thrift field id
 * 1, moved through the protocol by the nested standard scheme. On the wire, each element is the
 * i32 from the constant's getValue. Reading maps each number back through JobType.findByValue into
 * a HashSet. Presence means non-null, a rule that equals, hashCode, compareTo and toString all
 * follow. The copy constructor builds a new set around the same constants.
 */
package app.cache.rpc;

import app.jobs.JobType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class IndexArgs implements do_.TBase, Serializable, Cloneable, Comparable {
    private static final fo.TStruct STRUCT_DESC = new fo.TStruct("index_args");

    // Thrift type codes: 8 = i32, 14 = set, 16 = enum
    private static final fo.TField JOB_TYPES_FIELD_DESC = new fo.TField("jobTypes", TType.SET, (short)1);

    /**
     * Holds a single entry under go.c_2.class. read and write call HashMap.get with the protocol's
     * a() result, so any other result gives null, and the chained a() call throws
     * NullPointerException.
     */
    private static final Map<Class<?>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, pipeline.SchemeFactory>();

    static {
        SCHEME_FACTORIES.put(go.c_2.class, new IndexArgsStandardSchemeFactory());
    }

    /**
     * Null means unset. An empty set counts as set and is written as a set header of size zero.
     */
    public Set<JobType> jobTypes;

    /** The set of fields this struct contains. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * The only field. Its id 1 is the one JOB_TYPES_FIELD_DESC uses and the one the reader's
         * case label matches.
         */
        JOB_TYPES((short)1, "jobTypes");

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

    public static final Map<_Fields, FieldMetaData> METADATA_MAP;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Records the elements as JobType enum metadata; on the wire they travel as the TType.I32
        // element type that the writer puts in the set header.
        tmpMap.put(_Fields.JOB_TYPES, new FieldMetaData("jobTypes", TFieldRequirementType.DEFAULT, 
                new SetMetaData(TType.SET, 
                    new EnumMetaData(TType.ENUM, JobType.class))));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(IndexArgs.class, METADATA_MAP);
    }

    public IndexArgs() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public IndexArgs(IndexArgs other) {
        if (other.isSetJobTypes()) {
            // A new HashSet holding the same JobType references, so later additions or removals in
            // either set do not show in the other.
            Set<JobType> __this__jobTypes = new HashSet<JobType>(other.jobTypes.size());
            for (JobType other_element : other.jobTypes) {
                __this__jobTypes.add(other_element);
            }
            this.jobTypes = __this__jobTypes;
        }
    }

    @Override
    public IndexArgs deepCopy() {
        return new IndexArgs(this);
    }

    /**
     * Stores the caller's set itself, not a copy, and returns this for chaining. Passing null
     * unsets the field.
     */
    public IndexArgs setJobTypes(Set<JobType> jobTypes) {
        this.jobTypes = jobTypes;
        return this;
    }

    /** Returns true if field jobTypes is set (has been assigned a value) and false otherwise */
    public boolean isSetJobTypes() {
        return this.jobTypes != null;
    }

    /**
     * Passing true does nothing; only false changes the field, by nulling it.
     */
    public void setJobTypesIsSet(boolean set) {
        if (!set) {
            this.jobTypes = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof IndexArgs)
            return this.equalsTo((IndexArgs)that);
        return false;
    }

    public boolean equalsTo(IndexArgs that) {
        if (that == null)
            return false;

        boolean this_present_jobTypes = true && this.isSetJobTypes();
        boolean that_present_jobTypes = true && that.isSetJobTypes();
        if (this_present_jobTypes || that_present_jobTypes) {
            if (!(this_present_jobTypes && that_present_jobTypes))
                return false;
            // Set.equals ignores order, so two sets holding the same constants compare equal
            // whatever their insertion order.
            if (!this.jobTypes.equals(that.jobTypes))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        // A presence flag, then the set only when present. An unset instance hashes the list
        // [false], and an empty set hashes [true, []].
        boolean present_jobTypes = true && (isSetJobTypes());
        list.add(present_jobTypes);
        if (present_jobTypes)
            list.add(jobTypes);

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for any argument that is not an IndexArgs.
        return compareToValue((IndexArgs) other);
    }

    public int compareToValue(IndexArgs other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // false sorts before true, so an unset jobTypes orders before any set one, even an empty
        // set.
        lastComparison = Boolean.valueOf(isSetJobTypes()).compareTo(other.isSetJobTypes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetJobTypes()) {
            // TBaseHelper.compareTo on sets compares the sizes first.
            lastComparison = TBaseHelper.compareTo(this.jobTypes, other.jobTypes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(fo.TProtocol iprot) throws do_.TException {
        // Each call gets a new IndexArgsStandardScheme from the factory, whose a() reads into this
        // instance.
        SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
    }

    @Override
    public void write(fo.TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
    }

    @Override
    public String toString() {
        // Always shows the one field, for example index_args(jobTypes:null) when it is unset.
        StringBuilder sb = new StringBuilder("index_args(");

        sb.append("jobTypes:");
        if (this.jobTypes == null) {
            sb.append("null");
        } else {
            sb.append(this.jobTypes);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No checks: read and write both accept an unset or empty jobTypes.
     */
    public void validate() {
    }

    private static class IndexArgsStandardSchemeFactory implements pipeline.SchemeFactory {
        @Override
        public IndexArgsStandardScheme a() {
            return new IndexArgsStandardScheme();
        }
    }

    private static class IndexArgsStandardScheme extends scheme.StandardScheme {

        @Override
        public void a(fo.TProtocol iprot, do_.TBase struct) throws do_.TException {
            IndexArgs t_instance = (IndexArgs) struct;
            iprot.u();
            while (true) {
                fo.TField schemeField = iprot.g();
                // Only a STOP header ends the loop; every header, skipped or read, is followed by
                // iprot.h().
                if (schemeField.b == TType.STOP) { 
                    break;
                }
                switch (schemeField.c) {
                    case 1: // JOB_TYPES
                        // If schemeField.b is not TType.SET, the header goes to fo.TProtocolUtil.a
                        // and jobTypes keeps its earlier value.
                        if (schemeField.b == TType.SET) {
                            {
                                fo.TSet set = iprot.r();
                                // A capacity of 2*set.b keeps the default 0.75 load factor from
                                // forcing a resize during filling. For 3 elements, a capacity of 6
                                // rounds up to a table of 8 with a threshold of 6.
                                t_instance.jobTypes = new HashSet<JobType>(2*set.b);
                                // Runs set.b times regardless of each element's fate. Duplicates
                                // collapse in the HashSet, so the final size can be below set.b.
                                for (int i = 0; i < set.b; ++i)
                                {
                                    JobType element;
                                    // Each element is read as a number and mapped through
                                    // JobType.findByValue; values it does not know are skipped.
                                    element = JobType.findByValue(iprot.j());
                                    if (element != null) {
                                        t_instance.jobTypes.add(element);
                                    }
                                }
                                iprot.s();
                            }
                            // A no-op for true; the assignment above already made jobTypes set.
                            t_instance.setJobTypesIsSet(true);
                        } else { 
                            fo.TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        // Any field number other than 1 goes to fo.TProtocolUtil.a and is not
                        // stored.
                        fo.TProtocolUtil.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();

            // Runs once the struct is fully consumed and, being empty, rejects nothing.
            t_instance.validate();
        }

        @Override
        public void b(fo.TProtocol oprot, do_.TBase struct) {
            IndexArgs t_instance = (IndexArgs) struct;
            t_instance.validate();
            oprot.O(STRUCT_DESC);

            {
                // An unset field is omitted entirely rather than written as an empty set.
                if (t_instance.jobTypes != null) {
                    oprot.z(JOB_TYPES_FIELD_DESC);
                    {
                        // The header states TType.I32 elements and the set's current size. One
                        // getValue number per element follows, in HashSet iteration order, which
                        // is unspecified.
                        oprot.L(new fo.TSet(TType.I32, t_instance.jobTypes.size()));
                        for (JobType item : t_instance.jobTypes)
                        {
                            oprot.D(item.getValue());
                        }
                        oprot.M();
                    }
                    oprot.A();
                }
            }
            oprot.B();
            oprot.P();
        }

    }

}
