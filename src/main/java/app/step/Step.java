/*
 * Holds one step as a serializable Thrift struct: a list of Field2 entries, a step type from
 * AuthMode, and three optional parts (an Assignee, a source client id string and a StepTypeDiff).
 * A field counts as set exactly when it is non-null, and equality, hashing, ordering, toString and
 * writing all branch on that presence test. read and write look up a scheme factory in the static
 * schemes map and hand the struct to StepStandardScheme. That scheme decodes fields by id into an
 * existing instance and encodes the non-null ones in id order. Both directions call validate,
 * which checks only the nested Assignee and StepTypeDiff.
 */
package app.step;

import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TList;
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

public class Step implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The struct and field descriptors carry the names, wire types and ids that writeStep emits;
     * each id here must match the case labels in readStep and the constants in StepField.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Step");
    private static final TField STEP_FIELDS_FIELD_DESC = new TField("stepFields", TType.LIST, (short)1);
    private static final TField ASSIGNEE_FIELD_DESC = new TField("assignee", TType.STRUCT, (short)2);
    private static final TField STEP_TYPE_FIELD_DESC = new TField("stepType", TType.I32, (short)3);
    private static final TField SOURCE_STEP_CLIENT_ID_FIELD_DESC = new TField("sourceStepClientId", TType.STRING, (short)4);
    /**
     * stepTypeDiff uses id 200 rather than following on from 4, so anything reading or writing
     * this struct must use 200 for it.
     */
    private static final TField STEP_TYPE_DIFF_FIELD_DESC = new TField("stepTypeDiff", TType.STRUCT, (short)200);

    /**
     * Maps a protocol key class to the factory that builds the scheme for it; read and write find
     * no scheme for any key that is not registered below.
     */
    private static final Map<Class, SchemeFactory> schemes = new HashMap<Class, SchemeFactory>();

    static {
        // go.c_2 is the one key registered here, so it is the one key under which read and write
        // reach StepStandardScheme.
        schemes.put(go.c_2.class, new StepStandardSchemeFactory());
    }

    /**
     * Null means unset for each of the five fields; there are no separate presence flags to keep
     * in step.
     */
    public List<Field2> stepFields; // required
    public Assignee assignee; // optional
    public String sourceStepClientId; // optional

    public StepTypeDiff stepTypeDiff; // optional
    /**
     * 
     * @see AuthMode
     */
    public AuthMode stepType; // required

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public static enum StepField implements TFieldIdEnum {
        /**
         * Each constant pairs a field id with the field's name, and the ids match the descriptors
         * above.
         */
        STEP_FIELDS((short)1, "stepFields"),
        ASSIGNEE((short)2, "assignee"),
        /**
         * 
         * @see AuthMode
         */
        STEP_TYPE((short)3, "stepType"),
        SOURCE_STEP_CLIENT_ID((short)4, "sourceStepClientId"),
        STEP_TYPE_DIFF((short)200, "stepTypeDiff");

        /**
         * Filled once from every constant when the enum is initialized, so each field name maps to
         * exactly one constant.
         */
        private static final Map<String, StepField> BY_NAME = new HashMap<String, StepField>();

        static {
            for (StepField field : EnumSet.allOf(StepField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        StepField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    // fields that may be left unset
    private static final StepField[] optionalFields =
    {StepField.ASSIGNEE, StepField.SOURCE_STEP_CLIENT_ID,
            StepField.STEP_TYPE_DIFF};

    /**
     * Per-field metadata, built in the static block below and then wrapped read-only so callers
     * cannot change it.
     */
    public static final Map<StepField, FieldMetaData> META_DATA_MAP;
    static {
        final Map<StepField, FieldMetaData> map =
                new EnumMap<StepField, FieldMetaData>(StepField.class);
        // stepFields and stepType use the DEFAULT requirement while the other three are OPTIONAL,
        // matching the optionalFields array.
        map.put(
                StepField.STEP_FIELDS,
                new FieldMetaData(
                        "stepFields",
                        TFieldRequirementType.DEFAULT,
                        new ListMetaData(
                                TType.LIST,
                                new StructMetaData(TType.STRUCT, Field2.class))));
        map.put(
                StepField.ASSIGNEE,
                new FieldMetaData(
                        "assignee",
                        TFieldRequirementType.OPTIONAL,
                        new StructMetaData(TType.STRUCT, Assignee.class)));
        map.put(
                StepField.STEP_TYPE,
                new FieldMetaData(
                        "stepType",
                        TFieldRequirementType.DEFAULT,
                        new EnumMetaData(
                                TType.ENUM,
                                AuthMode.class)));
        map.put(
                StepField.SOURCE_STEP_CLIENT_ID,
                new FieldMetaData(
                        "sourceStepClientId",
                        TFieldRequirementType.OPTIONAL,
                        new FieldValueMetaData(
                                TType.STRING)));
        map.put(
                StepField.STEP_TYPE_DIFF,
                new FieldMetaData(
                        "stepTypeDiff",
                        TFieldRequirementType.OPTIONAL,
                        new StructMetaData(TType.STRUCT, StepTypeDiff.class)));
        META_DATA_MAP = Collections.unmodifiableMap(map);
    }

    static {
        // Registers the map for Step.class; this block runs after META_DATA_MAP is assigned
        // because static initializers run in textual order.
        FieldMetaData.addStructMetaDataMap(Step.class, META_DATA_MAP);
    }

    /**
     * A new Step has stepType set to AuthMode.Normal and every other field unset, so isSetStepType
     * is true and getStepFieldsSize is 0.
     */
    public Step() {
        this.stepType = AuthMode.Normal;

    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public Step(final Step other) {
        // The list is rebuilt and each Field2 is copied through its own copy constructor, so
        // changing the copy's elements leaves other's list untouched.
        if (other.isSetStepFields()) {
            final List<Field2> stepFields =
                    new ArrayList<Field2>(other.stepFields.size());
            for (final Field2 other_element : other.stepFields) {
                stepFields.add(new Field2(other_element));
            }
            this.stepFields = stepFields;
        }
        if (other.isSetAssignee()) {
            this.assignee = new Assignee(other.assignee);
        }
        // Enum and String values are immutable and are shared, not copied. This constructor does
        // not call the no-arg one, so an unset stepType in other stays null here rather than
        // becoming Normal.
        if (other.isSetStepType()) {
            this.stepType = other.stepType;
        }
        if (other.isSetSourceStepClientId()) {
            this.sourceStepClientId = other.sourceStepClientId;
        }
        if (other.isSetStepTypeDiff()) {
            this.stepTypeDiff = new StepTypeDiff(other.stepTypeDiff);
        }
    }

    /**
     * Package-private accessors expose the static descriptors to other code in app.step.
     */
    static TField getAssigneeFieldDesc() {
        return ASSIGNEE_FIELD_DESC;
    }

    static TField getSourceStepClientIdFieldDesc() {
        return SOURCE_STEP_CLIENT_ID_FIELD_DESC;
    }

    static TField getStepFieldsFieldDesc() {
        return STEP_FIELDS_FIELD_DESC;
    }

    static TField getStepTypeDiffFieldDesc() {
        return STEP_TYPE_DIFF_FIELD_DESC;
    }

    static TField getStepTypeFieldDesc() {
        return STEP_TYPE_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Passing false clears assignee; passing true leaves it as it is, since a field becomes set
     * only when a non-null value is assigned.
     */
    public void setAssignee(boolean value) {
        if (!value) {
            this.assignee = null;
        }
    }

    public void setSourceStepClientId(boolean value) {
        if (!value) {
            this.sourceStepClientId = null;
        }
    }

    public void setStepFields(boolean value) {
        if (!value) {
            this.stepFields = null;
        }
    }

    public void setStepTypeDiff(boolean value) {
        if (!value) {
            this.stepTypeDiff = null;
        }
    }

    /**
     * As with the other boolean setters, false clears stepType to null and true changes nothing.
     * After setStepType(false), isSetStepType returns false and writeStep leaves the field out.
     */
    public void setStepType(boolean value) {
        if (!value) {
            this.stepType = null;
        }
    }

    /**
     * Checks only the nested structs that are present; stepFields and stepType are not examined
     * here.
     */
    public void validate() {
        if (assignee != null) {
            assignee.validate();
        }
        if (stepTypeDiff != null) {
            stepTypeDiff.validate();
        }
    }

    /**
     * Throws ClassCastException for an argument that is not a Step; the ordering itself is in
     * compareToStep.
     */
    @Override
    public int compareTo(final Object other) {
        return compareToStep((Step)other);
    }

    @Override
    public boolean equals(final Object that) {
        // null and objects that are not Steps are never equal; Step instances go to the
        // field-by-field test in equalsStep.
        if (that == null) {
            return false;
        }
        if (that instanceof Step) {
            return equalsStep((Step)that);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a list holding a presence flag for each field, followed by the value when
        // present, in id order; stepType contributes its int from getValue. For a fresh Step the
        // list is [false, false, true, Normal's value, false, false], since only stepType is set.
        final List<Object> list = new ArrayList<Object>();
        final boolean present_stepFields = isSetStepFields();
        list.add(present_stepFields);
        if (present_stepFields) {
            list.add(stepFields);
        }
        final boolean present_assignee = isSetAssignee();
        list.add(present_assignee);
        if (present_assignee) {
            list.add(assignee);
        }
        final boolean present_stepType = isSetStepType();
        list.add(present_stepType);
        if (present_stepType) {
            list.add(stepType.getValue());
        }
        final boolean present_sourceStepClientId = isSetSourceStepClientId();
        list.add(present_sourceStepClientId);
        if (present_sourceStepClientId) {
            list.add(sourceStepClientId);
        }
        final boolean present_stepTypeDiff = isSetStepTypeDiff();
        list.add(present_stepTypeDiff);
        if (present_stepTypeDiff) {
            list.add(stepTypeDiff);
        }
        return list.hashCode();
    }

    public void addToStepFields(final Field2 elem) {
        // Creates the list on first use, so adding to an unset stepFields makes it set with one
        // element.
        if (this.stepFields == null) {
            this.stepFields = new ArrayList<Field2>();
        }
        this.stepFields.add(elem);
    }

    public int compareToStep(final Step other) {
        // Objects of different runtime classes, such as a subclass, are ordered by class name
        // before any field is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Fields are compared in id order 1, 2, 3, 4, 200, with presence tested before value, so
        // an unset field sorts before a set one because Boolean false is below true.
        lastComparison = Boolean.valueOf(isSetStepFields()).compareTo(other.isSetStepFields());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStepFields()) {
            lastComparison = TBaseHelper.compareTo(this.stepFields, other.stepFields);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Example: with equal stepFields, a step without an assignee against one with an assignee
        // gives false.compareTo(true), which is negative, and the later fields are never compared.
        lastComparison = Boolean.valueOf(isSetAssignee()).compareTo(other.isSetAssignee());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAssignee()) {
            lastComparison = TBaseHelper.compareTo(this.assignee, other.assignee);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStepType()).compareTo(other.isSetStepType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStepType()) {
            lastComparison = TBaseHelper.compareTo(this.stepType, other.stepType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSourceStepClientId()).compareTo(other.isSetSourceStepClientId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSourceStepClientId()) {
            lastComparison = TBaseHelper.compareTo(this.sourceStepClientId, other.sourceStepClientId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStepTypeDiff()).compareTo(other.isSetStepTypeDiff());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStepTypeDiff()) {
            lastComparison = TBaseHelper.compareTo(this.stepTypeDiff, other.stepTypeDiff);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public Step deepCopy() {
        // Delegates to the copy constructor, so the nested list elements and structs are copied.
        return new Step(this);
    }

    public boolean equalsStep(final Step that) {
        if (that == null) {
            return false;
        }

        // Two fields match when both are unset, or when both are set with equal values; a field
        // set on one side only makes the steps unequal. The true && prefix does not change the
        // result.
        boolean this_present_stepFields = true && this.isSetStepFields();
        boolean that_present_stepFields = true && that.isSetStepFields();
        if (this_present_stepFields || that_present_stepFields) {
            if (!(this_present_stepFields && that_present_stepFields)) {
                return false;
            }
            if (!this.stepFields.equals(that.stepFields)) {
                return false;
            }
        }

        boolean this_present_assignee = true && this.isSetAssignee();
        boolean that_present_assignee = true && that.isSetAssignee();
        if (this_present_assignee || that_present_assignee) {
            if (!(this_present_assignee && that_present_assignee)) {
                return false;
            }
            // Nested structs compare through their own typed methods: equalsAssignee here and
            // isEqualTo for stepTypeDiff.
            if (!this.assignee.equalsAssignee(that.assignee)) {
                return false;
            }
        }

        boolean this_present_stepType = true && this.isSetStepType();
        boolean that_present_stepType = true && that.isSetStepType();
        if (this_present_stepType || that_present_stepType) {
            if (!(this_present_stepType && that_present_stepType)) {
                return false;
            }
            if (!this.stepType.equals(that.stepType)) {
                return false;
            }
        }

        boolean this_present_sourceStepClientId = true && this.isSetSourceStepClientId();
        boolean that_present_sourceStepClientId = true && that.isSetSourceStepClientId();
        if (this_present_sourceStepClientId || that_present_sourceStepClientId) {
            if (!(this_present_sourceStepClientId && that_present_sourceStepClientId)) {
                return false;
            }
            if (!this.sourceStepClientId.equals(that.sourceStepClientId)) {
                return false;
            }
        }

        boolean this_present_stepTypeDiff = true && this.isSetStepTypeDiff();
        boolean that_present_stepTypeDiff = true && that.isSetStepTypeDiff();
        if (this_present_stepTypeDiff || that_present_stepTypeDiff) {
            if (!(this_present_stepTypeDiff && that_present_stepTypeDiff)) {
                return false;
            }
            if (!this.stepTypeDiff.isEqualTo(that.stepTypeDiff)) {
                return false;
            }
        }

        return true;
    }

    public Assignee getAssignee() {
        return this.assignee;
    }

    @Override
    public void read(final TProtocol iprot) throws TException {
        // Reaches the scheme through the factory registered for the protocol's key and lets it
        // fill this instance; fields missing from the input keep whatever values this object
        // already had.
        schemes.get(iprot.a()).a().a(iprot, this);
    }

    public List<Field2> getStepFields() {
        return this.stepFields;
    }

    public int getStepFieldsSize() {
        // Gives 0 for an unset list, so callers need no null check.
        return (this.stepFields == null) ? 0 : this.stepFields.size();
    }

    @Override
    public String toString() {
        // stepFields and stepType are always printed, as null when unset, while the three optional
        // fields appear only when set. A fresh Step prints "Step(stepFields:null, stepType:"
        // followed by the text of AuthMode.Normal and ")".
        final StringBuilder sb = new StringBuilder("Step(");
        boolean first = true;

        sb.append("stepFields:");
        if (this.stepFields == null) {
            sb.append("null");
        } else {
            sb.append(this.stepFields);
        }
        // first is cleared right after stepFields, so every later entry is preceded by a comma.
        first = false;
        if (isSetAssignee()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("assignee:");
            if (this.assignee == null) {
                sb.append("null");
            } else {
                sb.append(this.assignee);
            }
            first = false;
        }
        if (!first) {
            sb.append(", ");
        }
        sb.append("stepType:");
        if (this.stepType == null) {
            sb.append("null");
        } else {
            sb.append(this.stepType);
        }
        first = false;
        if (isSetSourceStepClientId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("sourceStepClientId:");
            if (this.sourceStepClientId == null) {
                sb.append("null");
            } else {
                sb.append(this.sourceStepClientId);
            }
            first = false;
        }
        if (isSetStepTypeDiff()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("stepTypeDiff:");
            if (this.stepTypeDiff == null) {
                sb.append("null");
            } else {
                sb.append(this.stepTypeDiff);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * 
     * @see AuthMode
     */
    public AuthMode getStepType() {
        return this.stepType;
    }

    /** Returns true if field assignee is set (has been assigned a value) and false otherwise */
    public boolean isSetAssignee() {
        return this.assignee != null;
    }

    /** Returns true if field sourceStepClientId is set (has been assigned a value) and false otherwise */
    public boolean isSetSourceStepClientId() {
        return this.sourceStepClientId != null;
    }

    /**
     * Mirrors read: the scheme for the protocol's key encodes this struct, and it calls validate
     * before writing anything.
     */
    @Override
    public void write(final TProtocol oprot) {
        schemes.get(oprot.a()).a().b(oprot, this);
    }

    /** Returns true if field stepFields is set (has been assigned a value) and false otherwise */
    public boolean isSetStepFields() {
        return this.stepFields != null;
    }

    /** Returns true if field stepType is set (has been assigned a value) and false otherwise */
    public boolean isSetStepType() {
        return this.stepType != null;
    }

    /** Returns true if field stepTypeDiff is set (has been assigned a value) and false otherwise */
    public boolean isSetStepTypeDiff() {
        return this.stepTypeDiff != null;
    }

    /**
     * Builds a fresh StepStandardScheme on each call to a(); the schemes map holds the single
     * instance of this factory.
     */
    private static class StepStandardSchemeFactory implements SchemeFactory {
        public StepStandardSchemeFactory() {}

        @Override
        public StepStandardScheme a() {
            return new StepStandardScheme();
        }
    }

    /**
     * Adapts the generic scheme hooks to Step: a casts the struct and calls readStep, and b casts
     * it and calls writeStep, so passing any other TBase type throws ClassCastException.
     */
    private static class StepStandardScheme extends StandardScheme {

        @Override
        public void a(final TProtocol iprot, final TBase struct) throws TException {
            readStep(iprot, (Step)struct);
        }

        @Override
        public void b(final TProtocol oprot, final TBase struct) {
            writeStep(oprot, (Step)struct);
        }

        /**
         * Reads fields in whatever order they arrive until the stop marker and dispatches on the
         * field id; the cases follow the ids in the descriptors.
         */
        public void readStep(final TProtocol iprot, final Step struct) throws TException {
            iprot.u();
            while (true) {
                final TField schemeField = iprot.g();
                // type 0 marks the end of the struct
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: // STEP_FIELDS
                        // A field is stored only when its wire type is the expected one; otherwise
                        // it goes through TProtocolUtil.a and the struct keeps its previous value.
                        if (schemeField.b == TType.LIST) {
                            final TList list = iprot.l();
                            // The list is sized from the element count in its header, and each
                            // element is a new Field2 that reads itself from the stream in turn.
                            struct.stepFields = new ArrayList<Field2>(list.b);
                            for (int i = 0; i < list.b; ++i)
                            {
                                final Field2 element = new Field2();
                                element.read(iprot);
                                struct.stepFields.add(element);
                            }
                            iprot.m();
                            // The boolean setters act only on false, so these calls with true
                            // leave the values just assigned in place.
                            struct.setStepFields(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 2: // ASSIGNEE
                        if (schemeField.b == TType.STRUCT) {
                            struct.assignee = new Assignee();
                            struct.assignee.read(iprot);
                            struct.setAssignee(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 3: // STEP_TYPE
                        if (schemeField.b == TType.I32) {
                            // The wire carries the int value, which findByValue turns back into an
                            // AuthMode constant.
                            struct.stepType = AuthMode.findByValue(iprot.j());
                            struct.setStepType(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 4: // SOURCE_STEP_CLIENT_ID
                        if (schemeField.b == TType.STRING) {
                            struct.sourceStepClientId = iprot.t();
                            struct.setSourceStepClientId(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 200: // STEP_TYPE_DIFF
                        if (schemeField.b == TType.STRUCT) {
                            struct.stepTypeDiff = new StepTypeDiff();
                            struct.stepTypeDiff.read(iprot);
                            struct.setStepTypeDiff(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    // Ids not listed here, for instance 5, take the same TProtocolUtil.a path as a
                    // field with the wrong type.
                    default:
                        TProtocolUtil.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();
            // Validation runs after the whole struct has been consumed, so it sees the final
            // values of assignee and stepTypeDiff.
            struct.validate();
        }

        public void writeStep(final TProtocol oprot, final Step struct) {
            // Validating first means that when validate throws, nothing has yet been written for
            // this struct.
            struct.validate();

            oprot.O(STRUCT_DESC);
            // Each field is written only when non-null, in id order; unset optional fields are
            // left out entirely rather than written as empty.
            if (struct.stepFields != null) {
                oprot.z(STEP_FIELDS_FIELD_DESC);
                {
                    // The list header records the element type STRUCT and the current size before
                    // the elements follow.
                    oprot.F(new TList(TType.STRUCT, struct.stepFields.size()));
                    for (final Field2 element : struct.stepFields)
                    {
                        element.write(oprot);
                    }
                    oprot.G();
                }
                oprot.A();
            }
            if (struct.assignee != null) {
                if (struct.isSetAssignee()) {
                    oprot.z(ASSIGNEE_FIELD_DESC);
                    struct.assignee.write(oprot);
                    oprot.A();
                }
            }
            if (struct.stepType != null) {
                oprot.z(STEP_TYPE_FIELD_DESC);
                // stepType goes out as its int from getValue, the form that readStep turns back
                // through findByValue.
                oprot.D(struct.stepType.getValue());
                oprot.A();
            }
            if (struct.sourceStepClientId != null) {
                if (struct.isSetSourceStepClientId()) {
                    oprot.z(SOURCE_STEP_CLIENT_ID_FIELD_DESC);
                    oprot.N(struct.sourceStepClientId);
                    oprot.A();
                }
            }
            if (struct.stepTypeDiff != null) {
                if (struct.isSetStepTypeDiff()) {
                    oprot.z(STEP_TYPE_DIFF_FIELD_DESC);
                    struct.stepTypeDiff.write(oprot);
                    oprot.A();
                }
            }
            oprot.B();
            oprot.P();
        }

    }

}
