/*
 * Carries a job id string, a map from string keys to MetadataValue structs, and a list of string
 * ids as fields 1, 2 and 3, and moves them to and from a protocol stream. A field is present only
 * when non-null, and equals, hashCode and compareTo check presence first and values second. The
 * chaining setters keep the caller's objects as given, while the copying constructor rebuilds both
 * collections. read and write go through the scheme in SCHEMES. Its reader fills the collections
 * element by element from size headers, and its writer emits a size header before each
 * collection's elements.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import metadata.MetadataValue;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class UpdateMetadataArgs
    implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Field id 1; null means absent. There is no separate set flag.
     */
    public String jobId;
    /**
     * Keys must be String and values MetadataValue. The copying constructor and the writer cast
     * every entry and throw ClassCastException otherwise.
     */
    public Map updated;
    /**
     * Elements must be String, since the writer casts each one before writing it.
     */
    public List removedIds;

    public UpdateMetadataArgs() {
    }

    /**
     * jobId is shared, which is harmless since strings can't change. The map and list are rebuilt
     * so that later changes to other's collections don't reach this copy.
     */
    public UpdateMetadataArgs(UpdateMetadataArgs other) {
        if (other.isSetJobId())
            jobId = other.jobId;

        if (other.isSetUpdated()) {
            // Sized to other's entry count; for example, 3 entries give new HashMap(3). An empty
            // map is copied as an empty, still-present map.
            Map __this__updated = new HashMap<Object, Object>(other.updated.size());
            Iterator iterator = other.updated.entrySet().iterator();
            // Keys are reused and each value is passed to the MetadataValue constructor, so the
            // new map holds new value objects.
            do {
                if (!iterator.hasNext())
                    break;
                Map.Entry __this__updated_copy_entry = (Map.Entry)iterator.next();
                String  __this__updated_copy_key = (String)__this__updated_copy_entry.getKey();
                MetadataValue  __this__updated_copy_value = (MetadataValue)__this__updated_copy_entry.getValue();
                MetadataValue  __this__updated_copy_copy_value = new MetadataValue(__this__updated_copy_value);
                __this__updated.put(__this__updated_copy_key, __this__updated_copy_copy_value);
            } while (true);
            updated = __this__updated;
        }
        // The new ArrayList holds the same String elements in the same order.
        if (other.isSetRemovedIds())
            removedIds = new ArrayList<Object>(other.removedIds);
    }

    @Override
    public UpdateMetadataArgs deepCopy() {
        return new UpdateMetadataArgs(this);
    }

    /**
     * Stores the reference and returns this so calls chain, as in new
     * UpdateMetadataArgs().setJobId(id).setRemovedIds(ids).
     */
    public UpdateMetadataArgs setJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }

    public boolean isSetJobId() {
        return jobId != null;
    }

    /**
     * Passing true does nothing because presence is nullness. The reader calls it after assigning,
     * and false nulls the field.
     */
    public void setJobIdIsSet(boolean value) {
        if (!value)
            jobId = null;
    }

    /**
     * The map is kept by reference, so later changes made through the caller's reference also show
     * in what write sends.
     */
    public UpdateMetadataArgs setUpdated(Map updated) {
        this.updated = updated;
        return this;
    }

    public boolean isSetUpdated() {
        return updated != null;
    }

    public void setUpdatedIsSet(boolean value) {
        if (!value)
            updated = null;
    }

    public UpdateMetadataArgs setRemovedIds(List removedIds) {
        this.removedIds = removedIds;
        return this;
    }

    public boolean isSetRemovedIds() {
        return removedIds != null;
    }

    public void setRemovedIdsIsSet(boolean value) {
        if (!value)
            removedIds = null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof UpdateMetadataArgs)
            return deepEquals((UpdateMetadataArgs)that);
        else
            return false;
    }

    /**
     * Both absent matches, one absent fails, and both present compares by value. jobId uses
     * String.equals, and the collections use Map.equals and List.equals, which compare entries and
     * elements through their own equals.
     */
    public boolean deepEquals(UpdateMetadataArgs that) {
        if (that == null)
            return false;
        boolean this_present_jobId = isSetJobId();
        boolean that_present_jobId = that.isSetJobId();
        if (this_present_jobId || that_present_jobId) {
            if (!this_present_jobId || !that_present_jobId)
                return false;
            if (!jobId.equals(that.jobId))
                return false;
        }
        boolean this_present_updated = isSetUpdated();
        boolean that_present_updated = that.isSetUpdated();
        if (this_present_updated || that_present_updated) {
            if (!this_present_updated || !that_present_updated)
                return false;
            if (!updated.equals(that.updated))
                return false;
        }
        boolean this_present_removedIds = isSetRemovedIds();
        boolean that_present_removedIds = that.isSetRemovedIds();
        if (this_present_removedIds || that_present_removedIds) {
            if (!this_present_removedIds || !that_present_removedIds)
                return false;
            if (!removedIds.equals(that.removedIds))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds its presence flag and then, if set, its value. With all three null the
        // list is [false, false, false], giving (40545*31)+1237 = 1258132, since Boolean.FALSE
        // hashes to 1237.
        ArrayList list = new ArrayList();
        boolean present_jobId = isSetJobId();
        list.add(Boolean.valueOf(present_jobId));
        if (present_jobId)
            list.add(jobId);
        boolean present_updated = isSetUpdated();
        list.add(Boolean.valueOf(present_updated));
        if (present_updated)
            list.add(updated);
        boolean present_removedIds = isSetRemovedIds();
        list.add(Boolean.valueOf(present_removedIds));
        if (present_removedIds)
            list.add(removedIds);
        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not an UpdateMetadataArgs.
        return compareToTyped((UpdateMetadataArgs)other);
    }

    public int compareToTyped(UpdateMetadataArgs other) {
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        int lastComparison = 0;
        // Fields are compared in id order, with presence before value, and unset sorts before set
        // because Boolean orders false first. The first nonzero step decides the result.
        lastComparison = Boolean.valueOf(isSetJobId()).compareTo(Boolean.valueOf(other.isSetJobId()));
        if (lastComparison != 0)
            return lastComparison;
        if (isSetJobId()) {
            lastComparison = TBaseHelper.compareTo(jobId, other.jobId);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetUpdated()).compareTo(Boolean.valueOf(other.isSetUpdated()));
        if (lastComparison != 0)
            return lastComparison;
        if (isSetUpdated()) {
            lastComparison = TBaseHelper.compareTo(updated, other.updated);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetRemovedIds()).compareTo(Boolean.valueOf(other.isSetRemovedIds()));
        if (lastComparison != 0)
            return lastComparison;
        if (isSetRemovedIds()) {
            lastComparison = TBaseHelper.compareTo(removedIds, other.removedIds);
            if (lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    /**
     * The protocol's scheme class selects the factory; only StandardScheme.class is registered in
     * SCHEMES.
     */
    @Override
    public void read(TProtocol iprot)
        throws TException {
        ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Imposes no checks, so any combination of set and unset fields passes both the read and the
     * write path.
     */
    public void validate() {
    }

    @Override
    public String toString() {
        // With nothing set this gives updateMetadata_args(jobId:null, updated:null,
        // removedIds:null). The collections print through their own toString, e.g. [a, b] for the
        // list.
        StringBuilder stringbuilder = new StringBuilder("updateMetadata_args(");
        stringbuilder.append("jobId:");
        if (jobId == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(jobId);
        }
        stringbuilder.append(", ");
        stringbuilder.append("updated:");
        if (updated == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(updated);
        }
        stringbuilder.append(", ");
        stringbuilder.append("removedIds:");
        if (removedIds == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(removedIds);
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    private static final TStruct STRUCT_DESC = new TStruct("updateMetadata_args");
    /**
     * Wire ids 1, 2 and 3, matched by the case labels in readStructFields.
     */
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short)1);
    private static final TField UPDATED_FIELD_DESC = new TField("updated", TType.MAP, (short)2);
    private static final TField REMOVED_IDS_FIELD_DESC = new TField("removedIds", TType.LIST, (short)3);
    /**
     * Scheme class to factory; the static block adds its only entry.
     */
    private static final Map SCHEMES = new HashMap();
    public static final Map META_DATA_MAP;

    static TField jobIdField() {
        return JOB_ID_FIELD_DESC;
    }

    static TField removedIdsField() {
        return REMOVED_IDS_FIELD_DESC;
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    static TField updatedField() {
        return UPDATED_FIELD_DESC;
    }

    /**
     * Pairs each field with its wire id and name: JOB_ID is 1, UPDATED is 2 and REMOVED_IDS is 3.
     */
    public enum _Fields
        implements TFieldIdEnum {

        JOB_ID((short)1, "jobId"),
        UPDATED((short)2, "updated"),
        REMOVED_IDS((short)3, "removedIds");

        /**
         * The static block below fills it with every constant under its field name, e.g.
         * "removedIds" to REMOVED_IDS.
         */
        private static final Map BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (_Fields _fields : EnumSet.allOf(_Fields.class))
                BY_NAME.put(_fields.getFieldName(), _fields);
        }

        _Fields(short thriftId, String fieldName) {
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

    private static class UpdateMetadataArgsScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct)
            throws TException {
            readStructFields(iprot, (UpdateMetadataArgs)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStructFields(oprot, (UpdateMetadataArgs)struct);
        }

        public void readStructFields(TProtocol iprot, UpdateMetadataArgs struct)
                throws TException {
            iprot.readStructBegin();
            do {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is TType.STOP. Any other type is a field to decode or skip.
                if (schemeField.type != 0) {
                    switch (schemeField.id) {
                    // Unknown ids are skipped by type so the stream stays aligned for later
                    // fields.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    case 1:
                        // A jobId sent with any type other than STRING is skipped, and the field
                        // keeps its previous value.
                        if (schemeField.type == TType.STRING) {
                            struct.jobId = iprot.readString();
                            struct.setJobIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 2:
                        if (schemeField.type == TType.MAP) {
                            // The map header supplies the entry count that bounds the loop below.
                            TMap _map48 = iprot.readMapBegin();
                            // Initial capacity is twice the count; for example, 3 entries give 6.
                            // Any previously held map is replaced, not merged.
                            struct.updated = new HashMap<Object, Object>(2 * _map48.size);
                            int i = 0;
                            do {
                                // Reads exactly size entries. A size of 0 leaves an empty map that
                                // still counts as set.
                                if (i >= _map48.size)
                                    break;
                                // Each entry is a string key followed by a MetadataValue struct. A
                                // repeated key overwrites the earlier value, so the map can end up
                                // smaller than the header count.
                                String  _key49 = iprot.readString();
                                MetadataValue _val50 = new MetadataValue();
                                _val50.read(iprot);
                                struct.updated.put(_key49, _val50);
                                i++;
                            } while (true);
                            iprot.readMapEnd();
                            struct.setUpdatedIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 3:
                        if (schemeField.type == TType.LIST) {
                            TList _list52 = iprot.readListBegin();
                            // The list is allocated for the header's count. A count of 0 yields an
                            // empty but present list.
                            struct.removedIds = new ArrayList<String>(_list52.size);
                            int i = 0;
                            do {
                                if (i >= _list52.size)
                                    break;
                                // Ids are appended in wire order, and duplicates are kept.
                                String  _elem54 = iprot.readString();
                                struct.removedIds.add(_elem54);
                                i++;
                            } while (true);
                            iprot.readListEnd();
                            struct.setRemovedIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
            } while (true);
        }

        public void writeStructFields(TProtocol oprot, UpdateMetadataArgs struct) {
            // Runs before any output, so an exception from it would leave nothing written.
            struct.validate();
            oprot.writeStructBegin(UpdateMetadataArgs.structDesc());
            if (struct.jobId != null) {
                oprot.writeFieldBegin(UpdateMetadataArgs.jobIdField());
                oprot.writeString(struct.jobId);
                oprot.writeFieldEnd();
            }
            if (struct.updated != null) {
                oprot.writeFieldBegin(UpdateMetadataArgs.updatedField());
                // The header declares string keys, struct values and the entry count. The loop
                // below writes each entry exactly once, so the count matches.
                oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.updated.size()));
                Iterator iterator = struct.updated.entrySet().iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    Map.Entry _iter56 = (Map.Entry)iterator.next();
                    // Writes key then value for each entry, in the map's own iteration order.
                    oprot.writeString((String)_iter56.getKey());
                    ((MetadataValue)_iter56.getValue()).write(oprot);
                } while (true);
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            if (struct.removedIds != null) {
                oprot.writeFieldBegin(UpdateMetadataArgs.removedIdsField());
                // The header gives element type STRING and the list size before any element.
                oprot.writeListBegin(new TList(TType.STRING, struct.removedIds.size()));
                String  iter57;
                // The update clause writes the element the body just fetched, so each id goes out
                // once, in list order. An empty list writes only its header and end.
                for (Iterator iterator = struct.removedIds.iterator(); iterator.hasNext(); oprot.writeString(iter57))
                    iter57 = (String)iterator.next();

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // Ends the field sequence so the reader's loop stops at type 0.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class StandardSchemeFactory
            implements SchemeFactory {

        @Override
        public UpdateMetadataArgsScheme getScheme() {
            return new UpdateMetadataArgsScheme();
        }
    }

    static {
        // Registers the only factory that read and write can look up.
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // Records the map as STRING keys to MetadataValue structs, and the list in the next entry
        // as STRING elements. All three fields use the DEFAULT requirement.
        tmpMap.put(_Fields.UPDATED, new FieldMetaData("updated", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, MetadataValue.class))));
        tmpMap.put(_Fields.REMOVED_IDS, new FieldMetaData("removedIds", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Makes the unmodifiable metadata available through FieldMetaData under this class.
        FieldMetaData.addStructMetaDataMap(UpdateMetadataArgs.class, META_DATA_MAP);
    }
}
