/*
 * Carries the three arguments of a queryCombined call: a FetchRequest, a WhereOptions and a list
 * of TemplateOrder. Each one is optional and counts as present only when non-null. read and write
 * find a scheme factory by the protocol's scheme class and pass the work to the nested Standard
 * scheme, which maps wire ids 1 to 3 onto the fields. Equality, hashing and ordering visit
 * selectOpts, then whereOpts, then order. validate checks the two struct fields before every write
 * and after every read.
 */
package app.query;

import app.template.TemplateOrder;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class QueryCombinedArgs implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Wire ids here start at 1. The case labels in readStruct, the Fields enum and these
     * descriptors must all use the same ids.
     */
    private static final TStruct STRUCT_DESC = new TStruct("queryCombined_args");
    private static final TField SELECT_OPTS_FIELD_DESC = new TField("selectOpts", TType.STRUCT, (short) 1);
    private static final TField WHERE_OPTS_FIELD_DESC = new TField("whereOpts", TType.STRUCT, (short) 2);
    private static final TField ORDER_FIELD_DESC = new TField("order", TType.LIST, (short) 3);
    // Scheme factories keyed by the scheme class a protocol asks for
    private static final Map SCHEME_FACTORIES = new HashMap<>();

    public FetchRequest selectOpts;
    public WhereOptions whereOpts;
    /**
     * Element sequence matters, because equality compares the lists element by element in order.
     */
    public List<TemplateOrder> order;

    public QueryCombinedArgs() {
    }

    /**
     * Present struct fields are rebuilt through their copy constructors. order becomes a new
     * ArrayList, sized to the source, holding a new TemplateOrder for each element, so adding to
     * or removing from either list later does not change the other.
     */
    public QueryCombinedArgs(QueryCombinedArgs other) {
        if (other.isSetSelectOpts()) {
            this.selectOpts = new FetchRequest(other.selectOpts);
        }
        if (other.isSetWhereOpts()) {
            this.whereOpts = new WhereOptions(other.whereOpts);
        }
        if (other.isSetOrder()) {
            List<TemplateOrder> copy = new ArrayList<>(other.order.size());
            for (TemplateOrder item : other.order) {
                copy.add(new TemplateOrder(item));
            }
            this.order = copy;
        }
    }

    @Override
    public int compareTo(Object other) {
        return this.compareTo((QueryCombinedArgs) other);
    }

    /**
     * When the runtime classes differ, the result is the order of the class names. Otherwise each
     * field is compared in turn: unset sorts before set, then the values are compared. For order,
     * Thrift's TBaseHelper compares list sizes before elements, so a one-item list sorts before a
     * two-item list whatever their contents.
     */
    public int compareTo(QueryCombinedArgs other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        // selectOpts
        lastComparison = Boolean.valueOf(this.isSetSelectOpts()).compareTo(other.isSetSelectOpts());
        if (lastComparison != 0) return lastComparison;
        if (this.isSetSelectOpts()) {
            lastComparison = TBaseHelper.compareTo(this.selectOpts, other.selectOpts);
            if (lastComparison != 0) return lastComparison;
        }

        // whereOpts
        lastComparison = Boolean.valueOf(this.isSetWhereOpts()).compareTo(other.isSetWhereOpts());
        if (lastComparison != 0) return lastComparison;
        if (this.isSetWhereOpts()) {
            lastComparison = TBaseHelper.compareTo(this.whereOpts, other.whereOpts);
            if (lastComparison != 0) return lastComparison;
        }

        // order
        lastComparison = Boolean.valueOf(this.isSetOrder()).compareTo(other.isSetOrder());
        if (lastComparison != 0) return lastComparison;
        if (this.isSetOrder()) {
            lastComparison = TBaseHelper.compareTo(this.order, other.order);
            if (lastComparison != 0) return lastComparison;
        }

        return 0;
    }

    @Override
    public QueryCombinedArgs deepCopy() {
        return new QueryCombinedArgs(this);
    }

    static TField getOrderFieldDesc() {
        return ORDER_FIELD_DESC;
    }

    static TField getSelectOptsFieldDesc() {
        return SELECT_OPTS_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getWhereOptsFieldDesc() {
        return WHERE_OPTS_FIELD_DESC;
    }

    /**
     * Each setter stores the reference it is given, with no copy, and passing null clears the
     * field; the setters return this so calls can be chained.
     */
    public QueryCombinedArgs setSelectOpts(FetchRequest selectOpts) {
        this.selectOpts = selectOpts;
        return this;
    }

    public boolean isSetSelectOpts() {
        return this.selectOpts != null;
    }

    public void setSelectOptsIsSet(boolean value) {
        if (!value) this.selectOpts = null;
    }

    public QueryCombinedArgs setWhereOpts(WhereOptions whereOpts) {
        this.whereOpts = whereOpts;
        return this;
    }

    public boolean isSetWhereOpts() {
        return this.whereOpts != null;
    }

    public void setWhereOptsIsSet(boolean value) {
        if (!value) this.whereOpts = null;
    }

    /**
     * The caller's list object becomes this field, so later changes the caller makes to it show up
     * here and in anything written afterwards.
     */
    public QueryCombinedArgs setOrder(List<TemplateOrder> order) {
        this.order = order;
        return this;
    }

    public boolean isSetOrder() {
        return this.order != null;
    }

    /**
     * Only false has an effect; presence follows from the field being non-null, so the calls in
     * readStruct with true change nothing.
     */
    public void setOrderIsSet(boolean value) {
        if (!value) this.order = null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        if (other instanceof QueryCombinedArgs) return this.deepEquals((QueryCombinedArgs) other);
        return false;
    }

    /**
     * A field absent on both sides counts as equal and a field present on only one side returns
     * false. When both sides have order, it is compared with List.equals, so the same elements in
     * a different sequence are unequal.
     */
    public boolean deepEquals(QueryCombinedArgs other) {
        if (other == null) return false;

        boolean this_present_selectOpts = this.isSetSelectOpts();
        boolean other_present_selectOpts = other.isSetSelectOpts();
        if (this_present_selectOpts || other_present_selectOpts) {
            if (!(this_present_selectOpts && other_present_selectOpts)) return false;
            if (!this.selectOpts.deepEquals(other.selectOpts)) return false;
        }

        boolean this_present_whereOpts = this.isSetWhereOpts();
        boolean other_present_whereOpts = other.isSetWhereOpts();
        if (this_present_whereOpts || other_present_whereOpts) {
            if (!(this_present_whereOpts && other_present_whereOpts)) return false;
            if (!this.whereOpts.deepEquals(other.whereOpts)) return false;
        }

        boolean this_present_order = this.isSetOrder();
        boolean other_present_order = other.isSetOrder();
        if (this_present_order || other_present_order) {
            if (!(this_present_order && other_present_order)) return false;
            if (!this.order.equals(other.order)) return false;
        }

        return true;
    }

    /**
     * Hashes presence flags, each followed by its value when present; with only order set to an
     * empty list, the hashed list is [false, false, true, []].
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();

        boolean present_selectOpts = this.isSetSelectOpts();
        list.add(present_selectOpts);
        if (present_selectOpts) list.add(this.selectOpts);

        boolean present_whereOpts = this.isSetWhereOpts();
        list.add(present_whereOpts);
        if (present_whereOpts) list.add(this.whereOpts);

        boolean present_order = this.isSetOrder();
        list.add(present_order);
        if (present_order) list.add(this.order);

        return list.hashCode();
    }

    /**
     * Pairs each field with wire ids 1 to 3 and its name; BY_NAME is filled from every constant
     * once, when the enum class loads.
     */
    public enum Fields implements TFieldIdEnum {
        SELECT_OPTS((short) 1, "selectOpts"),
        WHERE_OPTS((short) 2, "whereOpts"),
        ORDER((short) 3, "order");

        private static final Map BY_NAME = new HashMap();
        static {
            for (Fields f : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(f.getFieldName(), f);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Fields(short thriftId, String name) {
            this.thriftId = thriftId;
            this.fieldName = name;
        }

        public String getFieldName() { return this.fieldName; }
        @Override
        public short getThriftFieldId() { return this.thriftId; }
    }

    public final static Map METADATA_MAP;

    static {
        // Registers the only scheme factory, under StandardScheme.class. A protocol whose
        // getScheme() returns any other class finds no entry, and the null lookup in read or write
        // throws NullPointerException.
        SCHEME_FACTORIES.put(StandardScheme.class, new Factory());
        Map<Fields, FieldMetaData> m = new EnumMap<>(Fields.class);
        m.put(Fields.SELECT_OPTS, new FieldMetaData("selectOpts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, FetchRequest.class)));
        m.put(Fields.WHERE_OPTS, new FieldMetaData("whereOpts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, WhereOptions.class)));
        // order's metadata wraps StructMetaData for TemplateOrder in ListMetaData, which describes
        // a list whose elements are structs. The finished map is made read-only and registered
        // with FieldMetaData under this class.
        m.put(Fields.ORDER, new FieldMetaData("order", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TemplateOrder.class))));

        METADATA_MAP = Collections.unmodifiableMap(m);
        FieldMetaData.addStructMetaDataMap(QueryCombinedArgs.class, METADATA_MAP);
    }

    /**
     * Fills this instance in place; fields missing from the input keep their current values, since
     * readStruct only assigns the fields it finds.
     */
    @Override
    public void read(TProtocol prot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(prot.getScheme())).getScheme().read(prot, this);
    }

    @Override
    public void write(TProtocol prot) {
        ((SchemeFactory) SCHEME_FACTORIES.get(prot.getScheme())).getScheme().write(prot, this);
    }

    @Override
    public String toString() {
        // An empty but present list prints as queryCombined_args(selectOpts:null, whereOpts:null,
        // order:[]), while an absent one prints order:null.
        StringBuilder sb = new StringBuilder("queryCombined_args(");

        sb.append("selectOpts:");
        if (this.selectOpts == null) sb.append("null");
        else sb.append(this.selectOpts);
        sb.append(", ");

        sb.append("whereOpts:");
        if (this.whereOpts == null) sb.append("null");
        else sb.append(this.whereOpts);
        sb.append(", ");

        sb.append("order:");
        if (this.order == null) sb.append("null");
        else sb.append(this.order);

        sb.append(")");
        return sb.toString();
    }

    /**
     * The two struct fields each run their own validate; the elements of order are not checked
     * here.
     */
    public void validate() {
        if (this.selectOpts != null) this.selectOpts.validate();
        if (this.whereOpts != null) this.whereOpts.validate();
    }

    /**
     * Returns a new Standard on each call, and Standard keeps no state between calls.
     */
    private static class Factory implements SchemeFactory {
        @Override
        public Standard getScheme() { return new Standard(); }
    }

    private static class Standard extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStruct(iprot, (QueryCombinedArgs) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStruct(oprot, (QueryCombinedArgs) struct);
        }

        /**
         * Reads field headers until TType.STOP. A wrong wire type for a known id, or any unknown
         * id, is skipped so the next header is read from the right place. A repeated id overwrites
         * the earlier value.
         */
        public void readStruct(TProtocol iprot, QueryCombinedArgs struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) break;

                switch (schemeField.id) {
                    case 1: // selectOpts
                        if (schemeField.type == TType.STRUCT) {
                            struct.selectOpts = new FetchRequest();
                            struct.selectOpts.read(iprot);
                            struct.setSelectOptsIsSet(true);
                        } else TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 2: // whereOpts
                        if (schemeField.type == TType.STRUCT) {
                            struct.whereOpts = new WhereOptions();
                            struct.whereOpts.read(iprot);
                            struct.setWhereOptsIsSet(true);
                        } else TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 3: // order
                        // Uses the header's size as the list capacity and reads exactly that many
                        // TemplateOrder structs. A size of 0 gives an empty list that is present,
                        // not null. Any earlier order is replaced.
                        if (schemeField.type == TType.LIST) {
                            TList list = iprot.readListBegin();
                            struct.order = new ArrayList<>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TemplateOrder element = new TemplateOrder();
                                element.read(iprot);
                                struct.order.add(element);
                            }
                            iprot.readListEnd();
                            struct.setOrderIsSet(true);
                        } else TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Validates first, then writes the non-null fields in id order and ends with the stop
         * field that readStruct waits for. An empty order is still written, with size 0, so it
         * reads back as present and empty.
         */
        public void writeStruct(TProtocol oprot, QueryCombinedArgs struct) {
            struct.validate();
            oprot.writeStructBegin(QueryCombinedArgs.getStructDesc());
            if (struct.selectOpts != null) {
                oprot.writeFieldBegin(QueryCombinedArgs.getSelectOptsFieldDesc());
                struct.selectOpts.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.whereOpts != null) {
                oprot.writeFieldBegin(QueryCombinedArgs.getWhereOptsFieldDesc());
                struct.whereOpts.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.order != null) {
                oprot.writeFieldBegin(QueryCombinedArgs.getOrderFieldDesc());
                // The size in the list header is taken before the elements are written and must
                // equal the number written after it, so the list must not change while the write
                // is running.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.order.size()));
                for (TemplateOrder item : struct.order) {
                    item.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
