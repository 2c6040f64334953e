/*
 * Models a Thrift struct with no fields, where any two instances are equal and hash the same.
 * Serialization passes from read or write through a factory in the schemes map to a new scheme
 * object, which calls readFields or writeFields. Input fields are all skipped until a type byte of
 * 0 ends the struct. Output holds only struct framing. An empty metadata map is registered with
 * FieldMetaData at class load.
 */
package app.reference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;

/**
 * Thrift struct without fields.
 */
public class JobIdRef implements do_.d_2, Serializable, Cloneable, Comparable {
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobIdRef");
    /**
     * Only one entry exists, under go.c_2.class, placed there by the static block; read and write
     * look it up with the protocol's a() result.
     */
    private static final Map schemes = new HashMap();

    public static final Map metaDataMap;

    static {
        schemes.put(go.c_2.class, new JobIdRefStandardSchemeFactory());
        // Stays empty since Fields declares no constants.
        Map tmpMap = new EnumMap(Fields.class);
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(JobIdRef.class, metaDataMap);
    }

    public JobIdRef() {
        super();
    }

    public JobIdRef(JobIdRef other) {
    }

    @Override
    public JobIdRef deepCopy() {
        return new JobIdRef(this);
    }

    public void validate() {
    }

    @Override
    public void read(fo.h_2 inProtocol) throws do_.h_2 {
        ((go.b_2) schemes.get(inProtocol.a())).a().a(inProtocol, this);
    }

    @Override
    public void write(fo.h_2 outProtocol) {
        ((go.b_2) schemes.get(outProtocol.a())).a().b(outProtocol, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("JobIdRef(");
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when o is not a JobIdRef.
        return compareClass((JobIdRef) o);
    }

    public int compareClass(JobIdRef typedOther) {
        // Same-class instances always return 0; a subclass is ordered by comparing class names.
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof JobIdRef) {
            return isEqualTo((JobIdRef) that);
        }
        return false;
    }

    /**
     * No state to compare, so any non-null JobIdRef is equal, in line with compareClass.
     */
    public boolean isEqualTo(JobIdRef that) {
        return that != null;
    }

    @Override
    public int hashCode() {
        // Always 1, the hash of an empty list, so all instances share one hash code, as equals
        // requires.
        return new ArrayList().hashCode();
    }

    private static class JobIdRefStandardSchemeFactory implements go.b_2 {
        @Override
        public JobIdRefStandardScheme a() {
            return new JobIdRefStandardScheme();
        }
    }

    /**
     * With no constants no instance can exist, so getThriftFieldId and getFieldName below are
     * never called on one.
     */
    public enum Fields implements TFieldIdEnum {
        ;

        private static final Map byName = new HashMap();

        static {
            // There are no constants, so this branch is never taken.
            Iterator iterator = EnumSet.allOf(JobIdRef.Fields.class).iterator();
            if (iterator.hasNext()) {
                Fields field = (Fields) iterator.next();
                byName.put(field.name(), field);
            }
        }

        @Override
        public short getThriftFieldId() {
            return 0;
        }

        @Override
        public String getFieldName() {
            return null;
        }
    }


    private static class JobIdRefStandardScheme extends go.c_2 {
        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
            readFields(iprot, (JobIdRef) struct);
        }

        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeFields(oprot, (JobIdRef) struct);
        }

        public void readFields(fo.h_2 iprot, JobIdRef struct) throws do_.h_2 {
            // u() opens the read, g() supplies each field's type byte, h() follows each skipped
            // field, and a 0 type ends the loop with v() and validate().
            iprot.u();

            while (true) {
                byte fieldType = iprot.g().b;
                if (fieldType == 0) {
                    iprot.v();
                    struct.validate();
                    return;
                }

                // Every field is unknown here and gets skipped.
                fo.k_2.a(iprot, fieldType);

                iprot.h();
            }
        }

        public void writeFields(fo.h_2 oprot, JobIdRef struct) {
            struct.validate();

            // Only the struct descriptor and the B and P calls are written, since there is no
            // field data.
            oprot.O(JobIdRef.getStructDesc());

            oprot.B();
            oprot.P();
        }
    }

    static fo.n_2 getStructDesc() {
        return JobIdRef.STRUCT_DESC;
    }
}
