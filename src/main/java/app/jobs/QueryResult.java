/*
 * Holds a query outcome as two optional struct fields: success (id 0, a JobQueryResult) and err
 * (id 1, a SystemException). It is converted to and from a protocol through the scheme registered
 * in SCHEMES. A field is present exactly when it is non-null. Copying builds new nested structs
 * with their copy constructors, validate descends only into success, and equality compares nested
 * values with isEqualTo. read and write pass through QueryResultSchemeFactory to readStruct and
 * writeStruct, which build the nested structs one field at a time.
 */
package app.jobs;

import api.error.SystemException;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class QueryResult implements do_.d_2, Serializable, Cloneable, Comparable {
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("query_result");

    /**
     * Ids 0 and 1 here must match cases 0 and 1 in readStruct and the ids in QueryResultField.
     */
    private static final fo.c_2 SUCCESS_FIELD_DESC = new fo.c_2("success", TType.STRUCT, (short)0);
    private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short)1);

    /**
     * Public and mutable; a non-null value marks the field as set, and writeStruct writes it.
     */
    public JobQueryResult success;
    public SystemException err;

    /**
     * success uses id 0 and err uses id 1; these ids are what go on the wire.
     */
    public enum QueryResultField implements TFieldIdEnum {
        SUCCESS((short)0, "success"),
        ERR((short)1, "err");

        /**
         * Filled by the static block below, keyed by getFieldName.
         */
        private static final Map byName = new HashMap();

        // Index every field by its name
        static {
            Iterator iterator = EnumSet.allOf(QueryResultField.class).iterator();

            while(iterator.hasNext()) {
                QueryResult.QueryResultField field = (QueryResult.QueryResultField)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }

        private final short thriftCode;
        private final String fieldName;

        private QueryResultField(short thriftCode, String fieldName) {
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
     * Declared above the static block that fills it; static initializers run in textual order, so
     * it must stay there.
     */
    private static final Map SCHEMES = new HashMap();
    public static final Map metaDataMap;

    public QueryResult() {
    }

    /**
     * Creates new nested objects through their copy constructors, so the copy does not share the
     * nested instances with other.
     */
    public QueryResult(QueryResult other) {
        if (other.isSetSuccess()) {
            this.success = new JobQueryResult(other.success);
        }

        if (other.isSetErr()) {
            this.err = new SystemException(other.err);
        }

    }

    @Override
    public QueryResult deepCopy() {
        return new QueryResult(this);
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * true leaves success as it is; only false clears it, since presence is the non-null check.
     */
    public void setSuccessIsSet(boolean value) {
        if (!value) {
            this.success = null;
        }

    }

    public boolean isSetErr() {
        return this.err != null;
    }

    public void setErrIsSet(boolean value) {
        if (!value) {
            this.err = null;
        }

    }

    /**
     * Only go.c_2.class is registered, so a key from iprot.a() without an entry makes the lookup
     * null and the call fail with a NullPointerException.
     */
    @Override
    public void write(fo.h_2 iprot) {
        ((go.b_2) SCHEMES.get(iprot.a())).a().b(iprot, this);
    }

    @Override
    public void read(fo.h_2 oprot) throws do_.h_2 {
        ((go.b_2) SCHEMES.get(oprot.a())).a().a(oprot, this);
    }

    /**
     * With success unset and err set, the output is query_result(success:null, err:...), where the
     * part after err: is whatever the err object's toString returns.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("query_result(");
        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append((Object)this.success);
        }

        sb.append(", ");
        sb.append("err:");
        if (this.err == null) {
            sb.append("null");
        } else {
            sb.append((Object)this.err);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Only a set success is checked, through its own validate; err is written and read without any
     * check here.
     */
    public void validate() {
        if (this.success != null) {
            this.success.validate();
        }
    }

    @Override
    public int hashCode() {
        // Presence flags keep the two layouts apart: success alone gives [true, success, false]
        // and err alone gives [false, true, err]. The nested objects add their own hashCode.
        List list = new ArrayList();
        boolean present_success = this.isSetSuccess();
        list.add(Boolean.valueOf(present_success));
        if (present_success) {
            list.add(this.success);
        }

        boolean present_err = this.isSetErr();
        list.add(Boolean.valueOf(present_err));
        if (present_err) {
            list.add(this.err);
        }

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        return this.compareToTyped((QueryResult)other);
    }

    /**
     * As in the other records, presence comes before value and false sorts before true, so a
     * result with success set sorts after one without it.
     */
    public int compareToTyped(QueryResult other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetSuccess()) {
                    lastComparison = TBaseHelper.compareTo(this.success, other.success);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetErr()).compareTo(Boolean.valueOf(other.isSetErr()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetErr()) {
                        lastComparison = TBaseHelper.compareTo(this.err, other.err);
                        if (lastComparison != 0) {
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
        return that == null?false:(that instanceof QueryResult?this.typedEquals((QueryResult)that):false);
    }

    /**
     * Nested values are compared with isEqualTo instead of equals; two unset fields count as
     * equal.
     */
    public boolean typedEquals(QueryResult that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_success = this.isSetSuccess();
            boolean that_present_success = that.isSetSuccess();
            if(this_present_success || that_present_success) {
                if(!this_present_success || !that_present_success) {
                    return false;
                }

                if(!this.success.isEqualTo(that.success)) {
                    return false;
                }
            }

            boolean this_present_err = this.isSetErr();
            boolean that_present_err = that.isSetErr();
            if(this_present_err || that_present_err) {
                if(!this_present_err || !that_present_err) {
                    return false;
                }
                if(!this.err.isEqualTo(that.err)) {
                    return false;
                }
            }
            return true;
        }
    }

    static {
        // Registers the only scheme factory and builds the metadata; success records
        // JobQueryResult.class, while err records only TType.STRUCT.
        SCHEMES.put(go.c_2.class, new QueryResult.QueryResultSchemeFactory());
        EnumMap tmpMap = new EnumMap(QueryResult.QueryResultField.class);
        tmpMap.put(QueryResult.QueryResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobQueryResult.class)));
        tmpMap.put(QueryResult.QueryResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(QueryResult.class, metaDataMap);
    }

    private static class QueryResultStandardScheme extends go.c_2 {
        @Override
        public void a(fo.h_2 oprot, do_.d_2 struct) throws do_.h_2 {
            this.readStruct(oprot, (QueryResult)struct);
        }

        @Override
        public void b(fo.h_2 iprot, do_.d_2 struct) {
            this.writeStruct(iprot, (QueryResult)struct);
        }

        /**
         * Stops at the header whose b equals TType.STOP and then validates. For id 0 or 1 with
         * STRUCT type it builds a new nested object that reads itself from the same iprot; any
         * other combination goes to fo.k_2.a, and iprot.h() follows every field.
         */
        public void readStruct(fo.h_2 iprot, QueryResult struct) throws do_.h_2 {
            iprot.u();

            while(true) {
                fo.c_2 schemeField = iprot.g();
                if(schemeField.b == TType.STOP) {
                    iprot.v();
                    struct.validate();
                    return;
                }

                switch(schemeField.c) {
                    case 0:
                        // A header with id 0 but a non-struct type is passed on and never
                        // assigned, so success keeps its earlier value.
                        if (schemeField.b == TType.STRUCT) {
                            struct.success = new JobQueryResult();
                            struct.success.read(iprot);
                            struct.setSuccessIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 1:
                        if (schemeField.b == TType.STRUCT) {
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
        }

        /**
         * Validates first, then writes each non-null field by calling its own write between
         * oprot.z and oprot.A; unset fields produce no output.
         */
        public void writeStruct(fo.h_2 oprot, QueryResult struct) {
            struct.validate();
            oprot.O(QueryResult.getStructDesc());
            if (struct.success != null) {
                oprot.z(QueryResult.getSuccessFieldDesc());
                struct.success.write(oprot);
                oprot.A();
            }

            if (struct.err != null) {
                oprot.z(QueryResult.getErrFieldDesc());
                struct.err.write(oprot);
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
     * Package-private so the nested scheme can reach the private field descriptors.
     */
    static fo.c_2 getSuccessFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    static fo.c_2 getErrFieldDesc() {
        return ERR_FIELD_DESC;
    }
    /**
     * Every call to a() returns a new QueryResultStandardScheme.
     */
    private static class QueryResultSchemeFactory implements go.b_2 {
        private QueryResultSchemeFactory() {
        }

        @Override
        public QueryResult.QueryResultStandardScheme a() {
            return new QueryResult.QueryResultStandardScheme();
        }
    }
}
