/*
 * Wraps an optional set of strings named values and serializes it over a Thrift-style protocol.
 * read and write pick the scheme factory registered for the protocol's scheme class; the scheme's
 * readStruct fills values from field 1, and writeStruct emits it only when present. Besides
 * copying, it offers direct get and set, a chaining setter and addValue, which creates the set on
 * first use. Presence means values is non-null, and ordering, equality and hashing all branch on
 * that.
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

public class SelectedListValues implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("SelectedListValues");
    private static final TField VALUES_FIELD_DESC = new TField("values", TType.SET, (short) 1);
    // Scheme factories keyed by the protocol's scheme class
    private static final Map SCHEMES = new HashMap<>();
    /**
     * Null means unset; clearing presence is done by nulling this reference.
     */
    public Set values;
    public static final Map META_DATA;

    static {
        // StandardScheme.class is the only key registered, so read and write depend on the
        // protocol's getScheme() returning that class.
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());

        Map tmpMap = new EnumMap<>(Fields.class);
        // Field 1 is declared as a DEFAULT-requirement set of strings; the unmodifiable map is
        // registered with FieldMetaData under this class.
        tmpMap.put(Fields.VALUES, new FieldMetaData("values", TFieldRequirementType.DEFAULT,
                new SetMetaData(TType.SET, new FieldValueMetaData(TType.STRING))));

        META_DATA = Collections.unmodifiableMap(tmpMap);

        FieldMetaData.addStructMetaDataMap(SelectedListValues.class, META_DATA);
    }

    public SelectedListValues() {
    }

    /**
     * This constructor requires all non __isset fields be assigned in.
     */
    public SelectedListValues(
            Set values) {
        this();
        // Keeps the caller's set itself, not a copy, so later changes to it show here; passing
        // null leaves the field unset.
        this.values = values;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public SelectedListValues(SelectedListValues other) {
        if (other.isSetValues()) {
            // The strings are immutable, so a new HashSet makes the copy independent of other;
            // other must be non-null.
            this.values = new HashSet<>(other.values);
        }
    }

    @Override
    public SelectedListValues deepCopy() {
        return new SelectedListValues(this);
    }

    public Set getValues() {
        // Returns the live set, so changes made through it alter this instance; it is null when
        // unset.
        return this.values;
    }

    public SelectedListValues setValues(Set values) {
        // Stores the reference as given and returns this so calls can chain; passing null clears
        // the field.
        this.values = values;

        return this;
    }

    public Iterator valuesIterator() {
        final Set sr = this.values;
        // Gives null rather than an empty iterator when unset.
        return sr == null ? null : sr.iterator();
    }

    /**
     * Returns true if field values is set (has been asigned a value) and false otherwise
     */
    public boolean isSetValues() {
        return values != null;
    }

    public void setValuesIsSet(boolean value) {
        // true changes nothing, since presence comes only from values being non-null.
        if (!value) {
            this.values = null;
        }
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void addValue(String value) {
        // Creates the set on first add: addValue("x") on a fresh instance leaves values as {x},
        // and adding "x" again changes nothing.
        if (this.values == null) {
            this.values = new HashSet<String>();
        }

        this.values.add(value);
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SelectedListValues(");

        sb.append("values:");
        // Examples: unset prints SelectedListValues(values:null), and a set of a and b prints
        // SelectedListValues(values:[a, b]) in iteration order.
        if (this.values == null) {
            sb.append("null");
        } else {
            sb.append(this.values);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty, so an unset or empty set is accepted on both read and write.
     */
    public void validate() {

    }

    @Override
    public int compareTo(Object obj) {
        // obj must be a SelectedListValues, or the cast throws ClassCastException.
        return compareToOther((SelectedListValues) obj);
    }

    public enum Fields implements TFieldIdEnum {
        VALUES((short) 1, "values");

        /**
         * Filled once by the static block, mapping each constant's field name, here values, to the
         * constant.
         */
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
        public SelectedListValuesStandardScheme getScheme() {
            return new SelectedListValuesStandardScheme();
        }
    }

    private static class SelectedListValuesStandardScheme
            extends StandardScheme {
        public SelectedListValuesStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStruct(iprot, (SelectedListValues) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStruct(oprot, (SelectedListValues) struct);
        }

        public void readStruct(TProtocol iprot, SelectedListValues struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker; only then does the loop fall through to readStructEnd
                // and return.
                if (schemeField.type != 0) {
                    switch (schemeField.id) {
                        case 1:
                            // A field 1 of the wrong type, and any other field id, is skipped
                            // without touching values.
                            if (schemeField.type == TType.SET) {
                                TSet valueSet = iprot.readSetBegin();
                                // Capacity is double the announced size: 3 elements give capacity
                                // 6, which holds 4 at the default load factor before growing;
                                // repeated strings become one entry.
                                struct.values = new HashSet<>(2 * valueSet.size);
                                for (int i = 0; i < valueSet.size; i++) {
                                    String value;
                                    value = iprot.readString();
                                    struct.values.add(value);
                                }
                                iprot.readSetEnd();
                                struct.setValuesIsSet(true);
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
                // validate runs only after the whole struct, up to the stop marker, has been
                // consumed.
                struct.validate();
                return;
            }
        }

        public void writeStruct(TProtocol oprot, SelectedListValues struct) {
            struct.validate();

            oprot.writeStructBegin(SelectedListValues.getStructDesc());
            // A null set is omitted, so it reads back as null; an empty set is written with size
            // zero and reads back as present but empty.
            if (struct.values != null) {
                oprot.writeFieldBegin(SelectedListValues.getValuesFieldDesc());
                {
                    oprot.writeSetBegin(new TSet(TType.STRING, struct.values.size()));
                    // Every element must be a String, or the cast in this loop throws
                    // ClassCastException.
                    for (String value : (Set<String>) struct.values) {
                        oprot.writeString(value);
                    }
                    oprot.writeSetEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getValuesFieldDesc() {
        return VALUES_FIELD_DESC;
    }

    public int compareToOther(SelectedListValues other) {
        // Instances of different runtime classes are ordered by class name before any field is
        // compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Since false orders before true, unset instances sort ahead of set ones, and two unset
        // instances compare equal.
        lastComparison = Boolean.valueOf(isSetValues()).compareTo(Boolean.valueOf(other.isSetValues()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetValues()) {
            lastComparison = TBaseHelper.compareTo(values, other.values);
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
        if (that instanceof SelectedListValues)
            return isEqualTo((SelectedListValues) that);
        return false;
    }

    public boolean isEqualTo(SelectedListValues that) {
        if (that == null)
            return false;

        boolean this_present_values = isSetValues();
        boolean that_present_values = that.isSetValues();
        // Two unset instances are equal, a set and an unset one are not, and two set ones are
        // equal when their sets hold the same strings.
        if (this_present_values || that_present_values) {
            if (!(this_present_values && that_present_values))
                return false;
            if (!this.values.equals(that.values))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds [presence] or [presence, values] and hashes that list, so equal instances hash
        // alike; for example, an unset instance hashes [false].
        List list = new ArrayList<>();

        boolean present_values = isSetValues();
        list.add(Boolean.valueOf(present_values));
        if (present_values)
            list.add(values);

        return list.hashCode();
    }


}
