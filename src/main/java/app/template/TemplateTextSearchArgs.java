/*
 * Carries one optional search string, query (field id 1), and serializes it through a Thrift
 * protocol under the struct name TemplateTextSearch. read and write go through the SCHEMES map to
 * the nested standard scheme, which reads field 1 as a string and skips everything else. Presence
 * is the query being non-null, and equality, hashing, ordering, copying and writing all branch on
 * it. toString prints the descriptor name, not the class name.
 */
package app.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

public class TemplateTextSearchArgs implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The struct is written under the name TemplateTextSearch and its one field as STRING id 1;
     * readers match on the id, not on the name.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TemplateTextSearch");
    private static final TField QUERY_FIELD_DESC = new TField("query", TType.STRING, (short) 1);
    /**
     * Scheme class to factory lookup used by read and write; StandardScheme is the only key put
     * in.
     */
    private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEMES = new HashMap<>();

    static {
        SCHEMES.put(StandardScheme.class, new TemplateTextSearchArgsSchemeFactory());
    }

    public static final Map<TemplateTextSearchArgsField, FieldMetaData> META_DATA_MAP;
    public String query;

    static {
        // Records query as STRING with default requirement; the map is made read-only and
        // registered under this class with FieldMetaData.
        Map<TemplateTextSearchArgsField, FieldMetaData> tmpMap = new EnumMap<TemplateTextSearchArgsField, FieldMetaData>(TemplateTextSearchArgsField.class);
        tmpMap.put(TemplateTextSearchArgsField.QUERY, new FieldMetaData("query", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TemplateTextSearchArgs.class, META_DATA_MAP);
    }

    public TemplateTextSearchArgs() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TemplateTextSearchArgs(TemplateTextSearchArgs other) {
        if (other.isSetQuery()) {
            // String is immutable, so sharing the reference gives a copy that no change to the
            // source can affect. An unset source leaves query null.
            this.query = other.query;
        }
    }

    static TField getQueryField() {
        return QUERY_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    @Override
    public int compareTo(Object other) {
        return compareTyped((TemplateTextSearchArgs)other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof TemplateTextSearchArgs)
            return isEqualTo((TemplateTextSearchArgs)that);
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes [false] for an unset query and [true, "abc"] for "abc", agreeing with isEqualTo.
        List<Object> list = new ArrayList<>();

        boolean present_query = isSetQuery();
        list.add(present_query);
        if (present_query)
            list.add(query);

        return list.hashCode();
    }

    public int compareTyped(TemplateTextSearchArgs other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set. When both are set, TBaseHelper compares the strings
        // lexicographically, so "apple" sorts before "banana".
        lastComparison = Boolean.valueOf(isSetQuery()).compareTo(other.isSetQuery());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetQuery()) {
            lastComparison = TBaseHelper.compareTo(this.query, other.query);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public TemplateTextSearchArgs deepCopy() {
        return new TemplateTextSearchArgs(this);
    }

    /**
     * The search query string
     */
    public TemplateTextSearchArgs setQuery(String query) {
        // Returns this so calls can be chained. Passing null unsets the field, and any non-null
        // string counts as set and is written.
        this.query = query;
        return this;
    }

    /**
     * Returns true if field query is set (has been assigned a value) and false otherwise
     */
    public boolean isSetQuery() {
        return this.query != null;
    }

    /**
     * Passing false clears the query. Passing true does nothing, because presence is the query
     * being non-null.
     */
    public void setQuerySet(boolean value) {
        if (!value) {
            this.query = null;
        }
    }

    public boolean isEqualTo(TemplateTextSearchArgs that) {
        if (that == null)
            return false;

        boolean this_present_query = true && this.isSetQuery();
        boolean that_present_query = true && that.isSetQuery();
        // Two unset queries are equal and one set against one unset is unequal. When both are set,
        // String.equals is case-sensitive, so "Abc" differs from "abc".
        if (this_present_query || that_present_query) {
            if (!(this_present_query && that_present_query))
                return false;
            if (!this.query.equals(that.query))
                return false;
        }

        return true;
    }

    /**
     * No field is marked required, so there is nothing to check; reading and writing still call
     * it.
     */
    public void validate() {
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Hands off to the scheme for the protocol's scheme class. The object is filled in place,
        // so a query absent from the input keeps its prior value.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        // Prints the value without quotes, for example TemplateTextSearch(query:abc), or
        // query:null when unset.
        StringBuilder sb = new StringBuilder("TemplateTextSearch(");

        sb.append("query:");
        if (this.query == null) {
            sb.append("null");
        } else {
            sb.append(this.query);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The set of fields this struct contains.
     */
    public enum TemplateTextSearchArgsField implements TFieldIdEnum {
        QUERY((short) 1, "query");

        /**
         * Maps each field name to its constant, "query" to QUERY. It is filled once, at enum
         * initialization.
         */
        private final static Map<String, TemplateTextSearchArgsField> BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (TemplateTextSearchArgsField field : EnumSet.allOf(TemplateTextSearchArgsField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        TemplateTextSearchArgsField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        /**
         * The thrift id of the field.
         */
        public short getThriftFieldId() {
            return this.thriftId;
        }

        /**
         * The name of the field.
         */
        public String getFieldName() {
            return this.fieldName;
        }
    }

    private static class TemplateTextSearchArgsSchemeFactory implements SchemeFactory {

        @Override
        public TemplateTextSearchArgsStandardScheme getScheme() {
            // Each call returns a new scheme object; the scheme holds no state.
            return new TemplateTextSearchArgsStandardScheme();
        }
    }

    private static class TemplateTextSearchArgsStandardScheme extends StandardScheme {

        /**
         * Reads the struct from the protocol.
         * @param iprot the protocol to use
         * @param struct the TBase struct
         * @throws TException if a problem encountered while reading the struct
         */
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStandard(iprot, (TemplateTextSearchArgs) struct);
        }

        /**
         * Writes the struct to the protocol.
         * @param oprot the protocol to use
         * @param struct the instance to write
         */
        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStandard(oprot, (TemplateTextSearchArgs) struct);
        }

        /**
         * Reads until STOP. Field 1 with STRING type sets query. Any other id, or field 1 with
         * another type, is skipped and leaves query as it was.
         */
        public void readStandard(TProtocol iprot, TemplateTextSearchArgs struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // QUERY
                        if (schemeField.type == TType.STRING) {
                            struct.query = iprot.readString();
                            struct.setQuerySet(true);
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

        public void writeStandard(TProtocol oprot, TemplateTextSearchArgs struct) {
            struct.validate();

            oprot.writeStructBegin(TemplateTextSearchArgs.getStructDesc());
            // An unset query is left out entirely and only STOP follows the struct start, so a
            // reader leaves its own query null.
            if (struct.query != null) {
                oprot.writeFieldBegin(TemplateTextSearchArgs.getQueryField());
                oprot.writeString(struct.query);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
