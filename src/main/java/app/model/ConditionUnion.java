/*
 * Holds one of ten condition structs at a time and moves it to and from Thrift protocols by
 * filling in the hooks of the base union class. Field2 ties each member to its numeric id and
 * name. The static TField descriptors and metaDataMap repeat those same ids, so all three must
 * change together. Reads look up the incoming id, build the matching condition struct and let it
 * read itself; writes cast the held value by the set member and let it write itself. The set
 * member and its value live in the base class as setField_ and value_, and every getter, is-check,
 * equality, hash and comparison here starts from which member is set.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Thrift union that holds exactly one kind of condition.
 */
public class ConditionUnion extends thrift.TUnion {
    /**
     * Field ids of the union's members.
     */
    public enum Field2 implements TFieldIdEnum {
        /**
         * Ids run from 1 to 10 in declaration order, so the enum's natural order, which
         * compareValues relies on, matches id order. A new member needs a constant here, a case in
         * findByThriftId, a descriptor, a metaDataMap entry and a case in each switch below.
         */
        LIST_CONDITION((short)1, "listCondition"),
        MULTI_LIST_CONDITION((short)2, "multiListCondition"),
        TEXT_CONDITION((short)3, "textCondition"),
        LINK_CONDITION((short)4, "linkCondition"),
        NUMBER_RANGE_CONDITION((short)5, "numberRangeCondition"),
        DATE_RANGE_CONDITION((short)6, "dateRangeCondition"),
        YES_NO_CONDITION((short)7, "yesNoCondition"),
        IS_NA_CONDITION((short)8, "isNaCondition"),
        IS_COMPLETED_CONDITION((short)9, "isCompletedCondition"),
        IS_EMPTY_CONDITION((short)10, "isEmptyCondition");

        /**
         * Maps each member's field name, such as "textCondition", to its constant; the map is
         * raw-typed, so values come back as Object.
         */
        private static final Map fieldNameMap = new HashMap();

        static {
            // Filled once when the enum class loads; EnumSet.allOf visits every constant, and the
            // names are distinct, so no entry overwrites another.
            for (Field2 field:EnumSet.allOf(Field2.class)){
                fieldNameMap.put(field.getFieldName(), field);
            }
        }

        /**
         * The id written on the wire for this member; it is a short to match TFieldIdEnum.
         */
        private final short thriftId;
        /**
         * The member name as it appears in the Thrift descriptors and in the error messages of the
         * getters and checkValue.
         */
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

        /**
         * Takes an int, so a short id read from the wire widens into it. Any id outside 1 to 10,
         * including 0 and negatives, yields null rather than an error, which lets the
         * standard-scheme reader skip unknown members. For example, 5 gives NUMBER_RANGE_CONDITION
         * and 11 gives null.
         */
        public static Field2 findByThriftId(int thriftId) {
            switch(thriftId) {
                case 1:
                    return LIST_CONDITION;
                case 2:
                    return MULTI_LIST_CONDITION;
                case 3:
                    return TEXT_CONDITION;
                case 4:
                    return LINK_CONDITION;
                case 5:
                    return NUMBER_RANGE_CONDITION;
                case 6:
                    return DATE_RANGE_CONDITION;
                case 7:
                    return YES_NO_CONDITION;
                case 8:
                    return IS_NA_CONDITION;
                case 9:
                    return IS_COMPLETED_CONDITION;
                case 10:
                    return IS_EMPTY_CONDITION;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but a missing id is treated as a caller error: 11 throws
         * IllegalArgumentException with the id in its message. This suits paths that cannot go on
         * without a known member, such as enumForId.
         */
        public static Field2 findByThriftIdOrThrow(int thriftId) {
            Field2 field = findByThriftId(thriftId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
            }
            return field;
        }
    }

    /**
     * Struct descriptor handed to the protocol when a union is written; its name is "Condition",
     * not the Java class name.
     */
    private static final protocol.TStruct structDesc = new protocol.TStruct("Condition");
    /**
     * Each descriptor pairs a member name with wire type STRUCT and the same id as its Field2
     * constant. standardSchemeReadValue compares incoming types against these, so a wrong id or
     * type here would make well-formed data be skipped.
     */
    private static final protocol.TField listConditionField = new protocol.TField("listCondition", TType.STRUCT, (short) 1);
    private static final protocol.TField multiListConditionField = new protocol.TField("multiListCondition", TType.STRUCT, (short) 2);
    private static final protocol.TField textConditionField = new protocol.TField("textCondition", TType.STRUCT, (short) 3);
    private static final protocol.TField linkConditionField = new protocol.TField("linkCondition", TType.STRUCT, (short) 4);
    private static final protocol.TField numberRangeConditionField = new protocol.TField("numberRangeCondition", TType.STRUCT, (short) 5);
    private static final protocol.TField dateRangeConditionField = new protocol.TField("dateRangeCondition", TType.STRUCT, (short) 6);
    private static final protocol.TField yesNoConditionField = new protocol.TField("yesNoCondition", TType.STRUCT, (short) 7);
    private static final protocol.TField isNaConditionField = new protocol.TField("isNaCondition", TType.STRUCT, (short) 8);
    private static final protocol.TField isCompletedConditionField = new protocol.TField("isCompletedCondition", TType.STRUCT, (short) 9);
    private static final protocol.TField isEmptyConditionField = new protocol.TField("isEmptyCondition", TType.STRUCT, (short) 10);
    
    /**
     * Read-only map from each Field2 constant to its FieldMetaData; all ten members have DEFAULT
     * requirement and are described as structs of their condition class.
     */
    public static final Map metaDataMap;
    static {
        // EnumMap keeps the entries in Field2 order; wrapping it afterwards stops any caller from
        // adding or removing entries.
        Map tmpMap = new EnumMap(Field2.class);
        tmpMap.put(Field2.LIST_CONDITION, 
                new FieldMetaData("listCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            ListCondition.class)));
        tmpMap.put(Field2.MULTI_LIST_CONDITION, 
                new FieldMetaData("multiListCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            MultiListCondition.class)));
        tmpMap.put(Field2.TEXT_CONDITION, 
                new FieldMetaData("textCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            TextCondition.class)));
        tmpMap.put(Field2.LINK_CONDITION, 
                new FieldMetaData("linkCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            LinkCondition.class)));
        tmpMap.put(Field2.NUMBER_RANGE_CONDITION, 
                new FieldMetaData("numberRangeCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            NumberRangeCondition.class)));
        tmpMap.put(Field2.DATE_RANGE_CONDITION, 
                new FieldMetaData("dateRangeCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            DateRangeCondition.class)));
        tmpMap.put(Field2.YES_NO_CONDITION, 
                new FieldMetaData("yesNoCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            YesNoCondition.class)));
        tmpMap.put(Field2.IS_NA_CONDITION, 
                new FieldMetaData("isNaCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            IsNaCondition.class)));
        tmpMap.put(Field2.IS_COMPLETED_CONDITION, 
                new FieldMetaData("isCompletedCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            IsCompletedCondition.class)));
        tmpMap.put(Field2.IS_EMPTY_CONDITION, 
                new FieldMetaData("isEmptyCondition", TFieldRequirementType.DEFAULT, 
                    new StructMetaData(
                            TType.STRUCT, 
                            IsEmptyCondition.class)));
        // The unmodifiable view is published only after all ten entries are in, so readers never
        // see a partly filled map.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class with FieldMetaData, so code that asks FieldMetaData
        // for ConditionUnion's fields gets these entries; this runs once when the class loads.
        FieldMetaData.addStructMetaDataMap(ConditionUnion.class, metaDataMap);
    }

    public ConditionUnion() {
        super();
    }

    /**
     * Copy constructor used by deepCopy; copying the set member and its value is left to the base
     * class.
     */
    public ConditionUnion(ConditionUnion other) {
        super(other);
    }

    /**
     * Returns a new union built by the copy constructor, so the copy has the same set member as
     * this one.
     */
    @Override
    public ConditionUnion deepCopy() {
        return new ConditionUnion(this);
    }

    /**
     * Casts to Field2 before validating, so a field id enum of another type fails here with
     * ClassCastException rather than reaching checkValue.
     */
    @Override
    protected void checkType(TFieldIdEnum setField, Object value) throws ClassCastException {
        checkValue((Field2) setField, value);
    }

    /**
     * Accepts Object to satisfy the overridden signature but casts it, so comparing against
     * anything other than a ConditionUnion throws ClassCastException; the ordering itself comes
     * from compareValues.
     */
    @Override
    public int compareTo(Object other) {
        return compareValues((ConditionUnion) other);
    }

    /**
     * Equal only to another ConditionUnion, as judged by valueEquals; any other type, and null,
     * give false because instanceof fails on them.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof ConditionUnion) {
            return valueEquals((ConditionUnion) other);
        } else {
            return false;
        }
    }

    /**
     * Hashes a list of the class name, the set member's id and the held value. For example, a
     * union holding a TextCondition hashes the list [class name, 3, that TextCondition], so two
     * unions that are equal by equals produce the same hash.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(this.getClass().getName());
        TFieldIdEnum setField = getSetField();
        // With no member set, only the class name is hashed, so all such unions share one hash.
        if (setField != null) {
            list.add(setField.getThriftFieldId());
            Object value = getFieldValue();
            // A TEnum value is hashed by its integer value rather than by the enum object.
            // metaDataMap declares every member as a struct, so the condition values go through
            // the else branch.
            if (value instanceof TEnum) {
                list.add(((TEnum)getFieldValue()).getValue());
            } else {
                list.add(value);
            }
        }
        return list.hashCode();
    }

    /**
     * Bridges the base class's untyped field id to fieldDescriptorFor; an id of any other enum
     * type throws ClassCastException.
     */
    @Override
    protected protocol.TField getFieldDesc(TFieldIdEnum fieldID) {
        return fieldDescriptorFor((Field2) fieldID);
    }

    /**
     * Returns the static descriptor for a member; the getters also use its name to report which
     * member is set when the wrong getter is called.
     */
    protected protocol.TField fieldDescriptorFor(Field2 fieldEnum) {
        switch(fieldEnum) {
            case LIST_CONDITION:
                return listConditionField;
            case MULTI_LIST_CONDITION:
                return multiListConditionField;
            case TEXT_CONDITION:
                return textConditionField;
            case LINK_CONDITION:
                return linkConditionField;
            case NUMBER_RANGE_CONDITION:
                return numberRangeConditionField;
            case DATE_RANGE_CONDITION:
                return dateRangeConditionField;
            case YES_NO_CONDITION:
                return yesNoConditionField;
            case IS_NA_CONDITION:
                return isNaConditionField;
            case IS_COMPLETED_CONDITION:
                return isCompletedConditionField;
            case IS_EMPTY_CONDITION:
                return isEmptyConditionField;
            default:
                // Reached only for a constant added to Field2 without a matching case here.
                throw new IllegalArgumentException("Unknown field id " + fieldEnum);
        }
    }

    @Override
    protected protocol.TStruct getStructDesc() {
        return structDesc;
    }

    /**
     * Standard-scheme read of the member whose field header has just been read. The header's id
     * picks the class, and its wire type must equal the descriptor's STRUCT. A known id with the
     * wrong type, for instance id 3 sent as an I32, is skipped through TProtocolUtil.skip and
     * yields null. An unknown id such as 11 is handled the same way. Skipping consumes the value's
     * bytes, so the stream stays aligned for whatever follows.
     */
    @Override
    protected Object standardSchemeReadValue(protocol.TProtocol iprot, protocol.TField field) throws thrift.TException {
        Field2 setField = Field2.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case LIST_CONDITION:
                    // Each case creates an empty struct and lets it read its own fields from the
                    // protocol; the struct is returned only after that read completes.
                    if (field.type == listConditionField.type) {
                        ListCondition listCondition = new ListCondition();
                        listCondition.read(iprot);
                        return listCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case MULTI_LIST_CONDITION:
                    if (field.type == multiListConditionField.type) {
                        MultiListCondition multiListCondition = new MultiListCondition();
                        multiListCondition.read(iprot);
                        return multiListCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case TEXT_CONDITION:
                    if (field.type == textConditionField.type) {
                        TextCondition textCondition = new TextCondition();
                        textCondition.read(iprot);
                        return textCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case LINK_CONDITION:
                    if (field.type == linkConditionField.type) {
                        LinkCondition linkCondition = new LinkCondition();
                        linkCondition.read(iprot);
                        return linkCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case NUMBER_RANGE_CONDITION:
                    if (field.type == numberRangeConditionField.type) {
                        NumberRangeCondition numberRangeCondition = new NumberRangeCondition();
                        numberRangeCondition.read(iprot);
                        return numberRangeCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case DATE_RANGE_CONDITION:
                    if (field.type == dateRangeConditionField.type) {
                        DateRangeCondition dateRangeCondition = new DateRangeCondition();
                        dateRangeCondition.read(iprot);
                        return dateRangeCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case YES_NO_CONDITION:
                    if (field.type == yesNoConditionField.type) {
                        YesNoCondition yesNoCondition = new YesNoCondition();
                        yesNoCondition.read(iprot);
                        return yesNoCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case IS_NA_CONDITION:
                    if (field.type == isNaConditionField.type) {
                        IsNaCondition isNaCondition = new IsNaCondition();
                        isNaCondition.read(iprot);
                        return isNaCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case IS_COMPLETED_CONDITION:
                    if (field.type == isCompletedConditionField.type) {
                        IsCompletedCondition isCompletedCondition = new IsCompletedCondition();
                        isCompletedCondition.read(iprot);
                        return isCompletedCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case IS_EMPTY_CONDITION:
                    if (field.type == isEmptyConditionField.type) {
                        IsEmptyCondition isEmptyCondition = new IsEmptyCondition();
                        isEmptyCondition.read(iprot);
                        return isEmptyCondition;
                    } else {
                        protocol.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                default:
                    // Unreachable while every Field2 constant has a case above; it flags a
                    // constant added without one.
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            // An unknown id is consumed rather than rejected, so data holding a member this code
            // does not know still reads, leaving null.
            protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
        }
    }

    /**
     * Writes only the held value. Casting value_ by setField_ holds as long as the value matched
     * its member when it was set, which checkValue checks for the values it is given; a mismatch
     * would surface here as ClassCastException.
     */
    @Override
    protected void standardSchemeWriteValue(protocol.TProtocol oprot) throws thrift.TException {
        switch ((Field2) setField_) {
            case LIST_CONDITION:
                ListCondition listCondition = (ListCondition)value_;
                listCondition.write(oprot);
                return;
            case MULTI_LIST_CONDITION:
                MultiListCondition multiListCondition = (MultiListCondition)value_;
                multiListCondition.write(oprot);
                return;
            case TEXT_CONDITION:
                TextCondition textCondition = (TextCondition)value_;
                textCondition.write(oprot);
                return;
            case LINK_CONDITION:
                LinkCondition linkCondition = (LinkCondition)value_;
                linkCondition.write(oprot);
                return;
            case NUMBER_RANGE_CONDITION:
                NumberRangeCondition numberRangeCondition = (NumberRangeCondition)value_;
                numberRangeCondition.write(oprot);
                return;
            case DATE_RANGE_CONDITION:
                DateRangeCondition dateRangeCondition = (DateRangeCondition)value_;
                dateRangeCondition.write(oprot);
                return;
            case YES_NO_CONDITION:
                YesNoCondition yesNoCondition = (YesNoCondition)value_;
                yesNoCondition.write(oprot);
                return;
            case IS_NA_CONDITION:
                IsNaCondition isNACondition = (IsNaCondition)value_;
                isNACondition.write(oprot);
                return;
            case IS_COMPLETED_CONDITION:
                IsCompletedCondition isCompletedCondition = (IsCompletedCondition)value_;
                isCompletedCondition.write(oprot);
                return;
            case IS_EMPTY_CONDITION:
                IsEmptyCondition isEmptyCondition = (IsEmptyCondition)value_;
                isEmptyCondition.write(oprot);
                return;
            default:
                // Reached when setField_ matches none of the ten cases; the message includes the
                // unexpected field.
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * The tuple-scheme read receives only the id, with no wire type, so there is no per-member
     * type check and nothing to skip an unknown member by. Id 11 therefore throws
     * TProtocolException instead of returning null as the standard scheme does.
     */
    @Override
    protected Object tupleSchemeReadValue(protocol.TProtocol iprot, short fieldID) throws thrift.TException {
        Field2 field = Field2.findByThriftId(fieldID);
        if (field != null) {
            switch (field) {
                case LIST_CONDITION:
                    ListCondition listCondition = new ListCondition();
                    listCondition.read(iprot);
                    return listCondition;
                case MULTI_LIST_CONDITION:
                    MultiListCondition multiListCondition = new MultiListCondition();
                    multiListCondition.read(iprot);
                    return multiListCondition;
                case TEXT_CONDITION:
                    TextCondition textCondition = new TextCondition();
                    textCondition.read(iprot);
                    return textCondition;
                case LINK_CONDITION:
                    LinkCondition linkCondition = new LinkCondition();
                    linkCondition.read(iprot);
                    return linkCondition;
                case NUMBER_RANGE_CONDITION:
                    NumberRangeCondition numberRangeCondition = new NumberRangeCondition();
                    numberRangeCondition.read(iprot);
                    return numberRangeCondition;
                case DATE_RANGE_CONDITION:
                    DateRangeCondition dateRangeCondition = new DateRangeCondition();
                    dateRangeCondition.read(iprot);
                    return dateRangeCondition;
                case YES_NO_CONDITION:
                    YesNoCondition yesNoCondition = new YesNoCondition();
                    yesNoCondition.read(iprot);
                    return yesNoCondition;
                case IS_NA_CONDITION:
                    IsNaCondition isNACondition = new IsNaCondition();
                    isNACondition.read(iprot);
                    return isNACondition;
                case IS_COMPLETED_CONDITION:
                    IsCompletedCondition isCompletedCondition = new IsCompletedCondition();
                    isCompletedCondition.read(iprot);
                    return isCompletedCondition;
                case IS_EMPTY_CONDITION:
                    IsEmptyCondition isEmptyCondition = new IsEmptyCondition();
                    isEmptyCondition.read(iprot);
                    return isEmptyCondition;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            throw new protocol.TProtocolException("Couldn't find a field with field id " + fieldID);
        }
    }

    /**
     * Same dispatch as standardSchemeWriteValue: each member struct writes itself to the given
     * protocol.
     */
    @Override
    protected void tupleSchemeWriteValue(protocol.TProtocol oprot) throws thrift.TException {
        switch ((Field2) setField_) {
            case LIST_CONDITION:
                ListCondition listCondition = (ListCondition)value_;
                listCondition.write(oprot);
                return;
            case MULTI_LIST_CONDITION:
                MultiListCondition multiListCondition = (MultiListCondition)value_;
                multiListCondition.write(oprot);
                return;
            case TEXT_CONDITION:
                TextCondition textCondition = (TextCondition)value_;
                textCondition.write(oprot);
                return;
            case LINK_CONDITION:
                LinkCondition linkCondition = (LinkCondition)value_;
                linkCondition.write(oprot);
                return;
            case NUMBER_RANGE_CONDITION:
                NumberRangeCondition numberRangeCondition = (NumberRangeCondition)value_;
                numberRangeCondition.write(oprot);
                return;
            case DATE_RANGE_CONDITION:
                DateRangeCondition dateRangeCondition = (DateRangeCondition)value_;
                dateRangeCondition.write(oprot);
                return;
            case YES_NO_CONDITION:
                YesNoCondition yesNoCondition = (YesNoCondition)value_;
                yesNoCondition.write(oprot);
                return;
            case IS_NA_CONDITION:
                IsNaCondition isNACondition = (IsNaCondition)value_;
                isNACondition.write(oprot);
                return;
            case IS_COMPLETED_CONDITION:
                IsCompletedCondition isCompletedCondition = (IsCompletedCondition)value_;
                isCompletedCondition.write(oprot);
                return;
            case IS_EMPTY_CONDITION:
                IsEmptyCondition isEmptyCondition = (IsEmptyCondition)value_;
                isEmptyCondition.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Strict lookup for the base class: an unknown id throws IllegalArgumentException instead of
     * yielding null.
     */
    @Override
    protected Field2 enumForId(short fieldId) {
        return Field2.findByThriftIdOrThrow(fieldId);
    }

    /**
     * Accepts a value only if it is an instance of the member's class, so subclasses pass too.
     * Otherwise it throws ClassCastException naming the member and the value's simple class name;
     * for example, a TextCondition given for LIST_CONDITION yields a message naming TextCondition.
     */
    protected void checkValue(Field2 setField, Object value) throws ClassCastException {
        switch (setField) {
            case LIST_CONDITION:
                if (value instanceof ListCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type ListCondition for field 'listCondition', but got " + value.getClass().getSimpleName());
                }
            case MULTI_LIST_CONDITION:
                if (value instanceof MultiListCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type MultiListCondition for field 'multiListCondition', but got " + value.getClass().getSimpleName());
                }
            case TEXT_CONDITION:
                if (value instanceof TextCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type TextCondition for field 'textCondition', but got " + value.getClass().getSimpleName());
                }
            case LINK_CONDITION:
                if (value instanceof LinkCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type LinkCondition for field 'linkCondition', but got " + value.getClass().getSimpleName());
                }
            case NUMBER_RANGE_CONDITION:
                if (value instanceof NumberRangeCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type NumberRangeCondition for field 'numberRangeCondition', but got " + value.getClass().getSimpleName());
                }
            case DATE_RANGE_CONDITION:
                if (value instanceof DateRangeCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type DateRangeCondition for field 'dateRangeCondition', but got " + value.getClass().getSimpleName());
                }
            case YES_NO_CONDITION:
                if (value instanceof YesNoCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type YesNoCondition for field 'yesNoCondition', but got " + value.getClass().getSimpleName());
                }
            case IS_NA_CONDITION:
                if (value instanceof IsNaCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type IsNACondition for field 'isNaCondition', but got " + value.getClass().getSimpleName());
                }
            case IS_COMPLETED_CONDITION:
                if (value instanceof IsCompletedCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type IsCompletedCondition for field 'isCompletedCondition', but got " + value.getClass().getSimpleName());
                }
            case IS_EMPTY_CONDITION:
                if (value instanceof IsEmptyCondition) {
                    return;
                } else {
                    throw new ClassCastException("Was expecting value of type IsEmptyCondition for field 'isEmptyCondition', but got " + value.getClass().getSimpleName());
                }
            default:
                // Reached only for a Field2 constant added without a case here.
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    /**
     * Returns the held value only when listCondition is the set member. Otherwise it throws a
     * RuntimeException naming the member currently set, whose name is looked up through
     * fieldDescriptorFor. The getters below follow the same pattern for their own members.
     */
    public ListCondition getListCondition() {
        if (getSetField() == Field2.LIST_CONDITION) {
            return (ListCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'listCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    /**
     * Identity comparison suffices because each enum constant exists exactly once; unlike the
     * getter, this never throws when another member is set.
     */
    public boolean isListCondition() {
        return setField_ == Field2.LIST_CONDITION;
    }

    public MultiListCondition getMultiListCondition() {
        if (getSetField() == Field2.MULTI_LIST_CONDITION) {
            return (MultiListCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'multiListCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    public boolean isMultiListCondition() {
        return setField_ == Field2.MULTI_LIST_CONDITION;
    }

    public TextCondition getTextCondition() {
        if (getSetField() == Field2.TEXT_CONDITION) {
            return (TextCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'textCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    public boolean isTextCondition() {
        return setField_ == Field2.TEXT_CONDITION;
    }

    public LinkCondition getLinkCondition() {
        if (getSetField() == Field2.LINK_CONDITION) {
            return (LinkCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'linkCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    public boolean isLinkCondition() {
        return setField_ == Field2.LINK_CONDITION;
    }

    public NumberRangeCondition getNumberRangeCondition() {
        if (getSetField() == Field2.NUMBER_RANGE_CONDITION) {
            return (NumberRangeCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'numberRangeCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    public boolean isNumberRangeCondition() {
        return setField_ == Field2.NUMBER_RANGE_CONDITION;
    }

    public DateRangeCondition getDateRangeCondition() {
        if (getSetField() == Field2.DATE_RANGE_CONDITION) {
            return (DateRangeCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'dateRangeCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    public boolean isDateRangeCondition() {
        return setField_ == Field2.DATE_RANGE_CONDITION;
    }

    public YesNoCondition getYesNoCondition() {
        if (getSetField() == Field2.YES_NO_CONDITION) {
            return (YesNoCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'yesNoCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    public boolean isYesNoCondition() {
        return setField_ == Field2.YES_NO_CONDITION;
    }

    public IsNaCondition getIsNaCondition() {
        if (getSetField() == Field2.IS_NA_CONDITION) {
            return (IsNaCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'isNaCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    /**
     * True only when IS_NA_CONDITION is the set member.
     */
    public boolean isNaCondition() {
        return setField_ == Field2.IS_NA_CONDITION;
    }

    public IsCompletedCondition getIsCompletedCondition() {
        if (getSetField() == Field2.IS_COMPLETED_CONDITION) {
            return (IsCompletedCondition)getFieldValue();
        } else {
            throw new RuntimeException("Cannot get field 'isCompletedCondition' because union is currently set to " + fieldDescriptorFor((Field2) getSetField()).name);
        }
    }

    /**
     * True only when IS_COMPLETED_CONDITION is the set member.
     */
    public boolean isCompletedCondition() {
        return setField_ == Field2.IS_COMPLETED_CONDITION;
    }

    /**
     * Orders first by which member is set, using the enum's declaration order through TBaseHelper,
     * then by the held values when both unions hold the same member. For example, a LIST_CONDITION
     * union sorts before a TEXT_CONDITION union whatever their contents, while two TEXT_CONDITION
     * unions compare by their TextCondition values.
     */
    public int compareValues(ConditionUnion other) {
        int lastComparison = TBaseHelper.compareTo((Comparable)getSetField(), (Comparable)other.getSetField());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return lastComparison;
    }

    /**
     * Null gives false. Different set members give false without looking at the values, and the
     * same member defers to the held value's equals.
     */
    public boolean valueEquals(ConditionUnion other) {
        if (other == null) {
            return false;
        } else if (this.getSetField() == other.getSetField()) {
            return this.getFieldValue().equals(other.getFieldValue());
        } else {
            return false;
        }
    }

}
