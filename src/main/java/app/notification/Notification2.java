/*
 * Holds one notification record, a Thrift struct named Notification with seven fields, and
 * converts it to and from a Thrift protocol. read and write look up a factory in SCHEME_FACTORIES
 * whose NotificationStandardScheme moves the fields through readFields and writeFields. Both of
 * those call validate, which in turn validates a non-null structuredBody. The object fields id,
 * event, metadata and structuredBody count as present when non-null, while the three long fields
 * track presence in bits 0 to 2 of setBitfield. equals and hashCode compare the longs by value
 * alone, whereas compareTyped consults their presence bits first.
 */
package app.notification;

import app.message.StructuredBody;
import org.apache.thrift.EncodingUtils;
import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TMap;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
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

public class Notification2 implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Written by writeFields at the start of the struct; its name differs from the class name and
     * matches the prefix that toString prints.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Notification");

    /**
     * Field ids 1 to 7 and their wire types. readFields stores a field only when both its id and
     * its type match one of these; for example, id 4 arriving as STRING is not stored in
     * sequenceId.
     */
    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
    private static final TField EVENT_FIELD_DESC = new TField("event", TType.I32, (short) 2);
    private static final TField METADATA_FIELD_DESC = new TField("metadata", TType.MAP, (short) 3);
    private static final TField SEQUENCE_ID_FIELD_DESC = new TField("sequenceId", TType.I64, (short) 4);
    private static final TField READ_AT_FIELD_DESC = new TField("readAt", TType.I64, (short) 5);
    private static final TField CREATED_AT_FIELD_DESC = new TField("createdAt", TType.I64, (short) 6);
    private static final TField STRUCTURED_BODY_FIELD_DESC = new TField("structuredBody", TType.STRUCT, (short) 7);

    public String id;

    /**
     * The type of event in the notification
     *
     * @see NotificationType2
     */
    public NotificationType2 event;
	/**
	 * Keys and values are both strings on the wire. readFields fills a new HashMap, and the copy
	 * constructor copies the entries into another one.
	 */
	public Map<String,String> metadata;
    /**
     * The three longs cannot be null, so their presence is kept as bits in setBitfield: bit 0 for
     * sequenceId, bit 1 for readAt and bit 2 for createdAt.
     */
    public long sequenceId;
    public long readAt;
    public long createdAt;
    /**
     * Counts as set when non-null; validate delegates to its validate, and equalsTo compares it
     * with StructuredBody.equalsTo rather than equals.
     */
    public StructuredBody structuredBody;

    /**
    * The set of fields this struct contains.
    */
    public enum NotificationField implements TFieldIdEnum {
        ID((short) 1, "id"),
        /**
         * The type of event in the notification
         *
         * @see NotificationType2
         */
        EVENT((short) 2, "event"),
        METADATA((short) 3, "metadata"),
        SEQUENCE_ID((short) 4, "sequenceId"),
        READ_AT((short) 5, "readAt"),
        CREATED_AT((short) 6, "createdAt"),
        STRUCTURED_BODY((short) 7, "structuredBody");

        /**
         * The static block below fills this once from every constant, keyed by getFieldName; for
         * example, "sequenceId" maps to SEQUENCE_ID.
         */
        private static final Map<String, NotificationField> FIELD_NAME_MAP = new HashMap<>();

        static {
            for (NotificationField field : EnumSet.allOf(NotificationField.class)) {
                FIELD_NAME_MAP.put(field.getFieldName(), field);
            }
        }

        private final short fieldId;

        private final String fieldName;

        NotificationField(short fieldId, String fieldName) {
            this.fieldId = fieldId;
            this.fieldName = fieldName;
        }

        /**
        * Get the Thrift field id for the named field.
        */
        @Override
        public short getThriftFieldId() {
            return fieldId;
        }

        /**
        * Get the field name corresponding to this enum constant.
        */
        public String getFieldName() {
            return fieldName;
        }
    }

    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    static {
        // Only go.c_2.class is registered. read and write use the key returned by the protocol's
        // a(), and a key without an entry makes the lookup return null.
        SCHEME_FACTORIES.put(go.c_2.class, new NotificationSchemeFactory());
    }

    // isset id optimization
    private byte setBitfield = 0;

    /**
     * Every entry has DEFAULT requirement, so no field is required; event is described by the
     * NotificationType2 enum and structuredBody by the StructuredBody struct. The map is
     * unmodifiable and registered with FieldMetaData under this class.
     */
    public static final Map<NotificationField, FieldMetaData> META_DATA_MAP;
    static {
        Map<NotificationField, FieldMetaData> tmpMap = new EnumMap<>(NotificationField.class);
        tmpMap.put(NotificationField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(NotificationField.EVENT, new FieldMetaData("event", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, NotificationType2.class)));
        tmpMap.put(NotificationField.METADATA, new FieldMetaData("metadata", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));
        tmpMap.put(NotificationField.SEQUENCE_ID, new FieldMetaData("sequenceId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(NotificationField.READ_AT, new FieldMetaData("readAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(NotificationField.CREATED_AT, new FieldMetaData("createdAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(NotificationField.STRUCTURED_BODY, new FieldMetaData("structuredBody", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, StructuredBody.class)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Notification2.class, META_DATA_MAP);
    }

    public Notification2() {}

    /**
     * Copying setBitfield first keeps the presence bits of the three longs, which are themselves
     * copied by value whatever their bits say. metadata gets its own HashMap holding the same
     * string entries, so later changes to one map do not show in the other. structuredBody goes
     * through StructuredBody's copy constructor.
     */
    public Notification2(Notification2 other) {
        setBitfield = other.setBitfield;

        if (other.isSetId()) {
            this.id = other.id;
        }

        if (other.isSetEvent()) {
            this.event = other.event;
        }

        if (other.isSetMetadata()) {
            this.metadata = new HashMap<>(other.metadata);
        }

        this.sequenceId = other.sequenceId;
        this.readAt = other.readAt;
        this.createdAt = other.createdAt;

        if (other.isSetStructuredBody()) {
            this.structuredBody = new StructuredBody(other.structuredBody);
        }
    }

    static TField getCreatedAtFieldDesc() { return CREATED_AT_FIELD_DESC; }

    static TField getEventFieldDesc() { return EVENT_FIELD_DESC; }

    static TField getIdFieldDesc() { return ID_FIELD_DESC; }

    static TField getMetadataFieldDesc() { return METADATA_FIELD_DESC; }

    static TField getReadAtFieldDesc() { return READ_AT_FIELD_DESC; }

    static TField getSequenceIdFieldDesc() { return SEQUENCE_ID_FIELD_DESC; }

    static TField getStructuredBodyFieldDesc() { return STRUCTURED_BODY_FIELD_DESC; }

    static TStruct getNotificationStructDesc() { return STRUCT_DESC; }

    @Override
    public int compareTo(Object other) {
        // The cast makes any argument that is not a Notification2 throw ClassCastException.
        return compareTyped((Notification2) other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof Notification2)
            return equalsTo((Notification2) that);
        return false;
    }

    @Override
    public int hashCode() {
        // Each field adds its presence flag, then its value when present. The three longs always
        // add true and their value, matching equalsTo, which ignores their bits. event adds its
        // int value rather than the enum, so the hash does not depend on the enum's identity hash
        // code.
        List<Object> list = new ArrayList<>();

        boolean isSetId = isSetId();
        list.add(isSetId);
        if (isSetId) list.add(id);

        boolean isSetEvent = isSetEvent();
        list.add(isSetEvent);
        if (isSetEvent) list.add(event.getValue());

        boolean isSetMetadata = isSetMetadata();
        list.add(isSetMetadata);
        if (isSetMetadata) list.add(metadata);

        list.add(true);
        list.add(sequenceId);

        list.add(true);
        list.add(readAt);

        list.add(true);
        list.add(createdAt);

        boolean isSetStructuredBody = isSetStructuredBody();
        list.add(isSetStructuredBody);
        if (isSetStructuredBody) list.add(structuredBody);

        return list.hashCode();
    }

    public int compareTyped(Notification2 other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        // Each field compares presence first, with unset sorting before set (false.compareTo(true)
        // = -1), then compares values when both are set. The first nonzero result ends the walk,
        // which runs in field-id order.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) { return lastComparison; }
        if (isSetId()) { lastComparison = TBaseHelper.compareTo(this.id, other.id);
        if (lastComparison != 0) { return lastComparison; } }

        lastComparison = Boolean.valueOf(isSetEvent()).compareTo(other.isSetEvent());
        if (lastComparison != 0) { return lastComparison; }
        if (isSetEvent()) { lastComparison = TBaseHelper.compareTo(this.event, other.event);
        if (lastComparison != 0) { return lastComparison; } }

        lastComparison = Boolean.valueOf(isSetMetadata()).compareTo(other.isSetMetadata());
        if (lastComparison != 0) { return lastComparison; }
        if (isSetMetadata()) { lastComparison = TBaseHelper.compareTo(this.metadata, other.metadata);
        if (lastComparison != 0) { return lastComparison; } }

        // Here presence comes from setBitfield. Two objects whose sequenceId is 0 still differ
        // when only one has bit 0 set, such as one read from the wire and one built with the
        // default constructor, although equalsTo calls them equal.
        lastComparison = Boolean.valueOf(isSetSequenceId()).compareTo(other.isSetSequenceId());
        if (lastComparison != 0) { return lastComparison; }
        if (isSetSequenceId()) { lastComparison = TBaseHelper.compareTo(this.sequenceId, other.sequenceId);
        if (lastComparison != 0) { return lastComparison; } }

        lastComparison = Boolean.valueOf(isSetReadAt()).compareTo(other.isSetReadAt());
        if (lastComparison != 0) { return lastComparison; }
        if (isSetReadAt()) { lastComparison = TBaseHelper.compareTo(this.readAt, other.readAt);
        if (lastComparison != 0) { return lastComparison; } }

        lastComparison = Boolean.valueOf(isSetCreatedAt()).compareTo(other.isSetCreatedAt());
        if (lastComparison != 0) { return lastComparison; }
        if (isSetCreatedAt()) { lastComparison = TBaseHelper.compareTo(this.createdAt, other.createdAt);
        if (lastComparison != 0) { return lastComparison; } }

        lastComparison = Boolean.valueOf(isSetStructuredBody()).compareTo(other.isSetStructuredBody());
        if (lastComparison != 0) { return lastComparison; }
        if (isSetStructuredBody()) { lastComparison = TBaseHelper.compareTo(this.structuredBody, other.structuredBody);
        if (lastComparison != 0) { return lastComparison; } }

        return 0;

    }

    @Override
    public Notification2 deepCopy() {
        return new Notification2(this);
    }

    public boolean equalsTo(Notification2 other) {
        // An object field matches when both sides are unset, or both are set with equal values; an
        // unset field never matches a set one.
        if (other == null) return false;

        boolean this_present_id = isSetId();
        boolean that_present_id = other.isSetId();

        if (!(!this_present_id && !that_present_id)
                && !(this_present_id && that_present_id && this.id.equals(other.id))) {
            return false;
        }

        boolean this_present_event = isSetEvent();
        boolean that_present_event = other.isSetEvent();

        if (!(!this_present_event && !that_present_event)
                && !(this_present_event && that_present_event && this.event.equals(other.event))) {
            return false;
        }

        boolean this_present_metadata = isSetMetadata();
        boolean that_present_metadata = other.isSetMetadata();

        if (!(!this_present_metadata && !that_present_metadata)
                && !(this_present_metadata && that_present_metadata && this.metadata.equals(other.metadata))) {
            return false;
        }

        // The longs are compared by value only; their presence bits in setBitfield play no part
        // here, unlike in compareTyped.
        if (this.sequenceId != other.sequenceId) return false;

        if (this.readAt != other.readAt) return false;

        if (this.createdAt != other.createdAt) return false;

        boolean this_present_structuredBody = isSetStructuredBody();
        boolean that_present_structuredBody = other.isSetStructuredBody();

        // Two null bodies count as equal; two set bodies are compared with
        // StructuredBody.equalsTo.
        return (!this_present_structuredBody && !that_present_structuredBody)
                || (this_present_structuredBody && that_present_structuredBody && this.structuredBody.equalsTo(other.structuredBody));
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Fields absent from the input keep their current values, because readFields assigns only
        // the fields it meets.
        SCHEME_FACTORIES.get(iprot.a()).getScheme().a(iprot, this);
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * The type of event in the notification
     *
     * @see NotificationType2
     */
    public NotificationType2 getEvent() {
        return this.event;
    }

    @Override
    public String toString() {
        // The longs print as numbers even when their bit is unset. A fresh object therefore shows
        // sequenceId:0, readAt:0 and createdAt:0, with the other four fields as null.
        StringBuilder builder = new StringBuilder("Notification(");

        builder.append("id:");
        if (this.id == null) {
            builder.append("null");
        } else {
            builder.append(this.id);
        }
        builder.append(", ");
        
        builder.append("event:");
        if (this.event == null) {
            builder.append("null");
        } else {
            builder.append(this.event);
        }
        builder.append(", ");
        
        builder.append("metadata:");
        if (this.metadata == null) {
            builder.append("null");
        } else {
            builder.append(this.metadata);
        }
        builder.append(", ");
        
        builder.append("sequenceId:");
        builder.append(this.sequenceId);
        builder.append(", ");
        
        builder.append("readAt:");
        builder.append(this.readAt);
        builder.append(", ");
        
        builder.append("createdAt:");
        builder.append(this.createdAt);
        builder.append(", ");
        
        builder.append("structuredBody:");
        if (this.structuredBody == null) {
            builder.append("null");
        } else {
            builder.append(this.structuredBody);
        }
        builder.append(")");
        return builder.toString();
    }

    public String getId() {
        return this.id;
    }

	public Map<String,String> getMetadata() {
		return this.metadata;
	}

    public long getReadAt() {
        return this.readAt;
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.a()).getScheme().b(oprot, this);
    }

    public long getSequenceId() {
        return this.sequenceId;
    }

    public StructuredBody getStructuredBody() {
        return this.structuredBody;
    }

    /**
     * Bit 2 of setBitfield, set by readFields when createdAt arrives as I64 or through
     * setCreatedAtIsSet.
     */
    public boolean isSetCreatedAt() {
        return EncodingUtils.testBit(setBitfield, 2);
    }

    public boolean isSetEvent() {
        return this.event != null;
    }

    public boolean isSetId() {
        return this.id != null;
    }

    public boolean isSetMetadata() {
        return this.metadata != null;
    }

    /**
     * Bit 1 of setBitfield, tracking readAt.
     */
    public boolean isSetReadAt() {
        return EncodingUtils.testBit(setBitfield, 1);
    }

    /**
     * Bit 0 of setBitfield, tracking sequenceId.
     */
    public boolean isSetSequenceId() {
        return EncodingUtils.testBit(setBitfield, 0);
    }

    public boolean isSetStructuredBody() {
        return this.structuredBody != null;
    }

    /**
     * Changes only the bit; createdAt keeps its value. Clearing the bit does not reset it to 0,
     * and writeFields still sends it.
     */
    public void setCreatedAtIsSet(boolean value) {
        setBitfield = EncodingUtils.setBit(setBitfield, 2, value);
    }

    /**
     * Passing true is a no-op, because presence means the field is non-null; only false has an
     * effect, setting event to null.
     */
    public void setEventIsSet(boolean value) {
        if (!value) {
            this.event = null;
        }
    }

    /**
     * Same rule for id: only false has an effect.
     */
    public void setIdIsSet(boolean value) {
        if (!value) {
            this.id = null;
        }
    }

    public void setMetadataIsSet(boolean value) {
        if (!value) {
            this.metadata = null;
        }
    }

    public void setReadAtIsSet(boolean value) {
        setBitfield = EncodingUtils.setBit(setBitfield, 1, value);
    }

    public void setSequenceIdIsSet(boolean value) {
        setBitfield = EncodingUtils.setBit(setBitfield, 0, value);
    }

    public void setStructuredBodyIsSet(boolean value) {
        if (!value) {
            this.structuredBody = null;
        }
    }

    /**
     * Only structuredBody is checked, and only when non-null; an unset structuredBody passes.
     */
    public void validate() {
        // check for sub-struct validity
        if (this.structuredBody != null) {
            this.structuredBody.validate();
        }
    }

    private static class NotificationSchemeFactory implements SchemeFactory {
        @Override
        public NotificationStandardScheme getScheme() {
            return new NotificationStandardScheme();
        }
    }

    private static class NotificationStandardScheme extends StandardScheme {
        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (Notification2) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            writeFields(oprot, (Notification2) struct);
        }

        /**
         * Reads field headers until one has type STOP, storing each known id whose type matches
         * its descriptor. A mismatched type or an unknown id is handed to TProtocolUtil.a and
         * leaves the struct unchanged, and fields missing from the input keep whatever value the
         * struct already held.
         */
        public void readFields(TProtocol iprot, Notification2 struct) throws TException {
            iprot.u();
            while (true) {
                TField schemeField = iprot.g();
                // type 0 marks the end of the fields
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b == TType.STRING) {
                            struct.id = iprot.t();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 2:
                        if (schemeField.b == TType.I32) {
                            // NotificationType2.fromValue turns the wire int into the enum
                            // constant; event counts as set only if that call returns non-null.
                            struct.event = NotificationType2.fromValue(iprot.j());
                            struct.setEventIsSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 3:
                        if (schemeField.b == TType.MAP) {
                            TMap mapHeader = iprot.n();
                            // mapHeader.c sets both the starting capacity (twice that number) and
                            // how many key/value pairs the loop takes. Keys and values alternate,
                            // and a repeated key keeps the last value put. A count of zero still
                            // leaves a non-null empty map, so metadata counts as set.
                            struct.metadata = new HashMap<String,String>(2 * mapHeader.c);
                            for (int k = mapHeader.c; k > 0; k--) {
                                String key = iprot.t();
                                String val = iprot.t();
                                struct.metadata.put(key, val);
                            }
                            iprot.o();
                            struct.setMetadataIsSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 4:
                        if (schemeField.b == TType.I64) {
                            struct.sequenceId = iprot.k();
                            struct.setSequenceIdIsSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 5:
                        if (schemeField.b == TType.I64) {
                            struct.readAt = iprot.k();
                            struct.setReadAtIsSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 6:
                        if (schemeField.b == TType.I64) {
                            struct.createdAt = iprot.k();
                            struct.setCreatedAtIsSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 7:
                        if (schemeField.b == TType.STRUCT) {
                            // A fresh StructuredBody is created before reading, so no data carries
                            // over from any earlier structuredBody.
                            struct.structuredBody = new StructuredBody();
                            struct.structuredBody.read(iprot);
                            struct.setStructuredBodyIsSet(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        TProtocolUtil.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();

            // validate runs only after the whole struct has been consumed, so a nested
            // structuredBody is checked once all fields are stored.
            struct.validate();
        }

        /**
         * Validates before writing anything. id, event, metadata and structuredBody are written
         * only when non-null, but the three longs are written every time whatever their bits say.
         * An unset sequenceId is therefore sent as 0, and a reader then marks it set.
         */
        public void writeFields(TProtocol oprot, Notification2 struct) {
            struct.validate();

            oprot.O(Notification2.getNotificationStructDesc());
            if (struct.id != null) {
                oprot.z(Notification2.getIdFieldDesc());
                oprot.N(struct.id);
                oprot.A();
            }
            if (struct.event != null) {
                oprot.z(Notification2.getEventFieldDesc());
                // event goes out as its int value under the I32 descriptor.
                oprot.D(struct.event.getValue());
                oprot.A();
            }
            if (struct.metadata != null) {
                oprot.z(Notification2.getMetadataFieldDesc());
                {
                    // The map header gives both types as STRING and takes the entry count from
                    // size(); the entries follow as key then value, in the HashMap's iteration
                    // order.
                    oprot.H(new TMap(TType.STRING, TType.STRING, struct.metadata.size()));
                    for (Map.Entry<String, String> entry : struct.metadata.entrySet()) {
                        oprot.N(entry.getKey());
                        oprot.N(entry.getValue());
                    }
                    oprot.I();
                }
                oprot.A();
            }
            oprot.z(Notification2.getSequenceIdFieldDesc());
            oprot.E(struct.sequenceId);
            oprot.A();
            oprot.z(Notification2.getReadAtFieldDesc());
            oprot.E(struct.readAt);
            oprot.A();
            oprot.z(Notification2.getCreatedAtFieldDesc());
            oprot.E(struct.createdAt);
            oprot.A();
            if (struct.structuredBody != null) {
                oprot.z(Notification2.getStructuredBodyFieldDesc());
                struct.structuredBody.write(oprot);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }

}
