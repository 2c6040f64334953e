/*
 * Holds three optional values for a step, two string ids and a BaseStep, and moves them to and
 * from a Thrift protocol. A field counts as present exactly when it is non-null, and the copy
 * constructor, equals, hashCode, compareTyped and the write path all branch on those null checks.
 * read and write look up a scheme factory in the static SCHEMES map by a key taken from the
 * protocol and hand off to StepInfoStandardScheme. Its readStruct fills fields by numeric id and
 * its writeStruct emits only present fields, and both of them call validate.
 */
package app.step;

import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 *      Thrift struct holding the id of a step's parent, the id of the step
 *      it was added after and, if present, the materialized {@link BaseStep}.
 */
public class StepInfo implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Name descriptor passed at the start of writeStruct; the field ids 1, 2 and 3 in the
     * descriptors below must agree with Fields and with readStruct's case labels, so changing one
     * means changing all three places.
     */
    private static final TStruct STRUCT_DESC = new TStruct("StepInfo");

    // Thrift wire type codes: 11 = string, 12 = struct
    private static final TField PARENT_ID_FIELD_DESC = new TField("parentId", TType.STRING, (short) 1);
    private static final TField ADDED_AFTER_ID_FIELD_DESC = new TField("addedAfterId", TType.STRING, (short) 2);
    private static final TField MATERIALIZED_STEP_FIELD_DESC = new TField("materializedStep", TType.STRUCT, (short) 3);

    /**
     * The set of fields this struct contains.
     */
    public enum Fields implements TFieldIdEnum {
        /**
         * Each constant pairs a Thrift field id with its name, using the same ids as the field
         * descriptors above.
         */
        PARENT_ID((short) 1, "parentId"),
        ADDED_AFTER_ID((short) 2, "addedAfterId"),
        MATERIALIZED_STEP((short) 3, "materializedStep");

        /**
         * Lookup from field name to constant, e.g. "addedAfterId" to ADDED_AFTER_ID, filled once
         * by the static block below when the enum class initializes.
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
     * Per-field metadata keyed by Fields, wrapped unmodifiable so callers cannot alter it, and
     * registered with FieldMetaData under StepInfo.class so Thrift metadata lookups by class
     * return this map.
     */
    public static final Map METADATA_MAP;

    static {
        // requirement type 3 marks each field as optional
        Map tmpMap = new EnumMap(Fields.class);
        tmpMap.put(Fields.PARENT_ID, new FieldMetaData("parentId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.ADDED_AFTER_ID, new FieldMetaData("addedAfterId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        // The struct entry names BaseStep.class as the nested type of materializedStep.
        tmpMap.put(Fields.MATERIALIZED_STEP, new FieldMetaData("materializedStep", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, BaseStep.class)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(StepInfo.class, METADATA_MAP);
    }

    /**
     * Each of these is present exactly when non-null, so assigning null unsets it, which is all
     * setXxxSet(false) does.
     */
    public String parentId; // optional
    public String addedAfterId; // optional
    public BaseStep materializedStep; // optional

    public StepInfo() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public StepInfo(StepInfo other) {
        // Unset fields stay null. The strings are assigned by reference, which is enough since
        // String is immutable, while the step goes through BaseStep's copy constructor so this
        // StepInfo holds a different BaseStep object from other. A null other throws
        // NullPointerException at the first check.
        if (other.isParentIdSet()) {
            this.parentId = other.parentId;
        }
        if (other.isAddedAfterIdSet()) {
            this.addedAfterId = other.addedAfterId;
        }
        if (other.isMaterializedStepSet()) {
            this.materializedStep = new BaseStep(other.materializedStep);
        }
    }

    public StepInfo deepCopy() {
        return new StepInfo(this);
    }

    /**
     * Setters return this so calls chain, e.g. new
     * StepInfo().setParentId("p").setAddedAfterId("q").
     */
    public StepInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    /**
     * Only false has an effect, nulling the field; true leaves the field as it is, because
     * presence comes from the value itself and a value must be assigned to make the field set.
     */
    public void setParentIdSet(boolean value) {
        if (!value) {
            this.parentId = null;
        }
    }

    public StepInfo setAddedAfterId(String addedAfterId) {
        this.addedAfterId = addedAfterId;
        return this;
    }

    public void setAddedAfterIdSet(boolean value) {
        if (!value) {
            this.addedAfterId = null;
        }
    }

    public BaseStep getMaterializedStep() {
        return this.materializedStep;
    }

    public StepInfo setMaterializedStep(BaseStep materializedStep) {
        this.materializedStep = materializedStep;
        return this;
    }

    public void setMaterializedStepSet(boolean value) {
        if (!value) {
            this.materializedStep = null;
        }
    }

    // Returns true if field parentId is set (has been assigned a value) and false otherwise
    public boolean isParentIdSet() {
        return this.parentId != null;
    }

    // Returns true if field addedAfterId is set (has been assigned a value) and false otherwise
    public boolean isAddedAfterIdSet() {
        return this.addedAfterId != null;
    }

    // Returns true if field materializedStep is set (has been assigned a value) and false otherwise
    public boolean isMaterializedStepSet() {
        return this.materializedStep != null;
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof StepInfo)
            return this.isEqualTo((StepInfo) that);
        return false;
    }

    /**
     * Two absent fields match, one present and one absent fail, and two present fields compare by
     * value, the strings with String.equals and the step with BaseStep.equalsBaseStep; the first
     * mismatch returns false.
     */
    public boolean isEqualTo(StepInfo that) {
        if (that == null)
            return false;

        boolean this_present_parentId = true && this.isParentIdSet();
        boolean that_present_parentId = true && that.isParentIdSet();
        if (this_present_parentId || that_present_parentId) {
            if (!(this_present_parentId && that_present_parentId))
                return false;
            if (!this.parentId.equals(that.parentId))
                return false;
        }

        boolean this_present_addedAfterId = true && this.isAddedAfterIdSet();
        boolean that_present_addedAfterId = true && that.isAddedAfterIdSet();
        if (this_present_addedAfterId || that_present_addedAfterId) {
            if (!(this_present_addedAfterId && that_present_addedAfterId))
                return false;
            if (!this.addedAfterId.equals(that.addedAfterId))
                return false;
        }

        boolean this_present_materializedStep = true && this.isMaterializedStepSet();
        boolean that_present_materializedStep = true && that.isMaterializedStepSet();
        if (this_present_materializedStep || that_present_materializedStep) {
            if (!(this_present_materializedStep && that_present_materializedStep))
                return false;
            if (!this.materializedStep.equalsBaseStep(that.materializedStep))
                return false;
        }

        return true;
    }

    /**
     * Builds a list of a presence flag per field followed by the value only when present, then
     * returns the list's hash, e.g. only parentId "a" set gives [true, "a", false, false].
     */
    public int hashCode() {
        List list = new ArrayList();
        boolean present_parentId = true && (isParentIdSet());
        list.add(present_parentId);
        if (present_parentId)
            list.add(parentId);
        boolean present_addedAfterId = true && (isAddedAfterIdSet());
        list.add(present_addedAfterId);
        if (present_addedAfterId)
            list.add(addedAfterId);
        boolean present_materializedStep = true && (isMaterializedStepSet());
        list.add(present_materializedStep);
        if (present_materializedStep)
            list.add(materializedStep);
        return list.hashCode();
    }

    /**
     * Casts first, so an argument that is not a StepInfo throws ClassCastException.
     */
    public int compareTo(Object other) {
        return compareTyped((StepInfo) other);
    }

    /**
     * Walks the fields in id order, comparing presence first and then the value through
     * TBaseHelper.compareTo, and returns the first nonzero result. Because Boolean false sorts
     * below true, an unset field comes before a set one: this without parentId against other with
     * it gives Boolean.FALSE.compareTo(true) = -1. A null other throws NullPointerException at
     * getClass.
     */
    public int compareTyped(StepInfo other) {
        // Instances of different runtime classes, such as subclasses, are ordered by class name
        // instead of by their fields.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isParentIdSet()).compareTo(other.isParentIdSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isParentIdSet()) {
            lastComparison = TBaseHelper.compareTo(this.parentId, other.parentId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isAddedAfterIdSet()).compareTo(other.isAddedAfterIdSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isAddedAfterIdSet()) {
            lastComparison = TBaseHelper.compareTo(this.addedAfterId, other.addedAfterId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isMaterializedStepSet()).compareTo(other.isMaterializedStepSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isMaterializedStepSet()) {
            lastComparison = TBaseHelper.compareTo(this.materializedStep, other.materializedStep);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Finds the factory stored under the key iprot.a() returns, takes a new StepInfoStandardScheme
     * from it, and lets that scheme's a fill this object through readStruct. A key with no entry
     * in SCHEMES makes get return null and the call throw NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.a())).a().a(iprot, this);
    }

    /**
     * Same lookup as read, but the scheme's b sends this object through writeStruct.
     */
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEMES.get(oprot.a())).a().b(oprot, this);
    }

    /**
     * Delegates only to the nested step's validate, and only when a step is present; the two
     * string fields add no check here.
     */
    public void validate() {
        if (this.materializedStep != null) {
            this.materializedStep.validate();
        }
    }

    /**
     * Unset fields print as null, e.g. StepInfo(parentId:p, addedAfterId:null,
     * materializedStep:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("StepInfo(");
        sb.append("parentId:");
        if (this.parentId == null) {
            sb.append("null");
        } else {
            sb.append(this.parentId);
        }
        sb.append(", ");
        sb.append("addedAfterId:");
        if (this.addedAfterId == null) {
            sb.append("null");
        } else {
            sb.append(this.addedAfterId);
        }
        sb.append(", ");
        sb.append("materializedStep:");
        if (this.materializedStep == null) {
            sb.append("null");
        } else {
            sb.append(this.materializedStep);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Filled by the static block below during class initialization, so its single entry under
     * go.c_2.class exists before any instance can call read or write.
     */
    private static final Map SCHEMES = new HashMap();

    static {
        SCHEMES.put(go.c_2.class,
                new StandardSchemeFactory());
    }

    /**
     * Every call to a returns a new scheme object rather than a shared one.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public StepInfoStandardScheme a() {
            return new StepInfoStandardScheme();
        }
    }

    /**
     * Bridges the generic a and b entry points to the typed readStruct and writeStruct by casting,
     * so a TBase that is not a StepInfo throws ClassCastException.
     */
    private static class StepInfoStandardScheme extends StandardScheme {
        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            readStruct(iprot, (StepInfo) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            writeStruct(oprot, (StepInfo) struct);
        }

        /**
         * Loops over incoming fields until one whose b equals TType.STOP, dispatching on c. A case
         * stores a value only when b equals the TType its descriptor declares; a mismatched b, or
         * any c other than 1 to 3, is passed to TProtocolUtil.a instead. A repeated id overwrites
         * the earlier value, and a field absent from the input keeps whatever the struct held
         * before. validate runs on the result after the loop.
         */
        public void readStruct(TProtocol iprot, StepInfo struct) throws TException {
            TField schemeField;
            iprot.u();
            while (true) {
                schemeField = iprot.g();
                if (schemeField.b == TType.STOP) { // stop marker
                    break;
                }
                switch (schemeField.c) {
                    case 1: // PARENT_ID
                        if (schemeField.b == TType.STRING) {
                            struct.parentId = iprot.t();
                            struct.setParentIdSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 2: // ADDED_AFTER_ID
                        if (schemeField.b == TType.STRING) {
                            struct.addedAfterId = iprot.t();
                            struct.setAddedAfterIdSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 3: // MATERIALIZED_STEP
                        if (schemeField.b == TType.STRUCT) {
                            // A fresh BaseStep is created and reads from the same iprot, replacing
                            // any step stored earlier rather than merging into it.
                            struct.materializedStep = new BaseStep();
                            struct.materializedStep.read(iprot);
                            struct.setMaterializedStepSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        TProtocolUtil.a(iprot, schemeField.b);
                }
                // Runs after every field, including mismatched and unknown ones, so each pass of
                // the loop ends the same way.
                iprot.h();
            }
            iprot.v();
            struct.validate();
        }

        /**
         * validate runs before the first protocol call. Fields go out in id order 1, 2, 3, and a
         * null field is left out entirely, so an all-null StepInfo produces only the calls outside
         * the three if blocks.
         */
        public void writeStruct(TProtocol oprot, StepInfo struct) {
            struct.validate();
            oprot.O(STRUCT_DESC);
            if (struct.parentId != null) {
                oprot.z(PARENT_ID_FIELD_DESC);
                oprot.N(struct.parentId);
                oprot.A();
            }
            if (struct.addedAfterId != null) {
                oprot.z(ADDED_AFTER_ID_FIELD_DESC);
                oprot.N(struct.addedAfterId);
                oprot.A();
            }
            if (struct.materializedStep != null) {
                oprot.z(MATERIALIZED_STEP_FIELD_DESC);
                struct.materializedStep.write(oprot);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

    }
}
