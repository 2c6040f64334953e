/*
 * Defines a struct with no fields that still offers the protocol, copy, equality, ordering and
 * metadata calls of MessageResult. read and write dispatch through SCHEME_MAP in the same way.
 * readFields hands every incoming field to fo.k_2.a and keeps nothing, while writeFields emits
 * only the opening and closing calls. With no state, all PpePtr instances are equal, hash alike
 * and compare as 0.
 */
package app.message;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;

public class PpePtr implements do_.d_2, Serializable, Cloneable, Comparable {
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("PpePtr");

    private static final Map SCHEME_MAP = new HashMap();
    public static final Map metaDataMap;

    static {
        SCHEME_MAP.put(go.c_2.class, new PpeSchemeFactory());
        // The map is empty because PpeFieldId declares no constants, yet it is still registered
        // for PpePtr.class.
        metaDataMap = Collections.unmodifiableMap(new EnumMap(PpeFieldId.class));
        FieldMetaData.addStructMetaDataMap(PpePtr.class, metaDataMap);
    }

    public PpePtr() {}

    /**
     * Nothing to copy, since the struct has no fields.
     */
    public PpePtr(PpePtr other) {}

    static fo.n_2 getStructDesc() {
        return STRUCT_DESC;
    }

    public int compareTo(Object other) {
        return compareToTyped((PpePtr) other);
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof PpePtr)
            return equalsTyped((PpePtr) that);
        return false;
    }

    /**
     * Returns 0 for any two instances of the same class; only differing class names give a nonzero
     * order.
     */
    public int compareToTyped(PpePtr other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        return 0;
    }

    /**
     * Hash of an empty ArrayList, which is always 1, matching equalsTyped treating all instances
     * as equal.
     */
    public int hashCode() {
        List list = new ArrayList();
        return list.hashCode();
    }

    public PpePtr deepCopy() {
        return new PpePtr(this);
    }

    /**
     * Any non-null PpePtr counts as equal, since there is no field to compare.
     */
    public boolean equalsTyped(PpePtr other) {
        if (other == null) {
            return false;
        }

        return true;
    }

    public void validate() {
    }

    public void read(fo.h_2 iprot) throws do_.h_2 {
        ((go.b_2) SCHEME_MAP.get(iprot.a())).a().a(iprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PpePtr(");
        sb.append(")");
        return sb.toString();
    }

    public void write(fo.h_2 oprot) {
        ((go.b_2) SCHEME_MAP.get(oprot.a())).a().b(oprot, this);
    }

    private static class PpeSchemeFactory implements go.b_2 {
        private PpeSchemeFactory() {
        }

        public PpePtr.PpeStandardScheme a() {
            return new PpePtr.PpeStandardScheme();
        }
    }

    private static class PpeStandardScheme extends go.c_2 {
        private PpeStandardScheme() {
        }

        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
            readFields(iprot, (PpePtr) struct);
        }

        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeFields(oprot, (PpePtr) struct);
        }

        /**
         * Every header before STOP goes to fo.k_2.a whatever its id or type, so no field value is
         * ever stored.
         */
        public void readFields(fo.h_2 iprot, PpePtr struct) throws do_.h_2 {
            iprot.u();
            fo.c_2 schemeField;
            while (true) {
                schemeField = iprot.g();
                if (schemeField.b == TType.STOP) {
                    break;
                }
                fo.k_2.a(iprot, schemeField.b);
                iprot.h();
            }
            iprot.v();

            struct.validate();
        }

        /**
         * Calls B and P right after the struct descriptor, with no field written in between.
         */
        public void writeFields(fo.h_2 oprot, PpePtr struct) {
            struct.validate();

            oprot.O(PpePtr.getStructDesc());
            oprot.B();
            oprot.P();
        }
    }

    /**
     * With no constants, byName stays empty and the constructor below is never called.
     */
    public enum PpeFieldId implements TFieldIdEnum {
        ;

        private static final Map byName = new HashMap();
        private final short fieldId;
        private final String fieldName;

        static {
            Iterator iterator = EnumSet.allOf(PpeFieldId.class).iterator();
            // Never taken: this enum declares no constants.
            if (iterator.hasNext()) {
                PpeFieldId instance = (PpeFieldId) iterator.next();
                byName.put(instance.getFieldName(), instance);
                throw null;
            }
        }

        PpeFieldId(short fieldId, String fieldName) {
            this.fieldId = fieldId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }
}
