/*
 * Holds the reply of a loginWithTeamSelect call as a Thrift struct with two nullable struct
 * fields: a TeamSelectResult on success and a SystemException on failure. Serialization dispatches
 * through schemeFactories, keyed by the protocol's scheme class, to a standard scheme. That scheme
 * reads fields by id until the stop marker and writes only non-null fields. Equality, hashing and
 * ordering look only at set fields and delegate value comparison to the nested types. The static
 * initializer must have run before any read or write, because it registers the scheme factory and
 * the field metadata.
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

public class LoginWithTeamSelectResult implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The field ids 0 and 1 in these descriptors are the ones readStruct switches on; changing one
     * means changing both.
     */
    private static final TStruct STRUCT_DESC = new TStruct("loginWithTeamSelect_result");
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
    /**
     * Scheme class to factory; StandardScheme.class is the only entry, added in the static block.
     */
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    /**
     * Public and nullable: null means unset. Both fields can be set together, and writeStruct then
     * emits both.
     */
    public SystemException err;
    public TeamSelectResult success;

    /**
     * Maps field ids to names; the static block loads BY_NAME from every constant, keyed by field
     * name.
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
        // Registers the standard scheme factory and the field metadata. The metadata is published
        // as an unmodifiable map and registered with FieldMetaData under this class.
        schemeFactories.put(StandardScheme.class, new LoginWithTeamSelectResultStandardSchemeFactory());
        EnumMap enumMap = new EnumMap(Fields.class);
        enumMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TeamSelectResult.class)));
        // Unlike success, whose metadata names TeamSelectResult, err is recorded only as a struct
        // type.
        enumMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(LoginWithTeamSelectResult.class, metaDataMap);
    }

    public LoginWithTeamSelectResult() {
    }

    /**
     * Copies set fields through the TeamSelectResult and SystemException copy constructors and
     * leaves unset ones null; passing null throws NullPointerException.
     */
    public LoginWithTeamSelectResult(LoginWithTeamSelectResult loginWithTeamSelectResult) {
        if (loginWithTeamSelectResult.isSetSuccess()) {
            this.success = new TeamSelectResult(loginWithTeamSelectResult.success);
        }
        if (loginWithTeamSelectResult.isSetErr()) {
            this.err = new SystemException(loginWithTeamSelectResult.err);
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
     * The cast means any argument of another type throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareTyped((LoginWithTeamSelectResult) obj);
    }

    /**
     * If classes differ, the result comes from comparing class names. Otherwise success is checked
     * before err: a field unset on this side and set on the other returns -1, the reverse returns
     * 1. When both are set, TBaseHelper compares the values and the first nonzero result is
     * returned; 0 means all fields tie.
     */
    public int compareTyped(LoginWithTeamSelectResult loginWithTeamSelectResult) {
        if (!getClass().equals(loginWithTeamSelectResult.getClass())) {
            return getClass().getName().compareTo(loginWithTeamSelectResult.getClass().getName());
        }
        int compareTo = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(loginWithTeamSelectResult.isSetSuccess()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetSuccess() && (compareTo = TBaseHelper.compareTo(this.success, loginWithTeamSelectResult.success)) != 0) {
            return compareTo;
        }
        int compareTo2 = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(loginWithTeamSelectResult.isSetErr()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isSetErr() && (compareTo2 = TBaseHelper.compareTo(this.err, loginWithTeamSelectResult.err)) != 0) {
            return compareTo2;
        }
        return 0;
    }

    @Override
    public LoginWithTeamSelectResult deepCopy() {
        return new LoginWithTeamSelectResult(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof LoginWithTeamSelectResult) {
            return isEqualTo((LoginWithTeamSelectResult) obj);
        }
        return false;
    }

    /**
     * Hashes a list of set flags, each followed by the field value when set. With only err set,
     * the list is [false, true, err].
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
     * Returns false for null. Otherwise each field must be unset on both sides, or set on both and
     * equal: TeamSelectResult.equalsTyped decides for success and SystemException.isEqualTo for
     * err.
     */
    public boolean isEqualTo(LoginWithTeamSelectResult loginWithTeamSelectResult) {
        if (loginWithTeamSelectResult == null) {
            return false;
        }
        boolean isSetSuccess = isSetSuccess();
        boolean isSetSuccess2 = loginWithTeamSelectResult.isSetSuccess();
        if ((isSetSuccess || isSetSuccess2) && !(isSetSuccess && isSetSuccess2 && this.success.equalsTyped(loginWithTeamSelectResult.success))) {
            return false;
        }
        boolean isSetErr = isSetErr();
        boolean isSetErr2 = loginWithTeamSelectResult.isSetErr();
        return !(isSetErr || isSetErr2) || (isSetErr && isSetErr2 && this.err.isEqualTo(loginWithTeamSelectResult.err));
    }

    public boolean isSetErr() {
        return this.err != null;
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Set-ness is derived from err being non-null, so true is a no-op and false clears err.
     */
    public void setErrIsSet(boolean z) {
        if (z) {
            return;
        }
        this.err = null;
    }

    /**
     * Same rule as setErrIsSet: only false changes state, by clearing success.
     */
    public void setSuccessIsSet(boolean z) {
        if (z) {
            return;
        }
        this.success = null;
    }

    /**
     * Validates the nested success when present; err gets no check. Runs at the end of readStruct
     * and at the start of writeStruct.
     */
    public void validate() {
        if (this.success != null) {
            this.success.validate();
        }
    }

    /**
     * The serializer is chosen by the protocol's scheme class; the map holds only
     * StandardScheme.class, so other schemes find no factory.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    /**
     * With nothing set this yields loginWithTeamSelect_result(success:null, err:null); set fields
     * print through their own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("loginWithTeamSelect_result(");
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
     * Goes through the same scheme-class lookup as read.
     */
    @Override
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Builds a fresh scheme for each getScheme call; the scheme has no fields of its own.
     */
    private static class LoginWithTeamSelectResultStandardSchemeFactory implements SchemeFactory {
        private LoginWithTeamSelectResultStandardSchemeFactory() {
        }

        @Override
        public LoginWithTeamSelectResultStandardScheme getScheme() {
            return new LoginWithTeamSelectResultStandardScheme();
        }
    }

    private static class LoginWithTeamSelectResultStandardScheme extends StandardScheme {
        private LoginWithTeamSelectResultStandardScheme() {
        }

        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            readStruct(tProtocol, (LoginWithTeamSelectResult) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            writeStruct(tProtocol, (LoginWithTeamSelectResult) tBase);
        }

        /**
         * Loops until a field of type 0 (STOP) arrives, then ends the struct and validates. Id 0
         * or 1 is decoded only when its type is 12 (struct); any other type, or any other id, is
         * skipped with TProtocolUtil.skip. Fields not present keep their prior values, and a
         * repeated id overwrites the earlier one.
         */
        public void readStruct(TProtocol tProtocol, LoginWithTeamSelectResult loginWithTeamSelectResult) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField field = tProtocol.readFieldBegin();
                if (field.type == 0) {
                    tProtocol.readStructEnd();
                    loginWithTeamSelectResult.validate();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            loginWithTeamSelectResult.success = new TeamSelectResult();
                            loginWithTeamSelectResult.success.read(tProtocol);
                            // No effect: success is already non-null here.
                            loginWithTeamSelectResult.setSuccessIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, field.type);
                            break;
                        }
                    case 1:
                        if (field.type == 12) {
                            loginWithTeamSelectResult.err = new SystemException();
                            loginWithTeamSelectResult.err.read(tProtocol);
                            // No effect either, as err was just assigned.
                            loginWithTeamSelectResult.setErrIsSet(true);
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
         * Validation comes first, so a failing check stops the write before anything is emitted.
         * Null fields are omitted entirely, and the closing field stop is what ends readStruct's
         * loop on the other side.
         */
        public void writeStruct(TProtocol tProtocol, LoginWithTeamSelectResult loginWithTeamSelectResult) {
            loginWithTeamSelectResult.validate();
            tProtocol.writeStructBegin(LoginWithTeamSelectResult.getStructDesc());
            if (loginWithTeamSelectResult.success != null) {
                tProtocol.writeFieldBegin(LoginWithTeamSelectResult.getSuccessFieldDesc());
                loginWithTeamSelectResult.success.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (loginWithTeamSelectResult.err != null) {
                tProtocol.writeFieldBegin(LoginWithTeamSelectResult.getErrFieldDesc());
                loginWithTeamSelectResult.err.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }
}
