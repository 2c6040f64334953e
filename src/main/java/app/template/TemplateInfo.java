/*
 * Thrift record holding a templateId string (field 1), an int templateVersion (field 2), an
 * addedAfterId string (field 3) and a nested BaseStep (field 4). The three object fields count as
 * present when non-null, while the int version uses bit 0 of setFieldsBits. The comparison, copy
 * and serialization code branch on these presence checks. read and write pick a scheme from
 * schemeFactories by the protocol's scheme class. That scheme streams fields by id, skips unknown
 * or mistyped ones and calls validate on both paths.
 */
package app.template;

import app.step.BaseStep;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;

public class TemplateInfo implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Struct and field descriptors handed to the protocol when writing; each field descriptor
     * pairs a name with its wire type and numeric id.
     */
    private static final TStruct structDesc = new TStruct("TemplateInfo");

    private static final TField templateIdDesc = new TField("templateId", TType.STRING, (short)1);
    private static final TField templateVersionDesc = new TField("templateVersion", TType.I32, (short)2);
    private static final TField addedAfterIdDesc = new TField("addedAfterId", TType.STRING, (short)3);
    private static final TField materializedStepsDesc = new TField("materializedSteps", TType.STRUCT, (short)4);

    /**
     * Scheme lookup table keyed by scheme class; the static block registers just the standard
     * scheme, so read and write only find an entry for protocols reporting StandardScheme.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();

    static
    {
        schemeFactories.put(StandardScheme.class, new TemplateInfoSchemeFactory());
    }

    // isset id assignments
    private byte setFieldsBits = 0;

    /**
     * Bit index in setFieldsBits that records whether templateVersion was set; the object fields
     * need no bit because null marks them absent.
     */
    private static final int __TEMPLATEVERSION_ISSET_ID = 0;

    /**
     * Public fields can be assigned directly; doing so for templateVersion leaves its bit
     * unchanged, so isSetTemplateVersion keeps reporting the earlier state.
     */
    public String templateId;
    public int templateVersion;
    public String addedAfterId;
    public BaseStep materializedSteps;

    /**
     * Immutable per-field metadata built in the static block below and also registered with
     * FieldMetaData under this class.
     */
    public static final Map<Field2, FieldMetaData> metaDataMap;

    /**
     * Field identifiers pairing each Thrift id with its name; byName indexes the constants by name
     * once, when the enum is loaded.
     */
    public enum Field2 implements TFieldIdEnum {
        TEMPLATE_ID((short)1, "templateId"),
        TEMPLATE_VERSION((short)2, "templateVersion"),
        ADDED_AFTER_ID((short)3, "addedAfterId"),
        MATERIALIZED_STEPS((short)4, "materializedSteps");

        private static final Map<String, Field2> byName = new HashMap<>();

        static {
            for(Field2 field: EnumSet.allOf(Field2.class)) {
                byName.put(field.getFieldName(), field);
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

    static {
        // EnumMap keeps the entries in declaration order, ids 1 to 4, and none of the four is
        // marked required.
        Map<Field2, FieldMetaData> tmpMap = new EnumMap<>(Field2.class);
        tmpMap.put(Field2.TEMPLATE_ID, new FieldMetaData("templateId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field2.TEMPLATE_VERSION, new FieldMetaData("templateVersion", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(Field2.ADDED_AFTER_ID, new FieldMetaData("addedAfterId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field2.MATERIALIZED_STEPS, new FieldMetaData("materializedSteps", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, BaseStep.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TemplateInfo.class, metaDataMap);
    }

    public TemplateInfo() {}

    /**
     * Copies the presence bits first, then each present field; strings are shared because they are
     * immutable, while the nested steps get a new BaseStep instance built from the other's.
     */
    public TemplateInfo(TemplateInfo other) {
        setFieldsBits = other.setFieldsBits;
        if (other.isSetTemplateId()) {
            this.templateId = other.templateId;
        }
        // The version is copied whatever its bit says; the bit itself was already carried over
        // with setFieldsBits.
        this.templateVersion = other.templateVersion;
        if (other.isSetAddedAfterId()) {
            this.addedAfterId = other.addedAfterId;
        }
        if (other.isSetMaterializedSteps()) {
            this.materializedSteps = new BaseStep(other.materializedSteps);
        }
    }

    /**
     * Accessors for the static descriptors, used by writeStruct in the nested scheme.
     */
    static TField getAddedAfterIdDesc() {
        return addedAfterIdDesc;
    }

    static TField getMaterializedStepsDesc() {
        return materializedStepsDesc;
    }

    static TStruct getStructDesc() {
        return structDesc;
    }

    static TField getTemplateIdDesc() {
        return templateIdDesc;
    }

    static TField getTemplateVersionDesc() {
        return templateVersionDesc;
    }

    @Override
    public int compareTo(Object other) {
        // The cast is unchecked, so a non-TemplateInfo argument throws ClassCastException.
        return this.compareFields((TemplateInfo)other);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if(other instanceof TemplateInfo) {
            return this.equalsFields((TemplateInfo)other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes a list that holds, for each field in id order, a presence flag followed by the
        // value when present. templateVersion always counts as present, so its bit plays no part.
        // For example, an instance with only version 3 yields the list [false, true, 3, false,
        // false].
        List<Object> list = new ArrayList<>();
        boolean templateIdPresent = this.isSetTemplateId();
        list.add(templateIdPresent);
        if (templateIdPresent) {
            list.add(this.templateId);
        }
        boolean templateVersionPresent = true;
        list.add(templateVersionPresent);
        if (templateVersionPresent) {
            list.add(this.templateVersion);
        }

        boolean addedAfterIdPresent = this.isSetAddedAfterId();
        list.add(addedAfterIdPresent);
        if (addedAfterIdPresent) {
            list.add(this.addedAfterId);
        }

        boolean materializedStepsPresent = this.isSetMaterializedSteps();
        list.add(materializedStepsPresent);
        if (materializedStepsPresent) {
            list.add(this.materializedSteps);
        }

        return list.hashCode();
    }

    /**
     * Compares field by field in id order, and the first difference decides. Within a field, an
     * unset value sorts before a set one, because false orders before true. For example, an
     * instance without templateId sorts before any instance that has one, whatever the other
     * fields hold.
     */
    public int compareFields(TemplateInfo other) {
        // Instances of different runtime classes are ordered by class name alone.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = Boolean.valueOf(this.isSetTemplateId()).compareTo(Boolean.valueOf(other.isSetTemplateId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTemplateId()) {
            lastComparison = TBaseHelper.compareTo(this.templateId, other.templateId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Here the version is compared only when its bit is set on both sides, whereas hashCode
        // and equalsFields use the value whatever the bit holds.
        lastComparison = Boolean.valueOf(this.isSetTemplateVersion()).compareTo(Boolean.valueOf(other.isSetTemplateVersion()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTemplateVersion()) {
            lastComparison = TBaseHelper.compareTo(this.templateVersion, other.templateVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetAddedAfterId()).compareTo(Boolean.valueOf(other.isSetAddedAfterId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetAddedAfterId()) {
            lastComparison = TBaseHelper.compareTo(this.addedAfterId, other.addedAfterId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetMaterializedSteps()).compareTo(Boolean.valueOf(other.isSetMaterializedSteps()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetMaterializedSteps()) {
            lastComparison = TBaseHelper.compareTo(this.materializedSteps, other.materializedSteps);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    @Override
    public TemplateInfo deepCopy() {
        return new TemplateInfo(this);
    }

    /**
     * Equal when each field is either absent on both sides or present on both with equal values;
     * the nested steps are compared through BaseStep.equalsBaseStep.
     */
    public boolean equalsFields(TemplateInfo other) {
        if (other == null) {
            return false;
        }

        boolean thisFirstPresent;
        boolean otherFirstPresent;

        thisFirstPresent = this.isSetTemplateId();
        otherFirstPresent = other.isSetTemplateId();
        if (thisFirstPresent || otherFirstPresent) {
            if (!(thisFirstPresent && otherFirstPresent)) {
                return false;
            }
            if (!this.templateId.equals(other.templateId)) {
                return false;
            }
        }

        // The version always counts as present here, so two instances holding the same number but
        // different bits compare as equal.
        boolean thisSecondPresent = true;
        boolean otherSecondPresent = true;

        if (thisSecondPresent || otherSecondPresent) {
            if (!(thisSecondPresent && otherSecondPresent)) {
                return false;
            }
            if (this.templateVersion != other.templateVersion) {
                return false;
            }
        }

        thisFirstPresent = this.isSetAddedAfterId();
        otherFirstPresent = other.isSetAddedAfterId();
        if (thisFirstPresent || otherFirstPresent) {
            if (!(thisFirstPresent && otherFirstPresent)) {
                return false;
            }
            if (!this.addedAfterId.equals(other.addedAfterId)) {
                return false;
            }
        }

        thisFirstPresent = this.isSetMaterializedSteps();
        otherFirstPresent = other.isSetMaterializedSteps();
        if (thisFirstPresent || otherFirstPresent) {
            if (!(thisFirstPresent && otherFirstPresent)) {
                return false;
            }
            if (!this.materializedSteps.equalsBaseStep(other.materializedSteps)) {
                return false;
            }
        }

        return true;
    }

    public BaseStep getMaterializedSteps() {
        return this.materializedSteps;
    }

    /**
     * Presence of the object fields is purely non-null, so there is no separate flag that could
     * disagree with the value.
     */
    public boolean isSetAddedAfterId() {
        return this.addedAfterId != null;
    }

    public boolean isSetMaterializedSteps() {
        return this.materializedSteps != null;
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        // Delegates to the scheme registered for the protocol's scheme class; the factory builds a
        // new scheme object on each call.
        schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    public boolean isSetTemplateId() {
        return this.templateId != null;
    }

    /**
     * Reads bit 0 only; the version may be nonzero while this returns false if the field was
     * assigned directly.
     */
    public boolean isSetTemplateVersion() {
        return EncodingUtils.testBit(this.setFieldsBits, __TEMPLATEVERSION_ISSET_ID);
    }

    @Override
    public String toString() {
        // Prints all four fields, including templateVersion whether or not its bit is set, and
        // prints null for absent object fields.
        StringBuilder sb = new StringBuilder("TemplateInfo(");
        sb.append("templateId:");
        String templateIdValue = this.templateId;
        if (templateIdValue == null) {
            sb.append("null");
        } else {
            sb.append(templateIdValue);
        }
        sb.append(", ");
        sb.append("templateVersion:");
        sb.append(this.templateVersion);
        sb.append(", ");
        sb.append("addedAfterId:");
        String addedAfterIdValue = this.addedAfterId;
        if (addedAfterIdValue == null) {
            sb.append("null");
        } else {
            sb.append(addedAfterIdValue);
        }
        sb.append(", ");
        sb.append("materializedSteps:");
        BaseStep materializedStepsValue = this.materializedSteps;
        if (materializedStepsValue == null) {
            sb.append("null");
        } else {
            sb.append(materializedStepsValue);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Passing false clears the field to null; passing true does nothing, because presence follows
     * non-null, which is why readStruct assigns the value before calling this.
     */
    public void setAddedAfterIdIsSet(boolean value) {
        if (!value) {
            this.addedAfterId = null;
        }
    }

    public void setMaterializedStepsIsSet(boolean value) {
        if (!value) {
            this.materializedSteps = null;
        }
    }

    public void setTemplateIdIsSet(boolean value) {
        if (!value) {
            this.templateId = null;
        }
    }

    @Override
    public void write(TProtocol protocol) {
        schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    /**
     * Sets or clears bit 0 through EncodingUtils and leaves the stored version untouched.
     */
    public void setTemplateVersionIsSet(boolean value) {
        setFieldsBits = EncodingUtils.setBit(setFieldsBits, __TEMPLATEVERSION_ISSET_ID, value);
    }

    /**
     * Checks only the nested BaseStep; none of this record's own fields is required.
     */
    public void validate() {
        if (this.materializedSteps != null) {
            this.materializedSteps.validate();
        }
    }

    private static class TemplateInfoSchemeFactory implements SchemeFactory {
        @Override
        public TemplateInfoStandardScheme getScheme() {
            return new TemplateInfoStandardScheme();
        }
    }

    private static class TemplateInfoStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol scheme, TBase struct) throws TException {
            this.readStruct(scheme, (TemplateInfo)struct);
        }

        @Override
        public void write(TProtocol scheme, TBase struct) {
            writeStruct(scheme, (TemplateInfo)struct);
        }

        /**
         * Reads field headers until the STOP marker and dispatches on the field id. An unknown id,
         * or a field whose wire type does not match, is skipped with TProtocolUtil.skip so the
         * stream stays aligned. readFieldEnd follows every field, and validate runs once the
         * struct has been closed.
         */
        public void readStruct(TProtocol iprot, TemplateInfo struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField;

                schemeField = iprot.readFieldBegin();

                if (schemeField.type == TType.STOP) {
                    break;
                }

                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRING) {
                            struct.templateId = iprot.readString();
                            struct.setTemplateIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 2:
                        if (schemeField.type == TType.I32) {
                            struct.templateVersion = iprot.readI32();
                            struct.setTemplateVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 3:
                        if (schemeField.type == TType.STRING) {
                            struct.addedAfterId = iprot.readString();
                            struct.setAddedAfterIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 4:
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh BaseStep is created and filled from the stream, replacing
                            // any steps the struct held before.
                            struct.materializedSteps = new BaseStep();
                            struct.materializedSteps.read(iprot);
                            struct.setMaterializedStepsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }

                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        public void writeStruct(TProtocol oprot, TemplateInfo struct) {
            // Validation runs before writeStructBegin, so if it throws, nothing of this struct has
            // been written yet.
            struct.validate();

            oprot.writeStructBegin(TemplateInfo.getStructDesc());
            if (struct.templateId != null) { // can_be_absent
                oprot.writeFieldBegin(TemplateInfo.getTemplateIdDesc());
                oprot.writeString(struct.templateId);
                oprot.writeFieldEnd();
            }
            // The version is written every time, even with its bit clear. For example, a new
            // instance given only templateId writes field 1, then field 2 as 0, then STOP.
            oprot.writeFieldBegin(TemplateInfo.getTemplateVersionDesc());
            oprot.writeI32(struct.templateVersion);
            oprot.writeFieldEnd();

            if (struct.addedAfterId != null) { // can_be_absent
                oprot.writeFieldBegin(TemplateInfo.getAddedAfterIdDesc());
                oprot.writeString(struct.addedAfterId);
                oprot.writeFieldEnd();
            }
            if (struct.materializedSteps != null) { // can_be_absent
                oprot.writeFieldBegin(TemplateInfo.getMaterializedStepsDesc());
                struct.materializedSteps.write(oprot);
                oprot.writeFieldEnd();
            }
            // STOP ends the field list, which is what lets readStruct's loop terminate.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
