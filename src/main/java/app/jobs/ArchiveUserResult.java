/*
 * Holds one optional SystemException, err, which counts as set exactly when it is non-null. A
 * static block registers the field's metadata and maps go.c_2.class to a scheme factory. read and
 * write look that factory up by the class the protocol's a() returns, then hand this object to a
 * fresh scheme whose readBody and writeBody walk the single field. equals, hashCode and compareTo
 * all treat a null err as absent, so two results without an error are equal and compare as 0.
 */
package app.jobs;

import api.error.SystemException;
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

/**
 * Result of the archiveUser call.
 */
public class ArchiveUserResult implements do_.d_2<ArchiveUserResult, ArchiveUserResult.Fields>, Serializable, Cloneable, Comparable<ArchiveUserResult> {

    /**
     * Holds a single ERR entry. It is read-only after static init and registered with FieldMetaData under
     * this class.
     */
    public static final Map<ArchiveUserResult.Fields, FieldMetaData> metaDataMap;
    /**
     * The struct name given here is passed to oprot.O at the start of every writeBody.
     */
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("archiveUser_result");
    /**
     * Id 1 and type STRUCT must stay in step with the ERR enum constant and the case 1 branch in
     * readBody, which assigns err only when the incoming type is STRUCT.
     */
    private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short) 1);
    /**
     * Keyed by scheme class; only go.c_2.class is put here, so read and write work only with
     * protocols whose a() returns that class.
     */
    private static final Map<Class<?>, go.b_2> schemeFactories = new HashMap<Class<?>, go.b_2>();

    static {
        schemeFactories.put(go.c_2.class, new ArchiveUserResultSchemeFactory());
        Map<ArchiveUserResult.Fields, FieldMetaData> tmpMap = new EnumMap<ArchiveUserResult.Fields, FieldMetaData>(ArchiveUserResult.Fields.class);
        // With DEFAULT requiredness, readBody does not insist on the field, and input without it
        // leaves err null.
        tmpMap.put(ArchiveUserResult.Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Runs once at class load and makes the map retrievable from FieldMetaData by
        // ArchiveUserResult.class.
        FieldMetaData.addStructMetaDataMap(ArchiveUserResult.class, metaDataMap);
    }

    /**
     * Null means unset; isSetErr, equalsTyped, hashCode, compareTo, toString and writeBody all
     * test this reference rather than a bit.
     */
    public SystemException err;

    public ArchiveUserResult() {
    }

    /**
     * Copies err through SystemException's copy constructor only when the source has one,
     * otherwise err stays null; a null other throws NullPointerException.
     */
    public ArchiveUserResult(ArchiveUserResult other) {
        if (other.isSetErr()) {
            this.err = new SystemException(other.err);
        }
    }

    static fo.c_2 getErrField() {
        return ERR_FIELD_DESC;
    }

    static fo.n_2 getStructDesc() {
        return STRUCT_DESC;
    }

    @Override
    public int compareTo(ArchiveUserResult other) {
        // Objects of different runtime classes are ordered by class name; a null other throws
        // NullPointerException from getClass().
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set. Two set values are then ordered by TBaseHelper.compareTo.
        lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErr()) {
            lastComparison = TBaseHelper.compareTo(this.err, other.err);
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
    public ArchiveUserResult deepCopy() {
        return new ArchiveUserResult(this);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ArchiveUserResult) {
            return this.equalsTyped((ArchiveUserResult) that);
        }
        return false;
    }

    /**
     * Equal when both lack err, or both have one and err.isEqualTo agrees; one set and one unset
     * is unequal.
     */
    public boolean equalsTyped(ArchiveUserResult that) {
        if (that == null) {
            return false;
        }

        boolean this_present_err = true && this.isSetErr();
        boolean that_present_err = true && that.isSetErr();
        if (this_present_err || that_present_err) {
            if (!(this_present_err && that_present_err)) {
                return false;
            }
            if (!this.err.isEqualTo(that.err)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds a presence flag, then its value when present: [false] with no error,
        // [true, err] otherwise. Hashing that list keeps the result in line with the presence rule
        // in equalsTyped.
        List<Object> list = new ArrayList<Object>();

        boolean present_err = true && (isSetErr());
        list.add(Boolean.valueOf(present_err));
        if (present_err) {
            list.add(this.err);
        }

        return list.hashCode();
    }

    /**
     * Returns true if field err is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetErr() {
        return this.err != null;
    }

    /**
     * Only false has an effect, clearing err; true changes nothing because set state is derived
     * from err being non-null.
     */
    public void setErrIsSet(boolean value) {
        if (!value) {
            this.err = null;
        }
    }

    /**
     * Performs no checks, so read and write never fail validation for this struct.
     */
    public void validate() {
    }

    @Override
    public void read(fo.h_2 iprot) throws do_.h_2 {
        // Each call gets a new scheme from the factory matching iprot.a() and passes this object
        // to its a method. If that class has no entry, get returns null and the chained call
        // throws NullPointerException.
        schemeFactories.get(iprot.a()).a().a(iprot, this);
    }

    @Override
    public String toString() {
        // Example output with no error: archiveUser_result(err:null).
        StringBuilder sb = new StringBuilder("archiveUser_result(");

        sb.append("err:");
        if (this.err == null) {
            sb.append("null");
        } else {
            sb.append(this.err);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(fo.h_2 oprot) {
        // Mirrors read, but dispatches to the scheme's b method, which runs writeBody.
        schemeFactories.get(oprot.a()).a().b(oprot, this);
    }

    /**
     * The short id here must equal ERR_FIELD_DESC's id and the readBody case label.
     */
    public enum Fields implements TFieldIdEnum {
        ERR((short) 1, "err");
        /**
         * Filled once from every constant in the static block, keyed by the wire name "err".
         */
        private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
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

    /**
     * Returns a new scheme on each call; the scheme holds no fields.
     */
    private static class ArchiveUserResultSchemeFactory implements go.b_2 {

        @Override
        public ArchiveUserResultStandardScheme a() {
            return new ArchiveUserResultStandardScheme();
        }
    }

    /**
     * a and b cast the struct to ArchiveUserResult, so passing any other type throws
     * ClassCastException.
     */
    private static class ArchiveUserResultStandardScheme extends go.c_2 {

        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
            readBody(iprot, (ArchiveUserResult) struct);
        }

        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeBody(oprot, (ArchiveUserResult) struct);
        }

        /**
         * Loops over field headers until STOP. An id-1 field of type STRUCT replaces err with a
         * newly read SystemException. Any other id, or id 1 with another type, goes to fo.k_2.a
         * and leaves the struct unchanged. iprot.h follows each field, and iprot.v ends the loop's
         * struct before validate runs.
         */
        public void readBody(fo.h_2 iprot, ArchiveUserResult struct) throws do_.h_2 {
            fo.c_2 schemeField;
            iprot.u();

            while (true) {
                schemeField = iprot.g();
                // type 0 marks the end of the struct
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: // ERR
                        if (schemeField.b == TType.STRUCT) {
                            // A new instance is created before reading, so a previously set err is
                            // replaced rather than merged into.
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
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

        /**
         * validate runs before any output. err is written only when non-null, so an unset result
         * emits just the struct start followed by the B and P calls.
         */
        public void writeBody(fo.h_2 oprot, ArchiveUserResult struct) {
            struct.validate();

            oprot.O(ArchiveUserResult.getStructDesc());
            if (struct.err != null) {
                oprot.z(ArchiveUserResult.getErrField());
                struct.err.write(oprot);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }
}
