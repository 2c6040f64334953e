/*
 * Holds the outcome of a remove call: a list of JobFilter structs in field 0 or a SystemException
 * in field 1, each counted as set only when it is non-null. read and write look up a scheme
 * factory in SCHEMES by the protocol's scheme class and hand off to the nested standard scheme.
 * Its execute method reads fields until a STOP marker, and its dispatch method writes only
 * non-null fields followed by a stop marker. Copying, comparison, equality and hashing all walk
 * the fields in the same order, checking presence and then value, success before err.
 */
package app.cache.rpc;

import api.error.SystemException;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import thriftprotocol.TField;
import org.apache.thrift.protocol.TList;
import thriftprotocol.TProtocol;
import thriftprotocol.TProtocolUtil;
import thriftprotocol.TStruct;
import thriftscheme.SchemeFactory;
import scheme.StandardScheme;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class RemoveResult implements TBase, java.io.Serializable, Cloneable, Comparable {
    /**
     * Struct name passed to writeStructBegin in dispatch.
     */
    private static final TStruct STRUCT_DESC = new TStruct("remove_result");
    /**
     * Id 0 matches case 0 in execute and Fields.SUCCESS; dispatch writes this descriptor before
     * the list header.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short) 0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
    /**
     * Keyed by scheme class; only StandardScheme is registered here, so read and write find a
     * factory only for protocols that report that scheme.
     */
    private static final Map SCHEMES = new HashMap();
    public static final Map metaDataMap;

    static {
        SCHEMES.put(StandardScheme.class, new RemoveResultStandardSchemeFactory());
        // An EnumMap keyed by Fields keeps its entries in the enum's declaration order.
        Map tmpMap = new EnumMap(Fields.class);
        tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
                new ListMetaData(TType.LIST,
                   new StructMetaData(TType.STRUCT, JobFilter.class))));

        tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata under this class so generic Thrift code can look it up by class.
        FieldMetaData.addStructMetaDataMap(RemoveResult.class, metaDataMap);
    }

    /**
     * Raw list whose elements the copy constructor and dispatch cast to JobFilter; an element of
     * another type raises ClassCastException there.
     */
    public List success;
    public SystemException err;

    /**
     * The set of fields this struct contains.
     */
    public enum Fields implements TFieldIdEnum {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");

        /**
         * Filled once in the static block below, from each field name to its constant.
         */
        private static final Map BY_NAME = new HashMap();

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

    public RemoveResult() {
    }

    /**
     * Builds a new list of JobFilter copies and a SystemException copy, each made through its own
     * copy constructor. Fields unset in the source stay null here; for example, a source with two
     * filters and a null err yields a fresh two-element list and a null err.
     */
    public RemoveResult(RemoveResult other) {
        if (other.isSetSuccess()) {
            // Presized to the source size so the list never has to grow during the copy.
            List __this__success = new ArrayList(other.success.size());

            for (JobFilter other_element : (List<JobFilter>) other.success) {
                __this__success.add(new JobFilter(other_element));
            }

            this.success = __this__success;
        }

        if (other.isSetErr()) {
            this.err = new SystemException(other.err);
        }
    }

    @Override
    public RemoveResult deepCopy() {
        return new RemoveResult(this);
    }

    static TField getErrFieldDesc() {
        return ERR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getSuccessFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    /**
     * Returns true if field success is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSuccess() {
        // Presence is plain nullness, so an empty list still counts as set.
        return this.success != null;
    }

    /**
     * Passing true does nothing and only false clears the field, so the call in execute after
     * assigning success changes nothing.
     */
    public void setSuccessIsSet(boolean value) {
        if (!value) {
            this.success = null;
        }

    }

    /**
     * Returns true if field err is set (has been assigned a value) and false otherwise
     */
    public boolean isSetErr() {
        return this.err != null;
    }

    /**
     * As with success, only false has an effect, and it nulls err.
     */
    public void setErrIsSet(boolean value) {
        if (!value) {
            this.err = null;
        }

    }

    /**
     * Fills this object in place, so any field absent from the input keeps whatever value it held
     * before the read.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * No field is required, so nothing is checked; it still runs at the end of execute and at the
     * start of dispatch.
     */
    public void validate() {
    }

    @Override
    public String toString() {
        // For an empty ArrayList and a null err this yields "remove_result(success:[], err:null)".
        StringBuilder sb = new StringBuilder("remove_result(");
        sb.append("success:");

        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }

        sb.append(", ");
        sb.append("err:");

        if (this.err == null) {
            sb.append("null");
        } else {
            sb.append(this.err);
        }

        sb.append(")");
        return sb.toString();
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException when other is not a RemoveResult.
        return this.compareFields((RemoveResult) other);
    }

    /**
     * Differing classes order by class name. Otherwise success presence is compared first; because
     * false sorts before true, a set field ranks after an unset one (Boolean.TRUE.compareTo(FALSE)
     * is 1). Next come the success values via TBaseHelper, then err in the same way, and 0 means
     * every field matched.
     */
    public int compareFields(RemoveResult other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetSuccess()) {
                    lastComparison = TBaseHelper.compareTo(this.success, other.success);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetErr()).compareTo(Boolean.valueOf(other.isSetErr()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetErr()) {
                        lastComparison = TBaseHelper.compareTo(this.err, other.err);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    /**
     * A field matches when both sides leave it unset, or both set it with equal values; one set
     * and one unset gives false. success uses List.equals and err uses isEqualTo.
     */
    public boolean isEqualTo(RemoveResult that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_success = this.isSetSuccess();
            boolean that_present_success = that.isSetSuccess();
            if (this_present_success || that_present_success) {
                if (!this_present_success || !that_present_success) {
                    return false;
                }

                if (!this.success.equals(that.success)) {
                    return false;
                }
            }

            boolean this_present_err = this.isSetErr();
            boolean that_present_err = that.isSetErr();
            if (this_present_err || that_present_err) {
                if (!this_present_err || !that_present_err) {
                    return false;
                }

                if (!this.err.isEqualTo(that.err)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Follows the same field order as isEqualTo: a presence flag for each field, then its
        // value only when present, so unset fields add nothing beyond the flag.
        List list = new ArrayList();
        boolean present_success = this.isSetSuccess();
        list.add(Boolean.valueOf(present_success));
        if (present_success) {
            list.add(this.success);
        }

        boolean present_err = this.isSetErr();
        list.add(Boolean.valueOf(present_err));
        if (present_err) {
            list.add(this.err);
        }

        return list.hashCode();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            // Any object that is not a RemoveResult gives false without reaching isEqualTo.
            return that instanceof RemoveResult? this.isEqualTo((RemoveResult) that) : false;
        }
    }

    private static class RemoveResultStandardSchemeFactory implements SchemeFactory {
        @Override
        public RemoveResultStandardScheme getScheme() {
            // Returns a new scheme instance on every call.
            return new RemoveResultStandardScheme();
        }
    }

    private static class RemoveResultStandardScheme extends StandardScheme
    {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            execute(iprot, (RemoveResult) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            dispatch(oprot, (RemoveResult) struct);
        }

        /**
         * Each field is dispatched by id. A known id arriving with an unexpected wire type is
         * skipped, not rejected, and unknown ids are skipped too, so extra fields in the input do
         * not break the read.
         */
        public void execute(TProtocol iprot, RemoveResult struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 0:
                        if (schemeField.type == TType.LIST) {
                            TList _list16 = iprot.readListBegin();
                            // Presized to the element count in the list header; each element is
                            // read into a new JobFilter.
                            struct.success = new ArrayList(_list16.size);

                            for (int _i18 = 0; _i18 < _list16.size; ++_i18) {
                                JobFilter _elem17 = new JobFilter();
                                _elem17.read(iprot);
                                struct.success.add(_elem17);
                            }

                            iprot.readListEnd();
                            struct.setSuccessIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unrecognised ids are consumed with skip so the stream stays aligned on
                        // the next field.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Runs after every field, including skipped ones, before the next readFieldBegin.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes err and success only when non-null, so a result with both fields null is just an
         * empty struct.
         */
        public void dispatch(TProtocol oprot, RemoveResult struct) {
            struct.validate();
            oprot.writeStructBegin(RemoveResult.getStructDesc());
            if (struct.success != null) {
                oprot.writeFieldBegin(RemoveResult.getSuccessFieldDesc());
                // The header declares element type STRUCT and the list size; for two filters that
                // is STRUCT and 2, followed by two struct bodies.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.success.size()));

                for (JobFilter _iter19 : (List<JobFilter>) struct.success) {
                    _iter19.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if (struct.err != null) {
                oprot.writeFieldBegin(RemoveResult.getErrFieldDesc());
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }

            // This stop marker is what ends the loop in execute on the reading side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
