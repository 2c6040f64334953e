/*
 * Defines a Thrift struct with one string field, filterId, under field id 1, counted as set when
 * non-null. read and write route through a standard scheme looked up in schemes by the protocol's
 * scheme class. The scheme writes filterId only when it is non-null and reads it back only when
 * the wire type is STRING. validate performs no checks, so an instance without filterId is written
 * as an empty struct holding just the STOP marker.
 */
package app.cache.rpc;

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

public class RemoveArgs implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("remove_args");

    /**
     * Id 1 here must match the case label in readStandard and RemoveArgsField.FILTER_ID.
     */
    private static final TField FILTER_ID_FIELD_DESC = new TField("filterId", TType.STRING, (short) 1);

    public String filterId;

    public RemoveArgs() {
    }

    /**
     * Copy behind deepCopy; the string reference is shared because strings are immutable.
     */
    public RemoveArgs(RemoveArgs other) {
        if (other.isFilterIdSet()) {
            this.filterId = other.filterId;
        }
    }

    static TField getFilterIdFieldDesc() {
        return FILTER_ID_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    @Override
    public int compareTo(Object obj) {
        // Casts without checking, so an argument of another type throws ClassCastException.
        return compareToTyped((RemoveArgs) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof RemoveArgs) {
            return isEqualTo((RemoveArgs) obj);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The hash list is [false] when filterId is unset and [true, filterId] when set, the same
        // set-or-value test that isEqualTo applies.
        List list = new ArrayList();

        boolean filterId = isFilterIdSet();
        list.add(filterId);
        if (filterId) {
            list.add(this.filterId);
        }

        return list.hashCode();
    }

    /**
     * Orders by class name when the classes differ, then unset before set, then by string
     * comparison through TBaseHelper; for example, unset here against set on other gives -1.
     */
    public int compareToTyped(RemoveArgs other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isFilterIdSet()).compareTo(other.isFilterIdSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isFilterIdSet()) {
            lastComparison = TBaseHelper.compareTo(filterId, other.filterId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    @Override
    public RemoveArgs deepCopy() {
        return new RemoveArgs(this);
    }

    /**
     * Equal when filterId is null on both sides or equal strings on both; null on only one side is
     * unequal.
     */
    public boolean isEqualTo(RemoveArgs other) {
        if (other == null) {
            return false;
        }

        boolean filterId = isFilterIdSet();
        boolean otherFilterId = other.isFilterIdSet();
        if (filterId || otherFilterId) {
            if (!filterId || !otherFilterId) {
                return false;
            }
            if (!this.filterId.equals(other.filterId)) {
                return false;
            }
        }

        return true;
    }

    public boolean isFilterIdSet() {
        return this.filterId != null;
    }

    /**
     * Returns this for chaining; passing null makes the field unset.
     */
    public RemoveArgs setFilterId(String filterId) {
        this.filterId = filterId;
        return this;
    }

    /**
     * Only false has an effect, clearing filterId.
     */
    public void setFilterIdIsSet(boolean value) {
        if (!value) {
            this.filterId = null;
        }
    }

    /**
     * Empty, so reading and writing never reject an instance at this step.
     */
    public void validate() {
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        // filterId is always printed, giving remove_args(filterId:null) when unset.
        StringBuilder sb = new StringBuilder("remove_args(");

        sb.append("filterId:");
        if (this.filterId == null) {
            sb.append("null");
        } else {
            sb.append(this.filterId);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * The single field constant; BY_NAME indexes it by name at enum initialisation.
     */
    public enum RemoveArgsField implements TFieldIdEnum {
        FILTER_ID((short) 1, "filterId");

        private static final Map BY_NAME = new HashMap();

        static {
            for (RemoveArgsField field : EnumSet.allOf(RemoveArgsField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        RemoveArgsField(short thriftId, String fieldName) {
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

    private static class RemoveArgsStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStandard(iprot, (RemoveArgs) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStandard(oprot, (RemoveArgs) struct);
        }

        /**
         * Reads until STOP. Field 1 is taken only with wire type STRING; anything else, including
         * unknown ids, is skipped. A repeated field 1 overwrites the first value.
         */
        public void readStandard(TProtocol iprot, RemoveArgs struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRING) {
                            struct.filterId = iprot.readString();
                            struct.setFilterIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        public void writeStandard(TProtocol oprot, RemoveArgs struct) {
            struct.validate();
            oprot.writeStructBegin(RemoveArgs.getStructDesc());
            // A null filterId is left out entirely and reads back as null.
            if (struct.filterId != null) {
                oprot.writeFieldBegin(RemoveArgs.getFilterIdFieldDesc());
                oprot.writeString(struct.filterId);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the reader's field loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class RemoveArgsSchemeFactory
            implements SchemeFactory {
        @Override
        public RemoveArgsStandardScheme getScheme() {
            return new RemoveArgsStandardScheme();
        }
    }

    /**
     * Only StandardScheme.class is registered, so read and write fail with a NullPointerException
     * for a protocol reporting another scheme.
     */
    private static final Map schemes = new HashMap();

    static {
        schemes.put(StandardScheme.class, new RemoveArgsSchemeFactory());
    }

    public static final Map METADATA_MAP;

    static {
        // filterId has DEFAULT requirement; the map is made unmodifiable and registered under
        // RemoveArgs.class.
        Map tmpMap = new EnumMap(RemoveArgsField.class);
        tmpMap.put(RemoveArgsField.FILTER_ID, new FieldMetaData("filterId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RemoveArgs.class, METADATA_MAP);
    }

}
