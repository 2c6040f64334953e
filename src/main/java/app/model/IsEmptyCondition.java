/*
 * Wraps one boolean, isEmpty, as a Thrift struct with field id 1, serialized through a nested
 * standard scheme chosen by the protocol's scheme class. Decoding sets bit 0 of an isset byte when
 * the field arrives as a boolean. Encoding always writes the value followed by a stop marker.
 * Comparison orders first by that bit, whereas equals and hashCode look only at the boolean.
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

public class IsEmptyCondition implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Sent on every write regardless of its isset bit; a fresh instance therefore writes false.
     */
    public boolean isEmpty;

    private static final TStruct STRUCT_DESC = new TStruct("IsEmptyCondition");
    // 타입 2: BOOL
    private static final TField  ISEMPTY_DESC = new TField("isEmpty", TType.BOOL, (short) 1);

    /**
     * Only the StandardScheme entry exists, so read and write depend on the protocol reporting
     * that class.
     */
    private static final Map<Class<?>, SchemeFactory> schemes = new HashMap<>();

    static {
        schemes.put(StandardScheme.class, new IsEmptyConditionSchemeFactory());
    }

    // 필드 설정 여부 비트 (비트 0: isEmpty)
    private byte __isset_bitfield = 0;

    /**
     * Built when the class loads, registered for this class, and exposed read-only.
     */
    public static final Map<IsEmptyConditionField, FieldMetaData> metaDataMap;
    static {
        Map<IsEmptyConditionField, FieldMetaData> tmpMap =
                new EnumMap<>(IsEmptyConditionField.class);
        tmpMap.put(IsEmptyConditionField.IS_EMPTY,
                new FieldMetaData("isEmpty", TFieldRequirementType.DEFAULT,
                        new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(IsEmptyCondition.class, metaDataMap);
    }

    public enum IsEmptyConditionField implements TFieldIdEnum {
        /**
         * Id and name must match ISEMPTY_DESC and the case label in readFields.
         */
        IS_EMPTY((short) 1, "isEmpty");

        /**
         * Name-to-constant lookup filled once from every constant when the enum loads.
         */
        private static final Map<String, IsEmptyConditionField> byName = new HashMap<>();

        static {
            for (IsEmptyConditionField field : EnumSet.allOf(IsEmptyConditionField.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        IsEmptyConditionField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() { return thriftId; }
        public String getFieldName() { return fieldName; }
    }

    public IsEmptyCondition() {}

    // 복사 생성자
    public IsEmptyCondition(IsEmptyCondition other) {
        // The isset bit is carried over along with the value, so a copy of a decoded object still
        // reports isEmpty as set.
        this.__isset_bitfield = other.__isset_bitfield;
        this.isEmpty = other.isEmpty;
    }

    public boolean isSetIsEmpty() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setIsEmptyIsSet(boolean value) {
        // Changes only bit 0; the isEmpty value itself stays as it is.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    @Override
    public int compareTo(Object other) {
        return compareToTyped((IsEmptyCondition) other);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof IsEmptyCondition) return typedEquals((IsEmptyCondition) obj);
        return false;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present = true;
        list.add(present); if (present) list.add(this.isEmpty);
        return list.hashCode();
    }

    /**
     * Objects of different runtime classes compare by class name. Otherwise an unset field sorts
     * before a set one; two set fields compare false before true; two unset fields give 0 without
     * looking at the values.
     */
    public int compareToTyped(IsEmptyCondition other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetIsEmpty()).compareTo(other.isSetIsEmpty());
        if (lastComparison != 0) return lastComparison;
        if (isSetIsEmpty()) {
            lastComparison = TBaseHelper.compareTo(this.isEmpty, other.isEmpty);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public IsEmptyCondition deepCopy() {
        return new IsEmptyCondition(this);
    }

    /**
     * Only the two boolean values are compared, so a default object and a decoded one carrying
     * false are equal.
     */
    public boolean typedEquals(IsEmptyCondition other) {
        if (other == null) return false;
        return this.isEmpty == other.isEmpty;
    }

    /**
     * Called by both readFields and writeFields; it accepts every state because the field is not
     * required.
     */
    public void validate() {
        // 필수 필드 없음
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme()))
                .getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) schemes.get(oprot.getScheme()))
                .getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        return "IsEmptyCondition(isEmpty:" + this.isEmpty + ")";
    }

    // ── SchemeFactory ──────────────────────────────────────

    private static class IsEmptyConditionSchemeFactory implements SchemeFactory {
        @Override
        public IsEmptyConditionStandardScheme getScheme() {
            return new IsEmptyConditionStandardScheme();
        }
    }

    // ── StandardScheme ─────────────────────────────────────

    private static class IsEmptyConditionStandardScheme
            extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (IsEmptyCondition) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeFields(oprot, (IsEmptyCondition) struct);
        }

        /**
         * Loops until a field of type 0 (STOP). Id 1 with type 2 (BOOL) fills isEmpty and sets its
         * bit; id 1 with another type, and any other id, are skipped so the read continues past
         * them. If field 1 never appears, isEmpty and its bit keep their prior values.
         */
        public void readFields(TProtocol iprot, IsEmptyCondition struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                if (fieldType == 0) break; // STOP
                switch (schemeField.id) {
                    case 1: // IS_EMPTY
                        if (fieldType == 2) { // BOOL
                            struct.isEmpty = iprot.readBool();
                            struct.setIsEmptyIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, fieldType);
                }
                // Closes each field, whether it was read or skipped, before the next one begins.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Writes the single field unconditionally, then the STOP marker that ends the loop in
         * readFields.
         */
        public void writeFields(TProtocol oprot, IsEmptyCondition struct) {
            struct.validate();
            oprot.writeStructBegin(getStructDesc());
            oprot.writeFieldBegin(getFieldDesc());
            oprot.writeBool(struct.isEmpty);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Supply writeFields with the descriptors it emits.
     */
    static TStruct getStructDesc() { return STRUCT_DESC; }
    static TField  getFieldDesc()  { return ISEMPTY_DESC; }
}
