/*
 * Holds a Thrift struct with three optional fields (headers, a source template reference and a
 * source step group client id), where a null field counts as unset. Reading and writing go through
 * the scheme factory that SCHEME_FACTORIES returns for the protocol, which hands off to
 * StepGroupStandardScheme's readFields and writeFields. Both of those call validate, after
 * decoding and before encoding. Equality, hashing, ordering and toString all walk the fields in id
 * order and treat presence as part of the value. The static block builds the field descriptors and
 * the metadata map, whose ids 1 to 3 must match StepGroupField and the case labels in readFields.
 */
package app.step;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notice.StepGroupHeaders;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class StepGroup implements do_.d_2, Serializable, Cloneable, Comparable {
    private static final fo.c_2 HEADERS_FIELD_DESC;
    /**
     * Holds the single entry registered in the static block; read and write both look it up with
     * the key the protocol supplies and cast the result to a factory.
     */
    private static final Map SCHEME_FACTORIES;
    private static final fo.c_2 SOURCE_STEP_GROUP_CLIENT_ID_FIELD_DESC;
    private static final fo.c_2 SOURCE_TEMPLATE_FIELD_DESC;
    private static final fo.n_2 STRUCT_DESC;
    private static final StepGroupField[] ALL_FIELDS;
    public static final Map META_DATA_MAP;
    /**
     * The three struct fields are public, so callers may assign them directly; a null value is
     * exactly what every isSet method reports as unset.
     */
    public StepGroupHeaders headers;
    public SourceTemplateRef sourceTemplate;
    public String sourceStepGroupClientId;

    public StepGroup() {}

    /**
     * Headers and the template are copied through their own copy constructors, so the copy holds
     * its own instances of them. The client id String is shared, which is harmless because Strings
     * are immutable. Fields unset on the source stay null here.
     */
    public StepGroup(final StepGroup stepGroup) {
        if (stepGroup.isSetHeaders()) {
            this.headers = new StepGroupHeaders(stepGroup.headers);
        }
        if (stepGroup.isSetSourceTemplate()) {
            this.sourceTemplate = new SourceTemplateRef(stepGroup.sourceTemplate);
        }
        if (stepGroup.isSetSourceStepGroupClientId()) {
            this.sourceStepGroupClientId = stepGroup.sourceStepGroupClientId;
        }
    }

    /**
     * Comparable is raw here, so any Object is accepted and cast; passing something that is not a
     * StepGroup throws ClassCastException.
     */
    @Override
    public int compareTo(final Object o) {
        return this.compareStepGroups((StepGroup)o);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof StepGroup) {
            return this.equalsStepGroup((StepGroup)o);
        }
        return false;
    }

    /**
     * Each field contributes its presence flag before its value, so an unset field and a set one
     * hash differently. Hashing the list gives the same result for any two structs whose flags and
     * values match.
     */
    @Override
    public int hashCode() {
        final List list = new ArrayList();
        final boolean setHeaders = this.isSetHeaders();
        list.add(setHeaders);
        if (setHeaders) {
            list.add(this.headers);
        }
        final boolean setSourceTemplate = this.isSetSourceTemplate();
        list.add(setSourceTemplate);
        if (setSourceTemplate) {
            list.add(this.sourceTemplate);
        }
        final boolean setSourceStepGroupClientId = this.isSetSourceStepGroupClientId();
        list.add(setSourceStepGroupClientId);
        if (setSourceStepGroupClientId) {
            list.add(this.sourceStepGroupClientId);
        }
        return list.hashCode();
    }

    /**
     * Orders field by field in id order, returning at the first difference. Instances of different
     * runtime classes are ordered by class name instead.
     */
    public int compareStepGroups(final StepGroup obj) {
        if (!this.getClass().equals(obj.getClass())) {
            return this.getClass().getName().compareTo(obj.getClass().getName());
        }
        // Presence is compared first, and false sorts before true. For example, if this has
        // headers and obj does not, Boolean.TRUE.compareTo(FALSE) is 1 and this sorts after obj,
        // whatever the later fields hold.
        final int compareTo = Boolean.valueOf(this.isSetHeaders()).compareTo(Boolean.valueOf(obj.isSetHeaders()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (this.isSetHeaders()) {
            final int headersCmp = TBaseHelper.compareTo(this.headers, obj.headers);
            if (headersCmp != 0) {
                return headersCmp;
            }
        }
        final int compareTo2 = Boolean.valueOf(this.isSetSourceTemplate()).compareTo(Boolean.valueOf(obj.isSetSourceTemplate()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (this.isSetSourceTemplate()) {
            final int sourceTemplateCmp = TBaseHelper.compareTo(this.sourceTemplate, obj.sourceTemplate);
            if (sourceTemplateCmp != 0) {
                return sourceTemplateCmp;
            }
        }
        final int compareTo3 = Boolean.valueOf(this.isSetSourceStepGroupClientId()).compareTo(Boolean.valueOf(obj.isSetSourceStepGroupClientId()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (this.isSetSourceStepGroupClientId()) {
            final int clientIdCmp = TBaseHelper.compareTo(this.sourceStepGroupClientId, obj.sourceStepGroupClientId);
            if (clientIdCmp != 0) {
                return clientIdCmp;
            }
        }
        return 0;
    }

    /**
     * Delegates to the copy constructor, so nested structs are copied rather than shared.
     */
    @Override
    public StepGroup deepCopy() {
        return new StepGroup(this);
    }

    /**
     * For each field, two unset values match, a field set on only one side makes the structs
     * unequal, and two set values must compare equal. The first mismatch returns false without
     * checking later fields.
     */
    public boolean equalsStepGroup(final StepGroup that) {
        if (that == null) {
            return false;
        }
        final boolean setHeaders = this.isSetHeaders();
        final boolean setHeaders2 = that.isSetHeaders();
        if (setHeaders || setHeaders2) {
            if (!setHeaders || !setHeaders2) {
                return false;
            }
            if (!this.headers.equals(that.headers)) {
                return false;
            }
        }
        final boolean setSourceTemplate = this.isSetSourceTemplate();
        final boolean setSourceTemplate2 = that.isSetSourceTemplate();
        if (setSourceTemplate || setSourceTemplate2) {
            if (!setSourceTemplate || !setSourceTemplate2) {
                return false;
            }
            if (!this.sourceTemplate.fieldsEqual(that.sourceTemplate)) {
                return false;
            }
        }
        final boolean setSourceStepGroupClientId = this.isSetSourceStepGroupClientId();
        final boolean setSourceStepGroupClientId2 = that.isSetSourceStepGroupClientId();
        if (setSourceStepGroupClientId || setSourceStepGroupClientId2) {
            if (!setSourceStepGroupClientId || !setSourceStepGroupClientId2) {
                return false;
            }
            if (!this.sourceStepGroupClientId.equals(that.sourceStepGroupClientId)) {
                return false;
            }
        }
        return true;
    }

    public StepGroupHeaders getHeaders() {
        return this.headers;
    }

    public SourceTemplateRef getSourceTemplate() {
        return this.sourceTemplate;
    }

    public boolean isSetHeaders() {
        return this.headers != null;
    }

    public boolean isSetSourceStepGroupClientId() {
        return this.sourceStepGroupClientId != null;
    }

    @Override
    public void read(final fo.h_2 tProtocol) throws do_.h_2 {
        // The protocol picks the scheme that decodes this struct.
        ((go.b_2) StepGroup.SCHEME_FACTORIES.get(tProtocol.a())).a().a(tProtocol, this);
    }

    /** The template this group came from (its sourceTemplate), or null. */
    public StepSource getSource() {
        // If the field is null or already a StepSource, it is returned as is, so changes to it
        // show up in this struct. Otherwise a new StepSource is built from it on every call, and
        // the field itself keeps the original object.
        if (this.sourceTemplate == null || this.sourceTemplate instanceof StepSource) {
            return (StepSource) this.sourceTemplate;
        }
        return new StepSource(this.sourceTemplate);
    }

    /**
     * Stores the StepSource in the same sourceTemplate field, so a following getSource returns
     * this very instance; returns this for chaining.
     */
    public StepGroup setSource(StepSource source) {
        this.sourceTemplate = source;
        return this;
    }

    public boolean isSetSourceTemplate() {
        return this.sourceTemplate != null;
    }

    /**
     * Only false has an effect: it clears the field. True changes nothing, because set-ness is
     * just the field being non-null.
     */
    public void setHeadersIsSet(final boolean b) {
        if (!b) {
            this.headers = null;
        }
    }

    public void setSourceStepGroupClientIdIsSet(final boolean b) {
        if (!b) {
            this.sourceStepGroupClientId = null;
        }
    }

    public StepGroup setSourceTemplate(final SourceTemplateRef sourceTemplate) {
        this.sourceTemplate = sourceTemplate;
        return this;
    }

    public void setSourceTemplateIsSet(final boolean b) {
        if (!b) {
            this.sourceTemplate = null;
        }
    }

    /**
     * Mirrors read: the same factory lookup picks the scheme, whose writeFields validates and then
     * encodes.
     */
    @Override
    public void write(final fo.h_2 tProtocol) {
        ((go.b_2) StepGroup.SCHEME_FACTORIES.get(tProtocol.a())).a().b(tProtocol, this);
    }

    /**
     * Recurses only into the set struct fields; the client id string has no check, and every field
     * may be absent because all three are optional.
     */
    public void validate() {
        if (this.headers != null) {
            this.headers.validate();
        }
        if (this.sourceTemplate != null) {
            this.sourceTemplate.validate();
        }
    }

    /**
     * The flag n starts at 1 and becomes 0 once a field is printed, so the separator appears only
     * between fields. With headers unset and the other two set, the output is
     * StepGroup(sourceTemplate:..., sourceStepGroupClientId:...); with nothing set it is
     * StepGroup().
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StepGroup");
        sb.append("(");
        int n = 1;
        if (this.isSetHeaders()) {
            sb.append("headers:");
            if (this.headers == null) {
                sb.append("null");
            }
            else {
                sb.append(this.headers);
            }
            n = 0;
        }
        if (this.isSetSourceTemplate()) {
            if (n == 0) {
                sb.append(", ");
            }
            n = 0;
            sb.append("sourceTemplate:");
            if (this.sourceTemplate == null) {
                sb.append("null");
            }
            else {
                sb.append(this.sourceTemplate);
            }
        }
        if (this.isSetSourceStepGroupClientId()) {
            if (n == 0) {
                sb.append(", ");
            }
            sb.append("sourceStepGroupClientId:");
            if (this.sourceStepGroupClientId == null) {
                sb.append("null");
            }
            else {
                sb.append(this.sourceStepGroupClientId);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    static {
        // The ids and types given to these descriptors (1, 2, 3) are what writeFields emits, so
        // they must stay in step with the enum and the case labels in readFields.
        STRUCT_DESC = new fo.n_2("StepGroup");
        HEADERS_FIELD_DESC = new fo.c_2("headers", TType.STRUCT, (short)1);
        SOURCE_TEMPLATE_FIELD_DESC = new fo.c_2("sourceTemplate", TType.STRUCT, (short)2);
        SOURCE_STEP_GROUP_CLIENT_ID_FIELD_DESC = new fo.c_2("sourceStepGroupClientId", TType.STRING, (short)3);
        (SCHEME_FACTORIES = new HashMap<>()).put(go.c_2.class, new StepGroupSchemeFactory());
        // Lists the fields in id order.
        ALL_FIELDS = new StepGroupField[] { StepGroupField.HEADERS, StepGroupField.SOURCE_TEMPLATE, StepGroupField.SOURCE_STEP_GROUP_CLIENT_ID };
        final EnumMap value = new EnumMap(StepGroupField.class);
        value.put(StepGroupField.HEADERS, new FieldMetaData("headers", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, StepGroupHeaders.class)));
        value.put(StepGroupField.SOURCE_TEMPLATE, new FieldMetaData("sourceTemplate", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, SourceTemplateRef.class)));
        value.put(StepGroupField.SOURCE_STEP_GROUP_CLIENT_ID, new FieldMetaData("sourceStepGroupClientId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        // The metadata map is unmodifiable and is registered with Thrift under StepGroup.class; it
        // marks all three fields OPTIONAL.
        FieldMetaData.addStructMetaDataMap(StepGroup.class, META_DATA_MAP = Collections.unmodifiableMap(value));
    }

    /**
     * Pairs each Thrift field id with its name; the ids match the descriptors built in the outer
     * static block.
     */
    public enum StepGroupField implements TFieldIdEnum {
        HEADERS((short) 1, "headers"),
        SOURCE_TEMPLATE((short) 2, "sourceTemplate"),
        SOURCE_STEP_GROUP_CLIENT_ID((short) 3, "sourceStepGroupClientId");

        // Fields keyed by their Thrift name.
        private static final Map<String, StepGroupField> BY_NAME;
        private final String fieldName;
        private final short thriftId;

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        private StepGroupField(final short thriftId, final String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        static {
            // Runs after every constant has been constructed, because an enum's static initializer
            // follows its constant initializers, so every constant is present to be added.
            BY_NAME = new HashMap<String, StepGroupField>();
            for (final StepGroupField stepGroupField : EnumSet.allOf(StepGroupField.class)) {
                StepGroupField.BY_NAME.put(stepGroupField.getFieldName(), stepGroupField);
            }
        }
    }

    private static class StepGroupSchemeFactory implements go.b_2
    {
        @Override
        public StepGroupStandardScheme a() {
            return new StepGroupStandardScheme();
        }
    }

    /**
     * Reads fields in whatever order they arrive and writes them in id order; the case labels and
     * descriptors tie both directions to ids 1 to 3.
     */
    private static class StepGroupStandardScheme extends go.c_2
    {
        @Override
        public void a(final fo.h_2 tProtocol, final do_.d_2 tBase) throws do_.h_2 {
            this.readFields(tProtocol, (StepGroup)tBase);
        }

        @Override
        public void b(final fo.h_2 tProtocol, final do_.d_2 tBase) {
            this.writeFields(tProtocol, (StepGroup)tBase);
        }

        /**
         * Loops until the end marker. A field id that appears twice overwrites the earlier value,
         * and fields absent from the input stay as they were on the target object.
         */
        public void readFields(final fo.h_2 tProtocol, final StepGroup stepGroup) throws do_.h_2 {
            tProtocol.u();
            while (true) {
                final fo.c_2 field = tProtocol.g();
                // A field of type 0 ends the struct.
                if (field.b == 0) {
                    break;
                }
                // An unknown id takes the default path, and a known id arriving with an unexpected
                // type takes the same path, so neither aborts the read.
                switch (field.c) {
                    case 3: {
                        if (field.b == 11) {
                            stepGroup.sourceStepGroupClientId = tProtocol.t();
                            // A no-op, since the assignment above already made the field non-null.
                            stepGroup.setSourceStepGroupClientIdIsSet(true);
                            break;
                        }
                        fo.k_2.a(tProtocol, field.b);
                        break;
                    }
                    case 2: {
                        if (field.b == 12) {
                            (stepGroup.sourceTemplate = new SourceTemplateRef()).read(tProtocol);
                            stepGroup.setSourceTemplateIsSet(true);
                            break;
                        }
                        fo.k_2.a(tProtocol, field.b);
                        break;
                    }
                    case 1: {
                        if (field.b == 12) {
                            (stepGroup.headers = new StepGroupHeaders()).read(tProtocol);
                            stepGroup.setHeadersIsSet(true);
                            break;
                        }
                        fo.k_2.a(tProtocol, field.b);
                        break;
                    }
                    default: {
                        fo.k_2.a(tProtocol, field.b);
                        break;
                    }
                }
                tProtocol.h();
            }
            tProtocol.v();
            // Validation runs only after the whole struct is decoded, so a nested failure surfaces
            // after the input has been consumed.
            stepGroup.validate();
        }

        /**
         * Validates first, so a failing nested struct throws before anything is written. Unset
         * fields are left out of the output entirely rather than written as nulls.
         */
        public void writeFields(final fo.h_2 tProtocol, final StepGroup stepGroup) {
            stepGroup.validate();
            tProtocol.O(StepGroup.STRUCT_DESC);
            if (stepGroup.headers != null && stepGroup.isSetHeaders()) {
                tProtocol.z(StepGroup.HEADERS_FIELD_DESC);
                stepGroup.headers.write(tProtocol);
                tProtocol.A();
            }
            if (stepGroup.sourceTemplate != null && stepGroup.isSetSourceTemplate()) {
                tProtocol.z(StepGroup.SOURCE_TEMPLATE_FIELD_DESC);
                stepGroup.sourceTemplate.write(tProtocol);
                tProtocol.A();
            }
            if (stepGroup.sourceStepGroupClientId != null && stepGroup.isSetSourceStepGroupClientId()) {
                tProtocol.z(StepGroup.SOURCE_STEP_GROUP_CLIENT_ID_FIELD_DESC);
                tProtocol.N(stepGroup.sourceStepGroupClientId);
                tProtocol.A();
            }
            tProtocol.B();
            tProtocol.P();
        }
    }
}
