/*
 * Holds at most one of two Thrift struct values, a TemplateSet or a JobTemplateModular, recorded
 * as a Fields tag plus a value in the inherited setField_ and value_ fields. The factories and
 * setters write the tag and value together, and the typed getters check the tag before casting the
 * value. For serialization, the read methods map a numeric field id back to a tag through Fields
 * and build the matching struct, while the write methods switch on the current tag and hand the
 * stream to that value's own write. Equality, hashing and ordering all look at the tag first and
 * then the value. A static block publishes per-field metadata once, when the class loads.
 */
package app.query;

import app.template.JobTemplateModular;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class TemplateUnion extends TUnion {
    /**
     * Struct and field descriptors used on the wire; ids 1 and 2 here must match the ids in
     * Fields, or reads would map a field to the wrong tag.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TemplateUnion");
    private static final TField TEMPLATE_SET_FIELD_DESC = new TField("templateSet", TType.STRUCT, (short)1);
    private static final TField TEMPLATE_FIELD_DESC = new TField("template", TType.STRUCT, (short)2);
    /**
     * Per-field metadata keyed by tag, filled once in the static block and read-only afterwards.
     */
    public static final Map<TemplateUnion.Fields, FieldMetaData> metaDataMap;

    /**
     * Creates an empty union with no tag or value; a setter or factory must run before a typed
     * getter succeeds.
     */
    public TemplateUnion() {
    }

    /**
     * Copying is done by the superclass constructor; deepCopy relies on this constructor.
     */
    public TemplateUnion(TemplateUnion other) {
        super(other);
    }

    /**
     * Shorthand for a new union tagged TEMPLATE; a null value fails with the setter's
     * NullPointerException.
     */
    public static TemplateUnion forTemplate(JobTemplateModular value) {
        TemplateUnion x = new TemplateUnion();
        x.setTemplate(value);
        return x;
    }

    public static TemplateUnion forTemplateSet(TemplateSet value) {
        TemplateUnion x = new TemplateUnion();
        x.setTemplateSet(value);
        return x;
    }

    /**
     * Maps a tag to its wire descriptor, so callers can reach the name, type and id of the held
     * field.
     */
    protected TField getFieldDesc(TemplateUnion.Fields setField) {
        switch(setField) {
            case TEMPLATE_SET:
                return TEMPLATE_SET_FIELD_DESC;
            case TEMPLATE:
                return TEMPLATE_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    /**
     * Throws rather than returning null when the other member is held; the message names the held
     * field through its descriptor.
     */
    public JobTemplateModular getTemplate() {
        if (this.getSetField() != TemplateUnion.Fields.TEMPLATE) {
            throw new RuntimeException("Cannot get field 'template' because union is currently set to " + this.getFieldDesc((TemplateUnion.Fields)this.getSetField()).name);
        } else {
            return (JobTemplateModular)this.getFieldValue();
        }
    }

    public TemplateSet getTemplateSet() {
        if (this.getSetField() != TemplateUnion.Fields.TEMPLATE_SET) {
            throw new RuntimeException("Cannot get field 'templateSet' because union is currently set to " + this.getFieldDesc((TemplateUnion.Fields)this.getSetField()).name);
        } else {
            return (TemplateSet)this.getFieldValue();
        }
    }

    /**
     * Tag tests that never throw, unlike the getters; use them to choose a getter safely.
     */
    public boolean isTemplate() {
        return this.setField_ == TemplateUnion.Fields.TEMPLATE;
    }

    public boolean isTemplateSet() {
        return this.setField_ == TemplateUnion.Fields.TEMPLATE_SET;
    }

    /**
     * Null is rejected so a tagged union always carries a value; setting replaces whatever tag and
     * value were held before, since only one member exists at a time.
     */
    public void setTemplate(JobTemplateModular value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.setField_ = TemplateUnion.Fields.TEMPLATE;
            this.value_ = value;
        }
    }

    public void setTemplateSet(TemplateSet value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.setField_ = TemplateUnion.Fields.TEMPLATE_SET;
            this.value_ = value;
        }
    }

    // Delegates the generic type check to the typed overload.
    @Override
    protected void checkType(TFieldIdEnum setField, Object value) {
        this.checkType((TemplateUnion.Fields)setField, value);
    }

    /**
     * Ordering across mixed types is delegated to compareUnion; passing a non-TemplateUnion fails
     * with ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareUnion((TemplateUnion)other);
    }

    /**
     * Equality requires the same class and then matching tag and value through valueEquals.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof TemplateUnion) {
            return this.valueEquals((TemplateUnion)other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash is built from a list of the class name, the field id and the value, matching
        // equals. A union holding a template hashes the list of the class name, 2 and that
        // template; an empty union hashes only the class name.
        List<Object> list = new ArrayList();
        list.add(this.getClass().getName());
        TFieldIdEnum setField = this.getSetField();
        if (setField != null) {
            list.add(setField.getThriftFieldId());
            Object value = this.getFieldValue();
            // An enum value is hashed by its integer value rather than by its object identity.
            if (value instanceof TEnum) {
                list.add(((TEnum)this.getFieldValue()).getValue());
            } else {
                list.add(value);
            }
        }

        return list.hashCode();
    }

    @Override
    protected TField getFieldDesc(TFieldIdEnum setField) {
        return this.getFieldDesc((TemplateUnion.Fields)setField);
    }

    @Override
    protected TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    // Unknown fields or mismatched wire types are skipped and yield null.
    @Override
    protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        // Unknown ids give null here, which sends control to the outer skip branch.
        TemplateUnion.Fields setField = TemplateUnion.Fields.findByThriftId(field.id);
        if (setField != null) {
            switch(setField) {
                case TEMPLATE_SET:
                    // The wire type must be STRUCT as well as the id matching; a field with id 1
                    // but another type is skipped instead of parsed.
                    if (field.type == TEMPLATE_SET_FIELD_DESC.type) {
                        TemplateSet templateSet = new TemplateSet();
                        templateSet.read(iprot);
                        return templateSet;
                    }

                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case TEMPLATE:
                    if (field.type == TEMPLATE_FIELD_DESC.type) {
                        JobTemplateModular template = new JobTemplateModular();
                        template.read(iprot);
                        return template;
                    }

                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
        }
    }

    @Override
    protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
        // Writes only the held value's struct body; the cast assumes the tag is one of this
        // union's Fields.
        switch((TemplateUnion.Fields)this.setField_) {
            case TEMPLATE_SET:
                TemplateSet templateSet = (TemplateSet)this.value_;
                templateSet.write(oprot);
                return;
            case TEMPLATE:
                JobTemplateModular template = (JobTemplateModular)this.value_;
                template.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
        }
    }

    @Override
    protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        // The tuple form passes only the field id and no wire type, so the matching struct is read
        // directly with no type check.
        TemplateUnion.Fields setField = TemplateUnion.Fields.findByThriftId(fieldID);
        if (setField != null) {
            switch(setField) {
                case TEMPLATE_SET:
                    TemplateSet templateSet = new TemplateSet();
                    templateSet.read(iprot);
                    return templateSet;
                case TEMPLATE:
                    JobTemplateModular template = new JobTemplateModular();
                    template.read(iprot);
                    return template;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            // Unlike the standard scheme, an unknown id here is an error rather than something
            // skipped, because no wire type is available to skip by.
            throw new TProtocolException("Couldn't find a field with field id " + fieldID);
        }
    }

    @Override
    protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        switch((TemplateUnion.Fields)this.setField_) {
            case TEMPLATE_SET:
                TemplateSet templateSet = (TemplateSet)this.value_;
                templateSet.write(oprot);
                return;
            case TEMPLATE:
                JobTemplateModular template = (JobTemplateModular)this.value_;
                template.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
        }
    }

    /**
     * Guards the pairing of tag and value: id 1 must hold a TemplateSet and id 2 a
     * JobTemplateModular, otherwise a ClassCastException naming the actual class is thrown.
     */
    protected void checkType(TemplateUnion.Fields setField, Object value) {
        switch(setField) {
            case TEMPLATE_SET:
                if (!(value instanceof TemplateSet)) {
                    throw new ClassCastException("Was expecting value of type TemplateSet for field 'templateSet', but got " + value.getClass().getSimpleName());
                }
                break;
            case TEMPLATE:
                if (!(value instanceof JobTemplateModular)) {
                    throw new ClassCastException("Was expecting value of type com.wi.director.thrift.v1.jobtemplate.JobTemplateModular for field 'template', but got " + value.getClass().getSimpleName());
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }

    }

    /**
     * Orders by tag first, following enum declaration order, so a union holding a TemplateSet
     * sorts before one holding a template. Only when both tags match are the values themselves
     * compared.
     */
    public int compareUnion(TemplateUnion other) {
        int lastComparison = TBaseHelper.compareTo((Comparable)this.getSetField(), (Comparable)other.getSetField());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(this.getFieldValue(), other.getFieldValue());
        } else {
            return lastComparison;
        }
    }

    /**
     * Returns a new union built by the copy constructor.
     */
    @Override
    public TemplateUnion deepCopy() {
        return new TemplateUnion(this);
    }

    /**
     * Resolves an id to a tag strictly, so an unknown id throws instead of yielding null.
     */
    @Override
    protected TemplateUnion.Fields enumForId(short id) {
        return TemplateUnion.Fields.findByThriftIdOrThrow(id);
    }

    public boolean valueEquals(TemplateUnion other) {
        // A null argument gives false; otherwise the tags must be identical and the held values
        // equal by their own equals.
        return other == null ? false : this.getSetField() == other.getSetField() && this.getFieldValue().equals(other.getFieldValue());
    }

    // Registers the field metadata of this union with Thrift.
    static {
        // An EnumMap keeps entries in tag order; wrapping it makes the published map read-only.
        Map<TemplateUnion.Fields, FieldMetaData> tmpMap = new EnumMap(TemplateUnion.Fields.class);
        tmpMap.put(TemplateUnion.Fields.TEMPLATE_SET, new FieldMetaData("templateSet", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TemplateSet.class)));
        tmpMap.put(TemplateUnion.Fields.TEMPLATE, new FieldMetaData("template", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobTemplateModular.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TemplateUnion.class, metaDataMap);
    }

    /**
     * Tags for the two members, each pairing its Thrift field id with its field name.
     */
    public static enum Fields implements TFieldIdEnum {
        TEMPLATE_SET((short)1, "templateSet"),
        TEMPLATE((short)2, "template");

        /**
         * Name-to-tag index filled by the static block below, for example "template" to TEMPLATE.
         */
        private static final Map<String, TemplateUnion.Fields> BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Lookup by numeric id: 1 gives TEMPLATE_SET, 2 gives TEMPLATE, and any other id,
         * including 0 or negative ones, gives null so callers can skip it.
         */
        public static TemplateUnion.Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return TEMPLATE_SET;
                case 2:
                    return TEMPLATE;
                default:
                    return null;
            }
        }

        /**
         * Strict form of findByThriftId; an id of 3, for example, throws IllegalArgumentException.
         */
        public static TemplateUnion.Fields findByThriftIdOrThrow(int fieldId) {
            TemplateUnion.Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        @Override
        public String getFieldName() {
            return this.fieldName;
        }

        static {
            // Runs once when the enum loads, after every constant exists, so each name is
            // registered.
            for (TemplateUnion.Fields field : EnumSet.allOf(TemplateUnion.Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }

        }
    }
}
