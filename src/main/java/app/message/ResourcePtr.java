/*
 * Describes a one-field union whose only field, jobPtr with id 1, holds a Source. Its protected
 * methods map between ResourcePtrField, the field descriptor and the value. r and t read a new
 * Source from a protocol, s and u write the Source held in s, and b checks a value's type through
 * checkValue. getJobPtr, equality, hashing and ordering work from m() and l(), which come from
 * do_.l_2.
 */
package app.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class ResourcePtr extends do_.l_2 {
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("ResourcePtr");
    /**
     * Built with type STRUCT and id 1; r accepts an incoming jobPtr only when the header's b
     * equals this descriptor's b.
     */
    private static final fo.c_2 JOB_PTR_FIELD_DESC = new fo.c_2("jobPtr", TType.STRUCT, (short) 1);
    public static final Map metaDataMap;

    static {
        // Records jobPtr as a Source struct under ResourcePtrField.JOB_PTR, then registers the map
        // for ResourcePtr.class.
        Map tmpMetaDataMap = new EnumMap(ResourcePtrField.class);
        tmpMetaDataMap.put(ResourcePtrField.JOB_PTR, new FieldMetaData("jobPtr", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Source.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
        FieldMetaData.addStructMetaDataMap(ResourcePtr.class, metaDataMap);
    }

    public ResourcePtr() {
    }

    /**
     * Copying is left entirely to the do_.l_2 constructor.
     */
    public ResourcePtr(ResourcePtr other) {
        super(other);
    }

    /**
     * Maps the only field to its descriptor; the default branch cannot be reached while JOB_PTR is
     * the sole constant.
     */
    protected fo.c_2 getFieldDesc(ResourcePtrField setField) {
        switch (setField) {
            case JOB_PTR: {
                return JOB_PTR_FIELD_DESC;
            }
            default: {
                throw new IllegalArgumentException("Unknown field id " + setField);
            }
        }
    }

    /**
     * Unless m() is JOB_PTR, throws RuntimeException with a message built from
     * getFieldDesc(m()).a; otherwise casts l() to Source.
     */
    public Source getJobPtr() {
        if (m() != ResourcePtrField.JOB_PTR) {
            throw new RuntimeException("Cannot get field 'jobPtr' because union is currently set to " + getFieldDesc((ResourcePtrField) m()).a);
        }
        return (Source) l();
    }

    /**
     * Reads the inherited field X directly instead of calling m().
     */
    public boolean isJobPtrSet() {
        return X == ResourcePtrField.JOB_PTR;
    }

    /**
     * Delegates to checkValue after casting the field to ResourcePtrField, so a field constant
     * from another enum fails with ClassCastException.
     */
    protected void b(TFieldIdEnum setField, Object value) {
        checkValue((ResourcePtrField) setField, value);
    }

    public int compareTo(Object other) {
        return compareToTyped((ResourcePtr) other);
    }

    /**
     * No separate null check is needed: null is not an instance of ResourcePtr, so it yields
     * false.
     */
    public boolean equals(Object other) {
        if (other instanceof ResourcePtr)
            return equalsTyped((ResourcePtr) other);
        return false;
    }

    /**
     * This follows equalsTyped: the class name, the id from getThriftFieldId(), then the value. A
     * TEnum value is first unwrapped through getValue.
     */
    public int hashCode() {
        List list = new ArrayList();
        list.add(getClass().getName());
        TFieldIdEnum setField = m();
        if (setField != null) {
            // With JOB_PTR set, the list is [class name, (short) 1, the Source], so the hash
            // follows the Source's own hashCode.
            list.add(setField.getThriftFieldId());
            Object value = l();
            if ((value instanceof TEnum)) {
                list.add(((TEnum) l()).getValue());
            } else {
                list.add(value);
            }
        }
        return list.hashCode();
    }

    protected fo.c_2 k(TFieldIdEnum setField) {
        return getFieldDesc((ResourcePtrField) setField);
    }

    protected fo.n_2 n() {
        return STRUCT_DESC;
    }

    /**
     * Returns a newly read Source only for id 1 with a STRUCT header. An unknown id, or jobPtr
     * with another type, goes to fo.k_2.a and yields null.
     */
    protected Object r(fo.h_2 iprot, fo.c_2 field) throws do_.h_2 {
        ResourcePtrField setField = ResourcePtrField.findByValue(field.c);
        if (setField != null) {
            switch (setField) {
                case JOB_PTR: {
                    if (field.b == JOB_PTR_FIELD_DESC.b) {
                        Source jobPtr = new Source();
                        jobPtr.read(iprot);
                        return jobPtr;
                    }
                    fo.k_2.a(iprot, field.b);
                    return null;
                }
                default: {
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
                }
            }
        }
        fo.k_2.a(iprot, field.b);
        return null;
    }

    /**
     * Only JOB_PTR is handled; it casts the inherited s to Source and lets it write itself, while
     * any other X reaches the IllegalStateException.
     */
    protected void s(fo.h_2 oprot) {
        switch ((ResourcePtrField) X) {
            case JOB_PTR: {
                Source jobPtr = (Source) s;
                jobPtr.write(oprot);
                return;
            }
            default: {
                throw new IllegalStateException("Cannot write union with unknown field " + X);
            }
        }
    }

    /**
     * Unlike r, checks no type code and throws fo.i_2 for an unknown id; id 2 gives "Couldn't find
     * a field with field id 2".
     */
    protected Object t(fo.h_2 iprot, short fieldID) throws do_.h_2 {
        ResourcePtrField setField = ResourcePtrField.findByValue(fieldID);
        if (setField == null) {
            throw new fo.i_2("Couldn't find a field with field id " + fieldID);
        }
        switch (setField) {
            case JOB_PTR: {
                Source jobPtr = new Source();
                jobPtr.read(iprot);
                return jobPtr;
            }
            default: {
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        }
    }

    /**
     * Same body as s: the Source held in s writes itself to oprot.
     */
    protected void u(fo.h_2 oprot) {
        switch ((ResourcePtrField) X) {
            case JOB_PTR: {
                Source jobPtr = (Source) s;
                jobPtr.write(oprot);
                return;
            }
            default: {
                throw new IllegalStateException("Cannot write union with unknown field " + X);
            }
        }
    }

    /**
     * For JOB_PTR, accepts only a Source; any other value gets a ClassCastException naming its
     * simple class name.
     */
    protected void checkValue(ResourcePtrField setField, Object value) {
        switch (setField) {
            case JOB_PTR: {
                if ((value instanceof Source)) {
                    return;
                }
                throw new ClassCastException("Was expecting value of type JobPtr for field 'jobPtr', but got " + value.getClass().getSimpleName());
            }
            default: {
                throw new IllegalArgumentException("Unknown field id " + setField);
            }
        }
    }

    /**
     * Orders first by field constant, then by value through TBaseHelper. With one constant, the
     * first step gives 0 whenever both sides have JOB_PTR set.
     */
    public int compareToTyped(ResourcePtr other) {
        int lastComparison = TBaseHelper.compareTo((Comparable) m(), (Comparable) other.m());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(l(), other.l());
        }
        return lastComparison;
    }

    public ResourcePtr deepCopy() {
        return new ResourcePtr(this);
    }

    /**
     * Translates a raw id to its constant and throws for any id other than 1.
     */
    protected ResourcePtrField j(short field) {
        return ResourcePtrField.findByIdOrThrow(field);
    }

    /**
     * True when both sides have the same field constant set and their values are equal by equals.
     */
    public boolean equalsTyped(ResourcePtr other) {
        return (other != null) && (m() == other.m()) && (l().equals(other.l()));
    }

    /**
     * byName maps "jobPtr" to JOB_PTR; lookups by id go through the switch in findByValue instead.
     */
    public enum ResourcePtrField implements TFieldIdEnum {
        JOB_PTR((short) 1, "jobPtr");

        private static final Map byName = new HashMap();
        private final short fieldId;
        private final String fieldName;

        static {
            Iterator iterator = EnumSet.allOf(ResourcePtrField.class).iterator();
            ResourcePtrField instance;
            while (iterator.hasNext()) {
                instance = (ResourcePtrField) iterator.next();
                byName.put(instance.getFieldName(), instance);
            }
        }

        private ResourcePtrField(short fieldId, String fieldName) {
            this.fieldId = fieldId;
            this.fieldName = fieldName;
        }

        /**
         * Returns JOB_PTR for 1 and null for every other value.
         */
        public static ResourcePtrField findByValue(int value) {
            switch (value) {
                case 1:
                    return JOB_PTR;
            }
            return null;
        }

        /**
         * Throws IllegalArgumentException instead of returning null; 5 gives "Field 5 doesn't
         * exist!".
         */
        public static ResourcePtrField findByIdOrThrow(int fieldId) {
            ResourcePtrField fields = findByValue(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public short getThriftFieldId() {
            return fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }
}
