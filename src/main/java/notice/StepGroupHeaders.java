/*
 * Carries six optional fields as a Thrift struct: a TeamCategory, lists of EquipmentIcon and
 * NoticeHeader, a condition string, a CategoryDiff and a DescriptionDiff. Each field counts as set
 * exactly when it is non-null, and the has and setIsSet methods, equals, hashCode, compareTo,
 * toString and the writer all rely on that. read and write go through the factory in SCHEMES for
 * the protocol's scheme class; the standard scheme reads fields by id, validates after reading and
 * before writing, and writes only set fields. Ids 1 to 4, 100 and 101 are repeated in the
 * descriptors, in the field enum and in the read switch, and must agree.
 */
package notice;

import diff.DescriptionDiff;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class StepGroupHeaders implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("StepGroupHeaders");
    /**
     * Descriptors written ahead of each field; their names, types and ids must match
     * StepGroupHeadersField and the cases in the scheme's read switch.
     */
    private static final TField CATEGORY_FIELD_DESC = new TField("category", TType.STRUCT, (short) 1);
    private static final TField EQUIPMENT_FIELD_DESC = new TField("equipment", TType.LIST, (short) 2);
    private static final TField NOTICES_FIELD_DESC = new TField("notices", TType.LIST, (short) 3);
    private static final TField CONDITION_FIELD_DESC = new TField("condition", TType.STRING, (short) 4);
    private static final TField CATEGORY_DIFF_FIELD_DESC = new TField("categoryDiff", TType.STRUCT, (short) 100);
    private static final TField CONDITION_DIFF_FIELD_DESC = new TField("conditionDiff", TType.STRUCT, (short) 101);
    /**
     * Keyed by scheme class; read and write fetch the factory for the protocol's getScheme() from
     * here, and the static block registers the standard one.
     */
    private static final Map SCHEMES = new HashMap<>();
    // fields that may be left unset
    private static final StepGroupHeadersField[] OPTIONALS;
    /**
     * Gives each field's name, OPTIONAL requirement and value type, describing the two lists as
     * lists of structs; wrapped unmodifiable and registered with FieldMetaData under
     * StepGroupHeaders.class.
     */
    public static final Map<StepGroupHeadersField, FieldMetaData> metaDataMap;
    /**
     * All six fields are public and may be assigned directly; assigning null is how a field is
     * unset.
     */
    public TeamCategory category;
    /**
     * An empty list is non-null and therefore set: it is written as a zero-length list, and
     * equals, hashCode and compareTo tell it apart from null.
     */
    public List<EquipmentIcon> equipment;
    public List<NoticeHeader> notices;
    public String condition;
    public CategoryDiff categoryDiff;
    public DescriptionDiff conditionDiff;

    static {
        SCHEMES.put(StandardScheme.class, new StepGroupHeadersStandardSchemeFactory());
        OPTIONALS = new StepGroupHeadersField[] {
            StepGroupHeadersField.CATEGORY,
            StepGroupHeadersField.EQUIPMENT,
            StepGroupHeadersField.NOTICES,
            StepGroupHeadersField.CONDITION,
            StepGroupHeadersField.CATEGORY_DIFF,
            StepGroupHeadersField.CONDITION_DIFF
        };
        // requirement 2 marks an optional field; 11, 12 and 15 are the string, struct and list types
        Map<StepGroupHeadersField, FieldMetaData> map = new EnumMap<>(StepGroupHeadersField.class);
        map.put(StepGroupHeadersField.CATEGORY, new FieldMetaData("category", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, TeamCategory.class)));
        map.put(StepGroupHeadersField.EQUIPMENT, new FieldMetaData("equipment", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, EquipmentIcon.class))));
        map.put(StepGroupHeadersField.NOTICES, new FieldMetaData("notices", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, NoticeHeader.class))));
        map.put(StepGroupHeadersField.CONDITION, new FieldMetaData("condition", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        map.put(StepGroupHeadersField.CATEGORY_DIFF, new FieldMetaData("categoryDiff", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, CategoryDiff.class)));
        map.put(StepGroupHeadersField.CONDITION_DIFF, new FieldMetaData("conditionDiff", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, DescriptionDiff.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(StepGroupHeaders.class, metaDataMap);
    }

    public StepGroupHeaders () {
    }

    /**
     * Copies only set fields. Each list is rebuilt at the source size, with every element passed
     * through its copy constructor, so adding to or removing from one list leaves the other alone;
     * condition is shared as the same immutable String.
     */
    public StepGroupHeaders (final StepGroupHeaders other) {
        if (other.hasCategory()) {
            this.category = new TeamCategory (other.category);
        }
        if (other.hasEquipment()) {
            List<EquipmentIcon> __this__equipment = new ArrayList<EquipmentIcon> (other.equipment.size());
            for (final EquipmentIcon other_element : other.equipment) {
                __this__equipment.add(new EquipmentIcon (other_element));
            }
            this.equipment = __this__equipment;
        }
        if (other.hasNotices()) {
            List<NoticeHeader> __this__notices = new ArrayList<NoticeHeader> (other.notices.size());
            for (final NoticeHeader other_element : other.notices) {
                __this__notices.add(new NoticeHeader (other_element));
            }
            this.notices = __this__notices;
        }
        if (other.hasCondition()) {
            this.condition = other.condition;
        }
        if (other.hasCategoryDiff()) {
            this.categoryDiff = new CategoryDiff (other.categoryDiff);
        }
        if (other.hasConditionDiff()) {
            this.conditionDiff = new DescriptionDiff (other.conditionDiff);
        }
    }

    @Override
    public StepGroupHeaders deepCopy() {
        return new StepGroupHeaders (this);
    }

    public TeamCategory getCategory () {
        return category;
    }

    public boolean hasCategory () {
        return category != null;
    }

    /**
     * false nulls category; true does nothing, because set means non-null, so the field must be
     * assigned before calling with true.
     */
    public void setCategoryIsSet (final boolean value) {
        if (! value) {
            category = null;
        }
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * struct.
     */
    public List<EquipmentIcon> getEquipment () {
        return equipment;
    }

    public boolean hasEquipment () {
        return equipment != null;
    }

    /**
     * Clearing drops the list reference; emptying the list instead would leave equipment set.
     */
    public void setEquipmentIsSet (final boolean value) {
        if (! value) {
            equipment = null;
        }
    }

    public List<NoticeHeader> getNotices () {
        return notices;
    }

    public boolean hasNotices () {
        return notices != null;
    }

    /**
     * As with equipment, false drops the list and true is a no-op.
     */
    public void setNoticesIsSet (final boolean value) {
        if (! value) {
            notices = null;
        }
    }

    public String getCondition () {
        return condition;
    }

    public boolean hasCondition () {
        return condition != null;
    }

    /**
     * Only false has an effect; readers assign condition before calling this with true.
     */
    public void setConditionIsSet (final boolean value) {
        if (! value) {
            condition = null;
        }
    }

    public boolean hasCategoryDiff () {
        return categoryDiff != null;
    }

    public void setCategoryDiffIsSet (final boolean value) {
        if (! value) {
            categoryDiff = null;
        }
    }

    public boolean hasConditionDiff () {
        return conditionDiff != null;
    }

    public void setConditionDiffIsSet (final boolean value) {
        if (! value) {
            conditionDiff = null;
        }
    }

    @Override
    public boolean equals (final Object that) {
        if (that == null)
        return false;
        if (that instanceof StepGroupHeaders)
        return equals ((StepGroupHeaders)that);
        return false;
    }

    /**
     * Compares the six fields in id order under one rule: both unset matches, set on one side only
     * fails, and both set defers to the value's equals. Lists match only with equal elements in
     * the same order, per List.equals, so an empty list never equals an unset one.
     */
    public boolean equals (final StepGroupHeaders that) {
        if (that == null) {
            return false;
        }
        boolean this_present_category = hasCategory();
        boolean that_present_category = that.hasCategory();
        if (this_present_category || that_present_category) {
            if (!(this_present_category && that_present_category)) {
                return false;
            }
            if (!this.category.equals(that.category)) {
                return false;
            }
        }
        boolean this_present_equipment = hasEquipment();
        boolean that_present_equipment = that.hasEquipment();
        if (this_present_equipment || that_present_equipment) {
            if (!(this_present_equipment && that_present_equipment)) {
                return false;
            }
            if (!this.equipment.equals(that.equipment)) {
                return false;
            }
        }
        boolean this_present_notices = hasNotices();
        boolean that_present_notices = that.hasNotices();
        if (this_present_notices || that_present_notices) {
            if (!(this_present_notices && that_present_notices)) {
                return false;
            }
            if (!this.notices.equals(that.notices)) {
                return false;
            }
        }
        boolean this_present_condition = hasCondition();
        boolean that_present_condition = that.hasCondition();
        if (this_present_condition || that_present_condition) {
            if (!(this_present_condition && that_present_condition)) {
                return false;
            }
            if (!this.condition.equals(that.condition)) {
                return false;
            }
        }
        boolean this_present_categoryDiff = hasCategoryDiff();
        boolean that_present_categoryDiff = that.hasCategoryDiff();
        if (this_present_categoryDiff || that_present_categoryDiff) {
            if (!(this_present_categoryDiff && that_present_categoryDiff)) {
                return false;
            }
            if (!this.categoryDiff.equals(that.categoryDiff)) {
                return false;
            }
        }
        boolean this_present_conditionDiff = hasConditionDiff();
        boolean that_present_conditionDiff = that.hasConditionDiff();
        if (this_present_conditionDiff || that_present_conditionDiff) {
            if (!(this_present_conditionDiff && that_present_conditionDiff)) {
                return false;
            }
            if (!this.conditionDiff.equals(that.conditionDiff)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode () {
        // Builds a presence flag for each field plus each set value, mirroring equals; example:
        // with only condition "x" set the list is [false, false, false, true, "x", false, false].
        List<Object> list = new ArrayList<Object>();
        boolean present_category = hasCategory();
        list.add(present_category);
        if (present_category) {
            list.add(category);
        }
        boolean present_equipment = hasEquipment();
        list.add(present_equipment);
        if (present_equipment) {
            list.add(equipment);
        }
        boolean present_notices = hasNotices();
        list.add(present_notices);
        if (present_notices) {
            list.add(notices);
        }
        boolean present_condition = hasCondition();
        list.add(present_condition);
        if (present_condition) {
            list.add(condition);
        }
        boolean present_categoryDiff = hasCategoryDiff();
        list.add(present_categoryDiff);
        if (present_categoryDiff) {
            list.add(categoryDiff);
        }
        boolean present_conditionDiff = hasConditionDiff();
        list.add(present_conditionDiff);
        if (present_conditionDiff) {
            list.add(conditionDiff);
        }
        return list.hashCode();
    }

    @Override
    public int compareTo (final Object other) {
        // Casts without a check, so a non-StepGroupHeaders argument throws ClassCastException.
        return compareTo((StepGroupHeaders) other);
    }

    /**
     * Walks the fields in id order and returns at the first difference: presence first (unset
     * before set, since Boolean false is less than true), then the value through TBaseHelper.
     * Example: with equal categories where only one side has equipment, the side without equipment
     * is smaller and later fields are never looked at.
     */
    public int compareTo (final StepGroupHeaders other) {
        if (! getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(hasCategory()).compareTo(other.hasCategory());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCategory()) {
            lastComparison = TBaseHelper.compareTo(this.category, other.category);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasEquipment()).compareTo(other.hasEquipment());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasEquipment()) {
            lastComparison = TBaseHelper.compareTo(this.equipment, other.equipment);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasNotices()).compareTo(other.hasNotices());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasNotices()) {
            lastComparison = TBaseHelper.compareTo(this.notices, other.notices);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCondition()).compareTo(other.hasCondition());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCondition()) {
            lastComparison = TBaseHelper.compareTo(this.condition, other.condition);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCategoryDiff()).compareTo(other.hasCategoryDiff());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCategoryDiff()) {
            lastComparison = TBaseHelper.compareTo(this.categoryDiff, other.categoryDiff);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasConditionDiff()).compareTo(other.hasConditionDiff());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasConditionDiff()) {
            lastComparison = TBaseHelper.compareTo(this.conditionDiff, other.conditionDiff);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read (final TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void write (final TProtocol oprot) {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Lists only set fields, comma-separated and in id order; needsComma records whether a field
     * has been written yet. Example: notices N and condition c give StepGroupHeaders(notices:N,
     * condition:c), and a struct with nothing set prints StepGroupHeaders().
     */
    @Override
    public String toString () {
        StringBuilder sb = new StringBuilder ("StepGroupHeaders(");
        boolean needsComma = false;
        if (hasCategory()) {
            sb.append("category:");
            if (this.category == null) {
                sb.append("null");
            } else {
                sb.append(this.category);
            }
            needsComma = true;
        }
        if (hasEquipment()) {
            if (needsComma) {
                sb.append(", ");
            }
            sb.append("equipment:");
            if (this.equipment == null) {
                sb.append("null");
            } else {
                sb.append(this.equipment);
            }
            needsComma = true;
        }
        if (hasNotices()) {
            if (needsComma) {
                sb.append(", ");
            }
            sb.append("notices:");
            if (this.notices == null) {
                sb.append("null");
            } else {
                sb.append(this.notices);
            }
            needsComma = true;
        }
        if (hasCondition()) {
            if (needsComma) {
                sb.append(", ");
            }
            sb.append("condition:");
            if (this.condition == null) {
                sb.append("null");
            } else {
                sb.append(this.condition);
            }
            needsComma = true;
        }
        if (hasCategoryDiff()) {
            if (needsComma) {
                sb.append(", ");
            }
            sb.append("categoryDiff:");
            if (this.categoryDiff == null) {
                sb.append("null");
            } else {
                sb.append(this.categoryDiff);
            }
            needsComma = true;
        }
        // conditionDiff comes last, so nothing after it reads needsComma and the flag is not
        // raised here.
        if (hasConditionDiff()) {
            if (needsComma) {
                sb.append(", ");
            }
            sb.append("conditionDiff:");
            if (this.conditionDiff == null) {
                sb.append("null");
            } else {
                sb.append(this.conditionDiff);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only category, categoryDiff and conditionDiff are checked, each through its own validate
     * when set; this method runs no check on the lists or on condition.
     */
    public void validate () {
        if (category != null) {
            category.validate();
        }
        if (categoryDiff != null) {
            categoryDiff.validate();
        }
        if (conditionDiff != null) {
            conditionDiff.validate();
        }
    }

    /**
     * Ties each field to its wire id and name; BY_NAME is filled from every constant when the enum
     * loads, keyed by field name.
     */
    public enum StepGroupHeadersField implements TFieldIdEnum {
        CATEGORY((short) 1, "category"),
        EQUIPMENT((short) 2, "equipment"),
        NOTICES((short) 3, "notices"),
        CONDITION((short) 4, "condition"),
        CATEGORY_DIFF((short) 100, "categoryDiff"),
        CONDITION_DIFF((short) 101, "conditionDiff");

        // fields by their names
        private static final Map<String, StepGroupHeadersField> BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (StepGroupHeadersField field : EnumSet.allOf(StepGroupHeadersField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        StepGroupHeadersField (short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId () {
            return thriftId;
        }

        public String getFieldName () {
            return fieldName;
        }
    }

    /**
     * Returns a fresh scheme on each call; the scheme has no fields, so nothing carries over
     * between structs.
     */
    private static class StepGroupHeadersStandardSchemeFactory implements SchemeFactory {
        @Override
        public StepGroupHeadersStandardScheme getScheme () {
            return new StepGroupHeadersStandardScheme();
        }
    }

    private static class StepGroupHeadersStandardScheme extends StandardScheme {
        @Override
        public void read (final TProtocol iprot, final TBase struct) throws TException {
            read(iprot, (StepGroupHeaders) struct);
        }

        @Override
        public void write (final TProtocol oprot, final TBase struct) {
            write(oprot, (StepGroupHeaders) struct);
        }

        /**
         * Loops over incoming fields until the stop marker, dispatching on id. A field whose id is
         * unknown, or whose type differs from the expected one, is skipped with TProtocolUtil.skip
         * and leaves the struct's field as it was. Fields may arrive in any order, and a repeated
         * id replaces the earlier value with a newly read one.
         */
        public void read (final TProtocol iprot, final StepGroupHeaders struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                // type 0 marks the end of the struct
                if (type == 0) {
                    iprot.readStructEnd();
                    // validate runs only once the struct end has been read, so the stream is
                    // already past this struct when a nested check runs.
                    struct.validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (type == 12) {
                            struct.category = new TeamCategory();
                            struct.category.read(iprot);
                            struct.setCategoryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 2:
                        if (type == 15) {
                            // The element count comes from the list header and presizes the
                            // ArrayList; each element is a fresh EquipmentIcon that reads itself,
                            // and readListEnd must follow the last one to keep the protocol in
                            // step.
                            TList list = iprot.readListBegin();
                            struct.equipment = new ArrayList<EquipmentIcon>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                EquipmentIcon element = new EquipmentIcon();
                                element.read(iprot);
                                struct.equipment.add(element);
                            }
                            iprot.readListEnd();
                            struct.setEquipmentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 3:
                        if (type == 15) {
                            // Same pattern as equipment, with NoticeHeader elements; a header with
                            // size zero yields an empty list that still counts as set.
                            TList list = iprot.readListBegin();
                            struct.notices = new ArrayList<NoticeHeader>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                NoticeHeader element = new NoticeHeader();
                                element.read(iprot);
                                struct.notices.add(element);
                            }
                            iprot.readListEnd();
                            struct.setNoticesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 4:
                        if (type == 11) {
                            // setConditionIsSet(true) after this assignment changes nothing; the
                            // non-null string is what marks condition as set.
                            struct.condition = iprot.readString();
                            struct.setConditionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 100:
                        if (type == 12) {
                            // A nested CategoryDiff reads itself with its own scheme and validates
                            // its own fields before control returns here.
                            struct.categoryDiff = new CategoryDiff();
                            struct.categoryDiff.read(iprot);
                            struct.setCategoryDiffIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 101:
                        if (type == 12) {
                            struct.conditionDiff = new DescriptionDiff();
                            struct.conditionDiff.read(iprot);
                            struct.setConditionDiffIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                // readFieldEnd closes every field, skipped ones included, before the next
                // readFieldBegin.
                iprot.readFieldEnd();
            }
        }

        /**
         * Validates, then emits each non-null field in id order and ends with the stop marker; an
         * unset field produces no bytes at all, so a reader leaves it null.
         */
        public void write (final TProtocol oprot, final StepGroupHeaders struct) {
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.category != null && struct.hasCategory()) {
                oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
                struct.category.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.equipment != null && struct.hasEquipment()) {
                oprot.writeFieldBegin(EQUIPMENT_FIELD_DESC);
                // The list header carries the struct element type and the current size, then each
                // element writes itself; the count in the header matches the elements that follow
                // only if the list is not changed during the write.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.equipment.size()));
                for (EquipmentIcon element : struct.equipment) {
                    element.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.notices != null && struct.hasNotices()) {
                oprot.writeFieldBegin(NOTICES_FIELD_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.notices.size()));
                for (NoticeHeader element : struct.notices) {
                    element.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.condition != null && struct.hasCondition()) {
                oprot.writeFieldBegin(CONDITION_FIELD_DESC);
                oprot.writeString(struct.condition);
                oprot.writeFieldEnd();
            }
            if (struct.categoryDiff != null && struct.hasCategoryDiff()) {
                oprot.writeFieldBegin(CATEGORY_DIFF_FIELD_DESC);
                struct.categoryDiff.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.conditionDiff != null && struct.hasConditionDiff()) {
                oprot.writeFieldBegin(CONDITION_DIFF_FIELD_DESC);
                struct.conditionDiff.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field sequence that the read loop consumes; without it a
            // reader would run on into whatever follows.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
