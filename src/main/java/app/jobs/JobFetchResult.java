/*
 * Holds one of two values: a JobModular under id 1 or a SystemException under id 2, chosen by the
 * JobFetchResultField that the inherited m() returns. The overrides k, n, j, t, u, r, s and b give
 * the inherited do_.l_2 code the field descriptors, the struct descriptor, id lookup, per-field
 * reading and writing, and a type check on values being set. getJob and getErr throw unless their
 * alternative is the current one. equals, hashCode and compareTo each combine the selected field
 * with its value from l().
 */
package app.jobs;

import api.error.SystemException;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class JobFetchResult extends do_.l_2 {
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobFetchResult");
    /**
     * Both descriptors carry TType.STRUCT, and r compares an incoming header's b against the b of
     * these descriptors.
     */
    private static final fo.c_2 JOB_FIELD_DESC = new fo.c_2("job", TType.STRUCT, (short)1);
    private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short)2);
    public static final Map metaDataMap;

    public JobFetchResult() {
    }

    public JobFetchResult(JobFetchResult other) {
        super(other);
    }

    @Override
    public JobFetchResult deepCopy() {
        return new JobFetchResult(this);
    }

    /**
     * Returns l() cast to JobModular only when m() is JOB; otherwise it throws a RuntimeException
     * built from the current field's descriptor.
     */
    public JobModular getJob() {
        if(this.m() == JobFetchResultField.JOB) {
            return (JobModular)this.l();
        } else {
            throw new RuntimeException("Cannot get field \'job\' because union is currently set to " + this.getFieldDesc((JobFetchResultField)this.m()).a);
        }
    }

    public SystemException getErr() {
        if(this.m() == JobFetchResultField.ERR) {
            return (SystemException)this.l();
        } else {
            throw new RuntimeException("Cannot get field \'err\' because union is currently set to " + this.getFieldDesc((JobFetchResultField)this.m()).a);
        }
    }

    /**
     * Compares the inherited X directly instead of calling m().
     */
    public boolean isSetJob() {
        return this.X == JobFetchResultField.JOB;
    }

    public boolean isSetErr() {
        return this.X == JobFetchResultField.ERR;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JobFetchResult?this.typedEquals((JobFetchResult)other):false;
    }

    /**
     * True only when other is non-null, selects the same field and holds a value equal to this
     * one's.
     */
    public boolean typedEquals(JobFetchResult other) {
        return other != null && this.m() == other.m() && this.l().equals(other.l());
    }

    /**
     * The class name goes in first, so another class with the same field id and value still hashes
     * differently. A value implementing TEnum contributes getValue(), so a JobType of AdHoc
     * would add 4.
     */
    @Override
    public int hashCode() {
        List list = new ArrayList();
        list.add(this.getClass().getName());
        TFieldIdEnum setField = this.m();
        // When m() returns null, only the class name goes into the list, so every such instance
        // gets the same hash.
        if(setField != null) {
            list.add(Short.valueOf(setField.getThriftFieldId()));
            Object value = this.l();
            if(value instanceof TEnum) {
                list.add(Integer.valueOf(((TEnum)this.l()).getValue()));
            } else {
                list.add(value);
            }
        }

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        return this.compareToTyped((JobFetchResult)other);
    }

    /**
     * Fields are compared first, and enum constants order by declaration, so a JOB result sorts
     * before an ERR result whatever their values; the values are compared through TBaseHelper only
     * when both select the same field.
     */
    public int compareToTyped(JobFetchResult other) {
        int lastComparison = TBaseHelper.compareTo((Comparable)this.m(), (Comparable)other.m());
        return lastComparison == 0?TBaseHelper.compareTo(this.l(), other.l()):lastComparison;
    }

    /**
     * Casts the generic id to JobFetchResultField; an id from another enum type fails with
     * ClassCastException.
     */
    @Override
    protected fo.c_2 k(TFieldIdEnum fieldID) {
        return this.getFieldDesc((JobFetchResultField)fieldID);
    }

    @Override
    protected fo.n_2 n() {
        return STRUCT_DESC;
    }

    /**
     * Unlike findByThriftId this never returns null; an id such as 3 throws
     * IllegalArgumentException.
     */
    @Override
    protected JobFetchResultField j(short fieldID) {
        return JobFetchResultField.findByThriftIdOrThrow(fieldID);
    }

    /**
     * Chooses the value class from the id alone and does not check the wire type; an unknown id
     * such as 7 throws fo.i_2 with "Couldn't find a field with field id 7".
     */
    @Override
    protected Object t(fo.h_2 iprot, short fieldID) throws do_.h_2 {
        JobFetchResultField setField = JobFetchResultField.findByThriftId(fieldID);
        if(setField == null) {
            throw new fo.i_2("Couldn\'t find a field with field id " + fieldID);
        } else {
            switch(setField) {
                case JOB:
                    JobModular job = new JobModular();
                    job.read(iprot);
                    return job;
                case ERR:
                    SystemException err = new SystemException();
                    err.read(iprot);
                    return err;
                default:
                    // findByThriftId returns only JOB, ERR or null, so this branch is reached only
                    // if the enum gains a constant with no case here.
                    throw new IllegalStateException("setField wasn\'t null, but didn\'t match any of the case statements!");
            }
        }
    }

    /**
     * Writes the held value s through its own write, casting it to the class that matches X.
     */
    @Override
    protected void u(fo.h_2 oprot) {
        switch((JobFetchResultField)this.X) {
            case JOB:
                JobModular job = (JobModular)this.s;
                job.write(oprot);
                return;
            case ERR:
                SystemException err = (SystemException)this.s;
                err.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.X);
        }
    }

    /**
     * Reads a value only when the id is known and the header's b matches the descriptor's; an
     * unknown id or a different type goes to fo.k_2.a and the method returns null.
     */
    @Override
    protected Object r(fo.h_2 iprot, fo.c_2 field) throws do_.h_2 {
        JobFetchResultField setField = JobFetchResultField.findByThriftId(field.c);
        if(setField != null) {
            switch(setField) {
                case JOB:
                    if(field.b == JOB_FIELD_DESC.b) {
                        JobModular job = new JobModular();
                        job.read(iprot);
                        return job;
                    }

                    fo.k_2.a(iprot, field.b);
                    return null;
                case ERR:
                    if(field.b == ERR_FIELD_DESC.b) {
                        SystemException err = new SystemException();
                        err.read(iprot);
                        return err;
                    }

                    fo.k_2.a(iprot, field.b);
                    return null;
                default:
                    throw new IllegalStateException("setField wasn\'t null, but didn\'t match any of the case statements!");
            }
        } else {
            fo.k_2.a(iprot, field.b);
            return null;
        }
    }

    /**
     * Has the same body as u: the held value s writes itself according to X.
     */
    @Override
    protected void s(fo.h_2 oprot) {
        switch((JobFetchResultField)this.X) {
            case JOB:
                JobModular job = (JobModular)this.s;
                job.write(oprot);
                return;
            case ERR:
                SystemException err = (SystemException)this.s;
                err.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.X);
        }
    }

    /**
     * Maps each field to its static descriptor; the default branch throws for anything outside the
     * two constants.
     */
    protected fo.c_2 getFieldDesc(JobFetchResultField setField) {
        switch(setField) {
            case JOB:
                return JOB_FIELD_DESC;
            case ERR:
                return ERR_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    /**
     * b runs this for every value being set; for example a String under JOB throws a
     * ClassCastException ending "but got String".
     */
    protected void checkType(JobFetchResultField setField, Object value) {
        switch(setField) {
            case JOB:
                if(!(value instanceof JobModular)) {
                    throw new ClassCastException("Was expecting value of type JobModular for field \'job\', but got " + value.getClass().getSimpleName());
                }
                break;
            case ERR:
                if(!(value instanceof SystemException)) {
                    throw new ClassCastException("Was expecting value of type com.wi.director.thrift.v1.common.SystemException for field \'err\', but got " + value.getClass().getSimpleName());
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    protected void b(TFieldIdEnum fieldId, Object value) {
        this.checkType((JobFetchResultField)fieldId, value);
    }

    /**
     * Field ids 1 and 2 here must match JOB_FIELD_DESC and ERR_FIELD_DESC and the cases in
     * findByThriftId.
     */
    public enum JobFetchResultField implements TFieldIdEnum {
        JOB((short)1, "job"),
        ERR((short)2, "err");

        /**
         * Filled by the static block below, keyed by getFieldName.
         */
        private static final Map byName = new HashMap();

        // Index every field by its name
        static {
            Iterator iterator = EnumSet.allOf(JobFetchResultField.class).iterator();

            while(iterator.hasNext()) {
                JobFetchResult.JobFetchResultField field = (JobFetchResult.JobFetchResultField)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }

        private final short thriftCode;
        private final String fieldName;

        private JobFetchResultField(short thriftCode, String fieldName) {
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

        /**
         * Returns null for any id other than 1 or 2, and callers such as t and r branch on that
         * null.
         */
        public static JobFetchResultField findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return JOB;
                case 2:
                    return ERR;
                default:
                    return null;
            }
        }

        /**
         * Wraps findByThriftId so that a missing id surfaces as IllegalArgumentException instead
         * of null.
         */
        public static JobFetchResultField findByThriftIdOrThrow(int fieldId) {
            JobFetchResultField fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }
    }

    static {
        // Built mutable, then wrapped read-only before it is assigned and passed to FieldMetaData.addStructMetaDataMap.
        EnumMap tmpMap = new EnumMap(JobFetchResultField.class);
        // JOB records its value class JobModular through StructMetaData, whereas ERR below records
        // only TType.STRUCT.
        tmpMap.put(JobFetchResultField.JOB, new FieldMetaData("job", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobModular.class)));
        tmpMap.put(JobFetchResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(JobFetchResult.class, metaDataMap);
    }
}
