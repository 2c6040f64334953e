/*
 * Carries two optional strings for setPinForUser_args, pinHash as field 1 and teamId as field 2,
 * each counted as set exactly when non-null. Equality, hashing, ordering, text output and the wire
 * format all take pinHash first and teamId second. read and write fetch a factory from
 * schemeFactories by the class the protocol's a() returns and hand this object to a fresh
 * StandardScheme, whose readFields and writeFields do the field work.
 */
package app.auth.rpc;

import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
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

public class SetPinForUserArgs implements TBase<SetPinForUserArgs, SetPinForUserArgs.Fields>, Serializable, Cloneable, Comparable<SetPinForUserArgs> {
    private static final TField pinHashFieldDesc = new TField("pinHash", TType.STRING, (short) 1);
    private static final TStruct structDesc = new TStruct("setPinForUser_args");
    private static final TField teamIdFieldDesc = new TField("teamId", TType.STRING, (short) 2);
    public static final Map<Fields, FieldMetaData> metaDataMap;
    /**
     * Holds one entry keyed by scheme.StandardScheme.class; no other protocol key finds a
     * factory.
     */
    private static final Map<Class<?>, pipeline.SchemeFactory> schemeFactories = new HashMap();
    /**
     * Sent as field 1 and null when unset; the string goes out exactly as held.
     */
    public String pinHash;
    public String teamId;

    /**
     * Ids 1 and 2 match the field headers above and the ids readFields dispatches on.
     */
    public enum Fields implements TFieldIdEnum {
        PIN_HASH((short) 1, "pinHash"),
        TEAM_ID((short) 2, "teamId");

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
        // go.c_2.class is the key registered here, so read and write on a protocol reporting
        // another class get a null factory and throw a NullPointerException.
        schemeFactories.put(go.c_2.class, new SchemeFactory());
        Map<Fields, FieldMetaData> map = new EnumMap<>(Fields.class);
        map.put(Fields.PIN_HASH, new FieldMetaData("pinHash", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        map.put(Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(SetPinForUserArgs.class, metaDataMap);
    }

    public SetPinForUserArgs() {
    }

    /**
     * Shares both string references, which suffices because String is immutable; unset fields stay
     * null.
     */
    public SetPinForUserArgs(SetPinForUserArgs other) {
        if (other.isSetPinHash()) {
            this.pinHash = other.pinHash;
        }
        if (other.isSetTeamId()) {
            this.teamId = other.teamId;
        }
    }

    @Override // do_.TBase
    public SetPinForUserArgs deepCopy() {
        return new SetPinForUserArgs(this);
    }

    /**
     * Returns this for chaining, e.g. new SetPinForUserArgs().setPinHash(h).setTeamId(t); passing
     * null unsets the field.
     */
    public SetPinForUserArgs setPinHash(String pinHash2) {
        this.pinHash = pinHash2;
        return this;
    }

    public boolean isSetPinHash() {
        return this.pinHash != null;
    }

    /**
     * Only false does anything, by clearing pinHash; true cannot mark a null field as set.
     */
    public void setPinHashIsSet(boolean value) {
        if (!value) {
            this.pinHash = null;
        }
    }

    public SetPinForUserArgs setTeamId(String teamId2) {
        this.teamId = teamId2;
        return this;
    }

    public boolean isSetTeamId() {
        return this.teamId != null;
    }

    public void setTeamIdIsSet(boolean value) {
        if (!value) {
            this.teamId = null;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof SetPinForUserArgs) {
            return isEqualTo((SetPinForUserArgs) that);
        }
        return false;
    }

    /**
     * Checks pinHash first and returns false on a mismatch there, then lets teamId decide. For
     * example, pinHash "x" with teamId unset equals another such struct but differs from one whose
     * teamId is "t".
     */
    public boolean isEqualTo(SetPinForUserArgs that) {
        if (that == null) {
            return false;
        }
        boolean this_present_pinHash = isSetPinHash();
        boolean that_present_pinHash = that.isSetPinHash();
        if ((this_present_pinHash || that_present_pinHash) && !(this_present_pinHash && that_present_pinHash && this.pinHash.equals(that.pinHash))) {
            return false;
        }
        boolean this_present_teamId = isSetTeamId();
        boolean that_present_teamId = that.isSetTeamId();
        if (this_present_teamId || that_present_teamId) {
            return this_present_teamId && that_present_teamId && this.teamId.equals(that.teamId);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Builds a list of presence flag then value for each field, e.g. [true, "x", false] when
        // only pinHash is "x", keeping hashes in step with isEqualTo.
        List<Object> list = new ArrayList<>();
        boolean present_pinHash = isSetPinHash();
        list.add(Boolean.valueOf(present_pinHash));
        if (present_pinHash) {
            list.add(this.pinHash);
        }
        boolean present_teamId = isSetTeamId();
        list.add(Boolean.valueOf(present_teamId));
        if (present_teamId) {
            list.add(this.teamId);
        }
        return list.hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(SetPinForUserArgs other) {
        return compareValues(other);
    }

    /**
     * Compares class name, then pinHash presence and value, then teamId presence and value. Unset
     * sorts before set, so a struct with no pinHash precedes any struct with one whatever its
     * teamId; e.g. (unset, "z") sorts before ("a", unset).
     */
    public int compareValues(SetPinForUserArgs other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetPinHash()).compareTo(Boolean.valueOf(other.isSetPinHash()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPinHash() && (lastComparison = TBaseHelper.compareTo(this.pinHash, other.pinHash)) != 0) {
            return lastComparison;
        }
        int lastComparison2 = Boolean.valueOf(isSetTeamId()).compareTo(Boolean.valueOf(other.isSetTeamId()));
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (!isSetTeamId() || (lastComparison2 = TBaseHelper.compareTo(this.teamId, other.teamId)) == 0) {
            return 0;
        }
        return lastComparison2;
    }

    @Override // do_.TBase
    public void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.a()).a().a(iprot, this);
    }

    @Override // do_.TBase
    public void write(TProtocol oprot) {
        schemeFactories.get(oprot.a()).a().b(oprot, this);
    }

    @Override // java.lang.Object
    public String toString() {
        // Yields e.g. setPinForUser_args(pinHash:null, teamId:t1) when only teamId is t1; both
        // strings are printed as held.
        StringBuilder sb = new StringBuilder("setPinForUser_args(");
        sb.append("pinHash:");
        String str = this.pinHash;
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        sb.append(", ");
        sb.append("teamId:");
        String str2 = this.teamId;
        if (str2 == null) {
            sb.append("null");
        } else {
            sb.append(str2);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Runs at the end of each read and the start of each write; it is empty, so no mix of set and
     * unset fields is refused.
     */
    public void validate() {
        // No required fields to check.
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
            readFields(iprot, (SetPinForUserArgs) struct);
        }

        @Override // scheme.StandardScheme
        public void b(TProtocol oprot, TBase struct) {
            writeFields(oprot, (SetPinForUserArgs) struct);
        }

        /**
         * Loops over headers from g() until one with b 0, then calls v(), validates and returns. c
         * 1 with b 11 reads pinHash from t(), and c 2 with b 11 reads teamId. Other ids, or these
         * ids with any other b, go to TProtocolUtil.skip, and h() follows each field. A later
         * header with the same id overwrites the earlier value, and a field missing from the input
         * leaves the current value untouched.
         */
        public void readFields(TProtocol iprot, SetPinForUserArgs struct) throws TException {
            iprot.u();
            while (true) {
                TField schemeField = iprot.g();
                byte b = schemeField.b;
                if (b != 0) {
                    short s = schemeField.c;
                    if (s != 1) {
                        if (s != 2) {
                            TProtocolUtil.skip(iprot, b);
                        } else if (b == 11) {
                            struct.teamId = iprot.t();
                            struct.setTeamIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, b);
                        }
                    } else if (b == 11) {
                        struct.pinHash = iprot.t();
                        struct.setPinHashIsSet(true);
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
         * Validates, writes the header, then pinHash and teamId in that order, each only when
         * non-null so unset fields are left out, and ends with the B() and P() calls.
         */
        public void writeFields(TProtocol oprot, SetPinForUserArgs struct) {
            struct.validate();
            oprot.writeStructBegin(SetPinForUserArgs.structDesc);
            if (struct.pinHash != null) {
                oprot.writeFieldBegin(SetPinForUserArgs.pinHashFieldDesc);
                oprot.writeString(struct.pinHash);
                oprot.A();
            }
            if (struct.teamId != null) {
                oprot.writeFieldBegin(SetPinForUserArgs.teamIdFieldDesc);
                oprot.writeString(struct.teamId);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

        private StandardScheme() {
        }
    }
}
