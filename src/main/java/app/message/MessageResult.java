/*
 * Holds one result record with an optional string id, a seqId number and an optional list of
 * Message2 structs, and moves it to and from a protocol object. read and write pick a scheme from
 * SCHEME_MAP using the protocol's a() key. The standard scheme's readFields fills fields by field
 * id until a STOP header. Its writeFields emits id and messages only when non-null, and seqId
 * always. Null marks id and messages as unset, while bit 0 of __isset_bitfield marks seqId;
 * copying, equality, hashing and ordering all visit the fields in id order 1, 2, 3.
 */
package app.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class MessageResult implements do_.d_2, Serializable, Cloneable, Comparable {
    /**
     * Passed to oprot.O at the start of writeFields.
     */
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("MessageResult");

    /**
     * Each descriptor is built from the field name, its TType code and its field id; ids 1 to 3
     * must match the case labels in readFields and the ids in MessageResultField.
     */
    private static final fo.c_2 ID_FIELD_DESC = new fo.c_2("id", TType.STRING, (short) 1);
    private static final fo.c_2 SEQ_ID_FIELD_DESC = new fo.c_2("seqId", TType.I64, (short) 2);
    private static final fo.c_2 MESSAGES_FIELD_DESC = new fo.c_2("messages", TType.LIST, (short) 3);

    /**
     * Keyed by scheme class; the static block stores one MessageResultSchemeFactory under
     * go.c_2.class, which read and write look up.
     */
    private static final Map SCHEME_MAP = new HashMap();
    /**
     * Unmodifiable EnumMap from MessageResultField to each field's metadata, also registered with
     * FieldMetaData for MessageResult.class.
     */
    public static final Map metaDataMap;
    /**
     * Only bit 0 is used, recording whether seqId was set; id and messages need no bit because
     * null already marks them unset.
     */
    private byte __isset_bitfield = 0;
    public String id;
    public long seqId;
    public List messages;

    static {
        SCHEME_MAP.put(go.c_2.class, new MessageResultSchemeFactory());
        Map tmpMap = new EnumMap(MessageResultField.class);
        tmpMap.put(MessageResultField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(MessageResultField.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(MessageResultField.MESSAGES, new FieldMetaData("messages", TFieldRequirementType.DEFAULT,
                new ListMetaData(TType.LIST,
                        new StructMetaData(TType.STRUCT, Message2.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MessageResult.class, metaDataMap);
    }

    public MessageResult() {
    }

    /**
     * The isset bits and seqId are copied as they are and the immutable id string is shared. Each
     * Message2 is rebuilt through its own copy constructor into a new ArrayList, so the two
     * results never share a list.
     */
    public MessageResult(MessageResult other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isIdSet()) {
            id = other.id;
        }
        seqId = other.seqId;
        if (other.isMessagesSet()) {
            // Sized to the source list, so the copy adds every element without regrowing.
            List __this__messages = new ArrayList(other.messages.size());
            Iterator other_element_iterator = other.messages.iterator();
            while (other_element_iterator.hasNext()) {
                Message2 other_element = (Message2) other_element_iterator.next();
                __this__messages.add(new Message2(other_element));
            }
            messages = __this__messages;
        }
    }

    static fo.c_2 getIdFieldDesc() {
        return ID_FIELD_DESC;
    }

    static fo.c_2 getMessagesFieldDesc() {
        return MESSAGES_FIELD_DESC;
    }

    static fo.c_2 getSeqIdFieldDesc() {
        return SEQ_ID_FIELD_DESC;
    }

    static fo.n_2 getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Casts first, so an argument that is not a MessageResult throws ClassCastException.
     */
    public int compareTo(Object other) {
        return compareTypedTo((MessageResult) other);
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MessageResult)
            return equalsTyped((MessageResult) that);
        return false;
    }

    /**
     * Hashes a list of presence flags, each followed by its value when present, so an unset id
     * gives [false, ...] and id "x" gives [true, "x", ...]. seqId is always added with a flag of
     * true, whatever bit 0 holds.
     */
    public int hashCode() {
        List list = new ArrayList();

        boolean present_id = isIdSet();
        list.add(present_id);
        if (present_id) {
            list.add(id);
        }
        boolean present_seqId = true;
        list.add(present_seqId);
        if (present_seqId) {
            list.add(seqId);
        }
        boolean present_messages = isMessagesSet();
        list.add(present_messages);
        if (present_messages) {
            list.add(messages);
        }
        return list.hashCode();
    }

    /**
     * When the classes differ, orders by class name. Otherwise it goes field by field: an unset
     * value sorts before a set one (Boolean false before true), and values are compared only when
     * both are set. Example: this.id null and other.id "a" give false against true, so the result
     * is -1.
     */
    public int compareTypedTo(MessageResult other) {
        int lastComparison = 0;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        lastComparison = Boolean.valueOf(isIdSet()).compareTo(Boolean.valueOf(other.isIdSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isIdSet()) {
            lastComparison = TBaseHelper.compareTo(id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Uses bit 0, so a seqId assigned through the public field without setSeqIdIsSet(true)
        // compares as unset here.
        lastComparison = Boolean.valueOf(isSeqIdSet()).compareTo(Boolean.valueOf(other.isSeqIdSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSeqIdSet()) {
            lastComparison = TBaseHelper.compareTo(seqId, other.seqId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isMessagesSet()).compareTo(Boolean.valueOf(other.isMessagesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isMessagesSet()) {
            lastComparison = TBaseHelper.compareTo(messages, other.messages);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public MessageResult deepCopy() {
        return new MessageResult(this);
    }

    /**
     * id and messages match when both are null, or when both are non-null and equal. seqId is
     * compared by value alone, ignoring bit 0.
     */
    public boolean equalsTyped(MessageResult other) {
        if (other == null) {
            return false;
        }

        boolean this_present_id = isIdSet();
        boolean that_present_id = other.isIdSet();
        if ((this_present_id) || (that_present_id)) {
            if ((!this_present_id) || (!that_present_id)) {
                return false;
            }
            if (!id.equals(other.id)) {
                return false;
            }
        }
        if (seqId != other.seqId) {
            return false;
        }
        boolean this_present_messages = isMessagesSet();
        boolean that_present_messages = other.isMessagesSet();
        if ((this_present_messages) || (that_present_messages)) {
            if ((!this_present_messages) || (!that_present_messages)) {
                return false;
            }
            if (!messages.equals(other.messages)) {
                return false;
            }
        }
        return true;
    }

    public boolean isIdSet() {
        return this.id != null;
    }

    public boolean isMessagesSet() {
        return this.messages != null;
    }

    public boolean isSeqIdSet() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    /**
     * Passing true does nothing; only false has an effect, clearing id to null.
     */
    public void setIdIsSet(boolean value) {
        if (!value)
            id = null;
    }

    /**
     * As with id, only false has an effect, dropping the list reference.
     */
    public void setMessagesIsSet(boolean value) {
        if (!value)
            messages = null;
    }

    /**
     * Sets or clears bit 0 of __isset_bitfield and leaves the seqId value as it is.
     */
    public void setSeqIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    /**
     * Looks up the factory under the protocol's a() key and calls the scheme's a method, which
     * casts to MessageResult and runs readFields.
     */
    public void read(fo.h_2 iprot) throws do_.h_2 {
        ((go.b_2) SCHEME_MAP.get(iprot.a())).a().a(iprot, this);
    }

    /**
     * Prints every field, null ones included; a fresh instance gives MessageResult(id:null,
     * seqId:0, messages:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("MessageResult(");
        sb.append("id:");
        if (this.id == null)
            sb.append("null");
        else {
            sb.append(this.id);
        }
        sb.append(", ");
        sb.append("seqId:");
        sb.append(this.seqId);
        sb.append(", ");
        sb.append("messages:");
        if (this.messages == null)
            sb.append("null");
        else {
            sb.append(this.messages);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() {
    }

    public void write(fo.h_2 oprot) {
        ((go.b_2) SCHEME_MAP.get(oprot.a())).a().b(oprot, this);
    }

    /**
     * Each call to a() returns a new standard scheme.
     */
    private static class MessageResultSchemeFactory implements go.b_2 {
        private MessageResultSchemeFactory() {
        }

        public MessageResult.MessageResultStandardScheme a() {
            return new MessageResult.MessageResultStandardScheme();
        }
    }

    private static class MessageResultStandardScheme extends go.c_2 {
        private MessageResultStandardScheme() {
        }

        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
            readFields(iprot, (MessageResult) struct);
        }

        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeFields(oprot, (MessageResult) struct);
        }

        /**
         * Reads headers from g() until one's b equals TType.STOP, switching on its c as the field
         * id. A known id whose b has the expected TType is stored and marked set. A wrong type or
         * an unknown id goes to fo.k_2.a instead, and the loop moves on to the next header.
         */
        public void readFields(fo.h_2 iprot, MessageResult struct) throws do_.h_2 {
            iprot.u();
            fo.c_2 schemeField;
            while (true) {
                schemeField = iprot.g();
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b == TType.STRING) {
                            struct.id = iprot.t();
                            struct.setIdIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 2:
                        if (schemeField.b == TType.I64) {
                            struct.seqId = iprot.k();
                            struct.setSeqIdIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 3:
                        if (schemeField.b == TType.LIST) {
                            // The list header's b serves both as the ArrayList capacity and as the
                            // number of Message2 elements read, each one through Message2.read.
                            fo.e_2 _list0 = iprot.l();
                            struct.messages = new ArrayList(_list0.b);
                            for (int _i2 = 0; _i2 < _list0.b; _i2++) {
                                Message2 _elem1 = new Message2();
                                _elem1.read(iprot);
                                struct.messages.add(_elem1);
                            }
                            iprot.m();
                            struct.setMessagesIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        fo.k_2.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();

            // Runs only after the whole struct is consumed; fields missing from the input keep
            // whatever values the instance held before.
            struct.validate();
        }

        /**
         * Calls validate before writing anything. seqId is written even when bit 0 is clear, so
         * reading that output back always sets bit 0.
         */
        public void writeFields(fo.h_2 oprot, MessageResult struct) {
            struct.validate();

            oprot.O(MessageResult.getStructDesc());
            if (struct.id != null) {
                oprot.z(MessageResult.getIdFieldDesc());
                oprot.N(struct.id);
                oprot.A();
            }
            oprot.z(MessageResult.getSeqIdFieldDesc());
            oprot.E(struct.seqId);
            oprot.A();
            if (struct.messages != null) {
                oprot.z(MessageResult.getMessagesFieldDesc());
                // The list header carries TType.STRUCT and the element count, and each Message2
                // then writes itself in list order.
                oprot.F(new fo.e_2(TType.STRUCT, struct.messages.size()));
                for (Message2 _iter3 : (List<Message2>) struct.messages) {
                    _iter3.write(oprot);
                }
                oprot.G();
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }

    /**
     * Ids and names match the descriptors and the readFields case labels; the static block fills
     * BY_NAME with every constant keyed by its field name.
     */
    public enum MessageResultField implements TFieldIdEnum {
        ID((short) 1, "id"),
        SEQ_ID((short) 2, "seqId"),
        MESSAGES((short) 3, "messages");

        private static final Map BY_NAME = new HashMap();
        private final short fieldId;
        private final String fieldName;

        static {
            Iterator iterator = EnumSet.allOf(MessageResultField.class).iterator();
            MessageResultField instance;
            while (iterator.hasNext()) {
                instance = (MessageResultField) iterator.next();
                BY_NAME.put(instance.getFieldName(), instance);
            }
        }

        private MessageResultField(short fieldId, String fieldName) {
            this.fieldId = fieldId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }
}
