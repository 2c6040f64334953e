/*
 * Holds one reference made of an id string, an int publicVersion and a boolean isArchived as a
 * Thrift struct, and reads and writes it on a Thrift protocol. The id counts as unset when null.
 * The two primitives track presence in a one-byte bitfield, which their setters and the reader
 * turn on. Equality and hashing look only at the primitive values, while ordering also compares
 * their presence bits, and the writer always emits both primitives. read and write pick a scheme
 * by the protocol's scheme class; the standard scheme decodes fields by id and skips the rest.
 */
package app.query;

import org.apache.thrift.EncodingUtils;
import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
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
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class VersionRef
implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field ids 1 to 3 must match the switch cases in readStandard and the Fields constants.
     */
    private static final TStruct STRUCT_DESC = new TStruct("VersionRef");
    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
    private static final TField PUBLIC_VERSION_FIELD_DESC = new TField("publicVersion", TType.I32, (short)2);
    private static final TField IS_ARCHIVED_FIELD_DESC = new TField("isArchived", TType.BOOL, (short)3);
    private static final Map SCHEMES;
    public static final Map META_DATA_MAP;
    /**
     * Bit 0 records that publicVersion was set and bit 1 that isArchived was, so with both set the
     * byte is 3 (binary 11). It starts at 0, so a new object reports both primitives unset even
     * though they hold 0 and false.
     */
    private byte isSetBitfield = 0;
    /**
     * Counts as unset when null and has no bit in the bitfield.
     */
    public String id;
    public int publicVersion;
    public boolean isArchived;

    static {
        SCHEMES = new HashMap();
        // Only StandardScheme gets a factory, so protocols must report StandardScheme.class for
        // read and write to find one.
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
        EnumMap tmpMap = new EnumMap(Fields.class);
        tmpMap.put(Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.PUBLIC_VERSION, new FieldMetaData("publicVersion", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(Fields.IS_ARCHIVED, new FieldMetaData("isArchived", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(VersionRef.class, META_DATA_MAP);
    }

    public VersionRef() {
    }

    /**
     * Copies the bitfield so presence carries over, assigns the same id reference, and copies the
     * two primitives by value.
     */
    public VersionRef(VersionRef other) {
        this.isSetBitfield = other.isSetBitfield;
        if (other.isSetId()) {
            this.id = other.id;
        }
        this.publicVersion = other.publicVersion;
        this.isArchived = other.isArchived;
    }

    static TField getIdFieldDesc() {
        return ID_FIELD_DESC;
    }

    static TField getIsArchivedFieldDesc() {
        return IS_ARCHIVED_FIELD_DESC;
    }

    static TField getPublicVersionFieldDesc() {
        return PUBLIC_VERSION_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Casts without checking, so an argument that is not a VersionRef throws ClassCastException.
     */
    public int compareTo(Object object) {
        return this.compareToTyped((VersionRef)object);
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof VersionRef) {
            return this.equalsTo((VersionRef)object);
        }
        return false;
    }

    /**
     * Adds a constant true before each primitive instead of its presence bit, which keeps hashes
     * in line with equalsTo, since equalsTo ignores those bits. With id unset, publicVersion 7 and
     * isArchived false, the list is [false, true, 7, true, false].
     */
    public int hashCode() {
        ArrayList<Object> list = new ArrayList<Object>();
        boolean present_id = this.isSetId();
        list.add(present_id);
        if (present_id) {
            list.add(this.id);
        }
        list.add(true);
        list.add(this.publicVersion);
        list.add(true);
        list.add(this.isArchived);
        return list.hashCode();
    }

    /**
     * When the classes differ, orders by class name. Otherwise it compares id, publicVersion and
     * isArchived in turn. For each, unset sorts before set, and values are compared only when both
     * are set.
     */
    public int compareToTyped(VersionRef typedOther) {
        if (!this.getClass().equals(typedOther.getClass())) {
            return this.getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(this.isSetId()).compareTo(typedOther.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetId() && (lastComparison = TBaseHelper.compareTo(this.id, typedOther.id)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(this.isSetPublicVersion()).compareTo(typedOther.isSetPublicVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetPublicVersion() && (lastComparison = TBaseHelper.compareTo(this.publicVersion, typedOther.publicVersion)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(this.isSetIsArchived()).compareTo(typedOther.isSetIsArchived());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetIsArchived()) {
            lastComparison = TBaseHelper.compareTo(this.isArchived, typedOther.isArchived);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public VersionRef deepCopy() {
        return new VersionRef(this);
    }

    /**
     * The ids must be both unset, or both set and equal. The primitives are compared by value
     * alone, so presence bits do not affect the result.
     */
    public boolean equalsTo(VersionRef that) {
        if (that == null) {
            return false;
        }
        boolean this_present_id = this.isSetId();
        boolean that_present_id = that.isSetId();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id)) {
                return false;
            }
            if (!this.id.equals(that.id)) {
                return false;
            }
        }
        if (this.publicVersion != that.publicVersion) {
            return false;
        }
        if (this.isArchived != that.isArchived) {
            return false;
        }
        return true;
    }

    /**
     * Presence of id is a non-null reference.
     */
    public boolean isSetId() {
        return this.id != null;
    }

    /**
     * Tests bit 1, which setIsArchived or reading field 3 turns on.
     */
    public boolean isSetIsArchived() {
        return EncodingUtils.testBit(this.isSetBitfield, 1);
    }

    /**
     * Tests bit 0, which setPublicVersion or reading field 2 turns on.
     */
    public boolean isSetPublicVersion() {
        return EncodingUtils.testBit(this.isSetBitfield, 0);
    }

    /**
     * Returns this so calls can chain. Passing null leaves id unset.
     */
    public VersionRef setId(String id) {
        this.id = id;
        return this;
    }

    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Only false has an effect, clearing id; true leaves it as it is.
     */
    public void setIdIsSet(boolean isSet) {
        if (!isSet) {
            this.id = null;
        }
    }

    /**
     * Stores the value and turns on bit 1, so isSetIsArchived returns true afterwards.
     */
    public VersionRef setIsArchived(boolean isArchived) {
        this.isArchived = isArchived;
        this.setIsArchivedIsSet(true);
        return this;
    }

    /**
     * Prints both primitives whether or not their presence bits are set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("VersionRef(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(", ");
        sb.append("publicVersion:");
        sb.append(this.publicVersion);
        sb.append(", ");
        sb.append("isArchived:");
        sb.append(this.isArchived);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Sets or clears bit 1 only, leaving bit 0 alone. From 1 with true it gives 3; from 3 with
     * false it gives 1.
     */
    public void setIsArchivedIsSet(boolean isSetIsArchived) {
        this.isSetBitfield = EncodingUtils.setBit(this.isSetBitfield, 1, isSetIsArchived);
    }

    /**
     * Stores the value and turns on bit 0, so a fresh object's bitfield becomes 1.
     */
    public VersionRef setPublicVersion(int publicVersion) {
        this.publicVersion = publicVersion;
        this.setPublicVersionIsSet(true);
        return this;
    }

    /**
     * Sets or clears bit 0 only, keeping bit 1.
     */
    public void setPublicVersionIsSet(boolean isSetPublicVersion) {
        this.isSetBitfield = EncodingUtils.setBit(this.isSetBitfield, 0, isSetPublicVersion);
    }

    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Contains no checks, so reads and writes never fail validation here.
     */
    public void validate() {
    }

    private static class VersionRefStandardScheme
    extends StandardScheme {
        private VersionRefStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStandard(iprot, (VersionRef)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStandard(oprot, (VersionRef)struct);
        }

        /**
         * Reads field headers until STOP. It decodes ids 1 to 3 when their types match, and skips
         * mismatched types or unknown ids so the stream stays aligned. Each decoded primitive also
         * turns on its presence bit. Fields missing from the input keep their previous values and
         * bits.
         */
        public void readStandard(TProtocol iprot, VersionRef struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            do {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) break;
                switch (schemeField.id) {
                    case 1: {
                        if (schemeField.type == TType.STRING) {
                            struct.id = iprot.readString();
                            struct.setIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 2: {
                        if (schemeField.type == TType.I32) {
                            struct.publicVersion = iprot.readI32();
                            struct.setPublicVersionIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 3: {
                        if (schemeField.type == TType.BOOL) {
                            struct.isArchived = iprot.readBool();
                            struct.setIsArchivedIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    // Unknown ids are skipped rather than rejected.
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                }
                iprot.readFieldEnd();
            } while (true);
            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Writes id only when non-null. publicVersion and isArchived are always written, even with
         * their bits clear, so a reader decodes them and sets their bits.
         */
        public void writeStandard(TProtocol oprot, VersionRef struct) {
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.id != null) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(PUBLIC_VERSION_FIELD_DESC);
            oprot.writeI32(struct.publicVersion);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(IS_ARCHIVED_FIELD_DESC);
            oprot.writeBool(struct.isArchived);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Returns a new scheme object on every getScheme call.
     */
    private static class StandardSchemeFactory
    implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        public VersionRefStandardScheme getScheme() {
            return new VersionRefStandardScheme();
        }
    }

    /**
     * Maps each field's id to its wire name, matching the descriptors at the top of the class.
     */
    public static enum Fields implements TFieldIdEnum
    {
        ID((short)1, "id"),
        PUBLIC_VERSION((short)2, "publicVersion"),
        IS_ARCHIVED((short)3, "isArchived");

        private static final Map BY_NAME;
        private final short thriftId;
        private final String fieldName;

        static {
            // Filled once with each constant keyed by its field name.
            BY_NAME = new HashMap();
            for (Fields type : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(type.getFieldName(), type);
            }
        }

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

}
