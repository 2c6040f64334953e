/*
 * Holds an optional set of filter criteria (team id, title, status list, start and completion time
 * ranges, source template ids with an all-templates flag, and an attribute list) and moves them
 * over Thrift. Every field is optional: the seven reference fields count as present when non-null,
 * while the boolean allSourceTemplateIds uses bit 0 of issetBitfield. equals, hashCode,
 * compareFields and toString look only at present fields, in field-id order. read and write look
 * up the scheme registered for StandardScheme in SCHEME_FACTORIES, whose readBody and writeBody
 * encode each present field under its id and call validate after reading and before writing.
 */
package app.cache.rpc;

import abac.AbacAttribute;
import jobs.JobStatus;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * 通用过滤条件
 */
public class CommonFilterOpts
implements TBase,
Serializable,
Cloneable,
Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("CommonFilterOpts");
    /**
     * Descriptors used by writeBody; each id here must match the _Fields constant and the case
     * label readBody uses for the same field, or values land in the wrong member or are skipped.
     */
    private static final TField TEAM_ID_DESC = new TField("teamId", TType.STRING, (short)1);
    private static final TField TITLE_DESC = new TField("title", TType.STRING, (short)2);
    private static final TField STATES_DESC = new TField("states", TType.LIST, (short)3);
    private static final TField STARTED_TIME_DESC = new TField("startedTime", TType.STRUCT, (short)4);
    private static final TField COMPLETED_TIME_DESC = new TField("completedTime", TType.STRUCT, (short)5);
    private static final TField SOURCE_TEMPLATE_IDS_DESC = new TField("sourceTemplateIds", TType.LIST, (short)6);
    private static final TField ALL_SOURCE_TEMPLATE_IDS_DESC = new TField("allSourceTemplateIds", TType.BOOL, (short)7);
    private static final TField ATTRIBUTES_DESC = new TField("attributes", TType.LIST, (short)8);
    /**
     * Maps a scheme class to the factory that read and write use; the static block registers only
     * StandardScheme, so both methods rely on the protocol's getScheme() returning that class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * The eight field identifiers in id order, 1 through 8.
     */
    private static final _Fields[] ALL_FIELDS = new _Fields[]{_Fields.TEAM_ID, _Fields.TITLE, _Fields.STATES, _Fields.STARTED_TIME, _Fields.COMPLETED_TIME, _Fields.SOURCE_TEMPLATE_IDS, _Fields.ALL_SOURCE_TEMPLATE_IDS, _Fields.ATTRIBUTES};
    /**
     * Filled once in the static block and wrapped unmodifiable; every entry is OPTIONAL, so no
     * top-level member is required.
     */
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
    /**
     * Bit 0 records whether allSourceTemplateIds is present, because a primitive boolean cannot be
     * null the way the other fields signal absence; no other bit is used here.
     */
    private byte issetBitfield = 0;
    public String teamId;
    public String title;
    /**
     * Order and duplicates are kept as given, since the wire form is a list.
     */
    public List<JobStatus> states;
    public JobTimeRange startedTime;
    public JobTimeRange completedTime;
    public List<String> sourceTemplateIds;
    /**
     * Only counts as present once setAllSourceTemplateIdsSet(true) has been called; assigning true
     * to this public field alone leaves bit 0 clear, so writeBody omits it and equals, hashCode
     * and compareFields ignore it.
     */
    public boolean allSourceTemplateIds;
    public List<AbacAttribute> attributes;

    public CommonFilterOpts() {
    }

    /**
     * Builds a separate object: the bitfield is copied so allSourceTemplateIds keeps its presence,
     * strings are shared because they are immutable, each list is rebuilt in a new ArrayList, and
     * each JobTimeRange and AbacAttribute is passed to its own constructor to make a new instance.
     * Fields unset in the source stay null here.
     */
    public CommonFilterOpts(CommonFilterOpts commonFilterOpts) {
        this.issetBitfield = commonFilterOpts.issetBitfield;
        if (commonFilterOpts.isTeamIdSet()) {
            this.teamId = commonFilterOpts.teamId;
        }
        if (commonFilterOpts.isTitleSet()) {
            this.title = commonFilterOpts.title;
        }
        if (commonFilterOpts.isStatesSet()) {
            // The copy gets its own list, but the JobStatus elements themselves are shared with the
            // source.
            ArrayList arrayList = new ArrayList(commonFilterOpts.states.size());
            for (JobStatus jobState : commonFilterOpts.states) {
                arrayList.add(jobState);
            }
            this.states = arrayList;
        }
        if (commonFilterOpts.isStartedTimeSet()) {
            this.startedTime = new JobTimeRange(commonFilterOpts.startedTime);
        }
        if (commonFilterOpts.isCompletedTimeSet()) {
            this.completedTime = new JobTimeRange(commonFilterOpts.completedTime);
        }
        if (commonFilterOpts.isSourceTemplateIdsSet()) {
            this.sourceTemplateIds = new ArrayList<String>(commonFilterOpts.sourceTemplateIds);
        }
        // Copied without a presence check because the bitfield copied above already carries
        // whether this value counts.
        this.allSourceTemplateIds = commonFilterOpts.allSourceTemplateIds;
        if (commonFilterOpts.isAttributesSet()) {
            ArrayList arrayList = new ArrayList(commonFilterOpts.attributes.size());
            for (AbacAttribute abacAttribute : commonFilterOpts.attributes) {
                arrayList.add(new AbacAttribute(abacAttribute));
            }
            this.attributes = arrayList;
        }
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Reads bit 0 of issetBitfield only; the value of allSourceTemplateIds is not consulted, so
     * false with the bit set still counts as present.
     */
    public boolean isAllSourceTemplateIdsSet() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }

    public boolean isAttributesSet() {
        return this.attributes != null;
    }

    public boolean isCompletedTimeSet() {
        return this.completedTime != null;
    }

    public boolean isSourceTemplateIdsSet() {
        return this.sourceTemplateIds != null;
    }

    public boolean isStartedTimeSet() {
        return this.startedTime != null;
    }

    public boolean isStatesSet() {
        return this.states != null;
    }

    public boolean isTeamIdSet() {
        return this.teamId != null;
    }

    public boolean isTitleSet() {
        return this.title != null;
    }

    /**
     * Sets or clears bit 0 only; the boolean value itself is untouched, so clearing presence
     * leaves an old value in place that every other method then ignores.
     */
    public void setAllSourceTemplateIdsSet(boolean bl) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, bl);
    }

    /**
     * Passing false drops the list; passing true does nothing, because presence of this field is
     * simply a non-null reference. The other setXxxSet methods for object fields behave the same
     * way.
     */
    public void setAttributesSet(boolean bl) {
        if (!bl) {
            this.attributes = null;
        }
    }

    /**
     * Stores the reference as given and returns this so setters can be chained, e.g. new
     * CommonFilterOpts().setTeamId(t).setTitle(x).
     */
    public CommonFilterOpts setCompletedTime(JobTimeRange jobTimeRange) {
        this.completedTime = jobTimeRange;
        return this;
    }

    public void setCompletedTimeSet(boolean bl) {
        if (!bl) {
            this.completedTime = null;
        }
    }

    /**
     * The list is kept by reference, so later changes by the caller show up in this object and in
     * what write sends.
     */
    public CommonFilterOpts setSourceTemplateIds(List<String> list) {
        this.sourceTemplateIds = list;
        return this;
    }

    public void setSourceTemplateIdsSet(boolean bl) {
        if (!bl) {
            this.sourceTemplateIds = null;
        }
    }

    public CommonFilterOpts setStartedTime(JobTimeRange jobTimeRange) {
        this.startedTime = jobTimeRange;
        return this;
    }

    public void setStartedTimeSet(boolean bl) {
        if (!bl) {
            this.startedTime = null;
        }
    }

    /**
     * Passing null makes states unset; an empty list still counts as set and is written as a
     * zero-length list.
     */
    public CommonFilterOpts setStates(List<JobStatus> list) {
        this.states = list;
        return this;
    }

    public void setStatesSet(boolean bl) {
        if (!bl) {
            this.states = null;
        }
    }

    public CommonFilterOpts setTeamId(String string) {
        this.teamId = string;
        return this;
    }

    public void setTeamIdSet(boolean bl) {
        if (!bl) {
            this.teamId = null;
        }
    }

    public CommonFilterOpts setTitle(String string) {
        this.title = string;
        return this;
    }

    public void setTitleSet(boolean bl) {
        if (!bl) {
            this.title = null;
        }
    }

    /**
     * Checks only the two nested time ranges, and only when present. readBody calls this after the
     * whole struct is read and writeBody calls it before writeStructBegin, so anything
     * JobTimeRange.validate throws surfaces before any output is produced.
     */
    public void validate() {
        if (this.startedTime != null) {
            this.startedTime.validate();
        }
        if (this.completedTime != null) {
            this.completedTime.validate();
        }
    }

    /**
     * Casts without a check, so an argument of another type throws ClassCastException; the
     * ordering itself is decided in compareFields.
     */
    @Override
    public int compareTo(Object object) {
        return this.compareFields((CommonFilterOpts)object);
    }

    /**
     * Any non-null CommonFilterOpts, including a subclass instance, is compared field by field
     * through fieldsEqual.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof CommonFilterOpts) {
            return this.fieldsEqual((CommonFilterOpts)object);
        }
        return false;
    }

    /**
     * Pushes, for each field in id order, its presence flag and then its value only when present,
     * and hashes that list. For example, an object with only title "a" set hashes the nine-element
     * list [false, true, "a", false, false, false, false, false, false].
     */
    public int hashCode() {
        ArrayList<Object> arrayList = new ArrayList<Object>();
        boolean bl = this.isTeamIdSet();
        arrayList.add(bl);
        if (bl) {
            arrayList.add(this.teamId);
        }
        bl = this.isTitleSet();
        arrayList.add(bl);
        if (bl) {
            arrayList.add(this.title);
        }
        bl = this.isStatesSet();
        arrayList.add(bl);
        if (bl) {
            arrayList.add(this.states);
        }
        bl = this.isStartedTimeSet();
        arrayList.add(bl);
        if (bl) {
            arrayList.add(this.startedTime);
        }
        bl = this.isCompletedTimeSet();
        arrayList.add(bl);
        if (bl) {
            arrayList.add(this.completedTime);
        }
        bl = this.isSourceTemplateIdsSet();
        arrayList.add(bl);
        if (bl) {
            arrayList.add(this.sourceTemplateIds);
        }
        // Presence comes from bit 0, so a true value with the bit clear contributes only false.
        bl = this.isAllSourceTemplateIdsSet();
        arrayList.add(bl);
        if (bl) {
            arrayList.add(this.allSourceTemplateIds);
        }
        bl = this.isAttributesSet();
        arrayList.add(bl);
        if (bl) {
            arrayList.add(this.attributes);
        }
        return arrayList.hashCode();
    }

    /**
     * Orders by class name when classes differ, then field by field in id order: unset sorts
     * before set because Boolean false precedes true, and two set values are compared with
     * TBaseHelper.compareTo; the first nonzero result wins. Example: if this has teamId set and
     * the other does not, Boolean.TRUE.compareTo(false) gives 1 and no later field is examined.
     */
    public int compareFields(CommonFilterOpts commonFilterOpts) {
        int n;
        if (!this.getClass().equals(commonFilterOpts.getClass())) {
            return this.getClass().getName().compareTo(commonFilterOpts.getClass().getName());
        }
        int n2 = Boolean.valueOf(this.isTeamIdSet()).compareTo(commonFilterOpts.isTeamIdSet());
        if (n2 != 0) {
            return n2;
        }
        // Reached only when both sides agree on presence, so testing this side alone is enough.
        if (this.isTeamIdSet() && (n = TBaseHelper.compareTo(this.teamId, commonFilterOpts.teamId)) != 0) {
            return n;
        }
        n2 = Boolean.valueOf(this.isTitleSet()).compareTo(commonFilterOpts.isTitleSet());
        if (n2 != 0) {
            return n2;
        }
        if (this.isTitleSet() && (n = TBaseHelper.compareTo(this.title, commonFilterOpts.title)) != 0) {
            return n;
        }
        n2 = Boolean.valueOf(this.isStatesSet()).compareTo(commonFilterOpts.isStatesSet());
        if (n2 != 0) {
            return n2;
        }
        if (this.isStatesSet() && (n = TBaseHelper.compareTo(this.states, commonFilterOpts.states)) != 0) {
            return n;
        }
        n2 = Boolean.valueOf(this.isStartedTimeSet()).compareTo(commonFilterOpts.isStartedTimeSet());
        if (n2 != 0) {
            return n2;
        }
        if (this.isStartedTimeSet() && (n = TBaseHelper.compareTo(this.startedTime, commonFilterOpts.startedTime)) != 0) {
            return n;
        }
        n2 = Boolean.valueOf(this.isCompletedTimeSet()).compareTo(commonFilterOpts.isCompletedTimeSet());
        if (n2 != 0) {
            return n2;
        }
        if (this.isCompletedTimeSet() && (n = TBaseHelper.compareTo(this.completedTime, commonFilterOpts.completedTime)) != 0) {
            return n;
        }
        n2 = Boolean.valueOf(this.isSourceTemplateIdsSet()).compareTo(commonFilterOpts.isSourceTemplateIdsSet());
        if (n2 != 0) {
            return n2;
        }
        if (this.isSourceTemplateIdsSet() && (n = TBaseHelper.compareTo(this.sourceTemplateIds, commonFilterOpts.sourceTemplateIds)) != 0) {
            return n;
        }
        n2 = Boolean.valueOf(this.isAllSourceTemplateIdsSet()).compareTo(commonFilterOpts.isAllSourceTemplateIdsSet());
        if (n2 != 0) {
            return n2;
        }
        if (this.isAllSourceTemplateIdsSet() && (n = TBaseHelper.compareTo(this.allSourceTemplateIds, commonFilterOpts.allSourceTemplateIds)) != 0) {
            return n;
        }
        n2 = Boolean.valueOf(this.isAttributesSet()).compareTo(commonFilterOpts.isAttributesSet());
        if (n2 != 0) {
            return n2;
        }
        if (this.isAttributesSet() && (n = TBaseHelper.compareTo(this.attributes, commonFilterOpts.attributes)) != 0) {
            return n;
        }
        return 0;
    }

    /**
     * Goes through the copy constructor, so lists are rebuilt and nested structs are reconstructed
     * as described there.
     */
    @Override
    public CommonFilterOpts deepCopy() {
        return new CommonFilterOpts(this);
    }

    /**
     * Fields absent from the input keep whatever values this object already held, because readBody
     * assigns only the fields it finds.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    /**
     * Two fields match when both are unset, or both are set with equal values; one set and one
     * unset fails at once. Strings and lists use equals, time ranges use JobTimeRange.equalsTo,
     * and allSourceTemplateIds is compared with == only after both bits are set.
     */
    public boolean fieldsEqual(CommonFilterOpts commonFilterOpts) {
        if (commonFilterOpts == null) {
            return false;
        }
        boolean bl = this.isTeamIdSet();
        boolean bl2 = commonFilterOpts.isTeamIdSet();
        if (bl || bl2) {
            if (!bl || !bl2) {
                return false;
            }
            if (!this.teamId.equals(commonFilterOpts.teamId)) {
                return false;
            }
        }
        bl = this.isTitleSet();
        bl2 = commonFilterOpts.isTitleSet();
        if (bl || bl2) {
            if (!bl || !bl2) {
                return false;
            }
            if (!this.title.equals(commonFilterOpts.title)) {
                return false;
            }
        }
        bl = this.isStatesSet();
        bl2 = commonFilterOpts.isStatesSet();
        if (bl || bl2) {
            if (!bl || !bl2) {
                return false;
            }
            if (!this.states.equals(commonFilterOpts.states)) {
                return false;
            }
        }
        bl = this.isStartedTimeSet();
        bl2 = commonFilterOpts.isStartedTimeSet();
        if (bl || bl2) {
            if (!bl || !bl2) {
                return false;
            }
            if (!this.startedTime.equalsTo(commonFilterOpts.startedTime)) {
                return false;
            }
        }
        bl = this.isCompletedTimeSet();
        bl2 = commonFilterOpts.isCompletedTimeSet();
        if (bl || bl2) {
            if (!bl || !bl2) {
                return false;
            }
            if (!this.completedTime.equalsTo(commonFilterOpts.completedTime)) {
                return false;
            }
        }
        bl = this.isSourceTemplateIdsSet();
        bl2 = commonFilterOpts.isSourceTemplateIdsSet();
        if (bl || bl2) {
            if (!bl || !bl2) {
                return false;
            }
            if (!this.sourceTemplateIds.equals(commonFilterOpts.sourceTemplateIds)) {
                return false;
            }
        }
        bl = this.isAllSourceTemplateIdsSet();
        bl2 = commonFilterOpts.isAllSourceTemplateIdsSet();
        if (bl || bl2) {
            if (!bl || !bl2) {
                return false;
            }
            if (this.allSourceTemplateIds != commonFilterOpts.allSourceTemplateIds) {
                return false;
            }
        }
        bl = this.isAttributesSet();
        bl2 = commonFilterOpts.isAttributesSet();
        if (bl || bl2) {
            if (!bl || !bl2) {
                return false;
            }
            if (!this.attributes.equals(commonFilterOpts.attributes)) {
                return false;
            }
        }
        return true;
    }

    public JobTimeRange getCompletedTime() {
        return this.completedTime;
    }

    /**
     * Lists only present fields in id order, with bl2 tracking whether anything has been appended
     * so ", " goes only between entries. With teamId "t1" and title "x" set the result is
     * CommonFilterOpts(teamId:t1, title:x); with nothing set it is CommonFilterOpts().
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("CommonFilterOpts(");
        boolean bl2 = true;
        if (this.isTeamIdSet()) {
            bl2 = false;
            stringBuilder.append("teamId:");
            if (this.teamId == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.teamId);
            }
        }
        if (this.isTitleSet()) {
            if (!bl2) {
                stringBuilder.append(", ");
            }
            bl2 = false;
            stringBuilder.append("title:");
            if (this.title == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.title);
            }
        }
        if (this.isStatesSet()) {
            if (!bl2) {
                stringBuilder.append(", ");
            }
            bl2 = false;
            stringBuilder.append("states:");
            if (this.states == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.states);
            }
        }
        if (this.isStartedTimeSet()) {
            if (!bl2) {
                stringBuilder.append(", ");
            }
            bl2 = false;
            stringBuilder.append("startedTime:");
            if (this.startedTime == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.startedTime);
            }
        }
        if (this.isCompletedTimeSet()) {
            if (!bl2) {
                stringBuilder.append(", ");
            }
            bl2 = false;
            stringBuilder.append("completedTime:");
            if (this.completedTime == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.completedTime);
            }
        }
        if (this.isSourceTemplateIdsSet()) {
            if (!bl2) {
                stringBuilder.append(", ");
            }
            bl2 = false;
            stringBuilder.append("sourceTemplateIds:");
            if (this.sourceTemplateIds == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.sourceTemplateIds);
            }
        }
        if (this.isAllSourceTemplateIdsSet()) {
            if (!bl2) {
                stringBuilder.append(", ");
            }
            bl2 = false;
            stringBuilder.append("allSourceTemplateIds:");
            // Appended directly because a primitive boolean cannot be null.
            stringBuilder.append(this.allSourceTemplateIds);
        }
        if (this.isAttributesSet()) {
            if (!bl2) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("attributes:");
            if (this.attributes == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.attributes);
            }
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public List<String> getSourceTemplateIds() {
        return this.sourceTemplateIds;
    }

    public JobTimeRange getStartedTime() {
        return this.startedTime;
    }

    public List<JobStatus> getStates() {
        return this.states;
    }

    @Override
    public void write(TProtocol tProtocol) throws TException {
        // Same scheme lookup as read; writeBody then emits only the present fields.
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    /**
     * Returns null rather than an empty iterator when states is unset, so callers must check
     * before looping.
     */
    public Iterator<JobStatus> statesIterator() {
        return this.states == null ? null : this.states.iterator();
    }

    /**
     * Reports 0 both when states is unset and when it is an empty list, so the size alone cannot
     * tell those apart.
     */
    public int statesSize() {
        return this.states == null ? 0 : this.states.size();
    }

    public String getTeamId() {
        return this.teamId;
    }

    static {
        // Registers the single scheme factory when the class initialises, before any read or write
        // can run, then builds field metadata: all eight fields OPTIONAL, states as a list of
        // JobStatus enum values, the time ranges as JobTimeRange structs and attributes as a list
        // of AbacAttribute structs.
        SCHEME_FACTORIES.put(StandardScheme.class, new CommonFilterOptsSchemeFactory());
        EnumMap<_Fields,FieldMetaData> enumMap = new EnumMap<_Fields,FieldMetaData>(_Fields.class);
        enumMap.put(_Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.STATES, new FieldMetaData("states", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new EnumMetaData(TType.ENUM, JobStatus.class))));
        enumMap.put(_Fields.STARTED_TIME, new FieldMetaData("startedTime", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, JobTimeRange.class)));
        enumMap.put(_Fields.COMPLETED_TIME, new FieldMetaData("completedTime", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, JobTimeRange.class)));
        enumMap.put(_Fields.SOURCE_TEMPLATE_IDS, new FieldMetaData("sourceTemplateIds", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        enumMap.put(_Fields.ALL_SOURCE_TEMPLATE_IDS, new FieldMetaData("allSourceTemplateIds", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        enumMap.put(_Fields.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, AbacAttribute.class))));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        // Publishes the map in Thrift's global struct metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(CommonFilterOpts.class, META_DATA_MAP);
    }

    /**
     * Pairs each field's wire id with its name; the ids match the TField descriptors and the case
     * labels in readBody.
     */
    public static enum _Fields implements TFieldIdEnum
    {
        TEAM_ID((short)1, "teamId"),
        TITLE((short)2, "title"),
        STATES((short)3, "states"),
        STARTED_TIME((short)4, "startedTime"),
        COMPLETED_TIME((short)5, "completedTime"),
        SOURCE_TEMPLATE_IDS((short)6, "sourceTemplateIds"),
        ALL_SOURCE_TEMPLATE_IDS((short)7, "allSourceTemplateIds"),
        ATTRIBUTES((short)8, "attributes");

        private static final Map<String, _Fields> BY_NAME;
        private final short thriftId;
        private final String fieldName;

        static {
            // Indexes the constants by field name once when the enum initialises; the names are
            // distinct, so no entry overwrites another.
            BY_NAME = new HashMap<String, _Fields>();
            for (_Fields fields : EnumSet.allOf(_Fields.class)) {
                BY_NAME.put(fields.getFieldName(), fields);
            }
        }

        private _Fields(short s, String string2) {
            this.thriftId = s;
            this.fieldName = string2;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        @Override
        public String getFieldName() {
            return this.fieldName;
        }
    }

    /**
     * Each getScheme call returns a new CommonFilterOptsScheme, which holds no fields, so
     * instances are interchangeable.
     */
    private static class CommonFilterOptsSchemeFactory
    implements SchemeFactory {
        private CommonFilterOptsSchemeFactory() {
        }

        @Override
        public CommonFilterOptsScheme getScheme() {
            return new CommonFilterOptsScheme();
        }
    }

    private static class CommonFilterOptsScheme
    extends StandardScheme {
        private CommonFilterOptsScheme() {
        }

        /**
         * Casts to CommonFilterOpts, so this scheme works only with this struct.
         */
        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            this.readBody(tProtocol, (CommonFilterOpts)tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) throws TException {
            this.writeBody(tProtocol, (CommonFilterOpts)tBase);
        }

        /**
         * Reads field headers until the stop marker, whose type byte is 0 (TType.STOP). Each known
         * id is stored only when its wire type matches the one writeBody uses: 11 is TType.STRING,
         * 15 TType.LIST, 12 TType.STRUCT and 2 TType.BOOL; a mismatch is handed to
         * TProtocolUtil.skip instead of being stored. A repeated id overwrites the earlier value.
         */
        public void readBody(TProtocol tProtocol, CommonFilterOpts commonFilterOpts) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField tField = tProtocol.readFieldBegin();
                if (tField.type == 0) break;
                switch (tField.id) {
                    case 1: {
                        if (tField.type != 11) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        commonFilterOpts.teamId = tProtocol.readString();
                        // Has no effect here because the field is already non-null; for object
                        // fields presence is the reference itself.
                        commonFilterOpts.setTeamIdSet(true);
                        break;
                    }
                    case 2: {
                        if (tField.type != 11) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        commonFilterOpts.title = tProtocol.readString();
                        commonFilterOpts.setTitleSet(true);
                        break;
                    }
                    case 3: {
                        if (tField.type != 15) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        TList tList = tProtocol.readListBegin();
                        // Sized from the element count sent by the peer, and the loop reads
                        // exactly that many i32 values.
                        commonFilterOpts.states = new ArrayList<JobStatus>(tList.size);
                        for (int i = 0; i < tList.size; ++i) {
                            // Each element arrives as an i32 and is mapped back with
                            // JobStatus.findByValue. This mirrors writeI32(getValue()) in
                            // writeBody.
                            JobStatus jobState = JobStatus.findByValue(tProtocol.readI32());
                            commonFilterOpts.states.add(jobState);
                        }
                        tProtocol.readListEnd();
                        commonFilterOpts.setStatesSet(true);
                        break;
                    }
                    case 4: {
                        if (tField.type != 12) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        // A new JobTimeRange is created before reading, so a value read earlier
                        // for the same id is replaced, not merged.
                        commonFilterOpts.startedTime = new JobTimeRange();
                        commonFilterOpts.startedTime.read(tProtocol);
                        commonFilterOpts.setStartedTimeSet(true);
                        break;
                    }
                    case 5: {
                        if (tField.type != 12) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        commonFilterOpts.completedTime = new JobTimeRange();
                        commonFilterOpts.completedTime.read(tProtocol);
                        commonFilterOpts.setCompletedTimeSet(true);
                        break;
                    }
                    case 6: {
                        if (tField.type != 15) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        TList tList = tProtocol.readListBegin();
                        commonFilterOpts.sourceTemplateIds = new ArrayList<String>(tList.size);
                        for (int i = 0; i < tList.size; ++i) {
                            String string = tProtocol.readString();
                            commonFilterOpts.sourceTemplateIds.add(string);
                        }
                        tProtocol.readListEnd();
                        commonFilterOpts.setSourceTemplateIdsSet(true);
                        break;
                    }
                    case 7: {
                        if (tField.type != 2) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        commonFilterOpts.allSourceTemplateIds = tProtocol.readBool();
                        // Needed here, unlike the other cases: without bit 0 the value just read
                        // would still count as absent.
                        commonFilterOpts.setAllSourceTemplateIdsSet(true);
                        break;
                    }
                    case 8: {
                        if (tField.type != 15) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        TList tList = tProtocol.readListBegin();
                        // Each element is a full nested struct read by AbacAttribute.read, kept in
                        // wire order.
                        commonFilterOpts.attributes = new ArrayList<AbacAttribute>(tList.size);
                        for (int i = 0; i < tList.size; ++i) {
                            AbacAttribute abacAttribute = new AbacAttribute();
                            abacAttribute.read(tProtocol);
                            commonFilterOpts.attributes.add(abacAttribute);
                        }
                        tProtocol.readListEnd();
                        commonFilterOpts.setAttributesSet(true);
                        break;
                    }
                    // Unknown ids are passed to skip, so input carrying extra fields still parses.
                    default: {
                        TProtocolUtil.skip(tProtocol, tField.type);
                    }
                }
                // Pairs with readFieldBegin above and runs after every field, including skipped
                // ones.
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
            commonFilterOpts.validate();
        }

        /**
         * Validates first, then writes present fields in id order 1 to 8, each framed by
         * writeFieldBegin and writeFieldEnd. The null test beside each isXxxSet call repeats the
         * same condition for object fields.
         */
        public void writeBody(TProtocol tProtocol, CommonFilterOpts commonFilterOpts) throws TException {
            commonFilterOpts.validate();
            tProtocol.writeStructBegin(STRUCT_DESC);
            if (commonFilterOpts.teamId != null && commonFilterOpts.isTeamIdSet()) {
                tProtocol.writeFieldBegin(TEAM_ID_DESC);
                tProtocol.writeString(commonFilterOpts.teamId);
                tProtocol.writeFieldEnd();
            }
            if (commonFilterOpts.title != null && commonFilterOpts.isTitleSet()) {
                tProtocol.writeFieldBegin(TITLE_DESC);
                tProtocol.writeString(commonFilterOpts.title);
                tProtocol.writeFieldEnd();
            }
            if (commonFilterOpts.states != null && commonFilterOpts.isStatesSet()) {
                tProtocol.writeFieldBegin(STATES_DESC);
                // Elements go out as i32 values from getValue(), with the list header carrying
                // TType.I32 and the element count that readBody uses to size its loop.
                tProtocol.writeListBegin(new TList(TType.I32, commonFilterOpts.states.size()));
                for (JobStatus jobState : commonFilterOpts.states) {
                    tProtocol.writeI32(jobState.getValue());
                }
                tProtocol.writeListEnd();
                tProtocol.writeFieldEnd();
            }
            if (commonFilterOpts.startedTime != null && commonFilterOpts.isStartedTimeSet()) {
                tProtocol.writeFieldBegin(STARTED_TIME_DESC);
                commonFilterOpts.startedTime.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (commonFilterOpts.completedTime != null && commonFilterOpts.isCompletedTimeSet()) {
                tProtocol.writeFieldBegin(COMPLETED_TIME_DESC);
                commonFilterOpts.completedTime.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (commonFilterOpts.sourceTemplateIds != null && commonFilterOpts.isSourceTemplateIdsSet()) {
                tProtocol.writeFieldBegin(SOURCE_TEMPLATE_IDS_DESC);
                tProtocol.writeListBegin(new TList(TType.STRING, commonFilterOpts.sourceTemplateIds.size()));
                for (String string : commonFilterOpts.sourceTemplateIds) {
                    tProtocol.writeString(string);
                }
                tProtocol.writeListEnd();
                tProtocol.writeFieldEnd();
            }
            // The only field whose presence comes from the bitfield rather than a null check;
            // false is written too whenever bit 0 is set.
            if (commonFilterOpts.isAllSourceTemplateIdsSet()) {
                tProtocol.writeFieldBegin(ALL_SOURCE_TEMPLATE_IDS_DESC);
                tProtocol.writeBool(commonFilterOpts.allSourceTemplateIds);
                tProtocol.writeFieldEnd();
            }
            if (commonFilterOpts.attributes != null && commonFilterOpts.isAttributesSet()) {
                tProtocol.writeFieldBegin(ATTRIBUTES_DESC);
                // The header declares TType.STRUCT and the count, and each attribute then writes
                // its own nested struct in list order.
                tProtocol.writeListBegin(new TList(TType.STRUCT, commonFilterOpts.attributes.size()));
                for (AbacAttribute abacAttribute : commonFilterOpts.attributes) {
                    abacAttribute.write(tProtocol);
                }
                tProtocol.writeListEnd();
                tProtocol.writeFieldEnd();
            }
            // readBody's loop ends only on this marker, so without it the reader would keep taking
            // field headers past the struct.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

}
