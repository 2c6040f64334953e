/*
 * Holds the reply of the indexCategories call as a single success list of TeamCategory structs
 * under field id 0. It reads that list from a protocol, and writes it back, through the scheme
 * registered under go.c_2.class. The client reads one of these and returns success only when it is
 * non-null. Copying rebuilds each element, and equality, hashing and ordering first check whether
 * success is present and then compare the lists.
 */
package notice;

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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import scheme.SchemeFactory;
import scheme.StandardScheme;

public class IndexCategoriesResult implements TBase, Serializable, Cloneable, Comparable {

    private static final TStruct STRUCT_DESC = new TStruct("indexCategories_result");
    /**
     * Field id 0 carries the returned list. The field is typed LIST, and dispatch writes its
     * elements as STRUCT.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short) 0);
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();

    static {
        // Only this key is registered, so a protocol whose a() returns another key makes read and
        // write fail with NullPointerException.
        SCHEME_FACTORIES.put(go.c_2.class, new IndexCategoriesResultStandardSchemeFactory());
    }

    public static final Map<Field2, FieldMetaData> META_DATA_MAP;

    static {
        EnumMap<Field2, FieldMetaData> tmpMap =
                new EnumMap<>(Field2.class);
        // The metadata records a list whose elements are TeamCategory structs.
        tmpMap.put(Field2.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
                new ListMetaData(TType.LIST,
                        new StructMetaData(TType.STRUCT, TeamCategory.class))));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(IndexCategoriesResult.class, META_DATA_MAP);
    }

    /**
     * A raw List that holds TeamCategory elements. The casts in copying and writing rely on that,
     * so an element of any other type throws ClassCastException there.
     */
    public List success;

    public IndexCategoriesResult() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public IndexCategoriesResult(IndexCategoriesResult other) {
        // Builds a new ArrayList sized to the source and fills it with new TeamCategory instances
        // made from each source element. The copy therefore shares no element objects, and an
        // empty source gives an empty but set list.
        if (other.isSuccessSet()) {
            List __this__success = new ArrayList(other.success.size());
            for (TeamCategory other_element : (List<TeamCategory>) other.success) {
                __this__success.add(new TeamCategory(other_element));
            }
            this.success = __this__success;
        }
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    static TField successFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    @Override
    public int compareTo(Object other) {
        return compareTyped((IndexCategoriesResult) other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else if (that instanceof IndexCategoriesResult) {
            return this.equalsTyped((IndexCategoriesResult) that);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        // An empty success list gives [true, []], which hashes differently from an unset one,
        // [false].
        boolean present_success = this.isSuccessSet();
        list.add(present_success);
        if (present_success) {
            list.add(this.success);
        }

        return list.hashCode();
    }

    public int compareTyped(IndexCategoriesResult typedOther) {
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set. Two set lists are then compared with TBaseHelper.compareTo.
        lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(typedOther.isSuccessSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSuccessSet()) {
            lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public IndexCategoriesResult deepCopy() {
        return new IndexCategoriesResult(this);
    }

    public boolean equalsTyped(IndexCategoriesResult other) {
        if (other == null) {
            return false;
        }

        boolean this_present_success = this.isSuccessSet();
        boolean other_present_success = other.isSuccessSet();
        if (this_present_success || other_present_success) {
            if (!(this_present_success && other_present_success)) {
                return false;
            }

            // List.equals compares element by element in order, using each TeamCategory's equals.
            if (!this.success.equals(other.success)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true if field success is set (has been assigned a value) and false otherwise
     */
    public boolean isSuccessSet() {
        return this.success != null;
    }

    /**
     * Passing false clears the list. Passing true leaves it as is.
     */
    public void setSuccessIsSet(boolean value) {
        if (!value) {
            this.success = null;
        }
    }

    /**
     * Has no body, because the elements are not validated here.
     */
    public void validate() {
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
    }

    @Override
    public String toString() {
        // Relies on the list's own toString, so a set list prints its elements in brackets and an
        // unset one prints success:null.
        StringBuilder sb = new StringBuilder("indexCategories_result(");

        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
    }

    public enum Field2 implements TFieldIdEnum {
        SUCCESS((short) 0, "success");

        private static final Map<String, Field2> BY_NAME = new HashMap<>();

        static {
            for (Field2 field : EnumSet.allOf(Field2.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Field2(short thriftId, String fieldName) {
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

    private static class IndexCategoriesResultStandardSchemeFactory implements SchemeFactory {
        @Override
        public IndexCategoriesResultStandardScheme a() {
            return new IndexCategoriesResultStandardScheme();
        }
    }

    private static class IndexCategoriesResultStandardScheme extends StandardScheme {

        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            execute(iprot, (IndexCategoriesResult) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            dispatch(oprot, (IndexCategoriesResult) struct);
        }

        /**
         * Reads field headers until one has b equal to TType.STOP. Only id 0 with type LIST fills
         * success, and every other field is skipped with TProtocolUtil.skip.
         */
        public void execute(TProtocol iprot, IndexCategoriesResult struct) throws TException {
            TField schemeField;
            iprot.u();
            while (true) {
                schemeField = iprot.g();
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 0: // success
                        if (schemeField.b == TType.LIST) {
                            {
                                TList list = iprot.l();
                                // The ArrayList is presized to list.b, and the loop reads exactly
                                // list.b TeamCategory structs in order. Each element reads its own
                                // fields from the same protocol.
                                struct.success = new ArrayList(list.b);
                                TeamCategory element;
                                for (int i = 0; i < list.b; ++i) {
                                    element = new TeamCategory();
                                    element.read(iprot);
                                    struct.success.add(element);
                                }
                                iprot.m();
                            }
                            // The list is non-null by now, so success counts as set even when
                            // list.b was zero. An empty reply therefore reaches the client as an
                            // empty list rather than an error.
                            struct.setSuccessIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();
            struct.validate();
        }

        public void dispatch(TProtocol oprot, IndexCategoriesResult struct) {
            // Validates, then writes the list header with element type STRUCT and the current
            // size, followed by each element in order. A null success writes no field, and the
            // client turns that into MISSING_RESULT.
            struct.validate();

            oprot.writeStructBegin(IndexCategoriesResult.structDesc());
            if (struct.success != null) {
                oprot.writeFieldBegin(IndexCategoriesResult.successFieldDesc());
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.success.size()));
                    for (TeamCategory item : (List<TeamCategory>) struct.success) {
                        item.write(oprot);
                    }
                    oprot.G();
                }
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

    }

}
