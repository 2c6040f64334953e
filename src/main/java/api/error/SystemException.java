/*
 * Carries an error as a Thrift-style struct with an error-code enum and five string fields, and
 * moves it over a protocol by numeric field id. read() and write() look up the protocol's scheme
 * class in SCHEME_FACTORIES, which the static block fills, and hand off to
 * SystemExceptionStandardScheme. readStandard walks the field headers until the stop marker;
 * writeStandard emits each non-null field and then a stop marker. A field counts as present
 * exactly when it is non-null, and the copy constructor, equals, hashCode, compareTo and toString
 * all rely on that one rule.
 */
package api.error;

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
import org.apache.thrift.scheme.IScheme;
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

public class SystemException extends TException implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Each field descriptor pairs a wire name, a wire type and an id. The ids must match the case
     * labels in readStandard and the codes in the Fields enum, or a value read back lands in the
     * wrong field or is skipped.
     */
    private static final TField ERROR_CODE_FIELD_DESC = new TField("errorCode", TType.I32, (short) 1);
    // Maps the protocol's scheme type to the factory that serializes this struct
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    /**
     * Written by writeStandard at the start of every serialized instance.
     */
    private static final TStruct STRUCT_DESC = new TStruct("SystemException");
    /**
     * Sent on the wire as its I32 value, not as the enum name; null means absent.
     */
    public ErrorCode errorCode;
    /**
     * The only field whose metadata is OPTIONAL. writeStandard emits it only when non-null, and
     * toString shows it only then.
     */
    public String errorKey;
    /**
     * Filled once in the static block and wrapped read-only, so callers can't change the per-field
     * requirement data.
     */
    public static final Map<Fields, FieldMetaData> metaDataMap;
    /**
     * Holds just ERROR_KEY, matching the one OPTIONAL entry in metaDataMap.
     */
    private static final Fields[] OPTIONALS;

    /**
     * Declaration order here differs from id order. What fixes the order on the wire is the
     * sequence of blocks in writeStandard, which runs ids 1 through 6.
     */
    private static final TField LOCALIZED_MESSAGE_FIELD_DESC = new TField("localizedMessage", TType.STRING, (short) 3);
    public String localizedMessage;

    private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short) 2);
    public String message;

    private static final TField RQ_ID_FIELD_DESC = new TField("rqId", TType.STRING, (short) 5);
    public String rqId;

    private static final TField SLUG_FIELD_DESC = new TField("slug", TType.STRING, (short) 4);
    public String slug;

    private static final TField ERROR_KEY_FIELD_DESC = new TField("errorKey", TType.STRING, (short) 6);

    static {
        // Keyed by StandardScheme.class, so read and write find a factory only when the protocol's
        // getScheme() returns that class. For any other class, HashMap.get yields null and the
        // chained getScheme() call throws NullPointerException.
        SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
        OPTIONALS = new Fields[]{Fields.ERROR_KEY};

        // EnumMap keeps its entries in Fields declaration order, which is also id order.
        final Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
        tmpMap.put(Fields.ERROR_CODE, new FieldMetaData("errorCode", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, ErrorCode.class)));
        tmpMap.put(Fields.MESSAGE, new FieldMetaData("message", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.LOCALIZED_MESSAGE, new FieldMetaData("localizedMessage", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.SLUG, new FieldMetaData("slug", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.RQ_ID, new FieldMetaData("rqId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // Only errorKey is marked OPTIONAL; every other field uses the DEFAULT requirement.
        tmpMap.put(Fields.ERROR_KEY, new FieldMetaData("errorKey", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the read-only map under this class, so generic Thrift code can find the field
        // metadata without holding an instance.
        FieldMetaData.addStructMetaDataMap(SystemException.class, metaDataMap);
    }

    public SystemException() {
    }

    /**
     * Sets the five DEFAULT fields and leaves errorKey null, so an instance built this way starts
     * with errorKey absent.
     */
    public SystemException(ErrorCode errorCode, String message, String localizedMessage, String slug, String rqId) {
        this();
        this.errorCode = errorCode;
        this.message = message;
        this.localizedMessage = localizedMessage;
        this.slug = slug;
        this.rqId = rqId;
    }

    /**
     * Copies only the fields that are present, that is non-null. The strings and the enum are
     * immutable, so sharing their references gives a full deep copy.
     */
    public SystemException(SystemException other) {
        if (other.isSetErrorCode()) {
            this.errorCode = other.errorCode;
        }
        if (other.isSetMessage()) {
            this.message = other.message;
        }
        if (other.isSetLocalizedMessage()) {
            this.localizedMessage = other.localizedMessage;
        }
        if (other.isSetSlug()) {
            this.slug = other.slug;
        }
        if (other.isSetRqId()) {
            this.rqId = other.rqId;
        }
        if (other.isSetErrorKey()) {
            this.errorKey = other.errorKey;
        }
    }

    /**
     * Stateless adapter that casts the generic TBase to this class and forwards to the typed read
     * and write routines.
     */
    private static class SystemExceptionStandardScheme extends StandardScheme {
        private SystemExceptionStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStandard(iprot, (SystemException) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStandard(oprot, (SystemException) struct);
        }

        /**
         * Reads field headers in a loop until one has type 0, the stop marker. Each id is
         * dispatched by case. An id with the wrong wire type, or an unknown id, is skipped with
         * TProtocolUtil.skip, so a peer that sends extra fields doesn't derail parsing. For
         * example, id 7 of type STRING falls to default and its bytes are skipped.
         */
        public void readStandard(TProtocol iprot, SystemException struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type != 0) {
                    switch (schemeField.id) {
                        case 1:
                            if (schemeField.type == TType.I32) {
                                // The I32 from the wire is mapped back to the enum through
                                // ErrorCode.fromCode.
                                struct.errorCode = ErrorCode.fromCode(iprot.readI32());
                                // Presence is tracked by non-null values, so the IsSet setters act
                                // only when passed false. Passing true leaves the field as just
                                // assigned.
                                struct.setErrorCodeIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        case 2:
                            if (schemeField.type == TType.STRING) {
                                struct.message = iprot.readString();
                                struct.setMessageIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        case 3:
                            if (schemeField.type == TType.STRING) {
                                struct.localizedMessage = iprot.readString();
                                struct.setLocalizedMessageIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        case 4:
                            if (schemeField.type == TType.STRING) {
                                struct.slug = iprot.readString();
                                struct.setSlugIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        case 5:
                            if (schemeField.type == TType.STRING) {
                                struct.rqId = iprot.readString();
                                struct.setRqIdIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        case 6:
                            if (schemeField.type == TType.STRING) {
                                struct.errorKey = iprot.readString();
                                struct.setErrorKeyIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    // Runs after every field, whether read or skipped, so the protocol is
                    // positioned at the next header.
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    // Runs only after the stop marker, once every field in the input has been
                    // consumed.
                    struct.validate();
                    return;
                }
            }
        }

        /**
         * Writes the non-null fields in id order and then the stop marker. For example, an
         * instance with only errorCode and rqId set produces field 1, then field 5, then stop.
         * Fields left null are omitted rather than written as empty values.
         */
        public void writeStandard(TProtocol oprot, SystemException struct) {
            struct.validate();
            oprot.writeStructBegin(SystemException.STRUCT_DESC);
            if (struct.errorCode != null) {
                oprot.writeFieldBegin(SystemException.ERROR_CODE_FIELD_DESC);
                oprot.writeI32(struct.errorCode.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.message != null) {
                oprot.writeFieldBegin(SystemException.MESSAGE_FIELD_DESC);
                oprot.writeString(struct.message);
                oprot.writeFieldEnd();
            }
            if (struct.localizedMessage != null) {
                oprot.writeFieldBegin(SystemException.LOCALIZED_MESSAGE_FIELD_DESC);
                oprot.writeString(struct.localizedMessage);
                oprot.writeFieldEnd();
            }
            if (struct.slug != null) {
                oprot.writeFieldBegin(SystemException.SLUG_FIELD_DESC);
                oprot.writeString(struct.slug);
                oprot.writeFieldEnd();
            }
            if (struct.rqId != null) {
                oprot.writeFieldBegin(SystemException.RQ_ID_FIELD_DESC);
                oprot.writeString(struct.rqId);
                oprot.writeFieldEnd();
            }
            // isSetErrorKey is itself a non-null check, so this condition holds exactly when
            // errorKey is non-null.
            if (struct.errorKey != null && struct.isSetErrorKey()) {
                oprot.writeFieldBegin(SystemException.ERROR_KEY_FIELD_DESC);
                oprot.writeString(struct.errorKey);
                oprot.writeFieldEnd();
            }
            // The type-0 stop field is what ends the reader's loop in readStandard; without it a
            // reader would run past the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Hands out a new scheme object on each getScheme() call; the scheme keeps no state between
     * calls.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        @Override
        public SystemExceptionStandardScheme getScheme() {
            return new SystemExceptionStandardScheme();
        }
    }

    /**
     * Maps each field to its wire id and name. The ids and names must stay in step with the TField
     * descriptors above.
     */
    public enum Fields implements TFieldIdEnum {
        ERROR_CODE((short) 1, "errorCode"),
        MESSAGE((short) 2, "message"),
        LOCALIZED_MESSAGE((short) 3, "localizedMessage"),
        SLUG((short) 4, "slug"),
        RQ_ID((short) 5, "rqId"),
        ERROR_KEY((short) 6, "errorKey");

        private static final Map<String, Fields> byName = new HashMap();
        private final String fieldName;
        private final short thriftCode;

        static {
            // Builds the name-to-constant lookup once, when the enum is initialized. Every
            // fieldName is distinct, so no entry overwrites another.
            for (Fields field : EnumSet.allOf(Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private Fields(short thriftCode, String fieldName) {
            this.thriftCode = thriftCode;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftCode;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    /**
     * Only false has an effect: it clears errorKey and so marks it absent.
     */
    public void setErrorKeyIsSet(boolean value) {
        if (!value) {
            this.errorKey = null;
        }
    }


    /**
     * Returns this so that setter calls can be chained.
     */
    public SystemException setLocalizedMessage(String localizedMessage) {
        this.localizedMessage = localizedMessage;
        return this;
    }

    public void setLocalizedMessageIsSet(boolean value) {
        if (!value) {
            this.localizedMessage = null;
        }
    }

    public SystemException setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setMessageIsSet(boolean value) {
        if (!value) {
            this.message = null;
        }
    }


    public void setRqIdIsSet(boolean value) {
        if (!value) {
            this.rqId = null;
        }
    }


    public void setSlugIsSet(boolean value) {
        if (!value) {
            this.slug = null;
        }
    }

    public void validate() {
    }

    /**
     * Casts without a check, so an argument that isn't a SystemException throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareToValue((SystemException) obj);
    }

    @Override
    public boolean equals(Object obj) {
        // Handles null and foreign types here, so isEqualTo is reached only with a
        // SystemException.
        if (obj == null) {
            return false;
        }
        if (obj instanceof SystemException) {
            return isEqualTo((SystemException) obj);
        }
        return false;
    }

    /**
     * Returns the struct field rather than any message the superclass keeps, so what callers see
     * is whatever was read or set on this struct.
     */
    @Override
    public String getLocalizedMessage() {
        return this.localizedMessage;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    /**
     * Builds a list holding, for each field in id order, a presence flag followed by the value
     * when present, and hashes that list. errorCode contributes its integer value. For example, an
     * instance with only message "x" hashes the list [false, true, "x", false, false, false,
     * false]. Absence is part of the hash, which keeps hashCode consistent with isEqualTo.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_errorCode = isSetErrorCode();
        list.add(present_errorCode);
        if (present_errorCode) {
            list.add(this.errorCode.getValue());
        }
        boolean present_message = isSetMessage();
        list.add(present_message);
        if (present_message) {
            list.add(this.message);
        }
        boolean present_localizedMessage = isSetLocalizedMessage();
        list.add(present_localizedMessage);
        if (present_localizedMessage) {
            list.add(this.localizedMessage);
        }
        boolean present_slug = isSetSlug();
        list.add(present_slug);
        if (present_slug) {
            list.add(this.slug);
        }
        boolean present_rqId = isSetRqId();
        list.add(present_rqId);
        if (present_rqId) {
            list.add(this.rqId);
        }
        boolean present_errorKey = isSetErrorKey();
        list.add(present_errorKey);
        if (present_errorKey) {
            list.add(this.errorKey);
        }
        return list.hashCode();
    }

    /**
     * When the classes differ, falls through to comparing class names. Otherwise it compares field
     * by field in id order, and the first non-zero result wins. For each field, absence sorts
     * before presence, because Boolean false is less than true; values are compared only when both
     * sides have one. For example, if neither has errorCode and only this one has message, the
     * result is 1.
     */
    public int compareToValue(SystemException other) {
        if (getClass().equals(other.getClass())) {
            int lastComparison = Boolean.valueOf(isSetErrorCode()).compareTo(Boolean.valueOf(other.isSetErrorCode()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetErrorCode() && (lastComparison = TBaseHelper.compareTo(this.errorCode, other.errorCode)) != 0) {
                return lastComparison;
            }
            lastComparison = Boolean.valueOf(isSetMessage()).compareTo(Boolean.valueOf(other.isSetMessage()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetMessage() && (lastComparison = TBaseHelper.compareTo(this.message, other.message)) != 0) {
                return lastComparison;
            }
            lastComparison = Boolean.valueOf(isSetLocalizedMessage()).compareTo(Boolean.valueOf(other.isSetLocalizedMessage()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetLocalizedMessage() && (lastComparison = TBaseHelper.compareTo(this.localizedMessage, other.localizedMessage)) != 0) {
                return lastComparison;
            }
            lastComparison = Boolean.valueOf(isSetSlug()).compareTo(Boolean.valueOf(other.isSetSlug()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetSlug() && (lastComparison = TBaseHelper.compareTo(this.slug, other.slug)) != 0) {
                return lastComparison;
            }
            lastComparison = Boolean.valueOf(isSetRqId()).compareTo(Boolean.valueOf(other.isSetRqId()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetRqId() && (lastComparison = TBaseHelper.compareTo(this.rqId, other.rqId)) != 0) {
                return lastComparison;
            }
            lastComparison = Boolean.valueOf(isSetErrorKey()).compareTo(Boolean.valueOf(other.isSetErrorKey()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Both sides lack errorKey at this point, and every earlier field tied, so the two are
            // equal.
            if (!isSetErrorKey()) {
                return 0;
            }
            lastComparison = TBaseHelper.compareTo(this.errorKey, other.errorKey);
            if (lastComparison != 0) {
                return lastComparison;
            }
            return 0;
        }
        return getClass().getName().compareTo(other.getClass().getName());
    }

    /**
     * Goes through the copy constructor, so absent fields stay absent in the copy.
     */
    @Override
    public SystemException deepCopy() {
        return new SystemException(this);
    }

    /**
     * For each field: absent on both sides counts as a match, present on only one side makes them
     * unequal, and present on both compares the values with equals. Because presence is a non-null
     * check, equals is never called on a null value here.
     */
    public boolean isEqualTo(SystemException other) {
        if (other == null) {
            return false;
        }
        boolean this_present_errorCode = isSetErrorCode();
        boolean that_present_errorCode = other.isSetErrorCode();
        if (this_present_errorCode || that_present_errorCode) {
            if (!this_present_errorCode || !that_present_errorCode) {
                return false;
            }
            if (!this.errorCode.equals(other.errorCode)) {
                return false;
            }
        }
        boolean this_present_message = isSetMessage();
        boolean that_present_message = other.isSetMessage();
        if (this_present_message || that_present_message) {
            if (!this_present_message || !that_present_message) {
                return false;
            }
            if (!this.message.equals(other.message)) {
                return false;
            }
        }
        boolean this_present_localizedMessage = isSetLocalizedMessage();
        boolean that_present_localizedMessage = other.isSetLocalizedMessage();
        if (this_present_localizedMessage || that_present_localizedMessage) {
            if (!this_present_localizedMessage || !that_present_localizedMessage) {
                return false;
            }
            if (!this.localizedMessage.equals(other.localizedMessage)) {
                return false;
            }
        }
        boolean this_present_slug = isSetSlug();
        boolean that_present_slug = other.isSetSlug();
        if (this_present_slug || that_present_slug) {
            if (!this_present_slug || !that_present_slug) {
                return false;
            }
            if (!this.slug.equals(other.slug)) {
                return false;
            }
        }
        boolean this_present_rqId = isSetRqId();
        boolean that_present_rqId = other.isSetRqId();
        if (this_present_rqId || that_present_rqId) {
            if (!this_present_rqId || !that_present_rqId) {
                return false;
            }
            if (!this.rqId.equals(other.rqId)) {
                return false;
            }
        }
        boolean this_present_errorKey = isSetErrorKey();
        boolean that_present_errorKey = other.isSetErrorKey();
        if (this_present_errorKey || that_present_errorKey) {
            if (!this_present_errorKey || !that_present_errorKey) {
                return false;
            }
            if (!this.errorKey.equals(other.errorKey)) {
                return false;
            }
        }
        return true;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    /**
     * Looks up the factory for the protocol's scheme class, then reads into this instance through
     * readStandard. Fields that don't appear in the input keep their current values.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public String getRqId() {
        return this.rqId;
    }

    /**
     * Presence is a plain non-null test, so assigning null to the public field is the same as
     * unsetting it.
     */
    public boolean isSetErrorCode() {
        return this.errorCode != null;
    }

    /**
     * Always prints the five DEFAULT fields, writing null as the text "null", and appends errorKey
     * only when it is present. For example, new SystemException() prints
     * "SystemException(errorCode:null, message:null, localizedMessage:null, slug:null,
     * rqId:null)".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SystemException(");
        sb.append("errorCode:");
        if (this.errorCode == null) {
            sb.append("null");
        } else {
            sb.append(this.errorCode);
        }
        sb.append(", ");
        sb.append("message:");
        if (this.message == null) {
            sb.append("null");
        } else {
            sb.append(this.message);
        }
        sb.append(", ");
        sb.append("localizedMessage:");
        if (this.localizedMessage == null) {
            sb.append("null");
        } else {
            sb.append(this.localizedMessage);
        }
        sb.append(", ");
        sb.append("slug:");
        if (this.slug == null) {
            sb.append("null");
        } else {
            sb.append(this.slug);
        }
        sb.append(", ");
        sb.append("rqId:");
        if (this.rqId == null) {
            sb.append("null");
        } else {
            sb.append(this.rqId);
        }
        if (isSetErrorKey()) {
            sb.append(", ");
            sb.append("errorKey:");
            if (this.errorKey == null) {
                sb.append("null");
            } else {
                sb.append(this.errorKey);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public boolean isSetErrorKey() {
        return this.errorKey != null;
    }

    public boolean isSetLocalizedMessage() {
        return this.localizedMessage != null;
    }

    public boolean isSetMessage() {
        return this.message != null;
    }

    /**
     * Uses the same scheme lookup as read and serializes this instance through writeStandard.
     */
    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public boolean isSetRqId() {
        return this.rqId != null;
    }

    public boolean isSetSlug() {
        return this.slug != null;
    }

    /**
     * Clearing errorCode makes isSetErrorCode false. writeStandard then omits field 1, and equals,
     * hashCode and compareTo treat the code as absent.
     */
    public void setErrorCodeIsSet(boolean value) {
        if (!value) {
            this.errorCode = null;
        }
    }
}
