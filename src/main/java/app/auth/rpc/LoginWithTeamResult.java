/*
 * Holds the outcome of one loginWithTeam call as two nullable nested structs and moves it over a
 * protocol by the same factory-and-scheme path as the argument structs. read and write pick a
 * factory from schemeFactories by the class the protocol's a() returns, and StandardScheme hands
 * each nested value to its own read or write. Equality, hashing and ordering look at success first
 * and err second, each guarded by whether the field is non-null. validate runs after reading and
 * before writing, and it checks only success.
 */
package app.auth.rpc;

import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import api.error.SystemException;
import fo.TField;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Result struct for loginWithTeam, with success (id 0) holding a LoginResult and err (id 1)
 * holding a SystemException. Nothing here keeps them exclusive: both, either or neither may be
 * set.
 */
public class LoginWithTeamResult implements TBase<LoginWithTeamResult, LoginWithTeamResult.Fields>, Serializable, Cloneable, Comparable<LoginWithTeamResult> {
    private static final TField errFieldDesc = new TField("err", TType.STRUCT, (short) 1);
    private static final TStruct structDesc = new TStruct("loginWithTeam_result");
    private static final TField successFieldDesc = new TField("success", TType.STRUCT, (short) 0);
    public static final Map<Fields, FieldMetaData> metaDataMap;
    /**
     * Its single entry is registered in the static block under go.c_2.class. A protocol whose a()
     * returns any other class makes read and write fail on a null factory.
     */
    private static final Map<Class<?>, pipeline.SchemeFactory> schemeFactories = new HashMap();
    public SystemException err;
    public LoginResult success;

    public enum Fields implements TFieldIdEnum {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");

        private static final Map<String, Fields> byName = new HashMap();
        private final String fieldName;
        private final short thriftId;

        static {
            Iterator it = EnumSet.allOf(Fields.class).iterator();
            while (it.hasNext()) {
                Fields field = (Fields) it.next();
                byName.put(field.getFieldName(), field);
            }
        }

        Fields(short thriftId2, String fieldName2) {
            this.thriftId = thriftId2;
            this.fieldName = fieldName2;
        }

        @Override // TFieldIdEnum
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    static {
        schemeFactories.put(go.c_2.class, new SchemeFactory());
        Map<Fields, FieldMetaData> map = new EnumMap<>(Fields.class);
        map.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, LoginResult.class)));
        // err is described only by a generic struct type, unlike success, so metadata users get no
        // class for it.
        map.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(LoginWithTeamResult.class, metaDataMap);
    }

    public LoginWithTeamResult() {
    }

    /**
     * Builds new LoginResult and SystemException objects from other's through their copy
     * constructors; fields unset in other stay null here.
     */
    public LoginWithTeamResult(LoginWithTeamResult other) {
        if (other.isSetSuccess()) {
            this.success = new LoginResult(other.success);
        }
        if (other.isSetErr()) {
            this.err = new SystemException(other.err);
        }
    }

    @Override // do_.TBase
    public LoginWithTeamResult deepCopy() {
        return new LoginWithTeamResult(this);
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Presence is just non-null; true is a no-op and false drops the LoginResult.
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

    @Override // java.lang.Object
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LoginWithTeamResult) {
            return isEqualTo((LoginWithTeamResult) that);
        }
        return false;
    }

    /**
     * success must match first, through LoginResult.deepEquals, or the result is false at once;
     * err then decides through SystemException.isEqualTo. For example, two results with equal
     * success and no err are equal, while one with err set and one without are not.
     */
    public boolean isEqualTo(LoginWithTeamResult that) {
        if (that == null) {
            return false;
        }
        boolean this_present_success = isSetSuccess();
        boolean that_present_success = that.isSetSuccess();
        if ((this_present_success || that_present_success) && !(this_present_success && that_present_success && this.success.deepEquals(that.success))) {
            return false;
        }
        boolean this_present_err = isSetErr();
        boolean that_present_err = that.isSetErr();
        if (this_present_err || that_present_err) {
            return this_present_err && that_present_err && this.err.isEqualTo(that.err);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field adds its presence flag and, when set, the object, so the hash depends on the
        // nested types' own hashCode.
        List<Object> list = new ArrayList<>();
        boolean present_success = isSetSuccess();
        list.add(Boolean.valueOf(present_success));
        if (present_success) {
            list.add(this.success);
        }
        boolean present_err = isSetErr();
        list.add(Boolean.valueOf(present_err));
        if (present_err) {
            list.add(this.err);
        }
        return list.hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(LoginWithTeamResult other) {
        return compareValues(other);
    }

    /**
     * Compares class names if classes differ, then success presence (unset sorts first), then the
     * two LoginResult values through TBaseHelper.compareTo. Only when all of these tie does err
     * get the same presence-then-value treatment.
     */
    public int compareValues(LoginWithTeamResult other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo(this.success, other.success)) != 0) {
            return lastComparison;
        }
        int lastComparison2 = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(other.isSetErr()));
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (!isSetErr() || (lastComparison2 = TBaseHelper.compareTo(this.err, other.err)) == 0) {
            return 0;
        }
        return lastComparison2;
    }

    @Override // do_.TBase
    public void read(TProtocol iprot) throws TException {
        // Builds a fresh StandardScheme per call and passes this as the object to fill.
        schemeFactories.get(iprot.a()).a().a(iprot, this);
    }

    @Override // do_.TBase
    public void write(TProtocol oprot) {
        schemeFactories.get(oprot.a()).a().b(oprot, this);
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints loginWithTeam_result(success:..., err:...), with null for an unset field and the
        // nested types' toString otherwise.
        StringBuilder sb = new StringBuilder("loginWithTeam_result(");
        sb.append("success:");
        LoginResult teamSession = this.success;
        if (teamSession == null) {
            sb.append("null");
        } else {
            sb.append(teamSession);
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

    /**
     * Only success is cascaded into; err is read and written with no validate call from here.
     */
    public void validate() {
        LoginResult teamSession = this.success;
        if (teamSession != null) {
            teamSession.validate();
        }
    }

    private static class SchemeFactory implements pipeline.SchemeFactory {
        @Override // pipeline.SchemeFactory
        public StandardScheme a() {
            return new StandardScheme();
        }

        private SchemeFactory() {
        }
    }

    private static class StandardScheme extends scheme.StandardScheme {
        @Override // scheme.StandardScheme
        public void a(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (LoginWithTeamResult) struct);
        }

        @Override // scheme.StandardScheme
        public void b(TProtocol oprot, TBase struct) {
            writeFields(oprot, (LoginWithTeamResult) struct);
        }

        /**
         * Reads headers from g() until one with b 0. A header with c 0 and b 12 creates a new
         * LoginResult and lets it read its own fields from the same protocol. c 1 with b 12 does
         * the same for a SystemException. Any other id, or those ids with another b, goes to
         * TProtocolUtil.skip. A new object is made per header, so a repeated field replaces the
         * earlier value.
         */
        public void readFields(TProtocol iprot, LoginWithTeamResult struct) throws TException {
            iprot.u();
            while (true) {
                TField schemeField = iprot.g();
                byte b = schemeField.b;
                if (b != 0) {
                    short s = schemeField.c;
                    if (s != 0) {
                        if (s != 1) {
                            TProtocolUtil.skip(iprot, b);
                        } else if (b == 12) {
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, b);
                        }
                    } else if (b == 12) {
                        struct.success = new LoginResult();
                        struct.success.read(iprot);
                        struct.setSuccessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, b);
                    }
                    iprot.h();
                } else {
                    iprot.v();
                    struct.validate();
                    return;
                }
            }
        }

        /**
         * Writes success before err, each only if non-null; each nested struct writes itself
         * between writeFieldBegin and A(). With both set, both go out; with neither set, the
         * struct carries no fields.
         */
        public void writeFields(TProtocol oprot, LoginWithTeamResult struct) {
            struct.validate();
            oprot.writeStructBegin(LoginWithTeamResult.structDesc);
            if (struct.success != null) {
                oprot.writeFieldBegin(LoginWithTeamResult.successFieldDesc);
                struct.success.write(oprot);
                oprot.A();
            }
            if (struct.err != null) {
                oprot.writeFieldBegin(LoginWithTeamResult.errFieldDesc);
                struct.err.write(oprot);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

        private StandardScheme() {
        }
    }
}
