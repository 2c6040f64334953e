/*
 * Holds eleven optional fields and reads and writes them through Thrift: five deviation string
 * ids, three source string ids, two int fields and a hierarchy position string. A string counts as
 * present when it is non-null, while the two int fields track presence in the setBitField bitmask.
 * Comparison, hashing, copying, printing and writing all check presence before value. The read and
 * write methods look up a JobDeviationRefStandardScheme in the schemes map by the protocol's
 * scheme class, and that scheme walks the wire fields by numeric id. The Fields enum and META_DATA
 * describe the same ids and types for generic Thrift code.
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
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Equality, ordering and hashing all check presence before value, so an unset field never matches
 * a set one and the three stay consistent with each other.
 */
public class JobDeviationRef implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Struct descriptor that writeFields passes to writeStructBegin through structDesc().
     */
    private static final TStruct STRUCT_DESC            = new TStruct("JobDeviationRef");
    /**
     * Each descriptor pairs a name with a wire type and an id. The ids 1 to 5 and 11 to 16 must
     * match the case labels in readFields and the Fields enum, because the reader dispatches on
     * the id alone, never on the name.
     */
    private static final TField  DEVIATION_STEP_GROUP_ID_FIELD_DESC   = new TField("deviationStepGroupId", TType.STRING, (short) 1);
    private static final TField DEVIATION_STEP_ID_FIELD_DESC           = new TField("deviationStepId", TType.STRING, (short) 2);
    private static final TField DEVIATION_STEP_FIELD_ID_FIELD_DESC     = new TField("deviationStepFieldId", TType.STRING, (short) 3);
    private static final TField DEVIATION_FIELD_TRIGGER_ID_FIELD_DESC  = new TField("deviationFieldTriggerId", TType.STRING, (short) 4);
    private static final TField DEVIATION_ID_FIELD_DESC                = new TField("deviationId", TType.STRING, (short) 5);
    private static final TField SOURCE_STEP_GROUP_ID_FIELD_DESC        = new TField("sourceStepGroupId", TType.STRING, (short) 11);
    private static final TField SOURCE_STEP_ID_FIELD_DESC              = new TField("sourceStepId", TType.STRING, (short) 12);
    private static final TField SOURCE_TEMPLATE_ID_FIELD_DESC          = new TField("sourceTemplateId", TType.STRING, (short) 13);
    /**
     * Only the two int fields use TType.I32, which readFields checks as type code 8. Every other
     * field is TType.STRING, checked as 11.
     */
    private static final TField SOURCE_TEMPLATE_VERSION_FIELD_DESC     = new TField("sourceTemplateVersion", TType.I32, (short) 14);
    private static final TField TEMPLATE_INDEX_FIELD_DESC              = new TField("templateIndex", TType.I32, (short) 15);
    private static final TField HIERARCHY_POSITION_FIELD_DESC          = new TField("hierarchyPosition", TType.STRING, (short) 16);
    /**
     * Maps a scheme class to the factory that builds its reader and writer. StandardScheme is the
     * only entry, so read and write need the protocol's getScheme() to return
     * StandardScheme.class.
     */
    private static final Map<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();

    static {
        // Runs once at class load, so the factory is in place before any read or write.
        schemes.put(StandardScheme.class, new JobDeviationRefSchemeFactory());
    }

    /**
     * These public strings can be assigned directly. Assigning null is what unsets one, since each
     * isSet method only tests for non-null.
     */
    public String deviationStepGroupId;
    public String deviationStepId;
    public String deviationStepFieldId;
    public String deviationFieldTriggerId;
    public String deviationId;
    public String sourceStepGroupId;
    public String sourceStepId;
    public String sourceTemplateId;
    /**
     * Assigning an int field directly does not mark it present.
     * setSourceTemplateVersionIsSet(true) must also be called, or writeFields leaves the value out
     * and equals, hashCode and compareTo ignore it.
     */
    public int sourceTemplateVersion;
    /**
     * Same rule as sourceTemplateVersion, using bit 1 and setTemplateIndexIsSet.
     */
    public int templateIndex;
    public String hierarchyPosition;
    // bit 0: sourceTemplateVersion is set, bit 1: templateIndex is set
    private byte setBitField = 0;
    private static final Fields[] OPTIONALS = Fields.values();
    /**
     * Filled in the second static block, once the enum constants exist. The map is wrapped
     * unmodifiable so callers cannot change the shared description.
     */
    public static final Map<Fields, FieldMetaData> META_DATA;

    /**
     * Starts with every field unset: strings are null, both presence bits are clear and both ints
     * are zero.
     */
    public JobDeviationRef() {
    }

    /**
     * Copies the presence bits first, so the two ints carry both their value and their set state.
     * Strings are shared by reference, which is enough because String is immutable.
     */
    public JobDeviationRef(JobDeviationRef that) {
        this.setBitField = that.setBitField;
        if (that.isSetDeviationStepGroupId()) {
            this.deviationStepGroupId = that.deviationStepGroupId;
        }
        if (that.isSetDeviationStepId()) {
            this.deviationStepId = that.deviationStepId;
        }
        if (that.isSetDeviationStepFieldId()) {
            this.deviationStepFieldId = that.deviationStepFieldId;
        }
        if (that.isSetDeviationFieldTriggerId()) {
            this.deviationFieldTriggerId = that.deviationFieldTriggerId;
        }
        if (that.isSetDeviationId()) {
            this.deviationId = that.deviationId;
        }
        if (that.isSetSourceStepGroupId()) {
            this.sourceStepGroupId = that.sourceStepGroupId;
        }
        if (that.isSetSourceStepId()) {
            this.sourceStepId = that.sourceStepId;
        }
        if (that.isSetSourceTemplateId()) {
            this.sourceTemplateId = that.sourceTemplateId;
        }
        // Ints are copied even when unset. The bits copied above decide whether they count, so a
        // leftover value travels along but stays invisible.
        this.sourceTemplateVersion = that.sourceTemplateVersion;
        this.templateIndex = that.templateIndex;
        if (that.isSetHierarchyPosition()) {
            this.hierarchyPosition = that.hierarchyPosition;
        }
    }

    /**
     * These accessors hand the descriptors to writeFields, which passes them to writeFieldBegin so
     * each header carries the right id and type.
     */
    static TField deviationFieldTriggerIdField() {
        return DEVIATION_FIELD_TRIGGER_ID_FIELD_DESC;
    }

    static TField deviationIdField() {
        return DEVIATION_ID_FIELD_DESC;
    }

    static TField deviationStepFieldIdField() {
        return DEVIATION_STEP_FIELD_ID_FIELD_DESC;
    }

    static TField deviationStepGroupIdField() {
        return DEVIATION_STEP_GROUP_ID_FIELD_DESC;
    }

    static TField deviationStepIdField() {
        return DEVIATION_STEP_ID_FIELD_DESC;
    }

    static TField hierarchyPositionField() {
        return HIERARCHY_POSITION_FIELD_DESC;
    }

    static TField sourceStepGroupIdField() {
        return SOURCE_STEP_GROUP_ID_FIELD_DESC;
    }

    static TField sourceStepIdField() {
        return SOURCE_STEP_ID_FIELD_DESC;
    }

    static TField sourceTemplateIdField() {
        return SOURCE_TEMPLATE_ID_FIELD_DESC;
    }

    static TField sourceTemplateVersionField() {
        return SOURCE_TEMPLATE_VERSION_FIELD_DESC;
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    static TField templateIndexField() {
        return TEMPLATE_INDEX_FIELD_DESC;
    }

    /**
     * String presence is simply non-null, so an empty string counts as set.
     */
    public boolean isSetDeviationId() {
        return this.deviationId != null;
    }

    public boolean isSetDeviationStepFieldId() {
        return this.deviationStepFieldId != null;
    }

    public boolean isSetDeviationStepGroupId() {
        return this.deviationStepGroupId != null;
    }

    public boolean isSetDeviationStepId() {
        return this.deviationStepId != null;
    }

    public boolean isSetHierarchyPosition() {
        return this.hierarchyPosition != null;
    }

    public boolean isSetSourceStepGroupId() {
        return this.sourceStepGroupId != null;
    }

    public boolean isSetSourceStepId() {
        return this.sourceStepId != null;
    }

    public boolean isSetSourceTemplateId() {
        return this.sourceTemplateId != null;
    }

    /**
     * Int presence cannot use null, so it reads bit 0 of setBitField with EncodingUtils.testBit.
     */
    public boolean isSetSourceTemplateVersion() {
        return EncodingUtils.testBit(this.setBitField, 0);
    }

    /**
     * Reads bit 1, the templateIndex flag, in the same way.
     */
    public boolean isSetTemplateIndex() {
        return EncodingUtils.testBit(this.setBitField, 1);
    }

    /**
     * Passing false clears the value to null. Passing true does nothing, because presence comes
     * from the value itself, so the caller must assign the field first, as readFields does.
     */
    public void setDeviationFieldTriggerIdIsSet(boolean value) {
        if (!value) {
            this.deviationFieldTriggerId = null;
        }
    }

    public void setDeviationIdIsSet(boolean value) {
        if (!value) {
            this.deviationId = null;
        }
    }

    public void setDeviationStepFieldIdIsSet(boolean value) {
        if (!value) {
            this.deviationStepFieldId = null;
        }
    }

    public void setDeviationStepGroupIdIsSet(boolean value) {
        if (!value) {
            this.deviationStepGroupId = null;
        }
    }

    public void setDeviationStepIdIsSet(boolean value) {
        if (!value) {
            this.deviationStepId = null;
        }
    }

    public void setHierarchyPositionIsSet(boolean value) {
        if (!value) {
            this.hierarchyPosition = null;
        }
    }

    public void setSourceStepGroupIdIsSet(boolean value) {
        if (!value) {
            this.sourceStepGroupId = null;
        }
    }

    public void setSourceStepIdIsSet(boolean value) {
        if (!value) {
            this.sourceStepId = null;
        }
    }

    public void setSourceTemplateIdIsSet(boolean value) {
        if (!value) {
            this.sourceTemplateId = null;
        }
    }

    /**
     * Sets or clears bit 0 without touching bit 1 and leaves the int value as it is. Example:
     * setBitField 0b10 with true becomes 0b11.
     */
    public void setSourceTemplateVersionIsSet(boolean value) {
        this.setBitField = EncodingUtils.setBit(this.setBitField, 0, value);
    }

    /**
     * Same for bit 1. Starting from 0b01, passing false leaves 0b01 and passing true gives 0b11.
     */
    public void setTemplateIndexIsSet(boolean value) {
        this.setBitField = EncodingUtils.setBit(this.setBitField, 1, value);
    }

    /**
     * Runs at the end of readFields and at the start of writeFields. Its body is empty, so neither
     * path rejects a record that is missing fields.
     */
    public void validate() {
    }

    @Override
    public int compareTo(Object other) {
        // A non-JobDeviationRef argument throws ClassCastException, and null throws
        // NullPointerException inside compareToValue.
        return compareToValue((JobDeviationRef) other);
    }

    /**
     * Delegates to isEqualTo for any JobDeviationRef, subclasses included. Anything else is
     * unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof JobDeviationRef) {
            return isEqualTo((JobDeviationRef) that);
        }
        return false;
    }

    /**
     * Builds a list that holds, for each field in id order, a presence flag and then the value
     * when present, and returns List.hashCode of it. The flag keeps unset apart from default: an
     * unset templateIndex adds only false, while templateIndex set to 0 adds true and 0. The two
     * lists therefore differ, just as isEqualTo tells them apart.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean groupId = isSetDeviationStepGroupId();
        list.add(Boolean.valueOf(groupId));
        if (groupId) {
            list.add(this.deviationStepGroupId);
        }
        boolean stepId = isSetDeviationStepId();
        list.add(Boolean.valueOf(stepId));
        if (stepId) {
            list.add(this.deviationStepId);
        }
        boolean fieldId = isSetDeviationStepFieldId();
        list.add(Boolean.valueOf(fieldId));
        if (fieldId) {
            list.add(this.deviationStepFieldId);
        }
        boolean triggerId = isSetDeviationFieldTriggerId();
        list.add(Boolean.valueOf(triggerId));
        if (triggerId) {
            list.add(this.deviationFieldTriggerId);
        }
        boolean deviationId = isSetDeviationId();
        list.add(Boolean.valueOf(deviationId));
        if (deviationId) {
            list.add(this.deviationId);
        }
        boolean sourceGroupId = isSetSourceStepGroupId();
        list.add(Boolean.valueOf(sourceGroupId));
        if (sourceGroupId) {
            list.add(this.sourceStepGroupId);
        }
        boolean sourceStepId = isSetSourceStepId();
        list.add(Boolean.valueOf(sourceStepId));
        if (sourceStepId) {
            list.add(this.sourceStepId);
        }
        boolean sourceTemplateId = isSetSourceTemplateId();
        list.add(Boolean.valueOf(sourceTemplateId));
        if (sourceTemplateId) {
            list.add(this.sourceTemplateId);
        }
        // The ints are boxed with Integer.valueOf so the list can hash them. Unset ints add only
        // their false flag, so leftover values never affect the hash.
        boolean sourceTemplateVersion = isSetSourceTemplateVersion();
        list.add(Boolean.valueOf(sourceTemplateVersion));
        if (sourceTemplateVersion) {
            list.add(Integer.valueOf(this.sourceTemplateVersion));
        }
        boolean templateIndex = isSetTemplateIndex();
        list.add(Boolean.valueOf(templateIndex));
        if (templateIndex) {
            list.add(Integer.valueOf(this.templateIndex));
        }
        boolean hierarchyPosition = isSetHierarchyPosition();
        list.add(Boolean.valueOf(hierarchyPosition));
        if (hierarchyPosition) {
            list.add(this.hierarchyPosition);
        }
        // List.hashCode folds the elements in order as 31*h plus each element's hash, so the
        // position of each entry feeds the result, not just its value.
        return list.hashCode();
    }

    /**
     * Reads into this existing object. Fields absent from the stream keep whatever value and
     * presence they had before, so decode into a fresh instance to get only what was sent.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Compares field by field in id order, checking presence before value for each. Boolean
     * ordering puts false before true, so an unset field sorts first. Example: a has deviationId
     * "x" and b lacks it; once the earlier fields tie, true compared with false is positive, so a
     * sorts after b.
     */
    public int compareToValue(JobDeviationRef other) {
        // When the runtime classes differ, as with a subclass, the order falls back to the class
        // names so that mixed types still compare consistently.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetDeviationStepGroupId()).compareTo(Boolean.valueOf(other.isSetDeviationStepGroupId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Reached only when both sides have the field, because a mismatch in presence has already
        // returned. TBaseHelper.compareTo then orders the strings lexicographically with
        // String.compareTo.
        if (isSetDeviationStepGroupId()) {
            lastComparison = TBaseHelper.compareTo(this.deviationStepGroupId, other.deviationStepGroupId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviationStepId()).compareTo(Boolean.valueOf(other.isSetDeviationStepId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviationStepId()) {
            lastComparison = TBaseHelper.compareTo(this.deviationStepId, other.deviationStepId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviationStepFieldId()).compareTo(Boolean.valueOf(other.isSetDeviationStepFieldId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviationStepFieldId()) {
            lastComparison = TBaseHelper.compareTo(this.deviationStepFieldId, other.deviationStepFieldId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviationFieldTriggerId()).compareTo(Boolean.valueOf(other.isSetDeviationFieldTriggerId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviationFieldTriggerId()) {
            lastComparison = TBaseHelper.compareTo(this.deviationFieldTriggerId, other.deviationFieldTriggerId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviationId()).compareTo(Boolean.valueOf(other.isSetDeviationId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviationId()) {
            lastComparison = TBaseHelper.compareTo(this.deviationId, other.deviationId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSourceStepGroupId()).compareTo(Boolean.valueOf(other.isSetSourceStepGroupId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSourceStepGroupId()) {
            lastComparison = TBaseHelper.compareTo(this.sourceStepGroupId, other.sourceStepGroupId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSourceStepId()).compareTo(Boolean.valueOf(other.isSetSourceStepId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSourceStepId()) {
            lastComparison = TBaseHelper.compareTo(this.sourceStepId, other.sourceStepId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSourceTemplateId()).compareTo(Boolean.valueOf(other.isSetSourceTemplateId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSourceTemplateId()) {
            lastComparison = TBaseHelper.compareTo(this.sourceTemplateId, other.sourceTemplateId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSourceTemplateVersion()).compareTo(Boolean.valueOf(other.isSetSourceTemplateVersion()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Int values compare numerically through TBaseHelper. Unset ints are never compared, so
        // their stored numbers cannot sway the order.
        if (isSetSourceTemplateVersion()) {
            lastComparison = TBaseHelper.compareTo(this.sourceTemplateVersion, other.sourceTemplateVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTemplateIndex()).compareTo(Boolean.valueOf(other.isSetTemplateIndex()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTemplateIndex()) {
            lastComparison = TBaseHelper.compareTo(this.templateIndex, other.templateIndex);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHierarchyPosition()).compareTo(Boolean.valueOf(other.isSetHierarchyPosition()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHierarchyPosition()) {
            lastComparison = TBaseHelper.compareTo(this.hierarchyPosition, other.hierarchyPosition);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Returns 0 only when all eleven fields tie in both presence and value, which is exactly
        // when isEqualTo returns true.
        return 0;
    }

    /**
     * Lists the present fields in id order, separated by commas; the first flag stops a separator
     * from leading. Example: with only deviationId "d1" and templateIndex 3 set, the result is
     * JobDeviationRef(deviationId:d1, templateIndex:3). An empty record prints JobDeviationRef().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("JobDeviationRef(");
        boolean first = true;
        if (isSetDeviationStepGroupId()) {
            sb.append("deviationStepGroupId:");
            if (this.deviationStepGroupId == null) {
                sb.append("null");
            } else {
                sb.append(this.deviationStepGroupId);
            }
            first = false;
        }
        if (isSetDeviationStepId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("deviationStepId:");
            if (this.deviationStepId == null) {
                sb.append("null");
            } else {
                sb.append(this.deviationStepId);
            }
            first = false;
        }
        if (isSetDeviationStepFieldId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("deviationStepFieldId:");
            if (this.deviationStepFieldId == null) {
                sb.append("null");
            } else {
                sb.append(this.deviationStepFieldId);
            }
            first = false;
        }
        if (isSetDeviationFieldTriggerId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("deviationFieldTriggerId:");
            if (this.deviationFieldTriggerId == null) {
                sb.append("null");
            } else {
                sb.append(this.deviationFieldTriggerId);
            }
            first = false;
        }
        if (isSetDeviationId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("deviationId:");
            if (this.deviationId == null) {
                sb.append("null");
            } else {
                sb.append(this.deviationId);
            }
            first = false;
        }
        if (isSetSourceStepGroupId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("sourceStepGroupId:");
            if (this.sourceStepGroupId == null) {
                sb.append("null");
            } else {
                sb.append(this.sourceStepGroupId);
            }
            first = false;
        }
        if (isSetSourceStepId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("sourceStepId:");
            if (this.sourceStepId == null) {
                sb.append("null");
            } else {
                sb.append(this.sourceStepId);
            }
            first = false;
        }
        if (isSetSourceTemplateId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("sourceTemplateId:");
            if (this.sourceTemplateId == null) {
                sb.append("null");
            } else {
                sb.append(this.sourceTemplateId);
            }
            first = false;
        }
        // Ints print as plain decimal numbers, such as sourceTemplateVersion:7.
        if (isSetSourceTemplateVersion()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("sourceTemplateVersion:");
            sb.append(this.sourceTemplateVersion);
            first = false;
        }
        if (isSetTemplateIndex()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("templateIndex:");
            sb.append(this.templateIndex);
            first = false;
        }
        // This is the last field, so first needs no update after it.
        if (isSetHierarchyPosition()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("hierarchyPosition:");
            if (this.hierarchyPosition == null) {
                sb.append("null");
            } else {
                sb.append(this.hierarchyPosition);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Produces an independent copy through the copy constructor. Later assignments or presence
     * changes on either object do not reach the other.
     */
    @Override
    public JobDeviationRef deepCopy() {
        return new JobDeviationRef(this);
    }

    /**
     * For each field, the records are unequal if exactly one side has it, or if both have it with
     * different values. Unset ints compare equal whatever numbers they hold.
     */
    public boolean isEqualTo(JobDeviationRef that) {
        if (that == null) {
            return false;
        }
        boolean this_present_deviationStepGroupId = isSetDeviationStepGroupId();
        boolean that_present_deviationStepGroupId = that.isSetDeviationStepGroupId();
        // equals runs only when both sides are present, so it never sees a null. Example: this
        // holds "a" and that is unset; the first clause is true and !that_present makes the second
        // true, so false is returned.
        if ((this_present_deviationStepGroupId || that_present_deviationStepGroupId) && (!this_present_deviationStepGroupId || !that_present_deviationStepGroupId || !this.deviationStepGroupId.equals(that.deviationStepGroupId))) {
            return false;
        }
        boolean this_present_deviationStepId = isSetDeviationStepId();
        boolean that_present_deviationStepId = that.isSetDeviationStepId();
        if ((this_present_deviationStepId || that_present_deviationStepId) && (!this_present_deviationStepId || !that_present_deviationStepId || !this.deviationStepId.equals(that.deviationStepId))) {
            return false;
        }
        boolean this_present_deviationStepFieldId = isSetDeviationStepFieldId();
        boolean that_present_deviationStepFieldId = that.isSetDeviationStepFieldId();
        if ((this_present_deviationStepFieldId || that_present_deviationStepFieldId) && (!this_present_deviationStepFieldId || !that_present_deviationStepFieldId || !this.deviationStepFieldId.equals(that.deviationStepFieldId))) {
            return false;
        }
        boolean this_present_deviationFieldTriggerId = isSetDeviationFieldTriggerId();
        boolean that_present_deviationFieldTriggerId = that.isSetDeviationFieldTriggerId();
        if ((this_present_deviationFieldTriggerId || that_present_deviationFieldTriggerId) && (!this_present_deviationFieldTriggerId || !that_present_deviationFieldTriggerId || !this.deviationFieldTriggerId.equals(that.deviationFieldTriggerId))) {
            return false;
        }
        boolean this_present_deviationId = isSetDeviationId();
        boolean that_present_deviationId = that.isSetDeviationId();
        if ((this_present_deviationId || that_present_deviationId) && (!this_present_deviationId || !that_present_deviationId || !this.deviationId.equals(that.deviationId))) {
            return false;
        }
        boolean this_present_sourceStepGroupId = isSetSourceStepGroupId();
        boolean that_present_sourceStepGroupId = that.isSetSourceStepGroupId();
        if ((this_present_sourceStepGroupId || that_present_sourceStepGroupId) && (!this_present_sourceStepGroupId || !that_present_sourceStepGroupId || !this.sourceStepGroupId.equals(that.sourceStepGroupId))) {
            return false;
        }
        boolean this_present_sourceStepId = isSetSourceStepId();
        boolean that_present_sourceStepId = that.isSetSourceStepId();
        if ((this_present_sourceStepId || that_present_sourceStepId) && (!this_present_sourceStepId || !that_present_sourceStepId || !this.sourceStepId.equals(that.sourceStepId))) {
            return false;
        }
        boolean this_present_sourceTemplateId = isSetSourceTemplateId();
        boolean that_present_sourceTemplateId = that.isSetSourceTemplateId();
        if ((this_present_sourceTemplateId || that_present_sourceTemplateId) && (!this_present_sourceTemplateId || !that_present_sourceTemplateId || !this.sourceTemplateId.equals(that.sourceTemplateId))) {
            return false;
        }
        boolean this_present_sourceTemplateVersion = isSetSourceTemplateVersion();
        boolean that_present_sourceTemplateVersion = that.isSetSourceTemplateVersion();
        // Ints are compared with != because they are primitives, with no equals call involved.
        if ((this_present_sourceTemplateVersion || that_present_sourceTemplateVersion) && (!this_present_sourceTemplateVersion || !that_present_sourceTemplateVersion || this.sourceTemplateVersion != that.sourceTemplateVersion)) {
            return false;
        }
        boolean this_present_templateIndex = isSetTemplateIndex();
        boolean that_present_templateIndex = that.isSetTemplateIndex();
        if ((this_present_templateIndex || that_present_templateIndex) && (!this_present_templateIndex || !that_present_templateIndex || this.templateIndex != that.templateIndex)) {
            return false;
        }
        boolean this_present_hierarchyPosition = isSetHierarchyPosition();
        boolean that_present_hierarchyPosition = that.isSetHierarchyPosition();
        if ((this_present_hierarchyPosition || that_present_hierarchyPosition) && (!this_present_hierarchyPosition || !that_present_hierarchyPosition || !this.hierarchyPosition.equals(that.hierarchyPosition))) {
            return false;
        }
        return true;
    }

    public String getDeviationStepFieldId() {
        return this.deviationStepFieldId;
    }

    /**
     * Uses the same scheme lookup as read. writeFields decides which fields appear on the wire.
     */
    @Override
    public void write(TProtocol oprot) {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public String getDeviationStepGroupId() {
        return this.deviationStepGroupId;
    }

    public String getDeviationStepId() {
        return this.deviationStepId;
    }

    public boolean isSetDeviationFieldTriggerId() {
        return this.deviationFieldTriggerId != null;
    }

    static {
        // EnumMap iterates in the enum's declaration order, which here is also ascending id order.
        Map<Fields, FieldMetaData> tmpMap = new EnumMap<>(Fields.class);

        // Each entry marks its field OPTIONAL with the same wire type as its TField descriptor. A
        // change to one has to be mirrored in the other and in readFields.
        tmpMap.put(Fields.DEVIATION_STEP_GROUP_ID, new FieldMetaData("deviationStepGroupId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.DEVIATION_STEP_ID, new FieldMetaData("deviationStepId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.DEVIATION_STEP_FIELD_ID, new FieldMetaData("deviationStepFieldId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.DEVIATION_FIELD_TRIGGER_ID, new FieldMetaData("deviationFieldTriggerId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.DEVIATION_ID, new FieldMetaData("deviationId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.SOURCE_STEP_GROUP_ID, new FieldMetaData("sourceStepGroupId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.SOURCE_STEP_ID, new FieldMetaData("sourceStepId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.SOURCE_TEMPLATE_ID, new FieldMetaData("sourceTemplateId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.SOURCE_TEMPLATE_VERSION, new FieldMetaData("sourceTemplateVersion", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(Fields.TEMPLATE_INDEX, new FieldMetaData("templateIndex", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(Fields.HIERARCHY_POSITION, new FieldMetaData("hierarchyPosition", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        META_DATA = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata in Thrift's global per-class map, keyed by
        // JobDeviationRef.class.
        FieldMetaData.addStructMetaDataMap(JobDeviationRef.class, META_DATA);
    }

    /**
     * Pairs each Thrift id with its field name. The ids skip 6 to 10, so the thriftId, not the
     * ordinal, is what identifies a field on the wire.
     */
    public enum Fields implements TFieldIdEnum {
        DEVIATION_STEP_GROUP_ID((short) 1, "deviationStepGroupId"),
        DEVIATION_STEP_ID((short) 2, "deviationStepId"),
        DEVIATION_STEP_FIELD_ID((short) 3, "deviationStepFieldId"),
        DEVIATION_FIELD_TRIGGER_ID((short) 4, "deviationFieldTriggerId"),
        DEVIATION_ID((short) 5, "deviationId"),
        SOURCE_STEP_GROUP_ID((short) 11, "sourceStepGroupId"),
        SOURCE_STEP_ID((short) 12, "sourceStepId"),
        SOURCE_TEMPLATE_ID((short) 13, "sourceTemplateId"),
        SOURCE_TEMPLATE_VERSION((short) 14, "sourceTemplateVersion"),
        TEMPLATE_INDEX((short) 15, "templateIndex"),
        HIERARCHY_POSITION((short) 16, "hierarchyPosition");

        /**
         * Index from field name to constant, built once from every constant when the enum
         * initializes.
         */
        private static final Map<String, Fields> byName = new HashMap<String, Fields>();

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        private Fields(short thriftId2, String fieldName2) {
            this.thriftId = thriftId2;
            this.fieldName = fieldName2;
        }

        /**
         * Generic Thrift code working through TFieldIdEnum uses this to map a constant back to its
         * wire id.
         */
        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    /**
     * Returns a new scheme object on each call. The scheme keeps no fields of its own, so separate
     * calls do not share state.
     */
    private static class JobDeviationRefSchemeFactory implements SchemeFactory {
        @Override
        public JobDeviationRefStandardScheme getScheme() {
            return new JobDeviationRefStandardScheme();
        }
    }

    /**
     * The typed entry points cast the TBase to JobDeviationRef, so passing any other struct type
     * throws ClassCastException.
     */
    private static class JobDeviationRefStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase tBase) throws TException {
            readFields(iprot, (JobDeviationRef) tBase);
        }

        @Override
        public void write(TProtocol oprot, TBase tBase) {
            writeFields(oprot, (JobDeviationRef) tBase);
        }

        /**
         * Reads field headers until the STOP marker and dispatches on the numeric id. Each
         * header's type is checked against the expected code (11 for TType.STRING, 8 for
         * TType.I32) before the value is read.
         */
        public void readFields(TProtocol iprot, JobDeviationRef struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // STOP ends the struct, so the reader closes it and runs validate before
                // returning.
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case 1:
                        // A field whose id matches but whose type differs is skipped whole with
                        // TProtocolUtil.skip. That keeps the stream aligned, and the struct field
                        // keeps its previous value.
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            // An empty string on the wire still counts as set here, since only
                            // null means absent.
                            struct.deviationStepGroupId = iprot.readString();
                            // Has no effect for strings, whose presence is non-null. It keeps the
                            // same shape as the int branches.
                            struct.setDeviationStepGroupIdIsSet(true);
                            break;
                        }
                    case 2:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.deviationStepId = iprot.readString();
                            struct.setDeviationStepIdIsSet(true);
                            break;
                        }
                    case 3:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.deviationStepFieldId = iprot.readString();
                            struct.setDeviationStepFieldIdIsSet(true);
                            break;
                        }
                    case 4:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.deviationFieldTriggerId = iprot.readString();
                            struct.setDeviationFieldTriggerIdIsSet(true);
                            break;
                        }
                    case 5:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.deviationId = iprot.readString();
                            struct.setDeviationIdIsSet(true);
                            break;
                        }
                    case 11:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.sourceStepGroupId = iprot.readString();
                            struct.setSourceStepGroupIdIsSet(true);
                            break;
                        }
                    case 12:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.sourceStepId = iprot.readString();
                            struct.setSourceStepIdIsSet(true);
                            break;
                        }
                    case 13:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.sourceTemplateId = iprot.readString();
                            struct.setSourceTemplateIdIsSet(true);
                            break;
                        }
                    case 14:
                        if (schemeField.type != 8) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            // For ints the bit must be set explicitly after assigning, or the
                            // value just read would count as absent.
                            struct.sourceTemplateVersion = iprot.readI32();
                            struct.setSourceTemplateVersionIsSet(true);
                            break;
                        }
                    case 15:
                        if (schemeField.type != 8) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.templateIndex = iprot.readI32();
                            struct.setTemplateIndexIsSet(true);
                            break;
                        }
                    case 16:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.hierarchyPosition = iprot.readString();
                            struct.setHierarchyPositionIsSet(true);
                            break;
                        }
                    // Ids that no case names are skipped according to their declared type, so
                    // decoding carries on past them.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Each field, whether read or skipped, is closed before the next header is read.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes only present fields, in id order, then a STOP marker. Absent fields produce no
         * bytes, so a reader leaves them unset.
         */
        public void writeFields(TProtocol oprot, JobDeviationRef struct) {
            struct.validate();
            oprot.writeStructBegin(JobDeviationRef.structDesc());
            // For strings the null test and isSet agree, so a null is never passed to writeString.
            if (struct.deviationStepGroupId != null && struct.isSetDeviationStepGroupId()) {
                oprot.writeFieldBegin(JobDeviationRef.deviationStepGroupIdField());
                oprot.writeString(struct.deviationStepGroupId);
                oprot.writeFieldEnd();
            }
            if (struct.deviationStepId != null && struct.isSetDeviationStepId()) {
                oprot.writeFieldBegin(JobDeviationRef.deviationStepIdField());
                oprot.writeString(struct.deviationStepId);
                oprot.writeFieldEnd();
            }
            if (struct.deviationStepFieldId != null && struct.isSetDeviationStepFieldId()) {
                oprot.writeFieldBegin(JobDeviationRef.deviationStepFieldIdField());
                oprot.writeString(struct.deviationStepFieldId);
                oprot.writeFieldEnd();
            }
            if (struct.deviationFieldTriggerId != null && struct.isSetDeviationFieldTriggerId()) {
                oprot.writeFieldBegin(JobDeviationRef.deviationFieldTriggerIdField());
                oprot.writeString(struct.deviationFieldTriggerId);
                oprot.writeFieldEnd();
            }
            if (struct.deviationId != null && struct.isSetDeviationId()) {
                oprot.writeFieldBegin(JobDeviationRef.deviationIdField());
                oprot.writeString(struct.deviationId);
                oprot.writeFieldEnd();
            }
            if (struct.sourceStepGroupId != null && struct.isSetSourceStepGroupId()) {
                oprot.writeFieldBegin(JobDeviationRef.sourceStepGroupIdField());
                oprot.writeString(struct.sourceStepGroupId);
                oprot.writeFieldEnd();
            }
            if (struct.sourceStepId != null && struct.isSetSourceStepId()) {
                oprot.writeFieldBegin(JobDeviationRef.sourceStepIdField());
                oprot.writeString(struct.sourceStepId);
                oprot.writeFieldEnd();
            }
            if (struct.sourceTemplateId != null && struct.isSetSourceTemplateId()) {
                oprot.writeFieldBegin(JobDeviationRef.sourceTemplateIdField());
                oprot.writeString(struct.sourceTemplateId);
                oprot.writeFieldEnd();
            }
            // Ints have no null, so the presence bit alone decides. An unset int is left out even
            // when its stored value is nonzero.
            if (struct.isSetSourceTemplateVersion()) {
                oprot.writeFieldBegin(JobDeviationRef.sourceTemplateVersionField());
                oprot.writeI32(struct.sourceTemplateVersion);
                oprot.writeFieldEnd();
            }
            if (struct.isSetTemplateIndex()) {
                oprot.writeFieldBegin(JobDeviationRef.templateIndexField());
                oprot.writeI32(struct.templateIndex);
                oprot.writeFieldEnd();
            }
            if (struct.hierarchyPosition != null && struct.isSetHierarchyPosition()) {
                oprot.writeFieldBegin(JobDeviationRef.hierarchyPositionField());
                oprot.writeString(struct.hierarchyPosition);
                oprot.writeFieldEnd();
            }
            // The STOP field is what ends the loop in readFields; without it a reader would keep
            // consuming headers.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
