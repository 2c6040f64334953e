/*
 * Carries the outcome of a notify call, a list of NotificationEvent records under field id 0 and a
 * SystemException under id 1, and moves it over a Thrift protocol. read and write pick a scheme
 * from the static SCHEME_FACTORIES registry. The private scheme streams the list element by
 * element, and each element reads or writes its own nested struct. Each field is present exactly
 * when it is non-null; nothing in the class prevents both from being set, and validate checks
 * neither. equals, hashCode and compareToTyped test presence before value, success first, then
 * err.
 */
package app.notification2;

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
import scheme.SchemeFactory;
import scheme.StandardScheme;

import app.messages.NotificationEvent;
import api.error.SystemException;
import org.apache.thrift.TFieldRequirementType;

public class NotifyResult implements TBase, Serializable, Cloneable, Comparable {

    private static final TStruct STRUCT_DESC = new TStruct("notify_result");
    /**
     * Holds one entry, keyed by StandardScheme.class, so read and write need the protocol to
     * report that scheme class; any other key gets null from the lookup.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    /**
     * Unmodifiable per-field metadata keyed by Field2, filled in the static block and registered
     * with FieldMetaData for this class.
     */
    public static final Map metaDataMap;
    /**
     * Success uses id 0 and err id 1; readFields' case labels repeat these numbers, so a change
     * here must be mirrored there.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short)0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
    /**
     * Null means unset, while an empty list is set and is written as a list header with zero
     * elements.
     */
    public List<NotificationEvent> success;
    public SystemException err;

    public NotifyResult() {
    }

    /**
     * Builds a new list of the same size and a new NotificationEvent from each element, in order,
     * so adding to or removing from the copy's list leaves other untouched; err is rebuilt through
     * SystemException's copy constructor.
     */
    public NotifyResult(NotifyResult other) {
        if(other.isSuccessSet()) {
            List<NotificationEvent> __this__success = new ArrayList<NotificationEvent>(other.success.size());
            for(NotificationEvent other_element : other.success)
                __this__success.add(new NotificationEvent(other_element));

            success = __this__success;
        }
        if(other.isErrSet())
            err = new SystemException(other.err);
    }

    static TField errFieldDesc() {
        return ERR_FIELD_DESC;
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    static TField successFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    @Override
    public int compareTo(Object aThat) {
        // Casts without a check, so aThat must be a non-null NotifyResult.
        return compareToTyped((NotifyResult)aThat);
    }

    @Override
    public boolean equals(Object that) {
        if(that == null)
            return false;
        if(that instanceof NotifyResult)
            return equalsTyped((NotifyResult)that);
        else
            return false;
    }

    @Override
    public int hashCode() {
        // An empty success list with err unset gives [true, [], false]; a set list contributes its
        // own element-based hash.
        List list = new ArrayList();
        boolean present_success = isSuccessSet();
        list.add(Boolean.valueOf(present_success));
        if(present_success)
            list.add(success);
        boolean present_err = isErrSet();
        list.add(Boolean.valueOf(present_err));
        if(present_err)
            list.add(err);
        return list.hashCode();
    }

    public int compareToTyped(NotifyResult typedOther) {
        // Mismatched runtime classes are ordered by class name alone.
        if(!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        // A result without a success list sorts before one that has a list, since false orders
        // before true; the lists themselves are compared only when both exist.
        lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(Boolean.valueOf(typedOther.isSuccessSet()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSuccessSet()) {
            lastComparison = TBaseHelper.compareTo(success, typedOther.success);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        // err is consulted only after the success fields compare equal.
        lastComparison = Boolean.valueOf(isErrSet()).compareTo(Boolean.valueOf(typedOther.isErrSet()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isErrSet()) {
            lastComparison = TBaseHelper.compareTo(err, typedOther.err);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public NotifyResult deepCopy() {
        // The copy gets its own list and error object through the copy constructor.
        return new NotifyResult(this);
    }

    public boolean equalsTyped(NotifyResult that) {
        if(that == null)
            return false;
        boolean this_present_success = isSuccessSet();
        boolean that_present_success = that.isSuccessSet();
        // A field set on exactly one side makes the results unequal; unset on both sides, it is
        // skipped.
        if(this_present_success || that_present_success) {
            if(!this_present_success || !that_present_success)
                return false;
            // List.equals compares size and then each pair of elements in order, using
            // NotificationEvent.equals.
            if(!success.equals(that.success))
                return false;
        }
        boolean this_present_err = isErrSet();
        boolean that_present_err = that.isErrSet();
        if(this_present_err || that_present_err) {
            if(!this_present_err || !that_present_err)
                return false;
            // The error is compared with its isEqualTo method rather than equals.
            if(!err.isEqualTo(that.err))
                return false;
        }
        return true;
    }

    public boolean isErrSet() {
        return err != null;
    }

    public boolean isSuccessSet() {
        return success != null;
    }

    /**
     * Only false does anything, clearing err; true leaves it alone since presence follows from
     * non-null.
     */
    public void setErrIsSet(boolean value) {
        if(!value)
            err = null;
    }

    /**
     * Same rule as setErrIsSet, applied to the success list.
     */
    public void setSuccessIsSet(boolean value) {
        if(!value)
            success = null;
    }

    /**
     * No field is required, so there is nothing to check, though both scheme methods still call
     * it.
     */
    public void validate() {
    }

    /**
     * Fills this object in place; fields missing from the stream keep their current values.
     */
    @Override
    public void read(TProtocol iprot)
        throws TException {
        ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        // The list prints through List.toString, e.g. notify_result(success:[], err:null).
        StringBuilder sb = new StringBuilder("notify_result(");
        sb.append("success:");
        if(success == null) {
            sb.append("null");
        } else {
            sb.append(success);
        }
        sb.append(", ");
        sb.append("err:");
        if(err == null) {
            sb.append("null");
        } else {
            sb.append(err);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    static  {
        // Runs once when the class loads, registering the only scheme factory before any read or
        // write.
        SCHEME_FACTORIES.put(StandardScheme.class, new NotifyResultStandardSchemeFactory());
        Map tmpMap = new EnumMap(Field2.class);
        // Success is described as a list of NotificationEvent structs; err is described only as a
        // struct, with no class attached.
        tmpMap.put(Field2.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, NotificationEvent.class))));
        tmpMap.put(Field2.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(NotifyResult.class, metaDataMap);
    }

    private static class NotifyResultStandardSchemeFactory implements SchemeFactory {

        /**
         * A new scheme per call; the scheme keeps no state between calls.
         */
        @Override
        public NotifyResultStandardScheme getScheme() {
            return new NotifyResultStandardScheme();
        }

        private NotifyResultStandardSchemeFactory() {

        }

    }

    private static class NotifyResultStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct)
            throws TException {
            readFields(iprot, (NotifyResult)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeFields(oprot, (NotifyResult)struct);
        }

        public void readFields(TProtocol iprot, NotifyResult struct)
            throws TException {
            // Loops over field headers until the STOP marker; an unknown id, or a known id with an
            // unexpected type, is skipped in full, so the stream stays aligned for the next
            // header.
            iprot.readStructBegin();
            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                switch(schemeField.id) {
                case 0:
                    if(schemeField.type == TType.LIST) {
                        // The list header carries the element count; the ArrayList is presized to
                        // it and exactly that many elements are read, so a count of 0 yields an
                        // empty but set list.
                        TList _list0 = iprot.readListBegin();
                        struct.success = new ArrayList<NotificationEvent>(_list0.size);
                        for(int _i1 = 0; _i1 < _list0.size; _i1++) {
                            // Each element is a fresh NotificationEvent that reads its own nested
                            // struct before it is appended, which keeps the stream's element
                            // order.
                            NotificationEvent _elem2 = new NotificationEvent();
                            _elem2.read(iprot);
                            struct.success.add(_elem2);
                        }

                        iprot.readListEnd();
                        struct.setSuccessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 1:
                    if(schemeField.type == TType.STRUCT) {
                        // The error is rebuilt as a new SystemException read from its nested
                        // struct.
                        struct.err = new SystemException();
                        struct.err.read(iprot);
                        struct.setErrIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                iprot.readFieldEnd();
            }
        }

        public void writeFields(TProtocol oprot, NotifyResult struct) {
            // Validates, then writes only non-null fields in id order, success before err, and
            // ends with the stop marker.
            struct.validate();
            oprot.writeStructBegin(NotifyResult.structDesc());
            if(struct.success != null) {
                oprot.writeFieldBegin(NotifyResult.successFieldDesc());
                // The header declares STRUCT elements and the current size; the loop then writes
                // that many elements, each as its own struct.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.success.size()));
                for(NotificationEvent _iter3 : struct.success)
                    _iter3.write(oprot);

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if(struct.err != null) {
                oprot.writeFieldBegin(NotifyResult.errFieldDesc());
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        private NotifyResultStandardScheme() {

        }

    }


    /**
     * Pairs each field's wire id with its name; BY_NAME indexes every constant by name when the
     * enum loads.
     */
    public static enum Field2
        implements TFieldIdEnum {

        SUCCESS((short)0, "success"),
        ERR((short)1, "err");

        private static final Map BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static  {
            for(Field2 field : EnumSet.allOf(Field2.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

        private Field2(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }
    }

}
