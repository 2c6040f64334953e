/*
 * Holds the reply of a createTeamToken call as a Thrift struct with two nullable struct fields: a
 * LoginResult on success and a SystemException on failure. Reading and writing go through a scheme
 * looked up in schemeFactories by the protocol's scheme class. The registered standard scheme
 * walks the wire fields by id and calls back into validate and the field-descriptor accessors.
 * Equality, hashing and ordering treat a null field as unset and compare set fields through the
 * nested types. The static block registers the scheme factory and field metadata when the class
 * initializes, before any read or write can run.
 */
package app.auth.rpc;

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
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class CreateTeamTokenResult implements TBase, Serializable, Cloneable, Comparable {
    /**
     * These descriptors name the struct and its fields on the wire; ids 0 and 1 must match the
     * case labels in readStruct.
     */
    private static final TStruct STRUCT_DESC = new TStruct("createTeamToken_result");
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
    /**
     * Maps a scheme class to the factory that builds its serializer; the static block fills it
     * once, with StandardScheme.class as the only key.
     */
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    /**
     * Both fields are public and nullable, and null is the only unset state. Nothing stops both
     * being set at once, and then writeStruct emits both.
     */
    public SystemException err;
    public LoginResult success;

    /**
     * Pairs each field's Thrift id with its name; BY_NAME is filled from every constant when the
     * enum initializes, so names map back to constants.
     */
    public enum Fields implements TFieldIdEnum {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");
        
        private static final Map BY_NAME = new HashMap();
        private final String name;
        private final short thriftId;

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        Fields(short thriftId, String name) {
            this.thriftId = thriftId;
            this.name = name;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.name;
        }
    }

    static {
        // Registers the scheme factory and per-field metadata; the metadata map is wrapped
        // unmodifiable and also registered with FieldMetaData under this class.
        schemeFactories.put(StandardScheme.class, new CreateTeamTokenResultStandardSchemeFactory());
        EnumMap enumMap = new EnumMap(Fields.class);
        enumMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, LoginResult.class)));
        // err is described only as a generic struct, while success also records its class,
        // LoginResult.
        enumMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(CreateTeamTokenResult.class, metaDataMap);
    }

    public CreateTeamTokenResult() {
    }

    /**
     * Copy constructor: set fields are copied through the nested types' own copy constructors and
     * unset fields stay null; a null argument throws NullPointerException.
     */
    public CreateTeamTokenResult(CreateTeamTokenResult createTeamTokenResult) {
        if (createTeamTokenResult.isSetSuccess()) {
            this.success = new LoginResult(createTeamTokenResult.success);
        }
        if (createTeamTokenResult.isSetErr()) {
            this.err = new SystemException(createTeamTokenResult.err);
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

    /**
     * Casts to this class, so comparing against any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareTyped((CreateTeamTokenResult) obj);
    }

    /**
     * Orders by class name when classes differ, then field by field. For each field, set-ness is
     * compared first, with unset sorting before set; then the values are compared via TBaseHelper.
     * For example, a set success against an unset one gives Boolean.TRUE.compareTo(FALSE) = 1. The
     * first nonzero result wins, so success outranks err.
     */
    public int compareTyped(CreateTeamTokenResult createTeamTokenResult) {
        if (!getClass().equals(createTeamTokenResult.getClass())) {
            return getClass().getName().compareTo(createTeamTokenResult.getClass().getName());
        }
        int compareTo = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(createTeamTokenResult.isSetSuccess()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetSuccess() && (compareTo = TBaseHelper.compareTo(this.success, createTeamTokenResult.success)) != 0) {
            return compareTo;
        }
        int compareTo2 = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(createTeamTokenResult.isSetErr()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isSetErr() && (compareTo2 = TBaseHelper.compareTo(this.err, createTeamTokenResult.err)) != 0) {
            return compareTo2;
        }
        return 0;
    }

    @Override
    public CreateTeamTokenResult deepCopy() {
        return new CreateTeamTokenResult(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CreateTeamTokenResult) {
            return isEqualTo((CreateTeamTokenResult) obj);
        }
        return false;
    }

    /**
     * Hashes a list holding each field's set flag, followed by its value only when the field is
     * set. An empty instance hashes the list [false, false].
     */
    public int hashCode() {
        ArrayList arrayList = new ArrayList();
        boolean isSetSuccess = isSetSuccess();
        arrayList.add(Boolean.valueOf(isSetSuccess));
        if (isSetSuccess) {
            arrayList.add(this.success);
        }
        boolean isSetErr = isSetErr();
        arrayList.add(Boolean.valueOf(isSetErr));
        if (isSetErr) {
            arrayList.add(this.err);
        }
        return arrayList.hashCode();
    }

    /**
     * Each field matches when it is unset on both sides, or set on both and equal. success is
     * compared with LoginResult.deepEquals and err with SystemException.isEqualTo; a null argument
     * gives false.
     */
    public boolean isEqualTo(CreateTeamTokenResult createTeamTokenResult) {
        if (createTeamTokenResult == null) {
            return false;
        }
        boolean isSetSuccess = isSetSuccess();
        boolean isSetSuccess2 = createTeamTokenResult.isSetSuccess();
        if ((isSetSuccess || isSetSuccess2) && !(isSetSuccess && isSetSuccess2 && this.success.deepEquals(createTeamTokenResult.success))) {
            return false;
        }
        boolean isSetErr = isSetErr();
        boolean isSetErr2 = createTeamTokenResult.isSetErr();
        return !(isSetErr || isSetErr2) || (isSetErr && isSetErr2 && this.err.isEqualTo(createTeamTokenResult.err));
    }

    public boolean isSetErr() {
        return this.err != null;
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Passing true does nothing, because set-ness follows from the field being non-null; only
     * false changes state, by clearing err.
     */
    public void setErrIsSet(boolean z) {
        if (z) {
            return;
        }
        this.err = null;
    }

    /**
     * As with setErrIsSet, only false has an effect, clearing success.
     */
    public void setSuccessIsSet(boolean z) {
        if (z) {
            return;
        }
        this.success = null;
    }

    /**
     * Only a set success is validated; err is not checked. readStruct calls this after reading and
     * writeStruct before writing.
     */
    public void validate() {
        if (this.success != null) {
            this.success.validate();
        }
    }

    /**
     * Picks the serializer by the protocol's scheme class; since only StandardScheme.class is
     * registered, the protocol must report that scheme.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    /**
     * An empty instance renders as createTeamToken_result(success:null, err:null); set fields use
     * their own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("createTeamToken_result(");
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

    /**
     * Uses the same scheme lookup as read.
     */
    @Override
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Returns a new scheme on each call; the scheme class declares no fields.
     */
    private static class CreateTeamTokenResultStandardSchemeFactory implements SchemeFactory {
        private CreateTeamTokenResultStandardSchemeFactory() {
        }

        @Override
        public CreateTeamTokenResultStandardScheme getScheme() {
            return new CreateTeamTokenResultStandardScheme();
        }
    }

    private static class CreateTeamTokenResultStandardScheme extends StandardScheme {
        private CreateTeamTokenResultStandardScheme() {
        }

        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            readStruct(tProtocol, (CreateTeamTokenResult) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            writeStruct(tProtocol, (CreateTeamTokenResult) tBase);
        }

        /**
         * Reads fields until the STOP marker (type 0), then validates. Ids 0 and 1 are accepted
         * only as structs (type 12); a wrong type or an unknown id is skipped, so extra fields are
         * ignored. A repeated id replaces the earlier value, and fields absent from the input keep
         * whatever the instance already held.
         */
        public void readStruct(TProtocol tProtocol, CreateTeamTokenResult createTeamTokenResult) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField field = tProtocol.readFieldBegin();
                if (field.type == 0) {
                    tProtocol.readStructEnd();
                    createTeamTokenResult.validate();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            createTeamTokenResult.success = new LoginResult();
                            createTeamTokenResult.success.read(tProtocol);
                            // Has no effect, since success was just made non-null.
                            createTeamTokenResult.setSuccessIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, field.type);
                            break;
                        }
                    case 1:
                        if (field.type == 12) {
                            createTeamTokenResult.err = new SystemException();
                            createTeamTokenResult.err.read(tProtocol);
                            // Likewise has no effect, because err is already non-null.
                            createTeamTokenResult.setErrIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, field.type);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                }
                tProtocol.readFieldEnd();
            }
        }

        /**
         * Validates before emitting anything, then writes only non-null fields, so an unset field
         * is absent from the output rather than encoded as null. It ends with a field stop so that
         * the reader's loop terminates.
         */
        public void writeStruct(TProtocol tProtocol, CreateTeamTokenResult createTeamTokenResult) {
            createTeamTokenResult.validate();
            tProtocol.writeStructBegin(CreateTeamTokenResult.getStructDesc());
            if (createTeamTokenResult.success != null) {
                tProtocol.writeFieldBegin(CreateTeamTokenResult.getSuccessFieldDesc());
                createTeamTokenResult.success.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (createTeamTokenResult.err != null) {
                tProtocol.writeFieldBegin(CreateTeamTokenResult.getErrFieldDesc());
                createTeamTokenResult.err.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }
}
