/*
 * Holds the parameters for creating a job as a Thrift struct with twenty-one numbered fields, and
 * converts it to and from a Thrift protocol. Reference-typed fields count as present when they are
 * non-null, while the seven primitive fields record presence in one bit each of bitField; equals,
 * hashCode, compareFields, toString and the writer consult these checks. read and write look up a
 * scheme factory in SCHEME_FACTORIES by the protocol's scheme class. The scheme's readFields fills
 * fields by id and calls validate last, while writeFields calls validate first and then emits
 * fields in id order. The copy constructor gives deepCopy a copy whose nested structs, lists and
 * maps are new objects, and static blocks build the field-id enum and the unmodifiable metadata
 * map registered with FieldMetaData.
 */
package app.jobs;

import abac.AbacAttribute;
import app.message.Source;
import metadata.MetadataEntry;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobModularParams implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Struct descriptor passed to writeStructBegin; its name is the only part of it used here.
     */
    private static final TStruct STRUCT_DESC = new TStruct("JobModularParams");
    /**
     * Each descriptor pairs a field name with its wire type and numeric id, and writeFields emits
     * exactly these. The id must match the case label in readFields and the constant in fId, or a
     * written field is read back into the wrong member or skipped.
     */
    private static final TField TEAM_ID_DESC = new TField("teamId", TType.STRING, (short) 1);
    private static final TField TITLE_DESC = new TField("title", TType.STRING, (short) 2);
    /**
     * The primitive fields (ids 3, 4, 16 to 20) have no null state, so their presence is tracked
     * by bits in bitField rather than by these descriptors.
     */
    private static final TField PLANNED_START_AT_DESC = new TField("plannedStartAt", TType.I64, (short) 3);
    private static final TField SKIP_PLANNING_DESC = new TField("skipPlanning", TType.BOOL, (short) 4);
    /**
     * List descriptors carry only TType.LIST. The element type and count go into the separate
     * TList header that writeFields builds for each list.
     */
    private static final TField TEMPLATE_REFS_DESC = new TField("templateRefs", TType.LIST, (short) 5);
    private static final TField USERS_DESC = new TField("users", TType.LIST, (short) 6);
    private static final TField PLANNERS_DESC = new TField("planners", TType.LIST, (short) 7);
    private static final TField DOCUMENT_IDS_DESC = new TField("documentIds", TType.LIST, (short) 8);
    private static final TField METADATA_ENTRIES_DESC = new TField("metadataEntries", TType.LIST, (short) 9);
    /**
     * typ is an enum, but on the wire it is an I32 holding the enum's integer value, which
     * readFields turns back with JobType.findByValue.
     */
    private static final TField TYP_DESC = new TField("typ", TType.I32, (short) 10);
    private static final TField SRC_DESC = new TField("src", TType.STRUCT, (short) 11);
    private static final TField PRIORITY_DESC = new TField("priority", TType.STRUCT, (short) 12);
    private static final TField ATTRIBUTES_DESC = new TField("attributes", TType.LIST, (short) 13);
    private static final TField PLANNED_START_JOB_ROLE_IDS_DESC = new TField("plannedStartJobRoleIds", TType.LIST, (short) 14);
    private static final TField PLANNED_DATA_SHEET_IDS_LIST_DESC = new TField("plannedDataSheetIdsList", TType.LIST, (short) 15);
    private static final TField ENABLE_STEP_TRACKING_DESC = new TField("enableStepTracking", TType.BOOL, (short) 16);
    private static final TField EXPIRES_AT_DESC = new TField("expiresAt", TType.I64, (short) 17);
    private static final TField EXPIRES_AFTER_SECONDS_DESC = new TField("expiresAfterSeconds", TType.I64, (short) 18);
    private static final TField START_AUTO_DESC = new TField("startAuto", TType.BOOL, (short) 19);
    private static final TField ENABLE_MESH_DESC = new TField("enableMesh", TType.BOOL, (short) 20);
    /**
     * Ids run 1 to 20 and then jump to 30. readFields has a matching case 30, so any id from 21 to
     * 29 reaches the default branch and is skipped.
     */
    private static final TField DUP_JOB_ID_DESC = new TField("dupJobId", TType.STRING, (short) 30);

    // "is set" flags of the primitive fields, one bit per field
    private byte bitField = 0;

    /**
     * Public and mutable. Presence is derived from non-null, so assigning null directly makes the
     * field absent for equals, hashCode, compareFields and writeFields.
     */
    public String teamId;

    public String title;

    /**
     * Assigning this field directly does not set bit 0 of bitField, so equals, compareFields,
     * toString and writeFields go on ignoring the value until setPlannedStartAtSet(true) is
     * called.
     */
    public long plannedStartAt;

    /**
     * Starts as true from the no-argument constructor. Unlike the other primitives, writeFields
     * always writes it and equals always compares it, whether or not bit 1 is set.
     */
    public boolean skipPlanning;

    /**
     * Raw list expected to hold TemplateOrSetRef elements. The copy constructor and writeFields
     * cast each element to that type while iterating, so any other element type fails with
     * ClassCastException there.
     */
    public List templateRefs;

    /**
     * Raw list of AddUserParams. Each element is copied with its copy constructor in deep copies
     * and serialized as a nested struct.
     */
    public List users;

    public List planners;

    /**
     * Raw list of strings. It is written as a STRING list, and copies share the string elements.
     */
    public List documentIds;

    public List metadataEntries;

    /**
     * Stored as the enum constant. hashCode uses its integer value, and the wire carries that
     * value as an I32.
     */
    public JobType typ;

    /**
     * Optional nested struct. validate delegates to it when it is non-null, and equals compares it
     * with isEqualTo.
     */
    public Source src;

    /**
     * Optional nested struct handled the same way as src: validated when non-null, compared with
     * isEqualTo, and copied with its copy constructor.
     */
    public JobPriority priority;

    /**
     * Raw list of AbacAttribute structs. It is serialized element by element and deep-copied the
     * same way as the other struct lists.
     */
    public List attributes;

    public List plannedStartJobRoleIds;

    /**
     * Raw list of string-to-string maps. Copies rebuild each map as a HashMap, and the wire
     * carries a LIST of MAPs with STRING keys and values.
     */
    public List plannedDataSheetIdsList;

    /**
     * enableStepTracking, expiresAt, expiresAfterSeconds, startAuto and enableMesh use bits 2 to 6
     * of bitField in that order. Each is sent and compared only when its bit is set.
     */
    public boolean enableStepTracking;

    public long expiresAt;

    public long expiresAfterSeconds;

    public boolean startAuto;

    public boolean enableMesh;

    /**
     * Optional string with id 30. It counts as present when non-null, like the other reference
     * fields.
     */
    public String dupJobId;

    /**
     * Only skipPlanning is initialised. Its bit 1 stays clear, so isSkipPlanningSet reports false
     * on a fresh object even though writeFields will still send true.
     */
    public JobModularParams() {
        this.skipPlanning = true;
    }

    /**
     * Takes bitField first so that every primitive's set or unset state carries over. It then
     * copies all primitives unconditionally and copies each reference field only when present,
     * leaving absent ones null. A null argument fails with NullPointerException at the first
     * access.
     */
    public JobModularParams(final JobModularParams other) {
        bitField = other.bitField;
        if (other.hasTeamId()) {
            this.teamId = other.teamId;
        }
        if (other.hasTitle()) {
            this.title = other.title;
        }
        this.plannedStartAt = other.plannedStartAt;
        this.skipPlanning = other.skipPlanning;
        if (other.hasTemplateRefs()) {
            // The new list is sized up front and each element is wrapped in its own copy
            // constructor, so later changes to elements of the copy do not reach the source
            // object.
            List __this__templateRefs = new ArrayList(other.templateRefs.size());
            for (TemplateOrSetRef other_element : (List<TemplateOrSetRef>) other.templateRefs) {
                __this__templateRefs.add(new TemplateOrSetRef(other_element));
            }
            this.templateRefs = __this__templateRefs;
        }
        if (other.hasUsers()) {
            List __this__users = new ArrayList(other.users.size());
            for (AddUserParams other_element : (List<AddUserParams>) other.users) {
                __this__users.add(new AddUserParams(other_element));
            }
            this.users = __this__users;
        }
        if (other.hasPlanners()) {
            List __this__planners = new ArrayList(other.planners.size());
            for (AddPlannerParams other_element : (List<AddPlannerParams>) other.planners) {
                __this__planners.add(new AddPlannerParams(other_element));
            }
            this.planners = __this__planners;
        }
        if (other.hasDocumentIds()) {
            // String lists are copied with the ArrayList constructor alone, because the elements
            // are immutable strings and can be shared.
            List __this__documentIds = new ArrayList(other.documentIds);
            this.documentIds = __this__documentIds;
        }
        if (other.hasMetadataEntries()) {
            List __this__metadataEntries = new ArrayList(other.metadataEntries.size());
            for (MetadataEntry other_element : (List<MetadataEntry>) other.metadataEntries) {
                __this__metadataEntries.add(new MetadataEntry(other_element));
            }
            this.metadataEntries = __this__metadataEntries;
        }
        if (other.hasTyp()) {
            // Enum constants are shared rather than copied.
            this.typ = other.typ;
        }
        if (other.hasSrc()) {
            this.src = new Source(other.src);
        }
        if (other.hasPriority()) {
            this.priority = new JobPriority(other.priority);
        }
        if (other.hasAttributes()) {
            List __this__attributes = new ArrayList(other.attributes.size());
            for (AbacAttribute other_element : (List<AbacAttribute>) other.attributes) {
                __this__attributes.add(new AbacAttribute(other_element));
            }
            this.attributes = __this__attributes;
        }
        if (other.hasPlannedStartJobRoleIds()) {
            List __this__plannedStartJobRoleIds = new ArrayList(other.plannedStartJobRoleIds);
            this.plannedStartJobRoleIds = __this__plannedStartJobRoleIds;
        }
        if (other.hasPlannedDataSheetIdsList()) {
            List __this__plannedDataSheetIdsList = new ArrayList(other.plannedDataSheetIdsList.size());
            // Each map is copied into a new HashMap whatever Map type the source held. Keys and
            // values are strings and are shared.
            for (Map other_element : (List<Map>) other.plannedDataSheetIdsList) {
                __this__plannedDataSheetIdsList.add(new HashMap(other_element));
            }
            this.plannedDataSheetIdsList = __this__plannedDataSheetIdsList;
        }
        // These primitives are copied even when their bits are clear; whether they count as set
        // was already decided by copying bitField above.
        this.enableStepTracking = other.enableStepTracking;
        this.expiresAt = other.expiresAt;
        this.expiresAfterSeconds = other.expiresAfterSeconds;
        this.startAuto = other.startAuto;
        this.enableMesh = other.enableMesh;
        if (other.hasDupJobId()) {
            this.dupJobId = other.dupJobId;
        }
    }

    /**
     * Returns a new object built by the copy constructor, so its nested structs, lists and maps
     * are separate from this one.
     */
    @Override
    public JobModularParams deepCopy() {
        return new JobModularParams(this);
    }

    /**
     * Fluent setter that returns this so calls can be chained. Passing null makes teamId absent.
     */
    public JobModularParams setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    /**
     * Nulls teamId only when the argument is false; true leaves the field as it is. readFields
     * passes true right after assigning, so the value just read is kept.
     */
    public void clearTeamId(boolean __b) {
        if (!__b) {
            this.teamId = null;
        }
    }

    /**
     * Returns true if field teamId is set (has been assigned a value) and false otherwise
     */
    public boolean hasTeamId() {
        // An empty string counts as set here; only null counts as absent.
        return this.teamId != null ? true : false;
    }

    public void clearTitle(boolean __b) {
        if (!__b) {
            this.title = null;
        }
    }

    /**
     * Returns true if field title is set (has been assigned a value) and false otherwise
     */
    public boolean hasTitle() {
        return this.title != null ? true : false;
    }

    /**
     * Returns true if field plannedStartAt is set (has been assigned a value) and false otherwise
     */
    public boolean isPlannedStartAtSet() {
        // Reads bit 0 of bitField. The value of plannedStartAt plays no part, so a set value of 0
        // and an unset field are told apart only by this bit.
        return EncodingUtils.testBit(this.bitField, 0);
    }

    /**
     * Changes only the flag and leaves plannedStartAt itself alone. For example, after
     * plannedStartAt = 42 and setPlannedStartAtSet(false), writeFields omits field 3 and equals
     * ignores the 42.
     */
    public void setPlannedStartAtSet(boolean __value) {
        this.bitField = EncodingUtils.setBit(this.bitField, 0, __value);
    }

    /**
     * Returns true if field skipPlanning is set (has been assigned a value) and false otherwise
     */
    public boolean isSkipPlanningSet() {
        // Bit 1 is set by readFields when field 4 arrives. compareFields consults it, but equals,
        // hashCode, toString and writeFields treat skipPlanning as always present.
        return EncodingUtils.testBit(this.bitField, 1);
    }

    public void setSkipPlanningSet(boolean __value) {
        this.bitField = EncodingUtils.setBit(this.bitField, 1, __value);
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up in this object and in what gets written.
     */
    public JobModularParams setTemplateRefs(List templateRefs) {
        this.templateRefs = templateRefs;
        return this;
    }

    /**
     * Same convention as clearTeamId: false drops the list to null, while true leaves it
     * unchanged.
     */
    public void clearTemplateRefs(boolean __b) {
        if (!__b) {
            this.templateRefs = null;
        }
    }

    /**
     * Returns true if field templateRefs is set (has been assigned a value) and false otherwise
     */
    public boolean hasTemplateRefs() {
        return this.templateRefs != null ? true : false;
    }

    /**
     * Stores the reference without copying. Null makes users absent from equals, hashCode and the
     * wire.
     */
    public JobModularParams setUsers(List users) {
        this.users = users;
        return this;
    }

    public void clearUsers(boolean __b) {
        if (!__b) {
            this.users = null;
        }
    }

    /**
     * Returns true if field users is set (has been assigned a value) and false otherwise
     */
    public boolean hasUsers() {
        return this.users != null ? true : false;
    }

    public void clearPlanners(boolean __b) {
        if (!__b) {
            this.planners = null;
        }
    }

    /**
     * Returns true if field planners is set (has been assigned a value) and false otherwise
     */
    public boolean hasPlanners() {
        return this.planners != null ? true : false;
    }

    public void clearDocumentIds(boolean __b) {
        if (!__b) {
            this.documentIds = null;
        }
    }

    /**
     * Returns true if field documentIds is set (has been assigned a value) and false otherwise
     */
    public boolean hasDocumentIds() {
        return this.documentIds != null ? true : false;
    }

    /**
     * Stores the given list as is, so the caller and this object share it.
     */
    public JobModularParams setMetadataEntries(List metadataEntries) {
        this.metadataEntries = metadataEntries;
        return this;
    }

    public void clearMetadataEntries(boolean __b) {
        if (!__b) {
            this.metadataEntries = null;
        }
    }

    /**
     * Returns true if field metadataEntries is set (has been assigned a value) and false otherwise
     */
    public boolean hasMetadataEntries() {
        return this.metadataEntries != null ? true : false;
    }

    /**
     * Fluent setter. Null makes typ absent, and writeFields then omits field 10.
     */
    public JobModularParams setTyp(JobType typ) {
        this.typ = typ;
        return this;
    }

    public void clearTyp(boolean __b) {
        if (!__b) {
            this.typ = null;
        }
    }

    /**
     * Returns true if field typ is set (has been assigned a value) and false otherwise
     */
    public boolean hasTyp() {
        return this.typ != null ? true : false;
    }

    /**
     * Returns the stored struct itself, so changes made through the result alter this object.
     */
    public Source getSrc() {
        return this.src;
    }

    /**
     * Stores the reference without copying. Null makes src absent, and toString then leaves it
     * out.
     */
    public JobModularParams setSrc(Source src) {
        this.src = src;
        return this;
    }

    public void clearSrc(boolean __b) {
        if (!__b) {
            this.src = null;
        }
    }

    /**
     * Returns true if field src is set (has been assigned a value) and false otherwise
     */
    public boolean hasSrc() {
        return this.src != null ? true : false;
    }

    /**
     * Stores the given struct as is. Null removes priority from equals, hashCode and the wire.
     */
    public JobModularParams setPriority(JobPriority priority) {
        this.priority = priority;
        return this;
    }

    public void clearPriority(boolean __b) {
        if (!__b) {
            this.priority = null;
        }
    }

    /**
     * Returns true if field priority is set (has been assigned a value) and false otherwise
     */
    public boolean hasPriority() {
        return this.priority != null ? true : false;
    }

    /**
     * The list is shared with the caller, not copied.
     */
    public JobModularParams setAttributes(List attributes) {
        this.attributes = attributes;
        return this;
    }

    public void clearAttributes(boolean __b) {
        if (!__b) {
            this.attributes = null;
        }
    }

    /**
     * Returns true if field attributes is set (has been assigned a value) and false otherwise
     */
    public boolean hasAttributes() {
        return this.attributes != null ? true : false;
    }

    public void clearPlannedStartJobRoleIds(boolean __b) {
        if (!__b) {
            this.plannedStartJobRoleIds = null;
        }
    }

    /**
     * Returns true if field plannedStartJobRoleIds is set (has been assigned a value) and false otherwise
     */
    public boolean hasPlannedStartJobRoleIds() {
        return this.plannedStartJobRoleIds != null ? true : false;
    }

    public void clearPlannedDataSheetIdsList(boolean __b) {
        if (!__b) {
            this.plannedDataSheetIdsList = null;
        }
    }

    /**
     * Returns true if field plannedDataSheetIdsList is set (has been assigned a value) and false otherwise
     */
    public boolean hasPlannedDataSheetIdsList() {
        return this.plannedDataSheetIdsList != null ? true : false;
    }

    /**
     * Returns true if field enableStepTracking is set (has been assigned a value) and false otherwise
     */
    public boolean isEnableStepTrackingSet() {
        // Bits 2 to 6 follow the same rule as bit 0. The matching set...Set(false) methods hide a
        // stored value from equals, compareFields, toString and writeFields without changing it.
        // With seven flags, bitField uses seven of its eight bits.
        return EncodingUtils.testBit(this.bitField, 2);
    }

    public void setEnableStepTrackingSet(boolean __value) {
        this.bitField = EncodingUtils.setBit(this.bitField, 2, __value);
    }

    /**
     * Returns true if field expiresAt is set (has been assigned a value) and false otherwise
     */
    public boolean isExpiresAtSet() {
        return EncodingUtils.testBit(this.bitField, 3);
    }

    public void setExpiresAtSet(boolean __value) {
        this.bitField = EncodingUtils.setBit(this.bitField, 3, __value);
    }

    /**
     * Returns true if field expiresAfterSeconds is set (has been assigned a value) and false otherwise
     */
    public boolean isExpiresAfterSecondsSet() {
        return EncodingUtils.testBit(this.bitField, 4);
    }

    public void setExpiresAfterSecondsSet(boolean __value) {
        this.bitField = EncodingUtils.setBit(this.bitField, 4, __value);
    }

    /**
     * Returns true if field startAuto is set (has been assigned a value) and false otherwise
     */
    public boolean isStartAutoSet() {
        return EncodingUtils.testBit(this.bitField, 5);
    }

    public void setStartAutoSet(boolean __value) {
        this.bitField = EncodingUtils.setBit(this.bitField, 5, __value);
    }

    /**
     * Returns true if field enableMesh is set (has been assigned a value) and false otherwise
     */
    public boolean isEnableMeshSet() {
        return EncodingUtils.testBit(this.bitField, 6);
    }

    public void setEnableMeshSet(boolean __value) {
        this.bitField = EncodingUtils.setBit(this.bitField, 6, __value);
    }

    /**
     * Fluent setter for the field with id 30. Null makes it absent.
     */
    public JobModularParams setDupJobId(String dupJobId) {
        this.dupJobId = dupJobId;
        return this;
    }

    public void clearDupJobId(boolean __b) {
        if (!__b) {
            this.dupJobId = null;
        }
    }

    /**
     * Returns true if field dupJobId is set (has been assigned a value) and false otherwise
     */
    public boolean hasDupJobId() {
        return this.dupJobId != null ? true : false;
    }

    /**
     * Accepts any JobModularParams, including subclass instances, and hands the comparison to
     * isEqualTo. Null and any other type give false.
     */
    @Override
    public boolean equals(Object _that) {
        if (_that == null)
            return false;
        if (_that instanceof JobModularParams)
            return isEqualTo((JobModularParams)_that);
        return false;
    }

    /**
     * Applies one rule to each field in id order. A field absent on both sides matches. A field
     * present on only one side makes the objects unequal. A field present on both sides must have
     * equal values.
     */
    public boolean isEqualTo(JobModularParams that) {
        if (that == null)
            return false;

        boolean this_present_teamId = this.hasTeamId();
        boolean that_present_teamId = that.hasTeamId();
        // For example, teamId "a" here and null there makes this_present true and that_present
        // false, so the inner test returns false.
        if (this_present_teamId || that_present_teamId) {
            if (!(this_present_teamId && that_present_teamId))
                return false;
            if (!this.teamId.equals(that.teamId))
                return false;
        }

        boolean this_present_title = this.hasTitle();
        boolean that_present_title = that.hasTitle();
        if (this_present_title || that_present_title) {
            if (!(this_present_title && that_present_title))
                return false;
            if (!this.title.equals(that.title))
                return false;
        }

        // Presence of a primitive comes from its bit. With plannedStartAt 5 here and 9 there but
        // neither bit set, the block is skipped and the values never get compared.
        boolean this_present_plannedStartAt = this.isPlannedStartAtSet();
        boolean that_present_plannedStartAt = that.isPlannedStartAtSet();
        if (this_present_plannedStartAt || that_present_plannedStartAt) {
            if (!(this_present_plannedStartAt && that_present_plannedStartAt))
                return false;
            if (this.plannedStartAt != that.plannedStartAt)
                return false;
        }

        // skipPlanning is compared directly, without checking bit 1, so two fresh objects match
        // here and a set bit on only one side makes no difference.
        if (this.skipPlanning != that.skipPlanning)
            return false;

        boolean this_present_templateRefs = this.hasTemplateRefs();
        boolean that_present_templateRefs = that.hasTemplateRefs();
        if (this_present_templateRefs || that_present_templateRefs) {
            if (!(this_present_templateRefs && that_present_templateRefs))
                return false;
            // List equality is element by element and in order, so [a, b] and [b, a] are not
            // equal. It relies on each element's equals.
            if (!this.templateRefs.equals(that.templateRefs))
                return false;
        }

        boolean this_present_users = this.hasUsers();
        boolean that_present_users = that.hasUsers();
        if (this_present_users || that_present_users) {
            if (!(this_present_users && that_present_users))
                return false;
            if (!this.users.equals(that.users))
                return false;
        }

        boolean this_present_planners = this.hasPlanners();
        boolean that_present_planners = that.hasPlanners();
        if (this_present_planners || that_present_planners) {
            if (!(this_present_planners && that_present_planners))
                return false;
            if (!this.planners.equals(that.planners))
                return false;
        }

        boolean this_present_documentIds = this.hasDocumentIds();
        boolean that_present_documentIds = that.hasDocumentIds();
        if (this_present_documentIds || that_present_documentIds) {
            if (!(this_present_documentIds && that_present_documentIds))
                return false;
            if (!this.documentIds.equals(that.documentIds))
                return false;
        }

        boolean this_present_metadataEntries = this.hasMetadataEntries();
        boolean that_present_metadataEntries = that.hasMetadataEntries();
        if (this_present_metadataEntries || that_present_metadataEntries) {
            if (!(this_present_metadataEntries && that_present_metadataEntries))
                return false;
            if (!this.metadataEntries.equals(that.metadataEntries))
                return false;
        }

        boolean this_present_typ = this.hasTyp();
        boolean that_present_typ = that.hasTyp();
        if (this_present_typ || that_present_typ) {
            if (!(this_present_typ && that_present_typ))
                return false;
            // Enum constants are singletons, so equals here amounts to comparing the same
            // constant.
            if (!this.typ.equals(that.typ))
                return false;
        }

        boolean this_present_src = this.hasSrc();
        boolean that_present_src = that.hasSrc();
        if (this_present_src || that_present_src) {
            if (!(this_present_src && that_present_src))
                return false;
            // Nested structs are compared with their own isEqualTo rather than with equals.
            if (!this.src.isEqualTo(that.src))
                return false;
        }

        boolean this_present_priority = this.hasPriority();
        boolean that_present_priority = that.hasPriority();
        if (this_present_priority || that_present_priority) {
            if (!(this_present_priority && that_present_priority))
                return false;
            if (!this.priority.isEqualTo(that.priority))
                return false;
        }

        boolean this_present_attributes = this.hasAttributes();
        boolean that_present_attributes = that.hasAttributes();
        if (this_present_attributes || that_present_attributes) {
            if (!(this_present_attributes && that_present_attributes))
                return false;
            if (!this.attributes.equals(that.attributes))
                return false;
        }

        boolean this_present_plannedStartJobRoleIds = this.hasPlannedStartJobRoleIds();
        boolean that_present_plannedStartJobRoleIds = that.hasPlannedStartJobRoleIds();
        if (this_present_plannedStartJobRoleIds || that_present_plannedStartJobRoleIds) {
            if (!(this_present_plannedStartJobRoleIds && that_present_plannedStartJobRoleIds))
                return false;
            if (!this.plannedStartJobRoleIds.equals(that.plannedStartJobRoleIds))
                return false;
        }

        boolean this_present_plannedDataSheetIdsList = this.hasPlannedDataSheetIdsList();
        boolean that_present_plannedDataSheetIdsList = that.hasPlannedDataSheetIdsList();
        if (this_present_plannedDataSheetIdsList || that_present_plannedDataSheetIdsList) {
            if (!(this_present_plannedDataSheetIdsList && that_present_plannedDataSheetIdsList))
                return false;
            // Each element is a Map, and Map equality ignores entry order, so two lists of maps
            // with the same entries in the same list positions match.
            if (!this.plannedDataSheetIdsList.equals(that.plannedDataSheetIdsList))
                return false;
        }

        boolean this_present_enableStepTracking = this.isEnableStepTrackingSet();
        boolean that_present_enableStepTracking = that.isEnableStepTrackingSet();
        if (this_present_enableStepTracking || that_present_enableStepTracking) {
            if (!(this_present_enableStepTracking && that_present_enableStepTracking))
                return false;
            if (this.enableStepTracking != that.enableStepTracking)
                return false;
        }

        boolean this_present_expiresAt = this.isExpiresAtSet();
        boolean that_present_expiresAt = that.isExpiresAtSet();
        if (this_present_expiresAt || that_present_expiresAt) {
            if (!(this_present_expiresAt && that_present_expiresAt))
                return false;
            if (this.expiresAt != that.expiresAt)
                return false;
        }

        boolean this_present_expiresAfterSeconds = this.isExpiresAfterSecondsSet();
        boolean that_present_expiresAfterSeconds = that.isExpiresAfterSecondsSet();
        if (this_present_expiresAfterSeconds || that_present_expiresAfterSeconds) {
            if (!(this_present_expiresAfterSeconds && that_present_expiresAfterSeconds))
                return false;
            if (this.expiresAfterSeconds != that.expiresAfterSeconds)
                return false;
        }

        boolean this_present_startAuto = this.isStartAutoSet();
        boolean that_present_startAuto = that.isStartAutoSet();
        if (this_present_startAuto || that_present_startAuto) {
            if (!(this_present_startAuto && that_present_startAuto))
                return false;
            if (this.startAuto != that.startAuto)
                return false;
        }

        boolean this_present_enableMesh = this.isEnableMeshSet();
        boolean that_present_enableMesh = that.isEnableMeshSet();
        if (this_present_enableMesh || that_present_enableMesh) {
            if (!(this_present_enableMesh && that_present_enableMesh))
                return false;
            if (this.enableMesh != that.enableMesh)
                return false;
        }

        boolean this_present_dupJobId = this.hasDupJobId();
        boolean that_present_dupJobId = that.hasDupJobId();
        if (this_present_dupJobId || that_present_dupJobId) {
            if (!(this_present_dupJobId && that_present_dupJobId))
                return false;
            if (!this.dupJobId.equals(that.dupJobId))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of a presence flag for each field, followed by the value when present, in
        // id order. The hash is the List hash of that sequence, so both presence and position
        // affect it.
        List<Object> list = new ArrayList<Object>();

        boolean present_teamId = this.hasTeamId();
        list.add(Boolean.valueOf(present_teamId));
        if (present_teamId)
            list.add(teamId);

        boolean present_title = this.hasTitle();
        list.add(Boolean.valueOf(present_title));
        if (present_title)
            list.add(title);

        boolean present_plannedStartAt = this.isPlannedStartAtSet();
        list.add(Boolean.valueOf(present_plannedStartAt));
        if (present_plannedStartAt)
            list.add(Long.valueOf(plannedStartAt));

        // skipPlanning is always counted as present here, which agrees with equals ignoring bit 1
        // for this field.
        boolean present_skipPlanning = true;
        list.add(Boolean.valueOf(present_skipPlanning));
        if (present_skipPlanning)
            list.add(Boolean.valueOf(skipPlanning));

        boolean present_templateRefs = this.hasTemplateRefs();
        list.add(Boolean.valueOf(present_templateRefs));
        if (present_templateRefs)
            list.add(templateRefs);

        boolean present_users = this.hasUsers();
        list.add(Boolean.valueOf(present_users));
        if (present_users)
            list.add(users);

        boolean present_planners = this.hasPlanners();
        list.add(Boolean.valueOf(present_planners));
        if (present_planners)
            list.add(planners);

        boolean present_documentIds = this.hasDocumentIds();
        list.add(Boolean.valueOf(present_documentIds));
        if (present_documentIds)
            list.add(documentIds);

        boolean present_metadataEntries = this.hasMetadataEntries();
        list.add(Boolean.valueOf(present_metadataEntries));
        if (present_metadataEntries)
            list.add(metadataEntries);

        boolean present_typ = this.hasTyp();
        list.add(Boolean.valueOf(present_typ));
        // Hashes typ by its integer value rather than by the enum constant, whose own hashCode is
        // identity-based and can differ between JVM runs.
        if (present_typ)
            list.add(typ.getValue());

        boolean present_src = this.hasSrc();
        list.add(Boolean.valueOf(present_src));
        if (present_src)
            list.add(src);

        boolean present_priority = this.hasPriority();
        list.add(Boolean.valueOf(present_priority));
        if (present_priority)
            list.add(priority);

        boolean present_attributes = this.hasAttributes();
        list.add(Boolean.valueOf(present_attributes));
        if (present_attributes)
            list.add(attributes);

        boolean present_plannedStartJobRoleIds = this.hasPlannedStartJobRoleIds();
        list.add(Boolean.valueOf(present_plannedStartJobRoleIds));
        if (present_plannedStartJobRoleIds)
            list.add(plannedStartJobRoleIds);

        boolean present_plannedDataSheetIdsList = this.hasPlannedDataSheetIdsList();
        list.add(Boolean.valueOf(present_plannedDataSheetIdsList));
        if (present_plannedDataSheetIdsList)
            list.add(plannedDataSheetIdsList);

        boolean present_enableStepTracking = this.isEnableStepTrackingSet();
        list.add(Boolean.valueOf(present_enableStepTracking));
        if (present_enableStepTracking)
            list.add(Boolean.valueOf(enableStepTracking));

        boolean present_expiresAt = this.isExpiresAtSet();
        list.add(Boolean.valueOf(present_expiresAt));
        if (present_expiresAt)
            list.add(Long.valueOf(expiresAt));

        boolean present_expiresAfterSeconds = this.isExpiresAfterSecondsSet();
        list.add(Boolean.valueOf(present_expiresAfterSeconds));
        if (present_expiresAfterSeconds)
            list.add(Long.valueOf(expiresAfterSeconds));

        boolean present_startAuto = this.isStartAutoSet();
        list.add(Boolean.valueOf(present_startAuto));
        if (present_startAuto)
            list.add(Boolean.valueOf(startAuto));

        boolean present_enableMesh = this.isEnableMeshSet();
        list.add(Boolean.valueOf(present_enableMesh));
        if (present_enableMesh)
            list.add(Boolean.valueOf(enableMesh));

        boolean present_dupJobId = this.hasDupJobId();
        list.add(Boolean.valueOf(present_dupJobId));
        if (present_dupJobId)
            list.add(dupJobId);

        // List.hashCode folds the elements in order as 31 times the running hash plus each
        // element's hash, starting from 1.
        return list.hashCode();
    }

    /**
     * Casts without a check, so comparing against any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareFields((JobModularParams)o);
    }

    /**
     * Orders by class name first when the classes differ. It then walks the fields in id order and
     * compares presence before value, returning the first non-zero result. A null argument fails
     * with NullPointerException at getClass.
     */
    public int compareFields(JobModularParams other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true. If this lacks teamId and the other has it,
        // FALSE.compareTo(TRUE) gives -1, so objects missing a field sort before those that have
        // it.
        lastComparison = Boolean.valueOf(this.hasTeamId()).compareTo(other.hasTeamId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasTeamId()) {
            // Reached only when both sides have teamId, because the presence comparison above
            // already returned whenever they differed.
            lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasTitle()).compareTo(other.hasTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasTitle()) {
            lastComparison = TBaseHelper.compareTo(this.title, other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isPlannedStartAtSet()).compareTo(other.isPlannedStartAtSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isPlannedStartAtSet()) {
            lastComparison = TBaseHelper.compareTo(this.plannedStartAt, other.plannedStartAt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Here skipPlanning is guarded by its bit, unlike in equals and hashCode. So two objects
        // that equals calls equal can still compare as non-zero when only one has bit 1 set.
        lastComparison = Boolean.valueOf(this.isSkipPlanningSet()).compareTo(other.isSkipPlanningSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSkipPlanningSet()) {
            lastComparison = TBaseHelper.compareTo(this.skipPlanning, other.skipPlanning);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasTemplateRefs()).compareTo(other.hasTemplateRefs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasTemplateRefs()) {
            // TBaseHelper orders lists by size first and then element by element, so a shorter
            // list sorts first whatever its contents.
            lastComparison = TBaseHelper.compareTo(this.templateRefs, other.templateRefs);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasUsers()).compareTo(other.hasUsers());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasUsers()) {
            lastComparison = TBaseHelper.compareTo(this.users, other.users);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasPlanners()).compareTo(other.hasPlanners());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPlanners()) {
            lastComparison = TBaseHelper.compareTo(this.planners, other.planners);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasDocumentIds()).compareTo(other.hasDocumentIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasDocumentIds()) {
            lastComparison = TBaseHelper.compareTo(this.documentIds, other.documentIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasMetadataEntries()).compareTo(other.hasMetadataEntries());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasMetadataEntries()) {
            lastComparison = TBaseHelper.compareTo(this.metadataEntries, other.metadataEntries);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasTyp()).compareTo(other.hasTyp());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasTyp()) {
            // Enums compare by their declaration order through Comparable.
            lastComparison = TBaseHelper.compareTo(this.typ, other.typ);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasSrc()).compareTo(other.hasSrc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasSrc()) {
            lastComparison = TBaseHelper.compareTo(this.src, other.src);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasPriority()).compareTo(other.hasPriority());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPriority()) {
            lastComparison = TBaseHelper.compareTo(this.priority, other.priority);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasAttributes()).compareTo(other.hasAttributes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasAttributes()) {
            lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasPlannedStartJobRoleIds()).compareTo(other.hasPlannedStartJobRoleIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPlannedStartJobRoleIds()) {
            lastComparison = TBaseHelper.compareTo(this.plannedStartJobRoleIds, other.plannedStartJobRoleIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasPlannedDataSheetIdsList()).compareTo(other.hasPlannedDataSheetIdsList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPlannedDataSheetIdsList()) {
            lastComparison = TBaseHelper.compareTo(this.plannedDataSheetIdsList, other.plannedDataSheetIdsList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isEnableStepTrackingSet()).compareTo(other.isEnableStepTrackingSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isEnableStepTrackingSet()) {
            lastComparison = TBaseHelper.compareTo(this.enableStepTracking, other.enableStepTracking);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isExpiresAtSet()).compareTo(other.isExpiresAtSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isExpiresAtSet()) {
            lastComparison = TBaseHelper.compareTo(this.expiresAt, other.expiresAt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isExpiresAfterSecondsSet()).compareTo(other.isExpiresAfterSecondsSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isExpiresAfterSecondsSet()) {
            lastComparison = TBaseHelper.compareTo(this.expiresAfterSeconds, other.expiresAfterSeconds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isStartAutoSet()).compareTo(other.isStartAutoSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isStartAutoSet()) {
            lastComparison = TBaseHelper.compareTo(this.startAuto, other.startAuto);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isEnableMeshSet()).compareTo(other.isEnableMeshSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isEnableMeshSet()) {
            lastComparison = TBaseHelper.compareTo(this.enableMesh, other.enableMesh);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasDupJobId()).compareTo(other.hasDupJobId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasDupJobId()) {
            lastComparison = TBaseHelper.compareTo(this.dupJobId, other.dupJobId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    /**
     * Looks up the factory for the protocol's scheme class. Only StandardScheme is registered, so
     * any other scheme class finds no entry and the call fails with NullPointerException.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
    	((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    /**
     * Dispatches the same way as read, through the single registered scheme.
     */
    @Override
    public void write(TProtocol oprot) {
    	((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    /**
     * Checks only the nested src and priority structs, and only when present. No field of this
     * struct is required by this method. readFields calls it after reading, and writeFields calls
     * it before writing.
     */
    public void validate() {
        if (src != null) {
            src.validate();
        }
        if (priority != null) {
            priority.validate();
        }
    }

    /**
     * Always prints teamId, title, skipPlanning, the five lists with ids 5 to 9, typ and
     * attributes, showing null for absent ones. Optional fields are printed only when present. A
     * new object prints JobModularParams(teamId:null, title:null, skipPlanning:true,
     * templateRefs:null, users:null, planners:null, documentIds:null, metadataEntries:null,
     * typ:null, attributes:null).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("JobModularParams(");
        sb.append("teamId:");
        if (this.teamId == null) {
            sb.append("null");
        } else {
            sb.append(this.teamId);
        }
        sb.append(", ");
        sb.append("title:");
        if (this.title == null) {
            sb.append("null");
        } else {
            sb.append(this.title);
        }
        // The separator is appended inside the branch, so an unset optional field leaves no stray
        // comma.
        if (this.isPlannedStartAtSet()) {
            sb.append(", ");
            sb.append("plannedStartAt:");
            sb.append(this.plannedStartAt);
        }
        sb.append(", ");
        sb.append("skipPlanning:");
        // skipPlanning is printed regardless of bit 1, which matches how writeFields always sends
        // it.
        sb.append(this.skipPlanning);
        sb.append(", ");
        sb.append("templateRefs:");
        if (this.templateRefs == null) {
            sb.append("null");
        } else {
            sb.append(this.templateRefs);
        }
        sb.append(", ");
        sb.append("users:");
        if (this.users == null) {
            sb.append("null");
        } else {
            sb.append(this.users);
        }
        sb.append(", ");
        sb.append("planners:");
        if (this.planners == null) {
            sb.append("null");
        } else {
            sb.append(this.planners);
        }
        sb.append(", ");
        sb.append("documentIds:");
        if (this.documentIds == null) {
            sb.append("null");
        } else {
            sb.append(this.documentIds);
        }
        sb.append(", ");
        sb.append("metadataEntries:");
        if (this.metadataEntries == null) {
            sb.append("null");
        } else {
            sb.append(this.metadataEntries);
        }
        sb.append(", ");
        sb.append("typ:");
        if (this.typ == null) {
            sb.append("null");
        } else {
            sb.append(this.typ);
        }
        // src is printed only when present, so the null branch inside is never taken.
        if (this.hasSrc()) {
            sb.append(", ");
            sb.append("src:");
            if (this.src == null) {
                sb.append("null");
            } else {
                sb.append(this.src);
            }
        }
        if (this.hasPriority()) {
            sb.append(", ");
            sb.append("priority:");
            if (this.priority == null) {
                sb.append("null");
            } else {
                sb.append(this.priority);
            }
        }
        sb.append(", ");
        sb.append("attributes:");
        if (this.attributes == null) {
            sb.append("null");
        } else {
            sb.append(this.attributes);
        }
        if (this.hasPlannedStartJobRoleIds()) {
            sb.append(", ");
            sb.append("plannedStartJobRoleIds:");
            if (this.plannedStartJobRoleIds == null) {
                sb.append("null");
            } else {
                sb.append(this.plannedStartJobRoleIds);
            }
        }
        if (this.hasPlannedDataSheetIdsList()) {
            sb.append(", ");
            sb.append("plannedDataSheetIdsList:");
            if (this.plannedDataSheetIdsList == null) {
                sb.append("null");
            } else {
                sb.append(this.plannedDataSheetIdsList);
            }
        }
        if (this.isEnableStepTrackingSet()) {
            sb.append(", ");
            sb.append("enableStepTracking:");
            sb.append(this.enableStepTracking);
        }
        if (this.isExpiresAtSet()) {
            sb.append(", ");
            sb.append("expiresAt:");
            sb.append(this.expiresAt);
        }
        if (this.isExpiresAfterSecondsSet()) {
            sb.append(", ");
            sb.append("expiresAfterSeconds:");
            sb.append(this.expiresAfterSeconds);
        }
        if (this.isStartAutoSet()) {
            sb.append(", ");
            sb.append("startAuto:");
            sb.append(this.startAuto);
        }
        if (this.isEnableMeshSet()) {
            sb.append(", ");
            sb.append("enableMesh:");
            sb.append(this.enableMesh);
        }
        if (this.hasDupJobId()) {
            sb.append(", ");
            sb.append("dupJobId:");
            if (this.dupJobId == null) {
                sb.append("null");
            } else {
                sb.append(this.dupJobId);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Maps a scheme class to its factory. The only key is StandardScheme.class, which read and
     * write rely on.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new JobModularParamsSchemeFactory());
    }

    /**
     * Returns a new scheme on every call. The scheme keeps no state, so separate instances behave
     * the same.
     */
    private static class JobModularParamsSchemeFactory implements SchemeFactory {
        @Override
        public JobModularParamsScheme getScheme() {
            return new JobModularParamsScheme();
        }
    }

    /**
     * Does the field-by-field encoding for this struct. read and write only cast the TBase they
     * receive and delegate.
     */
    private static class JobModularParamsScheme extends StandardScheme {

        /**
         * Casts to JobModularParams, so passing any other struct throws ClassCastException.
         */
        @Override
        public void read(final TProtocol iprot, final TBase struct)
                throws TException {
            readFields(iprot, (JobModularParams) struct);
        }

        @Override
        public void write(final TProtocol oprot, final TBase struct) {
            writeFields(oprot, (JobModularParams) struct);
        }

        /**
         * Reads field headers until STOP and dispatches on the id. A wrong wire type or an unknown
         * id is skipped, so the value is consumed and ignored rather than ending the read. Fields
         * missing from the input keep whatever this object already held, including the default
         * skipPlanning of true, so reusing an object can mix old and new values.
         */
        public void readFields(final TProtocol iprot, final JobModularParams struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // STOP marks the end of the struct's fields, as written by writeFieldStop in
                // writeFields.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRING) {
                            // For reference fields, assigning a non-null value is itself what
                            // marks the field present. The following clear call with true leaves
                            // it as it is.
                            struct.teamId = iprot.readString();
                            struct.clearTeamId(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.STRING) {
                            struct.title = iprot.readString();
                            struct.clearTitle(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.I64) {
                            // Primitives need their bit set explicitly after the read, otherwise
                            // equals and writeFields would treat the value just read as absent.
                            struct.plannedStartAt = iprot.readI64();
                            struct.setPlannedStartAtSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.BOOL) {
                            struct.skipPlanning = iprot.readBool();
                            struct.setSkipPlanningSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == TType.LIST) {
                            // The list header supplies the count used to presize the list. Each
                            // element struct then reads itself from the same protocol, so elements
                            // are consumed strictly in order before readListEnd.
                            TList _list0 = iprot.readListBegin();
                            struct.templateRefs = new ArrayList(_list0.size);
                            TemplateOrSetRef _elem1;
                            for (int _i2 = 0; _i2 < _list0.size; ++_i2) {
                                _elem1 = new TemplateOrSetRef();
                                _elem1.read(iprot);
                                struct.templateRefs.add(_elem1);
                            }
                            iprot.readListEnd();
                            struct.clearTemplateRefs(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == TType.LIST) {
                            TList _list3 = iprot.readListBegin();
                            struct.users = new ArrayList(_list3.size);
                            AddUserParams _elem4;
                            for (int _i5 = 0; _i5 < _list3.size; ++_i5) {
                                _elem4 = new AddUserParams();
                                _elem4.read(iprot);
                                struct.users.add(_elem4);
                            }
                            iprot.readListEnd();
                            struct.clearUsers(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == TType.LIST) {
                            TList _list6 = iprot.readListBegin();
                            struct.planners = new ArrayList(_list6.size);
                            AddPlannerParams _elem7;
                            for (int _i8 = 0; _i8 < _list6.size; ++_i8) {
                                _elem7 = new AddPlannerParams();
                                _elem7.read(iprot);
                                struct.planners.add(_elem7);
                            }
                            iprot.readListEnd();
                            struct.clearPlanners(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        if (schemeField.type == TType.LIST) {
                            TList _list9 = iprot.readListBegin();
                            struct.documentIds = new ArrayList(_list9.size);
                            String _elem10;
                            for (int _i11 = 0; _i11 < _list9.size; ++_i11) {
                                // String lists read their elements directly, with no nested
                                // struct.
                                _elem10 = iprot.readString();
                                struct.documentIds.add(_elem10);
                            }
                            iprot.readListEnd();
                            struct.clearDocumentIds(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9:
                        if (schemeField.type == TType.LIST) {
                            TList _list12 = iprot.readListBegin();
                            struct.metadataEntries = new ArrayList(_list12.size);
                            MetadataEntry _elem13;
                            for (int _i14 = 0; _i14 < _list12.size; ++_i14) {
                                _elem13 = new MetadataEntry();
                                _elem13.read(iprot);
                                struct.metadataEntries.add(_elem13);
                            }
                            iprot.readListEnd();
                            struct.clearMetadataEntries(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10:
                        if (schemeField.type == TType.I32) {
                            // The integer is mapped back through JobType.findByValue. If that
                            // yields null for a value it does not know, hasTyp reports the field
                            // absent.
                            struct.typ = JobType.findByValue(iprot.readI32());
                            struct.clearTyp(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11:
                        if (schemeField.type == TType.STRUCT) {
                            // A new Source replaces any earlier one, so a repeated field 11 keeps
                            // the last value read.
                            struct.src = new Source();
                            struct.src.read(iprot);
                            struct.clearSrc(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12:
                        if (schemeField.type == TType.STRUCT) {
                            struct.priority = new JobPriority();
                            struct.priority.read(iprot);
                            struct.clearPriority(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13:
                        if (schemeField.type == TType.LIST) {
                            TList _list15 = iprot.readListBegin();
                            struct.attributes = new ArrayList(_list15.size);
                            AbacAttribute _elem16;
                            for (int _i17 = 0; _i17 < _list15.size; ++_i17) {
                                _elem16 = new AbacAttribute();
                                _elem16.read(iprot);
                                struct.attributes.add(_elem16);
                            }
                            iprot.readListEnd();
                            struct.clearAttributes(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14:
                        if (schemeField.type == TType.LIST) {
                            TList _list18 = iprot.readListBegin();
                            struct.plannedStartJobRoleIds = new ArrayList(_list18.size);
                            String _elem19;
                            for (int _i20 = 0; _i20 < _list18.size; ++_i20) {
                                _elem19 = iprot.readString();
                                struct.plannedStartJobRoleIds.add(_elem19);
                            }
                            iprot.readListEnd();
                            struct.clearPlannedStartJobRoleIds(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15:
                        if (schemeField.type == TType.LIST) {
                            TList _list21 = iprot.readListBegin();
                            struct.plannedDataSheetIdsList = new ArrayList(_list21.size);
                            Map _elem22;
                            for (int _i23 = 0; _i23 < _list21.size; ++_i23) {
                                // Each list element is a map with its own header. The HashMap is
                                // created with capacity twice the entry count, so 3 entries ask
                                // for 6, rounded up to a table of 8 whose resize threshold of 6
                                // holds all 3 without rehashing.
                                TMap _map24 = iprot.readMapBegin();
                                _elem22 = new HashMap(2 * _map24.size);
                                String _key25;
                                String _val26;
                                for (int _i27 = 0; _i27 < _map24.size; ++_i27) {
                                    _key25 = iprot.readString();
                                    _val26 = iprot.readString();
                                    _elem22.put(_key25, _val26);
                                }
                                iprot.readMapEnd();
                                struct.plannedDataSheetIdsList.add(_elem22);
                            }
                            iprot.readListEnd();
                            struct.clearPlannedDataSheetIdsList(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16:
                        if (schemeField.type == TType.BOOL) {
                            struct.enableStepTracking = iprot.readBool();
                            struct.setEnableStepTrackingSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17:
                        if (schemeField.type == TType.I64) {
                            struct.expiresAt = iprot.readI64();
                            struct.setExpiresAtSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 18:
                        if (schemeField.type == TType.I64) {
                            struct.expiresAfterSeconds = iprot.readI64();
                            struct.setExpiresAfterSecondsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 19:
                        if (schemeField.type == TType.BOOL) {
                            struct.startAuto = iprot.readBool();
                            struct.setStartAutoSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 20:
                        if (schemeField.type == TType.BOOL) {
                            struct.enableMesh = iprot.readBool();
                            struct.setEnableMeshSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 30:
                        if (schemeField.type == TType.STRING) {
                            struct.dupJobId = iprot.readString();
                            struct.clearDupJobId(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids this struct does not define are consumed and dropped.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Each field is closed before the next header is read, including for fields that
                // were skipped.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Nested structs are validated only after the whole struct, including its closing
            // marker, has been read.
            struct.validate();
        }

        /**
         * validate runs before writeStructBegin, so anything it throws surfaces before any part of
         * this struct reaches the protocol. Fields are then written in ascending id order.
         */
        public void writeFields(final TProtocol oprot, final JobModularParams struct) {
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // Null reference fields are left off the wire entirely. A reader then keeps its own
            // value for them instead of receiving null.
            if (struct.teamId != null) {
                oprot.writeFieldBegin(TEAM_ID_DESC);
                oprot.writeString(struct.teamId);
                oprot.writeFieldEnd();
            }
            if (struct.title != null) {
                oprot.writeFieldBegin(TITLE_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            if (struct.isPlannedStartAtSet()) {
                oprot.writeFieldBegin(PLANNED_START_AT_DESC);
                oprot.writeI64(struct.plannedStartAt);
                oprot.writeFieldEnd();
            }
            // skipPlanning is written unconditionally, even when bit 1 is clear, so a fresh object
            // still sends true.
            oprot.writeFieldBegin(SKIP_PLANNING_DESC);
            oprot.writeBool(struct.skipPlanning);
            oprot.writeFieldEnd();
            if (struct.templateRefs != null) {
                oprot.writeFieldBegin(TEMPLATE_REFS_DESC);
                // The header's count comes from size() at this moment and the loop writes that
                // many elements, so the list must not change while it is being written.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.templateRefs.size()));
                for (TemplateOrSetRef _iter28 : (List<TemplateOrSetRef>) struct.templateRefs) {
                    _iter28.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.users != null) {
                oprot.writeFieldBegin(USERS_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.users.size()));
                for (AddUserParams _iter29 : (List<AddUserParams>) struct.users) {
                    _iter29.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.planners != null) {
                oprot.writeFieldBegin(PLANNERS_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.planners.size()));
                for (AddPlannerParams _iter30 : (List<AddPlannerParams>) struct.planners) {
                    _iter30.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.documentIds != null) {
                oprot.writeFieldBegin(DOCUMENT_IDS_DESC);
                oprot.writeListBegin(new TList(TType.STRING, struct.documentIds.size()));
                for (String _iter31 : (List<String>) struct.documentIds) {
                    oprot.writeString(_iter31);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.metadataEntries != null) {
                oprot.writeFieldBegin(METADATA_ENTRIES_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.metadataEntries.size()));
                for (MetadataEntry _iter32 : (List<MetadataEntry>) struct.metadataEntries) {
                    _iter32.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The enum goes out as its integer value, which is the form readFields passes to
            // findByValue.
            if (struct.typ != null) {
                oprot.writeFieldBegin(TYP_DESC);
                oprot.writeI32(struct.typ.getValue());
                oprot.writeFieldEnd();
            }
            // For src, hasSrc is the same null test, so both conditions agree.
            if (struct.src != null && struct.hasSrc()) {
                oprot.writeFieldBegin(SRC_DESC);
                struct.src.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.priority != null && struct.hasPriority()) {
                oprot.writeFieldBegin(PRIORITY_DESC);
                struct.priority.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.attributes != null) {
                oprot.writeFieldBegin(ATTRIBUTES_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.attributes.size()));
                for (AbacAttribute _iter33 : (List<AbacAttribute>) struct.attributes) {
                    _iter33.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.plannedStartJobRoleIds != null && struct.hasPlannedStartJobRoleIds()) {
                oprot.writeFieldBegin(PLANNED_START_JOB_ROLE_IDS_DESC);
                oprot.writeListBegin(new TList(TType.STRING, struct.plannedStartJobRoleIds.size()));
                for (String _iter34 : (List<String>) struct.plannedStartJobRoleIds) {
                    oprot.writeString(_iter34);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.plannedDataSheetIdsList != null && struct.hasPlannedDataSheetIdsList()) {
                oprot.writeFieldBegin(PLANNED_DATA_SHEET_IDS_LIST_DESC);
                // Writes a LIST header of MAPs, then for each map a STRING-to-STRING header
                // followed by alternating key and value strings, in the map's own iteration order.
                oprot.writeListBegin(new TList(TType.MAP, struct.plannedDataSheetIdsList.size()));
                for (Map _iter36 : (List<Map>) struct.plannedDataSheetIdsList) {
                    oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, _iter36.size()));
                    for (Map.Entry<String,String> _iter37 : ((Map<String,String>) _iter36).entrySet()) {
                        oprot.writeString(_iter37.getKey());
                        oprot.writeString(_iter37.getValue());
                    }
                    oprot.writeMapEnd();
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // An optional primitive is sent only when its bit is set. With enableStepTracking true
            // but bit 2 clear, field 16 is omitted and a reader keeps its own value.
            if (struct.isEnableStepTrackingSet()) {
                oprot.writeFieldBegin(ENABLE_STEP_TRACKING_DESC);
                oprot.writeBool(struct.enableStepTracking);
                oprot.writeFieldEnd();
            }
            if (struct.isExpiresAtSet()) {
                oprot.writeFieldBegin(EXPIRES_AT_DESC);
                oprot.writeI64(struct.expiresAt);
                oprot.writeFieldEnd();
            }
            if (struct.isExpiresAfterSecondsSet()) {
                oprot.writeFieldBegin(EXPIRES_AFTER_SECONDS_DESC);
                oprot.writeI64(struct.expiresAfterSeconds);
                oprot.writeFieldEnd();
            }
            if (struct.isStartAutoSet()) {
                oprot.writeFieldBegin(START_AUTO_DESC);
                oprot.writeBool(struct.startAuto);
                oprot.writeFieldEnd();
            }
            if (struct.isEnableMeshSet()) {
                oprot.writeFieldBegin(ENABLE_MESH_DESC);
                oprot.writeBool(struct.enableMesh);
                oprot.writeFieldEnd();
            }
            if (struct.dupJobId != null && struct.hasDupJobId()) {
                oprot.writeFieldBegin(DUP_JOB_ID_DESC);
                oprot.writeString(struct.dupJobId);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the loop in readFields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Pairs each numeric field id with its name. The ids and names must match the descriptors and
     * the case labels in readFields.
     */
    public static enum fId implements TFieldIdEnum {
		TEAM_ID((short) 1, "teamId"),
		TITLE((short) 2, "title"),
		PLANNED_START_AT((short) 3, "plannedStartAt"),
		SKIP_PLANNING((short) 4, "skipPlanning"),
		TEMPLATE_REFS((short) 5, "templateRefs"),
		USERS((short) 6, "users"),
		PLANNERS((short) 7, "planners"),
		DOCUMENT_IDS((short) 8, "documentIds"),
		METADATA_ENTRIES((short) 9, "metadataEntries"),
		TYP((short) 10, "typ"),
		SRC((short) 11, "src"),
		PRIORITY((short) 12, "priority"),
		ATTRIBUTES((short) 13, "attributes"),
		PLANNED_START_JOB_ROLE_IDS((short) 14, "plannedStartJobRoleIds"),
		PLANNED_DATA_SHEET_IDS_LIST((short) 15, "plannedDataSheetIdsList"),
		ENABLE_STEP_TRACKING((short) 16, "enableStepTracking"),
		EXPIRES_AT((short) 17, "expiresAt"),
		EXPIRES_AFTER_SECONDS((short) 18, "expiresAfterSeconds"),
		START_AUTO((short) 19, "startAuto"),
		ENABLE_MESH((short) 20, "enableMesh"),
		DUP_JOB_ID((short) 30, "dupJobId");

		/**
		 * Holds every constant keyed by its field name, filled once when the enum is initialised.
		 */
		private static final Map BY_NAME = new HashMap();

		static {
			// EnumSet.allOf covers every constant, so each field name has an entry.
			for (fId field : EnumSet.allOf(fId.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		private final short thriftId;

		private final String fieldName;

		fId(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		/**
		 * Returns the numeric id that is written before the field on the wire.
		 */
		@Override
		public short getThriftFieldId() {
			return thriftId;
		}

		public String getFieldName() {
			return fieldName;
		}
	}

	/**
	 * Lists the eleven fields that METADATA_MAP marks OPTIONAL. The other ten use the DEFAULT
	 * requirement.
	 */
	private static final fId[] OPTIONAL_FIELDS = new fId[] {
			fId.PLANNED_START_AT, fId.SRC,
			fId.PRIORITY, fId.PLANNED_START_JOB_ROLE_IDS,
			fId.PLANNED_DATA_SHEET_IDS_LIST,
			fId.ENABLE_STEP_TRACKING, fId.EXPIRES_AT,
			fId.EXPIRES_AFTER_SECONDS, fId.START_AUTO,
			fId.ENABLE_MESH, fId.DUP_JOB_ID };

	/**
	 * Read-only map from each field id to its name, requirement and value type, assigned once in
	 * the static block below.
	 */
	public static final Map METADATA_MAP;

	static {
		// EnumMap keeps entries in enum declaration order, so iterating the map visits fields in
		// id order.
		Map tmpMap = new EnumMap(fId.class);
		tmpMap.put(fId.TEAM_ID, new FieldMetaData(
				"teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(fId.TITLE, new FieldMetaData(
				"title", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(fId.PLANNED_START_AT, new FieldMetaData(
				"plannedStartAt", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
		tmpMap.put(fId.SKIP_PLANNING, new FieldMetaData(
				"skipPlanning", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
		tmpMap.put(fId.TEMPLATE_REFS, new FieldMetaData(
				"templateRefs", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST,
						new StructMetaData(TType.STRUCT, TemplateOrSetRef.class))));
		tmpMap.put(fId.USERS, new FieldMetaData(
				"users", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST,
						new StructMetaData(TType.STRUCT, AddUserParams.class))));
		tmpMap.put(fId.PLANNERS, new FieldMetaData(
				"planners", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST,
						new StructMetaData(TType.STRUCT, AddPlannerParams.class))));
		tmpMap.put(fId.DOCUMENT_IDS, new FieldMetaData(
				"documentIds", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST,
						new FieldValueMetaData(TType.STRING))));
		tmpMap.put(fId.METADATA_ENTRIES, new FieldMetaData(
				"metadataEntries", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST,
						new StructMetaData(TType.STRUCT, MetadataEntry.class))));
		// The metadata records typ as ENUM with the JobType class, while the wire encoding is I32.
		tmpMap.put(fId.TYP, new FieldMetaData(
				"typ", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, JobType.class)));
		tmpMap.put(fId.SRC, new FieldMetaData(
				"src", TFieldRequirementType.OPTIONAL, new StructMetaData(
						TType.STRUCT, Source.class)));
		tmpMap.put(fId.PRIORITY, new FieldMetaData(
				"priority", TFieldRequirementType.OPTIONAL, new StructMetaData(
						TType.STRUCT, JobPriority.class)));
		tmpMap.put(fId.ATTRIBUTES, new FieldMetaData(
				"attributes", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST,
						new StructMetaData(TType.STRUCT, AbacAttribute.class))));
		tmpMap.put(fId.PLANNED_START_JOB_ROLE_IDS, new FieldMetaData(
				"plannedStartJobRoleIds", TFieldRequirementType.OPTIONAL, new ListMetaData(
						TType.LIST, new FieldValueMetaData(TType.STRING))));
		tmpMap.put(fId.PLANNED_DATA_SHEET_IDS_LIST, new FieldMetaData(
				"plannedDataSheetIdsList", TFieldRequirementType.OPTIONAL, new ListMetaData(
						TType.LIST, new MapMetaData(TType.MAP, new FieldValueMetaData(
								TType.STRING), new FieldValueMetaData(TType.STRING)))));
		tmpMap.put(fId.ENABLE_STEP_TRACKING, new FieldMetaData(
				"enableStepTracking", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.BOOL)));
		tmpMap.put(fId.EXPIRES_AT, new FieldMetaData(
				"expiresAt", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(fId.EXPIRES_AFTER_SECONDS, new FieldMetaData(
				"expiresAfterSeconds", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(fId.START_AUTO, new FieldMetaData(
				"startAuto", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
		tmpMap.put(fId.ENABLE_MESH, new FieldMetaData(
				"enableMesh", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
		tmpMap.put(fId.DUP_JOB_ID, new FieldMetaData(
				"dupJobId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
		// Wrapped unmodifiable so callers cannot change the shared metadata. It is then registered
		// with FieldMetaData under this class, where it can be looked up by class.
		METADATA_MAP = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(
				JobModularParams.class, METADATA_MAP);
	}

}
