/*
 * Carries five boolean permission flags about steps and moves them to and from a Thrift protocol.
 * Each flag is a public field with a matching bit in setBits, which a read turns on when that
 * field arrives. read and write hand off to the single registered StandardScheme factory, whose
 * scheme does the field-by-field work in readStruct and writeStruct. equalsTyped and hashCode look
 * only at the five values, while compareToTyped walks the fields in id order, comparing set bits
 * before values.
 */
package app.jobrole;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;

/**
 * Because the raw Comparable type is implemented, compareTo casts its Object argument, and any
 * other type throws ClassCastException.
 */
public class StepPermissions implements TBase, java.io.Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("StepPermissions");

    /**
     * The ids 1 to 5 follow declaration order, and readStruct's cases and writeStruct's output
     * order use the same ids. Adding a field needs a new descriptor here, a new case, a new write
     * block, a new Field2 constant, a metadata entry and a new set bit.
     */
    private static final TField ADD_AND_DUPLICATE_STEPS_FIELD_DESC = new TField("addAndDuplicateSteps", TType.BOOL, (short)1);
    private static final TField ADD_AND_DUPLICATE_STEP_GROUPS_FIELD_DESC = new TField("addAndDuplicateStepGroups", TType.BOOL, (short)2);
    private static final TField MARK_STEPS_NA_FIELD_DESC = new TField("markStepsNA", TType.BOOL, (short)3);
    private static final TField SEND_FIELD_INPUT_FIELD_DESC = new TField("sendFieldInput", TType.BOOL, (short)4);
    private static final TField COMPLETE_STEPS_FIELD_DESC = new TField("completeSteps", TType.BOOL, (short)5);

    /**
     * Filled once in the static block with the StandardScheme factory only; read and write look a
     * factory up here on every call.
     */
    private static final java.util.Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new java.util.HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * These are plain public fields: writing one directly leaves its bit in setBits untouched, so
     * pair it with the matching set...IsSet(true) call when the isSet state matters.
     */
    public boolean addAndDuplicateSteps;
    public boolean addAndDuplicateStepGroups;
    public boolean markStepsNA;
    public boolean sendFieldInput;
    public boolean completeSteps;

    /** The set of fields this struct contains. */
    public enum Field2 implements TFieldIdEnum {
        ADD_AND_DUPLICATE_STEPS((short)1, "addAndDuplicateSteps"),
        ADD_AND_DUPLICATE_STEP_GROUPS((short)2, "addAndDuplicateStepGroups"),
        MARK_STEPS_NA((short)3, "markStepsNA"),
        SEND_FIELD_INPUT((short)4, "sendFieldInput"),
        COMPLETE_STEPS((short)5, "completeSteps");

        /**
         * Built once when the enum loads from every Field2 constant, keyed by the field name
         * string.
         */
        private static final java.util.Map<String, Field2> BY_NAME = new java.util.HashMap<String, Field2>();

        static {
            for (Field2 field : java.util.EnumSet.allOf(Field2.class)) {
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
     * Bits 0 to 4 mark fields 1 to 5 as set, and five bits fit in a byte. For example, a read that
     * supplies only markStepsNA and completeSteps turns on bits 2 and 4, so setBits is 4 + 16 =
     * 20.
     */
    private byte setBits;

    /**
     * Each bit position is the field id minus one; a sixth field would take bit 5 and still fit in
     * the byte.
     */
    private static final int __ADDANDDUPLICATESTEPS_ISSET_ID = 0;
    private static final int __ADDANDDUPLICATESTEPGROUPS_ISSET_ID = 1;
    private static final int __MARKSTEPSNA_ISSET_ID = 2;
    private static final int __SENDFIELDINPUT_ISSET_ID = 3;
    private static final int __COMPLETESTEPS_ISSET_ID = 4;
    public static final java.util.Map<Field2, FieldMetaData> METADATA_MAP;

    static {
        // Runs once at class load: it registers the scheme factory, builds metadata for all five
        // fields in an EnumMap, and publishes a read-only view to FieldMetaData under this class.
        SCHEMES.put(StandardScheme.class, new StepPermissionsSchemeFactory());
        java.util.Map<Field2, FieldMetaData> tmpMap = new java.util.EnumMap<Field2, FieldMetaData>(Field2.class);
        tmpMap.put(Field2.ADD_AND_DUPLICATE_STEPS, new FieldMetaData("addAndDuplicateSteps", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(Field2.ADD_AND_DUPLICATE_STEP_GROUPS, new FieldMetaData("addAndDuplicateStepGroups", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(Field2.MARK_STEPS_NA, new FieldMetaData("markStepsNA", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(Field2.SEND_FIELD_INPUT, new FieldMetaData("sendFieldInput", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(Field2.COMPLETE_STEPS, new FieldMetaData("completeSteps", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.BOOL)));
        METADATA_MAP = java.util.Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(app.jobrole.StepPermissions.class, METADATA_MAP);
    }

    public StepPermissions() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public StepPermissions(app.jobrole.StepPermissions other) {
        // setBits is copied together with the five values, so the copy answers every isSet query
        // the same way; only primitives are involved, so nothing is shared.
        setBits = other.setBits;
        this.addAndDuplicateSteps = other.addAndDuplicateSteps;
        this.addAndDuplicateStepGroups = other.addAndDuplicateStepGroups;
        this.markStepsNA = other.markStepsNA;
        this.sendFieldInput = other.sendFieldInput;
        this.completeSteps = other.completeSteps;
    }

    @Override
    public app.jobrole.StepPermissions deepCopy() {
        return new app.jobrole.StepPermissions(this);
    }

    /** Returns true if field addAndDuplicateSteps is set (has been assigned a value) and false otherwise */
    public boolean isSetAddAndDuplicateSteps() {
        return EncodingUtils.testBit(setBits, __ADDANDDUPLICATESTEPS_ISSET_ID);
    }

    /**
     * Changes only this field's bit. The boolean value is untouched, so clearing the bit of a true
     * value leaves the field true.
     */
    public void setAddAndDuplicateStepsIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __ADDANDDUPLICATESTEPS_ISSET_ID, value);
    }

    /** Returns true if field addAndDuplicateStepGroups is set (has been assigned a value) and false otherwise */
    public boolean isSetAddAndDuplicateStepGroups() {
        return EncodingUtils.testBit(setBits, __ADDANDDUPLICATESTEPGROUPS_ISSET_ID);
    }

    public void setAddAndDuplicateStepGroupsIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __ADDANDDUPLICATESTEPGROUPS_ISSET_ID, value);
    }

    /** Returns true if field markStepsNA is set (has been assigned a value) and false otherwise */
    public boolean isSetMarkStepsNA() {
        return EncodingUtils.testBit(setBits, __MARKSTEPSNA_ISSET_ID);
    }

    public void setMarkStepsNAIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __MARKSTEPSNA_ISSET_ID, value);
    }

    /** Returns true if field sendFieldInput is set (has been assigned a value) and false otherwise */
    public boolean isSetSendFieldInput() {
        return EncodingUtils.testBit(setBits, __SENDFIELDINPUT_ISSET_ID);
    }

    public void setSendFieldInputIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __SENDFIELDINPUT_ISSET_ID, value);
    }

    /** Returns true if field completeSteps is set (has been assigned a value) and false otherwise */
    public boolean isSetCompleteSteps() {
        return EncodingUtils.testBit(setBits, __COMPLETESTEPS_ISSET_ID);
    }

    public void setCompleteStepsIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __COMPLETESTEPS_ISSET_ID, value);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof app.jobrole.StepPermissions)
            return this.equalsTyped((app.jobrole.StepPermissions)that);
        return false;
    }

    /**
     * Every presence flag here is constant true, so the method reduces to comparing the five
     * values in order; setBits plays no part, and objects with equal values are equal whatever was
     * read.
     */
    public boolean equalsTyped(app.jobrole.StepPermissions that) {
        if (that == null)
            return false;

        boolean this_present_addAndDuplicateSteps = true;
        boolean that_present_addAndDuplicateSteps = true;
        if (this_present_addAndDuplicateSteps || that_present_addAndDuplicateSteps) {
            if (!(this_present_addAndDuplicateSteps && that_present_addAndDuplicateSteps))
                return false;
            if (this.addAndDuplicateSteps != that.addAndDuplicateSteps)
                return false;
        }

        boolean this_present_addAndDuplicateStepGroups = true;
        boolean that_present_addAndDuplicateStepGroups = true;
        if (this_present_addAndDuplicateStepGroups || that_present_addAndDuplicateStepGroups) {
            if (!(this_present_addAndDuplicateStepGroups && that_present_addAndDuplicateStepGroups))
                return false;
            if (this.addAndDuplicateStepGroups != that.addAndDuplicateStepGroups)
                return false;
        }

        boolean this_present_markStepsNA = true;
        boolean that_present_markStepsNA = true;
        if (this_present_markStepsNA || that_present_markStepsNA) {
            if (!(this_present_markStepsNA && that_present_markStepsNA))
                return false;
            if (this.markStepsNA != that.markStepsNA)
                return false;
        }

        boolean this_present_sendFieldInput = true;
        boolean that_present_sendFieldInput = true;
        if (this_present_sendFieldInput || that_present_sendFieldInput) {
            if (!(this_present_sendFieldInput && that_present_sendFieldInput))
                return false;
            if (this.sendFieldInput != that.sendFieldInput)
                return false;
        }

        boolean this_present_completeSteps = true;
        boolean that_present_completeSteps = true;
        if (this_present_completeSteps || that_present_completeSteps) {
            if (!(this_present_completeSteps && that_present_completeSteps))
                return false;
            if (this.completeSteps != that.completeSteps)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a ten-entry list that alternates true with each value in field order, then
        // returns List.hashCode. For example, all five false hash as [true, false, true, false,
        // true, false, true, false, true, false], consistent with equalsTyped.
        java.util.List<Object> list = new java.util.ArrayList<Object>();

        boolean present_addAndDuplicateSteps = true;
        list.add(present_addAndDuplicateSteps);
        if (present_addAndDuplicateSteps)
            list.add(addAndDuplicateSteps);

        boolean present_addAndDuplicateStepGroups = true;
        list.add(present_addAndDuplicateStepGroups);
        if (present_addAndDuplicateStepGroups)
            list.add(addAndDuplicateStepGroups);

        boolean present_markStepsNA = true;
        list.add(present_markStepsNA);
        if (present_markStepsNA)
            list.add(markStepsNA);

        boolean present_sendFieldInput = true;
        list.add(present_sendFieldInput);
        if (present_sendFieldInput)
            list.add(sendFieldInput);

        boolean present_completeSteps = true;
        list.add(present_completeSteps);
        if (present_completeSteps)
            list.add(completeSteps);

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        return compareToTyped((app.jobrole.StepPermissions) other);
    }

    /**
     * Objects of different classes are ordered by class name. Otherwise the five fields are
     * checked in id order, and the first difference in set bit or value decides; if none differs,
     * the result is 0.
     */
    public int compareToTyped(app.jobrole.StepPermissions other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so an object missing this field sorts before
        // one that has it. For example, if this is unset and other is set, the result is -1.
        lastComparison = Boolean.valueOf(isSetAddAndDuplicateSteps()).compareTo(other.isSetAddAndDuplicateSteps());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when this bit is set. At that point the other object's bit is
        // also set, since unequal bits have already returned.
        if (isSetAddAndDuplicateSteps()) {
            lastComparison = TBaseHelper.compareTo(this.addAndDuplicateSteps, other.addAndDuplicateSteps);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAddAndDuplicateStepGroups()).compareTo(other.isSetAddAndDuplicateStepGroups());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAddAndDuplicateStepGroups()) {
            lastComparison = TBaseHelper.compareTo(this.addAndDuplicateStepGroups, other.addAndDuplicateStepGroups);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMarkStepsNA()).compareTo(other.isSetMarkStepsNA());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMarkStepsNA()) {
            lastComparison = TBaseHelper.compareTo(this.markStepsNA, other.markStepsNA);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSendFieldInput()).compareTo(other.isSetSendFieldInput());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSendFieldInput()) {
            lastComparison = TBaseHelper.compareTo(this.sendFieldInput, other.sendFieldInput);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCompleteSteps()).compareTo(other.isSetCompleteSteps());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCompleteSteps()) {
            lastComparison = TBaseHelper.compareTo(this.completeSteps, other.completeSteps);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol's scheme class must be StandardScheme, the only key in SCHEMES.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Every value is printed whatever its set bit, for example
        // StepPermissions(addAndDuplicateSteps:false, addAndDuplicateStepGroups:true,
        // markStepsNA:false, sendFieldInput:false, completeSteps:true).
        StringBuilder sb = new StringBuilder("StepPermissions(");
        boolean first = true;

        sb.append("addAndDuplicateSteps:");
        sb.append(this.addAndDuplicateSteps);
        first = false;
        if (!first) sb.append(", ");
        sb.append("addAndDuplicateStepGroups:");
        sb.append(this.addAndDuplicateStepGroups);
        first = false;
        if (!first) sb.append(", ");
        sb.append("markStepsNA:");
        sb.append(this.markStepsNA);
        first = false;
        if (!first) sb.append(", ");
        sb.append("sendFieldInput:");
        sb.append(this.sendFieldInput);
        first = false;
        if (!first) sb.append(", ");
        sb.append("completeSteps:");
        sb.append(this.completeSteps);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, but it runs after each read and before each write, so a check added here
     * guards both directions.
     */
    public void validate() {
    }

    private static class StepPermissionsSchemeFactory implements SchemeFactory {
        @Override
        public app.jobrole.StepPermissions.StepPermissionsScheme getScheme() {
            return new app.jobrole.StepPermissions.StepPermissionsScheme();
        }
    }

    private static class StepPermissionsScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStruct(iprot, (app.jobrole.StepPermissions) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStruct(oprot, (app.jobrole.StepPermissions) struct);
        }

        /**
         * Loops over incoming fields until STOP, dispatching on the field id. The object is not
         * reset first, so fields missing from the input keep their earlier values and set bits.
         */
        public void readStruct(TProtocol iprot, app.jobrole.StepPermissions struct) throws TException {
            iprot.readStructBegin();
            while (true)
            {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ADD_AND_DUPLICATE_STEPS
                        // A field whose wire type is not BOOL is skipped and its set bit stays as
                        // it was, so a mistyped field reads the same as a missing one.
                        if (schemeField.type == TType.BOOL) {
                            struct.addAndDuplicateSteps = iprot.readBool();
                            struct.setAddAndDuplicateStepsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ADD_AND_DUPLICATE_STEP_GROUPS
                        if (schemeField.type == TType.BOOL) {
                            struct.addAndDuplicateStepGroups = iprot.readBool();
                            struct.setAddAndDuplicateStepGroupsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // MARK_STEPS_NA
                        if (schemeField.type == TType.BOOL) {
                            struct.markStepsNA = iprot.readBool();
                            struct.setMarkStepsNAIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // SEND_FIELD_INPUT
                        if (schemeField.type == TType.BOOL) {
                            struct.sendFieldInput = iprot.readBool();
                            struct.setSendFieldInputIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // COMPLETE_STEPS
                        if (schemeField.type == TType.BOOL) {
                            struct.completeSteps = iprot.readBool();
                            struct.setCompleteStepsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids outside 1 to 5 are skipped, so input carrying extra fields still reads
                    // without error.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Runs for every field, skipped or not, so that each readFieldBegin is closed
                // before the next field is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        /**
         * All five fields are written in id order whatever their set bits, so a reader always
         * receives every flag.
         */
        public void writeStruct(TProtocol oprot, app.jobrole.StepPermissions struct) {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(ADD_AND_DUPLICATE_STEPS_FIELD_DESC);
            oprot.writeBool(struct.addAndDuplicateSteps);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ADD_AND_DUPLICATE_STEP_GROUPS_FIELD_DESC);
            oprot.writeBool(struct.addAndDuplicateStepGroups);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(MARK_STEPS_NA_FIELD_DESC);
            oprot.writeBool(struct.markStepsNA);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(SEND_FIELD_INPUT_FIELD_DESC);
            oprot.writeBool(struct.sendFieldInput);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(COMPLETE_STEPS_FIELD_DESC);
            oprot.writeBool(struct.completeSteps);
            oprot.writeFieldEnd();
            // The STOP marker is what ends readStruct's loop on the reading side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Package-level getters expose the static descriptors to other code in app.jobrole.
     */
    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getAddAndDuplicateStepsFieldDesc() {
        return ADD_AND_DUPLICATE_STEPS_FIELD_DESC;
    }

    static TField getAddAndDuplicateStepGroupsFieldDesc() {
        return ADD_AND_DUPLICATE_STEP_GROUPS_FIELD_DESC;
    }

    static TField getMarkStepsNAFieldDesc() {
        return MARK_STEPS_NA_FIELD_DESC;
    }

    static TField getSendFieldInputFieldDesc() {
        return SEND_FIELD_INPUT_FIELD_DESC;
    }

    static TField getCompleteStepsFieldDesc() {
        return COMPLETE_STEPS_FIELD_DESC;
    }

}
