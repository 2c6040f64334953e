/*
 * Holds a two-field Thrift result struct, sent under the wire name get_result: a MessagesResult
 * under field id 0 and a SystemException under field id 1. Each field counts as set exactly when
 * it is non-null. That rule drives equality, hashing, ordering, copying and which fields get
 * written. Reading and writing look up the protocol's scheme class in a static map and get a fresh
 * GetResultStandardScheme, which walks the fields. The static initializer fills that map and
 * registers the field metadata, and it relies on the static fields declared above it already being
 * initialized.
 */
package app.message;

import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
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
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class GetResult implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Set exactly when non-null; there is no separate presence bit, so isSuccessSet and the writer
     * test this reference directly.
     */
    public MessagesResult success;
    /**
     * Field id 1 on the wire; presence also means non-null here. Both fields may be set at once,
     * since nothing here clears one when the other is assigned.
     */
    public SystemException err;

    /**
     * Package-level accessors through which the nested scheme reaches the private descriptors
     * below.
     */
    static TField getErrFieldDesc() {
        return ERR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return GET_RESULT_STRUCT_DESC;
    }

    static TField getSuccessFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    private static final TStruct GET_RESULT_STRUCT_DESC = new TStruct("get_result");
    /**
     * Each descriptor carries the name, Thrift type STRUCT and field id; ids 0 and 1 must match
     * GetResultField and the branches in readStruct.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);

    /**
     * Maps a scheme class to its factory. Only StandardScheme is ever put here, so read and write
     * need a protocol whose getScheme() returns StandardScheme.class; any other key yields null
     * and the call throws NullPointerException.
     */
    private static final Map schemes = new HashMap();
    /**
     * Unmodifiable map from GetResultField to its metadata, assigned once in the static
     * initializer.
     */
    public static final Map metaDataMap;

    @Override
    public int compareTo(Object obj) {
        // Casts without checking, so an argument that is not a GetResult throws ClassCastException
        // rather than returning a sign.
        return compareFields((GetResult) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof GetResult) {
            return isEqualTo((GetResult) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags interleaved with the set values and returns the list's
        // hash. Objects that agree on which fields are set and on their values therefore hash
        // alike; for example, a fresh result hashes the list [false, false].
        ArrayList arrayList = new ArrayList();
        boolean isSuccessSet = isSuccessSet();
        arrayList.add(Boolean.valueOf(isSuccessSet));
        if (isSuccessSet) {
            arrayList.add(this.success);
        }
        boolean isErrSet = isErrSet();
        arrayList.add(Boolean.valueOf(isErrSet));
        if (isErrSet) {
            arrayList.add(this.err);
        }
        return arrayList.hashCode();
    }

    public int compareFields(GetResult getResult) {
        int compareErr;
        int compareSuccess;
        // Different runtime classes, such as a subclass, order by class name before any field is
        // looked at.
        if (!getClass().equals(getResult.getClass())) {
            return getClass().getName().compareTo(getResult.getClass().getName());
        }
        // Boolean order puts false before true, so a result with success unset sorts ahead of one
        // that has it: FALSE.compareTo(TRUE) is -1.
        int compareTo = Boolean.valueOf(isSuccessSet()).compareTo(Boolean.valueOf(getResult.isSuccessSet()));
        if (compareTo != 0) {
            return compareTo;
        }
        // Values are compared only when both sides are set; equal values fall through to err,
        // which acts as the tiebreaker.
        if (isSuccessSet() && (compareSuccess = TBaseHelper.compareTo(this.success, getResult.success)) != 0) {
            return compareSuccess;
        }
        int compareTo2 = Boolean.valueOf(isErrSet()).compareTo(Boolean.valueOf(getResult.isErrSet()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        // Returns 0 when err is unset on both sides or compares equal; otherwise returns the err
        // comparison.
        if (!isErrSet() || (compareErr = TBaseHelper.compareTo(this.err, getResult.err)) == 0) {
            return 0;
        }
        return compareErr;
    }

    @Override
    public GetResult deepCopy() {
        return new GetResult(this);
    }

    public boolean isEqualTo(GetResult getResult) {
        if (getResult == null) {
            return false;
        }
        boolean isSuccessSet = isSuccessSet();
        boolean isSuccessSet2 = getResult.isSuccessSet();
        // A field mismatches when either side has it and the two do not both hold equal values.
        // For example, success set here but null in the other returns false, while both null
        // passes on to the err check.
        if ((isSuccessSet || isSuccessSet2) && (!isSuccessSet || !isSuccessSet2 || !this.success.isEqualTo(getResult.success))) {
            return false;
        }
        boolean isErrSet = isErrSet();
        boolean isErrSet2 = getResult.isErrSet();
        if ((isErrSet || isErrSet2) && (!isErrSet || !isErrSet2 || !this.err.isEqualTo(getResult.err))) {
            return false;
        }
        return true;
    }

    public GetResult() {
    }

    public boolean isSuccessSet() {
        return this.success != null;
    }

    /**
     * Passing true does nothing, since presence is read from the reference; false clears the field
     * to null.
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
     * Delegates to the nested MessagesResult check when present; both fields carry DEFAULT
     * requirement in the metadata, so nothing here is enforced as required.
     */
    public void validate() {
        MessagesResult accountSession = this.success;
        if (accountSession != null) {
            accountSession.validate();
        }
    }

    /**
     * Dispatches through the scheme map; see schemes for the key the protocol must report.
     */
    @Override
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    public enum GetResultField implements TFieldIdEnum {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");

        /**
         * Index from wire name to constant, built once from every constant in the static block
         * below.
         */
        private static final Map BY_NAME = new HashMap();
        private final String fieldName;
        private final short thriftId;

        static {
            for (GetResultField getResultField : EnumSet.allOf(GetResultField.class)) {
                BY_NAME.put(getResultField.getFieldName(), getResultField);
            }
        }

        GetResultField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }
    }

    /**
     * Builds new nested instances through their copy constructors instead of sharing the source's
     * references. A null argument throws NullPointerException at the first isSuccessSet call.
     */
    public GetResult(GetResult getResult) {
        if (getResult.isSuccessSet()) {
            this.success = new MessagesResult(getResult.success);
        }
        if (getResult.isErrSet()) {
            this.err = new SystemException(getResult.err);
        }
    }

    /**
     * Uses the same scheme lookup as write; only StandardScheme.class finds a factory.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    public boolean isErrSet() {
        return this.err != null;
    }

    @Override
    public String toString() {
        // Prints both fields and writes "null" for unset ones, e.g. get_result(success:null,
        // err:null) for a fresh instance.
        StringBuilder sb = new StringBuilder("get_result(");
        sb.append("success:");
        MessagesResult accountSession = this.success;
        if (accountSession == null) {
            sb.append("null");
        } else {
            sb.append(accountSession);
        }
        sb.append(", ");
        sb.append("err:");
        SystemException systemException = this.err;
        if (systemException == null) {
            sb.append("null");
        } else {
            sb.append(systemException);
        }
        sb.append(")");
        return sb.toString();
    }

    static {
        // This block runs after the field initializers above it in source order, so schemes and
        // the descriptors already exist here. The factory registered here is the only one read and
        // write can find.
        schemes.put(StandardScheme.class, new GetResultSchemeFactory());
        EnumMap enumMap = new EnumMap(GetResultField.class);
        enumMap.put(GetResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, MessagesResult.class)));
        enumMap.put(GetResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        Map unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        // Also registers the same metadata in Thrift's global FieldMetaData table, keyed by this
        // class.
        FieldMetaData.addStructMetaDataMap(GetResult.class, unmodifiableMap);
    }

    private static class GetResultSchemeFactory implements SchemeFactory {
        private GetResultSchemeFactory() {
        }

        @Override
        public GetResultStandardScheme getScheme() {
            // Returns a new scheme on every call; the scheme keeps no state between calls.
            return new GetResultStandardScheme();
        }
    }

    private static class GetResultStandardScheme extends StandardScheme {

        /**
         * Reads fields until the stop marker, assigning into the given object. Fields absent from
         * the stream keep whatever values the object already held.
         */
        public void readStruct(TProtocol tProtocol, GetResult getResult) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField field = tProtocol.readFieldBegin();
                byte fieldType = field.type;
                // Type 0 is TType.STOP, which ends the struct; the decoded result is validated
                // only after that.
                if (fieldType == 0) {
                    tProtocol.readStructEnd();
                    getResult.validate();
                    return;
                }
                short fieldId = field.id;
                // Id 0 with type 12 (TType.STRUCT) fills success, and id 1 with type 12 fills err.
                // Any other id, or a known id with another type, is skipped with
                // TProtocolUtil.skip, so unexpected data does not stop decoding.
                if (fieldId != 0) {
                    if (fieldId != 1) {
                        TProtocolUtil.skip(tProtocol, fieldType);
                    } else if (fieldType == 12) {
                        // A fresh instance is created before reading, so decoded data never merges
                        // into an earlier err value.
                        getResult.err = new SystemException();
                        getResult.err.read(tProtocol);
                        getResult.setErrIsSet(true);
                    } else {
                        TProtocolUtil.skip(tProtocol, fieldType);
                    }
                } else if (fieldType == 12) {
                    getResult.success = new MessagesResult();
                    getResult.success.read(tProtocol);
                    getResult.setSuccessIsSet(true);
                } else {
                    TProtocolUtil.skip(tProtocol, fieldType);
                }
                // Every field is closed here, including skipped ones, before the next
                // readFieldBegin.
                tProtocol.readFieldEnd();
            }
        }

        public void writeStruct(TProtocol tProtocol, GetResult getResult) {
            // Validation runs before anything is written to the protocol.
            getResult.validate();
            tProtocol.writeStructBegin(GetResult.getStructDesc());
            // Null fields are left out entirely rather than written as empty, matching the
            // presence rule used everywhere else.
            if (getResult.success != null) {
                tProtocol.writeFieldBegin(GetResult.getSuccessFieldDesc());
                getResult.success.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (getResult.err != null) {
                tProtocol.writeFieldBegin(GetResult.getErrFieldDesc());
                getResult.err.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            // The stop marker ends the field list; readStruct loops until it sees it.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }

        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            readStruct(tProtocol, (GetResult) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            writeStruct(tProtocol, (GetResult) tBase);
        }

        private GetResultStandardScheme() {
        }
    }
}
