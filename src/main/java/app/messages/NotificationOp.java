/*
 * Represents a notification operation as a union that holds at most one of five struct-typed
 * variants: hub, push, email, phone or webhook. The chosen field and its value live in setField_
 * and value_, which are inherited from TUnion. The overridden methods here supply what the union
 * needs per variant: the id-to-Fields mapping, a class check for values, field headers, and
 * reading or writing the single value under either the standard or the tuple scheme. Equality,
 * ordering and hashing all look at the chosen field first and the value second.
 */
package app.messages;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class NotificationOp extends TUnion {
    /**
     * Struct and field headers. All five variants are STRUCT-typed, and standardSchemeReadValue
     * compares an incoming header's type against these before accepting a value.
     */
    private static final TStruct STRUCT_DESC = new TStruct("NotificationOp");
    private static final TField HUB_FIELD_DESC = new TField("hub", TType.STRUCT, (short)1);
    private static final TField PUSH_FIELD_DESC = new TField("push", TType.STRUCT, (short)2);
    private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRUCT, (short)3);
    private static final TField PHONE_FIELD_DESC = new TField("phone", TType.STRUCT, (short)4);
    private static final TField WEBHOOK_FIELD_DESC = new TField("webhook", TType.STRUCT, (short)5);
    /**
     * Lists all five variants with their struct classes as DEFAULT requirement. The map is
     * unmodifiable and is registered globally with FieldMetaData.
     */
    public static final Map<NotificationOp.Fields, FieldMetaData> metaDataMap;

    static {
        Map<NotificationOp.Fields, FieldMetaData> tmpMap = new EnumMap(NotificationOp.Fields.class);
        tmpMap.put(NotificationOp.Fields.HUB, new FieldMetaData("hub", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Hub.class)));
        tmpMap.put(NotificationOp.Fields.PUSH, new FieldMetaData("push", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Push.class)));
        tmpMap.put(NotificationOp.Fields.EMAIL, new FieldMetaData("email", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Email.class)));
        tmpMap.put(NotificationOp.Fields.PHONE, new FieldMetaData("phone", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Phone.class)));
        tmpMap.put(NotificationOp.Fields.WEBHOOK, new FieldMetaData("webhook", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Webhook.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(NotificationOp.class, metaDataMap);
    }

    public NotificationOp() {
    }

    /**
     * Leaves copying of the chosen field and value to the TUnion constructor.
     */
    public NotificationOp(NotificationOp other) {
        super(other);
    }

    @Override
    public NotificationOp deepCopy() {
        return new NotificationOp(this);
    }

    /**
     * Maps each variant to its header. getFieldDesc casts to Fields first, so passing another
     * TFieldIdEnum type throws ClassCastException.
     */
    protected TField fieldDesc(NotificationOp.Fields fields) {
        switch(fields) {
            case HUB:
                return HUB_FIELD_DESC;
            case PUSH:
                return PUSH_FIELD_DESC;
            case EMAIL:
                return EMAIL_FIELD_DESC;
            case PHONE:
                return PHONE_FIELD_DESC;
            case WEBHOOK:
                return WEBHOOK_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + fields);
        }
    }

    @Override
    protected TField getFieldDesc(TFieldIdEnum fieldId) {
        return this.fieldDesc((NotificationOp.Fields)fieldId);
    }

    /**
     * Unlike findByThriftId, this throws IllegalArgumentException for an id outside 1..5 instead
     * of returning null.
     */
    @Override
    protected NotificationOp.Fields enumForId(short fieldId) {
        return NotificationOp.Fields.findByThriftIdOrThrow(fieldId);
    }

    /**
     * Casts to Fields and then checks that value is an instance of that variant's class.
     */
    @Override
    protected void checkType(TFieldIdEnum setField, Object value) {
        this.checkFieldValue((NotificationOp.Fields)setField, value);
    }

    @Override
    protected TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Reads one variant value from a standard-scheme field. A known id whose wire type differs
     * from its header's, or an unknown id, is skipped and yields null rather than an error, which
     * keeps the reader aligned with the stream.
     */
    @Override
    protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        NotificationOp.Fields setField = NotificationOp.Fields.findByThriftId(field.id);
        if (setField != null) {
            switch(setField) {
                case HUB:
                    if (field.type == HUB_FIELD_DESC.type) {
                        Hub hub = new Hub();
                        hub.read(iprot);
                        return hub;
                    }

                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case PUSH:
                    if (field.type == PUSH_FIELD_DESC.type) {
                        Push push = new Push();
                        push.read(iprot);
                        return push;
                    }

                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case EMAIL:
                    if (field.type == EMAIL_FIELD_DESC.type) {
                        Email email = new Email();
                        email.read(iprot);
                        return email;
                    }

                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case PHONE:
                    if (field.type == PHONE_FIELD_DESC.type) {
                        Phone phone = new Phone();
                        phone.read(iprot);
                        return phone;
                    }

                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case WEBHOOK:
                    if (field.type == WEBHOOK_FIELD_DESC.type) {
                        Webhook webhook = new Webhook();
                        webhook.read(iprot);
                        return webhook;
                    }

                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
        }
    }

    /**
     * Casts value_ to the class matching setField_ and writes it as a nested struct.
     * checkFieldValue rejects mismatched values by class, so the cast lines up with the chosen
     * variant.
     */
    @Override
    protected void standardSchemeWriteValue(TProtocol oprot) {
        NotificationOp.Fields setField = (NotificationOp.Fields)setField_;
        switch(setField) {
            case HUB:
                ((Hub)value_).write(oprot);
                return;
            case PUSH:
                ((Push)value_).write(oprot);
                return;
            case EMAIL:
                ((Email)value_).write(oprot);
                return;
            case PHONE:
                ((Phone)value_).write(oprot);
                return;
            case WEBHOOK:
                ((Webhook)value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * The tuple form passes only an id with no wire type, so each known id is read straight as its
     * struct class. An unknown id throws TProtocolException instead of being skipped, since there
     * is no type to skip by.
     */
    @Override
    protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        NotificationOp.Fields setField = NotificationOp.Fields.findByThriftId(fieldID);
        if (setField != null) {
            switch(setField) {
                case HUB:
                    Hub hub = new Hub();
                    hub.read(iprot);
                    return hub;
                case PUSH:
                    Push push = new Push();
                    push.read(iprot);
                    return push;
                case EMAIL:
                    Email email = new Email();
                    email.read(iprot);
                    return email;
                case PHONE:
                    Phone phone = new Phone();
                    phone.read(iprot);
                    return phone;
                case WEBHOOK:
                    Webhook webhook = new Webhook();
                    webhook.read(iprot);
                    return webhook;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            throw new TProtocolException("Couldn't find a field with field id " + fieldID);
        }
    }

    /**
     * Uses the same dispatch as the standard writer. Both must stay in step with the id-to-class
     * mapping used by the read methods.
     */
    @Override
    protected void tupleSchemeWriteValue(TProtocol oprot) {
        NotificationOp.Fields setField = (NotificationOp.Fields)setField_;
        switch(setField) {
            case HUB:
                ((Hub)value_).write(oprot);
                return;
            case PUSH:
                ((Push)value_).write(oprot);
                return;
            case EMAIL:
                ((Email)value_).write(oprot);
                return;
            case PHONE:
                ((Phone)value_).write(oprot);
                return;
            case WEBHOOK:
                ((Webhook)value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Rejects a value whose class does not match the variant, and names the expected and actual
     * class in the message. For example, setting EMAIL with a Push throws ClassCastException. A
     * null value fails instanceof and then reaches value.getClass(), which throws
     * NullPointerException.
     */
    protected void checkFieldValue(NotificationOp.Fields field, Object value) {
        switch(field) {
            case HUB:
                if (!(value instanceof Hub)) {
                    throw new ClassCastException("Was expecting value of type Hub for field 'hub', but got " + value.getClass().getSimpleName());
                }
                break;
            case PUSH:
                if (!(value instanceof Push)) {
                    throw new ClassCastException("Was expecting value of type Push for field 'push', but got " + value.getClass().getSimpleName());
                }
                break;
            case EMAIL:
                if (!(value instanceof Email)) {
                    throw new ClassCastException("Was expecting value of type Email for field 'email', but got " + value.getClass().getSimpleName());
                }
                break;
            case PHONE:
                if (!(value instanceof Phone)) {
                    throw new ClassCastException("Was expecting value of type Phone for field 'phone', but got " + value.getClass().getSimpleName());
                }
                break;
            case WEBHOOK:
                if (!(value instanceof Webhook)) {
                    throw new ClassCastException("Was expecting value of type Webhook for field 'webhook', but got " + value.getClass().getSimpleName());
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown field id " + field);
        }

    }

    /**
     * The cast is unchecked, so comparing with anything that is not a NotificationOp throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareToValue((NotificationOp)other);
    }

    /**
     * Orders first by the chosen variant and then by value. Enum compareTo follows declaration
     * order, which here matches ids 1 to 5, so a HUB op sorts before any EMAIL op whatever their
     * contents.
     */
    public int compareToValue(NotificationOp other) {
        int lastComparison = TBaseHelper.compareTo((Comparable)this.getSetField(), (Comparable)other.getSetField());
        return lastComparison == 0 ? TBaseHelper.compareTo(this.getFieldValue(), other.getFieldValue()) : lastComparison;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NotificationOp ? this.equalsValue((NotificationOp)other) : false;
    }

    /**
     * Variants are compared by identity, since Fields constants are singletons, and values with
     * equals. Two ops with different variants are never equal.
     */
    public boolean equalsValue(NotificationOp other) {
        return other == null ? false : this.getSetField() == other.getSetField() && this.getFieldValue().equals(other.getFieldValue());
    }

    /**
     * Hashes the class name, the chosen id and the value, using the int value for TEnum values.
     * For example, an email op hashes the list [class name, 3, email]. An op with no chosen field
     * hashes just the class name.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList();
        list.add(this.getClass().getName());
        TFieldIdEnum setField = this.getSetField();
        if (setField != null) {
            list.add(setField.getThriftFieldId());
            Object value = this.getFieldValue();
            if (value instanceof TEnum) {
                list.add(((TEnum)this.getFieldValue()).getValue());
            } else {
                list.add(value);
            }
        }

        return list.hashCode();
    }

    /**
     * Variant ids run contiguously from 1 to 5. findByThriftId maps them with a switch rather than
     * through BY_NAME.
     */
    public static enum Fields implements TFieldIdEnum {
        HUB((short)1, "hub"),
        PUSH((short)2, "push"),
        EMAIL((short)3, "email"),
        PHONE((short)4, "phone"),
        WEBHOOK((short)5, "webhook");

        /**
         * Name-to-constant index, built once from every constant in the static block below.
         */
        private static final Map<String, NotificationOp.Fields> BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static {
            Iterator iterator = EnumSet.allOf(NotificationOp.Fields.class).iterator();

            while(iterator.hasNext()) {
                NotificationOp.Fields field = (NotificationOp.Fields)iterator.next();
                BY_NAME.put(field.getFieldName(), field);
            }

        }

        private Fields(short thriftId, String fieldName) {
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

        /**
         * Returns null for any id outside 1..5, such as 6, and leaves it to the caller to skip or
         * report it.
         */
        public static NotificationOp.Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return HUB;
                case 2:
                    return PUSH;
                case 3:
                    return EMAIL;
                case 4:
                    return PHONE;
                case 5:
                    return WEBHOOK;
                default:
                    return null;
            }
        }

        /**
         * Wraps findByThriftId and turns a null result into IllegalArgumentException. For example,
         * id 6 gives the message "Field 6 doesn't exist!".
         */
        public static NotificationOp.Fields findByThriftIdOrThrow(int fieldId) {
            NotificationOp.Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }
    }
}
