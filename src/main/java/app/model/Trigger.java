/*
 * Holds a record with a string id, a ConditionUnion condition and a list of Action values, where a
 * field counts as present exactly when it is non-null. Serialization goes through a static scheme
 * map: read and write look up the protocol's getScheme() result, take a TriggerStandardScheme from
 * the factory, and that scheme walks field headers by ids 1 to 3 while reading and emits only
 * non-null fields while writing. The copy constructor, equality, hashing and ordering each test
 * presence first and then values, field by field in the order id, condition, actions.
 */
package app.model;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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

/**
 * Fields are public and can be assigned directly; the is*Set methods define presence purely by
 * nullness.
 */
public class Trigger implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("Trigger");

    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
    private static final TField CONDITION_FIELD_DESC = new TField("condition", TType.STRUCT, (short) 2);
    private static final TField ACTIONS_FIELD_DESC = new TField("actions", TType.LIST, (short) 3);
    /**
     * Keyed by scheme class; the static block below registers only StandardScheme, and read and
     * write both index this map with the protocol's getScheme() result.
     */
    private static final Map<Class<?>, SchemeFactory> schemeFactories = new HashMap<>();
    /**
     * One entry per TriggerField, read-only once the static block publishes it.
     */
    public static final Map<TriggerField, FieldMetaData> metaDataMap;
    public String id;
    public ConditionUnion condition;
    public List<Action> actions;

    static {
        schemeFactories.put(StandardScheme.class, new TriggerSchemeFactory());
    }

    static {
        final Map<TriggerField, FieldMetaData> tmpMap = new
                EnumMap<TriggerField, FieldMetaData>(TriggerField.class);
        // Metadata types id as STRING with the type name "UUID"; the field itself is a plain
        // String and nothing here checks its format.
        tmpMap.put(TriggerField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING, "UUID")));
        tmpMap.put(TriggerField.CONDITION,
                new FieldMetaData("condition", TFieldRequirementType.DEFAULT,
                        new StructMetaData(TType.STRUCT, ConditionUnion.class)));
        // Nests StructMetaData for Action inside ListMetaData, mirroring the List<Action> field.
        tmpMap.put(TriggerField.ACTIONS, new FieldMetaData("actions", TFieldRequirementType.DEFAULT,
                new ListMetaData(TType.LIST,
                        new StructMetaData(TType.STRUCT, Action.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Trigger.class, metaDataMap);
    }

    public Trigger() {
    }

    /**
     * Copies only present fields: the id String is shared, which is fine because strings are
     * immutable, the condition is passed to the ConditionUnion copy constructor, and each Action
     * is copied into a new list of the same size, so changing the copy's list leaves other
     * untouched.
     */
    public Trigger(Trigger other) {
        if (other.isIdSet()) {
            this.id = other.id;
        }
        if (other.isConditionSet()) {
            this.condition = new ConditionUnion(other.condition);
        }
        if (other.isActionsSet()) {
            List<Action> copiedActions = new ArrayList<Action>(other.actions.size());
            for (Action otherAction : other.actions) {
                copiedActions.add(new Action(otherAction));
            }
            this.actions = copiedActions;
        }
    }

    /**
     * Used by writeStruct to emit the field and struct headers.
     */
    static TField getActionsFieldDesc() {
        return ACTIONS_FIELD_DESC;
    }

    static TField getConditionFieldDesc() {
        return CONDITION_FIELD_DESC;
    }

    static TField getIdFieldDesc() {
        return ID_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Casts to Trigger, so a non-Trigger throws ClassCastException and null throws
     * NullPointerException inside compareValues.
     */
    @Override
    public int compareTo(Object o) {
        return compareValues((Trigger) o);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof Trigger)
            return isEqualTo((Trigger) that);
        return false;
    }

    /**
     * Hashes a list of each field's presence flag followed by its value when present; for example,
     * only id "a" set gives the list [true, "a", false, false].
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_id = isIdSet();
        list.add(present_id);
        if (present_id)
            list.add(this.id);

        boolean present_condition = isConditionSet();
        list.add(present_condition);
        if (present_condition)
            list.add(this.condition);

        boolean present_actions = isActionsSet();
        list.add(present_actions);
        if (present_actions)
            list.add(this.actions);

        return list.hashCode();
    }

    /**
     * Orders by class name first, then field by field: an unset field sorts before a set one,
     * because false compares below true, and two set fields compare by value; the first non-zero
     * result is returned. Example: this without an id against other with an id returns a negative
     * number before conditions are examined.
     */
    public int compareValues(Trigger other) {
        int lastComparison;

        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        lastComparison = Boolean.valueOf(isIdSet()).compareTo(other.isIdSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isIdSet()) {
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isConditionSet()).compareTo(other.isConditionSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isConditionSet()) {
            lastComparison = TBaseHelper.compareTo(this.condition, other.condition);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isActionsSet()).compareTo(other.isActionsSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isActionsSet()) {
            lastComparison = TBaseHelper.compareTo(this.actions, other.actions);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public Trigger deepCopy() {
        return new Trigger(this);
    }

    /**
     * Each field must be absent on both sides or present on both with equal values; condition uses
     * ConditionUnion.valueEquals, and actions use List.equals, which calls Action.equals element
     * by element in order.
     */
    public boolean isEqualTo(Trigger that) {
        if (that == null)
            return false;

        boolean this_present_id = isIdSet();
        boolean that_present_id = that.isIdSet();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id))
                return false;
            if (!this.id.equals(that.id))
                return false;
        }
        boolean this_present_condition = isConditionSet();
        boolean that_present_condition = that.isConditionSet();
        if (this_present_condition || that_present_condition) {
            if (!(this_present_condition && that_present_condition))
                return false;
            if (!this.condition.valueEquals(that.condition))
                return false;
        }

        boolean this_present_actions = isActionsSet();
        boolean that_present_actions = that.isActionsSet();
        if (this_present_actions || that_present_actions) {
            if (!(this_present_actions && that_present_actions))
                return false;
            if (!this.actions.equals(that.actions))
                return false;
        }

        return true;
    }

    public List<Action> getActions() {
        return this.actions;
    }

    /**
     * Clears the field only when the argument is false; with true the field keeps its current
     * value, which is how readStruct calls it.
     */
    public void unsetActions(boolean isSet) {
        if (!isSet) {
            this.actions = null;
        }
    }

    public ConditionUnion getCondition() {
        return this.condition;
    }

    public void unsetCondition(boolean isSet) {
        if (!isSet) {
            this.condition = null;
        }
    }

    public Trigger setId(String id) {
        this.id = id;
        return this;
    }

    public void unsetId(boolean isSet) {
        if (!isSet) {
            this.id = null;
        }
    }

    /**
     * Looks up the factory by iprot.getScheme(), takes a fresh scheme from its a(), and lets that
     * scheme's a fill this object.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.getScheme()).a().a(iprot, this);
    }

    public boolean isActionsSet() {
        return this.actions != null;
    }

    public boolean isConditionSet() {
        return this.condition != null;
    }

    public boolean isIdSet() {
        return this.id != null;
    }

    /**
     * Prints each field as name:value or name:null, for example Trigger(id:x, condition:null,
     * actions:[]).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Trigger(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(", ");
        sb.append("condition:");
        if (this.condition == null) {
            sb.append("null");
        } else {
            sb.append(this.condition);
        }
        sb.append(", ");
        sb.append("actions:");
        if (this.actions == null) {
            sb.append("null");
        } else {
            sb.append(this.actions);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Contains no checks, so readStruct and writeStruct accept any mix of present and absent
     * fields.
     */
    public void validate() {
    }

    @Override
    public void write(TProtocol oprot) {
        schemeFactories.get(oprot.getScheme()).a().b(oprot, this);
    }

    /**
     * Ids 1 to 3 must match the *_FIELD_DESC constants and the case labels in readStruct.
     */
    public enum TriggerField implements TFieldIdEnum {
        ID((short) 1, "id"),
        CONDITION((short) 2, "condition"),
        ACTIONS((short) 3, "actions");

        private static final Map<String, TriggerField> byFieldName = new HashMap<>();

        static {

            for (TriggerField field : EnumSet.allOf(TriggerField.class)) {
                byFieldName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        TriggerField(short thriftId, String fieldName) {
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

    /**
     * Returns a new TriggerStandardScheme on each call; the scheme has no fields, so instances are
     * interchangeable.
     */
    private static class TriggerSchemeFactory implements SchemeFactory {
        @Override
        public TriggerStandardScheme a() {
            return new TriggerStandardScheme();
        }
    }

    /**
     * Adapts the generic a and b hooks to the typed readStruct and writeStruct by casting the
     * struct to Trigger.
     */
    private static class TriggerStandardScheme extends StandardScheme {
        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            readStruct(iprot, (Trigger) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            writeStruct(oprot, (Trigger) struct);
        }

        /**
         * Loops over field headers until one whose b equals TType.STOP and dispatches on the id c.
         * A known id whose b is not the expected TType, and any unknown id, is passed to
         * TProtocolUtil.a instead of being stored. A field that never arrives keeps the value it
         * had before the call, so reading into a reused object can leave old values in place.
         */
        public void readStruct(TProtocol iprot, Trigger struct) throws TException {
            TField schemeField;
            iprot.u();
            while (true) {
                schemeField = iprot.g();
                // type 0 marks the end of the struct
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: // ID
                        if (schemeField.b == TType.STRING) {
                            struct.id = iprot.t();
                            struct.unsetId(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 2: // CONDITION
                        if (schemeField.b == TType.STRUCT) {
                            struct.condition = new ConditionUnion();
                            struct.condition.read(iprot);
                            struct.unsetCondition(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 3: // ACTIONS
                        if (schemeField.b == TType.LIST) {
                            {
                                // list.b serves as both the initial capacity and the loop bound;
                                // each element is a new Action read from iprot, and the new list
                                // replaces any earlier one.
                                TList list = iprot.l();
                                struct.actions = new ArrayList<>(list.b);
                                for (int i = 0; i < list.b; ++i) {
                                    Action element;
                                    element = new Action();
                                    element.read(iprot);
                                    struct.actions.add(element);
                                }
                                iprot.m();
                            }
                            struct.unsetActions(true);
                        } else {
                            TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        TProtocolUtil.a(iprot, schemeField.b);
                }
                // Called after every field, including mismatched and unknown ones, before the next
                // header is read.
                iprot.h();
            }
            iprot.v();
            struct.validate();
        }

        /**
         * Writes the struct header, then only the non-null fields in id order 1, 2, 3, each
         * between a z call with its descriptor and an A call; a null id, condition or actions is
         * left out entirely rather than written empty.
         */
        public void writeStruct(TProtocol oprot, Trigger struct) {
            struct.validate();

            oprot.O(Trigger.getStructDesc());
            if (struct.id != null) {
                oprot.z(Trigger.getIdFieldDesc());
                oprot.N(struct.id);
                oprot.A();
            }
            if (struct.condition != null) {
                oprot.z(Trigger.getConditionFieldDesc());
                struct.condition.write(oprot);
                oprot.A();
            }
            if (struct.actions != null) {
                oprot.z(Trigger.getActionsFieldDesc());
                {
                    // The list header carries element type STRUCT and the current size, so the
                    // list must not change while its elements are written.
                    oprot.F(new TList(TType.STRUCT, struct.actions.size()));
                    for (Action action : struct.actions) {
                        action.write(oprot);
                    }
                    oprot.G();
                }
                oprot.A();
            }
            // B follows the last field and P ends the struct, matching the O call that began it.
            oprot.B();
            oprot.P();
        }
    }
}
