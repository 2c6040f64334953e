/*
 * Models a Thrift-style union whose value is one of three struct kinds, DeviationAction,
 * NotificationAction or MessageAction, tagged by the ids 1, 2 and 3 of the nested ActionField
 * enum. Static descriptors and a read-only metadata map describe those three branches. The
 * overridden hooks check a value against its branch, build the matching struct while reading, and
 * call the held value's own write while writing. Accessors, equality, hashing and ordering read
 * the inherited m() and l() results and the inherited X and s fields; the class declares no
 * instance fields of its own.
 */
package app.model;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import thrift.TUnion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class Action extends TUnion {

    /**
     * Struct descriptor named "Action", returned unchanged by n().
     */
    private static final TStruct STRUCT_DESC = new TStruct("Action");

    /**
     * Per-branch descriptors: r compares an incoming field's b against the b of these, and
     * getFieldDesc returns them by ActionField. The id given to each must equal the id of the
     * ActionField constant with the same name.
     */
    private static final TField DEVIATION_ACTION_FIELD_DESC = new
    TField("deviationAction", TType.STRUCT, (short)1);
    private static final TField NOTIFICATION_ACTION_FIELD_DESC = new
    TField("notificationAction", TType.STRUCT, (short)2);
    private static final TField MESSAGE_ACTION_FIELD_DESC = new
    TField("messageAction", TType.STRUCT, (short)3);

    /**
     * Filled once in the static block below with one entry per ActionField and wrapped read-only
     * before it is assigned.
     */
    public static final Map<ActionField, FieldMetaData> metaDataMap;

    /**
     * Ties each union branch to its numeric id and wire name; ids 1 to 3 must agree with the
     * *_FIELD_DESC constants and with the switch in findByThriftId.
     */
    public enum ActionField implements TFieldIdEnum {
        DEVIATION_ACTION((short)1, "deviationAction"),
        NOTIFICATION_ACTION((short)2, "notificationAction"),
        MESSAGE_ACTION((short)3, "messageAction");

        /**
         * Name-to-constant index, filled once when the enum class initializes.
         */
        private static final Map<String, ActionField> byFieldName =
        new HashMap<String, ActionField>();

        private final short thriftId;
        private final String fieldName;

        static {
            // Runs after all three constants exist, so every constant's name is indexed; the names
            // are distinct, so no entry overwrites another.
            for (ActionField field :
                     EnumSet.allOf(ActionField.class)) {
                byFieldName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the field constant that matches fieldId, or null if it is not found.
         * 
         * @param fieldId
         *            field id
         */
        public static ActionField findByThriftId(int fieldId) {
            // Resolved by a fixed switch, so a new constant needs a new case here; for example 2
            // yields NOTIFICATION_ACTION, while 0 or 4 yields null.
            switch (fieldId) {
                case 1:
                    return DEVIATION_ACTION;
                case 2:
                    return NOTIFICATION_ACTION;
                case 3:
                    return MESSAGE_ACTION;
                default:
                    return null;
            }
        }

        /**
         * Find the field constant that matches fieldId, throwing an
         * exception if it is not found.
         * 
         * @param fieldId
         *            field id
         */
        public static ActionField findByThriftIdOrThrow(int fieldId) {
            // Turns the null from findByThriftId into an IllegalArgumentException that names the
            // id, for example "Field 7 doesn't exist!".
            ActionField fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        ActionField(short thriftId, String fieldName) {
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

    static {
        // EnumMap keeps the entries in ActionField order. The map is wrapped read-only before it
        // is published and handed to FieldMetaData.addStructMetaDataMap.
        Map<ActionField, FieldMetaData> tmpMap = new
                EnumMap<ActionField, FieldMetaData>(ActionField.class);
        // Each of the three branches uses DEFAULT requirement and StructMetaData pointing at its
        // member class, matching the types that checkFieldValue accepts.
        tmpMap.put(ActionField.DEVIATION_ACTION,
                new FieldMetaData("deviationAction", TFieldRequirementType.DEFAULT,
                        new StructMetaData(TType.STRUCT, DeviationAction.class)));
        tmpMap.put(ActionField.NOTIFICATION_ACTION,
                new FieldMetaData("notificationAction", TFieldRequirementType.DEFAULT,
                        new StructMetaData(TType.STRUCT, NotificationAction.class)));
        tmpMap.put(ActionField.MESSAGE_ACTION,
                new FieldMetaData("messageAction", TFieldRequirementType.DEFAULT,
                        new StructMetaData(TType.STRUCT, MessageAction.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under Action.class at class initialization, once per class load.
        FieldMetaData.addStructMetaDataMap(Action.class, metaDataMap);
    }

    public Action() {
        super();
    }

    /**
     * Copying is left entirely to the superclass constructor; deepCopy relies on this.
     */
    public Action(Action other) {
        super(other);
    }

    @Override
    public Action deepCopy() {
        return new Action(this);
    }

    /**
     * Bridges the generic hook to checkFieldValue; the cast throws ClassCastException if a field
     * id enum other than ActionField is passed.
     */
    @Override
    protected void b(TFieldIdEnum setField,
                     Object value) {
        checkFieldValue((ActionField) setField, value);
    }

    /**
     * Accepts the value only when it is an instance of the struct class for the given branch,
     * otherwise throws ClassCastException naming the expected and actual simple class names. A
     * null value fails instanceof and then throws NullPointerException from getClass(); a null
     * setField throws NullPointerException at the switch.
     */
    protected void checkFieldValue(ActionField setField, Object value) {
        switch (setField) {
            case DEVIATION_ACTION:
                if (value instanceof DeviationAction) {
                    break;
                }
                throw new ClassCastException("Was expecting value of type " + "DeviationAction" +
                                                     " for field 'deviationAction', but got " +
                                                     value.getClass().getSimpleName());
            case NOTIFICATION_ACTION:
                if (value instanceof NotificationAction) {
                    break;
                }
                throw new ClassCastException("Was expecting value of type " + "NotificationAction" +
                                                     " for field 'notificationAction', but got " +
                                                     value.getClass().getSimpleName());
            case MESSAGE_ACTION:
                if (value instanceof MessageAction) {
                    break;
                }
                throw new ClassCastException("Was expecting value of type " + "MessageAction" +
                                                     " for field 'messageAction', but got " +
                                                     value.getClass().getSimpleName());
            // Only reached by an ActionField constant that has no case above.
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    /**
     * Reads one branch value after its field header: the id field.c picks the branch, and the
     * value is parsed only when field.b equals the b of that branch's descriptor. On an unknown id
     * or a mismatched b it calls TProtocolUtil.a with field.b and returns null instead of
     * throwing.
     */
    @Override
    protected Object r(TProtocol iprot,
                                      TField field) throws TException {
        ActionField setField =
                ActionField.findByThriftId(field.c);
        if (setField != null) {
            switch (setField) {
                case DEVIATION_ACTION:
                    // Example: id 1 with the same b as DEVIATION_ACTION_FIELD_DESC builds a new
                    // DeviationAction and fills it from iprot; id 1 with any other b returns null.
                    if (field.b == DEVIATION_ACTION_FIELD_DESC.b) {
                        DeviationAction deviationAction;
                        deviationAction = new DeviationAction();
                        deviationAction.read(iprot);
                        return deviationAction;
                    } else {
                        TProtocolUtil.a(iprot,
                                                    field.b);
                        return null;
                    }
                case NOTIFICATION_ACTION:
                    if (field.b == NOTIFICATION_ACTION_FIELD_DESC.b) {
                        NotificationAction notificationAction;
                        notificationAction = new NotificationAction();
                        notificationAction.read(iprot);
                        return notificationAction;
                    } else {
                        TProtocolUtil.a(iprot,
                                                    field.b);
                        return null;
                    }
                case MESSAGE_ACTION:
                    if (field.b == MESSAGE_ACTION_FIELD_DESC.b) {
                        MessageAction messageAction;
                        messageAction = new MessageAction();
                        messageAction.read(iprot);
                        return messageAction;
                    } else {
                        TProtocolUtil.a(iprot,
                                                    field.b);
                        return null;
                    }
                default:
                    // Only reached by a constant that findByThriftId returns but this switch has
                    // no case for.
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            TProtocolUtil.a(iprot, field.b);
            return null;
        }
    }

    @Override
    protected void s(TProtocol oprot) {
        // Dispatches on the inherited X cast to ActionField and writes the inherited s after
        // casting it to that branch's class, so s holding another class throws ClassCastException.
        // No call on oprot is made here besides the value's own write.
        switch ((ActionField) X) {
            case DEVIATION_ACTION:
                DeviationAction deviationAction = (DeviationAction) s;
                deviationAction.write(oprot);
                return;
            case NOTIFICATION_ACTION:
                NotificationAction notificationAction = (NotificationAction) s;
                notificationAction.write(oprot);
                return;
            case MESSAGE_ACTION:
                MessageAction messageAction = (MessageAction) s;
                messageAction.write(oprot);
                return;
            default:
                // A null X fails earlier with NullPointerException at the switch; this line covers
                // only an ActionField constant with no case above.
                throw new IllegalStateException("Cannot write union with unknown field " + X);
        }
    }

    /**
     * Unlike r, receives only a field id and has no b to check, so a known id always builds and
     * reads that branch's struct, and an unknown id throws TProtocolException instead of returning
     * null.
     */
    @Override
    protected Object t(TProtocol iprot, short fieldID)
            throws TException {
        ActionField setField =
                ActionField.findByThriftId(fieldID);
        if (setField != null) {
            switch (setField) {
                case DEVIATION_ACTION:
                    DeviationAction deviationAction;
                    deviationAction = new DeviationAction();
                    deviationAction.read(iprot);
                    return deviationAction;
                case NOTIFICATION_ACTION:
                    NotificationAction notificationAction;
                    notificationAction = new NotificationAction();
                    notificationAction.read(iprot);
                    return notificationAction;
                case MESSAGE_ACTION:
                    MessageAction messageAction;
                    messageAction = new MessageAction();
                    messageAction.read(iprot);
                    return messageAction;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            throw new TProtocolException("Couldn't find a field with field id " + fieldID);
        }
    }

    /**
     * Same dispatch and writes as s, so both produce identical output for the same X and s.
     */
    @Override
    protected void u(TProtocol oprot) {
        switch ((ActionField) X) {
            case DEVIATION_ACTION:
                DeviationAction deviationAction = (DeviationAction) s;
                deviationAction.write(oprot);
                return;
            case NOTIFICATION_ACTION:
                NotificationAction notificationAction = (NotificationAction) s;
                notificationAction.write(oprot);
                return;
            case MESSAGE_ACTION:
                MessageAction messageAction = (MessageAction) s;
                messageAction.write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + X);
        }
    }

    /**
     * Casts to ActionField, so a foreign field id enum throws ClassCastException.
     */
    @Override
    protected TField k(
            TFieldIdEnum field) {
        return getFieldDesc((ActionField) field);
    }

    /**
     * Returns the static descriptor for a branch; the getters below use its a value in their error
     * messages.
     */
    protected TField getFieldDesc(ActionField setField) {
        switch (setField) {
            case DEVIATION_ACTION:
                return DEVIATION_ACTION_FIELD_DESC;
            case NOTIFICATION_ACTION:
                return NOTIFICATION_ACTION_FIELD_DESC;
            case MESSAGE_ACTION:
                return MESSAGE_ACTION_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    protected TStruct n() {
        return STRUCT_DESC;
    }

    /**
     * Resolves a numeric id through findByThriftIdOrThrow, so an id outside 1 to 3 throws
     * IllegalArgumentException rather than returning null.
     */
    @Override
    protected ActionField j(short fieldID) {
        return ActionField.findByThriftIdOrThrow(fieldID);
    }

    /**
     * Returns l() cast to NotificationAction only when m() is NOTIFICATION_ACTION; otherwise
     * throws a RuntimeException naming the descriptor of the branch m() reports. If m() is null,
     * the getFieldDesc switch throws NullPointerException before the message is built.
     */
    public NotificationAction getNotificationAction() {
        if (m() == ActionField.NOTIFICATION_ACTION) {
            return (NotificationAction) l();
        } else {
            throw new RuntimeException("Cannot get field 'notificationAction' because union is currently set to " +
                                               getFieldDesc((ActionField) m()).a);
        }
    }

    public MessageAction getMessageAction() {
        if (m() == ActionField.MESSAGE_ACTION) {
            return (MessageAction) l();
        } else {
            throw new RuntimeException("Cannot get field 'messageAction' because union is currently set to " +
                                               getFieldDesc((ActionField) m()).a);
        }
    }

    /**
     * Reads the inherited X directly rather than calling m().
     */
    public boolean isSetNotificationAction() {
        return X == ActionField.NOTIFICATION_ACTION;
    }

    public boolean isSetMessageAction() {
        return X == ActionField.MESSAGE_ACTION;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Action) {
            return valueEquals((Action)other);
        } else {
            return false;
        }
    }

    /**
     * True only when other is non-null, m() values are the same reference and the l() values are
     * equal; a null l() on this side throws NullPointerException.
     */
    public boolean valueEquals(Action other) {
        return other != null && m() == other.m() && l().equals(other.l());
    }

    /**
     * Hashes a list of the class name followed, when m() is non-null, by the branch's thrift id
     * and the value, or its getValue() when the value is a TEnum, so equal branch and value give
     * equal hashes.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(this.getClass().getName());
        TFieldIdEnum setField = m();
        if (setField != null) {
            list.add(setField.getThriftFieldId());
            Object value = l();
            if (value instanceof TEnum)
                list.add(((TEnum) l()).getValue());
            else
                list.add(value);
        }
        return list.hashCode();
    }

    /**
     * Casts the argument, so comparing with a non-Action throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return compareTo((Action) other);
    }

    /**
     * Orders first by m() as a Comparable and compares l() only when the branches tie; for
     * example, two NOTIFICATION_ACTION unions are ordered by their NotificationAction values.
     */
    public int compareTo(Action other) {
        int lastComparison = TBaseHelper.compareTo((Comparable) m(), (Comparable) other.m());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(l(), other.l());
        }
        return lastComparison;
    }
}
