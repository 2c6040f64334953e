/*
 * Holds a status, an optional message, a timestamp and an optional correlationId as the struct
 * IntegrationResponse, and moves them to and from iprot and oprot objects through the
 * StandardScheme registered in SCHEME_FACTORIES. status goes out as the int from getValue() and
 * comes back through IntegrationStatus.findByValue. The strings are written only when non-null;
 * the timestamp is always written. status, message and correlationId count as set when non-null,
 * while timestamp's set state is bit 0 of issetBitfield. equals and hashCode treat timestamp as
 * always present, but compareToTyped reads the bit.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class IntegrationResponse implements do_.d_2, Serializable, Cloneable, Comparable {
    /**
     * Struct name passed to oprot.O when writing begins.
     */
    private static final fo.n_2 INTEGRATION_RESPONSE_DESC = new fo.n_2("IntegrationResponse");

    /**
     * status is sent as I32 because writeStruct sends the enum's getValue(), and readStruct's case
     * 1 accepts only TType.I32.
     */
    private static final fo.c_2 STATUS_FIELD_DESC = new fo.c_2("status", TType.I32, (short)1);
    private static final fo.c_2 MESSAGE_FIELD_DESC = new fo.c_2("message", TType.STRING, (short)2);
    private static final fo.c_2 TIMESTAMP_FIELD_DESC = new fo.c_2("timestamp", TType.I64, (short)3);
    private static final fo.c_2 CORRELATION_ID_FIELD_DESC = new fo.c_2("correlationId", TType.STRING, (short)4);

    /**
     * Only go.c_2.class is registered, so read and write need a() to return that key; any other
     * key yields null and a NullPointerException.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();

    // fields that are only written when set
    private static final Field[] OPTIONAL_FIELDS;

    public static final Map METADATA_MAP;

    /**
     * Assigning timestamp directly leaves bit 0 untouched, so isSetTimestamp stays false until
     * setTimestamp or setTimestampSet(true) runs.
     */
    public IntegrationStatus status;  public String message;  public long timestamp;  public String correlationId;
    // bit 0 records whether timestamp has been assigned
    private byte issetBitfield = (byte)0;

    /**
     * Casts first, so an argument of another type throws ClassCastException.
     */
    public int compareTo(final Object o) {
        return (int)(compareToTyped((IntegrationResponse)o));
    }

    /**
     * instanceof admits subclasses; the comparison itself is done by isEqualTo.
     */
    public boolean equals(final Object that) {
        if (that == null)
            return false;
        if (that instanceof IntegrationResponse)
            return isEqualTo((IntegrationResponse)that);
        return false;
    }

    static fo.c_2 correlationIdField() {
        return CORRELATION_ID_FIELD_DESC;
    }

    static {
        // Registers the factory that read and write look up; the class initializer runs this
        // before any instance exists.
        SCHEME_FACTORIES.put(go.c_2.class, new StandardSchemeFactory());
        OPTIONAL_FIELDS = new Field[] { Field.MESSAGE, Field.CORRELATION_ID };
        // status is described as ENUM of IntegrationStatus; message and correlationId are OPTIONAL
        // and the other two DEFAULT.
        Map tmpMap = new EnumMap(Field.class);
        tmpMap.put(Field.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, IntegrationStatus.class)));
        tmpMap.put(Field.MESSAGE, new FieldMetaData("message", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field.TIMESTAMP, new FieldMetaData("timestamp", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(Field.CORRELATION_ID, new FieldMetaData("correlationId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(IntegrationResponse.class, METADATA_MAP);
    }

    /**
     * Only false has an effect, clearing status; true does nothing, because presence means
     * non-null.
     */
    public void setStatusSet(final boolean value) {
        if(!value) {
            this.status = null;
        }
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Sets the bit as well as the value and returns this for chaining.
     */
    public IntegrationResponse setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        setTimestampSet(true);
        return this;
    }

    /**
     * Sets or clears bit 0 only; the timestamp value stays as it was.
     */
    public void setTimestampSet(final boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    public void validate() {
    }

    public IntegrationResponse() {
    }

    /**
     * Copies the bitfield so the copy's isSetTimestamp matches; status and the strings are
     * assigned by reference, and unset ones stay null.
     */
    public IntegrationResponse(final IntegrationResponse other) {
        this.issetBitfield = other.issetBitfield;
        if(other.isSetStatus()) {
            this.status = other.status;
        }
        if(other.isSetMessage()) {
            this.message = other.message;
        }
        this.timestamp = other.timestamp;
        if(other.isSetCorrelationId()) {
            this.correlationId = other.correlationId;
        }
    }

    static fo.c_2 messageField() {
        return MESSAGE_FIELD_DESC;
    }

    static fo.c_2 statusField() {
        return STATUS_FIELD_DESC;
    }

    static fo.n_2 structDesc() {
        return INTEGRATION_RESPONSE_DESC;
    }

    /**
     * Each field contributes a presence flag and, when present, its value; status contributes
     * getValue() and timestamp is always present. Example: status null, message "m", timestamp 7,
     * correlationId null gives [false, true, "m", true, 7, false].
     */
    public int hashCode() {
        final List list = new ArrayList();
        final boolean isSetStatus = isSetStatus();
        list.add(Boolean.valueOf(isSetStatus));
        if(isSetStatus) {
            list.add(Integer.valueOf(this.status.getValue()));
        }
        final boolean isSetMessage = isSetMessage();
        list.add(Boolean.valueOf(isSetMessage));
        if(isSetMessage) {
            list.add(this.message);
        }
        final boolean isSetTimestamp = true;
        list.add(Boolean.valueOf(isSetTimestamp));
        if(isSetTimestamp) {
            list.add(Long.valueOf(this.timestamp));
        }
        final boolean isSetCorrelationId = isSetCorrelationId();
        list.add(Boolean.valueOf(isSetCorrelationId));
        if(isSetCorrelationId) {
            list.add(this.correlationId);
        }
        return list.hashCode();
    }

    /**
     * Classes that differ compare by name. Otherwise fields go in id order: unset before set, set
     * values through TBaseHelper.compareTo, first nonzero result returned. For timestamp the bit
     * decides presence, so an unset bit sorts first whatever the values.
     */
    public int compareToTyped(final IntegrationResponse other) {
        if(!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(other.isSetStatus()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMessage()).compareTo(Boolean.valueOf(other.isSetMessage()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSetMessage()) {
            lastComparison = TBaseHelper.compareTo(this.message, other.message);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(Boolean.valueOf(other.isSetTimestamp()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSetTimestamp()) {
            lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCorrelationId()).compareTo(Boolean.valueOf(other.isSetCorrelationId()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSetCorrelationId()) {
            lastComparison = TBaseHelper.compareTo(this.correlationId, other.correlationId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public IntegrationResponse deepCopy() {
        return new IntegrationResponse(this);
    }

    /**
     * status is matched with equals, the strings the same way when both are present, and timestamp
     * by value alone, regardless of its bit.
     */
    public boolean isEqualTo(final IntegrationResponse that) {
        if(that == null) {
            return false;
        }
        boolean this_present_status = isSetStatus();
        final boolean that_present_status = that.isSetStatus();
        if(this_present_status || that_present_status) {
            if(!this_present_status || !that_present_status) {
                return false;
            }
            if(!this.status.equals(that.status)) {
                return false;
            }
        }
        boolean this_present_message = isSetMessage();
        final boolean that_present_message = that.isSetMessage();
        if(this_present_message || that_present_message) {
            if(!this_present_message || !that_present_message) {
                return false;
            }
            if(!this.message.equals(that.message)) {
                return false;
            }
        }
        final boolean this_present_timestamp = true;
        final boolean that_present_timestamp = true;
        if(this_present_timestamp || that_present_timestamp) {
            if(!this_present_timestamp || !that_present_timestamp) {
                return false;
            }
            if(this.timestamp != that.timestamp) {
                return false;
            }
        }
        boolean this_present_correlationId = isSetCorrelationId();
        final boolean that_present_correlationId = that.isSetCorrelationId();
        if(this_present_correlationId || that_present_correlationId) {
            if(!this_present_correlationId || !that_present_correlationId) {
                return false;
            }
            if(!this.correlationId.equals(that.correlationId)) {
                return false;
            }
        }
        return true;
    }

    public IntegrationStatus getStatus() {
        return this.status;
    }

    static fo.c_2 timestampField() {
        return TIMESTAMP_FIELD_DESC;
    }

    /**
     * Gets a fresh StandardScheme from the factory for iprot.a() and lets it fill this object.
     */
    public void read(final fo.h_2 iprot) throws do_.h_2 {
        ((go.b_2)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isSetCorrelationId() {
        return this.correlationId != null;
    }

    public boolean isSetMessage() {
        return this.message != null;
    }

    /**
     * status and timestamp are always printed; message and correlationId only when non-null.
     * Example: status null, message null, timestamp 5, correlationId "c" gives
     * IntegrationResponse(status:null, timestamp:5, correlationId:c).
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("IntegrationResponse(");
        boolean first = true;
        sb.append("status:");
        if(this.status == null) {
            sb.append("null");
        }
        else {
            sb.append(this.status);
        }
        first = false;
        if(isSetMessage()) {
            if(!first)
                sb.append(", ");
            sb.append("message:");
            if(this.message == null) {
                sb.append("null");
            }
            else {
                sb.append(this.message);
            }
            first = false;
        }
        if(!first)
            sb.append(", ");
        sb.append("timestamp:");
        sb.append(this.timestamp);
        first = false;
        if(isSetCorrelationId()) {
            if(!first)
                sb.append(", ");
            sb.append("correlationId:");
            if(this.correlationId == null) {
                sb.append("null");
            }
            else {
                sb.append(this.correlationId);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    /**
     * Reads bit 0 only, so a new instance reports false even though timestamp holds 0.
     */
    public boolean isSetTimestamp() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }

    /**
     * Only false clears correlationId; true leaves it unchanged.
     */
    public void setCorrelationIdSet(final boolean value) {
        if(!value) {
            this.correlationId = null;
        }
    }

    /**
     * Mirrors read: the factory for oprot.a() supplies the scheme that writes this object.
     */
    @Override
    public void write(final fo.h_2 oprot) {
        ((go.b_2)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
    }

    public IntegrationResponse setMessage(final String message) {
        this.message = message;
        return this;
    }

    /**
     * Only false clears message; true leaves it unchanged.
     */
    public void setMessageSet(final boolean value) {
        if(!value) {
            this.message = null;
        }
    }

    public IntegrationResponse setStatus(final IntegrationStatus status) {
        this.status = status;
        return this;
    }

    private static class StandardSchemeFactory implements go.b_2
    {
        @Override
        public StandardScheme a() {
            return new StandardScheme();
        }
    }

    /**
     * b and a are reached from write and read; they cast the struct and delegate to writeStruct
     * and readStruct.
     */
    private static class StandardScheme extends go.c_2 {
        @Override
        public void b(final fo.h_2 oprot, final do_.d_2 struct) {
            this.writeStruct(oprot, (IntegrationResponse)struct);
        }

        @Override
        public void a(final fo.h_2 iprot, final do_.d_2 struct) throws do_.h_2 {
            this.readStruct(iprot, (IntegrationResponse)struct);
        }

        /**
         * Fields are not reset first, so any field absent from the input keeps its previous value.
         */
        public void readStruct(final fo.h_2 iprot, final IntegrationResponse struct) throws do_.h_2 {
            iprot.u();
            while(true) {
                final fo.c_2 schemeField = iprot.g();
                if(schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: {
                        if(schemeField.b == TType.I32) {
                            // The int from iprot.j() is mapped back through findByValue; status
                            // then counts as set only if the result is non-null.
                            struct.status = IntegrationStatus.findByValue(iprot.j());
                            struct.setStatusSet(true);
                            break;
                        }
                        // A wrong type for a known id takes the same fo.k_2.a path as an unknown
                        // id, and status keeps its old value.
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                    case 2: {
                        if(schemeField.b == TType.STRING) {
                            struct.message = iprot.t();
                            struct.setMessageSet(true);
                            break;
                        }
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                    case 3: {
                        if(schemeField.b == TType.I64) {
                            struct.timestamp = iprot.k();
                            // The bit must be set here because timestamp is a primitive and cannot
                            // signal presence through null.
                            struct.setTimestampSet(true);
                            break;
                        }
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                    case 4: {
                        if(schemeField.b == TType.STRING) {
                            struct.correlationId = iprot.t();
                            struct.setCorrelationIdSet(true);
                            break;
                        }
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                    default: {
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                }
                // Called after each field, whether it was stored or passed to fo.k_2.a.
                iprot.h();
            }
            iprot.v();
            // Runs after the loop; it is empty, so no field is required.
            struct.validate();
        }

        /**
         * status is skipped when null and each optional string when null; timestamp is always
         * written, its current value going out even with the bit unset.
         */
        public void writeStruct(final fo.h_2 oprot, final IntegrationResponse struct) {
            struct.validate();
            oprot.O(IntegrationResponse.structDesc());
            if(struct.status != null) {
                oprot.z(IntegrationResponse.statusField());
                oprot.D(struct.status.getValue());
                oprot.A();
            }
            // Both tests come down to message being non-null, because isSetMessage is defined that
            // way.
            if(struct.message != null && struct.isSetMessage()) {
                oprot.z(IntegrationResponse.messageField());
                oprot.N(struct.message);
                oprot.A();
            }
            oprot.z(IntegrationResponse.timestampField());
            oprot.E(struct.timestamp);
            oprot.A();
            if(struct.correlationId != null && struct.isSetCorrelationId()) {
                oprot.z(IntegrationResponse.correlationIdField());
                oprot.N(struct.correlationId);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }

    /**
     * The ids returned by getThriftFieldId() must match the descriptors and the readStruct case
     * labels. BY_NAME is keyed by getFieldName, so names must stay unique.
     */
    public static enum Field implements TFieldIdEnum {
        STATUS((short)1, "status"), 
        MESSAGE((short)2, "message"), 
        TIMESTAMP((short)3, "timestamp"), 
        CORRELATION_ID((short)4, "correlationId");

        private static final Map BY_NAME;
        private final short thriftFieldId;
        private final String fieldName;

        private Field(final short thriftFieldId, final String fieldName) {
            this.thriftFieldId = thriftFieldId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftFieldId;
        }

        static {
            // Filled once, when the enum is initialized, from every constant's getFieldName.
            BY_NAME = new HashMap();
            for (final Field v : EnumSet.allOf(Field.class)) {
                Field.BY_NAME.put(v.getFieldName(), v);
            }
        }
    }
}
