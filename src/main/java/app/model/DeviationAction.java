/*
 * Holds one boolean flag, sendDeviation, as a Thrift struct with field id 1, and reads and writes
 * it through a nested standard scheme. read and write look up a scheme factory by the class the
 * protocol reports, take a fresh scheme object from it, and that scheme either walks the incoming
 * fields or emits the single field. A one-bit isset byte records whether the flag was decoded or
 * marked set. Ordering checks that bit first, while equality and hashing use only the boolean
 * value.
 */
package app.model;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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

public class DeviationAction
        implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Written on every write whether or not its isset bit is set, so a default-constructed
     * instance sends false.
     */
    public boolean sendDeviation;

    private static final TStruct STRUCT_DESC    = new TStruct("DeviationAction");
    // 타입 2: BOOL
    private static final TField  DEVIATION_DESC = new TField("sendDeviation", TType.BOOL, (short) 1);

    /**
     * Maps a scheme class to its factory; only StandardScheme is registered, so read and write
     * resolve only for protocols reporting that scheme class.
     */
    private static final Map<Class<?>, SchemeFactory> schemes = new HashMap<>();

    static {
        schemes.put(StandardScheme.class, new DeviationActionSchemeFactory());
    }

    // 필드 설정 여부 비트 (비트 0: sendDeviation)
    private byte __isset_bitfield = 0;

    /**
     * Registered globally for this class when the class loads; wrapped unmodifiable, so callers
     * cannot add or remove entries.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap =
                new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.SEND_DEVIATION,
                new FieldMetaData("sendDeviation", TFieldRequirementType.DEFAULT,
                        new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DeviationAction.class, metaDataMap);
    }

    public DeviationAction() {}

    /**
     * Copies the isset bit as well as the value, so a copy of a decoded instance still reports the
     * flag as set.
     */
    public DeviationAction(DeviationAction other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.sendDeviation    = other.sendDeviation;
    }

    @Override
    public int compareTo(Object other) {
        return compareToTyped((DeviationAction) other);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof DeviationAction) return typedEquals((DeviationAction) obj);
        return false;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present = true;
        list.add(present); if (present) list.add(this.sendDeviation);
        return list.hashCode();
    }

    /**
     * Different runtime classes are ordered by class name. For the same class, an unset flag sorts
     * before a set one (false before true); when both are set, false sorts before true; when both
     * are unset the result is 0 even if the raw values differ.
     */
    public int compareToTyped(DeviationAction other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetSendDeviation())
                .compareTo(other.isSetSendDeviation());
        if (lastComparison != 0) return lastComparison;
        if (isSetSendDeviation()) {
            lastComparison = TBaseHelper.compareTo(this.sendDeviation, other.sendDeviation);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public DeviationAction deepCopy() {
        return new DeviationAction(this);
    }

    /**
     * Compares only the boolean values and ignores the isset bits, so an unset false equals a set
     * false.
     */
    public boolean typedEquals(DeviationAction other) {
        if (other == null) return false;
        return this.sendDeviation == other.sendDeviation;
    }

    public boolean isSetSendDeviation() {
        // Bit 0 turns true only when readFields decodes field 1 or a caller sets it through
        // setSendDeviationIsSet.
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setSendDeviationIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(
                this.__isset_bitfield, 0, value);
    }

    /**
     * Has no checks because the single field is optional; readFields calls it after decoding and
     * writeFields before encoding.
     */
    public void validate() {}

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme()))
                .getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        return "DeviationAction(sendDeviation:" + this.sendDeviation + ")";
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) schemes.get(oprot.getScheme()))
                .getScheme().write(oprot, this);
    }

    // ── _Fields ────────────────────────────────────────────

    public enum _Fields implements TFieldIdEnum {
        /**
         * Id 1 and the name must stay in step with DEVIATION_DESC and the case label in
         * readFields.
         */
        SEND_DEVIATION((short) 1, "sendDeviation");

        /**
         * Filled once per class load from every constant, keyed by wire field name.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId  = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() { return thriftId; }

        public String getFieldName() { return fieldName; }
    }

    // ── SchemeFactory ──────────────────────────────────────

    private static class DeviationActionSchemeFactory implements SchemeFactory {
        @Override
        public DeviationActionStandardScheme getScheme() {
            return new DeviationActionStandardScheme();
        }
    }

    // ── StandardScheme ─────────────────────────────────────

    private static class DeviationActionStandardScheme
            extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (DeviationAction) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeFields(oprot, (DeviationAction) struct);
        }

        /**
         * Reads fields until a STOP marker (type 0). Field 1 is taken only when its type is BOOL
         * (2); a field 1 of any other type and every unknown id are skipped, so extra or mistyped
         * fields do not abort the read. Input without field 1 leaves the value and isset bit as
         * they were.
         */
        public void readFields(TProtocol iprot, DeviationAction struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                if (fieldType == 0) break; // STOP
                switch (schemeField.id) {
                    case 1: // SEND_DEVIATION
                        if (fieldType == 2) { // BOOL
                            struct.sendDeviation = iprot.readBool();
                            struct.setSendDeviationIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, fieldType);
                }
                // Each field, taken or skipped, is closed before the next readFieldBegin.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Always emits field 1 and then the STOP marker, which ends the loop in readFields on the
         * reading side.
         */
        public void writeFields(TProtocol oprot, DeviationAction struct) {
            struct.validate();
            oprot.writeStructBegin(getStructDesc());
            oprot.writeFieldBegin(getFieldDesc());
            oprot.writeBool(struct.sendDeviation);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Give writeFields the struct and field descriptors it writes.
     */
    static TStruct getStructDesc() { return STRUCT_DESC; }
    static TField  getFieldDesc()  { return DEVIATION_DESC; }
}
