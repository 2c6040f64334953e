/*
 * Holds the arguments of a query call as a Thrift struct with three optional fields (a selection
 * struct, a where struct and a list of order entries) and converts them to and from a protocol.
 * read and write look up a scheme factory by the protocol's reported scheme class. The standard
 * scheme then walks the fields by numeric id, calling validate after reading and before writing. A
 * field counts as set exactly when it is non-null. Copying, comparison, equality, hashing and
 * printing all test that presence first and then the value. Static field metadata is registered
 * with the Thrift library when the class loads.
 */
package query;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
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

@SuppressWarnings("all")
public class QueryArgs implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Struct name that writeStructBegin emits; the standard scheme does not check it when reading.
     */
    private static final TStruct STRUCT_DESC = new TStruct("query_args");

    /**
     * Each descriptor pairs a field name with its wire type and id. writeFields emits these, so
     * the ids must stay in step with the case labels in readFields and with the enum constants.
     */
    private static final TField SELECT_OPTS_FIELD_DESC = new TField("selectOpts", TType.STRUCT, (short)1);
    private static final TField WHERE_OPTS_FIELD_DESC = new TField("whereOpts", TType.STRUCT, (short)2);
    private static final TField ORDER_FIELD_DESC = new TField("order", TType.LIST, (short)3);

    /**
     * Public and nullable: null means unset, and write omits any null field entirely.
     */
    public SelectOpts selectOpts;
    public UserWhereOpts whereOpts;
    public List<UserOrder> order;

    /**
     * The set of fields this struct contains.
     */
    public enum QueryArgsField implements TFieldIdEnum {
        SELECT_OPTS((short)1, "selectOpts"),
        WHERE_OPTS((short)2, "whereOpts"),
        ORDER((short)3, "order");

        /**
         * Filled once in the static block from each constant's field name, so "order" maps to
         * ORDER.
         */
        private static final Map<String, QueryArgsField> byName = new HashMap<String, QueryArgsField>();

        static {
            for (QueryArgsField field : EnumSet.allOf(QueryArgsField.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        QueryArgsField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    public static final Map<QueryArgsField, FieldMetaData> metaDataMap;

    static {
        // An EnumMap keyed by field, wrapped read-only and registered with FieldMetaData under
        // this class when the class loads. All three fields use the DEFAULT requirement, not
        // REQUIRED.
        Map<QueryArgsField, FieldMetaData> tmpMap = new EnumMap<QueryArgsField, FieldMetaData>(QueryArgsField.class);
        tmpMap.put(QueryArgsField.SELECT_OPTS, new FieldMetaData("selectOpts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, SelectOpts.class)));
        tmpMap.put(QueryArgsField.WHERE_OPTS, new FieldMetaData("whereOpts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, UserWhereOpts.class)));
        tmpMap.put(QueryArgsField.ORDER, new FieldMetaData("order", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, UserOrder.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(QueryArgs.class, metaDataMap);
    }

    /**
     * Leaves all three fields null, which is the state readFields starts from.
     */
    public QueryArgs() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public QueryArgs(QueryArgs other) {
        // other must not be null. Nested structs go through their copy constructors and the list
        // is rebuilt element by element, so replacing or adding entries in the copy leaves the
        // original list alone. Unset fields stay null.
        if (other.isSetSelectOpts()) {
            this.selectOpts = new SelectOpts(other.selectOpts);
        }
        if (other.isSetWhereOpts()) {
            this.whereOpts = new UserWhereOpts(other.whereOpts);
        }
        if (other.isSetOrder()) {
            List<UserOrder> orderCopy = new ArrayList<UserOrder>(other.order.size());
            for (UserOrder other_element : other.order) {
                orderCopy.add(new UserOrder(other_element));
            }
            this.order = orderCopy;
        }
    }

    public QueryArgs deepCopy() {
        return new QueryArgs(this);
    }

    /**
     * Setters store the given reference without copying it and return this for chaining; passing
     * null unsets the field.
     */
    public QueryArgs setSelectOpts(SelectOpts selectOpts) {
        this.selectOpts = selectOpts;
        return this;
    }

    /** Returns true if field selectOpts is set (has been assigned a value) and false otherwise */
    public boolean isSetSelectOpts() {
        return this.selectOpts != null;
    }

    /**
     * Only false has an effect, clearing the field; true leaves it as is because presence is
     * defined by non-null alone.
     */
    public void setSelectOptsIsSet(boolean value) {
        if (!value) {
            this.selectOpts = null;
        }
    }

    public QueryArgs setWhereOpts(UserWhereOpts whereOpts) {
        this.whereOpts = whereOpts;
        return this;
    }

    /** Returns true if field whereOpts is set (has been assigned a value) and false otherwise */
    public boolean isSetWhereOpts() {
        return this.whereOpts != null;
    }

    public void setWhereOptsIsSet(boolean value) {
        if (!value) {
            this.whereOpts = null;
        }
    }

    public QueryArgs setOrder(List<UserOrder> order) {
        this.order = order;
        return this;
    }

    /** Returns true if field order is set (has been assigned a value) and false otherwise */
    public boolean isSetOrder() {
        return this.order != null;
    }

    public void setOrderIsSet(boolean value) {
        if (!value) {
            this.order = null;
        }
    }

    /**
     * Dispatches on the protocol's scheme class. Only StandardScheme.class is registered, so a
     * protocol reporting any other class finds no factory.
     */
    public void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Delegates to each nested struct that is present and adds no checks of its own, so an
     * instance with every field unset passes.
     */
    public void validate() {
        if (selectOpts != null) {
            selectOpts.validate();
        }
        if (whereOpts != null) {
            whereOpts.validate();
        }
    }

    @Override
    public int compareTo(Object other) {
        // other must be a QueryArgs; anything else fails the cast.
        return compareToQueryArgs((QueryArgs) other);
    }

    public int compareToQueryArgs(QueryArgs other) {
        // Instances of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        QueryArgs typedOther = (QueryArgs) other;

        // Fields are checked in id order. For each one, unset sorts before set because false
        // precedes true; only when both sides are set are the values compared, and the first
        // difference decides. Example: this has selectOpts unset and other has it set, so the
        // result is negative without reading whereOpts or order.
        lastComparison = Boolean.valueOf(isSetSelectOpts()).compareTo(typedOther.isSetSelectOpts());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSelectOpts()) {
            lastComparison = TBaseHelper.compareTo(this.selectOpts, typedOther.selectOpts);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWhereOpts()).compareTo(typedOther.isSetWhereOpts());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWhereOpts()) {
            lastComparison = TBaseHelper.compareTo(this.whereOpts, typedOther.whereOpts);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrder()).compareTo(typedOther.isSetOrder());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrder()) {
            lastComparison = TBaseHelper.compareTo(this.order, typedOther.order);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public String toString() {
        // With every field unset the text is query_args(selectOpts:null, whereOpts:null,
        // order:null).
        StringBuilder sb = new StringBuilder("query_args(");

        sb.append("selectOpts:");
        if (this.selectOpts == null) {
            sb.append("null");
        } else {
            sb.append(this.selectOpts);
        }
        sb.append(", ");

        sb.append("whereOpts:");
        if (this.whereOpts == null) {
            sb.append("null");
        } else {
            sb.append(this.whereOpts);
        }
        sb.append(", ");

        sb.append("order:");
        if (this.order == null) {
            sb.append("null");
        } else {
            sb.append(this.order);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Null and non-QueryArgs arguments give false; the field-by-field checks are in
     * equalsQueryArgs.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof QueryArgs)
                return this.equalsQueryArgs((QueryArgs)that);
        return false;
    }

    public boolean equalsQueryArgs(QueryArgs that) {
        if (that == null) {
            return false;
        }
        boolean this_present_selectOpts = this.isSetSelectOpts();
        boolean that_present_selectOpts = that.isSetSelectOpts();
        // A field absent on both sides counts as equal, and one present on a single side returns
        // false. When both are present, the values are compared with the nested isEqualTo.
        if (this_present_selectOpts || that_present_selectOpts) {
            if (!(this_present_selectOpts && that_present_selectOpts)) {
                return false;
            }
            if (!this.selectOpts.isEqualTo(that.selectOpts)) {
                return false;
            }
        }

        boolean this_present_whereOpts = this.isSetWhereOpts();
        boolean that_present_whereOpts = that.isSetWhereOpts();
        if (this_present_whereOpts || that_present_whereOpts) {
            if (!(this_present_whereOpts && that_present_whereOpts)) {
                return false;
            }
            if (!this.whereOpts.isEqualTo(that.whereOpts)) {
                return false;
            }
        }

        boolean this_present_order = this.isSetOrder();
        boolean that_present_order = that.isSetOrder();
        if (this_present_order || that_present_order) {
            if (!(this_present_order && that_present_order)) {
                return false;
            }
            // List equality compares elements pairwise in order with their equals, so the same
            // entries in a different order are unequal.
            if (!this.order.equals(that.order)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // Hashes a list holding each field's presence flag, followed by its value only when
        // present, in id order. With all fields unset the list is [false, false, false].
        List<Object> list = new ArrayList<Object>();

        boolean present_selectOpts = isSetSelectOpts();
        list.add(present_selectOpts);
        if (present_selectOpts) {
            list.add(selectOpts);
        }

        boolean present_whereOpts = isSetWhereOpts();
        list.add(present_whereOpts);
        if (present_whereOpts) {
            list.add(whereOpts);
        }

        boolean present_order = isSetOrder();
        list.add(present_order);
        if (present_order) {
            list.add(order);
        }

        return list.hashCode();
    }

    /**
     * A fresh scheme is created on each getScheme call; the scheme class has no fields of its own.
     */
    private static class QueryArgsStandardSchemeFactory implements SchemeFactory {
        public QueryArgsStandardScheme getScheme() {
            return new QueryArgsStandardScheme();
        }
    }

    private static class QueryArgsStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            QueryArgs query_args = (QueryArgs) struct;
            // read and write only cast the struct and delegate to the typed methods below.
            readFields(iprot, query_args);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            QueryArgs query_args = (QueryArgs) struct;
            writeFields(oprot, query_args);
        }

        public void readFields(TProtocol iprot, QueryArgs struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Reads fields until the STOP marker. An unknown id, or a known id with an unexpected
            // wire type, is skipped. If an id arrives twice, the later value replaces the earlier
            // one.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SELECT_OPTS
                        if (schemeField.type == TType.STRUCT) {
                            struct.selectOpts = new SelectOpts();
                            struct.selectOpts.read(iprot);
                            struct.setSelectOptsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // WHERE_OPTS
                        if (schemeField.type == TType.STRUCT) {
                            struct.whereOpts = new UserWhereOpts();
                            struct.whereOpts.read(iprot);
                            struct.setWhereOptsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // ORDER
                        if (schemeField.type == TType.LIST) {
                            {
                                TList orderList = iprot.readListBegin();
                                // The list is presized from the count in its header and filled by
                                // reading exactly that many elements, in order.
                                struct.order = new ArrayList<UserOrder>(orderList.size);
                                for (int i = 0; i < orderList.size; ++i)
                                {
                                    UserOrder element;
                                    element = new UserOrder();
                                    element.read(iprot);
                                    struct.order.add(element);
                                }
                                iprot.readListEnd();
                            }
                            // Adds nothing to the assignment above, since passing true to
                            // setOrderIsSet leaves the field as is.
                            struct.setOrderIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called after every field, including skipped ones, so the protocol stays in step
                // with the field boundaries.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs after the struct end has been read, so if a nested validate throws, this object
            // is already filled in.
            struct.validate();
        }

        public void writeFields(TProtocol oprot, QueryArgs struct) {
            // Validation runs first, so a check that throws stops before anything is written.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.selectOpts != null) {
                oprot.writeFieldBegin(SELECT_OPTS_FIELD_DESC);
                struct.selectOpts.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.whereOpts != null) {
                oprot.writeFieldBegin(WHERE_OPTS_FIELD_DESC);
                struct.whereOpts.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.order != null) {
                oprot.writeFieldBegin(ORDER_FIELD_DESC);
                {
                    // The list header declares STRUCT elements and the current size; the elements
                    // follow in list order.
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.order.size()));
                    for (UserOrder element : struct.order)
                    {
                        element.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // The stop marker ends the struct and is what the read loop waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Filled by the static block below at class initialization, before any instance can call read
     * or write.
     */
    private static final Map<Class<?>, SchemeFactory> schemeFactories;

    static {
        schemeFactories = new HashMap<Class<?>, SchemeFactory>();
        schemeFactories.put(StandardScheme.class, new QueryArgsStandardSchemeFactory());
    }
}
