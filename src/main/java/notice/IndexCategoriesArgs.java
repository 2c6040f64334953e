/*
 * Carries the single teamId string argument of the indexCategories call and converts it to and
 * from a protocol through the scheme registered under go.c_2.class. The client fills teamId with
 * withTeamId. write then hands the instance to the scheme's dispatch, while read fills it through
 * execute. teamId counts as set exactly when non-null, and equality, hashing, ordering and copying
 * all check that before comparing the value.
 */
package notice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import scheme.SchemeFactory;
import scheme.StandardScheme;

public class IndexCategoriesArgs implements TBase, Serializable, Cloneable, Comparable {

    /**
     * writeStructBegin receives this descriptor, and toString prints the same struct name.
     */
    private static final TStruct STRUCT_DESC = new TStruct("indexCategories_args");
    /**
     * execute matches field id 1 when reading, and dispatch writes it with this descriptor.
     */
    private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short) 1);
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();

    static {
        // Only this key is registered. read and write fail with NullPointerException for a
        // protocol whose a() returns any other key.
        SCHEME_FACTORIES.put(go.c_2.class, new IndexCategoriesArgsStandardSchemeFactory());
    }

    public static final Map<Field2, FieldMetaData> META_DATA_MAP;

    static {
        EnumMap<Field2, FieldMetaData> tmpMap =
                new EnumMap<>(Field2.class);
        // teamId has DEFAULT requirement, so validate checks nothing and an unset teamId is simply
        // left out when writing.
        tmpMap.put(Field2.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(IndexCategoriesArgs.class, META_DATA_MAP);
    }

    /**
     * Public and nullable, and null means unset.
     */
    public String teamId;

    public IndexCategoriesArgs() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public IndexCategoriesArgs(IndexCategoriesArgs other) {
        // String is immutable, so sharing the reference still leaves the two instances
        // independent. A null teamId stays null.
        if (other.isTeamIdSet()) {
            this.teamId = other.teamId;
        }
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    static TField teamIdFieldDesc() {
        return TEAM_ID_FIELD_DESC;
    }

    @Override
    public int compareTo(Object other) {
        // The raw Comparable signature means that a non-IndexCategoriesArgs argument throws
        // ClassCastException.
        return compareTyped((IndexCategoriesArgs) other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else if (that instanceof IndexCategoriesArgs) {
            return equalsTyped((IndexCategoriesArgs) that);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();

        // With teamId "t1" the list is [true, "t1"]. When teamId is unset the list is just
        // [false], so all unset instances hash alike.
        boolean present_teamId = this.isTeamIdSet();
        list.add(present_teamId);
        if (present_teamId) {
            list.add(this.teamId);
        }

        return list.hashCode();
    }

    public int compareTyped(IndexCategoriesArgs typedOther) {
        // Different runtime classes are ordered by class name before teamId is looked at.
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set. When both are set, the strings are compared through
        // TBaseHelper.compareTo.
        lastComparison = Boolean.valueOf(isTeamIdSet()).compareTo(typedOther.isTeamIdSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isTeamIdSet()) {
            lastComparison = TBaseHelper.compareTo(this.teamId, typedOther.teamId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public IndexCategoriesArgs deepCopy() {
        return new IndexCategoriesArgs(this);
    }

    public boolean equalsTyped(IndexCategoriesArgs other) {
        if (other == null) {
            return false;
        }

        boolean this_present_teamId = this.isTeamIdSet();
        boolean other_present_teamId = other.isTeamIdSet();
        // Both unset is equal and only one set is unequal. When both are set, the result follows
        // String.equals.
        if (this_present_teamId || other_present_teamId) {
            if (!(this_present_teamId && other_present_teamId)) {
                return false;
            }

            if (!this.teamId.equals(other.teamId)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true if field teamId is set (has been assigned a value) and false otherwise
     */
    public boolean isTeamIdSet() {
        return this.teamId != null;
    }

    /**
     * Returns this so the call can be chained. Passing null leaves teamId unset, so no field is
     * written for it.
     */
    public IndexCategoriesArgs withTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    /**
     * Passing false clears teamId, while passing true has no effect, since presence follows from
     * the value.
     */
    public void setTeamIdIsSet(boolean value) {
        if (!value) {
            this.teamId = null;
        }
    }

    /**
     * Has no body because the struct has no required or nested fields.
     */
    public void validate() {
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Picks the factory by iprot.a(), then lets the new scheme's a fill this instance.
        SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
    }

    @Override
    public String toString() {
        // An unset teamId prints as indexCategories_args(teamId:null).
        StringBuilder sb = new StringBuilder("indexCategories_args(");

        sb.append("teamId:");
        if (this.teamId == null) {
            sb.append("null");
        } else {
            sb.append(this.teamId);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
    }

    /**
     * Maps the one field to wire id 1 and the name teamId, and BY_NAME indexes it by that name.
     */
    public enum Field2 implements TFieldIdEnum {
        TEAM_ID((short) 1, "teamId");

        private static final Map<String, Field2> BY_NAME = new HashMap<>();

        static {
            for (Field2 field : EnumSet.allOf(Field2.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Field2(short thriftId, String fieldName) {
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
     * Creates a new scheme for each read or write.
     */
    private static class IndexCategoriesArgsStandardSchemeFactory implements SchemeFactory {
        @Override
        public IndexCategoriesArgsStandardScheme a() {
            return new IndexCategoriesArgsStandardScheme();
        }
    }

    /**
     * Casts the generic TBase to IndexCategoriesArgs, so another struct type throws
     * ClassCastException here.
     */
    private static class IndexCategoriesArgsStandardScheme extends StandardScheme {

        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            execute(iprot, (IndexCategoriesArgs) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            dispatch(oprot, (IndexCategoriesArgs) struct);
        }

        /**
         * Reads field headers until one has b equal to TType.STOP, and only c equal to 1 is taken
         * as teamId. Any other id is skipped with TProtocolUtil.skip.
         */
        public void execute(TProtocol iprot, IndexCategoriesArgs struct) throws TException {
            TField schemeField;
            iprot.u();
            while (true) {
                schemeField = iprot.g();
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: // teamId
                        // A field 1 with a type other than STRING is skipped, so teamId keeps
                        // whatever value it had before.
                        if (schemeField.b == TType.STRING) {
                            struct.teamId = iprot.t();
                            struct.setTeamIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.b);
                }
                // Runs after each field, whether it was read or skipped.
                iprot.h();
            }
            iprot.v();
            // Runs only after the last field has been read.
            struct.validate();
        }


        /**
         * Validates first, then writes teamId only when it is non-null. An args struct with no
         * teamId therefore goes out with no fields.
         */
        public void dispatch(TProtocol oprot, IndexCategoriesArgs struct) {
            struct.validate();

            oprot.writeStructBegin(IndexCategoriesArgs.structDesc());
            if (struct.teamId != null) {
                oprot.writeFieldBegin(IndexCategoriesArgs.teamIdFieldDesc());
                oprot.writeString(struct.teamId);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

    }
}
