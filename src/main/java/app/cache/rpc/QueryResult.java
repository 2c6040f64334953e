/*
 * Defines a Thrift struct carrying a JobQueryResult in field 0 and a SystemException in field 1,
 * each counted as set when non-null. Reads and writes go through a standard scheme found in
 * SCHEMES by the protocol's scheme class. Writing emits whichever of the two fields are non-null,
 * and reading fills them from the matching ids. validate checks only success, and equality,
 * hashing and ordering compare success first, then err.
 */
package app.cache.rpc;

import app.jobs.JobQueryResult;
import api.error.SystemException;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TFieldRequirementType;

public class QueryResult implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("query_result");
    /**
     * Field 0 is success and field 1 is err; these ids must match the readStandard cases and
     * QueryResultField.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);

    public JobQueryResult success;
    public SystemException err;

    public QueryResult() {
    }

    /**
     * Copy constructor behind deepCopy: each set field is copied through its own type's copy
     * constructor, so the copy does not share the nested objects themselves. Unset fields stay
     * null.
     */
    public QueryResult(QueryResult other) {
        if (other.isSuccessSet()) {
            this.success = new JobQueryResult(other.success);
        }
        if (other.isErrSet()) {
            this.err = new SystemException(other.err);
        }
    }

    static TField getErrFieldDesc() {
        return ERR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getSuccessFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    @Override
    public int compareTo(Object obj) {
        return compareToTyped((QueryResult) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof QueryResult) {
            return isEqualTo((QueryResult) obj);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The hash list holds a set flag per field, and the value only when set, in the same field
        // order that isEqualTo and compareToTyped use.
        List list = new ArrayList();

        boolean success = isSuccessSet();
        list.add(success);
        if (success) {
            list.add(this.success);
        }

        boolean err = isErrSet();
        list.add(err);
        if (err) {
            list.add(this.err);
        }

        return list.hashCode();
    }

    /**
     * Wire id and name for each field; BY_NAME is filled from every constant at enum
     * initialisation.
     */
    public enum QueryResultField implements TFieldIdEnum {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");

        private static final Map BY_NAME = new HashMap();

        static {
            for (QueryResultField field : EnumSet.allOf(QueryResultField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        QueryResultField(short thriftId, String fieldName) {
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

    private static class QueryResultStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStandard(iprot, (QueryResult) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStandard(oprot, (QueryResult) struct);
        }

        /**
         * Loops until STOP. Ids 0 and 1 are read as nested structs only when the wire type is
         * STRUCT and are skipped otherwise; any other id is also skipped, leaving the matching
         * field untouched.
         */
        public void readStandard(TProtocol iprot, QueryResult struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 0:
                        if (schemeField.type == TType.STRUCT) {
                            // A new nested object is created and reads itself from the same
                            // protocol, consuming its own fields up to its own STOP.
                            struct.success = new JobQueryResult();
                            struct.success.read(iprot);
                            struct.setSuccessIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // validate runs after readStructEnd, once both fields have been consumed.
            struct.validate();
        }

        public void writeStandard(TProtocol oprot, QueryResult struct) {
            struct.validate();
            oprot.writeStructBegin(QueryResult.getStructDesc());
            // Each non-null field is written as its header, its own nested write and a field end.
            // Both are written if both are set; if both are null, only the STOP marker is written.
            if (struct.success != null) {
                oprot.writeFieldBegin(QueryResult.getSuccessFieldDesc());
                struct.success.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.err != null) {
                oprot.writeFieldBegin(QueryResult.getErrFieldDesc());
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Hands out a new QueryResultStandardScheme on every lookup.
     */
    private static class QueryResultSchemeFactory
            implements SchemeFactory {
        @Override
        public QueryResultStandardScheme getScheme() {
            return new QueryResultStandardScheme();
        }
    }

    /**
     * Only StandardScheme.class is registered, so read and write require a protocol reporting that
     * scheme; any other scheme gives a null factory and a NullPointerException.
     */
    private static final Map SCHEMES = new HashMap();

    static {
        SCHEMES.put(StandardScheme.class, new QueryResultSchemeFactory());
    }

    public static final Map METADATA_MAP;

    static {
        // success and err both have DEFAULT requirement; the map is made unmodifiable and
        // registered with FieldMetaData under QueryResult.class.
        Map tmpMap = new EnumMap(QueryResultField.class);
        tmpMap.put(QueryResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, JobQueryResult.class)));
        tmpMap.put(QueryResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRUCT)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(QueryResult.class, METADATA_MAP);
    }

    public int compareToTyped(QueryResult other) {
        // Different runtime classes are ordered by class name. Otherwise success and then err are
        // compared, first by set flag and then by value, with unset sorting before set; for
        // example, success unset here and set on other returns -1.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(other.isSuccessSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSuccessSet()) {
            lastComparison = TBaseHelper.compareTo(success, other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isErrSet()).compareTo(other.isErrSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isErrSet()) {
            lastComparison = TBaseHelper.compareTo(err, other.err);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    @Override
    public QueryResult deepCopy() {
        return new QueryResult(this);
    }

    /**
     * Equal when each field is unset on both sides, or set on both and equal by the nested
     * isEqualTo; a null argument is unequal.
     */
    public boolean isEqualTo(QueryResult other) {
        if (other == null) {
            return false;
        }

        boolean success = isSuccessSet();
        boolean otherSuccess = other.isSuccessSet();
        if (success || otherSuccess) {
            if (!success || !otherSuccess) {
                return false;
            }
            if (!this.success.isEqualTo(other.success)) {
                return false;
            }
        }

        boolean err = isErrSet();
        boolean otherErr = other.isErrSet();
        if (err || otherErr) {
            if (!err || !otherErr) {
                return false;
            }
            if (!this.err.isEqualTo(other.err)) {
                return false;
            }
        }

        return true;
    }

    public boolean isErrSet() {
        return this.err != null;
    }

    public boolean isSuccessSet() {
        return this.success != null;
    }

    /**
     * Only false clears the field; true is a no-op because set means non-null.
     */
    public void setErrIsSet(boolean value) {
        if (!value) {
            this.err = null;
        }
    }

    public void setSuccessIsSet(boolean value) {
        if (!value) {
            this.success = null;
        }
    }

    /**
     * Only a present success is validated; err is not checked, and both fields may be null.
     */
    public void validate() {
        if (success != null) {
            success.validate();
        }
    }

    /**
     * Looks up the factory for the protocol's scheme class and reads into this instance through a
     * fresh standard scheme.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        (((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme()).read(iprot, this);
    }

    @Override
    public String toString() {
        // Both fields are always printed, as null when missing; a fresh instance gives
        // query_result(success:null, err:null).
        StringBuilder sb = new StringBuilder("query_result(");

        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }
        sb.append(", ");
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
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

}
