/*
 * Models a Thrift struct with one optional string, clientId, where null means unset. Equality,
 * hashing and ordering all check first whether clientId is set and then compare the string. The
 * read and write methods get a factory from the schemes map, keyed by the protocol's a() result,
 * and the new scheme runs readFields or writeFields. readFields fills clientId only from field 1
 * with string type, and writeFields sends the field only when it is non-null. metaDataMap records
 * clientId as a default-requirement string and is registered with FieldMetaData on class load.
 */
package app.reference;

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

/**
 * Thrift struct with an optional clientId string field.
 */
public class FieldTitleRef implements do_.d_2, Serializable, Cloneable, Comparable {
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("FieldTitleRef");
    /**
     * Field id 1 here must match CLIENT_ID's id and the case 1 branch in readFields, or written
     * and read fields would not line up.
     */
    private static final fo.c_2 CLIENT_ID_FIELD_DESC = new fo.c_2("clientId", TType.STRING, (short) 1);
    private static final Map schemes = new HashMap();

    public static final Map metaDataMap;

    static {
        schemes.put(go.c_2.class, new FieldTitleRefStandardSchemeFactory());
        Map tmpMap = new EnumMap(Field.class);
        // DEFAULT requirement matches validate being empty: a missing clientId is not an error.
        tmpMap.put(Field.CLIENT_ID, new FieldMetaData("clientId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(FieldTitleRef.class, metaDataMap);
    }

    /**
     * Null doubles as the unset flag; isSetClientId and setClientIdIsSet both work only through
     * this reference.
     */
    public String clientId;

    public FieldTitleRef() {
        super();
    }

    public FieldTitleRef(FieldTitleRef other) {
        // The String reference is shared rather than duplicated, which is enough because Java
        // strings are immutable; an unset source leaves this copy null as well.
        if (other.isSetClientId()) {
            this.clientId = other.clientId;
        }
    }

    @Override
    public FieldTitleRef deepCopy() {
        return new FieldTitleRef(this);
    }

    public void validate() {
    }

    /**
     * The factory builds a new scheme each call, which casts this struct and fills it through
     * readFields.
     */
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
        StringBuilder sb = new StringBuilder("FieldTitleRef(");
        sb.append("clientId:");
        if (this.clientId == null) {
            sb.append("null");
        } else {
            sb.append(this.clientId);
        }

        sb.append(")");
        return sb.toString();
    }

    @Override
    public int compareTo(Object o) {
        return compareToSameType((FieldTitleRef) o);
    }

    public int compareToSameType(FieldTitleRef typedOther) {
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        // Boolean ordering puts false before true, so an unset clientId sorts before a set one:
        // unset against "a" gives -1.
        lastComparison = Boolean.valueOf(isSetClientId()).compareTo(typedOther.isSetClientId());
        if (lastComparison != 0) {
            return lastComparison;
        } else if (isSetClientId()) {
            // Reached only when both sides are set; the strings then order naturally, so "abc"
            // against "abd" is negative.
            lastComparison = TBaseHelper.compareTo(this.clientId, typedOther.clientId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof FieldTitleRef) {
            return isEqualTo((FieldTitleRef) that);
        }
        return false;
    }

    public boolean isEqualTo(FieldTitleRef that) {
        if (that == null) {
            return false;
        }
        boolean this_present_id = isSetClientId();
        boolean that_present_id = that.isSetClientId();
        // Two unset values are equal; exactly one set makes them unequal; both set compares the
        // strings.
        if (this_present_id || that_present_id) {
            if (!this_present_id || !that_present_id) {
                return false;
            }
            if (!this.clientId.equals(that.clientId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The list holds the set flag and, if set, the string, so an unset value hashes to 31 +
        // Boolean.FALSE.hashCode() = 31 + 1237 = 1268.
        List list = new ArrayList();
        boolean present_id = isSetClientId();
        list.add(Boolean.valueOf(present_id));
        if (present_id) {
            list.add(this.clientId);
        }
        return list.hashCode();
    }

    private static class FieldTitleRefStandardSchemeFactory implements go.b_2 {
        @Override
        public FieldTitleRefStandardScheme a() {
            return new FieldTitleRefStandardScheme();
        }
    }

    public enum Field implements TFieldIdEnum {

        CLIENT_ID((short) 1, "clientId");

        /**
         * Maps the field name "clientId" to CLIENT_ID, filled once by the static block below.
         */
        private static final Map byName = new HashMap();

        static {
            Iterator iterator = EnumSet.allOf(FieldTitleRef.Field.class).iterator();

            FieldTitleRef.Field field;
            while (iterator.hasNext()) {
                field = (FieldTitleRef.Field) iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }

        private final short thriftId;
        private final String fieldName;

        private Field(short thriftId, String fieldName) {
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


    private static class FieldTitleRefStandardScheme extends go.c_2 {
        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
            readFields(iprot, (FieldTitleRef) struct);
        }

        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeFields(oprot, (FieldTitleRef) struct);
        }

        public void readFields(fo.h_2 iprot, FieldTitleRef struct) throws do_.h_2 {
            iprot.u();

            while (true) {
                // The b of the returned object is the field type and c is the field id, as the
                // checks below use them.
                fo.c_2 schemeField = iprot.g();
                if (schemeField.b == TType.STOP) {
                    iprot.v();
                    struct.validate();
                    return;
                }

                // Field 1 is clientId when it holds a string; anything else is skipped.
                switch (schemeField.c) {
                    case 1:
                        // A field 1 with a non-string type is skipped and leaves clientId as it
                        // was; a repeated field 1 overwrites the earlier value.
                        if (schemeField.b == TType.STRING) {
                            struct.clientId = iprot.t();
                            struct.setClientIdIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        fo.k_2.a(iprot, schemeField.b);
                }

                // h() follows every field, read or skipped, before the next g().
                iprot.h();
            }
        }

        public void writeFields(fo.h_2 oprot, FieldTitleRef struct) {
            struct.validate();

            oprot.O(FieldTitleRef.getFieldTitleDesc());
            // An unset clientId writes no field at all, so it comes back unset after a round trip.
            if (struct.clientId != null) {
                oprot.z(FieldTitleRef.getClientIdDesc());
                oprot.N(struct.clientId);
                oprot.A();
            }

            oprot.B();
            oprot.P();
        }
    }

    static fo.n_2 getFieldTitleDesc() {
        return FieldTitleRef.STRUCT_DESC;
    }

    static fo.c_2 getClientIdDesc() {
        return CLIENT_ID_FIELD_DESC;
    }

    /**
     * Returns true if field clientId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetClientId() {
        return this.clientId != null;
    }

    /**
     * Passing true does nothing, because being set depends only on clientId being non-null.
     */
    public void setClientIdIsSet(boolean value) {
        if (!value) {
            this.clientId = null;
        }
    }
}
