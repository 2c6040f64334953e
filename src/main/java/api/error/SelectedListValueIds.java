/*
 * Holds an optional set of string ids and moves it over a Thrift-style protocol. read and write
 * look up the scheme factory registered for the protocol's scheme class and give the struct to a
 * new standard scheme, whose readStruct and writeStruct handle field 1 as a set of strings. The
 * field counts as present only when valueIds is non-null, and that one rule drives copying,
 * toString, ordering, equality and hashing alike.
 */
package api.error;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class SelectedListValueIds implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("SelectedListValueIds");
    /**
     * Field id 1 and type SET here must agree with the case that readStruct accepts, or written
     * data would be skipped on reading.
     */
    private static final TField VALUE_IDS_FIELD_DESC = new TField("valueIds", TType.SET, (short) 1);
    // Scheme factories keyed by the protocol's scheme class
    private static final Map SCHEMES = new HashMap<>();
    /**
     * Null means unset; there is no separate isset flag, so clearing presence means nulling the
     * set.
     */
    public Set valueIds;
    public static final Map META_DATA;

    static {
        // StandardScheme.class is the only key registered, so read and write depend on the
        // protocol's getScheme() returning that class.
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());

        Map tmpMap = new EnumMap<>(Fields.class);
        // Describes field 1 as a DEFAULT-requirement set of strings; the map is made unmodifiable
        // and registered with FieldMetaData under this class.
        tmpMap.put(Fields.VALUE_IDS, new FieldMetaData("valueIds", TFieldRequirementType.DEFAULT,
                new SetMetaData(TType.SET, new FieldValueMetaData(TType.STRING))));

        META_DATA = Collections.unmodifiableMap(tmpMap);

        FieldMetaData.addStructMetaDataMap(SelectedListValueIds.class, META_DATA);
    }

    public SelectedListValueIds() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public SelectedListValueIds(SelectedListValueIds other) {
        // Strings are immutable, so copying them into a new HashSet makes the copy independent of
        // other; other itself must be non-null.
        if (other.isSetValueIds()) {
            this.valueIds = new HashSet<>(other.valueIds);
        }
    }

    @Override
    public SelectedListValueIds deepCopy() {
        return new SelectedListValueIds(this);
    }

    public Iterator valueIdsIterator() {
        final Set sr = this.valueIds;
        // Returns null, not an empty iterator, when unset, so callers must check before iterating.
        return sr == null ? null : sr.iterator();
    }

    /**
     * Returns true if field valueIds is set (has been asigned a value) and false otherwise
     */
    public boolean isSetValueIds() {
        return valueIds != null;
    }

    public void setValueIdsIsSet(boolean value) {
        // Only false has an effect; true changes nothing because presence already follows from the
        // non-null set that readStruct has just filled.
        if (!value) {
            this.valueIds = null;
        }
    }

    /**
     * Any valueIds already held is replaced once field 1 is read.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SelectedListValueIds(");

        sb.append("valueIds:");
        // Examples: unset gives SelectedListValueIds(valueIds:null); a set holding a and b gives
        // SelectedListValueIds(valueIds:[a, b]), in the set's iteration order.
        if (this.valueIds == null) {
            sb.append("null");
        } else {
            sb.append(this.valueIds);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks, because the only field is DEFAULT requirement, so an unset set passes both
     * after reading and before writing.
     */
    public void validate() {

    }

    @Override
    public int compareTo(Object obj) {
        // obj must be a SelectedListValueIds, or the cast throws ClassCastException.
        return compareToOther((SelectedListValueIds) obj);
    }

    public enum Fields implements TFieldIdEnum {
        VALUE_IDS((short) 1, "valueIds");

        private static final Map BY_NAME = new HashMap<>();

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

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

    private static class StandardSchemeFactory
            implements SchemeFactory {
        public StandardSchemeFactory() {
        }

        @Override
        public SelectedListValueIdsStandardScheme getScheme() {
            return new SelectedListValueIdsStandardScheme();
        }
    }

    private static class SelectedListValueIdsStandardScheme
            extends StandardScheme {
        public SelectedListValueIdsStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStruct(iprot, (SelectedListValueIds) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStruct(oprot, (SelectedListValueIds) struct);
        }

        public void readStruct(TProtocol iprot, SelectedListValueIds struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // A field type of 0 is the stop marker that ends the struct; any other type is a
                // field to read or skip.
                if (schemeField.type != 0) {
                    switch (schemeField.id) {
                        case 1:
                            // A field 1 with the wrong wire type is skipped and leaves valueIds as
                            // it was, just like a field with any other id.
                            if (schemeField.type == TType.SET) {
                                TSet valueIdSet = iprot.readSetBegin();
                                // Capacity is twice the announced size: a size of 5 gives capacity
                                // 10, which holds 7 entries at the default 0.75 load factor before
                                // growing. Duplicate strings on the wire collapse into one entry.
                                struct.valueIds = new HashSet<>(2 * valueIdSet.size);
                                for (int i = 0; i < valueIdSet.size; i++) {
                                    String valueId;
                                    valueId = iprot.readString();
                                    struct.valueIds.add(valueId);
                                }
                                iprot.readSetEnd();
                                struct.setValueIdsIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    iprot.readFieldEnd();
                    continue;
                }

                iprot.readStructEnd();
                struct.validate();
                return;
            }
        }

        public void writeStruct(TProtocol oprot, SelectedListValueIds struct) {
            struct.validate();

            oprot.writeStructBegin(SelectedListValueIds.getStructDesc());
            // An unset set is left out, so the reader sees only the stop marker and keeps valueIds
            // null; an empty set is written with size zero and reads back as a present, empty
            // field.
            if (struct.valueIds != null) {
                oprot.writeFieldBegin(SelectedListValueIds.getValueIdsFieldDesc());
                {
                    oprot.writeSetBegin(new TSet(TType.STRING, struct.valueIds.size()));
                    // The raw set is cast to Set<String>, so every element must be a String, or
                    // the loop throws ClassCastException.
                    for (String valueId : (Set<String>) struct.valueIds) {
                        oprot.writeString(valueId);
                    }
                    oprot.writeSetEnd();
                }
                oprot.writeFieldEnd();
            }
            // The stop marker is always written, even with no fields, and it is what ends
            // readStruct's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getValueIdsFieldDesc() {
        return VALUE_IDS_FIELD_DESC;
    }

    public int compareToOther(SelectedListValueIds other) {
        // Different runtime classes are ordered by class name before any field is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // false sorts before true, so an unset instance orders before a set one; two unset
        // instances compare equal.
        lastComparison = Boolean.valueOf(isSetValueIds()).compareTo(Boolean.valueOf(other.isSetValueIds()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetValueIds()) {
            // Reached only when both sides are set, so neither set passed to TBaseHelper is null.
            lastComparison = TBaseHelper.compareTo(valueIds, other.valueIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof SelectedListValueIds)
            return isEqualTo((SelectedListValueIds) that);
        return false;
    }

    public boolean isEqualTo(SelectedListValueIds that) {
        if (that == null)
            return false;

        boolean this_present_valueIds = isSetValueIds();
        boolean that_present_valueIds = that.isSetValueIds();
        // Two unset instances are equal, while a set and an unset one are not; otherwise set
        // equality decides, which ignores element order.
        if (this_present_valueIds || that_present_valueIds) {
            if (!(this_present_valueIds && that_present_valueIds))
                return false;
            if (!this.valueIds.equals(that.valueIds))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the presence flag and then the set, mirroring isEqualTo so that equal instances
        // hash alike: unset hashes the list [false], set hashes [true, valueIds].
        List list = new ArrayList<>();

        boolean present_valueIds = isSetValueIds();
        list.add(Boolean.valueOf(present_valueIds));
        if (present_valueIds)
            list.add(valueIds);

        return list.hashCode();
    }
}
