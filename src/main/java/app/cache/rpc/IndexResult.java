/*
 * Holds the outcome of a Thrift call as two optional fields: field 0, a map from JobType to lists
 * of JobFilter structs, and field 1, a SystemException. Serialization goes through write and read,
 * which pick a scheme factory by the protocol's scheme class and hand the struct to the nested
 * StandardScheme, which walks the fields using the descriptors and type codes declared here. A
 * field counts as set exactly when it is non-null, so equals, hashCode, compareTo, the copy
 * constructor and the writer all test nullness rather than separate flags.
 */
package app.cache.rpc;

import app.jobs.JobType;

import api.error.SystemException;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;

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

import pipeline.SchemeFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class IndexResult implements TBase<IndexResult, IndexResult.Field2>, Serializable, Cloneable, Comparable<IndexResult> {
    /**
     * These descriptors carry the wire names, Thrift type codes and field ids 0 and 1 that the
     * writer emits; readFields matches incoming fields by id and type code, not by these objects.
     */
    private static final TStruct structDescriptor = new TStruct("index_result");
    private static final TField successDescriptor = new TField("success", TType.MAP, (short) 0);
    private static final TField errDescriptor = new TField("err", TType.STRUCT, (short) 1);
    /**
     * Keyed by scheme class and filled once in the static block with the standard factory.
     */
    private static final Map<Class<?>, SchemeFactory> schemeFactories;
    public static final Map<Field2, FieldMetaData> metaDataMap;
    /**
     * Null means not set; nothing here stops both fields from being non-null at once.
     */
    public Map<JobType, List<JobFilter>> success;
    public SystemException err;

    private static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public StandardScheme getScheme() {
            return new StandardScheme();
        }
    }

    private static class StandardScheme extends scheme.StandardScheme {
        @Override
        public void read(TProtocol prot, TBase struct) throws TException {
            readFields(prot, (IndexResult) struct);
        }

        @Override
        public void write(TProtocol prot, TBase struct) {
            writeFields(prot, (IndexResult) struct);
        }

        /**
         * Reads fields until a STOP marker (type 0), dispatching on field id and checking the wire
         * type, where 13 is MAP and 12 is STRUCT. A known id with the wrong type, or an unknown
         * id, is skipped whole so input with other fields still parses. Fields missing from the
         * input keep whatever value the struct already held.
         */
        public void readFields(TProtocol prot, IndexResult result) throws TException {
            TField schemeField;
            TProtocol iprot = prot;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                if (fieldType == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 0:
                        if (fieldType == 13) {
                            TMap map = iprot.readMapBegin();
                            // Capacity is twice the entry count, keeping the map under HashMap's
                            // default load factor; a wire map of size 3 gets capacity 6.
                            result.success = new HashMap<JobType, List<JobFilter>>(map.size * 2);
                            for (int i = 0; i < map.size; i++) {
                                // Keys travel as i32 enum values and are converted back by
                                // findByValue.
                                JobType key = JobType.findByValue(iprot.readI32());
                                TList list = iprot.readListBegin();
                                List<JobFilter> filters = new ArrayList<JobFilter>(list.size);
                                for (int j = 0; j < list.size; j++) {
                                    JobFilter filter = new JobFilter();
                                    filter.read(iprot);
                                    filters.add(filter);
                                }
                                iprot.readListEnd();
                                // The list is read in full before a null key is dropped, so the
                                // stream stays aligned on the next entry; that entry's filters are
                                // discarded.
                                if (key != null) {
                                    result.success.put(key, filters);
                                }
                            }
                            iprot.readMapEnd();
                            // Passing true has no effect, since presence already follows from the
                            // non-null map.
                            result.setSuccessIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                            break;
                        }
                    case 1:
                        if (fieldType == 12) {
                            result.err = new SystemException();
                            result.err.read(iprot);
                            result.setErrIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, fieldType);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            result.clear();
        }

        /**
         * Emits only non-null fields, then the STOP marker that readFields loops until. The map
         * uses I32 keys from each JobType's getValue and LIST values of STRUCT elements, the
         * layout readFields expects, with each list's length written before its filters.
         */
        public void writeFields(TProtocol prot, IndexResult result) {
            result.clear();
            TProtocol oprot = prot;
            oprot.writeStructBegin(IndexResult.structDesc());
            if (result.success != null) {
                oprot.writeFieldBegin(IndexResult.successDesc());
                oprot.writeMapBegin(new TMap(TType.I32, TType.LIST, result.success.size()));
                for (Map.Entry<JobType, List<JobFilter>> entry : result.success.entrySet()) {
                    oprot.writeI32(entry.getKey().getValue());
                    oprot.writeListBegin(new TList(TType.STRUCT, entry.getValue().size()));
                    for (JobFilter filter : entry.getValue()) {
                        filter.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            if (result.err != null) {
                oprot.writeFieldBegin(IndexResult.errDesc());
                result.err.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Pairs each Thrift field id with its wire name; byName indexes the constants by that name and
     * is filled once when the enum initializes.
     */
    public enum Field2 implements TFieldIdEnum {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");

        private static final Map<String, Field2> byName = new HashMap();
        private final String fieldName;
        private final short id;

        static {
            for (Field2 field2 : EnumSet.allOf(Field2.class)) {
                byName.put(field2.getFieldName(), field2);
            }
        }

        Field2(short id, String fieldName) {
            this.id = id;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.id;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    static {
        HashMap hashMap = new HashMap();
        schemeFactories = hashMap;
        hashMap.put(scheme.StandardScheme.class, new StandardSchemeFactory());
        // Records success as a map from the JobType enum to lists of JobFilter structs and err as
        // a struct, both with DEFAULT requirement; the map is made unmodifiable before being
        // published and registered for IndexResult.class.
        EnumMap enumMap = new EnumMap(Field2.class);
        enumMap.put(Field2.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new EnumMetaData(TType.ENUM, JobType.class), new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobFilter.class)))));
        enumMap.put(Field2.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(IndexResult.class, metaDataMap);
    }

    public IndexResult() {
    }

    /**
     * Builds a new map, new lists and a new JobFilter from each source filter, so edits to the
     * other result's containers don't reach this one; the JobType enum keys are shared. Unset
     * fields stay null.
     */
    public IndexResult(IndexResult other) {
        if (other.isSetSuccess()) {
            HashMap hashMap = new HashMap(other.success.size());
            for (Map.Entry<JobType, List<JobFilter>> entry : other.success.entrySet()) {
                JobType key = entry.getKey();
                List<JobFilter> filters = entry.getValue();
                ArrayList arrayList = new ArrayList(filters.size());
                for (JobFilter filter : filters) {
                    arrayList.add(new JobFilter(filter));
                }
                hashMap.put(key, arrayList);
            }
            this.success = hashMap;
        }
        if (other.isSetErr()) {
            this.err = new SystemException(other.err);
        }
    }

    static TField errDesc() {
        return errDescriptor;
    }

    static TStruct structDesc() {
        return structDescriptor;
    }

    static TField successDesc() {
        return successDescriptor;
    }

    @Override
    public int compareTo(IndexResult other) {
        return compareTyped(other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof IndexResult) {
            return equalsTyped((IndexResult) that);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a list of presence flags interleaved with the set values, so whether each field
        // is set feeds the hash as well as its content, in step with the field-by-field test in
        // equalsTyped.
        ArrayList arrayList = new ArrayList();
        boolean presentSuccess = isSetSuccess();
        arrayList.add(Boolean.valueOf(presentSuccess));
        if (presentSuccess) {
            arrayList.add(this.success);
        }
        boolean presentErr = isSetErr();
        arrayList.add(Boolean.valueOf(presentErr));
        if (presentErr) {
            arrayList.add(this.err);
        }
        return arrayList.hashCode();
    }

    /**
     * Orders by class name when classes differ, then field by field in id order: an unset field
     * sorts before a set one because Boolean false compares below true, and two set fields compare
     * by content through TBaseHelper. For example, a result without success against one with
     * success returns a negative value without looking at err.
     */
    public int compareTyped(IndexResult other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int sc = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (sc != 0) {
            return sc;
        }
        if (isSetSuccess()) {
            int e = TBaseHelper.compareTo(this.success, other.success);
            if (e != 0) {
                return e;
            }
        }
        int ec = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(other.isSetErr()));
        if (ec != 0) {
            return ec;
        }
        if (isSetErr()) {
            int e2 = TBaseHelper.compareTo(this.err, other.err);
            if (e2 != 0) {
                return e2;
            }
        }
        return 0;
    }

    @Override
    public IndexResult deepCopy() {
        return new IndexResult(this);
    }

    /**
     * Each field must be unset on both sides or set on both with equal content; success uses
     * Map.equals and err uses isEqualTo. One side set and the other null gives false.
     */
    public boolean equalsTyped(IndexResult that) {
        if (that == null) {
            return false;
        }
        boolean thisSet = isSetSuccess();
        boolean thatSet = that.isSetSuccess();
        if ((thisSet || thatSet) && (!thisSet || !thatSet || !this.success.equals(that.success))) {
            return false;
        }
        boolean thisSet2 = isSetErr();
        boolean thatSet2 = that.isSetErr();
        return (!thisSet2 && !thatSet2) || (thisSet2 && thatSet2 && this.err.isEqualTo(that.err));
    }

    public boolean isSetErr() {
        return this.err != null;
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Passing false clears the field; passing true does nothing, since a field is set only by
     * being non-null.
     */
    public void setErrIsSet(boolean value) {
        if (!value) {
            this.err = null;
        }
    }

    public void setSuccessIsSet(boolean value) {
        if (!value) {
            this.success = null;
        }
    }

    public void clear() {
    }

    /**
     * Looks up the factory for the scheme class the protocol reports and lets its scheme fill this
     * object; write does the same lookup for output.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        // Both fields are printed even when unset, as the text null, so a result holding only an
        // error still shows success:null first.
        StringBuilder sb = new StringBuilder("index_result(");
        sb.append("success:");
        Object obj = this.success;
        if (obj == null) {
            sb.append("null");
        } else {
            sb.append(obj);
        }
        sb.append(", ");
        sb.append("err:");
        Object obj2 = this.err;
        if (obj2 == null) {
            sb.append("null");
        } else {
            sb.append(obj2);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
}
