package app.step;

import datasheet.DataSheetValue;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;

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

/**
 * Thrift-style struct that carries a template reference with an id, a version, an optional public
 * version, an optional snapshot map of DataSheetValue objects by string key, and an optional logic
 * version. The struct is compared, hashed and copied field by field, and it is serialized through
 * the scheme in SCHEMES.
 */
@SuppressWarnings("unchecked")
public class SourceTemplateRef implements TBase<SourceTemplateRef, SourceTemplateRef.Fields>, Serializable, Cloneable, Comparable<SourceTemplateRef> {
    /**
     * Struct descriptor that the write path passes to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("SourceTemplateRef");

    /**
     * Each descriptor pairs a field name with its TType and its number. The numbers 1 to 5 match
     * the ids in Fields and the case labels that the read scheme switches on.
     */
    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
    private static final TField VERSION_FIELD_DESC = new TField("version", TType.I32, (short) 2);
    private static final TField PUBLIC_VERSION_FIELD_DESC = new TField("publicVersion", TType.I32, (short) 3);
    private static final TField SNAPSHOTTED_DATA_SHEET_VALUES_FIELD_DESC = new TField("snapshottedDataSheetValues", TType.MAP, (short) 4);
    private static final TField LOGIC_VERSION_FIELD_DESC = new TField("logicVersion", TType.I32, (short) 5);

    /**
     * Scheme factories keyed by class. read and write look up the factory under the value returned
     * by the protocol's a(). A key with no entry gives null, and the chained call then throws
     * NullPointerException.
     */
    private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<Class<?>, SchemeFactory>();
    static {
        // Only one entry is registered, so every successful read or write goes through
        // StandardSchemeFactory and SourceTemplateRefScheme.
        SCHEMES.put(go.c_2.class, new StandardSchemeFactory());
    }

    /**
     * 模板ID
     */
    public String id; 
    /**
     * 模板版本
     */
    public int version; 
    /**
     * 公开的模板版本
     */
    public int publicVersion; 
    /**
     * 数据表值快照
     */
    public Map<String,DataSheetValue> snapshottedDataSheetValues; 
    /**
     * 逻辑版本
     */
    public int logicVersion; 

    /** The set of fields this struct contains. */
    public enum Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        VERSION((short) 2, "version"),
        PUBLIC_VERSION((short) 3, "publicVersion"),
        SNAPSHOTTED_DATA_SHEET_VALUES((short) 4, "snapshottedDataSheetValues"),
        LOGIC_VERSION((short) 5, "logicVersion");

        /**
         * Filled once when the enum class loads, mapping each wire name such as "logicVersion" to
         * its constant.
         */
        private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        /**
         * The field number written on the wire, the same value used in the matching TField
         * descriptor.
         */
        private final short thriftId;
        private final String fieldName;

        Fields(short thriftId, String fieldName) {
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
     * Bit positions in __isset_bitfield for the three int fields, which cannot use null to mean
     * absent. After setVersion and setLogicVersion alone, the byte holds bits 0 and 2, that is 5.
     */
    private static final int __VERSION_ISSET_ID = 0;
    private static final int __PUBLICVERSION_ISSET_ID = 1;
    private static final int __LOGICVERSION_ISSET_ID = 2;
    // Bits recording which primitive fields have been assigned
    private byte __isset_bitfield = 0;
    /**
     * The three fields marked OPTIONAL in META_DATA_MAP, while id and version are DEFAULT.
     */
    private static final Fields[] optionals = {Fields.PUBLIC_VERSION,Fields.SNAPSHOTTED_DATA_SHEET_VALUES,Fields.LOGIC_VERSION};
    /**
     * Per-field requirement and type metadata, built once in the static block below.
     */
    public static final Map<Fields, FieldMetaData> META_DATA_MAP;
    static {
        // An EnumMap keeps entries in Fields declaration order, so iteration runs ID through
        // LOGIC_VERSION.
        Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
        tmpMap.put(Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.VERSION, new FieldMetaData("version", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(Fields.PUBLIC_VERSION, new FieldMetaData("publicVersion", TFieldRequirementType.OPTIONAL, 
            new FieldValueMetaData(TType.I32)));
        // Describes the snapshot as a map from STRING keys to STRUCT values of class
        // DataSheetValue.
        tmpMap.put(Fields.SNAPSHOTTED_DATA_SHEET_VALUES, new FieldMetaData("snapshottedDataSheetValues", TFieldRequirementType.OPTIONAL, 
            new MapMetaData(TType.MAP, 
                new FieldValueMetaData(TType.STRING), 
                new StructMetaData(TType.STRUCT, DataSheetValue.class))));
        tmpMap.put(Fields.LOGIC_VERSION, new FieldMetaData("logicVersion", TFieldRequirementType.OPTIONAL, 
            new FieldValueMetaData(TType.I32)));
        // Wrapped as unmodifiable so callers cannot change the shared metadata.
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers this metadata with FieldMetaData under SourceTemplateRef.class so that library
        // code can look it up by class.
        FieldMetaData.addStructMetaDataMap(SourceTemplateRef.class, META_DATA_MAP);
    }

    public SourceTemplateRef() {
    }

    /**
     * Copy constructor that deepCopy relies on. The three int fields and their isset bits come
     * over unchanged, and the id reference is shared because a String cannot change.
     */
    public SourceTemplateRef(SourceTemplateRef other) {
        // Copying the whole bitfield first keeps isSetVersion, isSetPublicVersion and
        // isSetLogicVersion equal to the source's results, even for fields whose value is 0.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetId()) {
            this.id = other.id;
        }
        this.version = other.version;
        this.publicVersion = other.publicVersion;
        if (other.isSetSnapshottedDataSheetValues()) {
            // A new HashMap is built so that changes to this map's entries do not touch other's
            // map. It is sized to other's entry count.
            Map<String,DataSheetValue> __this__snapshottedDataSheetValues = new HashMap<String,DataSheetValue>(other.snapshottedDataSheetValues.size());
            for (Map.Entry<String, DataSheetValue> other_element : other.snapshottedDataSheetValues.entrySet()) {

                String other_element_key = other_element.getKey();
                DataSheetValue other_element_value = other_element.getValue();

                String __this__snapshottedDataSheetValues_copy_key = other_element_key;

                // Each value goes through DataSheetValue's constructor that takes another
                // DataSheetValue, while keys are reused as they are.
                DataSheetValue __this__snapshottedDataSheetValues_copy_value = new DataSheetValue(other_element_value);

                __this__snapshottedDataSheetValues.put(__this__snapshottedDataSheetValues_copy_key, __this__snapshottedDataSheetValues_copy_value);
            }
            this.snapshottedDataSheetValues = __this__snapshottedDataSheetValues;
        }
        this.logicVersion = other.logicVersion;
    }

    /**
     * Returns a new instance made by the copy constructor above, so its rules for the map and the
     * isset bits apply.
     */
    public SourceTemplateRef deepCopy() {
        return new SourceTemplateRef(this);
    }

    /**
     * 模板ID
     */
    public String getId() {
        return this.id;
    }

    /**
     * 模板ID
     */
    public SourceTemplateRef setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * For reference fields, presence means non-null and no bit is used.
     */
    public boolean isSetId() {
        return this.id != null;
    }

    /**
     * Only false has an effect, clearing id to null. Passing true leaves id unchanged, so presence
     * comes from setId or the read scheme.
     */
    public void setIdIsSet(boolean value) {
        if (!value) {
            this.id = null;
        }
    }

    /**
     * 模板版本
     */
    public int getVersion() {
        return this.version;
    }

    /**
     * 模板版本
     */
    public SourceTemplateRef setVersion(int version) {
        // Also sets bit 0, so isSetVersion turns true even when the value written is 0.
        this.version = version;
        setVersionIsSet(true);
        return this;
    }

    /**
     * True once setVersion, setVersionIsSet(true) or the read scheme has marked the field. A plain
     * assignment to the public field version does not set the bit.
     */
    public boolean isSetVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __VERSION_ISSET_ID);
    }

    /**
     * Clears or sets only bit 0, leaving the other two isset bits as they were.
     */
    public void setVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERSION_ISSET_ID, value);
    }

    /**
     * 公开的模板版本
     */
    public int getPublicVersion() {
        return this.publicVersion;
    }

    /**
     * 公开的模板版本
     */
    public SourceTemplateRef setPublicVersion(int publicVersion) {
        this.publicVersion = publicVersion;
        setPublicVersionIsSet(true);
        return this;
    }

    public boolean isSetPublicVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __PUBLICVERSION_ISSET_ID);
    }

    public void setPublicVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBLICVERSION_ISSET_ID, value);
    }

    /**
     * 数据表值快照
     */
    public Map<String,DataSheetValue> getSnapshottedDataSheetValues() {
        return this.snapshottedDataSheetValues;
    }

    /**
     * No setter exists for the map, so presence follows a direct assignment to the public field or
     * the read scheme.
     */
    public boolean isSetSnapshottedDataSheetValues() {
        return this.snapshottedDataSheetValues != null;
    }

    /**
     * Like setIdIsSet, only false has an effect, and it drops the map by setting it to null.
     */
    public void setSnapshottedDataSheetValuesIsSet(boolean value) {
        if (!value) {
            this.snapshottedDataSheetValues = null;
        }
    }

    /**
     * 逻辑版本
     */
    public int getLogicVersion() {
        return this.logicVersion;
    }

    /**
     * 逻辑版本
     */
    public SourceTemplateRef setLogicVersion(int logicVersion) {
        this.logicVersion = logicVersion;
        setLogicVersionIsSet(true);
        return this;
    }

    /**
     * Bit 2 of __isset_bitfield, set by setLogicVersion or by the read scheme when field 5 arrives
     * as I32.
     */
    public boolean isSetLogicVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __LOGICVERSION_ISSET_ID);
    }

    public void setLogicVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOGICVERSION_ISSET_ID, value);
    }

    @Override
    public boolean equals(Object that) {
        // Any other type or null is unequal. A SourceTemplateRef is passed on to fieldsEqual.
        if (that == null)
            return false;
        if (that instanceof SourceTemplateRef)
            return this.fieldsEqual((SourceTemplateRef)that);
        return false;
    }

    /**
     * Two structs are equal when each field is either absent in both or present in both with equal
     * values. For example, one struct with publicVersion set to 0 and another with it unset are
     * unequal.
     */
    public boolean fieldsEqual(SourceTemplateRef that) {
        if (that == null)
            return false;

        // The pattern is repeated for each field. If the field is present on one side only, the
        // result is false at once. If it is present on both sides, the values must match. If it is
        // absent from both, the check moves on.
        boolean this_present_id = true && this.isSetId();
        boolean that_present_id = true && that.isSetId();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id))
                return false;
            if (!this.id.equals(that.id))
                return false;
        }

        // Version counts as present on both sides whatever bit 0 says, so only the int values are
        // compared here.
        boolean this_present_version = true;
        boolean that_present_version = true;
        if (this_present_version || that_present_version) {
            if (!(this_present_version && that_present_version))
                return false;
            if (this.version != that.version)
                return false;
        }

        boolean this_present_publicVersion = true && this.isSetPublicVersion();
        boolean that_present_publicVersion = true && that.isSetPublicVersion();
        if (this_present_publicVersion || that_present_publicVersion) {
            if (!(this_present_publicVersion && that_present_publicVersion))
                return false;
            if (this.publicVersion != that.publicVersion)
                return false;
        }

        boolean this_present_snapshottedDataSheetValues = true && this.isSetSnapshottedDataSheetValues();
        boolean that_present_snapshottedDataSheetValues = true && that.isSetSnapshottedDataSheetValues();
        if (this_present_snapshottedDataSheetValues || that_present_snapshottedDataSheetValues) {
            if (!(this_present_snapshottedDataSheetValues && that_present_snapshottedDataSheetValues))
                return false;
            // Map equality delegates to Map.equals, which in turn calls equals on each
            // DataSheetValue.
            if (!this.snapshottedDataSheetValues.equals(that.snapshottedDataSheetValues))
                return false;
        }

        boolean this_present_logicVersion = true && this.isSetLogicVersion();
        boolean that_present_logicVersion = true && that.isSetLogicVersion();
        if (this_present_logicVersion || that_present_logicVersion) {
            if (!(this_present_logicVersion && that_present_logicVersion))
                return false;
            if (this.logicVersion != that.logicVersion)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of a presence flag for each field, followed by the value when the field is
        // present, and hashes that list. Fields that fieldsEqual treats as equal therefore add the
        // same elements.
        List<Object> list = new ArrayList<Object>();

        boolean present_id = true && (isSetId());
        list.add(present_id);
        if (present_id)
            list.add(id);

        // Matches fieldsEqual by always adding version, whether or not its bit is set.
        boolean present_version = true;
        list.add(present_version);
        if (present_version)
            list.add(version);

        boolean present_publicVersion = true && (isSetPublicVersion());
        list.add(present_publicVersion);
        if (present_publicVersion)
            list.add(publicVersion);

        boolean present_snapshottedDataSheetValues = true && (isSetSnapshottedDataSheetValues());
        list.add(present_snapshottedDataSheetValues);
        if (present_snapshottedDataSheetValues)
            list.add(snapshottedDataSheetValues);

        boolean present_logicVersion = true && (isSetLogicVersion());
        list.add(present_logicVersion);
        if (present_logicVersion)
            list.add(logicVersion);

        // List.hashCode combines the elements in order, so the field order above affects the
        // result.
        return list.hashCode();
    }

    @Override
    public int compareTo(SourceTemplateRef other) {
        // If the classes differ, as with a subclass instance, ordering falls back to comparing
        // class names.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean false sorts before true, so a struct without an id orders before one with an id.
        // Boolean.FALSE compared with TRUE gives -1, and that is returned.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Unlike fieldsEqual, ordering looks at bit 0 first, so a version that was never marked
        // set sorts before any marked version.
        lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersion()) {
            lastComparison = TBaseHelper.compareTo(this.version, other.version);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPublicVersion()).compareTo(other.isSetPublicVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPublicVersion()) {
            lastComparison = TBaseHelper.compareTo(this.publicVersion, other.publicVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSnapshottedDataSheetValues()).compareTo(other.isSetSnapshottedDataSheetValues());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSnapshottedDataSheetValues()) {
            // The map comparison is handed to TBaseHelper.compareTo, which is reached only when
            // both maps are non-null.
            lastComparison = TBaseHelper.compareTo(this.snapshottedDataSheetValues, other.snapshottedDataSheetValues);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLogicVersion()).compareTo(other.isSetLogicVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLogicVersion()) {
            lastComparison = TBaseHelper.compareTo(this.logicVersion, other.logicVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Deserializes into this same instance. Fields that do not appear in the input keep their
     * earlier values and isset bits, because nothing is reset first.
     */
    public void read(TProtocol iprot) throws TException {
        SCHEMES.get(iprot.a()).a().a(iprot, this);
    }

    /**
     * Serializes through the same registered scheme as read, ending in SourceTemplateRefScheme.b.
     */
    public void write(TProtocol oprot) {
        SCHEMES.get(oprot.a()).a().b(oprot, this);
    }

    @Override
    public String toString() {
        // Output has the form SourceTemplateRef(id:..., version:...). id and version always
        // appear, and each optional field is added only when its isSet check holds.
        StringBuilder sb = new StringBuilder("SourceTemplateRef(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(", ");
        sb.append("version:");
        sb.append(this.version);
        if (isSetPublicVersion()) {
            sb.append(", ");
            sb.append("publicVersion:");
            sb.append(this.publicVersion);
        }
        if (isSetSnapshottedDataSheetValues()) {
            sb.append(", ");
            sb.append("snapshottedDataSheetValues:");
            if (this.snapshottedDataSheetValues == null) {
                sb.append("null");
            } else {
                sb.append(this.snapshottedDataSheetValues);
            }
        }
        if (isSetLogicVersion()) {
            sb.append(", ");
            sb.append("logicVersion:");
            sb.append(this.logicVersion);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Called at the end of every read and at the start of every write. It has no body, so no field
     * is required at either point.
     */
    public void validate() {
    }

    /**
     * The only factory placed in SCHEMES. Each call to a() returns a new scheme object.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public SourceTemplateRefScheme a() {
            return new SourceTemplateRefScheme();
        }
    }

    /**
     * Holds the read logic in a and the write logic in b, field by field, using the numbers in the
     * descriptors above.
     */
    private static class SourceTemplateRefScheme extends StandardScheme<SourceTemplateRef> {

        @Override
        public void a(TProtocol iprot, SourceTemplateRef struct) throws TException {
            TField schemeField;
            // The loop below handles one field per pass until the STOP marker, and the calls
            // before and after it bracket the whole struct.
            iprot.u();
            while (true) {
                schemeField = iprot.g();
                // The STOP check is the only way out of the loop, so input without that marker
                // keeps the loop reading.
                if (schemeField.b == TType.STOP) { // end of struct
                    break;
                }
                // The case is chosen by field number. A known number whose type does not match
                // what is expected is skipped, so that value never lands in the struct.
                switch (schemeField.c) {
                    case 1: // ID
                        if (schemeField.b == TType.STRING) {
                            // Each accepted field also sets its presence, so that isSet checks,
                            // equality and the write path all see it.
                            struct.id = iprot.t();
                            struct.setIdIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    case 2: // VERSION
                        if (schemeField.b == TType.I32) {
                            struct.version = iprot.j();
                            struct.setVersionIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    case 3: // PUBLIC_VERSION
                        if (schemeField.b == TType.I32) {
                            struct.publicVersion = iprot.j();
                            struct.setPublicVersionIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    case 4: // SNAPSHOTTED_DATA_SHEET_VALUES
                        if (schemeField.b == TType.MAP) {
                            {
                                TMap mapHeader = iprot.n();
                                // The capacity is twice the entry count read from the map header.
                                // For 3 entries, the map starts with room for 6.
                                struct.snapshottedDataSheetValues = new HashMap<String,DataSheetValue>(2 * mapHeader.c);
                                // Each pass reads a string key and then a DataSheetValue that
                                // decodes itself from the same protocol. A repeated key replaces
                                // the earlier value.
                                for (int i = 0; i < mapHeader.c; ++i)
                                {
                                    String key;
                                    DataSheetValue value;
                                    key = iprot.t();
                                    value = new DataSheetValue();
                                    value.read(iprot);
                                    struct.snapshottedDataSheetValues.put(key, value);
                                }
                                iprot.o();
                            }
                            // The map assigned above is non-null, so this true call changes
                            // nothing, and presence already holds.
                            struct.setSnapshottedDataSheetValuesIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    case 5: // LOGIC_VERSION
                        if (schemeField.b == TType.I32) {
                            struct.logicVersion = iprot.j();
                            struct.setLogicVersionIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    // Field numbers other than 1 to 5 are skipped, so input with extra fields
                    // still decodes.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.b);
                }
                // Runs after every field, including skipped and unknown ones, before the next
                // field is read.
                iprot.h();
            }
            iprot.v();

            // Runs only after the STOP marker, once the whole struct has been consumed.
            struct.validate();
        }

        @Override
        public void b(TProtocol oprot, SourceTemplateRef struct) {
            // The write path calls validate first, and then writes the fields in number order from
            // 1 to 5.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // id is written only when non-null, so a null id leaves field 1 out of the output.
            if (struct.id != null) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                oprot.writeString(struct.id);
                oprot.A();
            }
            // Version is always written, even when bit 0 is clear, and in that case the default 0
            // goes out.
            oprot.writeFieldBegin(VERSION_FIELD_DESC);
            oprot.writeI32(struct.version);
            oprot.A();
            // The two optional ints are written only when their isset bit is on, so an unset value
            // never reaches the output.
            if (struct.isSetPublicVersion()) {
                oprot.writeFieldBegin(PUBLIC_VERSION_FIELD_DESC);
                oprot.writeI32(struct.publicVersion);
                oprot.A();
            }
            // isSetSnapshottedDataSheetValues tests the same non-null condition, so the inner
            // check passes whenever this one does.
            if (struct.snapshottedDataSheetValues != null) {
                if (struct.isSetSnapshottedDataSheetValues()) {
                    oprot.writeFieldBegin(SNAPSHOTTED_DATA_SHEET_VALUES_FIELD_DESC);
                    {
                        // The header states STRING keys, STRUCT values and the entry count.
                        // Entries then follow in HashMap iteration order, each as a key followed
                        // by the value's own write.
                        oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.snapshottedDataSheetValues.size()));
                        for (Map.Entry<String, DataSheetValue> entry : struct.snapshottedDataSheetValues.entrySet())    {
                            oprot.writeString(entry.getKey());
                            entry.getValue().write(oprot);
                        }
                        oprot.I();
                    }
                    oprot.A();
                }
            }
            // Field 5 follows the same bit rule as field 3, after which the closing calls end the
            // struct.
            if (struct.isSetLogicVersion()) {
                oprot.writeFieldBegin(LOGIC_VERSION_FIELD_DESC);
                oprot.writeI32(struct.logicVersion);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

    }

}
