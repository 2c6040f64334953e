/*
 * Holds an optional LatestChange and an optional AuthMode and moves them to and from a Thrift
 * protocol, with presence meaning non-null for both. read and write pick a scheme factory from the
 * static SCHEMES map by a key the protocol supplies. StepTypeDiffStandardScheme's readStruct and
 * writeStruct then move each field by id, the enum travelling as its integer value. equals,
 * hashCode and compareTyped all go field by field, checking presence before comparing values.
 */
package app.step;

import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import change.LatestChange;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 *      Thrift struct holding the latest change and the other {@link AuthMode}.
 */
public class StepTypeDiff implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Name descriptor passed at the start of writeStruct; the field ids 1 and 2 in the descriptors
     * below must agree with Fields and with readStruct's case labels.
     */
    private static final TStruct STRUCT_DESC = new TStruct("StepTypeDiff");

    // Thrift wire type codes: 12 = struct, 8 = i32
    private static final TField LATEST_CHANGE_FIELD_DESC = new TField("latestChange", TType.STRUCT, (short) 1);
    private static final TField OTHER_TYPE_FIELD_DESC = new TField("otherType", TType.I32, (short) 2);

    /**
     * The set of fields this struct contains.
     */
    public enum Fields implements TFieldIdEnum {
        /**
         * The ids 1 and 2 match the field descriptors above.
         */
        LATEST_CHANGE((short) 1, "latestChange"),
        OTHER_TYPE((short) 2, "otherType");

        /**
         * Maps each field name, such as "otherType", to its constant; filled by the static block
         * when the enum class initializes.
         */
        private static final Map BY_NAME = new HashMap();

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Fields(short thriftId, String fieldName) {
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
     * Unmodifiable per-field metadata registered with FieldMetaData under StepTypeDiff.class; the
     * otherType entry names AuthMode.class as its enum type.
     */
    public static final Map METADATA_MAP;

    static {
        // requirement type 3 marks each field as optional; 16 is the enum type code
        Map tmpMap = new EnumMap(Fields.class);
        tmpMap.put(Fields.LATEST_CHANGE, new FieldMetaData("latestChange", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, LatestChange.class)));
        tmpMap.put(Fields.OTHER_TYPE, new FieldMetaData("otherType", TFieldRequirementType.DEFAULT,
                new EnumMetaData(TType.ENUM, AuthMode.class)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(StepTypeDiff.class, METADATA_MAP);
    }

    /**
     * Both fields count as set exactly when non-null; setLatestChangeSet(false) and
     * setOtherTypeSet(false) null them, while passing true changes nothing.
     */
    public LatestChange latestChange; // optional
    /**
     * @see AuthMode
     */
    public AuthMode otherType; // optional

    public StepTypeDiff() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public StepTypeDiff(StepTypeDiff other) {
        // latestChange goes through LatestChange's copy constructor so the copy gets its own
        // object, while otherType is an enum constant and is shared as is. A null other throws
        // NullPointerException.
        if (other.isLatestChangeSet()) {
            this.latestChange = new LatestChange(other.latestChange);
        }
        if (other.isOtherTypeSet()) {
            this.otherType = other.otherType;
        }
    }

    public StepTypeDiff deepCopy() {
        return new StepTypeDiff(this);
    }

    public void setLatestChangeSet(boolean value) {
        if (!value) {
            this.latestChange = null;
        }
    }

    /**
     * @see AuthMode
     */
    public void setOtherTypeSet(boolean value) {
        if (!value) {
            this.otherType = null;
        }
    }

    // Returns true if field latestChange is set (has been assigned a value) and false otherwise
    public boolean isLatestChangeSet() {
        return this.latestChange != null;
    }

    // Returns true if field otherType is set (has been assigned a value) and false otherwise
    public boolean isOtherTypeSet() {
        return this.otherType != null;
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof StepTypeDiff)
            return this.isEqualTo((StepTypeDiff) that);
        return false;
    }

    /**
     * An absent field on both sides matches and presence on one side only fails. Present values
     * compare with LatestChange.isEqualTo and enum equals.
     */
    public boolean isEqualTo(StepTypeDiff that) {
        if (that == null)
            return false;

        boolean this_present_latestChange = true && this.isLatestChangeSet();
        boolean that_present_latestChange = true && that.isLatestChangeSet();
        if (this_present_latestChange || that_present_latestChange) {
            if (!(this_present_latestChange && that_present_latestChange))
                return false;
            if (!this.latestChange.isEqualTo(that.latestChange))
                return false;
        }

        boolean this_present_otherType = true && this.isOtherTypeSet();
        boolean that_present_otherType = true && that.isOtherTypeSet();
        if (this_present_otherType || that_present_otherType) {
            if (!(this_present_otherType && that_present_otherType))
                return false;
            if (!this.otherType.equals(that.otherType))
                return false;
        }

        return true;
    }

    /**
     * Adds a presence flag per field and each present value, using the enum's int from getValue
     * rather than the constant, whose hash is identity-based and can differ between JVM runs.
     * Example: only otherType ChallengeResponse set gives [false, true, 1].
     */
    public int hashCode() {
        List list = new ArrayList();
        boolean present_latestChange = true && (isLatestChangeSet());
        list.add(present_latestChange);
        if (present_latestChange)
            list.add(latestChange);
        boolean present_otherType = true && (isOtherTypeSet());
        list.add(present_otherType);
        if (present_otherType)
            list.add(otherType.getValue());
        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        // Casts first, so an argument that is not a StepTypeDiff throws ClassCastException.
        return compareTyped((StepTypeDiff) other);
    }

    /**
     * For each field in id order, an unset field sorts before a set one, and two present values go
     * to TBaseHelper.compareTo; the first nonzero result is returned. Different runtime classes
     * are ordered by class name.
     */
    public int compareTyped(StepTypeDiff other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isLatestChangeSet()).compareTo(other.isLatestChangeSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isLatestChangeSet()) {
            lastComparison = TBaseHelper.compareTo(this.latestChange, other.latestChange);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isOtherTypeSet()).compareTo(other.isOtherTypeSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isOtherTypeSet()) {
            lastComparison = TBaseHelper.compareTo(this.otherType, other.otherType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Looks up the factory stored under iprot.a()'s key and reads through a new
     * StepTypeDiffStandardScheme; a key absent from SCHEMES leaves get returning null, and the
     * call throws NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.a())).a().a(iprot, this);
    }

    /**
     * Same lookup as read, writing through the scheme's b.
     */
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEMES.get(oprot.a())).a().b(oprot, this);
    }

    /**
     * Delegates only to latestChange; otherType can only be an AuthMode constant or null, so it
     * has nothing to check.
     */
    public void validate() {
        if (this.latestChange != null) {
            this.latestChange.validate();
        }
    }

    /**
     * Absent fields print as null, and otherType prints its constant name through the enum's
     * toString, e.g. StepTypeDiff(latestChange:null, otherType:Normal).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("StepTypeDiff(");
        sb.append("latestChange:");
        if (this.latestChange == null) {
            sb.append("null");
        } else {
            sb.append(this.latestChange);
        }
        sb.append(", ");
        sb.append("otherType:");
        if (this.otherType == null) {
            sb.append("null");
        } else {
            sb.append(this.otherType);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Holds one factory, under go.c_2.class, put there during class initialization.
     */
    private static final Map SCHEMES = new HashMap();

    static {
        SCHEMES.put(go.c_2.class,
                new StandardSchemeFactory());
    }

    /**
     * Hands out a new scheme object on every call to a.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public StepTypeDiffStandardScheme a() {
            return new StepTypeDiffStandardScheme();
        }
    }

    /**
     * Casts the generic TBase to StepTypeDiff before calling readStruct or writeStruct, so any
     * other struct type throws ClassCastException.
     */
    private static class StepTypeDiffStandardScheme extends StandardScheme {
        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            readStruct(iprot, (StepTypeDiff) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            writeStruct(oprot, (StepTypeDiff) struct);
        }

        /**
         * Reads fields until one whose b equals TType.STOP, storing a value only when b matches
         * the declared TType for ids 1 and 2. Anything else goes to TProtocolUtil.a, and a later
         * duplicate id overwrites an earlier value.
         */
        public void readStruct(TProtocol iprot, StepTypeDiff struct) throws TException {
            TField schemeField;
            iprot.u();
            while (true) {
                schemeField = iprot.g();
                if (schemeField.b == TType.STOP) { // stop marker
                    break;
                }
                switch (schemeField.c) {
                    case 1: // LATEST_CHANGE
                        if (schemeField.b == TType.STRUCT) {
                            // A new LatestChange reads from the same iprot, replacing any previous
                            // value rather than merging into it.
                            struct.latestChange = new LatestChange();
                            struct.latestChange.read(iprot);
                            struct.setLatestChangeSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 2: // OTHER_TYPE
                        if (schemeField.b == TType.I32) {
                            // findByValue returns null for anything but 0 or 1, so an unknown
                            // integer such as 7 leaves otherType null, and the field reads back as
                            // unset rather than raising an error.
                            struct.otherType = AuthMode.findByValue(iprot.j());
                            struct.setOtherTypeSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        TProtocolUtil.a(iprot, schemeField.b);
                }
                // Runs after every field, matched or not.
                iprot.h();
            }
            iprot.v();
            struct.validate();
        }

        /**
         * validate precedes the first protocol call. Only non-null fields are written, in id
         * order, and otherType goes out as its getValue, e.g. ChallengeResponse as 1, which
         * findByValue turns back into the same constant on read.
         */
        public void writeStruct(TProtocol oprot, StepTypeDiff struct) {
            struct.validate();
            oprot.O(STRUCT_DESC);
            if (struct.latestChange != null) {
                oprot.z(LATEST_CHANGE_FIELD_DESC);
                struct.latestChange.write(oprot);
                oprot.A();
            }
            if (struct.otherType != null) {
                oprot.z(OTHER_TYPE_FIELD_DESC);
                oprot.D(struct.otherType.getValue());
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

    }
}
