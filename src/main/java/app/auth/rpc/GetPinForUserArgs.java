/*
 * Carries one optional string, teamId, as field 2 of the struct named getPinForUser_args. Copying,
 * equality, hashing, ordering and text output all turn on whether teamId is non-null. Reading and
 * writing go through read and write. These look up a factory in schemeFactories by the class the
 * protocol's a() returns, build a fresh StandardScheme and hand it this object. The static
 * initializer registers that factory and the field metadata before any instance exists.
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

public class GetPinForUserArgs implements TBase<GetPinForUserArgs, GetPinForUserArgs.Fields>, Serializable, Cloneable, Comparable<GetPinForUserArgs> {
    private static final TStruct structDesc = new TStruct("getPinForUser_args");
    /**
     * Header written before teamId; its id 2 is the id readFields accepts for teamId.
     */
    private static final TField teamIdFieldDesc = new TField("teamId", TType.STRING, (short) 2);
    /**
     * Read-only EnumMap from each Fields constant to its metadata, also registered with
     * FieldMetaData under this class.
     */
    public static final Map<Fields, FieldMetaData> metaDataMap;
    /**
     * Holds a single entry keyed by scheme.StandardScheme.class. read and write fetch their
     * scheme here, and no other key finds a factory.
     */
    private static final Map<Class<?>, pipeline.SchemeFactory> schemeFactories = new HashMap();
    public String teamId;

    public enum Fields implements TFieldIdEnum {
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
        // The factory is stored under go.c_2.class; when a protocol's a() returns a class with no
        // entry, get yields null and read or write throws a NullPointerException.
        schemeFactories.put(go.c_2.class, new SchemeFactory());
        Map<Fields, FieldMetaData> map = new EnumMap<>(Fields.class);
        map.put(Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(GetPinForUserArgs.class, metaDataMap);
    }

    public GetPinForUserArgs() {
    }

    /**
     * Copies teamId by reference, which is enough because String is immutable; an unset source
     * leaves the copy unset.
     */
    public GetPinForUserArgs(GetPinForUserArgs other) {
        if (other.isSetTeamId()) {
            this.teamId = other.teamId;
        }
    }

    @Override // do_.TBase
    public GetPinForUserArgs deepCopy() {
        return new GetPinForUserArgs(this);
    }

    /**
     * Returns this so calls can be chained; passing null is the same as unsetting the field.
     */
    public GetPinForUserArgs setTeamId(String teamId2) {
        this.teamId = teamId2;
        return this;
    }

    public boolean isSetTeamId() {
        return this.teamId != null;
    }

    /**
     * Presence is just teamId being non-null, so true changes nothing and only false has an
     * effect, by clearing the value.
     */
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
        if (that instanceof GetPinForUserArgs) {
            return isEqualTo((GetPinForUserArgs) that);
        }
        return false;
    }

    /**
     * Two unset values are equal; if exactly one side is set the result is false, e.g. "a" against
     * unset; otherwise the strings are compared with equals.
     */
    public boolean isEqualTo(GetPinForUserArgs that) {
        if (that == null) {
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
        // Hashes a list of the presence flag followed by the value when set, e.g. [false] when
        // unset and [true, "a"] for "a", so objects equal by isEqualTo hash alike.
        List<Object> list = new ArrayList<>();
        boolean present_teamId = isSetTeamId();
        list.add(Boolean.valueOf(present_teamId));
        if (present_teamId) {
            list.add(this.teamId);
        }
        return list.hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(GetPinForUserArgs other) {
        return compareValues(other);
    }

    /**
     * Orders by class name when classes differ, then by presence, then by the string itself. Unset
     * sorts before set because false is less than true, so unset against "a" gives a negative
     * result.
     */
    public int compareValues(GetPinForUserArgs other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(Boolean.valueOf(other.isSetTeamId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (!isSetTeamId() || (lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId)) == 0) {
            return 0;
        }
        return lastComparison;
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
        StringBuilder sb = new StringBuilder("getPinForUser_args(");
        sb.append("teamId:");
        String str = this.teamId;
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Called at the end of each read and the start of each write; with no checks it never rejects
     * a struct.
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
            readFields(iprot, (GetPinForUserArgs) struct);
        }

        @Override // scheme.StandardScheme
        public void b(TProtocol oprot, TBase struct) {
            writeFields(oprot, (GetPinForUserArgs) struct);
        }

        /**
         * Loops over headers from g() until one whose b is 0, then calls v(), validates and
         * returns. A header with c 2 and b 11 fills teamId from t(). Every other header goes to
         * TProtocolUtil.skip with its b, so unknown ids, or id 2 with another b, are dropped
         * rather than failing. h() follows each handled or skipped field.
         */
        public void readFields(TProtocol iprot, GetPinForUserArgs struct) throws TException {
            iprot.u();
            while (true) {
                TField schemeField = iprot.g();
                byte b = schemeField.b;
                if (b != 0) {
                    if (schemeField.c != 2) {
                        TProtocolUtil.skip(iprot, b);
                    } else if (b == 11) {
                        struct.teamId = iprot.t();
                        struct.setTeamIdIsSet(true);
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
         * Validates first, then writes the struct header. teamId follows only when it is non-null,
         * then the B() and P() calls, so an unset teamId leaves no field in the output.
         */
        public void writeFields(TProtocol oprot, GetPinForUserArgs struct) {
            struct.validate();
            oprot.writeStructBegin(GetPinForUserArgs.structDesc);
            if (struct.teamId != null) {
                oprot.writeFieldBegin(GetPinForUserArgs.teamIdFieldDesc);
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
