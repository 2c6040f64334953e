/*
 * Defines a Thrift struct of issue-filter options: a nested CommonFilterOpts, a creator id, a list
 * of int priorities and a list of job id strings, each counted as set exactly when its field is
 * non-null. The private standard scheme turns the struct into protocol calls and back. read and
 * write look the scheme factory up in schemes by the protocol's scheme class, so only protocols
 * reporting StandardScheme are handled. Both directions call validate, which only recurses into
 * opts. equals, hashCode and compareToTyped all walk the four fields in id order, and an unset
 * field matches only another unset one.
 */
package app.cache.rpc;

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
import org.apache.thrift.protocol.TType;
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
import org.apache.thrift.TFieldRequirementType;

public class JobFilterIssueOpts implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("JobFilterIssueOpts");

    /**
     * The short ids 1 to 4 must match the case labels in readStandard and the ids in
     * JobFilterIssueOptsField; if they drift, a field written under one id falls into the default
     * skip branch when read.
     */
    private static final TField OPTS_FIELD_DESC = new TField("opts", TType.STRUCT, (short) 1);
    private static final TField CREATOR_ID_FIELD_DESC = new TField("creatorId", TType.STRING, (short) 2);
    private static final TField PRIORITIES_FIELD_DESC = new TField("priorities", TType.LIST, (short) 3);
    private static final TField SRC_JOB_IDS_FIELD_DESC = new TField("srcJobIds", TType.LIST, (short) 4);

    /**
     * Public fields carry the data directly: the scheme reads and writes them without going
     * through the setters, and null in any of them means unset.
     */
    public CommonFilterOpts opts;
    public String creatorId;
    public List<Integer> priorities;
    public List<String> srcJobIds;

    public JobFilterIssueOpts() {
    }

    /**
     * Copy constructor used by deepCopy. opts is copied through CommonFilterOpts' own copy
     * constructor, and creatorId is shared because strings are immutable. Each list is rebuilt
     * into a new ArrayList, so later adds or removes on either instance do not affect the other.
     * Unset fields stay null.
     */
    public JobFilterIssueOpts(JobFilterIssueOpts other) {
        if (other.isOptsSet()) {
            this.opts = new CommonFilterOpts(other.opts);
        }
        if (other.isCreatorIdSet()) {
            this.creatorId = other.creatorId;
        }
        if (other.isPrioritiesSet()) {
            List<Integer> __this__priorities = new ArrayList<Integer>();
            for (Integer other_element : other.priorities) {
                __this__priorities.add(other_element);
            }
            this.priorities = __this__priorities;
        }
        if (other.isSrcJobIdsSet()) {
            List<String> __this__srcJobIds = new ArrayList<String>();
            for (String other_element : other.srcJobIds) {
                __this__srcJobIds.add(other_element);
            }
            this.srcJobIds = __this__srcJobIds;
        }
    }

    static TField getCreatorIdFieldDesc() {
        return CREATOR_ID_FIELD_DESC;
    }

    static TField getOptsFieldDesc() {
        return OPTS_FIELD_DESC;
    }

    static TField getPrioritiesFieldDesc() {
        return PRIORITIES_FIELD_DESC;
    }

    static TField getSrcJobIdsFieldDesc() {
        return SRC_JOB_IDS_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Stores the caller's list by reference, not a copy, so later changes to that list show
     * through in this struct; returns this so setters can be chained.
     */
    public JobFilterIssueOpts setPriorities(List<Integer> priorities) {
        this.priorities = priorities;
        return this;
    }

    /**
     * Only false has an effect, clearing the field. True does nothing because being set is defined
     * as non-null, which is why readStandard can call it with true after assigning.
     */
    public void setPrioritiesIsSet(boolean value) {
        if (!value) {
            this.priorities = null;
        }
    }

    public void setSrcJobIdsIsSet(boolean value) {
        if (!value) {
            this.srcJobIds = null;
        }
    }

    /**
     * Checks no required fields of its own: only a present opts is validated, and a null opts
     * passes. The standard scheme calls this before every write and after every read.
     */
    public void validate() {
        if (opts != null) {
            opts.validate();
        }
    }

    @Override
    public int compareTo(Object obj) {
        // Casts without a type check, so an argument of another type throws ClassCastException,
        // and null throws NullPointerException at other.getClass() in compareToTyped.
        return compareToTyped((JobFilterIssueOpts) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof JobFilterIssueOpts) {
            return isEqualTo((JobFilterIssueOpts) obj);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Builds a list holding a set flag per field, followed by the value only when that field
        // is set, then uses List.hashCode. With every field unset the list is [false, false,
        // false, false].
        List list = new ArrayList();

        boolean opts = isOptsSet();
        list.add(opts);
        if (opts) {
            list.add(this.opts);
        }

        boolean creatorId = isCreatorIdSet();
        list.add(creatorId);
        if (creatorId) {
            list.add(this.creatorId);
        }

        boolean priorities = isPrioritiesSet();
        list.add(priorities);
        if (priorities) {
            list.add(this.priorities);
        }

        boolean srcJobIds = isSrcJobIdsSet();
        list.add(srcJobIds);
        if (srcJobIds) {
            list.add(this.srcJobIds);
        }

        return list.hashCode();
    }

    public int compareToTyped(JobFilterIssueOpts other) {
        // Instances of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Each field is compared first by its set flag and then, when both are set, by value.
        // Since Boolean false sorts before true, an instance missing a field sorts ahead of one
        // that has it; for example, opts unset here and set on other gives false.compareTo(true) =
        // -1. The first nonzero result wins, so the field order 1 to 4 is the sort-key order.
        lastComparison = Boolean.valueOf(isOptsSet()).compareTo(other.isOptsSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isOptsSet()) {
            lastComparison = TBaseHelper.compareTo(opts, other.opts);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isCreatorIdSet()).compareTo(other.isCreatorIdSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isCreatorIdSet()) {
            lastComparison = TBaseHelper.compareTo(creatorId, other.creatorId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isPrioritiesSet()).compareTo(other.isPrioritiesSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isPrioritiesSet()) {
            lastComparison = TBaseHelper.compareTo(priorities, other.priorities);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSrcJobIdsSet()).compareTo(other.isSrcJobIdsSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSrcJobIdsSet()) {
            lastComparison = TBaseHelper.compareTo(srcJobIds, other.srcJobIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    @Override
    public JobFilterIssueOpts deepCopy() {
        return new JobFilterIssueOpts(this);
    }

    /**
     * Two instances are equal when each field is either unset on both or set on both with equal
     * values; a field set on only one side makes them unequal, and a null argument is unequal.
     */
    public boolean isEqualTo(JobFilterIssueOpts other) {
        if (other == null) {
            return false;
        }

        boolean opts = isOptsSet();
        boolean otherOpts = other.isOptsSet();
        if (opts || otherOpts) {
            if (!opts || !otherOpts) {
                return false;
            }
            // The nested struct is compared with CommonFilterOpts.fieldsEqual rather than equals.
            if (!this.opts.fieldsEqual(other.opts)) {
                return false;
            }
        }

        boolean creatorId = isCreatorIdSet();
        boolean otherCreatorId = other.isCreatorIdSet();
        if (creatorId || otherCreatorId) {
            if (!creatorId || !otherCreatorId) {
                return false;
            }
            if (!this.creatorId.equals(other.creatorId)) {
                return false;
            }
        }

        boolean priorities = isPrioritiesSet();
        boolean otherPriorities = other.isPrioritiesSet();
        if (priorities || otherPriorities) {
            if (!priorities || !otherPriorities) {
                return false;
            }
            if (!this.priorities.equals(other.priorities)) {
                return false;
            }
        }

        boolean srcJobIds = isSrcJobIdsSet();
        boolean otherSrcJobIds = other.isSrcJobIdsSet();
        if (srcJobIds || otherSrcJobIds) {
            if (!srcJobIds || !otherSrcJobIds) {
                return false;
            }
            if (!this.srcJobIds.equals(other.srcJobIds)) {
                return false;
            }
        }

        return true;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public CommonFilterOpts getOpts() {
        return this.opts;
    }

    public List<Integer> getPriorities() {
        return this.priorities;
    }

    /**
     * Finds the factory registered for the protocol's scheme class and lets a fresh standard
     * scheme fill this instance. A scheme class missing from schemes yields null and a
     * NullPointerException.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public boolean isCreatorIdSet() {
        return this.creatorId != null;
    }

    public boolean isOptsSet() {
        return this.opts != null;
    }

    /**
     * opts is always printed, as null if missing, while creatorId, priorities and srcJobIds appear
     * only when set. For example, with only creatorId set to u1 the result is
     * JobFilterIssueOpts(opts:null, creatorId:u1).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("JobFilterIssueOpts(");

        sb.append("opts:");
        if (this.opts == null) {
            sb.append("null");
        } else {
            sb.append(this.opts);
        }
        if (isCreatorIdSet()) {
            sb.append(", ");
            sb.append("creatorId:");
            if (this.creatorId == null) {
                sb.append("null");
            } else {
                sb.append(this.creatorId);
            }
        }
        if (isPrioritiesSet()) {
            sb.append(", ");
            sb.append("priorities:");
            if (this.priorities == null) {
                sb.append("null");
            } else {
                sb.append(this.priorities);
            }
        }
        if (isSrcJobIdsSet()) {
            sb.append(", ");
            sb.append("srcJobIds:");
            if (this.srcJobIds == null) {
                sb.append("null");
            } else {
                sb.append(this.srcJobIds);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public boolean isPrioritiesSet() {
        return this.priorities != null;
    }

    public boolean isSrcJobIdsSet() {
        return this.srcJobIds != null;
    }

    public JobFilterIssueOpts setCreatorId(String creatorId) {
        this.creatorId = creatorId;
        return this;
    }

    /**
     * Same lookup as read, but drives writeStandard, which validates before writing anything.
     */
    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public void setCreatorIdIsSet(boolean value) {
        if (!value) {
            this.creatorId = null;
        }
    }

    public JobFilterIssueOpts setOpts(CommonFilterOpts opts) {
        this.opts = opts;
        return this;
    }

    public void setOptsIsSet(boolean value) {
        if (!value) {
            this.opts = null;
        }
    }

    /**
     * Maps each field to its wire id and name; these ids must stay in step with the TField
     * descriptors and the readStandard case labels.
     */
    public enum JobFilterIssueOptsField implements TFieldIdEnum {
        OPTS((short) 1, "opts"),
        CREATOR_ID((short) 2, "creatorId"),
        PRIORITIES((short) 3, "priorities"),
        SRC_JOB_IDS((short) 4, "srcJobIds");

        /**
         * Name-to-constant index, filled once from every constant when the enum class is
         * initialised.
         */
        private static final Map BY_NAME = new HashMap();

        static {
            for (JobFilterIssueOptsField field : EnumSet.allOf(JobFilterIssueOptsField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        JobFilterIssueOptsField(short thriftId, String fieldName) {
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
    }

    /**
     * Holds no state; the factory below creates a new instance for each read or write.
     */
    private static class JobFilterIssueOptsStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStandard(iprot, (JobFilterIssueOpts) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStandard(oprot, (JobFilterIssueOpts) struct);
        }

        /**
         * Reads fields until the STOP marker, dispatching on field id. A known id with an
         * unexpected wire type, and any unknown id, is skipped with TProtocolUtil.skip, so the
         * read does not fail and the matching field keeps its prior value. A field id seen twice
         * is read twice, and the later value replaces the earlier.
         */
        public void readStandard(TProtocol iprot, JobFilterIssueOpts struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            struct.opts = new CommonFilterOpts();
                            struct.opts.read(iprot);
                            struct.setOptsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.STRING) {
                            struct.creatorId = iprot.readString();
                            struct.setCreatorIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.LIST) {
                            {
                                TList tb = iprot.readListBegin();
                                // The list is presized from the element count in the list header
                                // and filled with exactly that many I32 reads; a header with size
                                // zero yields an empty list that still counts as set.
                                struct.priorities = new ArrayList<Integer>(tb.size);
                                for (int tbIndex = 0; tbIndex < tb.size; tbIndex++) {
                                    int tbElem = iprot.readI32();
                                    struct.priorities.add(tbElem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setPrioritiesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.LIST) {
                            {
                                TList tb = iprot.readListBegin();
                                // Same pattern as priorities, reading as many strings as the
                                // header announces.
                                struct.srcJobIds = new ArrayList<String>(tb.size);
                                for (int tbIndex = 0; tbIndex < tb.size; tbIndex++) {
                                    String tbElem = iprot.readString();
                                    struct.srcJobIds.add(tbElem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setSrcJobIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // readFieldEnd is called after every field, whether read or skipped, to keep the
                // protocol's field framing balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after readStructEnd, so the nested opts is checked only once every field has
            // been consumed.
            struct.validate();
        }

        public void writeStandard(TProtocol oprot, JobFilterIssueOpts struct) {
            struct.validate();
            oprot.writeStructBegin(JobFilterIssueOpts.getStructDesc());
            // Only non-null fields are written, in id order, so unset optional fields are absent
            // from the wire and read back as null.
            if (struct.opts != null) {
                oprot.writeFieldBegin(JobFilterIssueOpts.getOptsFieldDesc());
                struct.opts.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.creatorId != null) {
                if (struct.isCreatorIdSet()) {
                    oprot.writeFieldBegin(JobFilterIssueOpts.getCreatorIdFieldDesc());
                    oprot.writeString(struct.creatorId);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.priorities != null) {
                if (struct.isPrioritiesSet()) {
                    oprot.writeFieldBegin(JobFilterIssueOpts.getPrioritiesFieldDesc());
                    // The list header carries the I32 element type and the current size before the
                    // elements. Each element is unboxed to int, so a null entry in priorities
                    // throws NullPointerException part way through the write.
                    oprot.writeListBegin(new TList(TType.I32, struct.priorities.size()));
                    for (int priority : struct.priorities) {
                        oprot.writeI32(priority);
                    }
                    oprot.writeListEnd();
                    oprot.writeFieldEnd();
                }
            }
            if (struct.srcJobIds != null) {
                if (struct.isSrcJobIdsSet()) {
                    oprot.writeFieldBegin(JobFilterIssueOpts.getSrcJobIdsFieldDesc());
                    // The header declares STRING elements and the list size, followed by one
                    // writeString per id.
                    oprot.writeListBegin(new TList(TType.STRING, struct.srcJobIds.size()));
                    for (String srcJobId : struct.srcJobIds) {
                        oprot.writeString(srcJobId);
                    }
                    oprot.writeListEnd();
                    oprot.writeFieldEnd();
                }
            }
            // The STOP marker is what ends the readStandard loop on the reading side; without it
            // the reader would treat the following bytes as another field header.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Registered in schemes under StandardScheme.class; getScheme returns a new scheme on each
     * call.
     */
    private static class JobFilterIssueOptsSchemeFactory
            implements SchemeFactory {
        @Override
        public JobFilterIssueOptsStandardScheme getScheme() {
            return new JobFilterIssueOptsStandardScheme();
        }
    }

    /**
     * Keyed by the scheme class that TProtocol.getScheme returns; it holds only the standard
     * scheme factory.
     */
    private static final Map schemes = new HashMap();

    static {
        schemes.put(StandardScheme.class, new JobFilterIssueOptsSchemeFactory());
    }

    // Fields declared optional in the metadata below.
    private static final JobFilterIssueOptsField[] OPTIONALS = {
            JobFilterIssueOptsField.CREATOR_ID,
            JobFilterIssueOptsField.PRIORITIES,
            JobFilterIssueOptsField.SRC_JOB_IDS};

    public static final Map METADATA_MAP;

    static {
        // The metadata marks opts with DEFAULT requirement and the other three fields as OPTIONAL,
        // describing the list fields by their element types. The map is wrapped unmodifiable and
        // registered with FieldMetaData so library code can look up this struct's fields by class.
        Map tmpMap = new EnumMap(JobFilterIssueOptsField.class);
        tmpMap.put(JobFilterIssueOptsField.OPTS, new FieldMetaData("opts", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, CommonFilterOpts.class)));
        tmpMap.put(JobFilterIssueOptsField.CREATOR_ID, new FieldMetaData("creatorId", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(JobFilterIssueOptsField.PRIORITIES, new FieldMetaData("priorities", TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST,
                        new FieldValueMetaData(TType.I32))));
        tmpMap.put(JobFilterIssueOptsField.SRC_JOB_IDS, new FieldMetaData("srcJobIds", TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST,
                        new FieldValueMetaData(TType.STRING))));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(JobFilterIssueOpts.class, METADATA_MAP);
    }

}
