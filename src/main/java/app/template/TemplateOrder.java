/*
 * Thrift record holding a CompletionCode (field 1, sent on the wire as its int value) and a
 * boolean asc flag (field 2). field counts as present when non-null, while asc uses bit 0 of
 * setFieldsBits. A new instance starts with asc true but that bit clear. read and write look up
 * the standard scheme by the protocol's scheme class. That scheme streams fields by id, skips
 * unknown or mistyped ones and always writes asc.
 */
package app.template;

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
import org.apache.thrift.meta_data.EnumMetaData;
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

public class TemplateOrder implements TBase,
                                      Serializable,
                                      Cloneable,
                                      Comparable {
    private static final TStruct structDesc = new TStruct("TemplateOrder");

    /**
     * field travels as an I32 and asc as a BOOL, under ids 1 and 2.
     */
    private static final TField fieldDesc = new TField("field", TType.I32, (short) 1);
    private static final TField ascDesc = new TField("asc", TType.BOOL, (short) 2);

    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories =
        new HashMap<>();

    static {
        schemeFactories.put(StandardScheme.class, new TemplateOrderSchemeFactory());
    }

    // isset id assignments
    private byte setFieldsBits = 0;
    /**
     * Bit index in setFieldsBits that records whether asc was set; field needs no bit because null
     * marks it absent.
     */
    private static final int __ASC_ISSET_ID = 0;

    public CompletionCode field;
    /**
     * Assigning asc directly leaves its bit alone; setAsc updates both the value and the bit.
     */
    public boolean asc;

    public static final Map<Field2, FieldMetaData> metaDataMap;

    /**
     * Field identifiers pairing each Thrift id with its name; byName indexes them by name when the
     * enum loads.
     */
    public enum Field2 implements TFieldIdEnum {
        FIELD((short) 1, "field"), ASC((short) 2, "asc");

        private static final Map<String, Field2> byName = new HashMap<>();

        static {
            for (Field2 field : EnumSet.allOf(Field2.class)) {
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
        Map<Field2, FieldMetaData> tmpMap = new EnumMap<>(Field2.class);
        // field is described with enum metadata for CompletionCode even though writeStruct sends
        // it as a plain I32.
        tmpMap.put(
            Field2.FIELD,
            new FieldMetaData(
                "field", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, CompletionCode.class)));
        tmpMap.put(Field2.ASC, new FieldMetaData("asc", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TemplateOrder.class, metaDataMap);
    }

    /**
     * asc starts as true while its bit stays clear, so isSetAsc returns false until setAsc or a
     * read sets it, yet writeStruct still sends true.
     */
    public TemplateOrder() {
        this.asc = true;
    }

    /**
     * Copies the presence bits, shares the field constant and copies asc as it is, so the copy
     * reports the same presence as the original.
     */
    public TemplateOrder(TemplateOrder other) {
        setFieldsBits = other.setFieldsBits;
        if (other.isSetField()) {
            this.field = other.field;
        }
        this.asc = other.asc;
    }

    static TField getAscDesc() {
        return ascDesc;
    }

    static TField getFieldDesc() {
        return fieldDesc;
    }

    static TStruct getStructDesc() {
        return structDesc;
    }

    @Override
    public int compareTo(Object other) {
        return this.compareFields((TemplateOrder) other);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (other instanceof TemplateOrder) {
            return this.equalsFields((TemplateOrder) other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();

        boolean field_present = this.isSetField();
        list.add(field_present);
        if (field_present) {
            // Hashes the code's int value rather than the constant, then asc, which always counts
            // as present; for example, field absent and asc true gives the list [false, true,
            // true].
            list.add(field.getValue());
        }
        boolean asc_present = true;
        list.add(asc_present);
        if (asc_present) {
            list.add(this.asc);
        }
        return list.hashCode();
    }

    /**
     * Compares field first and then asc, with an unset value sorting before a set one; asc is
     * compared only when its bit is set on both sides. For example, an instance with field set
     * sorts after one without, whatever asc holds.
     */
    public int compareFields(TemplateOrder other) {
        // Instances of different runtime classes are ordered by class name alone.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(this.isSetField()).compareTo(other.isSetField());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetField()) {
            lastComparison = TBaseHelper.compareTo(this.field, other.field);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetAsc()).compareTo(other.isSetAsc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetAsc()) {
            lastComparison = TBaseHelper.compareTo(this.asc, other.asc);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public TemplateOrder deepCopy() {
        return new TemplateOrder(this);
    }

    /**
     * field must be absent on both sides or equal on both, while asc is always compared by value
     * and its bit is ignored.
     */
    public boolean equalsFields(TemplateOrder otherFields) {
        if (otherFields == null) {
            return false;
        }
        boolean thisFirstPresent = this.isSetField();
        boolean otherFirstPresent = otherFields.isSetField();
        if (thisFirstPresent || otherFirstPresent) {
            if (!(thisFirstPresent && otherFirstPresent)) {
                return false;
            }
            if (!this.field.equals(otherFields.field)) {
                return false;
            }
        }
        boolean thisSecondPresent = true;
        boolean otherSecondPresent = true;
        if (thisSecondPresent || otherSecondPresent) {
            if (!(thisSecondPresent && otherSecondPresent)) {
                return false;
            }
            if (this.asc != otherFields.asc) {
                return false;
            }
        }
        return true;
    }

    public boolean isSetAsc() {
        return EncodingUtils.testBit(this.setFieldsBits, __ASC_ISSET_ID);
    }

    public boolean isSetField() {
        return this.field != null;
    }

    /**
     * Stores the value and marks it set in one call, and returns this so calls can be chained.
     */
    public TemplateOrder setAsc(boolean asc) {
        this.asc = asc;
        setAscIsSet(true);
        return this;
    }

    public void setAscIsSet(boolean value) {
        setFieldsBits = EncodingUtils.setBit(setFieldsBits, __ASC_ISSET_ID, value);
    }

    /**
     * There is no bit to update here; passing null makes field absent again.
     */
    public TemplateOrder setField(CompletionCode field) {
        this.field = field;
        return this;
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    /**
     * Passing false clears field; passing true does nothing, because presence is non-null, so
     * readStruct assigns the value first.
     */
    public void setFieldIsSet(boolean value) {
        if (!value) {
            this.field = null;
        }
    }

    /**
     * No field is required, so there is nothing to check.
     */
    public void validate() {
    }

    @Override
    public String toString() {
        // asc is printed even when its bit is clear, and an absent field prints as null.
        StringBuilder sb = new StringBuilder("TemplateOrder(");
        sb.append("field:");
        CompletionCode fieldValue = this.field;
        if (fieldValue == null) {
            sb.append("null");
        } else {
            sb.append(fieldValue);
        }
        sb.append(", ");
        sb.append("asc:");
        sb.append(this.asc);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol protocol) {
        schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    private static class TemplateOrderSchemeFactory implements SchemeFactory {
        @Override
        public TemplateOrderStandardScheme getScheme() {
            return new TemplateOrderStandardScheme();
        }
    }

    private static class TemplateOrderStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol scheme, TBase struct) throws TException {
            this.readStruct(scheme, (TemplateOrder) struct);
        }

        @Override
        public void write(TProtocol scheme, TBase struct) {
            writeStruct(scheme, (TemplateOrder) struct);
        }

        /**
         * Loops over field headers until STOP. Field 1 must arrive as I32 and is mapped back to a
         * constant through CompletionCode.findByValue. Field 2 must arrive as BOOL and sets the
         * asc bit. Any other id or type is skipped so the stream stays aligned.
         */
        public void readStruct(TProtocol iprot, TemplateOrder struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // FIELD
                        if (schemeField.type == TType.I32) {
                            struct.field = CompletionCode.findByValue(iprot.readI32());
                            struct.setFieldIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ASC
                        if (schemeField.type == TType.BOOL) {
                            struct.asc = iprot.readBool();
                            struct.setAscIsSet(true);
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

        public void writeStruct(TProtocol oprot, TemplateOrder struct) {
            // Validation runs before any bytes of this struct are written.
            struct.validate();

            oprot.writeStructBegin(TemplateOrder.getStructDesc());
            if (struct.field != null) {
                oprot.writeFieldBegin(TemplateOrder.getFieldDesc());
                oprot.writeI32(struct.field.getValue());
                oprot.writeFieldEnd();
            }
            // asc is always written, even with its bit clear. For example, new
            // TemplateOrder().setField(c) writes field 1 as c.getValue(), field 2 as true, then
            // STOP.
            oprot.writeFieldBegin(TemplateOrder.getAscDesc());
            oprot.writeBool(struct.asc);
            oprot.writeFieldEnd();

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
