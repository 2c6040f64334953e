/*
 * Holds the single optional string argument, notificationId, of a Thrift struct named
 * markRead_args and converts it to and from a Thrift protocol. read and write pick a scheme
 * factory from SCHEME_FACTORIES and hand the struct to MarkNotificationReadArgsStandardScheme,
 * whose readFields and writeFields move the field in and out of the protocol. The field counts as
 * present exactly when notificationId is non-null, and equals, hashCode and compareTyped all test
 * that presence before comparing values. META_DATA_MAP is built and registered with FieldMetaData
 * when the class initializes.
 */
package app.notification;

import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class MarkNotificationReadArgs implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Descriptor passed to the protocol at the start of writeFields; its name matches the prefix
     * that toString prints.
     */
    private static final TStruct STRUCT_DESC = new TStruct("markRead_args");

    /**
     * Field id 1 with type STRING; readFields stores field 1 only when its incoming type is also
     * STRING, and writeFields passes this descriptor before the value.
     */
    private static final TField NOTIFICATION_ID_FIELD_DESC = new TField("notificationId", TType.STRING, (short) 1);

    /**
     * Null means the field is unset; isSetNotificationId, equalsTo, hashCode, compareTyped and
     * writeFields all rely on that.
     */
    public String notificationId;

    /**
    * The set of fields this struct contains.
    */
    public enum MarkNotificationReadArgsField implements TFieldIdEnum {
        NOTIFICATION_ID((short) 1, "notificationId");

        /**
         * Maps each field name to its constant; the static block below fills it once when the enum
         * class initializes, so it holds the single entry "notificationId".
         */
        private static final Map<String, MarkNotificationReadArgsField> BY_NAME = new HashMap<>();

        static {
            for (MarkNotificationReadArgsField field : EnumSet.allOf(MarkNotificationReadArgsField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short fieldId;

        private final String fieldName;

        MarkNotificationReadArgsField(short fieldId, String fieldName) {
            this.fieldId = fieldId;
            this.fieldName = fieldName;
        }

        /**
        * Get the Thrift field id for the named field.
        */
        @Override
        public short getThriftFieldId() {
            return fieldId;
        }

        /**
        * Get the field name corresponding to this enum constant.
        */
        public String getFieldName() {
            return fieldName;
        }
    }

    /**
     * Only go.c_2.class is registered as a key. read and write look up the factory with the key
     * that the protocol's a() returns, and a key without an entry yields null, so the chained
     * getScheme call throws NullPointerException.
     */
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    static {
        SCHEME_FACTORIES.put(go.c_2.class, new MarkNotificationReadArgsSchemeFactory());
    }

    /**
     * Unmodifiable once the static block ends; its single entry gives notificationId DEFAULT
     * requirement, so no field is required, and the same map is registered under this class
     * through addStructMetaDataMap.
     */
    public static final Map<MarkNotificationReadArgsField, FieldMetaData> META_DATA_MAP;
    static {
        Map<MarkNotificationReadArgsField, FieldMetaData> tmpMap = new EnumMap<>(MarkNotificationReadArgsField.class);
        tmpMap.put(MarkNotificationReadArgsField.NOTIFICATION_ID, new FieldMetaData("notificationId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MarkNotificationReadArgs.class, META_DATA_MAP);
    }

    public MarkNotificationReadArgs() {}

    /**
     * Copies the reference only when it is set; String is immutable, so sharing it is enough for
     * deepCopy. A null other throws NullPointerException at the isSet call.
     */
    public MarkNotificationReadArgs(MarkNotificationReadArgs other) {
        if (other.isSetNotificationId()) {
            this.notificationId = other.notificationId;
        }
    }

    static TField getNotificationIdFieldDesc() { return NOTIFICATION_ID_FIELD_DESC; }

    static TStruct getStructDesc() { return STRUCT_DESC; }

    @Override
    public int compareTo(Object other) {
        // The cast makes any argument that is not a MarkNotificationReadArgs throw
        // ClassCastException.
        return compareTyped((MarkNotificationReadArgs) other);
    }


    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MarkNotificationReadArgs)
            return equalsTo((MarkNotificationReadArgs) that);
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a list holding the presence flag, followed by the value only when present. An
        // unset field gives [false] and "n1" gives [true, "n1"], so objects that are equal under
        // equalsTo always hash alike.
        List<Object> list = new ArrayList<>();

        boolean isSetNotificationId = isSetNotificationId();
        list.add(isSetNotificationId);
        if (isSetNotificationId) list.add(notificationId);

        return list.hashCode();
    }

    public int compareTyped(MarkNotificationReadArgs other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        // Boolean ordering puts unset before set: an unset id against a set one yields
        // false.compareTo(true) = -1. The strings themselves are compared only when both are set.
        lastComparison = Boolean.valueOf(isSetNotificationId()).compareTo(other.isSetNotificationId());
        if (lastComparison != 0) { return lastComparison; }
        if (isSetNotificationId()) { lastComparison = TBaseHelper.compareTo(this.notificationId, other.notificationId);
        if (lastComparison != 0) { return lastComparison; } }

        return 0;

    }

    @Override
    public MarkNotificationReadArgs deepCopy() {
        return new MarkNotificationReadArgs(this);
    }

    public boolean equalsTo(MarkNotificationReadArgs other) {
        if (other == null) return false;

        boolean this_present_notificationId = isSetNotificationId();
        boolean that_present_notificationId = other.isSetNotificationId();

        // Two unset fields count as equal, and a set field never equals an unset one.
        return (!this_present_notificationId && !that_present_notificationId)
                || (this_present_notificationId && that_present_notificationId && this.notificationId.equals(other.notificationId));
    }

    public boolean isSetNotificationId() {
        return this.notificationId != null;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        SCHEME_FACTORIES.get(iprot.a()).getScheme().a(iprot, this);
    }

    public MarkNotificationReadArgs setNotificationId(String notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    /**
     * Passing true changes nothing, because presence comes from the field being non-null; only
     * false has an effect, clearing the value.
     */
    public void setNotificationIdIsSet(boolean value) {
        if (!value) {
            this.notificationId = null;
        }
    }

    @Override
    public String toString() {
        // Example output is markRead_args(notificationId:null) when unset and
        // markRead_args(notificationId:n1) when set to "n1".
        StringBuilder builder = new StringBuilder("markRead_args(");

        builder.append("notificationId:");
        if (this.notificationId == null) {
            builder.append("null");
        } else {
            builder.append(this.notificationId);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Checks nothing: the only field has DEFAULT requirement, so even an unset notificationId
     * passes. readFields and writeFields still call it.
     */
    public void validate() {
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.a()).getScheme().b(oprot, this);
    }

    private static class MarkNotificationReadArgsSchemeFactory implements SchemeFactory {
        @Override
        public MarkNotificationReadArgsStandardScheme getScheme() {
            return new MarkNotificationReadArgsStandardScheme();
        }
    }

    private static class MarkNotificationReadArgsStandardScheme extends StandardScheme {
        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (MarkNotificationReadArgs) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            writeFields(oprot, (MarkNotificationReadArgs) struct);
        }

        /**
         * Loops over incoming field headers until one has type STOP. Field id 1 is stored only
         * when its type is STRING; a mismatched type or an unknown id goes to TProtocolUtil.a
         * instead and leaves the struct untouched. validate runs once the loop ends.
         */
        public void readFields(TProtocol iprot, MarkNotificationReadArgs struct) throws TException {
            iprot.u();
            while (true) {
                TField schemeField = iprot.g();
                // type 0 marks the end of the fields
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: if (schemeField.b == TType.STRING) {
                        struct.notificationId = iprot.t();
                        // Passing true leaves the value as it is; presence already follows from
                        // the assignment above.
                        struct.setNotificationIdIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    } break;
                    default:
                        TProtocolUtil.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();

            struct.validate();
        }

        /**
         * Validates first, then emits the notificationId field block only when the value is
         * non-null. An unset id is therefore absent from the output, and a reader leaves it null.
         */
        public void writeFields(TProtocol oprot, MarkNotificationReadArgs struct) {
            struct.validate();

            oprot.O(MarkNotificationReadArgs.getStructDesc());
            if (struct.notificationId != null) {
                oprot.z(MarkNotificationReadArgs.getNotificationIdFieldDesc());
                oprot.N(struct.notificationId);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

    }

}
