/*
 * A three-field Thrift-style struct: a string id, a list of DescripWrapper options and a
 * MatchType, where each field counts as present exactly when it is non-null. The static block
 * registers a standard scheme factory and field metadata. read and write look up the factory by
 * the protocol's scheme class and hand the work to the nested scheme, which streams the fields in
 * id order 1 to 3. Equality, hashing and ordering all check presence first and then the value, so
 * two unset fields always match. The copy constructor rebuilds the options list element by
 * element.
 */
package app.model;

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
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import app.reference.DescripWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TFieldRequirementType;

public class MultiListCondition implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Struct descriptor that writeFields emits at the start of every serialized instance.
     */
    private static final TStruct STRUCT = new TStruct("MultiListCondition");
    /**
     * Wire ids and types here must agree with the ids and literal type codes that readFields
     * switches on, or fields will be skipped on read.
     */
    private static final TField ID = new TField("id", TType.STRING, (short)1);
    private static final TField EXPECTED_OPTIONS = new TField("expectedOptions", TType.LIST, (short)2);
    private static final TField MATCH_TYPE = new TField("matchType", TType.I32, (short)3);

    // Keyed by the scheme class a protocol asks for
    private static final Map SCHEMES = new HashMap();
    /**
     * Unmodifiable EnumMap from each Fields constant to its metadata, also registered globally
     * with FieldMetaData for this class.
     */
    public static final Map<Fields, FieldMetaData> METADATA;

    /**
     * Serialized under the wire name "id"; null means the id is unset.
     */
    public String conditionId;
    public List expectedOptions;
    public MatchType matchType;

    /**
     * Package-level accessors so the nested static scheme class can reach the private field
     * descriptors.
     */
    static TField expectedOptionsField() {
        return EXPECTED_OPTIONS;
    }

    static TField idField() {
        return ID;
    }

    static TField matchTypeField() {
        return MATCH_TYPE;
    }

    static {
        // StandardScheme is the only key registered, so it is the only scheme class that read and
        // write can dispatch to.
        SCHEMES.put(StandardScheme.class, new MultiListConditionStandardSchemeFactory());
        Map<Fields, FieldMetaData> metadata = new EnumMap<>(Fields.class);
        metadata.put(Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING, "UUID")));
        // Records the list elements as DescripWrapper structs, matching how readFields builds each
        // element.
        metadata.put(Fields.EXPECTED_OPTIONS, new FieldMetaData("expectedOptions", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DescripWrapper.class))));
        metadata.put(Fields.MATCH_TYPE, new FieldMetaData("matchType", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, MatchType.class)));
        METADATA = Collections.unmodifiableMap(metadata);
        FieldMetaData.addStructMetaDataMap(MultiListCondition.class, METADATA);
    }

    static TStruct structDesc() {
        return STRUCT;
    }

    public MultiListCondition() {}

    /**
     * The id and matchType are shared by reference. The options get a new ArrayList, and each
     * element is passed through DescripWrapper's copy constructor, so adding to or removing from
     * the copy's list leaves the source list unchanged.
     */
    public MultiListCondition(MultiListCondition that) {
        if(that.hasId()) {
            this.conditionId = that.conditionId;
        }
        if(that.hasExpectedOptions()) {
            ArrayList __this__expectedOptions = new ArrayList(that.expectedOptions.size());
            for(DescripWrapper __this__expectedOptions_copy : (List<DescripWrapper>) that.expectedOptions) {
                DescripWrapper __this__expectedOptions_copy_copy = new DescripWrapper(__this__expectedOptions_copy);
                __this__expectedOptions.add(__this__expectedOptions_copy_copy);
            }
            this.expectedOptions = __this__expectedOptions;
        }
        if(that.hasMatchType()) {
            this.matchType = that.matchType;
        }
    }

    public MultiListCondition deepCopy() {
        return new MultiListCondition(this);
    }

    /**
     * Returns this so setters can be chained; passing null unsets the id.
     */
    public MultiListCondition setId(String id) {
        this.conditionId = id;
        return this;
    }

    /**
     * Presence is derived from non-null, so true does nothing and only false clears the field.
     */
    public void setIdIsSet(boolean value) {
        if(!value) {
            this.conditionId = null;
        }
    }

    public List getExpectedOptions() {
        return this.expectedOptions;
    }

    public void setExpectedOptionsIsSet(boolean value) {
        if(!value) {
            this.expectedOptions = null;
        }
    }

    public void setMatchTypeIsSet(boolean value) {
        if(!value) {
            this.matchType = null;
        }
    }

    /**
     * Null and objects of any other type are never equal; everything else goes to isEqualTo.
     */
    public boolean equals(Object that) {
        return that == null?false:(that instanceof MultiListCondition?this.isEqualTo((MultiListCondition)that):false);
    }

    /**
     * Checks the fields in order id, options, matchType. Presence must agree, and when both sides
     * are present the values must be equal. Example: both ids null, equal options, matchType set
     * on only one side gives false. Options use List.equals, so element order matters.
     */
    public boolean isEqualTo(MultiListCondition that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_id = this.hasId();
            boolean that_present_id = that.hasId();
            if(!this_present_id && !that_present_id || this_present_id && that_present_id) {
                if(this_present_id && that_present_id) {
                    if(!this.conditionId.equals(that.conditionId)) {
                        return false;
                    }
                }

                boolean this_present_expectedOptions = this.hasExpectedOptions();
                boolean that_present_expectedOptions = that.hasExpectedOptions();
                if(!this_present_expectedOptions && !that_present_expectedOptions || this_present_expectedOptions && that_present_expectedOptions) {
                    if(this_present_expectedOptions && that_present_expectedOptions) {
                        if(!this.expectedOptions.equals(that.expectedOptions)) {
                            return false;
                        }
                    }

                    boolean this_present_matchType = this.hasMatchType();
                    boolean that_present_matchType = that.hasMatchType();
                    // For matchType, both-unset or both-equal yields true and a presence mismatch
                    // yields false.
                    return !this_present_matchType && !that_present_matchType || this_present_matchType && that_present_matchType?!this_present_matchType || !that_present_matchType || this.matchType.equals(that.matchType):false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a list of presence flags, each followed by its value when present, and hashes the
     * list. Example: only id "a" set gives [true, "a", false, false]. Equal instances build equal
     * lists, so this stays consistent with equals.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_id = this.hasId();
        list.add(Boolean.valueOf(present_id));
        if(present_id) {
            list.add(this.conditionId);
        }

        boolean present_expectedOptions = this.hasExpectedOptions();
        list.add(Boolean.valueOf(present_expectedOptions));
        if(present_expectedOptions) {
            list.add(this.expectedOptions);
        }

        boolean present_matchType = this.hasMatchType();
        list.add(Boolean.valueOf(present_matchType));
        if(present_matchType) {
            // The enum is hashed by its integer value rather than by Enum.hashCode, which is
            // identity-based and can differ between JVM runs.
            list.add(Integer.valueOf(this.matchType.getValue()));
        }

        return list.hashCode();
    }

    /**
     * Raw Comparable entry point; an argument that is not a MultiListCondition throws
     * ClassCastException.
     */
    public int compareTo(Object other) {
        return this.compareTo((MultiListCondition)other);
    }

    /**
     * Different runtime classes are ordered by class name. Otherwise each field is compared by
     * presence first: unset sorts before set because Boolean false precedes true. Then values are
     * compared through TBaseHelper. Example: this without an id against other with an id returns a
     * negative number before any later field is looked at.
     */
    public int compareTo(MultiListCondition other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.hasId()).compareTo(Boolean.valueOf(other.hasId()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.hasId()) {
                    lastComparison = TBaseHelper.compareTo(this.conditionId, other.conditionId);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.hasExpectedOptions()).compareTo(Boolean.valueOf(other.hasExpectedOptions()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.hasExpectedOptions()) {
                        lastComparison = TBaseHelper.compareTo(this.expectedOptions, other.expectedOptions);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.hasMatchType()).compareTo(Boolean.valueOf(other.hasMatchType()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.hasMatchType()) {
                            lastComparison = TBaseHelper.compareTo(this.matchType, other.matchType);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Looks up the factory by the protocol's scheme class and delegates to a fresh scheme
     * instance.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MultiListCondition(");
        sb.append("id:");
        if(this.conditionId == null) {
            sb.append("null");
        } else {
            sb.append(this.conditionId);
        }

        sb.append(", ");
        sb.append("expectedOptions:");
        if(this.expectedOptions == null) {
            sb.append("null");
        } else {
            sb.append(this.expectedOptions);
        }

        sb.append(", ");
        sb.append("matchType:");
        if(this.matchType == null) {
            sb.append("null");
        } else {
            sb.append(this.matchType);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * No required fields, so there is nothing to check; it is still called after every read and
     * before every write.
     */
    public void validate() {}

    public boolean hasId() {
        return this.conditionId != null;
    }

    public boolean hasExpectedOptions() {
        return this.expectedOptions != null;
    }

    public boolean hasMatchType() {
        return this.matchType != null;
    }

    private static class MultiListConditionStandardScheme extends StandardScheme {

        public void read(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (MultiListCondition)struct);
        }

        public void write(TProtocol oprot, TBase struct) {
            writeFields(oprot, (MultiListCondition)struct);
        }

        /**
         * Reads field headers until the stop marker. A field with an unknown id or an unexpected
         * wire type is skipped, so the rest of the stream still parses.
         */
        public void readFields(TProtocol iprot, MultiListCondition struct) throws TException {
            iprot.readStructBegin();
            while(true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                // A type code of zero is the field-stop marker that writeFields emits last; it
                // ends the struct.
                if(fieldType == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                TList list;
                int i;
                switch(schemeField.id) {
                    case 1:
                        // Only a string-typed field 1 is read; any other type is skipped.
                        if(fieldType == 11) {
                            struct.conditionId = iprot.readString();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                        }
                        break;
                    case 2:
                        if(fieldType == 15) {
                            list = iprot.readListBegin();
                            // The list is presized from the declared count, then filled with that
                            // many freshly read DescripWrapper elements in wire order.
                            struct.expectedOptions = new ArrayList(list.size);

                            for(i = 0; i < list.size; ++i) {
                                DescripWrapper option = new DescripWrapper();
                                option.read(iprot);
                                struct.expectedOptions.add(option);
                            }

                            iprot.readListEnd();
                            struct.setExpectedOptionsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                        }
                        break;
                    case 3:
                        if(fieldType == 8) {
                            // Converts the wire integer back to a MatchType using the same value
                            // that writeFields sends with getValue.
                            struct.matchType = MatchType.findByValue(iprot.readI32());
                            struct.setMatchTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, fieldType);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Null fields are left out entirely, so an unset field is still unset after a round trip.
         * Fields are written in id order and closed with the stop marker that readFields waits
         * for.
         */
        public void writeFields(TProtocol oprot, MultiListCondition struct) {
            struct.validate();
            oprot.writeStructBegin(MultiListCondition.structDesc());
            if(struct.conditionId != null) {
                oprot.writeFieldBegin(MultiListCondition.idField());
                oprot.writeString(struct.conditionId);
                oprot.writeFieldEnd();
            }

            if(struct.expectedOptions != null) {
                oprot.writeFieldBegin(MultiListCondition.expectedOptionsField());
                // The list header declares the element type as STRUCT and gives a count taken from
                // size(); the loop below must write exactly that many elements.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.expectedOptions.size()));

                for(DescripWrapper option : (List<DescripWrapper>) struct.expectedOptions) {
                    option.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if(struct.matchType != null) {
                oprot.writeFieldBegin(MultiListCondition.matchTypeField());
                // The enum is written as its integer value, the form readFields reads back with
                // readI32.
                oprot.writeI32(struct.matchType.getValue());
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class MultiListConditionStandardSchemeFactory implements SchemeFactory {

        /**
         * Returns a new scheme object on every call; schemes hold no state.
         */
        public MultiListConditionStandardScheme getScheme() {
            return new MultiListConditionStandardScheme();
        }
    }

    /**
     * Maps each wire field id to its field name, matching the ids in the TField descriptors above.
     */
    public static enum Fields implements TFieldIdEnum {
        ID((short)1, "id"),
        EXPECTED_OPTIONS((short)2, "expectedOptions"),
        MATCH_TYPE((short)3, "matchType");

        /**
         * Filled by the static block below, keyed by each constant's field name.
         */
        private static final Map<String, Fields> BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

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

        static {
            // Runs after all constants exist, adding each one to BY_NAME.
            for(Fields field : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }
    }
}
