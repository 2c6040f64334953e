/*
 * Holds an enum value and six optional strings, and reads and writes them through a TProtocol
 * stream in the Thrift struct style. read and write look up a scheme factory by the protocol's
 * scheme key. The private standard scheme walks the fields by numeric id, skipping unknown or
 * mistyped ones on input and leaving out null ones on output. A field counts as present exactly
 * when it is non-null. The copy constructor, toString, compareTo, typedEquals and hashCode all use
 * those isSet checks in the same id order.
 */
package formula;

import app.model.FieldType;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class FieldReference implements TBase<FieldReference,FieldReference._Fields>, Serializable, Cloneable, Comparable<FieldReference> {
    /**
     * Struct descriptor handed to writeStructBegin at the start of every write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("FieldReference");

    /**
     * Each descriptor pairs a wire type with the numeric id that readStruct switches on. Ids 1 to
     * 7 must stay in step with the case labels there and with the _Fields constants, or a written
     * value would be read back into the wrong member or skipped.
     */
    private static final TField FIELD_TYPE_FIELD_DESC = new TField("fieldType", TType.I32, (short)1);
    private static final TField FIELD_CLIENT_ID_FIELD_DESC = new TField("fieldClientId", TType.STRING, (short)2);
    private static final TField FIELD_ID_FIELD_DESC = new TField("fieldId", TType.STRING, (short)3);
    private static final TField FIELD_TITLE_FIELD_DESC = new TField("fieldTitle", TType.STRING, (short)4);
    private static final TField STEP_CLIENT_ID_FIELD_DESC = new TField("stepClientId", TType.STRING, (short)5);
    private static final TField JOB_BASE_STEP_ID_FIELD_DESC = new TField("jobBaseStepId", TType.STRING, (short)6);
    private static final TField STEP_TITLE_FIELD_DESC = new TField("stepTitle", TType.STRING, (short)7);

    /**
     * Carries no optional marker, yet nothing enforces its presence: validate checks nothing, and
     * a null value is simply left out of the output.
     */
    public FieldType fieldType;
    /**
     * Presence is judged by non-null alone, with no separate bitset, so assigning null through a
     * setter or the public field has the same effect as unsetting it.
     */
    public String fieldClientId; // optional
    public String fieldId; // optional
    public String fieldTitle; // optional
    public String stepClientId; // optional
    public String jobBaseStepId; // optional
    public String stepTitle; // optional



    /**
     * Maps a scheme class to the factory that builds its reader and writer; the static block below
     * registers the only entry, for StandardScheme.
     */
    private static final Map<Class<?>, SchemeFactory> schemeFactories =
        new HashMap<Class<?>, SchemeFactory>();

    static {
        // Runs once at class load, so read and write find the entry from their first call on.
        schemeFactories.put(StandardScheme.class, new StandardSchemeFactory());
    }

    /** The set of fields this struct contains. */
    public enum _Fields implements TFieldIdEnum {

        /**
         * Constants are declared in id order 1 to 7, which also fixes the iteration order of the
         * EnumMap behind metaDataMap.
         */
        FIELD_TYPE((short)1, "fieldType"),

        FIELD_CLIENT_ID((short)2, "fieldClientId"),

        FIELD_ID((short)3, "fieldId"),

        FIELD_TITLE((short)4, "fieldTitle"),

        STEP_CLIENT_ID((short)5, "stepClientId"),

        JOB_BASE_STEP_ID((short)6, "jobBaseStepId"),

        STEP_TITLE((short)7, "stepTitle");
        /**
         * Filled from every constant in the static block below, keyed by the wire name returned by
         * getFieldName, so each name maps to exactly one constant.
         */
        private static final Map<String, _Fields> BY_NAME = new HashMap<String, _Fields>();
        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }


        /**
         * Mirrors the short id in the matching TField descriptor above.
         */
        private final short thriftId;
        private final String fieldName;
        private _Fields(short thriftId, String fieldName) {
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

    // fields that may be left unset
    private static final _Fields optionals[] = {_Fields.FIELD_CLIENT_ID,_Fields.FIELD_ID,_Fields.FIELD_TITLE,_Fields.STEP_CLIENT_ID,_Fields.JOB_BASE_STEP_ID,_Fields.STEP_TITLE};
    /**
     * Read-only per-field metadata, also registered with FieldMetaData under FieldReference.class
     * so generic Thrift code can look up this struct's fields.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps entries in _Fields declaration order whatever the insertion order.
        Map<_Fields, FieldMetaData> tmpMap
            = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // fieldType is recorded with DEFAULT requirement and enum metadata, while each string
        // below is recorded as OPTIONAL.
        tmpMap.put(_Fields.FIELD_TYPE, new FieldMetaData("fieldType",
            TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, FieldType.class)));
        tmpMap.put(_Fields.FIELD_CLIENT_ID, new FieldMetaData("fieldClientId", TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.FIELD_ID, new FieldMetaData("fieldId", TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.FIELD_TITLE, new FieldMetaData("fieldTitle", TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.STEP_CLIENT_ID, new FieldMetaData("stepClientId", TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.JOB_BASE_STEP_ID, new FieldMetaData("jobBaseStepId", TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.STEP_TITLE, new FieldMetaData("stepTitle", TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
        // Wrapping before publishing means no caller can add or remove entries afterwards.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(FieldReference.class, metaDataMap);
    }

    /**
     * Leaves every member null, so each isSet method returns false and a write emits no fields,
     * only the struct begin, stop marker and end.
     */
    public FieldReference() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public FieldReference(FieldReference other) {
        // Each member is copied only when set; an unset one is null, and skipping it leaves the
        // new instance's null in place, so the result still matches other. The strings are
        // immutable, so sharing them keeps the copy independent.
        if (other.isSetFieldType()) {
            this.fieldType = other.fieldType;
        }
        if (other.isSetFieldClientId()) {
            this.fieldClientId = other.fieldClientId;
        }
        if (other.isSetFieldId()) {
            this.fieldId = other.fieldId;
        }
        if (other.isSetFieldTitle()) {
            this.fieldTitle = other.fieldTitle;
        }
        if (other.isSetStepClientId()) {
            this.stepClientId = other.stepClientId;
        }
        if (other.isSetJobBaseStepId()) {
            this.jobBaseStepId = other.jobBaseStepId;
        }
        if (other.isSetStepTitle()) {
            this.stepTitle = other.stepTitle;
        }
    }

    @Override
    public FieldReference deepCopy() {
        // Delegates to the copy constructor, so the two stay in step when members change.
        return new FieldReference(this);
    }


    public String getFieldClientId() {
        return this.fieldClientId;
    }

    /**
     * Returns this so calls can be chained; passing null unsets the member, because presence is
     * judged by non-null.
     */
    public FieldReference setFieldClientId(String fieldClientId) {
        this.fieldClientId = fieldClientId;
        return this;
    }

    /** Clears fieldClientId when the flag is false; a true flag leaves it as it is. */
    public void unsetFieldClientId(boolean __value) {
        if (!__value) {
            this.fieldClientId = null;
        }
    }

    /** Returns true if field fieldClientId is set (has been assigned a value) and false otherwise */
    public boolean isSetFieldClientId() {
        // Presence is null-based, so an empty string still counts as set and is written out.
        return this.fieldClientId != null;
    }


    public String getFieldId() {
        return this.fieldId;
    }

    public FieldReference setFieldId(String fieldId) {
        this.fieldId = fieldId;
        return this;
    }

    /**
     * Same contract as unsetFieldClientId: only false clears fieldId, and true leaves it alone,
     * which is how readStruct calls it after storing a value.
     */
    public void unsetFieldId(boolean __value) {
        if (!__value) {
            this.fieldId = null;
        }
    }

    /** Returns true if field fieldId is set (has been assigned a value) and false otherwise */
    public boolean isSetFieldId() {
        return this.fieldId != null;
    }


    /**
     * Only false clears fieldTitle; a true flag leaves it as it is.
     */
    public void unsetFieldTitle(boolean __value) {
        if (!__value) {
            this.fieldTitle = null;
        }
    }

    /** Returns true if field fieldTitle is set (has been assigned a value) and false otherwise */
    public boolean isSetFieldTitle() {
        return this.fieldTitle != null;
    }


    /**
     * Only false clears fieldType; readStruct passes true right after assigning, so the decoded
     * value stays in place.
     */
    public void unsetFieldType(boolean __value) {
        if (!__value) {
            this.fieldType = null;
        }
    }

    /** Returns true if field fieldType is set (has been assigned a value) and false otherwise */
    public boolean isSetFieldType() {
        return this.fieldType != null;
    }


    public String getJobBaseStepId() {
        return this.jobBaseStepId;
    }

    public FieldReference setJobBaseStepId(String jobBaseStepId) {
        this.jobBaseStepId = jobBaseStepId;
        return this;
    }

    /**
     * Only false clears jobBaseStepId; true leaves it unchanged.
     */
    public void unsetJobBaseStepId(boolean __value) {
        if (!__value) {
            this.jobBaseStepId = null;
        }
    }

    /** Returns true if field jobBaseStepId is set (has been assigned a value) and false otherwise */
    public boolean isSetJobBaseStepId() {
        return this.jobBaseStepId != null;
    }


    public FieldReference setStepClientId(String stepClientId) {
        this.stepClientId = stepClientId;
        return this;
    }

    /**
     * Only false clears stepClientId; true leaves it unchanged.
     */
    public void unsetStepClientId(boolean __value) {
        if (!__value) {
            this.stepClientId = null;
        }
    }

    /** Returns true if field stepClientId is set (has been assigned a value) and false otherwise */
    public boolean isSetStepClientId() {
        return this.stepClientId != null;
    }


    /**
     * Only false clears stepTitle; true leaves it unchanged.
     */
    public void unsetStepTitle(boolean __value) {
        if (!__value) {
            this.stepTitle = null;
        }
    }

    /** Returns true if field stepTitle is set (has been assigned a value) and false otherwise */
    public boolean isSetStepTitle() {
        return this.stepTitle != null;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The lookup uses whatever iprot.getScheme() returns as the key. Only StandardScheme.class
        // is registered, so any other key gets null from the map and the chained getScheme call
        // throws NullPointerException. The factory builds a new scheme object for each call.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        // Same lookup and failure case as read, but this method declares no TException.
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // fieldType is always printed, as "null" when unset, while each string appears only when
        // set; an instance holding only fieldClientId "c1" prints FieldReference(fieldType:null,
        // fieldClientId:c1).
        StringBuilder sb = new StringBuilder("FieldReference(");
        boolean first = true;

        sb.append("fieldType:");
        if (this.fieldType == null) {
            sb.append("null");
        } else {
            sb.append(this.fieldType);
        }
        // Because fieldType is always emitted, first is false from here on and every later entry
        // is preceded by a comma.
        first = false;
        if (isSetFieldClientId()) {
            if (!first) sb.append(", ");
            sb.append("fieldClientId:");
            if (this.fieldClientId == null) {
                sb.append("null");
            } else {
                sb.append(this.fieldClientId);
            }
            first = false;
        }
        if (isSetFieldId()) {
            if (!first) sb.append(", ");
            sb.append("fieldId:");
            if (this.fieldId == null) {
                sb.append("null");
            } else {
                sb.append(this.fieldId);
            }
            first = false;
        }
        if (isSetFieldTitle()) {
            if (!first) sb.append(", ");
            sb.append("fieldTitle:");
            if (this.fieldTitle == null) {
                sb.append("null");
            } else {
                sb.append(this.fieldTitle);
            }
            first = false;
        }
        if (isSetStepClientId()) {
            if (!first) sb.append(", ");
            sb.append("stepClientId:");
            if (this.stepClientId == null) {
                sb.append("null");
            } else {
                sb.append(this.stepClientId);
            }
            first = false;
        }
        if (isSetJobBaseStepId()) {
            if (!first) sb.append(", ");
            sb.append("jobBaseStepId:");
            if (this.jobBaseStepId == null) {
                sb.append("null");
            } else {
                sb.append(this.jobBaseStepId);
            }
            first = false;
        }
        if (isSetStepTitle()) {
            if (!first) sb.append(", ");
            sb.append("stepTitle:");
            if (this.stepTitle == null) {
                sb.append("null");
            } else {
                sb.append(this.stepTitle);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Called at the end of readStruct and at the start of writeStruct, so any check placed here
     * runs on both paths; as it stands it accepts any combination of present fields.
     */
    public void validate() {
        // no field is required, so there is nothing to check
    }

    /**
     * Holds no fields and builds a new FieldReferenceStandardScheme on each getScheme call.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public FieldReferenceStandardScheme getScheme() {
            return new FieldReferenceStandardScheme();
        }
    }

    /**
     * Holds the field-by-field encoding; the two TBase overrides only cast and forward to
     * readStruct and writeStruct.
     */
    private static class FieldReferenceStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            // The cast succeeds when reached through FieldReference.read, which passes this.
            readStruct(iprot, (FieldReference)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStruct(oprot, (FieldReference)struct);
        }

        public void readStruct(TProtocol iprot, FieldReference struct) throws TException {
            TField schemeField;
            // Reads field headers until a STOP-typed header ends the struct. Fields may arrive in
            // any order, and a repeated id overwrites the earlier value.
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) { // STOP
                    break;
                }
                // Dispatch goes by numeric id only; the name in the header plays no part.
                switch (schemeField.id) {
                    case 1: // FIELD_TYPE
                        // A known id with the wrong wire type is skipped rather than rejected, so
                        // the member keeps whatever value it held before.
                        if (schemeField.type == TType.I32) {
                            // FieldType.findByValue converts the raw i32, and its result is stored
                            // as returned; the following unsetFieldType(true) leaves it untouched.
                            struct.fieldType = FieldType.findByValue(iprot.readI32());
                            struct.unsetFieldType(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // FIELD_CLIENT_ID
                        if (schemeField.type == TType.STRING) {
                            struct.fieldClientId = iprot.readString();
                            struct.unsetFieldClientId(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // FIELD_ID
                        if (schemeField.type == TType.STRING) {
                            struct.fieldId = iprot.readString();
                            struct.unsetFieldId(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // FIELD_TITLE
                        if (schemeField.type == TType.STRING) {
                            struct.fieldTitle = iprot.readString();
                            struct.unsetFieldTitle(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // STEP_CLIENT_ID
                        if (schemeField.type == TType.STRING) {
                            struct.stepClientId = iprot.readString();
                            struct.unsetStepClientId(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // JOB_BASE_STEP_ID
                        if (schemeField.type == TType.STRING) {
                            struct.jobBaseStepId = iprot.readString();
                            struct.unsetJobBaseStepId(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // STEP_TITLE
                        if (schemeField.type == TType.STRING) {
                            struct.stepTitle = iprot.readString();
                            struct.unsetStepTitle(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids outside 1 to 7 are skipped together with their whole value, so data
                    // written with extra fields can still be read.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Every field, read or skipped, is closed here before the next header is fetched.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs only after the whole struct has been consumed, so a check here sees the fully
            // decoded instance.
            struct.validate();
        }

        public void writeStruct(TProtocol oprot, FieldReference struct) {
            // Validation runs before anything is written, so a check that threw would leave the
            // output untouched.
            struct.validate();

            // Members go out in ascending id order and only when non-null; the inner isSet test
            // agrees with the outer null check, since set means non-null.
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.fieldType != null) {
                oprot.writeFieldBegin(FIELD_TYPE_FIELD_DESC);
                // The enum is sent as its i32 getValue(), the same number findByValue turns back
                // into a constant on read.
                oprot.writeI32(struct.fieldType.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.fieldClientId != null) {
                if (struct.isSetFieldClientId()) {
                    oprot.writeFieldBegin(FIELD_CLIENT_ID_FIELD_DESC);
                    oprot.writeString(struct.fieldClientId);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.fieldId != null) {
                if (struct.isSetFieldId()) {
                    oprot.writeFieldBegin(FIELD_ID_FIELD_DESC);
                    oprot.writeString(struct.fieldId);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.fieldTitle != null) {
                if (struct.isSetFieldTitle()) {
                    oprot.writeFieldBegin(FIELD_TITLE_FIELD_DESC);
                    oprot.writeString(struct.fieldTitle);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.stepClientId != null) {
                if (struct.isSetStepClientId()) {
                    oprot.writeFieldBegin(STEP_CLIENT_ID_FIELD_DESC);
                    oprot.writeString(struct.stepClientId);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.jobBaseStepId != null) {
                if (struct.isSetJobBaseStepId()) {
                    oprot.writeFieldBegin(JOB_BASE_STEP_ID_FIELD_DESC);
                    oprot.writeString(struct.jobBaseStepId);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.stepTitle != null) {
                if (struct.isSetStepTitle()) {
                    oprot.writeFieldBegin(STEP_TITLE_FIELD_DESC);
                    oprot.writeString(struct.stepTitle);
                    oprot.writeFieldEnd();
                }
            }
            // The stop marker is what ends readStruct's loop on the reading side; without it the
            // reader would carry on into whatever bytes follow.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Orders first by class name when the classes differ, then field by field in id order. For
     * each field an unset value sorts before a set one, since Boolean false is less than true, and
     * two set values go to TBaseHelper.compareTo. Example: this has fieldType unset and other has
     * it set, so Boolean.valueOf(false).compareTo(true) is -1 and -1 is returned without looking
     * at later fields.
     */
    public int compareTo(FieldReference other) {
        // A null argument throws NullPointerException here. When a subclass instance is passed,
        // the order depends only on the two class names.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        FieldReference typedOther = (FieldReference)other;

        lastComparison = Boolean.valueOf(isSetFieldType()).compareTo(typedOther.isSetFieldType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFieldType()) {
            lastComparison = TBaseHelper.compareTo(this.fieldType, typedOther.fieldType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFieldClientId()).compareTo(typedOther.isSetFieldClientId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFieldClientId()) {
            lastComparison = TBaseHelper.compareTo(this.fieldClientId, typedOther.fieldClientId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFieldId()).compareTo(typedOther.isSetFieldId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFieldId()) {
            lastComparison = TBaseHelper.compareTo(this.fieldId, typedOther.fieldId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFieldTitle()).compareTo(typedOther.isSetFieldTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFieldTitle()) {
            lastComparison = TBaseHelper.compareTo(this.fieldTitle, typedOther.fieldTitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStepClientId()).compareTo(typedOther.isSetStepClientId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStepClientId()) {
            lastComparison = TBaseHelper.compareTo(this.stepClientId, typedOther.stepClientId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetJobBaseStepId()).compareTo(typedOther.isSetJobBaseStepId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetJobBaseStepId()) {
            lastComparison = TBaseHelper.compareTo(this.jobBaseStepId, typedOther.jobBaseStepId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStepTitle()).compareTo(typedOther.isSetStepTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStepTitle()) {
            lastComparison = TBaseHelper.compareTo(this.stepTitle, typedOther.stepTitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Reached only when every field is either unset on both sides or set to values that
        // compare as 0.
        return 0;
    }



    /**
     * Any FieldReference, a subclass included, is compared field by field; null and other types
     * give false.
     */
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof FieldReference)
            return this.typedEquals((FieldReference)that);
        return false;
    }

    public boolean typedEquals(FieldReference that) {
        if (that == null)
            return false;

        // The true && prefix leaves the value unchanged. A field unset on both sides is skipped, a
        // field set on one side only makes the result false, and a field set on both sides must
        // hold equal values.
        boolean this_present_fieldType = true && this.isSetFieldType();
        boolean that_present_fieldType = true && that.isSetFieldType();
        if (this_present_fieldType || that_present_fieldType) {
            if (!(this_present_fieldType && that_present_fieldType))
                return false;
            // Dereferencing cannot throw here, because this line runs only when both sides are
            // set, that is non-null.
            if (!this.fieldType.equals(that.fieldType))
                return false;
        }

        boolean this_present_fieldClientId = true && this.isSetFieldClientId();
        boolean that_present_fieldClientId = true && that.isSetFieldClientId();
        if (this_present_fieldClientId || that_present_fieldClientId) {
            if (!(this_present_fieldClientId && that_present_fieldClientId))
                return false;
            if (!this.fieldClientId.equals(that.fieldClientId))
                return false;
        }

        boolean this_present_fieldId = true && this.isSetFieldId();
        boolean that_present_fieldId = true && that.isSetFieldId();
        if (this_present_fieldId || that_present_fieldId) {
            if (!(this_present_fieldId && that_present_fieldId))
                return false;
            if (!this.fieldId.equals(that.fieldId))
                return false;
        }

        boolean this_present_fieldTitle = true && this.isSetFieldTitle();
        boolean that_present_fieldTitle = true && that.isSetFieldTitle();
        if (this_present_fieldTitle || that_present_fieldTitle) {
            if (!(this_present_fieldTitle && that_present_fieldTitle))
                return false;
            if (!this.fieldTitle.equals(that.fieldTitle))
                return false;
        }

        boolean this_present_stepClientId = true && this.isSetStepClientId();
        boolean that_present_stepClientId = true && that.isSetStepClientId();
        if (this_present_stepClientId || that_present_stepClientId) {
            if (!(this_present_stepClientId && that_present_stepClientId))
                return false;
            if (!this.stepClientId.equals(that.stepClientId))
                return false;
        }

        boolean this_present_jobBaseStepId = true && this.isSetJobBaseStepId();
        boolean that_present_jobBaseStepId = true && that.isSetJobBaseStepId();
        if (this_present_jobBaseStepId || that_present_jobBaseStepId) {
            if (!(this_present_jobBaseStepId && that_present_jobBaseStepId))
                return false;
            if (!this.jobBaseStepId.equals(that.jobBaseStepId))
                return false;
        }

        boolean this_present_stepTitle = true && this.isSetStepTitle();
        boolean that_present_stepTitle = true && that.isSetStepTitle();
        if (this_present_stepTitle || that_present_stepTitle) {
            if (!(this_present_stepTitle && that_present_stepTitle))
                return false;
            if (!this.stepTitle.equals(that.stepTitle))
                return false;
        }

        return true;
    }

    public int hashCode() {
        // Builds a list of presence flags, each followed by the value when present, and returns
        // ArrayList.hashCode of it, which starts from 1 and folds each element in as 31*h +
        // e.hashCode(). Instances equal under typedEquals build the same list and so get the same
        // hash.
        List<Object> list = new ArrayList<Object>();

        boolean present_fieldType = true && (isSetFieldType());
        list.add(present_fieldType);
        // fieldType contributes its getValue() number rather than the object itself, so this part
        // of the hash follows the wire number.
        if (present_fieldType)
            list.add(fieldType.getValue());

        boolean present_fieldClientId = true && (isSetFieldClientId());
        // The flag is added even when false, so an unset field still shifts the hash; with only
        // fieldId set the list is [false, false, true, fieldId, false, false, false, false].
        list.add(present_fieldClientId);
        if (present_fieldClientId)
            list.add(fieldClientId);

        boolean present_fieldId = true && (isSetFieldId());
        list.add(present_fieldId);
        if (present_fieldId)
            list.add(fieldId);

        boolean present_fieldTitle = true && (isSetFieldTitle());
        list.add(present_fieldTitle);
        if (present_fieldTitle)
            list.add(fieldTitle);

        boolean present_stepClientId = true && (isSetStepClientId());
        list.add(present_stepClientId);
        if (present_stepClientId)
            list.add(stepClientId);

        boolean present_jobBaseStepId = true && (isSetJobBaseStepId());
        list.add(present_jobBaseStepId);
        if (present_jobBaseStepId)
            list.add(jobBaseStepId);

        boolean present_stepTitle = true && (isSetStepTitle());
        list.add(present_stepTitle);
        if (present_stepTitle)
            list.add(stepTitle);

        return list.hashCode();
    }
}
